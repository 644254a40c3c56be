/*
 * Shows one circle post with its author header, text, image grid or forwarded card, and a paged
 * comment list, and lets the viewer applaud, comment, follow, report, share or delete it. Requests
 * go out through HaoyouUtils, TraderController or NetRequestAskAnswerController with the shared
 * handler and a what code, and handleMessage parses each JSON reply with Gson and updates views
 * and fields. initViews binds the views, can prefill the header from a WikiCircleEntity or
 * GerenCircleEntity item passed in the intent, then requests the post detail and the first comment
 * page; onResume requests the detail again each time. EventBus ZiLiaoEvent messages drive comment
 * actions, and this screen posts ZiLiaoEvent updates carrying code_id and counts. Fields such as
 * cursor, Total, all_list, is_zan, is_follow, aite and the forward values are shared between the
 * click handlers and the handler cases that complete them.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.my.BaoGuangEntity;
import com.braredex.foreignexchangeeye.entity.my.JIshiEntity;
import com.braredex.foreignexchangeeye.entity.newmy.CaogaoEntity;
import com.braredex.foreignexchangeeye.entity.newmy.CirclePinglunEntity;
import com.braredex.foreignexchangeeye.entity.newmy.Delete_PinglunEntity;
import com.braredex.foreignexchangeeye.entity.newmy.GerenCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.GuanzhuEntity;
import com.braredex.foreignexchangeeye.entity.newmy.IszanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.JubaoEntity;
import com.braredex.foreignexchangeeye.entity.newmy.JubaoSucceedEntity;
import com.braredex.foreignexchangeeye.entity.newmy.TieziDetailEntity;
import com.braredex.foreignexchangeeye.entity.newmy.WikiCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsIMHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.controller.NetRequestAskAnswerController;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;
import com.vallatec.exposure.exposureui.ImageShowActivity;
import com.vallatec.exposure.framework.baseUi.BaseDetailActivity;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.FullyGridLayoutManager;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.utils.ScreenUtils;
import com.vallatec.exposure.framework.view.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initLayoutInflater, initParams, setHandler and initViews override BaseDetailActivity hooks.
 * onRefresh and onLoadMore serve the SmartRefreshLayout footer. onClick serves every view
 * registered with setOnClickListener(this), which is why it switches on the view id.
 */
