/*
 * Holds a fixed set of picker options, copied from a Builder whose setters can be chained and each
 * return the Builder. The Builder's defaults are single choice, up to 9 pictures, no crop, no
 * camera cell and an empty list of preselected paths, and the loader, callback and provider stay
 * null until they are set. GalleryPick keeps the built config, and the picker reads it through the
 * getters.
 */
package com.vallatec.exposure.gallerypick.config;

import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;
import com.vallatec.exposure.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one opening of the picture picker, made with its Builder.
 */
public class GalleryConfig {

    private final ImageLoader imageLoader;
    private final IHandlerCallBack iHandlerCallBack;
    private final String provider;
    private final List<String> pathList;
    private final boolean multiSelect;
    private final int maxSize;
    private final boolean crop;
    private final boolean showCamera;

    /**
     * Each field is copied here, and every setter replaces its field on the Builder, so setter
     * calls made after build leave an already built config unchanged.
     */
    private GalleryConfig(Builder builder) {
        this.imageLoader = builder.imageLoader;
        this.iHandlerCallBack = builder.iHandlerCallBack;
        this.provider = builder.provider;
        this.pathList = builder.pathList;
        this.multiSelect = builder.multiSelect;
        this.maxSize = builder.maxSize;
        this.crop = builder.crop;
        this.showCamera = builder.showCamera;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    /**
     * Authority of the FileProvider that hands the camera its output file.
     */
    public String getProvider() {
        return provider;
    }

    /**
     * Pictures already chosen; they start out selected.
     */
    public List<String> getPathList() {
        return pathList;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private IHandlerCallBack iHandlerCallBack;
        private String provider;
        /**
         * The list starts empty rather than null, and pathList never stores null, so getPathList
         * always returns a list.
         */
        private List<String> pathList = new ArrayList<>();
        private boolean multiSelect = false;
        /**
         * This default applies when only multiSelect(boolean) is called; for example,
         * multiSelect(true) then allows up to 9 pictures.
         */
        private int maxSize = 9;
        private boolean crop = false;
        private boolean showCamera = false;

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            // A null argument gives an empty list. Copying the list means that later changes to
            // the caller's list do not reach the config.
            this.pathList = new ArrayList<>();
            if (pathList != null) {
                this.pathList.addAll(pathList);
            }
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * Sets both values in one call; for example, multiSelect(true, 3) allows up to 3 pictures.
         */
        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        /**
         * The limit is set on its own and is not checked against multiSelect or any range;
         * SearchCameraActivity pairs multiSelect(false) with maxSize(1).
         */
        public Builder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder crop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            this.showCamera = isShowCamera;
            return this;
        }

        /**
         * The build does not check for missing values; GalleryPick.start checks the callback for
         * null before calling onStart.
         */
        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
