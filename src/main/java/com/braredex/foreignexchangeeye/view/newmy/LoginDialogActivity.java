/*
 * Runs the login chooser as a dialog-styled activity and drives each sign-in path until a user is
 * stored as logged in. Tapping an option in LoginDialog starts one of two kinds of login: a
 * phone-number one-key login through PhoneNumberAuthHelper, or a third-party sign-in through
 * UMShareAPI or TwitterAuthClient. Their callbacks fill the shared fields uid, name, iconurl,
 * platform_type and phone, then fire UserController requests whose replies all arrive in one
 * Handler under what codes 1, 3, 5 and 7. If a third-party login returns no result, the code
 * enters the one-key flow with is_key set, so the token reply registers or completes that identity
 * instead of logging in. Paths that reach a user id end in request 3, which saves the user, posts
 * a ZiLiaoEvent and closes the activity; the other outcomes hand off to InpuntPhoneActivity or
 * Wanshan_DataActivity with the collected fields.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.AkeSanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.AkeyEntity;
import com.braredex.foreignexchangeeye.entity.newmy.LoginDialogEntity;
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
import com.braredex.foreignexchangeeye.view.zidingyi_view.LoginDialog;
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Login state is kept in instance fields shared by the dialog, the SDK callbacks and the handler,
 * so each attempt overwrites the values left by an earlier one on the same screen.
 */
