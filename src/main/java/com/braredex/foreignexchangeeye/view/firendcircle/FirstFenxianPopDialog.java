/*
 * Shows a centred popup image that appears only after its picture finishes loading, and closes
 * from a cancel icon or a click area. setItemsBean marks the dialog as pending through
 * delayShowing, picks a GIF or bitmap Glide request from the URL path, and that request's target
 * calls show() once the resource arrives. delayShowing is shared by isShowing, the dismiss paths
 * and the load callbacks. Callers therefore see the dialog as showing from the moment a load
 * starts, and a dismiss or failed load before the resource arrives stops the later show.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.libs.view.optional.controller.ExRightController;

public class FirstFenxianPopDialog extends Dialog implements View.OnClickListener {
    private static final String CLASS = FirstFenxianPopDialog.class.getSimpleName() + " ";

    private ImageView im_cancel;//取消
    private ImageView iv_first_ads_picture;
    private LinearLayout ll_first_ads_click_area;
    private LinearLayout ll_first_ads_click_area_real;
    /**
     * True from the start of setItemsBean until the dialog is dismissed or the load fails, so
     * isShowing can report a dialog that is still waiting for its image.
     */
    private boolean delayShowing = false;

    public FirstFenxianPopDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.first_fenxian_pop_dialog);
        im_cancel = findViewById(R.id.im_cancel);
        im_cancel.setOnClickListener(this);
        iv_first_ads_picture = findViewById(R.id.iv_first_ads_picture);
        ll_first_ads_click_area = findViewById(R.id.ll_first_ads_click_area);
        ll_first_ads_click_area_real = findViewById(R.id.ll_first_ads_click_area_real);
        ll_first_ads_click_area_real.setOnClickListener(this);
        // Touches outside the window do not close the popup.
        setCanceledOnTouchOutside(false);
        // Clears delayShowing whenever the dialog is dismissed.
        setOnDismissListener(mOnDismissListener);
    }

    @Override
    public boolean isShowing() {
        // Also true while a load started by setItemsBean is pending, so a caller checking
        // isShowing sees the waiting popup as already open.
        return super.isShowing() || delayShowing;
    }

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            delayShowing = false;
        }
    };

    public FirstFenxianPopDialog(Context context) {
        // Uses the from_center_dialog style when no theme is given.
        this(context, R.style.from_center_dialog);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss() so that a load finishing later finds false and does not
        // show the dialog.
        delayShowing = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_cancel:
                dismissDialog();
                break;
            case R.id.ll_first_ads_click_area_real:
                try {
                    // When ExRightController.isDoubleClick() returns true, the click is dropped
                    // and the dialog stays open.
                    if (ExRightController.isDoubleClick()) {
                        return;
                    }
                    dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 关闭弹框
     */
    private void dismissDialog() {
        try {
            // Exceptions from dismiss are printed and swallowed, so they do not propagate out of
            // the click handler.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads url and shows the dialog only once the resource is ready. url must not be null. A url
     * whose path ends in ".gif" takes the animated path.
     */
    public void setItemsBean(String url) {
        // Set before any request starts, so isShowing is already true, and a dismiss during
        // loading can clear it to stop the later show.
        delayShowing = true;
        // Only the URL path is checked, so a query string does not hide the extension: for
        // img/banner.gif?v=2 the path is img/banner.gif and the GIF branch runs. A null path falls
        // through to the bitmap branch.
        String path = Uri.parse(url).getPath();
        if (path != null && path.endsWith(".gif")) {
            GlideApp.with(getContext())
                    .asGif()
                    .load(url)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // A failed load clears the pending flag so isShowing returns false;
                            // returning false lets Glide still pass the failure on to the target.
                            delayShowing = false;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false leaves delivery to the target below, which is where
                            // the dialog gets shown.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                            try {
                                // Shows only if nothing dismissed the dialog or failed the load in
                                // the meantime and MainActivity.getMainActivity() returns an
                                // activity; otherwise the resource is not used.
                                if (delayShowing && MainActivity.getMainActivity() != null) {
                                    iv_first_ads_picture.setImageDrawable(resource);
                                    show();
                                    // Layout is requested again after the image is set and the
                                    // window is shown.
                                    im_cancel.requestLayout();
                                    ll_first_ads_click_area.requestLayout();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        } else {
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            delayShowing = false;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                // Same gate as the GIF branch: a dismiss or failed load during
                                // loading leaves delayShowing false and skips show().
                                if (delayShowing && MainActivity.getMainActivity() != null) {
                                    iv_first_ads_picture.setImageBitmap(resource);
                                    show();
                                    im_cancel.requestLayout();
                                    ll_first_ads_click_area.requestLayout();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        }
        // This further request loads the same url straight into iv_first_ads_picture, outside the
        // delayShowing gate, so the view receives the image whether or not the gated target calls
        // show().
        GlideApp.with(getContext())
                .load(url)
                .into(iv_first_ads_picture);
    }
}
