/*
 * Formats doubles as display text with US-locale symbols, so the decimal separator is a dot
 * whatever the device locale. Each method first rounds the value half up at a fixed number of
 * decimals with Math.round, then formats it with a pattern decoded at runtime;
 * getDoubleToStringFour picks the number of decimals from the size of the value.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import protect.strings.StringDecoder;

public class DoubleUtil {
    /**
     * Holds the last result of getDoubleToStringFour; as a static field it is shared by all
     * callers, which is why that method is synchronized.
     */
    private static String vlaueString;

    public static String getDoubleToString(double value) {
        double vD = value * 100;

        DecimalFormat df;
        // Rounds to two decimals: 12.3456 becomes 1234.56, then 1235, then 12.35.
        vD = Math.round(vD);
        vD = vD / 100;

        Locale locale = Locale.US;
        DecimalFormatSymbols xs = new DecimalFormatSymbols(locale);
        String pattern = StringDecoder.decode("VFRHWUdH");
        df = new DecimalFormat(pattern, xs);
        return df.format(vD);
    }

    public static String getDoubleToStringThree(double value) {
        double vD = value * 1000;

        DecimalFormat df;
        vD = Math.round(vD);
        // Same steps at three decimals: 1.23456 gives 1234.56, then 1235, then 1.235.
        vD = vD / 1000;

        Locale locale = Locale.US;
        DecimalFormatSymbols xs = new DecimalFormatSymbols(locale);
        String pattern = StringDecoder.decode("VFRHWUdHRw");
        df = new DecimalFormat(pattern, xs);
        return df.format(vD);
    }

    public static synchronized String getDoubleToStringFour(double value) {
        // Decimals shrink as the value grows: below 10 four decimals (5.123456 gives 5.1235),
        // below 100 three, below 1000 and below 50000 two. Negative values fall in this first
        // branch.
        if (value < 10) {
            double vD_0 = value * 10000;
            vD_0 = Math.round(vD_0);
            vD_0 = vD_0 / 10000;
            Locale locale1 = Locale.US;
            DecimalFormatSymbols xs_1 = new DecimalFormatSymbols(locale1);
            String pattern1 = StringDecoder.decode("VFRHWUdHR0c");
            DecimalFormat df_1 = new DecimalFormat(pattern1, xs_1);
            vlaueString = df_1.format(vD_0);

        } else if (value < 100) {
            double vD_1 = value * 1000;
            vD_1 = Math.round(vD_1);
            vD_1 = vD_1 / 1000;
            Locale locale = Locale.US;
            DecimalFormatSymbols xs = new DecimalFormatSymbols(locale);
            String pattern = StringDecoder.decode("VFRHWUdHRw");
            DecimalFormat df = new DecimalFormat(pattern, xs);
            vlaueString = df.format(vD_1);

        } else if (value < 1000) {
            double vD_2 = value * 100;
            vD_2 = Math.round(vD_2);
            vD_2 = vD_2 / 100;
            Locale locale = Locale.US;
            DecimalFormatSymbols xs = new DecimalFormatSymbols(locale);
            String pattern = StringDecoder.decode("VFRHWUdH");
            DecimalFormat df = new DecimalFormat(pattern, xs);
            vlaueString = df.format(vD_2);

        } else if (value < 50000) {
            double vD_3 = value * 100;
            vD_3 = Math.round(vD_3);
            vD_3 = vD_3 / 100;
            Locale locale = Locale.US;
            DecimalFormatSymbols xs = new DecimalFormatSymbols(locale);
            String pattern = StringDecoder.decode("VFRHWUdH");
            DecimalFormat df = new DecimalFormat(pattern, xs);
            vlaueString = df.format(vD_3);

        } else {
            // Values of 50000 and above, and NaN since every comparison above is false, are
            // rounded to two decimals but formatted with a different pattern.
            double vD_4 = value * 100;
            vD_4 = Math.round(vD_4);
            vD_4 = vD_4 / 100;
            Locale locale = Locale.US;
            DecimalFormatSymbols xs = new DecimalFormatSymbols(locale);
            String pattern = StringDecoder.decode("VFRHWUc");
            DecimalFormat df = new DecimalFormat(pattern, xs);
            vlaueString = df.format(vD_4);

        }
        return vlaueString;
    }
}
