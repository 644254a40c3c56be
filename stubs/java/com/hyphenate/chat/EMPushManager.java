/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMPushManager: offline-push settings. There is no
 * push service here: do-not-disturb off.
 */
package com.hyphenate.chat;

public class EMPushManager {

    EMPushManager() {
    }

    public EMPushConfigs getPushConfigs() {
        return new EMPushConfigs(false, 0, 0);
    }
}
