/*
 * Stand-in for the one-tap phone-number login SDK's PreLoginResultListener (gatewayauth):
 * outcome of warming up the login page for a carrier.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
