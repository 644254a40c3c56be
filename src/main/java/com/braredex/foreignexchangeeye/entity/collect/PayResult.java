/*
 * Splits the raw map into two string fields that callers read through the getters. A key that is
 * absent leaves its field null, and keys other than these two are ignored.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map handed back by the payment SDK's pay call: "resultStatus" and "result".
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        // Map keys are unique, so each field is assigned at most once. For example,
        // {"resultStatus":"A","memo":"B"} gives resultStatus "A" and result null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
