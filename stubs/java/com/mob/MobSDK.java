/*
 * Stand-in for the MobTech SDK's MobSDK entry point (used before ShareSDK); only the privacy
 * consent call the app makes. Nothing is recorded or sent.
 */
package com.mob;

public class MobSDK {

    /** The real callback type is the SDK's OperationCallback; the app passes null. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
