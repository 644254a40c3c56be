/*
 * Drives the app's cloud-host screens under Robolectric against the local stub server, which is
 * seeded with one host and one paid order for the owner. Each test stores a login, opens a screen
 * from All services or builds it directly, then follows every started Intent with next(), so the
 * chain of screens is the app's own navigation. waitForTexts polls the laid-out view tree until
 * the server's answers appear, which is the only sync point for network work. Two separate static
 * click guards are reset before taps they would otherwise swallow. A failing server is simulated
 * by pointing the app at a loopback address with nothing listening, and startServer brings the
 * real one back.
 */
package com.braredex.foreignexchangeeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.view.firstpage.AllService;
import com.vallatec.fxcloud.CloudActivity;
import com.vallatec.fxcloud.view.CloudSimpleActivity;
import com.vallatec.personcloud.ChuRuDetailActivity;
import com.vallatec.personcloud.MyAccountActivity;
import com.vallatec.personcloud.MyServerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * J61 of JOBS.md: the cloud host's deposit/withdrawal ledger and the MT4 account analytics, against the local
 * server's sample customer 900061 (two MT4 accounts in stubs/server/data/cloud.json); the paid host and order are
 * this test's own, put into the server's data before each test (app orders stay unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {
    /**
     * The seeded host and order below carry this id as their userId, so only a login as this user
     * sees them.
     */
    private static final String OWNER = "900061";
    /**
     * One host with BindRealMTCount 2; openAccounts waits for that "2" on the server screen before
     * it goes on.
     */
    private static final String HOSTS = "[{\"id\": \"uhost-s61a\", \"userId\": \"900061\", \"UHostId\": \"uhost-s61a\", \"IP\": \"10.0.61.5\", \"Region\": \"z1\", \"RegionName\": \"Region One\", \"Flag\": \"\", \"Language\": \"English\", \"Config\": \"1\", \"Amount\": \"15\", \"CreateTime\": \"2026-01-05 10:00:00\", \"ExpireTime\": \"2027-01-05 10:00:00\", \"RemainderDays\": 22, \"ServerState\": \"Running\", \"Color\": \"#39a44d\", \"BindRealMTCount\": 2, \"MonthTradeCount\": 14, \"AccountName\": \"Administrator\", \"UHostPwd\": \"U2FtcGxlUGFzczE=\", \"NextTestTime\": \"\", \"brokerName\": \"\", \"LastServerSyncTime\": \"\"}]";
    /**
     * One order, CO61001, with amount "15.00" and trade_status "paid"; the orders tab and the
     * order detail test wait for exactly these strings.
     */
    private static final String ORDERS = "[{\"userId\": \"900061\", \"kind\": \"cloud\", \"order_id\": \"CO61001\", \"orderId\": \"CO61001\", \"status\": 4, \"Order_Status\": 4, \"paid\": true, \"order_type\": 1, \"Config\": 1, \"amount\": \"15.00\", \"content\": \"Cloud host 1 core / 2 GB, 12 months\", \"CreateTime\": \"2026-01-05 09:58:00\", \"finished_at\": \"2026-01-05 09:59:10\", \"ExpireTime\": \"2027-01-05 10:00:00\", \"Region\": \"Region One\", \"Language\": \"English\", \"ServerAccount\": \"Administrator\", \"trade_status\": \"paid\"}]";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Seeded after startServer, under the "cloud" data set, so every test sees this host and
        // order whatever an earlier test changed.
        StubServer.putData("cloud", "hosts", HOSTS);
        StubServer.putData("cloud", "orders", ORDERS);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes the user record first and only then raises the login flag; the nick is derived from
     * the id, e.g. "Cloud 900061".
     */
    private static void storeLogin(String userId) {
        UserInfo u = new UserInfo();
        u.setUserId(userId);
        u.setNick("Cloud " + userId);
        UserController.setBDUserInfo(app(), u);
        UserController.setUserLogin(app(), true);
    }

    /**
     * Returns the last snapshot of visible texts, so callers can also assert on what must be
     * absent from that same screen.
     */
    private static List<String> waitForTexts(Activity a, String... wanted) {
        View root = a.getWindow().getDecorView();
        // A one-element array lets the lambda store each snapshot while the catch block and the
        // return still read the latest one.
        final List<String>[] last = new List[1];
        try {
            AppTestSupport.waitFor(Arrays.toString(wanted), () -> {
                AppTestSupport.layout(root);
                last[0] = AppTestSupport.visibleTexts(root);
                return last[0].containsAll(Arrays.asList(wanted));
            });
        } catch (AssertionError e) {
            // Rethrows with the texts that were actually shown, so a timeout says what the screen
            // showed instead of only what was missing.
            throw new AssertionError(e.getMessage() + "; shown: " + last[0]);
        }
        return last[0];
    }

    /** The screen a started, built from the Intent the program made; fails if it is another class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeks without consuming; getNextStartedActivity then pops this Intent, so the next call
        // to next() on the same screen sees the following start.
        AppTestSupport.waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        // Compares class names from the Intent's explicit component, so a start of any other
        // screen fails here before it is built.
        assertEquals(type.getName(), i.getComponent().getClassName());
        // setup() runs the activity through create, start and resume with the app's own Intent, so
        // its extras reach it unchanged.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /**
     * CloudActivity's buttons ignore a tap within 500 ms of the last tap anywhere (DUtils.isDoubleClick); the last
     * tap of an earlier test in this run is forgotten first, as a fresh start of the app would.
     */
    private static void guardedClick(View v) {
        // Written by reflection because the field is static and private to DUtils; without the
        // reset a tap within 500 ms of an earlier test's tap would be dropped.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.braredex.foreignexchangeeye.util_tool.DUtils.class, "lastClickTime", 0L);
        AppTestSupport.tap(v);
    }

    /**
     * The cloud host screen as a tap on the cloud entry of All services opens it (9210000032), then its
     * bound-accounts row to the MT4 accounts.
     */
    private static CloudActivity openAccounts() {
        // Built from the real entry screen so the tap on "Cloud" follows the app's own routing,
        // which for this owner leads to the host screen.
        AllService home = Robolectric.buildActivity(AllService.class).setup().get();
        waitForTexts(home, "Cloud");
        AppTestSupport.click(home, "Cloud");
        MyServerActivity server = next(home, MyServerActivity.class);
        // "2" is the bound-account count from the seeded host; waiting for it proves the host data
        // has arrived.
        waitForTexts(server, "10.0.61.5", "2");
        // the password starts masked: its toggle starts on the masked art and says what a tap does
        assertEquals(((android.graphics.drawable.GradientDrawable) server.getDrawable(R.mipmap.icon_cloud_close)).getColor().getDefaultColor(),
                ((android.graphics.drawable.GradientDrawable) ((android.widget.ImageView) server.findViewById(R.id.iv_password)).getDrawable()).getColor().getDefaultColor());
        waitForTexts(server, "显示密码");
        // A plain tap; the click guard that CloudActivity keeps is reset only where a
        // CloudActivity button is tapped.
        AppTestSupport.tap(server.findViewById(R.id.rl_account_num));
        return next(server, CloudActivity.class);
    }

    /** The ledger reached from the accounts: the account's details, then its deposit/withdrawal details. */
    private static ChuRuDetailActivity openLedger() {
        CloudActivity accounts = openAccounts();
        // 15230.40 is the total over both accounts; waiting for it makes sure the accounts have
        // loaded before their row is tapped.
        waitForTexts(accounts, "15230.40");
        guardedClick(accounts.findViewById(R.id.cloud_my_account_layout));
        MyAccountActivity account = next(accounts, MyAccountActivity.class);
        // 10250.40 belongs to the account screen, so the detail link is tapped only after that
        // account's data is in.
        waitForTexts(account, "10250.40");
        AppTestSupport.tap(account.findViewById(R.id.tv_detail));
        return next(account, ChuRuDetailActivity.class);
    }

    /** Lets running animations (a pager's swipe to the tapped tab's page) play out, drawn frame by frame as a display would. */
    private static void drawFrames(Activity a) {
        // Lays the screen out first, because createBitmap needs a width and height above zero.
        AppTestSupport.layout(a);
        View root = a.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // 60 frames of 16 ms each advance the main looper by 960 ms, drawing after each step so
        // frame-driven animations move on.
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(new android.graphics.Canvas(frame));
        }
    }

    private static String monthStart(int monthsAgo) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, -monthsAgo);
        // Gives the first day of the month in year-month-01 form; Calendar.add rolls the year, so
        // monthStart(2) taken in February gives the previous year's December.
        return String.format("%tY-%<tm-01", c);
    }

    private static String today() {
        // %tF formats the current date as year-month-day, the same form as monthStart, so the two
        // can be joined into the range label.
        return String.format("%tF", java.util.Calendar.getInstance());
    }

    // ------------------------------------------------------------------ J61 ledger

    @Test
    public void j61_ledger_fromHomeCloudEntry_throughServerAndAccount_showsThisMonthsMoves() {
        storeLogin(OWNER);
        ChuRuDetailActivity ledger = openLedger();
        // The default range is this month: the 500 deposit of the 1st, not the older moves.
        List<String> shown = waitForTexts(ledger, "入金", "500.0");
        // The message lists the shown texts, so a failure reveals which older move leaked into the
        // default range.
        assertFalse(shown.toString(), shown.contains("10000.0") || shown.contains("-250.0"));
    }

    @Test
    public void ledger_rangeFromCalendar_listsItsMoves_andAnEmptyRangeSaysNoData() {
        storeLogin(OWNER);
        ChuRuDetailActivity ledger = openLedger();
        waitForTexts(ledger, "500.0");

        // The date button starts the calendar for a result; the test answers that request directly
        // instead of driving the calendar screen.
        AppTestSupport.tap(ledger.findViewById(R.id.tv_select_date));
        Intent toCalendar = shadowOf(ledger).getNextStartedActivityForResult().intent;
        // Result code 201 with startTime and endTime extras stands for the calendar's answer; the
        // range covers two months back up to today.
        shadowOf(ledger).receiveResult(toCalendar, 201, new Intent().putExtra("startTime", monthStart(2)).putExtra("endTime", today()));
        // The range label joins the two ends with "--", for example monthStart(2) + "--" +
        // today().
        List<String> shown = waitForTexts(ledger, "10000.0", "-250.0", "500.0", "出金", monthStart(2) + "--" + today());
        RecyclerView list = ledger.findViewById(R.id.recyclerView);
        // The count covers the header row as well: one header plus the three moves gives 4.
        assertEquals("a header and three moves", 4, list.getAdapter().getItemCount());

        AppTestSupport.tap(ledger.findViewById(R.id.tv_select_date));
        toCalendar = shadowOf(ledger).getNextStartedActivityForResult().intent;
        // A range with no moves, used to reach the empty state.
        shadowOf(ledger).receiveResult(toCalendar, 201, new Intent().putExtra("startTime", "2020-01-01").putExtra("endTime", "2020-01-31"));
        waitForTexts(ledger, ledger.getString(R.string._018020));
        // Zero items, not even the header, when the range is empty.
        assertEquals(0, list.getAdapter().getItemCount());
        // Checks that the earlier 500.0 row was cleared rather than left on screen beside the
        // notice.
        assertFalse(AppTestSupport.visibleTexts(ledger.getWindow().getDecorView()).contains("500.0"));
    }

    /** With the server out of reach the ledger stops loading and offers a reload, which works once it is back. */
    @Test
    public void ledger_aFailedRequestShowsANotice_thatReloads() {
        storeLogin(OWNER);
        ChuRuDetailActivity ledger = openLedger();
        waitForTexts(ledger, "500.0");
        // A loopback address with no listener, so the request fails at once instead of waiting for
        // a timeout.
        com.braredex.foreignexchangeeye.util_tool.UrlProxy.setServerHost(app(), "127.0.0.9");   // nothing listens there
        AppTestSupport.tap(ledger.findViewById(R.id.tv_select_date));
        Intent toCalendar = shadowOf(ledger).getNextStartedActivityForResult().intent;
        shadowOf(ledger).receiveResult(toCalendar, 201, new Intent().putExtra("startTime", monthStart(2)).putExtra("endTime", today()));
        // The failed load ends in the "No data" notice instead of a loading state that never
        // stops.
        waitForTexts(ledger, "No data");

        AppTestSupport.startServer();   // the server's address again
        // The loading group itself takes the tap that reloads, now against the restored server.
        AppTestSupport.tap(ledger.findViewById(R.id.loading_group));
        waitForTexts(ledger, "500.0");
    }

    // ------------------------------------------------------------------ J61 cloud host

    /** The host restarts (its answer logged by the screen) only once the user confirms; a cancel sends nothing. */
    @Test
    public void hostRestart_isSentOnlyWhenConfirmed_notWhenCancelled() {
        storeLogin(OWNER);
        AllService home = Robolectric.buildActivity(AllService.class).setup().get();
        waitForTexts(home, "Cloud");
        AppTestSupport.click(home, "Cloud");
        MyServerActivity server = next(home, MyServerActivity.class);
        waitForTexts(server, "10.0.61.5");
        // Counts the screen's log lines with the restart text on every call, so each get()
        // reflects all answers logged so far.
        java.util.function.Supplier<Long> restarts = () -> org.robolectric.shadows.ShadowLog.getLogsForTag("MyServerActivity").stream()
                .filter(l -> l.msg.contains("重启主机")).count();

        AppTestSupport.tap(server.findViewById(R.id.tv_restart));
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppTestSupport.tap(ask.findViewById(R.id.dialog_cancel));
        // Leaves time for any request to be sent and answered, so the zero below shows that
        // nothing was sent.
        AppTestSupport.settle(1500);
        assertEquals("cancelled: no restart", 0L, (long) restarts.get());

        AppTestSupport.tap(server.findViewById(R.id.tv_restart));
        android.app.Dialog ask2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        guardedClick(ask2.findViewById(R.id.dialog_confirm));
        // Waits for the first logged answer; the settle that follows then leaves room for a
        // duplicate to appear before the count is checked.
        AppTestSupport.waitFor("the restart answer", () -> restarts.get() > 0);
        AppTestSupport.settle(500);
        assertEquals("one restart, for the confirmed tap", 1L, (long) restarts.get());
    }

    /** The zone drawn as chosen (the first, a foreign one) asks the foreign-zone question as a tapped one would; confirming goes on and closes it. */
    @Test
    public void newHost_theZoneShownChosenAsksTheForeignZoneQuestion_andConfirmGoesOn() {
        storeLogin(OWNER);
        com.vallatec.personcloud.SelectServerActivity pick = Robolectric.buildActivity(com.vallatec.personcloud.SelectServerActivity.class,
                new Intent(app(), com.vallatec.personcloud.SelectServerActivity.class)).setup().get();
        waitForTexts(pick, "1 core / 2 GB");
        AppTestSupport.click(pick, "1 core / 2 GB");
        // BasicUtils keeps its own last-tap time apart from DUtils, so its guard has to be reset
        // on its own.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.braredex.foreignexchangeeye.util_tool.BasicUtils.class, "lastClickTime", 0L);
        AppTestSupport.tap(pick.findViewById(R.id.but_next));
        // Goes past the dialog that the next button opens, which has to be accepted before the
        // zone screen starts.
        AppTestSupport.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        com.vallatec.personcloud.SelectFuwuDataActivity zones = next(pick, com.vallatec.personcloud.SelectFuwuDataActivity.class);
        waitForTexts(zones, "Region One");

        org.robolectric.util.ReflectionHelpers.setStaticField(com.braredex.foreignexchangeeye.util_tool.BasicUtils.class, "lastClickTime", 0L);
        AppTestSupport.tap(zones.findViewById(R.id.but_next_bottom));
        // Nothing has started yet, which proves the language step waits for the foreign-zone
        // answer.
        assertNull("no language step before the answer", shadowOf(zones).peekNextStartedActivity());
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the foreign-zone question", ask.isShowing());
        guardedClick(ask.findViewById(R.id.dialog_confirm));
        next(zones, com.vallatec.personcloud.SelectServelanguageActivity.class);
        // Checked after next() returns, so the question is already closed once the language step
        // is on screen.
        assertFalse("the question closes", ask.isShowing());
    }

    /** A character typed in the middle that the field refuses goes alone; a change of password that can't reach the server says it failed. */
    @Test
    public void hostPassword_anIdeographInTheMiddleGoesAlone_andAFailedChangeSaysSo() {
        storeLogin(OWNER);
        com.vallatec.personcloud.UpPasswordActivity change = Robolectric.buildActivity(com.vallatec.personcloud.UpPasswordActivity.class,
                new Intent(app(), com.vallatec.personcloud.UpPasswordActivity.class).putExtra("UHostId", "uhost-s61a")).setup().get();
        android.widget.EditText field = change.findViewById(R.id.et_com_pwd);
        field.setText("Abcd1234!x");
        // Index 4 falls between "Abcd" and "1234"; the assertion shows that only the ideograph is
        // dropped and the text after it is kept.
        field.getText().insert(4, "中");
        assertEquals("Abcd1234!x", field.getText().toString());

        com.braredex.foreignexchangeeye.util_tool.UrlProxy.setServerHost(app(), "127.0.0.9");   // nothing listens there
        AppTestSupport.tap(change.findViewById(R.id.btn_ok));
        // Polls the latest toast until it reports the failed change.
        AppTestSupport.waitFor("the failure told", () -> "修改密码失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // On failure the screen stays open, so the user can try again.
        assertFalse(change.isFinishing());
    }

    // ------------------------------------------------------------------ J61 cloud orders

    @Test
    public void cloudOrders_tabListsTheOwnersOrder_detailShowsIt_unknownOrderOffersRetry() {
        storeLogin(OWNER);
        // The Me tab's "my orders" asks the cloud server whether the cloud orders tab shows.
        MainActivity me = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash and the pop-up ad are dismissed first, because the tab bar cannot be reached
        // under them.
        AppStart.finishSplash(me, true);
        AppStart.closePopupAd(me);
        // Tab index 7 is the one whose fragment is tagged "me" on the next line.
        AppTestSupport.tap(me.ftabhost.getTabWidget().getChildTabViewAt(7));
        // Gives the fragment a moment to attach before its view is looked up.
        AppTestSupport.settle(50);
        View meTab = me.getSupportFragmentManager().findFragmentByTag("me").getView();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.braredex.foreignexchangeeye.util_tool.BasicUtils.class, "lastClickTime", 0L);
        AppTestSupport.click(meTab, "我的订单");
        com.braredex.foreignexchangeeye.view.newmy.ConsolidateOrdersActivity orders =
                next(me, com.braredex.foreignexchangeeye.view.newmy.ConsolidateOrdersActivity.class);
        // the tab's own view selects it (a TabLayout tab takes the tap itself, with no click listener)
        AppTestSupport.tap((View) AppTestSupport.find(orders.getWindow().getDecorView(), "EA云主机").getParent());
        // The pager scrolls to the tapped tab's page through an animation, so frames have to be
        // drawn for the page to come into view.
        drawFrames(orders);
        waitForTexts(orders, "EA云主机", "订单号：CO61001", "15.00", "2026-01-05 09:59:10");
        View row = (View) AppTestSupport.find(orders.getWindow().getDecorView(), "订单号：CO61001").getParent();
        // Climbs from the order-number text to the direct child of the RecyclerView, which is the
        // row that takes the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppTestSupport.tap(row);
        com.vallatec.personcloud.CloudOrderDetailsActivity detail = next(orders, com.vallatec.personcloud.CloudOrderDetailsActivity.class);
        waitForTexts(detail, "CO61001", "Cloud host 1 core / 2 GB, 12 months", "2027-01-05 10:00:00", "Region One", "paid");

        // An order id the server does not know, used to reach the detail screen's error state.
        Intent unknown = new Intent(app(), com.vallatec.personcloud.CloudOrderDetailsActivity.class).putExtra("order_id", "NO-SUCH-ORDER");
        com.vallatec.personcloud.CloudOrderDetailsActivity missing =
                Robolectric.buildActivity(com.vallatec.personcloud.CloudOrderDetailsActivity.class, unknown).setup().get();
        // The screen shows the retry notice and no order fields with an "订单号" label.
        waitForTexts(missing, missing.getString(R.string._018004));
        assertFalse(AppTestSupport.visibleTexts(missing.getWindow().getDecorView()).contains("订单号"));
    }

    // ------------------------------------------------------------------ J61 MT4 account analytics

    @Test
    public void j61_mt4Analytics_accountsPositionsAndOrderDistribution() {
        storeLogin(OWNER);
        CloudActivity accounts = openAccounts();
        // Totals over both accounts, the first account chosen and its open positions listed.
        waitForTexts(accounts, "15230.40", "15240.00", "2", "Main EA\nAlder Capital Markets", "Hedge\nAlder Capital Markets",
                "EURUSD buy", "XAUUSD sell", "12.50");
        // A CloudActivity button, so it goes through the reset click guard.
        guardedClick(accounts.findViewById(R.id.cloud_transaction_dis_layout));
        CloudSimpleActivity trades = next(accounts, CloudSimpleActivity.class);
        // The last month's answer lands first (XAUUSD only once), so that it can't overwrite the year's.
        waitForTexts(trades, "XAUUSD", "-8.20");
        // Lets any request still pending finish before the year tab is tapped.
        AppTestSupport.settle(300);
        // Over the last year: EURUSD twice (0.80 lots, +22.00), XAUUSD once.
        AppTestSupport.tap(trades.findViewById(R.id.cloud_one_year));
        waitForTexts(trades, "EURUSD", "XAUUSD", "0.80", "22.00", "-8.20", "执行速度", "91.2%");
    }

    @Test
    public void positions_aTappedRowShowsItsDetails_oneRowAtATime() {
        storeLogin(OWNER);
        CloudActivity accounts = openAccounts();
        waitForTexts(accounts, "EURUSD buy");
        RecyclerView holds = accounts.findViewById(R.id.cloud_body_simple_rv);
        // Tapping the first position row opens the trades screen for that account.
        AppTestSupport.tap(holds.getChildAt(0));
        CloudSimpleActivity trades = next(accounts, CloudSimpleActivity.class);
        String eurOpened = "2026-12-01 09:30:00", xauOpened = "2026-12-01 11:00:00";
        List<String> shown = waitForTexts(trades, "EURUSD", "XAUUSD", "1.0876/1.0851");
        assertFalse("details start folded: " + shown, shown.contains(eurOpened) || shown.contains(xauOpened));
        RecyclerView rows = trades.findViewById(R.id.current_hold_rv);
        // Expands the first row; the second row's open time must stay hidden.
        AppTestSupport.tap(rows.getChildAt(0));
        shown = waitForTexts(trades, eurOpened);
        assertFalse(shown.toString(), shown.contains(xauOpened));
        AppTestSupport.tap(rows.getChildAt(1));
        shown = waitForTexts(trades, xauOpened);
        assertFalse("the other row folds", shown.contains(eurOpened));
        // A second tap on the row that is already open folds it, so no row is expanded.
        AppTestSupport.tap(rows.getChildAt(1));
        // Checked right after a layout with no waiting, since folding needs no server answer.
        AppTestSupport.layout(trades);
        assertFalse("a second tap folds it", AppTestSupport.visibleTexts(trades.getWindow().getDecorView()).contains(xauOpened));
    }

    @Test
    public void closedPositions_aTappedRowOpensItsDetail() {
        storeLogin(OWNER);
        CloudActivity accounts = openAccounts();
        waitForTexts(accounts, "EURUSD buy");
        AppTestSupport.tap(((RecyclerView) accounts.findViewById(R.id.cloud_body_simple_rv)).getChildAt(0));
        CloudSimpleActivity trades = next(accounts, CloudSimpleActivity.class);
        ((android.support.v4.view.ViewPager) trades.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        RecyclerView rows = trades.findViewById(R.id.history_hold_rv);
        // The closed positions arrive from the server, so this polls with a fresh layout until the
        // list has rows.
        AppTestSupport.waitFor("this month's closed positions", () -> {
            AppTestSupport.layout(trades);
            return rows.getChildCount() > 0;
        });
        // This row sits behind the same click guard, so the guard is reset before the tap.
        guardedClick(rows.getChildAt(0));
        next(trades, com.vallatec.fxcloud.view.HistoryDetailActivity.class);
    }

    @Test
    public void mt4Analytics_choosingAnotherAccountShowsItsPositions_andAUserWithoutAccountsSeesTheEmptyPage() {
        storeLogin(OWNER);
        CloudActivity accounts = openAccounts();
        waitForTexts(accounts, "EURUSD buy");
        RecyclerView list = accounts.findViewById(R.id.recyclerview);
        // Picks the second account; its own positions then replace the first account's.
        AppTestSupport.tap(list.getChildAt(1));
        List<String> shown = waitForTexts(accounts, "GBPUSD sell", "-3.10");
        assertFalse(shown.toString(), shown.contains("EURUSD buy") || shown.contains("XAUUSD sell"));

        // The trading environment of the chosen (second) account: its costs and speeds.
        guardedClick(accounts.findViewById(R.id.cloud_trader_source_layout));
        // The environment screen shows figures for the chosen second account, not the first.
        com.vallatec.fxcloud.view.CloudEnvironmentActivity env = next(accounts, com.vallatec.fxcloud.view.CloudEnvironmentActivity.class);
        waitForTexts(env, "18.00", "55.38%", "10.50", "180ms", "170ms", "190ms", "240ms");

        // Switches to a user that has no seeded host or accounts.
        storeLogin("900062");
        // Built directly, since this user has no host to reach it by the usual path.
        CloudActivity none = Robolectric.buildActivity(CloudActivity.class, new Intent(app(), CloudActivity.class)).setup().get();
        waitForTexts(none, "0.00");
        // With no accounts the empty page shows, and the account buttons are hidden.
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_layout).getVisibility());
        assertEquals("no account, no account buttons", View.GONE, none.findViewById(R.id.activity_cloud_bottom_layout).getVisibility());
    }
}
