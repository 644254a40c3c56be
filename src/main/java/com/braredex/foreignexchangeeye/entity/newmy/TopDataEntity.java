/*
 * Wraps a success flag and a DataBean holding one ResultBean, which pairs an icon, a user id and a
 * follow flag with a nested UserBean of profile details. The classes only store values: each
 * getter returns its field and each setter replaces it, with no validation or conversion. Reading
 * a profile means calling getData(), getResult() and getUser() in turn, and any of them returns
 * null if its setter was not called. userId lives on ResultBean rather than inside UserBean, so
 * code that needs both the id and the profile must keep the ResultBean, not just the UserBean.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class TopDataEntity implements Serializable {
    private DataBean Data;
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
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String icon;
            /**
             * Starts false. Its getter is isIsFollow, and setIsFollow overwrites it with no link
             * to the flags inside UserBean.
             */
            private boolean isFollow;
            /**
             * Null until setUser runs, so callers reading nested profile fields must check it
             * first.
             */
            private UserBean user;
            private String userId;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public boolean isIsFollow() {
                return isFollow;
            }

            public void setIsFollow(boolean isFollow) {
                this.isFollow = isFollow;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * All of its flags are boolean primitives that start false on a new instance, so an
             * absent flag and an explicit false look the same to readers.
             */
            public static class UserBean implements Serializable {
                private String authpic;
                private String avatar;
                /**
                 * canAddFriend and isfriend are separate fields: setting one never updates the
                 * other, so callers must keep them consistent themselves.
                 */
                private boolean canAddFriend;
                private List<String> companylist;
                private String companypic;
                private String content;
                /**
                 * followCount and friendCount are Strings, so numeric use needs parsing first.
                 * Compared as text, "12" sorts before "9" because '1' is less than '9'.
                 */
                private String followCount;
                private String friendCount;
                private String identityName;
                private boolean isfriend;
                /**
                 * Nothing in this class hides or clears companylist based on this flag; any such
                 * filtering is up to readers.
                 */
                private boolean ishideworkexp;
                private boolean isofficial;
                private boolean isservice;
                private String nationalflag;
                private String officialpic;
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

                /**
                 * Returns the caller's list reference as stored, so changes made to that list
                 * elsewhere show up here, and a null list is kept as null.
                 */
                public List<String> getCompanylist() {
                    return companylist;
                }

                public void setCompanylist(List<String> companylist) {
                    this.companylist = companylist;
                }

                public String getCompanypic() {
                    return companypic;
                }

                public void setCompanypic(String companypic) {
                    this.companypic = companypic;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getFollowCount() {
                    return followCount;
                }

                public void setFollowCount(String followCount) {
                    this.followCount = followCount;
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

                public boolean isIsfriend() {
                    return isfriend;
                }

                public void setIsfriend(boolean isfriend) {
                    this.isfriend = isfriend;
                }

                public boolean isIshideworkexp() {
                    return ishideworkexp;
                }

                public void setIshideworkexp(boolean ishideworkexp) {
                    this.ishideworkexp = ishideworkexp;
                }

                public boolean isIsofficial() {
                    return isofficial;
                }

                public void setIsofficial(boolean isofficial) {
                    this.isofficial = isofficial;
                }

                public boolean isIsservice() {
                    return isservice;
                }

                public void setIsservice(boolean isservice) {
                    this.isservice = isservice;
                }

                public String getNationalflag() {
                    return nationalflag;
                }

                public void setNationalflag(String nationalflag) {
                    this.nationalflag = nationalflag;
                }

                public String getOfficialpic() {
                    return officialpic;
                }

                public void setOfficialpic(String officialpic) {
                    this.officialpic = officialpic;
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
}
