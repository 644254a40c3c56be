/*
 * Shows a paged list of field-survey entries for one code, fetched as JSON through
 * NetworkConnectionController and returned as messages to mHandler on the main looper. The handler
 * parses each reply with Gson. Page 1 replaces mList; a page is appended only if it is exactly the
 * next one. mList is the list the RecyclerView adapter renders, and the handler saves it with the
 * current page index to ACache under keys built from code. After the view is created, a delayed
 * task sends the first request and restores the cached list if nothing has been shown yet.
 * Pull-down refresh finishes on an outer SmartRefreshLayout passed in through onRefreshData, while
 * load-more runs on this fragment's own layout.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.constant.FirstPageConstant;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpageslide.base.LazyFragment;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.gson.Gson;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.libs.view.optional.widget.RoundImageView;
import com.telbelix.model.entity.FieldSurveyRespone;
import com.telbelix.view.activity.fieldsurvey.DetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TabFieldSurveyFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String CLASS = TabFieldSurveyFragment.class.getSimpleName() + " ";
    private static final String ARG_CODE = "code";
    private static final String ARG_NAME = "name";
    private static final String ARG_BEAN = "param2";
    /**
     * Page size for every request; the append rule in mHandler expects each earlier page to have
     * returned exactly this many items.
     */
    private static final int REQUEST_COUNT = 30;
    private static final int REQUEST_INDEX = 1;

    private String code;
    private String name;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading_group)
    LoadNoticeGroup mLoadNoticeGroup;
    @BindView(R.id.pull_refresh_layout)
    SmartRefreshLayout localSmartRefreshLayout;

    /**
     * Outer refresh layout supplied by onRefreshData; it stays null until then, and page-1 replies
     * finish a refresh only once it is set.
     */
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Half a dip converted to pixels in onCreate, used as the stroke width of each row's label
     * background.
     */
    private int DIP_0_5;
    private View view;
    private ACache mCache;
    /**
     * Backing list handed to the adapter by reference; it is changed in place and then notified,
     * and it is also the object written to the cache.
     */
    private ArrayList<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> mList = new ArrayList<>();
    private FieldSurveyRespone mFieldSurveyRespone;
    private CommonAdapter<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> itemsBeanCommonAdapter;
    LinearLayoutManager linearLayoutManager;
    Unbinder unbinder;
    /**
     * Highest page currently held in mList, starting at 1; load-more asks for index + 1, and the
     * handler advances index only when that page is appended.
     */
    private int index = 1;

    public static TabFieldSurveyFragment newInstance(String param1, String param2) {
        return newInstance(param1, param2, null);
    }

    /**
     * Packs code and name into the arguments bundle that onCreate reads back; the bean is stored
     * only when it is not null.
     */
    public static TabFieldSurveyFragment newInstance(String param1, String param2, TraderSecond.ContentBean.ResultBean.TraderSurveysBean bean) {
        TabFieldSurveyFragment fragment = new TabFieldSurveyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, param1);
        args.putString(ARG_NAME, param2);
        if (bean != null)
            args.putSerializable(ARG_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    public TabFieldSurveyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString(ARG_CODE);
            name = getArguments().getString(ARG_NAME);
        }
        DIP_0_5 = DensityUtil.dip2px(MyApplication.getInstance(), 0.5f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; on reuse it is first detached from its
        // old parent, since Android refuses to add a view that already has a parent.
        if (view == null) {
            view = inflater.inflate(R.layout.base_fragment_field_survey, container, false);
            unbinder = ButterKnife.bind(this, view);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        mCache = ACache.get(getActivity());
        // Waits 100 ms, then requests page 1 and reads the cache in that order; the cached list is
        // applied only if mList is still empty when readCache runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    initData();
                    readCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
        return view;
    }

    private void initData() {
        // Clears the no-more-data flag so load-more works again after a reload of a list that had
        // reached its end.
        localSmartRefreshLayout.resetNoMoreData();
        // Always asks for page 1 with what 131; the reply or failure comes back to mHandler, which
        // compares arg2 with page numbers.
        NetworkConnectionController.GetEvaluateSurveys(mHandler, 131, code, REQUEST_INDEX, REQUEST_COUNT);
    }

    private void readCache() {
        try {
            // Nothing is read or scheduled without a code, because every cache key is built from
            // it.
            if (!TextUtils.isEmpty(code)) {
                Object objList = mCache.getAsObject(FirstPageConstant.CACHE_LIST_DATA_FIELD_SURVEY_FOR_FIRST + code);
                String strIndex = mCache.getAsString(FirstPageConstant.CACHE_LIST_DATA_FIELD_SURVEY_FOR_FIRST + code + "pageindex");
                // Both the list and its page index must be cached; parseInt throws on a
                // non-numeric index, and the catch below then skips the restore.
                if (objList != null && !TextUtils.isEmpty(strIndex)) {
                    List<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> newsList = (List<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean>) objList;
                    int pageIndex = Integer.parseInt(strIndex);
                    // Restores only into an empty mList, so cached items never overwrite a page-1
                    // reply that has already filled the list.
                    if (newsList.size() > 0 && pageIndex > 0 && mList.size() == 0) {
                        Logx.d(CLASS + "readCache 首页实堪列表 code=" + code + " newsList.size()==" + newsList.size());
                        mList.clear();
                        mList.addAll(newsList);
                        // Restoring the page index lets load-more carry on from the cached pages;
                        // for example, 60 cached items with index 2 make the next request ask for
                        // page 3.
                        index = pageIndex;
                        if (itemsBeanCommonAdapter != null) {
                            itemsBeanCommonAdapter.notifyDataSetChanged();
                        }
                        mLoadNoticeGroup.hide();
                    }
                }
                // Queues a -131 message with arg2 0 one second later; the handler then ends any
                // load-more as failed, and if mList is still empty it shows the error or offline
                // notice.
                mHandler.sendEmptyMessageDelayed(-131, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Gson gson = new Gson();
    /**
     * Handles replies for what 131 and failures for what -131 on the main thread; any exception
     * inside is printed and swallowed, and the current list stays as it was.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is gone or finishing, every queued message and callback on
                // this handler is removed and no view is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    // 获取首页实勘列表
                    case 131:
                        String content = msg.obj.toString();
                        Logx.d(CLASS + "获取首页实勘列表data   ==" + msg.obj);
                        FieldSurveyRespone fieldSurveyRespone = gson.fromJson(content, FieldSurveyRespone.class);
                        // A reply counts as a success only when every level down to the item list
                        // is present and isSucceed is true; otherwise the indicators below finish
                        // as failed.
                        if (fieldSurveyRespone != null && fieldSurveyRespone.getContent() != null && fieldSurveyRespone.getContent().isSucceed()
                                && fieldSurveyRespone.getContent().getResult() != null && fieldSurveyRespone.getContent().getResult().getItems() != null) {
                            mFieldSurveyRespone = fieldSurveyRespone;
                            List<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> items = mFieldSurveyRespone.getContent().getResult().getItems();
                            // An empty item list changes nothing and skips the cache write, but
                            // the indicators below are still finished.
                            if (items.size() > 0) {
                                // Page 1 replaces the whole list and resets index, which is how a
                                // refresh drops pages loaded earlier.
                                if (msg.arg2 == REQUEST_INDEX) {
                                    mList.clear();
                                    mList.addAll(items);
                                    index = REQUEST_INDEX;
                                    if (itemsBeanCommonAdapter != null) {
                                        itemsBeanCommonAdapter.notifyDataSetChanged();
                                    }
                                } else if (mList.size() == index * REQUEST_COUNT && msg.arg2 == index + 1) {
                                    index = msg.arg2;
                                    mList.addAll(items);
                                    if (itemsBeanCommonAdapter != null) {
                                        itemsBeanCommonAdapter.notifyDataSetChanged();
                                    }
                                }
                                // 已加载全部数据,不再加载更多
                                if (mList.size() == fieldSurveyRespone.getContent().getResult().getTotal() && mList.size() > 0) {
                                    // For example, with a total of 75, this fires after pages of
                                    // 30, 30 and 15 and stops further load-more.
                                    localSmartRefreshLayout.setNoMoreData(true);
                                }

                                // 缓存列表数据
                                StockInitController.getInstance().postRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Writes the list and index under the same keys
                                            // readCache uses; the index is stored as a string
                                            // because readCache parses it back with parseInt.
                                            mCache.put(FirstPageConstant.CACHE_LIST_DATA_FIELD_SURVEY_FOR_FIRST + code, mList);
                                            mCache.put(FirstPageConstant.CACHE_LIST_DATA_FIELD_SURVEY_FOR_FIRST + code + "pageindex", index + "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                            // A page-1 reply finishes the outer pull-down refresh; any other page
                            // finishes this fragment's own load-more footer.
                            if (msg.arg2 == REQUEST_INDEX) {
                                // 结束刷新
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishRefresh(true);
                                }
                            } else {
                                localSmartRefreshLayout.finishLoadMore(true);
                            }
                        } else {

                            if (msg.arg2 == REQUEST_INDEX) {
                                // 结束刷新
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishRefresh(false);
                                }
                            } else {
                                localSmartRefreshLayout.finishLoadMore(false);
                            }
                        }

                        // 列表为空时显示错误状态
                        if (mList.size() <= 0) {
                            // With an empty list the notice explains why: a data-error text when a
                            // network is connected, the offline view otherwise. A non-empty list
                            // hides the notice even after a failed page.
                            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                mLoadNoticeGroup.initDataError(getResources().getString(R.string._018020));
                            } else {
                                mLoadNoticeGroup.initNetError();
                            }
                        } else {
                            mLoadNoticeGroup.hide();
                        }
                        break;

                    // 获取首页实勘列表失败
                    case -131:
                        Logx.e(CLASS + "获取首页实勘列表 error");
                        // Mirrors the failed-reply branch of case 131: page 1 ends the refresh,
                        // and any other arg2, including the 0 sent by readCache, ends load-more.
                        if (msg.arg2 == REQUEST_INDEX) {
                            // 结束刷新
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh(false);
                            }
                        } else {
                            localSmartRefreshLayout.finishLoadMore(false);
                        }

                        // 列表为空时显示错误状态
                        if (mList.size() <= 0) {
                            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                mLoadNoticeGroup.initDataError(getResources().getString(R.string._018020));
                            } else {
                                mLoadNoticeGroup.initNetError();
                            }
                        } else {
                            mLoadNoticeGroup.hide();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void initView() {
        initRecyclerView();

        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setEnableLastTime(false);
        localSmartRefreshLayout.setRefreshHeader(header);
        localSmartRefreshLayout.setRefreshFooter(new SmartFooter(getActivity()));
        localSmartRefreshLayout.setOnRefreshListener(this);
        localSmartRefreshLayout.setOnLoadMoreListener(this);
        localSmartRefreshLayout.setEnableLoadMore(true);
        // Pull-down refresh on this layout is switched off, so refreshes arrive through
        // onRefreshData from the outer layout; this layout drives only load-more.
        localSmartRefreshLayout.setEnableRefresh(false);
    }

    private void initRecyclerView() {
        // The reload button retries page 1 only and does not read the cache.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // 绑定数据
        itemsBeanCommonAdapter = new CommonAdapter<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean>(getActivity(), R.layout.base_field_survey_item, mList) {
            // Runs each time a recycled holder is shown, so every visual that depends on the item
            // is set in both branches to undo state left by the previous item.
            @Override
            protected void convert(ViewHolder holder, FieldSurveyRespone.ContentBean.ResultBean.ItemsBean itemsBean, int position) {
                // 首项隐藏顶部视图
                if (position == 0) {
                    holder.setVisible(R.id.v15, false);
                } else {
                    holder.setVisible(R.id.v15, true);
                }

                // VR图标是否显示
                if (!TextUtils.isEmpty(itemsBean.getVr())) {
                    ImageView iv_vr_icon = holder.getView(R.id.iv_vr_icon);
                    holder.setVisible(R.id.iv_vr_icon, true);
                    holder.setVisible(R.id.tv_item_fi_vr, true);
                    // mutate gives this row its own drawable state, so starting or stopping the
                    // animation here does not affect other rows using the same drawable resource.
                    AnimationDrawable anim = (AnimationDrawable) iv_vr_icon.getDrawable().mutate();
                    anim.start();
                } else {
                    ImageView iv_vr_icon = holder.getView(R.id.iv_vr_icon);
                    holder.setVisible(R.id.iv_vr_icon, false);
                    holder.setVisible(R.id.tv_item_fi_vr, false);
                    AnimationDrawable anim = (AnimationDrawable) iv_vr_icon.getDrawable().mutate();
                    if (anim != null) {
                        anim.stop();
                    }
                }

                // 设置图片,圆角
                RoundImageView iv_item_fi_icon = holder.getView(R.id.iv_item_fi_icon);
                iv_item_fi_icon.setRound(Dip.dip05);
                // Uses the application context, so the load is not tied to this fragment's
                // lifecycle; the placeholder shows while loading and the same image shows on
                // failure.
                GlideApp
                        .with(MyApplication.getInstance().getApplicationContext())
                        .asBitmap()
                        .placeholder(R.mipmap.default_field_survey_img)
                        .error(R.mipmap.default_field_survey_img)
                        .load(itemsBean.getCover())
                        .into(iv_item_fi_icon);

                // 设置小logo
                ImageView iv_item_fi_logo = holder.getView(R.id.iv_item_fi_logo);
                GlideApp
                        .with(MyApplication.getInstance().getApplicationContext())
                        .asBitmap()
                        .placeholder(R.mipmap.default_icon)
                        .error(R.mipmap.default_icon)
                        .load(itemsBean.getIco())
                        .into(iv_item_fi_logo);

                // 设置 实勘名称
                if (AboutController.isFastSimpleMode()) {
                    // In fast simple mode one fixed word is swapped for another in both title and
                    // summary; otherwise both are shown as received.
                    holder.setText(R.id.tv_item_fi_name, itemsBean.getTitle().replace("交易商", "公司"));
                    // 实勘内容
                    holder.setText(R.id.tv_item_fi_content, itemsBean.getSummary().replace("交易商", "公司"));
                } else {
                    holder.setText(R.id.tv_item_fi_name, itemsBean.getTitle());
                    // 实勘内容
                    holder.setText(R.id.tv_item_fi_content, itemsBean.getSummary());
                }

                // 实勘标签 (中评->良好)
                if (itemsBean.getEvaluate().equals("中评")) {
                    // One evaluate value is shown under a different label text; every other value
                    // is shown as received.
                    holder.setText(R.id.tv_item_fi_label, "良好");
                } else {
                    holder.setText(R.id.tv_item_fi_label, itemsBean.getEvaluate());
                }

                // 设置 国家
                holder.setText(R.id.tv_item_fi_country, itemsBean.getCountry());

                // 设置 国家城市
                holder.setText(R.id.tv_item_fi_city, itemsBean.getCity());

                // 设置 公司提示
                holder.setText(R.id.tv_item_fi_hint, itemsBean.getCompany());

                // 实勘时间
                String date = getItemDate(itemsBean.getDate());
                // Empty text is set on purpose, so a recycled row never keeps the previous item's
                // date.
                if (!TextUtils.isEmpty(date))
                    holder.setText(R.id.tv_item_fi_date, date);
                else
                    holder.setText(R.id.tv_item_fi_date, "");

                // 设置国旗
                ImageView iv_ensign = holder.getView(R.id.tv_item_fi_ensign);
                GlideApp
                        .with(MyApplication.getInstance().getApplicationContext())
                        .asBitmap()
                        .placeholder(R.mipmap.default_ensign)
                        .error(R.mipmap.default_ensign)
                        .load(itemsBean.getFlag())
                        .into(iv_ensign);

                // 根据评级动态设置item标签 shape颜色
                int solidColor = getResources().getColor(R.color.color_item_fi_tv_corner_solid);
                int strokeColor = getResources().getColor(R.color.color_item_fi_tv_corner_stroke);

                // Levels 1 to 4 each pick a fill and stroke pair; any other level keeps the
                // defaults set above, which match level 1.
                switch (itemsBean.getLevel()) {
                    case 1:
                        solidColor = getResources().getColor(R.color.color_item_fi_tv_corner_solid);
                        strokeColor = getResources().getColor(R.color.color_item_fi_tv_corner_stroke);
                        break;

                    case 2:
                        solidColor = getResources().getColor(R.color.color_item_fi_tv_corner_solid_good);
                        strokeColor = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_good);
                        break;
                    case 3:
                        solidColor = getResources().getColor(R.color.color_item_fi_tv_corner_solid_well);
                        strokeColor = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_well);
                        break;
                    case 4:
                        solidColor = getResources().getColor(R.color.color_item_fi_tv_corner_solid_bad);
                        strokeColor = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_bad);
                        break;
                }

                View view = holder.getView(R.id.tv_item_fi_label);
                holder.setTextColor(R.id.tv_item_fi_label, strokeColor);
                // Mutating the label background gives each row its own GradientDrawable, so
                // recoloring one row does not recolor every label that shares that background.
                GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
                drawable.setColor(solidColor);
                drawable.setStroke(DIP_0_5, strokeColor);

            }
        };

        recyclerView.setAdapter(itemsBeanCommonAdapter);
        itemsBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 跳转到实堪页
                List<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> itemsBeanList = itemsBeanCommonAdapter.getDatas();
                // The adapter's data is mList, so this check stops a click whose position is
                // beyond the current list.
                if (position >= itemsBeanList.size()) {
                    return;
                }

                FieldSurveyRespone.ContentBean.ResultBean.ItemsBean  itemsBean = itemsBeanList.get(position);
                // requireNonNull throws if the fragment is no longer attached to an activity; the
                // detail screen receives the item's sid and code.
                DetailActivity.newActivity(Objects.requireNonNull(getActivity()), itemsBean.getSid(), itemsBean.getCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings stay in place between onDestroyView and a later onCreateView, which reuses the
        // kept view; they are released here, after which the bound fields are null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 刷新数据
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 加载更多
        NetworkConnectionController.GetEvaluateSurveys(mHandler, 131, code, index + 1, REQUEST_COUNT);
    }


    /**
     * Keeps the latest non-null outer layout so the page-1 reply can finish its refresh, then
     * reloads page 1.
     */
    @Override
    public void onRefreshData(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null)
            mSmartRefreshLayout = refreshLayout;
        initData();
    }

    @Override
    public void scrollTop() {
        // Does nothing before the view exists; stopScroll ends any running fling so it cannot
        // carry the list away from the top again, and item 0 is then pinned at offset 0.
        if (recyclerView != null && linearLayoutManager != null) {
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(0);
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }


    /**
     * Keeps only the part before the first T and turns dashes into slashes, e.g.
     * YYYY-MM-DDThh:mm:ss becomes YYYY/MM/DD. Null or empty input returns null, a string without T
     * only has its dashes replaced, and one that starts with T is returned unchanged.
     */
    public String getItemDate(String times) {
        if (!TextUtils.isEmpty(times)) {
            String[] time = times.split("T");
            if (!TextUtils.isEmpty(time[0])) {
                times = time[0].replace("-", "/");
            }
        } else {
            times = null;
        }
        return times;
    }
}
