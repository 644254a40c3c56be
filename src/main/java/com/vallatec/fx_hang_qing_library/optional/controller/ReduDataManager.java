/*
 * Loads paged daily heat values for one code and lines them up with the daily K-line rows of a
 * StockData. requestData posts message 1001 to the handler. The handler polls every 2000 ms until
 * the activity's data model has minute data and day K data, then asks HeatGuiteController for page
 * 1. Each full page of 100 makes requestDataMore ask for the next page. Every accepted reply adds
 * to heatDetailsList, rebuilds the aligned array in initRedu and refreshes the chart. beginIndex
 * is shared by the handler and requestDataMore and tells first-page replies from later ones.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartContainer;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.baseview.BaseDetailsView;
import com.vallatec.fx_hang_qing_library.optional.model.HeatDetailsDayResponse;
import com.vallatec.fx_hang_qing_library.optional.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

import protect.strings.StringDecoder;

public class ReduDataManager {
    private static final int REQUEST_NUM = 100;

    private StockData mStockData;
    private KChartContainer klinesview;
    private short code_type;
    private String code;
    private Activity mActivity;
    private BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;
    public List<HeatDetailsDayResponse> heatDetailsList = new ArrayList<>();

    public ReduDataManager(String code, Activity act,
                           StockData stockData, KChartContainer klineview, //K线
                           short ct, BaseDetailsView.CODE_TYPE codeType) {
        this.code = code;

        // Two specific incoming codes are swapped for other decoded codes here, so every later
        // request uses the swapped value.
        if (StringDecoder.decode("RjZHR0dG").equals(code)){
            this.code = StringDecoder.decode("R0dHR0dG");
        }else if (StringDecoder.decode("RTZHRg").equals(code)){
            this.code = StringDecoder.decode("RE5OR0dG");
        }
        this.mActivity = act;
        this.mStockData = stockData;
        this.klinesview = klineview;
        this.code_type = ct;
        this.mCodeType = codeType;

    }

    /**
     * 获取数据
     */
    public void requestData() {
        handler.sendEmptyMessage(1001);

    }

    /**
     * 1001 请求数据
     * 1 请求返回
     * 2 请求返回
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the activity is finishing, every message is dropped, including pending delayed
            // 1001 retries, so polling stops.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            String totalLabel = StringDecoder.decode("VwMYAxYbSg");
            String countLabel = StringDecoder.decode("VwQeDRJK");
            String dataKey = StringDecoder.decode("NBgZAxIZAw");
            switch (msg.what) {
                case 1001://1检测StockData是否准备好
                    // Readiness is checked on the activity's own data model; if the activity is
                    // not an ActivityHolder, nothing is requested and no retry is scheduled.
                    if (mActivity instanceof ActivityHolder) {
                        StockData stockData = ((ActivityHolder) mActivity).getDataModel();

                        if (stockData.getMinLength() > 0 &&
                                stockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) != null
                        ) {
                            //请求热度数据
                            beginIndex = 1;
                            // beginIndex has just been reset to 1, so the reply to this request is
                            // accepted by case 1. National index codes use the index request and
                            // all others the stock request.
                            if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU) {
                                HeatGuiteController.getIndexDay(handler, code, beginIndex, REQUEST_NUM, 1);
                            } else {
                                HeatGuiteController.getStockHeatDay(handler, code, beginIndex, REQUEST_NUM, 1);
                            }
                        } else {
                            // Not ready yet: try again in 2000 ms, for as long as the activity
                            // lives.
                            handler.sendEmptyMessageDelayed(1001, 2000);
                        }
                    }
                    break;
                case 2://2 返回日期加热度列表
                    // Later-page replies count only while paging is past page 1. A late reply that
                    // arrives after a restart has reset beginIndex to 1 is ignored.
                    if (beginIndex > 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            List<HeatDetailsDayResponse> list_heatDay = GsonUtil.stringToList(jsonObject.getString(dataKey), HeatDetailsDayResponse.class);
                            heatDetailsList.addAll(list_heatDay);
                            FunctionHelper.logE(StringDecoder.decode("JRITAjMWAxY6FhkWEBIFVxsWBANXBxYQElcVEhAeGT4ZExIPSg") + beginIndex + countLabel + list_heatDay.size() + totalLabel + heatDetailsList.size());
                            // A page of exactly REQUEST_NUM entries means more may follow, and a
                            // shorter page ends the paging. Because requestDataMore raises
                            // beginIndex first, a page-1 reply that arrives after that point is
                            // ignored by case 1.
                            if (list_heatDay.size() == REQUEST_NUM) {
                                requestDataMore();
                            }
                            // The aligned array is rebuilt after every page, so the chart shows
                            // partial heat while later pages are still loading.
                            initRedu();
                            klinesview.updateCurrentIndexData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1://1 返回日期加热度列表
                    // A first-page reply replaces the list instead of adding to it, so repeated
                    // 1001 cycles do not duplicate entries.
                    if (beginIndex == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            String string = jsonObject.getString(dataKey);
                            heatDetailsList.clear();
                            List<HeatDetailsDayResponse> list_heatDay = GsonUtil.stringToList(string, HeatDetailsDayResponse.class);
                            heatDetailsList.addAll(list_heatDay);
                            FunctionHelper.logE(StringDecoder.decode("JRITAjMWAxY6FhkWEBIFVxEeBQQDVwcWEBJXFRIQHhk-GRMSD0o") + beginIndex + countLabel + list_heatDay.size() + totalLabel + heatDetailsList.size());
                            if (list_heatDay.size() == REQUEST_NUM) {
                                requestDataMore();
                            }
                            initRedu();
                            klinesview.updateCurrentIndexData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }

        }

    };
    /**
     * 1-based page number of the most recent heat request.
     */
    private int beginIndex = 1;

    /**
     * 获取数据
     */
    private void requestDataMore() {
        beginIndex += 1;
        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU) {
            HeatGuiteController.getIndexDay(handler, code, beginIndex, REQUEST_NUM, 2);
        } else {
            HeatGuiteController.getStockHeatDay(handler, code, beginIndex, REQUEST_NUM, 2);
        }
    }


    /**
     * 更新热度数据
     */
    public void initRedu() {
        // The result is built against mStockData, the instance passed to the constructor.
        int[][] kData = mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY);
        if (kData == null) {
            return;
        }
        int reduLength = kData.length;
        int heatLength = heatDetailsList.size();
        if (reduLength <= 0 || heatLength <= 0) {
            return;
        }
        // One row per day K-line. Column 0 gets the heat and column 1 the heat date used, while
        // columns 2 and 3 stay 0.
        double[][] redu_data = new double[reduLength][4];

        double[] doublesHeat = new double[heatLength];//热度
        int[] intsDate = new int[heatLength];//日期
        int j = heatLength - 1;
        // Every match of this decoded pattern is removed from each date string before the rest is
        // parsed as an int.
        String regulaLength = StringDecoder.decode("LClHWk4q");
        Pattern pattern = Pattern.compile(regulaLength);
        long dateLong = 0;
        // Parsing stops at the first entry that fails. Indexes not yet filled keep heat 0 and date
        // 0.
        try {
            // The list is copied in reverse: with heatLength 3, list item 0 goes to index 2 and
            // item 2 goes to index 0.
            for (int i = j; i >= 0; i--) {
                doublesHeat[i] = heatDetailsList.get(heatLength - i - 1).getRTSDay();
                String date = pattern.matcher(heatDetailsList.get(heatLength - i - 1).getDate()).replaceAll("");
                intsDate[i] = Integer.parseInt(date);
            }
        } catch (Exception e) {
            // stop filling at the first entry that cannot be parsed
        }
        int dateK = reduLength - 1;
        // Walks the K rows and the heat arrays backwards together. Each row takes the latest
        // unused heat entry dated on or before the row's date in kData[i][0]. Example with K dates
        // 5,6,8 and heat dates 6,7,9: row 8 skips 9 and takes 7, row 6 takes 6, and row 5 gets 0.
        for (int i = dateK; i >= 0; i--) {
            if (j >= 0) {

                if (intsDate[j] <= (dateLong = kData[i][0])) {
                    redu_data[i][0] = doublesHeat[j];
                    redu_data[i][1] = intsDate[j];
                } else if (intsDate[j] > dateLong) {
                    // Undoes the loop's i-- so the same K row is tried again against the next
                    // earlier heat entry.
                    i++;
                    j--;
                    continue;
                }
                j--;
            } else {
                // Rows older than the earliest heat entry are set to zero.
                redu_data[i][0] = 0;
                redu_data[i][1] = 0;
            }
        }
        mStockData.setRedu(redu_data);
    }
}
