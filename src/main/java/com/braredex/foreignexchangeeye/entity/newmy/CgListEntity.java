/*
 * Models a paged listing as nested holders. The outer object carries a msg string and a DataBean,
 * which carries message, a succeed flag and a ResultBean. ResultBean pairs a list of ItemsBean
 * rows with a total count. Readers walk getData().getResult().getItems(), and only the setters
 * fill each level, so any level can be null.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class CgListEntity implements Serializable {
    /**
     * Null until setData runs; msg at this level is separate from the message field inside
     * DataBean, and setting one never fills the other.
     */
    private DataBean Data;
    private String msg;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {
        private String message;
        private ResultBean result;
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
             * The setter stores the caller's list reference, so the getter returns that same list
             * and changes made through either are seen by both; it is null until set.
             */
            private List<ItemsBean> items;
            /**
             * Stored apart from items and never computed from items.size(), so a page of 10 rows
             * can report 250 here; 0 is both the default and a possible explicit count.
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
             * Static and Serializable, so rows can be built on their own and written as elements
             * of the items list with the enclosing objects.
             */
            public static class ItemsBean implements Serializable {
                private String dateFormat;
                private String id;
                /**
                 * Read through isIsPublish and written through setIsPublish; it defaults to false
                 * until set.
                 */
                private boolean isPublish;
                private String title;

                public String getDateFormat() {
                    return dateFormat;
                }

                public void setDateFormat(String dateFormat) {
                    this.dateFormat = dateFormat;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public boolean isIsPublish() {
                    return isPublish;
                }

                public void setIsPublish(boolean isPublish) {
                    this.isPublish = isPublish;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
