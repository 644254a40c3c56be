package com.vallatec.fx_hang_qing_library.optional.baseview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.MinChartContainer;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.util.MarketUtil;
import com.vallatec.fx_hang_qing_library.optional.util.MoreUtils;
import com.vallatec.fx_hang_qing_library.optional.util.StockFileCache;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.KChartContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.KChartMoveLineDetailViewWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.MinChartContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.MinChartMoveLineDetailViewWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import com.vallatec.fx_hang_qing_library.view.ClassicsHeader;
import com.vallatec.fx_hang_qing_library.view.firstpageslide.SmartFooter;
import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

// Base activity for the quote detail screen: view setup, code type mapping, intent handling
// and lifecycle callbacks.
public class BaseDetailsViewWaihuiTianyan extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener
	{

	protected StockData mStockData = new StockData();
	protected MinChartContainerWaihuiTianyan fenshi_view;
	protected KChartContainerWaihuiTianyan klinesview;
	protected SmartRefreshLayout mPullRefreshLayout;
	protected MinChartMoveLineDetailViewWaihuiTianyan mMinDetailView;
	protected KChartMoveLineDetailViewWaihuiTianyan mKLineDetailView;
	protected MinChartContainer dt_wuri_timesview;

	private HandlerThread mSubThread;
	private Handler mSubThreadHandler;
	protected String m_lPreClose1;

	protected LinearLayout ll_next_hangqing, ll_Before_hangqing;
	protected TextView tv_redu;
	protected View redu_line;


	protected String open_close_time;
	protected String code;
	protected String name;



	protected double priceunt;
	protected short code_type;

	protected String codeString;


	protected MyRealTime2 myRealTime2;

	protected List<MyRealTime2> realTime2s = new ArrayList<>();


	protected boolean use_list_code_bean = false;

	protected boolean isNight = false;
	protected static ArrayList<CodeBean> list;

	protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;

	protected boolean isActivityResume = false;

	/**
	 * Placeholder until getMyIntent replaces it from MarketUtil.
	 */
	protected String dataString = StringDecoder.decode("Rw");


	@Override
	protected void onPostCreate(Bundle savedInstanceState)
		{
		super.onPostCreate(savedInstanceState);

		// These views are assigned in initBaseView, so that must run before onPostCreate. Models
		// are reset before initViewData so no stale points are drawn.
		dt_wuri_timesview.getTreadPriceView().resetDataModel();
		dt_wuri_timesview.getTradeVolumnView().resetDataModel();
		dt_wuri_timesview.initViewData();

		fenshi_view.getTreadPriceView().resetDataModel();
		fenshi_view.getTradeVolumnView().resetDataModel();
		fenshi_view.initViewData();


		klinesview.updateCurrentIndexData(true);


		setSelectMenu();

		}

	@Override
	protected void onResume()
		{
		isActivityResume = true;
		// Message 279 is queued only while in the foreground, and onPause removes it.
		// isActivityResume mirrors that state.
		mRequestHandler.sendEmptyMessage(279);
		super.onResume();
		}

	@Override
	protected void onPause()
		{
		isActivityResume = false;
		mRequestHandler.removeMessages(279);
		super.onPause();
		}

	@Override
	protected void onDestroy()
		{
		// Stops the background looper so its thread does not outlive the activity.
		if(mSubThread != null)
			{
			mSubThread.quit();
			}

		// Drops pending requests so no queued work touches views after destroy.
		mRequestHandler.removeMessages(259);
		mRequestHandler.removeMessages(257);
		mRequestHandler.removeMessages(258);
		// Caches only when minute data was actually loaded, so an empty result never overwrites a
		// good cache entry. The key must stay in step with the read in getMyIntent.
		if(mStockData != null && mStockData.mMinData != null && mStockData.mMinData.length > 0)
			{// 成功获取到股票分时
			StockFileCache.getInstance(getApplication())
					.serializeObjectToCache(mStockData.mCode + StringDecoder.decode("KA") + mStockData.mName,
							StringDecoder.decode("JAMYFBwzFgMW"), mStockData);
			}
		super.onDestroy();
		}

	protected void initBaseView()
		{

		mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.pull_refresh_layout);
		if(mPullRefreshLayout != null)
			{
			ClassicsHeader header = new ClassicsHeader(this);
			header.setEnableLastTime(false);
			mPullRefreshLayout.setRefreshHeader(header);
			mPullRefreshLayout.setRefreshFooter(new SmartFooter(this));
			mPullRefreshLayout.setOnLoadMoreListener(this);
			mPullRefreshLayout.setOnRefreshListener(this);
			// Load-more starts disabled. Only pull-to-refresh is active at first.
			mPullRefreshLayout.setEnableLoadMore(false);// 上来的时候禁用滑动加载
			}
		fenshi_view = (MinChartContainerWaihuiTianyan) findViewById(R.id.fenshi_view);
		fenshi_view.setHolder(this);
		// Foreign exchange, commodity and index quotes have no average line or volume pane, both
		// here and in the five-day chart.
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG ||
				mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU)
			{
			fenshi_view.setHasAvgLine(false);
			fenshi_view.setShowVolume(false);
			}

		mMinDetailView = (MinChartMoveLineDetailViewWaihuiTianyan) findViewById(R.id.min_move_line_detail);
		mMinDetailView.setHolder(fenshi_view);

		dt_wuri_timesview = (MinChartContainer) findViewById(R.id.dt_wuri_timesview);
		dt_wuri_timesview.setWuri(true);
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG ||
				mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU)
			{
			dt_wuri_timesview.setHasAvgLine(false);
			dt_wuri_timesview.setShowVolume(false);
			}
		dt_wuri_timesview.setHolder(this);

		klinesview = (KChartContainerWaihuiTianyan) findViewById(R.id.klinesview);
		klinesview.setHolder(this);

		mKLineDetailView = (KChartMoveLineDetailViewWaihuiTianyan) findViewById(R.id.kline_move_line_detail);
		mKLineDetailView.setHolder(klinesview);



		ll_next_hangqing = (LinearLayout)findViewById(R.id.ll_next_hangqing);
		ll_Before_hangqing = (LinearLayout)findViewById(R.id.ll_Before_hangqing);

		// Previous and next buttons appear only when there are at least two entries to step
		// through. list is static, so it is shared by every instance.
		if (use_list_code_bean && list != null && list.size() >1) {
			ll_next_hangqing.setVisibility(View.VISIBLE);
			ll_Before_hangqing.setVisibility(View.VISIBLE);
			ll_next_hangqing.setOnClickListener(mClickListener);
			ll_Before_hangqing.setOnClickListener(mClickListener);
		}else {
			ll_next_hangqing.setVisibility(View.GONE);
			ll_Before_hangqing.setVisibility(View.GONE);
		}

		tv_redu = (TextView)findViewById(R.id.tv_redu);
		redu_line = findViewById(R.id.redu_line);


		// The heat row is optional in the layout. When present, its group is always hidden.
		if(tv_redu!=null){
			ViewGroup group_redu = (ViewGroup) findViewById(R.id.group_redu);
			if(group_redu!=null){
				group_redu.setVisibility(View.GONE);
			}
			if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI ||
					mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU)
				{
				}
			else if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU)
				{
				if(StringDecoder.decode("RjZHR0dG").equals(code)||
						StringDecoder.decode("RTZHRg").equals(code)||
						StringDecoder.decode("RE5OR0dB").equals(code)){
					}
				else{
					}
				}
			else if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO)
				{
				}



		}
		mKLineDetailView.changeLookFace();
		mMinDetailView.changeLookFace();
		fenshi_view.changeLookFace();
		dt_wuri_timesview.changeLookFace();
		klinesview.readLookFaceColor();
		if(!isNight){
			klinesview.setMoveResource(R.drawable.iv_navagation_scroll_left, R.drawable.iv_navagation_scroll_right, -1);
		}else{

			// The night theme uses different arrows and a translucent gray, with alpha 0x33 (about
			// 20%).
			klinesview.setMoveResource(R.drawable.lefght_top, R.drawable.right_top, 0x33a8a8a8);
		}

		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI ||
				mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU)
			{
			// These categories open the K-line on index model 1 and show amplitude.
			klinesview.changeIndexModelType(1);
			}


		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG ||
				mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU)
			{
			klinesview.isDisplayZhenFu = true;
			}
		}

	// 根据行情代码类型确定品种类别，未知类型保持原值
	protected void initCodeType()
		{

		// code_type is a short, so codes past its positive range appear here as negative values.
		// Unlisted codes leave mCodeType unchanged.
		switch(code_type)
			{
		case -32512:
		case -32256:
			{
			mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI;
			}
			break;
		case 4352:
		case 4608:
			{
			mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU;
			}
			break;
		case 4353:
		case 4354:
		case 4355:
		case 4356:
		case 4361:
		case 4364:
		case 4609:
		case 4610:
		case 4611:
		case 4612:
		case 4614:
		case 4618:
		case 4619:
		case 4620:
			{
			mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;
			}
			break;
		case 20752:
		case 20768:
		case 20784:
		case 20800:
		case 20832:
		case 20848:
		case 20880:
		case 20896:
			{
			mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU;
			}
			break;
		case 21008:
		case 21504:
		case 21760:
		case 22272:
		case 22784:
		case 23040:
		case 23041:
		case 23042:
		case 23045:
		case 23047:
		case 23048:
		case 23049:
		case 23050:
		case 23051:
		case 23052:
		case 23053:
		case 23296:
			{
			mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG;
			}
			break;
		default:
			break;
			}
	}


	/** Obtains commodity details page information*/
	protected void getMyIntent()
		{

		Intent intent = getIntent();
		// Read before initBaseView, which uses this flag and mCodeType to set up the views.
		use_list_code_bean = intent.getBooleanExtra(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZ"), false);
		FunctionHelper.logD(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZSg") + use_list_code_bean);

		code = intent.getStringExtra(StringDecoder.decode("FBgTEg"));
		code_type = intent.getShortExtra(StringDecoder.decode("FBgTEigDDgcS"), (short) 0);
		// This must run after code_type is read and before the mCodeType checks that follow. An
		// unknown or missing (0) code type keeps the default stock category.
		initCodeType();
		name = intent.getStringExtra(StringDecoder.decode("GRYaEg"));
		m_lPreClose1 = intent.getStringExtra(StringDecoder.decode("GigbJwUSNBsYBBJG"));
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG)
			{
			// Foreign exchange and commodities take trading hours and data strings from the
			// commodity helpers, and all others from the stock helpers.
			open_close_time = MarketUtil.getOpen_Close_Time(getApplicationContext(), code_type);
			}
		else
			{
			open_close_time = MarketUtil.getStock_Open_Close_Time(getApplicationContext(), code_type);
			}

		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI)
			{
			dataString = MarketUtil.getDazong_Data(getApplicationContext(), code_type);
			}
		else
			{
			dataString = MarketUtil.getStock_Data(getApplicationContext(), code_type);
			}


		priceunt = MoreUtils.getPriceunit(this, code_type);
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI)
			{
			// Foreign exchange always uses a unit of 100000, whatever MoreUtils returned, so it
			// gets 5 decimal places below.
			priceunt = 100000;
			}

		codeString = code;
        /* Read cached data */
		boolean netWorkConnected = NetworkUtil.isNetworkConnected(this);
		// When offline, a cached StockData is loaded under the same key that onDestroy writes. It
		// replaces mStockData before the fields below are set, so code, name and times always come
		// from the intent, not the cache.
		if(!netWorkConnected)
			{
			TypeToken<StockData> stockDataType = new TypeToken<StockData>()
			{
			};
			StockData cachedStockData = (StockData) StockFileCache.getInstance(getApplication())
					.deserializeObjectFromCache(code + StringDecoder.decode("KA") + name,
							StringDecoder.decode("JAMYFBwzFgMW"), stockDataType);
			if(cachedStockData != null)
				{
				mStockData = cachedStockData;
				}
			}
		else
			{
			// mSubThreadHandler must exist before this method runs, or the online path throws a
			// NullPointerException.
			mSubThreadHandler.sendEmptyMessage(4113);
			}
		FunctionHelper.logD(StringDecoder.decode("EBIDOg4-GQMSGQNXGigbJwUSNBsYBBJGSg") + m_lPreClose1);
		try
			{
			// The previous close arrives as a scaled integer string and is divided by priceunt,
			// e.g. "123456" with a unit of 100000 gives 1.23456. An empty value gives 0, and an
			// unparsable value leaves the earlier price in place.
			mStockData.setmPreClosePrice(
					TextUtils.isEmpty(m_lPreClose1) ? 0 : (Double.parseDouble(m_lPreClose1) / priceunt));
			}
		catch(Exception e)
			{
			// 昨收价无法解析时保持原值
			}
		mStockData.open_close_time = open_close_time;
		mStockData.mCode = code;
		mStockData.mName = name;
		//<!-- 配置分时交易时间段总个数 --->
		if(!TextUtils.isEmpty(open_close_time))
			{
			mStockData.setMinTotalPoint(getMinTotalPoint(open_close_time));
			}
		// Truncated digit count of the price unit, e.g. 100000 gives 5 and 1000 gives 3. A
		// priceunt below 1 makes log10 zero or negative, and a zero unit gives negative infinity,
		// which the int cast turns into Integer.MIN_VALUE.
		int mDecimalLen = (int) Math.log10((int) priceunt);
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI)
			{
			mStockData.setmDecimalLen(mDecimalLen);
			mStockData.setmRealLen(5);
			if(StringDecoder.decode("IjM-").equals(code))
				{
				mStockData.setmRealLen(3);
				}
			else
				{
				double mPreClosePrice = mStockData.getmPreClosePrice();
				if(mPreClosePrice < 10)
					{
					mStockData.setmRealLen(4);
					}
				else if(mPreClosePrice < 100)
					{
					mStockData.setmRealLen(3);
					}
				else if(mPreClosePrice < 1000)
					{
					mStockData.setmRealLen(2);
					}
				else if(mPreClosePrice < 10000)
					{
					mStockData.setmRealLen(1);
					}
				else
					{
					mStockData.setmRealLen(1);
					}
				mStockData.setmRealLen(5);
				}
			}
		else
			{
			// These two commodity code types show 3 decimal places, and all other non-forex types
			// show 2.
			if(22272 == code_type || 21504 == code_type)
				{
				mStockData.setmDecimalLen(mDecimalLen);
				mStockData.setmRealLen(3);
				}
			else
				{
				mStockData.setmDecimalLen(mDecimalLen);
				mStockData.setmRealLen(2);
				}
			}
		FunctionHelper.logD(StringDecoder.decode("EBIDOg4-GQMSGQNXFBgTEko") + code + StringDecoder.decode("VxkWGhJK")
				+ name + StringDecoder.decode("VxonBRI0GxgEEicFHhQSSg") + mStockData.mPreClosePrice
				+ StringDecoder.decode("VzMSFB4aFhs7EhlK") + mStockData.getmDecimalLen()
				+ StringDecoder.decode("VwcFHhQSAhkDSg") + priceunt + StringDecoder.decode("VxgHEhkUGxgEEko")
				+ open_close_time);

		// Builds a one-entry list only when the code type is known and code, name and previous
		// close are all present. Otherwise realTime2s keeps its earlier contents.
		if(code_type != 0)
			{
			if(name != null && code != null && !TextUtils.isEmpty(m_lPreClose1))
				{
				realTime2s = new ArrayList<>();
				myRealTime2 = new MyRealTime2();
				myRealTime2.setCode(code);
				myRealTime2.setM_codeType(code_type);
				myRealTime2.setName(name);
				myRealTime2.setPriceunit(priceunt + "");
				myRealTime2.setM_lPreClose1(Double.parseDouble(m_lPreClose1) / priceunt);

				realTime2s.add(myRealTime2);
				}
			}
		}

	// 按名称切换K线图类型
	public void selectKlinePara(String id)
		{
		// An id that matches none of these leaves the current K-line type unchanged.
		if(StringDecoder.decode("kf_nk83TnvD4").equals(id))
			{
			klinesview.changeIndexModelType(0);
			}
		else if(StringDecoder.decode("OjY0Mw").equals(id))
			{
			klinesview.changeIndexModelType(1);
			}
		else if(StringDecoder.decode("NTg7Ow").equals(id))
			{
			klinesview.changeIndexModelType(7);
			}
		else if(StringDecoder.decode("PDM9").equals(id))
			{
			klinesview.changeIndexModelType(2);
			}
		else if(StringDecoder.decode("JSQ-").equals(id))
			{
			klinesview.changeIndexModelType(3);
			}
		else if(StringDecoder.decode("NT42JA").equals(id))
			{
			klinesview.changeIndexModelType(4);
			}
		else if(StringDecoder.decode("NDQ-").equals(id))
			{
			klinesview.changeIndexModelType(5);
			}
		else if(StringDecoder.decode("kPTaks3R").equals(id))
			{
			klinesview.changeIndexModelType(9);
			}
		else if(StringDecoder.decode("IFEl").equals(id))
			{
			klinesview.changeIndexModelType(6);
			}
		else if(StringDecoder.decode("Mzo2").equals(id))
			{
			klinesview.changeIndexModelType(8);
			}
		else if(StringDecoder.decode("Mzo-").equals(id))
			{
			klinesview.changeIndexModelType(10);
			}
		else if(StringDecoder.decode("Mi8nOjY").equals(id))
			{
			klinesview.changeIndexModelType(11);
			}
		else if(StringDecoder.decode("Mjky").equals(id))
			{
			klinesview.changeIndexModelType(12);
			}

		}

	}
