/*
 * Shows average trade speed figures for the id passed to newInstance over a chosen period.
 * initViews sends a one-month request on first view creation, and each tab click in onViewClicked
 * sends another. Each request goes through getTraderSpeed, which replies to mHandler with what
 * code 34. The handler parses the JSON into TraderSpeedBean, stores its data in dataBean and
 * writes six text views through upDataView. After onDestroy sets unbinder to null, the handler
 * ignores replies.
 */
package com.vallatec.fxcloud.fragment;

import android.app.Activity;
import android.graphics.Color;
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
import com.vallatec.fxcloud.data.TraderSpeedBean;
import com.vallatec.fxcloud.pickerview.utils.CloudDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TraderSpeedFragment extends Fragment {

    /**
     * These fields have no access modifier and are filled by ButterKnife.bind in onCreateView.
     */
    TextView lastMonth;
    TextView threeMonth;
    TextView halfYear;
    TextView oneYear;
    LinearLayout enquityDirectTopLayout;
    TextView cloudValueTv;
    TextView cloudDespoitTv;
    TextView cloudFloatTv;
    TextView tradeSpeedUserAvgSpeed;
    TextView tradeSpeedUserCustomAvgSpeed;
    TextView tradeSpeedCustomAvgSpeed;


    private Unbinder unbinder;
    private Activity mContext;
    private View mRootView;
    /**
     * Stays 0 when no arguments were set.
     */
    private long mtId;
    private TraderSpeedBean.DataBean dataBean;
    private CloudNetController netController;
    private int indexItem;
    /**
     * Index order 0 to 3 matches the sendItemRequest cases and setTextChange.
     */
    private List<TextView> textList = new ArrayList<>();


    public static TraderSpeedFragment newInstance(long mtId) {
        Bundle args = new Bundle();
        args.putLong("id", mtId);
        TraderSpeedFragment fragment = new TraderSpeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the key that newInstance wrote.
            mtId = getArguments().getLong("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, binding and the first request happen only once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_trader_speed, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            mContext = getActivity();
            initParams();
            initViews();
        }
        // A reused root view is removed from its old parent so the framework can attach it again
        // without IllegalStateException.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }


    private void upDataView() {
        // Each value is joined directly to the reply's unit with no space, and cloudValueTv and
        // tradeSpeedUserAvgSpeed both show the same average.
        cloudValueTv.setText(dataBean.getAvgTradeSpeed() + dataBean.getUnit());
        cloudDespoitTv.setText(dataBean.getOpenAvgTradeSpeed() + dataBean.getUnit());
        cloudFloatTv.setText(dataBean.getCloseAvgTradeSpeed() + dataBean.getUnit());
        tradeSpeedUserAvgSpeed.setText(dataBean.getAvgTradeSpeed() + dataBean.getUnit());
        tradeSpeedUserCustomAvgSpeed.setText(dataBean.getDealerAvgTradeSpeed() + dataBean.getUnit());
        tradeSpeedCustomAvgSpeed.setText(dataBean.getAllDealerAvgTradeSpeed() + dataBean.getUnit());

    }

    /**
     * textList and netController are filled before the first request, which uses the controller.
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
        // Callers pass start and end strings that already include their clock parts;
        // setTextChange(4) matches none of the four tabs, so all of them turn gray.
        netController.getTraderSpeed(mtId, timeStart, timeEnd, mHandler, 34, getContext());
        setTextChange(4);

    }

    /**
     * 获取服务器数据[月]
     */
    private void sendItemRequest(int index) {
        String sDate = "";
        String eDate = "";
        String edDate = CloudDate.dateToStringS(new Date());
        // Here the clock parts go straight onto the dates, because this fragment has no date
        // labels to fill.
        eDate = edDate + " 23:59:59";
        switch (index) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Calendar.add clamps the day, so going back one month from the 31st into a 30-day
                // month gives the 30th.
                calendar.add(Calendar.MONTH, -1);
                sDate = CloudDate.dateToStringS(calendar.getTime()) + " 00:00:00";
                break;
            case 1:
                Calendar calendar_s = Calendar.getInstance();
                calendar_s.setTime(new Date());
                calendar_s.add(Calendar.MONTH, -3);
                sDate = CloudDate.dateToStringS(calendar_s.getTime()) + " 00:00:00";
                break;
            case 2:
                Calendar calendar_ss = Calendar.getInstance();
                calendar_ss.setTime(new Date());
                calendar_ss.add(Calendar.MONTH, -6);
                sDate = CloudDate.dateToStringS(calendar_ss.getTime()) + " 00:00:00";
                break;
            case 3:
                Calendar calendar_sss = Calendar.getInstance();
                calendar_sss.setTime(new Date());
                calendar_sss.add(Calendar.YEAR, -1);
                sDate = CloudDate.dateToStringS(calendar_sss.getTime()) + " 00:00:00";
                break;
        }

        // The reply comes back to mHandler as what code 34.
        netController.getTraderSpeed(mtId, sDate, eDate, mHandler, 34, getContext());

    }

    /**
     * 服务器消息
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // getContext is null once the fragment is detached, and the cast assumes an
                // Activity host.
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    //跳转到其他页面了
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                // A null unbinder means onDestroy has run and the bound views have been set to
                // null.
                if (unbinder == null) {
                    return;
                }
                switch (msg.what) {
                    case 34://速度
                        String data = msg.obj.toString();
                        TraderSpeedBean bean = new Gson().fromJson(data, TraderSpeedBean.class);
                        // A reply whose errorCode isn't 200 leaves the displayed values unchanged.
                        if (bean.getErrorCode() == 200) {
                            dataBean = bean.getData();
                            if (dataBean != null) {
                                upDataView();
                            }
                        }
                        break;
                    default:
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
        // Setting unbinder to null is the signal the handler checks, and it keeps unbind from
        // being called a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initParams() {
    }

    /**
     * Only the four tab ids trigger a request; any other view is ignored.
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
            default:
                break;
        }
    }

    /**
     * Highlights index item in blue and grays the others; an index outside 0 to 3 grays all of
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
}
