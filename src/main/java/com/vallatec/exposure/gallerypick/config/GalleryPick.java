package com.vallatec.exposure.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

import com.vallatec.exposure.gallerypick.activity.GalleryPickActivity;

/**
 * Opens the picture picker with the last config set; the picker reports to the config's
 * IHandlerCallBack.
 */
public class GalleryPick {

    private static final GalleryPick INSTANCE = new GalleryPick();

    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    /**
     * Shows the pictures on the device to choose from.
     */
    public void open(Activity activity) {
        open(activity, false);
    }

    /**
     * As open(activity); circle asks for a round crop, which is handed back as the centred square
     * that holds the circle.
     */
    public void open(Activity activity, boolean circle) {
        start(activity, false, circle);
    }

    /**
     * Takes one picture with the camera instead of choosing.
     */
    public void openCamera(Activity activity) {
        openCamera(activity, false);
    }

    public void openCamera(Activity activity, boolean circle) {
        start(activity, true, circle);
    }

    private void start(Activity activity, boolean camera, boolean circle) {
        if (galleryConfig == null || activity == null) {
            return;
        }
        if (galleryConfig.getIHandlerCallBack() != null) {
            galleryConfig.getIHandlerCallBack().onStart();
        }
        Intent intent = new Intent(activity, GalleryPickActivity.class);
        intent.putExtra(GalleryPickActivity.EXTRA_CAMERA, camera);
        intent.putExtra(GalleryPickActivity.EXTRA_CIRCLE, circle);
        activity.startActivity(intent);
    }
}
