package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.click;
import static com.braredex.foreignexchangeeye.AppTestSupport.find;
import static com.braredex.foreignexchangeeye.AppTestSupport.layout;
import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.shown;
import static com.braredex.foreignexchangeeye.AppTestSupport.tap;
import static com.braredex.foreignexchangeeye.AppTestSupport.startServer;
import static com.braredex.foreignexchangeeye.AppTestSupport.visibleTexts;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.view.firstpage.AllService;
import com.braredex.foreignexchangeeye.view.firstpage.ComplaintsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.DailiShangListSortActivity;
import com.braredex.foreignexchangeeye.view.firstpage.EAMallActivity;
import com.braredex.foreignexchangeeye.view.firstpage.EAMallFragment;
import com.braredex.foreignexchangeeye.view.firstpage.EyeHeadLineActivity;
import com.telbelix.model.entity.EyeHeadLineEntity;
import com.braredex.foreignexchangeeye.view.firstpage.RegulatorActivity;
import com.braredex.foreignexchangeeye.view.firstpage.EAMallDetailActivity;
import com.braredex.foreignexchangeeye.view.firstpage.EAMallOrderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.SearchActivity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GoodsDetailEntity;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.activity.ScanLoginActivity;
import cn.bertsir.zbar.Qr;
import cn.bertsir.zbar.QrManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.braredex.foreignexchangeeye.view.firstpage.SiheYiActivity;
import com.braredex.foreignexchangeeye.view.firstpage.TransactionActivity;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.NewsEveryDayWrapperActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.ZhidaWrapperActivity;
import com.braredex.foreignexchangeeye.view.newmy.HuilvQuickActivity;
import org.robolectric.util.ReflectionHelpers;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.collect.CollectActivity;
import com.braredex.foreignexchangeeye.view.collect.MonitoringActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The home tab and the screens its entries open (JOBS.md J5–J19). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private final java.util.Map<Integer, android.os.Message> answers = new java.util.HashMap<>();
    private final android.os.Handler collector = new android.os.Handler(android.os.Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            answers.put(msg.what, android.os.Message.obtain(msg));
        }
    };

    /** The answer body of the request sent with this code. */
    private String answer(int what) {
        waitFor("answer " + what, () -> answers.containsKey(what));
        return String.valueOf(answers.remove(what).obj);
    }

    /** Logs a phone in with the SMS code the server sent, and stores the user as the login screen does. */
    private String login(String phone) throws Exception {
        UserController.GetNew_MsgCode(app(), "86", phone, "zh-CN", "1", "login", collector, 901);
        answer(901);
        UserController.Kuaijie_Login("86", phone, StubServer.lastSmsCode(phone), collector, 902);
        String userId = new JSONObject(answer(902)).getJSONObject("Content").getJSONObject("result").getString("userId");
        UserController.GetUser_Data(userId, collector, 903);
        String user = answer(903);
        UserController.setUserLogin(app(), true);
        UserController.setBDUserInfo(app(), JsonUtil.getUserInfo(user));
        return userId;
    }

    @Before
    public void setUp() {
        startServer();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        layout(a);
        return a;
    }

    /** The app started from its launcher as a user starts it, its splash over: the home tab. */
    private static MainActivity home() throws Exception {
        MainActivity main = AppStart.launchToMain();
        AppStart.finishSplash(main, true);
        AppStart.closePopupAd(main);
        return main;
    }

    /** Taps the shown text on the home tab and returns the screen it opens. */
    private static Intent fromHome(MainActivity main, String label) {
        waitFor("'" + label + "' on the home tab", () -> visibleTexts(main.getWindow().getDecorView()).contains(label));
        click(main, label);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("'" + label + "' opens a screen", next);
        return next;
    }

    /** What the screen shows now, after a fresh layout (list rows are made at layout). */
    private static List<String> texts(Activity a) {
        layout(a);
        return visibleTexts(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int items(View list) {
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter<?> ad = ((RecyclerView) list).getAdapter();
            return ad == null ? 0 : ad.getItemCount();
        }
        AdapterView<?> av = (AdapterView<?>) list;
        return av.getAdapter() == null ? 0 : av.getAdapter().getCount();
    }

    private static String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    // ------------------------------------------------------------------ J5 home

    @Test
    public void j5_homeTabShowsBannerGridBrokersAndNewsTabs() throws Exception {
        MainActivity main = home();
        FirstPageSlideFragment home = (FirstPageSlideFragment) main.getSupportFragmentManager().findFragmentByTag("firstPage");
        assertNotNull("tab 0 holds the home page", home);
        View page = home.getView();
        waitFor("the function grid", () -> items(page.findViewById(R.id.rv_server_function)) > 0);
        waitFor("the news tabs", () -> ((com.vallatec.exposure.antiless.support.widget.TabLayout) page.findViewById(R.id.magic_indicator)).getTabCount() == 5);
        // the banner holds the server's home ads and shows itself once their pictures have loaded
        waitFor("the banner's ads", () -> !((List<?>) ReflectionHelpers.getField(page.findViewById(R.id.first_ads_group), "homeAdsList")).isEmpty());
        waitFor("the banner shown", () -> page.findViewById(R.id.first_ads_group).getVisibility() == View.VISIBLE);
        // the recommended ad's slogan fits the banner's 8 characters whole
        waitFor("the banner's slogan", () -> find(page.findViewById(R.id.first_ads_group), "Featured") != null);
        shown(page.findViewById(R.id.bv_trader_flagship_news));
        layout(main);
        List<String> texts = visibleTexts(page);
        // news tabs (one per news type, then field surveys), the browsing-history block of guess-you-like,
        // and the field-survey strip with the server's surveyed broker
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Headlines", "Regulation", "Market", "实勘", "浏览历史", "Alder Capital Markets")));        // the search bar, the scan menu, the function grid and the browsing history show on a phone
        shown(page.findViewById(R.id.ll_frist_sreach));
        shown(page.findViewById(R.id.qr_scan_menu));
        assertNotNull(find(page, main.getString(R.string.home_scan)));
        assertNotNull(find(page, "Agents"));
        assertNotNull(find(page, "浏览历史"));
        // the browsing history's page numbers read as page/pages, not run together
        assertTrue(String.join("", visibleTexts((View) page.findViewById(R.id.grid_num_1).getParent())).matches(".*\\d+/\\d+.*"));
        // the field-survey strip's cards show their pictures and names
        assertNotNull(find(page, "Alder Capital Markets"));
        // once the head has scrolled away, the sticky search bar and tab row show at the top; the news tab's list
        // starts below them, so its first row can be tapped and opens the news
        ((android.support.design.widget.AppBarLayout) page.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        // the next frames lay the head out collapsed, and with it the sticky head its offset shows
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View stick = shown(page.findViewById(R.id.ll_frist_tab_head_stick));
        RecyclerView news = findList(page.findViewById(R.id.view_pager), r -> r.getGlobalVisibleRect(new android.graphics.Rect()));   // the list of the page in view
        assertNotNull("the news tab's list", news);
        waitFor("the news tab's first row", () -> {
            layout(main);
            return news.findViewHolderForAdapterPosition(0) != null;
        });
        View first = news.findViewHolderForAdapterPosition(0).itemView;
        android.graphics.Rect row = new android.graphics.Rect();
        android.graphics.Rect head = new android.graphics.Rect();
        first.getGlobalVisibleRect(row);
        stick.getGlobalVisibleRect(head);
        assertTrue("the first news row " + row + " lies below the sticky head " + head, row.top >= head.bottom);
        assertTrue(visibleTexts(first).toString(), visibleTexts(first).toString().contains("Five signs of an unlicensed trading platform"));
        assertEquals("the line under the first row lies at its bottom", first.getHeight(), shown(first.findViewById(R.id.v_trader_news)).getBottom());
        // the list's click guard (ExRightController.isDoubleClick) keeps 1.5 s of the app's clock between taps
        ReflectionHelpers.setStaticField(com.libs.view.optional.controller.ExRightController.class, "lastClickTime", 0L);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        tap(first);
        assertNotNull(AppTestSupport.started(main, WebNewsActivity.class));
    }

    @Test
    public void j5_fixedFansAdIsDrawnInTheBanner() throws Exception {
        String before = StubServer.putData("settings", "homeAds", null);
        StubServer.putData("settings", "homeAds", before.replaceFirst("\\[", "[{\"type\":\"2\",\"code\":\"\",\"image\":\"{base}/files/img/ad1.png\","
                + "\"url\":\"\",\"jump\":1,\"interval\":0,\"color\":\"#1565C0\",\"slogan\":\"Partner\",\"weight\":1,\"fixed\":false,\"fixedFans\":true},"));
        try {
            MainActivity main = home();
            View ads = main.getSupportFragmentManager().findFragmentByTag("firstPage").getView().findViewById(R.id.first_ads_group);
            // the fixed-fans ad comes first in the banner, its slogan drawn on it
            waitFor("the fixed-fans ad's slogan", () -> find(ads, "Partner") != null);
        } finally {
            StubServer.putData("settings", "homeAds", before);
        }
    }

    // ------------------------------------------------------------------ J6 all services

    @Test
    public void j6_allServicesShowsTheServersGroupsAndOpensAnEntry() throws Exception {
        Intent in = fromHome(home(), "All services");
        assertEquals(AllService.class.getName(), in.getComponent().getClassName());
        AllService a = start(AllService.class, in);
        waitFor("the service groups", () -> texts(a).contains("Services"));
        List<String> texts = texts(a);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Tools", "Agents", "Rankings", "Services", "EA mall")));
        click(a, "Agents");
        assertEquals(DailiShangListSortActivity.class.getName(), nextStarted(a));
        click(a, "EA mall");
        assertEquals(EAMallActivity.class.getName(), nextStarted(a));
    }

    // ------------------------------------------------------------------ J7 regulators

    /** A regulator's page as the all-services grid opens it: an entry of type 2 carries the regulator's code. */
    private static RegulatorActivity regulatorPage() {
        Intent in = fromEntry("R001", 2, "SFA");
        assertEquals(RegulatorActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("R001", in.getStringExtra("code"));
        return start(RegulatorActivity.class, in);
    }

    @Test
    public void j7_regulatorPageListsItsBrokers() {
        RegulatorActivity a = regulatorPage();
        // the list may show from the cache first; the head comes with the server's answer
        waitFor("the regulator's brokers", () -> items(a.findViewById(R.id.rv_regulator_list)) == 2
                && !text(a, R.id.tv_regulator_head_name).isEmpty());
        assertEquals("南方金融监管局", text(a, R.id.tv_regulator_head_name));
        assertEquals("南方金融监管局 (2)", text(a, R.id.tv_regulator_list_name));
        List<String> texts = texts(a);
        assertTrue(texts.toString(), texts.contains("桤木") && texts.contains("花岗湾"));
    }

    @Test
    public void j7_regulatorSearchBoxFiltersAndShowsNoDataForAMiss() {
        RegulatorActivity a = regulatorPage();
        waitFor("the regulator's brokers", () -> items(a.findViewById(R.id.rv_regulator_list)) == 2);
        shown((EditText) a.findViewById(R.id.et_regulator_search_content)).setText("Granite");
        waitFor("one broker left", () -> items(a.findViewById(R.id.rv_regulator_list)) == 1);
        assertTrue(texts(a).contains("花岗湾"));
        // a broker of another regulator is not found on this page
        ((EditText) a.findViewById(R.id.et_regulator_search_content)).setText("Birchline");
        waitFor("no broker", () -> items(a.findViewById(R.id.rv_regulator_list)) == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals("Birchline", text(a, R.id.tv_sousuo_name));
    }

    // ------------------------------------------------------------------ J13 monitoring

    /** Total of the user's list as the server answers it (Content.result.total). */
    private int total(String body) throws Exception {
        return new JSONObject(body).getJSONObject("Content").getJSONObject("result").getInt("total");
    }

    /** The screen the all-services grid's entry opens, for a logged-in user. */
    private static Intent fromAllServices(String entry) {
        AllService all = start(AllService.class, new Intent(app(), AllService.class));
        waitFor("the service groups", () -> texts(all).contains(entry));
        click(all, entry);
        Intent next = shadowOf(all).getNextStartedActivity();
        assertNotNull("'" + entry + "' opens a screen", next);
        return next;
    }

    /** The screen one entry of the server's all-services grid opens: the grid holds just that entry for the tap. */
    private static Intent fromEntry(String code, int entry, String name) {
        String before = StubServer.putData("settings", "entries", "[{\"name\":\"Tools\",\"menus\":[{\"code\":\"" + code
                + "\",\"entry\":" + entry + ",\"image\":\"{base}/files/img/menu_" + code + ".png\",\"key\":\"" + code
                + "\",\"name\":\"" + name + "\",\"type\":false,\"icon\":\"{base}/files/img/menu_" + code + ".png\"}]}]");
        try {
            return fromAllServices(name);
        } finally {
            StubServer.putData("settings", "entries", before);
        }
    }

    /** Activates a free role for the logged-in user, as the role screen does, and stores the user anew. */
    private void role(String uid, String code) throws Exception {
        UserController.NewPay(code, "10", 71, collector, 904);
        answer(904);
        UserController.GetUser_Data(uid, collector, 905);
        UserController.setBDUserInfo(app(), JsonUtil.getUserInfo(answer(905)));
        assertEquals(code, UserController.getBDUserInfo(app()).getIdentity());
    }

    @Test
    public void j13_monitoringListsWhatWasAddedAndEmptiesAfterRemoval() throws Exception {
        String uid = login("13800000113");
        // the monitoring entry asks investors (0) to verify and IBs, staff and analysts (100, 300, 900) to buy VIP:
        // a user of another, free role reaches it
        String roles = StubServer.putData("settings", "roles", "[]");
        StubServer.putData("settings", "roles", roles.replaceFirst("\\]\\s*$", ",{\"id\":\"200\",\"code\":\"200\",\"identityCode\":\"200\","
                + "\"name\":\"Trader\",\"requirePay\":false,\"price\":\"0\"}]"));
        try {
            role(uid, "200");
        } finally {
            StubServer.putData("settings", "roles", roles);
        }
        // the broker page's monitor button sends this
        NetworkConnectionController.Add_Jiankong(uid, "1000000002", 1, collector, 1);
        answer(1);
        Intent in = fromEntry("9210000003", 1, "Monitoring list");
        assertEquals(MonitoringActivity.class.getName(), in.getComponent().getClassName());
        MonitoringActivity a = start(MonitoringActivity.class, in);
        waitFor("the monitored broker", () -> items(a.findViewById(R.id.pl_shoucang_list)) == 1);
        List<String> texts = texts(a);
        assertTrue(texts.toString(), texts.contains("Birchline桦线"));
        NetworkConnectionController.Delete_Jiankong(uid, "1000000002", collector, 2);
        answer(2);
        MonitoringActivity b = start(MonitoringActivity.class, in);
        waitFor("the empty view", () -> b.findViewById(R.id.iv_wujiankong).getVisibility() == View.VISIBLE);
        shown(b.findViewById(R.id.iv_wujiankong));
        // the loading cover, which the code leaves up on an empty list, lies under the empty view
        View cover = b.findViewById(R.id.rl_trader_loading);
        android.view.ViewGroup frame = (android.view.ViewGroup) cover.getParent();
        assertTrue("the loading cover lies over the empty view", !cover.isShown() || frame.indexOfChild(cover) < frame.indexOfChild(b.findViewById(R.id.iv_wujiankong)));
    }

    // ------------------------------------------------------------------ J14 collections

    @Test
    public void j14_collectionsListFollowsAndUnfollowByLongPress() throws Exception {
        String uid = login("13800000114");
        // investors (identity 0) are asked to verify first: an analyst follows brokers
        role(uid, "900");
        // the broker page's follow button sends this
        NetworkConnectionController.Add_ShouCang(uid, "1000000003", 1, collector, 1);
        answer(1);
        NetworkConnectionController.Add_ShouCang(uid, "1000000004", 1, collector, 2);
        answer(2);
        Intent in = fromAllServices("Collections");
        assertEquals(CollectActivity.class.getName(), in.getComponent().getClassName());
        CollectActivity a = start(CollectActivity.class, in);
        android.widget.ListView list = a.findViewById(R.id.pl_shoucang_list);
        waitFor("the followed brokers", () -> items(list) == 2);
        assertEquals("2", text(a, R.id.tv_sum_shoucang));
        layout(a);
        // no loading cover lies over the followed brokers
        assertTrue("the loading cover lies over the list", !a.findViewById(R.id.rl_trader_loading).isShown());
        // a long press on the row
        shown(list.getChildAt(0)).performLongClick();
        settle(100);
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("the long press offers to unfollow", popup);
        click(popup.getContentView(), "取消关注");
        waitFor("the count drops", () -> "1".equals(text(a, R.id.tv_sum_shoucang)));
        NetworkConnectionController.GetShoucang_List(uid, 1, 15, collector, 3);
        assertEquals(1, total(answer(3)));
        // the last broker, unfollowed on its own page, is gone when the list opens again
        NetworkConnectionController.GetShoucang_List(uid, 1, 15, collector, 4);
        String rest = new JSONObject(answer(4)).getJSONObject("Content").getJSONObject("result").getJSONArray("items").getJSONObject(0).getString("code");
        NetworkConnectionController.Delete_ShouCang(uid, rest, collector, 5);
        answer(5);
        CollectActivity b = start(CollectActivity.class, in);
        waitFor("no followed broker left", () -> "0".equals(text(b, R.id.tv_sum_shoucang)));
        assertEquals(0, items(b.findViewById(R.id.pl_shoucang_list)));
    }

    @Test
    public void j14_collectionsEmptiedElsewhereShowNoRowsOnLoadMore() throws Exception {
        String uid = login("13800000115");
        role(uid, "900");
        // more follows than a page holds: the twelve brokers and four agents
        StringBuilder codes = new StringBuilder();
        for (int i = 1; i <= 16; i++) {
            String code = i <= 12 ? String.format("10000000%02d", i) : "A0000" + (i - 12);
            NetworkConnectionController.Add_ShouCang(uid, code, i <= 12 ? 1 : 3, collector, 1);
            answer(1);
            codes.append(i == 1 ? "" : ",").append(code);
        }
        CollectActivity a = start(CollectActivity.class, fromAllServices("Collections"));
        android.widget.ListView list = a.findViewById(R.id.pl_shoucang_list);
        waitFor("the first page", () -> items(list) == 15);
        // every follow is removed elsewhere, then the list is scrolled to its end
        NetworkConnectionController.Delete_ShouCang(uid, codes.toString(), collector, 2);
        answer(2);
        layout(a);
        shown(list).setSelection(14);
        layout(a);
        // the frame after a scroll tells the window's scroll watchers, which Robolectric draws no frame for
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        waitFor("the count drops", () -> "0".equals(text(a, R.id.tv_sum_shoucang)));
        assertEquals(0, items(list));
    }

    /** The first visible RecyclerView below this view that holds rows. */
    private static RecyclerView firstList(View v) {
        return findList(v, r -> items(r) > 0);
    }

    /** The first visible RecyclerView below this view that this test takes. */
    private static RecyclerView findList(View v, java.util.function.Predicate<RecyclerView> wanted) {
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE && wanted.test((RecyclerView) v)) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i), wanted);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ J10 rankings

    @Test
    public void j10_rankingBoardListsBrokersByScoreAndOpensOne() {
        Intent in = fromAllServices("Rankings");
        assertEquals(SiheYiActivity.class.getName(), in.getComponent().getClassName());
        SiheYiActivity a = start(SiheYiActivity.class, in);
        waitFor("the ranked brokers", () -> firstList(a.getWindow().getDecorView()) != null);
        RecyclerView list = firstList(a.getWindow().getDecorView());
        assertEquals(12, items(list));
        List<String> texts = texts(a);
        // the top three ranks show no number: each its own medal
        java.util.Set<Integer> medals = new java.util.HashSet<>();
        for (int i = 0; i < 3; i++) medals.add(((android.graphics.drawable.GradientDrawable) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_back).getBackground()).getColor().getDefaultColor());
        assertEquals(3, medals.size());
        assertTrue(texts.toString(), texts.indexOf("Alder 桤木") >= 0 && texts.indexOf("Alder 桤木") < texts.indexOf("Birchline 桦线"));
        assertTrue(texts.contains("2-5 years | Australia | MT4"));
        click(a, "Alder 桤木");
        assertEquals(MergeTraderActivity.class.getName(), nextStarted(a));
    }

    @Test
    public void j10_ratingBoardListsBrokers() {
        Intent in = fromAllServices("Ratings");
        assertEquals(TransactionActivity.class.getName(), in.getComponent().getClassName());
        TransactionActivity a = start(TransactionActivity.class, in);
        waitFor("the rated brokers", () -> firstList(a.getWindow().getDecorView()) != null);
        assertEquals(12, items(firstList(a.getWindow().getDecorView())));
        assertTrue(texts(a).contains("Ratings"));
    }

    // ------------------------------------------------------------------ J11 agents

    @Test
    public void j11_agentRankingListsAgentsAndOpensOne() {
        Intent in = fromAllServices("Agents");
        assertEquals(DailiShangListSortActivity.class.getName(), in.getComponent().getClassName());
        DailiShangListSortActivity a = start(DailiShangListSortActivity.class, in);
        waitFor("the ranked agents", () -> texts(a).contains("北星伙伴"));
        // an agent's tag is drawn in its own colour from the list (dark enough for its white word)
        View tag = AppTestSupport.find(a.getWindow().getDecorView(), "Unverified");
        tag.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(tag.getWidth(), tag.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(android.graphics.Color.parseColor("#B95400"), ((android.graphics.drawable.GradientDrawable) tag.getBackground()).getColor().getDefaultColor());
        click(a, "北星伙伴");
        assertEquals(AgentsActivity.class.getName(), nextStarted(a));
        // the agents search: a term the user types and searches shows the agent it names
        click(a, "搜索代理商");
        Intent in2 = shadowOf(a).getNextStartedActivity();
        com.braredex.foreignexchangeeye.view.firstpage.DailiShangSearchActivity s = start(com.braredex.foreignexchangeeye.view.firstpage.DailiShangSearchActivity.class, in2);
        // its hot agents: each chip's grey word reads on its fill, the chips stand apart, and a tap opens the agent
        android.view.ViewGroup chips = s.findViewById(R.id.flowlayout_layout);
        waitFor("the hot agents", () -> chips.getChildCount() > 1);
        TextView chip = shown((TextView) chips.getChildAt(0));
        View next = shown(chips.getChildAt(1));
        assertTrue("the chip's word reads", android.support.v4.graphics.ColorUtils.calculateContrast(chip.getCurrentTextColor(),
                ((android.graphics.drawable.GradientDrawable) chip.getBackground()).getColor().getDefaultColor()) >= 4.5);
        assertTrue("the chips touch", next.getLeft() > chip.getRight() || next.getTop() > chip.getBottom());
        tap(chip);
        assertEquals(AgentsActivity.class.getName(), nextStarted(s));
        shown((EditText) s.findViewById(R.id.et_regulator_search_content)).setText("Willow");
        tap(s.findViewById(R.id.ll_search));
        waitFor("the agent found", () -> texts(s).contains("柳溪代理"));
    }

    // ------------------------------------------------------------------ J12 direct access

    @Test
    public void j12_directAccessBoardGroupsBrokersAndOpensOne() throws Exception {
        // the home grid's direct-access entry (code 9210000004; "Monitoring" is 9210000003, which asks for a login)
        Intent in = fromHome(home(), "Direct access");
        assertEquals(ZhidaWrapperActivity.class.getName(), in.getComponent().getClassName());
        ZhidaWrapperActivity a = start(ZhidaWrapperActivity.class, in);
        waitFor("the board", () -> texts(a).contains("落叶松交易"));
        List<String> texts = texts(a);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Regulated", "Offshore", "Warnings", "桤木资本", "隼谷市场")));
        // each broker under the group of its own badge: Granite Bay (Offshore), Ironleaf (Suspicious) and Juniper Rock (Warning)
        assertTrue(texts.toString(), texts.indexOf("Offshore") < texts.indexOf("花岗湾市场") && texts.indexOf("花岗湾市场") < texts.indexOf("Warnings")
                && texts.indexOf("Warnings") < texts.indexOf("铁叶外汇") && texts.indexOf("Warnings") < texts.indexOf("杜松岩资本"));
        // the board's click guard (ExRightController.isDoubleClick) keeps 1.5 s of the app's clock between taps
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        click(a, "桤木资本");
        assertEquals(MergeTraderActivity.class.getName(), nextStarted(a));
    }

    // ------------------------------------------------------------------ J15 news

    @Test
    public void j15_dailyNewsOpensTheArticleWithItsContent() throws Exception {
        Intent in = fromHome(home(), "每日新闻");   // the home banner's entry
        assertEquals(NewsEveryDayWrapperActivity.class.getName(), in.getComponent().getClassName());
        NewsEveryDayWrapperActivity a = start(NewsEveryDayWrapperActivity.class, in);
        waitFor("the daily news", () -> firstList(a.getWindow().getDecorView()) != null);
        layout(a);
        RecyclerView list = firstList(a.getWindow().getDecorView());
        // the rows show only their pictures: each is its day's, newest day first, and any ten rows in a row (a phone shows nine) differ in colour
        List<com.braredex.foreignexchangeeye.view.firstpageslide.model.HomeEveryDayNewsBean.ResultBean.ItemsBean> days = ReflectionHelpers.getField(
                ReflectionHelpers.getField(a, "newsEveryDayFragment"), "mList");
        assertTrue(days.get(0).getImage(), days.size() > 1 && days.stream().allMatch(d -> d.getImage().matches(".*/day_\\d{4}-\\d\\d-\\d\\d\\.png")));
        List<String> dates = days.stream().map(d -> d.getImage().replaceAll(".*day_|\\.png", "")).collect(java.util.stream.Collectors.toList());
        assertEquals(dates.stream().sorted(java.util.Collections.reverseOrder()).collect(java.util.stream.Collectors.toList()), dates);
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (com.braredex.foreignexchangeeye.view.firstpageslide.model.HomeEveryDayNewsBean.ResultBean.ItemsBean d : days.subList(0, 10)) {
            colours.add(javax.imageio.ImageIO.read(new java.net.URL(d.getImage())).getRGB(0, 0));
        }
        assertEquals(10, colours.size());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));   // past the click guard's 1.5 s since the home tap
        tap(list.getChildAt(0));
        Intent article = shadowOf(a).getNextStartedActivity();
        assertNotNull("a tap opens the article", article);
        assertEquals(WebNewsActivity.class.getName(), article.getComponent().getClassName());
        WebNewsActivity w = start(WebNewsActivity.class, article);
        waitFor("the article's data", () -> ReflectionHelpers.getField(w, "newsDataJsStr") != null
                && !String.valueOf((Object) ReflectionHelpers.getField(w, "newsDataJsStr")).isEmpty());
        String title = ReflectionHelpers.getField(w, "title");
        assertTrue(title != null && !title.isEmpty());
        // the page gets the article through its script hook
        assertTrue(String.valueOf((Object) ReflectionHelpers.getField(w, "newsDataJsStr")).contains(title));
        // the broker link the page writes from this data (run in node) opens that broker's page
        android.webkit.WebView web = ReflectionHelpers.getField(w, "mWebview");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, com.braredex.foreignexchangeeye.util_tool.UrlUtil.NEWS_DETAILS_LOCAT + "?traderCode=1000000001&appAction=#goToAppTrader");
        Intent broker = shadowOf(w).getNextStartedActivity();
        assertEquals(MergeTraderActivity.class.getName(), broker.getComponent().getClassName());
        assertEquals("1000000001", broker.getStringExtra("code"));
    }

    @Test
    public void j15_dailyNewsTurnedShowsItsListOnce() throws Exception {
        Intent in = fromHome(home(), "每日新闻");
        org.robolectric.android.controller.ActivityController<NewsEveryDayWrapperActivity> screen = Robolectric.buildActivity(NewsEveryDayWrapperActivity.class, in).setup();
        waitFor("the daily news", () -> firstList(screen.get().getWindow().getDecorView()) != null);
        screen.recreate();   // the phone turned: the screen is built again from its saved state
        layout(screen.get());
        assertEquals("one daily news list", 1, ((android.view.ViewGroup) screen.get().findViewById(R.id.fragment_content)).getChildCount());
    }

    @Test
    public void j15_headlineTickerOnTheHomeTabOpensTheDaysHeadlines() throws Exception {
        MainActivity main = home();
        View page = main.getSupportFragmentManager().findFragmentByTag("firstPage").getView();
        RecyclerView ticker = page.findViewById(R.id.rv_eye_top);
        waitFor("the headlines", () -> items(ticker) > 0);
        // the field-survey strip shows its ticker on the next of its 3-second ticks
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        List<EyeHeadLineEntity> lines = ReflectionHelpers.getField(page.findViewById(R.id.fsl_first_field_survey), "mEyeHeadLineEntities");
        tap((View) ticker.getParent().getParent());
        Intent in = shadowOf(main).getNextStartedActivity();
        assertNotNull("the ticker opens the headlines", in);
        assertEquals(EyeHeadLineActivity.class.getName(), in.getComponent().getClassName());
        EyeHeadLineActivity a = start(EyeHeadLineActivity.class, in);
        // the screen loads the day of the first headline, which is among them
        waitFor("the day's headlines", () -> texts(a).contains(lines.get(0).getTitle()));
        // the close button lies beside, not over, the page's title
        android.graphics.Rect close = new android.graphics.Rect(), title = new android.graphics.Rect();
        shown(a.findViewById(R.id.iv_close)).getGlobalVisibleRect(close);
        find(a.getWindow().getDecorView(), "头条").getGlobalVisibleRect(title);
        assertTrue(close + " over " + title, !android.graphics.Rect.intersects(close, title));
        // close and share say what they do
        assertNotNull(find(a.getWindow().getDecorView(), a.getString(R.string.home_close)));
        assertNotNull(find(a.getWindow().getDecorView(), a.getString(R.string.home_share)));
        assertTrue("each headline's time shows", texts(a).stream().anyMatch(t -> t.matches("· \\d\\d:\\d\\d")));
    }

    // ------------------------------------------------------------------ J19 currency

    @Test
    public void j19_converterMultipliesTheAmountByTheRate() {
        Intent in = fromEntry("9210000009", 1, "Rate converter");
        HuilvQuickActivity a = start(HuilvQuickActivity.class, in);
        waitFor("the USD/CNY rate", () -> "7.18000".equals(text(a, R.id.tv_ration_value)));
        shown((EditText) a.findViewById(R.id.ed_value)).setText("100");
        tap(a.findViewById(R.id.btn_compute));
        waitFor("the converted amount", () -> "718.00".equals(text(a, R.id.tv_change_value)));
    }

    @Test
    public void j19_amountKeepsTwoDecimalsAndNoLeadingZero() {
        Intent in = fromEntry("9210000009", 1, "Rate converter");
        HuilvQuickActivity a = start(HuilvQuickActivity.class, in);
        EditText amount = shown((EditText) a.findViewById(R.id.ed_value));
        amount.setText("0");
        assertEquals("", amount.getText().toString());
        amount.setText("");
        for (char c : "12.345".toCharArray()) {
            amount.append(String.valueOf(c));
        }
        assertEquals("12.34", amount.getText().toString());
    }

    @Test
    public void j19_bankQuoteBuysAtTheBanksSellingPrice() {
        Intent in = fromEntry("9210000010", 1, "Bank quotes");
        HuilvQuickActivity a = start(HuilvQuickActivity.class, in);
        waitFor("the bank's selling price per 100 USD", () -> "720.87/100".equals(text(a, R.id.tv_rate)));
        shown((EditText) a.findViewById(R.id.ed_value)).setText("100");
        tap(a.findViewById(R.id.btn_compute));
        waitFor("the cost in CNY", () -> "720.87".equals(text(a, R.id.tv_change_value)));
    }

    // ------------------------------------------------------------------ J8 search

    /** The search screen as the home tab's search bar opens it. */
    private static SearchActivity searchScreen() throws Exception {
        MainActivity main = home();
        Intent in = fromHome(main, main.getString(R.string.home_search_hint));
        assertEquals(SearchActivity.class.getName(), in.getComponent().getClassName());
        return start(SearchActivity.class, in);
    }

    private static void search(SearchActivity a, String words) {
        shown((EditText) a.findViewById(R.id.et_regulator_search_content)).setText(words);
        tap(a.findViewById(R.id.tv_sousuo));
    }

    private static int tabs(SearchActivity a) {
        return ((com.vallatec.exposure.xTabView.XTabLayout) a.findViewById(R.id.slidingTabLayout)).getTabCount();
    }

    @Test
    public void j8_searchShowsOneResultTabPerKind() throws Exception {
        SearchActivity a = searchScreen();
        search(a, "Alder");
        waitFor("the result tabs", () -> a.findViewById(R.id.ll_search_data_layout).getVisibility() == View.VISIBLE && tabs(a) > 0);
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom_layout).getVisibility());
        // the report entry stays under the results and reports the broker by the typed name
        login("13800000108");
        android.graphics.Rect word = new android.graphics.Rect(), button = new android.graphics.Rect();
        find(a.getWindow().getDecorView(), a.getString(R.string.home_complain)).getGlobalVisibleRect(word);
        shown(a.findViewById(R.id.iv_tousu)).getGlobalVisibleRect(button);
        assertTrue("the word " + word + " lies on the button " + button, button.contains(word));
        tap(a.findViewById(R.id.iv_tousu));
        Intent report = AppTestSupport.started(a, ComplaintsActivity.class);
        assertEquals("Alder", report.getStringExtra("tousu_name"));
        // an agent's badge keeps its word off the edges of its fill
        search(a, "North Star");
        waitFor("the agent's badge", () -> visibleTexts(a.getWindow().getDecorView()).contains("Authorised"));
        View badge = shown(((View) find(a.getWindow().getDecorView(), "Authorised").getParent().getParent()).findViewById(R.id.tv_ag_label));   // under the name line and its icon
        assertTrue("the badge has side padding", badge.getPaddingLeft() == Math.round(3 * badge.getResources().getDisplayMetrics().density) && badge.getPaddingRight() == badge.getPaddingLeft());
    }

    @Test
    public void j8_searchRefusesFewerThanTwoLetters() throws Exception {
        SearchActivity a = searchScreen();
        search(a, "A");
        settle(500);
        assertEquals("至少输入2个关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tabs(a));
    }

    @Test
    public void j8_anUnlistedBrokerIsSentWithItsPhoto() throws Exception {
        SearchActivity a = searchScreen();
        String uid = login("13800000208");
        search(a, "Alder");
        waitFor("the result tabs", () -> tabs(a) > 0);
        tap(a.findViewById(R.id.iv_tousu));
        ComplaintsActivity report = start(ComplaintsActivity.class, AppTestSupport.started(a, ComplaintsActivity.class));
        tap(report.findViewById(R.id.tv_next));   // 没有找到？提交资料
        com.braredex.foreignexchangeeye.view.collect.Data_ProofActivity proof = start(com.braredex.foreignexchangeeye.view.collect.Data_ProofActivity.class,
                AppTestSupport.started(report, com.braredex.foreignexchangeeye.view.collect.Data_ProofActivity.class));
        tap(proof.findViewById(R.id.btn_ok));
        com.braredex.foreignexchangeeye.view.collect.No_DataActivity form = start(com.braredex.foreignexchangeeye.view.collect.No_DataActivity.class,
                AppTestSupport.started(proof, com.braredex.foreignexchangeeye.view.collect.No_DataActivity.class));
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        AppTestSupport.tapItem(form.findViewById(R.id.noScrollgridview), 0);   // the add-photo cell
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), "拍照");
        // the camera is a device: the test writes its photo where the screen asked for it
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        try (java.io.OutputStream out = app().getContentResolver().openOutputStream(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the photo in the grid", () -> items(form.findViewById(R.id.noScrollgridview)) == 2);
        ((EditText) shown(form.findViewById(R.id.et_mingcheng_no))).setText("Brightwater FX");
        tap(form.findViewById(R.id.iv_tijiao));
        waitFor("提交成功", () -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        List<java.util.Map<String, Object>> sent = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getStaticField(StubServer.class, "lastStore"), "list",
                ReflectionHelpers.ClassParameter.from(String.class, "submissions"), ReflectionHelpers.ClassParameter.from(String.class, uid));
        assertTrue("the photo is sent with the form", String.valueOf(sent.get(0).get("images")).contains("\"url\""));
    }

    // ------------------------------------------------------------------ J9 scan-login

    @Test
    public void j9_scannedCodeConfirmsTheWebLogin() throws Exception {
        login("13800000109");
        // the home tab's scan menu opens the scanner for a logged-in user
        MainActivity main = home();
        tap(main.findViewById(R.id.qr_scan_menu));
        Intent toScan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), toScan.getComponent().getClassName());
        CaptureActivity scan = start(CaptureActivity.class, toScan);
        // the scanner is a device: the test hands in what it read
        QrManager.getInstance().getResultCallback().onScanSuccess(new Qr.ScanResult(" web-login-7 "));
        Intent confirm = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanLoginActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("web-login-7", confirm.getStringExtra("token"));
        ScanLoginActivity s = start(ScanLoginActivity.class, confirm);
        tap(s.findViewById(R.id.btn_login));
        waitFor("the login is confirmed", s::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j9_unreadableCodeOffersARescanAndALoggedOutConfirmIsRefused() {
        CaptureActivity scan = start(CaptureActivity.class, new Intent(app(), CaptureActivity.class));
        QrManager.getInstance().getResultCallback().onScanSuccess(new Qr.ScanResult("  "));
        ScanLoginActivity s = start(ScanLoginActivity.class, shadowOf(scan).getNextStartedActivity());
        assertEquals("重新扫码登录", text(s, R.id.btn_login));
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_net_error).getVisibility());
        // the rescan button opens the scanner again
        tap(s.findViewById(R.id.btn_login));
        AppTestSupport.started(s, CaptureActivity.class);
        // a token confirmed without a logged-in user is refused by the server
        ScanLoginActivity t = start(ScanLoginActivity.class, new Intent(app(), ScanLoginActivity.class).putExtra("token", "web-login-8"));
        tap(t.findViewById(R.id.btn_login));
        waitFor("the refusal", () -> t.findViewById(R.id.tv_net_error).getVisibility() == View.VISIBLE);
        assertTrue(!t.isFinishing());
    }

    // ------------------------------------------------------------------ J18 EA mall

    @Test
    public void j18_mallGoodsDetailAndAnUnpaidOrder() throws Exception {
        login("13800000118");
        Intent toMall = fromAllServices("EA mall");
        assertEquals(EAMallActivity.class.getName(), toMall.getComponent().getClassName());
        EAMallActivity mall = start(EAMallActivity.class, toMall);
        waitFor("the goods", () -> texts(mall).contains("Trend Rider"));
        assertTrue(texts(mall).containsAll(java.util.Arrays.asList("全部", "Trend", "Range")));
        // the same goods show on the "Trend" page beside it: tapped on the page in view, "全部" (typeId -1)
        View allPage = mall.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof EAMallFragment
                && f.getArguments().getInt("typeId") == -1).findFirst().get().getView();
        waitFor("the goods on the page in view", () -> visibleTexts(allPage).contains("Trend Rider"));
        click(allPage, "Trend Rider");
        Intent detailIntent = shadowOf(mall).getNextStartedActivity();
        assertEquals(EAMallDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        EAMallDetailActivity detail = start(EAMallDetailActivity.class, detailIntent);
        waitFor("the detail", () -> "Trend Rider".equals(text(detail, R.id.tv_name)));
        assertEquals("MT4", text(detail, R.id.tv_mttype));   // as its description says
        // the code tag is an outline on the white page, not a blue block under its blue word
        int tagFill = ((android.graphics.drawable.GradientDrawable) shown(find(detail.getWindow().getDecorView(), "EA1")).getBackground()).getColor().getDefaultColor();
        assertTrue(Integer.toHexString(tagFill), tagFill == android.graphics.Color.WHITE || android.graphics.Color.alpha(tagFill) == 0);
        assertEquals("Trend", AppTestSupport.shown((TextView) detail.findViewById(R.id.tv_type)).getText().toString());   // the type's word, not its code
        GoodsDetailEntity.GoodsEntity goods = ((GoodsDetailEntity) ReflectionHelpers.getField(detail, "goodsDetailEntity")).getEaDetail();
        com.github.mikephil.charting.components.XAxis days = ((com.github.mikephil.charting.charts.LineChart) ReflectionHelpers.getField(detail, "lineChart")).getXAxis();
        waitFor("the chart's days", () -> days.getFormattedLabel(days.getLabelValues()[1]).matches("\\d\\d-\\d\\d"));
        // without a cloud host the buy button offers the host application instead of the order
        // the risk agreement starts agreed; unticked, the buy button is off until ticked again
        java.util.function.IntSupplier tick = () -> ((android.graphics.drawable.GradientDrawable) ((android.widget.ImageView) detail.findViewById(R.id.iv_agree)).getDrawable()).getColor().getDefaultColor();
        int ticked = tick.getAsInt();
        android.graphics.Rect agreeWord = new android.graphics.Rect(), agreeTick = new android.graphics.Rect();
        shown(detail.findViewById(R.id.iv_agree)).getGlobalVisibleRect(agreeTick);
        View agree = find(detail.getWindow().getDecorView(), "同意");
        assertTrue("同意 lies over the tick " + agreeTick, agree != null && agree.getGlobalVisibleRect(agreeWord) && agreeTick.contains(agreeWord));
        tap(detail.findViewById(R.id.iv_agree));
        assertTrue(!detail.findViewById(R.id.btn_buy).isEnabled());
        assertTrue("the tick shows it is off", tick.getAsInt() != ticked);
        tap(detail.findViewById(R.id.iv_agree));
        assertTrue(detail.findViewById(R.id.btn_buy).isEnabled());
        settle(600);
        tap(detail.findViewById(R.id.btn_buy));
        settle(100);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        // the user reads the host application and comes back: the page reloads, its code tag shown once
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_known));
        Object firstDetail = ReflectionHelpers.getField(detail, "goodsDetailEntity");
        start(com.vallatec.personcloud.WebViewCloudActivity.class, shadowOf(detail).getNextStartedActivity()).onBackPressed();
        waitFor("the reloaded detail", () -> ReflectionHelpers.getField(detail, "goodsDetailEntity") != firstDetail);
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.ll_code_container)).getChildCount());
        // the order screen as the detail page opens it for a user with a host
        EAMallOrderActivity order = start(EAMallOrderActivity.class, new Intent(app(), EAMallOrderActivity.class).putExtra("GoodsEntity", goods));
        tap(order.findViewById(R.id.btn_ok));
        waitFor("the order is placed", order::isFinishing);
        assertEquals("订单已提交，请完成支付", ShadowToast.getTextOfLatestToast());
        // nobody paid: the goods are still not bought
        EAMallDetailActivity again = start(EAMallDetailActivity.class, detailIntent);
        waitFor("the detail", () -> "Trend Rider".equals(text(again, R.id.tv_name)));
        assertEquals(0, ((GoodsDetailEntity) ReflectionHelpers.getField(again, "goodsDetailEntity")).getEaDetail().getIsBought());
    }

    // ------------------------------------------------------------------ J17 ad gallery

    @Test
    public void j17_adGalleryShowsCategoryTabsAndAnAdOpensItsBroker() {
        Intent in = fromEntry("9210000030", 1, "Ads");
        com.braredex.foreignexchangeeye.view.advertising.LookAdsActivity a = start(com.braredex.foreignexchangeeye.view.advertising.LookAdsActivity.class, in);
        // the first visit explains the gallery once
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        waitFor("the category tabs and the ads", () -> texts(a).containsAll(java.util.Arrays.asList("All", "Regulated", "桤木(Alder)")));
        // the chosen tab's name is coloured apart from the others'
        assertTrue(((TextView) find(a.getWindow().getDecorView(), "All")).getCurrentTextColor() != ((TextView) find(a.getWindow().getDecorView(), "Regulated")).getCurrentTextColor());
        // the list's click guard (ExRightController.isDoubleClick) keeps 1.5 s of the app's clock between taps;
        // its last tap may come from an earlier test
        ReflectionHelpers.setStaticField(com.libs.view.optional.controller.ExRightController.class, "lastClickTime", 0L);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        // the last row's extra bottom space falls below its picture, on whose foot its name lies
        RecyclerView ads = firstList(a.getWindow().getDecorView());
        ads.scrollToPosition(items(ads) - 1);
        layout(a);
        View last = ads.findViewHolderForAdapterPosition(items(ads) - 1).itemView;
        View picture = last.findViewById(R.id.iv_first_ads_image), name = (View) shown(last.findViewById(R.id.trader_name)).getParent();
        int[] p = new int[2], n = new int[2];
        picture.getLocationOnScreen(p);
        name.getLocationOnScreen(n);
        assertEquals(p[1] + picture.getHeight(), n[1] + name.getHeight());
        ads.scrollToPosition(0);
        layout(a);
        click(a, "桤木(Alder)");
        Intent broker = shadowOf(a).getNextStartedActivity();
        assertEquals(MergeTraderActivity.class.getName(), broker.getComponent().getClassName());
        assertEquals("1000000001", broker.getStringExtra("code"));
        settle(300);
    }

}
