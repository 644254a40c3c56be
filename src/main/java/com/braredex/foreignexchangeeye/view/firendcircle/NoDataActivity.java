/*
 * Shows a static empty-state screen whose only control is a back button. initParams sets the
 * status bar style, prepares keyboard hiding, registers the activity with AppManager and wires the
 * back button. Both the back button and onDestroy hand the activity to AppManager.killActivity.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.view.View;
import android.widget.ImageButton;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.exposure.framework.baseUi.BaseDetailActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;

/**
 * 用于加载默认没有更多页面
 */
public class NoDataActivity extends BaseDetailActivity {

    private ImageButton top_nav1_back;

    @Override
    protected int initLayoutInflater() {
        return R.layout.im_no_data_layout;
    }

    @Override
    protected void initParams() {
        DUtils.statusBarCompat(this, true, true);
        HideKeyUtil.init(this);
        //加入AppManager管理
        AppManager.getInstance().addActivity(this);
        // Views are set up here rather than in initViews, which stays empty.
        initView();
    }

    private void initView() {
        top_nav1_back = (ImageButton) findViewById(R.id.top_nav1_back);
        top_nav1_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the screen through AppManager instead of calling finish directly,
                // the same call onDestroy makes.
                AppManager.getInstance().killActivity(NoDataActivity.this);
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setHandler() {

    }

    @Override
    protected void onDestroy() {
        // killActivity runs here as well, so a screen closed by the system, not by the back
        // button, also passes through AppManager before the base class tears down.
        AppManager.getInstance().killActivity(NoDataActivity.this);
        super.onDestroy();
    }

}
