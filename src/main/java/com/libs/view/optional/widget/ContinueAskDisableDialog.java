/*
 * A dialog anchored to the bottom of the screen, with a title, a close icon, a confirm button and
 * a go-to-list button. The constructor inflates the layout, and the close icon and confirm button
 * both dismiss the dialog by default. setMenuListener and setGotoListListener replace those
 * handlers. show checks that the owning Activity is still alive, then stretches the window to full
 * width at the bottom. A main-thread Handler takes a height in dp from msg.arg1.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;

/**
 * 讨论不可追问
 */
public class ContinueAskDisableDialog extends Dialog {
    private final String CLASS = ContinueAskDisableDialog.class.getSimpleName() + " ";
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
                            // Heights of zero or less are skipped. A positive dp value is turned
                            // into pixels by dp2pxInt and compared with the screen height read in
                            // the constructor.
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

    public ContinueAskDisableDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // The screen size is read once, when the dialog is built.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        this.setContentView(R.layout.exit_dialog_continue_ask_notice);
        dialog_title = findViewById(R.id.dialog_title);
        exit = findViewById(R.id.im_cancel);
        // The layout must contain im_cancel, btn_confirm and btn_goto_list, because each listener
        // is set without a null check.
        exit.setOnClickListener(dismissClickListener);

        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(dismissClickListener);

        btn_goto_list = findViewById(R.id.btn_goto_list);
        // The go-to-list button starts with a listener that does nothing, so tapping it neither
        // navigates nor dismisses until setGotoListListener replaces it.
        btn_goto_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public ContinueAskDisableDialog(Context context) {
        this(context, R.style.from_bottom_dialog);
    }

    private TextView dialog_title;
    private View exit, btn_confirm, btn_goto_list;

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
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
     * Replaces the dismiss handler on both the confirm button and the close icon. The new listener
     * must call dismiss itself if the dialog should close.
     */
    public void setMenuListener(View.OnClickListener listener) {
        if (btn_confirm != null) {
            btn_confirm.setOnClickListener(listener);
        }
        if(exit != null){
            exit.setOnClickListener(listener);
        }
    }

    public void setGotoListListener(View.OnClickListener listener) {
        if (btn_goto_list != null) {
            btn_goto_list.setOnClickListener(listener);
        }
    }

    /**
     * Ignores userName; calling it has no effect.
     */
    public void setNoticeContent(String userName){

    }

    @Override
    public void show() {
        try {
            // Does not show when the context is null or its Activity is finishing. The cast needs
            // an Activity context, and any exception here or below is printed and swallowed.
            if (mContext == null || ((Activity) mContext).isFinishing()) {
                return;
            }
            super.show();
            // Window attributes are changed after super.show(). The window is set to BOTTOM
            // gravity, MATCH_PARENT width and WRAP_CONTENT height, and the decor padding is
            // cleared so the content reaches the screen edges.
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
     * Does nothing if the dialog is already showing, so repeated calls do not repeat the window
     * setup in show.
     */
    public void showBottom() {
        if (isShowing()){
            return;
        }
        show();
    }
}
