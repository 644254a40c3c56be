/*
 * Shared static helpers for the app's screens: toasts, logging, status bar and density setup, view
 * measuring, text wrapping and colouring, dates and bitmap drawing. Most helpers read resources
 * through the context stored by init, and fall back to system resources or return early while it
 * is null, so init should run before them and remove undoes it. Toasts are funnelled through one
 * field and run on the main thread, whichever thread calls. Date helpers build a new
 * SimpleDateFormat on every call instead of sharing one, because SimpleDateFormat is not
 * thread-safe.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.view.newmy.LoginActivity;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通用工具：提示、状态栏、日志、日期、尺寸、图片
 * The application context is handed in once by {@link #init(Context)} (MyApplication.onCreate).
 */
public class DUtils {

    /**
     * Tag used by every log helper below, so all their output can be filtered together.
     */
    private static final String TAG = "DUtils";
    /**
     * Pattern shared by the date-time formatter, stringToDate, getStringToDates and the first
     * attempt in parseOrNull.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Held as the application context where one exists, so a stored activity is not kept alive by
     * this static field.
     */
    private static Context sContext;
    /**
     * The only toast kept; each new toast cancels it first, so quick calls replace the message
     * instead of queueing several.
     */
    private static Toast sToast;
    /**
     * Handler bound to the main looper; showToast posts here when called from a background thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Whether the last {@link #statusBarCompat} call asked for a white bar (dark icons).
     */
    public static boolean mIsWhite = false;

    /**
     * Screen density before {@link #setCustomDensity} changed it (0 = unchanged).
     */
    private static float sNonCompatDensity;
    /**
     * Scaled (font) density captured with sNonCompatDensity on the first setCustomDensity call;
     * their ratio carries the user's font scale into custom densities.
     */
    private static float sNonCompatScaledDensity;

    /**
     * Falls back to the given context itself when getApplicationContext returns null.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Cancels any visible toast before dropping the context; afterwards toasts and getAppVersion
     * do nothing or return "", and the metrics helpers use system resources.
     */
    public static void remove() {
        cancelToast();
        sContext = null;
    }

    /**
     * May return null before init or after remove; every caller checks for that.
     */
    private static Context ctx() {
        return sContext;
    }

    // ---------------------------------------------------------------- toast

    public static void toastShow(CharSequence text) {
        // Empty or null text is ignored by showToast.
        showToast(text, false);
    }

    /**
     * The resource is resolved here, so this overload needs the stored context and does nothing
     * without it.
     */
    public static void toastShow(int resId) {
        Context c = ctx();
        if (c == null) {
            return;
        }
        showToast(c.getString(resId), false);
    }

    /**
     * Same as toastShow but centred on the screen.
     */
    public static void toastShowCenter(CharSequence text) {
        showToast(text, true);
    }

    /**
     * The toast is built inside the runnable so it is always created and shown on the main thread;
     * the context and text are captured as finals for it.
     */
    private static void showToast(final CharSequence text, final boolean center) {
        final Context c = ctx();
        if (c == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Cancelling first keeps at most one toast on screen; sToast is only touched on
                // the main thread.
                cancelToast();
                sToast = Toast.makeText(c, text, Toast.LENGTH_SHORT);
                if (center) {
                    sToast.setGravity(Gravity.CENTER, 0, 0);
                }
                sToast.show();
            }
        };
        // Already on the main thread: show at once rather than post, so the toast appears without
        // waiting a loop turn.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    // ---------------------------------------------------------------- logs

