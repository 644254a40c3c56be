/*
 * Holds a nested result: the outer object wraps one DataBean, which carries a succeed flag and a
 * list of ResultBean entries, each a set of user display strings (avatar, content, identity name,
 * flag, id, name). Every class is a plain Serializable holder with no logic, so each value is
 * exactly what the caller set.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class TianyanGuanzhuEntity implements Serializable {
    /**
     * Spelled Data with a capital letter while its accessors are getData/setData; it stays null
     * until setData is called, so callers must check it before reaching DataBean.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * succeed is a primitive and reads false until set, so an unset flag cannot be told apart from
     * an explicit false.
     */
    public static class DataBean implements Serializable {
        private List<ResultBean> result;
        private boolean succeed;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * bean; it is null until setResult is called.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public static class ResultBean implements Serializable {
            private String avatar;
            private String content;
            private String identityName;
            private String nationalflag;
            private String userid;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getNationalflag() {
                return nationalflag;
            }

            public void setNationalflag(String nationalflag) {
                this.nationalflag = nationalflag;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
