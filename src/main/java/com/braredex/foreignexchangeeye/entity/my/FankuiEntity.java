/*
 * Holds a response with a top-level Success flag and Data, whose result lists entries of title and
 * content text.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;
import java.util.List;

public class FankuiEntity implements Serializable {
    private DataBean Data;
    /**
     * Defaults to false when absent, and is separate from anything inside Data.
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
        private List<ResultBean> result;

        /**
         * Returns the same list instance that was stored. It is null when no result was set, so
         * code iterating it needs a null check.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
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
