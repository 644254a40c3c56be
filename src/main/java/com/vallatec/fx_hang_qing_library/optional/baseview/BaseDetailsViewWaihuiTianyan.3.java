package com.vallatec.fx_hang_qing_library.optional.baseview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.util.StockFileCache;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.KChartContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.MinChartContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.StockTickDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import protect.strings.StringDecoder;

import struct.JavaStruct;
import struct.StructException;

public class BaseDetailsViewWaihuiTianyan extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {
	   
	
	protected  int MyViewBiaoshi = 0;
	protected FrameLayout fl_fragmen;
	
	protected FragmentActivity mContext;
	protected boolean use_list_code_bean = false;
	/**
	 * Static, so it outlives each activity and is replaced on every startActivity call.
	 */
	protected static ArrayList<CodeBean> list;
	protected StockData mStockData = new StockData();//个股实体等
	protected StockData mStockDataCache;//个股实体等
	protected String m_lPreClose1,code,name;//昨收
	protected SmartRefreshLayout mPullRefreshLayout; // 新的下拉刷新 RefreshLayout
	protected boolean isNight = false;
	protected MinChartContainerWaihuiTianyan fenshi_view;
	protected View ll_fenshi_wuri;
	
	protected Typeface mTypeFace;
	protected TextView huodong_fenzhong;
	protected LinearLayout ll_Before_hangqing,ll_next_hangqing;
	protected TextView tv_redu;
	protected KChartContainerWaihuiTianyan klinesview;
	
	protected MessageFenshi mMessageFenshi_fenbi_data;//分笔数据
	protected List<AnsStockTickDate> parsedFenbilist = new ArrayList<>();//解析后的分笔数据
	/**
	 * Guards parsedFenbilist, which the worker thread fills and other code reads.
	 */
	protected Object mLock = new Object();
	
	protected Runnable mComplete = new Runnable() {
        @Override
        public void run() {
            mPullRefreshLayout.finishRefresh(true);
        }
    };

