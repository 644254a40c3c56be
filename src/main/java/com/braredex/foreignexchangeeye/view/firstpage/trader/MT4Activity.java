/*
 * Shows an MT4/5 appraisal result handed over by the launching Intent: a status label, description
 * and status image at the top, with a one-column list of server entries below. onCreate binds the
 * views first. initIntentData then reads the serialized MT4Response from the "mt4Response" bundle
 * extra and the optional "name" extra, fills the header views, and copies the server list into
 * mt4List. initView sets the title and builds the list adapter over that same mt4List. Clicks
 * either close the screen or open the speed test with the same response and name.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.MT4Response;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * mt4鉴定页面
 */

public class MT4Activity extends AppCompatActivity {

    ImageView ivReturn;
    RelativeLayout rlReturn;
    TextView tvTopName;
    RelativeLayout rlTop;
    ImageView ivMt4State;
    TextView tvMt4Result;
    TextView tvMt4State;
    TextView tvMt4Content;
    RecyclerView tvMt4List;
    LinearLayout llShowLogoName;
    /**
     * Filled by initIntentData and read by reference by the adapter. It is filled before the
     * adapter is built, so the first layout already has every server.
     */
    private List<MT4Response.ContentBean.ResultBean.ServersBean> mt4List = new ArrayList<>();
    public static final String TOP_NAME = "示例平台·MT4/5鉴定";
    private MT4Response mt4Response;
    private final String MT4_STATUS_CONTENT_SUSPECTED_WO = "白标经营者，多数情况下存在不受监管、无正规培训的风险。另外，客户所有交易仓单存在与白标经营者做对手的可能。";
    private final String MT4_STATUS_CONTENT_PIRATE = "盗版MT4，为交易商通过技术破解、购买盗版软件商系统等搭建的交易系统，存在漏洞多、报价不准确、成交不可靠等高等级风险。";
    private final String MT4_STATUS_CONTENT_PRINCIPAL_MARK = "正规的MT4主标交易商，会有健全的系统服务与后续技术支持，一般情况下，业务和技术都较为成熟，风险控制能力较强。";
    private final String MT4_STATUS_NAME_PRINCIPAL_MARK = "主标" + " mt4_label";
    private final String MT4_STATUS_NAME_SUSPECTED_WO = "疑似白标" + " mt4_label";
    private final String MT4_STATUS_NAME_PIRATE = "盗版" + " mt4_label";
    /**
     * Title prefix taken from the "name" extra, also passed unchanged to the speed test screen.
     */
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager; onDestroy and the back buttons call killActivity on this same
        // instance.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_mt4);
        DUtils.statusBarCompat(this, true, true);
        // Must run before initIntentData, which writes text and images into the bound views;
        // initView in turn relies on mt4List already being filled.
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();

    }

    /**
     * 获取Intent传递过来的信息
     */
    private void initIntentData() {
        Intent intent = getIntent();
        // The response comes nested inside a Bundle extra, and both the extra and the Serializable
        // inside it use the key "mt4Response".
        Bundle bundle = intent.getBundleExtra("mt4Response");
        name = intent.getStringExtra("name");
        mt4Response = (MT4Response) bundle.getSerializable("mt4Response");


        // Response, content and result are each read only after DUtils.isObjEmpty accepts the
        // level above. If any check fails, the header keeps its layout defaults and mt4List stays
        // empty.
        if (DUtils.isObjEmpty(mt4Response)) {
            MT4Response.ContentBean content = mt4Response.getContent();
            if (DUtils.isObjEmpty(content)) {
                final MT4Response.ContentBean.ResultBean result = content.getResult();
                if (DUtils.isObjEmpty(result)) {
                    List<MT4Response.ContentBean.ResultBean.ServersBean> servers = result.getServers();
                    tvMt4State.setText(result.getAnnotation());
                    tvMt4Content.setText(result.getDescription());
                    // The same status image is used as placeholder and error image, so it shows
                    // while loading and when the address fails to load.
                    GlideApp
                            .with(getApplicationContext())
                            .asBitmap()
                            .placeholder(R.mipmap.mt4_status_wo)
                            .error(R.mipmap.mt4_status_wo)
                            .load(result.getImage())
                            .into(ivMt4State);
                    mt4List.addAll(servers);
                }
            }
        }

    }

    /**
     * 初始化标题与列表
     */
    private void initView() {
        // TextUtils.isEmpty treats a missing extra (null) and "" alike, and both fall back to
        // TOP_NAME; a name such as "ABC" gives "ABC·MT4/5鉴定".
        if (TextUtils.isEmpty(name)) {
            tvTopName.setText(TOP_NAME);
        } else {
            tvTopName.setText(name + "·MT4/5鉴定");
        }
        llShowLogoName.setVisibility(View.VISIBLE);

        initRecycylerView();
    }

    @Override
    protected void onResume() {
        // Ties Glide loading to the screen's visibility: requests are paused in onPause and
        // resumed here.
        Glide.with(this).resumeRequests();
        super.onResume();

    }

    @Override
    protected void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    /**
     * MT4服务器列表recyclerView
     */
    private void initRecycylerView() {
        // A span count of 1 lays the grid out as a single column, one server per row.
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(this, 1);
        scrollGridLayoutManager.setScrollEnabled(true);
        tvMt4List.setLayoutManager(scrollGridLayoutManager);

        CommonAdapter<MT4Response.ContentBean.ResultBean.ServersBean> mAdapter = new CommonAdapter<MT4Response.ContentBean.ResultBean.ServersBean>(this, R.layout.item_mt4_list, mt4List) {
            @Override
            protected void convert(ViewHolder holder, MT4Response.ContentBean.ResultBean.ServersBean response, int position) {
                ImageView ivMT4Icon = holder.getView(R.id.tv_item_mt4_icon);
                Glide.with(mContext)
                        .load(R.mipmap.mt4_icon)
                        .into(ivMT4Icon);
                ImageView ivImageSign = holder.getView(R.id.item_website_appraisal_sign);
                if (response != null) {
                    String country = response.getCountry();
                    // The flag view is only touched when DUtils.isObjEmpty accepts the country;
                    // otherwise ivImageSign is left as it is.
                    if (DUtils.isObjEmpty(country)) {
                        String flag = response.getFlag();
                        // A non-empty flag address loads through Glide with default_ensign as
                        // placeholder and error image; an empty or null address sets
                        // default_ensign directly.
                        if (!TextUtils.isEmpty(flag)) {
                            GlideApp
                                    .with(MT4Activity.this)
                                    .asBitmap()
                                    .placeholder(R.mipmap.default_ensign)
                                    .error(R.mipmap.default_ensign)
                                    .load(flag)
                                    .into(ivImageSign);
                        } else {
                            ivImageSign.setImageResource(R.mipmap.default_ensign);
                        }
                    }
                    String webIpName = response.getName();
                    String webIP = response.getIp();
                    // Only the type string "1" picks the MT4 label; any other value, null
                    // included, shows the MT5 label.
                    if ("1".equals(response.getType())) {
                        holder.setImageResource(R.id.iv_mt_icon, R.mipmap.mt4_label);
                    } else {
                        holder.setImageResource(R.id.iv_mt_icon, R.mipmap.mt5_label);
                    }
                    holder.setText(R.id.tv_item_mt4_ipname, webIpName);
                    holder.setText(R.id.tv_item_mt4_address, webIP);
                    // A null country shows as "--"; any other value is shown as it is.
                    if (country != null) {
                        holder.setText(R.id.tv_item_mt4_country, country);
                    } else {
                        holder.setText(R.id.tv_item_mt4_country, "--");
                    }
                }
            }
        };
        tvMt4List.setAdapter(mAdapter);
    }


    /**
     * 返回及测速按钮点击
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // Both the return icon and its surrounding layout close the screen. ll_speed_test hands
        // the already parsed response and the name to MT4SpeedTestActivity.
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.ll_speed_test:
                MT4SpeedTestActivity.startActivity(this, mt4Response, name);
                break;
            default:
                break;
        }
    }


}
