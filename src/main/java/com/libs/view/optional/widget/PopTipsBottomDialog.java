/*
 * Shows a tip dialog anchored to the bottom of the screen, with a message text and an OK button.
 * Callers fill both through setTips and setOk, and may replace the OK action with setOKListener.
 * By default the OK button uses this dialog's onClick, which dismisses on the tv_ok id. The cancel
 * view and outside touches also dismiss. show skips opening for a null or finishing Activity and
 * then sizes the window to full width and wrap-content height at the bottom.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Dip;

import java.util.regex.Pattern;

public class PopTipsBottomDialog extends Dialog implements View.OnClickListener {

    public static final String split = "\r\n";
    public static final Pattern p1 = Pattern.compile("\r\n");

    private String mDataString;

    private final String CLASS = PopTipsBottomDialog.class.getSimpleName() + " ";

    private Context mContext;
    private Gson gson = new Gson();

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    private View exit;
    private TextView tv_ok,tv_tips;

    private int mWebViewHeight = 330;

    private static final int MSG_ADJUST_HEIGHT = 17;

    /**
     * Runs on the main looper. For MSG_ADJUST_HEIGHT, only a positive arg1 is converted from dp.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_ADJUST_HEIGHT:{
                        int h = msg.arg1;
                        if (h > 0) {
                            FunctionHelper.dp2pxInt(h);
                        }
                    }break;
                    default:break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface arg0) {

        }
    };

    /**
     * Bound to the cancel view. Any exception from dismiss is printed instead of thrown into the
     * click handling.
     */
    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                PopTipsBottomDialog.this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public PopTipsBottomDialog(Context context){
        this(context,R.style.from_bottom_dialog);
    }

    /**
     * The context has to be an Activity for show to display anything. Screen metrics are taken
     * once.
     */
    public PopTipsBottomDialog(Context context, int themeResId) {

        super(context, themeResId);

        mContext = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mScreenWidth  = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;

        // setContentView has to come first, because every findViewById below reads from this
        // layout.
        setContentView(R.layout.exit_dialog_tips_bottom_layout);

        int dip25 = Dip.dip25;

        exit = findViewById(R.id.im_cancel);
        exit.setOnClickListener(dismissClickListener);
        setCanceledOnTouchOutside(true);

        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_tips = (TextView) findViewById(R.id.tv_tips);

        // tv_tips is also routed to onClick, but its id is not tv_ok, so the switch ignores it.
        tv_ok.setOnClickListener(this);
        tv_tips.setOnClickListener(this);

    }

    @Override
    public void show() {

        try {
            // Returns early for a null or finishing Activity. A failed Activity cast is caught,
            // and nothing is shown.
            if (mContext == null || ((Activity)mContext).isFinishing()) {
                return;
            }
            super.show();

            // Placement is applied after super.show, once the window exists: bottom gravity, full
            // width, wrapped height.
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Zero decor padding keeps the full-width panel flush with the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns without action if the dialog is already visible.
     */
    public void showBottom() {
        if (isShowing()) {
            return;
        }

        this.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.tv_ok:
                this.dismiss();
                break;
        }


    }

    /**
     * Replaces the default dismiss-on-OK behavior. The new listener must call dismiss itself if
     * the dialog should close.
     */
    public void setOKListener(View.OnClickListener listener){

        if (tv_ok != null) {
            tv_ok.setOnClickListener(listener);
        }

    }

    /**
     * Text can be set before or after show, because it updates the TextView directly.
     */
    public void setTips(String s){

        if (tv_tips != null) {
            tv_tips.setText(s);
        }

    }
    public void setOk(String s){

        if (tv_ok != null) {
            tv_ok.setText(s);
        }

    }



}
