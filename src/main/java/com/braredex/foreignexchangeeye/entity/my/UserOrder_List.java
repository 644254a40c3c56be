/*
 * Holds a response shaped as Content, whose single result carries a list of order items and an int
 * total. Each item keeps name, orderNumber, payedAt, price and productType as strings exactly as
 * received.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;
import java.util.List;

public class UserOrder_List implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private List<ItemsBean> items;
            /**
             * Stored separately from items and never derived from it. total can therefore exceed
             * items.size(), for example 57 with 10 items held; when unset, it reads 0.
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

            public static class ItemsBean implements Serializable {
                private String name;
                private String orderNumber;
                /**
                 * payedAt and price stay as text. Parsing a time or an amount, and handling a null
                 * or malformed value, falls to the reader.
                 */
                private String payedAt;
                private String price;
                /**
                 * productType is a free string, and no set of allowed values is enforced here.
                 */
                private String productType;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getOrderNumber() {
                    return orderNumber;
                }

                public void setOrderNumber(String orderNumber) {
                    this.orderNumber = orderNumber;
                }

                public String getPayedAt() {
                    return payedAt;
                }

                public void setPayedAt(String payedAt) {
                    this.payedAt = payedAt;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getProductType() {
                    return productType;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }
            }
        }
    }
}
