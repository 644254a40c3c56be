package com.braredex.foreignexchangeeye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.view.newmy.XieyiDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher router: the consent dialog until it has been accepted once (BasicUtils.getTishi), then
 * the guide on a version's first start, otherwise MainActivity. It finishes itself either way.
 */
public class LauncherActivity extends Activity {

    private XieyiDialog xieyiDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BasicUtils.getTishi(this)) {
            goOn();
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        xieyiDialog = new XieyiDialog(this, R.style.song_option_dialog);
        xieyiDialog.setCancelable(false);
        xieyiDialog.setCanceledOnTouchOutside(false);
        xieyiDialog.show();
    }

    /**
     * XieyiDialog posts 6441 after storing the accept flag, 6448 on decline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent mZiLiaoEvent) {
        switch (mZiLiaoEvent.m_nType) {
            case 6441:
                goOn();
                break;
            case 6448:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A link in the dialog dismisses it before opening the agreement page, and the dismissed
        // dialog's views are unbound; coming back shows a new one while consent is still missing.
        if (xieyiDialog != null && !xieyiDialog.isShowing() && !isFinishing()
                && !BasicUtils.getTishi(this)) {
            xieyiDialog = new XieyiDialog(this, R.style.song_option_dialog);
            xieyiDialog.setCancelable(false);
            xieyiDialog.setCanceledOnTouchOutside(false);
            xieyiDialog.show();
        }
    }

    private void goOn() {
        String versionCode = AboutController.getAppVersionCode(this) + "";
        Intent intent;
        if (AboutController.getAppIsOneStart(this, versionCode)) {
            intent = new Intent(this, GuideActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        Intent from = getIntent();
        if (from != null && from.getExtras() != null) {
            intent.putExtras(from.getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (xieyiDialog != null && xieyiDialog.isShowing()) {
            xieyiDialog.dismiss();
        }
        super.onDestroy();
    }
}
