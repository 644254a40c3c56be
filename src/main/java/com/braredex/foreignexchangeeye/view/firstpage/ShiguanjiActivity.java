/*
 * Shows a trader's history as a paged list of month rows, each with a horizontal strip of images,
 * and lets the user filter it by a site address and by a date. initViews reads the trader from the
 * intent and sends three requests: the first page of rows, the address list and the date list.
 * Each result comes back through the shared handler under its own what code, which either replaces
 * or extends the row list or fills a picker. Pull-to-refresh and choosing a filter both reload
 * page one through onRefresh, and scrolling to the end fetches the next page through onLoadMore.
 * Busy flags keep picker requests and slide animations from overlapping.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ShiguanDataEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ShiguangUrlEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.JalvafenEntity;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsIMHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartJalvafenFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.InterceptLayout;
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.builder.PickerViewBuilder;
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.listener.PickerStatusListener;
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.view.PickerView;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.exposureui.ImageShowActivity;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own refresh and load-more listener for the SmartRefreshLayout, and as the
 * InterceptLayout callback that closes the open address list.
 */
public class ShiguanjiActivity extends BaseVcActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, InterceptLayout.InterceptInterface {

    private static final String ALL_URL = "全部网址";
    private static final String ALL_DATE = "全部时间";
    /**
     * Rows per page; onLoadMore divides the loaded count by this to get the next page number, and
     * the requests pass the same 4 as a literal.
     */
    private final int page_size = 4;
    private final int page_index = 1;
    /**
     * Rows shown by the outer adapter. A page-one result (code 1) clears and refills it, and a
     * load-more result (code 4) appends to it.
     */
    private final List<JalvafenEntity.DataBean.ResultBean> list = new ArrayList<>();
    private final RecyclerViewAdapter mAdapter = new RecyclerViewAdapter();
    LinearLayout rl_wangzhi;
    TextView tvTopName;
    LinearLayout llNoData;
    RelativeLayout longRlLoading;
    ImageView ivTraderLoading;
    PullableRecyclerView rv_sky_eye_list;
    LinearLayout llUrls;
    RecyclerView rvUrls;
    SmartRefreshLayout smartRefreshLayout;
    InterceptLayout interceptLayout;

    private AnimationDrawable animationDrawable;
    private String code;
    private String name;
    private String url;
    /**
     * True while a slide-in or slide-out is running on the address list; each blocks starting the
     * other, so the list cannot be animated both ways at once.
     */
    private boolean slideInAnimRunning = false;
    private boolean slideOutAnimRunning = false;
    /**
     * Set when an address request is sent and cleared on any response (code 2 or -2), so repeated
     * taps during loading send no second request.
     */
    private boolean mUrlRequestRunning = false;
    /**
     * False after the first address response. From then on, a later response opens the list at
     * once, because only a user tap can have sent that request.
     */
    private boolean mIsFirstRequestUrl = true;
    private PopupWindowRecyclerAdapter mPopupWindowAdapter;
    /**
     * Total row count reported by the last page-one result; onLoadMore stops asking once the list
     * holds this many.
     */
    private int mTotalDataSize;
    ShiguangUrlEntity urlEntity;
    private Animation mSlideInAnim;
    private Animation mSlideOutAnim;
    TextView tv_texturl;
    TextView tv_texturl_right;
    LinearLayout rl_data;
    RelativeLayout rl_return;
    private boolean mDateRequestRunning = false;
    private boolean mIsFirstRequestDate = true;
    private String date;
    /**
     * Date picker entries with ALL_DATE put first. Stays null until a date response succeeds, and
     * showDatePicker uses that null to decide whether to fetch again.
     */
    private List<String> mDateList;
    private PickerView<String> pickerView;
    ImageView ivUrlArrow;
    ImageView ivDateArrow;

