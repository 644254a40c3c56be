package com.vallatec.exposure.data;

/**
 * Answer of a circle post publish/save, in the gateway envelope: {"code","msg","Success","Data":{succeed,message}}.
 */
public class FirendBean {
    private DataBean Data;

    public boolean isSucceed() {
        return Data != null && Data.succeed;
    }

    public String getMessage() {
        return Data == null ? null : Data.message;
    }

    private static class DataBean {
        private boolean succeed;
        private String message;
    }
}
