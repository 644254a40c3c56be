/*
 * Holds the reply of ApiService.getFieldSurveyList in three nested levels: the Content envelope,
 * the succeed/message status, and a result holding one page of items plus a total. Only getters
 * exist, so a missing key leaves its field null, 0 or false. Callers walk
 * getContent().getResult().getItems() and should check each level for null.
 */
package com.telbelix.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of field surveys: result{items,total}.
 */
public class FieldSurveyRespone {
    /**
     * The capital C is part of the name this field is bound by, so renaming it loses the reply's
     * Content object.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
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

        public static class ResultBean {
            /**
             * Kept apart from items, so it need not equal items.size(); a page of 10 items can
             * come with a total of 45.
             */
            private int total;
            /**
             * Null, not empty, when the key is missing.
             */
            private List<ItemsBean> items;

            public int getTotal() {
                return total;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * Serializable on its own, unlike the beans around it, so a single item can be
             * serialized without the page it came from.
             */
            public static class ItemsBean implements Serializable {
                private String sid;
                private String code;
                private String title;
                private String summary;
                private String evaluate;
                private String country;
                private String city;
                private String company;
                private String date;
                private String flag;
                private String cover;
                private String ico;
                private String vr;
                /**
                 * The only numeric field of an item; a missing level reads as 0.
                 */
                private int level;

                public String getSid() {
                    return sid;
                }

                public String getCode() {
                    return code;
                }

                public String getTitle() {
                    return title;
                }

                public String getSummary() {
                    return summary;
                }

                public String getEvaluate() {
                    return evaluate;
                }

                public String getCountry() {
                    return country;
                }

                public String getCity() {
                    return city;
                }

                public String getCompany() {
                    return company;
                }

                public String getDate() {
                    return date;
                }

                public String getFlag() {
                    return flag;
                }

                public String getCover() {
                    return cover;
                }

                public String getIco() {
                    return ico;
                }

                public String getVr() {
                    return vr;
                }

                public int getLevel() {
                    return level;
                }
            }
        }
    }
}
