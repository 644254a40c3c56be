package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.call;
import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.tap;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
    /** A broker without a flagship store: no account-opening channel of its own. */
    private static final String PLAIN = "1000000005";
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
        assertEquals("TOP 1", AppTestSupport.shown((TextView) page.findViewById(R.id.tv_trader_rank)).getText().toString());   // the rank badge
        // the head's site name: the server's website notice (type 0), then the broker's site (WebActivity, spots 1)
        tap(page.findViewById(R.id.tv_trader_head_cn));
        Intent site = noticeGoesOn(page, "Website notice", "the website of Alder Capital Markets", com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity.class);
        assertTrue(site.getIntExtra("spots", 0) + " " + site.getStringExtra("url"), site.getIntExtra("spots", 0) == 1 && site.getStringExtra("url").startsWith("https://alder.example"));
        // the broker's own field survey shows in its block, and a tap opens it (the broker has one)
        View surveys = page.findViewById(R.id.fs_trader);
        waitFor("the field-survey block", () -> surveys.getVisibility() == View.VISIBLE && AppTestSupport.find(surveys, "Field survey: Alder Capital Markets") != null);
        TextView count = AppTestSupport.shown((TextView) surveys.findViewById(R.id.tv_trader_field_survey_num));   // the count reads white, centred on its slate
        assertTrue("the survey count is white and centred", count.getCurrentTextColor() == android.graphics.Color.WHITE && count.getGravity() == android.view.Gravity.CENTER);
        tap(surveys.findViewById(R.id.hot_bazaar_content_1));
        assertEquals("S0", AppTestSupport.started(page, com.telbelix.view.activity.fieldsurvey.DetailActivity.class).getStringExtra(com.telbelix.view.activity.fieldsurvey.DetailActivity.INTENT_SID));
        // a broker without a video shows no video button, nor its word, once its VR list (GetTraderVRList) is handled
        waitFor("the VR list", () -> org.robolectric.util.ReflectionHelpers.getField(page, "getTraderVRListBean") != null);
        assertEquals(View.GONE, page.findViewById(R.id.iv_video_icon).getVisibility());
        View videoWord = ((android.view.ViewGroup) page.findViewById(R.id.iv_video_icon).getParent()).getChildAt(1);
        AppTestSupport.layout(page);
        assertEquals("the video word shows without its button", 0, videoWord.getWidth());
        assertEquals("the play mark's word shows without its mark", 0, ((android.view.ViewGroup) page.findViewById(R.id.rl_trader_head_icon_bg)).getChildAt(2).getWidth());
        // a news row's category tag lies over the category word its title starts with, at its size, so the word reads once
        RecyclerView news = page.findViewById(R.id.rv_trader_news);
        waitFor("the broker's news", () -> { AppTestSupport.layout(page); return news.getChildCount() > 0; });
        TextView tag = news.getChildAt(0).findViewById(R.id.tv_item_trader_news_status), title = news.getChildAt(0).findViewById(R.id.tv_item_trader_news_title);
        assertTrue(tag.getText() + " over " + title.getText(), title.getText().toString().startsWith(tag.getText() + " ") && tag.getLeft() == title.getLeft()
                && tag.getTop() < title.getBottom() && title.getTop() < tag.getBottom() && tag.getTextSize() == title.getTextSize());
        // 舆情: each count reads after the period it counts
        View yuqing = page.findViewById(R.id.ll_yuqing);
        waitFor("the opinion counts", () -> yuqing.getVisibility() == View.VISIBLE);
        AppTestSupport.shown(yuqing);
        TextView[] n = {page.findViewById(R.id.tv_day_num), page.findViewById(R.id.tv_month_num), page.findViewById(R.id.tv_quarter_num)};
        assertEquals(java.util.Arrays.asList("舆情", "近一周", n[0].getText().toString(), "近一月", n[1].getText().toString(), "近一季", n[2].getText().toString()),
                AppTestSupport.visibleTexts(yuqing));
        assertEquals("the rows dated by their own ages, newest first", java.util.Arrays.asList("1小时前", "6天前"), java.util.Arrays.asList(
                ((TextView) news.getChildAt(0).findViewById(R.id.tv_item_trader_news_date)).getText().toString(), ((TextView) news.getChildAt(1).findViewById(R.id.tv_item_trader_news_date)).getText().toString()));
        final TextView follow = page.findViewById(R.id.tv_text);
        int notFollowed = colour(page.findViewById(R.id.ivLike));
        assertEquals("dots round 关注 at rest", View.INVISIBLE, page.findViewById(R.id.vDotsView).getVisibility());
        tap(page.findViewById(R.id.frameLayout));
        waitFor("the follow to be stored", () -> "已关注".contentEquals(follow.getText()));
        assertEquals("the follow plays no ring", View.VISIBLE, page.findViewById(R.id.vDotsView).getVisibility());
        assertNotEquals("followed and not followed look alike", notFollowed, colour(page.findViewById(R.id.ivLike)));

        // a new page asks the server whether the user follows the broker
        MergeTraderActivity again = openBroker(BROKER);
        final TextView follow2 = again.findViewById(R.id.tv_text);
        waitFor("the follow to be read back", () -> "已关注".contentEquals(follow2.getText()));

        // a broker with no news and no exposures shows its opinion rows: each tag in its own colour over its title's start; a tap opens the row
        MergeTraderActivity quiet = openBroker("1000000007");
        RecyclerView opinions = quiet.findViewById(R.id.rv_trader_yuqing);
        waitFor("the opinion rows", () -> { AppTestSupport.layout(quiet); return opinions.isShown() && opinions.getChildCount() == 3; });
        int[] tabColours = {0xFF1565C0, 0xFF2E7D32, 0xFFB95400};
        for (int i = 0; i < 3; i++) {
            TextView opinionTag = AppTestSupport.shown((TextView) opinions.getChildAt(i).findViewById(R.id.tv_item_trader_news_status)), opinionTitle = opinions.getChildAt(i).findViewById(R.id.tv_item_trader_news_title);
            assertTrue(opinionTag.getText() + " over " + opinionTitle.getText(), opinionTitle.getText().toString().startsWith(opinionTag.getText() + " ") && opinionTag.getLeft() == opinionTitle.getLeft() && opinionTag.getTop() < opinionTitle.getBottom());
            android.graphics.Canvas tagCanvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(opinionTag.getWidth(), opinionTag.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
            opinionTag.draw(tagCanvas);
            assertEquals(opinionTag.getText() + "'s colour", tabColours[i], shadowOf(tagCanvas).getLastDrawnRoundRect().paint.getColor());
        }
        tap(opinions.getChildAt(1));
        assertEquals("O00004", AppTestSupport.started(quiet, com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXingQingActivity.class).getStringExtra("FBgTEg"));   // the extra the screen reads

        // a broker with a video and no VR tour (its tours taken from the server's store) shows the play mark on its logo, worded 视频; a tap plays the video
        List<java.util.Map<String, Object>> brokers = org.robolectric.util.ReflectionHelpers.callInstanceMethod(org.robolectric.util.ReflectionHelpers.getStaticField(StubServer.class, "lastStore"), "file",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "brokers"));
        java.util.Map<String, Object> stored = brokers.stream().filter(b -> "1000000002".equals(b.get("code"))).findFirst().get();
        Object tours = stored.put("vr", new java.util.ArrayList<>());
        try {
            MergeTraderActivity videoOnly = openBroker("1000000002");
            View mark = videoOnly.findViewById(R.id.iv_trader_head_icon_play);
            waitFor("the play mark", () -> mark.getVisibility() == View.VISIBLE);
            View word = AppTestSupport.find(videoOnly.findViewById(R.id.rl_trader_head_icon_bg), "视频");
            assertTrue("视频 is shown over the play mark", word != null && word.getLeft() >= mark.getLeft() && word.getRight() <= mark.getRight() && word.getTop() >= mark.getTop() && word.getBottom() <= mark.getBottom());
            tap(mark);
            assertTrue(AppTestSupport.started(videoOnly, com.braredex.foreignexchangeeye.view.firstpage.trader.video_util.VideoPlayAcitvity.class).getStringExtra("addres_url").endsWith("/files/video_1000000002.mp4"));
        } finally {
            stored.put("vr", tours);
        }
    }

    @Test
    public void j20_exposureButtonOffersTheCategoriesAndOpensAPostAboutTheBroker() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        // scrolled down: the sticky head marks only the chosen tab, 返回 and the tag read on its white bar,
        // and the exposure button folds to its picture without drawing its word again
        page.findViewById(R.id.sv_trader).scrollTo(0, 2400);
        View screen = page.getWindow().getDecorView();
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));   // its next frame tells the page
        settle(1000);
        android.view.ViewGroup tabs = AppTestSupport.shown((android.view.ViewGroup) page.findViewById(R.id.ll_trader_title_tab));
        assertNull("a blue marker under every tab", tabs.getChildAt(0).findViewById(R.id.iv_image));
        assertTrue("返回 white on white", page.findViewById(R.id.rl_trader_blue_return).getBackground() instanceof android.graphics.drawable.ColorDrawable);
        assertEquals("the tag dark on its colour", android.graphics.Color.WHITE, AppTestSupport.shown((TextView) page.findViewById(R.id.tv_trader_white_screen_top_state)).getCurrentTextColor());
        View fab = AppTestSupport.shown(page.findViewById(R.id.fb_trader));
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(fab.getWidth(), fab.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        fab.draw(canvas);
        fab.draw(canvas);
        assertEquals("the folded button draws its word", 0, android.graphics.Color.alpha(shadowOf(canvas).getDrawnTextEvent(1).paint.getColor()));
        tap(page.findViewById(R.id.fb_trader));
        android.app.Dialog categories = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppTestSupport.layout(categories.getWindow().getDecorView());
        List<String> shown = AppTestSupport.visibleTexts(categories.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Withdrawal problems", "Slippage", "Fraud", "Other")));
        AppTestSupport.click(categories.getWindow().getDecorView(), "Slippage");
        Intent post = AppTestSupport.started(page, com.vallatec.exposure.exposureui.PostSendActivity.class);
        assertEquals("2", post.getStringExtra("categoryId"));
        assertEquals(BROKER, post.getStringExtra("traderCode"));

        // a broker with exposures shows their count and their rows, each tag over its title's start; a tap opens the exposure
        MergeTraderActivity exposed = openBroker("1000000010");
        RecyclerView exposures = exposed.findViewById(R.id.rv_trader_exposure);
        waitFor("the broker's exposures", () -> { AppTestSupport.layout(exposed); return exposures.isShown() && exposures.getChildCount() == 2; });
        assertEquals("2", AppTestSupport.shown((TextView) exposed.findViewById(R.id.tv_trader_return_num)).getText().toString());
        TextView label = AppTestSupport.shown((TextView) exposures.getChildAt(0).findViewById(R.id.tv_item_trader_news_status)), heading = exposures.getChildAt(0).findViewById(R.id.tv_item_trader_news_title);
        assertTrue(label.getText() + " over " + heading.getText(), "Slippage".contentEquals(label.getText()) && heading.getText().toString().startsWith("Slippage    Large slippage on stop orders")
                && label.getLeft() == heading.getLeft() && label.getTop() < heading.getBottom() && label.getTextSize() == heading.getTextSize());
        tap(exposures.getChildAt(1));
        assertEquals("E0006", AppTestSupport.started(exposed, com.vallatec.exposure.exposureui.ExposureDetailActivity.class).getStringExtra("topicCode"));
    }

    // ------------------------------------------------------------------ J13 the monitor button of the broker page

    @Test
    public void j13_monitorButtonAddsTheBrokerToTheMonitoringList() throws Exception {
        UserInfo me = loginAs(newPhone());
        // an analyst (900) who redeems a gift code: the refreshed user carries the role's VIP form
        call(h -> UserController.NewPay("900", "10", 71, h, 1));
        Activity gift = open(new Intent(app, com.braredex.foreignexchangeeye.view.newmy.MyGiftActivity.class));
        ((TextView) gift.findViewById(R.id.et_code)).setText("GIFT-7D-A1");
        settle(1600);   // the button's double-tap guard
        tap(gift.findViewById(R.id.btn_get));
        waitFor("the redeemed code", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        UserController.setBDUserInfo(app, JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(me.getUserId(), h, 2))));   // as the Me tab refreshes it
        assertEquals("901", UserController.getBDUserInfo(app).getIdentity());
        // while the term runs, the homepage (and post authors) carry the VIP mark: a picture the server serves
        String vippic = new JSONObject(call(h -> com.sydedex.chat.HaoyouUtils.GetUser_im_Data(me.getUserId(), h, 2))).getJSONObject("Data").getJSONObject("result").getJSONObject("user").getString("vippic");
        assertNotNull(vippic, javax.imageio.ImageIO.read(new java.net.URL(vippic)));
        // the same code typed in other case, with a trailing space, is refused as used
        Activity again = open(new Intent(app, com.braredex.foreignexchangeeye.view.newmy.MyGiftActivity.class));
        ((TextView) again.findViewById(R.id.et_code)).setText("gift-7d-a1 ");
        settle(1600);
        tap(again.findViewById(R.id.btn_get));
        waitFor("the refusal", () -> "this gift code has been used".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        MergeTraderActivity page = openBroker(BROKER);
        tap(page.findViewById(R.id.rl_trader_monitoring));
        waitFor("the monitor to be shown", () -> page.findViewById(R.id.rl_trader_monitoring_2).isShown());
        assertEquals("已加入监控", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String monitors = call(h -> com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController.GetJiankong_List(me.getUserId(), 1, 20, h, 1));
        assertTrue(monitors, monitors.contains(BROKER));
        // the same place now removes it
        tap(page.findViewById(R.id.rl_trader_monitoring_2));
        waitFor("the monitor to be removed", () -> page.findViewById(R.id.rl_trader_monitoring).isShown());
        assertTrue(!call(h -> com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController.GetJiankong_List(me.getUserId(), 1, 20, h, 1)).contains(BROKER));
    }

    // ------------------------------------------------------------------ J21 regulation and licences

    @Test
    public void j21_regulationGridOpensTheLicenceList() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        Activity regulation = open(tapGrid(page, R.id.rv_trader_information, 1));
        assertTrue(texts(regulation).toString(), String.join(" ", texts(regulation)).contains("L000007"));
    }

    @Test
    public void j21_licenceAttachmentOpensTheCertificateViewer() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        Activity regulation = open(tapGrid(page, R.id.rv_trader_information, 1));
        assertTrue(texts(regulation).toString(), texts(regulation).contains("Licence L000007"));
        tap(regulation.findViewById(R.id.ll_tr_in4_item_look));
        Intent next = shadowOf(regulation).getNextStartedActivity();
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.trader.AttachmentsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/files/img/licence_L000007.png"));
        Activity viewer = open(next);
        assertTrue(texts(viewer).toString(), texts(viewer).contains("示例平台·证明文件"));
        waitFor("the certificate image", () -> viewer.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        // its back button closes it
        tap(viewer.findViewById(R.id.rl_blue_return));
        assertTrue(viewer.isFinishing());
        settle(100);
    }

    // ------------------------------------------------------------------ J22 company, account types, deposit/withdraw

    @Test
    public void j22_companyAccountTypesAndFundingScreens() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        Activity company = open(tapGrid(page, R.id.rv_trader_information, 0));
        assertTrue(texts(company).toString(), texts(company).contains("Alder Capital Markets"));
        Activity accounts = open(tapGrid(page, R.id.rv_trader_information, 8));
        String shown = String.join(" ", texts(accounts));
        assertTrue(shown, shown.contains("Standard") && shown.contains("Pro"));
        // the list draws no group arrow over the first letter of a type's name
        assertNull(org.robolectric.util.ReflectionHelpers.getField(accounts.findViewById(R.id.phelv_account_type), "mGroupIndicator"));
        Activity funding = open(tapGrid(page, R.id.rv_trader_information, 7));
        assertTrue(texts(funding).toString(), String.join(" ", texts(funding)).contains("Bank transfer"));
    }

    // ------------------------------------------------------------------ J23 score

    @Test
    public void j23_scoreItemOpensTheGradeScreen() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        Activity grade = open(tapGrid(page, R.id.rv_trader_authenticate, 1));
        settle(1000);
        assertTrue(texts(grade).toString(), String.join(" ", texts(grade)).contains("9.1"));
        // the environment tab's history button: the months, newest open, with the total and the dimensions and their change on the month before
        View tab = AppTestSupport.find(grade.getWindow().getDecorView(), "交易环境");
        while (!tab.isClickable()) tab = (View) tab.getParent();   // the tab itself takes the tap
        tap(tab);
        AppTestSupport.glide(grade.findViewById(R.id.view_pager));
        // the chosen header tab's fill tells it from the other's
        android.support.design.widget.TabLayout tabs = grade.findViewById(R.id.tablayout_trader_env);
        java.util.function.IntUnaryOperator fill = i -> ((android.graphics.drawable.GradientDrawable) tabs.getTabAt(i).getCustomView().findViewById(R.id.vr_tab_tv).getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(fill.applyAsInt(0) != fill.applyAsInt(1));
        // on the second tab the share button gives way to the screenshot button: the tabs and the way back stay
        android.graphics.Rect back = new android.graphics.Rect(), shot = new android.graphics.Rect();
        AppTestSupport.shown(grade.findViewById(R.id.tablayout_trader_env));
        AppTestSupport.shown(grade.findViewById(R.id.rl_blue_return)).getGlobalVisibleRect(back);
        AppTestSupport.shown(grade.findViewById(R.id.rl_blue_screenshot)).getGlobalVisibleRect(shot);
        assertTrue(shot + " over " + back, !android.graphics.Rect.intersects(back, shot));
        // the parts' score circles, and no second row of empty circles under them
        AppTestSupport.shown(grade.findViewById(R.id.trader_rate_wave_slip));
        TextView score = AppTestSupport.shown((TextView) grade.findViewById(R.id.trader_rate_score_slip));   // white with a dark shadow: readable on the wave and above it
        assertTrue(score.getCurrentTextColor() == android.graphics.Color.WHITE && score.getShadowRadius() > 0 && score.getShadowColor() == android.graphics.Color.BLACK);
        assertTrue(!grade.findViewById(R.id.iv_pwv_trader_rate_wave_slip).isShown());
        tap(grade.findViewById(R.id.ll_trader_rate_history));
        Activity history = open(AppTestSupport.started(grade, com.braredex.foreignexchangeeye.view.firstpage.NewHistoryActivity.class));
        List<String> months = texts(history);
        assertTrue(months.toString(), months.containsAll(java.util.Arrays.asList("2026-12", "Total", "9.1", "+0.1", "License", "2026-11")));
        assertNull("no default group arrow over the months", org.robolectric.util.ReflectionHelpers.getField(history.findViewById(R.id.history_account_type), "mGroupIndicator"));
        // the open month's arrow differs from a closed month's
        android.widget.ExpandableListView monthList = history.findViewById(R.id.history_account_type);
        java.util.Set<Integer> arrows = new java.util.HashSet<>();
        for (int i = 0; i < monthList.getChildCount(); i++) {
            View arrow = monthList.getChildAt(i).findViewById(R.id.iv_history_head_btn);
            if (arrow != null) arrows.add(((android.graphics.drawable.GradientDrawable) ((android.widget.ImageView) arrow).getDrawable()).getColor().getDefaultColor());
        }
        assertEquals(2, arrows.size());
        // turned (recreated), the environment tab's screenshot button still captures the page
        org.robolectric.android.controller.ActivityController<? extends Activity> turned = Robolectric.buildActivity(grade.getClass(), grade.getIntent()).setup();
        settle(500);
        turned.recreate();
        settle(500);
        Activity again = turned.get();
        View tab2 = AppTestSupport.find(again.getWindow().getDecorView(), "交易环境");
        while (!tab2.isClickable()) tab2 = (View) tab2.getParent();
        tap(tab2);
        AppTestSupport.glide(again.findViewById(R.id.view_pager));
        tap(AppTestSupport.shown(again.findViewById(R.id.rl_blue_screenshot)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));   // the capture runs 100 ms after the tap
        settle(1500);
        AppTestSupport.started(again, com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity.class);
    }

    // ------------------------------------------------------------------ J24 MT4 list and clone sites

    @Test
    public void j24_mt4ListAndCloneSites() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        Activity mt4 = open(tapGrid(page, R.id.rv_trader_authenticate, 2));
        assertTrue(texts(mt4).toString(), String.join(" ", texts(mt4)).contains("Alder-Live1"));
        assertEquals("an MT4 server is labelled MT4", R.mipmap.mt4_label, shadowOf(AppTestSupport.shown((android.widget.ImageView) mt4.findViewById(R.id.iv_mt_icon)).getDrawable()).getCreatedFromResId());
        // the row's MT type label is its word picture (blue MT4 / green MT5), not a plain square
        assertTrue(((android.widget.ImageView) AppTestSupport.shown(mt4.findViewById(R.id.iv_mt_icon))).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        Activity clones = open(tapGrid(page, R.id.rv_trader_relation, 2));
        assertTrue(texts(clones).toString(), String.join(" ", texts(clones)).contains("alder-clone.example"));
        AppTestSupport.click(clones, "更多");
        assertEquals("tapping 更多 opens the broker's head", View.VISIBLE, clones.findViewById(R.id.ll_trader_agent_head).getVisibility());
        // simple mode drops the IB cell, so the second cell is 假冒他的 and opens the clone sites
        com.braredex.foreignexchangeeye.controller.AboutController.setFastSimpleMode(true);
        try {
            Intent simple = tapGrid(openBroker(BROKER), R.id.rv_trader_relation, 1);
            assertEquals(com.braredex.foreignexchangeeye.view.firstpage.trader.CounterfeitActivity.class.getName(), simple.getComponent().getClassName());
        } finally {
            com.braredex.foreignexchangeeye.controller.AboutController.setFastSimpleMode(false);
        }
    }

    @Test
    public void j24_mt4RowShowsTheServersAddress() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        Activity mt4 = open(tapGrid(page, R.id.rv_trader_authenticate, 2));
        // under its name Alder-Live1, the row reads the server's address (its ip), not the name again
        assertEquals("127.0.0.1", AppTestSupport.shown((TextView) mt4.findViewById(R.id.tv_item_mt4_address)).getText().toString());
    }

    // ------------------------------------------------------------------ J25 MT4 speed test

    @Test
    public void j25_speedTestPingsTheListedServers() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        Activity mt4 = open(tapGrid(page, R.id.rv_trader_authenticate, 2));
        tap(mt4.findViewById(R.id.ll_speed_test));
        Activity test = open(shadowOf(mt4).getNextStartedActivity());
        assertTrue(texts(test).toString(), texts(test).contains("2台服务器等待测速"));
        tap(test.findViewById(R.id.btn_start));
        for (int i = 0; i < 100 && shadowOf(test).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(20);
        }
        Activity result = open(shadowOf(test).getNextStartedActivity());
        waitFor("the result's picture", () -> ((android.widget.ImageView) result.findViewById(R.id.iv_test_result_top)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // both servers the local server lists were tried (this machine answers pings only where ping exists)
        assertTrue(texts(result).toString(), String.join(" ", texts(result)).matches(".*成功鉴定 [0-2]/2 台服务器.*"));
        // a server that answered shows its measured delay
        assertTrue(texts(result).toString(), String.join(" ", texts(result)).matches(".*成功鉴定 0/2.*|.*到服务器的速度有\\d+ms延迟.*"));
        assertEquals("an MT4 server is labelled MT4", R.drawable.ic_type_mt4, shadowOf(AppTestSupport.shown((android.widget.ImageView) result.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId());
        assertTrue(((android.widget.ImageView) AppTestSupport.shown(result.findViewById(R.id.iv_type))).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);   // MT4 / MT5 by word
    }

    // ------------------------------------------------------------------ J26 VR, albums and honours

    @Test
    public void j26_headIconOpensTheVrTour() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        tap(page.findViewById(R.id.rl_trader_head_icon_bg));
        Activity vr = open(shadowOf(page).getNextStartedActivity());
        assertEquals(com.braredex.foreignexchangeeye.view.vr.VRWebActivity.class, vr.getClass());
        assertTrue(texts(vr).toString(), texts(vr).contains("桤木资本(Alder Capital Markets)·Australia"));
        // the tour stays under its cover once loaded, until its page calls VR.CompletedLoad(), as it does on load
        android.webkit.WebView tour = vr.findViewById(R.id.x5_webView);
        shadowOf(tour).getWebChromeClient().onProgressChanged(tour, 100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(View.VISIBLE, vr.findViewById(R.id.iv_cover).getVisibility());
        assertTrue("the tour page says it has loaded", fetch(shadowOf(tour).getLastLoadedUrl()).contains("if (window.VR) VR.CompletedLoad();"));
        ((com.braredex.foreignexchangeeye.view.vr.VRWebActivity.JsHandle) shadowOf(tour).getJavascriptInterface("VR")).CompletedLoad();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(View.GONE, vr.findViewById(R.id.iv_cover).getVisibility());
        // a broker with a video and VR tours shows its animated video button
        MergeTraderActivity withVideo = openBroker("1000000002");
        android.widget.ImageView video = AppTestSupport.shown((android.widget.ImageView) withVideo.findViewById(R.id.iv_video_icon));
        assertTrue(video.getDrawable() instanceof android.graphics.drawable.AnimationDrawable && ((android.graphics.drawable.AnimationDrawable) video.getDrawable()).isRunning());
        // its VR button blinks between frames that each show on the blue head and keep the white VR readable
        int head = ((android.graphics.drawable.ColorDrawable) withVideo.findViewById(R.id.ll_inf_bg).getBackground()).getColor();
        android.graphics.drawable.AnimationDrawable vrFrames = (android.graphics.drawable.AnimationDrawable) AppTestSupport.shown((android.widget.ImageView) withVideo.findViewById(R.id.iv_vr_icon)).getDrawable();
        for (int i = 0; i < vrFrames.getNumberOfFrames(); i++) {
            int frame = ((android.graphics.drawable.GradientDrawable) vrFrames.getFrame(i)).getColor().getDefaultColor();
            assertTrue("frame " + i + " shows on the head", android.support.v4.graphics.ColorUtils.calculateContrast(frame, head) >= 1.5);
            assertTrue("white VR reads on frame " + i, android.support.v4.graphics.ColorUtils.calculateContrast(android.graphics.Color.WHITE, frame) >= 4.5);
        }
        // with two tours it opens their list; a row rebound on a refresh keeps its holder, and a tap on its cover opens the tour
        tap(withVideo.findViewById(R.id.iv_vr_icon));
        Activity vrList = open(shadowOf(withVideo).getNextStartedActivity());
        android.widget.ListView tours = vrList.findViewById(R.id.pl_shoucang_list);
        waitFor("the tours", () -> tours.getAdapter() != null && tours.getChildCount() == 2);
        ((android.widget.BaseAdapter) tours.getAdapter()).notifyDataSetChanged();
        AppTestSupport.layout(vrList);
        View cover = tours.getChildAt(1).findViewById(R.id.iv_book_logo);
        while (!cover.hasOnClickListeners()) cover = (View) cover.getParent();
        tap(cover);
        assertEquals(com.braredex.foreignexchangeeye.view.vr.VRWebActivity.class.getName(), shadowOf(vrList).getNextStartedActivity().getComponent().getClassName());
        // its 视频 (1) tab lists its video, and a tap plays it
        android.support.design.widget.TabLayout tabs = vrList.findViewById(R.id.tablayout_book_shop);
        assertEquals("视频  (1)", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.vr_tab_tv)).getText().toString());
        tap((View) tabs.getTabAt(1).getCustomView().getParent());
        android.support.v4.view.ViewPager pages = vrList.findViewById(R.id.viewpager_book_shop);
        AppTestSupport.glide(pages);
        settle(1600);   // the row ignores taps in quick succession
        android.widget.ListView videos = pages.getChildAt(0).findViewById(R.id.pl_shoucang_list);
        if (!(videos.getAdapter() instanceof com.braredex.foreignexchangeeye.view.vr.VideoListAllAdapter)) videos = pages.getChildAt(1).findViewById(R.id.pl_shoucang_list);
        AppTestSupport.layout(vrList);
        tap(videos.getChildAt(0).findViewById(R.id.linearLayout));
        assertTrue(AppTestSupport.started(vrList, com.braredex.foreignexchangeeye.view.firstpage.trader.video_util.VideoPlayAcitvity.class).getStringExtra("addres_url").endsWith("/files/video_1000000002.mp4"));
        // its tours gone from the server by the next tap: the list's one tab, 视频 (1), lists the video
        List<java.util.Map<String, Object>> brokers = org.robolectric.util.ReflectionHelpers.callInstanceMethod(org.robolectric.util.ReflectionHelpers.getStaticField(StubServer.class, "lastStore"), "file",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "brokers"));
        java.util.Map<String, Object> stored = brokers.stream().filter(b -> "1000000002".equals(b.get("code"))).findFirst().get();
        Object storedTours = stored.put("vr", new java.util.ArrayList<>());
        try {
            pastClickGuard();
            tap(withVideo.findViewById(R.id.iv_vr_icon));
            Activity videoList = open(shadowOf(withVideo).getNextStartedActivity());
            android.support.design.widget.TabLayout videoTabs = videoList.findViewById(R.id.tablayout_book_shop);
            waitFor("the video tab", () -> videoTabs.getTabCount() == 1);
            assertEquals("视频  (1)", ((TextView) videoTabs.getTabAt(0).getCustomView().findViewById(R.id.vr_tab_tv)).getText().toString());
            android.support.v4.view.ViewPager videoPages = videoList.findViewById(R.id.viewpager_book_shop);
            settle(500);
            assertTrue("the tab lists the video", ((android.widget.ListView) videoPages.getChildAt(0).findViewById(R.id.pl_shoucang_list)).getAdapter() instanceof com.braredex.foreignexchangeeye.view.vr.VideoListAllAdapter);
        } finally {
            stored.put("vr", storedTours);
        }
        // a broker without a video lists only its tours
        MergeTraderActivity noVideo = openBroker(PLAIN);
        tap(AppTestSupport.shown(noVideo.findViewById(R.id.iv_vr_icon)));
        Activity toursOnly = open(shadowOf(noVideo).getNextStartedActivity());
        android.support.design.widget.TabLayout onlyTabs = toursOnly.findViewById(R.id.tablayout_book_shop);
        assertEquals(1, onlyTabs.getTabCount());
        assertEquals("VR  (2)", ((TextView) onlyTabs.getTabAt(0).getCustomView().findViewById(R.id.vr_tab_tv)).getText().toString());
    }

    @Test
    public void j26_albumAndHonourButtonsOpenTheBrokersPictures() throws Exception {
        MergeTraderActivity page = openBroker(BROKER);
        settle(1600);   // the page's click guard keeps 1.5 s between taps
        tap(page.findViewById(R.id.iv_xiangce));
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("xiangce", album.getStringExtra("tag"));
        assertTrue(((List<?>) album.getSerializableExtra("albums")).size() > 0);
        open(album);
        settle(1600);
        tap(page.findViewById(R.id.iv_rongyu));
        Intent honours = shadowOf(page).getNextStartedActivity();
        assertEquals("rongyu", honours.getStringExtra("tag"));
        assertTrue(((List<?>) honours.getSerializableExtra("glories")).size() > 0);
        open(honours);
    }

    // ------------------------------------------------------------------ J27 reports

    @Test
    public void j27_reportScreenListsTheReportsAndPreviewsOne() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        settle(1600);
        tap(page.findViewById(R.id.rl_trader_baogao));
        Activity report = open(shadowOf(page).getNextStartedActivity());
        waitFor("the report pages", () -> texts(report).contains("Page 3"));
        assertTrue(texts(report).contains("Page 1"));
        settle(1600);
        tap(report.findViewById(R.id.rl_yangben_yulan));
        Intent preview = shadowOf(report).getNextStartedActivity();
        assertEquals(com.braredex.foreignexchangeeye.view.pdf.PdfActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("url"), preview.getStringExtra("url").contains("report_" + BROKER));
        // a new user has today's free report left: the form offers it free
        settle(1600);
        tap(report.findViewById(R.id.rl_xiazai));
        waitFor("the credit report form", () -> shadowOf(report).peekNextStartedActivity() != null);
        Activity form = open(AppTestSupport.started(report, com.braredex.foreignexchangeeye.view.newmy.CreditReportActivity.class));
        waitText(form, "1次");
        // a free report: its button, and no pay bar
        AppTestSupport.shown(form.findViewById(R.id.bt_to_baogao));
        assertTrue(!form.findViewById(R.id.iv_zhifu).isShown());
    }

    // ------------------------------------------------------------------ J28 open an account

    @Test
    public void j28_openAccountShowsTheNoticeThenTheBrokersSite() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(PLAIN);
        // a broker with no channel of its own: the button offers its official site
        assertEquals("官网", ((TextView) page.findViewById(R.id.tv_kaihu_menu)).getText().toString());
        pastClickGuard();
        tap(page.findViewById(R.id.trader_bottom_menu_kaihu_group));
        // the notice (the server's tips for "official site", type 1) shows once its page has loaded
        waitFor("the notice", () -> org.robolectric.util.ReflectionHelpers.getField(page, "specialNoticeDialog") != null);
        com.libs.view.optional.widget.SpecialNoticeDialog notice = org.robolectric.util.ReflectionHelpers.getField(page, "specialNoticeDialog");
        com.tencent.smtt.sdk.WebView tips = org.robolectric.util.ReflectionHelpers.getField(notice, "x5_webView");
        tips.getWebChromeClient().onProgressChanged(tips, 100);
        assertTrue(notice.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // its window's first frame
        // its confirm counts the click and leads on to the broker's site, WebActivity with spots 4
        tap(notice.findViewById(R.id.btn_confirm));
        waitFor("the broker's site", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent site = AppTestSupport.started(page, com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity.class);
        assertEquals(4, site.getIntExtra("spots", 0));
        assertTrue(site.getStringExtra("url"), site.getStringExtra("url").startsWith("https://elmstone.example"));
    }

    @Test
    public void j28_helpYouFillChannelOpensTheFormAfterTheTips() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        pastClickGuard();
        // a flagship broker offers its help-you-fill channel beside the official site
        tap(page.findViewById(R.id.trader_bottom_menu_kaihu_group));
        com.libs.view.optional.widget.KaihuSelectPopupWindow channels = org.robolectric.util.ReflectionHelpers.getField(page, "mKaihuSelectPopupWindow");
        assertTrue(channels.isShowing());
        tap(channelRow(channels.getContentView(), 1));
        assertTrue(!channels.isShowing());
        // the tips page first; its confirm link returns the channel it came from
        org.robolectric.shadows.ShadowActivity.IntentForResult toTips = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.KaihuTipsWebActivity.class.getName(), toTips.intent.getComponent().getClassName());
        Activity tipsPage = open(toTips.intent);
        String url = toTips.intent.getStringExtra("web_url");
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*kaihutishiSuccess[^\"]*)\"").matcher(fetch(url));
        assertTrue("the tips page's confirm link", link.find());
        com.tencent.smtt.sdk.WebView web = org.robolectric.util.ReflectionHelpers.getField(tipsPage, "x5_webView");
        web.getWebViewClient().shouldOverrideUrlLoading(web, java.net.URI.create(url).resolve(link.group(1)).toString());
        assertTrue(tipsPage.isFinishing());
        shadowOf(page).receiveResult(toTips.intent, shadowOf(tipsPage).getResultCode(), shadowOf(tipsPage).getResultIntent());
        // channel 1 opens the help-you-fill form at the step the server reports (1, basic details)
        final Intent[] next = new Intent[1];
        waitFor("the help-you-fill form", () -> {
            Intent started = shadowOf(page).getNextStartedActivity();
            if (started != null && com.braredex.foreignexchangeeye.view.firstpage.help.HelpYouWriteActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        Activity form = open(next[0]);
        AppTestSupport.shown((TextView) form.findViewById(R.id.et_xing_input)).setText("李");
        AppTestSupport.shown((TextView) form.findViewById(R.id.et_ming_input)).setText("雷");
        AppTestSupport.shown((TextView) form.findViewById(R.id.et_shengfenzheng_input)).setText("110101199001011234");
        AppTestSupport.shown((TextView) form.findViewById(R.id.et_phone_input)).setText(newPhone());
        AppTestSupport.shown((TextView) form.findViewById(R.id.et_email_input)).setText("li.lei@example.com");
        android.graphics.Rect readWord = new android.graphics.Rect(), readTick = new android.graphics.Rect();
        AppTestSupport.shown(form.findViewById(R.id.iv_yuedu)).getGlobalVisibleRect(readTick);
        View read = AppTestSupport.find(form.getWindow().getDecorView(), "同意");
        assertTrue("同意 lies over the agreement tick", read != null && read.getGlobalVisibleRect(readWord) && readTick.contains(readWord));
        tap(form.findViewById(R.id.iv_yuedu));
        settle(300);
        tap(form.findViewById(R.id.help_you_next_menu));
        try {
            waitFor("the second step", () -> form.isFinishing());
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " next=" + form.findViewById(R.id.help_you_next_menu).hasOnClickListeners() + " " + texts(form));
        }
        Intent second = AppTestSupport.started(form, com.braredex.foreignexchangeeye.view.firstpage.help.HelpYouWriteSecondActivity.class);
        open(second);
    }

    @Test
    public void j28_accountPageClosesFromTheWholeBackArea() throws Exception {
        // the broker's account page, as KaihuController opens it
        Activity web = open(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.KaihuWebActivity.class).putExtra("url", "https://alder.example")
                .putExtra("eh_name", "Alder Capital Markets").putExtra("code", BROKER));
        tap(web.findViewById(R.id.rl_blue_return));   // beside the arrow, within its back area
        assertTrue(web.isFinishing());
    }

    // ------------------------------------------------------------------ J29 agents

    @Test
    public void j29_brokersAgentsListOpensTheAgentsProfile() throws Exception {
        vip(loginAs(newPhone()));
        MergeTraderActivity page = openBroker(BROKER);
        Object helper = org.robolectric.util.ReflectionHelpers.getField(page, "traderLayoutHelper");
        waitFor("the broker's agents", () -> org.robolectric.util.ReflectionHelpers.getField(helper, "agentsResponse") != null);
        // the IB item of the relation grid (VIP users only)
        Activity agents = open(tapGrid(page, R.id.rv_trader_relation, 1));
        List<String> shown = texts(agents);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("北星伙伴", "柳溪代理")));
        // the title bar's more control carries its word over it; a tap opens the broker's head and swaps its art
        android.widget.ImageView more = AppTestSupport.shown((android.widget.ImageView) agents.findViewById(R.id.tv_blue_screen_top_more));
        android.graphics.Rect word = new android.graphics.Rect(), control = new android.graphics.Rect();
        more.getGlobalVisibleRect(control);
        View moreWord = AppTestSupport.find(agents.getWindow().getDecorView(), "更多");
        assertTrue("更多 lies over its control", moreWord != null && moreWord.getGlobalVisibleRect(word) && control.contains(word));
        int closed = colour(more);
        tap(more);
        assertNotEquals("the head's open and closed arrows look alike", closed, colour(more));
        AppTestSupport.tapItem(agents.findViewById(R.id.lv_trader_agent_list), 0);
        Intent next = shadowOf(agents).getNextStartedActivity();
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A00001", next.getStringExtra("code"));
        String stored = StubServer.putData("products", "courses", null);   // eight more courses make its page scroll past the news
        StubServer.putData("products", "courses", stored.replaceFirst("\\[", "[" + String.join(",", java.util.Collections.nCopies(8, "{\"cid\":\"CO8\",\"agentCode\":\"A00001\",\"title\":\"Rebates\"}")) + ","));
        Activity agent = open(next);
        waitText(agent, "北星伙伴");
        assertEquals("dots round 关注 at rest", View.INVISIBLE, agent.findViewById(R.id.vDotsView).getVisibility());
        waitFor("its news", () -> ((RecyclerView) agent.findViewById(R.id.rv_agent_news)).getAdapter() != null);
        // scrolled, the head's return art keeps its 24 dp and covers neither the tabs nor the grid
        agent.findViewById(R.id.sv_trader).scrollTo(0, 200);
        View agentScreen = agent.getWindow().getDecorView();
        agentScreen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(agentScreen.getWidth(), agentScreen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        AppTestSupport.layout(agent);
        int topArt = agent.findViewById(R.id.iv_top_img).getHeight();
        assertTrue(topArt + " px", topArt > 0 && topArt <= Math.round(24 * agent.getResources().getDisplayMetrics().density));
        // its rebate rules (grid item 2): the broker it represents, forex and gold rebates, the cycle
        Activity rebates = open(tapGrid(agent, R.id.rv_trader_information, 2));
        assertTrue(texts(rebates).toString(), texts(rebates).containsAll(java.util.Arrays.asList("Alder Capital Markets桤木资本", "500", "200", "Daily")));
        // its site: the agents' notice (type 3), then the site in the app
        tap(agent.findViewById(R.id.ll_trader_head_english));
        Intent agentSite = noticeGoesOn(agent, "Agent notice", "Check their authorisation", com.braredex.foreignexchangeeye.view.firstpage.Traders_Zhida.class);
        assertEquals("https://north.example", agentSite.getStringExtra("url"));
        // for the agent the site's bar hides its share control and the word 分享 with it
        Activity site = open(agentSite);
        View share = site.findViewById(R.id.iv_trader_share), shareWord = ((android.view.ViewGroup) share.getParent()).getChildAt(1);
        AppTestSupport.layout(site);
        assertTrue("分享 shows without its control", share.getVisibility() == View.GONE && shareWord.getWidth() == 0);
        // a broker it represents: opening an account there shows the same notice, then the account page
        Activity authorised = open(tapGrid(agent, R.id.rv_agents_information_first, 0));
        tap(authorised.findViewById(R.id.btn_kaihu));
        Intent account = noticeGoesOn(authorised, "Agent notice", "Check their authorisation", com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity.class);
        assertEquals(((TextView) authorised.findViewById(R.id.tv_url)).getText().toString(), account.getStringExtra("url"));
        // 展示更多 opens the brokers it represents with 收起 below them, which alone closes them
        View moreList = agent.findViewById(R.id.ll_more_data);
        assertNull("收起 hides with the list", AppTestSupport.find(agentScreen, "收起"));
        AppTestSupport.click(agent, "展示更多(1)");
        AppTestSupport.click(moreList, "收起");
        assertTrue(moreList.getVisibility() == View.GONE && AppTestSupport.find(agentScreen, "展示更多(1)") != null);
        // the 资讯 tab scrolls to, and the scroll marks it from, view_new_hight: it lies on the news
        assertEquals(agent.findViewById(R.id.rl_trader_news).getTop(), agent.findViewById(R.id.view_new_hight).getBottom());
        // 培训课程 lists the agent's courses
        List<String> courses = java.util.Arrays.asList("Reading a licence", "Choosing an account type", "How rebates are paid", "Placing a first order");
        View train = agent.findViewById(R.id.rl_train_course);
        waitFor("the agent's courses under 培训课程", () -> { AppTestSupport.layout(agent); return AppTestSupport.visibleTexts(train).containsAll(courses); });
        StubServer.putData("products", "courses", stored);
        // each course row shows its own type, price and currency (Course, 0 and CNY where it has none)
        List<String> rows = java.util.Arrays.asList(" Course |Reading a licence|0|CNY", " Webinar |Choosing an account type|149|USD", " Live |How rebates are paid|89.5|EUR");
        assertTrue(AppTestSupport.visibleTexts(train).toString(), rows.stream().allMatch(String.join("|", AppTestSupport.visibleTexts(train))::contains));
        // a tap on a course (after the eight added ones) opens its page with its own name, type, price and summary
        Activity course = courseShown(tapGrid(agent, R.id.rv_train, 9), "Choosing an account type", "Webinar", "149", "USD", "Standard, ECN and cent accounts compared.");
        // the links its page writes (run in node with this course): its picture opens the viewer on it; its button the agents' notice (type 3), then the contacts
        android.webkit.WebView courseWeb = course.findViewById(R.id.wv_magazine);
        String coursePage = com.braredex.foreignexchangeeye.view.firstpage.agents.CourseDetailActivity.DETAIL_LOCAL;
        shadowOf(courseWeb).getWebViewClient().shouldOverrideUrlLoading(courseWeb, coursePage + "?imgIndex=0");
        Intent picture = AppTestSupport.started(course, com.vallatec.exposure.exposureui.ImageShowActivity.class);
        assertTrue(picture.getIntExtra("number", -1) == 0 && String.valueOf(picture.getSerializableExtra("thisPicUrl")).contains("course_3.png"));
        shadowOf(courseWeb).getWebViewClient().shouldOverrideUrlLoading(courseWeb, coursePage + "?buy=1#gobuy");
        noticeGoesOn(course, "Agent notice", "Check their authorisation", null);
        View contacts = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppTestSupport.click(contacts, "Copy");
        assertEquals("agent1@example.com", ((android.content.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        settle(600);   // the rows' click guard (DUtils.isDoubleClick(500)) ignores a tap within 0.5 s of the last
        AppTestSupport.click(contacts, "Call");
        assertEquals("tel:+00 200 0000", shadowOf(course).getNextStartedActivity().getData().toString());
        // scrolled to the news, the tab bar floats over the page under the title bar with 资讯 marked; each tab scrolls to its section and marks itself
        android.widget.ScrollView sv = agent.findViewById(R.id.sv_trader);
        android.support.design.widget.TabLayout tabs = agent.findViewById(R.id.tablayout);
        View bar = agent.findViewById(R.id.rl_top_tab), title = agent.findViewById(R.id.agents_layout_title_bar);
        Runnable frame = () -> { agentScreen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(agentScreen.getWidth(), agentScreen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888))); AppTestSupport.layout(agent); };
        View[] section = {null, agent.findViewById(R.id.ll_changyong), agent.findViewById(R.id.view_new_hight)};
        int[] order = {2, 1, 2, 0}, at = new int[2], under = new int[2];
        sv.scrollTo(0, section[2].getTop() - Math.round(40 * agent.getResources().getDisplayMetrics().density));   // a user scrolls down to the news
        for (int j = 0; j < order.length; j++) {
            if (j > 0) AppTestSupport.click(bar, new String[]{"概览", "详情", "资讯"}[order[j]]);
            frame.run();
            assertEquals(order[j], tabs.getSelectedTabPosition());
            if (order[j] == 0) { assertTrue("at the top the bar hides", sv.getScrollY() == 0 && bar.getVisibility() == View.GONE); continue; }
            AppTestSupport.shown(tabs).getLocationInWindow(under);
            title.getLocationInWindow(at);
            assertEquals("the bar lies under the title bar", at[1] + title.getHeight(), under[1]);
            section[order[j]].getLocationInWindow(at);
            assertEquals("tab " + order[j] + "'s section lies under the bar", under[1] + tabs.getHeight(), at[1]);
        }
        // with more than three, 培训课程's 查看全部 opens the course list with all of them (a moment after the last tap, past its double-tap guard)
        AppTestSupport.settle(600);
        AppTestSupport.click(train, "查看全部");
        Activity courseList = open(AppTestSupport.started(agent, com.braredex.foreignexchangeeye.view.firstpage.agents.CourseListActivity.class));
        waitText(courseList, "Placing a first order");
        assertTrue(texts(courseList).toString(), texts(courseList).containsAll(courses) && rows.stream().allMatch(String.join("|", texts(courseList))::contains));
        courseShown(tapGrid(courseList, R.id.rv_list, 2), "How rebates are paid", "Live", "89.5", "EUR", "When rebates are counted and how they are paid.");
        // a news row's category tag is a line of its word tall, no taller than its title's first line, so line 2 reads whole
        TextView newsTag = ((RecyclerView) agent.findViewById(R.id.rv_agent_news)).getChildAt(0).findViewById(R.id.tv_item_trader_news_status);
        assertEquals(newsTag.getLayout().getHeight(), newsTag.getHeight());
        // a news row opens its article by a code the article call answers
        Intent article = tapGrid(agent, R.id.rv_agent_news, 0);
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity.class.getName(), article.getComponent().getClassName());
        String answer = call(h -> com.braredex.foreignexchangeeye.controller.news.NewsController.GetNewsDetails(article.getStringExtra("code"), h, 1));
        assertTrue(answer, answer.contains("\"succeed\":true"));
    }

    // ------------------------------------------------------------------ J31 coupons

    @Test
    public void j31_couponsStayHiddenDuringTheThreeDayLock() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        View coupons = page.findViewById(R.id.trader_youhuiquan_view);
        // scrolling the page is what brings the coupons up; on a fresh install the three-day lock keeps them hidden
        AppTestSupport.shown(page.findViewById(R.id.tv_zixun));
        settle(300);
        assertTrue(com.braredex.foreignexchangeeye.controller.AboutController.getAppThreeDayLock());
        assertEquals(View.GONE, coupons.getVisibility());
    }

    @Test
    public void j31_aBrokersPageOffersThatBrokersCoupon() throws Exception {
        UserInfo me = loginAs(newPhone());
        // four days after install, past the three-day lock, a user the app has reported as investor
        app.getSharedPreferences((String) org.robolectric.util.ReflectionHelpers.getStaticField(com.braredex.foreignexchangeeye.controller.AboutController.class, "PREFS"), 0)
                .edit().putLong("install_time", System.currentTimeMillis() - 4 * 86400000L).commit();
        com.libs.view.optional.controller.StockInitController coupons = com.libs.view.optional.controller.StockInitController.getInstance();
        coupons.setUserYouhuiquanUploadInvestor(me.getUserId(), 1);
        coupons.requestNewYouhuiquanList();   // as MainActivity asks at start: every broker's coupons
        waitFor("the investor report and the coupons", () -> com.libs.view.optional.controller.StockInitController.isTouZiZhe()
                && coupons.getDisplayTraderYouhuiquan() != null);
        MergeTraderActivity page = openBroker("1000000002");
        AppTestSupport.shown(page.findViewById(R.id.tv_zixun));   // scrolling brings the coupon up
        settle(300);
        pastClickGuard();
        tap(page.findViewById(R.id.iv_youhuiquan_picture));
        Intent offer = AppTestSupport.started(page, com.braredex.foreignexchangeeye.view.newmy.GetYouhuiquanActivity.class);
        assertEquals("1000000002", ((com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanNewListBean.ContentBean.ResultBean)
                offer.getSerializableExtra("itemsBean")).getCode());
        // the first claim of that coupon, with the user's name and phone, is received (the card's shown report received none)
        Activity claim = open(offer);
        AppTestSupport.shown((TextView) claim.findViewById(R.id.input_user_name)).setText("Lee");
        pastClickGuard();
        tap(claim.findViewById(R.id.tv_get_youhuiquan_menu_ok));
        waitFor("the coupon received", claim::isFinishing);
        assertTrue(AppTestSupport.visibleTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).contains("领取成功，该优惠券暂无详细"));
        // a second claim is refused and leaves the held coupon as received
        Activity again = open(offer);
        AppTestSupport.shown((TextView) again.findViewById(R.id.input_user_name)).setText("Lee");
        pastClickGuard();
        tap(again.findViewById(R.id.tv_get_youhuiquan_menu_ok));
        settle(1000);
        JSONObject held = new JSONObject(call(h -> com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController.GetUserCoupons(h, 1, me.getUserId())))
                .getJSONObject("Content").getJSONArray("result").getJSONObject(0);
        assertTrue(held.toString(), !again.isFinishing() && held.has("receivedAt") && held.has("status"));
    }

    // ------------------------------------------------------------------ J30 customer service

    @Test
    public void j30_serviceMenuOpensAChatWithTheBrokersDesk() throws Exception {
        loginAs(newPhone());
        MergeTraderActivity page = openBroker(BROKER);
        waitFor("the service menu", () -> page.findViewById(R.id.rl_trader_kefu_float_menu_white).getVisibility() == View.VISIBLE);
        pastClickGuard();
        tap(page.findViewById(R.id.rl_trader_kefu_float_menu_white));
        waitFor("the chooser", () -> org.robolectric.util.ReflectionHelpers.getField(page, "traderKefuListDialog") != null
                && ((android.app.Dialog) org.robolectric.util.ReflectionHelpers.getField(page, "traderKefuListDialog")).isShowing());
        android.app.Dialog chooser = org.robolectric.util.ReflectionHelpers.getField(page, "traderKefuListDialog");
        List<String> desks = AppTestSupport.visibleTexts(chooser.getWindow().getDecorView());
        assertTrue(desks.toString(), desks.contains("Compliance Desk"));
        // the desk's consult button opens the chat with the desk's IM account
        AppTestSupport.click(chooser.getWindow().getDecorView(), "在线咨询");
        Intent chat = AppTestSupport.started(page, com.hyphenate.chatuidemo.ui.ChatActivity.class);
        assertEquals("900002", chat.getStringExtra("userId"));
    }

    // ------------------------------------------------------------------ J33 crypto platforms

    @Test
    public void j33_searchPlatformRowOpensThePlatformPage() throws Exception {
        com.braredex.foreignexchangeeye.view.firstpage.SearchActivity search = Robolectric.buildActivity(
                com.braredex.foreignexchangeeye.view.firstpage.SearchActivity.class, new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.SearchActivity.class)).setup().get();
        AppTestSupport.shown((TextView) search.findViewById(R.id.et_regulator_search_content)).setText("Alder");
        tap(search.findViewById(R.id.tv_sousuo));
        waitFor("the platforms tab", () -> AppTestSupport.find(search.getWindow().getDecorView(), "Platforms") != null);
        AppTestSupport.click(search, "Platforms");
        for (int i = 0; i < 60; i++) {   // the pager glides to the page, frame by frame as the screen draws it
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            search.findViewById(R.id.viewPager).computeScroll();
        }
        // the platform rows of the second page (project 2)
        android.support.v4.view.ViewPager pager = search.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        waitFor("the platform row", () -> platformRow(search) != null);
        tap(platformRow(search));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        settle(1600);   // the confirm ignores taps in quick succession
        AppTestSupport.click(confirm.getWindow().getDecorView(), "继续查看");
        Intent next = AppTestSupport.started(search, com.braredex.foreignexchangeeye.view.firstpage.mergetrader.BitActivity.class);
        assertEquals(BROKER, next.getStringExtra("code"));
        Activity platform = open(next);
        waitText(platform, "Alder Capital Markets");
        // scrolled past 详情 and back up a little, the page stays where the user left it
        android.widget.ScrollView sv = platform.findViewById(R.id.sv_trader);
        AppTestSupport.layout(platform);
        platform.onWindowFocusChanged(true);
        int detail = org.robolectric.util.ReflectionHelpers.getField(platform, "tvTraderCommonUseY");
        sv.scrollTo(0, detail + 40);
        sv.computeScroll();
        sv.scrollTo(0, detail - 40);
        sv.computeScroll();
        assertEquals(detail - 40, sv.getScrollY());
    }

    @Test
    public void j29_aCourseNotOfferedOffersARetryThatShowsItOnceBack() throws Exception {
        Activity detail = open(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.agents.CourseDetailActivity.class).putExtra("cid", "CO9"));
        waitFor("the retry view", () -> texts(detail).contains("网络拥堵，信号挤丢了"));
        String stored = StubServer.putData("products", "courses", null);
        StubServer.putData("products", "courses", stored.replaceFirst("\\[", "[{\"cid\":\"CO9\",\"agentCode\":\"A00001\",\"title\":\"Late course\"},"));
        try {
            tap(detail.findViewById(R.id.rl_reloading));
            android.webkit.WebView web = detail.findViewById(R.id.wv_magazine);
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            waitFor("the course handed to its page", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("Late course"));
            assertTrue(texts(detail).toString(), web.isShown() && !texts(detail).contains("网络拥堵，信号挤丢了"));
        } finally {
            StubServer.putData("products", "courses", stored);
        }
    }

    // ------------------------------------------------------------------ rules: VIP-only items stay locked

    @Test
    public void vipOnlyItemsAskForARoleAndOpenNothing() throws Exception {
        // logged out: the website appraisal sends to the login screen
        MergeTraderActivity page = openBroker(BROKER);
        Intent toLogin = tapGrid(page, R.id.rv_trader_authenticate, 3);
        assertEquals(com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity.class.getName(), toLogin.getComponent().getClassName());

        // logged in without VIP: the website appraisal and the broker's agents show the role notice, nothing opens
        loginAs(newPhone());
        MergeTraderActivity page2 = openBroker(BROKER);
        tapGridOnly(page2, R.id.rv_trader_authenticate, 3);
        tapGridOnly(page2, R.id.rv_trader_relation, 1);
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

    /** The first row of the search's platform page, where the window shows it. */
    private static View platformRow(Activity search) {
        android.support.v4.view.ViewPager pager = search.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = pager.getChildAt(i).findViewById(R.id.prv_news_trade);
            AppTestSupport.layout(search);
            if (rv != null && rv.isShown() && rv.getChildCount() > 0 && rv.getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect())) {
                return rv.getChildAt(0);
            }
        }
        return null;
    }

    /** The row of the channel popup that carries this channel. */
    private static View channelRow(View v, int channel) {
        if (v.getTag() instanceof com.libs.view.optional.widget.KaihuSelectPopupWindow.Channel
                && ((com.libs.view.optional.widget.KaihuSelectPopupWindow.Channel) v.getTag()).channel == channel) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = channelRow(((android.view.ViewGroup) v).getChildAt(i), channel);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A page of the local server, as the web view would load it. */
    private static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The colour of a plain-shape picture. */
    private static int colour(View image) {
        return ((android.graphics.drawable.GradientDrawable) ((android.widget.ImageView) image).getDrawable()).getColor().getDefaultColor();
    }

    /** The app's click guard (ExRightController.isDoubleClick) keeps 1.5 s of the app's clock between taps. */
    private static void pastClickGuard() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.libs.view.optional.controller.ExRightController.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
    }

    /** The broker page, as the home and search lists open it, once it shows the broker's name. */
    private MergeTraderActivity openBroker(String code) {
        Intent i = new Intent(app, MergeTraderActivity.class);
        i.putExtra("code", code);
        MergeTraderActivity page = Robolectric.buildActivity(MergeTraderActivity.class, i).setup().get();
        TextView name = page.findViewById(R.id.tv_trader_head_name);
        waitFor("the broker's name", () -> name.length() > 0 && AppTestSupport.find(page.getWindow().getDecorView(), name.getText().toString()) != null);
        settle(300);
        return page;
    }

    /** A user with a VIP role (901), as a role purchase leaves it: set by the test itself, not by a payment. */
    private UserInfo vip(UserInfo me) {
        me.setIdentity("901");
        UserController.setBDUserInfo(app, me);
        return me;
    }

    /** Taps item {@code position} of one of the page's grids and returns the screen it starts. */
    private static Intent tapGrid(Activity page, int gridId, int position) {
        tapGridOnly(page, gridId, position);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("nothing started from grid item " + position, next);
        return next;
    }

    private static void tapGridOnly(Activity page, int gridId, int position) {
        settle(1600);   // the grids ignore taps in quick succession
        RecyclerView rv = page.findViewById(gridId);
        AppTestSupport.layout(rv);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
        settle(100);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(500);
        return a;
    }

    /** The course page an Intent opens: the page is handed the course's own values, and no network error shows. */
    private static Activity courseShown(Intent intent, String... values) throws Exception {
        assertEquals(com.braredex.foreignexchangeeye.view.firstpage.agents.CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(intent);
        android.webkit.WebView web = detail.findViewById(R.id.wv_magazine);   // (a WebView measures nothing under Robolectric)
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());   // the page template has loaded
        waitFor("the course handed to its page", () -> java.util.Arrays.stream(values).allMatch(String.valueOf(shadowOf(web).getLastEvaluatedJavascript())::contains));
        assertTrue(texts(detail).toString(), web.isShown() && !texts(detail).contains("网络拥堵，信号挤丢了"));
        return detail;
    }

    /** The notice of the server's tips with this title shows their words once its page has loaded; its button goes on, to the screen given if any. */
    private static Intent noticeGoesOn(Activity a, String title, String words, Class<? extends Activity> next) {
        waitFor("the notice", () -> org.robolectric.util.ReflectionHelpers.getField(a, "specialNoticeDialog") != null);
        com.libs.view.optional.widget.SpecialNoticeDialog notice = org.robolectric.util.ReflectionHelpers.getField(a, "specialNoticeDialog");
        com.tencent.smtt.sdk.WebView tips = org.robolectric.util.ReflectionHelpers.getField(notice, "x5_webView");
        tips.getWebChromeClient().onProgressChanged(tips, 100);   // its page has loaded
        assertTrue(notice.isShowing());
        assertEquals(title, ((TextView) notice.findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) tips.getView()).getLastLoadData().data.contains(words));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // its window's first frame
        tap(notice.findViewById(R.id.btn_confirm));
        if (next == null) return null;
        waitFor(next.getSimpleName(), () -> shadowOf(a).peekNextStartedActivity() != null);
        return AppTestSupport.started(a, next);
    }

    private static List<String> texts(Activity a) {
        AppTestSupport.layout(a);
        return AppTestSupport.visibleTexts(a.getWindow().getDecorView());
    }

    private static String newPhone() {
        return "137" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Registers a user the way the app's register flow does, and stores the login as the login code does. */
    private UserInfo loginAs(String phone) throws Exception {
        return AppTestSupport.registerAndLogin(phone, "secret1");
    }
}
