/*
 * Models a three-level response tree that can be filled through accessors and written with Java
 * serialization. The outer bean carries an int code, a message, a success flag and one DataBean;
 * the DataBean carries its own message and flag plus one ResultBean; the ResultBean holds the
 * item's fields and an int type. A reader calls getData(), then getResult(), then the field it
 * wants. Each level can be null because no field is initialised. The two success flags are
 * separate fields, and nothing here keeps them in agreement.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or renaming members changes that value, and previously serialized instances
 * then fail to deserialize.
 */
public class YuQingDetailBean implements Serializable {

    /**
     * An unset code reads as 0 and an unset Success as false, so a missing value cannot be told
     * apart from an explicit 0 or false.
     */
    private int code;
    private String msg;
    /**
     * The field name is capitalised while its accessors are getData and setData. Java
     * serialization records the field name, so renaming the field changes the stored form even if
     * the accessors stay the same.
     */
    private DataBean Data;
    private boolean Success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * This class is Serializable itself because the outer bean writes its Data field out along
     * with it. A non-serializable member here would make writing a populated outer bean throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String message;
        private ResultBean result;
        /**
         * This flag is separate from the outer Success flag, and setting one never changes the
         * other.
         */
        private boolean succeed;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        /**
         * This class is also Serializable, so the whole tree can be written in one call. Apart
         * from the int type, every field is a String and comes back exactly as supplied, with no
         * parsing or validation.
         */
        public static class ResultBean implements Serializable {

            private String tradercode;
            /**
             * This is a primitive int, so an unset type reads as 0 and cannot be told apart from
             * an explicit 0.
             */
            private int type;
            private String flag;
            private String trace_info;
            private String traderico;
            private String summary;
            private String sourcecolor;
            private String scene_id;
            private String affect;
            private String source;
            private String share;
            private String time;
            private String text;
            private String trader_chinesename;
            private String trader_englishname;
            private String item_id;
            private String link;
            private String linkimage;

            private String title;
            /**
             * The value is held as a String: "12.5" is returned verbatim, and any numeric use
             * requires the caller to parse it.
             */
            private String triggerpercent;
            /**
             * This field uses camelCase, unlike its siblings. Java serialization records the field
             * name, so it must stay as written for stored instances to read back.
             */
            private String linkImageSmall;

            public String getLinkImageSmall() {
                return linkImageSmall;
            }

            public void setLinkImageSmall(String linkImageSmall) {
                this.linkImageSmall = linkImageSmall;
            }

            public void setTrace_info(String trace_info) {
                this.trace_info = trace_info;
            }

            public String getTraderico() {
                return traderico;
            }

            public void setTraderico(String traderico) {
                this.traderico = traderico;
            }

            public String getShare() {
                return share;
            }

            public void setShare(String share) {
                this.share = share;
            }

            public String getTrader_chinesename() {
                return trader_chinesename;
            }

            public void setTrader_chinesename(String trader_chinesename) {
                this.trader_chinesename = trader_chinesename;
            }

            public String getTrader_englishname() {
                return trader_englishname;
            }

            public void setTrader_englishname(String trader_englishname) {
                this.trader_englishname = trader_englishname;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            /**
             * This getter pairs with setTrace_info further up. Declaration order has no effect on
             * Java or on serialization.
             */
            public String getTrace_info() {
                return trace_info;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTradercode() {
                return tradercode;
            }

            public void setTradercode(String tradercode) {
                this.tradercode = tradercode;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getSourcecolor() {
                return sourcecolor;
            }

            public void setSourcecolor(String sourcecolor) {
                this.sourcecolor = sourcecolor;
            }

            public String getScene_id() {
                return scene_id;
            }

            public void setScene_id(String scene_id) {
                this.scene_id = scene_id;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTriggerpercent() {
                return triggerpercent;
            }

            public void setTriggerpercent(String triggerpercent) {
                this.triggerpercent = triggerpercent;
            }

            public String getAffect() {
                return affect;
            }

            public void setAffect(String affect) {
                this.affect = affect;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getLinkimage() {
                return linkimage;
            }

            public void setLinkimage(String linkimage) {
                this.linkimage = linkimage;
            }
        }
    }
}
