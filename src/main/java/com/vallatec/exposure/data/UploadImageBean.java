package com.vallatec.exposure.data;

/**
 * Answer of the image upload (/Forum|IMHome/file/image): result.url is the stored picture.
 */
public class UploadImageBean {
    private boolean succeed;
    private String message;
    private ResultBean result;

    public boolean isSucceed() {
        return succeed;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
