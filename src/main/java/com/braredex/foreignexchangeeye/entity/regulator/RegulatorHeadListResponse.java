/*
 * Wraps a list of regulator items in three layers: the outer object holds ContentBean, which holds
 * a success flag and a ResultBean, whose ArrayList holds ItemsBean entries with a regulator code,
 * an English short name and a CountryBean carrying a Chinese name. Reaching a country name takes
 * four hops, and any layer can be null until set, so each must be checked on the way down.
 */
package com.braredex.foreignexchangeeye.entity.regulator;

import java.io.Serializable;
import java.util.ArrayList;

public class RegulatorHeadListResponse implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * result is null until set and is not tied to succeed by this class.
         */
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
             * Null rather than empty until setItems runs; the concrete ArrayList type limits what
             * setItems accepts.
             */
            private ArrayList<ItemsBean> items;

            public ArrayList<ItemsBean> getItems() {
                return items;
            }

            public void setItems(ArrayList<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean implements Serializable {
                /**
                 * A nested bean rather than a string, so a missing country yields a null
                 * CountryBean, not an empty name.
                 */
                private CountryBean country;
                private String englishShortName;
                private String regulatorCode;

                public CountryBean getCountry() {
                    return country;
                }

                public void setCountry(CountryBean country) {
                    this.country = country;
                }

                public String getEnglishShortName() {
                    return englishShortName;
                }

                public void setEnglishShortName(String englishShortName) {
                    this.englishShortName = englishShortName;
                }

                public String getRegulatorCode() {
                    return regulatorCode;
                }

                public void setRegulatorCode(String regulatorCode) {
                    this.regulatorCode = regulatorCode;
                }

                public static class CountryBean implements Serializable {
                    private String chineseName;

                    public String getChineseName() {
                        return chineseName;
                    }

                    public void setChineseName(String chineseName) {
                        this.chineseName = chineseName;
                    }
                }
            }
        }
    }
}
