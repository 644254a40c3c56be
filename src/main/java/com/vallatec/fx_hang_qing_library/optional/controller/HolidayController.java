/*
 * Answers whether an integer appears in a holiday array loaded from a JSON asset. On the first
 * call, isHoliday reads the asset through readByteFromAssert and read, decodes the bytes as text,
 * and parses them with Gson into a static Data holder that later calls reuse. If loading fails,
 * the field stays null, so that call returns false and the next call tries to load again.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;

import protect.strings.StringDecoder;

/**
 * 描述：节假日配置工具
 */

public class HolidayController {

    private static Data mData;

    static public boolean isHoliday(int data) {
        if (mData == null) {
            try {
                Type type = new TypeToken<Data>() {
                }.getType();
                byte[] by = readByteFromAssert(FXMyApplication.getInstance(), StringDecoder.decode("RUdGQChFR0ZPKB8YGx4TFg5ZAw8D"));
                String str = new String(by, StringDecoder.decode("IiMxWk8"));
                mData = new Gson().fromJson(str, type);
            } catch (Exception e) {
                e.printStackTrace();
                FunctionHelper.logE(e.getMessage());
            }
        }
        // A missing asset, malformed JSON, or JSON without the holiday array all end here with
        // false.
        if (mData == null || mData.holiday == null) {
            return false;
        }

        for (int i = 0; i < mData.holiday.length; i++) {
            if (data == mData.holiday[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened.
     */
    public static byte[] readByteFromAssert(Context context, String name) {
        try {
            return read(context.getResources().getAssets().open(name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads to the end of the stream in 100-byte chunks and closes the stream in the finally
     * block; returns null for a null stream or a read error.
     */
    public static byte[] read(InputStream inStream) {
        if (inStream != null) {
            try {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[100];
                int len;
                while ((len = inStream.read(buffer, 0, 100)) > 0) {
                    outStream.write(buffer, 0, len);
                }
                return outStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Gson fills the private holiday field by reflection from the JSON key of the same name.
     */
    public class Data implements Serializable {
        private static final long serialVersionUID = -5467138841198110009L;
        private int[] holiday;
    }
}
