package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.entity.firstpage_entity.CountryJsonEntity;
import com.vallatec.fx_hang_qing_library.entity.my.GoogleData_Entity;
import com.vallatec.fx_hang_qing_library.util_tool.acache.ACache;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import protect.strings.StringDecoder;

public class BasicUtils {

    /**
     * Maps each known error code to its localized string resource. A code with no match is
     * returned unchanged, and a null code throws before any lookup.
     */
    public static String MatchErro(String _str, Context context) {

        if (_str.equals(StringDecoder.decode("KCRHR0dHR0Y"))) {

            _str = context.getResources().getString(R.string._S000001);

        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0U"))) {
            _str = context.getResources().getString(R.string._S000002);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0Q"))) {
            _str = context.getResources().getString(R.string._S000003);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0M"))) {
            _str = context.getResources().getString(R.string._S000004);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0I"))) {
            _str = context.getResources().getString(R.string._S000005);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0E"))) {
            _str = context.getResources().getString(R.string._S000006);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0A"))) {

            _str = context.getResources().getString(R.string._S000007);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR08"))) {
            _str = context.getResources().getString(R.string._S000008);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR04"))) {
            _str = context.getResources().getString(R.string._S000009);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkc"))) {
            _str = context.getResources().getString(R.string._S000010);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkY"))) {
            _str = context.getResources().getString(R.string._S000011);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkU"))) {
            _str = context.getResources().getString(R.string._S000012);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkQ"))) {
            _str = context.getResources().getString(R.string._S000013);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkM"))) {
            _str = context.getResources().getString(R.string._S000014);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkI"))) {
            _str = context.getResources().getString(R.string._S000015);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkE"))) {
            _str = context.getResources().getString(R.string._S000016);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkA"))) {
            _str = context.getResources().getString(R.string._S000017);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRk8"))) {
            _str = context.getResources().getString(R.string._S000018);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRk4"))) {
            _str = context.getResources().getString(R.string._S000019);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUc"))) {
            _str = context.getResources().getString(R.string._S000020);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUY"))) {
            _str = context.getResources().getString(R.string._S000021);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUU"))) {
            _str = context.getResources().getString(R.string._S000022);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUQ"))) {
            _str = context.getResources().getString(R.string._S000023);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUM"))) {
            _str = context.getResources().getString(R.string._S000024);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUI"))) {
            _str = context.getResources().getString(R.string._S000025);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUE"))) {
            _str = context.getResources().getString(R.string._S000026);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUA"))) {
            _str = context.getResources().getString(R.string._S000027);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRU8"))) {
            _str = context.getResources().getString(R.string._S000028);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRU4"))) {
            _str = context.getResources().getString(R.string._S000029);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHREc"))) {
            _str = context.getResources().getString(R.string._S000030);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHREY"))) {
            _str = context.getResources().getString(R.string._S000031);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHREU"))) {
            _str = context.getResources().getString(R.string._S000032);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHREQ"))) {
            _str = context.getResources().getString(R.string._S000033);
        }
        else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0c"))) {
            _str = context.getResources().getString(R.string._S000040);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0Y"))) {
            _str = context.getResources().getString(R.string._S000041);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0U"))) {
            _str = context.getResources().getString(R.string._S000042);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0Q"))) {
            _str = context.getResources().getString(R.string._S000043);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0M"))) {
            _str = context.getResources().getString(R.string._S000044);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0I"))) {
            _str = context.getResources().getString(R.string._S000045);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0E"))) {
            _str = context.getResources().getString(R.string._S000046);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0A"))) {
            _str = context.getResources().getString(R.string._S000047);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ08"))) {
            _str = context.getResources().getString(R.string._S000048);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ04"))) {
            _str = context.getResources().getString(R.string._S000049);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQkc"))) {
            _str = context.getResources().getString(R.string._S000050);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQkY"))) {
            _str = context.getResources().getString(R.string._S000051);
        }

