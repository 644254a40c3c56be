package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.entity.trader.TraderBazaarResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingMonitoring;
import com.libs.view.optional.util.Dip;
import com.telbelix.view.widget.RoundImageView;
import com.vallatec.personcloud.data.RegionInfoBean2;
import com.youth.banner.loader.ImageLoaderInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Trader detail screen; it receives network results through WeakRefHandler and handles tab clicks
 * and page changes.
 */
public class MergeTraderActivity extends AppCompatActivity implements WeakRefHandler.HandlerFunc
        , View.OnClickListener, ViewPager.OnPageChangeListener, NewsListAdapter.Click {
    @BindView(R.id.tv_yuqing)
    TextView tv_yuqing;
    @BindView(R.id.ll_yuqing)
    LinearLayout ll_yuqing;
    private RegionInfoBean2.DataBean data;
    private String code;
    private int dip_35;
    private int dip_67;
    private boolean yuQings = false;
    @BindView(R.id.tv_day_num)
    TextView tv_day_num;
    @BindView(R.id.tv_month_num)
    TextView tv_month_num;
    @BindView(R.id.tv_quarter_num)
    TextView tv_quarter_num;
    @BindView(R.id.iv_yuqing)
    ImageView iv_yuqing;
    private ACache aCache;
    private boolean isJiazaiYuqing = false;
    private ArrayList<String> flagshipList = new ArrayList<>();
    private HashMap<Object, Boolean> flagshipMap = new HashMap<>();
    private int llTraderBaoguangTabY;
    LinearLayout llTraderNewsTab;
    private int llTraderNewsTabY;
    LinearLayout llTraderTitleTab;
    LinearLayout ll_trader_baoguang_tab;
    private List<TraderBazaarResponse.ContentBean.ResultBean> result;
    RelativeLayout rlTraderAdvertisingBg;
    MyScrollView svTrader;
    private TraderFirst.ContentBean.ResultBean traderM1;
    TextView tvTraderCommonUse;
    private int tvTraderCommonUseY;
    TextView tvTraderSuperviseInformationText;
    private int tvTraderSuperviseInformationTextY;

    /**
     * Handles the public-opinion count response; only arg1 == 200 is processed, and any other code
     * leaves the views as they were.
     */
    private void yuQingData(Message msg) {
        //如果代码是200，代表成功获取数据，可以开始解析json了
        if (msg.arg1 == 200) {
            String resultJson = msg.obj.toString();
            DUtils.eLog("======nnnn===" + resultJson);
            if (!TextUtils.isEmpty(resultJson)) {
                try {
                    // Key is the literal with "{$code}" replaced by code followed by the country
                    // string, so each trader and country pair gets its own entry; the raw JSON is
                    // stored before it is parsed.
                    aCache.put("trader_yu_qing_ru_ko_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(MergeTraderActivity.this)), resultJson);
                    YuQingMonitoring yuQing = GsonUtil.stringToObject(resultJson, YuQingMonitoring.class);
                    if (yuQing != null && yuQing.isSuccess()) {
                        YuQingMonitoring.DataBean dataBean = yuQing.getData();
                        // tv_day_num being null means the views are not bound yet, so nothing is
                        // rendered.
                        if (dataBean != null && dataBean.getResult() != null && tv_day_num != null) {
                            List<YuQingMonitoring.DataBean.ResultBean> result = dataBean.getResult();
                            if (result != null && result.size() > 0) {
                                YuQingMonitoring.DataBean.ResultBean resultBean = result.get(0);
                                if (resultBean != null) {
                                    int week = resultBean.getWeek();
                                    int month = resultBean.getMonth();
                                    int quarter = resultBean.getQuarter();
                                    tv_day_num.setText(getSimplify(week));
                                    tv_month_num.setText(getSimplify(month));
                                    tv_quarter_num.setText(getSimplify(quarter));
                                    // The block is shown only when at least one of the three
                                    // counts is positive; all zero hides it.
                                    yuQings = week > 0 || month > 0 || quarter > 0;
                                    if (yuQings) {
                                        ll_yuqing.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_yuqing.setVisibility(View.GONE);
                                    }
                                    // Set only after a first result has actually been rendered.
                                    isJiazaiYuqing = true;
                                }
                            }
                        } else {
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

    /**
     * Caps the displayed count, e.g. 42 gives "42条" and 1500 gives "999条"; values below 1000,
     * negatives included, pass through unchanged.
     */
    public String getSimplify(int num) {
        String s = "";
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
        int color;
        int img;
        // Constant-first equals tolerates a null theme key; unknown or null keys fall back to the
        // same blue as TH_GOLD.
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
        // Only tv_day_num is checked; the other views are bound at the same time.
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

    private class GlideImageLoader implements ImageLoaderInterface {
        private List<String> imageList;

        public GlideImageLoader(List<String> imageList) {
            this.imageList = imageList;
        }

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            RoundImageView image = (RoundImageView) imageView.findViewById(R.id.iv_image);
            image.setRound(Dip.dip5);
            GlideApp.with(context).asBitmap().placeholder(R.mipmap.default_first_field_survey_icon).error(R.mipmap.default_first_field_survey_icon).load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        Bitmap bitmap = resource;
                        // Scales to 74dp height, stamps the "广告" label at the bottom right, then
                        // rounds the corners by 5dp.
                        bitmap = DUtils.getSameForViewHeightBitmap(image, bitmap, DensityUtil.dip2px(MergeTraderActivity.this, 74));
                        bitmap = DUtils.drawTextToRightBottom(context, bitmap, "广告", 9, Color.WHITE, 4, 2, 3);
                        bitmap = DUtils.fillet(bitmap, DensityUtil.dip2px(MergeTraderActivity.this, 5), 15);
                        image.setImageBitmap(bitmap);
                        if (path instanceof String) {
                            // The cache write runs off the main thread; ACache keeps the entry for
                            // 600 seconds.
                            new Thread() {
                                @Override
                                public void run() {
                                    aCache.put((String) path, resource, 600);
                                }
                            }.start();
                        }
                        // The banner background appears only once every path in flagshipList is
                        // marked loaded in flagshipMap; with an empty list the first load shows
                        // it.
                        flagshipMap.put(path, true);
                        boolean p = true;
                        for (String s : flagshipList) {
                            if (!flagshipMap.get(s)) {
                                p = false;
                                break;
                            }
                        }
                        if (p) {
                            rlTraderAdvertisingBg.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    if (path instanceof String) {
                        Bitmap bitmap = aCache.getAsBitmap((String) path);
                        image.setImageBitmap(bitmap);
                    }
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            // Inflated with a null root, so the layout_ attributes on the item's root are not
            // applied.
            return LayoutInflater.from(context).inflate(R.layout.item_flagship, null);
        }
    }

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
         * Chooses the mode fixed at construction; click handling also depends on it.
         */
        private boolean isNoData = true;//true : 暂无数据 false : 网络拥堵，信号挤丢了

        public ShowView(Context context, boolean isNoData) {
            super(context);
            this.mContext = context;
            this.isNoData = isNoData;
            View view = inflate(context, R.layout.layout_reloading, this);
            ButterKnife.bind(this, view);
            if (this.isNoData) {
                showNoData();
            } else {
                showNetError();
            }
        }

        public void showNoData() {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlReloadingBg.getLayoutParams();
            // Both the background and the content area take half the window height, e.g. 1920px
            // gives 960px.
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
                    // Reloading happens only in network-error mode; tapping the no-data view does
                    // nothing.
                    if (!isNoData) {
                        initData();
                    }
                    break;
            }
        }
    }

    public class MyOnClickListener implements View.OnClickListener {
        /**
         * true handles clicks in the news tab row, false handles clicks in the title tab row that
         * scrolls the page.
         */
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
                // indexOfChild returns -1 when the view is not a direct child of the row.
                newsIndex = llTraderNewsTab.indexOfChild(view);//获取点击的控件的位置
                initnewsTabBtnStatus(newsIndex);
            } else {
                topIndex = llTraderTitleTab.indexOfChild(view);//获取点击的控件的位置
                initBtnStatus(id);
                switch (id) {
                    case R.id.kaihuo:
                        // The immediate scrollTo followed by smoothScrollTo to the same target
                        // leaves the smooth scroll with no distance to animate.
                        svTrader.scrollTo(0, 0);
                        svTrader.smoothScrollTo(0, 0);
                        break;
                    case R.id.xiangqing:
                        // getTop is relative to the parent, so it matches the scroll offset only
                        // when the view sits directly inside the scrolled content.
                        tvTraderCommonUseY = tvTraderCommonUse.getTop();
                        // Target is the section top minus dip_35 and dip_67, e.g. top 1200px with
                        // 105 and 201 gives 894; a negative result is clamped by the scroll view.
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
                    case R.id.baoguang:
                        llTraderBaoguangTabY = ll_trader_baoguang_tab.getTop();
                        int herg3 = llTraderBaoguangTabY - dip_35 - dip_67;
                        svTrader.scrollTo(0, herg3);
                        svTrader.smoothScrollTo(0, herg3);
                        break;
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
