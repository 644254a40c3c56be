/*
 * Activity that shows one futures contract: a quote header, an order book that folds between one
 * and five levels, a tick list, and a chart area that switches between time-share, five-day and
 * K-line periods. Live data arrives as EventBus events on the main thread. Quote pushes are
 * matched by contract code, copied into the shared myRealTime2 record, and redrawn through
 * SetTopValues and setRealTimeData. Time-share, tick, history and five-day messages go to
 * inherited setters. A period change, from a tab in onClick or from the period popup listener,
 * records the chosen view in MyViewBiaoshi, posts a request code to mRequestHandler, and shows
 * fl_fragmen until the matching data event hides it again. The reconnect event replays the request
 * for whatever MyViewBiaoshi currently holds.
 */
package com.libs.view.optional.futuresview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageDownload;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageWuri;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.ConstUtils;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DoubleUtil;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.libs.view.optional.anaother.ArrawView;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.controller.FontController;
import com.libs.view.optional.util.DetailsUtils;
import com.libs.view.optional.widget.FuturesPankouPopGroup;
import com.libs.view.optional.widget.SelectTimePopupWindowFutures;
import com.libs.view.optional.widget.WheelView;
import com.libs.view.optional.widget.XListViewScrollIsGroup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Futures detail screen: quote header, order book, time-share and K-line charts.
 */
public class FuturesDetailsView extends BaseDetailsViewFutures implements View.OnClickListener
{
	/**
	 * Six indicator labels, kept in this fixed order.
	 */
	private static final String[] PLANETS = {"MACD", "BOLL", "KDJ", "RSI", "BIAS", "CCI"};
	/**
	 * Buy-side rows of the order book. Rows 2 to 5 are hidden or shown together by the order-book
	 * tab clicks in onClick. Row 1 is never touched there, so at least one buy level always stays
	 * visible.
	 */
	private View buy_group_1;
	private View buy_group_2;
	private View buy_group_3;
	private View buy_group_4;
	private View buy_group_5;
	private ImageView iv_fanhui_shezhi;
	private ImageView iv_imager;
	private ImageView iv_shanzixuan;
	private ImageView iv_zixuan;
	private LinearLayout ll_dazong_layut;
	private LinearLayout ll_dazong_top;
	private LinearLayout ll_fanhui;
	private LinearLayout ll_fenshi_back;
	private LinearLayout ll_fenshi_detils;
	private LinearLayout ll_gupiao_mingxi;
	private LinearLayout ll_gupiao_wudang;
	private LinearLayout ll_serch;
	private LinearLayout ll_zixuan_back;
	private FuturesPankouPopGroup mFuturesPankouPopGroup;
	private TextView mSelect;
	private SelectTimePopupWindowFutures mSelectTimePopupWindowFutures;
	private RelativeLayout main;
	private TextView maxvalues;
	private View mingxi_line;
	private MessageHistroy mymessage;
	private View pankouPopMenu;
	private PopupWindow pop_wheelview;
	private ProgressBar progressbar;
	private View right_group;
	/**
	 * Sell-side rows, handled like the buy rows: sell_group_5 is the row whose visibility onClick
	 * tests to decide whether the book is folded or expanded.
	 */
	private View sell_group_1;
	private View sell_group_2;
	private View sell_group_3;
	private View sell_group_4;
	private View sell_group_5;
	/**
	 * Ten label texts that IsNightorHei recolors for night and day mode; none of them receives
	 * text in this class.
	 */
	private TextView tv_10_wenzi;
	private TextView tv_1_wenzi;
	private TextView tv_2_wenzi;
	private TextView tv_3_wenzi;
	private TextView tv_4_wenzi;
	private TextView tv_5_wenzi;
	private TextView tv_6_wenzi;
	private TextView tv_7_wenzi;
	private TextView tv_8_wenzi;
	private TextView tv_9_wenzi;
	private TextView tv_cancel;
	private TextView tv_chicang;
	private TextView tv_code;
	/**
	 * Buy-side price and volume texts, filled in SetTopValues from getM_lBuyPrice1..5 and
	 * getM_lBuyCount1..5. Their price colors come from setColor.
	 */
	private TextView tv_mai_san_jia_1;
	private TextView tv_mai_san_jia_2;
	private TextView tv_mai_san_jia_3;
	private TextView tv_mai_san_jia_4;
	private TextView tv_mai_san_jia_5;
	private TextView tv_mai_san_liang_1;
	private TextView tv_mai_san_liang_2;
	private TextView tv_mai_san_liang_3;
	private TextView tv_mai_san_liang_4;
	private TextView tv_mai_san_liang_5;
	/**
	 * Sell-side price and volume texts, filled from getM_lSellPrice1..5 and getM_lSellCount1..5.
	 * Level 1 is the price nearest the last trade.
	 */
	private TextView tv_mai_si_jia_1;
	private TextView tv_mai_si_jia_2;
	private TextView tv_mai_si_jia_3;
	private TextView tv_mai_si_jia_4;
	private TextView tv_mai_si_jia_5;
	private TextView tv_mai_si_liang_1;
	private TextView tv_mai_si_liang_2;
	private TextView tv_mai_si_liang_3;
	private TextView tv_mai_si_liang_4;
	private TextView tv_mai_si_liang_5;
	private TextView tv_maichujia;
	private TextView tv_mairujia;
	private TextView tv_mingxi;
	private TextView tv_minvalues;
	private TextView tv_newValues;
	private TextView tv_select_code;
	private TextView tv_sure;
	private TextView tv_top_name;
	private TextView tv_wudang;
	private TextView tv_zhangdie;
	private TextView tv_zhangdiefu;
	private TextView tv_zhenfu;
	private TextView tv_zongshou;
	private View view_line;
	private View view_line_zixuan;
	private View view_wheelview;
	private View wudang_line;
	private WheelView wv;
	/**
	 * Becomes true after SetTopValues has shrunk the header fonts once. Without it, every quote
	 * push would take another 2sp off the same text views.
	 */
	boolean downTextSize = false;
	/**
	 * Stays true until the first 769 time-share event arrives. The one-second retry posted in
	 * onCreate only acts while it is still true.
	 */
	private boolean isDataCome = true;

