package com.braredex.foreignexchangeeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.mydialog.UpdateVersionDialog;
import com.braredex.foreignexchangeeye.view.firendcircle.FirstFenxianPopDialog;
import com.braredex.foreignexchangeeye.view.firstpage.NewSuonPopDialog;
import com.braredex.foreignexchangeeye.view.newmy.MyRegulatoryActivity;
import com.libs.view.optional.widget.RegulatoryReviewDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The shell's jobs: start-up (J1), update prompt (J2), weekly report and timed popup (J3), maintenance lock (J4). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** J1: launcher → consent → guide → splash (lock check, no launch ad right after the guide) → MainActivity's tabs and home; the next start's launch ad. */
    @Test
    public void startsFromTheLauncherToTheHomeTab() throws Exception {
        assertEquals(LauncherActivity.class.getName(), AppStart.launcherIntent().getComponent().getClassName());
        // MyApplication's set-up ran: a default country is stored, the fresh install is behind the three-day lock
        assertFalse(BasicUtils.GetCountryString(MyApplication.getInstance()).isEmpty());
        assertTrue(AboutController.getAppThreeDayLock());

        // the consent's privacy-policy link opens the policy; back from it, the consent shows anew and its decline works
        org.robolectric.android.controller.ActivityController<LauncherActivity> first =
                Robolectric.buildActivity(LauncherActivity.class, AppStart.launcherIntent()).setup();
        TextView links = AppTestSupport.shown((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_click));
        android.text.Spanned text = (android.text.Spanned) links.getText();
        int at = text.toString().indexOf("《隐私权政策》");
        org.robolectric.util.ReflectionHelpers.setStaticField(BasicUtils.class, "lastClickTime", 0L);
        text.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(links);
        assertEquals(com.braredex.foreignexchangeeye.util_tool.UrlProxy.getInstance().httpYinSi(),
                shadowOf(first.get()).getNextStartedActivity().getStringExtra("web_url"));
        first.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no));
        assertTrue("declining closes the launcher", first.get().isFinishing());
        first.destroy();

        MainActivity main = AppStart.launchToMain();
        assertTrue("consent stored", BasicUtils.getTishi(main));
        View splash = main.findViewById(R.id.start_page_view);
        assertEquals(View.VISIBLE, splash.getVisibility());

        String firstCount = AppStart.finishSplash(main, true);
        assertNull("no launch ad on the start right after the guide", firstCount);
        assertEquals(View.GONE, splash.getVisibility());
        AppStart.closePopupAd(main);

        TabWidget tabs = main.ftabhost.getTabWidget();
        assertEquals(8, tabs.getTabCount());
        List<String> visible = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getChildTabViewAt(i);
            if (tab.getVisibility() == View.VISIBLE) {
                visible.add(((TextView) tab.findViewById(R.id.tvtext)).getText().toString());
            }
        }
        // normal mode under the three-day lock: the exposure tab, not the bazaar; no flash/rates tabs
        assertEquals(Arrays.asList("Home", "Circle", "Exposure", ((TextView) tabs.getChildTabViewAt(6).findViewById(R.id.tvtext)).getText().toString(), "Me"), visible);
        assertEquals(0, main.getCurrentTab());

        View home = main.findViewById(R.id.realtabcontent);
        AppTestSupport.waitFor("the home tab's content", () -> AppTestSupport.visibleTexts(home).size() > 3);
        AppTestSupport.settle(1500);
        System.out.println("HOME TEXTS " + AppTestSupport.visibleTexts(home));

        // the next start goes from the launcher straight to the main screen, whose splash shows the launch ad
        Activity again = Robolectric.buildActivity(LauncherActivity.class, AppStart.launcherIntent()).setup().get();
        MainActivity next = Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("the launch ad counts down from 5", "5", AppStart.finishSplash(next, true));
    }

    /** J2: the update check after start-up finds a newer version; the prompt shows it and its button downloads it. */
    @Test
    public void promptsForANewerVersionAndDownloadsIt() throws Exception {
        String before = StubServer.putData("settings", "latestEdition", "{\"code\":\"1.8.0\",\"number\":\"1.8.0\","
                + "\"url\":\"{base}/files/app-latest.apk?v=1.8.0\",\"download\":\"{base}/files/app-latest.apk\",\"updatedescurl\":\"\","
                + "\"upgraded\":false,\"markets\":\"\",\"type\":\"1\",\"items\":[{\"title\":\"New\",\"contents\":[\"Faster broker pages\"]}]}");
        try {
            MainActivity main = AppStart.launchToMain();
            AppStart.finishSplash(main, true);
            AppStart.closePopupAd(main);
            // the check runs 10 s after the lock check let the app in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            AppTestSupport.waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog prompt = ShadowDialog.getLatestDialog();
            List<String> texts = AppTestSupport.visibleTexts(prompt.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("版本 V1.8.0"));
            assertEquals("not forced: it can be closed", View.VISIBLE, prompt.findViewById(R.id.im_cancel).getVisibility());
            assertFalse("官网下载 (no handler here) is not offered", texts.contains("官网下载"));
            android.graphics.Rect closeWord = new android.graphics.Rect(), close = new android.graphics.Rect();
            AppTestSupport.shown(prompt.findViewById(R.id.im_cancel)).getGlobalVisibleRect(close);
            View closeText = AppTestSupport.find(prompt.getWindow().getDecorView(), "关闭");
            assertTrue("关闭 lies over the close button", closeText != null && closeText.getGlobalVisibleRect(closeWord) && close.contains(closeWord));

            shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);   // the user lets the app install
            AppTestSupport.tap(prompt.findViewById(R.id.btn_update));
            DownloadManager downloads = main.getSystemService(DownloadManager.class);
            assertEquals(1, shadowOf(downloads).getRequestCount());
            java.net.HttpURLConnection file = (java.net.HttpURLConnection) new java.net.URL(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString()).openConnection();
            assertEquals("the server holds the file it names", 200, file.getResponseCode());
        } finally {
            StubServer.putData("settings", "latestEdition", before);
        }
    }


    /** The main screen past the splash, once the popup chain (which waits for the public IP) has had its time. */
    private static MainActivity startPopupChain() throws Exception {
        MainActivity main = AppStart.launchToMain();
        AppStart.finishSplash(main, true);
        AppTestSupport.waitFor("the public IP", () -> !BasicUtils.GetIp(main).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return main;
    }

    /** J3: logged out and with no home popup ad, the chain skips the report and the server's timed picture pops up. */
    @Test
    public void showsTheTimedPicturePopup() throws Exception {
        String before = StubServer.putData("settings", "popupPicture", "{\"interval\":0,\"path\":\"{base}/files/img/popup.png\"}");
        String ads = StubServer.putData("settings", "homeAds", "[]");
        try {
            MainActivity main = startPopupChain();
            AppTestSupport.waitFor("the timed popup", () -> ShadowDialog.getLatestDialog() instanceof FirstFenxianPopDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("true", BasicUtils.getIsShowDialog("show_dialog_7", "data_dialog_7", main));
            assertTrue(BasicUtils.getDialog_time(main) > 0);
        } finally {
            StubServer.putData("settings", "popupPicture", before);
            StubServer.putData("settings", "homeAds", ads);
        }
    }

    /** J3: a popup ad and a timed picture whose file names hold the letters "gif" are plain pictures, and both show. */
    @Test
    public void picturesNamedWithGifStillShow() throws Exception {
        String before = StubServer.putData("settings", "popupPicture", "{\"interval\":0,\"path\":\"{base}/files/img/gift_popup.png\"}");
        String ads = StubServer.putData("settings", "homeAds", "[]");
        StubServer.putData("settings", "homeAds", ads.replace("/files/img/popup_ad.png", "/files/img/gift_popup_ad.png"));
        try {
            MainActivity main = AppStart.launchToMain();
            AppStart.finishSplash(main, true);
            AppTestSupport.waitFor("the home popup ad", () -> ShadowDialog.getLatestDialog() instanceof com.libs.view.optional.widget.FirstAdsPopDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.im_cancel));
            AppTestSupport.waitFor("the public IP", () -> !BasicUtils.GetIp(main).isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            AppTestSupport.waitFor("the timed popup", () -> ShadowDialog.getLatestDialog() instanceof FirstFenxianPopDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StubServer.putData("settings", "popupPicture", before);
            StubServer.putData("settings", "homeAds", ads);
        }
    }

    /** J3: logged in, the chain shows the weekly report; its link opens the regulatory list, the refresh header gone. */
    @Test
    public void weeklyReportOpensTheRegulatoryList() throws Exception {
        String ads = StubServer.putData("settings", "homeAds", "[]");
        try {
            AppTestSupport.login("13800103001");
            MainActivity main = startPopupChain();
            AppTestSupport.waitFor("the weekly report", () -> ShadowDialog.getLatestDialog() instanceof RegulatoryReviewDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.view_click));
            MyRegulatoryActivity list = Robolectric.buildActivity(MyRegulatoryActivity.class,
                    AppTestSupport.started(main, MyRegulatoryActivity.class)).setup().get();
            android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rv_list);
            AppTestSupport.waitFor("the reports", () -> rows.getAdapter().getItemCount() > 0);
            AppTestSupport.layout(list);
            assertEquals("the refresh is over: its header has gone and the rows start at the list's top", 0f, rows.getTranslationY(), 0f);
            AppTestSupport.shown(rows.getChildAt(0));
        } finally {
            StubServer.putData("settings", "homeAds", ads);
        }
    }

    /** J4: a maintenance notice from the server keeps the splash up behind a notice that cannot be closed. */
    @Test
    public void maintenanceNoticeKeepsTheAppLocked() throws Exception {
        String before = StubServer.putData("settings", "globalPopup", "\"Scheduled maintenance until 06:00\"");
        try {
            MainActivity main = AppStart.launchToMain();
            // this start's own notice (not one a screen of an earlier test popped)
            AppTestSupport.waitFor("the maintenance notice", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d ->
                    d instanceof NewSuonPopDialog && d.isShowing() && AppStart.ownedBy(d, main)));
            Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NewSuonPopDialog && AppStart.ownedBy(d, main))
                    .findFirst().get();
            assertTrue(AppTestSupport.visibleTexts(notice.getWindow().getDecorView()).contains("Scheduled maintenance until 06:00"));
            assertFalse(shadowOf(notice).isCancelable());
            notice.onBackPressed();

            View splash = main.findViewById(R.id.start_page_view);
            AppTestSupport.tap(splash.findViewById(R.id.startpage));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));   // past the 5-s fallback and the tap's 1.5 s
            assertTrue(notice.isShowing());
            assertEquals(View.VISIBLE, splash.getVisibility());
        } finally {
            StubServer.putData("settings", "globalPopup", before);
        }
    }
}
