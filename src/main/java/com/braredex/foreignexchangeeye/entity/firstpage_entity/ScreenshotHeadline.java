/*
 * Holds getData().getResult(), a DataResult with top, bottom and code strings. Both levels are
 * null until set, so the chain needs a null check at each step.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class ScreenshotHeadline implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        private DataResult result;

        public DataResult getResult() {
            return result;
        }

        public void setResult(DataResult result) {
            this.result = result;
        }
    }

    /**
     * Declared at the outer level rather than inside DataBean, so it is named
     * ScreenshotHeadline.DataResult and can be created without any DataBean.
     */
    public static class DataResult implements Serializable {
        private String bottom;
        private String code;
        private String top;

        public String getBottom() {
            return bottom;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }
    }
}
