/*
 * The reply envelope for a page of reminder letters has code, msg and Success outside. Its Data
 * part has succeed, message and a result holding total and this page's items. Each item carries a
 * type name, content, an extendContent string and a publish time, all as strings. The fields have
 * no setters, so they are filled only by reflection, and an absent key leaves null or 0.
 */
package com.hyphenate.chatuidemo.model;

import java.util.List;

/**
 * A page of reminder letters (/IMAPI/im/getuserremindstationletterlist).
 */
public class ImRemindLateststationletterlistBean {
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
             * total is read as sent and is not compared with the number of items on this page.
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
                /**
                 * These keys are camelCase, such as typeName and extendContent, while the service
                 * reply uses extendcontent in lower case. Each field must match the spelling of
                 * its own reply.
                 */
                private String typeName;
                private String content;
                private String extendContent;
                /**
                 * Kept as the reply's text; nothing here parses it as a date.
                 */
                private String publishTime;

                public String getTypeName() {
                    return typeName;
                }

                public String getContent() {
                    return content;
                }

                public String getExtendContent() {
                    return extendContent;
                }

                public String getPublishTime() {
                    return publishTime;
                }
            }
        }
    }
}
