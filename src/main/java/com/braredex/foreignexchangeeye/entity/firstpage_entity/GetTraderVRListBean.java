/*
 * Models a list of trader VR entries with a count: the outer object wraps a ContentBean holding a
 * success flag and one ResultBean, which pairs a list of ItemsBean with an int total. Values pass
 * in and out through getters and setters only, and none of them is checked or derived from
 * another.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class GetTraderVRListBean implements Serializable {
    /**
     * The field is named Content while its accessors use getContent and setContent, so field-based
     * and property-based access see different names.
     */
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
         * False until set, so an object that was never filled reads as unsuccessful.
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

        public static class ResultBean implements Serializable {
            private List<ItemsBean> items;
            /**
             * Stored apart from items, and nothing here keeps it equal to items.size(); it reads 0
             * when never set, so a total of 0 next to a non-empty list can occur.
             */
            private int total;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Holds only String fields, each null until its setter is called.
             */
            public static class ItemsBean implements Serializable {
                private String countryFlag;
                private String countryName;
                private String coverImg;
                private String loadingPic;
                /**
                 * Kept as a raw String, so any ordering or date handling needs the caller to parse
                 * it first.
                 */
                private String showTime;
                private String traderCode;
                private String vrUrl;

                public String getCountryFlag() {
                    return countryFlag;
                }

                public void setCountryFlag(String countryFlag) {
                    this.countryFlag = countryFlag;
                }

                public String getCountryName() {
                    return countryName;
                }

                public void setCountryName(String countryName) {
                    this.countryName = countryName;
                }

                public String getCoverImg() {
                    return coverImg;
                }

                public void setCoverImg(String coverImg) {
                    this.coverImg = coverImg;
                }

                public String getLoadingPic() {
                    return loadingPic;
                }

                public void setLoadingPic(String loadingPic) {
                    this.loadingPic = loadingPic;
                }

                public String getShowTime() {
                    return showTime;
                }

                public void setShowTime(String showTime) {
                    this.showTime = showTime;
                }

                public String getTraderCode() {
                    return traderCode;
                }

                public void setTraderCode(String traderCode) {
                    this.traderCode = traderCode;
                }

                public String getVrUrl() {
                    return vrUrl;
                }

                public void setVrUrl(String vrUrl) {
                    this.vrUrl = vrUrl;
                }
            }
        }
    }
}