    @Override
    protected void initParams() {
        DUtils.statusBarCompat(this, true, true);
        HideKeyUtil.init(this);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        // Runs before the title is set, because the title needs the trader name read from the
        // intent.
        getMyIntentData();

        tvTopName.setText(name + "·时光机");

        rv_sky_eye_list.setItemAnimator(null);
        rv_sky_eye_list.setNestedScrollingEnabled(false);
        rv_sky_eye_list.setAdapter(mAdapter);

        mPopupWindowAdapter = new PopupWindowRecyclerAdapter();
        // Picking an address row calls onUrlChanged, which closes the list and reloads with the
        // new filter.
        mPopupWindowAdapter.setOnItemClickListener(this::onUrlChanged);
        rvUrls.setAdapter(mPopupWindowAdapter);

        interceptLayout.setInterceptInterface(this);

        if (smartRefreshLayout != null) {
            ClassicsIMHeader header = new ClassicsIMHeader(this);
            header.setEnableLastTime(false);
            smartRefreshLayout.setRefreshHeader(header);
            smartRefreshLayout.setHeaderHeight(35);
            smartRefreshLayout.setRefreshFooter(new SmartJalvafenFooter(this));
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setEnableLoadMore(true);//加载更多
            smartRefreshLayout.setEnableRefresh(true);//下拉刷新
            smartRefreshLayout.setEnableNestedScroll(true);//内嵌滚动
            smartRefreshLayout.setEnableAutoLoadMore(true);//自动加载更多
        }
        // Startup requests. Page "1" of size "4" returns under code 1, addresses under code 2 and
        // dates under code 3, all handled by the handler below. url and date are still null here.
        HaoyouUtils.Jalvafen_ListData(code, url, date, "1", "" + 4, handler, 1);
        HaoyouUtils.Get_Shiguangurl_Data(code, date, handler, 2);
        // The busy flags are set only after the calls, so a tap before any response finds them set
        // and sends no duplicate request.
        mUrlRequestRunning = true;
        HaoyouUtils.Get_ShiguangRiqi_Data(handler, 3);
        mDateRequestRunning = true;

        // The loading overlay stays up until a code 1 or -1 message hides it. Making it clickable
        // lets it take touches so views beneath it get none.
        ivTraderLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = ((AnimationDrawable) ivTraderLoading.getDrawable());
        animationDrawable.start();
        longRlLoading.setVisibility(View.VISIBLE);
        longRlLoading.setClickable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The intent must carry a serializable "trader" extra, because it is dereferenced with no null
     * check. If the Chinese name is null or empty, the English name is used instead.
     */
    private void getMyIntentData() {
        code = getIntent().getStringExtra("code");
        TraderFirst.ContentBean.ResultBean.TraderBean bean = (TraderFirst.ContentBean.ResultBean.TraderBean) getIntent().getSerializableExtra("trader");
        name = bean.getChineseName();
        if (TextUtils.isEmpty(name))
            name = bean.getEnglishName();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.shiguang_layout;
    }

    /**
     * Routes taps by view id. The ll_urls id is the backdrop behind the address list, so tapping
     * outside the rows slides the list shut.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wangzhi:
                showUrlsPicker();
                break;
            case R.id.rl_data:
                showDatePicker();
                break;
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.ll_urls:
                dismissUrlsPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the picker once and reuses it. If no dates have arrived yet, it fetches them instead,
     * and the code 3 handler calls back here to show the picker once they land.
     */
    private void showDatePicker() {
        if (mDateList != null) {
            if (pickerView == null) {
                pickerView = new PickerViewBuilder<String>(this).setOnItemSelectedListener((date, index) -> {
                    // The field is blanked for the "all" entry, so the request sends no date
                    // filter. The label below still shows the picked text, because it uses the
                    // lambda parameter.
                    ShiguanjiActivity.this.date = date;
                    if (ShiguanjiActivity.this.date.equals(ALL_DATE)) {
                        ShiguanjiActivity.this.date = "";
                    }
                    tv_texturl_right.setText(date);
                    // autoRefresh runs onRefresh, which asks for page 1 with the new date. The
                    // empty-state view is hidden and the refresh layout shown so the refresh
                    // header is visible even after an empty result.
                    smartRefreshLayout.autoRefresh();
                    llNoData.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }).setListData(mDateList)
                        .setLineSpacingMultiplier(1.5f)
                        .setTitleText("选择时间")
                        .build();
                pickerView.setPickerStatusListener(new PickerStatusListener() {
                    @Override
                    public void onPickerShowing() {
                        ivDateArrow.setImageResource(R.mipmap.shiguanji_up);
                    }

                    @Override
                    public void onPickerDismiss() {
                        ivDateArrow.setImageResource(R.mipmap.shiguanji_xiala);
                    }
                });
            }
            pickerView.show();
        } else if (!mDateRequestRunning) {
            HaoyouUtils.Get_ShiguangRiqi_Data(handler, 3);
            mDateRequestRunning = true;
        }
    }

    /**
     * Opens, or instantly hides, the address list. With no address data yet, it starts one fetch,
     * and the code 2 handler calls back here when the data arrives.
     */
    private void showUrlsPicker() {
        if (urlEntity != null) {
            // A second tap on the url button hides the list at once, with no slide-out, and turns
            // the arrow icon back down.
            if (isUrlsPickerVisible()) {
                llUrls.setVisibility(View.GONE);
                ivUrlArrow.setImageResource(R.mipmap.shiguanji_xiala);
            } else {
                // The animation is loaded once. Its end callback clears the running flag and turns
                // the arrow up, so the arrow changes only after the slide finishes.
                if (mSlideInAnim == null) {
                    mSlideInAnim = AnimationUtils.loadAnimation(mContext, R.anim.popup_slide_in_top);
                    mSlideInAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            slideInAnimRunning = false;
                            ivUrlArrow.setImageResource(R.mipmap.shiguanji_up);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                // The container is made visible before the slide starts so the animated rows can
                // be seen. If either slide is still running, the tap is ignored.
                if (!slideInAnimRunning && !slideOutAnimRunning) {
                    llUrls.setVisibility(View.VISIBLE);
                    slideInAnimRunning = true;
                    rvUrls.startAnimation(mSlideInAnim);
                }
            }
        } else if (!mUrlRequestRunning) {
            HaoyouUtils.Get_Shiguangurl_Data(code, date, handler, 2);
            mUrlRequestRunning = true;
        }
    }

    /**
     * Slides the address list shut. The container is hidden only in the end callback, so the rows
     * stay visible while the slide-out plays.
     */
    private void dismissUrlsPicker() {
        if (mSlideOutAnim == null) {
            mSlideOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.popup_slide_out_top);
            mSlideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llUrls.setVisibility(View.GONE);
                    slideOutAnimRunning = false;
                    ivUrlArrow.setImageResource(R.mipmap.shiguanji_xiala);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // Skipped while either slide runs, which also ignores repeat closes from the backdrop,
        // back key and intercept while one is already closing.
        if (!slideOutAnimRunning && !slideInAnimRunning) {
            slideOutAnimRunning = true;
            rvUrls.startAnimation(mSlideOutAnim);
        }
    }

    /**
     * Visibility of the address container is the only open or closed state. The tap toggle, back
     * key and intercept all read it here.
     */
    private boolean isUrlsPickerVisible() {
        return llUrls.getVisibility() == View.VISIBLE;
    }

    /**
     * Tells the InterceptLayout to act only while the address list is open; interceptProcess then
     * slides it shut.
     */
    @Override
    public boolean interceptCondition() {
        return isUrlsPickerVisible();
    }

    @Override
    public void interceptProcess() {
        dismissUrlsPicker();
    }

    /**
     * Back first closes the date picker if it is showing, then the address list if it is open, and
     * only then reaches the default handling that leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) { // 拦截返回事件，关闭dialog
            if (pickerView != null && pickerView.isShowing()) {
                pickerView.dismiss();
                return true;
            } else if (isUrlsPickerVisible()) {
                dismissUrlsPicker();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removing every queued message stops late network results from touching views after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Dispatches results by msg.what. Positive codes are the request codes passed to the calls in
     * this class, and negative codes end the matching request as failed. For positive codes, arg1
     * must be 200 and obj must hold the JSON text.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A failed load-more: the footer is ended as failed and the list keeps its rows.
                case -4:
                    DUtils.toastShow("数据加载失败，请稍后重试");
                    smartRefreshLayout.finishLoadMore(false);
                    break;
                // A failed date request only clears the flags, so the next tap on the date button
                // retries.
                case -3:
                    mDateRequestRunning = false;
                    mIsFirstRequestDate = false;
                    break;
                case -2:
                    mUrlRequestRunning = false;
                    mIsFirstRequestUrl = false;
                    break;
                // A failed page-one load ends the refresh as failed and removes the loading
                // overlay. The rows on screen stay as they were.
                case -1:
                    DUtils.toastShow("数据加载失败，请稍后重试");
                    smartRefreshLayout.finishRefresh(false);
                    longRlLoading.setVisibility(View.GONE);
                    break;
                // Page-one result from startup, pull-to-refresh or a filter change. It replaces
                // the whole list and scrolls back to the top.
                case 1:
                    if (msg.arg1 == 200) { // 请求成功
                        String data = msg.obj.toString();
                        if (data != null) {
                            try {
                                JalvafenEntity entity = new Gson().fromJson(data, JalvafenEntity.class);
                                if (entity.isSuccess()) {
                                    // The total is saved before the rows are read. onLoadMore
                                    // compares the list size with it, so a stale total would stop
                                    // or allow extra pages.
                                    mTotalDataSize = entity.getData().getTotal();
                                    list.clear();
                                    if (entity.getData().getResult() != null) {
                                        list.addAll(entity.getData().getResult());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    rv_sky_eye_list.scrollToPosition(0);
                                    smartRefreshLayout.finishRefresh(true);
                                    longRlLoading.setVisibility(View.GONE);
                                    // With zero rows, the refresh layout is swapped for the
                                    // empty-state view. The filter handlers swap them back before
                                    // their next autoRefresh.
                                    if (list.size() == 0) {
                                        llNoData.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        llNoData.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    smartRefreshLayout.finishRefresh(false);
                                    longRlLoading.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                smartRefreshLayout.finishRefresh(false);
                                longRlLoading.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // Address result. A synthetic ALL_URL entry is added in front, so position 0 of
                // the address list is always the unfiltered choice.
                case 2:
                    if (msg.arg1 == 200) { // 请求成功
                        String data = msg.obj.toString();
                        if (data != null) {
                            try {
                                Gson gson = new Gson();
                                urlEntity = gson.fromJson(data, ShiguangUrlEntity.class);
                                // The entry stores ALL_URL as both its shown and original address.
                                // onUrlChanged compares the original with ALL_URL to clear the
                                // filter.
                                ShiguangUrlEntity.DataBean.ResultBean bean = new ShiguangUrlEntity.DataBean.ResultBean();
                                bean.setUrl(ALL_URL);
                                bean.setOriginalUrl(ALL_URL);
                                List<ShiguangUrlEntity.DataBean.ResultBean> urls = urlEntity.getData().getResult();
                                if (urls == null) {
                                    urls = new ArrayList<>();
                                    urlEntity.getData().setResult(urls);
                                }
                                // A null result list is replaced by an empty one first, so the
                                // "all" entry can still be added and the adapter count reads 1,
                                // not a null list.
                                urls.add(0, bean);
                                mPopupWindowAdapter.notifyDataSetChanged();
                                // On the startup response, the list stays closed. On any later
                                // response, the user has tapped, so the list is opened.
                                if (!mIsFirstRequestUrl) {
                                    showUrlsPicker();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse failure clears urlEntity, so the next tap on the address
                                // button fetches again instead of showing partial data.
                                urlEntity = null;
                            }
                        }
                    }
                    // The flags are reset whatever the outcome, including a non-200 status, so the
                    // request is never left marked as running.
                    mUrlRequestRunning = false;
                    mIsFirstRequestUrl = false;
                    break;
                // Date result. A non-success reply leaves mDateList unchanged but still clears the
                // first-request flag.
                case 3:
                    if (msg.arg1 == 200) { // 请求成功
                        String data = msg.obj.toString();
                        if (data != null) {
                            try {
                                ShiguanDataEntity entity = new Gson().fromJson(data, ShiguanDataEntity.class);
                                if (entity.isSuccess()) {
                                    // ALL_DATE is inserted at index 0 of the returned list, so the
                                    // picker's first entry is the "no date filter" choice.
                                    mDateList = entity.getData().getResult();
                                    mDateList.add(0, ALL_DATE);
                                }
                                // As with addresses, the picker opens here only when a tap, not
                                // startup, caused this request.
                                if (!mIsFirstRequestDate) {
                                    showDatePicker();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mDateRequestRunning = false;
                    mIsFirstRequestDate = false;
                    break;

                // Next-page result. Rows are appended and never replace what is loaded. An empty
                // or null page leaves the list untouched.
                case 4:
                    if (msg.arg1 == 200) { // 请求成功
                        String data = msg.obj.toString();
                        if (data != null) {
                            try {
                                JalvafenEntity entity = new Gson().fromJson(data, JalvafenEntity.class);
                                if (entity.isSuccess()) {
                                    List<JalvafenEntity.DataBean.ResultBean> result = entity.getData().getResult();
                                    if (result != null && result.size() != 0) {
                                        list.addAll(entity.getData().getResult());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The footer ends as successful even when the reply failed to parse, so the
                    // next scroll to the end can try the same page again.
                    smartRefreshLayout.finishLoadMore(true);
                    break;
            }
        }
    };


    @Override
    protected void setHandler() {

    }

    /**
     * Before requesting, two checks end the footer early: no network, or every row counted in
     * mTotalDataSize already loaded.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(R.string.wangluotishi);
            smartRefreshLayout.finishLoadMore(false);
            return;
        }
        // For example, with a total of 8 and 8 rows loaded, no request is sent and the footer ends
        // at once.
        if (list.size() >= mTotalDataSize) {
            smartRefreshLayout.finishLoadMore(true);
            DUtils.toastShow("没有更多数据了哦");
            return;
        }
        // The next page is the loaded count divided by page_size, plus one. With 8 rows loaded, 8
        // / 4 + 1 asks for page "3". The reply returns under code 4.
        HaoyouUtils.Jalvafen_ListData(code, url, date, "" + (list.size() / page_size + 1), "" + 4, handler, 4);
    }

    /**
     * Reached by pull-down and by the autoRefresh calls after a filter change. It always asks for
     * page 1 with the current url and date filters.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(R.string.wangluotishi);
            smartRefreshLayout.finishRefresh(false);
            return;
        }
        HaoyouUtils.Jalvafen_ListData(code, url, date, "" + 1, "" + 4, handler, 1);
    }

    /**
     * Outer list: one item per row in list, each holding a label and a horizontal RecyclerView of
     * that row's images.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jalvafen, parent, false);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            JalvafenEntity.DataBean.ResultBean bean = list.get(position);
            holder.tvDate.setText(formatDate(bean.getMonthDate()));
            List<JalvafenEntity.DataBean.ResultBean.UrlsBean> urls = bean.getUrls();
            // The inner adapter is cached on the row bean, so a recycled holder rebinds the same
            // adapter instead of rebuilding the image list.
            RecyclerViewInnerAdapter innerAdapter = bean.getInnerAdapter();
            if (innerAdapter == null) {
                innerAdapter = new RecyclerViewInnerAdapter(urls);
                bean.setInnerAdapter(innerAdapter);
            }
            holder.rvInner.setAdapter(innerAdapter);
            // Every scroll of the strip saves the first visible child's adapter position and its
            // left edge on the bean. A rebind can then restore the strip where the user left it.
            holder.rvInner.setOnScrollChangeListener((view, i, i1, i2, i3) -> {
                // The restore below makes its own scroll event. This flag drops that one event so
                // it does not overwrite the saved values just restored.
                if (bean.isScrollBySelf()) { // 取消第一次self滚动之后，保存位置
                    bean.setScrollBySelf(false);
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) holder.rvInner.getLayoutManager();
                View view1 = layoutManager.getChildAt(0);
                if (view1 != null) {
                    bean.setScrollPosition(layoutManager.getPosition(view1));
                    bean.setScrollOffset(view1.getLeft());
                }
            });
            Integer scrollPosition = bean.getScrollPosition();
            Integer scrollOffset = bean.getScrollOffset();
            // For example, a saved position of 2 and offset of -30 scrolls the strip so item 2
            // starts 30 pixels left of the edge. Both are null until the user first scrolls that
            // row.
            if (scrollPosition != null && scrollOffset != null) { // null表示初始状态，不需要恢复滑动位置
                bean.setScrollBySelf(true);
                LinearLayoutManager layoutManager = (LinearLayoutManager) holder.rvInner.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Spaces the year and month apart when the text is "<year>年<month>月". split drops the
         * trailing empty part after 月, which leaves one piece. Any other shape is returned
         * unchanged.
         */
        private String formatDate(String date) {
            String[] splits = date.split("年");
            String year = null;
            String month = null;
            if (splits.length == 2) {
                year = splits[0];
                splits = splits[1].split("月");
                if (splits.length == 1) {
                    month = splits[0];
                }
            }
            return year != null && month != null ? year + " 年 " + month + " 月" : date;
        }

        private class VH extends RecyclerView.ViewHolder {

            TextView tvDate;
            RecyclerView rvInner;

            public VH(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tv_date);
                rvInner = itemView.findViewById(R.id.rv_inner);
            }
        }
    }


