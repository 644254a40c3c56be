package com.vallatec.exposure.data;

/**
 * Forum reply envelope: {"succeed","message","result"}; callers read only the outcome.
 */
public class BaseBean {
    private boolean succeed;
    private String message;

    public boolean isSucceed() {
        return succeed;
    }

    public String getMessage() {
        return message;
    }
}
