/*
 * Shows a home-page coupon popup once its picture has loaded. setItemsBean stores the coupon, sets
 * delayShowing and loads the coupon's home image with Glide, as a GIF or a bitmap. When the image
 * is ready, the dialog shows only if delayShowing is still set and the main activity is on tab 0.
 * show() reports a display with NetworkConnectionController.coupon. The cancel button reports a
 * close and the picture opens GetYouhuiquanActivity, which gets the coupon and mHandler.
 * delayShowing is shared by the load callbacks, dismiss(), the dismiss listener and isShowing(),
 * so a dismissal during the download stops the later show.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanActionBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanNewListBean;
import com.google.gson.Gson;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;

/**
 * 首页优惠券弹窗
 */
public class MyYouhuiquanDialog extends Dialog implements View.OnClickListener {
    /**
     * Prefix for every log line from this class; the trailing space separates it from the message.
     */
    private static final String CLASS = MyYouhuiquanDialog.class.getSimpleName() + " ";

    private ImageView im_cancel;
    private TextView traderName;
    private ImageView iv_youhuiquan_picture;
    /**
     * Public, so callers can also assign it directly; every use below checks it for null first.
     */
    public YouhuiquanNewListBean.ContentBean.ResultBean itemsBean;
    private LinearLayout ll_first_ads_click_area;
    private LinearLayout ll_first_ads_click_area_real;
    private Activity activity;

    /**
     * 标记对话框是否准备展示了.主要针对，还没等图片下载完成，用户就点击了返回键，主动关闭了首页底部弹窗，但是图片下载完成后，依然会展示首页底部弹窗的问题
     */
    private boolean delayShowing;

    /**
     * Stays null when either of the first two constructors is used, and is passed on unchanged to
     * StockInitController and every coupon report.
     */
    private String userId;

    private Gson gson = new Gson();

    public MyYouhuiquanDialog(Context context, int themeResId) {
        super(context, themeResId);
        delayShowing = false;
        setContentView(R.layout.my_youhuiquan_dialog);
        // The context must be an Activity, or this cast throws ClassCastException; mHandler later
        // checks this activity before handling any message.
        activity = (Activity) context;
        im_cancel = (ImageView) findViewById(R.id.im_cancel);
        im_cancel.setOnClickListener(this);
        iv_youhuiquan_picture = (ImageView) findViewById(R.id.iv_youhuiquan_picture);
        iv_youhuiquan_picture.setOnClickListener(this);
        ll_first_ads_click_area = (LinearLayout) findViewById(R.id.ll_first_ads_click_area);
        ll_first_ads_click_area_real = (LinearLayout) findViewById(R.id.ll_first_ads_click_area_real);
        // Only the inner "real" area gets the click listener; ll_first_ads_click_area is used only
        // for the layout requests after showing.
        ll_first_ads_click_area_real.setOnClickListener(this);

        //点击屏幕不会消失
        setCanceledOnTouchOutside(false);

        // Clears delayShowing on every dismissal, as a second path beside the dismiss() override.
        setOnDismissListener(mOnDismissListener);
    }

    public MyYouhuiquanDialog(Context context) {
        this(context, R.style.from_center_dialog);
    }

    public MyYouhuiquanDialog(Context context, String userId) {
        this(context, R.style.from_center_dialog);
        this.userId = userId;
    }

    public void setTraderName(String name) {
        if (traderName != null) {
            traderName.setText(name);
        }
    }

