package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.SkyEyeGradeRoundActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.widget.TraderGradeLinesView;
import com.braredex.foreignexchangeeye.view.widget.WaterWaveView;
import com.libs.view.optional.anaother.FunctionHelper;
import com.telbelix.view.activity.fieldsurvey.DetailActivity;
import com.telbelix.view.activity.fieldsurvey.FieldSurveyActivity;
import com.telbelix.view.widget.RoundImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.util.ArrayList;
import java.util.List;

public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener
        , ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {
    private int total = 0;
    /**
     * Static, so every instance and the static FieldSurveyClicked share the same value.
     */
    private static String iconTop = "";
    private String code;
    private WeakRefHandler mHandler;

    ImageView ivTraderBottomMenuKaihu;
    ImageView ivTraderHeadCnMore;
    ImageView ivTraderHeadEnglishMore;
    RoundImageView ivTraderHeadIconBg;
    ImageView ivTraderSign;
    LinearLayout llTraderHeadCnBg;
    LinearLayout llTraderHeadEnglish;
    RecyclerView rvTraderWebsiteCn;
    RecyclerView rvTraderWebsiteEnglish;
    TraderGradeLinesView tglvTraderGrade;
    LinearLayout traderBottomMenuKaihu;
    View trader_select_menu_arraw;
    TextView tvTraderBottomMenuKaihu;
    TextView tvTraderGradeLicense;
    TextView tvTraderGradeName;
    TextView tvTraderGradeNum;
    TextView tvTraderGradeText1;
    TextView tvTraderGradeText2;
    TextView tvTraderGradeText3;
    TextView tvTraderGradeTextBusiness;
    TextView tvTraderGradeTextWebsite;
    TextView tvTraderHeadCn;
    TextView tvTraderHeadEnglish;
    private Runnable updataGradeRun;
    View v_21;
    View viewGroupKaihu;
    WaterWaveView wvTrader;

    private TraderFirst.ContentBean.ResultBean traderM1;

    private boolean isDestroyed = false;
    private boolean isPause = false;
    /**
     * Nothing here resets this flag, so the finishing vibration fires at most once per instance.
     */
    private boolean isVibrator = false;
    /**
     * 0 = default menu, 1 = official website, 2 = account opening; each setTraderBottomMenu method
     * sets its own value.
     */
    private int kaihuButtonStatus = 0;

    private void setTraderBottomMenuDefault() {
        trader_select_menu_arraw.setVisibility(View.INVISIBLE);
        viewGroupKaihu.setVisibility(View.VISIBLE);
        viewGroupKaihu.setBackgroundColor(0xFFEFEFEF);

        ivTraderBottomMenuKaihu.setImageResource(R.mipmap.icon_braredex);
        // All three bottom menu states share this layout, so each one resets the margin and
        // gravity another state may have changed.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) traderBottomMenuKaihu.getLayoutParams();
        params.rightMargin = 0;
        traderBottomMenuKaihu.setLayoutParams(params);
        traderBottomMenuKaihu.setGravity(Gravity.CENTER);

        tvTraderBottomMenuKaihu.setText("星鉴通");
        tvTraderBottomMenuKaihu.setTextColor(0xFFCFCFCF);
        tvTraderBottomMenuKaihu.getPaint().setFakeBoldText(true);
        kaihuButtonStatus = 0;
    }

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

    /**
     * Names longer than 14 characters are cut to 14 plus "...", so a 20-character name shows as 17
     * characters.
     */
    private void setTraderName(TextView tvTraderName, String name) {
        if (name.length() <= 14) {
            tvTraderName.setText(name);
        } else {
            tvTraderName.setText(String.format("%s...", name.substring(0, 14)));
        }
    }

    private void setWeisiteView() {
        TraderFirst.ContentBean.ResultBean.TraderBean.SitesBean sitesMessage = traderM1.getTrader().getSites();
        List<String> englishL = sitesMessage.getENG();
        // The names are crossed: isEnglishVisible holds the result for the Chinese list and
        // isChinaskVisible the result for the English one.
        boolean isEnglishVisible = setWebSiteMoreDataView(sitesMessage.getCHI(), llTraderHeadCnBg, rvTraderWebsiteCn, ivTraderHeadCnMore);
        boolean isChinaskVisible = setWebSiteMoreDataView(englishL, llTraderHeadEnglish, rvTraderWebsiteEnglish, ivTraderHeadEnglishMore);
        // The wave view is only ever made visible here, never hidden, so it appears if at least
        // one list has sites.
        if (isChinaskVisible || isEnglishVisible) {
            wvTrader.setVisibility(View.VISIBLE);
        }
    }

    private boolean setWebSiteMoreDataView(List<String> list, View detailView, RecyclerView rvTraderWebsiteMore, ImageView ivTraderHeadMoreBottom) {
        // isObjEmpty returns true when the object holds data
        if (DUtils.isObjEmpty(list)) {
            // A single site already sits in the header, so no list is built and the arrow shows
            // the closed state.
            if (list.size() > 1) {
                // the first site is shown in the header, the rest go into the list
                final List<String> tempella = new ArrayList<>(list);
                tempella.remove(0);
                ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(this, 1);
                gridLayoutManager.setScrollEnabled(false);
                rvTraderWebsiteMore.setLayoutManager(gridLayoutManager);
                CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_trader_eng_more, tempella) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {
                        holder.setText(R.id.tv_english_website, FunctionHelper.getHostFromUrl(s));
                        if (DUtils.isObjEmpty(traderM1)) {
                            TraderFirst.ContentBean.ResultBean.TraderBean traderBean = traderM1.getTrader();
                            traderBean.getAnnotation();
                            // Only these three Xls values set the divider color; any other value
                            // leaves the color the recycled holder already had.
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

                        // The visit is recorded through mHandler with message 0x53 before the page
                        // opens.
                        NetworkConnectionController.Record_UserData(1 + "", code, 1 + "", mHandler, 0x53);

                        String websiteUrl = tempella.get(position);
                        jumpWebAcitivty(null, websiteUrl);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                ivTraderHeadMoreBottom.setImageResource(R.mipmap.img_open);
            } else {
                ivTraderHeadMoreBottom.setImageResource(R.mipmap.more_close);
            }
            detailView.setVisibility(View.VISIBLE);
            v_21.setVisibility(View.GONE);
            return true;
        } else {
            detailView.setVisibility(View.GONE);
            v_21.setVisibility(View.VISIBLE);
            return false;
        }
    }


    /**
     * Score entries 0, 1 and 2 fill the board, official and platform rows in that order.
     */
    private void setGradeIndex() {
        TraderFirst.ContentBean.ResultBean.TraderBean traderBean = traderM1.getTrader();

        if (traderBean.getScores().size() > 0) {
            TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean board = traderBean.getScores().get(0);
            TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean official = traderBean.getScores().get(1);
            TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean platform = traderBean.getScores().get(2);

            tvTraderGradeText1.setText(board.getDimension());
            double score1 = board.getScore();
            // Scores at or below 0.00001, including zero and negatives, show as "0.00" instead of
            // going through getGradeStr.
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
        if (imagesBean != null) {
            TraderFirst.ContentBean.ResultBean.TraderBean.ImagesBean.LOGOBean logoBean = imagesBean.getLOGO();
            // The logo has a placeholder but no error image, so a failed load leaves the
            // placeholder; the flag below falls back to default_ensign on error.
            if (logoBean != null && !TextUtils.isEmpty(logoBean.getUrl()) && ivTraderHeadIconBg != null) {
                //加载logo图标图片
                GlideApp.with(this).asBitmap().load(logoBean.getUrl()).placeholder(R.mipmap.trader_default_logo)
                        .into(ivTraderHeadIconBg);


            }
        }
        String flagUrl = traderBean.getFlag();
        if (!TextUtils.isEmpty(flagUrl)) {
            GlideApp.with(this).asBitmap().load(flagUrl).placeholder(R.mipmap.default_ensign).error(R.mipmap.default_ensign).into(ivTraderSign);
        }

    }

    /**
     * Only the first site of each language goes in the header, with "--" when that list is null or
     * empty; a null sites bean leaves both header texts unchanged.
     */
    private void setWebSite() {
        TraderFirst.ContentBean.ResultBean.TraderBean.SitesBean siteBean = traderM1.getTrader().getSites();
        if (siteBean != null) {
            List<String> cnList = siteBean.getCHI();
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
            final double score = traderM1.getTrader().getScore();
            final float gradeScore = (float) score;
            // counts the displayed grade up in random steps until it reaches the score
            updataGradeRun = new Runnable() {
                // Serves both as the delay between frames in milliseconds and as a factor in the
                // step size.
                private int jumpData = 50;
                double tampGrade = 0;

                @Override
                public void run() {
                    if (traderM1 != null && traderM1.getTrader() != null) {
                        // Each tick adds 0.005 * 50 * 5 * random, a step in [0, 1.25) averaging
                        // 0.625; a score of 8.0 takes about 13 ticks of 50 ms, roughly 0.64 s.
                        double incease = (0.005f * jumpData * Math.random() * 5);
                        tampGrade += incease;
                        // A score at or below 0.0001 shows "0.00" and is never reposted, so the
                        // count-up ends on the first run.
                        if (score > 0.0001) {
                            DUtils.logI("score==" + tampGrade);
                            // The last step usually overshoots, so the exact score is written
                            // instead of the running total.
                            if (tampGrade >= score) {
                                DUtils.logI("score===" + tampGrade);
                                //刚好等于多少，不在转
                                tvTraderGradeNum.setText(RegulatorController.getGradeStr(score));

                                // A positive matrix switches the label and colors to white once
                                // counting ends, replacing the green set partway through.
                                if (traderM1.getTrader().getMatrix() > 0) {
                                    tvTraderGradeName.setText("星鉴评分");
                                    tvTraderGradeNum.setTextColor(getResources().getColor(R.color.white));
                                    tvTraderGradeName.setTextColor(getResources().getColor(R.color.white));
                                }

                                // Vibrates at most once per activity, and only while it is neither
                                // paused nor destroyed.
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

                                    // With a positive matrix the label turns green from the
                                    // halfway mark, e.g. from 4.0 on for a score of 8.0.
                                    if (tampGrade >= score / 2f) {
                                        tvTraderGradeNum.setTextColor(getResources().getColor(R.color.color_text_trader_green));
                                        tvTraderGradeName.setTextColor(getResources().getColor(R.color.color_text_trader_green));
                                        tvTraderGradeName.setText("援助加分中");

                                    }
                                }

                                tvTraderGradeNum.setText(RegulatorController.getGradeStr(tampGrade));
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
            // The first frame is posted rather than run inline, so every frame runs on the
            // handler's thread.
            mHandler.postDelayed(updataGradeRun, 0);

            if (tglvTraderGrade != null) {
                //刻度
                tglvTraderGrade.setData(gradeScore);
            }
        }


    }


    public static void FieldSurveyClicked(Context context, TraderSecond.ContentBean.ResultBean traderM2, String code, String sourceType) {
        // A survey total of exactly 1 opens that survey's detail by its sid; any larger total
        // opens the list, and no surveys shows a toast.
        if (DUtils.isObjEmpty(traderM2) && DUtils.isObjEmpty(traderM2.getTraderSurveys()) && traderM2.getTraderSurveys().getTotal() > 0) {
            TraderSecond.ContentBean.ResultBean.TraderSurveysBean surveys = traderM2.getTraderSurveys();
            int total = surveys.getTotal();
            // The analytics event is logged before either screen opens.
            MobclickAgent.onEvent(context, "android_xiangqingye_20200033");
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
     * Chinese sites take priority; the English list is tried only when there is no Chinese site,
     * and the first entry of whichever list is found is opened.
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
        // Reached only when no site could be opened, because each successful branch returns first.
        DUtils.toastShow(R.string.no_data_content);
    }

    /**
     * When the user is not logged in this opens the login dialog and returns true, so true does
     * not by itself mean checkRole passed.
     */
    public static boolean isVIP(Activity activity) {
        if (!UserController.isUserLogin(activity)) {
            //登录
            activity.startActivity(new Intent(activity, LoginDialogActivity.class));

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
            // The rate response is passed on only when the trading environment and the response's
            // content and result are all non-null; otherwise the grade screen gets null for it.
            if (mCacheTreader_M1.getTradEnv() != null && mCacheTraderRateResponse != null && mCacheTraderRateResponse.getContent() != null
                    && mCacheTraderRateResponse.getContent().getResult() != null
                    && mCacheTraderRateResponse.getContent().getResult() != null) {
                SkyEyeGradeRoundActivity.newActivity(activity, code, mCacheTreader_M1, mCacheTraderRateResponse, false);
            } else {
                SkyEyeGradeRoundActivity.newActivity(activity, code, mCacheTreader_M1, null, false);
            }
        } else {
            // Shown when the trader or its trader bean is missing; no screen opens.
            DUtils.toastShow("暂无相关信息");
        }
    }


}