        return _str;

    }


    /**
     * 保存选中国旗的名字
     */

    public static void SetChosseGuoqi(Context context, String val) {

        // Mode 0 is MODE_PRIVATE. The file and key must stay the same as in GetChosseGuoqi, or the
        // saved name is not found.
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("MxYDFig0HxgEBBIwAhgGHigZFhoS"), 0);

        SharedPreferences.Editor editor = shared.edit();

        editor.putString(StringDecoder.decode("NB8YBAQSMAIYBh4oExYDEiMeGhIoGRYaEg"), val);

        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 获取选中国旗的名字
     */
    public static String GetChosseGuoqi(Context context) {

        SharedPreferences share = context.getSharedPreferences(StringDecoder.decode("MxYDFig0HxgEBBIwAhgGHigZFhoS"), 0);
        // Returns an empty string when nothing has been saved yet.
        return share.getString(StringDecoder.decode("NB8YBAQSMAIYBh4oExYDEiMeGhIoGRYaEg"), "");
    }


    /**
     * 保存ip地址的名字
     */

    public static void SetIpNameString(Context context, String val) {

        // The file and key must match GetIpNameString.
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("MxYDFigeBygZFhoS"), 0);

        SharedPreferences.Editor editor = shared.edit();

        editor.putString(StringDecoder.decode("HgcoExYDEiMeGhIoGRYaEg"), val);

        editor.commit();
    }

    /**
     * 获取ip地址的名字
     */
    public static String GetIpNameString(Context context) {

        SharedPreferences share = context.getSharedPreferences(StringDecoder.decode("MxYDFigeBygZFhoS"), 0);
        // Returns an empty string when nothing has been saved yet.
        return share.getString(StringDecoder.decode("HgcoExYDEiMeGhIoGRYaEg"), "");
    }


    /**
     * 多国的值
     */

    public static void SetduoCuntryString(Context context, String val) {

        // The file and key must match GetduoCuntryString.
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("MxYDFigTAhg0AhkDBQ4"), 0);

        SharedPreferences.Editor editor = shared.edit();

        editor.putString(StringDecoder.decode("HhoWEBIoEwIYNAIZAwUO"), val);

        editor.commit();

    }

    /**
     * 获取多国的值
     */
    public static String GetduoCuntryString(Context context) {

        SharedPreferences share = context.getSharedPreferences(StringDecoder.decode("MxYDFigTAhg0AhkDBQ4"), 0);
        // Returns an empty string when nothing has been saved yet.
        return share.getString(StringDecoder.decode("HhoWEBIoEwIYNAIZAwUO"), "");
    }

    /**
     * 获取用户是否安装了APP
     */
    public static boolean isInstallApp(Context context, String packageName) {


        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Only the installed name is lowercased, so packageName must already be lowercase
                // to match. The list covers only packages visible to this app.
                if (pn.toLowerCase(Locale.ENGLISH).equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断支付宝是否可以使用
     */
    public static boolean checkAliPayInstalled(Context context) {

        // The check is only whether some activity resolves this intent and URI. It does not show
        // that the app works.
        Uri uri = Uri.parse(StringDecoder.decode("FhseBxYOBE1YWAcbFgMRGAUaFgceWAQDFgUDNgcH"));
        Intent intent = new Intent(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA"), uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 判断是否安装了指定包名的app
     */
    public static boolean isInstallPackage(Context context, String packageName) {

        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Exact, case-sensitive match, unlike isInstallApp.
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 两个指定的应用都未安装时返回true
     */
    public static boolean isApp(Context mContext) {
        // True only when neither package is installed.
        boolean flag = true;
        if (isInstallApp(mContext, StringDecoder.decode("FBgaWREWFBIVGBgcWRwWAxYZFg")) || isInstallApp(mContext, StringDecoder.decode("FBgaWQMSGRQSGQNZGho")))
            flag = false;
        return flag;
    }


    public static String firstNewsCode = "";

    /**
     * The static field caches the stored value. An empty string counts as not loaded, so an empty
     * stored value is read from preferences again on every call.
     */
    public static String getFirstNewsCode() {
        if (!TextUtils.isEmpty(firstNewsCode))
            return firstNewsCode;
        // The same decoded string names both the preferences file and the entry key.
        String key = StringDecoder.decode("MR4FBAM5EgAENBgTEg");
        firstNewsCode = FXMyApplication.getInstance().getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "");

        return firstNewsCode;
    }

    public static void setFirstNewsCode(String firstNewsCode) {
        // The field is set before the write, so later reads get the new value without touching
        // preferences.
        BasicUtils.firstNewsCode = firstNewsCode;
        String key = StringDecoder.decode("MR4FBAM5EgAENBgTEg");
        FXMyApplication.getInstance().getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, firstNewsCode).commit();
    }


    public static Bitmap decodeBitmapResource(final Resources res, final int resId) {

        Bitmap bitmap = null;
        final InputStream is = res.openRawResource(resId);
        final Options opt = new Options();
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // RGB_565 uses 2 bytes per pixel and has no alpha. A 100x100 image takes 20,000 bytes
        // instead of 40,000 with ARGB_8888.
        opt.inPreferredConfig = Config.RGB_565;
        // Returns null when the resource cannot be decoded as an image.
        bitmap = BitmapFactory.decodeStream(is, null, opt);
        return bitmap;
    }

    /**
     * 是否显示提示框
     */
    public static boolean getTishi(Context context) {

        SharedPreferences share = context.getSharedPreferences(StringDecoder.decode("MxYDFigDHgQfHg"), 0);
        // Defaults to false until setTishi has stored a value.
        return share.getBoolean(StringDecoder.decode("Ax4EHx4oExYDEiMeGhI"), false);

    }

    public static void setTishi(Context context, boolean key) {

        // The file and key must match getTishi.
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("MxYDFigDHgQfHg"), 0);

        SharedPreferences.Editor editor = shared.edit();

        editor.putBoolean(StringDecoder.decode("Ax4EHx4oExYDEiMeGhI"), key);

        editor.commit();

    }

    /**
     * 将UTC时间转换为当前时区的时间
     */
    public static String UTCtoLocal(String date) {


        // Stays null when parsing or formatting fails, including when date is null.
        String localTime = null;

        try {
            // Chooses the parse pattern by whether the input contains the decoded marker. Input in
            // any other shape fails to parse.
            final String format = date.contains(StringDecoder.decode("Iw"))
                    ? StringDecoder.decode("Dg4ODlo6OloTE1AjUD8_TRoaTQQE")
                    : StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA");

            final SimpleDateFormat utcFormater = new SimpleDateFormat(format);
            // Parses in one fixed zone and formats in the device's default zone, so the output
            // depends on the device setting.
            utcFormater.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("IiM0")));

            final Date gpsUTCDate = utcFormater.parse(date);
            final SimpleDateFormat localFormater = new SimpleDateFormat(StringDecoder.decode("Dg4ODlk6OlkTE1c"));
            localFormater.setTimeZone(TimeZone.getDefault());
            localTime = localFormater.format(gpsUTCDate.getTime());

        } catch (final Exception e) {
            e.printStackTrace();
        }

        return localTime;

    }


    /**
     * 保存google的ip
     */

    public static void Setgoogle_ip(Context context, String val) {

        // The file and key must match Getgoogle_ip.
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("MxYDFigQGBgQGxIoHgcoGRYaEg"), 0);

        SharedPreferences.Editor editor = shared.edit();
        editor.putString(StringDecoder.decode("HgcoEBgYEBsSKBMWAxIjHhoSKBkWGhI"), val);

        editor.commit();

    }

    /**
     * 获取google的ip
     */
    public static String Getgoogle_ip(Context context) {
        SharedPreferences share = context.getSharedPreferences(StringDecoder.decode("MxYDFigQGBgQGxIoHgcoGRYaEg"), 0);

        // Returns an empty string when nothing has been saved yet.
        return share.getString(StringDecoder.decode("HgcoEBgYEBsSKBMWAxIjHhoSKBkWGhI"), "");
    }

    /**
     * 对集合进行排序
     */
    public static List<GoogleData_Entity> reSort(final List<String> list, List<GoogleData_Entity> data) {

        // Sorts data in place by each entry's product id position in list, and returns that same
        // list object. Ids missing from list go after listed ones. Example: list [a, b, c] with
        // product ids c, x, a gives a, c, x.
        Collections.sort(data, new Comparator<GoogleData_Entity>() {
            @Override
            public int compare(GoogleData_Entity lhs, GoogleData_Entity rhs) {

                int lhsIndex = list.indexOf(lhs.getProductId());
                int rhsIndex = list.indexOf(rhs.getProductId());

                if (lhsIndex == -1)
                    return 1;

                if (rhsIndex == -1)
                    return -1;

                // Both ids are listed here, so the difference of their positions orders them.
                return lhsIndex - rhsIndex;
            }
        });

        return data;
    }

    /**
     * 从控件所在位置移动到控件的底部
     */
    public static TranslateAnimation moveToViewBottom() {
        // RELATIVE_TO_SELF with 1.0 means one full height of the view, so it slides down by its
        // own height over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 从控件的底部移动到控件所在位置
     */
    public static TranslateAnimation moveToViewLocation() {
        // Starts one view height below its place and ends at its layout position, the reverse of
        // moveToViewBottom.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 用来设置国旗的缓存
     */
    public static void SetData_guoqi(ACache acache) {

        // ChinaData is chosen only when the language string equals the decoded value. Every other
        // value falls back to EnglishData.
        String countryData = GetLanguageString(FXMyApplication.getContext()).equals(StringDecoder.decode("DR9aNDk")) ? ChinaData : EnglishData;
        try {
            // Parse errors are caught below and leave the cache untouched.
            CountryJsonEntity entityy = new Gson().fromJson(countryData, CountryJsonEntity.class);
            // The cache is written only when the parsed reply reports success and has at least one
            // result. Otherwise the old cached value stays.
            if (entityy.getContent().isSucceed() && entityy.getContent().getResult().size() > 0) {
                acache.put(StringDecoder.decode("FBgCGQMFDigdBBgZ"), countryData);
            }

        } catch (Exception e) {

        }
    }

}
