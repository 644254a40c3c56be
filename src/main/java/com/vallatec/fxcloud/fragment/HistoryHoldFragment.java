/*
 * Shows a list of closed trades for one account id over a date range. onCreateView inflates and
 * binds the layout once. initViews then builds the list adapter over the shared dataBeans list and
 * asks CloudNetController for the current month's history, passing mHandler and the code 22. The
 * handler parses the JSON reply into that list, switches between the header and the empty view,
 * and refreshes the adapter. Tapping the top layout opens CalendarSelectActivity, and its result
 * sends the same request for the chosen start and end days, which goes back through the same
 * handler path.
 */
package com.vallatec.fxcloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.google.gson.Gson;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.data.CurrentHoldBean;
import com.vallatec.fxcloud.pickerview.utils.CloudDate;
import com.vallatec.fxcloud.view.CalendarSelectActivity;
import com.vallatec.fxcloud.view.HistoryDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryHoldFragment extends Fragment {
    private View mRootView;
    private Activity mContext;
    private Unbinder unbinder;
    /**
     * Account id read from the "id" argument in onCreate; it is sent with every history request
     * and passed to the detail screen on item click.
     */
    private long mtId;

    @BindView(R.id.history_hold_rv) RecyclerView recyclerView;
    @BindView(R.id.history_current_month_tv) TextView monthTv;
    @BindView(R.id.top_tab_layout) LinearLayout topTabLayout;
    @BindView(R.id.empty_layout) LinearLayout emptyLayout;
    @BindView(R.id.re_load_layout) LinearLayout reLoadLayout;

    /**
     * The id goes into the arguments bundle so it survives fragment re-creation; onCreate reads it
     * back under the same "id" key.
     */
    public static HistoryHoldFragment newInstance(long mtId) {
        HistoryHoldFragment historyHoldFragment = new HistoryHoldFragment();
        Bundle args = new Bundle();
        args.putLong("id", mtId);
        historyHoldFragment.setArguments(args);
        return historyHoldFragment;
    }

    private CommonAdapter commonAdapter;
    /**
     * The adapter holds this exact list, so the handler only mutates it (clear, then addAll) and
     * never reassigns the field; a new list object would leave the adapter showing stale rows.
     */
    private List<CurrentHoldBean.DataBean> dataBeans = new ArrayList<>();
    private CloudNetController netController;

    /**
     * Receives replies from CloudNetController. Once the host activity is gone, messages are
     * dropped and the queue is emptied. Any exception, such as malformed JSON or a view already
     * unbound, is caught and printed, and the empty view is shown while the views are still bound.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case -22:
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                    case 22:
                        // msg.obj is turned into text and parsed; a null obj or malformed JSON
                        // throws and ends in the catch below.
                        CurrentHoldBean currentHoldBean = new Gson().fromJson(msg.obj.toString(), CurrentHoldBean.class);
                        if (currentHoldBean.getErrorCode() == 200) {
                            List<CurrentHoldBean.DataBean> data = currentHoldBean.getData();
                            // Clearing before addAll makes each reply replace the previous rows
                            // instead of appending to them.
                            dataBeans.clear();
                            dataBeans.addAll(data);
                            if (dataBeans.size() > 0) {
                                topTabLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            } else {
                                topTabLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }

                            commonAdapter.notifyDataSetChanged();
                        } else {
                            // Any errorCode other than 200 hides the header and shows the empty
                            // view, and leaves the list contents unchanged.
                            topTabLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (emptyLayout != null) {
                    commonAdapter.notifyDataSetChanged();
                    topTabLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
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
        // The root view is cached for the life of the fragment, so inflation, binding and the
        // first request in initViews run only once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_history_hold, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            mContext = getActivity();
            initParams();
            initViews();
        }
        // A cached view may still be attached to the previous container, and Android allows a view
        // only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initViews() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        monthTv.setText("本月");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        commonAdapter = new CommonAdapter<CurrentHoldBean.DataBean>(getContext(), R.layout.cloud_history_body_item, dataBeans) {

            @Override
            protected void convert(ViewHolder holder, CurrentHoldBean.DataBean dataBean, int position) {
                convertFun(holder,dataBean,position);
            }
        };
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores click positions outside the current list before indexing into it.
                if (position >= dataBeans.size()) {
                    return;
                }
                if (DUtils.isDoubleClick(500)) return;

                if (DUtils.isObjEmpty(dataBeans)) {
                    HistoryDetailActivity.newInstance(getContext(), mtId, dataBeans.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        netController = new CloudNetController();
        // Start of range is today with the day set to 1, so the query covers the first of this
        // month at 00:00:00 through today at 23:59:59; on the 15th, for example, days 1 to 15 are
        // requested.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String dateToString = CloudDate.dateToStringS(calendar.getTime());
        String dateToString1 = CloudDate.dateToStringS(new Date());
        netController.getHistoryHold(mtId, dateToString + " 00:00:00", dateToString1 + " 23:59:59", mHandler, 22, getContext());
    }

    private void convertFun(ViewHolder holder, CurrentHoldBean.DataBean dataBean, int position) {
        // Fills one row with the close time through CloudDate.stringToMMDay, the symbol, direction
        // and lots joined as "direct/lots", the close price and the profit.
        // Html.fromHtml(...).toString() renders that pair as plain text without markup.
        holder.setText(R.id.simple_time, CloudDate.stringToMMDay(dataBean.getCloseTime()));
        holder.setText(R.id.simple_code, dataBean.getSymbol());
        holder.setText(R.id.simple_number, Html.fromHtml(dataBean.getDirect() + "/" + dataBean.getLots()).toString());
        holder.setText(R.id.simple_price, dataBean.getClosePrice());
        holder.setText(R.id.simple_kui, dataBean.getProfit());
    }

    private void initParams() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding is done in onDestroy rather than onDestroyView because the cached root view
        // and its bound fields are reused for as long as the fragment lives.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Request code for CalendarSelectActivity; onActivityResult acts only on results that carry
     * it.
     */
    public static final int reCode = 17;

    @OnClick(R.id.fragment_history_hold_top_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_history_hold_top_layout:
                Intent intent = new Intent(getContext(), CalendarSelectActivity.class);
                startActivityForResult(intent, reCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any returned intent under this request code, whatever the result code. The
        // picked days are shown on two lines in monthTv and widened to whole days with 00:00:00
        // and 23:59:59 before the request.
        if (requestCode == reCode && data != null) {
            String startTime = data.getStringExtra("startTime") + " 00:00:00";
            String endTime = data.getStringExtra("endTime") + " 23:59:59";
            monthTv.setText(data.getStringExtra("startTime") + "\n" + data.getStringExtra("endTime"));
            netController.getHistoryHold(mtId, startTime, endTime, mHandler, 22, getContext());
        }
    }
}
