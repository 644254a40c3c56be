/*
 * Registers itself with AppManager when created and removes itself on destroy, applies
 * DUtils.statusBarCompat and shows the choose_next_shenfen layout. getMyIntent, initView and
 * initData run in that order after setContentView, but they and onClick have empty bodies, so the
 * screen shows only its static layout and reacts to no clicks.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.view.View;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

public class PositionSearchActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * 初始化控件
     */
    private void initView() {}

    /**
     * 初始化数据
     */
    private void initData() {}


    /**
     * 接收意图
     */
    private void getMyIntent() {}


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.choose_next_shenfen);
        getMyIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);

    }
}
