package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.TraderComplaintResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpage.LocalHistoryController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderLayoutHelper;
import com.braredex.foreignexchangeeye.view.widget.TraderGradeLinesView;
import com.braredex.foreignexchangeeye.view.widget.WaterWaveView;
import com.google.gson.Gson;
import com.libs.view.optional.controller.KaihuController;
import com.libs.view.optional.util.Dip;
import com.telbelix.view.widget.FabView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import org.json.JSONObject;

/**
 * Trader detail screen. Network replies arrive through mHandler, a WeakRefHandler that calls back
 * into this activity. Each reply is routed by its what code, such as 43 for the news list and 129
 * for the exposure data requested below.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        NewsListAdapter.Click, WeakRefHandler.HandlerFunc {
    ImageView ivAbsconded;
    TextView tvTraderHeadName;
    TextView tvTraderHeadLabel2;
    TextView tvTraderHeadLabel3;
    TextView tvTraderHeadLabel4;
    LinearLayout llTraderHeadCnBg;
    LinearLayout llTraderHeadEnglish;
    LinearLayout llInfBg;
    View v18;
    View vLine14;
    TextView tvTraderGuarantee;
    LinearLayout llTraderGuaranteeBg;
    RelativeLayout rlWebsiteWaveBg;
    TextView tvTraderHeadIconState;
    RelativeLayout rlTraderHeadStick;
    TextView tvTraderRankBg;
    RelativeLayout rlStarGrade;
    TextView tvTraderMaintainText;
    RecyclerView rvTraderMaintain;
    RelativeLayout rlTraderLoading;
    WaterWaveView wvTrader;
    ImageView ivTraderRateLoading;
    TextView tvTraderRateLevel;
    TextView tvTraderRateLevelType;
    TraderGradeLinesView tglvTraderGrade;
    RelativeLayout rlTraderRateRoot;
    ImageView ivBlueReturn;
    ImageView ivReview;
    TextView tvWhiteScreenTopState;
    TextView tvTraderTopName;
    RelativeLayout rlBlueShare;
    ImageView ivWhiteTopIcon;
    TextView tvTraderWhiteTopName;
    LinearLayout rlTraderBlueTop;
    LinearLayout llTraderlagshipead;
    TextView tvTraderlagshipeadIcon;
    RelativeLayout rlTraderAdvertisingBg;
    FabView fbTrader;
    FabView fb_trader_ea;
    private WeakRefHandler mHandler;
    private ACache aCache;
    private String code;
    private TraderLayoutHelper traderLayoutHelper;

    private List<TraderFirst.ContentBean.ResultBean.UltimateBean.AdsBean> flagshipAd;
    /**
     * This is static, so it is shared by every instance of this activity and holds the icon URL of
     * whichever trader was filled in last.
     */
    private static String iconTop = "";
    private String name;
    private boolean hasCloud;
    private List<TraderComplaintResponse.ContentBean.ResultBean> mTraderComplainteList = new ArrayList<>();
    private HashMap<Integer, List<String>> labelsMap = new HashMap<>();
    private KaihuController kaihuController = new KaihuController(this);
    private ImageView iv_trader_head_icon_play;
    FrameLayout flNoData;
    RelativeLayout rvTraderReturnTop;
    RelativeLayout rl_trader_return_ea_yun;
    LinearLayout rlBlueTop;
    RelativeLayout rlBlueScreenshot;
    private TraderFirst.ContentBean.ResultBean traderM1;
    private boolean falg = false;
    private ArrayList<String> flagshipList = new ArrayList<>();
    private HashMap<Object, Boolean> flagshipMap = new HashMap<>();

    /**
     * Fills the first screen from a reply whose JSON holds Content.result.part1. Any exception
     * stops the remaining steps at that point and logs the raw payload, so views set before the
     * failure keep their new state.
     */
    private void traderData1(Message msg) {
        try {
            DUtils.dLog("trader_1 ===>>> " + msg.obj);
            String part = new JSONObject(msg.obj.toString())
                    .getJSONObject("Content")
                    .getJSONObject("result")
                    .getJSONObject("part1").toString();
            traderM1 = new Gson().fromJson(part, TraderFirst.ContentBean.ResultBean.class);
            hasCloud = traderM1.isHasCloud();
            rlTraderLoading.setVisibility(View.GONE);
            ivReview.setVisibility(View.GONE);
            if (traderM1 == null) {
                showDataNull();
                return;
            }
            code = traderM1.getCode();

            // A reply without a trader object shows the empty-data layout instead of the detail.
            if (traderM1.getTrader() == null) {
                showDataNull();
                return;
            }

            // A reply tagged with arg2 201 is not written back to the cache, and further down it
            // does not start the news or exposure requests.
            if (msg.arg2 != 201) {
                // The code and the country string are joined with no separator, so each country
                // gets its own entry. For example, code "123" with country string "X" gives
                // "cache_trader_info_new_1_123X". The entry is kept for 600 seconds.
                String key = "cache_trader_info_new_1_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(this));
                aCache.put(key, msg.obj.toString(), 600);
            }
            TraderFirst.ContentBean.ResultBean.TraderBean traderBean = traderM1.getTrader();
            //最后更新日期----首屏
            updateTime(traderM1.getUpdateDate());
            traderLayoutHelper.setTraderInformation(traderM1);

            //设置权限数据
            kaihuController.setTraderInformation(traderBean);

            //Labels---首屏
            TreeMap<String, List<String>> labels = traderBean.getLabels();

            // The TreeMap iterates its keys in ascending order, so labelsMap index 0 holds the
            // smallest key's list. It is cleared first so labels from an earlier reply do not
            // remain.
            if (labels != null && labels.size() > 0) {
                DUtils.iLog("企业画像: ==== >>> " + labels);
                Set<String> set = labels.keySet();
                DUtils.iLog("企业画像: ==== >>> " + set);
                labelsMap.clear();
                Iterator<String> it = set.iterator();
                for (int i = 0; i < set.size(); i++) {
                    if (it.hasNext()) {
                        String key = it.next();
                        List<String> bb = labels.get(key);
                        labelsMap.put(i, bb);
                    }
                }
                initLabel();
            }

            //EN
            if (TextUtils.isEmpty(name)) {
                String EnglishName = traderBean.getEnglishName();
                String ChineseName = traderBean.getChineseName();
                if (TextUtils.isEmpty(ChineseName)) ChineseName = "";
                if (TextUtils.isEmpty(EnglishName)) {
                    EnglishName = "";
                } else {
                    // The space is added only when an English name exists. "Foo" and "Bar" give
                    // "Foo Bar", and "Foo" alone gives "Foo " with the trailing space kept.
                    EnglishName = EnglishName + " ";
                }
                name = EnglishName + ChineseName;
                LocalHistoryController.getInstance().saveTop200History(code, 1, name);
                tvTraderHeadName.setText(name);

                //标题
                if (!TextUtils.isEmpty(ChineseName)) {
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
                fb_trader_ea.setBgColor(Color.parseColor("#80000000"));
                fbTrader.setViewStatus(false);
                llInfBg.setBackgroundColor(getResources().getColor(R.color.color_trader_black));
                v18.setBackgroundColor(getResources().getColor(R.color.color_trader_black));
                rlWebsiteWaveBg.setBackgroundColor(getResources().getColor(R.color.color_trader_black));
                tvTraderHeadLabel2.setBackgroundResource(R.drawable.layer_list_trader_text_black_bg);
                tvTraderHeadLabel3.setBackgroundResource(R.drawable.layer_list_trader_text_black_bg);
                tvTraderHeadLabel4.setBackgroundResource(R.drawable.layer_list_trader_text_black_bg);
                vLine14.setBackgroundColor(getResources().getColor(R.color.color_trader_line_gray));
                rlStarGrade.setVisibility(View.GONE);
            } else {
                rlWebsiteWaveBg.setBackgroundResource(R.color.translate);
            }

            //封号处理
            if (!TextUtils.isEmpty(traderBean.getSeal())) {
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
            if (!TextUtils.isEmpty(epc) && !AboutController.isFastSimpleMode()) {
                tvTraderGuarantee.setText(epc);
                llTraderGuaranteeBg.setVisibility(View.VISIBLE);
            } else {
                llTraderGuaranteeBg.setVisibility(View.GONE);
            }

            setWeisiteView();

            // This depends on the visibilities that initHeadLayout and setWeisiteView leave
            // behind, so it must stay after them.
            if (llTraderHeadEnglish.getVisibility() == View.VISIBLE && llTraderHeadCnBg.getVisibility() == View.VISIBLE) {
                vLine14.setVisibility(View.VISIBLE);
            } else {
                vLine14.setVisibility(View.GONE);
            }

            String annotation = traderBean.getAnnotation(); //状态信息
            String color = traderBean.getColor();           //#背景颜色
            TraderController.setStatus(annotation, color, tvWhiteScreenTopState);
            GlideApp.with(this)
                    .asBitmap()
                    .placeholder(R.mipmap.default_icon)
                    .error(R.mipmap.default_icon)
                    .load(traderBean.getImages().getICO().getUrl())
                    .into(ivWhiteTopIcon);
            iconTop = traderBean.getImages().getICO().getUrl();

            tvTraderHeadIconState.setText(annotation);
            // mutate() gives this view its own drawable state, so recolouring it does not change
            // other views that share the same background resource. Color.parseColor throws on a
            // null or malformed colour, which ends up in the catch below.
            GradientDrawable drawable = (GradientDrawable) tvTraderHeadIconState.getBackground().mutate();
            drawable.setColor(Color.parseColor(color));
            tvTraderHeadIconState.setBackground(drawable);
            int[] xyi = DUtils.unDisplayViewSize(tvTraderHeadIconState);
            // Labels narrower than x120 get only the top-left corner rounded. The radii array runs
            // top-left, top-right, bottom-right, bottom-left, with x and y for each corner.
            if (xyi[0] < (int) getResources().getDimension(R.dimen.x120)) {
                drawable.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});
            }

            int statusCode = traderBean.getStatus();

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

            wvTrader.setWaveColor(getResources().getColor(R.color.color_trader_star_grade_black_wave));
            // Gold and green styling is applied after the black branch above and overrides the fab
            // colours. Every tier requests the news list, but the exposure data (129) is requested
            // only for the other tiers and only outside fast simple mode.
            if ("TH_GOLD".equals(traderBean.getXls())) {
                tvTraderRankBg.setTextColor(getResources().getColor(R.color.color_trader_blue));
                rlTraderBlueTop.setBackgroundColor(getResources().getColor(R.color.translate));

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
                    TraderController.GetTraderNewsList(code, "zx_trader_total", 1, 30, mHandler, 43);
                }
            } else {
                if ("TH_GREEN".equals(traderBean.getXls())) {
                    rlTraderBlueTop.setBackgroundColor(getResources().getColor(R.color.translate));

                    vLine14.setBackgroundColor(getResources().getColor(R.color.color_trader_flagship_website_line));

                    llInfBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.trader_head_bg_v2new));
                    fbTrader.setBgColor(Color.parseColor("#CC449794"));
                    fb_trader_ea.setBgColor(Color.parseColor("#CC449794"));
                    fbTrader.setViewStatus(true);

                    //交易商 总新闻
                    if (msg.arg2 != 201) {
                        TraderController.GetTraderNewsList(code, "zx_trader_total", 1, 30, mHandler, 43);
                    }
                } else {
                    fbTrader.setViewStatus(false);
                    //交易商 总新闻
                    if (msg.arg2 != 201) {
                        if (AboutController.isFastSimpleMode()) {
                            TraderController.GetTraderNewsList(code, "zx_trader_total", 1, 30, mHandler, 43);
                        } else {
                            TraderController.New_Get_BaoGuang_Data(code, mHandler, 129);
                            TraderController.GetTraderNewsList(code, "zx_trader_total", 1, 30, mHandler, 43);
                        }

                    }
                }
            }

            //我的策略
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

            //旗舰店
            if (!TextUtils.isEmpty(traderBean.getUltimate()) && !AboutController.isFastSimpleMode()) {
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
                TraderFirst.ContentBean.ResultBean.TradEnvBean tradEnvBean = traderM1.getTradEnv();
                if (tradEnvBean != null) {
                    mHandler.postDelayed(stopWaveRun, 100);
                    TraderRateShow(tradEnvBean.getScore(), tradEnvBean.getScoresigns());
                } else {
                    mHandler.postDelayed(startWaveRun, 100);
                }
            } else {
                mHandler.postDelayed(startWaveRun, 100);
            }

            //旗舰店
            TraderFirst.ContentBean.ResultBean.UltimateBean ultimateBean = traderM1.getUltimate();
            if (ultimateBean != null && traderBean.isAdvanced()) {
                if (ultimateBean.getVideo() != null && !TextUtils.isEmpty(ultimateBean.getVideo().getPath()) && ultimateBean.getVideo().getPath() != null) {
                    falg = true;
                    iv_trader_head_icon_play.setVisibility(View.VISIBLE);
                    setVRandVideo();
                    addres_url = ultimateBean.getVideo().getPath();
                    top_name = ultimateBean.getVideo().getName();
                }

                flagshipAd = ultimateBean.getAds();
                if (flagshipAd != null && flagshipAd.size() > 0 && !AboutController.isFastSimpleMode()) {
                    flagshipList.clear();
                    flagshipMap.clear();
                    // The map is keyed by image URL with every entry starting at false. Duplicate
                    // images stay twice in the list but collapse into one map entry.
                    for (int i = 0; i < flagshipAd.size(); i++) {
                        flagshipList.add(flagshipAd.get(i).getImage());
                        flagshipMap.put(flagshipAd.get(i).getImage(), false);
                    }

                    // While the three-day lock is on, the banner stays hidden even when ads exist.
                    if (AboutController.getAppThreeDayLock()) {
                        rlTraderAdvertisingBg.setVisibility(View.GONE);
                    } else {
                        updateBanner();
                    }
                } else {
                    rlTraderAdvertisingBg.setVisibility(View.GONE);
                }
            } else {
                rlTraderAdvertisingBg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DUtils.eLog("trader_1 ===>>> " + e.toString() + " msg = " + msg.obj);
        }
    }


    /**
     * Shows the environment rating when traderM1 has one. Otherwise it shows the grade lines and
     * starts the wave after 1000 ms.
     */
    private void setTraderRate() {
        TraderFirst.ContentBean.ResultBean.TradEnvBean tradEnvBean = traderM1.getTradEnv();
        if (tradEnvBean != null) {
            rlTraderRateRoot.setVisibility(View.VISIBLE);
            ivTraderRateLoading.setVisibility(View.VISIBLE);
            tglvTraderGrade.setVisibility(View.GONE);
            // The start is posted so that the image already holds its drawable. The cast requires
            // that drawable to be an AnimationDrawable. traderRateRun follows two further 30 ms
            // hops later, about 60 ms after the animation starts.
            ivTraderRateLoading.postDelayed(() -> {
                AnimationDrawable animationDrawable = (AnimationDrawable) ivTraderRateLoading.getDrawable();
                mHandler.postDelayed(() ->
                        mHandler.postDelayed(traderRateRun, 30), 30);
                animationDrawable.start();
            }, 30);

            String tsEn = tradEnvBean.getScore();
            // The first character is the level and the rest is its suffix. For example, "AA+"
            // shows "A" and "A+", while "B" shows only "B" and hides the suffix view. An empty
            // score also takes the else branch and shows blank text.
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
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The wave view is checked again because this runs a full second later.
                    if (wvTrader != null) {
                        wvTrader.startWaveMove();
                    }

                }
            }, 1000);
            tglvTraderGrade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the empty-data layout. The title copies the text of tvTraderTopName and the top
     * bar becomes solid blue, while share, screenshot, icon and status are hidden.
     */
    private void showDataNull() {
        flNoData.setVisibility(View.VISIBLE);
        ivBlueReturn.setImageResource(R.drawable.shape_white_reture);
        rlBlueShare.setVisibility(View.INVISIBLE);
        ivWhiteTopIcon.setVisibility(View.INVISIBLE);
        rlBlueScreenshot.setVisibility(View.INVISIBLE);
        tvWhiteScreenTopState.setVisibility(View.GONE);

        String traderName = tvTraderTopName.getText().toString().trim();
        tvTraderWhiteTopName.setText(traderName);
        tvTraderWhiteTopName.setTextColor(getResources().getColor(R.color.white));
        rlTraderHeadStick.setVisibility(View.VISIBLE);
        rlBlueTop.setVisibility(View.VISIBLE);
        rlBlueTop.setBackgroundColor(getResources().getColor(R.color.color_trader_blue));
    }

    private String addres_url;
    private String top_name;
}
