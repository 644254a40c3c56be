/*
 * Shows a bottom-anchored dialog where the user picks a start day and an end day with one embedded
 * year/month/day wheel picker, then reports the pair through ICallBack. onCreate builds the views,
 * sets both dates to the current moment, and shows the picker inside bodyFrame. Tapping the start
 * or end row sets btnStatue, and the picker's change listener uses it to decide whether
 * tvStartDate or tvEndDate receives the scrolled value. Confirm passes both dates to the callback,
 * earlier one first, with status 1; cancel calls back with status 0; both dismiss. The click
 * listener uses pkView and the date fields, so it relies on onCreate having run first.
 */
package com.peldatro.wight;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallatec.fxcloud.pickerview.builder.TimePickerBuilder;
import com.vallatec.fxcloud.pickerview.listener.CustomListener;
import com.vallatec.fxcloud.pickerview.listener.OnTimeSelectChangeListener;
import com.vallatec.fxcloud.pickerview.listener.OnTimeSelectListener;
import com.vallatec.fxcloud.pickerview.view.TimePickerView;
import com.velsania.wikibit.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import protect.strings.StringDecoder;

public class DataDataDialog extends Dialog {

    TextView startTv;
    View startline;
    TextView endTv;
    View endline;
    RelativeLayout confirmLayout;
    FrameLayout bodyFrame;

    /**
     * 0 routes picker changes to the start date and any other value to the end date; as an int
     * field it starts at 0, so the start row is active until the end row is tapped.
     */
    private int btnStatue;
    /**
     * Kept for the resource color lookups in the click listener.
     */
    private Context context;
    /**
     * Current moment at onCreate; it is the picker's initial position and the source of the
     * range's upper bound.
     */
    private Calendar selectedDate;
    /**
     * Assigned only when build() returns, which is why customLayout checks it for null.
     */
    private TimePickerView pkView;


    /**
     * tvStartDate and tvEndDate are changed in place by the change listener and read on confirm.
     */
    private Calendar tvStartDate;
    private Calendar tvEndDate;

    /**
     * Stays null when the second constructor is used, so every callback call checks it first.
     */
    private ICallBack icb;

