/*
 * Shows one exposure post, chosen by the "topicCode" intent extra. getData starts the network
 * requests through NetRequestAskAnswerController, and each JSON reply comes back as a Message to
 * the main-thread mHandler, whose what code sends it to the matching UI step. A RELOAD_DATA reply
 * feeds setDataUi, which binds the author, text, images, trader card and applaud state, then calls
 * setBottomUI to choose the follow-up buttons and append list. Both setBottomUIComment and paged
 * GET_COMMENT replies end in setCommentDataUI, which merges pages into commentsData. Fields such
 * as itemsBean, cPage, order, count and isApplaud carry state between these handlers, so sharing,
 * reporting, applauding and sending all rely on itemsBean having been set by a successful detail
 * reply.
 */
package com.vallatec.exposure.exposureui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.newmy.OneVOneEntity;
import com.braredex.foreignexchangeeye.service.ScreenThread;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.BitmapUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpage.SupplementDataActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.ReturnDialog;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.ContinueAskDisableDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.ExposureApplaundAdapter;
import com.vallatec.exposure.adapter.ExposureContinueAskAnswerAdapter;
import com.vallatec.exposure.adapter.ExposureDetailPhotoAdapter;
import com.vallatec.exposure.applaudframe.BitmapProviderFactory;
import com.vallatec.exposure.applaudframe.SuperLikeLayout;
import com.vallatec.exposure.controller.NetRequestAskAnswerController;
import com.vallatec.exposure.data.ApplaundBean;
import com.vallatec.exposure.data.BaseBean;
import com.vallatec.exposure.data.ExposureContinueAskBean;
import com.vallatec.exposure.data.ExposureDetailsBean;
import com.vallatec.exposure.data.ExposureFinishAskResult;
import com.vallatec.exposure.data.ExposureSolveBean;
import com.vallatec.exposure.data.ReportBean;
import com.vallatec.exposure.emotionmanager.data.EmoticonEntity;
import com.vallatec.exposure.emotionmanager.data.ImMsgBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiDisplay;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.interfaces.EmoticonClickListener;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.emotionmanager.utils.SimpleCommonUtils;
import com.vallatec.exposure.emotionmanager.widget.CommentKeyView;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsEditText;
import com.vallatec.exposure.emotionmanager.widget.FuncLayout;
import com.vallatec.exposure.emotionmanager.widget.SimpleAppsGridView;
import com.vallatec.exposure.framework.baseUi.BaseDetailActivity;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.utils.Constants;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.FullyGridLayoutManager;
import com.vallatec.exposure.framework.utils.Logger;
import com.vallatec.exposure.framework.utils.NetWorkUtils;
import com.vallatec.exposure.framework.utils.ScreenUtils;
import com.vallatec.exposure.framework.view.ExposureBroad;
import com.vallatec.exposure.framework.view.GlideDecoration;
import com.vallatec.exposure.framework.view.ShapeUtils;
import com.vallatec.exposure.framework.view.SwitchButton;
import com.vallatec.exposure.framework.view.ZhuiwenAppendInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//曝光详情
public class ExposureDetailActivity extends BaseDetailActivity implements FuncLayout.OnFuncKeyBoardListener {
    /**
     * Created in initViews for the comment-refresh, language-change and detail-share actions, and
     * registered there. onDestroy unregisters it only when it is non-null.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Frame animation of the small loading icon. initViews starts it, and onDestroy stops it and
     * drops the reference.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Full-screen loading overlay. getData shows it only if isLoad is still true 1500 ms after the
     * request. The screenshot button shows it at once. RELOAD_DATA, GET_SCREEN_COMPLETE and a
     * network-failure EXIT_THIS_PAGE hide it.
     */
    @BindView(R.id.rl_loading)
    RelativeLayout longRlLoading;
    @BindView(R.id.iv_traderdetail_loading)
    ImageView ivTraderLoading;
    /**
     * Smaller loading layer. getData makes it visible at once, and it is hidden again only by
     * RELOAD_DATA or by EXIT_THIS_PAGE with arg1 equal to 1.
     */
    @BindView(R.id.rl_traderloading)
    RelativeLayout rlTraderLoading;
    private InputMethodManager imm;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.guanlian_text)
    TextView guanlian_text;
    /**
     * Non-null only while a long-press applaud loop is scheduled on mHandler. The touch listeners
     * remove it on finger-up or cancel and reset it to null, which ends the repeating animation
     * and vibration.
     */
    private MyRunnable myRunnable;
    @BindView(R.id.comment_key_bar)
    CommentKeyView ekBar;
    /**
     * Path of the last screenshot delivered by GET_SCREEN_COMPLETE. While it is non-null, the
     * share-image button opens that file instead of capturing again. onDestroy deletes the file
     * through deletePhoto.
     */
    private String filepath;
    @BindView(R.id.fabulous_layout)
    LinearLayout fabulousLayout;
    @BindView(R.id.exposure_detail_fabulous_iv)
    ImageView detailFabulousIv;
    @BindView(R.id.exposure_detail_fabulous_num_tv)
    TextView detailFabulousNumTv;
    private boolean isShowTransMore = false;

    //多少数据就对应多少张图片
    private List<ImageView> photoIvs = new ArrayList<>();
    @BindView(R.id.recyclerview_ask_answer)
    RecyclerView recyclerview_ask_answer;
    @BindView(R.id.comment_all)
    LinearLayout commentAll;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;

    /**
     * One-based page index for the append list. Refresh, the order toggle and a published comment
     * reset it to 1, and load-more increments it. setCommentDataUI replaces commentsData on page 1
     * and appends on any later page.
     */
    private int cPage = 1;
    /**
     * Total item count from the latest list page. Load-more asks for another page only while
     * commentsData holds fewer rows than this. Example at 15 per page with a total of 32: after
     * two pages 30 < 32, so page 3 is requested; afterwards 32 is not less than 32, so the footer
     * reports no more data.
     */
    private int count = 0;
    /**
     * Sort flag sent as a string with each append-list request. menu_order_comment flips it
     * between 0 and 1.
     */
    private int order = 0;
    private ExposureContinueAskAnswerAdapter commentAdapter;
    /**
     * Accumulated rows shown by commentAdapter. Adapter callback positions and itemPosition index
     * into it, so they are valid only for the list as last bound.
     */
    private List<ExposureContinueAskBean.ResultBean.ItemsBean> commentsData = new ArrayList<>();
    /**
     * Topic identifier from the launch intent. It is used by the detail, append-list, share,
     * photo-comment and close requests.
     */
    private String topicCode = "";
    /**
     * Launch extra. When true, the next setCommentDataUI posts UPDATE_COMMENT after 200 ms, and
     * that handler clears the flag so the post happens only once.
     */
    private boolean isComment = false;
    /**
     * initViews reads this to choose the initial state of the list and the refresh controls. When
     * true, pull-to-refresh, load-more and the list are enabled; otherwise they start disabled and
     * hidden.
     */
    private boolean IsCommentClosed = false;
    private boolean isExposure = false;
    /**
     * Launch extra that sets the first visibility of exposure_top_ask_answer_suoe_layout.
     * setDataUi and setBottomUI may change that visibility later.
     */
    private boolean IsTitleZhuiwen = false;
    /**
     * Total taken from a successful GET_MY_1V1_COUNT reply. oneVOneEntity keeps that whole parsed
     * reply.
     */
    private int my_1v1_count = 0;
    private OneVOneEntity oneVOneEntity;
    private ContinueAskDisableDialog continueAskDisableDialog;
    /**
     * Shared parser. Most replies are parsed twice: first into BaseBean to read the success flag
     * and message, then into the concrete result type.
     */
    private Gson gson = new Gson();

    @Override
    public void OnFuncPop(int height) {
    }

    @Override
    public void OnFuncClose() {
    }

    //刷新评论
    public static boolean needRefreshComment = false;
    /**
     * Whether the user has already applauded the topic. setDataUi sets it from the detail,
     * toApplaud sends it with the request, and a successful GET_TOPIC_APPLAUD reply flips it. It
     * starts as true, so before data loads a tap launches no animation.
     */
    private boolean isApplaud = true;
    /**
     * Set in onDestroy so that a screenshot result arriving late does not start MyPhotoActivity
     * from a closed screen.
     */
    private boolean isDestroyed = false;
    /**
     * True until the first RELOAD_DATA reply or network-failure exit. The delayed runnable in
     * getData checks it before showing the full overlay. Nothing sets it back to true, so only the
     * first load can show that delayed overlay.
     */
    private boolean isLoad = true;

    /**
     * Supplies the layout resource that the base activity inflates and binds before initParams and
     * initViews use the bound views.
     */
    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_exposure_detail;
    }

    @BindView(R.id.top_nav_title)
    TextView topNavTitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.switch_btn)
    SwitchButton switchBtn;
    @BindView(R.id.more_trans_layout)
    LinearLayout moreTransLayout;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.body_line)
    View body_line;
    @BindView(R.id.top_salve_layout)
    LinearLayout topSalveLayout;
    @BindView(R.id.feed_back_tv)
    TextView feedBackTv;
    LinearLayout detail_all_layout;
    ImageView deIv;
    @BindView(R.id.user_layout)
    LinearLayout userLayout;
    @BindView(R.id.hot_item_icon_iv)
    CircleImageView hotItemIconIv;
    @BindView(R.id.hot_item_name_tv)
    TextView hotItemNameTv;
    @BindView(R.id.hot_item_company_tv)
    TextView hotItemCompanyTv;
    @BindView(R.id.hot_item_vip_iv)
    ImageView hotItemVipIv;
    @BindView(R.id.hot_item_safe_iv)
    ImageView hotItemSafeIv;
    @BindView(R.id.hot_item_content_tv)
    TextView hotItemContentTv;
    @BindView(R.id.hot_item_title_tv)
    TextView hotItemTitleTv;
    @BindView(R.id.hot_item_line_layout)
    LinearLayout hotItemLineLayout;
    @BindView(R.id.hot_item_title_en_tv)
    TextView hotItemTitleEnTv;
    @BindView(R.id.hot_item_content_en_tv)
    TextView hotItemContentEnTv;
    @BindView(R.id.hot_item_translate_tv)
    TextView hotItemTranslateTv;
    @BindView(R.id.hot_item_no_money_btn)
    LinearLayout hotItemNoMoneyBtn;
    @BindView(R.id.hot_item_photo_rv)
    RecyclerView photoRv;
    @BindView(R.id.exposure_detail_country_iv)
    ImageView detailCountryIv;
    @BindView(R.id.exposure_detail_country_tv)
    TextView detailCountryTv;
    @BindView(R.id.exposure_detail_time_tv)
    TextView detailTimeTv;
    @BindView(R.id.exposure_detail_ip_tv)
    TextView detailIpTv;
    @BindView(R.id.toReport)
    TextView toReport;
    @BindView(R.id.detail_exposure_top_relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.re_load_layout)
    LinearLayout re_load_layout;

    /**
     * Result of the last successfully parsed detail reply. It is null until then, and the share,
     * report, applaud, send and bottom-UI code dereference it.
     */
    private ExposureDetailsBean.ResultBean itemsBean;
    @BindView(R.id.tag_iv)
    ImageView tagIv;
    //已解决布局
    @BindView(R.id.detail_bottom_solve_layout)
    LinearLayout allSolveLayout;
    @BindView(R.id.detail_all_noslove_layout)
    LinearLayout allNoSloveLayout;
    @BindView(R.id.exposure_detail_solve_content_tv)
    TextView solveContentTv;
    @BindView(R.id.rank_image)
    MyImageView bgDaili;
    @BindView(R.id.rank_name)
    TextView rankName;
    @BindView(R.id.overkill_score_tv)
    TextView scoreTv;
    @BindView(R.id.overkill_tagname_tv)
    TextView blackPro;
    @BindView(R.id.overkill_labels_tv)
    TextView contentTv;

    //曝光状态
    @BindView(R.id.solve_tv)
    TextView solveTv;
    @BindView(R.id.Lv_chat)
    NestedScrollView lvChat;
    /**
     * Screen position of the applaud icon, captured on long press. MyRunnable reads it on every
     * tick to place the floating animation.
     */
    private int[] appLocation = new int[2];
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;
    /**
     * Message codes passed to NetRequestAskAnswerController, so that each reply returns to
     * mHandler tagged with the step that should handle it. UPDATE_COMMENT is posted locally.
     * EXIT_THIS_PAGE and GET_SCREEN_COMPLETE are only handled in this class.
     */
    private final int RELOAD_DATA = 1;
    private final int GET_COMMENT = 2;
    private final int GET_APPLAUD = 3;
    private final int GET_REPORT_REASON = 4;
    private final int GET_SOLVE = 5;
    private final int GET_FORWARD = 6;
    private final int GET_COMMENT_PUBLISH = 7;
    private final int GET_TOPIC_APPLAUD = 8;
    private final int GET_REPORT_PUBLISH = 9;
    private final int GET_MY_1V1_COUNT = 10;
    private final int GET_TOPIC_APPENDINFO_CLOSE = 11;
    private final int UPDATE_COMMENT = 100;
    private final int EXIT_THIS_PAGE = 101;
    private final int GET_SCREEN_COMPLETE = 6162;

    @BindView(R.id.top_detail_share_iv)
    ImageView top_detail_share_iv;
    @BindView(R.id.group_menu_continue_ask)
    View group_menu_continue_ask;
    @BindView(R.id.group_menu_finish_continue_ask)
    View group_menu_finish_continue_ask;
    @BindView(R.id.group_stop_continue_ask)
    View group_stop_continue_ask;
    @BindView(R.id.detail_ask_answer_stop)
    View detail_ask_answer_stop;
    @BindView(R.id.zhuiwen_append_info_view)
    ZhuiwenAppendInfoView zhuiwen_append_info_view;
    @BindView(R.id.exposure_top_ask_answer_suo_tv)
    TextView exposure_top_ask_answer_suo_tv;
    @BindView(R.id.exposure_top_ask_answer_suoe_layout)
    LinearLayout exposure_top_ask_answer_suoe_layout;
    @BindView(R.id.tv_continue_ask_answer_stop_reason)
    TextView tv_continue_ask_answer_stop_reason;

    /**
     * Runs before initViews. It reads the launch extras and sets up the window. topicCode is null
     * when the extra is missing, and that null is what the later requests receive.
     */
    @Override
    protected void initParams() {

        topicCode = getIntent().getStringExtra("topicCode");
        isComment = getIntent().getBooleanExtra("isComment", false);
        isExposure = getIntent().getBooleanExtra("isExposure", false);
        IsTitleZhuiwen = getIntent().getBooleanExtra("IsTitleZhuiwen", false);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Shows the top ask-answer banner up front when the caller asked for it. setDataUi hides
        // it again when a feedback banner takes its place.
        if (IsTitleZhuiwen) {
            exposure_top_ask_answer_suoe_layout.setVisibility(View.VISIBLE);
        } else {
            exposure_top_ask_answer_suoe_layout.setVisibility(View.GONE);
        }

        topNavTitle.setText(R.string.HB_0000114);
        filepath = null;
        Window window = getWindow();
        //侵入式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Sets up the keyboard bar, refresh layout, list adapter, click and touch listeners and the
     * broadcast receiver, then starts the first detail load. The order matters: listeners and the
     * adapter must exist before getData, because its replies bind data through them.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void initViews() {
        initEmoticonsKeyBoardBar();
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // The frame drawable must be set as the ImageView's image first, so that getDrawable
        // returns an AnimationDrawable that can be cast and started.
        ivTraderLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) ivTraderLoading.getDrawable();
        animationDrawable.start();

        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Medium.otf");


        ClassicsHeader header = new ClassicsHeader(mContext);
        header.setEnableLastTime(false);
        smartRefresh.setRefreshHeader(header);
        smartRefresh.setHeaderHeight(35f);
        smartRefresh.setRefreshFooter(new SmartFooter(mContext));
        smartRefresh.setFooterHeight(35f);
        // IsCommentClosed picks the initial list mode. Either way the comment key layout inside
        // ekBar stays hidden, and setCommentDataUI turns load-more on once a page arrives.
        if (IsCommentClosed) {
            smartRefresh.setEnableLoadMore(true);
            smartRefresh.setEnableRefresh(true);

            commentAll.setVisibility(View.VISIBLE);
            recyclerview_ask_answer.setVisibility(View.VISIBLE);
            ekBar.getComment_key_all_layout().setVisibility(View.GONE);
        } else {
            commentAll.setVisibility(View.GONE);
            recyclerview_ask_answer.setVisibility(View.GONE);
            smartRefresh.setEnableLoadMore(false);
            smartRefresh.setEnableRefresh(false);
            ekBar.getComment_key_all_layout().setVisibility(View.GONE);

        }

        // Pull-to-refresh clears any earlier no-more-data state so load-more can run again. It
        // then reloads the detail and restarts the append list at page 1.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData();
                getData();
                cPage = 1;
                getCommentData();
            }
        });

        // Requests the next page only while fewer rows are held than the server's total. When
        // offline, the footer is closed without incrementing cPage, so no page is skipped on the
        // next attempt.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (commentsData != null && commentsData.size() < count) {
                    if (!NetWorkUtils.isOnline(mContext)) {
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    cPage++;
                    getCommentData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // Creates one spare ImageView per possible post image. The limit of nine matches the cap
        // that setDataUi applies to images.
        for (int i = 0; i < 9; i++) {
            ImageView imageView = new ImageView(mContext);
            photoIvs.add(imageView);
        }

        rightImg.setVisibility(View.VISIBLE);
        MyString.SetShare_Image(mContext, rightImg);

        // Screenshot sharing. With no cached file, it waits 100 ms on mHandler, then joins a
        // bitmap of the scroll content with one of the author header and hands the result to
        // ScreenThread together with mHandler; the result arrives as GET_SCREEN_COMPLETE. With a
        // cached file, it opens MyPhotoActivity directly and hides the overlay it just showed.
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longRlLoading.setVisibility(View.VISIBLE);
                if (filepath == null) {
                    MobclickAgent.onEvent(ExposureDetailActivity.this, "android_baoguang_20200013");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap userBitmap = BitmapUtils.getViewBitmap(userLayout);
                            Bitmap retBitmap = BitmapUtils.getBitmapByView(lvChat);
                            Bitmap bitmap = BitmapUtils.mergeBitmap_TB(retBitmap, userBitmap, true, 1);
                            new ScreenThread(bitmap, mContext, mHandler).start();
                        }
                    }, 100L);
                } else {
                    Intent intent = new Intent(mContext, MyPhotoActivity.class);
                    intent.putExtra("filepath", filepath);
                    longRlLoading.setVisibility(View.GONE);
                    startActivity(intent);
                }
            }
        });

        switchBtn.setVisibility(View.GONE);
        // Expands the original-language text to 100 lines and hides the expander. setDataUi shows
        // the expander again only when that text runs past four lines.
        moreTransLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotItemContentEnTv.setMaxLines(100);
                moreTransLayout.setVisibility(View.GONE);
            }
        });

        // Tapping the top area reloads the detail. A second tap within 500 ms is ignored.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DUtils.isDoubleClick(500))
                    return;
                getData();
            }
        });
        // Reporting requires login; logged-out users are sent to LoginDialogActivity. Otherwise
        // the reasons for this topic are fetched, and the GET_REPORT_REASON reply opens sendReport
        // with them.
        toReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DUtils.isDoubleClick(500))
                    return;
                if (!UserController.isUserLogin(mContext)) {//登录
                    Intent intent = new Intent(mContext, LoginDialogActivity.class);
                    startActivity(intent);
                    return;
                }
                getReportData(itemsBean.getCode());
            }
        });

        // Requires login. It flips the sort order together with its icon and label, then reloads
        // the append list from page 1 so that already-merged pages are not mixed with the new
        // order.
        menu_order_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DUtils.isDoubleClick(500))
                    return;
                try {
                    if (!UserController.isUserLogin(mContext)) {//登录
                        Intent intent = new Intent(mContext, LoginDialogActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (order == 1) {
                        order = 0;
                        iv_order_comment.setImageResource(R.mipmap.continue_ask_answer_paixu);
                        tv_order_comment.setText("按倒序");
                    } else {
                        order = 1;
                        iv_order_comment.setImageResource(R.mipmap.continue_ask_answer_paixu_inc);
                        tv_order_comment.setText("按正序");
                    }
                    cPage = 1;
                    getCommentData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // All bottom follow-up controls start hidden. setBottomUI later chooses which to show once
        // the detail reply says whose post it is and what state the append feature is in.
        group_menu_continue_ask.setVisibility(View.GONE);
        group_menu_finish_continue_ask.setVisibility(View.GONE);
        group_stop_continue_ask.setVisibility(View.GONE);
        shareIv.setVisibility(View.VISIBLE);
        detail_user_layout.setVisibility(View.VISIBLE);

        // Continue-ask button. When the topic needs extra information, SupplementDataActivity
        // opens with request code 8848, and onActivityResult closes this screen if it returns
        // result code 1. Otherwise PostSendZhuiwenActivity opens with the first category plus the
        // trader and topic codes. Any exception, such as an empty category list, is caught and
        // nothing opens.
        group_menu_continue_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                try {
                    MobclickAgent.onEvent(MyApplication.getInstance(), "android_baoguang_20200005");
                    if (!UserController.isUserLogin(mContext)) {//登录
                        Intent intent = new Intent(mContext, LoginDialogActivity.class);
                        startActivity(intent);
                        return;
                    }

                    if (itemsBean.isIsAppendNeedExtraInfo()) {
                        Intent intent = new Intent(mContext, SupplementDataActivity.class);
                        intent.putExtra("topicCode", topicCode);
                        startActivityForResult(intent, 8848);
                    } else {
                        ExposureDetailsBean.ResultBean.TraderBean traderBean = itemsBean.getTrader();
                        Intent intent = new Intent(mContext, PostSendZhuiwenActivity.class);
                        intent.putExtra("categoryId", itemsBean.getCategories().get(0).getCid());
                        intent.putExtra("name", itemsBean.getCategories().get(0).getName());
                        intent.putExtra("traderCode", traderBean.getCode());
                        intent.putExtra("shortName", traderBean.getName());
                        intent.putExtra("topicCode", itemsBean.getCode());
                        intent.putExtra("IsCommentClosed", true);
                        startActivityForResult(intent, 7728);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Requires login, then asks for confirmation through showFinishAskDialog before any close
        // request is sent.
        group_menu_finish_continue_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (DUtils.isDoubleClick(500)) {
                    return;
                }

                try {
                    MobclickAgent.onEvent(MyApplication.getInstance(), "android_baoguang_20200006");
                    if (!UserController.isUserLogin(mContext)) {//登录
                        Intent intent = new Intent(mContext, LoginDialogActivity.class);
                        startActivity(intent);
                        return;
                    }

                    showFinishAskDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The floating animation runs only when isApplaud is false, meaning this tap adds an
        // applaud. The request goes out either way. The layout is disabled for 500 ms so rapid
        // taps cannot queue overlapping toggle requests.
        fabulousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                detailFabulousIv.getLocationOnScreen(location);
                if (!isApplaud) {
                    superLikeLayout.launch(location[0], location[1]);
                }
                toApplaud();
                fabulousLayout.setEnabled(false);
                fabulousLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fabulousLayout.setEnabled(true);
                    }
                }, 500);
            }
        });

        // Long press records the icon's position and, when not yet applauded, starts the repeating
        // MyRunnable loop. It sends one toggle request and returns true so no click event follows
        // the long press.
        fabulousLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                detailFabulousIv.getLocationOnScreen(appLocation);
                if (!isApplaud) {
                    myRunnable = new MyRunnable();
                    mHandler.post(myRunnable);
                }
                toApplaud();
                return true;
            }
        });

        // Ends the long-press loop and vibration when the finger lifts or the gesture is
        // cancelled. Returning false leaves the click and long-click detection of the layout
        // working.
        fabulousLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (vibrator != null)
                            vibrator.cancel();

                        if (myRunnable != null) {
                            mHandler.removeCallbacks(myRunnable);
                            myRunnable = null;
                        }
                        break;
                }
                return false;
            }
        });
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        commentAdapter = new ExposureContinueAskAnswerAdapter(mContext);
        recyclerview_ask_answer.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview_ask_answer.setNestedScrollingEnabled(false);
        recyclerview_ask_answer.setHasFixedSize(true);
        recyclerview_ask_answer.setAdapter(commentAdapter);
        // Same clean-up as on the applaud layout, so a loop started there is also stopped when the
        // gesture ends over the list.
        recyclerview_ask_answer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (vibrator != null)
                            vibrator.cancel();
                        if (myRunnable != null) {
                            mHandler.removeCallbacks(myRunnable);
                            myRunnable = null;
                        }
                        break;
                }
                return false;
            }
        });
        top_detail_share_iv.setOnClickListener(shareListener);
        shareIv.setOnClickListener(shareListener);
        // Row taps open CommentDetailActivity. The row's time value is passed as its "id", because
        // that value identifies an item throughout this class.
        commentAdapter.setMyItemListener(new ExposureContinueAskAnswerAdapter.MyItemListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (!NetWorkUtils.isOnline(mContext)) {
                    DefaultToast.shortToast(mContext, getString(R.string._018004));
                    return;
                }
                //跳转回复界面
                Intent intent = new Intent(mContext, CommentDetailActivity.class);
                intent.putExtra("topicCode", topicCode);
                intent.putExtra("id", commentsData.get(pos).getTime());
                startActivity(intent);
            }

            @Override
            public void onPhotoClick(int pos, int photoPos) {
                if (commentsData != null && commentsData.size() <= pos) {
                    return;
                }
            }

            // Remembers the tapped row in itemPosition. A later onSend or onPhoto with a non-zero
            // pos then replies to that row instead of the topic.
            @Override
            public void onReplyClick(int pos) {
                //点击回复
                if (!NetWorkUtils.isOnline(mContext)) {
                    DefaultToast.shortToast(mContext, getString(R.string._018004));
                    return;
                }
                if (DUtils.isDoubleClick(500))
                    return;
                itemPosition = pos;
                ekBar.setSendItem(1);
            }

            @Override
            public void onTouchClick(int pos) {
                ekBar.hindAll();
            }
        });
        // Toggles the supplementary-info group and swaps its arrow icon to match its new
        // visibility.
        menu_more_bucong_ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group_more_bucong_ziliao.getVisibility() != View.VISIBLE) {
                    group_more_bucong_ziliao.setVisibility(View.VISIBLE);
                    iv_more_bucong_ziliao.setImageResource(R.mipmap.continue_ask_answer_bucong_ziliao_up);
                } else {
                    group_more_bucong_ziliao.setVisibility(View.GONE);
                    iv_more_bucong_ziliao.setImageResource(R.mipmap.continue_ask_answer_bucong_ziliao_down);
                }
            }
        });

        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.linder_white_4);
        GlideDecoration decoration = new GlideDecoration(mContext, drawable);
        photoRv.setNestedScrollingEnabled(false);//禁止嵌套滑动
        photoRv.setHasFixedSize(true);//提高RecyclerView的性能
        photoRv.addItemDecoration(decoration);

        // The detail-share action, which follows a share started with MyString.shareType set to
        // "DETAIL", triggers the forward request and clears that marker. Every other registered
        // action, a comment refresh or a language change, reloads the detail and syncs switchBtn
        // with MyString.langType.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String share = ExposureBroad.EXPOSURE_SHARE_FRESH + "DETAIL";
                if (share.equals(action)) {
                    weixinForward();
                    MyString.shareType = "";
                } else {
                    getData();//刷新
                    switchBtn.setCurrentStatus(MyString.langType);
                }
            }
        };
        // The share action name is built by appending "DETAIL", the same suffix written to
        // MyString.shareType after sharing, so only shares started from this screen come back
        // here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ExposureBroad.EXPOSURE_COMMENT_FRESH);   //添加动态接收变量
        intentFilter.addAction(ExposureBroad.EXPOSURE_LANGUAGE_CHANGE);
        intentFilter.addAction(ExposureBroad.EXPOSURE_SHARE_FRESH + "DETAIL");
        registerReceiver(broadcastReceiver, intentFilter);

        // First detail load. It must run after the adapter and listeners above exist, because its
        // replies are bound through them.
        getData();
    }

    //分享
    private View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemsBean.getStatus() == 100) {
                DefaultToast.shortToast(mContext, getString(R.string.HB_0000105));
            } else if (!NetworkUtil.isNetworkConnected(mContext)) {
                DUtils.toastShow(R.string._018004);
            } else {
                MobclickAgent.onEvent(ExposureDetailActivity.this, "android_baoguang_20200012");
                String title = TextUtils.isEmpty(itemsBean.getTranslateTitle()) ?
                        EmojiParse.getEmString(itemsBean.getOriginalTitle()) :
                        EmojiParse.getEmString(itemsBean.getTranslateTitle());
                String content = TextUtils.isEmpty(itemsBean.getTranlateContent()) ?
                        EmojiParse.getEmString(itemsBean.getOriginalContent()) :
                        EmojiParse.getEmString(itemsBean.getTranlateContent());

                String shareUrl = itemsBean.getShare();
                TraderController.shareMethod(mContext,
                        title, content, shareUrl,
                        null, null, topicCode, "10", itemsBean.getCategories().get(0).getName(), false);
                MyString.shareType = "DETAIL";
            }
        }
    };
    @BindView(R.id.menu_order_comment)
    View menu_order_comment;
    @BindView(R.id.iv_order_comment)
    ImageView iv_order_comment;
    @BindView(R.id.tv_order_comment)
    TextView tv_order_comment;
    @BindView(R.id.menu_more_bucong_ziliao)
    View menu_more_bucong_ziliao;
    @BindView(R.id.iv_more_bucong_ziliao)
    ImageView iv_more_bucong_ziliao;
    @BindView(R.id.group_more_bucong_ziliao)
    View group_more_bucong_ziliao;

    /**
     * Carries each row's collapsed or expanded text state from the rows already held over to the
     * matching rows of a new page, matched by time value. Example: an expanded old row with time
     * "a" keeps the new row with time "a" expanded. A null page leaves everything unchanged. The
     * check is a nested loop over both lists.
     */
    private void compareData(List<ExposureContinueAskBean.ResultBean.ItemsBean> data) {
        if (data != null) {
            for (ExposureContinueAskBean.ResultBean.ItemsBean oldItem : commentsData) {
                for (ExposureContinueAskBean.ResultBean.ItemsBean newItem : data) {
                    if (oldItem.getTime().equals(newItem.getTime())) {
                        newItem.setTextCollapse(oldItem.isTextCollapse());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Merges one append page into the list and ends the refresh or load-more spinner. compareData
     * must run before the list is cleared, or the collapse states of the old rows would be lost.
     * Exceptions, such as a missing result, are only logged.
     */
    private void setCommentDataUI(final ExposureContinueAskBean commentBean) {
        try {
            ExposureContinueAskBean.ResultBean resultBean = commentBean.getResult();
            final List<ExposureContinueAskBean.ResultBean.ItemsBean> data = resultBean.getItems();
            compareData(data);
            // The total count stored here is what the load-more listener compares against.
            count = resultBean.getTotal();
            if (cPage == 1) {
                commentsData.clear();
                commentsData.addAll(data);
            } else {
                commentsData.addAll(data);
            }

            commentAdapter.setData(commentsData, itemsBean);
            commentAdapter.notifyDataSetChanged();
            if (cPage == 1) {
                smartRefresh.finishRefresh();
            } else {
                smartRefresh.finishLoadMore();
            }
            // Load-more stays disabled in initViews until the first page is bound, so the footer
            // cannot request page 2 before page 1 exists.
            smartRefresh.setEnableLoadMore(true);

            int totalPage = resultBean.getTotal();
            if (isComment) {
                Message msg = new Message();
                msg.what = UPDATE_COMMENT;
                mHandler.sendMessageDelayed(msg, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of 15 items. It only does so when online, when the resolved state is
     * visible, and when the append user info has at least one entry. Before the first detail reply
     * itemsBean is null; the resulting exception is caught and no request is made.
     */
    private void getCommentData() {
        try {
            if (!NetWorkUtils.isOnline(mContext)) {
                return;
            }
            if (itemsBean.isResolvedVisible() && itemsBean.getAppendUserInfo() != null && itemsBean.getAppendUserInfo().getInfos() != null && itemsBean.getAppendUserInfo().getInfos().size() > 0) {
                NetRequestAskAnswerController.topic_appendInfo(mHandler, GET_COMMENT, topicCode, "" + cPage, "15", "" + order);
            }
        } catch (Exception e) {
        }
    }

    private void toCommentApplaud(int pos, boolean isApplaud) {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        NetRequestAskAnswerController.comment_applaud(mHandler, GET_APPLAUD, commentsData.get(pos).getTime(), pos, isApplaud);
    }

    /**
     * Shows a network toast when offline. Otherwise it asks for the report reasons of the given
     * topic, and the reply arrives as GET_REPORT_REASON carrying this code.
     */
    private void getReportData(String code) {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        NetRequestAskAnswerController.report_reasons(mHandler, GET_REPORT_REASON, code);
    }

    /**
     * needRefreshComment is a static flag that other screens can set. It is cleared before the
     * reload so that each set causes only one reload, and since it is static it is shared by every
     * instance of this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefreshComment) {
            needRefreshComment = false;
            getCommentData();
        }
    }

    /**
     * isDestroyed is set first so a screenshot callback already queued is ignored. The cached
     * screenshot file is then deleted, the receiver registered in initViews is unregistered, and
     * the loading animation is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        deletePhoto(filepath);
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    /**
     * Builds the main-looper handler that the request helpers post replies to, so every case below
     * runs on the UI thread and may touch views. An exception in any case is caught by the outer
     * try, logged, and ends only that message.
     */
    @Override
    protected void setHandler() {
        //该方法的主要作用是扔出去一个handler，供该类实现请求的网络操作
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    int what = msg.what;
                    switch (what) {
                        // Stores the parsed list reply only when it reports success. A failed or
                        // malformed reply leaves the earlier values in place.
                        case GET_MY_1V1_COUNT:
                            try {
                                String json = (String) msg.obj;
                                Logx.i("获取我的追问列表 处理中总数 >>>>>>" + json);
                                OneVOneEntity ov1 = gson.fromJson(json, OneVOneEntity.class);
                                if (ov1.isSuccess()) {
                                    oneVOneEntity = ov1;
                                    my_1v1_count = ov1.getData().getResult().getTotal();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // A successful page goes to setCommentDataUI. A failure toasts the server
                        // message when one is present.
                        case GET_COMMENT:
                            try {
                                String json = (String) msg.obj;
                                Logx.i("分页获取帖子追问  >>>>>" + json);
                                BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                                if (baseBean.isSucceed()) {
                                    ExposureContinueAskBean exposureContinueAskBean = gson.fromJson(json, ExposureContinueAskBean.class);
                                    setCommentDataUI(exposureContinueAskBean);
                                } else {
                                    if (baseBean.getMessage() != null) {
                                        DefaultToast.shortToast(mContext, baseBean.getMessage());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // The applaud reply arrives as a map holding the row position, the raw
                        // JSON and the requested state. On success only that row is redrawn, with
                        // the "applaud" payload, instead of rebinding the whole list.
                        case GET_APPLAUD:
                            Map<String, Object> map = (Map<String, Object>) msg.obj;
                            int pos = (int) map.get("position");
                            String json = (String) map.get("result");
                            Boolean isellApplaud = (Boolean) map.get("isApplaud");
                            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                            if (baseBean.isSucceed()) {
                                ApplaundBean applaundBean = gson.fromJson(json, ApplaundBean.class);
                                commentAdapter.notifyItemChanged(pos, "applaud");
                            } else {
                                DefaultToast.shortToast(mContext, baseBean.getMessage());
                            }
                            break;
                        // The topic code travels in the reply map. The reason list parsed on
                        // success is shown by sendReport, which later posts the chosen reason for
                        // that same code.
                        case GET_REPORT_REASON:
                            Map<String, Object> map2 = (Map<String, Object>) msg.obj;
                            String json2 = (String) map2.get("result");
                            String code = (String) map2.get("code");
                            BaseBean baseBean2 = gson.fromJson(json2, BaseBean.class);
                            if (baseBean2.isSucceed()) {
                                ReportBean reportBean = gson.fromJson(json2, ReportBean.class);
                                List<ReportBean.ResultBean> resultBeanList = reportBean.getResult();
                                sendReport(code, resultBeanList);
                            } else {
                                DefaultToast.shortToast(mContext, baseBean2.getMessage());
                            }
                            break;
                        // On success, shows the stamp image returned by the server, hides the
                        // mark-as-solved button and shows the divider and solved text. The toast
                        // on failure appears only when the message is non-empty.
                        case GET_SOLVE:
                            Map<String, Object> map3 = (Map<String, Object>) msg.obj;
                            String json3 = (String) map3.get("result");
                            ExposureSolveBean bean = gson.fromJson(json3, ExposureSolveBean.class);
                            if (bean.isSucceed()) {
                                tagIv.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(bean.getResult()).into(tagIv);
                                allNoSloveLayout.setVisibility(View.GONE);
                                ExposureDetailsBean.ResultBean.TraderBean traderBean = itemsBean.getTrader();
                                body_line.setVisibility(View.VISIBLE);
                                solveContentTv.setText(getString(R.string.HB_0000102));
                            } else {
                                if (bean.getMessage() != null && bean.getMessage().length() > 0)
                                    DefaultToast.shortToast(mContext, bean.getMessage());
                            }

                            break;
                        case GET_FORWARD:
                            break;
                        // After a successful comment post, reloads the detail and the first list
                        // page, then broadcasts EXPOSURE_FRESH so other screens listening for it
                        // can refresh.
                        case GET_COMMENT_PUBLISH:
                            String json4 = msg.obj.toString();
                            BaseBean baseBean4 = gson.fromJson(json4, BaseBean.class);
                            if (baseBean4.isSucceed()) {
                                DefaultToast.shortToast(mContext, getString(R.string.HB_000039));
                                getData();
                                cPage = 1;
                                getCommentData();
                                Intent intent = new Intent();
                                intent.setAction(ExposureBroad.EXPOSURE_FRESH);
                                sendBroadcast(intent);
                            } else {
                                DefaultToast.shortToast(mContext, baseBean4.getMessage());
                            }
                            break;
                        // isApplaud still holds the state from before the request. False means
                        // this request added the applaud, so the filled icon and red count are
                        // shown; true means it was removed. Counts above 999 show "999+", so a
                        // result of 1000 reads "999+". The count is hidden when it is zero or its
                        // visibility flag is off. Only after that is the state flipped.
                        case GET_TOPIC_APPLAUD:
                            String json5 = msg.obj.toString();
                            BaseBean baseBean5 = gson.fromJson(json5, BaseBean.class);
                            if (baseBean5.isSucceed()) {
                                ApplaundBean applaundBean = gson.fromJson(json5, ApplaundBean.class);
                                if (!isApplaud) {
                                    detailFabulousIv.setImageDrawable(getDrawable(R.drawable.fabulous_hva));
                                    if (applaundBean.getResult() > 999) {
                                        detailFabulousNumTv.setText("999+");
                                    } else {
                                        detailFabulousNumTv.setText("" + applaundBean.getResult());
                                    }
                                    detailFabulousNumTv.setTextColor(Color.parseColor("#ea4c3a"));
                                } else {
                                    detailFabulousIv.setImageDrawable(getDrawable(R.drawable.zhuyezan));
                                    if (applaundBean.getResult() > 999) {
                                        detailFabulousNumTv.setText("999+");
                                    } else {
                                        detailFabulousNumTv.setText("" + applaundBean.getResult());
                                    }
                                    detailFabulousNumTv.setTextColor(Color.parseColor("#666666"));
                                }

                                if (itemsBean.isApplaudCountVisible() && applaundBean.getResult() != 0) {
                                    detailFabulousNumTv.setVisibility(View.VISIBLE);
                                } else {
                                    detailFabulousNumTv.setVisibility(View.GONE);
                                }
                                isApplaud = !isApplaud;
                                Intent intent = new Intent();
                                intent.setAction(ExposureBroad.EXPOSURE_FRESH);
                                sendBroadcast(intent);
                            } else {
                                DefaultToast.shortToast(mContext, baseBean5.getMessage());
                            }
                            break;
                        case GET_REPORT_PUBLISH:
                            String json6 = msg.obj.toString();
                            BaseBean baseBean6 = gson.fromJson(json6, BaseBean.class);
                            if (baseBean6.isSucceed()) {
                                DefaultToast.shortToast(mContext, getString(R.string.HB_000043));
                            } else {
                                DefaultToast.shortToast(mContext, baseBean6.getMessage());
                            }
                            break;
                        // First or repeated detail reply. Both loading layers are hidden, and
                        // isLoad is cleared so the delayed overlay from getData stays hidden.
                        case RELOAD_DATA:
                            isLoad = false;
                            longRlLoading.setVisibility(View.GONE);
                            rlTraderLoading.setVisibility(View.GONE);
                            setDataUi(msg.obj.toString());
                            Logx.i("曝光详情  >>>>>" + msg.obj.toString());
                            break;
                        case UPDATE_COMMENT:
                            toTopScroll();
                            isComment = false;
                            break;
                        // The screenshot path is cached only while the screen is alive. It is then
                        // opened in MyPhotoActivity, and the cached path lets later taps skip a
                        // new capture.
                        case GET_SCREEN_COMPLETE:
                            if (!isDestroyed) {
                                filepath = msg.obj.toString();
                                Intent intent = new Intent(mContext, MyPhotoActivity.class);
                                intent.putExtra("filepath", filepath);
                                DUtils.iLog("Trader_operation 截图  ==>>>>> 截图完成！");
                                longRlLoading.setVisibility(View.GONE);
                                startActivity(intent);
                            }
                            break;
                        // arg1 equal to 1 marks a network failure. The keyboard bar is hidden, the
                        // reload layout is shown, and both loading layers are cleared.
                        case EXIT_THIS_PAGE:
                            if (msg.arg1 == 1) {
                                DUtils.toastShow(R.string._018004);
                                longRlLoading.setVisibility(View.GONE);
                                ekBar.setVisibility(View.GONE);
                                re_load_layout.setVisibility(View.VISIBLE);
                                isLoad = false;
                                rlTraderLoading.setVisibility(View.GONE);
                            }
                            break;
                        case -11:
                            //结束追问失败
                            String reason1 = (String) msg.obj;
                            Logx.e("结束追问 ERROR  >>>>>>" + reason1);
                            DefaultToast.shortToast(mContext, reason1);
                            break;
                        // The detail is reloaded whatever the parsed result says, so setBottomUI
                        // redraws the bottom controls from the server's current append state.
                        case GET_TOPIC_APPENDINFO_CLOSE:
                            //结束追问成功
                            String reason3 = (String) msg.obj;
                            Logx.i("结束追问  >>>>>>" + reason3);
                            String json11 = (String) msg.obj;
                            ExposureFinishAskResult baseBean11 = gson.fromJson(json11, ExposureFinishAskResult.class);
                            if (baseBean11 != null) {
                                baseBean11.isSucceed();
                            }
                            getData();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public void toTopScroll() {
    }

    private int itemPosition;

    /**
     * Prepares the emoticon text field and panels, then routes the keyboard bar's photo, send and
     * forward actions. pos 0 targets the topic itself, and any other pos targets the row stored by
     * onReplyClick.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());

        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.addFuncView(new SimpleAppsGridView(this));
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
            }
        });
        ekBar.setOnClickListener(new CommentKeyView.SimpleListener() {
            @Override
            public void onPhoto(int pos) {
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                //图片评论
                Intent intent = new Intent(mContext, PhotoCommentActivity.class);
                intent.putExtra("topicCode", topicCode);
                // An empty commentId makes the photo comment a topic-level post. Otherwise the
                // photo is attached as a reply to the row chosen last.
                if (pos == 0) {
                    intent.putExtra("commentId", "");
                } else {
                    intent.putExtra("commentId", commentsData.get(itemPosition).getTime());
                }
                startActivity(intent);
            }

            @Override
            public void onSend(String text, int pos) {
                // The input is cleared before the double-click check, so a send blocked within 500
                // ms still empties the field without posting.
                ekBar.getEtChat().setText("");
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                if (pos == 0) {
                    toSend(text, "");
                } else {
                    toSend(text, commentsData.get(itemPosition).getTime());
                }

            }

            @Override
            public void onToComment() {
                toTopScroll();
            }

            // Same rules as shareListener: status 100 blocks sharing, offline use shows a toast,
            // and translations are preferred over originals.
            @Override
            public void onFarword() {
                if (itemsBean.getStatus() == 100) {
                    DefaultToast.shortToast(mContext, getString(R.string.HB_0000105));
                } else if (!NetworkUtil.isNetworkConnected(mContext)) {
                    DUtils.toastShow(R.string._018004);
                } else {
                    String title = TextUtils.isEmpty(itemsBean.getTranslateTitle()) ?
                            EmojiParse.getEmString(itemsBean.getOriginalTitle()) :
                            EmojiParse.getEmString(itemsBean.getTranslateTitle());
                    String content = TextUtils.isEmpty(itemsBean.getTranlateContent()) ?
                            EmojiParse.getEmString(itemsBean.getOriginalContent()) :
                            EmojiParse.getEmString(itemsBean.getTranlateContent());

                    String shareUrl = itemsBean.getShare();
                    TraderController.shareMethod(mContext,
                            title, content, shareUrl,
                            null, null, topicCode, "10", itemsBean.getCategories().get(0).getName(), false);
                    MyString.shareType = "DETAIL";
                }
            }
        });
        // Tapping the unsolved button asks for confirmation in salveDialog before any resolve
        // request is sent.
        allNoSloveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DUtils.isDoubleClick(500))
                    return;
                salveDialog();
            }
        });
    }

    /**
     * 表情监听
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        // The delete key removes text through SimpleCommonUtils.delClick. A large-image click goes
        // to OnSendImage. Any other emoji or emoticon inserts its text at the cursor, and empty
        // content or a null item is ignored.
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                        OnSendImage(((EmoticonEntity) o).getIconUri());
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the selection start keeps the rest of the typed text in place
                    // instead of appending at the end.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Confirmation dialog 250 dp wide that can be cancelled by tapping outside. Confirm sends the
     * resolve request for this topic, whose reply is handled as GET_SOLVE; each button also logs
     * its own analytics event.
     */
    private void salveDialog() {
        final Dialog exitShowDialog = new Dialog(this, R.style.dialog);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_comfirm_layout, null);
        exitShowDialog.setContentView(view, new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 250), LinearLayout.LayoutParams.WRAP_CONTENT));
        exitShowDialog.setCanceledOnTouchOutside(true);
        exitShowDialog.setCancelable(true);
        MobclickAgent.onEvent(this, "android_baoguang_20200017");
        TextView content_tv = (TextView) view.findViewById(R.id.dialog_content);
        content_tv.setText(getString(R.string.HB_0000118));

        TextView confirmBtn = (TextView) view.findViewById(R.id.dialog_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSolve(itemsBean.getCode());
                exitShowDialog.dismiss();
                MobclickAgent.onEvent(ExposureDetailActivity.this, "android_baoguang_20200018");
            }
        });
        TextView cancelBtn = (TextView) view.findViewById(R.id.dialog_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitShowDialog.dismiss();
                MobclickAgent.onEvent(ExposureDetailActivity.this, "android_baoguang_20200019");
            }
        });
        exitShowDialog.show();
    }

    /**
     * Shows a network toast when offline. Otherwise it sends the resolve request, and the
     * GET_SOLVE case updates the stamp and layouts on success.
     */
    private void toSolve(String code) {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        NetRequestAskAnswerController.topic_resolve(mHandler, GET_SOLVE, code);
    }

    /**
     * Sends the forward record after a detail share. Its GET_FORWARD reply is received but changes
     * nothing on screen.
     */
    private void weixinForward() {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        NetRequestAskAnswerController.topic_forward(mHandler, GET_FORWARD, itemsBean);
    }

    /**
     * Requires network and login. An empty timeCode posts at topic level, and a row's time value
     * posts a reply to it. The reply comes back as GET_COMMENT_PUBLISH.
     */
    private void toSend(String text, String timeCode) {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        if (!UserController.isUserLogin(mContext)) {//登录
            Intent intent = new Intent(mContext, LoginDialogActivity.class);
            startActivity(intent);
            return;
        }
        NetRequestAskAnswerController.comment_publish(mHandler, GET_COMMENT_PUBLISH, itemsBean, text, timeCode);
    }

    private Vibrator vibrator;

    /**
     * Sets the whole window's alpha: 1.0 is fully opaque and smaller values make the window more
     * see-through.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;    //透明度
        getWindow().setAttributes(lp);
    }

    /**
     * Sends the current isApplaud so the server applies the opposite state. The local flag and
     * icon change only when GET_TOPIC_APPLAUD reports success, so a failed request leaves them as
     * they were.
     */
    private void toApplaud() {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        NetRequestAskAnswerController.topic_applaud(mHandler, GET_TOPIC_APPLAUD, itemsBean, isApplaud);
    }

    /**
     * One tick of the long-press effect. It launches a floating animation at the stored icon
     * position, starts a repeating vibration pattern of a 200 ms pause then 10 ms on (repeat index
     * 0 loops it), and reschedules itself every 200 ms until the touch listeners remove it.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            superLikeLayout.launch(appLocation[0], appLocation[1]);
            try {
                if (vibrator.hasVibrator()) {
                    long[] pattern = {200, 10};
                    vibrator.vibrate(pattern, 0); // 0是表示从下标0开始循环震动，而不是执行一次
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.postDelayed(this, 200);
        }
    }

    /**
     * Bottom sheet as wide as the screen that lists the report reasons. Picking one posts the
     * report for the given topic with that reason's code and closes the sheet; cancel only closes
     * it.
     */
    private void sendReport(final String code, final List<ReportBean.ResultBean> resultBeanList) {
        final Dialog applaundDialog = new Dialog(mContext, R.style.dialog);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_exposure_applaund, null);
        Window window = applaundDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottomEx);
        window.setGravity(Gravity.BOTTOM);
        applaundDialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT));

        RecyclerView applaundRv = view.findViewById(R.id.dialog_expsoure_applaund_rv);
        applaundRv.setNestedScrollingEnabled(false);
        applaundRv.setLayoutManager(new LinearLayoutManager(mContext));
        ExposureApplaundAdapter applaundAdapter = new ExposureApplaundAdapter(mContext);
        applaundAdapter.setData(resultBeanList);
        applaundRv.setAdapter(applaundAdapter);
        applaundAdapter.setOnItemClickListener(new ExposureApplaundAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                toReportPost(code, resultBeanList.get(pos).getCode());
                applaundDialog.dismiss();
            }
        });
        TextView cancleTv = view.findViewById(R.id.cancle);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applaundDialog.dismiss();
            }
        });
        applaundDialog.show();
    }

    /**
     * The topicCode parameter hides the field, so the code carried in the reason reply is what
     * gets reported.
     */
    private void toReportPost(String topicCode, String reason) {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        NetRequestAskAnswerController.report_publish(mHandler, GET_REPORT_PUBLISH, topicCode, reason);
    }

    /**
     * Starts a detail load. When offline it only shows a toast. It schedules the full overlay to
     * appear after 1500 ms if no reply has cleared isLoad, and shows the small loader at once. The
     * count request and the detail request run independently, and their replies may arrive in
     * either order.
     */
    private void getData() {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        longRlLoading.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLoad) {
                    longRlLoading.setVisibility(View.VISIBLE);
                }
            }
        }, 1500);

        rlTraderLoading.setVisibility(View.VISIBLE);
        NetRequestAskAnswerController.append_my_list(mHandler, GET_MY_1V1_COUNT, "110", "1", "15");
        NetRequestAskAnswerController.topic_code(mHandler, RELOAD_DATA, topicCode);
    }

    //展示曝光详情数据
    @SuppressLint("SetTextI18n")
    private void setDataUi(String json) {
        // Parses the detail reply and binds every part of the post, ending with setBottomUI. A
        // failed reply toasts its message and shows the reload layout. Any exception during
        // parsing or binding is caught and shows the same reload layout.
        try {
            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
            if (baseBean.isSucceed()) {
                ekBar.setVisibility(View.VISIBLE);
                userLayout.setVisibility(View.VISIBLE);
                re_load_layout.setVisibility(View.GONE);

                ExposureDetailsBean bean = gson.fromJson(json, ExposureDetailsBean.class);
                itemsBean = bean.getResult();
                //发帖人
                if (itemsBean.getUser() != null) {
                    // The author block is shown only when the reply includes a user. Without one
                    // the whole block is hidden, and the report-button rule in it is skipped.
                    userLayout.setVisibility(View.VISIBLE);
                    ExposureDetailsBean.ResultBean.UserBean user = itemsBean.getUser();
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.img_avatar).error(R.mipmap.img_avatar)
                            .centerCrop();
                    Glide.with(mContext).load(user.getIcon()).apply(options).into(hotItemIconIv);
                    String uid = user.getUid();
                    //已解决标签
                    Glide.with(mContext).load(itemsBean.getStamp()).into(tagIv);
                    // Resolved state with three outcomes. Hidden state: no button. Resolved: no
                    // button, and the text says whether the author marked it. Unresolved: the
                    // mark-as-solved button is shown.
                    tagIv.setVisibility(View.VISIBLE);
                    if (itemsBean.isResolvedVisible()) {
                        if (itemsBean.isIsResolved()) {
                            allNoSloveLayout.setVisibility(View.GONE);
                            if (itemsBean.isResolvedByUser()) {
                                solveContentTv.setText(getString(R.string.HB_0000102));
                            } else {
                                solveContentTv.setText(getString(R.string.HB_000045));
                            }
                        } else {
                            allNoSloveLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        allNoSloveLayout.setVisibility(View.GONE);
                    }

                    // Falls back to the phone value when the name is empty, so the name view
                    // always gets some text from the user record.
                    String userName = TextUtils.isEmpty(user.getName()) ? user.getPhone() : user.getName();
                    hotItemNameTv.setText(userName);
                    if (null != user.getRoleName() && user.getRoleName().length() > 0) {
                        hotItemCompanyTv.setText(user.getRoleName());
                        hotItemCompanyTv.setVisibility(View.VISIBLE);
                    } else {
                        hotItemCompanyTv.setVisibility(View.GONE);
                    }
                    if (user.isIsVip()) {
                        hotItemVipIv.setVisibility(View.VISIBLE);
                    } else {
                        hotItemVipIv.setVisibility(View.GONE);
                    }
                    if (user.isIsIdentity()) {
                        hotItemSafeIv.setVisibility(View.VISIBLE);
                    } else {
                        hotItemSafeIv.setVisibility(View.GONE);
                    }

                    //如果是自己的帖子则不显示举报
                    if (!TextUtils.isEmpty(UserController.getBDUserInfo(mContext).getUserId()) && UserController.getBDUserInfo(mContext).getUserId().equals(user.getUid())) {
                        toReport.setVisibility(View.GONE);
                    } else {
                        toReport.setVisibility(View.VISIBLE);
                    }

                } else {
                    userLayout.setVisibility(View.GONE);
                }

                // Status 401 shows the feedback banner with a bold coloured prefix through
                // Html.fromHtml. The top ask-answer banner is hidden so the two do not show at
                // once.
                if (itemsBean.getStatus() == 401) {
                    topSalveLayout.setVisibility(View.VISIBLE);
                    String content = "<strong><font color=#f86e21>" + getString(R.string.HB_0000119) + "</font></strong>" + itemsBean.getFeedback();
                    feedBackTv.setText(Html.fromHtml(content));
                    if (exposure_top_ask_answer_suoe_layout.getVisibility() == View.VISIBLE) {
                        exposure_top_ask_answer_suoe_layout.setVisibility(View.GONE);
                    }
                } else {
                    topSalveLayout.setVisibility(View.GONE);
                }

                if (itemsBean.isChinese()) {
                    hotItemTitleEnTv.setTextSize(15);
                    hotItemContentEnTv.setTextSize(15);
                } else {
                    hotItemTitleEnTv.setTextSize(16);
                    hotItemContentEnTv.setTextSize(16);
                }

                // With a translation and langType 1, the translation is the main title and the
                // original appears below a divider. With any other langType the original is the
                // main title. Example: langType 0 with both texts shows only the original. Without
                // a translation, the original is shown alone.
                if (!TextUtils.isEmpty(itemsBean.getTranslateTitle())) {
                    hotItemTitleTv.setVisibility(View.VISIBLE);
                    if (MyString.langType == 1) {
                        hotItemTitleTv.setText(itemsBean.getTranslateTitle());
                    } else {
                        hotItemTitleTv.setText(itemsBean.getOriginalTitle());
                    }
                    if (MyString.langType == 1 && !TextUtils.isEmpty(itemsBean.getOriginalTitle())) {
                        hotItemTitleEnTv.setVisibility(View.VISIBLE);
                        hotItemLineLayout.setVisibility(View.VISIBLE);
                        hotItemTitleEnTv.setText(itemsBean.getOriginalTitle());
                    } else {
                        hotItemLineLayout.setVisibility(View.GONE);
                        hotItemTitleEnTv.setVisibility(View.GONE);
                        hotItemTitleEnTv.setText("");
                    }
                } else if (!TextUtils.isEmpty(itemsBean.getOriginalTitle())) {
                    hotItemTitleTv.setVisibility(View.VISIBLE);
                    hotItemTitleTv.setText(itemsBean.getOriginalTitle());
                    hotItemLineLayout.setVisibility(View.GONE);
                    hotItemTitleEnTv.setVisibility(View.GONE);
                    hotItemTitleEnTv.setText("");
                }

                // Emoji codes are turned into image spans sized from the view's font height. As
                // with the title, langType 1 shows the translation first and the original
                // underneath, and other values show the original only.
                if (!TextUtils.isEmpty(itemsBean.getTranlateContent())) {
                    hotItemContentTv.setVisibility(View.VISIBLE);
                    String emojiFilter = EmojiParse.getEmoji(mContext, itemsBean.getTranlateContent());
                    int fontSize = EmoticonsKeyboardUtils.getFontHeight(hotItemContentTv, 8);
                    SpannableString spannableString = EmojiDisplay.getEmotionContent(mContext, emojiFilter, fontSize);
                    if (MyString.langType == 1) {
                        hotItemContentTv.setText(spannableString);
                    } else {
                        String emojiNoFilter = EmojiParse.getEmoji(mContext, itemsBean.getOriginalContent());
                        int fontSizeNo = EmoticonsKeyboardUtils.getFontHeight(hotItemContentTv, 8);
                        SpannableString spannableStringNo = EmojiDisplay.getEmotionContent(mContext, emojiNoFilter, fontSizeNo);
                        hotItemContentTv.setText(spannableStringNo);
                    }
                    if (MyString.langType == 1 && !TextUtils.isEmpty(itemsBean.getOriginalContent())) {
                        hotItemContentEnTv.setVisibility(View.VISIBLE);
                        String emoji = EmojiParse.getEmoji(mContext, itemsBean.getOriginalContent());
                        EmoticonsKeyboardUtils.getFontHeight(hotItemContentEnTv);
                        Paint paint = new Paint();
                        paint.setTextSize(hotItemContentEnTv.getTextSize() - 10);
                        Paint.FontMetrics fontMetrics1 = paint.getFontMetrics();
                        int height = (int) Math.ceil(fontMetrics1.bottom - fontMetrics1.top);
                        // The spans in the original-language view use a fixed height of 17 sp.
                        height = DensityUtils.sp2px(mContext, 17);
                        SpannableString spannableString1 = EmojiDisplay.getEmotionContent(mContext, emoji, height);
                        hotItemContentEnTv.setText(spannableString1);

                        // The 10 ms delay lets the text lay out before getLineCount is read. More
                        // than four lines shows the expander, and four or fewer hides it.
                        hotItemContentEnTv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (hotItemContentEnTv.getLineCount() > 4) {
                                    moreTransLayout.setVisibility(View.VISIBLE);
                                } else {
                                    moreTransLayout.setVisibility(View.GONE);
                                }
                            }
                        }, 10);
                    } else {
                        hotItemContentEnTv.setVisibility(View.GONE);
                        hotItemContentEnTv.setText("");
                    }
                } else if (!TextUtils.isEmpty(itemsBean.getOriginalContent())) {
                    hotItemContentTv.setVisibility(View.VISIBLE);
                    hotItemContentEnTv.setVisibility(View.GONE);
                    String emojiNoFilter = EmojiParse.getEmoji(mContext, itemsBean.getOriginalContent());
                    int fontSizeNo = EmoticonsKeyboardUtils.getFontHeight(hotItemContentTv, 8);
                    SpannableString spannableStringNo = EmojiDisplay.getEmotionContent(mContext, emojiNoFilter, fontSizeNo);
                    hotItemContentTv.setText(spannableStringNo);
                } else {
                    hotItemContentTv.setVisibility(View.GONE);
                    hotItemContentTv.setText("");
                    hotItemContentEnTv.setVisibility(View.GONE);
                }

                List<ExposureDetailsBean.ResultBean.CategoriesBean> categoriesBeanList = itemsBean.getCategories();
                // Each category becomes a white 12 sp chip with a rounded background in that
                // category's colour. A colour that fails to parse hides its chip, but the chip is
                // still added. An empty list hides the chip row and the report button.
                if (categoriesBeanList.size() > 0) {
                    hotItemNoMoneyBtn.setVisibility(View.VISIBLE);
                    hotItemNoMoneyBtn.removeAllViews();
                    for (int i = 0; i < categoriesBeanList.size(); i++) {
                        TextView tv = new TextView(mContext);
                        tv.setText(categoriesBeanList.get(i).getName());
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        tv.setTextSize(12f);
                        tv.setGravity(Gravity.CENTER);
                        tv.setPadding(5, 0, 5, 2);
                        ViewGroup.MarginLayoutParams layout = new ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        layout.setMargins(DensityUtils.dp2px(mContext, 0),
                                0, 10, 0);
                        tv.setLayoutParams(layout);
                        try {
                            Drawable roundRectDrawable1 = ShapeUtils.getRoundRectDrawable(4, Color.parseColor(categoriesBeanList.get(i).getColor()), true, 1);
                            tv.setBackground(roundRectDrawable1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv.setVisibility(View.GONE);
                        }
                        hotItemNoMoneyBtn.addView(tv);

                    }
                } else {
                    toReport.setVisibility(View.GONE);
                    hotItemNoMoneyBtn.setVisibility(View.GONE);
                }

                // Only the first nine images are used. Thumbnail URLs go to the grid adapter, and
                // the detail URLs are loaded into the matching spare ImageViews.
                List<ExposureDetailsBean.ResultBean.ImagesBean> images = itemsBean.getImages();
                final List<String> smallPic = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    if (i < 9) {
                        smallPic.add(images.get(i).getAbbr());
                        if (i < photoIvs.size()) {
                            RequestOptions options1 = new RequestOptions()
                                    .override(1000, 1000).placeholder(R.drawable.default_pic_loading)
                                    .error(R.drawable.default_pic_loading).centerCrop();
                            Glide.with(mContext).asBitmap().load(images.get(i).getDetail()).apply(options1).into(photoIvs.get(i));
                        }
                    }
                }
                int PHOTO_COUNT = smallPic.size();
                photoRv.setVisibility(View.VISIBLE);
                FullyGridLayoutManager layout = null;
                //根据图片的张数来判断RecyclerView应该显示几列
                if (PHOTO_COUNT < 1) {
                    photoRv.setVisibility(View.GONE);
                    layout = new FullyGridLayoutManager(mContext, 1);
                } else if (PHOTO_COUNT == 1) {
                    layout = new FullyGridLayoutManager(mContext, 1);
                } else if (PHOTO_COUNT == 4) {
                    layout = new FullyGridLayoutManager(mContext, 2);
                } else {
                    layout = new FullyGridLayoutManager(mContext, 3);
                }
                photoRv.setLayoutManager(layout);
                ExposureDetailPhotoAdapter photoAdapter = new ExposureDetailPhotoAdapter(mContext);
                photoAdapter.setData(smallPic);
                photoRv.setAdapter(photoAdapter);

                // Detail URLs for the same first nine images, in the same order, so a tapped grid
                // position maps directly to the image ImageShowActivity opens.
                ArrayList<String> listImages = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    if (i < 9) {
                        listImages.add(images.get(i).getDetail());
                    }
                }

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        photoRv.setFocusable(true);
                        photoRv.setFocusableInTouchMode(true);
                    }
                }, 500);

                photoAdapter.setOnItemClickListener(new ExposureDetailPhotoAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        if (DUtils.isDoubleClick(500))
                            return;
                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                        intent.putExtra("thisPicUrl", listImages);
                        intent.putExtra("number", pos);
                        startActivity(intent);
                    }
                });

                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.guoqi_moren).error(R.mipmap.guoqi_moren);
                Glide.with(mContext).load(itemsBean.getFlag()).apply(options).into(detailCountryIv);
                detailTimeTv.setText(MyString.getExposureTime(itemsBean.getTime(), mContext));
                detailCountryTv.setText(itemsBean.getCountryName());

                // The divider is hidden exactly when the mark-as-solved button is visible, that is
                // when the resolved state is shown and not yet resolved.
                if (itemsBean.isResolvedVisible() && (!itemsBean.isIsResolved())) {
                    body_line.setVisibility(View.GONE);
                } else {
                    body_line.setVisibility(View.VISIBLE);
                }
                final ExposureDetailsBean.ResultBean.TraderBean traderBean = itemsBean.getTrader();
                // The trader card needs both a code and a name. Otherwise it is hidden. When
                // shown, tapping it opens MergeTraderActivity for that code.
                if (TextUtils.isEmpty(traderBean.getCode()) || TextUtils.isEmpty(traderBean.getName())) {
                    rlBg.setVisibility(View.GONE);
                    guanlian_text.setVisibility(View.GONE);
                } else {
                    rlBg.setVisibility(View.VISIBLE);
                    guanlian_text.setVisibility(View.GONE);
                    rlBg.setOnClickListener(v -> {
                        if (DUtils.isDoubleClick(500))
                            return;
                        BasicUtils.Myonclick(mContext, traderBean.getCode(), MergeTraderActivity.class);
                    });
                }
                RequestOptions options1 = new RequestOptions()
                        .optionalTransform(new GildeImageView(BasicUtils.dip2px(mContext, 3), GildeImageView.CornerType.ALL))
                        .placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo);
                Glide.with(mContext).load(traderBean.getLogo()).apply(options1).into(bgDaili);
                bgDaili.setBorder(6, 1, Color.parseColor("#dfdfdf"));
                rankName.setText(traderBean.getName());
                final double score = traderBean.getScore();
                // Scores at or below 0.0001, zero or negative included, show "0.00". Larger scores
                // are formatted by RegulatorController.getGradeStr.
                if (score > 0.0001) {
                    scoreTv.setText("" + RegulatorController.getGradeStr(score));
                } else {
                    scoreTv.setText("0.00");
                }


                String bType = traderBean.getAnnotation();
                String bTypeColor = traderBean.getColor();
                // The tag background is mutated before recolouring, so the colour change does not
                // leak into other views that share the same drawable. Text narrower than 90 dp
                // rounds only the top-left corner; wider text rounds both top corners. The radii
                // array lists top-left, top-right, bottom-right, bottom-left pairs.
                if (bType != null && bType.length() > 0) {
                    blackPro.setVisibility(View.VISIBLE);
                    blackPro.setText(bType);
                    if (bTypeColor != null && bTypeColor.length() > 0) {
                        try {
                            GradientDrawable myGrad = (GradientDrawable) blackPro.getBackground().mutate();
                            myGrad.setColor(Color.parseColor(traderBean.getColor()));
                            blackPro.setBackground(myGrad);

                            int[] timeStr = DUtils.unDisplayViewSize(blackPro);
                            int tagNameWidth = timeStr[0];

                            float width = getResources().getDimension(R.dimen.x120);
                            int px = DensityUtils.dp2px(mContext, 90);
                            if (blackPro.getPaint().measureText(bType) < px) {
                                myGrad.setCornerRadii(new float[]{
                                        Dip.dip2, Dip.dip2,
                                        0f, 0f,
                                        0f, 0f,
                                        0f, 0f});
                            } else {
                                myGrad.setCornerRadii(new float[]{
                                        Dip.dip2, Dip.dip2,
                                        Dip.dip2, Dip.dip2,
                                        0f, 0f,
                                        0f, 0f});
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // An annotation without a colour gets a plain white background instead of
                        // the tinted rounded shape.
                        blackPro.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    blackPro.setVisibility(View.GONE);
                }

                // Joins the labels with " | ", so ["A", "B", "C"] becomes "A | B | C". An empty
                // list leaves labelText null, and the view is then set to empty text.
                List<String> labels = traderBean.getLabels();
                String labelText = null;
                for (String lab : labels) {
                    if (labelText != null) {
                        labelText = labelText + " | " + lab;
                    } else {
                        labelText = lab;
                    }
                }

                if (labelText != null) {
                    contentTv.setText(labelText);
                } else {
                    contentTv.setText("");
                }


                //设置点赞按钮状态
                isApplaud = itemsBean.isIsApplaud();
                // The applaud icon and count colour follow the server's state for this user.
                // toApplaud and the GET_TOPIC_APPLAUD handler keep them in step afterwards.
                if (isApplaud) {
                    detailFabulousIv.setImageDrawable(getDrawable(R.drawable.fabulous_hva));
                    detailFabulousNumTv.setTextColor(Color.parseColor("#ea4c3a"));
                } else {
                    detailFabulousIv.setImageDrawable(getDrawable(R.drawable.zhuyezan));
                    detailFabulousNumTv.setTextColor(Color.parseColor("#666666"));
                }
                // The count is shown only when its visibility flag is on and the count is
                // non-zero. Anything above 999 reads "999+".
                if (itemsBean.isApplaudCountVisible() && itemsBean.getApplaudCount() != 0) {
                    detailFabulousNumTv.setVisibility(View.VISIBLE);
                    if (itemsBean.getApplaudCount() > 999) {
                        detailFabulousNumTv.setText("999+");
                    } else {
                        detailFabulousNumTv.setText("" + itemsBean.getApplaudCount());
                    }
                } else {
                    detailFabulousNumTv.setVisibility(View.GONE);
                }
                // Comment badge on the keyboard bar, capped at "99+"; for example, 120 shows
                // "99+". It is hidden when the count is zero or its visibility flag is off.
                if (itemsBean.isCommentCountVisible() && itemsBean.getCommentCount() != 0) {
                    ekBar.getNumTv().setVisibility(View.VISIBLE);
                    if (itemsBean.getCommentCount() > 99) {
                        ekBar.getNumTv().setText("99+");
                    } else {
                        ekBar.getNumTv().setText("" + itemsBean.getCommentCount());
                    }
                } else {
                    ekBar.getNumTv().setVisibility(View.GONE);
                }
                // Must run after itemsBean is assigned above, since setBottomUI reads it for every
                // branch.
                setBottomUI(bean);
            } else {
                DefaultToast.shortToast(mContext, baseBean.getMessage());
                ekBar.setVisibility(View.GONE);
                userLayout.setVisibility(View.GONE);
                re_load_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception while parsing or binding the detail is logged, and the screen falls
            // back to the reload layout.
            e.printStackTrace();
            Logger.getLogger(getClass()).e("Json_error", e.toString());
            ekBar.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            re_load_layout.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.detail_user_layout)
    View detail_user_layout;


    /**
     * Chooses the bottom controls. Only a logged-in author whose append area is visible sees
     * follow-up controls; everyone else gets the bottom share and user row. For the author there
     * are three outcomes: extra info needed, append closed or audit status 401, or open. The open
     * outcome shows both the continue and finish buttons.
     */
    public void setBottomUI(ExposureDetailsBean bean) {

        //设置底部的UI状态
        boolean isUserLogin = UserController.isUserLogin(MyApplication.getInstance());
        String sMyuid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        //判断如果不是自己的帖子，那么也不显示底部追问，需要隐藏
        if (itemsBean.isIsAppendAreaVisible() && isUserLogin && sMyuid.equals(itemsBean.getUser().getUid())) {
            if (itemsBean.isIsAppendNeedExtraInfo()) {
                //当前追问需要补充资料
                if (itemsBean.isAppendEnabled()) {
                    //显示追问按钮
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) group_menu_continue_ask.getLayoutParams();
                    lp1.weight = 0;
                    lp1.width = FunctionHelper.dp2pxInt(140);
                    group_menu_continue_ask.setLayoutParams(lp1);
                    group_menu_continue_ask.setVisibility(View.VISIBLE);
                    //结束追问按钮隐藏
                    group_menu_finish_continue_ask.setVisibility(View.GONE);
                    //被关闭说明按钮隐藏
                    group_stop_continue_ask.setVisibility(View.GONE);
                    shareIv.setVisibility(View.GONE);
                    top_detail_share_iv.setVisibility(View.VISIBLE);
                    detail_user_layout.setVisibility(View.VISIBLE);

                    //显示追问评论
                    zhuiwen_append_info_view.setData(bean);
                    commentAll.setVisibility(View.VISIBLE);
                    recyclerview_ask_answer.setVisibility(View.VISIBLE);
                    setBottomUIComment();
                    // The ask-answer banner appears only when the feedback banner is not already
                    // showing.
                    if (topSalveLayout.getVisibility() != View.VISIBLE) {
                        exposure_top_ask_answer_suoe_layout.setVisibility(View.VISIBLE);
                    }

                } else {
                    //不显示追问按钮
                    group_menu_continue_ask.setVisibility(View.GONE);
                    //结束追问按钮隐藏
                    group_menu_finish_continue_ask.setVisibility(View.GONE);
                    //被关闭说明按钮隐藏
                    group_stop_continue_ask.setVisibility(View.GONE);
                    //恢复share
                    shareIv.setVisibility(View.VISIBLE);
                    top_detail_share_iv.setVisibility(View.GONE);
                    detail_user_layout.setVisibility(View.VISIBLE);
                }

            } else {
                if (itemsBean.isIsAddAppendClosed() || itemsBean.getAppendAuditStatus() == 401) {
                    // A closed or status-401 append area shows the close reason and the stop
                    // notice instead of the action buttons, while the append history below stays
                    // visible.
                    tv_continue_ask_answer_stop_reason.setText("结束原因：" + itemsBean.getCloseAppendReason());

                    //展示追问关闭的信息提示
                    //追问按钮隐藏
                    group_menu_continue_ask.setVisibility(View.GONE);
                    //关闭追问按钮隐藏
                    group_menu_finish_continue_ask.setVisibility(View.GONE);
                    //被关闭说明按钮展示
                    detail_ask_answer_stop.setVisibility(View.VISIBLE);
                    group_stop_continue_ask.setVisibility(View.VISIBLE);
                    shareIv.setVisibility(View.GONE);
                    top_detail_share_iv.setVisibility(View.VISIBLE);
                    detail_user_layout.setVisibility(View.GONE);

                    //显示追问评论
                    zhuiwen_append_info_view.setData(bean);
                    commentAll.setVisibility(View.VISIBLE);
                    recyclerview_ask_answer.setVisibility(View.VISIBLE);
                    setBottomUIComment();
                    if (topSalveLayout.getVisibility() != View.VISIBLE) {
                        exposure_top_ask_answer_suoe_layout.setVisibility(View.VISIBLE);
                    }


                } else {
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) group_menu_continue_ask.getLayoutParams();
                    lp1.weight = 1;
                    lp1.width = 0;
                    group_menu_continue_ask.setLayoutParams(lp1);

                    //显示追问按钮
                    group_menu_continue_ask.setVisibility(View.VISIBLE);
                    //关闭追问按钮显示
                    group_menu_finish_continue_ask.setVisibility(View.VISIBLE);
                    //被关闭说明按钮隐藏
                    group_stop_continue_ask.setVisibility(View.GONE);
                    shareIv.setVisibility(View.GONE);
                    top_detail_share_iv.setVisibility(View.VISIBLE);
                    detail_user_layout.setVisibility(View.GONE);

                    //显示追问评论
                    zhuiwen_append_info_view.setData(bean);
                    commentAll.setVisibility(View.VISIBLE);
                    recyclerview_ask_answer.setVisibility(View.VISIBLE);
                    setBottomUIComment();
                    if (topSalveLayout.getVisibility() != View.VISIBLE) {
                        exposure_top_ask_answer_suoe_layout.setVisibility(View.VISIBLE);
                    }

                }
            }

        } else {
            //如果不是登录用户或者不是自己的帖子则不显示底部追问的按钮
            group_menu_continue_ask.setVisibility(View.GONE);
            //关闭追问按钮隐藏
            group_menu_finish_continue_ask.setVisibility(View.GONE);
            //被关闭说明按钮隐藏
            group_stop_continue_ask.setVisibility(View.GONE);
            shareIv.setVisibility(View.VISIBLE);
            top_detail_share_iv.setVisibility(View.GONE);
            detail_user_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Converts the append items embedded in the detail reply into a page of
     * ExposureContinueAskBean rows, then binds it through setCommentDataUI. The current cPage
     * decides there whether the rows replace or extend commentsData. With no embedded items and no
     * append user info, the comment layout becomes INVISIBLE, which keeps its space.
     */
    private void setBottomUIComment() {
        //设置追问的评论列表
        ExposureContinueAskBean askBean = null;
        if (itemsBean.getAppendInfos() != null && itemsBean.getAppendInfos().getItems() != null && itemsBean.getAppendInfos().getItems().size() > 0) {
            List<ExposureContinueAskBean.ResultBean.ItemsBean> newItemsBean = new ArrayList<>();
            for (ExposureDetailsBean.ResultBean.AppendInfosBean.ItemsBean itemsBean : itemsBean.getAppendInfos().getItems()) {
                ExposureContinueAskBean.ResultBean.ItemsBean itemsBean1 = new ExposureContinueAskBean.ResultBean.ItemsBean();
                itemsBean1.setAvatar(itemsBean.getAvatar());
                itemsBean1.setColor(itemsBean.getColor());
                itemsBean1.setOrigin(itemsBean.getOrigin());
                itemsBean1.setTime(itemsBean.getTime());
                itemsBean1.setTip(itemsBean.getTip());
                itemsBean1.setTranslate(itemsBean.getTranslate());
                itemsBean1.setType(itemsBean.getType());
                itemsBean1.setName(itemsBean.getName());
                List<ExposureContinueAskBean.ResultBean.ItemsBean.ImagesBean> newImages = new ArrayList<>();
                // Images are copied only when present. Each row gets a list, empty if needed, so
                // the adapter never receives a null image list from this path.
                if (itemsBean.getImages() != null) {
                    for (ExposureDetailsBean.ResultBean.AppendInfosBean.ItemsBean.ImagesBean imagesBean : itemsBean.getImages()) {
                        ExposureContinueAskBean.ResultBean.ItemsBean.ImagesBean imagesBean1 = new ExposureContinueAskBean.ResultBean.ItemsBean.ImagesBean();
                        imagesBean1.setAbbr(imagesBean.getAbbr());
                        imagesBean1.setDetail(imagesBean.getDetail());
                        newImages.add(imagesBean1);
                    }
                }
                itemsBean1.setImages(newImages);
                newItemsBean.add(itemsBean1);
            }
            ExposureContinueAskBean.ResultBean resultBean = new ExposureContinueAskBean.ResultBean();
            resultBean.setItems(newItemsBean);
            resultBean.setTotal(itemsBean.getAppendInfos().getTotal());
            resultBean.setRefresh(itemsBean.getAppendInfos().getRefresh());
            askBean = new ExposureContinueAskBean();
            askBean.setResult(resultBean);
            setCommentDataUI(askBean);
        } else if (itemsBean.getAppendUserInfo() == null || itemsBean.getAppendUserInfo().getInfos() == null || itemsBean.getAppendUserInfo().getInfos().size() <= 0) {
            commentLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the keyboard bar gets the key event first. Only events it does not
        // consume reach the normal activity dispatch.
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 发送文本消息
     *
     * @param text
     */
    private void OnSendBtnClick(String text) {
        if (!TextUtils.isEmpty(text)) {
            ImMsgBean imTxtMsgEntity = new ImMsgBean();
            imTxtMsgEntity.setContent(text);
        }
    }

    /**
     * 发送 大表情
     *
     * @param image
     */
    private void OnSendImage(String image) {
        if (!TextUtils.isEmpty(image)) {
            String text = "[img]" + image;
            OnSendBtnClick(text);
        }
    }

    @Override
    public void goBack(View v) {
        super.goBack(v);
    }

    //删除指定路径下的文件
    public static void deletePhoto(String filePath) {
        // A null path is skipped. The file is deleted on a new thread so the disk work stays off
        // the UI thread, and a missing file is ignored.
        if (filePath != null) {
            new Thread(() -> {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }).start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private ReturnDialog returnDialog;

    /**
     * Dismisses any dialog still showing before building a new one, so only one confirmation
     * exists. OK sends the close request, whose reply, GET_TOPIC_APPENDINFO_CLOSE, reloads the
     * detail. Cancel only dismisses and logs an analytics event.
     */
    private void showFinishAskDialog() {
        if (returnDialog != null && returnDialog.isShowing()) {
            returnDialog.dismiss();
            returnDialog = null;
        }
        returnDialog = new ReturnDialog(this, R.style.dialog, true);
        returnDialog.hideTitle();
        returnDialog.setMessage("确认结束追问吗，\n点击确认后不可再继续追问");
        returnDialog.setOkText("确定");
        returnDialog.setCancelText("取消");

        returnDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    NetRequestAskAnswerController.topic_appendInfo_close(mHandler, GET_TOPIC_APPENDINFO_CLOSE, topicCode);
                    MobclickAgent.onEvent(MyApplication.getInstance(), "android_baoguang_20200007");
                    returnDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        returnDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    returnDialog.dismiss();
                    MobclickAgent.onEvent(MyApplication.getInstance(), "android_baoguang_20200008");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        returnDialog.show();

    }

    /**
     * The supplement screen, request 8848, closes this screen when it returns result code 1; any
     * other result code for it is ignored here. Every other request code goes to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8848) {
            if (resultCode == 1) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
