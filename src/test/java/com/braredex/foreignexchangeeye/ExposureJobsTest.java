package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.click;
import static com.braredex.foreignexchangeeye.AppTestSupport.glide;
import static com.braredex.foreignexchangeeye.AppTestSupport.layout;
import static com.braredex.foreignexchangeeye.AppTestSupport.login;
import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.started;
import static com.braredex.foreignexchangeeye.AppTestSupport.tap;
import static com.braredex.foreignexchangeeye.AppTestSupport.startServer;
import static com.braredex.foreignexchangeeye.AppTestSupport.visibleTexts;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import com.google.gson.Gson;
import com.vallatec.exposure.adapter.DealerAdapter;
import com.vallatec.exposure.adapter.ExposureBodyAdapter;
import com.vallatec.exposure.adapter.PlatSearchAdapter;
import com.vallatec.exposure.data.ExposureListBodyBean;
import com.vallatec.exposure.data.PlatSeachBean;
import com.vallatec.exposure.data.PlatSelectBean;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firstpage.SupplementDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.AuditActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.nex3z.flowlayout.FlowLayout;
import com.vallatec.exposure.antiless.support.widget.TabLayout;
import com.vallatec.exposure.controller.NetRequestAskAnswerController;
import com.vallatec.exposure.emotionmanager.emoji.EmojiBean;
import com.vallatec.exposure.emotionmanager.widget.CommentKeyView;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;
import com.vallatec.exposure.exposureui.ExposurePlatSelectActivity;
import com.vallatec.exposure.exposureui.PhotoCommentActivity;
import com.vallatec.exposure.exposureui.PostSendActivity;
import com.vallatec.exposure.exposureui.PostSendZhuiwenActivity;
import com.vallatec.exposure.exposureui.fragment.ExposureMainFragment;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.view.SwitchButton;
import com.vallatec.exposure.gallerypick.activity.GalleryPickActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The exposure (complaints) tab and the screens it opens (JOBS.md J39). */
@RunWith(RobolectricTestRunner.class)
public class ExposureJobsTest {

