/*
 * Holds scores grouped by date. Content leads to result, whose data list has one DataBean per date
 * string. Each DataBean lists DetailsBean rows, each carrying a name, a score and scoresigns as
 * strings plus a show flag. Every level only stores and returns what was set, with no sorting or
 * parsing. List order is whatever the setter received, and a list that was never set stays null
 * rather than empty.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.List;

public class HistoryEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Groups rows under one date. The date is kept as a String, so the code reading it
             * must do any ordering or comparison of dates.
             */
            public static class DataBean implements Serializable {
                private String date;
                private List<DetailsBean> details;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public List<DetailsBean> getDetails() {
                    return details;
                }

                public void setDetails(List<DetailsBean> details) {
                    this.details = details;
                }

                public static class DetailsBean implements Serializable {
                    private String name;
                    /**
                     * score is a String, not a number, so any arithmetic needs an explicit parse
                     * by the caller.
                     */
                    private String score;
                    private String scoresigns;
                    /**
                     * show starts false on a new row because it is a primitive boolean. Unlike the
                     * string fields it can never be null, so a value that was never set and false
                     * look the same.
                     */
                    private boolean show;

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

                    public boolean isShow() {
                        return show;
                    }

                    public void setShow(boolean show) {
                        this.show = show;
                    }
                }
            }
        }
    }
}
