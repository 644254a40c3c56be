package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.call;
import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.tap;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.CountryJsonEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.callback.WebCallbackActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.FirstFenxianPopDialog;
import com.braredex.foreignexchangeeye.view.firstpage.SearchActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.TabFieldSurveyFragment;
import com.braredex.foreignexchangeeye.view.firstpageslide.ZhidaWrapperActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChangeNickActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRegionActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChooseShengActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChooseShiActivity;
import com.braredex.foreignexchangeeye.view.newmy.CircleDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.CircleWenzhangActivity;
import com.braredex.foreignexchangeeye.view.newmy.UpPwActivity;
import com.braredex.foreignexchangeeye.view.newmy.WenzhangDialog;
import com.braredex.foreignexchangeeye.view.nonstop.HotSearchFragment;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.libs.view.optional.widget.FirstAdsPopDialog;
import com.sydedex.chat.HaoyouUtils;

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

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * Mends in the app's own code, each shown through the program's own code as it joins the step: the
 * screen started the way the program starts it, taps through AppTestSupport.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCodeMendsTest {

    private static final AtomicInteger PHONES = new AtomicInteger(61000);

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    // ------------------------------------------------------------------ assets and words

    /** J1/J13: the start caches the bundled country list (BasicUtils.SetData_guoqi) and the region picker lists it. */
    @Test
    public void startCachesTheCountryList_andTheRegionPickerListsIt() throws Exception {
        MainActivity main = AppStart.launchToMain();
        String countries = ACache.get(main).getAsString("country_json");
        assertNotNull("the start caches the country list", countries);
        CountryJsonEntity entity = new Gson().fromJson(countries, CountryJsonEntity.class);
        assertTrue(entity.getContent().isSucceed());
        assertTrue(entity.getContent().getResult().size() > 5);

        // the register screen's area code opens this picker (RegisterActivity → ChooseRegionActivity)
        ChooseRegionActivity picker = Robolectric.buildActivity(ChooseRegionActivity.class,
                new Intent(main, ChooseRegionActivity.class)).setup().get();
        List<?> shown = ReflectionHelpers.getField(picker, "SourceDateList");
        assertNotNull("the picker lists the countries", shown);
        assertEquals(entity.getContent().getResult().size(), shown.size());
    }

    /** J50: a Chinese address: the start caches the regions, the province list shows them, a province opens its cities. */
    @Test
    public void chineseAddressListsProvincesAndTheirCities() throws Exception {
        MainActivity main = AppStart.launchToMain();
        assertNotNull("the start caches the regions", ACache.get(main).getAsString("diqu_data"));

        // AddAddressActivity's country list opens the provinces for China (countryCode 156)
        ChooseShengActivity provinces = Robolectric.buildActivity(ChooseShengActivity.class,
                new Intent(main, ChooseShengActivity.class).putExtra("areaFlag", "")).setup().get();
        RecyclerView list = provinces.findViewById(R.id.recyclerView);
        AppTestSupport.layout(provinces);
        waitFor("the provinces", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        AppTestSupport.click(provinces, "广东省");
        ChooseShiActivity cities = Robolectric.buildActivity(ChooseShiActivity.class,
                AppTestSupport.started(provinces, ChooseShiActivity.class)).setup().get();
        List<?> cityRows = ReflectionHelpers.getField(cities, "SourceDateList");
        assertNotNull(cityRows);
        assertEquals(2, cityRows.size());
    }

    /** Words: a toast of the nickname screen says what is wrong, not a code. */
    @Test
    public void emptyNicknameIsRefusedWithAWord() throws Exception {
        loginAs(nextPhone());
        // PersonalSettingActivity's nickname row starts this screen
        ChangeNickActivity nick = Robolectric.buildActivity(ChangeNickActivity.class, new Intent(app, ChangeNickActivity.class)).setup().get();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("");
        AppTestSupport.tap(nick.findViewById(R.id.tv_save));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
    }

    /** No string of strings_generated.xml holds its own name or number. */
    @Test
    public void noGeneratedStringHoldsItsOwnName() throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings_generated.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string name=\"([^\"]+)\">").matcher(xml);
        int count = 0;
        while (m.find()) {
            String name = m.group(1);
            int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
            String value = app.getString(id);
            String bare = name.replaceFirst("^_", "").replace('_', ' ');
            assertFalse(name + " = " + value, value.trim().isEmpty() || value.equals(bare) || value.equals(name.replaceFirst("^_", "")));
            count++;
        }
        assertTrue(count > 200);
    }

    // ------------------------------------------------------------------ handlers, names, libraries

    /** J12: the hot-search tab's search icon opens the search screen. */
    @Test
    public void hotSearchIconOpensSearch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZhidaWrapperActivity.newInstance(host);
        Intent in = shadowOf(host).getNextStartedActivity();
        ZhidaWrapperActivity board = Robolectric.buildActivity(ZhidaWrapperActivity.class, in).setup().get();
        HotSearchFragment hot = null;
        for (Fragment f : board.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HotSearchFragment) {
                    hot = (HotSearchFragment) c;
                }
            }
        }
        assertNotNull("the board holds the hot-search tab", hot);
        // the popular-visits tab (a tab takes the tap itself), then its search button
        AppTestSupport.tap((View) AppTestSupport.find(board.getWindow().getDecorView(), "人气访问").getParent());
        AppTestSupport.glide(board.findViewById(R.id.view_pager));
        AppTestSupport.tap(hot.getView().findViewById(R.id.iv_sousoukan));
        Intent search = shadowOf(board).getNextStartedActivity();
        assertNotNull(search);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        settle(1000);   // the board's answers land in this test, not in the next one's start
    }

    /** J5: the home's survey tab shows the server's field surveys (the answer carries the page it belongs to). */
    @Test
    public void surveyTabShowsTheSurveys() {
        // FirstPageSlideFragment adds this tab as TabFieldSurveyFragment.newInstance("", "实勘")
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        TabFieldSurveyFragment tab = TabFieldSurveyFragment.newInstance("", "实勘");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the tab asks 100 ms after its view is made
        waitFor("the surveys", () -> ((List<?>) ReflectionHelpers.getField(tab, "mList")).size() > 0);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // and keeps them for the next start
        waitFor("the cached surveys", () -> ACache.get(host).getAsObject(
                com.braredex.foreignexchangeeye.util_tool.constant.FirstPageConstant.CACHE_LIST_DATA_FIELD_SURVEY_FOR_FIRST) != null);
    }

    /** J45: the password is changed with the old one; the server checks the old one and keeps the new one. */
    @Test
    public void passwordIsChangedWithTheOldOne() throws Exception {
        String phone = nextPhone();
        loginAs(phone);
        // PersonalSettingActivity's password row starts this screen
        UpPwActivity screen = Robolectric.buildActivity(UpPwActivity.class, new Intent(app, UpPwActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText("secret1");
        ((EditText) screen.findViewById(R.id.et_com_pwd)).setText("newpass2");
        ((EditText) screen.findViewById(R.id.et_com_pwd_ag)).setText("newpass2");
        ((EditText) screen.findViewById(R.id.et_com_pwd_ag)).setText("newpass2 ");   // a stray space is dropped from that box alone
        assertEquals("secret1", ((EditText) screen.findViewById(R.id.et_new_pwd)).getText().toString());
        assertEquals("newpass2", ((EditText) screen.findViewById(R.id.et_com_pwd_ag)).getText().toString());
        tap(screen.findViewById(R.id.btn_ok));
        waitFor("the screen to close after the change", screen::isFinishing);
        assertTrue("the new password logs in", loginSucceeds(phone, "newpass2"));
        assertFalse("the old one no longer does", loginSucceeds(phone, "secret1"));
    }

    /** J45: a wrong old password is refused and the password stays. */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        String phone = nextPhone();
        loginAs(phone);
        UpPwActivity screen = Robolectric.buildActivity(UpPwActivity.class, new Intent(app, UpPwActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText("wrong99");
        ((EditText) screen.findViewById(R.id.et_com_pwd)).setText("newpass2");
        ((EditText) screen.findViewById(R.id.et_com_pwd_ag)).setText("newpass2");
        int toasts = ShadowToast.shownToastCount();
        tap(screen.findViewById(R.id.btn_ok));
        waitFor("the refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertFalse(screen.isFinishing());
        assertTrue("the password is unchanged", loginSucceeds(phone, "secret1"));
        assertFalse(loginSucceeds(phone, "newpass2"));
    }

    /** J3: once the splash is gone the home tab shows the server's popup ad; closing it lets the chain go on to the timed picture. */
    @Test
    public void homePopupAdShowsAndClosingItLetsThePromptChainGoOn() throws Exception {
        String before = StubServer.putData("settings", "popupPicture", "{\"interval\":0,\"path\":\"{base}/files/img/popup.png\"}");
        try {
            MainActivity main = AppStart.launchToMain();
            AppStart.finishSplash(main, true);
            waitFor("the home popup ad", () -> ShadowDialog.getLatestDialog() instanceof FirstAdsPopDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog ad = ShadowDialog.getLatestDialog();
            AppTestSupport.shown(ad.findViewById(R.id.iv_first_ads_picture));
            assertFalse("the chain waits for the ad", "true".equals(BasicUtils.getIsShowDialog("show_dialog_2", "data_dialog_2", main)));
            android.graphics.Rect closeWord = new android.graphics.Rect(), close = new android.graphics.Rect();
            AppTestSupport.shown(ad.findViewById(R.id.im_cancel)).getGlobalVisibleRect(close);
            View closeText = AppTestSupport.find(ad.getWindow().getDecorView(), "关闭");
            assertTrue("关闭 lies over the close button", closeText != null && closeText.getGlobalVisibleRect(closeWord) && close.contains(closeWord));
            tap(ad.findViewById(R.id.im_cancel));
            assertFalse(ad.isShowing());
            // logged out, there is no coupon to claim: step 3 ends with step 2
            assertEquals("true", BasicUtils.getIsShowDialog("show_dialog_2", "data_dialog_2", main));
            assertEquals("true", BasicUtils.getIsShowDialog("show_dialog_3", "data_dialog_3", main));
            waitFor("the public IP", () -> !BasicUtils.GetIp(main).isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            waitFor("the timed popup", () -> ShadowDialog.getLatestDialog() instanceof FirstFenxianPopDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StubServer.putData("settings", "popupPicture", before);
        }
    }

    /** J35: an image/text post through the gateway is taken as published: the screen closes. */
    @Test
    public void circlePostIsPublishedAndTheScreenCloses() throws Exception {
        UserInfo me = loginAs(nextPhone());
        // PopupWindowCircleMenu's "发布观点" starts this screen with cid "1"
        CircleDataActivity post = Robolectric.buildActivity(CircleDataActivity.class,
                new Intent(app, CircleDataActivity.class).putExtra("cid", "1")).setup().get();
        String text = "Mended post " + me.getUserId();
        ((EditText) post.findViewById(R.id.et_neirong)).setText(text);
        AppTestSupport.tap(post.findViewById(R.id.ll_fabu));
        TextView tip = post.findViewById(R.id.send_tipTextView);
        waitFor("the published answer", () -> "发布成功".contentEquals(tip.getText()));
        // the screen keeps the success state 800 ms, then closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the screen closes after publishing", post.isFinishing());
        String mine = call(h -> HaoyouUtils.GetGEren_ListData(me.getUserId(), "1", "20", h, 1));
        assertTrue(mine, mine.contains(text));
    }

    /** J35: saving an article as a draft clears the form (CircleWenzhangActivity calls onCreate(null)). */
    @Test
    public void articleDraftIsSavedAndTheFormCleared() throws Exception {
        loginAs(nextPhone());
        // PopupWindowCircleMenu's "撰写文章" starts this screen
        CircleWenzhangActivity article = Robolectric.buildActivity(CircleWenzhangActivity.class,
                new Intent(app, CircleWenzhangActivity.class)).setup().get();
        ((EditText) article.findViewById(R.id.simple_et_chat)).setText("Draft title");
        AppTestSupport.tap(article.findViewById(R.id.ll_caogao));
        // the answer rebuilds the form (onCreate(null)) and clears its title
        waitFor("the form to be cleared after saving", () ->
                ((EditText) article.findViewById(R.id.simple_et_chat)).getText().length() == 0);
        assertFalse(article.isFinishing());
        // then the draft list opens, the saved draft in it
        waitFor("the draft list", () -> ShadowDialog.getLatestDialog() instanceof WenzhangDialog
                && ShadowDialog.getLatestDialog().isShowing());
        String drafts = call(h -> HaoyouUtils.GetCaogao_list("1", h, 1));
        assertTrue(drafts, drafts.contains("Draft title"));
    }

    /** J60/J41: the magazine tab asks for the newest issue; the record is kept as id_abc_time. */
    @Test
    public void magazineTabKeepsTheNewIssueRecord() throws Exception {
        MainActivity main = AppStart.launchToMain();
        AppStart.finishSplash(main, true);
        AppStart.closePopupAd(main);
        tap(main.ftabhost.getTabWidget().getChildTabViewAt(6));   // tab 6, the magazine store
        waitFor("the newest issue's record", () -> "M2_abc_2026-12-01".equals(main.magazineNewInfo));
        String[] parts = main.magazineNewInfo.split("_abc_");
        assertEquals(2, parts.length);
        // asked again (the store's onResume does so), the same record is read back without an error
        main.checkMagazineNews();
        settle(500);
        assertEquals("M2_abc_2026-12-01", main.magazineNewInfo);
    }

    /** J26: the photo screen shows a picture: the image view reads its orientation (ExifInterface). */
    @Test
    public void photoScreenShowsThePicture() throws Exception {
        File png = File.createTempFile("photo", ".png");
        png.deleteOnExit();
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", png);
        // TraderExperienceActivity opens the long screenshot this way (its 6162 message)
        Intent in = new Intent(app, MyPhotoActivity.class).putExtra("filepath", png.getAbsolutePath());
        MyPhotoActivity photo = Robolectric.buildActivity(MyPhotoActivity.class, in).setup().get();
        SubsamplingScaleImageView view = photo.findViewById(R.id.ssiv_photo);
        waitFor("the picture's size", () -> view.getSWidth() > 0);
        assertEquals(40, view.getSWidth());
        assertEquals(30, view.getSHeight());
    }

    /** J56: a broker's share page links into the app; the link resolves to the exported router and opens the broker. */
    @Test
    public void sharePageLinkOpensTheBrokerInTheApp() throws Exception {
        // MergeTraderActivity shares UrlProxy.shareTraderUrl() + code + "&platfrom=1..."
        String page = get(com.braredex.foreignexchangeeye.util_tool.UrlProxy.getInstance().shareTraderUrl() + "1000000001&platfrom=1");
        Matcher m = Pattern.compile("href=\"(braredex://[^\"]+)\"").matcher(page);
        assertTrue(page, m.find());
        Uri link = Uri.parse(m.group(1).replace("&amp;", "&"));
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, found.size());
        ActivityInfo router = found.get(0).activityInfo;
        assertEquals(WebCallbackActivity.class.getName(), router.name);
        assertTrue("a browser may start it", router.exported);

        WebCallbackActivity a = Robolectric.buildActivity(WebCallbackActivity.class,
                view.setClassName(app, router.name)).setup().get();
        assertTrue(a.isFinishing());
        Intent broker = shadowOf(a).getNextStartedActivity();
        assertEquals(MergeTraderActivity.class.getName(), broker.getComponent().getClassName());
        assertEquals("1000000001", broker.getStringExtra("code"));
    }

    // ------------------------------------------------------------------ helpers

    private static String nextPhone() {
        return "137" + String.format("%08d", PHONES.incrementAndGet());
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        } finally {
            c.disconnect();
        }
    }

    private boolean loginSucceeds(String account, String password) throws Exception {
        String answer = call(h -> UserController.InternationalUserLogin(account, password, "zh-CN", "CN", h, 1));
        return new JSONObject(answer).getJSONObject("Content").getBoolean("succeed");
    }

    /** Registers an account as the app's register flow does and stores the login as its login code does. */
    private UserInfo loginAs(String phone) throws Exception {
        return AppTestSupport.registerAndLogin(phone, "li@example.com");
    }
}
