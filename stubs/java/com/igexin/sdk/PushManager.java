/*
 * Stand-in for the Getui push SDK's PushManager (host service, not rebuilt).
 * No push server is reached: there is no client id, tags and badge are not stored, and
 * feedback is never sent.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** No registration with the push server, so no client id: null, as before registration. */
    public String getClientid(Context context) {
        return null;
    }

    /** Tags live on the push server, which is not there; returns 0, the SDK's "accepted" code. */
    public int setTag(Context context, Tag[] tags, String sn) {
        return 0;
    }

    public boolean setBadgeNum(Context context, int num) {
        return false;
    }

    /** Feedback goes to the push server, which is not there: not sent. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
