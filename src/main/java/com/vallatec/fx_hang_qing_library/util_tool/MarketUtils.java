/*
 * Reads the hour or the minute from a time string and formats the current time, all with the same
 * date pattern, so a string from saveDate can be passed back to getTimeShi or getTimefen.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import protect.strings.StringDecoder;

public class MarketUtils {
    /**
     * Returns 0 when parsing fails, which is the same value as a real midnight hour, so a failure
     * cannot be seen from the result. The hour is read in the default time zone.
     */
    public static int getTimeShi(String time){
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("Pz9NGhpNBAQ"));
        Date date = null;
        int hour = 0;
        try {
            date = format.parse(time);
            hour = date.getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;
    }
    
    /**
     * Like getTimeShi, this returns 0 on a parse failure, which matches a real minute of 0.
     */
    public static int getTimefen(String time){
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("Pz9NGhpNBAQ"));
        Date date = null;
        int minute = 0;
        try {
            date = format.parse(time);
            minute = date.getMinutes();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minute;
    }
    
    //获取当前时间
    public static String saveDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Pz9NGhpNBAQ"));
        Date curDate = new Date(System.currentTimeMillis());
        String str = sdf.format(curDate);
        return str;
    }
}
