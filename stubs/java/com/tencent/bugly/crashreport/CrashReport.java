/*
 * Stand-in for the Bugly crash-reporting SDK's CrashReport (host service, not rebuilt).
 * No crash handler is installed and nothing is reported.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setAppReportDelay(long delayMillis) {
        }
    }
}
