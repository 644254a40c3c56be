/*
 * Drives the Me tab's screens under Robolectric the way a user would, starting from MainActivity
 * and building each screen the app starts in turn. Each test checks both what the screens show and
 * what the local server keeps, reading the server's side back through the app's own controllers
 * with call. Navigation rests on next, which takes the Intent the previous screen started and
 * builds the target from it, so extras reach it as in the app; pickers return their answers
 * through answered. Taps get past the app's shared click guard only after unguard resets its
 * static timestamp. SMS and e-mail codes are read from the server's record with awaitNewCode.
 */
package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.call;
import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.shown;
import static com.braredex.foreignexchangeeye.AppTestSupport.tap;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.newmy.AddAddressActivity;
import com.braredex.foreignexchangeeye.view.newmy.AddressListActivity;
import com.braredex.foreignexchangeeye.view.newmy.EditorAddressActivity;
import com.braredex.foreignexchangeeye.view.newmy.MyDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.Renzheng_Activity;
import com.braredex.foreignexchangeeye.view.newmy.AddGongsiActivity;
import com.braredex.foreignexchangeeye.view.newmy.AoneDanSearchAcitivity;
import com.braredex.foreignexchangeeye.view.newmy.ChooseCountryActivity;
import com.braredex.foreignexchangeeye.view.newmy.GongsiTypeActivity;
import com.braredex.foreignexchangeeye.view.newmy.ZhiweiSearchActivity;
import com.braredex.foreignexchangeeye.view.collect.CertificationActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChangeNickActivity;
import com.braredex.foreignexchangeeye.view.newmy.WorkActivity;
import com.braredex.foreignexchangeeye.view.newmy.ConsolidateOrdersActivity;
import com.braredex.foreignexchangeeye.view.newmy.OrderFragmentComplete;
import com.braredex.foreignexchangeeye.view.newmy.OrderFragmentUncomplete;
import com.braredex.foreignexchangeeye.view.newmy.VipFragment;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.VIPActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChangePwdActivity;
import com.braredex.foreignexchangeeye.view.newmy.InpuntPhoneActivity;
import com.braredex.foreignexchangeeye.view.newmy.LatelyBrowse;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.braredex.foreignexchangeeye.view.newmy.OrderDetailActivity;
import com.braredex.foreignexchangeeye.view.newmy.MyMessageActivity;
import com.braredex.foreignexchangeeye.view.newmy.SetPwActivity;
import com.braredex.foreignexchangeeye.view.newmy.SystemSettingActivity;
import com.braredex.foreignexchangeeye.view.newmy.XiugaiPhoneActivity;
import com.braredex.foreignexchangeeye.view.newmy.NoPhoneActivity;
import com.braredex.foreignexchangeeye.view.newmy.NoEmailActivity;
import com.braredex.foreignexchangeeye.view.newmy.PersonalSettingActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChangeXingMingActivity;
import com.braredex.foreignexchangeeye.view.newmy.FankiuiActivity;
import com.braredex.foreignexchangeeye.view.newmy.PushSettingActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.ShortcutLoginActivity;
import com.braredex.foreignexchangeeye.view.newmy.Wanshan_DataActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.TotalDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.sydedex.chat.HaoyouUtils;

import stubserver.StubServer;

