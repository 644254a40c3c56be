/*
 * Shows the agents that belong to one forex trader, using an AgentsResponse, a trader bean and a
 * label map that arrive in the launching Intent; nothing is fetched here. onCreate reads that
 * data, and initUserType then copies a capped prefix of items into mList: 8 rows for a guest, 15
 * for a non-VIP user and 20 for a VIP. initRecyclerView binds mList to a CommonAdapter, and
 * onResume repeats the cap and the bind so the list follows login changes. A collapsible header
 * shows the trader's name, grade, diamonds, status and labels. The screenshot button posts a
 * LoadViewDataTask that is given mHandler, and a message with what 6162 carrying a file path opens
 * MyPhotoActivity.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.AgentsResponse;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableMyListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：外汇交易商--代理商列表
 */
public class TraderAgentsActivity extends AppCompatActivity {

    /*标头*/
    @BindView(R.id.iv_blue_return)
    ImageView ivBlueReturn;
    @BindView(R.id.rl_blue_return)
    RelativeLayout rlBlueReturn;
    @BindView(R.id.iv_trader_agent_icon)
    ImageView ivTraderAgentIcon;
    @BindView(R.id.tv_blue_top_name)
    TextView tvBlueTopName;
    @BindView(R.id.tv_trader_agent_name)
    TextView tvTraderAgentName;
    @BindView(R.id.ll_top_name_state_more)
    LinearLayout llTopNameStateMore;

    @BindView(R.id.tv_dealer_rank_grade_num)
    TextView tvDealerRankGradeNum;
    @BindView(R.id.ll_zuan)
    LinearLayout llZuan;
    @BindView(R.id.tv_trader_information_state)
    TextView tvTraderInformationState;
    @BindView(R.id.tv_head_label_1)
    TextView tvHeadLabel1;
    @BindView(R.id.tv_head_label_2)
    TextView tvHeadLabel2;
    @BindView(R.id.tv_head_label_3)
    TextView tvHeadLabel3;
    @BindView(R.id.tv_head_label_4)
    TextView tvHeadLabel4;
    @BindView(R.id.ll_head_label)
    LinearLayout llHeadLabel;
    @BindView(R.id.ll_trader_agent_head)
    LinearLayout llTraderAgentHead;

    /**
     * True while the detailed header llTraderAgentHead is expanded. It starts false because
     * initView hides that header, and onViewClicked keeps this flag, the arrow icon and the
     * header's visibility in step.
     */
    private boolean isShowHead = false;

