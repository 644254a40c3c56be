package com.braredex.foreignexchangeeye.util_tool;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry point for Glide requests that hands out GlideRequests instead of plain RequestManagers.
 * Every RequestManager Glide builds is a GlideRequests, because GeneratedAppGlideModuleImpl
 * gives Glide a factory that builds them; the casts below rely on that.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * Requests tied to the application, or to the activity when the context is one.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Requests that pause and stop with the fragment.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Requests tied to the fragment or activity that holds the view.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
