/*
 * The reply envelope for a search has code, msg and Success outside. Its Data part's result is a
 * flat list that holds both contacts and groups. Each ResultBean has the member-style fields (IM
 * id, username, avatar, content and three badge pictures) plus groupname and from, so one type
 * serves both kinds of hit. The class has no field that states the kind of a hit.
 */
package com.hyphenate.chatuidemo.model;

import java.util.List;

/**
 * Contacts and groups matching a search text.
 */
public class SearchContactResultBean {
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
        /**
         * Null when the result key is absent. An empty list means the reply had no matches.
         */
        private List<ResultBean> result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String imid;
            private String username;
            private String avatar;
            private String content;
            private String authpic;
            private String vippic;
            private String officialpic;
            private String groupname;
            private String from;

            public String getImid() {
                return imid;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getAuthpic() {
                return authpic;
            }

            public String getVippic() {
                return vippic;
            }

            public String getOfficialpic() {
                return officialpic;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getFrom() {
                return from;
            }
        }
    }
}
