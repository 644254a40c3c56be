/*
 * Describes an order view: the outer object wraps a ContentBean with a message, a success flag and
 * one ResultBean, which gathers a list of buttons, an order price string, a list of product lines
 * and a list of price rows. The nested element types hold only strings, plus an int type on price
 * rows. Amounts are kept as text throughout, so nothing here adds prices, formats them or checks
 * them against each other.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class ProductEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private String message;
        private ResultBean result;
        /**
         * False until set while message and result stay null, so an unfilled ContentBean reads as
         * unsuccessful with no details.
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

        public static class ResultBean implements Serializable {
            /**
             * buttonList, products and totalPrice are all null until set, and their getters return
             * the stored lists themselves.
             */
            private List<ButtonListBean> buttonList;
            /**
             * A String, not a number, and nothing here ties it to the product lines or price rows;
             * arithmetic needs parsing first, for example new BigDecimal(orderPrice), which throws
             * on null or non-numeric text.
             */
            private String orderPrice;
            private List<ProductsBean> products;
            private List<TotalPriceBean> totalPrice;

            public List<ButtonListBean> getButtonList() {
                return buttonList;
            }

            public void setButtonList(List<ButtonListBean> buttonList) {
                this.buttonList = buttonList;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(String orderPrice) {
                this.orderPrice = orderPrice;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            public List<TotalPriceBean> getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(List<TotalPriceBean> totalPrice) {
                this.totalPrice = totalPrice;
            }

            /**
             * Holds only a color and a name; nothing in this class links a button to any action.
             */
            public static class ButtonListBean implements Serializable {
                private String color;
                private String name;

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class ProductsBean implements Serializable {
                /**
                 * fee, num and sellPrice are all strings, so even a count such as "2" in num must
                 * be parsed before it can be used as a number.
                 */
                private String fee;
                private String num;
                private String priceColor;
                private String sellPrice;
                private String squareImg;
                private String title;

                public String getFee() {
                    return fee;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getPriceColor() {
                    return priceColor;
                }

                public void setPriceColor(String priceColor) {
                    this.priceColor = priceColor;
                }

                public String getSellPrice() {
                    return sellPrice;
                }

                public void setSellPrice(String sellPrice) {
                    this.sellPrice = sellPrice;
                }

                public String getSquareImg() {
                    return squareImg;
                }

                public void setSquareImg(String squareImg) {
                    this.squareImg = squareImg;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            public static class TotalPriceBean implements Serializable {
                private String color;
                private String name;
                private String price;
                /**
                 * The only numeric field of a price row, reading 0 when never set; price and value
                 * are both strings with no rule here linking them.
                 */
                private int type;
                private String value;

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
