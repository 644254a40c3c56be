/*
 * Holds a response shaped as Content, with a succeed flag and one result made of city, country,
 * operators and province strings. The result is a single object, not a list, so at most one such
 * record is carried. getContent().getResult() fails or returns null when either level is missing.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;

public class IsChieseEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;
        /**
         * Defaults to false, so a missing flag and an explicit false read the same.
         */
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

        /**
         * The strings are stored exactly as given. Any comparison of country against an expected
         * value is done by the caller and is sensitive to case and whitespace.
         */
        public static class ResultBean implements Serializable {
            private String city;
            private String country;
            private String operators;
            private String province;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getOperators() {
                return operators;
            }

            public void setOperators(String operators) {
                this.operators = operators;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }
        }
    }
}
