/*
 * Shows a ranked list of agents parsed from GetAgentRankItems JSON in a RecyclerView wrapped by a
 * SmartRefreshLayout. onCreateView binds the views and then runs InitView, initCache and initData
 * in that order: cached JSON for the current type is shown first, then a network request posts its
 * result to a main-looper Handler under message codes 136 and -136. On a successful reply the
 * handler replaces the contents of all_dailishang_data, recounts tui_index, rebinds through
 * SetSearch_Data and stores the raw JSON under the same cache key. tui_index, the number of rows
 * carrying a slogan, is subtracted from each row position so that rank medals and numbers start
 * after those rows.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetAgentRankItems;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.google.gson.Gson;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.stocklist.BaseFragment;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing agents for one request type, with pull-to-refresh only; load-more is switched
 * off in InitView.
 */
public class DailiShangListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log prefix used in the handler's debug lines.
     */
    private final String CLASS = DailiShangListFragment.class.getSimpleName() + " ";
    /**
     * Backing list for the adapter. Every update clears and refills this same list object, because
     * SetSearch_Data builds the adapter once over it and later only calls notifyDataSetChanged.
     */
    private List<GetAgentRankItems.ContentBean.ResultBean> all_dailishang_data = new ArrayList<>();
    /**
     * Page size passed on every GetAgentRankItems request.
     */
    private int size =50;
    /**
     * Compared with the list size in loadMore; nothing in this class assigns it.
     */
    private int total;
    Gson gson = new Gson();
    /**
     * Request type, also used as the suffix of the cache key. The "290" default holds only when
     * the fragment has no arguments; with arguments but no REQUEST_DATA_TYPE it becomes "".
     */
    private String type="290";
    private int showIndex = -1;
    /**
     * Only used in log messages.
     */
    public String tabName = "";
    /**
     * Inflated once and reused across onCreateView calls, so list state survives the view being
     * recreated.
     */
    private View view;
    private ClassicsHeader classicsHeader;

    private List<GetAgentRankItems.ContentBean.ResultBean.BadgesBean> list_bag=new ArrayList<>();

    /**
     * DIN font applied to the numeric rank badges from fourth place down.
     */
    private Typeface createFromAsset;
    /**
     * Count of rows with a non-empty slogan, recomputed whenever the list is refilled. convert
     * subtracts it from the adapter position to get a rank, for example with two slogan rows
     * position 2 becomes rank index 0, the first-place medal.
     */
    private int tui_index=0;
    /**
     * The Bundle should carry showIndex, REQUEST_DATA_NAME and REQUEST_DATA_TYPE, which onCreate
     * reads.
     */
    public static DailiShangListFragment newInstance(Bundle args) {
        DailiShangListFragment fragment = new DailiShangListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the arguments into fields before onCreateView uses type for the cache key and the
     * request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showIndex = getArguments().getInt("showIndex", -1);
            tabName = getArguments().getString("REQUEST_DATA_NAME", "");
            type = getArguments().getString("REQUEST_DATA_TYPE", "");
        }
    }

    /**
     * The order matters: ButterKnife must bind loading and refresh_view before InitView uses them,
     * and mCache must exist before initCache reads it. The cache is shown before the network
     * request goes out.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null){
            view = inflater.inflate(R.layout.dailishanglist_fragment, container, false);
        }
        // A reused view may still be attached to the previous container. Adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null){
            viewGroup.removeView(view);
        }
        unbinder = ButterKnife.bind(this, view);
        mCache = ACache.get(getActivity());
        InitView();
        initCache();
        initData();
        return view;
    }

    /**
     * Reads the JSON saved by the 136 handler under "DailiShang_firstindex_data"+type and renders
     * it like a live response. Any parse failure or missing content is caught and printed, which
     * leaves the loading view as it was.
     */
    private void initCache() {//取缓存数据
        try {
            String data = mCache.getAsString("DailiShang_firstindex_data"+type);
            if (!TextUtils.isEmpty(data)){
                // A result whose content is not marked succeeded is ignored, and the list keeps
                // whatever it already held.
                GetAgentRankItems rsp = gson.fromJson(data,GetAgentRankItems.class);
                if (rsp.getContent().isSucceed()){
                    all_dailishang_data.clear();
                    all_dailishang_data.addAll(rsp.getContent().getResult());
                    tui_index=0;
                    // Same slogan count as in the 136 handler. It must be done before
                    // SetSearch_Data, because convert reads tui_index while binding.
                    for (int i=0;i<all_dailishang_data.size();i++){
                        if (!TextUtils.isEmpty(all_dailishang_data.get(i).getSlogan())){
                            tui_index=tui_index+1;
                        }
                    }
                    SetSearch_Data(all_dailishang_data);
                }
            }
            // Hides the loading overlay only when cached rows exist. Otherwise it stays until the
            // network answer arrives.
            if (all_dailishang_data.size()>0){
                loading.hide();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Always fires the request, even offline, so the handler's -136 path can also run. The
     * network-error view is shown only when there is no cached data to fall back on.
     */
    private void initData() {
        // Result arrives on handler as what 136 on success or -136 on failure.
        NetworkConnectionController.GetAgentRankItems(handler,136,type,size);
        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())){
            if (all_dailishang_data.size() == 0 ) {
                loading.initNetError();
            }
        }
    }


    /**
     * Sets the loading view's retry action, the typeface, the refresh header and footer, and the
     * refresh and load-more listeners.
     */
    private void InitView() {
        // The retry button repeats initData, which also re-checks connectivity.
        loading.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//重新请求数据接口
                initData();
            }
        });
        createFromAsset = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-Medium.otf");
        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
        // Header and footer heights are set to 35, in the units SmartRefreshLayout uses for these
        // setters.
        refresh_view.setHeaderHeight(35);
        refresh_view.setFooterHeight(35);
        // When offline, the refresh is ended at once as failed. Otherwise it sends the same
        // request as initData, and the handler then ends the spinner with finishRefresh.
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                if (!NetworkUtil.isNetworkConnected(getActivity())){
                    refresh_view.finishRefresh(false);
                }else {
                    NetworkConnectionController.GetAgentRankItems(handler,136,type,size);
                }
            }
        });

        // Both branches end load-more as failed, and setEnableLoadMore(false) below keeps the
        // footer from triggering anyway.
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())){
                    refresh_view.finishLoadMore(false);
                }else {
                    refresh_view.finishLoadMore(false);//仅使用下拉刷新
                }
            }
        });
        refresh_view.setEnableLoadMore(false);
    }


    /**
     * Ties Glide image requests to visibility: they resume here and pause in onPause, so hidden
     * tabs stop loading logos.
     */
    @Override
    public void onResume() {
        Glide.with(this).resumeRequests();
        super.onResume();
    }

    @Override
    public void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Built on the main looper, so handleMessage runs on the UI thread and can touch views
     * directly. Every branch is wrapped in one try/catch, so malformed JSON only prints a stack
     * trace.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is gone, every pending message is dropped and nothing touches
                // the detached views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    // Request failed. Rows already shown, from cache or an earlier load, stay
                    // visible; only an empty list shows the data-error view.
                    case -136://刷新失败
                    {
                        if (all_dailishang_data.size() > 0){
                            loading.hide();
                        }else {
                            loading.initDataError();
                        }
                        refresh_view.finishRefresh(false);
                    }
                    break;
                    // The spinner is finished before parsing, so it stops even if the JSON throws
                    // below.
                    case 136://获取IB排行列表
                    {
                        refresh_view.finishRefresh(true);
                        // data is not reassigned, which lets the anonymous Runnable below capture
                        // it for the cache write.
                        String data = msg.obj.toString();
                        Logx.d(CLASS + tabName + ">>>" + type + "  获取IB排行列表" + " data=" + data);
                        GetAgentRankItems rsp = gson.fromJson(data,GetAgentRankItems.class);
                        // On success the list is refilled in place, tui_index is recounted, and
                        // the raw JSON is handed to StockInitController.postRun to be stored under
                        // the key initCache reads.
                        if (rsp.getContent().isSucceed()) {
                            all_dailishang_data.clear();
                            all_dailishang_data.addAll(rsp.getContent().getResult());
                            tui_index=0;
                            for (int i=0;i<all_dailishang_data.size();i++){
                                if (!TextUtils.isEmpty(all_dailishang_data.get(i).getSlogan())){
                                    tui_index=tui_index+1;
                                }
                            }
                            SetSearch_Data(all_dailishang_data);
                            StockInitController.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mCache.put("DailiShang_firstindex_data"+type,data);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        // Runs whether or not the reply succeeded, so a failed reply with no
                        // earlier rows ends on the data-error view.
                        if (all_dailishang_data.size() > 0){
                            loading.hide();
                        }else {
                            loading.initDataError();
                        }
                    }
                    break;
                    // Load-more reply: finishes the footer and logs the payload. Nothing from it
                    // is added to the list.
                    case 137://加载更多
                    {
                        refresh_view.finishLoadMore(true);
                        String data = msg.obj.toString();
                        Logx.d(CLASS + tabName + ">>>" + type + "  获取IB排行列表" + " 加载更多 data=" + data);
                        gson.fromJson(data,GetAgentRankItems.class).getContent().isSucceed();
                    }
                    break;
                    // Load-more error: the same overlay rule as -136, but it closes the footer
                    // instead of the header.
                    case -137://请求错误
                    {
                        if (all_dailishang_data.size() > 0){
                            loading.hide();
                        }else {
                            loading.initDataError();
                        }
                        refresh_view.finishLoadMore(false);
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Requests another page under what 137 while fewer rows than total are loaded. Otherwise it
     * shows a "no more data" toast. Both paths finish the footer as successful.
     */
    private void loadMore() {
        if (all_dailishang_data.size() < total) {
            NetworkConnectionController.GetAgentRankItems(handler, 137, type, size);
            refresh_view.finishLoadMore(true);
        }else {
            DUtils.toastShow("没有更多数据了哦");
            refresh_view.finishLoadMore(true);
        }
    }


    /**
     * Set in onCreateView from the hosting activity. It is used by initCache and by the handler's
     * cache write.
     */
    private ACache mCache;
    /**
     * Created lazily on the first SetSearch_Data call and reused afterwards.
     */
    private CommonAdapter<GetAgentRankItems.ContentBean.ResultBean> commonAdapter;

    /**
     * On the first call it creates the layout manager, the adapter over list and the click
     * listener. Later calls only notify, which relies on list being the same object as
     * all_dailishang_data that callers refill in place.
     */
    private void SetSearch_Data(final List<GetAgentRankItems.ContentBean.ResultBean> list) {
        if (commonAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            };
            zixuan_listview.setLayoutManager(manager);
            commonAdapter = new CommonAdapter<GetAgentRankItems.ContentBean.ResultBean>(getActivity(), R.layout.dailishang_layout, list) {
                @Override
                protected void convert(ViewHolder holder, GetAgentRankItems.ContentBean.ResultBean resultBean, int position) {
                    try{
                        TextView name = holder.getView(R.id.tv_dealer_rank_name);
                        TextView tvLabels = holder.getView(R.id.tv_dealer_rank_time);
                        ImageView image = holder.getView(R.id.iv_bg_image);
                        TextView annotation = holder.getView(R.id.tv_dealer_rank_item_icon_pro);

                        TextView tv_ag_label = holder.getView(R.id.tv_ag_label);
                        TextView tv_ag_labe2 = holder.getView(R.id.tv_ag_labe2);
                        TextView tv_ag_labe3 = holder.getView(R.id.tv_ag_labe3);

                        TextView tv_text= holder.getView(R.id.tv_text);
                        RelativeLayout rl_back=holder.getView(R.id.rl_back);
                        TextView iv_dealer_rank_icon = holder.getView(R.id.iv_dealer_rank_icon);

                        // Badge slots: with 0 badges all three views are hidden, and with 1, 2 or
                        // 3 that many are shown. With more than 3 only the first three are shown.
                        // Each badge's border, fill and text colours come from strings parsed by
                        // Color.parseColor.
                        if (list.get(position).getBadges().size()==0){
                            tv_ag_label.setVisibility(View.GONE);
                            tv_ag_labe2.setVisibility(View.GONE);
                            tv_ag_labe3.setVisibility(View.GONE);
                        }else if (list.get(position).getBadges().size()==1){
                            // mutate() gives this view its own copy of the shape's state, so the
                            // stroke and fill set here do not change the same drawable used by
                            // other rows.
                            GradientDrawable shapedrawable = (GradientDrawable) getActivity().getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                            shapedrawable.setStroke(DensityUtil.dip2px(getActivity(),0.25f), Color.parseColor(list.get(position).getBadges().get(0).getBd_color()));
                            shapedrawable.setColor(Color.parseColor(list.get(position).getBadges().get(0).getBg_color()));
                            tv_ag_label.setBackground(shapedrawable);
                            tv_ag_label.setTextColor(Color.parseColor(list.get(position).getBadges().get(0).getFt_color()));
                            tv_ag_label.setText(list.get(position).getBadges().get(0).getName());
                            tv_ag_label.setVisibility(View.VISIBLE);
                            tv_ag_labe2.setVisibility(View.GONE);
                            tv_ag_labe3.setVisibility(View.GONE);
                        }else if(list.get(position).getBadges().size()==2){
                            GradientDrawable shapedrawable = (GradientDrawable) getActivity().getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                            shapedrawable.setStroke(DensityUtil.dip2px(getActivity(),0.25f), Color.parseColor(list.get(position).getBadges().get(0).getBd_color()));
                            shapedrawable.setColor(Color.parseColor(list.get(position).getBadges().get(0).getBg_color()));
                            tv_ag_label.setBackground(shapedrawable);
                            tv_ag_label.setTextColor(Color.parseColor(list.get(position).getBadges().get(0).getFt_color()));
                            tv_ag_label.setText(list.get(position).getBadges().get(0).getName());

                            GradientDrawable shapedrawable1 = (GradientDrawable) getActivity().getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                            shapedrawable1.setStroke(DensityUtil.dip2px(getActivity(),0.25f), Color.parseColor(list.get(position).getBadges().get(1).getBd_color()));
                            shapedrawable1.setColor(Color.parseColor(list.get(position).getBadges().get(1).getBg_color()));
                            tv_ag_labe2.setBackground(shapedrawable1);
                            tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getBadges().get(1).getFt_color()));
                            tv_ag_labe2.setText(list.get(position).getBadges().get(1).getName());
                            tv_ag_label.setVisibility(View.VISIBLE);
                            tv_ag_labe2.setVisibility(View.VISIBLE);
                            tv_ag_labe3.setVisibility(View.GONE);
                        }else if(list.get(position).getBadges().size()==3){
                            GradientDrawable shapedrawable = (GradientDrawable) getActivity().getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                            shapedrawable.setStroke(DensityUtil.dip2px(getActivity(),0.25f), Color.parseColor(list.get(position).getBadges().get(0).getBd_color()));
                            shapedrawable.setColor(Color.parseColor(list.get(position).getBadges().get(0).getBg_color()));
                            tv_ag_label.setBackground(shapedrawable);
                            tv_ag_label.setTextColor(Color.parseColor(list.get(position).getBadges().get(0).getFt_color()));
                            tv_ag_label.setText(list.get(position).getBadges().get(0).getName());

                            GradientDrawable shapedrawable1 = (GradientDrawable) getActivity().getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                            shapedrawable1.setStroke(DensityUtil.dip2px(getActivity(),0.25f), Color.parseColor(list.get(position).getBadges().get(1).getBd_color()));
                            shapedrawable1.setColor(Color.parseColor(list.get(position).getBadges().get(1).getBg_color()));
                            tv_ag_labe2.setBackground(shapedrawable1);
                            tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getBadges().get(1).getFt_color()));
                            tv_ag_labe2.setText(list.get(position).getBadges().get(1).getName());


                            GradientDrawable shapedrawable2 = (GradientDrawable) getActivity().getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                            shapedrawable2.setStroke(DensityUtil.dip2px(getActivity(),0.25f), Color.parseColor(list.get(position).getBadges().get(2).getBd_color()));
                            shapedrawable2.setColor(Color.parseColor(list.get(position).getBadges().get(2).getBg_color()));
                            tv_ag_labe3.setBackground(shapedrawable2);
                            tv_ag_labe3.setTextColor(Color.parseColor(list.get(position).getBadges().get(2).getFt_color()));
                            tv_ag_labe3.setText(list.get(position).getBadges().get(2).getName());

                            tv_ag_label.setVisibility(View.VISIBLE);
                            tv_ag_labe2.setVisibility(View.VISIBLE);
                            tv_ag_labe3.setVisibility(View.VISIBLE);
                        }else {
                            GradientDrawable shapedrawable = (GradientDrawable) getActivity().getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                            shapedrawable.setStroke(DensityUtil.dip2px(getActivity(),0.25f), Color.parseColor(list.get(position).getBadges().get(0).getBd_color()));
                            shapedrawable.setColor(Color.parseColor(list.get(position).getBadges().get(0).getBg_color()));
                            tv_ag_label.setBackground(shapedrawable);
                            tv_ag_label.setTextColor(Color.parseColor(list.get(position).getBadges().get(0).getFt_color()));
                            tv_ag_label.setText(list.get(position).getBadges().get(0).getName());

                            GradientDrawable shapedrawable1 = (GradientDrawable) getActivity().getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                            shapedrawable1.setStroke(DensityUtil.dip2px(getActivity(),0.25f), Color.parseColor(list.get(position).getBadges().get(1).getBd_color()));
                            shapedrawable1.setColor(Color.parseColor(list.get(position).getBadges().get(1).getBg_color()));
                            tv_ag_labe2.setBackground(shapedrawable1);
                            tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getBadges().get(1).getFt_color()));
                            tv_ag_labe2.setText(list.get(position).getBadges().get(1).getName());


                            GradientDrawable shapedrawable2 = (GradientDrawable) getActivity().getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                            shapedrawable2.setStroke(DensityUtil.dip2px(getActivity(),0.25f), Color.parseColor(list.get(position).getBadges().get(2).getBd_color()));
                            shapedrawable2.setColor(Color.parseColor(list.get(position).getBadges().get(2).getBg_color()));
                            tv_ag_labe3.setBackground(shapedrawable2);
                            tv_ag_labe3.setTextColor(Color.parseColor(list.get(position).getBadges().get(2).getFt_color()));
                            tv_ag_labe3.setText(list.get(position).getBadges().get(2).getName());
                            tv_ag_label.setVisibility(View.VISIBLE);
                            tv_ag_labe2.setVisibility(View.VISIBLE);
                            tv_ag_labe3.setVisibility(View.VISIBLE);
                        }

                        // Rounds all four logo corners by 3dp through the GildeImageView
                        // transform.
                        RequestOptions options=new RequestOptions().optionalTransform(new GildeImageView(BasicUtils.dip2px(getActivity(),3), GildeImageView.CornerType.ALL));

                        // Loads the logo URL into the row image, showing the default mipmap until
                        // it arrives.
                        GlideApp.with(getActivity())
                                .load(list.get(position).getLogo())
                                .apply(options)
                                .placeholder(R.mipmap.jiaoyishang_moren)
                                .into(image);
                        // The tag background is mutated so that each row's colour stays its own.
                        // If the item colour fails to parse, the fixed fallback #6EB4DE is used.
                        GradientDrawable prdrawable = (GradientDrawable) annotation.getBackground().mutate();
                        annotation.setText(list.get(position).getAnnotation());
                        try {
                            prdrawable.setColor(Color.parseColor(list.get(position).getColor()));
                        }catch (Exception e){
                            e.printStackTrace();
                            prdrawable.setColor(Color.parseColor("#6EB4DE"));
                        }
                        annotation.setBackground(prdrawable);
                        // When the tag's measured width is under the x120 dimension, its corners
                        // are reshaped. The radii array runs top-left, top-right, bottom-right,
                        // bottom-left as x/y pairs, so {d,d,0,0,d,d,0,0} rounds only the top-left
                        // and bottom-right corners.
                        if (DUtils.unDisplayViewSize(annotation)[0] <(int)getActivity().getResources().getDimension(R.dimen.x120)) {
                            prdrawable.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, Dip.dip2, Dip.dip2, 0, 0});
                        }
                        image.setBackgroundResource(R.drawable.shape_round_disable);

                        // The name is set only when non-empty, so a recycled holder keeps the text
                        // it showed before.
                        if (!TextUtils.isEmpty(list.get(position).getChineseShortName())){
                            name.setText(list.get(position).getChineseShortName());
                        }
                        // Labels are joined with "  |  " after each entry, and then the last three
                        // characters are cut. For example, ["A","B"] builds "A  |  B  |  " and
                        // shows "A  |  B  ".
                        if (list.get(position).getLabels() != null) {
                            if (list.get(position).getLabels().size() > 0) {
                                tvLabels.setEllipsize(TextUtils.TruncateAt.END);
                                tvLabels.setMaxLines(1);
                                String labels = "";
                                for (int i=0;i<list.get(position).getLabels().size();i++){
                                    labels = labels + list.get(position).getLabels().get(i) + "  |  ";
                                }
                                tvLabels.setVisibility(View.VISIBLE);
                                tvLabels.setText(labels.substring(0,labels.length() - 3));
                            }else {
                                tvLabels.setVisibility(View.GONE);
                            }
                        }else {
                            tvLabels.setVisibility(View.GONE);
                        }
                        // Slogan rows show the slogan text in place of any rank marker.
                        if (!TextUtils.isEmpty(list.get(position).getSlogan())){
                            tv_text.setText(list.get(position).getSlogan());
                            tv_text.setVisibility(View.VISIBLE);
                            rl_back.setVisibility(View.GONE);
                            iv_dealer_rank_icon.setVisibility(View.GONE);
                        }else {
                            tv_text.setVisibility(View.GONE);
                            iv_dealer_rank_icon.setVisibility(View.GONE);

                            // The rank index is position minus tui_index. Indexes 0, 1 and 2 get
                            // the first, second and third background images. Higher ones show a
                            // grey badge with index+1, for example tui_index 1 at position 4 gives
                            // "4".
                            if (position-tui_index<3){
                                iv_dealer_rank_icon.setVisibility(View.GONE);
                                rl_back.setVisibility(View.VISIBLE);
                                if (position-tui_index==0){
                                    rl_back.setBackgroundResource(R.mipmap.first);
                                }else if (position-tui_index==1){
                                    rl_back.setBackgroundResource(R.mipmap.second);
                                }else if (position-tui_index==2){
                                    rl_back.setBackgroundResource(R.mipmap.third);
                                }
                            }else {
                                rl_back.setVisibility(View.GONE);
                                iv_dealer_rank_icon.setVisibility(View.VISIBLE);
                                iv_dealer_rank_icon.setBackgroundResource(R.mipmap.bg_hui);
                                iv_dealer_rank_icon.setTypeface(createFromAsset);
                                iv_dealer_rank_icon.setText(position-tui_index+1+"");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            };
            zixuan_listview.setAdapter(commonAdapter);
            // A tap opens AgentsActivity through BasicUtils.Myonclick with the tapped row's agent
            // code. It reads from the list captured when the adapter was built, and any exception
            // is swallowed.
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    try {
                        BasicUtils.Myonclick(getActivity(), list.get(position).getAgentCode(), AgentsActivity.class);
                    } catch (Exception e) {
                        e.toString();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            commonAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Bound by ButterKnife in onCreateView. They are null until then, so InitView, initCache and
     * the handler may use them only after binding.
     */
    @BindView(R.id.loading)
    LoadNoticeGroup loading;
    @BindView(R.id.zixuan_listview)
    PullableRecyclerView zixuan_listview;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refresh_view;
    private Unbinder unbinder;

}
