package com.braredex.foreignexchangeeye.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * A message with a title and two buttons. The positive button reports confirm = true, the negative
 * one false, to the OnCloseListener, which decides whether to dismiss after confirm. type 1 shows the message as
 * a contact value of kind valueType (phone, WeChat, ...).
 */
public class PhoneDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final String content;
    private final OnCloseListener listener;
    private final int type;
    private final String valueType;
    private String title;
    private String positiveName;
    private String negativeName;

    public PhoneDialog(Context context, int theme, String content, OnCloseListener listener, int type, String valueType) {
        super(context, theme);
        this.content = content;
        this.listener = listener;
        this.type = type;
        this.valueType = valueType;
    }

    public PhoneDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PhoneDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public PhoneDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone);
        setCanceledOnTouchOutside(false);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        if (type == 1 && TextUtils.isEmpty(content)) {
            tv_content.setText(TextUtils.isEmpty(valueType) ? "暂无联系方式" : "暂无" + valueType);
        } else {
            tv_content.setText(content);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            tv_confirm.setText(positiveName);
        } else {
            // No positive action was given: only the negative button is shown.
            tv_confirm.setVisibility(View.GONE);
        }
        tv_cancel.setText(TextUtils.isEmpty(negativeName) ? "取消" : negativeName);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        boolean confirm = v.getId() == R.id.tv_confirm;
        listener.onClick(this, confirm);
        // A negative answer always closes the dialog, whatever the listener did.
        if (!confirm && isShowing()) {
            dismiss();
        }
    }
}
