package com.braredex.foreignexchangeeye.view.firendcircle;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.TanchuKuanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.InFortionEntity;
import com.braredex.foreignexchangeeye.entity.newmy.IszanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.WikiCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsIMHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartCaogaoFooter;
import com.braredex.foreignexchangeeye.view.newmy.CircleDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.google.gson.Gson;
import com.sydedex.chat.ChatLoginController;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.model.ImCMDMessageBean;
import com.hyphenate.chatuidemo.ui.ConversationListActivity;
import com.libs.view.optional.util.Dip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.framework.baseUi.BaseExposureFragment;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.gallerypick.config.GalleryConfig;
import com.vallatec.exposure.gallerypick.config.GalleryPick;
import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * 首页-圈子
 */
public class NewWikiCircleFragment extends BaseExposureFragment implements AppBarLayout.OnOffsetChangedListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.abl_bar)
    AppBarLayout abl_bar;
    @BindView(R.id.include_toolbar_search)
    View include_toolbar_search;
    @BindView(R.id.include_toolbar_small)
    View include_toolbar_small;
    @BindView(R.id.rl_top_layout)
    RelativeLayout rl_top_layout;
    @BindView(R.id.rv_sky_eye_list)
    PullableRecyclerView rv_sky_eye_list;
    @BindView(R.id.detail_ask_answer_stop)
    RelativeLayout detail_ask_answer_stop;

    @BindView(R.id.tv_my_zhuye)
    TextView tv_my_zhuye;
    @BindView(R.id.ll_im_fabu)
    LinearLayout ll_im_fabu;
    @BindView(R.id.unread_msg_number)
    TextView unread_msg_number;

    @BindView(R.id.rl_click)
    RelativeLayout rl_click;
    @BindView(R.id.rl_im_blue_xiaoxi)
    RelativeLayout rl_im_blue_xiaoxi;
    @BindView(R.id.uc_shenfen)
    ImageView uc_shenfen;
    @BindView(R.id.tv_faquan)
    ImageView tv_faquan;

    @BindView(R.id.uc_shenfen_top)
    ImageView uc_shenfen_top;
    @BindView(R.id.tv_faquan_top)
    ImageView tv_faquan_top;
    @BindView(R.id.rl_im_blue_xiaoxi_top)
    RelativeLayout rl_im_blue_xiaoxi_top;
    @BindView(R.id.rl_click_top_im)
    RelativeLayout rl_click_top_im;
    @BindView(R.id.unread_msg_number_top)
    TextView unread_msg_number_top;

    @BindView(R.id.rl_trader_loading)
    RelativeLayout rl_trader_loading;

    @BindView(R.id.iv_trader_loading)
    ImageView iv_trader_loading;
    @BindView(R.id.my_web_view)
    WebView my_web_view;
    @BindView(R.id.rl_no_login)
    RelativeLayout rl_no_login;
    @BindView(R.id.login_im)
    View login_im;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.v_toolbar_search_mask)
    View v_toolbar_search_mask;
    @BindView(R.id.v_toolbar_small_mask)
    View v_toolbar_small_mask;
    @BindView(R.id.v_title_big_mask)
    View v_title_big_mask;

    @BindView(R.id.rl_tongzhi)
    RelativeLayout rl_tongzhi;
    @BindView(R.id.rl_im_blue_xiaoxi_nologin)
    RelativeLayout rl_im_blue_xiaoxi_nologin;
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.uc_shenfen_tongzhi)
    ImageView uc_shenfen_tongzhi;
    @BindView(R.id.tv_sum_data)
    TextView tv_sum_data;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.tv_faquan_nologin)
    ImageView tv_faquan_nologin;


    private AnimationDrawable animationDrawable;
    private BuChongDialog noticeDialog;

    /**
     * 标题背景-----------背景颜色自定义 ，默认"#F4C830"
     */
    private int mMaskColor;
    /**
     * 申请权限
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    private List<String> path = new ArrayList<>();
    //首页滑动变色顶部背景
    private boolean scr_boolean = false;
    /**
     * pageIndex is never changed here, so refreshes always ask for page 1. Later pages are
     * computed in onLoadMore.
     */
    private int pageIndex = 1, pageSize = 10;// 分页：当前页
    protected BaseQuickAdapter circleListAdapter;
    private List<WikiCircleEntity.DataBean.ResultBean.ItemsBean> list = new ArrayList<>();
    /**
     * This is the row index shared by the like reply in case 2 and the 2449 and 103 events. The
     * last writer wins.
     */
    private int click_postion = 0;
    private PopupWindowCircleMenu mPopupWindowConversationListDropMenu;
    private PopupWindowTopMenu TopConversationListDropMenu;
    /**
     * This is the server's total row count, used in onLoadMore to decide whether more pages exist.
     */
    private int total;
    private boolean loadingMore = false;

    /**
     * Negative codes are failures, and they only hide the loading overlay. Positive codes carry
     * the JSON reply, and msg.arg1 must be 200 before any reply is parsed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -3://最新动态数据失败
                case -2:
                case -19://通知失败
                case -5://我的动态数据失败
                    // The loading overlay is hidden either on success in case 1 or on one of these
                    // failure codes.
                    loadingMore = false;
                    rl_trader_loading.setVisibility(View.GONE);
                    break;
                case 1:
                    if (msg.arg1 == 200) {
                        try {
                            String json = msg.obj.toString();
                            if (json != null) {
                                WikiCircleEntity mData = new Gson().fromJson(json, WikiCircleEntity.class);
                                if (mData.getData().isSucceed()) {//动态
                                    rl_trader_loading.setVisibility(View.GONE);
                                    total = mData.getData().getResult().getTotal();

                                    // DiskCacheStrategy.NONE is set, so the avatar is fetched
                                    // again on every reload instead of being read from the disk
                                    // cache.
                                    GlideApp.with(getActivity())
                                            .asBitmap()
                                            .load(mData.getData().getResult().getAvatar())
                                            .placeholder(R.mipmap.img_avatar)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(uc_shenfen);
                                    GlideApp.with(MyApplication.getContext())
                                            .asBitmap()
                                            .load(mData.getData().getResult().getAvatar())
                                            .placeholder(R.mipmap.img_avatar)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(uc_shenfen_top);

                                    // Case 1 always carries page pageIndex, so it replaces the
                                    // list. Case 3 appends to it instead.
                                    list.clear();//要先清空--下滑刷新的时候
                                    list.addAll(mData.getData().getResult().getItems());
                                    SetData();
                                    // The time of the last successful feed load is stored in
                                    // milliseconds, as text.
                                    time = System.currentTimeMillis();
                                    BasicUtils.setUpdata(getActivity(), time + "");
                                }

                            }
                        } catch (Exception e) {
                            e.toString();
                            rl_trader_loading.setVisibility(View.GONE);
                        }
                    }
                    return;
                case 2://点赞取消点赞
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            if (json != null) {
                                IszanEntity mData = new Gson().fromJson(json, IszanEntity.class);
                                if (mData.getData().isSucceed()) {
                                    // This writes to the row whose position was captured for this
                                    // request in the 2456 branch and put into click_postion just
                                    // before this reply is handled.
                                    list.get(click_postion).setIs_myclick(mData.getData().getResult().isIsTrue());
                                    list.get(click_postion).setIsApplaud(mData.getData().getResult().isIsTrue());
                                    list.get(click_postion).setApplaudCount(mData.getData().getResult().getCount());
                                    circleListAdapter.notifyItemChanged(click_postion);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 19://首页通知
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            TanchuKuanEntity mData = new Gson().fromJson(json, TanchuKuanEntity.class);
                            if (mData.getData().isSucceed()) {//弹窗通知
                                // A new dialog is created on every successful reply. onResume
                                // closes the previous one before this request is sent.
                                noticeDialog = new BuChongDialog(getActivity(), R.style.song_option_dialog);
                                noticeDialog.show();
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 3://加载
                    loadingMore = false;

                    if (msg.arg1 == 200) {
                        try {
                            String json = msg.obj.toString();
                            if (json != null) {
                                WikiCircleEntity mData = new Gson().fromJson(json, WikiCircleEntity.class);

                                if (mData.getData().isSucceed()) {//动态
                                    total = mData.getData().getResult().getTotal();
                                    list.addAll(mData.getData().getResult().getItems());
                                    SetData();
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;

                case 4://最新动态
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            if (json != null) {
                                InFortionEntity mData = new Gson().fromJson(json, InFortionEntity.class);

                                if (mData.getData().isSucceed()) {//我的通知
                                    // The banner is shown only for a positive count. A count of 0
                                    // hides it.
                                    if (mData.getData().getResult().getCount() > 0) {
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        rl_1.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity()).load(mData.getData().getResult().getAvatar()).apply(bitmapTransform(new RoundedCornersTransformation(100, 0, RoundedCornersTransformation.CornerType.ALL))).into(uc_shenfen_tongzhi);
                                        tv_sum_data.setText(mData.getData().getResult().getCount() + "个新通知");
                                    } else {
                                        rl_1.setVisibility(View.GONE);
                                    }
                                    // After the notification count is handled, the first page of
                                    // the feed is requested with what=1. Every path that sends
                                    // what=4 therefore ends in a full feed reload.
                                    HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "1", handler, 1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 5://我的通知
                    if (msg.arg1 == 200) {

                        String json = msg.obj.toString();
                        try {
                            if (json != null) {
                                InFortionEntity mData = new Gson().fromJson(json, InFortionEntity.class);
                                if (mData.getData().isSucceed()) {//我的通知
                                    if (mData.getData().getResult().getCount() > 0) {
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        rl_1.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity()).load(mData.getData().getResult().getAvatar()).apply(bitmapTransform(new RoundedCornersTransformation(100, 0, RoundedCornersTransformation.CornerType.ALL))).into(uc_shenfen_tongzhi);
                                        tv_sum_data.setText(mData.getData().getResult().getCount() + "个新通知");
                                    } else {
                                        rl_1.setVisibility(View.GONE);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    public NewWikiCircleFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayout() {
        return R.layout.circlr_all_layout;
    }


    /**
     * This is the timestamp of the newest notification-count message applied so far, in the units
     * of getMsgTime.
     */
    private Long My_Time = 0L;

    /*-------------------------------环信START-----------------------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImCMDMessageBean event) {
        if (event.getType()==10) {
            if (event.getContents().size() >= 2) {
                // Messages older than the last one applied are dropped, so a late delivery cannot
                // overwrite a newer count. A message with an equal timestamp is still applied.
                if (event.getMsgTime() >= My_Time) {
                    My_Time = event.getMsgTime();
                    // contents[0] is the unread count as text, and contents[1] is the avatar URL.
                    // The size check above guarantees that both exist.
                    if (event.getContents().get(0).equals("0")) {//没有
                        rl_1.setVisibility(View.GONE);
                    } else {
                        rl_1.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(event.getContents().get(1)).apply(bitmapTransform(new RoundedCornersTransformation(100, 0, RoundedCornersTransformation.CornerType.ALL))).into(uc_shenfen_tongzhi);
                        tv_sum_data.setText(event.getContents().get(0) + "个新通知");
                    }
                }

            }
        }

    }

    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // 提示新消息
            for (EMMessage message : messages) {
                DemoHelper.getInstance().getNotifier().vibrateAndPlayTone(message);
            }
            refreshUIWithMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshUIWithMessage();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshUIWithMessage();
        }

    };

    private void refreshUIWithMessage() {
        // This posts to the handler so that the badge views are touched on the handler's thread.
        // The chat SDK listener callbacks are not assumed to run there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                FirstPageSlideFragment.showUnreadlabel(unread_msg_number_top, ConversationListActivity.getUnreadMsgCountTotal(),
                        Dip.dip16);
                FirstPageSlideFragment.showUnreadlabel(unread_msg_number, ConversationListActivity.getUnreadMsgCountTotal(),
                        Dip.dip16);
            }
        });
    }


    @Override
    protected void initParams() {
        initData();
        mMaskColor = Color.parseColor("#F4C830");
        /** -- 注册组件事件 -- **/
        abl_bar.addOnOffsetChangedListener(this);
        //加载
        rl_trader_loading.setVisibility(View.VISIBLE);
        Glide.with(getActivity())
                .load(R.drawable.im_loding_image)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Only a GIF resource is shown and started. Any other drawable type leaves
                        // the view unchanged.
                        if (resource instanceof GifDrawable) {
                            GifDrawable drawable = (GifDrawable) resource;
                            iv_trader_loading.setImageDrawable(resource);
                            drawable.start();
                        }
                    }
                });

        MobclickAgent.onEvent(MyApplication.getInstance(), "android_circle_20200014");
        my_web_view.setWebChromeClient(new WebChromeClient() {
            // Any alert raised by the bundled no-login page is taken as a login request. confirm()
            // releases the page's script, and returning true stops the WebView from showing its
            // own dialog.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Intent intent = new Intent(getActivity(), LoginDialogActivity.class);
                startActivity(intent);
                result.confirm();
                return true;
            }
        });

        //滑动栏
        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A band from 1 to 49 px causes no change. Together with scr_boolean, this means
                // each event is posted only once per crossing, not on every scroll tick.
                if (scrollY <= 0) {
                    if (scr_boolean) {
                        EventBus.getDefault().post(
                                new ZiLiaoEvent((short) 8216,
                                        ""));
                        scr_boolean = false;
                    }
                } else if (scrollY >= 50) {
                    if (!scr_boolean) {
                        EventBus.getDefault().post(
                                new ZiLiaoEvent((short) 24600,
                                        ""));
                        scr_boolean = true;
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sky_eye_list.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged after a like or a comment redraws the row in
        // place without the default change animation.
        rv_sky_eye_list.setItemAnimator(null);
        // The list sits inside scroll_view, so it does not scroll on its own. Its rows scroll with
        // the outer view.
        rv_sky_eye_list.setNestedScrollingEnabled(false);

        if (smartRefreshLayout != null) {

            ClassicsIMHeader classicsIMHeader = new ClassicsIMHeader(getActivity());
            classicsIMHeader.setEnableLastTime(false);
            smartRefreshLayout.setRefreshHeader(classicsIMHeader);
            smartRefreshLayout.setHeaderHeight(35);

            //footer
            SmartCaogaoFooter classicsCaogaoFooter = new SmartCaogaoFooter(getActivity());
            smartRefreshLayout.setRefreshFooter(classicsCaogaoFooter);
            //设置监听
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            //是否加载更多
            smartRefreshLayout.setEnableLoadMore(true);
            //是否刷新
            smartRefreshLayout.setEnableRefresh(true);
            //开启嵌套滚动
            smartRefreshLayout.setEnableNestedScroll(true);
            //是否自动加载更多
            smartRefreshLayout.setEnableAutoLoadMore(true);
        }
    }


    private void initData() {
        if (UserController.isUserLogin(getActivity())) {
            my_web_view.setVisibility(View.GONE);
            rl_no_login.setVisibility(View.GONE);
            login_im.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            // Logged-in path: requesting the notification count with what=4 leads on to the feed
            // request.
            HaoyouUtils.GetData_XiaoxiList(handler, 4);
        } else {
            rl_trader_loading.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);

            my_web_view.setVisibility(View.VISIBLE);
            rl_no_login.setVisibility(View.VISIBLE);
            login_im.setVisibility(View.GONE);
            my_web_view.getSettings().setJavaScriptEnabled(true);
            my_web_view.loadUrl("file:///android_asset/im_nologin/realExploration.html");
        }
    }

    /**
     * 这是监听AppBarLayout偏移位置
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int multipleTitle = Math.abs(i);
        int multiple = appBarLayout.getTotalScrollRange();

        // The alpha byte is the absolute offset in pixels, and the RGB bytes come from mMaskColor.
        // For example, an offset of -100 gives alpha 0x64, so the colour is 0x64F4C830. The mask
        // is fully opaque from an offset of 255 onwards.
        int colorBig = (Math.min(multipleTitle, 255) << 24) | (Color.red(mMaskColor) << 16)
                | (Color.green(mMaskColor) << 8) | (Color.blue(mMaskColor));
        int colorBig2 = (multipleTitle * 2 << 24) | (Color.red(mMaskColor) << 16)
                | (Color.green(mMaskColor) << 8) | (Color.blue(mMaskColor));
        int TranslationMultiple = (200 - multipleTitle) < 0 ? 0 : (200 - multipleTitle)*2;
        int colorSmall = (TranslationMultiple << 24) | (Color.red(mMaskColor) << 16)
                | (Color.green(mMaskColor) << 8) | (Color.blue(mMaskColor));

        // 设置伸缩的极限值
        if(multipleTitle<= (multiple/2)){
            include_toolbar_search.setVisibility(View.VISIBLE);
            include_toolbar_small.setVisibility(View.GONE);
        } else {
            include_toolbar_search.setVisibility(View.GONE);
            include_toolbar_small.setVisibility(View.VISIBLE);
        }

        v_title_big_mask.setBackgroundColor(colorBig);
    }

    @Override
    protected void initViews() {
        /*--------------------环信-START--------------*/
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        /*--------------------环信-END--------------*/

    }


    /**
     * 刷新数据
     */
    private void SetData() {
        if (circleListAdapter == null) {
            circleListAdapter = new CircleListAdapter(list, getActivity(), 1);
            rv_sky_eye_list.setAdapter(circleListAdapter);
        } else {
            circleListAdapter.notifyDataSetChanged();
        }
        //注册条目点击事件
        circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come within 500 ms of the previous tap are ignored.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                // Rows that carry recommends do not open a detail screen.
                if (list.get(position).getRecommends() == null) {
                    Intent intent2 = new Intent(getActivity(), CircleDetalisActivity.class);
                    intent2.putExtra("code_id", list.get(position).getId() + "");
                    intent2.putExtra("Bean", (Serializable) list.get(position));
                    getActivity().startActivity(intent2);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        // The meaning of date, type and falg depends on the event code. In some branches type is a
        // row position and in others a count.
        switch (event.m_nType) {
            //回到顶部并刷新
            case 16401:
                scroll_view.scrollTo(0, 0);
                scroll_view.smoothScrollTo(0, 0);
                abl_bar.setExpanded(true);
                // Auto-refresh goes through onRefresh, so the network check and the reload run as
                // they do for a manual pull.
                smartRefreshLayout.autoRefresh();
                break;
            case 6417:
                if (UserController.isUserLogin(getActivity())) {
                    my_web_view.setVisibility(View.GONE);
                    rl_no_login.setVisibility(View.GONE);
                    login_im.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    rl_trader_loading.setVisibility(View.VISIBLE);

                    HaoyouUtils.GetData_XiaoxiList(handler, 4);
                } else {
                    rl_trader_loading.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);

                    my_web_view.setVisibility(View.VISIBLE);
                    rl_no_login.setVisibility(View.VISIBLE);
                    login_im.setVisibility(View.GONE);
                    my_web_view.getSettings().setJavaScriptEnabled(true);
                    my_web_view.loadUrl("file:///android_asset/im_nologin/realExploration.html");
                }
                break;
            //切换到未登录界面
            case 6456:
                // On logout the loaded rows are dropped, so the next login starts from an empty
                // list and onResume reloads it.
                list.clear();
                ll_im_fabu.setVisibility(View.GONE);
                rl_click.setVisibility(View.GONE);
                rl_trader_loading.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.GONE);

                my_web_view.setVisibility(View.VISIBLE);
                rl_no_login.setVisibility(View.VISIBLE);
                login_im.setVisibility(View.GONE);
                my_web_view.getSettings().setJavaScriptEnabled(true);
                my_web_view.loadUrl("file:///android_asset/im_nologin/realExploration.html");
                break;
            //切换到登录界面并重新请求
            case 6440:
                smartRefreshLayout.setVisibility(View.VISIBLE);
                my_web_view.setVisibility(View.GONE);
                rl_no_login.setVisibility(View.GONE);
                login_im.setVisibility(View.VISIBLE);
                HaoyouUtils.GetData_XiaoxiList(handler, 4);
                break;
            //点赞
            case 2456:
                final int likePosition = event.type;
                HaoyouUtils.Is_zanOrCancel(event.date, "2", event.falg, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        click_postion = likePosition;
                        handler.handleMessage(msg);
                    }
                }, 2);
                // click_postion must be set for the reply that is handled in case 2. Here the type
                // field carries the row position.
                click_postion = event.type;
                MobclickAgent.onEvent(getActivity(), "android_circle_20200027");
                break;
            //更新数据
            case 4199:
            case 6486:
                HaoyouUtils.GetWikiCircle_list(pageIndex + "", pageSize + "", "1", handler, 1);
                break;
            //同步点赞状态
            case 2449:
                // Only rows without recommends are matched by id. If nothing matches,
                // no row is updated.
                int likeRow = -1;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getRecommends() == null) {
                        if (list.get(j).getId().equals(event.date)) {
                            click_postion = j;
                            likeRow = j;
                            break;
                        }
                    }
                }
                if (likeRow < 0) {
                    break;
                }
                // In this event, falg holds the state before the toggle, so it is inverted here.
                // The type field carries the new like count.
                list.get(click_postion).setIs_myclick(!event.falg);
                list.get(click_postion).setIsApplaud(!event.falg);
                list.get(click_postion).setApplaudCount(event.type);
                circleListAdapter.notifyItemChanged(click_postion);
                break;
            //分享--路由-------------生意圈分享
            case 2184:
                String shareText = "";
                String url = "";
                String shareTitle = "";
                String url_tu = "";
                // When isApp returns true, a toast is shown instead of sharing.
                if (BasicUtils.isApp(MyApplication.getContext())) {//不能分享
                    DUtils.toastShow(R.string._017106);
                } else {
                    // In this branch the type field is used as the row index into list.
                    shareText = list.get(event.type).getUser().getUsername() + "在外汇天眼发布了一条新动态，快来查看";
                    url = UrlProxy.getInstance().quanZiUrl() + BasicUtils.GetCountryString(MyApplication.getContext()) + "&languagecode=" + BasicUtils.GetLanguageString(MyApplication.getContext()) + "&cid=" + list.get(event.type).getId() + "&platform=0";
                    // The event's title and image are used when present. Otherwise the text falls
                    // back to a fixed title and the author's avatar.
                    shareTitle = TextUtils.isEmpty(event.title) ? "外汇天眼，全球交易商监管查询app，您想知道的交易商信息尽在外汇天眼，点击查看更多.." : event.title;
                    url_tu = TextUtils.isEmpty(event.image) ? list.get(event.type).getUser().getAvatar() : event.image;
                    MobclickAgent.onEvent(getActivity(), "android_circle_20200025");
                    UMShareManager.UMSendShare(getActivity(), shareText, url, null, shareTitle, url_tu, true);
                }
                break;
            //回到顶部
            case 16402:
                abl_bar.setExpanded(true);
                scroll_view.scrollTo(0, 0);
                scroll_view.smoothScrollTo(0, 0);
                break;
            //更新评论数量
            case 103:
                int commentRow = -1;
                for (int i = 0; i < list.size(); i++) {
                    // Same lookup as in the 2449 branch. Here the type field carries the new
                    // comment count, not a position.
                    if (list.get(i).getRecommends() == null) {
                        if (list.get(i).getId().equals(event.date)) {
                            click_postion = i;
                            commentRow = i;
                            break;
                        }
                    }
                }
                if (commentRow < 0) {
                    break;
                }
                list.get(click_postion).setCommentCount(event.type);

                circleListAdapter.notifyItemChanged(click_postion);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageHelpYou event) {
        switch (event.type) {
            case 54:
                // The photo screen opens only once all three permissions are held, either already
                // or after the request is granted.
                if (EasyPermission.hasPermissions(getActivity(), PERMISSIONS)) {
                    is_photo = true;
                    getPhoto(true, false);
                } else {
                    requestPermission(1002, PERMISSIONS, getString(R.string.HB_000098), new PermissionCallBackM() {
                        @Override
                        public void onPermissionGrantedM(int requestCode, String... perms) {
                            is_photo = true;
                            getPhoto(true, false);
                        }

                        @Override
                        public void onPermissionDeniedM(int requestCode, String... perms) {
                            DefaultToast.shortToast(getActivity(), getString(R.string.HB_000099));
                        }
                    });
                }
                break;

        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("android_circle_20200014");
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Any notice dialog still open from an earlier visit is closed. The case 19 request below
        // may then create and show a fresh one.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        MobclickAgent.onPageStart("android_circle_20200014");
        EventBus eventBus = EventBus.getDefault();
        // onResume runs on every return to the screen, so registration is guarded. Unregistering
        // happens only in onDestroy, which means events are also received while the fragment is
        // paused.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        if (UserController.isUserLogin(getActivity())) {
            ll_im_fabu.setVisibility(View.VISIBLE);
            rl_click.setVisibility(View.VISIBLE);
            HaoyouUtils.IsShow_Dialog_Data(handler, 19);
            // Only the notification banner is refreshed here. Unlike what=4, a reply with what=5
            // does not trigger a feed reload.
            HaoyouUtils.GetData_XiaoxiList(handler, 5);
            // The feed is reloaded only when nothing is loaded yet, so existing rows and scroll
            // position survive a resume.
            if (list.size() <= 0) {
                smartRefreshLayout.setVisibility(View.VISIBLE);
                my_web_view.setVisibility(View.GONE);
                rl_no_login.setVisibility(View.GONE);
                login_im.setVisibility(View.VISIBLE);
                HaoyouUtils.GetData_XiaoxiList(handler, 4);
            }
        } else {
            list.clear();
            ll_im_fabu.setVisibility(View.GONE);
            rl_click.setVisibility(View.GONE);
            rl_trader_loading.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);

            my_web_view.setVisibility(View.VISIBLE);
            rl_no_login.setVisibility(View.VISIBLE);
            login_im.setVisibility(View.GONE);
            my_web_view.getSettings().setJavaScriptEnabled(true);
            my_web_view.loadUrl("file:///android_asset/im_nologin/realExploration.html");
        }
    /*headview显示小红点*/
        refreshUIWithMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止动画
        if (null != animationDrawable) {
            // animationDrawable is never assigned in this class, so this block only runs if
            // something else sets it.
            animationDrawable.stop();
            animationDrawable = null;
        }
        // 注销事件订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        /*--------------------环信-START--------------*/
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);

        /*--------------------环信-END--------------*/
    }


    private boolean is_photo = false;

    /*图片选择回调*/
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }
        @Override
        public void onSuccess(List<String> photoList, boolean isCameral) {
            // is_photo is only ever set to true in this class, so the picked picture always goes
            // to CircleDataActivity. When it is false, picks are merged into path without
            // duplicates.
            if (!is_photo) {
                path.clear();
                for (int i = 0; i < photoList.size(); i++) {
                    if (!path.contains(photoList.get(i))) {
                        path.add(photoList.get(i));
                    }
                }
            } else {
                Intent intent = new Intent(mContext, CircleDataActivity.class);
                // The gallery is configured for one picture at most, so only the first entry is
                // forwarded.
                intent.putExtra("path", photoList.get(0));
                mContext.startActivity(intent);
            }

        }
        @Override
        public void onCancel() {
        }
        @Override
        public void onFinish() {
        }
        @Override
        public void onError() {
        }
    };

    private void getPhoto(boolean one, boolean many) {
        // This works on a copy so that path is not changed, and it removes the "add" entry before
        // the list is passed as the preselection.
        List<String> list = new ArrayList<>(path);
        list.remove("add");
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoaderGaley())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.braredex.foreignexchangeeye.fileProvider")
                .pathList(list)
                .multiSelect(true, 1)
                .maxSize(1)
                .crop(false)
                .isShowCamera(one)
                .build();
        // When one is true the camera opens directly. Otherwise the gallery grid opens.
        if (one) {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(getActivity());
        } else {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(getActivity());
        }
    }

    private long time;

    @Override
    protected void setHandler() {

    }

    /**
     * 单击事件
     *
     * @param view
     */
    @OnClick({
            R.id.ll_im_fabu,//发布评论
            R.id.tv_my_zhuye, //我的主页
            R.id.rl_im_blue_xiaoxi, //进入消息列表
            R.id.rl_im_blue_xiaoxi_nologin, //进入消息列表
            R.id.uc_shenfen,
            R.id.tv_faquan,
            R.id.uc_shenfen_top, //登录后-头像
            R.id.rl_im_blue_xiaoxi_top,
            R.id.tv_faquan_top,
            R.id.rl_click,
            R.id.rl_click_top_im,
            R.id.rl_tongzhi,
            R.id.tv_faquan_nologin
    })
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_tongzhi:
                // The banner is hidden as soon as the notification list is opened.
                rl_1.setVisibility(View.GONE);
                Intent intent6 = new Intent(getActivity(), CircleDataLsitActivity.class);
                getActivity().startActivity(intent6);
                break;
            /** --------------------------------- 进入消息列表 --------------------------------- **/
            case R.id.rl_im_blue_xiaoxi_nologin:
            case R.id.rl_im_blue_xiaoxi:
            case R.id.rl_im_blue_xiaoxi_top:
                // Every message-list entry point, including the no-login button, sends logged-out
                // users to the login dialog.
                if (!UserController.isUserLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginDialogActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    MobclickAgent.onEvent(getActivity(), "android_circle_20200016");
                    ChatLoginController.getInstance().startChatActivity(getActivity());
                }
                break;
            case R.id.tv_my_zhuye:
            case R.id.rl_click:
            case R.id.rl_click_top_im:
            case R.id.uc_shenfen_top:
            case R.id.uc_shenfen:
            if (UserController.isUserLogin(getActivity())) {
                    // Any open instance of the profile screen is finished first, so only one of
                    // them is ever on the back stack.
                    if (NewCircleFriendsActivity.activityInstance != null) {
                        NewCircleFriendsActivity.activityInstance.finish();
                    }

                    MobclickAgent.onEvent(getActivity(), "android_circle_20200015");
                    Intent intent1 = new Intent(mContext, NewCircleFriendsActivity.class);
                    intent1.putExtra("user_id", UserController.getBDUserInfo(getActivity()).getUserId());
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(getActivity(), LoginDialogActivity.class);
                    getActivity().startActivity(intent);
                }

                break;
            /** --------------------------------- 发布评论 --------------------------------- **/
            case R.id.tv_faquan_nologin:
            case R.id.tv_faquan_top:
            case R.id.tv_faquan:
                if (UserController.isUserLogin(getActivity())) {
                    if (view.getId() == R.id.tv_faquan_top) {
                        BasicUtils.XuanzhuanTrans(tv_faquan_top, -45);
                    } else {
                        BasicUtils.XuanzhuanTrans(tv_faquan, -45);
                    }

                    MobclickAgent.onEvent(getActivity(), "android_circle_20200017");

                    // 防止重复按按钮
                    if (TopConversationListDropMenu != null && TopConversationListDropMenu.isShowing()) {
                        BasicUtils.setBackgroundAlpha(1f, getActivity());
                        TopConversationListDropMenu.dismiss();
                    }

                    TopConversationListDropMenu = new PopupWindowTopMenu(getActivity());
                    BasicUtils.setBackgroundAlpha(0.5f, getActivity());
                    if (view.getId() == R.id.tv_faquan_top) {
                        TopConversationListDropMenu.showBelow(tv_faquan_top);
                    } else {
                        TopConversationListDropMenu.showBelow(tv_faquan);
                    }

                    TopConversationListDropMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            BasicUtils.setBackgroundAlpha(1f, getActivity());
                            // This restores the rotation of whichever button opened the menu,
                            // mirroring the -45 degree turn applied on open.
                            if (view.getId() == R.id.tv_faquan_top) {
                                BasicUtils.RestXuanzhuanTrans(tv_faquan_top, -45);
                            } else {
                                BasicUtils.RestXuanzhuanTrans(tv_faquan, -45);
                            }
                            TopConversationListDropMenu.dismiss();
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), LoginDialogActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.ll_im_fabu:
                BasicUtils.XuanzhuanTrans(ll_im_fabu, -45);

                MobclickAgent.onEvent(getActivity(), "android_circle_20200021");

                // 防止重复按按钮
                if (mPopupWindowConversationListDropMenu != null && mPopupWindowConversationListDropMenu.isShowing()) {
                    BasicUtils.setBackgroundAlpha(1f, getActivity());
                    mPopupWindowConversationListDropMenu.dismiss();
                }

                mPopupWindowConversationListDropMenu = new PopupWindowCircleMenu(getActivity());
                BasicUtils.setBackgroundAlpha(0.5f, getActivity());
                mPopupWindowConversationListDropMenu.showDrop(ll_im_fabu);

                mPopupWindowConversationListDropMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        BasicUtils.setBackgroundAlpha(1f, getActivity());
                        mPopupWindowConversationListDropMenu.dismiss();
                        BasicUtils.RestXuanzhuanTrans(ll_im_fabu, -45);
                    }
                });
                break;
        }
    }

    /**
     * 当加载更多
     *
     * @param refreshLayout 此布局
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When offline, the load is marked as failed, no request is sent and the list is left
        // unchanged.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            smartRefreshLayout.finishLoadMore(false);
        } else {
            // total comes from the most recent successful response in case 1 or case 3. Until one
            // arrives it is 0, so load-more goes straight to the end-of-list branch.
            if (list.size() < total) {
                // The next page number is derived from how many rows are already loaded. With 20
                // rows and pageSize 10 this requests page 3. Integer division means 25 rows would
                // also request page 3, so this relies on earlier pages having arrived whole.
                int pageindex = (list.size() / pageSize) + 1;
                if (!loadingMore) {
                    loadingMore = true;
                    HaoyouUtils.GetWikiCircle_list(pageindex + "", pageSize + "", "1", handler, 3);
                }
                // This is reported as finished as soon as the request is sent. The new rows are
                // appended later, when case 3 is handled.
                smartRefreshLayout.finishLoadMore(true);
            } else {
                detail_ask_answer_stop.setVisibility(View.VISIBLE);
                smartRefreshLayout.finishLoadMore(true);
                // Load-more stays disabled until onRefresh turns it back on and hides the
                // end-of-list marker.
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * 当刷新网络
     *
     * @param refreshLayout 此布局
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            // A refresh re-runs initData. When logged in, this ends in a what=1 reply that
            // replaces the list with page 1.
            initData();
            loadingMore = false;
            smartRefreshLayout.setEnableLoadMore(true);
            detail_ask_answer_stop.setVisibility(View.GONE);
            // The refresh is marked done immediately. The feed arrives later through the handler.
            smartRefreshLayout.finishRefresh(true);
        }
    }
}
