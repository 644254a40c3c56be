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

    @Test
    public void j21_licenceAttachmentOpensTheCertificateViewer() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        Activity regulation = open(tap(page, R.id.rv_trader_information, 1));
        View look = regulation.findViewById(R.id.ll_tr_in4_item_look);
        assertTrue(texts(regulation).toString(), texts(regulation).contains("Licence L000007"));
        click(look);
        Intent next = shadowOf(regulation).getNextStartedActivity();
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.trader.AttachmentsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/files/img/licence_L000007.png"));
        Activity viewer = open(next);
        assertTrue(texts(viewer).toString(), texts(viewer).contains("示例平台·证明文件"));
        waitFor("the certificate image", () -> viewer.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        viewer.finish();
        settle(100);
    }

    @Test
    public void j21_complaintListShowsTheBrokersRegulatoryDisclosures() throws Exception {
        // the broker page's "complaints" entry hands the server's answer on in a bundle, as here
        String answer = call(h -> com.braredex.foreignexchangeeye.controller.fristpage.TraderController.GetTraderComplaint("1000000010", h, 6));
        com.braredex.foreignexchangeeye.entity.trader.TraderComplaintResponse complaints =
                com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil.stringToObject(answer, com.braredex.foreignexchangeeye.entity.trader.TraderComplaintResponse.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("traderComplaintResponse", complaints);
        Intent i = new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.trader.TraderComplainteActivity.class)
                .putExtra("Complainte", bundle).putExtra("name", "杜松岩资本");
        Activity list = open(i);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("D00117", "L010006", "杜松岩资本(Juniper Rock)", "Bay Markets Authority(BMA)")));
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

    // ------------------------------------------------------------------ J28 open an account

    @Test
    public void j28_openAccountShowsTheNoticeThenTheBrokersSite() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        pastClickGuard();
        click(page.findViewById(R.id.trader_bottom_menu_kaihu_group));
        // the notice (the server's tips for "official site", type 1) shows once its page has loaded
        waitFor("the notice", () -> org.robolectric.util.ReflectionHelpers.getField(page, "specialNoticeDialog") != null);
        com.libs.view.optional.widget.SpecialNoticeDialog notice = org.robolectric.util.ReflectionHelpers.getField(page, "specialNoticeDialog");
        com.tencent.smtt.sdk.WebView tips = org.robolectric.util.ReflectionHelpers.getField(notice, "x5_webView");
        tips.getWebChromeClient().onProgressChanged(tips, 100);
        assertTrue(notice.isShowing());
        click(notice.findViewById(R.id.btn_confirm));
        waitFor("the broker's site", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent site = shadowOf(page).getNextStartedActivity();
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("https://alder.example", site.getStringExtra("url"));
        assertEquals(4, site.getIntExtra("spots", 0));
        Activity web = open(site);
        settle(300);
        web.finish();
    }

    @Test
    public void j28_helpYouFillSavesTheFirstStepAndOpensTheSecond() throws Exception {
        UserInfo me = loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        // the page's account-opening controller, channel "help you fill" (type 1)
        com.libs.view.optional.controller.KaihuController kaihu = org.robolectric.util.ReflectionHelpers.getField(page, "kaihuController");
        kaihu.openKaihu(1, true);
        waitFor("the first step", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent first = shadowOf(page).getNextStartedActivity();
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.help.HelpYouWriteActivity.class.getName(), first.getComponent().getClassName());
        Activity step1 = open(first);
        ((TextView) step1.findViewById(R.id.et_xing_input)).setText("李");
        ((TextView) step1.findViewById(R.id.et_ming_input)).setText("雷");
        ((TextView) step1.findViewById(R.id.et_shengfenzheng_input)).setText("110101199001011234");
        ((TextView) step1.findViewById(R.id.et_phone_input)).setText(me.getPhone());
        ((TextView) step1.findViewById(R.id.et_email_input)).setText("li.lei@example.com");
        // "next" stays off until the agreement is read
        settle(200);
        assertTrue(!step1.findViewById(R.id.help_you_next_menu).hasOnClickListeners());
        click(step1.findViewById(R.id.iv_yuedu));
        settle(200);
        // an ID number that is neither 15 nor 18 long is refused before anything is sent
        ((TextView) step1.findViewById(R.id.et_shengfenzheng_input)).setText("1101011990");
        click(step1.findViewById(R.id.help_you_next_menu));
        assertEquals("请输入您本人的真实身份证号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) step1.findViewById(R.id.et_shengfenzheng_input)).setText("110101199001011234");
        click(step1.findViewById(R.id.iv_yuedu));   // the agreement again: the ID edit turned "next" off
        click(step1.findViewById(R.id.iv_yuedu));
        settle(200);
        click(step1.findViewById(R.id.help_you_next_menu));
        waitFor("the second step", () -> shadowOf(step1).peekNextStartedActivity() != null);
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.help.HelpYouWriteSecondActivity.class.getName(),
                shadowOf(step1).getNextStartedActivity().getComponent().getClassName());
        settle(300);
    }

    // ------------------------------------------------------------------ J29 agents

    @Test
    public void j29_brokersAgentsListOpensTheAgentsProfile() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        // the IB grid item hands the page's agents answer and trader on (VIP users only; built here as the page builds it)
        Object helper = org.robolectric.util.ReflectionHelpers.getField(page, "traderLayoutHelper");
        waitFor("the broker's agents", () -> org.robolectric.util.ReflectionHelpers.getField(helper, "agentsResponse") != null);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("agentsResponse", (java.io.Serializable) org.robolectric.util.ReflectionHelpers.getField(helper, "agentsResponse"));
        bundle.putSerializable("traderInformation", (java.io.Serializable) org.robolectric.util.ReflectionHelpers.getField(helper, "traderBean"));
        Activity agents = open(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.trader.TraderAgentsActivity.class).putExtra("agentsResponse", bundle));
        List<String> shown = texts(agents);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("北星伙伴", "柳溪代理")));
        android.widget.AdapterView<?> rows = agents.findViewById(R.id.lv_trader_agent_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent next = shadowOf(agents).getNextStartedActivity();
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A00001", next.getStringExtra("code"));
        Activity agent = open(next);
        waitText(agent, "北星伙伴");
        settle(500);
    }

    // ------------------------------------------------------------------ J31 coupons

    @Test
    public void j31_couponIsClaimedAndListedUnderMyCoupons() throws Exception {
        UserInfo me = loginAs(newPhone());
        // the broker page's coupon view stays hidden while the three-day lock is in force (a fresh install)
        MergeTraderActivity page = openBroker(BROKER);
        com.braredex.foreignexchangeeye.view.firstpage.TraderYouhuiquanView couponView = page.findViewById(R.id.traderYouhuiquanView);
        couponView.show(me.getUserId(), BROKER);
        settle(300);
        assertEquals(View.GONE, couponView.getVisibility());

        // the claim screen as the coupon view opens it, with the coupon the app's coupon list offers
        com.libs.view.optional.controller.StockInitController coupons = com.libs.view.optional.controller.StockInitController.getInstance();
        coupons.requestNewYouhuiquanList();
        waitFor("the coupon list", () -> coupons.getDisplayTraderYouhuiquan() != null);
        com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanNewListBean.ContentBean.ResultBean coupon = coupons.getDisplayTraderYouhuiquan();
        Intent claim = new Intent(app, com.braredex.foreignexchangeeye.view.newmy.GetYouhuiquanActivity.class)
                .putExtra("FROM_page", 1).putExtra("Trader_code", coupon.getCode()).putExtra("itemsBean", coupon);
        Activity get = open(claim);
        android.widget.EditText name = get.findViewById(R.id.input_user_name);
        android.widget.EditText phone = get.findViewById(R.id.input_user_phone_number);
        // a phone number that is too short is refused before anything is sent
        name.setText("Lei");
        phone.setText("12345");
        pastClickGuard();
        click(get.findViewById(R.id.tv_get_youhuiquan_menu_ok));
        assertEquals("手机号不正确", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        phone.setText(me.getPhone());
        pastClickGuard();
        click(get.findViewById(R.id.tv_get_youhuiquan_menu_ok));
        waitFor("the claim", get::isFinishing);

        // the Me tab's "my coupons" lists it
        Activity mine = open(new Intent(app, com.braredex.foreignexchangeeye.view.newmy.MyYouhuiquanActivity.class));
        waitText(mine, coupon.getName());
        settle(300);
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

    // ------------------------------------------------------------------ J33 crypto-platform detail

    @Test
    public void j33_platformPageShowsTheEvaluationAndItsLicences() throws Exception {
        // the platform search opens the page with the platform's code
        Activity bit = open(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.mergetrader.BitActivity.class).putExtra("code", BROKER));
        waitText(bit, "Alder Capital Markets 桤木资本");
        List<String> shown = texts(bit);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Regulated", "https://alder.example", "License", "9.1")));
        // its one licence, in the regulator list at the top and the licence list below
        assertEquals(1, ((RecyclerView) bit.findViewById(R.id.rv_trader_supervise)).getAdapter().getItemCount());
        RecyclerView licences = bit.findViewById(R.id.rv_trader_complaint);
        assertEquals(1, licences.getAdapter().getItemCount());
        licences.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        licences.layout(0, 0, 480, 800);
        assertTrue(AppTestSupport.visibleTexts(licences).toString(), AppTestSupport.visibleTexts(licences).containsAll(java.util.Arrays.asList("L000007", "南方金融监管局")));
        settle(300);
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

    /** Waits until the screen shows the text; on a timeout, tells what it shows. */
    private static void waitText(Activity a, String text) {
        try {
            waitFor(text, () -> String.join(" ", texts(a)).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(a));
        }
    }

    /** The app's click guard (ExRightController.isDoubleClick) keeps 1.5 s of the app's clock between taps. */
    private static void pastClickGuard() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.libs.view.optional.controller.ExRightController.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
    }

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
