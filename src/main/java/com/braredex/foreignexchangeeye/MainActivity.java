/*
 * Hosts the app's bottom tab bar and acts as a hub for background work started at launch. onCreate
 * builds eight tabs from the parallel arrays tabtag, cla, rID and tabtext1, then sends network
 * requests whose replies come back as Messages to the two Handlers, mHandler and handler, each
 * switching on msg.what. EventBus events arriving on the main thread update the tab-1 icon and
 * badge, and they drive a chain of start-up dialogs through the shared "show_dialog_N" flags.
 * Timers and delayed runnables poll for start-page media and lock notices, and onDestroy cancels
 * the polls that this class starts.
 */
package com.braredex.foreignexchangeeye;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.norrono.zhongjinwang.util.MsgEvent;
import com.norrono.zhongjinwang.view.dataquick.DataQuickPageFragment;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.FristPageController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.BaseNLResponse;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.CaiDanEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.DialogEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ScreenshotAdResponse;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ScreenshotHeadline;
import com.braredex.foreignexchangeeye.entity.my.BottomBgEntity;
import com.braredex.foreignexchangeeye.entity.my.CountryEntity;
import com.braredex.foreignexchangeeye.entity.my.IsChieseEntity;
import com.braredex.foreignexchangeeye.entity.my.Launcher;
import com.braredex.foreignexchangeeye.entity.my.MyVersion;
import com.braredex.foreignexchangeeye.entity.newmy.FenxianEntity;
import com.braredex.foreignexchangeeye.entity.newmy.RegulatoryReviewEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.service.ScreenshotAdIntentService;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.braredex.foreignexchangeeye.util_tool.mydialog.UpdateVersionDialog;
import com.braredex.foreignexchangeeye.view.bazaar.BazaarFragment;
import com.braredex.foreignexchangeeye.view.firendcircle.CircleTianyanFragment;
import com.braredex.foreignexchangeeye.view.firendcircle.FirstFenxianPopDialog;
import com.braredex.foreignexchangeeye.view.firstpage.LocalHistoryController;
import com.braredex.foreignexchangeeye.view.firstpage.NewSuonPopDialog;
import com.braredex.foreignexchangeeye.view.firstpage.help.MsgDialog;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;
import com.braredex.foreignexchangeeye.view.huilv.HuilvFragment;
import com.braredex.foreignexchangeeye.view.newmy.MyFragment;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyFragmentTabHost;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.model.ImCMDMessageBean;
import com.libs.view.optional.controller.BusinessController;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.controller.WaihuiDiffListDataController;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.RegulatoryReviewDialog;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.telbelix.utils.CommUtil;
import com.telbelix.view.fragment.MagazineFragment;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.exposureui.fragment.ExposureMainFragment;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import junit.framework.TestCase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single main screen: the constructor stores itself in a static field so other code can reach it
 * through getMainActivity(), and onDestroy clears that field again.
 */
public class MainActivity extends FragmentActivity {

    public static final String CLASS = MainActivity.class.getSimpleName();
    private static final String TAG = "MainActivity";

    /**
     * Static and shared by the whole process; onDestroy calls destroy() on it and sets it to null,
     * so any caller must check for null.
     */
    public static BusinessController businessController;

    /**
     * Set by the constructor and cleared in onDestroy, so it is null before the first instance
     * exists and after the last one is destroyed.
     */
    private static MainActivity mainActivity = null;

    public MainActivity() {
        mainActivity = this;
    }

    /**
     * Assigned in initView; the tab listeners, the visibility switches and the handler case 5 all
     * dereference it, so initView must run first.
     */
    public MyFragmentTabHost ftabhost;// 底部导航栏

    // 底部导航栏常用各个模块(fragment)的常用静态数据
    public static Class[] cla = {FirstPageSlideFragment.class,
            CircleTianyanFragment.class, BazaarFragment.class,
            ExposureMainFragment.class, DataQuickPageFragment.class,
            HuilvFragment.class, MagazineFragment.class, MyFragment.class};
    /**
     * Selector drawables indexed the same way as tabtag and cla; rID[1] is the idle selector that
     * every other tab restores on tab 1's icon.
     */
    int[] rID;
    private ACache mCache;// 缓存工具类
    private ImageView first;//"舆情"顶部的图标
    private AnimationDrawable animationDrawable;
    /**
     * Static and public; this class only reads it. While it is true, mClipBoardHandler ignores its
     * 142 message.
     */
    public static boolean firstOnResume = true; //是否为首次 onResume

    private MsgDialog msgDialog;

    /**
     * Set from outside; onResume consumes it once by resetting it to false and clicking tab 0.
     */
    public boolean is_jump_from_shibiema = false;
    /**
     * The Timer of the lock-notice poll; handler case 31 cancels it once a notice is shown, and
     * onDestroy cancels it as well.
     */
    private Timer mLockTimer;

    /**
     * Overlay for the splash page; while it is VISIBLE, checkDisplayDialog keeps waiting, and
     * onResume shows it again when the launch intent carries "my_index"="kill".
     */
    public StartPageActivityView startPageActivityView;
    /**
     * Set true in onResume and false in onPause; mClipBoardHandler reads it to skip clipboard
     * checks while the screen is not in the foreground.
     */
    public boolean isActivityResume = false; //记录 Activity 是否on resume 状态
    public boolean isActivityCreate = false; //记录 Activity 是否 onCreate 状态
    protected boolean fristOponAPP = true;

    /**
     * Filled from the display metrics at the start of onCreate, before setContentView, so the
     * values are in pixels of the whole display.
     */
    public int mScreenWidth = 0;
    public int mScreenHeight = 0;

    public void function() {
    }

    // 判断是否双击退出程序
    private static boolean isExit = false;

