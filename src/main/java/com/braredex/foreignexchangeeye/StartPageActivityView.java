/*
 * Runs the splash overlay shown over the main screen: it shows a start image or a looping local
 * video, asks the server for a lock notice and a launch ad, and hides itself once a countdown, a
 * timeout, a tap or a password entry allows it. Server replies and timers arrive as numbered
 * messages on one main-looper handler, whose switch routes them to the methods below. The
 * constructor fixes the order: switch-mode request (21), page setup, then initData, which requests
 * the lock (148) or, when offline, schedules -148 after 3 seconds, and posts the 5-second
 * comeInApp timeout. A lock reply without a result leads to the ad request (103), whose image
 * starts a 149/150 countdown and cancels that timeout. The splash is hidden only through
 * setVisibility(GONE), which resets the shared flags, clears every pending handler message and
 * tells the home fragment to show its prompts.
 */
package com.braredex.foreignexchangeeye;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.CalendarController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.DialogEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.LaunchAdResponse;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.SwitchEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.KaihuTipsWebActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;
import com.braredex.foreignexchangeeye.view.zidingyi_view.FullView;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.util.Logx;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Taps on the skip button, start image, enter button and password button all come through onClick,
 * and each guards against a second close with flag_jump or flag_app_enter.
 */
public class StartPageActivityView extends RelativeLayout implements View.OnClickListener {
    private static final String CLASS = StartPageActivityView.class.getSimpleName();
    /**
     * Read once in initData: when it holds "from_guide_activity" it is cleared to null and the
     * launch ad is skipped for this start.
     */
    public static String from_guide_activity;
    private EditText ed_app_pwd;
    private LinearLayout icon_jump;
    private RelativeLayout icon_jump_parent_group;
    private ImageView startpage;
    private FullView startvideo;
    private RelativeLayout rlVideo;
    private boolean flag = true;
    /**
     * True while the splash may still be closed by skip, countdown or a delayed jump; set false by
     * whichever path closes it first, and by setVisibility(GONE).
     */
    private boolean flag_jump = true;
    /**
     * Cleared when the ad image is tapped, so the countdown end and jump_Activity no longer hide
     * the splash and the tap's own 1.5-second close decides instead.
     */
    private boolean flag_enter = true;
    /**
     * Set only by setVisibility(GONE) and checked by onCountdownEnd, so a 150 message arriving
     * after hiding does nothing.
     */
    private boolean isJump = false;
    /**
     * Set by enterApp before it sends 147; from then on a 103 reply only stores resultBean instead
     * of starting the ad display a second time.
     */
    private boolean allowShowAd = false;
    /**
     * Countdown start value: each tick decrements before showing, so the skip badge reads 5, 4, 3,
     * 2, 1.
     */
    private int count = 6;
    private Animation animation;
    private TextView textView;
    private TextView tv_enter;

    /**
     * True while the ad image is displayed and may be tapped; the start-image tap handles the ad
     * only while this is true, and clears it so a second tap is ignored.
     */
    private boolean flag_app_enter = false;
    private ImageView iv_first_ads_picture;
    private View ll_first_ads_click_area_real;
    private String url_link;
    /**
     * The last launch ad returned in a 103 reply; null until then, and setImageViewAd returns at
     * once while it is null.
     */
    private LaunchAdResponse.ContentBean.ResultBean resultBean;
    /**
     * Field initializers run after the super constructor, so getContext() here already returns the
     * context passed to the constructor.
     */
    private Context context = getContext();
    private RelativeLayout ll_suo;
    private RelativeLayout rl_app_lock;
    private String kill;
    private View v5;
    private Drawable bitmapDrawable;
    /**
     * Set when the lock reply carries a result; it stops the start-image tap from hiding the
     * splash.
     */
    private boolean is_suo_falg = false;
    /**
     * Set for the first start after the guide screen, so the launch ad is not requested.
     */
    private boolean skipLaunchAd = false;
    public StartPageActivityView(Context context) {
        this(context,null);
    }

