/*
 * An envelope whose result is a plain int count that reads 0 whenever the field was never
 * assigned.
 */
package com.vallatec.exposure.data;

/**
 * Count of the user's one-to-one complaints.
 */
public class MyOneVOneCountBean {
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
