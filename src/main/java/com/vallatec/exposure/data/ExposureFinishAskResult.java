package com.vallatec.exposure.data;

/**
 * Answer of closing the follow-up questions.
 */
public class ExposureFinishAskResult {
    private boolean succeed;
    private String message;

    public boolean isSucceed() {
        return succeed;
    }

    public String getMessage() {
        return message;
    }
}
