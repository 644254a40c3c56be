/*
 * Holds result data in nested Serializable beans. An outer Success flag wraps a DataBean, which
 * has its own succeed flag and a ResultBean listing items along with tips, a total count and a
 * total text. The item type is declared under DataBeanX, which has no fields of its own, so
 * ResultBean.items refers across to DataBeanX.ResultBean.ItemsBean. Each item carries names, a
 * code, images, a category, badges, agent labels, match terms, flags and a score, all stored and
 * returned unchanged.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class BitSearchEntity implements Serializable {
    private DataBean Data;
    /**
     * Success here and succeed inside DataBean are separate primitive booleans, both defaulting to
     * false. No code sets one from the other, so they can disagree.
     */
    private boolean Success;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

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

        public static class ResultBean implements Serializable {
            /**
             * Typed with the item class from DataBeanX because this ResultBean has no nested item
             * type. Moving or renaming DataBeanX.ResultBean.ItemsBean means changing this field
             * and both of its accessors.
             */
            private List<DataBeanX.ResultBean.ItemsBean> items;
            private String tips;
            /**
             * total is an int kept apart from the items list, and nothing keeps it equal to
             * items.size(). A list of 10 items may sit beside a total of 250, and total reads 0
             * when unset.
             */
            private int total;
            /**
             * Stored independently of total, so the number and its text can differ.
             */
            private String totalText;

            public List<DataBeanX.ResultBean.ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<DataBeanX.ResultBean.ItemsBean> items) {
                this.items = items;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getTotalText() {
                return totalText;
            }

            public void setTotalText(String totalText) {
                this.totalText = totalText;
            }
        }
    }

    /**
     * Declares no fields; its only members are nested types, so an instance carries no data.
     */
    public static class DataBeanX implements Serializable {

        /**
         * Also has no fields, unlike DataBean.ResultBean, which holds the items, tips and totals.
         * The two ResultBean classes share a simple name but are unrelated types.
         */
        public static class ResultBean implements Serializable {

            public static class ItemsBean implements Serializable {
                /**
                 * The getters for agentBadge, agentLabel and matchTerm return the stored list
                 * references, so changes through a returned list alter this item, and each list is
                 * null until set.
                 */
                private List<AgentBadgeBean> agentBadge;
                private List<String> agentLabel;
                private String annotation;
                private CategoryBean category;
                private String code;
                private String color;
                private String englishShortName;
                private String ico;
                /**
                 * isVr and is_history_code are primitive booleans that default to false. Their
                 * accessors are isIsVr/setIsVr and isIs_history_code/setIs_history_code, so code
                 * that looks them up by name must use those exact forms.
                 */
                private boolean isVr;
                private boolean is_history_code;
                /**
                 * Unlike agentLabel, which is a list of strings, labels is a single String, so
                 * splitting it into parts is left to the caller.
                 */
                private String labels;
                private String localShortName;
                private String logo;
                private List<MatchTermBean> matchTerm;
                /**
                 * offical and the officalColor, officalImage and officalTip strings are set
                 * independently; changing the flag fills or clears none of the strings.
                 */
                private boolean offical;
                private String officalColor;
                private String officalImage;
                private String officalTip;
                /**
                 * project and type are ints that default to 0, and score is a double that defaults
                 * to 0.0. None is range-checked, so an unset value reads as zero.
                 */
                private int project;
                private double score;
                private int type;

                public List<AgentBadgeBean> getAgentBadge() {
                    return agentBadge;
                }

                public void setAgentBadge(List<AgentBadgeBean> agentBadge) {
                    this.agentBadge = agentBadge;
                }

                public List<String> getAgentLabel() {
                    return agentLabel;
                }

                public void setAgentLabel(List<String> agentLabel) {
                    this.agentLabel = agentLabel;
                }

                public String getAnnotation() {
                    return annotation;
                }

                public void setAnnotation(String annotation) {
                    this.annotation = annotation;
                }

                public CategoryBean getCategory() {
                    return category;
                }

                public void setCategory(CategoryBean category) {
                    this.category = category;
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

                public String getEnglishShortName() {
                    return englishShortName;
                }

                public void setEnglishShortName(String englishShortName) {
                    this.englishShortName = englishShortName;
                }

                public String getIco() {
                    return ico;
                }

                public void setIco(String ico) {
                    this.ico = ico;
                }

                public boolean isIsVr() {
                    return isVr;
                }

                public void setIsVr(boolean isVr) {
                    this.isVr = isVr;
                }

                public boolean isIs_history_code() {
                    return is_history_code;
                }

                public void setIs_history_code(boolean is_history_code) {
                    this.is_history_code = is_history_code;
                }

                public String getLabels() {
                    return labels;
                }

                public void setLabels(String labels) {
                    this.labels = labels;
                }

                public String getLocalShortName() {
                    return localShortName;
                }

                public void setLocalShortName(String localShortName) {
                    this.localShortName = localShortName;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public List<MatchTermBean> getMatchTerm() {
                    return matchTerm;
                }

                public void setMatchTerm(List<MatchTermBean> matchTerm) {
                    this.matchTerm = matchTerm;
                }

                public boolean isOffical() {
                    return offical;
                }

                public void setOffical(boolean offical) {
                    this.offical = offical;
                }

                public String getOfficalColor() {
                    return officalColor;
                }

                public void setOfficalColor(String officalColor) {
                    this.officalColor = officalColor;
                }

                public String getOfficalImage() {
                    return officalImage;
                }

                public void setOfficalImage(String officalImage) {
                    this.officalImage = officalImage;
                }

                public String getOfficalTip() {
                    return officalTip;
                }

                public void setOfficalTip(String officalTip) {
                    this.officalTip = officalTip;
                }

                public int getProject() {
                    return project;
                }

                public void setProject(int project) {
                    this.project = project;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Holds background colour, font colour and name strings as given. Unlike the badge
                 * type in AoneAllSearchEntity, it has no border colour.
                 */
                public static class AgentBadgeBean implements Serializable {
                    private String backgroundColor;
                    private String fontColor;
                    private String name;

                    public String getBackgroundColor() {
                        return backgroundColor;
                    }

                    public void setBackgroundColor(String backgroundColor) {
                        this.backgroundColor = backgroundColor;
                    }

                    public String getFontColor() {
                        return fontColor;
                    }

                    public void setFontColor(String fontColor) {
                        this.fontColor = fontColor;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * getCategory returns null when no category was set, so a chain such as
                 * getCategory().getName() needs a null check first.
                 */
                public static class CategoryBean implements Serializable {
                    private String color;
                    private String name;

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * Pairs a free-text type string with a list of terms. The type is not checked
                 * against any fixed set, and terms is returned as the stored list.
                 */
                public static class MatchTermBean implements Serializable {
                    private List<String> terms;
                    private String type;

                    public List<String> getTerms() {
                        return terms;
                    }

                    public void setTerms(List<String> terms) {
                        this.terms = terms;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
