/*
 * Shows one magazine category as a two-column grid that loads thirty items per page through
 * MagazinePresenter, with SmartRefreshLayout handling pull-to-refresh and load-more. The root view
 * is inflated and wired only once per fragment instance, in onCreateView. That setup binds views,
 * builds the grid and refresh widgets, registers with EventBus and requests page 1, and later
 * calls reuse the cached view. Results come back through the view-contract methods: updateList
 * replaces or appends to magazineList, and the boolean onRefresh and onLoadMore overloads reset or
 * advance requestIndex. EventBus messages for the "Magazine" target either reload page 1 or clear
 * one item's New marker, and onDestroy releases the presenter, the EventBus registration and the
 * bindings.
 */
package com.telbelix.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrono.zhongjinwang.util.MsgEvent;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.libs.view.optional.util.Dip;
import com.telbelix.model.entity.MagazineBean;
import com.telbelix.model.entity.MagazineCateBean;
import com.telbelix.presenter.magazine.MagazineContract;
import com.telbelix.presenter.magazine.MagazinePresenter;
import com.telbelix.utils.CommUtil;
import com.telbelix.view.activity.magazine.MagazineDetailActivity;
import com.telbelix.view.widget.MagazineLanguageLabelView;
import com.telbelix.view.widget.RoundImageView;
import com.telbelix.view.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagaListFragment extends Fragment implements MagazineContract.View, OnRefreshListener, OnLoadMoreListener {
    private static final int REQUEST_PAGE_INDEX_START = 1;
    private static final int REQUEST_PAGE_SIZE = 30;
    @BindView(R.id.rv_magazine)
    PullableRecyclerView rvMagazine;
    @BindView(R.id.srl_bazaar_detail)
    SmartRefreshLayout srlMagazineMain;
    Unbinder unbinder;
    private StatusView statusView;
    private MagazinePresenter magazinePresenter;
    private CommonAdapter<MagazineBean> mAdapter;
    private HeaderAndFooterWrapper wrapper;
    /**
     * The last page the list is taken to hold: load-more asks for requestIndex + 1,
     * onLoadMore(boolean) advances it and onRefresh(boolean) puts it back to 1.
     */
    private int requestIndex = REQUEST_PAGE_INDEX_START;
    private int screenWidth;
    /**
     * The adapter is given this same list object, so it must only be changed in place
     * (clear/addAll); assigning a new list would leave the grid showing the old one.
     */
    private List<MagazineBean> magazineList = new ArrayList<>();
    private String type = "";
    /**
     * Tab index from the arguments; onResume logs a separate analytics event for 0 to 3 and none
     * for other values.
     */
    private int position;
    /**
     * Cached root, kept so the grid, adapter and presenter survive the fragment's view being
     * recreated.
     */
    private View view;
    private int DIP_10;
    private int DIP_5;
    /**
     * Cover height computed once in initView and applied to every row's image.
     */
    private int itemViewHeight;

    /**
     * @param type 杂志类型
     * @return A new instance of fragment MagaListFragment.
     */
    public static MagaListFragment newInstance(String type, int position) {
        MagaListFragment fragment = new MagaListFragment();
        // Type and position go into the arguments so that onCreate can read them back, including
        // after the fragment is recreated.
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays "" and position stays 0.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            position = getArguments().getInt("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This status-bar call runs on every onCreateView, even when the cached view is reused.
        DUtils.statusBarCompat(Objects.requireNonNull(getActivity()), true, true);
        // All setup, including EventBus registration and the first request, happens only on the
        // first call, so it is never repeated for the same instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_maga_list, container, false);
            unbinder = ButterKnife.bind(this, view);
            initView();
            EventBus.getDefault().register(this);
            magazinePresenter = new MagazinePresenter(this, MagazineFragment.storeComponent().getApiService());//后台获取杂志
            initData();
        }
        // A View can have only one parent, and the cached view may still sit in its previous
        // container; returning it unattached avoids the IllegalStateException the new container
        // would throw when adding it.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    public int getPosition() {
        return position;
    }

    private void initData() {
        // Page 1 with the refresh flag true, so the result replaces the list rather than
        // appending.
        magazinePresenter.getMagazineData(REQUEST_PAGE_SIZE, REQUEST_PAGE_INDEX_START, true, type + "");
    }

    private void initView() {
        screenWidth = DUtils.getWindowWidth();
        DIP_10 = DensityUtil.dip2px(getActivity(), 10);
        DIP_5 = DensityUtil.dip2px(getActivity(), 5);
        // Half the screen minus the margins, scaled by 140/167. For example, at 1080 px width and
        // density 3, DIP_10 = 30 and DIP_5 = 15, so (540 − 30 − 30) × 140 / 167 ≈ 402 px.
        itemViewHeight = (int) ((((screenWidth / 2) - DIP_10 - DIP_5 * 2) * 140) / 167d);
        statusView = new StatusView(getActivity(), srlMagazineMain);
        initRecyclerView();
        initRefreshView();
    }

    private void initRefreshView() {
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setEnableLastTime(false);
        srlMagazineMain.setRefreshHeader(header);
        srlMagazineMain.setRefreshFooter(new SmartFooter(getActivity()));
        srlMagazineMain.setOnRefreshListener(this);
        srlMagazineMain.setOnLoadMoreListener(this);
        // Only the pull-down gesture is turned off here; load-more stays enabled, and setRefresh
        // and EventBus messages can still reload page 1.
        srlMagazineMain.setEnableRefresh(false);//首次进入不允许刷新
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvMagazine.setLayoutManager(gridLayoutManager);
        mAdapter = new CommonAdapter<MagazineBean>(getActivity(), R.layout.item_magazine_main, magazineList) {
            @Override
            protected void convert(ViewHolder holder, MagazineBean magazineBean, final int position) {
                convertFun(holder, magazineBean, position);
            }
        };
        // The wrapper adds the header row, so item notifications go through it and every adapter
        // position is one greater than the list index.
        wrapper = new HeaderAndFooterWrapper<>(mAdapter);
        View headView = getLayoutInflater().inflate(R.layout.fragment_magazine_head_dp5, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The header is a 5dp spacer above the grid.
        layoutParams.height = DensityUtil.dip2px(getViewContext(), 5);
        headView.setLayoutParams(layoutParams);
        wrapper.addHeaderView(headView);
        rvMagazine.setAdapter(wrapper);
        //条目监听
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Removes the single header's offset: the first grid cell arrives as 1 and maps to
                // index 0, and positions past the list end are ignored.
                position -= 1;
                if (position >= magazineList.size()) return;
                MagazineBean magazineCategoryBean = magazineList.get(position);
                MagazineDetailActivity.newActivity(getActivity(), magazineCategoryBean.getId(), 0);

                // Type codes 1, 2 and 3 each log their own analytics event; other codes log
                // nothing.
                if (magazineCategoryBean.getTypeCode() == 1) {
                    MobclickAgent.onEvent(getActivity(), "android_book_20200007");

                } else if (magazineCategoryBean.getTypeCode() == 2) {
                    MobclickAgent.onEvent(getActivity(), "android_book_202000012");

                } else if (magazineCategoryBean.getTypeCode() == 3) {
                    MobclickAgent.onEvent(getActivity(), "android_book_202000016");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 滚动条距离顶部距离
     * @param rv
     * @return
     */
    private int rvScroll(RecyclerView rv) {
        // Estimates the scrolled distance as the full rows above the first visible item times that
        // item's height, minus its top. For example, with span 2, first visible position 5, height
        // 400 and top −100: 2 × 400 + 100 = 900. It assumes equal row heights and needs a
        // GridLayoutManager with a visible item.
        GridLayoutManager linearLayoutManager= (GridLayoutManager) rv.getLayoutManager();
        int spancount = linearLayoutManager.getSpanCount();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int iTotal = firstItemPosition / spancount;

        // 第一个可见的item
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(firstItemPosition);
        //第一个可见的item高度，因为第一个进来高度就是一样的，所以直接计算可见范围内的高度
        int itemHeight = firstVisiableChildView.getHeight();
        //获取最上面的y轴的坐标
        int iTop = firstVisiableChildView.getTop();
        // 判断RecyclerView划过了多少高度
        int scrollY = iTotal * itemHeight - iTop;
        return scrollY;
    }

    private void convertFun(ViewHolder holder, MagazineBean magazineBean, int position) {
        // Position parity picks the column after removing the header: adapter position 1 gives 0
        // (left, start divider shown), and 2 gives 1 (right, end divider shown).
        position = (position - wrapper.getHeadersCount()) % 2;
        if (position == 0) {
            holder.setVisible(R.id.v_line_start, true);
        } else {
            holder.setVisible(R.id.v_line_start, false);
        }
        if (position == 1) {
            holder.setVisible(R.id.v_line_end, true);
        } else {
            holder.setVisible(R.id.v_line_end, false);
        }

        holder.setText(R.id.tv_item_magazine_main_title, magazineBean.getTitlt());
        holder.setText(R.id.tv_item_magazine_main_price, magazineBean.getPrice());
        holder.setText(R.id.tv_item_magazine_main_curr, magazineBean.getCurrency());
        holder.setText(R.id.tv_item_magazine_main_type, magazineBean.getTypeName());
        TextView tv_item_magazine_main_type = holder.getView(R.id.tv_item_magazine_main_type);
        // mutate() gives this label its own drawable state, so recolouring it does not change
        // other rows that share the same background resource.
        GradientDrawable background = (GradientDrawable) tv_item_magazine_main_type.getBackground().mutate();
        // A missing colour, or one parseColor cannot read, gives the label the orange of its own
        // background (shape_corner_orange_bg) instead of throwing out of the list's binding.
        int backgroundColor;
        try {
            backgroundColor = Color.parseColor(magazineBean.getTypeColor());
        } catch (RuntimeException e) {
            backgroundColor = 0xFFFB8C00;
        }
        background.setColor(backgroundColor);
        //圆角
        RoundImageView bannerView = holder.getView(R.id.iv_item_magazine_main_img);
        bannerView.setTopLeftRound(Dip.dip8);
        bannerView.setTopRightRound(Dip.dip8);
        //宽高度
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        int bannerViewHeight = itemViewHeight;
        // The height is fixed before the image loads, so the placeholder, the error image and the
        // cover all occupy the same size.
        layoutParams.height = bannerViewHeight;
        //图片加载
        GlideApp.with(MyApplication.getInstance().getApplicationContext())
                .load(magazineBean.getImage())
                .placeholder(R.mipmap.default_magazine_main)
                .error(R.mipmap.default_magazine_main)
                .into(bannerView);

        DUtils.getViewMeasuredWidth(bannerView);
        //*********************标签*************************
        MagazineLanguageLabelView languageLabelView = holder.getView(R.id.fl_magazine_main_label);
        languageLabelView.setMagazineBean(magazineBean);
        languageLabelView.initLabel();
        //*************************没有库存*************************
        if (magazineBean.getStock() == 0) {
            holder.setVisible(R.id.rl_item_magazine_no_stock, true);

            RelativeLayout rlNoStock = holder.getView(R.id.rl_item_magazine_no_stock);
            LinearLayout magazineContentBg = holder.getView(R.id.ll_item_magazine_content_bg);
            DUtils.unDisplayViewSize(magazineContentBg);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rlNoStock.getLayoutParams();
            layoutParams1.height = magazineContentBg.getMeasuredHeight();
        } else {
            holder.setVisible(R.id.rl_item_magazine_no_stock, false);
        }
        //************************是否显示 New*************************
        if (magazineBean.isNew() && (!CommUtil.checkMagazineCodes(getActivity(), magazineBean.getId(), magazineBean.getNewTime()))) {
            holder.setVisible(R.id.tv_item_magazine_new, true);
        } else {
            holder.setVisible(R.id.tv_item_magazine_new, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (magazinePresenter != null) {
            magazinePresenter.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void updateHeadView(List<HomeAdsBean.ContentBean.ResultBean> advertiseBean) {

    }

    @Override
    public void updateList(List<MagazineBean> list, boolean isRefresh) {
        // Refresh results replace the list and load-more results are appended; the wrapper is
        // notified so the header offset stays right.
        if (isRefresh) {
            magazineList.clear();
            magazineList.addAll(list);
        } else {
            magazineList.addAll(list);
        }
        wrapper.notifyDataSetChanged();
        DUtils.iLog("===>>>> 数据刷新了！！！ : 时间 : " + System.currentTimeMillis());
    }

    @Override
    public void updateCateView(List<MagazineCateBean.ContentBean.ResultBean> cateList) {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (position == 0) {
            MobclickAgent.onEvent(getActivity(), "android_book_20200002");

        } else if (position == 1) {
            MobclickAgent.onEvent(getActivity(), "android_book_20200004");

        } else if (position == 2) {
            MobclickAgent.onEvent(getActivity(), "android_book_20200005");

        } else if (position == 3) {
            MobclickAgent.onEvent(getActivity(), "android_book_20200006");
        }
    }

    @Override
    public void onRefresh(boolean isRefresh) {
        if (srlMagazineMain != null) {
            // Ends the refresh as a success, resets the page counter to 1 and clears the
            // no-more-data state so load-more works again.
            srlMagazineMain.finishRefresh(true);
            requestIndex = REQUEST_PAGE_INDEX_START;
            srlMagazineMain.resetNoMoreData();
        }
    }

    @Override
    public void onLoadMore(boolean isLoadMore) {
        if (srlMagazineMain != null) {
            rvMagazine.stopScroll();
            srlMagazineMain.finishLoadMore(true);
            // Marks one more page as loaded, so the next load-more asks for the page after it.
            requestIndex += 1;
        }
    }

    @Override
    public void showNoMore() {
        // The footer stays in its no-more-data state until onRefresh(boolean) calls
        // resetNoMoreData.
        srlMagazineMain.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showLoading() {
        statusView.showLoading();
    }

    @Override
    public void dismissLoading() {
        statusView.dismissLoading();
    }

    @Override
    public void showOnFailure() {
        if (srlMagazineMain != null) {
            // Both are finished with false so that whichever spinner is running stops in its
            // failed state.
            srlMagazineMain.finishRefresh(false);
            srlMagazineMain.finishLoadMore(false);
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Offline, the gesture ends as a failure and no request is sent.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            showOnFailure();
            return;
        }
        magazinePresenter.getMagazineData(REQUEST_PAGE_SIZE, REQUEST_PAGE_INDEX_START, true, type + "");
    }

    /**
     * Public entry that reloads page 1 the same way a pull does, without the refresh gesture being
     * enabled.
     */
    public void setRefresh() {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            showOnFailure();
            return;
        }
        magazinePresenter.getMagazineData(REQUEST_PAGE_SIZE, REQUEST_PAGE_INDEX_START, true, type + "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            showOnFailure();
            return;
        }
        // Stops once the list holds the presenter's total. For example, with a total of 45, pages
        // of 30 and 15 bring the size to 45 and the footer switches to no-more.
        if (magazineList.size() >= magazinePresenter.getTotalCount()) {//分页加载到最后一页
            showNoMore();
            return;
        }

        // Asks for the page after requestIndex with the refresh flag false, so updateList appends.
        magazinePresenter.getMagazineData(REQUEST_PAGE_SIZE, requestIndex + 1, false, type + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msg) {
        DUtils.iLog("EventBug_Log :  Magazine List Page ===>>> " + msg);
        String pageTarget = msg.pageTargetStr;
        // pageTargetStr must not be null, since switching on a null String throws; targets other
        // than "Magazine" are ignored.
        switch (pageTarget) {
            case "Magazine":
                String date = msg.date;

                // An empty date reloads the list from page 1 through initData.
                if (TextUtils.isEmpty(date)) {
                    initData();
                    return;
                } else {


                    // date is expected as id + "_abc_" + new-time; without the separator, split[1]
                    // throws ArrayIndexOutOfBoundsException.
                    String[] split = date.split("_abc_");
                    String cuttentId = split[0];
                    String newTimeMsg = split[1];

                    //---------新标签--------

                    boolean checkMagazineCodes = CommUtil.checkMagazineCodes(getActivity(), cuttentId, newTimeMsg);

                    // Nothing changes unless CommUtil.checkMagazineCodes confirms the id and
                    // new-time.
                    if (!checkMagazineCodes) return;


                    // With no id, every row is redrawn so each New marker is checked again in
                    // convertFun.
                    if (TextUtils.isEmpty(cuttentId)) {
                        if (wrapper != null) {
                            wrapper.notifyDataSetChanged();
                        }
                        return;
                    }

                    // Clears isNew on the flagged item matching cuttentId and redraws its row.
                    int index = -1;
                    for (int i = 0; i < magazineList.size(); i++) {
                        MagazineBean magazineBean = magazineList.get(i);
                        if (magazineBean.isNew() && cuttentId.equals(magazineBean.getId())) {
                            // Every matching item is cleared, but only the last match's row is
                            // redrawn. Its index adds the header count: with one header, a match
                            // at list index 3 redraws position 4.
                            index = wrapper.getHeadersCount() + i;
                            magazineBean.setNew(false);
                        }
                    }

                    if (index == -1) return;


                    try {
                        if (wrapper != null) {
                            wrapper.notifyItemChanged(index);
                        }
                    } catch (Exception e) {
                        Log.e("tag", "TOdo: ");
                    }

                }


                break;
        }
    }

}
