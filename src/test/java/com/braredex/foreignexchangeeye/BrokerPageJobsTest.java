package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import stubserver.StubServer;

/** The broker page and the screens it opens (J20–J33). */
@RunWith(RobolectricTestRunner.class)
public class BrokerPageJobsTest {
    private static final String BROKER = "1000000001";
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Context app;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    // ------------------------------------------------------------------ J20 the broker page

    @Test
    public void j20_pageShowsTheBrokerAndFollowIsStored() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        List<String> header = texts(page);
        assertTrue(header.toString(), header.contains("Alder Capital Markets 桤木资本") && header.contains("2-5 years | Australia | MT4"));
        final TextView follow = page.findViewById(R.id.tv_text);
        click(page.findViewById(R.id.frameLayout));
        waitFor("the follow to be stored", () -> "已关注".contentEquals(follow.getText()));

        // a new page asks the server whether the user follows the broker
        MergeTraderActivity again = openBroker(BROKER);
        final TextView follow2 = again.findViewById(R.id.tv_text);
        waitFor("the follow to be read back", () -> "已关注".contentEquals(follow2.getText()));
    }

    // ------------------------------------------------------------------ J21 regulation and licences

    @Test
    public void j21_regulationGridOpensTheLicenceList() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        Activity regulation = open(tap(page, R.id.rv_trader_information, 1));
        assertTrue(texts(regulation).toString(), String.join(" ", texts(regulation)).contains("L000007"));
    }

    // ------------------------------------------------------------------ J22 company, account types, deposit/withdraw

    @Test
    public void j22_companyAccountTypesAndFundingScreens() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        Activity company = open(tap(page, R.id.rv_trader_information, 0));
        assertTrue(texts(company).toString(), texts(company).contains("Alder Capital Markets"));
        Activity accounts = open(tap(page, R.id.rv_trader_information, 8));
        String shown = String.join(" ", texts(accounts));
        assertTrue(shown, shown.contains("Standard") && shown.contains("Pro"));
        Activity funding = open(tap(page, R.id.rv_trader_information, 7));
        assertTrue(texts(funding).toString(), String.join(" ", texts(funding)).contains("Bank transfer"));
    }

    // ------------------------------------------------------------------ J23 score

    @Test
    public void j23_scoreItemOpensTheGradeScreen() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        Activity grade = open(tap(page, R.id.rv_trader_authenticate, 1));
        settle(1000);
        layout(grade);
        assertTrue(texts(grade).toString(), String.join(" ", texts(grade)).contains("9.1"));
    }

    // ------------------------------------------------------------------ J24 MT4 list and clone sites

    @Test
    public void j24_mt4ListAndCloneSites() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        Activity mt4 = open(tap(page, R.id.rv_trader_authenticate, 2));
        assertTrue(texts(mt4).toString(), String.join(" ", texts(mt4)).contains("Alder-Live1"));
        Activity clones = open(tap(page, R.id.rv_trader_relation, 2));
        assertTrue(texts(clones).toString(), String.join(" ", texts(clones)).contains("alder-clone.example"));
    }

    // ------------------------------------------------------------------ J25 MT4 speed test

    @Test
    public void j25_speedTestPingsTheListedServers() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        Activity mt4 = open(tap(page, R.id.rv_trader_authenticate, 2));
        click(mt4.findViewById(R.id.ll_speed_test));
        Activity test = open(shadowOf(mt4).getNextStartedActivity());
        assertTrue(texts(test).toString(), texts(test).contains("2台服务器等待测速"));
        click(test.findViewById(R.id.btn_start));
        for (int i = 0; i < 100 && shadowOf(test).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(20);
        }
        Activity result = open(shadowOf(test).getNextStartedActivity());
        // both servers the local server lists were tried (this machine answers pings only where ping exists)
        assertTrue(texts(result).toString(), String.join(" ", texts(result)).matches(".*成功鉴定 [0-2]/2 台服务器.*"));
    }

    // ------------------------------------------------------------------ J26 VR

    @Test
    public void j26_headIconOpensTheVrTour() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        click(page.findViewById(R.id.rl_trader_head_icon_bg));
        Activity vr = open(shadowOf(page).getNextStartedActivity());
        assertEquals(com.braredex.foreignexchangeeye.view.vr.VRWebActivity.class, vr.getClass());
        assertTrue(texts(vr).toString(), texts(vr).contains("桤木资本(Alder Capital Markets)·Australia"));
    }

    // ------------------------------------------------------------------ J27 reports

    @Test
    public void j27_reportScreenListsTheReportsAndPreviewsOne() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        settle(1600);
        click(page.findViewById(R.id.rl_trader_baogao));
        Activity report = open(shadowOf(page).getNextStartedActivity());
        waitFor("the report pages", () -> texts(report).contains("Page 3"));
        assertTrue(texts(report).contains("Page 1"));
        settle(1600);
        click(report.findViewById(R.id.rl_yangben_yulan));
        Intent preview = shadowOf(report).getNextStartedActivity();
        assertEquals(com.braredex.foreignexchangeeye.view.pdf.PdfActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("url"), preview.getStringExtra("url").contains("report_" + BROKER));
    }

    // ------------------------------------------------------------------ J30 customer service

    @Test
    public void j30_serviceMenuOpensAChatWithTheBrokersDesk() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        settle(1000);
        click(page.findViewById(R.id.rl_trader_kefu_float_menu_white));
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(chooser.getWindow().getDecorView()).contains("Compliance Desk"));
        click(chooser.findViewById(R.id.ll_jump_im_menu));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(com.hyphenate.chatuidemo.ui.ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("900002", chat.getStringExtra("userId"));
    }

    // ------------------------------------------------------------------ rules: VIP-only items stay locked

    @Test
    public void vipOnlyItemsAskForARoleAndOpenNothing() throws Exception {
        // logged out: the website appraisal sends to the login screen
        MergeTraderActivity page = openBroker(BROKER);
        Intent toLogin = tap(page, R.id.rv_trader_authenticate, 3);
        assertEquals(com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity.class.getName(), toLogin.getComponent().getClassName());

        // logged in without VIP: the website appraisal and the broker's agents show the role notice, nothing opens
        loginAs(newPhone());
        MergeTraderActivity page2 = openBroker(BROKER);
        tapOnly(page2, R.id.rv_trader_authenticate, 3);
        tapOnly(page2, R.id.rv_trader_relation, 1);
        settle(200);
        assertEquals(null, shadowOf(page2).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    // ------------------------------------------------------------------ helpers

    private MergeTraderActivity openBroker(String code) {
        Intent i = new Intent(app, MergeTraderActivity.class);
        i.putExtra("code", code);
        MergeTraderActivity page = Robolectric.buildActivity(MergeTraderActivity.class, i).setup().get();
        waitFor("the broker's name", () -> {
            layout(page);
            return AppTestSupport.visibleTexts(page.getWindow().getDecorView()).contains("桤木资本");
        });
        settle(300);
        layout(page);
        return page;
    }

    /** Taps item {@code position} of one of the page's grids and returns the screen it starts. */
    private static Intent tap(Activity page, int gridId, int position) {
        tapOnly(page, gridId, position);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("nothing started from grid item " + position, next);
        return next;
    }

    private static void tapOnly(Activity page, int gridId, int position) {
        RecyclerView rv = page.findViewById(gridId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        settle(1600);   // the grids ignore taps in quick succession
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(100);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(500);
        layout(a);
        return a;
    }

    private static List<String> texts(Activity a) {
        layout(a);
        return AppTestSupport.visibleTexts(a.getWindow().getDecorView());
    }

    /** A tap, then the main looper runs (the bound click handlers re-enable themselves through it). */
    private static void click(View v) {
        v.performClick();
        settle(100);
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private static String newPhone() {
        return "137" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Sends one request through the app's controller and returns the server's answer. */
    private static String call(Consumer<Handler> request) {
        final String[] out = new String[1];
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                out[0] = String.valueOf(msg.obj);
            }
        };
        request.accept(h);
        waitFor("the server's answer", () -> out[0] != null);
        return out[0];
    }

    /** Registers a user the way the app's register flow does, and stores the login as the login code does. */
    private UserInfo loginAs(String phone) throws Exception {
        call(h -> UserController.GetNew_MsgCode(app, "0086", phone, "zh-CN", "SMS_152506710", "2", h, 1));
        String code = StubServer.lastSmsCode(phone);
        call(h -> UserController.Get_Yanzheng_Data("", "0086", phone, code, h, 1));
        String answer = call(h -> UserController.User_Zhuce_Data(phone, "", "0086", "secret1", "secret1", "1", "Li", "0", "", "Lei", h, 1));
        JSONObject content = new JSONObject(answer).getJSONObject("Content");
        assertTrue(answer, content.getBoolean("succeed"));
        String userId = content.getJSONObject("result").getString("userId");
        UserInfo info = JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(userId, h, 1)));
        assertNotNull(info.getUserId());
        UserController.setBDUserInfo(app, info);
        UserController.setUserLogin(app, true);
        return info;
    }
}