public class CircleDetalisActivity extends BaseDetailActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Static pointer to the live instance, assigned in initParams and set back to null in
     * onDestroy so a destroyed screen is not kept reachable. This class uses the same kind of
     * static field on NewCircleFriendsActivity and ChatActivity to finish those screens.
     */
    public static CircleDetalisActivity activityInstance;
    private TextView top_nav_title;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView recyclerview_pinglun;
    private ImageView iv_zan;
    private TextView tv_pinglun_sum;
    private ImageView iv_order_comment;
    /**
     * Thumbnail URL of the first post image, set only by SetAll_Data. The share button uses it as
     * the share picture and falls back to fabu_image while it is still empty, as it is for posts
     * without images.
     */
    String image_url;
    private RelativeLayout detail_ask_answer_stop, rl_no_data, rl_trader_loading, rl_1, rl_1_top, ll_bg_top;
    private LinearLayout exposure_comment_all, ll_zan, ll_pinglun, ll_share_layout, ll_share, ll_dizhi, menu_order_comment;
    private RoundedImageView detail_photo_iv_one;
    private RecyclerView exposure_detail_photo_rv;
    private ImageView iv_trader_loading, iv_guoqi, iv_image, uc_avater, uc_avater_top, uc_shenfen, uc_shenfen_top, iv_isvip, iv_isvip_top, iv_jubao, iv_guanzhu, iv_guanzhu_top;
    /**
     * Share value from the post detail reply. When it is empty, ll_share_layout clicks for
     * openType 12, 9 or 4 go through an extra server lookup instead of straight to
     * BasicUtils.GotoDetails.
     */
    private String share;
    /**
     * Filled only by the forward and article branches of getMyIntent and getGerenMyIntent, and
     * read by BasicUtils.GotoDetails. They stay null when the screen opens with just a code_id.
     * The share button declares locals with two of these names, so it never reads the fields.
     */
    private String share_title, share_image, share_content;
    private int itemWidth;
    /**
     * Created lazily over all_list by whichever of SetPinglun_Data or handler case 6 runs first,
     * then only notified. Because it keeps the list it was built with, all_list is changed in
     * place with clear, addAll and remove and never reassigned.
     */
    protected BaseQuickAdapter circleListAdapter;
    /**
     * Index into all_list of the comment whose applaud request is in flight. Event 2440 writes it
     * and handler case 4 reads it, so only the most recent pending row is remembered.
     */
    private int click_postion;
    /**
     * Holds the frame animation currently playing: the loading spinner from initViews at first,
     * then the follow icon animation after each follow click. onDestroy stops whichever one was
     * stored last.
     */
    private AnimationDrawable animationDrawable;

    private TextView tv_name, tv_name_top, tv_time, tv_shenfen, tv_shenfen_top, tv_text, tv_dizhi, tv_biaoti, tv_gongsi, tv_gongsi_top, tv_delete;
    private View view_1, view_1_top;
    /**
     * Post code read from the intent extra "code_id". Every detail, comment, applaud, report and
     * event call in this class is keyed on it.
     */
    private String code_id;
    /**
     * Poster avatar URL turned into a string by whichever fill method ran last. The share button
     * uses it as the share picture when image_url is empty.
     */
    String fabu_image;
    private LinearLayout send_load, ll_add_firend, ll_add_firend_top;
    private NestedScrollView lv_chat;
    private TextView send_tipTextView;
    private ImStyleProgress send_md_progress;
    /**
     * Optional item passed as the "Geren_Bean" extra. When it is present and wikiItem is not,
     * getGerenMyIntent paints the header before the detail reply arrives.
     */
    GerenCircleEntity.DataBean.ResultBean.ItemsBean gerenItem;
    /**
     * Optional item passed as the "Bean" extra. initViews checks it first, so if both extras are
     * present only this one prefills the screen.
     */
    WikiCircleEntity.DataBean.ResultBean.ItemsBean wikiItem;
    /**
     * Post id sent by the delete confirmation. It is prefilled from an intent item and overwritten
     * by each successful detail reply.
     */
    private String Id;
    /**
     * Forward code copied from the post. Handler case 16 passes it to
     * MergeTraderActivity.ComeToSkyEye.
     */
    private String code;
    private String Url;
    private String openType;
    private String TypeName;
    /**
     * Status_2 is the post status turned into text and handed to BasicUtils.GotoDetails. ContentId
     * is the poster's user id: it is the follow target and the value that event 135 and case 1 put
     * back into aite.
     */
    private String Status_2, ContentId;
    /**
     * Page size, sent as a string with every comment page request.
     */
    private int pageSize = 15;
    /**
     * Sort flag passed with each comment request. menu_order_comment flips it and reloads from an
     * empty cursor, and later pages keep the new order because onLoadMore sends the same flag.
     */
    private boolean desc = true;
    /**
     * Sent as the toggle argument of the post applaud request. Every fill method and handler case
     * 3 store the opposite of the applaud state they see, so true is sent while the post shows as
     * not applauded. Example: isApplaud false gives is_zan true; a toggle reply with isTrue true
     * then sets it to false.
     */
    private boolean is_zan = false;
    /**
     * Rows behind circleListAdapter. Handler case 2 replaces its contents, case 6 appends, and
     * case 8 removes one row. The indexes carried by events 2440, 2355, 135 and 119 are positions
     * in this list.
     */
    private List<CirclePinglunEntity.DataBean.ResultBean.ItemsBean> all_list = new ArrayList<>();
    /**
     * Holds getCount from the most recent comment reply, while tv_pinglun_sum shows getTotal.
     * onLoadMore asks for another page only while this is above zero.
     */
    private int Total = 0;//总数
    /**
     * Follow state of the poster. A follow click sends its negation, and handler case 7 stores the
     * server's answer only on success, so a failed request leaves it unchanged.
     */
    private boolean is_follow = false;
    /**
     * Index in all_list of the comment being deleted. Event 135 writes it and handler case 8
     * removes that position on success.
     */
    private int remove_id = 0;
    /**
     * Paging cursor from the last comment reply. The empty string asks for the first page, which
     * is what reloads and sort changes send.
     */
    private String cursor = "";
    /**
     * Intent extra. When true, initViews opens PinglunActivity for a new comment right after
     * starting the loads, or the login dialog if nobody is logged in.
     */
    boolean is_tan;
    /**
     * Whether the compact header rl_1_top is shown. The scroll listener compares against it so
     * visibility changes only when a threshold is crossed, not on every scroll event.
     */
    private boolean scr_boolean = false;
    WikiPhotoAdapter photoAdapter;
    /**
     * Full-size image URLs (getDetail) in post order, handed to ImageShowActivity. Each fill
     * method clears and refills it, so a grid position, or index 0 for the single image, points at
     * the matching picture.
     */
    private ArrayList<String> all_image_list = new ArrayList<>();
    /**
     * Set when a fill method takes the topicType 2 branch. It only picks the wording of the delete
     * confirmation and is never set back to false.
     */
    private boolean is_wenzhang = false;
    /**
     * Forward data from the last successful detail reply. It is null until then, so
     * ll_share_layout clicks do nothing before handler case 1 succeeds.
     */
    private TieziDetailEntity.DataBean.ResultBean.ForwardBean forwardBean;
    /**
     * Trader result kept by handler case 15 until the rate reply arrives in case 16, which passes
     * both on together.
     */
    TraderFirst.ContentBean.ResultBean traderM1;
    TraderRateResponse traderRateResponse;
    /**
     * User id opened by the avatar headers rl_1 and rl_1_top. Reply case 1 sets it to the poster,
     * event 135 sets it back to the poster, and events 119 and 136 overwrite it with the user
     * they refer to.
     */
    String aite;

    //消息处理机制
    private Handler handler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that builds the
        // activity, so every branch runs there and may touch views. Each case number matches the
        // what argument given by a request call in this class. msg.obj holds the JSON text, and a
        // few branches also require msg.arg1 == 200. Parsing errors are caught per case and only
        // printed.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Post detail reply, requested by initViews and by every onResume. On success it
                // copies the forward data, status, poster id, share value and post id into fields,
                // sets the follow buttons, then calls SetAll_Data. An exception anywhere is
                // printed and skips the remaining steps.
                case 1:
                    try {
                        String getdate = msg.obj.toString();
                        TieziDetailEntity entity = new Gson().fromJson(getdate, TieziDetailEntity.class);
                        if (entity.getData().isSucceed()) {
                            forwardBean = entity.getData().getResult().getForward();
                            Status_2 = entity.getData().getResult().getStatus() + "";
                            //发帖人ID
                            ContentId = entity.getData().getResult().getUserId();
                            // Points both avatar headers back at the poster, undoing an earlier
                            // event 119 or 136 that aimed them at another user.
                            aite = ContentId;
                            share = entity.getData().getResult().getShare();
                            code = entity.getData().getResult().getForward().getCode();
                            Url = entity.getData().getResult().getForward().getUrl();
                            openType = entity.getData().getResult().getForward().getOpenType() + "";
                            TypeName = entity.getData().getResult().getForward().getTypeName();
                            Id = entity.getData().getResult().getId();
                            // isDisable false hides both follow buttons. Only a true value shows
                            // them and picks the icon from isIsFollow, which also seeds is_follow
                            // for the next click.
                            if (!entity.getData().getResult().isDisable()) {
                                ll_add_firend.setVisibility(View.GONE);
                                ll_add_firend_top.setVisibility(View.GONE);
                            } else {
                                ll_add_firend.setVisibility(View.VISIBLE);
                                ll_add_firend_top.setVisibility(View.VISIBLE);
                                //加一个判断是否关注
                                if (entity.getData().getResult().isIsFollow()) {
                                    is_follow = true;
                                    GlideApp.with(MyApplication.getContext())
                                            .load(R.drawable.add_27)
                                            .placeholder(R.mipmap.default_icon)
                                            .into(iv_guanzhu);
                                    GlideApp.with(MyApplication.getContext())
                                            .load(R.drawable.add_27)
                                            .placeholder(R.mipmap.default_icon)
                                            .into(iv_guanzhu_top);
                                } else {
                                    is_follow = false;
                                    GlideApp.with(MyApplication.getContext())
                                            .load(R.drawable.add_1)
                                            .placeholder(R.mipmap.default_icon)
                                            .into(iv_guanzhu);
                                    GlideApp.with(MyApplication.getContext())
                                            .load(R.drawable.add_1)
                                            .placeholder(R.mipmap.default_icon)
                                            .into(iv_guanzhu_top);
                                }
                            }

                            // Runs after the field copies above. SetAll_Data rewrites code, Url,
                            // openType and TypeName from the same bean, so both end with identical
                            // values.
                            SetAll_Data(entity.getData().getResult());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // First comment page, requested by initViews, event 2450 or a sort change. On
                // success it stores the cursor and count, hides the loading overlay, writes the
                // header count and posts ZiLiaoEvent 2455 carrying code_id as text and Total.
                case 2:
                    try {
                        String LiushuiDate = msg.obj.toString();
                        CirclePinglunEntity entity = new Gson().fromJson(LiushuiDate, CirclePinglunEntity.class);
                        if (entity.getData().isSucceed()) {
                            cursor = entity.getData().getResult().getCursor();
                            Total = entity.getData().getResult().getCount();
                            // The overlay is hidden only on this success path. A reply with
                            // isSucceed false, or one that fails to parse, leaves it showing.
                            rl_trader_loading.setVisibility(View.GONE);//数据请求完毕，隐藏加载条
                            tv_pinglun_sum.setText("评论 " + entity.getData().getResult().getTotal());
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 2455, code_id + "", Total));

                            // With a positive count the rows are replaced in place and
                            // SetPinglun_Data refreshes the adapter. With zero, only the empty
                            // view is shown; all_list and the adapter keep their old rows behind
                            // it.
                            if (Total > 0) {
                                exposure_comment_all.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                all_list.clear();
                                all_list.addAll(entity.getData().getResult().getItems());
                                SetPinglun_Data();
                            } else {
                                exposure_comment_all.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Post applaud reply. isTrue sets is_zan to false and plays the applaud animation;
                // otherwise is_zan becomes true and the plain icon is shown. ZiLiaoEvent 2449 then
                // carries code_id, the server count and the new is_zan. Example: tapping with
                // is_zan true and getting isTrue true leaves is_zan false, so the next tap sends
                // false.
                case 3://是否赞过，赞过的话就是取消点赞
                    // Any other status is dropped silently, leaving the icon and is_zan as they
                    // were.
                    if (msg.arg1 == 200) {
                        String getdate = msg.obj.toString();
                        if (getdate != null) {
                            try {
                                IszanEntity entity = new Gson().fromJson(getdate, IszanEntity.class);
                                if (entity.getData().isSucceed()) {
                                    if (entity.getData().getResult().isIsTrue()) {
                                        is_zan = false;
                                        // The drawable is set first and then fetched back, so the
                                        // cast relies on dianzan_frame being a frame animation
                                        // resource.
                                        iv_zan.setImageResource(R.drawable.dianzan_frame);
                                        ((AnimationDrawable) iv_zan.getDrawable()).start();
                                    } else {
                                        is_zan = true;
                                        iv_zan.setImageResource(R.drawable.thumb_00000);
                                    }

                                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2449, code_id, entity.getData().getResult().getCount(), is_zan));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                // Comment applaud reply for the row saved in click_postion. isTrue is written to
                // both the my-click and applaud flags, the server count replaces the row's count,
                // and only that row is rebound.
                case 4://评论区是否赞过
                    if (msg.arg1 == 200) {
                        String getdate = msg.obj.toString();
                        if (getdate != null) {
                            try {
                                IszanEntity entity = new Gson().fromJson(getdate, IszanEntity.class);
                                if (entity.getData().isSucceed()) {
                                    all_list.get(click_postion).setIs_myclick(entity.getData().getResult().isIsTrue());
                                    all_list.get(click_postion).setApplaud(entity.getData().getResult().isIsTrue());
                                    all_list.get(click_postion).setApplaudCount(entity.getData().getResult().getCount());
                                    circleListAdapter.notifyItemChanged(click_postion);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    break;
                // Report reason list. On success the items go to sendReport, which shows the
                // bottom sheet of reasons.
                case 5://进行举报数据的获取
                    try {
                        String getdate = msg.obj.toString();
                        JubaoEntity entity = new Gson().fromJson(getdate, JubaoEntity.class);

                        if (entity.getData().isSucceed()) {
                            sendReport(entity.getData().getResult().getItems());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Ends the footer's loading state as failed without touching the list.
                case -6:
                    smartRefresh.finishLoadMore(false);
                    break;
                // Next comment page, requested by onLoadMore with the saved cursor. Rows are
                // appended, so earlier rows keep their positions and any index held by an event
                // still refers to the same comment.
                case 6:
                    try {
                        String LiushuiDate = msg.obj.toString();
                        CirclePinglunEntity entity = new Gson().fromJson(LiushuiDate, CirclePinglunEntity.class);
                        if (entity.getData().isSucceed()) {
                            cursor = entity.getData().getResult().getCursor();
                            Total = entity.getData().getResult().getCount();
                            rl_trader_loading.setVisibility(View.GONE);//数据请求完毕，隐藏加载条
                            tv_pinglun_sum.setText("评论 " + entity.getData().getResult().getTotal());
                            // A positive count appends the page and hides the end-of-list marker
                            // that an earlier empty page may have shown.
                            if (Total > 0) {
                                exposure_comment_all.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                detail_ask_answer_stop.setVisibility(View.GONE);
                                int previewcount_gonghui = all_list.size();
                                all_list.addAll(entity.getData().getResult().getItems());
                                // The adapter is still null only if no earlier first-page reply
                                // had rows, because case 2 builds it only through SetPinglun_Data
                                // when Total > 0.
                                if (circleListAdapter == null) {
                                    circleListAdapter = new PinglunListAdapter(all_list, CircleDetalisActivity.this);
                                    recyclerview_pinglun.setAdapter(circleListAdapter);
                                } else {
                                    // Example: with 15 rows loaded and a 15-row page arriving,
                                    // previewcount_gonghui is 15 and the call is
                                    // notifyItemRangeInserted(15, 15), so existing rows are not
                                    // rebound.
                                    circleListAdapter.notifyItemRangeInserted(previewcount_gonghui, all_list.size() - previewcount_gonghui);
                                }

                                //评论列表的点击事件
                                circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                                            Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                                            startActivity(intent);
                                        } else {
                                            //进入评论
                                            Intent intent = new Intent(CircleDetalisActivity.this, PinglunActivity.class);
                                            intent.putExtra("commentId", all_list.get(position).getId());
                                            intent.putExtra("topicCode", code_id);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                smartRefresh.finishLoadMore(true);
                            } else {
                                // An empty page still ends as a success. The end-of-list marker
                                // appears 600 ms later through the same handler.
                                smartRefresh.finishLoadMore(true);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            detail_ask_answer_stop.setVisibility(View.VISIBLE);//下拉到最底部
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 600);
                            }
                        } else {
                            // A reply with isSucceed false ends the footer's loading state as
                            // failed.
                            smartRefresh.finishLoadMore(false);
                        }
                    } catch (Exception e) {
                        // Parsing errors also end the load as failed, so the footer does not stay
                        // in its loading state.
                        e.printStackTrace();
                        smartRefresh.finishLoadMore(false);
                    }
                    break;
                // Follow reply. On success is_follow takes the server's isTrue, an analytics event
                // is logged for the direction taken, and the tip overlay hides after 300 ms. On
                // failure the server message is toasted, both icons are reset from the unchanged
                // is_follow, and the overlay hides at once.
                case 7://是否关注
                    if (msg.arg1 == 200) {
                        String getdate = msg.obj.toString();
                        if (getdate != null) {
                            try {
                                GuanzhuEntity entity = new Gson().fromJson(getdate, GuanzhuEntity.class);
                                if (entity.getData().isSucceed()) {
                                    if (entity.getData().getResult().isIsTrue()) {
                                        MobclickAgent.onEvent(CircleDetalisActivity.this, "android_circle_20200032");
                                        is_follow = true;

                                    } else {
                                        is_follow = false;
                                        MobclickAgent.onEvent(CircleDetalisActivity.this, "android_circle_20200033");
                                    }
                                    // Keeps the tip set by the follow click on screen for 300 ms
                                    // before hiding it.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                send_load.setVisibility(View.GONE);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 300);

                                } else {
                                    DUtils.toastShow(entity.getData().getMessage());
                                    // is_follow was not changed by the click, so this restores the
                                    // icons shown before it. Example: is_follow false, the click
                                    // played add_guanzhu and sent true; a failed reply resets both
                                    // icons to add_1.
                                    iv_guanzhu.setImageResource(is_follow ? R.drawable.add_27 : R.drawable.add_1);
                                    iv_guanzhu_top.setImageResource(is_follow ? R.drawable.add_27 : R.drawable.add_1);
                                    send_load.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                // Comment delete reply. On success the row at remove_id is removed, the list is
                // fully redrawn, a toast is shown, and both ZiLiaoEvent 103 and the header count
                // use all_list.size(), the number of loaded rows rather than the server total.
                case 8://删除自己评论
                    try {
                        String getdate = (String) msg.obj;
                        Delete_PinglunEntity entity = new Gson().fromJson(getdate, Delete_PinglunEntity.class);

                        if (entity.getData().isSucceed()) {
                            // remove(int) removes by position, taking whatever row sits at
                            // remove_id when the reply arrives.
                            all_list.remove(remove_id);
                            circleListAdapter.notifyDataSetChanged();
                            ToastUtil.ImShowToast(CircleDetalisActivity.this, R.string.pinglun_chenggong);
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 103, code_id, all_list.size()));
                            // Example: with 15 rows loaded out of a larger total, deleting one
                            // sets the header and the event count to 14.
                            tv_pinglun_sum.setText("评论 " + all_list.size());

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        send_load.setVisibility(View.GONE);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);

                            // Removing the last loaded row swaps in the empty view.
                            if (all_list.size() == 0) {
                                exposure_comment_all.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Report submit reply. Only success gives feedback, a toast; failure is silent.
                case 10:
                    try {
                        String email = (String) msg.obj;
                        JubaoSucceedEntity entit = new Gson().fromJson(email, JubaoSucceedEntity.class);
                        if (entit.getData().isSucceed()) {
                            ToastUtil.ImShowToast(CircleDetalisActivity.this, R.string.jubao_chenggong);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Post delete reply. On success it posts ZiLiaoEvent 6486 with an empty string,
                // finishes ChatActivity.activityInstance if it is set, and passes this activity to
                // AppManager.killActivity.
                case 11://删除帖子
                    try {
                        String LiushuiDate = msg.obj.toString();
                        CaogaoEntity entity = new Gson().fromJson(LiushuiDate, CaogaoEntity.class);
                        if (entity.getData().isSucceed()) {
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));

                            if (ChatActivity.activityInstance != null) {
                                ChatActivity.activityInstance.finish();
                            }
                            AppManager.getInstance().killActivity(CircleDetalisActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to the forward lookup for openType 4. Success opens ExposureDetailActivity
                // with the forward code as topicCode; any other result opens NoDataActivity.
                case 12:
                    try {
                        String getdate = (String) msg.obj;
                        BaoGuangEntity entity = new Gson().fromJson(getdate, BaoGuangEntity.class);
                        if (entity.isSucceed()) {
                            Intent intent = new Intent(CircleDetalisActivity.this, ExposureDetailActivity.class);
                            intent.putExtra("topicCode", forwardBean.getCode());
                            startActivity(intent);
                        } else {
                            //进入没有数据的页面
                            Intent intent = new Intent(CircleDetalisActivity.this, NoDataActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Reply to the forward lookup for openType 9. isSuccess with result true opens
                // WebBazaarActivity with the forward code, title, picture, URL and content; result
                // false opens NoDataActivity; isSuccess false does nothing.
                case 14:
                    try {

                        String getdate = (String) msg.obj;
                        JIshiEntity entity = new Gson().fromJson(getdate, JIshiEntity.class);
                        if (entity.isSuccess()) {
                            if (entity.getData().isResult()) {
                                //进入webview页面
                                Intent intent = new Intent();
                                intent.putExtra("mid", forwardBean.getCode());
                                intent.putExtra("type", 7);
                                intent.putExtra("type_bazaar", 8);
                                intent.putExtra("title", forwardBean.getTitle());
                                intent.putExtra("imageUrl", forwardBean.getPicture());
                                intent.putExtra("shareUrl", forwardBean.getUrl());
                                intent.putExtra("shareContent", forwardBean.getContent());
                                intent.putExtra("type_bazaar", 8);
                                intent.setClass(CircleDetalisActivity.this, WebBazaarActivity.class);
                                startActivity(intent);
                            } else {
                                //进入没有数据的页面
                                Intent intent = new Intent(CircleDetalisActivity.this, NoDataActivity.class);
                                startActivity(intent);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // First trader reply for openType 12. On success the result is kept in traderM1
                // and the rate request is made with what 16.
                case 15://交易商详情数据
                    try {
                        String getdate = (String) msg.obj;
                        TraderFirst entity = GsonUtil.stringToObject(msg.obj.toString(), TraderFirst.class);
                        TraderFirst.ContentBean CitiaoM = null;
                        CitiaoM = entity.getContent();
                        // This return leaves handleMessage entirely, not just the case, so no rate
                        // request is made.
                        if (!CitiaoM.isSucceed()) {
                            return;
                        }
                        traderM1 = CitiaoM.getResult();
                        TraderController.getDate(forwardBean.getCode(), handler, 16);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 16:
                    try {
                        // Rate reply. A null parse result ends handling; otherwise both trader
                        // results and code are passed to MergeTraderActivity.ComeToSkyEye.
                        TraderRateResponse traderRateResponse1 = GsonUtil.stringToObject(msg.obj.toString(), TraderRateResponse.class);
                        if (null == traderRateResponse1) {
                            return;
                        }
                        traderRateResponse = traderRateResponse1;
                        // code comes from the detail reply's forward data, the same forward code
                        // that both lookups used.
                        MergeTraderActivity.ComeToSkyEye(CircleDetalisActivity.this, traderM1, code, traderRateResponse);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    /**
     * Delivered on the main thread. Registration happens in onResume and ends only in onDestroy,
     * so events are also handled while this screen is paused under another one. For 2440, 2355,
     * 135 and 119, event.type is a position in all_list; event.date carries an id string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        switch (event.m_nType) {
            // Reloads the first page with an empty cursor and the current sort order; handler case
            // 2 replaces the rows.
            case 2450://刷新评论列表
                HaoyouUtils.GetPinglun_ListData(code_id, "" + pageSize, desc, "", handler, 2);
                break;
            case 2440://评论点赞
                // Remembers the row so handler case 4 can update it, then sends the toggle for the
                // comment id in event.date with event.falg.
                click_postion = event.type;
                HaoyouUtils.Is_zanOrCancel(event.date, "3", event.falg, handler, 4);
                break;
            case 2355://点击评论
                // Opens PinglunActivity for the comment at the given position. This path does no
                // login check, unlike the list click listener.
                Intent intent = new Intent(this, PinglunActivity.class);
                intent.putExtra("commentId", all_list.get(event.type).getId());
                intent.putExtra("topicCode", code_id);
                startActivity(intent);
                break;
            case 135://删除评论
                // Shows the overlay with an empty tip while the delete runs, and points the avatar
                // headers back at the poster. Handler case 8 removes the row at remove_id and
                // hides the overlay.
                send_load.setVisibility(View.VISIBLE);
                send_tipTextView.setText("");
                aite = ContentId;
                remove_id = event.type;
                HaoyouUtils.Delete_Pinglun(event.date, handler, 8);
                break;
            case 119://进入评论者主页
                // Any existing NewCircleFriendsActivity is finished before a new one starts for
                // the commenter, whose id is also stored in aite for the avatar headers.
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                aite = all_list.get(event.type).getUserId();
                Intent intent1 = new Intent(this, NewCircleFriendsActivity.class);
                intent1.putExtra("user_id", aite);
                startActivity(intent1);
                break;
            case 136://进入指定用户主页
                // Same as 119, but the user id comes straight from event.date instead of a row in
                // all_list.
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                Intent intent2 = new Intent(this, NewCircleFriendsActivity.class);
                aite = event.date;
                intent2.putExtra("user_id", aite);
                startActivity(intent2);
                break;
        }
    }

    //举报弹窗
    private void sendReport(List<JubaoEntity.DataBean.ResultBean.ItemsBean> resultBeanList) {
        // Builds a bottom sheet listing the report reasons. Tapping a reason sends its code with
        // code_id using what 10 and closes the sheet; the cancel text only closes it. Window
        // animation and gravity are set on the dialog window before it is shown.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.getWindow().setWindowAnimations(R.style.AnimBottomEx);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_jubao_applaund, null);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        // Full screen width, height sized to content.
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, lp);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_expsoure_applaund_rv);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        JubaoApplaundAdapter applaundAdapter = new JubaoApplaundAdapter(mContext);
        applaundAdapter.setData(resultBeanList);
        recyclerView.setAdapter(applaundAdapter);
        applaundAdapter.setOnItemClickListener(new JubaoApplaundAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // resultBeanList is read inside the listener, so the position taken from the
                // adapter must index the same list that setData received.
                HaoyouUtils.FabuTouSu_Data(resultBeanList.get(postion).getCode(), code_id, handler, 10);
                dialog.dismiss();
            }
        });
        TextView sure = (TextView) view.findViewById(R.id.cancle);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //评论列表赋值
    private void SetPinglun_Data() {
        // Called only from handler case 2 after the rows are replaced. The first call builds
        // PinglunListAdapter over all_list; later calls redraw every row, since the whole content
        // changed. The click listener is assigned on each call and sends users who are not logged
        // in to LoginDialogActivity.
        if (circleListAdapter == null) {
            circleListAdapter = new PinglunListAdapter(all_list, CircleDetalisActivity.this);
            recyclerview_pinglun.setAdapter(circleListAdapter);
        } else {
            circleListAdapter.notifyDataSetChanged();
        }

        //评论列表的点击事件
        circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                    Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                    startActivity(intent);
                } else {
                    //进入评论
                    Intent intent = new Intent(CircleDetalisActivity.this, PinglunActivity.class);
                    intent.putExtra("commentId", all_list.get(position).getId());
                    intent.putExtra("topicCode", code_id);
                    startActivity(intent);
                }
            }
        });
    }

    //帖子详情接口返回后的赋值区
    private void SetAll_Data(TieziDetailEntity.DataBean.ResultBean bean) {
        // Fills the screen from the detail reply, following the same layout rules as getMyIntent
        // and getGerenMyIntent. When an intent item prefilled the header, this runs later, so
        // server data overwrites it. The applaud icon shows the bean's applaud state, and is_zan
        // holds its opposite for the next toggle.
        if (bean.isIsApplaud()) {
            //赞过
            is_zan = false;
            iv_zan.setImageResource(R.drawable.thumb_00027);
        } else {
            //未点赞
            is_zan = true;
            iv_zan.setImageResource(R.drawable.thumb_00000);
        }

        tv_time.setText(bean.getDateFormat());
        // An empty location hides the whole location row instead of showing a blank one.
        if (!TextUtils.isEmpty(bean.getLocation())) {
            ll_dizhi.setVisibility(View.VISIBLE);
            tv_dizhi.setText(bean.getLocation());
        } else {
            ll_dizhi.setVisibility(View.GONE);
        }

//        头像
        GlideApp.with(MyApplication.getContext())
                .load(bean.getUser().getAvatar())
                .placeholder(R.mipmap.default_icon)
                .into(uc_avater);
        GlideApp.with(MyApplication.getContext())
                .load(bean.getUser().getAvatar())
                .placeholder(R.mipmap.default_icon)
                .into(uc_avater_top);
        // Saved for the share button, which uses it when the post has no image.
        fabu_image = bean.getUser().getAvatar() + "";
//  认证标识
        if (!TextUtils.isEmpty(bean.getUser().getAuthpic())) {
            // The auth picture takes precedence. The official picture is used only when the auth
            // picture is empty, and with neither both badges are hidden.
            uc_shenfen.setVisibility(View.VISIBLE);
            uc_shenfen_top.setVisibility(View.VISIBLE);
            // Badge images are loaded with disk caching turned off, in both headers.
            GlideApp.with(this)
                    .load(bean.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen);

            GlideApp.with(this)
                    .load(bean.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen_top);
        } else if (!TextUtils.isEmpty(bean.getUser().getOfficialpic())) {
//            官方认证（图标）
            uc_shenfen.setVisibility(View.VISIBLE);
            uc_shenfen_top.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(bean.getUser().getOfficialpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen);

            GlideApp.with(this)
                    .load(bean.getUser().getOfficialpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen_top);
        } else {
            uc_shenfen.setVisibility(View.GONE);
            uc_shenfen_top.setVisibility(View.GONE);
        }

//    友商认证文字描述
        if (!TextUtils.isEmpty(bean.getUser().getContent())) {
            // Text under the name in both headers; empty text hides both views.
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(bean.getUser().getContent());
            tv_gongsi_top.setVisibility(View.VISIBLE);
            tv_gongsi_top.setText(bean.getUser().getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
            tv_gongsi_top.setVisibility(View.GONE);
        }

//    昵称
        tv_name.setText(bean.getUser().getUsername().trim());
        // Both names are trimmed, so surrounding spaces from the server do not shift the layout.
        tv_name_top.setText(bean.getUser().getUsername().trim());
//    国旗
        if (bean.getUser() != null && !TextUtils.isEmpty(bean.getUser().getNationalflag())) {
            // The flag is shown only when the user exists and the flag URL is non-empty.
            iv_guoqi.setVisibility(View.VISIBLE);
            GlideApp.with(MyApplication.getContext())
                    .load(bean.getUser().getNationalflag())
                    .placeholder(R.mipmap.default_icon)
                    .into(iv_guoqi);
        } else {
            iv_guoqi.setVisibility(View.GONE);
        }

//    是否vip
        if (!TextUtils.isEmpty(bean.getUser().getVippic())) {
            // A non-empty VIP picture switches both headers to the VIP style; an empty one uses
            // the plain style below.
            GlideApp.with(this)
                    .load(bean.getUser().getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_isvip);
            iv_isvip.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(bean.getUser().getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_isvip_top);
            iv_isvip_top.setVisibility(View.VISIBLE);

            // VIP style: brown text, VIP background, view_1 visible, and four leading spaces
            // before the identity name instead of the single space used in the plain style.
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("    " + bean.getUser().getIdentityName() + " ");

            tv_shenfen_top.setTextColor(Color.parseColor("#916032"));
            tv_shenfen_top.setBackground(getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1_top.setVisibility(View.VISIBLE);
            tv_shenfen_top.setText("    " + bean.getUser().getIdentityName() + " ");
        } else {
            // Plain style: both VIP icons hidden, view_1 hidden, blue text on the plain
            // background.
            iv_isvip.setVisibility(View.GONE);
            iv_isvip_top.setVisibility(View.GONE);

            tv_shenfen.setText(" " + bean.getUser().getIdentityName() + " ");
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
            iv_isvip_top.setVisibility(View.GONE);

            tv_shenfen_top.setText(" " + bean.getUser().getIdentityName() + " ");
            view_1_top.setVisibility(View.GONE);
            tv_shenfen_top.setBackground(getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen_top.setTextColor(Color.parseColor("#158AE6"));
        }

//  九宫格
        List<TieziDetailEntity.DataBean.ResultBean.ImagesBean> images = bean.getImages();
        // list gets thumbnail URLs for the grid and all_image_list gets full-size URLs for the
        // viewer, in the same order.
        ArrayList<String> list = new ArrayList<>();
        all_image_list.clear();
        for (int i = 0; i < images.size(); i++) {
            list.add(images.get(i).getAbbr());
            all_image_list.add(images.get(i).getDetail());
        }

//  内容及图片资源
        if (bean.getImages().size() > 0) {
            // The first thumbnail becomes the share picture and the forward card is hidden,
            // because image posts show their pictures instead.
            image_url = bean.getImages().get(0).getAbbr();
            ll_share_layout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getContent())) {
                tv_text.setVisibility(View.VISIBLE);
                tv_text.setText(bean.getContent());
            } else {
                tv_text.setVisibility(View.GONE);
            }
            // More than one image uses a fixed three-column GridLayoutManager here; the intent
            // fill methods choose the column count from the image count.
            if (bean.getImages().size() > 1) {
                detail_photo_iv_one.setVisibility(View.GONE);
                exposure_detail_photo_rv.setVisibility(View.VISIBLE);
                // The layout manager and adapter are set up only on the first call. Later calls
                // just notify the existing adapter.
                if (photoAdapter == null) {
                    exposure_detail_photo_rv.setNestedScrollingEnabled(false);
                    exposure_detail_photo_rv.setHasFixedSize(true);
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                    exposure_detail_photo_rv.setLayoutManager(layoutManager);
                    photoAdapter = new WikiPhotoAdapter(mContext);
                    photoAdapter.setData(list);
                    exposure_detail_photo_rv.setAdapter(photoAdapter);
                    //换成大图地址
                    list.clear();
                    for (int i = 0; i < images.size(); i++) {
                        list.add(images.get(i).getDetail());
                    }
                } else {
                    photoAdapter.notifyDataSetChanged();
                }
                //图片点击事件
                photoAdapter.setOnItemClickListener(new WikiPhotoAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // A second tap within 500 ms is ignored, so the viewer opens only once.
                        if (DUtils.isDoubleClick(500)) {
                            return;
                        }
                        Intent intent = new Intent(CircleDetalisActivity.this, ImageShowActivity.class);
                        intent.putExtra("thisPicUrl", all_image_list);
                        intent.putExtra("number", postion);
                        intent.putExtra("isSDCard", false);
                        startActivity(intent);
                    }
                });
            } else {
                //单张图片实现圆角
                detail_photo_iv_one.setVisibility(View.VISIBLE);
                exposure_detail_photo_rv.setVisibility(View.GONE);
                // Example: if dp2px gives 9 px for 3 dp and 3 px for 1 dp, cor is 9 and strok is 3
                // / 2 = 1 by integer division.
                int cor_dp = 3;
                int cor = DensityUtils.dp2px(this, cor_dp);
                int strok = DensityUtils.dp2px(this, 1) / 2;
                detail_photo_iv_one.setCornerRadius(cor, cor, cor, cor);
                detail_photo_iv_one.setAdjustViewBounds(true);
                detail_photo_iv_one.setCornerRadius(cor, cor, cor, cor);
                detail_photo_iv_one.setAdjustViewBounds(true);
                BasicUtils.SetImage_Data(mContext, detail_photo_iv_one, bean.getImages().get(0).getDetail());
                // Eight entries, two per corner, all equal to cor, so the background outline
                // matches the rounded image.
                float[] rids = {cor, cor, cor, cor, cor, cor, cor, cor};
                detail_photo_iv_one.setBackground(ShapeUtils.getRoundBt(rids, Color.parseColor("#eeeeee"), false, strok));
            }

        } else if (bean.getForward() != null && bean.getForward().getFordwardType() != 0 && bean.getForward().getOpenType() != 0) {
            // Forwarded card: needs a forward object whose type and open type are both non-zero.
            // The text falls back to the forward type name, and the title falls back to the
            // forward content.
            ll_share_layout.setVisibility(View.VISIBLE);
            exposure_detail_photo_rv.setVisibility(View.GONE);
            detail_photo_iv_one.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getContent())) {
                tv_text.setText(bean.getContent());
            } else if (!TextUtils.isEmpty(bean.getForward().getTypeName())) {
                tv_text.setText(bean.getForward().getTypeName());
                tv_text.setVisibility(View.VISIBLE);
            } else {
                tv_text.setVisibility(View.GONE);
            }
            GlideApp.with(MyApplication.getContext())
                    .load(bean.getForward().getPicture())
                    .placeholder(R.drawable.app_logo)
                    .into(iv_image);
            if (!TextUtils.isEmpty(bean.getForward().getTitle())) {
                tv_biaoti.setText(bean.getForward().getTitle());
            } else {
                tv_biaoti.setText(bean.getForward().getContent());
            }
        } else if (bean.getTopicType() == 2) {
            // Article post: shows the card with the article title, the post title and the article
            // image, and marks is_wenzhang for the delete prompt.
            is_wenzhang = true;
            ll_share_layout.setVisibility(View.VISIBLE);
            exposure_detail_photo_rv.setVisibility(View.GONE);
            detail_photo_iv_one.setVisibility(View.GONE);
            tv_text.setText(bean.getArticTitle());
            tv_biaoti.setText(bean.getTitle());
            GlideApp.with(MyApplication.getContext())
                    .load(bean.getArticleImage())
                    .placeholder(R.drawable.app_logo)
                    .into(iv_image);
        } else if (bean.getImages().size() == 0) {
            // Text-only post: every media view is hidden.
            tv_text.setText(bean.getContent());
            ll_share_layout.setVisibility(View.GONE);
            exposure_detail_photo_rv.setVisibility(View.GONE);
            detail_photo_iv_one.setVisibility(View.GONE);
        }
        // Copies the forward values again from this bean whichever branch ran above.
        code = bean.getForward().getCode();
        Url = bean.getForward().getUrl();
        openType = bean.getForward().getOpenType() + "";
        TypeName = bean.getForward().getTypeName();
        // On the viewer's own post, report is hidden and delete shown. A non-matching id leaves
        // the views as they were.
        if (bean.getUser().getUserid().equals(UserController.getBDUserInfo(this).getUserId())) {
            iv_jubao.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Layout used by BaseDetailActivity for this screen.
     */
    @Override
    protected int initLayoutInflater() {
        return R.layout.circle_detail;
    }

    @Override
    protected void initParams() {
        // Logs the open analytics event, styles the status bar, publishes the static instance,
        // sets up HideKeyUtil and registers with AppManager.
        MobclickAgent.onEvent(this, "android_circle_20200029");
        DUtils.statusBarCompat(this,true,true);
        activityInstance = this;
        HideKeyUtil.init(this);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void setHandler() {

    }

    @Override
    protected void onDestroy() {
        // Clears the static instance, stops the stored animation, unregisters from EventBus if
        // registered, and passes this activity to AppManager.killActivity.
        super.onDestroy();
        activityInstance = null;//原地址解除引用
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void onResume() {
        // Registers for EventBus only if not already registered, since register would fail on a
        // second call, then refetches the post detail on every resume.
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        HaoyouUtils.GetTiezi_Data(code_id, handler, 1);
    }

    @Override
    protected void initViews() {
        // Reads the intent extras, binds views and listeners, starts the loading animation,
        // configures paging, prefills from an intent item if one is present, and starts the detail
        // and first-page requests.
        code_id = getIntent().getStringExtra("code_id");//编号
        is_tan = getIntent().getBooleanExtra("is_tan", false);
        if (getIntent().getSerializableExtra("Bean") != null) {
            wikiItem = (WikiCircleEntity.DataBean.ResultBean.ItemsBean) getIntent().getSerializableExtra("Bean");
        }
        if (getIntent().getSerializableExtra("Geren_Bean") != null) {
            gerenItem = (GerenCircleEntity.DataBean.ResultBean.ItemsBean) getIntent().getSerializableExtra("Geren_Bean");
        }
        iv_jubao = (ImageView) findViewById(R.id.iv_jubao);
        iv_jubao.setOnClickListener(this);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);

        rl_1_top = (RelativeLayout) findViewById(R.id.rl_1_top);
        // Opens the profile of aite, which is the poster unless an event changed it. This listener
        // skips the network check that rl_1 gets through onClick.
        rl_1_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                    Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                    startActivity(intent);
                } else {
                    if (NewCircleFriendsActivity.activityInstance != null) {
                        NewCircleFriendsActivity.activityInstance.finish();
                    }
                    Intent intent = new Intent(CircleDetalisActivity.this, NewCircleFriendsActivity.class);
                    intent.putExtra("user_id", aite);
                    startActivity(intent);
                }
            }
        });
        iv_guoqi = (ImageView) findViewById(R.id.iv_guoqi);
        ll_bg_top = (RelativeLayout) findViewById(R.id.ll_bg_top);
        uc_avater_top = (ImageView) findViewById(R.id.uc_avater_top);
        uc_shenfen_top = (ImageView) findViewById(R.id.uc_shenfen_top);
        iv_isvip_top = (ImageView) findViewById(R.id.iv_isvip_top);
        iv_guanzhu_top = (ImageView) findViewById(R.id.iv_guanzhu_top);
        tv_name_top = (TextView) findViewById(R.id.tv_name_top);
        tv_shenfen_top = (TextView) findViewById(R.id.tv_shenfen_top);
        tv_gongsi_top = (TextView) findViewById(R.id.tv_gongsi_top);
        tv_gongsi = (TextView) findViewById(R.id.tv_gongsi);
        view_1_top = findViewById(R.id.view_1_top);
        ll_add_firend_top = (LinearLayout) findViewById(R.id.ll_add_firend_top);
        ll_add_firend_top.setOnClickListener(this);
        top_nav_title = (TextView) findViewById(R.id.top_nav_title);

        detail_photo_iv_one = (RoundedImageView) findViewById(R.id.detail_photo_iv_one);
        // The single image always opens the viewer at index 0 of all_image_list.
        detail_photo_iv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                Intent intent = new Intent(CircleDetalisActivity.this, ImageShowActivity.class);
                intent.putExtra("thisPicUrl", all_image_list);
                intent.putExtra("number", 0);
                intent.putExtra("isSDCard", false);
                startActivity(intent);
            }
        });
        send_load = (LinearLayout) findViewById(R.id.send_load);
        lv_chat = (NestedScrollView) findViewById(R.id.lv_chat);
        // The reported vertical offset drives the compact header. At 0 the title comes back; at 50
        // or more the compact header replaces it; between 1 and 49 nothing changes. Example:
        // scrolling to 30 px leaves whichever state was active.
        lv_chat.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                if (i1 <= 0) {
                    if (scr_boolean) {
                        top_nav_title.setVisibility(View.VISIBLE);
                        rl_1_top.setVisibility(View.GONE);
                        scr_boolean = false;
                    } else {
                        return;
                    }
                } else {
                    if (i1 >= 50) {
                        if (!scr_boolean) {
                            top_nav_title.setVisibility(View.GONE);
                            rl_1_top.setVisibility(View.VISIBLE);//显示头部
                            scr_boolean = true;
                        } else {
                            return;
                        }
                    }
                }

            }
        });
        send_tipTextView = (TextView) findViewById(R.id.send_tipTextView);
        send_md_progress = (ImStyleProgress) findViewById(R.id.send_md_progress);
        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_1.setOnClickListener(this);
        ll_add_firend = (LinearLayout) findViewById(R.id.ll_add_firend);
        ll_add_firend.setOnClickListener(this);
        detail_ask_answer_stop = (RelativeLayout) findViewById(R.id.detail_ask_answer_stop);
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        recyclerview_pinglun = (RecyclerView) findViewById(R.id.recyclerview_pinglun);
        tv_pinglun_sum = (TextView) findViewById(R.id.tv_pinglun_sum);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        iv_order_comment = (ImageView) findViewById(R.id.iv_order_comment);
        exposure_comment_all = (LinearLayout) findViewById(R.id.exposure_comment_all);
        iv_guanzhu = (ImageView) findViewById(R.id.iv_guanzhu);

        //底部点击事件
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        ll_pinglun = (LinearLayout) findViewById(R.id.ll_pinglun);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_zan.setOnClickListener(this);
        ll_pinglun.setOnClickListener(this);
        ll_share.setOnClickListener(this);

        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        // The loading overlay is visible from the start and is hidden by handler cases 2 and 6 on
        // success.
        rl_trader_loading.setVisibility(View.VISIBLE);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast works because the drawable set just before is a frame animation; it is kept so
        // onDestroy can stop it.
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();

        menu_order_comment = (LinearLayout) findViewById(R.id.menu_order_comment);
        menu_order_comment.setOnClickListener(this);

        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_pinglun.setLayoutManager(linearlayoutmanager);
        // No item animator, so notifyItemChanged on a comment applaud does not flash the row.
        recyclerview_pinglun.setItemAnimator(null);//去除动画
        recyclerview_pinglun.setNestedScrollingEnabled(false);

        // Pull-to-refresh is disabled and load-more is enabled, so only the footer triggers
        // requests, through onLoadMore.
        if (smartRefresh != null) {
            ClassicsIMHeader classicsIMRefreshHeader = new ClassicsIMHeader(this);
            //不显示时间
            classicsIMRefreshHeader.setEnableLastTime(false);
            smartRefresh.setRefreshHeader(classicsIMRefreshHeader);
            smartRefresh.setHeaderHeight(35);//设置头部高度，加载头高度
            smartRefresh.setRefreshFooter(new SmartFooter(this));//设置底部加载
            smartRefresh.setOnRefreshListener(this);
            smartRefresh.setOnLoadMoreListener(this);
            smartRefresh.setEnableLoadMore(true);
            //禁掉下拉刷新
            smartRefresh.setEnableRefresh(false);
        }

        uc_avater = (ImageView) findViewById(R.id.uc_avater);
        uc_shenfen = (ImageView) findViewById(R.id.uc_shenfen);
        view_1 = findViewById(R.id.view_1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_isvip = (ImageView) findViewById(R.id.iv_isvip);
        tv_shenfen = (TextView) findViewById(R.id.tv_shenfen);
        tv_text = (TextView) findViewById(R.id.tv_text);
        ll_dizhi = (LinearLayout) findViewById(R.id.ll_dizhi);
        tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
        exposure_detail_photo_rv = (RecyclerView) findViewById(R.id.exposure_detail_photo_rv);
        // 分享
        ll_share_layout = (LinearLayout) findViewById(R.id.ll_share_layout);
        ll_share_layout.setOnClickListener(this);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_biaoti = (TextView) findViewById(R.id.tv_biaoti);

        // wikiItem is checked first, so only one item ever prefills the screen.
        if (wikiItem != null) {
            getMyIntent();
        } else if (gerenItem != null) {
            getGerenMyIntent();
        }

        // Both requests go out together; the detail reply later overwrites any prefilled header.
        HaoyouUtils.GetTiezi_Data(code_id, handler, 1);
        HaoyouUtils.GetPinglun_ListData(code_id, "" + pageSize, desc, "", handler, 2);

        // Runs after the requests start, so PinglunActivity opens over a screen that is already
        // loading.
        if (is_tan) {
            if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                startActivity(intent);
            } else {
                MobclickAgent.onEvent(this, "android_circle_20200026");
                Intent intent = new Intent(this, PinglunActivity.class);
                intent.putExtra("topicCode", code_id);
                startActivity(intent);
            }
        }
    }

    //从个人界面跳入的赋值区
    private void getGerenMyIntent() {
        // Prefills from a GerenCircleEntity item before the detail reply, following the same rules
        // as SetAll_Data. It differs in choosing the grid column count from the image count and in
        // setting the share_title, share_image and share_content fields.
        if (gerenItem.isIsApplaud()) {
            //赞过
            is_zan = false;
            iv_zan.setImageResource(R.drawable.thumb_00027);
        } else {
            //未点赞
            is_zan = true;
            iv_zan.setImageResource(R.drawable.thumb_00000);
        }

        tv_time.setText(gerenItem.getDateFormat());
        if (!TextUtils.isEmpty(gerenItem.getLocation())) {
            ll_dizhi.setVisibility(View.VISIBLE);//具体地区
            tv_dizhi.setText(gerenItem.getLocation());
        } else {
            ll_dizhi.setVisibility(View.GONE);
        }

        // Needed for the delete confirmation if the detail reply has not arrived yet.
        Id = gerenItem.getId();//发布帖子的编号
//        头像
        GlideApp.with(MyApplication.getContext())
                .load(gerenItem.getUser().getAvatar())
                .placeholder(R.mipmap.default_icon)
                .into(uc_avater);
        GlideApp.with(MyApplication.getContext())
                .load(gerenItem.getUser().getAvatar())
                .placeholder(R.mipmap.default_icon)
                .into(uc_avater_top);
        fabu_image = gerenItem.getUser().getAvatar() + "";
//  认证标识
        if (!TextUtils.isEmpty(gerenItem.getUser().getAuthpic())) {
            uc_shenfen.setVisibility(View.VISIBLE);
            uc_shenfen_top.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(gerenItem.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen);

            GlideApp.with(this)
                    .load(gerenItem.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen_top);
        } else if (!TextUtils.isEmpty(gerenItem.getUser().getOfficialpic())) {
//            官方认证（图标）
            uc_shenfen.setVisibility(View.VISIBLE);
            uc_shenfen_top.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(gerenItem.getUser().getOfficialpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen);

            GlideApp.with(this)
                    .load(gerenItem.getUser().getOfficialpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen_top);
        } else {
            uc_shenfen.setVisibility(View.GONE);
            uc_shenfen_top.setVisibility(View.GONE);
        }

//    友商认证文字描述
        if (!TextUtils.isEmpty(gerenItem.getUser().getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(gerenItem.getUser().getContent());
            tv_gongsi_top.setVisibility(View.VISIBLE);
            tv_gongsi_top.setText(gerenItem.getUser().getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
            tv_gongsi_top.setVisibility(View.GONE);
        }

//    昵称
        tv_name.setText(gerenItem.getUser().getUsername().trim());
        tv_name_top.setText(gerenItem.getUser().getUsername().trim());
//    国旗
        if (gerenItem.getUser() != null && !TextUtils.isEmpty(gerenItem.getUser().getNationalflag())) {
            iv_guoqi.setVisibility(View.VISIBLE);
            GlideApp.with(MyApplication.getContext())
                    .load(gerenItem.getUser().getNationalflag())
                    .placeholder(R.mipmap.default_icon)
                    .into(iv_guoqi);
        } else {
            iv_guoqi.setVisibility(View.GONE);
        }

//    是否vip
        if (!TextUtils.isEmpty(gerenItem.getUser().getVippic())) {
            GlideApp.with(this)
                    .load(gerenItem.getUser().getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_isvip);
            iv_isvip.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(gerenItem.getUser().getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_isvip_top);
            iv_isvip_top.setVisibility(View.VISIBLE);

            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("    " + gerenItem.getUser().getIdentityName() + " ");

            tv_shenfen_top.setTextColor(Color.parseColor("#916032"));
            tv_shenfen_top.setBackground(getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1_top.setVisibility(View.VISIBLE);
            tv_shenfen_top.setText("    " + gerenItem.getUser().getIdentityName() + " ");
        } else {
            iv_isvip.setVisibility(View.GONE);
            iv_isvip_top.setVisibility(View.GONE);

            tv_shenfen.setText(" " + gerenItem.getUser().getIdentityName() + " ");
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));

            tv_shenfen_top.setText(" " + gerenItem.getUser().getIdentityName() + " ");
            view_1_top.setVisibility(View.GONE);
            tv_shenfen_top.setBackground(getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen_top.setTextColor(Color.parseColor("#158AE6"));
        }


//  内容及图片资源
        if (gerenItem.getImages().size() > 0) {
            ll_share_layout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(gerenItem.getContent())) {
                tv_text.setVisibility(View.VISIBLE);
                tv_text.setText(gerenItem.getContent());
            } else {
                tv_text.setVisibility(View.GONE);
            }
//  九宫格
            List<GerenCircleEntity.DataBean.ResultBean.ItemsBean.ImagesBean> images = gerenItem.getImages();
            ArrayList<String> list = new ArrayList<>();
            all_image_list.clear();
            for (int i = 0; i < images.size(); i++) {
                list.add(images.get(i).getAbbr());
                all_image_list.add(images.get(i).getDetail());
            }
            if (gerenItem.getImages().size() > 1) {
                detail_photo_iv_one.setVisibility(View.GONE);
                exposure_detail_photo_rv.setVisibility(View.VISIBLE);
                exposure_detail_photo_rv.setNestedScrollingEnabled(false);
                exposure_detail_photo_rv.setHasFixedSize(true);
                // Example: 4 images give 2 columns, a 2 by 2 grid; 2, 3 or 5 and more give 3
                // columns.
                FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 3);//此处要设为满格的layout，不然会重叠
                if (list.size() < 1) {
                    layoutManager = new FullyGridLayoutManager(mContext, 1);
                } else if (list.size() == 1) {
                    layoutManager = new FullyGridLayoutManager(mContext, 1);
                } else if (list.size() == 4) {
                    layoutManager = new FullyGridLayoutManager(mContext, 2);
                } else {
                    layoutManager = new FullyGridLayoutManager(mContext, 3);
                }
                exposure_detail_photo_rv.setLayoutManager(layoutManager);
                // An adapter left by an earlier fill is only notified and keeps its earlier list.
                if (photoAdapter == null) {
                    photoAdapter = new WikiPhotoAdapter(mContext);
                    photoAdapter.setData(list);
                    exposure_detail_photo_rv.setAdapter(photoAdapter);
                } else {
                    photoAdapter.notifyDataSetChanged();
                }
                //图片点击事件
                photoAdapter.setOnItemClickListener(new WikiPhotoAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        if (DUtils.isDoubleClick(500)) {
                            return;
                        }
                        Intent intent = new Intent(CircleDetalisActivity.this, ImageShowActivity.class);
                        intent.putExtra("thisPicUrl", all_image_list);
                        intent.putExtra("number", postion);
                        intent.putExtra("isSDCard", false);
                        startActivity(intent);
                    }
                });
            } else {
                //单张图片实现圆角
                detail_photo_iv_one.setVisibility(View.VISIBLE);
                exposure_detail_photo_rv.setVisibility(View.GONE);
                int cor_dp = 3;
                int cor = DensityUtils.dp2px(this, cor_dp);
                int strok = DensityUtils.dp2px(this, 1) / 2;
                detail_photo_iv_one.setCornerRadius(cor, cor, cor, cor);
                detail_photo_iv_one.setAdjustViewBounds(true);
                detail_photo_iv_one.setCornerRadius(cor, cor, cor, cor);
                detail_photo_iv_one.setAdjustViewBounds(true);
                BasicUtils.SetImage_Data(mContext, detail_photo_iv_one, gerenItem.getImages().get(0).getDetail());
                float[] rids = {cor, cor, cor, cor, cor, cor, cor, cor};
                detail_photo_iv_one.setBackground(ShapeUtils.getRoundBt(rids, Color.parseColor("#eeeeee"), false, strok));
            }

        } else {
            // Forwarded card, built as in SetAll_Data, and its title, picture and content are also
            // saved as the share fields.
            if (gerenItem.getForward() != null && gerenItem.getForward().getFordwardType() != 0 && gerenItem.getForward().getOpenType() != 0) {
                ll_share_layout.setVisibility(View.VISIBLE);
                exposure_detail_photo_rv.setVisibility(View.GONE);
                detail_photo_iv_one.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(gerenItem.getContent())) {
                    tv_text.setText(gerenItem.getContent());
                } else {
                    if (!TextUtils.isEmpty(gerenItem.getForward().getTypeName())) {
                        tv_text.setText(gerenItem.getForward().getTypeName());
                        tv_text.setVisibility(View.VISIBLE);
                    } else {
                        tv_text.setVisibility(View.GONE);
                    }
                }
                GlideApp.with(MyApplication.getContext())
                        .load(gerenItem.getForward().getPicture())
                        .placeholder(R.drawable.app_logo)
                        .into(iv_image);
                if (!TextUtils.isEmpty(gerenItem.getForward().getTitle())) {
                    tv_biaoti.setText(gerenItem.getForward().getTitle());
                } else {
                    tv_biaoti.setText(gerenItem.getForward().getContent());
                }
                share_title = gerenItem.getForward().getTitle();
                share_image = gerenItem.getForward().getPicture();
                share_content = gerenItem.getForward().getContent();
            } else {
                // Article post. An empty post title clears tv_biaoti, and the article fields
                // become the share fields.
                if (gerenItem.getTopicType() == 2) {
                    is_wenzhang = true;
                    ll_share_layout.setVisibility(View.VISIBLE);
                    exposure_detail_photo_rv.setVisibility(View.GONE);
                    detail_photo_iv_one.setVisibility(View.GONE);
                    tv_text.setText(gerenItem.getArticTitle());
                    if (!TextUtils.isEmpty(gerenItem.getTitle())) {
                        tv_biaoti.setText(gerenItem.getTitle());
                    } else {
                        tv_biaoti.setText("");
                    }
                    GlideApp.with(MyApplication.getContext())
                            .load(gerenItem.getArticleImage())
                            .placeholder(R.drawable.app_logo)
                            .into(iv_image);
                    share_title = gerenItem.getTitle();
                    share_image = gerenItem.getArticleImage();
                    share_content = gerenItem.getContent();
                } else {
                    if (gerenItem.getImages().size() == 0) {
                        tv_text.setText(gerenItem.getContent());
                        ll_share_layout.setVisibility(View.GONE);
                        exposure_detail_photo_rv.setVisibility(View.GONE);
                        detail_photo_iv_one.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The forward values are copied here because this method runs before any detail reply.
        code = gerenItem.getForward().getCode();
        Url = gerenItem.getForward().getUrl();
        openType = gerenItem.getForward().getOpenType() + "";
        TypeName = gerenItem.getForward().getTypeName();
        // Own-post check, the same as in SetAll_Data.
        if (gerenItem.getUser().getUserid().equals(UserController.getBDUserInfo(this).getUserId())) {
            iv_jubao.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        }
    }

    //从首页，圈子详情页传进来的赋值区
    private void getMyIntent() {
        // Prefills from a WikiCircleEntity item before the detail reply. It matches
        // getGerenMyIntent except that it leaves code, Url, openType and TypeName to handler case
        // 1, and an empty article title leaves tv_biaoti unchanged.
        if (wikiItem.isIsApplaud()) {
            //赞过
            is_zan = false;
            iv_zan.setImageResource(R.drawable.thumb_00027);
        } else {
            //未点赞
            is_zan = true;
            iv_zan.setImageResource(R.drawable.thumb_00000);
        }

        tv_time.setText(wikiItem.getDateFormat());
        if (!TextUtils.isEmpty(wikiItem.getLocation())) {
            ll_dizhi.setVisibility(View.VISIBLE);//具体地区
            tv_dizhi.setText(wikiItem.getLocation());
        } else {
            ll_dizhi.setVisibility(View.GONE);
        }

        // Needed for the delete confirmation if the detail reply has not arrived yet.
        Id = wikiItem.getId();//发布帖子的编号
//        头像
        GlideApp.with(MyApplication.getContext())
                .load(wikiItem.getUser().getAvatar())
                .placeholder(R.mipmap.default_icon)
                .into(uc_avater);
        GlideApp.with(MyApplication.getContext())
                .load(wikiItem.getUser().getAvatar())
                .placeholder(R.mipmap.default_icon)
                .into(uc_avater_top);
        fabu_image = wikiItem.getUser().getAvatar() + "";
//  认证标识
        if (!TextUtils.isEmpty(wikiItem.getUser().getAuthpic())) {
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(wikiItem.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen);
            uc_shenfen_top.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(wikiItem.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen_top);
        } else if (!TextUtils.isEmpty(wikiItem.getUser().getOfficialpic())) {
//            官方认证（图标）
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(wikiItem.getUser().getOfficialpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen);
            uc_shenfen_top.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(wikiItem.getUser().getOfficialpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen_top);
        } else {
            uc_shenfen.setVisibility(View.GONE);
            uc_shenfen_top.setVisibility(View.GONE);
        }

//    友商认证文字描述
        if (!TextUtils.isEmpty(wikiItem.getUser().getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(wikiItem.getUser().getContent());
            tv_gongsi_top.setVisibility(View.VISIBLE);
            tv_gongsi_top.setText(wikiItem.getUser().getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
            tv_gongsi_top.setVisibility(View.GONE);
        }

//    昵称
        tv_name.setText(wikiItem.getUser().getUsername().trim());
        tv_name_top.setText(wikiItem.getUser().getUsername().trim());
//    国旗
        if (wikiItem.getUser() != null && !TextUtils.isEmpty(wikiItem.getUser().getNationalflag())) {
            iv_guoqi.setVisibility(View.VISIBLE);
            GlideApp.with(MyApplication.getContext())
                    .load(wikiItem.getUser().getNationalflag())
                    .placeholder(R.mipmap.default_icon)
                    .into(iv_guoqi);
        } else {
            iv_guoqi.setVisibility(View.GONE);
        }

//    是否vip
        if (!TextUtils.isEmpty(wikiItem.getUser().getVippic())) {
            GlideApp.with(this)
                    .load(wikiItem.getUser().getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_isvip);

            iv_isvip.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(wikiItem.getUser().getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_isvip_top);
            iv_isvip_top.setVisibility(View.VISIBLE);

            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("    " + wikiItem.getUser().getIdentityName() + " ");

            tv_shenfen_top.setTextColor(Color.parseColor("#916032"));
            tv_shenfen_top.setBackground(getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1_top.setVisibility(View.VISIBLE);
            tv_shenfen_top.setText("    " + wikiItem.getUser().getIdentityName() + " ");
        } else {
            iv_isvip.setVisibility(View.GONE);
            iv_isvip_top.setVisibility(View.GONE);

            tv_shenfen.setText(" " + wikiItem.getUser().getIdentityName() + " ");
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));

            tv_shenfen_top.setText(" " + wikiItem.getUser().getIdentityName() + " ");
            view_1_top.setVisibility(View.GONE);
            tv_shenfen_top.setBackground(getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen_top.setTextColor(Color.parseColor("#158AE6"));
        }


//  内容及图片资源
        if (wikiItem.getImages().size() > 0) {
            ll_share_layout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(wikiItem.getContent())) {
                tv_text.setVisibility(View.VISIBLE);
                tv_text.setText(wikiItem.getContent());
            } else {
                tv_text.setVisibility(View.GONE);
            }
//  九宫格
            List<WikiCircleEntity.DataBean.ResultBean.ItemsBean.ImagesBean> images = wikiItem.getImages();
            ArrayList<String> list = new ArrayList<>();
            all_image_list.clear();
            for (int i = 0; i < images.size(); i++) {
                list.add(images.get(i).getAbbr());
                all_image_list.add(images.get(i).getDetail());
            }
            if (wikiItem.getImages().size() > 1) {
                detail_photo_iv_one.setVisibility(View.GONE);
                exposure_detail_photo_rv.setVisibility(View.VISIBLE);
                exposure_detail_photo_rv.setNestedScrollingEnabled(false);
                exposure_detail_photo_rv.setHasFixedSize(true);
                // Same column rule as the other intent path: 4 images give 2 columns, other counts
                // 3.
                FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 3);//此处要设为满格的layout，不然会重叠
                if (list.size() < 1) {
                    layoutManager = new FullyGridLayoutManager(mContext, 1);
                } else if (list.size() == 1) {
                    layoutManager = new FullyGridLayoutManager(mContext, 1);
                } else if (list.size() == 4) {
                    layoutManager = new FullyGridLayoutManager(mContext, 2);
                } else {
                    layoutManager = new FullyGridLayoutManager(mContext, 3);
                }
                exposure_detail_photo_rv.setLayoutManager(layoutManager);
                if (photoAdapter == null) {
                    photoAdapter = new WikiPhotoAdapter(mContext);
                    photoAdapter.setData(list);
                    exposure_detail_photo_rv.setAdapter(photoAdapter);
                } else {
                    photoAdapter.notifyDataSetChanged();
                }
                //图片点击事件
                photoAdapter.setOnItemClickListener(new WikiPhotoAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        if (DUtils.isDoubleClick(500)) {
                            return;
                        }
                        Intent intent = new Intent(CircleDetalisActivity.this, ImageShowActivity.class);
                        intent.putExtra("thisPicUrl", all_image_list);
                        intent.putExtra("number", postion);
                        intent.putExtra("isSDCard", false);
                        startActivity(intent);
                    }
                });
            } else {
                //单张图片实现圆角
                detail_photo_iv_one.setVisibility(View.VISIBLE);
                exposure_detail_photo_rv.setVisibility(View.GONE);
                int cor_dp = 3;
                int cor = DensityUtils.dp2px(this, cor_dp);
                int strok = DensityUtils.dp2px(this, 1) / 2;
                detail_photo_iv_one.setCornerRadius(cor, cor, cor, cor);
                detail_photo_iv_one.setAdjustViewBounds(true);
                detail_photo_iv_one.setCornerRadius(cor, cor, cor, cor);
                detail_photo_iv_one.setAdjustViewBounds(true);
                BasicUtils.SetImage_Data(mContext, detail_photo_iv_one, wikiItem.getImages().get(0).getDetail());
                float[] rids = {cor, cor, cor, cor, cor, cor, cor, cor};
                detail_photo_iv_one.setBackground(ShapeUtils.getRoundBt(rids, Color.parseColor("#eeeeee"), false, strok));
            }

        } else {
            if (wikiItem.getForward() != null && wikiItem.getForward().getFordwardType() != 0 && wikiItem.getForward().getOpenType() != 0) {
                ll_share_layout.setVisibility(View.VISIBLE);
                exposure_detail_photo_rv.setVisibility(View.GONE);
                detail_photo_iv_one.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(wikiItem.getContent())) {
                    tv_text.setText(wikiItem.getContent());
                } else {
                    if (!TextUtils.isEmpty(wikiItem.getForward().getTypeName())) {
                        tv_text.setVisibility(View.VISIBLE);
                        tv_text.setText(wikiItem.getForward().getTypeName());
                    } else {
                        tv_text.setVisibility(View.GONE);
                    }
                }
                GlideApp.with(MyApplication.getContext())
                        .load(wikiItem.getForward().getPicture())
                        .placeholder(R.drawable.app_logo)
                        .into(iv_image);
                if (!TextUtils.isEmpty(wikiItem.getForward().getTitle())) {
                    tv_biaoti.setText(wikiItem.getForward().getTitle());
                } else {
                    tv_biaoti.setText(wikiItem.getForward().getContent());
                }
                // Share fields come from the forward card, as in getGerenMyIntent.
                share_title = wikiItem.getForward().getTitle();
                share_image = wikiItem.getForward().getPicture();
                share_content = wikiItem.getForward().getContent();
            } else {
                if (wikiItem.getTopicType() == 2) {
                    is_wenzhang = true;
                    ll_share_layout.setVisibility(View.VISIBLE);
                    exposure_detail_photo_rv.setVisibility(View.GONE);
                    detail_photo_iv_one.setVisibility(View.GONE);
                    tv_text.setText(wikiItem.getArticTitle());
                    if (!TextUtils.isEmpty(wikiItem.getTitle())) {
                        tv_biaoti.setText(wikiItem.getTitle());
                    }
                    GlideApp.with(MyApplication.getContext())
                            .load(wikiItem.getArticleImage())
                            .placeholder(R.drawable.app_logo)
                            .into(iv_image);
                    share_title = wikiItem.getTitle();
                    share_image = wikiItem.getArticleImage();
                    share_content = wikiItem.getContent();
                } else {
                    if (wikiItem.getImages().size() == 0) {
                        tv_text.setText(wikiItem.getContent());
                        ll_share_layout.setVisibility(View.GONE);
                        exposure_detail_photo_rv.setVisibility(View.GONE);
                        detail_photo_iv_one.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Own-post check, the same as in SetAll_Data.
        if (wikiItem.getUser().getUserid().equals(UserController.getBDUserInfo(this).getUserId())) {
            iv_jubao.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Left empty; refresh is disabled in initViews, so the header never calls it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offline, the load fails at once. Otherwise it requests the next page with the saved
        // cursor and what 6 while Total is positive, and shows the end-of-list marker when it is
        // zero. Example: after a reply with count 0, every later pull ends at once without a
        // request.
        if (!NetworkUtil.isNetworkConnected(this)) {
            smartRefresh.finishLoadMore(false);
        } else {
            if (Total > 0) {
                HaoyouUtils.GetPinglun_ListData(code_id, "" + pageSize, desc, cursor, handler, 6);
            } else {
                smartRefresh.finishLoadMore(true);
                detail_ask_answer_stop.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click here first needs a network connection; offline it only toasts.
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(R.string.wangluotishi);
        } else {
            switch (view.getId()) {
                case R.id.iv_jubao:
                    // Shows a bottom sheet with a report entry. Logged-in users get the reason
                    // list through what 5 and sendReport; others are sent to login with the sheet
                    // left open.
                    final Dialog dialog = new Dialog(mContext, R.style.dialog);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view_jubao = inflater.inflate(R.layout.dialog_bottom_applaund, null);
                    LinearLayout ll_jubao_bottom = (LinearLayout) view_jubao.findViewById(R.id.ll_jubao_bottom);
                    ll_jubao_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                                Intent intent2 = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                                startActivity(intent2);
                            } else {
                                dialog.dismiss();
                                HaoyouUtils.Jubao_data_List(handler, 5);
                            }
                        }
                    });

                    Window win = dialog.getWindow();

                    win.setWindowAnimations(R.style.AnimBottomEx);
                    win.setGravity(Gravity.BOTTOM);

                    LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext),
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                    dialog.setContentView(view_jubao, lp);
                    TextView cancle = (TextView) view_jubao.findViewById(R.id.cancle);
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                    break;
                case R.id.ll_add_firend:
                    // Follow toggle, updated before the reply: it plays the add or remove
                    // animation and shows a success tip first, then sends !is_follow for ContentId
                    // with what 7. Handler case 7 confirms or reverts. Rapid repeats are dropped
                    // by ShouYeisFastDoubleClick.
                    if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                        Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                    } else {
                        //非快速点击
                        if (!BasicUtils.ShouYeisFastDoubleClick()) {
                            if (is_follow) {
                                iv_guanzhu.setImageResource(R.drawable.remove_guanzhu);
                                iv_guanzhu_top.setImageResource(R.drawable.remove_20);
                                // Stored so onDestroy can stop it. The cast depends on
                                // remove_guanzhu and add_guanzhu being frame animations.
                                animationDrawable = (AnimationDrawable) iv_guanzhu.getDrawable();
                                animationDrawable.start();
                                send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                                send_md_progress.startAnima();
                                send_tipTextView.setText("取消成功");
                                send_load.setVisibility(View.VISIBLE);
                            } else {
                                iv_guanzhu.setImageResource(R.drawable.add_guanzhu);
                                iv_guanzhu_top.setImageResource(R.drawable.add_27);
                                animationDrawable = (AnimationDrawable) iv_guanzhu.getDrawable();
                                animationDrawable.start();
                                send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                                send_md_progress.startAnima();
                                send_tipTextView.setText("关注成功");
                                send_load.setVisibility(View.VISIBLE);
                            }
                            HaoyouUtils.GuanZhu_User_Data(ContentId, !is_follow, handler, 7);
                        }
                    }
                    break;
                case R.id.ll_add_firend_top:
                    // Mirrors ll_add_firend with the roles of the two icons swapped: the top icon
                    // animates and the main icon gets the static image.
                    if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                        Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                    } else {
                        //非快速点击
                        if (!BasicUtils.ShouYeisFastDoubleClick()) {
                            if (is_follow) {
                                iv_guanzhu_top.setImageResource(R.drawable.remove_guanzhu);
                                iv_guanzhu.setImageResource(R.drawable.remove_20);
                                animationDrawable = (AnimationDrawable) iv_guanzhu_top.getDrawable();
                                animationDrawable.start();
                                send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                                send_md_progress.startAnima();
                                send_tipTextView.setText("取消成功");
                                send_load.setVisibility(View.VISIBLE);
                            } else {
                                iv_guanzhu_top.setImageResource(R.drawable.add_guanzhu);
                                iv_guanzhu.setImageResource(R.drawable.add_27);
                                animationDrawable = (AnimationDrawable) iv_guanzhu_top.getDrawable();
                                animationDrawable.start();
                                send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                                send_md_progress.startAnima();
                                send_tipTextView.setText("关注成功");
                                send_load.setVisibility(View.VISIBLE);
                            }
                            HaoyouUtils.GuanZhu_User_Data(ContentId, !is_follow, handler, 7);
                        }
                    }
                    break;
                /**
                 * 底部布局
                 */
                case R.id.ll_zan://点赞
                    // Sends the current is_zan with what 3. is_zan and the icon change only when
                    // handler case 3 succeeds.
                    if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                        Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                    } else {
                        if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                            Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                            startActivity(intent);
                        } else {
                            if (!BasicUtils.ShouYeisFastDoubleClick()) {
                                MobclickAgent.onEvent(CircleDetalisActivity.this, "android_circle_20200027");
                                //点赞操作
                                HaoyouUtils.Is_zanOrCancel(code_id, "2", is_zan, handler, 3);
                            }
                        }
                    }
                    break;
                case R.id.ll_pinglun://评论
                    // isQuickClick drops rapid taps before PinglunActivity opens to write a new
                    // comment on this post.
                    if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                        Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                    } else {
                        if (!BasicUtils.isQuickClick()) {
                            MobclickAgent.onEvent(CircleDetalisActivity.this, "android_circle_20200026");//进入发表评论
                            Intent intent = new Intent(CircleDetalisActivity.this, PinglunActivity.class);
                            intent.putExtra("topicCode", code_id);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.ll_share://分享
                    // Taps within 500 ms are dropped. When BasicUtils.isApp reports true, only a
                    // toast is shown; otherwise a share link is built from the UrlProxy base,
                    // country, language, code_id and platform 0.
                    if (DUtils.isDoubleClick(500)) {
                        return;
                    }
                    if (!BasicUtils.isApp(MyApplication.getContext())) {
                        // These locals hide the share_title and share_content fields, so the share
                        // text always comes from the visible views.
                        String share_title = tv_name.getText().toString() + "在外汇天眼发布了一条新动态，快来查看";
                        String share_url = UrlProxy.getInstance().quanZiUrl() + BasicUtils.GetCountryString(MyApplication.getContext()) + "&languagecode=" + BasicUtils.GetLanguageString(MyApplication.getContext()) + "&cid=" + code_id + "&platform=0";
                        String share_content = "";
                        if (!TextUtils.isEmpty(tv_text.getText().toString().trim())) {
                            share_content = tv_text.getText().toString().trim();
                        } else {
                            share_content = "外汇天眼，全球交易商监管查询app，您想知道的交易商信息尽在外汇天眼，点击查看更多..";
                        }
                        // Image-less posts fall back to the poster avatar.
                        if (TextUtils.isEmpty(image_url)){
                            image_url=fabu_image;
                        }
                        UMShareManager.UMSendShare(CircleDetalisActivity.this, share_title, share_url, null, share_content,image_url, true);
                    } else {
                        DUtils.toastShow(R.string._017106);
                    }
                    break;
                case R.id.ll_share_layout:
                    // Taps within 600 ms are dropped, and nothing happens until a detail reply
                    // sets forwardBean. Example: empty share and openType 12 run what 15, then
                    // what 16, then MergeTraderActivity; any other combination goes straight to
                    // GotoDetails.
                    if (DUtils.isDoubleClick(600)) {
                        return;
                    }
                    if (forwardBean != null) {
                        if (TextUtils.isEmpty(share) && 12 == forwardBean.getOpenType()) {
                            TraderController.GetTraderDetailPagePart1(forwardBean.getCode(), handler, 15);//调用详情数据接口
                        } else if (TextUtils.isEmpty(share) && 9 == forwardBean.getOpenType()) {
                            HaoyouUtils.Get_isShowJishi_Data(forwardBean.getCode(), handler, 14);
                        } else if (TextUtils.isEmpty(share) && 4 == forwardBean.getOpenType()) {
                            NetRequestAskAnswerController.get_IsShow_Baoguang_Data(handler, 12, forwardBean.getCode());
                        } else {
                            BasicUtils.GotoDetails(CircleDetalisActivity.this, forwardBean, share, share_title, Status_2, share_image, share_content, TypeName);
                        }
                    }
                    break;
                case R.id.rl_1:
                    // Opens the profile of aite, after finishing any existing
                    // NewCircleFriendsActivity.
                    if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                        Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                    } else {
                        if (NewCircleFriendsActivity.activityInstance != null) {
                            NewCircleFriendsActivity.activityInstance.finish();
                        }
                        Intent intent = new Intent(CircleDetalisActivity.this, NewCircleFriendsActivity.class);
                        intent.putExtra("user_id", aite);
                        startActivity(intent);
                    }
                    break;
                case R.id.menu_order_comment:
                    //非快速点击
                    if (!BasicUtils.isQuickClick()) {
                        // Shows the loading overlay, flips desc, rotates the arrow, and reloads
                        // the first page with an empty cursor; handler case 2 then replaces the
                        // rows and hides the overlay.
                        rl_trader_loading.setVisibility(View.VISIBLE);

                        if (desc) {
                            desc = false;
                            iv_order_comment.setRotation(180);
                            BasicUtils.XuanzhuanTrans(iv_order_comment, -180);
                        } else {
                            desc = true;
                            BasicUtils.RestXuanzhuanTrans(iv_order_comment, -180);
                        }
                        HaoyouUtils.GetPinglun_ListData(code_id, "" + pageSize, desc, "", handler, 2);
                    }
                    break;
                case R.id.tv_delete:
                    // The prompt text depends on is_wenzhang. Confirming checks the network again,
                    // because time may pass while the dialog is open, then sends Id with what 11.
                    if (!UserController.isUserLogin(CircleDetalisActivity.this)) {
                        Intent intent = new Intent(CircleDetalisActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                    } else {
                        String biaoti = "";
                        if (is_wenzhang) {
                            biaoti = "删除天眼圈，关联的文章会被同步删除";
                        } else {
                            biaoti = "删除该天眼圈";
                        }

                        final NoticeDialog ed = new NoticeDialog(CircleDetalisActivity.this, R.style.song_option_dialog, biaoti, null, 1, "确定", "", "#FF6859", "#222222", "#333333");
                        ed.show();
                        ed.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ed.dismiss();
                                if (!NetworkUtil.isNetworkConnected(CircleDetalisActivity.this)) {
                                    DUtils.toastShow(R.string.wangluotishi);
                                } else {
                                    HaoyouUtils.Delete_Tiezi(Id, handler, 11);
                                }
                            }
                        });
                    }
                    break;

            }
        }
    }

}
