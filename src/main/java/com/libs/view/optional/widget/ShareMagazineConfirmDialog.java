/*
 * Shows a modal popup built from the first entry of a GetAlertBean result list and holds it back
 * until its listing image has loaded. setItemsBean fills in the name, title and body text and
 * loads the icon. When a listing image URL is present, it sets delayShowing and starts a GIF or
 * bitmap load. That load's target calls show() only if delayShowing is still set and the main
 * activity is on tab 0. The flag is shared by isShowing, dismiss, the load callbacks and its own
 * accessors, so callers see the dialog as showing during the wait.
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
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;
import com.google.gson.Gson;
import com.libs.view.optional.model.GetAlertBean;
import com.libs.view.optional.util.Logx;

public class ShareMagazineConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Tag put in front of log messages; the trailing space separates it from the message text.
     */
    private static final String CLASS = ShareMagazineConfirmDialog.class.getSimpleName() + " ";
    private ImageView exit;
    private TextView tv_trader_name, magazine_name,tv_for_magazine,btn_confirm;
    private ImageView iv_book_logo,iv_trader_icon;
    private boolean isLogin;
    private String userId;
    /**
     * True from the start of a listing image load until the load fails, the image arrives while
     * the main activity is off tab 0, or the shown dialog is dismissed; while it is false a
     * pending load cannot open the dialog.
     */
    private boolean delayShowing=false;
    private Gson gson = new Gson();
    private Activity activity;
    private FirstPageSlideFragment fragment;
    /**
     * Holds the last non-null bean passed to setItemsBean; a null argument leaves it unchanged.
     */
    public GetAlertBean itemsBean ;

    public ShareMagazineConfirmDialog(Context context) {
        // Uses the R.style.dialog theme.
        this(context, R.style.dialog);
    }

    /**
     * Inflates the layout and looks up the views here, so setItemsBean and the setters work right
     * after construction. A layout missing an id leaves that field null; exit and btn_confirm are
     * checked before use, while the views used in setItemsBean are not.
     */
    public ShareMagazineConfirmDialog(Context context, int theme) {
        super(context, theme);

        setContentView(R.layout.share_magazine_dialog_confirm);
        exit = findViewById(R.id.im_cancel);
        tv_trader_name = findViewById(R.id.tv_trader_name);
        magazine_name = findViewById(R.id.magazine_name);
        iv_book_logo = findViewById(R.id.iv_book_logo);
        iv_trader_icon = findViewById(R.id.iv_trader_icon);
        tv_for_magazine = findViewById(R.id.tv_for_magazine);
        btn_confirm = findViewById(R.id.btn_confirm);
        if (exit != null) {
            exit.setOnClickListener(dismissClickListener);
        }
        // Only outside touches are turned off here; the back key still cancels under Dialog's
        // defaults, and cancelling ends in dismiss(), which clears delayShowing.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces any earlier listener on the confirm button; no dismiss is attached there by
     * default, so the listener must call dismiss() if the dialog should close.
     */
    public void setMenuConfirmListener(View.OnClickListener listener) {
        if (btn_confirm != null) {
            btn_confirm.setOnClickListener(listener);
        }
    }

    public void setMenuConfirmText(String confirmText) {
        if (btn_confirm != null) {
            btn_confirm.setText(confirmText);
        }
    }

    public void setFragment(FirstPageSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.im_cancel:
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs first and the flag is cleared after it, so an image that finishes
        // loading after a dismiss finds delayShowing false and does not reopen the dialog.
        super.dismiss();
        delayShowing = false;
    }

    // Also reports showing while the image is still loading before the dialog appears.
    @Override
    public boolean isShowing() {
        return super.isShowing() || delayShowing;
    }

    public  GetAlertBean getItemsBean() {
        return itemsBean;
    }

    /**
     * Expects getContent() and getResult() to be non-null and the result list to be non-empty,
     * since only entry 0 is read; otherwise a NullPointerException or IndexOutOfBoundsException
     * reaches the caller.
     */
    public void setItemsBean( GetAlertBean itemsBean) {
        if (itemsBean != null) {
            this.itemsBean = itemsBean;
            // The displayed name is what BasicUtils.createNameCE returns for the English short
            // name followed by the Chinese short name.
            tv_trader_name.setText(BasicUtils.createNameCE(itemsBean.getContent().getResult().get(0).getEnglishShortName(),itemsBean.getContent().getResult().get(0).getChineseShortName()));
            magazine_name.setText(itemsBean.getContent().getResult().get(0).getTitle());
            tv_for_magazine.setText(itemsBean.getContent().getResult().get(0).getContent());
            // A null or empty icon URL sets the default image directly; otherwise Glide shows that
            // same image while loading and again if the load fails.
            if(TextUtils.isEmpty(itemsBean.getContent().getResult().get(0).getIco())){
                iv_trader_icon.setImageResource(R.mipmap.kuaijia_moren);
            }else{
                GlideApp.with(getContext())
                        .load(itemsBean.getContent().getResult().get(0).getIco())
                        .placeholder(R.mipmap.kuaijia_moren)
                        .error(R.mipmap.kuaijia_moren)
                        .into(iv_trader_icon);
            }
            // Without a listing image URL, delayShowing keeps its old value and nothing here calls
            // show(), so the caller has to show the dialog itself.
            if (!TextUtils.isEmpty(itemsBean.getContent().getResult().get(0).getListImg())) {
                // Set before the load starts so isShowing() reports true at once, even though no
                // window is up yet.
                delayShowing = true;
                // The choice is a check of the lowercased URL path's extension. "A.GIF" selects the
                // GIF decoder, and every other URL loads as a bitmap.
                String listImgPath = Uri.parse(itemsBean.getContent().getResult().get(0).getListImg()).getPath();
                // getPath() returns null for opaque URIs, which then take the bitmap branch; the
                // query is not part of the path, so "a.gif?w=1" still loads as a GIF.
                if (listImgPath != null && listImgPath.toLowerCase().endsWith(".gif")) {
                    GlideApp.with(getContext())
                            .asGif().load(itemsBean.getContent().getResult().get(0).getListImg())
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    // Clearing the flag makes isShowing() stop reporting true, and
                                    // returning false lets Glide go on to the target's
                                    // onLoadFailed.
                                    Logx.e(CLASS + " 显示首页弹框广告 加载图片失败");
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
                                        // The dialog opens only if the flag survived the wait and
                                        // the main activity exists and is on tab 0; if the user
                                        // moved to tab 2 during the load, the image is dropped,
                                        // the flag is cleared and the dialog never appears.
                                        if (delayShowing && MainActivity.getMainActivity() != null && MainActivity.getMainActivity().getCurrentTab() == 0) {
                                            iv_book_logo.setImageDrawable(resource);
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
                            .asBitmap().load(itemsBean.getContent().getResult().get(0).getListImg())
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // Same failure handling as the GIF branch: log, clear the
                                    // flag, and let Glide reach the target's onLoadFailed.
                                    Logx.e(CLASS + " 显示首页弹框广告 加载图片失败");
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
                                            iv_book_logo.setImageBitmap(resource);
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
                // iv_book_logo; whether the dialog opens is still decided by the conditional
                // targets above.
                GlideApp.with(getContext())
                        .load(itemsBean.getContent().getResult().get(0).getListImg())
                        .into(iv_book_logo);
            }
        }
    }

    private final OnDismissListener mOnDismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

        }


    };
    /**
     * Attached to the cancel icon in the constructor; exceptions from dismiss() are caught and
     * printed instead of being thrown from the click.
     */
    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                ShareMagazineConfirmDialog.this.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public boolean isDelayShowing() {
        return delayShowing;
    }

    /**
     * Setting false while an image is loading stops that load from opening the dialog; setting
     * true makes isShowing() report true without any window.
     */
    public void setDelayShowing(boolean delayShowing) {
        this.delayShowing = delayShowing;
    }

    /**
     * Runs messages on the looper of the thread that built the dialog. If activity is null, which
     * it is until setActivity is called, or if the activity is finishing, the handler drops every
     * queued message and callback instead of handling them.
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
     * The handler processes messages only after this has been given a live Activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
