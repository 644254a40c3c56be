/*
 * Stand-in for the one-tap phone-number login SDK's TokenResultListener (gatewayauth).
 * Both callbacks carry a TokenRet as JSON.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
