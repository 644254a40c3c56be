/*
 * Static date and time helpers, built on Calendar, Date, SimpleDateFormat and SharedPreferences.
 * They shift the current day by a number of days, map a weekday to a resource string through the
 * application singleton, and parse and format between strings, Date objects and epoch
 * milliseconds. setSleepTime stores the current time under a key and getSleepTime reads it back,
 * and isovertime compares against that stored value, so a check before the first store sees 0.
 * stringToString chains stringToLong and longToString, which build on stringToDate, longToDate and
 * dateToString. The only shared state is the per-thread formatter used by IsToday and the
 * preferences file.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import protect.strings.StringDecoder;

public class WhatDayUtil {

    /**
     * Formats the current moment shifted by num days; a negative num goes back, and Calendar.add
     * rolls over month and year edges, so num=1 on the last day of a month gives the next month's
     * first day.
     */
    public static String getmDate(String format, int num) {

        Calendar cal = Calendar.getInstance();// 使用日历类
        cal.setTime(new Date());// 设置当前日期
        cal.add(Calendar.DATE, num);
        Date date = cal.getTime();
        // 时间格式化
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(date);
    }

    /**
     * Same shift as the string version but returns epoch milliseconds; because Calendar.add keeps
     * the wall-clock time, the gap from now is not always exactly num times 86,400,000 ms across a
     * daylight-saving change.
     */
    public static long getmDate(int num) {

        Calendar cal = Calendar.getInstance();// 使用日历类
        cal.setTime(new Date());// 设置当前日期
        cal.add(Calendar.DATE, num);
        Date date = cal.getTime();

        return date.getTime();
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); count is added and the sum reduced modulo
     * 7, and every string comes from the application resources.
     */
    public static String getmWeek(int count) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Java's % keeps the sign of the left side, so the result lies in -6..6; for example day 5
        // with count 3 gives 8 % 7 = 1, day 7 with count 0 gives 0, and day 1 with count -4 gives
        // -3.
        day = (day + count) % 7;
        switch (day) {
            case 1:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025004);
            case 2:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025005);
            case 3:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025006);
            case 4:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025007);
            case 5:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025008);
            case 6:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025009);
            case 0:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025010);
            // Cases -6 to -1 return the same string as their value plus 7, so -3 matches case 4.
            case -6:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025004);
            case -5:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025005);
            case -4:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025006);
            case -3:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025007);
            case -2:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025008);
            case -1:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025009);
            default:
                return FXMyApplication.getInstance().getApplicationContext().getResources().getString(R.string._025010);
        }

    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the value stored is the current epoch time in milliseconds,
     * under the caller's key.
     */
    public static void setSleepTime(Context context, String str) {
        long sleepTime = System.currentTimeMillis();
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("BBsSEgcDHhoS"), 0);
        // commit() writes synchronously, so a getSleepTime call right after sees the new value.
        shared.edit().putLong(str, sleepTime).commit();
    }

    public static long getSleepTime(Context context, String str) {
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("BBsSEgcDHhoS"), 0);
        // A key that was never set reads as 0.
        long sleepTime = shared.getLong(str, 0);
        return sleepTime;
    }

    /**
     * overtime is in minutes; true only when strictly more than that many minutes have passed
     * since the stored time.
     */
    public static boolean isovertime(Context context, String st, int overtime) {
        long exit_time = System.currentTimeMillis();
        long time = getSleepTime(context, st);
        // The product is computed in long, so there is no int overflow; overtime 5 gives 300,000
        // ms, and an unset key (0) makes the gap the whole epoch time, so the result is true.
        if ((exit_time - time) > 1000L * 60 * overtime) {
            return true;
        }

        return false;
    }

    /**
     * Parses with Locale.CHINA and logs both the pattern object and the parsed result.
     */
    public static Date getDate2(String format, String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        String message = StringDecoder.decode("BBMR") + simpleDateFormat;
        String tag = StringDecoder.decode("AxIEAw");
        Log.i(tag, message);
        Date date = null;
        try {
            date = simpleDateFormat.parse(timestamp);
            Log.i(tag, StringDecoder.decode("ExYDEldKVwQTEVkHFgUEEg") + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Still null when parsing failed, so callers must check for null.
        return date;
    }

    public static String getDateString2(String format, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    /**
     * date is taken as seconds, so 1 becomes 1,000 ms after the epoch.
     */
    public static String getDateString(String format, long date) {
        Date d1 = new Date(date * 1000);//时间戳数值
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(d1);
    }

    public static String getDate(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date());
    }

    /**
     * Date.getHours reads the default time zone; hours 0 to 11 pick the first string, and 12 to 23
     * the second.
     */
    public static String getHours() {

        if (new Date().getHours() < 12) {
            return StringDecoder.decode("k8_9kvr_");
        } else {
            return StringDecoder.decode("k8_8kvr_");
        }

    }

    public static String isDate(String time) {

        String separator = StringDecoder.decode("Vw");
        // The text before the first separator is the part compared with today; time must contain
        // the separator, since indexOf returns -1 otherwise and substring then throws.
        String str2 = time.substring(0, time.indexOf(separator));
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"), Locale.CHINA);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"), Locale.CHINA);
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat(StringDecoder.decode("Pz9NGho"), Locale.CHINA);
        // Formatting now and parsing it back with the same pattern drops every field the pattern
        // does not keep, so date1 and date2 are compared at that precision.
        String str = simpleDateFormat.format(date);
        Date date1 = null, date2 = null;
        Date date3 = null;
        try {
            // date1 is parsed first, so if it fails it stays null and the early return fires; a
            // failure on the later parse leaves date3 null, which the else branch handles.
            date1 = simpleDateFormat.parse(str2);
            date2 = simpleDateFormat.parse(str);
            date3 = simpleDateFormat2.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            if (date1 == null) {
                return time;
            }
        }
        // If the leading part is earlier than today, that part is returned. If it is today or
        // later, the whole string is reformatted with the third pattern. Text that does not parse
        // comes back as given.
        if (date1.before(date2)) {


            return time.substring(0, time.indexOf(separator) );

        } else {

            return date3 == null ? time : simpleDateFormat3.format(date3);
        }
    }


    /**
     * Each thread lazily gets its own formatter on first use, because one SimpleDateFormat
     * instance is not meant to be shared across threads.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"), Locale.CHINA));
        }
        return DateLocal.get();
    }


    /**
     * Parses day with the per-thread formatter and throws ParseException on text it cannot parse.
     */
    public static boolean IsToday(String day) throws ParseException {

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(day);
        cal.setTime(date);

        // The year must match first, since the same day-of-year number repeats every year; then
        // only a difference of 0 counts as today.
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * A null input returns null; on input the pattern does not match, group() throws
     * IllegalStateException, which is caught, so the input comes back unchanged.
     */
    public static String formatUTCTimeByFlag(String utcTimeStr, int flag) {
        String localTimeStr = utcTimeStr;
        if (utcTimeStr != null) {
            try {
                Pattern pt = Pattern.compile(StringDecoder.decode("XyxHWk4qDEZbRQpaLEdaTioMRltFCl4jXyxHWk4qDEZbRQpNLEdaTioMRltFCl4"));

                Matcher mc = pt.matcher(utcTimeStr);
                // The result of find() is ignored; the group calls below decide the outcome,
                // returning group 2 alone for flag 1 and group 1, the separator and group 2 for
                // any other flag.
                mc.find();
                if (flag == 1) {
                    localTimeStr = mc.group(2);
                } else {
                    localTimeStr = mc.group(1) + StringDecoder.decode("Vw") + mc.group(2);
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
        return localTimeStr;
    }

    public static Integer StringToTimestamp(String temp) {
        int i = 0;
        try {
            // Timestamp.valueOf requires the JDBC layout yyyy-[m]m-[d]d hh:mm:ss[.f...] in the
            // default time zone; milliseconds are cut to whole seconds, so 1,700,000,000,123 ms
            // gives 1,700,000,000.
            i = (int) (Timestamp.valueOf(temp).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure leaves i at 0, as does an input equal to the epoch itself, so both log
        // the same message.
        if (i == 0) {
            Log.i(StringDecoder.decode("AxIEAw"), StringDecoder.decode("JAMFHhkQn8rbRkeTyvqR4MGe4MOR_8SS08afw9I"));
        }
        return i;
    }

    /**
     * Uses one fixed pattern and returns 0 when parsing fails.
     */
    public static long dateToLong(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEyM_P00aGk0EBFxHT01HRw"));
        Long ts = 0L;
        try {
            Date d = sdf.parse(date);
            ts = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static String dateToString(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    public static String longToString(long time, String format) throws ParseException {
        Date date = longToDate(time, format);
        return dateToString(date, format);
    }

    public static Date stringToDate(String time, String format) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.parse(time);
    }

    /**
     * Formatting and then re-parsing drops fields the format lacks, so with "yyyy-MM-dd" the
     * result is midnight of that day.
     */
    public static Date longToDate(long time, String format) throws ParseException {
        Date dateTime = new Date(time);
        String sDateTime = dateToString(dateTime, format);
        return stringToDate(sDateTime, format);
    }

    /**
     * Parse errors propagate as ParseException rather than returning 0.
     */
    public static long stringToLong(String time, String format) throws ParseException {
        Date date = stringToDate(time, format);
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Converts text from one pattern to another through epoch milliseconds; "08:30" with "HH:mm"
     * and then "HH:mm:ss" gives "08:30:00".
     */
    public static String stringToString(String time, String format, String format1) throws ParseException {
        long lo = stringToLong(time, format);
        String newTime = longToString(lo, format1);
        return newTime;
    }
}
