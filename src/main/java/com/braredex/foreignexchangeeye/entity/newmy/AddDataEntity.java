/*
 * Holds a list of user entries: the outer object pairs a top-level Success flag with a DataBean
 * whose only field is a list of ResultBean entries. Each entry mixes text values, booleans and an
 * int, and no method here reads or changes more than the one field it wraps. All levels implement
 * Serializable, so the list's element type must stay Serializable for Java serialization of the
 * outer object to succeed.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class AddDataEntity implements Serializable {
    private DataBean Data;
    /**
     * Primitive boolean, so it is false until set, which makes an unset flag indistinguishable
     * from an explicit false.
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
         * Null, not an empty list, until set, so iterate only after a null check; the getter hands
         * back the stored list itself, so changes made through it show up in this bean.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String authpic;
            private String avatar;
            private boolean canAddFriend;
            private String content;
            /**
             * A count held as a String; arithmetic needs parsing first, e.g. Integer.parseInt("3")
             * gives 3, and an empty or non-digit value throws NumberFormatException.
             */
            private String friendCount;
            private String identityName;
            private String imaccount;
            /**
             * Accessed through isIsMuteNotification and setIsMuteNotification, so bean
             * introspection reports the property as isMuteNotification; isvip likewise becomes the
             * property isvip through isIsvip.
             */
            private boolean isMuteNotification;
            private boolean isvip;
            private String letters;
            private String officialpic;
            /**
             * Primitive int that defaults to 0 when never set; this class assigns no meaning to
             * particular values.
             */
            private int type;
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

            public boolean isCanAddFriend() {
                return canAddFriend;
            }

            public void setCanAddFriend(boolean canAddFriend) {
                this.canAddFriend = canAddFriend;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFriendCount() {
                return friendCount;
            }

            public void setFriendCount(String friendCount) {
                this.friendCount = friendCount;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getImaccount() {
                return imaccount;
            }

            public void setImaccount(String imaccount) {
                this.imaccount = imaccount;
            }

            public boolean isIsMuteNotification() {
                return isMuteNotification;
            }

            public void setIsMuteNotification(boolean isMuteNotification) {
                this.isMuteNotification = isMuteNotification;
            }

            public boolean isIsvip() {
                return isvip;
            }

            public void setIsvip(boolean isvip) {
                this.isvip = isvip;
            }

            public String getLetters() {
                return letters;
            }

            public void setLetters(String letters) {
                this.letters = letters;
            }

            public String getOfficialpic() {
                return officialpic;
            }

            public void setOfficialpic(String officialpic) {
                this.officialpic = officialpic;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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
