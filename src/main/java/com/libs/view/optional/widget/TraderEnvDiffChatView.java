/*
 * A chart card: it inflates base_trader_env_chat_item into itself, binds its child views through
 * ButterKnife, and shows one of two data sets held by a TraderEnvDiffDataController that it gets
 * from the host activity. showIndex picks the set: 0 uses the plain fields, and any other value
 * uses the s_-prefixed ones. Callers set the activity, showIndex and tabName, then call initView
 * to fill the legend and configure DiffContainerWaihuiTianyan, and initData to push the lists into
 * it and show the latest value and an image. Two tab views switch the container's isTraderEnvKline
 * and isBesselEffect flags and rebuild it. The view registers with EventBus on construction and on
 * attach, and unregisters on detach.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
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

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.google.gson.Gson;
import com.libs.view.optional.controller.TraderEnvDiffDataController;
import com.libs.view.optional.diffview.DiffContainerWaihuiTianyan;
import com.libs.view.optional.model.MessageTraderMarketHeart;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.model.TraderMarketSP;
import com.libs.view.optional.util.Logx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TraderEnvDiffChatView extends RelativeLayout implements View.OnClickListener {
    /**
     * This prefix, with its trailing space, is put in front of every Logx message from this class.
     */
    private static final String CLASS = TraderEnvDiffChatView.class.getSimpleName() + " ";


    private View mRootView;
    private Context mContext;
    private LayoutInflater mInflater;
    private Scroller mScroller;   //实例化一个Scroller对象
    private ACache mCache;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private Gson gson = new Gson();
    private Random random = new Random();
    private int randomSize = 0;
    /**
     * The default of -1 is not 0, so until setShowIndex(0) is called, initView and initData take
     * the s_ branch.
     */
    private int showIndex = -1;


    public String tabName = "";
    /**
     * These defaults reach the legend and container only when activity is null, because initView
     * then skips the controller and uses them as they are.
     */
    public String dataName1 = "--";
    public String dataName2 = "--";
    public int dataColor1 = 0xff3e9ae8;
    public int dataColor2 = 0xff5abc80;
    private TraderEnvDiffDataController traderEnvDiffDataController;
    private DecimalFormat decimalFormat = new DecimalFormat("#0");


    /**
     * These fields are package-private so that TraderEnvDiffChatView_ViewBinding in the same
     * package can assign them. They stay null until the constructor's bind call, and become null
     * again after unbind.
     */
    TextView tv_tab_name;
    TextView tv_tab_zhexian;
    TextView tv_tab_zhuzhuang;
    DiffContainerWaihuiTianyan containerWaihuiTianyan;
    ImageView data1_color;
    ImageView data2_color;
    TextView tv_bottom_1;
    TextView tv_bottom_2;
    ImageView iv_score;
    TextView zuixin_value_name;
    TextView zuixin_value;


    /************************************************************************
     * activity
     ************************************************************************/

    private Activity activity;

    private ViewPager viewPager;

    public TraderEnvDiffChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Inflation comes first so that the root id can be found. ButterKnife then searches for
        // the bound ids under that root only.
        mInflater.inflate(R.layout.base_trader_env_chat_item, this);
        mRootView = findViewById(R.id.trader_env_diff_chat_root);
        ButterKnife.bind(this, mRootView);
        // The isRegistered guard is needed because onAttachedToWindow registers too, and
        // greenrobot EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    public TraderEnvDiffChatView(Context context) {
        this(context, null);
    }


    public TraderEnvDiffChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /************************************************************************
     * 初始化
     ************************************************************************/

    public void initView() {

        // The activity must implement TraderEnvDiffDataController.DataListener. Otherwise the cast
        // throws, the catch only prints the trace, and every step after it, including the legend
        // and container setup, is skipped.
        try {
            if (activity != null) {
                traderEnvDiffDataController = ((TraderEnvDiffDataController.DataListener) activity).getDataController();

                if (getShowIndex() == 0) {
                    dataColor1 = traderEnvDiffDataController.dataColor1;
                    dataColor2 = traderEnvDiffDataController.dataColor2;
                    dataName1 = traderEnvDiffDataController.dataName1;
                    dataName2 = traderEnvDiffDataController.dataName2;

                } else {
                    dataColor1 = traderEnvDiffDataController.s_dataColor1;
                    dataColor2 = traderEnvDiffDataController.s_dataColor2;
                    dataName1 = traderEnvDiffDataController.s_dataName1;
                    dataName2 = traderEnvDiffDataController.s_dataName2;
                }
            }

            tv_tab_name.setText(tabName);
            tv_tab_zhexian.setSelected(true);


            //颜色1 2设置
            GradientDrawable myGrad1 = new GradientDrawable();
            // Each legend marker is an oval filled with its data colour. The transparent
            // background leaves only the circle visible.
            myGrad1.setShape(GradientDrawable.OVAL);
            myGrad1.setColor(dataColor1);
            data1_color.setBackgroundColor(Color.TRANSPARENT);
            data1_color.setImageDrawable(myGrad1);


            GradientDrawable myGrad2 = new GradientDrawable();
            myGrad2.setShape(GradientDrawable.OVAL);
            myGrad2.setColor(dataColor2);
            data2_color.setBackgroundColor(Color.TRANSPARENT);
            data2_color.setImageDrawable(myGrad2);

            tv_bottom_1.setText(dataName1);
            tv_bottom_2.setText(dataName2);


            // The container gets the same colours and names as the legend, so the plotted series
            // and the labels below agree.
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


    /************************************************************************
     * 功能方法区域
     ************************************************************************/


    public void onViewClicked(View view) {
        try {
            // Only the two tab ids wired by the binding reach here. Each branch makes its tab the
            // only selected one, sets the two container flags, and then clears and rebuilds the
            // container's view data, so the flags must be set before resetDataModel and
            // initViewData.
            switch (view.getId()) {
                case R.id.tv_tab_zhexian:
                    tv_tab_zhuzhuang.setSelected(false);
                    tv_tab_zhexian.setSelected(true);
                    if (containerWaihuiTianyan != null) {
                        containerWaihuiTianyan.isTraderEnvKline = false;
                        containerWaihuiTianyan.isBesselEffect = true;
                        containerWaihuiTianyan.getTreadPriceView().resetDataModel();
                        containerWaihuiTianyan.initViewData();
                    }
                    break;
                case R.id.tv_tab_zhuzhuang:
                    tv_tab_zhuzhuang.setSelected(true);
                    tv_tab_zhexian.setSelected(false);

                    if (containerWaihuiTianyan != null) {
                        containerWaihuiTianyan.isTraderEnvKline = true;
                        containerWaihuiTianyan.isBesselEffect = false;
                        containerWaihuiTianyan.getTreadPriceView().resetDataModel();
                        containerWaihuiTianyan.initViewData();
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /************************************************************************
     * EventBus消息接收区域
     ************************************************************************/


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGregHeart(MessageTraderMarketHeart message) {
        // With ThreadMode.MAIN these are delivered on the main thread, and only while the view is
        // registered, that is, between construction or attach and detach.
        int action = message.action;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP message) {
        ArrayList<TraderMarketSP> list = message.list;
    }


    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }


    /************************************************************************
     * 数据的开始刷新点
     ************************************************************************/

    public void initData() {
        // The same activity cast as in initView applies here. isBesselEffect is set to true before
        // the data is pushed, so the container starts in the mode selected by default in initView.
        try {
            if (activity != null) {
                traderEnvDiffDataController = ((TraderEnvDiffDataController.DataListener) activity).getDataController();
                containerWaihuiTianyan.isBesselEffect = true;
                if (getShowIndex() == 0) {

                    containerWaihuiTianyan.setData2(traderEnvDiffDataController.detailsList,
                            traderEnvDiffDataController.detailsList2);

                    // The latest value is the last element's getS(). With an empty list the size
                    // check leaves the previous text in place, for example the layout's own text
                    // on first call.
                    if (traderEnvDiffDataController.detailsList.size() > 0) {
                        zuixin_value.setText(traderEnvDiffDataController.detailsList.
                                get(traderEnvDiffDataController.detailsList.size() - 1).getS() + "");
                    }
                    // Figure data is indexed by set: index 0 here and index 1 in the other branch,
                    // each followed by get(0). If that entry is missing, the exception lands in
                    // the catch and the image load below is skipped.
                    zuixin_value_name.setText
                            (traderEnvDiffDataController.tradeExperienceBean.getFigureData().get(0).
                                    get(0).getLastData().getName());
                } else {

                    containerWaihuiTianyan.setData2(traderEnvDiffDataController.s_detailsList,
                            traderEnvDiffDataController.s_detailsList2);

                    if (traderEnvDiffDataController.s_detailsList.size() > 0) {
                        zuixin_value.setText(traderEnvDiffDataController.s_detailsList.
                                get(traderEnvDiffDataController.s_detailsList.size() - 1).getS() + "");
                    }
                    zuixin_value_name.setText
                            (traderEnvDiffDataController.tradeExperienceBean.getFigureData().get(1).
                                    get(0).getLastData().getName());

                }
                // Loading through the application instance ties the Glide request to the
                // application's lifecycle rather than to this view or the activity.
                GlideApp.with(MyApplication.getInstance()).load(traderEnvDiffDataController.tradeExperienceBean.getImage()).into(iv_score);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    protected void onFinishInflate() {

        super.onFinishInflate();
    }

    protected void onAttachedToWindow() {
        Logx.d(CLASS + "onAttachedToWindow");
        super.onAttachedToWindow();
        // This re-registers after a detach and re-attach, since onDetachedFromWindow unregisters.
        // The guard prevents a double registration on the first attach, which follows the
        // constructor's registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onDestroy() {

    }

    protected void onDetachedFromWindow() {
        Logx.d(CLASS + "onDetachedFromWindow");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only positive sizes are kept, so a zero width or height leaves the last real size in
        // mWidth and mHeight.
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }


    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }


    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }


    public void show() {
        // setVisibility is called only when the state actually changes.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);

        }
    }

    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }


    public void onResume() {
    }


    public void onPause() {

    }


    public void onClick(View v) {
        v.getId();
    }

    public boolean changeStockOffsetCheck(MotionEvent evt) {

        // Both overloads delegate to the bound container, so they need the binding in place; after
        // unbind the field is null.
        return containerWaihuiTianyan.changeStockOffsetCheck(evt);
    }

    public boolean changeStockOffsetCheck(int index) {

        return containerWaihuiTianyan.changeStockOffsetCheck(index);
    }


    public void readLookFaceColor(boolean isNight) {


    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * This handler runs on the main looper. Before dispatching on msg.what it returns early when
     * there is no activity or the activity is finishing.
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


    public void setActivity(Activity activity) {
        // This must be set before initView or initData, because both skip all controller-driven
        // work while activity is null.
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }


    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager is also forwarded to the container, which relies on the binding done in the
        // constructor.
        containerWaihuiTianyan.setViewPager(viewPager);
    }



    /*********************************************************************
     * 点击监听
     *********************************************************************/

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };


}
