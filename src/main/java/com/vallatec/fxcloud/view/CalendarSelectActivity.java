/*
 * Lets the user pick a start day and an end day with one year-month-day wheel picker, then returns
 * both to the caller. Both days start at today. btnStatue decides which day the picker's change
 * events write into, and tapping the start or end layout switches it and loads that day into the
 * picker. Confirm puts both days, earliest first, into result code 201 as "yyyy-MM-dd" strings and
 * finishes; cancel finishes without setting a result. ButterKnife fills the view fields in
 * onCreate before initView uses them.
 */
package com.vallatec.fxcloud.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.fxcloud.pickerview.builder.TimePickerBuilder;
import com.vallatec.fxcloud.pickerview.listener.CustomListener;
import com.vallatec.fxcloud.pickerview.listener.OnTimeSelectChangeListener;
import com.vallatec.fxcloud.pickerview.listener.OnTimeSelectListener;
import com.vallatec.fxcloud.pickerview.utils.CloudDate;
import com.vallatec.fxcloud.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarSelectActivity extends AppCompatActivity {

    /**
     * These views are filled by ButterKnife and become null after unbind in onDestroy.
     */
    TextView startTv;
    TextView endTv;
    View startline;
    View endline;

    RelativeLayout confirmLayout;
    FrameLayout bodyFrame;

    private Unbinder unbinder;
    /**
     * tvStartDate and tvEndDate hold the chosen days: the change listener writes them, and the
     * confirm branch reads them.
     */
    private Calendar tvStartDate;
    private Calendar tvEndDate;
    /**
     * 0 means the start day is being edited and 1 the end day; the int default of 0 makes the
     * start day active first.
     */
    private int btnStatue;
    /**
     * Sets the picker's initial position and also supplies the year, month and day for the range's
     * end.
     */
    private Calendar selectedDate;
    /**
     * Assigned only when build() returns in initView.
     */
    private TimePickerView pkView;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int what = msg.what;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_calendar_select);
        // Binding follows setContentView so the ids resolve, and initView runs after it so the
        // view fields are non-null.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * Uses the same pattern as CloudDate.dateToStringS, with a new formatter on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initView() {

        // Both days start at the current moment, so until the user changes something, confirm
        // returns today twice.
        tvStartDate = Calendar.getInstance();
        String time = getTime(tvStartDate.getTime());
        startTv.setText(time);
        tvEndDate = Calendar.getInstance();
        String endTime = getTime(tvEndDate.getTime());
        endTv.setText(endTime);


        //初始选中时间
        selectedDate = Calendar.getInstance();
        //可选范围：十年前的1月1日至今天
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so 0 with day 1 is the first of January; the hour and minute
        // keep the current clock values.
        startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 10, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));//要通过Calendar进行一次转换
        //时间选择器
        pkView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setLayoutRes(R.layout.cloud_pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // pkView is null until build() returns, so the check covers any call that
                        // arrives before that.
                        if (pkView != null) {
                            pkView.returnData();
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.parseColor("#c8c8c8"))
                .setContentTextSize(22)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(bodyFrame)
                .setOutSideColor(0)
                .setOutSideCancelable(false)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date, boolean isTimeNow) {
                        // After onDestroy unbinds, these views are null, so a late change event
                        // returns here instead of throwing.
                        if (startTv == null || endTv == null) {
                            return;
                        }
                        // btnStatue picks which day the change applies to.
                        if (btnStatue == 0) {
                            // 开始时间
                            tvStartDate.setTime(date);
                            startTv.setText(getTime(date));
                        } else {
                            //结束时间
                            tvEndDate.setTime(date);
                            String endTime = getTime(date);
                            endTv.setText(endTime);
                        }
                    }
                })
                .build();
        pkView.setKeyBackCancelable(false);
        //显示时间选择器
        pkView.show();
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes after the superclass call; the handler's pending messages are removed
        // afterwards.
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_calendar_comfirm_layout:
                //点击"确定"按钮之后的回调
                Long startTimeLong = CloudDate.toDatabaseDateFormatS(tvStartDate.getTime());
                Long endTimeLong = CloudDate.toDatabaseDateFormatS(tvEndDate.getTime());

                String startTime = CloudDate.dateToStringS(tvStartDate.getTime());
                String endTime = CloudDate.dateToStringS(tvEndDate.getTime());
                Intent option = new Intent();
                //如果开始时间大于结束时间，切换开始和结束时间
                if (startTimeLong <= endTimeLong) {
                    option.putExtra("startTime", startTime);
                    option.putExtra("endTime", endTime);
                } else {
                    option.putExtra("startTime", endTime);
                    option.putExtra("endTime", startTime);
                }
                // The caller must check for result code 201 to read the startTime and endTime
                // extras.
                setResult(201, option);
                finish();
                break;
            case R.id.activity_calendar_cancel_layout:
                finish();
                break;
            case R.id.activity_calendar_end_layout:
                // Switches the change target to the end day, highlights the end side, and loads
                // the stored end day into the wheels.
                btnStatue = 1;
                startTv.setTextColor(Color.parseColor("#333333"));
                endTv.setTextColor(getResources().getColor(R.color.cloud_blue));
                startline.setBackgroundColor(Color.parseColor("#dadada"));
                endline.setBackgroundColor(getResources().getColor(R.color.cloud_blue));
                pkView.setDate(tvEndDate);
                break;
            case R.id.activity_calendar_start_layout:
                // Mirror of the end branch: change events now go to tvStartDate, and the wheels
                // show the stored start day.
                btnStatue = 0;
                startTv.setTextColor(getResources().getColor(R.color.cloud_blue));
                endTv.setTextColor(Color.parseColor("#333333"));
                startline.setBackgroundColor(getResources().getColor(R.color.cloud_blue));
                endline.setBackgroundColor(Color.parseColor("#dadada"));
                pkView.setDate(tvStartDate);
                break;
            default:
        }
    }

    /*
    将获取到的activity传入
     */
    public Context getContext() {
        return this;
    }
}
