/*
 * Holds a reply listing selectable roles: Content wraps a succeed flag and a list of entries, each
 * with an avatar, an identity code, an identity name and a selected flag. Content and the list are
 * null until set.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class RoleListEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private List<ResultBean> result;
        private boolean succeed;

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

        /**
         * One role entry; avatar, identityCode and identityname start null, and isselected starts
         * false.
         */
        public static class ResultBean implements Serializable {
            private String avatar;
            private String identityCode;
            private String identityname;
            /**
             * isselected is a plain boolean changed only through setIsselected, so a freshly
             * filled list has no entry selected. Any rule such as allowing only one selected entry
             * must be kept by the caller, because nothing here enforces it.
             */
            private boolean isselected;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getIdentityCode() {
                return identityCode;
            }

            public void setIdentityCode(String identityCode) {
                this.identityCode = identityCode;
            }

            public String getIdentityname() {
                return identityname;
            }

            public void setIdentityname(String identityname) {
                this.identityname = identityname;
            }

            /**
             * The getter reads isIsselected because the boolean field itself is named isselected
             * and the getter takes the usual is-prefix.
             */
            public boolean isIsselected() {
                return isselected;
            }

            public void setIsselected(boolean isselected) {
                this.isselected = isselected;
            }
        }
    }
}
