/*
 * Shows the user's membership level: a list of benefit remarks, a level image, a pay button and,
 * for paying members, an expiry line. Data is requested through UserController.GetUserPrivilege in
 * onCreate, on every resume and after VIPActivity returns. The reply reaches the handler as what
 * 1, JsonUtil turns it into a UserPrivilege, and setUserInfo renders it. The level name decides
 * whether the button offers joining or renewing, while the click itself checks the stored
 * lifetime-VIP flag.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.MyPrivilegeRemarkAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.UserPrivilege;
import com.braredex.foreignexchangeeye.entity.my.UserPrivilegeRemarks;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.Mylistview;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的特权
 */
public class MyPrivilegeActivity extends SwipeBackActivity implements View.OnClickListener {

    private Mylistview listview_content;
    private ImageView img_user_type;
    private Button btn_pay;
    private TextView tv_time;
    private RelativeLayout rl_exit ,rl_dealer;
    /**
     * The last parsed reply; the handler sets it just before setUserInfo reads it.
     */
    private UserPrivilege userPrivilege;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.activity_my_privilege);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // Image loads are paused in onPause and resumed here, so Glide does no work while the
        // screen is hidden.
        Glide.with(this).resumeRequests();
        super.onResume();
        // This also runs right after onCreate, so the first start sends two requests, and each
        // reply simply re-renders the screen.
        initData();
    }
    @Override
    protected void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        handler.removeMessages(1);
        handler.removeMessages(2);
        super.onDestroy();
    }

    private void initData() {
        // Offline, only a toast is shown and the screen keeps whatever it displayed last.
        if (NetworkUtil.isNetworkConnected(getApplicationContext())){
            UserController.GetUserPrivilege(UserController.getBDUserInfo(getApplicationContext()).getUserId(),handler,1);
        }else{
            ToastUtil.showToast(getApplicationContext(),"网络异常，请稍候再试");
        }
    }

    private void initView() {

        listview_content = (Mylistview) findViewById(R.id.listview_content);
        img_user_type = (ImageView) findViewById(R.id.img_user_type);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(this);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        tv_time = (TextView)findViewById(R.id.tv_time);
        // Stays hidden until setUserInfo finds a parseable expiry for a paying member.
        tv_time.setVisibility(View.GONE);
        rl_exit.setOnClickListener(this);

    }

    private Handler handler = new Handler() {

        @Override

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handlerMethod1(msg);
                    break;
            }
        }

        private void handlerMethod1(Message msg) {
            String substance = msg.obj.toString();
            // An empty body or the literal text "null" is ignored. Any exception while rendering
            // is swallowed, and the views keep whatever was set up to that point.
            if (substance != null && !substance.equals("") && !substance.equals("null")) {
                userPrivilege = JsonUtil.getUserPrivilege(substance);
                if (userPrivilege != null) {
                    try {
                        setUserInfo();
                    }catch (Exception e){
                    }
                }
            }
        }
    };

    private void setUserInfo() {
        List<UserPrivilegeRemarks> userPrivilegeRemarks = userPrivilege.getRemarks();
        // A new adapter is created for every reply instead of the old one being updated.
        MyPrivilegeRemarkAdapter adapter = new MyPrivilegeRemarkAdapter(getApplicationContext(),userPrivilegeRemarks);
        listview_content.setAdapter(adapter);
        GlideApp.with(this)
                .asBitmap()
                .load(userPrivilege.getImage())
                .into(img_user_type);
        // A level name containing 普通 is treated as the free tier and offered an upgrade. Any other
        // name, including null, is treated as a paying member who is offered renewal and shown an
        // expiry.
        if (userPrivilege.getName()!=null && userPrivilege.getName().contains("普通")) {
            btn_pay.setText("成为VIP");
        }else{
            btn_pay.setText("续费");

            String Source = userPrivilege.getExpiredAt();
            String succ = Source;
            try {
                if (Source!=null) {
                    // Takes the year, month and day from a timestamp shaped like Y-M-DTh:m:s and
                    // rewrites them in the Chinese form ending in 到期, dropping the time group. If
                    // nothing matches, succ keeps the raw value.
                    Pattern p = Pattern
                            .compile("([0-9]{1,4})-([0-9]{1,2})-([0-9]{1,2})T([0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2})");
                    Matcher m = p.matcher(Source);
                    if (m.find()) {
                        succ = m.group(1) + "年" + m.group(2) + "月"
                                + m.group(3) + "号" + "到期";
                    }
                }else{
                    succ=null;
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            // A rewritten value always contains 年, so a null, or a raw value without 年, leaves
            // tv_time hidden. A year of 9999 is shown as a permanent membership.
            if (succ != null && succ.contains("年")) {
                tv_time.setVisibility(View.VISIBLE);
                if (succ.contains("9999年")){
                    tv_time.setText("*VIP会员：永久");
                }else {
                    tv_time.setText("*VIP会员将于" + succ);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                // Exit plays a slide-in-left, slide-out-right animation after handing the screen
                // to AppManager.
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case R.id.btn_pay:
                // Lifetime status is read from the locally stored user info, not from
                // userPrivilege.
                if (UserController.getBDUserInfo(getApplicationContext()).isIsLifeVip()){
                    ToastUtil.showToast(getApplicationContext(),"您已经是永久VIP");
                }else{
                    Intent intent = new Intent(MyPrivilegeActivity.this,VIPActivity.class);
                    // Request code 0; onActivityResult does not check it.
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after VIPActivity returns, whatever the request or result code.
        initData();
    }
}
