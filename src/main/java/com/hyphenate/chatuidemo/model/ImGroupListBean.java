/*
 * The reply envelope for the user's groups has code, msg and Success outside, and a Data part with
 * succeed and message. Its result is an object that wraps the items list, not the list itself.
 * Each item gives a group's id, name, avatar and a from value. Reaching the groups takes
 * getData().getResult().getItems(), and any step can return null when its key is absent.
 */
package com.hyphenate.chatuidemo.model;

import java.util.List;

/**
 * The user's groups (/IMAPI/im/getgrouplist).
 */
public class ImGroupListBean {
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
             * Null when the key is absent and empty when the user has no groups; only the empty
             * case can be iterated directly.
             */
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                private String groupid;
                private String groupname;
                private String groupavatar;
                private String from;

                public String getGroupid() {
                    return groupid;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getGroupavatar() {
                    return groupavatar;
                }

                public String getFrom() {
                    return from;
                }
            }
        }
    }
}
