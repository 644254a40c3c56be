/*
 * Holds one symbol's spread history from a reply: Content carries the symbol n and its point list
 * d. Each DBean keeps the reply's fields t and s alongside fields the chart reads.
 * DiffContainerWaihuiTianyan plots value, uses timeString for the axis labels and cursor, and
 * shows s in place of the formatted value when s is non-empty.
 */
package com.libs.view.optional.model;

import java.util.List;

/**
 * Spread history of one symbol (Action GetSpreads): {"Content":{"n","d":[{"t","s"}]}}.
 */
public class DiffDataBean {
    /**
     * Named to match the Content key of the reply.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private String n; //symbol
        private List<DBean> d;

        public String getN() {
            return n;
        }

        public List<DBean> getD() {
            return d;
        }

        public static class DBean {
            private long t; //epoch seconds
            private String s; //spread
            /**
             * time, timeString and value have no key in the reply shape; they must be set before
             * the list is passed to the chart.
             */
            private double time; //chart x value, filled in locally
            private String timeString;
            /**
             * The number the chart plots and scales its axis by; it is 0 until set.
             */
            private double value;
            private int type;

            public long getT() {
                return t;
            }

            public void setT(long t) {
                this.t = t;
            }

            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }

            public double getTime() {
                return time;
            }

            public void setTime(double time) {
                this.time = time;
            }

            public String getTimeString() {
                return timeString;
            }

            public void setTimeString(String timeString) {
                this.timeString = timeString;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
