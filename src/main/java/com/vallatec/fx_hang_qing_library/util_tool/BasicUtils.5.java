package com.vallatec.fx_hang_qing_library.util_tool;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Patterns;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.controller.AboutController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import protect.strings.StringDecoder;

/**
 * Static helpers for number formatting, SharedPreferences-backed settings, pulling fields out of a
 * payment JSON string, and device or network lookups. Each getter below reads the same preferences
 * file and key that its matching setter writes, so a changed name must be changed in both.
 */
public class BasicUtils {

    /**
     * Shared by every call to BaozhangValues and overwritten each time, so callers should use the
     * returned value rather than this field.
     */
    private static String vlaueString;

    // Formats a numeric string, scaling large values down and appending a unit suffix
    public static String BaozhangValues(String bzm) {
        // Prefixing with "" turns a null argument into the text "null", which fails to parse just
        // like any other non-numeric input and throws NumberFormatException.
        double temp = Double.parseDouble("" + bzm);
        String pattern = StringDecoder.decode("VEdZR0c");
        // Values from 10000 up to, but not including, 100000000 are divided by 10000, so 25000
        // formats as 2.5 with the first suffix.
        if (temp >= 10000 && temp < 100000000) {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern(pattern);
            vlaueString = decimalFormat.format(temp / 10000) + (StringDecoder.decode("k8_w"));
        } else if (temp >= 100000000) {
            // Values of 100000000 or more are divided by 100000000. If that still exceeds 10000,
            // they are divided by 10000 again, so 3e12 becomes 30000 and then 3 with the combined
            // suffix. Exactly 1e12 gives 10000, which is not greater than 10000, so it keeps the
            // single suffix.
            if ((temp / 100000000) > 10000) { // scale once more when the second unit exceeds 10000
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.applyPattern(pattern);
                vlaueString = decimalFormat.format((temp / 100000000) / 10000) + (StringDecoder.decode("k8_wk83I"));
            } else {
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.applyPattern(pattern);
                vlaueString = decimalFormat.format(temp / 100000000) + (StringDecoder.decode("k83I"));
            }
        } else {
            // Anything below 10000, negatives included, is rounded to the nearest whole number
            // with no suffix, so 9999.6 becomes "10000" and -50000 stays "-50000".
            vlaueString = "" + Math.round(temp);
        }
        return vlaueString;
    }

    //语言选择
    public static String GetLanguageString(Context context) {
        // Shares its file and key with SetLanguageString only. SetLanguageStringName and
        // getLanguageStringName use a different file and key.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigbFhkQAhYQEg"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("GxYZEAIWEBIoExYDEiMeGhI"), (StringDecoder.decode("DR9aNDk")));
    }

    public static void SetLanguageStringName(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigbFhkQAhYQEigZFhoS"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("GxYZEAIWEBIoExYDEiMeGhIoGRYaEg"), name);
        // commit() writes synchronously, so the value has been stored when this returns. Its
        // boolean result is not checked.
        editor.commit();
    }

