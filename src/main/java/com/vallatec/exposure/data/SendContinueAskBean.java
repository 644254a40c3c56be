package com.vallatec.exposure.data;

/**
 * Answer of sending a follow-up question.
 */
public class SendContinueAskBean {
    private boolean succeed;
    private String message;

    public boolean isSucceed() {
        return succeed;
    }

    public String getMessage() {
        return message;
    }
}
