/*
 * Stand-in for the Alipay SDK's PayTask (payment through the Alipay app; host service, not
 * rebuilt). Alipay is not available here, so nothing is paid: payV2 answers resultStatus
 * "6001" (the SDK's "user cancelled"), and no H5 payment URL is taken over.
 * Only a test's own call to payNextForTest() makes the next payV2 answer "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean nextPaid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = takeNextPaid();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "payment cancelled: Alipay is not available");
        return result;
    }

    /** Not an Alipay H5 payment here: the page loads as it is. */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }

    /** For tests only: the next payV2 reports the order as paid. */
    public static void payNextForTest() {
        nextPaid = true;
    }

    private static synchronized boolean takeNextPaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }
}
