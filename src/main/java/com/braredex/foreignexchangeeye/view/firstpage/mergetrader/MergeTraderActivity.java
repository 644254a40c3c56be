/*
 * Shows the detail page of one broker, named by the code passed in the launching Intent, and keeps
 * its many sections in step as replies arrive. onCreate replays cached JSON from ACache as handler
 * messages, and initData fires network requests, each tagged with a message code; every reply
 * comes back on the main thread through WeakRefHandler to handleMessage, which parses it with Gson
 * and either fills views itself or hands the parsed object to TraderLayoutHelper. The combined
 * detail reply is split into part1 (traderM1) and part2 (traderM2), and most later layout
 * decisions read those two fields and the broker's xls theme string. The scroll position drives
 * the sticky tab bar, the section highlight and the floating buttons. EventBus subscriptions
 * deliver market prices, profile events and refresh triggers, and clicks are dispatched through
 * onClick, onViewClicked and kaihuController.
 */
package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BaoguangEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.TraderKefuListBean;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.entity.trader.NewsTypeListResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderBazaarResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderComplaintResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderEpcProduct;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsListResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsTypeBean;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.umeng.CustomShareBoard;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpage.TraderYouhuiquanView;
import com.braredex.foreignexchangeeye.view.firstpage.help.ReturnDialog;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderLayoutHelper;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateHelper;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.braredex.foreignexchangeeye.view.newmy.SelectEaDataDialog;
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.widget.TraderBanner;
import com.braredex.foreignexchangeeye.view.widget.TraderGradeLinesView;
import com.braredex.foreignexchangeeye.view.widget.WaterWaveView;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingList;
import com.braredex.foreignexchangeeye.view.zidingyi_view.DotsView;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.controller.KaihuController;
import com.libs.view.optional.controller.TraderDiffDataController;
import com.libs.view.optional.widget.JIanGuanDialog;
import com.libs.view.optional.widget.KaihuSelectPopupWindow;
import com.libs.view.optional.widget.SpecialNoticeDialog;
import com.libs.view.optional.widget.TraderKefuListDialog;
import com.telbelix.view.widget.FabView;
import com.telbelix.view.widget.FieldSurveyView;
import com.telbelix.view.widget.RoundImageView;
import com.vallatec.exposure.data.ExposureCategoryBean;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.personcloud.data.RegionInfoBean2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import butterknife.ButterKnife;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.LocalHistoryController;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.EventBus;
import android.graphics.Color;
import android.util.Log;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.agents.TraderDanBaoEntity;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarTypeDetailsResponse;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.AgentsResponse;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ChangJianEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Shoucang_Zhuangtai;
import com.braredex.foreignexchangeeye.entity.my.ImkefuEntity;
import com.braredex.foreignexchangeeye.entity.trader.CounterfeitResponse;
import com.braredex.foreignexchangeeye.entity.trader.MT4Response;
import com.braredex.foreignexchangeeye.entity.trader.ResearchExistResponse;
import com.braredex.foreignexchangeeye.entity.trader.SWAPResponse;
import com.braredex.foreignexchangeeye.entity.trader.SubmitUpdatingResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderAccountResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderEpcBuyResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderFamilyResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderHistoryExistResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderNoticeResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderTransferResponse;
import com.braredex.foreignexchangeeye.entity.trader.WebsiteAppraisalResponse;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.WhatDayUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACacheCons;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firendcircle.KefuDialog;
import com.braredex.foreignexchangeeye.view.firstpage.Shoucang_Succeed;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderChangJianActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity;
import com.braredex.foreignexchangeeye.view.newmy.Renzheng_Activity;
import com.braredex.foreignexchangeeye.view.widget.dialog.AnnouncementDialog;
import com.braredex.foreignexchangeeye.view.widget.dialog.PhoneDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.Trader_BaoZhangDialog;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.vallatec.personcloud.SelectFuwuDataActivity;
import java.io.Serializable;
import java.text.ParseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderRegulationActivity;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import com.libs.view.optional.util.Dip;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import android.graphics.Bitmap;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXingQingActivity;
import com.youth.banner.listener.OnBannerListener;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.braredex.foreignexchangeeye.view.firstpage.trader.IBActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderComplainteActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderGuaranteeActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.VIPActivity;
import com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXiangqingListActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.net.Uri;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.trader.AddTraderSketchStatisticsResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderRegulatorResponse;
import com.braredex.foreignexchangeeye.view.firstpage.trader.RegulationDialog;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import android.app.Activity;
import android.view.Gravity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.SkyEyeGradeRoundActivity;
import com.libs.view.optional.anaother.FunctionHelper;
import com.telbelix.view.activity.fieldsurvey.DetailActivity;
import com.telbelix.view.activity.fieldsurvey.FieldSurveyActivity;
import android.view.animation.AlphaAnimation;
import com.braredex.foreignexchangeeye.controller.bazaar.BazaarController;
import com.libs.view.optional.controller.ExRightController;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;
import com.vallatec.exposure.exposureui.PostSendActivity;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.utils.ScreenUtils;
import com.braredex.foreignexchangeeye.view.firstpage.help.HelpYouWriteController;
import com.youth.banner.view.BannerViewPager;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.view.firstpage.trader.ComplaintsOrCorrection;
import com.braredex.foreignexchangeeye.view.firstpage.trader.SkyEyeRiskActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderReportActivity;
import com.braredex.foreignexchangeeye.view.newmy.MyPolicyActivity;
import com.braredex.foreignexchangeeye.view.vr.VRListActivity;
import com.braredex.foreignexchangeeye.view.vr.VRWebActivity;
import com.libs.view.optional.activity.WaihuiDiffActivity;
import com.libs.view.optional.waihuilist.WaihuiDiffListActivity;
import android.view.KeyEvent;
import android.view.animation.RotateAnimation;
import butterknife.BindView;
import com.braredex.foreignexchangeeye.util_tool.constant.FirstPageConstant;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.libs.view.optional.controller.SocketGregController;
import com.libs.view.optional.model.MessageTraderMarketHeart;
import com.libs.view.optional.model.MessageTraderMarketSP;
import android.graphics.drawable.Drawable;
import butterknife.OnClick;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingMonitoring;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * WeakRefHandler.HandlerFunc makes handleMessage the single sink for every request that is given
 * mHandler; the ViewPager callbacks adjust the flagship banner margins when invoked, and
 * NewsListAdapter.Click opens a baoguang entry in its detail page.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {
    /**
     * Extra keys. newTraderActivity writes the code and logo URL under these names, while
     * initIntentData reads the same literal strings rather than the constants, so renaming one
     * side silently breaks the hand-off.
     */
    public static final String INTENT_TRADER_LOGO_URL = "traderLogoUrl";
    public static final String INTENT_CODE = "code";
    public static final String INTENT_flag_from_special_ad = "flag_from_special_ad";

    /**
     * Values the server sends in the broker's xls field. The layout code compares xls against
     * string literals, not these constants, so a change of value has to be made in both places.
     */
    public static final String TYPE_BG_BLACK = "TH_BLACK";
    public static final String TYPE_BG_BLUE = "TH_BLUE";
    public static final String TYPE_BG_GREEN = "TH_GREEN";
    public static final String TYPE_BG_GOLD = "TH_GOLD";

    /**
     * Built in initCreate and handed to BasicUtils.start when a follow succeeds, giving the like
     * icon its bounce and ease.
     */
    OvershootInterpolator OVERSHOOT_INTERPOLATOR;
    AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR;
    @BindView(R.id.iv_yuqing)
    ImageView iv_yuqing;
    /**
     * Set once yuQingData has shown the three counts; onResume checks it so the yuqing counts are
     * fetched on every resume only until one reply has been displayed.
     */
    private boolean isJiazaiYuqing = false;

    /**
     * Pixel sizes computed once in initCreate from dp values. dip_2 holds the pixel size of 3dp
     * and serves as the corner radius of field-survey thumbnails.
     */
    private int dip_2;
    private int dip_0_5;
    private int dip_12_5;
    private int dip_27_5;
    //tab位置
    private int dip_35;
    private int dip_67;
    private Animation mAnimation;
    /**
     * The full-page loading spinner, started in initView and stopped in onDestroy.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Titles of the three sticky tabs; the order has to match topTabIDStrs because initTab pairs
     * them by index.
     */
    private String[] topTabStrs = {"概览", "详情", "资讯"};
    /**
     * Resource id names resolved with getIdentifier in initTab; the third one, zixun, is the tab
     * titleTabRemoveNewsFun removes and re-adds.
     */
    private String[] topTabIDStrs = {"kaihuo", "xiangqing", "zixun"};
    /**
     * Holds every inflated tab view in creation order, so index 2 is the zixun view that can be
     * re-attached after it was removed from llTraderTitleTab.
     */
    private List<View> topTextViewList = new ArrayList<>();
  //旗舰店banner
    private List<TextView> newsTextViewList=new ArrayList<>();
    /**
     * Cached top positions of sections, refreshed in onWindowFocusChanged and again just before a
     * scroll jump, because layout changes as replies arrive.
     */
    private int tvTraderCommonUseY;
    private int llTraderNewsTabY;

    private int llTraderHeadCnBgY;
    private int llTraderBaoguangTabY;
    private int tvTraderSuperviseInformationTextY;
    private int baoguangY;
    // 添加收藏（关注）
    private boolean isFollow = false;
    /**
     * ivLike and ivLike_2 swap visibility on follow and unfollow; the 16 branch only changes
     * ivLike's image, not the visibility.
     */
    private ImageView ivLike;
    private ImageView ivLike_2;
    /**
     * Play button over the header icon; setVRandVideo shows it only when there is a video and no
     * VR content.
     */
    private ImageView iv_trader_head_icon_play;
    /**
     * 负责处理UI用的Handler
     */
    private WeakRefHandler mHandler;

    /**
     * Adapter of the bottom regulator list, rebuilt by setBottomRegulator on every call that shows
     * that list.
     */
    private CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mTRAdapter;
    /**
     * Shared backing list for both regulator adapters; updateRegulator clears and refills it in
     * place so the existing adapters see the new rows.
     */
    private List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mTRegulation = new ArrayList<>();
    /**
     * Adapter of the complaint list in rvTraderMaintain, rebuilt on each complaint reply.
     */
    private CommonAdapter<TraderComplaintResponse.ContentBean.ResultBean> mTCAdapter;
    /**
     * Filled from the complaint reply; the field also decides in traderData1 which branch hides
     * the maintenance views.
     */
    private List<TraderComplaintResponse.ContentBean.ResultBean> mTraderComplainteList = new ArrayList<>();
    /**
     * Created once by updateGuarantee and afterwards only notified, since mGuaranteeList is
     * refilled in place.
     */
    private CommonAdapter<TraderEpcProduct.ContentBean.ResultBean> guaranteeAdapter;
    /**
     * 保障产品列表
     */
    private List<TraderEpcProduct.ContentBean.ResultBean> mGuaranteeList = new ArrayList<>();
    /**
     * 交易商-头部监管
     */
    private CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mRegulatorAdapter;
    /**
     * Shares the field type with mTCAdapter; the complaint list is bound through mTCAdapter.
     */
    private CommonAdapter<TraderComplaintResponse.ContentBean.ResultBean> complainteAdapter;
    /**
     * Adapter for the news list, created once in updateNewsListRv over mListReal.
     */
    private CommonAdapter<TraderNewsListResponse.ResultBean.ItemsBean> traderNewsListAdapter;
    /**
     * Recreated on every updateYuqingListRv call over yuqingList.
     */
    private CommonAdapter<YuQingList.DataBean.ResultBean.YuQingsBean> traderYuqingAdapter;

    /**
     * Loaded in initCreate and applied to the grade numbers in initView, so initCreate has to run
     * first.
     */
    private Typeface createFromAsset;

    // 标签列表
    private HashMap<Integer, List<String>> labelsMap = new HashMap<>();
    /**
     * Full window width in pixels; tab widths are this divided by the current tab count.
     */
    private int srceenWidth;
    /**
     * Set by onDestroy, the back key and the return button; delayed tasks such as the notice
     * dialog and the vibration check it before touching the UI.
     */
    private boolean isDestroyed = false;
    /**
     * Toggled in onResume and onPause so that vibration happens only while the page is in front.
     */
    private boolean isPause = false;
    /**
     * Latches after the first vibration, so the grade animation and setTvAnimation vibrate at most
     * once per page.
     */
    private boolean isVibrator = false;

    /**
     * Width of the field-survey label text and the space for it, measured once after layout in
     * initView; setFieldSurvey reuses them when surveyWid is already positive.
     */
    private float surveyMeasureText;
    private int surveyWid;

    /**
     * Index of the selected news-type tab; initnewsTabBtnStatus stores it and reads typeList at
     * the same index.
     */
    private int showIndex;
    /**
     * Position of this broker in the region type list, looked up in the 409 and 665 branches and
     * passed to SelectFuwuDataActivity as "checked".
     */
    private int finalChecked;
    /**
     * True when the diff list string contains this broker's code; it chooses between the diff
     * layout and the index layout and where the diff tap leads.
     */
    private boolean isHaveDiffData = false;
    //滚动状态，标识是否是点击切换的
    private boolean isClickTab = true;

    //整个内容部分的滑动控件
    MyScrollView svTrader;
    /**
     * Icon of the refresh control; rotateAnimation spins it and the 13 branch clears the animation
     * one second after its reply.
     */
    ImageView ivTraderUpdata;
    //动态更新
    TextView tvTraderUpdata;
    RelativeLayout rlTraderGuaranteeCentreBg;
    RelativeLayout rlTraderCreditReportHot;

    TextView tvTraderGuaranteeCentreBgTitle;
    TextView tvTraderGuaranteeCentreBgDigest;
    TextView tvTraderGuaranteeCentreBtn;
    TextView tvTraderRegulator;
    RecyclerView rvTraderSupervise;
    TextView tvTraderSuperviseText;
    @BindView(R.id.iv_video_icon)
    ImageView ivVideoIcon;

    @BindView(R.id.iv_vr_icon)
    ImageView ivVrIcon;
    RelativeLayout rlTraderComplaint;
    RecyclerView rvTraderComplaint;
    View vTradeLine;
    TextView tvTraderGuarantee;
    RecyclerView rvTraderGuarantee;
    ImageView ivTraderCollect;
    TextView tvTraderRankBg;
    TextView tvTraderRank;
    View v18;
    //头部标签
    View v4;

    @BindView(R.id.rl_trader_loading)
    RelativeLayout rlTraderLoading;

    //banner的水波视图控件
    WaterWaveView wvTrader;
    ImageView ivTraderRateLoading;
    RelativeLayout rlTraderRateLevel;

    //默认情况下的线性布局
    LinearLayout llTraderNewsTab;
    RecyclerView rvTraderNews;

    //首页banner的相对布局
    RelativeLayout rlTraderNews;
//经纪商星级评定
    TextView tvTraderRateLevel;
    TextView tvTraderRateLevelType;
    ImageView ivWhiteTopIcon;
    RoundImageView ivTraderHeadIconBg;
    TextView tvTraderGradeText1;


    @BindView(R.id.tv_trader_head_name)
    TextView tvTraderHeadName;
    TextView tvTraderHeadIconState;
    TextView tvTraderHeadCn;
    TextView tvTraderHeadEnglish;
    ImageView ivTraderHeadCnMore;
    ImageView ivTraderHeadEnglishMore;
    RelativeLayout rlTraderHeadCnMore;
    RelativeLayout rlTraderHeadEnglishMore;
    LinearLayout llTraderHeadHalp;
              //显示的财经信息tab下标
    LinearLayout llTraderTitleTab;
    LinearLayout llTraderHeadCnBg;
    LinearLayout llTraderHeadEnglish;
    //牌照等级
    TextView tvTraderGradeNum;
    TextView tvTraderGradeNumC;
    TextView tvTraderGradeLicense;
    TextView tvTraderGradeTextWebsite;
    TextView tvTraderGradeText2;
    TextView tvTraderGradeTextBusiness;
    TextView tvTraderGradeText3;
    LinearLayout llTraderStarGrade;


    @BindView(R.id.tgl_trader_grade)
    TraderGradeLinesView tglvTraderGrade;

    //整个页面的加载动画
    ImageView ivTraderLoading;
    TextView tvTraderBottomMenuKaihu;
    ImageView ivTraderBottomMenuKaihu;
    LinearLayout traderBottomMenuKaihu;
    LinearLayout llTraderHeadLabel;
    TextView tvTraderHeadLabel1;
    TextView tvTraderHeadLabel2;
    TextView tvTraderHeadLabel3;
    TextView tvTraderHeadLabel4;
    View ll_trader_head_one_to;
    TextView tvTraderWhiteTopName;
    TextView tvBlueScreenTopState2;
    TextView tvWhiteScreenTopState;
    ImageView tvBlueScreenTopMore;
    ImageView ivBlueReturn;
    TextView tvTraderTopName;
    RelativeLayout rl_trader_return_ea_yun;
    private RelativeLayout rl_trader_collect_2;
    LinearLayout rlTraderBlueTop;
    LinearLayout rlBlueTop;
    RelativeLayout rl_trader_baogao;
    RelativeLayout rlBlueScreenshot;
    RelativeLayout rlBlueShare;
    RelativeLayout rl_trader_kefu_float_menu_white;
    LinearLayout rlTraderHeadCn;
    RelativeLayout rlTraderHeadBg;
    TextView tvReloading;
    TextView tvReloadingBtn;
    ImageView ivReloading;
    FrameLayout flNoData;
    private FrameLayout frameLayout;
    RelativeLayout rlReloading;
    RecyclerView rvTraderCloud;
    RecyclerView rvTraderInformation;
    RecyclerView rvTraderAuthenticate;
    TextView tvTraderGradeName;
    RelativeLayout rlEyeCloud;
    RelativeLayout rlEyeResearch;
    LinearLayout llInfBg;

    LinearLayout llTraderlagshipead;
    TextView tvTraderlagshipeadIcon;

    //可向右滑动的banner
    TraderBanner bvTraderFlagshipNews;
    TextView tvTraderRiskBtn;
    LinearLayout llTraderRiskNumTimeBg;

    RelativeLayout rlStarGrade;

    @BindView(R.id.fsTrader)
    FieldSurveyView<TraderSecond.ContentBean.ResultBean.TraderSurveysBean.ItemsBean> fsTrader;
    View llTraderRateRoot;
    RelativeLayout rlTraderRateRoot;

    ImageView iv_trader_kefu_float_menu_white;
    TextView tvTraderCommonUse;
    RelativeLayout rvTraderReturnTop;

    RelativeLayout rlTraderYuqing;
    RecyclerView rvTraderYuqing;

    RecyclerView rvTraderSuperviseInformation;
    TextView tvTraderSuperviseInformationText;
    TextView tv_zixun;
    RelativeLayout rlTraderSuperviseInformationNoData;

    ImageView ivTraderContact;
    RelativeLayout rlTraderContact;

    RecyclerView rvTraderRelation;
      //头部title tab
    RelativeLayout rrl_trader_return_top;
    LinearLayout llTraderTab;
    RecyclerView rvTraderResearch;

    //返回顶部
    ImageView ivTraderReturnTop;
    private RelativeLayout rl_ib;
    RelativeLayout rlTraderAdvertisingBg;

    //吸顶信息的相对布局
    RelativeLayout rlTraderHeadStick;
    RecyclerView rvTraderMaintain;
  //优惠券
    RelativeLayout rlTraderGuaranteeBg;
    TextView tvTraderMaintainText;
    TextView tvTraderSuperviseContent;

    LinearLayout ll_trader_baoguang_tab;
    @BindView(R.id.tv_day_num)
    TextView tv_day_num;
    TextView tv_baoguang;
    @BindView(R.id.tv_yuqing)
    TextView tv_yuqing;
    @BindView(R.id.tv_month_num)
    TextView tv_month_num;
    @BindView(R.id.tv_quarter_num)
    TextView tv_quarter_num;
    TextView tvTraderRiskCount2;
    TextView tvTraderRiskTime2;
    TextView tvTraderRiskContent2;
    RelativeLayout rlTraderComplaintBg;

    View llTraderHeadFieldSurvey;
    ImageView ivTraderCorrection;
    RelativeLayout rlTraderCorrection;
    TextView tv_trader_head_field_survey;
    FabView fbTrader;
    private String name;
    private String code;
    /**
     * Flagship ads of part1; the banner click reads it by position, so it has to stay in the same
     * order as flagshipList.
     */
    private List<TraderFirst.ContentBean.ResultBean.UltimateBean.AdsBean> flagshipAd;
    /**
     * Market items from the 67 reply; the news click handler indexes it with the same position as
     * mListReal when an entry has no page URL.
     */
    private List<TraderBazaarResponse.ContentBean.ResultBean> result;
    /**
     * Placeholder view inside the news container that shows "no data" when the selected news type
     * is empty.
     */
    private ShowView showView;
    /**
     * Backing list of the baoguang adapter, cleared and refilled in place by the 129 branch.
     */
    private List<BaoguangEntity.DataBean.ResultBean.ItemsBean> baoguang_list = new ArrayList<>();
    private List<ExposureCategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Total baoguang count from the 129 reply; the floating button and the exposure tap only
     * scroll to the news tab when it is positive.
     */
    private int total = 0;
    /**
     * What the news list actually shows; updateNewsListRv derives it from mList and the baoguang
     * count.
     */
    private List<TraderNewsListResponse.ResultBean.ItemsBean> mListReal = new ArrayList<>();
    /**
     * At most five yuqing items, kept by the 273 branch.
     */
    private List<YuQingList.DataBean.ResultBean.YuQingsBean> yuqingList = new ArrayList<>();

    /**
     * Every frame animation started on this page, collected so onDestroy can stop them all.
     */
    private List<AnimationDrawable> animationList = new ArrayList<>();

    ImageView ivAbsconded;

    /**
     * Current user, refreshed in onResume and read by updateIB for the identity check.
     */
    private UserInfo user_info;
    /**
     * Region data of the last 409 or 665 reply, passed to SelectFuwuDataActivity.
     */
    private RegionInfoBean2.DataBean data;
    /**
     * User id read in initIntentData and replaced in checkLoginViewStatus when another user logs
     * in; requests and the coupon view use it.
     */
    private String userId;
    /**
     * Video path of the flagship store; videoPlay opens it only when falg is set.
     */
    private String addres_url;
    FabView fb_trader_ea;
    private DotsView vDotsView;
    /**
     * Taken from part1; when true the cloud entry replaces the return-top entry outside simple
     * mode.
     */
    private boolean hasCloud;
    View vScreen;
    /**
     * True when any of the week, month or quarter counts is positive; the yuqing click only opens
     * the list when it is set.
     */
    private boolean yuQings = false;
    /**
     * Path of the last page screenshot; a non-null value lets the screenshot button skip capturing
     * again, and onDestroy and the back key delete the file.
     */
    private String filepath;
   //财经信息tab
    private String newsCode;
    /**
     * News types of the last 28 reply, also cached in the background for this broker.
     */
    private ArrayList<NewsTypeListResponse.ResultBean> TraderNewsTypeList = new ArrayList<>();
    /**
     * One bean per news type, appended by initNewsTab; its indices match the child order of
     * llTraderNewsTab.
     */
    private ArrayList<TraderNewsTypeBean> typeList = new ArrayList<>();
    /**
     * News items shared with TraderLayoutHelper, which receives the same list object in onCreate.
     */
    private ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Adapter of the baoguang list, created on the first SetBaoGuang_Data call.
     */
    private NewsListAdapter newsListAdapter;
    View trader_select_menu_arraw;
    private TextView tv_waiyong_value;
    View viewGroupKaihu;

    private boolean isNewsFirst = true;
    LinearLayout llMessageBottom;
    private JIanGuanDialog continueAskDisableDialog;
    View vLine14;
    /**
     * 开户弹出层
     */
    private KaihuController kaihuController = new KaihuController(this);
    /**
     * Set when the flagship store has a video path; gates videoPlay.
     */
    private boolean falg = false;
    /**
     * Records which bottom-menu look was applied: 0 default, 1 official site, 2 account opening.
     */
    private int kaihuButtonStatus = 0;
    ImageView ivReview;
    /**
     * The channel picker shown by the bottom button when the broker has its own channel; the
     * picker listener dismisses it first.
     */
    private KaihuSelectPopupWindow mKaihuSelectPopupWindow;
           //财经信息分割线
    private TraderDiffDataController mTraderDiffDataController;
    RecyclerView rv_trader_exposure;
    LinearLayout llTraderGuaranteeBg;
    View v_trader_news;

    private TraderKefuListDialog traderKefuListDialog;
    /**
     * Disk cache created in initCreate; readCache and the reply branches use keys built from the
     * code and the country string.
     */
    private ACache aCache;
    /**
     * Keeps the last service list that had at least one entry; a later empty reply leaves it
     * unchanged.
     */
    private TraderKefuListBean mTraderKefuListBean;



    @BindView(R.id.traderYouhuiquanView)
    TraderYouhuiquanView traderYouhuiquanView;
    /**
     * 从特殊广告页跳转过来的
     */
    private boolean flag_from_special_ad = false;

    View v_line_26;
    View v_21;
    /**
     * Time of the last manual refresh as a millisecond string, stored per code; "0" means never.
     */
    private String updata_time_trader;



    @BindView(R.id.vl_trader_guarantee_centre_line)
    View vlTraderGuaranteeCentreLine;
    View traderZhishuLayout;
    private SpecialNoticeDialog specialNoticeDialog;
    private TextView tv_text;
    @BindView(R.id.ll_yuqing)
    LinearLayout ll_yuqing;
    View vLine17;
    View vLine16;
    private TextView tv_rifan;
    View traderDiffLayout;
    /**
     * VR list of the 125 reply; setVRandVideo needs both it and traderM1, so whichever arrives
     * second shows the icons.
     */
    private GetTraderVRListBean getTraderVRListBean;
    /**
     * Kept whole so a tap on any complaint can pass the full reply to TraderComplainteActivity.
     */
    private TraderComplaintResponse traderComplaintResponse;
    /**
     * Set by getTraderRate only for a successful reply; the rating tap opens the detail only when
     * it is complete.
     */
    private TraderRateResponse traderRateResponse;
    /**
     * Created by getTraderRate each time TraderRateShow runs.
     */
    private TraderRateHelper traderRateHelper;
    /**
     * part1 of the detail reply; many methods call getTrader() on it without a null check, so they
     * must only run after traderData1 has assigned it.
     */
    private TraderFirst.ContentBean.ResultBean traderM1;
    /**
     * part2 of the detail reply, parsed after part1 in the 4223 branch.
     */
    private TraderSecond.ContentBean.ResultBean traderM2;

    /**
     * Name of the flagship video, stored alongside addres_url.
     */
    private String top_name;
    /**
     * 加载图片数据
     */
    private Runnable isLoadViewDataTask;
    /**
     * Counting animation of the grade, removed from the handler in onDestroy.
     */
    private Runnable updataGradeRun;

    RelativeLayout rlTraderSupervise;




    @BindView(R.id.rl_trader_risk_bg)
    RelativeLayout rlTraderRiskBg;
    RelativeLayout rlWebsiteWaveBg;
    /**
     * Created in onCreate with the code and the shared mList; most detail replies are handed to it
     * through setters.
     */
    private TraderLayoutHelper traderLayoutHelper;
    RecyclerView rvTraderWebsiteCn;
    RecyclerView rvTraderWebsiteEnglish;
    View rlTraderExposure;
    ImageView ivTraderSign;
    TextView tvTraderReturnNum;
    /**
     * Risk items from part2; updateRiskLayout reads the level of the first one.
     */
    private List<TraderSecond.ContentBean.ResultBean.SkyRiskBean.ItemsBean> skyRiskList;
    /**
     * Static so the static FieldSurveyClicked can pass the header icon URL; every new detail reply
     * overwrites it.
     */
    private static String iconTop = "";

    /**
     * Last scroll offset recorded by the scroll listener.
     */
    private int mScrollY = 0;

    ImageView ivTraderNews;

    private ReturnDialog returnDialog;
    /**
     * Whole EPC reply, passed to TraderGuaranteeActivity on a row tap.
     */
    private TraderEpcProduct traderEpcProduct;
    /**
     * Image URLs of the flagship ads in ad order, the source of the banner.
     */
    private ArrayList<String> flagshipList = new ArrayList<>();
    /**
     * Per image URL, whether the banner loader has finished loading it; the banner container
     * appears only when every entry is true.
     */
    private HashMap<Object, Boolean> flagshipMap = new HashMap<>();

    // Polls the loading animation until its last frame, then reveals the rating block and starts the wave
    Runnable traderRateRun = new Runnable() {
        @Override
        public void run() {
            // Removes any queued copy first so only one poll is pending even when several posts
            // raced.
            mHandler.removeCallbacks(this);

            // Appended on every poll, so the same drawable may sit in animationList many times;
            // stopping it again in onDestroy has no further effect.
            AnimationDrawable mAnimation1 = (AnimationDrawable) ivTraderRateLoading.getDrawable();
            animationList.add(mAnimation1);

            // The animation has reached its end once the current frame is the last frame object;
            // with 30 ms polls a 20-frame animation of 50 ms per frame ends after about 34 polls.
            if (mAnimation1.getFrame(mAnimation1.getNumberOfFrames() - 1) == mAnimation1.getCurrent()) {
                mAnimation1.stop();
                // The rating block is revealed and the loading image removed only after the last
                // frame, so the two never show at once.
                llTraderRateRoot.setVisibility(View.VISIBLE);
                ivTraderRateLoading.setVisibility(View.GONE);
                // Fades the level text from 0.2 to full opacity over one second.
                alphaAnimationOut(rlTraderRateLevel, View.VISIBLE, 1000);

                // The wave starts one second later, after the fade has finished.
                mHandler.postDelayed(startWaveRun, 1000);

                mHandler.removeCallbacks(this);
            } else {
                // Not yet at the last frame: poll again in 30 ms.
                mHandler.postDelayed(this, 30);
            }
        }
    };
    /**
     * 开始波浪滚动的远行
     */
    Runnable startWaveRun = new Runnable() {
        // startWaveRun and stopWaveRun each cancel the other's pending post, so the most recently
        // posted one decides whether the wave moves.
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            mHandler.removeCallbacks(stopWaveRun);
            // The null checks let these tasks run after views are gone.
            if (wvTrader != null) {
                wvTrader.startWaveMove();
            }
        }
    };
    /**
     * 停止波浪滚动的远行
     */
    Runnable stopWaveRun = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            mHandler.removeCallbacks(startWaveRun);

            if (wvTrader != null) {
                wvTrader.stopWaveMove();
            }
        }
    };
    /**
     * Raw URL captured by requestJumpUrl; handlerJumpUrl opens it directly, instead of the server
     * URL, when the page came from a special ad.
     */
    String origin_url = "";
    /**
     * Prefix for log lines from this class.
     */
    final String CLASS = MergeTraderActivity.class.getSimpleName() + " ";

    /**
     * Posted 400 ms after initBtnStatus so that hideTopLayout ignores the scroll caused by a tab
     * tap.
     */
    private Runnable clickTabRunnable = () -> isClickTab = true;

    private CustomShareBoard customShareBoard;
    /**
     * Blocks a second guarantee tap for two seconds after the first.
     */
    private boolean isClickGurantee = false;

    /**
     * Created in the 409 branch; the 6473 event dismisses it.
     */
    private SelectEaDataDialog selectDataDialog;

    /**
     * Channel 0 opens the official site, 1 and 2 the two broker channels; a view whose tag is not
     * a Channel only closes the popup.
     */
    private View.OnClickListener kaihuSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Dismissed before acting so the popup does not stay over the page that opens
                // next.
                if (mKaihuSelectPopupWindow != null && mKaihuSelectPopupWindow.isShowing()) {
                    mKaihuSelectPopupWindow.dismiss();
                }

                if (v.getTag() != null && v.getTag() instanceof KaihuSelectPopupWindow.Channel) {
                    KaihuSelectPopupWindow.Channel channel = (KaihuSelectPopupWindow.Channel) v.getTag();
                    switch (channel.channel) {
                        case 0:
                            kaihuController.guanwangKaihu();
                            break;
                        case 1:
                            kaihuController.zhinengKaihu();
                            break;
                        case 2:
                            kaihuController.flashKaihu();
                            break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };

    /**
     * 6473 needs selectDataDialog from a 409 reply to exist; it then requests region data again
     * with reply code 665, which opens SelectFuwuDataActivity without the dialog. 10576 asks for
     * the data that the 39 branch opens in TraderChangJianActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        switch (event.m_nType) {
            case 6473:
                selectDataDialog.dismiss();
                CloudNetController.startMregerServer(
                        MergeTraderActivity.this,
                        code,
                        mHandler,
                        665);
                break;
            case 10576:
                HaoyouUtils.Get_TraderChangjian_Data(code, "1", mHandler, 39);
                break;
        }
    }

    /**
     * @param code 交易商代码
     */
    public static void newTraderActivity(Context context, String code, String logoUrl) {
        // The "name" extra is not set here, so traderData1 builds the title from the English and
        // Chinese names.
        Intent intent = new Intent(context, MergeTraderActivity.class);
        intent.putExtra(INTENT_CODE, code);
        intent.putExtra(INTENT_TRADER_LOGO_URL, logoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered so AppManager.killActivity, used by initIntentData, the back key and the
        // return button, can finish this instance.
        AppManager.getInstance().addActivity(this);
        // Density is adjusted before super.onCreate and setContentView, so the layout is inflated
        // after the change.
        DUtils.setCustomDensity(MyApplication.getInstance(), MergeTraderActivity.this, false, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trader);
        // Binds only the fields annotated with @BindView; the other view fields are assigned
        // elsewhere.
        ButterKnife.bind(this);
        DUtils.statusBarCompat(this, true, true);


        // The handler must exist before readCache, which sends messages to it synchronously.
        mHandler = new WeakRefHandler(this);

        // initCreate creates aCache, which readCache needs, and computes the dp sizes and screen
        // width used by initView.
        initCreate();

        // Sets code, userId and name; everything below that builds cache keys, sends requests or
        // creates controllers reads them.
        initIntentData();
        // Starts the banner with the still empty flagshipList; traderData1 calls updateBanner
        // again once the ads are known.
        updateBanner();
        // The cached replies are only queued; handleMessage runs after onCreate returns on the
        // main thread, so traderLayoutHelper and the views set up below already exist when they
        // are handled.
        readCache();


        //浏览记录
        NetworkConnectionController.LiulanJilu(UserController.getBDUserInfo(this).getUserId(),
                "1", code, UserController.isUserLogin(this), mHandler, 53);

        //添加交易商浏览统计
        NetworkConnectionController.AddTraderBrowseStatistics(mHandler, 117, code);
        //保存用户浏览平台历史记录
        LocalHistoryController.getInstance().saveLocalHistory(code);

        // 处理diff数据
        mTraderDiffDataController = new TraderDiffDataController(this, code, name);
        // The helper receives the mList object itself, so items added here later are visible to
        // it.
        traderLayoutHelper = new TraderLayoutHelper(this, code, mList);
        // labelsMap is passed by reference and filled later by traderData1.
        traderLayoutHelper.initRecyclerView(labelsMap, rvTraderInformation, rvTraderAuthenticate, rvTraderRelation, rvTraderCloud, rvTraderResearch);
        traderLayoutHelper.initOnClick();


        // initView needs traderLayoutHelper and mTraderDiffDataController, so both are created
        // first.
        initView();
        // Runs after initView because it resizes views that initView prepared.
        isSimpleVersion();

        // Sends the network requests, or shows the reload view when there is no connection.
        initData();


        // Guarded because registering the same subscriber twice throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // scrollTo jumps at once and smoothScrollTo cancels any pending smooth scroll that might
        // move the page afterwards.
        svTrader.scrollTo(0, 0);
        svTrader.smoothScrollTo(0, 0);

    }


    /**
     * Fast simple mode relabels the regulator heading, hides the exposure, return-top and report
     * entries, and lets the kaihu group take the spare width while the collect button gets a fixed
     * 101dp.
     */
    private void isSimpleVersion() {
        if (AboutController.isFastSimpleMode()) {
            tvTraderRegulator.setText("关联关系");
            rlTraderExposure.setVisibility(View.GONE);
            rvTraderReturnTop.setVisibility(View.GONE);
            rl_trader_baogao.setVisibility(View.GONE);
            // Width 0 with weight 1 makes the kaihu group fill whatever the fixed-width sibling
            // leaves.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroupKaihu.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.weight = 1.0F;
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rl_trader_collect_2.getLayoutParams();
            layoutParams2.width = DensityUtil.dip2px(this, 101);
            layoutParams2.weight = 0;

        } else {
            rl_trader_baogao.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replays up to four cached replies through the same handler branches as live ones; arg1 200
     * passes their status checks and arg2 201 marks them as cache.
     */
    private void readCache() {
        // Keys append the country string to the code; for code C and country string K the key
        // becomes "cache_trader_info_new_1_CK", the same key traderData1 writes.
        String result = aCache.getAsString("cache_trader_info_new_1_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(this)));
        if (!TextUtils.isEmpty(result)) {
            Message message = mHandler.obtainMessage(4223);
            message.obj = result;
            // arg2 201 makes traderData1 skip re-caching and skip the news requests, so a replay
            // neither extends the cache lifetime nor duplicates requests.
            message.arg1 = 200;
            message.arg2 = 201;
            message.sendToTarget();
        }
        // The EPC cache is only read outside simple mode, matching the sections that show it.
        if (!AboutController.isFastSimpleMode()) {
            result = aCache.getAsString("trader_epcStr_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(this)));
            if (!TextUtils.isEmpty(result)) {
                Message message = mHandler.obtainMessage(48);
                message.obj = result;
                message.arg1 = 200;
                message.arg2 = 201;
                message.sendToTarget();
            }
        }
        result = aCache.getAsString("trader_expCate_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(this)));
        if (!TextUtils.isEmpty(result)) {
            Message message = mHandler.obtainMessage(130);
            message.obj = result;
            message.arg1 = 200;
            message.arg2 = 201;
            message.sendToTarget();
        }
        // The yuqing counts are replayed as code 2064 and handled by yuQingData.
        result = aCache.getAsString("trader_yu_qing_ru_ko_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(this)));
        if (!TextUtils.isEmpty(result)) {
            Message message = mHandler.obtainMessage(2064);
            message.obj = result;
            message.arg1 = 200;
            message.arg2 = 201;
            message.sendToTarget();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    private void initCreate() {
        // Analytics event for opening the page.
        MobclickAgent.onEvent(this, "android_xiangqingye_20200001");
        // ivReview stays visible until traderData1 hides it.
        ivReview.setVisibility(View.VISIBLE);
        // The empty listener makes the overlay clickable, so taps on it do not reach the views
        // underneath while it is shown.
        ivReview.setOnClickListener(view -> {
        });


        //添加回归EA
        fb_trader_ea = findViewById(R.id.fb_trader_ea);
        // Starts the cloud button in the open state.
        if (!fb_trader_ea.isViewStatus())
            fb_trader_ea.setViewStatus(true);

        rl_trader_return_ea_yun = findViewById(R.id.rl_trader_return_ea_yun);

        // A logged-in user with a connection asks for region data through startMregerServer; a
        // guest gets it through getRegionInfo. Both replies use code 409, whose dialog asks for
        // login before going on.
        fb_trader_ea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that follow one another too quickly.
                if (!BasicUtils.isQuickClick()) {
                    if (UserController.isUserLogin(MergeTraderActivity.this)) {
                        MobclickAgent.onEvent(MergeTraderActivity.this, "android_xiangqingye_20200037");
                        if (NetworkUtil.isNetworkConnected(MergeTraderActivity.this)) {
                            CloudNetController.startMregerServer(MergeTraderActivity.this, code, mHandler, 409);
                        } else {
                            DUtils.toastShow(R.string.wangluotishi);
                        }
                    } else {
                        CloudNetController.getRegionInfo(mHandler, 409, MergeTraderActivity.this);
                    }
                }
            }
        });


        tv_text = (TextView) findViewById(R.id.tv_text);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        ivLike_2 = (ImageView) findViewById(R.id.ivLike_2);
        vDotsView = (DotsView) findViewById(R.id.vDotsView);

        ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
        OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(15);


        //关注
        frameLayout = findViewById(R.id.frameLayout);
        // Follow toggle. isFollow, kept in step by the 16, 17 and 18 branches, chooses between
        // deleting (reply 18) and adding (reply 17).
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 800 ms of the previous one are dropped so two follow requests cannot
                // race.
                if (DUtils.isDoubleClick(800)) {
                    return;
                }
                MobclickAgent.onEvent(MergeTraderActivity.this, "android_xiangqingye_20200023");

                if (NetworkUtil.isNetworkConnected(MergeTraderActivity.this)) {
                    if (UserController.isUserLogin(MergeTraderActivity.this)) {
                        if (isFollow) {
                            // 取消关注
                            NetworkConnectionController.Delete_ShouCang(UserController.getBDUserInfo(MergeTraderActivity.this).getUserId(), code, mHandler, 18);
                        } else {
                            // 收藏
                            NetworkConnectionController.Add_ShouCang(UserController.getBDUserInfo(MergeTraderActivity.this).getUserId(), code, 1, mHandler, 17);
                        }
                    } else {
                        // Guests are sent to the login page instead of sending a request.
                        Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                    }

                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

            }
        });


        // These views dispatch through onClick in this class.
        rl_ib = findViewById(R.id.rl_ib);
        rl_ib.setOnClickListener(this);
        findViewById(R.id.rl_trader_monitoring).setOnClickListener(this);
        findViewById(R.id.rl_trader_monitoring_2).setOnClickListener(this);
        findViewById(R.id.iv_xiangce).setOnClickListener(this);
        findViewById(R.id.iv_rongyu).setOnClickListener(this);

        // Filled by SetIbData from the IB info of part2.
        tv_waiyong_value = findViewById(R.id.tv_waiyong_value);//外拥率
        tv_rifan = findViewById(R.id.tv_rifan);//返点


        //使用自定义字体
        createFromAsset = Typeface.createFromAsset(this
                .getAssets(), "fonts/DIN-Medium.otf");


        // Cached once; the tab width and title wrap calculations divide it.
        srceenWidth = DUtils.getWindowWidth();


        dip_0_5 = DensityUtil.dip2px(this, 0.5f);
        dip_35 = DensityUtil.dip2px(this, 35f);
        dip_27_5 = DensityUtil.dip2px(this, 27.5f);
        dip_12_5 = DensityUtil.dip2px(this, 12.5f);
        dip_67 = DensityUtil.dip2px(this, 67f);
        // The 3dp value is kept under the name dip_2.
        dip_2 = DensityUtil.dip2px(this, 3f);


        // Must be created before readCache runs in onCreate.
        aCache = ACache.get(this);


    }

    // Routes network responses and UI events to the matching screen updates.
    @Override
    public void handleMessage(Message msg) {
        // Logged before the destroyed check, so it also appears for messages that are dropped.
        Log.i("Test", "=========-=-=-=-222222222222222");

        // Activity.isDestroyed() becomes true only after onDestroy; branches that also test the
        // isDestroyed field stop earlier, once the back key or return button has set it.
        if (isDestroyed())
            return;
        Log.i("Test", "=========-=-=-=-fffffffffffff");

        // The outer catch turns an exception in any branch into a log line, so the handler keeps
        // serving later messages.
        try {
            // Each reply type has its own code; the code given with a request is the what value
            // matched here.
            if (msg.what == -130) {
                DUtils.toastShow(R.string._018004);
                return;
            }

            if (msg.what == -129) {
                rvTraderReturnTop.setVisibility(View.GONE);
                return;
            }

            // These negative codes are consumed with no action.
            if (msg.what == -4) {
                return;
            }

            if (msg.what == -3) {
                return;
            }

            if (msg.what == -2) {
                return;
            }

            // Only logged.
            if (msg.what == 2) {
                String stockStr2 = msg.obj.toString();
                DUtils.logI("jsonStr2=" + stockStr2);
                return;
            }

            // The parsed transfer reply is handed to the helper even when it is null.
            if (msg.what == 3) {
                try {
                    String jsonStr3 = msg.obj.toString();
                    DUtils.logI("jsonStr3=" + jsonStr3);
                    TraderTransferResponse traderTransferResponse = new Gson().fromJson(jsonStr3, TraderTransferResponse.class);
                    traderLayoutHelper.setTraderTransferResponse(traderTransferResponse);
                    DUtils.logI("jsonStr3T=" + traderTransferResponse);
                    if (traderTransferResponse == null)
                        return;
                } catch (Exception e) {
                    e.toString();
                }
                return;
            }

            // The MT4 reply goes to the helper as parsed.
            if (msg.what == 4) {
                String jsonStr4 = msg.obj.toString();
                DUtils.logI("mt4Response=" + jsonStr4);
                MT4Response mt4Response = GsonUtil.stringToObject(jsonStr4, MT4Response.class);
                traderLayoutHelper.setMt4Response(mt4Response);
                return;
            }

            // EPC products. The raw JSON is cached for 600 seconds, even when it came from the
            // cache replay, before parsing.
            if (msg.what == 48) {
                String epcStr = msg.obj.toString();
                aCache.put("trader_epcStr_{$code}"
                                .replace("{$code}", code + BasicUtils.GetCountryString(this))
                        , epcStr, 600);
                DUtils.logI("epcStr==" + msg.obj);
                traderEpcProduct = GsonUtil.stringToObject(epcStr, TraderEpcProduct.class);
                // The nested checks continue only while each level holds data; a missing response,
                // content or result falls through to the hiding code below.
                if (DUtils.isObjEmpty(traderEpcProduct)) {
                    TraderEpcProduct.ContentBean content = traderEpcProduct.getContent();
                    if (DUtils.isObjEmpty(content)) {
                        List<TraderEpcProduct.ContentBean.ResultBean> epcResults = content.getResult();
                        if (epcResults != null) {
                            // The centre block is visible exactly when the result list has at
                            // least one product.
                            if (epcResults.size() > 0) {
                                rlTraderGuaranteeCentreBg.setVisibility(View.VISIBLE);
                            } else {
                                rlTraderGuaranteeCentreBg.setVisibility(View.GONE);
                            }
                            // Refilled in place because guaranteeAdapter holds this list.
                            mGuaranteeList.clear();
                            mGuaranteeList.addAll(epcResults);
                            updateGuarantee();
                            // With products the header text comes from the first one and the
                            // guarantee, risk and IB backgrounds are redrawn, since their borders
                            // depend on which blocks are visible.
                            if (epcResults.size() > 0) {
                                updateGuaranteeItem(epcResults);
                                updateGuaranteeLayout();
                                updateRiskLayout();
                                updateIBLayout();
                            } else {
                                // An empty list blanks the texts so an older headline does not
                                // remain.
                                rlTraderGuaranteeCentreBg.setVisibility(View.GONE);
                                tvTraderGuaranteeCentreBgTitle.setText("");
                                tvTraderGuaranteeCentreBgDigest.setText("");
                                tvTraderGuaranteeCentreBtn.setText("");
                            }
                            return;
                        }
                    }
                }
                // Reached when the response lacks content or result: both guarantee blocks go and
                // the divider is recomputed.
                rlTraderGuaranteeCentreBg.setVisibility(View.GONE);
                rlTraderGuaranteeBg.setVisibility(View.GONE);
                updateGuaranteeLineVisible();
                return;
            }

            // Reply to joining a guarantee; the result code chooses the action.
            if (msg.what == 49) {
                String jsonStr11 = msg.obj.toString();
                DUtils.logI("epcBuy=" + msg.obj);
                TraderEpcBuyResponse traderEpcBuyResponse = GsonUtil.stringToObject(jsonStr11, TraderEpcBuyResponse.class);

                if (DUtils.isObjEmpty(traderEpcBuyResponse)) {
                    TraderEpcBuyResponse.ContentBean content2 = traderEpcBuyResponse.getContent();
                    int result2 = content2.getResult();
                    // Result 500 opens the first product's link for a result, so mGuaranteeList
                    // must hold at least one product here.
                    if (result2 == 500) {
                        String link = mGuaranteeList.get(0).getLink();
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", link);
                        intent.putExtra("name", "申请成为援助受益者");
                        intent.putExtra("type", 9);
                        // REQUEST_CODE_LINSUSE is the same request code used by the verification
                        // page opened from the guarantee dialog.
                        startActivityForResult(intent, REQUEST_CODE_LINSUSE);
                    } else if (result2 == 406) {//没有实名验证
                        // Result 406 offers a verification page; only the confirm button opens it.
                        PhoneDialog dialog = new PhoneDialog(this, R.style.dialog, "你还没实名认证", (dialog1, confirm) -> {
                            if (confirm) {
                                Intent intent = new Intent(this, Renzheng_Activity.class);
                                startActivity(intent);
                                dialog1.dismiss();
                            }
                        }, -1, "");
                        dialog.setTitle(" ");
                        dialog.setNegativeButton("稍后再认证");
                        dialog.setPositiveButton("去认证");
                        dialog.show();

                    } else if (result2 == 0) {//无效状态
                        DUtils.toastShow("无效状态");
                    } else if (result2 == 107) {//参加的保单数已满最大保单数限制
                        DUtils.toastShow("参加的保单数已满最大保单数限制");
                    } else if (result2 == 109) {//援助产品即将过期，禁止参加
                        DUtils.toastShow("援助产品即将过期，禁止参加");
                    } else if (result2 == 200) {//用户已参加当前援助计划
                        DUtils.toastShow("用户已参加当前援助计划");
                    } else if (result2 == 400) {//用户无权参加当前援助计划
                        DUtils.toastShow("用户无权参加当前援助计划");
                    } else {
                        // Any other code shows the server's message.
                        DUtils.toastShow(content2.getMessage());
                    }
                }
                return;
            }

            // baoguang list; non-200 replies are dropped.
            if (msg.what == 129) {
                if (msg.arg1 != 200)
                    return;
                String baoguang = msg.obj.toString();
                try {
                    BaoguangEntity baoguangEntity = new Gson().fromJson(baoguang, BaoguangEntity.class);
                    baoguang_list.clear();
                    // The count label is capped: a total of 42 shows "30+", a total of 7 shows
                    // "7".
                    total = baoguangEntity.getData().getResult().getTotal();
                    if (total >= 30) {
                        tvTraderReturnNum.setText("30+");
                    } else {
                        tvTraderReturnNum.setText(String.valueOf(total));
                    }
                    // Without part1 only the count is updated; the rest depends on the broker.
                    if (traderM1 == null)
                        return;

                    if (AboutController.isFastSimpleMode()) {
                        rvTraderReturnTop.setVisibility(View.GONE);
                        rv_trader_exposure.setVisibility(View.GONE);
                        tvTraderReturnNum.setVisibility(View.GONE);
                    } else {
                        rvTraderReturnTop.setVisibility(View.VISIBLE);
                        // The list shows only when the total is positive and the page has items;
                        // SetBaoGuang_Data then binds them.
                        if (baoguangEntity.getData().getResult().getTotal() > 0) {
                            tvTraderReturnNum.setVisibility(View.VISIBLE);
                            if (baoguangEntity.getData().getResult().getItems().size() > 0) {
                                rv_trader_exposure.setVisibility(View.VISIBLE);
                                baoguang_list.addAll(baoguangEntity.getData().getResult().getItems());
                                SetBaoGuang_Data();
                            }
                        } else {
                            tvTraderReturnNum.setVisibility(View.GONE);
                            rv_trader_exposure.setVisibility(View.GONE);
                        }
                    }

                    // The cloud entry and the return-top entry are mutually exclusive, and this
                    // overrides the visibility set just above.
                    if (hasCloud) {
                        if (AboutController.isFastSimpleMode()) {
                            rl_trader_return_ea_yun.setVisibility(View.GONE);
                        } else {
                            rl_trader_return_ea_yun.setVisibility(View.VISIBLE);
                        }
                        rvTraderReturnTop.setVisibility(View.GONE);
                    } else {
                        rl_trader_return_ea_yun.setVisibility(View.GONE);
                        if (AboutController.isFastSimpleMode()) {
                            rvTraderReturnTop.setVisibility(View.GONE);
                        } else {
                            rvTraderReturnTop.setVisibility(View.VISIBLE);
                        }
                    }

                    // The scroll target for the exposure section is taken one second later, after
                    // the new rows have been laid out.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            traderLayoutHelper.setBaoguangy(llTraderNewsTab.getTop() - dip_35 - dip_67);
                        }
                    }, 1000);

                    traderLayoutHelper.setTotalExposure(total);

                    // Recomputes which news views to show and whether the zixun tab belongs, now
                    // that the baoguang count is known.
                    updataTypeView(mList);
                    // The yuqing list follows from here for brokers whose detail reply requested
                    // baoguang data.
                    titleTabRemoveNewsFun();

                    //舆情事件展示
                    NetworkConnectionController.GetYuQing_TransactionTrader5(mHandler, 273, 1
                            , code, "102", "5");
                } catch (Exception e) {
                    // ignored
                }
                return;
            }

            // Exposure categories, used by setDialog; non-200 replies are dropped.
            if (msg.what == 130) {
                if (msg.arg1 != 200)
                    return;
                String bazaarType = msg.obj.toString();
                aCache.put("trader_expCate_{$code}"
                                .replace("{$code}", code + BasicUtils.GetCountryString(this))
                        , bazaarType, 600);
                try {
                    Gson gson = new Gson();
                    // Cleared before parsing, so a failure midway leaves only the categories
                    // parsed so far.
                    categoryBeans.clear();
                    JSONObject object = new JSONObject(bazaarType);
                    JSONArray array = object.getJSONArray("Data");
                    // Each element of the "Data" array is parsed on its own into an
                    // ExposureCategoryBean.
                    for (int i = 0; i < array.length(); i++) {
                        ExposureCategoryBean contentBeans = gson.fromJson(array.getJSONObject(i).toString(),
                                ExposureCategoryBean.class);
                        categoryBeans.add(contentBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (msg.what == -215) {
                Logx.e("获取在线客服列表 data = " + msg.obj.toString());
                return;
            }

            // Rechecks whether the zixun tab should stay.
            if (msg.what == -43) {
                titleTabRemoveNewsFun();
                return;
            }

            if (msg.what == -36) {
                return;
            }

            // News types: each type gets its own news request with reply code 43, then the type
            // tabs are built.
            if (msg.what == 28) {
                try {
                    String jsonStr8 = msg.obj.toString();
                    DUtils.logI("news_type==" + msg.obj);

                    NewsTypeListResponse newsTypeListResponse = GsonUtil.stringToObject(jsonStr8, NewsTypeListResponse.class);
                    if (DUtils.isObjEmpty(newsTypeListResponse)) {
                        if (newsTypeListResponse.isSucceed()) {
                            final ArrayList<NewsTypeListResponse.ResultBean> newsTypelist = newsTypeListResponse.getResult();
                            if (newsTypelist != null) {
                                if (newsTypelist.size() > 0) {
                                    // Caching runs on a separate thread so the list write stays
                                    // off the main thread.
                                    new Thread(() -> aCache.put(ACacheCons.ACACHE_CONS_TRADER_NEWS + code + BasicUtils.GetCountryString(this), newsTypelist)).start();

                                    TraderNewsTypeList.clear();
                                    TraderNewsTypeList.addAll(newsTypelist);
                                    //获取新闻列表的信息
                                    for (NewsTypeListResponse.ResultBean n : newsTypelist) {
                                        // The loop variable shadows the code field, so the broker
                                        // code is taken from MergeTraderActivity.this.code and the
                                        // type code from n.
                                        String code = n.getCode();
                                        TraderController.GetTraderNewsList(MergeTraderActivity.this.code, code, 1, 30
                                                , mHandler, 43);
                                    }

                                    //新闻列表的title加载
                                    initNewsTab(TraderNewsTypeList);
                                } else {
                                    // With no types the news tab row, its divider and possibly the
                                    // zixun tab go away.
                                    llTraderNewsTab.setVisibility(View.GONE);
                                    v4.setVisibility(View.GONE);
                                    titleTabRemoveNewsFun();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                return;
            }

            // Only proceeds when response, content and success all hold; the result is read but
            // not stored.
            if (msg.what == 36) {
                String dataJson = msg.obj.toString();
                DUtils.logI("bazaar_details_lis==" + msg.obj);
                BazaarTypeDetailsResponse bazaarTypeDetailsResponse = GsonUtil.stringToObject(dataJson, BazaarTypeDetailsResponse.class);
                if (!DUtils.isObjEmpty(bazaarTypeDetailsResponse)) {
                    return;
                }
                BazaarTypeDetailsResponse.ContentBean content = bazaarTypeDetailsResponse.getContent();
                if (!DUtils.isObjEmpty(content)) {
                    return;
                }
                if (!content.isSucceed()) {
                    return;
                }
                content.getResult();
                return;
            }

            // Opens TraderChangJianActivity with the list, its total and the broker names, so
            // traderM1 must already be loaded; any exception is swallowed.
            if (msg.what == 39) {
                if (msg.arg1 != 200)
                    return;
                String changJianJson = msg.obj.toString();
                try {
                    ChangJianEntity changJianEntity = new Gson().fromJson(changJianJson, ChangJianEntity.class);
                    // An unsuccessful or empty reply shows a "no information" toast instead.
                    if (changJianEntity.isSuccess() && changJianEntity.getData().getResult() != null && changJianEntity.getData().getResult().size() > 0) {

                        Intent intent40 = new Intent(MergeTraderActivity.this, TraderChangJianActivity.class);
                        intent40.putExtra("data", (Serializable) changJianEntity.getData().getResult());
                        intent40.putExtra("total", changJianEntity.getData().getTotal());
                        intent40.putExtra("code", code);
                        intent40.putExtra("English_name",traderM1.getTrader().getEnglishName() );
                        intent40.putExtra("Chinese_name",traderM1.getTrader().getChineseName() );
                        startActivity(intent40);
                    } else {
                        DUtils.toastShow("暂无相关信息");
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }

            // News list: items are appended to mList, then the views and tabs are recomputed.
            if (msg.what == 43) {//新闻列表
                try {
                    String newsListStr = msg.obj.toString();
                    DUtils.logI("TraderNewsList==" + msg.obj);
                    updataNewsList(newsListStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed, so the views follow whatever mList holds.
                updataTypeView(mList);
                titleTabRemoveNewsFun();
                //添加近期发生的舆情事件
                if (AboutController.isFastSimpleMode() || "TH_GOLD".equals(traderM1.getTrader().getXls()) || "TH_GREEN".equals(traderM1.getTrader().getXls())) {
                    // Simple mode and the gold and green themes never request baoguang data in
                    // traderData1, so the yuqing list is requested here; the other brokers get it
                    // from the 129 branch and only recompute the bottom regulator.
                    NetworkConnectionController.GetYuQing_TransactionTrader5(mHandler, 273, 1
                            , code, "102", "5");
                } else {
                    setBottomRegulator();
                }
                return;
            }

            // Market items converted into news entries and placed at the start of mList.
            if (msg.what == 67) {
                int size = 0;
                try {
                    String str = msg.obj.toString();
                    DUtils.logI("TraderMarkets==" + msg.obj);
                    TraderBazaarResponse traderBazaarResponse = GsonUtil.stringToObject(str, TraderBazaarResponse.class);
                    // All three checks have to pass; otherwise size stays 0 and the news request
                    // below fills the list.
                    if (DUtils.isObjEmpty(traderBazaarResponse) && DUtils.isObjEmpty(traderBazaarResponse.getContent())
                            && DUtils.isObjEmpty(traderBazaarResponse.getContent().isSucceed())) {
                        // Stored in a field because the news click handler looks up the market
                        // item by position.
                        result = traderBazaarResponse.getContent().getResult();
                        if (result != null) {
                            size = result.size();
                        } else {
                            size = 0;
                        }
                        // mList is cleared, so market items come first and any news that follows
                        // is appended after them.
                        mList.clear();
                        // the market items are shown in the news list as exposure entries
                        for (int i = 0; i < size; i++) {
                            // categoryId "baoguang" marks these entries; their missing page URL is
                            // what sends a tap to the market detail page.
                            TraderBazaarResponse.ContentBean.ResultBean bean = result.get(i);
                            TraderNewsListResponse.ResultBean.ItemsBean itemsBean = new TraderNewsListResponse.ResultBean.ItemsBean();
                            itemsBean.setImgurl(bean.getImage());
                            itemsBean.setSouceicon(bean.getPublisher().getAvatar());
                            itemsBean.setShowname(bean.getPublisher().getNick());
                            itemsBean.setTitle(bean.getTitle());
                            itemsBean.setCategoryName(bean.getCategory().getAbbreviation());
                            itemsBean.setCategoryId("baoguang");
                            itemsBean.setColor(bean.getCategory().getColor());
                            itemsBean.setShowtime(bean.getTime());
                            mList.add(itemsBean);
                        }
                        // Refreshes the views before news arrives so market items show at once.
                        updataTypeView(mList);
                        if (mList.size() > 0) {
                            titleTabRemoveNewsFun();
                        }
                    }
                } catch (Exception e) {
                    DUtils.logI("TraderMarkets==" + e.toString());
                    e.printStackTrace();
                }
                // Fewer than four market items asks for news to make up 30 entries; with 2 items
                // it asks for 28.
                if (size < 4) {
                    TraderController.GetTraderNewsList(code, "zx_trader_total", 1, 30 - size, mHandler, 43);
                }
                return;
            }

            // Notice dialog, shown at most once per notice id and broker.
            if (msg.what == 69) {//公告
                String noticeStr = msg.obj.toString();
                DUtils.logI("noticeStr==" + msg.obj);
                TraderNoticeResponse traderNoticeResponse = GsonUtil.stringToObject(noticeStr, TraderNoticeResponse.class);

                if (DUtils.isObjEmpty(traderNoticeResponse)) {
                    TraderNoticeResponse.ResultBean result8 = traderNoticeResponse.getResult();
                    // Passes only when the reply holds a notice.
                    if (DUtils.isObjEmpty(result8)) {//有公告
                        String noticeId = result8.getNoticeId();
                        // The last shown id is stored under "noticeId+" plus the code; an equal id
                        // means it was already shown.
                        String noticeId_ = SharedPreferencesUtils.getStringValue(this, "noticeId", "noticeId+" + code, "");
                        if (noticeId_.equals(noticeId)) {//之前显示了
                            return;
                        }
                        // The id is stored before showing, so a dismissed notice stays dismissed
                        // on later visits.
                        SharedPreferencesUtils.putStringValue(this, "noticeId", "noticeId+" + code, noticeId);

                        AnnouncementDialog dialog = new AnnouncementDialog(this, R.style.dialog);
                        dialog.setContentStr(result8.getTitle());
                        dialog.setUrl(result8.getUrl());

                        // Uses traderM1 for the title and icon, so the 4223 reply must have been
                        // handled; an empty Chinese name falls back to the English one.
                        String chineseName = traderM1.getTrader().getChineseName();
                        dialog.setTitleStr((TextUtils.isEmpty(chineseName) ? traderM1.getTrader().getEnglishName() : chineseName) + "公告");
                        dialog.setDegestStr(result8.getIntro());
                        dialog.setUrlName(name + "·公告");
                        dialog.setImageUrl(traderM1.getTrader().getImages().getICO().getUrl());
                        // Shown a second later and only if the page has not been left.
                        mHandler.postDelayed(() -> {
                            if (!isDestroyed)
                                dialog.show();
                        }, 1000);

                    }
                }

                return;
            }

            // Only logged; 0x53 used by the site clicks is the same value, 83.
            if (msg.what == 83) {
                try {
                    Logx.i("数据收集 数据点位:" + msg.obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // The statistics reply carries the target URL; arg2 is passed on as the spots value.
            if (msg.what == 115) {
                try {
                    String jumpStr = msg.obj.toString();
                    Logx.d("增加交易商描点记录 data=" + jumpStr);
                    handlerJumpUrl(jumpStr, msg.arg2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // arg2 selects the dialog; jumpWebAcitivty requests the tips with 0 and the bottom
            // kaihu button with 1, and handlerSpecialNoticeContent branches on the same two
            // values.
            if (msg.what == 116) {
                try {
                    String noticeContent = msg.obj.toString();
                    Logx.d("获取特别提示 data=" + noticeContent);
                    handlerSpecialNoticeContent(noticeContent, msg.arg2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Only logged.
            if (msg.what == 117) {
                try {
                    Logx.d("增加交易商浏览记录 data=" + msg.obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // VR list; a parse failure is caught here, so the outer handler keeps running.
            if (msg.what == 125) {
                try {
                    DUtils.dLog("trader_vr ===>>> " + msg.obj);
                    updateVRlayout(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Guarantee application info; a successful reply opens the dialog whose choice 0 leads
            // to verification.
            if (msg.what == 153) {
                if (msg.arg1 != 200)
                    return;
                String danBaoStr = msg.obj.toString();
                try {
                    TraderDanBaoEntity traderDanBaoEntity = new Gson().fromJson(danBaoStr, TraderDanBaoEntity.class);
                    // Failures and unsuccessful replies show nothing.
                    if (traderDanBaoEntity.getContent().isSucceed()) {
                        // The listener captures traderDanBaoEntity to read the verification URL
                        // when the user chooses.
                        Trader_BaoZhangDialog baoZhangDialog = new Trader_BaoZhangDialog(this, traderDanBaoEntity,
                                new Trader_BaoZhangDialog.ICallBack() {
                                    @Override
                                    public void callback(int which) {
                                        // Only choice 0 acts. It opens the verification page for
                                        // REQUEST_CODE_LINSUSE and, for a logged-in user with a non-empty
                                        // id, reports type 3 to StockInitController.
                                        if (which == 0) {
                                            String url = traderDanBaoEntity.getContent().getResult().getUrl();
                                            Intent intent = new Intent(MergeTraderActivity.this, WebActivity.class);
                                            intent.putExtra("url", url);
                                            intent.putExtra("name", "实名认证");
                                            intent.putExtra("type", 9);
                                            MergeTraderActivity.this.startActivityForResult(intent, REQUEST_CODE_LINSUSE);
                                            if (UserController.isUserLogin(MyApplication.getInstance())) {
                                                String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                                                if (!TextUtils.isEmpty(userId)) {
                                                    StockInitController.getInstance().setUserYouhuiquanUploadInvestor(userId, 3);
                                                }
                                            }
                                        }
                                    }
                                });
                        // Tapping outside closes it without a choice.
                        baoZhangDialog.setCanceledOnTouchOutside(true);
                        baoZhangDialog.show();
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }

            // Online service list; the menu is refreshed from whichever list is now kept.
            if (msg.what == 215) {
                String kefuStr = msg.obj.toString();
                Logx.i("获取在线客服列表 data = " + kefuStr);
                TraderKefuListBean bean = new Gson().fromJson(kefuStr, TraderKefuListBean.class);
                // Only a successful reply with at least one server replaces mTraderKefuListBean;
                // an empty reply keeps the previous one, which is null on first load.
                if (bean != null && bean.isSuccess() && bean.getData() != null
                        && bean.getData().getResult() != null
                        && bean.getData().getResult().getServerlist() != null
                        && bean.getData().getResult().getServerlist().size() > 0) {
                    mTraderKefuListBean = bean;
                }
                // Called for every reply so the float button matches the stored list.
                updateKefuMenu();
                return;
            }

            // yuqing items; non-200 replies are dropped.
            if (msg.what == 273) {//舆情请求
                if (msg.arg1 != 200)
                    return;
                String dataJson = msg.obj.toString();
                Log.e("REQUEST_CODE_YUQING", "handleMessage: " + dataJson);
                YuQingList yuQingList = new Gson().fromJson(dataJson, YuQingList.class);
                if (yuQingList != null && yuQingList.isSuccess()) {
                    YuQingList.DataBean dataBean = yuQingList.getData();
                    if (dataBean != null && dataBean.isSucceed()) {
                        YuQingList.DataBean.ResultBean yuQingResult = dataBean.getResult();
                        if (yuQingResult != null) {
                            List<YuQingList.DataBean.ResultBean.YuQingsBean> yuQingList1 = yuQingResult.getYuQings();
                            // Refilled in place because the yuqing adapter reads this list.
                            yuqingList.clear();
                            for (int i = 0; i < yuQingList1.size(); i++) {
                                // Only the first five are kept: a reply of eight items leaves
                                // five.
                                if (i < 5) {
                                    yuqingList.add(yuQingList1.get(i));
                                }
                            }
                            // The list is bound before updataTypeView so the container it shows
                            // already has rows.
                            updateYuqingListRv();
                            updataTypeView(mList);
                            titleTabRemoveNewsFun();
                        }
                    }
                }
                // Runs after every 200 reply, parsed or not, so the bottom regulator reflects the
                // final state of all three sources.
                setBottomRegulator();
                return;
            }

            // Region data for the cloud button; the dialog lets the user continue to
            // SelectFuwuDataActivity.
            if (msg.what == 409) {
                if (msg.arg1 != 200)
                    return;
                try {
                    RegionInfoBean2 bean = GsonUtil.stringToObject(msg.obj.toString(), RegionInfoBean2.class);
                    if (bean != null && bean.getErrorCode() == 200) {
                        data = bean.getData();
                        // Defaults to 0 when no entry matches.
                        int checked = 0;
                        // The last matching index wins; with broker ids [A, C, C] and code C,
                        // checked becomes 2.
                        for (int i = 0; i < data.getTypeList_specialUse().getTypeList().size(); i++) {
                            if (code.equals(((RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX) data.getTypeList_specialUse().getTypeList().get(i)).getBrokerId())) {
                                checked = i;
                            }
                        }
                        // Copied to a field so the dialog callback, which runs later, can pass it
                        // on.
                        finalChecked = checked;
                        selectDataDialog = new SelectEaDataDialog(this, data, checked, 1, true,
                                new SelectEaDataDialog.ICallBack() {
                                    @Override
                                    public void callback(int i) {
                                        // Only choice 0 acts, and it asks for login first.
                                        if (i == 0) {
                                            MobclickAgent.onEvent(MergeTraderActivity.this, "android_xiangqingye_20200038");
                                            if (!UserController.isUserLogin(MergeTraderActivity.this)) {
                                                Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                                                intent.putExtra("is_trager", true);
                                                MergeTraderActivity.this.startActivity(intent);
                                                return;
                                            }
                                            Intent intent = new Intent();
                                            intent.putExtra("data", MergeTraderActivity.this.data);
                                            intent.putExtra("checked", MergeTraderActivity.this.finalChecked);
                                            intent.putExtra("select_index", 1);
                                            intent.setClass(MergeTraderActivity.this, SelectFuwuDataActivity.class);
                                            MergeTraderActivity.this.startActivity(intent);
                                        }
                                    }
                                });
                        selectDataDialog.setCanceledOnTouchOutside(true);
                        selectDataDialog.show();
                    }
                } catch (Exception e) {
                    e.toString();
                }
                return;
            }

            // Same lookup as 409, but opens the activity directly without the dialog.
            if (msg.what == 665) {
                if (msg.arg1 != 200)
                    return;
                try {
                    RegionInfoBean2 bean = GsonUtil.stringToObject(msg.obj.toString(), RegionInfoBean2.class);
                    if (bean != null && bean.getErrorCode() == 200) {
                        data = bean.getData();
                        int checked = 0;
                        for (int i = 0; i < data.getTypeList_specialUse().getTypeList().size(); i++) {
                            if (code.equals(((RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX) data.getTypeList_specialUse().getTypeList().get(i)).getBrokerId())) {
                                checked = i;
                            }
                        }
                        finalChecked = checked;
                        Intent intent = new Intent();
                        intent.putExtra("data", data);
                        intent.putExtra("checked", finalChecked);
                        intent.putExtra("select_index", 1);
                        intent.setClass(this, SelectFuwuDataActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.toString();
                }
                return;
            }

            // yuqing counts.
            if (msg.what == 2064) {
                yuQingData(msg);
                return;
            }

            // Hides the loading view and shows the cloud entry when history data exists.
            if (msg.what == 2134) {//判断经纪商是否存在历史云数据
                if (isDestroyed)
                    return;
                rlTraderLoading.setVisibility(View.GONE);
                String jsonStr = msg.obj.toString();
                TraderHistoryExistResponse traderHistoryExistResponse = GsonUtil.stringToObject(jsonStr, TraderHistoryExistResponse.class);
                if (traderHistoryExistResponse.getData().getData().isExistData()) {
                    rlEyeCloud.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Shows the research entry when the reply reports success.
            if (msg.what == 2136) {
                if (isDestroyed)
                    return;
                rlTraderLoading.setVisibility(View.GONE);
                String jsonStr8 = msg.obj.toString();
                ResearchExistResponse researchExistResponse = GsonUtil.stringToObject(jsonStr8, ResearchExistResponse.class);

                if (researchExistResponse.getData().isSucceed()) {
                    rlEyeResearch.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Combined detail reply; part1 is saved to local history before both parts are parsed.
            if (msg.what == 4223) {
                String data = new JSONObject(msg.obj.toString()).getJSONObject("Content").getJSONObject("result").getJSONObject("part1").toString();
                LocalHistoryController.getInstance().saveSpecifiedTrader(data);

                // Part1 is parsed first because part2 handling colours and texts views from
                // traderM1.
                traderData1(msg);
                traderData2(msg);
                return;
            }

            // Screenshot finished: the sections hidden for the capture are shown again and the
            // photo page opens.
            if (msg.what == 6162) {//选择图片后返回的图片地址
                if (isDestroyed)
                    return;
                svTrader.findViewById(R.id.iv_trader_news).setVisibility(View.GONE);
                svTrader.findViewById(R.id.rl_trader_news).setVisibility(View.VISIBLE);
                svTrader.findViewById(R.id.v_4).setVisibility(View.VISIBLE);
                svTrader.findViewById(R.id.ll_message_bottom).setVisibility(View.VISIBLE);
                // Kept so the next screenshot tap reuses the file and onDestroy can delete it.
                filepath = msg.obj.toString();
                Intent intent = new Intent();
                intent.putExtra("filepath", filepath);
                rlTraderLoading.setVisibility(View.GONE);
                // Started for a result with request code 1.
                jumpActivityForResult(MyPhotoActivity.class, intent);
                return;
            }

            // These codes are consumed with no action.
            if (msg.what == -14)
                return;
            if (msg.what == -13)
                return;
            if (msg.what == -15) {
                return;
            }

            if (msg.what == -11) {
                return;
            }
            if (msg.what == -10) {
                return;
            }
            if (msg.what == -9) {
                return;
            }
            if (msg.what == -8) {
                return;
            }
            if (msg.what == -7) {
                return;
            }
            if (msg.what == -6) {
                return;
            }

            // Complaint list.
            if (msg.what == 6) {
                String jsonStr6 = msg.obj.toString();
                DUtils.logI("jsonStr6=" + jsonStr6);
                traderComplaintResponse = GsonUtil.stringToObject(jsonStr6, TraderComplaintResponse.class);

                // The helper gets the reply before the null checks, so it receives it even when
                // content is missing.
                traderLayoutHelper.setTraderComplaintResponse(traderComplaintResponse);
                DUtils.logI("jsonStr6T=" + traderComplaintResponse);
                TraderComplaintResponse.ContentBean content = traderComplaintResponse.getContent();
                if (content == null)
                    return;
                List<TraderComplaintResponse.ContentBean.ResultBean> result = content.getResult();
                if (result == null)
                    return;
                // Refilled in place; mTCAdapter is rebuilt below over the same list.
                mTraderComplainteList.clear();
                mTraderComplainteList.addAll(result);
                // Every path here hides the maintenance views, whatever the broker status.
                if (mTraderComplainteList != null && mTraderComplainteList.size() > 0) {
                    if (traderM1 != null) {
                        int status = traderM1.getTrader().getStatus();
                        if (status == 500 || status == 107) {
                            tvTraderMaintainText.setVisibility(View.GONE);
                            rvTraderMaintain.setVisibility(View.GONE);
                        } else if (status == 410) {
                            tvTraderMaintainText.setVisibility(View.GONE);
                            rvTraderMaintain.setVisibility(View.GONE);
                        } else {
                            tvTraderMaintainText.setVisibility(View.GONE);
                            rvTraderMaintain.setVisibility(View.GONE);
                        }
                    }
                    // Rebuilds the complaint adapter only when there is at least one complaint.
                    setTraderComplainteList();
                } else {
                    tvTraderMaintainText.setVisibility(View.GONE);
                    rvTraderMaintain.setVisibility(View.GONE);
                }
                return;
            }

            // Account reply handed to the helper.
            if (msg.what == 7) {
                String stockStr7 = msg.obj.toString();
                DUtils.logI("jsonStr7=" + stockStr7);
                TraderAccountResponse traderAccountResponse = GsonUtil.stringToObject(stockStr7, TraderAccountResponse.class);

                traderLayoutHelper.setTraderAccountResponse(traderAccountResponse);
                return;
            }

            // Domain appraisal handed to the helper.
            if (msg.what == 8) {
                String websiteAppraisal8 = msg.obj.toString();
                DUtils.logI("websiteAppraisalResponse=" + websiteAppraisal8);
                WebsiteAppraisalResponse websiteAppraisalResponse1 = GsonUtil.stringToObject(websiteAppraisal8, WebsiteAppraisalResponse.class);
                traderLayoutHelper.setWebsiteAppraisalResponse(websiteAppraisalResponse1);
                return;
            }

            // Swap reply handed to the helper.
            if (msg.what == 9) {
                String swapResponse = msg.obj.toString();
                DUtils.logI("swapResponse=" + swapResponse);
                SWAPResponse swapResponse1 = GsonUtil.stringToObject(swapResponse, SWAPResponse.class);

                traderLayoutHelper.setSwapResponse(swapResponse1);
                return;
            }

            // Fake broker reply.
            if (msg.what == 10) {
                String jsonStrr = msg.obj.toString();
                DUtils.logI("jsonStr10=" + jsonStrr);
                JSONObject jsonObject = null;
                // The reply must be valid JSON before it is parsed into CounterfeitResponse;
                // otherwise the branch ends.
                try {
                    jsonObject = new JSONObject(jsonStrr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                CounterfeitResponse counterfeitResponse = GsonUtil.stringToObject(jsonStrr, CounterfeitResponse.class);
                traderLayoutHelper.setCounterfeitResponse(counterfeitResponse);

                return;
            }

            // Agents handed to the helper.
            if (msg.what == 11) {
                String agentsResponse = msg.obj.toString();
                DUtils.logI("agentsResponse=" + agentsResponse);
                AgentsResponse agentsResponse1 = GsonUtil.stringToObject(agentsResponse, AgentsResponse.class);
                traderLayoutHelper.setAgentsResponse(agentsResponse1);
                return;
            }

            // Service IM accounts; non-200 replies are dropped.
            if (msg.what == 12) {
                if (msg.arg1 != 200) {
                    return;
                }
                String data1 = msg.obj.toString();
                try {
                    ImkefuEntity mImkefu = new Gson().fromJson(data1, ImkefuEntity.class);
                    if (mImkefu.getData().isSucceed()) {
                        List<ImkefuEntity.DataBean.ResultBean> result1 = mImkefu.getData().getResult();
                        // Without accounts the hotline is offered if the broker has one, otherwise
                        // a toast.
                        if (mImkefu.getData().getResult() == null) {
                            if (TextUtils.isEmpty(traderM1.getTrader().getChineseServiceHotline())) {
                                DUtils.toastShow("暂无相关信息");
                                return;
                            } else {
                                TraderController.takePhoneDialog(traderM1.getTrader().getChineseServiceHotline(), this);
                            }
                            return;
                        }
                        // Accounts and no hotline open a chat with the first account; accounts and
                        // a hotline open KefuDialog with both.
                        if (TextUtils.isEmpty(traderM1.getTrader().getChineseServiceHotline())) {

                            Intent intent = new Intent();
                            intent.setClass(this, ChatActivity.class);
                            intent.putExtra("userId", result1.get(0).getImaccount());
                            startActivity(intent);
                        } else {
                            new KefuDialog(this, R.style.song_option_dialog, result1, traderM1.getTrader().getChineseServiceHotline()).show();
                        }

                    }

                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            // Update date shown one day earlier through updateTime.
            if (msg.what == 13) {
                String jsonStr23 = msg.obj.toString();
                DUtils.logI("jsonStr23=" + jsonStr23);
                SubmitUpdatingResponse submitUpdatingResponse = GsonUtil.stringToObject(jsonStr23, SubmitUpdatingResponse.class);
                try {
                    if (DUtils.isObjEmpty(submitUpdatingResponse)) {
                        SubmitUpdatingResponse.ContentBean content = submitUpdatingResponse.getContent();
                        if (DUtils.isObjEmpty(content)) {
                            String updateDate = content.getResult();
                            if (DUtils.isObjEmpty(updateDate)) {
                                updateTime(updateDate);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Stops the refresh icon rotation a second after the reply.
                mHandler.postDelayed(() -> {
                    //停止图片的旋转动画
                    ivTraderUpdata.clearAnimation();
                }, 1000);
                return;
            }
            // Update date shown as is, in MM/dd format.
            if (msg.what == 14) {
                String jsonStr24 = msg.obj.toString();
                DUtils.logI("jsonStr24=" + jsonStr24);
                SubmitUpdatingResponse submitUpdatingResponse = GsonUtil.stringToObject(jsonStr24, SubmitUpdatingResponse.class);
                try {
                    if (DUtils.isObjEmpty(submitUpdatingResponse)) {
                        SubmitUpdatingResponse.ContentBean content = submitUpdatingResponse.getContent();
                        if (DUtils.isObjEmpty(content)) {
                            String updateDate = content.getResult();
                            if (DUtils.isObjEmpty(updateDate)) {
                                //时间转换
                                String str = updateDate.replace('T', ' ').substring(0, updateDate.length() - 1);
                                // A value such as "yyyy-MM-ddTHH:mm:ssZ" becomes "yyyy-MM-dd
                                // HH:mm:ss" after replacing T and dropping the last character,
                                // then is reformatted.
                                long l = WhatDayUtil.stringToLong(str, "yyyy-MM-dd HH:mm:ss");
                                String s = WhatDayUtil.longToString(l, "MM/dd");
                                tvTraderUpdata.setText(s + getString(R.string.string_trader_updata));
                            }
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Family tree handed to the helper.
            if (msg.what == 15) {
                String jsonStr25 = msg.obj.toString();
                DUtils.logI("jsonStr25=" + jsonStr25);
                TraderFamilyResponse traderFamilyResponse = GsonUtil.stringToObject(jsonStr25, TraderFamilyResponse.class);
                traderLayoutHelper.setTraderFamilyResponse(traderFamilyResponse);

                return;
            }
            // Follow state of the logged-in user, requested by requestMonitoringAndEnshrine.
            if (msg.what == 16) {
                //关注状态
                if (msg.arg1 != 200) {
                    return;
                }
                String shoucang_zhuangtai_data = msg.obj.toString();
                try {
                    Shoucang_Zhuangtai mShoucang_Zhuangtai = new Gson().fromJson(shoucang_zhuangtai_data, Shoucang_Zhuangtai.class);
                    // Sets isFollow so the next follow tap sends the matching add or delete.
                    if (mShoucang_Zhuangtai.getContent().isResult()) {
                        isFollow = true;
                        ivLike.setImageResource(R.mipmap.follow);
                        tv_text.setText("已关注");
                        tv_text.setTextColor(Color.parseColor("#ff4433"));
                    } else {
                        isFollow = false;
                        tv_text.setText("关注");
                        tv_text.setTextColor(Color.parseColor("#9A9A9A"));
                        ivLike.setImageResource(R.mipmap.follow_not);
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            // Follow added.
            if (msg.what == 17) {//关注
                if (msg.arg1 != 200) {
                    return;
                }
                String shoucang_shibai_data = msg.obj.toString();
                try {
                    // Only a successful reply changes state; a failure shows the server message.
                    Shoucang_Succeed mSuccess = new Gson().fromJson(shoucang_shibai_data, Shoucang_Succeed.class);
                    if (mSuccess.getContent().isSucceed()) {
                        isFollow = true;
                        ivLike_2.setVisibility(View.GONE);
                        ivLike.setVisibility(View.VISIBLE);
                        ivLike.setImageResource(R.mipmap.follow);
                        tv_text.setText("已关注");
                        tv_text.setTextColor(Color.parseColor("#ff4433"));
                        // Plays the follow animation on the like icon.
                        BasicUtils.start(frameLayout, vDotsView, ivLike, OVERSHOOT_INTERPOLATOR, ACCELERATE_DECELERATE_INTERPOLATOR);
                        if (!isDestroyed)
                            DUtils.toastShow("已加入关注");
                        // Other screens listening for this event refresh their followed lists.
                        EventBus.getDefault().post(new MessageEvent((short) 1, "刷新舆情关注列表"));
                    } else {
                        DUtils.toastShow(mSuccess.getContent().getMessage());
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            // Follow removed: the state, text and icons go back to not followed.
            if (msg.what == 18) {//取消关注
                if (msg.arg1 != 200) {
                    return;
                }
                String data2 = msg.obj.toString();
                try {
                    Shoucang_Succeed mSuccess = new Gson().fromJson(data2, Shoucang_Succeed.class);
                    if (mSuccess.getContent().isSucceed()) {
                        isFollow = false;
                        tv_text.setText("关注");
                        tv_text.setTextColor(Color.parseColor("#9A9A9A"));
                        // ivLike_2 is shown and ivLike hidden, the reverse of the 17 branch.
                        ivLike_2.setVisibility(View.VISIBLE);
                        ivLike.setImageResource(R.mipmap.follow_not);
                        ivLike.setVisibility(View.GONE);
                        if (!isDestroyed)
                            DUtils.toastShow("已取消关注");
                        EventBus.getDefault().post(new MessageEvent((short) 1, "刷新舆情关注列表"));
                    } else {
                        DUtils.toastShow(mSuccess.getContent().getMessage());
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            // This one is consumed silently.
            if (msg.what == 19) {
                return;
            }
            // Monitoring add (20) and remove (21) share parsing; the code chooses which button
            // remains.
            if (msg.what == 20 || msg.what == 21) {//加入监控 / 取消监控
                if (msg.arg1 != 200) {
                    return;
                }
                Shoucang_Succeed mSuccess = new Gson().fromJson(msg.obj.toString(), Shoucang_Succeed.class);
                if (mSuccess.getContent().isSucceed()) {
                    // After adding only the remove button stays, and after removing only the add
                    // button.
                    findViewById(R.id.rl_trader_monitoring).setVisibility(msg.what == 20 ? View.GONE : View.VISIBLE);
                    findViewById(R.id.rl_trader_monitoring_2).setVisibility(msg.what == 20 ? View.VISIBLE : View.GONE);
                    DUtils.toastShow(msg.what == 20 ? "已加入监控" : "已取消监控");
                } else {
                    DUtils.toastShow(mSuccess.getContent().getMessage());
                }
                return;
            }

            // Codes without a branch end here, including the 53 reply to the history record sent
            // in onCreate.
            DUtils.logI("traderActivity_default=" + msg.what + "==" + msg.obj);
        } catch (Exception e) {
            // Any exception from a branch is logged here.
            DUtils.logI("traderActivity_catch=" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Builds the baoguang adapter on the first call and later only notifies it, since
     * baoguang_list is refilled in place.
     */
    private void SetBaoGuang_Data() {
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        // The layout manager is created on every call but only attached the first time.
        if (newsListAdapter == null) {
            rv_trader_exposure.setLayoutManager(manager1);
            newsListAdapter = new NewsListAdapter(baoguang_list, code, this);
            rv_trader_exposure.setAdapter(newsListAdapter);
        } else {
            newsListAdapter.notifyDataSetChanged();
        }
        // Registered on every call; the listener is this activity.
        newsListAdapter.setOnClick(this);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Opens the detail of the tapped item with its code and whether comments are closed.
        Intent intent = new Intent(this, ExposureDetailActivity.class);
        intent.putExtra("topicCode", baoguang_list.get(position).getCode());
        intent.putExtra("IsCommentClosed", baoguang_list.get(position).isIsCommentClosed());
        startActivity(intent);
    }

    /**
     * 调整标签的宽度
     */
    public void titleTabRemoveBaoguang() {
        // With no baoguang items the baoguang tab is removed from the tab bar.
        if (baoguang_list.size() == 0) {
            for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
                if (R.id.baoguang == llTraderTitleTab.getChildAt(i).getId()) {
                    llTraderTitleTab.removeViewAt(i);
                }
            }
        }

        // Every remaining tab gets an equal share: with a 1080 px screen and three tabs each is
        // 360 px.
        for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
            RelativeLayout relativelayout = (RelativeLayout) llTraderTitleTab.getChildAt(i);
            View view = relativelayout.getChildAt(0);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = srceenWidth / llTraderTitleTab.getChildCount();
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Parses the ISO-like string, subtracts 86,400,000 ms (one day) and shows the result as MM/dd;
     * it throws ParseException on an unparsable value.
     */
    private void updateTime(String updateTime) throws ParseException {
        //更新时间
        String newUpdateTime = updateTime.replace('T', ' ');
        // Drops the last character after replacing T, which turns a trailing Z form into the
        // "yyyy-MM-dd HH:mm:ss" pattern.
        String newTime = newUpdateTime.substring(0, newUpdateTime.length() - 1);
        // For a reply dated the 10th the label shows the 9th.
        long myTime = WhatDayUtil.stringToLong(newTime, "yyyy-MM-dd HH:mm:ss") - 86400000;
        String temp = WhatDayUtil.longToString(myTime, "MM/dd");
        tvTraderUpdata.setText(temp + getString(R.string.string_trader_updata));
    }

    /**
     * Top regulator list: with regulations the list shows and the no-data text hides, otherwise
     * the reverse.
     */
    private void updateRegulator() {
        //RecycleView中要显示的数据
        if (traderM2 != null && traderM2.getTraderRegulation() != null) {
            // Copied into mTRegulation in place because both regulator adapters hold that list.
            List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> tYou = traderM2.getTraderRegulation();
            mTRegulation.clear();
            mTRegulation.addAll(tYou);

            // An empty list after copying is treated like missing data.
            if (mTRegulation != null && mTRegulation.size() > 0) {
                tvTraderSuperviseText.setVisibility(View.VISIBLE);
                tvTraderSuperviseContent.setVisibility(View.GONE);
                rvTraderSupervise.setVisibility(View.VISIBLE);

                setRegulator();
            } else {
                //没有监管信息时显示：暂无监管信息
                rvTraderSupervise.setVisibility(View.GONE);
                tvTraderSuperviseText.setVisibility(View.GONE);
                tvTraderSuperviseContent.setVisibility(View.VISIBLE);
            }
        } else {
            rvTraderSupervise.setVisibility(View.GONE);
            tvTraderSuperviseText.setVisibility(View.GONE);
            tvTraderSuperviseContent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the bottom regulator section only when baoguang, news and yuqing all have nothing on
     * screen; not used in simple mode.
     */
    private void setBottomRegulator() {
        if (AboutController.isFastSimpleMode()) {
            return;
        }
        boolean isNoBaoguang;
        boolean isNoNews;
        boolean isNoYuQing;

        // A source counts as empty when its list is empty, its adapter is missing or empty, or its
        // views are not visible.
        RecyclerView.Adapter baoguangRvAdapter = rv_trader_exposure.getAdapter();
//        曝光
        isNoBaoguang = baoguang_list.size() == 0 || baoguangRvAdapter == null || baoguangRvAdapter.getItemCount() == 0 || rv_trader_exposure.getVisibility() != View.VISIBLE;

        RecyclerView.Adapter newsRvAdapter = rvTraderNews.getAdapter();
//        新闻
        isNoNews = mListReal.size() == 0 || newsRvAdapter == null || newsRvAdapter.getItemCount() == 0 || rlTraderNews.getVisibility() != View.VISIBLE || rvTraderNews.getVisibility() != View.VISIBLE;


        RecyclerView.Adapter yuqingRvAdapter = rvTraderYuqing.getAdapter();
//        媒体报道
        isNoYuQing = yuqingList.size() == 0 || yuqingRvAdapter == null || yuqingRvAdapter.getItemCount() == 0 || rlTraderYuqing.getVisibility() != View.VISIBLE || rvTraderYuqing.getVisibility() != View.VISIBLE;


//        只要有一个数据源有内容，就隐藏底部监管机构

        if (!(isNoBaoguang && isNoNews && isNoYuQing)) {
            //整个模块什么都不显示
            rvTraderSuperviseInformation.setVisibility(View.GONE);
            // Neither the list nor its placeholder shows when some source has content.
            rlTraderSuperviseInformationNoData.setVisibility(View.GONE);
            return;
        }



        // All sources empty: the regulations show if there are any, otherwise a no-data
        // placeholder.
        if (mTRegulation != null && mTRegulation.size() > 0) {

            rvTraderSuperviseInformation.setVisibility(View.VISIBLE);
            rlTraderSuperviseInformationNoData.setVisibility(View.GONE);

            // Scrolling is disabled so the list sizes to its rows inside the page scroll view.
            ScrollGridLayoutManager manager2 = new ScrollGridLayoutManager(this, 1);
            manager2.setScrollEnabled(false);
            rvTraderSuperviseInformation.setLayoutManager(manager2);
            // A new adapter is built on every call that reaches here.
            mTRAdapter = new CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean>(this, R.layout.item_trader_regulator_bottom, mTRegulation) {
                @Override
                protected void convert(ViewHolder holder, final TraderSecond.ContentBean.ResultBean.TraderRegulationBean resultBean, int position) {
                    //监管状态
                    TextView textView = holder.getView(R.id.tv_status);
                    // The status chip is painted with the regulator's own colour.
                    textView.setText(resultBean.getAnnotation());
                    // Shape with rounded top-left and bottom-right corners; the radius is 3dp, so
                    // 9 px at density 3.
                    ShapeDrawable drawable = new ShapeDrawable(new Shape() {
                        @Override
                        public void draw(Canvas canvas, Paint paint) {
                            paint.setStyle(Paint.Style.FILL_AND_STROKE);
                            paint.setColor(Color.parseColor(resultBean.getColor()));
                            Path path = new Path();
                            // The radius is read from display metrics at draw time.
                            float radius = 3 * getResources().getDisplayMetrics().density;
                            //左上角
                            path.moveTo(0, radius);
                            // Sweeping 90 degrees from 180 draws the top-left corner from the left
                            // edge to the top edge.
                            path.arcTo(0, 0, 2 * radius, 2 * radius, 180, 90, false);
                            path.lineTo(getWidth(), 0);
                            path.lineTo(getWidth(), getHeight() - radius);
                            //右下角
                            path.arcTo(getWidth() - 2 * radius, getHeight() - 2 * radius, getWidth(), getHeight(), 0, 90, false);
                            // The bottom-left and top-right corners stay square.
                            path.lineTo(0, getHeight());
                            path.close();
                            canvas.drawPath(path, paint);
                        }
                    });
                    textView.setBackground(drawable);
                    ImageView imageView = holder.getView(R.id.iv_logo);
                    // Glide loads the regulator logo and country flag into each row.
                    GlideApp.with(MergeTraderActivity.this).load(resultBean.getLogo()).into(imageView);
                    holder.setText(R.id.tv_country, resultBean.getChineseName() + resultBean.getEnglishShortName());
                    //国家
                    ImageView iv_country = holder.getView(R.id.iv_country);
                    GlideApp.with(MergeTraderActivity.this).load(resultBean.getFlag()).into(iv_country);
                    holder.setText(R.id.tv_paizhao_type, resultBean.getLienseChineseName());
                    holder.setText(R.id.tv_num, resultBean.getNumber());
                    //分割线
                    View view = holder.getView(R.id.divider);
                    // The divider of the last row is hidden but keeps its space.
                    if (position == getItemCount() - 1) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            };
            rvTraderSuperviseInformation.setAdapter(mTRAdapter);
            // A tap needs login; it opens the regulation page with the whole part2 and the tapped
            // position.
            mTRAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (!UserController.isUserLogin(MergeTraderActivity.this)) {
                        Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MergeTraderActivity.this, TraderRegulationActivity.class);
                        intent.putExtra("code", code);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("informationList", traderM2);
                        // The position is passed as a String.
                        intent.putExtra("position", position + "");
                        intent.putExtra("trader_regulator", bundle);
                        intent.putExtra("name", name);
                        startActivity(intent);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        } else {
            rvTraderSuperviseInformation.setVisibility(View.GONE);
            rlTraderSuperviseInformationNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses part2 of the detail reply and updates risk, field survey, regulator and IB sections;
     * an exception ends it with a log line.
     */
    private void traderData2(Message msg) {
        //第二部分
        try {
            DUtils.dLog("trader_2 ===>>> " + msg.obj);
            // Reads the same reply again and takes "part2".
            JSONObject ret = new JSONObject(msg.obj.toString());
            String s = ret.getJSONObject("Content").getJSONObject("result").getJSONObject("part2").toString();
            TraderSecond.ContentBean.ResultBean trader2 = new Gson().fromJson(s, TraderSecond.ContentBean.ResultBean.class);
            traderM2 = trader2;
            // The helper gets part2 before the sections below are updated.
            traderLayoutHelper.setTraderM2(traderM2);

            // The risk block appears only when both the risk object and its items hold data.
            TraderSecond.ContentBean.ResultBean.SkyRiskBean skyRiskModel = trader2.getSkyRisk();
            if (!(DUtils.isObjEmpty(skyRiskModel) && DUtils.isObjEmpty(skyRiskModel.getItems()))) {
                // Otherwise the block is hidden and the divider recomputed.
                rlTraderRiskBg.setVisibility(View.GONE);
                updateGuaranteeLineVisible();
            } else {
                // The items are kept for updateRiskLayout, which reads the first one's level.
                skyRiskList = skyRiskModel.getItems();
                setSkyRiskData();
                updateRiskLayout();
                updateGuaranteeLayout();
                updateIBLayout();
            }

            //实地考察数据
            if (DUtils.isObjEmpty(trader2.getTraderSurveys())) {
                // Surveys present: setFieldSurvey fills the survey views.
                setFieldSurvey();
            } else {
                // No survey data hides the survey list and the header survey label.
                fsTrader.setVisibility(View.GONE);
                llTraderHeadFieldSurvey.setVisibility(View.GONE);
            }

            //监管信息
            updateRegulator();

            //IB信息
            updateIB();
        } catch (Exception e) {

            // Logs the reply with the error.
            DUtils.eLog("trader_2 ===>>> " + e.toString() + " msg = " + msg.obj);
        }
    }

    /**
     * IB section, skipped in simple mode; it is shown only to logged-in users whose identity is
     * neither "901" nor "900".
     */
    private void updateIB() {
        if (AboutController.isFastSimpleMode()) {
            return;
        }
        // Without IB info the block is hidden and the divider recomputed.
        if (traderM2 != null && traderM2.getTraderIBInfo() != null) {
            // The helper gets the IB info before the identity check, so it has it even when the
            // block stays hidden.
            traderLayoutHelper.setIbDataEntity(traderM2.getTraderIBInfo());
            // Reads user_info, which onResume and the monitoring click assign.
            if ("901".equals(user_info.getIdentity()) || "900".equals(user_info.getIdentity())) {
                // 隐藏股权IB

            } else if (!UserController.isUserLogin(this)) {
                // 隐藏股权IB，游客不给看

            } else {
                // Once visible, the IB, risk and guarantee backgrounds are redrawn, since their
                // border insets depend on which neighbours show.
                rl_ib.setVisibility(View.VISIBLE);
                //IB
                updateIBLayout();
                updateRiskLayout();
                updateGuaranteeLayout();

                //数据源
                SetIbData();

            }


        } else {
            rl_ib.setVisibility(View.GONE);
            updateGuaranteeLineVisible();
        }
    }

    /**
     * 权益保障
     */
    private void updateGuaranteeLineVisible() {
        //权益保障
        boolean[] visibleBool = new boolean[3];
        // The divider shows when any of the IB, risk or guarantee blocks is visible.
        visibleBool[0] = rl_ib.getVisibility() == View.VISIBLE;
        visibleBool[1] = rlTraderRiskBg.getVisibility() == View.VISIBLE;
        visibleBool[2] = rlTraderGuaranteeCentreBg.getVisibility() == View.VISIBLE;
        boolean visible = false;
        for (boolean v : visibleBool) {
            if (v) {
                visible = true;
                break;
            }
        }
        if (visible) {
            vlTraderGuaranteeCentreLine.setVisibility(View.VISIBLE);
        } else {
            vlTraderGuaranteeCentreLine.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the survey list from part2 and decides whether the header survey label fits.
     */
    private void setFieldSurvey() {


        // Needs traderM2, which traderData2 sets before calling here.
        TraderSecond.ContentBean.ResultBean.TraderSurveysBean traderSurveysBean = traderM2.getTraderSurveys();

        // A total of zero hides the header label and the list.
        if (traderSurveysBean.getTotal() > 0) {
            // Uses the width measured in initView when it is known; a label wider than its space
            // is hidden instead of being cut.
            if (surveyWid > 0) {
                if (surveyMeasureText > surveyWid) {
                    llTraderHeadFieldSurvey.setVisibility(View.GONE);
                } else {
                    llTraderHeadFieldSurvey.setVisibility(View.VISIBLE);
                }
            } else {
                // Before the first layout the width is measured after layout in a posted task.
                llTraderHeadFieldSurvey.post(new Runnable() {
                    @Override
                    public void run() {
                        // Available width is the view width minus both paddings.
                        int wid = tv_trader_head_field_survey.getWidth() - tv_trader_head_field_survey.getPaddingLeft() - tv_trader_head_field_survey.getPaddingRight();
                        Log.e("survey", "afterTextChanged: " + wid);
                        if (tv_trader_head_field_survey.getPaint().measureText(tv_trader_head_field_survey.getText().toString()) > wid) {
                            llTraderHeadFieldSurvey.setVisibility(View.GONE);
                        } else {
                            llTraderHeadFieldSurvey.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // The rank label depends on the survey label visibility set above.
            showTop200();
            fsTrader.setVisibility(View.VISIBLE);
            // Colours the survey count badge after the theme of part1.
            updateFieldSurveyNumBg();

            // Recolours the yuqing entry because it shares the theme colours.
            setYuQingRuKou();

            //RecycleView的实地考察数据
            List<TraderSecond.ContentBean.ResultBean.TraderSurveysBean.ItemsBean> item = traderSurveysBean.getItems();

            // setFieldSurveyFun binds each survey row.
            fsTrader.initData(item, this::setFieldSurveyFun, R.layout.trader_item_field_survey);

            // Any row tap opens the survey detail or list, depending on the count.
            fsTrader.setOnItemViewClickListener((v, o, position) -> FieldSurveyClicked(MergeTraderActivity.this, traderM2, code, name));

            // Shows the total, not the number of items delivered.
            fsTrader.setNumText(String.valueOf(traderSurveysBean.getTotal()));

        } else {

            llTraderHeadFieldSurvey.setVisibility(View.GONE);
            showTop200();
            fsTrader.setVisibility(View.GONE);

        }

    }

    /**
     * Gold and any unknown theme use the default colour; green and black have their own.
     */
    private void updateFieldSurveyNumBg() {
        int trModColor = R.color.color_item_trader_fi_tv_n;

        if (traderM1 != null) {
            if ("TH_GOLD".equals(traderM1.getTrader().getXls())) {
                trModColor = R.color.color_item_trader_fi_tv_n;
            } else if ("TH_GREEN".equals(traderM1.getTrader().getXls())) {
                trModColor = R.color.color_item_trader_fi_tv_gr;
            } else if ("TH_BLACK".equals(traderM1.getTrader().getXls())) {
                trModColor = R.color.color_item_trader_fi_tv_b;
            }

            // Only applied once traderM1 exists.
            fsTrader.setNumBackground(trModColor);
            fsTrader.setJumpIconColor(trModColor);
        }
    }

    /**
     * Parses part1 of the detail reply and lays out the header, theme, flagship store and news
     * requests; an exception ends it with a log line.
     */
    private void traderData1(Message msg) {
        try {
            DUtils.dLog("trader_1 ===>>> " + msg.obj);
            // Takes "part1" out of Content.result.
            String part = new JSONObject(msg.obj.toString())
                    .getJSONObject("Content")
                    .getJSONObject("result")
                    .getJSONObject("part1").toString();
            traderM1 = new Gson().fromJson(part, TraderFirst.ContentBean.ResultBean.class);
            // hasCloud is read straight away and used below to choose between the cloud entry and
            // the return-top entry.
            hasCloud = traderM1.isHasCloud();
            // The loading view and ivReview overlay are removed once a reply has been parsed.
            rlTraderLoading.setVisibility(View.GONE);
            ivReview.setVisibility(View.GONE);
            if (traderM1 == null) {
                showDataNull();
                return;
            }
            // The code from the reply replaces the intent code and is used in the cache key and
            // the requests below.
            code = traderM1.getCode();

            if (traderM1.getTrader() == null) {
                showDataNull();
                return;
            }

            // Only replies that are not cache replays are cached, for 600 seconds, so a replay
            // never extends its own lifetime.
            if (msg.arg2 != 201) {
                String key = "cache_trader_info_new_1_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(this));
                aCache.put(key, msg.obj.toString(), 600);
            }
            // Most of the layout below reads this bean.
            TraderFirst.ContentBean.ResultBean.TraderBean traderBean = traderM1.getTrader();
            //最后更新日期----首屏
            updateTime(traderM1.getUpdateDate());
            // The helper gets part1 before the header is filled.
            traderLayoutHelper.setTraderInformation(traderM1);

            //设置权限数据
            kaihuController.setTraderInformation(traderBean);

            //Labels---首屏
            TreeMap<String, List<String>> labels = traderBean.getLabels();

            // Labels are copied into labelsMap keyed by position in the TreeMap's sorted key
            // order.
            if (labels != null && labels.size() > 0) {
                DUtils.iLog("企业画像: ==== >>> " + labels);
                // With keys "b" and "a" the sorted order puts "a" at index 0 and "b" at index 1.
                Set<String> set = labels.keySet();
                DUtils.iLog("企业画像: ==== >>> " + set);
                // Cleared so labels of an earlier reply do not linger.
                labelsMap.clear();
                Iterator<String> it = set.iterator();
                // The iterator and the counter advance together, so i is the position of the key
                // just read.
                for (int i = 0; i < set.size(); i++) {
                    if (it.hasNext()) {
                        String key = it.next();
                        List<String> labelValues = labels.get(key);
                        labelsMap.put(i, labelValues);
                    }
                }
                // Writes the joined labels into the first header label.
                initLabel();
            }

            //EN
            if (TextUtils.isEmpty(name)) {
                // Only when the intent gave no name, the name is built as "English Chinese":
                // English "Ab" and Chinese "Cd" give "Ab Cd".
                String EnglishName = traderBean.getEnglishName();
                String ChineseName = traderBean.getChineseName();
                if (TextUtils.isEmpty(ChineseName)) ChineseName = "";
                // An empty English part adds no leading space.
                if (TextUtils.isEmpty(EnglishName)) {
                    EnglishName = "";
                } else {
                    EnglishName = EnglishName + " ";
                }
                name = EnglishName + ChineseName;
                // Saves the name and code to the top-200 history.
                LocalHistoryController.getInstance().saveTop200History(code, 1, name);
                tvTraderHeadName.setText(name);

                //标题
                if (!TextUtils.isEmpty(ChineseName)) {
                    // The top bar prefers the Chinese name; setTraderName cuts it after 14
                    // characters.
                    setTraderName(tvTraderWhiteTopName, ChineseName);
                } else {
                    setTraderName(tvTraderWhiteTopName, EnglishName);
                }

                //设置 Cn - EN
                initHeadLayout();
            }
            //调查人数个数背景border
            updateFieldSurveyNumBg();

            //设置舆情入口
            setYuQingRuKou();

            //设置背景颜色
            if ("TH_BLACK".equals(traderBean.getXls())) {
                //黑标

                fbTrader.setBgColor(Color.parseColor("#80000000"));
                // The black theme also dims both floating buttons and hides the star grade block.
                fb_trader_ea.setBgColor(Color.parseColor("#80000000"));
                fbTrader.setViewStatus(false);
                llInfBg.setBackgroundColor(getResources().getColor(R.color.color_trader_black));
                v18.setBackgroundColor(getResources().getColor(R.color.color_trader_black));
                rlWebsiteWaveBg.setBackgroundColor(getResources().getColor(R.color.color_trader_black));
                tvTraderHeadLabel2.setBackgroundResource(R.drawable.layer_list_trader_text_black_bg);
                tvTraderHeadLabel3.setBackgroundResource(R.drawable.layer_list_trader_text_black_bg);
                tvTraderHeadLabel4.setBackgroundResource(R.drawable.layer_list_trader_text_black_bg);
                vLine14.setBackgroundColor(getResources().getColor(R.color.color_trader_line_gray));
                // Black-themed brokers have no star grade block.
                rlStarGrade.setVisibility(View.GONE);
            } else {
                // Other themes start with a transparent wave background; the gold branch below
                // repeats this.
                rlWebsiteWaveBg.setBackgroundResource(R.color.translate);
            }

            //封号处理
            if (!TextUtils.isEmpty(traderBean.getSeal())) {
                // A seal image is drawn over the header when the broker has one.
                ivAbsconded.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .asBitmap()
                        .load(traderBean.getSeal())
                        .into(ivAbsconded);
            } else {
                ivAbsconded.setVisibility(View.GONE);
            }

            //网址
            setWebSite();

            //设置
            mHandler.postDelayed(this::setGradeStar, 5);

            //ICO
            setTopIcon();

            //分数
            setGradeIndex();

            //担保
            String epc = traderBean.getEpc();
            // The guarantee badge needs an epc text and is never shown in simple mode.
            if (!TextUtils.isEmpty(epc) && !AboutController.isFastSimpleMode()) {
                tvTraderGuarantee.setText(epc);
                llTraderGuaranteeBg.setVisibility(View.VISIBLE);
            } else {
                llTraderGuaranteeBg.setVisibility(View.GONE);
            }

            // setWeisiteView decides the site row visibility, which the check below reads.
            setWeisiteView();

            // The divider between the two site rows shows only when both rows are visible.
            if (llTraderHeadEnglish.getVisibility() == View.VISIBLE && llTraderHeadCnBg.getVisibility() == View.VISIBLE) {
                vLine14.setVisibility(View.VISIBLE);
            } else {
                vLine14.setVisibility(View.GONE);
            }

            String annotation = traderBean.getAnnotation(); //状态信息
            String color = traderBean.getColor();           //#背景颜色
            // The status label on the top bar is coloured by the server colour.
            TraderController.setStatus(annotation, color, tvWhiteScreenTopState);
            // The top icon falls back to the default image while loading and on error.
            GlideApp.with(this)
                    .asBitmap()
                    .placeholder(R.mipmap.default_icon)
                    .error(R.mipmap.default_icon)
                    .load(traderBean.getImages().getICO().getUrl())
                    .into(ivWhiteTopIcon);
            // Stored statically for FieldSurveyClicked.
            iconTop = traderBean.getImages().getICO().getUrl();

            // The header status chip repeats the annotation with the same colour.
            tvTraderHeadIconState.setText(annotation);
            // mutate keeps the colour change from reaching other views that share the same
            // background drawable.
            GradientDrawable drawable = (GradientDrawable) tvTraderHeadIconState.getBackground().mutate();
            drawable.setColor(Color.parseColor(color));
            tvTraderHeadIconState.setBackground(drawable);
            // Measures the chip before layout; a chip narrower than the x120 dimension gets only
            // its top-left corner rounded.
            int[] xyi = DUtils.unDisplayViewSize(tvTraderHeadIconState);
            if (xyi[0] < (int) getResources().getDimension(R.dimen.x120)) {
                drawable.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});
            }

            // Every branch of this status check hides the maintenance views.
            int statusCode = traderBean.getStatus();

            // Requests a garbage collection after the header work.
            System.gc();

            if (statusCode == 500 || statusCode == 107 || statusCode == 410) {
                if (mTraderComplainteList != null && mTraderComplainteList.size() > 0) {
                    tvTraderMaintainText.setVisibility(View.GONE);
                    rvTraderMaintain.setVisibility(View.GONE);
                } else {
                    tvTraderMaintainText.setVisibility(View.GONE);
                    rvTraderMaintain.setVisibility(View.GONE);
                }
            } else {
                tvTraderMaintainText.setVisibility(View.GONE);
                rvTraderMaintain.setVisibility(View.GONE);
            }

            // The wave colour is set first and then overridden by the theme branches.
            wvTrader.setWaveColor(getResources().getColor(R.color.color_trader_star_grade_black_wave));
            // Gold theme: blue rank text, its own header background and blue floating buttons.
            if ("TH_GOLD".equals(traderBean.getXls())) {
                tvTraderRankBg.setTextColor(getResources().getColor(R.color.color_trader_blue));
                rlTraderBlueTop.setBackgroundColor(getResources().getColor(R.color.translate));

                // The header background image is per theme.
                llInfBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.jiaoyihsang_qijiandian_bg_1));
                fbTrader.setBgColor(Color.parseColor("#CC3e9ae8"));
                fb_trader_ea.setBgColor(Color.parseColor("#CC3e9ae8"));
                fbTrader.setViewStatus(true);
                wvTrader.setWaveColor(getResources().getColor(R.color.color_trader_star_grade_black_wave));
                vLine14.setBackgroundColor(getResources().getColor(R.color.color_trader_line));
                v18.setBackgroundColor(getResources().getColor(R.color.translate));
                rlWebsiteWaveBg.setBackgroundColor(getResources().getColor(R.color.translate));

                tvTraderHeadLabel2.setBackgroundResource(R.drawable.layer_list_trader_text_bg);
                tvTraderHeadLabel3.setBackgroundResource(R.drawable.layer_list_trader_text_bg);
                tvTraderHeadLabel4.setBackgroundResource(R.drawable.layer_list_trader_text_bg);


                //交易商 总新闻
                if (msg.arg2 != 201) {
                    // Live replies request 30 items of the total news list; cache replays skip it.
                    TraderController.GetTraderNewsList(code, "zx_trader_total", 1, 30, mHandler, 43);
                }
            } else {
                // Green theme: green buttons and its own header image.
                if ("TH_GREEN".equals(traderBean.getXls())) {
                    rlTraderBlueTop.setBackgroundColor(getResources().getColor(R.color.translate));

                    vLine14.setBackgroundColor(getResources().getColor(R.color.color_trader_flagship_website_line));

                    llInfBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.trader_head_bg_v2new));
                    fbTrader.setBgColor(Color.parseColor("#CC449794"));
                    fb_trader_ea.setBgColor(Color.parseColor("#CC449794"));
                    fbTrader.setViewStatus(true);

                    //交易商 总新闻
                    if (msg.arg2 != 201) {
                        // News only, as for gold.
                        TraderController.GetTraderNewsList(code, "zx_trader_total", 1, 30, mHandler, 43);
                    }
                } else {
                    // Other themes hide the flagship floating button.
                    fbTrader.setViewStatus(false);
                    //交易商 总新闻
                    if (msg.arg2 != 201) {
                        // Simple mode only requests news; otherwise baoguang (129) and news are
                        // requested together.
                        if (AboutController.isFastSimpleMode()) {
                            TraderController.GetTraderNewsList(code, "zx_trader_total", 1, 30, mHandler, 43);
                        } else {
                            // The 129 reply later requests the yuqing list.
                            TraderController.New_Get_BaoGuang_Data(code, mHandler, 129);
                            TraderController.GetTraderNewsList(code, "zx_trader_total", 1, 30, mHandler, 43);
                        }

                    }
                }
            }

            //我的策略
            if (hasCloud) {
                // The cloud entry shows only outside simple mode; with cloud data the return-top
                // entry is always hidden.
                if (AboutController.isFastSimpleMode()) {
                    rl_trader_return_ea_yun.setVisibility(View.GONE);
                } else {
                    rl_trader_return_ea_yun.setVisibility(View.VISIBLE);
                }
                rvTraderReturnTop.setVisibility(View.GONE);
            } else {
                // Without cloud data the return-top entry shows outside simple mode.
                rl_trader_return_ea_yun.setVisibility(View.GONE);
                if (AboutController.isFastSimpleMode()) {
                    rvTraderReturnTop.setVisibility(View.GONE);
                } else {
                    rvTraderReturnTop.setVisibility(View.VISIBLE);
                }
            }

            //旗舰店
            if (!TextUtils.isEmpty(traderBean.getUltimate()) && !AboutController.isFastSimpleMode()) {
                // The flagship label carries the ultimate text outside simple mode.
                llTraderlagshipead.setVisibility(View.VISIBLE);
                tvTraderlagshipeadIcon.setText(traderBean.getUltimate());
            }

            //设置背景颜色

            setBgColor();
            //交易商信息
            setKaihuData();

            //显示交易商详情---vip
            showTop200();

            //交易商详情 优惠券
            displayYouhuiquan(true);

            //展示水波
            if (traderM1.isIsEvaluation()) {
                // Brokers with an evaluation and trading environment data stop the wave after 100
                // ms and play the rating animation, which restarts it later.
                TraderFirst.ContentBean.ResultBean.TradEnvBean tradEnvBean = traderM1.getTradEnv();
                if (tradEnvBean != null) {
                    // stopWaveRun also cancels any pending startWaveRun.
                    mHandler.postDelayed(stopWaveRun, 100);
                    // TraderRateShow shows the score and its signs.
                    TraderRateShow(tradEnvBean.getScore(), tradEnvBean.getScoresigns());
                } else {
                    // Without environment data the wave just starts.
                    mHandler.postDelayed(startWaveRun, 100);
                }
            } else {
                mHandler.postDelayed(startWaveRun, 100);
            }

            //旗舰店
            TraderFirst.ContentBean.ResultBean.UltimateBean ultimateBean = traderM1.getUltimate();
            // Flagship features need ultimate data and an advanced broker.
            if (ultimateBean != null && traderBean.isAdvanced()) {
                // A video path enables the play button and videoPlay.
                if (ultimateBean.getVideo() != null && !TextUtils.isEmpty(ultimateBean.getVideo().getPath()) && ultimateBean.getVideo().getPath() != null) {
                    falg = true;
                    iv_trader_head_icon_play.setVisibility(View.VISIBLE);
                    addres_url = ultimateBean.getVideo().getPath();
                    top_name = ultimateBean.getVideo().getName();
                }

                // The ads feed the banner, outside simple mode and only when there is at least
                // one.
                flagshipAd = ultimateBean.getAds();
                if (flagshipAd != null && flagshipAd.size() > 0 && !AboutController.isFastSimpleMode()) {
                    // Cleared and refilled so the banner URLs and their loaded flags match the
                    // current ads.
                    flagshipList.clear();
                    flagshipMap.clear();
                    for (int i = 0; i < flagshipAd.size(); i++) {
                        flagshipList.add(flagshipAd.get(i).getImage());
                        // Every image starts as not loaded; the banner container appears once all
                        // have loaded.
                        flagshipMap.put(flagshipAd.get(i).getImage(), false);
                    }

                    // The three-day lock hides the banner container instead of starting the
                    // banner.
                    if (AboutController.getAppThreeDayLock()) {
                        rlTraderAdvertisingBg.setVisibility(View.GONE);
                    } else {
                        // Restarts the banner with the new images.
                        updateBanner();
                    }
                } else {
                    rlTraderAdvertisingBg.setVisibility(View.GONE);
                }
            } else {
                rlTraderAdvertisingBg.setVisibility(View.GONE);
            }
            // Shows the VR and video icons if the VR reply has already arrived.
            setVRandVideo();
        } catch (Exception e) {
            // An exception stops the rest of the layout and is logged with the reply.
            e.printStackTrace();
            DUtils.eLog("trader_1 ===>>> " + e.toString() + " msg = " + msg.obj);
        }
    }


    /**
     * Shows the level split into its first character and the rest when environment data exists,
     * otherwise starts the wave after a second and shows the grade lines.
     */
    private void setTraderRate() {
        TraderFirst.ContentBean.ResultBean.TradEnvBean tradEnvBean = traderM1.getTradEnv();
        if (tradEnvBean != null) {
            rlTraderRateRoot.setVisibility(View.VISIBLE);
            ivTraderRateLoading.setVisibility(View.VISIBLE);
            tglvTraderGrade.setVisibility(View.GONE);
            // Starts the loading frames after 30 ms and queues the poll that reveals the level
            // once they end.
            ivTraderRateLoading.postDelayed(() -> {
                AnimationDrawable animationDrawable = (AnimationDrawable) ivTraderRateLoading.getDrawable();
                mHandler.postDelayed(() ->
                        mHandler.postDelayed(traderRateRun, 30), 30);
                animationDrawable.start();
            }, 30);

            String tsEn = tradEnvBean.getScore();
            // A score such as "AB" shows "A" as the level and "B" as the type; a one-character
            // score hides the type view.
            if (tsEn.length() > 1) {
                tvTraderRateLevel.setVisibility(View.VISIBLE);
                tvTraderRateLevelType.setVisibility(View.VISIBLE);
                tvTraderRateLevel.setText(tsEn.substring(0, 1));
                tvTraderRateLevelType.setText(tsEn.substring(1));
            } else {
                tvTraderRateLevel.setVisibility(View.VISIBLE);
                tvTraderRateLevelType.setVisibility(View.GONE);
                tvTraderRateLevel.setText(tsEn);
            }
        } else {
            // Without environment data the wave starts after a second.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (wvTrader != null) {
                        wvTrader.startWaveMove();
                    }

                }
            }, 1000);
            tglvTraderGrade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown when part1 or its trader is missing: the no-data view, a plain blue top bar and no
     * share, screenshot or icon.
     */
    private void showDataNull() {
        flNoData.setVisibility(View.VISIBLE);
        ivBlueReturn.setImageResource(R.drawable.shape_white_reture);
        rlBlueShare.setVisibility(View.INVISIBLE);
        ivWhiteTopIcon.setVisibility(View.INVISIBLE);
        rlBlueScreenshot.setVisibility(View.INVISIBLE);
        tvWhiteScreenTopState.setVisibility(View.GONE);

        // The top bar copies the status type text already shown.
        String traderName = tvTraderTopName.getText().toString().trim();
        tvTraderWhiteTopName.setText(traderName);
        tvTraderWhiteTopName.setTextColor(getResources().getColor(R.color.white));
        rlTraderHeadStick.setVisibility(View.VISIBLE);
        rlBlueTop.setVisibility(View.VISIBLE);
        rlBlueTop.setBackgroundColor(getResources().getColor(R.color.color_trader_blue));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 旗舰店
    ///////////////////////////////////////////////////////////////////////////

    private void updateBanner() {
        // Each page shows for 3 seconds, and the offscreen limit equal to the number of images
        // keeps every page in memory.
        bvTraderFlagshipNews.setImages(flagshipList).setDelayTime(3000).setOffscreenPageLimit(flagshipList
                .size()).setImageLoader(new GlideImageLoader(flagshipList)).start();
        // A single ad hides the indicator and uses a 74dp-high banner; several ads show it with
        // 90dp.
        if (flagshipList.size() == 1) {
            bvTraderFlagshipNews.dismissInd();
            ViewGroup.LayoutParams layoutParams = bvTraderFlagshipNews.getLayoutParams();
            RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) layoutParams;
            rllp.height = DensityUtil.dip2px(this, 74);
            rllp.topMargin = DensityUtil.dip2px(this, 5);
            rllp.bottomMargin = DensityUtil.dip2px(this, 5);
        } else {
            bvTraderFlagshipNews.showInd();
            ViewGroup.LayoutParams layoutParams = bvTraderFlagshipNews.getLayoutParams();
            RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) layoutParams;
            rllp.height = DensityUtil.dip2px(this, 90);
            rllp.topMargin = DensityUtil.dip2px(this, 5);
            rllp.bottomMargin = DensityUtil.dip2px(this, 3);
        }
        // The listener reads flagshipAd by position, so the ads and flagshipList must stay in the
        // same order.
        bvTraderFlagshipNews.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                TraderFirst.ContentBean.ResultBean.UltimateBean.AdsBean adsBean = flagshipAd.get(position);
                // Each tap is recorded with reply code 83.
                NetworkConnectionController.Record_UserData("1", code, "1", mHandler, 83);
                // Purposes 0, 1, 3 and 4 open the ad link; 2 opens account opening.
                int purpose = adsBean.getPurpose();
                switch (purpose) {
                    case 0:
                    case 1:
                        Log.i("ssss", "TINE toooooo ：" + adsBean.getLink());
                        // Spot "3" goes through requestJumpUrl, whose reply 115 opens the returned
                        // URL.
                        requestJumpUrl("3", adsBean.getLink());
                        break;
                    case 2:
                        // Advanced brokers pass straight away, others only after checkLogin
                        // succeeds.
                        if (traderM1.getTrader().isAdvanced() || kaihuController.checkLogin()) {
                            if (null != traderM1) {
                                if (traderM1.getTrader().isAdvanced()) {
                                    MobclickAgent.onEvent(MergeTraderActivity.this, "Qijiandian_Click");
                                }
                                // The kaihu URL is preferred; otherwise the official site,
                                // otherwise a toast.
                                if (kaihuController.hasKaihuWebUrl()) {
                                    requestJumpUrl("3", kaihuController.getKaihuWebUrl());
                                } else if (!TextUtils.isEmpty(kaihuController.hasGuanFangWebUrl())) {
                                    requestJumpUrl("3", kaihuController.hasGuanFangWebUrl());
                                } else {

                                    DUtils.toastShow("暂无相关信息");

                                }
                            } else {

                                DUtils.toastShow("暂无相关信息");
                            }
                        }
                        break;
                    case 3:
                    case 4:
                        Log.i("ssss", "TINE toooooo ：" + adsBean.getLink());
                        requestJumpUrl("3", adsBean.getLink());
                        break;
                }
            }
        });
    }

    private void updateVRlayout(Message msg) {
        // Parses the VR reply and keeps it for setVRandVideo and the VR tap.
        getTraderVRListBean = GsonUtil.stringToObject(msg
                .obj.toString(), GetTraderVRListBean.class);
        GetTraderVRListBean.ContentBean contentBean = getTraderVRListBean.getContent();
        // The icons are only updated when the reply has content and a result.
        if (contentBean != null && contentBean.getResult() != null) {
            setVRandVideo();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 实地考察
    ///////////////////////////////////////////////////////////////////////////

    private void setFieldSurveyFun(TraderSecond.ContentBean.ResultBean.TraderSurveysBean.ItemsBean item, ViewHolder holder, int position) {
        //给holder中的View绘制数据

        String tv_trader_field_survey_content = item.getTitle();
        // Simple mode replaces one fixed word in the title with another.
        if (AboutController.isFastSimpleMode()) {
            tv_trader_field_survey_content = tv_trader_field_survey_content.replace("交易商", "公司");
        }
        holder.setText(R.id.tv_trader_field_survey_content, tv_trader_field_survey_content);
        // Cast to RoundImageView so the corner radius can be set.
        final RoundImageView imageView = ((RoundImageView) holder.getView(R.id.iv_trader_field_survey_icon));
        // dip_2 holds the pixel size of 3dp.
        imageView.setRound(dip_2);
        // Loads through the application context and sets the bitmap only when one arrives.
        GlideApp.with(MyApplication.getInstance().getApplicationContext())
                .asBitmap().error(R.mipmap.default_ensign)
                .load(item.getCover())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null)
                            imageView.setImageBitmap(resource);
                    }
                });

        // Level 1 colours are the default; levels 2 to 4 override them, and other levels keep
        // level 1.
        int colorFinancialBackground = this.getResources().getColor(R.color.color_item_fi_tv_corner_solid);
        int colorFinacialBackgroundStroke = this.getResources().getColor(R.color.color_item_fi_tv_corner_stroke);

        switch (item.getLevel()) {
            case 1:
                colorFinancialBackground = this.getResources().getColor(R.color.color_item_fi_tv_corner_solid);
                colorFinacialBackgroundStroke = this.getResources().getColor(R.color.color_item_fi_tv_corner_stroke);
                break;
            case 2:
                colorFinancialBackground = this.getResources().getColor(R.color.color_item_fi_tv_corner_solid_good);
                colorFinacialBackgroundStroke = this.getResources().getColor(R.color.color_item_fi_tv_corner_stroke_good);
                break;
            case 3:
                colorFinancialBackground = this.getResources().getColor(R.color.color_item_fi_tv_corner_solid_well);
                colorFinacialBackgroundStroke = this.getResources().getColor(R.color.color_item_fi_tv_corner_stroke_well);
                break;
            case 4:
                colorFinancialBackground = this.getResources().getColor(R.color.color_item_fi_tv_corner_solid_bad);
                colorFinacialBackgroundStroke = this.getResources().getColor(R.color.color_item_fi_tv_corner_stroke_bad);
                break;
        }

        // mutate keeps the per-row colour from changing the label background of other rows.
        TextView tv_item_fi_label = holder.getView(R.id.tv_item_fi_label);
        GradientDrawable drawable = (GradientDrawable) tv_item_fi_label.getBackground().mutate();
        drawable.setColor(colorFinancialBackground);
        // The stroke is dip05 wide in the level's stroke colour.
        drawable.setStroke(Dip.dip05, colorFinacialBackgroundStroke);

        // One evaluation value is shown as a different word; others show as sent.
        if (item.getEvaluate().equals("中评")) {
            tv_item_fi_label.setText("良好");

        } else {
            tv_item_fi_label.setText(item.getEvaluate());
        }
        // The label text uses the stroke colour.
        tv_item_fi_label.setTextColor(colorFinacialBackgroundStroke);
        holder.setText(R.id.tv_trader_field_survey_content, tv_trader_field_survey_content);
        // The title colour follows the theme; gold and unknown themes share the default.
        if (null != traderM1) {

            if ("TH_GOLD".equals(traderM1.getTrader().getXls())) {
                holder.setTextColor(R.id.tv_trader_field_survey_content, getResources().getColor(R.color
                        .color_item_trader_fi_tv_n));
            } else if ("TH_GREEN".equals(traderM1.getTrader().getXls())) {
                holder.setTextColor(R.id.tv_trader_field_survey_content, getResources().getColor(R.color
                        .color_item_trader_fi_tv_gr));
            } else if ("TH_BLACK".equals(traderM1.getTrader().getXls())) {
                holder.setTextColor(R.id.tv_trader_field_survey_content, getResources().getColor(R.color
                        .color_item_trader_fi_tv_b));
            } else {
                holder.setTextColor(R.id.tv_trader_field_survey_content, getResources().getColor(R.color
                        .color_item_trader_fi_tv_n));
            }
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // 交易商 资讯 评价 黄金交易所
    ///////////////////////////////////////////////////////////////////////////

    // 交易商资讯是否露出
    public boolean getIsCanExposure() {
        // Exposure content counts only for brokers outside simple mode that are neither gold nor
        // green; without part1 it never counts.
        if (traderM1 != null) {
            boolean xianka = AboutController.isFastSimpleMode();
            boolean huangjin = "TH_GOLD".equals(traderM1.getTrader().getXls());//黄金交易所
            boolean changwai = "TH_GREEN".equals(traderM1.getTrader().getXls());//场外交易所
            if (xianka || huangjin || changwai) {
                return false;
            } else {
                return true;
            }
        } else
            return false;
    }

    /**
     * Removes or restores the zixun tab depending on whether any news, baoguang or yuqing content
     * exists, then resizes the tabs.
     */
    public void titleTabRemoveNewsFun() {

        // When exposure does not count, baoguang items are left out of the check.
        boolean canExposure = getIsCanExposure();//交易商资讯是否露出
        if (canExposure) {
            // All three lists empty removes the zixun tab.
            if (mList.size() == 0 && baoguang_list.size() == 0 && yuqingList.size() == 0) {
                for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
                    if (R.id.zixun == llTraderTitleTab.getChildAt(i).getId()) {
                        llTraderTitleTab.removeViewAt(i);
                    }
                }
            } else {
                // A tab count of three means nothing is missing.
                if (llTraderTitleTab.getChildCount() != topTabStrs.length) {
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
                        ids.add(llTraderTitleTab.getChildAt(i).getId());
                    }
                    // Adds the saved zixun view back at the end when it is missing.
                    if (!ids.contains(R.id.zixun)) {
                        View child = topTextViewList.get(2);
                        llTraderTitleTab.addView(child);
                    }
                }
            }
        } else {
            // Here only news and yuqing decide; baoguang items do not count.
            if (mList.size() == 0 && yuqingList.size() == 0) {
                for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
                    if (R.id.zixun == llTraderTitleTab.getChildAt(i).getId()) {
                        llTraderTitleTab.removeViewAt(i);
                    }
                }
            } else {
                if (llTraderTitleTab.getChildCount() != topTabStrs.length) {
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
                        ids.add(llTraderTitleTab.getChildAt(i).getId());
                    }
                    if (!ids.contains(R.id.zixun)) {
                        View child = topTextViewList.get(2);
                        llTraderTitleTab.addView(child);
                    }
                }
            }
        }

        // Equal widths for the remaining tabs: two tabs on a 1080 px screen get 540 px each.
        for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
            RelativeLayout view = (RelativeLayout) llTraderTitleTab.getChildAt(i);
            View tvShow = view.getChildAt(0);
            ViewGroup.LayoutParams tvp = tvShow.getLayoutParams();
            tvp.width = srceenWidth / llTraderTitleTab.getChildCount();
            tvShow.setLayoutParams(tvp);
        }
    }

    /**
     * 更新资讯列表
     */
    private void updataNewsList(String obj) {
        // Appends a news reply to mList; several type requests each reply here.
        TraderNewsListResponse traderNewsListResponse = GsonUtil.stringToObject(obj, TraderNewsListResponse.class);
        // A failed reply rechecks the zixun tab instead.
        if (DUtils.isObjEmpty(traderNewsListResponse) && traderNewsListResponse.isSucceed()) {
            ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> items = traderNewsListResponse.getResult()
                    .getItems();
            if (items != null && items.size() > 0) {
                ivTraderNews.setVisibility(View.GONE);
                // More than four entries already in mList are dropped first; up to four market
                // entries from branch 67 are kept and the news goes after them.
                if (mList.size() > 4) {
                    mList.clear();
                }
                // With three market entries and a reply of 27 items, mList holds 30.
                mList.addAll(items);
            } else {
                titleTabRemoveNewsFun();
            }
        } else {
            titleTabRemoveNewsFun();
        }
    }

    /**
     * 舆情列表
     */
    private void updateYuqingListRv() {
        // Notifies the old adapter, then builds and attaches a new one over the same list.
        if (traderYuqingAdapter != null) {
            traderYuqingAdapter.notifyDataSetChanged();
        }
        // Scrolling disabled so the list sizes to its rows.
        ScrollGridLayoutManager mMangerLayoutManager = new ScrollGridLayoutManager(MergeTraderActivity.this, 1);
        mMangerLayoutManager.setScrollEnabled(false);
        rvTraderYuqing.setLayoutManager(mMangerLayoutManager);

        // Created on every call.
        traderYuqingAdapter = new CommonAdapter<YuQingList.DataBean.ResultBean.YuQingsBean>(MergeTraderActivity.this,
                R.layout.item_trader_yuqing, yuqingList) {
            @Override
            protected void convert(ViewHolder holder, YuQingList.DataBean.ResultBean.YuQingsBean item, int position) {

                try {

                    // The source badge background takes the source colour when one is given.
                    GradientDrawable myGrad = (GradientDrawable) holder.getView(R.id.iv_item_trader_news_img)
                            .getBackground();
                    if (!TextUtils.isEmpty(item.getSourcecolor())) {
                        myGrad.setColor(Color.parseColor(item.getSourcecolor()));
                    }

                    String source = item.getSource();
                    String time = item.getTime();

                    // Spaces are removed from the source before its length is checked.
                    if (!TextUtils.isEmpty(source)) {
                        source = source.replace(" ", "");
                        // Length in UTF-8 bytes; six three-byte characters are 18 bytes, more than
                        // 16, so the source is shortened with mySplit.
                        int byteLength = source.getBytes("UTF-8").length;
                        if (byteLength > 16) {
                            source = DUtils.mySplit(source, 16);
                        }
                    }

                    holder.setText(R.id.tv_item_trader_news_name, source);
                    holder.setText(R.id.tv_item_trader_news_date, time);
                    // The badge shows the first character of the source.
                    if (null != source && source.length() > 0) {
                        holder.setText(R.id.iv_item_trader_news_img, source.substring(0, 1));
                    }

                    holder.setText(R.id.tv_item_trader_news_title, item.getTitle());

                    // mutate keeps each row's tab colour separate.
                    TextView tv = holder.getView(R.id.tv_item_trader_news_status);
                    GradientDrawable colorRes = (GradientDrawable) tv.getBackground().mutate();
                    String tab = item.getTab();
                    tv.setText(tab);
                    String tabColor = item.getTabColor();

                    if (!TextUtils.isEmpty(tabColor)) {
                        colorRes.setColor(Color.parseColor(tabColor));
                    }

                    // 140.5 is reserved for the right image when there is one, so the title wraps
                    // before it.
                    float rit_w = 0;
                    if (!TextUtils.isEmpty(item.getLinkImageSmall())) {
                        rit_w = 140.5f;
                    }

                    TextView tv_item_news_title = holder.getView(R.id.tv_item_trader_news_title);
                    float titleSize = tv_item_news_title.getTextSize();
                    // The tab text leads the title, separated by three spaces.
                    tv_item_news_title.setText(DUtils.getSwapLineText(srceenWidth, tab + "   " + item.getTitle(), titleSize, rit_w));

                    View iv_item_trader_news_img_right_bg = holder.getView(R.id.iv_item_trader_news_img_right_bg);
                    ImageView iv_item_trader_news_img_right = holder.getView(R.id.iv_item_trader_news_img_right);

                    // The right image and its background show only with a small image URL.
                    if (!TextUtils.isEmpty(item.getLinkImageSmall())) {

                        iv_item_trader_news_img_right_bg.setVisibility(View.VISIBLE);
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(item.getLinkImageSmall())
                                .placeholder(R.mipmap.trader_default_logo)
                                .error(R.mipmap.trader_default_logo)
                                .into(iv_item_trader_news_img_right);

                    } else {

                        iv_item_trader_news_img_right_bg.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Attached after creation; the click listener is added on the new adapter.
        rvTraderYuqing.setAdapter(traderYuqingAdapter);
        traderYuqingAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps within 500 ms of the previous one are ignored.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                if (NetworkUtil.isNetworkConnected(MergeTraderActivity.this)) {
                    // Opens the yuqing detail by item id when online.
                    YuQingList.DataBean.ResultBean.YuQingsBean item = yuqingList.get(position);
                    YuqingXingQingActivity
                            .startXinglunXingQingActivity(MergeTraderActivity.this, item.getItem_id());
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void updateNewsListRv(){
        // Rebuilds mListReal from mList; the adapter created below holds mListReal.
        mListReal.clear();
        if(traderM1 != null){
            // All news is shown when there is no baoguang content, in simple mode, for gold and
            // green brokers, or before part1 is loaded.
            if(baoguang_list.size() == 0 || AboutController.isFastSimpleMode() || "TH_GOLD".equals(traderM1.getTrader().getXls()) || "TH_GREEN".equals(traderM1.getTrader().getXls())){
                mListReal.addAll(mList);
            }else {
                // Otherwise news is shown only when there are fewer than four baoguang items; four
                // or more leave the news list empty.
                if(baoguang_list.size() < 4){
                    for(int i = 0; i < mList.size(); i ++) {
                        // News fills up to 30 entries together with baoguang: with 3 baoguang
                        // items and 40 news items, 27 news items are kept.
                        if(baoguang_list.size() + i < 30) {
                            mListReal.add(mList.get(i));
                        }
                    }
                }
            }
        }else{
            mListReal.addAll(mList);
        }
        // Later calls only notify the existing adapter.
        if(traderNewsListAdapter != null) {
            traderNewsListAdapter.notifyDataSetChanged();
        } else {
            ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(MergeTraderActivity.this, 1);
            layoutManager.setScrollEnabled(false);
            rvTraderNews.setLayoutManager(layoutManager);
            // The adapter holds mListReal, so rebuilding it in place is enough.
            traderNewsListAdapter = new CommonAdapter<TraderNewsListResponse.ResultBean.ItemsBean>(MergeTraderActivity.this, R.layout.item_trader_news, mListReal) {
                @Override
                protected void convert(ViewHolder holder, TraderNewsListResponse.ResultBean.ItemsBean itemsBean, int position) {
                    // The showtime string is turned into a relative time after replacing T with a
                    // space.
                    String timeStr = itemsBean.getShowtime().replace("T", " ");
                    String timeStrShow = DUtils.getDistanceSoFarDate(timeStr);
                    holder.setText(R.id.tv_item_trader_news_title, itemsBean.getTitle());
                    holder.setText(R.id.tv_item_trader_news_name, itemsBean.getShowname());
                    holder.setText(R.id.tv_item_trader_news_date, timeStrShow);
                    TextView tvLabel = holder.getView(R.id.tv_item_trader_news_status);
                    // mutate keeps each row's label colour separate.
                    GradientDrawable labelDrawable = (GradientDrawable) tvLabel.getBackground().mutate();
                    // The label colour comes from the category name, then the server colour
                    // overrides it when present.
                    labelDrawable.setColor(Color.parseColor(TraderController.getTraderNewsLabelBgColor(itemsBean.getCategoryName())));
                    tvLabel.setText(itemsBean.getCategoryName());
                    String color = itemsBean.getColor(); //根据后台颜色设置
                    if (!TextUtils.isEmpty(color)) {
                        labelDrawable.setColor(Color.parseColor(color));
                    }
                    String imgurl = itemsBean.getImgurl();
                    // The title wraps around the right image and decides the vertical centering.
                    setNewsTitle(holder, itemsBean);
                    ImageView ivLeft = holder.getView(R.id.iv_item_trader_news_img);
                    View viewRightBg = holder.getView(R.id.iv_item_trader_news_img_right_bg);
                    ImageView ivRight = holder.getView(R.id.iv_item_trader_news_img_right);

                    // 设置左icon
                    GlideApp.with(mContext).asBitmap()
                            .load(itemsBean.getSouceicon())
                            .placeholder(R.mipmap.default_icon)
                            .error(R.mipmap.default_icon)
                            .into(ivLeft);
                    // 右modle图片
                    if (TextUtils.isEmpty(imgurl)) {
                        ivRight.setVisibility(View.GONE);
                        viewRightBg.setVisibility(View.INVISIBLE);
                    } else if (imgurl.equals(String.valueOf(R.mipmap.trader_new_error_icon))) {
                        // An image URL equal to the resource id string of the error icon shows
                        // that icon directly.
                        ivRight.setImageResource(R.mipmap.trader_new_error_icon);
                    } else {
                        // Any other URL shows the right image with a placeholder and the error
                        // icon on failure.
                        ivRight.setVisibility(View.VISIBLE);
                        viewRightBg.setVisibility(View.VISIBLE);
                        GlideApp.with(mContext).asBitmap()
                                .load(imgurl)
                                .placeholder(R.mipmap.trader_default_logo)
                                .error(R.mipmap.trader_new_error_icon)
                                .into(ivRight);
                    }

                }

            };
            // Attached once, together with its click listener.
            rvTraderNews.setAdapter(traderNewsListAdapter);
            traderNewsListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // NO_POSITION means the holder is no longer bound to an item.
                    if (position == RecyclerView.NO_POSITION) return;
                    // Read from mListReal, the list the rows show.
                    TraderNewsListResponse.ResultBean.ItemsBean itemsBean = mListReal.get(position);
                    // An entry without a page URL is taken for a market item and looked up in
                    // result at the same position, which holds because branch 67 puts market items
                    // first in the same order.
                    if (TextUtils.isEmpty(itemsBean.getPageurl())) {
                        TraderBazaarResponse.ContentBean.ResultBean resultBean = result.get(position);
                        List<TraderBazaarResponse.ContentBean.ResultBean.PropertiesBean> properties = resultBean.getProperties();
                        String ppt = "";
                        // One property shows its value; two or more show the first two as name and
                        // value pairs.
                        if (DUtils.isObjEmpty(properties)) {
                            if (properties.size() == 1) {
                                ppt = properties.get(0).getValue();
                            } else {
                                ppt = properties.get(0).getName() + properties.get(0).getValue() + ";" +
                                        properties.get(1).getName() + properties.get(1).getValue();
                            }
                        }

                        // The callback marks the entry with a fixed category name and refreshes
                        // the list.
                        WebBazaarActivity.newInstance(MergeTraderActivity.this,resultBean.getDetail(),resultBean.getMid(),7, 8,true
                                , resultBean.getTitle(), resultBean.getCategory().getAbbreviation(),resultBean.getShare(),resultBean.getImage(),ppt
                                , resultBean.getMid(), userId, resultBean.getPhone(), resultBean.getWechat(), resultBean.getQq(), () -> {
                                    itemsBean.setCategoryName("已解决");
                                    traderNewsListAdapter.notifyDataSetChanged();
                                },resultBean.isVerified());
                    } else {
                        // An entry with a page URL opens the news page with its title, code and
                        // image.
                        String pageurl = itemsBean.getPageurl();
                        String title = itemsBean.getTitle();
                        String code = itemsBean.getCode();
                        String imgurl = itemsBean.getImgurl();

                        WebNewsActivity.newInstance(MergeTraderActivity.this, pageurl, title, code, imgurl);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    private void setNewsTitle(ViewHolder holder, TraderNewsListResponse.ResultBean.ItemsBean itemsBean) {
        // Prefixes the category to the title and wraps it for the available width.
        String categoryName = itemsBean.getCategoryName();
        // 132.5 is reserved for the right image when there is one.
        float f_right = TextUtils.isEmpty(itemsBean.getImgurl()) ? 0 : 132.5f;
        String title = itemsBean.getTitle(); //原标题
        TextView tvTitle = (TextView) holder.getView(R.id.tv_item_trader_news_title);
        float textSize = tvTitle.getTextSize();
        title = DUtils.getSwapLineText(srceenWidth, categoryName + "   " + title, textSize, f_right);
        tvTitle.setText(title);
        RelativeLayout rlTitle = (RelativeLayout) holder.getView(R.id.rl_item_trader_news_title_bg);
        // A single-line title is centred vertically; a wrapped one is not.
        if (!title.contains("\n")) {
            ((RelativeLayout.LayoutParams) rlTitle.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            ((RelativeLayout.LayoutParams) rlTitle.getLayoutParams()).removeRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    /**
     * Fills the guarantee headline, description and button from the first product.
     */
    private void updateGuaranteeItem(List<TraderEpcProduct.ContentBean.ResultBean> result) {
        TraderEpcProduct.ContentBean.ResultBean resultBean = result.get(0);
        tvTraderGuaranteeCentreBgTitle.setText(resultBean.getSolgan());
        String digest = resultBean.getDescription();
        String bold = resultBean.getBold();
        // The description is highlighted wherever the bold text occurs.
        SpannableString spannableString = new SpannableString(digest);
        // bold is quoted, so it is matched as literal text and characters such as "(" or "." in
        // it are highlighted as written.
        Pattern pattern = Pattern.compile(Pattern.quote(bold));
        Matcher matcher = pattern.matcher(spannableString);
        // Every occurrence gets bold and the green colour.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at the edges.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 加粗
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1d8b42")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 加色
        }
        tvTraderGuaranteeCentreBgDigest.setText(spannableString);
        tvTraderGuaranteeCentreBtn.setText(resultBean.getBtn());
    }

    /**
     * 更新-相互保证
     */
    private void updateGuaranteeLayout() {
        // The background is not touched in simple mode.
        if(AboutController.isFastSimpleMode()) return;
        // Two separate mutated copies: one for the normal state and one for the pressed state.
        LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.layer_list_trader_guarantee_bg).mutate();
        LayerDrawable layerDrawable2 = (LayerDrawable) getResources().getDrawable(R.drawable.layer_list_trader_guarantee_bg).mutate();

        // With the risk or IB block visible below, the bottom inset is 0 so the borders do not
        // double up.
        if (rlTraderRiskBg.getVisibility() == View.VISIBLE || rl_ib.getVisibility() == View.VISIBLE) {
            layerDrawable.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, 0);
            layerDrawable2.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, 0);
        } else {
            layerDrawable.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);
            layerDrawable2.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);
        }
        ((ColorDrawable) layerDrawable2.getDrawable(1).mutate()).setColor(getResources().getColor(R.color.color_white_deeee2));
        // The second layer of the pressed copy is recoloured before the state list is built.
        StateListDrawable stateListDrawable = TraderLayoutHelper.getStateListDrawable(layerDrawable, layerDrawable2);
        rlTraderGuaranteeCentreBg.setBackground(stateListDrawable);
        // The divider shows whenever this background is applied.
        vlTraderGuaranteeCentreLine.setVisibility(View.VISIBLE);
    }

    /**
     * 有风险
     */
    private void setSkyRiskData() {
        // Fills the risk block from part2; no risk or level 0 hides it.
        TraderSecond.ContentBean.ResultBean.SkyRiskBean skyRisk = traderM2.getSkyRisk();
        if (skyRisk == null) {
            // 不显示风险板块
            rlTraderRiskBg.setVisibility(View.GONE);
            updateGuaranteeLineVisible();
        } else {
            // Level 0 means nothing to show.
            int level = skyRisk.getLevel();
            if (level == 0) {
                // 不显示风险板块
                rlTraderRiskBg.setVisibility(View.GONE);
                updateGuaranteeLineVisible();
            } else {
                rlTraderRiskBg.setVisibility(View.VISIBLE);
                // The count is shown with a unit string.
                int count = skyRisk.getTotal();
                // Level 4 uses the red colour ids and every other level the yellow ones. The
                // getColor calls below need one of them.
                int textColorId = 0;
                int borderColorId = 0;
                if (level != 4) { //是黄色
                    rlTraderRiskBg.setBackgroundResource(R.drawable.layer_list_trader_risk_bg_yellow);
                    textColorId = R.color.color_text_trader_yellow_tint;
                    borderColorId = R.color.color_text_trader_yellow_dark;
                } else if (level == 4) { // 是红色
                    rlTraderRiskBg.setBackgroundResource(R.drawable.layer_list_trader_risk_bg_red);
                    textColorId = R.color.color_text_trader_reb;
                    borderColorId = R.color.color_text_trader_reb;
                }
                // Both the count and the title use the level's text colour.
                tvTraderRiskCount2.setTextColor(getResources().getColor(textColorId));
                tvTraderRiskContent2.setText(skyRisk.getTitle());
                tvTraderRiskContent2.setTextColor(getResources().getColor(textColorId));
                tvTraderRiskCount2.setVisibility(View.VISIBLE);
                String riskCount_8 = count + getString(R.string.trader_risk_count_unit);
                tvTraderRiskCount2.setText(riskCount_8);
                // mutate keeps the button colour from reaching other users of the same shape.
                GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_trader_risk_btn_bg).mutate();
                // The button stroke is 1dp in the border colour, filled with the same colour.
                drawable.setStroke(DensityUtil.dip2px(this, 1), getResources().getColor(borderColorId));
                drawable.setColor(getResources().getColor(borderColorId));
                tvTraderRiskBtn.setBackground(drawable);
                tvTraderRiskBtn.setVisibility(View.VISIBLE);
                llTraderRiskNumTimeBg.setVisibility(View.VISIBLE);
                // A date "yyyy-MM-ddTHH:mm:ss" is cut at T and shown as "yyyy.MM.dd".
                String detectedAt = skyRisk.getDetectedAt();
                if (!TextUtils.isEmpty(detectedAt)) {
                    String[] split = detectedAt.split("T");
                    tvTraderRiskTime2.setText(split[0].replace("-", "."));
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the views registered with this as listener.
        switch (v.getId()) {
            // Opens the IB page with the code and name.
            case R.id.rl_ib:
                Intent intent = new Intent(this, IBActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("name", name);
                startActivity(intent);
                break;

            // Opens the album only when the flagship store has at least one album; a missing list
            // shows a toast.
            case R.id.iv_xiangce:
                // Fast repeated taps are ignored.
                if (!BasicUtils.isDoubleClick()) {
                    if (traderM1 != null) {
                        if (traderM1.getUltimate() != null) {
                            if (traderM1.getUltimate().getAlbums().size() > 0) {
                                Intent intent1 = new Intent(this, OfficialPhotoAlbumActivity.class);
                                intent1.putExtra("tag", "xiangce");
                                intent1.putExtra("ico", traderM1.getTrader().getImages().getICO().getUrl());
                                intent1.putExtra("chinesename", traderM1.getTrader().getChineseName());
                                intent1.putExtra("englishname", traderM1.getTrader().getEnglishName());
                                intent1.putExtra("albums", (Serializable) traderM1.getUltimate().getAlbums());
                                startActivity(intent1);
                            } else
                                DUtils.toastShow(R.string.no_data_content);
                        } else
                            DUtils.toastShow(R.string.no_data_content);
                    }
                }
                break;
            // Same as the album, for the honours list.
            case R.id.iv_rongyu:
                if (!BasicUtils.isDoubleClick()) {
                    if (traderM1 != null) {
                        if (traderM1.getUltimate() != null) {
                            if (traderM1.getUltimate().getGlories().size() > 0) {
                                Intent ironyIntent = new Intent(this, OfficialPhotoAlbumActivity.class);
                                ironyIntent.putExtra("tag", "rongyu");
                                ironyIntent.putExtra("ico", traderM1.getTrader().getImages().getICO().getUrl());
                                ironyIntent.putExtra("chinesename", traderM1.getTrader().getChineseName());
                                ironyIntent.putExtra("englishname", traderM1.getTrader().getEnglishName());
                                ironyIntent.putExtra("glories", (Serializable) traderM1.getUltimate().getGlories());
                                startActivity(ironyIntent);
                            } else
                                DUtils.toastShow(R.string.no_data_content);
                        } else
                            DUtils.toastShow(R.string.no_data_content);
                    }
                }
                break;
            // Plays the flagship video.
            case R.id.iv_trader_head_icon_play:
                videoPlay(iv_trader_head_icon_play);
                break;
            // Opens the yuqing list only when at least one count was positive.
            case R.id.ll_yuqing:
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (yuQings) {
                        YuqingXiangqingListActivity.startXingLunXiangqingActivity(this, 0, code, name);
                    } else
                        DUtils.toastShow("暂无相关信息");
                } else DUtils.toastShow(R.string.wangluotishi);
                break;
            // Adds monitoring for identities "901", "101" and "301"; identity "0" is offered role
            // selection, others the VIP page.
            case R.id.rl_trader_monitoring:
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (UserController.isUserLogin(this)) {
                        // Refreshes user_info before reading the identity.
                        user_info = UserController.getBDUserInfo(this);
                        if ("901".equals(user_info.getIdentity()) || "101".equals(user_info.getIdentity()) || "301".equals(user_info.getIdentity())) {
                            NetworkConnectionController.Add_Jiankong(UserController.getBDUserInfo(this).getUserId(), code, 1, mHandler, 20);
                        } else if ("0".equals(user_info.getIdentity())) {
                            NoticeDialog dialog = new NoticeDialog(this, R.style.song_option_dialog, "完成身份认证，可获取更多权限", " ", 2,
                                    "确定", "", "");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            dialog.tv_confirm.setOnClickListener(view -> {
                                dialog.dismiss();
                                startActivity(new Intent(this, ChooseRoleActivity.class));
                            });
                        } else {
                            NoticeDialog dialog = new NoticeDialog(this, R.style.song_option_dialog, "开通VIP，即可获取监控特权", " ", 2,
                                    "确定", "", "");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            dialog.tv_confirm.setOnClickListener(view -> {
                                dialog.dismiss();
                                startActivity(new Intent(this, VIPActivity.class));
                            });
                        }
                    } else {
                        // Guests go to login.
                        startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                } else DUtils.toastShow(R.string.wangluotishi);
                break;
            // Removes monitoring; the reply is handled in branch 21.
            case R.id.rl_trader_monitoring_2:
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (UserController.isUserLogin(this)) {
                        NetworkConnectionController.Delete_Jiankong(UserController.getBDUserInfo(this).getUserId(), code, this.mHandler, 21);
                    } else {
                        startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                } else DUtils.toastShow(R.string.wangluotishi);
                break;

        }
    }

    private void videoPlay(View position) {
        // Plays only when the flagship store had a video path; an empty path shows a toast.
        if (falg) {
            if (!TextUtils.isEmpty(addres_url) && addres_url != null) {
                BasicUtils.goToVideoPickPlayer(this, position, addres_url);
            } else DUtils.toastShow("播放地址错误");
        }

    }

    private void setTraderComplainteList() {
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(this, 1);
        scrollGridLayoutManager.setScrollEnabled(false);
        rvTraderMaintain.setLayoutManager(scrollGridLayoutManager);
        // Built over mTraderComplainteList on every complaint reply.
        mTCAdapter = new CommonAdapter<TraderComplaintResponse.ContentBean.ResultBean>(
                this, R.layout.trader_complaint_item, mTraderComplainteList) {
            @Override
            protected void convert(ViewHolder holder, TraderComplaintResponse.ContentBean.ResultBean resultBean, int position) {
                // Each level is filled only when it holds data; the country name needs a country.
                if (DUtils.isObjEmpty(resultBean)) {
                    TraderComplaintResponse.ContentBean.ResultBean.OrganizationBean organization = resultBean.getOrganization();
                    if (DUtils.isObjEmpty(organization)) {
                        TraderComplaintResponse.ContentBean.ResultBean.OrganizationBean.CountryBean country = organization.getCountry();
                        if (DUtils.isObjEmpty(country))
                            holder.setText(R.id.tv_complaint_item_chgname, country.getChineseName());
                        holder.setText(R.id.tv_complaint_item_engname, resultBean.getOrganization().getEnglishShortName());
                    }
                    holder.setText(R.id.tv_complaint_item_num, resultBean.getNumber());
                    // The date shows its first 10 characters, the "yyyy-MM-dd" part.
                    String effectivedAt = resultBean.getEffectivedAt();
                    if (!TextUtils.isEmpty(effectivedAt))
                        holder.setText(R.id.tv_complaint_item_time, effectivedAt.substring(0, 10));
                }
                // The last row hides its divider.
                if (position == mTraderComplainteList.size() - 1) {
                    holder.getView(R.id.v_complaint_item_line).setVisibility(View.GONE);
                }
            }
        };
        rvTraderMaintain.setAdapter(mTCAdapter);
        mTCAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Any tap opens the full complaint reply with the broker name.
                if (mTraderComplainteList != null && mTraderComplainteList.size() > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("traderComplaintResponse", traderComplaintResponse);
                    intent.putExtra("Complainte", bundle);
                    intent.putExtra("name", traderLayoutHelper.getTraderName(traderM1.getTrader()));
                    jumpActivity(TraderComplainteActivity.class, intent);
                } else
                    DUtils.toastShow("暂无相关信息");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void updateGuarantee() {
        // The adapter is built on the first call and notified afterwards.
        if (guaranteeAdapter != null) {
            guaranteeAdapter.notifyDataSetChanged();
        } else {
            ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(this, 1);
            scrollGridLayoutManager.setScrollEnabled(false);
            rvTraderGuarantee.setLayoutManager(scrollGridLayoutManager);
            // The list is mGuaranteeList, which branch 48 refills in place.
            guaranteeAdapter = new CommonAdapter<TraderEpcProduct.ContentBean.ResultBean>(
                    this, R.layout.trader_regulator_item, mGuaranteeList) {
                @Override
                protected void convert(ViewHolder holder, TraderEpcProduct.ContentBean.ResultBean resultBean, int position) {
                    ImageView icon = holder.getView(R.id.iv_tg_item_icon);
                    String flag = resultBean.getFlag();
                    GlideApp.with(MergeTraderActivity.this).asBitmap()
                            .placeholder(R.mipmap.default_ensign)
                            .error(R.mipmap.default_ensign).load(flag).into(icon);
                    holder.setText(R.id.tv_tg_item_name, resultBean.getProject());
                    holder.setText(R.id.tv_tg_item_sign, resultBean.getName());
                    // Rows with data get the green status chip.
                    if (DUtils.isObjEmpty(resultBean)) {
                        holder.setBackgroundRes(R.id.tv_tg_item_state, R.drawable.shape_corner_green_bg);
                        holder.setText(R.id.tv_tg_item_state, resultBean.getStatus());
                        holder.setTextColor(R.id.tv_tg_item_state, mContext.getResources().getColor(R.color.color_bg_trader_guarantee_centre_green));
                    }
                    // Only the last row hides its divider.
                    if (position == getItemCount() - 1) {
                        holder.setVisible(R.id.v_line_6, false);
                    } else holder.setVisible(R.id.v_line_6, true);
                }
            };
            rvTraderGuarantee.setAdapter(guaranteeAdapter);
            guaranteeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(MergeTraderActivity.this, TraderGuaranteeActivity.class);
                    // The whole EPC reply is passed with the tapped position.
                    intent.putExtra("trader_guarantee", traderEpcProduct);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Delegates to topRegulatorRv.
     */
    private void setRegulator() {
        topRegulatorRv();
    }


    /**
     * 交易商监管  rv
     */
    private void topRegulatorRv() {
        // Built once; branch updates refill mTRegulation and notify it.
        if (mRegulatorAdapter != null) {
            mRegulatorAdapter.notifyDataSetChanged();
        } else {
            ScrollGridLayoutManager manager = new ScrollGridLayoutManager(this, 1);
            manager.setScrollEnabled(false);
            rvTraderSupervise.setLayoutManager(manager);
            // Uses mTRegulation, shared with the bottom list.
            mRegulatorAdapter = new CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean>(this, R.layout.trader_regulator_item, mTRegulation) {
                @Override
                protected void convert(ViewHolder holder, TraderSecond.ContentBean.ResultBean.TraderRegulationBean data, int position) {
                    ImageView imageView = holder.getView(R.id.iv_tg_item_icon);
                    String url = data.getFlag();
                    GlideApp.with(MergeTraderActivity.this).asBitmap().placeholder(R.mipmap.default_ensign).error(R.mipmap.default_ensign).load(url).into(imageView);
                    holder.setText(R.id.tv_tg_item_name, data.getChineseName() + data.getEnglishShortName());
                    holder.setText(R.id.tv_tg_item_sign, data.getLienseChineseName());
                    // A licence colour, when given, overrides the text colours of the name and
                    // licence rows.
                    if (!TextUtils.isEmpty(data.getLcolor())) {
                        holder.setTextColor(R.id.tv_tg_item_name,Color.parseColor(data.getLcolor()));
                        holder.setTextColor(R.id.tv_tg_item_sign,Color.parseColor(data.getLcolor()));
                    }
                    // The status chip stroke takes the regulator colour.
                    if (DUtils.isObjEmpty(data)) {
                        String color = data.getColor();
                        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_orange_trader_bg, null);
                        gradientDrawable.setStroke(dip_0_5, Color.parseColor(color));
                        holder.getView(R.id.tv_tg_item_state).setBackground(gradientDrawable);
                    }
                    // The status text and its colour come from the same regulator entry.
                    String annotation = data.getAnnotation();
                    String color = data.getColor();
                    holder.setText(R.id.tv_tg_item_state, annotation).setTextColor(R.id.tv_tg_item_state, Color.parseColor(color));


                    // Only the last row hides its divider.
                    if (position == getItemCount() - 1) {
                        holder.setVisible(R.id.v_line_6, false);

                    } else {
                        holder.setVisible(R.id.v_line_6, true);
                    }


                }
            };

            rvTraderSupervise.setAdapter(mRegulatorAdapter);
            mRegulatorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    // A tap needs login.
                    if (!UserController.isUserLogin(MergeTraderActivity.this)) {
                        Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (traderM2 != null) {
                        // A jump-enabled regulator shows a dialog whose link button opens the
                        // regulator's URL in a web view.
                        boolean jumpEnable = traderM2.getTraderRegulation().get(position).getJump().isIsjump();
                        if (jumpEnable) {
                            // The dialog is created once and its listeners are replaced on every
                            // tap, so they refer to the tapped position.
                            if (continueAskDisableDialog == null) {
                                continueAskDisableDialog = new JIanGuanDialog(MergeTraderActivity.this);
                            }
                            continueAskDisableDialog.setNoticeContent(null);
                            continueAskDisableDialog.setMenuListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        continueAskDisableDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            continueAskDisableDialog.setGotoListListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty URL only dismisses the dialog.
                                    if (!TextUtils.isEmpty(traderM2.getTraderRegulation().get(position).getJump().getUrl())) {
                                        try {
                                            Intent intent = new Intent();
                                            intent.setClass(MergeTraderActivity.this, AllWebViewActivity.class);
                                            intent.putExtra("tital", traderM2.getTraderRegulation().get(position).getChineseFullName());
                                            intent.putExtra("web_url", traderM2.getTraderRegulation().get(position).getJump().getUrl());
                                            intent.putExtra("type", 0);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    continueAskDisableDialog.dismiss();
                                }
                            });
                            continueAskDisableDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    try {
                                        continueAskDisableDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Shown from the bottom.
                            continueAskDisableDialog.showBottom();
                        } else {
                            // Without a jump the regulation page opens when part1 holds data.
                            if (DUtils.isObjEmpty(traderM1)) {
                                Intent intent = new Intent(MergeTraderActivity.this, TraderRegulationActivity.class);
                                intent.putExtra("code", code);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("informationList", traderM2);
                                intent.putExtra("trader_regulator", bundle);
                                intent.putExtra("name", name);
                                intent.putExtra("position", "" + position);
                                startActivity(intent);
                            } else {
                                DUtils.toastShow("暂无相关信息");
                            }
                        }
                    } else {
                        // Without part2 the same page opens, with a null list in the bundle.
                        if (DUtils.isObjEmpty(traderM1)) {
                            Intent intent = new Intent(MergeTraderActivity.this, TraderRegulationActivity.class);
                            intent.putExtra("code", code);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("informationList", traderM2);
                            intent.putExtra("trader_regulator", bundle);
                            intent.putExtra("name", name);
                            intent.putExtra("position", "" + position);
                            startActivity(intent);
                        } else {
                            DUtils.toastShow("暂无相关信息");
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

            });
        }
    }


    /**
     * 交易商详细信息监管
     */
    private void bottomRegulatorRv() {
        // Rows of this adapter bind no data; a tap opens the regulation page after a login check.
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(this, 1);
        manager.setScrollEnabled(false);
        rvTraderSuperviseInformation.setLayoutManager(manager);
        mTRAdapter = new CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean>(this, R.layout.trader_regulator_list_item, mTRegulation) {
            @Override
            protected void convert(ViewHolder holder, TraderSecond.ContentBean.ResultBean.TraderRegulationBean data, int position) {
            }
        };
        rvTraderSuperviseInformation.setAdapter(mTRAdapter);
        mTRAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!UserController.isUserLogin(MergeTraderActivity.this)) {
                    Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(MergeTraderActivity.this, TraderRegulationActivity.class);
                intent.putExtra("code", code);
                Bundle bundle = new Bundle();
                bundle.putSerializable("informationList", traderM2);
                intent.putExtra("position", "" + position);
                intent.putExtra("trader_regulator", bundle);
                intent.putExtra("name", name);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });

    }


    /**
     * Shows the regulator's description under its English short name.
     */
    private void helpWhatRegulator(TraderRegulatorResponse.ContentBean.ResultBean resultBean) {
        RegulationDialog dialog;
        dialog = new RegulationDialog(this);
        dialog.setContent(resultBean.getRegulator().getDescription());
        dialog.setTitle(resultBean.getRegulator().getEnglishShortName());
        dialog.show();
    }

    /**
     * Creates an intent when none is given, sets the target class and adds the code, overwriting
     * any code extra already set.
     */
    private void jumpActivity(Class classOrg, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, classOrg);
        intent.putExtra("code", code);
        startActivity(intent);
    }

    /**
     * Same as jumpActivity but started for a result with request code 1, which onActivityResult
     * does not branch on.
     */
    private void jumpActivityForResult(Class classOrg, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, classOrg);
        intent.putExtra("code", code);
        startActivityForResult(intent, 1);
    }


    private void setTvAnimation(TextView tv, float endValue) {

        // Counts the text from 0 up to endValue over 1.5 seconds.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, endValue).setDuration(1500);
        valueAnimator.addUpdateListener(animation -> {
            String value = String.valueOf(animation.getAnimatedValue());
            // Each frame is formatted by getGradeStr.
            tv.setText(RegulatorController.getGradeStr(Double.valueOf(value)));


            // The last frame equals endValue, so the vibration fires once the count is done and
            // only if the page is active and has not vibrated.
            if (Float.valueOf(value) == endValue) {
                if (!isDestroyed) {
                    if (!isPause) {
                        if (!isVibrator) {
                            isVibrator = true;
                            DUtils.vibratorFun(this, 10);
                        }
                    }
                }
            }
        });
        valueAnimator.start();

    }

    /**
     * Shows the rank label when part1 has one, unless the guarantee, flagship and survey labels
     * all show; then updates the one-to-one label.
     */
    private void showTop200() {
        if (traderM1 != null) {
            if (traderM1.getTrader() != null) {
                String top = traderM1.getTrader().getTop();
                if (!TextUtils.isEmpty(top)) {
                    // With all three header labels visible the rank is left out.
                    if (llTraderGuaranteeBg.getVisibility() == View.VISIBLE
                            && llTraderlagshipead.getVisibility() == View.VISIBLE
                            && llTraderHeadFieldSurvey.getVisibility() == View.VISIBLE) {
                        tvTraderRank.setVisibility(View.GONE);
                        tvTraderRankBg.setVisibility(View.GONE);
                    } else {
                        tvTraderRank.setText(top);
                        tvTraderRank.setVisibility(View.VISIBLE);
                        tvTraderRankBg.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTraderRank.setVisibility(View.GONE);
                    tvTraderRankBg.setVisibility(View.GONE);
                }
                // Called after the rank decision, on every path where part1 has a trader.
                show1To1();
            }
        }
    }


    private void show1To1() {
        if (traderM1 != null) {
            if (traderM1.getTrader() != null) {
                // The one-to-one label ends hidden on every path.
                boolean shelrered = traderM1.getTrader().isShelrered();
                if (shelrered) {
                    if (llTraderGuaranteeBg.getVisibility() == View.VISIBLE
                            && llTraderlagshipead.getVisibility() == View.VISIBLE
                            && llTraderHeadFieldSurvey.getVisibility() == View.VISIBLE) {
                        ll_trader_head_one_to.setVisibility(View.GONE);
                    } else {
                        ll_trader_head_one_to.setVisibility(View.GONE);
                    }
                } else {
                    ll_trader_head_one_to.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setBgColor() {
        if (traderM1 != null) {
            // Survey list colours follow the theme; gold and unknown themes share the default.
            String xls = traderM1.getTrader().getXls();
            int bgColor;
            int lineColor;
            if ("TH_GOLD".equals(xls)) {
                bgColor = getResources().getColor(R.color.color_item_trader_fi_bg_n);
                lineColor = getResources().getColor(R.color.color_item_trader_fi_line_n);
            } else if ("TH_GREEN".equals(xls)) {
                bgColor = getResources().getColor(R.color.color_item_trader_fi_bg_gr);
                lineColor = getResources().getColor(R.color.color_item_trader_fi_line_gr);
            } else if ("TH_BLACK".equals(xls)) {
                bgColor = getResources().getColor(R.color.color_item_trader_fi_bg_b);
                lineColor = getResources().getColor(R.color.color_item_trader_fi_line_b);
            } else {
                bgColor = getResources().getColor(R.color.color_item_trader_fi_bg_n);
                lineColor = getResources().getColor(R.color.color_item_trader_fi_line_n);
            }

            fsTrader.setRootViewColor(bgColor);
            fsTrader.setLineColor(lineColor);
        }
    }

    /**
     * 浮层弹出框数据
     */
    private void setKaihuData() {
        // Sets the bottom button to the official site look and installs its click action.
        try {
            // The lock value is read and not used here.
            AboutController.getAppThreeDayLock();
            trader_select_menu_arraw.setVisibility(View.INVISIBLE);
            setTraderBottomMenuWebSite();

            traderBottomMenuKaihu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Advanced brokers skip the login check; others stop when checkLogin fails.
                    if (!traderM1.getTrader().isAdvanced()) {
                        if (!kaihuController.checkLogin()) {
                            return;
                        }
                    }
                    // A broker with its own channel (1 help-you-fill, 2 flash) offers it beside the official site.
                    int channel = traderM1.getTrader().getChannel();
                    // A channel other than 0 opens the two-choice picker; its choices are handled
                    // by kaihuSelectClickListener.
                    if (channel != 0) {
                        List<KaihuSelectPopupWindow.Channel> channels = new ArrayList<>();
                        channels.add(new KaihuSelectPopupWindow.Channel(0, "官网开户", ""));
                        channels.add(new KaihuSelectPopupWindow.Channel(channel, channel == 1 ? "智能开户" : "闪电开户", ""));
                        mKaihuSelectPopupWindow = new KaihuSelectPopupWindow(MergeTraderActivity.this, kaihuSelectClickListener, channels);
                        mKaihuSelectPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        return;
                    }
                    // Without an official site URL a toast is shown and nothing is requested.
                    String url = kaihuController.hasGuanFangWebUrl();
                    if (TextUtils.isEmpty(url)) {
                        DUtils.toastShow("暂无相关信息");
                        return;
                    }
                    MobclickAgent.onEvent(MergeTraderActivity.this, "android_xiangqingye_20200034");
                    // Requests the tips with position 1; branch 116 then shows the notice dialog
                    // for the official site.
                    NetworkConnectionController.GetTraderTips(mHandler, 116, 1, code);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSpecialNoticeDialog(String spots, String url, String noticeContent) {
        // Nothing happens while the dialog is already showing or the page is finishing.
        if (specialNoticeDialog != null && specialNoticeDialog.isShowing()) {
            return;
        }
        if (isFinishing()){
            return;
        }
        // Created once and reused; its content and listener are replaced each time.
        if (specialNoticeDialog == null) {
            specialNoticeDialog = new SpecialNoticeDialog(this);
        }
        specialNoticeDialog.setSpots(spots);
        specialNoticeDialog.setUrl(url);
        specialNoticeDialog.setNoticeContent(noticeContent);
        specialNoticeDialog.setMenuListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specialNoticeDialog.dismiss();
                // The dialog is dismissed before the jump is requested so its values are read from
                // the dismissed dialog.
                requestJumpUrl(specialNoticeDialog.getSpots(), specialNoticeDialog.getUrl());
            }
        });
        specialNoticeDialog.showBottom();
    }

    /**
     * Records the jump and asks the server for the target URL; spots must be a numeric string such
     * as "3", since it goes through Integer.valueOf.
     */
    private void requestJumpUrl(String spots, String url) {
        // Kept for the special-ad path in handlerJumpUrl.
        origin_url = url;
        HaoyouUtils.AddTraderSketchStatistics(mHandler, 115, userId, code, Integer.valueOf(spots), url);
    }

    private void handlerJumpUrl(String json, int spots) {

        // Opens the URL returned by the statistics request.
        AddTraderSketchStatisticsResponse addTraderSketchStatisticsResponse = GsonUtil.stringToObject(json, AddTraderSketchStatisticsResponse.class);
        String url = addTraderSketchStatisticsResponse.getData().getResult().getUrl();
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }

        Uri uri = Uri.parse(url);
        // Outside simple mode and the three-day lock, a page opened from a special ad sends the
        // original URL to an external browser instead.
        if (!AboutController.isFastSimpleMode() && !AboutController.getAppThreeDayLock()) {
            if (flag_from_special_ad || AboutController.getflag_from_special_ad(code)) {
                Logx.d(CLASS + "handlerJumpUrl origin_url=" + origin_url + " flag_from_special_ad=" + flag_from_special_ad + " userId=" + UserController.getBDUserInfo(MyApplication.getInstance()).getUserId() + " isLogin=" + UserController.isUserLogin(MyApplication.getInstance()));
                String originUrl = origin_url;
                if (!originUrl.startsWith("http")) {
                    originUrl = "https://" + originUrl;
                }
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(originUrl));
                startActivity(intent2);
                return;
            }
        }
        // Type 0 opens the in-app web page with the broker data and spots; type 1 opens the URL
        // externally; other types do nothing.
        if (addTraderSketchStatisticsResponse.getData().getResult().getType() == 0) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("code", code);
            Bundle bundle = new Bundle();
            bundle.putSerializable("traderInformation", traderM1.getTrader());
            if (labelsMap != null && labelsMap.size() > 0) {
                intent.putExtra("labelsMap", labelsMap);
            }
            intent.putExtra("traderInformation", bundle);
            intent.putExtra("url", url);
            // Type 11 marks the in-app web page as opened from this jump.
            intent.putExtra("type", 11);
            intent.putExtra("spots", spots);
            jumpActivity(WebActivity.class, intent);
        } else if (addTraderSketchStatisticsResponse.getData().getResult().getType() == 1) {
            // Hands the URL to any app that can view it.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void handlerSpecialNoticeContent(String noticeContent, int position) {
        // Position 0 uses the URL stored on kaihuController with spot "1", position 1 the official
        // site with spot "4"; other positions show nothing.
        if (position == 0) {
            showSpecialNoticeDialog("1", kaihuController.getUrl(), noticeContent);
        } else if (position == 1) {
            showSpecialNoticeDialog("4", kaihuController.hasGuanFangWebUrl(), noticeContent);
        }
    }

    /**
     * Each of these three methods gives the bottom button one look and records it in
     * kaihuButtonStatus.
     */
    private void setTraderBottomMenuDefault() {
        trader_select_menu_arraw.setVisibility(View.INVISIBLE);
        viewGroupKaihu.setVisibility(View.VISIBLE);
        viewGroupKaihu.setBackgroundColor(0xFFEFEFEF);

        ivTraderBottomMenuKaihu.setImageResource(R.mipmap.icon_braredex);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) traderBottomMenuKaihu.getLayoutParams();
        params.rightMargin = 0;
        traderBottomMenuKaihu.setLayoutParams(params);
        traderBottomMenuKaihu.setGravity(Gravity.CENTER);

        tvTraderBottomMenuKaihu.setText("星鉴通");
        tvTraderBottomMenuKaihu.setTextColor(0xFFCFCFCF);
        tvTraderBottomMenuKaihu.getPaint().setFakeBoldText(true);
        kaihuButtonStatus = 0;
    }

    /**
     * Official site look; setKaihuData applies it.
     */
    private void setTraderBottomMenuWebSite() {
        trader_select_menu_arraw.setVisibility(View.INVISIBLE);

        viewGroupKaihu.setVisibility(View.VISIBLE);
        viewGroupKaihu.setBackgroundColor(0xFFDEF1E8);

        ivTraderBottomMenuKaihu.setImageResource(R.mipmap.icon_guanfang);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) traderBottomMenuKaihu.getLayoutParams();
        params.rightMargin = 0;
        traderBottomMenuKaihu.setLayoutParams(params);
        traderBottomMenuKaihu.setGravity(Gravity.CENTER);

        tvTraderBottomMenuKaihu.setText(R.string._010068);
        tvTraderBottomMenuKaihu.setTextColor(0xFF05A46E);
        tvTraderBottomMenuKaihu.getPaint().setFakeBoldText(true);
        kaihuButtonStatus = 1;
    }

    /**
     * Account-opening look.
     */
    private void setTraderBottomMenuKaihu() {
        trader_select_menu_arraw.setVisibility(View.INVISIBLE);

        viewGroupKaihu.setVisibility(View.VISIBLE);
        viewGroupKaihu.setBackgroundColor(0xFFE2EFF5);

        ivTraderBottomMenuKaihu.setImageResource(R.mipmap.icon_oaa);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) traderBottomMenuKaihu.getLayoutParams();
        params.rightMargin = 0;
        traderBottomMenuKaihu.setLayoutParams(params);
        traderBottomMenuKaihu.setGravity(Gravity.CENTER);

        tvTraderBottomMenuKaihu.setText(R.string._010028);
        tvTraderBottomMenuKaihu.setTextColor(0xFF3283AE);
        tvTraderBottomMenuKaihu.getPaint().setFakeBoldText(true);
        kaihuButtonStatus = 2;
    }

    private void setTraderName(TextView tvTraderName, String name) {
        // Names up to 14 characters show whole; a 20-character name shows its first 14 followed by
        // "...".
        if (name.length() <= 14) {
            tvTraderName.setText(name);
        } else {
            tvTraderName.setText(String.format("%s...", name.substring(0, 14)));
        }
    }

    private void setWeisiteView() {
        // Fills both site rows; the wave view shows when at least one of them is visible.
        TraderFirst.ContentBean.ResultBean.TraderBean.SitesBean sitesMessage = traderM1.getTrader().getSites();
        List<String> englishL = sitesMessage.getENG();
        // The Chinese sites fill the first row and the English sites the second.
        boolean isEnglishVisible = setWebSiteMoreDataView(sitesMessage.getCHI(), llTraderHeadCnBg, rvTraderWebsiteCn, ivTraderHeadCnMore);
        boolean isChinaskVisible = setWebSiteMoreDataView(englishL, llTraderHeadEnglish, rvTraderWebsiteEnglish, ivTraderHeadEnglishMore);
        if (isChinaskVisible || isEnglishVisible) {
            wvTrader.setVisibility(View.VISIBLE);
        }
    }

    private boolean setWebSiteMoreDataView(List<String> list, View detailView, RecyclerView rvTraderWebsiteMore, ImageView ivTraderHeadMoreBottom) {
        // isObjEmpty returns true when the object holds data
        if (DUtils.isObjEmpty(list)) {
            // With one site the arrow shows the closed image and no list is built.
            if (list.size() > 1) {
                // the first site is shown in the header, the rest go into the list
                final List<String> tempella = new ArrayList<>(list);
                // The copy keeps the original list intact for the header.
                tempella.remove(0);
                ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(this, 1);
                gridLayoutManager.setScrollEnabled(false);
                rvTraderWebsiteMore.setLayoutManager(gridLayoutManager);
                // A new adapter is created on each call.
                CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_trader_eng_more, tempella) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {
                        holder.setText(R.id.tv_english_website, FunctionHelper.getHostFromUrl(s));
                        // The divider colour follows the theme; gold, green and black each have
                        // one.
                        if (DUtils.isObjEmpty(traderM1)) {
                            TraderFirst.ContentBean.ResultBean.TraderBean traderBean = traderM1.getTrader();
                            traderBean.getAnnotation();
                            if ("TH_BLACK".equals(traderBean.getXls())) {
                                holder.setBackgroundColor(R.id.v_17, getResources().getColor(R.color.color_trader_line_gray));
                            } else if ("TH_GREEN".equals(traderBean.getXls())) {
                                holder.setBackgroundColor(R.id.v_17, getResources().getColor(R.color.color_trader_flagship_website_line));
                            } else if ("TH_GOLD".equals(traderBean.getXls())) {
                                holder.setBackgroundColor(R.id.v_17, getResources().getColor(R.color.color_trader_line));
                            }
                        }

                    }
                };
                rvTraderWebsiteMore.setAdapter(adapter);
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                        // 0x53 is 83, so the reply lands in the logging branch.
                        NetworkConnectionController.Record_UserData(1 + "", code, 1 + "", mHandler, 0x53);

                        // Taken from the trimmed copy so position 0 is the second site.
                        String websiteUrl = tempella.get(position);
                        jumpWebAcitivty(null, websiteUrl);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                // More than one site shows the open arrow.
                ivTraderHeadMoreBottom.setImageResource(R.mipmap.img_open);
            } else {
                ivTraderHeadMoreBottom.setImageResource(R.mipmap.more_close);
            }
            detailView.setVisibility(View.VISIBLE);
            // v_21 is set by each call, so the English row, handled second, decides its final
            // state.
            v_21.setVisibility(View.GONE);
            return true;
        } else {
            detailView.setVisibility(View.GONE);
            v_21.setVisibility(View.VISIBLE);
            return false;
        }
    }


    private void setGradeIndex() {
        TraderFirst.ContentBean.ResultBean.TraderBean traderBean = traderM1.getTrader();

        // A non-empty list must hold at least three scores, since indexes 0, 1 and 2 are read.
        if (traderBean.getScores().size() > 0) {
            TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean board = traderBean.getScores().get(0);
            TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean official = traderBean.getScores().get(1);
            TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean platform = traderBean.getScores().get(2);

            tvTraderGradeText1.setText(board.getDimension());
            double score1 = board.getScore();
            // Scores of 0.00001 or less show "0.00".
            if (score1 > 0.00001) {
                tvTraderGradeLicense.setText(RegulatorController.getGradeStr(score1));
            } else {
                tvTraderGradeLicense.setText("0.00");
            }
            tvTraderGradeText2.setText(official.getDimension());
            double score2 = official.getScore();
            if (score2 > 0.00001) {
                tvTraderGradeTextBusiness.setText(RegulatorController.getGradeStr(score2));
            } else {
                tvTraderGradeTextBusiness.setText("0.00");
            }
            double score3 = platform.getScore();
            tvTraderGradeText3.setText(platform.getDimension());
            if (score3 > 0.00001) {
                tvTraderGradeTextWebsite.setText(RegulatorController.getGradeStr(score3));
            } else {
                tvTraderGradeTextWebsite.setText("0.00");
            }


        }


    }

    private void setTopIcon() {
        if (traderM1 == null) {
            return;
        }
        TraderFirst.ContentBean.ResultBean.TraderBean traderBean = traderM1.getTrader();

        TraderFirst.ContentBean.ResultBean.TraderBean.ImagesBean imagesBean = traderBean.getImages();
        // The logo is loaded only when there is a URL and the view exists.
        if (imagesBean != null) {
            TraderFirst.ContentBean.ResultBean.TraderBean.ImagesBean.LOGOBean logoBean = imagesBean.getLOGO();
            if (logoBean != null && !TextUtils.isEmpty(logoBean.getUrl()) && ivTraderHeadIconBg != null) {
                //加载logo图标图片
                GlideApp.with(this).asBitmap().load(logoBean.getUrl()).placeholder(R.mipmap.trader_default_logo)
                        .into(ivTraderHeadIconBg);


            }
        }
        // The country flag falls back to the default image on error.
        String flagUrl = traderBean.getFlag();
        if (!TextUtils.isEmpty(flagUrl)) {
            GlideApp.with(this).asBitmap().load(flagUrl).placeholder(R.mipmap.default_ensign).error(R.mipmap.default_ensign).into(ivTraderSign);
        }

    }

    private void setWebSite() {
        TraderFirst.ContentBean.ResultBean.TraderBean.SitesBean siteBean = traderM1.getTrader().getSites();
        if (siteBean != null) {
            List<String> cnList = siteBean.getCHI();
            // Each row shows the host of its first site, or "--" when there is none.
            if (cnList != null && cnList.size() > 0) {
                tvTraderHeadCn.setText(FunctionHelper.getHostFromUrl(cnList.get(0)));
            } else {
                tvTraderHeadCn.setText("--");
            }

            List<String> englishList = siteBean.getENG();
            if (englishList != null && englishList.size() > 0) {
                tvTraderHeadEnglish.setText(FunctionHelper.getHostFromUrl(englishList.get(0)));
            } else {
                tvTraderHeadEnglish.setText("--");
            }
        }
    }

    private void setGradeStar() {
        //评分
        if (traderM1 != null && traderM1.getTrader() != null) {
            // Counts the grade display up in random steps until it reaches the score.
            final double score = traderM1.getTrader().getScore();
            final float gradeScore = (float) score;
            // counts the displayed grade up in random steps until it reaches the score
            updataGradeRun = new Runnable() {
                // Milliseconds between steps, also part of the step size.
                private int jumpData = 50;
                // The value currently displayed.
                double tampGrade = 0;

                @Override
                public void run() {
                    if (traderM1 != null && traderM1.getTrader() != null) {
                        // Each step adds 0.005 × 50 × random × 5, between 0 and 1.25 and about
                        // 0.625 on average, so a score of 8.0 takes about 13 steps, roughly 0.65
                        // seconds.
                        double incease = (0.005f * jumpData * Math.random() * 5);
                        tampGrade += incease;
                        // A score of 0.0001 or less shows "0.00" and does not repost.
                        if (score > 0.0001) {
                            DUtils.logI("score==" + tampGrade);
                            // Reaching the score shows its exact value, not the overshoot.
                            if (tampGrade >= score) {
                                DUtils.logI("score===" + tampGrade);
                                //刚好等于多少，不在转
                                tvTraderGradeNum.setText(RegulatorController.getGradeStr(score));

                                // A positive matrix switches both texts to white and changes the
                                // grade name.
                                if (traderM1.getTrader().getMatrix() > 0) {
                                    tvTraderGradeName.setText("星鉴评分");
                                    tvTraderGradeNum.setTextColor(getResources().getColor(R.color.white));
                                    tvTraderGradeName.setTextColor(getResources().getColor(R.color.white));
                                }

                                // Vibrates once, only while the page is active.
                                if (isDestroyed == false && isPause == false) {
                                    if (isVibrator == false) {
                                        isVibrator = true;
                                        DUtils.vibratorFun(MergeTraderActivity.this, 10);
                                    }
                                }
                                //不再转动
                                mHandler.removeCallbacks(this);

                            } else {
                                if (traderM1.getTrader().getMatrix() > 0) {

                                    // With a positive matrix the texts turn green and the name
                                    // changes once the count passes half the score.
                                    if (tampGrade >= score / 2f) {
                                        tvTraderGradeNum.setTextColor(getResources().getColor(R.color.color_text_trader_green));
                                        tvTraderGradeName.setTextColor(getResources().getColor(R.color.color_text_trader_green));
                                        tvTraderGradeName.setText("援助加分中");

                                    }
                                }

                                tvTraderGradeNum.setText(RegulatorController.getGradeStr(tampGrade));
                                // Reposts itself every 50 ms until the score is reached.
                                if (tampGrade >= score) {
                                    mHandler.removeCallbacks(this);
                                } else {
                                    mHandler.postDelayed(this, jumpData);
                                }
                            }
                        } else {
                            tvTraderGradeNum.setText("0.00");

                        }
                    }
                }
            };
            // The first step runs on the next handler turn.
            mHandler.postDelayed(updataGradeRun, 0);

            // The grade lines view gets the score directly, without the count.
            if (tglvTraderGrade != null) {
                //刻度
                tglvTraderGrade.setData(gradeScore);
            }
        }


    }


    public static void FieldSurveyClicked(Context context, TraderSecond.ContentBean.ResultBean traderM2, String code, String sourceType) {
        // Needs part2 with at least one survey; otherwise a toast.
        if (DUtils.isObjEmpty(traderM2) && DUtils.isObjEmpty(traderM2.getTraderSurveys()) && traderM2.getTraderSurveys().getTotal() > 0) {
            TraderSecond.ContentBean.ResultBean.TraderSurveysBean surveys = traderM2.getTraderSurveys();
            int total = surveys.getTotal();
            MobclickAgent.onEvent(context, "android_xiangqingye_20200033");
            // One survey opens its detail page directly; more open the list with the header icon
            // URL from iconTop.
            if (total == 1) {
                //直接进入详情
                String sidValue = surveys.getItems().get(0).getSid();
                DetailActivity.newActivity(context, sidValue, code);
            } else {
                //进入列表
                FieldSurveyActivity.newActivity(context, code, sourceType, iconTop, traderM2.getTraderSurveys());
            }
        } else {
            DUtils.toastShow(R.string.no_data_content);
        }

    }

    /**
     * Opens the first Chinese site, or the first English one when there is none, recording the tap
     * first; without sites it shows a toast.
     */
    private void websiteOpenClickFun() {
        if (DUtils.isObjEmpty(traderM1)) {
            TraderFirst.ContentBean.ResultBean.TraderBean.SitesBean siteBean = traderM1.getTrader().getSites();
            if (DUtils.isObjEmpty(siteBean)) {
                List<String> cnList = siteBean.getCHI();
                if (DUtils.isObjEmpty(cnList) && cnList.size() > 0) {

                    NetworkConnectionController.Record_UserData(1 + "", code, 1 + "", mHandler, 0x53);
                    jumpWebAcitivty(null, cnList.get(0));
                    return;
                }

                List<String> englishList = siteBean.getENG();
                if (DUtils.isObjEmpty(englishList) && englishList.size() > 0) {
                    NetworkConnectionController.Record_UserData(1 + "", code, 1 + "", mHandler, 0x53);
                    jumpWebAcitivty(null, englishList.get(0));
                    return;
                }
            }
        }
        DUtils.toastShow(R.string.no_data_content);
    }

    public static boolean isVIP(Activity activity) {
        // Guests are sent to login and true is returned, so the caller stops.
        if (!UserController.isUserLogin(activity)) {
            //登录
            activity.startActivity(new Intent(activity, LoginDialogActivity.class));

            // True also when checkRole passes; false only for a logged-in user whose role check
            // fails.
            return true;
        } else {
            if (!TraderController.checkRole(activity)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static void ComeToSkyEye(Activity activity, TraderFirst.ContentBean.ResultBean mCacheTreader_M1, String code, TraderRateResponse mCacheTraderRateResponse) {
        if (mCacheTreader_M1 != null && mCacheTreader_M1.getTrader() != null) {
            // The rate reply is passed only when environment data and a complete rate reply exist;
            // otherwise null.
            if (mCacheTreader_M1.getTradEnv() != null && mCacheTraderRateResponse != null && mCacheTraderRateResponse.getContent() != null
                    && mCacheTraderRateResponse.getContent().getResult() != null
                    && mCacheTraderRateResponse.getContent().getResult() != null) {
                SkyEyeGradeRoundActivity.newActivity(activity, code, mCacheTreader_M1, mCacheTraderRateResponse, false);
            } else {
                SkyEyeGradeRoundActivity.newActivity(activity, code, mCacheTreader_M1, null, false);
            }
        } else {
            DUtils.toastShow("暂无相关信息");
        }
    }

    /**
     * @Descption:初始化数据
     */
    private void initData() {
        // Without a connection the reload view shows and no request is sent; tapping reload calls
        // initData again.
        if (!NetworkUtil.isNetworkConnected(this)) {//网络不可用,提示
            DUtils.toastShow(R.string.wangluotishi);
            rlReloading.setVisibility(View.VISIBLE);
            rlTraderLoading.setVisibility(View.GONE);
            return;//网络不可用直接退出
        } else {
            rlReloading.setVisibility(View.GONE);
            rlTraderLoading.setVisibility(View.VISIBLE);
        }

        // Nested scrolling is off so these lists scroll with the page.
        rv_trader_exposure.setNestedScrollingEnabled(false);
        rvTraderYuqing.setNestedScrollingEnabled(false);

        // Every request has its own reply code, matched in handleMessage.
        TraderController.GetNewTraderDetailPage(code, mHandler, 4223);
        // Service list reply 215.
        HaoyouUtils.GetCustTomer_getonlinecustomerlist(code, "1", mHandler, 215);

        TraderController.GetTraderComplaint(code, mHandler, 6);

        // userId may be empty for guests; checkLoginViewStatus repeats this request when the user
        // changes.
        TraderController.GetEpcProduct(userId, code, this, mHandler, 48);

        TraderController.GetMT4Items(code, mHandler, 4);


        TraderController.GetTraderDomain(code, mHandler, 8);

        TraderController.GetFakeTraders(code, mHandler, 10);

        TraderController.GetAgents(code, null, null, mHandler, 11);

        TraderController.GetTraderFamilyTree(code, mHandler, 15);

        // VR list reply 125.
        TraderController.GetTraderVRList(code, mHandler, 125);

        TraderController.getExposureCateData(mHandler, 130);

        // These requests and the diff layout are skipped in simple mode.
        if (!AboutController.isFastSimpleMode()) {
            TraderController.GetTraderTransfer(code, mHandler, 3);
            TraderController.GetTraderAccount(code, mHandler, 7);
            TraderController.GetTraderInterests(code, mHandler, 9);
            BazaarController.GetPrimaryCategory("108001", SharedPreferencesUtils.getStringValue(this, "appVersion",
                    "appVersion", ""), userId, mHandler, 36);

            String diffListStr = ExRightController.getInstance().getDiffListStr();
            // The cached diff list string is checked for this code as text.
            if (!TextUtils.isEmpty(diffListStr) && diffListStr.contains(code)) {
                isHaveDiffData = true;
                traderLayoutHelper.setHaveDiffData(isHaveDiffData);
            }

            // The argument true asks the controller for a fresh diff list.
            ExRightController.getInstance().getDiffListStr(true);
            // The diff layout and the index layout take turns being visible.
            if (isHaveDiffData) {
                traderZhishuLayout.setVisibility(View.INVISIBLE);
                traderDiffLayout.setVisibility(View.VISIBLE);
            } else {
                traderZhishuLayout.setVisibility(View.VISIBLE);
                traderDiffLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (!AboutController.isFastSimpleMode()) {
            CloudNetController.requestEyeCloudDataExist(code, mHandler, 2134);
            CloudNetController.requestEyeResearchDataExist(code, mHandler, 2136);
        }
    }

    /**
     * 经纪商星星评级
     */
    private void getTraderRate() {
        // A new helper per call; its listener keeps only successful replies.
        traderRateHelper = new TraderRateHelper(code);
        traderRateHelper.setDataChaneListener(traderRateResponse -> {
            try {
                // A failed reply leaves the previous rate data in place.
                if (!traderRateResponse.getContent().isSucceed()) {//数据加载失败
                    return;
                }
                this.traderRateResponse = traderRateResponse;
                traderLayoutHelper.setTraderRateResponse(this.traderRateResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The arguments are fixed.
        traderRateHelper.getDate("156", "zh-CN", false);
    }

    /**
     * @param rateStr
     * @Descption:经纪商星星评级
     */
    private void TraderRateShow(String rateStr, String evalutionType) {
        // An empty score hides the rating block and only starts the wave after a second.
        if (rateStr == null || TextUtils.isEmpty(rateStr)) {
            tvTraderRateLevel.setVisibility(View.VISIBLE);
            tvTraderRateLevelType.setVisibility(View.GONE);
            tvTraderRateLevel.setText("");
            tvTraderRateLevelType.setText("");
            mHandler.postDelayed(startWaveRun, 1000);
            rlTraderRateRoot.setVisibility(View.GONE);
            return;
        }
        // Shows the loading frames and queues the poll that reveals the level once they end.
        rlTraderRateRoot.setVisibility(View.VISIBLE);
        ivTraderRateLoading.setVisibility(View.VISIBLE);
        tglvTraderGrade.setVisibility(View.GONE);
        // The frames start 30 ms after layout, with the poll posted after another 30 ms.
        ivTraderRateLoading.postDelayed(() -> {
            AnimationDrawable mRobotAnimation = (AnimationDrawable) ivTraderRateLoading.getDrawable();
            animationList.add(mRobotAnimation);
            mHandler.postDelayed(() -> {
                mHandler.postDelayed(traderRateRun, 30);
            }, 30);
            mRobotAnimation.start();
        }, 30);
        tvTraderRateLevel.setVisibility(View.VISIBLE);
        tvTraderRateLevelType.setVisibility(View.VISIBLE);
        // The score and its signs are shown in full, not split.
        tvTraderRateLevel.setText(rateStr);
        if (!TextUtils.isEmpty(evalutionType)) {
            tvTraderRateLevelType.setText(evalutionType);
        } else {
            tvTraderRateLevelType.setText("");
        }
        // The rate details are requested for the rating tap.
        getTraderRate();
        // The wave starts a second later; the poll posts another start when the frames end.
        mHandler.postDelayed(startWaveRun, 1000);
    }

    /**
     * @param view
     * @param visibility
     * @param duration
     * @Descption:添加透明变换的动画效果
     */
    private void alphaAnimationOut(final View view, final int visibility, int duration) {
        // Clears a running animation before starting a new one.
        view.clearAnimation();
        // Showing fades from 0.2 to 1 and sets the view visible at the start; hiding fades from 1
        // to 0 and applies the visibility at the end.
        float fromValue = (visibility == View.VISIBLE) ? 0.2f : 1;
        float toValue = (visibility == View.VISIBLE) ? 1 : 0;
        AlphaAnimation animation = new AlphaAnimation(fromValue, toValue);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                if (visibility == View.VISIBLE) view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                view.setVisibility(visibility);
            }
        });

        // The animation is attached and started at once.
        view.setAnimation(animation);
        view.getAnimation().start();
    }

    private void requestMonitoringAndEnshrine() {
        if (UserController.isUserLogin(this)) {
            UserController.getBDUserInfo(this).getIdentity();
            // Asks for the follow state, answered in branch 16.
            NetworkConnectionController.IsorNo_Shoucang(UserController.getBDUserInfo(this).getUserId(), code,
                    mHandler, 16);
        }
    }

    private void initIntentData() {
        Intent traderIntent = getIntent();
        // A missing code kills the page; the rest of onCreate still runs after this returns.
        code = traderIntent.getStringExtra("code");
        if (TextUtils.isEmpty(code)) {
            AppManager.getInstance().killActivity(this);
            return;
        }

        // A page opened from a special ad records the code in AboutController so later visits are
        // treated the same way.
        flag_from_special_ad = traderIntent.getBooleanExtra("flag_from_special_ad", false);
        if (flag_from_special_ad) {
            AboutController.setflag_from_special_ad(code);
        }
        String traderLogoUrl = traderIntent.getStringExtra("traderLogoUrl");
        // The logo from the intent is shown before the detail reply arrives.
        if (!TextUtils.isEmpty(traderLogoUrl) && ivTraderHeadIconBg != null) {
            ivTraderHeadIconBg.setRound(DensityUtil.dip2px(this, 4.0f));
            GlideApp.with(this).asBitmap().load(traderLogoUrl).placeholder(R.mipmap.trader_default_logo).into
                    (ivTraderHeadIconBg);
        }
        // Read even for guests.
        userId = UserController.getBDUserInfo(this).getUserId();
        kaihuController.setCode(code);
        name = traderIntent.getStringExtra("name");
        // Defaults to "0" when there has been no manual refresh.
        updata_time_trader = SharedPreferencesUtils.getStringValue(this, "updata_time_trader", code, "0");
    }

    private void initView() {

        // Requests a garbage collection before the layout work.
        System.gc();
        // The wave stays still until a later start.
        wvTrader.stopWaveMove();
        // The IB background is drawn before any data arrives.
        updateIBLayout();

        ivTraderHeadIconBg.setRound(DensityUtil.dip2px(this, 4));

        // 初始化滚动布局
        traderLayoutHelper.setLlTraderNewsTab(llTraderNewsTab);
        traderLayoutHelper.setSvTrader(svTrader);

        // The diff controller gets both layouts so it can switch between them.
        mTraderDiffDataController.setView(traderZhishuLayout, traderDiffLayout);

        // The blue top bar state and more icon start hidden.
        tvBlueScreenTopState2.setVisibility(View.GONE);
        tvBlueScreenTopMore.setVisibility(View.GONE);

        rlTraderLoading.setVisibility(View.GONE);
        // The spinner is started before the loading view is shown.
        ivTraderLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) ivTraderLoading.getDrawable();
        animationDrawable.start();
        rlTraderLoading.setVisibility(View.VISIBLE);
        // The custom typeface goes on the grade numbers.
        tvTraderGradeNum.setTypeface(createFromAsset);
        tvTraderGradeNumC.setTypeface(createFromAsset);
        tvTraderGradeLicense.setTypeface(createFromAsset);
        tvTraderGradeTextBusiness.setTypeface(createFromAsset);
        tvTraderGradeTextWebsite.setTypeface(createFromAsset);

        // true makes it a no-data view without the reload button.
        showView = new ShowView(this, true);
        showView.setVisibility(View.GONE);
        // Added to the news container hidden; initnewsTabBtnStatus shows it for an empty news
        // type.
        rlTraderNews.addView(showView);
        bvTraderFlagshipNews.setInsideIndicator(true);

        // Shows the status type in the top bar.
        initTopName();
        // Before any labels exist this changes nothing.
        initLabel();
        rl_trader_collect_2 = (RelativeLayout) findViewById(R.id.rl_trader_collect_2);
        iv_trader_head_icon_play = (ImageView) findViewById(R.id.iv_trader_head_icon_play);

        rl_trader_collect_2.setOnClickListener(this);
        iv_trader_head_icon_play.setOnClickListener(this);

        // Measured after layout, when the width is known.
        tv_trader_head_field_survey.post(new Runnable() {

            @Override
            public void run() {
                surveyWid = tv_trader_head_field_survey.getWidth() - tv_trader_head_field_survey.getPaddingLeft() - tv_trader_head_field_survey.getPaddingRight();
                Log.e("survey", "afterTextChanged: " + surveyWid);

                TextPaint paint = tv_trader_head_field_survey.getPaint();
                // The text width is compared with surveyWid in setFieldSurvey.
                surveyMeasureText = paint.measureText(tv_trader_head_field_survey.getText().toString());
            }
        });

        ll_yuqing.setOnClickListener(this);


        // A stored refresh time shows its date; "0" or a formatting error show only the fixed
        // label.
        if (!"0".equals(updata_time_trader)) {
            Long m1 = Long.valueOf(updata_time_trader);
            try {
                String time = WhatDayUtil.longToString(m1, "MM/dd");
                tvTraderUpdata.setText(time + "更新");
            } catch (ParseException e) {
                tvTraderUpdata.setText("更新");
                e.printStackTrace();
            }
        } else {
            tvTraderUpdata.setText("更新");
        }

        // The adapters are created with their empty lists so later replies only notify them.
        setRegulator();

        updateGuarantee();

        updateNewsListRv();


        // Builds the sticky tabs before the scroll listener starts reading them.
        initTab();

        // Follows the scroll to drive the sticky header, floating buttons and tab highlight; does
        // nothing until part1 has a trader.
        svTrader.setOnScrollListener(new MyScrollView.OnScrollListener() {

            int index = 0;

            @Override
            public void onScroll(int scrollY) {

                if (traderM1 == null) {
                    return;
                }

                if (traderM1.getTrader() == null) {
                    return;
                }

                // At the top the tab bar is hidden, and the header stick is hidden unless the
                // no-data view is showing.
                if (scrollY == 0) {
                    llTraderTitleTab.setVisibility(View.GONE);

                    vLine17.setVisibility(View.GONE);

                    if (traderM1 != null) {
                        if (flNoData.getVisibility() != View.VISIBLE) {
                            rlTraderHeadStick.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Any scroll away from the top shows the header stick and slides in the tabs.
                    rlTraderHeadStick.setVisibility(View.VISIBLE);
                    //向上滑，出现置顶导航
                    showTopLayout();
                }

                // Positions are read on every scroll because the layout changes as replies arrive.
                tvTraderCommonUseY = tvTraderCommonUse.getTop();
                // The details section starts 102dp above the common-use text's top, the sticky
                // header height.
                int testImageTop = tvTraderCommonUseY - dip_35 - dip_67;

                tvTraderSuperviseInformationTextY = tvTraderSuperviseInformationText.getTop();
                int newsTabTop = llTraderNewsTab.getTop() - dip_35 - dip_67;
                v_line_26.getTop();
                int dip60 = dip_35;
                int dip67 = dip_67;

                // Beyond 30 px the floating buttons close and the return-top icon shows; gold and
                // green brokers keep the flagship button.
                if (scrollY > 30) {
                    if (!fb_trader_ea.isViewStatus()) {
                        fb_trader_ea.close();
                    }

                    if (!fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.close();
                        }
                    }

                    ivTraderReturnTop.setVisibility(View.VISIBLE);
                } else {
                    if (fb_trader_ea.isViewStatus()) {
                        fb_trader_ea.open();
                    }

                    ivTraderReturnTop.setVisibility(View.GONE);

                    if (fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.open();
                        }
                    }

                }

                // The highlighted tab follows the section: before the details top the first,
                // before the news tab the second, then zixun.
                if (scrollY < testImageTop) {
                    initBtnStatus(R.id.kaihuo);
                } else if (scrollY < newsTabTop) {
                    initBtnStatus(R.id.xiangqing);
                } else {
                    initBtnStatus(R.id.zixun);
                }

                // Stored for other code that needs the last offset.
                mScrollY = scrollY;
            }
        });

        // A second listener type handles scroll state and direction.
        svTrader.setOnScrollListener(new MyScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStateChanged(MyScrollView scrollView, int scrollState) {
                switch (scrollState) {
                    // State 0 moves the wave, states 1 and 2 stop it, so it only animates while
                    // the page is still.
                    case 0:
                        if (wvTrader != null) {
                            wvTrader.startWaveMove();
                        }
                        break;
                    case 1:
                    case 2:
                        if (wvTrader != null) {
                            wvTrader.stopWaveMove();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(MyScrollView scrollView, boolean isQuickReturn, int deltaX, int oldt, int oldb, int t) {
                // Moves of more than dip5 pixels decide the direction: downward content shows the
                // coupon view, upward hides it.
                if (t - oldt > Dip.dip5) {
                    displayYouhuiquan(true); // 向下滑动
                } else if (oldt - t > Dip.dip5) {
                    displayYouhuiquan(false); // 向上滑动
                }
            }
        });

        // Starts open; the scroll listener closes it.
        fbTrader.setViewStatus(true);

        // The floating button asks for login, may scroll to the news tab, then opens the category
        // dialog.
        fbTrader.setFabListener(new FabView.FABListener() {

            @Override
            public void onClick() {
                if (!UserController.isUserLogin(MergeTraderActivity.this)) {
                    startActivity(new Intent(MergeTraderActivity.this, LoginDialogActivity.class));
                    return;
                }

                MobclickAgent.onEvent(MergeTraderActivity.this, "android_xiangqingye_20200022");

                // It scrolls only with three tabs, a visible count and a positive total.
                if (llTraderTitleTab.getChildCount() == 3) {
                    if (tvTraderReturnNum.getVisibility() == View.VISIBLE) {
                        if (total > 0) {
                            llTraderNewsTabY = llTraderNewsTab.getTop();
                            int testImageTop = llTraderNewsTabY - dip_35 - dip_67;

                            // Jumps and then smooth-scrolls to the same offset.
                            svTrader.scrollTo(0, testImageTop);
                            svTrader.smoothScrollTo(0, testImageTop);

                        }
                    }
                }

                setDialog();
            }

            // After the button animations the open state is matched to the scroll position again,
            // with the same 30 px threshold.
            @Override
            public void openAnimationFinish() {
                if (traderM1 == null) {
                    return;
                }
                if (svTrader.getScrollY() > 30) {
                    if (!fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.close();
                        }
                    }
                } else {
                    if (fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.open();
                        }
                    }

                }
            }

            @Override
            public void closeAnimationFinish() {
                if (traderM1 == null) {
                    return;
                }
                if (svTrader.getScrollY() > 30) {
                    if (!fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.close();
                        }
                    }
                } else {
                    if (fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.open();
                        }
                    }

                }
            }
        });
    }

    private void displayYouhuiquan(boolean isDown) {
        // The coupon view is never shown in simple mode or before part1 is loaded.
        if (AboutController.isFastSimpleMode()) {
            return;
        }

        if (this.traderM1 != null) {
            // 仅在用户登录后 在交易商详情页 展示
            if (UserController.isUserLogin(MyApplication.getInstance()) && !TextUtils.isEmpty(userId)) {
                // Shown only if not already visible and hidden only if visible, so repeated scroll
                // events do not restart it.
                if (isDown) {
                    if (traderYouhuiquanView.getVisibility() != View.VISIBLE) {
                        traderYouhuiquanView.show(userId, code);
                    }
                } else {
                    if (traderYouhuiquanView.getVisibility() == View.VISIBLE) {
                        traderYouhuiquanView.hide();
                    }
                }
            } else {
                // Guests only produce a log line.
                Logx.i("不显示优惠券-未登录 trader code=" + code);
            }
        }
    }

    /**
     * 隐藏吸顶布局
     */
    private void hideTopLayout() {
        // Skipped while a tab tap is scrolling, which initBtnStatus marks by clearing isClickTab.
        if (llTraderTitleTab.getVisibility() != View.GONE && isClickTab) {
            int height = llTraderTitleTab.getHeight();
            // Slides the tab bar up by its own height over 200 ms.
            TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0,
                    -height);
            mHiddenAction.setDuration(200);
            mHiddenAction.setFillAfter(false);

            llTraderTitleTab.startAnimation(mHiddenAction);
            // Set GONE at once; the slide runs on the drawn view.
            llTraderTitleTab.setVisibility(View.GONE);
            vLine17.setVisibility(View.GONE);
        }
    }

    /**
     * 显示吸顶布局
     */
    private void showTopLayout() {

        // Only slides in when the bar is hidden, so repeated scroll events do not restart it.
        if (llTraderTitleTab.getVisibility() == View.GONE) {
            int height = llTraderTitleTab.getHeight();

            // Slides in from its own height above.
            TranslateAnimation mShowAction = new TranslateAnimation(0, 0,
                    -height, 0);
            mShowAction.setDuration(200);
            mShowAction.setAnimationListener(new TranslateAnimation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    rlTraderHeadStick.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }
            });

            mShowAction.setFillAfter(false);
            llTraderTitleTab.startAnimation(mShowAction);
            // Visible at once while the slide plays.
            llTraderTitleTab.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 总共分为3个标签 0：概览；1：详情；2：资讯
     */

    private void initTab() {
        // Rebuilds both tab rows from scratch.
        llTraderTitleTab.removeAllViews();
        llTraderNewsTab.removeAllViews();
        for (int i = 0; i < topTabStrs.length; i++) {
            String tabName = topTabStrs[i];
            String tabIDName = topTabIDStrs[i];
            View view = LayoutInflater.from(MergeTraderActivity.this).inflate(
                    R.layout.layout_trader_stick_tab_title, null);

            TextView tvTitle = (TextView) view
                    .findViewById(R.id.tv_news_title);

            ViewGroup.LayoutParams layoutParams = tvTitle
                    .getLayoutParams();
            // Each tab gets a third of the screen and 42dp of height.
            layoutParams.width = srceenWidth / topTabStrs.length;
            layoutParams.height = DensityUtil.dip2px(this, 42);

            tvTitle.setText(tabName);
            // The view id is looked up by name, so onClick and initBtnStatus can match
            // R.id.kaihuo, xiangqing and zixun.
            view.setId(getResources().getIdentifier(tabIDName, "id", getPackageName()));
            // false makes the listener scroll to a section instead of switching news types.
            view.setOnClickListener(new MyOnClickListener(false));
            topTextViewList.add(view);
            llTraderTitleTab.addView(view);
        }

        // Without part1 and with no news or yuqing yet this removes the zixun tab, leaving two
        // tabs of half the screen each.
        titleTabRemoveNewsFun();

        // The first tab starts highlighted.
        initBtnStatus(R.id.kaihuo);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Positions are read once the window has focus and the layout has settled.
        baoguangY = v_line_26.getTop();
        tvTraderCommonUseY = tvTraderCommonUse.getTop();
        tvTraderSuperviseInformationTextY = tvTraderSuperviseInformationText.getTop();
        llTraderHeadCnBgY = llTraderHeadCnBg.getTop();
        llTraderNewsTabY = llTraderNewsTab.getTop();
    }

    //弹窗
    private void setDialog() {
        // Bottom dialog listing the exposure categories from branch 130; tapping one opens
        // PostSendActivity for this broker.
        final Dialog dialog = new Dialog(MergeTraderActivity.this, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_exposure_send, null);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottomExposure);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(MergeTraderActivity.this), ViewGroup.LayoutParams.WRAP_CONTENT));
        FlowLayout flowLayout = (FlowLayout) layout.findViewById(R.id.dialog_exposure_flowlayout);
        ImageView mDelete = (ImageView) layout.findViewById(R.id.dialog_send_delete);

        flowLayout.setVisibility(View.VISIBLE);

        flowLayout.removeAllViews();
        // An empty category list gives an empty dialog.
        for (int i = 0; i < categoryBeans.size(); i++) {
            // Captured so each item's click and delay use its own index.
            final int finalI = i;
            View viewItem = View.inflate(MergeTraderActivity.this, R.layout.exposure_sort_item, null);

            TextView tvName = (TextView) viewItem.findViewById(R.id.activity_exposure_induce_tv);
            tvName.setText(categoryBeans.get(i).getName());

            ImageView mInduceIV = (ImageView) viewItem.findViewById(R.id.activity_exposure_induce_iv);

            Glide.with(this)
                    .load(categoryBeans.get(i).getIcon())
                    .apply(PicUtil.getGlideRequest())
                    .into(mInduceIV);

            // The index is also stored as a tag.
            viewItem.setTag(i);

            viewItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MergeTraderActivity.this, PostSendActivity.class);
                    intent.putExtra("categoryId", categoryBeans.get(finalI).getCid());
                    intent.putExtra("name", categoryBeans.get(finalI).getName());
                    intent.putExtra("shortName", name);
                    intent.putExtra("traderCode", code);
                    intent.putExtra("isFromTrader", true);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            // Four items per row: a 1080 px screen gives 270 px each, rounded.
            int screenWidth = ScreenUtils.getScreenWidth(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (screenWidth / 4 + 0.5f), LinearLayout.LayoutParams.WRAP_CONTENT);

            // Items start hidden and appear in the posted animation.
            viewItem.setVisibility(View.GONE);
            flowLayout.addView(viewItem, lp);

            // 显示动画

            flowLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewItem.setVisibility(View.VISIBLE);
                    // Each item slides up 400 px with an overshoot.
                    ObjectAnimator o = ObjectAnimator.ofFloat(viewItem, "translationY", new float[]{400, 0});
                    // Starts are staggered by 60 ms per index, so the fifth item starts 240 ms
                    // after the first.
                    o.setStartDelay(finalI * 60);
                    o.setDuration(750);
                    o.setInterpolator(new OvershootInterpolator(1.5f));
                    o.start();
                }
            }, 10);


        }

        mDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is shown after all items are added.
        dialog.show();

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        DUtils.logI("onPage=position="+position+";positionOffset = "+positionOffset);
    }

    /**
     * Adjusts the banner and image margins so the first, middle and last pages peek differently.
     */
    @Override
    public void onPageSelected(int position) {
        DUtils.logI("onPage=2position=" + position);
        // Reaches the banner's inner pager through its first child.
        RelativeLayout relativeLayout = (RelativeLayout) bvTraderFlagshipNews.getChildAt(0);
        BannerViewPager viewPager = (BannerViewPager) relativeLayout.getChildAt(0);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        // Takes the child at the selected position to reach its image.
        View view = viewPager.getChildAt(position);
        View iv_image= view.findViewById(R.id.iv_image);
        RelativeLayout.LayoutParams iv_image_params=null;
        if(iv_image!=null){
            iv_image_params= (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
        }

        // The last page gets a left margin, the first a right margin, and middle pages both.
        if(position==flagshipList.size()-1){
            relativeLayoutParams.rightMargin=0;
            relativeLayoutParams.leftMargin=dip_27_5;
            if(iv_image!=null){
                iv_image_params.leftMargin=0;
                iv_image_params.rightMargin=dip_27_5;
            }
        }else if(position==0){
            relativeLayoutParams.rightMargin=dip_27_5;
            relativeLayoutParams.leftMargin=0;
            if(iv_image!=null){
                iv_image_params.leftMargin=dip_27_5;
                iv_image_params.rightMargin=dip_12_5;
            }
        }else{
            relativeLayoutParams.rightMargin=dip_27_5;
            relativeLayoutParams.leftMargin=dip_27_5;
            if(iv_image!=null){
                iv_image_params.rightMargin=dip_12_5;
                iv_image_params.leftMargin=0;
            }
        }
        if(iv_image!=null){
            iv_image.setLayoutParams(iv_image_params);
        }
        // The banner margins are applied after the image margins.
        bvTraderFlagshipNews.setLayoutParams(relativeLayoutParams);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        DUtils.logI("onPage=2state=" + state);
    }
    private void initBtnStatus(int showIndex) {
        // Tab taps and scroll highlighting both come here; isClickTab stays false for 400 ms so
        // hideTopLayout ignores the resulting scroll.
        isClickTab=false;
        // Removes an earlier pending reset so the 400 ms count restarts.
        mHandler.removeCallbacks(clickTabRunnable);
        mHandler.postDelayed(clickTabRunnable,400);
        for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
            TextView tv = llTraderTitleTab.getChildAt(i).findViewById(R.id.tv_news_title);
            // The tab whose view id matches is highlighted, the others reset.
            if (showIndex == llTraderTitleTab.getChildAt(i).getId()) {
                tv.setTextColor(Color.parseColor("#3e9ae8"));
                tv.setBackgroundResource(R.drawable.layer_list_trader_tab_on);
            } else {
                tv.setTextColor(Color.parseColor("#43464f"));
                tv.setBackgroundResource(R.drawable.layer_list_trader_tab_off);
            }
        }
    }

    /**
     * 初始化 财经日历tab按钮的状态
     */
    private void initnewsTabBtnStatus(int showIndex) {
        //新闻entity：NewsTypeListResponse.ResultBean
        for (int i = 0; i < llTraderNewsTab.getChildCount(); i++) {
            // newsTextViewList is indexed like the children of llTraderNewsTab.
            TextView tv = newsTextViewList.get(i);
            // The tapped index is highlighted, the others reset.
            if (showIndex == i) {
                tv.setTextColor(Color.parseColor("#73c4f6"));
                tv.setBackgroundResource(R.drawable.layer_list_bazaar_tab_on);
            } else {
                tv.setTextColor(Color.parseColor("#43464f"));
                tv.setBackgroundResource(R.drawable.layer_list_bazaar_tab_off);
            }
        }
        // A changed news list needs a new screenshot, so the old path is forgotten.
        filepath=null;
        this.showIndex=showIndex;
        // Marks the selected type and stores its code.
        initShowList(showIndex);     //处理数据使用
        // typeList must hold an entry at this index.
        List<TraderNewsListResponse.ResultBean.ItemsBean> trader_news_type_item_bean = typeList.get(this.showIndex).getNewsItemsBeans();
        // A type with items copies them into mList and rebuilds the news list; an empty one shows
        // the placeholder.
        if(trader_news_type_item_bean!=null&&trader_news_type_item_bean.size()>0) {
            rvTraderNews.setVisibility(View.VISIBLE);
            showView.setVisibility(View.GONE);
            //设置财经日历新闻列表
            mList.clear();
            mList.addAll(trader_news_type_item_bean);
            updateNewsListRv();
            v4.setVisibility(View.VISIBLE);
        }else {
            // The placeholder replaces the list and its divider.
            showView.setVisibility(View.VISIBLE);
            rvTraderNews.setVisibility(View.GONE);
            v4.setVisibility(View.GONE);
        }
    }

    /**
     * 更新控件显示色逻辑
     */
    private void updataTypeView(ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> items_list) {
        // Needs traderM1. Simple mode and gold and green brokers only look at news items; other
        // brokers also count baoguang items.
        if((AboutController.isFastSimpleMode())||("TH_GOLD".equals(traderM1.getTrader().getXls()))||("TH_GREEN".equals(traderM1.getTrader().getXls()))){
            //如果有拿到数据，显示内容。没有则显示暂无数据
            if(items_list!=null&&items_list.size()>0) {
                // With content the news list shows and the yuqing container hides.
                rvTraderNews.setVisibility(View.VISIBLE);
                ivTraderNews.setVisibility(View.GONE);
                updateNewsListRv();//财经日历接口数据
                v4.setVisibility(View.VISIBLE);
                // The yuqing container and the news list never show together here.
                rlTraderYuqing.setVisibility(View.GONE);
            }else{
                // Without content the yuqing container shows when yuqingList holds data.
                rvTraderNews.setVisibility(View.GONE);
                ivTraderNews.setVisibility(View.GONE);
                v4.setVisibility(View.GONE);
                if(DUtils.isObjEmpty(yuqingList)){
                    rlTraderYuqing.setVisibility(View.VISIBLE);
                }else{
                    rlTraderYuqing.setVisibility(View.GONE);
                }
            }
        }else {
            // Baoguang items alone are enough to show the list for other brokers.
            if(baoguang_list.size()>0||(items_list!=null&&items_list.size()>0)){
                rvTraderNews.setVisibility(View.VISIBLE);
                ivTraderNews.setVisibility(View.GONE);
                updateNewsListRv();//财经日历接口数据
                v4.setVisibility(View.VISIBLE);
                rlTraderYuqing.setVisibility(View.GONE);
            }else {
                rvTraderNews.setVisibility(View.GONE);
                ivTraderNews.setVisibility(View.GONE);
                v4.setVisibility(View.GONE);
                if(DUtils.isObjEmpty(yuqingList)){
                    rlTraderYuqing.setVisibility(View.VISIBLE);
                }else{
                    rlTraderYuqing.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 初始化 展示的个tab集合 方便数据设置，和展示更新
     *
     * @param newsTypeIndex 点击的index
     */
    private void initShowList(int newsTypeIndex) {
        // Only the entry at newsTypeIndex is marked shown; its code becomes newsCode.
        for (int i = 0; i < typeList.size(); i++) {
            TraderNewsTypeBean news_bean =typeList.get(i);
            if (newsTypeIndex == i) {
                news_bean.setShow(true);
                                // The code is kept only when the entry has a news type.
                                NewsTypeListResponse.ResultBean itemsBean = news_bean.getNewsType();
                if (itemsBean != null) {
                    newsCode = itemsBean.getCode();
                }
            } else {
                news_bean.setShow(false);
            }
        }
    }

    @Override
    protected void onResume() {
        // Restores the custom density that onPause resets.
        super.onResume();
        DUtils.setCustomDensity(MyApplication.getInstance(), this, false, false);
        // Resumes vibration and the grade effects.
        isPause=false;
        // Refreshed here because the user may have logged in on another page.
        user_info = UserController.getBDUserInfo(this);
        // A share board left open is dismissed on return.
        if (customShareBoard != null && customShareBoard.isShowing()) {
            customShareBoard.dismiss();
        }
        // Updates the status type, follow state and data that depend on the user.
        checkLoginViewStatus();
        // Resumes image loading paused in onPause.
        Glide.with(this).resumeRequests();
        // Returning from the help-you flow hides a loading view that is still up.
        if (HelpYouWriteController.getInstance().isWaitHelpYou()) {
            HelpYouWriteController.getInstance().setWaitHelpYou(false);
            if (rlTraderLoading != null && rlTraderLoading.getVisibility() == View.VISIBLE) {
                rlTraderLoading.setVisibility(View.GONE);
            }
        }
        if (mTraderDiffDataController != null) {
            mTraderDiffDataController.onResume();
        }
        if (traderYouhuiquanView != null) {
            traderYouhuiquanView.onResume();
        }
        // The yuqing counts are fetched on every resume until one reply has been shown.
        if(!isJiazaiYuqing){
            if (!TextUtils.isEmpty(code)) {
                NetworkConnectionController.GetYuQing(mHandler, 2064, code);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the custom density while the page is not in front.
        DUtils.setCustomDensity(MyApplication.getInstance(), this, true, false);
        isPause=true;
        Glide.with(this).pauseRequests();
        if (mTraderDiffDataController != null) {
            mTraderDiffDataController.onPause();
        }
    }
    /**
     * These values also serve as the expected resultCode in onActivityResult, so the pages started
     * with them have to return the same value.
     */
    private static final int REQUEST_CODE_LINSUSE =1010;
    private static final int REQUEST_CODE_KAIHU =1201;
    private static final int REQUEST_CODE_YOUHUIQUAN =1301;
    private void checkLoginViewStatus() {
        // The status type is refreshed on every resume.
        String statusType = TraderController.getStatusType(this);
        //头部监管类型
        tvTraderTopName.setText(statusType);
        // Only a logged-in user gets the follow state and the user-dependent requests.
        if (UserController.isUserLogin(getApplicationContext())) {
            requestMonitoringAndEnshrine();
            String bdUserId = UserController.getBDUserInfo(this).getUserId();
            // A different user than the one the page was loaded with refreshes the category data
            // and, without the three-day lock, the EPC products.
            if(bdUserId!=null&&!bdUserId.equals(userId)){
                userId=bdUserId;
                BazaarController.GetPrimaryCategory("108001",
                        SharedPreferencesUtils.getStringValue(MergeTraderActivity.this,"appVersion", "appVersion", "") , userId, mHandler, 36);
                UserController.getBDUserInfo(this).getIdentity();
                if(AboutController.getAppThreeDayLock()){
                    rlTraderGuaranteeBg.setVisibility(View.GONE);
                }else {
                    TraderController.GetEpcProduct(userId, code, this, mHandler, 48);
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // Verification: a matching result code with isSuccess reloads the EPC products.
            if(requestCode==REQUEST_CODE_LINSUSE){
                if(resultCode==REQUEST_CODE_LINSUSE){
                    boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                    if(isSuccess){
                        TraderController.GetEpcProduct(userId, code, this, mHandler, 48);
                    }

                }
            }else if(requestCode==REQUEST_CODE_KAIHU){
                // Account opening: a result code other than 1201 is ignored.
                if(resultCode!=REQUEST_CODE_KAIHU){
                    return;
                }
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                int kaihuType=data.getIntExtra("type",0);
                if (isSuccess) {
                    // A successful opening continues with the returned type and reports type 2 for
                    // the logged-in user.
                    kaihuController.openKaihu(kaihuType, true);
                    if(UserController.isUserLogin(MyApplication.getInstance())){
                        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                        if(!TextUtils.isEmpty(userId)){
                            StockInitController.getInstance().setUserYouhuiquanUploadInvestor(userId,2);
                        }
                    }
                }
            }else if(requestCode==REQUEST_CODE_YOUHUIQUAN){
                // Coupon: a result code other than 1301 is ignored.
                if(resultCode!=REQUEST_CODE_YOUHUIQUAN){
                    return;
                }
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                int type=data.getIntExtra("type",0);
                if (isSuccess) {
                    // Type 1007 opens the website through kaihuController and ends.
                    if(type==1007){
                        kaihuController.startWebSiteIntent();
                        return;
                    }
                    Bundle bundle = null;
                    Intent intent = null;
                    bundle = new Bundle();
                    TraderFirst.ContentBean.ResultBean.TraderBean trader = traderM1.getTrader();
                    // Config btn 2 and link 2 with a kaihu URL open the account page, in-app when
                    // open is 1.
                    if(trader.getConfig().getBtn()==2&&trader.getConfig().getLink()==2&&kaihuController.hasKaihuWebUrl()){//交易商开户
                        if (trader.getConfig().getOpen() == 1) {
                            kaihuController.openKaihu(0, true);
                        } else {
                            kaihuController.openKaihu(0, false);
                        }
                        return;
                    }else{
                        // Otherwise the official site is used; btn 3 opens it in the app, open 2
                        // externally and open 1 in the app.
                        String guanFangWebUrl = kaihuController.hasGuanFangWebUrl();
                        Uri uri = Uri.parse(guanFangWebUrl);
                        if (uri != null) {
                            if (trader.getConfig().getBtn() == 3) {    //官网开户
                                intent = new Intent(this, WebActivity.class);
                                intent.putExtra("code", code);
                                bundle.putSerializable("traderInformation", trader);
                                if (labelsMap != null && labelsMap.size() > 0) {
                                    intent.putExtra("labelsMap", labelsMap);
                                }
                                intent.putExtra("traderInformation", bundle);
                                intent.putExtra("url", guanFangWebUrl);
                                intent.putExtra("type", 2);
                                jumpActivity(WebActivity.class, intent);
                            }else if(trader.getConfig().getOpen() == 2){//交易商跳转
                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            }else if(trader.getConfig().getOpen() == 1){//店内跳转
                                intent = new Intent(this, WebActivity.class);
                                intent.putExtra("code", code);
                                bundle.putSerializable("traderInformation", trader);
                                if (labelsMap != null && labelsMap.size() > 0) {
                                    intent.putExtra("labelsMap", labelsMap);
                                }
                                intent.putExtra("traderInformation", bundle);
                                intent.putExtra("url", guanFangWebUrl);
                                intent.putExtra("type", 2);
                                jumpActivity(WebActivity.class, intent);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initLabel() {
        // Joins the labels; a null builder leaves the label unchanged.
        StringBuilder builder = RegulatorController.getStringByLabelHashMap(labelsMap);
        // Only the first header label is used, on one line, cut with an ellipsis.
        if (builder == null) return;
        tvTraderHeadLabel1.setEllipsize(TextUtils.TruncateAt.END);
        tvTraderHeadLabel1.setMaxLines(1);
        tvTraderHeadLabel1.setVisibility(View.VISIBLE);
        tvTraderHeadLabel1.setText(builder.toString());
    }
    private void initTopName() {
        String statusType = TraderController.getStatusType(this);
        tvTraderTopName.setText(statusType);
    }

    public void updateKefuMenu() {
        // The float button shows only with a stored list that has at least one server.
        if (mTraderKefuListBean != null
                && mTraderKefuListBean.isSuccess()
                && mTraderKefuListBean.getData() != null
                && mTraderKefuListBean.getData().getResult() != null
                && mTraderKefuListBean.getData().getResult().getServerlist() != null
                && mTraderKefuListBean.getData().getResult().getServerlist().size() > 0) {
            // With the online picture flag the button becomes a 54dp animated image placed 7dp
            // from the right and 116.5dp from the bottom.
            if (mTraderKefuListBean.getData().getResult().isIsShowOnlinePic()) {
                rl_trader_kefu_float_menu_white.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams fl_trader_kefu_float_menu_white_layoutParams = (RelativeLayout.LayoutParams) rl_trader_kefu_float_menu_white.getLayoutParams();
                fl_trader_kefu_float_menu_white_layoutParams.width = DensityUtil.dip2px(this, 54);
                fl_trader_kefu_float_menu_white_layoutParams.height = DensityUtil.dip2px(this, 54);
                fl_trader_kefu_float_menu_white_layoutParams.rightMargin = DensityUtil.dip2px(this, 7);
                fl_trader_kefu_float_menu_white_layoutParams.bottomMargin = DensityUtil.dip2px(this, 116.5f);
                rl_trader_kefu_float_menu_white.setLayoutParams(fl_trader_kefu_float_menu_white_layoutParams);
                rl_trader_kefu_float_menu_white.setBackgroundResource(R.drawable.base_transparent_bg);
                RelativeLayout.LayoutParams iv_trader_kefu_float_menu_white_layoutParams = (RelativeLayout.LayoutParams) iv_trader_kefu_float_menu_white.getLayoutParams();
                iv_trader_kefu_float_menu_white_layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                iv_trader_kefu_float_menu_white_layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                iv_trader_kefu_float_menu_white.setLayoutParams(iv_trader_kefu_float_menu_white_layoutParams);
                iv_trader_kefu_float_menu_white.setImageResource(R.drawable.trader_kefu_float_menu_yellow_animate);
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_trader_kefu_float_menu_white.getDrawable();
                animationDrawable.start();
            } else {
                // Without the flag a static icon on a white round background is shown.
                rl_trader_kefu_float_menu_white.setVisibility(View.VISIBLE);
                rl_trader_kefu_float_menu_white.setBackgroundResource(R.drawable.base_round_white_bg);
                iv_trader_kefu_float_menu_white.setImageResource(R.mipmap.trader_kefu_float_menu_white);
            }
            // The return-top container is hidden while the service button shows.
            rrl_trader_return_top.setVisibility(View.INVISIBLE);
        } else {
            // Without a list the service button is hidden.
            rl_trader_kefu_float_menu_white.setVisibility(View.INVISIBLE);
        }
    }

    private void showKefuListDialog() {
        // Nothing happens while the list dialog is showing or the page is finishing.
        if (traderKefuListDialog != null && traderKefuListDialog.isShowing()) {
            // 避免重复弹出
            return;
        }
        if(isFinishing())return;
        // Needs the same non-empty list as the float button.
        if (mTraderKefuListBean != null
                && mTraderKefuListBean.isSuccess()
                && mTraderKefuListBean.getData() != null
                && mTraderKefuListBean.getData().getResult() != null
                && mTraderKefuListBean.getData().getResult().getServerlist() != null
                && mTraderKefuListBean.getData().getResult().getServerlist().size() > 0) {
            // An old hidden dialog is dismissed and replaced.
            if (traderKefuListDialog != null) {
                traderKefuListDialog.dismiss();
            }
            traderKefuListDialog = new TraderKefuListDialog(this, mTraderKefuListBean);
            // Anchored 123.5dp from its edge.
            traderKefuListDialog.setArchor(DensityUtil.dip2px(this, 123.5f));
            traderKefuListDialog.setPhoneCallListener(new TraderKefuListDialog.PhoneCallListener() {
                @Override
                public void phoneCall(TraderKefuListBean.DataBean.ResultBean.ServerlistBean serverlistBean) {
                    traderKefuListDialog.dismiss();
                    // The number is dialled as area code, dash, phone.
                    String phoneString = serverlistBean.getAreaCode() + "-" + serverlistBean.getPhone();
                    TraderController.takePhoneDialog2(phoneString, MergeTraderActivity.this);
                }
            });
            traderKefuListDialog.setImCallListener(new TraderKefuListDialog.ImCallListener() {
                @Override
                public void imCall(TraderKefuListBean.DataBean.ResultBean.ServerlistBean serverlistBean) {
                    traderKefuListDialog.dismiss();
                    // IM needs login; it then opens a chat with the server's IM account.
                    if (!UserController.isUserLogin(MyApplication.getInstance())) {
                        Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                        return;
                    }
                    MobclickAgent.onEvent(MergeTraderActivity.this,"android_xiangqingye_20200036");
                    Intent intent = new Intent();
                    intent.setClass(MergeTraderActivity.this, ChatActivity.class);
                    intent.putExtra("userId", serverlistBean.getImaccount());
                    startActivity(intent);
                }
            });
            traderKefuListDialog.show();
        }
    }

    public void onViewClicked(View view) {
        // Every action here needs part1; taps before it is loaded do nothing.
        if (traderM1 == null) {
            return;
        }
        TraderFirst.ContentBean.ResultBean.TraderBean trader = traderM1.getTrader();
        switch (view.getId()) {
            // Plays the flagship video.
            case R.id.iv_video_icon:
                videoPlay(view);
                break;
            // The star, grade lines and index tiles all open the grade detail.
            case R.id.ll_trader_star_root:
            case R.id.tglv_trader_grade:
            case R.id.trader_zhishu_layout:
                if (traderM1 == null) {
                    DUtils.toastShow("暂无相关信息");
                    return;
                }
                ComeToSkyEye(this, traderM1, code, traderRateResponse);
                break;
            // Scrolls the page to the top.
            case R.id.iv_trader_return_top:
                svTrader.fullScroll(View.FOCUS_UP);
                break;
            // rl_blue_return shares this branch with rl_trader_blue_return.
            case R.id.rl_blue_return:
            case R.id.rl_trader_blue_return:
                try {
                    isDestroyed = true;
                    finish();
                    AppManager.getInstance().killActivity(this);
                } catch (Exception e) {
                    finish();
                }
                break;
            // The first tap hides the news sections and captures the page 100 ms later; the 6162
            // branch restores them and opens the photo page.
            case R.id.rl_blue_screenshot:
            case R.id.rl_trader_blue_screenshot:
                rlTraderLoading.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(this, "android_xiangqingye_20200027");
                // A path that is already known skips the capture and opens the photo page
                // directly.
                if (filepath == null) {
                    svTrader.findViewById(R.id.iv_trader_news).setVisibility(View.GONE);
                    svTrader.findViewById(R.id.rl_trader_news).setVisibility(View.GONE);
                    svTrader.findViewById(R.id.v_4).setVisibility(View.GONE);
                    svTrader.findViewById(R.id.ll_message_bottom).setVisibility(View.GONE);

                    isLoadViewDataTask = new LoadViewDataTask(filepath, svTrader, mHandler, this, rlTraderLoading);
                    mHandler.postDelayed(isLoadViewDataTask, 100);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("filepath", filepath);
                    rlTraderLoading.setVisibility(View.GONE);
                    jumpActivityForResult(MyPhotoActivity.class, intent);
                }
                break;
            // Sharing needs a connection and stops with a toast when BasicUtils.isApp reports
            // true.
            case R.id.rl_blue_share:
            case R.id.rl_trader_blue_share:
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                boolean flag = BasicUtils.isApp(MyApplication.getContext());
                if (flag) {
                    DUtils.toastShow(R.string._017106);
                    return;
                }
                MobclickAgent.onEvent(getApplicationContext(), "android_xiangqingye_20200030");
                // The shared link carries the code, the platform, the country string and, for a
                // version that is not complete, "&versionType=clear".
                if (DUtils.isObjEmpty(traderM1)) {
                    String complete = "";
                    if (!BasicUtils.IsCompleteVersion()) {
                        complete = "&versionType=clear";
                    }

                    customShareBoard = TraderController.shareMethod(this,
                            UrlUtil.SHARE_TRADER_TITLE_1 + name + UrlUtil.SHARE_TRADER_TITLE_2,
                            UrlProxy.getInstance().shareTraderUrl() + code + "&platfrom=1" + complete + "&countryCode=" + BasicUtils.GetCountryString(this)
                            , null, traderM1.getTrader().getImages().getICO().getUrl(),
                            code, "8", tvTraderHeadIconState.getText().toString(), false);
                }
                break;
            // The report page needs a connection and login; fast repeated taps are ignored.
            case R.id.rl_trader_baogao:
                if (NetworkUtil.isNetworkConnected(this) && !BasicUtils.isDoubleClick()) {
                    if (UserController.isUserLogin(this)) {
                        Intent ll_trader_head = new Intent(this, TraderReportActivity.class);
                        ll_trader_head.putExtra("code", code);
                        ll_trader_head.putExtra("English_name", traderM1.getTrader().getEnglishName());
                        ll_trader_head.putExtra("Chinese_name", traderM1.getTrader().getChineseName());
                        ll_trader_head.putExtra("icon", traderM1.getTrader().getImages().getICO().getUrl());
                        this.startActivity(ll_trader_head);
                    } else {
                        this.startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                }
                break;
            // Complaints open ComplaintsOrCorrection with type 1 for logged-in users.
            case R.id.rl_trader_complaint:
                if (traderM1 != null) {
                    if (UserController.isUserLogin(this)) {
                        Intent ll_trader_head = new Intent(this, ComplaintsOrCorrection.class);
                        ll_trader_head.putExtra("type", 1);
                        ll_trader_head.putExtra("jiao_type", 1);
                        ll_trader_head.putExtra("code", code);
                        ll_trader_head.putExtra("English_name", trader.getEnglishName());
                        ll_trader_head.putExtra("Chinese_name", trader.getChineseName());
                        this.startActivity(ll_trader_head);
                    } else {
                        this.startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                }
                break;
            // Offers the hotline after login, or a toast when there is none.
            case R.id.rl_trader_contact:
                if (!UserController.isUserLogin(this)) {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                } else {
                    MobclickAgent.onEvent(this, "android_xiangqingye_20200026");
                    if (TextUtils.isEmpty(traderM1.getTrader().getChineseServiceHotline())) {
                        DUtils.toastShow("暂无相关信息");
                    } else {
                        TraderController.takePhoneDialog(traderM1.getTrader().getChineseServiceHotline(), this);
                    }

                }
                break;
            // Correction uses the same page and extras as the complaint.
            case R.id.rl_trader_correction:
                if (traderM1 != null) {
                    if (UserController.isUserLogin(this)) {
                        MobclickAgent.onEvent(this, "android_xiangqingye_20200025");
                        Intent intent = new Intent(this, ComplaintsOrCorrection.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("jiao_type", 1);
                        intent.putExtra("code", "" + code);
                        intent.putExtra("English_name", trader.getEnglishName());
                        intent.putExtra("Chinese_name", trader.getChineseName());
                        this.startActivity(intent);
                    } else {
                        this.startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                } else {
                    DUtils.toastShow("暂无相关信息");
                }
                break;
            // Exposure needs login; it may scroll to the news tab, then opens the category dialog.
            case R.id.rl_trader_exposure:
                if (!UserController.isUserLogin(this)) {
                    this.startActivity(new Intent(this, LoginDialogActivity.class));
                } else {
                    MobclickAgent.onEvent(this, "android_xiangqingye_20200011");
                    // Same scroll conditions as the floating button.
                    if (llTraderTitleTab.getChildCount() == 3 && tvTraderReturnNum.getVisibility() == View.VISIBLE && total > 0) {
                        llTraderNewsTabY = llTraderNewsTab.getTop();
                        int SCROLL_Y = llTraderNewsTabY - dip_35 - dip_67;
                        svTrader.scrollTo(0, SCROLL_Y);
                        svTrader.smoothScrollTo(0, SCROLL_Y);
                    }
                    setDialog();
                }
                break;
            // All survey views lead to the same detail or list choice.
            case R.id.fs_trader:
            case R.id.rl_trader_field_survey:
            case R.id.tv_trader_field_survey_more:
            case R.id.tv_trader_field_survey_num:
                FieldSurveyClicked(this, traderM2, code, name);
                break;
            // The Chinese "more" row toggles its site list, or opens the single site.
            case R.id.rl_trader_head_cn_more:
                if (DUtils.isObjEmpty(traderM1)) {
                    List<String> chineseSites = trader.getSites().getCHI();
                    if (DUtils.isObjEmpty(chineseSites)) {
                        moreClickFun(view, rvTraderWebsiteCn, ivTraderHeadCnMore, chineseSites);
                    } else {
                        DUtils.toastShow("暂无相关信息");
                    }
                } else {
                    DUtils.toastShow("暂无相关信息");
                }
                break;
            case R.id.rl_trader_head_english_more:
                if (DUtils.isObjEmpty(traderM1)) {
                    List<String> englishSites = trader.getSites().getENG();
                    if (DUtils.isObjEmpty(englishSites)) {
                        moreClickFun(view, rvTraderWebsiteEnglish, ivTraderHeadEnglishMore, englishSites);
                    } else {
                        DUtils.toastShow("暂无相关信息");
                    }
                } else {
                    DUtils.toastShow("暂无相关信息");
                }
                break;
            // One guarantee tap per two seconds; without products it does nothing.
            case R.id.rl_trader_guarantee_centre_bg:
            case R.id.tv_trader_guarantee_centre_btn:
                if (isClickGurantee) {
                    return;
                }
                isClickGurantee = true;
                mHandler.postDelayed(() -> isClickGurantee = false, 2000);
                if (mGuaranteeList != null && mGuaranteeList.size() != 0) {
                    if (NetworkUtil.isNetworkConnected(this)) {
                        if (UserController.isUserLogin(this)) {
                            // Joined users see their policies; others request the application
                            // info, answered in branch 153.
                            boolean joined = mGuaranteeList.get(0).isIsJoined();
                            if (joined) {
                                this.startActivity(new Intent(this, MyPolicyActivity.class));
                            } else {
                                NetworkConnectionController.Get_Toubao_Information(UserController.getBDUserInfo(this).getUserId() + "", code, mHandler, 153);
                            }
                        } else {
                            this.startActivity(new Intent(this, LoginDialogActivity.class));
                        }
                    }
                } else {
                    return;
                }
                break;
            // The Chinese site case has no break, so it also logs the English event and then opens
            // the site.
            case R.id.tv_trader_head_cn:
                MobclickAgent.onEvent(getApplicationContext(), "android_xiangqingye_20200031");
            case R.id.tv_trader_head_english:
                MobclickAgent.onEvent(getApplicationContext(), "android_xiangqingye_20200032");
                // The tap is recorded before opening.
                NetworkConnectionController.Record_UserData("1", code, "1", mHandler, 83);
                jumpWebAcitivty(view, null);
                break;
            // Retries all requests.
            case R.id.rl_reloading://重新加载
                initData();
                break;
            // Logs the tap and opens the service list dialog.
            case R.id.rl_trader_kefu_float_menu_white:
                MobclickAgent.onEvent(this, "android_xiangqingye_20200035");

                showKefuListDialog();
                break;
            // Manual refresh, limited to once a minute per broker.
            case R.id.rl_trader_updata:
                if (NetworkUtil.isNetworkConnected(MergeTraderActivity.this)) {
                    Long AmIWantToUpdata = Long.valueOf(updata_time_trader);
                    long NowTime = System.currentTimeMillis();
                    long TimeDifference = NowTime - AmIWantToUpdata;
                    // A last refresh 30 seconds ago only shows the toast; after a minute the new
                    // time is stored, even for a guest who is then sent to login.
                    if (TimeDifference > 60 * 1000) {
                        updata_time_trader = System.currentTimeMillis() + "";
                        SharedPreferencesUtils.putStringValue(MergeTraderActivity.this, "updata_time_trader", code, updata_time_trader);
                        if (UserController.isUserLogin(MergeTraderActivity.this)) {
                            rotateAnimation(ivTraderUpdata);//图标旋转
                            // The label shows the day before today.
                            Long updataTime = NowTime - 24 * 60 * 60 * 1000;
                            try {
                                String updataTimeString = WhatDayUtil.longToString(updataTime, "MM/dd");
                                tvTraderUpdata.setText(updataTimeString + "更新");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            startActivity(new Intent(this, LoginDialogActivity.class));
                        }
                    } else {
                        DUtils.toastShow("已是最新数据");
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

                break;
            // Opens the rating detail only when part1 has environment data and the rate reply is
            // complete.
            case R.id.rl_trader_rate_root:
                if (traderM1 == null || traderM1.getTradEnv() == null || traderRateResponse == null || traderRateResponse.getContent() == null
                        || traderRateResponse.getContent().getResult() == null
                        || traderRateResponse.getContent().getResult() == null) {
                    return;
                }
                SkyEyeGradeRoundActivity.newActivity(MergeTraderActivity.this, code, traderM1, traderRateResponse, true);
                break;
            // Opens the risk page with the risk data.
            case R.id.rl_trader_risk_bg://风险
                if (DUtils.isObjEmpty(traderM2)) {
                    TraderSecond.ContentBean.ResultBean.SkyRiskBean skyRiskList = traderM2.getSkyRisk();
                    if (DUtils.isObjEmpty(skyRiskList)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("skyRiskList", skyRiskList);
                        intent.putExtra("skyRiskList", bundle);
                        intent.putExtra("name", name);
                        jumpActivity(SkyEyeRiskActivity.class, intent);
                        //风险等级为4时上传领取优惠券
                        if (skyRiskList.getLevel() == 4 && UserController.isUserLogin(MyApplication.getInstance())) {
                            String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                            if (!TextUtils.isEmpty(userId)) {
                                StockInitController.getInstance().setUserYouhuiquanUploadInvestor(userId, 1);
                            }
                        }
                    }
                }
                break;
            // isVIP returns true when the user was sent to login or passes the role check; only a
            // failed role check shows the toast.
            case R.id.rl_trader_credit_report_hot:
                if (isVIP(this)) {
                    return;
                } else {
                    DUtils.toastShow("即将上线，敬请期待");
                }
                break;
            // The VR icon shares the header icon's branch.
            case R.id.iv_vr_icon:

            case R.id.rl_trader_head_icon_bg:
                try {
                    if (getTraderVRListBean != null) {
                        GetTraderVRListBean.ContentBean.ResultBean result = getTraderVRListBean.getContent().getResult();
                        int total1 = result.getTotal();
                        // Acts only when the VR icon is visible: one item opens it directly,
                        // several open the VR list.
                        if (total1 > 0 && ivVrIcon.getVisibility() == View.VISIBLE) {
                            if (total1 == 1) {
                                List<GetTraderVRListBean.ContentBean.ResultBean.ItemsBean> items = result.getItems();
                                if (items.size() == 1) {
                                    VRWebActivity.newInstance(this, items.get(0), trader);
                                }
                            } else {
                                VRListActivity.newInstance(this, code, trader, getTraderVRListBean, traderM1);
                            }
                        }
                    }
                } catch (Exception e) {
                    // VR 数据不完整时忽略点击
                }
                break;
            // The diff tap has no break and falls into the default case.
            case R.id.trader_diff_layout:
                // With diff data the diff page opens with the name; otherwise the diff list.
                if (isHaveDiffData) {
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    jumpActivity(WaihuiDiffActivity.class, intent);
                } else {
                    jumpActivity(WaihuiDiffListActivity.class, new Intent());
                }
            default:
                break;
        }
    }

    /**
     * Chooses the VR icon colour by theme and decides between the video, VR and play icons.
     */
    private void setVRandVideo() {
        try {

            // A missing VR reply counts as zero items.
            int total = 0;
            if (null != getTraderVRListBean) {
                total = getTraderVRListBean.getContent().getResult().getTotal();
            }
            String videoPath = "";
            if (null != traderM1 && null != traderM1.getUltimate() && null != traderM1.getUltimate().getVideo() && null != traderM1.getUltimate().getVideo().getPath()) {
                videoPath = traderM1.getUltimate().getVideo().getPath();
            }

            // Needs both the VR reply and part1.
            if(getTraderVRListBean==null||traderM1==null){
                return;
            }



            // With VR items the loading animation matching the theme plays.
            if (total > 0) {
                int resouce =R.drawable.vr_loading_60x60_blue;

                if ("TH_GOLD".equals(traderM1.getTrader().getXls())) {
                    resouce =R.drawable.vr_loading_60x60_blue;
                } else if ("TH_BLUE".equals(traderM1.getTrader().getXls())) {
                    resouce =R.drawable.vr_loading_60x60_blue;
                } else if ("TH_GREEN".equals(traderM1.getTrader().getXls())) {
                    resouce =R.drawable.vr_loading_60x60_green;
                } else if ("TH_BLACK".equals(traderM1.getTrader().getXls())) {
                    resouce =R.drawable.vr_loading_60x60_black;
                }
                ivVrIcon.setImageResource(resouce);

                ivVrIcon.setVisibility(View.VISIBLE);
                // mutate keeps the animation state separate from other users of the drawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivVrIcon.getDrawable().mutate();
                animationList.add(animationDrawable);
                animationDrawable.start();
            } else {
                ivVrIcon.setVisibility(View.GONE);
            }

            // Video and VR both show the animated video icon; video alone shows the play button
            // over the header.
            if (!TextUtils.isEmpty(videoPath)) {
                if (total > 0) {
                    ivVideoIcon.setVisibility(View.VISIBLE);
                    ivVrIcon.setVisibility(View.VISIBLE);
                    iv_trader_head_icon_play.setVisibility(View.GONE);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivVideoIcon.getDrawable().mutate();
                    animationList.add(animationDrawable);
                    animationDrawable.start();
                } else {
                    iv_trader_head_icon_play.setVisibility(View.VISIBLE);
                    ivVideoIcon.setVisibility(View.GONE);
                    ivVrIcon.setVisibility(View.GONE);
                }

            } else {
                iv_trader_head_icon_play.setVisibility(View.GONE);
                ivVideoIcon.setVisibility(View.GONE);

            }
            // A sealed broker moves the VR icon to the start side.
            if (!TextUtils.isEmpty(traderM1.getTrader().getSeal())) {
                //封印
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivVrIcon.getLayoutParams();
                lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
                lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initHeadLayout() {


        // Measures the name before layout.
        DUtils.unDisplayViewSize(tvTraderHeadName);
        int tvWidth = tvTraderHeadName.getMeasuredWidth();
        // The room left is the screen width minus 178dp: on a 1080 px screen at density 3 that is
        // 1080 − 534 = 546 px.
        int realWidth = srceenWidth - DensityUtil.dip2px(this, 28 + 150);
        // A wider name is capped to that width and the video icon loses its start margin.
        if (tvWidth > realWidth) {
            tvTraderHeadName.setMaxWidth(realWidth);
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) ivVideoIcon.getLayoutParams();
            rp.setMarginStart(0);


        }
    }




    private void moreClickFun(View moreContainer, View backgroundTvContainer, ImageView moreIv, List<String> contents) {
        // More than one site toggles the list and arrow; a single site opens it.
        if (contents.size() > 1) {
            if (backgroundTvContainer.getVisibility() == View.VISIBLE) {
                backgroundTvContainer.setVisibility(View.GONE);
                moreIv.setImageResource(R.mipmap.img_open);
            } else {
                backgroundTvContainer.setVisibility(View.VISIBLE);
                moreIv.setImageResource(R.mipmap.img_close);
            }
        } else {
            jumpWebAcitivty(moreContainer, null);
        }
    }



    /**
     * Picks the site to open from the tapped view or the given URL, stores it on kaihuController
     * and requests the tips, whose dialog leads to the jump.
     */
    private void jumpWebAcitivty(View v, String url) {
        // Nothing happens before part1 is loaded.
        if (traderM1 == null) {
            return;
        }


        TraderFirst.ContentBean.ResultBean.TraderBean.SitesBean site = traderM1.getTrader().getSites();
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("code", code);
        Bundle bundle = new Bundle();
        bundle.putSerializable("traderInformation", traderM1.getTrader());
        if (labelsMap != null && labelsMap.size() > 0) {
            intent.putExtra("labelsMap", labelsMap);
        }
        intent.putExtra("traderInformation", bundle);
        String jumpurl = "";
        if (v != null) {
            // The Chinese and English views each take the first site of their list; an empty list
            // shows a toast.
            if (v.getId() == R.id.tv_trader_head_cn || v.getId() == R.id.rl_trader_head_cn_more) {
                List<String> webs = site.getCHI();
                if (webs != null && webs.size() > 0) {
                    jumpurl = webs.get(0);
                } else {
                    DUtils.toastShow("暂无相关信息");
                    return;
                }
            } else if (v.getId() == R.id.tv_trader_head_english || v.getId() == R.id.rl_trader_head_english_more) {
                List<String> webs = site.getENG();
                if (webs != null && webs.size() > 0) {
                    jumpurl = webs.get(0);
                } else {
                    DUtils.toastShow("暂无相关信息");
                    return;
                }
            }
        }

        // An explicit URL overrides the one taken from the view.
        if (!TextUtils.isEmpty(url)) {
            jumpurl = url;
        }
        intent.putExtra("url", jumpurl);
        intent.putExtra("type", 2);
        // Without a URL a toast is shown and nothing is requested.
        if (TextUtils.isEmpty(jumpurl)) {
            DUtils.toastShow("暂无相关信息");
            return;
        }
        // Stored before the request so the dialog can read it.
        kaihuController.setUrl(jumpurl);

        // Position 0 picks the dialog that uses this URL.
        NetworkConnectionController.GetTraderTips(mHandler,116,0, code);
    }


    @Override
    protected void onDestroy() {


        try {
            if (traderYouhuiquanView != null) {
                // A coupon view that was shown but not clicked adds one to the unclicked count of
                // a logged-in user.
                if (traderYouhuiquanView.hasShow && !traderYouhuiquanView.hasClicked) {
                    //优惠券代理商页面展示在前台，但是点击即领取没有被点击时，算作一次无意义点击，此时增加无意义点击数量+1
                    if (UserController.isUserLogin(MyApplication.getInstance()) && !TextUtils.isEmpty(userId)) {
                        StockInitController.setUnclickCountTraderYouhuiquan(userId, StockInitController.getUnclickCountTraderYouhuiquan(userId) + 1);
                    }
                }
            }
            // Unregistered before super.onDestroy so no event reaches a destroyed page.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }


            super.onDestroy();
            // Set after super.onDestroy; the handler checks it for tasks still queued.
            isDestroyed = true;
            if (fsTrader != null) {
                fsTrader.destroy();
            }
            if (traderLayoutHelper != null) {
                traderLayoutHelper.destroy();
            }
            if (tglvTraderGrade != null) {
                tglvTraderGrade.destroyView();
            }
            mRegulatorAdapter = null;
            mTRAdapter = null;
            mTCAdapter = null;
            // The grade count and screenshot task are removed from the handler.
            mHandler.removeCallbacks(updataGradeRun);
            mHandler.removeCallbacks(isLoadViewDataTask);
            if (null != animationDrawable) {
                animationDrawable.stop();
                animationDrawable = null;
            }
            // Stops every animation collected during the page's life.
            for (int i = 0; i < animationList.size(); i++) {
                if (null != animationList.get(i)) {
                    animationList.get(i).stop();
                }
            }
            // Deletes the screenshot file.
            TraderController.deletePhoto(filepath);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("traderactivity", "onDestroy: " + e.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {



        switch (keyCode) {

            // Back marks the page destroyed, deletes the screenshot and kills the activity before
            // the default handling.
            case KeyEvent.KEYCODE_BACK:
                //退出
                isDestroyed = true;
                TraderController.deletePhoto(filepath);
                AppManager.getInstance().killActivity(this);
                break;

        }

        return super.onKeyDown(keyCode, event);
    }









    public void rotateAnimation(View v) {
        ImageView imgView = (ImageView) v;
        // Spins 720 degrees around the centre over 2 seconds.
        RotateAnimation anim = new RotateAnimation(0f, 360f * 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(2000);
        // One reversed repeat spins it back, four seconds in all.
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillBefore(true);

        // The refresh icon is set before the spin.
        imgView.setImageResource(R.mipmap.updata);
        imgView.startAnimation(anim);
    }


    public void initNewsTab(ArrayList<NewsTypeListResponse.ResultBean> mNewsBody) {
        // An empty or null list leaves the news tabs unchanged.
        if(mNewsBody==null||mNewsBody.size()<=0){
            return;
        }


        // Beans are appended, so typeList keeps growing if types arrive again.
        for (NewsTypeListResponse.ResultBean obj : mNewsBody) {
            TraderNewsTypeBean newsbean = new TraderNewsTypeBean(FirstPageConstant.LIST_TYPE_NEWS, mHandler, obj.getName(), obj);
            typeList.add(newsbean);
        }

        int windowsWidth = DUtils.getWindowWidth();
        for (int i = 0; i < mNewsBody.size(); i++) {
            MyOnClickListener listener = new MyOnClickListener(true);
            // One tab per type; true makes the listener switch news types.
            TraderController.getTitleTabView(llTraderNewsTab, newsTextViewList, windowsWidth, listener, i, typeList);
        }
        NewsTypeListResponse.ResultBean typeBean = mNewsBody.get(0);
    }





    /**
     * 更新底部风险布局信息
     */
    private void updateRiskLayout() {


        // Redraws the risk background from the first risk item's level; without items only the
        // divider is recomputed.
        if (skyRiskList != null && skyRiskList.size() > 0) {

            vlTraderGuaranteeCentreLine.setVisibility(View.VISIBLE);


            int level = skyRiskList.get(0).getLevel();


            // Levels 1 and 2 and any other level use yellow; level 4 uses red.
            int drawableResId = R.drawable.layer_list_trader_risk_bg_yellow;

            int nonOutlinedTextColorId = R.color.color_text_trader_yellow_clicked;
            if (1 == level) {
                nonOutlinedTextColorId = R.color.color_text_trader_yellow_clicked;
                drawableResId = R.drawable.layer_list_trader_risk_bg_yellow;
            } else if (2 == level) {
                nonOutlinedTextColorId = R.color.color_text_trader_yellow_clicked;
                drawableResId = R.drawable.layer_list_trader_risk_bg_yellow;
            } else if (4 == level) {
                nonOutlinedTextColorId = R.color.color_text_trader_reb_tint_clicked;
                drawableResId = R.drawable.layer_list_trader_risk_bg_red;
            }

            // Two separate copies for the normal and the pressed state.
            LayerDrawable layerDrawableBg = (LayerDrawable) this.getResources().getDrawable(drawableResId).mutate();
            LayerDrawable layerDrawableBgClicked = (LayerDrawable) this.getResources().getDrawable(drawableResId).mutate();//必须新的实例对象，否则会被setColor影响
            layerDrawableBg.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);
            layerDrawableBgClicked.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);

            // Only the pressed copy's second layer gets the stronger colour.
            ColorDrawable colorStokeClicked = (ColorDrawable) layerDrawableBgClicked.getDrawable(1).mutate();
            colorStokeClicked.setColor(this.getResources().getColor(nonOutlinedTextColorId));

            StateListDrawable bgStateDrawble = TraderLayoutHelper.getStateListDrawable(layerDrawableBg, layerDrawableBgClicked);

            // The block is made visible with its new background.
            rlTraderRiskBg.setBackground(bgStateDrawble);

            rlTraderRiskBg.setVisibility(View.VISIBLE);

        } else {
            updateGuaranteeLineVisible();

        }



    }

    /**
     * 更新底部IB布局信息
     */
    private void updateIBLayout() {

        // Simple mode only recomputes the divider.
        if (AboutController.isFastSimpleMode()) {
            updateGuaranteeLineVisible();
            return;
        }
        vlTraderGuaranteeCentreLine.setVisibility(View.VISIBLE);


        LayerDrawable layerDrawableBg = (LayerDrawable) this.getResources().getDrawable(R.drawable.layer_list_trader_ib_bg).mutate();
        LayerDrawable layerDrawableBgClicked = (LayerDrawable) this.getResources().getDrawable(R.drawable.layer_list_trader_ib_bg).mutate();//必须新的实例对象，否则会被setColor影响
        // A visible risk block below sets the bottom inset to 0 so the borders do not double up.
        if (rlTraderRiskBg.getVisibility() == View.VISIBLE) {
            layerDrawableBg.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, 0);
            layerDrawableBgClicked.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, 0);
        } else {
            layerDrawableBg.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);
            layerDrawableBgClicked.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);
        }

        // The pressed copy gets the clicked colour in its second layer.
        ColorDrawable colorStokeClicked = (ColorDrawable) layerDrawableBgClicked.getDrawable(1).mutate();
        colorStokeClicked.setColor(this.getResources().getColor(R.color.color_trader_ib_btn_clicked));

        StateListDrawable bgStateDrawble = TraderLayoutHelper.getStateListDrawable(layerDrawableBg, layerDrawableBgClicked);

        rl_ib.setBackground(bgStateDrawble);


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGregHeart(MessageTraderMarketHeart event) {
        // Only action 0 counts, while the page is active.
        if (event.action != 0 || isFinishing() || isPause) {
            return;
        }
        if (mTraderDiffDataController == null) {
            return;
        }
        // A push request older than the current socket connection is sent again.
        if (mTraderDiffDataController.mRequestPushTime < SocketGregController.getInstance().getSocketConnectTime()) {
            Logx.e("onEventMessageGregHeart:  old mRequestPushTime=" + TraderDiffDataController.decimalFormat.format(mTraderDiffDataController.mRequestPushTime)
                    + " getSocketConnectTime=" + TraderDiffDataController.decimalFormat.format(SocketGregController.getInstance().getSocketConnectTime()));
            mTraderDiffDataController.requestPush();
        }
    }


    private void SetIbData(){
        // Needs part2 with IB info, which updateIB checks first.
        TraderSecond.ContentBean.ResultBean.TraderIBInfoBean traderIBInfoBean = traderM2.getTraderIBInfo();
        //是否支持外佣
        boolean ibCommission = traderIBInfoBean.isIsCommission();
        // Commission support shows as one of two fixed labels.
        if(ibCommission){
            tv_waiyong_value.setText("支持");
        }else {
            tv_waiyong_value.setText("不支持");
        }


        // The cycle is compared as a string: 1 to 4 map to four labels, anything else keeps the
        // fallback label.
        String rebateCycle = traderIBInfoBean.getRebateCycle() + "";

        String reifanTip = "未知";
        if("1".equals(rebateCycle)){
            reifanTip = " 日返";
        }else if("2".equals(rebateCycle)){
            reifanTip = " 周返";
        }else if("3".equals(rebateCycle)){
            reifanTip = " 月返";
        }else if("4".equals(rebateCycle)){
            reifanTip = " 平仓";
        }

        tv_rifan.setText(reifanTip);
    }


    /**
     * Market prices go to the diff controller unless the list is null or the page is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP event) {
        if (event.list == null || isFinishing()) {
            return;
        }
        if (mTraderDiffDataController == null) {
            return;
        }
        event.list.size();
        mTraderDiffDataController.update(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageHelpYou iol) {
        if (isFinishing()) {
            return;
        }
        // 131 requests the baoguang list again; 55 hides the loading view.
        switch (iol.type) {
            //来自消息推送的baoguangLivedata
            case 131:
                TraderController.New_Get_BaoGuang_Data(code, mHandler, 129);
                break;

            //关闭loaiding
            case 55:
                rlTraderLoading.setVisibility(View.GONE);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Both event types are received and ignored.
        switch (event.m_nType) {
            case 133:

                break;
            case 74:
                break;
        }
    }

    private void yuQingData(Message msg) {
        //如果代码是200，代表成功获取数据，可以开始解析json了
        if (msg.arg1 == 200) {
            // A non-200 reply is ignored.
            String resultJson = msg.obj.toString();
            DUtils.eLog("======nnnn===" + resultJson);
            if (!TextUtils.isEmpty(resultJson)) {
                try {
                    // The raw reply is cached without a lifetime, unlike the other cached replies.
                    aCache.put("trader_yu_qing_ru_ko_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(MergeTraderActivity.this)), resultJson);
                    YuQingMonitoring yuQing = GsonUtil.stringToObject(resultJson, YuQingMonitoring.class);
                    if (yuQing != null && yuQing.isSuccess()) {
                        YuQingMonitoring.DataBean dataBean = yuQing.getData();
                        // The counts come from the first result entry.
                        if (dataBean != null && dataBean.getResult() != null && tv_day_num != null) {
                            List<YuQingMonitoring.DataBean.ResultBean> result = dataBean.getResult();
                            if (result != null && result.size() > 0) {
                                YuQingMonitoring.DataBean.ResultBean resultBean = result.get(0);
                                if (resultBean != null) {
                                    int week = resultBean.getWeek();
                                    int month = resultBean.getMonth();
                                    int quarter = resultBean.getQuarter();
                                    // Week, month and quarter each go through getSimplify.
                                    tv_day_num.setText(getSimplify(week));
                                    tv_month_num.setText(getSimplify(month));
                                    tv_quarter_num.setText(getSimplify(quarter));
                                    // The entry shows when any count is positive and hides when
                                    // all are zero.
                                    yuQings = week > 0 || month > 0 || quarter > 0;
                                    if (yuQings) {
                                        ll_yuqing.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_yuqing.setVisibility(View.GONE);
                                    }
                                    // Stops onResume from asking again.
                                    isJiazaiYuqing = true;
                                }
                            }
                        } else {
                            // Data without results hides the entry.
                            if (ll_yuqing != null) {
                                ll_yuqing.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (ll_yuqing != null) {
                            ll_yuqing.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    DUtils.eLog("MergeTraderActivity==舆情入口====》》》JSON返回错误");
                }
            }
        }
    }

    public String getSimplify(int num) {
        String s = "";
        // Counts below 1000 show as is with a unit; 1500 shows 999 with the unit.
        if (num < 1000) {
            s = num + "条";
        } else {
            s = "999条";
        }
        return s;
    }

    /**
     * 设置舆情入口的颜色
     */
    private void setYuQingRuKou() {
        // The counts, title and icon take the theme colour; unknown themes use the gold colours.
        int color;
        int img;
        if ("TH_GOLD".equals(traderM1.getTrader().getXls())) {
            color = R.color.yuqi_4982aa;
            img = R.mipmap.icon_yu_qing_blue;
        } else if ("TH_GREEN".equals(traderM1.getTrader().getXls())) {
            color = R.color.yuqi_008085;
            img = R.mipmap.icon_yu_qing_green;
        } else if ("TH_BLACK".equals(traderM1.getTrader().getXls())) {
            color = R.color.yuqi_353840;
            img = R.mipmap.icon_yu_qing_black;
        } else {
            color = R.color.yuqi_4982aa;
            img = R.mipmap.icon_yu_qing_blue;
        }
        // The views are only coloured when they are bound.
        if (tv_day_num != null) {
            tv_day_num.setTextColor(getResources().getColor(color));
            tv_month_num.setTextColor(getResources().getColor(color));
            tv_quarter_num.setTextColor(getResources().getColor(color));
            tv_yuqing.setTextColor(getResources().getColor(color));
            iv_yuqing.setImageResource(img);
        }
    }

    @Override
    public void onItemLongClick(int childLayoutPosition, View v) {

    }

    /**
     * Loads banner images with Glide, caches them in ACache and shows the banner once every ad
     * image has loaded.
     */
    private class GlideImageLoader implements ImageLoaderInterface {
        private List<String> imageList;

        public GlideImageLoader(List<String> imageList) {
            this.imageList = imageList;
        }

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // Each page uses a RoundImageView with a dip5 corner.
            RoundImageView image = (RoundImageView) imageView.findViewById(R.id.iv_image);
            image.setRound(Dip.dip5);
            // Placeholder and error image are the default survey icon.
            GlideApp.with(context).asBitmap().placeholder(R.mipmap.default_first_field_survey_icon).error(R.mipmap.default_first_field_survey_icon).load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        Bitmap bitmap = resource;
                        // Scaled to 74dp high, marked with a small fixed label at the bottom right
                        // and rounded at 5dp.
                        bitmap = DUtils.getSameForViewHeightBitmap(image, bitmap, DensityUtil.dip2px(MergeTraderActivity.this, 74));
                        bitmap = DUtils.drawTextToRightBottom(context, bitmap, "广告", 9, Color.WHITE, 4, 2, 3);
                        bitmap = DUtils.fillet(bitmap, DensityUtil.dip2px(MergeTraderActivity.this, 5), 15);
                        image.setImageBitmap(bitmap);
                        // Cached for 600 seconds on a separate thread, keyed by the URL.
                        if (path instanceof String) {
                            new Thread() {
                                @Override
                                public void run() {
                                    aCache.put((String) path, resource, 600);
                                }
                            }.start();
                        }
                        // Marks this image loaded.
                        flagshipMap.put(path, true);
                        boolean p = true;
                        // Checks every ad URL in flagshipList; one that has not loaded yet keeps
                        // the banner hidden.
                        for (String s : flagshipList) {
                            if (!flagshipMap.get(s)) {
                                p = false;
                                break;
                            }
                        }
                        // The banner container appears once every image has loaded.
                        if (p) {
                            rlTraderAdvertisingBg.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    // While loading, a cached bitmap for the URL is shown at once.
                    if (path instanceof String) {
                        Bitmap bitmap = aCache.getAsBitmap((String) path);
                        image.setImageBitmap(bitmap);
                    }
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            // Each page inflates the flagship item layout.
            return LayoutInflater.from(context).inflate(R.layout.item_flagship, null);
        }
    }

    /**
     * Placeholder shown in the news area, either as no data or as a network error with a retry
     * button.
     */
    class ShowView extends RelativeLayout {
        @BindView(R.id.rl_reloading)
        RelativeLayout rlReloading;
        @BindView(R.id.rl_reloading_bg)
        RelativeLayout rlReloadingBg;
        @BindView(R.id.tv_reloading)
        TextView tvReloading;
        @BindView(R.id.tv_reloading_btn)
        TextView tvReloadingBtn;
        @BindView(R.id.iv_reloading)
        ImageView ivReloading;

        private Context mContext;
        /**
         * true shows no data, false a network error.
         */
        private boolean isNoData = true;//true : 暂无数据 false : 网络拥堵，信号挤丢了

        public ShowView(Context context, boolean isNoData) {
            super(context);
            this.mContext = context;
            this.isNoData = isNoData;
            View view = inflate(context, R.layout.layout_reloading, this);
            ButterKnife.bind(this, view);
            // The mode chosen at construction is applied at once.
            if (this.isNoData) {
                showNoData();
            } else {
                showNetError();
            }
        }

        public void showNoData() {
            // In no-data mode both layouts are half the window height: 2340 px gives 1170 px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlReloadingBg.getLayoutParams();
            int height = DUtils.getWindowHeight();
            DensityUtil.dip2px(mContext, 446);
            height = height / 2;
            params.height = height;
            rlReloadingBg.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rlReloading.getLayoutParams();
            params1.height = height;
            rlReloading.setLayoutParams(params1);
            rlReloading.setVisibility(VISIBLE);
            tvReloadingBtn.setVisibility(GONE);
            ivReloading.setImageResource(R.mipmap.no_data_content);
            tvReloading.setText("暂无相关信息");
        }

        /**
         * Shows a toast and the retry button.
         */
        public void showNetError() {
            DUtils.toastShow(R.string.wangluotishi);
            rlReloading.setVisibility(VISIBLE);
            tvReloadingBtn.setVisibility(VISIBLE);
            ivReloading.setImageResource(R.mipmap.reloading);
            tvReloading.setText("网络拥堵，信号挤丢了");
        }

        @OnClick({R.id.iv_reloading, R.id.rl_reloading})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_reloading:
                case R.id.rl_reloading:
                    // Only the network error mode retries initData.
                    if (!isNoData) {
                        initData();
                    }
                    break;
            }
        }
    }

    /**
     * Serves both tab rows: news mode switches the news type by child index, top mode scrolls to a
     * section by view id.
     */
    public class MyOnClickListener implements View.OnClickListener {
        boolean isNews = false;
        int newsIndex;
        int topIndex;

        public MyOnClickListener(boolean isNews) {
            this.isNews = isNews;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (isNews) {
                // The index of the tapped view within the news tab row.
                newsIndex = llTraderNewsTab.indexOfChild(view);//获取点击的控件的位置
                initnewsTabBtnStatus(newsIndex);
            } else {
                topIndex = llTraderTitleTab.indexOfChild(view);//获取点击的控件的位置
                // Highlights the tapped tab and blocks hideTopLayout for 400 ms.
                initBtnStatus(id);
                switch (id) {
                    // The first tab scrolls to the top.
                    case R.id.kaihuo:
                        svTrader.scrollTo(0, 0);
                        svTrader.smoothScrollTo(0, 0);
                        break;
                    // Each section tab scrolls to its section's top minus the header height, read
                    // at tap time because the layout changes.
                    case R.id.xiangqing:
                        tvTraderCommonUseY = tvTraderCommonUse.getTop();
                        int herg = tvTraderCommonUseY - dip_35 - dip_67;
                        svTrader.scrollTo(0, herg);
                        svTrader.smoothScrollTo(0, herg);
                        break;
                    case R.id.paizhao:
                        tvTraderSuperviseInformationTextY = tvTraderSuperviseInformationText.getTop();
                        int herg2 = tvTraderSuperviseInformationTextY - dip_35 - dip_67;
                        svTrader.scrollTo(0, herg2);
                        svTrader.smoothScrollTo(0, herg2);
                        break;
                    // The baoguang and paizhao ids use the same formula with their own sections.
                    case R.id.baoguang:
                        llTraderBaoguangTabY = ll_trader_baoguang_tab.getTop();
                        int herg3 = llTraderBaoguangTabY - dip_35 - dip_67;
                        svTrader.scrollTo(0, herg3);
                        svTrader.smoothScrollTo(0, herg3);
                        break;
                    // The zixun tab scrolls to the news tab row.
                    case R.id.zixun:
                        llTraderNewsTabY = llTraderNewsTab.getTop();
                        int herg4 = llTraderNewsTabY - dip_35 - dip_67;
                        svTrader.scrollTo(0, herg4);
                        svTrader.smoothScrollTo(0, herg4);
                        break;
                }
            }
        }
    }
}
