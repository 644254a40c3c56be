/*
 * Holds the parsed reply for one comment: the outcome flag and message, then a result with the
 * comment's text and translation, time, flag, applaud state, author, images, and a list of
 * replies. There is no constructor, and only the applaud flag and count on the comment and on each
 * reply have setters. Every other value is only what deserialization put there. Any field missing
 * from the reply keeps its Java default: null for strings, objects and lists, false for booleans,
 * and 0 for ints.
 */
package com.vallatec.exposure.data;

import java.util.List;

/**
 * One comment with its replies (/Forum/comment/detail).
 */
public class CommentDetailBean {
    /**
     * Defaults to false when the reply omits it, so a missing flag reads as failure.
     */
    private boolean succeed;
    private String message;
    /**
     * Null when the reply carries no result; check it before reading the comment.
     */
    private ResultBean result;

    public boolean isSucceed() {
        return succeed;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The comment itself. images and children may be null rather than empty when the reply leaves
     * them out.
     */
    public static class ResultBean {
        private String id;
        private String content;
        private String translateContent;
        private String time;
        private String flag;
        /**
         * isApplaud and applaudCount have setters, so the comment's applaud state can be changed
         * in place. applaudCountVisible has none and keeps its parsed value.
         */
        private boolean isApplaud;
        private boolean applaudCountVisible;
        private int applaudCount;
        private int count;
        private UserBean user;
        private List<ImagesBean> images;
        /**
         * Replies are ChildrenBean objects. Each repeats the comment's fields, adds replyUserName
         * and offical, and uses its own user and image types.
         */
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getTranslateContent() {
            return translateContent;
        }

        public String getTime() {
            return time;
        }

        public String getFlag() {
            return flag;
        }

        public boolean isIsApplaud() {
            return isApplaud;
        }

        public void setIsApplaud(boolean isApplaud) {
            this.isApplaud = isApplaud;
        }

        public boolean isApplaudCountVisible() {
            return applaudCountVisible;
        }

        public int getApplaudCount() {
            return applaudCount;
        }

        public void setApplaudCount(int applaudCount) {
            this.applaudCount = applaudCount;
        }

        public int getCount() {
            return count;
        }

        public UserBean getUser() {
            return user;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Author of the comment; booleans missing from the reply read false.
         */
        public static class UserBean {
            private String uid;
            private String phone;
            private String icon;
            private String roleName;
            private boolean isVip;
            private boolean isIdentity;

            public String getUid() {
                return uid;
            }

            public String getPhone() {
                return phone;
            }

            public String getIcon() {
                return icon;
            }

            public String getRoleName() {
                return roleName;
            }

            public boolean isIsVip() {
                return isVip;
            }

            public boolean isIsIdentity() {
                return isIdentity;
            }
        }

        /**
         * Carries abbr and detail. It is a different type from the reply's ImagesBeanX even though
         * the fields match.
         */
        public static class ImagesBean {
            private String abbr;
            private String detail;

            public String getAbbr() {
                return abbr;
            }

            public String getDetail() {
                return detail;
            }
        }

        /**
         * One reply. It has no list of further replies, so the nesting stops one level below the
         * comment.
         */
        public static class ChildrenBean {
            private String id;
            private String content;
            private String translateContent;
            private String replyUserName;
            private String time;
            private String flag;
            private boolean offical;
            private boolean isApplaud;
            private boolean applaudCountVisible;
            private int applaudCount;
            private int count;
            private UserBeanX user;
            private List<ImagesBeanX> images;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getTranslateContent() {
                return translateContent;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public String getTime() {
                return time;
            }

            public String getFlag() {
                return flag;
            }

            public boolean isOffical() {
                return offical;
            }

            public boolean isIsApplaud() {
                return isApplaud;
            }

            /**
             * Like the comment, a reply's applaud flag and count can be changed in place; its
             * other fields cannot.
             */
            public void setIsApplaud(boolean isApplaud) {
                this.isApplaud = isApplaud;
            }

            public boolean isApplaudCountVisible() {
                return applaudCountVisible;
            }

            public int getApplaudCount() {
                return applaudCount;
            }

            public void setApplaudCount(int applaudCount) {
                this.applaudCount = applaudCount;
            }

            public int getCount() {
                return count;
            }

            public UserBeanX getUser() {
                return user;
            }

            public List<ImagesBeanX> getImages() {
                return images;
            }

            /**
             * Same fields as the comment's UserBean but a distinct type, so neither can be
             * assigned to the other. Code that shows an author needs a path for each.
             */
            public static class UserBeanX {
                private String uid;
                private String phone;
                private String icon;
                private String roleName;
                private boolean isVip;
                private boolean isIdentity;

                public String getUid() {
                    return uid;
                }

                public String getPhone() {
                    return phone;
                }

                public String getIcon() {
                    return icon;
                }

                public String getRoleName() {
                    return roleName;
                }

                public boolean isIsVip() {
                    return isVip;
                }

                public boolean isIsIdentity() {
                    return isIdentity;
                }
            }

            /**
             * Same fields as the comment's ImagesBean but a separate type, so an image list from a
             * reply can't be passed where the comment's list is expected.
             */
            public static class ImagesBeanX {
                private String abbr;
                private String detail;

                public String getAbbr() {
                    return abbr;
                }

                public String getDetail() {
                    return detail;
                }
            }
        }
    }
}
