package com.braredex.foreignexchangeeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.view.newmy.XieyiDialog;
import com.libs.view.optional.widget.FirstAdsPopDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the program the way a launcher does and walks its start-up as a first-time user: the
 * consent dialog's accept button, the guide page's end (its JavaScript alert), then the splash
 * overlay over MainActivity. Used by StartJobsTest and RunTheApp.
 */
final class AppStart {
    private AppStart() {
    }

    /** The intent a launcher sends, resolved by the package manager from the manifest's MAIN/LAUNCHER. */
    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", info);
        return new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Launcher → consent (accepted) → guide (ended) → MainActivity, whose splash is still up. */
    static MainActivity launchToMain() throws Exception {
        Intent launch = launcherIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(launcherClass, launch).setup().get();

        Dialog consent = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof XieyiDialog && ownedBy(d, launcher)) {
                consent = d;
            }
        }
        assertTrue("the consent dialog shows on a first start", consent != null && consent.isShowing());
        AppTestSupport.tap(consent.findViewById(R.id.tv_yes));
        shadowOf(Looper.getMainLooper()).idle();

        Intent toGuide = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("accepting the consent moves on", toGuide);
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        WebView web = guide.findViewById(R.id.my_web_view);
        assertEquals("file:///android_asset/guide/index.html", shadowOf(web).getLastLoadedUrl());
        // the page ends the guide with alert(): the app's WebChromeClient takes it
        shadowOf(web).getWebChromeClient().onJsAlert(web, shadowOf(web).getLastLoadedUrl(), "",
                new JsResult(result -> { }));
        assertTrue(guide.isFinishing());

        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertNotNull("the guide's end opens MainActivity", toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    /**
     * Lets the splash run its course, the clock moving with real time (the lock check's answer, the
     * launch ad and its countdown, the 5-second fallback). With skipAd, a click on the skip button ends the
     * countdown as soon as it shows. Returns the first countdown number shown, or null if no ad showed.
     */
    static String finishSplash(MainActivity main, boolean skipAd) {
        StartPageActivityView splash = main.findViewById(R.id.start_page_view);
        View countdownGroup = splash.findViewById(R.id.icon_jump_parent_group);
        android.widget.TextView count = splash.findViewById(R.id.textView);
        String firstCount = null;
        long end = System.currentTimeMillis() + 20000;
        while (splash.getVisibility() != View.GONE) {
            shadowOf(Looper.getMainLooper()).idle();
            if (countdownGroup.getVisibility() == View.VISIBLE && count.getText().length() > 0) {
                if (firstCount == null) {
                    firstCount = count.getText().toString();
                }
                if (skipAd) {
                    AppTestSupport.tap(splash.findViewById(R.id.icon_jump));
                    continue;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the splash did not end");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return firstCount;
    }

    /**
     * What a user does once the splash is gone: the home tab's popup ad (start prompt step 2) shows when the
     * server has one, and a tap on its close button closes it. Returns once step 2 is done (closed, or no ad).
     */
    static void closePopupAd(MainActivity main) {
        AppTestSupport.waitFor("the home popup ad or none", () -> popupAd(main) != null
                || "true".equals(BasicUtils.getIsShowDialog("show_dialog_2", "data_dialog_2", main)));
        Dialog ad = popupAd(main);
        if (ad != null) {
            AppTestSupport.tap(ad.findViewById(R.id.im_cancel));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("the close button closes the popup ad", ad.isShowing());
        }
    }

    private static Dialog popupAd(MainActivity main) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof FirstAdsPopDialog && ownedBy(d, main) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** Whether the dialog was made on this activity (not on one a previous test left behind). */
    static boolean ownedBy(Dialog d, Activity a) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && c != a) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c == a;
    }
}
