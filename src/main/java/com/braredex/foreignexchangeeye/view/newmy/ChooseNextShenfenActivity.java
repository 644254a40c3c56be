/*
 * Collects a list of selected AoneEntity items, and for some type codes a profession, and submits
 * them as supplementary user data. The type_code from the launching intent (defaulting to "900")
 * decides the labels, which picker activity opens, which rows show and which Umeng analytics
 * events fire. Picker results come back through onActivityResult or as a DanxuanEntity posted on
 * EventBus; both replace list_top and then call SteBg to restyle btn_ok. Pressing btn_ok turns
 * list_top into UserTypeEntity objects and passes them to HaoyouUtils.buChong_User_Data together
 * with handler and code 3. If the reply reports success, handler closes this and several login
 * screens and posts a ZiLiaoEvent.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.AoneEntity;
import com.braredex.foreignexchangeeye.entity.newmy.DanxuanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserTypeEntity;
import com.braredex.foreignexchangeeye.entity.newmy.WanshangEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户补充信息
 */
public class ChooseNextShenfenActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_chose;
    private TextView tv_choose_zhiwei;
    private LinearLayout ll_jiantou;
    private RelativeLayout rl_exit;
    private TextView tv_tiaoguo;
    private TextView btn_ok;
    /**
     * Set once in getMyIntent and never null afterwards, because an empty extra falls back to
     * "900"; every branch in this class compares it with equals, so getMyIntent must run before
     * initData and before any click.
     */
    private String type_code;
    private TextView tv_2;
    private LinearLayout ll_jiaoyizhe_top;
    private LinearLayout ll_jiaoyishang_top;
    private LinearLayout ll_dailishang_top;
    private LinearLayout ll_fenxishi_top;
    private TextView tv_choose_shenfen;
    /**
     * Starts empty so the size checks in SteBg and btn_ok work before anything is picked. Each
     * picker result replaces it rather than merging into it, and the same list object goes to the
     * adapter, so item clicks remove entries from this field directly.
     */
    private List<AoneEntity> list_top = new ArrayList<>();
    private RecyclerView rl_pipei_list;
    private CommonAdapter<AoneEntity> adapter;
    private String is_type;
    /**
     * Set only from a request-902 result. For types "100" and "300", SteBg needs it to be
     * non-empty before it gives btn_ok the enabled style.
     */
    private String professionname;
    /**
     * The profession id as text, built from an int extra that defaults to 0. It stays null until a
     * profession is picked and is passed unchanged to the submission call.
     */
    private String professionid;
    private String avatar;
    /**
     * Main-thread EventBus subscriber. It ignores every DanxuanEntity whose m_nType is not 6553.
     * For "900" it shows the whole list as chips. For other types it shows only the first entry's
     * name in tv_choose_shenfen, preferring Cname and falling back to Ename.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitStock(DanxuanEntity danxuanEntity) {
        if (danxuanEntity.m_nType == 6553) {
            // This list becomes what btn_ok later submits, so it replaces any earlier selection.
            list_top = danxuanEntity.list;
            if (type_code.equals("900")){
                if (list_top.size()>0){
                    tv_choose_shenfen.setVisibility(View.GONE);
                    rl_pipei_list.setVisibility(View.VISIBLE);
                    SetListData(list_top);
                    SteBg();
                }else{
                    tv_choose_shenfen.setVisibility(View.VISIBLE);
                    rl_pipei_list.setVisibility(View.GONE);
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_im_round_disable));
                    btn_ok.setTextColor(Color.parseColor("#C5C9D3"));
                }

            }else{
                // For types other than "900", an empty list matches no branch, so the previous
                // label and button style stay as they were.
                if (list_top.size()>0){
                    tv_choose_shenfen.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(list_top.get(0).getCname())){
                        tv_choose_shenfen.setText(list_top.get(0).getCname());
                    }else{
                        tv_choose_shenfen.setText(list_top.get(0).getEname());
                    }

                    tv_choose_shenfen.setTextColor(Color.parseColor("#333333"));
                    SteBg();
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: getMyIntent fixes type_code, initView binds the views, and only then can
        // initData read both.
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(ChooseNextShenfenActivity.this, true, true);
        setContentView(R.layout.choose_next_shenfen);
        getMyIntent();
        initView();
        initData();
    }

    /**
     * Sets labels, logs a per-type analytics event and decides whether ll_fenxishi_top (the
     * profession row) is shown; it is visible only for "100" and "300". It then pre-fills the
     * selection when the intent carries "listdetail", the same way a 901 picker result does. A
     * type_code outside the five known values skips all labelling but still handles "listdetail".
     */
    private void initData() {
        if (type_code.equals("900")) {
            MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200010");
            ll_jiaoyizhe_top.setVisibility(View.VISIBLE);
            ll_fenxishi_top.setVisibility(View.GONE);
            tv_2.setText("您的开户平台");
            tv_choose_shenfen.setText("选择平台");

        } else if (type_code.equals("100")) {
            MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200014");
            tv_2.setText("您所在的平台");
            tv_choose_shenfen.setText("选择平台");
            ll_jiaoyizhe_top.setVisibility(View.VISIBLE);
            ll_fenxishi_top.setVisibility(View.VISIBLE);

        } else if (type_code.equals("300")) {
            MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200019");
            tv_2.setText("您所在的平台");
            tv_choose_shenfen.setText("选择平台");
            ll_jiaoyizhe_top.setVisibility(View.VISIBLE);
            ll_fenxishi_top.setVisibility(View.VISIBLE);

        }
        else if (type_code.equals("1200")) {
            MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200024");
            tv_2.setText("您所在的平台");
            tv_choose_shenfen.setText("选择平台");
            ll_jiaoyizhe_top.setVisibility(View.VISIBLE);
            ll_fenxishi_top.setVisibility(View.GONE);

        } else if (type_code.equals("600")) {
            MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200032");
            tv_2.setText("您所在的平台");
            tv_choose_shenfen.setText("选择平台");
            ll_jiaoyizhe_top.setVisibility(View.VISIBLE);
            ll_fenxishi_top.setVisibility(View.GONE);
        }
        if ((List<AoneEntity>) getIntent().getSerializableExtra("listdetail")!=null){
            list_top = (List<AoneEntity>) getIntent().getSerializableExtra("listdetail");
            // An empty list passed in forces the disabled button style and shows the placeholder
            // text instead of the chips.
            if (list_top.size()>0){
                tv_choose_shenfen.setVisibility(View.GONE);
                rl_pipei_list.setVisibility(View.VISIBLE);
                SteBg();
                SetListData(list_top);
            }else{
                tv_choose_shenfen.setVisibility(View.VISIBLE);
                rl_pipei_list.setVisibility(View.GONE);
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_im_round_disable));
                btn_ok.setTextColor(Color.parseColor("#C5C9D3"));
            }
        }

    }

    /**
     * Only styles btn_ok; btn_ok's click handler checks list_top.size() itself and ignores
     * professionname. Only "900" also resets the disabled style when the list is empty. Other
     * types only ever switch to the enabled style, and callers apply the disabled style
     * themselves. Example: type "100" with two items but no profession leaves the style unchanged,
     * and a later profession pick calls SteBg again and enables it.
     */
    private void SteBg() {
        if (type_code.equals("900")) {
            if (list_top.size() > 0) {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                btn_ok.setTextColor(Color.parseColor("#ffffff"));

            }else{
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_im_round_disable));
                btn_ok.setTextColor(Color.parseColor("#C5C9D3"));

            }

        } else if (type_code.equals("100")) {
            // Types "100" and "300" need both a profession and at least one item.
            if (!TextUtils.isEmpty(professionname)) {
                if (list_top.size() > 0) {
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    btn_ok.setTextColor(Color.parseColor("#ffffff"));

                }
            }

        } else if (type_code.equals("300")) {
            if (!TextUtils.isEmpty(professionname)) {
                if (list_top.size() > 0) {
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    btn_ok.setTextColor(Color.parseColor("#ffffff"));

                }
            }

        } else if (type_code.equals("1200")) {
            if (list_top.size()>0){
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                btn_ok.setTextColor(Color.parseColor("#ffffff"));

            }
        } else if (type_code.equals("600")) {
            if (list_top.size()>0){
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                btn_ok.setTextColor(Color.parseColor("#ffffff"));

            }
        }
    }

    /**
     * Looks up views from choose_next_shenfen. Only the views given this activity as their
     * listener can trigger onClick branches.
     */
    private void initView() {
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        rl_chose = (RelativeLayout) findViewById(R.id.rl_chose);
        rl_chose.setOnClickListener(this);
        tv_choose_zhiwei = (TextView) findViewById(R.id.tv_choose_zhiwei);
        ll_jiantou = (LinearLayout) findViewById(R.id.ll_jiantou);
        ll_jiantou.setOnClickListener(this);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
        tv_tiaoguo.setOnClickListener(this);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        ll_jiaoyizhe_top = (LinearLayout) findViewById(R.id.ll_jiaoyizhe_top);
        ll_jiaoyizhe_top.setOnClickListener(this);
        ll_jiaoyishang_top = (LinearLayout) findViewById(R.id.ll_jiaoyishang_top);
        ll_dailishang_top = (LinearLayout) findViewById(R.id.ll_dailishang_top);
        ll_fenxishi_top = (LinearLayout) findViewById(R.id.ll_fenxishi_top);
        ll_fenxishi_top.setOnClickListener(this);
        tv_choose_shenfen = (TextView) findViewById(R.id.tv_choose_shenfen);
        rl_pipei_list = (RecyclerView) findViewById(R.id.rl_pipei_list);
    }

    /**
     * A missing or empty type_code becomes "900", which makes the multi-select flow the default.
     */
    private void getMyIntent() {
        type_code = getIntent().getStringExtra("type_code");
        if (TextUtils.isEmpty(type_code)) {
            type_code = "900";
        }
        avatar = getIntent().getStringExtra("avatar");
        is_type = getIntent().getStringExtra("is_type");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
        // The first test is on resultCode 901, which the multi-select picker started with request
        // 901 returns. The later tests are on requestCode. A null data, such as from a cancelled
        // picker, throws inside the try and is caught, so the selection stays unchanged.
        if (resultCode == 901) {
            list_top = (List<AoneEntity>) data.getSerializableExtra("listdetail");
            if (list_top.size()>0){
                tv_choose_shenfen.setVisibility(View.GONE);
                rl_pipei_list.setVisibility(View.VISIBLE);
                SetListData(list_top);
                SteBg();
            }else{
                tv_choose_shenfen.setVisibility(View.VISIBLE);
                rl_pipei_list.setVisibility(View.GONE);
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_im_round_disable));
                btn_ok.setTextColor(Color.parseColor("#C5C9D3"));

            }
        } else if (requestCode == 900) {
            list_top = (List<AoneEntity>) data.getSerializableExtra("listdetail");
            if (list_top.size()>0){
                tv_choose_shenfen.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list_top.get(0).getCname())){
                    tv_choose_shenfen.setText(list_top.get(0).getCname());
                }else{
                    tv_choose_shenfen.setText(list_top.get(0).getEname());
                }
                tv_choose_shenfen.setTextColor(Color.parseColor("#333333"));
                SteBg();
            }else{
                tv_choose_shenfen.setText("选择平台");
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_im_round_disable));
                btn_ok.setTextColor(Color.parseColor("#C5C9D3"));
            }
        } else if (requestCode == 902) {
            // A profession counts only when the name extra is present, and picking one re-runs
            // SteBg because types "100" and "300" depend on it.
            if (data.getStringExtra("professionname") != null) {
                tv_choose_zhiwei.setTextColor(Color.parseColor("#333333"));
                professionname = data.getStringExtra("professionname");
                tv_choose_zhiwei.setText(professionname);
                // Concatenating the int into an empty string gives text, so a missing id extra
                // becomes "0".
                professionid = "" + data.getIntExtra("professionid", 0);
                SteBg();
            }
        }
        }catch (Exception e){
        e.toString();
        }
    }
    /**
     * Builds a new horizontal adapter on every call. Every caller passes the list_top field, so
     * the parameter and the field are the same object. Tapping a chip removes that entry from the
     * list, refreshes and calls SteBg. For "900", removing the last chip restores the disabled
     * style, but the RecyclerView stays visible and the prompt stays hidden.
     */
    private void SetListData(final List<AoneEntity> list_top) {

        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
//创建布局管理
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_pipei_list.setLayoutManager(linearLayoutManager);
//设置Adapter
        adapter = new CommonAdapter<AoneEntity>(this, R.layout.item_wanshan, list_top) {
            @Override
            protected void convert(ViewHolder holder,final  AoneEntity chartind, final int position) {
                TextView tv_text = (TextView) holder.getView(R.id.tv_text);
                LinearLayout ll_top = (LinearLayout) holder.getView(R.id.ll_top);
                ll_top.setBackgroundResource(R.drawable.wanshan_clect);
                tv_text.setTextColor(Color.parseColor("#333333"));
                // Reads the entry by position from the shared list, showing Cname when it is
                // present and Ename otherwise.
                if (!TextUtils.isEmpty(list_top.get(position).getCname())){
                    tv_text.setText(list_top.get(position).getCname());
                }else{
                    tv_text.setText(list_top.get(position).getEname());
                }

            }
        };

        rl_pipei_list.setAdapter(adapter);
        // Long clicks return false, so only short taps act.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                list_top.remove(position);
                adapter.notifyDataSetChanged();
                SteBg();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times, and EventBus throws if the same subscriber registers twice,
        // so the isRegistered check keeps this to a single registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The arrow and the row share one handler. It logs a type-specific event and then
            // opens a picker.
            case R.id.rl_chose:
            case R.id.ll_jiantou:
                if (type_code.equals("900")) {
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200012");
                }else if (type_code.equals("100")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200016");
                }else if (type_code.equals("300")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200021");
                }else if (type_code.equals("1200")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200026");
                }else if (type_code.equals("600")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200028");
                } if ("900".equals(type_code)) {
                    Intent intent = new Intent(ChooseNextShenfenActivity.this, AoneSearchAcitivity.class);
                    if (list_top != null && list_top.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listdetail", (Serializable) list_top);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("type_code", type_code);
                    startActivityForResult(intent, 901);
                } else {
                    Intent intent = new Intent(ChooseNextShenfenActivity.this, AoneDanSearchAcitivity.class);
                    if (type_code.equals("600")){
                        intent.putExtra("isShow_sou", true);
                    }
                    intent.putExtra("type_code", type_code);
                    startActivityForResult(intent, 900);
                }
                break;
            // Closes only this screen through AppManager and posts nothing.
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(ChooseNextShenfenActivity.this);
                break;
            case R.id.tv_tiaoguo:
                // The is_trager extra chooses which ZiLiaoEvent code is posted, 6473 or 6440, and
                // handler's success path makes the same choice.
                if (getIntent().getBooleanExtra("is_trager", false)) {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 6473, ""));
                } else {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 6440, ""));
                }
                if (type_code.equals("900")) {
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200011");
                }else if (type_code.equals("100")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200015");
                }else if (type_code.equals("300")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200020");
                }else if (type_code.equals("1200")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200025");
                }else if (type_code.equals("600")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200027");
                }
                // Finishes this screen and every non-null static instance of the listed login and
                // registration screens. Any exception here is swallowed, so the skip always
                // completes as far as it gets.
                try {
                    AppManager.getInstance().killActivity(ChooseNextShenfenActivity.this);
                    if (ShortcutLoginActivity.activityInstance_short != null)
                        ShortcutLoginActivity.activityInstance_short.finish();

                    if (LoginActivity.activityInstance_login != null)
                        LoginActivity.activityInstance_login.finish();
                    if (InpuntPhoneActivity.activityInstance_inpunt != null)
                        InpuntPhoneActivity.activityInstance_inpunt.finish();

                    if (Wanshan_DataActivity.activityInstance_wanshan != null)
                        Wanshan_DataActivity.activityInstance_wanshan.finish();
                    if (ChooseShenFenActivity.activityInstance_choose != null)
                        ChooseShenFenActivity.activityInstance_choose.finish();

                    if (LoginDialogActivity.activityInstance_login != null)
                        LoginDialogActivity.activityInstance_login.finish();
                }catch (Exception e){
                    e.toString();
                }
                break;
            case R.id.btn_ok:
                // With an empty list the tap does nothing, whatever style the button shows.
                if (list_top.size()>0){
                    if (type_code.equals("900")) {
                        MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200013");
                    }else if (type_code.equals("100")){
                        MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200018");
                    }else if (type_code.equals("300")){
                        MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200023");
                    }else if (type_code.equals("1200")){
                    }else if (type_code.equals("600")){
                        MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200030");
                    }
                    // Maps each selected entry to a UserTypeEntity. The name uses Cname, falling
                    // back to Ename. Company type and website are set only when they are
                    // non-empty, so those fields keep their defaults otherwise.
                    List<UserTypeEntity> list = new ArrayList<>();
                    list.clear();
                    for (int i = 0; i < list_top.size(); i++) {
                        UserTypeEntity userTypeEntity = new UserTypeEntity();
                        userTypeEntity.setTradercode(list_top.get(i).getCode());
                        if (!TextUtils.isEmpty(list_top.get(i).getCname())){
                            userTypeEntity.setTradername(list_top.get(i).getCname());
                        }else{
                            userTypeEntity.setTradername(list_top.get(i).getEname());
                        }
                        if (!TextUtils.isEmpty(list_top.get(i).getUserDefinedType())){
                        userTypeEntity.setCompanytype(list_top.get(i).getUserDefinedType()+"");
                        }
                        userTypeEntity.setTradertype(list_top.get(i).getTradertype());
                        if (!TextUtils.isEmpty(list_top.get(i).getTraderwebsite()))
                            userTypeEntity.setTraderwebsite(list_top.get(i).getTraderwebsite());
                        list.add(userTypeEntity);
                    }
                    // The final 3 must match the msg.what check in handler, which is where the
                    // reply arrives.
                    HaoyouUtils.buChong_User_Data(type_code, avatar, list, professionid, handler, 3);
                }

                break;
            case R.id.ll_fenxishi_top:
                if (type_code.equals("100")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200017");
                }else if (type_code.equals("300")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200022");
                }if (type_code.equals("600")){
                    MobclickAgent.onEvent(ChooseNextShenfenActivity.this,"android_register_20200029");
                }
                // Profession picker; its result comes back under request 902 in onActivityResult.
                Intent intent = new Intent(ChooseNextShenfenActivity.this, ZhiweiSearchActivity.class);
                startActivityForResult(intent, 902);
                break;
            default:
                break;
        }
    }

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread's looper and can touch views. Only what 3 with arg1 200 is handled, and the text
     * in obj is parsed into a WanshangEntity. On success it closes the same set of screens as the
     * skip path and then posts the same ZiLiaoEvent choice. A parse error, a null field or a
     * failed result is caught or ignored and shows nothing to the user.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                if (msg.arg1 == 200) {
                    String post_wanshan_data = msg.obj.toString();
                    try {
                        Gson gson = new Gson();
                        WanshangEntity wanshangEntity = gson.fromJson(post_wanshan_data, WanshangEntity.class);
                        if (wanshangEntity.getData().isSucceed()) {
                            AppManager.getInstance().killActivity(ChooseNextShenfenActivity.this);
                            if (ShortcutLoginActivity.activityInstance_short != null)
                                ShortcutLoginActivity.activityInstance_short.finish();

                            if (LoginActivity.activityInstance_login != null)
                                LoginActivity.activityInstance_login.finish();
                            if (InpuntPhoneActivity.activityInstance_inpunt != null)
                                InpuntPhoneActivity.activityInstance_inpunt.finish();

                            if (Wanshan_DataActivity.activityInstance_wanshan != null)
                                Wanshan_DataActivity.activityInstance_wanshan.finish();
                            if (ChooseShenFenActivity.activityInstance_choose != null)
                                ChooseShenFenActivity.activityInstance_choose.finish();

                            if (LoginDialogActivity.activityInstance_login != null)
                                LoginDialogActivity.activityInstance_login.finish();
                            if (getIntent().getBooleanExtra("is_trager", false)) {
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 6473, ""));
                            }else{
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 6440, ""));
                            }

                        }
                    } catch (Exception e) {

                    }
                }
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume, so a destroyed activity no longer receives
        // DanxuanEntity events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Also removes this activity from AppManager's tracking, matching the addActivity call in
        // onCreate.
        AppManager.getInstance().killActivity(this);
    }
}
