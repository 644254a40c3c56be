/*
 * Builds and drives a candlestick chart widget in code: a moving-average strip on top, the price
 * chart with left and right scroll arrows, a middle bar with the period and index switch, an index
 * pane, and a row of start and end dates. The visible window is a bar width and a bar count
 * derived from this view's width, plus an offset kept in the holder's data model; zooming, arrow
 * scrolling, changeStockOffset and size changes adjust that offset, then updateView refreshes the
 * children. The do* methods compute indicator arrays from the model's bar rows (column 0 the date,
 * 2 high, 3 low, 4 close), which child views read back through the getters. setHolder must be
 * called before initViewData or any data method, because most of them dereference the holder
 * unchecked.
 */
package com.libs.view.optional.anaother;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.libs.view.optional.anaother.KChartMiddleLayout.KLinePeriod;
import com.libs.view.optional.util.Dip;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serves as the click and long-click listener for its own child views and popup cells, so every
 * tap is routed through onClick and every long press through onLongClick.
 */
public class KChartContainer extends FrameLayout implements View.OnClickListener, View.OnLongClickListener{

	public boolean isDisplayZhenFu = false;
	
	/**
	 * Guards loading of older bars: set true when a request is queued from scrolling near the
	 * oldest bar, and cleared only by a forced setKLinePeriodValue; while it is true no further
	 * request is queued and the old-direction scroll ticks every 100 ms instead of 50.
	 */
	public boolean requestPastData = false;
	
	/**
	 * Loaded once in init and handed to child views through getTypeFace.
	 */
	private Typeface fontFace;
	
	/**
	 * NORMAL shows the start and end dates; CURSOR is entered by setMoveViewVisibility(VISIBLE)
	 * and makes updateView also redraw the move-line overlay.
	 */
	public static enum DisplayModel
	{
		NORMAL ,
		CURSOR
	}
	
	private KChartAverageView mKChartAverageView;
	private KChartContentLayout mKChartContentLayout;
	
	private KChartLineView mKChartLineView;

	private int mWidth;
	private int mHeight;
	/**
	 * Overwritten by readLookFaceColor during init before any view reads it.
	 */
	private int mTextColor=0xff222222;

	private LinearLayout mIndexParamPopupLayoutLand;
	private LinearLayout mIndexParamPopupLayoutLandOther;
	private RelativeLayout mIndexParamPopupLayout;
	private FrameLayout mParamViewLayout;
	private KChartParamReduView mKChartParamReduView;
	private KChartParamView mKChartParamView;
	private ActivityHolder mHolder;
	private Context mContext;
	private KChartMiddleLayout mKChartMiddleLayout;

	//用户长按的详细信息
	private KChartMoveLineView mKChartMoveLineView;
	private KChartMoveLineDetailTimeView mKChartMoveLineDetailTimeView;

	private ImageView mLeftImageView;
	private ImageView mRightImageView;
	private TextView mParamSwitchButton;
	
	/**
	 * Pixels per bar; resetKLineWidth restores the default, and enlargeKLineWidth and
	 * reduceKLineWidth step it by 1 between Dip.dip1*2 and a thirtieth of the view width.
	 */
	private int mKLineWidth; // K线的实际宽度
	// K线在屏幕中的个数
	private int mFullWidthContainKLineSize;
	private int mPopupHeight;
	private PopupWindow mPopup;
	private TextView mBeginTimeView;
	private TextView mEndTimeView;
	
	private TextView mChangeOrientationView;
	
	// 指标名称
	private String[] mParamIndexNames = new String[]{"成交量", "MACD", "KDJ", "RSI", "BIAS",
			"CCI", "W&R", "BOLL", "DMA", "热度", "DMI", "EXPMA", "ENE", "太极线", "博弈矩阵",
			"BS", "操盘手" };
	//等于的颜色
	private int mEqualColor=0xff858c93;
	
	/**
	 * Starting bar width, also the value every resetKLineWidth returns to, so a size change
	 * discards any zoom.
	 */
	private int mDefaultKLineWidth=Dip.dip5; // k线默认宽度

	/**
	 * Index into mParamIndexNames; it picks the label on the switch button and which indicator
	 * updateCurrentIndexData computes.
	 */
	private int mIndexModel = 0; // 指标类型
	// 成交量均线
	private int mAvgs[] = { 5, 10 };

	// K线图的3条均线
	private int mMAs[] = { 5, 10, 20 };
	
	//均线的颜色
	private int mAvgsColors[] = {0xffffffff,0xfff9c201,0xffff00ff,0xff00ff00,0xff3e6ac5,0xffc67710};
	// 上涨颜色
	private int mUpColor = 0xffeb1a28;
	// 下跌颜色
	private int mDownColor = 0xff4ca92a;
	// K线右边部分的颜色
	private int mKlineRightPartColor=0xffff0000;
	//移动线的颜色
	private int mMoveLineColor=0xffffffff;
	//popupwindow颜色
	private int mPopupWindowTextColor=0xffadadad;
	//指标明细的字体颜色
	private int mKchartParamDetailColor=0xb3000000;
	
	/**
	 * Indicator results, one row per bar, each rebuilt in full by its do* method. initViewData and
	 * setKLinePeriodValue null mAvgVol through mDma, but mDmi through mCPS keep their previous
	 * arrays until recomputed.
	 */
	private long[] mAvgVol[];
	private long[] mAvgPrice[];
	private int[] mBoll[];
	private double[] mMacd[];
	private int[] mKdj[];
	private int[] mRsi[];
	private int[] mBias[];
	private int[] mCci;
	private int[] mWr[];
	private int[] mDma[];
	private double[] mDmi[];
	private double[] mEXPMA[];
	private double[] mENE[];
	private double[] mTaiJi[];
	private double[] mBoYi[];
	private double[] mBS[];
	private double[] mCPS[];
	/**
	 * -1 means no cursor; otherwise a slot within the visible window, counted from its left edge
	 * and clamped by setScreenIndex.
	 */
	private int mScreenIndex=-1;
	// 当前K线显示的模式
	private DisplayModel mDisplayModel = DisplayModel.NORMAL;

	/**
	 * Parses the integer date in column 0 as eight digits of year, month and day; format below
	 * rewrites it with slashes for the date labels.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	private DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
	
	/**
	 * Read by setChangeOrientationView, which runs after readLookFaceColor in init, so the palette
	 * chosen there is the one applied.
	 */
	private int mChangeOrientationViewBg = 0x8f666666;
	private int mChangeOrientationViewTextColor = 0xff11141a;
	
	/**
	 * The only message handled by mPastHandler.
	 */
	private static final int MSG_REQUEST_PAST_KDATA = 0;
	
	/**
	 * Message codes for mHandler; the message object carries the toast text.
	 */
	public static final int MSG_SHOW_KLINE_MOVE_TIPS_NEW = 0x01001;
	
	public static final int MSG_SHOW_KLINE_MOVE_TIPS_OLD = 0x01002;
	
	/**
	 * Shows a toast for a text-carrying message, then queues an empty message of the same code 3 s
	 * later.
	 */
	protected Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Ignores messages that arrive after the hosting activity has started finishing.
			if((mContext instanceof Activity) && ((Activity) mContext).isFinishing())
				return;
			
