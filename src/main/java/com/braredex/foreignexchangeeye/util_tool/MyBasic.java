/*
 * Unrelated helpers used across the app. The payment methods share one JSON parser: one reads an
 * order number and the other hands the order to the WeChat SDK. A share identity is kept in a
 * SharedPreferences file, and the VIP invite link is built from it using UrlProxy for the base and
 * UserController for the user id. Dotted version names are turned into integers. Small lookups
 * cover star text, stored quote rows, pinyin, photo file names and the external storage path.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.litepal.LitePal;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 基础工具：版本号、微信支付、邀请链接、拼音、行情昨收等
 */
public class MyBasic {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String PREFS_SHARE_USER = "Data_share_user";

    // ------------------------------------------------------------------ payment

    /**
     * 微信支付订单号：服务器下单结果（JSON）中的 out_trade_no（没有时取 trade_no、prepayid）
     */
    public static String GetTrade_no(String payContent, Context context) {
        JSONObject json = parse(payContent);
        if (json == null) {
            return "";
        }
        // The result is "" when the text is empty, is not JSON or has none of the three fields.
        // optString's default keeps a missing field from throwing.
        String no = json.optString("out_trade_no", "");
        if (TextUtils.isEmpty(no)) {
            no = json.optString("trade_no", "");
        }
        if (TextUtils.isEmpty(no)) {
            no = json.optString("prepayid", "");
        }
        return no;
    }

    /**
     * 微信支付：订单交给微信客户端。微信未安装（注册不成功）时提示，订单保持未支付。
     */
    public static void wxPay(String payContent, Context context) {
        JSONObject json = parse(payContent);
        if (json == null) {
            DUtils.toastShow("支付信息有误");
            return;
        }
        // An appid inside the order JSON takes precedence over the built-in WECHAT_APP_ID.
        String appId = json.optString("appid", WECHAT_APP_ID);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // The order only goes on once WeChat accepts the registration; the stand-in here refuses
        // it (WeChat is not installed), so the order stays unpaid.
        if (!api.registerApp(appId)) {
            DUtils.toastShow("未安装微信客户端，无法完成支付");
        }
    }

    /**
     * Empty text and malformed JSON both yield null, so callers handle them the same way.
     */
    private static JSONObject parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ share identity / invite link

    public static void setBiaoshi_type(Context context, String type) {
        // The keys "type", "name" and "icon" must match those GetAll_Data reads. commit finishes
        // the write before returning.
        prefs(context).edit().putString("type", type).commit();
    }

    public static void setBiaoshi_name(Context context, String name) {
        prefs(context).edit().putString("name", name).commit();
    }

    public static void setBiaoshi_url(Context context, String url) {
        prefs(context).edit().putString("icon", url).commit();
    }

    /**
     * 邀请好友（开通VIP）链接：当前用户与分享平台上的昵称、头像
     */
    public static String GetAll_Data(Context context) {
        SharedPreferences sp = prefs(context);
        String uid = "";
        try {
            // With no logged-in user, or if reading the user info throws, userId is sent empty.
            if (UserController.isUserLogin(context)) {
                uid = UserController.getBDUserInfo(context).getUserId();
            }
        } catch (Exception ignored) {
        }
        // The share base from UrlProxy ends with "?", so the parameters attach directly. Each
        // value is URL-encoded, so a space or "&" in a name cannot break the query.
        return UrlProxy.getInstance().urlVipYaoqing()
                + "userId=" + enc(uid)
                + "&type=" + enc(sp.getString("type", ""))
                + "&name=" + enc(sp.getString("name", ""))
                + "&icon=" + enc(sp.getString("icon", ""));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_SHARE_USER, Context.MODE_PRIVATE);
    }

    private static String enc(String s) {
        try {
            // Null becomes an empty parameter; URLEncoder writes a space as "+".
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ versions

    /**
     * 版本号文本 → 数字（"3.2.1" → 321）
     */
    public static int GetCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return 0;
        }
        try {
            // Digits are simply joined: "3.10.0" gives 3100 and "3.2" gives 32. Any non-digit left
            // over, as in "3.2.1-beta", gives 0.
            return Integer.parseInt(code.replace(".", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 本机版本号（与 GetCode 同样去掉点号）
     */
    public static String getAppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String name = info.versionName;
            // A non-empty versionName wins. Otherwise the integer version code is used, read with
            // getLongVersionCode from Android P on, where versionCode is deprecated. Any failure
            // gives "0".
            if (!TextUtils.isEmpty(name)) {
                return String.valueOf(GetCode(name));
            }
            return String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    // ------------------------------------------------------------------ misc

    /**
     * 钻石数：星级大于 0 时给出星级文本，否则为空
     */
    public static String Get_New_Zuan_Data(String star, String color) {
        if (TextUtils.isEmpty(star)) {
            return "";
        }
        try {
            // For example, " 2 " gives "2", while "0", "-1" or non-numeric text gives "".
            return Double.parseDouble(star.trim()) > 0 ? star.trim() : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 行情品种的昨收数据（本地库 AllData）
     */
    public static List<AllData> getZuoshou_gengxin(String code, String name) {
        // An empty name filters by stock_code alone; otherwise both columns must match.
        if (TextUtils.isEmpty(name)) {
            return LitePal.where("stock_code = ?", code).find(AllData.class);
        }
        return LitePal.where("stock_code = ? and stock_name = ?", code, name).find(AllData.class);
    }

    public static String getPinyin(String text) {
        return PinYin.getPinyin(text);
    }

    public static String getPhotoFileName() {
        // The quoted IMG is literal, so names read IMG_ followed by the date and time to the
        // second, then .jpg. Two calls within one second give the same name.
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
    }

    public static String getSDPath() {
        File dir = Environment.getExternalStorageDirectory();
        return dir != null ? dir.getAbsolutePath() : "";
    }
}