    /**
     * Runs a fixed order of steps. It may first restart the process to leave the simple mode. Then
     * it inflates the layout, builds the tabs in initView, registers with EventBus, starts the
     * data requests and attaches the tab-1 click logic. The listeners must come after initView,
     * because ftabhost and first are only assigned there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics outMetrics = this.getResources().getDisplayMetrics();
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().isRegistered(this);
        }
        // Defaults the user to Chinese before the request below; the reply in handler case 21
        // overwrites the flag with the server's verdict.
        BasicUtils.setisChieseString(MainActivity.this, true);
        AppManager.getInstance().addActivity(this);
        // The reply arrives in mHandler case 10, which stores the two-letter country code from the
        // response; onResume and the MessageEvent 26248 repeat the same request.
        NetworkConnectionController.Get_Country_Data("zh-CN", mHandler, 10);
        Logx.e("MainActivity   onCreate  111111111111");
        MobclickAgent.onEvent(this, "android_restart_20200001");
        //判断是否切换到正常模式
        if (!BasicUtils.IsCompleteVersion() && AboutController.isFastSimpleMode()
                && AboutController.isThirtyDayModeActive()
                && !AboutController.isThirtyDayModeActiveSwitchFinish()) {//非正式版 && 成功激活 && 没有执行过切换置标志位
            // Runs at most once: both flags are written before the restart, so the relaunched
            // process fails the condition above and continues normally.
            AboutController.setFastSimpleMode(false);
            AboutController.setThirtyDayModeActiveSwitchFinish(true);
            Logx.e("MainActivity 执行切换 极简模式>>>>>>正常模式");
            // Restarts the app: the launch intent is scheduled through AlarmManager 1000 ms from
            // now, the process exits, and the return keeps the rest of onCreate from running in
            // the dying process.
            Intent mStartActivity = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            int mPendingIntentId = 0;
            PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
            System.exit(0);
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // tabtag and the initial tabtext1 both have eight entries, so this check passes before
        // tabtext1 is replaced below.
        TestCase.assertEquals(tabtag.length, tabtext1.length);
        // The loop in initView runs over this resource array's length and indexes rID, tabtag and
        // cla with it, so the array must hold no more than eight labels.
        tabtext1 = getResources().getStringArray(R.array.sports);
        DUtils.statusBarCompat(this, true, true);
        mCache = ACache.get(this);
        initView();
        //华为推送
        pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Called after EventBus registration, so events posted as a result of these requests can
        // reach this activity's subscribers.
        initData();
        BasicUtils.getBaidu_tuiliu(this);

        // The reply goes to handler case 21, which stores the Chinese-user flag and schedules
        // SetJpush_Tag when the result carries location data.
        UserController.Is_Chiese_Data(handler, 21);

        // This listener replaces the one initView set on tab 1, because initView has already run.
        // It selects the tab, and for a logged-in user it picks the icon frame from falg,
        // second_falg and the minutes since the last update.
        ftabhost.getTabWidget().getChildTabViewAt(1)
                .setOnClickListener(view -> {
                    ftabhost.setCurrentTab(1);

                    ftabhost.getTabWidget().requestFocus(View.FOCUS_FORWARD);

                    if (UserController.isUserLogin(MainActivity.this)) {
                        // Elapsed minutes since the stored update time; for example, 360000 ms
                        // divided by 60000f gives 6.0, which takes the "more than 5 minutes"
                        // branch.
                        float jgm = (System.currentTimeMillis() - Long.parseLong(BasicUtils.getUpdata(MainActivity.this))) / 60000f;
                        if (jgm > 5) {
                            // falg true means the plain icon and a 16401 refresh event; false
                            // means the click animation plus 16402, followed 100 ms later by 16401
                            // so that the badge reflects the followed data the first event
                            // requests.
                            if (falg) { //表示当前点了舆情
                                first.setImageResource(R.drawable.circle_gif_a);
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 16401, ""));
                            } else {
                                first.setImageResource(R.drawable.circle_click_frame);
                                animationDrawable = (AnimationDrawable) first
                                        .getDrawable();
                                animationDrawable.start();
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 16402, ""));
                                handler.postDelayed(new Runnable() {//发布关注请求，获取到数据后，再重新发送线程获取刷新关注的数据角标
                                    @Override
                                    public void run() {
                                        try {
                                            EventBus.getDefault().post(new ZiLiaoEvent((short) 16401, ""));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 100);
                            }

                        } else {
                            // Within 5 minutes the four combinations of second_falg and falg are
                            // handled apart. An event is posted only when second_falg is false,
                            // that is, when tab 1 was clicked again without visiting another tab
                            // in between.
                            if (second_falg && falg) {
                                first.setImageResource(R.drawable.circle_gif_a);
                            } else if (!second_falg && falg) {
                                first.setImageResource(R.drawable.circle_gif_a);
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 16401, ""));
                            } else if (second_falg && !falg) {
                                first.setImageResource(R.drawable.circle_top);
                            } else if (!second_falg && !falg) {
                                first.setImageResource(R.drawable.circle_top_frame);
                                animationDrawable = (AnimationDrawable) first
                                        .getDrawable();
                                animationDrawable.start();
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 16401, ""));
                            }
                        }

                    } else {
                        // When logged out, the icon only returns to its selector, and no refresh
                        // event is posted.
                        first.setImageResource(rID[1]);
                    }
                    // Cleared after every click on tab 1; any other tab sets it back to true in
                    // onTabChanged, which is how a repeated tap on tab 1 is told apart from a
                    // return from another tab.
                    second_falg = false;

                });

        // 做底部切换指标样式的操作
        ftabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            // Handles every tab except tab 1 the same way: it marks second_falg, reselects the
            // tab, moves focus and restores the idle tab-1 icon. Tab 1 has no action here because
            // its click listener handles it.
            @Override
            public void onTabChanged(String arg0) {
                DUtils.logI("mainTab onTabChanged:" + arg0);
                if (tabtag[0].equals(arg0)) {
                    second_falg = true;
                    ftabhost.setCurrentTab(0);
                    ftabhost.getTabWidget().requestFocus(View.FOCUS_FORWARD);
                    first.setImageResource(rID[1]);

                } else if (tabtag[1].equals(arg0)) {
                    // 舆情 tab 由其点击事件处理
                } else if (tabtag[2].equals(arg0)) {

                    second_falg = true;

                    ftabhost.setCurrentTab(2);
                    ftabhost.getTabWidget().requestFocus(View.FOCUS_FORWARD);
                    first.setImageResource(rID[1]);
                } else if (tabtag[3].equals(arg0)) {

                    second_falg = true;

                    ftabhost.setCurrentTab(3);
                    ftabhost.getTabWidget().requestFocus(View.FOCUS_FORWARD);
                    first.setImageResource(rID[1]);
                } else if (tabtag[4].equals(arg0)) {

                    second_falg = true;

                    ftabhost.setCurrentTab(4);
                    ftabhost.getTabWidget().requestFocus(View.FOCUS_FORWARD);
                    first.setImageResource(rID[1]);
                } else if (tabtag[5].equals(arg0)) {

                    second_falg = true;

                    ftabhost.setCurrentTab(5);
                    ftabhost.getTabWidget().requestFocus(View.FOCUS_FORWARD);
                    first.setImageResource(rID[1]);
                } else if (tabtag[6].equals(arg0)) {//天眼书城
                    second_falg = true;

                    ftabhost.setCurrentTab(6);
                    ftabhost.getTabWidget().requestFocus(View.FOCUS_FORWARD);
                    first.setImageResource(rID[1]);
                } else if (tabtag[7].equals(arg0)) {

                    second_falg = true;

                    ftabhost.setCurrentTab(7);
                    ftabhost.getTabWidget().requestFocus(View.FOCUS_FORWARD);
                    first.setImageResource(rID[1]);

                }
            }
        });

        // Gives the chat helper the main Looper, so the handler it creates posts to the UI thread.
        DemoHelper.getInstance().initHandler(getMainLooper());

        // Three start-up requests fetch the coupon list, the coupon settings and the user's coupon
        // hours; the results are handled by StockInitController itself and not by this activity.
        StockInitController.getInstance().requestNewYouhuiquanList();//获取优惠券配置
        StockInitController.getInstance().GetCouponSetting();//获取优惠券配置
        StockInitController.getInstance().getYouhuiquanUserTimeSetting();//获取用户优惠券小时数

        ExRightController.getInstance().getDiffListStr(true);//拉取股权登记日列表（全部）

        // 检测剪贴板
        BusinessController.checkClipBoard();

        Logx.e("MainActivity   onCreate  22222222222");

        //小圆点角标显示
        getYuQingNews();

        // Marked last, so it becomes true only when onCreate ran to the end and not on the restart
        // path.
        isActivityCreate = true;
    }

    /**
     * Created during construction on the main thread, so it posts to the main Looper; it carries
     * only check_runnable, which onDestroy removes.
     */
    final Handler check_handler = new Handler();
    private JPluginPlatformInterface pHuaweiPushInterface;

    private void GetBg_Data() {
        // The reply comes back to handler case 4.
        NetworkConnectionController.GetBottom_bg(handler, 4);
    }

    /**
     * Starts the cached and network data loads: the news-ad list (handler 114), the screenshot ads
     * (6 and 60), the start-page poll after 30 s, and the device and version values kept in
     * SharedPreferences.
     */
    private void initData() {
        TraderController.GJGetNewsAd(this,
                handler, 114);

        //读取股权登记日列表缓存
        WaihuiDiffListDataController.readDiffListCache();

        TraderController.GetScreenshotAd(handler, 6);
        HaoyouUtils.GetHeadlineScreenshot(handler, 60);

        // 30秒后开始定时查询启动页
        check_handler.postDelayed(check_runnable, 30 * 1000);

        // The IMEI is stored only when it is non-empty, so an earlier stored value survives a
        // failed read.
        String meid = BasicUtils.getIMEI(this);
        if (!TextUtils.isEmpty(meid)) {
            SharedPreferencesUtils.putStringValue(this, "meid", "meid", meid);
        }

        String appVersion = AboutController.getAppVersion(MyApplication.getInstance());//获取当前版本号
        // Stored without dots, so for example "3.2.1" is saved as "321".
        SharedPreferencesUtils.putStringValue(this, "appVersion", "appVersion", appVersion.replace(".", ""));

        BasicUtils.SetData_guoqi(mCache);
        BasicUtils.getJson(mCache, this);
    }