	/**
	 * Registered for ConstUtils.BORDCAS_DETAILS_ACTIVITY in initBoradCaset and removed in
	 * onDestroy. Any intent received runs this empty onReceive.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
		}
	};

	/* Period picker popup: tag is the period index, 6000 for 2 hours, or the five-day view id */
	private View.OnClickListener waihuiItemsOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Being offline only shows a toast. The popup still closes, the view still switches,
			// and the request message is still posted.
			if (!NetworkUtil.isNetworkConnected(getApplicationContext()))
			{
				DUtils.toastShow(R.string.wangluotishi);
			}
			// The popup is dismissed before any branch, so it closes even on the early returns for
			// the 2-hour and five-day choices.
			mSelectTimePopupWindowFutures.dismiss();
			// Every item wired to this listener must carry an Integer tag. A missing tag unboxes
			// null and throws, and a non-Integer tag throws ClassCastException.
			int index = (Integer) v.getTag();
			// The 2-hour choice uses tag 6000, which lies outside the 0..9 switch range. It sets
			// MyViewBiaoshi to 9, the same value the reconnect handler maps back to request 274,
			// and returns before the switch.
			if (index == 6000)
			{
				mSelect.setText("2小时");
				MyViewBiaoshi = 9;
				mRequestHandler.sendEmptyMessage(274);
				ll_fenshi_wuri.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2, true);
				setSelectMenu();
				huodong_fenzhong.setText("2小时");
				// The loading overlay appears only when no 2-hour K data is cached yet. A period
				// already loaded switches without it, and the data event handlers hide the overlay
				// again later.
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2) == null)
					fl_fragmen.setVisibility(View.VISIBLE);
				return;
			}
			// The five-day item is tagged with the R.id of tv_wuri rather than an index, so it is
			// compared before the switch and returns on its own.
			if (index == R.id.tv_wuri)
			{
				mSelect.setText(((TextView) findViewById(R.id.tv_wuri)).getText());
				MyViewBiaoshi = 1;
				// A new five-day request (257) is sent, with the overlay shown, only while myindex
				// is below 2. myindex is then reset to 0. Otherwise the five-day view is shown
				// with whatever it already holds.
				if(myindex<2){
					myindex=0;
					mRequestHandler.sendEmptyMessage(257);
					fl_fragmen.setVisibility(View.VISIBLE);
				}
				// The five-day view shares the ll_fenshi_wuri container with the time-share chart,
				// swapping fenshi_view for dt_wuri_timesview and hiding the K-line view.
				ll_fenshi_wuri.setVisibility(View.VISIBLE);
				fenshi_view.setVisibility(View.GONE);
				dt_wuri_timesview.setVisibility(View.VISIBLE);
				klinesview.setVisibility(View.GONE);
				huodong_fenzhong.setText("更多");
				setSelectMenu();
				return;
			}
			// The index is the position in SelectTimePopupWindowFutures.mMinPeriodArray. Each case
			// sets mSelect to that label and gives MyViewBiaoshi a code: 0 time-share, 11
			// one-minute, 5/6/7 for 5/15/30 minutes, 8 for 60 minutes, 10 for 4 hours, 2/3/4 for
			// day/week/month. It then posts the request, switches the visible chart and calls
			// setSelectMenu.
			switch (index)
			{
			// The time-share case checks getMinLength instead of getKData. The overlay shows only
			// when no minute points are loaded, for example a length of 0.
			case 0:
				mSelect.setText(SelectTimePopupWindowFutures.mMinPeriodArray[index]);
				MyViewBiaoshi = 0;
				mRequestHandler.sendEmptyMessage(280);
				ll_fenshi_wuri.setVisibility(View.VISIBLE);
				fenshi_view.setVisibility(View.VISIBLE);
				dt_wuri_timesview.setVisibility(View.GONE);
				klinesview.setVisibility(View.GONE);
				huodong_fenzhong.setText("更多");
				setSelectMenu();
				if (mStockData.getMinLength() <= 0)
					fl_fragmen.setVisibility(View.VISIBLE);
				break;
			// One-minute K-line uses MyViewBiaoshi 11. The reconnect handler in onEventMainThread
			// has no branch for 11, so it re-requests nothing for this view.
			case 1:
				mSelect.setText(SelectTimePopupWindowFutures.mMinPeriodArray[index]);
				MyViewBiaoshi = 11;
				mRequestHandler.sendEmptyMessage(263);
				// Every K-line case hides the time-share/five-day container, shows klinesview and
				// passes the period with true to setKLinePeriodValue before setSelectMenu
				// refreshes the tab highlight.
				ll_fenshi_wuri.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1, true);
				setSelectMenu();
				huodong_fenzhong.setText("更多");
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) == null)
					fl_fragmen.setVisibility(View.VISIBLE);
				break;
			case 2:
				mSelect.setText(SelectTimePopupWindowFutures.mMinPeriodArray[index]);
				MyViewBiaoshi = 5;
				mRequestHandler.sendEmptyMessage(264);
				ll_fenshi_wuri.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5, true);
				setSelectMenu();
				huodong_fenzhong.setText("更多");
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) == null)
					fl_fragmen.setVisibility(View.VISIBLE);
				break;
			case 3:
				mSelect.setText(SelectTimePopupWindowFutures.mMinPeriodArray[index]);
				MyViewBiaoshi = 6;
				mRequestHandler.sendEmptyMessage(265);
				ll_fenshi_wuri.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15, true);
				setSelectMenu();
				huodong_fenzhong.setText("更多");
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) == null)
					fl_fragmen.setVisibility(View.VISIBLE);
				break;
			case 4:
				mSelect.setText(SelectTimePopupWindowFutures.mMinPeriodArray[index]);
				MyViewBiaoshi = 7;
				mRequestHandler.sendEmptyMessage(272);
				ll_fenshi_wuri.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30, true);
				setSelectMenu();
				huodong_fenzhong.setText("更多");
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) == null)
					fl_fragmen.setVisibility(View.VISIBLE);
				break;
			// From 60 minutes upward, the "more" tab huodong_fenzhong takes the period's own label
			// (1小时, 4小时, 1日, 1周, 1月). The shorter minute periods reset it to 更多 because they have
			// their own tabs.
			case 5:
				mSelect.setText(SelectTimePopupWindowFutures.mMinPeriodArray[index]);
				MyViewBiaoshi = 8;
				mRequestHandler.sendEmptyMessage(273);
				ll_fenshi_wuri.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60, true);
				setSelectMenu();
				huodong_fenzhong.setText("1小时");
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60) == null)
					fl_fragmen.setVisibility(View.VISIBLE);
				break;
			// Four-hour K-line uses MyViewBiaoshi 10, which, like 11, has no branch in the
			// reconnect handler.
			case 6:
				mSelect.setText(SelectTimePopupWindowFutures.mMinPeriodArray[index]);
				MyViewBiaoshi = 10;
				mRequestHandler.sendEmptyMessage(277);
				ll_fenshi_wuri.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4, true);
				setSelectMenu();
				huodong_fenzhong.setText("4小时");
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4) == null)
					fl_fragmen.setVisibility(View.VISIBLE);
				break;
			case 7:
				mSelect.setText(SelectTimePopupWindowFutures.mMinPeriodArray[index]);
				MyViewBiaoshi = 2;
				mRequestHandler.sendEmptyMessage(260);
				ll_fenshi_wuri.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_DAY, true);
				setSelectMenu();
				huodong_fenzhong.setText("1日");
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null)
					fl_fragmen.setVisibility(View.VISIBLE);
				break;
			case 8:
				mSelect.setText(SelectTimePopupWindowFutures.mMinPeriodArray[index]);
				MyViewBiaoshi = 3;
				mRequestHandler.sendEmptyMessage(261);
				ll_fenshi_wuri.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK, true);
				setSelectMenu();
				huodong_fenzhong.setText("1周");
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) == null)
					fl_fragmen.setVisibility(View.VISIBLE);
				break;
			case 9:
				mSelect.setText(SelectTimePopupWindowFutures.mMinPeriodArray[index]);
				MyViewBiaoshi = 4;
				mRequestHandler.sendEmptyMessage(262);
				ll_fenshi_wuri.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH, true);
				setSelectMenu();
				huodong_fenzhong.setText("1月");
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) == null)
					fl_fragmen.setVisibility(View.VISIBLE);
				break;
			// Indices outside 0..9 only close the popup; nothing else changes.
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// localBroadcastManager must be assigned before initBoradCaset registers the receiver
		// through it.
		localBroadcastManager = LocalBroadcastManager
				.getInstance(getApplicationContext());
		initBoradCaset();
		// Paired with killActivity in onDestroy, so the AppManager list holds this screen only
		// while it exists.
		AppManager.getInstance().addActivity(this);
		// Android only accepts a window feature request before content is set, so this call has to
		// stay ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Subscribes the @Subscribe handlers below. They all run on the main thread and stay
		// registered until onDestroy.
		EventBus.getDefault().register(this);
		setContentView(R.layout.base_futures_details);

		// initview reads name and code and uses views such as fenshi_view and klinesview that it
		// never assigns itself. getMyIntent and initBaseView therefore run first.
		getMyIntent();
		initBaseView();
		initview();
		// When a quote record came with the screen, the header is filled from it and request 280
		// is posted at once, without waiting for a push.
		if (myRealTime2 != null)
		{
			getVlaue(myRealTime2);
			mRequestHandler.sendEmptyMessage(280);
		}
		// One-second fallback: if no 769 event has cleared isDataCome by then, the header refresh
		// and request 280 are repeated.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (isDataCome)
				{
					getVlaue(myRealTime2);
					mRequestHandler
							.sendEmptyMessage(280);
				}
			}
		}, 1000);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Each return to the screen re-requests 280 for the stored quote, so the chart catches up
		// after time spent elsewhere.
		if (myRealTime2 != null)
		{
			getVlaue(myRealTime2);
			mRequestHandler.sendEmptyMessage(280);
		}
		// Night mode can change on other screens, so the colors are reapplied on every resume
		// rather than once in onCreate.
		IsNightorHei();
		// The header is redrawn only when the record already has a latest price, because
		// SetTopValues reads getM_lNewPrice for all of its math.
		if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != null)
		{
			SetTopValues();
		}
		// With no tick data yet, request 278 goes out after 200 ms. Once tick data exists, the
		// request is 259 after 2000 ms.
		if (mMessageFenshi_fenbi_data == null)
		{
			mRequestHandler.sendEmptyMessageDelayed(278, 200);
		}
		else
		{
			mRequestHandler.sendEmptyMessageDelayed(259, 2000);
		}
	}


	@Override
	protected void onDestroy()
	{
		// Removes the screen from the AppManager list it joined in onCreate.
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
		// The receiver and the EventBus subscription are released here, matching their
		// registration in onCreate.
		localBroadcastManager.unregisterReceiver(broadcastReceiver);
		EventBus.getDefault().unregister(this);
	}

	private void initBoradCaset()
	{
		// Only one action is registered, so the receiver sees no other local broadcasts.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		localBroadcastManager.registerReceiver(broadcastReceiver,
				intentFilter);
	}

	/**
	 * Rebuilds the whole header and both sides of the order book from myRealTime2. Prices are
	 * formatted with mStockData's real length and compared with the previous close to choose
	 * colors. It runs after every quote push, on resume and after the color-scheme switch.
	 */
	public void SetTopValues()
	{

		tv_top_name.setText(""  + myRealTime2.getName());
		tv_code.setText("" + myRealTime2.getCode());
		tv_select_code.setText(""  + myRealTime2.getCode());
		// Everything sits inside one try. A parse failure, such as a non-numeric getM_lTotal,
		// stops the update where it occurs: views set before it keep their new values, and the
		// rest keep their old ones.
		try
		{
			if (myRealTime2 != null)
			{
				if (myRealTime2 != null
						&& myRealTime2.getM_lNewPrice().doubleValue() != 0
						&& myRealTime2.getM_lNewPrice() != null
						&& !"".equals(myRealTime2.getM_lNewPrice()))
				{

					// Both the previous close and the latest price go through formatPrice and back
					// to double. The comparisons below therefore use the same rounding the user
					// sees.
					double preClose = Double.parseDouble(StockChartUtility.formatPrice(myRealTime2
							.getM_lPreClose1(),mStockData.getmRealLen()));
					double pprice = Double.parseDouble(StockChartUtility
							.formatPrice(myRealTime2.getM_lNewPrice(),mStockData.getmRealLen()));
					// Prices above 1000 with four or more real decimals, for example 1234.5678,
					// make the header text too wide. Seven header fields lose 2sp once, and
					// downTextSize keeps it from happening again.
					if(mStockData.getmRealLen() >= 4 && pprice > 1000 && !downTextSize){
						downTextSize = true;
						tv_newValues.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv_newValues.getTextSize() - FunctionHelper.sp2px(2));
						tv_zongshou.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv_zongshou.getTextSize() - FunctionHelper.sp2px(2));
						maxvalues.setTextSize(TypedValue.COMPLEX_UNIT_PX,maxvalues.getTextSize() - FunctionHelper.sp2px(2));
						tv_minvalues.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv_minvalues.getTextSize() - FunctionHelper.sp2px(2));
						tv_chicang.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv_chicang.getTextSize() - FunctionHelper.sp2px(2));
						tv_mairujia.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv_mairujia.getTextSize() - FunctionHelper.sp2px(2));
						tv_maichujia.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv_maichujia.getTextSize() - FunctionHelper.sp2px(2));
					}

					tv_newValues.setText(StockChartUtility.formatPrice(pprice,mStockData.getmRealLen()));
					// The price change is the latest price minus the previous close. For 3520
					// against 3500 it is +20, printed with a leading "+". A negative change
					// already carries its minus sign, and zero is printed as is.
					double dianshu = 0;
					dianshu = pprice - preClose;
					if (dianshu > 0)
					{
						tv_zhangdie
								.setText("+" + StockChartUtility.formatPrice2(dianshu,mStockData.getmRealLen()));
					}
					else if (dianshu < 0)
					{
						tv_zhangdie
								.setText(StockChartUtility.formatPrice2(dianshu,mStockData.getmRealLen()));
					}
					else
					{
						tv_zhangdie.setText(StockChartUtility.formatPrice2
								(dianshu,mStockData.getmRealLen()));
					}
					// The percentage is change / close * 100, rounded through DoubleUtil's string
					// form and parsed back. For +20 on 3500 it is about 0.571. A plus sign is
					// added only when it is above zero.
					double df = Double.parseDouble("" + DoubleUtil.getDoubleToString(dianshu / preClose
							* 100));
					if (df > 0)
					{
						tv_zhangdiefu.setText("" + "+"
								+ DoubleUtil.getDoubleToString(df) + "%");
					}
					else if (df < 0)
					{
						tv_zhangdiefu.setText(""
								+ DoubleUtil.getDoubleToString(df) + "%");
					}
					else
					{
						tv_zhangdiefu.setText("" + DoubleUtil.getDoubleToString(df)
                                + "%");
					}
					// Color rule used throughout: redu_shang marks a rise when up-is-red is on and
					// a fall when it is off, and redu_xia the opposite. Equal to the close gives
					// shouye_hot_text. Switching the setting therefore swaps which direction gets
					// each resource.
					if (pprice > preClose && ColorController.isUpRed(mContext)
							|| pprice < preClose && !ColorController.isUpRed(mContext))
					{
						tv_newValues.setTextColor(getResources().getColor(
								R.color.redu_shang));
						tv_zhangdie.setTextColor(getResources().getColor(
								R.color.redu_shang));
						tv_zhangdiefu.setTextColor(getResources().getColor(
								R.color.redu_shang));

					}
					else if (pprice < preClose && ColorController.isUpRed(mContext)
                            || pprice > preClose && !ColorController.isUpRed(mContext))
					{
						tv_newValues.setTextColor(getResources().getColor(
								R.color.redu_xia));
						tv_zhangdie.setTextColor(getResources().getColor(
								R.color.redu_xia));
						tv_zhangdiefu.setTextColor(getResources().getColor(
								R.color.redu_xia));

					}
					else
					{
						tv_newValues.setTextColor(getResources().getColor(
								R.color.shouye_hot_text));
						tv_zhangdie.setTextColor(getResources().getColor(
								R.color.shouye_hot_text));
						tv_zhangdiefu.setTextColor(getResources().getColor(
								R.color.shouye_hot_text));
					}
					// If the percentage rounds to 0 although the price moved, the percentage turns
					// neutral while the price and change keep their direction color.
					if (df == 0)
					{
						tv_zhangdiefu.setTextColor(getResources().getColor(
								R.color.shouye_hot_text));
					}

					// Total volume arrives as a string and is parsed before formatSpecialNumber
					// shortens it for display.
					tv_zongshou.setText(DrawHelper
							.formatSpecialNumber(Double.parseDouble(myRealTime2.getM_lTotal())));
					maxvalues.setText(StockChartUtility.formatPrice(myRealTime2
							.getM_lMaxPrice(),mStockData.getmRealLen()));
					tv_minvalues.setText(StockChartUtility.formatPrice(myRealTime2
							.getM_lMinPrice(),mStockData.getmRealLen()));
					// The day's range is (high − low) / previous close * 100. For a high of 3550,
					// a low of 3480 and a close of 3500 it is 70 / 3500 * 100 = 2. A zero close
					// shows "--" instead.
					double zhenfu = (myRealTime2.getM_lMaxPrice() - myRealTime2
							.getM_lMinPrice())
							/ preClose * 100;

					tv_zhenfu.setText(preClose != 0 ? DoubleUtil.getDoubleToString(zhenfu) + "%" : "--");
					double pzuigao = 0;
					double pzuidi = 0;
					double pkaipan = 0;
					double pheci = 0;
					double pzuoshou = 0;
					// The high, low and open are re-rounded only when nonzero. Each is then
					// colored against the previous close by the same rule as the latest price.
					if (myRealTime2 != null
							&& myRealTime2.getM_lMaxPrice().doubleValue() != 0)
					{
						pzuigao = Double.parseDouble(StockChartUtility.formatPrice(myRealTime2
								.getM_lMaxPrice(),mStockData.getmRealLen()));
					}
					if (pzuigao > preClose
							&& ColorController
							.isUpRed(mContext)
							|| pzuigao < preClose
							&& !ColorController.isUpRed(mContext))
					{
						maxvalues.setTextColor(getResources().getColor(
								R.color.redu_shang));

					}
					else if (pzuigao < preClose && ColorController.isUpRed(mContext)
                            || pzuigao > preClose && !ColorController.isUpRed(mContext))
					{
						maxvalues.setTextColor(getResources().getColor(
								R.color.redu_xia));

					}
					else
					{
						maxvalues.setTextColor(getResources().getColor(
								R.color.shouye_hot_text));
					}

					if (myRealTime2 != null
							&& myRealTime2.getM_lMinPrice().doubleValue() != 0)
					{
						pzuidi = Double.parseDouble(StockChartUtility.formatPrice(myRealTime2
								.getM_lMinPrice(),mStockData.getmRealLen()));
					}
					if (pzuidi > preClose
							&& ColorController
							.isUpRed(mContext)
							|| pzuidi < preClose
							&& !ColorController.isUpRed(mContext))
					{
						tv_minvalues.setTextColor(getResources().getColor(
								R.color.redu_shang));

					}
					else if (pzuidi < preClose && ColorController.isUpRed(mContext)
                            || pzuidi > preClose && !ColorController.isUpRed(mContext))
					{
						tv_minvalues.setTextColor(getResources().getColor(
								R.color.redu_xia));

					}
					else
					{
						tv_minvalues.setTextColor(getResources().getColor(
								R.color.shouye_hot_text));
					}

					if (myRealTime2 != null
							&& myRealTime2.getM_lOpen().doubleValue() != 0)
					{
						pkaipan = Double.parseDouble(StockChartUtility.formatPrice(myRealTime2
								.getM_lOpen(),mStockData.getmRealLen()));
					}
					if (pkaipan > preClose
							&& ColorController
							.isUpRed(mContext)
							|| pkaipan < preClose
							&& !ColorController.isUpRed(mContext))
					{
						tv_zongshou.setTextColor(getResources().getColor(
								R.color.redu_shang));

					}
					else if (pkaipan < preClose && ColorController.isUpRed(mContext)
                             || pkaipan > preClose && !ColorController.isUpRed(mContext))
					{
						tv_zongshou.setTextColor(getResources().getColor(
								R.color.redu_xia));

					}
					else
					{
						tv_zongshou.setTextColor(getResources().getColor(
								R.color.shouye_hot_text));
					}
					tv_zongshou.setTextColor(getResources().getColor(
							R.color.shouye_hot_text));

					// Bid and ask come from getM_lBuyPrice and getM_lSellPrice, which the push
					// handlers fill from level-1 prices. Each is colored against the close and
					// printed with formatPrice.
					if (myRealTime2 != null
							&& myRealTime2.getM_lBuyPrice() != 0)
					{
						pheci = Double.parseDouble(StockChartUtility.formatPrice(myRealTime2
								.getM_lBuyPrice(),mStockData.getmRealLen()));
					}
					if (pheci > preClose && ColorController.isUpRed(mContext)
							|| pheci < preClose && !ColorController.isUpRed(mContext))
					{
						tv_mairujia.setTextColor(getResources().getColor(
								R.color.redu_shang));

					}
					else if (pheci < preClose && ColorController.isUpRed(mContext)
							|| pheci > preClose && !ColorController.isUpRed(mContext))
					{
						tv_mairujia.setTextColor(getResources().getColor(
								R.color.redu_xia));

					}
					else
					{
						tv_mairujia.setTextColor(getResources().getColor(
								R.color.shouye_hot_text));
					}
					tv_mairujia.setText(StockChartUtility.formatPrice(pheci,mStockData.getmRealLen()));

					if (myRealTime2 != null
							&& myRealTime2.getM_lSellPrice() != 0)
					{
						pzuoshou = Double.parseDouble(StockChartUtility.formatPrice(myRealTime2
								.getM_lSellPrice(),mStockData.getmRealLen()));
					}
					if (pzuoshou > preClose && ColorController.isUpRed(mContext)
							|| pzuoshou < preClose && !ColorController.isUpRed(mContext))
					{
						tv_maichujia.setTextColor(getResources().getColor(
								R.color.redu_shang));

					}
					else if (pzuoshou < preClose && ColorController.isUpRed(mContext)
							|| pzuoshou > preClose && !ColorController.isUpRed(mContext))
					{
						tv_maichujia.setTextColor(getResources().getColor(
								R.color.redu_xia));

					}
					else
					{
						tv_maichujia.setTextColor(getResources().getColor(
								R.color.shouye_hot_text));
					}
					tv_maichujia.setText(StockChartUtility.formatPrice(pzuoshou,mStockData.getmRealLen()));
					// Open interest is shortened by formatSpecialNumber in the same way as total
					// volume.
					tv_chicang.setText(DrawHelper.formatSpecialNumber(myRealTime2
							.getM_lChiCangLiang()));
				}
				if (myRealTime2 != null)
				{
					double preprice = myRealTime2.getM_lPreClose1();
				}
				//头部二级界面
				if(mFuturesPankouPopGroup != null){
					// The pop-up group gets the record and stock data on every call, so it is
					// current whenever top_real_data opens it.
					mFuturesPankouPopGroup.setBottomView(myRealTime2,mStockData);
				}
				//买卖盘
				setColor();
				// Sell levels 1 to 5 use formatPrice with both the decimal length and the real
				// length. A level whose price is 0 is skipped and keeps its previous text.
				if (myRealTime2.getM_lSellPrice1() != 0)
				{
					tv_mai_si_jia_1
							.setText(StockChartUtility.formatPrice(myRealTime2.getM_lSellPrice1(), mStockData.getmDecimalLen(), mStockData.getmRealLen()));
					double d=myRealTime2
	                        .getM_lSellCount1() / (1);
					tv_mai_si_liang_1.setText(DrawHelper.formatSpecialNumber(d));
				}
				if (myRealTime2.getM_lSellPrice2() != 0)
				{
					tv_mai_si_jia_2
							.setText(StockChartUtility.formatPrice(myRealTime2.getM_lSellPrice2(), mStockData.getmDecimalLen(), mStockData.getmRealLen()));
					tv_mai_si_liang_2.setText(DrawHelper
							.formatSpecialNumber(myRealTime2.getM_lSellCount2() / (1)));
				}
				if (myRealTime2.getM_lSellPrice3() != 0)
				{
					tv_mai_si_jia_3
							.setText(StockChartUtility.formatPrice(myRealTime2.getM_lSellPrice3(),mStockData.getmDecimalLen(), mStockData.getmRealLen()));
					tv_mai_si_liang_3.setText(DrawHelper
							.formatSpecialNumber(myRealTime2.getM_lSellCount3() / (1)));
				}
				if (myRealTime2.getM_lSellPrice4() != 0)
				{
					tv_mai_si_jia_4
							.setText(StockChartUtility.formatPrice(myRealTime2.getM_lSellPrice4(), mStockData.getmDecimalLen(), mStockData.getmRealLen()));
					tv_mai_si_liang_4.setText(DrawHelper
							.formatSpecialNumber(myRealTime2.getM_lSellCount4() / (1)));
				}
				if (myRealTime2.getM_lSellPrice5() != 0)
				{
					tv_mai_si_jia_5
							.setText(StockChartUtility.formatPrice(myRealTime2.getM_lSellPrice5(), mStockData.getmDecimalLen(), mStockData.getmRealLen()));
					tv_mai_si_liang_5.setText(DrawHelper
							.formatSpecialNumber(myRealTime2.getM_lSellCount5() / (1)));
				}

				// Buy levels 1 to 5 follow the same pattern. Each volume goes through
				// formatSpecialNumber.
				if (myRealTime2.getM_lBuyPrice1() != 0)
				{
					tv_mai_san_jia_1
							.setText(StockChartUtility.formatPrice(myRealTime2.getM_lBuyPrice1(), mStockData.getmDecimalLen(), mStockData.getmRealLen()));
					tv_mai_san_liang_1.setText(DrawHelper
							.formatSpecialNumber(myRealTime2.getM_lBuyCount1() / (1)));
				}
				if (myRealTime2.getM_lBuyPrice2() != 0)
				{
					tv_mai_san_jia_2.setText(StockChartUtility.formatPrice
							(myRealTime2.getM_lBuyPrice2(), mStockData.getmDecimalLen(), mStockData.getmRealLen()));
					tv_mai_san_liang_2.setText(DrawHelper
							.formatSpecialNumber(myRealTime2.getM_lBuyCount2() / (1)));
				}
				if (myRealTime2.getM_lBuyPrice3() != 0)
				{
					tv_mai_san_jia_3.setText(StockChartUtility.formatPrice
							(myRealTime2.getM_lBuyPrice3(), mStockData.getmDecimalLen(),
							mStockData.getmRealLen()));
					tv_mai_san_liang_3.setText(DrawHelper
							.formatSpecialNumber(myRealTime2.getM_lBuyCount3() / (1)));
				}
				if (myRealTime2.getM_lBuyPrice4() != 0)
				{
					tv_mai_san_jia_4
							.setText(StockChartUtility.formatPrice(myRealTime2.getM_lBuyPrice4(),
									mStockData.getmDecimalLen(), mStockData.getmRealLen()));
					tv_mai_san_liang_4.setText(DrawHelper
							.formatSpecialNumber(myRealTime2.getM_lBuyCount4() / (1)));
				}
				if (myRealTime2.getM_lBuyPrice5() != 0)
				{
					tv_mai_san_jia_5
							.setText(StockChartUtility.formatPrice(myRealTime2.getM_lBuyPrice5(), mStockData.getmDecimalLen(), mStockData.getmRealLen()));
					tv_mai_san_liang_5.setText(DrawHelper
							.formatSpecialNumber(myRealTime2.getM_lBuyCount5() / (1)));
				}
			}
		}
		catch (Exception e)
		{
			// The exception is only printed; the screen keeps running with a partly updated
			// header.
			e.printStackTrace();
		}
	}

	/**
	 * Colors the ten order-book prices. Each level price is divided by priceunt and compared with
	 * getM_lPreClose1. Above the close gets the up color, below it the down color, and equal or
	 * zero gets text_background8. The local names red and green stand for text_background9 and
	 * text_background10, swapped by the up-is-red setting.
	 */
	private void setColor()
	{
		int red = getResources().getColor(R.color.text_background9);
		int green = getResources().getColor(R.color.text_background10);
		// Example: with a priceunt of 100, a buy price of 352000 becomes 3520. That is above a
		// close of 3500, so the level gets red under up-is-red and green otherwise. A buy price of
		// 350000 equals the close and falls to the neutral color.
		if( 	myRealTime2.getM_lBuyPrice1()
				/ priceunt != myRealTime2
				.getM_lPreClose1() && myRealTime2
				.getM_lBuyPrice1() != 0 )
		{
			if (myRealTime2.getM_lBuyPrice1() /priceunt > myRealTime2
					.getM_lPreClose1())
			{
				tv_mai_san_jia_1.setTextColor(ColorController.isUpRed(mContext) ? red : green);
			}
			else
			{
				tv_mai_san_jia_1.setTextColor(ColorController.isUpRed(mContext) ? green : red);
			}
		}
		else
		{
			// This neutral branch covers both a level exactly at the close and an empty level with
			// price 0.
			tv_mai_san_jia_1.setTextColor(getResources().getColor(
					R.color.text_background8));
		}

		if (myRealTime2.getM_lBuyPrice2() /priceunt != myRealTime2
				.getM_lPreClose1() && myRealTime2
				.getM_lBuyPrice2() != 0)
		{
			if (myRealTime2.getM_lBuyPrice2() / priceunt > myRealTime2
					.getM_lPreClose1())
			{
				tv_mai_san_jia_2.setTextColor(ColorController.isUpRed(mContext) ? red : green);
			}
			else
			{
				tv_mai_san_jia_2.setTextColor(ColorController.isUpRed(mContext) ? green : red);
			}
		}
		else
		{
			tv_mai_san_jia_2.setTextColor(getResources().getColor(
					R.color.text_background8));
		}

		if (myRealTime2.getM_lBuyPrice3() / priceunt != myRealTime2
				.getM_lPreClose1() && myRealTime2
				.getM_lBuyPrice3() != 0 )
		{
			if (myRealTime2.getM_lBuyPrice3() / priceunt > myRealTime2
					.getM_lPreClose1())
			{
				tv_mai_san_jia_3.setTextColor(ColorController.isUpRed(mContext) ? red : green);
			}
			else
			{
				tv_mai_san_jia_3.setTextColor(ColorController.isUpRed(mContext) ? green : red);
			}
		}
		else
		{
			tv_mai_san_jia_3.setTextColor(getResources().getColor(
					R.color.text_background8));
		}
		if (myRealTime2.getM_lBuyPrice4()/ priceunt != myRealTime2
				.getM_lPreClose1() && myRealTime2
				.getM_lBuyPrice4() != 0 )
		{
			if (myRealTime2.getM_lBuyPrice4() / priceunt > myRealTime2
					.getM_lPreClose1())
			{
				tv_mai_san_jia_4.setTextColor(ColorController.isUpRed(mContext) ? red : green);
			}
			else
			{
				tv_mai_san_jia_4.setTextColor(ColorController.isUpRed(mContext) ? green : red);
			}
		}
		else
		{
			tv_mai_san_jia_4.setTextColor(getResources().getColor(
					R.color.text_background8));
		}
		if ( myRealTime2.getM_lBuyPrice5()
				/ priceunt != myRealTime2
				.getM_lPreClose1() && myRealTime2
				.getM_lBuyPrice5() != 0 )
		{
			if (myRealTime2.getM_lBuyPrice5()/ priceunt > myRealTime2
					.getM_lPreClose1())
			{
				tv_mai_san_jia_5.setTextColor(ColorController.isUpRed(mContext) ? red : green);
			}
			else
			{
				tv_mai_san_jia_5.setTextColor(ColorController.isUpRed(mContext) ? green : red);
			}
		}
		else
		{
			tv_mai_san_jia_5.setTextColor(getResources().getColor(
					R.color.text_background8));
		}

		// The sell side repeats the buy-side test for levels 1 to 5 with getM_lSellPrice1..5.
		if (
				 myRealTime2
				.getM_lSellPrice1() / priceunt != myRealTime2
				.getM_lPreClose1() && myRealTime2
				.getM_lSellPrice1() != 0 )
		{
			if ( myRealTime2
					.getM_lSellPrice1() / priceunt > myRealTime2
					.getM_lPreClose1())
			{
				tv_mai_si_jia_1.setTextColor(ColorController.isUpRed(mContext) ? red : green);
			}
			else
			{
				tv_mai_si_jia_1.setTextColor(ColorController.isUpRed(mContext) ? green : red);
			}
		}
		else
		{
			tv_mai_si_jia_1.setTextColor(getResources().getColor(
					R.color.text_background8));
		}
		if ( myRealTime2
				.getM_lSellPrice2() / priceunt != myRealTime2
				.getM_lPreClose1() && myRealTime2
				.getM_lSellPrice2() != 0 )
		{
			if ( myRealTime2
					.getM_lSellPrice2()/ priceunt > myRealTime2
					.getM_lPreClose1())
			{
				tv_mai_si_jia_2.setTextColor(ColorController.isUpRed(mContext) ? red : green);
			}
			else
			{
				tv_mai_si_jia_2.setTextColor(ColorController.isUpRed(mContext) ? green : red);
			}
		}
		else
		{
			tv_mai_si_jia_2.setTextColor(getResources().getColor(
					R.color.text_background8));
		}
		if (myRealTime2
				.getM_lSellPrice3() / priceunt != myRealTime2
				.getM_lPreClose1() && myRealTime2
				.getM_lSellPrice3() != 0 )
		{
			if ( myRealTime2
					.getM_lSellPrice3() / priceunt > myRealTime2
					.getM_lPreClose1())
			{
				tv_mai_si_jia_3.setTextColor(ColorController.isUpRed(mContext) ? red : green);
			}
			else
			{
				tv_mai_si_jia_3.setTextColor(ColorController.isUpRed(mContext) ? green : red);
			}
		}
		else
		{
			tv_mai_si_jia_3.setTextColor(getResources().getColor(
					R.color.text_background8));
		}

		if (myRealTime2
				.getM_lSellPrice4() / priceunt != myRealTime2
				.getM_lPreClose1() && myRealTime2
				.getM_lSellPrice4() != 0 )
		{
			if (myRealTime2
					.getM_lSellPrice4() / priceunt > myRealTime2
					.getM_lPreClose1())
			{
				tv_mai_si_jia_4.setTextColor(ColorController.isUpRed(mContext) ? red : green);
			}
			else
			{
				tv_mai_si_jia_4.setTextColor(ColorController.isUpRed(mContext) ? green : red);
			}
		}
		else
		{
			tv_mai_si_jia_4.setTextColor(getResources().getColor(
					R.color.text_background8));
		}

		if ( myRealTime2.getM_lSellPrice5()
				/ priceunt != myRealTime2
				.getM_lPreClose1()
				&& myRealTime2.getM_lSellPrice5() != 0 )
		{
			if (myRealTime2.getM_lSellPrice5()/ priceunt  > myRealTime2
					.getM_lPreClose1())
			{
				tv_mai_si_jia_5.setTextColor(ColorController.isUpRed(mContext) ? red : green);
			}
			else
			{
				tv_mai_si_jia_5.setTextColor(ColorController.isUpRed(mContext) ? green : red);
			}
		}
		else
		{
			tv_mai_si_jia_5.setTextColor(getResources().getColor(
					R.color.text_background8));
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onClick(View v)
	{
		// Offline clicks hide the loading overlay and show a toast, but the switch below still
		// runs.
		if (!NetworkUtil.isNetworkConnected(getApplicationContext()))
		{
			DUtils.toastShow(R.string.wangluotishi);
			fl_fragmen.setVisibility(View.GONE);
		}
		switch (v.getId())
		{
		case R.id.ll_fanhui:
			fl_fragmen.setVisibility(View.GONE);
			// Back: the overlay is hidden first, and AppManager's killActivity is asked to close
			// this screen.
			AppManager.getInstance().killActivity(FuturesDetailsView.this);
			break;
			case R.id.top_real_data:
				// The top quote area toggles the order-book pop-up group, which SetTopValues keeps
				// filled.
				if(mFuturesPankouPopGroup != null){
					if(mFuturesPankouPopGroup.getVisibility() == View.VISIBLE){
						mFuturesPankouPopGroup.hide();
					}else{
						mFuturesPankouPopGroup.show();
					}
				}
				break;
		// ll_serch flips the stored up-is-red setting and its icon. It then redraws everything
		// that picked colors from it: the header and book, the current K-line index data, both
		// time-share layers and the tick list adapter.
		case R.id.ll_serch:
			fl_fragmen.setVisibility(View.GONE);
			if (!ColorController.isUpRed(FuturesDetailsView.this))
			{
                ColorController.setUpRed(FuturesDetailsView.this, true);
				iv_imager
						.setImageResource(R.drawable.base_switch_red_green);
			}
			else
			{
                ColorController.setUpRed(FuturesDetailsView.this, false);
				iv_imager
						.setImageResource(R.drawable.base_switch_green_red);
			}
			if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != null)
			{
				SetTopValues();
			}
			if(klinesview != null){
				klinesview.updateCurrentIndexData(false);
			}
			if(fenshi_view != null){
				fenshi_view.getTreadPriceView().resetDataModel();
				fenshi_view.getTradeVolumnView().resetDataModel();
				fenshi_view.initViewData();
			}
			if(fenbidapter != null){
				fenbidapter.notifyDataSetChanged();
			}
			break;
		// The plain and "all" time-share tabs differ only in fenshiAll, which is false here and
		// true below. Both use MyViewBiaoshi 0 and request 280.
		case R.id.tv_fenshi:
			MyViewBiaoshi = 0;
			fenshiAll = false;
			mRequestHandler.sendEmptyMessage(280);
			ll_fenshi_wuri.setVisibility(View.VISIBLE);
			fenshi_view.setVisibility(View.VISIBLE);
			dt_wuri_timesview.setVisibility(View.GONE);
			klinesview.setVisibility(View.GONE);
			huodong_fenzhong.setText("更多");
			setSelectMenu();
			if (mStockData.getMinLength() <= 0)
				fl_fragmen.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_fenshi_all:
			MyViewBiaoshi = 0;
			fenshiAll = true;
			mRequestHandler.sendEmptyMessage(280);
			ll_fenshi_wuri.setVisibility(View.VISIBLE);
			fenshi_view.setVisibility(View.VISIBLE);
			dt_wuri_timesview.setVisibility(View.GONE);
			klinesview.setVisibility(View.GONE);
			huodong_fenzhong.setText("更多");
			setSelectMenu();
			if (mStockData.getMinLength() <= 0)
				fl_fragmen.setVisibility(View.VISIBLE);
			break;
		// The direct minute tabs repeat the popup cases for 1, 5, 15 and 30 minutes with the same
		// MyViewBiaoshi and request codes, but always set the "more" tab back to 更多.
		case R.id.tv_1fen:
			MyViewBiaoshi = 11;
			mRequestHandler.sendEmptyMessage(263);
			ll_fenshi_wuri.setVisibility(View.GONE);
			klinesview.setVisibility(View.VISIBLE);
			klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1, true);
			setSelectMenu();
			huodong_fenzhong.setText("更多");
			if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) == null)
				fl_fragmen.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_5fen:
			MyViewBiaoshi = 5;
			mRequestHandler.sendEmptyMessage(264);
			ll_fenshi_wuri.setVisibility(View.GONE);
			klinesview.setVisibility(View.VISIBLE);
			klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5, true);
			setSelectMenu();
			huodong_fenzhong.setText("更多");
			if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) == null)
				fl_fragmen.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_15fen:
			MyViewBiaoshi = 6;
			mRequestHandler.sendEmptyMessage(265);
			ll_fenshi_wuri.setVisibility(View.GONE);
			klinesview.setVisibility(View.VISIBLE);
			klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15, true);
			setSelectMenu();
			huodong_fenzhong.setText("更多");
			if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) == null)
				fl_fragmen.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_30fen:
			MyViewBiaoshi = 7;
			mRequestHandler.sendEmptyMessage(272);
			ll_fenshi_wuri.setVisibility(View.GONE);
			klinesview.setVisibility(View.VISIBLE);
			klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30, true);
			setSelectMenu();
			huodong_fenzhong.setText("更多");
			if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) == null)
				fl_fragmen.setVisibility(View.VISIBLE);
			break;
		// The period popup opens at the top-right, using fenshi_view's screen position as the
		// offset.
		case R.id.huodong_fenzhong:
			//点击更多
			fl_fragmen.setVisibility(View.GONE);
			int[] location=new int[2];
			fenshi_view.getLocationOnScreen(location);
			mSelectTimePopupWindowFutures.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, location[0], location[1]);
			break;
		// From the chart-menu button, the popup opens below the button at the button's screen
		// position plus 25dp.
		case R.id.selectkline_menu_layout:
			fl_fragmen.setVisibility(View.GONE);
			int[] location2=new int[2];
			v.getLocationOnScreen(location2);
			mSelectTimePopupWindowFutures.showAtLocation(v, Gravity.TOP | Gravity.LEFT, location2[0], location2[1] + FunctionHelper.dp2pxInt(25));
			break;
		// Day, week and month tabs use MyViewBiaoshi 2, 3 and 4 with requests 260, 261 and 262,
		// the same pairs the reconnect handler replays.
		case R.id.tv_rik:
			MyViewBiaoshi = 2;
			mRequestHandler.sendEmptyMessage(260);
			ll_fenshi_wuri.setVisibility(View.GONE);
			klinesview.setVisibility(View.VISIBLE);
			klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_DAY, true);
			setSelectMenu();
			huodong_fenzhong.setText("更多");
			if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null)
				fl_fragmen.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_zhouk:
			MyViewBiaoshi = 3;
			mRequestHandler.sendEmptyMessage(261);
			ll_fenshi_wuri.setVisibility(View.GONE);
			klinesview.setVisibility(View.VISIBLE);
			klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK, true);
			setSelectMenu();
			huodong_fenzhong.setText("更多");
			if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) == null)
				fl_fragmen.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_yuek:
			MyViewBiaoshi = 4;
			mRequestHandler.sendEmptyMessage(262);
			ll_fenshi_wuri.setVisibility(View.GONE);
			klinesview.setVisibility(View.VISIBLE);
			klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH, true);
			setSelectMenu();
			huodong_fenzhong.setText("更多");
			if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) == null)
				fl_fragmen.setVisibility(View.VISIBLE);
			break;
		// Same five-day behavior as the popup's tv_wuri branch, including the myindex gate on
		// re-requesting 257.
		case R.id.tv_wuri:
			MyViewBiaoshi = 1;
			if(myindex<2){
				myindex=0;
				mRequestHandler.sendEmptyMessage(257);
				fl_fragmen.setVisibility(View.VISIBLE);
			}
			ll_fenshi_wuri.setVisibility(View.VISIBLE);
			fenshi_view.setVisibility(View.GONE);
			dt_wuri_timesview.setVisibility(View.VISIBLE);
			klinesview.setVisibility(View.GONE);
			huodong_fenzhong.setText("更多");
			setSelectMenu();
			break;
		// The order-book tab and the tick-list click both land here. The order-book tab is
		// highlighted with colors that depend on night mode, and its underline is shown.
		case R.id.tv_wudang:
		case R.id.ll_gupiao_mingxi:
			fl_fragmen.setVisibility(View.GONE);
			if (AboutController.getNightModle(FuturesDetailsView.this)) {
				tv_wudang.setTextColor(getResources().getColor(
						R.color.zixuan_bai));
				tv_mingxi.setTextColor(getResources().getColor(
						R.color.dazong_bai_fenshi_back));
				wudang_line.setBackgroundColor(getResources().getColor(
						R.color.color_dazong));
				mingxi_line.setBackgroundColor(getResources().getColor(
						R.color.color_dazong));
			} else {
				tv_wudang.setTextColor(getResources().getColor(
						R.color.zixuan_back_bai));
				tv_mingxi.setTextColor(getResources().getColor(
						R.color.tv_zixuan_mingcheng_bai));
				wudang_line.setBackgroundColor(getResources().getColor(
						R.color.zixuan_back_bai));
				mingxi_line.setBackgroundColor(getResources().getColor(
						R.color.zixuan_back_bai));
			}
				ll_gupiao_wudang.setVisibility(View.VISIBLE);
				ll_gupiao_mingxi.setVisibility(View.VISIBLE);
				wudang_line.setVisibility(View.VISIBLE);
				mingxi_line.setVisibility(View.GONE);
			// Each click flips rows 2 to 5 on both sides together, so every click alternates
			// between a five-level book and a single best bid/ask.
			if(sell_group_5.getVisibility()==View.VISIBLE){
				sell_group_5.setVisibility(View.GONE);
				sell_group_4.setVisibility(View.GONE);
				sell_group_3.setVisibility(View.GONE);
				sell_group_2.setVisibility(View.GONE);
				buy_group_2.setVisibility(View.GONE);
				buy_group_3.setVisibility(View.GONE);
				buy_group_4.setVisibility(View.GONE);
				buy_group_5.setVisibility(View.GONE);
			}else{
				sell_group_5.setVisibility(View.VISIBLE);
				sell_group_4.setVisibility(View.VISIBLE);
				sell_group_3.setVisibility(View.VISIBLE);
				sell_group_2.setVisibility(View.VISIBLE);
				buy_group_2.setVisibility(View.VISIBLE);
				buy_group_3.setVisibility(View.VISIBLE);
				buy_group_4.setVisibility(View.VISIBLE);
				buy_group_5.setVisibility(View.VISIBLE);
			}
				// The book height has just changed, so the tick list's padding and scroll position
				// are recomputed.
				adjustFenbi();

			break;
		// The tick tab highlights itself and its underline but flips the same book rows as the
		// order-book tab.
		case R.id.ll_gupiao_wudang:
		case R.id.tv_mingxi:
			fl_fragmen.setVisibility(View.GONE);
			if (AboutController.getNightModle(FuturesDetailsView.this)) {
				tv_wudang.setTextColor(getResources().getColor(
						R.color.dazong_bai_fenshi_back));
				tv_mingxi.setTextColor(getResources().getColor(
						R.color.zixuan_bai));
				wudang_line.setBackgroundColor(getResources().getColor(
						R.color.color_dazong));
				mingxi_line.setBackgroundColor(getResources().getColor(
						R.color.color_dazong));
			} else {
				tv_wudang.setTextColor(getResources().getColor(
						R.color.tv_zixuan_mingcheng_bai));
				tv_mingxi.setTextColor(getResources().getColor(
						R.color.zixuan_back_bai));
				wudang_line.setBackgroundColor(getResources().getColor(
						R.color.tv_zixuan_mingcheng_bai));
				mingxi_line.setBackgroundColor(getResources().getColor(
						R.color.zixuan_back_bai));
			}
				ll_gupiao_wudang.setVisibility(View.VISIBLE);
				ll_gupiao_mingxi.setVisibility(View.VISIBLE);
				wudang_line.setVisibility(View.GONE);
				mingxi_line.setVisibility(View.VISIBLE);
			if(sell_group_5.getVisibility()==View.VISIBLE){
				sell_group_5.setVisibility(View.GONE);
				sell_group_4.setVisibility(View.GONE);
				sell_group_3.setVisibility(View.GONE);
				sell_group_2.setVisibility(View.GONE);
				buy_group_2.setVisibility(View.GONE);
				buy_group_3.setVisibility(View.GONE);
				buy_group_4.setVisibility(View.GONE);
				buy_group_5.setVisibility(View.GONE);
			}else{
				sell_group_5.setVisibility(View.VISIBLE);
				sell_group_4.setVisibility(View.VISIBLE);
				sell_group_3.setVisibility(View.VISIBLE);
				sell_group_2.setVisibility(View.VISIBLE);
				buy_group_2.setVisibility(View.VISIBLE);
				buy_group_3.setVisibility(View.VISIBLE);
				buy_group_4.setVisibility(View.VISIBLE);
				buy_group_5.setVisibility(View.VISIBLE);
			}
				adjustFenbi();
			break;
		default:
			break;
		}
	}

	/**
	 * Pads the tick list so its rows end flush with the bottom of right_group, then scrolls to the
	 * last tick. The fixed part above the list is ten 25dp book rows when expanded, or two when
	 * folded, plus 1px of divider and a 22dp toolbar. The remainder of the leftover height over a
	 * 21dp row is used as bottom padding.
	 */
	@Override
	protected void adjustFenbi() {
		/*让分笔始终保持最后一条可见*/
		if(ll_fenshilist != null){
			int dayHeight = right_group.getMeasuredHeight();
			int height = FunctionHelper.dp2pxInt(25);
			/*工具栏高度*/
			int tools = 0;
			/*上面分割线*/
			int temp = 1;
			// Example at 1px per dp with right_group 400 high: expanded gives 250 + 1 + 22 = 273,
			// so (400 − 273) % 21 = 1px of padding. Folded gives 50 + 1 + 22 = 73, so (400 − 73) %
			// 21 = 12px.
			if(sell_group_5.getVisibility() == View.VISIBLE){
				tools = height * 10 + temp;
				tools += FunctionHelper.dp2pxInt(22);	/*工具栏*/
			}else{
				tools = 2 * height + temp;
				tools += FunctionHelper.dp2pxInt(22);   /*工具栏*/
			}
			if(fenbidapter != null){
				// When right_group is shorter than the fixed part, Java's remainder is zero or
				// negative, and the else branch clears the padding.
				int itemCounts = (dayHeight - tools) % FunctionHelper.dp2pxInt(21);
				if(itemCounts > 0){
					ll_fenshilist.setPadding(0,0,0,itemCounts);
				}else{
					ll_fenshilist.setPadding(0,0,0,0);
				}
				// Selecting the last adapter position keeps the newest tick visible after the
				// height change.
				ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
			}
		}
	}

	/**
	 * Binds the header texts and always gives them mTypeFace, unlike the book texts, which get it
	 * only with the new font.
	 */
	private void findMyView()
	{

		tv_newValues = (TextView) findViewById(R.id.tv_newValues);
		tv_newValues.setTypeface(mTypeFace);
		tv_zhangdie = (TextView) findViewById(R.id.tv_zhangdie);
		tv_zhangdie.setTypeface(mTypeFace);
		tv_zhangdiefu = (TextView) findViewById(R.id.tv_zhangdiefu);
		tv_zhangdiefu.setTypeface(mTypeFace);
		tv_zongshou = (TextView) findViewById(R.id.tv_zongshou);
		tv_zongshou.setTypeface(mTypeFace);
		tv_chicang = (TextView) findViewById(R.id.tv_chicang);
		tv_chicang.setTypeface(mTypeFace);
		maxvalues = (TextView) findViewById(R.id.maxvalues);
		maxvalues.setTypeface(mTypeFace);
		tv_minvalues = (TextView) findViewById(R.id.tv_minvalues);
		tv_minvalues.setTypeface(mTypeFace);
		tv_mairujia = (TextView) findViewById(R.id.tv_mairujia);
		tv_mairujia.setTypeface(mTypeFace);
		tv_maichujia = (TextView) findViewById(R.id.tv_maichujia);
		tv_maichujia.setTypeface(mTypeFace);
		tv_zhenfu = (TextView) findViewById(R.id.tv_zhenfu);
		tv_zhenfu.setTypeface(mTypeFace);

	}


	/**
	 * Binds the book's price, volume and label texts and the ten row groups. mTypeFace is applied
	 * to the numbers only when FontController reports the new font.
	 */
	private void InitWudang()
	{
		tv_mai_si_jia_1 = (TextView) findViewById(R.id.tv_mai_si_jia_1);
		tv_mai_si_jia_2 = (TextView) findViewById(R.id.tv_mai_si_jia_2);
		tv_mai_si_jia_3 = (TextView) findViewById(R.id.tv_mai_si_jia_3);
		tv_mai_si_jia_4 = (TextView) findViewById(R.id.tv_mai_si_jia_4);
		tv_mai_si_jia_5 = (TextView) findViewById(R.id.tv_mai_si_jia_5);
		if (FontController.isNewFont())
		{
			tv_mai_si_jia_1.setTypeface(mTypeFace);
			tv_mai_si_jia_2.setTypeface(mTypeFace);
			tv_mai_si_jia_3.setTypeface(mTypeFace);
			tv_mai_si_jia_4.setTypeface(mTypeFace);
			tv_mai_si_jia_5.setTypeface(mTypeFace);
		}
		tv_mai_si_liang_1 = (TextView) findViewById(R.id.tv_mai_si_liang_1);
		tv_mai_si_liang_2 = (TextView) findViewById(R.id.tv_mai_si_liang_2);
		tv_mai_si_liang_3 = (TextView) findViewById(R.id.tv_mai_si_liang_3);
		tv_mai_si_liang_4 = (TextView) findViewById(R.id.tv_mai_si_liang_4);
		tv_mai_si_liang_5 = (TextView) findViewById(R.id.tv_mai_si_liang_5);
		if (FontController.isNewFont())
		{
			tv_mai_si_liang_1.setTypeface(mTypeFace);
			tv_mai_si_liang_2.setTypeface(mTypeFace);
			tv_mai_si_liang_3.setTypeface(mTypeFace);
			tv_mai_si_liang_4.setTypeface(mTypeFace);
			tv_mai_si_liang_5.setTypeface(mTypeFace);
		}
		tv_mai_san_jia_1 = (TextView) findViewById(R.id.tv_mai_san_jia_1);
		tv_mai_san_jia_2 = (TextView) findViewById(R.id.tv_mai_san_jia_2);
		tv_mai_san_jia_3 = (TextView) findViewById(R.id.tv_mai_san_jia_3);
		tv_mai_san_jia_4 = (TextView) findViewById(R.id.tv_mai_san_jia_4);
		tv_mai_san_jia_5 = (TextView) findViewById(R.id.tv_mai_san_jia_5);
		if (FontController.isNewFont())
		{
			tv_mai_san_jia_1.setTypeface(mTypeFace);
			tv_mai_san_jia_2.setTypeface(mTypeFace);
			tv_mai_san_jia_3.setTypeface(mTypeFace);
			tv_mai_san_jia_4.setTypeface(mTypeFace);
			tv_mai_san_jia_5.setTypeface(mTypeFace);
		}
		tv_mai_san_liang_1 = (TextView) findViewById(R.id.tv_mai_san_liang_1);
		tv_mai_san_liang_2 = (TextView) findViewById(R.id.tv_mai_san_liang_2);
		tv_mai_san_liang_3 = (TextView) findViewById(R.id.tv_mai_san_liang_3);
		tv_mai_san_liang_4 = (TextView) findViewById(R.id.tv_mai_san_liang_4);
		tv_mai_san_liang_5 = (TextView) findViewById(R.id.tv_mai_san_liang_5);
		if (FontController.isNewFont())
		{
			tv_mai_san_liang_1.setTypeface(mTypeFace);
			tv_mai_san_liang_2.setTypeface(mTypeFace);
			tv_mai_san_liang_3.setTypeface(mTypeFace);
			tv_mai_san_liang_4.setTypeface(mTypeFace);
			tv_mai_san_liang_5.setTypeface(mTypeFace);
		}
		tv_1_wenzi = (TextView) findViewById(R.id.tv_1_wenzi);
		tv_2_wenzi = (TextView) findViewById(R.id.tv_2_wenzi);
		tv_3_wenzi = (TextView) findViewById(R.id.tv_3_wenzi);
		tv_4_wenzi = (TextView) findViewById(R.id.tv_4_wenzi);
		tv_5_wenzi = (TextView) findViewById(R.id.tv_5_wenzi);
		tv_6_wenzi = (TextView) findViewById(R.id.tv_6_wenzi);
		tv_7_wenzi = (TextView) findViewById(R.id.tv_7_wenzi);
		tv_8_wenzi = (TextView) findViewById(R.id.tv_8_wenzi);
		tv_9_wenzi = (TextView) findViewById(R.id.tv_9_wenzi);
		tv_10_wenzi = (TextView) findViewById(R.id.tv_10_wenzi);
		buy_group_5 = findViewById(R.id.buy_group_5);
		buy_group_4 = findViewById(R.id.buy_group_4);
		buy_group_3 = findViewById(R.id.buy_group_3);
		buy_group_2 = findViewById(R.id.buy_group_2);
		buy_group_1= findViewById(R.id.buy_group_1);
		sell_group_1= findViewById(R.id.sell_group_1);
		sell_group_2= findViewById(R.id.sell_group_2);
		sell_group_3= findViewById(R.id.sell_group_3);
		sell_group_4= findViewById(R.id.sell_group_4);
		sell_group_5= findViewById(R.id.sell_group_5);
	}

	/**
	 * Binds and wires every view this class owns and sets the initial header and book state. It
	 * has to run after setContentView and before anything that calls SetTopValues or IsNightorHei.
	 */
	private void initview()
	{

		findViewById(R.id.top_real_data).setOnClickListener(this);

		right_group = findViewById(R.id.right_group);
		// The pop-group arrow points down in a fixed blue; the chart-menu arrow below is a solid
		// dark arrow.
		ArrawView arrawView = (ArrawView) findViewById(R.id.menu_pankou_arraw);
		arrawView.setColor(0xff4a8fe4);
		arrawView.setType(ArrawView.ArrawType.ARRAW_DOWN);
		/*五档盘口*/
		InitWudang();
		ll_gupiao_wudang = (LinearLayout) findViewById(R.id.ll_gupiao_wudang);
		ll_gupiao_wudang.setOnClickListener(this);
		ll_gupiao_mingxi = (LinearLayout) findViewById(R.id.ll_gupiao_mingxi);
		ll_gupiao_mingxi.setOnClickListener(this);
		ll_gupiao_wudang.setVisibility(View.VISIBLE);

		tv_wudang = (TextView)findViewById(R.id.tv_wudang);
		tv_mingxi = (TextView) findViewById(R.id.tv_mingxi);
		tv_wudang.setOnClickListener(this);
		tv_mingxi.setOnClickListener(this);
		wudang_line = findViewById(R.id.wudang_line);
		mingxi_line = findViewById(R.id.mingxi_line);
		ll_fenshilist = (XListViewScrollIsGroup) findViewById(R.id.ll_fenshilist);
		// Tapping any tick row acts like tapping the order-book tab, which folds or expands the
		// book.
		ll_fenshilist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							FuturesDetailsView.this.onClick(tv_wudang);
			}
		});

		// Scroll bars, fading edges and overscroll are turned off, so the padding set in
		// adjustFenbi is what places the last row.
		ll_fenshilist.setVerticalScrollBarEnabled(false);
		ll_fenshilist.setHorizontalScrollBarEnabled(false);
		ll_fenshilist.setVerticalFadingEdgeEnabled(false);
		ll_fenshilist.setHorizontalFadingEdgeEnabled(false);
		ll_fenshilist.setOverScrollMode(View.OVER_SCROLL_NEVER);

		view_line_zixuan = findViewById(R.id.view_line_zixuan);
		ll_dazong_top = (LinearLayout) findViewById(R.id.ll_dazong_top);
		ll_dazong_top.setBackgroundColor(getResources().getColor(R.color.activity_title_background));
		iv_fanhui_shezhi = (ImageView) findViewById(R.id.iv_fanhui_shezhi);
		iv_imager = (ImageView) findViewById(R.id.iv_imager);
		ll_dazong_layut = (LinearLayout) findViewById(R.id.ll_dazong_layut);
		view_line = findViewById(R.id.view_line);
		ll_fenshi_back = (LinearLayout) findViewById(R.id.ll_fenshi_back);
		iv_xiahuastock_bai = (ImageView) findViewById(R.id.iv_xiahuastock_bai);
		ll_zixuan_back = (LinearLayout) findViewById(R.id.ll_zixuan_back);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		main = (RelativeLayout) findViewById(R.id.main);

		tv_fenshi = (TextView) findViewById(R.id.tv_fenshi);
		tv_1fen = (TextView) findViewById(R.id.tv_1fen);
		tv_5fen = (TextView) findViewById(R.id.tv_5fen);
		tv_15fen = (TextView) findViewById(R.id.tv_15fen);
		tv_30fen = (TextView) findViewById(R.id.tv_30fen);
		huodong_fenzhong =(TextView) findViewById(R.id.huodong_fenzhong);
		all_tv_fenshi = (TextView) findViewById(R.id.tv_fenshi_all);
		tv_fenshi.setOnClickListener(this);
		all_tv_fenshi.setOnClickListener(this);
		tv_1fen.setOnClickListener(this);
		tv_5fen.setOnClickListener(this);
		tv_15fen.setOnClickListener(this);
		tv_30fen.setOnClickListener(this);
		huodong_fenzhong.setOnClickListener(this);

		fenshi_line = findViewById(R.id.fenshi_line);
		line_1fen = findViewById(R.id.line_1fen);
		line_5fen = findViewById(R.id.line_5fen);
		line_15fen = findViewById(R.id.line_15fen);
		line_30fen = findViewById(R.id.line_30fen);
		fenzhong_line = findViewById(R.id.fenzhong_line);
		all_fenshi_line = findViewById(R.id.fenshi_line_all);

		tv_top_name = (TextView) findViewById(R.id.tv_top_name);
		ll_fanhui= (LinearLayout) findViewById(R.id.ll_fanhui);
		ll_serch = (LinearLayout) findViewById(R.id.ll_serch);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_select_code = (TextView) findViewById(R.id.tv_select_code);
		ll_fanhui.setOnClickListener(this);
		ll_serch.setOnClickListener(this);
		ll_fenshi_wuri = findViewById(R.id.ll_fenshi_wuri);
		// The loading overlay starts hidden. Period selections and resume logic show it only when
		// data is missing.
		fl_fragmen = (FrameLayout) findViewById(R.id.fl_fragmen);
		fl_fragmen.setVisibility(View.GONE);

		iv_zixuan = (ImageView) findViewById(R.id.iv_zixuan);
		iv_shanzixuan = (ImageView) findViewById(R.id.iv_shanzixuan);
		iv_zixuan.setOnClickListener(this);
		iv_shanzixuan.setOnClickListener(this);
		// Before any quote arrives, the header shows the name and code passed to the screen.
		tv_top_name.setText(""  + name);
		tv_code.setText("" + code);
		tv_select_code.setText(""  + code);
		/*竖屏界面*/
		findMyView();


		ArrawView arrawView2 = (ArrawView) findViewById(R.id.selectkline_menu_arraw);
		arrawView2.setType(ArrawView.ArrawType.ARRAW_DOWN_SOLID);
		arrawView2.setColor(0xff43464f);

		findViewById(R.id.selectkline_menu_layout).setOnClickListener(this);
		mSelect = (TextView) findViewById(R.id.selectkline_menu_text);
		// The period popup is created once, with waihuiItemsOnClick handling every item in it.
		mSelectTimePopupWindowFutures = new SelectTimePopupWindowFutures(FuturesDetailsView.this, waihuiItemsOnClick);

		iv_imager.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The switch icon is set to match the stored setting, the same pairing the ll_serch click
		// toggles.
		if (!ColorController.isUpRed(FuturesDetailsView.this))
		{
			iv_imager
					.setImageResource(R.drawable.base_switch_green_red);
		}
		else
		{
			iv_imager
					.setImageResource(R.drawable.base_switch_red_green);
		}

		/*数据默认选择五档*/
		onClick(tv_wudang);

		// The pop group is bound after the default order-book click above. SetTopValues and the
		// top_real_data click check it for null before use.
		mFuturesPankouPopGroup = (FuturesPankouPopGroup)findViewById(R.id.pankou_pop_group);
		pankouPopMenu = findViewById(R.id.menu_pankou);

	}

	/**
	 * Shows pop_wheelview at the bottom, anchored on huodong_fenzhong, or dismisses it if it is
	 * already showing.
	 */
	@Override
	public void showPopo()
	{
		initwheelview();
		if (pop_wheelview.isShowing())
		{
			pop_wheelview.dismiss();
		}
		else
		{
			pop_wheelview.showAtLocation(huodong_fenzhong, Gravity.BOTTOM, 0, 0);
		}
	}

	private Handler handler = new Handler()
	{
		public void handleMessage(Message message)
		{
			switch (message.what)
			{
				/*K线历史数据到达*/
				case 1:
					// The payload is read from mymessage, which onEventHistoryThread stores before
					// posting. If two history events arrive before this runs, both posts draw the
					// later one.
					getKChartValue(mymessage);
					break;
				/*合约列表下载完成后更新昨收*/
				case 101:
					// After the contract list download, the previous close is reloaded from the
					// first entry MyBasic returns for this code and name, divided by priceunt. For
					// example, 350000 with a priceunt of 100 gives 3500. The header and request
					// 280 then follow.
					if (myRealTime2 != null) {
						List<AllData> tList = MyBasic.getZuoshou_gengxin(myRealTime2.getCode(), myRealTime2.getName());
						myRealTime2.setM_lPreClose1(Double.parseDouble(tList.get(0).getPreclose())/ priceunt);
						getVlaue(myRealTime2);
						mRequestHandler.sendEmptyMessage(280);
					}
					break;
				default:
					break;
			}
		};
	};

	private void SubmitData_Zixuan(String mid, int mCodetype, int mLen,
			String mName)
	{


	}

	private void initwheelview()
	{
	}

	private ImageView iv_xiahuastock_bai;

	private Handler handler_main = new Handler()
	{
		public void handleMessage(Message message)
		{
			switch (message.what)
			{
				case 4:

					break;
				default:
					break;
			}
		};
	};

	/**
	 * Recolors titles, tab lines, chart backgrounds, book labels and volumes for night or day
	 * mode, read from AboutController each call. Day mode uses several literal ARGB colors instead
	 * of resources.
	 */
	private void IsNightorHei()
	{

		if (AboutController.getNightModle(FuturesDetailsView.this))
		{
			view_line_zixuan.setBackgroundColor(getResources().getColor(R.color.text_background_deven_1));

			ll_dazong_top.setBackgroundColor(getResources().getColor(
					R.color.text_background_deven_2));
			iv_fanhui_shezhi
					.setImageResource(R.drawable.fanhui_my);


			tv_top_name
					.setTextColor(getResources().getColor(
					R.color.tv_zixuan_mingcheng_hei));
			tv_code
					.setTextColor(getResources().getColor(R.color.dazong_bai_name));

			main.setBackgroundColor(getResources().getColor(R.color.zixuan_hei));
			view_line.setBackgroundColor(getResources().getColor(R.color.zixuan_hei));
			ll_fenshi_back.setBackgroundColor(getResources().getColor(R.color.zixuan_hei));

			iv_xiahuastock_bai
					.setImageResource(R.drawable.kline_minute_select);
			progressbar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_frame_hangqingneiye));


			// setSelectMenu runs in both branches before the tab lines are recolored, so the
			// selected-tab styling follows the new mode.
			setSelectMenu();
			fenshi_line.setBackgroundColor(getResources().getColor(
					R.color.color_dazong));
			line_1fen.setBackgroundColor(getResources().getColor(
					R.color.color_dazong));
			line_5fen.setBackgroundColor(getResources().getColor(
					R.color.color_dazong));
			line_15fen.setBackgroundColor(getResources().getColor(
					R.color.color_dazong));
			line_30fen.setBackgroundColor(getResources().getColor(
					R.color.color_dazong));
			fenzhong_line.setBackgroundColor(getResources().getColor(
					R.color.color_dazong));
			tv_1fen.setTextColor(getResources().getColor(
					R.color.dazong_bai_fenshi_back));
			tv_5fen.setTextColor(getResources().getColor(
					R.color.dazong_bai_fenshi_back));
			tv_15fen.setTextColor(getResources().getColor(
					R.color.dazong_bai_fenshi_back));
			tv_30fen.setTextColor(getResources().getColor(
					R.color.dazong_bai_fenshi_back));
			huodong_fenzhong.setTextColor(getResources().getColor(
					R.color.dazong_bai_fenshi_back));
			iv_xiahuastock_bai.setBackgroundColor(getResources().getColor(
					R.color.zixuan_hei));
			fenshi_view.setBackgroundColor(getResources().getColor(
					R.color.zixuan_hei));
			ll_zixuan_back.setBackgroundColor(getResources().getColor(
					R.color.zixuan_hei_bianji));
			dt_wuri_timesview.setBackgroundColor(getResources().getColor(
					R.color.zixuan_hei));
			klinesview.setBackgroundColor(getResources().getColor(
					R.color.zixuan_hei));
			// menu_bottom_line may be absent from the layout, so it is looked up and null-checked
			// before it is recolored.
			if (findViewById(R.id.menu_bottom_line) != null)
				findViewById(R.id.menu_bottom_line).setBackgroundColor(getResources().getColor(
						R.color.zixuan_hei));

			//竖屏界面换背景
			tv_1_wenzi.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_2_wenzi.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_3_wenzi.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_4_wenzi.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_5_wenzi.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_6_wenzi.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_7_wenzi.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_8_wenzi.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_9_wenzi.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_10_wenzi.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_mai_si_liang_1.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_mai_si_liang_2.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_mai_si_liang_3.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_mai_si_liang_4.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_mai_si_liang_5.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_mai_san_liang_1.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_mai_san_liang_2.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_mai_san_liang_3.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_mai_san_liang_4.setTextColor(getResources().getColor(
					R.color.zixuan_bai));
			tv_mai_san_liang_5.setTextColor(getResources().getColor(
					R.color.zixuan_bai));


		}
		else
		{
			view_line_zixuan.setBackgroundColor(getResources().getColor(
					R.color.white_news_bottom_line));

			ll_dazong_top.setBackgroundColor(0xffffffff);

            iv_fanhui_shezhi.setImageResource(R.drawable.fanhui_my);
			tv_top_name.setTextColor(0xff333333);
			tv_code.setTextColor(0xff7d8392);
			main.setBackgroundColor(getResources().getColor(R.color.zixuan_bai));
			view_line.setBackgroundColor(0xffededed);
			ll_fenshi_back.setBackgroundColor(getResources().getColor(R.color.zixuan_bai_bianji));

			setSelectMenu();
			fenshi_line.setBackgroundColor(getResources().getColor(
					R.color.zixuan_back_bai));
			line_1fen.setBackgroundColor(getResources().getColor(
					R.color.zixuan_back_bai));
			line_5fen.setBackgroundColor(getResources().getColor(
					R.color.zixuan_back_bai));
			line_15fen.setBackgroundColor(getResources().getColor(
					R.color.zixuan_back_bai));
			line_30fen.setBackgroundColor(getResources().getColor(
					R.color.zixuan_back_bai));
			fenzhong_line.setBackgroundColor(getResources().getColor(
					R.color.zixuan_back_bai));
			progressbar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_frame_hangqingneiye_bai));
			tv_1fen.setTextColor(getResources().getColor(
					R.color.tv_zixuan_zuo_shu_bai));
			tv_5fen.setTextColor(getResources().getColor(
					R.color.tv_zixuan_zuo_shu_bai));
			tv_15fen.setTextColor(getResources().getColor(
					R.color.tv_zixuan_zuo_shu_bai));
			tv_30fen.setTextColor(getResources().getColor(
					R.color.tv_zixuan_zuo_shu_bai));
			huodong_fenzhong.setTextColor(getResources().getColor(
					R.color.tv_zixuan_zuo_shu_bai));

			iv_xiahuastock_bai
					.setImageResource(R.drawable.kline_minute_select);
			iv_xiahuastock_bai.setBackgroundColor(getResources().getColor(
					R.color.zixuan_bai_bianji));
			fenshi_view.setBackgroundColor(getResources().getColor(
					R.color.zixuan_bai));
			ll_zixuan_back.setBackgroundColor(getResources().getColor(
					R.color.zixuan_bai));
			dt_wuri_timesview.setBackgroundColor(getResources().getColor(
					R.color.zixuan_bai));
			klinesview.setBackgroundColor(getResources().getColor(
					R.color.zixuan_bai));
			if (findViewById(R.id.menu_bottom_line) != null)
				findViewById(R.id.menu_bottom_line).setBackgroundColor(0xffdbdbdb);


			//竖屏界面换背景
			tv_1_wenzi.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_2_wenzi.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_3_wenzi.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_4_wenzi.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_5_wenzi.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_6_wenzi.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_7_wenzi.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_8_wenzi.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_9_wenzi.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_10_wenzi.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_mai_si_liang_1.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_mai_si_liang_2.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_mai_si_liang_3.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_mai_si_liang_4.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_mai_si_liang_5.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_mai_san_liang_1.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_mai_san_liang_2.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_mai_san_liang_3.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_mai_san_liang_4.setTextColor(getResources().getColor(
					R.color.text_class_a));
			tv_mai_san_liang_5.setTextColor(getResources().getColor(
					R.color.text_class_a));
		}

	}

	/**
	 * Pull-to-refresh redraws the header and re-requests only the time-share chart (view 0).
	 * mComplete is posted after one second to end the refresh.
	 */
	@Override
	public void onRefresh(RefreshLayout refreshLayout)
	{
		if (NetworkUtil.isNetworkConnected(mContext) && myRealTime2 != null)
		{
			getVlaue(myRealTime2);
			if(MyViewBiaoshi == 0){
				mRequestHandler
						.sendEmptyMessage(280);
			}
		}
		// Removing any pending mComplete first keeps repeated pulls from stacking several
		// completions.
		mRequestHandler.removeCallbacks(mComplete);
		mRequestHandler.postDelayed(mComplete,1000);

	}

	@Override
	public void onLoadMore(RefreshLayout refreshlayout)
	{
		// Load-more requests nothing and only ends the gesture after three seconds.
		mRequestHandler.removeCallbacks(mComplete);
		mRequestHandler.postDelayed(mComplete,3000);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageEvent message)
	{

		// 145 replays the requests for the current view after a reconnect; 2561 and 513 both carry
		// quote pushes and are handled identically.
		switch (message.m_nType){
			/*服务器已连接：重新请求当前界面的数据*/
			case 145:
				FunctionHelper.logE("futures 服务器已连接");
				// Requests are spaced out: 281 after one second, then tick data after two seconds
				// (278 before any tick data exists, 259 after).
				if(NetworkUtil.isNetworkConnected(MyApplication.getContext()) && myRealTime2 != null){
					mRequestHandler.sendEmptyMessageDelayed(281, 1000);

					if(mMessageFenshi_fenbi_data == null){
						mRequestHandler.sendEmptyMessageDelayed(278, 2000);
					}else{
						mRequestHandler.sendEmptyMessageDelayed(259, 2000);
					}

					// Replays the request paired with MyViewBiaoshi in onClick and the popup. View
					// 1 (five-day) sends nothing here, and views 10 and 11 match no branch.
					if(MyViewBiaoshi == 0){
						mRequestHandler.sendEmptyMessage(280);
					}else if(MyViewBiaoshi == 1) {

					}else if(MyViewBiaoshi == 2){
						mRequestHandler.sendEmptyMessage(260);
					}else if(MyViewBiaoshi == 3){
						mRequestHandler.sendEmptyMessage(261);
					}else if(MyViewBiaoshi == 4){
						mRequestHandler.sendEmptyMessage(262);
					}else if(MyViewBiaoshi == 5){
						mRequestHandler.sendEmptyMessage(264);
					}else if(MyViewBiaoshi == 6){
						mRequestHandler.sendEmptyMessage(265);
					}else if(MyViewBiaoshi == 7){
						mRequestHandler.sendEmptyMessage(272);
					}else if(MyViewBiaoshi == 8){
						mRequestHandler.sendEmptyMessage(273);
					}else if(MyViewBiaoshi == 9){
						mRequestHandler.sendEmptyMessage(274);
					}
				}
				break;
			/*行情推送*/
			case 2561:
				if(NetworkUtil.isNetworkConnected(getApplicationContext())){
					// The map's "time2s" entry holds the pushed quotes. The first non-null quote
					// whose code equals this screen's code is used, and the others are ignored.
					Map<String, Object> mTime2s = (Map<String, Object>) message.map;
					if(mTime2s != null && !"".equals(mTime2s)){
						@SuppressWarnings("unchecked")
						List<RealTime2> mTime2List = (List<RealTime2>) mTime2s.get("time2s");
						RealTime2 mRealTime2 = null;
						if(mTime2List != null){
							for(int i = 0; i < mTime2List.size(); i++){
								RealTime2 rt2 = (RealTime2) mTime2List.get(i);
								if(rt2 == null){
									continue;
								}
								if(code.equals(rt2.getM_cCode())){
									mRealTime2 = rt2;
									break;
								}
							}
						}
						MyRealTime2 myRealTime = null;
						if (mRealTime2 != null){
							// Raw fields are copied into a fresh MyRealTime2 by printing and
							// reparsing them. Bid and ask are taken from level 1, and the book,
							// inside/outside volume, hand and previous settlement are copied level
							// by level.
							myRealTime = new MyRealTime2(Double.valueOf(Double.parseDouble("" + mRealTime2.getM_lOpen())),
									Double.valueOf(Double.parseDouble("" + mRealTime2.getM_lMaxPrice())),
									Double.valueOf(Double.parseDouble("" + mRealTime2.getM_lMinPrice())),
									Double.valueOf(Double.parseDouble("" + mRealTime2.getM_lNewPrice())),
									"" + mRealTime2.getM_lTotal(),"" + mRealTime2.getM_nSecond());
							myRealTime.setM_lBuyPrice(Double.parseDouble("" + mRealTime2.getM_lBuyPrice1()));
							myRealTime.setM_lSellPrice(Double.parseDouble("" + mRealTime2.getM_lSellPrice1()));
							myRealTime.setCode(mRealTime2.getM_cCode());
							myRealTime.setM_codeType(mRealTime2.getM_cCodeType());
							myRealTime.setM_lTotal("" + mRealTime2.getM_lTotal());
							myRealTime.setM_lChiCangLiang(mRealTime2.getM_lChiCangLiang());
							myRealTime.setM_nSecond("" + mRealTime2.getM_nSecond());
							myRealTime.setCode(mRealTime2.getM_cCode());
							myRealTime.setM_codeType(mRealTime2.getM_cCodeType());
							myRealTime.setM_lTotal("" + mRealTime2.getM_lTotal());
							myRealTime.setM_nSecond("" + mRealTime2.getM_nSecond());
							myRealTime.setM_lBuyCount1(mRealTime2.getM_lBuyCount1());
							myRealTime.setM_lBuyCount2(mRealTime2.getM_lBuyCount2());
							myRealTime.setM_lBuyCount3(mRealTime2.getM_lBuyCount3());
							myRealTime.setM_lBuyCount4(mRealTime2.getM_lBuyCount4());
							myRealTime.setM_lBuyCount5(mRealTime2.getM_lBuyCount5());
							myRealTime.setM_lBuyPrice1(mRealTime2.getM_lBuyPrice1());
							myRealTime.setM_lBuyPrice2(mRealTime2.getM_lBuyPrice2());
							myRealTime.setM_lBuyPrice3(mRealTime2.getM_lBuyPrice3());
							myRealTime.setM_lBuyPrice4(mRealTime2.getM_lBuyPrice4());
							myRealTime.setM_lBuyPrice5(mRealTime2.getM_lBuyPrice5());
							myRealTime.setM_lSellCount1(mRealTime2.getM_lSellCount1());
							myRealTime.setM_lSellCount2(mRealTime2.getM_lSellCount2());
							myRealTime.setM_lSellCount3(mRealTime2.getM_lSellCount3());
							myRealTime.setM_lSellCount4(mRealTime2.getM_lSellCount4());
							myRealTime.setM_lSellCount5(mRealTime2.getM_lSellCount5());
							myRealTime.setM_lSellPrice1(mRealTime2.getM_lSellPrice1());
							myRealTime.setM_lSellPrice2(mRealTime2.getM_lSellPrice2());
							myRealTime.setM_lSellPrice3(mRealTime2.getM_lSellPrice3());
							myRealTime.setM_lSellPrice4(mRealTime2.getM_lSellPrice4());
							myRealTime.setM_lSellPrice5(mRealTime2.getM_lSellPrice5());
							myRealTime.setM_lOutside(mRealTime2.getM_lOutside());
							myRealTime.setM_lInside(mRealTime2.getM_lInside());
							myRealTime.setM_nHand(mRealTime2.getM_nHand());
							myRealTime.setM_lPreJieSuanPrice(mRealTime2.getM_lPreJieSuanPrice());
						}
						if(myRealTime != null && this.myRealTime2 != null){
							// DetailsUtils scales the new record by priceunt. Its fields are then
							// written into the existing myRealTime2 instead of replacing it, so
							// anything holding that object sees the update. The previous close is
							// not among them, so it only changes through handler case 101.
							MyRealTime2 tMyRealTime = DetailsUtils.saveDateToMyRealTime22(myRealTime,priceunt);
							myRealTime2.setM_lBuyPrice(tMyRealTime.getM_lBuyPrice());
							myRealTime2.setM_lSellPrice(tMyRealTime.getM_lSellPrice());
							myRealTime2.setM_lMaxPrice(tMyRealTime.getM_lMaxPrice());
							myRealTime2.setM_lMinPrice(tMyRealTime.getM_lMinPrice());
							myRealTime2.setM_lNewPrice(tMyRealTime.getM_lNewPrice());
							myRealTime2.setM_lOpen(tMyRealTime.getM_lOpen());
							myRealTime2.setM_lTotal(tMyRealTime.getM_lTotal());
							myRealTime2.setM_lChiCangLiang(tMyRealTime.getM_lChiCangLiang());
							myRealTime2.setM_nSecond(tMyRealTime.getM_nSecond());
							myRealTime2.setM_lBuyPrice(tMyRealTime.getM_lBuyPrice());
							myRealTime2.setM_lSellPrice(tMyRealTime.getM_lSellPrice());
							myRealTime2.setM_lMaxPrice(tMyRealTime.getM_lMaxPrice());
							myRealTime2.setM_lMinPrice(tMyRealTime.getM_lMinPrice());
							myRealTime2.setM_lNewPrice(tMyRealTime.getM_lNewPrice());
							myRealTime2.setM_lOpen(tMyRealTime.getM_lOpen());
							myRealTime2.setM_lTotal(tMyRealTime.getM_lTotal());
							myRealTime2.setM_nSecond(tMyRealTime.getM_nSecond());
							myRealTime2.setM_fAvgPrice(tMyRealTime.getM_fAvgPrice());
							myRealTime2.setM_lOutside(tMyRealTime.getM_lOutside());
							myRealTime2.setM_lInside(tMyRealTime.getM_lInside());
							myRealTime2.setM_lBuyCount1(tMyRealTime.getM_lBuyCount1());
							myRealTime2.setM_lBuyCount2(tMyRealTime.getM_lBuyCount2());
							myRealTime2.setM_lBuyCount3(tMyRealTime.getM_lBuyCount3());
							myRealTime2.setM_lBuyCount4(tMyRealTime.getM_lBuyCount4());
							myRealTime2.setM_lBuyCount5(tMyRealTime.getM_lBuyCount5());
							myRealTime2.setM_lBuyPrice1(tMyRealTime.getM_lBuyPrice1());
							myRealTime2.setM_lBuyPrice2(tMyRealTime.getM_lBuyPrice2());
							myRealTime2.setM_lBuyPrice3(tMyRealTime.getM_lBuyPrice3());
							myRealTime2.setM_lBuyPrice4(tMyRealTime.getM_lBuyPrice4());
							myRealTime2.setM_lBuyPrice5(tMyRealTime.getM_lBuyPrice5());
							myRealTime2.setM_lSellCount1(tMyRealTime.getM_lSellCount1());
							myRealTime2.setM_lSellCount2(tMyRealTime.getM_lSellCount2());
							myRealTime2.setM_lSellCount3(tMyRealTime.getM_lSellCount3());
							myRealTime2.setM_lSellCount4(tMyRealTime.getM_lSellCount4());
							myRealTime2.setM_lSellCount5(tMyRealTime.getM_lSellCount5());
							myRealTime2.setM_lSellPrice1(tMyRealTime.getM_lSellPrice1());
							myRealTime2.setM_lSellPrice2(tMyRealTime.getM_lSellPrice2());
							myRealTime2.setM_lSellPrice3(tMyRealTime.getM_lSellPrice3());
							myRealTime2.setM_lSellPrice4(tMyRealTime.getM_lSellPrice4());
							myRealTime2.setM_lSellPrice5(tMyRealTime.getM_lSellPrice5());
							myRealTime2.setM_nHand(tMyRealTime.getM_nHand());
							myRealTime2.setM_lPreJieSuanPrice(tMyRealTime.getM_lPreJieSuanPrice());
							// The header, book and real-time chart are redrawn only when the
							// merged record has a latest price.
							if(myRealTime2 != null){
								if(myRealTime2.getM_lNewPrice() != null){
									SetTopValues();
									setRealTimeData();
								}
							}
						}
					}
					// While online, the overlay is hidden even when no pushed quote matched this
					// code.
					fl_fragmen.setVisibility(View.GONE);
				}
				break;
			/*行情推送*/
			case 513:
				if(NetworkUtil.isNetworkConnected(getApplicationContext())){
					Map<String, Object> mTime2s = (Map<String, Object>)message.map;
					if(mTime2s != null && !"".equals(mTime2s)){
						@SuppressWarnings("unchecked")
						List<RealTime2> mTime2List = (List<RealTime2>) mTime2s.get("time2s");
						RealTime2 mRealTime2 = null;
						if(mTime2List != null){
							for(int i = 0; i < mTime2List.size(); i++){
								RealTime2 rt2 = (RealTime2) mTime2List.get(i);
								if(rt2 == null){
									continue;
								}
								if(code.equals(rt2.getM_cCode())){
									mRealTime2 = rt2;
									break;
								}
							}
						}
						MyRealTime2 myRealTime = null;
						if (mRealTime2 != null){
							myRealTime = new MyRealTime2(Double.valueOf(Double.parseDouble("" + mRealTime2.getM_lOpen())),
									Double.valueOf(Double.parseDouble("" + mRealTime2.getM_lMaxPrice())),
									Double.valueOf(Double.parseDouble("" + mRealTime2.getM_lMinPrice())),
									Double.valueOf(Double.parseDouble("" + mRealTime2.getM_lNewPrice())),
									"" + mRealTime2.getM_lTotal(),"" + mRealTime2.getM_nSecond());
							myRealTime.setM_lBuyPrice(Double.parseDouble("" + mRealTime2.getM_lBuyPrice1()));
							myRealTime.setM_lSellPrice(Double.parseDouble("" + mRealTime2.getM_lSellPrice1()));
							myRealTime.setCode(mRealTime2.getM_cCode());
							myRealTime.setM_codeType(mRealTime2.getM_cCodeType());
							myRealTime.setM_lTotal("" + mRealTime2.getM_lTotal());
							myRealTime.setM_lChiCangLiang(mRealTime2.getM_lChiCangLiang());
							myRealTime.setM_nSecond("" + mRealTime2.getM_nSecond());
							myRealTime.setCode(mRealTime2.getM_cCode());
							myRealTime.setM_codeType(mRealTime2.getM_cCodeType());
							myRealTime.setM_lTotal("" + mRealTime2.getM_lTotal());
							myRealTime.setM_nSecond("" + mRealTime2.getM_nSecond());
							myRealTime.setM_lBuyCount1(mRealTime2.getM_lBuyCount1());
							myRealTime.setM_lBuyCount2(mRealTime2.getM_lBuyCount2());
							myRealTime.setM_lBuyCount3(mRealTime2.getM_lBuyCount3());
							myRealTime.setM_lBuyCount4(mRealTime2.getM_lBuyCount4());
							myRealTime.setM_lBuyCount5(mRealTime2.getM_lBuyCount5());
							myRealTime.setM_lBuyPrice1(mRealTime2.getM_lBuyPrice1());
							myRealTime.setM_lBuyPrice2(mRealTime2.getM_lBuyPrice2());
							myRealTime.setM_lBuyPrice3(mRealTime2.getM_lBuyPrice3());
							myRealTime.setM_lBuyPrice4(mRealTime2.getM_lBuyPrice4());
							myRealTime.setM_lBuyPrice5(mRealTime2.getM_lBuyPrice5());
							myRealTime.setM_lSellCount1(mRealTime2.getM_lSellCount1());
							myRealTime.setM_lSellCount2(mRealTime2.getM_lSellCount2());
							myRealTime.setM_lSellCount3(mRealTime2.getM_lSellCount3());
							myRealTime.setM_lSellCount4(mRealTime2.getM_lSellCount4());
							myRealTime.setM_lSellCount5(mRealTime2.getM_lSellCount5());
							myRealTime.setM_lSellPrice1(mRealTime2.getM_lSellPrice1());
							myRealTime.setM_lSellPrice2(mRealTime2.getM_lSellPrice2());
							myRealTime.setM_lSellPrice3(mRealTime2.getM_lSellPrice3());
							myRealTime.setM_lSellPrice4(mRealTime2.getM_lSellPrice4());
							myRealTime.setM_lSellPrice5(mRealTime2.getM_lSellPrice5());
							myRealTime.setM_lOutside(mRealTime2.getM_lOutside());
							myRealTime.setM_lInside(mRealTime2.getM_lInside());
							myRealTime.setM_nHand(mRealTime2.getM_nHand());
							myRealTime.setM_lPreJieSuanPrice(mRealTime2.getM_lPreJieSuanPrice());
						}
						if(myRealTime != null && this.myRealTime2 != null){
							MyRealTime2 tMyRealTime = DetailsUtils.saveDateToMyRealTime22(myRealTime,priceunt);
							myRealTime2.setM_lBuyPrice(tMyRealTime.getM_lBuyPrice());
							myRealTime2.setM_lSellPrice(tMyRealTime.getM_lSellPrice());
							myRealTime2.setM_lMaxPrice(tMyRealTime.getM_lMaxPrice());
							myRealTime2.setM_lMinPrice(tMyRealTime.getM_lMinPrice());
							myRealTime2.setM_lNewPrice(tMyRealTime.getM_lNewPrice());
							myRealTime2.setM_lOpen(tMyRealTime.getM_lOpen());
							myRealTime2.setM_lTotal(tMyRealTime.getM_lTotal());
							myRealTime2.setM_lChiCangLiang(tMyRealTime.getM_lChiCangLiang());
							myRealTime2.setM_nSecond(tMyRealTime.getM_nSecond());
							myRealTime2.setM_lBuyPrice(tMyRealTime.getM_lBuyPrice());
							myRealTime2.setM_lSellPrice(tMyRealTime.getM_lSellPrice());
							myRealTime2.setM_lMaxPrice(tMyRealTime.getM_lMaxPrice());
							myRealTime2.setM_lMinPrice(tMyRealTime.getM_lMinPrice());
							myRealTime2.setM_lNewPrice(tMyRealTime.getM_lNewPrice());
							myRealTime2.setM_lOpen(tMyRealTime.getM_lOpen());
							myRealTime2.setM_lTotal(tMyRealTime.getM_lTotal());
							myRealTime2.setM_nSecond(tMyRealTime.getM_nSecond());
							myRealTime2.setM_fAvgPrice(tMyRealTime.getM_fAvgPrice());
							myRealTime2.setM_lOutside(tMyRealTime.getM_lOutside());
							myRealTime2.setM_lInside(tMyRealTime.getM_lInside());
							myRealTime2.setM_lBuyCount1(tMyRealTime.getM_lBuyCount1());
							myRealTime2.setM_lBuyCount2(tMyRealTime.getM_lBuyCount2());
							myRealTime2.setM_lBuyCount3(tMyRealTime.getM_lBuyCount3());
							myRealTime2.setM_lBuyCount4(tMyRealTime.getM_lBuyCount4());
							myRealTime2.setM_lBuyCount5(tMyRealTime.getM_lBuyCount5());
							myRealTime2.setM_lBuyPrice1(tMyRealTime.getM_lBuyPrice1());
							myRealTime2.setM_lBuyPrice2(tMyRealTime.getM_lBuyPrice2());
							myRealTime2.setM_lBuyPrice3(tMyRealTime.getM_lBuyPrice3());
							myRealTime2.setM_lBuyPrice4(tMyRealTime.getM_lBuyPrice4());
							myRealTime2.setM_lBuyPrice5(tMyRealTime.getM_lBuyPrice5());
							myRealTime2.setM_lSellCount1(tMyRealTime.getM_lSellCount1());
							myRealTime2.setM_lSellCount2(tMyRealTime.getM_lSellCount2());
							myRealTime2.setM_lSellCount3(tMyRealTime.getM_lSellCount3());
							myRealTime2.setM_lSellCount4(tMyRealTime.getM_lSellCount4());
							myRealTime2.setM_lSellCount5(tMyRealTime.getM_lSellCount5());
							myRealTime2.setM_lSellPrice1(tMyRealTime.getM_lSellPrice1());
							myRealTime2.setM_lSellPrice2(tMyRealTime.getM_lSellPrice2());
							myRealTime2.setM_lSellPrice3(tMyRealTime.getM_lSellPrice3());
							myRealTime2.setM_lSellPrice4(tMyRealTime.getM_lSellPrice4());
							myRealTime2.setM_lSellPrice5(tMyRealTime.getM_lSellPrice5());
							myRealTime2.setM_nHand(tMyRealTime.getM_nHand());
							myRealTime2.setM_lPreJieSuanPrice(tMyRealTime.getM_lPreJieSuanPrice());
							if(myRealTime2 != null){
								if(myRealTime2.getM_lNewPrice() != null){
									SetTopValues();
									setRealTimeData();
								}
							}
						}
					}
					fl_fragmen.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFenshiThread(MessageFenshi message)
	{
		switch (message.m_nType)
		{
			// isDataCome is cleared before the network check, so the onCreate retry is cancelled
			// even when the data is then ignored offline.
			case 769://收到分时数据返回时,会执行此处,去背影加载圈;
				isDataCome = false;
				if (!NetworkUtil.isNetworkConnected(getApplicationContext())){
					return;
				}
				setFenshiData(message);
				fl_fragmen.setVisibility(View.GONE);
				break;
			// Tick data (1537) is handed to setFenBiData without a network check and leaves the
			// overlay as it is.
			case 1537:
				setFenBiData(message);
				break;
		}

	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventHistoryThread(MessageHistroy message)
	{
		// The message is stored before any check. handler case 1 reads this field rather than the
		// event it was posted for.
		mymessage=message;
		// History data is handled only for type 1026 while online. An offline event returns before
		// the overlay is hidden.
		if (  message.m_nType == 1026){
			if (!NetworkUtil.isNetworkConnected(getApplicationContext())){
				return;
			}
			String  type=message.type;
			// Types b through k each post message 1 to draw the K chart. Any other type draws
			// nothing but still hides the overlay.
			if(type.equals("b")){
				handler.sendEmptyMessage(1);
			}else if(type.equals("e")){
				handler.sendEmptyMessage(1);
			}else if(type.equals("f")){
				handler.sendEmptyMessage(1);
			}else if(type.equals("g")){
				handler.sendEmptyMessage(1);
			}else if(type.equals("h")){
				handler.sendEmptyMessage(1);
			}else if(type.equals("i")){
				handler.sendEmptyMessage(1);
			}else if(type.equals("j")){
				handler.sendEmptyMessage(1);
			}else if(type.equals("k")){
				handler.sendEmptyMessage(1);
			}else if(type.equals("c")){
				handler.sendEmptyMessage(1);
			}else if(type.equals("d")){
				handler.sendEmptyMessage(1);
			}
			fl_fragmen.setVisibility(View.GONE);
		}

	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventDuoriThread(MessageWuri message)
	{
		// Five-day data (772) is drawn only while online, after which the overlay is hidden.
		if (message.m_nType == 772) {
			if (!NetworkUtil.isNetworkConnected(mContext))
				return;
			setDuoriFenshiData(message);
			fl_fragmen.setVisibility(View.GONE);
		}


	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onInitStock(MessageDownload message){
		// A type-17 message equal to DOWNLOAD_SUCCESSFUL_STOCK posts 101, which reloads the
		// previous close from the downloaded list and redraws the header.
		if(message.m_nType == 17 && message.messag.equals(ConstUtils.DOWNLOAD_SUCCESSFUL_STOCK)){
			FunctionHelper.logE("futures txt下载OK");
			handler.sendEmptyMessage(101);
		}
	}
}
