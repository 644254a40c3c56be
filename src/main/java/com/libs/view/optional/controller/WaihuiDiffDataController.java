/*
 * Keeps bid–ask spread data for three instruments (EURUSD, XAUUSD, OILUSD) of one trading code and
 * shows it in caller-supplied TextViews and a chart container. All work runs through one
 * main-looper Handler. requestData replays cached JSON as message 80 and starts an HTTPS fetch
 * through 1001, whose reply also arrives as 80. Message 80 parses and stores the bean and JSON per
 * instrument; for the selected instrument it rebuilds detailsList, the chart and the statistics,
 * then schedules 2001, which decides when to fetch again. Socket prices enter through update(),
 * and saveCache/readCache persist the beans under name + code + instrument.
 */
package com.libs.view.optional.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.diffview.DiffContainerWaihuiTianyan;
import com.libs.view.optional.model.DiffDataBean;
import com.libs.view.optional.model.DiffListDataBean;
import com.libs.view.optional.model.TraderMarketSP;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.util.StockFileCache;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WaihuiDiffDataController {
	/**
	 * Prefix for every log line written by this class.
	 */
	private static final String CLASS = WaihuiDiffDataController.class.getSimpleName() + " ";
	
	private String code;
	/**
	 * Selected instrument. Responses, socket prices and the push subscription are all filtered by
	 * or built from this value.
	 */
	public String mCurrent = "EURUSD";
	public static final String EURUSD = "EURUSD";  //欧元美元
	public static final String XAUUSD = "XAUUSD";  //黄金美元
	public static final String OILUSD = "OILUSD";  //原油美元
	
	public TextView m_tv_high_value;//最高值
	public TextView m_tv_low_value;//最低值
	public TextView m_tv_average_value;//平均值
	public TextView m_tv_current_value;//当前值
	public TextView m_tv_time_value;//时间值
	
	public DiffContainerWaihuiTianyan containerWaihuiTianyan;
	public List<DiffDataBean.ContentBean.DBean> detailsList = new ArrayList<DiffDataBean.ContentBean.DBean>();
	private Activity mActivity;
	private String name;
	public boolean isResume = false;
	/**
	 * Formats epoch seconds as a 12-digit number that message 80 turns into a chart time value.
	 */
	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
	public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
	/**
	 * Set by message 1111 to the request moment as a yyyyMMddHHmmss number.
	 */
	public double mRequestPushTime = 0;
	/**
	 * updateCurrent uses colorUp when a value is not lower than the previous one, and colorDown
	 * otherwise.
	 */
	public int colorUp = 0xFFF8E0DA;
	public int colorDown = 0xFFD7EDDB;
	public int colorCalm = 0xffFFFFFF;
	public View mCurrentValue;
	/**
	 * Baseline for the up/down colour. It is set by updateCurrent and by the spread-list reply
	 * (79).
	 */
	private double mOldValue;//最新一条数据
	private Gson gson = new Gson();


	/**
	 * Raw JSON of the last reply for each instrument, filled by message 80 and by readCache.
	 * requestData replays it so the view can fill before the network answers.
	 */
	public String mStringEURUSD;//json 数据无限制缓存
	public String mStringXAUUSD;//json 数据无限制缓存
	public String mStringOILUSD;//json 数据无限制缓存
	
	/**
	 * Parsed replies per instrument. saveCache writes them out, and readCache loads only
	 * instruments whose bean is still null.
	 */
	public DiffDataBean mDiffDataBeanEURUSD;//EURUSD
	public DiffDataBean mDiffDataBeanXAUUSD;//XAUUSD
	public DiffDataBean mDiffDataBeanOILUSD;//OILUSD

	public static SimpleDateFormat format_time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

	
	/**
	 * The reply is handled as message 79, which sets only the current-value text.
	 */
	public void GetHXSpreads(){
		NetworkConnectionController.GetHXSpreads(handler, 79);
	}
	public void cancelPush() {
		SocketGregController.getInstance().send("SP_000000");//cancel socket push request
	}
	
	/**
	 * Posts instead of sending directly so the subscription runs on the main looper. Message 1111
	 * also drops any duplicates still queued.
	 */
	public void requestPush() {
		handler.sendEmptyMessage(1111);
	}
	public WaihuiDiffDataController(String code, Activity acitivity, String name) {
		this.mActivity = acitivity;
		this.code = code;
		this.name = name;
	}
	/**
	 * The cached message 80 is queued before 1001, so the stored data is drawn before the fresh
	 * fetch starts. The fetch is queued even with no network; only a toast is added.
	 */
	public void requestData(String current){
		//stockCode:EURUSD 欧元美元;XAUUSD 黄金美元;OILUSD 原油美元
		if("EURUSD".equals(current) && !TextUtils.isEmpty(mStringEURUSD)){
			handler.obtainMessage(80, mStringEURUSD).sendToTarget();
		}else if("XAUUSD".equals(current) && !TextUtils.isEmpty(mStringXAUUSD)){
			handler.obtainMessage(80, mStringXAUUSD).sendToTarget();
		}else if("OILUSD".equals(current) && !TextUtils.isEmpty(mStringOILUSD)){
			handler.obtainMessage(80, mStringOILUSD).sendToTarget();
		}

		handler.obtainMessage(1001, current).sendToTarget();
		if(!NetworkUtil.isNetworkConnected(mActivity)){
			DUtils.toastShow(R.string.wangluotishi);
		}
	}
	/**
	 * The cache key ends with the bean's own instrument name. Because message 80 files beans by
	 * that name, the key matches what readCache looks up. Each instrument has its own try block,
	 * so one failed write does not stop the others.
	 */
	public void saveCache() {
		if(mDiffDataBeanEURUSD != null && mDiffDataBeanEURUSD.getContent() != null){
			String jsonString = gson.toJson(mDiffDataBeanEURUSD);
			try {
				if (!TextUtils.isEmpty(jsonString)) {
					StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(name + code + mDiffDataBeanEURUSD.getContent().getN(), "diffdata", jsonString.getBytes("UTF-8"));
					Logx.d(CLASS + "saveCache ok name = " + name + " code = " + code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if(mDiffDataBeanXAUUSD != null && mDiffDataBeanXAUUSD.getContent() != null){
			String jsonString = gson.toJson(mDiffDataBeanXAUUSD);
			try {
				if (!TextUtils.isEmpty(jsonString)) {
					StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(name + code + mDiffDataBeanXAUUSD.getContent().getN(), "diffdata", jsonString.getBytes("UTF-8"));
					Logx.d(CLASS + "saveCache ok name = " + name + " code = " + code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if(mDiffDataBeanOILUSD != null && mDiffDataBeanOILUSD.getContent() != null){
			String jsonString = gson.toJson(mDiffDataBeanOILUSD);
			try {
				if (!TextUtils.isEmpty(jsonString)) {
					StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(name + code + mDiffDataBeanOILUSD.getContent().getN(), "diffdata", jsonString.getBytes("UTF-8"));
					Logx.d(CLASS + "saveCache ok name = " + name + " code = " + code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Each entry found is posted as message 80, which parses it again and assigns the bean. Only
	 * entries for mCurrent redraw the view; the others are just stored.
	 */
	public void readCache() {
		byte[] cache = null;
		if(mDiffDataBeanOILUSD == null){
			cache = StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(name + code + OILUSD, "diffdata");
			if (cache != null && cache.length > 0) {
				try {
					mStringOILUSD = new String(cache, "UTF-8");
					handler.obtainMessage(80, mStringOILUSD).sendToTarget();
					Logx.d(CLASS + "readCache OILUSD ok name = " + name + " code = " + code);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		if(mDiffDataBeanXAUUSD == null){
			cache = StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(name + code + XAUUSD, "diffdata");
			if (cache != null && cache.length > 0) {
				try {
					mStringXAUUSD = new String(cache, "UTF-8");
					handler.obtainMessage(80, mStringXAUUSD).sendToTarget();
					Logx.d(CLASS + "readCache XAUUSD ok name = " + name + " code = " + code);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		if(mDiffDataBeanEURUSD == null){
			cache = StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(name + code + EURUSD, "diffdata");
			if (cache != null && cache.length > 0) {
				try {
					mStringEURUSD = new String(cache, "UTF-8");
					handler.obtainMessage(80, mStringEURUSD).sendToTarget();
					Logx.d(CLASS + "readCache EURUSD ok name = " + name + " code = " + code);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Takes the diff only from entries whose trade code and instrument match this controller. One
	 * unparsable diff throws and abandons the rest of the list.
	 */
	public void update(ArrayList<TraderMarketSP> arrayList) {
		try {
			for (TraderMarketSP traderMarketSP : arrayList) {
				if (null != traderMarketSP && !TextUtils.isEmpty(traderMarketSP.stockcode) && !TextUtils.isEmpty(traderMarketSP.tradecode) && traderMarketSP.tradecode.equals(code) && traderMarketSP.stockcode.equals(mCurrent)) {
					if (null != m_tv_current_value) {
						updateCurrent(Double.parseDouble(traderMarketSP.diff));
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// 79: spread list, 80: spread details, 1111: socket push request, 1001: https request, 2001: update check
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Every message is dropped once the activity is finishing, which also ends the 1001
			// and 2001 polling chains.
			if (null != mActivity && !mActivity.isFinishing()) {
				switch (msg.what) {
					case 79:
						try {
							String obj = msg.obj==null?"":msg.obj.toString();
							int isAuto = msg.arg1;
							DiffListDataBean bean = gson.fromJson(obj, DiffListDataBean.class);
							if (bean != null && bean.getContent() != null) {
								List<DiffListDataBean.ContentBean> list = bean.getContent();
								for (int i = 0; i < list.size(); i++) {
									// Looks for the list entry of this controller's code, then the
									// instrument equal to mCurrent. Its spread is written without
									// changing the colour.
									if (code.equals(list.get(i).getCode())) {
										List<DiffListDataBean.ContentBean.DBean> listDBean = list.get(i).getD();
										for (DiffListDataBean.ContentBean.DBean dBean : listDBean) {
											if (mCurrent.equals(dBean.getN())) {
												double current_value = Double.parseDouble(dBean.getS());
												m_tv_current_value.setText(DrawHelper.formatNumber(current_value, 1));
												mOldValue = current_value;
												Logx.d(CLASS + mCurrent + " m_tv_current_value=" + DrawHelper.formatNumber(current_value, 1));
											}
										}
									}
								}
							}else{
								Logx.e(CLASS + " NULL Error data=" + obj);
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 80:
						try {
							String content = (msg.obj!=null)?msg.obj.toString():"";
							DiffDataBean bean = gson.fromJson(content, DiffDataBean.class);
							// A reply without a d list is only logged, but the chart refresh,
							// statistics and 2001 scheduling below still run.
							if(bean != null && bean.getContent() != null && bean.getContent().getD() != null) {
								String code_String = bean.getContent().getN();
								if(EURUSD.equals(code_String)){
									mDiffDataBeanEURUSD = bean;
									mStringEURUSD = content;
								}else if(XAUUSD.equals(code_String)){
									mDiffDataBeanXAUUSD = bean;
									mStringXAUUSD = content;
								}else if(OILUSD.equals(code_String)){
									mDiffDataBeanOILUSD = bean;
									mStringOILUSD = content;
								}else{
									// An unknown instrument returns without refreshing or
									// scheduling 2001.
									return;
								}

								// Replies for other instruments are stored for later switching but
								// do not touch the view, and 2001 is not scheduled.
								if(!code_String.equals(mCurrent)){
									return;
								}

								detailsList.clear();
								List<DiffDataBean.ContentBean.DBean> listtemp = bean.getContent().getD();
								if(listtemp != null && listtemp.size() > 0){
									// Only the first two timestamps are compared. If they descend,
									// the whole list is reversed in place so the newest entry ends
									// up last.
									if(listtemp.size() >= 2){
										if(listtemp.get(0).getT() > listtemp.get(1).getT()){
											Collections.reverse(listtemp);
										}
									}
									for(int i = 0; i < listtemp.size(); i++){
										if(listtemp.get(i) != null){
											// T is in seconds, hence the multiplication by 1000.
											String t = DATE_FORMAT_DATE.format(new Date(listtemp.get(i).getT()*1000L));
											// Keeping the last nine digits of the 12-digit
											// yyyyMMddHHmm number leaves one year digit followed
											// by MMddHHmm.
											double time = Double.parseDouble(t)%(1000000000);
											listtemp.get(i).setTime(time);
											listtemp.get(i).setValue(Double.parseDouble(listtemp.get(i).getS()));
											listtemp.get(i).setTimeString(FunctionHelper.getHHmm((int)listtemp.get(i).getTime()));
										}
									}
								}
								// detailsList shares the entry objects with the stored bean, so
								// both see the time and value fields set above.
								detailsList.addAll(listtemp);
								if(listtemp != null && listtemp.size() == 0){
									// At this point code_String is always one of the three
									// instruments, because the branches above returned otherwise.
									if(EURUSD.equals(code_String) || XAUUSD.equals(code_String) || OILUSD.equals(code_String)) {
										DUtils.toastShow("点差表目前没有数据.");
									}
								}
								Logx.d(CLASS + "name = " + name + " code = " + code + " current="+ mCurrent + "  size=" + detailsList.size());
							}else{
								Logx.e(CLASS + "NULL Error name = " + name + " code = " + code + " size=" + detailsList.size());
							}
							
							// The chart is reset and rebuilt after every message 80 that gets this
							// far.
							if (null != containerWaihuiTianyan) {
								containerWaihuiTianyan.getTreadPriceView().resetDataModel();
								containerWaihuiTianyan.initViewData();
				            }
							
							if(m_tv_high_value != null && m_tv_low_value != null && m_tv_average_value != null) {
								if(detailsList.size() > 0) {
									// After the ordering above, the last entry is the newest.
									double current_value = detailsList.get(detailsList.size() - 1).getValue();
									double high_value = Integer.MIN_VALUE;
									// High and low start at Integer.MIN_VALUE and
									// Integer.MAX_VALUE, so the first value replaces both.
									double low_value = Integer.MAX_VALUE;
									double average_value = 0;
									// For example, values 1.2, 1.8, 1.5 give high 1.8, low 1.2 and
									// average 1.5.
									for (int i = 0; i < detailsList.size(); i++) {
										if (null != detailsList.get(i)) {
											if (high_value < detailsList.get(i).getValue()) {
												high_value = detailsList.get(i).getValue();
											}
											if (low_value > detailsList.get(i).getValue()) {
												low_value = detailsList.get(i).getValue();
											}
											average_value = average_value + detailsList.get(i).getValue();
										}
									}
									average_value = average_value / (float) detailsList.size();
									m_tv_high_value.setText(DrawHelper.formatNumber(high_value, 1));
									m_tv_low_value.setText(DrawHelper.formatNumber(low_value, 1));
									m_tv_average_value.setText(DrawHelper.formatNumber(average_value, 1));
									// Routes the newest value through updateCurrent so its colour
									// compares against the previous shown value.
									updateCurrent(current_value);
								}else{
									// With no entries, all three statistics show zero.
									m_tv_high_value.setText(DrawHelper.formatNumber(0.0, 1));
									m_tv_low_value.setText(DrawHelper.formatNumber(0.0, 1));
									m_tv_average_value.setText(DrawHelper.formatNumber(0.0, 1));
								}
							}
							
							if(m_tv_time_value != null) {
								m_tv_time_value.setText(FORMAT_DATE.format(new Date()));
							}

							if (!NetworkUtil.isNetworkConnected(mActivity)) {
								DUtils.toastShow(R.string.wangluotishi);
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
						// Runs even after a parse exception, so each reply is followed by a
						// freshness check 10 seconds later.
						handler.sendEmptyMessageDelayed(2001,10*1000);
						break;
					case 1111:
						// The subscription string combines the trade code and the selected
						// instrument.
						handler.removeMessages(1111);
						SocketGregController.getInstance().send("SP_" + code + "_" + mCurrent);
						try {
							mRequestPushTime = Double.parseDouble(format_time.format(new Date()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 1001:
						// A message object overrides mCurrent. The 3-minute repeat has none, so it
						// fetches whatever is selected at that time.
						String current = mCurrent;
						if(msg.obj != null){
							current = (String) msg.obj;
						}
						NetworkConnectionController.GetHXSpreadDetails(handler, 80, code, current);
						if(null != mActivity && !mActivity.isFinishing()){
							// The repeat is scheduled only when none is pending, so repeated
							// requestData calls do not pile up timers.
							if(!handler.hasMessages(1001)){
								handler.sendEmptyMessageDelayed(1001,3*60*1000);
							}
						}
						break;
					case 2001:
						// Removes queued duplicates so only this check runs.
						handler.removeMessages(2001);
						// When not resumed, polling stops until another message 80 arrives.
						if(isResume) {
							if(null != mActivity && !mActivity.isFinishing()) {
								Message msgUpdate = handler.obtainMessage(1001, mCurrent);
								if (detailsList.size() > 0) {
									long ltime = detailsList.get(detailsList.size() - 1).getT() * 1000L;
									long lround = System.currentTimeMillis();
									// re-request at once when the data is five minutes old or more
									if (lround - ltime >= 5*60*1000L) {
										Logx.d(CLASS + "utc=" + FORMAT_DATE.format(new Date(ltime)) + " current=" + FORMAT_DATE.format(new Date(lround)));
										// If the newest entry is two minutes old, this checks again
										// after three minutes (five minutes old) and then requests.
										// If the timestamps are equal, nothing is rescheduled.
										handler.sendMessageDelayed(msgUpdate, 0);
									} else if (lround - ltime > 0) {
										handler.sendEmptyMessageDelayed(2001, 5*60*1000L - (lround - ltime));
									} else if (lround - ltime < 0) {
										// A newest entry stamped in the future is re-checked once
										// that moment is reached.
										handler.sendEmptyMessageDelayed(2001, ltime - lround);
									}
								} else {
									// With no data at all, fetches at once.
									handler.sendMessageDelayed(msgUpdate, 0);
								}
							}
						}
						break;
					default:
						break;
				}
			}
		}
	};

	/**
	 * An equal value counts as up. If mCurrentValue is null, the exception is swallowed after the
	 * text is set, so the colour, mOldValue and time stay unchanged. Example: old 12.3, new 12.1
	 * gives colorDown and mOldValue 12.1.
	 */
	public void updateCurrent(double value) {
		try {
			m_tv_current_value.setText(DrawHelper.formatNumber(value, 1));
			if (value >= mOldValue) {
				mCurrentValue.setBackgroundColor(colorUp);
			} else {
				mCurrentValue.setBackgroundColor(colorDown);
			}
			mOldValue = value;

			if (null != m_tv_time_value) {
				m_tv_time_value.setText(FORMAT_DATE.format(new Date()));
			}
		}catch(Exception e){

		}
	}
}
