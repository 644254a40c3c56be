package com.vallatec.exposure.data;

/**
 * Answer of a circle post publish/save.
 */
public class FirendBean {
    private boolean succeed;
    private String message;

    public boolean isSucceed() {
        return succeed;
    }

    public String getMessage() {
        return message;
    }
}
