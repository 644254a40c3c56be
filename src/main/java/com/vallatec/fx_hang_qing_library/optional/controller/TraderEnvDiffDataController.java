/*
 * Turns quote-difference JSON and two other kinds of server result into lists of chart points, and
 * redraws a chart container. A main-thread Handler takes message 80 carrying JSON and parses it
 * with Gson. It stores the result in one of three instrument slots and, only for the slot that
 * matches mCurrent, rebuilds detailsList and detailsList2, then asks containerWaihuiTianyan to
 * reset and redraw. handleData and handleInviteData fill point lists from other beans without
 * asking for a redraw. Every path clears and refills the public lists in place and never reassigns
 * them, so any holder of a list reference sees the new points.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.optional.diffview.DiffContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.model.DiffDataBean;
import com.vallatec.fx_hang_qing_library.optional.model.GetFansStatisticsListBean;
import com.vallatec.fx_hang_qing_library.optional.model.TradeExperienceBeanWrapper;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import protect.strings.StringDecoder;

public class TraderEnvDiffDataController {

	/**
	 * Prefix put in front of every log line this class writes.
	 */
	private static final String CLASS = TraderEnvDiffDataController.class.getSimpleName() + StringDecoder.decode("Vw");

	private String code;
	private String name;
	private Activity mActivity;

	/**
	 * The handler rebuilds the chart lists only when a parsed instrument name equals this value.
	 * Other instruments are stored but not drawn, so set this before the next message to switch
	 * the chart.
	 */
	public String mCurrent = StringDecoder.decode("MiIlIiQz");//当前显示的合约（EURUSD、XAUUSD、OILUSD）

	//收集EURUSD、XAUUSD、OILUSD的报价数据
	public DiffDataBean mDiffDataBeanEURUSD, mDiffDataBeanXAUUSD, mDiffDataBeanOILUSD;
	/**
	 * Raw JSON text kept for each instrument next to its parsed bean. The handler sets them even
	 * when that instrument is not the current one.
	 */
	public String mStringEURUSD, mStringXAUUSD, mStringOILUSD;

	/**
	 * After a handler pass each of these holds at most 25 points. handleData replaces them with as
	 * many points as the server sent.
	 */
	public List<DiffDataBean.ContentBean.DBean> detailsList = new ArrayList<>();
	public List<DiffDataBean.ContentBean.DBean> detailsList2 = new ArrayList<>();
	/**
	 * Filled only by handleData, from the second figure group of a result.
	 */
	public List<DiffDataBean.ContentBean.DBean> s_detailsList = new ArrayList<>();
	public List<DiffDataBean.ContentBean.DBean> s_detailsList2 = new ArrayList<>();
	public List<DiffDataBean.ContentBean.DBean> vipDataList = new ArrayList<>();//邀请数据
	public List<DiffDataBean.ContentBean.DBean> magazineDataList = new ArrayList<>();//邀请数据
	public List<DiffDataBean.ContentBean.DBean> registerDataList = new ArrayList<>();//邀请数据

	public boolean isResume = false;

	private Gson gson = new Gson();
	private Random random = new Random();

	public DiffContainerWaihuiTianyan containerWaihuiTianyan;

	/**
	 * Default series names and ARGB colours. handleData replaces them with the names and colours
	 * from the server.
	 */
	public String dataName1 = StringDecoder.decode("Wlo");
	public String dataName2 = StringDecoder.decode("Wlo");
	public int dataColor1 = 0xff3E9AE8;
	public int dataColor2 = 0xff5ABC80;

	public String s_dataName1 = StringDecoder.decode("Wlo");
	public String s_dataName2 = StringDecoder.decode("Wlo");
	public int s_dataColor1 = 0xff3E9AE8;
	public int s_dataColor2 = 0xff5ABC80;


	public static final String XAUUSD = "XAUUSD";
	public static final String OILUSD = "OILUSD";
	public static final String EURUSD = "EURUSD";

	/**
	 * 请求数据
	 */
	public void requestData() {}

	public static final int INTENT_tradeExperience = 0;
	public static final int INTENT_pointDiffEnv = 1;
	public static final int INTENT_quoteEnv = 2;
	public static final int INTENT_overnightCost = 3;

	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_Pxoa"));
	public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODlk6OlkTE1c_P00aGk0EBA"));
	public static SimpleDateFormat format_time = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"), Locale.US);

	public static final String url_tradeExperience = UrlUtil.TRADE_ENV + StringDecoder.decode("GgNDWAxTFBgTEgpYNDlYAwUWExIyDwcSBR4SGRQSWR0EGBk");
	public static final String url_pointDiffEnv = UrlUtil.TRADE_ENV + StringDecoder.decode("GgNDWAxTFBgTEgpYNDlYBxgeGQMzHhERMhkBWR0EGBk");
	public static final String url_quoteEnv = UrlUtil.TRADE_ENV + StringDecoder.decode("GgNDWAxTFBgTEgpYNDlYBgIYAxIyGQFZHQQYGQ");
	public static final String url_overnightCost = UrlUtil.TRADE_ENV + StringDecoder.decode("GgNDWAxTFBgTEgpYNDlYGAESBRkeEB8DNBgEA1kdBBgZ");

	/**
	 * Bound to the main looper, so handleMessage and the redraw it starts run on the UI thread.
	 * Only message 80 is handled; any other what returns at once.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Stops work once the activity is gone or closing, so a late message never touches
				// a dead screen.
				if(mActivity == null || mActivity.isFinishing()) {
					return;
				}

				String string = "";

				DiffDataBean bean;
				switch(msg.what) {
					case 80:
						if(msg.obj != null) {
							string = msg.obj.toString();
						}
						// An empty string makes Gson return null, so a message with no obj ends at
						// the null check. That path breaks out of the switch rather than
						// returning, so the redraw below still runs with the lists as they were.
						bean = gson.fromJson(string, DiffDataBean.class);
						if(bean == null || bean.getContent() == null || bean.getContent().getD() == null) {
							Logx.e(CLASS + StringDecoder.decode("VzkiOztXMgUFGAVXGRYaEldKVw") + name + StringDecoder.decode("VxQYExJXSlc") + code + StringDecoder.decode("VwQeDRJK") + detailsList.size());
							break;
						}

						// This local name hides the field of the same name. The debug log further
						// down reaches the field through the outer instance.
						String name = bean.getContent().getN();
						if(StringDecoder.decode("MiIlIiQz").equals(name)) {
							mDiffDataBeanEURUSD = bean;
							mStringEURUSD = string;
						} else if(StringDecoder.decode("LzYiIiQz").equals(name)) {
							mDiffDataBeanXAUUSD = bean;
							mStringXAUUSD = string;
						} else if(StringDecoder.decode("OD47IiQz").equals(name)) {
							mDiffDataBeanOILUSD = bean;
							mStringOILUSD = string;
						} else {
							// An unrecognised instrument name returns before the redraw, and no
							// list changes.
							return;
						}

						// A known instrument that is not current is stored above but not drawn.
						if(!name.equals(mCurrent)) {
							return;
						}

						// Cleared here and refilled near the end of the case. If anything in
						// between throws, the outer catch leaves detailsList empty and skips the
						// redraw.
						detailsList.clear();
						List<DiffDataBean.ContentBean.DBean> d = bean.getContent().getD();
						final int descSize = 25;
						// 若按时间降序则反转为升序
						if(d != null && d.size() > 0) {
							// Only the first two points are compared, using the time values as
							// parsed from JSON, to decide whether to flip the whole list to
							// ascending order.
							if(d.size() >= 2 && (d.get(0).getTime() > d.get(1).getTime())) {
								Collections.reverse(d);
							}

							for(int i = 0;i < d.size();i++) {
								if(d.get(i) != null){
									// t is in seconds, so it is scaled to milliseconds before
									// formatting. The formatted text must parse as a number, and
									// keeping the value mod 1e9 drops its higher digits.
									String timeDate = DATE_FORMAT_DATE.format(new Date(d.get(i).getT() * 1000L));
									double time = (Double.parseDouble(timeDate)) % 1000000000;
									d.get(i).setTime(time);
									d.get(i).setValue(Double.parseDouble(d.get(i).getS()));
									// Labels count down from the end: with 5 points the first gets
									// "4" and the last gets "0".
									d.get(i).setTimeString(String.valueOf(d.size() - i - 1));
								}
							}
						}

						// Each point of the second series is s scaled by (x+1)/(y+1), where x and
						// y are random values from 0 to 2, so the factor is between 1/3 and 3. For
						// example s=1.2, x=2, y=1 gives 3.6/2=1.8.
						List<DiffDataBean.ContentBean.DBean> s_list = new ArrayList();
						for(DiffDataBean.ContentBean.DBean dBean : d){
							DiffDataBean.ContentBean.DBean sBean = new DiffDataBean.ContentBean.DBean();
							sBean.setT(dBean.getT());
							sBean.setTime(dBean.getTime());
							double value = Double.parseDouble(dBean.getS());
							int x = random.nextInt(3);
							int y = random.nextInt(3);
							double s = (value * (x+1))/(y+1);
							sBean.setValue(s);
							sBean.setS(String.valueOf(sBean.getValue()));
							sBean.setTimeString(dBean.getTimeString());
							s_list.add(sBean);

							// The string form was set before this step, so it keeps the scaled
							// number while the value becomes -1, -2 or -3.
							if(sBean.getValue() > 0 && sBean.getValue() < 1){
								int z = random.nextInt(3);
								sBean.setValue(-1*(z+1));
							}
						}

						detailsList2.clear();
						// Keeps only the newest 25 points: with 40 points, subList(15, 40).
						if(s_list.size() > descSize) {
							int tmpSize = s_list.size();
							detailsList2.addAll(s_list.subList(tmpSize - descSize, tmpSize));
						} else {
							detailsList2.addAll(s_list);
						}
						// Only lists longer than 4 get type marks. The first point is marked 2 and
						// the last is marked 3.
						if(detailsList2.size() > 4) {
							detailsList2.get(0).setType(2);
							detailsList2.get(detailsList2.size() - 1).setType(3);
						}

						List<DiffDataBean.ContentBean.DBean> arrays = new ArrayList<>();
						for(DiffDataBean.ContentBean.DBean dBean : d){
							DiffDataBean.ContentBean.DBean dBean1 = new DiffDataBean.ContentBean.DBean();
							dBean1.setT(dBean.getT());
							dBean1.setTime(dBean.getTime());
							// The first series subtracts 3 before scaling. For example s="5.0",
							// x=1, y=2 gives (2*2)/3, about 1.33.
							double value = Double.parseDouble(dBean.getS()) - 3;
							int x = random.nextInt(3);
							int y = random.nextInt(3);
							value = value*(x+1);
							value = value/(y+1);
							dBean1.setValue(value);
							dBean1.setS(String.valueOf(dBean1.getValue()));
							dBean1.setTimeString(dBean.getTimeString());
							arrays.add(dBean1);

							if(dBean1.getValue() > 0 && dBean1.getValue() < 1){
								int z = random.nextInt(3);
								dBean1.setValue(-1*(z+1));
							}
						}

						// detailsList was cleared earlier in this case, so it receives only these
						// points, again capped at the newest 25.
						if(arrays.size() > descSize) {
							int tmpSize = arrays.size();
							detailsList.addAll(arrays.subList(tmpSize - descSize, tmpSize));
						} else {
							detailsList.addAll(arrays);
						}
						// The indices use integer division, so size/4*3 means (size/4)*3. With 25
						// points, indices 0, 24, 12, 13, 6 and 18 get types 3, 2, 2, 3, 2 and 3.
						// With 5 points, index 3 is set twice and keeps 3, and index 1 gets 2.
						if(detailsList.size() > 4) {
							detailsList.get(0).setType(3);
							detailsList.get(detailsList.size() - 1).setType(2);
							detailsList.get(detailsList.size() / 2).setType(2);
							detailsList.get(detailsList.size() / 2 + 1).setType(3);
							detailsList.get(detailsList.size() / 4).setType(2);
							detailsList.get(detailsList.size() / 4 * 3).setType(3);
						}

						Logx.d(CLASS + StringDecoder.decode("VxkWGhJXSlc") + TraderEnvDiffDataController.this.name + StringDecoder.decode("VxQYExJXSlc") + code + StringDecoder.decode("VxQCBQUSGQNK") + mCurrent + StringDecoder.decode("V1cEHg0SSg") + detailsList.size());

						break;
					default:
						return;
				}

				try {
					// The data model is reset before initViewData so the view rebuilds from the
					// refreshed lists. A failure here is caught on its own and does not undo the
					// stored data.
					if(containerWaihuiTianyan != null) {
						containerWaihuiTianyan.getTreadPriceView().resetDataModel();
						containerWaihuiTianyan.initViewData();
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * 构造器
	 */
	public TraderEnvDiffDataController(String code, Activity activity, String name) {
		// The handler checks this activity before each message, and code and name appear in its
		// log lines.
		mActivity = activity;
		this.code = code;
		this.name = name;
	}

	public interface DataListener {

		TraderEnvDiffDataController getDataController();
	}

	/**
	 * Last accepted result; it is set only after the figure data passes the emptiness check.
	 */
	public TradeExperienceBeanWrapper.ContentBean.ResultBean tradeExperienceBean;
	public void handleData(TradeExperienceBeanWrapper.ContentBean.ResultBean resultBean) {

		try {
			// A null result or empty figure data returns and leaves every list and name as it was.
			if(resultBean == null || resultBean.getFigureData() == null || resultBean.getFigureData().size() <= 0) {
				return;
			}

			tradeExperienceBean = resultBean;
			if(resultBean.getFigureData().size() > 0) {
						// Figure group 0 is paired with x-axis list 0 by index. Each x-axis list
						// must be at least as long as its series, or get(i) throws. Because the
						// lists are cleared only after the whole series is built, that exception
						// leaves them unchanged.
						List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean> figureDataBeans = resultBean.getFigureData().get(0);
						List<Integer> xAxis = resultBean.getXAxis().get(0);
						if(figureDataBeans.size() > 0) {
							// Color.parseColor throws on a malformed colour. The catch then stops
							// the method, but names and colours already assigned stay.
							dataName1 = figureDataBeans.get(0).getName();
							dataColor1 = Color.parseColor(figureDataBeans.get(0).getColor());

							List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean> dataListOld = figureDataBeans.get(0).getData();
							List<DiffDataBean.ContentBean.DBean> dataList = new ArrayList();
							for(int i=0;i<dataListOld.size();i++){
								TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean dataBeanOld = dataListOld.get(i);
								DiffDataBean.ContentBean.DBean dataBean = new DiffDataBean.ContentBean.DBean();
								// Points from this source have no timestamp. Their labels come
								// from the x-axis values, and their type comes straight from the
								// server.
								dataBean.setT(0);
								dataBean.setTime(0);
								dataBean.setValue(Double.parseDouble(dataBeanOld.getValue()));
								dataBean.setS(dataBeanOld.getValue());
								dataBean.setTimeString(String.valueOf(xAxis.get(i)));
								dataBean.setType(dataBeanOld.getType());
								dataList.add(dataBean);
							}
							detailsList.clear();
							detailsList.addAll(dataList);
						}

						// The second series is read only when the group holds exactly two series.
						// With three or more, detailsList2 keeps its old points.
						if(figureDataBeans.size() == 2) {
							dataName2 = figureDataBeans.get(1).getName();
							dataColor2 = Color.parseColor(figureDataBeans.get(1).getColor());
							List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean> dataListOld = figureDataBeans.get(1).getData();
							List<DiffDataBean.ContentBean.DBean> dataList = new ArrayList();
							for(int i=0;i<dataListOld.size();i++){
								TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean dataBeanOld = dataListOld.get(i);
								DiffDataBean.ContentBean.DBean dataBean = new DiffDataBean.ContentBean.DBean();
								dataBean.setT(0);
								dataBean.setTime(0);
								dataBean.setValue(Double.parseDouble(dataBeanOld.getValue()));
								dataBean.setS(dataBeanOld.getValue());
								dataBean.setTimeString(String.valueOf(xAxis.get(i)));
								dataBean.setType(dataBeanOld.getType());
								dataList.add(dataBean);
							}
							detailsList2.clear();
							detailsList2.addAll(dataList);
						}

					// The s_ lists are filled only when there are exactly two figure groups, using
					// group 1 with x-axis list 1.
					if(resultBean.getFigureData().size() == 2) {
						List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean> figureDataBeans2 = resultBean.getFigureData().get(1);
						List<Integer> xAxis2 = resultBean.getXAxis().get(1);
						if(figureDataBeans2.size() > 0) {
							s_dataName1 = figureDataBeans2.get(0).getName();
							s_dataColor1 = Color.parseColor(figureDataBeans2.get(0).getColor());
							List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean> dataListOld = figureDataBeans2.get(0).getData();
							List<DiffDataBean.ContentBean.DBean> dataList = new ArrayList();
							for(int i=0;i<dataListOld.size();i++){
								TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean dataBeanOld = dataListOld.get(i);
								DiffDataBean.ContentBean.DBean dataBean = new DiffDataBean.ContentBean.DBean();
								dataBean.setT(0);
								dataBean.setTime(0);
								dataBean.setValue(Double.parseDouble(dataBeanOld.getValue()));
								dataBean.setS(dataBeanOld.getValue());
								dataBean.setTimeString(String.valueOf(xAxis2.get(i)));
								dataBean.setType(dataBeanOld.getType());
								dataList.add(dataBean);
							}
							s_detailsList.clear();
							s_detailsList.addAll(dataList);
						}

						if(figureDataBeans2.size() == 2) {
							s_dataName2 = figureDataBeans2.get(1).getName();
							s_dataColor2 = Color.parseColor(figureDataBeans2.get(1).getColor());
							List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean> dataListOld = figureDataBeans2.get(1).getData();
							List<DiffDataBean.ContentBean.DBean> dataList = new ArrayList();
							for(int i=0;i<dataListOld.size();i++){
								TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean dataBeanOld = dataListOld.get(i);
								DiffDataBean.ContentBean.DBean dataBean = new DiffDataBean.ContentBean.DBean();
								dataBean.setT(0);
								dataBean.setTime(0);
								dataBean.setValue(Double.parseDouble(dataBeanOld.getValue()));
								dataBean.setS(dataBeanOld.getValue());
								dataBean.setTimeString(String.valueOf(xAxis2.get(i)));
								dataBean.setType(dataBeanOld.getType());
								dataList.add(dataBean);
							}
							s_detailsList2.clear();
							s_detailsList2.addAll(dataList);
						}
					}
			}

		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public GetFansStatisticsListBean getFansStatisticsListBean;
	/**
	 * Needs a successful response with at least one row; otherwise it returns and the three lists
	 * keep their points. A null content throws inside the try and is caught the same way.
	 */
	public void handleInviteData(GetFansStatisticsListBean getFansStatisticsListBean) {
		try {
			if(getFansStatisticsListBean == null || !getFansStatisticsListBean.getContent().isSucceed() || getFansStatisticsListBean.getContent().getResult().size() <= 0) {
				return;
			}

			this.getFansStatisticsListBean = getFansStatisticsListBean;
			ArrayList<GetFansStatisticsListBean.ContentBean.ResultBean> dataListOld = getFansStatisticsListBean.getContent().getResult();
			List<DiffDataBean.ContentBean.DBean> d1 = new ArrayList();
			List<DiffDataBean.ContentBean.DBean> d2 = new ArrayList();
			List<DiffDataBean.ContentBean.DBean> d3 = new ArrayList();
			// Each row gives one point to each of three lists (VIP, magazine, register counts),
			// all labelled with the row's date.
			for(int i=0;i<dataListOld.size();i++) {
				GetFansStatisticsListBean.ContentBean.ResultBean resultBeanOld = dataListOld.get(i);
				DiffDataBean.ContentBean.DBean dataBean = new DiffDataBean.ContentBean.DBean();
				dataBean.setTimeString(resultBeanOld.getDate());
				dataBean.setValue(resultBeanOld.getVipCount());
				dataBean.setS(""+resultBeanOld.getVipCount());
				d1.add(dataBean);

				DiffDataBean.ContentBean.DBean dataBean2 = new DiffDataBean.ContentBean.DBean();
				dataBean2.setTimeString(resultBeanOld.getDate());
				dataBean2.setValue(resultBeanOld.getMagazineCount());
				dataBean2.setS(""+resultBeanOld.getMagazineCount());
				d2.add(dataBean2);

				DiffDataBean.ContentBean.DBean dataBean3 = new DiffDataBean.ContentBean.DBean();
				dataBean3.setTimeString(resultBeanOld.getDate());
				dataBean3.setValue(resultBeanOld.getRegisterCount());
				dataBean3.setS(""+resultBeanOld.getRegisterCount());
				d3.add(dataBean3);
			}
			// Each list is reversed before it is stored, so the chart shows the rows in the
			// opposite order to the response. Nothing is cleared until every row is built.
			vipDataList.clear();
			Collections.reverse(d1);
			vipDataList.addAll(d1);
			magazineDataList.clear();
			Collections.reverse(d2);
			magazineDataList.addAll(d2);
			registerDataList.clear();
			Collections.reverse(d3);
			registerDataList.addAll(d3);

		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
