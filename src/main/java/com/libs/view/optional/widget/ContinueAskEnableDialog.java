/*
 * A dialog anchored to the bottom of the screen. It shows a line of text, three images that Glide
 * loads from URLs, and two animated images. The constructor inflates the layout, makes the close
 * icon and confirm button dismiss the dialog, and registers a dismiss listener that records an
 * analytics event. It then calls initView, which finds the content views and starts the
 * animations. setContent fills the text and images and relies on the views found by initView. show
 * checks the owning Activity and then sizes the window the same way as ContinueAskDisableDialog.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 讨论 可追问
 */
public class ContinueAskEnableDialog extends Dialog {
    private final String CLASS = ContinueAskEnableDialog.class.getSimpleName() + " ";
    private Context mContext;
    private Gson gson = new Gson();

    private String mDataString;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWebViewHeight = 330;
    /**
     * Message code for the handler; arg1 carries a height in dp.
     */
    private static final int MSG_ADJUST_HEIGHT = 17;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_ADJUST_HEIGHT:
                        try {
                            // Heights of zero or less are skipped. A positive dp value is
                            // converted to pixels and compared with the screen height read in the
                            // constructor.
                            int newHeight = msg.arg1;
                            if (newHeight > 0) {
                                newHeight = FunctionHelper.dp2pxInt(newHeight);
                                if (newHeight < mScreenHeight) {

                                }
                            }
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

    public ContinueAskEnableDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        this.setContentView(R.layout.exit_dialog_continue_ask_tips);
        dialog_title = findViewById(R.id.dialog_title);
        exit = findViewById(R.id.im_cancel);
        // The layout must contain im_cancel and btn_confirm, because their listeners are set
        // without null checks.
        exit.setOnClickListener(dismissClickListener);

        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(dismissClickListener);

        // Every dismissal goes through mOnDismissListener, whether it comes from a button, the
        // close icon or elsewhere, so each one records the analytics event.
        setOnDismissListener(mOnDismissListener);
        // Must come after setContentView, because initView looks up views in the inflated layout.
        initView();
    }

    public ContinueAskEnableDialog(Context context) {
        this(context, R.style.from_bottom_dialog);
    }

    private TextView dialog_title;
    private TextView tv_exposure_content;
    private View exit, btn_confirm;
    private ImageView iv_anim0, iv_anim1;
    private AnimationDrawable animDrawable0, animDrawable1;
    private ImageView iv_official;
    private ImageView webview_all_tips;
    private ImageView iv_user;

    private void initView() {
        this.tv_exposure_content = findViewById(R.id.tv_exposure_content);
        this.iv_official = findViewById(R.id.iv_official);
        this.webview_all_tips = findViewById(R.id.webview_all_tips);
        this.iv_user = findViewById(R.id.iv_user);

        this.iv_anim0 = findViewById(R.id.iv_anim0);
        this.iv_anim1 = findViewById(R.id.iv_anim1);

        // Both animation views load the same drawable through Glide, tied to the dialog's context.
        Glide.with(getContext()).load(R.drawable.exposure_send_animotion).into(iv_anim0);
        Glide.with(getContext()).load(R.drawable.exposure_send_animotion).into(iv_anim1);
    }

    /**
     * Needs initView to have run first; the constructors ensure this, since tv_exposure_content is
     * used without a null check.
     */
    public void setContent(String content, String officialProfile, String tipsUrl, String userUrl){
        this.tv_exposure_content.setText(content);

        // All three images share these options: app_logo is shown while loading and when a load
        // fails, and each image is center-cropped.
        RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.app_logo)
            .error(R.drawable.app_logo)
            .centerCrop();

        //  TIPS
        Glide.with(mContext).asBitmap().load(tipsUrl)
            .apply(options).into(webview_all_tips);
        //  官方头像
        Glide.with(mContext).asBitmap().load(officialProfile)
            .apply(options).into(iv_official);
        //  我的头像
        Glide.with(mContext).asBitmap().load(userUrl)
            .apply(options).into(iv_user);
    }

    /**
     * Runs after each dismissal and sends an event through MobclickAgent using the context given
     * to the constructor.
     */
    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            ContinueAskEnableDialog.this.dismiss();
            MobclickAgent.onEvent(mContext, "android_baoguang_20200016");
        }
    };
    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void setTitle(String text) {
        if (dialog_title != null) {
            dialog_title.setText(text);
        }
    }

    /**
     * Replaces only the confirm button's handler; the close icon still dismisses. The disable
     * dialog's setMenuListener, by contrast, replaces both.
     */
    public void setMenuListener(View.OnClickListener listener) {
        if (btn_confirm != null) {
            btn_confirm.setOnClickListener(listener);
        }
    }

    /**
     * Ignores officialName; calling it has no effect.
     */
    public void setNoticeContent(String officialName){

    }

    @Override
    public void show() {
        try {
            // Does not show when the context is null or its Activity is finishing. The cast needs
            // an Activity context, and exceptions are printed and swallowed.
            if (mContext == null || ((Activity) mContext).isFinishing()) {
                return;
            }
            super.show();
            // After super.show(), the window is set to BOTTOM gravity, full width and wrapped
            // height, and the decor padding is cleared.
            WindowManager.LayoutParams lp;
            lp = this.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            this.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the dialog is already showing, so the window setup in show is not repeated.
     */
    public void showBottom() {
        if (isShowing()){
            return;
        }

        show();
    }
}
