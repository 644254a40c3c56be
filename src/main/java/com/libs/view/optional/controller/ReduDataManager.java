/*
 * Builds a heat series aligned to the day K-line bars. requestData posts 1001, which polls every 2
 * s until the activity's data model holds day K data, then requests page 1 of up to 100 heat
 * records through HeatGuiteController; each full page prompts the next. After every page the
 * accumulated list is re-aligned by initRedu, stored on mStockData with setRedu, and the chart is
 * redrawn.
 */
package com.libs.view.optional.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.libs.view.optional.anaother.ActivityHolder;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartContainer;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.anaother.StockData;
import com.libs.view.optional.baseview.BaseDetailsView;
import com.libs.view.optional.model.HeatDetailsDayResponse;
import com.libs.view.optional.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 热度历史数据处理相关逻辑
 */
public class ReduDataManager {
	/**
	 * Holds all pages in arrival order; it is cleared only when page 1 arrives, so a new
	 * requestData cycle starts it over.
	 */
	public List<HeatDetailsDayResponse> heatDetailsList = new ArrayList<HeatDetailsDayResponse>();
	/**
	 * Page number of the latest request: reset to 1 for the first page and incremented before each
	 * follow-up request.
	 */
	private int beginIndex = 1;
	private static final int REQUEST_NUM = 100;
	private String code;
	private StockData mStockData;
	private short code_type;
	private KChartContainer klinesview;
	private BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;
	private Activity mActivity;

	public ReduDataManager(String code, Activity activity, StockData stockData, KChartContainer klinesView, short codeType, BaseDetailsView.CODE_TYPE type) {
		this.code = code;
		// Two codes are replaced by fixed alternatives before any request uses this.code.
		if ("1A0001".equals(this.code)) {
			this.code = "000001";
		}else if("2A01".equals(this.code)) {
			this.code = "399001";
		}
		this.mActivity = activity;
		this.mStockData = stockData;
		this.klinesview = klinesView;
		this.code_type = codeType;
		this.mCodeType = type;
	}

	public void requestData() {
		handler.sendEmptyMessage(1001);
	}

	private void requestDataMore() {
		beginIndex++;
		if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU) {
			HeatGuiteController.getIndexDay(this.handler, code, beginIndex, REQUEST_NUM, 2);
		} else {
			HeatGuiteController.getStockHeatDay(this.handler, code, beginIndex, REQUEST_NUM, 2);
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Replies and retries are dropped once the activity is gone, which also ends the 1001
			// polling loop.
			if (null == mActivity || mActivity.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 1:
				// A what=1 message is processed only while paging has not advanced; a full page of
				// 100 asks for the next page before re-aligning.
				if (beginIndex == 1) {
					try {
						JSONObject dataJson = new JSONObject(msg.obj.toString());
						String dataContent = dataJson.getString("Content");
						heatDetailsList.clear();
						List<HeatDetailsDayResponse> list = GsonUtil.stringToList(dataContent, HeatDetailsDayResponse.class);
						heatDetailsList.addAll(list);
						FunctionHelper.logE("ReduDataManager first page beginIndex=" + beginIndex + " size=" + list.size() + " total=" + heatDetailsList.size());
						if(list.size()==100){
							requestDataMore();//满页时继续请求下一页
						}
						initRedu();
						klinesview.updateCurrentIndexData(false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				if (beginIndex > 1) {
					try {
						JSONObject dataJson = new JSONObject(msg.obj.toString());
						String dataContent = dataJson.getString("Content");
						List<HeatDetailsDayResponse> list = GsonUtil.stringToList(dataContent, HeatDetailsDayResponse.class);
						heatDetailsList.addAll(list);
						FunctionHelper.logE("ReduDataManager last page beginIndex=" + beginIndex + " size=" + list.size() + " total=" + heatDetailsList.size());
						if(list.size()==100){
							requestDataMore();//满页时继续请求下一页
						}
						initRedu();
						klinesview.updateCurrentIndexData(false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 1001://获取到数据源
				// Nothing is requested or retried when the activity is not an ActivityHolder.
				if(mActivity instanceof ActivityHolder){
					StockData stockData = ((ActivityHolder)mActivity).getDataModel();
					if (stockData.getMinLength() > 0 && stockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) != null) {//日K必须加载完毕后再请求第一页历史数据
						beginIndex = 1;
						if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU) {
							HeatGuiteController.getIndexDay(ReduDataManager.this.handler, code, beginIndex, REQUEST_NUM, 1);
						} else {
							HeatGuiteController.getStockHeatDay(ReduDataManager.this.handler, code, beginIndex, REQUEST_NUM, 1);
						}
					}else{//2秒后重试
						handler.sendEmptyMessageDelayed(1001, 2000L);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	public void initRedu() {
		int[][] dataSet = mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY);
		if (dataSet != null) {
			int dataLength = dataSet.length;
			int minLength = heatDetailsList.size();
			if (dataLength > 0 && minLength > 0) {
				double[][] datas = new double[dataLength][4];
				double[] reduData = new double[minLength];
				int[] timesData = new int[minLength];
				// Records are copied in reverse, so the list's first record lands at index t1 and
				// its last at index 0. Dates lose every non-digit character before parsing, and a
				// parse failure stops the copy, leaving the lower slots at zero.
				int t1 = minLength - 1;
				Pattern pattern = Pattern.compile("[^0-9]");
				try {
					for (int i = t1; i >= 0; --i) {
						reduData[i] = heatDetailsList.get(minLength - i - 1).getRTSDay();
						timesData[i] = Integer.parseInt(pattern.matcher(heatDetailsList.get(minLength - i - 1).getDate()).replaceAll(""));
					}
				} catch (Exception e) {
				}
				// Walks bars and records from their last index down. A record whose time is not
				// later than the bar's fills that bar. A later record is skipped and the same bar
				// is retried, because i + 1 cancels the loop's --i. Bars left once records run out
				// get 0. Example: bar times 10, 20, 30 and record times 20, 35: 35 > 30 is
				// skipped, 20 fills bar 30, and bars 20 and 10 get 0.
				for (int i = dataLength - 1, k = 0; i >= k; --i) {
					if (t1 >= k) {
						if (timesData[t1] <= dataSet[i][0]) {
							datas[i][0] = reduData[t1];
							datas[i][1] = timesData[t1];
						} else if (timesData[t1] > dataSet[i][0]) {
							i = i + 1;
						}
						--t1;
					} else {
						datas[i][0] = 0;
						datas[i][1] = 0;
					}
				}
				mStockData.setRedu(datas);
			}
		}
	}

}
