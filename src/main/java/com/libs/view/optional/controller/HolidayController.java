/*
 * Answers whether an int date appears in a holiday list loaded from a bundled JSON asset.
 * isHoliday loads the asset once through readByteFromAssert and read, then parses it with Gson
 * into Data and caches the result in mData. After that it scans the array linearly. A failed load
 * leaves mData null, so the next call tries again.
 */
package com.libs.view.optional.controller;

import android.content.Context;

import com.braredex.foreignexchangeeye.MyApplication;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;

public class HolidayController {
    private static Data mData;

    public static boolean isHoliday(int date){
        if (mData == null){
            try {
                Type listType = new TypeToken<Data>(){}.getType();

                byte[] data = readByteFromAssert(MyApplication.getInstance(), "2017_2018_holiday.txt");

                // If the asset could not be read, data is null and this line throws; the catch
                // logs it and leaves mData null.
                String json = new String(data, "UTF-8");

                mData = new Gson().fromJson(json, listType);
            } catch (Exception e) {
                e.printStackTrace();
                FunctionHelper.logE(e.getMessage());
            }
        }

        // Checks both the cache and its array, since the JSON may lack a holiday key; in either
        // case the answer is false.
        if (mData != null && mData.holiday != null){
            for (int i = 0; i < mData.holiday.length; i++) {
                if (date == mData.holiday[i]){
                    return true;
                }
            }
        }

        return false;
    }

    public class Data implements Serializable{
        private static final long serialVersionUID = -5467138841198110009L;

        private int[] holiday;
    }

    /**
     * 读取assets的xxx.txt文件并转换成byte数组返回<br>
     * @param cxt android.content.Context
     * @param fileName 以 .txt 结尾<br>
     * @return 成功：返回byte数组 <br>失败：返回null
     */
    public static byte[] readByteFromAssert(Context cxt, String fileName)
    {
        try
        {
            // The stream is closed by the finally block in read.
            InputStream is = cxt.getResources().getAssets().open(fileName);
            return read(is);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * InputStream转byte[]
     * @param is InputStream
     * @return 成功：返回byte[] 失败：返回null
     */
    public static byte[] read(InputStream is)
    {
        if (is != null)
        {
            try
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[100];

                int n = 0;

                // Reads up to 100 bytes per call until read reports the end of the stream, so a
                // 250-byte asset arrives as 100, 100 and 50.
                while ((n = is.read(buf, 0, 100)) > 0)
                {
                    bos.write(buf, 0, n);
                }

                return bos.toByteArray();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Reached when is is null or reading threw.
        return null;
    }
}
