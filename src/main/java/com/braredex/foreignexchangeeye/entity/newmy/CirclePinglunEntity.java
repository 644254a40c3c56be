/*
 * Holds a nested response of item records as plain getter/setter beans. An outer layer has an int
 * code, a message, a success flag and a DataBean. The DataBean has its own succeed flag, message
 * and String code plus a ResultBean. The ResultBean carries count, cursor and total beside a list
 * of ItemsBean, and each item can point to a UserBean, a ReplysUserBean and a list of ImagesBean.
 * No method computes anything: each getter returns the field as last stored and each setter
 * overwrites it with no null check, copy or validation, so a reader walking
 * getData().getResult().getItems() has to allow for null at every level.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.util.List;

public class CirclePinglunEntity {

    /**
     * Outer status as an int; the inner DataBean.code is a String, so the two cannot be compared
     * without converting one of them.
     */
    private int code;
    private String msg;
    /**
     * The field is capitalised while its accessors are getData/setData, so under JavaBeans naming
     * the property is data; the field stays null until setData runs.
     */
    private DataBean Data;
    /**
     * Outer success flag, kept apart from DataBean.succeed; it defaults to false, so an envelope
     * that was never filled in reads as unsuccessful.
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
     * Inner layer of the response: a second status made of succeed, message and code, wrapped
     * around the ResultBean that holds the items.
     */
    public static class DataBean {

        /**
         * Null until setResult runs; the whole item list hangs off this reference, so it must be
         * checked before getItems is called on it.
         */
        private ResultBean result;
        /**
         * Inner success flag, distinct from the outer Success; this class accepts any combination,
         * such as Success true with succeed false, and nothing reconciles them.
         */
        private boolean succeed;
        private String message;
        /**
         * Unlike the outer int code, this one is a String and reads null when never set.
         */
        private String code;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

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

        /**
         * A page of items together with count, cursor and total; none of these numbers is derived
         * from items, so nothing stops total reading 40 while items holds 10 entries, and code
         * that relies on them matching must check it itself.
         */
        public static class ResultBean {

            private int count;
            /**
             * Held as an opaque String and returned unchanged; this class never parses or advances
             * it.
             */
            private String cursor;
            private int total;
            /**
             * Typed as a list of ItemsBean but may be null or empty; nothing here guarantees
             * otherwise.
             */
            private List<ItemsBean> items;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getCursor() {
                return cursor;
            }

            public void setCursor(String cursor) {
                this.cursor = cursor;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * Stores the caller's list reference, so later changes to that list show through
             * getItems, and a null argument leaves items null.
             */
            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One item of the page: its text and ids, audit and display fields, the author as
             * UserBean, the replied-to user as ReplysUserBean, and attached images.
             */
            public static class ItemsBean {

                private String CommentId;
                /**
                 * Kept as a String exactly as supplied; nothing here links it to another item's
                 * CommentId or Id.
                 */
                private String ParentId;
                private String Content;
                private String IpAddress;
                private String CountryCode;
                private String LanguageCode;
                /**
                 * Plain int with no range check; it reads 0 when never set.
                 */
                private int Status;
                private String Auditor;
                /**
                 * AuditTime, ShowTime and PublicTime are all raw Strings with no parsing, so their
                 * format is whatever the setter received.
                 */
                private String AuditTime;
                private String FeedBack;
                private String ShowTime;
                private String UserId;
                /**
                 * The field is named IsOffical with accessors isIsOffical/setIsOffical; it is
                 * separate from the isofficial flags in UserBean and ReplysUserBean, and nothing
                 * keeps them in step.
                 */
                private boolean IsOffical;
                /**
                 * Independent of isApplaud: flipping isApplaud from false to true leaves
                 * ApplaudCount at, say, 5 until setApplaudCount is also called.
                 */
                private int ApplaudCount;
                private String Id;
                private String PublicTime;
                /**
                 * The author here and the replied-to user below use different classes: UserBean
                 * keeps every text field as String, while ReplysUserBean keeps most as Object.
                 */
                private UserBean user;
                private ReplysUserBean replysUser;
                private String ExposedCode;

                private List<ImagesBean> images;
                /**
                 * Stored as a String only; nothing in this class applies it to the time fields.
                 */
                private String DateFormat;
                /**
                 * is_myclick below is a second, independent boolean; both default to false.
                 */
                private boolean isApplaud;
                private boolean is_myclick;

                /**
                 * Under JavaBeans naming, this getter and setApplaud expose a property called
                 * applaud rather than isApplaud, though the field keeps the is prefix.
                 */
                public boolean isApplaud() {
                    return isApplaud;
                }

                /**
                 * Assigns without this. because the parameter name applaud differs from the field
                 * isApplaud.
                 */
                public void setApplaud(boolean applaud) {
                    isApplaud = applaud;
                }

                /**
                 * The getter adds an is prefix to the field name, giving the bean property
                 * is_myclick with the underscore kept.
                 */
                public boolean isIs_myclick() {
                    return is_myclick;
                }

                public void setIs_myclick(boolean is_myclick) {
                    this.is_myclick = is_myclick;
                }

                public String getDateFormat() {
                    return DateFormat;
                }

                /**
                 * The parameter dateFormat differs from the field DateFormat only in case, which
                 * is enough to assign without this.
                 */
                public void setDateFormat(String dateFormat) {
                    DateFormat = dateFormat;
                }

                public String getCommentId() {
                    return CommentId;
                }

                public void setCommentId(String CommentId) {
                    this.CommentId = CommentId;
                }

                public String getParentId() {
                    return ParentId;
                }

                public void setParentId(String ParentId) {
                    this.ParentId = ParentId;
                }

                public String getExposedCode() {
                    return ExposedCode;
                }

                public void setExposedCode(String ExposedCode) {
                    this.ExposedCode = ExposedCode;
                }

                public String getPublicTime() {
                    return PublicTime;
                }

                public void setPublicTime(String PublicTime) {
                    this.PublicTime = PublicTime;
                }

                public String getUserId() {
                    return UserId;
                }

                public void setUserId(String UserId) {
                    this.UserId = UserId;
                }

                public UserBean getUser() {
                    return user;
                }

                /**
                 * Stores the reference as given; if it is null, getUser().getUsername() throws
                 * NullPointerException, so readers should test getUser first.
                 */
                public void setUser(UserBean user) {
                    this.user = user;
                }

                public ReplysUserBean getReplysUser() {
                    return replysUser;
                }

                /**
                 * As with setUser, the reference is kept rather than copied, and a null is stored
                 * as null.
                 */
                public void setReplysUser(ReplysUserBean replysUser) {
                    this.replysUser = replysUser;
                }

                public String getCountryCode() {
                    return CountryCode;
                }

                public void setCountryCode(String CountryCode) {
                    this.CountryCode = CountryCode;
                }

                public String getIpAddress() {
                    return IpAddress;
                }

                public void setIpAddress(String IpAddress) {
                    this.IpAddress = IpAddress;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public String getLanguageCode() {
                    return LanguageCode;
                }

                public void setLanguageCode(String LanguageCode) {
                    this.LanguageCode = LanguageCode;
                }

                public int getStatus() {
                    return Status;
                }

                public void setStatus(int Status) {
                    this.Status = Status;
                }

                public String getAuditor() {
                    return Auditor;
                }

                public void setAuditor(String Auditor) {
                    this.Auditor = Auditor;
                }

                public String getAuditTime() {
                    return AuditTime;
                }

                public void setAuditTime(String AuditTime) {
                    this.AuditTime = AuditTime;
                }

                public String getFeedBack() {
                    return FeedBack;
                }

                public void setFeedBack(String FeedBack) {
                    this.FeedBack = FeedBack;
                }

                public String getShowTime() {
                    return ShowTime;
                }

                public void setShowTime(String ShowTime) {
                    this.ShowTime = ShowTime;
                }

                public boolean isIsOffical() {
                    return IsOffical;
                }

                public void setIsOffical(boolean IsOffical) {
                    this.IsOffical = IsOffical;
                }

                public int getApplaudCount() {
                    return ApplaudCount;
                }

                public void setApplaudCount(int ApplaudCount) {
                    this.ApplaudCount = ApplaudCount;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public List<ImagesBean> getImages() {
                    return images;
                }

                /**
                 * Keeps the caller's list reference; an item without images may hold null rather
                 * than an empty list, so readers need to handle both.
                 */
                public void setImages(List<ImagesBean> images) {
                    this.images = images;
                }

                /**
                 * One attached image as two Strings, abbr and detail, returned exactly as set.
                 */
                public static class ImagesBean {
                    private String abbr;
                    private String detail;

                    public String getAbbr() {
                        return abbr;
                    }

                    public void setAbbr(String abbr) {
                        this.abbr = abbr;
                    }

                    public String getDetail() {
                        return detail;
                    }

                    public void setDetail(String detail) {
                        this.detail = detail;
                    }
                }

                /**
                 * Mirrors UserBean field for field except that it has no nationalflag, and it
                 * types imaccount, avatar, username, identityName, content, authpic, officialpic
                 * and vippic as Object.
                 */
                public static class ReplysUserBean {

                    private String userid;
                    /**
                     * Being Object, this and the other Object fields get no type check; a caller
                     * must cast or call toString, and calling toString on a null value throws.
                     */
                    private Object imaccount;
                    private Object avatar;
                    private Object username;
                    private boolean isauth;
                    private boolean isofficial;
                    private boolean isempty;
                    private Object identityName;
                    private Object content;
                    private boolean canAddFriend;
                    private boolean isBlack;
                    private boolean isMuteNotification;
                    /**
                     * Counts are ints that default to 0, so an unset value cannot be told from a
                     * real zero.
                     */
                    private int friendCount;
                    private int followCount;
                    private boolean isfriend;
                    private boolean isvip;
                    private Object authpic;
                    private Object officialpic;
                    private Object vippic;

                    public String getUserid() {
                        return userid;
                    }

                    public void setUserid(String userid) {
                        this.userid = userid;
                    }

                    public Object getImaccount() {
                        return imaccount;
                    }

                    public void setImaccount(Object imaccount) {
                        this.imaccount = imaccount;
                    }

                    public Object getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(Object avatar) {
                        this.avatar = avatar;
                    }

                    public Object getUsername() {
                        return username;
                    }

                    public void setUsername(Object username) {
                        this.username = username;
                    }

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

                    public Object getIdentityName() {
                        return identityName;
                    }

                    public void setIdentityName(Object identityName) {
                        this.identityName = identityName;
                    }

                    public Object getContent() {
                        return content;
                    }

                    public void setContent(Object content) {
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

                    public int getFollowCount() {
                        return followCount;
                    }

                    public void setFollowCount(int followCount) {
                        this.followCount = followCount;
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

                    public Object getAuthpic() {
                        return authpic;
                    }

                    public void setAuthpic(Object authpic) {
                        this.authpic = authpic;
                    }

                    public Object getOfficialpic() {
                        return officialpic;
                    }

                    public void setOfficialpic(Object officialpic) {
                        this.officialpic = officialpic;
                    }

                    public Object getVippic() {
                        return vippic;
                    }

                    public void setVippic(Object vippic) {
                        this.vippic = vippic;
                    }
                }

                /**
                 * Author record with every text field as a String, plus nationalflag, which
                 * ReplysUserBean does not have.
                 */
                public static class UserBean {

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
                    /**
                     * isBlack, isMuteNotification, isfriend and isvip default to false until set;
                     * getters such as isIsBlack put an extra is in front of the field name.
                     */
                    private boolean isBlack;
                    private boolean isMuteNotification;
                    private int friendCount;
                    private int followCount;
                    private boolean isfriend;
                    private boolean isvip;
                    private String authpic;
                    private String officialpic;
                    private String vippic;
                    private String nationalflag;

                    /**
                     * Held as a String with no format check.
                     */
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

                    public int getFollowCount() {
                        return followCount;
                    }

                    public void setFollowCount(int followCount) {
                        this.followCount = followCount;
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
    }
}
