/*
 * A response wrapper built from nested holders: the outer object carries a status code, a message
 * and a success flag, DataBean carries its own message, success flag and a ResultBean, and
 * ResultBean carries a count plus a list of YuQingsBean items. Every level is a plain mutable bean
 * with no logic, no validation and no defaults beyond Java's (0, false, null). Checks on the code,
 * the success flags or a null list are therefore left to whoever reads the object. All four
 * classes implement Serializable, so the whole tree can be serialized together.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view.model;

import java.io.Serializable;
import java.util.List;

/**
 * 研判列表实体类
 */
public class YuQingList implements Serializable{

    /**
     * Starts at 0 when unset, and nothing here maps a value to a meaning or compares it with the
     * Success flag.
     */
    private int code;
    private String msg;
    /**
     * The field is capitalized while its accessors are getData/setData, so binding by field name
     * sees "Data" and binding by bean property sees "data". Renaming the field changes the first
     * of these, not the second.
     */
    private DataBean Data;
    /**
     * Independent of DataBean.succeed: the two flags can disagree, and neither one is derived from
     * code.
     */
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
     * Static nested, so it can be created and serialized without an enclosing YuQingList instance,
     * whereas an inner class would carry a reference to its outer object.
     */
    public static class DataBean implements Serializable{

        /**
         * A second message at this level, separate from the outer msg, and nothing copies one into
         * the other.
         */
        private String message;
        private ResultBean result;
        private boolean succeed;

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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }



        /**
         * No class in the tree declares a serialVersionUID, so the default one is computed from
         * each class's shape, and adding or removing a field changes it.
         */
        public static class ResultBean implements Serializable {

            /**
             * Kept apart from the list size, and nothing checks that it equals YuQings.size(); it
             * could be 50 while the list holds 10.
             */
            private int TotalCount;
            /**
             * Null until set. Serializing the bean also needs the runtime List implementation and
             * every element in it to be serializable.
             */
            private List<YuQingsBean> YuQings;

            public int getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(int TotalCount) {
                this.TotalCount = TotalCount;
            }

            /**
             * Returns the stored list itself, so adding or removing through the result changes
             * this bean's contents.
             */
            public List<YuQingsBean> getYuQings() {
                return YuQings;
            }

            public void setYuQings(List<YuQingsBean> YuQings) {
                this.YuQings = YuQings;
            }

            /**
             * Extends the empty YuQingEntity so items can be handled as YuQingEntity, which
             * already supplies Serializable.
             */
            public static class YuQingsBean extends YuQingEntity implements Serializable {

                /**
                 * The only non-String field: it defaults to 0 when never set, while every other
                 * field here defaults to null.
                 */
                private int type;
                private String tab;
                private String tabColor;
                /**
                 * Both rawtime and time are held as plain strings with no parsing or conversion
                 * between them here, so any format rule lives with whoever fills or reads them.
                 */
                private String rawtime;
                private String time;
                private String item_id;
                private String trace_info;
                private String trader_chinesename;
                private String trader_englishname;
                private String tradercode;
                private String traderico;
                private String source;
                private String sourcecolor;
                private String share;
                private String scene_id;
                private String title;
                private String summary;
                private String text;
                /**
                 * Stored as text rather than a number, so parsing a value such as "12.5", and
                 * handling one that cannot be parsed, falls to the caller.
                 */
                private String triggerpercent;
                private String affect;
                private String flag;
                private String link;
                private String linkimage;
                /**
                 * Accessor names follow each field's own casing (getLinkimage, getLinkImageSmall),
                 * so renaming a field also means renaming its getter and setter.
                 */
                private String linkImageSmall;

                public String getTab() {
                    return tab;
                }

                public void setTab(String tab) {
                    this.tab = tab;
                }

                public String getTabColor() {
                    return tabColor;
                }

                public void setTabColor(String tabColor) {
                    this.tabColor = tabColor;
                }

                public String getRawtime() {
                    return rawtime;
                }

                public void setRawtime(String rawtime) {
                    this.rawtime = rawtime;
                }

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getTrace_info() {
                    return trace_info;
                }

                public void setTrace_info(String trace_info) {
                    this.trace_info = trace_info;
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

                public String getTraderico() {
                    return traderico;
                }

                public void setTraderico(String traderico) {
                    this.traderico = traderico;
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

                public String getShare() {
                    return share;
                }

                public void setShare(String share) {
                    this.share = share;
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

                public String getLinkImageSmall() {
                    return linkImageSmall;
                }

                public void setLinkImageSmall(String linkImageSmall) {
                    this.linkImageSmall = linkImageSmall;
                }
            }
        }
    }
}
