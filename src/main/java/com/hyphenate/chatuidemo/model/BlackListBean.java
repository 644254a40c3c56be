/*
 * Holds a parsed reply in three nested levels: an outer envelope with a numeric code, a message
 * and a success flag; a DataBean with its own string code, message, succeed flag and a list; and a
 * ResultBean for each entry of that list. The classes hold only fields with matching getters and
 * setters. No value is checked, defaulted or derived, so every field keeps its Java default (null,
 * 0 or false) until a setter or a mapper fills it.
 */
package com.hyphenate.chatuidemo.model;

import java.util.List;

/**
 * Callers reach a list entry through getData().getResult(). Either step can yield null when the
 * reply lacked that part, so both need a check before use.
 */
public class BlackListBean {

    /**
     * Numeric status of the outer envelope. It is separate from the string code inside DataBean,
     * and nothing here ties the two together.
     */
    private int code;
    private String msg;
    private DataBean Data;
    /**
     * The outer Success flag and DataBean's succeed flag are stored independently, so a reply can
     * set one without the other and callers must choose which to test.
     */
    private boolean Success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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

    /**
     * Inner payload. Its code is a String while the outer code is an int, so the two cannot be
     * compared directly.
     */
    public static class DataBean {

        private String message;
        private String code;
        private boolean succeed;
        /**
         * Stays null when never set. getResult returns this same list object, so changes made
         * through it show up in the bean.
         */
        private List<ResultBean> result;

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One entry of the result list, mixing identity strings, relation flags such as isBlack
         * and isfriend, badge image strings and a counter. Each is read and written on its own,
         * with no check on how the values combine.
         */
        public static class ResultBean {

            private String applytime;
            /**
             * Plain int with no range enforced here; whatever fills it decides its values.
             */
            private int applystatus;
            private String userid;
            private String imaccount;
            private String avatar;
            private String username;
            private boolean isauth;
            private boolean isofficial;
            private boolean isempty;
            private String identityName;
            private String content;
            private boolean canAddFriend;
            private boolean isBlack;

            private boolean isMuteNotification;

            private int friendCount;

            /**
             * Set and read like the other fields. Nothing in this class derives it from username
             * or any other field.
             */
            private String letters;

            private String authpic;
            private String officialpic;
            private String vippic;

            private boolean isfriend;
            private boolean isvip;

            public String getLetters() {
                return letters;
            }

            public void setLetters(String letters) {
                this.letters = letters;
            }


            public String getApplytime() {
                return applytime;
            }

            public void setApplytime(String applytime) {
                this.applytime = applytime;
            }

            public int getApplystatus() {
                return applystatus;
            }

            public void setApplystatus(int applystatus) {
                this.applystatus = applystatus;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getImaccount() {
                return imaccount;
            }

            public void setImaccount(String imaccount) {
                this.imaccount = imaccount;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            /**
             * Boolean getters follow the is-plus-field-name pattern, so isauth becomes isIsauth;
             * renaming them changes the bean property names that introspection sees.
             */
            public boolean isIsauth() {
                return isauth;
            }

            public void setIsauth(boolean isauth) {
                this.isauth = isauth;
            }

            public boolean isIsofficial() {
                return isofficial;
            }

            public void setIsofficial(boolean isofficial) {
                this.isofficial = isofficial;
            }

            public boolean isIsempty() {
                return isempty;
            }

            public void setIsempty(boolean isempty) {
                this.isempty = isempty;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isCanAddFriend() {
                return canAddFriend;
            }

            public void setCanAddFriend(boolean canAddFriend) {
                this.canAddFriend = canAddFriend;
            }

            public boolean isIsBlack() {
                return isBlack;
            }

            public void setIsBlack(boolean isBlack) {
                this.isBlack = isBlack;
            }

            public boolean isIsMuteNotification() {
                return isMuteNotification;
            }

            public void setIsMuteNotification(boolean isMuteNotification) {
                this.isMuteNotification = isMuteNotification;
            }

            public int getFriendCount() {
                return friendCount;
            }

            public void setFriendCount(int friendCount) {
                this.friendCount = friendCount;
            }

            public boolean isIsfriend() {
                return isfriend;
            }

            public void setIsfriend(boolean isfriend) {
                this.isfriend = isfriend;
            }

            public boolean isIsvip() {
                return isvip;
            }

            public void setIsvip(boolean isvip) {
                this.isvip = isvip;
            }

            public String getAuthpic() {
                return authpic;
            }

            public void setAuthpic(String authpic) {
                this.authpic = authpic;
            }

            public String getOfficialpic() {
                return officialpic;
            }

            public void setOfficialpic(String officialpic) {
                this.officialpic = officialpic;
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
