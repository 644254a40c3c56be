/*
 * Settings screen that connects each row of the layout to a click handler. Some rows open other
 * activities, and others show confirmation dialogs whose confirm button logs out, clears the image
 * cache or sends an account-deletion request. The deletion reply comes back through the handler
 * field as what 1; on success it clears the login flag and shows a dialog that cannot be cancelled
 * and that closes this screen. The region row starts ChooseRegionActivity, and onActivityResult
 * stores the returned region values and refreshes the flag image and label. Ten taps on the system
 * row flip AboutController's fast simple mode and schedule a relaunch before the process exits.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.MyEntityDelete;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.GlideCacheUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.TotalDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.SettingsFragment;
import com.umeng.socialize.UMShareAPI;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.view.ExposureBroad;
import com.vallatec.exposure.framework.view.SwitchButtonEx;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

//系统设置界面
public class SystemSettingActivity extends SwipeBackActivity implements View.OnClickListener {

    private SwitchButtonEx switchButton;
    private RelativeLayout rl_system;
    private RelativeLayout rl_exit, rl_clean;
    private TextView tv_region,tv_clean;
    private TextView tv_push, tv_serve, tv_policy, tv_exit, tv_chat, tv_heimingdan,tv_zhuxiao,tv_zhanghu;
    private ImageView iv_person;    private RelativeLayout iv_qu;
    /**
     * click counts taps on rl_system and is read by exitBy2Click. falg_name keeps the region name
     * from the latest region picker result.
     */
    private int click = 0;    private String falg_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered with AppManager here and removed in onDestroy. The close
        // paths in this class go through AppManager.killActivity rather than finish().
        AppManager.getInstance().addActivity(SystemSettingActivity.this);

        DUtils.statusBarCompat(SystemSettingActivity.this,true, true);
        setContentView(R.layout.activity_sys_setting);
        // initView must run after setContentView, because every findViewById in it resolves
        // against the layout set on the previous line.
        initView();

    }

    private void initView() {
        tv_region = findViewById(R.id.tv_region);
        iv_qu = findViewById(R.id.iv_qu);
        iv_qu.setOnClickListener(this);
        iv_person = findViewById(R.id.iv_person);
        tv_chat = findViewById(R.id.tv_chat);
        tv_chat.setOnClickListener(this);
        tv_zhanghu=findViewById(R.id.tv_zhanghu);
        tv_zhanghu.setOnClickListener(this);
        tv_heimingdan = findViewById(R.id.tv_heimingdan);
        // This row has its own listener instead of going through onClick, so it opens
        // HeiMingDanActivity without the quick-click check that most other rows use.
        tv_heimingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SystemSettingActivity.this, HeiMingDanActivity.class);
                startActivity(intent);
            }
        });
        tv_zhuxiao = findViewById(R.id.tv_zhuxiao);
        tv_zhuxiao.setOnClickListener(this);
        switchButton = (SwitchButtonEx) findViewById(R.id.activity_sys_sb);
        // On each switch, the new language is stored in MyString.langType first. The change is
        // then announced both as an ExposureBroad broadcast and as an EventBus MessageEvent with
        // code 4099.
        switchButton.setOnSwitchListener(langType -> {
            MyString.langType = langType;
            Intent intent = new Intent();
            intent.setAction(ExposureBroad.EXPOSURE_LANGUAGE_CHANGE);
            SystemSettingActivity.this.sendBroadcast(intent);
            EventBus.getDefault().post(new MessageEvent((short) 4099,""));
        });

        rl_system = (RelativeLayout) findViewById(R.id.rl_system);
        rl_system.setOnClickListener(this);
        tv_push = (TextView) findViewById(R.id.tv_push);
        tv_clean = (TextView) findViewById(R.id.tv_clean);
        tv_serve = (TextView) findViewById(R.id.tv_serve);
        tv_policy = (TextView) findViewById(R.id.tv_policy);
        tv_exit = (TextView) findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(this);
        // The logout and tv_zhuxiao rows appear only for a logged-in user. This is checked once,
        // when the view is built.
        if (UserController.isUserLogin(this.getApplicationContext())){
            tv_exit.setVisibility(View.VISIBLE);
            tv_zhuxiao.setVisibility(View.VISIBLE);
        }else {
            tv_exit.setVisibility(View.GONE);
            tv_zhuxiao.setVisibility(View.GONE);
        }
        rl_clean = (RelativeLayout) findViewById(R.id.rl_clean);
        rl_clean.setOnClickListener(this);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        tv_push.setOnClickListener(this);
        tv_serve.setOnClickListener(this);
        tv_policy.setOnClickListener(this);

        // Shows the Glide cache size as text. The clean dialog later sets this label to a fixed
        // 0.0M instead of measuring again.
        if (tv_clean!=null)
            tv_clean.setText( GlideCacheUtil.getCacheSize(this) );
        GlideApp.with(this).load(BasicUtils.GetImageString(this)).placeholder(R.mipmap.guoqi_moren).into(iv_person);
        // An empty stored country name falls back to a fixed default label. Otherwise, when
        // getisChieseString is false, two specific stored names are swapped for shorter labels and
        // any other name is shown unchanged. When it is true, the stored name is shown as is.
        if (!TextUtils.isEmpty(BasicUtils.GetGuojiaString(this))) {

            if (!BasicUtils.getisChieseString(this)) {
                if (BasicUtils.GetGuojiaString(this).equals("中国香港")) {
                    tv_region.setText("香港");
                } else if (BasicUtils.GetGuojiaString(this).equals("中国台湾")) {
                    tv_region.setText("台湾");
                } else {
                    tv_region.setText(BasicUtils.GetGuojiaString(this));
                }
            } else {
                tv_region.setText(BasicUtils.GetGuojiaString(this));
            }
        } else {
            tv_region.setText("中国");
        }

    }

    @Override
    protected void onDestroy() {
        // Removed from AppManager before super.onDestroy, matching the addActivity call in
        // onCreate.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Rows guarded by isQuickClick return at once on a repeat tap that comes too soon.
        // tv_serve and tv_policy check both isQuickClick and isDoubleClick, and tv_push checks
        // only isDoubleClick. rl_system, rl_exit and tv_exit have no guard.
        switch (v.getId()) {
            case R.id.iv_qu:
                if (BasicUtils.isQuickClick())
                    return;  //防止重复点击
                intent=new Intent(SystemSettingActivity.this, ChooseRegionActivity.class);
                intent.putExtra("is_my",true);
                // onActivityResult acts on result code 1001 and never checks this request code.
                startActivityForResult(intent,1001);
                break;
            case R.id.rl_system:
                // The counter is bumped before exitBy2Click reads it, so the tenth tap is the
                // first one that reaches the toggle.
                click++;
                exitBy2Click();
                break;
            //清除缓存
            case R.id.rl_clean:
                if (BasicUtils.isQuickClick())
                    return;  //防止重复点击
                final NoticeDialog noticeDialog = new NoticeDialog(this, R.style.song_option_dialog, "确认清除缓存？", "提示", 1, "确定", "", "");
                noticeDialog.show();
                // On confirm the dialog is dismissed, the label is set to 0.0M and the toast is
                // shown, all before MyclearImageAllCache is called.
                noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeDialog.dismiss();
                        tv_clean .setText("0.0M");
                        DUtils.toastShow("清理成功!");
                        GlideCacheUtil.MyclearImageAllCache(SystemSettingActivity.this);
                    }
                });
                break;
            //退出
            case R.id.rl_exit:
                // Closes through AppManager, then applies a slide-left-in, slide-right-out
                // transition.
                AppManager.getInstance().killActivity(SystemSettingActivity.this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            //消息推送
            case R.id.tv_push:
                if (BasicUtils.isDoubleClick()) //防止重复点击
                    return;
                intent = new Intent();
                intent.setClass(SystemSettingActivity.this, PushSettingActivity.class);
                startActivity(intent);
                break;
            //聊天设置
            case R.id.tv_chat:
                if (BasicUtils.isQuickClick())
                    return;  //防止重复点击
                if (UserController.isUserLogin(this)) {
                    intent = new Intent();
                    intent.setClass(SystemSettingActivity.this, ChatSettingActivity.class);
                    startActivity(intent);

                } else {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                }

                break;

            case R.id.tv_zhanghu:
                if (BasicUtils.isQuickClick())
                    return;  //防止重复点击
                if (UserController.isUserLogin(this)) {
                    Intent intent1= new Intent();
                    intent1.setClass(this, PersonalSettingActivity.class);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                }

                break;
            case R.id.tv_zhuxiao:
                if (BasicUtils.isQuickClick())
                    return;  //防止重复点击
                // Each tap on confirm checks connectivity. With no network it shows a toast and
                // leaves the dialog open. Otherwise Delete_UserData gets the handler and what code
                // 1, which handleMessage case 1 parses.
                final TotalDialog mdialog = new TotalDialog(this, R.style.song_option_dialog, getString(R.string.zhuxiao) , getResources().getString(R.string.delete_sure), getResources().getString(R.string.delete_no), "提示", R.mipmap.win_img);
                mdialog.show();
                mdialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtil.isNetworkConnected(SystemSettingActivity.this)) {
                            DUtils.toastShow(R.string.wangluotishi);
                            return;
                        }
                        UserController.Delete_UserData(handler,1);
                    }
                });

                break;
            //退出登陆
            case R.id.tv_exit:
                final NoticeDialog noticeDialog2 = new NoticeDialog(this, R.style.song_option_dialog, "确定退出登录吗？", null, 1, "确定", "", "");
                noticeDialog2.show();
                noticeDialog2.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Logout order: the login flag is cleared, ZiLiaoEvent code 6456 is posted
                        // on EventBus, then SettingsFragment.logout runs with this activity. The
                        // dialog is not dismissed here.
                        UserController.setUserLogin(getApplicationContext(),false);   //登出
                        EventBus.getDefault().post(new ZiLiaoEvent((short) 6456,""));
                        SettingsFragment.logout(SystemSettingActivity.this);
                    }
                });

                break;
            //服务协议
            case R.id.tv_serve:
                if (BasicUtils.isQuickClick())
                    return;
                // Opens AllWebViewActivity with a title extra, the URL from UrlProxy.fwxy and type
                // 0. The policy row below does the same with httpYinSi.
                if (!BasicUtils.isDoubleClick()) {// 防止重复点击
                    intent = new Intent();
                    intent.setClass(this, AllWebViewActivity.class);
                    intent.putExtra("tital", "外汇天眼服务协议");
                    intent.putExtra("web_url", UrlProxy.getInstance().fwxy());
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            //隐私政策
            case R.id.tv_policy:
                if (BasicUtils.isQuickClick())
                    return;
                if (!BasicUtils.isDoubleClick()) {// 防止重复点击
                    intent = new Intent();
                    intent.setClass(this, AllWebViewActivity.class);
                    intent.putExtra("tital", "外汇天眼隐私政策");
                    intent.putExtra("web_url", UrlProxy.getInstance().httpYinSi());
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the main looper and
     * may touch views and show dialogs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                try {
                    // The JSON text comes from msg.obj. A null obj, unparsable text or a null
                    // content throws, and the catch below drops it, leaving the screen unchanged.
                    String json=msg.obj.toString();
                    MyEntityDelete entitybean = new Gson().fromJson(json, MyEntityDelete.class);
                    // On success the login flag is cleared before the dialog appears. The dialog
                    // shows the server's result text and cannot be cancelled by back or an outside
                    // touch, so the user leaves through bt_click or ll_close, which both close
                    // this activity. When the reply is not a success, nothing is shown.
                    if (entitybean.getContent().isSucceed()){
                        UserController.setUserLogin(getApplicationContext(),false);
                        final TotalDialog mdialog = new TotalDialog(SystemSettingActivity.this, R.style.song_option_dialog, entitybean.getContent().getResult(), true, "注销成功", R.mipmap.delete_s);
                        mdialog.setCancelable(false);
                        mdialog.setCanceledOnTouchOutside(false);
                        mdialog.show();
                        mdialog.bt_click.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppManager.getInstance().killActivity(SystemSettingActivity.this);
                            }
                        });
                        mdialog.ll_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppManager.getInstance().killActivity(SystemSettingActivity.this);
                            }
                        });
                    }
                }catch (Exception e){
                    e.toString();
                }
                break;
            }
        }
    };




    //连续点击十次切换极速模式并重启应用
    private void exitBy2Click() {
        // Below ten taps nothing happens. At ten, the stored mode is flipped and the package's
        // launch intent is set as an AlarmManager.RTC alarm for one second of wall-clock time
        // later. System.exit(0) then ends the process, so the app comes back up in the new mode.
        if (click >= 10) {
            if (AboutController.isFastSimpleMode()) {
                AboutController.setFastSimpleMode(false);
            } else {
                AboutController.setFastSimpleMode(true);
            }
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            int mPendingIntentId = 0;
            // Request code 0 with FLAG_ONE_SHOT, so this PendingIntent can be sent once.
            PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
            System.exit(0);

            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    click = 0;
                }
            }, 30000);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // UMShareAPI receives every result first, whatever its codes.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            // A choice is applied only when resultCode equals 1001. A null data throws inside the
            // try and is ignored by the catch below.
            if (resultCode == 1001) {
                String falg = data.getStringExtra("falg");
                String cchar = data.getStringExtra("CountryChar");
                GlideApp.with(SystemSettingActivity.this).load(falg).placeholder(R.mipmap.guoqi_moren).into(iv_person);
                BasicUtils.SetCountryString(this, data.getStringExtra("twochar_code"));
                BasicUtils.SetCountryChar(SystemSettingActivity.this, data.getStringExtra("CountryChar"));
                BasicUtils.SetImageString(SystemSettingActivity.this, falg);
                // Besides the picked values, the language string is forced to zh-CN on every
                // accepted choice.
                BasicUtils.SetLanguageString(this, "zh-CN");

                falg_name = data.getStringExtra("name");
                BasicUtils.SetGuojiaString(this, falg_name);
                tv_region.setText(falg_name);

            }

        } catch (Exception e) {
            e.toString();
        }


    }



}
