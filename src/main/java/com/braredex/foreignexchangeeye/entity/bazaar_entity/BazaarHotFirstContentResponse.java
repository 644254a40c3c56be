/*
 * Response wrapper for the first hot-list request of the bazaar home page: a ContentBean plus a
 * request id and timestamp, all Serializable. ContentBean carries a success flag, a message and a
 * result list. That list reuses the item type nested in BazaarFirstContentResponse, so hot items
 * and ordinary first-page items are handled as one type. Both classes only store values, and their
 * toString methods print every field.
 */
package com.braredex.foreignexchangeeye.entity.bazaar_entity;

import java.io.Serializable;
import java.util.List;

/**
 *外汇市集合--首页热门第一次json解析
 */

public class BazaarHotFirstContentResponse implements Serializable{

    private ContentBean Content;
    private String RequestId;
    private String Timestamp;

    @Override
    public String toString() {
        // The printed label reads BazaarFirstContentResponse, so log lines from this class carry
        // that name.
        return "BazaarFirstContentResponse{" +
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

    public static class ContentBean implements Serializable{

        private String message;
        private boolean succeed;
        /**
         * Elements are BazaarFirstContentResponse items, not a type of their own.
         */
        private List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> result;

        @Override
        public String toString() {
            return "ContentBean{" +
                    "result=" + result +
                    ", succeed=" + succeed +
                    ", message='" + message + '\'' +
                    '}';
        }

        public List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> getResult() {
            return result;
        }

        public void setResult(List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
