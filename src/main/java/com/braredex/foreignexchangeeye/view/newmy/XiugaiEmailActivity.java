/*
 * Screen that shows the email passed in the "email_data" extra and lets the user go on to
 * EmailActivity or leave with a slide-back transition. It registers itself with AppManager when
 * created and removes itself there when destroyed.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

public class XiugaiEmailActivity extends SwipeBackActivity implements View.OnClickListener {

    private TextView tv_email;
    private RelativeLayout rl_exit;
    private Button btn_ok;
    private LinearLayout ll_top;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager lets other screens close this one; onDestroy undoes it.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.xiugai_email_layout);
        getMyIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void getMyIntent() {
        
    }

    private void initView() {
        // The email is read from the launching intent and shown as given, with no check.
        String s = getIntent().getStringExtra("email_data");
        tv_email = (TextView) findViewById(R.id.tv_email);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        tv_email.setText(s);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
    }

    private void initData() {
        
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()){
            case R.id.rl_exit:
                // Closes this activity through AppManager and plays a slide transition in place of
                // the default one.
                AppManager.getInstance().killActivity(this);
                //退出动画
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.btn_ok:
                // Opens EmailActivity with a top_title extra from a string resource; this screen
                // stays open behind it.
                intent = new Intent(this,EmailActivity.class);
                intent.putExtra("top_title",getResources().getString(R.string._001058));
                startActivity(intent);
                break;


        }
    }
}
