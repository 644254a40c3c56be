/*
 * Turns server data into chart series that are kept in public lists and read by a
 * DiffContainerWaihuiTianyan view. handleData maps trade-experience figure groups into detailsList
 * and detailsList2 and their s_ counterparts, together with legend names and colors.
 * handleInviteData maps statistics rows into three count series. A main-looper handler parses
 * what-80 JSON messages into a DiffDataBean and caches it per symbol; for the symbol in mCurrent
 * it rebuilds detailsList and detailsList2 and then asks the container to reset and redraw.
 * handleData and the handler both write detailsList and detailsList2, so whichever runs last
 * decides those two series.
 */
package com.libs.view.optional.controller;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.google.gson.Gson;
import com.libs.view.optional.diffview.DiffContainerWaihuiTianyan;
import com.libs.view.optional.model.DiffDataBean;
import com.libs.view.optional.model.GetFansStatisticsListBean;
import com.libs.view.optional.model.TradeExperienceBeanWrapper;
import com.libs.view.optional.util.Logx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class TraderEnvDiffDataController {

    /**
     * Prefix for log lines; the trailing space keeps it apart from the message text.
     */
    private static final String CLASS = TraderEnvDiffDataController.class.getSimpleName() + " ";

    /**
     * Pinned to Locale.US so the formatted output is plain ASCII digits that Double.parseDouble in
     * the handler can read back.
     */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);

    private Activity mActivity;

    private String name, code;

    public static final String EURUSD = "EURUSD";

    public static final String OILUSD = "OILUSD";
    public static final String XAUUSD = "XAUUSD";

    public static SimpleDateFormat format_time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    /**
     * Each template is built once, during class initialization, from the UrlProxy base URL and
     * keeps a literal {$code} placeholder; nothing in this class substitutes it.
     */
    public static final String url_tradeExperience = UrlProxy.getInstance().getEAShoppingUrl() + "mt4/{$code}/CN/tradeExperience.json";
    public static final String url_pointDiffEnv = UrlProxy.getInstance().getEAShoppingUrl() + "mt4/{$code}/CN/pointDiffEnv.json";
    public static final String url_quoteEnv = UrlProxy.getInstance().getEAShoppingUrl() + "mt4/{$code}/CN/quoteEnv.json";
    public static final String url_overnightCost = UrlProxy.getInstance().getEAShoppingUrl() + "mt4/{$code}/CN/overnightCost.json";

    /**
     * The latest parsed feed per symbol, stored by the handler whatever mCurrent is; the mString
     * fields keep the raw JSON bodies those beans were parsed from.
     */
    public DiffDataBean mDiffDataBeanEURUSD, mDiffDataBeanOILUSD, mDiffDataBeanXAUUSD;

    public String mStringEURUSD, mStringOILUSD, mStringXAUUSD;

    /**
     * Set by handleData as soon as figure data is non-empty, before any series is converted, so it
     * can hold a bean whose series later failed to convert.
     */
    public TradeExperienceBeanWrapper.ContentBean.ResultBean tradeExperienceBean;
    public DiffContainerWaihuiTianyan containerWaihuiTianyan;

    public GetFansStatisticsListBean getFansStatisticsListBean;

    /**
     * 当前品种
     */
    public String mCurrent = EURUSD;

    /**
     * Primary chart series; the list objects are never reassigned in this class, only cleared and
     * refilled.
     */
    public List<DiffDataBean.ContentBean.DBean> detailsList = new ArrayList<>();
    public List<DiffDataBean.ContentBean.DBean> detailsList2 = new ArrayList<>();

    /**
     * Series from the second figure group, filled only by handleData and only when exactly two
     * groups arrive.
     */
    public  List<DiffDataBean.ContentBean.DBean> s_detailsList = new ArrayList<>();
    public  List<DiffDataBean.ContentBean.DBean> s_detailsList2 = new ArrayList<>();

    /**
     * Count series filled by handleInviteData, one point per statistics row.
     */
    public List<DiffDataBean.ContentBean.DBean> vipDataList = new ArrayList<>();
    public List<DiffDataBean.ContentBean.DBean> magazineDataList = new ArrayList<>();
    public List<DiffDataBean.ContentBean.DBean> registerDataList = new ArrayList<>();



    public boolean isResume = false;

    private Gson gson = new Gson();

    private Random random = new Random();

    /**
     * Legend names and ARGB colors; they stay "--" and the default colors until handleData reads
     * names and colors from figure data.
     */
    public String dataName1 = "--", dataName2 = "--";
    public int dataColor1 = 0xFF3E9AE8, dataColor2 = 0xFF5ABC80;

    public String s_dataName1 = "--", s_dataName2 = "--";
    public int s_dataColor1 = 0xFF3E9AE8, s_dataColor2 = 0xFF5ABC80;

    /**
     * Index constants numbered in the same order as the four URL templates above.
     */
    public static final int INTENT_tradeExperience = 0;
    public static final int INTENT_pointDiffEnv = 1;
    public static final int INTENT_quoteEnv = 2;
    public static final int INTENT_overnightCost = 3;


    /**
     * Within this class, code and name appear only in the handler's log lines.
     */
    public TraderEnvDiffDataController(String code, Activity activity, String name) {
        mActivity = activity;
        this.code = code;
        this.name = name;
    }
    /**
     * Converts each series point into a DBean with T and time zeroed, because these points carry
     * no timestamp. The value is parsed from the point's string, and the label is the matching
     * x-axis integer, so an x value of 3 becomes "3". Any exception ends the whole method at the
     * catch below, and whatever series were already stored stay in place.
     */
    public void handleData(TradeExperienceBeanWrapper.ContentBean.ResultBean resultBean) {
        try {
        if(resultBean==null){
            return;
        }
            if (resultBean.getFigureData() != null && resultBean.getFigureData().size() > 0) {
                tradeExperienceBean = resultBean;
                if (resultBean.getFigureData().size() > 0) {
                    // Group n of figure data is a list of up to two series, and getXAxis().get(n)
                    // supplies that group's labels; the axis needs at least as many entries as
                    // each series has points, or get(i) throws and the remaining work is
                    // abandoned.
                    List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean> list1 = (List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean>) resultBean.getFigureData().get(0);
                    List<Integer> xAxixs = (List<Integer>) resultBean.getXAxis().get(0);
                    if (list1.size() > 0) {
                        dataName1 = list1.get(0).getName();
                        // Color.parseColor throws on an unreadable color string, which skips this
                        // series and every later one, although dataName1 has already been updated.
                        dataColor1 = Color.parseColor(list1.get(0).getColor());
                        List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean> list2 = list1.get(0).getData();
                        List<DiffDataBean.ContentBean.DBean> list_results = new ArrayList<>();
                        for (int i = 0;
                             i < list2.size(); i++) {
                            TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean dataBean1 = list2.get(i);
                            DiffDataBean.ContentBean.DBean dBean = new DiffDataBean.ContentBean.DBean();
                            dBean.setT(0);
                            dBean.setTime(0);
                            dBean.setValue(Double.parseDouble(dataBean1.getValue()));
                            dBean.setS(dataBean1.getValue());
                            dBean.setTimeString(String.valueOf(xAxixs.get(i)));
                            dBean.setType(dataBean1.getType());
                            list_results.add(dBean);
                        }
                        // Cleared only after list_results is complete, so a parse failure partway
                        // through the loop leaves the previous contents.
                        detailsList.clear();
                        detailsList.addAll(list_results);
                    }
                    // A second series is read only when the group has exactly two; any further
                    // series are ignored.
                    if (list1.size() == 2) {
                        dataName2 = list1.get(1).getName();
                        dataColor2 = Color.parseColor(list1.get(1).getColor());
                        List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean> list2 = list1.get(1).getData();
                        List<DiffDataBean.ContentBean.DBean> list_results = new ArrayList<>();
                        for (int i = 0;
                             i < list2.size(); i++) {
                            TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean dataBean1 = list2.get(i);
                            DiffDataBean.ContentBean.DBean dBean = new DiffDataBean.ContentBean.DBean();
                            dBean.setT(0);
                            dBean.setTime(0);
                            dBean.setValue(Double.parseDouble(dataBean1.getValue()));
                            dBean.setS(dataBean1.getValue());
                            dBean.setTimeString(String.valueOf(xAxixs.get(i)));
                            dBean.setType(dataBean1.getType());
                            list_results.add(dBean);
                        }
                        detailsList2.clear();
                        detailsList2.addAll(list_results);
                    }
                }
                // The second group is read only when there are exactly two groups.
                if (resultBean.getFigureData().size() == 2) {
                    List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean> list1 = (List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean>) resultBean.getFigureData().get(1);
                    List<Integer> xAxixs = (List<Integer>) resultBean.getXAxis().get(1);
                    if (list1.size() > 0) {
                        s_dataName1 = list1.get(0).getName();
                        s_dataColor1 = Color.parseColor(list1.get(0).getColor());
                        List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean> list2 = list1.get(0).getData();
                        List<DiffDataBean.ContentBean.DBean> list_results = new ArrayList<>();
                        for (int i = 0; i < list2.size(); i++) {
                            TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean dataBean1 = list2.get(i);
                            DiffDataBean.ContentBean.DBean dBean = new DiffDataBean.ContentBean.DBean();
                            dBean.setT(0);
                            dBean.setTime(0);
                            dBean.setValue(Double.parseDouble(dataBean1.getValue()));
                            dBean.setS(dataBean1.getValue());
                            dBean.setTimeString(String.valueOf(xAxixs.get(i)));
                            dBean.setType(dataBean1.getType());
                            list_results.add(dBean);
                        }
                        s_detailsList.clear();
                        s_detailsList.addAll(list_results);
                    }
                    if (list1.size() == 2) {
                        s_dataName2 = list1.get(1).getName();
                        s_dataColor2 = Color.parseColor(list1.get(1).getColor());
                        List<TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean> list2 = list1.get(1).getData();
                        List<DiffDataBean.ContentBean.DBean> list_results = new ArrayList<>();
                        for (int i = 0; i < list2.size(); i++) {
                            TradeExperienceBeanWrapper.ContentBean.ResultBean.FigureDataBean.DataBean dataBean1 = list2.get(i);
                            DiffDataBean.ContentBean.DBean dBean = new DiffDataBean.ContentBean.DBean();
                            dBean.setT(0);
                            dBean.setTime(0);
                            dBean.setValue(Double.parseDouble(dataBean1.getValue()));
                            dBean.setS(dataBean1.getValue());
                            dBean.setTimeString(String.valueOf(xAxixs.get(i)));
                            dBean.setType(dataBean1.getType());
                            list_results.add(dBean);
                        }
                        s_detailsList2.clear();
                        s_detailsList2.addAll(list_results);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread; returns at once when the activity is missing or finishing, so no
     * view is touched after it closes.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // Only what 80 is handled. A null obj becomes an empty body, for which Gson
                // returns null, and that leads to the error log and a redraw with the existing
                // lists.
                if (msg.what == 80) {
                    String body = ((msg.obj != null) ? msg.obj.toString() : "");
                    DiffDataBean diffDataBean = gson.fromJson(body, DiffDataBean.class);

                    if (diffDataBean != null && diffDataBean.getContent() != null
                            && diffDataBean.getContent().getD() != null) {

                        String name = diffDataBean.getContent().getN();


                        // Caches the bean under its symbol; any other symbol returns here without
                        // a redraw.
                        if (EURUSD.equals(name)) {
                            mDiffDataBeanEURUSD = diffDataBean;
                            mStringEURUSD = body;
                        } else if (XAUUSD.equals(name)) {
                            mDiffDataBeanXAUUSD = diffDataBean;
                            mStringXAUUSD = body;
                        } else if (OILUSD.equals(name)) {
                            mDiffDataBeanOILUSD = diffDataBean;
                            mStringOILUSD = body;
                        } else {
                            return;
                        }
                        // A symbol other than mCurrent is only cached; the charts keep their
                        // current series.
                        if (!name.equals(mCurrent)) {
                            return;
                        }

                        /** 点差环境 */
                        List<DiffDataBean.ContentBean.DBean> list = diffDataBean.getContent().getD();
                        if (list != null && list.size() > 0) {
                            // Reverse only when the feed arrives newest-first, judged by the first
                            // two elements' epoch seconds (time is only set below), so the chart
                            // always runs oldest to newest.
                            if (list.size() >= 2 && list.get(0) != null && list.get(1) != null
                                    && list.get(0).getT() > list.get(1).getT()) {
                                Collections.reverse(list);
                            }
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) == null) {
                                    continue;
                                }
                                // Formats the epoch-second T as yyyyMMddHHmm (12 digits) and keeps
                                // the last nine with modulo 1000000000, dropping the first three
                                // year digits. It uses the static US-locale formatter, which
                                // is reached here only from the main-looper handler.
                                double tm = Double.parseDouble(DATE_FORMAT_DATE
                                        .format(new Date(list.get(i).getT() * 1000L))) % 1000000000;

                                // timeString counts down from the end: with five points, indices 0
                                // to 4 get "4", "3", "2", "1", "0", so after ordering the newest
                                // point is "0".
                                list.get(i).setTime(tm);
                                // A null or non-numeric S throws here, and the catch at the end
                                // skips the redraw.
                                list.get(i).setValue(Double.parseDouble((list.get(i).getS())));
                                list.get(i).setTimeString(String.valueOf(list.size() - i - 1));
                            }
                        }

                        List<DiffDataBean.ContentBean.DBean> list_results1 = new ArrayList<>();
                        // Null elements are skipped here as above.
                        for (DiffDataBean.ContentBean.DBean item : list) {
                            if (item == null) {
                                continue;
                            }
                            DiffDataBean.ContentBean.DBean item1 = new DiffDataBean.ContentBean.DBean();
                            item1.setT(item.getT());
                            item1.setTime(item.getTime());
                            // Scales S by a random ratio whose numerator and denominator are each
                            // 1 to 3, giving a factor between 1/3 and 3; S "6" can give 2, 6, 18
                            // or 9, among others.
                            item1.setValue(Double.parseDouble(item.getS()) * (1 + random.nextInt(3)) / (1 + random.nextInt(3)));
                            item1.setS("" + item1.getValue());
                            item1.setTimeString(item.getTimeString());
                            list_results1.add(item1);
                            // S was set before this check, so a replaced point keeps the scaled S
                            // while its value becomes -1, -2 or -3.
                            if (item1.getValue() > 0 && item1.getValue() < 1) {
                                item1.setValue((1 + random.nextInt(3)) * -1);
                            }
                        }


                        detailsList2.clear();
                        // Keeps only the 25 newest points: a list of 30 gives subList(5, 30).
                        if (list_results1.size() > 25) {
                            int size = list_results1.size();
                            detailsList2.addAll(list_results1.subList(size - 25, size));
                        } else {
                            detailsList2.addAll(list_results1);
                        }



                        // With more than four points, the first point gets type 2 and the last
                        // gets type 3.
                        if (detailsList2.size() > 4) {
                            detailsList2.get(0).setType(2);
                            detailsList2.get(detailsList2.size() - 1).setType(3);
                        }

                        List<DiffDataBean.ContentBean.DBean> list_results2 = new ArrayList<>();
                        for (DiffDataBean.ContentBean.DBean item : list) {
                            if (item == null) {
                                continue;
                            }
                            DiffDataBean.ContentBean.DBean item1 = new DiffDataBean.ContentBean.DBean();
                            item1.setT(item.getT());
                            item1.setTime(item.getTime());
                            // Subtracts 3 from S before scaling: S "5" gives 2, which times 2/3 is
                            // about 0.667; that falls in (0, 1) and is then replaced by a negative
                            // value below.
                            item1.setValue((Double.parseDouble(item.getS()) - 3) * (1 + random.nextInt(3)) / (1 + random.nextInt(3)));
                            item1.setS("" + item1.getValue());
                            item1.setTimeString(item.getTimeString());
                            list_results2.add(item1);
                            if (item1.getValue() > 0 && item1.getValue() < 1) {
                                item1.setValue((1 + random.nextInt(3)) * -1);
                            }
                        }

                        // Cleared only once the new series is built, so an exception earlier
                        // leaves the previous data in place.
                        detailsList.clear();
                        if (list_results2.size() > 25) {
                            int size = list_results2.size();
                            detailsList.addAll(list_results2.subList(size - 25, size));
                        } else {
                            detailsList.addAll(list_results2);
                        }



                        // Type markers at fixed fractions: for 25 points, index 0 gets 3, 24 gets
                        // 2, 12 gets 2, 13 gets 3, 6 gets 2 and 18 gets 3. For 5 points, index 3
                        // is set twice, because size/2+1 and (size/4)*3 coincide.
                        if (detailsList.size() > 4) {
                            detailsList.get(0).setType(3);
                            detailsList.get(detailsList.size() - 1).setType(2);
                            detailsList.get(detailsList.size() / 2).setType(2);
                            detailsList.get(detailsList.size() / 2 + 1).setType(3);
                            detailsList.get(detailsList.size() / 4).setType(2);
                            detailsList.get((detailsList.size() / 4) * 3).setType(3);
                        }
                        Logx.d(CLASS + " name = " + TraderEnvDiffDataController.this.name +
                                " code = " + TraderEnvDiffDataController.this.code + " current=" + mCurrent + "  size=" + detailsList.size());
                    } else {
                        // Reached when the bean, its content or its point list is null; control
                        // then falls through to the redraw below using the lists as they were.
                        Logx.e(CLASS + " NULL Error name = " + TraderEnvDiffDataController.this.name +
                                " code = " + TraderEnvDiffDataController.this.code + " size=" + detailsList.size());
                    }


                    // Runs for every path that does not return early, including the null-data
                    // path; the price view's model is reset before initViewData rebuilds from the
                    // current lists.
                    if (containerWaihuiTianyan != null) {
                        containerWaihuiTianyan.getTreadPriceView().resetDataModel();
                        containerWaihuiTianyan.initViewData();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public void requestData() {


    }

    /**
     * Rebuilds the three count series from statistics rows, with each row's date as the label. A
     * null content or result throws, and the catch leaves all lists unchanged.
     */
    public void handleInviteData( GetFansStatisticsListBean getFansStatisticsListBean) {
        try{
       // An empty result list keeps the previous series instead of clearing them.
       if(getFansStatisticsListBean!=null&&getFansStatisticsListBean.getContent().isSucceed()&&
               getFansStatisticsListBean.getContent().getResult().size()>0){
           this.getFansStatisticsListBean=getFansStatisticsListBean;
           ArrayList<GetFansStatisticsListBean.ContentBean.ResultBean> list = getFansStatisticsListBean.getContent().getResult();
           List<DiffDataBean.ContentBean.DBean> vipResult = new ArrayList<>();
           List<DiffDataBean.ContentBean.DBean> magazineResult = new ArrayList<>();
           List<DiffDataBean.ContentBean.DBean> registerResult = new ArrayList<>();
           for (int i = 0; i < list.size(); i++) {
               GetFansStatisticsListBean.ContentBean.ResultBean dataBean1 = list.get(i);
               DiffDataBean.ContentBean.DBean dBean = new DiffDataBean.ContentBean.DBean();
               // Each row fans out into three points that share its date label: one each for vip,
               // magazine and register counts.
               dBean.setTimeString(dataBean1.getDate());
               dBean.setValue(dataBean1.getVipCount());
               dBean.setS(dataBean1.getVipCount()+"");
               vipResult.add(dBean);

               DiffDataBean.ContentBean.DBean dBean2 = new DiffDataBean.ContentBean.DBean();
               dBean2.setTimeString(dataBean1.getDate());
               dBean2.setValue(dataBean1.getMagazineCount());
               dBean2.setS(dataBean1.getMagazineCount()+"");
               magazineResult.add(dBean2);

               DiffDataBean.ContentBean.DBean dBean3 = new DiffDataBean.ContentBean.DBean();
               dBean3.setTimeString(dataBean1.getDate());
               dBean3.setValue(dataBean1.getRegisterCount());
               dBean3.setS(dataBean1.getRegisterCount()+"");
               registerResult.add(dBean3);

           }

           vipDataList.clear();
           // Reversed before storing, so rows A, B, C are kept as C, B, A; the other two series
           // are reversed the same way.
           Collections.reverse(vipResult);
           vipDataList.addAll(vipResult);

           magazineDataList.clear();
           Collections.reverse(magazineResult);
           magazineDataList.addAll(magazineResult);

           registerDataList.clear();
           Collections.reverse(registerResult);
           registerDataList.addAll(registerResult);

       }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Lets a host hand its controller to views that need these series.
     */
    public interface DataListener {
        public TraderEnvDiffDataController getDataController();
    }
}
