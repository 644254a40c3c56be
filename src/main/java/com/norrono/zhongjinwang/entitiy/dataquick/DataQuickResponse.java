/*
 * Holds the parsed reply for the flash news feed: Content wraps a status flag, a message and the
 * item list. Every class here implements Serializable, so a whole reply or a single item can
 * travel as a Serializable extra. The fields are private with getters only, so their values come
 * only from deserialisation.
 */
package com.norrono.zhongjinwang.entitiy.dataquick;

import java.io.Serializable;
import java.util.List;

/**
 * Flash news (Action GetEconomicNews): result is the list of items.
 */
public class DataQuickResponse implements Serializable {
    /**
     * The capitalised name must match the JSON key exactly.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean implements Serializable {
        private boolean succeed;
        private String message;
        /**
         * Unlike the calendar reply, result here is the list itself, not an object that wraps it.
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
            private String newsId;
            private int newType; //1 news, 2 data
            private String newsTime; //seconds
            /**
             * newsTime and ctime use different units: compare them only after multiplying newsTime
             * by 1000, so "5" seconds lines up with "5000" milliseconds.
             */
            private String ctime; //milliseconds
            /**
             * The numeric fields read 0 when their key is absent, which is the same as a sent 0.
             */
            private int important;
            private String color;
            private String newsTitle;
            private String newsDescription;
            /**
             * These three values stay as text exactly as sent, so callers parse them when they
             * need numbers.
             */
            private String pre;
            private String actual;
            private String forecast;

            public String getNewsId() {
                return newsId;
            }

            public int getNewType() {
                return newType;
            }

            public String getNewsTime() {
                return newsTime;
            }

            public String getCtime() {
                return ctime;
            }

            public int getImportant() {
                return important;
            }

            public String getColor() {
                return color;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public String getNewsDescription() {
                return newsDescription;
            }

            public String getPre() {
                return pre;
            }

            public String getActual() {
                return actual;
            }

            public String getForecast() {
                return forecast;
            }
        }
    }
}
