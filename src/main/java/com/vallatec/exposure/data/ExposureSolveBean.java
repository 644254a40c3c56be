package com.vallatec.exposure.data;

/**
 * Answer of marking an exposure solved: result is the stamp image.
 */
public class ExposureSolveBean {
    private boolean succeed;
    private String message;
    private String result;

    public boolean isSucceed() {
        return succeed;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
