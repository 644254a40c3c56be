/*
 * Models a list of entries with a count: the outer object holds a ContentBean with a succeed flag
 * and a ResultBean, which pairs an int total with a list of ItemsBean. Each item nests further
 * into badge entries and an ImagesBean that leads to one LOGO url, so a caller walks
 * getContent().getResult().getItems() and guards each step against null. Every class is a mutable
 * bean with no logic. None declares a serialVersionUID, so Java serialization derives one from
 * each class's structure, and adding or renaming a field makes older serialized instances
 * unreadable.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class DaiLiShangEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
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

        public static class ResultBean implements Serializable {
            private List<ItemsBean> items;
            /**
             * An unset total reads as 0, and nothing compares it with items, so a total of 42
             * beside a 10-element list is accepted as is.
             */
            private int total;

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
             * Each nested class implements Serializable because default serialization writes the
             * whole object graph; an item serializes only if the List objects stored in badges and
             * labels are serializable too.
             */
            public static class ItemsBean implements Serializable {
                private String agentCode;
                private List<BadgesBean> badges;
                private String chineseShortName;
                private ImagesBean images;
                private List<String> labels;

                public String getAgentCode() {
                    return agentCode;
                }

                public void setAgentCode(String agentCode) {
                    this.agentCode = agentCode;
                }

                public List<BadgesBean> getBadges() {
                    return badges;
                }

                public void setBadges(List<BadgesBean> badges) {
                    this.badges = badges;
                }

                public String getChineseShortName() {
                    return chineseShortName;
                }

                public void setChineseShortName(String chineseShortName) {
                    this.chineseShortName = chineseShortName;
                }

                public ImagesBean getImages() {
                    return images;
                }

                public void setImages(ImagesBean images) {
                    this.images = images;
                }

                public List<String> getLabels() {
                    return labels;
                }

                public void setLabels(List<String> labels) {
                    this.labels = labels;
                }

                /**
                 * Bean introspection takes property names from the accessors, so getBd_color gives
                 * the property bd_color, which matches the field name exactly.
                 */
                public static class BadgesBean implements Serializable {
                    private String bd_color;
                    private String bg_color;
                    private String ft_color;
                    private String name;

                    public String getBd_color() {
                        return bd_color;
                    }

                    public void setBd_color(String bd_color) {
                        this.bd_color = bd_color;
                    }

                    public String getBg_color() {
                        return bg_color;
                    }

                    public void setBg_color(String bg_color) {
                        this.bg_color = bg_color;
                    }

                    public String getFt_color() {
                        return ft_color;
                    }

                    public void setFt_color(String ft_color) {
                        this.ft_color = ft_color;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * getLOGO maps to the bean property LOGO, not logo, because
                 * java.beans.Introspector keeps a name unchanged when its first two letters are
                 * both upper case.
                 */
                public static class ImagesBean implements Serializable {
                    private LOGOBean LOGO;

                    public LOGOBean getLOGO() {
                        return LOGO;
                    }

                    public void setLOGO(LOGOBean LOGO) {
                        this.LOGO = LOGO;
                    }

                    public static class LOGOBean implements Serializable {
                        /**
                         * Stored as a plain string with no format check; whatever text is set
                         * comes back unchanged.
                         */
                        private String url;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }
        }
    }
}
