/*
 * Holds a list of ResultBean records under a ContentBean that also has a succeed flag. Each record
 * is made of five strings, and the outer object exposes the ContentBean through getContent(). The
 * wrapper field is named Content here, not Data as in the other entities.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class CountryJsonEntity implements Serializable {
    /**
     * Null until setContent runs, so getContent().getResult() needs a null check at each level.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * The setter keeps the caller's list reference and the getter returns that same list, so
         * edits through either show in both; it is null until set.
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
         * All five fields are Strings with no checks, so any of them can be null or empty
         * independently of the others.
         */
        public static class ResultBean implements Serializable {
            private String code;
            private String countryCode;
            private String flag;
            private String name;
            private String twoCharCode;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTwoCharCode() {
                return twoCharCode;
            }

            public void setTwoCharCode(String twoCharCode) {
                this.twoCharCode = twoCharCode;
            }
        }
    }
}
