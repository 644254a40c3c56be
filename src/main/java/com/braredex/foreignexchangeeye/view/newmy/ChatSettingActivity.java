/*
 * A chat settings screen. It loads six notification and privacy flags from HaoyouUtils (reply code
 * 1) and mirrors them onto six checkboxes. Each checkbox change sends its new state with a type
 * code from 0 to 5 (reply code 3). The notification box also updates the local DemoModel. The
 * listeners are attached in initView before InitData, so applying the loaded values fires
 * onCheckedChanged for every box whose state changes.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.ChatSetingEntity;
import com.braredex.foreignexchangeeye.entity.newmy.TuijianEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.DemoModel;

/**
 * 聊天设置
 */

public class ChatSettingActivity extends SwipeBackActivity implements CompoundButton.OnCheckedChangeListener {
    private CheckBox cb_tongzhi, cb_geren, cb_qunchat, cb_name, cb_phone, cb_email;
    /**
     * The shared model from DemoHelper. Here it is used only for the local message-notification
     * flag.
     */
    private DemoModel settingsModel;
    private RelativeLayout rl_exit;
    private TextView tv_heimingdan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.chat_setting);
        initView();
        InitData();
    }

    private void InitData() {
        // Requests the current settings. The reply arrives as what 1 and fills the checkboxes.
        HaoyouUtils.GetIm_Seting(handler, 1);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:// 请求数据成功

                    // arg1 carries the status code. Any status other than 200 is ignored, and the
                    // boxes keep their layout defaults.
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        if (json != null) {
                            Gson gson = new Gson();
                            ChatSetingEntity sendEntity = gson.fromJson(json, ChatSetingEntity.class);
                            // The values are applied only when the reply reports success. A reply
                            // without success changes nothing.
                            if (sendEntity.getData().isSucceed()) {
                                SetUiData(sendEntity.getData().getResult());
                            }
                        }
                    }

                    break;

                // This case handles the reply to an update. It is parsed and its success flag is
                // read, but the UI is not changed. Parse errors are only printed.
                case 3:// 请求数据成功
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            TuijianEntity sendEntity = gson.fromJson(json, TuijianEntity.class);
                            sendEntity.getData().isSucceed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }
    };
    private void initView() {
        tv_heimingdan = (TextView) findViewById(R.id.tv_heimingdan);
        tv_heimingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ChatSettingActivity.this, HeiMingDanActivity.class);
                startActivity(intent);
            }
        });
        // Read before the checkbox listeners are attached, because the notification box writes to
        // it.
        settingsModel = DemoHelper.getInstance().getModel();
        cb_tongzhi = (CheckBox) findViewById(R.id.cb_tongzhi);
        cb_tongzhi.setOnCheckedChangeListener(this);

        cb_name = (CheckBox) findViewById(R.id.cb_name);
        cb_name.setOnCheckedChangeListener(this);

        cb_geren = (CheckBox) findViewById(R.id.cb_geren);
        cb_geren.setOnCheckedChangeListener(this);
        cb_phone = (CheckBox) findViewById(R.id.cb_phone);
        cb_phone.setOnCheckedChangeListener(this);
        cb_qunchat = (CheckBox) findViewById(R.id.cb_qunchat);
        cb_qunchat.setOnCheckedChangeListener(this);
        cb_email = (CheckBox) findViewById(R.id.cb_email);
        cb_email.setOnCheckedChangeListener(this);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(ChatSettingActivity.this);
            }
        });
    }
    /**
     * Each box whose checked state differs from the loaded value fires onCheckedChanged. That
     * sends the same value straight back with its type code. Boxes whose state is unchanged send
     * nothing.
     */
    private void SetUiData(ChatSetingEntity.DataBean.ResultBean result) {
        cb_tongzhi.setChecked(result.isCannotify());
        cb_name.setChecked(result.isCansearchname());
        cb_phone.setChecked(result.isCansearchphone());
        cb_email.setChecked(result.isCansearchemail());
        cb_qunchat.setChecked(result.isCanaddgroup());
        cb_geren.setChecked(result.isCanaddcard());
    }

    /**
     * Holds the code of the last box changed. The mapping is cb_tongzhi 0, cb_name 1, cb_phone 2,
     * cb_email 3, cb_qunchat 4 and cb_geren 5.
     */
    int type=0;// 0是通知，1是用户名，2手机，3是邮箱，4群聊天，5是个人

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        switch (arg0.getId()) {
            case R.id.cb_tongzhi:
                type=0;
                // The local notification setting takes the same value that is sent to the server.
                if (arg1) {
                    settingsModel.setSettingMsgNotification(true);
                } else {
                    settingsModel.setSettingMsgNotification(false);
                }
                // ""+type turns the code into text. For example, unticking cb_tongzhi sends
                // (false, "0").
                HaoyouUtils.UpData_Seting(arg1, ""+type, handler, 3);
                break;
            case R.id.cb_name:
                type=1;
                HaoyouUtils.UpData_Seting(arg1, ""+type, handler, 3);
                break;
            case R.id.cb_phone:
                type=2;
                HaoyouUtils.UpData_Seting(arg1, ""+type, handler, 3);
                break;
            case R.id.cb_email:
                type=3;
                HaoyouUtils.UpData_Seting(arg1, ""+type, handler, 3);
                break;
            case R.id.cb_geren:
                // cb_geren maps to 5 and cb_qunchat to 4, so ticking cb_qunchat sends (true, "4").
                type=5;
                HaoyouUtils.UpData_Seting(arg1, ""+type, handler, 3);
                break;
            case R.id.cb_qunchat:
                type=4;
                HaoyouUtils.UpData_Seting(arg1, ""+type, handler, 3);
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the screen from AppManager on every destroy path, including after rl_exit.
        AppManager.getInstance().killActivity(this);
    }
}
