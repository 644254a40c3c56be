/*
 * Holds a list of report reasons, each a code paired with a display name. The list stays null when
 * never assigned, so callers should check it before iterating.
 */
package com.vallatec.exposure.data;

import java.util.List;

/**
 * Report reasons (/Forum/report/reasons).
 */
public class ReportBean {
    private boolean succeed;
    private String message;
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
