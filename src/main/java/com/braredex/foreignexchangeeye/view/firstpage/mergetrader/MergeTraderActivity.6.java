package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BaoguangEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsListResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.widget.TraderBanner;
import com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXingQingActivity;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingList;
import com.libs.view.optional.controller.KaihuController;
import com.libs.view.optional.util.Dip;
import com.telbelix.view.widget.RoundImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.util.ArrayList;
import java.util.List;

public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        NewsListAdapter.Click, WeakRefHandler.HandlerFunc {

    LinearLayout llTraderTitleTab;
    TraderBanner bvTraderFlagshipNews;
    ImageView ivTraderNews;
    RecyclerView rvTraderYuqing;

    private TraderFirst.ContentBean.ResultBean traderM1;

    private int dip_2;
    private int srceenWidth;

    private WeakRefHandler mHandler;
    private String code;

    private CommonAdapter<YuQingList.DataBean.ResultBean.YuQingsBean> traderYuqingAdapter;
    private KaihuController kaihuController = new KaihuController(this);
    private GetTraderVRListBean getTraderVRListBean;
    private List<BaoguangEntity.DataBean.ResultBean.ItemsBean> baoguang_list = new ArrayList<>();

    private List<YuQingList.DataBean.ResultBean.YuQingsBean> yuqingList = new ArrayList<>();
    private ArrayList<String> flagshipList = new ArrayList<>();
    private List<TraderFirst.ContentBean.ResultBean.UltimateBean.AdsBean> flagshipAd;

    ///////////////////////////////////////////////////////////////////////////
    // 旗舰店
    ///////////////////////////////////////////////////////////////////////////

    private void updateBanner() {
        // The offscreen limit equals the image count, so every page stays loaded. Pages
        // auto-advance every 3000 ms.
        bvTraderFlagshipNews.setImages(flagshipList).setDelayTime(3000).setOffscreenPageLimit(flagshipList
                .size()).setImageLoader(new GlideImageLoader(flagshipList)).start();
        // A single image hides the indicator and uses a 74dp banner with 5dp margins. Several
        // images use 90dp with 5dp top and 3dp bottom. The cast requires the banner's parent to be
        // a RelativeLayout.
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
        bvTraderFlagshipNews.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The click position indexes flagshipAd, so flagshipAd must stay in the same order
                // and size as flagshipList, which feeds the banner images.
                TraderFirst.ContentBean.ResultBean.UltimateBean.AdsBean adsBean = flagshipAd.get(position);
                // The click is recorded and the result is delivered to mHandler with what = 83.
                NetworkConnectionController.Record_UserData("1", code, "1", mHandler, 83);
                int purpose = adsBean.getPurpose();
                // Purposes 0, 1, 3 and 4 open the ad's own link, and 2 opens the account-opening
                // flow. Any other value does nothing.
                switch (purpose) {
                    case 0:
                    case 1:
                        Log.i("ssss", "TINE toooooo ：" + adsBean.getLink());
                        requestJumpUrl("3", adsBean.getLink());
                        break;
                    case 2:
                        // Case 2 continues only for an advanced trader or a logged-in user. It
                        // prefers the kaihu web URL, then the official site URL, and otherwise
                        // shows a toast.
                        if (traderM1.getTrader().isAdvanced() || kaihuController.checkLogin()) {
                            if (null != traderM1) {
                                if (traderM1.getTrader().isAdvanced()) {
                                    MobclickAgent.onEvent(MergeTraderActivity.this, "Qijiandian_Click");
                                }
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

    /**
     * msg.obj is parsed as JSON text. The VR and video section is built only when both content and
     * result are present.
     */
    private void updateVRlayout(Message msg) {
        getTraderVRListBean = GsonUtil.stringToObject(msg
                .obj.toString(), GetTraderVRListBean.class);
        GetTraderVRListBean.ContentBean contentBean = getTraderVRListBean.getContent();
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
        // In fast simple mode the title has "交易商" replaced by "公司".
        if (AboutController.isFastSimpleMode()) {
            tv_trader_field_survey_content = tv_trader_field_survey_content.replace("交易商", "公司");
        }
        holder.setText(R.id.tv_trader_field_survey_content, tv_trader_field_survey_content);
        final RoundImageView imageView = ((RoundImageView) holder.getView(R.id.iv_trader_field_survey_icon));
        imageView.setRound(dip_2);
        // Loading with the application context means the request is not tied to this activity's
        // lifecycle. A null bitmap leaves the current image unchanged.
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

        // These defaults are the level 1 colors, so a level outside 1 to 4 is drawn like level 1.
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

        TextView tv_item_fi_label = holder.getView(R.id.tv_item_fi_label);
        // mutate() gives this label its own drawable state, so recoloring one row does not recolor
        // other views that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) tv_item_fi_label.getBackground().mutate();
        drawable.setColor(colorFinancialBackground);
        drawable.setStroke(Dip.dip05, colorFinacialBackgroundStroke);

        // "中评" is displayed as "良好"; any other evaluation text is shown as is.
        if (item.getEvaluate().equals("中评")) {
            tv_item_fi_label.setText("良好");

        } else {
            tv_item_fi_label.setText(item.getEvaluate());
        }
        // The label text uses the stroke color so text and border match.
        tv_item_fi_label.setTextColor(colorFinacialBackgroundStroke);
        holder.setText(R.id.tv_trader_field_survey_content, tv_trader_field_survey_content);
        if (null != traderM1) {

            // The title color follows the trader's xls value. TH_GOLD and unknown values share the
            // same color.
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
        // Exposure is false with no trader loaded, in fast simple mode, or for TH_GOLD and
        // TH_GREEN traders.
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

    private String[] topTabStrs = {"概览", "详情", "资讯"};
    private List<View> topTextViewList = new ArrayList<>();

    /**
     * The "资讯" tab (R.id.zixun) is kept only while there is something to show. When exposure is
     * allowed, news, baoguang or yuqing items count; otherwise baoguang items are ignored.
     */
    public void titleTabRemoveNewsFun() {

        boolean canExposure = getIsCanExposure();//交易商资讯是否露出
        if (canExposure) {
            if (mList.size() == 0 && baoguang_list.size() == 0 && yuqingList.size() == 0) {
                for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
                    if (R.id.zixun == llTraderTitleTab.getChildAt(i).getId()) {
                        llTraderTitleTab.removeViewAt(i);
                    }
                }
            } else {
                // A missing tab is re-added only when the count differs from the three in
                // topTabStrs. The view at index 2 of topTextViewList is appended at the end.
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
        } else {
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

        // Each tab's first child gets an equal share of the screen width, e.g. 1080 px across 2
        // remaining tabs gives 540 px each. Every tab must be a RelativeLayout for this cast.
        for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
            RelativeLayout view = (RelativeLayout) llTraderTitleTab.getChildAt(i);
            View tvShow = view.getChildAt(0);
            ViewGroup.LayoutParams tvp = tvShow.getLayoutParams();
            tvp.width = srceenWidth / llTraderTitleTab.getChildCount();
            tvShow.setLayoutParams(tvp);
        }
    }

    private ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> mList = new ArrayList<>();

    /**
     * 更新资讯列表
     */
    private void updataNewsList(String obj) {
        TraderNewsListResponse traderNewsListResponse = GsonUtil.stringToObject(obj, TraderNewsListResponse.class);
        if (DUtils.isObjEmpty(traderNewsListResponse) && traderNewsListResponse.isSucceed()) {
            ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> items = traderNewsListResponse.getResult()
                    .getItems();
            if (items != null && items.size() > 0) {
                // The ivTraderNews view is hidden as soon as a non-empty batch arrives.
                ivTraderNews.setVisibility(View.GONE);
                // The list is cleared only when it already holds more than 4 items before this
                // batch is added. For example, 3 existing plus 5 new gives 8; the next response
                // then clears and starts over.
                if (mList.size() > 4) {
                    mList.clear();
                }
                mList.addAll(items);
            } else {
                // An empty batch or a failed response re-evaluates whether the news tab should
                // stay.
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
        if (traderYuqingAdapter != null) {
            traderYuqingAdapter.notifyDataSetChanged();
        }
        // The adapter is rebuilt on every call. Scrolling is disabled on this single-column list,
        // so it scrolls with its parent instead.
        ScrollGridLayoutManager mMangerLayoutManager = new ScrollGridLayoutManager(MergeTraderActivity.this, 1);
        mMangerLayoutManager.setScrollEnabled(false);
        rvTraderYuqing.setLayoutManager(mMangerLayoutManager);

        traderYuqingAdapter = new CommonAdapter<YuQingList.DataBean.ResultBean.YuQingsBean>(MergeTraderActivity.this,
                R.layout.item_trader_yuqing, yuqingList) {
            @Override
            protected void convert(ViewHolder holder, YuQingList.DataBean.ResultBean.YuQingsBean item, int position) {

                // Color.parseColor throws on a malformed color string and getBytes declares
                // UnsupportedEncodingException; both are caught here, so a bad row stops binding
                // at the failing step instead of crashing the list.
                try {

                    GradientDrawable myGrad = (GradientDrawable) holder.getView(R.id.iv_item_trader_news_img)
                            .getBackground();
                    if (!TextUtils.isEmpty(item.getSourcecolor())) {
                        myGrad.setColor(Color.parseColor(item.getSourcecolor()));
                    }

                    String source = item.getSource();
                    String time = item.getTime();

                    if (!TextUtils.isEmpty(source)) {
                        // Spaces are stripped, then sources longer than 16 UTF-8 bytes are
                        // shortened by DUtils.mySplit. For example, six Chinese characters are 18
                        // bytes (3 each), so they are cut, while 16 ASCII letters are kept whole.
                        source = source.replace(" ", "");
                        int byteLength = source.getBytes("UTF-8").length;
                        if (byteLength > 16) {
                            source = DUtils.mySplit(source, 16);
                        }
                    }

                    holder.setText(R.id.tv_item_trader_news_name, source);
                    holder.setText(R.id.tv_item_trader_news_date, time);
                    // The first character of the cleaned source is shown as the round source
                    // badge.
                    if (null != source && source.length() > 0) {
                        holder.setText(R.id.iv_item_trader_news_img, source.substring(0, 1));
                    }

                    holder.setText(R.id.tv_item_trader_news_title, item.getTitle());

                    TextView tv = holder.getView(R.id.tv_item_trader_news_status);
                    GradientDrawable colorRes = (GradientDrawable) tv.getBackground();
                    String tab = item.getTab();
                    tv.setText(tab);
                    String tabColor = item.getTabColor();

                    if (!TextUtils.isEmpty(tabColor)) {
                        colorRes.setColor(Color.parseColor(tabColor));
                    }

                    // When a small image exists, 140.5 is reserved for the right thumbnail in the
                    // line-wrap calculation; otherwise nothing is reserved.
                    float rit_w = 0;
                    if (!TextUtils.isEmpty(item.getLinkImageSmall())) {
                        rit_w = 140.5f;
                    }

                    TextView tv_item_news_title = holder.getView(R.id.tv_item_trader_news_title);
                    float titleSize = tv_item_news_title.getTextSize();
                    // The title is prefixed with the tab text and three spaces, and wrapped
                    // against the screen width minus the reserved thumbnail width.
                    tv_item_news_title.setText(DUtils.getSwapLineText(srceenWidth, tab + "   " + item.getTitle(), titleSize, rit_w));

                    View iv_item_trader_news_img_right_bg = holder.getView(R.id.iv_item_trader_news_img_right_bg);
                    ImageView iv_item_trader_news_img_right = holder.getView(R.id.iv_item_trader_news_img_right);

                    // The thumbnail background is shown only when there is a small image URL, and
                    // hidden otherwise.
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
        rvTraderYuqing.setAdapter(traderYuqingAdapter);
        traderYuqingAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps within 500 ms of the previous one are ignored.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                if (NetworkUtil.isNetworkConnected(MergeTraderActivity.this)) {
                    // The position indexes yuqingList, the list backing this adapter.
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

}