    private final Map<Integer, Message> answers = new HashMap<>();
    private final Handler collector = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            answers.put(msg.what, Message.obtain(msg));
        }
    };

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        startServer();
    }

    /** Lets late answers land, then closes the screens the test opened (their receivers and EventBus subscriptions go with them). */
    @After
    public void tearDown() {
        settle(200);
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        if (c.get() instanceof MainActivity) {
            AppStart.finishSplash((MainActivity) c.get(), true);   // a user taps the tabs once the splash is gone
            AppStart.closePopupAd((MainActivity) c.get());
        }
        return c.get();
    }

    private String answer(int what) {
        waitFor("answer " + what, () -> answers.containsKey(what));
        return String.valueOf(answers.remove(what).obj);
    }

    private static RecyclerView list(Fragment page) {
        return page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.fragment_bar_list_recyclerview);
    }

    private static int rows(Fragment page) {
        RecyclerView r = list(page);
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** Opens tab 3 of the main screen the way a tap on it does; returns the exposure page once its category tabs are built. */
    private static ExposureMainFragment openExposureTab(MainActivity main) {
        tap(main.ftabhost.getTabWidget().getChildTabViewAt(3));
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("baoguang");
        assertTrue(String.valueOf(f), f instanceof ExposureMainFragment);
        waitFor("the category pages", () -> f.getChildFragmentManager().getFragments().size() == 5);
        return (ExposureMainFragment) f;
    }

    /** The texts of each row of a list, scrolled to one after the other as a finger would. */
    private static List<String> rowTexts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout(rv);
            out.add(visibleTexts(rv.findViewHolderForAdapterPosition(i).itemView).toString());
        }
        rv.scrollToPosition(0);
        layout(rv);
        return out;
    }

    /** The row of a list showing this text, scrolled into view. */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout(rv);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (visibleTexts(row).toString().contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Opens a topic from the exposure tab's list, as a tap on its row does; returns its detail once loaded. */
    private ExposureDetailActivity topicFromTab(String title) {
        MainActivity main = start(MainActivity.class, null);
        List<Fragment> pages = openExposureTab(main).getChildFragmentManager().getFragments();
        waitFor("the topics", () -> rows(pages.get(0)) > 0);
        tap(row(list(pages.get(0)), title));
        ExposureDetailActivity d = start(ExposureDetailActivity.class, started(main, ExposureDetailActivity.class));
        waitFor("the topic's detail", () -> ReflectionHelpers.getField(d, "itemsBean") != null);
        settle(600);   // the screen's taps ignore a second tap within 500 ms
        return d;
    }

    /**
     * Opens the complaint screen the way a user does: the tab's send button, a category of its sheet, then the broker
     * found by name in the picker.
     */
    private PostSendActivity complaintScreen(MainActivity main, int category, String broker) {
        ExposureMainFragment f = openExposureTab(main);
        tap(f.getView().findViewById(R.id.activity_exposure_send_top));
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle(1000);   // the categories rise into place
        FlowLayout cats = dialog.findViewById(R.id.dialog_exposure_flowlayout);
        tap(cats.getChildAt(category));
        ExposurePlatSelectActivity plat = start(ExposurePlatSelectActivity.class, started(main, ExposurePlatSelectActivity.class));
        RecyclerView brokers = plat.findViewById(R.id.recyclerview);
        waitFor("the brokers", () -> brokers.getAdapter() != null && brokers.getAdapter().getItemCount() > 0);
        EditText search = plat.findViewById(R.id.plat_search);
        search.setText(broker);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = plat.findViewById(R.id.recyclerview_search);
        waitFor("the search result", () -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() > 0);
        layout(found);
        tap(found.getChildAt(0));
        PostSendActivity post = start(PostSendActivity.class, started(plat, PostSendActivity.class));
        settle(300);
        return post;
    }

    // ------------------------------------------------------------------ J39 exposure tab

    @Test
    public void j39_exposureTabListsTopicsSwitchesCategoryAndCommentsOnOne() throws Exception {
        String me = login("13900000391");
        MainActivity main = start(MainActivity.class, null);
        ExposureMainFragment f = openExposureTab(main);
        List<Fragment> pages = f.getChildFragmentManager().getFragments();
        waitFor("the topics", () -> rows(pages.get(0)) > 0);
        // the "all" page lists the server's published topics, newest first, under the category tabs
        TabLayout tabs = f.getView().findViewById(R.id.slidingTabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals(6, rows(pages.get(0)));
        String texts = rowTexts(list(pages.get(0))).toString();
        // (a row's title is led by its category's name, drawn see-through where the category chip sits)
        for (String title : Arrays.asList("Withdrawal pending for three weeks", "Large slippage on stop orders", "Unable to reach customer service")) {
            assertTrue(texts, texts.contains("   " + title + ","));
        }
        // each row's comment, like and view counts carry their word
        View first = list(pages.get(0)).getChildAt(0);
        assertNotNull(AppTestSupport.find(first.findViewById(R.id.hot_item_message_layout), "评论"));
        assertNotNull(AppTestSupport.find(first.findViewById(R.id.hot_item_thumb_layout), "赞"));
        assertNotNull(AppTestSupport.find(first.findViewById(R.id.hot_item_look_layout), "浏览"));
        // the tab row scrolls: each tab is as wide as its name (none cut short), and the last, "Other", is reached and turns the pager
        View withdrawal = AppTestSupport.find(tabs, "Withdrawal problems"), tab = (View) withdrawal.getParent().getParent();
        assertEquals(withdrawal.getWidth() + tab.getPaddingLeft() + tab.getPaddingRight(), tab.getWidth());
        click(tabs, "Other");
        glide(f.getView().findViewById(R.id.viewPager));
        assertEquals(4, ((ViewPager) f.getView().findViewById(R.id.viewPager)).getCurrentItem());

        // the "Slippage" tab turns the pager to its page, which lists only that category's topics
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        glide(f.getView().findViewById(R.id.viewPager));
        assertEquals(2, ((ViewPager) f.getView().findViewById(R.id.viewPager)).getCurrentItem());
        waitFor("the slippage topics", () -> rows(pages.get(2)) > 0);
        String slip = rowTexts(list(pages.get(2))).toString();
        assertEquals(2, rows(pages.get(2)));
        assertTrue(slip, slip.contains("Slippage   Prices differ from other platforms") && !slip.contains("Withdrawal pending for three weeks"));

        // a tap on a row opens its detail
        layout(main);
        tap(list(pages.get(2)).getChildAt(0));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull("the row opens the detail", open);
        assertEquals(ExposureDetailActivity.class.getName(), open.getComponent().getClassName());
        ExposureDetailActivity d = start(ExposureDetailActivity.class, open);
        waitFor("the topic's detail", () -> String.valueOf(((TextView) d.findViewById(R.id.hot_item_title_tv)).getText()).endsWith("Large slippage on stop orders"));
        // the category chip sits above the title, not over its first word; like and share carry their words
        android.graphics.Rect chip = new android.graphics.Rect(), title = new android.graphics.Rect();
        AppTestSupport.shown(d.findViewById(R.id.hot_no_money_btn)).getGlobalVisibleRect(chip);
        AppTestSupport.shown(d.findViewById(R.id.hot_item_title_tv)).getGlobalVisibleRect(title);
        assertFalse(chip + " " + title, android.graphics.Rect.intersects(chip, title));
        assertNotNull(AppTestSupport.find(d.findViewById(R.id.detail_fabulous_layout), "赞"));
        assertNotNull(AppTestSupport.find((View) d.findViewById(R.id.detail_share_iv).getParent(), "分享"));
        // the broker card's tag (Regulated, Warning ...) reads white on its colour, as on the broker page
        TextView brokerTag = d.findViewById(R.id.iv_dealer_rank_item_icon_pro);
        waitFor("the broker's tag", () -> brokerTag.getVisibility() == View.VISIBLE);
        assertEquals(android.graphics.Color.WHITE, AppTestSupport.shown(brokerTag).getCurrentTextColor());

        // a comment typed in the bar and sent is stored by the server; the reloaded detail counts it
        CommentKeyView bar = ReflectionHelpers.getField(d, "ekBar");
        settle(600);
        assertEquals(View.GONE, bar.getNumTv().getVisibility());
        assertNotNull(AppTestSupport.find(bar.findViewById(R.id.comment_message_to_layout), "评论"));
        tap(bar.findViewById(R.id.comment_say_tv));   // the bar's "say something" opens its input
        bar.getEtChat().setText("Same here, support never answered.");
        // typed text turns the send button deep blue, apart from the blue of an emptied bar
        assertNotEquals(((android.graphics.drawable.GradientDrawable) d.getResources().getDrawable(R.drawable.bg_blue)).getColor().getDefaultColor(),
                ((android.graphics.drawable.GradientDrawable) bar.findViewById(R.id.comment_key_send_tv).getBackground()).getColor().getDefaultColor());
        tap(bar.findViewById(R.id.comment_key_send_tv));
        waitFor("the comment count", () -> "1".contentEquals(bar.getNumTv().getText()));
        // the server lists it back under the topic, as the user's
        NetRequestAskAnswerController.topic_getComment(collector, 0, open.getStringExtra("topicCode"), 1);
        String listed = answer(2);   // this request always answers with code 2
        assertTrue(listed, listed.contains("Same here, support never answered.") && listed.contains(me));
        settle(200);
    }

    @Test
    public void j39_postsAComplaintWithAPhotoAgainstAPickedBroker() throws Exception {
        String me = login("13900000392");
        pictureOnTheDevice();

        MainActivity main = start(MainActivity.class, null);
        ExposureMainFragment f = openExposureTab(main);
        // the send button offers the server's categories; choosing one opens the broker picker for it
        tap(f.getView().findViewById(R.id.activity_exposure_send_top));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the category sheet", dialog);
        settle(1000);   // the categories rise into place
        FlowLayout cats = dialog.findViewById(R.id.dialog_exposure_flowlayout);
        assertEquals(4, cats.getChildCount());
        tap(cats.getChildAt(2));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ExposurePlatSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("3", pick.getStringExtra("cid"));
        ExposurePlatSelectActivity plat = start(ExposurePlatSelectActivity.class, pick);
        RecyclerView brokers = plat.findViewById(R.id.recyclerview);
        waitFor("the brokers", () -> brokers.getAdapter() != null && brokers.getAdapter().getItemCount() > 0);
        assertEquals("the server's broker ranking", 12, brokers.getAdapter().getItemCount());
        // a blank search is refused; a name finds the broker, and a tap on it starts the complaint against it
        EditText search = plat.findViewById(R.id.plat_search);
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(plat.getString(R.string.HB_000028), lastToast());
        search.setText("Ironleaf");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = plat.findViewById(R.id.recyclerview_search);
        waitFor("the search result", () -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        layout(found);
        tap(found.getChildAt(0));
        Intent write = shadowOf(plat).getNextStartedActivity();
        assertEquals(PostSendActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("1000000009", write.getStringExtra("traderCode"));

        // the complaint: title, text, and a photo chosen in the picker
        PostSendActivity post = start(PostSendActivity.class, write);
        settle(300);
        ((EditText) post.findViewById(R.id.exposure_send_title)).setText("Deposit never credited");
        ((EditText) post.findViewById(R.id.simple_et_chat)).setText("I deposited 300 USD a week ago and it never reached my account; \uD83D\uDE1E");
        RecyclerView photos = post.findViewById(R.id.recyclerview);
        layout(photos);
        // the add tile's face covers the picture under it whole: no grey edge beside or below 添加图片
        View picture = photos.getChildAt(0).findViewById(R.id.image), face = photos.getChildAt(0).findViewById(R.id.more_liner);
        assertEquals(picture.getWidth() + "x" + picture.getHeight(), face.getWidth() + "x" + face.getHeight());
        tap(photos.getChildAt(0));
        Intent gallery = shadowOf(post).getNextStartedActivity();
        assertNotNull("the add tile opens the picker", gallery);
        pickFirstPicture(start(GalleryPickActivity.class, gallery));
        assertEquals("the chosen photo and the add tile", 2, photos.getAdapter().getItemCount());

        settle(600);
        tap(post.findViewById(R.id.layout_top_right_1));
        waitFor("the post is published", post::isFinishing, 15000);
        // the server holds it, under review, with the uploaded photo, against the picked broker
        JSONObject mine = myTopics(me).getJSONObject(0);
        assertEquals("Deposit never credited", mine.getString("title"));
        assertEquals(0, mine.getInt("status"));
        assertEquals("3", mine.getString("cid"));
        assertEquals("1000000009", mine.getJSONObject("trader").getString("code"));
        assertEquals(1, mine.getJSONArray("images").length());
        // the sync box (ticked) shares it to the user's circle feed as their post
        com.sydedex.chat.HaoyouUtils.GetWikiCircle_list("1", "50", "2", collector, 8);
        JSONObject shared = new JSONObject(answer(8)).getJSONObject("Data").getJSONObject("result").getJSONArray("items").getJSONObject(0);
        assertEquals(me, shared.getString("userId"));
        assertEquals("its faces as characters", "I deposited 300 USD a week ago and it never reached my account; \uD83D\uDE1E", shared.getString("content"));
    }

    @Test
    public void j39_commentsWithAPhotoFromTheDetail() throws Exception {
        String me = login("13900000397");
        pictureOnTheDevice();
        ExposureDetailActivity d = topicFromTab("Withdrawal request rejected twice");
        CommentKeyView bar = ReflectionHelpers.getField(d, "ekBar");
        tap(bar.findViewById(R.id.comment_say_tv));
        tap(bar.findViewById(R.id.comment_photo_tv));
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(PhotoCommentActivity.class.getName(), open.getComponent().getClassName());
        PhotoCommentActivity p = start(PhotoCommentActivity.class, open);
        EditText box = p.findViewById(R.id.simple_et_chat);
        box.setText("Here is my rejection notice.");
        // a photo comment needs a photo
        settle(510);
        tap(p.findViewById(R.id.layout_top_right_1));
        settle(100);
        assertEquals(p.getString(R.string.HB_000033), lastToast());

        RecyclerView photos = p.findViewById(R.id.recyclerview);
        layout(photos);
        tap(photos.getChildAt(0));
        GalleryPickActivity picker = start(GalleryPickActivity.class, shadowOf(p).getNextStartedActivity());
        pickFirstPicture(picker);
        settle(600);
        tap(p.findViewById(R.id.layout_top_right_1));
        waitFor("the comment is sent", () -> p.getString(R.string.HB_000057).contentEquals(((TextView) p.findViewById(R.id.send_tipTextView)).getText()), 15000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));   // the success mark shows for a second
        assertTrue(p.isFinishing());
        NetRequestAskAnswerController.topic_getComment(collector, 0, "E0004", 1);
        JSONObject c = new JSONObject(answer(2)).getJSONObject("result").getJSONArray("items").getJSONObject(0);
        assertEquals("Here is my rejection notice.", c.getString("content"));
        assertEquals(me, c.getString("uid"));
        assertEquals(1, c.getJSONArray("images").length());
    }

    @Test
    public void j39_aPhotoTakenWhileThePickerIsBuiltAgainIsChosen() throws Exception {
        login("13900000398");
        pictureOnTheDevice();
        ExposureDetailActivity d = topicFromTab("Withdrawal request rejected twice");
        CommentKeyView bar = ReflectionHelpers.getField(d, "ekBar");
        tap(bar.findViewById(R.id.comment_say_tv));
        tap(bar.findViewById(R.id.comment_photo_tv));
        PhotoCommentActivity p = start(PhotoCommentActivity.class, shadowOf(d).getNextStartedActivity());
        RecyclerView photos = p.findViewById(R.id.recyclerview);
        layout(photos);
        tap(photos.getChildAt(0));
        // the phone has a camera app; the picker's camera cell opens it
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Shoot");
        IntentFilter shoots = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoots.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(p.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(p.getPackageManager()).addIntentFilterForActivity(camera, shoots);
        ActivityController<GalleryPickActivity> picker = Robolectric.buildActivity(GalleryPickActivity.class, shadowOf(p).getNextStartedActivity()).setup();
        started.add(picker);
        layout(picker.get());
        tap(((ViewGroup) ((ViewGroup) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0));
        ShadowActivity.IntentForResult shoot = shadowOf(picker.get()).getNextStartedActivityForResult();
        android.net.Uri target = shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the phone turns while the camera is open; the camera then saves its picture where it was told and answers
        picker.recreate();
        try (FileOutputStream out = new FileOutputStream(new File(p.getExternalFilesDir(Environment.DIRECTORY_PICTURES), target.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker.get()).callOnActivityResult(shoot.requestCode, Activity.RESULT_OK, null);
        layout(picker.get());
        String count = visibleTexts(picker.get().getWindow().getDecorView()).get(1);
        assertTrue(count, count.startsWith("1/"));   // the new photo is chosen
        click(picker.get(), picker.get().getString(android.R.string.ok));
        assertEquals("the photo and the add tile", 2, photos.getAdapter().getItemCount());
    }

    /** A picture in the device's pictures folder, and the storage/camera permissions the user granted. */
    private static void pictureOnTheDevice() throws Exception {
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pics, "proof.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Ticks the first picture of the picker (cell 0 is the camera) and confirms. */
    private static void pickFirstPicture(GalleryPickActivity picker) {
        layout(picker);
        ViewGroup grid = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        tap(grid.getChildAt(1));
        settle(50);
        String count = visibleTexts(picker.getWindow().getDecorView()).get(1);
        assertTrue(count, count.startsWith("1/"));   // one chosen of the screen's limit
        click(picker, picker.getString(android.R.string.ok));
        assertTrue(picker.isFinishing());
    }

    /** The user's own topics as the server holds them (newest first). */
    private JSONArray myTopics(String uid) throws Exception {
        Map<String, Object> q = new HashMap<>();
        q.put("uid", uid);
        OkHttpRequestManager.getInstance(RuntimeEnvironment.getApplication()).getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/my/list", q, collector, 7);
        return new JSONObject(answer(7)).getJSONObject("result").getJSONArray("items");
    }

    /** The text of the last toast the exposure screens showed (their toasts carry a view of their own). */
    private static String lastToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((TextView) t.getView().findViewById(R.id.toast_message)).getText());
    }

    @Test
    public void j39_sendingAsksForLoginAndIncompleteComplaintsAreRefused() throws Exception {
        // logged out: the tab's send button asks for login instead of offering the categories
        MainActivity main = start(MainActivity.class, null);
        ExposureMainFragment f = openExposureTab(main);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(f.getView().findViewById(R.id.activity_exposure_send_top));
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertSame("no category sheet", before, ShadowDialog.getLatestDialog());

        String me = login("13900000393");
        PostSendActivity post = complaintScreen(main, 0, "Birchline");
        EditText title = post.findViewById(R.id.exposure_send_title);
        EditText text = post.findViewById(R.id.simple_et_chat);
        String[][] refused = {
                {"", "My withdrawal of 200 USD was refused without any reason given.", post.getString(R.string.HB_000027)},   // no title
                {" Withdrawal refused", "My withdrawal of 200 USD was refused without any reason given.", post.getString(R.string.HB_0000107)},   // title starts with a space
                {"Withdrawal refused", "", post.getString(R.string.HB_000029)},   // no text
                {"Withdrawal refused", "Refused twice now!!", post.getString(R.string.HB_0000115)},   // 19 characters: under 20
        };
        for (String[] c : refused) {
            title.setText(c[0]);
            text.setText(c[1]);
            settle(510);
            tap(post.findViewById(R.id.layout_top_right_1));
            settle(100);
            assertEquals(Arrays.toString(c), c[2], lastToast());
            assertEquals(View.GONE, post.findViewById(R.id.send_load).getVisibility());
        }
        assertFalse(post.isFinishing());
        assertEquals("nothing reached the server", 0, myTopics(me).length());
        // the back control asks before the draft is dropped; staying keeps the screen
        click(post, post.getString(R.string.social_back));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(ask.findViewById(R.id.dialog_cancel));
        assertFalse(post.isFinishing());

        // twenty characters are enough: the complaint goes out and the screen closes
        text.setText("Refused twice now!!!");
        settle(510);
        tap(post.findViewById(R.id.layout_top_right_1));
        waitFor("the post is published", post::isFinishing);
        assertEquals("Refused twice now!!!", myTopics(me).getJSONObject(0).getString("content"));
    }

    /**
     * The detail of the user's own complaint, opened with the extras the list rows give it (a complaint under review is
     * listed in the Me tab's mediations, the Me part's screens, not in the exposure tab).
     */
    private ExposureDetailActivity detail(String code) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExposureDetailActivity.class)
                .putExtra("topicCode", code).putExtra("IsCommentClosed", true);
        ExposureDetailActivity d = start(ExposureDetailActivity.class, open);
        waitFor("the topic's detail", () -> ReflectionHelpers.getField(d, "itemsBean") != null);
        settle(600);   // the screen's taps ignore a second tap within 500 ms
        return d;
    }

    @Test
    public void j39_authorSuppliesDataThenAddsAFollowUp() throws Exception {
        String me = login("13900000395");
        PostSendActivity post = complaintScreen(start(MainActivity.class, null), 0, "Alder");
        assertEquals("the body box's hint", post.getString(R.string.social_body_hint), String.valueOf(((EditText) post.findViewById(R.id.simple_et_chat)).getHint()));
        assertTrue("the sync box names itself and starts ticked, as the post's sync does", ((android.widget.CheckBox) AppTestSupport.shown(AppTestSupport.find(post.getWindow().getDecorView(), post.getString(R.string.social_sync_circle)))).isChecked());
        // the emoji button shows its word over it, and the add-photo tile its own
        android.graphics.Rect face = new android.graphics.Rect(), word = new android.graphics.Rect();
        AppTestSupport.shown(post.findViewById(R.id.btn_face)).getGlobalVisibleRect(face);
        AppTestSupport.find(post.getWindow().getDecorView(), post.getString(R.string.social_face)).getGlobalVisibleRect(word);
        assertTrue(word + " over " + face, face.contains(word));
        assertNotNull("the add tile shows its word", AppTestSupport.find(post.getWindow().getDecorView(), post.getString(R.string.tousu_add_image)));
        ((EditText) post.findViewById(R.id.exposure_send_title)).setText("Bonus withheld");
        ((EditText) post.findViewById(R.id.simple_et_chat)).setText("The promised bonus was withheld after my first trade.");
        settle(510);
        tap(post.findViewById(R.id.layout_top_right_1));
        // the broker mediates complaints: once published, the complaint is offered its supplementary data
        waitFor("the mediation offer after the success tick", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Dialog d = ReflectionHelpers.getField(post, "continueAskEnableDialog");
            return d != null && d.isShowing();
        });
        Dialog offer = ReflectionHelpers.getField(post, "continueAskEnableDialog");
        assertTrue(visibleTexts(offer.getWindow().getDecorView()).contains("Alder Capital Markets mediates complaints filed here: add your account data so that it can follow up."));
        tap(offer.findViewById(R.id.btn_confirm));
        assertEquals(SupplementDataActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        assertTrue(post.isFinishing());
        String code = myTopics(me).getJSONObject(0).getString("code");

        // the author's follow-up button first asks for the complaint's supplementary data
        ExposureDetailActivity d = detail(code);
        View followUp = d.findViewById(R.id.group_menu_continue_ask);
        assertEquals(View.VISIBLE, followUp.getVisibility());
        tap(followUp);
        Intent supply = shadowOf(d).getNextStartedActivity();
        assertEquals(SupplementDataActivity.class.getName(), supply.getComponent().getClassName());
        assertEquals(code, supply.getStringExtra("topicCode"));
        SupplementDataActivity s = start(SupplementDataActivity.class, supply);
        // the problem types are chips with words
        View types = s.findViewById(R.id.id_flowlayout);
        waitFor("the problem types", () -> ((android.view.ViewGroup) types).getChildCount() > 0);
        layout(s);
        assertTrue(visibleTexts(types).toString(), visibleTexts(types).containsAll(Arrays.asList("Spam", "Fraud", "Harassment")));
        // a tapped type is marked chosen: its chip's fill differs from the others'
        ViewGroup chips = (ViewGroup) types;
        tap(chips.getChildAt(1));
        java.util.function.IntUnaryOperator fill = i -> ((android.graphics.drawable.GradientDrawable) ((ViewGroup) chips.getChildAt(i)).getChildAt(0).getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue("the chosen type stands out", fill.applyAsInt(1) != fill.applyAsInt(0));
        ((EditText) s.findViewById(R.id.et_kaihu_name)).setText("Li Lei");
        ((EditText) s.findViewById(R.id.et_zhanghu_guanli)).setText("88001234");
        ((EditText) s.findViewById(R.id.et_iphone)).setText("13900000395");
        settle(510);
        tap(s.findViewById(R.id.btn_login));
        waitFor("the data is stored", () -> s.getString(R.string.HB_000057).contentEquals(((TextView) s.findViewById(R.id.send_tipTextView)).getText()));
        // the success mark shows for 800 ms, then the screen hands over to the topic
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        assertTrue(s.isFinishing());
        Intent back = shadowOf(s).getNextStartedActivity();
        assertEquals(ExposureDetailActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("IsTitleZhuiwen", false));

        // with the data on file the same button opens the follow-up screen; the follow-up is listed under the topic
        ExposureDetailActivity d2 = detail(code);
        tap(d2.findViewById(R.id.group_menu_continue_ask));
        Intent ask = shadowOf(d2).getNextStartedActivity();
        assertEquals(PostSendZhuiwenActivity.class.getName(), ask.getComponent().getClassName());
        PostSendZhuiwenActivity z = start(PostSendZhuiwenActivity.class, ask);
        ((EditText) z.findViewById(R.id.simple_et_chat)).setText("Support now says the bonus needs 30 lots.");
        settle(510);
        tap(z.findViewById(R.id.layout_top_right_1));
        waitFor("the follow-up is sent", z::isFinishing);
        ExposureDetailActivity d3 = detail(code);
        RecyclerView asks = d3.findViewById(R.id.recyclerview_ask_answer);
        waitFor("the follow-ups", () -> asks.getAdapter() != null && asks.getAdapter().getItemCount() > 0);
        String shown = rowTexts(asks).toString();
        assertTrue(shown, shown.contains("Support now says the bonus needs 30 lots."));
    }

    @Test
    public void j39_supplyingDataThatFailsClosesTheLoadingAndCanBeSentAgain() throws Exception {
        login("13900000397");
        PostSendActivity post = complaintScreen(start(MainActivity.class, null), 0, "Alder");
        ((EditText) post.findViewById(R.id.exposure_send_title)).setText("Bonus withheld");
        ((EditText) post.findViewById(R.id.simple_et_chat)).setText("The promised bonus was withheld after my first trade.");
        settle(510);
        tap(post.findViewById(R.id.layout_top_right_1));
        waitFor("the mediation offer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Dialog d = ReflectionHelpers.getField(post, "continueAskEnableDialog");
            return d != null && d.isShowing();
        });
        tap(((Dialog) ReflectionHelpers.getField(post, "continueAskEnableDialog")).findViewById(R.id.btn_confirm));
        SupplementDataActivity s = start(SupplementDataActivity.class, shadowOf(post).getNextStartedActivity());
        waitFor("the problem types", () -> ((ViewGroup) s.findViewById(R.id.id_flowlayout)).getChildCount() > 0);
        ((EditText) s.findViewById(R.id.et_kaihu_name)).setText("Li Lei");
        ((EditText) s.findViewById(R.id.et_zhanghu_guanli)).setText("88001234");
        ((EditText) s.findViewById(R.id.et_iphone)).setText("13900000397");
        settle(510);
        // the server is out of reach: the loading box closes and the network error is told
        UrlProxy.setServerHost(RuntimeEnvironment.getApplication(), "127.0.0.9");   // nothing listens there
        tap(s.findViewById(R.id.btn_login));
        waitFor("the loading box closes", () -> s.findViewById(R.id.send_load).getVisibility() == View.GONE);
        assertEquals(s.getString(R.string._018004), ShadowToast.getTextOfLatestToast());
        // sent again once the server is back, the box shows its words and the data is stored
        startServer();
        settle(510);
        tap(s.findViewById(R.id.btn_login));
        TextView tip = s.findViewById(R.id.send_tipTextView);
        waitFor("the data is stored", () -> s.getString(R.string.HB_000057).contentEquals(tip.getText()));
        assertTrue("the loading box shows its words", tip.isShown());
    }

    @Test
    public void j39_myMediationsListTheComplaintUnderReview() throws Exception {
        String me = login("13900000396");
        PostSendActivity post = complaintScreen(start(MainActivity.class, null), 0, "Cedar");
        ((EditText) post.findViewById(R.id.exposure_send_title)).setText("Spread widened at news and my withdrawal to my bank account could not be completed");
        ((EditText) post.findViewById(R.id.simple_et_chat)).setText("The spread went to 80 pips during the release.");
        settle(510);
        tap(post.findViewById(R.id.layout_top_right_1));
        // the broker mediates complaints but takes no follow-ups: once published, the complaint is offered the mediation list
        waitFor("the mediation notice after the success tick", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Dialog d = ReflectionHelpers.getField(post, "continueAskDisableDialog");
            return d != null && d.isShowing();
        });
        Dialog notice = ReflectionHelpers.getField(post, "continueAskDisableDialog");
        tap(notice.findViewById(R.id.btn_goto_list));
        assertTrue(post.isFinishing());

        // the mediation screen's tabs: being handled, closed, under review, refused; the new complaint waits for review
        AuditActivity a = start(AuditActivity.class, started(post, AuditActivity.class));
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        settle(50);
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        waitFor("the tabs' lists", () -> listed(tabs.get(0)) == 0 && listed(tabs.get(2)) >= 0);
        waitFor("the complaint under review", () -> listed(tabs.get(2)) == 1);
        layout(a);
        String shown = visibleTexts(tabs.get(2).getView()).toString();
        assertTrue(shown, shown.contains("The spread went to 80 pips during the release.") && shown.contains("Cedar"));
        // the category tag lies over the category word the title starts with, at its size, so the word reads once
        View row = ((RecyclerView) tabs.get(2).getView().findViewById(R.id.prv_news_trade)).getChildAt(0);
        TextView tag = row.findViewById(R.id.tv_item_trader_news_status), title = row.findViewById(R.id.tv_item_trader_news_title);
        assertTrue(tag.getText() + " over " + title.getText(), title.getText().toString().startsWith(tag.getText() + " ") && tag.getLeft() == title.getLeft()
                && tag.getTop() < title.getBottom() && title.getTop() < tag.getBottom() && tag.getTextSize() == title.getTextSize());
        // the tag is a line of its word tall, no taller than the title's first line, so line 2 reads whole; a long title ends in "…" where cut
        assertTrue(tag.getHeight() + " px", tag.getHeight() == tag.getLayout().getHeight() && title.getEllipsize() == android.text.TextUtils.TruncateAt.END);
        assertEquals(View.VISIBLE, tabs.get(0).getView().findViewById(R.id.rl_no_data).getVisibility());
        // the title bar's back control closes the screen
        click(a, a.getString(R.string.social_back));
        assertTrue(a.isFinishing());
    }

    /** Rows of a mediation tab (-1 while its list has not been filled). */
    private static int listed(Fragment tab) {
        if (tab.getView() == null) {
            return -1;
        }
        if (tab.getView().findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE) {
            return 0;
        }
        RecyclerView r = tab.getView().findViewById(R.id.prv_news_trade);
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    @Test
    public void j39_commentBarRefusesBlankTextAndItsEmojiKeysEditTheText() throws Exception {
        String me = login("13900000394");
        ExposureDetailActivity d = topicFromTab("Account closed without notice");
        CommentKeyView bar = ReflectionHelpers.getField(d, "ekBar");
        EditText box = bar.getEtChat();

        // the face key opens the emoji panel; a key puts its emoji into the text, the last key of the page deletes it
        tap(bar.findViewById(R.id.comment_say_tv));
        tap(bar.findViewById(R.id.comment_btn_face));
        ViewPager pages = bar.findViewById(R.id.view_epv);
        layout(pages);
        GridView grid = (GridView) pages.getChildAt(0);
        assertNotNull("the first emoji page", grid);
        AppTestSupport.shown(grid);
        java.util.function.IntUnaryOperator face = i -> ((android.graphics.drawable.GradientDrawable) ((android.widget.ImageView) grid.getChildAt(i)).getDrawable()).getColor().getDefaultColor();
        assertTrue("faces side by side differ", face.applyAsInt(0) != face.applyAsInt(1));
        box.setText("Me too ");
        box.setSelection(box.length());
        grid.performItemClick(AppTestSupport.shown(grid.getChildAt(0)), 0, 0);
        String emoji = ((EmojiBean) grid.getAdapter().getItem(0)).emoji;
        assertEquals("Me too " + emoji, box.getText().toString());
        int last = grid.getAdapter().getCount() - 1;
        assertNotNull("the delete key's word", AppTestSupport.find(grid.getChildAt(last), "删除"));
        grid.performItemClick(AppTestSupport.shown(grid.getChildAt(last)), last, last);
        assertEquals("Me too ", box.getText().toString());

        // blank text is not sent
        box.setText("   ");
        settle(510);
        tap(bar.findViewById(R.id.comment_key_send_tv));
        settle(300);
        assertEquals(d.getString(R.string.HB_000030), lastToast());
        NetRequestAskAnswerController.topic_getComment(collector, 0, "E0003", 1);
        assertFalse(answer(2).contains(me));
    }

    @Test
    public void j39_languageSwitchOnTheTabReachesOpenScreens() {
        int before = MyString.langType;
        try {
            MainActivity main = start(MainActivity.class, null);
            ExposureMainFragment f = openExposureTab(main);
            List<Fragment> pages = f.getChildFragmentManager().getFragments();
            waitFor("the topics", () -> rows(pages.get(0)) > 0);
            tap(row(list(pages.get(0)), "Withdrawal pending for three weeks"));
            ExposureDetailActivity d = start(ExposureDetailActivity.class, started(main, ExposureDetailActivity.class));
            settle(600);
            SwitchButton tabSwitch = f.getView().findViewById(R.id.top_viewSwitch);
            SwitchButton detailSwitch = d.findViewById(R.id.top_viewSwitch);
            assertNotNull("the switch's word", AppTestSupport.find((View) tabSwitch.getParent(), "翻译"));
            int from = tabSwitch.getCurrentStatus();
            tap(tabSwitch);
            settle(100);
            // the tap flips the switch and sets the forum's language for every screen; the open detail follows
            assertEquals(1 - from, tabSwitch.getCurrentStatus());
            assertEquals(1 - from, MyString.langType);
            assertEquals(1 - from, detailSwitch.getCurrentStatus());
            tap(tabSwitch);
            settle(100);
            assertEquals(from, MyString.langType);
            assertEquals(from, detailSwitch.getCurrentStatus());
            settle(300);
        } finally {
            MyString.langType = before;
        }
    }
    /** Binds an item of an adapter to the holder, as a list does when it shows or reuses a row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @SuppressWarnings("rawtypes")
    private static RecyclerView.ViewHolder holder(RecyclerView.Adapter adapter, Context c) {
        return adapter.onCreateViewHolder(new FrameLayout(c), 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int fill(View v) {
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void j39_topicRowShowsThePhoneOfANamelessPosterEachCategoryColourAndNoOldTitle() {
        int before = MyString.langType;
        MyString.langType = 0;
        try {
            Context c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
            List<ExposureListBodyBean.ResultBean.ItemsBean> items = new Gson().fromJson("{\"succeed\":true,\"result\":{\"items\":["
                    + "{\"code\":\"A\",\"translateTitle\":\"\",\"originalTitle\":\"Withdrawal pending\",\"originalContent\":\"Still waiting.\","
                    + "\"time\":\"2026-12-01 10:00:00\",\"user\":{\"uid\":\"1\",\"name\":\"Ann\",\"phone\":\"13800000000\"},\"categories\":[],\"images\":[]},"
                    + "{\"code\":\"B\",\"translateTitle\":\"\",\"originalTitle\":\"\",\"originalContent\":\"No title here.\","
                    + "\"time\":\"2026-12-02 10:00:00\",\"user\":{\"uid\":\"2\",\"name\":\"\",\"phone\":\"13800000001\"},"
                    + "\"categories\":[{\"name\":\"Fraud\",\"color\":\"#dd0000\"},{\"name\":\"Slippage\",\"color\":\"#00aa00\"}]}]}}",
                    ExposureListBodyBean.class).getResult().getItems();
            ExposureBodyAdapter adapter = new ExposureBodyAdapter(c);
            adapter.setData(items);
            RecyclerView.ViewHolder h = holder(adapter, c);
            assertEquals("Withdrawal pending", text(bind(adapter, h, 0), R.id.hot_item_title_tv));
            // the same row reused for a topic without images, title or poster's name
            View row = bind(adapter, h, 1);
            assertEquals("13800000001", text(row, R.id.hot_item_name_tv));
            assertEquals("", text(row, R.id.hot_item_title_tv));
            ViewGroup chips = row.findViewById(R.id.hot_item_no_money_btn);
            assertEquals(Color.parseColor("#dd0000"), fill(chips.getChildAt(0)));
            assertEquals(Color.parseColor("#00aa00"), fill(chips.getChildAt(1)));
        } finally {
            MyString.langType = before;
        }
    }

    @Test
    public void j39_topicRowWithoutATranslatedTitleShowsItsOwnTitle() {
        Context c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<ExposureListBodyBean.ResultBean.ItemsBean> items = new Gson().fromJson("{\"succeed\":true,\"result\":{\"items\":["
                + "{\"code\":\"A\",\"originalTitle\":\"Withdrawal pending\",\"originalContent\":\"Still waiting.\","
                + "\"time\":\"2026-12-01 10:00:00\",\"user\":{\"uid\":\"1\",\"name\":\"Ann\"},\"categories\":[],\"images\":[]}]}}",
                ExposureListBodyBean.class).getResult().getItems();
        ExposureBodyAdapter adapter = new ExposureBodyAdapter(c);
        adapter.setData(items);
        assertEquals("Withdrawal pending", text(bind(adapter, holder(adapter, c), 0), R.id.hot_item_title_tv));
    }

    @Test
    public void j39_brokerRowsJoinOnlyTheirLabelsAndColourABadgeOnAReusedRow() {
        Context c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        String plain = "{\"shortName\":\"Alpha\",\"score\":\"8.00\",\"annotation\":\"Licensed\","
                + "\"labels\":[{\"data\":[{\"labelName\":\"ECN\"},{\"labelName\":\"STP\"}]},{\"data\":[]},{\"data\":[{\"labelName\":\"MT4\"}]}]}";
        String coloured = "{\"shortName\":\"Beta\",\"score\":\"7.00\",\"annotation\":\"Warning\",\"color\":\"#ea4c3a\",\"labels\":[]}";
        PlatSearchAdapter found = new PlatSearchAdapter(c);
        found.setData(new Gson().fromJson("{\"result\":{\"items\":[" + plain + "," + coloured + "]}}", PlatSeachBean.class).getResult().getItems());
        DealerAdapter ranked = new DealerAdapter(c);
        ranked.setData(new Gson().fromJson("{\"result\":[" + plain + "," + coloured + "]}", PlatSelectBean.class).getResult());
        for (RecyclerView.Adapter<?> adapter : Arrays.<RecyclerView.Adapter<?>>asList(found, ranked)) {
            RecyclerView.ViewHolder h = holder(adapter, c);
            assertEquals("ECN | STP | MT4", text(bind(adapter, h, 0), R.id.tv_dealer_rank_industry));
            // the row of a badge without colour reused for one with its colour
            View badge = bind(adapter, h, 1).findViewById(R.id.iv_dealer_rank_item_icon_pro);
            assertEquals(Color.parseColor("#ea4c3a"), fill(badge));
        }
    }
}
