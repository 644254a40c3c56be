/*
 * A chart card that inflates its layout and shows a tab title, two coloured legend dots with
 * series names, a latest value with its label, a score image and a chart container. A host sets
 * the activity, which must implement TraderEnvDiffDataController.DataListener, then the show index
 * and tab name, then calls initView for the colours and names and initData for the chart series. A
 * show index of 0 reads the controller's first group of fields, and any other value reads the
 * s_-prefixed group. Two tab labels switch the container between a smoothed line mode and a bar
 * mode. The view registers with EventBus when built and when attached, and unregisters when
 * detached.
 */
package com.vallatec.fx_hang_qing_library.traderpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.controller.TraderEnvDiffDataController;
import com.vallatec.fx_hang_qing_library.optional.diffview.DiffContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.model.MessageTraderMarketHeart;
import com.vallatec.fx_hang_qing_library.optional.model.MessageTraderMarketSP;
import com.vallatec.fx_hang_qing_library.optional.model.TradeExperienceBeanWrapper;
import com.vallatec.fx_hang_qing_library.optional.model.TraderMarketSP;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.util_tool.acache.ACache;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import protect.strings.StringDecoder;

public class TraderEnvDiffChatView extends RelativeLayout implements View.OnClickListener {

    private static final String CLASS = TraderEnvDiffChatView.class.getSimpleName() + StringDecoder.decode("Vw");

    private Context   mContext;
    private LayoutInflater mInflater;
    private Scroller  mScroller;
    private View      mRootView;

    private int mScreenWidth = 0;// Screen pixel width
    private int mScreenHeight = 0;// Screen pixel height
    private int mWidth = 0;
    private int mHeight = 0;

    private Gson gson = new Gson();

    private Random random = new Random();
    private int randomSize = 0;

    private ACache mCache;
    private Activity activity;
    /**
     * Starts at -1, and initView and initData send every value but 0, including this default, to
     * the s_-prefixed controller fields and figure entry 1.
     */
    private int showIndex = -1;

