/*
 * Shows a fixed title in the top bar and closes the screen when the return icon or its container
 * is tapped. It registers itself with AppManager on creation and removes itself on destroy.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

/**
 *
 *
 * 交易规则界面
 */

public class DealActivity extends AppCompatActivity {

    private static final String TOPNAME ="交易规则" ;
    ImageView ivReturn;
    TextView tvTopName;
    RelativeLayout rlTop;
    RelativeLayout rlReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this,true,true);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_deal);
        // Must run after setContentView so the views exist, and before initView, which writes to
        // tvTopName.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);

        super.onDestroy();
    }

    private void initView() {
        tvTopName.setText(TOPNAME);
    }

    /**
     * The generated binding routes clicks on both return views here. Either id removes this
     * activity through AppManager rather than calling finish directly.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }
}