    @BindView(R.id.tv_blue_screen_top_state)
    TextView tvBlueScreenTopState;
    @BindView(R.id.tv_blue_screen_top_more)
    ImageView tvBlueScreenTopMore;
    /*两个截图和分享的总布局*/
    @BindView(R.id.rl_blue_top)
    LinearLayout rlBlueTop;
    @BindView(R.id.rl_blue_screenshot)
    RelativeLayout rlBlueScreenshot;
    @BindView(R.id.iv_blue_screenshot)
    ImageView ivBlueScreenshot;
    @BindView(R.id.rl_blue_share)
    RelativeLayout rlBlueShare;
    /*列表展示的位置*/
    @BindView(R.id.ll_trader_agnet_content)
    LinearLayout llTraderAgnetContent;
    /*Loading*/
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.sv_trader_agent)
    MyScrollView svTraderAgent;

    @BindView(R.id.rl_logined_show_more_data)
    RelativeLayout rlLoginedShowMoreData;
    @BindView(R.id.tv_logined_show_more_data)
    TextView tvLoginedShowMoreData;

    @BindView(R.id.rv_trader_agent)
    SmartRefreshLayout rvTraderAgent;
    @BindView(R.id.lv_trader_agent_list)
    PullableMyListView rvTraderAgentList;

    /**
     * Created in initView with the last-refresh time turned off, then installed as the refresh
     * header of rvTraderAgent.
     */
    private ClassicsHeader classicsHeader;

    @BindView(R.id.tv_sum)
    TextView tvSum;


    /**
     * Full response read from the Intent; only its content.result.items list is used here, through
     * items.
     */
    private AgentsResponse agentsResponse;

    /**
     * Every agent row received from the Intent. It stays null unless the response, its content and
     * its result are all non-null, and initUserType reads items.size(), so a non-null result is
     * assumed.
     */
    private List<AgentsResponse.ContentBean.ResultBean.ItemsBean> items;
    /**
     * Created once by initRecyclerView over mList; later updates refill mList in place and call
     * notifyDataSetChanged instead of building a new adapter.
     */
    private CommonAdapter<AgentsResponse.ContentBean.ResultBean.ItemsBean> mAdapter;
    /**
     * Trader labels from the Intent extra "labelsMap"; initLabel merges them into one header line,
     * and only when the map is non-empty.
     */
    private HashMap<Integer, List<String>> labelsMap;
    /**
     * A prefix of items whose length is set by initUserType or onLoadMore; item clicks index into
     * it by list position.
     */
    private List<AgentsResponse.ContentBean.ResultBean.ItemsBean> mList;   //实际显示的数据

    /**
     * Trader shown in the header, read from bundle key "traderInformation"; when it is null,
     * filling of the header is skipped.
     */
    private TraderFirst.ContentBean.ResultBean.TraderBean traderInformation;
    /**
     * Path of the last long screenshot, set by mHandler. It is deleted through
     * TraderController.deletePhoto and set to null when the user leaves, toggles the header or
     * loads more rows, and it is passed to each new LoadViewDataTask.
     */
    private String filepath;

    /**
     * Page size kept as text. initUserType resets it to "8", "15" or "20", and onLoadMore parses
     * it back with Integer.valueOf.
     */
    public String requestCount = "8";

    /**
     * The most recent screenshot task that was posted to mHandler.
     */
    private Runnable isLoadViewDataTask;

    /**
     * 加载布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager; onDestroy undoes this with killActivity.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_trader_agents);
        // Views must be bound before initUserType runs, because it writes text and visibility to
        // them.
        ButterKnife.bind(this);
        DUtils.statusBarCompat(this, true, true);
        // Must run before initUserType, which reads items and fills the mList created here.
        initIntentData();
        initUserType(0);
        initView();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes through AppManager, and super.onKeyDown still runs afterwards, so
        // default back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            AppManager.getInstance().killActivity(this);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Whether svTraderAgent may be pulled up for more rows; only the VIP branch of initUserType
     * sets it true.
     */
    private boolean isCanLoadMore = false;

    /**
     * Picks the row limit for the current user and refills mList from the start of items. A guest
     * sees 8 rows and a login prompt, a logged-in non-VIP user sees 15 and a VIP prompt, and a VIP
     * sees 20 with no prompt. Example: 30 items and a non-VIP user give 15 rows.
     */
    private void initUserType(int flag) {
        UserInfo info = UserController.getBDUserInfo(this);
        String identity = info.getIdentity();
        TraderController.getRequestNumFormRole(this);
        int requestCount2 = 8;
        // A null identity from the stored UserInfo is treated as not logged in.
        if (identity == null) {
            // 未登录
            tvLoginedShowMoreData.setText("登录，可查看更多");
            rlLoginedShowMoreData.setVisibility(View.VISIBLE);
            isCanLoadMore = false;
        } else {
            if (!TraderController.isVip(this)) {
                tvLoginedShowMoreData.setText("成为VIP，查看全部信息");
                rlLoginedShowMoreData.setVisibility(View.VISIBLE);
                isCanLoadMore = false;
                requestCount2 = 15;
            } else {
                rlLoginedShowMoreData.setVisibility(View.GONE);
                isCanLoadMore = true;
                requestCount2 = 20;
            }
        }
        // Clearing and copying restarts the list at exactly one page, which is why onResume also
        // resets index to 1. Example: 12 items for a guest copies items 0 to 7, and 5 items copies
        // all 5.
        mList.clear();
        for (int i = 0; i < requestCount2 && i < items.size(); i++) {
            mList.add(items.get(i));
        }
        svTraderAgent.setCanPullUp(isCanLoadMore);
        // Stored as text so onLoadMore can compute the next page from it.
        requestCount = String.valueOf(requestCount2);
    }


    @Override
    protected void onResume() {
        // Runs each time the page comes back to the front, so logging in or becoming VIP in
        // another screen changes the row count here.
        initUserType(1);
        // Matches the one-page mList that initUserType just rebuilt.
        index = 1;
        // The first resume builds the adapter; later resumes only notify, since mList was refilled
        // in place.
        if (mAdapter == null) {
            initRecyclerView();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Restarts the Glide requests that onPause paused.
        Glide.with(this).resumeRequests();
        super.onResume();
    }

    @Override
    protected void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // Both the response and the trader are read from the Bundle extra "agentsResponse", and
        // the labels from a top-level extra. The bundle itself is dereferenced, so it must be
        // present.
        Bundle data = intent.getBundleExtra("agentsResponse");
        labelsMap = (HashMap<Integer, List<String>>) intent.getSerializableExtra("labelsMap");
        agentsResponse = (AgentsResponse) data.getSerializable("agentsResponse");
        traderInformation = (TraderFirst.ContentBean.ResultBean.TraderBean) data.getSerializable("traderInformation");
        // items and mList stay null unless the whole chain of response, content and result is
        // present.
        if (agentsResponse != null) {
            AgentsResponse.ContentBean content = agentsResponse.getContent();
            if (content != null) {
                AgentsResponse.ContentBean.ResultBean result = content.getResult();
                if (result != null) {
                    items = result.getItems();
                    mList = new ArrayList<>();
                }
            }
        }
    }

    /**
     * Pages shown so far, counted from 1; onLoadMore shows index * requestCount rows.
     */
    private int index = 1;  //记录加载次数
    /**
     * Created during construction on the UI thread, so its messages run there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 截长图完成
            if (msg.what == 6162) {
                DUtils.isObjEmpty("screen==跳转开始");
                // The message object carries the saved file path in its string form.
                filepath = msg.obj.toString();
                // An empty path means no image was produced: the user is asked to reopen the page,
                // and the loading overlay is hidden.
                if (TextUtils.isEmpty(filepath)) {
                    DUtils.toastShow("截长图失败,请重进该页面后再次尝试!");
                    rlLoading.setVisibility(View.GONE);
                    return;
                }
                // MyPhotoActivity receives the path under "filepath"; the overlay is hidden before
                // the new screen starts.
                Intent intent = new Intent(TraderAgentsActivity.this, MyPhotoActivity.class);
                intent.putExtra("filepath", filepath);
                rlLoading.setVisibility(View.GONE);
                startActivity(intent);
                DUtils.isObjEmpty("screen==跳转完毕");
            }
        }
    };


    private void initView() {
        // The frame animation starts now, but its overlay stays hidden until a screenshot is
        // requested.
        ivLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        animationDrawable.start();
        rlLoading.setVisibility(View.GONE);
        // The header starts collapsed, matching isShowHead being false, and the share button is
        // hidden.
        llTraderAgentHead.setVisibility(View.GONE);
        rlBlueShare.setVisibility(View.GONE);
        classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);

        // Both pull-to-refresh and load-more start disabled on rvTraderAgent, so the two listeners
        // below run only after these are switched on.
        rvTraderAgent.setEnableRefresh(false);  //是否打开下拉刷新，true为打开
        rvTraderAgent.setEnableLoadMore(false);    //是否打开加载更多，true为打开
        rvTraderAgent.setRefreshHeader(classicsHeader);//头部样式
        rvTraderAgent.setRefreshFooter(new SmartFooter(this));
        rvTraderAgent.setHeaderHeight(35f);
        rvTraderAgent.setFooterHeight(35f);
        rvTraderAgent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads nothing; it only ends the animation, marked as failed when the
                // device is offline.
                if (!NetworkUtil.isNetworkConnected(TraderAgentsActivity.this)) {
                    rvTraderAgent.finishRefresh(false);
                } else {
                    rvTraderAgent.finishRefresh(true);   //加载完成
                }
            }
        });
        rvTraderAgent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(TraderAgentsActivity.this)) {
                    rvTraderAgent.finishLoadMore(false);
                } else {
                    // This local shadows the String field and is parsed on each call, since
                    // initUserType can change the page size.
                    int requestCount = Integer.valueOf(TraderAgentsActivity.this.requestCount);
                    // Equivalent to index * requestCount <= items.size(). Example with a page of
                    // 20 and 45 items: index 1 becomes 2 and shows 40 rows, index 2 becomes 3 and
                    // shows 45, then 80 > 65 gives the toast.
                    if ((index + 1) * requestCount <= items.size() + requestCount) {    //如果还能加载
                        // The list is about to grow, so any older screenshot file is deleted and
                        // its path forgotten.
                        TraderController.deletePhoto(filepath);
                        filepath = null;
                        index++;
                        // Rebuilds mList from the start up to dataNum rows, capped at
                        // items.size().
                        int dataNum = index * requestCount;
                        mList.clear();
                        for (int i = 0; i < dataNum && i < items.size(); i++) {
                            mList.add(items.get(i));
                        }
                        initRecyclerView();
                    } else {
                        DUtils.toastShow("没有更多数据了");
                    }
                    // The load-more animation ends as a success even when no page was added.
                    rvTraderAgent.finishLoadMore(true);
                }
            }
        });
        //头部的数据的填充
        if (traderInformation != null) {
            TraderController.setName(traderInformation.getEnglishName(), traderInformation.getChineseName(), tvBlueTopName, tvTraderAgentName);
            String NewZuan_Data = traderInformation.getColor();
            // The score is cast to float for the grade text, while the star and colour strings
            // feed the diamond display.
            setGrade((float) traderInformation.getScore(), traderInformation.getStar(), NewZuan_Data);
            String annotation = traderInformation.getAnnotation();
            // The same status text goes into both the top bar and the expanded header.
            TraderController.setStatus(annotation, NewZuan_Data, tvBlueScreenTopState);
            TraderController.setStatus(annotation, NewZuan_Data, tvTraderInformationState);
            TraderController.setLogo(this, traderInformation.getImages(), ivTraderAgentIcon);
        }
        if (labelsMap != null && labelsMap.size() > 0) {
            initLabel();
        }
    }

    /*头部的label的填充*/
    private void initLabel() {
        // Only the first label view is used. The other three are hidden, and all labels appear as
        // one line of text with an ending ellipsis.
        tvHeadLabel2.setVisibility(View.GONE);
        tvHeadLabel3.setVisibility(View.GONE);
        tvHeadLabel4.setVisibility(View.GONE);
        StringBuilder labsString = RegulatorController.getStringByLabelHashMap(labelsMap);
        // When RegulatorController gives no string, label 1 keeps the state the layout gave it.
        if (labsString == null) return;
        tvHeadLabel1.setEllipsize(TextUtils.TruncateAt.END);
        tvHeadLabel1.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvHeadLabel1.setMaxLines(1);
        tvHeadLabel1.setVisibility(View.VISIBLE);
        tvHeadLabel1.setText(labsString.toString());
    }

    /*设置评级*/
    private void setGrade(float grade, String NewZuan_aoints, String NewZuan_Data) {
        String k;
        // The grade text comes from RegulatorController. The diamond text comes from
        // MyBasic.Get_New_Zuan_Data(star, colour): an empty result hides llZuan, and any other
        // result is shown in tvSum. The grade is set in both branches.
        k = RegulatorController.getGradeStr(grade);

        if (TextUtils.isEmpty(MyBasic.Get_New_Zuan_Data(NewZuan_aoints, NewZuan_Data))) {  //没有钻
            llZuan.setVisibility(View.GONE);
            tvDealerRankGradeNum.setText(k);
        } else {  //有钻
            llZuan.setVisibility(View.VISIBLE);
            tvSum.setText(MyBasic.Get_New_Zuan_Data(NewZuan_aoints, NewZuan_Data));
            tvDealerRankGradeNum.setText(k);
        }
    }

    /**
     * Builds the adapter only on the first call. Every call sets the item click listener again,
     * which replaces the previous one.
     */
    private void initRecyclerView() {
        if (mAdapter == null) {
            // mList is handed to the adapter as its data, so refilling mList and notifying updates
            // the rows.
            mAdapter = new CommonAdapter<AgentsResponse.ContentBean.ResultBean.ItemsBean>(TraderAgentsActivity.this, R.layout.item_trader_agent, mList) {
                @Override
                protected void convert(ViewHolder holder, AgentsResponse.ContentBean.ResultBean.ItemsBean item, int position) {
                    ImageView iv_logo = holder.getView(R.id.iv_logo);
                    AgentsResponse.ContentBean.ResultBean.ItemsBean.AgentBean agent = item.getAgent();
                    // The logo loads only when each DUtils.isObjEmpty check on the agent, its
                    // images and its LOGO passes, with trader_default_logo as the placeholder.
                    if (DUtils.isObjEmpty(agent)) {
                        AgentsResponse.ContentBean.ResultBean.ItemsBean.AgentBean.ImagesBean images = agent.getImages();
                        if (DUtils.isObjEmpty(images)) {
                            AgentsResponse.ContentBean.ResultBean.ItemsBean.AgentBean.ImagesBean.LOGOBean logOBean = images.getLOGO();
                            if (DUtils.isObjEmpty(logOBean))
                                GlideApp.with(mContext).load(logOBean.getUrl()).placeholder(R.mipmap.trader_default_logo).into(iv_logo);
                        }
                    }
                    ((MyImageView) holder.getView(R.id.iv_logo)).setBorder(6, 1, Color.parseColor("#dfdfdf"));
                    // The name, labels and badges call item.getAgent() directly, so each row is
                    // expected to have an agent.
                    holder.setText(R.id.tv_trader_agent_item_name, item.getAgent().getChineseShortName());//代理商名
                    String exchangeAmount = item.getExchangeAmount();
                    // A null or empty amount is shown as "--", for example "外汇返佣--".
                    holder.setText(R.id.tv_rebate1, "外汇返佣" + (TextUtils.isEmpty(exchangeAmount) ? "--" : exchangeAmount));
                    String goldAmount = item.getGoldAmount();
                    holder.setText(R.id.tv_rebate2, "黄金返佣" + (TextUtils.isEmpty(goldAmount) ? "--" : goldAmount));
                    // List rows are recycled, so all four label views are reset to hidden first;
                    // only tv_label_1 is shown again.
                    holder.setVisible(R.id.tv_label_1, false);//无label
                    holder.setVisible(R.id.tv_label_2, false);//无label
                    holder.setVisible(R.id.tv_label_3, false);//无label
                    holder.setVisible(R.id.tv_label_4, false);//无label
                    List<String> labels = item.getAgent().getLabels();
                    // Labels are joined with " | " and no separator after the last one; for
                    // example A, B, C gives "A | B | C". A non-null empty list still shows
                    // tv_label_1 with empty text.
                    if (labels != null) {
                        String result = "";//拼接后的label
                        for (int i = 0; i < labels.size(); i++) {
                            String s = labels.get(i);
                            if (i != labels.size() - 1)
                                result = result + s + " | ";
                            else result = result + s;
                        }
                        holder.setText(R.id.tv_label_1, result).setVisible(R.id.tv_label_1, true);//有label
                    }
                    // Badge views: one view per badge, up to three. Each badge gets its own
                    // stroke, background and text colours and its name.
                    TextView tvLabel1 = holder.getView(R.id.tv_ag_label);
                    TextView tvLabel2 = holder.getView(R.id.tv_ag_labe2);
                    TextView tvLabel3 = holder.getView(R.id.tv_ag_labe3);

                    // An empty badge list hides all three badge views; getBadges() must not be
                    // null because size() is called on it.
                    if (item.getAgent().getBadges().size() == 0) {
                        tvLabel1.setVisibility(View.GONE);
                        tvLabel2.setVisibility(View.GONE);
                        tvLabel3.setVisibility(View.GONE);
                    } else if (item.getAgent().getBadges().size() == 1) {
                        // mutate() gives this view its own copy of the shape drawable, so changing
                        // its colours does not alter other views that share the same resource. The
                        // stroke is 0.25dp converted to pixels.
                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                        // The colour strings must be in a form Color.parseColor accepts, such as
                        // "#RRGGBB" or "#AARRGGBB", or it throws IllegalArgumentException.
                        drawable.setStroke(DensityUtil.dip2px(TraderAgentsActivity.this, 0.25f), Color.parseColor(item.getAgent().getBadges().get(0).getBd_color()));
                        drawable.setColor(Color.parseColor(item.getAgent().getBadges().get(0).getBg_color()));
                        tvLabel1.setBackground(drawable);
                        tvLabel1.setTextColor(Color.parseColor(item.getAgent().getBadges().get(0).getFt_color()));
                        tvLabel1.setText(item.getAgent().getBadges().get(0).getName());

                        tvLabel1.setVisibility(View.VISIBLE);
                        tvLabel2.setVisibility(View.GONE);
                        tvLabel3.setVisibility(View.GONE);
                    } else if (item.getAgent().getBadges().size() == 2) {
                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                        drawable.setStroke(DensityUtil.dip2px(TraderAgentsActivity.this, 0.25f), Color.parseColor(item.getAgent().getBadges().get(0).getBd_color()));
                        drawable.setColor(Color.parseColor(item.getAgent().getBadges().get(0).getBg_color()));
                        tvLabel1.setBackground(drawable);
                        tvLabel1.setTextColor(Color.parseColor(item.getAgent().getBadges().get(0).getFt_color()));
                        tvLabel1.setText(item.getAgent().getBadges().get(0).getName());

                        GradientDrawable drawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                        drawable2.setStroke(DensityUtil.dip2px(TraderAgentsActivity.this, 0.25f), Color.parseColor(item.getAgent().getBadges().get(1).getBd_color()));
                        drawable2.setColor(Color.parseColor(item.getAgent().getBadges().get(1).getBg_color()));
                        tvLabel2.setBackground(drawable2);
                        tvLabel2.setTextColor(Color.parseColor(item.getAgent().getBadges().get(1).getFt_color()));
                        tvLabel2.setText(item.getAgent().getBadges().get(1).getName());
                        tvLabel1.setVisibility(View.VISIBLE);
                        tvLabel2.setVisibility(View.VISIBLE);
                        tvLabel3.setVisibility(View.GONE);

                    } else if (item.getAgent().getBadges().size() == 3) {
                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                        drawable.setStroke(DensityUtil.dip2px(TraderAgentsActivity.this, 0.25f), Color.parseColor(item.getAgent().getBadges().get(0).getBd_color()));
                        drawable.setColor(Color.parseColor(item.getAgent().getBadges().get(0).getBg_color()));
                        tvLabel1.setBackground(drawable);
                        tvLabel1.setTextColor(Color.parseColor(item.getAgent().getBadges().get(0).getFt_color()));
                        tvLabel1.setText(item.getAgent().getBadges().get(0).getName());

                        GradientDrawable drawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                        drawable2.setStroke(DensityUtil.dip2px(TraderAgentsActivity.this, 0.25f), Color.parseColor(item.getAgent().getBadges().get(1).getBd_color()));
                        drawable2.setColor(Color.parseColor(item.getAgent().getBadges().get(1).getBg_color()));
                        tvLabel2.setBackground(drawable2);
                        tvLabel2.setTextColor(Color.parseColor(item.getAgent().getBadges().get(1).getFt_color()));
                        tvLabel2.setText(item.getAgent().getBadges().get(1).getName());

                        GradientDrawable drawable3 = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                        drawable3.setStroke(DensityUtil.dip2px(TraderAgentsActivity.this, 0.25f), Color.parseColor(item.getAgent().getBadges().get(2).getBd_color()));
                        drawable3.setColor(Color.parseColor(item.getAgent().getBadges().get(2).getBg_color()));
                        tvLabel3.setBackground(drawable3);
                        tvLabel3.setTextColor(Color.parseColor(item.getAgent().getBadges().get(2).getFt_color()));
                        tvLabel3.setText(item.getAgent().getBadges().get(2).getName());

                        tvLabel1.setVisibility(View.VISIBLE);
                        tvLabel2.setVisibility(View.VISIBLE);
                        tvLabel3.setVisibility(View.VISIBLE);
                    } else {
                        // More than three badges: only the first three are shown, filled the same
                        // way as the three-badge case.
                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                        drawable.setStroke(DensityUtil.dip2px(TraderAgentsActivity.this, 0.25f), Color.parseColor(item.getAgent().getBadges().get(0).getBd_color()));
                        drawable.setColor(Color.parseColor(item.getAgent().getBadges().get(0).getBg_color()));
                        tvLabel1.setBackground(drawable);
                        tvLabel1.setTextColor(Color.parseColor(item.getAgent().getBadges().get(0).getFt_color()));
                        tvLabel1.setText(item.getAgent().getBadges().get(0).getName());

                        GradientDrawable drawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                        drawable2.setStroke(DensityUtil.dip2px(TraderAgentsActivity.this, 0.25f), Color.parseColor(item.getAgent().getBadges().get(1).getBd_color()));
                        drawable2.setColor(Color.parseColor(item.getAgent().getBadges().get(1).getBg_color()));
                        tvLabel2.setBackground(drawable2);
                        tvLabel2.setTextColor(Color.parseColor(item.getAgent().getBadges().get(1).getFt_color()));
                        tvLabel2.setText(item.getAgent().getBadges().get(1).getName());

                        GradientDrawable drawable3 = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                        drawable3.setStroke(DensityUtil.dip2px(TraderAgentsActivity.this, 0.25f), Color.parseColor(item.getAgent().getBadges().get(2).getBd_color()));
                        drawable3.setColor(Color.parseColor(item.getAgent().getBadges().get(2).getBg_color()));
                        tvLabel3.setBackground(drawable3);
                        tvLabel3.setTextColor(Color.parseColor(item.getAgent().getBadges().get(2).getFt_color()));
                        tvLabel3.setText(item.getAgent().getBadges().get(2).getName());
                        tvLabel1.setVisibility(View.VISIBLE);
                        tvLabel2.setVisibility(View.VISIBLE);
                        tvLabel3.setVisibility(View.VISIBLE);
                    }
                }
            };
            rvTraderAgentList.setAdapter(mAdapter);
        } else {
            // Adapter already built: mList was refilled in place, so a notify is enough.
            mAdapter.notifyDataSetChanged();
        }
        rvTraderAgentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList, and the agent code is handed to BasicUtils.Myonclick to
                // open AgentsActivity.
                String fcid = mList.get(position).getAgent().getAgentCode();
                BasicUtils.Myonclick(TraderAgentsActivity.this, fcid, AgentsActivity.class);
            }
        });
    }


    /**
     * ButterKnife routes every listed view id to this one click handler.
     */
    @OnClick({R.id.rl_blue_return, R.id.iv_blue_return, R.id.tv_blue_screen_top_more, R.id.ll_top_name_state_more, R.id.rl_blue_screenshot, R.id.rl_blue_share, R.id.rl_logined_show_more_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_blue_return:
            case R.id.rl_blue_return:
                // The saved screenshot file is deleted before the activity is closed through
                // AppManager.
                TraderController.deletePhoto(filepath);
                filepath=null;
                AppManager.getInstance().killActivity(this);

                break;
            case R.id.tv_blue_screen_top_more:
            case R.id.ll_top_name_state_more:
                // Toggling the header changes what a capture would contain, so the saved
                // screenshot is deleted first; then the flag, the arrow icon and the header
                // visibility flip together.
                TraderController.deletePhoto(filepath);
                filepath=null;
                if (isShowHead) {
                    isShowHead = !isShowHead;
                    tvBlueScreenTopMore.setImageResource(R.mipmap.img_open);
                    llTraderAgentHead.setVisibility(View.GONE);
                } else {
                    isShowHead = !isShowHead;
                    tvBlueScreenTopMore.setImageResource(R.mipmap.img_close);
                    llTraderAgentHead.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_blue_screenshot:
                // A screenshot always forces the header open, so the header is part of the
                // capture.
                isShowHead = true;
                tvBlueScreenTopMore.setImageResource(R.mipmap.img_close);
                llTraderAgentHead.setVisibility(View.VISIBLE);
                rlLoading.setVisibility(View.VISIBLE);
                // The task receives the current path, the content layout, the scroll view, the
                // handler and the loading overlay.
                isLoadViewDataTask = new LoadViewDataTask(filepath, llTraderAgnetContent, svTraderAgent, mHandler, this, rlLoading);
                // The 100 ms delay runs the task after this click has returned, once the header
                // just made visible has had a chance to lay out.
                mHandler.postDelayed(isLoadViewDataTask, 100);
                break;
            case R.id.rl_blue_share:
                // Sharing only shows a toast.
                DUtils.toastShow("分享");
                break;
            case R.id.rl_logined_show_more_data:
                // A repeated quick tap is dropped by the double-click guard.
                if (BasicUtils.RegulatorDoubleClick()) return;
                // Guests go to LoginDialogActivity; on return, onResume recomputes the row limit.
                if (!UserController.isUserLogin(this)) {
                    Intent intent = new Intent(this, LoginDialogActivity.class);
                    startActivity(intent);
                    return;
                }
                // Logged-in users are passed to TraderController.checkRole.
                if (TraderController.checkRole(this)) return;
                break;
        }
    }

}
