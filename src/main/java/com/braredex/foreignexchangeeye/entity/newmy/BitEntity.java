/*
 * Wraps a title and a content string in two nested beans beneath an outer Success flag. Callers
 * reach the text through getData().getResult(), and each of those levels is null until set.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class BitEntity implements Serializable {
    private DataBean Data;
    /**
     * A primitive that defaults to false and is stored apart from Data. Nothing ties the two
     * together, so Data can be filled while Success stays false.
     */
    private boolean Success;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
