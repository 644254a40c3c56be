/*
 * Lets the user enter a new shipping address (contact name, phone, street text, region and, for
 * one area code, an ID number) and send it to the server. Region and area code come from two
 * picker screens via onActivityResult or from a ShemshiData event. After each change, one shared
 * check restyles the submit button using per-area-code rules. Submitting goes through
 * UserController with handler code 2. On success the handler requests the user record under code
 * 3, stores it and closes this screen, posting the saved address on the bus when no "name" extra
 * was given. The isSubmitting flag ignores extra taps while a request is pending.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.AddAddressEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ShemshiData;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its own clicks and to the default-address checkbox, so the onClick and
 * onCheckedChanged switches below dispatch by view id.
 */
public class AddAddressActivity extends SwipeBackActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private CheckBox cb_news;
    private LinearLayout iv_regulator_head_fanhui;
    private EditText et_address_name, et_phone, et_address, et_idcard;
    private Button btn_address;
    private TextView tv_address;
    private ImageView iv_person;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private AnimationDrawable animationDrawable;
    /**
     * Latest user record parsed in handler case 3 and written back through
     * UserController.setBDUserInfo.
     */
    private UserInfo user;
    /**
     * Sent as the default-address flag: "1" when cb_news is checked, "0" otherwise.
     */
    private String isDefult = "0";
    private ACache mCache;
    private TextView quhao;
    /**
     * Current area code. It picks the validation rule: "0086" needs exactly 11 phone digits,
     * "00886" needs 7 or more plus an ID of at least 5 characters, and any other code needs 7 or
     * more.
     */
    private String result_value;
    private RelativeLayout rl_diqu;
    private LinearLayout ll_choose;
    /**
     * Region code sent with the request, filled from the picker's "code" extra or the event's
     * zidingyi field.
     */
    private String address_code;
    private AddAddressEntity addEntity;  //添加地址实体
    /**
     * Filled only in onEventMainThread and passed unchanged to Add_Address_Data.
     */
    private String sheng_id, sheng_name, shi_id, shi_name, qu_id, qu_name;
    /**
     * Flag image source shown in iv_person and sent as the first argument of Add_Address_Data;
     * starts as "0086".
     */
    private String areaFlag;
    /**
     * The "name" intent extra. When it is empty, a successful save also posts the new address and
     * closes AddressListActivity.
     */
    private String name;
    /**
     * Set just before a request goes out. The handler clears it when a reply comes, so a second
     * tap on the button does nothing in the meantime.
     */
    private boolean isSubmitting;


    /**
     * Subscribed from onResume until onDestroy, so the region the pickers post while they cover
     * this screen arrives. Only type 6401 is
     * handled; any other ShemshiData is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShemshiData shemshiData) {
        // Copies the province, city and district picked elsewhere, fixes the area code to "0086"
        // and resets the flag image to the China flag.
        if (shemshiData.m_nType == 6401) {
            sheng_id = shemshiData.sheng_id;
            sheng_name = shemshiData.sheng_name;
            shi_id = shemshiData.shi_id;
            shi_name = shemshiData.shi_name;
            qu_id = shemshiData.qu_id;
            qu_name = shemshiData.qu_name;
            tv_address.setTextColor(Color.parseColor("#333333"));
            tv_address.setText(sheng_name + shi_name + qu_name);
            address_code = shemshiData.zidingyi;
            result_value = "0086";
            quhao.setText("0086");
            areaFlag = shemshiData.areaFlag;
            GlideApp.with(AddAddressActivity.this)
                    .load(R.drawable.china_flag)
                    .placeholder(R.mipmap.guoqi_moren)
                    .into(iv_person);

            // result_value was set to "0086" a few lines up, so this hides the ID field.
            if (result_value.equals("00886")) {
                et_idcard.setVisibility(View.VISIBLE);
            } else {
                et_idcard.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager so handler case 3 and the back dialog can close it through
        // killActivity.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.add_address_layout);
        DUtils.statusBarCompat(this, true, true); //设置status bar
        mCache = ACache.get(this);
        //开启全透明模式
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        InitView();
    }

    private void InitView() {
        name = getIntent().getStringExtra("name");
        cb_news = (CheckBox) findViewById(R.id.cb_news);
        cb_news.setOnCheckedChangeListener(this);

        // A user with no saved address gets the default box ticked and locked, so the first
        // address is sent as the default. The listener is attached first, so setChecked(true) also
        // runs onCheckedChanged.
        if (UserController.getBDUserInfo(this).getShoppingAddressCount() > 0) {
            cb_news.setChecked(false);
            cb_news.setClickable(true);
        } else {
            isDefult = "1";
            cb_news.setChecked(true);
            cb_news.setClickable(false);
        }

        et_address_name = (EditText) findViewById(R.id.et_address_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (EditText) findViewById(R.id.et_address);
        et_idcard = (EditText) findViewById(R.id.et_idcard);

        // A single watcher serves all four fields, so an edit in any of them re-checks the whole
        // form.
        textChange change = new textChange();
        et_address_name.addTextChangedListener(change);
        et_phone.addTextChangedListener(change);
        et_address.addTextChangedListener(change);
        et_idcard.addTextChangedListener(change);

        btn_address = (Button) findViewById(R.id.btn_address);
        btn_address.setOnClickListener(this);
        // every field starts empty: the button starts in its not-ready look
        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
        tv_address = (TextView) findViewById(R.id.tv_address);
        rl_diqu = (RelativeLayout) findViewById(R.id.rl_diqu);
        rl_diqu.setOnClickListener(this);
        quhao = (TextView) findViewById(R.id.quhao);
        // The starting area code comes from the stored user record, so the first validation rule
        // follows the user's own code.
        result_value = UserController.getBDUserInfo(this).getAreaCode();
        quhao.setText(UserController.getBDUserInfo(this).getAreaCode());
        iv_person = (ImageView) findViewById(R.id.iv_person);
        GlideApp.with(this)
                .load(R.drawable.china_flag)
                .placeholder(R.mipmap.guoqi_moren)
                .into(iv_person);
        // The flag and areaFlag start as China's, while quhao shows the stored code; a picker
        // result or event replaces them.
        areaFlag = "0086";
        ll_choose = (LinearLayout) findViewById(R.id.ll_choose);
        ll_choose.setOnClickListener(this);
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        // The refresh animation starts here and stops in onDestroy; handler code -1 hides its
        // overlay.
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable)iv_loading.getDrawable();
        animationDrawable.start();
    }

    /**
     * Handler created without a Looper, so it binds to the main thread that builds the activity,
     * and replies from UserController update views safely.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Hides the loading overlay that InitView left visible.
                case -1:
                    rl_loading.setVisibility(View.GONE);
                    break;
                case -2: // 添加地址失败: the address may be sent again
                    isSubmitting = false;
                    break;
                case 2: // 添加地址
                    isSubmitting = false;
                    // Only an arg1 of 200 is parsed. Any other status, or a parse exception,
                    // leaves isSubmitting false so the user can send again.
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            addEntity = gson.fromJson(json, AddAddressEntity.class);
                            // On success the flag is raised again right away, so the button stays
                            // blocked while the user record is fetched under code 3.
                            if (addEntity.getContent().isSucceed()) {
                                ToastUtil.showToast(getApplicationContext(), "添加成功!");
                                isSubmitting = true;
                                UserController.GetUser_Data(UserController.getBDUserInfo(AddAddressActivity.this).getUserId(), handler, 3);
                            } else {
                                // The server's failure message is mapped through
                                // BasicUtils.MatchErro before it is shown.
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(addEntity.getContent().getMessage(), AddAddressActivity.this));
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 3: // 获取个人信息
                    // Clears the block whatever the fetch returned, even though a success closes
                    // the screen below.
                    isSubmitting = false;
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        if (json != null) {
                            try {
                                if (JsonUtil.getUserInfo(json) != null) {
                                    user = JsonUtil.getUserInfo(json);
                                    if (user != null && user.getUserId() != null) {
                                        // Stores the refreshed user record locally;
                                        // JsonUtil.getUserInfo is called twice, once for the null
                                        // test and once for the value.
                                        UserController.setBDUserInfo(AddAddressActivity.this, user);
                                        // Case 3 reads addEntity, which case 2 set before it
                                        // requested the user record, so this path depends on case
                                        // 2 running first.
                                        if (TextUtils.isEmpty(name)) {
                                            addEntity.getContent().getResult().getTwoCharCode();
                                            // Posts bus event type 3 carrying the saved address
                                            // fields from the add-address reply. Numeric codes and
                                            // the phone are turned into strings by appending "".
                                            EventBus.getDefault().post(new MessageEvent((short) 3, addEntity.getContent().getResult().getNationalCode() + "", addEntity.getContent().getResult().getAreaCode() + "", addEntity.getContent().getResult().getEncryptedP(), addEntity.getContent().getResult().getProvince(),
                                                    addEntity.getContent().getResult().getCity(), addEntity.getContent().getResult().getCounty(), addEntity.getContent().getResult().getProvinceCode(), addEntity.getContent().getResult().getCityCode(), addEntity.getContent().getResult().getCountyCode(), addEntity.getContent().getResult().getAddress(), addEntity.getContent().getResult().getNationalFlag(), addEntity.getContent().getResult().getPhonenumber() + "", addEntity.getContent().getResult().getContact(), addEntity.getContent().getResult().getAdId(), addEntity.getContent().getResult().getTaiwancode(), addEntity.getContent().getResult().getTaiwanencryptedcode(), addEntity.getContent().getResult().getTwoCharCode()));
                                            // Closes this screen and the address list together.
                                            AppManager.getInstance().killActivity(AddAddressActivity.this);
                                            AppManager.getInstance().killActivity(AddressListActivity.class);
                                        } else {
                                            // With a "name" extra, only this screen closes.
                                            AppManager.getInstance().killActivity(AddAddressActivity.this);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the frame animation before the views go away, and drops the reference so it is not
        // stopped twice.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Removes this activity from AppManager and unregisters from EventBus, so no ShemshiData
        // reaches a destroyed screen.
        AppManager.getInstance().killActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus rejects a second register of the same subscriber, so the check keeps repeated
        // onResume calls safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code the picker returns, not on the request code used in onClick.
        // Result 1001 changes only the area code and flag image.
        if (resultCode == 1001) {
            result_value = data.getStringExtra("code");
            areaFlag = data.getStringExtra("falg");
            quhao.setText(result_value);
            GlideApp.with(AddAddressActivity.this)
                    .load(areaFlag)
                    .placeholder(R.mipmap.guoqi_moren)
                    .into(iv_person);
        } else if (resultCode == 1002) {
            // Result 1002 brings a region name, region code, area code and flag together, then
            // re-runs the form check. Changing the region edits no text field, so the watcher
            // would not fire.
            tv_address.setTextColor(Color.parseColor("#333333"));
            tv_address.setText(data.getStringExtra("name"));
            address_code = data.getStringExtra("code");
            result_value = data.getStringExtra("area_code");
            areaFlag = data.getStringExtra("falg");
            quhao.setText(result_value);
            GlideApp.with(AddAddressActivity.this)
                    .load(areaFlag)
                    .placeholder(R.mipmap.guoqi_moren)
                    .into(iv_person);


            // Only area code "00886" shows the ID field; any other code hides it.
            if (result_value.equals("00886")) {
                et_idcard.setVisibility(View.VISIBLE);
            } else {
                et_idcard.setVisibility(View.GONE);
            }

            //校验四项输入状态
            try {
                // Worked example for "0086": name "A", address "B", a region picked and a 10-digit
                // phone give sign2 false, so the grey style is used. An 11th digit switches to the
                // active style.
                boolean sign1, sign2, sign3, sign4;
                sign1 = et_address_name.getText().toString().trim().length() > 0 ? true : false;
                sign2 = et_phone.getText().length() == 11 ? true : false;
                sign3 = et_address.getText().toString().trim().length() > 0 ? true : false;
                sign4 = et_phone.getText().length() >= 7 ? true : false;
                boolean sign5 = et_idcard.getText().length() >= 5 ? true : false;
                // Only the button background changes; it stays clickable, and onClick checks the
                // fields again.
                if (result_value.equals("0086")) {
                    if (!sign1 || !sign3 || !sign2 || tv_address.getText().equals("所在地区")) {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    } else {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    }

                } else if (result_value.equals("00886")) {
                    if (!sign1 || !sign3 || !sign4 || !sign5 || tv_address.getText().equals("所在地区")) {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    } else {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    }

                } else {
                    if (!sign1 || !sign3 || !sign4 || tv_address.getText().equals("所在地区")) {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    } else {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    }
                }

            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
        // Only cb_news has this listener, so the switch has a single case.
        switch (compoundButton.getId()) {
            case R.id.cb_news:
                // Keeps isDefult in step with the box, including the forced check made in
                // InitView.
                if (ischeck) {
                    isDefult = "1";
                } else {
                    isDefult = "0";
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation before leaving. On "是" it posts bus event type 18 and closes
        // through AppManager.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NoticeDialog dialog = new NoticeDialog(this, R.style.song_option_dialog, "是否放弃已编辑内容", null, 1, "是", "否", "");
            dialog.show();
            dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MessageEvent((short) 18, "来了"));
                    AppManager.getInstance().killActivity(AddAddressActivity.this);
                }
            });
            // Returning true consumes the back press, so the activity does not finish until the
            // dialog is confirmed.
            return true;
        }
        // Keys other than back are passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Back arrow, region picker, area-code picker and submit button share this switch.
        switch (view.getId()) {
            case R.id.iv_regulator_head_fanhui:
                NoticeDialog dialog = new NoticeDialog(this, R.style.song_option_dialog, "是否放弃已编辑内容", null, 1, "是", "否", "");
                dialog.show();
                dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MessageEvent((short) 18, "来了"));
                        AppManager.getInstance().killActivity(AddAddressActivity.this);
                    }
                });
                break;
            // The region row opens ChooseCountryActivity with request code 1002.
            case R.id.rl_diqu:
                Intent intent = new Intent(AddAddressActivity.this, ChooseCountryActivity.class);
                startActivityForResult(intent, 1002);
                break;
            // The area-code row opens ChooseRegionActivity with request code 1001.
            case R.id.ll_choose:
                Intent intent1 = new Intent(AddAddressActivity.this, ChooseRegionActivity.class);
                startActivityForResult(intent1, 1001);
                break;
            case R.id.btn_address:
                // Submit requires no pending request, a network connection, a non-blank name and
                // address, at least 7 phone digits and a chosen region. Failing any of these makes
                // the tap do nothing, with no message.
                if (!isSubmitting && NetworkUtil.isNetworkConnected(this) && et_address_name.getText().toString().trim().length() > 0 && (et_phone.getText().length() >= 7 || et_phone.getText().length() == 11) && et_address.getText().toString().trim().length() > 0 && !tv_address.getText().equals("所在地区")) {
                    // For "00886" the ID text must also be non-blank after trimming. A blank ID
                    // drops the tap without setting isSubmitting.
                    if (result_value.equals("00886")) {
                        if (!TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
                            // The flag is set before the call, so a second tap before the reply is
                            // ignored. The reply returns as handler what 2.
                            isSubmitting = true;
                            UserController.Add_Address_Data(areaFlag,
                                    isDefult,
                                    address_code,
                                    quhao.getText().toString(),
                                    et_phone.getText().toString(),
                                    et_address_name.getText().toString(),
                                    et_address.getText().toString(),
                                    sheng_name,
                                    sheng_id,
                                    shi_name,
                                    shi_id,
                                    qu_name,
                                    qu_id,
                                    et_idcard.getText().toString(),
                                    handler,
                                    2);
                        }
                    } else {
                        // Other area codes send the same fields, including the ID field's text
                        // even when that field is hidden.
                        isSubmitting = true;
                        UserController.Add_Address_Data(areaFlag,
                                isDefult,
                                address_code,
                                quhao.getText().toString(),
                                et_phone.getText().toString(),
                                et_address_name.getText().toString(),
                                et_address.getText().toString(),
                                sheng_name,
                                sheng_id,
                                shi_name,
                                shi_id,
                                qu_name,
                                qu_id,
                                et_idcard.getText().toString(),
                                handler,
                                2);
                    }

                }
                break;

        }
    }

    /**
     * Recomputes the same five checks as onActivityResult on every keystroke in the watched fields
     * and restyles the submit button.
     */
    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any exception inside the check is caught and discarded, so a failed check leaves the
            // button style unchanged.
            try {
                boolean sign1, sign2, sign3, sign4;
                sign1 = et_address_name.getText().toString().trim().length() > 0 ? true : false;
                sign2 = et_phone.getText().length() == 11 ? true : false;
                sign3 = et_address.getText().toString().trim().length() > 0 ? true : false;
                sign4 = et_phone.getText().length() >= 7 ? true : false;
                boolean sign5 = et_idcard.getText().length() >= 5 ? true : false;

                // Mainland rule: exactly 11 phone digits, a non-blank name and address, and a
                // region picked.
                if (result_value.equals("0086")) {
                    if (!sign1 || !sign3 || !sign2 || tv_address.getText().equals("所在地区")) {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    } else {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    }

                } else if (result_value.equals("00886")) {
                    // Example for "00886": phone of 8 digits, ID "1234", name, address and region
                    // set. Then sign5 is false and the button stays grey until a fifth ID
                    // character is typed.
                    if (!sign1 || !sign3 || !sign4 || !sign5 || tv_address.getText().equals("所在地区")) {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    } else {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    }

                } else {
                    // Any other area code needs at least 7 phone digits, with no ID check.
                    if (!sign1 || !sign3 || !sign4 || tv_address.getText().equals("所在地区")) {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    } else {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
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

}
