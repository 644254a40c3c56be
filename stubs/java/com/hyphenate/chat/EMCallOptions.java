/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMCallOptions: audio/video call settings (kept only;
 * there are no calls here).
 */
package com.hyphenate.chat;

public class EMCallOptions {

    private boolean fixedVideoResolution;

    EMCallOptions() {
    }

    public void enableFixedVideoResolution(boolean enable) {
        this.fixedVideoResolution = enable;
    }

    public boolean isFixedVideoResolution() {
        return fixedVideoResolution;
    }
}
