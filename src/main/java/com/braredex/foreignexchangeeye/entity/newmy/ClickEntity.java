/*
 * Holds one record in ResultBean, made of eight strings and two int codes, nested under DataBean
 * with a succeed flag and reached through getData().getResult(). Values pass through unchanged,
 * because no setter validates or converts them.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class ClickEntity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until setResult runs; check it before reading any field of the record.
         */
        private ResultBean result;
        private boolean succeed;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        /**
         * Static and Serializable, so instances can be built alone and written together with the
         * DataBean that holds them.
         */
        public static class ResultBean implements Serializable {
            private String code;
            private String content;
            /**
             * A primitive int, so an unset value reads 0 and cannot be told apart from an explicit
             * 0. The spelling fordwardType carries into getFordwardType and setFordwardType.
             */
            private int fordwardType;
            /**
             * Also a primitive int with no range check, so any int is stored and an unset value
             * reads 0.
             */
            private int openType;
            private String picture;
            /**
             * share and status are Strings, so they default to null and hold any text, not numbers
             * or booleans.
             */
            private String share;
            private String status;
            private String title;
            private String typeName;
            private String url;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getFordwardType() {
                return fordwardType;
            }

            public void setFordwardType(int fordwardType) {
                this.fordwardType = fordwardType;
            }

            public int getOpenType() {
                return openType;
            }

            public void setOpenType(int openType) {
                this.openType = openType;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getShare() {
                return share;
            }

            public void setShare(String share) {
                this.share = share;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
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
