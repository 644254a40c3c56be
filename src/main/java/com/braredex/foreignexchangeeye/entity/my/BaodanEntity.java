/*
 * Holds getContent().getResult(), a ResultBean with a list of ItemsBean entries and a separate int
 * total, beside a succeed flag on ContentBean. Each item keeps all its fields, including the two
 * dates, as strings, so any date handling or ordering needs parsing by the caller. Total is set
 * independently of the items list, so items.size() and total can differ, for example a list of 10
 * items with a total of 57. References start null, total starts at 0 and succeed starts false.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;
import java.util.List;

public class BaodanEntity implements Serializable {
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
            private List<ItemsBean> items;
            /**
             * Primitive, so an unset total reads 0, and the setter stores negative values as
             * given.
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
                /**
                 * Held as a string rather than a boolean, so nothing here limits it to two values.
                 */
                private String bold;
                private String description;
                /**
                 * This and expirationdate are plain text with no format enforced; comparing them
                 * as strings orders them correctly only when both use the same zero-padded layout
                 * with the largest unit first.
                 */
                private String effectivedate;
                private String expirationdate;
                private String number;
                private String productname;
                /**
                 * A string field named result inside ItemsBean, distinct from the ResultBean
                 * object field also called result on ContentBean.
                 */
                private String result;
                /**
                 * Stored as text; nothing here checks that it holds a valid URL.
                 */
                private String statusimgurl;
                private String tradername;

                public String getBold() {
                    return bold;
                }

                public void setBold(String bold) {
                    this.bold = bold;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getEffectivedate() {
                    return effectivedate;
                }

                public void setEffectivedate(String effectivedate) {
                    this.effectivedate = effectivedate;
                }

                public String getExpirationdate() {
                    return expirationdate;
                }

                public void setExpirationdate(String expirationdate) {
                    this.expirationdate = expirationdate;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getProductname() {
                    return productname;
                }

                public void setProductname(String productname) {
                    this.productname = productname;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                public String getStatusimgurl() {
                    return statusimgurl;
                }

                public void setStatusimgurl(String statusimgurl) {
                    this.statusimgurl = statusimgurl;
                }

                public String getTradername() {
                    return tradername;
                }

                public void setTradername(String tradername) {
                    this.tradername = tradername;
                }
            }
        }
    }
}
