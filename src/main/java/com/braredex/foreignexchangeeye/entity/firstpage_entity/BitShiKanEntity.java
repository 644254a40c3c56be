/*
 * Wraps a result in two success flags, Success at the top and succeed inside DataBean, then nests
 * result, survey and a list of items, each with a cover, a title and an int level. The two flags
 * are set separately and nothing keeps them in agreement, so a reader has to choose which one to
 * check.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class BitShiKanEntity implements Serializable {
    private DataBean Data;
    /**
     * Success is a capitalized field with isSuccess as its accessor, so field-based and
     * accessor-based mappers see the names Success and success respectively.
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
             * ResultBean holds only the survey, so reaching an item takes
             * getData().getResult().getSurvey().getItems(), with a possible null at each call.
             */
            private SurveyBean survey;

            public SurveyBean getSurvey() {
                return survey;
            }

            public void setSurvey(SurveyBean survey) {
                this.survey = survey;
            }

            public static class SurveyBean implements Serializable {
                private List<ItemsBean> items;
                /**
                 * total is stored apart from items and is not derived from the list size; unset,
                 * it reads 0.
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

                public static class ItemsBean implements Serializable {
                    private String cover;
                    /**
                     * level is an int, so a missing value reads 0, and the setter enforces no
                     * range.
                     */
                    private int level;
                    private String title;

                    public String getCover() {
                        return cover;
                    }

                    public void setCover(String cover) {
                        this.cover = cover;
                    }

                    public int getLevel() {
                        return level;
                    }

                    public void setLevel(int level) {
                        this.level = level;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }
    }
}
