package com.braredex.foreignexchangeeye;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * What the tests share: the local server (started once, on this machine), waiting for answers that arrive on
 * OkHttp's threads and are handed to the main looper, and reading what a screen shows.
 */
public final class AppTestSupport {
    private static StubServer server;

    private AppTestSupport() {
    }

    /**
     * Starts the local server once for the whole run (its ports are fixed; a second start would fail) and points
     * the app's one server setting at it. The host is this machine: 127.0.0.1, or the loopback address in
     * APP_TEST_HOST when several runs share the machine.
     */
    public static synchronized void startServer() {
        String host = host();
        if (server == null && System.getProperty("appTest.serverStarted") == null) {
            server = StubServer.start(host);
            System.setProperty("appTest.serverStarted", "true");
        }
        if (RuntimeEnvironment.getApplication() != null) {
            UrlProxy.setServerHost(RuntimeEnvironment.getApplication(), host);
        }
        // EventBus hands events from other threads (socket readers, services) to the main thread through one
        // Handler that sends itself a message only when idle. If the previous test ended with that message still
        // queued, the looper reset dropped it and the poster waits forever: wake it.
        Object poster = org.robolectric.util.ReflectionHelpers.getField(org.greenrobot.eventbus.EventBus.getDefault(), "mainThreadPoster");
        if (Boolean.TRUE.equals(org.robolectric.util.ReflectionHelpers.getField(poster, "handlerActive"))) {
            ((android.os.Handler) poster).sendEmptyMessage(0);
        }
        stopLeftovers();
    }

    /** The server host of the tests: 127.0.0.1, or the loopback address in APP_TEST_HOST. */
    public static String host() {
        return System.getenv("APP_TEST_HOST") == null ? "127.0.0.1" : System.getenv("APP_TEST_HOST");
    }

