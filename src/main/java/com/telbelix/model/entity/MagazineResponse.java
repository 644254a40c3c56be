/*
 * The response of a magazine page, as nested beans: Content holds the success flag, message and
 * result, and the result holds the total count and the product list. The beans expose only
 * getters, so they are read-only to callers once built. Each implements Serializable, so a whole
 * response or a single product can be put into an Intent or Bundle.
 */
package com.telbelix.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the magazine store (Action GetProductList): result{totalCount, App_Products}.
 */
public class MagazineResponse implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * A field left unset keeps its Java default: succeed is false, and message and result are
         * null, so check result for null before reading it.
         */
        private boolean succeed;
        private String message;
        private ResultBean result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean implements Serializable {
            /**
             * Held apart from App_Products, so it need not equal the size of this page's list.
             */
            private int totalCount;
            /**
             * Null, not empty, when never set; guard before iterating.
             */
            private List<AppProductsBean> App_Products;

            public int getTotalCount() {
                return totalCount;
            }

            public List<AppProductsBean> getApp_Products() {
                return App_Products;
            }

            public static class AppProductsBean implements Serializable {
                private String id;
                private String title;
                private String type;
                private int typeCode;
                private String typeColor;
                private String listImg;
                private String preloadImg;
                /**
                 * The price stays a String, so it is shown as given and is never parsed or rounded
                 * here.
                 */
                private String sellPrice;
                private String currency;
                private int stock;
                /**
                 * May be null like any unset list.
                 */
                private List<String> language;
                /**
                 * Defaults to false when unset; its getter is isNew(), not getIsNew().
                 */
                private boolean isNew;
                private String newTime;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                public int getTypeCode() {
                    return typeCode;
                }

                public String getTypeColor() {
                    return typeColor;
                }

                public String getListImg() {
                    return listImg;
                }

                public String getPreloadImg() {
                    return preloadImg;
                }

                public String getSellPrice() {
                    return sellPrice;
                }

                public String getCurrency() {
                    return currency;
                }

                public int getStock() {
                    return stock;
                }

                public List<String> getLanguage() {
                    return language;
                }

                public boolean isNew() {
                    return isNew;
                }

                public String getNewTime() {
                    return newTime;
                }
            }
        }
    }
}
