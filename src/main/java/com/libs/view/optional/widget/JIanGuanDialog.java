/*
 * A notice dialog docked to the bottom of the screen. The constructor inflates its content, and
 * the close and confirm views dismiss it through a shared listener. Callers can replace those
 * listeners with setMenuListener and setGotoListListener, and set the heading with setTitle.
 * show() refuses to display over a finishing Activity. After showing, it stretches the window to
 * full width at the bottom. showBottom adds a guard against showing twice.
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
import android.view.WindowManager;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;

public class JIanGuanDialog extends Dialog {
    private final String CLASS = JIanGuanDialog.class.getSimpleName() + " ";

    private View exit; //关闭
    private View btn_confirm;  //知道了
    private View btn_goto_list; //去交易列表
    private TextView dialog_title;

    private Gson gson = new Gson();

    private Context mContext;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWebViewHeight = 330; //webview高度

    private String mDataString;

    private static final int MSG_ADJUST_HEIGHT = 0x11;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            try {
                switch (msg.what) {
                    case MSG_ADJUST_HEIGHT:
                        int height = msg.arg1;
                        if (height > 0) {
                            FunctionHelper.dp2pxInt(height);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    public JIanGuanDialog(Context context) {
        // Uses a dialog theme from the app's resources by default.
        this(context, R.style.from_bottom_dialog);
    }

    public JIanGuanDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // The content view is set in the constructor, so the view lookups and setters below work
        // before the dialog is ever shown.
        setContentView(R.layout.jianguan_notice);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        exit = findViewById(R.id.im_cancel);
        exit.setOnClickListener(dismissClickListener);

        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(dismissClickListener);
        btn_goto_list = findViewById(R.id.btn_goto_list);
        // Clicking this view does nothing until setGotoListListener installs a caller's listener.
        btn_goto_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    public void setTitle(String title) {
        if (dialog_title != null) {
            dialog_title.setText(title);
        }
    }

    /**
     * Replaces the built-in dismissing listener on both the confirm and close views. The caller's
     * listener has to dismiss the dialog itself if that is still wanted.
     */
    public void setMenuListener(View.OnClickListener listener) {

        if (btn_confirm != null) {
            btn_confirm.setOnClickListener(listener);
        }

        if (exit != null) {
            exit.setOnClickListener(listener);
        }
    }

    public void setGotoListListener(View.OnClickListener listener) {
        if (btn_goto_list != null) {
            btn_goto_list.setOnClickListener(listener);
        }
    }

    private final DialogInterface.OnDismissListener mOnDismissListener = new
            DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            };

    public void setNoticeContent(String jianGuanData) {

    }


    @Override
    public void show() {
        try {
            // The cast requires an Activity context. Any exception thrown here, in super.show or
            // in the window setup is caught and printed, so show can return without displaying
            // anything.
            if (mContext == null || ((Activity) mContext).isFinishing()) {
                return;
            }
            super.show();

            // The window attributes are applied after super.show. They pin the dialog to the
            // bottom, make it full width with wrapped height, and clear the decor padding so the
            // content reaches the screen edges.
            WindowManager.LayoutParams params = this.getWindow()
                    .getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            this.getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the call when the dialog is already visible, so repeated triggers do not re-run show
     * and reapply the window setup.
     */
    public void showBottom() {
        if (isShowing()) {
            return;
        }
        show();
    }

    /**
     * Installed in the constructor on the close and confirm views. Exceptions from dismiss are
     * caught and printed, not propagated to the click handler.
     */
    private final View.OnClickListener dismissClickListener = new View
            .OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    };

}
