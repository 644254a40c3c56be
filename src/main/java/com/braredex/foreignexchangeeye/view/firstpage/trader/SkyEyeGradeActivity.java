/*
 * Shows a trader's overall rating, its per-dimension scores, a radar chart and a list of rating
 * rules, all built from one trader object passed in through the launching Intent. onCreate binds
 * the layout views and loads the DIN font, then reads the trader in initIntentData, then fills the
 * screen in initView, which calls setGradeStar and initRecyclerView. Every screen method after
 * initIntentData reads the shared traderBean field. The trader name built in initView is reused
 * later by the share action in onViewClicked.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.view.widget.RadarChartView;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.libs.view.optional.util.Dip;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

public class SkyEyeGradeActivity extends AppCompatActivity {

    /**
     * 顶部栏显示名称
     */
    public static final String TOP_NAME = "外汇天眼·天眼评分";

    ImageView ivBlueReturn;
    RelativeLayout rlBlueReturn;
    TextView tvBlueTopName;
    RelativeLayout rlBlueShare;
    RelativeLayout rlBlueTop;
    TextView tvText26;
    TextView tvText;
    TextView tvText27;
    TextView tvSkyEyeIndex1;
    TextView tvText28;
    TextView tvSkyEyeIndex2;
    TextView tvText29;
    TextView tvSkyEyeIndex3;
    TextView tvText30;
    TextView tvSkyEyeIndex4;
    TextView tvText31;
    TextView tvSkyEyeIndex5;
    RecyclerView rvSkyEyeList;
    TextView tvSkyEyeGrade;
    RadarChartView rcvSkyEyeGrade;
    LinearLayout llShowLogoname;

    /**
     * 交易商详情
     */
    private TraderFirst.ContentBean.ResultBean.TraderBean traderBean;
    /**
     * DIN字体
     */
    private Typeface dinTypeface;

    /**
     * 交易商名称
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks views up in the window's
        // content.
        setContentView(R.layout.activity_sky_eye_grade);
        // Binding fills every view field, so it must run before initView or those fields are still
        // null.
        ButterKnife.bind(this);
        // Loaded before initView, which applies this font to the score views.
        dinTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/DIN-Medium.otf");
        // 添加Activity
        AppManager.getInstance().addActivity(this);
        // 修改状态栏文字颜色
        DUtils.statusBarCompat(this, true, true);
        // 初始化intent传递的数据
        initIntentData();
        // 初始化View
        initView();
    }

    @Override
    protected void onDestroy() {
        // 删除当前Activity
        AppManager.getInstance().killActivity(this);
        // The Activity is removed from AppManager before the superclass tears down the Activity.
        super.onDestroy();
    }

    /**
     * 初始化Intent传递的数据
     */
    private void initIntentData() {
        Intent intent = getIntent();
        // The bundle and the serialized trader inside it share the key "SkyEyeGradle".
        Bundle bundle = intent.getBundleExtra("SkyEyeGradle");
        traderBean = (TraderFirst.ContentBean.ResultBean.TraderBean)
                bundle.getSerializable("SkyEyeGradle");
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 显示logo和名称
        llShowLogoname.setVisibility(View.VISIBLE);
        rlBlueTop.setBackgroundResource(R.color.translate);
        tvText.setText("评分说明");
        tvSkyEyeIndex1.setTypeface(dinTypeface);
        tvSkyEyeIndex2.setTypeface(dinTypeface);
        tvSkyEyeIndex3.setTypeface(dinTypeface);
        tvSkyEyeIndex4.setTypeface(dinTypeface);
        tvSkyEyeIndex5.setTypeface(dinTypeface);
        tvSkyEyeGrade.setTypeface(dinTypeface);
        if (traderBean != null) {
            // 设置交易商名称
            String englishName = traderBean.getEnglishName();
            // Empty or null parts become "" so the concatenation below never contains the text
            // "null"; e.g. English "ABC" with a null Chinese name gives name "ABC".
            englishName = TextUtils.isEmpty(englishName) ? "" : englishName;
            String chineseName = traderBean.getChineseName();
            chineseName = TextUtils.isEmpty(chineseName) ? "" : chineseName;
            name = englishName + chineseName;
            tvBlueTopName.setText(name + "·天眼评分");
            // 设置交易商评分
            setGradeStar();
            double score = traderBean.getScore();
            List<TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean> scores = traderBean.getScores();
            if (scores != null && scores.size() > 0) {
                // The two arrays pair up by index, so score i fills text[i] with its dimension and
                // grade[i] with its value; e.g. scores.get(1) goes to tvText29 and tvSkyEyeIndex3.
                // Each array holds five views.
                TextView[] text = {tvText27, tvText29, tvText31, tvText28, tvText30};
                TextView[] grade = {tvSkyEyeIndex1, tvSkyEyeIndex3, tvSkyEyeIndex5, tvSkyEyeIndex2, tvSkyEyeIndex4};
                for (int i = 0; i < scores.size(); i++) {
                    TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean scoresBean = scores.get(i);
                    double s = scoresBean.getScore();
                    text[i].setText(scoresBean.getDimension());
                    // Scores at or below 0.0001 show the fixed "0.00" instead of being formatted;
                    // e.g. 0.00005 shows "0.00", while 3.5 goes through
                    // RegulatorController.getGradeStr.
                    if (s > 0.0001) {
                        String gradeStr1 = RegulatorController.getGradeStr(s);
                        grade[i].setText(gradeStr1);
                    } else {
                        grade[i].setText("0.00");
                    }
                    //  本地缓存图片
                    rcvSkyEyeGrade.downLoadImage(scores, scoresBean);
                }
                // 传递数据对象
                rcvSkyEyeGrade.setTextData(scores, score);
            }
            // 初始化RecyclerView
            if (scores != null) {
                // An empty but non-null list still builds the list, which then shows only its
                // header.
                initRecyclerView();
            }
        }
    }

    /**
     * 初始化RecyclerView，设置内容
     */
    private void initRecyclerView() {
        // A span count of 1 lays the rule rows out as a single column.
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(this, 1);
        layoutManager.setScrollEnabled(true);
        rvSkyEyeList.setLayoutManager(layoutManager);
        // Each row shows one score's dimension name and its rule text, taken from the same list as
        // the labels above.
        CommonAdapter<TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean> adapter = new CommonAdapter<TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean>(this, R.layout.item_sky_eye_list, traderBean.getScores()) {
            @Override
            protected void convert(ViewHolder holder, TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean scoresBean, int position) {
                holder.setText(R.id.tv_sky_eye_index_name, scoresBean.getDimension());
                holder.setText(R.id.tv_sky_eye_index_content, scoresBean.getRule());
            }
        };
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // 从原父布局中移除
        ViewGroup parent = (ViewGroup) tvText.getParent();
        if (parent != null) {
            // A view can have only one parent, so tvText is detached from the layout before it is
            // added to the header; adding it while still attached would throw.
            parent.removeView(tvText);
        }
        // 添加HeadView
        LinearLayout headView = new LinearLayout(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(linearParams);
        headView.setOrientation(LinearLayout.VERTICAL);
        headView.addView(tvText);
        // 添加分割线
        View viewLine = new View(this);
        // A divider of height Dip.dip05 with Dip.dip14 margins at both ends sits under the header
        // text.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dip.dip05);
        lineParams.setMarginStart(Dip.dip14);
        lineParams.setMarginEnd(Dip.dip14);
        viewLine.setLayoutParams(lineParams);
        viewLine.setBackgroundResource(com.braredex.foreignexchangeeye.R.color.color_first_gray_line);
        headView.addView(viewLine);
        // 添加HeadView
        headerAndFooterWrapper.addHeaderView(headView);
        // The wrapper, not the inner adapter, is set, so the header row comes before the rule
        // rows.
        rvSkyEyeList.setAdapter(headerAndFooterWrapper);
    }

    /**
     * 设置交易商评分
     */
    private void setGradeStar() {
        double score = traderBean.getScore();
        // The overall score uses a smaller cut-off, 0.000001, than the per-dimension values; at or
        // below it the text is "0.00".
        if (score > 0.000001) {
            String gradeStr = RegulatorController.getGradeStr(score);
            tvSkyEyeGrade.setText(gradeStr);
        } else {
            tvSkyEyeGrade.setText("0.00");
        }
    }

    /**
     * 点击监听
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_blue_return:
            // The back icon and its container both close the screen.
            case R.id.rl_blue_return:
                // 删除当前Activity
                AppManager.getInstance().killActivity(SkyEyeGradeActivity.this);
                break;
            case R.id.rl_blue_share:
                // When BasicUtils.isApp returns true only a toast is shown; otherwise the share
                // goes out.
                if (BasicUtils.isApp(MyApplication.getContext())) {
                    DUtils.toastShow(R.string._017106);
                } else {
                    // The share title wraps the trader name built in initView, the link ends with
                    // the trader code, and the trader's ICO image URL is passed as the picture.
                    TraderController.shareMethod(this, UrlUtil.SHARE_TRADER_SKYEYE_TITLE_1 + name + UrlUtil.SHARE_TRADER_SKYEYE_TITLE_2, UrlProxy.getInstance().shareTraderSkyEyeGradeUrl() + traderBean.getTraderCode(), null, traderBean.getImages().getICO().getUrl());
                }
                break;
        }
    }
}