    public DataDataDialog(Context context, ICallBack icb) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.icb = icb;
    }


    /**
     * Leaves icb null, so cancel and confirm only dismiss the dialog.
     */
    public DataDataDialog(Context context, String style) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; each lookup happens after this call.
        setContentView(R.layout.activity_calendar_select);

        startTv = (TextView) findViewById(R.id.activity_calendar_start_tv);

        endTv =  (TextView) findViewById(R.id.activity_calendar_end_tv);
        startline = (View) findViewById(R.id.start_line_view);
        endline = (View) findViewById(R.id.end_line_view);
        confirmLayout = findViewById(R.id.activity_calendar_comfirm_layout);
        bodyFrame =  findViewById(R.id.activity_calendar_body_layout);

        RelativeLayout cancelLayout = (RelativeLayout) findViewById(R.id.activity_calendar_cancel_layout);
        cancelLayout.setOnClickListener(clickListener);

        RelativeLayout confirmButtonLayout = (RelativeLayout) findViewById(R.id.activity_calendar_comfirm_layout);
        confirmButtonLayout.setOnClickListener(clickListener);

        LinearLayout startLayout = (LinearLayout) findViewById(R.id.activity_calendar_start_layout);
        startLayout.setOnClickListener(clickListener);

        LinearLayout endLayout = (LinearLayout) findViewById(R.id.activity_calendar_end_layout);
        endLayout.setOnClickListener(clickListener);

        // Both dates start at the current moment, so confirming without scrolling reports the same
        // day twice.
        tvStartDate = Calendar.getInstance();
        startTv.setText(getTime(tvStartDate.getTime()));

        tvEndDate = Calendar.getInstance();
        endTv.setText(getTime(tvEndDate.getTime()));

        selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        // Lower bound is January 1 ten years back, because month index 0 is January; for year Y
        // the earliest selectable day is Y-10, month 1, day 1.
        startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 10, 0, 1);
        final Calendar endDate = Calendar.getInstance();
        // Upper bound is today's year, month and day, so the wheels cannot reach a future date.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        // 时间选择器
        pkView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setLayoutRes(R.layout.cloud_pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        if (pkView != null) {
                            pkView.returnData();
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.parseColor(StringDecoder.decode("VBRPFE8UTw")))
                .setContentTextSize(22)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(bodyFrame)
                .setOutSideColor(0x00000000)
                .setOutSideCancelable(false)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date, boolean isTimeNow) {
                        // Guards against a change event arriving before the row views are bound.
                        if (startTv == null || endTv == null) {
                            return;
                        }
                        // Only the row chosen by the last tap receives the new value, and its
                        // label is refreshed through getTime.
                        if (btnStatue == 0) {
                            tvStartDate.setTime(date);
                            startTv.setText(getTime(date));
                        } else {
                            tvEndDate.setTime(date);
                            endTv.setText(getTime(date));
                        }

                    }
                })
                .build();
        // The picker is shown at once, and the back key does not cancel it on its own.
        pkView.setKeyBackCancelable(false);
        pkView.show();

        // Anchors the dialog window to the bottom of the screen at full width, with its own window
        // animation.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getWindow().setWindowAnimations(R.style.pop_animation);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Colors used to dim whichever row is not active.
            String grayColor = StringDecoder.decode("VBMWExYTFg");
            String grayTxt = StringDecoder.decode("VERERERERA");
            switch (v.getId()) {
                case R.id.activity_calendar_cancel_layout: {
                    if (icb != null) {
                        // Cancel reports status 0 with empty strings.
                        icb.callback(0, "", "");
                    }
                    dismiss();
                    break;
                }
                case R.id.activity_calendar_comfirm_layout: {
                    // CloudDate converts both dates to Long values for the order check; when the
                    // start is later the strings are swapped, so a start on the 20th and an end on
                    // the 5th is reported as 5th, then 20th. Equal values keep their original
                    // order.
                    Long tvStartDateLong = CloudDate.toDatabaseDateFormatS(tvStartDate.getTime());
                    Long tvEndDateLong = CloudDate.toDatabaseDateFormatS(tvEndDate.getTime());
                    String tvStartDateString = CloudDate.dateToStringS(tvStartDate.getTime());
                    String tvEndDateString = CloudDate.dateToStringS(tvEndDate.getTime());

                    if(icb != null) {
                        if (tvStartDateLong <= tvEndDateLong) {
                            icb.callback(1, tvStartDateString, tvEndDateString);
                        } else {
                            icb.callback(1, tvEndDateString, tvStartDateString);//按时间先后顺序回调
                        }
                    }
                    dismiss();

                    break;
                }
                case R.id.activity_calendar_start_layout: {
                    // Highlights the start row, dims the end row, and moves the wheels to the
                    // stored start date so scrolling continues from it.
                    btnStatue = 0;
                    startTv.setTextColor(context.getResources().getColor(R.color.cloud_blue));
                    endTv.setTextColor(Color.parseColor(grayTxt));
                    startline.setBackgroundColor(context.getResources().getColor(R.color.cloud_blue));
                    endline.setBackgroundColor(Color.parseColor(grayColor));
                    pkView.setDate(tvStartDate);
                    break;
                }
                case R.id.activity_calendar_end_layout: {
                    // Same as the start row with the roles reversed; later wheel changes now write
                    // to tvEndDate.
                    btnStatue = 1;
                    startTv.setTextColor(Color.parseColor(grayTxt));
                    endTv.setTextColor(context.getResources().getColor(R.color.cloud_blue));
                    startline.setBackgroundColor(Color.parseColor(grayColor));
                    endline.setBackgroundColor(context.getResources().getColor(R.color.cloud_blue));
                    pkView.setDate(tvEndDate);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * status 1 means confirm, with the two dates already ordered; status 0 means cancel, with
     * empty strings.
     */
    public interface ICallBack {
        void callback(int status, String startDate, String endDate);
    }

    private String getTime(Date date) {
        // Builds a new SimpleDateFormat from the decoded pattern on each call, using the default
        // locale.
        String standardTmeFormat = StringDecoder.decode("Dg4ODlo6OloTEw");
        SimpleDateFormat format = new SimpleDateFormat(standardTmeFormat);
        return  format.format(date);
    }

}
