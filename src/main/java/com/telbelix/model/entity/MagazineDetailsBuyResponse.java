/*
 * Holds the reply of ApiService.getProductBuy as nested beans: Content carries succeed and
 * message, its result holds App_ProductBuy with one entry per buyable edition, and each edition
 * holds App_ProductContinueList, whose groups pair a name and their buttons with the products they
 * offer. Prices and images stay strings as sent, and only getters exist, so a missing key leaves
 * its field null, 0 or false. An offered product is reached through
 * getContent().getResult().getApp_ProductBuy(), then an edition's getApp_ProductContinueList(),
 * then a group's getApp_ProductContinue().
 */
package com.telbelix.model.entity;

import java.util.List;

/**
 * Editions and terms offered to buy a magazine (Action ProductBuy): per language, the renewal terms, their products and buttons.
 */
public class MagazineDetailsBuyResponse {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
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

        public static class ResultBean {
            /**
             * The field keeps the key's underscore and capitals because Gson binds it by that
             * exact name.
             */
            private List<AppProductBuyBean> App_ProductBuy;

            public List<AppProductBuyBean> getApp_ProductBuy() {
                return App_ProductBuy;
            }

            /**
             * One edition; id and pid are read from separate keys, and language is the edition's
             * language text as sent.
             */
            public static class AppProductBuyBean {
                private String id;
                private String pid;
                private String title;
                private String language;
                private String currency;
                /**
                 * Price as text, exactly as sent; parse it before any arithmetic, and expect null
                 * when absent.
                 */
                private String sellPrice;
                private String squareImg;
                private int select;
                private int userFreeCount;
                /**
                 * The boolean accessors are isIsCoutinue() and isIsOverseas(); both fields read
                 * false when their keys are absent.
                 */
                private boolean isCoutinue;
                private boolean isOverseas;
                /**
                 * An object with a single value string; null when the reply has no declare key.
                 */
                private DeclareBean declare;
                private List<AppProductContinueListBean> App_ProductContinueList;

                public String getId() {
                    return id;
                }

                public String getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getLanguage() {
                    return language;
                }

                public String getCurrency() {
                    return currency;
                }

                public String getSellPrice() {
                    return sellPrice;
                }

                public String getSquareImg() {
                    return squareImg;
                }

                public int getSelect() {
                    return select;
                }

                public int getUserFreeCount() {
                    return userFreeCount;
                }

                public boolean isIsCoutinue() {
                    return isCoutinue;
                }

                public boolean isIsOverseas() {
                    return isOverseas;
                }

                public DeclareBean getDeclare() {
                    return declare;
                }

                public List<AppProductContinueListBean> getApp_ProductContinueList() {
                    return App_ProductContinueList;
                }

                public static class AppProductContinueListBean {
                    private String name;
                    /**
                     * Buttons belong to the group, not the edition, so each group carries its own
                     * set, typed as in ButtonListBean.
                     */
                    private List<ButtonListBean> buttonList;
                    private List<AppProductContinueBean> App_ProductContinue;

                    public String getName() {
                        return name;
                    }

                    public List<ButtonListBean> getButtonList() {
                        return buttonList;
                    }

                    public List<AppProductContinueBean> getApp_ProductContinue() {
                        return App_ProductContinue;
                    }

                    public static class AppProductContinueBean {
                        private String id;
                        private String pid;
                        private String title;
                        private String squareImg;
                        /**
                         * originalPrice, sellPrice, fee and freightPrice are all strings; to
                         * compute with them, such as 30.00 plus 5.00 freight giving 35.00, the
                         * caller must parse them first.
                         */
                        private String originalPrice;
                        private String sellPrice;
                        private String fee;
                        private String freightPrice;

                        public String getId() {
                            return id;
                        }

                        public String getPid() {
                            return pid;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public String getSquareImg() {
                            return squareImg;
                        }

                        public String getOriginalPrice() {
                            return originalPrice;
                        }

                        public String getSellPrice() {
                            return sellPrice;
                        }

                        public String getFee() {
                            return fee;
                        }

                        public String getFreightPrice() {
                            return freightPrice;
                        }
                    }
                }

                /**
                 * Nested in AppProductBuyBean but used by each group's buttonList, so code outside
                 * names it AppProductBuyBean.ButtonListBean.
                 */
                public static class ButtonListBean {
                    private String name;
                    private String color;
                    /**
                     * Held as an int, so a missing type reads as 0, which is neither of the two
                     * listed values.
                     */
                    private int type; //2 claim a free copy, 3 buy or give

                    public String getName() {
                        return name;
                    }

                    public String getColor() {
                        return color;
                    }

                    public int getType() {
                        return type;
                    }
                }

                public static class DeclareBean {
                    private String value;

                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
