/*
 * Models a three-level response: Content holds succeed and one ResultBean, whose items list holds
 * organisation entries. Each entry combines strings, string lists, a numeric score and type, and
 * an ImagesBean with separate ICO and LOGO beans that each hold a url. A caller walks
 * getContent(), getResult(), getItems(), an index, and then optionally getImages().getICO() or
 * getLOGO(). Any reference along that path may be null until set, and every class is Serializable.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import java.io.Serializable;
import java.util.List;

public class Organization_ListEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;
        /**
         * This primitive defaults to false when the setter is never called.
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

        public static class ResultBean implements Serializable {
            /**
             * This list holds the entries. The getter returns it by reference, so mutating it
             * changes this object.
             */
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * Has no constructor logic; values arrive only through the setters or a field-level
             * mapper, and none is checked.
             */
            public static class ItemsBean implements Serializable {
                /**
                 * Declared as List<String>, so each site is held as a bare string.
                 */
                private List<String> agentSites;
                private String annotation;
                private String chineseShort;
                private String code;
                private String color;
                private ImagesBean images;
                /**
                 * Declared as List<String>, so labels are plain strings in list order.
                 */
                private List<String> labels;
                private String traderEnglishShort;
                /**
                 * This double defaults to 0.0 when unset, so a missing score and a real zero read
                 * the same.
                 */
                private double traderScore;
                /**
                 * This int defaults to 0 when unset.
                 */
                private int type;
                /**
                 * Kept as the raw string; no date parsing happens here.
                 */
                private String updatedAt;

                public List<String> getAgentSites() {
                    return agentSites;
                }

                public void setAgentSites(List<String> agentSites) {
                    this.agentSites = agentSites;
                }

                public String getAnnotation() {
                    return annotation;
                }

                public void setAnnotation(String annotation) {
                    this.annotation = annotation;
                }

                public String getChineseShort() {
                    return chineseShort;
                }

                public void setChineseShort(String chineseShort) {
                    this.chineseShort = chineseShort;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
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

                public String getTraderEnglishShort() {
                    return traderEnglishShort;
                }

                public void setTraderEnglishShort(String traderEnglishShort) {
                    this.traderEnglishShort = traderEnglishShort;
                }

                public double getTraderScore() {
                    return traderScore;
                }

                public void setTraderScore(double traderScore) {
                    this.traderScore = traderScore;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUpdatedAt() {
                    return updatedAt;
                }

                public void setUpdatedAt(String updatedAt) {
                    this.updatedAt = updatedAt;
                }

                public static class AgentSitesBean implements Serializable {
                }

                /**
                 * ICO and LOGO are separate nullable beans, so a caller must check each one before
                 * calling getUrl().
                 */
                public static class ImagesBean implements Serializable {
                    private ICOBean ICO;
                    private LOGOBean LOGO;

                    public ICOBean getICO() {
                        return ICO;
                    }

                    public void setICO(ICOBean ICO) {
                        this.ICO = ICO;
                    }

                    public LOGOBean getLOGO() {
                        return LOGO;
                    }

                    public void setLOGO(LOGOBean LOGO) {
                        this.LOGO = LOGO;
                    }

                    /**
                     * A single url string with no format check.
                     */
                    public static class ICOBean implements Serializable {
                        private String url;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    /**
                     * Has the same shape as ICOBean but is a distinct type, so the two cannot be
                     * assigned to each other.
                     */
                    public static class LOGOBean implements Serializable {
                        private String url;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }

                public static class LabelsBean implements Serializable {
                }
            }
        }
    }
}
