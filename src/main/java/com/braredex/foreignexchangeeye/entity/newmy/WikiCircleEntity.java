/*
 * Models a nested result as static Serializable beans: an outer holder wraps DataBean, which
 * carries a succeed flag and a ResultBean holding an avatar string, a total count and a list of
 * ItemsBean entries. Each item bundles its own counters, flags and text with an optional
 * ForwardBean, a list of ImagesBean pairs, a list of RecommendBean entries and a UserBean. The
 * classes only store what their setters receive, with no checks, so a reader walks
 * getData().getResult().getItems() and tests each level for null.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM computes one from each
 * class's shape; adding, removing or retyping a field changes that value for the class edited, and
 * instances serialized before the change then fail to deserialize.
 */
public class WikiCircleEntity implements Serializable {
    /**
     * Null until setData runs; every path into the content starts here, so readers guard it before
     * calling getResult.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so it can be created without an outer WikiCircleEntity instance and set
     * on any holder; succeed stays false unless set explicitly.
     */
    public static class DataBean implements Serializable {
        private ResultBean result;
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
         * Holds the item list and a separate total, each set on its own, so the two can differ;
         * loops should be bounded by items.size(), not by total.
         */
        public static class ResultBean implements Serializable {
            /**
             * A top-level avatar string, separate from the avatar inside each item's UserBean;
             * setting one does not affect the other.
             */
            private String avatar;
            /**
             * Shared by reference: getItems returns the stored list itself, so adding or removing
             * through it changes this ResultBean.
             */
            private List<ItemsBean> items;
            /**
             * Primitive int, so it reads 0 both when never set and when set to zero; callers
             * cannot tell those two cases apart.
             */
            private int total;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One entry: counters are primitive ints and flags primitive booleans, defaulting to 0
             * and false, while every String, list and nested bean defaults to null, so each
             * reference needs a null check before use.
             */
            public static class ItemsBean implements Serializable {
                private int applaudCount;
                private String articTitle;
                private String articleImage;
                private int commentCount;
                private String content;
                /**
                 * Kept as a String and returned unchanged; no date parsing or formatting happens
                 * in this class.
                 */
                private String dateFormat;
                /**
                 * Optional nested bean; null whenever setForward has not been called with a value.
                 */
                private ForwardBean forward;
                /**
                 * The entry id and userId are separate strings, and nothing keeps userId equal to
                 * user.getUserid(); each is set on its own.
                 */
                private String id;
                private List<ImagesBean> images;
                /**
                 * Field isApplaud yields the accessors isIsApplaud and setIsApplaud, so bean
                 * tooling that derives property names from accessors sees the property as
                 * isApplaud.
                 */
                private boolean isApplaud;
                /**
                 * Likewise is_myclick gives isIs_myclick and setIs_myclick; renaming either the
                 * field or the accessors changes the property name derived from them.
                 */
                private boolean is_myclick;
                private String location;
                /**
                 * Element type RecommendBean is distinct from UserBean even though both share
                 * seven string fields, so a recommend entry cannot be passed where a UserBean is
                 * expected.
                 */
                private List<RecommendBean> recommends;
                private String title;
                /**
                 * Any int is accepted; the class applies no range check or mapping to it.
                 */
                private int topicType;
                private UserBean user;
                private String userId;

                public int getApplaudCount() {
                    return applaudCount;
                }

                public void setApplaudCount(int applaudCount) {
                    this.applaudCount = applaudCount;
                }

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

                public int getCommentCount() {
                    return commentCount;
                }

                public void setCommentCount(int commentCount) {
                    this.commentCount = commentCount;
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

                public List<ImagesBean> getImages() {
                    return images;
                }

                public void setImages(List<ImagesBean> images) {
                    this.images = images;
                }

                /**
                 * Returns false both when the flag was never set and when it was set false; the
                 * class keeps no separate unset state.
                 */
                public boolean isIsApplaud() {
                    return isApplaud;
                }

                public void setIsApplaud(boolean isApplaud) {
                    this.isApplaud = isApplaud;
                }

                public boolean isIs_myclick() {
                    return is_myclick;
                }

                public void setIs_myclick(boolean is_myclick) {
                    this.is_myclick = is_myclick;
                }

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public List<RecommendBean> getRecommends() {
                    return recommends;
                }

                public void setRecommends(List<RecommendBean> recommends) {
                    this.recommends = recommends;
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
                 * Holds four strings and two ints; fordwardType and openType accept any int and
                 * default to 0, so a ForwardBean built without those setters reads 0 for both.
                 */
                public static class ForwardBean implements Serializable {
                    private String content;
                    private int fordwardType;
                    private int openType;
                    private String picture;
                    /**
                     * This title is independent of the entry's own title and articTitle; the three
                     * strings are stored separately.
                     */
                    private String title;
                    private String typeName;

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
                }

                /**
                 * Holds two strings per image, abbr and detail; the images list on an entry keeps
                 * them in the order they were added, as any List does.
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
                 * Has the same seven field names as UserBean apart from nationalflag and
                 * officialpic; the classes share no code, so a change to one is not reflected in
                 * the other.
                 */
                public static class RecommendBean implements Serializable {
                    private String authpic;
                    private String avatar;
                    private String content;
                    private String identityName;
                    /**
                     * Spelled userid here, while the enclosing item uses userId; the accessor
                     * names differ to match, getUserid versus getUserId.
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

                /**
                 * Nine strings, all null until set; this is the only type in the file with
                 * nationalflag and officialpic.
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

                    /**
                     * Stores the reference as given, null included; no setter in this file
                     * validates or copies its argument.
                     */
                    public void setVippic(String vippic) {
                        this.vippic = vippic;
                    }
                }
            }
        }
    }
}