    public StartPageActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Bound to the main looper, so every reply and timer below updates views on the UI thread; any
     * exception inside a case is caught so one bad reply cannot stop later messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 21 :
                        try {
                            String str = msg.obj.toString();
                            // Simple mode is switched off only when success, non-null data,
                            // succeed and result are all true; for example success with null data
                            // turns it on, and a parse exception leaves it as it was.
                            SwitchEntity switchEntity = new Gson().fromJson(str, SwitchEntity.class);
                            Log.i("Test", "======-hhh=-=-=-=-111111111数据来了======");
                            if(switchEntity.isSuccess() && switchEntity.getData()!=null&&switchEntity.getData().isSucceed()&&switchEntity.getData().isResult()){
                                AboutController.setFastSimpleMode(false);
                            }else {
                                AboutController.setFastSimpleMode(true);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 103:
                        try {
                            String str = msg.obj.toString();
                            Logx.d(CLASS + ">>>GetLaunchAd str==" + str);
                            LaunchAdResponse launchAdResponse = GsonUtil.stringToObject(str,LaunchAdResponse.class);
                            // A reply is usable only when the response, its content, the succeed
                            // flag and the result are all present; otherwise the skip badge stays
                            // hidden and the splash closes 350 ms later.
                            if (launchAdResponse != null && launchAdResponse.getContent() != null && launchAdResponse.getContent().isSucceed()
                                    && launchAdResponse.getContent().getResult() != null) {
                                LaunchAdResponse.ContentBean contentBean = launchAdResponse.getContent();
                                resultBean = contentBean.getResult();
                                // When enterApp has already asked for the ad through 147, the
                                // stored result is not shown again from here.
                                if(!allowShowAd){
                                    setImageViewAd();
                                }
                            }else {
                                icon_jump.setVisibility(GONE);
                                icon_jump_parent_group.setVisibility(GONE);
                                jump_Activity();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            icon_jump.setVisibility(GONE);
                            icon_jump_parent_group.setVisibility(GONE);
                            jump_Activity();
                        }

                        break;
                    case 147:
                        setImageViewAd();
                        break;
                    case 149:
                        onCountdownTick(msg);
                        break;
                    case 150:
                        onCountdownEnd(msg);

                        break;
                    case -148:
                        Logx.i(CLASS + ">>>GetAppLock case -MsgWhatCons.REQUEST_CODE_FOR_APP_GetAppLock");
                        handlerMethodn3();
                        break;
                    case 148:
                        Logx.i(CLASS + ">>>GetAppLock case MsgWhatCons.REQUEST_CODE_FOR_APP_GetAppLock");
                        handlerMethod3(msg);
                        break;

                    // The reply to the ad-click statistics call is only logged.
                    case 117:
                        try {
                            String str = msg.obj.toString();
                            Logx.d(CLASS + ">>>增加广告点击浏览记录 data=" + str);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case -103:
                        jump_Activity();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set when the splash is hidden and cleared when it is shown again; it stops the offline -148
     * path from calling enterApp after hiding.
     */
    private boolean isDestroy = false;

    /**
     * Loads the ad image with Glide using the start picture as placeholder; the countdown and tap
     * handling begin only when the bitmap arrives, while an empty image URL closes the splash
     * after 350 ms.
     */
    private void setImageViewAd() {
        try {
            //设置启动广告图
            if (resultBean == null) {
                return;
            }
            String url = resultBean.getImage();
            if (!TextUtils.isEmpty(url)) {

                GlideApp.with(MyApplication.getInstance())
                        .asBitmap()
                        .load(url)
                        .placeholder(R.mipmap.start_page_app)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // The skip group starts INVISIBLE, so this test starts the
                                // countdown only for the first delivered bitmap and never restarts
                                // it once it is showing.
                                if(bitmap != null && icon_jump_parent_group.getVisibility() != View.VISIBLE){
                                    icon_jump.setVisibility(VISIBLE);

                                    icon_jump_parent_group.setVisibility(VISIBLE);
                                    // First tick after 100 ms; each tick schedules the next, as
                                    // traced in onCountdownTick.
                                    handler.sendEmptyMessageDelayed(149, 100);
                                    bitmap = DUtils.getSameForViewHeightBitmap(startpage,bitmap,0);
                                    startpage.setImageBitmap(bitmap);
                                    flag_app_enter = true;
                                    // The ad now owns the close, so the 5-second timeout is
                                    // withdrawn and the countdown or a tap hides the splash.
                                    handler.removeCallbacks(comeInApp);
                                    Logx.d(CLASS + ">>>GetLaunchAd startpage.setImageBitmap");
                                }

                            }});
                // Runs right after the load is started, before the bitmap arrives: the image view
                // is shown and the video hidden even while the placeholder is displayed.
                startpage.setVisibility(VISIBLE);

                rlVideo.setVisibility(GONE);
                startvideo.setVisibility(GONE);
            }else {
                icon_jump.setVisibility(GONE);
                icon_jump_parent_group.setVisibility(GONE);
                jump_Activity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the offline -148 message; it is skipped once the splash has already been
     * hidden.
     */
    private void handlerMethodn3() {
        if (!isDestroy) {
            enterApp();
        }
    }

    /**
     * Handles the app-lock reply. A reply carrying a result locks the splash: ad taps, the
     * 5-second timeout and the enter button are disabled, so no timer in this view hides it
     * afterwards. Any other reply requests the launch ad (message 103), or exits when coming from
     * the guide screen, and starts main data
     * loading. If parsing throws, nothing changes and the pending timeout still closes the splash.
     */
    private void handlerMethod3(Message msg) {
        try {
            String str = msg.obj.toString();
            DialogEntity dialogEntity = new Gson().fromJson(str, DialogEntity.class);
            if (dialogEntity.getContent() != null && dialogEntity.getContent().getResult() != null) {

                is_suo_falg = true;
                flag_app_enter = false;
                handler.removeCallbacks(comeInApp);
                tvEnterApp.setVisibility(GONE);
                startpage.setBackgroundResource(R.mipmap.maintainning);
                MainActivity.getMainActivity().PopData(dialogEntity);

            } else {
                if (!skipLaunchAd) {
                    CalendarController.GetLaunchAd(0, 0, handler, 103);
                } else {
                    jump_Activity();
                }
                MainActivity.getMainActivity().Start_Data();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * All three flags must still allow closing: a tapped ad (flag_enter false), an earlier skip
     * (flag_jump false) or an earlier hide (isJump true) each stop it.
     */
    private void onCountdownEnd(Message msg) {
        if (flag_enter && !isJump && flag_jump) {
            flag_jump = false;
            enterGuideOrMain();
        }
    }

    /**
     * Trace: the first tick at 100 ms shows 5, later ticks at 1.1, 2.1 and 3.1 s show 4, 3 and 2,
     * and the tick at 4.1 s shows 1 and schedules 150 for about 5.1 s after the image appeared.
     */
    private void onCountdownTick(Message msg) {
        icon_jump.setVisibility(VISIBLE);
        icon_jump_parent_group.setVisibility(VISIBLE);

        getCount();
        if (count != 1) {
            handler.sendEmptyMessageDelayed(149, 1000);
        } else {
            handler.sendEmptyMessageDelayed(150, 1000);
        }
    }

    /**
     * Scales the bundled start picture to the image view's height before any ad arrives, finds the
     * child views of the inflated layout and wires the click targets handled in onClick.
     */
    private void initView() {
        startpage = findViewById(R.id.startpage);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.start_page_app);
        bitmap = DUtils.getSameForViewHeightBitmap(startpage,bitmap,0);
        startpage.setImageBitmap(bitmap);

        startvideo = findViewById(R.id.video);
        ll_first_ads_click_area_real = findViewById(R.id.ll_first_ads_click_area_real);
        rlVideo = findViewById(R.id.rl_video);
        tvEnterApp = findViewById(R.id.tv_enter_app);
        tvEnterApp.setOnClickListener(this);
        startpage.setOnClickListener(this);
        ll_suo = findViewById(R.id.ll_suo);
        iv_first_ads_picture = findViewById(R.id.iv_first_ads_picture);
        icon_jump = findViewById(R.id.icon_jump);
        icon_jump_parent_group = (RelativeLayout) findViewById(R.id.icon_jump_parent_group);
        // Must start non-VISIBLE: setImageViewAd and comeInApp both read VISIBLE as "ad countdown
        // running".
        icon_jump_parent_group.setVisibility(View.INVISIBLE);
        v5 = findViewById(R.id.v_5);
        icon_jump.setOnClickListener(this);
        textView = findViewById(R.id.textView);
        tv_enter = findViewById(R.id.tv_enter);
        tv_enter .setOnClickListener(this);
        ed_app_pwd =  findViewById(R.id.ed_app_pwd);
        rl_app_lock = (RelativeLayout) findViewById(R.id.rl_app_lock);
        rl_app_lock.setVisibility(GONE);
        v5.setVisibility(GONE);
    }

    private TextView tvEnterApp;

    private Context mContext;
    private LayoutInflater mInflater;

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    /**
     * Both shorter constructors delegate here; the order of steps matters because initView needs
     * the inflated layout and initPage and initData need the views it finds.
     */
    public StartPageActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Logx.e("StartPageActivityView   onCreate  11111111111");

        // Writes an empty value for each of the seven dialog keys on every start, before any
        // request is sent.
        BasicUtils.setIsShowDialog("show_dialog_1", "data_dialog_1", "",
            context);
        BasicUtils.setIsShowDialog("show_dialog_2", "data_dialog_2", "",
            context);
        BasicUtils.setIsShowDialog("show_dialog_3", "data_dialog_3", "",
            context);
        BasicUtils.setIsShowDialog("show_dialog_4", "data_dialog_4", "",
            context);
        BasicUtils.setIsShowDialog("show_dialog_5", "data_dialog_5", "",
            context);
        BasicUtils.setIsShowDialog("show_dialog_6", "data_dialog_6", "",
            context);
        BasicUtils.setIsShowDialog("show_dialog_7", "data_dialog_7", "",
            context);

        mContext = context;

        mInflater = LayoutInflater.from(context);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        mInflater.inflate(R.layout.activity_start_page, this);

        Logx.e("StartPageActivityView   onCreate  22222222");

        Logx.e("StartPageActivityView   onCreate  333" );

        initView();
        Logx.e("StartPageActivityView   onCreate  4444" );
        //友盟统计
        MobclickAgent.onEvent(mContext, "fx_start_the_app");
        //首先获取开关接口数据
        Log.i("Test", "======-hhh=-=-=-=-111111111请求开始======");
        // The reply comes back as message 21 and sets simple mode, which enterApp reads later.
        HaoyouUtils.Get_Switchtype(handler,21);
        // The lock password starts as a single space here; the password button compares the typed
        // text against whatever is stored at that time.
        AboutController.setAppLockPwd(" ");//给app_lock_pwd设置默认值
        Logx.e("StartPageActivityView   onCreate  55");
        initPage();
        Logx.e("StartPageActivityView   onCreate  66");
        initData();
        Logx.e("StartPageActivityView   onCreate  77");

        // Registering while already registered would make EventBus throw, so each registration
        // point checks first; the constructor and onAttachedToWindow may both run.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering on detach keeps the default EventBus from holding this view after it leaves
     * the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageHelpYou messageHelpYou) {
        int type = messageHelpYou.type;
        switch (type) {

            default:
                break;
        }
    }
    /**
     * Picks the start screen from the stored type: "1" and "3" show the image, "2" plays a local
     * video, "0" and any other value keep the layout as inflated.
     */
    private void initPage() {

        String type = AboutController.getStartPageType();
        switch (type) {
            case "0":
                break;
            case "1":
                rlVideo.setVisibility(GONE);
                startvideo.setVisibility(GONE);
                startpage.setVisibility(VISIBLE);
                break;
            case "2":

                rlVideo.setVisibility(VISIBLE);
                startvideo.setVisibility(VISIBLE);
                startpage.setVisibility(GONE);

                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                String url = AboutController.getStartPageUrl();
                if (url != null && url.contains("/")) {
                    int index = url.lastIndexOf("/");
                    url = url.substring(index, url.length());
                }
                String videoPath = path + "/" + url;
                Uri uri = Uri.parse(videoPath);
                startvideo.setVideoURI(uri);
                startvideo.start();
                // Restarting on completion loops the video until setVisibility(GONE) stops
                // playback.
                startvideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        startvideo.start();
                    }
                });

                // Returning false reports the playback error as unhandled to the player.
                startvideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        return false;
                    }
                });
                break;
            case "3":
                rlVideo.setVisibility(GONE);
                startvideo.setVisibility(GONE);
                startpage.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Starts the two independent close paths: the lock reply (or the 3-second offline message) and
     * the 5-second timeout posted at the end.
     */
    public void initData() {
        if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            Logx.i(CLASS + ">>>>>>>>>>>>>>>>>>>>>>请求启动锁 GetAppLock");
            AboutController.GetNewAppLock(handler, 148);
        } else {
            // Offline there is no lock reply, so -148 after 3 seconds goes to enterApp, which
            // checks the network again.
            handler.sendEmptyMessageDelayed(-148, 3000);//没网延迟进入APP
        }
        // The flag is set after the lock request has been sent; handlerMethod3 reads it only when
        // message 148 is handled.
        if("from_guide_activity".equals(from_guide_activity)){
            from_guide_activity = null;
            skipLaunchAd = true;
            Logx.i(CLASS + ">>>>>>>>>>>>>>>>>>>>>>引导页后不显示启动广告");
        }else{
            Logx.i(CLASS + ">>>>>>>>>>>>>>>>>>>>>>请求启动广告 GetLaunchAd");
        }
        // If no ad countdown is showing when this fires, the splash closes 350 ms later;
        // setImageViewAd withdraws it once an ad image is shown.
        handler.postDelayed(comeInApp, 5 * 1000);//5s超时后进入APP
    }

