/*
 * Holds one post's detail in the same wrapper shape as TianyanGuanzhuEntity: the outer object
 * wraps a DataBean with a succeed flag and a single ResultBean rather than a list. ResultBean
 * carries the post text, titles, date text, status and share strings, flags for disable, applaud
 * and follow, two int codes, and three nested holders: the forwarded item, the image list and the
 * author. Every class is a Serializable holder without logic; serializing the tree succeeds only
 * if the List assigned to images is itself serializable, since every other field is a String, a
 * primitive or one of these Serializable classes.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class TieziDetailEntity implements Serializable {
    /**
     * Spelled Data with a capital letter while its accessors are getData/setData; it stays null
     * until set.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        /**
         * A single object here, where TianyanGuanzhuEntity holds a list under the same name; null
         * until setResult is called.
         */
        private ResultBean result;
        /**
         * Primitive, so it reads false when never set and cannot show that the value was absent.
         */
        private boolean succeed;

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

        /**
         * String fields default to null and primitive fields to false or 0, so for disable,
         * isApplaud, isFollow, jurisdiction and topicType a missing value cannot be told apart
         * from false or 0.
         */
        public static class ResultBean implements Serializable {
            /**
             * articTitle and title are separate fields set separately; getArticTitle returns only
             * articTitle and never falls back to title.
             */
            private String articTitle;
            /**
             * A single string held apart from the images list; setting one never touches the
             * other.
             */
            private String articleImage;
            private String content;
            private String dateFormat;
            private boolean disable;
            /**
             * Null unless set; readers of the forwarded item must check for null before using
             * ForwardBean getters.
             */
            private ForwardBean forward;
            private String id;
            private List<ImagesBean> images;
            private boolean isApplaud;
            private boolean isFollow;
            /**
             * jurisdiction and topicType are raw ints with no range check; any value set is kept
             * as given.
             */
            private int jurisdiction;
            private String location;
            private String share;
            private String status;
            private String title;
            private int topicType;
            /**
             * Set independently of userId, so nothing here keeps userId equal to user.getUserid().
             */
            private UserBean user;
            private String userId;

            public String getArticTitle() {
                return articTitle;
            }

            public void setArticTitle(String articTitle) {
                this.articTitle = articTitle;
            }

            public String getArticleImage() {
                return articleImage;
            }

            public void setArticleImage(String articleImage) {
                this.articleImage = articleImage;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDateFormat() {
                return dateFormat;
            }

            public void setDateFormat(String dateFormat) {
                this.dateFormat = dateFormat;
            }

            public boolean isDisable() {
                return disable;
            }

            public void setDisable(boolean disable) {
                this.disable = disable;
            }

            public ForwardBean getForward() {
                return forward;
            }

            public void setForward(ForwardBean forward) {
                this.forward = forward;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the stored list itself, not a copy: adding or removing through it changes
             * this bean, and it is null until setImages is called.
             */
            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            /**
             * JavaBeans introspection turns isIsApplaud into the property name isApplaud, so the
             * accessor pair and the field name agree even though the getter repeats the is prefix;
             * the same holds for isIsFollow and isFollow.
             */
            public boolean isIsApplaud() {
                return isApplaud;
            }

            public void setIsApplaud(boolean isApplaud) {
                this.isApplaud = isApplaud;
            }

            public boolean isIsFollow() {
                return isFollow;
            }

            public void setIsFollow(boolean isFollow) {
                this.isFollow = isFollow;
            }

            public int getJurisdiction() {
                return jurisdiction;
            }

            public void setJurisdiction(int jurisdiction) {
                this.jurisdiction = jurisdiction;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getShare() {
                return share;
            }

            public void setShare(String share) {
                this.share = share;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTopicType() {
                return topicType;
            }

            public void setTopicType(int topicType) {
                this.topicType = topicType;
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
             * Forwarded item: code, content, title, type name, picture and url strings plus two
             * int codes; like the outer holders it only stores what it is given.
             */
            public static class ForwardBean implements Serializable {
                private String code;
                private String content;
                /**
                 * The field and its accessors getFordwardType/setFordwardType share this spelling,
                 * so a rename must change all three together to keep the property name matched.
                 */
                private int fordwardType;
                private int openType;
                private String picture;
                private String title;
                private String typeName;
                private String url;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getFordwardType() {
                    return fordwardType;
                }

                public void setFordwardType(int fordwardType) {
                    this.fordwardType = fordwardType;
                }

                public int getOpenType() {
                    return openType;
                }

                public void setOpenType(int openType) {
                    this.openType = openType;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * One image as a pair of strings, abbr and detail; neither is checked or filled in
             * from the other.
             */
            public static class ImagesBean implements Serializable {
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
             * Author holder: the same six strings as TianyanGuanzhuEntity.DataBean.ResultBean plus
             * authpic, officialpic and vippic; the two are separate classes, so a value of one
             * cannot be assigned to the other without copying field by field.
             */
            public static class UserBean implements Serializable {
                private String authpic;
                private String avatar;
                private String content;
                private String identityName;
                private String nationalflag;
                private String officialpic;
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
}
