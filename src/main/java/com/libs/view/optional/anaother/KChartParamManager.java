/*
 * Hands out the periods of ten K-line indicators from one lazily created instance. Each getter
 * passes its indicator name and defaults to read, which looks up a comma-separated text in
 * KlineParaDataBase and falls back to the defaults when nothing is stored or the text can't be
 * parsed.
 */
package com.libs.view.optional.anaother;

import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;

/**
 * Periods of the K-line indicators. A value stored in KlineParaDataBase under "kline_param_NAME"
 * ("12,26,9") replaces the usual default of that indicator.
 */
public class KChartParamManager {

    private static KChartParamManager sInstance;

    public static synchronized KChartParamManager getInstance() {
        if (sInstance == null) {
            sInstance = new KChartParamManager();
        }
        return sInstance;
    }

    private KChartParamManager() {
    }

    public int[] getVOLParams() {
        return read("VOL", 5, 10);
    }

    public int[] getMAParams() {
        return read("MA", 5, 10, 20, 30);
    }

    public int[] getMACDParams() {
        return read("MACD", 12, 26, 9);
    }

    public int[] getKDJParams() {
        return read("KDJ", 9, 3, 3);
    }

    public int[] getRSIParams() {
        return read("RSI", 6, 12, 24);
    }

    public int[] getBIASParams() {
        return read("BIAS", 6, 12, 24);
    }

    public int[] getCCIParams() {
        return read("CCI", 14);
    }

    public int[] getWRParams() {
        return read("WR", 10, 6);
    }

    public int[] getBOLLParams() {
        return read("BOLL", 20, 2);
    }

    public int[] getDMAParams() {
        return read("DMA", 10, 50, 10);
    }

    private int[] read(String name, int... defaults) {
        try {
            // The store is opened with the MyApplication context, so callers need no context of
            // their own; a failure to open it also ends in the defaults.
            String stored = KlineParaDataBase.getInstance(MyApplication.getInstance()).getString("kline_param_" + name, "");
            if (!TextUtils.isEmpty(stored)) {
                String[] parts = stored.split(",");
                int[] values = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    // One bad entry, e.g. "12,x,9", throws NumberFormatException and discards the
                    // whole stored value. A stored "12" yields a one-element array, whatever the
                    // default count.
                    values[i] = Integer.parseInt(parts[i].trim());
                }
                return values;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaults.clone();
    }
}
