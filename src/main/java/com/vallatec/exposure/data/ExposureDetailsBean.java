/*
 * Holds the parsed reply for one exposure post. Its result has code, status, original and
 * translated title and content, share and stamp strings, resolve and append switches, and applaud
 * and comment counts. It also holds the author, a trader block, categories, images, follow-up
 * entries and append user info. No class here has a setter or constructor, so every value is
 * exactly what deserialization filled. Anything missing reads as null, false or 0.
 */
package com.vallatec.exposure.data;

import java.util.List;

/**
 * One exposure post (/Forum/topic/detail).
 */
public class ExposureDetailsBean {
    /**
     * Defaults to false when the reply omits it, so a missing flag reads as failure.
     */
    private boolean succeed;
    private String message;
    /**
     * Null when the reply carries no result; check it before reading the post.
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
     * Every list and nested object below may be null when the reply leaves it out, so guard each
     * one before iterating.
     */
    public static class ResultBean {
        private String code;
        private int status;
        private String translateTitle;
        private String originalTitle;
        private String tranlateContent;
        private String originalContent;
        private String share;
        private String stamp;
        private String feedback;
        private String flag;
        private String time;
        private String countryName;
        private boolean chinese;
        private boolean resolvedVisible;
        /**
         * resolvedVisible, isResolved and resolvedByUser are independent booleans, and nothing
         * here keeps them consistent, so read each one you rely on.
         */
        private boolean isResolved;
        private boolean resolvedByUser;
        private boolean isAppendAreaVisible;
        private boolean isAppendNeedExtraInfo;
        private boolean appendEnabled;
        /**
         * The append switches are also independent: appendEnabled, isAddAppendClosed and the two
         * visibility and extra-info flags are not derived from one another.
         */
        private boolean isAddAppendClosed;
        /**
         * appendAuditStatus and closeAppendReason are stored as received; no values are checked or
         * mapped here.
         */
        private int appendAuditStatus;
        private String closeAppendReason;
        private boolean isApplaud;
        private boolean applaudCountVisible;
        /**
         * Unlike CommentDetailBean, the post's applaud flag and count have no setters, so a
         * changed applaud state can't be written back into this object.
         */
        private int applaudCount;
        private boolean commentCountVisible;
        /**
         * commentCount and its visibility flag are separate, and a hidden count still holds its
         * parsed number.
         */
        private int commentCount;
        private UserBean user;
        /**
         * Null when the reply has no trader block.
         */
        private TraderBean trader;
        private List<CategoriesBean> categories;
        private List<ImagesBean> images;
        /**
         * Has the same shape as ExposureContinueAskBean's result but is its own type with no
         * setters, so data from one can't be assigned to the other.
         */
        private AppendInfosBean appendInfos;
        /**
         * Null when the reply has no append user info.
         */
        private AppendUserInfoBean appendUserInfo;

        public String getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        public String getTranslateTitle() {
            return translateTitle;
        }

        public String getOriginalTitle() {
            return originalTitle;
        }

        public String getTranlateContent() {
            return tranlateContent;
        }

        public String getOriginalContent() {
            return originalContent;
        }

        public String getShare() {
            return share;
        }

        public String getStamp() {
            return stamp;
        }

        public String getFeedback() {
            return feedback;
        }

        public String getFlag() {
            return flag;
        }

        public String getTime() {
            return time;
        }

        public String getCountryName() {
            return countryName;
        }

        public boolean isChinese() {
            return chinese;
        }

        public boolean isResolvedVisible() {
            return resolvedVisible;
        }

        public boolean isIsResolved() {
            return isResolved;
        }

        public boolean isResolvedByUser() {
            return resolvedByUser;
        }

        public boolean isIsAppendAreaVisible() {
            return isAppendAreaVisible;
        }

        public boolean isIsAppendNeedExtraInfo() {
            return isAppendNeedExtraInfo;
        }

        public boolean isAppendEnabled() {
            return appendEnabled;
        }

        public boolean isIsAddAppendClosed() {
            return isAddAppendClosed;
        }

        public int getAppendAuditStatus() {
            return appendAuditStatus;
        }

        public String getCloseAppendReason() {
            return closeAppendReason;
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

        public boolean isCommentCountVisible() {
            return commentCountVisible;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public UserBean getUser() {
            return user;
        }

        public TraderBean getTrader() {
            return trader;
        }

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public AppendInfosBean getAppendInfos() {
            return appendInfos;
        }

        public AppendUserInfoBean getAppendUserInfo() {
            return appendUserInfo;
        }

        public static class UserBean {
            private String uid;
            private String name;
            private String phone;
            private String icon;
            private String roleName;
            private boolean isVip;
            private boolean isIdentity;

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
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

        public static class TraderBean {
            private String code;
            private String name;
            private String logo;
            /**
             * score is a double and defaults to 0.0 when missing, which can't be told apart from a
             * real zero.
             */
            private double score;
            private String annotation;
            private String color;
            /**
             * labels may be null rather than empty when the trader has none in the reply.
             */
            private List<String> labels;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public double getScore() {
                return score;
            }

            public String getAnnotation() {
                return annotation;
            }

            public String getColor() {
                return color;
            }

            public List<String> getLabels() {
                return labels;
            }
        }

        /**
         * Categories of this post carry a color, while ExposureCategoryBean carries an icon
         * instead; the two are separate types.
         */
        public static class CategoriesBean {
            private String cid;
            private String name;
            private String color;

            public String getCid() {
                return cid;
            }

            public String getName() {
                return name;
            }

            public String getColor() {
                return color;
            }
        }

        /**
         * Carries abbr and detail, like the image types of the comment detail, but as its own
         * type.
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
         * total and refresh are plain numbers copied from the reply and are not checked against
         * the size of items.
         */
        public static class AppendInfosBean {
            private int total;
            private int refresh;
            private List<ItemsBean> items;

            public int getTotal() {
                return total;
            }

            public int getRefresh() {
                return refresh;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * Same fields as ExposureContinueAskBean's follow-up item, but without textCollapse or
             * any setter.
             */
            public static class ItemsBean {
                private int type;
                private String avatar;
                private String tip;
                private String name;
                private String time;
                private String origin;
                private String translate;
                private String color;
                private List<ImagesBean> images;

                public int getType() {
                    return type;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getTip() {
                    return tip;
                }

                public String getName() {
                    return name;
                }

                public String getTime() {
                    return time;
                }

                public String getOrigin() {
                    return origin;
                }

                public String getTranslate() {
                    return translate;
                }

                public String getColor() {
                    return color;
                }

                public List<ImagesBean> getImages() {
                    return images;
                }

                /**
                 * Image of a follow-up entry; a separate type from the post's own ImagesBean.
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
            }
        }

        public static class AppendUserInfoBean {
            /**
             * A list of plain Object, so its elements are whatever the deserializer produced.
             * Check each element's type before casting.
             */
            private List<Object> infos;

            public List<Object> getInfos() {
                return infos;
            }
        }
    }
}
