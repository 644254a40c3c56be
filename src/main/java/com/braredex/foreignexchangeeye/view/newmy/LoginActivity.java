/*
 * Runs the login screen, which offers four routes in: account and password, Facebook and Twitter
 * OAuth, QQ and WeChat through the Umeng share SDK, and one-key phone-number login through
 * PhoneNumberAuthHelper. Every server call goes through UserController with the shared handler and
 * a message code, and handleMessage routes each reply by that code. Most successful routes end in
 * code 3, which fetches the user data, stores it, marks the user logged in, posts a ZiLiaoEvent
 * and closes the login screens. The fields uid, name, iconurl, platform_type and is_key carry
 * state from an auth callback into later handler steps and intents. They must be set before the
 * request whose reply reads them, and InitLogin must run before any getLoginToken call.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.AkeSanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.AkeyEntity;
import com.braredex.foreignexchangeeye.entity.newmy.IsShowEntity;
import com.braredex.foreignexchangeeye.entity.newmy.LoginDialogEntity;
import com.braredex.foreignexchangeeye.entity.newmy.LoginEntity;
import com.braredex.foreignexchangeeye.entity.newmy.NewUserData;
import com.braredex.foreignexchangeeye.entity.newmy.SanfangLoginEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends SwipeBackActivity and acts as its own click listener for every clickable control bound
 * in initView, with onClick dispatching on the view id.
 */
