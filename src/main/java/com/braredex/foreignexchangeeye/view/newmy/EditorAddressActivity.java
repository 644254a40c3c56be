/*
 * Lets the user edit or delete one saved delivery address. onCreate reads the address bean from
 * the "itemsBean" extra, looks up the views, then fills them from that bean and copies its region
 * ids, phone and Taiwan code into fields. Region and dialling-code pickers report back through
 * onActivityResult, and a region pick can also arrive as a ShemshiData EventBus event; both write
 * overlapping fields. Each text change reruns a per-region completeness check that only restyles
 * the save button. Save and delete go through UserController with the activity's handler, whose
 * branches 2 and 3 parse the JSON reply, toast, post events and close the screen.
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
import com.braredex.foreignexchangeeye.entity.newmy.Address_ListEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ShemshiData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改收货地址
 */

public class EditorAddressActivity extends SwipeBackActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private EditText et_address_name;//收货人姓名
    private EditText et_phone;//手机号
    private EditText et_address;//详细地址
    /**
     * Save button. Its background is swapped between enabled and disabled shapes by the
     * completeness checks. That is only visual, because onClick repeats its own checks.
     */
    private Button btn_address;

    private TextView tv_address;//地址
    private RelativeLayout rl_diqu;//选择地区
    private TextView quhao;//区号

    private ImageView iv_person;//国旗
    private LinearLayout iv_regulator_head_fanhui;//返回
    /**
     * Loading overlay. Nothing in this class shows it again; the handler's -1 branch is the only
     * place that hides it.
     */
    private RelativeLayout rl_loading;
    /**
     * Frame animation started in InitView, then stopped and released in onDestroy.
     */
    private AnimationDrawable animationDrawable;
    private ImageView iv_loading;//加载布局
    private CheckBox cb_news;//设为默认地址
    private TextView tv_liebiao;
    /**
     * Delete row, made visible in InitView because this screen always edits an address that
     * already exists.
     */
    private RelativeLayout rl_delete;
    private TextView tv_delete;
    private String isDefult = "0";//0是非默认 1是默认地址

    /**
     * The province, city and county names and ids sent on save. SetData copies each from the bean
     * only when it is non-empty, so a bean without them leaves them null. A ShemshiData event of
     * type 6401 replaces all six.
     */
    private String shi_name;
    private String shi_id;
    private String qu_name;
    private String qu_id;
    private String sheng_name;
    private String sheng_id;

    /**
     * Server id of the address being edited. Both the update call and the delete call send it.
     */
    private String adId;

    /**
     * Chooses the validation branch: "0086", "00886" or anything else. The save request itself
     * sends the quhao text, not this field.
     */
    private String result_value;//区号

    /**
     * Phone value sent on save: the bean's encrypted phone when the field still equals the
     * original phone, otherwise the typed text.
     */
    private String call;

    private ACache mCache;

    /**
     * Flag image reference loaded into iv_person and sent on save. It starts from the bean and is
     * replaced by either picker or by a region event.
     */
    private String areaFlag;

    /**
     * Optional title taken from the intent. When it is empty, the layout's own title stays.
     */
    private String top_name;
    /**
     * Bean passed in as "itemsBean". It must be present and of this type, because onCreate and
     * InitView dereference it at once.
     */
    private Address_ListEntity.ContentBean.ResultBean address;
    /**
     * Taiwan code input. It is visible only while the dialling code is "00886".
     */
    private EditText et_idcard;
    /**
     * Original Taiwan code from the bean. onClick compares the field with it to decide between the
     * encrypted value and the typed one.
     */
    private String taiwan_card;
    /**
     * Taiwan code value sent on save, chosen in onClick the same way as call.
     */
    private String taiwancall;
    /**
     * Optional intent extra. When set, it becomes the save button label, and a successful update
     * closes only this screen without posting event 3.
     */
    private String name;
    /**
     * Original phone from the bean. onClick compares it with the field to tell an untouched value
     * from an edited one.
     */
    private String phone;
    /**
     * National code sent on save. It starts from the bean, and the region picker's "code" extra or
     * the event's zidingyi value replaces it.
     */
    private String address_code;
    private LinearLayout ll_choose;

    /**
     * 设置行政区划 行政区（名称）
     *
     * @param shemshiData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShemshiData shemshiData) {
        // Only events of type 6401 are used; all others are ignored. Such an event forces the
        // "0086" dialling code and the bundled China flag, so the China validation branch applies
        // afterwards. The button style is not recomputed until the next text change.
        if (shemshiData.m_nType == 6401) {
            sheng_id = shemshiData.sheng_id;
            sheng_name = shemshiData.sheng_name;
            shi_id = shemshiData.shi_id;
            shi_name = shemshiData.shi_name;
            qu_id = shemshiData.qu_id;
            qu_name = shemshiData.qu_name;
            tv_address.setTextColor(Color.parseColor("#333333"));
            // Joins the three names without separators; names A, B and C display as "ABC".
            tv_address.setText(shemshiData.sheng_name + shemshiData.shi_name + shemshiData.qu_name);
            address_code = shemshiData.zidingyi;

            result_value = "0086";
            quhao.setText("0086");

            // areaFlag takes the event's value, while the picture shown is the bundled China
            // image.
            areaFlag = shemshiData.areaFlag;
            GlideApp.with(this).load(R.drawable.china_flag)
                    .placeholder(R.mipmap.guoqi_moren).into(iv_person);
        }
    }

    /**
     * Order matters here. The bean is read before InitView and SetData because both use it.
     * InitView must run before SetData, since SetData writes into the views that InitView looks
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with AppManager, so killActivity calls from this class and its
        // dialogs can close it.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.add_address_layout);
        DUtils.statusBarCompat(this, true, true);
        mCache = ACache.get(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // A missing extra leaves address null, so the getNationalCode call below throws. An extra
        // of another type fails at the cast instead.
        Serializable object = getIntent().getSerializableExtra("itemsBean");
        top_name = getIntent().getStringExtra("top_name");
        name = getIntent().getStringExtra("name");
        address = (Address_ListEntity.ContentBean.ResultBean) object;
        address_code = address.getNationalCode();
        //控件初始化
        InitView();
        SetData();
    }


    /**
     * Copies the bean into the views and into the fields used on save. It keeps the original phone
     * and Taiwan code so onClick can tell an untouched value from a new one.
     */
    private void SetData() {
        et_idcard.setText(address.getTaiwancode());
        et_address_name.setText(address.getContact());
        // Puts the cursor at the trimmed length of the name. For a name without surrounding
        // spaces, that is the end of the text.
        et_address_name.setSelection(et_address_name.getText().toString().trim().length());
        GlideApp.with(this).load(address.getAreaFlag())
                .placeholder(R.mipmap.guoqi_moren).into(iv_person);
        // The Taiwan code field appears only for the dialling code "00886". The bean's area code
        // must be non-null for this comparison.
        if (address.getAreaCode().equals("00886")) {
            et_idcard.setVisibility(View.VISIBLE);
        } else {
            et_idcard.setVisibility(View.GONE);
        }
        areaFlag = address.getAreaFlag();
        quhao.setText(address.getAreaCode());
        et_phone.setText("" + address.getPhonenumber());
        // A value containing '*' is treated as masked. Focusing the field clears it, so the user
        // types a full code instead of editing the mask.
        et_idcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {  //判断是否获取焦点
                    if (et_idcard.getText().toString().contains("*")) {
                        et_idcard.setText("");
                    }
                }

            }
        });
        tv_address.setTextColor(Color.parseColor("#333333"));
        // For national code "156", the province, city and county names are shown. Otherwise only
        // the national name is shown.
        if (address.getNationalCode().equals("156")) {
            tv_address.setText(address.getProvince() + address.getCity() + address.getCounty());
        } else {
            tv_address.setText(address.getNationalName());
        }
        et_address.setText(address.getAddress());
        // isDefult is also set directly. setChecked calls onCheckedChanged only when the checkbox
        // state actually changes, so an unchanged state would otherwise leave isDefult unsynced.
        if (address.getIsDefault() == 1) {
            cb_news.setChecked(true);
            isDefult = "1";
        } else {
            isDefult = "0";
            cb_news.setChecked(false);
        }
        adId = address.getAdId();
        if (!TextUtils.isEmpty(address.getProvince())) {
            sheng_name = address.getProvince();
        }
        if (!TextUtils.isEmpty(address.getProvinceCode())) {
            sheng_id = address.getProvinceCode();
        }
        if (!TextUtils.isEmpty(address.getCity())) {
            shi_name = address.getCity();
        }
        if (!TextUtils.isEmpty(address.getCityCode())) {
            shi_id = address.getCityCode();
        }
        if (!TextUtils.isEmpty(address.getCounty())) {
            qu_name = address.getCounty();
        }
        if (!TextUtils.isEmpty(address.getCountyCode())) {
            qu_id = address.getCountyCode();
        }
        phone = address.getPhonenumber();
        taiwan_card = address.getTaiwancode();
    }

    /**
     * Looks up the views and wires the listeners. It reads address, so the bean must already be
     * set. The dialling code field starts from the bean, and the loading animation starts here and
     * keeps running.
     */
    private void InitView() {
        tv_liebiao = findViewById(R.id.tv_liebiao);
        if (!TextUtils.isEmpty(top_name)) {
            tv_liebiao.setText(top_name);
        }
        rl_delete = findViewById(R.id.rl_delete);
        // The delete row is always shown, because this screen edits a stored address.
        rl_delete.setVisibility(View.VISIBLE);
        tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        cb_news = findViewById(R.id.cb_news);
        cb_news.setOnCheckedChangeListener(this);
        et_address_name = findViewById(R.id.et_address_name);
        et_phone = findViewById(R.id.et_phone);
        et_address = findViewById(R.id.et_address);
        et_idcard = findViewById(R.id.et_idcard);
        // Same mask rule as the Taiwan code field: focusing a phone value that contains '*' clears
        // it.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {  //判断是否获取焦点
                    if (et_phone.getText().toString().contains("*")) {
                        et_phone.setText("");
                    }
                }
            }
        });
        // One watcher instance serves all four inputs. It ignores which field changed and rechecks
        // every condition.
        textChange textChange = new textChange();
        et_address_name.addTextChangedListener(textChange);
        et_phone.addTextChangedListener(textChange);
        et_address.addTextChangedListener(textChange);
        et_idcard.addTextChangedListener(textChange);
        btn_address = findViewById(R.id.btn_address);
        btn_address.setOnClickListener(this);
        tv_address = findViewById(R.id.tv_address);
        rl_diqu = findViewById(R.id.rl_diqu);
        rl_diqu.setOnClickListener(this);
        quhao = findViewById(R.id.quhao);
        result_value = address.getAreaCode();
        iv_person = findViewById(R.id.iv_person);
        ll_choose = findViewById(R.id.ll_choose);
        ll_choose.setOnClickListener(this);
        iv_regulator_head_fanhui = findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading);
        // The animation needs the frame drawable set first. The cast only holds if that resource
        // is an animation list.
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
        if(!TextUtils.isEmpty(name)){
            btn_address.setText(name);
        }
    }

    /**
     * Stops the animation and unregisters from EventBus before the superclass teardown runs.
     */
    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Registers on each resume if not already registered, so region events only arrive once the
     * screen has first resumed. The registration lasts until onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Both pickers are told apart by resultCode, not requestCode. Code 1001 brings a dialling code
     * and flag. Code 1002 brings a region name, flag, national code and dialling code. After any
     * result, the watcher's checks rerun, and this path also shows or hides the Taiwan code field
     * for the current dialling code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            result_value = data.getStringExtra("code");
            areaFlag = data.getStringExtra("falg");
            quhao.setText(result_value);
            GlideApp.with(this).load(areaFlag)
                    .placeholder(R.mipmap.guoqi_moren).into(iv_person);
        } else if (resultCode == 1002) {
            tv_address.setTextColor(Color.parseColor("#333333"));
            tv_address.setText(data.getStringExtra("name"));
            areaFlag = data.getStringExtra("falg");
            address_code = data.getStringExtra("code");
            result_value = data.getStringExtra("area_code");
            quhao.setText(result_value);
            GlideApp.with(this).load(areaFlag)
                    .placeholder(R.mipmap.guoqi_moren).into(iv_person);
        }
        try {
            // c1: the name is present. c2: the phone has exactly 11 characters. c3: the detailed
            // address is present. c4: the phone has at least 7 characters. c5: the Taiwan code has
            // at least 5 characters. Phone and code lengths are untrimmed; for example, "1234567"
            // passes c4 but not c2.
            boolean c1 = et_address_name.getText().toString().trim().length() > 0 ? true : false;
            boolean c2 = et_phone.getText().length() == 11 ? true : false;
            boolean c3 = et_address.getText().toString().trim().length() > 0 ? true : false;
            boolean c4 = et_phone.getText().length() >= 7 ? true : false;
            boolean c5 = et_idcard.getText().length() >= 5 ? true : false;
            // "0086" needs c1, c3 and c2. "00886" needs c1, c3, c4 and c5. Any other code needs
            // c1, c3 and c4. Every branch also needs the region text to differ from its "所在地区"
            // placeholder.
            if (result_value.equals("0086")) {
                //中国
                et_idcard.setVisibility(View.GONE);
                if (c1 && c3 && c2 && !tv_address.getText().equals("所在地区")) {
                    btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                } else {
                    btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                }
            } else if (result_value.equals("00886")) {
                //中国台湾
                et_idcard.setVisibility(View.VISIBLE);
                if (c1 && c3 && c4 && c5 && !tv_address.getText().equals("所在地区")) {
                    btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                } else {
                    btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                }
            } else {
                //海外
                et_idcard.setVisibility(View.GONE);
                if (c1 && c3 && c4 && !tv_address.getText().equals("所在地区")) {
                    btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                } else {
                    btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Recomputes the save button style on each change with the same rules as onActivityResult. It
     * does not toggle the Taiwan field's visibility.
     */
    class textChange implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                boolean c1 = et_address_name.getText().toString().trim().length() > 0 ? true : false;
                boolean c2 = et_phone.getText().length() == 11 ? true : false;
                boolean c3 = et_address.getText().toString().trim().length() > 0 ? true : false;
                boolean c4 = et_phone.getText().length() >= 7 ? true : false;
                boolean c5 = et_idcard.getText().length() >= 5 ? true : false;
                if (result_value.equals("0086")) {
                    //中国
                    if (c1 && c3 && c2 && !tv_address.getText().equals("所在地区")) {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    } else {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    }
                } else if (result_value.equals("00886")) {
                    //中国台湾
                    if (c1 && c3 && c4 && c5 && !tv_address.getText().equals("所在地区")) {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    } else {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    }
                } else {
                    //海外
                    if (c1 && c3 && c4 && !tv_address.getText().equals("所在地区")) {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    } else {
                        btn_address.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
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

    /**
     * Mirrors the default-address checkbox into isDefult, which is sent on save.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_news:
                if (isChecked) {
                    isDefult = "1";
                } else {
                    isDefult = "0";
                }
                break;
        }
    }


    /**
     * Handles server replies by what code: 3 for delete, 2 for update, and -1 to hide the loading
     * overlay. A reply body is parsed only when arg1 is 200. Any exception raised while parsing or
     * acting on it is caught and ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    //删除地址
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            AddAddressEntity addressEntity = gson.fromJson(json, AddAddressEntity.class);
                            // On success, shows a toast and closes this screen. On failure,
                            // nothing is shown.
                            if (addressEntity.getContent().isSucceed()) {
                                ToastUtil.showToast(getApplicationContext(), "删除成功!");
                                // Listeners get event 18 when the removed address was the stored
                                // default or is ticked as default, or when the caller passed an
                                // "adId" extra.
                                if (address.getIsDefault() == 1 || isDefult.equals("1") || !TextUtils.isEmpty(getIntent().getStringExtra("adId"))) {
                                    EventBus.getDefault().post(new MessageEvent((short) 18, "来了"));
                                }
                                // Closes the screen only after the optional event is posted, so
                                // listeners receive it first.
                                AppManager.getInstance().killActivity(EditorAddressActivity.this);
                            }

                        } catch (Exception e) {

                        }
                    }

                    break;
                case 2:
                    //修改地址
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            AddAddressEntity addressEntity = gson.fromJson(json, AddAddressEntity.class);
                            if (addressEntity.getContent().isSucceed()) {
                                ToastUtil.showToast(getApplicationContext(), "修改成功!");
                                // With no name extra, posts event 3 carrying every field of the
                                // saved address from the reply, then closes both this screen and
                                // AddressListActivity. With a name extra, it closes only this
                                // screen.
                                if (TextUtils.isEmpty(name)) {
                                    EventBus.getDefault().post(new MessageEvent((short) 3, addressEntity.getContent().getResult().getNationalCode() + "",
                                            addressEntity.getContent().getResult().getAreaCode() + "",
                                            addressEntity.getContent().getResult().getEncryptedP(), addressEntity.getContent().getResult().getProvince(), addressEntity.getContent().getResult().getCity(), addressEntity.getContent().getResult().getCounty(), addressEntity.getContent().getResult().getProvinceCode(), addressEntity.getContent().getResult().getCityCode(), addressEntity.getContent().getResult().getCountyCode(), addressEntity.getContent().getResult().getAddress(), addressEntity.getContent().getResult().getNationalFlag(), addressEntity.getContent().getResult().getPhonenumber() + "", addressEntity.getContent().getResult().getContact(), addressEntity.getContent().getResult().getAdId(), addressEntity.getContent().getResult().getTaiwancode(), addressEntity.getContent().getResult().getTaiwanencryptedcode(), addressEntity.getContent().getResult().getTwoCharCode()));
                                    AppManager.getInstance().killActivity(EditorAddressActivity.this);
                                    AppManager.getInstance().killActivity(AddressListActivity.class);
                                } else {
                                    AppManager.getInstance().killActivity(EditorAddressActivity.this);
                                }
                            } else {
                                // A failed update shows the server message after mapping it
                                // through BasicUtils.MatchErro.
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(addressEntity.getContent().getMessage(), EditorAddressActivity.this));
                            }

                        } catch (Exception e) {

                        }
                    }

                    break;
                // Hides the loading overlay.
                case -1:
                    rl_loading.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regulator_head_fanhui:
                // The back control asks for confirmation. Only the confirm button closes the
                // screen; the other choice leaves the edits in place.
                NoticeDialog noticeDialog = new NoticeDialog(EditorAddressActivity.this, R.style.song_option_dialog, "是否放弃已编辑内容", null, 1, "是", "否", "");
                noticeDialog.show();
                noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getInstance().killActivity(EditorAddressActivity.this);
                    }
                });

                break;
            case R.id.ll_choose:
                //选择区号
                startActivityForResult(new Intent(EditorAddressActivity.this, ChooseRegionActivity.class), 1001);
                break;
            case R.id.btn_address:
                //保存当前地址
                if (NetworkUtil.isNetworkConnected(EditorAddressActivity.this)) {
                    boolean isChack = true;
                    if (et_address_name.getText().toString().trim().length() > 0 && et_address.getText().toString().trim().length() > 0 && !tv_address.getText().equals("所在地区")) {
                        if (TextUtils.isEmpty(et_phone.getText().toString())) {
                            isChack = false;
                        }
                        if (isChack) {
                            // An untouched phone field sends the bean's encrypted phone instead of
                            // the displayed text. Any edit sends the typed text.
                            if (et_phone.getText().toString().equals(phone)) {
                                call = address.getEncryptedP();
                            } else {
                                call = et_phone.getText().toString();
                            }
                            // Same rule for the Taiwan code: an unchanged field sends the stored
                            // encrypted code.
                            if (et_idcard.getText().toString().equals(taiwan_card)) {
                                taiwancall = address.getTaiwanencryptedcode();
                            } else {
                                taiwancall = et_idcard.getText().toString();
                            }
                            // "0086" requires exactly 11 phone characters and otherwise shows a
                            // toast. "00886" requires a non-blank Taiwan code and otherwise does
                            // nothing. Any other code submits directly.
                            if (result_value.equals("0086")) {
                                if (et_phone.getText().length() != 11) {
                                    DUtils.toastShow("手机号格式不正确!");
                                } else {
                                    // Passes the handler with code 2, the handler's update branch.
                                    // The dialling code sent is the quhao text.
                                    UserController.Up_Address_Data(areaFlag, adId, isDefult, address_code, quhao.getText().toString(), call, et_address_name.getText().toString(), et_address.getText().toString(), sheng_name, sheng_id, shi_name, shi_id, qu_name, qu_id, taiwancall, handler, 2);
                                }
                            } else if (result_value.equals("00886")) {
                                if (!TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
                                    UserController.Up_Address_Data(areaFlag, adId, isDefult, address_code, quhao.getText().toString(), call, et_address_name.getText().toString(), et_address.getText().toString(), sheng_name, sheng_id, shi_name, shi_id, qu_name, qu_id, taiwancall, handler, 2);

                                }
                            } else {
                                UserController.Up_Address_Data(areaFlag, adId, isDefult, address_code, quhao.getText().toString(), call, et_address_name.getText().toString(), et_address.getText().toString(), sheng_name, sheng_id, shi_name, shi_id, qu_name, qu_id, taiwancall, handler, 2);
                            }
                        }
                    }
                }

                break;
            case R.id.rl_diqu:
                //所在地区
                Intent intent = new Intent(EditorAddressActivity.this, ChooseCountryActivity.class);
                startActivityForResult(intent, 1002);
                break;
            case R.id.tv_delete:
                // Deletion runs only after the user confirms in this dialog.
                NoticeDialog noticeDialog2 = new NoticeDialog(EditorAddressActivity.this, R.style.song_option_dialog, "确认删除当前地址?", null, 1, "是", "否", "");
                noticeDialog2.show();
                noticeDialog2.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the delete for adId with code 3, the handler's delete branch.
                        UserController.Delete_Address_Data(adId, handler, 3);
                    }
                });
                break;
        }
    }

}
