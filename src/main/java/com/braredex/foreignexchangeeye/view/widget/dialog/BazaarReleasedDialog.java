/*
 * Confirmation dialog that shows a message in the DIN-Medium asset font above submit and cancel
 * buttons whose labels can be overridden. The constructors store the message and an
 * OnCloseListener. The chained setPositiveButton and setNegativeButton calls must come before the
 * first show, because initView applies the labels once in onCreate. Cancel reports false to the
 * listener and then closes the dialog; submit reports true and leaves closing to the listener.
 */
package com.braredex.foreignexchangeeye.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

public class BazaarReleasedDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private String positiveName;
    private String negativeName;
    private String content;
    private OnCloseListener listener;
    private Typeface typefac;


    public BazaarReleasedDialog(Context context) {
        this(context, 0, "");
    }

    /**
     * Chains to the empty-content constructor and then replaces content and listener, so both end
     * up as passed.
     */
    public BazaarReleasedDialog(Context context, String content, OnCloseListener listener) {
        this(context, 0, "");
        this.content = content;
        this.listener = listener;
    }

    public BazaarReleasedDialog(Context context, int themeResId, String content) {
        this(context, themeResId, content, null);
    }

    public BazaarReleasedDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
        // The font is loaded here for each instance; the protected constructor skips this step and
        // leaves typefac null.
        typefac = Typeface.createFromAsset(context.getAssets(),"fonts/DIN-Medium.otf");

    }

    protected BazaarReleasedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public BazaarReleasedDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        // Returns this so the label setters can chain, e.g. new BazaarReleasedDialog(ctx, msg,
        // l).setPositiveButton("OK").setNegativeButton("Back").
        return this;
    }

    public BazaarReleasedDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bazaar_released);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.tv_content);
        contentTxt.setTypeface(typefac);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // A null or empty name keeps the label text that comes from the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // With no listener set, cancel still dismisses, while submit does nothing.
                if (listener != null) {
                    // The listener sees confirm=false before the dialog closes.
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
            case R.id.submit:
                if (listener != null) {
                    // Submit does not dismiss; the listener receives the Dialog and must close it
                    // itself if it wants it closed.
                    listener.onClick(this, true);
                }
                break;
        }
    }

    /**
     * One callback serves both buttons: confirm is true for submit and false for cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
