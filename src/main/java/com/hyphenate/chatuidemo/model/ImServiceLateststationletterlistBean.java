/*
 * The reply envelope for a page of service letters has code, msg and Success outside. Its Data
 * part has succeed, message and a result holding total and this page's items. Each item has title,
 * content, extendcontent and publishdate strings. The fields have no setters, so parsing alone
 * fills them, and an absent key leaves null or 0.
 */
package com.hyphenate.chatuidemo.model;

import java.util.List;

/**
 * A page of service letters (/IMAPI/im/getservicestationletterlist).
 */
public class ImServiceLateststationletterlistBean {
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
             * Read as sent; nothing here compares it with items.size().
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
                private String title;
                private String content;
                /**
                 * These keys are lower case, unlike the reminder reply's extendContent and
                 * publishTime. Renaming a field changes the key it is matched to.
                 */
                private String extendcontent;
                /**
                 * A date kept as a string and not parsed here.
                 */
                private String publishdate;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getExtendcontent() {
                    return extendcontent;
                }

                public String getPublishdate() {
                    return publishdate;
                }
            }
        }
    }
}
