/*
 * Shows a broker's report offerings as a list and routes the user to the matching report screen.
 * onCreate binds the views, then initIntentData reads the broker's code and names from the
 * launching intent, and initView titles the screen and posts the list request with message code 2.
 * The handler parses each reply with Gson, refills the shared data list and calls SetData, which
 * builds the adapter on the first call and afterwards only refreshes it. Tapping a row's download
 * area posts request 40 or 41, and the handler's branch for that code decides which activity to
 * start.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.TraDingdanDetailAdapter;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.TraDingdanEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.YanjiubaogaoEntity;
import com.braredex.foreignexchangeeye.entity.newmy.EmailEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.YanjiuBaogaoActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.BaoGaoListActivity;
import com.braredex.foreignexchangeeye.view.newmy.CreditReportActivity;
import com.braredex.foreignexchangeeye.view.pdf.PdfActivity;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.BaogaoDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易商-报告
 */
public class TraderReportActivity extends AppCompatActivity {

    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in onCreate and are null
     * before that call.
     */
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_top_release)
    RelativeLayout rl_top_release;
    @BindView(R.id.tv_top_release)
    TextView tv_top_release;


    /**
     * These two views are looked up with findViewById in initView rather than bound by annotation.
     */
    private PullableRecyclerView prv_news_trade;
    private SmartRefreshLayout ptrl_pull_trade;
    /**
     * Stays null until the first successful list reply, so SetData uses null to mean the
     * RecyclerView has no adapter yet.
     */
    private CommonAdapter<TraDingdanEntity.DataBean> commonAdapter;
    /**
     * Backing list handed to commonAdapter; it is refilled in place (clear, then addAll) so the
     * adapter keeps reading the same list object.
     */
    private List<TraDingdanEntity.DataBean> data = new ArrayList<>();
    /**
     * Reassigned on every row bind, so it only ever holds the adapter of the most recently bound
     * row.
     */
    TraDingdanDetailAdapter adapter;
    /**
     * Copied from intent extras; any extra that is absent stays null.
     */
    private String icon, code, English_name, Chinese_name;
    /**
     * Holds the last parsed reply to request 40, which the handler reads to fill the
     * CreditReportActivity extras.
     */
    private EmailEntity xinyong_entity;
    /**
     * Compared with data.size() in the load-more listener to decide whether another request is
     * worth sending.
     */
    int total;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private ClassicsHeader classicsHeader;

    /**
     * The order matters: setContentView must run before ButterKnife.bind so the ids exist, and
     * bind must run before initIntentData, which writes to rl_top_release and tv_top_release.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_trader_changjian_wenti);
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }


    /**
     * Missing extras leave the fields null, which initView and the intents built later must
     * tolerate. It also shows and styles the top-right button labelled "my orders", whose click
     * opens the report order list.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        code = getIntent().getStringExtra("code");
        icon = getIntent().getStringExtra("icon");
        English_name = intent.getStringExtra("English_name");
        Chinese_name = intent.getStringExtra("Chinese_name");
        rl_top_release.setVisibility(View.VISIBLE);
        tv_top_release.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_top_release.setTextColor(Color.parseColor("#212121"));
        tv_top_release.setText("我的订单");
    }

    /**
     * The title prefers the Chinese name, then the English name, then the bare word for "report";
     * for example, a null Chinese_name with English_name "ABC" gives "ABC·报告".
     */
    private void initView() {

        if (!TextUtils.isEmpty(Chinese_name)) {
            tvTopName.setText(Chinese_name + "·报告");
        } else {
            if (!TextUtils.isEmpty(English_name)) {
                tvTopName.setText(English_name + "·报告");
            } else {
                tvTopName.setText("报告");
            }
        }
        ptrl_pull_trade = (SmartRefreshLayout) findViewById(R.id.ptrl_pull_trade);
        prv_news_trade = (PullableRecyclerView) findViewById(R.id.prv_news_trade);

        // The refresh header is configured not to show the last refresh time.
        classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);// 是否显示刷新时间。
        ptrl_pull_trade.setEnableAutoLoadMore(true);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(this));
        ptrl_pull_trade.setHeaderHeight(35);
        ptrl_pull_trade.setFooterHeight(35);
        // When offline, load-more ends as failed. Otherwise another request goes out only while
        // fewer items are loaded than total, and its reply is handled by the same code 2 branch as
        // the first load. finishLoadMore(true) is called at once, without waiting for the reply.
        ptrl_pull_trade.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(TraderReportActivity.this)) {
                    ptrl_pull_trade.finishLoadMore(false);
                } else {
                    if (data.size() < total) {
                        NetworkConnectionController.Get_PadList_Data(code, handler, 2);
                        ptrl_pull_trade.finishLoadMore(true);
                    } else {
                        DUtils.toastShow("没有更多数据了哦");
                        ptrl_pull_trade.finishLoadMore(true);
                    }
                    ptrl_pull_trade.finishLoadMore(true);
                }
            }
        });
        // Pull-to-refresh repeats the list request when online. Success is reported immediately,
        // while the data itself arrives later through the handler.
        ptrl_pull_trade.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(TraderReportActivity.this)) {
                    ptrl_pull_trade.finishRefresh(false);
                } else {
                    NetworkConnectionController.Get_PadList_Data(code, handler, 2);
                    ptrl_pull_trade.finishRefresh(true);
                }
            }
        });
        // With both flags false the pull gestures are off, so neither listener above runs and the
        // list comes only from the request below.
        ptrl_pull_trade.setEnableLoadMore(false);
        ptrl_pull_trade.setEnableRefresh(false);
        // Initial list request; its reply reaches handler with what == 2.
        NetworkConnectionController.Get_PadList_Data(code, handler, 2);
    }


    /**
     * Must run on the main thread, because it touches the RecyclerView; that holds here since only
     * handler calls it. The first call installs the layout manager and an adapter over data. Later
     * calls only notify, which is enough because data is mutated in place.
     */
    private void SetData() {
        if (commonAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            };
            prv_news_trade.setLayoutManager(layoutManager);
            commonAdapter = new CommonAdapter<TraDingdanEntity.DataBean>(this, R.layout.trader_dingdan_layout, data) {
                @Override
                protected void convert(ViewHolder holder, TraDingdanEntity.DataBean itemsBean, int position) {
                    TextView tv_free = (TextView) holder.getView(R.id.tv_free);
                    TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
                    TextView tv_3 = (TextView) holder.getView(R.id.tv_3);
                    TextView tv_4 = (TextView) holder.getView(R.id.tv_4);
                    TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                    TextView tv_text = (TextView) holder.getView(R.id.tv_text);
                    View view_bottom = (View) holder.getView(R.id.view_bottom);
                    TextView tv_xiazai_text = (TextView) holder.getView(R.id.tv_xiazai_text);
                    RelativeLayout rl_yangben_yulan = (RelativeLayout) holder.getView(R.id.rl_yangben_yulan);
                    RelativeLayout rl_xiazai = (RelativeLayout) holder.getView(R.id.rl_xiazai);
                    // The bottom divider is hidden only on the last row. For example, with 3
                    // items, position 2 hides it and positions 0 and 1 show it.
                    if (position == data.size() - 1) {
                        view_bottom.setVisibility(View.GONE);
                    } else {
                        view_bottom.setVisibility(View.VISIBLE);
                    }
                    // The download action depends on the row. If the item asks for a popup, a
                    // dialog that the back key and outside touches cannot dismiss must be
                    // confirmed first. Either way, type 1 posts request 40 and any other type
                    // posts request 41 with the broker code. BasicUtils.isQuickClick guards
                    // against repeated taps.
                    rl_xiazai.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemsBean.isPopup()) {
                                final BaogaoDialog noticeDialog = new BaogaoDialog(TraderReportActivity.this, R.style.song_option_dialog);
                                noticeDialog.setCancelable(false);// 不能通过返回键取消
                                noticeDialog.setCanceledOnTouchOutside(false); // 触摸 Dialog 之外的地方是否取消 Dialog
                                noticeDialog.show();
                                noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        noticeDialog.dismiss();
                                        if (!BasicUtils.isQuickClick()) {
                                            if (itemsBean.getType() == 1) {
                                                NetworkConnectionController.GetBaoguang_Email_Data(handler, 40);
                                            } else {
                                                // mContext is the CommonAdapter's context; this
                                                // analytics event fires only on the non-type-1 path.
                                                MobclickAgent.onEvent(mContext, "android_xiangqingye_20200044");
                                                NetworkConnectionController.GetYanjiu_IsNew_Data(code, handler, 41);
                                            }
                                        }
                                    }
                                });
                            } else {
                                if (!BasicUtils.isQuickClick()) {
                                    if (itemsBean.getType() == 1) {
                                        NetworkConnectionController.GetBaoguang_Email_Data(handler, 40);
                                    } else {
                                        MobclickAgent.onEvent(mContext, "android_xiangqingye_20200044");
                                        NetworkConnectionController.GetYanjiu_IsNew_Data(code, handler, 41);
                                    }
                                }
                            }

                        }
                    });
                    // Sample preview opens PdfActivity with the item's address as the url and the
                    // broker code.
                    rl_yangben_yulan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!BasicUtils.isQuickClick()) {
                                Intent intent = new Intent(TraderReportActivity.this, PdfActivity.class);
                                intent.putExtra("url", itemsBean.getAddress());
                                intent.putExtra("pdf_name", "样本预览");
                                intent.putExtra("code", code);
                                startActivity(intent);
                            }
                        }
                    });
                    // Each row hosts its own inner list of the item's arr entries. Nested
                    // scrolling is turned off so the outer list handles scrolling. A fresh
                    // TraDingdanDetailAdapter is created on every bind.
                    RecyclerView mRvHold = holder.getView(R.id.text_hold_rv);
                    mRvHold.setNestedScrollingEnabled(false);
                    mRvHold.setHasFixedSize(true);
                    LinearLayoutManager manager1 = new LinearLayoutManager(TraderReportActivity.this);
                    manager1.setOrientation(LinearLayoutManager.VERTICAL);
                    mRvHold.setLayoutManager(manager1);
                    adapter = new TraDingdanDetailAdapter(TraderReportActivity.this);
                    adapter.setData(itemsBean.getArr());
                    mRvHold.setAdapter(adapter);
                    tv_name.setText(itemsBean.getName());
                    // Rows are recycled, so type 1 sets VISIBLE explicitly, undoing a GONE left by
                    // an earlier row of another type. Type 1 shows the free tag and three language
                    // labels; other types hide tv_free, tv_3 and tv_4.
                    if (itemsBean.getType() == 1) {
                        tv_free.setVisibility(View.VISIBLE);
                        tv_3.setVisibility(View.VISIBLE);
                        tv_4.setVisibility(View.VISIBLE);
                        tv_2.setText("  中文(简)  ");
                        tv_3.setText("  中文(繁)  ");
                        tv_4.setText("  English  ");
                    } else {
                        tv_4.setVisibility(View.GONE);
                        tv_3.setVisibility(View.GONE);
                        tv_free.setVisibility(View.GONE);
                    }
                    tv_text.setText(itemsBean.getDescribe());
                    tv_xiazai_text.setText(itemsBean.getClickText());

                }
            };
            prv_news_trade.setAdapter(commonAdapter);
        } else {
            commonAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Both back controls finish the screen through AppManager. The top-right button opens the
     * report list for this broker; string concatenation sends a null code as the text "null".
     */
    @OnClick({R.id.iv_return, R.id.rl_top_release, R.id.rl_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_top_release:
                Intent intent = new Intent(TraderReportActivity.this, BaoGaoListActivity.class);
                intent.putExtra("code", "" + code);
                startActivity(intent);
                break;

        }
    }

    /**
     * Calls AppManager.killActivity, the same call the back buttons use, so the activity is
     * dropped from AppManager's tracking when it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }


    /**
     * Created during construction on the main thread, so replies are handled there and may touch
     * views. The what value selects the request: 2 is the report list, 40 is the credit-report
     * email check, and 41 is the research-report status. Each branch acts only when arg1 is 200
     * and expects obj to hold JSON text. A parse or null failure is caught, leaving the screen as
     * it was.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (msg.arg1 == 200) {
                        String response = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            TraDingdanEntity dingdan_entity = gson.fromJson(response, TraDingdanEntity.class);
                            // A successful reply with a non-null data array shows the list, even
                            // an empty one. Any other reply shows the no-data panel and hides the
                            // refresh layout.
                            if (dingdan_entity.isSuccess() && dingdan_entity.getData() != null) {
                                rl_no_data.setVisibility(View.GONE);
                                ptrl_pull_trade.setVisibility(View.VISIBLE);
                                // Clearing before addAll replaces the list contents rather than
                                // appending, and keeps the list object commonAdapter holds.
                                data.clear();
                                data.addAll(dingdan_entity.getData());
                                SetData();
                            } else {
                                rl_no_data.setVisibility(View.VISIBLE);
                                ptrl_pull_trade.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 40:
                    if (msg.arg1 == 200) {
                        String response = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            xinyong_entity = gson.fromJson(response, EmailEntity.class);
                            // When the daily limit flag is false, CreditReportActivity opens with
                            // the broker code, the names, and the frequency, email, content and
                            // status from the reply. When it is true, a toast says today's
                            // downloads are used up. An unsuccessful reply does nothing.
                            if (xinyong_entity.isSuccess()) {
                                if (!xinyong_entity.getData().getDealersVer().isIsUplimit()) {
                                    MobclickAgent.onEvent(TraderReportActivity.this, "android_baogao_20200001");
                                    Intent intent = new Intent(TraderReportActivity.this, CreditReportActivity.class);
                                    intent.putExtra("code", "" + code);
                                    intent.putExtra("English_name", English_name);
                                    intent.putExtra("Chinese_name", Chinese_name);
                                    intent.putExtra("frequency", xinyong_entity.getData().getDealersVer().getFrequency());
                                    intent.putExtra("email", "" + xinyong_entity.getData().getEmail());
                                    intent.putExtra("content", "" + xinyong_entity.getData().getDealersVer().getContent());
                                    intent.putExtra("status", xinyong_entity.getData().getDealersVer().isStatus());
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(TraderReportActivity.this, "您今天的下载次数已用完", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;

                case 41:
                    if (msg.arg1 == 200) {
                        String response = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            YanjiubaogaoEntity entity = gson.fromJson(response, YanjiubaogaoEntity.class);
                            // The research-report branch works in three cases. If exist is false,
                            // a "no related info" toast appears. If first is true,
                            // YanjiuBaogaoActivity opens when the latest report is not bought, and
                            // BaoGaoListActivity with index 1 opens when it is. If first is false,
                            // both isFree branches start YanjiuBaogaoActivity with the same
                            // extras.
                            if (entity.isSuccess()) {
                                if (entity.getData().getDealersVer().isExist()) {
                                    if (entity.getData().getDealersVer().isFirst()) {
                                        if (!entity.getData().getDealersVer().isBuyLatest()) {
                                            if (TextUtils.isEmpty(Chinese_name)) {
                                                if (!TextUtils.isEmpty(English_name)) {
                                                } else {
                                                }
                                            } else {
                                            }
                                            Intent intent = new Intent(TraderReportActivity.this, YanjiuBaogaoActivity.class);
                                            intent.putExtra("code", "" + code);
                                            intent.putExtra("English_name", English_name);
                                            intent.putExtra("Chinese_name", Chinese_name);
                                            intent.putExtra("icon", icon);
                                            intent.putExtra("index", 1);
                                            // The frequency extra carries the boolean isFree value
                                            // from the reply, not a count.
                                            intent.putExtra("frequency", entity.getData().getDealersVer().isFree());
                                            intent.putExtra("email", "" + entity.getData().getEmail());
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(TraderReportActivity.this, BaoGaoListActivity.class);
                                            intent.putExtra("index", 1);
                                            intent.putExtra("code", code);
                                            intent.putExtra("English_name", English_name);
                                            intent.putExtra("Chinese_name", Chinese_name);
                                            startActivity(intent);
                                        }
                                    } else {
                                        if (entity.getData().getDealersVer().isFree()) {
                                            Intent intent = new Intent(TraderReportActivity.this, YanjiuBaogaoActivity.class);
                                            intent.putExtra("code", "" + code);
                                            intent.putExtra("English_name", English_name);
                                            intent.putExtra("Chinese_name", Chinese_name);
                                            intent.putExtra("icon", icon);
                                            intent.putExtra("index", 1);
                                            intent.putExtra("frequency", entity.getData().getDealersVer().isFree());
                                            intent.putExtra("email", "" + entity.getData().getEmail());
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(TraderReportActivity.this, YanjiuBaogaoActivity.class);
                                            intent.putExtra("code", "" + code);
                                            intent.putExtra("English_name", English_name);
                                            intent.putExtra("Chinese_name", Chinese_name);
                                            intent.putExtra("index", 1);
                                            intent.putExtra("icon", icon);
                                            intent.putExtra("frequency", entity.getData().getDealersVer().isFree());
                                            intent.putExtra("email", "" + entity.getData().getEmail());
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    DUtils.toastShow("暂无相关信息");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    };
}
