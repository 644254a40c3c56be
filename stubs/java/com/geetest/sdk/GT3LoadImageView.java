/*
 * Stand-in for the Geetest captcha SDK's GT3LoadImageView (the loading picture of the captcha
 * dialog): an ImageView with the icon and size the app sets.
 */
package com.geetest.sdk;

import android.content.Context;
import android.widget.ImageView;

public class GT3LoadImageView extends ImageView {

    private int loadViewWidth;
    private int loadViewHeight;

    public GT3LoadImageView(Context context) {
        super(context);
    }

    public void setIconRes(int resId) {
        setImageResource(resId);
    }

    public void setLoadViewWidth(int width) {
        this.loadViewWidth = width;
    }

    public void setLoadViewHeight(int height) {
        this.loadViewHeight = height;
    }
}