    TextView tv_tab_zhuzhuang;
    TextView tv_tab_zhexian;
    TextView tv_tab_name;
    public String tabName = "";
    /**
     * The legend names and colours stay at these defaults unless initView finds an activity; with
     * an activity they are overwritten by one of the controller's two groups.
     */
    public String dataName1  = StringDecoder.decode("Wlo");
    public String dataName2  = StringDecoder.decode("Wlo");
    /**
     * ARGB values with a 0xff alpha, so the default dots are fully opaque.
     */
    public int    dataColor1 = 0xff3e9ae8;
    public int    dataColor2 = 0xff5abc80;
    private DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode("VEc"));

    ImageView      data1_color;
    ImageView      data2_color;
    TextView       tv_bottom_1;
    TextView       tv_bottom_2;
    ImageView      iv_score;
    TextView       zuixin_value_name;
    TextView       zuixin_value;
    DiffContainerWaihuiTianyan containerWaihuiTianyan;

    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Bound to the main looper, so messages run on the UI thread, and any message is dropped while
     * the activity is unset or finishing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            try {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                switch (msg.what) {

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public TraderEnvDiffChatView(Context context) {
        this(context, null);
    }

    public TraderEnvDiffChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TraderEnvDiffChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
        mScreenWidth = dMetrics.widthPixels;
        mScreenHeight = dMetrics.heightPixels;
        // Inflating with this view as the parent attaches the layout's children directly, so the
        // findViewById calls below can reach them.
        mInflater.inflate(R.layout.base_trader_env_chat_item, this);
        mRootView = this.findViewById(R.id.trader_env_diff_chat_root);
        data1_color = (ImageView) mRootView.findViewById(R.id.data1_color);
        data2_color = (ImageView) mRootView.findViewById(R.id.data2_color);
        tv_bottom_1 = (TextView) mRootView.findViewById(R.id.tv_bottom_1);
        tv_bottom_2 = (TextView) mRootView.findViewById(R.id.tv_bottom_2);
        iv_score = (ImageView) mRootView.findViewById(R.id.iv_score);
        zuixin_value_name = (TextView) mRootView.findViewById(R.id.zuixin_value_name);
        zuixin_value = (TextView) mRootView.findViewById(R.id.zuixin_value);
        containerWaihuiTianyan = mRootView.findViewById(R.id.diff_container);
        tv_tab_name= mRootView.findViewById(R.id.tv_tab_name);

        tv_tab_zhexian = mRootView.findViewById(R.id.tv_tab_zhexian);
        // The line tab turns the bar flag off and smoothing on, then resets the price view's data
        // model before initViewData, in that order, so the container redraws in the new mode.
        tv_tab_zhexian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_tab_zhuzhuang is assigned further down in this constructor, but a click can
                // only happen after construction, so the field is set by then.
                tv_tab_zhuzhuang.setSelected(false);
                tv_tab_zhexian.setSelected(true);
                if(containerWaihuiTianyan != null){
                    containerWaihuiTianyan.isTraderEnvKline = false;
                    containerWaihuiTianyan.isBesselEffect = true;
                    containerWaihuiTianyan.getTreadPriceView().resetDataModel();
                    containerWaihuiTianyan.initViewData();
                }
            }
        });

        tv_tab_zhuzhuang = mRootView.findViewById(R.id.tv_tab_zhuzhuang);
        // The bar tab mirrors the line tab: the bar flag goes on, smoothing goes off, and the same
        // reset then reinitialise order follows.
        tv_tab_zhuzhuang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_tab_zhuzhuang.setSelected(true);
                tv_tab_zhexian.setSelected(false);
                if(containerWaihuiTianyan != null){
                    containerWaihuiTianyan.isTraderEnvKline = true;
                    containerWaihuiTianyan.isBesselEffect = false;
                    containerWaihuiTianyan.getTreadPriceView().resetDataModel();
                    containerWaihuiTianyan.initViewData();
                }
            }
        });
        // EventBus throws if a subscriber registers twice, so both this call and the one in
        // onAttachedToWindow check isRegistered first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Call after setActivity and setShowIndex. If the activity does not implement DataListener,
     * the cast throws and the catch below skips every later step, which leaves the tab title and
     * legend unset.
     */
    public void initView() {
        try {
            if (activity != null) {
                traderEnvDiffDataController = ((TraderEnvDiffDataController.DataListener) activity).getDataController();
                if (getShowIndex() == 0) {
                    dataColor1 = traderEnvDiffDataController.dataColor1;
                    dataColor2 = traderEnvDiffDataController.dataColor2;
                    dataName1 = traderEnvDiffDataController.dataName1;
                    dataName2 = traderEnvDiffDataController.dataName2;
                }else{
                    dataColor1 = traderEnvDiffDataController.s_dataColor1;
                    dataColor2 = traderEnvDiffDataController.s_dataColor2;
                    dataName1 = traderEnvDiffDataController.s_dataName1;
                    dataName2 = traderEnvDiffDataController.s_dataName2;
                }
            }
            // The line tab starts selected, which matches the setBesselEffect(true) call below.
            tv_tab_name.setText(tabName);
            tv_tab_zhexian.setSelected(true);

            // An oval GradientDrawable filled with the series colour draws the legend dot. The
            // background is cleared to transparent so only the dot shows.
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setShape(GradientDrawable.OVAL);
            gradientDrawable1.setColor(dataColor1);
            data1_color.setBackgroundColor(0x0);
            data1_color.setImageDrawable(gradientDrawable1);

            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setShape(GradientDrawable.OVAL);
            gradientDrawable2.setColor(dataColor2);
            data2_color.setBackgroundColor(0x0);
            data2_color.setImageDrawable(gradientDrawable2);

            tv_bottom_1.setText(dataName1);
            tv_bottom_2.setText(dataName2);

            // The container gets the same names and colours as the legend, so the chart and the
            // legend agree.
            containerWaihuiTianyan.dataColor1 = dataColor1;
            containerWaihuiTianyan.dataColor2 = dataColor2;
            containerWaihuiTianyan.dataName1 = dataName1;
            containerWaihuiTianyan.dataName2 = dataName2;

            containerWaihuiTianyan.setTraderEnv(true);
            containerWaihuiTianyan.setBesselEffect(true);
            containerWaihuiTianyan.setVisibility(VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGregHeart(MessageTraderMarketHeart messageTraderMarketHeart) {
        switch (messageTraderMarketHeart.action) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP messageTraderMarketSP) {
        ArrayList<TraderMarketSP> traderMarketSPS = messageTraderMarketSP.list;

    }

    private TraderEnvDiffDataController traderEnvDiffDataController;
    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    /**
     * Fills the chart and the latest value from the controller. Index 0 uses detailsList and
     * detailsList2 with figure entry 0, and any other index uses the s_ lists with entry 1. With
     * no activity, nothing happens.
     */
    public void initData() {
        try {
            if(activity != null) {
                traderEnvDiffDataController = ((TraderEnvDiffDataController.DataListener) activity).getDataController();
                containerWaihuiTianyan.isBesselEffect = true;
                if (getShowIndex() == 0) {
                    containerWaihuiTianyan.setData2(traderEnvDiffDataController.detailsList, traderEnvDiffDataController.detailsList2);
                    // The latest value is the last element's getS(); for example, a 3-item list
                    // reads item 2. An empty list leaves the previous text in place.
                    if(traderEnvDiffDataController.detailsList.size() > 0) {
                        zuixin_value.setText("" + traderEnvDiffDataController.detailsList.get(traderEnvDiffDataController.detailsList.size() - 1).getS());
                    }
                    // The first element of the figure entry is cast to FigureDataBean. If the
                    // entry is missing or the cast fails, the exception is caught, but by then the
                    // chart and latest value are already updated and the image load is skipped.
                    zuixin_value_name.setText(((TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean) ((List) traderEnvDiffDataController.tradeExperienceBean.getFigureData().get(0)).get(0)).getLastData().getName());
                }else{
                    containerWaihuiTianyan.setData2(traderEnvDiffDataController.s_detailsList, traderEnvDiffDataController.s_detailsList2);
                    if(traderEnvDiffDataController.s_detailsList.size() > 0){
                        zuixin_value.setText(""+traderEnvDiffDataController.s_detailsList.get(traderEnvDiffDataController.s_detailsList.size()-1).getS());
                    }
                    zuixin_value_name.setText(((TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean) ((List) traderEnvDiffDataController.tradeExperienceBean.getFigureData().get(1)).get(0)).getLastData().getName());
                }
                Glide.with(FXMyApplication.getInstance()).load(traderEnvDiffDataController.tradeExperienceBean.getImage()).into(iv_score);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        Logx.d(CLASS + StringDecoder.decode("GBk2AwMWFB8SEyMYIB4ZExgA"));
        super.onAttachedToWindow();
        // Registering again on attach lets a view that was detached and then reattached receive
        // events again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Logx.d(CLASS + StringDecoder.decode("GBkzEgMWFB8SEzEFGBogHhkTGAA"));
        // Unregistering on detach stops events from reaching a view that is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    public void onDestroy() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes are ignored, so mWidth and mHeight keep the last non-zero measurement.
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void readLookFaceColor(boolean nightModel) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void show(){
        // The check avoids a setVisibility call when the view is already in the wanted state; hide
        // uses GONE, which also frees the layout space.
        if(getVisibility()!= VISIBLE){
            setVisibility(VISIBLE);
        }
    }

    public void hide(){
        if(getVisibility()!= GONE){
            setVisibility(GONE);
        }
    }

    /**
     * Both overloads pass straight to the chart container and return its answer unchanged.
     */
    public boolean changeStockOffsetCheck(MotionEvent event){
        return containerWaihuiTianyan.changeStockOffsetCheck(event);
    }
    public boolean changeStockOffsetCheck(int offset){
        return containerWaihuiTianyan.changeStockOffsetCheck(offset);
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private ViewPager viewPager;
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The pager is also handed to the chart container. The container is looked up in the
     * constructor, so this can be called any time after construction.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        containerWaihuiTianyan.setViewPager(viewPager);
    }
}