    /**
     * Start-page poll: state "0" means the last download did not finish, so the partial file is
     * deleted and fetched again (handler 18). Any other state asks the server for new start-page
     * info (handler 3). The task then schedules itself again after 10 minutes. An exception thrown
     * before that call skips the rescheduling, which ends the loop.
     */
    Runnable check_runnable = new Runnable() {

        @Override
        public void run() {
            // 定时器查询启动页信息
            try {
                String state = AboutController.getStartPageState();
                if (state.equals("0")) {
                    // 下载没有成功
                    //获取启动页失败,删除旧的文件，再重新下载
                    DUtils.logI("video==获取启动页失败");
                    String sdcard = Environment.getExternalStorageDirectory()
                            .getAbsolutePath();
                    String startPageUrlNew = AboutController.getStartPageUrlNew();
                    // Only the part after the last slash is used as the file name, so "a/b/c.mp4"
                    // deletes "c.mp4" in the storage root.
                    if (startPageUrlNew.contains("/")) {
                        String fileName = startPageUrlNew.substring(startPageUrlNew.lastIndexOf("/") + 1);
                        BasicUtils.deleteFile(sdcard, fileName);
                    }
                    AboutController.DownloadFile(sdcard,
                            startPageUrlNew, handler, 18);
                } else {
                    DUtils.logI("video==获取启动页");
                    AboutController.GetStartPageInfo(handler, 3);
                }
                // 继续定时
                check_handler.postDelayed(this, 10 * 60 * 1000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };

    /**
     * Main-thread EventBus entry for MessageEvent: 5140 opens the unknown-sources settings screen
     * with request 1122, whose RESULT_OK in onActivityResult repeats the update check. 4353 runs
     * SetTongzhi only while a network is connected. 26248 repeats the country request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.m_nType) {
            case 5140: {//安装未知来源应用
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 1122);
            }
            break;
            case 4353: {
                if (NetworkUtil.isNetworkConnected(this)) {
                    BasicUtils.SetTongzhi(this, false);
                }
            }
            break;
            case 26248: {
                NetworkConnectionController.Get_Country_Data("zh-CN", mHandler, 10);
            }
            break;
        }
    }

    /**
     * IM 命令消息，更新角标
     *
     * @param mComBaseInfoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImCMDMessageBean mComBaseInfoEvent) {

        // Type 3 stores an unread count of 1. Type 10 needs at least two content entries: the
        // first is the count, and getMsgTime orders the commands.
        Logx.e(">>>>>>>>>>>>>>>>>>>>>首页来了红点》》》》》》》》》》》》》》》111111111111111111");
        //展示消息条数
        if (mComBaseInfoEvent.getType() == 3) { //更新展示消息条数
            Logx.e(">>>>>>>>>>>>>>>>>>>>>首页来了红点》》》》》》》》》》》》》》》222222222222222222");
            InviteMessgeDao inviteDao = new InviteMessgeDao(this);
            inviteDao.saveUnreadMessageCount(1);
        } else if (mComBaseInfoEvent.getType() == 10 && mComBaseInfoEvent.getContents().size() >= 2) {//接收到im 命令, 更新角标
            Log.i("test", "数量===>>> " + mComBaseInfoEvent.getContents().get(0));
            Log.i("test", "时间===>>> " + mComBaseInfoEvent.getMsgTime());
            //先判断是否比当前已记录的时间新
            if (mComBaseInfoEvent.getMsgTime() >= My_Time) {
                My_Time = mComBaseInfoEvent.getMsgTime();
                // A count of "0" hides the badge; any other value is parsed as an int and drawn at
                // the dip16 size.
                if (mComBaseInfoEvent.getContents().get(0).equals("0")) {  //小于1条消息不显示

                    unread_msg_number.setVisibility(View.GONE);

                } else {
                    unread_msg_number.setVisibility(View.VISIBLE);
                    FirstPageSlideFragment.showUnreadlabel(unread_msg_number, Integer.parseInt(mComBaseInfoEvent.getContents().get(0)), Dip.dip16);
                }
            }
        }

    }

    /**
     * Keeps the 10648 chain from showing the regulatory step more than once per activity instance.
     */
    private boolean mRegulatoryDialogShown = false;


    /**
     * 处理一些界面刷新逻辑, 对应的方法由post发送的消息询问控制
     *
     * @param mZiLiaoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent mZiLiaoEvent) {
        // 24600 and 8216 set falg and start the matching animation frame. 6440 reloads the dot
        // data, and 6456 hides the badge. 10648 moves the start-up dialog chain forward, but only
        // after all six "show_dialog_N" flags read "true".
        switch (mZiLiaoEvent.m_nType) {
            case 24600:
                falg = false;
                first.setImageResource(R.drawable.circle_click_frame);
                animationDrawable = (AnimationDrawable) first.getDrawable();
                animationDrawable.start();
                break;

            case 8216:
                falg = true;
                first.setImageResource(R.drawable.circle_top_frame);
                animationDrawable = (AnimationDrawable) first.getDrawable();
                animationDrawable.start();
                break;
            case 6440:
                getYuQingNews();
                break;
            case 6456:
                unread_msg_number.setVisibility(View.GONE);
                break;
            case 10648://显示弹出框
                if ("true".equals(BasicUtils.getIsShowDialog("show_dialog_1", "data_dialog_1", this))
                        && "true".equals(BasicUtils.getIsShowDialog("show_dialog_2", "data_dialog_2", this))
                        && "true".equals(BasicUtils.getIsShowDialog("show_dialog_3", "data_dialog_3", this))
                        && "true".equals(BasicUtils.getIsShowDialog("show_dialog_4", "data_dialog_4", this))
                        && "true".equals(BasicUtils.getIsShowDialog("show_dialog_5", "data_dialog_5", this))
                        && "true".equals(BasicUtils.getIsShowDialog("show_dialog_6", "data_dialog_6", this))) {
                    // On the first pass, a logged-in user gets the regulatory review request
                    // (mHandler case 20). A logged-out user skips straight to showHuiguan, which
                    // sets flag 7 and posts 10648 again.
                    if (!mRegulatoryDialogShown) { //显示手机监管周报
                        mRegulatoryDialogShown = true;
                        // 判断用户是否已经登录
                        boolean isUserLogin = UserController.isUserLogin(this);
                        if (isUserLogin) {
                            NetworkConnectionIMController.getRegulatoryReview(mHandler, 20);
                        } else { //监管周报不显示，则显示下一个弹框
                            showHuiguan();
                        }
                    } else {
                        // Reached on a later 10648: when flag 7 is set and an IP value is stored,
                        // the interval pop-up data is requested, and the reply arrives in mHandler
                        // case 19.
                        boolean is_check_7 = "true".equals(BasicUtils.getIsShowDialog("show_dialog_7", "data_dialog_7", this));
                        if (is_check_7 && !TextUtils.isEmpty(BasicUtils.GetIp(this))) {
                            Log.i("Test", "=======-=-=-=-=-=-3333333333333");
                            HaoyouUtils.Get_fenXian_Data(mHandler, 19);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Closes step 7 of the dialog chain and posts 10648 again; since mRegulatoryDialogShown is
     * already true by then, the repost reaches the flag-7 branch.
     */
    private void showHuiguan() {
        BasicUtils.setIsShowDialog("show_dialog_7", "data_dialog_7", "true",
                MainActivity.this);
        EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
    }

    /**
     * Polls for a lock notice at once and then every 10 000 ms on the Timer's own thread. The
     * reply comes back to handler case 31 on the main thread, which shows the notice and cancels
     * the timer.
     */
    private void startCheckLockTimer() {
        mLockTimer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                try {
                    Log.i("Test", "=========-=-=-=-我来了==========");
                    AboutController.GetNewAppLock(handler, 31);
                } catch (Exception ex) {

                }
            }
        };
        mLockTimer.schedule(task, 0, 1000 * 10);
    }

    private TextView unread_msg_number;
    /**
     * Time of the last applied IM badge command; it starts at 0 so that the first command is
     * accepted.
     */
    private Long My_Time = 0L;
    private NewSuonPopDialog newSuonPopDialog;

    /**
     * method desc：锁链弹框
     */
    public void PopData(DialogEntity mDialogEntity) {
        newSuonPopDialog = new NewSuonPopDialog(this);
        newSuonPopDialog.setItemsBean(mDialogEntity);
        newSuonPopDialog.setCancelable(false);
        newSuonPopDialog.setCanceledOnTouchOutside(false);
        newSuonPopDialog.show();
    }

    /**
     * method desc：打开外部链接
     *
     * @param url
     */
    public void Tiaozhuan_Data(String url) {
        Intent myintent = new Intent();
        myintent.setAction("android.intent.action.VIEW"); //设置action属性
        Uri content_url = Uri.parse(url); //打开一个网址
        myintent.setData(content_url); //设置data属性
        startActivity(myintent);
    }

    /**
     * Tag order defines the tab index used everywhere: 0 home, 1 the tab with badge and animation,
     * 6 the magazine tab found by tabtag.length - 2, and 7 the last tab used by
     * setChantEssayFragment(-1).
     */
    private String[] tabtag = {"firstPage", "nonstop", "bazaar",
            "baoguang", "kuaixun", "huilv", "news", "me"};// 随意定义标签不重复

    /**
     * Replaced in onCreate by the resource array before initView reads it.
     */
    private String[] tabtext1 = new String[8];

    // 保存所有tab的View
    private HashMap<String, View> tabViewMap = new HashMap<String, View>();
    /**
     * Written by handler case 21 and read one second later by SetJpush_Tag's delayed runnable.
     */
    private IsChieseEntity weizhientity;
    private LayoutInflater inflater;
    private UpdateVersionDialog updateVersionDialog;

    /**
     * View层
     */
    private void initView() {

        rID = new int[]{R.drawable.selector_tab_fristpage,
                R.drawable.selector_tab_yu_qing, R.drawable.selector_tab_bazaar,
                R.drawable.selector_tab_baoguang,
                R.drawable.selector_tab_kuaixun, R.drawable.selector_tab_huilv,
                R.drawable.selector_tab_magazine, R.drawable.selector_tab_me};

        inflater = LayoutInflater.from(this);
        startPageActivityView = (StartPageActivityView) findViewById(R.id.start_page_view);

        // The tab host must be set up with the fragment manager and the content container before
        // addTab is called.
        ftabhost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);

        ftabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        ftabhost.getTabWidget().setDividerDrawable(null);

        // 使用自定义的view
        for (int i = 0; i < tabtext1.length; i++) {
            // One indicator view is built per label; only index 1 keeps references to its icon and
            // its unread badge for later animation and count updates.
            View tabview = inflater.inflate(R.layout.activity_tabview, null);
            ImageView icon = (ImageView) tabview.findViewById(R.id.tabicon);
            TextView text = (TextView) tabview.findViewById(R.id.tvtext);

            if (i == 1) {
                first = (ImageView) tabview.findViewById(R.id.tabicon);
                unread_msg_number = (TextView) tabview.findViewById(R.id.unread_msg_number);

            }

            icon.setImageResource(rID[i]);
            text.setText(tabtext1[i]);
            tabViewMap.put(tabtag[i], tabview);

            // The tab with tag tabtag[i] shows fragment class cla[i]; the view is also stored in
            // tabViewMap so that the magazine icon can be swapped later.
            ftabhost.addTab(ftabhost.newTabSpec(tabtag[i])
                    .setIndicator(tabview), cla[i], null);

        }

        // 默认隐藏第三个tab
        ftabhost.getTabWidget().getChildTabViewAt(2).setVisibility(View.GONE);

        //判断是否为极简模式，如果是屏蔽相关模块
        if (AboutController.isFastSimpleMode()) {
            // 底部tab 舆情
            ftabhost.getTabWidget().getChildTabViewAt(1)
                    .setVisibility(View.GONE);
            // In simple mode tabs 1 to 3 are hidden and tab 4 is shown; this branch attaches no
            // click listener and skips checkDisplayDialog.
            ftabhost.getTabWidget().getChildTabViewAt(2)
                    .setVisibility(View.GONE);
            ftabhost.getTabWidget().getChildTabViewAt(3)
                    .setVisibility(View.GONE);
            ftabhost.getTabWidget().getChildTabViewAt(4)
                    .setVisibility(View.VISIBLE);

        } else {
            // 底部tab 舆情
            ftabhost.getTabWidget().getChildTabViewAt(1)
                    .setVisibility(View.VISIBLE);

            // 舆情 tab 点击
            ftabhost.getTabWidget().getChildTabViewAt(1)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getApplicationContext(), "android_yuqing_20200001");
                            ftabhost.setCurrentTab(1);
                            ftabhost.getTabWidget().requestFocus(View.FOCUS_FORWARD);
                        }
                    });
            ftabhost.getTabWidget().getChildTabViewAt(4)
                    .setVisibility(View.GONE);


            // In normal mode tabs 2, 4 and 5 start hidden; whether tab 2 or tab 3 becomes visible
            // is decided next, either by the local lock flag or by the menu reply in handler case
            // 5.
            ftabhost.getTabWidget().getChildTabViewAt(2)
                    .setVisibility(View.GONE);
            ftabhost.getTabWidget().getChildTabViewAt(5)
                    .setVisibility(View.GONE);

            if (AboutController.getAppThreeDayLock()) {
                ftabhost.getTabWidget().getChildTabViewAt(2)
                        .setVisibility(View.GONE);
                ftabhost.getTabWidget().getChildTabViewAt(3)
                        .setVisibility(View.VISIBLE);
            } else {
                // 菜单 发现判断
                NetworkConnectionController.GetCaidan_Find(handler, 5);
            }
            // Only normal mode runs the start-up dialog check, which waits until the splash view
            // has gone.
            checkDisplayDialog();
        }
    }

    /**
     * Handles replies whose msg.what is 10, 19, 20 or 126, plus the local codes -126 and -20. The
     * whole switch is wrapped in a catch, so a malformed reply ends the current message without
     * crashing the app.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                String data = "";

                switch (msg.what) {
                    case -126: {
                        setMagazineIcon2Def();
                        break;
                    }
                    case -20: {
                        showHuiguan();
                        break;
                    }
                    case 10:
                        // arg1 200 marks a successful HTTP reply; any other status leaves the
                        // stored country untouched.
                        if (msg.arg1 == 200) {
                            data = msg.obj.toString();
                            try {
                                CountryEntity mCountryEntity = new Gson().fromJson(data, CountryEntity.class);

                                if (mCountryEntity.getContent().isSucceed() && mCountryEntity.getContent().getResult() != null
                                        && mCountryEntity.getContent().getResult().getDefaultX() != null) {
                                    Log.i("Test", "--------=-=-=-=-=-" + mCountryEntity.getContent().getResult().getDefaultX().getTwoChar());
                                    BasicUtils.SetIpNameString(MainActivity.this, mCountryEntity.getContent().getResult().getDefaultX().getTwoChar());

                                }
                            } catch (Exception ex) {
                            }
                        }
                        break;

                    case -2: {
                        break;
                    }
                    // Magazine check: magazineNewInfo holds the last "id_abc_time". If the new id
                    // or time differs and CommUtil reports the issue unread, an empty Magazine
                    // event is posted, the icon turns red, and the method returns before the
                    // SharedPreferences write. Otherwise an unread issue falls back to
                    // checkMagazineTab, and a read one resets the icon.
                    case 126: {
                        String newId = msg.obj.toString();
                        Log.i("test", "获取新上架商品Id ===>>> " + newId);
                        BaseNLResponse mBaseNLResponse = new Gson().fromJson(newId, BaseNLResponse.class);
                        BaseNLResponse.ContentBean mContentBean = mBaseNLResponse.getContent();
                        if (mContentBean.isSucceed()) {
                            BaseNLResponse.ContentBean.ResultBean mResultBean = mContentBean.getResult();
                            if (mResultBean != null) {   // 不是空，就是有新刊
                                String pId = mResultBean.getId();  // 杂志id
                                String newTime = mResultBean.getNewTime();  // newTime
                                String[] lastMagazineInfo = magazineNewInfo.split("_abc_");
                                magazineNewInfo = pId + "_abc_" + newTime;

                                if ((!lastMagazineInfo[0].equals(pId) || !lastMagazineInfo[1].equals(newTime)) && !CommUtil.checkMagazineCodes(MainActivity.this, pId, newTime)) {  //与历史记录不同且未读，显示新刊标志
                                    EventBus.getDefault().post(new MsgEvent("Magazine", ""));
                                    //更改图标显示
                                    setMagazineIcon2Red();
                                    return;
                                } else {
                                    //判断是否已读
                                    if (!CommUtil.checkMagazineCodes(MainActivity.this, pId, newTime)) {
                                        checkMagazineTab();
                                    } else {
                                        EventBus.getDefault().post(new MsgEvent("Magazine", pId + "_abc_" + newTime));
                                        //更改图标显示
                                        setMagazineIcon2Def();
                                    }
                                }
                            } else {  // newsInfo 是空的
                                // Without a current issue the stored info is cleared once and the
                                // listeners get an empty Magazine event; the write below then
                                // saves the empty value.
                                if (!"".equals(magazineNewInfo)) {
                                    magazineNewInfo = "";
                                    EventBus.getDefault().post(new MsgEvent("Magazine", ""));
                                }
                                setMagazineIcon2Def();
                            }
                            SharedPreferencesUtils.putStringValue(MainActivity.this, "Magazine_New_Id", "Magazine_New_Id", magazineNewInfo);
                        } else {
                            setMagazineIcon2Def();
                        }
                        break;
                    }
                    // Shows the regulatory dialog only when every level of the reply reports
                    // success and a result exists. A failed reply or a parse error continues the
                    // chain through showHuiguan instead.
                    case 20: {
                        data = msg.obj.toString();
                        Log.i("RegulatoryReview", "监管周报 ===>>> " + data);
                        try {
                            RegulatoryReviewEntity mResponse = new Gson().fromJson(data, RegulatoryReviewEntity.class);
                            if (mResponse != null && mResponse.isSuccess() && mResponse.getData() != null && mResponse.getData().isSucceed() && mResponse.getData().getResult() != null) {
                                RegulatoryReviewEntity.Result mResult = mResponse.getData().getResult();
                                RegulatoryReviewDialog mDialog = new RegulatoryReviewDialog(MainActivity.this, mResult);
                                mDialog.show();
                            } else {
                                showHuiguan();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showHuiguan();
                        }

                        break;
                    }
                    // The interval is given in minutes; for example, 30 becomes 30*60*1000 = 1 800
                    // 000 ms, and the pop-up is built only when that much time has passed since
                    // the stored dialog time and none exists yet. The current time is then stored
                    // as the new reference.
                    case 19: {// 按间隔时间弹框
                        if (msg.arg1 == 200) {
                            data = msg.obj.toString();
                            Log.i("MyTest", data.toString());
                            try {
                                FenxianEntity mFenxianEntity = new Gson().fromJson(data, FenxianEntity.class);
                                Calendar cd = Calendar.getInstance();
                                long Time = cd.getTimeInMillis();
                                if (mFenxianEntity.isSuccess() && mFenxianEntity.getData().getResult() != null
                                        && Time - BasicUtils.getDialog_time(MainActivity.this) >= Long.parseLong(mFenxianEntity.getData().getResult().getInterval() * 60 * 1000 + "")
                                        && firstAdsPopDialog == null) {
                                    firstAdsPopDialog = new FirstFenxianPopDialog(MainActivity.this);
                                    firstAdsPopDialog.setItemsBean(mFenxianEntity.getData().getResult().getPath());
                                    BasicUtils.setDialog_time(MainActivity.this, cd.getTimeInMillis());
                                }
                            } catch (Exception e) {

                            }
                        }
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Handles the replies started by this class: 3 and 18 cover start-page info and download, 4
     * and 5 bottom data and menu, 6 and 60 screenshot images, 21 the region check, 31 the lock
     * notice, 74 the update check and 114 the news-image cache.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String data = "";
            switch (msg.what) {
                // A new start-page code switches the state to "0" and stores the code, the URL and
                // the mapped type (server type "5" to "2", "7" to "3") before the download starts.
                // The state stays "0" until case 18 sets it to "1", so check_runnable retries an
                // interrupted download.
                case 3: {//启动页信息查询成功
                    try {

                        String mResultJsonObj = msg.obj.toString();

                        DUtils.logI("video==" + mResultJsonObj);

                        if (mResultJsonObj == null) {
                            break;
                        }

                        String success = JsonUtil.getSuccess(mResultJsonObj);
                        if (success == null || !success.equals("true")) { //返回结果
                            break;
                        }
                        Launcher mLauncher = JsonUtil.getLauncher(mResultJsonObj);//获取启动页图片地址

                        if (mLauncher == null) {
                            //未获取到对应的地址
                            break;
                        }
                        String type = mLauncher.getType();
                        String url = mLauncher.getUrl();
                        String code = mLauncher.getCode();
                        String oldcodeString = AboutController.getStartPageCode();
                        if (code != null && !code.equals(oldcodeString)) {
                            //启动页有新图片
                            //保存启动页编码
                            String mSdPath = Environment.getExternalStorageDirectory().getAbsolutePath();//启动页存储地址
                            AboutController.setStartPageState("0");

                            AboutController.setStartPageCode(code);

                            AboutController.setStartPageUrlNew(url);
                            //判断启动页的type
                            if (type != null && type.equals("5")) { //视频
                                AboutController.setStartPageTypeNew("2");
                            }
                            if (type != null && type.equals("7")) { //窗口化视频
                                AboutController.setStartPageTypeNew("3");
                            }
                            AboutController.DownloadFile(mSdPath, url, handler, 18);
                        }

                    } catch (Exception ex) {
                    }
                    break;
                }
                case 4: { // 底部背景图
                    if (msg.arg1 == 200) {
                        data = msg.obj.toString();
                        try {
                            BottomBgEntity pbg = new Gson().fromJson(data,
                                    BottomBgEntity.class);
                            if (pbg.getContent().isSucceed()) {
                                int size = pbg.getContent().getResult().size();
                                int length = cla.length;
                            }
                        } catch (Exception ex) {
                        }
                    }
                    break;
                }
                // The menu code picks between tab 2 and tab 3. The first code shows tab 2 and
                // hides tab 3; the second code and every other code show tab 3 and hide tab 2.
                case 5:
                    if (msg.arg1 == 200) {
                        data = msg.obj.toString();
                        try {
                            CaiDanEntity mCaiDanEntity = new Gson().fromJson(data, CaiDanEntity.class);
                            if (mCaiDanEntity.getContent().isSucceed()) {
                                if ("AN68435X".equals(mCaiDanEntity.getContent().getResult().getCode())) {
                                    ftabhost.getTabWidget().getChildTabViewAt(2)
                                            .setVisibility(View.VISIBLE);
                                    ftabhost.getTabWidget().getChildTabViewAt(3)
                                            .setVisibility(View.GONE);
                                } else if ("AN95347X".equals(mCaiDanEntity.getContent().getResult().getCode())) {
                                    ftabhost.getTabWidget().getChildTabViewAt(2)
                                            .setVisibility(View.GONE);
                                    ftabhost.getTabWidget().getChildTabViewAt(3)
                                            .setVisibility(View.VISIBLE);
                                } else { //默认显示
                                    ftabhost.getTabWidget().getChildTabViewAt(2)
                                            .setVisibility(View.GONE);
                                    ftabhost.getTabWidget().getChildTabViewAt(3)
                                            .setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception ex) {
                            ex.toString();
                        }
                    }
                    break;
                // Compares the server's code with the saved one and returns early only when the
                // code matches and the saved top image file still exists. Otherwise it saves the
                // new code and hands the top and bottom URLs to ScreenshotAdIntentService for
                // caching.
                case 6: {//快照背景
                    try {
                        String jsonStr = msg.obj.toString();
                        DUtils.logI("jsonStr2==" + jsonStr);
                        ScreenshotAdResponse screenshotAdResponse = GsonUtil.stringToObject(jsonStr, ScreenshotAdResponse.class);

                        ScreenshotAdResponse.ContentBean.ResultBean resultBean = screenshotAdResponse.getContent().getResult();
                        if (resultBean != null) {
                            //拿到最新的code
                            String code = resultBean.getCode();
                            //从SP获取旧的code
                            String spCode = SharedPreferencesUtils.getStringValue(MainActivity.this, "ScreenshotAdCode", "ScreenshotAdCode", "");
                            if (spCode.equals(code)) {
                                //code一样，不需要重新保存
                                //防止APP被卸载时候没有删除SP，但本地文件已经被删除
                                String topUrl = SharedPreferencesUtils.getStringValue(MainActivity.this, "ScreenshotAdPath", "topUrl", "");
                                File top = new File(topUrl);
                                if (top.exists()) {
                                    //code一样，并且本地文件存在，则不再保存
                                    return;
                                }
                            }
                            //缓存code
                            SharedPreferencesUtils.putStringValue(MainActivity.this, "ScreenshotAdCode", "ScreenshotAdCode", code);
                            //缓存图片URL
                            ScreenshotAdResponse.ContentBean.ResultBean.AdsBean adsBean = resultBean.getAds();
                            if (DUtils.isObjEmpty(adsBean)) {
                                String topPath = adsBean.getTop();
                                String bottomPath = adsBean.getBottom();
                                //缓存图片
                                ScreenshotAdIntentService.startActionFoo(MainActivity.this, topPath, bottomPath);
                            }

                        }

                    } catch (Exception e) {

                    }
                    break;
                }
                // Finishes a start-page download: the file of the old URL is deleted, the new URL
                // and type are promoted to the active ones, and state "1" stops check_runnable
                // from downloading again.
                case 18:
                    //启动页下载完毕
                    try {
                        DUtils.logI("video==获取启动页下载成功!");
                        String sdcard = Environment.getExternalStorageDirectory()
                                .getAbsolutePath();
                        // 先删除老的启动页
                        String oldUrl = AboutController.getStartPageUrl();
                        if (oldUrl.contains("/")) {
                            String fileName = oldUrl.substring(oldUrl
                                    .lastIndexOf("/") + 1);
                            BasicUtils.deleteFile(sdcard, fileName);
                        }
                        // 使用新下载的启动页
                        AboutController.setStartPageUrl(AboutController.getStartPageUrlNew());
                        //增加广告类型
                        AboutController.setStartPageType(AboutController.getStartPageTypeNew());

                        // 设置状态为有效
                        AboutController.setStartPageState("1");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // A non-null result schedules the push tags from its location fields, and
                // isSucceed alone sets the Chinese-user flag, so a failed reply marks the user as
                // non-Chinese.
                case 21: {
                    try {
                        data = msg.obj.toString();
                        Gson gson = new Gson();
                        weizhientity = gson.fromJson(data, IsChieseEntity.class);
                        if (weizhientity.getContent().getResult() != null) {
                            SetJpush_Tag();
                        }
                        // 记录是否为中国用户
                        if (weizhientity.getContent().isSucceed()) {
                            BasicUtils.setisChieseString(MainActivity.this,
                                    true);
                        } else {
                            BasicUtils.setisChieseString(MainActivity.this,
                                    false);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    break;
                }
                // Shows the lock notice and stops the 10-second poll, so each notice appears once
                // per run of the timer.
                case 31:// 锁链弹框
                    try {
                        data = msg.obj.toString();
                        DialogEntity mDialogEntity = new Gson().fromJson(data, DialogEntity.class);
                        if (mDialogEntity.getContent().isSucceed() && mDialogEntity.getContent() != null && mDialogEntity.getContent().getResult() != null) {
                            PopData(mDialogEntity);
                            if (mLockTimer != null) {
                                mLockTimer.cancel();
                            }
                        }
                    } catch (Exception ex) {
                        ex.toString();
                    }
                    break;
                // Like case 6, but the early return needs both the top and the bottom headline
                // files to exist; if either is missing, the service downloads both again.
                case 60: {
                    try {
                        String jsonStr = msg.obj.toString();
                        DUtils.logI("jsonStr2==" + jsonStr);
                        ScreenshotHeadline screenshotHeadline = GsonUtil.stringToObject(jsonStr, ScreenshotHeadline.class);

                        ScreenshotHeadline.DataResult netHeadline = screenshotHeadline.getData().getResult();
                        if (netHeadline != null) {
                            //拿到最新的code
                            String code = netHeadline.getCode();
                            //从SP获取旧的code
                            String spCode = SharedPreferencesUtils.getStringValue(MainActivity.this, "HeadlineScreenshotCode", "HeadlineScreenshotCode", "");
                            if (spCode.equals(code)) {
                                //code一样，不需要重新保存
                                //防止APP被卸载时候没有删除SP，但本地文件已经被删除
                                String topUrl = SharedPreferencesUtils.getStringValue(MainActivity.this, "HeadlineScreenshotPath", "headlineScreenshotTopUrl", "");
                                String bottomUrl = SharedPreferencesUtils.getStringValue(MainActivity.this, "HeadlineScreenshotPath", "headlineScreenshotBottomUrl", "");
                                File top = new File(topUrl);
                                File bottom = new File(bottomUrl);
                                if (top.exists() && bottom.exists()) {
                                    //code一样，并且本地文件存在，则不再保存
                                    return;
                                }
                            }
                            //缓存code
                            SharedPreferencesUtils.putStringValue(MainActivity.this, "HeadlineScreenshotCode", "HeadlineScreenshotCode", code);
                            //缓存图片URL
                            String topPath = netHeadline.getTop();
                            String bottomPath = netHeadline.getBottom();
                            //缓存图片
                            ScreenshotAdIntentService.startActionHeadline(MainActivity.this, topPath, bottomPath);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                }
                //更新
                case 74: {
                    handlerMethodAPPUpdate(msg);
                }
                break;
                // Caches the raw reply under a key that holds the current country and language;
                // for example "CN" and "zh" give "data_quick_details_url_img_list_CN_zh".
                case 114: {// 缓存快讯详情图片列表
                    try {
                        String data1 = msg.obj.toString();
                        String currentCountryCode = BasicUtils.GetCountryString(MainActivity.this);
                        String currentLanguage = BasicUtils.GetLanguageString(MainActivity.this);
                        String cacheKey_1 = "data_quick_details_url_img_list_{countryCode}_{languageString}";
                        cacheKey_1 = cacheKey_1.replace("{countryCode}", currentCountryCode).replace("{languageString}",
                                currentLanguage);
                        ACache.get(MainActivity.this).put(cacheKey_1, data1);
                    } catch (Exception ex) {
                        ex.toString();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Last known new issue in the form "id_abc_time"; an empty value means none is known, and
     * checkMagazineTab then loads it from SharedPreferences.
     */
    String magazineNewInfo = "";

    /**
     * 请求新上架商品Id
     */
    public void checkMagazineNews() {
        // The reply is handled by mHandler case 126, which updates magazineNewInfo and the
        // magazine tab icon.
        FristPageController.getNewProductId(mHandler, 126);
    }

    /**
     * Loads the saved issue info when the field is still empty and shows the red icon only when
     * both parts are present and CommUtil reports that issue as unread. A value without "_abc_"
     * splits into one part, which gives the default icon.
     */
    public void checkMagazineTab() {
        DUtils.iLog("Magazine_inFo ===>>> 更新Tab！！！！");
        //1.首次进入APP显示,从SP中获取新刊数据
        if ("".equals(magazineNewInfo)) {
            magazineNewInfo = SharedPreferencesUtils.getStringValue(this, "Magazine_New_Id", "Magazine_New_Id", "");
        }
        String[] strings = magazineNewInfo.split("_abc_");
        //2.判断是否是未读状态
        if (strings.length > 1 && !CommUtil.checkMagazineCodes(this, strings[0], strings[1])) {   //如果没有浏览过，去显示新刊标志
            setMagazineIcon2Red();
        } else { //显示图标无色的Logo
            setMagazineIcon2Def();
        }
    }

    /**
     * 底部导航 天眼书城  默认
     */
    public void setMagazineIcon2Def() {
        // tabtag.length - 2 is index 6, the "news" tag, so this icon swap depends on the tab order
        // in tabtag.
        View tabview = tabViewMap.get(tabtag[tabtag.length - 2]);
        ImageView icon = (ImageView) tabview.findViewById(R.id.tabicon);
        TextView text = (TextView) tabview.findViewById(R.id.tvtext);
        icon.setImageResource(R.drawable.selector_tab_magazine);
        text.setText("天眼书城");
    }

    /**
     * 底部导航 天眼书城  已更新
     */
    public void setMagazineIcon2Red() {
        View tabview = tabViewMap.get(tabtag[tabtag.length - 2]);
        ImageView icon = (ImageView) tabview.findViewById(R.id.tabicon);
        TextView text = (TextView) tabview.findViewById(R.id.tvtext);
        icon.setImageResource(R.drawable.selector_tab_magazine_red);
        text.setText("天眼书城");
    }

    /**
     * 判断是否要展示弹出框
     * 1. 判断 开屏页是否显示
     */
    private void checkDisplayDialog() {
        //1 判断 开屏页是否有
        if (startPageActivityView != null && startPageActivityView.getVisibility() == View.VISIBLE) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    checkDisplayDialog();
                }
            }, 3000);
        } else { //广告页消失了
            appThreeDayLockDialog();
        }

    }

    /**
     * App当前3日内是否有弹框
     *
     * @param
     */
    private void appThreeDayLockDialog() {

        // Shows the notice only while the three-day lock is on and the flag still reads "false".
        // The flag is set to "true" right after showing, so the notice appears once.
        if (AboutController.getAppThreeDayLock()) {
            if ("false".equals(AboutController.getFlagTiYan())) {
                if (msgDialog == null) {
                    msgDialog = new MsgDialog(this);
                }
                msgDialog.setTitle("提示");
                msgDialog.setMessage("恭喜你，获得极速版体验资格");
                msgDialog.setOkText("确定");
                msgDialog.setCancelable(false);
                msgDialog.setCanceledOnTouchOutside(false);
                msgDialog.show();
                AboutController.setFlagTiYan("true");
            }
        }

    }

    /**
     * The push plugin is called before super.onStart and likewise before super.onStop, mirroring
     * the activity's own lifecycle.
     */
    @Override
    protected void onStart() {
        Logx.e("MainActivity   onStart  1111111111");
        pHuaweiPushInterface.onStart(this);
        super.onStart();
        Logx.e("MainActivity   onStart  2222222222222");

    }

    @Override
    protected void onStop() {
        Logx.e("MainActivity   onStop  1111111111");
        pHuaweiPushInterface.onStop(this);
        super.onStop();
        Logx.e("MainActivity   onStop  22222222222222");

    }

    @Override
    protected void onPause() {
        Logx.e("MainActivity   onPause  1111111111");
        // Cleared first, so a clipboard message handled during pause sees the activity as not in
        // the foreground.
        isActivityResume = false; // 标记 为 false
        super.onPause();
        MobclickAgent.onPause(MainActivity.this);
        // Restarts the two-hour timer at pause; onResume checks it to decide whether to suggest a
        // refresh.
        LocalHistoryController.getInstance().reset2Hour();
        Logx.e("MainActivity   onPause  22222222");

    }

    /**
     * 启动 intent 中的 my_index 标记
     */
    private String kill;

    /**
     * Restores state for the foreground: the splash view may be shown again, the country is
     * requested, the login flag, magazine badge and two-hour refresh are checked, one-click login
     * is prepared for logged-out users, and a pending code jump goes to tab 0.
     */
    @Override
    protected void onResume() {
        Logx.e("MainActivity   onResume  1111111111");
        isActivityResume = true; //  标记 为 true
        Log.i("MainActivity", "MainActivity onresum");
        kill = getIntent().getStringExtra("my_index");
        if ("kill".equals(kill)) {
            if (startPageActivityView != null && startPageActivityView.getVisibility() != View.VISIBLE) {//如果是杀掉进程再跳转APP，会显示启动页，并且走对应的流程
                startPageActivityView.setVisibility(View.VISIBLE);
                startPageActivityView.initData();
            }
        }
        //恢复 请求当前的地址
        NetworkConnectionController.Get_Country_Data("zh-CN", mHandler, 10);

        MobclickAgent.onResume(MainActivity.this);
        checkUserLogin();
        //检测mageazine
        checkMagazineTab();
        super.onResume();
        // When two hours have passed since the last reset, MessageHelpYou 37000 asks listeners to
        // offer a refresh; the timer is reset right after either way.
        if (LocalHistoryController.getInstance().is2Hour()) {
            //提示用户刷新
            EventBus.getDefault().post(new MessageHelpYou(37000, ""));
        }
        LocalHistoryController.getInstance().reset2Hour();

        if (!UserController.isUserLogin(this)) {
            InitLogin();
        }

        if (is_jump_from_shibiema) {
            is_jump_from_shibiema = false;
            setChantEssayFragment(0);
            Logx.e(CLASS + "==============通过领取VIP兑换码或者天眼书城购买口令的时候，选择直接跳转到APP时，请修改成：直接跳转到首页，保持和IOS一致");
        }
        Logx.e("MainActivity   onResume  2222222222");
    }

    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private TokenResultListener mTokenListener;

    /**
     * Sets up the one-click phone login: a token listener that closes the auth screen on failure,
     * a custom layout, the privacy text and the colours, and then a pre-fetch with a 5000 ms
     * timeout so the page opens faster later.
     */
    private void InitLogin() {
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAlicomAuthHelper.quitAuthActivity();
                    }
                });
            }
        };
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mAlicomAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        mAlicomAuthHelper.setLoggerEnable(true);
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.aky_login_layout, new AbstractPnsViewDelegate() {//添加自定义控件
                    @Override
                    public void onViewCreated(View view) {
                        View container_other = findViewById(R.id.container_other);
                        container_other.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }
                })
                .build());
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《外汇天眼用户协议》", UrlProxy.getInstance().fwxy())
                .setLightColor(true)
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .setStatusBarColor(Color.parseColor("#fffffe"))
                //设置导航栏颜色
                .setNavColor(Color.parseColor("#ffffff"))
                //设置导航栏标题
                .setNavText("")
                .setLogBtnBackgroundPath("akey_login")
                .setNavReturnImgPath("login_close") // 设置 返回icon
                .setLogoHidden(true)
                .setSwitchAccHidden(true)
                .setSloganText("未注册用户登录后自动注册")
                .create()
        );
        mAlicomAuthHelper.accelerateLoginPage(5000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onTokenFailed(final String s, final String s1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

    }

    /**
     * Consumes a one-shot "log_flag": when it reads "true" and no user is logged in, tab 0 is
     * clicked. The flag is reset to "false" even if that click throws.
     */
    private void checkUserLogin() {
        String log_flag = SharedPreferencesUtils.getStringValue(getApplicationContext(), "log", "log_flag", "false");
        if (log_flag.equals("true")) {
            try {
                if (!UserController
                        .isUserLogin(getApplicationContext())) {
                    ftabhost.getTabWidget().getChildTabViewAt(0)
                            .performClick();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            SharedPreferencesUtils.putStringValue(getApplicationContext(),
                    "log", "log_flag", "false");
        }
    }

    /**
     * Tears down in a fixed order: EventBus, the running animation, open dialogs, the start-page
     * poll and the lock timer, then the static references, all before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;

        }
        if (updateVersionDialog != null) {
            updateVersionDialog.dismiss();
        }
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.dismiss();
        }
        check_handler.removeCallbacks(check_runnable);
        // Ends the 10-s lock poll of Start_Data, whose answer would pop a notice on this destroyed screen.
        if (mLockTimer != null) {
            mLockTimer.cancel();
        }
        mainActivity = null;
        if (businessController != null) {
            businessController.destroy();
            businessController = null;
        }
        super.onDestroy();
    }

    /**
     * Starts the lock-notice poll now and the update check 10 s later; the update reply arrives in
     * handler case 74.
     */
    public void Start_Data() {
        startCheckLockTimer();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 检查更新
                AboutController.getUpdataFun("Google", handler, 74);
            }
        }, 10000);
    }

    /**
     * Waits one second, then sends the country, province, city and operator from the case-21 reply
     * as push tags.
     */
    private void SetJpush_Tag() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                BasicUtils.SetTagData(weizhientity.getContent().getResult().getCountry(),
                        weizhientity.getContent().getResult().getProvince(),
                        weizhientity.getContent().getResult().getCity(),
                        weizhientity.getContent().getResult().getOperators(), MainActivity.this);
            }
        }, 1000);
    }

    /**
     * The current fragment's popup gets the key first; otherwise BACK goes to the two-press exit.
     * Exceptions are caught, and the method always ends by returning false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            boolean isConsume = dismissRegulatorPop(keyCode, event);
            if (isConsume) {
                return dismissRegulatorPop(keyCode, event);
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exitBy2Click();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when the current tab's fragment is FirstPageSlideFragment with an open
     * popup that consumes the key; a missing tab host or fragment gives false.
     */
    private boolean dismissRegulatorPop(int keyCode, KeyEvent event) {
        if (ftabhost == null) {
            return false;
        }
        String tabTag = ftabhost.getCurrentTabTag();
        Fragment f = getSupportFragmentManager().findFragmentByTag(tabTag);
        if (f == null) {
            return false;
        } else {
            if (f instanceof FirstPageSlideFragment) {
                FirstPageSlideFragment ff = ((FirstPageSlideFragment) f);
                if (ff.popupWindowWight != null) {
                    boolean isConsume = ff.popupWindowWight.setKeyDown(keyCode);
                    if (isConsume) {
                        return isConsume;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Delayed clipboard check on message 142. It clears its own queue when the activity is
     * finishing, ignores messages while firstOnResume is true or the activity is paused, and drops
     * queued 142 duplicates before checking.
     */
    public final Handler mClipBoardHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            try {
                if (isFinishing()) {
                    mClipBoardHandler.removeCallbacksAndMessages(null);
                    return;
                }
                if (msg.what != 142) {
                    return;
                }
                if (firstOnResume || !isActivityResume) { //APP冷启动后第一次检测打开时，不处理剪贴板的内容
                    return;
                }
                Logx.i(CLASS + ">>>>>>>>>>>>>onNewIntent>>>>>>>>> delay handle 邀请码");
                mClipBoardHandler.removeMessages(142); //移除消息队列中未触发的的142消息
                BusinessController.checkClipBoard(MainActivity.this, CLASS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * setChantEssayFragment
     *
     * @param index
     */
    public void setChantEssayFragment(int index) {
        int currIndex = index;
        if (index == -1) {
            currIndex = tabtag.length - 1;
        }
        if (index == -2) {
            currIndex = tabtag.length - 2;
        }
        ftabhost.getTabWidget().getChildTabViewAt(currIndex).performClick();

    }

    /**
     * Returns -1 until initView has assigned the tab host.
     */
    public int getCurrentTab() {
        if (ftabhost != null) {
            return ftabhost.getCurrentTab();
        }
        return -1;
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    /**
     * @param msg ——
     */
    private void handlerMethodAPPUpdate(Message msg) {
        try {
            if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
                return;
            }
            String data = msg.obj.toString();
            Logx.i("handlerMethodAPPUpdate=" + data);
            MyVersion updateEntity = new Gson().fromJson(data,
                    MyVersion.class);
            if (updateEntity.getContent().isSucceed() && updateEntity.getContent().getResult() == null) { //成功请求、返回结果 为 null， 显示下一个弹框
                BasicUtils.setIsShowDialog("show_dialog_1", "data_dialog_1", "true", this);
                EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
                return;
            }

            if (updateEntity != null) {
                int current_version = MyBasic.GetCode(updateEntity.getContent().getResult().getCode());
                int old_version = Integer.parseInt(MyBasic.getAppInfo(MainActivity.this));
                if (current_version > old_version) {
                    updateVersionDialog = new UpdateVersionDialog(
                            MainActivity.this, updateEntity);
                    updateVersionDialog.setCancelable(false);
                    updateVersionDialog.setCanceledOnTouchOutside(false);
                    if (updateEntity.getContent().getResult().isUpgraded()) {//是否强制升级
                        updateVersionDialog.hideCancelMemu();
                    }
                    updateVersionDialog.show();
                } else {
                    //显示下一个弹框
                    BasicUtils.setIsShowDialog("show_dialog_1", "data_dialog_1", "true", this);
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
                }
            } else {
                BasicUtils.setIsShowDialog("show_dialog_1", "data_dialog_1", "true", this);
                EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A first BACK press sets the static flag and shows a toast, and a Timer clears it after 2000
     * ms; a second press within that window closes the activity and exits the process.
     */
    private void exitBy2Click() {
        // 判断 2s 内是否再次点击退出键
        if (!isExit) {
            isExit = true;
            DUtils.toastShow("再按一次退出程序");
            // 开启定时任务，2s 后，执行重置isExit的任务
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 2s 后重置退出标志

                }
            }, 2000);

        } else {
            AppManager.getInstance().killActivity(this);
            System.exit(0);
        }
    }

    /**
     * Built at most once by mHandler case 19, which only creates it while this field is still
     * null.
     */
    private FirstFenxianPopDialog firstAdsPopDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //--------------------华为推送生命周期配置----------------
        if (requestCode == 10001) {
            pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
        }
        // RESULT_OK is returned from the unknown-sources settings screen opened with request 1122.
        if (resultCode == RESULT_OK && requestCode == 1122) {
            AboutController.getUpdataFun("Google", handler, 74);// 检查更新
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logx.i(CLASS + ">>>>>>>>>>>>>onNewIntent >>>firstOnResume==" + firstOnResume);
        if (firstOnResume) {
        }
    }

    /**
     * Returns at once without a cache or a login. It reads this user's last-read time from the
     * cache, falls back to a fixed early date when nothing is stored, and requests the
     * followed-dot data with that time (handler code 109).
     */
    public void getYuQingNews() {
        if (mCache == null || !UserController.isUserLogin(getApplicationContext()))
            return;

        String userId = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        String cacheKey = "yuqing_read_time" + userId;
        String email_address = mCache.getAsString(cacheKey);
        if (TextUtils.isEmpty(email_address)) {
            email_address = "2017-01-01 08:00:00";
        }
        Log.e(TAG, "获取舆情 关注===========" + email_address);

        NetworkConnectionController.GetFolloredDot(
                handler, 109, email_address);
    }

    //第一次点击舆情图标，切换图标标志
    private boolean falg = true;
    /**
     * falg chooses between the two tab-1 icon states and is switched by the 24600 and 8216 events.
     * second_falg is true after another tab was selected and false after a click on tab 1.
     */
    private boolean second_falg = true;

}
