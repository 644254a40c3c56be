package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * Risk notice shown before a digital-asset platform is opened from the search. The caller sets
 * tv_confirm's listener after show(); the cancel button only dismisses.
 */
public class BitSearchDialog extends Dialog {

    /** Set in onCreate, so it exists once show() has run. */
    public TextView tv_confirm;

    public BitSearchDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bit_search);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText("该平台为数字货币交易平台，投资风险较高，请谨慎选择。");
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setText("继续查看");
        ((TextView) findViewById(R.id.tv_cancel)).setText("取消");
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
