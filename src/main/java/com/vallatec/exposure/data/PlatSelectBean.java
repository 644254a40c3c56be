/*
 * Holds a broker ranking. Unlike PlatSeachBean, result is directly a list of brokers with no total
 * or wrapper object, and each broker carries a code, names, a logo, a score, an annotation, a
 * colour and label groups.
 */
package com.vallatec.exposure.data;

import java.util.List;

/**
 * Broker ranking for the exposure form (/Forum/trader/ranking).
 */
public class PlatSelectBean {
    private boolean succeed;
    private String message;
    /**
     * Stays null when never assigned, so callers must check it before iterating.
     */
    private List<ResultBean> result;

    public boolean isSucceed() {
        return succeed;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String traderCode;
        private String shortName;
        private String localShortName;
        private String logo;
        /**
         * Text, not a number, so callers must parse it before sorting or comparing.
         */
        private String score;
        private String annotation;
        private String color;
        private boolean check;
        private List<LabelsBean> labels;

        public String getTraderCode() {
            return traderCode;
        }

        public String getShortName() {
            return shortName;
        }

        public String getLocalShortName() {
            return localShortName;
        }

        public String getLogo() {
            return logo;
        }

        public String getScore() {
            return score;
        }

        public String getAnnotation() {
            return annotation;
        }

        public String getColor() {
            return color;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        /**
         * Each label group holds a data list, and each entry in it holds one labelName.
         */
        public static class LabelsBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String labelName;

                public String getLabelName() {
                    return labelName;
                }
            }
        }
    }
}
