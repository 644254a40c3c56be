/*
 * Static date helpers built on Calendar and SimpleDateFormat. They give weekday names for today or
 * a day offset, and format, parse and compare date strings. They also track a per-user last-active
 * time in the "sleeptime" SharedPreferences file: setSleepTime writes it and isovertime reads it
 * back. The long/Date/String converters call each other: stringToString goes through stringToLong
 * and stringToDate, and longToString goes through longToDate and dateToString. Several parsers
 * return the input, null or 0 on failure instead of throwing, while those declaring ParseException
 * let it through.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WhatDayUtil {

    /**
     * 获取当前日期是星期几<br>
     *
     * @return 当前日期是星期几
     */
    public static String getWeek() {

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the final else covers Saturday.
        int w = cal.get(Calendar.DAY_OF_WEEK);
        String week;
        if (w == 1) {
            week = "星期日";
        } else if (w == 2) {
            week = "星期一";
        } else if (w == 3) {
            week = "星期二";
        } else if (w == 4) {
            week = "星期三";
        } else if (w == 5) {
            week = "星期四";
        } else if (w == 6) {
            week = "星期五";
        } else {
            week = "星期六";
        }

        return week;
    }

    /**
     * Shifts the current moment by i whole days, with negative i going back; for example, i = -1
     * formats yesterday at the current time of day. The formatter uses the default locale.
     */
    public static String getmDate(String pattern, int i) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, i);

        Date date = cal.getTime();
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Same day shift as the overload above, but returns epoch milliseconds instead of a formatted
     * string.
     */
    public static long getmDate(int i) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, i);

        Date date = cal.getTime();
        return date.getTime();
    }

    public static String getmWeek(int i) {

        Calendar cal = Calendar.getInstance();

        // DAY_OF_WEEK (1 to 7) plus i is reduced twice mod 7 so that negative offsets also land in
        // 0 to 6, with 0 meaning Saturday. For example, Monday (2) with i = -3 gives -1 % 7 = -1,
        // then -1 + 7 = 6, then 6 % 7 = 6, which is 周五, three days before Monday.
        int w = ((cal.get(Calendar.DAY_OF_WEEK) + i) % 7 + 7) % 7;

        String week = "周六";
        if (w == 0) {
            week = "周六";
        } else if (w == 1) {
            week = "周日";
        } else if (w == 2) {
            week = "周一";
        } else if (w == 3) {
            week = "周二";
        } else if (w == 4) {
            week = "周三";
        } else if (w == 5) {
            week = "周四";
        } else if (w == 6) {
            week = "周五";
        } else if (w == -1) {
            week = "周五";
        } else if (w == -2) {
            week = "周四";
        } else if (w == -3) {
            week = "周三";
        }

        return week;
    }

    /**
     * Stores the current epoch milliseconds under the userName key; commit writes synchronously
     * before returning.
     */
    public static void setSleepTime(Context context, String userName) {
        Long sleeptime = System.currentTimeMillis();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "sleeptime", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(userName, sleeptime).commit();
    }

    public static long getSleepTime(Context context, String userName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "sleeptime", Context.MODE_PRIVATE);
        // Returns 0 when nothing was stored for this userName.
        long mSleeptime = sharedPreferences.getLong(userName, 0);
        return mSleeptime;
    }

    public static boolean isovertime(Context context, String userName, int timeout) {
        long current = System.currentTimeMillis();
        long sleepTime = getSleepTime(context, userName);
        // The timeout is in minutes; for example, 30 becomes 1,800,000 ms. With no stored time,
        // sleepTime is 0, so any timeout small enough not to overflow gives true. The product is
        // int arithmetic, so timeout must stay at or below 35791.
        if (current - sleepTime > timeout * 60 * 1000)
            return true;
        else
            return false;
    }

    /**
     * Returns null, after printing the stack trace, when httpTime does not match format.
     */
    public static Date getDate2(String format, String httpTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Log.i("test", "sdf" + sdf);
        Date date = null;
        try {
            date = sdf.parse(httpTime);
            Log.i("test", "date = sdf.parse" + date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDateString2(String format, Date date1) {
        return new SimpleDateFormat(format).format(date1);
    }

    /**
     * time is in seconds and is scaled to milliseconds; for example, 1 becomes 1000 ms.
     */
    public static String getDateString(String format, long time) {
        Date date = new Date(time * 1000);
        return new SimpleDateFormat(format).format(date);
    }

    public static String getDate(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    // 两小时前的时间
    public static String getDateTwoHoursBefore(String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        Calendar c = Calendar.getInstance();
        // The lenient Calendar rolls a negative hour into the previous day; for example, at 01:30
        // the hour becomes -1, which reads as 23:30 yesterday.
        c.set(Calendar.HOUR_OF_DAY,c.get(Calendar.HOUR_OF_DAY)-2);
        return df.format(c.getTime());
    }

    public static String getHours() {
        Date date = new Date();
        String time = null;
        // Hours 0 to 11 in the default time zone count as morning.
        if (date.getHours() < 12) {
            time = "上午";
        } else {
            time = "下午";
        }
        return time;
    }

    /**
     * value must be "yyyy-MM-dd HH:mm:ss". Without a space, substring(0, -1) throws. Dates before
     * today return the date part; today and later dates return HH:mm, or value itself when it does
     * not parse.
     */
    public static String isDate(String value) {
        String str = value.substring(0, value.indexOf(" "));
        String str1;
        Date yesdate = new Date();
        String strdate = "";
        SimpleDateFormat df0 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date date = null;
        Date date2 = null;
        Date time = null;
        try {
            str1 = df0.format(yesdate);
            date = df0.parse(str);
            // Today is formatted and parsed back, so date2 is today's midnight and the before test
            // compares dates only.
            date2 = df0.parse(str1);
            time = df1.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            // If only the full-timestamp parse failed, date is set and time stays null, so the
            // else branch below falls back to value.
            if (date == null) {
                return value;
            }
        }
        if (date.before(date2)) {
            strdate = value.substring(0, value.indexOf(" "));
        } else {
            strdate = time == null ? value : df.format(time);
        }
        return strdate;

    }

    /**
     * 因为 sdf 不是线程安全的
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    /**
     * Each thread gets its own yyyy-MM-dd formatter, created on that thread's first call.
     */
    public static SimpleDateFormat getDateFormat() {
        if (DateLocal.get() == null) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    public static boolean IsToday(String val) throws ParseException {
        boolean b = false;
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar date = Calendar.getInstance();
        date.setTime(getDateFormat().parse(val));
        // A date counts as today only when both year and day-of-year match. A value that is not
        // yyyy-MM-dd makes the parse above throw ParseException to the caller.
        if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            int days = date.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return true;
            }
        }
        return b;
    }

    public static String formatUTCTimeByFlag(String utc, int flag) {
        if (utc != null) {
            try {
                // Captures month-day and hour:minute around the T. For "2019-03-28T11:00:28",
                // group 1 is "03-28" and group 2 is "11:00", so flag 1 gives "11:00" and any other
                // flag gives "03-28 11:00". With no match, group throws IllegalStateException,
                // which is caught, and utc is returned unchanged.
                Pattern p = Pattern.compile("([0-9]{1,2}-[0-9]{1,2})T([0-9]{1,2}:[0-9]{1,2})");
                Matcher m = p.matcher(utc);
                m.find();
                if (flag == 1) {
                    utc = m.group(2);
                }else{
                    utc = m.group(1)+" "+m.group(2);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return utc;
    }
    /**
     * 获取月日时间 格式MM-DD
     *
     * @param httpTime  2019-03-28 11:00:28
     * @return 03-28
     */
    public static String getMouth(String httpTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        Date date = null;
        try {
            date = sim.parse(httpTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the raw input is returned, so callers always get a string back.
            return httpTime;
        }
        return sdf.format(date);
    }

    /**
     * 获取年月日时间 格式yyyy-MM-dd
     *
     * @param httpTime  2019-03-28 11:00:28
     * @return 2019-03-28
     */
    public static String getMouthYMR(String httpTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        Date date = null;
        try {
            date = sim.parse(httpTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return httpTime;
        }
        // Only the year, month and day fields are kept; the time of day is dropped.
        return sdf.format(date);
    }

    /**
     * 获取时分时间 格式HH:mm
     *
     * @param string yyyy-MM-dd HH:mm:ss 格式的时间
     * @return HH:mm 格式的时间
     */
    public static String getHoursMine(String string) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        Date date = null;
        try {
            date = sim.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
            return string;
        }

        return sdf.format(date);
    }

    /**
     * 判断两个时间空格前的日期部分是否相同<br>
     *
     * @param httpTime
     * @param currTime
     * @return 日期部分是否相同
     */
    public static boolean getDateTime(String httpTime, String currTime) {
        // Compares the text before the first space, so "2019-03-28 11:00:28" and "2019-03-28
        // 23:59:00" match. A string without a space throws StringIndexOutOfBoundsException from
        // substring.
        String httpMonth = httpTime.substring(0, httpTime.indexOf(" "));
        String currMonth = currTime.substring(0, currTime.indexOf(" "));

        if (httpMonth.equals(currMonth)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将字符串转为时间戳
     * @param user_time
     * @return
     */
    public static Integer StringToTimestamp(String user_time){
        Integer time = 0;
        try {
            // Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss[.f]. Any other text throws
            // IllegalArgumentException, which is caught and leaves time at 0. The result is whole
            // seconds narrowed to int.
            time =  (int) (Timestamp.valueOf(user_time).getTime()/1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 doubles as the failure marker, so the epoch instant itself also logs this message.
        if(time==0){
            Log.i("test", "String转10位时间戳失败");
        }
        return time;
    }

    /**
     * 将 yyyy-MM-dd'T'HH:mm:ss+08:00 格式的字符串转化为毫秒级时间戳
     *
     * @param date
     * @return
     */
    public static long dateToLong(String date) {
        // "+08:00" is matched as literal text, not as an offset, so the fields are read in the
        // UTC+8 time zone set below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+08:00");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        long t = 0;
        try {
            Date d = sdf.parse(date);
            t = d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns 0 when the string does not match the pattern.
        return t;
    }

    /*long和date转换*/

    /**
     * 将 date 转化为字符串
     *
     * @param date   要转化的 Date 对象
     * @param format 转化的格式
     *               yyyy-MM-dd HH:mm:ss 、 yyyy-MM-dd 等等
     * @return 转化后的字符串
     */
    public static String dateToString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 将 毫秒级时间戳 调用上方方法转换为字符串
     *
     * @param timestamp 毫秒级时间戳
     * @param format    要转化的格式
     * @return 转化后的字符串
     * @throws ParseException
     */
    public static String longToString(long timestamp, String format) throws ParseException {
        // Formatting the round-tripped Date with the same format gives the same text as formatting
        // the timestamp directly.
        Date date = longToDate(timestamp, format);
        return dateToString(date, format);
    }

    /**
     * 将 date 字符串按照指定的格式转化为 Date 对象
     *
     * @param dateString 要转化的字符串
     * @param format     转化的格式
     * @return
     * @throws ParseException
     */
    public static Date stringToDate(String dateString, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(dateString);
    }

    /**
     * 将 毫秒级时间戳 转化为 Date 对象，要先根据指定格式转化为字符串
     *
     * @param timestamp 毫秒级的时间戳
     * @param format    转化的格式
     * @return
     * @throws ParseException
     */
    public static Date longToDate(long timestamp, String format) throws ParseException {
        Date date = new Date(timestamp);
        // Formatting and then reparsing drops every field the format omits; for example, with
        // "yyyy-MM-dd" the result is midnight of that day.
        return stringToDate(dateToString(date, format), format);
    }

    /**
     * 将 指定格式 的字符串转化为 毫秒级时间戳
     *
     * @param dateString 要转化的字符串
     * @param format     转化的格式
     * @return
     * @throws ParseException
     */
    public static long stringToLong(String dateString, String format) throws ParseException {
        // The Date argument selects the dateToLong(Date) overload, not the string parser above.
        Date date = stringToDate(dateString, format);
        return date == null ? 0 : dateToLong(date);
    }

    /**
     * 将 Date 转化为 毫秒级
     *
     * @param date 要转化的 Date 对象
     * @return
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 将 a 格式的字符串转化为 b  格式的字符串
     *
     * @param string1                  已有字符串
     * @param oldFormat                已有字符串的格式
     * @param requirementTostringFormat 要转化的格式
     * @return
     * @throws ParseException
     */
    public static String stringToString(String string1, String oldFormat, String requirementTostringFormat) throws ParseException {
        // For example, "2019-03-28 11:00:28" with oldFormat "yyyy-MM-dd HH:mm:ss" and target
        // "MM-dd" becomes a timestamp, then a Date cut down to MM-dd fields, then "03-28".
        return longToString(stringToLong(string1, oldFormat), requirementTostringFormat);
    }

    public static String getCommentDate(String time) {
        return null;
    }
}
