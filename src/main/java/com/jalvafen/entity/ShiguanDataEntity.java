package com.jalvafen.entity;

import java.util.List;

/**
 * Response wrapper with two success flags, Success here and IsSuccess inside Data. Both read false
 * when absent, and Data itself stays null until set.
 */
public class ShiguanDataEntity {

    private int code;
    private String msg;
    private DataBean Data;
    private boolean Success;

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

    public static class DataBean {

        /**
         * Total is stored apart from Result; nothing here keeps it equal to Result's size.
         */
        private int Total;
        private boolean IsSuccess;
        private String Message;
        private List<String> Result;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public boolean isIsSuccess() {
            return IsSuccess;
        }

        public void setIsSuccess(boolean IsSuccess) {
            this.IsSuccess = IsSuccess;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public List<String> getResult() {
            return Result;
        }

        public void setResult(List<String> Result) {
            this.Result = Result;
        }
    }
}