	private boolean mPreGetData_DUORI_FENSHI = true;
	private boolean mPreGetData_KLINE_DAY = true;
	private boolean mPreGetData_KLINE_WEEK = true;
	private boolean mPreGetData_KLINE_MONTH = true;
	private boolean mPreGetData_KLINE_1_MIN = false;
	private boolean mPreGetData_KLINE_5_MIN = false;
	private boolean mPreGetData_KLINE_15_MIN = false;
	private boolean mPreGetData_KLINE_30_MIN = false;
	private boolean mPreGetData_KLINE_60_MIN = true;
	private boolean mPreGetData_KLINE_120_MIN = true;
	private boolean mPreGetData_FEN_BI = false;

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Drops rapid repeat taps before any view state changes.
			if (BasicUtils.ShouYeisFastDoubleClick()) {
				return;
			}
			// With no network a toast is shown and the frame is hidden, but the tapped action
			// still runs below.
			if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
				DUtils.toastShow(R.string._018004);
				fl_fragmen.setVisibility(View.GONE);
			}
			int id = view.getId();
			if (id == R.id.tv_redu) {
				MyViewBiaoshi = 100;
				getHistory((short) 16, (short) 200, (short) 1, StringDecoder.decode("FQ"));
				ll_fenshi_wuri.setVisibility(View.GONE);
				fenshi_view.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_DAY, true);
				klinesview.changeIndexModelType(9);
				huodong_fenzhong.setText(getString(R.string._004012));
				// The frame is shown only while no day K-line data is held yet.
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null) {
					fl_fragmen.setVisibility(View.VISIBLE);
				}
				setSelectMenu();
			} else if (id == R.id.ll_Before_hangqing) {
				// 切换到列表中的上一个品种
				if (use_list_code_bean && list != null && list.size() > 1
						&& !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
					CodeBean bean = null;
					// The current item is matched on both code and name, so the same code under
					// another name is not taken as a match. The first item has no previous item
					// and the last has no next, and in both cases nothing happens.
					for (int i = 0; i < list.size(); i++) {
						CodeBean item = list.get(i);
						if (item != null && code.equals(item.code) && name.equals(item.name)) {
							if (i > 0) {
								bean = list.get(i - 1);
							}
							break;
						}
					}
					if (bean != null) {
						BaseDetailsViewWaihuiTianyan.startActivity(getActivity(), bean, list);
						// The new screen is started before this one is finished, so the back stack
						// does not grow as the user steps through the list; the zero transition
						// stops a slide animation on each step.
						onBackPressed();
						overridePendingTransition(0, 0);
					}
				}
			} else if (id == R.id.ll_next_hangqing) {
				// 切换到列表中的下一个品种
				if (use_list_code_bean && list != null && list.size() > 1
						&& !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
					CodeBean bean = null;
					for (int i = 0; i < list.size(); i++) {
						CodeBean item = list.get(i);
						if (item != null && code.equals(item.code) && name.equals(item.name)) {
							if (i < list.size() - 1) {
								bean = list.get(i + 1);
							}
							break;
						}
					}
					if (bean != null) {
						BaseDetailsViewWaihuiTianyan.startActivity(getActivity(), bean, list);
						onBackPressed();
						overridePendingTransition(0, 0);
					}
				}
			}
		}
	};



	/**
	 * Reads a fixed-size header that holds the record count, then that many fixed-size tick
	 * records right after it. A null or too-short body gives an empty list, while a struct error
	 * gives null, so callers must handle both.
	 */
	public  static  List<AnsStockTickDate> getStockTickEntity(final byte[] body) {
		AnsStockTickDateByte dateByte = new AnsStockTickDateByte();
		List<AnsStockTickDate> list=new ArrayList<AnsStockTickDate>();
		try {
			byte[] datesByte = JavaStruct.pack( dateByte );
			byte[] tickDateByte = new  byte[datesByte.length];
			if(body!=null&&body.length>=tickDateByte.length) {
				System.arraycopy(body, 0, tickDateByte, 0, tickDateByte.length);
				JavaStruct.unpack(dateByte, tickDateByte);
				int m_nSize =DataByteUtil.byteToInt( dateByte.m_nSize );
				int tickLength = JavaStruct.pack(new StockTickDateByte()).length;
				// The product is taken in long so a large count from the header cannot overflow
				// int and slip past the length check; a negative count is rejected, and an empty
				// list comes back.
				if(m_nSize>=0&&(long) tickLength*m_nSize<=body.length-datesByte.length) {
					int tickSizes=tickLength*m_nSize;
					byte[] tickBody=new  byte[tickSizes];
					System.arraycopy(body, datesByte.length, tickBody, 0, tickBody.length);
					// Each record is unpacked from its own slice at offset tickLength * i, so
					// records follow the header back to back with no padding.
					for (int i = 0; i <= (m_nSize - 1); i++) {
						byte[] tickByte = new byte[tickLength];
						StockTickDateByte tick = new StockTickDateByte();
						System.arraycopy(tickBody, tickLength * i, tickByte, 0, tickByte.length);
						JavaStruct.unpack(tick, tickByte);
						AnsStockTickDate bzj = new AnsStockTickDate();
						bzj.setM_nTime(DataByteUtil.byteToShort(tick.m_nTime));
						bzj.setM_lNewPrice(DataByteUtil.byteToInt(tick.m_lNewPrice));
						bzj.setM_lCurrent(DataByteUtil.byteToInt(tick.m_lCurrent));
						bzj.setM_lBuyPrice(DataByteUtil.byteToInt(tick.m_lBuyPrice));
						bzj.setM_lSellPrice(DataByteUtil.byteToInt(tick.m_lSellPrice));
						list.add(bzj);
					}
					FunctionHelper.logI(StringDecoder.decode("MRIZFR5XGx4EA1kEHg0SSg") + list.size()
							+ StringDecoder.decode("VwQeDRJK") + m_nSize);
				}
			}
			return list;
		} catch (StructException e) {
			e.printStackTrace();
			return null;
		}

	}


	/**
	 * Maps a minute offset counted from the first session open onto a clock time, skipping the
	 * breaks between sessions. Session bounds are in minutes. For example, bounds 570,690,780,900
	 * and iTimes 150 give 570 + 150 = 720, which is past 690, so 150 - 120 + 780 = 810, which
	 * becomes 1330.
	 */
	public static int getStockDataTimes(String sTimes, int iTimes) {
		if (!TextUtils.isEmpty(sTimes)) {
			List<String> listStockTiems = new ArrayList<>();
			StringTokenizer st = new StringTokenizer(sTimes, StringDecoder.decode("LCpa"));
			while (st.hasMoreTokens()) {
				String str = st.nextToken();
				if (!StringDecoder.decode("Rg").equals(str)) {
					listStockTiems.add(str);
				}
			}
			// Token count picks the layout: 8 or more means four sessions, exactly 6 means three,
			// and 4, 5 or 7 fall to the two-session branch. A non-numeric token throws
			// NumberFormatException.
			if (listStockTiems.size() >= 8) {
				// 四个交易时段，中间有三个休息
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间
				int iStockTimes_five = Integer.parseInt(listStockTiems.get(4));   // 第三个开始时间
				int iStockTimes_six = Integer.parseInt(listStockTiems.get(5));    // 第三个结束时间

				int iStockTimes_seven = Integer.parseInt(listStockTiems.get(6));    // 第四个开始时间
				int iStockTimes_eight = Integer.parseInt(listStockTiems.get(7));    // 第四个结束时间

				int iTimeTo_total = iStockTimes_two - iStockTimes_one;
				int iTimeTo_three = iStockTimes_four - iStockTimes_three;
				int iTimetoFive = iStockTimes_six - iStockTimes_five;

				int iStockTimes_all = iTimes + iStockTimes_one;

				// An offset that is still inside a session stops here. Any offset past the last
				// break is added to the last session's start with no upper bound.
				if (iStockTimes_all > iStockTimes_two) { // 第一步筛选，并计算剩下数据
					// 开始减去第一个时段
					int times_two = iTimes - iTimeTo_total;
					int time_all_willTo = times_two + iStockTimes_three;

					if (time_all_willTo > iStockTimes_four) {
						int times_three = times_two - iTimeTo_three;
						int time_all_willToFour = times_three + iStockTimes_five;

						if (time_all_willToFour > iStockTimes_six) {
							int times_four = times_three - iTimetoFive;

							iStockTimes_all = times_four + iStockTimes_seven;
						} else {
							iStockTimes_all = time_all_willToFour;
						}
					} else {
						iStockTimes_all = time_all_willTo;
					}
				}
				return convertTimes(iStockTimes_all);
			} else if (listStockTiems.size() == 6) {
				// 三个交易时段，中间有两个休息
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间
				int iStockTimes_five = Integer.parseInt(listStockTiems.get(4));   // 第三个开始时间
				int iStockTimes_six = Integer.parseInt(listStockTiems.get(5));    // 第三个结束时间

				int iTimeTo_total = iStockTimes_two - iStockTimes_one;
				int iTimeTo_three = iStockTimes_four - iStockTimes_three;

				int iStockTimes_all = iTimes + iStockTimes_one;

				if (iStockTimes_all > iStockTimes_two) { // 第一步筛选，并计算剩下数据
					// 开始减去第一个时段
					int times_two = iTimes - iTimeTo_total;
					int time_all_willTo = times_two + iStockTimes_three;

					if (time_all_willTo > iStockTimes_four) {
						int times_three = times_two - iTimeTo_three;

						iStockTimes_all = times_three + iStockTimes_five;
					} else {
						iStockTimes_all = time_all_willTo;
					}
				}
				return convertTimes(iStockTimes_all);
			} else if (listStockTiems.size() >= 4) {
				// 两个交易时段，中间有一个休息
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间

				int iTimeTo_total = iStockTimes_two - iStockTimes_one;

				int iStockTimes_all = iTimes + iStockTimes_one;

				if (iStockTimes_all > iStockTimes_two) { // 第一步筛选，并计算剩下数据
					// 开始减去第一个时段
					iStockTimes_all = iTimes - iTimeTo_total + iStockTimes_three;
				}
				return convertTimes(iStockTimes_all);
			} else if (listStockTiems.size() == 2) {
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间

				return convertTimes(iStockTimes_one + iTimes);
			}
		}
		// An empty string, or 1 or 3 tokens, gives convertTimes(0), which is 0.
		return convertTimes(0);
	}
	/**
	 * Number of minute points across all sessions. Each session adds end minus start, and 1 is
	 * added once, for example 570,690,780,900 gives 120 + 120 + 1 = 241. Token counts with no
	 * matching branch return 0.
	 */
	public static int getMinTotalPoint(String sTimes) {
		if (!TextUtils.isEmpty(sTimes)) {
			List<String> listStockTiems = new ArrayList<>();
			StringTokenizer st = new StringTokenizer(sTimes, StringDecoder.decode("LCpa"));
			while (st.hasMoreTokens()) {
				String str = st.nextToken();
				if (!StringDecoder.decode("Rg").equals(str)) {
					listStockTiems.add(str);
				}
			}

			// 四个交易时段
			if (listStockTiems.size() >= 8) {
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间
				int iStockTimes_five = Integer.parseInt(listStockTiems.get(4));   // 第三个开始时间
				int iStockTimes_six = Integer.parseInt(listStockTiems.get(5));    // 第三个结束时间

				int iStockTimes_seven = Integer.parseInt(listStockTiems.get(6));    // 第四个开始时间
				int iStockTimes_eight = Integer.parseInt(listStockTiems.get(7));    // 第四个结束时间

				return (iStockTimes_two - iStockTimes_one)
						+ (iStockTimes_four - iStockTimes_three)
						+ (iStockTimes_six - iStockTimes_five)
						+ (iStockTimes_eight - iStockTimes_seven) + 1;
			} else if (listStockTiems.size() == 6) {
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间
				int iStockTimes_five = Integer.parseInt(listStockTiems.get(4));   // 第三个开始时间
				int iStockTimes_six = Integer.parseInt(listStockTiems.get(5));    // 第三个结束时间

				return (iStockTimes_two - iStockTimes_one)
						+ (iStockTimes_four - iStockTimes_three)
						+ (iStockTimes_six - iStockTimes_five) + 1;
			} else if (listStockTiems.size() >= 4) {
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间

				return (iStockTimes_two - iStockTimes_one)
						+ (iStockTimes_four - iStockTimes_three) + 1;
			} else if (listStockTiems.size() == 2) {
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间

				return (iStockTimes_two - iStockTimes_one) + 1;
			}
		}
		return 0;
	}


	/**
	 * Turns minutes since midnight into an HHMM-style int, for example 570 gives 9 * 100 + 30 =
	 * 930, and 810 gives 1330.
	 */
	public static int convertTimes(int time) {
		return time / 60 * 100 + time % 60;
	}

	// ######################################## 静态启动 Activity 接口
	public static boolean startActivity(Context context, String code, String name, int codetype,String m_lPreClose1) {
		CodeBean code_bean = new CodeBean( code, name, codetype,m_lPreClose1 );

		return BaseDetailsViewWaihuiTianyan.startActivity(context, code_bean, null);
	}

	public static boolean startActivity(Context context, CodeBean code_bean) {

		return BaseDetailsViewWaihuiTianyan.startActivity(context, code_bean, null);
	}



	/**
	 * Only the two code types checked below open the detail screen; any other type does nothing.
	 * Every path returns true, so the result does not say whether a screen was opened.
	 */
	public static boolean startActivity(Context context, CodeBean code_bean, ArrayList<CodeBean> list) {

		FunctionHelper.logD(StringDecoder.decode("NgUFFg47HgQDSzQYExI1EhYZSUo")
				+ ((list == null) ? StringDecoder.decode("GQIbGw") : list.size()));

		if (code_bean.m_codeType == -32512 || code_bean.m_codeType == -32256) {
			Intent intent_Details = new Intent(context, WaihuiTianYanDetailsView.class);
			intent_Details.putExtra( StringDecoder.decode("FBgTEg"), code_bean.code);
			intent_Details.putExtra( StringDecoder.decode("FBgTEigDDgcS"), (short) code_bean.m_codeType);
			intent_Details.putExtra( StringDecoder.decode("GRYaEg"), code_bean.name);
			intent_Details.putExtra( StringDecoder.decode("GigbJwUSNBsYBBJG"), code_bean.m_lPreClose1);
			intent_Details.putExtra(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZ"), true);
			// The list is static and shared by every instance, and it drives previous/next
			// navigation. Passing null clears it for the screen being opened.
			BaseDetailsViewWaihuiTianyan.list = list;
			
			context.startActivity( intent_Details );
		}

		return true;
	}


	private Handler mSubThreadHandler;
	private HandlerThread mSubThread;
	private  void handleMessageInSubThread(Message msg) {
		switch (msg.what) {
			case 4113:
				// Clears any queued duplicate load so a burst of requests reads the cache once.
				mSubThreadHandler.removeMessages(4113);
				//读取缓存数据
				TypeToken<StockData> typeToken = new TypeToken<StockData>() {};
				StockData mobj = StockFileCache.getInstance(getApplication()).deserializeObjectFromCache(
						code + StringDecoder.decode("KA") + name, StringDecoder.decode("JAMYFBwzFgMW"), typeToken);
				if(mobj!=null){
					FunctionHelper.logI(StringDecoder.decode("HxYZExsSOhIEBBYQEj4ZJAIVIx8FEhYTVxsYFhNXODw"));
					mStockDataCache=mobj;
					// Processing continues on the main-side handler; nothing is posted when no
					// cache entry exists.
					mRequestHandler.sendEmptyMessage(275);
				}
				break;
			case 4114:
				//解析分笔数据
				mSubThreadHandler.removeMessages(4114);
				if(mMessageFenshi_fenbi_data!=null){
					FunctionHelper.logI(StringDecoder.decode("ERIZVxUeVxMWAxZXBxYFBBJXBAMWBQNXWVlZ"));
					List<AnsStockTickDate> list =getStockTickEntity(mMessageFenshi_fenbi_data.date);
					FunctionHelper.logI(StringDecoder.decode("ERIZVxUeVxMWAxZXBxYFBBJXER4ZHgQfWVlZ"));
					// A null or empty parse result leaves the previous tick list in place.
					if(list!=null&&list.size()>0){
						// The list is cleared and refilled while holding mLock, so readers that
						// also take mLock never see it half filled.
						synchronized (mLock) {
							parsedFenbilist.clear();
							parsedFenbilist.addAll(list);
						}
						mRequestHandler.sendEmptyMessage(276);
					}
				}
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		//数字转化
		mTypeFace = Typeface.createFromAsset(getAssets(), StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));
		//加载皮肤
		isNight = AboutController.getNightModle(this);
		// Cache reads and tick parsing run on this worker thread, off the UI thread.
		mSubThread = new HandlerThread(StringDecoder.decode("HhsBFSgEAhUoAx8FEhYT"));
		mSubThread.start();
		mSubThreadHandler = new Handler(mSubThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Messages that arrive after the activity has started finishing are ignored.
				if (isFinishing()) {
					return;
				}
				if(msg!=null) {
					handleMessageInSubThread(msg);
				}
			}
		};
	}

}
