/*
 * Sends trader Action GET requests, gates trader data by login state and user identity, and fills,
 * captures and shares trader page views. Every request goes through the private get helper into
 * BaseController's actionParams and sendActionGet, and most of them add the device country and
 * language, read again on each call. isVip underlies getRequestNumFormRole, checkRole and
 * getStatusType, and each of these reads the identity only after the login check. getBitmapByView
 * builds a screenshot, MainFun writes it (through MainFun1) to a timestamped JPEG, and deletePhoto
 * removes it. The only shared state is one constant array.
 */
package com.braredex.foreignexchangeeye.controller.fristpage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsTypeBean;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.umeng.CustomShareBoard;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.VIPActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * Trader pages: their Action requests (replies on the Handler: what = +code on 2xx / -code,
 * arg1 = HTTP status, obj = body), the role / VIP rules, and small view and share helpers.
 *
 * Role rules (user identity): not logged in → no access; "0" → role not chosen yet
 * (ChooseRoleActivity); "900", "100", "300" → ordinary role, not VIP (VIPActivity); any other
 * identity → VIP. List sizes: 8 logged out, 15 without VIP, 20 with VIP.
 */
public class TraderController extends BaseController {

    /**
     * Matched with String.equals against the stored identity. isVip tests this list only after it
     * has ruled out empty and "0", so those two never reach it.
     */
    private static final String[] NON_VIP_IDENTITIES = {"900", "100", "300"};

    /**
     * namesAndValues alternates name and value, for example "code", code, "countryCode",
     * country(), and is passed to actionParams unchanged. The reply arrives on handler tagged with
     * requestCode, as the class comment describes.
     */
    private static void get(Handler handler, int requestCode, String action, String... namesAndValues) {
        sendActionGet(actionParams(action, namesAndValues), handler, requestCode);
    }

    /**
     * Read from the application instance on every call rather than cached, so a language change
     * applies from the next request.
     */
    private static String lang() {
        return BasicUtils.GetLanguageString(MyApplication.getInstance());
    }

    /**
     * Also read on every call, for the same reason as lang().
     */
    private static String country() {
        return BasicUtils.GetCountryString(MyApplication.getInstance());
    }

    // ================================================================ roles

    /** true when the logged-in user has a VIP role. */
    public static boolean isVip(Context context) {
        // The login check comes first, so getBDUserInfo is only consulted for a logged-in user.
        if (!UserController.isUserLogin(context)) return false;
        String identity = UserController.getBDUserInfo(context).getIdentity();
        // An empty identity counts the same as "0", meaning no role chosen yet, and is not VIP.
        if (TextUtils.isEmpty(identity) || "0".equals(identity)) return false;
        // Example: identity "100" matches an entry and gives false. Identity "500" matches none
        // and falls through to true.
        for (String id : NON_VIP_IDENTITIES) {
            if (id.equals(identity)) return false;
        }
        return true;
    }

    /** How many list rows the user's role may see: 8 logged out, 15 without VIP, 20 with VIP. */
    public static int getRequestNumFormRole(Context context) {
        // Example: a logged-in user with identity "300" fails isVip and gets 15. The same user
        // with identity "500" gets 20.
        if (!UserController.isUserLogin(context)) return 8;
        return isVip(context) ? 20 : 15;
    }

