/*
 * A RelativeLayout that inflates a chart card with a title tab, line and bar tabs, two colored
 * legend entries and a diff chart container. initView and initData get a data controller from the
 * host Activity, which must implement TraderEnvDiffDataController.DataListener. They use it to
 * copy legend colors and names, and three data lists, into the labels and the container.
 * setActivity must therefore be called first; without it, the defaults stay and no data is set.
 * The view registers with EventBus in the constructor and on attach, and unregisters on detach and
 * in onDestroy.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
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

public class BusinessEffectChatView extends RelativeLayout implements View.OnClickListener {
	private static final String CLASS = BusinessEffectChatView.class.getSimpleName() + " ";
	/**
	 * These fields are filled by ButterKnife in the constructor against mRootView, so they can be
	 * used as soon as construction finishes.
	 */
	@BindView(R.id.tv_tab_name)
	TextView tv_tab_name;
	@BindView(R.id.tv_tab_zhexian)
	TextView tv_tab_zhexian;
	@BindView(R.id.tv_tab_zhuzhuang)
	TextView tv_tab_zhuzhuang;
	@BindView(R.id.data1_color)
	View data1_color;
	@BindView(R.id.data2_color)
	View data2_color;
	@BindView(R.id.iv_score)
	ImageView iv_score;
	@BindView(R.id.tv_bottom_1)
	TextView tv_bottom_1;
	@BindView(R.id.tv_bottom_2)
	TextView tv_bottom_2;
	@BindView(R.id.containerWaihuiTianyan)
	DiffContainerWaihuiTianyan containerWaihuiTianyan;

	private Context mContext;
	private View mRootView;
	private int mScreenWidth = 0;
	private int mScreenHeight = 0;
	private int mWidth = 0;
	private int mHeight = 0;

	private Scroller mScroller;

	private LayoutInflater mInflater;

	private Gson gson = new Gson();
	private Random random = new Random();
	private int randomSize = 0;
	private int showIndex = -1;
	/**
	 * These public defaults are shown when no activity is set; otherwise initView replaces them
	 * with the controller's values.
	 */
	public String tabName = "";
	public String dataName1 = "--";
	public String dataName2 = "--";
	public int dataColor1 = 0xff3e9ae8;
	public int dataColor2 = 0xff5abc80;

	private TraderEnvDiffDataController traderEnvDiffDataController;
	private ACache mCache;

	private DecimalFormat decimalFormat = new DecimalFormat("#0");

	public BusinessEffectChatView(Context context) {
		this(context, null);
	}

	public BusinessEffectChatView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BusinessEffectChatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mScroller = new Scroller(context, new LinearInterpolator());

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

		mInflater.inflate(R.layout.base_business_effect_chat_item, this);
		mRootView = findViewById(R.id.trader_env_diff_chat_root);
		// Binding happens against the root found in the inflated layout, so every bound id must be
		// under that root.
		ButterKnife.bind(this, mRootView);
		// The isRegistered check prevents a double registration, since onAttachedToWindow
		// registers again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void initView() {
    	try{
			if (activity!=null){
				// If the activity does not implement DataListener, the cast throws; the catch
				// prints the error and skips the rest of the setup.
				traderEnvDiffDataController=((TraderEnvDiffDataController.DataListener)activity).getDataController();
				dataColor1=traderEnvDiffDataController.dataColor1;
				dataColor2=traderEnvDiffDataController.dataColor2;
				dataName1=traderEnvDiffDataController.dataName1;
				dataName2=traderEnvDiffDataController.dataName2;
			}

			tv_tab_name.setText(tabName);
			// The line-chart tab starts selected; onViewClicked keeps exactly one of the two tabs
			// selected.
			tv_tab_zhexian.setSelected(true);

			data1_color.setBackgroundColor(dataColor1);
			data2_color.setBackgroundColor(dataColor2);
			tv_bottom_1.setTextColor(dataColor1);
			tv_bottom_2.setTextColor(dataColor2);
			tv_bottom_1.setText(dataName1);
			tv_bottom_2.setText(dataName2);

			// The legend colors and names are also copied into the container, so the drawn series
			// match the legend.
			containerWaihuiTianyan.dataColor1=dataColor1;
			containerWaihuiTianyan.dataColor2=dataColor2;
			containerWaihuiTianyan.dataName1=dataName1;
			containerWaihuiTianyan.dataName2=dataName2;

			containerWaihuiTianyan.setBusinessEffect(true);
			containerWaihuiTianyan.isTraderEnvKline=true;
			containerWaihuiTianyan.setVisibility(View.VISIBLE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@OnClick({R.id.tv_tab_zhexian, R.id.tv_tab_zhuzhuang})
	public void onViewClicked(View view) {
        try{
			switch (view.getId()) {
				case R.id.tv_tab_zhexian:
					tv_tab_zhuzhuang.setSelected(false);
					tv_tab_zhexian.setSelected(true);
					break;
				case R.id.tv_tab_zhuzhuang:
					tv_tab_zhuzhuang.setSelected(true);
					tv_tab_zhexian.setSelected(false);
					break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessageGregHeart(MessageTraderMarketHeart messageGregHeart) {
		switch (messageGregHeart.action) {

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessageTraderMarketSP(MessageTraderMarketSP messageGregSP) {
		ArrayList<TraderMarketSP> dataList = messageGregSP.list;
    }
	
	public int getShowIndex() {
		return showIndex;
	}
	
	public void setShowIndex(int showIndex) {
		this.showIndex = showIndex;
	}
	
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {

        }
	};
	
	public void initData() {
		try{
			if (activity!=null){
				traderEnvDiffDataController=((TraderEnvDiffDataController.DataListener)activity).getDataController();
				// Passes the controller's register, VIP and magazine lists to the container in
				// that order.
				containerWaihuiTianyan.setData3(traderEnvDiffDataController.registerDataList,
						traderEnvDiffDataController.vipDataList,traderEnvDiffDataController.magazineDataList);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate(); 
		
	}
	
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			try{
				// Messages are dropped once the activity is gone or finishing.
				if (activity == null || activity.isFinishing()) {
					return;
				}
				switch (msg.what) {

				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	};

	@Override
	protected void onAttachedToWindow() {
		Logx.d(CLASS + "onAttachedToWindow");
		super.onAttachedToWindow();
		// Registering again on attach restores event delivery after an earlier detach unregistered
		// the view.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
        Logx.d(CLASS + "onDetachedFromWindow");
		// Unregistering on detach means the bus no longer holds this view or delivers events to
		// it.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDetachedFromWindow();
	}

		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
		}
	}

	private Activity activity;
	
	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	// Zero sizes are ignored, so mWidth and mHeight keep the last nonzero measurement.
    	if (w>0&&h>0){
	    	mWidth=w; 
	    	mHeight=h;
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
	
	public void show(){
		// Visibility is changed only when it differs, which avoids a redundant layout request.
		if (getVisibility()!=View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
	}
	
	public void hide(){
		if (getVisibility()!=View.GONE) {
			setVisibility(View.GONE);
		}
	}

	public boolean changeStockOffsetCheck(MotionEvent ev) {
		// Forwards to the chart container and returns its answer unchanged.
		return containerWaihuiTianyan.changeStockOffsetCheck(ev);
	}

	public boolean changeStockOffsetCheck(int x) {
		return containerWaihuiTianyan.changeStockOffsetCheck(x);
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

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// The pager is stored here and also handed to the chart container.
		containerWaihuiTianyan.setViewPager(viewPager);
	}

	private ViewPager viewPager;

    public void readLookFaceColor(boolean isReadLookFace) {

    }

	public void onDestroy(){
		// Because of the isRegistered check, this can follow onDetachedFromWindow without
		// unregistering twice.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
    }
	
	public void onPause(){
    }
    public void onResume(){
    }
}
