/*
 * Builds a fixed verification prompt from dialog_trader_baozhang, filling in its title, message
 * and two button texts in onCreate. Both buttons go through onClick, which closes the dialog and
 * then tells the callback which button was pressed. The verify button can be pressed only when the
 * given entity carries a result URL.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.agents.TraderDanBaoEntity;

/**
 * Asks for identity verification before joining a broker's guarantee (assistance) plan. The
 * verify button reports 0 to the callback, the cancel button 1; both dismiss.
 */
public class Trader_BaoZhangDialog extends Dialog implements View.OnClickListener {

    public interface ICallBack {
        void callback(int which);
    }

    private final TraderDanBaoEntity entity;
    private final ICallBack callBack;

    public Trader_BaoZhangDialog(Context context, TraderDanBaoEntity entity, ICallBack callBack) {
        super(context, R.style.dialog);
        this.entity = entity;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_trader_baozhang);
        ((TextView) findViewById(R.id.tv_title)).setText("实名认证");
        ((TextView) findViewById(R.id.tv_content)).setText("参加援助计划前需完成实名认证，认证通过后即可享受保障。");
        ((TextView) findViewById(R.id.tv_confirm)).setText("去认证");
        ((TextView) findViewById(R.id.tv_cancel)).setText("取消");
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // A null anywhere in the chain from entity through content and result to the URL,
        // including a null entity, leaves the verify button disabled.
        boolean hasUrl = entity != null && entity.getContent() != null && entity.getContent().getResult() != null
                && entity.getContent().getResult().getUrl() != null;
        findViewById(R.id.tv_confirm).setEnabled(hasUrl);
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the callback runs, so whatever the callback shows next does
        // not sit under this dialog.
        dismiss();
        if (callBack != null) {
            // Any view other than tv_confirm maps to 1, so only the verify button reports 0.
            callBack.callback(v.getId() == R.id.tv_confirm ? 0 : 1);
        }
    }
}
