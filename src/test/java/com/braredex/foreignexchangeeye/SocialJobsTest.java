package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.startServer;
import static com.braredex.foreignexchangeeye.AppTestSupport.visibleTexts;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.bazaar.BazaarActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.CircleDetalisActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.PinglunActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.PinglunCommomView;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChatSettingActivity;
import com.braredex.foreignexchangeeye.view.newmy.CirceleFanweiAcitivity;
import com.braredex.foreignexchangeeye.view.newmy.CircleDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.CommitDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.MyBookShopActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.newmy.HeiMingDanActivity;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.norrono.zhongjinwang.view.dataquick.DataQuickActivity;
import com.sydedex.chat.HaoyouUtils;
import com.telbelix.view.activity.fieldsurvey.DetailActivity;
import com.telbelix.view.activity.magazine.MagazineDetailActivity;
import com.telbelix.view.activity.fieldsurvey.FieldSurveyActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** The circle feed, posting, homepage and friends, bazaar, flash news and calendar, book store, field surveys (J34–J38, J40–J42). */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    private final Map<Integer, Message> answers = new HashMap<>();
    private final Handler collector = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            answers.put(msg.what, Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        startServer();
    }

    /** The answer body of the request sent with this code. */
    private String answer(final int what) {
        waitFor("answer " + what, () -> answers.containsKey(what));
        return String.valueOf(answers.remove(what).obj);
    }

    /** Logs a phone in the way the SMS login screen does, and stores the user as it does; returns the user id. */
    private String login(String phone) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        UserController.GetNew_MsgCode(c, "86", phone, "zh-CN", "1", "login", collector, 1);
        answer(1);
        UserController.Kuaijie_Login("86", phone, StubServer.lastSmsCode(phone), collector, 2);
        String userId = new JSONObject(answer(2)).getJSONObject("Content").getJSONObject("result").getString("userId");
        UserController.GetUser_Data(userId, collector, 3);
        String user = answer(3);
        UserController.setUserLogin(c, true);
        UserController.setBDUserInfo(c, JsonUtil.getUserInfo(user));
        return userId;
    }

    /** The Intent the screen started for this activity class. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertTrue("started " + type.getSimpleName(), next != null);
        return next;
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The first shown list under root holding at least min rows. */
    private static RecyclerView listWith(View v, int min) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() >= min) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = listWith(((ViewGroup) v).getChildAt(i), min);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static RecyclerView waitForList(String what, final View root, final int min) {
        waitFor(what, () -> listWith(root, min) != null);
        return listWith(root, min);
    }

    /** Taps a row the way a finger does: on the row's view once the list has laid it out. */
    private static View tapItem(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 6000);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        return row;
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static String texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView()).toString();
    }

    private static void waitForText(final Activity a, final String text) {
        waitFor("'" + text + "' on " + a.getClass().getSimpleName(), () -> texts(a).contains(text));
    }

    // ------------------------------------------------------------------ J34

    @Test
    public void circleFeedLikeDetailCommentReport() throws Exception {
        login("13800134001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.ftabhost.getTabWidget().getChildTabViewAt(1).performClick();   // the circle tab: the square feed
        final String post = "Reminder: always verify the licence number on the regulator's own site.";
        View row = waitForRow(main, post);
        assertEquals("3", likes(row));
        row.findViewById(R.id.ll_zan).performClick();
        waitFor("the like counted", () -> "4".equals(likes(waitForRow(main, post))));
        settle(250);   // past the like button's double-tap guard
        waitForRow(main, post).findViewById(R.id.ll_zan).performClick();   // a second tap takes the like back
        waitFor("the like taken back", () -> "3".equals(likes(waitForRow(main, post))));
        settle(250);
        waitForRow(main, post).findViewById(R.id.ll_zan).performClick();
        waitFor("liked again", () -> "4".equals(likes(waitForRow(main, post))));

        waitForRow(main, post).findViewById(R.id.tv_text).performClick();
        CircleDetalisActivity detail = startNext(main, CircleDetalisActivity.class);
        waitForText(detail, "Compliance Desk");
        assertTrue(texts(detail), texts(detail).contains(post));
        settle(1100);   // the app's shared click guard ignores a tap within a second of the last
        detail.findViewById(R.id.ll_pinglun).performClick();
        PinglunActivity comment = startNext(detail, PinglunActivity.class);
        PinglunCommomView bar = comment.findViewById(R.id.test_simple_commom_view);
        bar.getEtChat().setText("Checked it, thanks");
        bar.findViewById(R.id.ll_add_firend).performClick();
        waitFor("the comment screen closes after its success tick", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return comment.isFinishing();
        });
        waitForRow(detail, "Checked it, thanks");   // the detail reloads its comments from the server

        detail.findViewById(R.id.iv_jubao).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_jubao_bottom).performClick();
        waitFor("the report reasons", () -> ShadowDialog.getLatestDialog() != sheet);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_expsoure_applaund_rv);
        tapItem(reasons, 0);
        String done = RuntimeEnvironment.getApplication().getString(R.string.jubao_chenggong);
        waitFor("the report accepted", () -> ShadowToast.getLatestToast() != null
                && visibleTexts(ShadowToast.getLatestToast().getView()).contains(done));
        settle(300);
    }

    /** The like count a feed row shows. */
    private static String likes(View row) {
        return ((TextView) row.findViewById(R.id.tv_zan_count)).getText().toString();
    }

    /** The list row showing this text, once a shown list holds it (each list laid out as a finger would see it). */
    private static View waitForRow(Activity a, final String text) {
        final View[] out = new View[1];
        waitFor("row '" + text + "'", () -> {
            out[0] = rowWith(a.getWindow().getDecorView(), text);
            return out[0] != null;
        });
        return out[0];
    }

    private static View rowWith(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 1080, v.getMeasuredHeight());
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                View row = ((RecyclerView) v).getChildAt(i);
                if (visibleTexts(row).toString().contains(text)) {
                    return row;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = rowWith(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ J41

    @Test
    public void magazineStoreDetailCheckoutStaysUnpaid() throws Exception {
        CommitDataActivity checkout = checkoutFromStore("13800141001", "156");
        settle(1600);   // the pay button's double-tap guard
        checkout.findViewById(R.id.btn_login).performClick();
        waitFor("the payment prompt", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());   // the payment host's stand-in answers unpaid
        ((NoticeDialog) ShadowDialog.getLatestDialog()).tv_confirm.performClick();   // "to my orders"
        MyBookShopActivity orders = startNext(checkout, MyBookShopActivity.class);
        waitForText(orders, "¥ 25.00");   // the unpaid order is listed, still payable
        assertTrue(texts(orders), texts(orders).contains("Single issue") && texts(orders).contains("待支付  (剩余支付时间:  "));
        String uid = UserController.getBDUserInfo(RuntimeEnvironment.getApplication()).getUserId();
        NetworkConnectionController.GetMyBookShopList(collector, 2, uid, "8", MyBookShopActivity.tab_status_wait_pay, 1, 20);
        JSONObject order = new JSONObject(answer(2)).getJSONObject("Content").getJSONObject("result").getJSONArray("items").getJSONObject(0);
        assertFalse(order.getBoolean("paid"));
        NetworkConnectionController.GetMyBookShopList(collector, 3, uid, "8", MyBookShopActivity.tab_status_order_finish, 1, 20);
        assertEquals(0, new JSONObject(answer(3)).getJSONObject("Content").getJSONObject("result").getJSONArray("items").length());
        letTapGuardsRunOut();
    }

    /** A magazine that is not sold abroad is refused for an address outside the mainland: no order is made. */
    @Test
    public void magazineCheckoutRefusesAnAddressAbroad() throws Exception {
        CommitDataActivity checkout = checkoutFromStore("13800141002", "840");
        settle(1600);   // the pay button's double-tap guard
        checkout.findViewById(R.id.btn_login).performClick();
        settle(500);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不支持中国大陆以外地区"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        String uid = UserController.getBDUserInfo(RuntimeEnvironment.getApplication()).getUserId();
        NetworkConnectionController.GetMyBookShopList(collector, 2, uid, "8", MyBookShopActivity.tab_status_all, 1, 20);
        assertEquals(0, new JSONObject(answer(2)).getJSONObject("Content").getJSONObject("result").getJSONArray("items").length());
        letTapGuardsRunOut();
    }

    /**
     * The app's list tap guard (ExRightController, static, on the app's clock, which starts afresh in every test) ignores
     * taps within 1.5 s of its last one: sets its last tap well before any test's clock so that it does not swallow a
     * later test's first tap.
     */
    private static void letTapGuardsRunOut() {
        settle(200);
        ReflectionHelpers.setStaticField(com.libs.view.optional.controller.ExRightController.class, "lastClickTime", -60000L);
    }

    /**
     * Logs in with a default address in this country (numeric code, 156 the mainland), opens the store tab, a
     * magazine, its buy sheet, and buys: returns the checkout screen the buy check opens.
     */
    private CommitDataActivity checkoutFromStore(String phone, String country) throws Exception {
        login(phone);
        UserController.Add_Address_Data("0086", "1", country, "0086", "13900001111", "Wang Fang", "1 Harbour Road",
                "", "", "", "", "", "", "", collector, 1);   // a default address, as the address screen adds it
        answer(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.ftabhost.getTabWidget().getChildTabViewAt(6).performClick();   // the book store tab
        waitForRow(main, "Market Monthly, Issue 1").performClick();
        MagazineDetailActivity detail = startNext(main, MagazineDetailActivity.class);
        WebView web = webView(detail.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(MagazineDetailActivity.MAGAZINE_DETAILS_LOCAL));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());   // the page template has loaded
        waitFor("the product handed to the page", () ->
                String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("Market Monthly, Issue 1"));
        waitFor("the buy options", () -> ReflectionHelpers.getField(ReflectionHelpers.getField(detail, "magazineDetailPresenter"),
                "magazineDetailsBuyResponse") != null);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, MagazineDetailActivity.MAGAZINE_DETAILS_LOCAL + "#gobuy");   // the page's buy link
        PopupWindow sheet = ReflectionHelpers.getField(ReflectionHelpers.getField(detail, "popupWindowWight"), "popupwindow");
        assertTrue(sheet.isShowing());
        clickText(sheet.getContentView(), "Buy");
        waitFor("the buy check lets the user buy", () -> shadowOf(detail).peekNextStartedActivity() != null);
        CommitDataActivity checkout = startNext(detail, CommitDataActivity.class);
        waitForText(checkout, "25.00");   // the default address and the priced order lines
        assertTrue(texts(checkout), texts(checkout).contains("Wang Fang"));
        return checkout;
    }

    /** Clicks the shown view with this text, or the nearest parent that listens for clicks. */
    private static void clickText(View root, String text) {
        View v = withText(root, text);
        assertTrue("'" + text + "' is shown", v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ J35

    @Test
    public void circlePostWithVisibilityIsPublished() throws Exception {
        login("13800135001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDataActivity.class);
        intent.putExtra("cid", "1");
        CircleDataActivity post = Robolectric.buildActivity(CircleDataActivity.class, intent).setup().get();
        ((EditText) post.findViewById(R.id.et_neirong)).setText("Only my own notes on EURUSD");
        post.findViewById(R.id.rl_gongkai).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        CirceleFanweiAcitivity range = Robolectric.buildActivity(CirceleFanweiAcitivity.class, pick).setup().get();
        ListView rows = range.findViewById(R.id.weizhi_list_layout);
        rows.performItemClick(rows.getChildAt(1), 1, 1);   // private: only the poster sees it
        range.findViewById(R.id.ll_clone).performClick();
        shadowOf(post).receiveResult(pick, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        post.findViewById(R.id.ll_fabu).performClick();
        waitFor("post stored", () -> {
            HaoyouUtils.GetWikiCircle_list("1", "50", "2", collector, 5);
            return answer(5).contains("Only my own notes on EURUSD");
        });
        login("13800135002");   // another user does not see a private post
        HaoyouUtils.GetWikiCircle_list("1", "50", "2", collector, 6);
        String other = answer(6);
        assertTrue(other, other.contains("Spreads widened"));
        assertFalse(other.contains("Only my own notes on EURUSD"));
    }

    // ------------------------------------------------------------------ J36

    @Test
    public void userHomepageFollow() throws Exception {
        login("13800136001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCircleFriendsActivity.class);
        intent.putExtra("user_id", "900001");
        NewCircleFriendsActivity home = Robolectric.buildActivity(NewCircleFriendsActivity.class, intent).setup().get();
        waitForText(home, "Market Watcher");
        HaoyouUtils.GetWikiCircle_list("1", "50", "1", collector, 4);
        assertFalse(answer(4).contains("Gold chart: support holding"));   // not followed yet
        home.findViewById(R.id.is_fllow).performClick();
        waitFor("follow tab lists the user's posts", () -> {
            HaoyouUtils.GetWikiCircle_list("1", "50", "1", collector, 5);
            return answer(5).contains("Gold chart: support holding");
        });
    }

    // ------------------------------------------------------------------ J37

    @Test
    public void blockListAndChatSettings() throws Exception {
        login("13800137001");
        HaoyouUtils.addblocks("900003", collector, 1);
        answer(1);
        HeiMingDanActivity blocks = Robolectric.buildActivity(HeiMingDanActivity.class).setup().get();
        waitForText(blocks, "Chart Reader");

        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class).setup().get();
        settle(500);
        CheckBox byName = settings.findViewById(R.id.cb_name);
        boolean before = byName.isChecked();
        byName.performClick();
        settle(500);
        ChatSettingActivity again = Robolectric.buildActivity(ChatSettingActivity.class).setup().get();
        CheckBox byNameAgain = again.findViewById(R.id.cb_name);
        waitFor("setting read back", () -> byNameAgain.isChecked() != before);
    }

    // ------------------------------------------------------------------ J38

    @Test
    public void bazaarListOpensDetail() {
        BazaarActivity bazaar = Robolectric.buildActivity(BazaarActivity.class).setup().get();
        RecyclerView rv = waitForList("bazaar list", bazaar.getWindow().getDecorView(), 5);
        waitForText(bazaar, "IB partnership wanted");
        tapItem(rv, 0);
        WebBazaarActivity detail = startNext(bazaar, WebBazaarActivity.class);
        WebView web = webView(detail.getWindow().getDecorView());
        assertEquals(UrlUtil.BAZAAR_DETAILS_LOCAT, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, UrlUtil.BAZAAR_DETAILS_LOCAT);   // the page template has loaded
        waitFor("the post's data handed to the page", () ->
                String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("IB partnership wanted"));
    }

    // ------------------------------------------------------------------ J40

    @Test
    public void flashNewsAndCalendar() {
        Intent news = new Intent(RuntimeEnvironment.getApplication(), DataQuickActivity.class).putExtra("page", "data_quick");
        DataQuickActivity quick = Robolectric.buildActivity(DataQuickActivity.class, news).setup().get();
        waitForText(quick, "Dollar index edges higher");
        Intent cal = new Intent(RuntimeEnvironment.getApplication(), DataQuickActivity.class).putExtra("page", "calendar");
        DataQuickActivity calendar = Robolectric.buildActivity(DataQuickActivity.class, cal).setup().get();
        waitForText(calendar, "Nonfarm payrolls");   // today's first economic event
        // let the day lists' answers land while their fragments are still attached
        settle(1500);
    }

    // ------------------------------------------------------------------ J42

    @Test
    public void fieldSurveysListAndDetail() {
        FieldSurveyActivity surveys = Robolectric.buildActivity(FieldSurveyActivity.class).setup().get();
        waitForText(surveys, "Field survey: Alder Capital Markets");
        RecyclerView rv = waitForList("surveys", surveys.getWindow().getDecorView(), 1);
        tapItem(rv, 0);
        Intent open = started(surveys, DetailActivity.class);
        assertTrue(open.getStringExtra(DetailActivity.INTENT_SID).startsWith("S"));
        Robolectric.buildActivity(DetailActivity.class, open).setup();
    }
}
