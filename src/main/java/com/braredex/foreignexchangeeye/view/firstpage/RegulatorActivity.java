/*
 * Shows one regulator's header and a paged, filterable list of the brokers it licenses. Every
 * controller reply arrives on one Handler and is told apart by its message code. onCreate reads
 * the code, builds the views, creates the popup and asks for the regulator list, and then loadAll
 * requests the header and page 1 of brokers. Refresh, load-more and search edits each set
 * pageIndex before calling requestTraders, and showTraders replaces the rows only when pageIndex
 * is 1. Login state gates paging: without a login, load-more is off and a login prompt appears
 * when more pages exist.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.FristPageController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.regulator.RegulatorHeadListResponse;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.PopupWindowWight;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.gallerypick.activity.SearchCameraActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A regulator's page: its header (GetSpecifiedRegulator, what 22) and the brokers it licenses
 * (GetNewTraderItems, what 23, paged, with a keyword filter from the search box). The "more"
 * button opens the regulator popup (list from GetRegulators, what 24), which reloads this page in
 * place through setCode. Started with the regulator code in "code".
 */
public class RegulatorActivity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Header, search box, list and the loading, reload and no-data overlays that the handler and
     * showTraders show and hide.
     */
    TextView tvRegulatorHeadName;
    ImageView ivRegulatorHeadIcon;
    ImageView ivRegulatorHeadMore;
    ImageView ivRegulatorHeadFanhui;
    ImageView ivRegulatorHeadShare;
    ImageView ivRegulatorSearchIcon;
    ClearEditText etRegulatorSearchContent;
    RelativeLayout rlRegulatorSearch;
    RelativeLayout rlRegulatorHeadBg;
    TextView tvRegulatorListName;
    PullableRecyclerView rvRegulatorList;
    TextView tvRegulatorContent;
    ImageView ivRegulatorHeadBg;
    ImageView ivRegulatorHeadColor;
    RelativeLayout rlRegulatorMore;
    RelativeLayout rlRegulatorReture;
    SmartRefreshLayout prlRegulator;
    RelativeLayout rlLoginedShowMoreData;
    TextView tvLoginedShowMoreData;
    TextView tvSousuoName;
    TextView tvTousu;
    LinearLayout llNoData;
    RelativeLayout rlNothing;
    View vScreen;
    ImageView ivLoading;
    RelativeLayout rlLoading;
    View vRegulator2;
    ImageView ivReloading;
    TextView tvReloading;
    TextView tvReloadingBtn;
    RelativeLayout rlReloading;

    /** Page size of the broker list; read by PopupWindowWight when it reloads this page. */
    public String requestCount = "20";

    private Unbinder unbinder;
    /**
     * Regulator code sent with every broker and header request and appended to the share link;
     * setCode replaces it.
     */
    private String code;
    /**
     * Starts empty, so if the broker reply comes before the header reply the list title reads "
     * (20)" until showRegulator puts the name in front.
     */
    private String regulatorName = "";
    /**
     * 1-based page of the latest broker request: 1 makes the reply replace the rows, and any
     * higher value makes it append.
     */
    private int pageIndex = 1;
    /**
     * Taken from the latest broker reply; false when the reply has no result object. It gates
     * onLoadMore and the login prompt.
     */
    private boolean hasNext = false;
    private AnimationDrawable animationDrawable;
    private PopupWindowWight popupWindowWight;
    private CommonAdapter<TraderRow> adapter;
    /**
     * The adapter is built over this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private final List<TraderRow> traders = new ArrayList<>();

    /** One licensed broker as shown in the list. */
    static class TraderRow {
        String code;
        String name;
        String logo;
        double score;
        String color;
        String annotation;
        /**
         * Label slots keyed by index, each a list of strings; null when the reply had no usable
         * labels.
         */
        HashMap<Integer, List<String>> labels;
    }

    /**
     * Runs on the main thread and receives the JSON body in obj for codes 22, 23 and 24; -22 and
     * -23 are handled as failures that stop both loaders.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22:
                    showRegulator(msg.obj.toString());
                    break;
                // Both overlays are hidden before parsing, so they go away even if the body then
                // fails to parse.
                case 23:
                    rlLoading.setVisibility(View.GONE);
                    rlReloading.setVisibility(View.GONE);
                    showTraders(msg.obj.toString());
                    break;
                case 24:
                    try {
                        RegulatorHeadListResponse head = GsonUtil.stringToObject(msg.obj.toString(), RegulatorHeadListResponse.class);
                        // setData is called only when every level of the reply is present and
                        // succeed is true; a bad reply leaves the popup untouched.
                        if (head != null && head.getContent() != null && head.getContent().isSucceed()
                                && head.getContent().getResult() != null && head.getContent().getResult().getItems() != null) {
                            popupWindowWight.setData(head.getContent().getResult().getItems());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -23:
                    // Steps back the page a failed load-more advanced, so the next load-more asks
                    // for it again: page 3 failing leaves pageIndex 2, and the next attempt
                    // requests 3. Page 1 is never stepped below 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // fall through
                case -22:
                    rlLoading.setVisibility(View.GONE);
                    prlRegulator.finishRefresh(false);
                    prlRegulator.finishLoadMore(false);
                    // Rows already shown stay visible; the reload panel only covers an empty list.
                    if (traders.isEmpty()) {
                        rlReloading.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // The order matters: code must be read before loadAll, and popupWindowWight must exist
        // before the request for code 24 is sent, since its reply calls setData on it.
        setContentView(R.layout.activity_regulator);
        DUtils.statusBarCompat(this, true, true);
        unbinder = ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");
        initView();
        popupWindowWight = new PopupWindowWight(this, handler, null);
        FristPageController.GetRegulatorList(null, null, handler, 24);
        loadAll();
    }

    private void initView() {
        // The loading animation starts here and runs until onDestroy; rlLoading decides whether it
        // is seen.
        ivLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        animationDrawable.start();
        rlReloading.setVisibility(View.GONE);
        tvReloading.setText(R.string.wangluotishi);
        tvReloadingBtn.setText("重新加载");
        tvLoginedShowMoreData.setText("登录后查看更多");
        tvTousu.setText("投诉");
        etRegulatorSearchContent.setHint("搜索该机构监管的交易商");
        llNoData.setVisibility(View.GONE);
        rlLoginedShowMoreData.setVisibility(View.GONE);
        vScreen.setVisibility(View.GONE);

        // Header without a last-refresh time; this activity listens for both pull-to-refresh and
        // load-more.
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        prlRegulator.setRefreshHeader(classicsHeader);
        prlRegulator.setRefreshFooter(new SmartFooter(this));
        prlRegulator.setOnRefreshListener(this);
        prlRegulator.setOnLoadMoreListener(this);

        rvRegulatorList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<TraderRow>(this, R.layout.regulator_list_item, traders) {
            @Override
            protected void convert(ViewHolder holder, TraderRow row, int position) {
                holder.setText(R.id.tv_regulator_name, row.name);
                holder.setText(R.id.tv_dealer_rank_grade_num, RegulatorController.getGradeStr(row.score));
                holder.setVisible(R.id.ll_zuan, false);
                holder.setVisible(R.id.ll_regulator_item, false);
                TraderController.setStatus(row.annotation, row.color, (TextView) holder.getView(R.id.tv_regulator_item_icon_pro));
                TraderController.initLabel(row.labels, (TextView) holder.getView(R.id.tv_regulator_label_1),
                        (TextView) holder.getView(R.id.tv_regulator_label_2), (TextView) holder.getView(R.id.tv_regulator_label_3),
                        (TextView) holder.getView(R.id.tv_regulator_label_4));
                GlideApp.with(RegulatorActivity.this).load(row.logo).placeholder(R.mipmap.jiaoyishang_moren)
                        .into((ImageView) holder.getView(R.id.iv_regulator_item_bg));
            }
        };
        rvRegulatorList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions outside traders are ignored; a valid click opens the broker page with
                // that row's code and logo.
                if (position >= 0 && position < traders.size()) {
                    BasicUtils.Myonclick(RegulatorActivity.this, traders.get(position).code, traders.get(position).logo,
                            MergeTraderActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        etRegulatorSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                pageIndex = 1;
                requestTraders();
            }
        });
    }

    /**
     * Offline it shows the reload panel and a toast and sends nothing; the reload panel's click
     * calls this again. Online it sends the header and page 1 requests together, so their replies
     * can arrive in either order.
     */
    private void loadAll() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            rlLoading.setVisibility(View.GONE);
            rlReloading.setVisibility(View.VISIBLE);
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }
        rlLoading.setVisibility(View.VISIBLE);
        FristPageController.GetSpecifiedRegulator(code, handler, 22);
        pageIndex = 1;
        requestTraders();
    }

    /**
     * Trimmed search text, or null when blank so the request carries no filter: "  abc " gives
     * "abc", and "   " gives null.
     */
    private String keyword() {
        String s = etRegulatorSearchContent.getText().toString().trim();
        return TextUtils.isEmpty(s) ? null : s;
    }

    /**
     * Callers set pageIndex first; the reply comes back as code 23 or -23.
     */
    private void requestTraders() {
        FristPageController.GetTraderItemsList(code, String.valueOf(pageIndex), requestCount, keyword(), handler, 23);
    }

    /** Called by PopupWindowWight before it reloads this page for another regulator. */
    public void setCode(String code) {
        this.code = code;
        pageIndex = 1;
    }

    public ClearEditText getEtRegulatorSearchContent() {
        return etRegulatorSearchContent;
    }

    public RelativeLayout getRlLoading() {
        return rlLoading;
    }

    /** Size of the broker list, shown with the regulator's name in the list title. */
    private int listTotal;

    /**
     * The title prefers chineseName and falls back to englishShortName. The subtitle joins the
     * short and English names with " · " and puts the country's Chinese name on a new line,
     * skipping empty parts: short "A", English "B" and country "C" give "A · B\nC". A reply
     * without succeed true changes nothing.
     */
    private void showRegulator(String body) {
        try {
            JSONObject content = new JSONObject(body).getJSONObject("Content");
            if (!content.optBoolean("succeed")) {
                return;
            }
            JSONObject r = content.getJSONObject("result");
            String chinese = r.optString("chineseName");
            String shortName = r.optString("englishShortName");
            regulatorName = TextUtils.isEmpty(chinese) ? shortName : chinese;
            tvRegulatorHeadName.setText(regulatorName);
            // listTotal is above zero only once a broker reply has set it.
            if (listTotal > 0) {
                // the brokers may have answered first
                tvRegulatorListName.setText(regulatorName + " (" + listTotal + ")");
            }
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(shortName)) sb.append(shortName);
            String english = r.optString("englishName");
            if (!TextUtils.isEmpty(english)) sb.append(sb.length() > 0 ? " · " : "").append(english);
            JSONObject country = r.optJSONObject("country");
            if (country != null && !TextUtils.isEmpty(country.optString("chineseName"))) {
                sb.append(sb.length() > 0 ? "\n" : "").append(country.optString("chineseName"));
            }
            tvRegulatorContent.setText(sb.toString());
            JSONObject images = r.optJSONObject("images");
            JSONObject ico = images == null ? null : images.optJSONObject("ICO");
            if (ico != null) {
                GlideApp.with(this).load(ico.optString("url")).into(ivRegulatorHeadIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first value among names that is neither empty nor the text "null", else "".
     * optString turns a JSON null into "null", which is why that second test exists. For example,
     * {"code":"x"} with ("traderCode","code") gives "x".
     */
    private static String first(JSONObject o, String... names) {
        for (String n : names) {
            String v = o.optString(n);
            if (!TextUtils.isEmpty(v) && !"null".equals(v)) return v;
        }
        return "";
    }

    private void showTraders(String body) {
        // Both loaders are finished as successful before parsing, even if the body then fails.
        prlRegulator.finishRefresh(true);
        prlRegulator.finishLoadMore(true);
        try {
            JSONObject content = new JSONObject(body).getJSONObject("Content");
            if (!content.optBoolean("succeed")) {
                return;
            }
            JSONObject result = content.optJSONObject("result");
            // Items come from result.items when result is an object, or from result itself when it
            // is an array. Only the object form carries total and hasNext, so the array form
            // always leaves hasNext false.
            JSONArray items = result != null ? result.optJSONArray("items") : content.optJSONArray("result");
            int total = result != null ? result.optInt("total", 0) : 0;
            hasNext = result != null && result.optBoolean("hasNext");
            // Page 1 replaces the rows; later pages append to them.
            if (pageIndex == 1) {
                traders.clear();
            }
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                TraderRow row = new TraderRow();
                row.code = first(o, "traderCode", "code");
                row.name = first(o, "chineseShort", "chineseName", "shortName", "englishShort", "englishName");
                row.logo = first(o, "logo", "ico");
                JSONObject images = o.optJSONObject("images");
                // When neither logo nor ico is set, the images.ICO.url entry is used.
                if (TextUtils.isEmpty(row.logo) && images != null) {
                    JSONObject ico = images.optJSONObject("ICO");
                    if (ico != null) row.logo = ico.optString("url");
                }
                row.score = o.optDouble("score", 0);
                row.color = first(o, "color");
                row.annotation = first(o, "annotation");
                row.labels = labels(o.opt("labels"));
                traders.add(row);
            }
            adapter.notifyDataSetChanged();
            // Uses the server total when it is positive, else the rows held. Total 57 after page 1
            // of 20 shows "(57)", while total 0 with 20 rows shows "(20)".
            listTotal = total > 0 ? total : traders.size();
            tvRegulatorListName.setText(regulatorName + " (" + listTotal + ")");
            String key = keyword();
            if (traders.isEmpty()) {
                llNoData.setVisibility(View.VISIBLE);
                // The empty state repeats the searched keyword, or stays blank when no filter is
                // set.
                tvSousuoName.setText(key == null ? "" : key);
            } else {
                llNoData.setVisibility(View.GONE);
            }
            // Without login only the first page is shown; more needs a login.
            boolean login = UserController.isUserLogin(this);
            // The prompt appears only when the user is logged out and more pages exist. Load-more
            // stays on for logged-in users even on the last page, where onLoadMore just closes the
            // footer.
            rlLoginedShowMoreData.setVisibility(!login && hasNext ? View.VISIBLE : View.GONE);
            prlRegulator.setEnableLoadMore(login);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** labels as a JSON object of lists ({"0":[..]}) or a plain list; one label per slot. */
    private static HashMap<Integer, List<String>> labels(Object value) {
        // An object goes to RegulatorController. An array puts each entry alone in the slot of its
        // index, so ["a","b"] gives {0:["a"],1:["b"]}. Any other value, or a parse failure, gives
        // null.
        try {
            if (value instanceof JSONObject) {
                return RegulatorController.getIntegerListHashMap((JSONObject) value);
            }
            if (value instanceof JSONArray) {
                JSONArray a = (JSONArray) value;
                HashMap<Integer, List<String>> map = new HashMap<>();
                for (int i = 0; i < a.length(); i++) {
                    List<String> one = new ArrayList<>();
                    one.add(a.optString(i));
                    map.put(i, one);
                }
                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Offline, the pull ends at once as failed. Online, it restarts from page 1, and
        // showTraders or the -23 case closes the header.
        if (!NetworkUtil.isNetworkConnected(this)) {
            prlRegulator.finishRefresh(false);
            return;
        }
        pageIndex = 1;
        requestTraders();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no next page the footer closes as successful; offline with a next page it closes as
        // failed. pageIndex only advances when a request is actually sent.
        if (!NetworkUtil.isNetworkConnected(this) || !hasNext) {
            prlRegulator.finishLoadMore(hasNext ? false : true);
            return;
        }
        pageIndex++;
        requestTraders();
    }

    /**
     * Handles the page's buttons by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_regulator_head_fanhui:
            case R.id.rl_regulator_reture:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.iv_regulator_head_more:
            case R.id.rl_regulator_more:
                // Quick repeat taps are dropped before the popup opens with this handler.
                if (BasicUtils.RegulatorDoubleClick()) {
                    return;
                }
                popupWindowWight.initPopupWindowView(handler);
                break;
            case R.id.v_screen:
                vScreen.setVisibility(View.GONE);
                break;
            case R.id.iv_regulator_head_share:
            case R.id.rl_regulator_head_share:
                // The link is the share URL followed by "code=" and the current code; the header
                // subtitle is the share text.
                UMShareManager.UMSendShare(this, regulatorName, UrlProxy.getInstance().shareUrl() + "code=" + code,
                        null, tvRegulatorContent.getText().toString(), "");
                break;
            case R.id.rl_logined_show_more_data:
                startActivity(new Intent(this, LoginDialogActivity.class));
                break;
            case R.id.tv_tousu:
                // A logged-in user opens the complaint form with the search text as the name;
                // anyone else is sent to login.
                if (UserController.isUserLogin(this)) {
                    Intent intent = new Intent(this, ComplaintsActivity.class);
                    intent.putExtra("jiao_type", 1);
                    intent.putExtra("type", 1);
                    intent.putExtra("tousu_name", etRegulatorSearchContent.getText().toString().trim());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                }
                break;
            case R.id.tv_all_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.rl_camera_search:
                startActivity(new Intent(this, SearchCameraActivity.class));
                break;
            case R.id.rl_reloading:
                // Hides the panel, then retries the header and page 1 through loadAll, which shows
                // it again if still offline.
                rlReloading.setVisibility(View.GONE);
                loadAll();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The popup sees the key first; when it returns true, the activity's default handling is
        // skipped.
        if (popupWindowWight != null && popupWindowWight.setKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Pending replies are dropped before unbinding, so none reach the views afterwards.
        handler.removeCallbacksAndMessages(null);
        if (popupWindowWight != null) {
            popupWindowWight.destroyWigth();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
