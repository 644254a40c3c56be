/*
 * Fetches the money movement records of one MT account for a date range and lists them under one
 * header row. The launcher passes mtId and currency. initParams requests the current month, and
 * the reply arrives in NyHandler as what 1, or as what -1 on failure. NyHandler rebuilds mList and
 * pushes it to the adapter, while loading_group switches between loading, empty, error and hidden
 * states. Tapping tv_select_date, or the adapter's date callback, opens CalendarSelectActivity;
 * its result sends a new request for the chosen days.
 */
package com.vallatec.personcloud;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.fxcloud.view.CalendarSelectActivity;
import com.vallatec.personcloud.adapter.ChuRuDetailAdapter;
import com.vallatec.personcloud.data.ChuRuDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 出入金明细
 */
public class ChuRuDetailActivity extends BaseCloudActivity implements ChuRuDetailAdapter.SelectDateClickListener,
        View.OnClickListener {

    /**
     * This request code is used by both calendar launches and is checked in onActivityResult.
     */
    public static final int reCode = 19;

    RecyclerView recyclerView;
    TextView top_nav_title;
    LoadNoticeGroup loading_group;
    TextView tv_select_date;//选择的日期

    private ArrayList<ChuRuDetailBean.DataBean> mList;
    private ChuRuDetailAdapter mAdapter;
    private long mtId;
    private String currency;
    /**
     * Holds the year-month of the previous record while NyHandler rebuilds the list, and is reset
     * to empty for each reply.
     */
    private String date = "";
    private NyHandler handler;
    private CloudNetController cloudNetController;

    public static void startChuRuDetailActivity(Context context, long MTAccount, String currency) {
        context.startActivity(new Intent(context, ChuRuDetailActivity.class).putExtra("mtId", MTAccount)
                .putExtra("currency", currency));
    }

    @Override
    protected int initLayoutInflater() {
        DUtils.statusBarCompat(this, true, true);
        return R.layout.activity_chu_ru_detail;
    }

    @Override
    protected void initParams() {
        // A missing extra gives an mtId of 0.
        mtId = getIntent().getLongExtra("mtId", 0);
        currency = getIntent().getStringExtra("currency");
        handler = new NyHandler();
        cloudNetController = new CloudNetController();

        // getData runs before mList and mAdapter exist. NyHandler reads both, so the reply must
        // not be handled before the lines below create them.
        getData();

        mList = new ArrayList<>();
        mAdapter = new ChuRuDetailAdapter(getApplicationContext(), mList);
        mAdapter.setSelectDateClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        // The default range runs from the first day of the current month at midnight (made by
        // appending "-01 00:00:00" to the current "yyyy-MM") up to the current moment.
        String dateEnd = DUtils.getCurDate("yyyy-MM-dd HH:mm:ss");
        String dateStart = DUtils.getCurDate("yyyy-MM") + "-01 00:00:00";

        loading_group.loadStart();
        // The what value 1 (-1 on failure) is the one NyHandler and onDestroy act on.
        cloudNetController.getMoneyDetail(handler, 1, getApplicationContext(),
                dateStart, dateEnd, mtId);
    }

    @Override
    protected void initViews() {
        top_nav_title.setText("出入金明细 · 外汇天眼");
        tv_select_date.setOnClickListener(this);

        // A reload always asks for the default current-month range through getData, not for a
        // range picked in the calendar.
        loading_group.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }


    /**
     * This is the adapter's date-selection callback, and it opens the same calendar as tapping
     * tv_select_date.
     */
    @Override
    public void ClickListene() {
        startActivityForResult(new Intent(getApplicationContext(), CalendarSelectActivity.class), reCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with an intent is used, and resultCode is not checked. The calendar
        // returns date-only strings, which are padded below to whole-day bounds.
        if (requestCode == reCode && data != null) {
            String startDate = data.getStringExtra("startTime");
            String endDate = data.getStringExtra("endTime");
            // The label shows the picked range as start and end joined by "--".
            tv_select_date.setText(startDate + "--" + endDate);

            loading_group.loadStart();
            // The request covers the start day from 00:00:00 to the end day at 23:59:59, so both
            // picked days are included in full.
            cloudNetController.getMoneyDetail(handler, 1, getApplicationContext(),
                    startDate + " 00:00:00", endDate + " 23:59:59", mtId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_date) {
            startActivityForResult(new Intent(getApplicationContext(), CalendarSelectActivity.class), reCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping the queued what 1 and -1 messages keeps a reply that is already queued from
        // touching views after the screen is gone.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(-1);
        }

        if (loading_group != null){
            loading_group.hide();
        }
    }

    /**
     * This is a non-static inner handler, so it reads and writes the activity's mList, date,
     * mAdapter and loading_group directly.
     */
    private class NyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what 1 with arg1 200 carries the response. A failed request (what -1) or any other
            // arg1 shows an error.
            if (msg.what == 1 && msg.arg1 == 200) {
                String result = msg.obj.toString();
                DUtils.eLog(result);

                try {
                    ChuRuDetailBean data = GsonUtil.stringToObject(result, ChuRuDetailBean.class);
                    if (data != null) {
                        List<ChuRuDetailBean.DataBean> dataList = data.getData();
                        // Each successful reply replaces the whole list, so rows from an earlier
                        // range are never kept.
                        mList.clear();
                        date = "";//重置日期

                        if (dataList != null && dataList.size() > 0) {
                            for (int i = 0; i < dataList.size(); i++) {
                                ChuRuDetailBean.DataBean dataBean = dataList.get(i);
                                // A record with no time uses a fixed fallback timestamp, so the
                                // month can still be worked out.
                                String newDate = DUtils.getStringToDates(TextUtils.isEmpty(dataBean.getTime()) ?
                                        "2019-10-10 10:10:10" : dataBean.getTime(), "yyyy-MM");

                                // date is empty only on the first record of a reply. That record
                                // is preceded by one header row of type TypeFour carrying
                                // drawable_top and the currency. The two branches below both need
                                // a non-empty date, so they skip this record and it is not added
                                // twice.
                                if (TextUtils.isEmpty(date)) {//条目类型：头部
                                    mList.add(new ChuRuDetailBean.DataBean(ChuRuDetailBean.DataBean.Types.TypeFour,
                                            ChuRuDetailBean.DataBean.drawable_top, currency));

                                    dataBean.setTypes(ChuRuDetailBean.DataBean.Types.TypeTwo);

                                    if (i == dataList.size() - 1) {
                                        dataBean.setDrawable_type(ChuRuDetailBean.DataBean.drawable_bottom);
                                    }
                                    mList.add(dataBean);
                                }

                                // After the first record, every record is added as TypeTwo whether
                                // or not its month matches the previous one. With three records,
                                // for example, mList becomes the header followed by r1, r2 and r3,
                                // and only r3 gets drawable_bottom.
                                if (!TextUtils.isEmpty(date) && date.equals(newDate)) {
                                    dataBean.setTypes(ChuRuDetailBean.DataBean.Types.TypeTwo);

                                    if (i == dataList.size() - 1) {
                                        dataBean.setDrawable_type(ChuRuDetailBean.DataBean.drawable_bottom);
                                    }
                                    mList.add(dataBean);
                                } else if (!TextUtils.isEmpty(date) && !date.equals(newDate)) {
                                    dataBean.setTypes(ChuRuDetailBean.DataBean.Types.TypeTwo);

                                    if (i == dataList.size() - 1) {
                                        dataBean.setDrawable_type(ChuRuDetailBean.DataBean.drawable_bottom);
                                    }
                                    mList.add(dataBean);
                                }
                                // The month is stored after the branches, so the comparisons above
                                // always see the previous record's month.
                                date = DUtils.getStringToDates(TextUtils.isEmpty(dataBean.getTime()) ?
                                        "2019-10-10 10:10:10" : dataBean.getTime(), "yyyy-MM");
                            }
                        }
                        mAdapter.setmDataList(mList);

                        // The list stays empty only when there are no records, since any record
                        // adds a header too. In that case string _018020 is shown when online and
                        // the network error when offline.
                        if (mList.size() <= 0) {
                            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                loading_group.initDataError(getResources().getString(R.string._018020));
                            } else {
                                loading_group.initNetError();
                            }
                        } else {
                            loading_group.hide();
                        }
                    }
                } catch (Exception e) {
                    if (loading_group != null) {
                        loading_group.initDataError();
                    }
                }
            } else if ((msg.what == 1 || msg.what == -1) && loading_group != null) {
                if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    loading_group.initDataError();
                } else {
                    loading_group.initNetError();
                }
            }
        }
    }

}
