/*
 * The reply envelope for the latest letter of each kind has code, msg and Success outside. Its
 * Data part's result is a list of type and name pairs. Only ResultBean implements Serializable, so
 * a single entry can be put in an Intent or Bundle, but the outer classes cannot.
 */
package com.hyphenate.chatuidemo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Latest station letter of each kind (/IMAPI/im/getlateststationletterlist): type 1 service, 2 news, 3 reminder.
 */
public class ImLateststationletterlistBean {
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

        public static class ResultBean implements Serializable {
            /**
             * An absent key reads as 0, which matches none of the listed kinds.
             */
            private int type;
            private String name;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }
        }
    }
}
