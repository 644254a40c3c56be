/*
 * Shows one switch for the work-experience setting and a link to the profession editor, built
 * through the BaseVcActivity hooks for layout, parameters and views. While the views are built, it
 * requests the current settings for the logged-in user with reply code 2. The handler then sets
 * the switch to 1 when the result reports ishideworkexp and to 0 otherwise. Flipping the switch
 * sends its new state under key "9" with reply code 3. The edit link, guarded against double taps,
 * opens the profession chooser when a user is logged in and the login dialog when not.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.view.SwitchButtonEx;

public class WorkWikiActivity extends BaseVcActivity implements View.OnClickListener {
    private RelativeLayout rl_exit;
    private TextView tv_zhanghu_xiugai;
    private SwitchButtonEx activity_sys_sb;

    @Override
    protected void setHandler() {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_personal_work;
    }

    @Override
    protected void initParams() {
        DUtils.statusBarCompat(this, true, true);
        HideKeyUtil.init(this);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);//返回
        rl_exit.setOnClickListener(this);
        tv_zhanghu_xiugai = (TextView) findViewById(R.id.tv_zhanghu_xiugai);//编辑职业信息
        tv_zhanghu_xiugai.setOnClickListener(this);
        activity_sys_sb = (SwitchButtonEx) findViewById(R.id.activity_sys_sb);
        // Status 1 is sent as true. 1 is also the state the settings load uses when ishideworkexp
        // is true, so both directions read the switch the same way.
        activity_sys_sb.setOnSwitchListener(isChecked -> {  //個人工作經驗開關
            HaoyouUtils.UpData_Seting(activity_sys_sb.getCurrentStatus() == 1, "9", handler, 3);
        });
        //获取数据
        NetworkConnectionController.im_getsetting(handler, 2, UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exit://返回
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.tv_zhanghu_xiugai://编辑职业信息
                // A rapid second tap is dropped, so only one chooser or login screen opens.
                if (!BasicUtils.isDoubleClick()) {
                    if (UserController.isUserLogin(WorkWikiActivity.this)) {//已经登录
                        Intent intent = new Intent(this, ChooseShenFenActivity.class);
                        intent.putExtra("is_type", "6");
                        // getGender() must hold a decimal integer string, because parseInt throws
                        // on anything else.
                        intent.putExtra("sex", Integer.parseInt(UserController.getBDUserInfo(this).getGender()));
                        startActivity(intent);
                    } else {//未登录
                        startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                }
                break;
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://获取设置
                    if (msg.arg1 == 200) {//表示成功
                        try {
                            String str = msg.obj.toString();
                            if (str != null) {
                                ImSetingEntity imSetingEntity = new Gson().fromJson(str, ImSetingEntity.class);
                                if (imSetingEntity.getData().isSucceed()) {
                                    // A reply that is not succeeded leaves the switch in its
                                    // current state.
                                    if (imSetingEntity.getData().getResult().isIshideworkexp()) {
                                        activity_sys_sb.setCurrentStatus(1);
                                    } else {
                                        activity_sys_sb.setCurrentStatus(0);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or access failure in the reply shows a short toast, and
                            // the switch keeps its current state.
                            e.printStackTrace();
                            Toast.makeText(WorkWikiActivity.this, "获取设置失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };
}
