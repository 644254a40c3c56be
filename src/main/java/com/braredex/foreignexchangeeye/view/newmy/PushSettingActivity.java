/*
 * Lets the user switch two push categories on and off and keeps JPush delivery in line with them.
 * initView restores each check box from the flag saved through AboutController. Each toggle writes
 * its own flag back and resumes or stops JPush as a whole. rl_exit closes the screen through
 * AppManager with a slide-out animation.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

/**
 * 描述:消息推送设置
 */

public class PushSettingActivity extends SwipeBackActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    /**
     * Each box mirrors one saved flag: cb_news the news flag and cb_monitor the monitor flag, both
     * read and written through AboutController.
     */
    private CheckBox cb_news;
    private CheckBox cb_monitor;

    /**
     * 退出
     */
    private RelativeLayout rl_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_push_setting);
        initView();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * 先要判断需不需要新闻推送
     */
    private void initView() {
        cb_news = findViewById(R.id.cb_news);
        cb_monitor = findViewById(R.id.cb_monitor);
        // Listeners are attached before the saved states are applied, so any setChecked call that
        // changes a box runs onCheckedChanged, which calls resumePush or stopPush and rewrites the
        // same flag.
        cb_news.setOnCheckedChangeListener(this);
        cb_monitor.setOnCheckedChangeListener(this);

        if (AboutController.getPushIconNews(this)) {
            cb_news.setChecked(true);
        } else {
            cb_news.setChecked(false);
        }

        if (AboutController.getPushIconMonitor(this)) {
            cb_monitor.setChecked(true);
        } else {
            cb_monitor.setChecked(false);
        }
        rl_exit = findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_monitor:
                // resumePush and stopPush act on all JPush delivery, not per box. Delivery stops
                // only when both boxes are unchecked, and checking either one resumes every push.
                if (isChecked) {
                    JPushInterface.resumePush(this);// 恢复
                    AboutController.setPushIconMonitor(getApplicationContext(), true);
                } else {
                    if (!cb_news.isChecked()) {
                        JPushInterface.stopPush(this);// 停止
                    }
                    AboutController.setPushIconMonitor(getApplicationContext(), false);
                }

                break;
            case R.id.cb_news:

                if (isChecked) {
                    JPushInterface.resumePush(this);// 恢复
                    AboutController.setPushIconNews(getApplicationContext(), true);

                } else {
                    // Example: unchecking news while monitor is still checked keeps JPush running
                    // and only saves news as false.
                    if (!cb_monitor.isChecked()) {
                        JPushInterface.stopPush(this);// 停止
                    }
                    AboutController.setPushIconNews(getApplicationContext(), false);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exit:
                // The activity is closed through AppManager instead of finish() here, and the
                // platform slide animations are applied to that exit transition.
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
        }
    }
}
