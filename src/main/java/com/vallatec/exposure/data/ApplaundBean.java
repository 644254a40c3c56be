package com.vallatec.exposure.data;

/**
 * Answer of an applaud (like) toggle: result is the new applaud count.
 */
public class ApplaundBean {
    private boolean succeed;
    private String message;
    private int result;

    public boolean isSucceed() {
        return succeed;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
