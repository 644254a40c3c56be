package com.jalvafen.entity;

import java.util.List;

/**
 * Same wrapper shape as ShiguanDataEntity. Success here and IsSuccess inside Data are separate
 * flags, both false when absent, and Data is null until set.
 */
public class ShiguangUrlEntity {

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
        private List<ResultBean> Result;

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

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        /**
         * One entry. Url, OriginalUrl and Language are held separately as text, each null when
         * absent, and nothing here ties one to another.
         */
        public static class ResultBean {

            private String Url;
            private String OriginalUrl;
            private String Language;

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getOriginalUrl() {
                return OriginalUrl;
            }

            public void setOriginalUrl(String OriginalUrl) {
                this.OriginalUrl = OriginalUrl;
            }

            public String getLanguage() {
                return Language;
            }

            public void setLanguage(String Language) {
                this.Language = Language;
            }
        }
    }
}