public class LoginActivity extends SwipeBackActivity implements View.OnClickListener {
    private RelativeLayout rl_return;
    private EditText et_email;
    private EditText et_pwd;
    private ImageView img_facebook;
    private ImageView img_twitter;
    private ImageView img_qq_login;
    private ImageView img_weixin;
    private Button btn_login;
    private TextView ll_forget_pwd;
    private String country;
    private String languageString;
    private TextView tv_kuaijie;
    private Button ll_zhuce;
    private UMShareAPI mShareAPI;
    /**
     * Set in onClick just before an auth flow starts, to 371 on the Facebook path, 361 on Twitter,
     * 351 on QQ and 352 on WeChat. It is later sent to the server as a decimal string and copied
     * into intent extras as accountType.
     */
    private int platform_type;
    /**
     * Third-party user id, filled by umAuthListener.onComplete or the Twitter success callback. It
     * is reused by the one-key registration call and the follow-up intents, so it keeps the value
     * from the last completed authorization.
     */
    private String uid;
    private TwitterAuthClient twitterAuthClient;
    /**
     * Avatar URL from the Umeng data map. The Twitter path sets it to an empty string rather than
     * leaving an earlier value.
     */
    private String iconurl;
    private String name;
    private RelativeLayout rl_1, rl_2, rl_3, rl_4;
    private LinearLayout rl_login_images;
    private LinearLayout view_line2;
    /**
     * Token from the one-key SDK, kept only long enough to pass to UserController.A_keyLogin.
     */
    private String token;
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private TokenResultListener mTokenListener;
    /**
     * Becomes true when a third-party lookup (case 1) finds no linked account, and false when the
     * user chooses to register from the password-login dialog (case 2). It decides between
     * registration and a profile fetch in case 5, and the is_type extra sent to the next screen.
     */
    private boolean is_key = false;//true.新用户 false。老用户
    /**
     * Static handle to the live login screen, set in onCreate. onDestroy clears it only if it
     * still points at this instance, so a newer instance is not cleared by an older one being
     * destroyed.
     */
    public static LoginActivity activityInstance_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager, which is how the rest of this class closes the screen,
        // through killActivity(this) or by class from other screens.
        AppManager.getInstance().addActivity(this);
        activityInstance_login = this;
        DUtils.statusBarCompat(this, true, true);
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, so the form
        // layout keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.international_login_layout);
        // initView must run before initData, because the reply to the visibility request (case 6)
        // hides rl_1 to rl_4, which must already be bound.
        initView();
        initData();
    }

    //初始化数据
    private void initData() {
        country = BasicUtils.GetCountryString(this);
        // Country and language are read once here and later sent with the account and password
        // login request.
        languageString = BasicUtils.GetLanguageString(this);
        //拉取第三方登录显示不显示
        UserController.Get_IsShow_Sanfang(handler, 6);
    }

    /**
     * The handler is built during field setup on the main thread, so every reply and every
     * callback it triggers runs on the UI thread and may touch views directly. Cases 1, 2, 3 and 5
     * act only when arg1 is 200, while cases 6 and 7 parse msg.obj without that check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reply to A_keyLogin, sent from the token listener in InitLogin. The phone number
                // comes from the server result and is forwarded to registration or to the profile
                // completion screen.
                case 5://一键登录结果
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            final LoginDialogEntity entity = gson.fromJson(json, LoginDialogEntity.class);
                            if (entity.getContent().isSucceed()) {
                                String mobile = entity.getContent().getResult().getMobile();
                                // For a new third-party user, a userId in the result means the
                                // phone is known. The third-party account is then registered in
                                // one step, and its reply is handled as case 7.
                                if (is_key) {//是新用户
                                    if (!TextUtils.isEmpty(entity.getContent().getResult().getUserId())) {
                                        // platform_type is passed twice, once as the account type
                                        // and once in the later slot; the other optional fields
                                        // are sent as empty strings.
                                        UserController.Akey_Sanfang_Zhuce(uid, platform_type + "", name, iconurl, mobile, "", "", "", "", platform_type + "", "", handler, 7);
                                    } else {//跳转完善个人信息
                                        // Without a userId, the user is sent to
                                        // Wanshan_DataActivity to complete the profile. Inside
                                        // this new-user branch is_key is true, so the is_type
                                        // extra comes out as "4".
                                        Intent intent = new Intent(LoginActivity.this, Wanshan_DataActivity.class);
                                        intent.putExtra("accountType", platform_type + "");
                                        intent.putExtra("name", name);
                                        intent.putExtra("uid", uid);
                                        intent.putExtra("iconurl", iconurl);
                                        intent.putExtra("is_trager", getIntent().getBooleanExtra("is_trager", false));
                                        if (is_key) {
                                            intent.putExtra("is_type", "4");
                                        } else {
                                            intent.putExtra("is_type", "3");
                                        }
                                        intent.putExtra("phone", mobile);
                                        startActivity(intent);
                                    }
                                } else {//是老用户
                                    // For the existing-user route (is_key false), a userId means
                                    // the account exists, so its profile is fetched, and that
                                    // reply is handled as case 3.
                                    if (!TextUtils.isEmpty(entity.getContent().getResult().getUserId())) {
                                        //获取个人信息
                                        UserController.GetUser_Data("" + entity.getContent().getResult().getUserId(), handler, 3);
                                    } else {
                                        // Without a userId, the profile completion screen opens.
                                        // Here is_key is false, so is_type comes out as "3".
                                        Intent intent = new Intent(LoginActivity.this, Wanshan_DataActivity.class);
                                        intent.putExtra("accountType", platform_type + "");
                                        intent.putExtra("name", name);
                                        intent.putExtra("uid", uid);
                                        intent.putExtra("is_trager", getIntent().getBooleanExtra("is_trager", false));
                                        intent.putExtra("iconurl", iconurl);
                                        if (is_key) {
                                            intent.putExtra("is_type", "4");
                                        } else {
                                            intent.putExtra("is_type", "3");
                                        }
                                        intent.putExtra("phone", mobile);
                                        intent.putExtra("iconurl", iconurl);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                // MatchErro maps the server message to a display string before it
                                // is shown.
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(entity.getContent().getMessage(), LoginActivity.this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure of the reply shows the same generic error string
                            // used for network failures.
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                    break;
                // Reply to Get_IsShow_Sanfang from initData, carrying server flags for each
                // third-party platform.
                case 6://是否显示三方登录
                    String json6 = msg.obj.toString();
                    try {
                        Gson gson = new Gson();
                        IsShowEntity entity = gson.fromJson(json6, IsShowEntity.class);
                        // These flags can only hide rows, never show them again. A row therefore
                        // stays visible only when initView kept it (app installed, and for
                        // Facebook and Twitter, region not CN) and the server flag is also true.
                        if (entity.getContent().isSucceed()) {
                            if (!entity.getContent().getResult().isFacebook()) {
                                rl_1.setVisibility(View.GONE);
                            }
                            if (!entity.getContent().getResult().isQQ()) {
                                rl_4.setVisibility(View.GONE);
                            }
                            if (!entity.getContent().getResult().isTwitter()) {
                                rl_2.setVisibility(View.GONE);
                            }
                            if (!entity.getContent().getResult().isWeiXin()) {
                                rl_3.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Reply to Akey_Sanfang_Zhuce. On success the result is the new user id, which is
                // turned into a string and used to fetch the profile through case 3.
                case 7://三方一键注册结果
                    String json7 = msg.obj.toString();
                    try {
                        Gson gson = new Gson();
                        AkeyEntity akeyEntity = gson.fromJson(json7, AkeyEntity.class);
                        if (akeyEntity.getContent().isSucceed()) {
                            UserController.GetUser_Data(akeyEntity.getContent().getResult() + "", handler, 3);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(akeyEntity.getContent().getMessage(), LoginActivity.this));
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Final step of every successful route. It stores the parsed UserInfo, marks the
                // user logged in, posts a ZiLiaoEvent whose code depends on the is_trager extra,
                // then closes this screen, InpuntPhoneActivity and LoginDialogActivity.
                case 3://获取用户信息
                    if (msg.arg1 == 200) {
                        String json3 = msg.obj.toString();
                        try {
                            // The loading dialog is dismissed before parsing, so it also closes
                            // when the reply reports failure.
                            MyDialogLoading.dismissProgressDialog();
                            Gson gson = new Gson();
                            NewUserData newUserData = gson.fromJson(json3, NewUserData.class);
                            if (newUserData.getContent().isSucceed()) {
                                if (newUserData.getContent().getResult() != null) {
                                    UserInfo userInfo = JsonUtil.getUserInfo(json3);
                                    UserController.setBDUserInfo(LoginActivity.this, userInfo);
                                    UserController.setUserLogin(LoginActivity.this, true);

                                    // The is_trager extra from the intent that opened this screen
                                    // chooses between two event codes, 6473 and 6440, posted with
                                    // an empty string.
                                    if (getIntent().getBooleanExtra("is_trager", false)) {
                                        EventBus.getDefault().post(new ZiLiaoEvent((short) 6473, ""));
                                    } else {
                                        EventBus.getDefault().post(new ZiLiaoEvent((short) 6440, ""));
                                    }

                                    try {
                                        AppManager.getInstance().killActivity(LoginActivity.this);
                                        AppManager.getInstance().killActivity(InpuntPhoneActivity.class);
                                        AppManager.getInstance().killActivity(LoginDialogActivity.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Reply to InternationalUserLogin sent from the login button.
                case 2://app账号登录
                    if (msg.arg1 == 200) {
                        String json2 = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            LoginEntity entity = gson.fromJson(json2, LoginEntity.class);
                            if (entity.getContent().isSucceed()) {
                                // A non-null result means the account exists, so its profile is
                                // fetched. A null result opens a dialog that offers registration
                                // through the one-key flow.
                                if (entity.getContent().getResult() != null) {//有obj字段说明账号存在直接跳转
                                    MyDialogLoading.dismissProgressDialog();
                                    //获取个人信息
                                    UserController.GetUser_Data("" + entity.getContent().getResult().getUserId(), handler, 3);
                                    ToastUtil.showToast(getApplicationContext(), R.string._018026);
                                } else {
                                    // The dialog's message says the account is not registered; its
                                    // confirm button is labelled for registration and its cancel
                                    // button for cancelling.
                                    final NoticeDialog noticeDialog = new NoticeDialog(LoginActivity.this, R.style.song_option_dialog, "", "你的账号尚未注册", 1, "前往注册", "取消", "");
                                    noticeDialog.show();
                                    noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!BasicUtils.isQuickClick()) {
                                                // is_key is set to false before the one-key flow
                                                // starts, so every later screen gets the
                                                // existing-user is_type values ("3" or "2").
                                                // InitLogin is called first because it creates
                                                // mAlicomAuthHelper and its listener. 5000 is passed
                                                // as the getLoginToken timeout argument.
                                                is_key = false;
                                                InitLogin();
                                                mAlicomAuthHelper.getLoginToken(LoginActivity.this, 5000);
                                            }
                                        }
                                    });
                                }
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(entity.getContent().getMessage(), LoginActivity.this));
                            }
                            MyDialogLoading.dismissProgressDialog();
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Codes -1, -2 and -3 share one failure path: the loading dialog closes and a
                // generic error toast is shown.
                case -1://请求失败
                case -2:
                case -3:
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string._018004);
                    break;
                // Reply to ThirdUserLogin, sent from umAuthListener.onComplete or the Twitter
                // success callback, with uid and platform_type already set.
                case 1://三方登录
                    if (msg.arg1 == 200) {
                        String json1 = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            SanfangLoginEntity deleteEntity = gson.fromJson(json1, SanfangLoginEntity.class);
                            if (deleteEntity.getContent().isSucceed()) {
                                // A result means the third-party account is linked to a user, so
                                // login goes straight to the profile fetch. With no result, is_key
                                // becomes true and the one-key phone flow starts, so the new user
                                // can be registered with a phone number.
                                if (deleteEntity.getContent().getResult() != null) {//有obj字段说明账号存在直接跳转
                                    //获取个人信息
                                    UserController.GetUser_Data("" + deleteEntity.getContent().getResult().getUserId(), handler, 3);
                                } else {
                                    is_key = true;
                                    InitLogin();
                                    mAlicomAuthHelper.getLoginToken(LoginActivity.this, 5000);
                                }
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(deleteEntity.getContent().getMessage(), LoginActivity.this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 初始化一键登录
     */
    private void InitLogin() {
        /**
         * 获取token的回调
         */
        mTokenListener = new TokenResultListener() {
            // The SDK may call back off the main thread, so the work is moved to the UI thread
            // before the helper or the handler is touched.
            @Override
            public void onTokenSuccess(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                            // A result whose code is 600001 is ignored here and the auth page
                            // stays open. Any other code is taken as carrying a token.
                            if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
                                token = tokenRet.getToken();
                                // The auth page is closed before the token is sent; the server
                                // reply comes back as case 5.
                                mAlicomAuthHelper.quitLoginPage();
                                UserController.A_keyLogin(token, handler, 5);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAlicomAuthHelper.quitAuthActivity();
                        Gson gson = new Gson();
                        AkeSanEntity akeSanEntity = gson.fromJson(ret, AkeSanEntity.class);
                        // Code 700000 only closes this screen. Any other code closes it and opens
                        // InpuntPhoneActivity, with is_type "1" for a new third-party user and "2"
                        // otherwise, and the same account extras.
                        if ("700000".equals(akeSanEntity.getCode())) {//关闭页面
                            AppManager.getInstance().killActivity(LoginActivity.this);
                        } else {//切换到手机号输入
                            AppManager.getInstance().killActivity(LoginActivity.this);
                            Intent intent1 = new Intent(LoginActivity.this, InpuntPhoneActivity.class);
                            intent1.putExtra("accountType", platform_type + "");
                            intent1.putExtra("name", name);
                            intent1.putExtra("uid", uid);
                            intent1.putExtra("is_trager", getIntent().getBooleanExtra("is_trager", false));
                            if (is_key) {
                                intent1.putExtra("is_type", "1");
                            } else {
                                intent1.putExtra("is_type", "2");
                            }
                            intent1.putExtra("iconurl", iconurl);
                            startActivity(intent1);
                        }
                    }
                });
            }
        };
        //获取到mAlicomAuthHelper实例后第一时间设置SDK info信息
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        //设置sdk的秘钥信息
        mAlicomAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        //设置token回调
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        //设置是否Debug模式
        mAlicomAuthHelper.setLoggerEnable(true);
        //用于设置授权页的布局
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        // Any previous custom layout is removed first, so repeated InitLogin calls do not stack
        // layouts. The custom layout adds a container_other control that leads to the same phone
        // input screen, with the same extras as the failure path.
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.aky_login_layout, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.container_other).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppManager.getInstance().killActivity(LoginActivity.this);
                                Intent intent = new Intent(LoginActivity.this, InpuntPhoneActivity.class);
                                intent.putExtra("accountType", platform_type + "");
                                intent.putExtra("name", name);
                                intent.putExtra("uid", uid);
                                intent.putExtra("is_trager", getIntent().getBooleanExtra("is_trager", false));
                                if (is_key) {
                                    intent.putExtra("is_type", "1");
                                } else {
                                    intent.putExtra("is_type", "2");
                                }
                                intent.putExtra("iconurl", iconurl);
                                startActivity(intent);
                            }
                        });
                    }
                })
                .build());
        // The privacy link points to the URL from UrlProxy.fwxy. With the privacy state preset to
        // true and the checkbox hidden, the user never has to tick an agreement box. Logo and
        // switch-account controls are hidden, and the navigation bar has no text.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《外汇天眼用户协议》", UrlProxy.getInstance().fwxy())
                .setLightColor(true)
                //设置隐私条款的选中状态
                .setPrivacyState(true)
                //checkbox控件是否隐藏
                .setCheckboxHidden(true)
                .setStatusBarColor(Color.parseColor("#fffffe"))
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavReturnImgPath("login_close")
                .setLogoHidden(true)
                .setSwitchAccHidden(true)
                .setSloganText("未注册用户登录后自动注册")
                .create());
    }

    /**
     * 初始化控件并设置点击事件
     */
    private void initView() {
        // The Umeng config is set before any getPlatformInfo call from onClick, so the QQ and
        // WeChat requests use it.
        mShareAPI = UMShareAPI.get(this);
        UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(shareConfig);

        view_line2 = (LinearLayout) findViewById(R.id.view_line2);
        //微信登录
        img_weixin = (ImageView) findViewById(R.id.img_weixin);
        img_weixin.setOnClickListener(this);
        //返回按钮
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        et_email = (EditText) findViewById(R.id.et_email);
        et_pwd = (EditText) findViewById(R.id.et_pwd);

        //facebook第三方登录
        img_facebook = (ImageView) findViewById(R.id.img_facebook);
        img_facebook.setOnClickListener(this);

        //twitter第三方登录
        img_twitter = (ImageView) findViewById(R.id.img_twitter);
        img_twitter.setOnClickListener(this);

        //QQ第三方登录
        img_qq_login = (ImageView) findViewById(R.id.img_qq_login);
        img_qq_login.setOnClickListener(this);

        rl_login_images = (LinearLayout) findViewById(R.id.rl_login_images);

        // textChange watches the account field and textChange2 watches the password field. Both
        // restyle the login button and strip characters from their field.
        textChange text_1 = new textChange();
        textChange2 text_2 = new textChange2();
        et_pwd.addTextChangedListener(text_2);
        et_email.addTextChangedListener(text_1);

        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        ll_forget_pwd = (TextView) findViewById(R.id.ll_forget_pwd);
        ll_forget_pwd.setOnClickListener(this);

        tv_kuaijie = (TextView) findViewById(R.id.tv_kuaijie);
        tv_kuaijie.setOnClickListener(this);

        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
        rl_4 = (RelativeLayout) findViewById(R.id.rl_4);

        // Twitter and Facebook rows are hidden when their app is missing or when GetIpNameString
        // reports CN. The WeChat and QQ rows below depend only on whether their app is installed.
        if (!BasicUtils.isInstallApp(this, "com.twitter.android") || "CN".equals(BasicUtils.GetIpNameString(this))) {
            rl_2.setVisibility(View.GONE);
        }
        if (!BasicUtils.isInstallApp(this, "com.facebook.katana") || "CN".equals(BasicUtils.GetIpNameString(this))) {
            rl_1.setVisibility(View.GONE);
        }
        if (!BasicUtils.isInstallApp(this, "com.tencent.mm")) {
            rl_3.setVisibility(View.GONE);
        }
        if (!BasicUtils.isInstallApp(this, "com.tencent.mobileqq")) {
            rl_4.setVisibility(View.GONE);
        }

        // The whole icon strip hides only when none of the four apps is installed. If Facebook or
        // Twitter is installed but the region is CN, the strip stays visible with those rows
        // hidden.
        if (!BasicUtils.isInstallApp(this, "com.twitter.android") && !BasicUtils.isInstallApp(this, "com.facebook.katana") && !BasicUtils.isInstallApp(this, "com.tencent.mm") && !BasicUtils.isInstallApp(this, "com.tencent.mobileqq")) {
            rl_login_images.setVisibility(View.GONE);
        }
    }

    /**
     * Teardown order: the Umeng instance is released, the static handle is cleared, the screen is
     * removed from AppManager, and queued handler messages for codes 1, 2, 3 and 5 are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share API instance obtained in initView.
        UMShareAPI.get(this).release();
        if (activityInstance_login == this) {
            activityInstance_login = null;
        }
        AppManager.getInstance().killActivity(this);
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(5);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Every clickable view bound in initView routes here.
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.btn_login://登录
                if (!BasicUtils.isDoubleClick()) {
                    // The request is sent only when both fields are non-empty and the password has
                    // at least six characters. Otherwise the tap does nothing and shows no
                    // message. isDoubleClick screens out repeated taps.
                    if (!TextUtils.isEmpty(et_email.getText().toString()) && !TextUtils.isEmpty(et_pwd.getText().toString()) && et_pwd.getText().toString().length() >= 6) {
                        try {
                            // Analytics event recorded before the password login request; the
                            // reply comes back as case 2.
                            MobclickAgent.onEvent(this, "android_register_20200005");
                            //调用账户密码登录
                            UserController.InternationalUserLogin(et_email.getText().toString(), et_pwd.getText().toString(), languageString, country, handler, 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.img_facebook://facebook
                if (!BasicUtils.isDoubleClick()) {
                    // When the region is CN, a notice dialog appears first, and OAuth starts only
                    // from its confirm button after a check that Facebook is installed.
                    if ("CN".equals(BasicUtils.GetIpNameString(LoginActivity.this))) {//ip为中国弹窗提示代理操作
                        final NoticeDialog noticeDialog = new NoticeDialog(LoginActivity.this, R.style.song_option_dialog, getResources().getString(R.string._001041), getResources().getString(R.string._001019), 1, getResources().getString(R.string._001043), getResources().getString(R.string._001042), "");
                        noticeDialog.show();
                        noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!BasicUtils.isInstallApp(LoginActivity.this, "com.facebook.katana")) {
                                    ToastUtil.showToast(LoginActivity.this, R.string._018087);
                                    noticeDialog.dismiss();
                                } else {
                                    // platform_type must be set before doOauthVerify, because
                                    // umAuthListener.onComplete sends it with the uid.
                                    platform_type = 371;
                                    mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.FACEBOOK, umAuthListener);
                                    noticeDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        platform_type = 371;
                        mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.FACEBOOK, umAuthListener);
                    }
                }
                break;
            case R.id.img_twitter://twitter
                if (!BasicUtils.isDoubleClick()) {
                    // Same CN dialog gate as Facebook. The Twitter flow uses the Twitter SDK
                    // client instead of Umeng, and its result is delivered through
                    // onActivityResult.
                    if ("CN".equals(BasicUtils.GetIpNameString(LoginActivity.this))) {//ip为中国弹窗提示代理操作
                        final NoticeDialog noticeDialog = new NoticeDialog(LoginActivity.this, R.style.song_option_dialog, getResources().getString(R.string._001041), getResources().getString(R.string._001019), 1, getResources().getString(R.string._001043), getResources().getString(R.string._001042), "");
                        noticeDialog.show();
                        noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!BasicUtils.isInstallApp(LoginActivity.this, "com.twitter.android")) {
                                    ToastUtil.showToast(LoginActivity.this, R.string._018088);
                                    noticeDialog.dismiss();
                                } else {
                                    // A new TwitterAuthClient is created per attempt and kept in
                                    // the field, so onActivityResult can forward the result to it.
                                    platform_type = 361;
                                    twitterAuthClient = new TwitterAuthClient();
                                    twitterAuthClient.authorize(LoginActivity.this, new Callback<TwitterSession>() {
                                        @Override
                                        public void success(Result<TwitterSession> result) {
                                            TwitterAuthToken authToken = result.data.getAuthToken();
                                            // The Twitter user id is turned into a string to serve
                                            // as uid. There is no avatar on this path, so iconurl
                                            // is cleared before ThirdUserLogin is sent, with its
                                            // reply handled as case 1.
                                            uid = result.data.getUserId() + "";
                                            name = result.data.getUserName();
                                            iconurl = "";
                                            UserController.ThirdUserLogin(uid, platform_type + "", handler, 1);
                                        }

                                        @Override
                                        public void failure(TwitterException exception) {

                                            // Authorization failure only shows the generic error
                                            // toast; uid and name keep their earlier values.
                                            exception.toString();
                                            DUtils.toastShow(R.string._018004);
                                        }
                                    });
                                    noticeDialog.dismiss();

                                }

                            }
                        });
                    } else {
                        // Outside CN the Twitter flow starts directly, without the dialog or an
                        // install check at click time.
                        platform_type = 361;
                        twitterAuthClient = new TwitterAuthClient();
                        twitterAuthClient.authorize(this, new Callback<TwitterSession>() {
                            @Override
                            public void success(Result<TwitterSession> result) {
                                TwitterAuthToken authToken = result.data.getAuthToken();
                                // Same field assignments as the dialog path, so the case 1 reply
                                // sees the Twitter uid and an empty iconurl.
                                uid = result.data.getUserId() + "";
                                name = result.data.getUserName();
                                iconurl = "";
                                UserController.ThirdUserLogin(uid, platform_type + "", handler, 1);
                            }

                            @Override
                            public void failure(TwitterException exception) {
                                exception.toString();
                                DUtils.toastShow(R.string._018004);
                            }
                        });
                    }
                }
                break;
            case R.id.ll_forget_pwd://忘记密码
                // Opens the password change screen in the mode passed as type "1", with the top
                // and bottom titles read from string resources.
                Intent intent = new Intent(this, ChangePwdActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("top_title", getResources().getString(R.string._001038));
                intent.putExtra("bottom_title", getResources().getString(R.string._019010));
                startActivity(intent);
                break;
            case R.id.img_qq_login://qq登录
                // QQ and WeChat check installation at click time and guard repeated taps with
                // isQuickClick. They then call getPlatformInfo, whose data map reaches
                // umAuthListener.onComplete.
                if (!BasicUtils.isInstallApp(LoginActivity.this, "com.tencent.mobileqq")) {
                    ToastUtil.showToast(LoginActivity.this, R.string._018090);
                } else {
                    if (!BasicUtils.isQuickClick()) {
                        platform_type = 351;
                        mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                    }
                }
                break;
            case R.id.img_weixin://微信登录
                if (!BasicUtils.isInstallApp(LoginActivity.this, "com.tencent.mm")) {
                    ToastUtil.showToast(LoginActivity.this, R.string._018089);
                } else {
                    if (!BasicUtils.isQuickClick()) {
                        // 352 marks the WeChat path in the account type later sent to the server.
                        platform_type = 352;
                        mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);//微信登录
                    }
                }
                break;
            case R.id.tv_kuaijie://快速登录
                // Quick login records an analytics event and only closes this screen.
                MobclickAgent.onEvent(this, "android_register_20200006");
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * OAuth results come back through this callback and must be forwarded for the SDK flows to
     * finish. Umeng receives every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
            // Only request code 140 is passed to the Twitter client. Any exception while
            // forwarding is caught and dropped.
            if (requestCode == 140) {
                twitterAuthClient.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 密码输入框
     */
    class textChange2 implements TextWatcher {
        /**
         * The button's background only changes its look; it does not enable or disable the button,
         * since onClick applies its own checks. This watcher treats any non-empty account as
         * valid, while textChange needs five characters. For example, with account "abcd" and
         * password "123456", typing in the password gives the active style, but typing in the
         * account gives the disabled style.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean is_no_rele_account = false;
            boolean is_no_rele_password = false;
            if (et_email.getText().length() > 0) {
                is_no_rele_account = true;
            }
            if (et_pwd.getText().length() >= 6) {
                is_no_rele_password = true;
            }

            if (is_no_rele_account && is_no_rele_password) {
                btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }

            try {
                // The first character in U+4E00 to U+9FA5 is cut out, and the cursor is placed
                // where it was. For example, "ab中c" becomes "abc" with the cursor at 2. setText
                // calls this watcher again, which removes any further such characters one per
                // call. The early return stops the space check from running on the old text.
                char[] chars = s.toString().toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String str = new String(String.valueOf(chars[i]));
                    String reg = "[\u4E00-\u9FA5]";
                    Pattern pat = Pattern.compile(reg);
                    Matcher mat = pat.matcher(str);
                    if (mat.matches()) {
                        et_pwd.setText(s.toString().substring(0, i) + s.toString().substring(i + 1));
                        et_pwd.setSelection(i);
                        return;
                    }
                }
                // Spaces are removed by splitting on " " and joining the pieces, so "a b c"
                // becomes "abc". The cursor moves to start, the position where this edit began.
                // The setText call runs this watcher once more, and it changes nothing because no
                // spaces remain.
                if (s.toString().contains(" ")) {
                    String[] stringArr = s.toString().split(" ");
                    String str = "";
                    for (int i = 0; i < stringArr.length; i++) {
                        str += stringArr[i];
                    }
                    et_pwd.setText(str);
                    et_pwd.setSelection(start);
                }
            } catch (Exception e) {
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * 账号输入框的文本监听
     */
    class textChange implements TextWatcher {
        /**
         * Same checks as textChange2, but here the account counts as valid only from five
         * characters, and the stripping applies to et_email.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean is_no_rele_account = false;
            boolean is_no_rele_password = false;
            if (et_email.getText().length() >= 5) {
                is_no_rele_account = true;
            }
            if (et_pwd.getText().length() >= 6) {
                is_no_rele_password = true;
            }

            if (is_no_rele_account && is_no_rele_password) {
                btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }

            try {
                char[] chars = s.toString().toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String str = new String(String.valueOf(chars[i]));
                    String reg = "[\u4E00-\u9FA5]";
                    Pattern pat = Pattern.compile(reg);
                    Matcher mat = pat.matcher(str);
                    // Removes one CJK character per call from the account field, then returns; the
                    // setText call re-enters the watcher to clear any others.
                    if (mat.matches()) {
                        et_email.setText(s.toString().substring(0, i) + s.toString().substring(i + 1));
                        et_email.setSelection(i);
                        return;
                    }
                }
                // Spaces are stripped from the account text, and the cursor is set to where the
                // edit started.
                if (s.toString().contains(" ")) {
                    String[] stringArr = s.toString().split(" ");
                    String str = "";
                    for (int i = 0; i < stringArr.length; i++) {
                        str += stringArr[i];
                    }
                    et_email.setText(str);
                    et_email.setSelection(start);
                }
            } catch (Exception e) {
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Shared by Facebook's doOauthVerify and by the getPlatformInfo calls for QQ and WeChat.
     * Because of this, the server request relies on platform_type having been set by the click
     * that started the flow.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The uid, name and iconurl keys are read from the SDK's data map. A null map ends the
            // flow silently, with no request and no toast.
            if (data != null) {//拿到第三方授权信息
                uid = data.get("uid");
                name = data.get("name");
                iconurl = data.get("iconurl");
                try {
                    MyDialogLoading.dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reply is handled as case 1, which either fetches the linked profile or
                // starts the one-key phone flow for a new user.
                UserController.ThirdUserLogin(uid, platform_type + "", handler, 1);
            }
        }

        // On an authorization error the loading dialog is closed, with no message and no change to
        // the fields.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            /**授权失败的回调**/
            try {
                MyDialogLoading.dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // On cancel, a toast is shown, then LoginDialogActivity is closed by class while this
        // screen stays open.
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(LoginActivity.this, getResources().getString(R.string._018019));
            /**授权取消的回调**/
            AppManager.getInstance().killActivity(LoginDialogActivity.class);
            try {
                MyDialogLoading.dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
