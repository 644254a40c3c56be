/*
 * Stand-in for Twitter Kit's Callback (outcome of a Twitter request).
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
