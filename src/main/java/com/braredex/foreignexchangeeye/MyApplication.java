/*
 * Sets up process-wide state when the app starts: the WebView data directory, attribution, an IP
 * lookup, the market TCP service, chat login, a rich-text image loader and a Dagger component for
 * networking. Push, crash reporting and other SDKs are started two seconds later. It keeps a
 * static reference to itself for getInstance. An inner lifecycle-callback object tracks every live
 * activity, newest first, and every activity between resume and stop. Callers use it to find the
 * current activity, test foreground state or finish activities in bulk.
 */
package com.braredex.foreignexchangeeye;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.appsflyer.AppsflyerMagament;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.sls.SlsManager;
import com.braredex.foreignexchangeeye.tcpservice.tcp.service.MarketTCPConnServiceWHTY;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.callback.WebCallbackActivity;
import com.braredex.foreignexchangeeye.view.firstpage.TransactionActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChangePwdActivity;
import com.braredex.foreignexchangeeye.view.newmy.InpuntPhoneActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.SetPwActivity;
import com.braredex.foreignexchangeeye.view.newmy.ShortcutLoginActivity;
import com.braredex.foreignexchangeeye.view.newmy.Wanshan_DataActivity;
import com.braredex.foreignexchangeeye.view.permissions.RequestPermissionsActivity;
import com.braredex.foreignexchangeeye.view.richtext.IImageLoader;
import com.braredex.foreignexchangeeye.view.richtext.TransformationScale;
import com.braredex.foreignexchangeeye.view.richtext.XRichText;
import com.sydedex.chat.ChatLoginController;
import com.hyphenate.chatuidemo.DemoHelper;
import com.libs.view.optional.controller.BusinessController;
import com.libs.view.optional.util.Logx;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.telbelix.di.components.AppComponent;
import com.telbelix.di.components.DaggerAppComponent;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.connect.common.AssistActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {

    /**
     * Set at the start of onCreate and cleared in onTerminate, so getInstance returns null outside
     * that window.
     */
    private static MyApplication instance;
    public static final String CLASS = MyApplication.class.getSimpleName();
    public static String currentUserNick = "";
    /**
     * Created and registered at the end of onCreate; getLifecycleCallbacks returns null before
     * that.
     */
    private UserActivityLifecycleCallbacks mLifecycleCallbacks;
    /**
     * Built by initNet during onCreate; getAppComponent returns null if called earlier.
     */
    private AppComponent mAppComponent;
    /**
     * Application context captured in onCreate and used later by the delayed SDK setup in
     * Data_Hander.
     */
    private Context context;

    /**
     * Matches the current pid against ActivityManager's running-process list to find this
     * process's name. Returns null for a null context, when no entry matches, or when the lookup
     * throws, since the exception is only printed.
     */
    public static String getProcessName(Context context) {
        if (context == null)
            return null;
        try {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager
                    .getRunningAppProcesses())
                if (processInfo.pid == android.os.Process.myPid())
                    return processInfo.processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * From Android 9 a WebView data directory cannot be shared by several processes. Any process
     * whose name differs from the package name therefore gets its own suffix. The main process,
     * named after the package, keeps the default directory, and nothing changes below Android 9.
     */
    public static void initWebViewDataDirectory(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    //获取外网ip
    private void getWaiIpData() {
        // Runs the external IP lookup on its own thread, so onCreate does not wait for it.
        MarketTCPConnServiceWHTY.IpThread mIpThread = new MarketTCPConnServiceWHTY.IpThread(this.getApplicationContext(),false);
        mIpThread.start();
    }

    @Override
    public void onCreate() {
        // instance and context are assigned first because later steps read them:
        // AppsflyerMagament.init receives instance, and the delayed work in Data_Hander uses
        // context.
        super.onCreate();
        Log.i("TEST", "--=-=--=-开始时间");
        instance = this;
        context = getApplicationContext();
        disableAPIDialog();
        DUtils.init(context);
        // A default country is written only when GetCountryString returns null or empty, so a
        // stored value is kept.
        if (TextUtils
                .isEmpty(BasicUtils.GetCountryString(MyApplication.this))) {
            BasicUtils.SetData_Myguoqi(MyApplication.this);
        }

        //非主进程时为WebView设置独立的数据目录
        initWebViewDataDirectory(this);

        // appsflyer 设置渠道
        AppsFlyerLib.getInstance().setOutOfStore("Google");
        AppsflyerMagament.getInstance().init(instance);

        getWaiIpData();
        // runs while the app does (WebNewsActivity's back from a push checks it to tell whether the app is alive)
        startService(new Intent(this, MarketTCPConnServiceWHTY.class));
        InitIm();
        initImager();
        // Applies a Configuration reset by setToDefaults to this application's Resources, so
        // values such as font scale fall back to the platform defaults here.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        // The base URL is read from UrlProxy once, at this point, and passed to the component
        // builder.
        initNet();
        // Push, WeChat registration, SLS, analytics, crash reporting and X5 setup are deferred by
        // two seconds through Data_Hander.
        Data_Hander();

        //初始化三天锁倒计时
        AboutController.getAppThreeDayLock();
        //初始化30天锁倒计时
        AboutController.isThirtyDayModeActive();

        // 初始化生命周期
        mLifecycleCallbacks = new UserActivityLifecycleCallbacks();
        // From here on, every activity's lifecycle feeds the two lists in
        // UserActivityLifecycleCallbacks.
        this.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        Log.i("TEST", "--=-=--=-xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx       结束时间");
    }

    private void initImager() {
        // Installs the loader XRichText uses for its images. Remote http or https paths are first
        // fetched as a bitmap and only then loaded again into the view, while other paths are
        // loaded directly. In both branches a positive imageHeight fixes the view to full width at
        // that height with a 10 pixel bottom margin and centre-crops the image. A zero or negative
        // height lets TransformationScale size the view from the bitmap.
        XRichText.getInstance().setImageLoader(new IImageLoader() {
            @Override
            public void loadImage(final String imagePath, final ImageView
                    imageView, final int imageHeight) {
                Log.e("---", "imageHeight: " + imageHeight);
                if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                    // This first request only waits for the bitmap. The image shown comes from the
                    // second request inside onResourceReady, which shows img_load_fail while
                    // loading and on error.
                    GlideApp.with(getApplicationContext()).asBitmap().load(imagePath).dontAnimate().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (imageHeight > 0) {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                                        .MATCH_PARENT, imageHeight);
                                layoutParams.bottomMargin = 10;
                                imageView.setLayoutParams(layoutParams);
                                GlideApp.with(getApplicationContext())
                                        .asBitmap()
                                        .load(imagePath).centerCrop()
                                        .placeholder(R.mipmap.img_load_fail)
                                        .error(R.mipmap.img_load_fail)
                                        .into(imageView);
                            } else {
                                GlideApp.with(getApplicationContext())
                                        .asBitmap()
                                        .load(imagePath)
                                        .placeholder(R.mipmap.img_load_fail)
                                        .error(R.mipmap.img_load_fail)
                                        .into(new TransformationScale(imageView));
                            }
                        }
                    });
                } else {

                    if (imageHeight > 0) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                                .MATCH_PARENT, imageHeight);
                        layoutParams.bottomMargin = 10;
                        imageView.setLayoutParams(layoutParams);

                        GlideApp.with(getApplicationContext())
                                .asBitmap()
                                .load(imagePath).centerCrop()
                                .placeholder(R.mipmap.img_load_fail)
                                .error(R.mipmap.img_load_fail)
                                .into(imageView);
                    } else {
                        GlideApp.with(getApplicationContext())
                                .asBitmap()
                                .load(imagePath)
                                .placeholder(R.mipmap.img_load_fail)
                                .error(R.mipmap.img_load_fail)
                                .into(new TransformationScale(imageView));
                    }
                }
            }
        });
    }

    // 初始化聊天并登录
    private void InitIm() {
        // DemoHelper is set up with this application before ChatLoginController sends its
        // permission login request.
        DemoHelper.getInstance().init(this);
        ChatLoginController.getInstance().api_Permission_Login();
    }

    /**
     * From Android 9 on, uses reflection to set the private mHiddenApiWarningShown flag on the
     * current ActivityThread, so the platform treats its hidden-API warning as already shown. Any
     * reflection failure is printed and ignored, leaving the default behaviour.
     */
    private void disableAPIDialog () {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void Data_Hander() {
        // The Handler is created on the main thread during onCreate, so this Runnable runs there
        // 2000 ms later, after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initJpush();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //7.0以上
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    }
                }

                // 将APP id注册到微信

                WXAPIFactory.createWXAPI(context, null)
                        .registerApp("YOUR_WECHAT_APP_ID");

                // sls
                SlsManager.getInstance().setupSLSClient();

                // 友盟统计
                BasicUtils.initUmeng(context);

                // bugly日志
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
                // Crash reporting starts with the debug flag false and the strategy built just
                // above.
                CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false,strategy);
                strategy.setAppReportDelay(5000);

                // X5 setup errors are caught, so the rest of this delayed work is unaffected. Both
                // completion hooks in the callback are empty.
                try {
                    // x5内核初始化接口
                    QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
                        @Override
                        public void onViewInitFinished(boolean arg0) {
                            // x5内核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                        }

                        @Override
                        public void onCoreInitFinished() {

                        }
                    };
                    QbSdk.initX5Environment(context, callback);

                } catch (Exception e) {
                    e.toString();
                }
            }
        }, 2000);
    }

    private void initJpush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    @Override
    public void onTerminate() {
        DUtils.remove();
        AppManager.getInstance().AppExit(MyApplication.instance);
        instance = null;
        super.onTerminate();
    }

    /**
     * Returns null before onCreate has run and after onTerminate.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    // 初始化网络请求参数
    private void initNet() {
        mAppComponent = DaggerAppComponent.builder()
                .application(this)
                .baseUrl(UrlProxy.getInstance().getFXInterfaceUrl())
                .build();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * Keeps two lists. activityList holds every created, not yet destroyed activity, newest at
     * index 0. resumeActivity holds activities that have resumed and not yet stopped. The second
     * list drives the foreground checks; the first drives current, count and the bulk finish
     * helpers.
     */
    public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ActivityState {

        private List<Activity> activityList = new ArrayList<>();

        private List<Activity> resumeActivity = new ArrayList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Logx.e("ActivityLifecycle>>>>>>onActivityCreated " + activity.getLocalClassName());
            // Inserting at index 0 keeps the newest activity first, which current() relies on.
            activityList.add(0, activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logx.e("ActivityLifecycle>>>>>>onActivityStarted " + activity.getLocalClassName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Runs on every resume, before and regardless of the screen filter below.
            ChatLoginController.getInstance().checkTimeOut(true);
            Logx.e("ActivityLifecycle>>>>>>onActivityResumed " + activity.getLocalClassName());
            try {
                // The listed screens are not pushed to DemoHelper and never trigger the clipboard
                // check. Any exception from this work is printed and does not stop the rest of the
                // callback.
                if (!(activity instanceof GuideActivity) && !(activity instanceof RequestPermissionsActivity) &&
                        !(activity instanceof WebCallbackActivity) &&
                        !(activity instanceof TransactionActivity) &&
                        !(activity instanceof LoginDialogActivity) &&
                        !(activity instanceof InpuntPhoneActivity) &&
                        !(activity instanceof ShortcutLoginActivity) &&
                        !(activity instanceof Wanshan_DataActivity) &&
                        !(activity instanceof LoginActivity) &&
                        !(activity instanceof ChangePwdActivity) &&
                        !(activity instanceof SetPwActivity) &&
                        !(activity instanceof LoginAuthActivity) &&
                        !(activity instanceof AssistActivity)) {
                    MainActivity mainActivity = MainActivity.getMainActivity();
                    if (mainActivity != null && mainActivity.getCurrentTab() == 0 && mainActivity.isActivityResume) {

                    }
                    // The clipboard check runs only while a MainActivity instance exists and is
                    // not finishing.
                    if (mainActivity != null && !mainActivity.isFinishing()) {
                        BusinessController.checkClipBoard(activity, CLASS);
                    }
                    DemoHelper.getInstance().pushActivity(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The contains check stops one activity from being counted twice if it resumes again
            // without stopping in between.
            if (!resumeActivity.contains(activity)) {
                resumeActivity.add(activity);
                if (resumeActivity.size() > 0) {// 从后台到前台
                }
            }
            // UrlProxy refreshes its configuration on every resume, including for the excluded
            // screens.
            UrlProxy.getInstance().updateConfig();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logx.e("ActivityLifecycle>>>>>>onActivityPaused " + activity.getLocalClassName());
            // Every pause pops the activity from DemoHelper, even screens the resume filter never
            // pushed.
            if (activity != null)
                DemoHelper.getInstance().popActivity(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Stop, not pause, marks the move to the background. When activity A opens B, B
            // resumes before A stops, so the list goes [A] to [A, B] to [B] and never empties. It
            // empties only when the last visible activity stops.
            resumeActivity.remove(activity);
            if (resumeActivity.isEmpty()) {  // 从前台到后台
                Log.e("TAG", "进入后台");

                MainActivity sMainActivity = MainActivity.getMainActivity();
                // The analytics event is sent only when MainActivity is on tab index 1 at that
                // moment.
                if (sMainActivity != null && sMainActivity.getCurrentTab() == 1) {
                    MobclickAgent.onEvent(sMainActivity, "android_circle_20200036");
                    Logx.e("ActivityLifecycle>>>>>>onActivityStopped " + activity.getLocalClassName());
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            Logx.e("ActivityLifecycle>>>>>>onActivitySaveInstanceState " + activity.getLocalClassName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The same event fires whenever any activity is destroyed while MainActivity shows tab
            // 1. A single exit can therefore report it both here and in onActivityStopped.
            MainActivity sMainActivity = MainActivity.getMainActivity();
            if (sMainActivity != null && sMainActivity.getCurrentTab() == 1) {
                MobclickAgent.onEvent(sMainActivity, "android_circle_20200036");
                Logx.e("ActivityLifecycle>>>>>>onActivityDestroyed " + activity.getLocalClassName());
            }
            // Removal keeps current() from returning a destroyed activity.
            activityList.remove(activity);
        }

        @Override
        public Activity current() {
            // Returns the most recently created activity that is still alive, or null when none is
            // tracked.
            if (activityList != null && activityList.size() > 0) {
                return activityList.get(0);
            }
            return null;
        }

        @Override
        public List<Activity> getActivityList() {
            // Returns the live list itself, so callers see later changes and can alter the
            // tracking.
            return activityList;
        }

        @Override
        public int count() {
            return activityList.size();
        }

        @Override
        public boolean isFront() {
            // True while at least one activity is between resume and stop; isOnForeground gives
            // the same answer.
            return resumeActivity.size() > 0;
        }

        /**
         * Starts target from the newest activity, then finishes every tracked activity, including
         * that one, so only the new screen remains. Nothing happens when no activity is tracked.
         */
        public void skipToTarget(Class<?> target) {
            if (activityList != null && activityList.size() > 0) {
                current().startActivity(new Intent(current(), target));
                for (Activity activity : activityList) {
                    activity.finish();
                }
            }
        }

        /**
         * Finishes every tracked activity whose class is exactly target. Subclasses do not match,
         * because getClass is compared with ==.
         */
        public void finishTarget(Class<?> target) {
            if (activityList != null && !activityList.isEmpty()) {
                for (Activity activity : activityList) {
                    if (activity.getClass() == target) {
                        activity.finish();
                    }
                }
            }
        }

        public boolean isOnForeground() {
            return resumeActivity != null && !resumeActivity.isEmpty();
        }
    }

    /**
     * Null until onCreate has created and registered the callbacks.
     */
    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    /**
     * Read-only queries over the tracked activities, implemented by
     * UserActivityLifecycleCallbacks.
     */
    public interface ActivityState {
        Activity current();

        List<Activity> getActivityList();

        int count();

        boolean isFront();
    }
}
