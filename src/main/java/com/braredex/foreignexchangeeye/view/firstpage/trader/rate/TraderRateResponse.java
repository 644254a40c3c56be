/*
 * Holds a rate response as a tree of plain beans. Content wraps a success flag and one result. The
 * result holds a name, an overall score, scoresigns and a list of data items. Each item carries
 * its own image, name, score, an integer radarScore and a list of name/unit/value details. Every
 * class in the tree implements Serializable, so a whole response or any branch can be put into a
 * Bundle or Intent extra as long as its lists are serializable.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.rate;

import java.io.Serializable;
import java.util.List;

public class TraderRateResponse implements Serializable {
    /**
     * Null until set, so callers must check it before reaching into result.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    /**
     * Static nested classes, so each can be created without an outer instance.
     */
    public static class ContentBean implements Serializable {
        private ResultBean result;
        /**
         * Defaults to false when never set.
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
            private List<DataBean> data;
            private String name;
            /**
             * Scores are kept as strings here and in DataBean, so callers must parse them before
             * any arithmetic; only radarScore is numeric.
             */
            private String score;
            private String scoresigns;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getScoresigns() {
                return scoresigns;
            }

            public void setScoresigns(String scoresigns) {
                this.scoresigns = scoresigns;
            }

            public static class DataBean implements Serializable {
                /**
                 * Null, not empty, when never set.
                 */
                private List<DetailsBean> details;
                private String image;
                private String name;
                /**
                 * A primitive int, so it reads 0 rather than null when never set.
                 */
                private int radarScore;
                private String score;

                public List<DetailsBean> getDetails() {
                    return details;
                }

                public void setDetails(List<DetailsBean> details) {
                    this.details = details;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getRadarScore() {
                    return radarScore;
                }

                public void setRadarScore(int radarScore) {
                    this.radarScore = radarScore;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                /**
                 * One detail line, with its value and unit kept apart as separate strings.
                 */
                public static class DetailsBean implements Serializable {
                    private String name;
                    private String unit;
                    private String value;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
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
}
