/*
 * Static helpers that convert between java.util.Date, java.sql.Date, Timestamp, epoch values, date
 * strings and dates packed into long numbers, and that also do day arithmetic and find week or
 * month bounds. Each conversion builds a new SimpleDateFormat on every call, from a pattern
 * decoded at runtime through StringDecoder, so no formatter state is shared between calls or
 * threads. Chained conversions parse with one pattern and format with another, and the
 * Long-returning ones then parse the formatted text as a number. The three compare methods use
 * toDatabaseDateFormat_s as today's value. Failures are mostly caught and turned into null, an
 * empty string or zero, and the choice differs from method to method.
 */
package com.peldatro.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import protect.strings.StringDecoder;

public class DateUtils {

    /**
     * The quoted T and Z are literal characters, so this pattern prints a Z suffix without
     * converting anything to UTC; any zone shift must come from the formatter's time zone.
     */
    public static final String Data_TIMETAMP = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String TimeTransfor = "yyy-MM-dd HH:mm";
    /**
     * The escaped characters are literal text placed between pattern letters, so only the y, M, d,
     * H, m and s fields are filled in.
     */
    public static final String CHINESE_DATETIME_FORMAT = "yyyy\u5e74MM\u6708dd\u65e5 HH\u70b9mm\u5206ss\u79d2";
    public static final String CHINESE_DATETIME_FORMAT_R = "MM\u6708dd\u65e5 HH:mm";
    public static final String Simple_DateTime = "MM-dd HH:mm";
    public static final String SimpleDateFormat="yyyyMMdd";
    public static final String Simple_Date_Format = "yyyy-MM-dd";
    public static final String Simple_DateTime_Format= "yyyy-MM-dd HH:mm:ss";
    /**
     * This is the character count of a date written in Simple_Date_Format; for example, 2014-08-27
     * has 10 characters.
     */
    public static final int Simple_Date_Format_Length = 10;
    public static final String DataBase_Format="yyyyMMddHHmmss";
    /**
     * Formats the date with one decoded pattern in the time zone whose ID is decoded below; a null
     * date gives null.
     */
    public static String toDateTamp(Date date){
        if( date ==  null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1AjUD8_TRoaTQQEUC1Q"));
        // The zone must be set before format is called, because the printed fields follow the
        // formatter's zone rather than the device default.
        format.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("MDoj")));
        return  format.format(date);
    }

    /**
     * Prints the date's wall clock in the decoded zone, then reads that text back through
     * stringToUtilDate_, which uses the default zone; the result is the instant whose default-zone
     * wall clock matches the date's wall clock in that zone. A null date gives 0.
     */
    public static long toDateTampL(Date date){
        if( date ==  null) {
            return 0 ;
        }
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
        format.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("MDoj")));
        return stringToUtilDate_(format.format(date)).getTime();
    }

    /**
     * Picks the pattern by length after stripping: eight characters or fewer use the short
     * pattern, and longer input uses the long one that toDatabaseDateFormat prints. Empty or
     * unparseable input gives null.
     */
    public static Date stringToUtilDate(String date) {
        if (date == null) {
            return null;
        }
        // replaceAll treats its first argument as a regular expression, so each decoded string is
        // matched as a regex, not as plain text.
        date = date.replaceAll(StringDecoder.decode("WA"),"");
        date = date.replaceAll(StringDecoder.decode("Wg"),"");
        // This check runs after stripping, so input made only of the removed characters returns
        // null.
        if (date != null && date.length() > 0) {
            try {
                if( date.length() <= 8){
                    return new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM")).parse(date);
                }else{
                    return new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ")).parse(date);
                }
            } catch (ParseException e) {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Parses with a single decoded pattern; empty input or a ParseException gives null.
     */
    public static Date stringToUtilTime(String date) {
        if (date == null) {
            return null;
        }
        date.replaceAll(StringDecoder.decode("WA"),"");
        date.replaceAll(StringDecoder.decode("Wg"),"");
        if (date != null && date.length() > 0) {
            try {
                if( date.length() <= 15){
                    return new SimpleDateFormat(StringDecoder.decode("Dg4OWjo6WhMTVz8_TRoa")).parse(date);
                }else{
                    return new SimpleDateFormat(StringDecoder.decode("Dg4OWjo6WhMTVz8_TRoa")).parse(date);
                }
            } catch (ParseException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Reads the text as a wall-clock time in the zone decoded below, then rewrites it with a
     * shorter decoded pattern in the device's default zone, which moves the printed time by the
     * difference between the two zones. A parse failure prints the stack trace and returns null.
     */
    public static String stringToSimple(String date){
        if (date != null && date.length() > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
            dateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("IiM0")));
            Date zeroTime;
            try {
                zeroTime = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            SimpleDateFormat d = new SimpleDateFormat(StringDecoder.decode("OjpaExNXPz9NGho"));
            d.setTimeZone(TimeZone.getDefault());
            // DateFormat.format(Object) accepts a Number and treats it as epoch millis, so passing
            // the long works the same as passing the Date.
            String strT1 = d.format(zeroTime.getTime());
            return strT1;
        } else {
            return null;
        }
    }

    /**
     * Uses the same pattern that both toDateTimeString overloads, getDateBy1970 and getDateByNew
     * print, so their output reads back here in the default zone. Any exception, not only
     * ParseException, gives null.
     */
    public static Date stringToUtilDate_(String date) {
        if (date != null && date.length() > 0) {
            try {
                return new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"))
                        .parse(date);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * For null input, stringToUtilDate returns null, so the length check after && never runs on
     * null.
     */
    public static java.sql.Date stringToSqlDate(String date) {
        if (stringToUtilDate(date) != null && date.length() >= 1) {
            return new java.sql.Date(stringToUtilDate(date).getTime());
        } else {
            return null;
        }
    }

    /**
     * java.sql.Date extends java.util.Date and both overloads use the same pattern, so either one
     * prints the same text for a given instant.
     */
    public static String toDateTimeString(java.sql.Date date) {
        if (date == null) {
            return null;
        } else {
            return new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"))
                    .format(date);
        }
    }

    /**
     * Prints the current time with the short pattern that toDateString(Date) and
     * getFirstLastDayOfMonth also use.
     */
    public static String toDateTimeString() {
        return new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"))
                .format(new Date());
    }


    public static String toDateTimeString(Date date) {
        if (date == null) {
            return null;
        } else {
            return new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"))
                    .format(date);
        }
    }
    /**
     * Uses the pattern shared with toDateString(java.sql.Date), toDatabaseDateFormat_s and
     * toSimpleDateFormat.
     */
    public static String toTimestampString(Timestamp date) {
        if (date == null) {
            return null;
        } else {
            return new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"))
                    .format(date);
        }
    }

    /**
     * This overload's pattern differs from toDateString(Date), and the declared type picks the
     * overload at compile time; a java.sql.Date held in a java.util.Date variable therefore goes
     * to the other overload and gets the other format.
     */
    public static String toDateString(java.sql.Date date) {
        if (date == null) {
            return null;
        } else {
            return new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"))
                    .format(date);
        }
    }

    public static String toDateString(Date date) {
        if (date == null) {
            return null;
        } else {
            return new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"))
                    .format(date);
        }
    }
    /**
     * Formats the current time, then parses the text with the Long constructor; the pattern must
     * produce only digits, because a NumberFormatException is not caught here.
     */
    public static Long toDatabaseDateFormat() {

        return new Long(new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"))
                .format(new Date()));
    }

    /**
     * Works like toDatabaseDateFormat with the shorter pattern; compare, compare1 and compare2 use
     * this value as today.
     */
    public static Long toDatabaseDateFormat_s() {

        return new Long(new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"))
                .format(new Date()));
    }

    public static Long toDatabaseDateFormat(Date date) {

        return  new Long(new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"))
                .format(date));
    }

    /**
     * Moves the date by whole 24-hour spans through addDate before packing it; a negative day
     * moves it back.
     */
    public static Long toDatabaseDateFormat(Date date, int day) {

        return  new Long(new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"))
                .format(addDate(date, day)));
    }

    /**
     * Works like the overload above, starting from the current time.
     */
    public static Long toDatabaseDateFormat(int day) {

        return  new Long(new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"))
                .format(addDate(new Date(), day)));
    }

    public static java.sql.Date getCurrentDate() {
        return new java.sql.Date(new Date().getTime());
    }

    /**
     * Gives today's date through toDateString(Date).
     */
    public static String getNotMarkDate() {
        return toDateString(new Date());
    }

    /**
     *
     * 获取日期加上指定天数
     *
     * @param date
     *            日期
     * @param dayCount
     *            加的天数
     * @return 加减日期之后的日期
     *
     */
    public static Date addDate(Date date, int dayCount) {
        Calendar c = Calendar.getInstance();
        // Adds dayCount fixed 24-hour spans in millis, so across a daylight-saving change the
        // wall-clock hour moves by that shift. The long cast comes before the multiplication;
        // without it, 30 days (2,592,000,000 ms) would overflow int.
        c.setTimeInMillis(getMillis(date) + ((long) dayCount) * 24 * 3600 * 1000);
        return c.getTime();
    }
    /**
     *
     * 获取日期减去指定天数
     *
     * @param date
     *            日期
     * @param dayCount
     *            减去的天数
     * @return 加减日期之后的日期
     *
     */
    public static Date reduceDate(Date date, int dayCount) {
        Calendar c = Calendar.getInstance();
        // Subtracts the same fixed span that addDate adds, so reduceDate(d, 3) equals addDate(d,
        // -3).
        c.setTimeInMillis(getMillis(date) - ((long) dayCount) * 24 * 3600 * 1000);
        return c.getTime();
    }


    public static long getMillis(Date date) {
        Calendar c = Calendar.getInstance();
        // Calendar.setTime followed by getTimeInMillis returns the same millis as date.getTime().
        c.setTime(date);
        return c.getTimeInMillis();
    }

    /**
     * Counts whole days from now until the given epoch millis. Integer division truncates toward
     * zero, so 36 hours ahead gives 1 and 36 hours ago gives -1; null gives 0.
     */
    public static int subtraction(Long date){
        if (date == null)
            return 0;
        Calendar c = Calendar.getInstance();
        int distenctday=(int)((date-c.getTimeInMillis())/(1000 * 60 * 60 * 24));
        return distenctday;
    }

    /**
     * Returns this week's Monday and the following Sunday as text, both through
     * toDateString(Date).
     */
    public static String [] getFirstLastDayOfWeek(){
        String s[] = new String [2];
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // DAY_OF_WEEK counts Sunday as 1, so this lands on Monday. Wednesday (4) moves (4 + 5) % 7
        // = 2 days back to Monday. Sunday (1) moves 6 back to this week's Monday. The lenient
        // Calendar rolls values below 1 into the previous year.
        c.set(Calendar.DAY_OF_YEAR,c.get(Calendar.DAY_OF_YEAR)-(c.get(Calendar.DAY_OF_WEEK)+5)%7);
        s[0] = DateUtils.toDateString(c.getTime());
        // Sunday is six days after Monday; the lenient Calendar rolls a DAY_OF_YEAR past the year
        // end into the next year.
        c.set(Calendar.DAY_OF_YEAR,c.get(Calendar.DAY_OF_YEAR)+6);
        s[1] = DateUtils.toDateString(c.getTime());
        return s;
    }
    public static String [] getFirstLastDayOfMonth(){
        SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"));
        String s [] = new String [2];
        Calendar c=Calendar.getInstance();
        // The day is set to 1 before the month is added, so the add cannot clamp; from January 31,
        // adding a month alone would clamp to the end of February.
        c.set(Calendar.DAY_OF_MONTH, 1);
        s[0] = df.format(c.getTime());
        c.add(Calendar.MONTH, 1);
        // Stepping back one day from the first of next month lands on this month's last day,
        // whether the month has 28 or 31 days.
        c.add(Calendar.DATE, -1);
        s[1] = df.format(c.getTime());
        return s;
    }

    public static void main(String[] args) {
      // Runs getDistDates on two sample values and prints the result.
      System.out.println(DateUtils.getDistDates(20130827L, 20140827L));
    }

    /**
     * 将日期类型Long的数据转换成字符类型的函数
     * @param value
     * @return
     */

    public static String parseToStringDate(Object value) {
        // Reads String.valueOf(value) with the long numeric pattern and writes it with the short
        // one. Any exception gives null, including for a null value, which String.valueOf turns
        // into the text "null".
        try {
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"));
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
            return localSimpleDateFormat1.format(localSimpleDateFormat2
                    .parse(String.valueOf(value)));
        } catch (Exception localException) {
        }
        return null;
    }



    /**
     * Uses the same chain as parseToStringDate, from the long numeric pattern into a third decoded
     * pattern; a failure gives an empty string instead of null.
     */
    public static String parseToString(long value) {
        try {
            SimpleDateFormat bartDateFormat = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODpLOwzo6kev_ExOR4NJXPz-Q9c4aGpL_8QQEkNDl"));
            SimpleDateFormat formatter1 = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));

            return bartDateFormat.format(formatter1.parse(String
                    .valueOf(value)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将字符类型Long的数据转换成采用FormatName的样式的字符类型的函数
     * @param value
     * @param FormatName
     * @return
     */
    public static String parseToStringStyle(String value, String FormatName) {
        if (FormatName == null) {
            // A null FormatName falls back to a decoded default pattern, the same one the long
            // overload uses.
            FormatName = StringDecoder.decode("OjqR6_8TE5Hg0lc_P00aGg");
        }
        String str = "";
        try {
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(
                    FormatName);
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
            str = localSimpleDateFormat1.format(localSimpleDateFormat2.parse(value));
        } catch (Exception localException) {
            // On failure this returns decoded fallback text rather than the input or an empty
            // string.
            str=StringDecoder.decode("kevdkOjSkeDBnuDD");
        }
        return str;
    }

    public static String parseToStringStyle(long value, String FormatName) {
        // Zero returns empty text before any formatter is built.
        if(value == 0)
            return  "";
        if (FormatName == null) {
            FormatName = StringDecoder.decode("OjqR6_8TE5Hg0lc_P00aGg");
        }
        String str = "";
        try {
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(
                    FormatName);
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
            str = localSimpleDateFormat1.format(localSimpleDateFormat2
                    .parse(String.valueOf(value)));
        } catch (Exception localException) {
            // The failure text here differs from the String overload's.
            str=StringDecoder.decode("Vw");
        }
        return str;
    }
    /**
     * 将字符类型的数据从inFormatName的样式转换成outFormatName的样式的字符类型的函数
     * @param value
     * @param inFormatName
     * @param outFormatName
     * @return
     */
    public static String parseToStringStyle(String value, String inFormatName, String outFormatName) {
        // Converts text from any input pattern to any output pattern; any exception, whether from
        // building either formatter or from parsing, leaves the empty string.
        String str = "";
        try {
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(
                    outFormatName);
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(inFormatName);
            str = localSimpleDateFormat1.format(localSimpleDateFormat2.parse(value));
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * DAY_OF_WEEK counts Sunday as 1, so days is 8 - dayOfWeek and the date moves days - 1 forward
     * to Saturday: Wednesday (4) moves 3, Saturday (7) stays, and Sunday (1) moves 6. The time of
     * day is kept.
     */
    public static Date lastDayOfWeek(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);

        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int days = 7 - (dayOfWeek - 1);
        c.add(Calendar.DATE, days - 1);
        return c.getTime();
    }
    /**
     * Moves back dayOfWeek - 1 days to Sunday; for example, Wednesday (4) goes back 3. This
     * differs from getFirstLastDayOfWeek, which starts the week on Monday.
     */
    public static Date firstDayOfWeek(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);

        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int days = dayOfWeek - 1;
        c.add(Calendar.DATE, -days);
        return c.getTime();
    }

    /**
     * Uses the same patterns as parseToStringDateTime1, but a failure gives an empty string
     * instead of null.
     */
    public static String parseToStringDateTime(Object value) {
        String str ="" ;
        try {
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
            str =  localSimpleDateFormat1.format(localSimpleDateFormat2
                    .parse(String.valueOf(value)));
        } catch (Exception localException) {
        }
        return str;
    }





    /**
     * 将日期类型Long的数据转换成字符串类型的函数
     * @param inlong
     * @return
     */

    public static String parseToStringDateTime1(Object inlong) {
        try {
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
            return localSimpleDateFormat1.format(localSimpleDateFormat2
                    .parse(String.valueOf(inlong)));
        } catch (Exception localException) {
        }
        return null;
    }
    /**
     * 将日期字符串类型数据转换成Long类型的函数
     * @param date
     * @return
     */

    public static Long parseToLongDate(String date) {
        // Rewrites the short-pattern text in the shorter numeric pattern and parses the result as
        // a long; any exception, whether from parsing or from non-digit output, gives null.
        try {
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODlo6OloTEw"));
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODjo6ExM"));
            return Long.parseLong(localSimpleDateFormat1.format(localSimpleDateFormat2.parse(date)));
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * 将日期字符串转换成另一种日期格式的字符串
     * @param date
     * @return
     */

    public static String parseToStrDate(String date) {
        // Does the reverse of parseToStringDate: it reads the short pattern and writes the long
        // numeric one. A failure gives an empty string.
        try {
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODlo6OloTEw"));
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
            String str = localSimpleDateFormat1.format(localSimpleDateFormat2.parse(date));
            return str;
        } catch (Exception e) {
            return "";
        }
    }

    public static String parseToStrDate(String date, String inFormatName, String outFormatName) {
        String str = "";
        // A null date returns early, before either formatter is built.
        if(date==null){
            return "";
        }
        try {
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
                    inFormatName);
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(
                    outFormatName);
            str = localSimpleDateFormat1.format(localSimpleDateFormat2.parse(date));
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Parses the text, shifts it by day through addDate, then packs the result with the long
     * numeric pattern; any failure gives null.
     */
    public static Long parseToLongDate(String date, int day) {
        try {
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODlo6OloTEw"));
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
            return Long.parseLong(localSimpleDateFormat1.format(addDate(localSimpleDateFormat2.parse(date), day)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Both values are parsed in UTC, where every day is exactly 86,400,000 ms, so the absolute
     * difference divided by that counts days with no daylight-saving shift, in either argument
     * order. A null or unparseable value prints the stack trace and returns 0.
     */
    public static long getDistDates( Long startDate, Long endDate) {
        SimpleDateFormat myFormatter = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"));
        myFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance();
        long days;
        try {
            cal.setTime(myFormatter.parse(String.valueOf(startDate)));
            long startday =cal.getTimeInMillis();
            cal.setTime(myFormatter.parse(String.valueOf(endDate)));
            days = Math.abs(cal.getTimeInMillis()-startday)/(1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
            days = 0;
        }
        return days;
    }
    
    /**
     * Returns true when date is null or not earlier than today's value from
     * toDatabaseDateFormat_s; the comparison is numeric.
     */
    public static boolean compare( Long date) { 
        Long b = DateUtils.toDatabaseDateFormat_s();
        if(date==null){
        	return true ;
        }
        if(date>b){
    		return true ;
    	}else if (date.longValue()==b.longValue()){
    		return true ;
    	} 
    	return false ;
    	}

    /**
     * Uses the same rule and null handling as compare.
     */
    public static boolean compare1( Long date) {
        Long b = DateUtils.toDatabaseDateFormat_s();
        if(date==null){
            return true ;
        }
        if(date>b){
            return true ;
        }else if (date.longValue()==b.longValue()){
            return true ;
        }
        return false ;
    }

    /**
     * Returns true when date is not later than today; unlike the other two, null gives false.
     */
    public static boolean compare2( Long date) {
        Long b = DateUtils.toDatabaseDateFormat_s();
        if(date==null){
            return false ;
        }
        if(date<b){
            return true ;
        }else if (date.longValue()==b.longValue()){
            return true ;
        }
        return false ;
    }

    /**
     * 将日期字符串减去指定天数后转换成Long类型
     * @param date
     * @param d
     * @return
     */

    public static Long parseToLongByReduceDate(String date,String d) {
        // Parses date with the short numeric pattern, subtracts d days read by Integer.parseInt
        // through reduceDate, and packs the result with the long pattern; a non-numeric d throws
        // NumberFormatException, which is caught and returned as null.
        try {
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODjo6ExM"));
            SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat(
                    StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
            return Long.parseLong(localSimpleDateFormat1.format(reduceDate(localSimpleDateFormat2.parse(date), Integer.parseInt(d))));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gives the current time in the pattern toDatabaseDateFormat_s uses, as text rather than a
     * Long.
     */
    public static String toSimpleDateFormat() {

        return new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"))
                .format(new Date());
    }
    /*
     * 将时间戳转为字符串
     */
    public static final String getDateBy1970(long timeStamp){
        Calendar cal = Calendar.getInstance();
        // The input counts seconds since the epoch, so it is multiplied by 1000; getDateByNew
        // takes millis directly. For example, 1 becomes 1000 ms after the epoch.
        cal.setTimeInMillis(timeStamp *1000);
        return new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA")).
                format(cal.getTime());
    }
    public static final String getDateByNew(long timeStamp){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA")).
                format(cal.getTime());
    }
}
