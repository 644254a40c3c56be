/*
 * Shows a pull-to-refresh feed of circle posts and, when the feed is empty, a list of suggested
 * users with an add-friend button. initParams sets up the views and calls initData. initData first
 * renders any feed JSON cached for the current user, then asks the network for fresh data. Every
 * reply arrives on the shared handler, keyed by the what code passed to the HaoyouUtils call. A
 * logged-in start first fetches the notification count (4), and its reply then fetches the feed
 * (1); load more appends pages (3). EventBus events, received only while registered, patch single
 * rows in list, trigger reloads, scroll, or share a post.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.braredex.foreignexchangeeye.entity.newmy.HaoyouAddentity;
import com.braredex.foreignexchangeeye.entity.newmy.InFortionEntity;
import com.braredex.foreignexchangeeye.entity.newmy.IszanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.TianyanGuanzhuEntity;
import com.braredex.foreignexchangeeye.entity.newmy.WikiCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsIMHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartCaogaoFooter;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.braredex.foreignexchangeeye.view.richtext.GuanzhuItemAnimator;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleGuanzhufragment extends BaseExposureFragment implements OnRefreshListener, OnLoadMoreListener
{
    /**
     * These view fields are read from initParams onward and by the event and handler code, so they
     * must be bound before initParams runs.
     */
    RelativeLayout rl_trader_loading;
    RelativeLayout rrl_trader_return_top;
    RelativeLayout rrl_trader_return_no;
    ImageView uc_shenfen_tongzhi;
    TextView tv_sum_data;
    RelativeLayout rl_tongzhi;
    RelativeLayout rl_1;
    RelativeLayout rl_guanzhu;
    RelativeLayout rl_list;
    View bg_line;
    LinearLayout ll_guanzhu;
    ImageView iv_trader_loading;
    ImageView iv_trader_return_top;
    ImageView iv_trader_return_top_no;
    RelativeLayout detail_ask_answer_stop;
    NestedScrollView scroll_view;
    PullableRecyclerView rv_sky_eye_guanzhu;
    PullableRecyclerView rv_sky_eye_list;
    SmartRefreshLayout smartRefreshLayout;
    private String userid;
    private ACache aCache;
    /**
     * Created once, the first time a non-empty feed is shown, and only notified after that. It
     * wraps the same list object, so list must be changed in place with clear and addAll and never
     * reassigned.
     */
    protected BaseQuickAdapter circleListAdapter;
    /**
     * Built once in SetGuanzhuData over guanzhu_list; later refills of that list only notify it.
     */
    private CommonAdapter<TianyanGuanzhuEntity.DataBean.ResultBean> circle_guanzhu_Adapter;
    /**
     * Refilled as a whole by handler case 9 and shrunk by case 12 after a friend request succeeds.
     */
    private List<TianyanGuanzhuEntity.DataBean.ResultBean> guanzhu_list = new ArrayList<>();
    /**
     * Index into list of the post last changed by an event; case 2 reads the value that event 2456
     * stored here.
     */
    private int click_postion = 0;
    /**
     * Time in milliseconds at which the last non-empty feed was rendered; it is passed to
     * BasicUtils.setUpdata as a string.
     */
    private long time;
    /**
     * Id of the post whose like toggle is still in flight; handler case 2 compares it with the
     * item at click_postion.
     */
    String my_id;
    /**
     * pageIndex is never changed in this class, so every full reload asks for the first page.
     * onLoadMore works out its own page number from list.size(). pageSize 15 is used by both.
     */
    private int pageIndex = 1, pageSize = 15;
    private static final String ARG_PARAM2 = "owerId";
    /**
     * Total post count from the last feed response; onLoadMore stops once list.size() reaches it.
     */
    private int total;
    private List<WikiCircleEntity.DataBean.ResultBean.ItemsBean> list = new ArrayList<>();
    /**
     * Set by events 6456 and 6504, and cleared by the next successful feed reply after it scrolls
     * the page to the top.
     */
    private boolean is_loging = false;
    /**
     * Message time of the newest notification-count message applied; it starts at 0, so the first
     * such message is always accepted.
     */
    private Long My_Time = 0L;
    /**
     * Dispatches on event.m_nType. The cases that patch a post find the first item whose
     * recommends are null and whose id equals event.date. In those cases event.type carries a
     * count; in 2456 and 2184 it is a position in list instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event)
    {
        switch (event.m_nType)
        {
            case 103:
                //刷新某个评论状态
                for (int i = 0; i < list.size(); i++)
                {
                    // Items that carry recommends never match. The break stops after the first
                    // match, so at most one row is redrawn.
                    if (list.get(i).getRecommends() == null && list.get(i).getId().equals(event.date))
                    {
                        click_postion = i;
                        // Stores the comment count from event.type and redraws only that row
                        // instead of the whole list.
                        list.get(click_postion).setCommentCount(event.type);
                        circleListAdapter.notifyItemChanged(click_postion);
                        break;
                    }
                }
                break;
            case 2449:
                for (int i = 0; i < list.size(); i++)
                {
                    if (list.get(i).getRecommends() == null && list.get(i).getId().equals(event.date))
                    {
                        click_postion = i;
                        //刷新某个点赞状态
                        list.get(click_postion).setIs_myclick(!event.falg);
                        // Both like flags become the inverse of event.falg and the count comes
                        // from event.type. For example, falg false with type 5 shows the post as
                        // liked with 5 likes.
                        list.get(click_postion).setIsApplaud(!event.falg);
                        list.get(click_postion).setApplaudCount(event.type);
                        circleListAdapter.notifyItemChanged(click_postion);
                        break;
                    }
                }
                break;
            case 2455:
                //刷新某个评论状态
                Log.i("Test111", "-----------------------0-0-0");
                // Same lookup and comment-count update as the first case, under a different event
                // type.
                for (int i = 0; i < list.size(); i++)
                {
                    if (list.get(i).getRecommends() == null && list.get(i).getId().equals(event.date))
                    {
                        click_postion = i;
                        list.get(click_postion).setCommentCount(event.type);
                        circleListAdapter.notifyItemChanged(click_postion);
                        break;
                    }
                }
                break;
            case 2456:
                //点赞
                my_id = event.date;
                // The id and position are stored before the request because the reply in handler
                // case 2 is applied only if the item at that position still has this id.
                click_postion = event.type;
                MobclickAgent.onEvent(getActivity(), "android_circle_20200027");
                // Sends the like or unlike request with event.falg as the current state; the reply
                // comes back on the handler with what 2.
                HaoyouUtils.Is_zanOrCancel(my_id, "2", event.falg, handler, 2);
                break;
            case 6440:
                // Shows the return-top button and hides its alternative; the next event type does
                // the reverse.
                rrl_trader_return_top.setVisibility(View.VISIBLE);
                rrl_trader_return_no.setVisibility(View.GONE);
                break;
            case 6456:
                rrl_trader_return_top.setVisibility(View.GONE);
                rrl_trader_return_no.setVisibility(View.VISIBLE);
                // Marks that the next feed reply must scroll to the top, then empties the list and
                // redraws it right away so old posts are not shown while the reload is pending.
                is_loging = true;
                list.clear();
                if (circleListAdapter != null)
                {
                    circleListAdapter.notifyDataSetChanged();
                }
                rl_1.setVisibility(View.GONE);
                // Reloads the first page; the reply in case 1 rebuilds the list or switches to the
                // suggested-users view.
                HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "1", handler, 1);
                break;
            case 20498:
                // scrollTo jumps to the top at once, and the smooth call that follows targets the
                // same point.
                scroll_view.scrollTo(0, 0);
                scroll_view.smoothScrollTo(0, 0);
                break;
            case 16418:
                scroll_view.scrollTo(0, 0);
                scroll_view.smoothScrollTo(0, 0);
                // autoRefresh drives the header and calls onRefresh through the listener
                // registered in initParams.
                smartRefreshLayout.autoRefresh();
                break;
            case 6504:
                // Requests the notification count (what 4); that reply then requests the feed, and
                // is_loging makes the feed reply scroll to the top.
                is_loging = true;
                Log.i("Test4444", "-=-=-=-=-----=-33333333");
                HaoyouUtils.GetData_XiaoxiList(handler, 4);
                break;
            case 4199:
            case 6486:
                // Reloads the first page without clearing the list first, so the old rows stay
                // visible until the reply replaces them.
                HaoyouUtils.GetWikiCircle_list("" + pageIndex, "" + pageSize, "1", handler, 1);
                break;
            case 2184:
                // When BasicUtils.isApp is true only a toast is shown and nothing is shared.
                if (BasicUtils.isApp(MyApplication.getContext()))
                {
                    DUtils.toastShow(R.string._017106);
                }
                else
                {
                    // event.type is used as an index into list, so it must be a valid position in
                    // the current list.
                    String title = list.get(event.type).getUser().getUsername() + "在外汇天眼发布了一条新动态，快来查看";
                    // The share URL appends country, language code, the post id as cid, and
                    // platform=0 to the circle base URL.
                    String url = UrlProxy.getInstance().quanZiUrl() + BasicUtils.GetCountryString(MyApplication.getContext()) + "&languagecode=" + BasicUtils.GetLanguageString(MyApplication.getContext()) + "&cid=" + list.get(event.type).getId() + "&platform=0";
                    String content = "外汇天眼，全球交易商监管查询app，您想知道的交易商信息尽在外汇天眼，点击查看更多..";
                    String img_url = list.get(event.type).getUser().getAvatar();
                    // A non-empty title and image from the event replace the default text and the
                    // author avatar.
                    if (!TextUtils.isEmpty(event.title))
                    {
                        content = event.title;
                    }
                    if (!TextUtils.isEmpty(event.image))
                    {
                        img_url = event.image;
                    }
                    MobclickAgent.onEvent(getActivity(), "android_circle_20200025");
                    // The final true argument is passed through unchanged to the share manager.
                    UMShareManager.UMSendShare(getActivity(), title, url, null, content, img_url, true);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImCMDMessageBean mMessage)
    {
        // Only type 10 with at least two contents is handled: contents[0] is the unread count as
        // text and contents[1] is the avatar URL.
        if (mMessage.getType() == 10 && mMessage.getContents().size() >= 2)
        {
            // Messages older than the last applied one are dropped, so a late message cannot
            // overwrite a newer count. Equal times pass, so a repeat is applied again.
            if (mMessage.getMsgTime() >= My_Time)
            {
                My_Time = mMessage.getMsgTime();
                // The text "0" hides the banner. Any other text is shown as the count; for example
                // "3" becomes "3" plus the new-notification suffix.
                if (mMessage.getContents().get(0).equals("0"))
                {
                    rl_1.setVisibility(View.GONE);
                }
                else
                {
                    rl_1.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(mMessage.getContents().get(1)).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(100, 0, RoundedCornersTransformation.CornerType.ALL))).into(uc_shenfen_tongzhi);
                    tv_sum_data.setText(mMessage.getContents().get(0) + "个新通知");
                }
            }
        }
    }

    /**
     * All network replies land here on the handler's looper. The what code tells the calls apart,
     * and each case acts only when arg1 is 200. Parse failures are caught inside each case, so a
     * bad reply leaves the screen as it was.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Reply to Get_guanzhu_Data, which is requested when the feed is empty.
                case 9:
                    if (msg.arg1 == 200)
                    {
                        String data = msg.obj.toString();
                        if (data != null)
                        {
                            try
                            {
                                Gson gson = new Gson();
                                TianyanGuanzhuEntity tianyanGuanzhuEntity = gson.fromJson(data, TianyanGuanzhuEntity.class);
                                // On success the list is replaced in place and redrawn. In the
                                // empty-feed path this is the only place the loading view is
                                // hidden.
                                if (tianyanGuanzhuEntity.getData().isSucceed())
                                {
                                    guanzhu_list.clear();
                                    guanzhu_list.addAll(tianyanGuanzhuEntity.getData().getResult());
                                    SetGuanzhuData();
                                    rl_trader_loading.setVisibility(View.GONE);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 12:
                    // Reply to the add-friend request sent from the add button in SetGuanzhuData.
                    if (msg.arg1 == 200)
                    {
                        String data = msg.obj.toString();
                        try
                        {
                            Gson gson = new Gson();
                            HaoyouAddentity MyUnreadHuFuEntity = gson.fromJson(data, HaoyouAddentity.class);
                            if (MyUnreadHuFuEntity.getData().isSucceed())
                            {
                                ToastUtil.ImShowToast(getActivity(), R.string.send_successful);
                                for (int i = 0; i < guanzhu_list.size(); i++)
                                {
                                    // userid was set by the add button just before the request, so
                                    // this removes the rows of the user who was sent the request.
                                    if (userid.equals(guanzhu_list.get(i).getUserid()))
                                    {
                                        guanzhu_list.remove(i);
                                        circle_guanzhu_Adapter.notifyItemRemoved(i);
                                    }
                                }
                                // Once no suggestions remain, the feed is fetched again and the
                                // divider is hidden.
                                if (guanzhu_list.size() == 0)
                                {
                                    HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "1", handler, 1);
                                    bg_line.setVisibility(View.GONE);
                                }
                            }
                            else
                            {
                                // A failed request shows a toast; parse exceptions fall into the
                                // empty catch below and show nothing.
                                DUtils.toastShow(R.string.Request_add_buddy_failure);
                            }
                        }
                        catch (Exception exception)
                        {

                        }
                    }
                    break;
                // Reply to the notification-count request made on start, on refresh, or by event
                // 6504.
                case 4:
                    if (msg.arg1 == 200)
                    {
                        String data = msg.obj.toString();
                        if (data != null)
                        {
                            try
                            {
                                Gson gson = new Gson();
                                InFortionEntity InFortionEntity = gson.fromJson(data, InFortionEntity.class);
                                if (InFortionEntity.getData().isSucceed())
                                {
                                    // A count above zero shows the banner with avatar and count,
                                    // and makes sure the refresh layout is visible.
                                    if (InFortionEntity.getData().getResult().getCount() > 0)
                                    {
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        rl_1.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity()).load(InFortionEntity.getData().getResult().getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(100, 0, RoundedCornersTransformation.CornerType.ALL))).into(uc_shenfen_tongzhi);
                                        tv_sum_data.setText(InFortionEntity.getData().getResult().getCount() + "个新通知");
                                    }
                                    else
                                    {
                                        rl_1.setVisibility(View.GONE);
                                    }
                                }
                                // The feed request follows whenever parsing succeeded, even if the
                                // server reported failure. An exception skips it, so the feed then
                                // keeps what initData drew from the cache.
                                HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "1", handler, 1);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }
                    break;
                // Reply to a full reload of the first page.
                case 1:
                    if (msg.arg1 == 200)
                    {
                        try
                        {
                            String CircleEntity = msg.obj.toString();
                            if (CircleEntity != null)
                            {
                                Gson gson = new Gson();
                                WikiCircleEntity wikiCircleEntity = gson.fromJson(CircleEntity, WikiCircleEntity.class);
                                if (wikiCircleEntity.getData().isSucceed())
                                {
                                    // The raw JSON is cached per user id under the cirle_guanzhu_
                                    // prefix with a save time of 3600. initData reads this entry
                                    // on the next start.
                                    aCache.put("cirle_guanzhu_" + UserController.getBDUserInfo(getActivity()).getUserId(), CircleEntity, 3600);
                                    total = wikiCircleEntity.getData().getResult().getTotal();
                                    // A total of zero swaps to the suggested-users view and
                                    // disables load more. The loading view stays until case 9
                                    // hides it.
                                    if (total == 0)
                                    {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                        smartRefreshLayout.setEnableRefresh(true);
                                        rl_guanzhu.setVisibility(View.VISIBLE);
                                        rl_list.setVisibility(View.GONE);
                                        ll_guanzhu.setVisibility(View.VISIBLE);
                                        rv_sky_eye_list.setVisibility(View.GONE);
                                        // Fetches the suggested users; the reply arrives as case
                                        // 9.
                                        HaoyouUtils.Get_guanzhu_Data(handler, 9);
                                    }
                                    else
                                    {
                                        rl_trader_loading.setVisibility(View.GONE);
                                        ll_guanzhu.setVisibility(View.GONE);
                                        rl_guanzhu.setVisibility(View.GONE);
                                        rv_sky_eye_list.setVisibility(View.VISIBLE);
                                        rl_list.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setEnableLoadMore(true);
                                        smartRefreshLayout.setEnableRefresh(true);
                                        // Replaces the rows in place so circleListAdapter, which
                                        // holds this same list, sees the new items.
                                        list.clear();
                                        list.addAll(wikiCircleEntity.getData().getResult().getItems());
                                        if (circleListAdapter == null)
                                        {
                                            circleListAdapter = new CircleListAdapter(list, getActivity(), 1);
                                            rv_sky_eye_list.setAdapter(circleListAdapter);
                                        }
                                        else
                                        {
                                            circleListAdapter.notifyDataSetChanged();
                                        }
                                        // The listener is set again on every reply. It ignores
                                        // taps within 500 ms of the last one and opens the detail
                                        // screen only for posts without recommends.
                                        circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
                                        {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                                            {
                                                if (DUtils.isDoubleClick(500))
                                                {
                                                    return;
                                                }
                                                if (list.get(position).getRecommends() == null)
                                                {
                                                    Intent intent = new Intent(getActivity(), CircleDetalisActivity.class);
                                                    intent.putExtra("code_id", "" + list.get(position).getId());
                                                    // The item is cast to Serializable for the extra, so
                                                    // the item type must implement it or the cast
                                                    // throws.
                                                    intent.putExtra("Bean", (Serializable) list.get(position));
                                                    getActivity().startActivity(intent);
                                                }
                                            }
                                        });
                                        // Broadcasts the avatar from the result to other
                                        // subscribers under event type 24593.
                                        EventBus.getDefault().post(new ZiLiaoEvent((short) 24593, wikiCircleEntity.getData().getResult().getAvatar()));
                                        time = System.currentTimeMillis();
                                        BasicUtils.setUpdata(getActivity(), String.valueOf(time));
                                    }
                                    // The scroll is posted so it runs after the list has been laid
                                    // out with the new items. The flag is then cleared so later
                                    // replies keep the scroll position.
                                    if (is_loging)
                                    {
                                        scroll_view.post(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                //滚动到顶部
                                                scroll_view.fullScroll(ScrollView.FOCUS_UP);
                                            }
                                        });
                                        is_loging = false;
                                    }
                                }
                            }

                        }
                        catch (Exception e)
                        {
                            // Any exception is swallowed, so a malformed reply leaves the current
                            // list shown.
                            e.toString();
                        }
                    }
                    break;
                // Reply to the like toggle sent by event 2456.
                case 2:
                    if (msg.arg1 == 200)
                    {
                        try
                        {
                            String LoginEntity = msg.obj.toString();
                            if (LoginEntity != null)
                            {
                                Gson gson = new Gson();
                                IszanEntity iszanEntity = gson.fromJson(LoginEntity, IszanEntity.class);
                                if (iszanEntity.getData().isSucceed())
                                {
                                    // The update applies only if the row at click_postion still
                                    // holds the post that was tapped. A reload in between
                                    // therefore cannot put the result on the wrong post.
                                    if (my_id.equals(list.get(click_postion).getId()))
                                    {
                                        list.get(click_postion).setIs_myclick(iszanEntity.getData().getResult().isIsTrue());
                                        list.get(click_postion).setIsApplaud(iszanEntity.getData().getResult().isIsTrue());
                                        list.get(click_postion).setApplaudCount(iszanEntity.getData().getResult().getCount());
                                        circleListAdapter.notifyItemChanged(click_postion);
                                    }
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Reply to a load-more page request from onLoadMore.
                case 3:
                    if (msg.arg1 == 200)
                    {
                        try
                        {
                            String LoginEntity = msg.obj.toString();
                            if (LoginEntity != null)
                            {
                                Gson gson = new Gson();
                                WikiCircleEntity wikiCircleEntity = gson.fromJson(LoginEntity, WikiCircleEntity.class);
                                if (wikiCircleEntity.getData().isSucceed())
                                {
                                    total = wikiCircleEntity.getData().getResult().getTotal();
                                    // insertStart is the old size, which is also the index of the first
                                    // appended item.
                                    int insertStart = list.size();
                                    list.addAll(wikiCircleEntity.getData().getResult().getItems());
                                    SetData(insertStart);
                                    // Ends the footer animation as a success; an exception ends it
                                    // as a failure, so the footer never stays spinning.
                                    smartRefreshLayout.finishLoadMore(true);
                                }
                            }

                        }
                        catch (Exception e)
                        {
                            e.toString();
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Binds the suggested-users list. On the first call it sets up the layout manager, the adapter
     * and the click handlers; on later calls it only notifies the adapter.
     */
    private void SetGuanzhuData()
    {
        GuanzhuItemAnimator itemAnimator = new GuanzhuItemAnimator();
        // The 250 ms remove animation is what case 12's notifyItemRemoved plays when a row leaves.
        itemAnimator.setRemoveDuration(250);
        rv_sky_eye_guanzhu.setItemAnimator(itemAnimator);
        // Nested scrolling is off and the layout manager below refuses vertical scrolling, so only
        // the outer NestedScrollView scrolls.
        rv_sky_eye_guanzhu.setNestedScrollingEnabled(false);
        if (circle_guanzhu_Adapter == null)
        {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity())
            {
                //禁止RecyclerView滚动
                @Override
                public boolean canScrollVertically()
                {
                    return false;
                }
            };
            rv_sky_eye_guanzhu.setLayoutManager(layoutManager);
            // The adapter holds guanzhu_list itself, so case 9's clear and addAll followed by
            // notifyDataSetChanged is enough to refresh it.
            circle_guanzhu_Adapter = new CommonAdapter<TianyanGuanzhuEntity.DataBean.ResultBean>(getActivity(), R.layout.guanzhu_list_layout, guanzhu_list)
            {
                @Override
                protected void convert(ViewHolder holder, TianyanGuanzhuEntity.DataBean.ResultBean recdataBean, int position)
                {
                    ImageView iv_imag = holder.getView(R.id.iv_imag);
                    ImageView iv_guoji = holder.getView(R.id.iv_guoji);
                    TextView tv_add_name = holder.getView(R.id.tv_add_name);
                    TextView tv_shenfen = holder.getView(R.id.tv_shenfen);
                    TextView tv_gongsi = holder.getView(R.id.tv_gongsi);
                    TextView btn_add_haoyou = holder.getView(R.id.btn_add_haoyou);
                    GlideApp.with(MyApplication.getContext()).load(recdataBean.getAvatar()).placeholder(R.mipmap.default_icon).into(iv_imag);
                    // The flag image is shown only when a flag URL is present; otherwise its view
                    // is removed from layout.
                    if (!TextUtils.isEmpty(recdataBean.getNationalflag()))
                    {
                        iv_guoji.setVisibility(View.VISIBLE);
                        GlideApp.with(MyApplication.getContext()).load(recdataBean.getNationalflag()).placeholder(R.mipmap.default_icon).into(iv_guoji);
                    }
                    else
                    {
                        iv_guoji.setVisibility(View.GONE);
                    }
                    tv_add_name.setText(recdataBean.getUsername());
                    tv_shenfen.setText(recdataBean.getIdentityName());
                    tv_gongsi.setText(recdataBean.getContent());
                    btn_add_haoyou.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // A logged-out tap opens the login dialog instead of sending a
                            // request.
                            if (UserController.isUserLogin(getActivity()))
                            {
                                // The request runs on a new thread with a 300 ms double-tap guard.
                                // userid is stored first so case 12 can find the row to remove.
                                new Thread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (DUtils.isDoubleClick(300))
                                        {
                                            return;
                                        }
                                        userid = recdataBean.getUserid();
                                        try
                                        {
                                            String sSender = "";
                                            // The sender name is the full name when it is
                                            // non-empty, otherwise the nick; it follows a fixed
                                            // greeting in the request text.
                                            if (!TextUtils.isEmpty(UserController.getBDUserInfo(getActivity()).getFullName()))
                                            {
                                                sSender = UserController.getBDUserInfo(getActivity()).getFullName();
                                            }
                                            else
                                            {
                                                sSender = UserController.getBDUserInfo(getActivity()).getNick();
                                            }
                                            HaoyouUtils.Add_haoyou_Shenqing(recdataBean.getUserid(), "我是" + sSender, "0", handler, 12);
                                        }
                                        catch (Exception e)
                                        {
                                            // Any exception while building or sending the request
                                            // shows the failure toast.
                                            DUtils.toastShow(R.string.Request_add_buddy_failure);
                                        }
                                    }
                                }).start();
                            }
                            else
                            {
                                Intent intent = new Intent(getActivity(), LoginDialogActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                }
            };
            rv_sky_eye_guanzhu.setAdapter(circle_guanzhu_Adapter);
            // Row taps require login, skip repeats within 500 ms, and open the profile screen for
            // that row's user id.
            circle_guanzhu_Adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
                {
                    if (!UserController.isUserLogin(getActivity()))
                    {
                        Intent intent = new Intent(getActivity(), LoginDialogActivity.class);
                        getActivity().startActivity(intent);
                        return;
                    }
                    if (DUtils.isDoubleClick(500))
                    {
                        return;
                    }
                    // Any open NewCircleFriendsActivity is finished first, so the new profile
                    // screen replaces it instead of stacking on it.
                    if (NewCircleFriendsActivity.activityInstance != null)
                    {
                        NewCircleFriendsActivity.activityInstance.finish();
                    }
                    Intent wo_fatie = new Intent(mContext, NewCircleFriendsActivity.class);
                    wo_fatie.putExtra("user_id", guanzhu_list.get(position).getUserid());
                    mContext.startActivity(wo_fatie);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
                {
                    return false;
                }
            });
        }
        else
        {
            // Later calls only redraw, keeping the existing adapter and listeners.
            circle_guanzhu_Adapter.notifyDataSetChanged();
        }

    }

    /**
     * Left empty; view setup happens in initParams.
     */
    @Override
    protected void initViews()
    {

    }

    /**
     * Left empty; this class builds its own handler as a field.
     */
    @Override
    protected void setHandler()
    {

    }

    /**
     * Shows the feed after rows were appended from insertStart onward. The first call creates the
     * adapter over the whole list. Later calls notify only the new range; for example, insertStart
     * 15 with 30 rows notifies 15 rows from position 15.
     */
    private void SetData(int insertStart)
    {
        if (circleListAdapter == null)
        {
            circleListAdapter = new CircleListAdapter(list, getActivity(), 1);
            rv_sky_eye_list.setAdapter(circleListAdapter);
        }
        else
        {
            // insertStart marks where the appended items start in the list.
            circleListAdapter.notifyItemRangeInserted(insertStart, list.size() - insertStart);
        }
        // Same tap rules as in handler case 1: a 500 ms double-tap guard, and the detail screen
        // opens only for posts without recommends.
        circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                if (DUtils.isDoubleClick(500))
                {
                    return;
                }
                if (list.get(position).getRecommends() == null)
                {
                    Intent intent = new Intent(getActivity(), CircleDetalisActivity.class);
                    intent.putExtra("code_id", "" + list.get(position).getId());
                    intent.putExtra("Bean", (Serializable) list.get(position));
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Stores the given string in the arguments under the owerId key.
     */
    public static CircleGuanzhufragment newInstance(String param2)
    {

        CircleGuanzhufragment fragment = new CircleGuanzhufragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout that holds the scroll view, both lists and the refresh layout.
     */
    @Override
    protected int getLayout()
    {
        return R.layout.circle_guanzhu_layout;
    }

    /**
     * Checks the network before any dispatch; with no connection only a toast is shown and no
     * button acts.
     */
    public void onViewClicked(View view)
    {
        if (!NetworkUtil.isNetworkConnected(getActivity()))
        {
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }
        switch (view.getId())
        {
            case R.id.rl_tongzhi:
                // The banner is hidden before the notification list opens, since it is taken as
                // seen.
                rl_1.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), CircleDataLsitActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rrl_trader_return_top:
            case R.id.rrl_trader_return_no:
                // The scroll is posted so it runs after any pending layout pass.
                scroll_view.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        scroll_view.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Runs the setup in order: cache, loading animation, cached and fresh data, feed list, refresh
     * layout, and scroll listener.
     */
    @Override
    protected void initParams()
    {
        // Must come before initData, which reads the cached feed from aCache.
        aCache = ACache.get(getActivity());
        rl_trader_loading.setVisibility(View.VISIBLE);
        // The loading image is shown and started only when Glide decodes it as a GIF; any other
        // drawable is not set.
        Glide.with(getActivity()).load(R.drawable.im_loding_image).into(new SimpleTarget<Drawable>()
        {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
            {
                if (resource instanceof GifDrawable)
                {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    iv_trader_loading.setImageDrawable(resource);
                    gifDrawable.start();
                }
            }
        });
        initData();
        LinearLayoutManager lay = new LinearLayoutManager(getActivity());
        lay.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sky_eye_list.setLayoutManager(lay);
        // Removing the animator makes notifyItemChanged and range inserts redraw rows without
        // change animations.
        rv_sky_eye_list.setItemAnimator(null);
        rv_sky_eye_list.setNestedScrollingEnabled(false);
        // Both this listener and the load-more listener route to onRefresh and onLoadMore in this
        // class.
        if (smartRefreshLayout != null)
        {
            ClassicsIMHeader classicsIMHeader=new ClassicsIMHeader(getActivity());
            classicsIMHeader.setEnableLastTime(false);
            smartRefreshLayout.setRefreshHeader(classicsIMHeader);
            smartRefreshLayout.setHeaderHeight(35);
            smartRefreshLayout.setRefreshFooter(new SmartCaogaoFooter(getActivity()));
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableNestedScroll(true);
            smartRefreshLayout.setEnableAutoLoadMore(true);
        }
        // View.setOnScrollChangeListener needs API 23 or higher. The second value is the new
        // vertical scroll offset.
        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3)
            {
                // Past 30 pixels, logged-in users see the return-top button and others see the
                // alternative icon. Near the top both icons are hidden.
                if (i1 > 30)
                {
                    if (UserController.isUserLogin(getActivity()))
                    {
                        iv_trader_return_top_no.setVisibility(View.GONE);
                        rrl_trader_return_top.setVisibility(View.VISIBLE);
                        iv_trader_return_top.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        iv_trader_return_top_no.setVisibility(View.VISIBLE);
                        rrl_trader_return_top.setVisibility(View.GONE);
                        iv_trader_return_top.setVisibility(View.GONE);
                    }
                }
                else
                {
                    iv_trader_return_top_no.setVisibility(View.GONE);
                    iv_trader_return_top.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Unregisters only if registered, matching the guarded register in onResume.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Registers on each resume but unregisters only in onDestroy. The guard avoids the exception
     * EventBus throws on a second register, and events still arrive while the fragment is paused.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Draws the feed from the per-user cache, if present, before any network reply, then starts
     * the network load.
     */
    private void initData()
    {

        try
        {
            // The key matches the one case 1 writes, so each user sees only their own cached feed.
            String circleEntity = aCache.getAsString("cirle_guanzhu_" + UserController.getBDUserInfo(getActivity()).getUserId());

            if (circleEntity != null)
            {
                Gson gson = new Gson();
                WikiCircleEntity wikiCircleEntity = gson.fromJson(circleEntity, WikiCircleEntity.class);
                if (wikiCircleEntity.getData().isSucceed())
                {
                    total = wikiCircleEntity.getData().getResult().getTotal();
                    // Same two branches as handler case 1, driven by the cached JSON instead of a
                    // live reply.
                    if (total == 0)
                    {
                        smartRefreshLayout.setEnableLoadMore(false);
                        smartRefreshLayout.setEnableRefresh(true);
                        rl_guanzhu.setVisibility(View.VISIBLE);
                        rl_list.setVisibility(View.GONE);
                        ll_guanzhu.setVisibility(View.VISIBLE);
                        rv_sky_eye_list.setVisibility(View.GONE);
                        HaoyouUtils.Get_guanzhu_Data(handler, 9);
                    }
                    else
                    {
                        rl_trader_loading.setVisibility(View.GONE);
                        ll_guanzhu.setVisibility(View.GONE);
                        rl_guanzhu.setVisibility(View.GONE);
                        rv_sky_eye_list.setVisibility(View.VISIBLE);
                        rl_list.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setEnableLoadMore(true);
                        smartRefreshLayout.setEnableRefresh(true);
                        list.clear();
                        // The list has just been cleared, so insertStart is always 0 here.
                        int insertStart = list.size();
                        list.addAll(wikiCircleEntity.getData().getResult().getItems());
                        SetData(insertStart);
                        EventBus.getDefault().post(new ZiLiaoEvent((short) 24593, wikiCircleEntity.getData().getResult().getAvatar()));
                        time = System.currentTimeMillis();
                        BasicUtils.setUpdata(getActivity(), String.valueOf(time));
                    }
                }
            }

        }
        catch (Exception e)
        {
            e.toString();
        }
        // Logged-in users get the notification count first, whose reply loads the feed; others
        // load the feed directly.
        if (UserController.isUserLogin(getActivity()))
        {
            HaoyouUtils.GetData_XiaoxiList(handler, 4);
        }
        else
        {
            HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "1", handler, 1);
        }

    }

    /**
     * Without a network connection the footer is ended as failed; otherwise the next page is
     * fetched or the end marker is shown.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout)
    {
        if (!NetworkUtil.isNetworkConnected(getActivity()))
        {
            smartRefreshLayout.finishLoadMore(false);
        }
        else
        {
            MobclickAgent.onEvent(getActivity(), "android_circle_20200030");
            if (list.size() < total)
            {
                // The page number comes from the rows already loaded; for example, 15 rows request
                // page 2 and 30 rows request page 3.
                int pageindex = (list.size() / pageSize) + 1;
                HaoyouUtils.GetWikiCircle_list(pageindex + "", pageSize + "", "1", handler, 3);
            }
            else
            {
                // All rows are loaded, so the end marker is shown and load more is turned off
                // until onRefresh turns it back on.
                detail_ask_answer_stop.setVisibility(View.VISIBLE);
                smartRefreshLayout.finishLoadMore(true);
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Without a network connection the header is ended as failed. Otherwise it starts the same
     * load sequence as initData and resets the load-more state.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        if (!NetworkUtil.isNetworkConnected(getActivity()))
        {
            smartRefreshLayout.finishRefresh(false);
        }
        else
        {
            MobclickAgent.onEvent(getActivity(), "android_circle_20200030");
            if (UserController.isUserLogin(getActivity()))
            {
                HaoyouUtils.GetData_XiaoxiList(handler, 4);
            }
            else
            {
                HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "1", handler, 1);
            }
            smartRefreshLayout.setEnableLoadMore(true);
            detail_ask_answer_stop.setVisibility(View.GONE);
            // The header is ended right away as a success; it does not wait for the reply, which
            // updates the list later through the handler.
            smartRefreshLayout.finishRefresh(true);
        }
    }
}
