package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.call;
import static com.braredex.foreignexchangeeye.AppTestSupport.click;
import static com.braredex.foreignexchangeeye.AppTestSupport.find;
import static com.braredex.foreignexchangeeye.AppTestSupport.glide;
import static com.braredex.foreignexchangeeye.AppTestSupport.layout;
import static com.braredex.foreignexchangeeye.AppTestSupport.login;
import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.shown;
import static com.braredex.foreignexchangeeye.AppTestSupport.started;
import static com.braredex.foreignexchangeeye.AppTestSupport.tap;
import static com.braredex.foreignexchangeeye.AppTestSupport.tapItem;
import static com.braredex.foreignexchangeeye.AppTestSupport.startServer;
import static com.braredex.foreignexchangeeye.AppTestSupport.visibleTexts;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firendcircle.CircleDetalisActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.PinglunActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.PinglunCommomView;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChatSettingActivity;
import com.braredex.foreignexchangeeye.view.newmy.CirceleFanweiAcitivity;
import com.braredex.foreignexchangeeye.view.newmy.CircleDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.WeizhiDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.CommitDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.HeiMingDanActivity;
import com.braredex.foreignexchangeeye.view.newmy.MyBookShopActivity;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.braredex.foreignexchangeeye.view.newmy.SystemSettingActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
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

    /** The screen the last tap on this one started, built with the started Intent. */
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The book store tab's first list. */
    private static com.telbelix.view.fragment.MagaListFragment storeList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.telbelix.view.fragment.MagazineFragment) {
                return (com.telbelix.view.fragment.MagaListFragment) ReflectionHelpers.<java.util.List<Fragment>>getField(f, "fragmentList").get(0);
            }
        }
        return null;
    }

    /** The main screen with this tab tapped. */
    private static MainActivity mainOnTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.finishSplash(main, true);   // a user taps the tabs once the splash is gone
        AppStart.closePopupAd(main);
        tap(main.ftabhost.getTabWidget().getChildTabViewAt(tab));
        return main;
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
        waitFor("'" + text + "' on " + a.getClass().getSimpleName(), () -> {
            layout(a);
            return texts(a).contains(text);
        });
    }

    /** The list row showing this text, once a list of the screen, laid out as the phone shows it, holds it in the window. */
    private static View waitForRow(Activity a, final String text) {
        final View[] out = new View[1];
        waitFor("row '" + text + "'", () -> {
            layout(a);
            out[0] = rowWith(a.getWindow().getDecorView(), text);
            return out[0] != null;
        });
        return out[0];
    }

    private static View rowWith(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                View row = ((RecyclerView) v).getChildAt(i);
                if (row.getGlobalVisibleRect(new Rect()) && visibleTexts(row).toString().contains(text)) {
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

    // ------------------------------------------------------------------ J34

    @Test
    public void circleFeedLikeDetailCommentReport() throws Exception {
        login("13800134001");
        MainActivity main = mainOnTab(1);   // the circle tab: the square feed
        final String post = "Reminder: always verify the licence number on the regulator's own site.";
        View row = waitForRow(main, post);
        assertEquals("3", likes(row));
        // the like square's colour tells liked from not
        java.util.function.ToIntFunction<View> face = r -> ((android.graphics.drawable.GradientDrawable) ((android.widget.ImageView) r.findViewById(R.id.iv_zan)).getDrawable().getCurrent()).getColor().getDefaultColor();
        int unliked = face.applyAsInt(row);
        tap(row.findViewById(R.id.ll_zan));
        waitFor("the like counted", () -> "4".equals(likes(waitForRow(main, post))));
        assertNotEquals("the liked square looks like the unliked one", unliked, face.applyAsInt(waitForRow(main, post)));
        settle(250);   // past the like button's double-tap guard
        tap(waitForRow(main, post).findViewById(R.id.ll_zan));   // a second tap takes the like back
        waitFor("the like taken back", () -> "3".equals(likes(waitForRow(main, post))));
        settle(250);
        tap(waitForRow(main, post).findViewById(R.id.ll_zan));
        waitFor("liked again", () -> "4".equals(likes(waitForRow(main, post))));

        tap(waitForRow(main, post).findViewById(R.id.tv_text));
        CircleDetalisActivity detail = startNext(main, CircleDetalisActivity.class);
        waitForText(detail, "Compliance Desk");
        shown(detail.findViewById(R.id.ll_add_firend));   // a logged-in viewer, not the author, may follow the author
        assertTrue(texts(detail), texts(detail).contains(post));
        settle(1100);   // the app's shared click guard ignores a tap within a second of the last
        tap(detail.findViewById(R.id.ll_pinglun));
        PinglunActivity comment = startNext(detail, PinglunActivity.class);
        PinglunCommomView bar = comment.findViewById(R.id.test_simple_commom_view);
        shown(bar.getEtChat()).setText("Checked it, thanks");
        tap(bar.findViewById(R.id.ll_add_firend));
        waitFor("the comment screen closes after its success tick", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return comment.isFinishing();
        });
        waitForRow(detail, "Checked it, thanks");   // the detail reloads its comments from the server

        tap(detail.findViewById(R.id.iv_jubao));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.ll_jubao_bottom));
        waitFor("the report reasons", () -> ShadowDialog.getLatestDialog() != sheet);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_expsoure_applaund_rv);
        layout(reasons);
        tap(reasons.getChildAt(0));
        String done = RuntimeEnvironment.getApplication().getString(R.string.jubao_chenggong);
        waitFor("the report accepted", () -> ShadowToast.getLatestToast() != null
                && visibleTexts(ShadowToast.getLatestToast().getView()).contains(done));
        settle(300);
    }

    /** The like count a feed row shows. */
    private static String likes(View row) {
        return ((TextView) row.findViewById(R.id.tv_zan_count)).getText().toString();
    }

    // ------------------------------------------------------------------ J41

    @Test
    public void magazineStoreDetailCheckoutStaysUnpaid() throws Exception {
        CommitDataActivity checkout = checkoutFromStore("13800141001", "156");
        assertEquals("25.00", ((TextView) shown(checkout.findViewById(R.id.tv_values))).getText().toString());   // the amount to pay
        // the order line: the option's own title, and its price with its decimals
        assertEquals("Market Monthly, Issue 1 · Single issue", ((TextView) checkout.findViewById(R.id.tv_book_name)).getText().toString());
        assertEquals("25.00", ((TextView) checkout.findViewById(R.id.tv_book_price)).getText().toString());
        settle(1600);   // the pay button's double-tap guard
        tap(checkout.findViewById(R.id.btn_login));
        waitFor("the payment prompt", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());   // the payment host's stand-in answers unpaid
        tap(((NoticeDialog) ShadowDialog.getLatestDialog()).tv_confirm);   // "to my orders"
        MyBookShopActivity orders = startNext(checkout, MyBookShopActivity.class);
        waitForText(orders, "¥ 25.00");   // the unpaid order is listed, still payable
        assertTrue(texts(orders), texts(orders).contains("Market Monthly, Issue 1 · Single issue") && texts(orders).contains("待支付  (剩余支付时间:  "));
        String uid = UserController.getBDUserInfo(RuntimeEnvironment.getApplication()).getUserId();
        NetworkConnectionController.GetMyBookShopList(collector, 2, uid, "8", MyBookShopActivity.tab_status_wait_pay, 1, 20);
        JSONObject order = new JSONObject(answer(2)).getJSONObject("Content").getJSONObject("result").getJSONArray("items").getJSONObject(0);
        assertFalse(order.getBoolean("paid"));
        NetworkConnectionController.GetMyBookShopList(collector, 3, uid, "8", MyBookShopActivity.tab_status_order_finish, 1, 20);
        assertEquals(0, new JSONObject(answer(3)).getJSONObject("Content").getJSONObject("result").getJSONArray("items").length());
        letTapGuardsRunOut();
    }

    /** A store of more books than a page: a pull to refresh, then a scroll to load more before the refresh is answered, lists no book twice. */
    @Test
    public void magazineStoreRefreshThenLoadMoreListsNoBookTwice() throws Exception {
        String books = StubServer.putData("products", "magazines", null);
        org.json.JSONArray many = new org.json.JSONArray();
        for (int i = 0; i < 35; i++) {   // one page holds 30
            JSONObject book = new org.json.JSONArray(books).getJSONObject(i % 4);
            book.put("id", "B" + i).put("pid", "B" + i).put("code", "B" + i);
            many.put(book);
        }
        StubServer.putData("products", "magazines", many.toString());
        MainActivity main;
        try {
            main = mainOnTab(6);   // the book store tab
            waitForRow(main, "Market Monthly, Issue 1");
            com.telbelix.view.fragment.MagaListFragment list = storeList(main);
            java.util.List<com.telbelix.model.entity.MagazineBean> listed = ReflectionHelpers.getField(list, "magazineList");
            waitFor("the first page", () -> listed.size() == 30);
            com.scwang.smartrefresh.layout.SmartRefreshLayout pull = ReflectionHelpers.getField(list, "srlMagazineMain");
            synchronized (ReflectionHelpers.getStaticField(StubServer.class, "lastStore")) {   // both are asked before either is answered
                list.onRefresh(pull);
                list.onLoadMore(pull);
            }
            settle(1500);
            assertEquals(listed.size(), listed.stream().map(com.telbelix.model.entity.MagazineBean::getId).distinct().count());
        } finally {
            StubServer.putData("products", "magazines", books);
        }
    }

    /** A store scrolled to its second page, told of a new issue, lists its first page again, not the second alone. */
    @Test
    public void magazineStoreToldOfANewIssueListsItsFirstPageAgain() throws Exception {
        String books = StubServer.putData("products", "magazines", null);
        org.json.JSONArray many = new org.json.JSONArray();
        for (int i = 0; i < 35; i++) {   // one page holds 30; none new yet
            many.put(new org.json.JSONArray(books).getJSONObject(i % 4).put("id", "B" + i).put("isNew", false));
        }
        StubServer.putData("products", "magazines", many.toString());
        try {
            MainActivity main = mainOnTab(6);   // the book store tab
            waitForRow(main, "Market Monthly, Issue 1");
            com.telbelix.view.fragment.MagaListFragment list = storeList(main);
            java.util.List<com.telbelix.model.entity.MagazineBean> listed = ReflectionHelpers.getField(list, "magazineList");
            waitFor("the first page", () -> listed.size() == 30);
            list.onLoadMore((com.scwang.smartrefresh.layout.SmartRefreshLayout) ReflectionHelpers.getField(list, "srlMagazineMain"));
            waitFor("the second page", () -> listed.size() == 35);
            StubServer.putData("products", "magazines", many.put(0, many.getJSONObject(0).put("isNew", true)).toString());
            main.checkMagazineNews();   // as the store tab asks each time it resumes
            waitFor("the list reloaded", () -> listed.size() != 35);
            assertEquals("B0", listed.get(0).getId());
        } finally {
            StubServer.putData("products", "magazines", books);
        }
    }

    /** Two books listed as new: opening one takes the New flag off that one only. */
    @Test
    public void magazineOpenedLosesItsNewFlagAndNoOtherDoes() throws Exception {
        String books = StubServer.putData("products", "magazines", null);
        org.json.JSONArray flagged = new org.json.JSONArray(books);
        flagged.getJSONObject(0).put("isNew", true);   // Issue 1 beside Issue 2, both new
        StubServer.putData("products", "magazines", flagged.toString());
        try {
            MainActivity main = mainOnTab(6);   // the book store tab
            View firstBook = waitForRow(main, "Market Monthly, Issue 1");
            assertEquals(View.VISIBLE, firstBook.findViewById(R.id.tv_item_magazine_new).getVisibility());
            tap(firstBook);
            startNext(main, MagazineDetailActivity.class);
            waitFor("the opened book's New flag off", () ->
                    waitForRow(main, "Market Monthly, Issue 1").findViewById(R.id.tv_item_magazine_new).getVisibility() == View.GONE);
            java.util.List<com.telbelix.model.entity.MagazineBean> listed = ReflectionHelpers.getField(storeList(main), "magazineList");
            assertTrue("Issue 2 stays new", listed.stream().filter(b -> "M2".equals(b.getId())).findFirst().get().isNew());
        } finally {
            StubServer.putData("products", "magazines", books);
        }
        letTapGuardsRunOut();
    }

    /** A book listed with no type colour shows in the store with its type label in the label's own orange. */
    @Test
    public void magazineWithoutTypeColourIsListedWithAnOrangeLabel() throws Exception {
        String books = StubServer.putData("products", "magazines", null);
        org.json.JSONArray uncoloured = new org.json.JSONArray(books);
        uncoloured.getJSONObject(0).put("typeColor", "");
        StubServer.putData("products", "magazines", uncoloured.toString());
        try {
            View firstBook = waitForRow(mainOnTab(6), "Market Monthly, Issue 1");   // the book store tab
            assertEquals(0xFFFB8C00, ((android.graphics.drawable.GradientDrawable) firstBook.findViewById(R.id.tv_item_magazine_main_type).getBackground()).getColor().getDefaultColor());
        } finally {
            StubServer.putData("products", "magazines", books);
        }
        letTapGuardsRunOut();
    }

    /** A magazine that is not sold abroad is refused for an address outside the mainland: no order is made. */
    @Test
    public void magazineCheckoutRefusesAnAddressAbroad() throws Exception {
        CommitDataActivity checkout = checkoutFromStore("13800141002", "840");
        settle(1600);   // the pay button's double-tap guard
        tap(checkout.findViewById(R.id.btn_login));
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
        MainActivity main = mainOnTab(6);   // the book store tab
        View firstBook = waitForRow(main, "Market Monthly, Issue 1");
        assertTrue("the first book sits in the left column", firstBook.getLeft() < ((View) firstBook.getParent()).getWidth() / 2);
        assertEquals("Magazine", ((TextView) firstBook.findViewById(R.id.tv_item_magazine_main_type)).getText().toString());
        assertTrue("the language tag's word keeps off its border", find(firstBook, "English").getPaddingLeft() > 0);
        View tabWord = (View) find(main.getWindow().getDecorView(), "Magazines").getParent();   // (this test's graphics measure no fonts)
        assertEquals("a tab's word has all the room inside its tab's padding", 0, tabWord.getPaddingLeft() + tabWord.getPaddingRight());
        // a book of two languages, listed at less than its option rows cost together (as a user's own store may hold one)
        String books = StubServer.putData("products", "magazines", null);
        StubServer.putData("products", "magazines", books.replaceFirst("\"language\":\\[\"English\"\\],\"sellPrice\":\"25.0\"", "\"language\":[\"English\",\"Chinese\"],\"sellPrice\":\"13.75\""));
        tap(firstBook);
        MagazineDetailActivity detail = startNext(main, MagazineDetailActivity.class);
        WebView web = webView(detail.getWindow().getDecorView());   // (a WebView measures nothing under Robolectric)
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(MagazineDetailActivity.MAGAZINE_DETAILS_LOCAL));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());   // the page template has loaded
        waitFor("the product handed to the page", () ->
                String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("Market Monthly, Issue 1"));
        waitFor("the buy options", () -> ReflectionHelpers.getField(ReflectionHelpers.getField(detail, "magazineDetailPresenter"),
                "magazineDetailsBuyResponse") != null);
        // the links the page writes from this data (run in node): its first picture, and its buy button
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, MagazineDetailActivity.MAGAZINE_DETAILS_LOCAL + "?imgIndex=0");
        Intent album = started(detail, com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity.class);
        assertEquals(0, album.getIntExtra("index", -1));
        assertTrue(String.valueOf(album.getSerializableExtra("imgList")).endsWith("/files/img/mag_0.png]"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, MagazineDetailActivity.MAGAZINE_DETAILS_LOCAL + "?buy=1#gobuy");
        PopupWindow sheet = ReflectionHelpers.getField(ReflectionHelpers.getField(detail, "popupWindowWight"), "popupwindow");
        assertTrue(sheet.isShowing());
        settle(300);   // the sheet's buy buttons are laid in
        java.util.List<TextView> labels = ReflectionHelpers.getField(ReflectionHelpers.getField(detail, "popupWindowWight"), "languageTextViewList");
        TextView chosen = labels.stream().filter(t -> t.getCurrentTextColor() == 0xFFF16816).findFirst().get();   // the chosen option's orange word sits on a light fill
        assertTrue(android.support.v4.graphics.ColorUtils.calculateLuminance(((android.graphics.drawable.GradientDrawable) chosen.getBackground()).getColor().getDefaultColor()) > 0.8);
        assertEquals("one label per language of the book", 2, labels.size());
        assertTrue("the chosen label's fill tells it from the other's", ((android.graphics.drawable.GradientDrawable) chosen.getBackground()).getColor().getDefaultColor()
                != ((android.graphics.drawable.GradientDrawable) labels.get(1 - labels.indexOf(chosen)).getBackground()).getColor().getDefaultColor());
        assertEquals("the sheet's price is what its rows cost together, with two decimals", "25.00", ((TextView) sheet.getContentView().findViewById(R.id.tv_magazine_details_pri)).getText().toString());
        StubServer.putData("products", "magazines", books);
        click(sheet.getContentView(), "Buy");
        waitFor("the buy check lets the user buy", () -> shadowOf(detail).peekNextStartedActivity() != null);
        CommitDataActivity checkout = startNext(detail, CommitDataActivity.class);
        waitForText(checkout, "25.00");   // the default address and the priced order lines
        assertTrue(texts(checkout), texts(checkout).contains("Wang Fang"));
        int[] address = new int[2], lines = new int[2];   // the delivery address heads the order, over its lines
        shown(checkout.findViewById(R.id.tv_name)).getLocationOnScreen(address);
        checkout.findViewById(R.id.prv_news_trade).getLocationOnScreen(lines);
        assertTrue(address[1] < lines[1]);
        return checkout;
    }

    // ------------------------------------------------------------------ J35

    @Test
    public void circlePostWithVisibilityIsPublished() throws Exception {
        login("13800135001");
        MainActivity main = mainOnTab(1);
        tap(main.findViewById(R.id.ll_im_fabu));   // the circle's post button opens its menu
        Fragment circle = main.getSupportFragmentManager().findFragmentByTag("nonstop");
        PopupWindow menu = ReflectionHelpers.getField(ReflectionHelpers.getField(circle, "circleMenu"), "popupWindow");
        assertTrue(menu.isShowing());
        click(menu.getContentView(), main.getString(R.string.social_post_view));
        CircleDataActivity post = startNext(main, CircleDataActivity.class);
        assertEquals("1", post.getIntent().getStringExtra("cid"));   // a viewpoint
        shown((EditText) post.findViewById(R.id.et_neirong)).setText("Only my own notes on EURUSD");
        // where: with the phone's location on, the place picker lists the places near its last fix
        android.location.LocationManager lm = (android.location.LocationManager) post.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        tap(post.findViewById(R.id.rl_weizhi));
        WeizhiDataActivity place = Robolectric.buildActivity(WeizhiDataActivity.class, shadowOf(post).getNextStartedActivityForResult().intent).setup().get();
        waitFor("the places near the phone", () -> texts(place).contains("Main street 1"));
        tap(post.findViewById(R.id.rl_gongkai));   // who sees it
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        CirceleFanweiAcitivity range = Robolectric.buildActivity(CirceleFanweiAcitivity.class, pick).setup().get();
        tapItem((ListView) range.findViewById(R.id.weizhi_list_layout), 1);   // private: only the poster sees it
        tap(range.findViewById(R.id.ll_clone));
        shadowOf(post).receiveResult(pick, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        tap(post.findViewById(R.id.ll_fabu));
        waitFor("the post screen closes after its success tick", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return post.isFinishing();
        });
        HaoyouUtils.GetWikiCircle_list("1", "50", "2", collector, 5);
        assertTrue(answer(5).contains("Only my own notes on EURUSD"));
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
        MainActivity main = mainOnTab(1);
        tap(waitForRow(main, "Spreads widened on the open this morning").findViewById(R.id.rl_1));   // the author's head
        NewCircleFriendsActivity home = startNext(main, NewCircleFriendsActivity.class);
        waitForText(home, "Market Watcher");
        shown(home.findViewById(R.id.tv_add_haoyou));   // a user one can add: the friend request starts here
        waitForText(home, "Gold chart: support holding");   // the user's own posts
        HaoyouUtils.GetWikiCircle_list("1", "50", "1", collector, 4);
        assertFalse(answer(4).contains("Gold chart: support holding"));   // not followed yet
        // the collapsed bar's follow icon tells the same: not followed (the picture its load asked for)
        android.support.design.widget.AppBarLayout head = home.findViewById(R.id.appbar_layout);
        head.setExpanded(false, false);
        settle(100);
        View top = shown(home.findViewById(R.id.is_fllow_top));
        assertEquals(R.drawable.geren_23, (int) ReflectionHelpers.getField(top.getTag(), "model"));
        head.setExpanded(true, false);
        // the follow control holds its word: a tap on 关注 follows too
        View follow = shown(home.findViewById(R.id.is_fllow));
        Rect control = new Rect();
        Rect word = new Rect();
        follow.getGlobalVisibleRect(control);
        find((View) follow.getParent(), "关注").getGlobalVisibleRect(word);
        assertTrue("the word " + word + " lies in the follow control " + control, control.contains(word));
        settle(900);   // the app's shared click guard (BasicUtils.ShouYeisFastDoubleClick) ignores a tap within 0.8 s of the last
        tap(follow);
        waitFor("the follow tab lists the user's posts", () -> {
            HaoyouUtils.GetWikiCircle_list("1", "50", "1", collector, 5);
            return answer(5).contains("Gold chart: support holding");
        });
    }

    // ------------------------------------------------------------------ J37

    @Test
    public void blockListAndChatSettings() throws Exception {
        // another user asks to be friends; 同意 in the message list's 新的朋友 accepts, and the list keeps the request as accepted
        String me = login("13800137001");
        String other = login("13800137002");
        HaoyouUtils.Add_haoyou_Shenqing(me, "Hello", "1", collector, 7);
        answer(7);
        login("13800137001");
        com.hyphenate.chatuidemo.ui.ConversationListActivity messages = Robolectric.buildActivity(com.hyphenate.chatuidemo.ui.ConversationListActivity.class).setup().get();
        // the title's + drops its add menu right under itself (its right edge at the +'s right edge)
        View plus = find(messages.getWindow().getDecorView(), "+");
        tap(plus);
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int[] at = new int[2];
        plus.getLocationOnScreen(at);
        int fromRight = ((android.view.WindowManager.LayoutParams) drop.getContentView().getRootView().getLayoutParams()).x;
        assertEquals("the menu's right edge", at[0] + plus.getWidth(), messages.getResources().getDisplayMetrics().widthPixels - fromRight);
        drop.dismiss();
        click(messages, "新的朋友");
        Activity friends = startNext(messages, com.hyphenate.chatuidemo.ui.NewFriendsMsgActivity.class);
        waitFor("the request", () -> find(friends.getWindow().getDecorView(), "同意") != null);
        tap(find(friends.getWindow().getDecorView(), "同意"));
        settle(1500);   // the accepted row plays its one frame, and the list reloads from the server
        // its 已同意 no longer accepts: it opens the chat with that user, as the row of an accepted request does
        click(friends, "已同意");
        assertEquals(other, started(friends, com.hyphenate.chatuidemo.ui.ChatActivity.class).getStringExtra("userId"));
        click(messages, "新的朋友");
        Activity reopened = startNext(messages, com.hyphenate.chatuidemo.ui.NewFriendsMsgActivity.class);
        waitFor("the request kept as accepted", () -> find(reopened.getWindow().getDecorView(), "已同意") != null);
        HaoyouUtils.addblocks("900003", collector, 1);
        answer(1);
        HaoyouUtils.addblocks("900001", collector, 1);
        answer(1);
        // the settings screen of the Me tab (J51) opens both
        SystemSettingActivity system = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        tap(system.findViewById(R.id.tv_heimingdan));
        HeiMingDanActivity blocks = startNext(system, HeiMingDanActivity.class);
        waitForText(blocks, "Chart Reader");
        // a search narrows the list: its row opens the settings of the user it shows
        waitForText(blocks, "Market Watcher");
        settle(500);   // the list is fetched twice (initViews and onResume)
        shown((EditText) blocks.findViewById(R.id.filter_edit)).setText("Market");
        click(blocks, "Market Watcher");
        assertEquals("900001", started(blocks, com.hyphenate.chatuidemo.ui.SettingSingleChatActivity.class).getStringExtra("userId"));

        settle(1100);   // the settings screen's click guard
        tap(system.findViewById(R.id.tv_chat));
        ChatSettingActivity settings = startNext(system, ChatSettingActivity.class);
        settle(500);
        CheckBox byName = settings.findViewById(R.id.cb_name);
        boolean before = byName.isChecked();
        tap(byName);
        settle(1100);
        tap(system.findViewById(R.id.tv_chat));
        ChatSettingActivity again = startNext(system, ChatSettingActivity.class);
        CheckBox byNameAgain = again.findViewById(R.id.cb_name);
        waitFor("setting read back", () -> byNameAgain.isChecked() != before);
    }

    // ------------------------------------------------------------------ J38

    @Test
    public void bazaarListOpensDetail() throws Exception {
        // the server's middle menu decides between the bazaar tab and the exposure tab
        String before = StubServer.putData("settings", "middleMenu", "{\"code\":\"AN68435X\",\"name\":\"\",\"image\":\"\"}");
        try {
            login("13800138002");   // the publisher's contacts are shown to a logged-in user
            installedDaysAgo(4);   // the tab menu is asked for only after the three-day lock
            MainActivity main = mainOnBazaarTab();
            View post = waitForRow(main, "IB partnership wanted");
            // the category label lies over the category word the title starts with, and covers it whole
            TextView title = post.findViewById(R.id.tv_bazaar_item_title), label = post.findViewById(R.id.tv_bazaar_item_status);
            assertTrue(title.getText().toString().startsWith(label.getText() + " "));
            assertEquals("the label's letters are the word's size", title.getTextSize(), label.getTextSize(), 0.01f);
            assertTrue("the label covers the word", label.getWidth() >= title.getPaint().measureText(label.getText().toString()));
            // a row with a picture and two properties shows them side by side, each whole (stacked, the second was cut under a two-line title)
            View jobs = shown(waitForRow(main, "Liquidity provider"));   // scrolled to, as a user would
            TextView first = jobs.findViewById(R.id.tv_bazaar_item_name2), second = jobs.findViewById(R.id.tv_bazaar_item_price2);
            Rect one = new Rect(), two = new Rect();
            assertTrue("the two properties share a line", first.getGlobalVisibleRect(one) && second.getGlobalVisibleRect(two) && one.top == two.top && one.right <= two.left);
            assertTrue("both properties show whole", one.height() >= first.getLayout().getHeight() && two.height() >= second.getLayout().getHeight()
                    && first.getLineCount() == 1 && second.getLineCount() == 1);
            View left = jobs.findViewById(R.id.rl_bazaar_item_left);   // the picture's height is the least, not the most, for the lines beside it
            assertTrue("the block grows with its lines", left.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT && left.getMinimumHeight() == jobs.findViewById(R.id.fl_bazaar_item_img_bg).getHeight());
            assertEquals("the title spans the row, above the picture", jobs.getWidth() - jobs.getPaddingLeft() - jobs.getPaddingRight(), jobs.findViewById(R.id.tv_bazaar_item_title).getWidth());
            tap(post);
            org.robolectric.android.controller.ActivityController<WebBazaarActivity> screen =
                    Robolectric.buildActivity(WebBazaarActivity.class, started(main, WebBazaarActivity.class)).create();
            WebBazaarActivity detail = screen.get();
            WebView web = webView(detail.getWindow().getDecorView());
            assertEquals(UrlUtil.BAZAAR_DETAILS_LOCAT, shadowOf(web).getLastLoadedUrl());
            // the page template has loaded before the post's data, so that data is the last script the page is handed
            shadowOf(web).getWebViewClient().onPageFinished(web, UrlUtil.BAZAAR_DETAILS_LOCAT);
            screen.start().postCreate(null).resume().visible();
            waitFor("the post's data handed to the page", () ->
                    String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("IB partnership wanted"));
            // the page's contact links (its doLoadData run in node on this data): each dialog shows this post's own value
            String[][] contacts = {{"callphone", "+357 22 000 100"}, {"callwechat", "mw.partner"}, {"callqq", "200100"}};
            for (String[] c : contacts) {
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlUtil.BAZAAR_DETAILS_LOCAT + "?contact=1#" + c[0]);
                assertTrue(c[0], visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(c[1]));
            }
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlUtil.BAZAAR_DETAILS_LOCAT + "?chat=1#consult_im_android");
            waitFor("the chat", () -> shadowOf(detail).peekNextStartedActivity() != null);
            assertEquals("the chat with the publisher", "900001", started(detail, com.hyphenate.chatuidemo.ui.ChatActivity.class).getStringExtra("userId"));
        } finally {
            StubServer.putData("settings", "middleMenu", before);
        }
    }

    /** 发布 on the bazaar tab, a release type, the release page's 发布 and its page's form: 发布成功, then the item in 我的发布 and the tab's search. */
    @Test
    public void bazaarPublishShowsInMyReleases() throws Exception {
        String before = StubServer.putData("settings", "middleMenu", "{\"code\":\"AN68435X\",\"name\":\"\",\"image\":\"\"}");
        try {
            installedDaysAgo(4);
            String uid = login("13800138001");
            call(h -> UserController.NewPay("900", "10", 71, h, 1));   // an analyst, a free role (an investor is sent to choose one first)
            call(h -> UserController.CheckUser_Renzheng(uid, "Wang", "Fang", "110101199001011234", "", h, 3));   // certified, as the real-name check makes one
            UserController.setBDUserInfo(RuntimeEnvironment.getApplication(), com.braredex.foreignexchangeeye.util_tool.JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(uid, h, 2))));
            MainActivity main = mainOnBazaarTab();
            tap(main.findViewById(R.id.iv_bazaar_release));   // 发布
            com.braredex.foreignexchangeeye.view.bazaar.ReleaseTypeActivity types = startNext(main, com.braredex.foreignexchangeeye.view.bazaar.ReleaseTypeActivity.class);
            RecyclerView grid = types.findViewById(R.id.rv_release_type);
            waitFor("the release types", () -> { layout(types); return grid.getChildCount() == 3; });
            tap(grid.getChildAt(0));   // a verified category: its 发布 asks how to publish
            WebBazaarActivity page = startNext(types, WebBazaarActivity.class);
            WebView web = webView(page.getWindow().getDecorView());
            tap(find(page.getWindow().getDecorView(), page.getString(R.string.social_bazaar_release)));
            assertTrue("the verified dialog's words", visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("选择发布方式", "直接发布，还是以认证身份发布?", "直接发布", "认证发布")));
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接发布");
            assertEquals("javascript:btnsave.click()", shadowOf(web).getLastEvaluatedJavascript());
            // the page's btnsave sends its form; the answer leads the page to the marker its WebViewClient takes
            String form = fetch(shadowOf(web).getLastLoadedUrl().replace("https://", "http://"), null);
            java.util.regex.Matcher action = java.util.regex.Pattern.compile("action=\"([^\"]+)\"").matcher(form);
            assertTrue(form, action.find() && form.contains("id=\"btnsave\""));
            assertTrue("the verified publish the screen clicks as well", form.contains("id=\"btnsave_sm\""));
            StringBuilder fields = new StringBuilder();
            for (java.util.regex.Matcher m = java.util.regex.Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form); m.find(); ) {
                fields.append(m.group(1)).append('=').append(java.net.URLEncoder.encode(m.group(2), "UTF-8")).append('&');
            }
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, marker(fetch(action.group(1), fields + "title=&content=x")));
            assertEquals("title is empty", ShadowToast.getTextOfLatestToast());
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, marker(fetch(action.group(1), fields + clicked(form, shadowOf(web).getLastEvaluatedJavascript()) + "title=Copy+trader+wanted&content=Two+years+of+records")));
            waitFor("发布成功", () -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发布成功"));
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            tap(main.findViewById(R.id.ll_bazaar_release));   // 我的发布
            com.braredex.foreignexchangeeye.view.bazaar.MyReleaseActivity mine = startNext(main, com.braredex.foreignexchangeeye.view.bazaar.MyReleaseActivity.class);
            waitForRow(mine, "Copy trader wanted");
            click(mine, mine.getString(R.string.social_bazaar_my_release));   // a tap on the title starts nothing
            assertNull(shadowOf(mine).getNextStartedActivity());
            click(mine, mine.getString(R.string.social_bazaar_release));   // 发布 in the title bar: the release types
            com.braredex.foreignexchangeeye.view.bazaar.ReleaseTypeActivity again = startNext(mine, com.braredex.foreignexchangeeye.view.bazaar.ReleaseTypeActivity.class);
            // the same category again, published as verified by the certified user
            RecyclerView types2 = again.findViewById(R.id.rv_release_type);
            waitFor("the release types", () -> { layout(again); return types2.getChildCount() == 3; });
            tap(types2.getChildAt(0));
            WebBazaarActivity verified = startNext(again, WebBazaarActivity.class);
            WebView verifiedWeb = webView(verified.getWindow().getDecorView());
            tap(find(verified.getWindow().getDecorView(), verified.getString(R.string.social_bazaar_release)));
            settle(1100);   // the dialog's buttons take one tap a second
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "认证发布");
            assertEquals("javascript:btnsave_sm.click()", shadowOf(verifiedWeb).getLastEvaluatedJavascript());
            shadowOf(verifiedWeb).getWebViewClient().shouldOverrideUrlLoading(verifiedWeb, marker(fetch(action.group(1), fields + clicked(form, shadowOf(verifiedWeb).getLastEvaluatedJavascript()) + "title=Signal+provider+wanted&content=Verified+records")));
            waitFor("发布成功", () -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发布成功"));
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            tap(main.findViewById(R.id.ll_bazaar_release));
            com.braredex.foreignexchangeeye.view.bazaar.MyReleaseActivity both = startNext(main, com.braredex.foreignexchangeeye.view.bazaar.MyReleaseActivity.class);
            View signal = waitForRow(both, "Signal provider wanted");
            shown(signal.findViewById(R.id.iv_bazaar_user_is_verified));   // the verified mark on the 认证发布 post only
            // the publisher's role 900 named on the row, as the home page's bazaar rows name it, and no VIP mark
            assertEquals("交易者", ((TextView) shown(signal.findViewById(R.id.tv_bazaar_item_user_type))).getText().toString());
            assertFalse("no VIP mark", signal.findViewById(R.id.iv_bazaar_item_user_vip).isShown());
            assertFalse("no verified mark on the 直接发布 post", waitForRow(both, "Copy trader wanted").findViewById(R.id.iv_bazaar_user_is_verified).isShown());
            // the publisher's own post: its page's link (doLoadData run in node on this data) marks it solved
            letTapGuardsRunOut();
            tap(waitForRow(mine, "Copy trader wanted"));
            WebBazaarActivity own = startNext(mine, WebBazaarActivity.class);
            WebView ownWeb = webView(own.getWindow().getDecorView());
            shadowOf(ownWeb).getWebViewClient().onPageFinished(ownWeb, UrlUtil.BAZAAR_DETAILS_LOCAT);
            shadowOf(ownWeb).getWebViewClient().shouldOverrideUrlLoading(ownWeb, UrlUtil.BAZAAR_DETAILS_LOCAT + "?solved=1#doConfirm");
            waitFor("the post shown solved", () -> String.valueOf(shadowOf(ownWeb).getLastEvaluatedJavascript()).contains("\"is_solved\":true"));
            // the tab's search: 最新发布 keeps a title to one line; a post without a picture, then one with, in the same row
            letTapGuardsRunOut();
            tap(main.findViewById(R.id.ll_bazaar_search));
            com.braredex.foreignexchangeeye.view.bazaar.BazaarSearchAcivity search = startNext(main, com.braredex.foreignexchangeeye.view.bazaar.BazaarSearchAcivity.class);
            waitFor("最新发布", () -> { layout(search); return visibleTexts(search.getWindow().getDecorView()).contains("Signal provider wanted"); });
            TextView newest = (TextView) find(search.getWindow().getDecorView(), "Signal provider wanted");
            assertTrue("a 最新发布 title takes one line, ending in …", newest.getMaxLines() == 1 && newest.getEllipsize() == android.text.TextUtils.TruncateAt.END);
            for (String word : new String[]{"Signal provider", "IB partnership"}) {
                ((EditText) shown(search.findViewById(R.id.et_bazaar_search_content))).setText(word);
                letTapGuardsRunOut();
                tap(search.findViewById(R.id.tv_bazaar_search_btn));
                View row = waitForRow(search, word + " wanted");   // a result row: 最新发布 is hidden once a search is shown
                assertFalse("no 138 mark on a post without one", row.findViewById(R.id.iv_bazaar_item_renzheng_138).isShown());
                assertEquals("the picture shown only for a post with one", word.startsWith("IB"), row.findViewById(R.id.fl_bazaar_item_img_bg).isShown());
            }
        } finally {
            StubServer.putData("settings", "middleMenu", before);
        }
    }

    /** The app started and on its bazaar tab (which the server's middle menu offers). */
    private static MainActivity mainOnBazaarTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.finishSplash(main, true);
        AppStart.closePopupAd(main);
        View tab = main.ftabhost.getTabWidget().getChildTabViewAt(2);
        waitFor("the bazaar tab", () -> tab.getVisibility() == View.VISIBLE);
        tap(tab);
        return main;
    }

    /** The page at this address (sent this form when given one, as the page's form posts). */
    private static String fetch(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** What a browser sends for the form's submit button this script clicks: its name=value&, or nothing when it has no name. */
    private static String clicked(String form, String script) throws Exception {
        java.util.regex.Matcher b = java.util.regex.Pattern.compile("<button id=\"" + script.replaceAll("^javascript:(\\w+)\\.click\\(\\)$", "$1") + "\"[^>]*>").matcher(form);
        assertTrue(script, b.find());
        java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(b.group());
        return n.find() ? n.group(1) + '=' + java.net.URLEncoder.encode(n.group(2), "UTF-8") + '&' : "";
    }

    /** The marker address a publish answer leads the page to. */
    private static String marker(String answer) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]+#returnResult)\"").matcher(answer);
        assertTrue(answer, m.find());
        return m.group(1);
    }

    /** The app as installed this many days ago (its first run recorded then). */
    private static void installedDaysAgo(int days) {
        RuntimeEnvironment.getApplication().getSharedPreferences((String) ReflectionHelpers.getStaticField(AboutController.class, "PREFS"), 0)
                .edit().putLong("install_time", System.currentTimeMillis() - days * 86400000L).commit();
    }

    // ------------------------------------------------------------------ J40

    @Test
    public void flashNewsAndCalendar() {
        AboutController.setFastSimpleMode(true);   // the settings' simple mode shows the flash news tab
        try {
            MainActivity main = mainOnTab(4);
            View news = waitForRow(main, "Dollar index edges higher");
            // an important item is painted red, unlike the others
            assertEquals(main.getResources().getColor(R.color.color_red_f95151), ((TextView) news.findViewById(R.id.rtv_item_data_quick)).getCurrentTextColor());
            assertTrue("the newest item first", visibleTexts(((RecyclerView) news.getParent()).getChildAt(0)).contains("Gold holds above key support."));
            // the row opens its detail, whose pages carry the pictures the start asked for and kept (a top over each page)
            waitFor("the detail's pictures kept", () -> com.braredex.foreignexchangeeye.util_tool.acache.ACache.get(main).getAsString("data_quick_details_url_img_list_"
                    + com.braredex.foreignexchangeeye.util_tool.BasicUtils.GetCountryString(main) + "_" + com.braredex.foreignexchangeeye.util_tool.BasicUtils.GetLanguageString(main)) != null);
            tap(news.findViewById(R.id.rtv_item_data_quick));
            com.norrono.zhongjinwang.view.dataquick.DataQuickDetailsActivity detail = startNext(main, com.norrono.zhongjinwang.view.dataquick.DataQuickDetailsActivity.class);
            android.support.v4.view.ViewPager pages = detail.findViewById(R.id.vp_data_quick_details);
            waitFor("the detail's pictures", () -> {
                layout(detail);
                return pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && pages.getChildCount() > 0
                        && ((android.widget.ImageView) pages.getChildAt(0).findViewById(R.id.iv_data_quick_top)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
            });
            assertEquals("1 / 2", ((TextView) detail.findViewById(R.id.tv_data_quick_details_index)).getText().toString());
            // back and share say what they do; the bottom picture is a banner, not a strip
            shown(find(detail.getWindow().getDecorView(), detail.getString(R.string.social_back)));
            shown(find(detail.getWindow().getDecorView(), detail.getString(R.string.social_share)));
            assertTrue(pages.getChildAt(0).findViewById(R.id.iv_data_quick_bottom).getHeight() > 100);
            tap((View) find(main.getWindow().getDecorView(), "日历").getParent());   // its calendar tab (a tab clicks itself), on today
            glide(main.findViewById(R.id.vp_dq_content));
            View first = waitForRow(main, "Nonfarm payrolls");   // today's first economic event
            // a day's events come in time order (today's are stored 10:00 before 08:30)
            View later = waitForRow(main, "CPI y/y");
            assertTrue(((ViewGroup) first.getParent()).indexOfChild(first) < ((ViewGroup) later.getParent()).indexOfChild(later));
            // let the day lists' answers land while their fragments are still attached
            settle(1500);
        } finally {
            AboutController.setFastSimpleMode(false);
        }
    }

    @Test
    public void calendarShowsTheDaysStoredEventsOffline() {
        calendarDay();   // today's events, as the server gives them
        // the same day opened again without a network shows the events it was last given
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        calendarDay();
    }

    /** Today's page of the calendar, on a screen of its own; returns once it lists today's first event. */
    private static void calendarDay() {
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.norrono.zhongjinwang.view.calendar.CalendarDateFragment.newInstance(0)).commitNow();
        waitForRow(host, "Nonfarm payrolls");
        settle(500);
    }

    // ------------------------------------------------------------------ J42

    @Test
    public void fieldSurveysListAndDetail() {
        // the home grid's field-survey entry (code 9210000021), which the server's sample entries leave out: offered here
        String before = StubServer.putData("settings", "entries", "[{\"name\":\"Services\",\"menus\":[{\"code\":\"9210000021\","
                + "\"entry\":1,\"image\":\"{base}/files/img/menu_9210000021.png\",\"key\":\"9210000021\",\"name\":\"Field surveys\","
                + "\"type\":false,\"icon\":\"{base}/files/img/menu_9210000021.png\"}]}]");
        MainActivity main;
        try {
            main = mainOnTab(0);
            waitForText(main, "Field surveys");
            click(main, "Field surveys");
        } finally {
            StubServer.putData("settings", "entries", before);
        }
        FieldSurveyActivity surveys = startNext(main, FieldSurveyActivity.class);
        View row = waitForRow(surveys, "Field survey: Alder Capital Markets");
        tap(row);
        Intent open = started(surveys, DetailActivity.class);
        assertTrue(open.getStringExtra(DetailActivity.INTENT_SID).startsWith("S"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        layout(detail);
        WebView web = webView(detail.getWindow().getDecorView());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());   // the page template has loaded
        waitFor("the survey handed to the page", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("goToAppTrader"));
        // the links the page writes from this data (run in node): the survey's first picture, and its broker
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/details/fieldSurveyInfo/realExploration.html?imgIndex=0");
        assertTrue(String.valueOf(started(detail, com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity.class)
                .getSerializableExtra("imgList")).endsWith("/files/img/survey_0.png]"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/details/fieldSurveyInfo/jys/Index.html?traderCode=1000000001&appAction=#goToAppTrader");
        assertEquals("1000000001", started(detail, com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity.class).getStringExtra("code"));
        assertEquals("dots round 关注 at rest", View.INVISIBLE, detail.findViewById(R.id.vDotsView).getVisibility());
        // 客服 lies over the service control, so a finger on the word reaches it
        android.graphics.Rect word = new android.graphics.Rect(), control = new android.graphics.Rect();
        shown(detail.findViewById(R.id.iv_actionbar_right_kefu)).getGlobalVisibleRect(control);
        View kefu = find(detail.getWindow().getDecorView(), "客服");
        assertTrue("客服 lies over its control", kefu != null && kefu.getGlobalVisibleRect(word) && control.contains(word));
    }

    /** The survey tabs kept from an earlier visit are no longer the server's: each tab's page shows the server tab's surveys. */
    @Test
    public void fieldSurveyTabsFromTheServerReplaceTheCachedOnes() {
        com.braredex.foreignexchangeeye.util_tool.acache.ACache.get(RuntimeEnvironment.getApplication()).put("Field_Survey_tab", new com.google.gson.Gson().fromJson(
                "{\"Content\":{\"succeed\":true,\"result\":[{\"code\":\"7\",\"name\":\"Closed\"},{\"code\":\"8\",\"name\":\"Moved\"},{\"code\":\"9\",\"name\":\"Withdrawn\"}]}}",
                com.telbelix.model.entity.FieldSurveyTypeResponse.class));
        FieldSurveyActivity surveys;
        synchronized (ReflectionHelpers.getStaticField(StubServer.class, "lastStore")) {   // the server answers once the kept tabs are laid out, as on a phone
            surveys = Robolectric.buildActivity(FieldSurveyActivity.class).setup().get();
            layout(surveys);
        }
        waitForRow(surveys, "Field survey: Alder Capital Markets");   // the first tab is now the server's "All"
    }
}
