package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * Shown after a research report was paid: bt_call opens the report list, bt_cancel and the close
 * mark tv_cancel leave. All three listeners are set by the caller after show().
 */
public class YanjiuYuanDialog extends Dialog {

    /** Set in onCreate, so they exist once show() has run. */
    public TextView bt_call, bt_cancel, tv_cancel;

    public YanjiuYuanDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yanjiuyuan);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText("购买成功，报告已加入我的研究报告。");
        bt_call = (TextView) findViewById(R.id.bt_call);
        bt_cancel = (TextView) findViewById(R.id.bt_cancel);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        bt_call.setText("查看报告");
        bt_cancel.setText("返回");
        tv_cancel.setText("关闭");
    }
}
