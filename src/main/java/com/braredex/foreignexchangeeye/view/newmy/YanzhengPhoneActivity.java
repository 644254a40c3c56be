/*
 * Runs the screen where a signed-in user verifies a new phone number: it preselects a dialing
 * code, requests an SMS code, and then submits the number and code together. initData matches the
 * device's country code against a cached country list. ll_choose opens ChooseRegionActivity, and
 * the region picked there comes back through onActivityResult. result_value holds the chosen
 * dialing code and is shared by the click checks, the text watcher and both requests.
 * UserController replies arrive on handler as what 1 (send code) and what 3 (check code). What 16
 * drives a 60-second countdown that swaps the get-code button for a timer, and -1 or -2 show the
 * same toast as the offline branch.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.CountryJsonEntity;
import com.braredex.foreignexchangeeye.entity.newmy.YanzhengmaEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZhuceEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

/*验证手机号页面*/
public class YanzhengPhoneActivity extends SwipeBackActivity implements View.OnClickListener {
    private TextView quhao;
    private LinearLayout ll_choose;
    private ImageView iv_person;
    private TextView tv_get_timer;
    /**
     * Seconds left in the resend countdown; set to 60 after a successful send and decremented once
     * per what-16 message.
     */
    private int count;
    private TextView tv_get_msg;
    /**
     * Dialing code of the chosen region, for example "0086". It stays null when no cached entry
     * matches and no region has been picked, and then the non-"0086" length rules apply.
     */
    private String result_value;
    private EditText et_email;
    private EditText et_msg;
    private Button btn_register;
    private ACache mCache;
    private CountryJsonEntity new_functionEntity;
    /**
     * Taken from the send-code response.
     */
    private String requestid;
    private RelativeLayout rl_return;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending what-16 messages stops the countdown from updating views after the
        // screen is destroyed.
        handler.removeMessages(16);
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.yanzheng_phone);
        mCache = ACache.get(this);
        initView();
        initData();

    }

    private void initData() {
        // Device country as a two-letter code, compared with each entry's getTwoCharCode below.
        String flag = BasicUtils.GetCountryChar(this);
        // Country list JSON cached under "country_json"; when it is absent or empty nothing is
        // preselected.
        String country = mCache.getAsString("country_json");
        if (!TextUtils.isEmpty(country)) {
            try {
                Gson gson = new Gson();

                new_functionEntity = gson.fromJson(country, CountryJsonEntity.class);
                if (new_functionEntity.getContent().isSucceed()) {
                    // 安全的 请求成功
                    if (new_functionEntity.getContent().getResult().size() > 0) {
                        // 成功了，并且数据空间大于0
                        for (int i = 0; i < new_functionEntity.getContent().getResult().size(); i++) {
                            // The first matching entry wins and the loop breaks, so duplicate
                            // codes later in the list are ignored.
                            if (flag.equals(new_functionEntity.getContent().getResult().get(i).getTwoCharCode())) {
                                // 相等了，就赋值了
                                result_value =new_functionEntity.getContent().getResult().get(i).getCode();
                                quhao.setText(new_functionEntity.getContent().getResult().get(i).getCode());
                                GlideApp.with(this).load(new_functionEntity.getContent().getResult().get(i).getFlag()).placeholder(R.mipmap.guoqi_moren).into(iv_person);
                                // Stores the flag URL chosen for this country through BasicUtils.
                                BasicUtils.SetChosseGuoqi(this,new_functionEntity.getContent().getResult().get(i).getFlag());
                                break;
                            }
                        }
                    }

                } else {
                    return;
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Must run before initData, which writes into quhao and iv_person.
     */
    private void initView() {

        // 计时的
        tv_get_timer = (TextView) this.findViewById(R.id.tv_get_timer);
        btn_register = (Button) this.findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        tv_get_msg = (TextView) this.findViewById(R.id.tv_get_msg);
        tv_get_msg.setOnClickListener(this);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        quhao = (TextView) findViewById(R.id.quhao);
        iv_person = (ImageView) this.findViewById(R.id.iv_person);
        ll_choose = (LinearLayout) this.findViewById(R.id.ll_choose);
        ll_choose.setOnClickListener(this);
        et_email = this.findViewById(R.id.et_email);
        et_msg = this.findViewById(R.id.et_msg);
        // Separate watchers are used: the number field restyles the get-code button and the code
        // field restyles the submit button.
        textChange select_content_change = new textChange();
        textChange2 select_content_change2 = new textChange2();
        et_msg.addTextChangedListener(select_content_change2);
        et_email.addTextChangedListener(select_content_change);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case R.id.ll_choose:
                // 选择界面的
                Intent  new_intent1 = new Intent(this, ChooseRegionActivity.class);
                startActivityForResult(new_intent1, 1001);
                break;


            case R.id.tv_get_msg:
                // Fast repeated taps are ignored so that only one code request goes out.
                if (BasicUtils.isDoubleClick()) {
                    return;
                }
                // 获取验证码的
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    // For "0086" the trimmed number must be exactly 11 characters, or the text
                    // must contain "*" at any length. Other codes need at least 7 untrimmed
                    // characters, so "1234567" passes and "123456" returns with no message.
                    if ("0086".equals(result_value)) {
                        // 选择的是中国
                    if (et_email.getText().toString().trim().length() == 11) {
                            // 已经输入的手机号码是11位
                        doGetMsgCode();
                    } else {
                        // 检查其中是否有 * 字符串
                        if (et_email.getText().toString().contains("*")) {
                            doGetMsgCode();
                        } else {
                            return;
                        }
                    }
                    } else {
                        // 不是中国区号 ，至少7位就可以了
                        if (et_email.getText().length() >= 7) {
                            doGetMsgCode();
                        }  else {
                            return;
                        }

                    }




                } else {
                    // Shown when there is no connection; the same toast is used for handler codes
                    // -1 and -2.
                    DUtils.toastShow(R.string._018004);
                }
                break;
            // Submits only when both fields are non-empty. It sends result_value, the number, the
            // stored user id and the typed code, and the reply arrives as what 3.
            case R.id.btn_register:
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {

                    // 进行验证码验证
                    String no = et_email.getText().toString();
                    String msg = et_msg.getText().toString();
                    if (!TextUtils.isEmpty(no) && !TextUtils.isEmpty(msg)) {
                        // 开始请求
                            UserController.GetGeren_UpPhone(result_value,no, UserController.getBDUserInfo(this).getUserId(),msg,handler,3);

                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }

                break;

        }
    }

    private void doGetMsgCode() {
        // Appending "" turns the Editable into a String; empty input shows toast _001060 and sends
        // nothing.
        String codenumber = et_email.getText() + "";
        if (codenumber == null || codenumber.equals("")) {
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._001060));
            return;
        }
        // Requests the SMS with the dialing code, number and app language plus fixed template and
        // type arguments, and the reply arrives as what 1.
        UserController.GetNew_MsgCode(this, result_value, codenumber, BasicUtils.GetLanguageString(this), "SMS_152506710", "4", handler, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports through resultCode 1001 rather than the request code, with the
        // dialing code in "code" and the flag URL in "falg".
        if (resultCode == 1001) {
            result_value = data.getStringExtra("code");
            String flag = data.getStringExtra("falg");
            quhao.setText(result_value);
            GlideApp.with(this)
                    .load(flag)
                    .placeholder(R.mipmap.guoqi_moren)
                    .into(iv_person);
        }


    }

    class textChange implements TextWatcher {

        /**
         * 当输入框里面内容发生变化的时候回调的方法
         */
        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            // Used only by the non-"0086" branch; the threshold matches the 7-character check in
            // onClick.
            boolean Sign2 = et_email.getText().length() >= 7 ;
            //这里当输入框内文本内容为空的时候或者不为空的时候的区别
            if ("0086".equals(result_value)){
                // 选择的是中国区号，11位数的的判断
                if (et_email.getText().length() == 11) {
                    // 已经是11位数了
                    tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                    tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
                } else {
                    tv_get_msg.setTextColor(Color.parseColor("#b9b9b9"));
                    tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round_timer));
                }

            }
                else {
                // 选择的不是中国区号，用号码长度进行判断
                if (Sign2){
                    // Any other code turns active at 7 or more characters.
                    tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                    tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
                } else {
                    tv_get_msg.setTextColor(Color.parseColor("#b9b9b9"));
                    tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round_timer));
                }
            }

        }

        /**
         * 编辑框内容改变之前会执行这个回调方法
         */
        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        /**
         * 编辑框的内容改变以后,会执行这个回调方法
         */
        @Override
        public void afterTextChanged(Editable edt) {
        }

    }
    class textChange2 implements TextWatcher {

        /**
         * 当输入框里面内容发生变化的时候回调的方法
         */
        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            // Only the background changes and the button stays clickable; the submit handler
            // checks for an empty code itself.
            boolean Sign2 = et_msg.getText().length() > 0 ;
            //这里当输入框内文本内容为空的时候或者不为空的时候的区别
            if (Sign2){
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            }else {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }
        }

        /**
         * 编辑框内容改变之前会执行这个回调方法
         */
        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        /**
         * 编辑框的内容改变以后,会执行这个回调方法
         */
        @Override
        public void afterTextChanged(Editable edt) {
        }

    }


    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity, and
     * every case below touches views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Codes -1 and -2 are network failures reported by UserController.
                case -2:
                case -1:
                    DUtils.toastShow(R.string._018004);
                    break;
                case 1:
                    // Only HTTP-style status 200 is parsed; any other arg1 and any parse exception
                    // are dropped silently.
                    if (msg.arg1 == 200) {
                        String message1 = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            // 解释字符串
                            ZhuceEntity new_functionEntity = gson.fromJson(message1, ZhuceEntity.class);
                            if (new_functionEntity.getContent().isSucceed()) {
                                // 安全的 请求成功
                                if (new_functionEntity.getContent().getResult() != null) {
                                    // 表示获取的是验证码的接口
                                        // 表示成功了
                                        // 表示客户发送成功了
                                        // 发送成功以后，开始验证码计时--从60秒倒计时；
                                        count = 60;
                                        // 向Handler发送消息,更新UI
                                        handler.sendEmptyMessage(16);
                                        // The timer replaces the get-code button until the
                                        // countdown reaches zero.
                                        tv_get_timer.setVisibility(View.VISIBLE);
                                        tv_get_msg.setVisibility(View.GONE);
                                        // Kept alongside a success toast once the send succeeds.
                                        requestid = new_functionEntity.getContent().getResult().getRequestid();
                                        ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));
                                }



                            } else {
                                // 非安全
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(new_functionEntity.getContent().getMessage(),YanzhengPhoneActivity.this));
                            }
                        } catch (Exception e) {
                            // 异常了，没有解析成功
                        }
                    }
                    break;
                case 3:
                    // 检查验证码
                    if (msg.arg1 == 200) {
                        String message2 = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            // 解释字符串
                            YanzhengmaEntity new_functionEntity_chanyong = gson.fromJson(message2, YanzhengmaEntity.class);
                            // On success the screen closes itself; on failure the server message
                            // is mapped to text through BasicUtils.MatchErro.
                            if (new_functionEntity_chanyong.getContent().isSucceed()) {
                                // 安全的 请求成功
                              // 消除掉自己
                                try {
                                    AppManager.getInstance().killActivity(YanzhengPhoneActivity.this);
                                } catch (Exception e) {
                                    e.toString();
                                }


                            } else {

                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(new_functionEntity_chanyong.getContent().getMessage(), YanzhengPhoneActivity.this));
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Trace: count is set to 60 and the first tick shows "(59s)". Each tick
                // reschedules itself one second later until the text reads "(0s)", and then the
                // timer hides and the get-code button returns.
                case 16:
                    // 开始计时的
                    count--;
                    tv_get_timer.setText("(" + count + "s)");
                    if (count > 0) {
                        // 一秒后继续倒计时
                        Message msg2 = handler.obtainMessage(16);
                        handler.sendMessageDelayed(msg2, 1000);
                    } else {
                        // 说明倒计时结束了，就隐藏掉倒计时
                        tv_get_timer.setVisibility(View.GONE);
                        tv_get_msg.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }
    };


}
