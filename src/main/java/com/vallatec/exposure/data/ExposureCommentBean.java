/*
 * Gives the shape of one comment row on an exposure post: text and translation, time, flag,
 * offical, applaud state and count, author, and images. The outer class and ResultBean declare no
 * fields and only nest the types, so the row type is reached as
 * ExposureCommentBean.ResultBean.ItemsBean. No class here has a setter or constructor, so values
 * are only what deserialization filled.
 */
package com.vallatec.exposure.data;

import java.util.List;

/**
 * Comments on an exposure post; the adapter shows ResultBean.ItemsBean rows.
 */
public class ExposureCommentBean {

    /**
     * Declares no fields, so an instance of it holds no items; it serves only to enclose
     * ItemsBean.
     */
    public static class ResultBean {

        /**
         * Has no setters, unlike the comments of CommentDetailBean, so applaud state here can't be
         * changed after parsing. There is no id field either.
         */
        public static class ItemsBean {
            private String content;
            private String translateContent;
            private String time;
            private String flag;
            private boolean offical;
            private boolean isApplaud;
            private boolean applaudCountVisible;
            private int applaudCount;
            private int count;
            private UserBean user;
            private List<ImagesBean> images;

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

            public boolean isOffical() {
                return offical;
            }

            public boolean isIsApplaud() {
                return isApplaud;
            }

            public boolean isApplaudCountVisible() {
                return applaudCountVisible;
            }

            public int getApplaudCount() {
                return applaudCount;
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

            /**
             * Author of the row; isVip and isIdentity read false when missing from the data.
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
             * Carries only abbr. Unlike the image types of the other beans, it has no detail
             * field.
             */
            public static class ImagesBean {
                private String abbr;

                public String getAbbr() {
                    return abbr;
                }
            }
        }
    }
}
