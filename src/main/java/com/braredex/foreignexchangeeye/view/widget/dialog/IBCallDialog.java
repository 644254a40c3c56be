/*
 * A dialog that shows a phone number with two buttons. onCreate fills the layout and hooks both
 * buttons to onClick, which passes the answer on to the listener.
 */
package com.braredex.foreignexchangeeye.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * Asks whether to call an IB's phone number. "Call" reports confirm = true to the listener (which
 * dials and dismisses); "cancel" dismisses.
 */
public class IBCallDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * Set once at construction and shown as the content text.
     */
    private final String phone;
    private final OnCloseListener listener;

    public IBCallDialog(Context context, int theme, String phone, OnCloseListener listener) {
        super(context, theme);
        this.phone = phone;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ib_call);
        // A tap outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_content)).setText(phone);
        ((TextView) findViewById(R.id.tv_confirm)).setText("呼叫");
        ((TextView) findViewById(R.id.tv_cancel)).setText("取消");
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // On confirm the listener owns dismissal, because the dialog stays open after telling it;
        // without a listener the dialog simply closes.
        if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.onClick(this, true);
            } else {
                dismiss();
            }
        } else {
            // Cancel always closes the dialog, after the listener hears false.
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        }
    }
}
