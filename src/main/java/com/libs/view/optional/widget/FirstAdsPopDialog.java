/*
 * Shows a home-page pop-up ad once its image has loaded, and reports when it is displayed and
 * clicked. setItemsBean stores the ad, raises delayShowing and starts a Glide load as a GIF or a
 * bitmap, chosen by the image path. The load callback shows the dialog only if delayShowing is
 * still set and the main activity is on tab 0. show does the display bookkeeping, the click area
 * routes by the ad's jump type, and the cancel icon dismisses. delayShowing is shared by the load
 * callbacks, dismiss, onDismiss and isShowing, so a pending load counts as showing.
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
import com.braredex.foreignexchangeeye.controller.fristpage.NewFirstPageController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanActionBean;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;
import com.google.gson.Gson;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页弹框广告
 */
public class FirstAdsPopDialog extends Dialog implements View.OnClickListener {
    /**
     * Prefix for log lines; the trailing space separates the class name from the message text.
     */
    private static final String CLASS = FirstAdsPopDialog.class.getSimpleName() + " ";

    private ImageView im_cancel, iv_first_ads_picture;
    private LinearLayout ll_first_ads_click_area, ll_first_ads_click_area_real;
    //是否用户像能够显示的
    private boolean delayShowing = false;
    private Activity activity;
    private String userId;
    /**
     * Ad bound by setItemsBean; show and the click handler read its code, jump type and URL.
     */
    public HomeAdsBean.ContentBean.ResultBean itemsBean;
    private boolean isLogin;
    private FirstPageSlideFragment firstPageSlideFragment;

