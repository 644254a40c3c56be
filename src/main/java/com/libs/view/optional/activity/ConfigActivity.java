/*
 * Shows a display-settings screen with one checkbox bound to ColorController's isUpRed flag,
 * inverted: the box is checked when the flag is false. Checking the box writes setUpRed(false),
 * and unchecking it writes true. initModeOfDayOrNight applies day or night colors on each resume
 * and tracks the last applied mode in isCreate and colorsApplied, so views change only when the
 * mode flips.
 */
package com.libs.view.optional.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.libs.view.optional.controller.ColorController;

public class ConfigActivity extends FragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageView iv_serch_zhangdie;
    private ImageView iv_fanhui_zhangdie;
    private LinearLayout ll_fanhui_zhangdie;
    private LinearLayout rl_stock_updown;
    private TextView tv_zhangdie_name;
    private boolean nightModle;
    private boolean isCreate;
    private boolean colorsApplied;
    private View v_line_zhangdie;
    private CheckBox cb_isnight;
    private LinearLayout ll_stock_updown_all;
    private LinearLayout ll_serch_zhangdie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_config_activity);
        initView();
        // Looked up after initView but before onResume, whose color pass sets this box's text
        // color.
        cb_isnight = (CheckBox) findViewById(R.id.cb_isnight);
        // The listener is attached before the initial setChecked. Checking the box fires
        // onCheckedChanged and rewrites setUpRed(false), the value it already holds.
        // setChecked(false) on an unchecked box fires nothing, because CompoundButton reports only
        // real changes.
        cb_isnight.setOnCheckedChangeListener(this);
        if (!ColorController.isUpRed(this)) {
            cb_isnight.setChecked(true);
        } else {
            cb_isnight.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        initModeOfDayOrNight();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back row is acted on; the search row shares this listener but matches no case.
        switch (v.getId()) {
            case R.id.ll_fanhui_zhangdie://返回
                AppManager.getInstance().killActivity(this);
                break;


        }


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case  R.id.cb_isnight:
                if (!isChecked) {
                    ColorController.setUpRed(this,true);
                } else {
                    ColorController.setUpRed(this,false);
                }
                break;

        }
    }

    private void initView() {
        ll_fanhui_zhangdie = (LinearLayout) findViewById(R.id.ll_fanhui_zhangdie);
        ll_fanhui_zhangdie.setOnClickListener(this);
        ll_serch_zhangdie = (LinearLayout) findViewById(R.id.ll_serch_zhangdie);
        ll_serch_zhangdie.setOnClickListener(this);
        tv_zhangdie_name = (TextView) findViewById(R.id.tv_zhangdie_name);
        tv_zhangdie_name.setText("显示设置");
        rl_stock_updown = (LinearLayout) findViewById(R.id.rl_stock_updown);
        ll_stock_updown_all = (LinearLayout) findViewById(R.id.ll_stock_updown_all);
        iv_fanhui_zhangdie = (ImageView) findViewById(R.id.iv_fanhui_zhangdie);
        iv_serch_zhangdie = (ImageView) findViewById(R.id.iv_serch_zhangdie);
        v_line_zhangdie = findViewById(R.id.v_line_zhangdie);
    }

    public void initModeOfDayOrNight() {
        nightModle = AboutController.getNightModle(getApplicationContext());
        // isCreate records which colors were applied last, true after the day colors. Night colors
        // apply only from that state or before any colors were applied, and day colors only from
        // false, so each resume changes views only when the mode flips.
        if (nightModle && (isCreate == true || !colorsApplied)) {//黑夜模式
            isCreate = false;
            colorsApplied = true;
            rl_stock_updown.setBackgroundColor(0xFF101419);
            ll_stock_updown_all.setBackgroundColor(0xFF101419);
            v_line_zhangdie.setBackgroundColor(0xff1a1f24);
            iv_serch_zhangdie.setImageResource(R.drawable.sousu);
            iv_fanhui_zhangdie.setImageResource(R.drawable.fanhui_my);

            cb_isnight.setTextColor( getResources().getColor(R.color.information_listitem_text_night));
        } else if (!nightModle && isCreate == false) {//白天模式
            // The branch needs false, so this flip always stores true, while colorsApplied stays
            // false. Trace: the first resume in day applies day colors and sets true; another day
            // resume matches neither branch; a switch to night passes on isCreate being true and
            // sets it back to false.
            isCreate = !isCreate;

            rl_stock_updown.setBackgroundColor(getResources().getColor(R.color.activity_title_background));
            ll_stock_updown_all.setBackgroundColor(Color.WHITE);

            v_line_zhangdie.setBackgroundColor(getResources().getColor(R.color.activity_title_background));
            iv_serch_zhangdie.setImageResource(R.drawable.fanhui_my_bai);
            iv_fanhui_zhangdie.setImageResource(R.drawable.fanhui_my_bai);
            cb_isnight.setTextColor( getResources().getColor(R.color.text_main_watch));

        }
    }

}
