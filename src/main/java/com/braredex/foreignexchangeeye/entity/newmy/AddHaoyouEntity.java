/*
 * Holds a list of user entries under a DataBean, next to a top-level Success flag. Each entry is a
 * ResultBean of eight String fields with plain accessors. These fields are a subset of those in
 * the AddDataEntity entries, without its booleans, its count or its type.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class AddHaoyouEntity implements Serializable {
    private DataBean Data;
    /**
     * False until set; it is separate from the list, so a true flag with a null list is a possible
     * state that callers should handle.
     */
    private boolean Success;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set; the getter returns the stored list itself rather than a copy, so edits
         * through it change this bean.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            /**
             * The image fields hold text only; nothing here loads or checks their content.
             */
            private String authpic;
            private String avatar;
            private String content;
            private String identityName;
            private String officialpic;
            /**
             * userid is a String, so compare identifiers with equals, not ==, because two equal
             * ids from different sources can be different String objects.
             */
            private String userid;
            private String username;
            private String vippic;

            public String getAuthpic() {
                return authpic;
            }

            public void setAuthpic(String authpic) {
                this.authpic = authpic;
            }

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

            public String getOfficialpic() {
                return officialpic;
            }

            public void setOfficialpic(String officialpic) {
                this.officialpic = officialpic;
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

            public String getVippic() {
                return vippic;
            }

            public void setVippic(String vippic) {
                this.vippic = vippic;
            }
        }
    }
}
