/*
 * Holds a reply for a list of areas. Content wraps a succeed flag and a result, and the result
 * holds one default entry in defaultX beside a list of entries. Each entry carries an area code,
 * an area flag, a country code and a country name. Content, result, defaultX and the list are each
 * null until set, so each level must be checked on the way down. All types are Serializable, so a
 * filled tree can be passed whole, provided the List put into it is Serializable too.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class ShouHuoEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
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

        public static class ResultBean implements Serializable {
            /**
             * defaultX is a separate single entry. Nothing here checks that it also appears in
             * list or matches any element, so callers should not assume it does.
             */
            private DefaultXBean defaultX;
            private List<ListBean> list;

            public DefaultXBean getDefaultX() {
                return defaultX;
            }

            public void setDefaultX(DefaultXBean defaultX) {
                this.defaultX = defaultX;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * DefaultXBean has exactly the same four fields as ListBean but is a distinct type.
             * One cannot be assigned to the other, so making a list entry the default means
             * copying the four values one by one.
             */
            public static class DefaultXBean implements Serializable {
                /**
                 * All four fields are strings, so a code such as "0086" keeps its leading zeros,
                 * which an int would drop.
                 */
                private String areaCode;
                private String areaFlag;
                private String countryCode;
                private String countryName;

                public String getAreaCode() {
                    return areaCode;
                }

                public void setAreaCode(String areaCode) {
                    this.areaCode = areaCode;
                }

                public String getAreaFlag() {
                    return areaFlag;
                }

                public void setAreaFlag(String areaFlag) {
                    this.areaFlag = areaFlag;
                }

                public String getCountryCode() {
                    return countryCode;
                }

                public void setCountryCode(String countryCode) {
                    this.countryCode = countryCode;
                }

                public String getCountryName() {
                    return countryName;
                }

                public void setCountryName(String countryName) {
                    this.countryName = countryName;
                }
            }

            /**
             * One area in the list, with the same four string fields as DefaultXBean. No setter
             * checks its input, and any field left unset stays null.
             */
            public static class ListBean implements Serializable {
                private String areaCode;
                private String areaFlag;
                private String countryCode;
                private String countryName;

                public String getAreaCode() {
                    return areaCode;
                }

                public void setAreaCode(String areaCode) {
                    this.areaCode = areaCode;
                }

                public String getAreaFlag() {
                    return areaFlag;
                }

                public void setAreaFlag(String areaFlag) {
                    this.areaFlag = areaFlag;
                }

                public String getCountryCode() {
                    return countryCode;
                }

                public void setCountryCode(String countryCode) {
                    this.countryCode = countryCode;
                }

                public String getCountryName() {
                    return countryName;
                }

                public void setCountryName(String countryName) {
                    this.countryName = countryName;
                }
            }
        }
    }
}
