/*
 * Shows the IB details of one trader, chosen by the "code" intent extra. onCreate reads the code,
 * looks up the views, and then calls initData. initData first fills the screen from a cached JSON
 * string under "ib_data" plus the code, if one exists. It then asks NetworkConnectionController
 * for fresh data, and the reply arrives at the handler as message what 1. Both paths parse the
 * JSON with Gson into the shared ibDataEntity field and then call SetData and SetListData in that
 * order. The call order initIntentData, initView, initData matters, because initData reads code,
 * mCache and tv_top_name.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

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
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.IBDataEntity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.IbDialog;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IBActivity extends AppCompatActivity implements View.OnClickListener {
    private String code;//交易商编号
    /**
     * Holds the most recently parsed response. Each parse replaces it, and SetData and SetListData
     * both read from it.
     */
    private IBDataEntity ibDataEntity;
    /**
     * Stays null until the first SetListData call builds the adapter.
     */
    private CommonAdapter<IBDataEntity.ContentBean.ResultBean.IBContactBean> commonAdapter;

    private RecyclerView rv_ib;
    private TextView tv_ea_value;
    private TextView tv_waiyong_value;
    private TextView tv_waihui_value;
    private TextView tv_huangjin_value;
    private TextView tv_fanyong_value;
    private TextView tv_chujin_value;
    private TextView tv_tongdao_value;
    private TextView tv_tese_value;
    LinearLayout llShowLogoName;
    private TextView tv_tv_waihui_value_fanyong;
    private TextView tv_waihui_value_high;
    private TextView tv_huangjin_value_high;
    private TextView tv_tv_huangjin_fanyong;
    private TextView tv_top_name;
    private RelativeLayout rl_return;

    /**
     * Assigned in initView, which must run before initData reads from the cache.
     */
    private ACache mCache;

    /**
     * The no-argument Handler binds to the looper of the creating thread, which is the main thread
     * for an activity, so views can be updated directly in handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1, the value passed with the request in initData, combined with arg1 200,
            // leads to parsing. Every other message is ignored.
            if (msg.what == 1) {
                if (msg.arg1 == 200) {
                    String json = msg.obj.toString();
                    // Any exception thrown while parsing or filling the views is caught and
                    // ignored. A bad reply therefore leaves whatever the cache already displayed.
                    try {

                        Gson gson = new Gson();

                        ibDataEntity = gson.fromJson(json, IBDataEntity.class);
                        if (ibDataEntity.getContent().isSucceed()) {
                            if (ibDataEntity.getContent() != null) {
                                SetData();
                                SetListData();
                            }
                        }

                    } catch (Exception e) {
                    }

                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_ib);
        DUtils.statusBarCompat(this, true, true);
        initIntentData();
        initView();


        initData();
    }

    private void initData() {
        // String concatenation turns a missing "name" extra into the text "null" before the
        // suffix.
        tv_top_name.setText(getIntent().getStringExtra("name") + "" + "·IB直通车");

        // The key includes the trader code, so each trader's data is cached under its own entry.
        String ib_data = mCache.getAsString("ib_data" + code);
        // With no cached text, the screen stays empty until the network reply arrives.
        if (!TextUtils.isEmpty(ib_data)) {
            try {
                Gson gson = new Gson();

                ibDataEntity = gson.fromJson(ib_data, IBDataEntity.class);
                if (ibDataEntity.getContent().isSucceed()) {
                    if (ibDataEntity.getContent() != null) {
                        SetData();
                        SetListData();
                    }
                }

            } catch (Exception e) {
            }
        }
        // Without a code, no request is sent and only cached data, if any, is shown.
        if (!TextUtils.isEmpty(code)) {
            NetworkConnectionController.GetIB_data(code, handler, 1);
        }
    }

    private void initView() {
        mCache = ACache.get(this);

        rl_return = findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        rv_ib = findViewById(R.id.rv_ib);
        rv_ib.setNestedScrollingEnabled(false);
        tv_ea_value = findViewById(R.id.tv_ea_value);
        tv_waiyong_value = findViewById(R.id.tv_waiyong_value);
        tv_waihui_value = findViewById(R.id.tv_waihui_value);
        tv_huangjin_value = findViewById(R.id.tv_huangjin_value);
        tv_fanyong_value = findViewById(R.id.tv_fanyong_value);
        tv_chujin_value = findViewById(R.id.tv_chujin_value);
        tv_tongdao_value = findViewById(R.id.tv_tongdao_value);
        tv_tese_value = findViewById(R.id.tv_tese_value);
        llShowLogoName = findViewById(R.id.ll_show_logo_name);

        llShowLogoName.setVisibility(View.VISIBLE);


        tv_tv_waihui_value_fanyong = findViewById(R.id.tv_tv_waihui_value_fanyong);
        tv_waihui_value_high = findViewById(R.id.tv_waihui_value_high);
        tv_huangjin_value_high = findViewById(R.id.tv_huangjin_value_high);
        tv_tv_huangjin_fanyong = findViewById(R.id.tv_tv_huangjin_fanyong);
        // Must be found here, before initData sets the title on it.
        tv_top_name = findViewById(R.id.tv_top_name);

    }

    private void initIntentData() {
        code = getIntent().getStringExtra("code");
    }

    /**
     * Turns the parsed result into label text. Booleans become one of two fixed labels, the spread
     * numbers are converted to strings by concatenation, and two numeric codes are mapped to label
     * strings.
     */
    private void SetData() {
        if (ibDataEntity.getContent().getResult().isIsEA()) {
            tv_ea_value.setText("支持");
        } else {
            tv_ea_value.setText("不支持");
        }
        if (ibDataEntity.getContent().getResult().isIsCommission()) {
            tv_waiyong_value.setText("支持");
        } else {
            tv_waiyong_value.setText("不支持");
        }


        tv_waihui_value_high.setText(ibDataEntity.getContent().getResult().getDollarSpreadHigh() + "");

        tv_waihui_value.setText(ibDataEntity.getContent().getResult().getDollarSpreadLow() + "");


        tv_tv_waihui_value_fanyong.setText(ibDataEntity.getContent().getResult().getDollarSpreadRebate() + "");

        tv_huangjin_value.setText(ibDataEntity.getContent().getResult().getGoldSpreadLow() + "");
        tv_huangjin_value_high.setText(ibDataEntity.getContent().getResult().getGoldSpreadHigh() + "");

        tv_tv_huangjin_fanyong.setText(ibDataEntity.getContent().getResult().getGoldSpreadRebate() + "");

        // Concatenating with "" makes string comparison possible. A cycle of 2 becomes "2" and
        // selects the second label, while a null becomes "null" and falls through to the unknown
        // label.
        String rebateCycle = ibDataEntity.getContent().getResult().getRebateCycle()+"";
        String rebateFunction = ibDataEntity.getContent().getResult().getWithdrawalSpeed()+"";
        String RebateCycle="未知";
        String RebateFunction="未知";
        if ("1".equals(rebateCycle)){
            RebateCycle=" 日返";
        }else if ("2".equals(rebateCycle)){
            RebateCycle=" 周返";
        }else if ("3".equals(rebateCycle)){
            RebateCycle=" 月返";
        }else if ("4".equals(rebateCycle)){
            RebateCycle=" 平仓";
        }else{
            RebateCycle="未知";
        }


        // This chain has no else branch, so an unmatched speed keeps the unknown label it was
        // initialised with.
        if ("1".equals(rebateFunction)){
            RebateFunction="实时";
        }else if ("2".equals(rebateFunction)){
            RebateFunction="当日";
        }else if ("3".equals(rebateFunction)){
            RebateFunction="次日";
        }else if ("4".equals(rebateFunction)){
            RebateFunction="其他";
        }





        tv_fanyong_value.setText(""+RebateCycle);
        tv_chujin_value.setText(""+RebateFunction);

        if (ibDataEntity.getContent().getResult().isIsBChannel()) {
            tv_tongdao_value.setText("支持");
        } else {
            tv_tongdao_value.setText("不支持");
        }

        // A null features value is shown as the text "null".
        tv_tese_value.setText(""+ibDataEntity.getContent().getResult().getFeatures());

    }

    /**
     * The adapter is built once, with the contact list from the first parsed entity. Later calls
     * replace its contents with the new contact list and notify it.
     */
    private void SetListData() {
        if (commonAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this) {
            };

            rv_ib.setLayoutManager(manager);
            commonAdapter = new CommonAdapter<IBDataEntity.ContentBean.ResultBean.IBContactBean>(IBActivity.this,
                    R.layout.ib_lianxi_layout, ibDataEntity.getContent().getResult().getIBContact()) {
                @Override
                protected void convert(ViewHolder holder, IBDataEntity.ContentBean.ResultBean.IBContactBean itemsBean, int position) {

                    TextView tv_name = holder.getView(R.id.tv_name);
                    TextView tv_zhiwu_name = holder.getView(R.id.tv_zhiwu_name);
                    LinearLayout ll_top = holder.getView(R.id.ll_top);

                    // A new listener is attached on every bind because rows are recycled. Each
                    // listener captures the item currently bound to the row, so a tap opens
                    // IbDialog with that row's contact.
                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new IbDialog(IBActivity.this, R.style.song_option_dialog, itemsBean).show();

                        }
                    });


                    // An empty name or position is shown as empty text.
                    if (!TextUtils.isEmpty(itemsBean.getUserName())) {
                        holder.setText(R.id.tv_name, itemsBean.getUserName() + "");
                    } else {
                        holder.setText(R.id.tv_name, "");
                    }

                    if (!TextUtils.isEmpty(itemsBean.getPosition())) {
                        holder.setText(R.id.tv_zhiwu_name, "" + itemsBean.getPosition());
                    } else {
                        holder.setText(R.id.tv_zhiwu_name, "");
                    }


                }
            };

            rv_ib.setAdapter(commonAdapter);
        } else {
            // Clearing and refilling the adapter's own list keeps the adapter pointing at the same
            // list object. If the new contact list is null, addAll throws, and the handler's catch
            // swallows the exception.
            commonAdapter.getDatas().clear();
            commonAdapter.getDatas().addAll(ibDataEntity.getContent().getResult().getIBContact());
            commonAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from AppManager's tracking after the framework teardown.
        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:  //返回上一级
                AppManager.getInstance().killActivity(this);
                break;
        }
    }
}
