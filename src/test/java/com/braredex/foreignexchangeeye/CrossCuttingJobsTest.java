package com.braredex.foreignexchangeeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.view.callback.WebCallbackActivity;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import com.braredex.foreignexchangeeye.wxapi.WXEntryActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.ForwardMessageActivity;
import com.hyphenate.chatuidemo.ui.SettingSingleChatActivity;
import com.libs.view.optional.widget.ForwardMessageConfirmDialog;
import com.libs.view.optional.controller.BusinessController;
import com.libs.view.optional.widget.ShareVIPConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Jobs J55–J62 of JOBS.md: share, deep links and web pages, IM chat, quotes, charts, invite codes, cloud, Flutter host. */
@RunWith(RobolectricTestRunner.class)
public class CrossCuttingJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The local server's address (see AppTestSupport.startServer). */
    private static String host() {
        String h = System.getenv("APP_TEST_HOST");
        return h == null ? "127.0.0.1" : h;
    }

    /** The address of the first link on a page of the local server. */
    private static String link(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).replaceAll("(?s).*?<a href=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent deepLink(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("braredex://app/open?" + query));
    }

    /** Routes a deep link through WebCallbackActivity and returns the screen it started. */
    private static Intent route(String query) {
        WebCallbackActivity a = Robolectric.buildActivity(WebCallbackActivity.class, deepLink(query)).setup().get();
        assertTrue("the router closes itself", a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    private static void storeLogin(String userId, String nick) {
        UserInfo u = new UserInfo();
        u.setUserId(userId);
        u.setNick(nick);
        UserController.setBDUserInfo(app(), u);
        UserController.setUserLogin(app(), true);
    }

    // ------------------------------------------------------------------ J55 share board

    @Test
    public void j55_shareBoardFromNewsArticle_platformsNotInstalled_copyLinkWorks() {
        Intent news = route("page=news&id=N00001");
        assertEquals(WebNewsActivity.class.getName(), news.getComponent().getClassName());
        WebNewsActivity a = Robolectric.buildActivity(WebNewsActivity.class, news).setup().get();
        AppTestSupport.waitFor("the article's share link", () -> {
            Object s = ReflectionHelpers.getField(a, "shareUrl");
            return s != null && s.toString().contains("/share/news");
        });
        AppTestSupport.tap(a.findViewById(R.id.rl_top_share));
        Dialog board = ShadowDialog.getLatestDialog();
        assertNotNull("the share board opens", board);
        assertTrue(board.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // the board's window draws its first frame
        AppTestSupport.layout(board.getWindow().getDecorView());
        RecyclerView top = board.findViewById(R.id.gr_list);
        assertEquals(5, top.getAdapter().getItemCount());
        List<String> texts = AppTestSupport.visibleTexts(board.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("微信好友") && texts.contains("复制链接"));

        // WeChat is not on this device (share stand-in): the app says so and offers the download page.
        AppTestSupport.tap(top.getChildAt(0));
        assertEquals("您的手机还没有安装微信", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertFalse(board.isShowing());

        // Copy link from a fresh board puts the server's share link on the clipboard.
        shadowOf(android.os.Looper.getMainLooper()).idle();   // the share button takes clicks again
        AppTestSupport.tap(a.findViewById(R.id.rl_top_share));
        Dialog board2 = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        AppTestSupport.layout(board2.getWindow().getDecorView());
        RecyclerView bottom2 = board2.findViewById(R.id.gr_list_bottom);
        // Forwarding to a friend needs a login: logged out, the login screen opens and the board stays.
        assertTrue("second board shown", board2.isShowing());
        AppTestSupport.tap(bottom2.getChildAt(1));
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(board2.isShowing());
        AppTestSupport.tap(bottom2.getChildAt(bottom2.getAdapter().getItemCount() - 1));
        String clip = clipboard();
        assertNotNull(clip);
        assertTrue(clip, clip.contains("/share/news?code=N00001"));

        // The WeChat callback screen closes at once (WeChat never answers here).
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    // ------------------------------------------------------------------ J56 deep links, web pages

    @Test
    public void j56_deepLinksRouteToTheirScreens_andWebPageShowsTitleAndUrl() {
        Intent broker = route("page=jys&id=1000000001");
        assertEquals(MergeTraderActivity.class.getName(), broker.getComponent().getClassName());
        assertEquals("1000000001", broker.getStringExtra("code"));

        Intent unknown = route("page=nothing");
        assertEquals(MainActivity.class.getName(), unknown.getComponent().getClassName());

        String url = "http://" + host() + ":8010/pages/agreement.html";
        Intent web = new Intent(app(), AllWebViewActivity.class);
        web.putExtra("tital", "Agreement");
        web.putExtra("web_url", url);
        AllWebViewActivity w = Robolectric.buildActivity(AllWebViewActivity.class, web).setup().get();
        assertTrue(AppTestSupport.visibleTexts(w.getWindow().getDecorView()).contains("Agreement"));
        assertEquals(url, shadowOf((android.webkit.WebView) w.findViewById(R.id.x5_webView)).getLastLoadedUrl());
        assertEquals(View.GONE, w.findViewById(R.id.iv_actionbar_right_list).getVisibility());
    }

    // ------------------------------------------------------------------ J60 clipboard invite codes

    @Test
    public void j60_inviteCodeFromHomeLink_isSavedAndHandledOnce() throws Exception {
        // the register invite page's "open in the app" link: the inviter's code rides along as shibiema
        String open = link("http://" + host() + ":8010/share/urlZhuceyaoqing?type=0&idtype=2&id=1&code=8812");
        String code = "r_8812_braredex_1";
        Intent home = route(open.substring(open.indexOf('?') + 1));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(code, clipboard());

        Activity host = Robolectric.buildActivity(AllWebViewActivity.class,
                new Intent(app(), AllWebViewActivity.class).putExtra("web_url", "about:blank")).setup().get();
        BusinessController.checkClipBoard(host, "test");
        assertEquals("the register code is kept for sign-up", code, BasicUtils.getInviteCode());
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals("logged out: the login screen opens", LoginDialogActivity.class.getName(), login.getComponent().getClassName());

        // The same code again is not handled a second time.
        BusinessController.checkClipBoard(host, "test");
        assertNull(shadowOf(host).getNextStartedActivity());

        // Other clipboard text is no invite code.
        BusinessController.setClipBoardText("hello");
        assertEquals("", BusinessController.getClipBoardText());
        assertEquals(0, BusinessController.getClipBoard());
        BusinessController.setClipBoardText("e_1_braredex_2");
        assertEquals(2, BusinessController.getClipBoard());

        // logged in, a VIP invite code is taken on the home tab: the invite dialog shows the picture the server answers
        AppTestSupport.registerAndLogin("137" + String.format("%08d", System.nanoTime() % 100000000), "");
        MainActivity.firstOnResume = true;   // a cold start (earlier tests of this run leave the flag false)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.finishSplash(main, true);
        AppStart.closePopupAd(main);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));   // the home tab reads the clipboard a moment after the start page is gone
        AppTestSupport.waitFor("the VIP invite dialog's picture", () -> ShadowDialog.getLatestDialog() instanceof ShareVIPConfirmDialog
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_first_ads_picture)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        AppTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.iv_first_ads_picture));
    }

    // ------------------------------------------------------------------ J57 IM chat

    @Test
    public void j57_chatSendsMessage_andConversationIsStored() {
        storeLogin("900002", "Tester");
        // Logged in to the app: the next screen that comes up signs in to IM (DemoHelper via MyApplication).
        Robolectric.buildActivity(Activity.class).setup();
        AppTestSupport.waitFor("IM login", () -> "900002".equals(EMClient.getInstance().getCurrentUser()));
        Intent chat = new Intent(app(), ChatActivity.class).putExtra("userId", "900001");
        ChatActivity a = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        View root = a.getWindow().getDecorView();
        assertNotNull("the title bar's back carries its word", AppTestSupport.find(root, "返回"));
        android.widget.EditText input = findFirst(root, android.widget.EditText.class);
        input.setText("Hello broker");
        AppTestSupport.click(root, "发送");
        AppTestSupport.settle(200);
        AppTestSupport.layout(root);
        ListView list = findFirst(root, ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppTestSupport.visibleTexts(root).toString(), AppTestSupport.visibleTexts(root).contains("Hello broker"));
        EMConversation c = EMClient.getInstance().chatManager().getConversation("900001");
        assertNotNull(c);
        assertEquals("Hello broker", ((com.hyphenate.chat.EMTextMessageBody) c.getLastMessage().getBody()).getMessage());

        assertTrue(EMClient.getInstance().chatManager().getAllConversations().containsKey("900001"));
        // The message list shows the server's three station letters first (service, news, reminders), then the
        // conversation with its last message and the partner's name from the server.
        com.hyphenate.chatuidemo.ui.ConversationListActivity list2 =
                Robolectric.buildActivity(com.hyphenate.chatuidemo.ui.ConversationListActivity.class).setup().get();
        View root2 = list2.getWindow().getDecorView();
        ListView rows = findFirst(root2, ListView.class);
        AppTestSupport.waitFor("the conversation row with the partner's name", () -> {
            if (rows.getAdapter().getCount() != 4) {
                return false;
            }
            List<String> t = AppTestSupport.visibleTexts(rows.getAdapter().getView(3, null, rows));
            return t.contains("Hello broker") && t.contains("Market Watcher");
        });
        assertTrue(AppTestSupport.visibleTexts(rows.getAdapter().getView(0, null, rows)).contains("Service notices"));
        // a tap on the conversation opens its chat again
        AppTestSupport.layout(list2);
        AppTestSupport.tapItem(rows, 3);
        Intent again = shadowOf(list2).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("900001", again.getStringExtra("userId"));

        // the chat's settings pass the partner's card on: the forward picker lists the recent chats under its search
        // bar; a tap on the search bar's row picks no one, a tap on the chat's row asks to forward to that partner
        AppTestSupport.click(root, "设置");
        SettingSingleChatActivity settings = Robolectric.buildActivity(SettingSingleChatActivity.class,
                AppTestSupport.started(a, SettingSingleChatActivity.class)).setup().get();
        AppTestSupport.click(settings, "推送给其他设备");
        ForwardMessageActivity forward = Robolectric.buildActivity(ForwardMessageActivity.class,
                AppTestSupport.started(settings, ForwardMessageActivity.class)).setup().get();
        ListView picks = findFirst(forward.getWindow().getDecorView(), ListView.class);
        waitForTexts(picks, "Market Watcher");
        AppTestSupport.tapItem(picks, 0);
        assertFalse("the search bar's row opens no forward", ShadowDialog.getLatestDialog() instanceof ForwardMessageConfirmDialog);
        AppTestSupport.tapItem(picks, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ForwardMessageConfirmDialog && confirm.isShowing());
        assertTrue(AppTestSupport.visibleTexts(confirm.getWindow().getDecorView()).contains("Market Watcher"));
    }

    // ------------------------------------------------------------------ J59 trader environment

    @Test
    public void j59_traderEnvironmentShowsTabsFromServerRatings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.libs.view.optional.activity.TraderExperienceActivity.newInstance(host, "1000000001", 0, "Environment", "Alder");
        Intent i = shadowOf(host).getNextStartedActivity();
        com.libs.view.optional.activity.TraderExperienceActivity a =
                Robolectric.buildActivity(com.libs.view.optional.activity.TraderExperienceActivity.class, i).setup().get();
        View root = a.getWindow().getDecorView();
        String tab1 = a.getString(R.string._800014);
        waitForTexts(root, tab1, a.getString(R.string._800015));
        // each tab charts its own measure, the broker beside the industry average; the second tab is reached by its tab
        View second = AppTestSupport.find(root, a.getString(R.string._800015));
        while (!second.isClickable()) second = (View) second.getParent();   // the tab itself takes the tap
        AppTestSupport.tap(second);
        AppTestSupport.glide(a.findViewById(R.id.view_pager));
        for (int tab = 0; tab < 2; tab++) {
            View chart = ((android.support.v4.app.Fragment) ((List<?>) ReflectionHelpers.getField(a, "fragments")).get(tab)).getView();
            List<String> shown = AppTestSupport.visibleTexts(chart);
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Alder", "Industry average", tab == 0 ? "Execution speed (ms)" : "Cost per lot (USD)")));
            assertTrue(shown.toString(), ((android.widget.TextView) chart.findViewById(R.id.zuixin_value)).getText().toString().matches("[0-9.]+"));
        }
    }

    /** A trader-environment row given no detail and then a detail shows again; a chart card off the screen leaves the bus. */
    @Test
    public void j59_traderEnvironmentRowShowsNewDataAndCardOffScreenLeavesTheBus() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.libs.view.optional.widget.TraderEnvItemView row = new com.libs.view.optional.widget.TraderEnvItemView(host);
        row.setData(null);
        row.setData(new com.google.gson.Gson().fromJson("{\"name\":\"Spread\",\"value\":\"1.5\",\"unit\":\"ms\"}",
                com.libs.view.optional.model.TradeExperienceBeanWrapper.ContentBean.ResultBean.DetailsBean.class));
        assertEquals(View.VISIBLE, row.getVisibility());

        android.view.ViewGroup content = host.findViewById(android.R.id.content);
        com.libs.view.optional.widget.TraderEnvDiffChatView card = new com.libs.view.optional.widget.TraderEnvDiffChatView(host);
        content.addView(card);
        content.removeView(card);
        assertFalse("a removed card stays on the bus", org.greenrobot.eventbus.EventBus.getDefault().isRegistered(card));
        content.addView(card);
        assertTrue("a card put back listens again", org.greenrobot.eventbus.EventBus.getDefault().isRegistered(card));
        content.removeView(card);
    }

    // ------------------------------------------------------------------ J61 cloud VPS

    @Test
    public void j61_openCloudWithoutOrder_goesToPlanChoice_withServerPlans() throws Exception {
        storeLogin("900003", "Cloud user");
        // the cloud entry of All services (9210000032): without an order, the intro page
        com.braredex.foreignexchangeeye.view.firstpage.AllService all =
                Robolectric.buildActivity(com.braredex.foreignexchangeeye.view.firstpage.AllService.class).setup().get();
        AppTestSupport.waitFor("the cloud entry", () -> AppTestSupport.visibleTexts(all.getWindow().getDecorView()).contains("Cloud"));
        AppTestSupport.click(all, "Cloud");
        AppTestSupport.waitFor("the intro page", () -> shadowOf(all).peekNextStartedActivity() != null);
        Intent intro = shadowOf(all).getNextStartedActivity();
        assertEquals(com.vallatec.personcloud.WebViewCloudActivity.class.getName(), intro.getComponent().getClassName());
        com.vallatec.personcloud.WebViewCloudActivity page =
                Robolectric.buildActivity(com.vallatec.personcloud.WebViewCloudActivity.class, intro).setup().get();
        // the page's "open a cloud host" link is web content: its address goes to the page's WebViewClient as a tap sends it
        android.webkit.WebView web = findFirst(page.getWindow().getDecorView(), android.webkit.WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new java.net.URL(new java.net.URL(url), link(url)).toString());
        AppTestSupport.waitFor("the cloud screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent i = shadowOf(page).getNextStartedActivity();
        assertEquals(com.vallatec.personcloud.SelectServerActivity.class.getName(), i.getComponent().getClassName());
        com.vallatec.personcloud.SelectServerActivity a =
                Robolectric.buildActivity(com.vallatec.personcloud.SelectServerActivity.class, i).setup().get();
        View root = a.getWindow().getDecorView();
        waitForTexts(root, "1 core / 2 GB");
        assertEquals("/month", ((android.widget.TextView) root.findViewById(R.id.tv_number)).getText().toString());   // the plan's price unit
    }

    // ------------------------------------------------------------------ J62 Flutter host channels

    @Test
    public void j62_aReopenedFlutterScreenStillAnswersTheLoginChannel() {
        storeGeetestTimeouts();
        Intent i = new Intent(app(), com.velsania.wikibit.MainActivity.class);
        Robolectric.buildActivity(com.velsania.wikibit.MainActivity.class, i).setup().destroy();   // the user backs out
        com.velsania.wikibit.MainActivity a = Robolectric.buildActivity(com.velsania.wikibit.MainActivity.class, i).setup().get();
        // The reopened screen's Dart side asks the login channel for the app language.
        final Object[] answer = new Object[1];
        assertTrue("the login channel has a handler", a.getFlutterEngine().getDartExecutor().invokeMethod(
                com.velsania.wikibit.flutter_plugins.LoginChannel.CHANNEL, "GhIDHxgTKBASAygWBwcoGxYZEAIWEBI", null, result(answer, 0)));
        assertNotNull(answer[0]);
    }

    @Test
    public void j62_flutterChannelsRunTheirJavaSide() {
        storeGeetestTimeouts();
        Intent i = new Intent(app(), com.velsania.wikibit.MainActivity.class).putExtra("BxYOGxgWEw", "{\"page\":\"news\"}");
        com.velsania.wikibit.MainActivity a = Robolectric.buildActivity(com.velsania.wikibit.MainActivity.class, i).setup().get();
        io.flutter.embedding.engine.dart.DartExecutor dart = a.getFlutterEngine().getDartExecutor();

        // The launch payload reaches Dart over the scheme channel.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        List<io.flutter.plugin.common.MethodCall> sent = dart.getSentToDart(com.velsania.wikibit.flutter_plugins.SchemeChannel.CHANNEL);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).arguments.toString(), sent.get(0).arguments.toString().contains("news"));

        // Dart asks the pay channel: no Alipay here, and a product query is not answered as paid.
        final Object[] answer = new Object[2];
        assertTrue(dart.invokeMethod(com.velsania.wikibit.flutter_plugins.PayChannel.CHANNEL, "GhIDHxgTKB4ENhseJxsWDg", null, result(answer, 0)));
        assertEquals(Boolean.FALSE, answer[0]);
        java.util.Map<String, Object> args = new java.util.HashMap<>();
        args.put("BBwCOx4EAw", new java.util.ArrayList<>(java.util.Collections.singletonList("vip_month")));
        assertTrue(dart.invokeMethod(com.velsania.wikibit.flutter_plugins.PayChannel.CHANNEL, "BgISBQ4wGBgQGxIkHAI", args, result(answer, 1)));
        AppTestSupport.waitFor("the product answer", () -> answer[1] != null, 3000);
        Object status = ((java.util.Map<?, ?>) answer[1]).get("Aw4HEigEAxYDEg");
        assertNotNull(status);
        assertFalse("not paid", com.tsy.sdk.pay.google.MyBillingImpl.TYPE_STATE_SUCCEED.equals(status));
    }

    @Test
    public void j62_platformSignInThatFailsAnswersDart() {
        storeGeetestTimeouts();
        com.velsania.wikibit.MainActivity a = Robolectric.buildActivity(com.velsania.wikibit.MainActivity.class).setup().get();
        // Dart starts the platform sign-in; it can't succeed here, so Dart must get an error, not wait forever.
        final Object[] answer = {"no reply"};
        assertTrue(a.getFlutterEngine().getDartExecutor().invokeMethod(com.velsania.wikibit.flutter_plugins.ShareChannel.CHANNEL, "Ox4ZEigbGBAeGQ", null, result(answer, 0)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("error:ERROR", answer[0]);
    }

    /** The login channel's forced update prompt: its button opens the update link the check answered. */
    @Test
    public void j62_forcedUpdatePromptOpensItsLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.vallatec.fx_hang_qing_library.entity.my.Shengji_Entity.ContentBean.ResultBean update = new com.google.gson.Gson().fromJson(
                "{\"version\":\"9.9.9\",\"isForce\":true,\"url\":\"https://www.example.com/update\",\"download\":\"\"}",
                com.vallatec.fx_hang_qing_library.entity.my.Shengji_Entity.ContentBean.ResultBean.class);
        Dialog prompt = new com.vallatec.fx_hang_qing_library.util_tool.mydialog.UpdateVersionDialog(host,
                com.velsania.wikibit.R.style.song_option_dialog, update, com.velsania.wikibit.flutter_plugins.LoginChannel.TRANSLATE, null);
        prompt.setCancelable(false);
        prompt.show();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.tap(prompt.findViewById(com.vallatec.fx_hang_qing_library.R.id.btn_update));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("the button opens the link", opened);
        assertEquals("https://www.example.com/update", opened.getDataString());
    }

    /** GeetestProxy reads its timeouts from settings and its default can't be parsed here (see report): store them. */
    private static void storeGeetestTimeouts() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("BBIDAx4ZEAQoAx4aEhgCAygbGBYTKAASFQ", "10000").putString("BBIDAx4ZEAQoAx4aEhgCAygfQg", "10000").commit();
    }

    private static io.flutter.plugin.common.MethodChannel.Result result(final Object[] into, final int at) {
        return new io.flutter.plugin.common.MethodChannel.Result() {
            @Override
            public void success(Object r) {
                into[at] = r;
            }

            @Override
            public void error(String code, String message, Object details) {
                into[at] = "error:" + code;
            }

            @Override
            public void notImplemented() {
                into[at] = "notImplemented";
            }
        };
    }

    /** Lays the screen out and waits until it shows all these texts; a timeout names what it shows. */
    private static void waitForTexts(View root, String... wanted) {
        final List<String>[] last = new List[1];
        try {
            AppTestSupport.waitFor(java.util.Arrays.toString(wanted), () -> {
                AppTestSupport.layout(root);
                last[0] = AppTestSupport.visibleTexts(root);
                return last[0].containsAll(java.util.Arrays.asList(wanted));
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + last[0]);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findFirst(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = findFirst(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
