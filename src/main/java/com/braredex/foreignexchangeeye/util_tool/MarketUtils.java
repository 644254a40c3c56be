/*
 * Handles clock times written as HH:mm:ss: saveDate formats the current time that way, and
 * getTimeShi and getTimefen parse such a string back and return its hour or its minute.
 */
package com.braredex.foreignexchangeeye.util_tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MarketUtils {

    /**
     * 从HH:mm:ss时间格式中获取【小时】
     * @param time 时间字符串
     * @return 小时
     */
    public static int getTimeShi(String time){
        int date=0;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        try {
            // Parses in the default time zone and reads the hour through the deprecated
            // Date.getHours. "09:35:20" gives 9, and text that fails to parse gives 0, the same as
            // midnight.
            date = format.parse(time).getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 从HH:mm:ss时间格式中获取【分钟】
     * @param time 时间字符串
     * @return 分钟
     */
    public static int getTimefen(String time){
        int date=0;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        try {
            // Same parse as getTimeShi: "09:35:20" gives 35, and a parse failure gives 0.
            date = format.parse(time).getMinutes();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取系统当前时间
     * @return  系统当前时间
     */
    public static String saveDate(){
        SimpleDateFormat sim = new SimpleDateFormat("HH:mm:ss");
        // Uses a 24-hour clock, so five past two in the afternoon comes out as "14:05:00".
        return sim.format(new Date(System.currentTimeMillis()));
    }
}
