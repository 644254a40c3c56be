/*
 * Holds a parsed response whose ContentBean carries a succeed flag, a message and a list of
 * ResultBean entries, each with name, type and value strings, while the request id and timestamp
 * sit beside the content. Every member is a plain accessor, except that ResultBean exposes its
 * value through two getter and setter pairs that share one field.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.util.List;

public class TransationEntity {

    private ContentBean Content;
    private String RequestId;
    private String Timestamp;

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

    public static class ContentBean {

        private boolean succeed;
        private String message;
        /**
         * Stays null until setResult is called, because nothing here creates an empty list, so
         * callers that iterate it must handle null.
         */
        private List<ResultBean> result;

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

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String Name;
            private String Type;
            private String Value;

            public String getValue() {
                return Value;
            }

            public void setValue(String value) {
                Value = value;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            // Code is an alias of Value
            public String getCode() {
                return Value;
            }

            /**
             * Writes the same field as setValue, so whichever runs last decides what both getValue
             * and getCode return; setValue("A") followed by setCode("B") leaves both returning
             * "B".
             */
            public void setCode(String Code) {
                Value = Code;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }
    }
}
