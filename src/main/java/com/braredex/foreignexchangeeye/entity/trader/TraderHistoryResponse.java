/*
 * Holds two lists of date/value pairs, all and brokerHistoryData, inside Response, which sits two
 * static nesting levels down. The two outer classes declare no fields and only provide the
 * nesting.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.ArrayList;

public class TraderHistoryResponse implements Serializable {

    /**
     * No fields: a HistoryResponse instance holds no Response, so callers create
     * TraderHistoryResponse.HistoryResponse.Response directly.
     */
    public static class HistoryResponse implements Serializable {

        public static class Response implements Serializable {
            /**
             * Both lists start null and are set independently. Nothing makes their lengths or
             * dates line up, and date and value are both strings.
             */
            private ArrayList<HistoryData> all;
            private ArrayList<HistoryData> brokerHistoryData;

            public ArrayList<HistoryData> getAll() {
                return all;
            }

            public void setAll(ArrayList<HistoryData> all) {
                this.all = all;
            }

            public ArrayList<HistoryData> getBrokerHistoryData() {
                return brokerHistoryData;
            }

            public void setBrokerHistoryData(ArrayList<HistoryData> brokerHistoryData) {
                this.brokerHistoryData = brokerHistoryData;
            }

            public static class HistoryData implements Serializable {
                private String date;
                private String value;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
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
