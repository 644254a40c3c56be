/*
 * Holds the deserialized reply to the recent-conversation profile request.
 * `EaseConversationListFragment` parses it with Gson and takes the `result` list as the name and
 * avatar source for its rows. Single entries also travel between screens as Intent extras, which
 * is why `ResultBean` is `Serializable`. `EaseChatFragment` builds and updates entries through the
 * setters when the full profile has not arrived yet.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;
import java.util.List;

/**
 * IM user profiles (recent conversations, /IMAPI/im/getuserinfo…): the gateway envelope, result a list of users.
 */
public class RecentconversationList {
    private int code;
    private String msg;
    /**
     * Capitalized to match the `Data` key of the JSON reply, which Gson maps by field name;
     * `EaseChatFragment` reads the same key by hand.
     */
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
         * Null when the reply has no result array; callers check for that before copying it.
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

        /**
         * One user or group profile. It is passed as the `hank_data` and
         * `forward_user_card_detail` Intent extras, which requires it to be serializable.
         */
        public static class ResultBean implements Serializable {
            /**
             * Conversation id of the user; `EaseChatFragment.avatarOf` accepts a match on this or
             * on `imaccount`.
             */
            private String imid;
            private String username;
            private String avatar;
            private String content;
            private String authpic;
            private String vippic;
            private String officialpic;
            private String identityName;
            private String wikinum;
            private String imaccount;
            private int type;
            /**
             * Has no setter, so it only ever holds what deserialization put there (false by
             * default).
             */
            private boolean isowner;

            public String getImid() {
                return imid;
            }

            public void setImid(String imid) {
                this.imid = imid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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

            public String getAuthpic() {
                return authpic;
            }

            public void setAuthpic(String authpic) {
                this.authpic = authpic;
            }

            public String getVippic() {
                return vippic;
            }

            public void setVippic(String vippic) {
                this.vippic = vippic;
            }

            public String getOfficialpic() {
                return officialpic;
            }

            public void setOfficialpic(String officialpic) {
                this.officialpic = officialpic;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getWikinum() {
                return wikinum;
            }

            public void setWikinum(String wikinum) {
                this.wikinum = wikinum;
            }

            public String getImaccount() {
                return imaccount;
            }

            public void setImaccount(String imaccount) {
                this.imaccount = imaccount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isIsowner() {
                return isowner;
            }
        }
    }
}
