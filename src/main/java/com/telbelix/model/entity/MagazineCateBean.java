/*
 * Holds the reply of ApiService.getMagaCate: a succeed/message envelope whose result lists
 * categories, each with a name, a type and an icon. Only getters exist, so the values come from
 * the JSON reply alone.
 */
package com.telbelix.model.entity;

import java.util.List;

/**
 * Magazine categories (Action GetTab).
 */
public class MagazineCateBean {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private boolean succeed;
        private String message;
        /**
         * Null, not an empty list, when result is missing, so check before iterating.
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
            private String name;
            private String type;
            private String ico;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getIco() {
                return ico;
            }
        }
    }
}
