package com.libs.view.optional.anaother;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.Locale;

/**
 * Number texts of the charts (volumes and amounts with 万/亿 units) and small drawing helpers.
 */
public class DrawHelper {

    private static final double WAN = 10000d;
    private static final double YI = 100000000d;

    /** Rounds away the one extra digit that averages carry: 12345 → 1235. */
    public static long format56(double value) {
        return Math.round(value / 10d);
    }

    public static String formatNumber(double value, int decimal) {
        return StockChartUtility.formatNumberWithDecimal(value, decimal);
    }

    /** A number given as text; the text itself when it isn't a number. */
    public static String formatNumber(String value, int decimal) {
        try {
            return formatNumber(Double.parseDouble(value.trim()), decimal);
        } catch (Exception e) {
            return value == null ? "" : value;
        }
    }

    /** Whole numbers below ten thousand as is, larger ones in 万 or 亿 with two decimals. */
    public static String formatSpecialNumber(double value) {
        double abs = Math.abs(value);
        if (abs >= YI) {
            return formatNumber(value / YI, 2) + "亿";
        }
        if (abs >= WAN) {
            return formatNumber(value / WAN, 2) + "万";
        }
        return String.valueOf(Math.round(value));
    }

    /** As formatSpecialNumber, with two decimals below ten thousand too. */
    public static String formatSpecialNumber2(double value) {
        if (Math.abs(value) >= WAN) {
            return formatSpecialNumber(value);
        }
        return formatNumber(value, 2);
    }

    /** A money amount in 万 or 亿. */
    public static String StringToBill(double value) {
        return formatSpecialNumber2(value);
    }

    /** A duration in milliseconds as "HH:mm:ss". */
    public static String formatTime(long millis) {
        long s = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** The bitmap scaled to fit maxHeight × maxWidth, keeping its proportions. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxHeight, int maxWidth, boolean filter) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, filter);
    }

    public static int stringWidthPaint(String text, Paint paint) {
        if (text == null || paint == null) {
            return 0;
        }
        return (int) Math.ceil(paint.measureText(text));
    }

    public static int stringWidthSize(String text, int textSizePx) {
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        return stringWidthPaint(text, paint);
    }
}
