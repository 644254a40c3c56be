/*
 * Holds one page of exposure posts inside a succeed/message envelope, where result nests the post
 * items and each item nests its author, broker, category and image entries. The getters only read
 * fields. The one exception is an item's applause count and applause flag, which have setters so a
 * held item can be changed in place. Unassigned fields keep Java defaults: booleans false, ints 0,
 * objects and lists null.
 */
package com.vallatec.exposure.data;

import java.util.List;

/**
 * A page of exposure posts (/Forum/topic/list…): result{items,total,refresh}.
 */
public class ExposureListBodyBean {
    private boolean succeed;
    private String message;
    /**
     * Stays null unless assigned, and so do the items list inside it, so callers must check both
     * before iterating posts.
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

    public static class ResultBean {
        /**
         * The total is kept apart from items, and nothing here ties it to items.size().
         */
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
         * One post. Several text fields come in pairs, such as translateTitle and originalTitle,
         * or tranlateContent and originalContent, and the caller picks which one of each pair to
         * show.
         */
        public static class ItemsBean {
            private String code;
            private int status;
            private String share;
            private boolean commentClosed;
            private String translateTitle;
            private String originalTitle;
            private String tranlateContent;
            private String originalContent;
            private String time;
            private String flag;
            private String countryName;
            private int viewCount;
            private int commentCount;
            /**
             * A flag separate from applaudCount: the count is stored whether or not this flag is
             * set.
             */
            private boolean applaudCountVisible;
            private int applaudCount;
            private boolean isApplaud;
            private UserBean user;
            private TraderBean trader;
            private List<CategoriesBean> categories;
            private List<ImagesBean> images;

            public String getCode() {
                return code;
            }

            public int getStatus() {
                return status;
            }

            public String getShare() {
                return share;
            }

            public boolean isCommentClosed() {
                return commentClosed;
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

            public String getTime() {
                return time;
            }

            public String getFlag() {
                return flag;
            }

            public String getCountryName() {
                return countryName;
            }

            public int getViewCount() {
                return viewCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public boolean isApplaudCountVisible() {
                return applaudCountVisible;
            }

            public int getApplaudCount() {
                return applaudCount;
            }

            /**
             * This setter and setApplaud are independent. Code that toggles applause must update
             * both so the flag and the count stay consistent, for example setting the flag to true
             * and raising a count of 4 to 5.
             */
            public void setApplaudCount(int applaudCount) {
                this.applaudCount = applaudCount;
            }

            public boolean isApplaud() {
                return isApplaud;
            }

            public void setApplaud(boolean isApplaud) {
                this.isApplaud = isApplaud;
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

            /**
             * The author of the post. isVip() and isIdentity() read booleans that stay false when
             * never assigned.
             */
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

                public boolean isVip() {
                    return isVip;
                }

                public boolean isIdentity() {
                    return isIdentity;
                }
            }

            /**
             * The picture field here is ico, read with getIco(), while UserBean uses icon and
             * getIcon().
             */
            public static class TraderBean {
                private String name;
                private String ico;

                public String getName() {
                    return name;
                }

                public String getIco() {
                    return ico;
                }
            }

            public static class CategoriesBean {
                private String name;
                private String color;

                public String getName() {
                    return name;
                }

                public String getColor() {
                    return color;
                }
            }

            /**
             * The only field read from each image entry is abbr.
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
