/*
 * Holds the parsed reply for one day's economic calendar and exposes it through getters only,
 * since no setters exist. The nesting Content, result, data follows the reply's JSON, and Gson
 * fills the private fields by name.
 */
package com.norrono.zhongjinwang.entitiy.calendar;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Economic calendar of one day (Action GetEconomicData): result.data is the list of events.
 */
public class CalendarListResponse {
    /**
     * The capitalised name must match the JSON key exactly, because no SerializedName maps it.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        /**
         * Any key missing from the reply leaves its field at the default, false or null, so
         * callers check succeed and nulls before reading result.
         */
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
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                /**
                 * The seconds value arrives as text; parse it and multiply by 1000 before using it
                 * as Java millisecond time.
                 */
                private String time; //seconds
                private String countryName;
                private String flag;
                private String event;
                /**
                 * import is a Java keyword and cannot be a field name, so the annotation maps the
                 * JSON key "import" onto importX.
                 */
                @SerializedName("import")
                private String importX;
                /**
                 * pre, forecast and actual are kept as the text sent, so empty or non-numeric
                 * values pass through unchanged.
                 */
                private String pre;
                private String forecast;
                private String actual;
                private String url;

                public String getTime() {
                    return time;
                }

                public String getCountryName() {
                    return countryName;
                }

                public String getFlag() {
                    return flag;
                }

                public String getEvent() {
                    return event;
                }

                public String getImportX() {
                    return importX;
                }

                public String getPre() {
                    return pre;
                }

                public String getForecast() {
                    return forecast;
                }

                public String getActual() {
                    return actual;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