    /**
     * Clears the pending flag whenever the dialog reports a dismissal, alongside the dismiss
     * override.
     */
    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            delayShowing = false;
        }
    };

    private Gson gson = new Gson();
    /**
     * Handles codes 1 and 95 plus the codes this dialog passes to the network helpers (83 and
     * 117), on the looper of the thread that built the dialog.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the host activity is null or finishing, every queued message is dropped so
                // none of them can show the dialog afterwards.
                if (activity == null || activity.isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }

                switch (msg.what) {
                    // Deferred show, using the same condition as the image callbacks: the main
                    // activity exists and its current tab is 0.
                    case 1:
                        if (MainActivity.getMainActivity() != null) {
                            if (MainActivity.getMainActivity().getCurrentTab() == 0) {
                                show();
                            }
                        }
                        break;
                    case 95:
                        try {
                            // A null msg.obj throws here; the inner try keeps that from reaching
                            // the outer handler, and the same holds in the cases below.
                            String info = msg.obj.toString();
                            Logx.d(CLASS + "优惠券被展示和关闭:" + info);
                            YouhuiquanActionBean youhuiquanActionBean = gson.fromJson(info, YouhuiquanActionBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // 83 is the code passed to Record_UserData in show and onClick; its payload is
                    // only logged.
                    case 83:
                        try {
                            String info = msg.obj.toString();
                            Logx.i("数据收集 数据点位:" + info);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // 117 is the code passed to AddTraderAdStatistics in onClick.
                    case 117:
                        //增加广告点击浏览记录
                        try {
                            String info = msg.obj.toString();
                            Logx.d("增加广告点击浏览记录 data=" + info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The context is cast straight to Activity, so any other Context throws ClassCastException
     * here. Touches outside the window do not close the ad.
     */
    public FirstAdsPopDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.first_ads_pop_dialog);
        activity = (Activity) context;
        im_cancel = (ImageView) findViewById(R.id.im_cancel);
        im_cancel.setOnClickListener(this);
        iv_first_ads_picture = (ImageView) findViewById(R.id.iv_first_ads_picture);
        ll_first_ads_click_area = (LinearLayout) findViewById(R.id.ll_first_ads_click_area);
        ll_first_ads_click_area_real = (LinearLayout) findViewById(R.id.ll_first_ads_click_area_real);
        ll_first_ads_click_area_real.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(mOnDismissListener);

    }

    /**
     * Uses the centred dialog style; userId stays null and isLogin false, and show passes those
     * values on unchanged.
     */
    public FirstAdsPopDialog(Context context) {
        this(context, R.style.from_center_dialog);

    }

    public FirstAdsPopDialog(Context context, String userId, boolean isLogin) {
        this(context, R.style.from_center_dialog);
        this.userId = userId;
        this.isLogin = isLogin;

    }

    /**
     * Shows the window first, then records the show time, the close state for this ad's code and a
     * view event. Record_UserData reads itemsBean.getCode(), so a null bean throws a
     * NullPointerException, which the try prints.
     */
    @Override
    public void show() {
        super.show();
        StockInitController.setShowTimeFirstAdsPopBean(userId, isLogin);
        MobclickAgent.onEvent(activity, "android_home_20200001");
        // The close state is stored at display time as well as when the cancel icon is pressed.
        StockInitController.setCloseFirstAdsPopBean(userId, StockInitController.getCode(itemsBean), isLogin);
        try {
            NetworkConnectionController.Record_UserData("1", itemsBean.getCode(), "12", mHandler, 83);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the flag here makes isShowing false even if a load was still outstanding.
        delayShowing = false;
    }

    @Override
    public boolean isShowing() {
        // Also true while a load started by setItemsBean is pending, so callers asking isShowing
        // see a queued ad as already on screen.
        return super.isShowing() || delayShowing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_first_ads_click_area_real:
                try {
                    // A repeated tap reported by isDoubleClick returns at once, before any jump or
                    // statistics call.
                    if (ExRightController.isDoubleClick())
                        return;
                    MobclickAgent.onEvent(activity, "android_home_20200004");
                    // Jump type 6 takes the special home-controller route and records no ad
                    // statistic. Every other type opens through BasicUtils.onClickAds and then
                    // reports.
                    if (itemsBean.getJump() == 6) {
                        NewFirstPageController.specialjump_CLOUD_OPEN(activity, firstPageSlideFragment);
                    } else {
                        BasicUtils.onClickAds(activity, itemsBean);
                        // Maps jump type to statistics arguments: 1 sends (code, 1), 0 sends
                        // (dash, 0), and 3, 4 and 5 send the code with 6, 5 and 4. Anything else
                        // sends (url, 2). For example, jump 4 becomes (code, "5").
                        if (itemsBean.getJump() == 1) {
                            NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10008", itemsBean.getCode(), "1");
                        } else if (itemsBean.getJump() == 0) {
                            NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10008", "-", "0");
                        } else if (itemsBean.getJump() == 3) {
                            NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10008", itemsBean.getCode(), "6");
                        } else if (itemsBean.getJump() == 4) {
                            NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10008", itemsBean.getCode(), "5");
                        } else if (itemsBean.getJump() == 5) {
                            NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10008", itemsBean.getCode(), "4");
                        } else {
                            NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10008", itemsBean.getUrl(), "2");
                        }
                    }
                    // Dismisses before the click is recorded, so a failure in Record_UserData
                    // cannot leave the ad open.
                    dismissDialog();
                    NetworkConnectionController.Record_UserData("1", itemsBean.getCode(), "13", mHandler, 83);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Cancel closes the ad and stores the close state for this user and login state again.
            case R.id.im_cancel:
                dismissDialog();
                StockInitController.setCloseFirstAdsPopBean(userId, StockInitController.getCode(itemsBean), isLogin);
                break;
        }
    }

    /**
     * Wraps dismiss so an exception from it is printed instead of propagating into the click
     * handler.
     */
    private void dismissDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomeAdsBean.ContentBean.ResultBean getItemsBean() {
        return itemsBean;
    }

    /**
     * A null bean is ignored and the previous one is kept. A bean with an empty image is stored,
     * but nothing loads and this call does not show the dialog.
     */
    public void setItemsBean(HomeAdsBean.ContentBean.ResultBean itemsBean) {
        if (itemsBean == null)
            return;
        this.itemsBean = itemsBean;

        if (TextUtils.isEmpty(itemsBean.getImage()))
            return;

        // Raised before the load starts so isShowing reports the ad during the download; a load
        // failure, dismiss or onDismiss lowers it again.
        delayShowing = true;
        //如果带了gif
        String imagePath = Uri.parse(itemsBean.getImage()).getPath();
        // Only the URI path is tested, in lower case, so a query string does not hide the
        // extension. A path ending in /ad.GIF with ?v=2 appended still takes the GIF branch.
        if (imagePath != null && imagePath.toLowerCase().endsWith(".gif")) {
            // The listener returns false so Glide still notifies the target after the failure has
            // cleared the pending flag.
            GlideApp.with(getContext()).asGif().load(itemsBean.getImage()).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    Logx.e(CLASS + " 显示首页弹框广告 加载图片失败");
                    delayShowing = false;
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                    try {
                        // Shows only if nothing dismissed the ad while it was loading and the main
                        // activity is on tab 0; otherwise the loaded image is not applied.
                        if (delayShowing) {
                            if (MainActivity.getMainActivity() != null) {
                                if (MainActivity.getMainActivity().getCurrentTab() == 0) {
                                    iv_first_ads_picture.setImageDrawable(resource);
                                    show();
                                    im_cancel.requestLayout();
                                    ll_first_ads_click_area.requestLayout();
                                }
                            }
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
            // Non-GIF images load as a bitmap, with the same failure handling and show conditions
            // as the GIF branch.
            GlideApp.with(getContext()).asBitmap().load(itemsBean.getImage()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    Logx.e(CLASS + " 显示首页弹框广告 加载图片失败");
                    delayShowing = false;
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
                        if (delayShowing) {
                            if (MainActivity.getMainActivity() != null) {
                                if (MainActivity.getMainActivity().getCurrentTab() == 0) {
                                    iv_first_ads_picture.setImageBitmap(resource);
                                    show();
                                    im_cancel.requestLayout();
                                    ll_first_ads_click_area.requestLayout();
                                }
                            }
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
        GlideApp.with(getContext()).load(itemsBean.getImage()).into(iv_first_ads_picture);
    }

    public boolean isDelayShowing() {
        return delayShowing;
    }

    /**
     * Setting the flag makes isShowing true without any load in progress; clearing it stops a
     * pending load callback from showing the dialog.
     */
    public void setDelayShowing(boolean delayShowing) {
        this.delayShowing = delayShowing;
    }

    /**
     * The fragment handed to the jump-type-6 route in onClick; it stays null unless set.
     */
    public void setFirstPageSlideFragment(FirstPageSlideFragment firstPageSlideFragment) {
        this.firstPageSlideFragment = firstPageSlideFragment;
    }
}
