/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMPushConfigs: offline-push settings
 * (no push service here: do-not-disturb is off).
 */
package com.hyphenate.chat;

public class EMPushConfigs {

    private final boolean noDisturbOn;
    private final int noDisturbStartHour;
    private final int noDisturbEndHour;

    EMPushConfigs(boolean noDisturbOn, int noDisturbStartHour, int noDisturbEndHour) {
        this.noDisturbOn = noDisturbOn;
        this.noDisturbStartHour = noDisturbStartHour;
        this.noDisturbEndHour = noDisturbEndHour;
    }

    public boolean isNoDisturbOn() {
        return noDisturbOn;
    }

    public int getNoDisturbStartHour() {
        return noDisturbStartHour;
    }

    public int getNoDisturbEndHour() {
        return noDisturbEndHour;
    }
}