    public static String getLanguageStringName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigbFhkQAhYQEigZFhoS"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("GxYZEAIWEBIoExYDEiMeGhIoGRYaEg"), "");
    }

    public static void SetLanguageString(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigbFhkQAhYQEg"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("GxYZEAIWEBIoExYDEiMeGhI"), name);
        editor.commit();
    }

    //是否显示蒙层    默认false
    public static boolean Getloading(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigbGBYTHhkQ"), Context.MODE_PRIVATE);

        // Defaults to false until SetLoading has stored a value.
        return sharedPreferences.getBoolean(StringDecoder.decode("GxgWEx4ZECgTFgMSIx4aEg"), false);
    }

    //是否显示蒙层
    public static void SetLoading(Context context, boolean name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigbGBYTHhkQ"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(StringDecoder.decode("GxgWEx4ZECgTFgMSIx4aEg"), name);
        editor.commit();
    }


    //是否是pop
    public static boolean GetPop(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("JxgHKBsYFhMeGRA"), Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean(StringDecoder.decode("JxgHKBMWAxIjHhoS"), false);
    }

    public static void SetPop(Context context, boolean name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("JxgHKBsYFhMeGRA"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(StringDecoder.decode("JxgHKBMWAxIjHhoS"), name);
        editor.commit();
    }


    //国家选择
    public static String GetCountryString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigUGAIZAwUO"), Context.MODE_PRIVATE);
        // Returns a fixed default until SetCountryString has stored a value.
        return sp.getString(StringDecoder.decode("FBgCGQMFDigTFgMSIx4aEg"), (StringDecoder.decode("RkJB")));
    }

    public static void SetImageString(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigeGhYQEg"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("HhoWEBIoExYDEiMeGhI"), name);
        editor.commit();
    }

    public static String GetPaypal_Trade_no(String PayDetail) {
        String s = null;
        try {
            // Every PayDetail getter parses the whole string again. Bad JSON, a missing key or any
            // other exception is reported through DUtils.toastShow, and the method then returns
            // null. getString turns a non-string value, such as a number, into its text form.
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("GAIDKAMFFhMSKBkY"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }

    public static String GetPaypal_number(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("GQIaFRIF"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }


    public static String GetPaypal_currency(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("FAIFBRIZFA4"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }

    public static String GetPaypal_name(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("GRYaEg"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }
    public static String GetPaypal_Client_id(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("FBseEhkDKB4T"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }


    public static String GetPaypal_Custom(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("FAIEAxga"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }

    /**
     * Returns "" until SetImageString has stored a value.
     */
    public static String GetImageString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigeGhYQEg"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("HhoWEBIoExYDEiMeGhI"), "");
    }

    public static void SetCountryString(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigUGAIZAwUO"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("FBgCGQMFDigTFgMSIx4aEg"), name);
        editor.commit();
    }

    public static void setBasicDataString(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("NRYEHhQzFgMW"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("NRYEHhQzFgMWKBMWAxIjHhoS"), name);
        editor.commit();
    }

    public static String getBasicDataString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("NRYEHhQzFgMW"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("NRYEHhQzFgMWKBMWAxIjHhoS"), "");
    }

    public static void setUpdataIconString(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("IgcTFgMWPhQYGSgzFgMW"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("IgcTFgMWPhQYGSgzFgMWKBMWAxIjHhoS"), name);
        editor.commit();
    }

    public static String getUpdataIconString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("IgcTFgMWPhQYGSgzFgMW"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("IgcTFgMWPhQYGSgzFgMWKBMWAxIjHhoS"), "");
    }

    //新版本
    public static void setVercodeString(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("ARIFMxYDFg"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("ARIFMxYDFigTFgMSIx4aEg"), name);
        editor.commit();
    }

    public static String getVerDataString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("ARIFMxYDFg"), Context.MODE_PRIVATE);
        // When no version has been stored, this falls back to the running app's version, so an
        // unset value reads the same as the current version.
        return sp.getString(StringDecoder.decode("ARIFMxYDFigTFgMSIx4aEg"), AboutController.getAppVersion(FXMyApplication.getInstance()));
    }

    public static void SetGetuiInitString(Context context, boolean name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigQEgMCHg"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(StringDecoder.decode("FBgCGQMFDigQEgMCHg"), name);
        editor.commit();
    }

    public static boolean getGetuiInitString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigQEgMCHg"), Context.MODE_PRIVATE);
        // Defaults to false until SetGetuiInitString has stored a value.
        return sp.getBoolean(StringDecoder.decode("FBgCGQMFDigQEgMCHg"), false);
    }

    public static String GetCountryChar(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigUHxYF"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("FB8WBSgTFgMSIx4aEg"), "");
    }

    public static void SetCountryChar(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigUHxYF"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("FB8WBSgTFgMSIx4aEg"), name);
        editor.commit();
    }


    public static boolean GetGongcheng(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigQGBkQFB8SGRA"), Context.MODE_PRIVATE);

        // Defaults to false until SetGongcheng has stored a value.
        return sharedPreferences.getBoolean(StringDecoder.decode("EBgZEBQfEhkQKBMWAxIjHhoS"), false);
    }

    public static void SetGongcheng(Context context, boolean name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigQGBkQFB8SGRA"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(StringDecoder.decode("EBgZEBQfEhkQKBMWAxIjHhoS"), name);
        editor.commit();
    }

    //获取外网ip
    public static String getNetIp() {

        // Returns "" if the response code is not 200, if an IOException occurs, or if nothing in
        // the body matches the pattern.
        String ip = "";
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(StringDecoder.decode("HwMDB01YWAcBWQQYHwJZFBgaWBQeAw4dBBgZSB4SSgIDEVpP"));
            // The request runs on the calling thread, so this method must be called off the
            // Android main thread. The exception Android raises there is not an IOException and
            // would not be caught below.
            conn = (HttpURLConnection) url.openConnection();
            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, (StringDecoder.decode("AgMRWk8"))));
                StringBuilder result = new StringBuilder();
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    // The body is read line by line and rejoined with a separator, so the pattern
                    // searches one string built from all the lines.
                    result.append(line + (StringDecoder.decode("fQ")));
                }
                Pattern pattern = Pattern.compile((StringDecoder.decode("X19ITV9ITUVCLEdaQioLRSxHWkMqKxMLX19GKxMMRQpeC18sRlpOKkgrE15eXitZXgxECl9ITUVCLEdaQioLRSxHWkMqKxMLX19GKxMMRQpeC18sRlpOKkgrE15eXl4")));
                Matcher match = pattern.matcher(result.toString());
                // Only the first match in the body is kept.
                if (match.find()) {
                    ip = match.group();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed before the connection is disconnected. Failures during cleanup
            // are only printed, so they do not replace the result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e((StringDecoder.decode("EBIDORIDPgc")), ip);
        return ip;
    }

    public static String GetIp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigeBw"), Context.MODE_PRIVATE);
        // Returns "" until SetIp has stored a value.
        return sp.getString(StringDecoder.decode("HgcoExYDEiMeGhI"), "");
    }

    public static void SetIp(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigeBw"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("HgcoExYDEiMeGhI"), name);
        editor.commit();
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the dimension by name at run time. getIdentifier returns 0 when nothing is
        // found.
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode("BAMWAwIEKBUWBSgfEh4QHwM"), (StringDecoder.decode("Ex4aEhk")), (StringDecoder.decode("FhkTBRgeEw")));
        // If the resource does not exist, the method returns 0. Otherwise it returns the size in
        // pixels.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 验证邮箱
     */
    public static boolean checkEmail(String email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        // matches() requires the whole string to be an address, so surrounding spaces make it fail
        // and "" returns false. A null email throws a NullPointerException.
        return pattern.matcher(email).matches();
    }


}
