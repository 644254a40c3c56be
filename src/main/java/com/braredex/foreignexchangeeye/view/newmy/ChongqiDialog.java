/*
 * A centred notice dialog 320 dp wide whose only control, tv_confirm, closes it. tv_confirm is
 * public but is assigned only in onCreate. A caller can therefore reach it, or replace its
 * listener, only after the dialog has been shown.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;

public class ChongqiDialog extends Dialog {
    /**
     * Null until onCreate runs on the first show.
     */
    public TextView tv_confirm;
    private Context context;

    public ChongqiDialog(@NonNull Context context, int i) {
        super(context, i);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongqi_dialog);
        tv_confirm=(TextView)findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(clickListener);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        context.getApplicationContext().getResources().getDisplayMetrics();
        // Only the width is fixed, converted with BasicUtils.dip2px. The height comes from the
        // layout and theme.
        params.width= BasicUtils.dip2px(MyApplication.getInstance(),320);
        window.setAttributes(params);
    }

    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // tv_confirm is the only view given this listener, so this is the only case that
                // runs.
                case R.id.tv_confirm:
                    dismiss();
                    break;
            }
        }
    };

    private WindowManager getWindowManager() {
        return null;
    }
}
