package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * Notice shown before a report request: the report goes to the account's e-mail. The caller sets
 * tv_confirm's listener after show(); the close button only dismisses.
 */
public class BaogaoDialog extends Dialog {

    /** Set in onCreate, so it exists once show() has run. */
    public TextView tv_confirm;

    public BaogaoDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_baogao);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText("报告将发送至您绑定的邮箱，请注意查收。");
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setText("确定");
        ((TextView) findViewById(R.id.tv_cancel)).setText("取消");
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
