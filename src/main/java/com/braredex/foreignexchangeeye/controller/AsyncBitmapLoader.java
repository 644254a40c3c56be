package com.braredex.foreignexchangeeye.controller;

import android.content.Context;

/**
 * Image loader of the currency and message lists; bound to the adapter's context.
 */
public class AsyncBitmapLoader {

    private final Context mContext;

    public AsyncBitmapLoader(Context context) {
        mContext = context;
    }
}
