/*
 * Builds a wheel date picker as an overlay from a TimePickerBuilder. The constructor creates one
 * wheel for each enabled field and sets the starting date. refreshWheels() fits each wheel's range
 * and value to the shared current Calendar, and onWheelChanged() writes a turned wheel back into
 * current, clamps it to the range and refreshes. show() adds the overlay to a host view and
 * dismiss() removes it. An optional extra year entry switches to a now mode, in which the reported
 * date is the moment of reading.
 */
package com.vallatec.fxcloud.pickerview.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.vallatec.fxcloud.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * A date/time picker of wheels (year, month, day, hour, minute, second, as the builder's type
 * chooses), kept within the builder's date range. Every turn reports the date to the change
 * listener; returnData() hands the current date to the select listener. It is shown in the
 * builder's decor view, or at the bottom of the activity's window.
 */
public class TimePickerView {

    private static final String NOW = "至今";

    private final TimePickerBuilder builder;
    private final FrameLayout rootView;
    private final View contentView;
    /**
     * Indexed like FIELDS. Entries for fields that the builder's type leaves out stay null and are
     * skipped.
     */
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private boolean keyBackCancelable = true;
    /**
     * True while the year wheel rests on the now entry; current is then left unchanged and
     * getDate() reads the clock.
     */
    private boolean isNow;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        rootView = new FrameLayout(builder.context);
        rootView.setBackground(new ColorDrawable(builder.outSideColor));
        rootView.setFocusableInTouchMode(true);
        // Tapping the dimmed area dismisses the picker. The content is made clickable below so
        // that taps on it are consumed and never reach this listener.
        if (builder.cancelable) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key release and consumes the key only while the picker is shown;
                // otherwise back reaches the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBackCancelable && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        ViewGroup content;
        if (builder.layoutRes != 0) {
            View inflated = LayoutInflater.from(builder.context).inflate(builder.layoutRes, rootView, false);
            // A custom layout whose root is not a ViewGroup is replaced by a plain LinearLayout,
            // since the wheels must be added to a container.
            content = inflated instanceof ViewGroup ? (ViewGroup) inflated : new LinearLayout(builder.context);
        } else {
            content = new LinearLayout(builder.context);
        }
        content.setClickable(true);
        LinearLayout wheelRow = new LinearLayout(builder.context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // setTextSize exists only from API 29. The builder's size is in sp, so 18 at a
                // scaled density of 2.0 gives 36 px; earlier versions keep the default size.
                picker.setTextSize(builder.textSizeContent * builder.context.getResources().getDisplayMetrics().scaledDensity);
            }
            final int field = i;
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    onWheelChanged(field);
                }
            });
            wheels[i] = picker;
            wheelRow.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        content.addView(wheelRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = content;
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // setDate() clamps into the builder's range, so the range must be set before this. The
        // custom listener runs last, once the wheels are in the content.
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
        if (builder.customListener != null) {
            builder.customListener.customLayout(content);
        }
    }

    private Calendar start() {
        if (builder.startDate != null) {
            return builder.startDate;
        }
        Calendar c = Calendar.getInstance();
        c.set(1900, 0, 1, 0, 0, 0);
        return c;
    }

    private Calendar end() {
        if (builder.endDate != null) {
            return builder.endDate;
        }
        Calendar c = Calendar.getInstance();
        // Months are zero-based here, so 11 is December.
        c.set(2100, 11, 31, 23, 59, 59);
        return c;
    }

    /**
     * Moves the wheels to the date (kept within the range) without reporting a change.
     */
    public void setDate(Calendar date) {
        // A date before the range start becomes the range start. No listener is called and now
        // mode is reset.
        long t = Math.max(start().getTimeInMillis(), Math.min(end().getTimeInMillis(), date.getTimeInMillis()));
        current.setTimeInMillis(t);
        isNow = false;
        refreshWheels();
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /**
     * Sets each wheel's range for the current date (months, days and times narrowed at the range's
     * ends) and its shown value.
     */
    private void refreshWheels() {
        Calendar s = start();
        Calendar e = end();
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker p = wheels[i];
            if (p == null) {
                continue;
            }
            int min;
            int max;
            // The year wheel always spans the whole range. Each lower wheel is narrowed only when
            // every higher field matches the range's start, or its end.
            if (i == 0) {
                min = s.get(Calendar.YEAR);
                max = e.get(Calendar.YEAR);
            } else {
                boolean atStart = true;
                boolean atEnd = true;
                for (int j = 0; j < i; j++) {
                    atStart = atStart && current.get(FIELDS[j]) == s.get(FIELDS[j]);
                    atEnd = atEnd && current.get(FIELDS[j]) == e.get(FIELDS[j]);
                }
                // Example: if the range starts on day 15 of a month and current is in that same
                // year and month, the day wheel starts at 15; one month later it starts at 1.
                min = atStart ? s.get(FIELDS[i]) : current.getActualMinimum(FIELDS[i]);
                max = atEnd ? e.get(FIELDS[i]) : current.getActualMaximum(FIELDS[i]);
            }
            boolean nowEntry = i == 0 && builder.showNow;
            // The now entry adds one position past max, so a range covering 101 years gives 102
            // entries.
            int count = max - min + 1 + (nowEntry ? 1 : 0);
            String[] shown = new String[count];
            String label = builder.labels != null && i < builder.labels.length && builder.labels[i] != null ? builder.labels[i] : "";
            for (int k = 0; k < max - min + 1; k++) {
                // Month values are the Calendar's zero-based months, shown one higher, so value 0
                // reads 1. Hours, minutes and seconds below 10 get a leading zero, so 7 shows as
                // 07.
                int v = min + k + (i == 1 ? 1 : 0);
                shown[k] = (i >= 3 && v < 10 ? "0" + v : String.valueOf(v)) + label;
            }
            if (nowEntry) {
                shown[count - 1] = NOW;
            }
            // The old labels are cleared first because they were sized for the previous range, and
            // NumberPicker checks their count against the range when labels are set.
            p.setDisplayedValues(null);
            p.setMinValue(min);
            p.setMaxValue(min + count - 1);
            p.setDisplayedValues(shown);
            // In now mode the year wheel sits on the extra entry. Otherwise each wheel shows
            // current's field, clamped in case it lies outside the narrowed range.
            int value = isNow && nowEntry ? min + count - 1 : current.get(FIELDS[i]);
            p.setValue(Math.max(min, Math.min(min + count - 1, value)));
        }
    }

    private void onWheelChanged(int field) {
        NumberPicker p = wheels[field];
        // The last year entry only switches on now mode and leaves current as it was.
        if (field == 0 && builder.showNow && p.getValue() == p.getMaxValue()) {
            isNow = true;
        } else {
            isNow = false;
            int value = p.getValue();
            // The day and time wheels set their field directly, since their ranges already fit
            // current's month.
            if (field == 2 || field > 2) {
                current.set(FIELDS[field], value);
            } else {
                // keep the day within the new month
                int day = current.get(Calendar.DAY_OF_MONTH);
                // Setting the day to 1 first stops the calendar from rolling over. From January
                // 31, choosing February in a non-leap year saves day 31, moves to February 1, then
                // sets day 28 instead of landing in March.
                current.set(Calendar.DAY_OF_MONTH, 1);
                current.set(FIELDS[field], value);
                current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            // A change can pass either end of the range, so the result is clamped before the lower
            // wheels are refit to it.
            long t = Math.max(start().getTimeInMillis(), Math.min(end().getTimeInMillis(), current.getTimeInMillis()));
            current.setTimeInMillis(t);
        }
        refreshWheels();
        if (builder.timeSelectChangeListener != null) {
            builder.timeSelectChangeListener.onTimeSelectChanged(getDate(), isNow);
        }
    }

    private Date getDate() {
        // In now mode each call returns the clock's time at that moment, so two calls can differ.
        return isNow ? Calendar.getInstance().getTime() : current.getTime();
    }

    /**
     * Hands the current date to the select listener.
     */
    public void returnData() {
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(getDate(), contentView);
        }
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    private ViewGroup host() {
        if (builder.decorView != null) {
            return builder.decorView;
        }
        if (builder.context instanceof Activity) {
            // Without a decor view the picker goes into the activity's content view. A context
            // that is not an activity gives no host, and show() then does nothing.
            return (ViewGroup) ((Activity) builder.context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        return null;
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        ViewGroup host = host();
        if (host == null || isShowing()) {
            return;
        }
        host.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The root needs focus for its key listener to receive the back key.
        rootView.requestFocus();
    }

    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