    /**
     * The animation is loaded once and reset before each start so it replays on every tick.
     */
    private void getCount() {
        Logx.i(CLASS + ">>>getCount==count==" + count);
        count--;
        textView.setText("" + count);
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_text);
        }
        animation.reset();
        textView.startAnimation(animation);
    }

    /**
     * 延时跳转到APP主页面
     */
    protected void jump_Activity() {

        // Flags are checked when the delay ends, not when it is posted, so a skip or ad tap within
        // the 350 ms wins; hiding also clears this runnable from the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flag_enter && flag_jump) {
                    enterGuideOrMain();
                }
            }
        }, 350);
    }

    /**
     * 隐藏启动页
     */
    private void enterGuideOrMain() {
        Logx.i(CLASS + ">>>>>>>>>>>>>>>>>>>>>>enterGuideOrMain setVisibility(GONE)>>>>>>>>>>>>" + System.currentTimeMillis());

        // Goes through the overridden setVisibility, which does all the cleanup of a close.
        setVisibility(GONE);
    }

    /**
     * 进入APP：有网且无启动锁、非快速模式时展示广告，否则直接隐藏启动页
     */
    private void enterApp() {
        try {
            if (NetworkUtil.isNetworkConnected(getContext())) {
                if (!AboutController.getAppThreeDayLock()&& !AboutController.isFastSimpleMode()) {
                    Logx.i(CLASS + ">>>>>>>>>>>>>>>>>>>>>>GetLaunchAd  DELAY>>>>>>>>>>>>" + System.currentTimeMillis());
                    allowShowAd = true;
                    handler.sendEmptyMessage(147);
                } else {
                    enterGuideOrMain();
                }
            } else {
                enterGuideOrMain();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The 5-second timeout; it yields to a running ad countdown, which then closes the splash
     * itself.
     */
    private Runnable comeInApp = new Runnable() {
        public void run() {
            Logx.i(CLASS + ">>>>>>>>>>>>>>>>>>>>>>time==" + "超时5秒 进入APP");
            if (icon_jump_parent_group.getVisibility() != View.VISIBLE) {
                jump_Activity();
            }
        }
    };

    /**
     * Closing and reopening both funnel through here, so the flag resets live in one place.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        try {
            if (visibility == GONE) {
                Logx.i(CLASS + ">>>setVisibility >>>>>>>>>>>> GONE");
                isDestroy = true;
                flag_app_enter = true;//进入主页
                flag_jump = false;
                isJump = true;
                // Cancels the countdown, the timeout, pending jumps and any server reply still
                // queued for this handler, so nothing reacts after the close.
                handler.removeCallbacksAndMessages(null);
                //如果视频正在播放，关闭视频
                if(startvideo != null){
                    startvideo.stopPlayback();
                }

                MainActivity mainActivity = MainActivity.getMainActivity();
                // Stays true unless the main activity exists, is on tab 0 and is resumed; the
                // fragment receives the inverse.
                boolean isUnNormalAction = true;
                if (mainActivity != null) {
                    if (mainActivity.getCurrentTab() == 0) {
                        if (mainActivity.isActivityResume) {
                            isUnNormalAction = false;
                        }
                    }
                }
                // Asks the main activity, after 100 ms, to handle message 142 only while it is
                // resumed and not finishing.
                if (mainActivity != null && mainActivity.isActivityResume && !mainActivity.isFinishing()) {
                    mainActivity.mClipBoardHandler.sendEmptyMessageDelayed(142, 100);
                }
                // the home tab's prompts (steps 2 and 3 of the chain) show once the splash is gone
                if (mainActivity != null) {
                    for (Fragment f : mainActivity.getSupportFragmentManager().getFragments()) {
                        if (f instanceof FirstPageSlideFragment) {
                            ((FirstPageSlideFragment) f).showStartPrompts(!isUnNormalAction);
                        }
                    }
                }
            } else if (visibility == VISIBLE) {
                // Showing again re-arms the skip, countdown and ad-tap guards cleared by the
                // close.
                isDestroy = false;
                flag_app_enter = false;//重新显示，可点击
                flag_jump = true;
                isJump = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the skip, start image, password and enter-app views get this listener in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_jump:
                // Clearing flag_jump first makes a double tap, or a countdown end landing at the
                // same moment, close only once.
                if (flag_jump) {
                    flag_jump = false;
                    enterGuideOrMain();
                }
                break;
            case R.id.ll_first_ads_click_area_real:
                try {
                    if (!TextUtils.isEmpty(url_link)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url_link));
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startpage:

                try {
                    // Handled only while the ad image is shown and its jump type is non-zero; the
                    // splash may still close through the later 1.5-second check below.
                    if (resultBean != null && resultBean.getJump() != 0 && flag_app_enter) {
                        // Clearing flag_enter hands the close to the delayed runnable below, so
                        // the countdown cannot hide the splash while the ad target opens.
                        flag_enter = false;
                        flag_app_enter = false;
                        MobclickAgent.onEvent(getContext(), "click_advertising");//友盟统计
                        Logx.d(CLASS + ">>>" + "start page" + " getJump=" + resultBean.getJump() + " getCode=" + resultBean.getCode() + " getLink=" + resultBean.getLink());
                        // Jump type 2 first tries BasicUtils.specialjumptrader with the link and
                        // opens the link in KaihuTipsWebActivity only when that returns false;
                        // other types go through the shared ad-click handler with the fields
                        // copied into a home-ad bean.
                        if(resultBean.getJump() == 2){
                            boolean isTarder = BasicUtils.specialjumptrader(getContext(), resultBean.getLink());
                            if(!isTarder){
                                KaihuTipsWebActivity.newInstance(getContext(), resultBean.getLink(), "", 1003);
                            }
                        }else{
                            //点击广告跳转
                            HomeAdsBean.ContentBean.ResultBean adResultBean = new HomeAdsBean.ContentBean.ResultBean();
                            adResultBean.setJump(resultBean.getJump());
                            adResultBean.setCode(resultBean.getCode());
                            adResultBean.setUrl(resultBean.getLink());
                            adResultBean.setImage(resultBean.getImage());
                            BasicUtils.onClickAds(context,adResultBean,true);
                        }

                        //按跳转类型统计广告点击
                        if (resultBean.getJump() == 1) {
                            NetworkConnectionController.AddTraderAdStatistics(handler, 117, "10001", resultBean.getCode(), "1");
                        } else if (resultBean.getJump() == 0) {
                            NetworkConnectionController.AddTraderAdStatistics(handler, 117, "10001", "-", "0");
                        } else if (resultBean.getJump() == 3) {
                            NetworkConnectionController.AddTraderAdStatistics(handler, 117, "10001", resultBean.getCode(), "6");
                        } else if (resultBean.getJump() == 4) {
                            NetworkConnectionController.AddTraderAdStatistics(handler, 117, "10001", resultBean.getCode(), "5");
                        } else if (resultBean.getJump() == 5) {
                            NetworkConnectionController.AddTraderAdStatistics(handler, 117, "10001", resultBean.getCode(), "4");
                        } else {
                            NetworkConnectionController.AddTraderAdStatistics(handler, 117, "10001", resultBean.getLink(), "2");
                        }
                    }
                    // This runs for any tap on the start image, ad or not, unless the lock is
                    // showing. The splash then hides 1.5 seconds later, unless the lock answer
                    // came in the meantime.
                    if (!is_suo_falg) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!is_suo_falg) {
                                    setVisibility(GONE);
                                }
                            }
                        }, 1500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_enter:
                // A match hides the keyboard and the lock layout; a mismatch only shows a toast
                // and keeps the lock on screen.
                String appLockPwd = AboutController.getAppLockPwd();
                String my_app_pwd = ed_app_pwd.getText()+"";
                if (appLockPwd.equals(my_app_pwd)){
                    InputMethodManager inputManager =
                            (InputMethodManager)MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the main activity's window token, so that activity must exist when the
                    // password is confirmed.
                    inputManager.hideSoftInputFromWindow(MainActivity.getMainActivity().getWindow().getDecorView().getWindowToken(), 0);
                    rl_app_lock.setVisibility(GONE);
                    v5.setVisibility(GONE);
                    // When kill holds "kill", all activities are closed through AppManager instead
                    // of revealing the main screen.
                    if ("kill".equals(kill)){//判断是否需要杀死进程
                        AppManager.getInstance().killAllActivity();
                    }else {
                        if (flag_jump) {
                            flag_jump = false;
                            enterGuideOrMain();
                        }
                    }
                }else {
                    ToastUtil.showToast(MyApplication.getInstance(),"输入密码有误，请重新输入");
                }

                break;
            case R.id.tv_enter_app:
                // Closes the splash unless another path has already started closing it; the button
                // is hidden when a lock reply arrives.
                if (flag_jump) {
                    flag_jump = true;
                    enterGuideOrMain();
                }
                break;
        }
    }


}
