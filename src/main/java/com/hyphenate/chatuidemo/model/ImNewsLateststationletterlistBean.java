/*
 * The reply envelope for a page of news pushes has code, msg and Success outside. Its Data part's
 * result holds a total and this page's items. Each item is one push with its time and a detailist
 * of news entries. Each entry carries an id, title, abstract, picture and its own push time.
 * Unlike every other field in these beans, an entry's pushTime, showIndex and total have setters,
 * so they can be filled after parsing. Each entry can then stand alone in a flat list and still be
 * grouped by its push.
 */
package com.hyphenate.chatuidemo.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of news pushes, each with its news items (/IMAPI/im/getusernewsstationletterlist).
 */
public class ImNewsLateststationletterlistBean {
    private int code;
    private String msg;
    private DataBean Data;
    private boolean Success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public static class DataBean {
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
             * total is taken from the reply as sent; nothing here compares it with items.size().
             */
            private int total;
            private List<ItemsBean> items;

            public int getTotal() {
                return total;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                private String pushTime;
                private List<DetailistBean> detailist;

                public String getPushTime() {
                    return pushTime;
                }

                public List<DetailistBean> getDetailist() {
                    return detailist;
                }

                public static class DetailistBean {
                    private String newsId;
                    private String title;
                    /**
                     * abstract is a Java keyword, so the field takes another name and the
                     * annotation maps the JSON key abstract onto it.
                     */
                    @SerializedName("abstract")
                    private String abstractX;
                    private String newsPic;
                    private String pushTime;
                    /**
                     * These stay 0 after parsing unless the reply carries keys with the same
                     * names. setShowIndex and setTotal fill them afterwards.
                     */
                    private int showIndex; //local: place within its push
                    private int total; //local: size of its push

                    public String getNewsId() {
                        return newsId;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getAbstractX() {
                        return abstractX;
                    }

                    public String getNewsPic() {
                        return newsPic;
                    }

                    public String getPushTime() {
                        return pushTime;
                    }

                    /**
                     * Lets an entry take its push's time, replacing whatever its own pushTime key
                     * gave.
                     */
                    public void setPushTime(String pushTime) {
                        this.pushTime = pushTime;
                    }

                    public int getShowIndex() {
                        return showIndex;
                    }

                    public void setShowIndex(int showIndex) {
                        this.showIndex = showIndex;
                    }

                    public int getTotal() {
                        return total;
                    }

                    public void setTotal(int total) {
                        this.total = total;
                    }
                }
            }
        }
    }
}
