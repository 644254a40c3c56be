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

/**
 * Trader detail screen. Handler messages arrive through WeakRefHandler.HandlerFunc, and the timed
 * runnables below are all posted on mHandler.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {
    public static final String INTENT_TRADER_LOGO_URL = "traderLogoUrl";
    public static final String INTENT_CODE = "code";
    public static final String INTENT_flag_from_special_ad = "flag_from_special_ad";

    public static final String TYPE_BG_BLACK = "TH_BLACK";
    public static final String TYPE_BG_BLUE = "TH_BLUE";
    public static final String TYPE_BG_GREEN = "TH_GREEN";
    public static final String TYPE_BG_GOLD = "TH_GOLD";

    OvershootInterpolator OVERSHOOT_INTERPOLATOR;
    AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR;
    ImageView iv_yuqing;
    private boolean isJiazaiYuqing = false;

    private int dip_2;
    private int dip_0_5;
    private int dip_12_5;
    private int dip_27_5;
    private int dip_35;
    private int dip_67;
    private Animation mAnimation;
    private AnimationDrawable animationDrawable;

    /**
     * Tab titles and tab ids are matched by position. Both arrays hold three entries in the same
     * order, so adding or moving a tab means changing both arrays together.
     */
    private String[] topTabStrs = {"概览", "详情", "资讯"};
    private String[] topTabIDStrs = {"kaihuo", "xiangqing", "zixun"};
    private List<View> topTextViewList = new ArrayList<>();

    private List<TextView> newsTextViewList = new ArrayList<>();
    private int tvTraderCommonUseY;
    private int llTraderNewsTabY;

    private int llTraderHeadCnBgY;
    private int llTraderBaoguangTabY;
    private int tvTraderSuperviseInformationTextY;
    private int baoguangY;
    // 添加收藏（关注）
    private boolean isFollow = false;
    private ImageView ivLike;
    private ImageView ivLike_2;
    private ImageView iv_trader_head_icon_play;
    private WeakRefHandler mHandler;

    private CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mTRAdapter;
    private List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mTRegulation = new ArrayList<>();
    private CommonAdapter<TraderComplaintResponse.ContentBean.ResultBean> mTCAdapter;
    private List<TraderComplaintResponse.ContentBean.ResultBean> mTraderComplainteList = new ArrayList<>();
    private CommonAdapter<TraderEpcProduct.ContentBean.ResultBean> guaranteeAdapter;
    private List<TraderEpcProduct.ContentBean.ResultBean> mGuaranteeList = new ArrayList<>();
    private CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mRegulatorAdapter;
    private CommonAdapter<TraderComplaintResponse.ContentBean.ResultBean> complainteAdapter;
    private CommonAdapter<TraderNewsListResponse.ResultBean.ItemsBean> traderNewsListAdapter;
    private CommonAdapter<YuQingList.DataBean.ResultBean.YuQingsBean> traderYuqingAdapter;

    private Typeface createFromAsset;
    private HashMap<Integer, List<String>> labelsMap = new HashMap<>();
    private int srceenWidth;
    private boolean isDestroyed = false;
    private boolean isPause = false;

    private boolean isVibrator = false;

    private float surveyMeasureText;
    private int surveyWid;

    private int showIndex;
    private int finalChecked;
    private boolean isHaveDiffData = false;
    private boolean isClickTab = true;

    MyScrollView svTrader;
    ImageView ivTraderUpdata;
    TextView tvTraderUpdata;
    RelativeLayout rlTraderGuaranteeCentreBg;
    RelativeLayout rlTraderCreditReportHot;

    TextView tvTraderGuaranteeCentreBgTitle;
    TextView tvTraderGuaranteeCentreBgDigest;
    TextView tvTraderGuaranteeCentreBtn;
    TextView tvTraderRegulator;
    RecyclerView rvTraderSupervise;
    TextView tvTraderSuperviseText;
    ImageView ivVideoIcon;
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
    View v4;
    RelativeLayout rlTraderLoading;
    WaterWaveView wvTrader;
    ImageView ivTraderRateLoading;
    RelativeLayout rlTraderRateLevel;
    LinearLayout llTraderNewsTab;
    RecyclerView rvTraderNews;
    RelativeLayout rlTraderNews;
    TextView tvTraderRateLevel;
    TextView tvTraderRateLevelType;
    ImageView ivWhiteTopIcon;
    RoundImageView ivTraderHeadIconBg;
    TextView tvTraderGradeText1;
    TextView tvTraderHeadName;
    TextView tvTraderHeadIconState;
    TextView tvTraderHeadCn;
    TextView tvTraderHeadEnglish;
    ImageView ivTraderHeadCnMore;
    ImageView ivTraderHeadEnglishMore;
    RelativeLayout rlTraderHeadCnMore;
    RelativeLayout rlTraderHeadEnglishMore;
    LinearLayout llTraderHeadHalp;
    LinearLayout llTraderTitleTab;
    LinearLayout llTraderHeadCnBg;
    LinearLayout llTraderHeadEnglish;
    TextView tvTraderGradeNum;
    TextView tvTraderGradeNumC;
    TextView tvTraderGradeLicense;
    TextView tvTraderGradeTextWebsite;
    TextView tvTraderGradeText2;
    TextView tvTraderGradeTextBusiness;
    TextView tvTraderGradeText3;
    LinearLayout llTraderStarGrade;
    TraderGradeLinesView tglvTraderGrade;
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
    TraderBanner bvTraderFlagshipNews;
    TextView tvTraderRiskBtn;
    LinearLayout llTraderRiskNumTimeBg;

    RelativeLayout rlStarGrade;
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
    RelativeLayout rrl_trader_return_top;
    LinearLayout llTraderTab;
    RecyclerView rvTraderResearch;
    ImageView ivTraderReturnTop;
    private RelativeLayout rl_ib;
    RelativeLayout rlTraderAdvertisingBg;

    RelativeLayout rlTraderHeadStick;
    RecyclerView rvTraderMaintain;

    RelativeLayout rlTraderGuaranteeBg;
    TextView tvTraderMaintainText;
    TextView tvTraderSuperviseContent;

    LinearLayout ll_trader_baoguang_tab;

    TextView tv_day_num;
    TextView tv_baoguang;
    TextView tv_yuqing;
    TextView tv_month_num;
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
    private List<TraderFirst.ContentBean.ResultBean.UltimateBean.AdsBean> flagshipAd;
    private List<TraderBazaarResponse.ContentBean.ResultBean> result;
    private ShowView showView;
    private List<BaoguangEntity.DataBean.ResultBean.ItemsBean> baoguang_list = new ArrayList<>();
    private List<ExposureCategoryBean> categoryBeans = new ArrayList<>();
    private int total = 0;
    private List<TraderNewsListResponse.ResultBean.ItemsBean> mListReal = new ArrayList<>();
    private List<YuQingList.DataBean.ResultBean.YuQingsBean> yuqingList = new ArrayList<>();

    private List<AnimationDrawable> animationList = new ArrayList<>();

    ImageView ivAbsconded;

    private UserInfo user_info;
    private RegionInfoBean2.DataBean data;
    private String userId;
    private String addres_url;
    FabView fb_trader_ea;
    private DotsView vDotsView;
    private boolean hasCloud;
    View vScreen;
    private boolean yuQings = false;
    private String filepath;
    private String newsCode;
    private ArrayList<NewsTypeListResponse.ResultBean> TraderNewsTypeList = new ArrayList<>();
    private ArrayList<TraderNewsTypeBean> typeList = new ArrayList<>();
    private ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> mList = new ArrayList<>();
    private NewsListAdapter newsListAdapter;
    View trader_select_menu_arraw;
    private TextView tv_waiyong_value;
    View viewGroupKaihu;

    private boolean isNewsFirst = true;
    LinearLayout llMessageBottom;
    private JIanGuanDialog continueAskDisableDialog;
    View vLine14;

    private KaihuController kaihuController = new KaihuController(this);
    private boolean falg = false;

    private int kaihuButtonStatus = 0;
    ImageView ivReview;
    private KaihuSelectPopupWindow mKaihuSelectPopupWindow;
    private TraderDiffDataController mTraderDiffDataController;
    RecyclerView rv_trader_exposure;
    LinearLayout llTraderGuaranteeBg;
    View v_trader_news;

    private TraderKefuListDialog traderKefuListDialog;
    private ACache aCache;
    private TraderKefuListBean mTraderKefuListBean;
    TraderYouhuiquanView traderYouhuiquanView;
    private boolean flag_from_special_ad = false;

    View v_line_26;
    View v_21;
    private String updata_time_trader;

    View vlTraderGuaranteeCentreLine;
    View traderZhishuLayout;
    private SpecialNoticeDialog specialNoticeDialog;
    private TextView tv_text;
    LinearLayout ll_yuqing;
    View vLine17;
    View vLine16;
    private TextView tv_rifan;
    View traderDiffLayout;
    private GetTraderVRListBean getTraderVRListBean;
    private TraderComplaintResponse traderComplaintResponse;
    private TraderRateResponse traderRateResponse;
    private TraderRateHelper traderRateHelper;
    private TraderFirst.ContentBean.ResultBean traderM1;
    private TraderSecond.ContentBean.ResultBean traderM2;

    private String top_name;
    private Runnable isLoadViewDataTask;
    private Runnable updataGradeRun;

    RelativeLayout rlTraderSupervise;
    RelativeLayout rlTraderRiskBg;
    RelativeLayout rlWebsiteWaveBg;
    private TraderLayoutHelper traderLayoutHelper;
    RecyclerView rvTraderWebsiteCn;
    RecyclerView rvTraderWebsiteEnglish;
    View rlTraderExposure;
    ImageView ivTraderSign;
    TextView tvTraderReturnNum;
    private List<TraderSecond.ContentBean.ResultBean.SkyRiskBean.ItemsBean> skyRiskList;
    /**
     * Static, so this value is shared by every instance of this screen, not just the current one.
     */
    private static String iconTop = "";

    private int mScrollY = 0;

    ImageView ivTraderNews;

    private ReturnDialog returnDialog;
    private TraderEpcProduct traderEpcProduct;
    private ArrayList<String> flagshipList = new ArrayList<>();
    private HashMap<Object, Boolean> flagshipMap = new HashMap<>();

    // Polls the loading animation until its last frame, then reveals the rating block and starts the wave
    Runnable traderRateRun = new Runnable() {
        @Override
        public void run() {
            // Clears any copy of this runnable that is already queued, so only one polling chain
            // can run even if it was posted from more than one place.
            mHandler.removeCallbacks(this);

            // The cast requires the loading image's drawable to be an AnimationDrawable; any other
            // drawable throws ClassCastException here.
            AnimationDrawable mAnimation1 = (AnimationDrawable) ivTraderRateLoading.getDrawable();
            animationList.add(mAnimation1);

            // The animation counts as finished when the current frame is the last frame, compared
            // by reference. With 30 frames, this tests against getFrame(29).
            if (mAnimation1.getFrame(mAnimation1.getNumberOfFrames() - 1) == mAnimation1.getCurrent()) {
                mAnimation1.stop();
                llTraderRateRoot.setVisibility(View.VISIBLE);
                ivTraderRateLoading.setVisibility(View.GONE);
                // The rating level fades in over 1000 ms, and the wave is posted 1000 ms later, so
                // the wave starts as the fade ends.
                alphaAnimationOut(rlTraderRateLevel, View.VISIBLE, 1000);

                mHandler.postDelayed(startWaveRun, 1000);

                // Removes any tick queued again while this one ran, so polling stops once the last
                // frame is reached.
                mHandler.removeCallbacks(this);
            } else {
                // Not at the last frame yet, so check again in 30 ms.
                mHandler.postDelayed(this, 30);
            }
        }
    };
    /**
     * 开始波浪滚动的远行
     */
    Runnable startWaveRun = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            // Cancels a pending stop so that it cannot halt the wave that is starting now.
            // stopWaveRun does the reverse, so whichever runs last decides the final state.
            mHandler.removeCallbacks(stopWaveRun);
            // The wave view may not be bound when this runs, so the start is skipped in that case.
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
            // Cancels a pending start so the wave is not restarted after this stop.
            mHandler.removeCallbacks(startWaveRun);

            if (wvTrader != null) {
                wvTrader.stopWaveMove();
            }
        }
    };
    String origin_url = "";
    /**
     * Simple class name plus a trailing space, for example "MergeTraderActivity ", so text can be
     * appended directly after it.
     */
    final String CLASS = MergeTraderActivity.class.getSimpleName() + " ";

    /**
     * When run, this lets tab clicks through again.
     */
    private Runnable clickTabRunnable = () -> isClickTab = true;

    private CustomShareBoard customShareBoard;

    private boolean isClickGurantee = false;

    private SelectEaDataDialog selectDataDialog;

    /**
     * Handles taps in the account-opening channel popup. The popup is closed first, then the
     * action is chosen from the tapped view's Channel tag.
     */
    private View.OnClickListener kaihuSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Dismisses only while the popup is showing, so a tap that arrives after it closed
                // does not dismiss it again.
                if (mKaihuSelectPopupWindow != null && mKaihuSelectPopupWindow.isShowing()) {
                    mKaihuSelectPopupWindow.dismiss();
                }

                // Only views tagged with a KaihuSelectPopupWindow.Channel trigger an action;
                // untagged views just close the popup.
                if (v.getTag() != null && v.getTag() instanceof KaihuSelectPopupWindow.Channel) {
                    KaihuSelectPopupWindow.Channel channel = (KaihuSelectPopupWindow.Channel) v.getTag();
                    // Channel values 0, 1 and 2 each map to one controller call. Any other value
                    // does nothing.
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
     * EventBus delivers this on the main thread, so the dialog and handler calls below run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        // Only these two event types are handled; all others are ignored.
        switch (event.m_nType) {
            case 6473:
                // Requires selectDataDialog to be set before an event of this type arrives.
                selectDataDialog.dismiss();
                // The result comes back to mHandler as message 665.
                CloudNetController.startMregerServer(
                        MergeTraderActivity.this,
                        code,
                        mHandler,
                        665);
                break;
            case 10576:
                // The result comes back to mHandler as message 39.
                HaoyouUtils.Get_TraderChangjian_Data(code, "1", mHandler, 39);
                break;
        }
    }

    /**
     * @param code 交易商代码
     */
    public static void newTraderActivity(Context context, String code, String logoUrl) {
        // Adds no task flags, so the context passed in should be an Activity.
        Intent intent = new Intent(context, MergeTraderActivity.class);
        // Read back under INTENT_CODE; a null code is stored as given.
        intent.putExtra(INTENT_CODE, code);
        intent.putExtra(INTENT_TRADER_LOGO_URL, logoUrl);
        context.startActivity(intent);
    }
}
