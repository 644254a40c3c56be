/*
 * Message dialog with a title, a text and one button that dismisses it by default. Calling
 * delayCount starts a countdown on a main-thread handler, which shows the remaining seconds on the
 * button and dismisses the dialog at zero. The countdown stops early once the owning activity is
 * finishing.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * 消息提示对话框
 */

public class MsgDialog extends Dialog {
    private static final int MSG_DISMISS = 17;
    private Context context;
    private TextView mTitle;
    private TextView mMessage;
    private Button exitOk;
    /**
     * Seconds left in the countdown; it starts at 3 and is only ever decremented.
     */
    private int delay_time = 3;
    private String textOk;

    public MsgDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        setContentView(R.layout.exit_dialog);

        mTitle = (TextView) findViewById(R.id.dialog_title);
        mMessage = (TextView) findViewById(R.id.message);
        exitOk = (Button) findViewById(R.id.btn_exit_ok);
        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);

    }

    public MsgDialog(Context context) {
        this(context, R.style.dialog);
    }
    private final OnDismissListener mOnDismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    };

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The context is treated as an Activity; once that activity is finishing, pending
                // ticks are dropped and the countdown stops.
                if (context == null || ((Activity) context).isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                if (msg.what == MSG_DISMISS) {
                    // Each tick removes one second. Starting from 3, the button shows (3), (2) and
                    // (1) a second apart, and the dialog closes on the third tick, about three
                    // seconds after delayCount.
                    delay_time--;
                    if (delay_time <= 0) {
                        dismiss();
                    } else {
                        delayCount();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }
    public void setMessage(String msg) {
        if (mMessage != null) {
            mMessage.setText(msg);
        }
    }

    public void setOkText(String ok) {
        if (exitOk != null) {
            this.textOk = ok;
            exitOk.setText(ok);
        }
    }
    /**
     * Replaces the default listener, so the button no longer dismisses the dialog unless the new
     * listener does it.
     */
    public void setOkListener(View.OnClickListener onclick) {
        if (exitOk != null) {
            exitOk.setOnClickListener(onclick);
        }
    }

    @Override
    public void show() {
        super.show();
    }
    /**
     * Shows textOk with the remaining seconds and schedules the next tick one second later; the
     * handler calls back into this method until the count reaches zero.
     */
    public void delayCount() {
        if (exitOk != null) {
            exitOk.setText(textOk  + "(" + delay_time + ")");
        }
        handler.sendEmptyMessageDelayed(MSG_DISMISS, 1000);
    }
}