/** The Me tab's jobs (J43–J54): login, registration, profile, addresses, settings, orders, messages, history. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * Seed for newPhone. The clock reading gives each run its own starting point, and the counter
     * gives each call within a run its own value. The 139 prefix keeps these numbers apart from
     * the 136 numbers of LocalServerAnswersTest.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    /**
     * The Robolectric application, used for the stored-login checks and for the Intent calls.
     */
    private Context app;

    @Before
    public void setUp() {
        // Runs before every test, since every screen here requests something from the local
        // server.
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    // ------------------------------------------------------------------ J43 log in

    @Test
    public void j43_oneTapFallsBackToPhoneAndSmsCodeLogsIn() throws Exception {
        // The account is created directly on the server, so the UI flow starts logged out with a
        // number the server already knows.
        String phone = newPhone();
        registerUser(phone, "secret1");
        // Creating the account must not store a login by itself.
        assertFalse(UserController.isUserLogin(app));

        // the Me tab's head, logged out, opens the login dialog
        MainActivity main = openMeTab();
        // tapAfterGuard resets the click guard first, so a tap that setup made moments earlier
        // cannot swallow this one.
        tapAfterGuard(meTab(main).findViewById(R.id.ll_my_head));
        LoginDialogActivity dialogScreen = next(main, LoginDialogActivity.class);
        // The dialog shown by LoginDialogActivity; its list of sign-in types is looked up inside
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.rv_top_list);
        // 50 ms lets the list lay out, so holders exist for adapter positions 0 and 1.
        settle(50);
        // third-party (WeChat) sign-in: the host app is not here, so the app says so and goes no further
        int toasts = ShadowToast.shownToastCount();
        tap(types.findViewHolderForAdapterPosition(1).itemView);
        settle(100);
        assertTrue(ShadowToast.shownToastCount() > toasts);
        // peekNextStartedActivity does not consume anything; null means the third-party item
        // started no screen at all.
        assertEquals(null, shadowOf(dialogScreen).peekNextStartedActivity());
        // the one-tap item: the carrier stand-in answers "not available", so the app opens the phone entry
        tap(types.findViewHolderForAdapterPosition(0).itemView);
        InpuntPhoneActivity phoneScreen = next(dialogScreen, InpuntPhoneActivity.class);

        // the button starts on the not-ready shape and turns to the ready one once the number is in
        View go = phoneScreen.findViewById(R.id.btn_login);
        // getCurrent returns the drawable a state-list background is showing right now. art
        // compares fill colours, so the disabled shape must be showing before any number is typed.
        assertEquals(art(phoneScreen, R.drawable.shape_loginbtn_round_disable), art(go.getBackground().getCurrent()));
        type(phoneScreen, R.id.et_email, phone);
        assertEquals(art(phoneScreen, R.drawable.shape_loginbtn_round), art(go.getBackground().getCurrent()));
        // The code on record before the tap. awaitNewCode waits for one that differs from it, so a
        // code left over from registration is never typed.
        String before = StubServer.lastSmsCode(phone);
        tap(phoneScreen.findViewById(R.id.btn_login));
        ShortcutLoginActivity codeScreen = next(phoneScreen, ShortcutLoginActivity.class);
        // typeCode puts each digit into its own box of the code view.
        typeCode(codeScreen, awaitNewCode(phone, before));
        // The login is stored only after the server accepts the code, hence the wait.
        waitFor("the login to be stored", () -> UserController.isUserLogin(app));
        // The stored user must carry the phone number that was typed.
        assertEquals(phone, UserController.getBDUserInfo(app).getPhone());
    }

    @Test
    public void j43_wrongSmsCodeAndWrongPasswordAreRefused_rightPasswordLogsIn() throws Exception {
        String phone = newPhone();
        registerUser(phone, "secret1");

        // a wrong SMS code
        InpuntPhoneActivity phoneScreen = phoneEntry();
        type(phoneScreen, R.id.et_email, phone);
        String before = StubServer.lastSmsCode(phone);
        tap(phoneScreen.findViewById(R.id.btn_login));
        ShortcutLoginActivity codeScreen = next(phoneScreen, ShortcutLoginActivity.class);
        String right = awaitNewCode(phone, before);
        // The typed code always differs from the right one: if the right code is 000000 the test
        // types 111111, otherwise it types 000000.
        typeCode(codeScreen, right.equals("000000") ? "111111" : "000000");
        // The wait ends once a toast has been shown. The settle that follows gives a late login
        // time to be stored, so the assertFalse cannot pass merely because the answer was slow.
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null && ShadowToast.shownToastCount() > 0);
        settle(300);
        assertFalse(UserController.isUserLogin(app));

        // password login, from the phone entry's link: a wrong password, then the right one
        tap(phoneScreen.findViewById(R.id.tv_kuaijie));
        LoginActivity login = next(phoneScreen, LoginActivity.class);
        // With both fields empty, the login button must show the disabled shape's colour.
        assertEquals(art(login, R.drawable.shape_loginbtn_round_disable), art(login.findViewById(R.id.btn_login).getBackground().getCurrent()));
        // no sign-in app is installed here: the sign-in row is hidden, and its head 其他登录方式 with it
        assertEquals(null, AppTestSupport.find(login.getWindow().getDecorView(), login.getString(R.string.me_other_login)));
        type(login, R.id.et_email, phone);
        type(login, R.id.et_pwd, "wrong99");
        // The count is taken before the tap, so the wrong password has to raise at least one new
        // toast.
        int toasts = ShadowToast.shownToastCount();
        tapAfterGuard(login.findViewById(R.id.btn_login));
        waitFor("the wrong password to be refused", () -> ShadowToast.shownToastCount() > toasts);
        // 300 ms lets any late answer store a login before the check that none was stored.
        settle(300);
        assertFalse(UserController.isUserLogin(app));

        // Only the password is retyped; the account field keeps the number typed above.
        type(login, R.id.et_pwd, "secret1");
        tapAfterGuard(login.findViewById(R.id.btn_login));
        waitFor("the login to be stored", () -> UserController.isUserLogin(app));
        assertEquals(phone, UserController.getBDUserInfo(app).getPhone());
    }

    // ------------------------------------------------------------------ J44 register and complete the profile

    @Test
    public void j44_newPhoneRegistersThroughCodeAndProfile() throws Exception {
        // A number that was never registered, so the code login leads to the profile completion
        // screen instead of logging in.
        String phone = newPhone();
        InpuntPhoneActivity phoneScreen = phoneEntry();
        type(phoneScreen, R.id.et_email, phone);
        tap(phoneScreen.findViewById(R.id.btn_login));
        ShortcutLoginActivity codeScreen = next(phoneScreen, ShortcutLoginActivity.class);
        // null stands for no earlier code: any code sent to this fresh number counts as new.
        typeCode(codeScreen, awaitNewCode(phone, null));
        // For a new account, the code screen opens Wanshan_DataActivity rather than storing a
        // login.
        Wanshan_DataActivity profile = next(codeScreen, Wanshan_DataActivity.class);

        type(profile, R.id.et_name_first, "Li");
        type(profile, R.id.et_name_ming, "Lei");
        type(profile, R.id.et_com_pw, "lilei@example.com");
        type(profile, R.id.et_mima, "secret22");
        // the show-password toggle starts on the masked state's art, and its tap shows another
        android.widget.ImageView eye = profile.findViewById(R.id.iv_show);
        // The icon's colour is compared with the masked-state mipmap before the tap and with the
        // shown-state mipmap after it.
        assertEquals(art(profile, R.mipmap.pw_isshow), art(eye.getDrawable()));
        tap(profile.findViewById(R.id.ll_right));
        assertEquals(art(profile, R.mipmap.pw_show), art(eye.getDrawable()));
        // The two mipmaps must differ in colour; otherwise the two checks above would pass even if
        // nothing changed.
        assertFalse(art(profile, R.mipmap.pw_show) == art(profile, R.mipmap.pw_isshow));
        tap(profile.findViewById(R.id.rbShi));
        // a family name of spaces alone is no name: the profile is not sent
        type(profile, R.id.et_name_first, "  ");
        // tapAfterGuard keeps the guard from swallowing this tap. The settle of 500 ms gives any
        // registration answer time to arrive.
        tapAfterGuard(profile.findViewById(R.id.btn_ok));
        settle(500);
        assertFalse("a family name of spaces alone registers", UserController.isUserLogin(app));
        // The family name is restored; every other field still holds what was typed above.
        type(profile, R.id.et_name_first, "Li");
        tapAfterGuard(profile.findViewById(R.id.btn_ok));
        waitFor("the new user to be logged in", () -> UserController.isUserLogin(app));
        assertEquals(phone, UserController.getBDUserInfo(app).getPhone());

        // the server keeps the password: it logs the new account in
        String answer = call(h -> UserController.InternationalUserLogin(phone, "secret22", "zh-CN", "CN", h, 1));
        // Content.succeed must be true for the password typed on the profile screen.
        assertTrue(answer, new JSONObject(answer).getJSONObject("Content").getBoolean("succeed"));
    }

    // ------------------------------------------------------------------ J45 recover the password

    @Test
    public void j45_forgottenPasswordIsResetWithSmsCode() throws Exception {
        String phone = newPhone();
        // The account is registered with a known password that the reset must replace.
        registerUser(phone, "secret1");
        InpuntPhoneActivity phoneScreen = phoneEntry();
        // The forgot-password link lives on the password login screen, which is reached through
        // the phone entry's link.
        tap(phoneScreen.findViewById(R.id.tv_kuaijie));
        LoginActivity login = next(phoneScreen, LoginActivity.class);
        tap(login.findViewById(R.id.ll_forget_pwd));
        ChangePwdActivity recover = next(login, ChangePwdActivity.class);

        // The code on record before the request, so only the code sent by this request is typed.
        String before = StubServer.lastSmsCode(phone);
        type(recover, R.id.et_email, phone);
        // With the guard cleared, the request goes out and the server records a new code for the
        // number.
        tapAfterGuard(recover.findViewById(R.id.tv_get_msg));
        type(recover, R.id.et_msg, awaitNewCode(phone, before));
        // The OK button moves on to SetPwActivity once the code is accepted.
        tap(recover.findViewById(R.id.btn_ok));
        SetPwActivity set = next(recover, SetPwActivity.class);

        type(set, R.id.et_new_pwd, "fresh777");
        type(set, R.id.et_com_pwd, "fresh77中7");   // a Chinese letter slipped in is dropped from that box alone
        assertEquals("fresh777", ((EditText) set.findViewById(R.id.et_new_pwd)).getText().toString());
        // Both boxes must read the same: "fresh77中7" with 中 removed becomes "fresh777", equal to
        // the first box.
        assertEquals("fresh777", ((EditText) set.findViewById(R.id.et_com_pwd)).getText().toString());
        // The confirmation box is retyped so it holds exactly the new password.
        type(set, R.id.et_com_pwd, "fresh777");
        tap(set.findViewById(R.id.btn_ok));
        // SetPwActivity finishing marks a successful reset.
        waitFor("the screen to close after the reset", set::isFinishing);

        // The new password must log in and the old one must be refused, so the server really
        // replaced it.
        assertTrue(loginSucceeds(phone, "fresh777"));
        assertFalse(loginSucceeds(phone, "secret1"));
    }

    // ------------------------------------------------------------------ J46 role choice

    @Test
    public void j46_freeRoleIsGrantedAndPaidRoleGoesToCertification() throws Exception {
        // The stored user starts with identity "0", which is checked again after the paid role is
        // tapped.
        loginAs(newPhone());
        ChooseRoleActivity roles = fromMe("身份认证", ChooseRoleActivity.class);
        final ListView rows = roles.findViewById(R.id.listview_role);
        // The wait ends once the list has exactly four roles.
        waitFor("the roles", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);

        // a paid role is not granted here: the app opens the certification (payment) screen
        AppTestSupport.tapItem(rows, 1);
        // getNextStartedActivity consumes this start, so it cannot be mistaken for a later one.
        Intent toCert = shadowOf(roles).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), toCert.getComponent().getClassName());
        // Tapping the paid role leaves the stored identity at "0": nothing is granted before
        // payment.
        assertEquals("0", UserController.getBDUserInfo(app).getIdentity());

        // the free analyst role is granted once confirmed
        AppTestSupport.tapItem(rows, 3);
        // tv_confirm is a field of NoticeDialog; tapping it confirms the free role.
        tap(((NoticeDialog) ShadowDialog.getLatestDialog()).tv_confirm);
        // The grant is stored only after the server answers, so the test waits for identity "900".
        waitFor("the new role to be stored", () -> "900".equals(UserController.getBDUserInfo(app).getIdentity()));
    }

    // ------------------------------------------------------------------ J47 VIP purchase

    @Test
    public void j47_vipPurchaseStaysUnpaidWithoutPaymentHost() throws Exception {
        UserInfo me = loginAs(newPhone());
        call(h -> UserController.NewPay("900", "10", 71, h, 1));   // the analyst role, as the role screen grants it
        // The stored user is replaced with the server's copy, so the VIP screen sees the role that
        // was just bought.
        UserController.setBDUserInfo(app, JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(me.getUserId(), h, 1))));

        VIPActivity vip = fromMe("我的VIP", VIPActivity.class);
        // The products are drawn once their answer arrives; the three-month product's label marks
        // that moment.
        waitFor("the VIP products", () -> AppTestSupport.visibleTexts(vip.getWindow().getDecorView()).contains("VIP 3 months"));
        settle(300);
        // each card says what it buys; the chosen one's is beside the price
        assertTrue(AppTestSupport.visibleTexts(vip.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("VIP 1 month", "VIP 12 months")));
        // shown checks that tv_sum is visible; it must hold the chosen product's label.
        assertEquals("VIP 3 months", ((android.widget.TextView) shown(vip.findViewById(R.id.tv_sum))).getText().toString());
        // the chosen card stands out from the others
        android.widget.ListView cards = vip.findViewById(R.id.my_list_layout);
        // Maps each card's label to its background fill colour. Only cards that are laid out as
        // children of the list are read.
        java.util.Map<String, Integer> fill = new java.util.HashMap<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            fill.put(((android.widget.TextView) cards.getChildAt(i).findViewById(R.id.tv_biaoshi)).getText().toString(),
                    ((android.graphics.drawable.GradientDrawable) cards.getChildAt(i).findViewById(R.id.ll_back).getBackground()).getColor().getDefaultColor());
        }
        // Needs the one-month card to be present and the three-month card's colour to differ from
        // it. The message prints the map.
        assertTrue(fill.toString(), fill.get("VIP 1 month") != null && !fill.get("VIP 3 months").equals(fill.get("VIP 1 month")));
        int toasts = ShadowToast.shownToastCount();
        // With no payment app on this device, the pay tap ends in a toast.
        tap(vip.findViewById(R.id.iv_zhifu));
        waitFor("the payment answer", () -> ShadowToast.shownToastCount() > toasts);
        settle(200);
        // the order stays unpaid, so no VIP privilege
        JSONObject privilege = new JSONObject(call(h -> UserController.GetUserPrivilege(me.getUserId(), h, 1)))
                .getJSONObject("Content").getJSONObject("result");
        // isVip must stay false while the order is unpaid.
        assertFalse(privilege.getBoolean("isVip"));
        // the invite button's page shares through a same-document link holding yqhy: the page finishes again without a
        // new start, and the screen shares (with no app to share to on this device, it says so)
        tap(vip.findViewById(R.id.iv_huoqu_vip));
        // The invite button must start YaoQing_WebActivity.
        com.braredex.foreignexchangeeye.view.newmy.YaoQing_WebActivity invite = next(vip, com.braredex.foreignexchangeeye.view.newmy.YaoQing_WebActivity.class);
        android.webkit.WebView page = invite.findViewById(R.id.webview_push);
        // The invitation page's address comes from UrlProxy's yqhy.
        String url = com.braredex.foreignexchangeeye.util_tool.UrlProxy.getInstance().yqhy();
        // The page's HTML is read whole, since a Scanner delimited by \A returns the rest of the
        // stream as one token. It is then searched for an href that starts with # and contains
        // yqhy.
        java.util.regex.Matcher share = java.util.regex.Pattern.compile("href=\"(#[^\"]*yqhy[^\"]*)\"")
                .matcher(new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next());
        assertTrue("the invitation page's share link", share.find());
        // The WebView client is driven by hand. The start and finish of the page's own address
        // come first and must not share.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // The count is taken after the plain finish, so only the next finish is measured.
        int shown = ShadowToast.shownToastCount();
        // Finishing at the page address plus the link's fragment is what triggers sharing, and
        // exactly one toast must follow.
        shadowOf(page).getWebViewClient().onPageFinished(page, url + share.group(1));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        // The toast's text must be the _017106 string resource.
        assertEquals(invite.getString(R.string._017106), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ J52 my orders

    @Test
    public void j52_unpaidVipOrderIsListedUnderToPayNotCompleted_andOpensItsDetail() throws Exception {
        loginAs(newPhone());
        call(h -> UserController.NewPay("V3", "12", 72, h, 1));   // the order the VIP screen makes
        ConsolidateOrdersActivity orders = fromMe("我的订单", ConsolidateOrdersActivity.class);
        // The wait allows up to 10 s because each tab's list may still read -1 from orderRows. The
        // unpaid tab must show 1 row and the completed tab 0.
        waitFor("the VIP order lists", () -> orderRows(orders, OrderFragmentUncomplete.class) == 1 && orderRows(orders, OrderFragmentComplete.class) == 0, 10000);
        settle(500);
        // After 500 ms more, the completed tab must still be empty, so a late fill cannot have
        // placed the order there.
        assertEquals(0, orderRows(orders, OrderFragmentComplete.class));

        // on the VIP orders tab, the to-pay tab's order row opens its detail
        tapTab(orders, orders.getWindow().getDecorView(), "VIP订单");
        tapTab(orders, vipOrders(orders).getView(), "待支付");   // the book orders page has its own tabs of that name
        // The to-pay list is looked up only after its tab has been shown.
        ListView toPay = orderList(orders, OrderFragmentUncomplete.class);
        // layout gives the list its child rows, so getChildAt(0) finds the order.
        AppTestSupport.layout(orders);
        // The order row's rl_top opens OrderDetailActivity.
        tap(toPay.getChildAt(0).findViewById(R.id.rl_top));
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The detail's price must start with the yuan sign.
        assertTrue(((android.widget.TextView) shown(detail.findViewById(R.id.tv_order_price))).getText().toString().startsWith("¥"));
    }

    /** Rows shown by a VIP-order tab (-1 while its list has not been filled). */
    private static int orderRows(ConsolidateOrdersActivity screen, Class<?> tab) {
        // The list comes from the fragment of the given tab class, inside the VIP orders page.
        ListView rows = orderList(screen, tab);
        // null means the tab's fragment has no view yet.
        if (rows == null) return -1;
        // Once an adapter is set, its count is the number of rows.
        if (rows.getAdapter() != null) return rows.getAdapter().getCount();
        // Without an adapter, the no-data view two parents above the list tells an empty tab (0)
        // apart from one that is not yet filled (-1).
        View empty = ((View) rows.getParent().getParent()).findViewById(R.id.rl_no_data);
        return empty != null && empty.getVisibility() == View.VISIBLE ? 0 : -1;
    }

    private static ListView orderList(ConsolidateOrdersActivity screen, Class<?> tab) {
        // null when the orders screen has no VipFragment yet.
        VipFragment vip = vipOrders(screen);
        // With no VipFragment, the loop runs over an empty list and the method returns null.
        for (android.support.v4.app.Fragment c : vip == null ? new ArrayList<android.support.v4.app.Fragment>() : vip.getChildFragmentManager().getFragments()) {
            // Only a child of the requested tab class that already has a view is used; the first
            // such child wins.
            if (tab.isInstance(c) && c.getView() != null) {
                return c.getView().findViewById(R.id.pl_shoucang_list);
            }
        }
        // No child matched, so the tab's list does not exist yet.
        return null;
    }

    private static VipFragment vipOrders(ConsolidateOrdersActivity screen) {
        // The first VipFragment in the activity's fragment manager, or null when there is none.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipFragment) return (VipFragment) f;
        }
        return null;
    }

    // ------------------------------------------------------------------ J48 edit the profile

    @Test
    public void j48_nicknameIsSavedOnServerAndStored() throws Exception {
        UserInfo me = loginAs(newPhone());
        PersonalSettingActivity page = profilePage();
        // rl_nick opens ChangeNickActivity.
        tapAfterGuard(page.findViewById(R.id.rl_nick));
        ChangeNickActivity nick = next(page, ChangeNickActivity.class);
        type(nick, R.id.et_nick, "Trader7");
        // Save sends the nickname; the screen finishes once the server has answered.
        tap(nick.findViewById(R.id.tv_save));
        waitFor("the nickname to be saved", nick::isFinishing);
        // Both the stored user and the server's copy must carry the new nickname.
        assertEquals("Trader7", UserController.getBDUserInfo(app).getNick());
        String answer = call(h -> UserController.GetUser_Data(me.getUserId(), h, 1));
        assertEquals("Trader7", JsonUtil.getUserInfo(answer).getNick());
    }

    @Test
    public void j48_genderAndNameAreSavedFromTheProfilePage() throws Exception {
        UserInfo me = loginAs(newPhone());   // registered as Li Lei, gender 1
        PersonalSettingActivity page = profilePage();
        tapAfterGuard(page.findViewById(R.id.rl_gender));
        // The gender dialog opened by rl_gender.
        Dialog sex = ShadowDialog.getLatestDialog();
        tap(sex.findViewById(R.id.rl_female));
        // The dialog closes once the choice has been saved.
        waitFor("the gender to be saved", () -> !sex.isShowing());
        // The gender row must show the _017014 string.
        assertEquals(page.getString(R.string._017014), ((android.widget.TextView) page.findViewById(R.id.tv_gender)).getText().toString());
        // The stored gender must be "0".
        assertEquals("0", UserController.getBDUserInfo(app).getGender());

        tapAfterGuard(page.findViewById(R.id.rl_xingming));
        ChangeXingMingActivity name = next(page, ChangeXingMingActivity.class);
        // The family name goes into et_nick and the given name into et_ming.
        type(name, R.id.et_nick, "Wang");
        type(name, R.id.et_ming, "Fang");
        tap(name.findViewById(R.id.tv_save));
        // The name screen finishes once the server has answered.
        waitFor("the name to be saved", name::isFinishing);

        // The server's copy must hold gender "0" and the new family name.
        UserInfo saved = JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(me.getUserId(), h, 1)));
        assertEquals("0", saved.getGender());
        assertEquals("Wang", saved.getLastName());
        // the profile page reads both back from the server
        PersonalSettingActivity again = profilePage();
        // The profile page shows family and given name joined with no space.
        waitFor("the saved name on the profile page", () -> AppTestSupport.visibleTexts(again.getWindow().getDecorView()).contains("WangFang"));
        shown(again.findViewById(R.id.tv_xingming));
        assertEquals("女", ((android.widget.TextView) shown(again.findViewById(R.id.tv_gender))).getText().toString());   // the page's own label for gender 0
        // 300 ms lets the page finish its reads before the next tap.
        settle(300);

        // the real-name check; the certified page then shows the name (masked) and the id number
        tapAfterGuard(again.findViewById(R.id.rl_renzheng));
        Renzheng_Activity cert = next(again, Renzheng_Activity.class);
        // With every field empty, the confirm button must show the disabled shape's colour.
        assertEquals("the empty form's button is grey", art(cert, R.drawable.shape_loginbtn_round_disable), art(shown(cert.findViewById(R.id.btn_sure)).getBackground().getCurrent()));
        type(cert, R.id.et_name, "Wang");
        type(cert, R.id.et_name_ming, "Fang");
        // An identity number of 18 characters, which the certified page later shows in full.
        type(cert, R.id.et_shenfenzheng, "110101199001011234");
        // The code request goes to the phone stored for this user.
        tapAfterGuard(cert.findViewById(R.id.tv_get_msg));
        // With null as the earlier code, awaitNewCode returns as soon as any code is on record for
        // the phone.
        type(cert, R.id.et_msg, awaitNewCode(me.getPhone(), null));
        tapAfterGuard(cert.findViewById(R.id.btn_sure));
        // The stored user's certified flag is set only after the server accepts the check.
        waitFor("the certified account to be stored", () -> UserController.getBDUserInfo(app).isIsCertified());
        PersonalSettingActivity certified = profilePage();
        // A newly opened profile page must show the certified mark.
        waitFor("the certified mark", () -> AppTestSupport.visibleTexts(certified.getWindow().getDecorView()).contains("已认证"));
        tapAfterGuard(certified.findViewById(R.id.rl_renzheng));
        // For a certified user, rl_renzheng opens MyDataActivity rather than the form.
        MyDataActivity data = next(certified, MyDataActivity.class);
        // The joined name is masked by replacing only its first character with an asterisk.
        assertEquals("*angFang", ((android.widget.TextView) shown(data.findViewById(R.id.tv_name_my))).getText().toString());
        // The identity number is shown in full.
        assertEquals("110101199001011234", ((android.widget.TextView) shown(data.findViewById(R.id.tv_shenfenzheng))).getText().toString());
    }

    /** J48: an unconfirmed phone's row opens its confirmation, which takes the typed number with no country list cached yet. */
    @Test
    public void j48_unconfirmedPhoneTakesTheNumberWithoutACachedCountryList() throws Exception {
        UserInfo me = loginAs(newPhone());
        // The server's user records are reached by reflection through StubServer's static
        // lastStore field and changed in place.
        java.util.Map<String, java.util.Map<String, Object>> users = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getStaticField(StubServer.class, "lastStore"), "users");
        // Marks this user's phone as unconfirmed on the server.
        users.get(me.getUserId()).put("isPhoneConfirmed", false);
        // Removing country_json from ACache leaves the confirmation screen with no cached country
        // list.
        com.braredex.foreignexchangeeye.util_tool.acache.ACache.get(app).remove("country_json");
        PersonalSettingActivity page = profilePage();
        // The profile page's read must have brought the unconfirmed flag into the stored user.
        waitFor("the unconfirmed phone read back", () -> !UserController.getBDUserInfo(app).isIsPhoneConfirmed());
        // For an unconfirmed phone, the phone row opens YanzhengPhoneActivity.
        tapAfterGuard(page.findViewById(R.id.ll_phone));
        com.braredex.foreignexchangeeye.view.newmy.YanzhengPhoneActivity confirm = next(page, com.braredex.foreignexchangeeye.view.newmy.YanzhengPhoneActivity.class);
        type(confirm, R.id.et_email, "13800138000");
        // The typed number must stay in the box, and the screen must stay open.
        assertEquals("13800138000", ((EditText) confirm.findViewById(R.id.et_email)).getText().toString());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void j48_emailIsBoundWithItsCodeAndAWrongCodeIsRefused() throws Exception {
        String uid = AppTestSupport.login(newPhone());   // signed up by SMS code alone: no e-mail address yet
        PersonalSettingActivity page = profilePage();
        // rl_mail opens NoEmailActivity, since this user has no address yet.
        tapAfterGuard(page.findViewById(R.id.rl_mail));
        NoEmailActivity email = next(page, NoEmailActivity.class);
        type(email, R.id.et_email, "wang@example.com");
        tapAfterGuard(email.findViewById(R.id.tv_get_msg));
        // The e-mail's code is looked up with lastSmsCode under the address itself.
        String code = awaitNewCode("wang@example.com", null);

        int toasts = ShadowToast.shownToastCount();
        // The typed code always differs from the right one, by the same rule as the wrong-SMS
        // test.
        type(email, R.id.et_msg, code.equals("000000") ? "111111" : "000000");
        tap(email.findViewById(R.id.btn_register));
        waitFor("the wrong code to be refused", () -> ShadowToast.shownToastCount() > toasts);
        // A refused code keeps the screen open.
        assertFalse(email.isFinishing());

        type(email, R.id.et_msg, code);
        tapAfterGuard(email.findViewById(R.id.btn_register));
        // The screen finishes once the right code is accepted.
        waitFor("the confirmed address to be stored", email::isFinishing);
        assertEquals("wang@example.com", UserController.getBDUserInfo(app).getEmail());
        // The stored address must also be marked as confirmed.
        assertTrue(UserController.getBDUserInfo(app).isIsEmailConfirmed());
        UserInfo saved = JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(uid, h, 1)));
        // The server's copy must hold the same address.
        assertEquals("wang@example.com", saved.getEmail());
    }

    @Test
    public void j48_phoneIsChangedAfterTheOldOneIsConfirmed() throws Exception {
        // Two fresh numbers: one for the account, one to change to.
        String oldPhone = newPhone(), newPhone = newPhone();
        UserInfo me = loginAs(oldPhone);
        PersonalSettingActivity page = profilePage();
        tapAfterGuard(page.findViewById(R.id.ll_phone));
        XiugaiPhoneActivity confirm = next(page, XiugaiPhoneActivity.class);
        // The old number's code on record, so awaitNewCode waits for the one this request sends.
        String before = StubServer.lastSmsCode(oldPhone);
        tapAfterGuard(confirm.findViewById(R.id.tv_get_msg));
        type(confirm, R.id.et_msg, awaitNewCode(oldPhone, before));
        // Confirming the old number opens NoPhoneActivity, where the new one is entered.
        tap(confirm.findViewById(R.id.btn_register));
        NoPhoneActivity bind = next(confirm, NoPhoneActivity.class);

        type(bind, R.id.et_email, newPhone);
        tapAfterGuard(bind.findViewById(R.id.tv_get_msg));
        // The new number has no earlier code, so null is passed.
        type(bind, R.id.et_msg, awaitNewCode(newPhone, null));
        tap(bind.findViewById(R.id.btn_ok));
        // The bind screen finishes once the server accepts the new number.
        waitFor("the new number to be stored", bind::isFinishing);
        assertEquals(newPhone, UserController.getBDUserInfo(app).getPhone());
        // The server's copy must carry the new number too.
        assertEquals(newPhone, JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(me.getUserId(), h, 1))).getPhone());
    }

    // ------------------------------------------------------------------ J49 career

    @Test
    public void j49_workEntryIsAddedToCareer() throws Exception {
        UserInfo me = loginAs(newPhone());
        // my homepage, its career tab, then the add-work entry of the empty list
        NewCircleFriendsActivity home = fromMe("我的主页", NewCircleFriendsActivity.class);
        // The career tab's label appears once the homepage has loaded.
        waitFor("the career tab", () -> AppTestSupport.visibleTexts(home.getWindow().getDecorView()).contains("工作经历"));
        AppTestSupport.click(home, "工作经历");
        // frames lets the pager slide to the career page; until it does, the add entry may not be
        // shown.
        frames(home);
        // isShown needs the view and every one of its ancestors to be visible, so an off-screen
        // page does not count.
        waitFor("the empty career list", () -> {
            View add = home.findViewById(R.id.ll_add_gongzuo);
            return add != null && add.isShown();
        });
        tapAfterGuard(home.findViewById(R.id.ll_add_gongzuo));
        WorkActivity work = next(home, WorkActivity.class);
        // the company: a new one, added from the company search's "add a company" with its type
        tap(work.findViewById(R.id.rl_chose));
        AoneDanSearchAcitivity companies = next(work, AoneDanSearchAcitivity.class);
        tap(companies.findViewById(R.id.tv_add_gongsi));
        AddGongsiActivity company = next(companies, AddGongsiActivity.class);
        type(company, R.id.et_name, "Harbour Research");
        type(company, R.id.et_wangzhi, "harbour.example.com");
        tap(company.findViewById(R.id.rl_gongsi));
        // Peeked before next consumes it, because answered needs this Intent to deliver the
        // picker's result.
        Intent toType = shadowOf(company).peekNextStartedActivity();
        GongsiTypeActivity types = next(company, GongsiTypeActivity.class);
        RecyclerView typeRows = types.findViewById(R.id.rl_type_list);
        // The company type list must hold exactly three types.
        waitFor("the company types", () -> typeRows.getAdapter() != null && typeRows.getAdapter().getItemCount() == 3);
        // layout gives the type list its rows, so getChildAt(0) exists.
        AppTestSupport.layout(types);
        tap(typeRows.getChildAt(0));
        // The type picker must have finished, and its result goes back to the company form.
        answered(types, company, toType);
        tapAfterGuard(company.findViewById(R.id.btn_ok));
        // The work entry shows the new company's name once the server has added it.
        waitFor("the new company on the work entry", () -> "Harbour Research".equals(((android.widget.TextView) work.findViewById(R.id.tv_choose_shenfen)).getText().toString()));
        // the position, tapped in the position search
        tap(work.findViewById(R.id.ll_fenxishi_top));
        // Kept for answered, like the company type Intent above.
        Intent toPosition = shadowOf(work).peekNextStartedActivity();
        ZhiweiSearchActivity positions = next(work, ZhiweiSearchActivity.class);
        waitFor("the positions", () -> AppTestSupport.visibleTexts(positions.getWindow().getDecorView()).contains("Analyst"));
        // Tapping the position's text picks it and closes the picker.
        AppTestSupport.click(positions, "Analyst");
        answered(positions, work, toPosition);
        // the start month and "up to now" from the date dialogs
        tap(work.findViewById(R.id.tv_ruzhi));
        // Each date dialog is confirmed with its preset choice; the latest dialog is looked up
        // again after every tap.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        tap(work.findViewById(R.id.rl_lizhi));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        tap(work.findViewById(R.id.btn_ok));
        // The work screen finishes once the entry has been saved.
        waitFor("the entry to be saved", work::isFinishing);

        // The career list is read back from the server for this user.
        JSONObject list = new JSONObject(call(h -> HaoyouUtils.Get_Worklist(me.getUserId(), "1", h, 1)));
        JSONObject entry = list.getJSONObject("Data").getJSONObject("result").getJSONArray("items").getJSONObject(0);
        // The first entry must hold the new company and the chosen position.
        assertEquals("Harbour Research", entry.getString("Company"));
        assertEquals("Analyst", entry.getString("OccupationName"));
    }

    // ------------------------------------------------------------------ J50 shipping addresses

    @Test
    public void j50_addressNeedsARegion_addedAddressIsListed() throws Exception {
        loginAs(newPhone());
        AddressListActivity list = fromMe("收货地址", AddressListActivity.class);
        // The add button becomes visible only after the list's first load.
        waitFor("the add button after the first load", () -> list.findViewById(R.id.btn_address).getVisibility() == View.VISIBLE);
        tap(list.findViewById(R.id.btn_address));
        AddAddressActivity add = next(list, AddAddressActivity.class);
        // shown checks the save button is visible before its background is read.
        android.graphics.drawable.Drawable save = shown(add.findViewById(R.id.btn_address)).getBackground();
        // The save button's fill must be 0xFFB0BEC5 while every field is empty.
        assertTrue("保存 starts on the not-ready shape while every field is empty", save instanceof android.graphics.drawable.GradientDrawable
                && ((android.graphics.drawable.GradientDrawable) save).getColor().getDefaultColor() == 0xFFB0BEC5);
        tap(add.findViewById(R.id.ll_choose));   // the phone's area code opens the region picker
        // The picker is closed at once without an answer, so the area code stays as it was.
        next(add, com.braredex.foreignexchangeeye.view.newmy.ChooseRegionActivity.class).finish();
        type(add, R.id.et_address_name, "Wang Fang");
        type(add, R.id.et_phone, "13900001111");
        type(add, R.id.et_address, "1 Harbour Road");
        // the back key asks before the typed form is dropped; backing out of the question keeps it
        add.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Key down and then key up, as a real key press delivers them.
        add.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle(100);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The back key must bring up a NoticeDialog, and it must be showing.
        assertTrue(ask instanceof NoticeDialog && ask.isShowing());
        assertFalse("the back key only asks", add.isFinishing());
        // Backing out of the question dismisses it and keeps the form.
        ask.onBackPressed();
        // while the region shows its placeholder, the address is not sent
        tap(add.findViewById(R.id.btn_address));
        settle(300);
        // The form must still be open, since the region was never picked.
        assertFalse(add.isFinishing());

        // the region picker lists the server's countries; a country outside China is answered at once
        tap(add.findViewById(R.id.rl_diqu));
        // Kept so answered can deliver the country picker's result to the form.
        Intent toRegion = shadowOf(add).peekNextStartedActivity();
        ChooseCountryActivity countries = next(add, ChooseCountryActivity.class);
        ListView countryRows = countries.findViewById(R.id.yuyan_list);
        // The wait ends once the four server countries are listed.
        waitFor("the countries", () -> countryRows.getAdapter() != null && countryRows.getAdapter().getCount() == 4);
        assertNotNull(AppTestSupport.find(countryRows, "United Kingdom"));
        // Index 1 is the country outside China, which answers at once.
        AppTestSupport.tapItem(countryRows, 1);
        answered(countries, add, toRegion);
        // The form shows the country name, and the area code becomes 0044.
        assertEquals("United Kingdom", ((android.widget.TextView) shown(add.findViewById(R.id.tv_address))).getText().toString());
        assertEquals("the area code in the form the form compares", "0044", ((android.widget.TextView) shown(add.findViewById(R.id.quhao))).getText().toString());

        // China opens the province, city and county pickers over the form, paused behind them; the county picked reaches it
        tap(add.findViewById(R.id.rl_diqu));
        ChooseCountryActivity china = next(add, ChooseCountryActivity.class);
        // The form is paused by hand, as the system would pause it once the picker covers it, and
        // resumed after the last picker.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(add);
        ListView chinaRows = china.findViewById(R.id.yuyan_list);
        waitFor("the countries", () -> chinaRows.getAdapter() != null && chinaRows.getAdapter().getCount() == 4);
        // Index 0 is China, which opens the province picker instead of answering.
        AppTestSupport.tapItem(chinaRows, 0);
        // Each region call starts the next picker from the one before it, moving from province to
        // city to county.
        region(region(region(china, com.braredex.foreignexchangeeye.view.newmy.ChooseShengActivity.class, "广东省"),
                com.braredex.foreignexchangeeye.view.newmy.ChooseShiActivity.class, "广州市"),
                com.braredex.foreignexchangeeye.view.newmy.ChooseQuActivity.class, "天河区");
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(add);
        // The form joins province, city and county with no separators.
        assertEquals("广东省广州市天河区", ((android.widget.TextView) shown(add.findViewById(R.id.tv_address))).getText().toString());
        tap(add.findViewById(R.id.btn_address));
        // The form finishes once the address has been added.
        waitFor("the address to be added", add::isFinishing);

        AddressListActivity again = fromMe("收货地址", AddressListActivity.class);
        final RecyclerView rows = again.findViewById(R.id.prv_address);
        // The list must show exactly one row.
        waitFor("the address list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        settle(100);
        assertNotNull("the new address is shown", AppTestSupport.find(rows, "Wang Fang"));
        // the list refreshes the stored user: a second address is not forced to be the default
        waitFor("the address count", () -> UserController.getBDUserInfo(app).getShoppingAddressCount() == 1);
        tap(again.findViewById(R.id.btn_address));
        AddAddressActivity second = next(again, AddAddressActivity.class);
        // With one address already stored, the default box of a new address must start unchecked.
        assertFalse(((android.widget.CheckBox) shown(second.findViewById(R.id.cb_news))).isChecked());
        // Closed without saving, so the server still holds one address.
        second.finish();
        // and the profile's address row opens the list
        PersonalSettingActivity profile = profilePage();
        tapAfterGuard(profile.findViewById(R.id.ll_address));
        // next fails unless the profile's address row starts AddressListActivity.
        next(profile, AddressListActivity.class);

        // edited without touching the phone: the phone stays
        tapAfterGuard(rows.getChildAt(0).findViewById(R.id.tv_bianji));
        EditorAddressActivity edit = next(again, EditorAddressActivity.class);
        tapAfterGuard(edit.findViewById(R.id.ll_choose));   // the phone's area code opens the region picker
        com.braredex.foreignexchangeeye.view.newmy.ChooseRegionActivity codes = next(edit, com.braredex.foreignexchangeeye.view.newmy.ChooseRegionActivity.class);
        // A row of the dialling-code list must show 0061.
        assertNotNull("a row shows its dialling code", AppTestSupport.find(codes.findViewById(R.id.recyclerView), "0061"));
        // a region outside China, kept and shown by name when the editor opens it again
        tapAfterGuard(edit.findViewById(R.id.rl_diqu));
        // Kept for answered, so the editor receives the chosen country.
        Intent toCountry = shadowOf(edit).peekNextStartedActivity();
        ChooseCountryActivity country = next(edit, ChooseCountryActivity.class);
        ListView regionRows = country.findViewById(R.id.yuyan_list);
        waitFor("the countries", () -> regionRows.getAdapter() != null && regionRows.getAdapter().getCount() == 4);
        // Index 1 is the country outside China.
        AppTestSupport.tapItem(regionRows, 1);
        answered(country, edit, toCountry);
        type(edit, R.id.et_address, "2 Harbour Road");
        tapAfterGuard(edit.findViewById(R.id.btn_address));
        // The editor finishes once the server has saved the change.
        waitFor("the address to be saved", edit::isFinishing);
        AddressListActivity edited = fromMe("收货地址", AddressListActivity.class);
        final RecyclerView rows2 = edited.findViewById(R.id.prv_address);
        // All visible texts are joined, so the edited line is found wherever it appears in the
        // list.
        waitFor("the edited address", () -> rows2.getAdapter() != null && String.join(" ", AppTestSupport.visibleTexts(rows2)).contains("2 Harbour Road"));
        // The phone was not touched in the editor, so the list must still show it.
        assertNotNull("the phone is kept", AppTestSupport.find(rows2, "13900001111"));
        tapAfterGuard(rows2.getChildAt(0).findViewById(R.id.tv_bianji));
        // A reopened editor must show the saved country by name.
        assertEquals("United Kingdom", ((android.widget.TextView) shown(next(edited, EditorAddressActivity.class).findViewById(R.id.tv_address))).getText().toString());
    }

    @Test
    public void j50_thirtySavedAddressesAreListed() throws Exception {
        loginAs(newPhone());
        for (int i = 1; i <= 30; i++) {
            String name = "Wang Fang " + i;
            // Each call adds one address through the controller. name is declared inside the loop,
            // so each lambda captures its own effectively final value.
            call(h -> UserController.Add_Address_Data("0086", "0", "156", "0086", "13900001111", name, "1 Harbour Road",
                    "", "", "", "", "", "", "", h, 1));
        }
        AddressListActivity list = fromMe("收货地址", AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.prv_address);
        // The list must reach thirty rows.
        waitFor("the thirty addresses", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 30);
        settle(100);
        assertNotNull("the first address is shown", AppTestSupport.find(rows, "Wang Fang 1"));
        // With thirty addresses stored, the add button must be gone.
        assertEquals("no thirty-first address can be added", View.GONE, list.findViewById(R.id.btn_address).getVisibility());
    }

    // ------------------------------------------------------------------ J51 settings

    @Test
    public void j51_logOutThenDeleteAccount() throws Exception {
        loginAs(newPhone());
        SystemSettingActivity settings = fromMe("系统设置", SystemSettingActivity.class);
        // tv_exit asks before logging out; the NoticeDialog's confirm goes ahead.
        tap(settings.findViewById(R.id.tv_exit));
        tap(((NoticeDialog) ShadowDialog.getLatestDialog()).tv_confirm);
        settle(100);
        // After the confirm, no login may be stored.
        assertFalse(UserController.isUserLogin(app));

        // A second account. Its id is read now, because the stored user is cleared once the
        // account is deleted.
        loginAs(newPhone());
        String userId = UserController.getBDUserInfo(app).getUserId();
        SystemSettingActivity again = fromMe("系统设置", SystemSettingActivity.class);
        tapAfterGuard(again.findViewById(R.id.tv_zhuxiao));
        // Account deletion asks through a TotalDialog, whose confirm is tapped here.
        tap(((TotalDialog) ShadowDialog.getLatestDialog()).tv_confirm);
        // The stored login goes away once the server has deleted the account.
        waitFor("the account to be deleted", () -> !UserController.isUserLogin(app));
        String answer = call(h -> UserController.GetUser_Data(userId, h, 1));
        // Asking for the deleted user must answer with Content.succeed false.
        assertFalse(answer, new JSONObject(answer).getJSONObject("Content").getBoolean("succeed"));
    }

    @Test
    public void j51_clearCacheAndNewsPushToggleIsKept() throws Exception {
        // No login is made first; these settings screens are opened logged out.
        SystemSettingActivity settings = fromMe("系统设置", SystemSettingActivity.class);
        tapAfterGuard(settings.findViewById(R.id.rl_clean));
        // The clear runs once the NoticeDialog is confirmed.
        tap(((NoticeDialog) ShadowDialog.getLatestDialog()).tv_confirm);
        // After the clear, the cache size must read 0.0M.
        assertEquals("0.0M", ((android.widget.TextView) shown(settings.findViewById(R.id.tv_clean))).getText().toString());

        tapAfterGuard(settings.findViewById(R.id.tv_push));
        PushSettingActivity push = next(settings, PushSettingActivity.class);
        android.widget.CheckBox news = push.findViewById(R.id.cb_news);
        assertTrue("news pushes are on for a fresh install", news.isChecked());
        // Tapping the checkbox turns news pushes off.
        tap(news);
        // A second PushSettingActivity is opened from the same settings screen, so it must read
        // the kept value.
        tapAfterGuard(settings.findViewById(R.id.tv_push));
        PushSettingActivity again = next(settings, PushSettingActivity.class);
        assertFalse(((android.widget.CheckBox) shown(again.findViewById(R.id.cb_news))).isChecked());
        // The monitor push, which was never touched, must stay on.
        assertTrue(((android.widget.CheckBox) shown(again.findViewById(R.id.cb_monitor))).isChecked());
    }

    // ------------------------------------------------------------------ J53 messages

    @Test
    public void j53_messagesListTheWelcomeNotice() throws Exception {
        loginAs(newPhone());
        MyMessageActivity messages = fromMe("我的消息", MyMessageActivity.class);
        final ListView rows = messages.findViewById(R.id.listview_message);
        // The list counts as filled once its adapter holds rows.
        waitFor("the messages", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // the new account's welcome message and the service notice, each under its day
        assertEquals(4, rows.getAdapter().getCount());
        assertNotNull("the welcome message is shown", AppTestSupport.find(rows, "Welcome"));
        // The no-data view must not be shown under a filled list.
        assertFalse("no 'no messages' notice under the list", messages.findViewById(R.id.rl_no_data).isShown());
    }

    @Test
    public void j53_feedbackListsTheServersQuestions() throws Exception {
        loginAs(newPhone());
        FankiuiActivity feedback = fromMe("意见反馈", FankiuiActivity.class);
        final android.widget.ExpandableListView questions = feedback.findViewById(R.id.expand_lv);
        waitFor("the feedback questions", () -> questions.getExpandableListAdapter() != null
                && questions.getExpandableListAdapter().getGroupCount() > 0);
        // The first question must have exactly one answer.
        assertEquals(1, questions.getExpandableListAdapter().getChildrenCount(0));
        // each question opens to its answer
        assertNotNull(AppTestSupport.find(questions, "How do I reset my password?"));
        // Tapping group 0 expands it, so its answer becomes findable.
        AppTestSupport.tapItem(questions, 0);
        assertNotNull("the answer is shown", AppTestSupport.find(questions, "Use the forgot-password link on the login screen."));
    }

    // ------------------------------------------------------------------ J54 browse history

    @Test
    public void j54_viewedBrokerIsInBrowseHistory() throws Exception {
        UserInfo me = loginAs(newPhone());
        // A view of one broker is recorded before the history screen opens.
        call(h -> NetworkConnectionController.LiulanJilu(me.getUserId(), "1", "1000000001", true, h, 1));
        LatelyBrowse history = fromMe("浏览历史", LatelyBrowse.class);
        // The wait ends once the list holds exactly that one record.
        waitFor("the broker history", () -> {
            RecyclerView rows = history.findViewById(R.id.pl_shoucang_list);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1;
        });
        settle(100);
        RecyclerView rows = history.findViewById(R.id.pl_shoucang_list);
        AppTestSupport.layout(history);
        // After layout, the first row must be visible.
        shown(rows.getChildAt(0));
        // the tab of the page shown, tapped again, keeps the page's records to clear
        tap(history.findViewById(R.id.tv_title_ration));
        // rl_clear must bring up the clear prompt, because the page's records were kept.
        tap(history.findViewById(R.id.rl_clear));
        assertTrue("the clear prompt", ShadowDialog.getLatestDialog() instanceof com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j54_browsedBrokersLabelsHaveNoDividerAfterTheLast() throws Exception {
        UserInfo me = loginAs(newPhone());
        // The record is made before the history screen reads it.
        call(h -> NetworkConnectionController.LiulanJilu(me.getUserId(), "1", "1000000001", true, h, 1));   // three labels
        LatelyBrowse history = fromMe("浏览历史", LatelyBrowse.class);
        waitFor("the broker history", () -> {
            RecyclerView rows = history.findViewById(R.id.pl_shoucang_list);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1;
        });
        AppTestSupport.layout(history);
        // The single row of the browsed broker, checked as visible after layout.
        View row = shown(((RecyclerView) history.findViewById(R.id.pl_shoucang_list)).getChildAt(0));
        // v_2 must be shown and v_3 hidden: a divider between labels, but none after the last one.
        assertTrue("a divider between the labels", row.findViewById(R.id.v_2).isShown());
        assertFalse("a divider after the last label", row.findViewById(R.id.v_3).isShown());
    }

    // ------------------------------------------------------------------ reaching the screens

    /** The Me tab (MainActivity tab 7), tapped as a user would once the splash over it has ended (its ad skipped). */
    private static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash is ended and the popup ad closed before the tap; until then the tab bar is
        // covered.
        AppStart.finishSplash(main, true);
        AppStart.closePopupAd(main);
        // Index 7 of the tab widget of the public ftabhost field.
        tap(main.ftabhost.getTabWidget().getChildTabViewAt(7));
        return main;
    }

    private static View meTab(MainActivity main) {
        // The fragment tagged "me"; its view holds every Me entry looked up by the helpers.
        return main.getSupportFragmentManager().findFragmentByTag("me").getView();
    }

    /** Taps a Me tab entry by the words it shows and opens the screen it starts. */
    private static <T extends Activity> T fromMe(String label, Class<T> screen) {
        MainActivity main = openMeTab();
        // The guard is cleared before the click, so a tap made just before, during setup, cannot
        // swallow it.
        unguard();
        // The entry is found and clicked by the words it shows.
        AppTestSupport.click(meTab(main), label);
        return next(main, screen);
    }

    /** The Me tab's head, logged in: the profile page. */
    private static PersonalSettingActivity profilePage() {
        MainActivity main = openMeTab();
        // Only valid logged in: when logged out, the same head opens the login dialog, as
        // phoneEntry uses.
        tapAfterGuard(meTab(main).findViewById(R.id.ll_my_head));
        return next(main, PersonalSettingActivity.class);
    }

    /** Logged out: the Me tab's head, the login dialog's one-tap item (not available here), the phone entry. */
    private static InpuntPhoneActivity phoneEntry() {
        MainActivity main = openMeTab();
        tapAfterGuard(meTab(main).findViewById(R.id.ll_my_head));
        LoginDialogActivity dialogScreen = next(main, LoginDialogActivity.class);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_top_list);
        // 50 ms lets the dialog's list lay out before position 0's holder is looked up.
        settle(50);
        tap(types.findViewHolderForAdapterPosition(0).itemView);
        return next(dialogScreen, InpuntPhoneActivity.class);
    }

    /** The screen the last tap started, once it has been started, built from the program's own Intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // peekNextStartedActivity leaves the start in place, so the next line can take it.
        waitFor(screen.getSimpleName() + " to be started", () -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the start, so a later next sees only later starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A start of any other screen fails here, with both class names in the message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the app's own Intent, so every extra the app set reaches the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets a second of frames pass, as on a screen while a user waits: a pager slides to the tapped tab's page. */
    private static void frames(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        AppTestSupport.layout(screen);
        // A bitmap canvas of the decor's size, drawn into on each step so drawing-driven work runs
        // as on a device.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // 20 steps of 50 ms make 1 s of main looper time, each step followed by a layout and a
        // draw.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            AppTestSupport.layout(screen);
            decor.draw(canvas);
        }
    }

    /** Taps a tab by its title (a tab listens by its own performClick, not a click listener), then lets its page slide in. */
    private static void tapTab(Activity screen, View within, String title) {
        AppTestSupport.layout(screen);
        // The title text itself has no listener, so its parent is tapped.
        tap((View) AppTestSupport.find(within, title).getParent());
        // frames lets the tab's page slide into view.
        frames(screen);
    }

    /** Hands a picker's answer to the screen that started it, as the system does once the picker has finished. */
    private static void answered(Activity picker, Activity caller, Intent started) {
        // The picker must have finished; the message names it.
        assertTrue(picker.getClass().getSimpleName() + " closes with its answer", picker.isFinishing());
        // The result code and data the picker set reach the caller's onActivityResult, matched
        // through the Intent it started.
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the region picker the last one started and taps a region in its list; returns the picker. */
    private static Activity region(Activity from, Class<? extends Activity> picker, String name) {
        // next fails unless the previous screen started exactly this picker.
        Activity screen = next(from, picker);
        AppTestSupport.layout(screen);
        // The wait ends once the region's name is shown, after its list has arrived from the
        // server.
        waitFor(name, () -> AppTestSupport.visibleTexts(screen.getWindow().getDecorView()).contains(name));
        AppTestSupport.click(screen, name);
        return screen;
    }

    /** Types into a field a user sees. */
    private static void type(Activity screen, int field, String text) {
        ((EditText) shown(screen.findViewById(field))).setText(text);
    }

    /** The app ignores a second tap within 1.5 s of the last one (shared click guard): a user waits that long. */
    private static void unguard() {
        // Zero makes the time since the last click as large as it can be, so the next tap passes
        // the guard's window.
        org.robolectric.util.ReflectionHelpers.setStaticField(BasicUtils.class, "lastClickTime", 0L);
    }

    private static void tapAfterGuard(View v) {
        // Every tap through this helper passes the guard, however soon it follows another.
        unguard();
        tap(v);
    }

    // ------------------------------------------------------------------ helpers

    private static String newPhone() {
        // Eight zero-padded digits after 139: a counter of 42 gives 13900000042.
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** A placeholder picture's colour. */
    private static int art(android.graphics.drawable.Drawable d) {
        // Throws ClassCastException unless the drawable is a GradientDrawable; only the default
        // fill colour is compared.
        return ((android.graphics.drawable.GradientDrawable) d).getColor().getDefaultColor();
    }

    private static int art(Context c, int res) {
        // The resource's drawable, read through the given context.
        return art(c.getDrawable(res));
    }

    private boolean loginSucceeds(String account, String password) throws Exception {
        // A direct server login, used to show which password the server now accepts.
        String answer = call(h -> UserController.InternationalUserLogin(account, password, "zh-CN", "CN", h, 1));
        // true only when Content.succeed is true.
        return new JSONObject(answer).getJSONObject("Content").getBoolean("succeed");
    }

    /** Waits until the server has sent this phone a code other than the one before, and its answer has been handled. */
    private static String awaitNewCode(String phone, String before) {
        // With before null, any code on record passes; otherwise the code must differ from before.
        waitFor("a new code", () -> StubServer.lastSmsCode(phone) != null && !StubServer.lastSmsCode(phone).equals(before));
        // 200 ms lets the screen handle the answer to the send before the code is typed.
        settle(200);
        return StubServer.lastSmsCode(phone);
    }

    private static void typeCode(Activity screen, String code) {
        // The code's boxes are children of verificationcodeview, in order.
        ViewGroup boxes = screen.findViewById(R.id.verificationcodeview);
        // Character i goes into child i, one character per box.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** Registers an account on the server the way the app's register flow does (code, check, register). */
    private String registerUser(String phone, String password) throws Exception {
        // Every account made here gets the same e-mail argument; only the phone and the password
        // vary.
        return AppTestSupport.register(phone, password, "li@example.com");
    }

    /** Registers a user and stores the login as the app's login code does after the server's user answer. */
    private UserInfo loginAs(String phone) throws Exception {
        // Unlike AppTestSupport.login, this also registers an e-mail address for the user.
        return AppTestSupport.registerAndLogin(phone, "li@example.com");
    }
}