public class LoginDialogActivity extends SwipeBackActivity {
    /**
     * uid, name and iconurl come from the third-party profile or the Twitter session, token comes
     * from the one-key SDK and phone from the one-key login reply; all are forwarded as request
     * arguments or intent extras.
     */
    private String uid, token, name, iconurl, phone;
    /**
     * Platform code sent with third-party requests and as the accountType extra: 352 on the WeChat
     * path, 351 QQ, 371 Facebook, 361 Twitter; it stays at its default 0 until a third-party
     * option assigns it.
     */
    private int platform_type;
    private UMShareAPI mShareAPI;
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private TokenResultListener mTokenListener;
    private LoginDialog selectDataDialog;
    /**
     * is_key is true when the one-key flow was entered after a third-party login and false for a
     * direct one-key choice; it picks register versus login in handler case 1 and the is_type
     * extras. is_trager comes from the launching intent and selects the ZiLiaoEvent code.
     */
    private boolean is_key = false, is_trager;
    private TwitterAuthClient twitterAuthClient;
    /**
     * Set in onCreate and cleared in onDestroy, so it refers to this activity only while it is
     * alive.
     */
    public static LoginDialogActivity activityInstance_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager lets the many killActivity calls in the callbacks close this
        // screen.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        activityInstance_login = this;
        setContentView(R.layout.dialog_layout);
        // InitView must run before InitData, because the chooser callbacks use mShareAPI, which
        // InitView creates.
        InitView();
        getMyIntent();
        InitData();
    }

    private void getMyIntent() {
        // Defaults to false when the launcher passed no extra.
        is_trager = getIntent().getBooleanExtra("is_trager", false);
    }

    /**
     * Builds a new token listener and reconfigures the PhoneNumberAuthHelper; callers set is_key
     * first and then call getLoginToken. It runs for a direct one-key choice and again when a
     * third-party login returns no result.
     */
    private void InitLogin() {
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                // Work is moved onto the UI thread because it closes the auth page and starts
                // requests whose replies go to the UI handler.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                            // 600001 只表示授权页已唤起，不带token
                            if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
                                // A real token closes the auth page and is exchanged through
                                // UserController.A_keyLogin; the reply comes back as handler
                                // message 1.
                                token = tokenRet.getToken();
                                mAlicomAuthHelper.quitLoginPage();
                                UserController.A_keyLogin(token, handler, 1);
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
                        // Every failure first closes the SDK auth activity. The reply code then
                        // decides: "700000" only closes this screen, and any other code falls back
                        // to manual phone entry.
                        mAlicomAuthHelper.quitAuthActivity();
                        AkeSanEntity akeEntity = new Gson().fromJson(ret, AkeSanEntity.class);
                        String code = akeEntity.getCode();
                        if ("700000".equals(code)) {
                            AppManager.getInstance().killActivity(LoginDialogActivity.this);
                        } else {
                            // The fallback passes the third-party identity on. is_type is "1" when
                            // the one-key step followed a third-party login and "2" for a direct
                            // attempt; for example, a WeChat user whose token fails arrives with
                            // accountType "352" and is_type "1".
                            Intent intent = new Intent(LoginDialogActivity.this, InpuntPhoneActivity.class);
                            intent.putExtra("accountType", "" + platform_type);
                            intent.putExtra("name", name);
                            intent.putExtra("uid", uid);
                            intent.putExtra("is_trager", is_trager);
                            if (is_key) {
                                intent.putExtra("is_type", "1");
                            } else {
                                intent.putExtra("is_type", "2");
                            }
                            intent.putExtra("iconurl", iconurl);
                            startActivity(intent);
                            AppManager.getInstance().killActivity(LoginDialogActivity.this);
                        }
                    }
                });

            }
        };
        // getInstance takes the listener, and setAuthListener sets it again, so the helper reports
        // to the listener built in this call.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mAlicomAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        mAlicomAuthHelper.setLoggerEnable(true);
        // Removing the registered custom layout before adding one keeps repeated InitLogin calls
        // from stacking layouts.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.aky_login_layout, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The container_other view in the custom auth layout leaves one-key login.
                        // It closes the auth page and the chooser, removes this activity and opens
                        // manual phone entry, using the same is_type rule as the failure path.
                        findViewById(R.id.container_other).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlicomAuthHelper.quitLoginPage();
                                selectDataDialog.dismiss();
                                AppManager.getInstance().killActivity(LoginDialogActivity.this);
                                Intent intent = new Intent(LoginDialogActivity.this, InpuntPhoneActivity.class);
                                intent.putExtra("accountType", "" + platform_type);
                                intent.putExtra("name", name);
                                intent.putExtra("uid", uid);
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
        // Styles the auth page. The agreement link comes from UrlProxy, privacy is pre-accepted
        // with its checkbox hidden, the logo and account switch are hidden, and drawable names
        // select the button and close images.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《外汇天眼用户协议》", UrlProxy.getInstance().fwxy())
                .setLightColor(true)
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .setStatusBarColor(Color.parseColor("#fffffe"))
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setLogBtnBackgroundPath("akey_login")
                .setNavReturnImgPath("login_close")//返回图标
                .setLogoHidden(true)//隐藏logo
                .setSwitchAccHidden(true)
                .setSloganText("未注册用户登录后自动注册")
                .create());
    }

    /**
     * The chooser's callback receives the tapped option, 1 to 5, and starts that login path.
     */
    private void InitData() {
        selectDataDialog = new LoginDialog(this, new LoginDialog.ICallBack() {
            @Override
            public void callback(int which) {
                // Option 1 needs the WeChat app installed; without it a toast is shown and nothing
                // starts. getPlatformInfo delivers the profile to umAuthListener.onComplete.
                if (which == 1) {
                    if (!BasicUtils.isInstallApp(LoginDialogActivity.this, "com.tencent.mm")) {
                        ToastUtil.showToast(LoginDialogActivity.this, R.string._018089);
                        return;
                    }
                    if (!BasicUtils.isQuickClick()) {
                        platform_type = 352;
                        mShareAPI.getPlatformInfo(LoginDialogActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    }
                } else if (which == 2) {
                    // Option 2 is a direct one-key login, so is_key is cleared before the listener
                    // is built. getLoginToken is given a timeout of 5000 milliseconds.
                    is_key = false;
                    InitLogin();
                    mAlicomAuthHelper.getLoginToken(LoginDialogActivity.this, 5000);
                } else if (which == 3) {
                    if (!BasicUtils.isInstallApp(LoginDialogActivity.this, "com.tencent.mobileqq")) {
                        ToastUtil.showToast(LoginDialogActivity.this, R.string._018090);
                        return;
                    }
                    // Works like option 1 but for QQ, and also shows a loading dialog.
                    // umAuthListener dismisses that dialog on completion, error or cancel.
                    if (!BasicUtils.isQuickClick()) {
                        platform_type = 351;
                        mShareAPI.getPlatformInfo(LoginDialogActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                        try {
                            MyDialogLoading.showProgressDialog(LoginDialogActivity.this, getResources().getString(R.string._018064), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (which == 4) {//脸书
                    if (!BasicUtils.isDoubleClick()) {//防止重复点击
                        // When GetIpNameString reports "CN", a notice dialog must be confirmed
                        // before Facebook sign-in starts, and only that path checks that the
                        // Facebook app is installed. In other regions sign-in starts at once.
                        // Either way doOauthVerify replies through umAuthListener, like options 1
                        // and 3.
                        if ("CN".equals(BasicUtils.GetIpNameString(LoginDialogActivity.this))) {
                            final NoticeDialog noticeDialog = new NoticeDialog(LoginDialogActivity.this, R.style.song_option_dialog, getResources().getString(R.string._001041), getResources().getString(R.string._001019), 1, getResources().getString(R.string._001043), getResources().getString(R.string._001042), "");
                            noticeDialog.show();
                            noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!BasicUtils.isInstallApp(LoginDialogActivity.this, "com.facebook.katana")) {
                                        ToastUtil.showToast(LoginDialogActivity.this, R.string._018087);
                                        noticeDialog.dismiss();
                                        return;
                                    }
                                    platform_type = 371;
                                    mShareAPI.doOauthVerify(LoginDialogActivity.this, SHARE_MEDIA.FACEBOOK, umAuthListener);
                                    try {
                                        MyDialogLoading.showProgressDialog(LoginDialogActivity.this, getResources().getString(R.string._018064), 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    noticeDialog.dismiss();
                                }
                            });
                        } else {
                            platform_type = 371;
                            mShareAPI.doOauthVerify(LoginDialogActivity.this, SHARE_MEDIA.FACEBOOK, umAuthListener);
                            try {
                                MyDialogLoading.showProgressDialog(LoginDialogActivity.this, getResources().getString(R.string._018064), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (which == 5) {//推特
                    if (!BasicUtils.isDoubleClick()) {//防止重复点击
                        // Follows the option 4 structure: in the CN region the notice must be
                        // confirmed, and only then is the Twitter app install checked.
                        if ("CN".equals(BasicUtils.GetIpNameString(LoginDialogActivity.this))) {
                            final NoticeDialog noticeDialog = new NoticeDialog(LoginDialogActivity.this, R.style.song_option_dialog, getResources().getString(R.string._001041), getResources().getString(R.string._001019), 1, getResources().getString(R.string._001043), getResources().getString(R.string._001042), "");
                            noticeDialog.show();
                            noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!BasicUtils.isInstallApp(LoginDialogActivity.this, "com.twitter.android")) {
                                        ToastUtil.showToast(LoginDialogActivity.this, R.string._018088);
                                        noticeDialog.dismiss();
                                        return;
                                    }
                                    platform_type = 361;
                                    // A new client is created for each attempt. onActivityResult
                                    // forwards request code 140 to it so authorize can deliver its
                                    // result.
                                    twitterAuthClient = new TwitterAuthClient();
                                    twitterAuthClient.authorize(LoginDialogActivity.this, new Callback<TwitterSession>() {
                                        @Override
                                        public void success(Result<TwitterSession> result) {
                                            TwitterAuthToken authToken = result.data.getAuthToken();
                                            // The numeric user id becomes the uid string. iconurl
                                            // is emptied so a value from an earlier attempt is not
                                            // forwarded, and the login reply returns as handler
                                            // message 5.
                                            uid = result.data.getUserId() + "";
                                            name = result.data.getUserName();
                                            iconurl = "";
                                            UserController.ThirdUserLogin(uid, platform_type + "", handler, 5);

                                        }

                                        @Override
                                        public void failure(TwitterException exception) {
                                            // A failed Twitter authorization shows a toast and
                                            // closes the screen.
                                            ToastUtil.showToast(LoginDialogActivity.this, getResources().getString(R.string._018019));
                                            AppManager.getInstance().killActivity(LoginDialogActivity.this);
                                        }
                                    });
                                    noticeDialog.dismiss();
                                }
                            });
                        } else {
                            platform_type = 361;
                            // Same Twitter flow as the confirmed CN path, minus the notice and the
                            // install check.
                            twitterAuthClient = new TwitterAuthClient();
                            twitterAuthClient.authorize(LoginDialogActivity.this, new Callback<TwitterSession>() {
                                @Override
                                public void success(Result<TwitterSession> result) {
                                    TwitterAuthToken authToken = result.data.getAuthToken();
                                    uid = result.data.getUserId() + "";
                                    name = result.data.getUserName();
                                    iconurl = "";
                                    UserController.ThirdUserLogin(uid, platform_type + "", handler, 5);

                                }

                                @Override
                                public void failure(TwitterException exception) {
                                    ToastUtil.showToast(LoginDialogActivity.this, getResources().getString(R.string._018019));
                                    AppManager.getInstance().killActivity(LoginDialogActivity.this);
                                }
                            });
                        }
                    }
                }
            }
        });
        // Dismissing the chooser finishes the activity. That includes a touch outside it, and the
        // dismiss call made by the container_other handler.
        selectDataDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        selectDataDialog.setCanceledOnTouchOutside(true);
        selectDataDialog.show();
    }

    private void InitView() {
        mShareAPI = UMShareAPI.get(this);
        // 设置SSO授权时需要登录，从而打开SSO授权页面跳转到三方APP授权
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    /**
     * Receives every server reply. msg.what matches the code passed to each UserController call,
     * the body is in obj, and only an arg1 of 200 is parsed in cases 1, 3 and 5.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://闪验登录
                    if (msg.arg1 == 200) {
                        String data = msg.obj.toString();
                        try {
                            LoginDialogEntity mEntity = new Gson().fromJson(data, LoginDialogEntity.class);
                            if (mEntity.getContent().isSucceed()) {
                                // The reply's mobile is kept for registration or completion. When
                                // is_key is true, a returned userId sends the third-party account
                                // to Akey_Sanfang_Zhuce with that phone, and the reply returns as
                                // 7; an empty userId opens Wanshan_DataActivity.
                                phone = mEntity.getContent().getResult().getMobile();
                                if (is_key) {
                                    if (!TextUtils.isEmpty(mEntity.getContent().getResult().getUserId())) {
                                        UserController.Akey_Sanfang_Zhuce(uid, platform_type + "", name, iconurl, phone, "", "", "", "", platform_type + "", "", handler, 7);//注册
                                    } else {
                                        // Inside this branch is_key is true, so is_type is always
                                        // "4".
                                        Intent intent = new Intent(LoginDialogActivity.this, Wanshan_DataActivity.class);
                                        intent.putExtra("accountType", "" + platform_type);
                                        intent.putExtra("name", name);
                                        intent.putExtra("uid", uid);
                                        intent.putExtra("iconurl", iconurl);
                                        intent.putExtra("is_trager", is_trager);
                                        if (is_key) {
                                            intent.putExtra("is_type", "4");
                                        } else {
                                            intent.putExtra("is_type", "3");
                                        }
                                        intent.putExtra("phone", phone);
                                        startActivity(intent);
                                    }
                                } else {
                                    // For a direct one-key login, a non-empty userId fetches the
                                    // user and logs in through reply 3. An empty one opens
                                    // Wanshan_DataActivity with is_type "3", since is_key is false
                                    // here.
                                    if (!TextUtils.isEmpty(mEntity.getContent().getResult().getUserId())) {
                                        UserController.GetUser_Data("" + mEntity.getContent().getResult().getUserId(), handler, 3);//获取用户信息并且登录
                                    } else {
                                        Intent intent = new Intent(LoginDialogActivity.this, Wanshan_DataActivity.class);
                                        intent.putExtra("accountType", "" + platform_type);
                                        intent.putExtra("name", name);
                                        intent.putExtra("uid", uid);
                                        intent.putExtra("iconurl", iconurl);
                                        intent.putExtra("is_trager", is_trager);
                                        if (is_key) {
                                            intent.putExtra("is_type", "4");
                                        } else {
                                            intent.putExtra("is_type", "3");
                                        }
                                        intent.putExtra("phone", phone);
                                        intent.putExtra("iconurl", iconurl);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                // A failed reply is mapped through BasicUtils.MatchErro into a
                                // toast, and the screen stays open.
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(mEntity.getContent().getMessage(), LoginDialogActivity.this));
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                case 3://获取用户信息和登录
                    if (msg.arg1 == 200) {
                        String res = msg.obj.toString();
                        try {
                            // Only a succeeded reply with a non-null result stores the user and
                            // marks the session logged in. Code 6473 is posted when is_trager is
                            // set and 6440 otherwise, then the activity closes. Any other reply
                            // leaves the screen open.
                            NewUserData newUserData = new Gson().fromJson(res, NewUserData.class);
                            if (newUserData.getContent().isSucceed()) {
                                if (newUserData.getContent().getResult() != null) {
                                    UserInfo mInfo = JsonUtil.getUserInfo(res);
                                    UserController.setBDUserInfo(LoginDialogActivity.this, mInfo);
                                    UserController.setUserLogin(LoginDialogActivity.this, true);

                                    if (is_trager) {
                                        EventBus.getDefault().post(new ZiLiaoEvent((short) 6473, ""));
                                    } else {
                                        EventBus.getDefault().post(new ZiLiaoEvent((short) 6440, ""));
                                    }
                                    AppManager.getInstance().killActivity(LoginDialogActivity.this);
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                        }

                    }
                    break;
                case 5://第三方登录
                    if (msg.arg1 == 200) {
                        String res = msg.obj.toString();
                        try {
                            // A succeeded third-party login with a result goes straight to request
                            // 3 with its userId. A null result starts the one-key flow with is_key
                            // set, so handler case 1 registers or completes this third-party
                            // identity instead of logging in.
                            SanfangLoginEntity bean = new Gson().fromJson(res, SanfangLoginEntity.class);
                            if (bean.getContent().isSucceed()) { //成功状态和失败状态
                                if (bean.getContent().getResult() != null) {//登录成功
                                    UserController.GetUser_Data(bean.getContent().getResult().getUserId() + "", handler, 3);//获取用户信息并且登录
                                } else {
                                    is_key = true;
                                    InitLogin();
                                    mAlicomAuthHelper.getLoginToken(LoginDialogActivity.this, 5000);
                                }
                            } else {
                                // A failed third-party login shows the mapped error and closes the
                                // screen.
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(bean.getContent().getMessage(), LoginDialogActivity.this));
                                AppManager.getInstance().killActivity(LoginDialogActivity.this);
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                case 7://闪验注册
                    String res = msg.obj.toString();
                    try {
                        // On success the result value is passed to request 3 as the user id; for
                        // example, a result of 123 leads to GetUser_Data("123", handler, 3). On
                        // failure only the error toast is shown.
                        AkeyEntity entity = new Gson().fromJson(res, AkeyEntity.class);
                        if (entity.getContent().isSucceed()) { //成功状态和失败状态
                            UserController.GetUser_Data(entity.getContent().getResult() + "", handler, 3);//获取用户信息并且登录
                        } else {
                            ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(entity.getContent().getMessage(), LoginDialogActivity.this));
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    break;
            }
        }
    };
    /**
     * WeChat, QQ and Facebook all use this listener. onComplete takes the profile map and starts
     * the server login with the platform_type that the tapped option set.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // uid, name and iconurl are read by the keys "uid", "name" and "iconurl"; a null map
            // starts nothing.
            if (map != null) {
                uid = map.get("uid");
                name = map.get("name");
                iconurl = map.get("iconurl");
                try {
                    MyDialogLoading.dismissProgressDialog();
                    UserController.ThirdUserLogin(uid, platform_type + "", handler, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // An error only removes the loading dialog; nothing is closed or retried.
            try {
                MyDialogLoading.dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // A cancel shows a toast and closes the screen, then removes the loading dialog.
            ToastUtil.showToast(LoginDialogActivity.this, getResources().getString(R.string._018019));
            AppManager.getInstance().killActivity(LoginDialogActivity.this);
            try {
                MyDialogLoading.dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Releases UMShareAPI and clears the static handle. It also drops queued messages for the
        // four codes the handler uses, so replies already queued are not handled after destroy.
        UMShareAPI.get(this).release();
        activityInstance_login = null;
        AppManager.getInstance().killActivity(this);
        handler.removeMessages(1);
        handler.removeMessages(3);
        handler.removeMessages(5);
        handler.removeMessages(7);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Third-party apps return their results here, so UMShareAPI must receive every result.
            // Request code 140 is also passed to twitterAuthClient.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            if (requestCode == 140)
                twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.toString();
        }
    }
}