    /**
     * Image strip for one row. It shows one icon field per entry, and tapping one opens the
     * full-screen viewer at that index.
     */
    public class RecyclerViewInnerAdapter extends RecyclerView.Adapter<RecyclerViewInnerAdapter.VH> {

        private final List<JalvafenEntity.DataBean.ResultBean.UrlsBean> mUrls;
        /**
         * Gathers the other icon field from every entry, in the same order as mUrls, so the viewer
         * can page through the whole row starting at the tapped index.
         */
        private final ArrayList<String> mImages;

        public RecyclerViewInnerAdapter(List<JalvafenEntity.DataBean.ResultBean.UrlsBean> urls) {
            mUrls = urls;
            mImages = new ArrayList<>();
            for (JalvafenEntity.DataBean.ResultBean.UrlsBean url : mUrls) {
                mImages.add(url.getBWIco());
            }
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jalvafen_inner, parent, false);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            JalvafenEntity.DataBean.ResultBean.UrlsBean urlsBean = mUrls.get(position);
            GlideApp.with((Context) mContext)
                    .load(urlsBean.getWIco())
                    .placeholder(R.drawable.ic_jalvafen_loading)
                    .into(holder.ivPic);
            // Before opening the viewer, the tap logs an analytics event through MobclickAgent.
            // The position captured at bind time is the viewer's starting index.
            holder.ivPic.setOnClickListener(view -> {
                MobclickAgent.onEvent(ShiguanjiActivity.this, "android_xiangqingye_20200041");
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                intent.putExtra("thisPicUrl", mImages);
                intent.putExtra("number", position);
                intent.putExtra("isSDCard", false);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mUrls.size();
        }

        private class VH extends RecyclerView.ViewHolder {

            ImageView ivPic;

            public VH(View view) {
                super(view);
                ivPic = view.findViewById(R.id.iv_pic);
            }
        }
    }

