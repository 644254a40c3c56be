/*
 * Holds a ranked list of agent entries as a tree of serializable beans: the outer object wraps a
 * ContentBean, which carries a success flag and a list of ResultBean entries, and each entry may
 * carry its own list of BadgesBean. Every level only stores and returns values through plain
 * getters and setters, with no checks and no derived state, so whatever fills the tree decides
 * what the fields hold.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class GetAgentRankItems implements Serializable {
    /**
     * The field is spelled Content with a capital C while its accessors are getContent and
     * setContent, so code that reads fields by name sees Content but bean-property lookup sees
     * content; keep both spellings in step when renaming.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Stays null until setResult is called, and the getter hands back the stored list itself,
         * so callers that add or remove entries change this bean.
         */
        private List<ResultBean> result;
        /**
         * Defaults to false until setSucceed is called, so a ContentBean that was never filled
         * reads as unsuccessful.
         */
        private boolean succeed;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public static class ResultBean implements Serializable {
            private String agentCode;
            private String annotation;
            /**
             * Null until set; for the whole tree to serialize, every element in this list must
             * itself be Serializable, which BadgesBean is.
             */
            private List<BadgesBean> badges;
            private String chineseShortName;
            private String color;
            private List<String> labels;
            private String logo;
            private String slogan;

            public String getAgentCode() {
                return agentCode;
            }

            public void setAgentCode(String agentCode) {
                this.agentCode = agentCode;
            }

            public String getAnnotation() {
                return annotation;
            }

            public void setAnnotation(String annotation) {
                this.annotation = annotation;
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

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public List<String> getLabels() {
                return labels;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            /**
             * The field names keep their underscores (bd_color, bg_color, ft_color) and so do the
             * accessors, as in getBd_color; renaming a field without its accessors makes the field
             * name and the property name differ.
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
        }
    }
}
