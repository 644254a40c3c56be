/*
 * Shows how one account's orders are spread across symbols for a date range, as a list and, on
 * demand, as a pie chart dialog. initViews sets up the list adapter over dataBeans and requests
 * the last month. The four range tabs and the calendar picker each call
 * CloudNetController.getOrderSpread with mHandler and the code 24. The handler parses the JSON
 * reply, stores the total order count, refills dataBeans and switches between the header and the
 * empty view. setPieDialog reads the same dataBeans and TotalOrderNum, so it reflects the last
 * successful reply.
 */
package com.vallatec.fxcloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.google.gson.Gson;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.ScreenUtils;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.data.OrderSpreadBean;
import com.vallatec.fxcloud.data.PieModel;
import com.vallatec.fxcloud.pickerview.utils.CloudDate;
import com.vallatec.fxcloud.view.CalendarSelectActivity;
import com.vallatec.fxcloud.view.CloudSimpleActivity;
import com.vallatec.fxcloud.wight.CloudPieView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderSpreadFragment extends Fragment {
    private View mRootView;
    private Activity mContext;
    private Unbinder unbinder;
    private long mtId;

    @BindView(R.id.cloud_calendar_layout) LinearLayout calendarLayout;
    @BindView(R.id.cloud_cost_start_time) TextView costStartTv;
    @BindView(R.id.cloud_cost_end_time) TextView costEndTv;
    @BindView(R.id.cloud_last_month) TextView lastMonth;
    @BindView(R.id.cloud_three_month) TextView threeMonth;
    @BindView(R.id.cloud_half_year) TextView halfYear;
    @BindView(R.id.cloud_one_year) TextView oneYear;
    @BindView(R.id.cloud_observe_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.cloud_loss_tv) TextView lossTv;
    @BindView(R.id.spread_top_layout) LinearLayout spreadTopLayout;
    @BindView(R.id.empty_layout) LinearLayout emptyLayout;
    @BindView(R.id.top_layout) LinearLayout enquityDirectTopLayout;

    public static OrderSpreadFragment newInstance(long mtId) {
        OrderSpreadFragment orderSpreadFragment = new OrderSpreadFragment();
        Bundle args = new Bundle();
        args.putLong("id", mtId);
        orderSpreadFragment.setArguments(args);
        return orderSpreadFragment;
    }

    /**
     * Range tabs in index order 0 to 3 (last month, three months, half year, one year);
     * setTextChange and sendItemRequest use the same indices.
     */
    private List<TextView> textList = new ArrayList<>();

    private CommonAdapter commonAdapter;
    private List<OrderSpreadBean.DataBean.OrderDistributionBean> dataBeans = new ArrayList<>();
    private CloudNetController netController;
    /**
     * Total order count from the last successful reply, shown in the pie's centre; it stays 0
     * until a reply arrives.
     */
    private long TotalOrderNum;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                // onDestroy sets unbinder to null after unbinding, so this check drops replies
                // that arrive after the bound views are cleared.
                if (unbinder == null) return;
                switch (msg.what) {
                    case 24:
                        String lastStr = msg.obj.toString();
                        OrderSpreadBean mTradeTagBean = new Gson().fromJson(msg.obj.toString(),
                                OrderSpreadBean.class);
                        // Only errorCode 200 updates anything; other codes leave the list, the
                        // total and the views as they were.
                        if (mTradeTagBean.getErrorCode() == 200) {
                            OrderSpreadBean.DataBean data = mTradeTagBean.getData();
                            TotalOrderNum = data.getTotalOrderNum();
                            List<OrderSpreadBean.DataBean.OrderDistributionBean> orderDistribution = data.getOrderDistribution();
                            dataBeans.clear();
                            // Refilling the same list instance keeps the adapter bound to it, and
                            // a second reply replaces the rows rather than appending.
                            dataBeans.addAll(orderDistribution);
                            if (dataBeans.size() > 0) {
                                spreadTopLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            } else {
                                spreadTopLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }

                            commonAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            } catch (Exception e) {
                // Parse or view failures are only printed, and the screen keeps its previous
                // state.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mtId = getArguments().getLong("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_order_spread, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            mContext = getActivity();
            initParams();
            initViews();
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initViews() {
        // Cleared first so the tab list holds exactly the four tabs, in the index order the other
        // methods expect.
        textList.clear();
        textList.add(lastMonth);
        textList.add(threeMonth);
        textList.add(halfYear);
        textList.add(oneYear);
        // The profit column header uses the currency held in CloudSimpleActivity.mCurrency at the
        // moment this view is built.
        lossTv.setText("盈亏(" + CloudSimpleActivity.mCurrency + ")");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        commonAdapter = new CommonAdapter<OrderSpreadBean.DataBean.OrderDistributionBean>(getContext(), R.layout.cloud_simple_body_item, dataBeans) {

            @Override
            protected void convert(ViewHolder holder, OrderSpreadBean.DataBean.OrderDistributionBean dataBean, int position) {
                convertFun(holder, dataBean, position);
            }
        };
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        netController = new CloudNetController();
        // The first load requests the last month (type 0).
        sendItemRequest(0);
    }

    public void setPieDialog() {
        // Returns early when DUtils.isDoubleClick(500) reports a repeat tap, and shows a toast
        // instead of a dialog when there are no rows.
        if (DUtils.isDoubleClick(500)) return;
        if (dataBeans == null || dataBeans.size() == 0) {
            DefaultToast.shortToast(getContext(), "暂无数据");
            return;
        }

        final Dialog dialog = new Dialog(getContext(), R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.order_spread_pie_dialog, null);
        Window dialogWindow = dialog.getWindow();
        // The dialog fills the screen width and four fifths of its height, anchored to the bottom;
        // a 2000 px tall screen gives a 1600 px dialog.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()) * 4 / 5);
        dialogWindow.setWindowAnimations(R.style.AnimBottomEx);  //添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setContentView(v, linearParams);

        CloudPieView pieView = v.findViewById(R.id.order_spread_pie_view);

        List<PieModel> models = new ArrayList<>();
        // Each slice pairs the row's colour with its percentage, parsed by the default-locale
        // percent format, so "25%" becomes 0.25. A ParseException on any row skips setData and the
        // centre text, while the legend list below is still filled.
        try {
            for (int i = 0; i < dataBeans.size(); i++) {
                OrderSpreadBean.DataBean.OrderDistributionBean bean = dataBeans.get(i);
                int parseInt = Color.parseColor(bean.getColor());
                NumberFormat nf = NumberFormat.getPercentInstance(); //获取格式化对象
                Number parse = nf.parse(bean.getPercentage());
                float floatValue = parse.floatValue();
                models.add(new PieModel(parseInt,floatValue));
            }
            pieView.setData(models);
            pieView.setCenterString(TotalOrderNum + "" , "总订单");
            pieView.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The legend list shares dataBeans with the main list. Each row tints its dot drawable
        // with the row colour before setting the symbol, count and percentage, so an exception
        // while tinting leaves that row's texts unset.
        CommonAdapter adapter = new CommonAdapter<OrderSpreadBean.DataBean.OrderDistributionBean>(getContext(), R.layout.cloud_trader_cost_item, dataBeans) {

            @Override
            protected void convert(ViewHolder holder, OrderSpreadBean.DataBean.OrderDistributionBean dataBean, int position) {
                try {
                    View tradeCostDot = holder.getView(R.id.cost_item_dot_tv);
                    GradientDrawable background = (GradientDrawable) tradeCostDot.getBackground();
                    background.setColor(Color.parseColor(dataBean.getColor()));
                    holder.setText(R.id.cost_item_name_tv, dataBean.getSymbol());
                    holder.setText(R.id.cost_item_price, dataBean.getOrderNum() + "");
                    holder.setText(R.id.cost_item_percent, dataBean.getPercentage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Takes bounds already widened to whole days by onActivityResult; setTextChange(4) matches
     * none of the four tabs, so the tabs are cleared for a custom range.
     */
    public void sendTimeRequest(String startTime, String endTime) {
        calendarLayout.setVisibility(View.VISIBLE);
        netController.getOrderSpread(mtId, startTime, endTime, mHandler, 24, getContext());
        setTextChange(4);
    }

    /**
     * Builds the range from a tab index. Indices 0, 1 and 2 step back one, three and six months
     * from today, index 3 steps back one year, and the end is always today. Calendar.add clamps
     * the day, so one month back from a 31st lands on the last day of the shorter month. An index
     * outside 0 to 3 leaves the start empty.
     */
    private void sendItemRequest(int type) {
        String endValue = CloudDate.dateToStringS(new Date());
        String startValue = "";
        switch (type) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, -1);
                startValue = CloudDate.dateToStringS(calendar.getTime());
                break;
            case 1:
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(new Date());
                calendar1.add(Calendar.MONTH, -3);
                startValue = CloudDate.dateToStringS(calendar1.getTime());
                break;
            case 2:
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(new Date());
                calendar2.add(Calendar.MONTH, -6);
                startValue = CloudDate.dateToStringS(calendar2.getTime());
                break;
            case 3:
                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTime(new Date());
                calendar3.add(Calendar.YEAR, -1);
                startValue = CloudDate.dateToStringS(calendar3.getTime());
                break;
        }
        costStartTv.setText(startValue);
        costEndTv.setText(endValue);
        calendarLayout.setVisibility(View.VISIBLE);
        // Dates are widened to whole days before sending, the same as on the calendar path.
        netController.getOrderSpread(mtId, startValue + " 00:00:00", endValue + " 23:59:59", mHandler, 24, getContext());
    }

    private void convertFun(ViewHolder holder, OrderSpreadBean.DataBean.OrderDistributionBean dataBean, int position) {
        holder.setText(R.id.simple_code, dataBean.getSymbol());
        // The order count is concatenated with "" so that setText receives a string.
        holder.setText(R.id.simple_number, dataBean.getOrderNum() + "");
        holder.setText(R.id.simple_price, dataBean.getLots());
        holder.setText(R.id.simple_kui, dataBean.getProfit());
    }

    private void initParams() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting unbinder to null prevents a second unbind, which would throw, and tells the
        // handler to drop late replies.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    /**
     * Request code for the calendar picker, checked in onActivityResult.
     */
    public static final int reCode = 19;

    /**
     * Each range tab first highlights itself and then reloads with its matching index; the
     * calendar layout opens the picker instead.
     */
    @OnClick({R.id.cloud_calendar_layout, R.id.cloud_last_month, R.id.cloud_three_month, R.id.cloud_half_year, R.id.cloud_one_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cloud_calendar_layout:
                Intent intent = new Intent(getContext(), CalendarSelectActivity.class);
                startActivityForResult(intent, reCode);
                break;
            case R.id.cloud_last_month:
                setTextChange(0);
                sendItemRequest(0);
                break;
            case R.id.cloud_three_month:
                setTextChange(1);
                sendItemRequest(1);
                break;
            case R.id.cloud_half_year:
                setTextChange(2);
                sendItemRequest(2);
                break;
            case R.id.cloud_one_year:
                setTextChange(3);
                sendItemRequest(3);
                break;
        }
    }

    /**
     * Highlights the tab at point in blue and turns the rest grey; a point outside 0 to 3 matches
     * no tab, so all four turn grey.
     */
    public void setTextChange(int point) {
        TextView textView;
        for (int i = 0; i < textList.size(); i++) {
            textView = textList.get(i);
            if (i == point) {
                textView.setTextColor(Color.parseColor("#469ee9"));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_enquity_top_blue));
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_enquity_top_gray));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any returned intent under this request code, whatever the result code. The raw
        // days go to the labels, and the widened times go to the request.
        if (requestCode == reCode && data != null) {
            String startTime = data.getStringExtra("startTime") + " 00:00:00";
            String endTime = data.getStringExtra("endTime") + " 23:59:59";
            costStartTv.setText(data.getStringExtra("startTime"));
            costEndTv.setText(data.getStringExtra("endTime"));
            sendTimeRequest(startTime, endTime);
        }
    }
}