			switch(msg.what)
			{
				case MSG_SHOW_KLINE_MOVE_TIPS_OLD:
					String text4 = (String) msg.obj;
					if(!TextUtils.isEmpty(text4))
					{
						DUtils.toastShow(text4);
						// The follow-up message has no text and so shows nothing; it keeps
						// hasMessages true for 3 s, which stops the 50 ms scroll ticks from
						// queueing the same toast again.
						mHandler.sendEmptyMessageDelayed(MSG_SHOW_KLINE_MOVE_TIPS_OLD, 3000);
					}
					break;
				
				case MSG_SHOW_KLINE_MOVE_TIPS_NEW:
					String text = (String) msg.obj;
					if(!TextUtils.isEmpty(text))
					{
						DUtils.toastShow(text);
						// Same 3 s suppression as above, for the newest-bar toast.
						mHandler.sendEmptyMessageDelayed(MSG_SHOW_KLINE_MOVE_TIPS_NEW, 3000);
					}
					break;
			}
		}
	};
	
	/**
	 * Period last applied to the model; setKLinePeriodValue compares against it to skip redundant
	 * switches.
	 */
	private KLinePeriod mPeriodType = KLinePeriod.PERIOD_DAY;
	
	/**
	 * Asks the holder for older bars, passing how many bars are already loaded (0 when the model
	 * has no bar array).
	 */
	private Handler mPastHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			switch(msg.what)
			{
				case MSG_REQUEST_PAST_KDATA:
					// Clears any queued duplicates (0 is MSG_REQUEST_PAST_KDATA), so a burst of
					// triggers yields one request.
					mPastHandler.removeMessages(0);
					if(mHolder != null && mHolder.getDataModel() != null)
					{
						int len = 0;
						if(mHolder.getDataModel().getKData()!=null)
						{
						    len = mHolder.getDataModel().getKData().length;
						}
						mHolder.requestPastKData(len);
					}
					break;
			}
		}
	};
	
	/**
	 * Both constructors share init, so a view built in code and one inflated from XML are set up
	 * identically.
	 */
	public KChartContainer(Context context)
	{
		super(context);
		this.init(context);
	}

	public KChartContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.init(context);
	}

	/**
	 * Order matters: colors are read before the child views exist, so readLookFaceColor only sets
	 * fields here; setContent then builds the views with those colors, and the popup grids come
	 * last because they read mPopupWindowTextColor.
	 */
	private void init(Context context)
	{
		this.mContext = context;
		
		fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
		
		// mHolder is still null at this point, so isNight returns false and the day palette is
		// chosen.
		readLookFaceColor();
		this.setContent();
		this.initPopupLayout(context);
	}
	
	/**
	 * Resets cached results and the cursor, chooses the starting index, then recomputes the layout
	 * and forces a full period refresh, which recomputes indicators and scrolls to the newest
	 * bars.
	 */
	public void initViewData()
	{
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
		// Returning here leaves mIndexModel and the layout unchanged; only the cached arrays were
		// cleared.
		if(mHolder.getDataModel() == null)
			return;
		// Starts on index 1 (MACD) when the instrument fails all three FunctionHelper checks,
		// otherwise on index 0 (volume).
		if(!FunctionHelper.isHsStock(mHolder.getDataModel().getType(),FunctionHelper.getMarket(mHolder.getDataModel().getCode()))&&
				!FunctionHelper.isDPIndex(mHolder.getDataModel().getCode())&&
				!FunctionHelper.isFundStock(mHolder.getDataModel().getType()))
			mIndexModel = 1;
		else
			mIndexModel = 0;
		this.layoutAsNeeded();
		
		// forceUpdate true makes the refresh happen even when the period is unchanged.
		this.setKLinePeriodValue(this.getKLinePeriod(), true);
	}

	/**
	 * 设置容器内容
	 */
	private void setContent()
	{
		this.mKLineWidth = this.mDefaultKLineWidth;
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		LayoutParams childLayParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		childLayParams.leftMargin=Dip.dip2;
		childLayParams.rightMargin=Dip.dip2;
		this.addView(linearLayout, childLayParams);

		mKChartAverageView = new KChartAverageView(mContext);
		linearLayout.addView(mKChartAverageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dip.dip15));
		mKChartAverageView.setHolder(KChartContainer.this);
		
		FrameLayout linearLayout2 = new FrameLayout(mContext);
		// Zero height with weight 1 gives this frame all height left over by the two other rows.
		linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0,1.0f));
		this.setKChartContentLayout(linearLayout2);
		
		RelativeLayout linearLayout3 = new RelativeLayout(mContext);
		linearLayout.addView(linearLayout3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		this.setTimeLayout(linearLayout3);
		
		this.setChangeOrientationView();
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		params.bottomMargin = linearLayout3.getMeasuredHeight();
		
		this.onFinishInflate();
	}
	
	/**
	 * Puts the content layout and the move-line overlay in the same frame; the overlay is added
	 * second so it draws on top, and it starts INVISIBLE until a long press.
	 */
	private void setKChartContentLayout(FrameLayout linearLayout2)
	{
		// 初始化子容器
		mKChartContentLayout = new KChartContentLayout(mContext);
		linearLayout2.addView(mKChartContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mKChartContentLayout.setHolder(KChartContainer.this);
		this.setKChartContentLayout(mKChartContentLayout);
		
		mKChartMoveLineView = new KChartMoveLineView(mContext);
		mKChartMoveLineView.setVisibility(View.INVISIBLE);
		linearLayout2.addView(mKChartMoveLineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mKChartMoveLineView.setHolder(KChartContainer.this);
	}
	
	/**
	 * Fills the content layout top to bottom: the price chart with its two arrows (weight 2), the
	 * middle bar at a fixed dip20 height, and the index frame (weight 1).
	 */
	private void setKChartContentLayout(KChartContentLayout kChartContentLayout)
	{
		RelativeLayout relyLayout = new RelativeLayout(mContext);
		
		kChartContentLayout.addView(relyLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2.0f));
		
		// 初始化子容器
		mKChartLineView = new KChartLineView(mContext);
		mKChartLineView.setOnClickListener(KChartContainer.this);
		mKChartLineView.setOnLongClickListener(KChartContainer.this);
		mKChartLineView.setPadding(0, 0, 0, 0);
		mKChartLineView.setHolder(KChartContainer.this);
		// -1 is MATCH_PARENT for both width and height.
		relyLayout.addView(mKChartLineView, -1, -1);
		mLeftImageView = new ImageView(mContext);
		mLeftImageView.setScaleType(ScaleType.CENTER_INSIDE);
		mLeftImageView.setImageResource(R.drawable.kline_move_left);
		// Both arrows are pinned to the bottom-right corner; the larger right margin (dip5*10
		// against dip5*3) places the left arrow to the left of the right one.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Dip.dip5*3, Dip.dip5*4);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.rightMargin=Dip.dip5*10;
		relyLayout.addView(mLeftImageView, params2);
		// Pressing starts the repeating scroll toward older bars and lifting or cancelling stops
		// it; returning true keeps the UP and CANCEL events coming to this listener.
		mLeftImageView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch(action)
				{
					case MotionEvent.ACTION_DOWN:
						moveKlineToOld();
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						cancelMoveKline();
						break;
				}
				return true;
			}
		});
		mRightImageView = new ImageView(mContext);
		mRightImageView.setScaleType(ScaleType.CENTER_INSIDE);
		mRightImageView.setImageResource(R.drawable.kline_move_right);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(Dip.dip5*3, Dip.dip5*4);
		params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params3.rightMargin=Dip.dip5*3;
		relyLayout.addView(mRightImageView, params3);
		// Mirror of the left arrow, scrolling toward newer bars.
		mRightImageView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch(action)
				{
					case MotionEvent.ACTION_DOWN:
						moveKlineToNew();
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						cancelMoveKline();
						break;
				}
				return true;
			}
		});
		mKChartMiddleLayout = new KChartMiddleLayout(mContext);
		kChartContentLayout.addView(mKChartMiddleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dip.dip20));
		mKChartMiddleLayout.setHolder(this);
		// The button belongs to the middle layout; it is fetched here so setmKChartMiddleLayout
		// can style it and send its clicks to onClick.
		mParamSwitchButton = mKChartMiddleLayout.getParamSwitchButton();
		this.setmKChartMiddleLayout(mKChartMiddleLayout);
		
		
		// 初始化指标相关控件
		mParamViewLayout = new FrameLayout(mContext);
		kChartContentLayout.addView(mParamViewLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,1.0f));
		this.setParamViewLayout(mParamViewLayout);
	}
	
	/**
	 * 中间层
	 * @param kChartContentLayout
	 */
	private void setmKChartMiddleLayout(KChartMiddleLayout kChartContentLayout)
	{
		// Starts on the first index name; changeIndexModelType and setKLinePeriodValue relabel it
		// later.
		mParamSwitchButton.setTextSize(10);
		mParamSwitchButton.setText(mParamIndexNames[0]);
		mParamSwitchButton.setOnClickListener(this);
	}

	/**
	 * Stacks two index views in one frame; the reduced view starts INVISIBLE and only
	 * changeIndexModelType(9) swaps it in, while setKLinePeriodValue swaps back.
	 */
	private void setParamViewLayout(FrameLayout kChartContentLayout)
	{
		mKChartParamReduView = new KChartParamReduView(mContext);
		kChartContentLayout.addView(mKChartParamReduView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mKChartParamReduView.setHolder(KChartContainer.this);
		mKChartParamReduView.setPadding(0, 0, 0, 0);
		mKChartParamReduView.setOnClickListener(KChartContainer.this);
		mKChartParamReduView.setOnLongClickListener(KChartContainer.this);
		mKChartParamReduView.setVisibility(View.INVISIBLE);

		mKChartParamView = new KChartParamView(mContext);
		kChartContentLayout.addView(mKChartParamView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mKChartParamView.setHolder(KChartContainer.this);
		mKChartParamView.setPadding(0, 0, 0, 0);
		mKChartParamView.setOnClickListener(KChartContainer.this);
		mKChartParamView.setOnLongClickListener(KChartContainer.this);
	}
	
	/**
	 * Places the start date on the left and the end date on the right; the cursor's detail time
	 * view overlays the same row and setMoveViewVisibility toggles between them.
	 */
	private void setTimeLayout(RelativeLayout timeLayout)
	{
		mBeginTimeView = new TextView(mContext);
		mBeginTimeView.setTextColor(mTextColor);
		mBeginTimeView.setTextSize(8);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		timeLayout.addView(mBeginTimeView, params);
		
		mEndTimeView = new TextView(mContext);
		mEndTimeView.setTextColor(mTextColor);
		mEndTimeView.setTextSize(8);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		timeLayout.addView(mEndTimeView, params1);
		
		// Measures the row at once so setContent can read its measured height right after this
		// call.
		timeLayout.measure(-1, -2);
		mKChartMoveLineDetailTimeView = new KChartMoveLineDetailTimeView(mContext);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Dip.dip11);
		mKChartMoveLineDetailTimeView.setVisibility(View.INVISIBLE);
		mKChartMoveLineDetailTimeView.setHolder(this);
		timeLayout.addView(mKChartMoveLineDetailTimeView, params3);
	}
	
	/**
	 * Builds the landscape switch button; its click goes to onClick, which asks the activity for
	 * landscape orientation.
	 */
	private void setChangeOrientationView()
	{
		mChangeOrientationView = new TextView(mContext);
		mChangeOrientationView.setId(mChangeOrientationView.hashCode());
		mChangeOrientationView.setBackgroundColor(mChangeOrientationViewBg);
		mChangeOrientationView.setTextColor(mChangeOrientationViewTextColor);
		mChangeOrientationView.setPadding(Dip.dip5,Dip.dip5, Dip.dip5, Dip.dip5);
		mChangeOrientationView.setTextSize(10);
		mChangeOrientationView.setText("横屏");
		mChangeOrientationView.setOnClickListener(this);
	}

	/**
	 * Formats the manager's values for a known index name as a parenthesised list, e.g. {12, 26,
	 * 9} gives "(12,26,9)"; a name outside the ten tested gives "", and an empty array gives "()".
	 * paramName must not be null.
	 */
	public String getCurrentParamSettings(String paramName)
	{
		int[] result = null;
		if (paramName.equals("成交量"))
		{
			result = KChartParamManager.getInstance().getVOLParams();
		} else if (paramName.equals("MACD"))
		{
			result = KChartParamManager.getInstance().getMACDParams();
		} else if (paramName.equals("KDJ"))
		{
			result = KChartParamManager.getInstance().getKDJParams();
		} else if (paramName.equals("RSI"))
		{
			result = KChartParamManager.getInstance().getRSIParams();
		} else if (paramName.equals("BIAS"))
		{
			result = KChartParamManager.getInstance().getBIASParams();
		} else if (paramName.equals("CCI"))
		{
			result = KChartParamManager.getInstance().getCCIParams();
		} else if (paramName.equals("W&R"))
		{
			result = KChartParamManager.getInstance().getWRParams();
		} else if (paramName.equals("BOLL"))
		{
			result = KChartParamManager.getInstance().getBOLLParams();
		} else if (paramName.equals("DMA"))
		{
			result = KChartParamManager.getInstance().getDMAParams();
		} else if (paramName.equals("MA"))
		{
			result = KChartParamManager.getInstance().getMAParams();
		}
		StringBuffer stringBuffer = new StringBuffer();
		if (null != result)
		{
			stringBuffer.append("(");
			for (int paramValue : result)
			{
				// Length 1 means only "(" has been written, so the first value gets no comma in
				// front.
				if (stringBuffer.length() != 1)
					stringBuffer.append(",");
				stringBuffer.append(paramValue);
			}
			stringBuffer.append(")");
		}
		return stringBuffer.toString();
	}

	/**
	 * 初始化popupwindow 弹出的布局
	 */
	private void initPopupLayout(Context context)
	{
		this.initIndexParamPopupLandLayout(context);
		this.initIndexParamPopupLandOtherLayout(context);
		mPopup = new PopupWindow();
		mPopup.setWidth(LayoutParams.WRAP_CONTENT);
		mPopup.setHeight(LayoutParams.WRAP_CONTENT);
		mPopup.setOutsideTouchable(true);
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopup.setFocusable(true);
	}

	/**
	 * 初始化横屏下的 参数选择布局
	 * 
	 * @param context
	 */
	private void initIndexParamPopupLandLayout(Context context)
	{
		mIndexParamPopupLayoutLand = new LinearLayout(context);
		mIndexParamPopupLayoutLand.setOrientation(LinearLayout.VERTICAL);

		LinearLayout jLayout = new LinearLayout(context);
		jLayout.setOrientation(LinearLayout.VERTICAL);
		jLayout.setGravity(Gravity.CENTER);
		jLayout.setBackgroundColor(0xFFe7eff5);

		for (int i = 0; i < 4; i++)
		{
			LinearLayout linearLayout2 = new LinearLayout(context);
			linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
			for (int j = 0; j < 4; j++)
			{

				int index = i * 4 + j;
				if (index > mParamIndexNames.length - 1)
				{
					break;
				}

				TextView textView = new TextView(context);
				textView.setTextColor(mPopupWindowTextColor);
				textView.setTextSize(12);
				textView.setGravity(Gravity.CENTER);
				textView.setText(mParamIndexNames[index]);
				linearLayout2.addView(textView, new LinearLayout.LayoutParams(
						Dip.dip10 * 5, Dip.dip10 * 3));
				textView.setOnClickListener(this);
				// Only cells 0 to 8 get a tag, 0x20000000 (536870912) plus the index; onClick
				// decodes it back, and cells without a tag are ignored there.
				if (index == 0)
				{
					textView.setTag(536870912);
				} else if (index == 1)
				{
					textView.setTag(536870913);
				} else if (index == 2)
				{
					textView.setTag(536870914);
				} else if (index == 3)
				{
					textView.setTag(536870915);
				} else if (index == 4)
				{
					textView.setTag(536870916);
				} else if (index == 5)
				{
					textView.setTag(536870917);
				} else if (index == 6)
				{
					textView.setTag(536870918);
				} else if (index == 7)
				{
					textView.setTag(536870919);
				} else if (index == 8)
				{
					textView.setTag(536870920);
				}
			}
			// Each row is four cells wide, and the grid below is four rows tall.
			jLayout.addView(linearLayout2, new LinearLayout.LayoutParams(Dip.dip10 * 5 * 4,
					Dip.dip10 * 3));
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Dip.dip10 * 5 * 4,
				Dip.dip10 * 3 * 4);

		mIndexParamPopupLayoutLand.addView(jLayout, params);
	}

	/**
	 * Same grid with 3 rows, so cells 0 to 11 appear; the cutoff at length-3 (14) is not reached
	 * within those cells.
	 */
	private void initIndexParamPopupLandOtherLayout(Context context)
	{
		mIndexParamPopupLayoutLandOther = new LinearLayout(context);
		mIndexParamPopupLayoutLandOther.setOrientation(LinearLayout.VERTICAL);

		LinearLayout jLayout = new LinearLayout(context);
		jLayout.setOrientation(LinearLayout.VERTICAL);
		jLayout.setGravity(Gravity.CENTER);
		jLayout.setBackgroundColor(0xFFe7eff5);

		for (int i = 0; i < 3; i++)
		{
			LinearLayout linearLayout2 = new LinearLayout(context);
			linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < 4; j++)
			{

				int index = i * 4 + j;
				if (index > mParamIndexNames.length - 3)
				{
					break;
				}

				TextView textView = new TextView(context);
				textView.setTextColor(mPopupWindowTextColor);
				textView.setTextSize(12);
				textView.setGravity(Gravity.CENTER);
				textView.setText(mParamIndexNames[index]);
				linearLayout2.addView(textView, new LinearLayout.LayoutParams(
						Dip.dip10 * 5, Dip.dip10 * 3));
				textView.setOnClickListener(this);
				// Same tag scheme as the four-row grid: 0x20000000 plus the index, for cells 0 to
				// 8 only.
				if (index == 0)
				{
					textView.setTag(536870912);
				} else if (index == 1)
				{
					textView.setTag(536870913);
				} else if (index == 2)
				{
					textView.setTag(536870914);
				} else if (index == 3)
				{
					textView.setTag(536870915);
				} else if (index == 4)
				{
					textView.setTag(536870916);
				} else if (index == 5)
				{
					textView.setTag(536870917);
				} else if (index == 6)
				{
					textView.setTag(536870918);
				} else if (index == 7)
				{
					textView.setTag(536870919);
				} else if (index == 8)
				{
					textView.setTag(536870920);
				}
			}
			jLayout.addView(linearLayout2, new LinearLayout.LayoutParams(Dip.dip10 * 5 * 4,
					Dip.dip10 * 3));
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Dip.dip10 * 5 * 4,
				Dip.dip10 * 3 * 3);

		mIndexParamPopupLayoutLandOther.addView(jLayout, params);
	}

	/**
	 * Reacts only when a positive dimension actually changed, so repeated layout passes with the
	 * same size do no work.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		if ((h > 0 && h != oldh) || (w > 0 && w != oldw))
		{
			mWidth = w;
			mHeight = h;
			
			// The popup was placed for the old size, so it is closed before relayout.
			if(mPopup != null && mPopup.isShowing())
				mPopup.dismiss();
			this.layoutAsNeeded();
		}
	}
	
	/**
	 * The landscape button is shown only in portrait; the bar count is then recomputed for the
	 * current width.
	 */
	private void layoutAsNeeded()
	{
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			mChangeOrientationView.setVisibility(View.VISIBLE);
		}
		else
		{
			mChangeOrientationView.setVisibility(View.GONE);
		}
		
		this.resetKLineWidth();
	}

	/**
	 * Bar count is (width - 6) / bar width; e.g. width 606 with bar 10 gives 60 bars, and before
	 * layout a width of 0 gives -6/10 = 0. The offset is reset and views redrawn only when the
	 * count changes.
	 */
	private void resetKLineWidth()
	{
		this.mKLineWidth = this.mDefaultKLineWidth;
		int mPartWidth = getWidth() - 6;
		int temp = this.mFullWidthContainKLineSize;
		this.mFullWidthContainKLineSize = mPartWidth/mKLineWidth;
		if(temp != this.mFullWidthContainKLineSize)
		{
			this.resetKlineOffset();
			this.updateView();
		}
	}
	
	private void resetKlineOffset()
	{
		if(mHolder.getDataModel() == null)
			return;
		int[][] kdatas = mHolder.getDataModel().getKData();
		if(kdatas == null || kdatas.length <= 0)
		{
			return;
		}
		// Shows the newest bars: 200 bars with 60 visible gives offset 140; fewer bars than slots
		// gives 0.
		int offset = Math.max(0, kdatas.length - mFullWidthContainKLineSize);
		this.setKLineOffset(offset);
	}
	
	/**
	 * Writes the dates of the first and last visible bars into the date row, or blanks both when
	 * there are no bars.
	 */
	private void setBeginEndTime()
	{
		if (this.mHolder.getDataModel() == null)
			return;
		int offset = this.mHolder.getDataModel().getKLineOffset();
		int[][] kdatas = this.mHolder.getDataModel().getKData();
		if(kdatas == null || kdatas.length <= 0)
		{
			this.mBeginTimeView.setText(" ");
			this.mEndTimeView.setText(" ");
			return;
		}
		
		int start = 0;
		int end = 0;
		// Offset 0 takes the last loaded bar as the end, whatever the bar count.
		if (offset == 0)
		{
			start = 0;
			end = kdatas.length - 1;
		} else
		{
			// An offset past the data restarts at bar 0; the end is clamped to the last bar, e.g.
			// offset 150, 60 slots, 200 bars gives bars 150 to 199.
			start = offset > kdatas.length - 1 ? 0 : offset;
			if (offset + this.mFullWidthContainKLineSize > kdatas.length)
			{
				end = kdatas.length - 1;
			} else
			{
				end = offset + this.mFullWidthContainKLineSize - 1;
			}
		}
		int startTime = kdatas[start][0];
		int endTime = kdatas[end][0];
		
		this.getKLinePeriodValue();
		// Day, week and month bars store a date in column 0, parsed and rewritten with slashes; a
		// parse failure leaves the previous label text. Other periods go through
		// FunctionHelper.getDay.
		if(this.getKLinePeriod() == KLinePeriod.PERIOD_DAY 
				|| this.getKLinePeriod() == KLinePeriod.PERIOD_WEEK
				|| this.getKLinePeriod() == KLinePeriod.PERIOD_MONTH
				)
		{
			try {
				Date date = dateFormat.parse(String.valueOf(startTime));
				String formatTime = format.format(date);
				this.mBeginTimeView.setText(formatTime);
			} catch (ParseException e) {
			}
			try {
				Date date = dateFormat.parse(String.valueOf(endTime));
				String formatTime = format.format(date);
				this.mEndTimeView.setText(formatTime);
			} catch (ParseException e) {
			}
		}
		else
		{
			this.mBeginTimeView.setText(FunctionHelper.getDay(startTime));
			this.mEndTimeView.setText(FunctionHelper.getDay(endTime));
		}
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v)
	{
		if (v == this.mKChartLineView)
		{
			if (mHolder != null)
			{
				int  mScreenOrientation = this.getResources().getConfiguration().orientation;
			}
		} else if (v == mParamSwitchButton)
		{
			mHolder.showKChartParaSelectMenu();
		} else if (v == mChangeOrientationView)
		{
			mHolder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if(v instanceof TextView)
		{
			Object tag = v.getTag();
			if(tag != null)
			{
				int tag1 = (Integer)tag;
				// The 0x20000000 bit marks a popup cell and the low 28 bits give the index, e.g.
				// 536870915 & 0x0fffffff = 3, the RSI entry.
				if((tag1&0x20000000) == 0x20000000)
				{
					this.changeIndexModelType(tag1&0x0fffffff);
					mPopup.dismiss();
				}
			}
		}
	}
	
	/**
	 * sign must be 0 to 16, since it indexes mParamIndexNames. Index 9 is accepted only in the day
	 * period and shows the reduced view without changing mIndexModel; any other index shows the
	 * normal index view and recomputes that indicator without moving the offset.
	 */
	public void changeIndexModelType(int sign)
	{
		if(sign == 9)
		{
			KLinePeriod period = this.getKLinePeriod();
			if(period != KLinePeriod.PERIOD_DAY)
				return;
			
			// While the reduced view is up the switch button ignores clicks; setKLinePeriodValue
			// restores its listener.
			mParamSwitchButton.setOnClickListener(null);
			
			this.mKChartParamReduView.setVisibility(View.VISIBLE);
			this.mKChartParamView.setVisibility(View.INVISIBLE);
			mParamSwitchButton.setText(mParamIndexNames[sign]);
			
			this.updateCurrentIndexData(false);
			this.mKChartLineView.invalidate();
			return;
		}
		
		mKChartParamReduView.setVisibility(View.INVISIBLE);
		this.mKChartParamView.setVisibility(View.VISIBLE);
		// Portrait and landscape take the same steps, only in a different order.
		if (this
				.getResources()
				.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)// 竖屏
		{
			mIndexModel = sign;
			mParamSwitchButton.setText(mParamIndexNames[sign]);
			
			this.updateCurrentIndexData(false);
		} else
		{
			mParamSwitchButton.setText(mParamIndexNames[sign]);
			this.mIndexModel = sign;
			this.updateCurrentIndexData(false);
		}
		
		this.mKChartLineView.invalidate();
	}

	public void setHolder(ActivityHolder holder)
	{
		this.mHolder = holder;
	}
	
	/**
	 * Requires setHolder to have been called.
	 */
	public StockData getDataModel()
	{
		return this.mHolder.getDataModel();
	}
	
	public int getKLinePeriodValue()
	{
		return this.mKChartMiddleLayout.getKLinePeriodValue();
	}
	
	public KLinePeriod getKLinePeriod()
	{
		// Falls back to the day period while the middle layout is not yet built.
		if(mKChartMiddleLayout != null)
			return this.mKChartMiddleLayout.getKLinePeriod();
		return KLinePeriod.PERIOD_DAY;
	}
	
	/**
	 * Always restores the normal index view and the switch button's listener, then pushes the
	 * period to the middle layout. On a new period, or when forced, it clears cached results and
	 * switches the model before redrawing.
	 */
	public void setKLinePeriodValue(KLinePeriod periodType, boolean forceUpdate)
	{
		mKChartParamReduView.setVisibility(View.INVISIBLE);
		this.mKChartParamView.setVisibility(View.VISIBLE);
		mParamSwitchButton.setText(mParamIndexNames[mIndexModel]);
		mParamSwitchButton.setOnClickListener(this);
		
		this.mKChartMiddleLayout.setKLinePeriodValue(periodType,forceUpdate);

		if(mPeriodType != periodType || forceUpdate)
		{
			// mPeriodType changes only when a model exists, so a switch made without data is
			// applied again on the next call.
			if(mHolder != null && mHolder.getDataModel() != null)
			{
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
				// The model switches first so that updateView reads the new period's bars; the
				// holder is told after the redraw.
				this.mHolder.getDataModel().changeKLinePeriod(periodType);
				this.updateView();
				this.mHolder.changeKLinePeriod(periodType);
			}
		}
		if(forceUpdate)
		{
			// A forced update recomputes the indicators with the offset moved to the newest bars
			// and allows past-data requests again.
			this.updateCurrentIndexData(true);
			// 设置可以请求数据
			this.requestPastData = false;
		}
	}
	
	/**
	 * 获取可以显示K线个数
	 * 
	 * @return
	 */
	public int getKLineSize()
	{
		return this.mFullWidthContainKLineSize;
	}

	/**
	 * 获取K线宽度
	 * 
	 * @return
	 */
	public int getKLineWidth()
	{
		return this.mKLineWidth;
	}

	public int getDefaultKLineWidth()
	{
		return this.mDefaultKLineWidth;
	}

	/**
	 * 设置K线偏移量
	 * 
	 * @param klineOffset
	 */
	public void setKLineOffset(int klineOffset)
	{
		if(mHolder == null || mHolder.getDataModel() == null)
			return;
		this.mHolder.getDataModel().setKLineOffset(klineOffset);
		this.setBeginEndTime();
	}

	/**
	 * Zooms in by one pixel per bar, up to a thirtieth of the view width, and shifts the offset by
	 * the drop in bar count so the right edge stays put.
	 */
	public void enlargeKLineWidth()
	{
		if (this.mHolder.getDataModel() == null || this.mHolder.getDataModel().getKData() == null)
			return;
		int temp = this.mFullWidthContainKLineSize;
		int off = this.mHolder.getDataModel().getKLineOffset();
		if (this.mKLineWidth < this.getWidth() / 30)
			this.mKLineWidth ++;
		
		int mPartWidth = getWidth() - 6;
		this.mFullWidthContainKLineSize = mPartWidth / mKLineWidth;
		
		// E.g. 200 bars, width 606, bar 10 to 11: the count goes from 600/10 = 60 to 600/11 = 54,
		// so del is 6 and offset 140 becomes 146; 146+54 still ends at bar 200.
		int del = temp - this.mFullWidthContainKLineSize;
		int offset = off+del;
		
		int max = Math.max(0, this.mHolder.getDataModel().getKData().length - this.mFullWidthContainKLineSize);
		if (offset < 0)
			offset = 0;
		else if (offset > max)
			offset = max;
		this.setKLineOffset(offset);
		this.updateView();
	}

	/**
	 * Zooms out by one pixel per bar, down to Dip.dip1*2; the count grows, del is negative and the
	 * offset moves left to keep the right edge in place.
	 */
	public void reduceKLineWidth()
	{
		if (this.mHolder.getDataModel() == null || this.mHolder.getDataModel().getKData() == null)
			return;
		
		int temp = this.mFullWidthContainKLineSize;
		int off = this.mHolder.getDataModel().getKLineOffset();
		if (this.mKLineWidth > Dip.dip1 * 2)
			this.mKLineWidth --;
		
		int mPartWidth = getWidth() - 6;
		this.mFullWidthContainKLineSize = mPartWidth / mKLineWidth;
		
		int del = temp - this.mFullWidthContainKLineSize;
		int offset = off+del;
		
		int max = Math.max(0, this.mHolder.getDataModel().getKData().length - this.mFullWidthContainKLineSize);
		// Running past bar 0 clamps to 0 and asks for older bars 50 ms later, replacing any queued
		// request; e.g. offset 3 with the count rising from 60 to 66 gives -3, so 0. This path
		// neither checks nor sets requestPastData.
		if (offset < 0)
		{
			offset = 0;
			this.mPastHandler.removeMessages(MSG_REQUEST_PAST_KDATA);
			this.mPastHandler.sendEmptyMessageDelayed(MSG_REQUEST_PAST_KDATA, 50);
		}
		else if(offset > max)
		{
			offset = max;
		}
		
		this.setKLineOffset(offset);
		this.updateView();
	}
	
	/**
	 * 获取指标模型
	 * 
	 * @return
	 */
	public int getIndexModel()
	{
		return this.mIndexModel;
	}
	
	public int getScreenIndex()
	{
		return this.mScreenIndex;
	}
	
	/**
	 * Clamps the cursor to the last visible slot, or to the last bar when there are fewer bars
	 * than slots; e.g. 60 slots and 40 bars turn 50 into 39. Negative values pass through
	 * unchanged.
	 */
	public void setScreenIndex(int screenIndex)
	{
		int max = this.mFullWidthContainKLineSize - 1;
		if(mHolder.getDataModel() != null && mHolder.getDataModel().getKData() != null)
		{
			int totalLength = mHolder.getDataModel().getKData().length;
			if(this.mFullWidthContainKLineSize > totalLength)
				max = totalLength - 1;
		}
		
		if(screenIndex > max)
		{
			mScreenIndex = max;
		}
		else
		{
			mScreenIndex = screenIndex;
		}
		this.displayKLineDetailByScreenIndex();
	}
	
	/**
	 * Posts the scroll runnable, which keeps reposting itself until cancelMoveKline removes it.
	 */
	public void moveKlineToNew()
	{
		this.post(this.mMoveNewTimeRunnable);
	}
	
	/**
	 * Each 50 ms tick moves the window one bar toward the newest data with the cursor on the last
	 * slot; at the end it keeps ticking but only queues a "latest bar" toast.
	 */
	private Runnable mMoveNewTimeRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Returning here also ends the loop, since the runnable is not reposted.
			if (mHolder.getDataModel() == null || mHolder.getDataModel().getKData() == null)
				return;
			
			int offset = mHolder.getDataModel().getKLineOffset();
			if(offset >= 0)
			{
				// E.g. 200 bars, 60 slots: offset 139 advances to 140; at 140, 140+60 equals 200,
				// so the toast is queued instead.
				if (offset + mFullWidthContainKLineSize <= mHolder.getDataModel().getKData().length)
				{
					mScreenIndex = mFullWidthContainKLineSize - 1;
					
					if(offset+mFullWidthContainKLineSize < mHolder.getDataModel().getKData().length)
					{
						setKLineOffset(++offset);
					}
					else
					{
						if(!mHandler.hasMessages(MSG_SHOW_KLINE_MOVE_TIPS_NEW))
						{
							Message newMsg = mHandler.obtainMessage(MSG_SHOW_KLINE_MOVE_TIPS_NEW,"最新k线了");
							mHandler.sendMessageDelayed(newMsg, 200);
						}
					}
				}
				else
				{
					// The window runs past the data (fewer bars than slots, or an offset too far
					// right), so it jumps back to offset 0 with the cursor on the last bar.
					mScreenIndex = mHolder.getDataModel().getKData().length - 1;
					setKLineOffset(0);
					if(!mHandler.hasMessages(MSG_SHOW_KLINE_MOVE_TIPS_NEW))
					{
						Message newMsg = mHandler.obtainMessage(MSG_SHOW_KLINE_MOVE_TIPS_NEW,"最新k线了");
						mHandler.sendMessageDelayed(newMsg, 500);
					}
				}
			}
			// Redrawn on every tick, even when the offset did not move; a negative offset is fixed
			// in updateView.
			updateView();
			
			KChartContainer.this.postDelayed(mMoveNewTimeRunnable, 50);
		}
	};
	
	public void moveKlineToOld()
	{
		this.post(this.mMoveOldTimeRunnable);
	}
	
	/**
	 * Each tick puts the cursor on slot 0 and moves the window one bar older; within 50 bars of
	 * the start it queues a single past-data request, and at 0 it queues an "oldest bar" toast.
	 */
	private Runnable mMoveOldTimeRunnable = new Runnable()
	{
		@Override
		public void run()
		{

			// Set before the model check, so the cursor moves even when there is no data.
			mScreenIndex = 0;
			if(mHolder.getDataModel() == null)
				return;
			int offset = mHolder.getDataModel().getKLineOffset();
			if(offset > 0)
			{
				setKLineOffset(--offset);
			}
			
			int interval = 50;
			// Base delay between ticks; raised to 100 ms below while a past-data request is
			// pending.
			if(offset <= 50)
			{
				FunctionHelper.logD("MoveOld offset="+offset+" requestPastData="+requestPastData);
				// requestPastData stays true until a forced period refresh, so only the first tick
				// near the start sends a request.
				if(!requestPastData)
				{
					requestPastData = true;
					mPastHandler.sendEmptyMessageDelayed(MSG_REQUEST_PAST_KDATA, 0);
				}
				if(offset == 0)
				{
					if(!mHandler.hasMessages(MSG_SHOW_KLINE_MOVE_TIPS_OLD))
					{
						Message oldMsg = mHandler.obtainMessage(MSG_SHOW_KLINE_MOVE_TIPS_OLD,"最老k线了");
						mHandler.sendMessageDelayed(oldMsg, 500);
					}
				}
			}
			
			updateView();

			// 正在请求历史数据时放慢移动
			if(requestPastData)
				interval = 100;
			// Reposts itself until cancelMoveKline removes it or the model is null on a tick.
			KChartContainer.this.postDelayed(mMoveOldTimeRunnable, interval);
		}
	};

	/**
	 * 按偏移量移动K线
	 * 
	 * @param delt
	 */
	public void changeStockOffset(int delt)
	{
		if (this.mHolder.getDataModel() != null && this.mHolder.getDataModel().getKData() != null) {
			int offset = this.mHolder.getDataModel().getKLineOffset() - delt; // 大于0左，小于0右
			// E.g. 200 bars, 60 slots, offset 140, delt -5: 145+60 passes 200, so the offset
			// returns to 140 and the cursor to slot 59.
			if (offset + this.mFullWidthContainKLineSize > this.mHolder.getDataModel().getKData().length) {
				offset = Math.max(this.mHolder.getDataModel().getKData().length - this.mFullWidthContainKLineSize, 0);
				this.mScreenIndex = Math.min(this.mHolder.getDataModel().getKData().length, this.mFullWidthContainKLineSize) - 1;
			} else {
				this.mScreenIndex = this.mFullWidthContainKLineSize - 1;
			}
			// Negative offsets are stored as 0.
			if (offset > 0) {
				this.setKLineOffset(offset);
			} else {
				offset = 0;
				this.setKLineOffset(offset);
			}
			// Near the oldest loaded bar a single past-data request is queued, under the same
			// requestPastData guard as the old-direction scroll.
			if(offset <= 50)
			{
				if(!requestPastData)
				{
					requestPastData = true;
					mPastHandler.sendEmptyMessageDelayed(MSG_REQUEST_PAST_KDATA, 0);
				}
			}
			
			this.updateView();
		}
	}
	
	/**
	 * 取消k线移动
	 */
	public void cancelMoveKline()
	{
		this.setMoveViewVisibility(View.GONE);
		this.removeCallbacks(mMoveNewTimeRunnable);
		this.removeCallbacks(mMoveOldTimeRunnable);
	}
	
	private void displayKLineDetailByScreenIndex()
	{
		if(this.mKChartMoveLineView.getVisibility() == View.VISIBLE)
			this.mKChartMoveLineView.invalidate(); 
	}
	
	/**
	 * The holder refreshes its detail view on every call; null index strings leave the middle
	 * layout's text as it was, and the time overlay is redrawn with postInvalidate.
	 */
	public void displayMiddleLayoutIndexDetailByScreenIndex(String[][] mIndexDetailStrings, int[] colors)
	{
		mHolder.updateKChartDetailView();
		if(mIndexDetailStrings != null)
		{
			mKChartMiddleLayout.setIndexDetailViewData(mIndexDetailStrings, colors);
		}
		if(mKChartMoveLineDetailTimeView != null)
		{
			this.mKChartMoveLineDetailTimeView.setDetailData();
			this.mKChartMoveLineDetailTimeView.postInvalidate();
		}
	}

	/**
	 * Same as above, but the index text goes to the top average strip.
	 */
	public void displayTopLayoutIndexDetailByScreenIndex(String[][] mIndexDetailStrings, int[] colors)
	{
		mHolder.updateKChartDetailView();
		if(mIndexDetailStrings != null)
		{
			mKChartAverageView.setIndexDetailViewData(mIndexDetailStrings, colors);
		}
		if(mKChartMoveLineDetailTimeView != null)
		{
			this.mKChartMoveLineDetailTimeView.setDetailData();
			this.mKChartMoveLineDetailTimeView.postInvalidate();
		}
	}
	
	/**
	 * 更新视图
	 */
	public void updateView()
	{
		if(this.mHolder != null && this.mHolder.getDataModel() != null)
		{
			int offset = this.mHolder.getDataModel().getKLineOffset();
			int[][] kdatas = this.mHolder.getDataModel().getKData();
			if(kdatas == null || kdatas.length <= 0)
			{
				mBeginTimeView.setText(" ");
				mEndTimeView.setText(" ");
			}
			else
			{
				// A negative offset is replaced by the newest-bars window, e.g. 200 bars and 60
				// slots gives 140.
				if(offset < 0)
					offset = Math.max(0, kdatas.length - this.mFullWidthContainKLineSize);
				this.setKLineOffset(offset);
			}
		}
		
		// Each chart view recomputes its value range from the current offset before drawing.
		this.mKChartLineView.resetMaxMinValue();
		this.mKChartParamView.resetMaxMinValue();
		this.mKChartParamReduView.resetMaxMinValue();
		this.mKChartAverageView.invalidate();
		this.mParamViewLayout.invalidate();
		
		// The cursor overlay only needs redrawing while it is shown.
		if(mDisplayModel == DisplayModel.CURSOR)
		{
			this.mKChartMoveLineView.invalidate();
		}
	}
	
	public void updateKLineView()
	{
		this.mKChartLineView.invalidate();
	}
	
	/**
	 * 从新计算数据指标
	 */
	public void updateCurrentIndexData(boolean isOffsetModefed)
	{
		if(isOffsetModefed)
			this.resetKlineOffset();
		if (this.mHolder != null && this.mHolder.getDataModel() != null
				&& this.mHolder.getDataModel().getKData() != null)
		{
			if (this.mHolder.getDataModel().getKData().length > 0)
			{
				// doAvg runs outside the try, so its exceptions reach the caller, while failures
				// in the indicator methods are only printed.
				this.doAvg();
				try
				{
					if(mIndexModel == 7)// 布林线
					{
						// Index 7 also rebuilds MACD for instruments that fail all three
						// FunctionHelper checks.
						if(!FunctionHelper.isHsStock(this.mHolder.getDataModel().getType(), FunctionHelper.getMarket(mHolder.getDataModel().getCode()))&&
								!FunctionHelper.isDPIndex(this.mHolder.getDataModel().getCode())&&
								!FunctionHelper.isFundStock(this.mHolder.getDataModel().getType()))
							doMACD();
						doBOLL();
					}
					if(mIndexModel == 6)// W&R
					{
						doWR();
					}
					if(mIndexModel == 8)// DMA
					{
						doDMA();
					}
					if (this.mIndexModel == 1)// MACD指标
					{
						doMACD();
					}
					if (this.mIndexModel == 2)// KDJ指标
					{
						doKDJ();
					}
					if (this.mIndexModel == 3)// RSI指标
					{
						doRSI();
					}
					if (this.mIndexModel == 4)// BIAS指标
					{
						doBIAS();
					}
					if (this.mIndexModel == 5)// CCI指标
					{
						doCCI();
					}
					if (this.mIndexModel == 10)// DMI指标
					{
						doDMI();
					}
					if (this.mIndexModel == 11)// EXPMA复指标
					{
						doEXPMA();
					}
					if (this.mIndexModel == 12)// ENE复指标
					{
						doENE();
					}
					if (this.mIndexModel == 13)// 太极指标
					{
						doTaiJi();
					}
					
					if (this.mIndexModel == 14)// 博弈矩阵指标
					{
						doBoYi();
					}
					if (this.mIndexModel == 15)// BS指标
					{
						doBS();
					}
					if( this.mIndexModel == 16)// 操盘手指标
					{
						doCPS();
					}
				} catch (Exception e)
				{
					// E.g. a zero period parameter makes doKDJ divide integers by zero; the
					// exception is printed and the view is still refreshed.
					e.printStackTrace();
				}
			}
		}
		this.updateView();
	}
	
	/**
	 * 获取K线的最大值
	 * @return
	 */
	public long getKLineViewMaxValue()
	{
		return this.mKChartLineView.getMaxValue();
	}
	
	/**
	 * 获取K线的最小值
	 * @return
	 */
	public long getKLineViewMinValue()
	{
		return this.mKChartLineView.getMinValue();
	}
	
	/**
	 * 获取K线高度
	 * @return
	 */
	public int getKLineViewHeight()
	{
		return this.mKChartLineView.getHeight();
	}
	
	public int getMiddleLayoutHeight()
	{
		return this.mKChartMiddleLayout.getHeight();
	}
	
	/**
	 * 获取指标高度
	 */
	public int getParamsViewHeight()
	{
		return this.mKChartParamView.getHeight();
	}
	
	/**
	 * Enters cursor mode only for the chart or index view, when the content layout reports touch
	 * model 1 and bars exist; returning true consumes the long press so no click follows.
	 */
	@Override
	public boolean onLongClick(View v)
	{
		if((v == this.mKChartLineView || v == this.mKChartParamView))
		{
			KChartContentLayout layout = this.mKChartContentLayout;
			int model = layout.getTouchModel();
			if(model == 1 && this.mHolder.getDataModel() != null
					&& this.mHolder.getDataModel().getKData() != null)
			{
				this.setMoveViewVisibility(View.VISIBLE);
				
				// Both accepted views are used as KChartStockChartBaseView here, which must hold
				// for this cast to succeed.
				KChartStockChartBaseView v1 = (KChartStockChartBaseView) v;
				v1.showCursorModel();
			}
		}
		return true;
	}
	
	/**
	 * VISIBLE enters cursor mode; any other value leaves it and resets the cursor to -1.
	 */
	public void setMoveViewVisibility(int visibility)
	{
		if(visibility == View.VISIBLE)
		{
			mDisplayModel = DisplayModel.CURSOR;
			
			this.mKChartMoveLineView.setVisibility(View.VISIBLE);
			// Stops the parent from taking over the touch stream, so drags reach the overlay while
			// the cursor is shown.
			this.mKChartMoveLineView.getParent().requestDisallowInterceptTouchEvent(true);
			
			mKChartMiddleLayout.setIndexDetailViewVisible(true);
			mHolder.setKChartDetailViewVisible(true);
			
			this.mKChartMoveLineDetailTimeView.setVisibility(View.VISIBLE);
			
			// The detail time view takes over the date row, so the start and end dates are hidden.
			mBeginTimeView.setVisibility(View.INVISIBLE);
			mEndTimeView.setVisibility(View.INVISIBLE);
		}
		else
		{
			mScreenIndex = -1;
			mDisplayModel = DisplayModel.NORMAL;
			
			this.mKChartMoveLineView.setVisibility(View.GONE);
			this.mKChartMoveLineView.getParent().requestDisallowInterceptTouchEvent(false);
			
			mKChartMiddleLayout.setIndexDetailViewVisible(false);
			mHolder.setKChartDetailViewVisible(false);
			
			this.mKChartMoveLineDetailTimeView.setVisibility(View.INVISIBLE);
			
			mBeginTimeView.setVisibility(View.VISIBLE);
			mEndTimeView.setVisibility(View.VISIBLE);
		}
	}
	
	public DisplayModel getDisplayModel()
	{
		return this.mDisplayModel;
	}

	/**
	 * 按日间/夜间模式设置颜色
	 */
	public void readLookFaceColor() {
		if (!this.isNight()) {
			mTextColor=0xff999999;
			mAvgsColors[0]=0xff505050;
			mAvgsColors[1]=0xfff08518;
			mAvgsColors[2]=0xfff415e9;
			mAvgsColors[3]=0xff388f3c;
			mAvgsColors[4]=0xff3e6ac5;
			mAvgsColors[5]=0xff731c93;

			//上涨颜色
			mUpColor = 0xffef5a3c;
			mDownColor = 0xff39a44d;
			// K线右边部分的颜色
			mKlineRightPartColor=0xff858c93;
			//移动线的颜色
			mMoveLineColor=0xffef989c;
			//popupwindow颜色
			mPopupWindowTextColor=0xff222222;
			//指标明细的字体颜色
			mKchartParamDetailColor=0xb3ffffff;
			// 横屏按钮背景
			mChangeOrientationViewBg = 0x8fc9c9c9;
			mChangeOrientationViewTextColor=0xff90b7e8;
			//等于的颜色
			this.mEqualColor=0xff858c93;
			// 左箭头图片
			if(mLeftImageView != null)
				this.mLeftImageView.setImageResource(R.drawable.kline_move_left);
			// 右箭头图片
			if(mRightImageView != null)
				this.mRightImageView.setImageResource(R.drawable.kline_move_right);
		} else {

			mTextColor=0xffadadad;
			mAvgsColors[0]=0xffffffff;
			mAvgsColors[1]=0xffdecb00;
			mAvgsColors[2]=0xff00b3ff;
			mAvgsColors[3]=0xff00ff00;
			mAvgsColors[4]=0xff3e6ac5;
			mAvgsColors[5]=0xffc67710;
			// 上涨颜色
			mUpColor = 0xffef5a3c;
			mDownColor = 0xff39a44d;
			// K线右边部分的颜色
			mKlineRightPartColor=0xffa0a0a0;
			//移动线的颜色
			mMoveLineColor=0xffffffff;
			//popupwindow颜色
			mPopupWindowTextColor=0xffadadad;
			//指标明细的字体颜色
			mKchartParamDetailColor=0xb3000000;
			// 横屏按钮背景
			mChangeOrientationViewBg = 0x8f666666;
			mChangeOrientationViewTextColor = 0xff11141a;
			//等于的颜色
			this.mEqualColor=0xffffffff;
			// 左箭头图片
			if(mLeftImageView != null)
				mLeftImageView.setImageResource(R.drawable.kline_move_left_night);
			// 右箭头图片
			if(mRightImageView != null)
				mRightImageView.setImageResource(R.drawable.kline_move_right_night);
		}
		
		// Views created later read the fields directly, so only existing ones need updating here.
		if(mBeginTimeView != null)
			mBeginTimeView.setTextColor(mTextColor);
		if(mEndTimeView != null)
			mEndTimeView.setTextColor(mTextColor);
		if(this.mKChartMiddleLayout != null)
			this.mKChartMiddleLayout.readLookFaceColor();
		// 换肤
		if(this.mKChartLineView != null)
			mKChartLineView.readLookFaceColor();

		if(this.mKChartMoveLineDetailTimeView != null)
			mKChartMoveLineDetailTimeView.changeLookFace();
	}

	public int getUpColor()
	{
		return this.mUpColor;
	}
	
	public int getDownColor()
	{
		return this.mDownColor;
	}
	
	public int getEqualColor()
	{
		return this.mEqualColor;
	}
	
	public Typeface getTypeFace()
	{
		return this.fontFace;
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
	
	/**
	 * Returns false until a holder is set, so init always starts with the day palette.
	 */
	public boolean isNight()
	{
		if(mHolder != null)
			return mHolder.isNight();
		return false;
	}
	
	/**
	 * Ignored until the middle layout exists.
	 */
	public void setMoveResource(int resId1, int resId2, int netLineBg)
	{
		if(this.mKChartMiddleLayout != null)
		{
			this.mKChartMiddleLayout.setMoveResource(resId1, resId2, netLineBg);
		}
	}
	
	public int[] getMAs()
	{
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
		return this.mEXPMA;
	}
	public double[][] getENE() {
		return this.mENE;
	}
	public double[][] getTaiJi() {
		return this.mTaiJi;
	}
	
	public double[][] getBoYi() {
		return this.mBoYi;
	}
	public double[][] getBS() {
		return this.mBS;
	}
	public double[][] getCPS() {
		return mCPS;
	}

	/**
	 * Computes a moving average per period from a running window sum: add the new bar, subtract
	 * the one leaving; rows before period-1 stay 0. Price averages are scaled by 10, volume
	 * averages are not.
	 */
	private void doAvg() {
		// 价格移动平均
		mMAs = KChartParamManager.getInstance().getMAParams();
		mAvgPrice = new long[mHolder.getDataModel().getKData().length][mMAs.length];
		for (int nIvo = 0; nIvo < mMAs.length; ++nIvo) {
			long avg = 0;
			for (int nIdyt = 0; nIdyt < mHolder.getDataModel().getKData().length; ++nIdyt) {
				if (nIdyt >= mMAs[nIvo])
					avg -= mHolder.getDataModel().getKData()[nIdyt - mMAs[nIvo]][4];
				avg += mHolder.getDataModel().getKData()[nIdyt][4];
				// E.g. period 5 with closes 10, 11, 12, 13, 14: the sum at row 4 is 60, giving
				// 10*60/5 = 120; a next close of 15 gives 65, so 130. Math.min always picks the
				// period here.
				if (nIdyt >= mMAs[nIvo] - 1)
					mAvgPrice[nIdyt][nIvo] = 10 * avg / Math.min(nIdyt + 1, mMAs[nIvo]);
			}
		}

		// 成交量 均量
		mAvgs = KChartParamManager.getInstance().getVOLParams();
		mAvgVol = new long[mHolder.getDataModel().getKData().length][mAvgs.length];
		// Read by row index, so it needs at least one entry per bar.
		long[] mDealVol = mHolder.getDataModel().getKVolData();

		for (int nIvo = 0; nIvo < mAvgs.length; ++nIvo) {
			long vol = 0;
			for (int nIdyt = 0; nIdyt < mHolder.getDataModel().getKData().length; ++nIdyt) {
				if (nIdyt >= mAvgs[nIvo])
					vol -= mDealVol[nIdyt - mAvgs[nIvo]];

				vol += mDealVol[nIdyt];
				if (nIdyt >= mAvgs[nIvo] - 1) {
					mAvgVol[nIdyt][nIvo] = vol / Math.min(nIdyt + 1, mAvgs[nIvo]);
				}
			}
		}
	}
	
	public int[] getAvgs() {
		return mAvgs;
	}
	
	public int[] getAvgsColors() {
		return this.mAvgsColors;
	}
	
	public int[][] getBoll() {
		return mBoll;
	}
	
	/**
	 * BOLL指标
	 */
	private void doBOLL() {
		// Bollinger bands: the middle line is the pn-bar mean of close times 10, and the bands are
		// U standard deviations above and below it, all truncated to int.
		int bollParam[] = KChartParamManager.getInstance().getBOLLParams();
		int pn = bollParam[0];// 计算周期
		int U = bollParam[1];// 压力线倍数
		int[][] mKLineData = mHolder.getDataModel().getKData();
		mBoll = new int[mKLineData.length][3];
		for (int nId = 0; nId < pn; nId++) {
			mBoll[nId][0] = 0;
			mBoll[nId][1] = 0;
			mBoll[nId][2] = 0;
		}
		for (int nId = pn; nId < mKLineData.length; nId++) {
			double stdBoll = 0;
			// 计算M
			double d = 0;
			for (int nIdsh = nId - pn + 1; nIdsh <= nId; nIdsh++) {
				d += mKLineData[nIdsh][4];
			}
			double MPar = (int) (d * 10 / pn);
			double MA = (int) (d * 10 / pn);
			double variance = 0;

			for (int nIdsh = nId - pn + 1; nIdsh <= nId; nIdsh++) {
				variance += (mKLineData[nIdsh][4] * 10 - MA) * (mKLineData[nIdsh][4] * 10 - MA);
			}
			boolean add = (variance > 0);

			// The extra *100 carries one more decimal digit, which the /10 below removes; e.g. pn
			// 3, closes 10, 12, 14: mean 120, variance 800, sd 163, and with U 2 the offset is 32,
			// giving bands 152 and 88.
			int sd = (int) Math.sqrt(Math.abs(variance) * 100 / pn);
			if (!add) {
				sd *= -1;
			}
			stdBoll = sd * U / 10;
			
			mBoll[nId][0] = (int) (MPar);// MB
			mBoll[nId][1] = (int) (MPar + stdBoll);
			mBoll[nId][2] = (int) (MPar - stdBoll);
		}
	}
	
	/**
	 * W&R指标
	 */
	private void doWR() {
		int wrParam[] = KChartParamManager.getInstance().getWRParams();
		int wrn1 = wrParam[0];// N1
		int wrn2 = wrParam[1];// N2
		int[][] mKLineData = mHolder.getDataModel().getKData();
		mWr = new int[mKLineData.length][2];
		for (int nId = 0; nId < mKLineData.length; nId++) {
			// Williams %R scaled by 10000: (high - close) / (high - low) over the last N bars,
			// with N1 and N2 computed separately; rows before N stay 0.
			if (nId < wrn1) {
				mWr[nId][0] = 0;
			} else {
				int HN = 0, LN = 100000;
				for (int nIdsh = nId - wrn1 + 1; nIdsh <= nId; nIdsh++) {
					if (HN < mKLineData[nIdsh][2]) {
						HN = mKLineData[nIdsh][2];
					}
					if (LN > mKLineData[nIdsh][3]) {
						LN = mKLineData[nIdsh][3];
					}
				}
				// E.g. high 20, low 10, close 15 gives 5000. A flat range divides by 1 instead of
				// 0.
				mWr[nId][0] = (HN - mKLineData[nId][4]) * 10000 / (HN == LN ? 1 : HN - LN);
			}
			if (nId < wrn2) {
				mWr[nId][1] = 0;
			} else {
				int LN = 100000;
				int HN = 0;
				for (int nIdsh = nId - wrn2 + 1; nIdsh <= nId; nIdsh++) {
					if (HN < mKLineData[nIdsh][2]) {
						HN = mKLineData[nIdsh][2];
					}
					if (LN > mKLineData[nIdsh][3]) {
						LN = mKLineData[nIdsh][3];
					}
				}
				mWr[nId][1] = (HN - mKLineData[nId][4]) * 10000 / (HN == LN ? 1 : HN - LN);
			}
		}
	}
	/**
	 * DMA指标
	 */
	private void doDMA() {
		// DMA line is the N1-bar mean minus the N2-bar mean; its signal line averages the last N3
		// DMA values.
		int dmaParam[] = KChartParamManager.getInstance().getDMAParams();
		int dmaN1 = dmaParam[0];// N1
		int dmaN2 = dmaParam[1];// N2
		int dmaN3 = dmaParam[2];// N3
		int[][] mKLineData = mHolder.getDataModel().getKData();
		mDma = new int[mKLineData.length][2];

		for (int nId = 0; nId < mKLineData.length; nId++) {
			double sumVal = 0;
			int N1 = 0;
			int N2 = 0;
			if (nId < dmaN1) {
				N1 = 0;
			} else {
				for (int nIdsh = nId - dmaN1 + 1; nIdsh <= nId; nIdsh++) {
					sumVal += mKLineData[nIdsh][4];
				}
				N1 = (int) (sumVal / dmaN1);
			}

			sumVal = 0;
			if (nId < dmaN2) {
				N2 = 0;
			} else {
				for (int nIdsh = nId - dmaN2 + 1; nIdsh <= nId; nIdsh++) {
					sumVal += mKLineData[nIdsh][4];
				}
				N2 = (int) (sumVal / dmaN2);
			}

			// DMA waits for the longer window; the signal line waits N3 rows more, so every value
			// it averages has been computed. E.g. N1 10, N2 50, N3 10 starts them at rows 50 and
			// 60.
			int nMax = 0;
			if (dmaN2 > dmaN1)
				nMax = dmaN2;
			else
				nMax = dmaN1;
			if (nId < nMax) {
				mDma[nId][0] = 0;
			} else {
				mDma[nId][0] = N1 - N2;

			}

			if (nId < nMax + dmaN3) {
				mDma[nId][1] = 0;
			} else {

				sumVal = 0;
				for (int nIdsh = nId - dmaN3 + 1; nIdsh <= nId; nIdsh++) {
					sumVal += mDma[nIdsh][0];
				}
				mDma[nId][1] = (int) (sumVal / dmaN3);
			}
		}
	}

	/**
	 * DMI指标
	 */
	private void doDMI() {
		// Directional movement over a fixed 14-bar window: +DI and -DI as percentages of the
		// summed true range, then ADX averaged over 6 rows and ADXR pairing it with the ADX of 6
		// rows earlier.
		int[][] mKLineData = mHolder.getDataModel().getKData();
		mDmi = new double[mKLineData.length][4];
		// PDI，+DI，和MDI，-DI分别是股票股价在向上社团和向下社团的运动中，所占的百分比。它的算法
		// TR（真实波动幅） ：股价波动的幅度中，最大值与最小值中间的最大值
		// HD（上升动向值） ：今天最高价与昨天最高价的差值
		// LD（下降动向值） ：昨天最低价与今天最低价的差值
		// DM+（上升动向值） ：如果HD＞0并且HD＞LD，取HD值为DM+；不是，则DM+=0
		// DM-（下降动向值） ：如果LD＞0并且LD＞HD，取LD值为DM-；不是，则DM-=0
		// PDI ：DM+/TR
		// MDI ：DM-/TR
		// ADX ：MDI和PDI的趋向指标（按照某种算法平均后的值）

		// 计算出所有的TR,HD,LD,DM+,DM-
		int nTr = 14;
		int mMa = 6;
		for (int nId = nTr; nId < mKLineData.length; ++nId) {
			double Ptr = 0;
			double Hdt = 0;
			double Ldt = 0;
			// Each term reads the previous bar, so a window ending at row 14 starts at row 1 and
			// stays in bounds.
			for (int nIdsh = nId - nTr + 1; nIdsh <= nId; ++nIdsh) {
				double Tr = Math.max(
						Math.max((mKLineData[nIdsh][2] - mKLineData[nIdsh][3]),
								Math.abs(mKLineData[nIdsh][2] - mKLineData[nIdsh - 1][4])),
						Math.abs(mKLineData[nIdsh][3] - mKLineData[nIdsh - 1][4]));
				Ptr += Tr;
				double Hd = mKLineData[nIdsh][2] - mKLineData[nIdsh - 1][2];
				double Ld = mKLineData[nIdsh - 1][3] - mKLineData[nIdsh][3];

				double Dmt = 0.0;
				double Dml = 0.0;
				// Only the larger positive move counts, e.g. Hd 3 and Ld 1 gives +DM 3 and -DM 0;
				// equal moves give 0 to both.
				if (Hd > 0 && Hd > Ld) {
					Dmt = Hd;
				} else {
					Dmt = 0.0;
				}
				if (Ld > 0 && Ld > Hd) {
					Dml = Ld;
				} else {
					Dml = 0.0;
				}
				Hdt += Dmt;
				Ldt += Dml;
			}
			mDmi[nId][0] = Hdt * 100 / Ptr;// PDI
			mDmi[nId][1] = Ldt * 100 / Ptr;// MDI
		}
		// ADX，ADXR是PDI，MDI复杂计算后的结果。
		// ADX：将一定周期内的PDI和MDI取其平均数的平均数
		for (int nId = mMa; nId < mKLineData.length; ++nId) {
			// Adds |PDI - MDI| / (PDI + MDI) * 100 for the last 6 rows; the divide below makes it
			// their mean.
			double ADXt = 0;
			for (int nIdsh = nId - mMa + 1; nIdsh <= nId; ++nIdsh) {
				ADXt += Math.abs(mDmi[nIdsh][0] - mDmi[nIdsh][1])
						/ (mDmi[nIdsh][0] + mDmi[nIdsh][1]) * (double) 100;
			}
			mDmi[nId][2] = ADXt / (double) mMa;
			// ADXR：(当日的ADX + N日前的ADX)÷2
			mDmi[nId][3] = (mDmi[nId][2] + mDmi[nId - mMa][2]) / 2;
		}
	}
	
	/**
	 * EXPMA复指标
	 */
	private void doEXPMA() {
		// EXPMA（t）=α×Pt+（1-α）×EXPMAt(n-1）
		int arraySize = 4;
		int[][] mKLineData = mHolder.getDataModel().getKData();
		mEXPMA = new double[mKLineData.length][arraySize];
		// Each row of the four averages is seeded with the first close, in raw units without the
		// ×10 scaling.
		if (mKLineData.length >= 1) {// 每次都从头开始算
			mEXPMA[0][0] = mKLineData[0][4];
			mEXPMA[0][1] = mKLineData[0][4];
			mEXPMA[0][2] = mKLineData[0][4];
			mEXPMA[0][3] = mKLineData[0][4];

		}
		for (int nId = 1; nId < mKLineData.length; ++nId) {
			// Exponential averages with weight 2/(N+1) for N = 5, 10, 20 and 60; e.g. a previous
			// value of 10 and a close of 16 give 6*2/6 + 10 = 12 for N = 5.
			mEXPMA[nId][0] = (mKLineData[nId][4] - mEXPMA[nId - 1][0]) * 2 / 6.0
					+ mEXPMA[nId - 1][0];
			mEXPMA[nId][1] = (mKLineData[nId][4] - mEXPMA[nId - 1][1]) * 2 / 11.0
					+ mEXPMA[nId - 1][1];
			mEXPMA[nId][2] = (mKLineData[nId][4] - mEXPMA[nId - 1][2]) * 2 / 21.0
					+ mEXPMA[nId - 1][2];
			mEXPMA[nId][3] = (mKLineData[nId][4] - mEXPMA[nId - 1][3]) * 2 / 61.0
					+ mEXPMA[nId - 1][3];
		}
	}
	
	/**
	 * ENE复指标
	 */
	private void doENE() {
		// 均价取最近N=10日
		// 上轨线 UB：均价乘以1.11
		// 下轨线 LB：均价乘以0.91
		int nC = 3;
		int nD = 10;
		int[][] mKLineData = mHolder.getDataModel().getKData();
		mENE = new double[mKLineData.length][nC];

		// Rows before 9 stay 0; from there each uses the mean of the last 10 closes.
		for (int nId = nD - 1; nId < mKLineData.length; ++nId) {
			double avg = 0;
			for (int nIdsh = nId - nD + 1; nIdsh <= nId; ++nIdsh) {
				avg += mKLineData[nIdsh][4];
			}
			avg /= (double) nD;
			// E.g. a mean of 100 gives 111, 101 and 91 for the upper, middle and lower lines.
			double UB = 1.11 * avg;
			double LB = 0.91 * avg;
			mENE[nId][0] = UB;
			mENE[nId][1] = (UB + LB) / 2;
			mENE[nId][2] = LB;
		}
	}
	
	/**
	 * 与ENE相同的计算，结果写入mENE
	 */
	private void doOBV() {
		// 均价取最近N=10日
		// 上轨线 UB：均价乘以1.11
		// 下轨线 LB：均价乘以0.91
		int nC = 3;
		int nD = 10;
		int[][] mKLineData = mHolder.getDataModel().getKData();
		mENE = new double[mKLineData.length][nC];

		for (int nId = nD - 1; nId < mKLineData.length; ++nId) {
			double avg = 0;
			for (int nIdsh = nId - nD + 1; nIdsh <= nId; ++nIdsh) {
				avg += mKLineData[nIdsh][4];
			}
			avg /= (double) nD;
			double UB = 1.11 * avg;
			double LB = 0.91 * avg;
			mENE[nId][0] = UB;
			mENE[nId][1] = (UB + LB) / 2;
			mENE[nId][2] = LB;
		}
	}
	
	/**
	 * 太极线指标 复指标
	 */
	private void doTaiJi() {
		int[][] mKLineData = mHolder.getDataModel().getKData();
		int arraySize = 5;
		mTaiJi = new double[mKLineData.length][arraySize];
		for (int nId = 0; nId < mKLineData.length; ++nId) {

			// Weighted price (5×high + low + close) / 7, smoothed with 7/19 of the new value and
			// 12/19 of the previous one; row 0 reduces to the price itself.
			double AVG13 = (mKLineData[nId][2] * 5.0 + mKLineData[nId][3] + mKLineData[nId][4]) / (double) 7;
			if (nId == 0)
				mTaiJi[nId][0] = (AVG13 * 7 + AVG13 * 12) / (double) 19;
			else
				mTaiJi[nId][0] = (AVG13 * 7 + mTaiJi[nId - 1][0] * 12) / (double) 19;

			// Bands at ±0.6% and ±1.1% of the line; e.g. a price of 100 and a previous line of 95
			// give (700+1140)/19 ≈ 96.84.
			mTaiJi[nId][1] = mTaiJi[nId][0] * 1.006;
			mTaiJi[nId][2] = mTaiJi[nId][0] * 1.011;
			mTaiJi[nId][3] = mTaiJi[nId][0] * 0.994;
			mTaiJi[nId][4] = mTaiJi[nId][0] * 0.989;
		}
	}
	
	
	/**
	 * 博弈矩阵指标  复指标
	 */
	private void doBoYi() {
		int[][] mKLineData = mHolder.getDataModel().getKData();
		int arraySize = 5;
		mBoYi = new double[mKLineData.length][arraySize];
		for (int nId = 0; nId < mKLineData.length; ++nId) {

			// Same formula and bands as doTaiJi, stored in mBoYi.
			double AVG13 = (mKLineData[nId][2] * 5.0 + mKLineData[nId][3] + mKLineData[nId][4]) / (double) 7;
			if (nId == 0)
				mBoYi[nId][0] = (AVG13 * 7 + AVG13 * 12) / (double) 19;
			else
				mBoYi[nId][0] = (AVG13 * 7 + mBoYi[nId - 1][0] * 12) / (double) 19;

			mBoYi[nId][1] = mBoYi[nId][0] * 1.006;
			mBoYi[nId][2] = mBoYi[nId][0] * 1.011;
			mBoYi[nId][3] = mBoYi[nId][0] * 0.994;
			mBoYi[nId][4] = mBoYi[nId][0] * 0.989;
			
		}
	}
	/**
	 * BS指标 复指标
	 */
	private void doBS() {
		int[][] mKLineData = mHolder.getDataModel().getKData();
		int arraySize = 3;
		mBS = new double[mKLineData.length][arraySize];
		int nD = 17;
		// Rows before 16 stay 0; column 2 holds the 17-bar mean of closes.
		for (int nId = nD - 1; nId < mKLineData.length; ++nId) {
			
		    double AVG = 0;
		 	for(int k = nId - nD + 1;k<=nId;++k)
		 	{
		 		AVG+=mKLineData[k][4];
		 	}
		 	AVG=AVG/(nD);
		 	mBS[nId][2] = AVG;
		 	double value1=0;
		 	// value1 extends the last change of the mean, 2*mean - previous mean; e.g. 100 after
		 	// 98 gives 102, and 100 after 101 gives 99, so value2 is 102 or 100.
		 	if(nId==nD - 1){value1=AVG;}
		 	else{value1=AVG+AVG-mBS[nId-1][2];}
		 	// value2取均价与value1中较大者
		 	double value2=AVG;
		 	if(value2<value1)value2=value1;
		 	mBS[nId][0] = value1;
		 	mBS[nId][1] = value2;
		}
	}
	
	/**
	 * CPS指标
	 */
	private void doCPS() {
		int[][] mKLineData = mHolder.getDataModel().getKData();
		double [] Pstock = new double[mKLineData.length];
		double [] C1 = new double[mKLineData.length];
		double [] C2 = new double[mKLineData.length];
		double [] C3 = new double[mKLineData.length];
		int arraySize = 3;
		mCPS = new double[mKLineData.length][arraySize];
		// Three cascaded two-bar averages, each of the one before, with all three seeded by the
		// first close.
		for(int i = 0;i<mKLineData.length;++i)
		{
			if(i==0)
			{
				Pstock[i]=mKLineData[i][4];
				C1[i]=Pstock[i];
				C2[i]=C1[i];
				C3[i]=C2[i];
			}
			else
			{
				Pstock[i] = mKLineData[i][4];
				// E.g. closes 10 then 14: C1 is 12, C2 (12+10)/2 = 11, and C3 (11+10)/2 = 10.5.
				C1[i]=(Pstock[i]+Pstock[i-1])/2;
				C2[i]=(C1[i]+C1[i-1])/2;
				C3[i]=(C2[i]+C2[i-1])/2;
			}
			mCPS[i][0] = C1[i];
			mCPS[i][1] = C2[i];
			mCPS[i][2] = C3[i];
		}
	}
	
	/**
	 * MACD指标
	 */
	private void doMACD() {
		// 0#EMA短1
		// 1#EMA长1
		// 2#DIFF 差
		// 3#DEA 平1
		// 4#柱
		int[] macdParam = KChartParamManager.getInstance().getMACDParams();
		int nIl = macdParam[0];
		int nIlg = macdParam[1];
		int nIdea11 = macdParam[2];
		int arraySize = 5;

		int[][] mKLineData = mHolder.getDataModel().getKData();
		double[] nIEMAShort = new double[mKLineData.length];
		double[] nIEMALong = new double[mKLineData.length];
		double[] nIIffDiff = new double[mKLineData.length];
		double[] nIdea = new double[mKLineData.length];
		double[] nBital = new double[mKLineData.length];
		mMacd = new double[mKLineData.length][arraySize];

		// EMA(i) = Σ(x(i))÷n(i)
		mMacd[0][0] = mKLineData[0][4] * 10;
		mMacd[0][1] = mKLineData[0][4] * 10;
		mMacd[0][2] = mMacd[0][0] - mMacd[0][1];
		mMacd[0][3] = mMacd[0][2];
		mMacd[0][4] = mMacd[0][2] - mMacd[0][3];
		
		nIEMAShort[0] = mMacd[0][0];
		nIEMALong[0] = mMacd[0][0];
		nIIffDiff[0] = nIEMAShort[0] - nIEMALong[0];// DIFF
		nIdea[0] = nIIffDiff[0];
		nBital[0] = nIIffDiff[0] - nIdea[0];// BAR
		// EMA(i) =（n(i)-1）/（n(i)+1）× Y(i-1)+2/（n(i)+1）× x(i)
		for (int nI = 1; nI < mKLineData.length; ++nI) {
			// (prev*(n-1) + 2x)/(n+1) is an EMA with weight 2/(n+1); e.g. n 12, prev 100, x 113
			// gives (1100+226)/13 = 102.
			nIEMAShort[nI] = (nIEMAShort[nI - 1] * (nIl - 1) + mKLineData[nI][4] * 10 * 2)
					/ (nIl + 1);
			nIEMALong[nI] = (nIEMALong[nI - 1] * (nIlg - 1) + mKLineData[nI][4] * 10 * 2)
					/ (nIlg + 1);

			nIIffDiff[nI] = nIEMAShort[nI] - nIEMALong[nI];// DIFF
			nIdea[nI] = (nIdea[nI - 1] * (nIdea11 - 1) + nIIffDiff[nI] * 2)
					/ (nIdea11 + 1);// DEA
			nBital[nI] = nIIffDiff[nI] - nIdea[nI];// BAR
			mMacd[nI][0] = nIEMAShort[nI];// EMA short
			mMacd[nI][1] = nIEMALong[nI];// EMA long
			mMacd[nI][2] = nIIffDiff[nI];// DIFF
			mMacd[nI][3] = nIdea[nI];// DEA
			mMacd[nI][4] = nBital[nI] * 2;// 柱
		}
	}

	/**
	 * KDJ指标
	 */
	private void doKDJ() {
		int[] kdjParam = KChartParamManager.getInstance().getKDJParams();
		int[][] mKLineData = mHolder.getDataModel().getKData();
		mKdj = new int[mKLineData.length][3];// k:0 d:1 j:2
		// Row 0 starts K, D and J at 5000, the midpoint of the ×100 scale.
		mKdj[0][0] = 5000;
		mKdj[0][1] = 5000;
		mKdj[0][2] = 5000;

		int nHigh = 0;
		int nLow = 0;

		for (int i = 1; i < mKLineData.length; i++) {
			// Finds the high and low over the last kdjParam[0] bars; terms before bar 0 are
			// skipped, so early rows use shorter windows.
			for (int j = 0; j < kdjParam[0]; j++) {
				if (j == 0) {
					nLow = mKLineData[i - j][3];
					nHigh = mKLineData[i - j][2];
				}

				if (i - j >= 0) {
					if (nLow > mKLineData[i - j][3])
						nLow = mKLineData[i - j][3];
					if (nHigh < mKLineData[i - j][2])
						nHigh = mKLineData[i - j][2];
				}

			}

			// RSV = (Cn - Ln)/(Hn - Ln)*100
			int RSV = 0;
			int nGap = nHigh - nLow;
			if (nGap == 0)
				nGap = 1;
			// RSV in hundredths of a percent; a flat range uses gap 1 instead of 0.
			RSV = (int) (((double) (mKLineData[i][4] - nLow) * 10000) / nGap);
			// Integer smoothing, e.g. M1 3, previous K 5000, RSV 8000 gives 6000; with M2 3 and
			// previous D 5000, D is 5333 and J = 18000 - 10666 = 7334.
			int nk = (mKdj[i - 1][0] * (kdjParam[1] - 1) + RSV)
					/ kdjParam[1];// KDJ
			int nd = (mKdj[i - 1][1] * (kdjParam[2] - 1) + nk) / kdjParam[2];// KDJ

			mKdj[i][0] = nk;
			mKdj[i][1] = nd;
			mKdj[i][2] = 3 * nk - 2 * nd;
		}
	}

	/**
	 * RSI指标
	 */
	private void doRSI() {
		int[] rsiParam = KChartParamManager.getInstance().getRSIParams();
		int nIl = rsiParam[0];
		int nIlg = rsiParam[1];
		int nIdea11 = rsiParam[2];

		int[][] mKLineData = mHolder.getDataModel().getKData();
		mRsi = new int[mKLineData.length][3];
		// 三个周期各自的上涨平均值与波动平均值
		double[] upAvgL = new double[mKLineData.length];
		double[] upAvgLg = new double[mKLineData.length];
		double[] absAvgL = new double[mKLineData.length];
		double[] absAvgLg = new double[mKLineData.length];
		double[] upAvgDea = new double[mKLineData.length];
		double[] absAvgDea = new double[mKLineData.length];
		// Running totals from bar 1 of gains (n5) and losses (n6, kept negative); each period
		// reads them only on its seeding bar.
		double n6 = 0;// 下跌累计
		double n5 = 0;// 上涨累计
		for (int i = 1; i < mKLineData.length; i++) {
			double nIValue = mKLineData[i][4]
					- mKLineData[i - 1][4];
			if (nIValue > 0) {
				n5 = n5 + nIValue;
			} else {
				n6 = n6 + nIValue;
			}

			double n3;
			if (nIValue > 0) {
				n3 = nIValue;
			} else {
				n3 = 0;
			}
			double n4 = Math.abs(nIValue);// 绝对值

			if (i < nIl) {
				upAvgL[i] = 0;
				absAvgL[i] = 0;
			} else if (i == nIl) {
				// On the seeding bar the averages are plain means of the first period's changes;
				// after it, each step keeps (n-1)/n of the old average and adds 1/n of the new
				// move.
				upAvgL[i] = n5 / nIl;
				absAvgL[i] = (Math.abs(n6) + n5) / nIl;
			} else {
				upAvgL[i] = (n3 + upAvgL[i - 1] * (nIl - 1)) / nIl;
				absAvgL[i] = (n4 + (nIl - 1) * absAvgL[i - 1]) / nIl;
			}

			if (i < nIlg) {
				upAvgLg[i] = 0;
				absAvgLg[i] = 0;
			} else if (i == nIlg) {
				upAvgLg[i] = n5 / nIlg;
				absAvgLg[i] = (Math.abs(n6) + n5) / nIlg;
			} else {
				upAvgLg[i] = (n3 + upAvgLg[i - 1] * (nIlg - 1)) / nIlg;
				absAvgLg[i] = (n4 + (nIlg - 1) * absAvgLg[i - 1]) / nIlg;
			}

			if (i < nIdea11) {
				upAvgDea[i] = 0;
				absAvgDea[i] = 0;
			} else if (i == nIdea11) {
				upAvgDea[i] = n5 / nIdea11;
				absAvgDea[i] = (Math.abs(n6) + n5) / nIdea11;
			} else {
				upAvgDea[i] = (n3 + upAvgDea[i - 1] * (nIdea11 - 1)) / nIdea11;
				absAvgDea[i] = (n4 + (nIdea11 - 1) * absAvgDea[i - 1]) / nIdea11;
			}
		}
		// RSI in tenths of a percent, rounded half up, e.g. an up average of 3 over an absolute
		// average of 5 gives 600; a zero absolute average gives 0.
		for (int i = 1; i < mKLineData.length; i++) {
			if (i >= nIl && absAvgL[i] != 0)
				mRsi[i][0] = doubleToInt(upAvgL[i] * 1000.0 / absAvgL[i]);
			else
				mRsi[i][0] = 0;
			if (i >= nIlg && absAvgLg[i] != 0)
				mRsi[i][1] = doubleToInt(upAvgLg[i] * 1000.0 / absAvgLg[i]);
			else
				mRsi[i][1] = 0;
			if (i >= nIdea11 && absAvgDea[i] != 0)
				mRsi[i][2] = doubleToInt(upAvgDea[i] * 1000.0 / absAvgDea[i]);
			else
				mRsi[i][2] = 0;
		}
		
	}

	/**
	 * BIAS指标
	 */
	private void doBIAS() {
		int[] biasParam = KChartParamManager.getInstance().getBIASParams();
		int[][] mKLineData = mHolder.getDataModel().getKData();
		mBias = new int[mKLineData.length][3];
		mBias[0][0] = 0;
		mBias[0][1] = 0;
		mBias[0][2] = 0;

		int nsum = 0;
		int utmp1 = 0;
		int utmp2 = 0;
		int utmp3 = 0;
		// One pass over the longest period fills all three averages, each keeping the sum at the
		// largest length below its own period.
		int nIMax = Math.max(Math.max(biasParam[0], biasParam[1]), biasParam[2]);
		for (int i = 1; i < mKLineData.length; i++) {
			double dException;
			nsum = 0;
			for (int j = 0; j < nIMax; j++) {
				// Bar 0 never enters a window, so windows near the start are shorter and average
				// fewer bars.
				if (i - j > 0) {
					nsum += mKLineData[i - j][4];
				} else {
					break;
				}

				if (j < biasParam[0])
					utmp1 = (int) nsum / (j + 1);
				if (j < biasParam[1])
					utmp2 = (int) nsum / (j + 1);
				if (j < biasParam[2])
					utmp3 = (int) nsum / (j + 1);

			}
			dException = (double) (mKLineData[i][4] - utmp1);
			// Deviation from the average in tenths of a percent, truncated, e.g. close 110 against
			// an average of 100 gives 100.
			mBias[i][0] = (int) (1000 * dException / utmp1);

			dException = (double) (mKLineData[i][4] - utmp2);
			mBias[i][1] = (int) (1000 * dException / utmp2);

			dException = (double) (mKLineData[i][4] - utmp3);
			mBias[i][2] = (int) (1000 * dException / utmp3);
		}
	}

	/**
	 * CCI指标
	 */
	private void doCCI() {
		int[] cciParam = KChartParamManager.getInstance().getCCIParams();
		int n = cciParam[0];

		int[][] mKLineData = mHolder.getDataModel().getKData();
		double[] mtp = new double[mKLineData.length];
		double[] mMa = new double[mKLineData.length];
		mCci = new int[mKLineData.length];

		for (int i = 0; i < mKLineData.length; i++) {
			// Typical price is (high + low + close) / 3; rows before n-1 stay 0.
			mtp[i] = ((double) mKLineData[i][2] + mKLineData[i][3] + mKLineData[i][4])/ 3;
		}

		for (int i = n - 1; i < mKLineData.length; i++) {
			double cTp = 0.0;
			for (int j = 0; j < n; j++) {
				if (i - j < 0)
					break;
				cTp += mtp[i - j];
			}

			mMa[i] = cTp / (double) n;
			double cAad = 0.0;
			for (int j = 0; j < n; j++) {
				if (i - j < 0)
					break;
				cAad += Math.abs(mtp[i - j] - mMa[i]);
			}

			cAad = cAad / cciParam[0];

			// A window whose typical prices are all equal has zero mean deviation and is given 0.
			if (cAad == 0) {
				mCci[i] = 0;
			} else {
				// (tp - ma)/(0.015 × deviation) scaled by 10, since 2000/3 is ten times 1/0.015;
				// e.g. tp 105, ma 100, deviation 5 gives 666.67, rounded to 667.
				mCci[i] = doubleToInt((mtp[i] - mMa[i]) * 2000 / 3 / cAad);
			}

		}
	}
	private int doubleToInt(double d) {
		// Rounds half away from zero, e.g. 2.5 to 3 and -2.5 to -3; a NaN or infinite input makes
		// the BigDecimal constructor throw NumberFormatException.
		BigDecimal   b = new BigDecimal(d);
		return b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}
}
