/*
 * Static helpers for the view layer: they pick a localized share image, resolve a user id, turn
 * timestamps into relative or reformatted text, normalize image URLs with a size segment, and
 * check email and numeric input. None of the shown methods reads or writes the public static
 * fields. Regexes, preference keys, language codes and date patterns are kept encoded and are
 * decoded through StringDecoder on every call. toSelecctImagPath hands its normalized URL to
 * addImgSize, and getExposureTime depends on DateUtils for parsing and for the current time.
 */
package com.peldatro.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.peldatro.utils.DateUtils;
import com.vallatec.fx_hang_qing_library.controller.UserController;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.SharedPreferencesUtils;
import com.velsania.wikibit.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import protect.strings.StringDecoder;

public class MyString {
    public static long time;
    public static String shareType = "";
    public static final String APP_IMG_PATH004 = "";
    public static final String PATH = "eyeBusiness/";
    public static int langType = 1;

    public static String BASE_IMG = "https://img-bucket.example";

    public static void SetShare_Image(Context context, ImageView iv_share_image) {
        // The language string is fetched again for each comparison, up to three times. Two
        // separate codes share the traditional-script drawable, and any other language falls
        // through to the default long image.
        if(BasicUtils.GetLanguageString(context).equals(StringDecoder.decode("DR9aNDk"))){
            iv_share_image.setImageResource(R.drawable.exposure_jiechangtu);
        }else if(BasicUtils.GetLanguageString(context).equals(StringDecoder.decode("DR9aIyA"))||BasicUtils.GetLanguageString(context).equals(StringDecoder.decode("DR9aPzw"))){
            iv_share_image.setImageResource(R.drawable.traditional_exposure_fanti);
        }else{
            iv_share_image.setImageResource(R.drawable.exposure_long_photo);
        }

    }

    public static String getUserId(Context mContext) {
        // The decoded key serves as both the preferences file name and the entry name.
        String key = StringDecoder.decode("GhIeEw");
        String uuid = SharedPreferencesUtils.getStringValue(mContext, key, key, "");
        // The id from UserController takes priority. The stored value is used only when that id is
        // empty, and the IMEI is used only when both are empty. The IMEI result is not saved back
        // here.
        if (TextUtils.isEmpty(UserController.getNewBDUserId(mContext))) {
            if(TextUtils.isEmpty(uuid)){
                uuid = BasicUtils.getIMEI(mContext);
            }

        } else {
            uuid = UserController.getNewBDUserId(mContext);
        }
        return uuid;
    }

    // Builds a relative time text from the hours elapsed since the given time
    public static String getExposureTime(String time, Context context) {
        long l = DateUtils.stringToUtilDate_(time).getTime();
        long ll = DateUtils.toDateTampL(new Date());
        long dashiju = ll - l;
        // Integer division truncates to whole hours, so 5h59m gives dt=5, and day is whole days of
        // dt. For example, 30 elapsed hours gives dt=30 and day=1, which takes the day branch with
        // 1 substituted.
        int dt = (int) (dashiju / (60 * 60 * 1000));
        int day = dt / 24;

        if (dt < 1) {
            return context.getString(R.string.HB_000050);
        } else {
            if (dt < 6) {
                String Sdt = context.getString(R.string.HB_000010);
                // Every occurrence of the decoded placeholder in the resource text is replaced
                // with the hour count.
                Sdt = Sdt.replace(StringDecoder.decode("DEcK"), dt + "");
                return Sdt;
            } else {
                if (dt <= 23) {
                    return context.getString(R.string._025003);
                } else {
                    // Because dt is at least 24 here, this branch covers dt from 24 to 95.
                    // Anything older is shown as a formatted date instead.
                    if (day <= 3) {
                        String Sday = context.getString(R.string.HB_000015);
                        Sday = Sday.replace(StringDecoder.decode("DEcK"), day + "");
                        return Sday;
                    } else {
                        return DateUtils.stringToSimple(time);
                    }

                }


            }
        }

    }

