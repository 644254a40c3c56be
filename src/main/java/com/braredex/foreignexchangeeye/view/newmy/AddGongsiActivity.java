/*
 * Lets the user add a custom company entry by picking a company type on GongsiTypeActivity, then
 * typing a name and a website. Three boolean flags track those three inputs, and after each change
 * the confirm button is redrawn as enabled or disabled. When confirm is tapped with all three
 * flags set, HaoyouUtils.Zidingyi_User_Data is called with the handler and message code 3. The
 * handler parses the reply into an AoneEntity. Based on the "danxuan" extra, that entity is either
 * returned to the caller with result code 301 or posted on EventBus, and the screens are then
 * closed through AppManager.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.AddGongsiEntity;
import com.braredex.foreignexchangeeye.entity.newmy.AoneEntity;
import com.braredex.foreignexchangeeye.entity.newmy.DanxuanEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddGongsiActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Confirm button whose background and text colour reflect whether all three inputs are filled;
     * the real guard is the flag check in onClick, not this styling.
     */
    private TextView btn_ok;
    private LinearLayout ll_congyezhe_gongsi, ll_return;
    private TextView tv_leixing;
    /**
     * Type id returned by the picker and sent with the request; it stays null until a type has
     * been picked.
     */
    private String companytypeid;
    private RelativeLayout rl_gongsi;
    private EditText et_name, et_wangzhi;
    /**
     * Singboolen1 means a type was picked, Singboolen2 means the name is non-empty and Singboolen3
     * means the website is non-empty; all three must be true to enable the button and to send.
     */
    private boolean Singboolen1, Singboolen2, Singboolen3;
    /**
     * Read from the launching intent and defaulting to false; it selects how the created entity is
     * handed back.
     */
    boolean danxuan;
    /**
     * Holds the single created entity that is posted on EventBus; it is cleared before each add so
     * exactly one item is sent.
     */
    private List<AoneEntity> list_top = new ArrayList<>();
    /**
     * Handles only message code 3 with arg1 200; any other code or status is ignored, and a parse
     * exception is swallowed, so the screen simply stays open.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                if (msg.arg1 == 200) {
                    String result = msg.obj.toString();
                    try {
                        Gson gson = new Gson();
                        AddGongsiEntity bean = gson.fromJson(result, AddGongsiEntity.class);
                        // On an unsuccessful reply nothing happens and the user can edit and tap
                        // confirm again.
                        if (bean.isSuccess()) {
                            AoneEntity bean1 = new AoneEntity();
                            bean1.setTraderwebsite(bean.getData().getResult().getWebsite());
                            bean1.setSelect(false);
                            bean1.setCode(bean.getData().getResult().getCode());
                            bean1.setCname(bean.getData().getResult().getName());
                            // The English name and path are not taken from the reply and are set
                            // to empty strings.
                            bean1.setEname("");
                            bean1.setPath("");
                            // Concatenating "" turns the getter's value into text for the string
                            // setters here and on the next line.
                            bean1.setUserDefinedType(bean.getData().getResult().getUserDefinedType() + "");
                            bean1.setTradertype(bean.getData().getResult().getType() + "");
                            // With the default false, the entity is put in a Bundle under
                            // "listdetail" and returned with result code 301, then this screen
                            // finishes.
                            if (danxuan == false) {//多选
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("listdetail", bean1);
                                intent.putExtras(bundle);
                                setResult(301, intent);
                                finish();
                            } else {
                                // In the other mode the list is reduced to this one entity and
                                // posted as a DanxuanEntity; this activity and
                                // AoneDanSearchAcitivity are then closed through AppManager.
                                list_top.clear();
                                list_top.add(bean1);
                                EventBus.getDefault().post(new DanxuanEntity((short) 6553, list_top));
                                AppManager.getInstance().killActivity(AddGongsiActivity.this);
                                AppManager.getInstance().killActivity(AoneDanSearchAcitivity.class);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    };

    /**
     * Registers with AppManager, sets the status bar and pan mode so the keyboard shifts the
     * window rather than resizing it, and inflates the layout; danxuan is read before the views
     * are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.add_gongsi_layout);
        getMyIntent();
        InitView();
        InitData();
    }

    /**
     * Sends clicks from the button, type row and back row to onClick; the name and website fields
     * get watchers that keep Singboolen2 and Singboolen3 current.
     */
    private void InitView() {
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        ll_congyezhe_gongsi = (LinearLayout) findViewById(R.id.ll_congyezhe_gongsi);
        ll_congyezhe_gongsi.setOnClickListener(this);
        ll_return = (LinearLayout) findViewById(R.id.ll_return);
        ll_return.setOnClickListener(this);
        rl_gongsi = (RelativeLayout) findViewById(R.id.rl_gongsi);
        rl_gongsi.setOnClickListener(this);
        tv_leixing = (TextView) findViewById(R.id.tv_leixing);
        et_name = (EditText) findViewById(R.id.et_name);
        et_wangzhi = (EditText) findViewById(R.id.et_wangzhi);
        textChange textChange = new textChange();
        et_name.addTextChangedListener(textChange);
        textChange2 textChange2 = new textChange2();
        et_wangzhi.addTextChangedListener(textChange2);
    }

    /**
     * Calls AppManager.killActivity here as well, pairing with the addActivity call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    private void getMyIntent() {
        danxuan = getIntent().getBooleanExtra("danxuan", false);
    }

    /**
     * Only resultCode 602 is handled and requestCode is not checked; for example, if name and
     * website are already filled, picking a type here turns the button to its enabled style.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 602) {
            try {
                Singboolen1 = true;
                // The non-short-circuit & evaluates all three flags, but for booleans the result
                // matches &&.
                if (Singboolen1 & Singboolen2 & Singboolen3) {
                    btn_ok.setBackgroundResource(R.drawable.shape_loginbtn_round);
                    btn_ok.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    btn_ok.setBackgroundResource(R.drawable.shape_loginbtn_round_disable);
                    btn_ok.setTextColor(Color.parseColor("#C5C9D3"));
                }
                companytypeid = data.getStringExtra("companytypeid");
                String companytypename = data.getStringExtra("companytypename");
                tv_leixing.setTextColor(Color.parseColor("#333333"));
                tv_leixing.setText(companytypename);
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /**
     * A tap that BasicUtils reports as a quick repeat is dropped without any request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (BasicUtils.isQuickClick()) {

                } else {
                    // If any flag is false the tap is ignored, so the disabled style is never
                    // relied on to block the request.
                    if (Singboolen1 & Singboolen2 & Singboolen3) {
                        HaoyouUtils.Zidingyi_User_Data(et_name.getText().toString(), companytypeid, et_wangzhi.getText().toString(), handler, 3);
                    }
                }
                break;
            case R.id.rl_gongsi:
                // Opens the type picker with request code 602; the picker must reply with result
                // code 602 for onActivityResult to accept the choice.
                Intent intent = new Intent(AddGongsiActivity.this, GongsiTypeActivity.class);
                startActivityForResult(intent, 602);
                break;
            case R.id.ll_return:
                AppManager.getInstance().killActivity(this);
                break;
        }

    }

    /**
     * Fires on every edit of the name field; for example, typing "a" after a type is picked and
     * the website is filled enables the button, and clearing the field disables it whatever the
     * other flags are.
     */
    class textChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                Singboolen2 = true;
                if (Singboolen1 & Singboolen2 & Singboolen3) {
                    btn_ok.setBackgroundResource(R.drawable.shape_loginbtn_round);
                    btn_ok.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    btn_ok.setBackgroundResource(R.drawable.shape_loginbtn_round_disable);
                    btn_ok.setTextColor(Color.parseColor("#C5C9D3"));
                }
            } else {
                Singboolen2 = false;
                btn_ok.setBackgroundResource(R.drawable.shape_loginbtn_round_disable);
                btn_ok.setTextColor(Color.parseColor("#C5C9D3"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Same as the name watcher but for the website field, driving Singboolen3.
     */
    class textChange2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                Singboolen3 = true;
                if (Singboolen1 & Singboolen2 & Singboolen3) {
                    btn_ok.setBackgroundResource(R.drawable.shape_loginbtn_round);
                    btn_ok.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    btn_ok.setBackgroundResource(R.drawable.shape_loginbtn_round_disable);
                    btn_ok.setTextColor(Color.parseColor("#C5C9D3"));
                }
            } else {
                Singboolen3 = false;
                btn_ok.setBackgroundResource(R.drawable.shape_loginbtn_round_disable);
                btn_ok.setTextColor(Color.parseColor("#C5C9D3"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Empty; called last in onCreate.
     */
    private void InitData() {

    }
}
