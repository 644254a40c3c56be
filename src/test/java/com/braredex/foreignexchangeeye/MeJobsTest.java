package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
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
import com.braredex.foreignexchangeeye.entity.newmy.AoneEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.newmy.AddAddressActivity;
import com.braredex.foreignexchangeeye.view.newmy.AddressListActivity;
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
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Context app;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    // ------------------------------------------------------------------ J43 log in

    @Test
    public void j43_oneTapFallsBackToPhoneAndSmsCodeLogsIn() throws Exception {
        String phone = newPhone();
        registerUser(phone, "secret1");
        assertFalse(UserController.isUserLogin(app));

        LoginDialogActivity dialogScreen = Robolectric.buildActivity(LoginDialogActivity.class,
                new Intent(app, LoginDialogActivity.class)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.rv_top_list);
        settle(50);
        // third-party (WeChat) sign-in: the host app is not here, so the app says so and goes no further
        int toasts = ShadowToast.shownToastCount();
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(100);
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertEquals(null, shadowOf(dialogScreen).peekNextStartedActivity());
        // the one-tap item: the carrier stand-in answers "not available", so the app opens the phone entry
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(100);
        Intent toPhone = shadowOf(dialogScreen).getNextStartedActivity();
        assertEquals(InpuntPhoneActivity.class.getName(), toPhone.getComponent().getClassName());

        InpuntPhoneActivity phoneScreen = Robolectric.buildActivity(InpuntPhoneActivity.class, toPhone).setup().get();
        ((EditText) phoneScreen.findViewById(R.id.et_email)).setText(phone);
        phoneScreen.findViewById(R.id.btn_login).performClick();
        Intent toCode = shadowOf(phoneScreen).getNextStartedActivity();
        assertEquals(ShortcutLoginActivity.class.getName(), toCode.getComponent().getClassName());

        String before = StubServer.lastSmsCode(phone);
        ShortcutLoginActivity codeScreen = Robolectric.buildActivity(ShortcutLoginActivity.class, toCode).setup().get();
        typeCode(codeScreen, awaitNewCode(phone, before));
        waitFor("the login to be stored", () -> UserController.isUserLogin(app));
        assertEquals(phone, UserController.getBDUserInfo(app).getPhone());
    }

    @Test
    public void j43_wrongSmsCodeAndWrongPasswordAreRefused_rightPasswordLogsIn() throws Exception {
        String phone = newPhone();
        registerUser(phone, "secret1");

        // a wrong SMS code
        String before = StubServer.lastSmsCode(phone);
        ShortcutLoginActivity codeScreen = Robolectric.buildActivity(ShortcutLoginActivity.class, codeIntent(phone, "2")).setup().get();
        String right = awaitNewCode(phone, before);
        typeCode(codeScreen, right.equals("000000") ? "111111" : "000000");
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null && ShadowToast.shownToastCount() > 0);
        settle(300);
        assertFalse(UserController.isUserLogin(app));

        // a wrong password, then the right one
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        EditText account = login.findViewById(R.id.et_email);
        EditText password = login.findViewById(R.id.et_pwd);
        account.setText(phone);
        password.setText("wrong99");
        int toasts = ShadowToast.shownToastCount();
        clickAfterGuard(login.findViewById(R.id.btn_login));
        waitFor("the wrong password to be refused", () -> ShadowToast.shownToastCount() > toasts);
        settle(300);
        assertFalse(UserController.isUserLogin(app));

        password.setText("secret1");
        clickAfterGuard(login.findViewById(R.id.btn_login));
        waitFor("the login to be stored", () -> UserController.isUserLogin(app));
        assertEquals(phone, UserController.getBDUserInfo(app).getPhone());
    }

    // ------------------------------------------------------------------ J44 register and complete the profile

    @Test
    public void j44_newPhoneRegistersThroughCodeAndProfile() throws Exception {
        String phone = newPhone();
        ShortcutLoginActivity codeScreen = Robolectric.buildActivity(ShortcutLoginActivity.class, codeIntent(phone, "2")).setup().get();
        typeCode(codeScreen, awaitNewCode(phone, null));
        waitFor("the profile screen", () -> shadowOf(codeScreen).peekNextStartedActivity() != null);
        Intent toProfile = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(Wanshan_DataActivity.class.getName(), toProfile.getComponent().getClassName());

        Wanshan_DataActivity profile = Robolectric.buildActivity(Wanshan_DataActivity.class, toProfile).setup().get();
        ((EditText) profile.findViewById(R.id.et_name_first)).setText("Li");
        ((EditText) profile.findViewById(R.id.et_name_ming)).setText("Lei");
        ((EditText) profile.findViewById(R.id.et_com_pw)).setText("lilei@example.com");
        ((EditText) profile.findViewById(R.id.et_mima)).setText("secret22");
        profile.findViewById(R.id.rbShi).performClick();
        clickAfterGuard(profile.findViewById(R.id.btn_ok));
        waitFor("the new user to be logged in", () -> UserController.isUserLogin(app));
        assertEquals(phone, UserController.getBDUserInfo(app).getPhone());

        // the server keeps the password: it logs the new account in
        String answer = call(h -> UserController.InternationalUserLogin(phone, "secret22", "zh-CN", "CN", h, 1));
        assertTrue(answer, new JSONObject(answer).getJSONObject("Content").getBoolean("succeed"));
    }

    // ------------------------------------------------------------------ J45 recover the password

    @Test
    public void j45_forgottenPasswordIsResetWithSmsCode() throws Exception {
        String phone = newPhone();
        registerUser(phone, "secret1");
        String before = StubServer.lastSmsCode(phone);
        Intent i = new Intent(app, ChangePwdActivity.class);
        i.putExtra("type", "1");
        i.putExtra("top_title", "");
        i.putExtra("bottom_title", "");
        ChangePwdActivity recover = Robolectric.buildActivity(ChangePwdActivity.class, i).setup().get();
        ((EditText) recover.findViewById(R.id.et_email)).setText(phone);
        clickAfterGuard(recover.findViewById(R.id.tv_get_msg));
        ((EditText) recover.findViewById(R.id.et_msg)).setText(awaitNewCode(phone, before));
        recover.findViewById(R.id.btn_ok).performClick();
        waitFor("the new-password screen", () -> shadowOf(recover).peekNextStartedActivity() != null);
        Intent toSet = shadowOf(recover).getNextStartedActivity();
        assertEquals(SetPwActivity.class.getName(), toSet.getComponent().getClassName());

        SetPwActivity set = Robolectric.buildActivity(SetPwActivity.class, toSet).setup().get();
        ((EditText) set.findViewById(R.id.et_new_pwd)).setText("fresh777");
        ((EditText) set.findViewById(R.id.et_com_pwd)).setText("fresh777");
        set.findViewById(R.id.btn_ok).performClick();
        waitFor("the screen to close after the reset", set::isFinishing);

        assertTrue(loginSucceeds(phone, "fresh777"));
        assertFalse(loginSucceeds(phone, "secret1"));
    }

    // ------------------------------------------------------------------ J46 role choice

    @Test
    public void j46_freeRoleIsGrantedAndPaidRoleGoesToCertification() throws Exception {
        loginAs(newPhone());
        ChooseRoleActivity roles = Robolectric.buildActivity(ChooseRoleActivity.class, new Intent(app, ChooseRoleActivity.class)).setup().get();
        final ListView rows = roles.findViewById(R.id.listview_role);
        waitFor("the roles", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);

        // a paid role is not granted here: the app opens the certification (payment) screen
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent toCert = shadowOf(roles).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), toCert.getComponent().getClassName());
        assertEquals("0", UserController.getBDUserInfo(app).getIdentity());

        // the free analyst role is granted once confirmed
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
        ((NoticeDialog) ShadowDialog.getLatestDialog()).tv_confirm.performClick();
        waitFor("the new role to be stored", () -> "900".equals(UserController.getBDUserInfo(app).getIdentity()));
    }

    // ------------------------------------------------------------------ J47 VIP purchase

    @Test
    public void j47_vipPurchaseStaysUnpaidWithoutPaymentHost() throws Exception {
        UserInfo me = loginAs(newPhone());
        call(h -> UserController.NewPay("900", "10", 71, h, 1));   // the analyst role, as the role screen grants it
        UserController.setBDUserInfo(app, JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(me.getUserId(), h, 1))));

        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class, new Intent(app, VIPActivity.class)).setup().get();
        waitFor("the VIP products", () -> AppTestSupport.visibleTexts(vip.getWindow().getDecorView()).contains("VIP 3 months")
                || AppTestSupport.visibleTexts(vip.getWindow().getDecorView()).contains("Popular"));
        settle(300);
        int toasts = ShadowToast.shownToastCount();
        vip.findViewById(R.id.iv_zhifu).performClick();
        waitFor("the payment answer", () -> ShadowToast.shownToastCount() > toasts);
        settle(200);
        // the order stays unpaid, so no VIP privilege
        JSONObject privilege = new JSONObject(call(h -> UserController.GetUserPrivilege(me.getUserId(), h, 1)))
                .getJSONObject("Content").getJSONObject("result");
        assertFalse(privilege.getBoolean("isVip"));
    }

    // ------------------------------------------------------------------ J52 my orders

    @Test
    public void j52_unpaidVipOrderIsListedUnderToPayNotCompleted() throws Exception {
        loginAs(newPhone());
        call(h -> UserController.NewPay("V3", "12", 72, h, 1));   // the order the VIP screen makes
        Intent i = new Intent(app, ConsolidateOrdersActivity.class);
        i.putExtra("index", "1");
        ConsolidateOrdersActivity orders = Robolectric.buildActivity(ConsolidateOrdersActivity.class, i).setup().get();
        waitFor("the VIP order lists", () -> orderRows(orders, OrderFragmentUncomplete.class) == 1 && orderRows(orders, OrderFragmentComplete.class) == 0, 10000);
        settle(500);
        assertEquals(0, orderRows(orders, OrderFragmentComplete.class));
    }

    /** Rows shown by a VIP-order tab (-1 while its list has not been filled). */
    private static int orderRows(ConsolidateOrdersActivity screen, Class<?> tab) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof VipFragment)) continue;
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (tab.isInstance(c) && c.getView() != null) {
                    ListView rows = c.getView().findViewById(R.id.pl_shoucang_list);
                    if (rows.getAdapter() != null) return rows.getAdapter().getCount();
                    View empty = c.getView().findViewById(R.id.rl_no_data);
                    return empty != null && empty.getVisibility() == View.VISIBLE ? 0 : -1;
                }
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ J48 edit the profile

    @Test
    public void j48_nicknameIsSavedOnServerAndStored() throws Exception {
        UserInfo me = loginAs(newPhone());
        ChangeNickActivity nick = Robolectric.buildActivity(ChangeNickActivity.class, new Intent(app, ChangeNickActivity.class)).setup().get();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("Trader7");
        nick.findViewById(R.id.tv_save).performClick();
        waitFor("the nickname to be saved", nick::isFinishing);
        assertEquals("Trader7", UserController.getBDUserInfo(app).getNick());
        String answer = call(h -> UserController.GetUser_Data(me.getUserId(), h, 1));
        assertEquals("Trader7", JsonUtil.getUserInfo(answer).getNick());
    }

    @Test
    public void j48_genderAndNameAreSavedFromTheProfilePage() throws Exception {
        UserInfo me = loginAs(newPhone());   // registered as Li Lei, gender 1
        PersonalSettingActivity page = Robolectric.buildActivity(PersonalSettingActivity.class, new Intent(app, PersonalSettingActivity.class)).setup().get();
        clickAfterGuard(page.findViewById(R.id.rl_gender));
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.rl_female).performClick();
        waitFor("the gender to be saved", () -> !sex.isShowing());
        assertEquals(page.getString(R.string._017014), ((android.widget.TextView) page.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals("0", UserController.getBDUserInfo(app).getGender());

        clickAfterGuard(page.findViewById(R.id.rl_xingming));
        Intent toName = shadowOf(page).getNextStartedActivity();
        assertEquals(ChangeXingMingActivity.class.getName(), toName.getComponent().getClassName());
        ChangeXingMingActivity name = Robolectric.buildActivity(ChangeXingMingActivity.class, toName).setup().get();
        ((EditText) name.findViewById(R.id.et_nick)).setText("Wang");
        ((EditText) name.findViewById(R.id.et_ming)).setText("Fang");
        name.findViewById(R.id.tv_save).performClick();
        waitFor("the name to be saved", name::isFinishing);

        UserInfo saved = JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(me.getUserId(), h, 1)));
        assertEquals("0", saved.getGender());
        assertEquals("Wang", saved.getLastName());
        // the profile page reads both back from the server
        PersonalSettingActivity again = Robolectric.buildActivity(PersonalSettingActivity.class, new Intent(app, PersonalSettingActivity.class)).setup().get();
        waitFor("the saved name on the profile page", () -> AppTestSupport.visibleTexts(again.getWindow().getDecorView()).contains("WangFang"));
        assertTrue(AppTestSupport.visibleTexts(again.getWindow().getDecorView()).toString(),
                AppTestSupport.visibleTexts(again.getWindow().getDecorView()).contains("女"));   // the page's own label for gender 0
        settle(300);
    }

    @Test
    public void j48_emailIsBoundWithItsCodeAndAWrongCodeIsRefused() throws Exception {
        UserInfo me = loginAs(newPhone());   // a phone account: no e-mail address yet
        PersonalSettingActivity page = Robolectric.buildActivity(PersonalSettingActivity.class, new Intent(app, PersonalSettingActivity.class)).setup().get();
        clickAfterGuard(page.findViewById(R.id.rl_mail));
        Intent toEmail = shadowOf(page).getNextStartedActivity();
        assertEquals(NoEmailActivity.class.getName(), toEmail.getComponent().getClassName());
        NoEmailActivity email = Robolectric.buildActivity(NoEmailActivity.class, toEmail).setup().get();
        ((EditText) email.findViewById(R.id.et_email)).setText("wang@example.com");
        clickAfterGuard(email.findViewById(R.id.tv_get_msg));
        String code = awaitNewCode("wang@example.com", null);

        int toasts = ShadowToast.shownToastCount();
        ((EditText) email.findViewById(R.id.et_msg)).setText(code.equals("000000") ? "111111" : "000000");
        email.findViewById(R.id.btn_register).performClick();
        waitFor("the wrong code to be refused", () -> ShadowToast.shownToastCount() > toasts);
        assertFalse(email.isFinishing());

        ((EditText) email.findViewById(R.id.et_msg)).setText(code);
        email.findViewById(R.id.btn_register).performClick();
        waitFor("the confirmed address to be stored", email::isFinishing);
        assertEquals("wang@example.com", UserController.getBDUserInfo(app).getEmail());
        assertTrue(UserController.getBDUserInfo(app).isIsEmailConfirmed());
        UserInfo saved = JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(me.getUserId(), h, 1)));
        assertEquals("wang@example.com", saved.getEmail());
    }

    @Test
    public void j48_phoneIsChangedAfterTheOldOneIsConfirmed() throws Exception {
        String oldPhone = newPhone(), newPhone = newPhone();
        UserInfo me = loginAs(oldPhone);
        PersonalSettingActivity page = Robolectric.buildActivity(PersonalSettingActivity.class, new Intent(app, PersonalSettingActivity.class)).setup().get();
        clickAfterGuard(page.findViewById(R.id.ll_phone));
        Intent toConfirm = shadowOf(page).getNextStartedActivity();
        assertEquals(XiugaiPhoneActivity.class.getName(), toConfirm.getComponent().getClassName());
        XiugaiPhoneActivity confirm = Robolectric.buildActivity(XiugaiPhoneActivity.class, toConfirm).setup().get();
        String before = StubServer.lastSmsCode(oldPhone);
        clickAfterGuard(confirm.findViewById(R.id.tv_get_msg));
        ((EditText) confirm.findViewById(R.id.et_msg)).setText(awaitNewCode(oldPhone, before));
        confirm.findViewById(R.id.btn_register).performClick();
        waitFor("the new-number screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent toNew = shadowOf(confirm).getNextStartedActivity();
        assertEquals(NoPhoneActivity.class.getName(), toNew.getComponent().getClassName());

        NoPhoneActivity bind = Robolectric.buildActivity(NoPhoneActivity.class, toNew).setup().get();
        ((EditText) bind.findViewById(R.id.et_email)).setText(newPhone);
        clickAfterGuard(bind.findViewById(R.id.tv_get_msg));
        ((EditText) bind.findViewById(R.id.et_msg)).setText(awaitNewCode(newPhone, null));
        bind.findViewById(R.id.btn_ok).performClick();
        waitFor("the new number to be stored", bind::isFinishing);
        assertEquals(newPhone, UserController.getBDUserInfo(app).getPhone());
        assertEquals(newPhone, JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(me.getUserId(), h, 1))).getPhone());
    }

    // ------------------------------------------------------------------ J49 career

    @Test
    public void j49_workEntryIsAddedToCareer() throws Exception {
        UserInfo me = loginAs(newPhone());
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class, new Intent(app, WorkActivity.class)).setup().get();
        // the company and the position come back from their search screens
        work.findViewById(R.id.rl_chose).performClick();
        Intent toCompany = shadowOf(work).getNextStartedActivity();
        AoneEntity company = new AoneEntity();
        company.setCode("1000000001");
        company.setCname("Alder Capital Markets");
        ArrayList<AoneEntity> chosen = new ArrayList<>();
        chosen.add(company);
        shadowOf(work).receiveResult(toCompany, Activity.RESULT_OK, new Intent().putExtra("listdetail", chosen));
        work.findViewById(R.id.ll_fenxishi_top).performClick();
        Intent toPosition = shadowOf(work).getNextStartedActivity();
        shadowOf(work).receiveResult(toPosition, Activity.RESULT_OK, new Intent().putExtra("professionname", "Analyst").putExtra("professionid", 3));
        // the start month and "up to now" from the date dialogs
        work.findViewById(R.id.tv_ruzhi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        work.findViewById(R.id.rl_lizhi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        work.findViewById(R.id.btn_ok).performClick();
        waitFor("the entry to be saved", work::isFinishing);

        JSONObject list = new JSONObject(call(h -> HaoyouUtils.Get_Worklist(me.getUserId(), "1", h, 1)));
        JSONObject entry = list.getJSONObject("Data").getJSONObject("result").getJSONArray("items").getJSONObject(0);
        assertEquals("Alder Capital Markets", entry.getString("Company"));
        assertEquals("Analyst", entry.getString("OccupationName"));
    }

    // ------------------------------------------------------------------ J50 shipping addresses

    @Test
    public void j50_addedAddressIsListed() throws Exception {
        loginAs(newPhone());
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, new Intent(app, AddressListActivity.class)).setup().get();
        settle(300);
        list.findViewById(R.id.btn_address).performClick();
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), toAdd.getComponent().getClassName());

        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.et_address_name)).setText("Wang Fang");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900001111");
        ((EditText) add.findViewById(R.id.et_address)).setText("1 Harbour Road");
        add.findViewById(R.id.rl_diqu).performClick();
        Intent toRegion = shadowOf(add).getNextStartedActivity();
        Intent region = new Intent();
        region.putExtra("name", "China");
        region.putExtra("code", "CN");
        region.putExtra("area_code", "0086");
        region.putExtra("falg", "");
        shadowOf(add).receiveResult(toRegion, 1002, region);
        add.findViewById(R.id.btn_address).performClick();
        waitFor("the address to be added", add::isFinishing);

        AddressListActivity again = Robolectric.buildActivity(AddressListActivity.class, new Intent(app, AddressListActivity.class)).setup().get();
        final RecyclerView rows = again.findViewById(R.id.prv_address);
        waitFor("the address list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        settle(100);
        assertTrue(AppTestSupport.visibleTexts(rows).toString(), AppTestSupport.visibleTexts(rows).contains("Wang Fang"));
    }

    // ------------------------------------------------------------------ J51 settings

    @Test
    public void j51_logOutThenDeleteAccount() throws Exception {
        String phone = newPhone();
        loginAs(phone);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class, new Intent(app, SystemSettingActivity.class)).setup().get();
        settings.findViewById(R.id.tv_exit).performClick();
        NoticeDialog confirm = (NoticeDialog) ShadowDialog.getLatestDialog();
        confirm.tv_confirm.performClick();
        settle(100);
        assertFalse(UserController.isUserLogin(app));

        loginAs(newPhone());
        String userId = UserController.getBDUserInfo(app).getUserId();
        SystemSettingActivity again = Robolectric.buildActivity(SystemSettingActivity.class, new Intent(app, SystemSettingActivity.class)).setup().get();
        clickAfterGuard(again.findViewById(R.id.tv_zhuxiao));
        TotalDialog delete = (TotalDialog) ShadowDialog.getLatestDialog();
        delete.tv_confirm.performClick();
        waitFor("the account to be deleted", () -> !UserController.isUserLogin(app));
        String answer = call(h -> UserController.GetUser_Data(userId, h, 1));
        assertFalse(answer, new JSONObject(answer).getJSONObject("Content").getBoolean("succeed"));
    }

    @Test
    public void j51_clearCacheAndNewsPushToggleIsKept() throws Exception {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class, new Intent(app, SystemSettingActivity.class)).setup().get();
        clickAfterGuard(settings.findViewById(R.id.rl_clean));
        ((NoticeDialog) ShadowDialog.getLatestDialog()).tv_confirm.performClick();
        assertEquals("0.0M", ((android.widget.TextView) settings.findViewById(R.id.tv_clean)).getText().toString());

        clickAfterGuard(settings.findViewById(R.id.tv_push));
        Intent toPush = shadowOf(settings).getNextStartedActivity();
        assertEquals(PushSettingActivity.class.getName(), toPush.getComponent().getClassName());
        PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class, toPush).setup().get();
        android.widget.CheckBox news = push.findViewById(R.id.cb_news);
        assertTrue("news pushes are on for a fresh install", news.isChecked());
        news.performClick();
        PushSettingActivity again = Robolectric.buildActivity(PushSettingActivity.class, toPush).setup().get();
        assertFalse(((android.widget.CheckBox) again.findViewById(R.id.cb_news)).isChecked());
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.cb_monitor)).isChecked());
    }

    // ------------------------------------------------------------------ J53 messages

    @Test
    public void j53_messagesListTheWelcomeNotice() throws Exception {
        loginAs(newPhone());
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, new Intent(app, MyMessageActivity.class)).setup().get();
        final ListView rows = messages.findViewById(R.id.listview_message);
        waitFor("the messages", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // the new account's welcome message and the service notice, each under its day
        assertEquals(4, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertTrue(AppTestSupport.visibleTexts(row).toString(), AppTestSupport.visibleTexts(row).contains("Welcome"));
    }

    @Test
    public void j53_feedbackListsTheServersQuestions() throws Exception {
        FankiuiActivity feedback = Robolectric.buildActivity(FankiuiActivity.class, new Intent(app, FankiuiActivity.class)).setup().get();
        final android.widget.ExpandableListView questions = feedback.findViewById(R.id.expand_lv);
        waitFor("the feedback questions", () -> questions.getExpandableListAdapter() != null
                && questions.getExpandableListAdapter().getGroupCount() > 0);
        android.widget.ExpandableListAdapter qa = questions.getExpandableListAdapter();
        // each question with its answer beneath it
        assertEquals(1, qa.getChildrenCount(0));
        assertTrue(AppTestSupport.visibleTexts(qa.getGroupView(0, false, null, questions)).contains("How do I reset my password?"));
        assertTrue(AppTestSupport.visibleTexts(qa.getChildView(0, 0, true, null, questions))
                .contains("Use the forgot-password link on the login screen."));
    }

    // ------------------------------------------------------------------ J54 browse history

    @Test
    public void j54_viewedBrokerIsInBrowseHistory() throws Exception {
        UserInfo me = loginAs(newPhone());
        call(h -> NetworkConnectionController.LiulanJilu(me.getUserId(), "1", "1000000001", true, h, 1));
        LatelyBrowse history = Robolectric.buildActivity(LatelyBrowse.class, new Intent(app, LatelyBrowse.class)).setup().get();
        waitFor("the broker history", () -> {
            RecyclerView rows = history.findViewById(R.id.pl_shoucang_list);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1;
        });
    }

    // ------------------------------------------------------------------ helpers

    private static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** The Intent the phone-entry screen sends to the code screen. */
    private Intent codeIntent(String phone, String isType) {
        Intent i = new Intent(app, ShortcutLoginActivity.class);
        i.putExtra("result_value", "0086");
        i.putExtra("et_email_text", phone);
        i.putExtra("quhao", "0086");
        i.putExtra("is_type", isType);
        i.putExtra("phone", phone);
        return i;
    }

    private boolean loginSucceeds(String account, String password) throws Exception {
        String answer = call(h -> UserController.InternationalUserLogin(account, password, "zh-CN", "CN", h, 1));
        return new JSONObject(answer).getJSONObject("Content").getBoolean("succeed");
    }

    /** Waits until the server has sent this phone a code other than the one before, and its answer has been handled. */
    private static String awaitNewCode(String phone, String before) {
        waitFor("a new code", () -> StubServer.lastSmsCode(phone) != null && !StubServer.lastSmsCode(phone).equals(before));
        settle(200);
        return StubServer.lastSmsCode(phone);
    }

    private static void typeCode(Activity screen, String code) {
        ViewGroup boxes = screen.findViewById(R.id.verificationcodeview);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** The app ignores a second tap within 1.5 s of the last one (shared click guard). */
    private static void clickAfterGuard(View v) {
        settle(1600);
        v.performClick();
    }

    /** Sends one request through the app's controller and returns the server's answer. */
    static String call(java.util.function.Consumer<Handler> request) {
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

    /** Registers an account on the server the way the app's register flow does (code, check, register). */
    private String registerUser(String phone, String password) throws Exception {
        call(h -> UserController.GetNew_MsgCode(app, "0086", phone, "zh-CN", "SMS_152506710", "2", h, 1));
        String code = StubServer.lastSmsCode(phone);
        call(h -> UserController.Get_Yanzheng_Data("", "0086", phone, code, h, 1));
        String answer = call(h -> UserController.User_Zhuce_Data(phone, "", "0086", password, "li@example.com", "1", "Li", "0", "", "Lei", h, 1));
        JSONObject content = new JSONObject(answer).getJSONObject("Content");
        assertTrue(answer, content.getBoolean("succeed"));
        return content.getJSONObject("result").getString("userId");
    }

    /** Registers a user and stores the login as the app's login code does after the server's user answer. */
    private UserInfo loginAs(String phone) throws Exception {
        String userId = registerUser(phone, "secret1");
        String answer = call(h -> UserController.GetUser_Data(userId, h, 1));
        UserInfo info = JsonUtil.getUserInfo(answer);
        assertNotNull(info.getUserId());
        UserController.setBDUserInfo(app, info);
        UserController.setUserLogin(app, true);
        return info;
    }
}
