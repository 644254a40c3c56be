/*
 * Sends messages to the Android log at info, debug or error level under one decoded tag. Text
 * longer than MAX characters is split into consecutive pieces, so no single log call exceeds that
 * size. The three methods differ only in level.
 */
package com.vallatec.fx_hang_qing_library.optional.util;

import android.text.TextUtils;
import android.util.Log;

import protect.strings.StringDecoder;

public class Logx {

    private static final boolean DEBUG = true;
    /**
     * Chunk size for split messages; with 2048, a 5000-character message is logged as ranges
     * 0–2048, 2048–4096 and 4096–5000.
     */
    private static int MAX = 2048;
    private static final String TAG = "fixbug";

    public static void i(String info) {
        if (DEBUG) {
            // Null or empty input still produces an entry, since String.valueOf turns null into
            // the text null.
            if (TextUtils.isEmpty(info)) {
                Log.i(StringDecoder.decode("ER4PFQIQ"), String.valueOf(info));
            } else {
                if (info.length() > MAX) {
                    int i = 0;
                    try {
                        //每次最多打印MAX个字符
                        while (MAX * i < info.length()) {
                            // The i++ in the start index runs before the end index is computed, so
                            // the end uses the next multiple of MAX, clamped to the length.
                            Log.i(StringDecoder.decode("ER4PFQIQ"), info.substring(MAX * i++,
                                    MAX * i > info.length() ? info.length() : MAX * i));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Log.i(StringDecoder.decode("ER4PFQIQ"), info);
                }
            }
        }
    }

    public static void d(String info) {
        if (DEBUG) {
            if (TextUtils.isEmpty(info)) {
                Log.d(StringDecoder.decode("ER4PFQIQ"), String.valueOf(info));
            } else {
                // A message of exactly MAX characters takes the single-call branch.
                if (info.length() > MAX) {
                    int i = 0;
                    try {
                        //每次最多打印MAX个字符
                        while (MAX * i < info.length()) {
                            Log.d(StringDecoder.decode("ER4PFQIQ"), info.substring(MAX * i++,
                                    MAX * i > info.length() ? info.length() : MAX * i));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Log.d(StringDecoder.decode("ER4PFQIQ"), info);
                }
            }
        }
    }

    public static void e(String info) {
        if (DEBUG) {
            if (TextUtils.isEmpty(info)) {
                Log.e(StringDecoder.decode("ER4PFQIQ"), String.valueOf(info));
            } else {
                if (info.length() > MAX) {
                    int i = 0;
                    // Any exception thrown while chunking is caught and ignored, which ends the
                    // loop without logging the remaining pieces.
                    try {
                        //每次最多打印MAX个字符
                        while (MAX * i < info.length()) {
                            Log.e(StringDecoder.decode("ER4PFQIQ"), info.substring(MAX * i++,
                                    MAX * i > info.length() ? info.length() : MAX * i));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Log.e(StringDecoder.decode("ER4PFQIQ"), info);
                }
            }
        }
    }

}
