/*
 * Runs a search screen for bazaar posts: before a query it shows a saved list of recent search
 * terms plus a latest-releases list, and after a query it shows paged results in a pull-to-refresh
 * list. A search can start from the search button, the keyboard Enter key or a tap on a history
 * entry; each goes through searchFun to saveHistory and search, and the server response comes back
 * on mHandler as message 38 on the main thread. The paging fields (startPageIndex, total, mList)
 * and the flags isLoadMore and isLoadMoreOrRefresh are shared by onRefresh, onLoadMore,
 * searchRequestFun and showFailOrSuccess, which closes whichever pull gesture started the request.
 * History is kept as one delimiter-joined string in SharedPreferences and is split back into
 * historyList by initData.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.first.NewFabuAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.bazaar.BazaarController;
import com.braredex.foreignexchangeeye.controller.fristpage.FristPageController;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarFirstContentResponse;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.NewReleaseEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullToRefreshLayout;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener, so onRefresh and onLoadMore reuse the same search
 * request path and the shared paging fields.
 */
public class BazaarSearchAcivity extends AppCompatActivity implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Prefix for log lines, so each message names this activity.
     */
    private final String CLASS = BazaarSearchAcivity.class.getSimpleName() + " ";
    @BindView(R.id.et_bazaar_search_content)
    ClearEditText etBazaarSearchContent;
    @BindView(R.id.rv_bazaar_search_history)
    RecyclerView rvBazaarSearchHistory;
    @BindView(R.id.rl_bazaar_search_history_clear)
    RelativeLayout rlBazaarSearchHistoryClear;
    @BindView(R.id.tv_bazaar_search_btn)
    TextView tvBazaarSearchBtn;
    @BindView(R.id.ll_bazaar_search_history)
    LinearLayout llBazaarSearchHistory;
    @BindView(R.id.prv_bazaar_search_content)
    PullableRecyclerView prvBazaarSearchContent;
    @BindView(R.id.ptrl_bazaar_search)
    PullToRefreshLayout ptrlBazaarSearch;
    @BindView(R.id.rl_reloading)
    RelativeLayout rlReloading;
    @BindView(R.id.iv_reloading)
    ImageView ivReloading;
    @BindView(R.id.tv_reloading)
    TextView tvReloading;
    @BindView(R.id.tv_reloading_btn)
    TextView tvReloadingBtn;

    /*        最新发布    */
    @BindView(R.id.l_bazaar_search_new_release)
    LinearLayout lBazaarSearchNewRelease;
    @BindView(R.id.ll_bazaar_search_history_new_release)
    LinearLayout llBazaarSearchHistoryNewRelease;

    /**
     * Serialized form of historyList, with entries joined by the delimiter; an empty string means
     * no saved history. initHistorySaveStr rebuilds it after each change to the list.
     */
    private String history = "";
    /**
     * Newest term first; saveHistory inserts at index 0 and trims the list to five.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    /**
     * One-based page number; reset to 1 for a new search or refresh and incremented only by
     * onLoadMore.
     */
    private int startPageIndex = 1;
    /**
     * Items requested per page; SearchMarket receives it with startPageIndex.
     */
    private static final int REQUESRPAGESIZE = 10;
    /**
     * URI-encoded copy of the last requested text; here it is read only as a non-null guard in
     * onLoadMore, so load-more does nothing before the first search.
     */
    private String searchContext;
    /**
     * Total count reported by the server; onLoadMore compares mList.size() with it. With total 23,
     * pages 1 and 2 give 20 items, so page 3 is requested; after that mList holds 23 and load-more
     * stops.
     */
    private int total;
    private String uid;
    /**
     * Built lazily by updataView on the first result, over mList itself.
     */
    private CommonAdapter<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> mAdapter;
    /**
     * Accumulates results across pages; it is cleared only when a page-1 response arrives.
     */
    private ArrayList<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Bound to the main looper so network callbacks can touch views directly; the whole switch
     * sits in a try, so a parse or view error is printed instead of crashing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Response to the Get_NewFabu request made in initView with what = 2; it is
                    // handled only when arg1 is 200.
                    case 2:
                        if (msg.arg1 == 200) {
                            String newFabu = msg.obj.toString();
                            Logx.d(CLASS + "最新发布数据" + newFabu);
                            try {
                                Gson gson = new Gson();
                                // Kept in a field because the lv_mylist click listener reads
                                // entries from this same object.
                                newReleaseEntity = gson.fromJson(newFabu, NewReleaseEntity.class);
                                if (newReleaseEntity.getContent().isSucceed()) {
                                    if (newReleaseEntity.getContent().getResult().size() > 0) {
                                        lBazaarSearchNewRelease.setVisibility(View.VISIBLE);
                                        // The first non-empty response creates the adapter and
                                        // attaches it to lv_mylist; later responses only notify
                                        // it.
                                        if (adapter == null) {
                                            adapter = new NewFabuAdapter(BazaarSearchAcivity.this, newReleaseEntity.getContent().getResult());
                                            lv_mylist.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // An empty result hides the latest-release block; an
                                        // unsuccessful response leaves its visibility unchanged.
                                        lBazaarSearchNewRelease.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                        break;
                    // Response to BazaarController.SearchMarket, which searchRequestFun calls with
                    // what = 38.
                    case 38:
                        String search_bazaar = msg.obj.toString();
                        Logx.d(CLASS + "集市搜索 search_bazaar==" + msg.obj);
                        BazaarFirstContentResponse bazaarFirstContentResponse = GsonUtil.stringToObject(search_bazaar, BazaarFirstContentResponse.class);
                        // Each level (response, content, result, items) descends only when
                        // DUtils.isObjEmpty returns true. A false at the top shows the network
                        // layout; a false at content or result shows the no-data layout, and both
                        // report 1 to the pull layout.
                        if (DUtils.isObjEmpty(bazaarFirstContentResponse)) {
                            DUtils.logI("search_bazaar==" + bazaarFirstContentResponse.toString());
                            BazaarFirstContentResponse.ContentBean content = bazaarFirstContentResponse.getContent();
                            if (DUtils.isObjEmpty(content)) {
                                BazaarFirstContentResponse.ContentBean.ResultBean result = content.getResult();
                                if (DUtils.isObjEmpty(result)) {
                                    // Stored before items are checked, so onLoadMore has the
                                    // latest limit even when this page yields no items.
                                    total = result.getTotal();
                                    ArrayList<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> items = result.getItems();
                                    if (DUtils.isObjEmpty(items)) {
                                        // Page 1 replaces the list and later pages append. A
                                        // refresh resets startPageIndex to 1, so its response
                                        // drops the old results.
                                        if (startPageIndex == 1) mList.clear();
                                        mList.addAll(items);
                                        updataView();
                                    } else {
                                        // No items still counts as a finished request: the no-data
                                        // layout is shown, but the next line reports 0.
                                        showNoDataLayout();
                                    }
                                    showFailOrSuccess(0);
                                } else {
                                    showNoDataLayout();
                                    showFailOrSuccess(1);
                                }
                            } else {
                                showNoDataLayout();
                                showFailOrSuccess(1);
                            }
                        } else {
                            showNoNetWorkLayout();
                            showFailOrSuccess(1);
                        }
                        break;
                    // Handled the same way as an unparsable search response: network layout and
                    // code 1 to any pending pull gesture.
                    case -38:
                        showNoNetWorkLayout();
                        showFailOrSuccess(1);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads the current user's id and passes it as the "uid" extra, which initIntentData reads
     * back.
     */
    public static void newInstance(Context context) {
        String user_id = UserController.getBDUserInfo(context).getUserId();
        Intent intent = new Intent(context, BazaarSearchAcivity.class);
        intent.putExtra("uid", user_id);
        context.startActivity(intent);
    }

    /**
     * Acts only when a pull gesture started the request; results from the button or Enter key
     * leave the layout alone. Both flags are cleared here, so the next response is not attributed
     * to a gesture that has already finished.
     */
    private void showFailOrSuccess(int result) {
        if (isLoadMoreOrRefresh) {
            isLoadMoreOrRefresh = false;
            if (isLoadMore) {
                isLoadMore = false;
                ptrlBazaarSearch.loadmoreFinish(result);
            } else {
                ptrlBazaarSearch.refreshFinish(result);
            }
        }
    }

    /**
     * The first call builds the adapter over mList (later addAll calls become visible through
     * notify), sets the layout manager and attaches the click listener; later calls only notify.
     * Every call ends by showing results and hiding the reload and history/new-release panels.
     */
    private void updataView() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean>(this, R.layout.item_bazaar_content, mList) {
                @Override
                protected void convert(ViewHolder holder, final BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean, int position) {
                    try {
                        contentConvertFun(holder, itemsBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            prvBazaarSearchContent.setLayoutManager(mLinearLayoutManager);
            prvBazaarSearchContent.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position indexes mList directly, because the adapter was built over that
                    // same list.
                    BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean = mList.get(position);
                    String shareContent = "";
                    List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> properties = itemsBean.getProperties();
                    // One property gives its value alone; two or more give the first two
                    // name+value pairs joined by ";". For example, names "Price:" and "Qty:" with
                    // values "100" and "5" give "Price:100;Qty:5".
                    if (DUtils.isObjEmpty(properties)) {
                        if (properties.size() == 1) {
                            shareContent = properties.get(0).getValue();
                        } else {
                            shareContent = properties.get(0).getName() + properties.get(0).getValue() +
                                    ";" + properties.get(1).getName() + properties.get(1).getValue();
                        }
                    }
                    // If WebBazaarActivity invokes the callback passed here, it sets this item's
                    // category abbreviation to "已解决" locally and redraws the list without a new
                    // request.
                    WebBazaarActivity.newInstance(BazaarSearchAcivity.this, itemsBean.getDetail(), itemsBean.getMid(), 7,
                            8, true, itemsBean.getTitle(), itemsBean.getCategory() == null ? null : itemsBean.getCategory().getAbbreviation(), itemsBean.getShare(),
                            itemsBean.getImage(), shareContent, itemsBean.getMid(), uid, itemsBean.getPhone(), itemsBean.getWechat(), itemsBean.getQq(), () -> {
                                //返回集市页面刷新数据
                                if (itemsBean.getCategory() != null) itemsBean.getCategory().setAbbreviation("已解决");
                                mAdapter.notifyDataSetChanged();
                            }, itemsBean.isVerified());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        ptrlBazaarSearch.setVisibility(View.VISIBLE);
        rlReloading.setVisibility(View.GONE);
        llBazaarSearchHistoryNewRelease.setVisibility(View.GONE);
    }

    /**
     * Binds one result row. It reads the publisher and property 0 without checks, so any exception
     * here is caught and printed by the convert wrapper instead of stopping the list.
     */
    private void contentConvertFun(ViewHolder holder, BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean) {
        List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> properties = itemsBean.getProperties();
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PublisherBean publisher = itemsBean.getPublisher();
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.CategoryBean category = itemsBean.getCategory();
        /* 认证状态 */
        boolean isVerified = itemsBean.isVerified();
        holder.setVisible(R.id.iv_bazaar_user_is_verified, isVerified);

        // The server time has a "T" between date and time; it is swapped for a space before being
        // turned into relative-time text.
        String time = DUtils.getDistanceSoFarDate_FirstBazaar(itemsBean.getTime().replace("T", " "));
        /*     标题      */
        TextView tvBazaarItemTitle = holder.getView(R.id.tv_bazaar_item_title);
        float textSize = tvBazaarItemTitle.getTextSize();
        // An empty abbreviation is used when there is no category. It is prefixed to the title
        // with three spaces, so the line-wrapping calculation counts the label's room.
        String abbreviation = category != null ? category.getAbbreviation() : "";
        String swapLineText = DUtils.getSwapLineText(srceenWidth, abbreviation + "   " + itemsBean.getTitle(), textSize, 24);/*       标题行程      */
        tvBazaarItemTitle.setText(swapLineText);

        holder.setText(R.id.iv_bazaar_item_user_name, publisher.getNick())/*  昵称   */
                .setText(R.id.tv_bazaar_item_date, time);          /*  时间    */

        /*     文本内容      */
        TextView tvBazaarItemContent = holder.getView(R.id.tv_bazaar_item_content);
        float textSize2 = tvBazaarItemContent.getTextSize();
        // Property 0 is read before the size check, so a row needs at least one property.
        String content = properties.get(0).getValue();
        // One property shows plain text and hides the name/price rows as INVISIBLE, which keeps
        // their space. Two properties show both name/value rows. With more than two, neither
        // branch runs and these views keep the state of the recycled row.
        if (properties.size() == 1) {         //    如果只有一个内容
            String swapLineText1 = DUtils.getSwapLineText(srceenWidth, content, textSize2);/*       文本行程      */
            holder.getView(R.id.ll_bazaar_item_name).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ll_bazaar_item_price).setVisibility(View.INVISIBLE);
            tvBazaarItemContent.setVisibility(View.VISIBLE);
            tvBazaarItemContent.setText(swapLineText1);
            // Color.parseColor throws IllegalArgumentException on a color string it cannot parse;
            // here that lands in the catch in convert.
            tvBazaarItemContent.setTextColor(Color.parseColor(properties.get(0).getColor()));
        } else if (properties.size() == 2) {
            holder.getView(R.id.ll_bazaar_item_name).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_bazaar_item_price).setVisibility(View.VISIBLE);
            tvBazaarItemContent.setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_bazaar_item_name1, properties.get(0).getName())               //名称    1
                    .setText(R.id.tv_bazaar_item_name2, properties.get(0).getValue())            //内容    1
                    .setTextColor(R.id.tv_bazaar_item_name2, Color.parseColor(properties.get(0).getColor()))//文字颜色
                    .setText(R.id.tv_bazaar_item_price1, properties.get(1).getName())               //名称    2
                    .setText(R.id.tv_bazaar_item_price2, properties.get(1).getValue())            //内容    2
                    .setTextColor(R.id.tv_bazaar_item_price2, Color.parseColor(properties.get(1).getColor()));//文字颜色
        }

        /*    图片    */
        String image = itemsBean.getImage();
        // With an image URL, Glide loads it with a default logo as placeholder and error image and
        // the frame is shown; without one, the frame is INVISIBLE, so the row keeps its height.
        if (!TextUtils.isEmpty(image)) {
            ImageView iv_group_user_head = holder.getView(R.id.tv_bazaar_item_img);
            GlideApp
                    .with(this)
                    .asBitmap()
                    .load(image)
                    .placeholder(R.mipmap.trader_default_logo)
                    .error(R.mipmap.trader_default_logo)
                    .into(iv_group_user_head);
            holder.getView(R.id.fl_bazaar_item_img_bg).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.fl_bazaar_item_img_bg).setVisibility(View.INVISIBLE);
        }

        /*    头像    */
        ImageView iv_group_user_head = holder.getView(R.id.iv_bazaar_item_user_img);
        GlideApp
                .with(this)
                .asBitmap()
                .load(publisher.getAvatar())
                .placeholder(R.mipmap.kuaijia_moren)
                .error(R.mipmap.kuaijia_moren)
                .into(iv_group_user_head);

        /*    分类标签    */
        TextView tv_bazaar_item_status = holder.getView(R.id.tv_bazaar_item_status);
        // mutate() gives this row its own drawable state, so recoloring one label does not recolor
        // other views that share the same background; the cast requires the background to be a
        // GradientDrawable.
        GradientDrawable labelbackGround = (GradientDrawable) tv_bazaar_item_status.getBackground().mutate();
        // With no category, the label keeps whatever color the recycled view last had, and its
        // text is empty.
        if (category != null) {
            labelbackGround.setColor(Color.parseColor(category.getColor()));
        }
        tv_bazaar_item_status.setText(abbreviation);

        /*    身份    */
        BazaarController.initIdentity(holder, publisher.getIdentity());
        String phone = itemsBean.getPhone();
        String wechat = itemsBean.getWechat();
        String qq = itemsBean.getQq();
        // Each contact icon is shown only when its value is non-empty.
        holder.setVisible(R.id.iv_bazaar_item_user_phone, !TextUtils.isEmpty(phone));
        holder.setVisible(R.id.iv_bazaar_item_user_wechat, !TextUtils.isEmpty(wechat));
        holder.setVisible(R.id.iv_bazaar_item_user_qq, !TextUtils.isEmpty(qq));
    }


    /**
     * Set in onCreate before any row is bound; getSwapLineText uses it to wrap titles and text.
     */
    private int srceenWidth = 0;//屏幕宽度
    /**
     * True while a load-more request is pending; it makes searchRequestFun keep the incremented
     * page index.
     */
    private boolean isLoadMore = false;
    /**
     * True while a refresh or load-more request is pending; showFailOrSuccess uses it to decide
     * whether to close the pull gesture.
     */
    private boolean isLoadMoreOrRefresh = false;

    /**
     * ButterKnife.bind must run before initView and initData because both use bound views. uid and
     * srceenWidth are set before any search or row binding can happen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true);
        // Registered with AppManager here and removed in onDestroy; the close button also goes
        // through AppManager.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_bazaar_search_acivity);
        ButterKnife.bind(this);
        srceenWidth = DUtils.getWindowWidth();
        initIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * getStringExtra returns null when the extra is absent, as it is when the activity is started
     * without newInstance.
     */
    private void initIntentData() {
        uid = getIntent().getStringExtra("uid");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // An empty default means nothing was saved, and the history block stays hidden.
        history = SharedPreferencesUtils.getStringValue(this, "Bazaar_Search", "Bazaar_Search", "");
        if (TextUtils.isEmpty(history)) {
            llBazaarSearchHistory.setVisibility(View.GONE);
        } else {
            llBazaarSearchHistory.setVisibility(View.VISIBLE);
            // A stored string containing the delimiter is split into entries; otherwise it is one
            // entry. For example, "eur@d#e%v&eusd" gives ["eur", "usd"]. The entries are copied
            // into historyList, so the fixed-size list from Arrays.asList is never modified.
            if (history.contains("@d#e%v&e")) {
                List<String> historys = Arrays.asList(history.split("@d#e%v&e"));
                historyList.addAll(historys);
                initHistoryView();
            } else {
                historyList.add(history);
                initHistoryView();
            }
        }
    }

    /**
     * 初始化 历史搜索
     */
    private void initHistoryView() {
        // Builds a new adapter over historyList on every call; both initData and saveHistory call
        // it.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rvBazaarSearchHistory.setLayoutManager(mLinearLayoutManager);
        CommonAdapter<String> hisAdapter = new CommonAdapter<String>(this, R.layout.item_bazaar_search_history, historyList) {
            @Override
            protected void convert(ViewHolder holder, String searchHistoryBean, int position) {
                holder.setText(R.id.tv_bazaar_search_history_title, searchHistoryBean);
                // The delete icon opens a confirmation dialog that remembers the position this row
                // was bound at.
                holder.setOnClickListener(R.id.rl_bazaar_search_history_delete, (view) -> showHint(searchHistoryBean, position, view));
            }

            private void showHint(String searchHistoryBean, int position, View view) {
                NoticeDialog noticeDialog = new NoticeDialog(view.getContext(), R.style.song_option_dialog, "确定删除该条历史记录吗？", " ", 1, "确定", "", "");
                noticeDialog.show();
                noticeDialog.tv_confirm.setOnClickListener((view1) -> deleteView(searchHistoryBean, position, view, noticeDialog));
            }

            // Removes the entry by that position, then either rebuilds the stored string or clears
            // it and hides the block. It writes the result to SharedPreferences before refreshing
            // the list.
            private void deleteView(String searchHistoryBean, int position, View view, Dialog noticeDialog) {
                historyList.remove(position);
                if (historyList.size() > 0) {
                    initHistorySaveStr();
                } else {
                    history = "";
                    llBazaarSearchHistory.setVisibility(View.GONE);
                }
                SharedPreferencesUtils.putStringValue(view.getContext(), "Bazaar_Search", "Bazaar_Search", history);
                notifyDataSetChanged();
                noticeDialog.dismiss();
                DUtils.toastShow("删除成功");
            }
        };
        rvBazaarSearchHistory.setAdapter(hisAdapter);
        hisAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Fills the box and clicks the search button, so a history tap follows the same
                // path as a manual search, including the analytics event and the history
                // reordering.
                String search_string = historyList.get(position);
                etBazaarSearchContent.setText(search_string);
                tvBazaarSearchBtn.performClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * mUserId stays "0" when no user is logged in. The latest-releases request is sent with what =
     * 2, so its reply arrives in case 2 of mHandler.
     */
    private void initView() {
        String mUserId = "0";
        if (UserController.isUserLogin(this)) {
            mUserId = UserController.getBDUserInfo(this).getUserId();
            user_id = mUserId;
        } else {
            user_id = mUserId;
        }
        NetworkConnectionController.Get_NewFabu(mUserId, mHandler, 2);
        lv_mylist = (ListView) findViewById(R.id.lv_mylist);
        lv_mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    Intent toWeb = new Intent(BazaarSearchAcivity.this, WebBazaarActivity.class);
                    // Each extra is read from entry i of newReleaseEntity. The whole block is in a
                    // try, so an entry with missing data skips navigation instead of crashing.
                    toWeb.putExtra("url", newReleaseEntity.getContent().getResult().get(i).getUrl());
                    toWeb.putExtra("type", 7);
                    toWeb.putExtra("type_bazaar", 8);
                    toWeb.putExtra("isVerified", newReleaseEntity.getContent().getResult().get(i).isVerified());
                    toWeb.putExtra("title", newReleaseEntity.getContent().getResult().get(i).getTitle());
                    toWeb.putExtra("abbreviation", newReleaseEntity.getContent().getResult().get(i).getCategory().getAbbreviation());
                    toWeb.putExtra("shareUrl", newReleaseEntity.getContent().getResult().get(i).getUrl());
                    toWeb.putExtra("imageUrl", newReleaseEntity.getContent().getResult().get(i).getImage());
                    String shareContent = null;
                    // One property gives its value alone when the name is empty, otherwise
                    // name+value; two or more give the first two pairs joined by ";"; no
                    // properties leave shareContent null.
                    if (newReleaseEntity.getContent().getResult().get(i).getProperties().size() == 1) {
                        shareContent = TextUtils.isEmpty(newReleaseEntity.getContent().getResult().get(i).getProperties().get(0).getName()) ? newReleaseEntity.getContent().getResult().get(i).getProperties().get(0).getValue() : newReleaseEntity.getContent().getResult().get(i).getProperties().get(0).getName() + newReleaseEntity.getContent().getResult().get(i).getProperties().get(0).getValue();
                    } else if (newReleaseEntity.getContent().getResult().get(i).getProperties().size() >= 2) {
                        shareContent = newReleaseEntity.getContent().getResult().get(i).getProperties().get(0).getName() + newReleaseEntity.getContent().getResult().get(i).getProperties().get(0).getValue() +
                                ";" + newReleaseEntity.getContent().getResult().get(i).getProperties().get(1).getName() + newReleaseEntity.getContent().getResult().get(i).getProperties().get(1).getValue();

                    }
                    toWeb.putExtra("shareContent", shareContent);
                    toWeb.putExtra("phone", newReleaseEntity.getContent().getResult().get(i).getPhone());
                    toWeb.putExtra("weChat", newReleaseEntity.getContent().getResult().get(i).getWechat());
                    toWeb.putExtra("qq", newReleaseEntity.getContent().getResult().get(i).getQq());
                    toWeb.putExtra("mid", newReleaseEntity.getContent().getResult().get(i).getMid());
                    toWeb.putExtra("uid", UserController.getBDUserInfo(BazaarSearchAcivity.this).getUserId());
                    startActivity(toWeb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ptrlBazaarSearch.setOnRefreshListener(this);
        etBazaarSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides the results and brings back the history/new-release
                // panel.
                if (s.length() == 0) {
                    ptrlBazaarSearch.setVisibility(View.GONE);
                    llBazaarSearchHistoryNewRelease.setVisibility(View.VISIBLE);
                }
            }
        });
        etBazaarSearchContent.setOnKeyListener((view, keyCode, event) -> {
            // Only ACTION_UP of Enter triggers a search, so one key press searches once rather
            // than on both down and up. Returning false lets the key event go on to default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                searchFun();
            }
            return false;
        });
    }


    /**
     * One handler covers search, clear-all and close; ButterKnife binds these ids.
     */
    @OnClick({R.id.tv_bazaar_search_btn, R.id.rl_bazaar_search_history_clear, R.id.iv_bazaar_search_title_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bazaar_search_btn:  //搜索
                MobclickAgent.onEvent(this, "market_sousuo");
                searchFun();
                break;
            case R.id.rl_bazaar_search_history_clear:  //清除历史搜索
                // Clearing needs confirmation; only the dialog's confirm button runs deleteAll.
                NoticeDialog noticeDialog = new NoticeDialog(view.getContext(), R.style.song_option_dialog, "确定删除该条历史记录吗？", " ", 1, "确定", "", "");
                noticeDialog.show();
                noticeDialog.tv_confirm.setOnClickListener((view1) -> deleteAll(noticeDialog));
                break;
            case R.id.iv_bazaar_search_title_close:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * 搜索方法
     */
    private void searchFun() {

        // The network check comes first, then the length check on the trimmed text. For example, "
        // a " trims to "a", which has length 1 and is rejected.
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }

        String searchContent = etBazaarSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent) || searchContent.length() <= 1) {
            DUtils.toastShow("至少输入2个关键字");
            return;
        }
        //保存搜索记录
        saveHistory(searchContent);
        //请求搜索
        search();
    }

    /**
     * 保存搜索记录
     *
     * @param searchContent
     */
    private void saveHistory(String searchContent) {
        // A term already at index 0 changes nothing; a term elsewhere is moved to the front. If
        // the list holds five, the last one is dropped before inserting. For example, [a,b,c,d,e]
        // searching "c" gives [c,a,b,d,e], and searching "f" gives [f,a,b,c,d].
        boolean isSave = false;
        if (historyList.contains(searchContent)) {
            int index = historyList.indexOf(searchContent);
            if (index == 0) {
                isSave = true;
            } else {
                historyList.remove(searchContent);
            }
        }
        if (!isSave) {
            if (historyList.size() == 5) {
                historyList.remove(4);
            }
            historyList.add(0, searchContent);
            initHistorySaveStr();
            initHistoryView();
            SharedPreferencesUtils.putStringValue(this, "Bazaar_Search", "Bazaar_Search", history);
        }
        // Shown in both cases, since the list now has at least one entry.
        llBazaarSearchHistory.setVisibility(View.VISIBLE);
    }

    /**
     * 网络请求数据开始搜索
     */
    private void search() {
        // Rereads and revalidates the box because onRefresh and onLoadMore call this directly,
        // without searchFun.
        String searchContent = etBazaarSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            DUtils.toastShow("输入框为空，请输入");
            return;
        }
        if (searchContent.length() <= 1) {
            DUtils.toastShow("至少输入2个关键字");
            return;
        }
        searchRequestFun(searchContent);
    }

    /**
     * 搜索网络请求
     *
     * @param searchContent
     */
    private void searchRequestFun(String searchContent) {
        // Only load-more keeps the page index; a new search or refresh starts again at page 1.
        if (!isLoadMore) {
            startPageIndex = 1;
        }
        // The encoded text is only stored; SearchMarket receives the raw trimmed text.
        searchContext = FristPageController.encodeURI(searchContent);
        BazaarController.SearchMarket(searchContent, uid, startPageIndex, REQUESRPAGESIZE, mHandler, 38);
    }

    /**
     * 处理历史搜索记录的存储
     */
    private void initHistorySaveStr() {
        // Joins entries with the delimiter, with none before the first. For example, [c, a] gives
        // "c@d#e%v&ea", and an empty list gives "".
        history = "";
        for (int i = 0; i < historyList.size(); i++) {
            if (i == 0) {
                history += historyList.get(i);
            } else {
                history += "@d#e%v&e" + historyList.get(i);
            }
        }
    }

    /**
     * 删除全部的历史搜索记录
     */
    private void deleteAll(NoticeDialog noticeDialog) {
        // Clears the stored string, the in-memory list and the visible block together, so all
        // three stay in step.
        history = "";
        SharedPreferencesUtils.putStringValue(this, "Bazaar_Search", "Bazaar_Search", history);
        historyList.clear();
        rvBazaarSearchHistory.getAdapter().notifyDataSetChanged();
        llBazaarSearchHistory.setVisibility(View.GONE);
        noticeDialog.dismiss();
        DUtils.toastShow("删除成功");
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // Runs after a 100 ms delay on mHandler. Without a network the refresh closes at once with
        // code 1. With one, isLoadMoreOrRefresh lets the response close the refresh, and
        // isLoadMore stays false, so page 1 is fetched.
        mHandler.postDelayed(() -> {

            if (NetworkUtil.isNetworkConnected(BazaarSearchAcivity.this)) {
                isLoadMoreOrRefresh = true;
                search();
            } else {
                ptrlBazaarSearch.refreshFinish(1);
            }
        }, 100L);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // Before any search has been requested, this returns without starting a request or calling
        // loadmoreFinish.
        if (searchContext == null) return;
        mHandler.postDelayed(() -> {

            if (NetworkUtil.isNetworkConnected(BazaarSearchAcivity.this)) {
                // A new page is requested only while fewer items are loaded than the server total;
                // otherwise load-more closes with code 3 and no request is sent.
                if (mList.size() < total) {
                    isLoadMoreOrRefresh = true;
                    isLoadMore = true;
                    // Incremented before search, and kept by searchRequestFun because isLoadMore
                    // is true.
                    startPageIndex++;
                    search();
                } else {
                    ptrlBazaarSearch.loadmoreFinish(3);
                }
            } else {
                ptrlBazaarSearch.loadmoreFinish(1);
            }
        }, 100L);
    }


    /**
     * 没有数据得提示
     */
    private void showNoDataLayout() {
        // Hides both the results and the history panels and shows the reload area without its
        // retry button.
        ptrlBazaarSearch.setVisibility(View.GONE);
        llBazaarSearchHistoryNewRelease.setVisibility(View.GONE);
        rlReloading.setVisibility(View.VISIBLE);
        tvReloadingBtn.setVisibility(View.GONE);
        ivReloading.setImageResource(R.mipmap.no_data_content);
        tvReloading.setText("暂无相关信息");
    }

    /**
     * 没有网络得提示
     */
    private void showNoNetWorkLayout() {
        // Same reload area as the no-data layout, but with the retry button visible, a different
        // image and a toast.
        ptrlBazaarSearch.setVisibility(View.GONE);
        llBazaarSearchHistoryNewRelease.setVisibility(View.GONE);
        /* 吐丝 */
        DUtils.toastShow(R.string.wangluotishi);
        rlReloading.setVisibility(View.VISIBLE);
        tvReloadingBtn.setVisibility(View.VISIBLE);
        ivReloading.setImageResource(R.mipmap.reloading);
        tvReloading.setText("网络拥堵，信号掉丢了");
    }


    /*       最新发布    */

    private ListView lv_mylist;
    /**
     * Set by case 2 of mHandler; the lv_mylist click listener reads entries from it.
     */
    private NewReleaseEntity newReleaseEntity;
    private NewFabuAdapter adapter;

    /**
     * Set in initView to the logged-in user's id, or "0" when no user is logged in.
     */
    private String user_id;


}
