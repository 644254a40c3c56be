/*
 * Static helpers that parse date strings into Date objects, numbers or strings in another pattern,
 * and format Dates as numbers or strings, using SimpleDateFormat patterns obtained from
 * StringDecoder. Each method builds new formatters per call, so no formatter state is shared
 * between calls or threads. Methods taking a string return null for null or empty input, except
 * stringToLong, which returns 0.
 */
package com.peldatro.wight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import protect.strings.StringDecoder;

/**
 * 时间转换
 */
public class CloudDate {
    /**
     * 返回时间格式例如：MM-dd
     */
    private final static String Data_MOUNTH_DAY = "MM-dd";
    /**
     * 时间戳 例如：yyyy-MM-dd'T'HH:mm:ss'Z'
     */
    public static final String Data_TIMETAMP = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * 数据库时间格式：例如：yyyyMMdd
     */
    public static final String UTL_SimpleDateFormat = "yyyyMMdd";
    /**
     * 标准的日期格式：例如：yyyy-MM-dd
     */
    public static final String UTL_Simple_Date_Format = "yyyy-MM-dd";
    /**
     * 标准的时间格式：yyyy-MM-dd HH:mm:ss
     */
    public static final String Simple_DateTime_Format = "yyyy-MM-dd HH:mm:ss";
    /**
     * 具体的时间格式：yyyyMMddHHmmss
     */
    public static final String DataBase_Format = "yyyyMMddHHmmss";


    /**
     * String类型的日期转成Date类型日期
     */
    public static Date stringToUtilDate(String dateBefore) {
        // Null, empty and unparseable input all return null, so callers cannot tell them apart.
        if (dateBefore != null && dateBefore.length() > 0) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
                Date o = sdf.parse(dateBefore);
                return o;
            } catch (Exception x) {
                return null;
            }
        }
        return null;
    }


    /**
     * Date类型的日期 返回Long类型的日期
     */

    public static Long toDatabaseDateFormat(Date dateAfter) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
        String format = sdf.format(dateAfter);
        // The formatted text is parsed as a whole number; if the decoded pattern yields anything
        // but digits, new Long throws NumberFormatException, which is not caught here.
        return new Long(format);
    }

    public static Long toDatabaseDateFormatS(Date dateAfter) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"));
        String format = sdf.format(dateAfter);
        return new Long(format);
    }


    /**
     * Date类型的日期 返回String类型的日期
     */

    public static String dateToStringS(Date dateAfter) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"));
        String format = sdf.format(dateAfter);
        return format;
    }

    /**
     * 将String 类型日期转成Long 类型
     *
     * @return long
     */
    public static final long stringToLong(String dateBefore) {
        // Starts at 0, which is returned for null or empty input and, since the catch is empty,
        // for any parse or number failure.
        long tiem = 0;
        try {
            if (dateBefore != null && dateBefore.length() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"));

                Date o = sdf.parse(dateBefore);
                // Parses with one pattern and reformats with the same decoded pattern as
                // toDatabaseDateFormatS, so the result matches that method's output for the same
                // instant.
                SimpleDateFormat sdf1 = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"));
                tiem = new Long(sdf1.format(o));
            }
        } catch (Exception x) {
        }
        return tiem;
    }


    /**
     * 将String 类型日期转成另一种格式的String
     */
    public static String stringToMMDay(String dateBefore) {
        if (dateBefore != null && dateBefore.length() > 0) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
                Date parse = sdf.parse(dateBefore);

                SimpleDateFormat sdf1 = new SimpleDateFormat(StringDecoder.decode("OjpaExM"));
                String format = sdf1.format(parse);
                return format;
            } catch (Exception x) {
                return null;
            }
        }
        return null;
    }

    /**
     * 将String 类型日期按指定时区转成另一种格式的String
     */
    public static String stringToUtc(String dateBefore) {
        if (dateBefore != null && dateBefore.length() > 0) {
            try {
                // The input is parsed in the device default time zone and then formatted in the
                // zone named by the decoded id, so the text shifts by the offset between the two.
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"));
                Date parse = sdf.parse(dateBefore);

                SimpleDateFormat sdf1 = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1AjUD8_TRoaTQQEUC1Q"));
                sdf1.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("MDoj")));
                String format = sdf1.format(parse);
                return format;
            } catch (Exception x) {
                return null;
            }
        }
        return null;
    }

    public static String stringToSimple(String dateBefore) {
        if (dateBefore != null && dateBefore.length() > 0) {
            String pattern;
            SimpleDateFormat format = new SimpleDateFormat(pattern = StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
            // Parsing and formatting share one pattern but use different zones: the input is read
            // in the named zone and written in the device default zone.
            format.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("IiM0")));
            Date parse = null;
            try {
                parse = format.parse(dateBefore);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            SimpleDateFormat crf = new SimpleDateFormat(pattern);
            crf.setTimeZone(TimeZone.getDefault());
            // parse.getTime() is a long, which DateFormat.format(Object) accepts as milliseconds
            // since the epoch.
            String time = crf.format(parse.getTime());
            return time;
        }
        return null;
    }
}
