/*
 * Holds a reply envelope in which Content pairs a succeed flag with a list of entries. Each entry
 * is a flat set of sixteen values: fourteen Strings, an int jump and a boolean overdue. Unlike the
 * single-object result in the other envelopes here, result is a List, so a caller checks both
 * Content and result for null before iterating.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help.model;

import java.io.Serializable;
import java.util.List;

public class YouhuiquanMyListBean implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Null when never set; an empty list means the reply held no entries.
         */
        private List<ResultBean> result;
        private boolean succeed;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        /**
         * One entry. Every setter stores its value as given with no checks, and unset Strings read
         * as null.
         */
        public static class ResultBean implements Serializable {
            private String banner;
            private String btn;
            /**
             * chineseName, englishName and name are three separate fields, and nothing here
             * derives one from another.
             */
            private String chineseName;
            /**
             * cid and code are two separate Strings; neither is checked or derived here.
             */
            private String cid;
            private String code;
            private String description;
            private String detail;
            private String englishName;
            /**
             * Kept as a String, not a parsed date, so any comparison with the current time has to
             * parse it first. Its format is not fixed here.
             */
            private String expiredAt;
            private String home;
            private String ico;
            /**
             * An int that defaults to 0 when never set.
             */
            private int jump;
            private String link;
            private String name;
            /**
             * A stored flag that nothing here sets from expiredAt; the two values are kept
             * independently.
             */
            private boolean overdue;
            private String spot;

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getBtn() {
                return btn;
            }

            public void setBtn(String btn) {
                this.btn = btn;
            }

            public String getChineseName() {
                return chineseName;
            }

            public void setChineseName(String chineseName) {
                this.chineseName = chineseName;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getExpiredAt() {
                return expiredAt;
            }

            public void setExpiredAt(String expiredAt) {
                this.expiredAt = expiredAt;
            }

            public String getHome() {
                return home;
            }

            public void setHome(String home) {
                this.home = home;
            }

            public String getIco() {
                return ico;
            }

            public void setIco(String ico) {
                this.ico = ico;
            }

            public int getJump() {
                return jump;
            }

            public void setJump(int jump) {
                this.jump = jump;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isOverdue() {
                return overdue;
            }

            public void setOverdue(boolean overdue) {
                this.overdue = overdue;
            }

            public String getSpot() {
                return spot;
            }

            public void setSpot(String spot) {
                this.spot = spot;
            }
        }
    }
}
