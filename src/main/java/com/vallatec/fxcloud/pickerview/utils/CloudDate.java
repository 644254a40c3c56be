/*
 * Static helpers that convert Dates to and from fixed text patterns and to numbers made of date
 * digits. Each call builds its own SimpleDateFormat, so no formatter is shared between threads,
 * and the default locale and time zone apply. The parsing methods return null for null, empty or
 * unparsable text. The formatting methods need a non-null Date.
 */
package com.vallatec.fxcloud.pickerview.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CloudDate {
    /**
     * These public patterns are shared with callers; Data_MOUNTH_DAY stays private because only
     * stringToMMDay uses it.
     */
    public static final String UTL_Simple_Date_Format = "yyyy-MM-dd";

    public static final String UTL_SIMPLE_MD_FORMAT = "yyyy-MM";
    public static final String Simple_DateTime_Format="yyyy-MM-dd HH:mm:ss";
    public static final String UTL_SimpleDateFormat = "yyyyMMdd";
    public static final String DataBase_Format = "yyyyMMddHHmmss";
    private static final String Data_MOUNTH_DAY = "MM-dd";

    // 将字符串转为时间
    public static Date stringToUtilDate(String Date) {
        // Null and empty text return null at once, without building a formatter.
        if ((null != Date) && (Date.length() > 0)) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(CloudDate.Simple_DateTime_Format);
                // The text must match "yyyy-MM-dd HH:mm:ss", so a date-only string fails to parse
                // and the catch returns null.
                return formatter.parse(Date);
            } catch (Exception ex) {
                return null;
            }
        } else {
            return null;
        }
    }

    // 将时间转为数据库时间格式
    public static Long toDatabaseDateFormat(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(CloudDate.DataBase_Format);
        String time = sdf.format(date);
        // The 14 digits of yyyyMMddHHmmss fit in a long, and the year comes first, so the numbers
        // sort in time order.
        return Long.valueOf(time);
    }

    // 将时间转为数据库时间格式
    public static Long toDatabaseDateFormatS(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(CloudDate.UTL_SimpleDateFormat);
        String time = sdf.format(date);
        // An 8-digit yyyyMMdd value ignores the time of day, so two moments on the same day give
        // equal numbers.
        return Long.valueOf(time);
    }

    // 将时间转为年月日格式
    public static String dateToStringS(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(CloudDate.UTL_Simple_Date_Format);
        String time = sdf.format(date);
        return time;
    }

    // 将时间转为年月格式
    public static String dateToStringSMD(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(CloudDate.UTL_SIMPLE_MD_FORMAT);
        String time = sdf.format(date);
        return time;
    }

    // 月日格式
    public static String stringToMMDay(String Date) {
        if ((null != Date) && (Date.length() > 0)) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(CloudDate.Simple_DateTime_Format);
                // The full date-time is parsed first and then reformatted as "MM-dd", which drops
                // the year and the time.
                Date mDate = formatter.parse(Date);

                SimpleDateFormat sdf = new SimpleDateFormat(CloudDate.Data_MOUNTH_DAY);
                String time = sdf.format(mDate);
                return time;
            } catch (Exception ex) {
                return null;
            }
        } else {
            return null;
        }
    }

}