    /**
     * Address list rows. Selection is kept in mSelectedIndex, and only the old and the new rows
     * are redrawn when it changes.
     */
    private class PopupWindowRecyclerAdapter extends RecyclerView.Adapter<PopupWindowRecyclerAdapter.VH> {
        /**
         * -1 means no row has been chosen yet, so every row draws in the unselected style.
         */
        private int mSelectedIndex = -1;
        private OnItemClickListener mOnItemClickListener;

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jalvafen_url, parent, false);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            List<ShiguangUrlEntity.DataBean.ResultBean> result = urlEntity.getData().getResult();
            // The bind position is stored on the view, and the click handler reads it back to know
            // which row was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(view -> {
                // The old row is redrawn first so it drops the selected style. Then the new index
                // is set and its row is redrawn with it.
                if (mSelectedIndex != -1) {
                    notifyItemChanged(mSelectedIndex);
                }
                mSelectedIndex = (int) view.getTag();
                notifyItemChanged(mSelectedIndex);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(result.get(mSelectedIndex));
                }
            });
            ShiguangUrlEntity.DataBean.ResultBean bean = result.get(position);
            holder.tvUrl.setText(bean.getUrl());
            // The selected row gets the highlight background, the alternate icon and dark text.
            // The rest get the selector background and grey text.
            if (mSelectedIndex == position) {
                holder.itemView.setBackgroundResource(R.drawable.shape_bg_url_item);
                holder.ivIcon.setImageResource(R.drawable.ic_url3);
                holder.tvUrl.setTextColor(Color.parseColor("#292929"));
            } else {
                holder.itemView.setBackgroundResource(R.drawable.selector_jalvafen_url);
                holder.ivIcon.setImageResource(R.drawable.ic_url2);
                holder.tvUrl.setTextColor(Color.parseColor("#7A7A7A"));
            }
        }

        @Override
        public int getItemCount() {
            return urlEntity.getData().getResult().size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        class VH extends RecyclerView.ViewHolder {

            ImageView ivIcon;
            TextView tvUrl;
            View itemView;

            public VH(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvUrl = itemView.findViewById(R.id.tv_url);
            }
        }
    }

    /**
     * Callback from the address list to the activity; onUrlChanged is the only listener set.
     */
    interface OnItemClickListener {

        void onItemClick(ShiguangUrlEntity.DataBean.ResultBean bean);
    }

    /**
     * Closes the address list and reloads page one filtered by the chosen address.
     */
    private void onUrlChanged(ShiguangUrlEntity.DataBean.ResultBean bean) {

        dismissUrlsPicker();
        // The original address is used both as the label and as the filter. ALL_URL is then
        // blanked so the request sends no address filter, while the label keeps the "all" text.
        url = bean.getOriginalUrl();


        tv_texturl.setText(url);
        if (url.equals(ALL_URL)) {
            url = "";
        }
        // autoRefresh runs onRefresh, which fetches page 1 with the new url. The empty-state view
        // is hidden first so the refresh animation can be seen.
        smartRefreshLayout.autoRefresh();
        llNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }
}