    public static  boolean  compileExChar(String str){
        String  pattern= StringDecoder.decode("LF1XWVdIV1xXU1cpVyxXKldfV15XDFcKVwtXK1dYKg");
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        // find() returns true as soon as any single match occurs anywhere in str, so the whole
        // string does not have to match.
        return m.find();
    }

    public static String toSelecctImagPath(String url, int width) {
        // A null URL gives an empty string. A URL containing the decoded marker is returned
        // untouched and receives no size segment.
        if(url == null){
            return "";
        }
        if(url.indexOf(StringDecoder.decode("HwMDBw"))>-1){
            return url;
        }
        if(url.startsWith(StringDecoder.decode("WA"))){
            url=url.substring(1);
        }
        if(!url.startsWith(StringDecoder.decode("HkdH"))){
            url=StringDecoder.decode("HkdHR1g")+url;
        }
        url=""+url;
        // String.replace collapses every non-overlapping occurrence of the doubled sequence,
        // scanning left to right.
        url=url.replace(StringDecoder.decode("WFg"),StringDecoder.decode("WA"));

        String newURL = addImgSize(url, width);

        return newURL;
    }

    public static String addImgSize(String url, int imgSize) {
        String newURL;
        Pattern r = Pattern.compile(StringDecoder.decode("N18rE1xeAA"));
        Matcher m = r.matcher(url);
        String group = "";
        // Only the last match is kept. When there is no match, the size text is appended;
        // otherwise every occurrence of that matched text is replaced, not just the last one.
        while (m.find()) {
            group = m.group();
        }
        if (group.length() == 0) {
            newURL = url + StringDecoder.decode("Nw") + imgSize + StringDecoder.decode("AA");
        } else {
            newURL = url.replace(group, StringDecoder.decode("Nw") + imgSize + StringDecoder.decode("AA"));
        }

        return newURL;
    }

    /**
     * 判断是否为合法邮箱
     */
    public static boolean isEmail(String emailStr) {
        if (emailStr == null) {
            return false;
        } else {

            Pattern p = Pattern.compile(StringDecoder.decode("KV8sFloNNlotR1pOKCtaK1kqXF43X18rLCxHWk4qDEZbRAorWSxHWk4qDEZbRAorWSxHWk4qDEZbRAorWV4LX18sFloNNlotR1pOK1oqXCtZXlxeXl8sFloNNlotKgxFW0MKCyxHWk4qDEZbRApeXysqSF5T"));

            Matcher m = p.matcher(emailStr);

            // matches() requires the entire input to fit the pattern.
            return m.matches();
        }

    }

    /**
     * 用于判断纯数字
     */
    public static boolean isNumeric(String str) {
        // Null and empty input are rejected before the regex runs.
        if (str == null || str.length() == 0) {
            return false;
        }

        Pattern pattern = Pattern.compile(StringDecoder.decode("KSxHWk4qXVM"));
        return pattern.matcher(str).matches();
    }

    public static String strToDatestr(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
        SimpleDateFormat sdf1 = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
        String da = null;
        try {
            // The reformatting uses the default locale and time zone. On a parse failure the stack
            // trace is printed and null is returned.
            da = sdf1.format(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return da;
    }


    /**
     * 判断两个时间是相差否大于distHours小时
     *
     * @stime 开始时间
     * @etime 结束时间
     * @format 时间格式
     */
    public static boolean getDistDates(String stime, Date etime, String format, int distHours) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(stime));
            long stimel = calendar.getTimeInMillis() / 1000;//毫秒数可用calendar.getTimeInMillis()得到
            calendar.setTime(etime);
            long etimel = calendar.getTimeInMillis() / 1000;

            // Whole seconds are compared, so 3600 is one hour, and a gap of exactly distHours * 3600
            // returns false.
            long huo = etimel - stimel;
            // The long literal keeps distHours * 3600 from overflowing int. An etime earlier than
            // stime gives a negative gap and therefore false.
            if (huo > distHours * 3600L) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached only when parsing or formatting throws, so unparseable input counts
        // as "more than distHours apart".
        return true;

    }


    public static String getVersion(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            // Flag 0 requests the basic package info. Any failure, such as NameNotFoundException,
            // makes the method return an empty string.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