    /** Runs the main looper until the condition holds, or fails after the timeout. */
    public static void waitFor(String what, Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError("while waiting for " + what, e);
        }
    }

    public static void waitFor(String what, Callable<Boolean> condition) {
        waitFor(what, condition, 10000);
    }

    /** Lets queued work run for a while (answers that nothing visible waits on). */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * Lays out the window that holds this view (an activity's, a dialog's or a popup's) on the phone-sized
     * screen of robolectric.properties, as the window manager would: full screen where the window asks for it,
     * else at most the screen.
     */
    public static void layout(View v) {
        View root = v.getRootView();
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        boolean fullWidth = lp == null || lp.width == ViewGroup.LayoutParams.MATCH_PARENT;
        boolean fullHeight = lp == null || lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, fullWidth ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, fullHeight ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    public static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    /**
     * Fails unless a user sees this view: its window laid out on the phone-sized screen, scrolling parents first
     * scrolled to it as a finger would, the view shown, with a width and a height, and inside the window.
     */
    public static <T extends View> T shown(T v) {
        assertNotNull("the view exists", v);
        layout(v);
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            layout(v);
        }
        String name = describe(v);
        assertTrue(name + " is shown", v.isShown());
        assertTrue(name + " has a width and a height", v.getWidth() > 0 && v.getHeight() > 0);
        Rect r = new Rect();
        View root = v.getRootView();
        assertTrue(name + " lies inside the window", v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0
                && Rect.intersects(r, new Rect(0, 0, root.getWidth(), root.getHeight())));
        return v;
    }

    /** Taps a view the way a finger would: only if a user sees it, and a disabled view takes no click. */
    public static void tap(View v) {
        if (shown(v).isEnabled()) v.performClick();
        settle(50);
    }

    private static String describe(View v) {
        String name = v.getClass().getSimpleName();
        try {
            if (v.getId() != View.NO_ID) {
                name += " " + v.getResources().getResourceEntryName(v.getId());
            }
        } catch (RuntimeException e) {
            // an id of no resource
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            name += " '" + ((TextView) v).getText() + "'";
        }
        return name;
    }

    /** The visible view showing this text, checked as a user sees it, or null where no view shows it. */
    public static View find(View v, String label) {
        View f = findText(v, label);
        return f == null ? null : shown(f);
    }

    private static View findText(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the shown text the way a finger would: on the nearest view that listens for clicks. */
    public static void click(View root, String label) {
        layout(root);
        View v = find(root, label);
        assertNotNull("'" + label + "' is shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    public static void click(Activity a, String label) {
        click(a.getWindow().getDecorView(), label);
    }

    /** Taps row {@code position} of a list (ListView, GridView) the way a finger would: scrolled to, only if a user sees the row. */
    public static void tapItem(android.widget.AdapterView<?> list, int position) {
        shown(list).setSelection(position);
        layout(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is laid out", row);
        list.performItemClick(shown(row), position, list.getItemIdAtPosition(position));
        settle(50);
    }

    /** Logs a phone in the way the SMS login screen does and stores the user as it does; returns the user id. */
    public static String login(String phone) throws Exception {
        final java.util.Map<Integer, Object> got = new java.util.HashMap<>();
        android.os.Handler h = new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message m) {
                got.put(m.what, m.obj);
            }
        };
        android.content.Context c = RuntimeEnvironment.getApplication();
        com.braredex.foreignexchangeeye.controller.UserController.GetNew_MsgCode(c, "86", phone, "zh-CN", "1", "login", h, 1);
        waitFor("the SMS code", () -> got.containsKey(1));
        com.braredex.foreignexchangeeye.controller.UserController.Kuaijie_Login("86", phone, StubServer.lastSmsCode(phone), h, 2);
        waitFor("the login", () -> got.containsKey(2));
        String userId = new org.json.JSONObject(String.valueOf(got.get(2))).getJSONObject("Content").getJSONObject("result").getString("userId");
        com.braredex.foreignexchangeeye.controller.UserController.GetUser_Data(userId, h, 3);
        waitFor("the user's data", () -> got.containsKey(3));
        com.braredex.foreignexchangeeye.controller.UserController.setUserLogin(c, true);
        com.braredex.foreignexchangeeye.controller.UserController.setBDUserInfo(c, com.braredex.foreignexchangeeye.util_tool.JsonUtil.getUserInfo(String.valueOf(got.get(3))));
        return userId;
    }

    /** The Intent the screen started last for this activity class (fails if it started none). */
    public static android.content.Intent started(Activity from, Class<? extends Activity> type) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("started " + type.getSimpleName(), next);
        return next;
    }

    /**
     * Stops what a previous test left running in this JVM: its screens (never destroyed) stay EventBus subscribers and
     * would answer this test's events; a MainActivity keeps its 10-s lock poll, whose late answers pop notices; the
     * static MainActivity.getMainActivity() still names it. A new test starts with none of them, as a new process would.
     */
    private static void stopLeftovers() {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.util.Map<Object, ?> subscribers = org.robolectric.util.ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object s : new ArrayList<>(subscribers.keySet())) {
            if (s instanceof Activity || s instanceof View || s instanceof androidx.fragment.app.Fragment || s instanceof android.app.Dialog) {
                bus.unregister(s);
            }
            if (s instanceof MainActivity && org.robolectric.util.ReflectionHelpers.getField(s, "mLockTimer") != null) {
                ((java.util.Timer) org.robolectric.util.ReflectionHelpers.getField(s, "mLockTimer")).cancel();
            }
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(MainActivity.class, "mainActivity", null);
        // the shared click guard forgets the last test's taps (its clock starts over with each test)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.libs.view.optional.controller.ExRightController.class, "lastClickTime", 0L);
    }

    /** Lets a pager's slide run to its end, frame by frame, as the screen's draws would. */
    public static void glide(View pager) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    /** Sends one request through the app's controller and returns the server's answer. */
    public static String call(java.util.function.Consumer<android.os.Handler> request) {
        final String[] out = new String[1];
        android.os.Handler h = new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                out[0] = String.valueOf(msg.obj);
            }
        };
        request.accept(h);
        waitFor("the server's answer", () -> out[0] != null);
        return out[0];
    }

    /** Registers a phone the way the app's register flow does (SMS code, its check, the sign-up form); returns the user id. */
    public static String register(String phone, String password, String email) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        call(h -> UserController.GetNew_MsgCode(app, "0086", phone, "zh-CN", "SMS_152506710", "2", h, 1));
        String code = StubServer.lastSmsCode(phone);
        call(h -> UserController.Get_Yanzheng_Data("", "0086", phone, code, h, 1));
        String answer = call(h -> UserController.User_Zhuce_Data(phone, "", "0086", password, email, "1", "Li", "0", "", "Lei", h, 1));
        org.json.JSONObject content = new org.json.JSONObject(answer).getJSONObject("Content");
        assertTrue(answer, content.getBoolean("succeed"));
        return content.getJSONObject("result").getString("userId");
    }

    /** Registers a phone and stores the login as the login code does; returns the stored user. */
    public static UserInfo registerAndLogin(String phone, String email) throws Exception {
        String userId = register(phone, "secret1", email);
        UserInfo info = com.braredex.foreignexchangeeye.util_tool.JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(userId, h, 1)));
        assertNotNull(info.getUserId());
        UserController.setBDUserInfo(RuntimeEnvironment.getApplication(), info);
        UserController.setUserLogin(RuntimeEnvironment.getApplication(), true);
        return info;
    }
}
