/*
 * Shows a paged list of field-survey items for one category code, with pull-to-refresh and
 * load-more. newInstance stores the code, the name and an optional trader bean in the arguments.
 * onCreate reads them back, and the bean's presence sets a flag that goes with every request.
 * onCreateView inflates and binds the layout once, sets up the refresh layout and the RecyclerView
 * adapter, and asks FieldSurveyListPresenter for the first page. The presenter answers through
 * createList, showNoData, showNoMore and showOnFailure, and createList advances index, the page
 * that load-more asks for next.
 */
package com.telbelix.view.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.widget.RoundImageView;
import com.telbelix.model.entity.FieldSurveyRespone;
import com.telbelix.presenter.fieldsurvey.FieldSurveyListContract;
import com.telbelix.presenter.fieldsurvey.FieldSurveyListPresenter;
import com.telbelix.view.activity.fieldsurvey.DetailActivity;
import com.telbelix.view.widget.StatusView;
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

public class FieldSurveyFragment extends Fragment implements
        FieldSurveyListContract.View, StatusView.OnReLoadViewListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.prv_fi)
    PullableRecyclerView prvFi;
    @BindView(R.id.ptrl_fi)
    SmartRefreshLayout ptrlFi;

    /**
     * Argument keys that newInstance writes and onCreate reads back, so both sides must use the
     * same keys.
     */
    private static final String ARG_CODE = "code";
    private static final String ARG_NAME = "name";
    private static final String ARG_BEAN = "param2";

    /**
     * Backing list shared with the adapter; createList changes it in place and then notifies, so
     * the adapter never needs a new list.
     */
    private ArrayList<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> list = new ArrayList<>();
    private CommonAdapter<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> itemsBeanCommonAdapter;

    /**
     * Page size sent with every request.
     */
    private static final int REQUEST_COUNT = 30;
    /**
     * Next page to request on load-more. It only moves in createList, so a load-more that brings
     * no data retries the same page. Example: a refresh loads page 1 and sets it to 2, and a
     * load-more of page 2 then sets it to 3.
     */
    private int index = 1;

    /**
     * Number of the first page, used by the initial load, by refresh and by retry.
     */
    private static final int REQUEST_INDEX = 1;

    /**
     * Half a dp in pixels, used as the stroke width of each item's level label.
     */
    private int DIP_0_5;


    private String code;
    private String name;

    private FieldSurveyListPresenter fieldSurveyListPresenter;

    private TraderSecond.ContentBean.ResultBean.TraderSurveysBean traderSurveysBean;
    /**
     * True only when a trader bean came in the arguments; it is passed to the presenter with each
     * request.
     */
    private boolean isTraderFS = false;

    public static FieldSurveyFragment newInstance(String code, String name) {
        // A null bean is stored as null, so onCreate leaves isTraderFS false.
        return newInstance(code, name, null);
    }

    public static FieldSurveyFragment newInstance(String code, String name, TraderSecond.ContentBean.ResultBean.TraderSurveysBean bean) {
        FieldSurveyFragment fragment = new FieldSurveyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        args.putString(ARG_NAME, name);
        args.putSerializable(ARG_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    public FieldSurveyFragment() {
        // Required empty public constructor
    }

    Unbinder unbinder;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString(ARG_CODE);
            name = getArguments().getString(ARG_NAME);
            traderSurveysBean = (TraderSecond.ContentBean.ResultBean.TraderSurveysBean) getArguments().getSerializable(ARG_BEAN);
        }
        // Runs after the arguments are read, so a fragment with no arguments keeps the flag false.
        if (traderSurveysBean != null) {
            isTraderFS = true;
        }
        // Computed once here because every row's label binding reads it.
        DIP_0_5 = DensityUtil.dip2px(MyApplication.getInstance(), 0.5f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and cached. Later calls reuse it with the loaded list intact, and
        // only the first call creates the presenter and starts the first load.
        if (view == null) {
            DUtils.dLog("=======>>>>>>>>>>" + container);
            view = inflater.inflate(R.layout.fragment_field_survey, container, false);
            DUtils.dLog("=======>>>>>>>>>>" + view.getParent());
            unbinder = ButterKnife.bind(this, view);
            initView();
            fieldSurveyListPresenter = new FieldSurveyListPresenter(this, MyApplication.getInstance().getAppComponent().getApiService());
            fieldSurveyListPresenter.getFieldSurveyList(code, REQUEST_INDEX, REQUEST_COUNT, true, isTraderFS);
        } else {
            // A view that still has a parent from the previous container cannot be attached again,
            // so it is detached before being returned.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    private StatusView statusView;

    private void initView() {
        // StatusView wraps the refresh layout to show no-data and network-error states, and this
        // fragment receives its retry callback.
        statusView = new StatusView(getContext(), ptrlFi, this);
        initRecyclerView();
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        // The header is set to hide its last-refresh time.
        classicsHeader.setEnableLastTime(false);
        ptrlFi.setRefreshHeader(classicsHeader);
        ptrlFi.setRefreshFooter(new SmartFooter(getActivity()));

        // Pull and load-more gestures arrive in onRefresh(RefreshLayout) and
        // onLoadMore(RefreshLayout) below.
        ptrlFi.setOnRefreshListener(this);
        ptrlFi.setOnLoadMoreListener(this);

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        prvFi.setLayoutManager(layoutManager);
        // The adapter gets the fragment's own list, so its data and the list are the same entries.
        itemsBeanCommonAdapter = new CommonAdapter<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean>(getActivity(), R.layout.item_fi, list) {
            @Override
            protected void convert(ViewHolder holder, FieldSurveyRespone.ContentBean.ResultBean.ItemsBean itemsBean, int position) {
                //判断是否有VR 标志
                if (!TextUtils.isEmpty(itemsBean.getVr())) {
                    // Both branches set visibility and animation state because the holder is
                    // recycled and may still show the previous row's VR state.
                    final ImageView ivVR = holder.getView(R.id.iv_vr_icon);
                    holder.setVisible(R.id.iv_vr_icon, true);
                    holder.setVisible(R.id.tv_item_fi_vr, true);
                    final AnimationDrawable mAnimationDrawable;//VR动画
                    // mutate gives this row its own drawable state, so starting or stopping the
                    // animation does not affect other rows that use the same resource.
                    mAnimationDrawable = (AnimationDrawable) ivVR.getDrawable().mutate();
                    mAnimationDrawable.start();
                } else {
                    final ImageView ivVR = holder.getView(R.id.iv_vr_icon);
                    holder.setVisible(R.id.iv_vr_icon, false);
                    holder.setVisible(R.id.tv_item_fi_vr, false);
                    final AnimationDrawable mAnimationDrawable;//VR动画
                    mAnimationDrawable = (AnimationDrawable) ivVR.getDrawable().mutate();
                    if (mAnimationDrawable != null) {
                        // Stops an animation that an earlier row may have started in this recycled
                        // holder.
                        mAnimationDrawable.stop();
                    }
                }
                //item image 设置圆角
                RoundImageView iv = holder.getView(R.id.iv_item_fi_icon);
                iv.setRound(Dip.dip05);
                //加载item image
                GlideApp
                        .with(MyApplication.getInstance().getApplicationContext())
                        .asBitmap()
                        .placeholder(R.mipmap.default_field_survey_img)
                        .error(R.mipmap.default_field_survey_img)
                        .load(itemsBean.getCover())
                        .into(iv);
                //加载logo
                ImageView ivLogo = holder.getView(R.id.iv_item_fi_logo);
                // Images load through the application context, so each load follows the app's
                // lifetime rather than this fragment's; the default icon shows while loading and
                // when a load fails.
                GlideApp
                        .with(MyApplication.getInstance().getApplicationContext())
                        .asBitmap()
                        .placeholder(R.mipmap.default_icon)
                        .error(R.mipmap.default_icon)
                        .load(itemsBean.getIco())
                        .into(ivLogo);
                //标题
                if (AboutController.isFastSimpleMode()) {
                    // In fast simple mode, each occurrence of the first literal in the title and
                    // summary is replaced by the second before display.
                    holder.setText(R.id.tv_item_fi_name, itemsBean.getTitle().replace("交易商", "公司"));
                    holder.setText(R.id.tv_item_fi_content, itemsBean.getSummary().replace("交易商", "公司"));
                } else {
                    holder.setText(R.id.tv_item_fi_name, itemsBean.getTitle());
                    holder.setText(R.id.tv_item_fi_content, itemsBean.getSummary());
                }

                //评级
                if (itemsBean.getEvaluate().equals("中评")) {
                    // One evaluation value is shown with a substitute label, the same mapping the
                    // pager adapter applies to tab titles.
                    holder.setText(R.id.tv_item_fi_label, "良好");
                } else {
                    holder.setText(R.id.tv_item_fi_label, itemsBean.getEvaluate());
                }
                //地址
                holder.setText(R.id.tv_item_fi_country, itemsBean.getCountry());
                holder.setText(R.id.tv_item_fi_city, itemsBean.getCity());

                //公司
                holder.setText(R.id.tv_item_fi_hint, itemsBean.getCompany());
                // The presenter formats the raw date; an empty result clears the field so a
                // recycled row does not keep an older date.
                String date = fieldSurveyListPresenter.getItemDate(itemsBean.getDate());
                //发布日期
                if (!TextUtils.isEmpty(date)) {
                    holder.setText(R.id.tv_item_fi_date, date);
                } else {
                    holder.setText(R.id.tv_item_fi_date, "");
                }
                //国旗
                ImageView iv_flag = holder.getView(R.id.tv_item_fi_ensign);
                GlideApp
                        .with(MyApplication.getInstance().getApplicationContext())
                        .asBitmap()
                        .placeholder(R.mipmap.default_ensign)
                        .error(R.mipmap.default_ensign)
                        .load(itemsBean.getFlag())
                        .into(iv_flag);
                // The defaults equal the level 1 colors, so a level outside 1 to 4 falls through
                // the switch and is drawn like level 1.
                int corner_solid = getResources().getColor(R.color.color_item_fi_tv_corner_solid);
                int corner_stroke = getResources().getColor(R.color.color_item_fi_tv_corner_stroke);
                //标签
                switch (itemsBean.getLevel()) {
                    case 1:
                        corner_solid = getResources().getColor(R.color.color_item_fi_tv_corner_solid);
                        corner_stroke = getResources().getColor(R.color.color_item_fi_tv_corner_stroke);

                        break;

                    case 2:
                        corner_solid = getResources().getColor(R.color.color_item_fi_tv_corner_solid_good);
                        corner_stroke = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_good);

                        break;

                    case 3:
                        corner_solid = getResources().getColor(R.color.color_item_fi_tv_corner_solid_well);
                        corner_stroke = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_well);
                        break;

                    case 4:
                        corner_solid = getResources().getColor(R.color.color_item_fi_tv_corner_solid_bad);
                        corner_stroke = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_bad);
                        break;

                }
                View label = holder.getView(R.id.tv_item_fi_label);
                // The label text takes the stroke color, so text and border match for each level.
                holder.setTextColor(R.id.tv_item_fi_label, corner_stroke);
                // The background must be a GradientDrawable. mutate keeps this row's fill and
                // stroke from leaking into other labels that share the drawable's state.
                GradientDrawable rectBgDrawable = (GradientDrawable) label.getBackground().mutate();
                rectBgDrawable.setColor(corner_solid);
                rectBgDrawable.setStroke(DIP_0_5, corner_stroke);
            }
        };
        prvFi.setAdapter(itemsBeanCommonAdapter);

        itemsBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> listData = itemsBeanCommonAdapter.getDatas();
                // The position is checked against the adapter's current data, since the click
                // position can fall outside the list.
                if (position >= 0 && position < listData.size()) {
                    FieldSurveyRespone.ContentBean.ResultBean.ItemsBean itemsBean = listData.get(position);
                    // Opens the detail screen by sid and code; requireNonNull throws if the
                    // fragment is no longer attached to an activity.
                    DetailActivity.newActivity(Objects.requireNonNull(getActivity()), itemsBean.getSid(), itemsBean.getCode());
                }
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
        // Unbinding here matches the single bind on the cached view, so prvFi and ptrlFi stay set
        // while the view is only detached; afterwards both are null.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void createList(List<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> datas, boolean isRefresh) {
        // Any data switches the status view back to the list, clearing an earlier no-data or error
        // state.
        statusView.showView();
        if (isRefresh) {
            list.clear();
            // A refresh replaced page 1, so the next load-more asks for page 2; an append moves on
            // one page.
            index = REQUEST_INDEX + 1;
        } else {
            index++;
        }
        list.addAll(datas);
        if (itemsBeanCommonAdapter != null) {
            itemsBeanCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onRefresh() {
        if (ptrlFi != null) {
            // Ends the spinner as a success. resetNoMoreData lets load-more work again after
            // showNoMore disabled it.
            ptrlFi.finishRefresh(true);
            ptrlFi.resetNoMoreData();
        }
    }

    @Override
    public void onLoadMore() {
        if (ptrlFi != null) {
            ptrlFi.finishLoadMore(true);
        }
    }

    @Override
    public void showNoData() {
        statusView.showNoData();
    }

    @Override
    public void showNoMore() {
        // Stops further load-more until resetNoMoreData runs, which onRefresh() does.
        ptrlFi.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showOnFailure() {
        statusView.showNetError();
    }

    @Override
    public void onReLoading(View view, View view2, boolean isW) {
        // A retry from the error view reloads the first page as a refresh.
        fieldSurveyListPresenter.getFieldSurveyList(code, REQUEST_INDEX, REQUEST_COUNT, true, isTraderFS);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always requests the first page; createList then clears the list before
        // adding the new items.
        fieldSurveyListPresenter.getFieldSurveyList(code, REQUEST_INDEX, REQUEST_COUNT, true, isTraderFS);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for page index as an append; index moves only when createList receives that page.
        fieldSurveyListPresenter.getFieldSurveyList(code, index, REQUEST_COUNT, false, isTraderFS);
    }
}
