/*
 * A bottom-anchored dialog that embeds a year-and-month picker and returns the choice as a string
 * through ICallBack. The picker is built and shown inside the dialog's own frame during onCreate.
 * Its change listener keeps my_data and mIsNow current, so confirming reads the last selection
 * without querying the picker. Confirming yields the "至今" text when the picker's now state is set;
 * otherwise it yields the date formatted by CloudDate.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.fxcloud.pickerview.builder.TimePickerBuilder;
import com.vallatec.fxcloud.pickerview.listener.CustomListener;
import com.vallatec.fxcloud.pickerview.listener.OnTimeSelectChangeListener;
import com.vallatec.fxcloud.pickerview.listener.OnTimeSelectListener;
import com.vallatec.fxcloud.pickerview.utils.CloudDate;
import com.vallatec.fxcloud.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectDataDialog extends Dialog {
    public TextView tv_sure;
    public TextView tv_data;
    private Context context;
    private FrameLayout activity_calendar_body_layout;
    private LinearLayout ll_close;
    /**
     * Chooses the title in tv_data: true shows the start-time label, false the leave-time label.
     */
    private boolean falg =false;
    private boolean isShowNow;
    /**
     * Starts equal to isShowNow, so when the now option is enabled, a confirm with no wheel change
     * returns "至今". The picker's change listener overwrites it afterwards.
     */
    private boolean mIsNow = false;

    private ICallBack icb;
    private Calendar selectedDate;
    private TimePickerView pkView;
    /**
     * Last picked date, set to today during initView, so confirming straight away returns the
     * current date when the now state is off.
     */
    Date my_data;

    public SelectDataDialog(Context context, boolean falg,boolean isShowNow,ICallBack icb) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.falg = falg;
        this.isShowNow = isShowNow;
        this.mIsNow = this.isShowNow;
        this.icb =icb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_dialog_layout);

        ll_close = (LinearLayout) this.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(clickListener);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(clickListener);
        tv_data = (TextView) this.findViewById(R.id.tv_data);
        initView();
        if (falg){
            tv_data.setText("入职时间");
        }else{
            tv_data.setText("离职时间");
        }
        // Anchors the dialog to the bottom at full screen width, with window animations from the
        // pop_animation style.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        getWindow().setWindowAnimations(R.style.pop_animation);
    }

    /**
     * Formats a date as a four-digit year, a dash and a two-digit month.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
    private void initView() {

        activity_calendar_body_layout = (FrameLayout) findViewById(R.id.activity_calendar_body_layout);

        selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The earliest choice is January 1st fifty years before the current year, and the range
        // ends at today, so future months cannot be picked.
        startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 50, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        my_data = endDate.getTime();

        // The select callback is empty, because results come from the change listener. Only the
        // year and month wheels are enabled.
        pkView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        }).setLayoutRes(R.layout.cloud_pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                if(pkView != null){
                    pkView.returnData();
                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.parseColor("#c8c8c8"))
                .setContentTextSize(22)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(activity_calendar_body_layout)
                .setOutSideColor(0x00000000)
                .setOutSideCancelable(false)
                .setShowNow(isShowNow)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

                    @Override
                    public void onTimeSelectChanged(Date date,boolean mIsNow) {
                        SelectDataDialog.this.mIsNow = mIsNow;
                        my_data = date;
                    }
                })
                .build();
        // The back key does not cancel the picker, and because the decor view is the dialog's
        // frame, show() places the picker inside the dialog at once.
        pkView.setKeyBackCancelable(false);
        pkView.show();
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_close:
                    dismiss();
                    break;

                case R.id.tv_sure:
                    // Without a callback, confirm does nothing and the dialog stays open.
                    if (icb !=null){
                        SelectDataDialog.this.dismiss();
                        if (mIsNow) {
                            icb.callback("至今");
                        }else{
                            icb.callback(CloudDate.dateToStringSMD(my_data));
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Receives either "至今" or the formatted date string when the user confirms.
     */
    public interface ICallBack {
        void callback(String date);
    }

}
