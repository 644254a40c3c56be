/*
 * Shows a full-width dialog pinned to the bottom of the window with three labelled buttons, and
 * maps the first two to codes passed to an optional callback after dismissing.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * Bottom sheet to pick where a picture comes from: 0 camera, 1 gallery. Cancel only dismisses.
 */
public class SelectImagDialog extends Dialog implements View.OnClickListener {

    public interface ICallBack {
        void callback(int type);
    }

    private final ICallBack callBack;

    public SelectImagDialog(Context context, ICallBack callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_imag);
        Window window = getWindow();
        // Bottom placement and full width need a window; without one the dialog keeps its default
        // layout.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.bt_take)).setText("拍照");
        ((TextView) findViewById(R.id.bt_bendi_pc)).setText("从相册选择");
        ((TextView) findViewById(R.id.bt_next_time)).setText("取消");
        findViewById(R.id.bt_take).setOnClickListener(this);
        findViewById(R.id.bt_bendi_pc).setOnClickListener(this);
        findViewById(R.id.bt_next_time).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the dialog closes even when no callback was given.
        dismiss();
        if (callBack == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_take:
                callBack.callback(0);
                break;
            case R.id.bt_bendi_pc:
                callBack.callback(1);
                break;
        }
    }
}
