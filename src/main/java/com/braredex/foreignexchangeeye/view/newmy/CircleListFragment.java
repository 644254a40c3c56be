/*
 * Shows one user's circle posts as a paged, vertically scrolling list and keeps each row's like
 * state in step with the rest of the app. Page requests go through HaoyouUtils with the fragment's
 * handler and a reply code. The handler parses the JSON reply into geren_list, which backs the
 * adapter: code 1 replaces the list, code 2 appends a page and code 3 applies a like toggle.
 * EventBus events drive like updates, list reloads, like requests and sharing, and they address
 * rows by post id or by list position. The view is inflated once and reused across onCreateView
 * calls, so initView and initData run only on the first creation.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.GerenCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.IszanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firendcircle.CircleDetalisActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.GerenListAdapter;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的朋友圈列表
 */
public class CircleListFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Argument key under which newInstance stores the user id that onCreate reads into user_id.
     */
    private static final String ARG_PARAM1 = "index";
    private static final String ARG_PARAM2 = "data";

    //数据总量
    private int total = 0;
    //页面开始
    private int pageIndex = 1;
    //每页数量
    private int pageSize = 30;

    /**
     * Made visible once the list holds every post the server reported, at the point where
     * onLoadMore turns load-more off.
     */
    private RelativeLayout detail_ask_answer_stop;//無更多
    private ImageView iv_loading;
    /**
     * Started in initView and kept running until onDestroy stops it and drops the reference.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Shown together with rl_no_data whenever a reply reports a total of zero posts.
     */
    private NestedScrollView rl_bottom;
    private RelativeLayout rl_loading;//加载中
    private RelativeLayout rl_no_data;//暫無數據
    private PullableRecyclerView prv_news_trade;
    private SmartRefreshLayout ptrl_pull_trade;
    private ClassicsHeader classicsHeader;
    private LinearLayout ll_top;
    private RelativeLayout rl_back;
    private TextView name_search;
    private TextView tv_size;
    private Typeface createFromAsset;
    /**
     * Screen width read from shared preferences, falling back to 1080 when nothing has been saved.
     */
    private int srceenWidth;

    private String user_id;

    /**
     * Created by the first successful reply of code 1 or code 2; later replies only notify it of
     * changes.
     */
    protected BaseQuickAdapter circleListAdapter;
    /**
     * Inflated once and kept across onCreateView calls, so loaded rows are not fetched again when
     * the view is recreated.
     */
    private View view;
    private ACache aCache;

    //点赞 位置
    private int click_postion = 0;

    /**
     * True while an append request is outstanding, so repeated load-more callbacks do not send the
     * same page twice; reply codes 2 and -2 clear it.
     */
    private boolean loadingMore = false;


    /**
     * Backing list handed to the adapter. The handler and the event subscriber change it in place
     * and then notify the adapter, so positions in this list are the adapter positions.
     */
    private List<GerenCircleEntity.DataBean.ResultBean.ItemsBean> geren_list = new ArrayList<>();


    /**
     * The id travels in the arguments Bundle, which stays available when the system recreates the
     * fragment from saved state.
     */
    public static CircleListFragment newInstance(String param1) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so registration is guarded against a
        // second register call; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, for example when the fragment was not built by newInstance, user_id
        // stays null.
        if (getArguments() != null) {
            user_id = getArguments().getString(ARG_PARAM1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("zzyy", "onCreateView");
        // Only the first call inflates and loads data; later calls return the cached view with its
        // rows and scroll position intact.
        if (view == null) {
            Log.i("zzyy", "onCreateView view");

            view = inflater.inflate(R.layout.circlelist_fragment_layout, container, false);
            //初始化ACache
            aCache = ACache.get(getActivity());
            initView();
            initData();
        }
        // A view that still belongs to an earlier container cannot be added to a new one, so it is
        // detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);

        }
        return view;
    }

    boolean is_zan = false;

    /**
     * Public way to reload the first page; the reply arrives as code 1 and replaces the whole
     * list.
     */
    public void UpData() {
        initData();
    }

    private void initData() {
        Log.i("zzyy", "来了");
        // Offline, nothing is requested and the loading view is left as it is.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            rl_loading.setVisibility(View.GONE);
            // pageIndex is never reassigned in this class, so this always asks for page 1 with 30
            // rows.
            HaoyouUtils.GetGEren_ListData(user_id, "" + pageIndex, pageSize + "", handler, 1);
        }

    }

    private void initView() {
        createFromAsset = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-Medium.otf");
        srceenWidth = SharedPreferencesUtils.checkFlagValue(getActivity(), "windows_arg",
                "width", 1080);
        detail_ask_answer_stop = view.findViewById(R.id.detail_ask_answer_stop);
        ptrl_pull_trade = view.findViewById(R.id.ptrl_pull_trade);
        ptrl_pull_trade.setBackgroundColor(Color.parseColor("#ffffff"));
        prv_news_trade = view.findViewById(R.id.prv_news_trade);
        ll_top = view.findViewById(R.id.ll_top);
        tv_size = view.findViewById(R.id.tv_size);
        name_search = view.findViewById(R.id.name_search);
        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        ptrl_pull_trade.setEnableLoadMore(true);
        // Refresh is off and load-more is on, so the pull gesture reaches only onLoadMore while
        // refresh stays disabled.
        ptrl_pull_trade.setEnableRefresh(false);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(getActivity()));
        ptrl_pull_trade.setOnRefreshListener(this);//刷新
        ptrl_pull_trade.setOnLoadMoreListener(this);//加载更多
        ptrl_pull_trade.setEnableNestedScroll(true);//防止嵌套抖动不流畅，惯性不生效
        ptrl_pull_trade.setEnableAutoLoadMore(true);//滑动到最底部自动加载更多
        ptrl_pull_trade.setHeaderHeight(35);//设置头
        ptrl_pull_trade.setFooterHeight(35);//设置尾
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        prv_news_trade.setLayoutManager(linearLayoutManager);
        // With no item animator, notifyItemChanged after a like redraws the row without the
        // default change animation.
        prv_news_trade.setItemAnimator(null);
        rl_no_data = view.findViewById(R.id.rl_no_data);
        rl_bottom = view.findViewById(R.id.rl_bottom);
        iv_loading = view.findViewById(R.id.iv_loading);
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast requires the drawable resource to be an animation list.
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
        rl_loading = view.findViewById(R.id.rl_loading);
        rl_back = view.findViewById(R.id.rl_back);

    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the frame animation. Queued code-1 messages are removed next, so a late first-page
        // reply is not applied after destroy.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        //移除消息队列
        handler.removeMessages(1);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    //处理接口返回的数据
    Handler handler = new Handler() {//处理子线程消息
        // The no-argument Handler constructor binds to the looper of the thread that builds the
        // fragment, and the branches below touch views, so that thread must be the main thread.
        @Override
        public void handleMessage(Message msg) {
            // what=1 replaces the list with the first page, what=2 appends a further page, what=3
            // carries a like toggle result, what=-1 only hides the loading view and what=-2 ends a
            // pending load-more. A reply is
            // parsed only when arg1 is 200. Parse failures are swallowed and leave the list and
            // views as they were.
            switch (msg.what) {
                case 2:
                    // Cleared before parsing, so a failed or unparsable reply still lets the next
                    // load-more try again.
                    loadingMore = false;
                    if (msg.arg1 == 200) {
                        String resultString_home = msg.obj.toString();
                        try {
                            GerenCircleEntity ySyaGerenCi = new Gson().fromJson(resultString_home, GerenCircleEntity.class);
                            if (ySyaGerenCi.getData().isSucceed()) {
                                if (ySyaGerenCi.getData().getResult().getTotal() > 0) {
                                    rl_no_data.setVisibility(View.GONE);
                                    rl_bottom.setVisibility(View.GONE);
                                    // total is refreshed from every page, so onLoadMore always
                                    // compares against the latest count.
                                    total = ySyaGerenCi.getData().getResult().getTotal();
                                    // j is the size before appending: with 30 rows held and a
                                    // 30-row page, rows 30 to 59 are reported as inserted.
                                    int j = geren_list.size();
                                    geren_list.addAll(ySyaGerenCi.getData().getResult().getItems());
                                    if (circleListAdapter == null) {
                                        circleListAdapter = new GerenListAdapter(geren_list, getActivity());
                                        prv_news_trade.setAdapter(circleListAdapter);
                                    } else {
                                        circleListAdapter.notifyItemRangeInserted(j, geren_list.size() - j);
                                    }
                                    //点击监听
                                    circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {


                                            // The row is looked up in geren_list at click time,
                                            // and the post is sent both as an id string and as a
                                            // Serializable extra.
                                            Intent intent = new Intent(getActivity(), CircleDetalisActivity.class);
                                            intent.putExtra("code_id", geren_list.get(i).getId() + "");
                                            intent.putExtra("Geren_Bean", (Serializable) geren_list.get(i));
                                            getActivity().startActivity(intent);

                                        }
                                    });
                                } else {
                                    // A zero total on an append reply shows the empty views but
                                    // keeps the rows already loaded.
                                    rl_no_data.setVisibility(View.VISIBLE);
                                    rl_bottom.setVisibility(View.VISIBLE);

                                }

                            }
                        } catch (Exception e) {
                        }

                    }

                    break;
                case 1:
                    if (msg.arg1 == 200) {
                        String resultString_home = msg.obj.toString();

                        try {
                            GerenCircleEntity ySyaGerenCi = new Gson().fromJson(resultString_home, GerenCircleEntity.class);
                            if (ySyaGerenCi.getData().isSucceed()) {

                                if (ySyaGerenCi.getData().getResult().getTotal() > 0) {
                                    rl_no_data.setVisibility(View.GONE);
                                    rl_bottom.setVisibility(View.GONE);
                                    total = ySyaGerenCi.getData().getResult().getTotal();
                                    // clear followed by addAll keeps the same list instance that
                                    // was handed to the adapter, and SetData then only needs
                                    // notifyDataSetChanged.
                                    geren_list.clear();
                                    geren_list.addAll(ySyaGerenCi.getData().getResult().getItems());
                                    SetData();
                                } else {
                                    // Resetting total to 0 makes the next onLoadMore find nothing
                                    // left, so it turns load-more off.
                                    total = 0;
                                    geren_list.clear();
                                    // The adapter may not exist yet when the very first reply is
                                    // empty.
                                    if (circleListAdapter != null) {
                                        circleListAdapter.notifyDataSetChanged();
                                    }
                                    rl_no_data.setVisibility(View.VISIBLE);
                                    rl_bottom.setVisibility(View.VISIBLE);

                                }

                            }
                        } catch (Exception e) {
                        }


                    }
                    break;
                case 3:
                    if (msg.arg1 == 200) {
                        String resultString_home = msg.obj.toString();
                        if (resultString_home != null) {
                            try {
                                IszanEntity ziToken = new Gson().fromJson(resultString_home, IszanEntity.class);
                                if (ziToken.getData().isSucceed()) {
                                    if (ziToken.getData().getResult().isIsTrue()) {
                                        //点过赞了
                                        is_zan = false;
                                    } else {
                                        //点赞
                                        is_zan = true;
                                    }
                                    // click_postion must already point at the tapped row; the 6551
                                    // event sets it before sending the request whose reply lands
                                    // here.
                                    geren_list.get(click_postion).setIs_myclick(ziToken.getData().getResult().isIsTrue());
                                    //这个才是点击后需要显示的数据,上面是用来保存点赞状态的
                                    geren_list.get(click_postion).setIsApplaud(ziToken.getData().getResult().isIsTrue());
                                    geren_list.get(click_postion).setApplaudCount(ziToken.getData().getResult().getCount());

                                    // The event posted below, of type 2449, carries the post id,
                                    // the new count and is_zan. While this fragment is registered,
                                    // its own subscriber receives it as well.
                                    circleListAdapter.notifyItemChanged(click_postion);


                                    //更新

                                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2449,
                                            geren_list.get(click_postion).getId(),
                                            ziToken.getData().getResult().getCount(),
                                            is_zan));

                                }
                            } catch (Exception e) {
                                // On a parse failure the trace is printed and the row stays
                                // unchanged.
                                e.printStackTrace();

                            }
                        }

                    }
                    break;
                case -1:
                    // Code -1 only hides the loading view; it leaves the list and total as they
                    // were.
                    rl_loading.setVisibility(View.GONE);
                    break;
                case -2:
                    // A failed load-more answers with -2; it ends the pending load-more.
                    loadingMore = false;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 接收EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        // Finds the row by post id. For rows with ids A, B and C and an event.date equal to B's
        // id, found becomes 1 and only row 1 is redrawn.
        if (event.m_nType == 2449) {

            //算 点赞 位置 ——获取下标
            int found = -1;
            for (int i = 0; i < geren_list.size(); i++) {
                // Rows are matched by post id. If no id matches, the event is ignored.
                if (geren_list.get(i).getId().equals(event.date)) {
                    found = i;
                    break;
                }
            }
            if (found < 0) {
                return;
            }
            // click_postion is shared with the code-3 reply, so a later reply applies to this row
            // unless a 6551 event resets the position first.
            click_postion = found;

            // The stored flags are the inverse of event.falg, just as code 3 derives is_zan as the
            // inverse of the server flag; event.type carries the new count.
            geren_list.get(click_postion).setIs_myclick(!event.falg);
            geren_list.get(click_postion).setIsApplaud(!event.falg);
            geren_list.get(click_postion).setApplaudCount(event.type);

            circleListAdapter.notifyItemChanged(click_postion);
        } else if (event.m_nType == 6486) {
            // Reloads page 1 with reply code 1, which replaces the whole list and resets total.
            HaoyouUtils.GetGEren_ListData(user_id, 1 + "", pageSize + "", handler, 1);

        } else if (event.m_nType == 6551) {
            //点赞
            Log.i("Test111", "-----------------------33333");
            //被赞的朋友圈 位置 已经拿到了
            click_postion = event.type;
            // Here event.type is a list position, not a count. The request carries event.date, the
            // field that type 2449 compares to post ids, plus the current flag, and its reply is
            // handled as code 3.
            HaoyouUtils.Is_zanOrCancel(event.date, "2", event.falg, handler,
                    3);

        } else if (event.m_nType == 2183) {
            //点击"转发"
            if (BasicUtils.isApp(getActivity())) {
                // When BasicUtils.isApp returns true, a toast is shown instead of sharing.
                DUtils.toastShow(R.string._017106);
            } else {
                // event.type indexes geren_list, so it must be a valid position in the current
                // list.
                String shareContent = geren_list.get(event.type).getUser().getUsername() + "在外汇天眼发布了一条新动态，快来查看";
                // The link appends country, language code, the post id as cid and platform 0 to
                // the base URL from UrlProxy.
                String shareUrl =
                        UrlProxy.getInstance().quanZiUrl() + BasicUtils.GetCountryString(
                                MyApplication.getContext())
                                + "&languagecode=" + BasicUtils.GetLanguageString(
                                MyApplication.getContext()) + "&cid="
                                + geren_list.get(event.type).getId() + "&platform=" + 0;

                String shareTitle;
                // TextUtils.isEmpty treats null and an empty string alike, so either one falls
                // back to the fixed text.
                if (!TextUtils.isEmpty(event.title)) {
                    //分享的标题
                    shareTitle = event.title;
                } else {
                    shareTitle = "外汇天眼，全球交易商监管查询app，您想知道的交易商信息尽在外汇天眼，点击查看更多..";
                }

                String shareImage;
                if (!TextUtils.isEmpty(event.image)) {
                    //分享的头像
                    shareImage = event.image;

                } else {
                    // When the event has no image, the post author's avatar is shared.
                    shareImage = geren_list.get(event.type).getUser().getAvatar();
                }

                UMShareManager.UMSendShare(getActivity(), shareContent, shareUrl, null,
                        shareTitle, shareImage, true);
            }
        }


    }


    /**
     * 原创圈子列表
     */
    private void SetData() {

        // Builds the adapter on first use and otherwise redraws every row; the click listener is
        // set again on every call.
        if (circleListAdapter == null) {
            circleListAdapter = new GerenListAdapter(geren_list, getActivity());
            prv_news_trade.setAdapter(circleListAdapter);
        } else {
            circleListAdapter.notifyDataSetChanged();
        }
        //点击监听
        circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(getActivity(), CircleDetalisActivity.class);
                intent.putExtra("code_id", geren_list.get(i).getId() + "");
                intent.putExtra("Geren_Bean", (Serializable) geren_list.get(i));
                getActivity().startActivity(intent);
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offline, the load ends as failed and no request is sent.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ptrl_pull_trade.finishLoadMore(false);
        } else {
            // More pages remain while fewer rows are held than the server total. With a total of
            // 75 and 60 rows held, page 60 / 30 + 1 = 3 is requested and appended by code 2.
            if (geren_list.size() < total) {
                if (!loadingMore) {
                    loadingMore = true;
                    HaoyouUtils.GetGEren_ListData(
                            user_id,
                            "" + (geren_list.size() / pageSize + 1),
                            "" + pageSize, handler,
                            2);
                }

            } else {
                // Once every post is loaded, the end marker appears and load-more stays disabled
                // until onRefresh enables it again.
                detail_ask_answer_stop.setVisibility(View.VISIBLE);
                ptrl_pull_trade.finishLoadMore(true);
                ptrl_pull_trade.setEnableLoadMore(false);
            }
            // The footer is closed at once in every online case; rows arrive later through the
            // handler.
            ptrl_pull_trade.finishLoadMore(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ptrl_pull_trade.finishRefresh(false);
        } else {
            // Reloads page 1 through initData, hides the end marker and restores load-more that
            // onLoadMore may have disabled.
            initData();
            detail_ask_answer_stop.setVisibility(View.GONE);
            ptrl_pull_trade.setEnableLoadMore(true);
            ptrl_pull_trade.finishRefresh(true);
        }
    }
}
