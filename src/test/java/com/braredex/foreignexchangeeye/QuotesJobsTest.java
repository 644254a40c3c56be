package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.click;
import static com.braredex.foreignexchangeeye.AppTestSupport.layout;
import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.shown;
import static com.braredex.foreignexchangeeye.AppTestSupport.tap;
import static com.braredex.foreignexchangeeye.AppTestSupport.tapItem;
import static com.braredex.foreignexchangeeye.AppTestSupport.visibleTexts;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.StockEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TrendaPackage;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.braredex.foreignexchangeeye.tcpservice.tcp.service.MarketTCPConnServiceWHTY;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.ConstUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.DataByteUtil;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.M_codeTypeUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.libs.view.optional.anaother.CodeBean;
import com.libs.view.optional.baseview.BaseDetailsViewWaihuiTianyan;
import com.libs.view.optional.controller.StockInitController;
import org.litepal.LitePal;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.TCPResultUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.braredex.foreignexchangeeye.view.firstpage.AllService;
import com.libs.view.optional.activity.BaseWaihuiListActivity;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.baseview.WaihuiTianYanDetailsView;
import com.libs.view.optional.waihuiview.KChartContainerWaihuiTianyan;
import com.libs.view.optional.waihuiview.KChartWaihuiTianyanContentLayout;
import com.libs.view.optional.waihuiview.MinChartContainerWaihuiTianyan;
import com.libs.view.optional.waihuiview.MinChartTreadPriceWaihuiTianyan;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Job J58 of JOBS.md: live quotes over the market feed, the quote lists, the symbol detail with its charts. */
@RunWith(RobolectricTestRunner.class)
public class QuotesJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The local server's address (see AppTestSupport.startServer). */
    private static String host() {
        String h = System.getenv("APP_TEST_HOST");
        return h == null ? "127.0.0.1" : h;
    }


    /**
     * Waits for the condition with the main looper's clock moving in step with real time: the quote
     * screens redraw on delayed messages and the code table is reloaded on a delayed message.
     */
    private static void await(String what, Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError("while waiting for " + what, e);
        }
    }

    /** The shown list of the page on screen. */
    private static ListView shownList(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof ListView && v.isShown() && ((ListView) v).getAdapter() != null && ((ListView) v).getAdapter().getCount() > 0) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView f = shownList(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ J58 quote list

    /** The quote list as the all-services page's "Quotes" entry opens it, once its list shows rows. */
    private static BaseWaihuiListActivity openQuoteList() {
        AllService all = Robolectric.buildActivity(AllService.class, new Intent(RuntimeEnvironment.getApplication(), AllService.class)).setup().get();
        waitFor("the service groups", () -> {
            layout(all);
            return visibleTexts(all.getWindow().getDecorView()).contains("Quotes");
        });
        click(all, "Quotes");
        Intent next = shadowOf(all).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BaseWaihuiListActivity.class.getName(), next.getComponent().getClassName());
        BaseWaihuiListActivity a = Robolectric.buildActivity(BaseWaihuiListActivity.class, next).setup().get();
        await("the quote list", () -> {
            layout(a);
            return shownList(a.getWindow().getDecorView()) != null;
        }, 15000);
        return a;
    }

    /** The detail of the list's first symbol, opened by a tap on its row. */
    private static WaihuiTianYanDetailsView openDetail(BaseWaihuiListActivity a) {
        ListView list = shownList(a.getWindow().getDecorView());
        // the list's guard against repeated taps keeps 1.5 s of the uptime clock from the last tap
        // anywhere in the app (also a tap of an earlier test): a tap inside it is dropped, tap again after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        tapItem(list, 0);
        Intent toDetail = shadowOf(a).getNextStartedActivity();
        if (toDetail == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            tapItem(list, 0);
            toDetail = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("the tap opens the detail", toDetail);
        assertEquals(WaihuiTianYanDetailsView.class.getName(), toDetail.getComponent().getClassName());
        return Robolectric.buildActivity(WaihuiTianYanDetailsView.class, toDetail).setup().get();
    }

    @Test
    public void j58_quotesEntryShowsTheFeedsSymbolsWithLivePrices() {
        BaseWaihuiListActivity a = openQuoteList();
        ListView list = shownList(a.getWindow().getDecorView());
        // the back and colour switch squares carry their words
        assertNotNull(AppTestSupport.find(a.getWindow().getDecorView(), "返回"));
        assertNotNull(AppTestSupport.find(a.getWindow().getDecorView(), "切换颜色"));
        // the all tab: the cross rates of the 0x8300 market of the feed's init file
        assertEquals(6, list.getAdapter().getCount());
        await("live prices", () -> {
            layout(a);
            List<String> row = visibleTexts(list.getChildAt(0));
            return row.size() == 5 && !row.contains("--");
        }, 15000);
        List<String> row = visibleTexts(list.getChildAt(0));
        assertEquals(Arrays.asList("GBP/AUD", "GBPAUD"), Arrays.asList(row.get(0), row.get(3)));
        // sell and buy prices with four decimals, near the seeded 1.9215
        double sell = Double.parseDouble(row.get(1).trim().replaceAll("[^0-9.]", ""));
        assertTrue(row.toString(), sell > 1.0 && sell < 3.0 && row.get(1).trim().matches("\\d\\.\\d{4}.?"));

        // the symbol opens its detail: minute chart from the feed's trend answer, then a K-line
        WaihuiTianYanDetailsView d = openDetail(a);
        await("the minute chart's points", () -> d.getDataModel().getMinLength() > 1, 10000);
        assertEquals("GBPAUD", ((TextView) shown(d.findViewById(R.id.tv_code))).getText().toString());
        assertNotNull("the spread's label", AppTestSupport.find(d.getWindow().getDecorView(), "点差"));
        double shown = Double.parseDouble(((TextView) shown(d.findViewById(R.id.tv_newValues))).getText().toString());
        assertTrue("the header's last price, in real units: " + shown, shown > 1.0 && shown < 3.0);
        double lastPoint = d.getDataModel().getMinData()[d.getDataModel().getMinLength() - 1][1];
        assertEquals("the minute line ends at the last price", shown, lastPoint, 0.01);
        // the header's colour tells a rise from a fall: the change's sign picks the up or the down colour
        // (a tick right on the previous close shows no sign; the next tick moves off it)
        await("a change off the previous close", () -> ((TextView) d.findViewById(R.id.tv_zhangdie)).getText().toString().matches("[+-].*"), 10000);
        String change = ((TextView) shown(d.findViewById(R.id.tv_zhangdie))).getText().toString();
        boolean shang = change.startsWith("+") == com.libs.view.optional.controller.ColorController.isUpRed(d);
        int price = ((TextView) d.findViewById(R.id.tv_newValues)).getCurrentTextColor();
        assertTrue(change, change.matches("[+-].*"));
        assertEquals(d.getResources().getColor(shang ? R.color.redu_shang : R.color.redu_xia), price);
        assertNotEquals("a rise and a fall differ", d.getResources().getColor(shang ? R.color.redu_xia : R.color.redu_shang), price);
        // with the colour switch set to green-up, the buy and sell prices follow it like the price does
        View colours = shown(d.findViewById(R.id.ll_serch));
        boolean wasUpRed = com.libs.view.optional.controller.ColorController.isUpRed(d);
        if (wasUpRed) {
            settle(900);   // the app's shared click guard (BasicUtils.ShouYeisFastDoubleClick) ignores a tap within 0.8 s of the last
            tap(colours);
        }
        double zuoshou = Math.round(d.getDataModel().getmPreClosePrice() * 1e4) / 1e4;
        for (int id : new int[]{R.id.tv_mairujia, R.id.tv_maichujia}) {
            TextView t = shown((TextView) d.findViewById(id));
            double p = Double.parseDouble(t.getText().toString());
            int want = p == zuoshou ? R.color.shouye_hot_text : p < zuoshou ? R.color.redu_shang : R.color.redu_xia;
            assertEquals(t.getText() + " against the previous close " + zuoshou, d.getResources().getColor(want), t.getCurrentTextColor());
        }
        if (wasUpRed) {
            settle(900);   // the click guard again
            tap(colours);
        }

        // the 5-minute K-line tab: candles from the feed's K-line answer (prices at 10^4 for 0x8300)
        settle(900);
        tap(d.findViewById(R.id.tv_5fen));
        await("the 5-minute K-line", () -> {
            int[][] k = d.getDataModel().getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5);
            return k != null && k.length > 10;
        }, 10000);
        int[][] k = d.getDataModel().getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5);
        int[] last = k[k.length - 1];
        assertEquals("the last candle closes at the last price", shown, last[4] / Math.pow(10, d.getDataModel().getmDecimalLen()), 0.01);
        d.finish();
        a.finish();
        settle(200);
    }

    /** The futures pankou's range needs a previous close: a symbol without one shows "--", not Infinity%. */
    @Test
    public void j58_futuresPankouRangeWithoutAPreviousCloseShowsNoNumber() {
        com.libs.view.optional.widget.FuturesPankouPopGroup pankou =
                new com.libs.view.optional.widget.FuturesPankouPopGroup(RuntimeEnvironment.getApplication());
        com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2 quote = new com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2();
        quote.setM_lOpen(100.0);
        quote.setM_lNewPrice(102.0);
        quote.setM_lMaxPrice(105.0);
        quote.setM_lMinPrice(95.0);
        quote.setM_lPreClose1(0.0);
        pankou.setBottomView(quote, new com.libs.view.optional.anaother.StockData());
        assertEquals("--", ((TextView) pankou.findViewById(R.id.tv_boottm_zhenfu)).getText().toString());
    }

    // ------------------------------------------------------------------ minute chart rules

    /** Minute points {price, cumulative volume} as the feed's trend answer carries them. */
    private static byte[] points(int... priceVolume) {
        byte[] b = new byte[priceVolume.length * 4];
        for (int i = 0; i < priceVolume.length; i++) {
            System.arraycopy(DataByteUtil.intToByte(priceVolume[i]), 0, b, 4 * i, 4);
        }
        return b;
    }

    /**
     * The minute chart's rules on the trend points the feed client hands the detail screen: a missing
     * price carries the last one, the cumulative volume never goes back, a one-point answer keeps the
     * chart as it was, and an answer for another symbol is ignored.
     */
    @Test
    public void j58_minuteChartCarriesMissingPricesAndKeepsVolumeFromGoingBack() {
        // the code tables as the quotes screen fetches them (previous close, price unit, hours), then the
        // detail as the quote list's row starts it (a rule test of the chart: the job test above taps the row)
        StockInitController.getInstance().startInitStock();
        await("the cross rates' code table", () -> !M_codeTypeUtils.getM_codeTypeInfo(RuntimeEnvironment.getApplication(), "8300").isEmpty(), 10000);
        AllData row = LitePal.where("stock_code = ?", "GBPAUD").findFirst(AllData.class);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BaseDetailsViewWaihuiTianyan.startActivity(host, new CodeBean(row.getStock_name(), row.getStock_code(), row.getStock_codetype(), row.getPreclose()), null);
        WaihuiTianYanDetailsView d = Robolectric.buildActivity(WaihuiTianYanDetailsView.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await("the feed's minute line", () -> d.getDataModel().getMinLength() > 1, 10000);
        settle(300);

        short ct = (short) 0x8300;
        // Posted on the main thread, the screen's subscriber takes each answer at once. The main looper is not
        // run until the checks are done: the feed's live pushes queued on it (every 2 s) set the newest
        // minute to the live price (setRealTimeData), which is another rule than these.
        // prices at 10^4: 1.9900, none, 1.9950, 1.9960; cumulative volume 100, 150, 120 (less), 200
        EventBus.getDefault().post(new MessageFenshi((short) 769, points(19900, 100, 0, 150, 19950, 120, 19960, 200), (short) 4, "GBPAUD", ct));
        double[][] m = d.getDataModel().getMinData();
        assertEquals(4, d.getDataModel().getMinLength());
        assertEquals(1.99, m[0][1], 1e-9);
        assertEquals("a missing price carries the last one", 1.99, m[1][1], 1e-9);
        assertEquals(1.995, m[2][1], 1e-9);
        // volumes per minute (the feed's cumulative volume is in hundredths here)
        assertEquals(1.0, m[0][3], 1e-9);
        assertEquals(0.5, m[1][3], 1e-9);
        assertEquals("the volume never goes back", 0.0, m[2][3], 1e-9);
        assertEquals(0.5, m[3][3], 1e-9);

        // one point is not a line; another symbol's answer is not this chart's
        EventBus.getDefault().post(new MessageFenshi((short) 769, points(20000, 300), (short) 1, "GBPAUD", ct));
        EventBus.getDefault().post(new MessageFenshi((short) 769, points(10000, 1, 10100, 2, 10200, 3), (short) 3, "GBPCAD", ct));
        assertEquals(4, d.getDataModel().getMinLength());
        assertEquals(1.996, d.getDataModel().getMinData()[3][1], 1e-9);
        d.finish();
        settle(200);
    }

    /**
     * The detail's charts on plain feed data: a flat minute line (every price the same) is drawn inside
     * its scale, not on the top edge; a one-finger drag on the K-line moves it by the candles the finger
     * covered, slow moves included; a drag past the newest candle keeps the cursor on the screen; and the
     * five-day minute chart keeps the prices' fourth decimal.
     */
    @Test
    public void j58_chartsDrawAFlatLineInsideAndFollowTheDrag() {
        // the code tables are fetched at most once in 5 s of the clock, which starts again with each test:
        // fetched late, they leave the next test's fetch free
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        StockInitController.getInstance().startInitStock();
        await("the cross rates' code table", () -> !M_codeTypeUtils.getM_codeTypeInfo(RuntimeEnvironment.getApplication(), "8300").isEmpty(), 10000);
        AllData row = LitePal.where("stock_code = ?", "GBPAUD").findFirst(AllData.class);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BaseDetailsViewWaihuiTianyan.startActivity(host, new CodeBean(row.getStock_name(), row.getStock_code(), row.getStock_codetype(), row.getPreclose()), null);
        WaihuiTianYanDetailsView d = Robolectric.buildActivity(WaihuiTianYanDetailsView.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await("the feed's minute line", () -> d.getDataModel().getMinLength() > 1, 10000);
        settle(300);

        // prices at 10^4: 1.9900 three times; cumulative volume 100, 150, 200
        EventBus.getDefault().post(new MessageFenshi((short) 769, points(19900, 100, 19900, 150, 19900, 200), (short) 3, "GBPAUD", (short) 0x8300));
        assertEquals(3, d.getDataModel().getMinLength());
        MinChartTreadPriceWaihuiTianyan price = ((MinChartContainerWaihuiTianyan) d.findViewById(R.id.fenshi_view)).getTreadPriceView();
        assertTrue("the scale " + price.getMinPrice() + ".." + price.getMaxPrice() + " holds 1.99 inside it",
                price.getMinPrice() < 1.99 && 1.99 < price.getMaxPrice());

        settle(900);
        tap(d.findViewById(R.id.tv_5fen));
        KChartContainerWaihuiTianyan k = (KChartContainerWaihuiTianyan) d.findViewById(R.id.klinesview);
        await("the 5-minute K-line", () -> {
            layout(d);
            int[][] kd = d.getDataModel().getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5);
            return kd != null && k.getKLineSize() > 0 && kd.length > k.getKLineSize() + 80;
        }, 10000);
        View content = contentOf(k);
        int width = k.getKLineWidth();
        int step = android.view.ViewConfiguration.get(d).getScaledTouchSlop() + 1;
        int newest = d.getDataModel().getKLineOffset();
        // ten slow moves to the right (toward older candles), each just past the touch slop
        float x = 10, y = content.getHeight() / 2f;
        content.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            content.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20 * i, android.view.MotionEvent.ACTION_MOVE, x + i * step, y, 0));
        }
        content.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 220, android.view.MotionEvent.ACTION_UP, x + 10 * step, y, 0));
        assertEquals("a drag of " + 10 * step + " px with " + width + " px candles", 10 * step / width, newest - d.getDataModel().getKLineOffset());
        // a long drag back to the left, past the newest candle
        content.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 300, android.view.MotionEvent.ACTION_DOWN, 600, y, 0));
        content.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 320, android.view.MotionEvent.ACTION_MOVE, 10, y, 0));
        content.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 340, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals("back at the newest candle", newest, d.getDataModel().getKLineOffset());
        assertEquals("the cursor on the last candle on the screen", k.getKLineSize() - 1, k.getScreenIndex());
        // the five-day minute chart keeps the fourth decimal, as the one-day chart does
        // 20-byte points {price, cumulative volume, ...}: 1.9215, 1.9216, 1.9217
        byte[] day = new byte[60];
        for (int i = 0; i < 3; i++) {
            System.arraycopy(points(19215 + i, 100 * (i + 1)), 0, day, 20 * i, 8);
        }
        EventBus.getDefault().post(new com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageWuri((short) 772, (short) 0x8300, (short) 3, 20250102, day, 19200, "GBPAUD"));
        assertEquals(3, d.getDataModel().getMinWuriLength());
        assertEquals(1.9215, d.getDataModel().getMinWuriData()[0][1], 1e-9);
        assertEquals(1.9216, d.getDataModel().getMinWuriData()[1][1], 1e-9);
        d.finish();
        settle(200);
    }

    private static View contentOf(View v) {
        if (v instanceof KChartWaihuiTianyanContentLayout) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = contentOf(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A tick the feed hands the detail's tick list shows its own price: 1.013 stays 1.013, not 1.012. */
    @Test
    public void j58_tickListShowsTheTicksPrice() {
        com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate first = new com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate();
        first.setM_lNewPrice(1012);
        first.setM_lCurrent(100);
        List<com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate> ticks = new java.util.ArrayList<>(Collections.singletonList(first));
        com.libs.view.optional.anaother.StockData stock = new com.libs.view.optional.anaother.StockData();
        stock.setmDecimalLen(3);
        com.libs.view.optional.adapter.FenbiAdapter adapter = new com.libs.view.optional.adapter.FenbiAdapter(
                RuntimeEnvironment.getApplication(), ticks, (short) 0x8300, 1.0, null, "", null, stock);
        adapter.updateListData("36060", 1.013, 5);
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, new android.widget.FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("1.013", ((TextView) row.findViewById(R.id.tv_chengjiaojia)).getText().toString());
    }

    // ------------------------------------------------------------------ the feed service

    /** What the feed's client posts on EventBus (connection up, snapshot answers). */
    public static class FeedEvents {
        volatile boolean connected;
        volatile Map<String, Object> snapshot;

        @org.greenrobot.eventbus.Subscribe
        public void on(MessageEvent e) {
            if (e.m_nType == 1) {
                connected = true;
            } else if (e.m_nType == 513 && e.map != null && e.map.get("dates") instanceof List) {
                // the service's answer to the request below (the quote socket's answers come the same way)
                for (Object d : (List<?>) e.map.get("dates")) {
                    if ("USDJPY".equals(((RealDate) d).getM_cCode())) {
                        snapshot = e.map;
                    }
                }
            }
        }
    }

    /**
     * The app's feed service, as the quote screen starts it: it connects to the host of the UrlProxy
     * setting, logs in, keeps the heartbeat answered, and sends what a screen hands it by broadcast.
     */
    @Test
    public void j58_feedServiceConnectsStaysUpAndDeliversASnapshot() {
        FeedEvents events = new FeedEvents();
        EventBus.getDefault().register(events);
        ServiceController<MarketTCPConnServiceWHTY> service = Robolectric.buildService(MarketTCPConnServiceWHTY.class).create();
        try {
            await("the login answer", () -> events.connected, 10000);
            assertEquals("the host comes from the UrlProxy setting", host(), ConstUtils.ISA);
            long before = MarketTCPConnServiceWHTY.socketHeartTime;
            await("a heartbeat answered", () -> MarketTCPConnServiceWHTY.socketHeartTime != before, 8000);

            Intent ask = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION).putExtra("type", 1)
                    .putExtra("bytes_package", Tcp_Conn_Controller.realPackage(Collections.singletonList(code("USDJPY", 0x8100)), (short) 0x0201));
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(ask);
            await("the snapshot", () -> events.snapshot != null, 8000);
            List<?> dates = (List<?>) events.snapshot.get("dates");
            assertEquals(1, dates.size());
            RealDate d = (RealDate) dates.get(0);
            // 5 decimals for the basic rates: a yen rate of about 151
            assertTrue(String.valueOf(d.getM_lBuyPrice()), d.getM_lBuyPrice() > 50_00000 && d.getM_lBuyPrice() < 300_00000);
            assertTrue(d.getM_lSellPrice() > d.getM_lBuyPrice());
        } finally {
            service.destroy();
            EventBus.getDefault().unregister(events);
            settle(300);
        }
    }

    // ------------------------------------------------------------------ feed parsing

    /** The feed's packets read back through the app's own packer and parser (Tcp_Conn_Controller, TCPResultUtils). */
    @Test
    public void j58_feedAnswersSnapshotAndHeartbeat_parsedByTheAppsParser() throws Exception {
        try (Socket s = new Socket(host(), 8881)) {
            s.setSoTimeout(5000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            out.write(Tcp_Conn_Controller.tcpLogin());
            assertEquals(0x0102, type(readPacket(in)));

            out.write(Tcp_Conn_Controller.pantPackage());
            assertEquals("heartbeat answered", 0x0905, type(readPacket(in)));

            // a snapshot of three markets: records sized by code type (56 bytes for forex, 136 for futures)
            out.write(Tcp_Conn_Controller.realPackage(Arrays.asList(code("GBPUSD", 0x8100), code("CUM01", 0x5700), code("GBPAUD", 0x8300)), (short) 0x0201));
            byte[] p = readPacket(in);
            assertEquals(0x0201, type(p));
            // As the app's client does: the body after the 11-byte header goes to the parser.
            Map<String, Object> m = TCPResultUtils.getRelData(Arrays.copyOfRange(p, 11, p.length));
            List<?> dates = (List<?>) m.get("dates");
            assertEquals(2, dates.size());
            RealDate gbpusd = (RealDate) dates.get(0);
            RealDate gbpaud = (RealDate) dates.get(1);
            assertEquals("GBPUSD", gbpusd.getM_cCode());
            assertEquals("GBPAUD", gbpaud.getM_cCode());
            // 5 decimals for the basic rates, 4 for the cross rates; the ask above the bid
            assertTrue(String.valueOf(gbpusd.getM_lBuyPrice()), gbpusd.getM_lBuyPrice() > 50000 && gbpusd.getM_lBuyPrice() < 300000);
            assertTrue(String.valueOf(gbpaud.getM_lBuyPrice()), gbpaud.getM_lBuyPrice() > 5000 && gbpaud.getM_lBuyPrice() < 50000);
            assertTrue(gbpusd.getM_lSellPrice() > gbpusd.getM_lBuyPrice());
            List<?> futures = (List<?>) m.get("time2s");
            assertEquals(1, futures.size());
            RealTime2 cu = (RealTime2) futures.get(0);
            assertEquals("CUM01", cu.getM_cCode());
            assertTrue(cu.getM_lNewPrice() > 0);
        }
    }

    /** The feed login: user name at bytes 28-91, password at 92-155. */
    @Test
    public void j58_feedLoginCarriesThePasswordInItsPasswordField() {
        byte[] p = Tcp_Conn_Controller.tcpLogin();
        assertEquals(ConstUtils.LOGIN_NAME, new String(Arrays.copyOfRange(p, 28, 92)).trim());
        assertEquals(ConstUtils.LOGIN_PWD, new String(Arrays.copyOfRange(p, 92, 156)).trim());
    }

    /** Eight little-endian bytes read back as a long: 2^32 + 1. */
    @Test
    public void j58_eightBytesReadAsALong() {
        assertEquals(4294967297L, DataByteUtil.byteToLong(new byte[]{1, 0, 0, 0, 1, 0, 0, 0}));
    }

    private static MCodeByte code(String code, int codeType) {
        MCodeByte c = new MCodeByte();
        c.m_cCode2 = DataByteUtil.byteArrayAssign(code.getBytes(), new byte[6]);
        c.m_cCodeType2 = DataByteUtil.shortToByte((short) codeType);
        return c;
    }

    /**
     * The K-line answer (0x0402, the index letter echoed in the header) read as the app re-assembles
     * it for TCPResultUtils.getTrendPackage, and the sort answer, which comes zlib-compressed (0x8001),
     * inflated by TCPResultUtils.zlibDaTa into 144-byte records for pareStockEntity.
     */
    @Test
    public void j58_feedKLineAndCompressedSortReadByTheAppsParsers() throws Exception {
        try (Socket s = new Socket(host(), 8881)) {
            s.setSoTimeout(5000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            // the detail screen's day K-line request: 200 days, index "b"
            out.write(Tcp_Conn_Controller.TeachPackage((short) 0x8100, "EURUSD", (short) 16, (short) 200, (short) 1, "b"));
            byte[] p = readPacket(in);
            assertEquals(0x0402, type(p));
            assertEquals("the period letter comes back in the header's last byte", 'b', p[10]);
            List<TrendaPackage> candles = TCPResultUtils.getTrendPackage(p);
            assertEquals(200, candles.size());
            int prevDate = 0;
            for (TrendaPackage c : candles) {
                assertEquals("EURUSD", c.getM_cCode());
                assertTrue("dates rise", c.getM_lDate() > prevDate);
                assertTrue(c.getM_lMaxPrice() >= Math.max(c.getM_lOpenPrice(), c.getM_lClosePrice()));
                assertTrue(c.getM_lMinPrice() <= Math.min(c.getM_lOpenPrice(), c.getM_lClosePrice()));
                prevDate = c.getM_lDate();
            }
            // 5 decimals: a euro rate of about 1.08
            int close = candles.get(199).getM_lClosePrice();
            assertTrue(String.valueOf(close), close > 50000 && close < 200000);
            // the quote list's socket client reads the same answer whole when the network cuts its 11-byte header
            KLineEvents got = new KLineEvents();
            EventBus.getDefault().register(got);
            com.libs.view.optional.socket.TCPClientBrooke client = null;
            try (java.net.ServerSocket relay = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
                client = new com.libs.view.optional.socket.TCPClientBrooke("127.0.0.1", relay.getLocalPort());
                try (Socket r = relay.accept()) {
                    r.getOutputStream().write(p, 0, 6);
                    r.getOutputStream().flush();
                    Thread.sleep(200);
                    r.getOutputStream().write(p, 6, p.length - 6);
                    r.getOutputStream().flush();
                    waitFor("the K-line answer read whole", () -> got.kline != null, 3000);
                }
            } catch (Error | Exception e) {
                throw e;
            } catch (Throwable t) {
                throw new AssertionError(t);
            } finally {
                EventBus.getDefault().unregister(got);
                if (client != null) {
                    client.mConnected = false;
                    client.selector.close();
                    client.socketChannel.close();
                }
            }
            assertEquals("EURUSD", got.kline.m_code);
            assertEquals(200, TCPResultUtils.getTrendPackage(got.kline.date).size());

            // the first 5 of the basic rates sorted by change
            out.write(Tcp_Conn_Controller.stockSortPackage((short) 0x8100, (short) 0, new byte[]{0}, 0, 5));
            byte[] z = readPacket(in);
            assertEquals(0x8001, type(z));
            byte[] raw = TCPResultUtils.zlibDaTa(z);
            assertEquals("inflated from the type field on", 0x0203, (raw[0] & 0xff) | (raw[1] & 0xff) << 8);
            int n = DataByteUtil.byteToShort(new byte[]{raw[16], raw[17]});
            assertEquals(5, n);
            for (int k = 0; k < n; k++) {
                StockEntity e = TCPResultUtils.pareStockEntity(Arrays.copyOfRange(raw, 20 + 144 * k, 20 + 144 * (k + 1)));
                assertEquals(6, e.getM_cCode().length());
                assertTrue(e.getM_lNewPrice() > 0 && e.getM_lOpen() > 0);
                assertTrue(e.getM_lMaxPrice() >= e.getM_lMinPrice());
            }
        }
    }

    public static class KLineEvents {
        volatile com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageHistroy kline;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageHistroy m) {
            kline = m;
        }
    }

    private static int type(byte[] p) {
        return (p[8] & 0xff) | ((p[9] & 0xff) << 8);
    }

    /** One "ZJHR" packet (little-endian length after the tag). */
    private static byte[] readPacket(DataInputStream in) throws Exception {
        byte[] head = new byte[8];
        in.readFully(head);
        assertEquals("ZJHR", new String(head, 0, 4, "US-ASCII"));
        int len = (head[4] & 0xff) | ((head[5] & 0xff) << 8) | ((head[6] & 0xff) << 16) | ((head[7] & 0xff) << 24);
        assertTrue(len > 0 && len < 50000);
        byte[] p = new byte[8 + len];
        System.arraycopy(head, 0, p, 0, 8);
        in.readFully(p, 8, len);
        return p;
    }
}
