/*
 * Carries one result under a Data wrapper: ResultBean holds an int type and a url string, and
 * reading them means going from the outer object to DataBean to ResultBean, with either inner
 * layer possibly null until set.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

public class AddTraderSketchStatisticsResponse implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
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
            /**
             * Zero until set; the class does not check type against url, so a url may be present
             * with any type value.
             */
            private int type;
            private String url;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
