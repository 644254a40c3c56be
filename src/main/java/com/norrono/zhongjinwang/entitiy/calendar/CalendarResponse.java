/*
 * Holds one calendar reply as a tree of plain serializable beans. The outer object keeps a request
 * id, a timestamp and a ContentBean. The ContentBean keeps an int res and a list of DataBean rows,
 * one per calendar entry. Every class here only stores and returns values; nothing validates,
 * parses or converts them, so times and figures stay in whatever string form they were set with.
 * The nested toString methods chain, so printing the outer object prints every row.
 */
package com.norrono.zhongjinwang.entitiy.calendar;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers the whole tree only because ContentBean and DataBean implement it too; a
 * field whose type does not implement it would make Java serialization of this object fail with
 * NotSerializableException.
 */
public class CalendarResponse implements Serializable {

    /**
     * Stays null until setContent is called, and toString then prints Content=null.
     */
    private ContentBean Content;
    private String RequestId;
    private String Timestamp;

    /**
     * String fields are wrapped in single quotes and numbers are not, so an unset RequestId prints
     * as RequestId='null'.
     */
    @Override
    public String toString() {
        return "CalendarResponse{" +
                "Content=" + Content +
                ", RequestId='" + RequestId + '\'' +
                ", Timestamp='" + Timestamp + '\'' +
                '}';
    }

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    public static class ContentBean implements Serializable {

        /**
         * Left at 0 when never set, so an unset res cannot be told apart from a real zero.
         */
        private int res;
        private java.util.List<DataBean> data;

        @Override
        public String toString() {
            // The list is printed through List.toString, which gives null for a missing list and
            // [] for an empty one, then each element's own toString.
            return "ContentBean{" +
                    "res=" + res +
                    ", data=" + data +
                    '}';
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it also change
         * this bean; it is null until setData runs.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's list by reference, so later edits to that list show through getData.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One calendar row. Its ids are ints and everything else is a String, including the time
         * and the before, prediction, result and change figures, so any arithmetic or date
         * handling belongs to the caller.
         */
        public static class DataBean implements Serializable {

            /**
             * Like Country_ID and Keyword_ID, this int reads 0 when never set.
             */
            private int Finance_ID;
            private String Finance_Time;
            private int Country_ID;
            private String Country_Name;
            private String Country_Code;
            private String Finance_Title;
            private String Finance_Content;
            private int Keyword_ID;
            private String Finance_Importance;
            private String Finance_Before;
            private String Finance_Prediction;
            private String Finance_Result;
            private String Finance_Change;
            private String Currency_Name;
            private String FinanceUrl;

            /**
             * Prints all fifteen fields in declaration order. ContentBean's toString reaches this
             * once per row through the list's toString.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                        "Finance_ID=" + Finance_ID +
                        ", Finance_Time='" + Finance_Time + '\'' +
                        ", Country_ID=" + Country_ID +
                        ", Country_Name='" + Country_Name + '\'' +
                        ", Country_Code='" + Country_Code + '\'' +
                        ", Finance_Title='" + Finance_Title + '\'' +
                        ", Finance_Content='" + Finance_Content + '\'' +
                        ", Keyword_ID=" + Keyword_ID +
                        ", Finance_Importance='" + Finance_Importance + '\'' +
                        ", Finance_Before='" + Finance_Before + '\'' +
                        ", Finance_Prediction='" + Finance_Prediction + '\'' +
                        ", Finance_Result='" + Finance_Result + '\'' +
                        ", Finance_Change='" + Finance_Change + '\'' +
                        ", Currency_Name='" + Currency_Name + '\'' +
                        ", FinanceUrl='" + FinanceUrl + '\'' +
                        '}';
            }

            public int getFinance_ID() {
                return Finance_ID;
            }

            public void setFinance_ID(int Finance_ID) {
                this.Finance_ID = Finance_ID;
            }

            public String getFinance_Time() {
                return Finance_Time;
            }

            public void setFinance_Time(String Finance_Time) {
                this.Finance_Time = Finance_Time;
            }

            public int getCountry_ID() {
                return Country_ID;
            }

            public void setCountry_ID(int Country_ID) {
                this.Country_ID = Country_ID;
            }

            public String getCountry_Name() {
                return Country_Name;
            }

            public void setCountry_Name(String Country_Name) {
                this.Country_Name = Country_Name;
            }

            public String getCountry_Code() {
                return Country_Code;
            }

            public void setCountry_Code(String Country_Code) {
                this.Country_Code = Country_Code;
            }

            public String getFinance_Title() {
                return Finance_Title;
            }

            public void setFinance_Title(String Finance_Title) {
                this.Finance_Title = Finance_Title;
            }

            public String getFinance_Content() {
                return Finance_Content;
            }

            public void setFinance_Content(String Finance_Content) {
                this.Finance_Content = Finance_Content;
            }

            public int getKeyword_ID() {
                return Keyword_ID;
            }

            public void setKeyword_ID(int Keyword_ID) {
                this.Keyword_ID = Keyword_ID;
            }

            public String getFinance_Importance() {
                return Finance_Importance;
            }

            public void setFinance_Importance(String Finance_Importance) {
                this.Finance_Importance = Finance_Importance;
            }

            public String getFinance_Before() {
                return Finance_Before;
            }

            public void setFinance_Before(String Finance_Before) {
                this.Finance_Before = Finance_Before;
            }

            public String getFinance_Prediction() {
                return Finance_Prediction;
            }

            public void setFinance_Prediction(String Finance_Prediction) {
                this.Finance_Prediction = Finance_Prediction;
            }

            public String getFinance_Result() {
                return Finance_Result;
            }

            public void setFinance_Result(String Finance_Result) {
                this.Finance_Result = Finance_Result;
            }

            public String getFinance_Change() {
                return Finance_Change;
            }

            public void setFinance_Change(String Finance_Change) {
                this.Finance_Change = Finance_Change;
            }

            public String getCurrency_Name() {
                return Currency_Name;
            }

            public void setCurrency_Name(String Currency_Name) {
                this.Currency_Name = Currency_Name;
            }

            public String getFinanceUrl() {
                return FinanceUrl;
            }

            public void setFinanceUrl(String FinanceUrl) {
                this.FinanceUrl = FinanceUrl;
            }
        }
    }
}
