/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMCallManager: only the call settings the app
 * reads (no audio/video calls here).
 */
package com.hyphenate.chat;

public class EMCallManager {

    private final EMCallOptions callOptions = new EMCallOptions();

    EMCallManager() {
    }

    public EMCallOptions getCallOptions() {
        return callOptions;
    }
}
