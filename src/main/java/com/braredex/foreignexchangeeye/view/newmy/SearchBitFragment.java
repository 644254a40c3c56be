/*
 * Shows a paged list of search results inside a pull-to-refresh layout. onCreate reads the query
 * code, search text and project from the arguments. onCreateView inflates the layout once and
 * fires the first request through HaoyouUtils with this fragment's handler: tag 3 asks for a fresh
 * first page and tag 4 for a further page. The handler parses each reply with Gson into
 * itemsBeans, the one list the adapter is built on, and SetData refreshes the adapter and rewires
 * item clicks. A 6408 event can swap the search text and code that later requests use; the
 * fragment registers on the event bus in onResume and unregisters in onDestroy.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.BitAllSearchAdapter;
import com.braredex.foreignexchangeeye.entity.collect.MessageJietu;
import com.braredex.foreignexchangeeye.entity.newmy.BitSearchEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.BitActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.BitSearchDialog;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchBitFragment extends Fragment {
    private View view;
    private Typeface createFromAsset;
    private int srceenWidth;

    private ClassicsHeader classicsHeader;
    private SmartRefreshLayout ptrl_pull_trade;

    private PullableRecyclerView prv_news_trade;
    private BitAllSearchAdapter commonAdapter;
    private AnimationDrawable animationDrawable;
    private ImageView iv_loading;
    private RelativeLayout rl_no_data,rl_loading,rl_back;

    private static final String ARG_PARAM1 = "index";
    private static final String ARG_PARAM2 = "data";
    private static final String ARG_PARAM3 = "name";
    private static final String ARG_PARAM4 = "project";
    /**
     * Query code sent as the first request argument and in every MessageJietu post; it stays "0"
     * until the arguments or an event set it.
     */
    private String newsCode = "0";
    private String search_data,name,project;
    private int tui_index = 0;
    private ACache aCache;
    /**
     * Built on the first click on a project-2 row and reused for every later click.
     */
    private BitSearchDialog noticeDialog;
    /**
     * Sent with each MessageJietu post; no shown code changes it from true.
     */
    private boolean falg = true;
    private LinearLayout ll_top;
    private TextView tv_size;
    /**
     * The adapter's backing list; it is cleared and refilled in place rather than replaced, so the
     * adapter always sees the same list instance.
     */
    private List<BitSearchEntity.DataBeanX.ResultBean.ItemsBean> itemsBeans= new ArrayList<>();
    /**
     * Holds only the latest page, after BasicUtils.GetNewData has processed it.
     */
    private List<BitSearchEntity.DataBeanX.ResultBean.ItemsBean> list_item= new ArrayList<>();

    /**
     * Page number sent with each request; refresh resets it to 1, and load more raises it by one
     * before each request.
     */
    private int page = 1;
    /**
     * Result count from the last first-page reply that had items; load more stops once itemsBeans
     * holds this many. Example: with total 107 and 60 rows loaded, the next page is asked for;
     * with 107 rows loaded, only a toast appears.
     */
    private int total = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        // Only type 6408 is handled; it replaces the search text and code but sends no request, so
        // the list changes on the next refresh or load more.
        switch (event.m_nType) {
            case 6408:
                search_data = event.date;
                newsCode = String.valueOf(event.type);
                break;
        }
    }
    /**
     * Only the index argument is set here, so a fragment built this way has null search text, name
     * and project unless a 6408 event later supplies the search text.
     */
    public static SearchBitFragment newInstance(String param) {
        SearchBitFragment fragment = new SearchBitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps repeated onResume calls from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // newsCode becomes "0" when the key is missing.
            Object index = getArguments().get(ARG_PARAM1);
            newsCode = index != null ? String.valueOf(index) : "0";
            search_data = getArguments().getString(ARG_PARAM2);
            name = getArguments().getString(ARG_PARAM3);
            project = getArguments().getString(ARG_PARAM4);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Log.i("zzyy", "onCreateView");
        // The inflated view is cached in the field, so view setup, data setup and the first
        // request run only once per fragment instance, even when the view is recreated.
        if (view == null) {
            Log.i("zzyy", "onCreateView view");
            view = inflater.inflate(R.layout.bit_fragment_layout, container, false);
            aCache = ACache.get(getActivity());

            initView();
            initData();
        }

        // A cached view may still be attached to its old container, and Android throws if a view
        // that has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }
    private void initData() {

        Log.i("zzyy","来了");
        // Without a connection no request is sent and the loading overlay is not shown; the list
        // stays empty until a refresh.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            rl_loading.setVisibility(View.VISIBLE);
            // Tag 3 routes the reply to the first-page branch of the handler, which replaces the
            // list.
            HaoyouUtils.Get_BitSearch_Data(newsCode,search_data,page+"",project,handler,3);
        }
    }

    private void initView() {
        createFromAsset = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-Medium.otf");
        srceenWidth = SharedPreferencesUtils.checkFlagValue(getActivity(), "windows_arg", "width", 1080);
        ptrl_pull_trade = (SmartRefreshLayout) view.findViewById(R.id.ptrl_pull_trade);
        ptrl_pull_trade.setBackgroundColor(Color.parseColor("#ffffff"));
        prv_news_trade = (PullableRecyclerView) view.findViewById(R.id.prv_news_trade);
        ll_top = view.findViewById(R.id.ll_top);
        tv_size = view.findViewById(R.id.tv_size);

        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);

        ptrl_pull_trade.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(getActivity()));
        ptrl_pull_trade.setHeaderHeight(35f);
        ptrl_pull_trade.setFooterHeight(35f);
        ptrl_pull_trade.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Offline, the footer is closed as failed and page is left unchanged.
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    ptrl_pull_trade.finishLoadMore(false);
                } else {
                    // More rows are fetched only while fewer are held than the total from the last
                    // first-page reply.
                    if (itemsBeans.size() < total) {
                        page = page + 1;
                        HaoyouUtils.Get_BitSearch_Data(newsCode,search_data,page+"",project,handler,4);
                    } else {
                        DUtils.toastShow("没有更多数据了哦");
                    }
                    // The footer is closed as soon as the request is sent, not when its reply
                    // reaches the handler.
                    ptrl_pull_trade.finishLoadMore(true);
                }
            }
        });
        ptrl_pull_trade.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    ptrl_pull_trade.finishRefresh(false);
                } else {
                    // Refresh restarts at page 1 and uses tag 3, so the reply replaces itemsBeans
                    // instead of adding to it.
                    page = 1;
                    HaoyouUtils.Get_BitSearch_Data(newsCode,search_data,page+"",project,handler,3);
                    ptrl_pull_trade.finishRefresh(true);
                }
            }
        });
        prv_news_trade.setPullDown(true);
        prv_news_trade.setPullUp(true);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);// 启动加载动画
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The loading image is a frame animation; it starts here and stops in onDestroy.
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        rl_back = view.findViewById(R.id.rl_back);
    }

    @Override
    public void onDestroy() {
        itemsBeans.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (animationDrawable != null){
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Pending replies are dropped so that handleMessage does not touch views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        System.gc();
        super.onDestroy();
    }

    /**
     * handler处理获取的数据
     */
    Handler handler = new Handler() {
        // msg.what selects the branch, arg1 must be 200 for a reply to be parsed, and msg.obj
        // holds the raw JSON text.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Tag -3 only hides the loading overlay.
                case -3: {
                    rl_loading.setVisibility(View.GONE);
                }
                break;
                case 3:
                    if (msg.arg1 == 200) {
                        String response = msg.obj.toString();
                        // Bad JSON, a null field or any other exception is swallowed; the loading
                        // overlay is hidden and the list keeps its previous state.
                        try {
                            BitSearchEntity entity = new Gson().fromJson(response, BitSearchEntity.class);
                            // This first-page branch checks isSuccess on the entity, while the
                            // load-more branch checks isSucceed on its data.
                            if (entity.isSuccess()) {
                                if (entity.getData().getResult() != null) {
                                    rl_loading.setVisibility(View.GONE);
                                    // An empty page-1 result empties the list and shows the
                                    // no-data view.
                                    if (entity.getData().getResult().getItems().size() == 0) {
                                        rl_no_data.setVisibility(View.VISIBLE);
                                        itemsBeans.clear();
                                        if (commonAdapter != null) {
                                            commonAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        total = entity.getData().getResult().getTotal();
                                        if (total>0) {
                                            ll_top.setVisibility(View.VISIBLE);
                                            tv_size.setHighlightColor(Color.parseColor("#F16917"));
                                            String tips = entity.getData().getResult().getTips();
                                            // The {0} in the tips template is replaced by the
                                            // total text; for example, tips "Found {0} results"
                                            // with total text "107" gives "Found 107 results".
                                            SpannableStringBuilder spanStr = new SpannableStringBuilder(tips.replace("{0}",entity.getData().getResult().getTotalText()));//"共搜索到107条点击获取更多"
                                            // The total text is compiled as a regular expression,
                                            // and each match in the built string gets an orange
                                            // clickable span. tv_size is set only inside the loop,
                                            // so it keeps its old text when nothing matches.
                                            Pattern p = Pattern.compile(entity.getData().getResult().getTotalText());
                                            Matcher matcher = p.matcher(spanStr);
                                            while (matcher.find()) {
                                                int start = matcher.start();
                                                int end = matcher.end();
                                                // Above 30 results the span covers one more
                                                // character after the match; in the example above it
                                                // would cover "107 ", including the space at offset
                                                // 9.
                                                if (total > 30){
                                                    end += 1;
                                                }
                                                tv_size.setMovementMethod(LinkMovementMethod.getInstance());
                                                spanStr.setSpan(new TextClick(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                tv_size.setText(spanStr);
                                            }
                                        }

                                        list_item = entity.getData().getResult().getItems();
                                        list_item = BasicUtils.GetNewData(list_item, BasicUtils.GetFirstData());
                                        // Clearing and then calling addAll keeps the adapter's
                                        // list instance while replacing its contents.
                                        itemsBeans.clear();
                                        itemsBeans.addAll(list_item);
                                        SetData();
                                        rl_no_data.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            rl_loading.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 4:
                    if (msg.arg1 == 200) {
                        String response = msg.obj.toString();
                        try {
                            BitSearchEntity entity = new Gson().fromJson(response, BitSearchEntity.class);
                            if (entity.getData().isSucceed()) {
                                if (entity.getData().getResult() != null) {
                                    rl_loading.setVisibility(View.GONE);
                                    // An empty further page only shows a toast; rows already
                                    // loaded stay as they are.
                                    if (entity.getData().getResult().getItems().size() == 0) {
                                        DUtils.toastShow("没有更多数据了哦");
                                    } else {
                                        list_item = entity.getData().getResult().getItems();
                                        list_item = BasicUtils.GetNewData(list_item, BasicUtils.GetFirstData());
                                        // Rows are appended rather than replaced, and this branch
                                        // does not update total.
                                        itemsBeans.addAll(list_item);
                                        SetData();
                                        rl_no_data.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The click handler is empty, so the span only recolours the matched text. Because
     * updateDrawState does not call super, the default link underline is also left out.
     */
    private class TextClick extends ClickableSpan{
        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor( Color.parseColor("#F16917"));
        }
    }
    /**
     * Builds the layout manager and adapter on the first call and only notifies the adapter on
     * later calls; the adapter reads itemsBeans directly, so callers fill that list before
     * calling.
     */
    private void SetData() {
        if (commonAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            };
            prv_news_trade.setLayoutManager(layoutManager);
            commonAdapter = new BitAllSearchAdapter(getActivity(),itemsBeans);
            prv_news_trade.setAdapter(commonAdapter);
        } else {
            commonAdapter.notifyDataSetChanged();
        }
        // Set again on each call; the listener reads the field itemsBeans at click time, so a
        // position refers to the current rows.
        commonAdapter.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View itemView, final int position) {try {
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    // Project-1 rows report the click with tag 10 and then open
                    // MergeTraderActivity for type 1 or AgentsActivity for any other type. Rows
                    // whose project is neither 1 nor 2 do nothing.
                    if (itemsBeans.get(position).getProject() == 1) {//agent
                        if (itemsBeans.get(position).getType() == 1) {
                            // Tag 10 replies match no case in the handler, so nothing is done with
                            // them here.
                            HaoyouUtils.Search_Shouji_Data(itemsBeans.get(position).getProject()+"",itemsBeans.get(position).getType()+"",
                                    itemsBeans.get(position).getLocalShortName(),itemsBeans.get(position).getCode(),search_data,handler,10);
                            BasicUtils.Myonclick(getActivity(), itemsBeans.get(position).getCode(), MergeTraderActivity.class);
                        } else {
                            HaoyouUtils.Search_Shouji_Data(itemsBeans.get(position).getProject()+"",itemsBeans.get(position).getType()+"",
                                    itemsBeans.get(position).getLocalShortName(),itemsBeans.get(position).getCode(),search_data,handler,10);
                            BasicUtils.Myonclick(getActivity(), itemsBeans.get(position).getCode(), AgentsActivity.class);
                        }
                    } else if(itemsBeans.get(position).getProject() == 2){//bitcode
                        // A dialog that is already on screen stops a second one from opening.
                        if (noticeDialog != null && noticeDialog.isShowing()) {
                            return;
                        }
                        if (noticeDialog == null) {
                            noticeDialog = new BitSearchDialog(getActivity(),
                                    R.style.song_option_dialog);
                        }
                        noticeDialog.setCancelable(true);
                        noticeDialog.setCanceledOnTouchOutside(true);
                        noticeDialog.show();
                        // The confirm listener is set again on each show so that it captures this
                        // click's position.
                        noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noticeDialog.dismiss();
                                try {
                                    // isDoubleClick stops quick repeated taps from launching
                                    // BitActivity twice.
                                    if (!BasicUtils.isDoubleClick()) {
                                        HaoyouUtils.Search_Shouji_Data(itemsBeans.get(position).getProject()+"",itemsBeans.get(position).getType()+"",
                                                itemsBeans.get(position).getLocalShortName(),itemsBeans.get(position).getCode(),search_data,handler,10);
                                        Intent intent = new Intent(getActivity(),BitActivity.class);
                                        intent.putExtra("code",itemsBeans.get(position).getCode());
                                        startActivity(intent);
                                    }
                                }catch (Exception e){
                                    e.toString();
                                }
                            }
                        });
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
            }catch (Exception e){
                e.toString();
            }
            }
        });
        // After each data update, the list view is posted on the event bus with type 8739,
        // newsCode and falg; the same post is made when the fragment becomes visible.
        if (prv_news_trade != null) {
            EventBus.getDefault().post(new MessageJietu((short) 8739,
                    prv_news_trade, newsCode, falg));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before onCreateView runs, so the post waits until the list view
        // exists.
        if (isVisibleToUser && prv_news_trade != null) {
            EventBus.getDefault().post(new MessageJietu((short) 8739,
                    prv_news_trade, newsCode, falg));
        }
    }
}
