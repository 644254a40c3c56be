/*
 * Stand-in for Twitter Kit's TwitterAuthToken (OAuth token and secret of a session).
 */
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
