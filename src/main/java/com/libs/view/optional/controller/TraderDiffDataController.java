/*
 * Shows live spread values for EURUSD and XAUUSD for one trader code in two labels, and flashes a
 * label's background when its value changes. Values arrive three ways: the cached diff list from
 * ExRightController parsed in setView, an HTTP result delivered to the main-looper handler as
 * message 79 after requestData, and socket pushes passed to update. mOld_EURUSD_Value and
 * mOld_XAUUSD_Value hold the last shown values, and a value of 0 or less means none yet. setView
 * must run before any data arrives, and onResume and onPause subscribe and unsubscribe the socket
 * push through SocketGregController.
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
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.model.DiffDataBean;
import com.libs.view.optional.model.DiffListDataBean;
import com.libs.view.optional.model.TraderMarketSP;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.util.StockFileCache;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TraderDiffDataController {
	private static final String CLASS = TraderDiffDataController.class.getSimpleName() + " ";
	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyyMMddHHmm");
	public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
	public static SimpleDateFormat format_time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
	public static final DecimalFormat decimalFormat = new DecimalFormat("#0");

	private Activity mActivity;
	private String code;
	private String name;
	public String mStringOILUSD;
	public String mStringXAUUSD;
	public String mStringEURUSD;
	public DiffDataBean mDiffDataBeanOILUSD;
	public DiffDataBean mDiffDataBeanXAUUSD;
	public DiffDataBean mDiffDataBeanEURUSD;

	/** EURUSD: 欧美 */
	public TextView m_tv_current_EURUSD_value;
	/** EURUSD: 欧美 */
	public View m_tv_current_EURUSD_view;

	/** XAUUSD: 黄金 */
	public TextView m_tv_current_XAUUSD_value;
	/** XAUUSD: 黄金 */
	public View m_tv_current_XAUUSD_view;

	public String mCurrent = EURUSD;
	public static final String OILUSD = "OILUSD";
	public static final String XAUUSD = "XAUUSD";
	public static final String EURUSD = "EURUSD";
	public List<DiffDataBean.ContentBean.DBean> detailsList = new ArrayList<>();

    public View traderZhishuLayout;
	public View traderDiffLayout;
    public boolean isResume = false;

	/**
	 * Last shown spread per symbol, starting at 0; setData and requestData treat 0 or less as not
	 * yet loaded, and update compares each new value against it to pick the flash direction.
	 */
	private double mOld_EURUSD_Value;
	private double mOld_XAUUSD_Value;

	/** 请求Push的时间（yyyyMMddHHmmss） */
	public double mRequestPushTime = 0;

	/**
	 * colorUp and colorDown start equal, so rising and falling differ only by the sign before the
	 * number; colorCalm has zero alpha, leaving the background transparent between flashes. All
	 * three are public and can be replaced.
	 */
	public int colorUp = 0x19F1F1F1;
	public int colorDown = 0x19F1F1F1;
	public int colorCalm = 0x00FFFFFF;

	public TraderDiffDataController(Activity activity, String code, String name) {
		this.mActivity = activity;
		this.code = code;
		this.name = name;
	}

	/**
	 * Bound to the main looper, so view updates in handleMessage run on the UI thread whichever
	 * thread posted them; requestData hands this handler to the network call to get its result
	 * back.
	 */
	private private_handler handler = new private_handler(Looper.getMainLooper());
	private Gson gson = new Gson();

	/**
	 * Only content entries whose code equals this controller's code are used, and each symbol is
	 * filled only while its old value is 0 or less, so setData seeds the first value and leaves
	 * later changes to update. A parse failure, such as a non-numeric s field or a null d list, is
	 * caught and ends the pass for all remaining entries.
	 */
	private void setData(String result) {
		try {
			DiffListDataBean mDiffListDataBean = gson.fromJson(result, DiffListDataBean.class);
			if (mDiffListDataBean != null && mDiffListDataBean.getContent() != null) {
				List<DiffListDataBean.ContentBean> details = mDiffListDataBean.getContent();
				for (int i = 0; i < details.size(); i++) {
					DiffListDataBean.ContentBean contentBean = details.get(i);
					if (code.equals(contentBean.getCode())) {
						List<DiffListDataBean.ContentBean.DBean> d = contentBean.getD();
						for (DiffListDataBean.ContentBean.DBean bean : d) {
							if (EURUSD.equals(bean.getN())) {
								if (mOld_EURUSD_Value <= 0d) {
									double new_EURUSD_Value = Double.parseDouble(bean.getS());
									// Cancelling the pending settle step before restarting it
									// keeps one timer per label, so the highlight lasts a full
									// second from the latest value.
									handler.removeMessages(MSG_UPDATE_EURUSD_CYCLE);
									m_tv_current_EURUSD_value.setText("+" + DrawHelper.formatNumber(new_EURUSD_Value, 1));
									m_tv_current_EURUSD_view.setBackgroundColor(colorUp);
									handler.sendEmptyMessageDelayed(MSG_UPDATE_EURUSD_CYCLE, 1000);
									mOld_EURUSD_Value = new_EURUSD_Value;
									Logx.d(CLASS + " m_tv_current_EURUSD_value=" + DrawHelper.formatNumber(new_EURUSD_Value, 1));
								}
							} else if (XAUUSD.equals(bean.getN())) {
								if (mOld_XAUUSD_Value <= 0d) {
									double new_XAUUSD_Value = Double.parseDouble(bean.getS());
									handler.removeMessages(MSG_UPDATE_XAUUSD_CYCLE);
									m_tv_current_XAUUSD_value.setText("+" + DrawHelper.formatNumber(new_XAUUSD_Value, 1));
									m_tv_current_XAUUSD_view.setBackgroundColor(colorUp);
									handler.sendEmptyMessageDelayed(MSG_UPDATE_XAUUSD_CYCLE, 1000);
									mOld_XAUUSD_Value = new_XAUUSD_Value;
									Logx.d(CLASS + " m_tv_current_XAUUSD_value=" + DrawHelper.formatNumber(new_XAUUSD_Value, 1));
								}
							}
						}
					}
				}
			} else {
				Logx.e(CLASS + " NULL Error data=" + result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static final int MSG_UPDATE_XAUUSD_CYCLE = 1002;
	private static final int MSG_UPDATE_EURUSD_CYCLE = 1003;
	private static final int MSG_UPDATE_XAUUSD = 2002;
	private static final int MSG_UPDATE_EURUSD = 2003;
	/**
	 * Extra flashes left per label. Starting at 2, the first settle step counts down to 1 and
	 * schedules a re-highlight 300 ms later that lasts 1 s; the second counts down to 0 and stops.
	 * Because the counters only count down, later settle steps just clear the highlight.
	 */
	private int EURUSD_flash = 2, XAUUSD_flash = 2;

	class private_handler extends Handler {
		public private_handler(Looper looper){
		    super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			try {
				// Once the activity is finishing, every message, including pending flash steps, is
				// ignored, so no label is touched after the screen closes.
				if (mActivity == null || mActivity.isFinishing()) {
					return;
				}
				switch (msg.what) {
					// 79 is the what value requestData passes to
					// NetworkConnectionController.GetHXSpreads; a null result becomes an empty
					// string before parsing.
					case 79: {// 差价列表网络请求结果
						try {
							String result = (msg.obj != null) ? msg.obj.toString() : "";
							int code = msg.arg1;
							setData(result);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
					case MSG_UPDATE_XAUUSD_CYCLE: {
						// Settle step: rewrites the value without its sign and clears the
						// highlight, then may schedule one re-highlight.
						m_tv_current_XAUUSD_value.setText(DrawHelper.formatNumber(mOld_XAUUSD_Value, 1));
						m_tv_current_XAUUSD_view.setBackgroundColor(colorCalm);
						if (XAUUSD_flash > 0) {
							XAUUSD_flash--;
							if (XAUUSD_flash > 0) {
								handler.sendEmptyMessageDelayed(MSG_UPDATE_XAUUSD, 300);
							}
						}
						break;
					}
					case MSG_UPDATE_EURUSD_CYCLE: {
						m_tv_current_EURUSD_value.setText(DrawHelper.formatNumber(mOld_EURUSD_Value, 1));
						m_tv_current_EURUSD_view.setBackgroundColor(colorCalm);
						if (EURUSD_flash > 0) {
							EURUSD_flash--;
							if (EURUSD_flash > 0) {
								handler.sendEmptyMessageDelayed(MSG_UPDATE_EURUSD, 300);
							}
						}
						break;
					}
					// The re-highlight uses colorUp whatever the direction of the change, then
					// hands back to the settle step 1 s later.
					case MSG_UPDATE_XAUUSD:
						m_tv_current_XAUUSD_value.setText(DrawHelper.formatNumber(mOld_XAUUSD_Value, 1));
						m_tv_current_XAUUSD_view.setBackgroundColor(colorUp);
						handler.sendEmptyMessageDelayed(MSG_UPDATE_XAUUSD_CYCLE, 1000);
						break;
					case MSG_UPDATE_EURUSD:
						m_tv_current_EURUSD_value.setText(DrawHelper.formatNumber(mOld_EURUSD_Value, 1));
						m_tv_current_EURUSD_view.setBackgroundColor(colorUp);
						handler.sendEmptyMessageDelayed(MSG_UPDATE_EURUSD_CYCLE, 1000);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Must be called before any data arrives, since setData, update and the handler use the four
	 * views looked up here. The cached list is applied only when its text contains this code, a
	 * plain substring test.
	 */
	public void setView(View traderZhishuLayout, View traderDiffLayout) {
	    this.traderZhishuLayout = traderZhishuLayout;
		this.traderDiffLayout = traderDiffLayout;
		/** EURUSD: 欧美 */
		m_tv_current_EURUSD_view = traderDiffLayout.findViewById(R.id.group_current_eurusd);
		/** XAUUSD: 黄金 */
		m_tv_current_XAUUSD_view = traderDiffLayout.findViewById(R.id.group_current_xauusd);
		/** EURUSD: 欧美 */
		m_tv_current_EURUSD_value = traderDiffLayout.findViewById(R.id.tv_current_eurusd);
		/** XAUUSD: 黄金 */
		m_tv_current_XAUUSD_value = traderDiffLayout.findViewById(R.id.tv_current_xauusd);

		String mData = ExRightController.getInstance().getDiffListStr();
		if (!TextUtils.isEmpty(mData) && mData.contains(code)) {
			setData(mData);
		}
	}

    /**
     * Refetches and subscribes only when the cached diff list mentions this code; onPause uses the
     * same test, so a controller that never subscribed never sends the cancel.
     */
    public void onResume() {
        isResume = true;
        String result = ExRightController.getInstance().getDiffListStr();
        if (!TextUtils.isEmpty(result)) {
            if (result.contains(code)) {
                requestData(mCurrent);
                requestPush();
            }
        }
    }

    public void onPause() {
        isResume = false;
        String result = ExRightController.getInstance().getDiffListStr();
        if (!TextUtils.isEmpty(result)) {
            if (result.contains(code)) {
                cancelPush();
            }
        }
    }

    /** 取消订阅Socket Push */
    public void cancelPush() {
        // Sends a fixed code rather than this controller's code, so the message is the same for
        // every controller.
        SocketGregController.getInstance().send("SP_000000");
    }

    /**  请求订阅Socket Push */
    public void requestPush() {
        try {
            String result = ExRightController.getInstance().getDiffListStr();
            if (!TextUtils.isEmpty(result)) {
                if (result.contains(code)) {
                    SocketGregController.getInstance().send("SP_" + code);
                    // Stamps the subscription time in the same 14-digit yyyyMMddHHmmss encoding
                    // that SocketGregController uses for its connect time.
                    mRequestPushTime = Double.parseDouble(format_time.format(new Date()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestData(String code){//主动请求数据预留接口
        // Fetches only while at least one symbol has no value yet; once both are above 0, resuming
        // makes no request.
        if (mOld_EURUSD_Value <= 0d || mOld_XAUUSD_Value <= 0d) {
            NetworkConnectionController.GetHXSpreads(handler, 79);
        }
    }

	/**
	 * Each bean is stored UTF-8 encoded in the "diffdata" area under name + code + its content's n
	 * field; readCache looks up name + code + the symbol constant, so an entry is found again only
	 * when n equals that symbol. The three blocks are independent, so one failure does not stop
	 * the others.
	 */
	public void saveCache() {
		if (mDiffDataBeanEURUSD != null && mDiffDataBeanEURUSD.getContent() != null) {
			String content = gson.toJson(mDiffDataBeanEURUSD);
			try {
				if (!TextUtils.isEmpty(content)) {
					byte[] data = content.getBytes("UTF-8");
					StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(
							name + code + mDiffDataBeanEURUSD.getContent().getN(), "diffdata", data);
					Logx.d(CLASS + " saveCache ok name = " + name + " code = " + code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (mDiffDataBeanXAUUSD != null && mDiffDataBeanXAUUSD.getContent() != null) {
			String content = gson.toJson(mDiffDataBeanXAUUSD);
			try {
				if (!TextUtils.isEmpty(content)) {
					byte[] data = content.getBytes("UTF-8");
					StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(
							name + code + mDiffDataBeanXAUUSD.getContent().getN(), "diffdata", data);
					Logx.d(CLASS + " saveCache ok name = " + name + " code = " + code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (mDiffDataBeanOILUSD != null && mDiffDataBeanOILUSD.getContent() != null) {
			String content = gson.toJson(mDiffDataBeanOILUSD);
			try {
				if (!TextUtils.isEmpty(content)) {
					byte[] data = content.getBytes("UTF-8");
					StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(
							name + code + mDiffDataBeanOILUSD.getContent().getN(), "diffdata", data);
					Logx.d(CLASS + " saveCache ok name = " + name + " code = " + code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads only symbols whose bean is still null; each entry found is decoded as UTF-8, kept in
	 * the matching mString field and posted to the handler with what value 1.
	 */
	public void readCache() {
		if (mDiffDataBeanOILUSD == null) {
			byte[] data = StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(
					name + code + OILUSD, "diffdata");
			if (data != null && data.length > 0) {
				try {
					mStringOILUSD = new String(data, "UTF-8");
					handler.obtainMessage(1, mStringOILUSD).sendToTarget();
					Logx.d(CLASS + " readCache OILUSD ok name = " + name + " code = " + code);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		if (mDiffDataBeanXAUUSD == null) {
			byte[] data = StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(
					name + code + XAUUSD, "diffdata");
			if (data != null && data.length > 0) {
				try {
					mStringXAUUSD = new String(data, "UTF-8");
					handler.obtainMessage(1, mStringXAUUSD).sendToTarget();
					Logx.d(CLASS + " readCache XAUUSD ok name = " + name + " code = " + code);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		if (mDiffDataBeanEURUSD == null) {
			byte[] data = StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(
					name + code + EURUSD, "diffdata");
			if (data != null && data.length > 0) {
				try {
					mStringEURUSD = new String(data, "UTF-8");
					handler.obtainMessage(1, mStringEURUSD).sendToTarget();
					Logx.d(CLASS + " readCache EURUSD ok name = " + name + " code = " + code);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * For each item matching this code, the new diff is compared with the last value: higher shows
	 * '+' with colorUp, lower shows '-' with colorDown, and both start the 1 s settle step; an
	 * equal value leaves the label as it is. Example: old 1.2, new 0.8 shows '-' before 0.8 as
	 * formatted by DrawHelper.formatNumber.
	 */
	public void update(ArrayList<TraderMarketSP> traderMarketSPs) {
		try {
			for (TraderMarketSP sp : traderMarketSPs) {
				if (sp != null && !TextUtils.isEmpty(sp.stockcode) && !TextUtils.isEmpty(sp.tradecode)
						&& sp.tradecode.equals(code)) {
					// A diff that is not a number throws here, and the catch around the whole loop
					// then skips every later item in the list.
					double new_Value = Double.parseDouble(sp.diff);
					if (sp.stockcode.equals(EURUSD)) {
						Logx.d(CLASS + " current_EURUSD_value=" + DrawHelper.formatNumber(new_Value, 1)
								+ " old=" + DrawHelper.formatNumber(mOld_EURUSD_Value, 1));
						if (new_Value > mOld_EURUSD_Value) {
							handler.removeMessages(MSG_UPDATE_EURUSD_CYCLE);
							m_tv_current_EURUSD_value.setText("+" + DrawHelper.formatNumber(new_Value, 1));
							m_tv_current_EURUSD_view.setBackgroundColor(colorUp);
							handler.sendEmptyMessageDelayed(MSG_UPDATE_EURUSD_CYCLE, 1000);
						} else if (new_Value < mOld_EURUSD_Value) {
							handler.removeMessages(MSG_UPDATE_EURUSD_CYCLE);
							m_tv_current_EURUSD_value.setText("-" + DrawHelper.formatNumber(new_Value, 1));
							m_tv_current_EURUSD_view.setBackgroundColor(colorDown);
							handler.sendEmptyMessageDelayed(MSG_UPDATE_EURUSD_CYCLE, 1000);
						}
						// Updated even when the value is equal, so the next push compares against
						// the latest value.
						mOld_EURUSD_Value = new_Value;
					} else if (sp.stockcode.equals(XAUUSD)) {
						Logx.d(CLASS + " current_XAUUSD_value=" + DrawHelper.formatNumber(new_Value, 1)
								+ " old=" + DrawHelper.formatNumber(mOld_XAUUSD_Value, 1));
						if (new_Value > mOld_XAUUSD_Value) {
							handler.removeMessages(MSG_UPDATE_XAUUSD_CYCLE);
							m_tv_current_XAUUSD_value.setText("+" + DrawHelper.formatNumber(new_Value, 1));
							m_tv_current_XAUUSD_view.setBackgroundColor(colorUp);
							handler.sendEmptyMessageDelayed(MSG_UPDATE_XAUUSD_CYCLE, 1000);
						} else if (new_Value < mOld_XAUUSD_Value) {
							handler.removeMessages(MSG_UPDATE_XAUUSD_CYCLE);
							m_tv_current_XAUUSD_value.setText("-" + DrawHelper.formatNumber(new_Value, 1));
							m_tv_current_XAUUSD_view.setBackgroundColor(colorDown);
							handler.sendEmptyMessageDelayed(MSG_UPDATE_XAUUSD_CYCLE, 1000);
						}
						mOld_XAUUSD_Value = new_Value;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
