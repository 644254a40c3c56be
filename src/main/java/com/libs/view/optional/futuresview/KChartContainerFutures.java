/*
 * A FrameLayout that builds a futures candlestick chart in code and computes the indicator series
 * its child views draw. It stacks three things: a price chart view over an indicator sub-chart
 * (2:1 height), a cursor overlay on top of both, and a row of begin/middle/end time labels. All
 * data comes from the holder's StockData. Its k-line rows are read as [0] time, [2] high, [3] low,
 * [4] close. The visible window starts at the model's k-line offset and spans
 * mFullWidthContainKLineSize bars, set by view width and bar width. Zooming, scrolling and the
 * repeating move runnables shift that offset, and near the oldest bars they ask the holder for
 * earlier data. setHolder must run before any data method, since most of them dereference mHolder
 * without a check.
 */
package com.libs.view.optional.futuresview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.libs.view.optional.anaother.ActivityHolder;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartContainer;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.anaother.KChartParamManager;
import com.libs.view.optional.anaother.StockData;
import com.libs.view.optional.util.Dip;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KChartContainerFutures extends FrameLayout implements View.OnClickListener , View.OnLongClickListener {

	/**
	 * Source of the StockData, the activity, the night flag and the detail view; it also receives
	 * period changes and past-data requests.
	 */
	private ActivityHolder mHolder;

	/**
	 * Last positive size recorded by onSizeChanged.
	 */
	private int mWidth, mHeight;

	private KChartContentLayoutFutures mKChartContentLayout;

	private TextView mBeginTimeView, mEndTimeView, mMidTimeView;

	private TextView mChangeOrientationView;

	private KChartLineViewFutures mKChartLineView;
	private KChartParamViewFutures mKChartParamView;

	private FrameLayout mParamViewLayout;

	private KChartMoveLineViewFutures mKChartMoveLineView;

	/**
	 * Number of bars that fit across the chart: (getWidth() - 6 - mRightNumber) / mKLineWidth. For
	 * example, a width of 1080 with mRightNumber 0 and bar width 21 gives 1074 / 21 = 51.
	 */
	private int mFullWidthContainKLineSize;

	/**
	 * Current bar width in pixels. Zooming keeps it between Dip.dip1 * 2 and getWidth() / 30, and
	 * resetKLineWidth puts it back to mDefaultKLineWidth.
	 */
	private int mKLineWidth;

	public boolean isDisplayZhenFu = false;

	/**
	 * Pixels kept free on the right; it is subtracted from the bar count and applied to the time
	 * labels when they are built.
	 */
	public int mRightNumber = 0;

	private KChartMoveLineDetailTimeViewFutures mKChartMoveLineDetailTimeView;

	/**
	 * Message id handled by mPastHandler to ask the holder for older bars.
	 */
	private static final int MSG_REQUEST_PAST_KDATA = 0;

	public int mTimeSize = 12;

	/**
	 * Set when an older-data request is sent, so the scroll runnables and changeStockOffset send
	 * only one request. Only setKLinePeriodValue with update true clears it again.
	 */
	public boolean requestPastData = false;

	/**
	 * Replaced in init by readLookFaceColor before any label is created.
	 */
	private int mTextColor = -14540254;

	// 成交量
	private long[][] mAvgVol;

	// 平均价格
	private long[][] mAvgPrice;

	// macd bar
	private double[][] mMacd;

	// KDJ
	private int[][] mKdj;

	// RSI
	private int[][] mRsi;

	// BOLL
	private int[][] mBoll;

	// BIAS
	private int[][] mBias;

	// CCI
	private int[] mCci;

	// W&R
	private int[][] mWr;

	// DMA
	private int[][] mDma;

	// DMI
	private double[][] mDmi;

	// EXPMA
	private double[][] mEXPMA;

	//ENE
	private double[][] mENE;

	/**
	 * One row per bar with five columns: a smoothed price line and four bands at +0.6%, +1.1%,
	 * -0.6% and -1.1% of it.
	 */
	private double[][] mTaiJi;

	/**
	 * One row per bar with six columns, filled by doBoYi; bars before each column's warm-up stay
	 * 0.
	 */
	private double[][] mBoYi;

	/**
	 * One row per bar; doBS writes columns 0 and 1, and column 2 keeps its default 0.
	 */
	private double[][] mBS;

	/**
	 * One row per bar with seven columns, filled by doCPS.
	 */
	private double[][] mCPS;

	/**
	 * One row per bar; doHjjt writes columns 0 to 3 of the eleven.
	 */
	private double[][] mHjjt;

	/**
	 * Index-selection popup; it is outside-touchable, focusable and has a transparent background.
	 * It is dismissed after a cell is picked and whenever the view size changes.
	 */
	private PopupWindow mPopup;

	private int mPopupHeight;

	/**
	 * Equal to the 5dp bottom margin under the price chart, so getMiddleLayoutHeight reports the
	 * gap between the two charts.
	 */
	private int middleLayoutHeight = FunctionHelper.dp2pxInt(5);

	/**
	 * Positions in this array are the values stored in mIndexModel and mSubIndexModel and in the
	 * low bits of the popup cell tags. updateCurrentIndexData maps each position to its
	 * computation, for example 7 to doBOLL and 16 to doCPS.
	 */
	private String[] mParamIndexNames = { "成交量", "MACD","KDJ", "RSI", "BIAS", "CCI", "W&R", "BOLL","DMA" ,"热度" ,"DMI" ,"EXPMA" ,"ENE",
			"趋势线","趋势博弈","BS","操盘手"};


	private int mEqualColor = -8024941;

	private RelativeLayout mIndexParamPopupLayout;

	// 横屏布局
	private LinearLayout mIndexParamPopupLayoutLand;
	private LinearLayout mIndexParamPopupLayoutLandOther;

	/**
	 * Every layout change restores this width, so the zoom level does not survive a rotation or
	 * resize.
	 */
	private int mDefaultKLineWidth = Dip.dip7;

	// 主图指标，取值为 mParamIndexNames 的下标
	private int mIndexModel = 0;

	// 副图指标，取值为 mParamIndexNames 的下标
	private int mSubIndexModel = 0;

	/**
	 * Volume moving-average periods; doAvg replaces them with KChartParamManager's VOL parameters.
	 */
	private int[] mAvgs = { 5, 10 };
	/**
	 * Six moving-average colours, overwritten per theme by readLookFaceColor.
	 */
	private int[] mAvgsColors = {-1,-409087,-65281,-16711936,-12686651 ,-3770608 };

	/**
	 * Price moving-average periods; doAvg replaces them with KChartParamManager's MA parameters.
	 */
	private int[] mMAs = { 5, 10, 20 };

	/**
	 * Like the other colour fields, these start values are overwritten by readLookFaceColor during
	 * init.
	 */
	private int mUpColor = -1369560;
	private int mDownColor = -11753174;
	private int mKlineRightPartColor = -65536;

	private Typeface fontFace;

	private int mMoveLineColor = -1;
	private int mPopupWindowTextColor = -5395027;

	private int mKchartParamDetailColor = -1291845632;

	/**
	 * Cursor slot within the visible window, from 0 to mFullWidthContainKLineSize - 1, or -1 when
	 * no cursor is shown. It is reset on period change, in initViewData and when the move view is
	 * hidden.
	 */
	private int mScreenIndex = -1;

	/**
	 * what codes for the toast tips at the newest and oldest bar; msg.obj carries the text.
	 */
	public static final int MSG_SHOW_KLINE_MOVE_TIPS_NEW = 0x1001;
	public static final int MSG_SHOW_KLINE_MOVE_TIPS_OLD = 0x1002;

	/**
	 * Shows the tip text as a toast. Each toast also queues a textless copy of the same message so
	 * the id stays pending for a while.
	 */
	protected Handler mHandler = new Handler(){


		@Override
		public void handleMessage(Message msg) {
			// Drops messages once the activity is finishing, so no toast appears from a closing
			// screen.
			if(mContext instanceof  Activity){
				if(((Activity)mContext).isFinishing()){

					return;
				}
			}
			switch (msg.what){
				case MSG_SHOW_KLINE_MOVE_TIPS_NEW:
					String tips = (String)msg.obj;
					if(!TextUtils.isEmpty(tips)){
						DUtils.toastShow(tips);
						// This follow-up carries no text, so when it arrives it shows nothing. It
						// keeps hasMessages true for 3 s, which the move runnables check to avoid
						// repeating the toast every 50 ms.
						mHandler.sendEmptyMessageDelayed(MSG_SHOW_KLINE_MOVE_TIPS_NEW,3000);
					}
					break;
				case MSG_SHOW_KLINE_MOVE_TIPS_OLD:
					String tips1 = (String)msg.obj;
					if(!TextUtils.isEmpty(tips1)){
						DUtils.toastShow(tips1);
						mHandler.sendEmptyMessageDelayed(MSG_SHOW_KLINE_MOVE_TIPS_OLD,3000);
					}
					break;
			}
		}
	};

	/**
	 * CURSOR while the long-press cursor overlay is shown; only then does updateView redraw the
	 * overlay.
	 */
	private KChartContainer.DisplayModel mDisplayModel = KChartContainer.DisplayModel.NORMAL;
	private Context mContext;

	/**
	 * Height of the time row and of each label in it.
	 */
	private int mTimeHeight = Dip.dip16;

    /**
     * For day, week and month periods, column 0 holds eight-digit yyyyMMdd values; they are parsed
     * here and shown with the slash pattern below.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private DateFormat format = new SimpleDateFormat("yyyy/MM/dd");

	public KChartContainerFutures(Context context) {
		super(context);
		init(context);
	}

	public KChartContainerFutures(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private int mChangeOrientationViewBg = -1889114522;
	private int mChangeOrientationViewTextColor = -15657958;

	/**
	 * Order matters here. Fonts and colours are set before the views are built, so
	 * readLookFaceColor's null checks skip view updates. mHolder is not yet set, so isNight() is
	 * false and the day palette applies until readLookFaceColor is called again.
	 */
	private void init(Context context) {
		mContext = context;

		fontFace =  Typeface.createFromAsset(context.getAssets(),"fonts/DIN-Medium.otf");

		readLookFaceColor();
		setContent();

		initPopupLayout(mContext);
	}

	/**
	 * initialize double Array variable
	 */
	public void initViewData() {
		// Cached series are dropped so their getters return null until updateCurrentIndexData
		// fills them again.
		mAvgVol = null;
		mAvgPrice = null;
		mBoll = null;
		mMacd = null;
		mKdj = null;
		mRsi = null;
		mBias = null;
		mCci = null;
		mWr = null;
		mDma = null;

		mScreenIndex = -1;

		// mHolder must already be set; a null data model leaves the index selection unchanged.
		if (mHolder.getDataModel() == null) {
			return;
		}

		// Instruments that are not HS stocks, DP indexes or funds start on index 1 (MACD); the
		// rest start on index 0 (成交量).
		if (!FunctionHelper.isHsStock(mHolder.getDataModel().getType(),
				FunctionHelper.getMarket(mHolder.getDataModel().getCode()))
				&& !FunctionHelper.isDPIndex(mHolder.getDataModel().getCode())
				&& !FunctionHelper.isFundStock(mHolder.getDataModel().getType())) {
			mIndexModel = 1;
			mSubIndexModel = 1;
		} else {
			mIndexModel = 0;
			mSubIndexModel = 0;
		}


		layoutAsNeeded();

		// update true reloads even when the period is unchanged. That recomputes the indicators,
		// moves the window to the newest bars and clears requestPastData.
		setKLinePeriodValue(getKLinePeriod(), true);
	}
	/** layout **/
	private void setContent() {
		// The root column gives the chart frame weight 1 with zero height, so it fills everything
		// above the fixed mTimeHeight time row.
		mKLineWidth = mDefaultKLineWidth;

		LinearLayout rootLayout = new LinearLayout(mContext);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		rootLayoutParams.leftMargin = 0;
		rootLayoutParams.rightMargin = 0;
		addView(rootLayout, rootLayoutParams);
		FrameLayout f = new FrameLayout(mContext);

		rootLayout.addView(f, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setKChartContentLayout(f);

		RelativeLayout subLayout = new RelativeLayout(mContext);

		rootLayout.addView(subLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mTimeHeight));

		setTimeLayout(subLayout);

		setChangeOrientationView();
		FrameLayout.LayoutParams orientationViewParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		orientationViewParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
		orientationViewParams.bottomMargin = subLayout.getMeasuredHeight();

		onFinishInflate();
	}

	/**
	 * Puts the content layout and the cursor overlay in the same frame with the same 3dp top
	 * margin, so overlay coordinates line up with the charts. The overlay stays invisible until a
	 * long press.
	 */
	private void setKChartContentLayout(FrameLayout parent) {
		mKChartContentLayout = new KChartContentLayoutFutures(mContext);
		FrameLayout.LayoutParams params =
				new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.topMargin = FunctionHelper.dp2pxInt(3);
		parent.addView(mKChartContentLayout, params);
		mKChartContentLayout.setHolder(this);

		// Overload resolution picks the more specific KChartContentLayoutFutures version, so this
		// call fills the content layout and does not recurse.
		setKChartContentLayout(mKChartContentLayout);

		mKChartMoveLineView = new KChartMoveLineViewFutures(mContext);
		FrameLayout.LayoutParams paramsMove =
				new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		paramsMove.topMargin = FunctionHelper.dp2pxInt(3);
		mKChartMoveLineView.setVisibility(View.INVISIBLE);
		parent.addView(mKChartMoveLineView,paramsMove);
		mKChartMoveLineView.setHolder(this);
	}

	/**
	 * The price chart gets weight 2 and the sub-chart weight 1, a 2:1 height split. Both route
	 * clicks and long clicks to this container, which starts cursor mode on long press.
	 */
	private void setKChartContentLayout(KChartContentLayoutFutures parent) {
		RelativeLayout lineViewLayout = new RelativeLayout(mContext);
		LinearLayout.LayoutParams lineViewParams =
				new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 2);

		lineViewParams.bottomMargin = FunctionHelper.dp2pxInt(5);
		parent.addView(lineViewLayout, lineViewParams);
		mKChartLineView = new KChartLineViewFutures(mContext);
		mKChartLineView.setOnClickListener(this);
		mKChartLineView.setOnLongClickListener(this);
		mKChartLineView.setPadding(0, 0, 0, 0);
		mKChartLineView.setHolder(this);
		lineViewLayout.addView(mKChartLineView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		mParamViewLayout = new FrameLayout(mContext);
		parent.addView(mParamViewLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setParamViewLayout(mParamViewLayout);
	}

	private void setParamViewLayout(FrameLayout parent) {
		mKChartParamView = new KChartParamViewFutures(mContext);
		parent.addView(mKChartParamView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		mKChartParamView.setHolder(this);
		mKChartParamView.setPadding(0, 0, 0, 0);
		mKChartParamView.setOnClickListener(this);
		mKChartParamView.setOnLongClickListener(this);
	}

	/**
	 * The three labels sit left, centre and right. The detail time view covers the whole row and
	 * is added last, so it draws over them while cursor mode makes it visible.
	 */
	private void setTimeLayout(RelativeLayout parent) {
		mBeginTimeView = new TextView(mContext);
		mBeginTimeView.setTextColor(mTextColor);
		mBeginTimeView.setTextSize(mTimeSize);
		RelativeLayout.LayoutParams beginTimeViewParams =
		new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, mTimeHeight);

		beginTimeViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		parent.addView(mBeginTimeView, beginTimeViewParams);

		mMidTimeView = new TextView(mContext);
		mMidTimeView.setTextColor(mTextColor);
		mMidTimeView.setTextSize(mTimeSize);
		RelativeLayout.LayoutParams midTimeViewParams =
				new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, mTimeHeight);

		midTimeViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// mRightNumber is read during construction, so later assignments do not move the labels.
		mMidTimeView.setPadding(0, 0, mRightNumber, 0);
		parent.addView(mMidTimeView, midTimeViewParams);

		mEndTimeView = new TextView(mContext);
		mEndTimeView.setTextColor(mTextColor);
		mEndTimeView.setTextSize(mTimeSize);
		RelativeLayout.LayoutParams endTimeViewParams =
				new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, mTimeHeight);

		endTimeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		endTimeViewParams.rightMargin = mRightNumber;
		parent.addView(mEndTimeView, endTimeViewParams);

		mKChartMoveLineDetailTimeView = new KChartMoveLineDetailTimeViewFutures(
				mContext);
		RelativeLayout.LayoutParams detailViewParams =
				new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, mTimeHeight);
		mKChartMoveLineDetailTimeView.setVisibility(View.INVISIBLE);
		mKChartMoveLineDetailTimeView.setHolder(this);
		parent.addView(mKChartMoveLineDetailTimeView, detailViewParams);
	}

	private void setChangeOrientationView() {
		mChangeOrientationView = new TextView(mContext);
		mChangeOrientationView.setId(mChangeOrientationView.hashCode());
		mChangeOrientationView.setBackgroundColor(mChangeOrientationViewBg);
		mChangeOrientationView
				.setTextColor(mChangeOrientationViewTextColor);
		mChangeOrientationView.setPadding(Dip.dip5, Dip.dip5, Dip.dip5, Dip.dip5);
		mChangeOrientationView.setTextSize(10);

		mChangeOrientationView.setText("横屏");

		mChangeOrientationView.setOnClickListener(this);
	}



	/**
	 * Formats the current parameters of an index as a bracketed list; for example, params {5, 10}
	 * give "(5,10)". Names without a branch, such as 热度, return "". "MA" is accepted even though
	 * it is not a popup entry.
	 */
	public String getCurrentParamSettings(String indexName) {
		int[] params = null;
		if (indexName.equals("成交量")) {
			params = KChartParamManager.getInstance().getVOLParams();
		} else if (indexName.equals("MACD")) {
			params =  KChartParamManager.getInstance().getMACDParams();
		} else if (indexName.equals("KDJ")) {
			params =  KChartParamManager.getInstance().getKDJParams();
		} else if (indexName.equals("RSI")) {
			params =  KChartParamManager.getInstance().getRSIParams();
		} else if (indexName.equals("BIAS")) {
			params =  KChartParamManager.getInstance().getBIASParams();
		} else if (indexName.equals("CCI")) {
			params =  KChartParamManager.getInstance().getCCIParams();
		} else if (indexName.equals("W&R")) {
			params =  KChartParamManager.getInstance().getWRParams();
		} else if (indexName.equals("BOLL")) {
			params =  KChartParamManager.getInstance().getBOLLParams();
		} else if (indexName.equals("DMA")) {
			params =  KChartParamManager.getInstance().getDMAParams();
		} else if (indexName.equals("MA")) {
			params =  KChartParamManager.getInstance().getMAParams();
		}

		StringBuffer sb = new StringBuffer();
		if (params != null) {
			sb.append("(");
			for (int i : params) {
				// After only "(" has been appended the length is 1, so the first value gets no
				// leading comma and every later one does.
				if (sb.length() != 1) {
					sb.append(",");
				}
				sb.append(i);
			}

			return sb.append(")").toString();
		} else {
			return "";
		}
	}

	private void initPopupLayout(Context context) {

		initIndexParamPopupLandLayout(context);

		initIndexParamPopupLandOtherLayout(context);

		mPopup = new PopupWindow();

		mPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopup.setOutsideTouchable(true);
		mPopup.setBackgroundDrawable(new ColorDrawable(0x0));
		mPopup.setFocusable(true);
	}

	/**
	 * Builds a 4x4 grid of name cells; 16 cells cover indices 0 to 15, so the last name is not
	 * included. Only cells 0 to 8 get a tag, and onClick ignores untagged cells.
	 */
	private void initIndexParamPopupLandLayout(Context mContext2) {

		mIndexParamPopupLayoutLand = new LinearLayout(mContext2);
		mIndexParamPopupLayoutLand.setOrientation(LinearLayout.VERTICAL);

		LinearLayout popupLayout = new LinearLayout(mContext2);
		popupLayout.setOrientation(LinearLayout.VERTICAL);
		popupLayout.setGravity(Gravity.CENTER);
		popupLayout.setBackgroundColor(-1576971);

		for (int i = 0; i < 4; i++) {
			LinearLayout parentLayout = new LinearLayout(mContext2);
			parentLayout.setOrientation(LinearLayout.HORIZONTAL);
			for (int j = 0; j < 4; j++) {
				// Row-major cell index; row 2, column 1 gives 2 * 4 + 1 = 9.
				int current = i * 4 + j;
				if (current > mParamIndexNames.length - 1) {
					break;
				}
				TextView tv = new TextView(mContext2);
				tv.setTextColor(mPopupWindowTextColor);
				tv.setTextSize(12);
				tv.setGravity(Gravity.CENTER);
				tv.setText(mParamIndexNames[current]);
				parentLayout.addView(tv, new LinearLayout.LayoutParams(
						Dip.dip10 * 5, Dip.dip10 * 3));
				tv.setOnClickListener(this);

				// tag = main chart flag 0x20000000 | index into mParamIndexNames
				if (current == 0) {
					tv.setTag(0x20000000);
				} else if (current == 1) {
					tv.setTag(0x20000001);
				} else if (current == 2) {
					tv.setTag(0x20000002);
				} else if (current == 3) {
					tv.setTag(0x20000003);
				} else if (current == 4) {
					tv.setTag(0x20000004);
				} else if (current == 5) {
					tv.setTag(0x20000005);
				} else if (current == 6) {
					tv.setTag(0x20000006);
				} else if (current == 7) {
					tv.setTag(0x20000007);
				} else if (current == 8) {
					tv.setTag(0x20000008);
				}
			}

			popupLayout.addView(parentLayout, new LinearLayout.LayoutParams(
					Dip.dip10 * 5 * 4, Dip.dip10 * 3));
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				Dip.dip10 * 5 * 4, Dip.dip10 * 3 * 4);

		mIndexParamPopupLayoutLand.addView(popupLayout, params);

	}

	/**
	 * Same as the grid above but with three rows, so cells 0 to 11 are built.
	 */
	private void initIndexParamPopupLandOtherLayout(Context mContext2) {
		mIndexParamPopupLayoutLandOther = new LinearLayout(mContext2);
		mIndexParamPopupLayoutLandOther.setOrientation(LinearLayout.VERTICAL);

		LinearLayout popupLayout = new LinearLayout(mContext2);
		popupLayout.setOrientation(LinearLayout.VERTICAL);
		popupLayout.setGravity(Gravity.CENTER);
		popupLayout.setBackgroundColor(-1576971);

		for (int i = 0; i < 3; i++) {
			LinearLayout parentLayout = new LinearLayout(mContext2);
			parentLayout.setOrientation(LinearLayout.HORIZONTAL);
			for (int j = 0; j < 4; j++) {
				int current = i * 4 + j;
				// The limit is 17 - 3 = 14, which the 12-cell grid never reaches.
				if (current > mParamIndexNames.length - 3) {
					break;
				}
				TextView tv = new TextView(mContext2);
				tv.setTextColor(mPopupWindowTextColor);
				tv.setTextSize(12);
				tv.setGravity(Gravity.CENTER);
				tv.setText(mParamIndexNames[current]);
				parentLayout.addView(tv, new LinearLayout.LayoutParams(
						Dip.dip10 * 5, Dip.dip10 * 3));
				tv.setOnClickListener(this);

				// tag = main chart flag 0x20000000 | index into mParamIndexNames
				if (current == 0) {
					tv.setTag(0x20000000);
				} else if (current == 1) {
					tv.setTag(0x20000001);
				} else if (current == 2) {
					tv.setTag(0x20000002);
				} else if (current == 3) {
					tv.setTag(0x20000003);
				} else if (current == 4) {
					tv.setTag(0x20000004);
				} else if (current == 5) {
					tv.setTag(0x20000005);
				} else if (current == 6) {
					tv.setTag(0x20000006);
				} else if (current == 7) {
					tv.setTag(0x20000007);
				} else if (current == 8) {
					tv.setTag(0x20000008);
				}
			}

			popupLayout.addView(parentLayout, new LinearLayout.LayoutParams(
					Dip.dip10 * 5 * 4, Dip.dip10 * 3));
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				Dip.dip10 * 5 * 4, Dip.dip10 * 3 * 3);

		mIndexParamPopupLayoutLandOther.addView(popupLayout, params);

	}

	/**
	 * Reacts only to a positive, changed dimension. An open popup is dismissed and the bar count
	 * is recomputed.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// h是其本身的高度
		if ((h > 0 && h != oldh) || (w > 0 && w != oldw)) {
			mWidth = w;
			mHeight = h;
			if (mPopup != null && mPopup.isShowing()) {
				mPopup.dismiss();
			}
			layoutAsNeeded();
		}
	}

	/**
	 * The landscape switch is shown only in portrait; then the bar count is recomputed for the new
	 * size.
	 */
	private void layoutAsNeeded() {

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			mChangeOrientationView.setVisibility(View.VISIBLE);
		} else {
			mChangeOrientationView.setVisibility(View.GONE);
		}

		resetKLineWidth();
	}

	/**
	 * Resets the zoom and recomputes how many bars fit. Only if that count changed does it jump to
	 * the newest bars and refresh.
	 */
	private void resetKLineWidth() {
		mKLineWidth = mDefaultKLineWidth;
		// Before layout getWidth() is 0, so this is negative and the integer division yields 0 or
		// a negative count.
		int avaiableWidth = getWidth() - 6 - mRightNumber;

		int oldKLineSize = mFullWidthContainKLineSize;

		mFullWidthContainKLineSize = avaiableWidth / mKLineWidth;

		if (oldKLineSize != mFullWidthContainKLineSize) {
			resetKlineOffset();

			updateView();
		}

	}

	/**
	 * Aligns the window's right edge with the last bar: offset = max(0, length - count). For
	 * example, 300 bars with 51 fitting give 249.
	 */
	private void resetKlineOffset() {
		if (mHolder.getDataModel() == null) {
			return;
		}

		int[][] data = mHolder.getDataModel().getKData();
		if (data != null && data.length > 0) {
			int newOffset = Math.max(0, data.length - mFullWidthContainKLineSize);
			setKLineOffset(newOffset);
		}
	}

	/**
	 * Picks the first, middle and last visible bars and writes their times to the three labels.
	 */
	private void setBeginEndTime() {

		if (mHolder.getDataModel() == null) {
			return;
		}

		int offset = mHolder.getDataModel().getKLineOffset();
		int begin = 0, end = 0;

		int[][] data = mHolder.getDataModel().getKData();
		if (data != null && data.length > 0) {
			// Offset 0 with 300 bars and 51 slots gives begin 0 and end 50. With 30 bars, end is
			// clipped to 29.
			if (offset == 0) {
					begin = 0;
					end = data.length - 1;
					if (mFullWidthContainKLineSize > 0) {
					if((offset + mFullWidthContainKLineSize)>data.length){

						end = data.length;
					}else {
						end = offset + mFullWidthContainKLineSize;

					}
					end = end - 1;
				}
			} else {

				// An offset past the data falls back to bar 0 for the begin label. A count of 0 or
				// less leaves end at 0 in this branch.
				if (offset > data.length - 1) {
					begin = 0;
				} else {
					begin = offset;
				}


				if (mFullWidthContainKLineSize > 0) {
						if((offset + mFullWidthContainKLineSize)>data.length){

							end = data.length;
						}else {
							end = offset + mFullWidthContainKLineSize;

						}
					end = end - 1;
				}
			}

			int beginTime = data[begin][0];
			int endTime = data[end][0];
			// Integer midpoint; begin 249 and end 299 give bar 274.
			int midTime = data[(begin + end) / 2][0];

			getKLinePeriodValue();
			// Day, week and month times are yyyyMMdd dates. Other periods go through
			// FunctionHelper.getDay.
			if (getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY
					|| getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK
					|| getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
			
				try {


					// A parse failure leaves the label's previous text in place.
					Date date0 = dateFormat.parse(String.valueOf(beginTime));
					mBeginTimeView.setText(format.format(date0));

				} catch (ParseException e) {
				}

				try {

					Date date1 = dateFormat.parse(String.valueOf(midTime));
					mMidTimeView.setText(format.format(date1));

				} catch (ParseException e) {
				}
				try {

					Date date2 = dateFormat.parse(String.valueOf(endTime));
					mEndTimeView.setText(format.format(date2));

				} catch (ParseException e) {
				}
			} else {

				mBeginTimeView.setText(FunctionHelper.getDay(beginTime));
				mEndTimeView.setText(FunctionHelper.getDay(endTime));
				mMidTimeView.setText(FunctionHelper.getDay(midTime));
				
			}
		} else {
			// Without data all three labels are cleared.
			mBeginTimeView.setText(" ");
			mEndTimeView.setText(" ");
			mMidTimeView.setText("");
		}

	}


	@Override
	public void onClick(View v) {
		// Plain clicks on the price chart are deliberately ignored. The orientation label forces
		// landscape. A popup cell whose Integer tag has the 0x20000000 flag switches the main
		// index.
		if (v == mKChartLineView) {
			// a plain click on the k-line chart does nothing
		} else if (v == mChangeOrientationView) {
			mHolder.getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if (v instanceof TextView) {
			Object object = v.getTag();
			if (object != null) {
				int model = (Integer) object;
				if ((model & 0x20000000) == 0x20000000) {
					// 更改主图指标类型
					changeIndexModelType(model & 0xfffffff);
					mPopup.dismiss();
				}
			}
		}

	}

	/**
	 * Index 9 (热度) changes no model; on the day period it only recomputes and redraws. Any other
	 * index sets both main and sub index in portrait, but only the main index in landscape. The
	 * window offset is not reset.
	 */
	public void changeIndexModelType(int type) {
		if(type == 9){

			if (getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) {
				updateCurrentIndexData(false);

				mKChartLineView.invalidate();
			}
		}else {

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				mIndexModel = type;
				mSubIndexModel = type;

				updateCurrentIndexData(false);
			} else {
				mIndexModel = type;
				updateCurrentIndexData(false);
			}

			mKChartLineView.invalidate();
		}
	}

	/**
	 * Must be called before any data, zoom or scroll method, since they use mHolder without a null
	 * check.
	 */
	public void setHolder(ActivityHolder holder) {
		mHolder = holder;
	}

	public StockData getDataModel() {
		return mHolder.getDataModel();
	}

	private KChartMiddleLayout.KLinePeriod mPeriodType = KChartMiddleLayout.KLinePeriod.PERIOD_DAY;

	public int getKLinePeriodValue() {

		return mPeriodType.getValue();

	}

	/**
	 * Falls back to the day period if no period is set.
	 */
	public KChartMiddleLayout.KLinePeriod getKLinePeriod() {

		if (mPeriodType != null)
			return mPeriodType;

		return KChartMiddleLayout.KLinePeriod.PERIOD_DAY;
	}

	/**
	 * Acts only when the period changes or update is set, and only with a data model. The data
	 * model switches period before updateView, so the redraw reads the new period's bars, and then
	 * the holder is told. With update, indicators are recomputed from the newest window and
	 * requestPastData is cleared so paging can request again.
	 */
	public void setKLinePeriodValue(KChartMiddleLayout.KLinePeriod periodType, boolean update) {
		if (mPeriodType != periodType || update) {

			if (mHolder != null && mHolder.getDataModel() != null) {
				mPeriodType = periodType;

				mAvgVol = null;
				mAvgPrice = null;
				mBoll = null;
				mMacd = null;
				mKdj = null;
				mRsi = null;
				mBias = null;
				mCci = null;
				mWr = null;
				mDma = null;
				mScreenIndex = -1;

				mHolder.getDataModel().changeKLinePeriod(periodType);

				updateView();

				mHolder.changeKLinePeriod(periodType);
			}
		}

		if (update) {

			updateCurrentIndexData(true);
			requestPastData = false;
		}
	}

	public int getKLineSize() {
		return mFullWidthContainKLineSize;
	}

	public int getKLineWidth() {
		return mKLineWidth;
	}

	public int getDefaultKLineWidth() {
		return mDefaultKLineWidth;
	}

	/**
	 * Stores the offset on the data model and refreshes the time labels; callers redraw with
	 * updateView.
	 */
	public void setKLineOffset(int offset) {
		if (mHolder != null && mHolder.getDataModel() != null) {
			mHolder.getDataModel().setKLineOffset(offset);

			setBeginEndTime();
		}
	}

	/**
	 * Zoom in: the bar width grows by one up to width / 30, so fewer bars fit. The offset grows by
	 * the number of bars lost so the newest visible bar stays at the right. For example, 51 slots
	 * at width 21 become 1074 / 22 = 48 slots, and offset 249 becomes 252.
	 */
	public void enlargeKLineWidth() {
		if (mHolder.getDataModel() == null
				|| mHolder.getDataModel().getKData() == null) {
			return;
		}

		int lastSize = mFullWidthContainKLineSize;
		int oldOffset = mHolder.getDataModel().getKLineOffset();

		if (mKLineWidth < getWidth() / 30) {
			mKLineWidth++;
		}
		mFullWidthContainKLineSize = (getWidth() - 6 - mRightNumber) / mKLineWidth;

		int newOffset = oldOffset + (lastSize - mFullWidthContainKLineSize);
		int maxOffset = Math.max(0, mHolder.getDataModel().getKData().length
				- mFullWidthContainKLineSize);

		if (newOffset < 0) {
			newOffset = 0;
		} else if (newOffset > maxOffset) {
			newOffset = maxOffset;
		}

		setKLineOffset(newOffset);

		updateView();
	}

	/**
	 * Zoom out: the bar width shrinks down to Dip.dip1 * 2 and the offset moves back by the bars
	 * gained, clamped to [0, length - count].
	 */
	public void reduceKLineWidth() {
		if (mHolder.getDataModel() == null
				|| mHolder.getDataModel().getKData() == null) {
			return;
		}

		int lastSize = mFullWidthContainKLineSize;
		int oldOffset = mHolder.getDataModel().getKLineOffset();

		if (mKLineWidth > Dip.dip1 * 2) {
			mKLineWidth--;
		}
		mFullWidthContainKLineSize = (getWidth() - 6 - mRightNumber) / mKLineWidth;

		int newOffset = oldOffset + (lastSize - mFullWidthContainKLineSize);
		int maxOffset = Math.max(0, mHolder.getDataModel().getKData().length
				- mFullWidthContainKLineSize);

		if (newOffset < 0) {
			// Running out of older bars asks for more after 50 ms. Removing the pending message
			// first collapses a burst of pinch steps into one request.
			mPastHandler.removeMessages(MSG_REQUEST_PAST_KDATA);
			mPastHandler.sendEmptyMessageDelayed(MSG_REQUEST_PAST_KDATA, 50);
			newOffset = 0;
		} else if (newOffset > maxOffset) {
			newOffset = maxOffset;
		}

		setKLineOffset(newOffset);

		updateView();
	}

	public int getSubIndexModel() {
		return mSubIndexModel;
	}

	public int getIndexModel() {
		return mIndexModel;
	}

	public int getScreenIndex() {
		return mScreenIndex;
	}

	/**
	 * Clamps the cursor to the last visible slot, or to length - 1 when there are fewer bars than
	 * slots. Negative values are stored as given. The parameter shadows the field, hence
	 * this.mScreenIndex.
	 */
	public void setScreenIndex(int mScreenIndex) {
		int index = mFullWidthContainKLineSize - 1;

		if (mHolder.getDataModel() != null
				&& mHolder.getDataModel().getKData() != null) {
			int length = mHolder.getDataModel().getKData().length;
			if (mFullWidthContainKLineSize > length) {
				index = length - 1;
			}
		}

		if (mScreenIndex > index) {
			this.mScreenIndex = index;
		} else {
			this.mScreenIndex = mScreenIndex;
		}

		displayKLineDetailByScreenIndex();
	}

	/**
	 * Repeats every 50 ms until cancelMoveKline. Each pass pins the cursor to the right-most slot
	 * and moves the window one bar newer. At the end it shows the newest-bar tip, at most once per
	 * pending tip message.
	 */
	private Runnable mMoveNewTimeRunnable = new Runnable() {

		@Override
		public void run() {
			if (mHolder.getDataModel() == null
					|| mHolder.getDataModel().getKData() == null) {
				return;
			}
			int offset = mHolder.getDataModel().getKLineOffset();
			if (offset >= 0) {
				if (offset + mFullWidthContainKLineSize <= mHolder
						.getDataModel().getKData().length) {
					mScreenIndex = mFullWidthContainKLineSize - 1;
					if (offset + mFullWidthContainKLineSize < mHolder
							.getDataModel().getKData().length) {
						offset++;
						setKLineOffset(offset);
					} else {
						if (!mHandler.hasMessages(MSG_SHOW_KLINE_MOVE_TIPS_NEW)) {
							Message msg = mHandler.obtainMessage(MSG_SHOW_KLINE_MOVE_TIPS_NEW,"最新k线了");
							mHandler.sendMessageDelayed(msg,200);
						}
					}
				} else {
					mScreenIndex = mHolder.getDataModel().getKData().length - 1;
					setKLineOffset(0);
					if (!mHandler.hasMessages(MSG_SHOW_KLINE_MOVE_TIPS_NEW)) {
						Message msg = mHandler.obtainMessage(MSG_SHOW_KLINE_MOVE_TIPS_NEW,"最新k线了");
						mHandler.sendMessageDelayed(msg,500);
					}
				}
			}
			updateView();

			postDelayed(mMoveNewTimeRunnable, 50);
		}
	};

	/**
	 * Repeats until cancelMoveKline, or stops when no data model is present. Each pass pins the
	 * cursor to slot 0 and moves the window one bar older. It posts again after 100 ms instead of
	 * 50 while a past-data request is outstanding.
	 */
	private Runnable mMoveOldTimeRunnable = new Runnable() {

		@Override
		public void run() {
			mScreenIndex = 0;

			if (mHolder.getDataModel() != null) {

				int offset = mHolder.getDataModel().getKLineOffset();
				if (offset > 0) {
					offset = offset - 1;
					setKLineOffset(offset);
				}

				/**
				 * KLine current offset <= 50 request past data
				 */
				int initOffsetValue = 50;

				// Within 50 bars of the oldest loaded bar, older data is requested once; at offset
				// 0 the oldest-bar tip is queued.
				if (offset <= initOffsetValue) {
					FunctionHelper.logD("MoveOld offset="+offset+" requestPastData="+requestPastData);
					if(!requestPastData){
						requestPastData = true;
						mPastHandler
								.sendEmptyMessageDelayed(MSG_REQUEST_PAST_KDATA, 0);
					}

					if (offset == 0) {
						if(!mHandler.hasMessages(MSG_SHOW_KLINE_MOVE_TIPS_OLD)){

							Message msg = mHandler.obtainMessage(MSG_SHOW_KLINE_MOVE_TIPS_OLD,"最老k线了");
							mHandler.sendMessageDelayed(msg,500);
						}
					}
				}

				updateView();

				int delay = 50;
				if (requestPastData) {
					delay = 100;
				}

				postDelayed(mMoveOldTimeRunnable, delay);
			}
		}
	};

	public void moveKlineToNew() {
		post(mMoveNewTimeRunnable);
	}

	public void moveKlineToOld() {
		post(mMoveOldTimeRunnable);
	}

	/**
	 * Sends the holder the current number of loaded bars with requestPastKData. Duplicate queued
	 * requests are removed first.
	 */
	private Handler mPastHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_REQUEST_PAST_KDATA:
				mPastHandler.removeMessages(MSG_REQUEST_PAST_KDATA);

				if (mHolder != null && mHolder.getDataModel() != null) {
					int count = 0;
					if (mHolder.getDataModel().getKData() != null) {
						count = mHolder.getDataModel().getKData().length;
					}
					mHolder.requestPastKData(count);
				}
				break;
			}
		}
	};

	/**
	 * orientation is a bar delta subtracted from the offset, so positive values move toward older
	 * bars. For example, offset 249 with orientation 10 gives 239 and puts the cursor on the
	 * right-most slot. Past the newest bar the offset clamps to length - count, and the cursor
	 * goes to the last existing bar.
	 */
	public void changeStockOffset(int orientation) {
		if (mHolder.getDataModel() == null || mHolder.getDataModel().getKData() == null) {
			return;
		}

		int offset = mHolder.getDataModel().getKLineOffset() - orientation;

		if (offset + mFullWidthContainKLineSize > mHolder.getDataModel()
				.getKData().length) {
			mScreenIndex = Math.min(mHolder.getDataModel().getKData().length,
					mFullWidthContainKLineSize) - 1;
			offset = Math.max(mHolder.getDataModel().getKData().length
					- mFullWidthContainKLineSize, 0);
		} else {
			mScreenIndex = mFullWidthContainKLineSize - 1;
		}

		if (offset > 0) {
			setKLineOffset(offset);
		} else {
			offset = 0;
			setKLineOffset(offset);
		}

		// Same 50-bar threshold as the old-direction runnable, guarded by requestPastData.
		if (offset <= 50 && !requestPastData) {
			requestPastData = true;
			mPastHandler.sendEmptyMessageDelayed(MSG_REQUEST_PAST_KDATA, 0);
		}

		updateView();
	}

	/**
	 * Leaves cursor mode and stops both move runnables.
	 */
	public void cancelMoveKline() {
		setMoveViewVisibility(View.GONE);

		removeCallbacks(mMoveNewTimeRunnable);
		removeCallbacks(mMoveOldTimeRunnable);
	}

	private void displayKLineDetailByScreenIndex() {

		if (mKChartMoveLineView.getVisibility() == View.VISIBLE) {
			mKChartMoveLineView.invalidate();
		}



	}

	/**
	 * Lets the holder refresh its detail view, then reloads the detail time view and redraws it
	 * whether or not it is visible.
	 */
	public void displayMiddleLayoutIndexDetailByScreenIndex(String[][] texts,
			int[] colors) {

		mHolder.updateKChartDetailView();

		if (mKChartMoveLineDetailTimeView != null) {
			mKChartMoveLineDetailTimeView.setDetailData();
			mKChartMoveLineDetailTimeView.postInvalidate();
		}

	}

	/**
	 * Same refresh, but the detail time view is redrawn only while it is visible.
	 */
	public void displayIndexDetailByScreenIndex() {

		mHolder.updateKChartDetailView();

		if (mKChartMoveLineDetailTimeView != null) {

			mKChartMoveLineDetailTimeView.setDetailData();

			if (mKChartMoveLineDetailTimeView.getVisibility() == View.VISIBLE) {
				mKChartMoveLineDetailTimeView.postInvalidate();
			}
		}

	}

	public void displayTopLayoutIndexDetailByScreenIndex(String[][] texts,
			int[] colors) {

		mHolder.updateKChartDetailView();

		if (mKChartMoveLineDetailTimeView != null) {
			mKChartMoveLineDetailTimeView.setDetailData();
			mKChartMoveLineDetailTimeView.postInvalidate();
		}

	}

	/**
	 * A negative offset is treated as not yet set and maps to the newest window, max(0, length -
	 * count). Either way setKLineOffset refreshes the time labels before both charts recompute
	 * their value range.
	 */
	public void updateView() {

		if (mHolder != null && mHolder.getDataModel() != null) {
			int offset = mHolder.getDataModel().getKLineOffset();

			int[][] data = mHolder.getDataModel().getKData();

			if (data != null && data.length > 0) {
				if (offset < 0) {
					offset = Math.max(0, data.length - mFullWidthContainKLineSize);
					setKLineOffset(offset);
				} else {
					setKLineOffset(offset);
				}
			} else {
				mBeginTimeView.setText(" ");
				mEndTimeView.setText(" ");
				mMidTimeView.setText(" ");
			}
		}

		mKChartLineView.resetMaxMinValue();

		mKChartParamView.resetMaxMinValue();

		if (mDisplayModel == KChartContainer.DisplayModel.CURSOR) {
			mKChartMoveLineView.invalidate();
		}
	}

	public void updateKLineView() {
		mKChartLineView.invalidate();
	}



	/**
	 * initIndexData moves the window to the newest bars first. Moving averages are always
	 * computed; each other indicator runs only if it is the main or sub index.
	 */
	public void updateCurrentIndexData(boolean initIndexData) {

		if (initIndexData) {
			resetKlineOffset();
		}

		if (mHolder != null && mHolder.getDataModel() != null
				&& mHolder.getDataModel().getKData() != null
				&& mHolder.getDataModel().getKData().length > 0) {

			// An exception from any indicator is printed and the remaining ones are skipped.
			// updateView still runs.
			doAvg();
			try {
				// BOLL
				if (mIndexModel == 7
						|| mSubIndexModel == 7) {
					// For instruments that are not HS stocks, DP indexes or funds, MACD is also
					// computed when BOLL is chosen.
					if (!FunctionHelper.isHsStock(mHolder.getDataModel().getType(),
							FunctionHelper.getMarket(mHolder.getDataModel().getCode()))
							&& !FunctionHelper.isDPIndex(mHolder.getDataModel()
									.getCode())
							&& !FunctionHelper.isFundStock(mHolder.getDataModel()
									.getType())) {
						doMACD();
					}
					doBOLL();
				}

				// W&R
				if (mIndexModel == 6
						|| mSubIndexModel == 6) {
					doWR();
				}

				// DMA
				if (mIndexModel == 8
						|| mSubIndexModel == 8) {
					doDMA();
				}

				// MACD
				if (mIndexModel == 1
						|| mSubIndexModel == 1) {
					doMACD();
				}

				// KDJ
				if (mIndexModel == 2
						|| mSubIndexModel == 2) {
					doKDJ();
				}

				// RSI
				if (mIndexModel == 3
						|| mSubIndexModel == 3) {
					doRSI();
				}

				// BIAS
				if (mIndexModel == 4
						|| mSubIndexModel == 4) {
					doBIAS();
				}

				// CCI
				if (mIndexModel == 5
						|| mSubIndexModel == 5) {
					doCCI();
				}

				// DMI
				if (mIndexModel == 10
						|| mSubIndexModel == 10) {
					doDMI();
				}

				// EXPMA
				if (mIndexModel == 11
						|| mSubIndexModel == 11) {
					doEXPMA();
				}

				// ENE
				if (mIndexModel == 12
						|| mSubIndexModel == 12) {
					doENE();
				}

				// 趋势线
				if (mIndexModel == 13
						|| mSubIndexModel == 13) {
					doTaiJi();
				}

				// 趋势博弈
				if (mIndexModel == 14
						|| mSubIndexModel == 14) {
					doBoYi();
				}

				// BS
				if (mIndexModel == 15
						|| mSubIndexModel == 15) {
					doBS();
				}

				// 操盘手
				if (mIndexModel == 16
						|| mSubIndexModel == 16) {
					doCPS();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		updateView();

	}

	public long getKLineViewMaxValue() {
		return mKChartLineView.getMaxValue();
	}

	public long getKLineViewMinValue() {
		return mKChartLineView.getMinValue();
	}

	public int getKLineViewHeight() {
		return mKChartLineView.getHeight();
	}

	public int getMiddleLayoutHeight() {
		return middleLayoutHeight;
	}

	public int getParamsViewHeight() {
		return mKChartParamView.getHeight();
	}

	/**
	 * Enters cursor mode only when touch model 1 is active and bars exist. Returning true consumes
	 * the long press, so no click follows it. Both chart views must be
	 * KChartStockChartBaseViewFutures for the cast.
	 */
	@Override
	public boolean onLongClick(View v) {

		if ((v == mKChartLineView
				|| v == mKChartParamView)
				&& mKChartContentLayout.getTouchModel() == 1
				&& mHolder.getDataModel() != null
				&& mHolder.getDataModel().getKData() != null) {
			setMoveViewVisibility(View.VISIBLE);
			((KChartStockChartBaseViewFutures) v).showCursorModel();
		}

		return true;
	}

	/**
	 * VISIBLE enters cursor mode and stops the parent from intercepting touches, so drags reach
	 * the overlay. Any other value resets the cursor to -1, hides the overlay and re-allows
	 * interception.
	 */
	public void setMoveViewVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			mDisplayModel = KChartContainer.DisplayModel.CURSOR;
			mKChartMoveLineView.setVisibility(View.VISIBLE);
			mKChartMoveLineView.getParent()
					.requestDisallowInterceptTouchEvent(true);

			mHolder.setKChartDetailViewVisible(true);
			mKChartMoveLineDetailTimeView.setVisibility(View.VISIBLE);
		} else {
			mScreenIndex = -1;
			mDisplayModel = KChartContainer.DisplayModel.NORMAL;
			mKChartMoveLineView.setVisibility(View.GONE);
			mKChartMoveLineView.getParent().requestDisallowInterceptTouchEvent(
					false);
			mHolder.setKChartDetailViewVisible(false);
			mKChartMoveLineDetailTimeView.setVisibility(View.INVISIBLE);
		}
	}

	public KChartContainer.DisplayModel getDisplayModel() {
		return mDisplayModel;
	}

	/**
	 * Picks the day or night palette from the holder's flag. It then pushes the text colour into
	 * any existing labels and asks the price chart and detail time view to re-read their colours.
	 */
	public void readLookFaceColor() {
		if (!isNight()) { // Day

			mTextColor = -6710887;

			mAvgsColors[0] = -11513776;
			mAvgsColors[1] = -1014504;
			mAvgsColors[2] = -780823;
			mAvgsColors[3] = -13070532;
			mAvgsColors[4] = -12686651;
			mAvgsColors[5] = -9233261;

			mUpColor = -1091012;
			mDownColor = -12999603;
			mKlineRightPartColor = -8024941;

			mMoveLineColor = -4737097;

			mPopupWindowTextColor = -14540254;

			mKchartParamDetailColor = -1275068417;

			mChangeOrientationViewBg = -1882601015;
			mChangeOrientationViewTextColor = -7292952;

			mEqualColor = -8024941;

		} else { // Night

			mTextColor = -5395027;

			mAvgsColors[0] = -1;
			mAvgsColors[1] = -2176256;
			mAvgsColors[2] = -16731137;
			mAvgsColors[3] = -16711936;
			mAvgsColors[4] = -12686651;
			mAvgsColors[5] = -3770608;

			mUpColor = -1091012;
			mDownColor = -12999603;
			mKlineRightPartColor = -6250336;

			mMoveLineColor = -1;

			mPopupWindowTextColor = -5395027;

			mKchartParamDetailColor = -1291845632;

			mChangeOrientationViewBg = -1889114522;
			mChangeOrientationViewTextColor = -15657958;

			mEqualColor = -1;
		}

		if (mBeginTimeView != null)
			mBeginTimeView.setTextColor(mTextColor);

		if (mEndTimeView != null)
			mEndTimeView.setTextColor(mTextColor);

		if (mMidTimeView != null)
			mMidTimeView.setTextColor(mTextColor);

		if(mKChartLineView!=null){

			mKChartLineView.readLookFaceColor();
		}

		if (mKChartMoveLineDetailTimeView != null)
			mKChartMoveLineDetailTimeView.changeLookFace();
	}

	public int getUpColor() {
		return mUpColor;
	}

	public int getDownColor() {
		return mDownColor;
	}

	public int getEqualColor() {
		return mEqualColor;
	}

	public Typeface getTypeFace() {
		return fontFace;
	}

	public int getKlineRightPartColor() {
		return mKlineRightPartColor;
	}

	public int getTextColor() {
		return mTextColor;
	}

	public int getMoveLineColor() {
		return mMoveLineColor;
	}

	public boolean isNight() {
		// Without a holder the day palette is used.
		return mHolder != null ? mHolder.isNight() : false;
	}

	public int[] getMAs() {
		return mMAs;
	}

	public long[][] getAvgPrice() {
		return mAvgPrice;
	}

	public long[][] getAvgVol() {
		return mAvgVol;
	}

	public double[][] getMacd() {
		return mMacd;
	}

	public int[][] getKdj() {
		return mKdj;
	}

	public int[][] getRsi() {
		return mRsi;
	}

	public int[][] getBias() {
		return mBias;
	}

	public int[] getCci() {
		return mCci;
	}

	public int[][] getWr() {
		return mWr;
	}

	public int[][] getDma() {
		return mDma;
	}

	public double[][] getDmi() {
		return mDmi;
	}

	public double[][] getEXPMA() {
		return mEXPMA;
	}

	public double[][] getENE() {
		return mENE;
	}

	public double[][] getTaiJi() {
		return mTaiJi;
	}

	public double[][] getBoYi() {
		return mBoYi;
	}
	public double[][] getBS() {
		return mBS;
	}
	public double[][] getCPS() {
		return mCPS;
	}

	public double[][] getHjjt() {
		return mHjjt;
	}

	// 得到均线
	private void doAvg() {
		// Price averages are sliding-window sums of closes stored ×10. With period 5 and closes
		// 100, 102, 104, 106, 108, bar 4 holds 520 * 10 / 5 = 1040. Bars before period - 1 stay 0.
		mMAs = KChartParamManager.getInstance().getMAParams();
		mAvgPrice = new long[mHolder.getDataModel().getKData().length][mMAs.length];
		int[][] mKData = mHolder.getDataModel().getKData();

		long total = 0;
		for (int i = 0; i < mMAs.length; i++) {
			total = 0;
			for (int j = 0; j < mKData.length; j++) {
				if(j>=mMAs[i]){
					total -= mKData[j - (mMAs[i])][4];

				}
				total += mKData[j][4];
				if (j >= mMAs[i] - 1) {
					// Once j reaches period - 1, min(j + 1, period) always equals the period.
					mAvgPrice[j][i] = total * 10 / Math.min(j + 1, mMAs[i]);
				}
			}
		}

		// vol
		mAvgs = KChartParamManager.getInstance().getVOLParams();
		mAvgVol = new long[mKData.length][mAvgs.length];

		// Must hold at least one volume per k-line row. Volume averages use the same sliding sum
		// without the ×10 scale.
		long[] vols = mHolder.getDataModel().getKVolData();
		for (int i = 0; i < mAvgs.length; i++) {
			total = 0;
			for (int j = 0; j < mKData.length; j++) {
				if(j>=mAvgs[i]){
					total -= vols[j - (mAvgs[i])];

				}
				total += vols[j];

				if (j >= mAvgs[i] - 1) {
					mAvgVol[j][i] = total / Math.min(j + 1, mAvgs[i]);
				}
			}
		}
	}

	public int[] getAvgs() {
		return mAvgs;
	}

	public int[] getAvgsColors() {
		return mAvgsColors;
	}

	public int[][] getBoll() {
		return mBoll;
	}

	// 得到Boll
	private void doBOLL() {
		// Parameters are [days, width factor]. The middle line is the mean close ×10 (truncated).
		// The band half-width is k standard deviations, also ×10. With closes whose deviation is 3
		// and k 2: sd = 300 and width = 300 * 2 / 10 = 60, that is 2 * 3 * 10.
		int[] param = KChartParamManager.getInstance().getBOLLParams();

		int[][] data = mHolder.getDataModel().getKData();

		int day, k;
		day = param[0];
		k = param[1];

		mBoll = new int[data.length][3];

		double totalClose = 0;
		// 初始化
		for (int i = 0; i < day; i++) {
			mBoll[i][0] = 0;
			mBoll[i][1] = 0;
			mBoll[i][2] = 0;
		}

		for (int i = day; i < data.length; i++) {
			totalClose = 0;
			int begin = i - day + 1;
			for (int j = begin; j <= i; j++) {
				totalClose += data[j][4];
			}
			double ma = (int) (totalClose * 10 / day);

			double md = 0;
			for (int j = begin; j <= i; j++) {
				md += (double) ((data[j][4] * 10 - (double) ma))
						* ((double) (data[j][4] * 10 - ma));
			}


			boolean positive = (md > 0);
			// sqrt(md * 100 / day) is ten times the deviation of the ×10 closes, so dividing by 10
			// below brings the width back to the ×10 scale of the middle line.
			int sd = (int) Math.sqrt(Math.abs(md) * 100 / (double) day);

			if (!positive) {
				sd *= -1;
			}


			// integer division, as the band width is kept in whole units
			double width = sd * k / 10;


			mBoll[i][0] = (int) ma;
			mBoll[i][1] = (int) (ma + width);
			mBoll[i][2] = (int) (ma - width);

		}
	}

	/**
	 * Parameters are [k, m], giving two lines of (highest high - close) * 10000 / (highest high -
	 * lowest low). For example, high 110, low 90 and close 95 give 15 * 10000 / 20 = 7500. A flat
	 * range divides by 1. Rows before each period are 0.
	 */
	private void doWR() {

		int k, m;

		int[] param = KChartParamManager.getInstance().getWRParams();

		int[][] data = mHolder.getDataModel().getKData();

		k = param[0];
		m = param[1];

		mWr = new int[data.length][2];


		for (int i = 0; i < data.length; i++) {
			if (i < k) {
				mWr[i][0] = 0;
			} else {

				int maxP = 0;
				int minP = 1 * 100000;
				int begin = i - k + 1;

				for (int j = begin; j <= i; j++) {
					if (maxP < data[j][2]) {
						maxP = data[j][2];
					}

					if (minP > data[j][3]) {
						minP = data[j][3];
					}
				}

				mWr[i][0] = (maxP - data[i][4]) * 10000 / (maxP == minP ? 1 : maxP - minP);
			}

			if (i < m) {
				mWr[i][1] = 0;
			} else {

				int minP = 1 * 100000;
				int maxP = 0;
				int begin = i - m + 1;

				for (int j = begin; j <= i; j++) {
					if (maxP < data[j][2]) {
						maxP = data[j][2];
					}

					if (minP > data[j][3]) {
						minP = data[j][3];
					}
				}
				mWr[i][1] = (maxP - data[i][4]) * 10000 / (maxP == minP ? 1 : maxP - minP);
			}

		}
	}

	/**
	 * Parameters are [n1, n2, m]. Column 0 is the n1-bar minus the n2-bar close average, in raw
	 * close units, from bar max(n1, n2). Column 1 averages column 0 over m bars from bar max(n1,
	 * n2) + m. For example, 10, 50 and 10 start at bars 50 and 60.
	 */
	private void doDMA() {
		int n1, n2, m;
		int[] param = KChartParamManager.getInstance().getDMAParams();

		int[][] data = mHolder.getDataModel().getKData();

		n1 = param[0];
		n2 = param[1];
		m = param[2];

		mDma = new int[data.length][2];

		int dif = 0;
		int maxPeriod = 0;
		int n1ma = 0, n2ma = 0;
		for (int i = 0; i < data.length; i++) {
			if (i < n1) {
				n1ma = 0;
			} else {
				double total1 = 0;
				int begin = i - n1 + 1;
				for (int j = begin; j <= i; j++) {
					total1 += data[j][4];
				}
				n1ma = (int) (total1 / n1);
			}

			if (i < n2) {
				n2ma = 0;
			} else {
				double total1 = 0;
				int begin = i - n2 + 1;
				for (int j = begin; j <= i; j++) {
					total1 += data[j][4];
				}
				n2ma = (int) (total1 / n2);
			}

			maxPeriod = n1 > n2 ? n1 : n2;
			if (i < maxPeriod) {
				dif = 0;
			} else {
				dif = (n1ma - n2ma);
			}

			mDma[i][0] = dif;

			if (i < maxPeriod + m) {
				mDma[i][1] = 0;
			} else {
				double total = 0;
				int begin = i - m + 1;
				for (int j = begin; j <= i; j++) {
					total += mDma[j][0];
				}
				mDma[i][1] = (int) (total / m);
			}

		}
	}




	//DMI
	private void doDMI() {

		// Fixed 14- and 6-bar periods. Columns 0 and 1 are the up and down directional sums × 100
		// over the 14-bar true range. Starting at bar 14 keeps j - 1 inside the array. A move
		// counts only when it is positive and larger than the opposite move.
		int[][] data = mHolder.getDataModel().getKData();

		int day = 14;

		mDmi = new double[data.length][4];

		for (int i = day; i < data.length; i++) {

			double dip = 0;
			double dim = 0;

			int begin = i - day + 1;

			double trTemp = 0;

			for (int j = begin; j <= i; j++) {

				double ma1 = data[j][2] - data[j][3];
				double ma2 = data[j][2] - data[j - 1][4];
				double ma3 = data[j][3] - data[j - 1][4];

				double maMax1 = Math.max(ma1,Math.abs(ma2));
				double maMax2 = Math.max(maMax1,Math.abs(ma3));

				trTemp += maMax2;

				double dmp = data[j][2] - data[j - 1][2];
				double dmm = data[j - 1][3] - data[j][3];

				double  dmpI = 0;
				if(dmp>0){

					if(dmp > dmm){

						dmpI = dmp;
					}
				}

				dip += dmpI;

				double  dmmI = 0;
				if(dmm>0){

					if(dmm > dmp){
						dmmI = dmm;
					}
				}
				dim += dmmI;

			}



			mDmi[i][0] = (dip * 100) / trTemp;
			mDmi[i][1] = (dim * 100) / trTemp;

		}

		int day2 = 6;
		for (int i = day2; i < data.length; i++) {
			double adx = 0;

			int begin = i - day2 + 1;

			for (int j = begin; j <= i; j++) {

				// Six-bar average of |+DI - -DI| / (+DI + -DI) × 100 goes to column 2; column 3
				// averages it with its value six bars earlier.
				adx = adx + ((Math.abs((mDmi[j][0] - mDmi[j][1])) / ((mDmi[j][0] + mDmi[j][1]))) * 100);

			}

			mDmi[i][2] = adx / day2;


			mDmi[i][3] = (mDmi[i][2] + mDmi[i - day2][2])/2;

		}

	}

	//EXPMA
	private void doEXPMA() {

		// Four exponential averages of close with periods 5, 10, 20 and 60, seeded with the first
		// close, in raw close units. With previous 100 and close 106 at period 5: 100 + 2 * 6 / 6
		// = 102.
		int[][] data = mHolder.getDataModel().getKData();

		int day = 5;
		int day2 = 10;
		int day3 = 20;
		int day4 = 60;

		mEXPMA = new double[data.length][4];

		if(data.length>=1){

			mEXPMA[0][0] = data[0][4];
			mEXPMA[0][1] = data[0][4];
			mEXPMA[0][2] = data[0][4];
			mEXPMA[0][3] = data[0][4];
		}


		for (int i = 1; i < data.length; i++) {

			mEXPMA[i][0] = mEXPMA[i - 1][0] + (2 * (data[i][4] - mEXPMA[i - 1][0])) / (day + 1);
			mEXPMA[i][1] = mEXPMA[i - 1][1] + (2 * (data[i][4] - mEXPMA[i - 1][1])) / (day2 + 1);
			mEXPMA[i][2] = mEXPMA[i - 1][2] + (2 * (data[i][4] - mEXPMA[i - 1][2])) / (day3 + 1);
			mEXPMA[i][3] = mEXPMA[i - 1][3] + (2 * (data[i][4] - mEXPMA[i - 1][3])) / (day4 + 1);

		}
	}

	//ENE
	private void doENE() {

		// Ten-bar close average with an upper band ×1.11, a lower band ×0.91 and their mean ×1.01.
		// An average of 100 gives 111, 101 and 91. The first nine rows stay 0.
		int[][] data = mHolder.getDataModel().getKData();

		int ma = 10;
		mENE = new double[data.length][3];

		for (int i = ma - 1; i < data.length; i++) {

			double ma5 = 0;

			int begin = i - ma + 1;

			for (int j = begin; j <= i; j++) {

				ma5 += data[j][4];
			}

			ma5 = ma5 / 10;


			double ubl = ma5 * 1.11;
			double lbl = ma5 * 0.91;
			double meb = (ubl+lbl)/2;

			mENE[i][0] = ubl;

			mENE[i][1] = meb;

			mENE[i][2] = lbl;

		}


	}


	// computes the same ENE values as doENE
	private void doOBV() {

		int[][] data = mHolder.getDataModel().getKData();

		int ma = 10;
		mENE = new double[data.length][3];

		for (int i = ma - 1; i < data.length; i++) {

			double ma5 = 0;

			int begin = i - ma + 1;

			for (int j = begin; j <= i; j++) {

				ma5 += data[j][4];
			}

			ma5 = ma5 / 10;


			double ubl = ma5 * 1.11;
			double lbl = ma5 * 0.91;
			double meb = (ubl+lbl)/2;

			mENE[i][0] = ubl;

			mENE[i][1] = meb;

			mENE[i][2] = lbl;

		}


	}

	//TJ
	private void doTaiJi() {

		// Weighted price (5 × high + low + close) / 7, smoothed with 7/19 of the new value and
		// 12/19 of the previous one. The first bar is seeded with its own weighted price. Each
		// band is a fixed ratio of that line.
		int[][] data = mHolder.getDataModel().getKData();
		mTaiJi = new double[data.length][5];
		
		for (int j = 0; j < data.length; j++) {
			double tmp1 = (data[j][2]*5.0+data[j][3]+data[j][4])/7.0;
			if(j == 0){
				mTaiJi[j][0] = (tmp1*12.0+tmp1*7.0)/19.0;
			}else {

				mTaiJi[j][0] = ((mTaiJi[j-1][0])*12.0+tmp1*7.0)/19.0;
			}

			mTaiJi[j][1] = mTaiJi[j][0]*1.006;
			mTaiJi[j][2] = mTaiJi[j][0]*1.011;
			mTaiJi[j][3] = mTaiJi[j][0]*0.994;
			mTaiJi[j][4] = mTaiJi[j][0]*0.989;

		}
	}

	//BoYi
	private void doBoYi() {

		// Each column has its own warm-up and stays 0 before it. Columns 4 and 5 are 13- and 7-bar
		// maxima of a smoothed high; columns 2 and 3 are 13- and 7-bar minima of a smoothed low.
		// Column 1 is a lagged, smoothed 15-bar lowest high, and column 0 comes from comparing
		// exponential and simple 21-bar averages of close.
		int[][] data = mHolder.getDataModel().getKData();
		mBoYi = new double[data.length][6];

		// 7-day average of the high price, smoothed three times
		double arrTP[] = new double[data.length];
		double arrTPMA4[] = new double[data.length];
		double arrTPMA5[] = new double[data.length];
		double arrTPMA5XV144[] = new double[data.length];

		for (int j = 6; j < data.length; j++) {
			double tmp = 0;
			for (int k = j - 7 + 1; k <= j; k++) {
				tmp += data[k][2];
			}
			arrTP[j] = tmp / 7;
		}

		for (int j = 6; j < data.length; j++) {

			if(j == 6){
				arrTPMA4[j] = arrTP[j];
				arrTPMA5[j] = arrTP[j];
				arrTPMA5XV144[j] = arrTP[j];
			}else {
				// Three chained halving averages, each (input + previous) / 2, all seeded with the
				// seven-bar value at bar 6.
				arrTPMA4[j] = (arrTP[j] + arrTPMA4[j-1]) / 2.0;
				arrTPMA5[j] = (arrTPMA4[j] + arrTPMA5[j-1]) / 2.0;
				arrTPMA5XV144[j] = (arrTPMA5[j] + arrTPMA5XV144[j-1]) / 2.0;
			}
		}

		double arrHighMA3[] = new double[data.length];
		for (int j = 2; j < data.length; j++) {
			double tmp = 0;
			for (int k = j - 3 + 1; k <= j; k++) {
				tmp += arrTPMA5XV144[k];
			}
			arrHighMA3[j] = tmp / 3;
		}

		for (int j = 12; j < data.length; j++) {
			// Double.MIN_VALUE is the smallest positive double, so the running maximum starts just
			// above zero.
			double maxP = Double.MIN_VALUE;
			for (int k = j - 13 + 1; k <= j; k++) {
				maxP = Math.max(maxP, arrHighMA3[k]);
			}
			mBoYi[j][4] = maxP * 1.005;
		}

		for (int j = 6; j < data.length; j++) {
			double maxP = Double.MIN_VALUE;
			for (int k = j - 7 + 1; k <= j; k++) {
				maxP = Math.max(maxP, arrHighMA3[k]);
			}
			mBoYi[j][5] = maxP;
		}

		// the same smoothing for the low price
		double arrLP[] = new double[data.length];
		double arrLPMA4[] = new double[data.length];
		double arrLPMA5[] = new double[data.length];
		double arrLPMA5XV144[] = new double[data.length];

		for (int j = 6; j < data.length; j++) {
			double tmp = 0;
			for (int k = j; k >= j - 6; k--) {
				tmp += data[k][3];
			}
			arrLP[j] = tmp / 7.0;
		}

		for (int j = 6; j < data.length; j++) {

			if(j == 6){
				arrLPMA4[j] = arrLP[j];
				arrLPMA5[j] = arrLP[j];
				arrLPMA5XV144[j] = arrLP[j];
			}else {
				arrLPMA4[j] = (arrLP[j] + arrLPMA4[j-1]) / 2.0;
				arrLPMA5[j] = (arrLPMA4[j] + arrLPMA5[j-1]) / 2.0;
				arrLPMA5XV144[j] = (arrLPMA5[j] + arrLPMA5XV144[j-1]) / 2.0;
			}
		}

		double arrLowMA3[] = new double[data.length];
		for (int j = 9; j < data.length; j++) {
			double tmp = 0;
			for (int k = j; k >= j - 2; k--) {
				tmp += arrLPMA5XV144[k];
			}
			arrLowMA3[j] = tmp / 3.0;
		}

		for (int j = 21; j < data.length; j++) {
			double minP = arrLowMA3[j];
			for (int k = j - 12; k <= j; k++) {
				if (minP > arrLowMA3[k]) {
					minP = arrLowMA3[k];
				}
			}
			mBoYi[j][2] = minP * 0.995;
		}

		for (int j = 6; j < data.length; j++) {
			double minP = arrLowMA3[j];
			for (int k = j - 7 + 1; k <= j; k++) {
				minP = Math.min(minP, arrLowMA3[k]);
			}
			mBoYi[j][3] = minP;
		}

		// lowest high price over the last 15 bars
		double arrHPMA3DW[] = new double[data.length];
		for (int j = 14; j < data.length; j++) {

			double minP = data[j][2];

			for (int k = j - 14; k <= j; k++) {

				if(minP>data[k][2]){

					minP = data[k][2];
				}
			}

			arrHPMA3DW[j] = minP;
		}

		// The first pass sees the sentinel and seeds with the high eight bars back. Later passes
		// weight the old value 12/13 and the new one 1/13.
		double tempTPMA5 = Double.MIN_VALUE;
		for (int j = 22; j < data.length; j++) {

			if(tempTPMA5 == Double.MIN_VALUE){
				tempTPMA5 = arrHPMA3DW[j - 8];
			}else {
				tempTPMA5 = (tempTPMA5 * 12.0 + arrHPMA3DW[j - 8] * 1.0) / 13.0;
			}

			mBoYi[j][1] = 1.011 * tempTPMA5;
		}


		int day = 21;

		double tmpT[] = new double[data.length];
		double tmpT2[] =new double[data.length];
		double tmpT3[] =new double[data.length];

		for (int j = 0; j < data.length; j++) {

			if(j == 0){
				tmpT[0] = data[j][4];
			}else {
				// Exponential average of close with weight 2/22 on the new close and 20/22 on the
				// previous value.
				tmpT[j] = 2.0 / (day + 1) * data[j][4] + (day - 1.0) / (day + 1) * tmpT[j - 1];
			}
		}
		
		for (int j = day - 1; j < data.length; j++) {
			double temp2 = 0;

			for (int k = j - day + 1; k <= j; k++) {
				temp2 += data[k][4];
			}

			tmpT2[j] = temp2 / day;

		}

		for (int j = 23; j < data.length; j++) {

			// Twice the exponential average minus the 21-bar simple average three bars earlier;
			// column 0 takes this when the exponential average is below it, otherwise the simple
			// average.
			tmpT3[j] = tmpT[j] * 2 - tmpT2[j - 3];

		}

		for (int j = 23; j < data.length; j++) {
			if(tmpT[j]<tmpT3[j]){

				mBoYi[j][0] = tmpT3[j];
			}else {

				mBoYi[j][0] = tmpT2[j];
			}
		}

	}

	/**
	 * Column 1 is an exponential average (period 42) of close plus 21 times the 31-bar
	 * least-squares slope of close, seeded at bar 30. Column 0 is a period-7 exponential average
	 * of close, seeded with the first close.
	 */
	private void doBS() {

		int[][] data = mHolder.getDataModel().getKData();
		mBS = new double[data.length][3];

		int len = 31;

		int lenS = 42;

		int lenB =7;

		double Ma3OHtP[] = new double[data.length];

		double x1 = 0;
		double x2 = 0;
		// Sums of x and x squared for x = 0..30: 465 and 9455. That makes the slope denominator
		// 9455 - 465² / 31 = 2480.
		for (int j = 0; j < len; j++) {
			double X = j;

			x1 += X;
			x2 += X*X;

		}

		// least-squares slope of the closing price over the last len bars
		for (int j = len-1; j < data.length; j++) {

			int ba = j-len+1;

			double y = 0;
			double xy = 0;

			for (int k=ba;k<=j;k++){

				y += data[k][4];

				xy += (k - (double) ba) * data[k][4];

			}


			double q = len;
			double k = (xy - q*(x1/q)*(y/q))/(x2 - q *((x1/q)*(x1/q)));
			int XChanK = 21;
			Ma3OHtP[j]=k*XChanK+ data[j][4];

		}


		for (int j = len-1; j < data.length; j++) {

			if(j == len-1){
				mBS[j][1] = Ma3OHtP[j];
			}else {
				mBS[j][1] = 2.0 / (lenS + 1) * Ma3OHtP[j] + (lenS - 1.0) / (lenS + 1) * mBS[j - 1][1];
			}

		}


		for (int j = 0; j < data.length; j++) {

			if(j == 0){
				mBS[0][0] = data[j][4];
			}
			else {
				mBS[j][0] = 2.0 / (lenB + 1) * data[j][4] + (lenB - 1.0) / (lenB + 1) * mBS[j - 1][0];
			}


		}




	}




	/**
	 * arr4 is three chained halving averages of close; column 1 is arr4 and column 3 its three-bar
	 * average from bar 2. Column 2 is the lower of arr4 and the three-bar minimum of its eight-bar
	 * average. Column 0 is arr4's 13-bar maximum.
	 */
	private void doCPS() {

		int[][] data = mHolder.getDataModel().getKData();

		double arrwgz5[] = new double[data.length];
		double arr1[] = new double[data.length];
		double arr2[] = new double[data.length];
		double arr3[] = new double[data.length];
		double arr4[] = new double[data.length];

		mCPS = new double[data.length][7];

		int day1 = 3;

		for (int i = 0; i < data.length; i++) {

			if(i == 0){
				arr1[0] = data[0][4];
				arr2[0] = arr1[0];
				arr3[0] = arr1[0];
				arr4[0] = arr1[0];

				mCPS[0][1] = arr4[0];

			}else {
				arr1[i] = data[i][4];

				arr2[i] = (arr1[i] + arr2[i-1])/2;

				arr3[i] = (arr2[i] + arr3[i-1])/2;

				arr4[i] = (arr3[i] + arr4[i-1])/2;

				mCPS[i][1] = arr4[i];

			}


		}

		for (int i = 2; i < data.length; i++) {

			int dd =i-day1+1;

			double temp = 0;

			for (int j=dd;j<=i;j++){

				temp += arr4[j];

			}

			double tmep2 = 0;
			tmep2 = temp/(float)day1;

			arrwgz5[i] = tmep2;


			mCPS[i][3] = arrwgz5[i];
		}

		double HR4[] = new double[data.length];
		double HR5[] = new double[data.length];
		double HR6[] = new double[data.length];
		for (int i = 0; i < data.length; i++) {

			double temp = 0;
			int tmpSSS = 8;
			if(i>=tmpSSS -1){
				int ff = i-tmpSSS+1;

				for (int a=ff;a<=i;a++){

					temp += arr4[a];

				}

				HR4[i] = temp/tmpSSS;
			}


		}


		for (int i = 2; i < data.length; i++) {

			double temp1 = Math.min(HR4[i],HR4[i-2]);


			HR5[i] = Math.min(temp1,HR4[i-1]);


		}



		for (int i = 0; i < data.length; i++) {

			if(HR5[i]<arr4[i]){
				HR6[i] = HR5[i];
				mCPS[i][2] = HR6[i];
			}
			else {
				HR6[i] = arr4[i];
				mCPS[i][2] = HR6[i];
			}


		}


		double HR7[] = new double[data.length];
		for (int i = 12; i < data.length; i++) {

			int ww = i-12-1+1;

			double max = Double.MIN_VALUE;
			for (int a=ww;a<=i;a++){


				max = Math.max(arr4[a], max);

			}

			HR7[i] = max;
			mCPS[i][0] = HR7[i];
		}

		double HR8[] = new double[data.length];
		for (int i = 9; i < data.length; i++) {

			int ww = i-9;

			double mix = data[i][3];
			for (int a=ww;a<=i;a++){


				if(mix> data[a][3]){

					mix = data[a][3];
				}

			}

			HR8[i] = mix;

		}

		double HR9[] = new double[data.length];
		for (int i = 24; i < data.length; i++) {

			int ww = i-24;

			double max = data[i][2];
			for (int a=ww;a<=i;a++){


				if(max< data[a][2]){

					max = data[a][2];
				}

			}

			HR9[i] = max;


		}

		double HR10[] = new double[data.length];
		for (int i = 24; i < data.length; i++) {

			// Position of close between the 10-bar lowest low and the 25-bar highest high, scaled
			// to 0..4. For example, close 95, low 90 and high 110 give 5 / 20 * 4 = 1.
			HR10[i] = (data[i][4] - HR8[i])/(HR9[i] - HR8[i])*4;

			mCPS[i][6] = HR10[i];
		}

		double HR11[] = new double[data.length];
		for (int i = 24; i < data.length; i++) {

			if(i == 24){
				HR11[i] = HR10[i];
			}else {
				double liu = 0.6;
				double se = 0.4;
				// Column 4 smooths column 6 with 0.4 new and 0.6 previous, seeded at bar 24.
				// Column 5 is its relative change from the previous bar.
				HR11[i] = HR10[i]*se +HR11[i-1]*liu;
			}

			mCPS[i][4] = HR11[i];

		}

		double HR12[] = new double[data.length];
		for (int i = 25; i < data.length; i++) {

			HR12[i] = (HR11[i]/HR11[i-1])-1;

			mCPS[i][5] = HR12[i];
		}

	}

	/**
	 * Column 2 is a 1/8-weight exponential average of close, taken one bar late. Column 3 is the
	 * percentage gap between a 1/6-weight average and column 2. Column 1 is 1 when that gap is not
	 * positive. Column 0 adds the length of the positive run ending at the bar to a start value of
	 * 1.
	 */
	private void doHjjt() {

		int[][] data = mHolder.getDataModel().getKData();

		mHjjt = new double[data.length][11];

		double be0 = 0.125;

		double arrmA[] = new double[data.length];

		for (int i = 0; i < data.length; i++) {

			if(i == 0){
				arrmA[0] = data[0][4];
			}else {


				arrmA[i] = arrmA[i-1] * (1-be0) +data[i][4] * be0;
			}

		}


		double arrmb[] = new double[data.length];
		for (int i = 0; i < data.length; i++) {

			if(i == 0){
				arrmb[0] = arrmA[0];
			}else {


				arrmb[i] = arrmA[i-1];
			}

			mHjjt[i][2] = arrmb[i];

		}

		double markNum = 6;

		double be = (1/markNum);

		double arrmA1[] = new double[data.length];

		double arrmb1[] = new double[data.length];
		for (int i = 0; i < data.length; i++) {

			if(i == 0){
				arrmA1[0] = data[0][4];
			}else {
				arrmA1[i] = arrmA1[i-1] * (1-be) +data[i][4] * (be);
			}

			arrmb1[i] = (arrmA1[i]-arrmb[i])/arrmb[i] * 100;

			mHjjt[i][3] = arrmb1[i];
		}

		for (int i = 0; i < data.length; i++) {

			int upCount;
			int downCount;
			if(arrmb1[i]>0){
				downCount = 0;
				upCount = 1;
			}else {
				upCount = 0;
				downCount = 1;
			}

			// count the consecutive positive values ending at i
			for (int j = i; j >= 0 && arrmb1[j] > 0; j--) {
				upCount++;
			}

			mHjjt[i][0] = upCount;
			mHjjt[i][1] = downCount;

		}

	}


	/**
	 * Parameters are [fast, slow, signal], all on close ×10. Each average is (previous × (n - 1) +
	 * 2 × value) / (n + 1). Columns are fast, slow, their difference, its signal average, and
	 * twice difference minus signal. With n 12, previous 1000 and close 106: (11000 + 2120) / 13 ≈
	 * 1009.2. Bar 0 is read unguarded; the caller only calls this with at least one bar.
	 */
	private void doMACD() {
		// macd
		int[] param = KChartParamManager.getInstance().getMACDParams();

		int ema1Day, ema2Day, deaDay;
		ema1Day = param[0];
		ema2Day = param[1];
		deaDay = param[2];

		int[][] data = mHolder.getDataModel().getKData();

		double[] MA = new double[data.length];
		double[] MB = new double[data.length];
		double[] DIF = new double[data.length];
		double[] DEA = new double[data.length];
		double[] MACD = new double[data.length];

		/*------计算第一天的 macd-----------------*/
		mMacd = new double[data.length][5];
		mMacd[0][0] = data[0][4] * 10;
		mMacd[0][1] = data[0][4] * 10;
		mMacd[0][2] = mMacd[0][0] - mMacd[0][1];
		mMacd[0][3] = mMacd[0][2];
		mMacd[0][4] = (mMacd[0][2] - mMacd[0][3]);

		MA[0] = data[0][4] * 10;
		MB[0] = data[0][4] * 10;
		DIF[0] = MA[0] - MB[0];
		DEA[0] = DIF[0];
		MACD[0] = (DIF[0] - DEA[0]);

		/*------计算第二天开始的 macd-----------------*/
		for (int i = 1; i < data.length; i++) {
			// ma
			MA[i] = (MA[i - 1] * (ema1Day - 1) + data[i][4] * 10 * 2)
					/ (ema1Day + 1);
			MB[i] = (MB[i - 1] * (ema2Day - 1) + data[i][4] * 10 * 2)
					/ (ema2Day + 1);
			// dif
			DIF[i] = MA[i] - MB[i];
			// dea
			DEA[i] = (DEA[i - 1] * (deaDay - 1) + DIF[i] * 2) / (deaDay + 1);
			// macd
			MACD[i] = DIF[i] - DEA[i];

			mMacd[i][0] = MA[i];
			mMacd[i][1] = MB[i];
			mMacd[i][2] = DIF[i];
			mMacd[i][3] = DEA[i];
			mMacd[i][4] = MACD[i]*2;
		}
	
	}

	// kdj

	private void doKDJ() {

		// Parameters are [n, K smoothing, D smoothing]; values are scaled ×10000 and start at
		// 5000. Integer averaging with n1 3, previous K 5000 and RSV 8000 gives (10000 + 8000) / 3
		// = 6000. J = 3K - 2D.
		int[] param = KChartParamManager.getInstance().getKDJParams();

		// KDJ -day
		int n;
		// k-d-day
		int n1;
		// d-d-day
		int n2;
		n = param[0];
		n1 = param[1];
		n2 = param[2];

		int[][] data = mHolder.getDataModel().getKData();

		int[] K = new int[data.length];
		int[] D = new int[data.length];
		int[] J = new int[data.length];

		K[0] = 5000;
		D[0] = 5000;
		J[0] = 5000;

		int rsv = 0;

		int max = 0;
		int min = 0;
		for (int i = 1; i < data.length; i++) {
			// k-rsv
			for (int j = 0; j < n; j++) {
				if (j == 0) {
					// Seeding with the current bar makes the min and max come only from the
					// window; at the start it is clipped by the i - j >= 0 check.
					min = data[i - j][3];
					max = data[i - j][2];
				}

				if (i - j >= 0) {

					if (min > data[i - j][3]) {
						min = data[i - j][3];
					}

					if (max < data[i - j][2]) {
						max = data[i - j][2];
					}

				}

			}

			int div = max - min;
			if (div == 0) {
				// 如果最高价和最低价相等,分母置一
				div = 1;
			}

			rsv = (int) ((double) (data[i][4] - min) * 10000 / (double) (div));

			K[i] = (K[i - 1] * (n1 - 1) + rsv) / n1;

			D[i] = (D[i - 1] * (n2 - 1) + K[i]) / n2;

			J[i] = 3 * K[i] - 2 * D[i];

		}

		mKdj = new int[data.length][3];

		for (int i = 0; i < K.length; i++) {
			mKdj[i][0] = K[i];
			mKdj[i][1] = D[i];
			mKdj[i][2] = J[i];
		}

	}

	// rsi
	private void doRSI() {
		// RSI
		int[] param = KChartParamManager.getInstance().getRSIParams();

		// Three periods from the RSI parameters. At bar N the up and total-move averages are
		// seeded from the first N changes, which the running totals hold exactly then. After that
		// they smooth with weight 1/N. RSI is up / total × 1000, rounded; for example, 0.6 / 1.0
		// gives 600.
		int n1, n2, n3;

		n1 = param[0];
		n2 = param[1];
		n3 = param[2];

		int[][] data = mHolder.getDataModel().getKData();

		mRsi = new int[data.length][3];

		int diff = 0;

		double dtotal = 0, utotal = 0, total = 0;

		int[] Ns = { n1, n2, n3 };
		double[][] U = new double[data.length][3];
		double[][] D = new double[data.length][3];

		for (int i = 1; i < data.length; i++) {

			diff = (data[i][4] - data[i - 1][4]);
			if (diff > 0) {
				utotal += diff;
			} else {
				dtotal += diff;
			}

			total = diff > 0 ? diff : 0;
			// RSI = 上升平均数 / (上升平均数 + 下降平均数)
			for (int j = 0; j < 3; j++) {

				if (i < Ns[j]) {

					U[i][j] = 0;
					D[i][j] = 0;

				} else if (i == Ns[j]) {

					U[i][j] = utotal / Ns[j];

					D[i][j] = (Math.abs(dtotal) + utotal) / Ns[j];

				} else {
					U[i][j] = (total + (Ns[j] - 1) * U[i - 1][j]) / Ns[j];

					D[i][j] = (Math.abs(diff) + (Ns[j] - 1) * D[i - 1][j])
							/ Ns[j];
				}
			}

		}

		// RSI (X 1000)
		for (int i = 1; i < data.length; i++) {

			for (int j = 0; j < 3; j++) {

				if (i >= Ns[j] && D[i][j] != 0) {
					mRsi[i][j] = doubleToInt(1000 * U[i][j] / D[i][j]);

				} else {
					mRsi[i][j] = 0;
				}

			}

		}
	}

	// bias
	private void doBIAS() {
		// BIAS
		int[] param = KChartParamManager.getInstance().getBIASParams();

		// Parameters are three periods. Closes are summed backwards up to the largest period,
		// stopping before bar 0, so early bars average over the bars available. BIAS is (close -
		// average) × 1000 / average; close 105 against 100 gives 50. Bar 0 stays 0.
		int n1, n2, n3;
		n1 = param[0];
		n2 = param[1];
		n3 = param[2];

		int[][] data = mHolder.getDataModel().getKData();

		mBias = new int[data.length][3];

		// n1 n2 n3 中的最大值，最初计算BIAS值的时候，使用这个值作为循环计算次数
		int maxOffset = 0;

		mBias[0][0] = 0;
		mBias[0][1] = 0;
		mBias[0][2] = 0;

		int tempN = Math.max(n1, n2);
		maxOffset = Math.max(tempN, n3);

		int temp = 0;

		// MA1、MA2、MA3
		int ma0Total = 0, ma1Total = 0, ma2Total = 0, ma3Total = 0;
		/*------计算第二天开始的 bias-----------------*/
		for (int i = 1; i < data.length; i++) {
			temp = data[i][4];

			ma0Total = 0;
			// bias-n
			for (int j = 0; j < maxOffset; j++) {

				if (i - j <= 0) {
					break;
				}

				ma0Total += data[i - j][4];

				// j = 0 always runs for i ≥ 1, so each average is overwritten every bar and never
				// carries over from the previous one.
				if (j < n1) {
					ma1Total = ma0Total / (j + 1);
				}

				if (j < n2) {
					ma2Total = ma0Total / (j + 1);
				}

				if (j < n3) {
					ma3Total = ma0Total / (j + 1);
				}

			}

			mBias[i][0] = (int) ((temp - ma1Total) * 1000D / ((double) ma1Total));
			mBias[i][1] = (int) ((temp - ma2Total) * 1000D / ((double) ma2Total));
			mBias[i][2] = (int) ((temp - ma3Total) * 1000D / ((double) ma3Total));

		}
	}

	// cci
	private void doCCI() {
		// CCI
		int n = KChartParamManager.getInstance().getCCIParams()[0];

		// The period is the first CCI parameter. From bar n - 1 it takes the typical-price average
		// and the mean absolute deviation. CCI × 10 = 2000 × (TP - MA) / 3 / MD, since 10 / 0.015
		// = 2000 / 3. For example, TP - MA 3 and MD 2 give 1000. A zero deviation stores 0.
		int[][] data = mHolder.getDataModel().getKData();

		double[] TP = new double[data.length];

		double[] MA = new double[data.length];

		mCci = new int[data.length];

		// mCci初始化值0

		// TP = (HHHH+LLLL+CCCC)÷3 三者之和除以3
		for (int i = 0; i < data.length; i++) {
			TP[i] = ((double) data[i][2] + data[i][3] + data[i][4]) / 3D;

		}

		for (int i = n-1; i < data.length; i++) {



				double ltpTotal = 0;

				for (int j = 0; j < n; j++) {

					if (i - j < 0) {
						break;
					}

					ltpTotal += TP[i - j];
				}
				// MA = N日内的TP之和÷N
				MA[i] = (double) (ltpTotal / n);

				double MD = 0;

				double ltpTotal2 = 0;
				for (int j = 0; j < n; j++) {

					if (i - j < 0) {
						break;
					}
					ltpTotal2 += Math.abs(TP[i - j] - MA[i]);
				}
				MD = ltpTotal2 / n;

				if (MD == 0) {

					mCci[i] = 0;

					continue;
				} else {

					// CCI=（TP-MA）÷MD÷0.015 其中，TP=（最高价+最低价+收盘价）÷3
					// MA=近N日总和÷N MD=N日内（MA-每日TP）绝对值之和÷N 0.015为计算系数
					mCci[i] = doubleToInt(2000 * (TP[i] - MA[i]) / 3 / MD);
				}
			}
	}

	/**
	 * Rounds half away from zero, so 2.5 gives 3 and -2.5 gives -3. A NaN or infinite input makes
	 * the BigDecimal constructor throw NumberFormatException, which updateCurrentIndexData
	 * catches.
	 */
	private int doubleToInt(double v) {
		BigDecimal bd = new BigDecimal(v);
		return bd.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	public void setMoveResource(int flag, int highResId, int lowResId) {
	}

}
