/*
 * Holds the reply of ApiService.getFieldSurveyType: a status envelope whose result is a plain list
 * of code/name pairs. Every level is Serializable, so the whole reply or a single entry can go
 * through Java serialization.
 */
package com.telbelix.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Field survey tabs (code and name).
 */
public class FieldSurveyTypeResponse implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean implements Serializable {
        private boolean succeed;
        private String message;
        /**
         * A list directly, unlike the survey list reply whose result wraps items and a total; null
         * if the key is missing.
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

        public static class ResultBean implements Serializable {
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
