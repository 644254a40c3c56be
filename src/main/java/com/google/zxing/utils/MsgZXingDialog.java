/*
 * A one-button message dialog. The constructor loads the layout and finds the title, message and
 * OK views. The chainable setters fill those views and return the same dialog, and show() then
 * displays it. The OK button closes the dialog until setOkListener swaps in another handler.
 */
package com.google.zxing.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

public class MsgZXingDialog extends Dialog {

    private TextView mTitle;
    private TextView mMessage;
    private TextView exitOk;

    public MsgZXingDialog(Context context) {
        this(context, R.style.zxing_dialog);
    }

    public MsgZXingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.zxing_exit_dialog);
        mTitle   = (TextView) findViewById(R.id.dialog_title);
        mMessage = (TextView) findViewById(R.id.message);

        exitOk   = (TextView) findViewById(R.id.btn_exit_ok);
        // Default OK handler only closes the dialog. setOkListener replaces it completely, so a
        // custom listener must call dismiss() itself.
        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Touching outside the window does not close the dialog, but the back key still can.
        setCanceledOnTouchOutside(false);
    }

    /**
     * If the layout lacks the view id, the view is null and the text is silently skipped.
     */
    public MsgZXingDialog setTitle(String message) {
        if (mTitle != null) {
            mTitle.setText(message);
        }

        return this;
    }

    public MsgZXingDialog setMessage(String message) {

        if (mMessage != null) {
            mMessage.setText(message);
        }

        return this;
    }

    public MsgZXingDialog setOkText(String text) {
        if (exitOk != null) {
            exitOk.setText(text);
        }

        return this;
    }

    public MsgZXingDialog setOkListener(View.OnClickListener onOk) {
        if (exitOk != null) {
            exitOk.setOnClickListener(onOk);
        }

        return this;
    }

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    };

    @Override
    public void show() {
        super.show();
    }

}
