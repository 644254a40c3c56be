/*
 * Carries a yes-or-no answer about whether history data exists, nested three deep: an outer result
 * with a code, a message and a success flag, an ExistResponse with an error code and a request id,
 * and a TraderHistoryExist holding the flag. Unlike the other response beans in this package, it
 * does not implement Serializable, and each level is built only through its all-arguments
 * constructor. Reading the answer means calling getData().getData().isExistData(), where either
 * getData() may return null.
 */
package com.braredex.foreignexchangeeye.entity.trader;

public class TraderHistoryExistResponse {

    private int code;
    private String msg;
    private ExistResponse Data;
    private boolean Success;

    public TraderHistoryExistResponse(int code, String msg, ExistResponse data, boolean success) {
        this.code = code;
        this.msg = msg;
        // The field is Data and the parameter is data, so the unqualified assignment hits the
        // field; renaming the parameter to Data would make it assign to itself and leave the field
        // null.
        Data = data;
        Success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ExistResponse getData() {
        return Data;
    }

    public void setData(ExistResponse data) {
        Data = data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public static class ExistResponse {
        private int ErrorCode;
        private TraderHistoryExist Data;
        private String requestId;

        public ExistResponse(int errorCode, TraderHistoryExist data, String requestId) {
            ErrorCode = errorCode;
            Data = data;
            this.requestId = requestId;
        }

        public int getErrorCode() {
            return ErrorCode;
        }

        public void setErrorCode(int errorCode) {
            ErrorCode = errorCode;
        }

        public TraderHistoryExist getData() {
            return Data;
        }

        public void setData(TraderHistoryExist data) {
            Data = data;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public static class TraderHistoryExist {
            private boolean existData;

            public TraderHistoryExist(boolean existData) {
                this.existData = existData;
            }

            public boolean isExistData() {
                return existData;
            }

            public void setExistData(boolean existData) {
                this.existData = existData;
            }
        }
    }
}
