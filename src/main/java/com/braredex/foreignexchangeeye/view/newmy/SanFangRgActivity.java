/*
 * Runs the phone-binding step of a third-party sign-up, tying a phone number and SMS code to the
 * third-party account passed in through the intent. Tapping the get-code control sends the dialing
 * code, number and account type to UserController.Sanfang_Zhuce. The reply (handler what 2)
 * records ErrorType, asks for the SMS code (what 4, which stores requestid) and starts a countdown
 * on what 16. The next-step button then branches on ErrorType: "1" verifies the code (what 5) and
 * moves on to SetPwActivity, while any other value binds the account (what 6), loads the user
 * (what 7) and saves the login. Every server reply comes back through the single handler field,
 * with arg1 holding the HTTP status.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.CountryJsonEntity;
import com.braredex.foreignexchangeeye.entity.newmy.NewUserData;
import com.braredex.foreignexchangeeye.entity.newmy.SanfangZhuceEntity;
import com.braredex.foreignexchangeeye.entity.newmy.SanfangZhuce_SueesEntity;
import com.braredex.foreignexchangeeye.entity.newmy.Sanfang_YanzhengEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.YanzhengmaEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZhuceEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

//第三方注册界面
public class SanFangRgActivity extends SwipeBackActivity implements View.OnClickListener {
    private RelativeLayout rl_return;
    private ClearEditText et_email;
    private ACache mCache;
    private ClearEditText et_msg;
    private TextView tv_get_msg;
    private Button btn_register;
    private TextView tv_get_timer;
    /**
     * Seconds left on the SMS countdown. Handler case 2 sets it to 60 and case 16 decrements it
     * once per tick.
     */
    private int count;
    private TextView tv_tiaoguo;
    private CountryJsonEntity new_functionEntity;
    private NewUserData countryEntity;
    private String languge;
    /**
     * Request id that comes back with the SMS code in handler case 4. The next-step button will
     * not go on while it is empty, and it is passed on to SetPwActivity and to the bind call.
     */
    private String requestid;
    /**
     * Selected international dialing code. "0086" is the default and the only value treated as
     * domestic: it requires exactly 11 characters for a code request and keeps the skip option
     * hidden when the countdown ends.
     */
    private String result_value = "0086";
    /**
     * Set from the registration-state reply in handler case 2. "1", the default, sends the
     * next-step button through code verification and SetPwActivity; any other value binds the
     * third-party account directly through case 6.
     */
    private String ErrorType = "1";
    private ImageView iv_person;
    private TextView quhao;
    private LinearLayout ll_choose;
    /**
     * uid, type, name and iconurl come from the intent extras in initView and are passed unchanged
     * to the bind call and to SetPwActivity.
     */
    private String uid;
    private String type;
    private String name;
    private String iconurl;
    /**
     * Becomes "1" once the skip control is tapped and is never reset, so every later verification
     * intent and bind request from this screen also carries "1".
     */
    private String isSkip = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加activity
        AppManager.getInstance().addActivity(this);
        //状态栏的颜色
        DUtils.statusBarCompat(this, true, true);
        // The language code picks one of two layouts. Both need every view ID that initView looks
        // up, or its listener calls fail.
        languge = BasicUtils.GetLanguageString(this);
        //俄语、德语、法语使用另一套布局
        if (languge.equals("ru") || languge.equals("de") || languge.equals("fr")) {
            setContentView(R.layout.activity_rg_sanfang);
        } else {
            setContentView(R.layout.activity_zidingyi_sanfang);
        }
        mCache = ACache.get(SanFangRgActivity.this);
        // initView has to run before initData, because initData writes into quhao and iv_person.
        // With the order swapped, the resulting exception would be swallowed by initData's catch
        // and the default "0086" would stay.
        initView();
        initData();
    }
    //根据本地国家设置区号和国旗
    private void initData() {
        // The device's country string is compared with each cached entry's two-character code. The
        // first equal entry supplies the dialing code and flag, and the method returns at once.
        String Country = BasicUtils.GetCountryChar(this);//获取国家字符
        String country_Json = mCache.getAsString("country_json");//缓存的国家列表
        // Only a list cached earlier under "country_json" is used. With no cache, a reply not
        // marked succeeded, an empty list, no match or any parse error, result_value stays "0086"
        // and the flag view keeps its layout image.
        if (!TextUtils.isEmpty(country_Json)) {
            try {
                new_functionEntity = new Gson().fromJson(country_Json, CountryJsonEntity.class);
                if (new_functionEntity.getContent().isSucceed()) {
                    if (new_functionEntity.getContent().getResult().size() > 0) {
                        for (int i = 0; i < new_functionEntity.getContent().getResult().size(); i++) {
                            if (Country.equals(new_functionEntity.getContent().getResult().get(i).getTwoCharCode())) {
                                result_value = new_functionEntity.getContent().getResult().get(i).getCode();
                                quhao.setText(new_functionEntity.getContent().getResult().get(i).getCode());
                                //设置国旗
                                GlideApp.with(SanFangRgActivity.this).load(new_functionEntity.getContent().getResult().get(i).getFlag()).placeholder(R.mipmap.guoqi_moren).into(iv_person);
                                // Also records the chosen flag through BasicUtils, which
                                // onActivityResult does not do for a manually picked country.
                                BasicUtils.SetChosseGuoqi(SanFangRgActivity.this, new_functionEntity.getContent().getResult().get(i).getFlag());
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        //移除所有的handler消息
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(7);
        handler.removeMessages(6);
        handler.removeMessages(16);
        AppManager.getInstance().killActivity(SanFangRgActivity.this);
        super.onDestroy();
    }

    private void initView() {
        //获取前一个页面传递过来的uid,账户标示accountType,头像地址iconurl,账户名name
        type = getIntent().getStringExtra("accountType");
        uid = getIntent().getStringExtra("openId");
        name = getIntent().getStringExtra("name");
        iconurl = getIntent().getStringExtra("iconurl");
        //跳过短信验证码
        tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
        tv_tiaoguo.setOnClickListener(this);
        // Skip starts hidden. Only a finished countdown for a non-"0086" number with ErrorType "1"
        // shows it.
        tv_tiaoguo.setVisibility(View.GONE);
        //获取验证码倒计时
        tv_get_timer = (TextView) findViewById(R.id.tv_get_timer);
        //获取验证码
        tv_get_msg = (TextView) findViewById(R.id.tv_get_msg);
        tv_get_msg.setOnClickListener(this);
        //国旗,国家区号界面
        iv_person = (ImageView) findViewById(R.id.iv_person);
        quhao = (TextView) findViewById(R.id.quhao);
        ll_choose = (LinearLayout) findViewById(R.id.ll_choose);
        ll_choose.setOnClickListener(this);
        /*-----手机号输入框-----*/
        et_email = (ClearEditText) findViewById(R.id.et_email);
        /*-----短信验证码-----*/
        et_msg = (ClearEditText) findViewById(R.id.et_msg);
        //下一步
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        //设置账号输入框,短信输入框内容监听
        textChange textchange = new textChange(); //设置输入框监听
        et_email.addTextChangedListener(textchange);//邮箱/手机 输入框
        et_msg.addTextChangedListener(textchange);//短信验证码 输入框
        //返回键
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return://返回键
                AppManager.getInstance().killActivity(SanFangRgActivity.this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.tv_get_msg://获取验证码
                try {
                    // Repeated taps filtered out by BasicUtils.isDoubleClick are ignored.
                    if (!BasicUtils.isDoubleClick()) {
                        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                            // Domestic rule: a trimmed number of exactly 11 characters, or text
                            // containing "*". Foreign rule: at least 7 characters, untrimmed.
                            // Input that fails its rule does nothing and shows no message. For
                            // example, 10 digits under "0086" are ignored, while 7 digits under
                            // "0044" go through.
                            if (result_value.equals("0086")) {//国内号码
                                if (et_email.getText().toString().trim().length() == 11) {
                                    doGetMsgCode();
                                } else if (et_email.getText().toString().contains("*")) {
                                    doGetMsgCode();
                                }
                            } else {//国外号码
                                if (et_email.getText().length() >= 7) {
                                    doGetMsgCode();
                                }
                            }
                        } else {
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the request path is swallowed, so the tap simply has no
                    // effect.
                    e.toString();
                }
                break;
            case R.id.tv_tiaoguo://跳过获取验证码
                // Opens SetPwActivity without verifying any code, passing the current requestid,
                // dialing code and trimmed number. This screen stays open underneath.
                isSkip = "1";
                Intent intent = new Intent(SanFangRgActivity.this, SetPwActivity.class);
                intent.putExtra("requestid", requestid);
                intent.putExtra("isSkip", isSkip);
                intent.putExtra("result_value", result_value);
                intent.putExtra("phone", et_email.getText().toString().trim());
                intent.putExtra("top_title", getResources().getString(R.string._001038));
                intent.putExtra("bottom_title", getResources().getString(R.string._001008));
                startActivity(intent);
                break;
            case R.id.btn_register://下一步
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    // The length check uses the untrimmed text and at least 7 characters for every
                    // country. If it fails, or the code field is empty, nothing happens.
                    if (et_email.getText().toString().length() >= 7 && !TextUtils.isEmpty(et_msg.getText().toString())) {//核对输入框内容
                        // requestid only exists after case 4 accepted an SMS request, so the user
                        // cannot continue before a code was sent.
                        if (!TextUtils.isEmpty(requestid)) {
                            if ("1".equals(ErrorType)) {
                                // Verification receives the trimmed number, whereas the bind call
                                // below receives the untrimmed field text and the untrimmed code.
                                UserController.Get_Yanzheng_Data("", result_value, et_email.getText().toString().trim(),
                                        et_msg.getText().toString().trim(), handler, 5);
                            } else {
                                UserController.GetSanfang_Zhuce(uid, "", type, name, iconurl, et_msg.getText().toString(), result_value, et_email.getText().toString(), isSkip, requestid, "", "", "", "", "", handler, 6);
                            }
                        } else {
                            DUtils.toastShow(getResources().getString(R.string._018018));
                        }
                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }
                break;
            case R.id.ll_choose://国旗,国家区号界面
                // The chosen code and flag come back through onActivityResult.
                tv_tiaoguo.setVisibility(View.GONE);
                intent = new Intent(this, ChooseRegionActivity.class);
                startActivityForResult(intent, 1001);
                break;
        }
    }

    //获取验证码前先校验第三方注册状态,结果交给handler(2)
    private void doGetMsgCode() {
        // Concatenation always yields a non-null String, so only empty text reaches the toast
        // branch.
        String uphone = "" +et_email.getText();
        if (uphone!=null&&!uphone.equals("")) {
            UserController.Sanfang_Zhuce(result_value, uphone, type,handler,2);
        } else {
            ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string._001060));
        }

    }


    /**
     * A Handler built with no Looper argument binds to the thread creating the activity, its main
     * thread, so every case below may touch views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            //网络错误,http错误
            case -1:
                // A network or HTTP failure on any request closes the loading dialog and shows the
                // generic network-error toast.
                MyDialogLoading.dismissProgressDialog();
                DUtils.toastShow(R.string._018004);
                break;
                //第三方注册
                case 1:
                    // On a succeeded reply that has a result, fetches the user by userId with the
                    // reply routed to case 3. Otherwise it shows the server message. Parse errors
                    // are swallowed.
                    if (msg.arg1 == 200) {
                        try {
                            String result = msg.obj.toString();
                            if (result != null) {
                                Gson gson = new Gson();
                                SanfangZhuceEntity entity = gson.fromJson(result, SanfangZhuceEntity.class);
                                if (entity.getContent().isSucceed()) {
                                    if(entity.getContent().getResult()!=null){
                                        UserController.GetUser_Data(entity.getContent().getResult().getUserId()+"", handler, 3);
                                    }else {
                                        ToastUtil.showToast(SanFangRgActivity.this, entity.getContent().getMessage());
                                    }
                                } else {
                                    ToastUtil.showToast(SanFangRgActivity.this, entity.getContent().getMessage());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                //校验注册状态成功后发送验证码
                case 2:
                    if (msg.arg1 == 200) {
                        try {
                            String result = msg.obj.toString();
                            if (result != null) {
                                Gson gson = new Gson();
                                Sanfang_YanzhengEntity Entity = gson.fromJson(result, Sanfang_YanzhengEntity.class);
                                if (Entity.getContent().isSucceed()) {
                                    if(Entity.getContent().getResult()!=null){
                                        // ErrorType changes only when the reply carries a result;
                                        // otherwise the earlier value stays.
                                        ErrorType = Entity.getContent().getResult().getErrorType();
                                    }
                                    //发送短信验证码(handler为4)
                                    UserController.GetNew_MsgCode(SanFangRgActivity.this, result_value,et_email.getText().toString().trim(), BasicUtils.GetLanguageString(SanFangRgActivity.this),
                                            "SMS_152506710","3", handler, 4);
                                    //启动倒计时(handler为16)
                                    count = 60;
                                    handler.sendEmptyMessage(16);
                                    tv_get_timer.setVisibility(View.VISIBLE);
                                    tv_get_msg.setVisibility(View.GONE);
                                    et_msg.requestFocus();
                                    // Moves focus to the code field with the cursor at its end,
                                    // ready for the code to be typed.
                                    et_msg.setSelection(et_msg.getText().length());
                                    tv_tiaoguo.setVisibility(View.GONE);//隐藏跳过短信验证码
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(Entity.getContent().getMessage(),SanFangRgActivity.this));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                    //获取用户数据并保存登录状态
                    case 3:
                        // Saves the fetched user info and the logged-in flag, then closes this
                        // screen and LoginDialogActivity. A reply not marked succeeded, or any
                        // error, leaves everything unchanged with no message.
                        if (msg.arg1 == 200) {
                            String result = msg.obj.toString();
                            try {
                                Gson gson = new Gson();
                                countryEntity = gson.fromJson(result, NewUserData.class);
                                if (countryEntity.getContent().isSucceed()) {
                                    if(countryEntity.getContent().getResult()!=null){
                                        UserInfo info = JsonUtil.getUserInfo(result);
                                        //保存用户数据
                                        UserController.setBDUserInfo(SanFangRgActivity.this, info);
                                        //用户登录成功
                                        UserController.setUserLogin(SanFangRgActivity.this, true);
                                        AppManager.getInstance().killActivity(SanFangRgActivity.this);
                                        AppManager.getInstance().killActivity(LoginDialogActivity.class);
                                    }
                                }

                            } catch (Exception e) {
                            }
                        }
                        break;
                        //获取短信验证码
                        case 4:
                        if (msg.arg1 == 200) {
                            String result = msg.obj.toString();
                            try {
                                Gson gson = new Gson();
                                ZhuceEntity Entity = gson.fromJson(result, ZhuceEntity.class);
                                if (Entity.getContent().isSucceed()) {
                                    if (Entity.getContent().getResult() != null) {
                                        // Overwritten each time a new code is sent, so the
                                        // next-step button always works with the latest request.
                                        requestid = Entity.getContent().getResult().getRequestid();
                                        ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));
                                    }
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(Entity.getContent().getMessage(),SanFangRgActivity.this));

                                }
                            } catch (Exception e) {
                            }
                        }

                        break;
                        //校验短信验证码
                        case 5:
                        if (msg.arg1 == 200) {
                            String result = msg.obj.toString();
                            try {
                                Gson gson = new Gson();
                                YanzhengmaEntity dataEntity = gson.fromJson(result, YanzhengmaEntity.class);
                                // On success, passes the full third-party identity to
                                // SetPwActivity together with is_type "1". This screen is not
                                // closed.
                                if (dataEntity.getContent().isSucceed()) {
                                    Intent intent = new Intent(SanFangRgActivity.this, SetPwActivity.class);
                                    intent.putExtra("requestid", requestid);
                                    intent.putExtra("isSkip", isSkip);
                                    intent.putExtra("result_value", result_value);
                                    intent.putExtra("phone", et_email.getText().toString().trim());
                                    intent.putExtra("is_type", "1");
                                    intent.putExtra("uid", uid);
                                    intent.putExtra("accountType", type);
                                    intent.putExtra("top_title", getResources().getString(R.string._001038));
                                    intent.putExtra("bottom_title", getResources().getString(R.string._001008));
                                    intent.putExtra("name", name);
                                    intent.putExtra("iconurl", iconurl);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(dataEntity.getContent().getMessage(),SanFangRgActivity.this));
                                }

                            } catch (Exception e) {
                            }
                        }
                        break;
                        // Same as case 3, except that closing the screens is wrapped in its own
                        // try. A failure there is printed after the login has already been saved.
                        case 7://第三方注册的登录
                        if (msg.arg1 == 200) {
                            String result = msg.obj.toString();
                            try {
                                Gson gson = new Gson();
                                countryEntity = gson.fromJson(result, NewUserData.class);
                                if (countryEntity.getContent().isSucceed()) {
                                    if(countryEntity.getContent().getResult()!=null){
                                        //将用户数据储存到本地
                                        UserInfo info = JsonUtil.getUserInfo(result);
                                        UserController.setBDUserInfo(SanFangRgActivity.this, info);
                                        //标记用户登录状态
                                        UserController.setUserLogin(SanFangRgActivity.this, true);
                                        try {
                                            AppManager.getInstance().killActivity(SanFangRgActivity.this);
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
                        case 6://第三方绑定或注册
                        // Unlike the other reply cases, case 6 does not check arg1, and a failed
                        // parse shows the network-error toast instead of staying silent.
                        String result6 = msg.obj.toString();
                        try {
                            Gson gson6 = new Gson();
                            SanfangZhuce_SueesEntity EntityFrom6 = gson6.fromJson(result6, SanfangZhuce_SueesEntity.class);
                            if (EntityFrom6.getContent().isSucceed()) {
                                if (EntityFrom6.getContent().getResult() != null) {
                                    // The returned userId is used to load the full user record,
                                    // with the reply routed to case 7.
                                    UserController.GetUser_Data(EntityFrom6.getContent().getResult().getUserId() + "", handler, 7);
                                }
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(EntityFrom6.getContent().getMessage(),SanFangRgActivity.this));
                            }
                        } catch (Exception e) {
                            e.toString();
                            DUtils.toastShow(R.string._018004);
                        }
                        break;
                        //更新短信验证码倒计时
                    case 16:
                        // Decrements before displaying, so the first tick after setting 60 shows
                        // "59s".
                        count--;
                        tv_get_timer.setText(count + "s");
                        if (count > 0) {
                            Message mm = handler.obtainMessage(16);
                            handler.sendMessageDelayed(mm, 1000);
                        } else {
                            tv_get_timer.setVisibility(View.GONE);
                            tv_get_msg.setVisibility(View.VISIBLE);//获取验证码按钮
                            /*-----result 国际电话号-----*/
                            if(!result_value.equals("0086")){   //国外
                                if(ErrorType.equals("1")){
                                    tv_tiaoguo.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
            }
        }
    };

    /*-----设置账号输入框,短信输入框内容监听-----*/
    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            try {

                // Only the button styles change here. The click handlers repeat their own checks,
                // so a highlighted button does not by itself let a request through.
                boolean is_phone = et_email.getText().length() >= 7;
                boolean is_pw = et_msg.getText().length() > 0;

                if (is_phone && is_pw) {
                    // The next-step style becomes active once the number has 7 or more characters
                    // and the code field is non-empty.
                    btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                } else {
                    btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                }

                /*-----result 国际电话号-----*/

                //国内
                if(result_value.equals("0086")){
                    //国内号码需11位
                    if(et_email.getText().length() == 11){
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                        tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
                    }else {
                        tv_get_msg.setTextColor(Color.parseColor("#ffffff"));
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    }

                }else {
                    //国外号码
                    if(is_phone){
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                        tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
                    }else {
                        tv_get_msg.setTextColor(Color.parseColor("#ffffff"));
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    }

                }

            } catch (Exception e) {
                e.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    //启动设置国家区号界面回来后 更换国家
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode with 1001, not requestCode, so ChooseRegionActivity has to return
        // result code 1001. Any other result, including a cancelled pick, keeps the current code.
        if (resultCode == 1001) {
            // The button styles are not recalculated here. They keep the old country's rule until
            // the next edit of either field fires the watcher.
            result_value = data.getStringExtra("code");
            String flag = data.getStringExtra("falg");
            quhao.setText(result_value);
            //设置国旗
            GlideApp.with(SanFangRgActivity.this).load(flag).placeholder(R.mipmap.guoqi_moren).into(iv_person);

        }
    }


}