    @Override
    public void show() {
        super.show();
        // Request code 95 sends the server reply to the case 95 branch of mHandler; the last
        // argument "2" marks a display, while the cancel path sends "1".
        StockInitController.setShowTimeFirstYouhuiquan(userId);

        //优惠券被展示
        if (itemsBean != null) {
            NetworkConnectionController.coupon(mHandler, 95, userId, itemsBean.getCid(), null, "1", "2");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the flag here means an image download still in flight will find delayShowing
        // false and skip show().
        delayShowing = false;
    }

    @Override
    public boolean isShowing() {
        // While an image load is pending, callers that ask isShowing() already see the dialog as
        // on screen.
        return super.isShowing() || delayShowing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_cancel:
                // The close is only recorded and reported when a coupon is set, so a cancel before
                // setItemsBean just dismisses.
                dismissDialog();
                if (itemsBean != null) {
                    StockInitController.setCloseFirstYouhuiquan(userId, itemsBean.getCid());
                    //优惠券被关闭
                    NetworkConnectionController.coupon(mHandler, 95, userId, itemsBean.getCid(), null, "1", "1");
                }
                break;
            case R.id.iv_youhuiquan_picture:
            case R.id.ll_first_ads_click_area_real:
                try {
                    dismissDialog();

                    Intent intent = new Intent(getContext(), GetYouhuiquanActivity.class);
                    intent.putExtra("FROM_page", 0);
                    // This static handler lets GetYouhuiquanActivity post back here: message 0
                    // acts as a cancel tap and message 1 shows the dialog again on tab 0.
                    GetYouhuiquanActivity.fromHandler = mHandler;
                    if (itemsBean != null) {
                        intent.putExtra("itemsBean", itemsBean);
                    }
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 标准dismiss对话框
     */
    private void dismissDialog() {
        try {
            // Any exception from dismiss() is printed instead of reaching the click handler.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public YouhuiquanNewListBean.ContentBean.ResultBean getItemsBean() {
        return itemsBean;
    }

    public void setItemsBean(YouhuiquanNewListBean.ContentBean.ResultBean itemsBean) {
        // A null coupon is ignored and keeps any earlier one; a coupon with an empty home URL is
        // stored but no image is loaded and the dialog is not shown.
        if (itemsBean == null) return;
        this.itemsBean = itemsBean;

        if (TextUtils.isEmpty(itemsBean.getHome())) return;

        // Set before the request starts, so a dismissal while it runs resets the flag and the
        // ready callback skips show().
        delayShowing = true;
        // The URL is treated as an animation if its path ends in ".gif" in any letter case. Every
        // other URL is decoded as a bitmap.
        String homePath = Uri.parse(itemsBean.getHome()).getPath();
        // For example, a URL with the path "/img/coupon.GIF" and the query "?v=2" has the path
        // "/img/coupon.GIF", so it takes the GIF branch; the query is not part of the path.
        if (homePath != null && homePath.toLowerCase().endsWith(".gif")) {
            GlideApp.with(getContext()).asGif().load(itemsBean.getHome()).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    Logx.e(CLASS + " 显示首页优惠券 加载图片失败");
                    // Without this reset, isShowing() would keep returning true for a dialog that
                    // can never appear.
                    delayShowing = false; //加载失败，取消延迟展示
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide go on to deliver the resource to the target
                    // below.
                    return false;
                }
            }).into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                    try {
                        // The image is applied and the dialog shown only if no dismissal cleared
                        // the flag and the main activity is on tab 0; otherwise the resource is
                        // dropped and the flag is left as it is.
                        if (delayShowing && MainActivity.getMainActivity() != null &&
                                MainActivity.getMainActivity().getCurrentTab() == 0) {
                            iv_youhuiquan_picture.setImageDrawable(resource);
                            show();
                            // Asks for a new layout pass of the close button and the click area
                            // after the picture and window have changed.
                            im_cancel.requestLayout();
                            ll_first_ads_click_area.requestLayout();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // No reset here; the listener's onLoadFailed has already cleared delayShowing.
                    super.onLoadFailed(errorDrawable);
                }
            });
        } else {
            // The bitmap branch follows the GIF branch step for step, but sets the image with
            // setImageBitmap.
            GlideApp.with(getContext()).asBitmap().load(itemsBean.getHome()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    Logx.e(CLASS + " 显示首页优惠券 加载图片失败");
                    delayShowing = false; //加载失败，取消延迟展示
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    try {
                        if (delayShowing && MainActivity.getMainActivity() != null &&
                                MainActivity.getMainActivity().getCurrentTab() == 0) {
                            iv_youhuiquan_picture.setImageBitmap(resource);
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

        // A separate request that loads the same URL straight into the ImageView, apart from the
        // delayed-show targets above.
        GlideApp.with(getContext()).load(itemsBean.getHome()).into(iv_youhuiquan_picture);
    }

    public boolean isDelayShowing() {
        return delayShowing;
    }

    public void setDelayShowing(boolean delayShowing) {
        // Lets callers arm or cancel the pending show themselves; dismiss() and the dismiss
        // listener also set it to false.
        this.delayShowing = delayShowing;
    }

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            delayShowing = false;
        }
    };

    /**
     * Bound to the main looper, so network replies and messages from GetYouhuiquanActivity touch
     * views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            try {
                if (activity == null || activity.isFinishing()) {
                    // Once the activity is finishing, every queued message is dropped and nothing
                    // is handled.
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 0:
                        // Runs the same path as tapping the cancel button, including the close
                        // report.
                        onClick(im_cancel);
                        break;

                    case 1:
                        if (MainActivity.getMainActivity() != null &&
                                MainActivity.getMainActivity().getCurrentTab() == 0) {
                            // This calls show() again, so the display is reported once more.
                            show();
                        }
                        break;

                    case 95://优惠券被展示和关闭
                        try {
                            // A null msg.obj throws here; that exception, like a JSON parse
                            // failure, is caught and printed.
                            String string = msg.obj.toString();
                            Logx.d(CLASS + "优惠券被展示和关闭:" + string);
                            YouhuiquanActionBean bean = gson.fromJson(string, YouhuiquanActionBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
