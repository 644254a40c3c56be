package com.braredex.foreignexchangeeye.util_tool;

import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose chained calls keep returning GlideOptions. GlideRequests stores every
 * default option set as one of these.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * The overrides only narrow the return type. The casts hold because the superclass returns
     * this object or a clone of it, and either keeps GlideOptions as its runtime class.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }
}
