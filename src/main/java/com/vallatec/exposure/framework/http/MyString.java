/*
 * Static helpers for an Android app: picking a share image by locale, resolving a user identifier,
 * turning a timestamp string into a relative-age label, normalising image paths with a width
 * suffix, and validating or reformatting strings and dates. None of the methods reads the public
 * static fields, which are plain mutable globals. The only call chain is toSelecctImagPath handing
 * its normalised path to addImgSize. Several methods print the stack trace on failure and return a
 * default (null, empty string or true) instead of throwing.
 */
package com.vallatec.exposure.framework.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.ImageView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.vallatec.exposure.framework.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyString {

    public static int langType = 1;

    public static String shareType = "";

    public static long time = 0;

    public static final String APP_IMG_PATH004 = "";
    public static String BASE_IMG = "https://h8-forum.oss-cn-shanghai.aliyuncs.com";
    public static final String PATH = "eyeBusiness/";


    /**
     * 社区分享图片
     *
     * @param mContext
     * @param exposure_longPhoto
     */
    public static void SetShare_Image(Context mContext, ImageView exposure_longPhoto) {
        // The language string is fetched again for each comparison; zh-TW and zh-HK share the
        // traditional image, and any other value gets the default long photo.
        if (BasicUtils.GetLanguageString(mContext).equals("zh-CN"))
            exposure_longPhoto.setImageResource(R.drawable.exposure_jiechangtu);
        else if (BasicUtils.GetLanguageString(mContext).equals("zh-TW") || BasicUtils.GetLanguageString(mContext)
                .equals("zh-HK"))
            exposure_longPhoto.setImageResource(R.drawable.traditional_exposure_fanti);
        else
            exposure_longPhoto.setImageResource(R.drawable.exposure_long_photo);
    }


    public static String getUserId(Context ctx) {
        // Priority is the logged-in user id, then the saved "meid" preference, then the device
        // IMEI read live; the IMEI is only read when both earlier sources are empty.
        String imei = SharedPreferencesUtils.getStringValue(ctx, "meid", "meid", "");
        if (TextUtils.isEmpty(UserController.getBDUserInfo(ctx).getUserId())) {
            if (TextUtils.isEmpty(imei)) {
                imei = BasicUtils.getIMEI(ctx);
            }
        } else {
            imei = UserController.getBDUserInfo(ctx).getUserId();
        }
        return imei;
    }

    public static String getExposureTime(String str, Context ctx) {
        long timeMills = DateUtils.stringToUtilDate_(str).getTime();
        long now = DateUtils.toDateTampL(new Date());
        // Whole elapsed hours, truncated; date is whole days derived from them. Under one hour,
        // including future timestamps that give zero or negatives, uses HB_000050; 1–5 hours
        // inserts the hour count; 6–23 uses HB_025003; 24–95 hours inserts the day count (30 hours
        // gives 1); older values fall back to DateUtils.stringToSimple.
        int times = (int) ((now - timeMills) / (60 * 60 * 1000));
        int date = times / 24;
        String timestring;
        if (times < 1) {
            timestring = ctx.getString(R.string.HB_000050);
            return timestring;
        } else if (times < 6) {
            timestring = ctx.getString(R.string.HB_000010).replace("{0}", times + "");
            return timestring;
        } else if (times <= 23) {
            timestring = ctx.getString(R.string.HB_025003);
            return timestring;
        } else if (date <= 3) {
            timestring = ctx.getString(R.string.HB_000015).replace("{0}", date + "");
            return timestring;
        } else {
            timestring = DateUtils.stringToSimple(str);
        }
        return timestring;
    }


    public static boolean compileExChar(String str) {
        boolean flg = false;

        // Spaces inside the brackets are literal, so a space also counts; find() is true as soon
        // as any one listed character occurs anywhere in the string.
        Pattern pattern = Pattern.compile("[* . ? + $ ^ \\[ \\] ( ) { } | \\\\ /]");
        Matcher matcher = pattern.matcher(str);
        flg = matcher.find();

        return flg;
    }

    public static String toSelecctImagPath(String ImagPath, int imgSize) {

        // Null yields "", and any path containing "http" anywhere is returned as is, without a
        // size suffix.
        if (ImagPath == null)
            return "";
        if (ImagPath.indexOf("http") > -1) {
            return ImagPath;
        } else {

            // One leading slash is removed, then "i000/" is prefixed unless the path already
            // starts with "i00"; "/a/b.jpg" with size 200 ends as "i000/a/b.jpg@200w".
            if (ImagPath.startsWith("/")) {
                ImagPath = ImagPath.substring(1);
            }
            if (!ImagPath.startsWith("i00"))
                ImagPath = "i000/" + ImagPath;
            ImagPath = ImagPath.replace("//", "/");

            return addImgSize(ImagPath, imgSize);
        }
    }

    public static String addImgSize(String ImagPath, int imgSize) {
        String a = "@(\\d+)w";
        Matcher matcher = Pattern.compile(a).matcher(ImagPath);
        String b = "";
        while (matcher.find()) {
            b = matcher.group();
        }
        if (b.length() == 0) {
            return ImagPath + "@" + imgSize + "w";
        }
        ImagPath = ImagPath.replace(b, "@" + imgSize + "w");
        return ImagPath;
    }

    /**
     * 验证邮箱地址是否正确
     *
     * @param email
     * @return true正确false错误
     */
    public static boolean isEmail(String email) {
        if (email == null)
            return false;
        // The local part allows letters, digits, underscore, hyphen and dot; the domain is either
        // a bracketed three-octet prefix or dotted labels, ending in a 2–4 letter label or a 1–3
        // digit octet, so a five-letter final label fails.
        String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    /**
     * JAVA判断字符串是否全部为数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // The empty check is needed because the pattern's * would otherwise accept an empty
        // string; only ASCII 0–9 pass, with no sign or decimal point.
        if (str == null || str.length() == 0) {
            return false;
        }

        Pattern pattern = Pattern.compile("^[0-9]*$");
        return pattern.matcher(str).matches();
    }

    public static String strToDatestr(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");  //创建对象，传入第一个模板
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //传入第二个模板
        String string = null;
        try {
            // Returns null when parsing fails; the default lenient parsing rolls out-of-range
            // fields over instead of rejecting them.
            Date date = simpleDateFormat.parse(str);  //把字符串转换成日期Date类型
            string = simpleDateFormat2.format(date);   //把日期Date转换成最终需要的String类型
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 判断两个日期之间的差距是否超过一小时
     *
     * @param starttime
     * @param newTime
     * @param format
     * @param lineType
     * @return 超过一小时或解析失败时为true
     */
    public static boolean getDistDates(String starttime, Date newTime, String format, int lineType) {
        boolean aBoolean = true;
        try {
            SimpleDateFormat df = new SimpleDateFormat(format);
            Calendar calst = Calendar.getInstance();
            Calendar caled = Calendar.getInstance();
            calst.setTime(df.parse(starttime));

            // Both instants are cut to whole seconds; a gap of 3600 seconds or less, including a
            // newTime earlier than starttime, returns false, and any parse or pattern error
            // returns true.
            long time1 = calst.getTimeInMillis() / 1000;
            caled.setTime(newTime);

            long time2 = caled.getTimeInMillis() / 1000;
            long distTime = time2 - time1;

            if (distTime <= 3600) {
                aBoolean = false;
            } else {
                aBoolean = true;
            }
        } catch (Exception e) {
            aBoolean = true;
            e.printStackTrace();
        }
        return aBoolean;
    }

    public static String getVersion(Context context) {
        String version = "";
        try {
            // Any lookup exception leaves the empty-string default in place.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

}
