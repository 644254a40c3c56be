/*
 * Shows a modal popup with a single advertisement image taken from an AddVipFansBean and holds it
 * back until that image has loaded. setItemsBean reads the image URL from
 * getContent().getResult(), sets delayShowing, and starts a GIF or bitmap load. That load's target
 * calls show() only if delayShowing is still set and the main activity is on tab 0. The flag is
 * shared by isShowing, dismiss, the load callbacks and its accessors. The cancel icon and the
 * image's click area both dismiss the popup until setMenuConfirmListener replaces the click area's
 * listener.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.google.gson.Gson;
import com.libs.view.optional.model.AddVipFansBean;
import com.libs.view.optional.util.Logx;

public class ShareVIPConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Tag put in front of log messages; the trailing space separates it from the message text.
     */
    private static final String CLASS = ShareVIPConfirmDialog.class.getSimpleName() + " ";
    private ImageView exit;
    private TextView tv_trader_name, magazine_name;
    private boolean isLogin;
    private String userId;
    /**
     * True while the ad image is loading and, after a successful load, until dismiss; a failed
     * load, a result that arrives off tab 0, or a dismiss clears it.
     */
    private boolean delayShowing=false;
    private Gson gson = new Gson();
    private View ll_first_ads_click_area;
    private ImageView iv_first_ads_picture;
    private Activity activity;
    /**
     * Holds the last non-null bean passed to setItemsBean; a null argument leaves it unchanged.
     */
    public AddVipFansBean itemsBean ;

    public ShareVIPConfirmDialog(Context context ) {
        // Uses the R.style.dialog theme; the context must be an Activity because of the cast in
        // the next constructor.
        this(context, R.style.dialog);
    }

    public ShareVIPConfirmDialog(Context context, int theme) {
        super(context, theme);
        // The cast throws ClassCastException for a non-Activity context such as the application
        // context. Storing the Activity here lets mHandler work without a setActivity call.
        this.activity = (Activity) context;
        setContentView(R.layout.share_vip_dialog_confirm);
        exit = findViewById(R.id.im_cancel);
        tv_trader_name = findViewById(R.id.tv_trader_name);
        magazine_name = findViewById(R.id.magazine_name);
        ll_first_ads_click_area = findViewById(R.id.ll_first_ads_click_area);
        iv_first_ads_picture = findViewById(R.id.iv_first_ads_picture);
        if (exit != null) {
            exit.setOnClickListener(dismissClickListener);
        }
        // The image's click area dismisses by default, so tapping the ad closes the popup when no
        // confirm listener has been set.
        if (ll_first_ads_click_area != null) {
            ll_first_ads_click_area.setOnClickListener(dismissClickListener);
        }
        // Only outside touches are turned off here; the back key still cancels under Dialog's
        // defaults, and cancelling ends in dismiss(), which clears delayShowing.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the default dismiss on the click area; the new listener has to call dismiss()
     * itself if the popup should close after a tap.
     */
    public void setMenuConfirmListener(View.OnClickListener listener) {
        if (ll_first_ads_click_area != null) {
            ll_first_ads_click_area.setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs first and the flag is cleared after it, so an image that arrives
        // after a dismiss finds delayShowing false and does not reopen the popup.
        super.dismiss();
        delayShowing = false;
    }

    // Also reports showing while the image is still loading before the dialog appears.
    @Override
    public boolean isShowing() {
        return super.isShowing() || delayShowing;
    }

    public AddVipFansBean getItemsBean() {
        return itemsBean;
    }

    /**
     * Expects getContent() to be non-null; here getResult() is a single image URL string, not a
     * list.
     */
    public void setItemsBean( AddVipFansBean itemsBean) {
        if (itemsBean != null) {
            this.itemsBean = itemsBean;
            // A null or empty URL leaves delayShowing unchanged and calls no show(), so the popup
            // stays hidden unless the caller shows it.
            if (!TextUtils.isEmpty(itemsBean.getContent().getResult())) {
                // Set before the load starts so isShowing() reports true at once, before any
                // window exists.
                delayShowing = true;
                // A lowercased check of the URL path's extension picks the decoder. "AD.GIF" loads
                // as a GIF, and every other URL loads as a bitmap.
                String resultPath = Uri.parse(itemsBean.getContent().getResult()).getPath();
                // getPath() returns null for opaque URIs, which then take the bitmap branch; the
                // query is not part of the path, so "ad.gif?v=2" still loads as a GIF.
                if (resultPath != null && resultPath.toLowerCase().endsWith(".gif")) {
                    GlideApp.with(getContext())
                            .asGif().load(itemsBean.getContent().getResult())
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    Logx.e(CLASS + " 显示首页弹框广告 加载图片失败");
                                    // Clearing the flag makes isShowing() stop reporting true, and
                                    // returning false lets Glide go on to the target's
                                    // onLoadFailed.
                                    delayShowing = false;
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                                    try {
                                        // The popup opens only if the flag survived the wait and
                                        // the main activity exists and is on tab 0; an image that
                                        // arrives while tab 1 is current is dropped and the flag
                                        // is cleared.
                                        if (delayShowing && MainActivity.getMainActivity() != null && MainActivity.getMainActivity().getCurrentTab() == 0) {
                                            iv_first_ads_picture.setImageDrawable(resource);
                                            show();
                                        } else {
                                            delayShowing = false;
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                } else {
                    GlideApp.with(getContext())
                            .asBitmap().load(itemsBean.getContent().getResult())
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    Logx.e(CLASS + " 显示首页弹框广告 加载图片失败");
                                    // Same failure handling as the GIF branch: log, clear the
                                    // flag, and let Glide reach the target's onLoadFailed.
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
                                        if (delayShowing && MainActivity.getMainActivity() != null && MainActivity.getMainActivity().getCurrentTab() == 0) {
                                            iv_first_ads_picture.setImageBitmap(resource);
                                            show();
                                        } else {
                                            delayShowing = false;
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                }
                // A further request with Glide's default decoding loads the same URL straight into
                // iv_first_ads_picture; whether the popup opens is still decided by the
                // conditional targets above.
                GlideApp.with(getContext())
                        .load(itemsBean.getContent().getResult())
                        .into(iv_first_ads_picture);
            }
        }
    }

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

        }


    };
    /**
     * Shared by the cancel icon and, until replaced, the click area; exceptions from dismiss() are
     * caught and printed.
     */
    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                ShareVIPConfirmDialog.this.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public boolean isDelayShowing() {
        return delayShowing;
    }

    /**
     * Setting false during a load stops that load from opening the popup; setting true makes
     * isShowing() report true without a window.
     */
    public void setDelayShowing(boolean delayShowing) {
        this.delayShowing = delayShowing;
    }

    /**
     * Runs messages on the looper of the thread that built the dialog. Once the stored activity is
     * finishing, or after setActivity(null), it drops every queued message and callback instead of
     * handling them.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            try {
                if (activity == null || activity.isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (message.what) {
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };


    public Activity getActivity() {
        return activity;
    }

    /**
     * Replaces the Activity taken from the constructor; mHandler checks this one.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