    /**
     * false when the user may see everything. Otherwise it sends the user on (login dialog, role
     * choice or VIP page) and returns true: the callers stop there.
     */
    public static boolean checkRole(final Activity activity) {
        // A logged-out user gets the login dialog and no notice dialog. The true result tells the
        // caller to stop.
        if (!UserController.isUserLogin(activity)) {
            activity.startActivity(new Intent(activity, LoginDialogActivity.class));
            return true;
        }
        // VIP users pass straight through. Only logged-in non-VIP users go on to the notice dialog
        // below.
        if (isVip(activity)) return false;
        UserInfo info = UserController.getBDUserInfo(activity);
        // noRole picks both the message and the page opened on confirm. Identity "" or "0" leads
        // to ChooseRoleActivity, and "900" leads to VIPActivity. It is final because the click
        // listener reads it.
        final boolean noRole = TextUtils.isEmpty(info.getIdentity()) || "0".equals(info.getIdentity());
        final NoticeDialog dialog = new NoticeDialog(activity, R.style.song_option_dialog,
                noRole ? "完成身份认证，可获取更多权限" : "开通VIP即可无限量查看全部数据",
                " ", 2, "确定", "", "");
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // checkRole has already returned true by the time this runs. The navigation happens later,
        // on the confirm tap, after the dialog is dismissed.
        dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, noRole ? ChooseRoleActivity.class : VIPActivity.class));
            }
        });
        return true;
    }

    /** The user's role as shown in the trader page header. */
    public static String getStatusType(Context context) {
        // Same order of checks as isVip: login first, then no role, then VIP or ordinary.
        if (!UserController.isUserLogin(context)) return "未登录";
        String identity = UserController.getBDUserInfo(context).getIdentity();
        // An empty identity and "0" share this label, as they do in checkRole.
        if (TextUtils.isEmpty(identity) || "0".equals(identity)) return "未认证";
        return isVip(context) ? "VIP" : "普通用户";
    }

    // ================================================================ requests

    public static void GetSpecifiedTrader(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetSpecifiedTrader, "code", code, "countryCode", country(), "languageCode", lang());
    }

    public static void GetNewTraderDetailPage(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.TRADER_NEWDETAIL, "code", code, "countryCode", country(), "languageCode", lang());
    }

    public static void GetTraderDetailPagePart1(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetTraderDetailPagePart1, "code", code, "countryCode", country(), "languageCode", lang());
    }

    /** The rating environment of a trader (GetRankEnv). */
    public static void getDate(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetRankEnv, "traderCode", code, "countryCode", country(), "languageCode", lang());
    }

    /**
     * Only userId and code go into the request. This request carries no country or language.
     */
    public static void GetEpcProduct(String userId, String code, Context context, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetEpcProduct, "userId", userId, "code", code);
    }

    /** News of one category of a trader (Action GetTraderNews). */
    public static void GetTraderNewsList(String traderCode, String category, int page, int size, Handler handler, int requestCode) {
        get(handler, requestCode, "GetTraderNews", "code", traderCode, "category", category,
                "pageIndex", String.valueOf(page), "pageSize", String.valueOf(size));
    }

    /** Exposures of a trader (Action GetTraderExposures). */
    public static void New_Get_BaoGuang_Data(String code, Handler handler, int requestCode) {
        get(handler, requestCode, "GetTraderExposures", "code", code, "countryCode", country(), "languageCode", lang());
    }

    /** The exposure categories, read by the broker page as {"Data":[…]} (Action GetExposureCategories). */
    public static void getExposureCateData(Handler handler, int requestCode) {
        get(handler, requestCode, "GetExposureCategories", "countryCode", country(), "languageCode", lang());
    }

    public static void GetTraderVRList(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetTraderVRList, "code", code);
    }

    /** Quick-news picture ads (cached by MainActivity). */
    public static void GJGetNewsAd(Context context, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GJGetNewsAd, "countryCode", country(), "languageCode", lang());
    }

    /**
     * pattern is "2" while AboutController.getAppThreeDayLock() returns true, and "1" otherwise.
     */
    public static void GetScreenshotAd(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetScreenshotAd, "countryCode", country(), "languageCode", lang(),
                "pattern", AboutController.getAppThreeDayLock() ? "2" : "1");
    }

    /**
     * pageIndex and pageSize are passed through as text, with no check of range or form.
     */
    public static void GetAgents(String code, String pageIndex, String pageSize, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetAgents, "code", code, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static void GetFakeTraders(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetFakeTraders, "code", code);
    }

    /** Introduction videos, one page (Action GetIntroduceVideos). */
    public static void GetGongneng_List(String page, Handler handler, int requestCode) {
        get(handler, requestCode, "GetIntroduceVideos", "pageIndex", page, "pageSize", "20");
    }

    public static void GetMT4Items(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetMT4Items, "code", code);
    }

    public static void GetTraderAccount(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetTraderAccount, "code", code);
    }

    public static void GetTraderComplaint(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetTraderComplaint, "code", code);
    }

    public static void GetTraderDomain(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetTraderDomain, "code", code);
    }

    public static void GetTraderEvidence(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetTraderEvidence, "code", code);
    }

    public static void GetTraderFamilyTree(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetTraderFamilyTree, "code", code);
    }

    /** The page that draws a trader's family tree. */
    public static String GetTraderFamilyTree(String code) {
        // Builds a URL and sends nothing, unlike the request method of the same name above.
        // Example: code "AB12" gives the FX interface base followed by
        // "page/familytree?code=AB12". The code is appended exactly as given.
        return UrlProxy.getInstance().getFXInterfaceUrl() + "page/familytree?code=" + code;
    }

    public static void GetTraderInterests(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetTraderInterests, "code", code);
    }

    public static void GetTraderTransfer(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetTraderTransfer, "code", code);
    }

    // ================================================================ names, labels, logos

    /** Display name of a trader (Chinese and English short names). */
    public static String createNameCE(TraderFirst.ContentBean.ResultBean.TraderBean trader) {
        // A null trader gives "" rather than throwing, so callers can show the result directly.
        if (trader == null) return "";
        return BasicUtils.createNameCE(trader.getEnglishName(), trader.getChineseName());
    }

    /** Shows the name in tvTop / tvName (either may be null) and returns it. */
    public static String setName(String englishName, String chineseName, TextView tvTop, TextView tvName) {
        // The name is built once and written to each view that is present.
        String name = BasicUtils.createNameCE(englishName, chineseName);
        if (tvTop != null) tvTop.setText(name);
        if (tvName != null) tvName.setText(name);
        return name;
    }

    /** Label rows 0–3 go to the four views (first label of each row); missing rows are hidden. */
    public static void initLabel(HashMap<Integer, List<String>> labels, TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        // Index i of this array pairs with label key i, so tv1 shows row 0 and tv4 shows row 3.
        // Keys outside 0–3 are never read.
        TextView[] views = {tv1, tv2, tv3, tv4};
        for (int i = 0; i < views.length; i++) {
            TextView tv = views[i];
            // A null view is skipped, and its label row is ignored.
            if (tv == null) continue;
            // A null map leaves row as null, which hides every view that is present.
            List<String> row = labels == null ? null : labels.get(i);
            // Example: {0:["A","B"], 2:[]} shows "A" in tv1 and hides tv2, tv3 and tv4. Only the
            // first entry of a row is ever shown.
            if (row != null && !row.isEmpty() && !TextUtils.isEmpty(row.get(0))) {
                tv.setText(row.get(0));
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /** The status text on a badge of the given colour; an empty status hides the badge. */
    public static void setStatus(String status, String color, TextView tv) {
        // With no view there is nothing to update.
        if (tv == null) return;
        // Both null and "" hide the badge, and the method skips the colour step.
        if (TextUtils.isEmpty(status)) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(status);
        // With no colour given, the badge keeps its current background and only the text and
        // visibility change.
        if (!TextUtils.isEmpty(color)) {
            try {
                int c = Color.parseColor(color);
                Drawable bg = tv.getBackground();
                // mutate() gives this view its own drawable state, so recolouring does not change
                // other views that share the same background resource.
                if (bg instanceof GradientDrawable) {
                    ((GradientDrawable) bg.mutate()).setColor(c);
                } else {
                    tv.setBackgroundColor(c);
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /** Loads the trader's icon (images.ICO.url, else images.LOGO.url) into the view. */
    public static void setLogo(Context context, Object images, ImageView imageView) {
        // If any argument is null, nothing is loaded and the view keeps its current image.
        if (context == null || images == null || imageView == null) return;
        String url = imageUrl(images, "getICO");
        // ICO is preferred. The method falls back to LOGO only when ICO gives null or "".
        if (TextUtils.isEmpty(url)) url = imageUrl(images, "getLOGO");
        if (TextUtils.isEmpty(url)) return;
        // A finishing Activity is skipped, so no image load starts for a closing page.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        Glide.with(context).load(url).into(imageView);
    }

    /** images.<getter>().getUrl() as text; the image beans of the trader responses differ in type. */
    private static String imageUrl(Object images, String getter) {
        try {
            // getMethod finds public methods only, and the names must match exactly. Any failure
            // ends in the catch below and gives null, which sends setLogo on to its fallback or
            // stops it.
            Method m = images.getClass().getMethod(getter);
            Object bean = m.invoke(images);
            if (bean == null) return null;
            Object url = bean.getClass().getMethod("getUrl").invoke(bean);
            return url == null ? null : url.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Background colour of a news label: the server colour, else one by category name. */
    public static String getTraderNewsLabelBgColor(String colorOrCategory) {
        // Only a value that starts with "#" and that Color.parseColor accepts is returned as is. A
        // "#" value it rejects falls through to the keyword tests below.
        if (!TextUtils.isEmpty(colorOrCategory) && colorOrCategory.startsWith("#")) {
            try {
                Color.parseColor(colorOrCategory);
                return colorOrCategory;
            } catch (IllegalArgumentException ignored) {
            }
        }
        // null gets the default colour. Otherwise the first matching keyword pair wins, and the
        // order of the tests decides which colour a text with both kinds of keyword gets.
        if (colorOrCategory == null) return "#73c4f6";
        if (colorOrCategory.contains("曝光") || colorOrCategory.contains("风险")) return "#f25e5e";
        if (colorOrCategory.contains("公告") || colorOrCategory.contains("监管")) return "#f6a623";
        return "#73c4f6";
    }

    /** One tab of the news tab row: text from typeList[i], a quarter (or less) of the width. */
    public static void getTitleTabView(LinearLayout tabRow, List<TextView> tabViews, int windowWidth,
                                       View.OnClickListener listener, int i, List<TraderNewsTypeBean> typeList) {
        // Precondition: i must be a valid index of typeList, because get(i) is called on it below.
        Context context = tabRow.getContext();
        TextView tv = new TextView(context);
        // count is clamped to 1–4. Example: width 1080 with 6 types gives 270 per tab, and with 2
        // types gives 540. The lower bound of 1 keeps the width division from dividing by zero.
        int count = Math.max(1, Math.min(typeList.size(), 4));
        tv.setLayoutParams(new LinearLayout.LayoutParams(windowWidth / count, LinearLayout.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setText(typeList.get(i).getName());
        tv.setTextSize(14);
        // Only the tab at index 0 starts in the selected colour and background. Every other tab
        // starts unselected.
        if (i == 0) {
            tv.setTextColor(Color.parseColor("#73c4f6"));
            tv.setBackgroundResource(R.drawable.layer_list_bazaar_tab_on);
        } else {
            tv.setTextColor(Color.parseColor("#43464f"));
            tv.setBackgroundResource(R.drawable.layer_list_bazaar_tab_off);
        }
        // All tabs share one listener. tabViews keeps them in creation order, so its index matches
        // i.
        tv.setOnClickListener(listener);
        tabRow.addView(tv);
        tabViews.add(tv);
    }

    /** Several values separated by , ; or / shown one per line. */
    public static String getSplitString(String text) {
        // null or "" is returned unchanged, so null stays null.
        if (TextUtils.isEmpty(text)) return text;
        // Separators are the ASCII and full-width comma and semicolon, plus "/".
        String[] parts = text.split("[,，;；/]");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            String s = p.trim();
            // Empty pieces are dropped. Example: "a, b；c//d" gives "a\nb\nc\nd".
            if (s.isEmpty()) continue;
            if (sb.length() > 0) sb.append('\n');
            sb.append(s);
        }
        return sb.toString();
    }

    // ================================================================ phone

    /** Opens the dialer with the number. */
    public static void callUp(String phone, Context context) {
        if (context == null || TextUtils.isEmpty(phone)) return;
        // ACTION_DIAL only opens the dialer with the number filled in. It places no call and needs
        // no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks before dialling the number. */
    public static void takePhoneDialog(final String phone, final Context context) {
        // With a null context or an empty number, no dialog is shown.
        if (context == null || TextUtils.isEmpty(phone)) return;
        new AlertDialog.Builder(context)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button dials. The negative button has no listener and
                        // just closes the dialog.
                        callUp(phone, context);
                    }
                })
                .show();
    }

    /** The same for "areaCode-number": the hyphen is dropped before dialling. */
    public static void takePhoneDialog2(String phone, Context context) {
        if (phone == null) return;
        // Example: "-021-1234" loses its leading hyphen, and the replace below removes the rest,
        // giving "0211234".
        String number = phone.startsWith("-") ? phone.substring(1) : phone;
        takePhoneDialog(number.replace("-", ""), context);
    }

    // ================================================================ screenshots and share

    /** One picture of the header view followed by the whole content of the scroll view. */
    public static Bitmap getBitmapByView(View header, ScrollView scrollView) {
        // The views must already be laid out, since their measured sizes are read. The width is
        // the wider of the scroll view and the header. The height is the header plus the sum of
        // the child heights.
        int width = scrollView.getWidth();
        int contentHeight = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            contentHeight += scrollView.getChildAt(i).getHeight();
        }
        int headerHeight = header == null ? 0 : header.getHeight();
        if (header != null) width = Math.max(width, header.getWidth());
        // Example: header 1080×200 and child 1080×3000 give a 1080×3200 RGB_565 bitmap, about 6.9
        // MB at 2 bytes per pixel. Zero sizes are raised to a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, headerHeight + contentHeight), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A new RGB_565 bitmap has no alpha channel and starts black, so it is filled white before
        // the views draw over it.
        canvas.drawColor(Color.WHITE);
        if (header != null) {
            header.draw(canvas);
            // Moving the origin down by the header height draws the scroll content below the
            // header instead of over it.
            canvas.translate(0, headerHeight);
        }
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            scrollView.getChildAt(i).draw(canvas);
        }
        return bitmap;
    }

    /** The screenshot on a white ground (ready to share). */
    public static Bitmap MainFun1(Bitmap bitmap, Context context) {
        if (bitmap == null) return null;
        // Copies the bitmap onto white at the same size in ARGB_8888, which uses 4 bytes per
        // pixel. The 1080×3200 example comes to about 13.8 MB.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }

    /** Saves the screenshot as a JPEG in the app's files and returns its path (null on failure). */
    public static String MainFun(Bitmap bitmap, Context context) {
        Bitmap out = MainFun1(bitmap, context);
        if (out == null || context == null) return null;
        // getExternalFilesDir returns null when external storage is not available. In that case
        // the screenshot goes to a folder under internal files.
        File dir = context.getExternalFilesDir("screenshot");
        if (dir == null) dir = new File(context.getFilesDir(), "screenshot");
        if (!dir.exists()) dir.mkdirs();
        // The millisecond timestamp gives each call its own file. Files stay until deletePhoto
        // removes them.
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 90. The path is returned right after compress runs.
            out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed on every path, including after a failed write.
            if (fos != null) try { fos.close(); } catch (IOException ignored) { }
        }
    }

    /** Deletes a screenshot file made by MainFun. */
    public static void deletePhoto(String filepath) {
        // An empty path is ignored. A path to a file that does not exist is ignored too.
        if (TextUtils.isEmpty(filepath)) return;
        File file = new File(filepath);
        if (file.exists()) file.delete();
    }

    /** Share board for a page: title, link, optional picture and icon. */
    public static CustomShareBoard shareMethod(Context context, String title, String url, Bitmap bitmap, String imageUrl) {
        // This overload passes the title a second time as the content argument.
        return showBoard(new CustomShareBoard(context, title, url, bitmap, title, imageUrl));
    }

    public static CustomShareBoard shareMethod(Context context, String title, String content, String url, Bitmap bitmap, String imageUrl) {
        return showBoard(new CustomShareBoard(context, title, url, bitmap, content, imageUrl));
    }

    /** Share board with the forward row (code, forward type, type name). */
    public static CustomShareBoard shareMethod(Context context, String title, String url, Bitmap bitmap, String imageUrl,
                                               String code, String forwardType, String typeName, boolean showBottom) {
        // Same as the first overload, with the title again as content, plus the forward row values
        // and the showBottom flag.
        return showBoard(new CustomShareBoard(context, title, url, bitmap, title, imageUrl, code, forwardType, typeName, showBottom));
    }

    public static CustomShareBoard shareMethod(Context context, String title, String content, String url, Bitmap bitmap,
                                               String imageUrl, String code, String forwardType, String typeName, boolean showBottom) {
        return showBoard(new CustomShareBoard(context, title, url, bitmap, content, imageUrl, code, forwardType, typeName, showBottom));
    }

    private static CustomShareBoard showBoard(CustomShareBoard board) {
        // A tap outside closes the board. The board is returned so callers can keep a reference to
        // it.
        board.setCanceledOnTouchOutside(true);
        board.show();
        return board;
    }
}
