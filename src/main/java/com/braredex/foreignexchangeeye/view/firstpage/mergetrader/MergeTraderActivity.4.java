package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BaoguangEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsListResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.WhatDayUtil;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderLayoutHelper;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderRegulationActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingList;
import com.google.gson.Gson;
import com.telbelix.view.widget.FieldSurveyView;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {
    View vlTraderGuaranteeCentreLine;
    RecyclerView rvTraderYuqing;

    FieldSurveyView<TraderSecond.ContentBean.ResultBean.TraderSurveysBean.ItemsBean> fsTrader;

    View llTraderHeadFieldSurvey;
    TextView tv_trader_head_field_survey;

    private String code;
    private String name;
    private TraderLayoutHelper traderLayoutHelper;

    private UserInfo user_info;


    private float surveyMeasureText;
    private int surveyWid;

    private int srceenWidth;

    RecyclerView rvTraderSuperviseInformation;

    RecyclerView rvTraderSupervise;

    RecyclerView rvTraderNews;
    RecyclerView rv_trader_exposure;

    private RelativeLayout rl_ib;

    private List<TraderSecond.ContentBean.ResultBean.SkyRiskBean.ItemsBean> skyRiskList;

    TextView tvTraderSuperviseText;

    TextView tvTraderSuperviseContent;

    RelativeLayout rlTraderSuperviseInformationNoData;

    RelativeLayout rlTraderGuaranteeCentreBg;

    RelativeLayout rlTraderNews;

    RelativeLayout rlTraderYuqing;

    RelativeLayout rlTraderRiskBg;

    TextView tvTraderUpdata;

    LinearLayout llTraderTitleTab;

    private NewsListAdapter newsListAdapter;
    private CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mTRAdapter;



    private List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mTRegulation = new ArrayList<>();
    private List<BaoguangEntity.DataBean.ResultBean.ItemsBean> baoguang_list = new ArrayList<>();
    private List<TraderNewsListResponse.ResultBean.ItemsBean> mListReal = new ArrayList<>();
    private List<YuQingList.DataBean.ResultBean.YuQingsBean> yuqingList = new ArrayList<>();
    private TraderFirst.ContentBean.ResultBean traderM1;
    private TraderSecond.ContentBean.ResultBean traderM2;

    private void SetBaoGuang_Data() {
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        // The adapter is created once around baoguang_list; later calls only notify it, so new
        // data must go into that same list instance, not a replacement.
        if (newsListAdapter == null) {
            rv_trader_exposure.setLayoutManager(manager1);
            newsListAdapter = new NewsListAdapter(baoguang_list, code, this);
            rv_trader_exposure.setAdapter(newsListAdapter);
        } else {
            newsListAdapter.notifyDataSetChanged();
        }
        // Re-registered on every call so the activity stays the click target.
        newsListAdapter.setOnClick(this);
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(this, ExposureDetailActivity.class);
        // The position is used as an index into baoguang_list, which has to be the list the
        // adapter shows.
        intent.putExtra("topicCode", baoguang_list.get(position).getCode());
        intent.putExtra("IsCommentClosed", baoguang_list.get(position).isIsCommentClosed());
        startActivity(intent);
    }

    /**
     * 调整标签的宽度
     */
    public void titleTabRemoveBaoguang() {
        if (baoguang_list.size() == 0) {
            for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
                if (R.id.baoguang == llTraderTitleTab.getChildAt(i).getId()) {
                    llTraderTitleTab.removeViewAt(i);
                }
            }
        }

        for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
            RelativeLayout relativelayout = (RelativeLayout) llTraderTitleTab.getChildAt(i);
            View view = relativelayout.getChildAt(0);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Integer division spreads the screen width evenly over the tabs that remain; with
            // 1080 px and 4 tabs each gets 270 px, and any remainder is left unused. It runs after
            // the exposure tab may have been removed, so the count reflects the final tab set.
            layoutParams.width = srceenWidth / llTraderTitleTab.getChildCount();
            view.setLayoutParams(layoutParams);
        }
    }

    private void updateTime(String updateTime) throws ParseException {
        //更新时间
        String newUpdateTime = updateTime.replace('T', ' ');
        // The server time carries a 'T' between date and time plus one trailing character; both
        // are normalised so the string matches "yyyy-MM-dd HH:mm:ss". An empty string makes
        // substring throw, since length() - 1 is -1.
        String newTime = newUpdateTime.substring(0, newUpdateTime.length() - 1);
        // 86400000 ms is 24 * 60 * 60 * 1000, one day, so the label shows the day before the
        // server time.
        long myTime = WhatDayUtil.stringToLong(newTime, "yyyy-MM-dd HH:mm:ss") - 86400000;
        String temp = WhatDayUtil.longToString(myTime, "MM/dd");
        tvTraderUpdata.setText(temp + getString(R.string.string_trader_updata));
    }

    private void updateRegulator() {
        //RecycleView中要显示的数据
        if (traderM2 != null && traderM2.getTraderRegulation() != null) {
            List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> tYou = traderM2.getTraderRegulation();
            // Refilled in place instead of replaced, because mTRAdapter holds this list instance.
            mTRegulation.clear();
            mTRegulation.addAll(tYou);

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

    private void setBottomRegulator() {
        // In fast simple mode the bottom regulator section is not touched at all.
        if (AboutController.isFastSimpleMode()) {
            return;
        }
        boolean isNoBaoguang;
        boolean isNoNews;
        boolean isNoYuQing;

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
            rlTraderSuperviseInformationNoData.setVisibility(View.GONE);
            return;
        }



        if (mTRegulation != null && mTRegulation.size() > 0) {

            rvTraderSuperviseInformation.setVisibility(View.VISIBLE);
            rlTraderSuperviseInformationNoData.setVisibility(View.GONE);

            // One span gives a single column, and scrolling is switched off so the list does not
            // scroll by itself.
            ScrollGridLayoutManager manager2 = new ScrollGridLayoutManager(this, 1);
            manager2.setScrollEnabled(false);
            rvTraderSuperviseInformation.setLayoutManager(manager2);
            // The adapter wraps mTRegulation itself, which updateRegulator refills in place, so
            // the rows follow that list's current contents.
            mTRAdapter = new CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean>(this, R.layout.item_trader_regulator_bottom, mTRegulation) {
                @Override
                protected void convert(ViewHolder holder, final TraderSecond.ContentBean.ResultBean.TraderRegulationBean resultBean, int position) {
                    //监管状态
                    TextView textView = holder.getView(R.id.tv_status);
                    textView.setText(resultBean.getAnnotation());
                    ShapeDrawable drawable = new ShapeDrawable(new Shape() {
                        @Override
                        public void draw(Canvas canvas, Paint paint) {
                            paint.setStyle(Paint.Style.FILL_AND_STROKE);
                            // Color.parseColor throws IllegalArgumentException when the server
                            // colour string cannot be parsed.
                            paint.setColor(Color.parseColor(resultBean.getColor()));
                            Path path = new Path();
                            // 3 dp corner radius in pixels, e.g. 9 px at density 3.
                            float radius = 3 * getResources().getDisplayMetrics().density;
                            //左上角
                            path.moveTo(0, radius);
                            // Sweeps from 180° to 270°, drawing the top-left corner from the left
                            // edge up to the top edge.
                            path.arcTo(0, 0, 2 * radius, 2 * radius, 180, 90, false);
                            path.lineTo(getWidth(), 0);
                            path.lineTo(getWidth(), getHeight() - radius);
                            //右下角
                            path.arcTo(getWidth() - 2 * radius, getHeight() - 2 * radius, getWidth(), getHeight(), 0, 90, false);
                            path.lineTo(0, getHeight());
                            path.close();
                            canvas.drawPath(path, paint);
                        }
                    });
                    textView.setBackground(drawable);
                    ImageView imageView = holder.getView(R.id.iv_logo);
                    GlideApp.with(MergeTraderActivity.this).load(resultBean.getLogo()).into(imageView);
                    holder.setText(R.id.tv_country, resultBean.getChineseName() + resultBean.getEnglishShortName());
                    //国家
                    ImageView iv_country = holder.getView(R.id.iv_country);
                    GlideApp.with(MergeTraderActivity.this).load(resultBean.getFlag()).into(iv_country);
                    holder.setText(R.id.tv_paizhao_type, resultBean.getLienseChineseName());
                    holder.setText(R.id.tv_num, resultBean.getNumber());
                    //分割线
                    View view = holder.getView(R.id.divider);
                    // The last row hides its divider with INVISIBLE, not GONE, so every row keeps
                    // the same height.
                    if (position == getItemCount() - 1) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            };
            rvTraderSuperviseInformation.setAdapter(mTRAdapter);
            mTRAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Visitors are sent to the login dialog; only logged-in users open the
                    // regulation details.
                    if (!UserController.isUserLogin(MergeTraderActivity.this)) {
                        Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MergeTraderActivity.this, TraderRegulationActivity.class);
                        intent.putExtra("code", code);
                        Bundle bundle = new Bundle();
                        // The whole part2 result is handed over, with the tapped row index sent as
                        // a String.
                        bundle.putSerializable("informationList", traderM2);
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

    private void traderData2(Message msg) {
        //第二部分
        try {
            DUtils.dLog("trader_2 ===>>> " + msg.obj);
            JSONObject ret = new JSONObject(msg.obj.toString());
            // The payload sits under Content.result.part2; a missing key throws JSONException,
            // which the catch below only logs.
            String s = ret.getJSONObject("Content").getJSONObject("result").getJSONObject("part2").toString();
            TraderSecond.ContentBean.ResultBean trader2 = new Gson().fromJson(s, TraderSecond.ContentBean.ResultBean.class);
            // traderM2 is assigned before the rest of the UI is updated, so an exception later on
            // leaves the new data stored but the UI only partly refreshed.
            traderM2 = trader2;
            traderLayoutHelper.setTraderM2(traderM2);

            TraderSecond.ContentBean.ResultBean.SkyRiskBean skyRiskModel = trader2.getSkyRisk();
            if (!(DUtils.isObjEmpty(skyRiskModel) && DUtils.isObjEmpty(skyRiskModel.getItems()))) {
                rlTraderRiskBg.setVisibility(View.GONE);
                updateGuaranteeLineVisible();
            } else {
                skyRiskList = skyRiskModel.getItems();
                setSkyRiskData();
                updateRiskLayout();
                updateGuaranteeLayout();
                updateIBLayout();
            }

            //实地考察数据
            if (DUtils.isObjEmpty(trader2.getTraderSurveys())) {
                setFieldSurvey();
            } else {
                fsTrader.setVisibility(View.GONE);
                llTraderHeadFieldSurvey.setVisibility(View.GONE);
            }

            //监管信息
            updateRegulator();

            //IB信息
            updateIB();
        } catch (Exception e) {

            DUtils.eLog("trader_2 ===>>> " + e.toString() + " msg = " + msg.obj);
        }
    }

    private void updateIB() {
        // In fast simple mode the IB section is skipped and keeps whatever state it had.
        if (AboutController.isFastSimpleMode()) {
            return;
        }
        if (traderM2 != null && traderM2.getTraderIBInfo() != null) {
            traderLayoutHelper.setIbDataEntity(traderM2.getTraderIBInfo());
            // For these two identity values, and for visitors, rl_ib's visibility is left as it
            // is.
            if ("901".equals(user_info.getIdentity()) || "900".equals(user_info.getIdentity())) {
                // 隐藏股权IB

            } else if (!UserController.isUserLogin(this)) {
                // 隐藏股权IB，游客不给看

            } else {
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
        // The guarantee divider is shown when any one of the IB, risk or guarantee blocks is
        // visible, so call this after their visibilities change.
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

    private void setFieldSurvey() {


        TraderSecond.ContentBean.ResultBean.TraderSurveysBean traderSurveysBean = traderM2.getTraderSurveys();

        if (traderSurveysBean.getTotal() > 0) {
            // A positive surveyWid is a width measured earlier; the header is hidden when its text
            // is wider than that width.
            if (surveyWid > 0) {
                if (surveyMeasureText > surveyWid) {
                    llTraderHeadFieldSurvey.setVisibility(View.GONE);
                } else {
                    llTraderHeadFieldSurvey.setVisibility(View.VISIBLE);
                }
            } else {
                // Before layout the view width is still 0, so the measurement waits until after
                // layout has run.
                llTraderHeadFieldSurvey.post(new Runnable() {
                    @Override
                    public void run() {
                        // The usable width excludes padding; the header is hidden if its text does
                        // not fit in one line.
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

            // Called in both branches, so the top-200 display is refreshed whether or not there
            // are surveys.
            showTop200();
            fsTrader.setVisibility(View.VISIBLE);
            updateFieldSurveyNumBg();

            setYuQingRuKou();

            //RecycleView的实地考察数据
            List<TraderSecond.ContentBean.ResultBean.TraderSurveysBean.ItemsBean> item = traderSurveysBean.getItems();

            fsTrader.initData(item, this::setFieldSurveyFun, R.layout.trader_item_field_survey);

            // Every item opens the same screen whatever the position, because the full traderM2 is
            // passed on.
            fsTrader.setOnItemViewClickListener((v, o, position) -> FieldSurveyClicked(MergeTraderActivity.this, traderM2, code, name));

            fsTrader.setNumText(String.valueOf(traderSurveysBean.getTotal()));

        } else {

            llTraderHeadFieldSurvey.setVisibility(View.GONE);
            showTop200();
            fsTrader.setVisibility(View.GONE);

        }

    }

    private void updateFieldSurveyNumBg() {
        // Gold and any unrecognised value use the default colour; nothing is applied while
        // traderM1 is null.
        int trModColor = R.color.color_item_trader_fi_tv_n;

        if (traderM1 != null) {
            if ("TH_GOLD".equals(traderM1.getTrader().getXls())) {
                trModColor = R.color.color_item_trader_fi_tv_n;
            } else if ("TH_GREEN".equals(traderM1.getTrader().getXls())) {
                trModColor = R.color.color_item_trader_fi_tv_gr;
            } else if ("TH_BLACK".equals(traderM1.getTrader().getXls())) {
                trModColor = R.color.color_item_trader_fi_tv_b;
            }

            fsTrader.setNumBackground(trModColor);
            fsTrader.setJumpIconColor(trModColor);
        }
    }


}
