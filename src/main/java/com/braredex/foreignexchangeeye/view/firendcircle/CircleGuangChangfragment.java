/*
 * Shows a paged feed of circle posts in a RecyclerView nested inside a NestedScrollView, with
 * pull-to-refresh, load-more, a new-notification banner and back-to-top buttons. On start,
 * initParams shows a loading GIF and initData renders the first page cached for the current user,
 * then asks the server for the notification count (logged in) or the first page. Every server
 * reply reaches the Handler with a what code: 1 replaces the list, 3/-3 appends a page, 2 applies
 * a like result, and 4/-4 updates the banner and then always requests page 1. EventBus events
 * patch single rows, share a post, scroll or reload. The list, total, click_postion and my_id are
 * shared between these paths.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.InFortionEntity;
import com.braredex.foreignexchangeeye.entity.newmy.IszanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.WikiCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsIMHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartCaogaoFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chatuidemo.model.ImCMDMessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.framework.baseUi.BaseExposureFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both listener interfaces are implemented here because initParams registers this fragment with
 * smartRefreshLayout, which calls onRefresh on pull-down and onLoadMore on pull-up.
 */
public class CircleGuangChangfragment extends BaseExposureFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Nested scrolling is turned off in initParams, so scroll_view moves this list and its scroll
     * position drives the back-to-top buttons.
     */
    @BindView(R.id.rv_sky_eye_list)
    PullableRecyclerView rv_sky_eye_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    //没有更多数据
    @BindView(R.id.detail_ask_answer_stop)
    RelativeLayout detail_ask_answer_stop;

    /**
     * Visible from initParams until cached or first-page data is parsed successfully.
     */
    @BindView(R.id.rl_trader_loading)
    RelativeLayout rl_trader_loading;

    @BindView(R.id.iv_trader_loading)
    ImageView iv_trader_loading;

    /**
     * Outer scroller; every back-to-top path scrolls this view, not the RecyclerView.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    @BindView(R.id.rrl_trader_return_top)
    RelativeLayout rrl_trader_return_top;//底部的按钮

    @BindView(R.id.rrl_trader_return_no)
    RelativeLayout rrl_trader_return_no;//底部的按钮

    @BindView(R.id.iv_trader_return_top_no)
    ImageView iv_trader_return_top_no;//底部的按钮

    @BindView(R.id.iv_trader_return_top)
    ImageView iv_trader_return_top;//底部的按钮

    /**
     * Notification banner; uc_shenfen_tongzhi shows an avatar and tv_sum_data the count, filled
     * from either the IM event or handler case 4.
     */
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;

    @BindView(R.id.uc_shenfen_tongzhi)
    ImageView uc_shenfen_tongzhi;

    @BindView(R.id.tv_sum_data)
    TextView tv_sum_data;

    @BindView(R.id.rl_tongzhi)
    RelativeLayout rl_tongzhi;

    /**
     * Created lazily on the first successful data with list as its data, so later changes mutate
     * list and then notify this adapter.
     */
    protected BaseQuickAdapter circleListAdapter;
    private ACache aCache;
    /**
     * Time of the last successful page-1 render, passed to BasicUtils.setUpdata.
     */
    private long time;
    /**
     * Row count reported by the server; onLoadMore compares list.size() against it to decide
     * whether another page exists.
     */
    private int total;
    /**
     * Row last touched; event 2454 stores it before the like request and handler case 2 reads it
     * when the reply arrives.
     */
    private int click_postion = 0;
    /**
     * Post id sent with the like request; case 2 applies the reply only if the row at
     * click_postion still holds this id.
     */
    String my_id;
    /**
     * Assigned only here, so every first-page request asks for page 1.
     */
    private int pageIndex = 1;
    private static final String ARG_PARAM2 = "owerId";
    /**
     * Page size for every request; onLoadMore also divides by it to derive the next page number.
     */
    private int pageSize = 15;
    /**
     * Single list backing the adapter; replaced by page-1 replies, extended by later pages.
     */
    private List<WikiCircleEntity.DataBean.ResultBean.ItemsBean> list = new ArrayList<>();
    /**
     * Latest IM message time accepted for the banner; an event with an earlier time is ignored,
     * e.g. after 500 is accepted, 400 is dropped while 500 again is taken because the test is >=.
     */
    private Long My_Time=0l;


    /**
     * Runs on the main thread, so views and list are touched directly. The meaning of the event
     * fields depends on m_nType: date carries a post id, type carries either a count or a row
     * index, and falg a boolean state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent zilEvent) {
        switch (zilEvent.m_nType) {
            case 103://评论点击

                // Only rows whose getRecommends is null can match; the first row with the same id
                // gets the new comment count from zilEvent.type and is redrawn alone.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getRecommends() == null) {
                        if (list.get(i).getId().equals(zilEvent.date)) {
                            click_postion = i;
                            list.get(click_postion).setCommentCount(zilEvent.type);
                            circleListAdapter.notifyItemChanged(click_postion);
                            break;
                        }
                    }
                }
                // If no row matched, nothing is changed.
                break;

            case 2449:

                //点赞
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getRecommends() == null) {
                        if (list.get(i).getId().equals(zilEvent.date)) {
                            click_postion = i;
                            // falg is inverted, so falg true clears both like flags and false sets
                            // them; the event's type supplies the new like count.
                            list.get(click_postion).setIs_myclick(zilEvent.falg ? false : true);
                            list.get(click_postion).setIsApplaud(zilEvent.falg ? false : true);
                            list.get(click_postion).setApplaudCount(zilEvent.type);
                            circleListAdapter.notifyItemChanged(click_postion);
                            break;
                        }
                    }
                }
                break;
            // Unlike 2449, which applies a finished state, this branch asks the server; here type
            // is a row index, not a count, and both values are kept for handler case 2.
            case 2454:

                //点赞
                my_id = zilEvent.date;
                click_postion = zilEvent.type;
                MobclickAgent.onEvent(getActivity(), "android_circle_20200027");
                // The current state falg goes with the request, and the reply is posted to the
                // handler with what 2.
                HaoyouUtils.Is_zanOrCancel(my_id, "2", zilEvent.falg, handler, 2);
                break;
            // Same row update as case 103, for a second source of comment-count events.
            case 2455://评论消息点击
                Log.i("Test111", "----------------------22222");
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getRecommends() == null) {
                        if (list.get(i).getId().equals(zilEvent.date)) {
                            click_postion = i;
                            list.get(click_postion).setCommentCount(zilEvent.type);
                            circleListAdapter.notifyItemChanged(click_postion);
                            break;
                        }
                    }
                }
                break;

            // Here type is a row index into list; when BasicUtils.isApp reports true a toast is
            // shown instead of sharing.
            case 2185://分享
                if (BasicUtils.isApp(MyApplication.getContext())) {
                    DUtils.toastShow(R.string._017106);
                } else {
                    String title_fen = list.get(zilEvent.type).getUser().getUsername() + "在外汇天眼发布了一条新动态，快来查看";
                    // Link is the circle base URL plus country, language code, the post id as cid
                    // and platform=0.
                    String url_fen = UrlProxy.getInstance().quanZiUrl() + BasicUtils.GetCountryString(MyApplication.getContext())
                            + "&languagecode=" + BasicUtils.GetLanguageString(MyApplication.getContext())
                            + "&cid=" + list.get(zilEvent.type).getId() + "&platform=0";
                    // The event's title and image are used when present; otherwise a fixed summary
                    // and the post author's avatar fill in.
                    String zhaiyao_fen = TextUtils.isEmpty(zilEvent.title) ? "外汇天眼，全球交易商监管查询app，您想知道的交易商信息尽在外汇天眼，点击查看更多.." : zilEvent.title;
                    String img_fen = TextUtils.isEmpty(zilEvent.image) ? list.get(zilEvent.type).getUser().getAvatar() : zilEvent.image;
                    MobclickAgent.onEvent(getActivity(), "android_circle_20200025");
                    UMShareManager.UMSendShare(getActivity(), title_fen, url_fen, null, zhaiyao_fen, img_fen,true);
                }
                break;

            // Reloads page 1; the reply replaces the whole list through handler case 1.
            case 4199:
                HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "2", handler, 1);
                break;

            // Shows the first back-to-top button variant and hides the second; 6456 does the
            // reverse.
            case 6440:
                rrl_trader_return_top.setVisibility(View.VISIBLE);
                rrl_trader_return_no.setVisibility(View.GONE);
                break;


            // Scrolls up and requests the notification count; handler case 4 then reloads page 1
            // as well.
            case 6504:
                scroll_view.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.fullScroll(View.FOCUS_UP);
                    }
                });
                Log.i("Test4444", "-=-=-=-=-----=-33333333");
                HaoyouUtils.GetData_XiaoxiList(handler, 4);

                break;
            // scrollTo jumps at once and smoothScrollTo targets the same point, so the view ends
            // at the top either way.
            case 20499:
                scroll_view.scrollTo(0, 0);
                scroll_view.smoothScrollTo(0, 0);
                break;
            // The list is cleared and redrawn before the request so old rows disappear while it is
            // pending; the null check covers an event arriving before any adapter exists.
            case 6456:
                rrl_trader_return_top.setVisibility(View.GONE);
                rrl_trader_return_no.setVisibility(View.VISIBLE);
                scroll_view.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.fullScroll(View.FOCUS_UP);
                    }
                });
                rl_1.setVisibility(View.GONE);
                list.clear();
                if (circleListAdapter != null)
                    circleListAdapter.notifyDataSetChanged();

                HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "2", handler, 1);

                break;

            // Scrolling to the top first makes the header visible; autoRefresh then runs the same
            // path as a pull-down, ending in onRefresh.
            case 16419:
                scroll_view.scrollTo(0, 0);
                scroll_view.smoothScrollTo(0, 0);
                smartRefreshLayout.autoRefresh();
                break;

            case 6486:
                HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "2", handler, 1);
                break;


        }
    }

    /**
     * Type 10 messages with at least two contents update the banner: contents[0] is the count text
     * and contents[1] the avatar URL. A count of "0" hides the banner; e.g. ["3", url] shows the
     * avatar and "3个新通知".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImCMDMessageBean imEvent) {
        if (imEvent.getType() == 10) {
            if(imEvent.getContents().size()>=2) {
                if(imEvent.getMsgTime()>=My_Time){
                    My_Time=imEvent.getMsgTime();
                    if (imEvent.getContents().get(0).equals("0")) {
                        rl_1.setVisibility(View.GONE);
                    } else {
                        rl_1.setVisibility(View.VISIBLE);
                        // Radius 100 with margin 0 rounds every corner, turning the avatar round.
                        Glide.with(getActivity())
                                .load(imEvent.getContents().get(1))
                                .apply(RequestOptions
                                        .bitmapTransform(new RoundedCornersTransformation(100, 0, RoundedCornersTransformation.CornerType.ALL)))
                                .into(uc_shenfen_tongzhi);
                        tv_sum_data.setText(imEvent.getContents().get(0) + "个新通知");
                    }
                }
            }
        }
    }


    /**
     * Created on the fragment's thread, so replies from HaoyouUtils are handled on that looper.
     * arg1 == 200 gates every branch and obj holds the reply JSON; what tells which request the
     * reply belongs to.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A successful page-1 reply replaces the list and stores the raw JSON under the
                // per-user key for 3600 seconds, which initData reads back on the next start
                // within that hour.
                case 1:
                    //广场
                    if (msg.arg1 == 200) {
                        try {
                            String number = msg.obj.toString();
                            if (number != null) {
                                WikiCircleEntity wikiCircleEntity = new Gson().fromJson(number, WikiCircleEntity.class);
                                if (wikiCircleEntity.getData().isSucceed()) {
                                    aCache.put("cirle_guangchang_" + UserController.getBDUserInfo(getActivity()).getUserId(), number, 3600);
                                    rl_trader_loading.setVisibility(View.GONE);
                                    total = wikiCircleEntity.getData().getResult().getTotal();
                                    list.clear();
                                    list.addAll(wikiCircleEntity.getData().getResult().getItems());
                                    // The adapter is made once; afterwards the whole list was
                                    // replaced, so a full data-set refresh is needed.
                                    if (circleListAdapter == null) {
                                        circleListAdapter = new CircleListAdapter(list, getActivity(), 2);
                                        rv_sky_eye_list.setAdapter(circleListAdapter);
                                    } else {
                                        circleListAdapter.notifyDataSetChanged();
                                    }
                                    // Taps within 500 ms of the previous one are ignored; rows
                                    // with recommends set open nothing, others start the detail
                                    // screen with the id and the entity itself.
                                    circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            if (DUtils.isDoubleClick(500))
                                                return;
                                            if (list.get(position).getRecommends() == null) {
                                                Intent intent = new Intent(getActivity(), CircleDetalisActivity.class);
                                                intent.putExtra("code_id", list.get(position).getId() + "");
                                                intent.putExtra("Bean", (Serializable) list.get(position));
                                                getActivity().startActivity(intent);
                                            }
                                        }
                                    });
                                    // Passes the avatar from the reply to other EventBus
                                    // subscribers under type 24593.
                                    EventBus.getDefault().post(new ZiLiaoEvent((short) 24593, wikiCircleEntity.getData().getResult().getAvatar()));
                                    time = System.currentTimeMillis();
                                    BasicUtils.setUpdata(getActivity(), String.valueOf(time));
                                }

                            }
                        } catch (Exception e) {
                            // A parse failure leaves the list and loading view as they were.
                            e.toString();
                        }
                    }

                    break;
                // Like reply: the server's state and count overwrite the row's like flags and
                // count.
                case 2:
                    if (msg.arg1 == 200) {
                        String nuber = msg.obj.toString();
                        if (nuber != null) {
                            try {
                                IszanEntity iszanEntity = new Gson().fromJson(nuber, IszanEntity.class);
                                if (iszanEntity.getData().isSucceed()) {
                                    // Rows can shift if the list is reloaded while the request
                                    // runs, so the id check keeps the reply off a different post.
                                    if (my_id.equals(list.get(click_postion).getId())) {
                                        list.get(click_postion).setIs_myclick(iszanEntity.getData().getResult().isIsTrue());
                                        list.get(click_postion).setIsApplaud(iszanEntity.getData().getResult().isIsTrue());
                                        list.get(click_postion).setApplaudCount(iszanEntity.getData().getResult().getCount());
                                        circleListAdapter.notifyItemChanged(click_postion);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;

                // Append path for load-more. posion is the old size, so only the new rows are
                // announced; e.g. 15 rows plus a reply of 15 inserts 15 items at 15.
                case -3:
                case 3:
                    if (msg.arg1 == 200) {//加载跟多数据
                        try {
                            String gundong = msg.obj.toString();
                            if (gundong != null) {
                                WikiCircleEntity wikiCircleEntity = new Gson().fromJson(gundong, WikiCircleEntity.class);
                                if (wikiCircleEntity.getData().isSucceed()) {
                                    total = wikiCircleEntity.getData().getResult().getTotal();
                                    int posion = list.size();
                                    list.addAll(wikiCircleEntity.getData().getResult().getItems());
                                    if (circleListAdapter == null) {
                                        circleListAdapter = new CircleListAdapter(list, getActivity(), 2);
                                        rv_sky_eye_list.setAdapter(circleListAdapter);
                                    } else {
                                        circleListAdapter.notifyItemRangeInserted(posion, list.size() - posion);
                                    }
                                    circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            if (DUtils.isDoubleClick(500))
                                                return;
                                            if (list.get(position).getRecommends() == null) {
                                                Intent intent = new Intent(getActivity(), CircleDetalisActivity.class);
                                                intent.putExtra("code_id", list.get(position).getId() + "");
                                                intent.putExtra("Bean", (Serializable) list.get(position));
                                                getActivity().startActivity(intent);
                                            }
                                        }
                                    });
                                    // The footer is finished as successful only on a successful reply.
                                    smartRefreshLayout.finishLoadMore(true);//加载更多成功
                                } else {
                                    // Every failing path also finishes the footer, false, so its
                                    // spinner stops.
                                    smartRefreshLayout.finishLoadMore(false);
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                    break;
                // Notification reply: a positive count shows the banner, zero hides it.
                case -4:
                case 4:
                    if (msg.arg1 == 200) {
                        String nuber = msg.obj.toString();
                        if (nuber != null) {
                            try {
                                InFortionEntity infortionentity = new Gson().fromJson(nuber, InFortionEntity.class);
                                if (infortionentity.getData().isSucceed()) {
                                    if (infortionentity.getData().getResult().getCount() > 0) {
                                        // The refresh layout is made visible here as well as the
                                        // banner.
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        rl_1.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(infortionentity.getData().getResult().getAvatar())
                                                .apply(RequestOptions
                                                        .bitmapTransform(new RoundedCornersTransformation(100, 0, RoundedCornersTransformation.CornerType.ALL)))
                                                .into(uc_shenfen_tongzhi);
                                        tv_sum_data.setText(infortionentity.getData().getResult().getCount() + "个新通知");
                                    } else {
                                        rl_1.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs on every outcome, even a failed count, so the feed load is always
                    // chained after the notification check; the logged-in start path is 4 then 1.
                    HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "2", handler, 1);
                    break;
            }
        }
    };

    /**
     * Both back-to-top buttons post the scroll so it runs after any pending layout; tapping the
     * banner hides it before opening the notification list.
     */
    @OnClick({R.id.rrl_trader_return_top, R.id.rrl_trader_return_no, R.id.rl_tongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击返回列表顶部
            case R.id.rrl_trader_return_top:
            case R.id.rrl_trader_return_no:
                scroll_view.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.fullScroll(View.FOCUS_UP);
                    }
                });
                break;
            case R.id.rl_tongzhi:
                rl_1.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), CircleDataLsitActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Used by initData to show cached rows: builds the adapter on the first call, otherwise
     * notifies an insertion at postion, and installs the same tap handling as the handler's
     * replies.
     */
    private void SetData(int postion) {
        if (circleListAdapter == null) {
            circleListAdapter = new CircleListAdapter(list, getActivity(), 2);
            rv_sky_eye_list.setAdapter(circleListAdapter);
        } else {
            circleListAdapter.notifyItemInserted(postion);
        }
        circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DUtils.isDoubleClick(500))
                    return;
                if (list.get(position).getRecommends() == null) {
                    Intent intent = new Intent(getActivity(), CircleDetalisActivity.class);
                    intent.putExtra("code_id", list.get(position).getId() + "");
                    intent.putExtra("Bean", (Serializable) list.get(position));
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Stores the owner id in the arguments under ARG_PARAM2.
     */
    public static CircleGuangChangfragment newInstance(String owerid) {
        CircleGuangChangfragment fragment = new CircleGuangChangfragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, owerid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setHandler() {

    }

    @Override
    protected int getLayout() {
        // Layout holding every view bound above.
        return R.layout.circle_guanzhu_layout;
    }

    /**
     * Order matters: aCache must be set before initData reads it, and the loading view is shown
     * first so initData can hide it if the cache holds a successful page.
     */
    @Override
    protected void initParams() {
        aCache = ACache.get(getActivity());
        rl_trader_loading.setVisibility(View.VISIBLE);

        // The loading drawable goes into a custom target and is started by hand; a result that is
        // not a GIF is not shown.
        Glide.with(getActivity()).load(R.drawable.im_loding_image).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    iv_trader_loading.setImageDrawable(resource);
                    gifDrawable.start();
                }
            }
        });
        initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sky_eye_list.setLayoutManager(layoutManager);
        // With no item animator, single-row updates for likes and comments redraw without the
        // default change animation.
        rv_sky_eye_list.setItemAnimator(null);
        // The outer NestedScrollView does the scrolling and its scroll listener sees every
        // position.
        rv_sky_eye_list.setNestedScrollingEnabled(false);
        if (smartRefreshLayout != null) {
            ClassicsIMHeader classicsIMHeader = new ClassicsIMHeader(getActivity());
            classicsIMHeader.setEnableLastTime(false);
            smartRefreshLayout.setRefreshHeader(classicsIMHeader);//刷新头部
            // SmartRefreshLayout reads this height in dp.
            smartRefreshLayout.setHeaderHeight(35);
            smartRefreshLayout.setRefreshFooter(new SmartCaogaoFooter(getActivity()));
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableNestedScroll(true);//支持嵌套滚动
            // Load-more fires on its own when the bottom is reached, calling onLoadMore.
            smartRefreshLayout.setEnableAutoLoadMore(true);
        }
        // Past 30 px logged-in users see rrl_trader_return_top and others iv_trader_return_top_no;
        // at 30 or less both are hidden.
        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 30) {
                    if (UserController.isUserLogin(getActivity())) {
                        iv_trader_return_top_no.setVisibility(View.GONE);
                        rrl_trader_return_top.setVisibility(View.VISIBLE);
                        iv_trader_return_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_trader_return_top_no.setVisibility(View.VISIBLE);
                        rrl_trader_return_top.setVisibility(View.GONE);
                        iv_trader_return_top.setVisibility(View.GONE);
                    }
                } else {
                    iv_trader_return_top_no.setVisibility(View.GONE);
                    rrl_trader_return_top.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Paired with onResume: the subscription lasts from the first resume until destruction, so
     * events still arrive while paused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * The isRegistered guard keeps one registration across repeated resumes, since EventBus
     * refuses a second register of the same subscriber.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * 展示缓存
     */
    private void initData() {
        try {
            String number = aCache.getAsString("cirle_guangchang_" + UserController.getBDUserInfo(getActivity()).getUserId());
            if (number != null) {
                WikiCircleEntity wikiCircleEntity = new Gson().fromJson(number, WikiCircleEntity.class);
                if (wikiCircleEntity.getData().isSucceed()) {
                    rl_trader_loading.setVisibility(View.GONE);
                    total = wikiCircleEntity.getData().getResult().getTotal();
                    list.clear();
                    // The list was just cleared, so postion is 0.
                    int postion = list.size();
                    list.addAll(wikiCircleEntity.getData().getResult().getItems());
                    SetData(postion);
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 24593, wikiCircleEntity.getData().getResult().getAvatar()));
                    time = System.currentTimeMillis();
                    BasicUtils.setUpdata(getActivity(), String.valueOf(time));
                }
            }
        } catch (Exception e) {
            // A bad or missing cache entry only skips the cached render; the network request below
            // still goes out.
            e.toString();
        }

        // Logged-in users get the notification check first, which then requests page 1; others
        // request page 1 directly.
        if (UserController.isUserLogin(getActivity()))
            HaoyouUtils.GetData_XiaoxiList(handler, 4);
        else
            HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "2", handler, 1);
    }

    /**
     * Without network the footer finishes as failed. Otherwise the next page is list.size() /
     * pageSize + 1, e.g. 30 rows gives page 3. Once every row is loaded the end view shows and
     * load-more stays disabled until onRefresh enables it.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            smartRefreshLayout.finishLoadMore(false);
        } else {
            MobclickAgent.onEvent(getActivity(), "android_circle_20200030");
            if (list.size() < total) {
                HaoyouUtils.GetWikiCircle_list((list.size() / pageSize) + 1 + "", pageSize + "", "2", handler, 3);
            } else {
                detail_ask_answer_stop.setVisibility(View.VISIBLE);
                smartRefreshLayout.finishLoadMore(true);
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * The header is finished as soon as the request is sent, not when it returns; the list is
     * replaced later by handler case 1. Load-more and the end view are reset so paging can resume.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            MobclickAgent.onEvent(getActivity(), "android_circle_20200030");
            if (UserController.isUserLogin(getActivity()))
                HaoyouUtils.GetData_XiaoxiList(handler, 4);
            else
                HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "2", handler, 1);
            smartRefreshLayout.setEnableLoadMore(true);
            detail_ask_answer_stop.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh(true);
        }
    }
}
