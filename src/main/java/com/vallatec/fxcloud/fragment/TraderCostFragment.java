/*
 * Shows a cost breakdown for the id passed to newInstance over a chosen period, as a pie chart and
 * four rows of amount and percentage. Every request goes through getTraderCost with what code 32
 * and mHandler. It starts from initViews on first view creation, from each period tab click, or
 * from a date range returned by CalendarSelectActivity. mHandler parses the JSON reply into
 * TraderCostBean, stores its data in dataBean, then runs upDataPie and upItem in that order. After
 * onDestroy sets unbinder to null, the handler ignores replies.
 */
package com.vallatec.fxcloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.google.gson.Gson;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.data.PieModel;
import com.vallatec.fxcloud.data.TraderCostBean;
import com.vallatec.fxcloud.pickerview.utils.CloudDate;
import com.vallatec.fxcloud.view.CalendarSelectActivity;
import com.vallatec.fxcloud.wight.CloudPieView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TraderCostFragment extends Fragment {

    /**
     * These fields have no access modifier, so TraderCostFragment_ViewBinding in the same package
     * can assign them during ButterKnife.bind and set them to null on unbind.
     */
    TextView lastMonth;
    TextView threeMonth;
    TextView halfYear;
    TextView oneYear;
    LinearLayout enquityDirectTopLayout;

    /**
     * dotPointTv, commissionTv, dotSwapTv and dotSlipTv each need a GradientDrawable background,
     * because upDataPie casts it and paints it with that slice's colour.
     */
    TextView dotPointTv;//点差
    TextView pointNum;
    TextView pointPercent;
    TextView commissionTv;//手续费
    TextView commissionNum;
    TextView commissionPercent;
    TextView dotSwapTv;//库存费
    TextView swapNum;
    TextView swapPercent;
    TextView dotSlipTv;//滑点
    TextView slipNum;
    TextView slipPercent;
    CloudPieView pieView;
    TextView costStartTv;
    TextView costEndTv;
    LinearLayout calendarLayout;
    /**
     * emptyLayout and llBody are toggled together, so only one of them is visible after each
     * successful reply.
     */
    LinearLayout emptyLayout;
    LinearLayout llBody;


    private Unbinder unbinder;
    private Activity mContext;
    private View mRootView;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private long mtId;
    /**
     * Slices are added in the order spread, commission, swap, slip, and the list is rebuilt on
     * every reply.
     */
    private List<PieModel> pieModelList = new ArrayList<>();//饼状图数据
    /**
     * Holds the data of the last reply whose errorCode was 200, and is null until that reply
     * arrives.
     */
    private TraderCostBean.DataBean dataBean;
    private CloudNetController netController;
    private int indexItem;
    /**
     * Request code for CalendarSelectActivity; onActivityResult only acts on results that carry
     * this code.
     */
    public int reCode = 21;
    /**
     * Index order 0 to 3 matches the sendItemRequest cases and the indices passed to
     * setTextChange.
     */
    private List<TextView> textList = new ArrayList<>();

    /**
     * The id is stored under "id", which is the key onCreate reads back.
     */
    public static TraderCostFragment newInstance(long mtId) {
        Bundle args = new Bundle();
        args.putLong("id", mtId);
        TraderCostFragment fragment = new TraderCostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mtId = getArguments().getLong("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, binding and the first request happen once per fragment instance, and later
        // calls reuse the cached root view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_trader_cost, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            mContext = getActivity();
            initParams();
            initViews();
        }
        // A reused root may still belong to its previous container, and adding a view that already
        // has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * 刷新饼状图数据
     */
    private void upDataPie() throws ParseException {
        // The percent format divides by 100, so "25%" parses to 0.25 and the four fractions set
        // the slice proportions.
        NumberFormat nf = NumberFormat.getPercentInstance();
        // Clearing first keeps slices from accumulating across repeated replies.
        pieModelList.clear();

        // A total of zero or less shows the empty layout, but the pie below is still rebuilt.
        if(dataBean.getTotalCost() > 0){
            llBody.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
            llBody.setVisibility(View.GONE);
        }
        int pointcolor = Color.parseColor("#ff5511");//颜色转换
        GradientDrawable myGrad_1 = (GradientDrawable) dotPointTv.getBackground();
        myGrad_1.setColor(pointcolor);
        // A string that doesn't parse throws ParseException, which ends in handleMessage's catch,
        // so the later slices and upItem are skipped.
        Number pointNum = nf.parse(dataBean.getSpreadCostPercentage());
        PieModel pointModel = new PieModel(pointcolor, pointNum.floatValue());
        pieModelList.add(pointModel);


        int com_color = Color.parseColor("#76eae6");//颜色转换
        GradientDrawable myGrad_2 = (GradientDrawable) commissionTv.getBackground();
        myGrad_2.setColor(com_color);
        Number comNum = nf.parse(dataBean.getCommissionCostPercentage());
        PieModel comModel = new PieModel(com_color, comNum.floatValue());
        pieModelList.add(comModel);

        int swap_color = Color.parseColor("#1dcee3");//颜色转换
        GradientDrawable myGrad_3 = (GradientDrawable) dotSwapTv.getBackground();
        myGrad_3.setColor(swap_color);
        Number swapNum = nf.parse(dataBean.getSwapCostPercentage());
        PieModel swapModel = new PieModel(swap_color, swapNum.floatValue());
        pieModelList.add(swapModel);

        int slip_color = Color.parseColor("#1fb5e2");//颜色转换
        GradientDrawable myGrad_4 = (GradientDrawable) dotSlipTv.getBackground();
        myGrad_4.setColor(slip_color);
        Number silpNum = nf.parse(dataBean.getSilpCostPercentage());
        PieModel silpModel = new PieModel(slip_color, silpNum.floatValue());
        pieModelList.add(silpModel);

        pieView.setData(pieModelList);
        // The centre shows the raw total with the label 总成本, and invalidate makes the view redraw
        // with the new list.
        pieView.setCenterString("" + dataBean.getTotalCost(), "总成本");
        pieView.invalidate();


    }

    /**
     * 刷新数据
     */
    private void upItem() {
        // Amounts are turned into strings by concatenation, while percentages are shown exactly as
        // received.
        pointNum.setText("" + dataBean.getSpreadCost());
        pointPercent.setText(dataBean.getSpreadCostPercentage());

        commissionNum.setText("" + dataBean.getCommissionCost());
        commissionPercent.setText(dataBean.getCommissionCostPercentage());

        swapNum.setText("" + dataBean.getSwapCost());
        swapPercent.setText(dataBean.getSwapCostPercentage());

        slipNum.setText("" + dataBean.getSilpCost());
        slipPercent.setText(dataBean.getSilpCostPercentage());
    }

    /**
     * textList and netController must be set before sendItemRequest, which uses the controller;
     * the first load covers one month without calling setTextChange.
     */
    private void initViews() {
        textList.clear();
        textList.add(lastMonth);
        textList.add(threeMonth);
        textList.add(halfYear);
        textList.add(oneYear);

        netController = new CloudNetController();
        sendItemRequest(0);
    }


    /**
     * 获取服务器数据[时间]
     */
    public void sendTimeRequest(String timeStart, String timeEnd) {

        // Callers pass times that already include " 00:00:00" and " 23:59:59", and what code 32
        // sends the reply through the same handler path as the tab requests.
        calendarLayout.setVisibility(View.VISIBLE);
        netController.getTraderCost(mtId, timeStart, timeEnd, mHandler, 32, getContext());
        // With four tabs at indices 0 to 3, index 4 matches none of them, so every tab is turned
        // gray.
        setTextChange(4);

    }


    /**
     * 获取服务器数据[月]
     */
    private void sendItemRequest(int index) {
        String sDate = "";
        String eDate = "";

        // The end is always today; the index only decides how far back the start date goes.
        String edDate = CloudDate.dateToStringS(new Date());
        eDate = edDate;

        switch (index) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Calendar.add clamps the day, so going back one month from the 31st into a 30-day
                // month gives the 30th.
                calendar.add(Calendar.MONTH, -1);
                sDate = CloudDate.dateToStringS(calendar.getTime());
                break;
            case 1:
                Calendar calendar_s = Calendar.getInstance();
                calendar_s.setTime(new Date());
                calendar_s.add(Calendar.MONTH, -3);
                sDate = CloudDate.dateToStringS(calendar_s.getTime());
                break;
            case 2:
                Calendar calendar_ss = Calendar.getInstance();
                calendar_ss.setTime(new Date());
                calendar_ss.add(Calendar.MONTH, -6);
                sDate = CloudDate.dateToStringS(calendar_ss.getTime());
                break;
            case 3:
                Calendar calendar_sss = Calendar.getInstance();
                calendar_sss.setTime(new Date());
                calendar_sss.add(Calendar.YEAR, -1);
                sDate = CloudDate.dateToStringS(calendar_sss.getTime());
                break;
        }

        // The labels show bare dates, and the clock parts are added only to the request strings.
        costStartTv.setText(sDate);
        costEndTv.setText(eDate);
        calendarLayout.setVisibility(View.VISIBLE);

        // These suffixes make both the first and the last day count in full.
        String startTime = sDate + " 00:00:00";
        String endTime = eDate + " 23:59:59";

        netController.getTraderCost(mtId, startTime, endTime, mHandler, 32, getContext());

    }

    /**
     * 服务器消息
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // getContext is null once the fragment is detached, and the cast assumes the host
                // is an Activity.
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    //跳转到其他页面了
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                // unbinder is null after onDestroy, when the bound views have already been set to
                // null.
                if (unbinder == null) {
                    return;
                }
                switch (msg.what) {
                    case 32://总成本
                        // msg.obj is expected to be the JSON reply text.
                        String data = msg.obj.toString();
                        TraderCostBean bean = new Gson().fromJson(data, TraderCostBean.class);
                        // Any other errorCode leaves dataBean and the screen as they were.
                        if (bean.getErrorCode() == 200) {
                            dataBean = bean.getData();
                            if (dataBean != null) {
                                upDataPie();//刷新饼状图数据
                                upItem();//刷新数据
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Setting unbinder to null is what handleMessage checks, and it keeps unbind from
            // running twice, which would throw.
            unbinder = null;
        }
    }

    private void initParams() {
    }

    /**
     * The binding class wires this to the four tab views and to cloud_calendar_layout.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.cloud_last_month://近一月
                setTextChange(0);
                sendItemRequest(0);
                break;
            case R.id.cloud_three_month://近三月
                setTextChange(1);
                sendItemRequest(1);
                break;
            case R.id.cloud_half_year://近半年
                setTextChange(2);
                sendItemRequest(2);
                break;
            case R.id.cloud_one_year://近一年
                setTextChange(3);
                sendItemRequest(3);
                break;

            case R.id.cloud_calendar_layout://日期选择

                Intent intent_calendar = new Intent(getContext(), CalendarSelectActivity.class);
                // The chosen range comes back through onActivityResult with reCode.
                startActivityForResult(intent_calendar, reCode);
                break;
        }
    }

    /**
     * Highlights the tab at index item and grays the others; an index outside 0 to 3 grays all of
     * them.
     */
    public void setTextChange(int item) {
        for (int i = 0; i < textList.size(); i++) {
            if (i == item) {
                textList.get(i).setTextColor(Color.parseColor("#469ee9"));
                textList.get(i).setBackground(getResources().getDrawable(R.drawable.bg_enquity_top_blue));
            } else {
                textList.get(i).setTextColor(Color.parseColor("#666666"));
                textList.get(i).setBackground(getResources().getDrawable(R.drawable.bg_enquity_top_gray));

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == reCode) {
            // The result may come back with no intent, and in that case nothing changes.
            if (intent != null) {
                String timeStart = intent.getStringExtra("startTime");
                String timeEnd = intent.getStringExtra("endTime");

                String timeStart_ = timeStart + " 00:00:00";
                String timeEnd_ = timeEnd + " 23:59:59";

                costStartTv.setText(intent.getStringExtra("startTime"));
                costEndTv.setText(intent.getStringExtra("endTime"));
                // sendTimeRequest also shows calendarLayout and grays every tab.
                sendTimeRequest(timeStart_, timeEnd_);
            }

        }
    }
}
