package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.click;
import static com.braredex.foreignexchangeeye.AppTestSupport.find;
import static com.braredex.foreignexchangeeye.AppTestSupport.layout;
import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.startServer;
import static com.braredex.foreignexchangeeye.AppTestSupport.visibleTexts;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.view.firstpage.AllService;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.libs.view.optional.activity.BusinessEffectActivity;
import com.libs.view.optional.model.DiffListDataBean;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.model.TraderMarketSP;
import com.libs.view.optional.socket.TCPClientGreg;
import com.libs.view.optional.waihuilist.WaihuiDiffListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** J58's spread comparison over the dealer socket and J59's marketing-effect screen (JOBS.md). */
@RunWith(RobolectricTestRunner.class)
public class SpreadJobsTest {

    /** The screens a test opened, closed again after it. */
    private final List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        startServer();
    }

    /** Closes the screens the test opened (they cancel their pushes) and the socket they used, so nothing arrives later. */
    @After
    public void tearDown() {
        for (int k = opened.size() - 1; k >= 0; k--) {
            opened.get(k).pause().stop().destroy();
        }
        settle(200);
        TCPClientGreg.closeSocket();
    }

    private <T extends Activity> T open(ActivityController<T> c) {
        opened.add(c);
        return c.setup().get();
    }


    /** The texts a list row shows, as the list's adapter draws it. */
    private static List<String> row(ListView list, int position) {
        return visibleTexts(list.getAdapter().getView(position, null, list));
    }

    /** The broker page as a link to the broker opens it (the app's link router, page=jys). */
    private Activity openBrokerPage(String code) {
        com.braredex.foreignexchangeeye.view.callback.WebCallbackActivity router = Robolectric.buildActivity(
                com.braredex.foreignexchangeeye.view.callback.WebCallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("braredex://app/open?page=jys&id=" + code))).setup().get();
        Intent i = shadowOf(router).getNextStartedActivity();
        assertEquals(MergeTraderActivity.class.getName(), i.getComponent().getClassName());
        return open(Robolectric.buildActivity(MergeTraderActivity.class, i));
    }

    /** Keeps the spreads the socket pushed for one broker and symbol: the last one and all of them. */
    public static class LastSpread {
        final String trader;
        final String symbol;
        volatile String diff;
        final java.util.Set<String> all = java.util.concurrent.ConcurrentHashMap.newKeySet();

        LastSpread(String trader, String symbol) {
            this.trader = trader;
            this.symbol = symbol;
        }

        @Subscribe
        public void on(MessageTraderMarketSP m) {
            for (TraderMarketSP sp : m.list) {
                if (trader.equals(sp.tradecode) && symbol.equals(sp.stockcode)) {
                    diff = sp.diff;
                    all.add(sp.diff);
                }
            }
        }

        @Subscribe
        public void on(com.libs.view.optional.model.MessageTraderMarketHQ m) {
            for (com.libs.view.optional.model.TraderMarketHQ hq : m.list) {
                if (trader.equals(hq.tradecode) && symbol.equals(hq.stockcode)) {
                    diff = hq.diff;
                    all.add(hq.diff);
                }
            }
        }
    }

    // ------------------------------------------------------------------ J58 spread comparison

    /** Opens the spread comparison from the all-services page's "Spreads" entry, as a user does. */
    private ListView openSpreadList() {
        AllService services = open(Robolectric.buildActivity(AllService.class, new Intent(RuntimeEnvironment.getApplication(), AllService.class)));
        waitFor("the service groups", () -> {
            layout(services);
            return find(services.getWindow().getDecorView(), "Spreads") != null;
        });
        click(services, "Spreads");
        Intent i = shadowOf(services).getNextStartedActivity();
        assertEquals(WaihuiDiffListActivity.class.getName(), i.getComponent().getClassName());

        ListView list = open(Robolectric.buildActivity(WaihuiDiffListActivity.class, i)).findViewById(R.id.waihui_diff_list);
        // the HTTP answer: one row per broker, its EURUSD spread in the first column
        waitFor("the brokers' spreads", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    @Test
    public void j58_spreadsEntryListsBrokersThenShowsTheDealerSocketsPushes() throws Exception {
        ListView list = openSpreadList();
        DiffListDataBean.ContentBean first = (DiffListDataBean.ContentBean) list.getAdapter().getItem(0);
        List<String> before = row(list, 0);
        assertEquals("1000000001", first.getCode());
        assertEquals("桤木", before.get(0));   // the row names the broker (gys), not its code
        String httpEurusd = before.get(1);
        assertTrue(before.toString(), Double.parseDouble(httpEurusd) > 0);
        assertTrue(before.toString(), Double.parseDouble(before.get(3)) > 0);   // the 原油 (OILUSD) column

        // the dealer socket: the screen connected on resume; its first heartbeat (6 s on) subscribes the pushes
        LastSpread pushed = new LastSpread(first.getCode(), "EURUSD");
        EventBus.getDefault().register(pushed);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            // the row comes to show a value that only the socket sent
            waitFor("a pushed EURUSD spread other than the HTTP one, shown in the row", () -> {
                String shown = row(list, 0).get(1);
                return !shown.equals(httpEurusd) && pushed.all.stream().anyMatch(d ->
                        shown.equals(com.libs.view.optional.anaother.StockChartUtility.formatPrice2(Double.parseDouble(d), 1)));
            }, 10000);
            // each spread the rows show lies within its day's lowest..highest, as the broker's spread table asks for that day
            String[] columns = {"EURUSD", "XAUUSD", "OILUSD"};
            for (int p = 0; p < list.getAdapter().getCount(); p++) {
                String code = ((DiffListDataBean.ContentBean) list.getAdapter().getItem(p)).getCode();
                for (int c = 0; c < columns.length; c++) {
                    String symbol = columns[c];
                    org.json.JSONArray day = new org.json.JSONObject(AppTestSupport.call(h -> com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController
                            .GetHXSpreadDetails(h, 1, code, symbol))).getJSONObject("Content").getJSONArray("d");
                    double shown = Double.parseDouble(row(list, p).get(c + 1)), lo = Double.MAX_VALUE, hi = 0;
                    for (int k = 0; k < day.length(); k++) { lo = Math.min(lo, day.getJSONObject(k).getDouble("s")); hi = Math.max(hi, day.getJSONObject(k).getDouble("s")); }
                    assertTrue(code + " " + symbol + ": " + shown + " within " + lo + ".." + hi, lo <= shown && shown <= hi);
                }
            }
        } finally {
            EventBus.getDefault().unregister(pushed);
        }
        // a row opens the broker's spread detail, which starts on its EURUSD tab
        AppTestSupport.tapItem(list, 0);
        Activity detail = open(Robolectric.buildActivity(com.libs.view.optional.activity.WaihuiDiffActivity.class, shadowOf(opened.get(opened.size() - 1).get()).getNextStartedActivity()));
        assertEquals("EURUSD starts chosen", 0xff3E9AE8, ((TextView) AppTestSupport.shown(detail.findViewById(R.id.tv_eurusd))).getCurrentTextColor());
    }

    /** With the list's colour switch set to green-up, a spread that rises is tinted green and one that falls red. */
    @Test
    public void j58_spreadListTintsARiseAndAFallByTheColourSwitch() {
        ListView list = openSpreadList();
        Activity screen = opened.get(opened.size() - 1).get();
        boolean wasUpRed = com.libs.view.optional.controller.ColorController.isUpRed(screen);
        if (wasUpRed) {
            AppTestSupport.tap(screen.findViewById(R.id.menu_switch_color));
        }
        try {
            DiffListDataBean.ContentBean first = (DiffListDataBean.ContentBean) list.getAdapter().getItem(0);
            List<String> before = row(list, 0);
            // a push as the dealer socket sends it: EURUSD up by 1, OILUSD down by 1
            java.util.ArrayList<TraderMarketSP> push = new java.util.ArrayList<>();
            push.add(new TraderMarketSP(first.getCode(), "EURUSD", String.valueOf(Double.parseDouble(before.get(1)) + 1), ""));
            push.add(new TraderMarketSP(first.getCode(), "OILUSD", String.valueOf(Double.parseDouble(before.get(3)) - 1), ""));
            EventBus.getDefault().post(new MessageTraderMarketSP("", "", push));
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("the rise is green", 0xFFD7EDDB, ((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.tv_diff_list_1).getBackground()).getColor());
            assertEquals("the fall is red", 0xFFF8E0DA, ((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.tv_diff_list_3).getBackground()).getColor());
        } finally {
            if (wasUpRed) {
                settle(900);
                AppTestSupport.tap(screen.findViewById(R.id.menu_switch_color));
            }
        }
    }

    /** Leaving the screen cancels the subscription: the socket stays up (heartbeats) but sends no more spreads. */
    @Test
    public void j58_leavingTheSpreadListStopsItsPushes() {
        ListView list = openSpreadList();
        DiffListDataBean.ContentBean first = (DiffListDataBean.ContentBean) list.getAdapter().getItem(0);
        LastSpread pushed = new LastSpread(first.getCode(), "EURUSD");
        EventBus.getDefault().register(pushed);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            waitFor("a push", () -> pushed.diff != null, 8000);
            ActivityController<?> screen = opened.remove(opened.size() - 1);
            screen.pause();
            screen.stop().destroy();
            settle(300);
            pushed.diff = null;
            // the server sends changed spreads every 2 s while subscribed
            settle(4500);
            assertEquals(null, pushed.diff);
            assertTrue("the socket itself stays connected", com.libs.view.optional.controller.SocketGregController.getInstance().isConnect());
        } finally {
            EventBus.getDefault().unregister(pushed);
        }
    }

    /** The dealer socket's lines reach the app whole, however the network cuts them: one line over two reads, two lines in one. */
    @Test
    public void j58_spreadClientReassemblesLinesCutByTheNetwork() throws Throwable {
        LastSpread a = new LastSpread("T1", "EURUSD"), cut = new LastSpread("T1", "GBPUSD"), b = new LastSpread("T2", "XAUUSD");
        EventBus.getDefault().register(a);
        EventBus.getDefault().register(cut);
        EventBus.getDefault().register(b);
        TCPClientGreg client = null;
        try (java.net.ServerSocket ss = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            client = new TCPClientGreg("127.0.0.1", ss.getLocalPort());
            try (java.net.Socket s = ss.accept()) {
                java.io.OutputStream out = s.getOutputStream();
                out.write("01#T1,EURUSD,1.3,2026-01-02 10:00:00#T1,GBP".getBytes("UTF-8"));
                out.flush();
                Thread.sleep(200);
                out.write("USD,1.7,2026-01-02 10:00:00#\r\nHeart#2026-01-02 10:00:01#\r\n01#T2,XAUUSD,2.6,2026-01-02 10:00:01#\r\n".getBytes("UTF-8"));
                out.flush();
                waitFor("both lines' records", () -> "1.3".equals(a.diff) && "1.7".equals(cut.diff) && "2.6".equals(b.diff), 3000);
            }
        } finally {
            EventBus.getDefault().unregister(a);
            EventBus.getDefault().unregister(cut);
            EventBus.getDefault().unregister(b);
            if (client != null) {
                client.mConnected = false;
                client.selector.close();
                client.socketChannel.close();
            }
        }
    }

    /** The broker page's spread block: the spreads of the app's cached list, then the socket's pushes for this broker. */
    @Test
    public void j58_brokerPageSpreadBlockFollowsTheSocket() {
        // as MainActivity does at start: the spread list is fetched once and kept
        com.libs.view.optional.controller.ExRightController.getInstance().getDiffListStr(true);
        waitFor("the cached spread list", () -> com.libs.view.optional.controller.ExRightController.getInstance().getDiffListStr(false).contains("1000000001"));
        LastSpread pushed = new LastSpread("1000000001", "EURUSD");
        EventBus.getDefault().register(pushed);
        try {
            Activity page = openBrokerPage("1000000001");
            TextView eurusd = page.findViewById(R.id.tv_current_eurusd);
            waitFor("the listed EURUSD spread", () -> eurusd.getText().length() > 0);
            String listed = eurusd.getText().toString().replaceAll("^[+-]", "");
            waitFor("a pushed EURUSD spread other than the listed one, shown in the block", () -> {
                String shown = eurusd.getText().toString().replaceAll("^[+-]", "");
                return !shown.equals(listed) && pushed.all.stream().anyMatch(d ->
                        shown.equals(com.libs.view.optional.anaother.DrawHelper.formatNumber(Double.parseDouble(d), 1)));
            }, 20000);
        } finally {
            EventBus.getDefault().unregister(pushed);
        }
    }

    /** The broker page's quotes entry: the broker's symbols from HTTP, then the socket's HQ pushes in the rows. */
    @Test
    public void j58_brokerQuotesListFollowsTheSocket() {
        com.libs.view.optional.controller.ExRightController.getInstance().getDiffListStr(true);
        waitFor("the cached spread list", () -> com.libs.view.optional.controller.ExRightController.getInstance().getDiffListStr(false).contains("1000000001"));
        Activity page = openBrokerPage("1000000001");
        android.support.v7.widget.RecyclerView grid = page.findViewById(R.id.rv_trader_information);
        waitFor("the information grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 4);
        List<?> items = ((com.zhy.adapter.recyclerview.MultiItemTypeAdapter<?>) grid.getAdapter()).getDatas();
        int quotes = 0;
        while (((com.braredex.foreignexchangeeye.entity.firstpage_entity.GridItem) items.get(quotes)).getId() != 4) {
            quotes++;
        }
        settle(1600);   // the grid ignores taps in quick succession
        layout(grid);
        AppTestSupport.tap(grid.findViewHolderForAdapterPosition(quotes).itemView);
        Intent i = shadowOf(page).getNextStartedActivity();
        assertEquals(com.libs.view.optional.waihuilist.WaihuiDiffMarketListActivity.class.getName(), i.getComponent().getClassName());

        LastSpread pushed = new LastSpread("1000000001", "EURUSD");
        EventBus.getDefault().register(pushed);
        try {
            ListView list = open(Robolectric.buildActivity(com.libs.view.optional.waihuilist.WaihuiDiffMarketListActivity.class, i)).findViewById(R.id.waihui_diff_list);
            waitFor("the broker's symbols", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
            int eurusd = 0;
            while (!row(list, eurusd).contains("EURUSD")) {
                eurusd++;
            }
            final int at = eurusd;
            List<String> listed = row(list, at);
            waitFor("a pushed EURUSD spread other than the listed one, shown in the row", () -> {
                List<String> shown = row(list, at);
                return pushed.all.stream().anyMatch(d -> !listed.contains(d) && shown.contains(d));
            }, 10000);
        } finally {
            EventBus.getDefault().unregister(pushed);
        }
    }

    // ------------------------------------------------------------------ J59 marketing effect

    @Test
    public void j59_marketingEffectShowsTheBrokersInvitesPerDay() {
        UserInfo u = new UserInfo();
        u.setUserId("900059");
        u.setNick("Marketer");
        u.setTraderSubordinate("1000000001");
        u.setTraderSubordinateType(1);
        UserController.setBDUserInfo(RuntimeEnvironment.getApplication(), u);
        UserController.setUserLogin(RuntimeEnvironment.getApplication(), true);
        // a VIP fan joins through this broker's invite (the app sends the invite text it read), and one through another's
        final java.util.List<Object> answers = new java.util.ArrayList<>();
        android.os.Handler collect = new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                answers.add(msg.obj);
            }
        };
        UserController.AddVipFans(collect, 1, "900060", "vip invite id=1000000001&idtype=0");
        UserController.AddVipFans(collect, 1, "900061", "vip invite id=1000000002&idtype=0");
        waitFor("the invites stored", () -> answers.size() == 2);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessEffectActivity.newInstance(host);
        Intent i = shadowOf(host).getNextStartedActivity();
        BusinessEffectActivity a = open(Robolectric.buildActivity(BusinessEffectActivity.class, i));
        ViewGroup invites = a.findViewById(R.id.ll_invite_group);
        waitFor("the days' rows", () -> invites.getVisibility() == View.VISIBLE && invites.getChildCount() > 0);
        ViewGroup rows = (ViewGroup) invites.getChildAt(invites.getChildCount() - 1);
        // seven days asked for, today first: date, VIP invites, registrations, magazines, total
        assertEquals(7, rows.getChildCount());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertEquals(java.util.Arrays.asList(today, "1", "0", "0", "1"), visibleTexts(rows.getChildAt(0)));
        assertEquals("nothing six days ago", "0", visibleTexts(rows.getChildAt(6)).get(4));
    }

    /** A marketing-effect row given no day and then a day shows again; the chart card off the screen leaves the bus. */
    @Test
    public void j59_marketingEffectRowShowsNewDataAndCardOffScreenLeavesTheBus() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.libs.view.optional.widget.BusinessEffectItemView row = new com.libs.view.optional.widget.BusinessEffectItemView(host);
        row.setData(null);
        row.setData(new com.google.gson.Gson().fromJson("{\"date\":\"2026-12-17\",\"vipCount\":1,\"sum\":1}",
                com.libs.view.optional.model.GetFansStatisticsListBean.ContentBean.ResultBean.class));
        assertEquals(View.VISIBLE, row.getVisibility());

        ViewGroup content = host.findViewById(android.R.id.content);
        com.libs.view.optional.widget.BusinessEffectChatView card = new com.libs.view.optional.widget.BusinessEffectChatView(host);
        content.addView(card);
        content.removeView(card);
        assertTrue("a removed card stays on the bus", !EventBus.getDefault().isRegistered(card));
        content.addView(card);
        assertTrue("a card put back listens again", EventBus.getDefault().isRegistered(card));
        content.removeView(card);
    }
}
