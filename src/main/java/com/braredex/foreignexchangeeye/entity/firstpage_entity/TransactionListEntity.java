/*
 * Holds a list of ResultBean rows reached as getContent().getResult(), where each row carries
 * names, country, flag, logo, color, slogan, annotation and codes plus two kinds of nested data:
 * LabelsBean groups of label names and ScoresBean name and value pairs. The overall score is a
 * single string, while the breakdown in scores is a list of string pairs; nothing here checks that
 * they agree or computes one from the other. Reference fields stay null until set, and the two
 * flags isAdv and isvr start false. The row layout overlaps with SiheyiListEntity.ResultBean, but
 * this class neither extends RegulatorItem nor carries a labelsMap.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class TransactionListEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Null until set rather than an empty list, so a caller showing rows has to treat null as
         * no rows.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String annotation;
            private String color;
            private String country;
            private String flag;
            private String fullName;
            /**
             * The field name begins with is, so the accessor pair is isIsAdv and setIsAdv and the
             * bean property keeps the name isAdv.
             */
            private boolean isAdv;
            /**
             * Named without the is prefix, so its getter is isIsvr and the bean property is isvr.
             */
            private boolean isvr;
            private List<LabelsBean> labels;
            private String localShortName;
            private String logo;
            /**
             * Held as text, unlike the double score in SiheyiListEntity, so numeric use needs
             * parsing by the caller; Double.parseDouble throws NumberFormatException on
             * non-numeric text and NullPointerException on null.
             */
            private String score;
            /**
             * Each ScoresBean pairs a name with a value, both strings; the list keeps whatever
             * order the setter received, since nothing here sorts it.
             */
            private List<ScoresBean> scores;
            private String shortName;
            private String slogan;
            private String traderCode;
            private String ultimate;

            public String getAnnotation() {
                return annotation;
            }

            public void setAnnotation(String annotation) {
                this.annotation = annotation;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public boolean isIsAdv() {
                return isAdv;
            }

            public void setIsAdv(boolean isAdv) {
                this.isAdv = isAdv;
            }

            public boolean isIsvr() {
                return isvr;
            }

            public void setIsvr(boolean isvr) {
                this.isvr = isvr;
            }

            public List<LabelsBean> getLabels() {
                return labels;
            }

            public void setLabels(List<LabelsBean> labels) {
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

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public List<ScoresBean> getScores() {
                return scores;
            }

            public void setScores(List<ScoresBean> scores) {
                this.scores = scores;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public String getTraderCode() {
                return traderCode;
            }

            public void setTraderCode(String traderCode) {
                this.traderCode = traderCode;
            }

            public String getUltimate() {
                return ultimate;
            }

            public void setUltimate(String ultimate) {
                this.ultimate = ultimate;
            }

            /**
             * Same two-level shape as the label groups in SiheyiListEntity: a label name is
             * reached as getLabels().get(i).getData().get(j).getLabelName(), and either list level
             * can be null.
             */
            public static class LabelsBean implements Serializable {
                private List<DataBean> data;

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                public static class DataBean implements Serializable {
                    private String labelName;

                    public String getLabelName() {
                        return labelName;
                    }

                    public void setLabelName(String labelName) {
                        this.labelName = labelName;
                    }
                }
            }

            /**
             * Both parts are plain strings, so a numeric value stays text until a caller parses
             * it.
             */
            public static class ScoresBean implements Serializable {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