    public static void logI(String msg) {
        // String.valueOf turns a null message into the text "null", so a null still gets logged;
        // the same holds for the helpers below.
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Same output as logI; both names log at info level.
     */
    public static void iLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void dLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void eLog(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void wLog(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    // ---------------------------------------------------------------- clicks / checks

    private static long lastClickTime;

    /**
     * True when called again within {@code interval} ms of the last accepted call.
     */
    public static boolean isDoubleClick(int interval) {
        // Compares against the time of the last call that returned false; calls that return true
        // do not move that time, so rapid taps stay blocked until interval has passed since the
        // last accepted one.
        long now = System.currentTimeMillis();
        long d = now - lastClickTime;
        // A gap of 0 or less (same millisecond, or a clock set back) is accepted, as is the first
        // call, where lastClickTime is 0 and the gap is huge. Example: interval 500, calls at 1000
        // and 1300 give d = 300, so the second returns true.
        if (0 < d && d < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Callers use this as "has content": true when obj is non-null and, for text, collections, maps
     * and arrays, not empty.
     */
    public static boolean isObjEmpty(Object obj) {
        // Null counts as no content.
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            // Whitespace-only text counts as no content, because it is trimmed before the length
            // check.
            return ((CharSequence) obj).toString().trim().length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        // Any array type, primitive or object, is measured through reflection.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) > 0;
        }
        // Any other non-null object counts as having content.
        return true;
    }

    // ---------------------------------------------------------------- status bar / window

    public static void statusBarCompat(Activity activity, boolean isWhite) {
        // Defaults to a translucent bar, with content drawn under it.
        statusBarCompat(activity, true, isWhite);
    }

    /**
     * @param translucent the content is laid out under a transparent status bar
     * @param isWhite     the bar sits on a light background, so its icons are drawn dark
     */
    public static void statusBarCompat(Activity activity, boolean translucent, boolean isWhite) {
        // Recorded before the null and version check, so mIsWhite reflects the request even when
        // nothing is changed on the window.
        mIsWhite = isWhite;
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both flags are adjusted first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Starts from the decor's current flags so that unrelated system UI flags already set are
        // kept.
        int flags = decor.getSystemUiVisibility();
        if (translucent) {
            // LAYOUT_FULLSCREEN lets content extend under the bar; LAYOUT_STABLE keeps insets
            // steady when bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // Opaque bar: white for a light page, black otherwise; LAYOUT_FULLSCREEN is removed so
            // content starts below the bar.
            window.setStatusBarColor(isWhite ? Color.WHITE : Color.BLACK);
        }
        // The light-status-bar flag (dark icons) exists only from API 23, so older versions keep
        // light icons whatever isWhite says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isWhite) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void statusBarHide(Activity activity) {
        // Fullscreen flag hides the status bar for this window only.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void toolBarHide(Activity activity) {
        // AppCompat screens keep their bar behind getSupportActionBar, so they are handled first;
        // other activities use the framework action bar.
        if (activity instanceof android.support.v7.app.AppCompatActivity) {
            android.support.v7.app.ActionBar bar = ((android.support.v7.app.AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        } else if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
    }

    /**
     * Reads the platform's own dimension by name, and returns 0 when the identifier is not found.
     */
    public static int getStateBarHeight() {
        Context c = ctx();
        // Before init, system resources still give the platform dimension.
        Resources res = c != null ? c.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Display metrics of the stored context, or of system resources before init.
     */
    private static DisplayMetrics metrics() {
        Context c = ctx();
        return c != null ? c.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int getWindowWidth() {
        return metrics().widthPixels;
    }

    public static int getWindowHeight() {
        return metrics().heightPixels;
    }

    /**
     * Scales the activity's density so the screen is 360dp wide (or 640dp high when
     * {@code byHeight}); {@code restore} puts the application's own density back.
     */
    public static void setCustomDensity(Application application, Activity activity, boolean restore, boolean byHeight) {
        // Only the activity's metrics are changed, and the application's metrics are the source
        // for both modes.
        if (application == null || activity == null) {
            return;
        }
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Captured only on the first call, so restore and the font-scale ratio always use these
        // first values.
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appMetrics.density;
            sNonCompatScaledDensity = appMetrics.scaledDensity;
        }
        float density;
        float scaledDensity;
        if (restore) {
            density = sNonCompatDensity;
            scaledDensity = sNonCompatScaledDensity;
        } else {
            // Example: a 1080 px wide screen gives 1080 / 360 = 3.0, so 360 dp fill the width;
            // with byHeight, 1920 px high gives 3.0 as well.
            density = byHeight ? appMetrics.heightPixels / 640f : appMetrics.widthPixels / 360f;
            // Keeps the user's font scale: original 2.75 and 3.3 (ratio 1.2) with a new density
            // 3.0 gives a scaled density of 3.6.
            scaledDensity = density * (sNonCompatScaledDensity / sNonCompatDensity);
        }
        // 160 dpi is density 1.0, so density 3.0 maps to 480 dpi.
        int densityDpi = (int) (160 * density);
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = density;
        activityMetrics.scaledDensity = scaledDensity;
        activityMetrics.densityDpi = densityDpi;
    }

    // ---------------------------------------------------------------- views

    /**
     * Width and height a view asks for when measured without limits.
     */
    public static int[] unDisplayViewSize(View view) {
        // UNSPECIFIED lets the view report its wanted size even when not yet attached or laid out.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measures the view in place, so its measured size fields are overwritten.
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * Same measuring as unDisplayViewSize, leaving the result in the view's measured width and
     * height.
     */
    public static void calculateViewMeasure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    /**
     * Re-measures first so the width is valid even before layout.
     */
    public static int getViewMeasuredWidth(View view) {
        calculateViewMeasure(view);
        return view.getMeasuredWidth();
    }

    /**
     * Sets the left/right margin (dp) of every tab of a TabLayout.
     */
    public static void reflex(final TabLayout tabLayout, final int leftDip, final int rightDip) {
        // Posted so it runs after the TabLayout has created and attached its tab views.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first child is taken as the strip holding the tab views; anything not a
                    // ViewGroup is left alone.
                    View strip = tabLayout.getChildAt(0);
                    if (!(strip instanceof ViewGroup)) {
                        return;
                    }
                    ViewGroup tabs = (ViewGroup) strip;
                    float density = tabLayout.getResources().getDisplayMetrics().density;
                    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density
                    // 2.75 is 27.5 + 0.5, giving 28.
                    int left = (int) (leftDip * density + 0.5f);
                    int right = (int) (rightDip * density + 0.5f);
                    for (int i = 0; i < tabs.getChildCount(); i++) {
                        View tab = tabs.getChildAt(i);
                        // Tab padding is cleared so the margins alone set the spacing.
                        tab.setPadding(0, 0, 0, 0);
                        ViewGroup.LayoutParams lp = tab.getLayoutParams();
                        // Margins are only set on LinearLayout params; other params keep their
                        // margins but still lose padding.
                        if (lp instanceof LinearLayout.LayoutParams) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
                            params.leftMargin = left;
                            params.rightMargin = right;
                            // Setting the params again requests a new layout with the new margins.
                            tab.setLayoutParams(params);
                        }
                        tab.invalidate();
                    }
                } catch (Exception e) {
                    // Any failure while adjusting tabs is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    public static StateListDrawable getStateListDrawable(Drawable pressed, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match, so the pressed entry must
        // come before the catch-all.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // The empty state set matches every state, so it serves as the default and has to be added
        // last.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static void vibratorFun(Context context, long milliseconds) {
        try {
            // Does nothing when the device has no vibrator; any exception is printed and
            // swallowed.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(milliseconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- text

    /**
     * Inserts a line break where the text no longer fits in {@code width} px at {@code textSize}
     * px (the first line keeps {@code rightWidth} dp free).
     */
    public static String getSwapLineText(int width, String text, float textSize) {
        // No space is kept free on the first line.
        return getSwapLineText(width, text, textSize, 0);
    }

    public static String getSwapLineText(int width, String text, float textSize, float rightWidth) {
        // Empty text or a non-positive width gives the text back unchanged.
        if (TextUtils.isEmpty(text) || width <= 0) {
            return text;
        }
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        // rightWidth is in dp and is turned to pixels with the stored context's density: width
        // 300, rightWidth 20 at density 3 leaves 240 px.
        float available = width - rightWidth * metrics().density;
        if (available <= 0 || paint.measureText(text) <= available) {
            return text;
        }
        // breakText counts how many leading characters fit in the available width.
        int count = paint.breakText(text, true, available, null);
        // Only one break is added; the part after it is not measured again.
        if (count <= 0 || count >= text.length()) {
            return text;
        }
        // The view wraps spaced words whole: in a stretch with no CJK character, the break takes its last space.
        int space = text.lastIndexOf(' ', count);
        // The checked stretch runs from the space to the break point; any character in that range
        // skips the space rule and breaks at count.
        if (space > 0 && !text.substring(space, count + 1).matches(".*[\\u2E80-\\uFFEF].*")) {
            return text.substring(0, space) + "\n" + text.substring(space + 1);
        }
        // Example: 10 characters with room for 6 and no usable space give the first 6, a newline,
        // then the last 4.
        return text.substring(0, count) + "\n" + text.substring(count);
    }

    /**
     * Full-width letters, digits and punctuation to their half-width forms, so the text lines up.
     */
    public static String StringFilter(String str) {
        // Null gives an empty string rather than null.
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (char c : str.toCharArray()) {
            // The ideographic space becomes an ordinary space.
            if (c == '\u3000') {
                sb.append(' ');
            } else if (c >= '\uFF01' && c <= '\uFF5E') {
                // Full-width forms sit at a fixed offset of 0xFEE0 above ASCII: full-width A is
                // 0xFF21, and 0xFF21 - 0xFEE0 = 0x41, which is A.
                sb.append((char) (c - 0xFEE0));
            } else if (c == '\u3010') {
                sb.append('[');
            } else if (c == '\u3011') {
                sb.append(']');
            } else {
                sb.append(c);
            }
        }
        // Trimming also drops leading and trailing spaces, including converted ideographic ones.
        return sb.toString().trim();
    }

    /**
     * Keeps whole characters while the UTF-8 length stays within {@code byteLength}.
     */
    public static String mySplit(String str, int byteLength) {
        // Null gives an empty string.
        if (str == null) {
            return "";
        }
        Charset utf8 = Charset.forName("UTF-8");
        StringBuilder sb = new StringBuilder();
        int used = 0;
        for (int i = 0; i < str.length(); ) {
            // Works in code points, so a surrogate pair is kept or dropped whole and never split.
            int cp = str.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            int len = ch.getBytes(utf8).length;
            // Stops at the first character that does not fit, even if a later, shorter one would:
            // "a中" with a limit of 3 gives "a", since 1 + 3 bytes exceeds 3.
            if (used + len > byteLength) {
                break;
            }
            sb.append(ch);
            used += len;
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /**
     * Shows {@code items} in {@code color} inside {@code text}: a text holding "{n}" slots gets
     * item n in each, one holding "%s" placeholders gets the items put in order, otherwise each
     * item found in the text is coloured.
     */
    public static Spanned convertToHtmlSpan(List<String> items, String color, String text) {
        // Text and items are HTML-encoded so that their own characters are not read as markup;
        // braces and "%s" survive encoding.
        String html = text == null ? "" : TextUtils.htmlEncode(text);
        if (items != null) {
            // n follows each item's position in the list, null entries included, so "{n}" slots
            // match list indices.
            int n = -1;
            for (String item : items) {
                n++;
                // Null items are skipped but still use up their index.
                if (item == null) {
                    continue;
                }
                // The color value is inserted as it stands into the attribute.
                String enc = "<font color=\"" + color + "\">" + TextUtils.htmlEncode(item) + "</font>";
                if (html.contains("{" + n + "}")) {
                    // Every "{n}" for this index is replaced, so a slot may appear more than once.
                    html = html.replace("{" + n + "}", enc);
                } else if (html.contains("%s")) {
                    // quoteReplacement is needed because replaceFirst treats $ and \ in the
                    // replacement specially. Example: items 1.5 and EUR with "Rate %s for %s" fill
                    // the first %s with 1.5 and the second with EUR.
                    html = html.replaceFirst("%s", java.util.regex.Matcher.quoteReplacement(enc));
                } else if (item.length() > 0) {
                    // Last case: each occurrence of the encoded item is wrapped; empty items are
                    // skipped, since replacing "" would insert the tag everywhere.
                    html = html.replace(TextUtils.htmlEncode(item), enc);
                }
            }
        }
        return Html.fromHtml(html);
    }

    /**
     * One value and one text, in either order: the one holding "%s" (or containing the other) is
     * the text, the other value is coloured in it.
     */
    public static Spanned convertToHtmlSpan(String first, String color, String second) {
        String a = first == null ? "" : first;
        String b = second == null ? "" : second;
        // The text is the side holding "%s", or else the longer side containing the other.
        // Example: first EUR and second "Buy EUR now": a has no %s and b is longer, so the second
        // is the text and EUR is coloured.
        boolean firstIsText = a.contains("%s") || (!b.contains("%s") && b.length() <= a.length() && a.contains(b));
        String text = firstIsText ? a : b;
        String value = firstIsText ? b : a;
        // Goes through the list form, so "{0}", "%s" and plain matching all apply.
        return convertToHtmlSpan(java.util.Collections.singletonList(value), color, text);
    }

    /**
     * Returns "" without a context, when the package lookup fails, or when versionName is null.
     */
    public static String getAppVersion() {
        Context c = ctx();
        if (c == null) {
            return "";
        }
        try {
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The logged-in user's id, or "" when nobody is logged in ({@code toLogin} then opens the login
     * page).
     */
    public static String getUserID(Context context, boolean toLogin) {
        // A logged-in user with a null id also gets "".
        if (UserController.isUserLogin(context)) {
            String id = UserController.getBDUserInfo(context).getUserId();
            return id == null ? "" : id;
        }
        if (toLogin && context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return "";
    }

    /**
     * Opens the app's share board with title, text, link, picture and picture link.
     */
    public static void shareMethod(Activity activity, String title, String text, String url, Bitmap bitmap, String imageUrl) {
        if (activity == null) {
            return;
        }
        // The manager takes the arguments in a different order from this method's parameters:
        // title, url, bitmap, text, imageUrl.
        UMShareManager.UMSendShare(activity, title, url, bitmap, text, imageUrl);
    }

    // ---------------------------------------------------------------- dates

    private static String format(long millis, String pattern) {
        // Uses the default time zone and locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getCurDate(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String getHHmm(long millis) {
        return format(millis, "HH:mm");
    }

    public static String getHHmmss(long millis) {
        return format(millis, "HH:mm:ss");
    }

    public static String getyyyyMMdd(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String getyyyyMMddHHmmss(long millis) {
        return format(millis, DATE_TIME);
    }

    /**
     * Unparseable or null text gives the epoch Date(0) instead of null, so callers cannot tell it
     * apart from a real epoch value.
     */
    public static Date stringToDate(String str) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(str);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text shown with {@code pattern}; the text itself when it does not parse.
     */
    public static String getStringToDates(String dateStr, String pattern) {
        try {
            // The input must match "yyyy-MM-dd HH:mm:ss"; any failure, null included, returns
            // dateStr as given.
            Date d = new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(dateStr);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
        } catch (Exception e) {
            return dateStr;
        }
    }

    /**
     * "yyyy-MM-dd" as "yyyy年MM月dd日".
     */
    public static String getDateStr(String date) {
        try {
            // Failure, null included, returns the input unchanged.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * "yyyy-MM-dd" followed by its weekday.
     */
    public static String getWeekByDateStr(String date) {
        // Indexed by Calendar.DAY_OF_WEEK minus 1, where 1 is Sunday, so Sunday maps to index 0.
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return date + " " + weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was: just now, minutes, hours, days (under a
     * week), otherwise the date.
     */
    public static String getDistanceSoFarDate(String time) {
        // Accepts the forms parseOrNull handles; anything else is returned unchanged.
        Date d = parseOrNull(time);
        if (d == null) {
            return time;
        }
        // A time in the future gives a negative difference, which falls under one minute and shows
        // "刚刚".
        long diff = System.currentTimeMillis() - d.getTime();
        long minute = 60 * 1000L;
        if (diff < minute) {
            return "刚刚";
        }
        if (diff < 60 * minute) {
            // Integer division truncates: 119 seconds gives 1 minute.
            return diff / minute + "分钟前";
        }
        if (diff < 24 * 60 * minute) {
            // Example: 90 minutes is 5,400,000 ms, and 5,400,000 / 3,600,000 = 1, so "1小时前".
            return diff / (60 * minute) + "小时前";
        }
        if (diff < 7 * 24 * 60 * minute) {
            return diff / (24 * 60 * minute) + "天前";
        }
        // From seven days on, the plain date is shown.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d);
    }

    /**
     * As {@link #getDistanceSoFarDate} for the market lists: same day relative, then "MM-dd", and
     * the year only when it differs.
     */
    public static String getDistanceSoFarDate_FirstBazaar(String time) {
        // Same relative steps as getDistanceSoFarDate up to one day; there is no days-ago step
        // here.
        Date d = parseOrNull(time);
        if (d == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - d.getTime();
        long minute = 60 * 1000L;
        if (diff < minute) {
            return "刚刚";
        }
        if (diff < 60 * minute) {
            return diff / minute + "分钟前";
        }
        if (diff < 24 * 60 * minute) {
            return diff / (60 * minute) + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(d);
        Calendar now = Calendar.getInstance();
        // The year is compared on the calendar, so a time from the previous year shows its year
        // even if it was only a day ago.
        String pattern = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
    }

    private static Date parseOrNull(String time) {
        // Empty or null input gives null, and callers then return the input itself.
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // Turns an ISO-style "T" separator into a space and drops everything from the first '.'
        // on, such as fractional seconds, so the time fits the patterns below.
        String t = time.replace("T", " ");
        if (t.contains(".")) {
            t = t.substring(0, t.indexOf('.'));
        }
        // Longest pattern first: parse(String) can stop before the end of the text, so a shorter
        // pattern tried first would accept a full timestamp and lose its time part.
        String[] patterns = {DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.getDefault()).parse(t);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- bitmaps

    public static class BitmapInformation {
        /**
         * Holder tying a decoded bitmap to its size; width and height are 0 when the bitmap is
         * null.
         */
        private final Bitmap bitmap;
        private final int width;
        private final int height;

        public BitmapInformation(Bitmap bitmap, int width, int height) {
            this.bitmap = bitmap;
            this.width = width;
            this.height = height;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static BitmapInformation getResInfWH(Context context, int resId) {
        // decodeResource returns null when the resource cannot be decoded, so the sizes are
        // guarded below.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        int w = bitmap == null ? 0 : bitmap.getWidth();
        int h = bitmap == null ? 0 : bitmap.getHeight();
        return new BitmapInformation(bitmap, w, h);
    }

    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // A null bitmap or a non-positive target size gives the input back unchanged.
        if (bm == null || newWidth <= 0 || newHeight <= 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        // Separate x and y factors, so the aspect ratio is not kept: 200x100 to 100x100 scales by
        // 0.5 and 1.0.
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        // The filter flag smooths the scaled pixels.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Scales the bitmap to the view's width, keeping its ratio; {@code height} (px) caps the
     * result's height when above 0 (the top part is kept).
     */
    public static Bitmap getSameForViewHeightBitmap(View view, Bitmap bitmap, int height) {
        if (bitmap == null || view == null) {
            return bitmap;
        }
        // Before layout the view's width is 0, so the screen width is used in its place.
        int viewWidth = view.getWidth() > 0 ? view.getWidth() : getWindowWidth();
        float scale = (float) viewWidth / bitmap.getWidth();
        // Example: a 500x250 bitmap for a 1000 px view scales by 2.0, giving a height of 500; the
        // max keeps both sizes at least 1 px.
        int newHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, viewWidth), newHeight, true);
        if (height > 0 && newHeight > height) {
            // Cropping keeps the top rows: with height 300, the 1000x500 result becomes 1000x300.
            scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), height);
        }
        return scaled;
    }

    /**
     * Draws a small label in the bottom-right corner on a translucent rounded box.
     *
     * @param sizeSp      text size (sp)
     * @param paddingRightDp  distance from the right edge (dp)
     * @param paddingBottomDp distance from the bottom edge (dp)
     * @param innerDp     padding of the box around the text (dp)
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int sizeSp, int color,
                                               int paddingRightDp, int paddingBottomDp, int innerDp) {
        // A null bitmap or empty text returns the input untouched.
        if (bitmap == null || TextUtils.isEmpty(text)) {
            return bitmap;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Drawing needs a mutable bitmap, so a mutable ARGB_8888 copy is drawn on and the input is
        // left as it was.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(sizeSp * dm.scaledDensity);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float inner = innerDp * dm.density;
        float right = out.getWidth() - paddingRightDp * dm.density;
        float bottom = out.getHeight() - paddingBottomDp * dm.density;
        // The box is anchored at the padded bottom-right corner and grows left and up by the text
        // size plus inner padding on both sides.
        RectF box = new RectF(right - bounds.width() - 2 * inner, bottom - bounds.height() - 2 * inner, right, bottom);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Black at alpha 0x66 of 0xFF, roughly 40% opaque, behind the text.
        bg.setColor(Color.argb(0x66, 0, 0, 0));
        canvas.drawRoundRect(box, inner, inner, bg);
        // Text bounds are measured from the baseline, so bounds.left and bounds.bottom are
        // subtracted to place the glyphs exactly inside the inner padding.
        canvas.drawText(text, box.left + inner - bounds.left, box.bottom - inner - bounds.bottom, paint);
        return out;
    }

    /**
     * Rounds the chosen corners: 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right (15 = all).
     */
    public static Bitmap fillet(Bitmap bitmap, int radius, int corners) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A fresh transparent bitmap of the same size receives the mask and then the picture.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float r = radius;
        // The radii come as x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // which is why bit 8 comes before bit 4. Example: corners 3 rounds only the two top
        // corners.
        float[] radii = {
                (corners & 1) != 0 ? r : 0, (corners & 1) != 0 ? r : 0,
                (corners & 2) != 0 ? r : 0, (corners & 2) != 0 ? r : 0,
                (corners & 8) != 0 ? r : 0, (corners & 8) != 0 ? r : 0,
                (corners & 4) != 0 ? r : 0, (corners & 4) != 0 ? r : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        // The rounded shape is drawn first as an opaque mask.
        canvas.drawPath(path, paint);
        // SRC_IN keeps the bitmap's pixels only where the mask is drawn, so the corners outside
        // the curve stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
