package com.libs.view.optional.anaother;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Text formatting of chart values. Prices of the feed are scaled integers: a value with
 * decimalLen decimals is value / 10^decimalLen.
 */
public class StockChartUtility {

    /** Colours of a price against the previous close: up, down, unchanged. */
    public static final int COLOR_UP = 0xffe94242;
    public static final int COLOR_DOWN = 0xff2aa15b;
    public static final int COLOR_EQUAL = 0xff999999;

    /**
     * A value already in real units shown with decimalLen decimals (the detail header formats its
     * prices with it, and formats the text it parsed back again; the list's spread passes pips).
     */
    public static String formatPrice(double value, int decimalLen) {
        return formatNumberWithDecimal(value, decimalLen);
    }

    /** value / 10^decimalLen shown with realLen decimals. */
    public static String formatPrice(double value, int decimalLen, int realLen) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        double real = value / Math.pow(10, Math.max(decimalLen, 0));
        return formatNumberWithDecimal(real, realLen);
    }

    /** A value already in real units shown with realLen decimals. */
    public static String formatPrice2(double value, int realLen) {
        return formatNumberWithDecimal(value, realLen);
    }

    public static String format(double value, int decimalLen) {
        return formatPrice(value, decimalLen);
    }

    public static String format(double value, int decimalLen, int realLen) {
        return formatPrice(value, decimalLen, realLen);
    }

    /** value rounded half-up to decimal places. */
    public static String formatNumberWithDecimal(double value, int decimal) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return BigDecimal.valueOf(value).setScale(Math.max(decimal, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /** Change of price against preClose in percent, e.g. "+1.23%", "-0.50%", "0.00%". */
    public static String formatRate(double price, double preClose) {
        String rate = formatRate4(price, preClose);
        if ("--".equals(rate)) {
            return rate;
        }
        return (price > preClose ? "+" : "") + rate + "%";
    }

    /** Change of price against preClose in percent with two decimals, no sign or unit; "--" without a previous close. */
    public static String formatRate4(double price, double preClose) {
        if (preClose == 0 || price == 0) {
            return "--";
        }
        return formatNumberWithDecimal((price - preClose) * 100 / preClose, 2);
    }

    /** Difference of two scaled prices shown with decimalLen decimals. */
    public static String formatDelta2(double price, double preClose, int decimalLen) {
        return formatPrice(price - preClose, decimalLen);
    }

    /** A time written as HHmm (e.g. 930) shown as "09:30". */
    public static String formatTime(double time) {
        int t = (int) time;
        if (t < 0) {
            return "--:--";
        }
        t %= 10000;
        return String.format(Locale.US, "%02d:%02d", t / 100, t % 100);
    }

    /** Volume with units: below ten thousand as is, then in 万 and 亿. */
    public static String formatVolumn(double volume) {
        double abs = Math.abs(volume);
        if (abs >= 100000000d) {
            return formatNumberWithDecimal(volume / 100000000d, 2) + "亿";
        }
        if (abs >= 10000d) {
            return formatNumberWithDecimal(volume / 10000d, 2) + "万";
        }
        return String.valueOf((long) volume);
    }

    public static int getFiveColor(double price, double preClose) {
        if (price == 0 || preClose == 0 || price == preClose) {
            return COLOR_EQUAL;
        }
        return price > preClose ? COLOR_UP : COLOR_DOWN;
    }

    public static StockType getStockType(StockData data) {
        if (data == null || TextUtils.isEmpty(data.getCode())) {
            return StockType.NONE;
        }
        int type = data.getType();
        if (FunctionHelper.isHsStock(type, data.getMarketType())) {
            if (FunctionHelper.isDPIndex(data.getCode())) {
                return StockType.INDEX;
            }
            return FunctionHelper.isFundStock(type) ? StockType.FUND : StockType.STOCK;
        }
        if (FunctionHelper.isHKStock(type, data.getMarketType())) {
            return StockType.STOCKH;
        }
        return StockType.OTHERS;
    }
}
