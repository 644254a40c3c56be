/*
 * Holds follow-up entries of an exposure: the outcome, then a result with total, refresh and an
 * item list. Each item carries type, avatar, tip, name, time, origin and translated text, a color
 * and images. Every level has setters, so the whole structure can be built or edited in place
 * rather than only read after parsing. Items also carry textCollapse, which starts false on each
 * new item, so a fresh list begins with every text unfolded.
 */
package com.vallatec.exposure.data;

import java.util.List;

/**
 * Follow-up questions and answers of an exposure (/Forum/topic/appendInfo): result{items,total,refresh}.
 */
public class ExposureContinueAskBean {
    /**
     * Defaults to false when the reply omits it, so a missing flag reads as failure.
     */
    private boolean succeed;
    private String message;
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
     * Replaces the whole result; the previous item list is no longer reachable from this bean.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * total and refresh are plain numbers copied from the reply. Nothing here ties total to
         * items.size(), so the two can differ.
         */
        private int total;
        private int refresh;
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getRefresh() {
            return refresh;
        }

        public void setRefresh(int refresh) {
            this.refresh = refresh;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list show
         * through getItems.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            /**
             * type and color are kept exactly as received; no value is checked or limited here.
             */
            private int type;
            private String avatar;
            private String tip;
            private String name;
            private String time;
            private String origin;
            private String translate;
            private String color;
            private List<ImagesBean> images;
            private boolean textCollapse; //local only: whether the text is shown folded

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getTranslate() {
                return translate;
            }

            public void setTranslate(String translate) {
                this.translate = translate;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public boolean isTextCollapse() {
                return textCollapse;
            }

            /**
             * Writing this flag on an item changes that item only, because each item holds its own
             * flag.
             */
            public void setTextCollapse(boolean textCollapse) {
                this.textCollapse = textCollapse;
            }

            /**
             * Image of a follow-up item. Both fields have setters, so images can be built locally
             * as well as parsed.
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
        }
    }
}
