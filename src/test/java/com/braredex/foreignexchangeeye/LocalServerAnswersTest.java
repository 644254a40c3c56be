/*
 * Checks the local server's answers by passing each one through the app's own controllers,
 * entities and screens, so a test fails when the server's JSON no longer fits what the app reads.
 * setUp starts the server and fetches the Robolectric application before every test. A test then
 * either passes a lambda to call, which gives a controller request its callback and returns the
 * answer text for Gson or JSONObject to parse, or opens a screen with start and waits for a field
 * or view that the screen fills from its answer. Tests that need a signed-in user get one from
 * loginAs, with a fresh number from newPhone.
 */
package com.braredex.foreignexchangeeye;

import static com.braredex.foreignexchangeeye.AppTestSupport.call;
import static com.braredex.foreignexchangeeye.AppTestSupport.settle;
import static com.braredex.foreignexchangeeye.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.controller.news.NewsController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.NewFirstFunctionEntity;
import com.braredex.foreignexchangeeye.entity.my.UserRole;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.trader.CounterfeitResponse;
import com.braredex.foreignexchangeeye.entity.trader.SWAPResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderTransferResponse;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * The local server's answers, each read by the app's own code: the controller that asks, the entity or
 * screen that reads the answer. Grouped by part: home and search, broker page, me and the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServerAnswersTest {
    /**
     * Seed for newPhone. The clock reading modulo 1,000,000 gives each run a different starting
     * point, and the shared atomic counter gives every call within the run its own value. The 136
     * prefix used here keeps these numbers apart from the 139 numbers that MeJobsTest makes with
     * its own counter.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    /**
     * The Robolectric application, used as the Context for every Intent and for the stored-login
     * calls in the register test.
     */
    private Context app;

    @Before
    public void setUp() {
        // Runs before every test, because each controller request and each screen below needs the
        // local server to answer.
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    // ================================================================== home grid and search (J5–J17)

    @Test
    public void home_allServicesReachEveryDispatchedCodeAndABlacklistBoardListsItsOwnBrokers() {
        // start builds the screen and lets 100 ms pass, but the service groups can arrive later
        // than that, so the next line waits for them.
        Activity all = start(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.AllService.class));
        // The field stays null until the screen has parsed its answer, so a non-null value shows
        // that the answer has been read.
        waitFor("the service groups", () -> ReflectionHelpers.getField(all, "new_functionEntity") != null);
        NewFirstFunctionEntity entity = ReflectionHelpers.getField(all, "new_functionEntity");
        // Maps each menu code to its shown name across every group. If a code appears in two
        // groups, the name read last wins.
        java.util.Map<String, String> names = new HashMap<>();
        for (NewFirstFunctionEntity.ContentBean.ResultBean g : entity.getContent().getResult()) {
            for (NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean m : g.getMenus()) names.put(m.getCode(), m.getName());
        }
        // Each suffix is appended to the eight-character prefix to form a ten-character code; for
        // "01" the key checked is "9210000001". The failure message prints the whole map, so a
        // missing code can be compared with what actually arrived.
        for (String c : new String[]{"01", "02", "03", "04", "06", "07", "09", "10", "11", "14", "15", "16", "17", "18", "19", "20", "25", "30", "31", "32", "33"}) {
            assertTrue("code 92100000" + c + " in " + names, names.containsKey("92100000" + c));
        }
        // This code does not follow the prefix-plus-two-digits form, so it is checked on its own.
        assertTrue(names.containsKey("9210000100"));
        assertEquals("Direct access", names.get("9210000004"));
        assertEquals("Regulators", names.get("9210000019"));

        // the black-platform entry opens SiheYiActivity as AllService builds its intent
        Activity board = start(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.SiheYiActivity.class)
                .putExtra("top_name", names.get("9210000014")).putExtra("code", "9210000014"));
        // The board keeps its pages in the field named fragments. The first one holds the rows and
        // is read by reflection.
        Object fragment = ((List<?>) ReflectionHelpers.getField(board, "fragments")).get(0);
        // The fragment's row list starts empty and fills once the board's answer has been parsed,
        // so the wait watches for it to become non-empty.
        waitFor("the board's rows", () -> !((List<?>) ReflectionHelpers.getField(fragment, "itemsBeans")).isEmpty());
        Set<String> codes = new HashSet<>();
        // Row objects are typed only as Object here, so each broker code is read by calling
        // getTraderCode through reflection.
        for (Object row : (List<?>) ReflectionHelpers.getField(fragment, "itemsBeans")) codes.add(ReflectionHelpers.callInstanceMethod(row, "getTraderCode"));
        // Set equality needs exactly these two codes. A missing broker, or any extra broker on the
        // board, fails the test.
        assertEquals(new HashSet<>(java.util.Arrays.asList("1000000011", "1000000012")), codes);
    }

    @Test
    public void search_tabsAreProjectsOneAndTwoAndFindAgentsAndLicences() {
        // The search tabs are parsed into the same entity that the app's search screen reads.
        com.braredex.foreignexchangeeye.entity.newmy.SearchTypeEntity tabs = new Gson().fromJson(
                call(h -> HaoyouUtils.Get_Search_type(h, 1)), com.braredex.foreignexchangeeye.entity.newmy.SearchTypeEntity.class);
        // String.valueOf makes the comparison work whatever type getProject returns. The first two
        // results must be projects 1 and 2, in that order.
        assertEquals("1", String.valueOf(tabs.getData().getResult().get(0).getProject()));
        assertEquals("2", String.valueOf(tabs.getData().getResult().get(1).getProject()));

        // A keyword search by the agent's English name. The agent must come back as the first
        // item.
        com.braredex.foreignexchangeeye.entity.newmy.BitSearchEntity agents = new Gson().fromJson(
                call(h -> HaoyouUtils.Get_BitSearch_Data("1", "North Star", "1", "1", h, 3)), com.braredex.foreignexchangeeye.entity.newmy.BitSearchEntity.class);
        com.braredex.foreignexchangeeye.entity.newmy.BitSearchEntity.DataBeanX.ResultBean.ItemsBean agent = agents.getData().getResult().getItems().get(0);
        assertEquals("A00001", agent.getCode());
        assertEquals(2, agent.getType());   // SearchBitFragment opens AgentsActivity for it
        // The local short name must come back exactly as stored, so the answer has to keep
        // non-Latin text intact.
        assertEquals("北星伙伴", agent.getLocalShortName());

        // A search by licence number must find the broker that holds that licence.
        com.braredex.foreignexchangeeye.entity.newmy.BitSearchEntity byLicence = new Gson().fromJson(
                call(h -> HaoyouUtils.Get_BitSearch_Data("1", "L000007", "1", "1", h, 3)), com.braredex.foreignexchangeeye.entity.newmy.BitSearchEntity.class);
        com.braredex.foreignexchangeeye.entity.newmy.BitSearchEntity.DataBeanX.ResultBean.ItemsBean broker = byLicence.getData().getResult().getItems().get(0);
        assertEquals("1000000001", broker.getCode());
        // The first match term must end with the licence number that was searched for. The term
        // itself is the failure message, so a mismatch shows what was matched instead.
        assertTrue(broker.getMatchTerm().get(0).getTerms().get(0), broker.getMatchTerm().get(0).getTerms().get(0).endsWith("L000007"));
    }

    @Test
    public void photoSearch_findsTheBrokerWhoseLogoIsPictured() throws Exception {
        // The logo is fetched from the server's own file path, on port 8010 of host(), so the
        // bytes sent are exactly those the server holds for that broker.
        String logo = "http://" + host() + ":8010/files/img/logo_1000000003.png";
        // java.util.Base64's basic encoder produces one line with no breaks, and ImageSearch sends
        // that text as the picture.
        String base64 = java.util.Base64.getEncoder().encodeToString(read(logo));
        com.braredex.foreignexchangeeye.entity.newmy.AllSearchEntity found = new Gson().fromJson(
                call(h -> UserController.ImageSearch("photo.png", "0", base64, h, 3)), com.braredex.foreignexchangeeye.entity.newmy.AllSearchEntity.class);
        // Exactly one item: the picture must match this one broker and no other.
        assertEquals(1, found.getContent().getResult().getItems().size());
        assertEquals("1000000003", found.getContent().getResult().getItems().get(0).getTrader().getCode());
        assertEquals("Cedar Point Trading", found.getContent().getResult().getItems().get(0).getTrader().getMatchName());   // after the row's "公司名称: "
        // an agent's logo finds the agent, as the row type AllSearchAdapter draws agents with (2)
        String agentLogo = java.util.Base64.getEncoder().encodeToString(read("http://" + host() + ":8010/files/img/agent_A00001.png"));
        com.braredex.foreignexchangeeye.entity.newmy.AllSearchEntity agent = new Gson().fromJson(
                call(h -> UserController.ImageSearch("photo.png", "0", agentLogo, h, 3)), com.braredex.foreignexchangeeye.entity.newmy.AllSearchEntity.class);
        assertEquals(1, agent.getContent().getResult().getItems().size());
        assertEquals(2, agent.getContent().getResult().getItems().get(0).getType());
        assertEquals("A00001", agent.getContent().getResult().getItems().get(0).getAgent().getAgentCode());
    }

    @Test
    public void news_eachTabShowsItsOwnArticlesAndSentimentCountsReachTheBrokerPage() {
        // categories collects the category name of every article on page one of a tab. A set with
        // a single member proves that every article belongs to that tab.
        Set<String> regulation = categories(call(h -> NewsController.GetHomeNewsList("2", 1, 15, h, 43)));
        Set<String> market = categories(call(h -> NewsController.GetHomeNewsList("3", 1, 15, h, 43)));
        assertEquals(java.util.Collections.singleton("Regulation"), regulation);
        assertEquals(java.util.Collections.singleton("Market"), market);

        // Sentiment counts for a broker, read into the monitoring model that the sentiment view
        // uses.
        com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingMonitoring counts = new Gson().fromJson(
                call(h -> NetworkConnectionController.GetYuQing(h, 2064, "1000000001")), com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingMonitoring.class);
        assertTrue(counts.isSuccess());
        // The week figure of the first result must be 2.
        assertEquals(2, counts.getData().getResult().get(0).getWeek());
        com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingList list = new Gson().fromJson(
                call(h -> NetworkConnectionController.GetYuQing_TransactionTrader5(h, 273, 1, "1000000001", "102", "5")),
                com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingList.class);
        // The model has a success flag at two levels, the outer one and the one inside data, and
        // both must be true.
        assertTrue(list.isSuccess() && list.getData().isSucceed());
        // The list for this broker must hold exactly two sentiment entries.
        assertEquals(2, list.getData().getResult().getYuQings().size());
    }

    @Test
    public void eaMall_detailShowsTheUpdateDay() {
        // The goods id travels as an Intent extra; the detail screen requests that item by itself.
        Activity detail = start(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.EAMallDetailActivity.class).putExtra("GoodsId", 1));
        // getText returns a CharSequence, so contentEquals compares it without converting it. The
        // wait ends once the answer has been bound to the view.
        waitFor("the update day", () -> "2026.11.01".contentEquals(((TextView) ReflectionHelpers.getField(detail, "tvUpdateTime")).getText()));
    }

    // ================================================================== broker page (J20–J33)

    @Test
    public void brokerPage_holdsSwapsAndIsRatedOnFourEnvironmentDimensions() {
        // the broker page's requests 9 (swaps) and 1 (head), read as MergeTraderActivity reads them
        SWAPResponse swaps = com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil.stringToObject(
                call(h -> TraderController.GetTraderInterests("1000000001", h, 9)), SWAPResponse.class);
        // The swaps are read with the app's own GsonUtil parser rather than plain Gson, and the
        // first entry's instrument name must match.
        assertEquals("EURUSD", swaps.getContent().get(0).getN());
        com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst head = new Gson().fromJson(
                call(h -> TraderController.GetTraderDetailPagePart1("1000000001", h, 1)), com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst.class);
        // The head answer must mark this broker as evaluated.
        assertTrue(head.getContent().getResult().isIsEvaluation());
        // Only the end of the flag URL is checked, so the answer may name any host, including one
        // set through APP_TEST_HOST.
        assertTrue(head.getContent().getResult().getTrader().getFlag().endsWith("/files/img/flag_AU.png"));

        com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse rate = new Gson().fromJson(
                call(h -> TraderController.getDate("1000000001", h, 1)), com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse.class);
        List<com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse.ContentBean.ResultBean.DataBean> dims = rate.getContent().getResult().getData();
        // The check on the exact count of dimensions comes before the range checks below.
        assertEquals(4, dims.size());   // TraderRateFragment's four slots
        for (com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse.ContentBean.ResultBean.DataBean d : dims) {
            // Every radar score must lie between 0 and 10 inclusive. The message names the
            // dimension and its score if one falls outside that range.
            assertTrue(d.getName() + " " + d.getRadarScore(), d.getRadarScore() >= 0 && d.getRadarScore() <= 10);
        }
    }

    @Test
    public void brokerPage_cloneLabelsParseAndFundingTypeTwoOpensTheOldFunderList() throws Exception {
        // The first clone's labels arrive as JSON text inside the answer, so they need a second
        // parse.
        CounterfeitResponse clones = new Gson().fromJson(call(h -> TraderController.GetFakeTraders("1000000001", h, 10)), CounterfeitResponse.class);
        String labels = clones.getContent().getResult().get(0).getLabels();
        // The labels text becomes a JSONObject and is handed to RegulatorController's helper. That
        // helper's entry at 0, and the first item of that entry, must be "Clone".
        assertEquals("Clone", RegulatorController.getIntegerListHashMap(new JSONObject(labels)).get(0).get(0));

        TraderTransferResponse funding = new Gson().fromJson(call(h -> TraderController.GetTraderTransfer("1000000002", h, 3)), TraderTransferResponse.class);
        // The test's name ties funding type 2 to the old funder list.
        assertEquals(2, funding.getContent().getResult().getType());
        Bundle b = new Bundle();   // as TraderLayoutHelper hands it to IOGoldActivity
        // The whole response is stored as a Serializable under the key the funding screen reads,
        // so the response class must stay serializable.
        b.putSerializable("traderTransferResponse", funding);
        Activity io = start(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.trader.IOGoldActivity.class)
                .putExtra("ioGOLD", b).putExtra("name", "Birchline FX"));
        // 300 ms lets the screen bind the response. The layout call then measures the views, so
        // visibleTexts can see them.
        settle(300);
        AppTestSupport.layout(io);
        // The failure message is the full list of visible texts, so a missing amount shows what
        // was drawn instead.
        assertTrue(AppTestSupport.visibleTexts(io.getWindow().getDecorView()).toString(),
                AppTestSupport.visibleTexts(io.getWindow().getDecorView()).contains("500 USD"));
    }

    @Test
    public void brokerPage_vrListHasTwoEntriesAndAWarnedBrokerHasTheComplaintStatus() {
        com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean vr = new Gson().fromJson(
                call(h -> TraderController.GetTraderVRList("1000000002", h, 122)), com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean.class);
        // Exactly two VR entries are expected for this broker.
        assertEquals(2, vr.getContent().getResult().getItems().size());
        com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst head = new Gson().fromJson(
                call(h -> TraderController.GetTraderDetailPagePart1("1000000002", h, 1)), com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst.class);
        // The second broker's head answer must carry a non-empty video path.
        assertFalse(head.getContent().getResult().getUltimate().getVideo().getPath().isEmpty());
        com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst warned = new Gson().fromJson(
                call(h -> TraderController.GetTraderDetailPagePart1("1000000010", h, 1)), com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst.class);
        assertEquals(500, warned.getContent().getResult().getTrader().getStatus());   // TraderLayoutHelper's complaints item
    }

    @Test
    public void brokerPage_reportListHasAResearchRowAndTheCreditRowReadsTodaysAllowance() throws Exception {
        // A user is logged in first, because the allowance request below takes no user id as an
        // argument and so depends on the stored login.
        loginAs(newPhone());
        Activity report = start(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.trader.TraderReportActivity.class)
                .putExtra("code", "1000000001").putExtra("English_name", "Alder Capital Markets").putExtra("Chinese_name", "桤木资本"));
        // The screen's data list is filled when the report answer arrives; while it is empty, the
        // answer is still pending.
        waitFor("the report rows", () -> !((List<?>) ReflectionHelpers.getField(report, "data")).isEmpty());
        Set<Integer> types = new HashSet<>();
        for (Object row : (List<?>) ReflectionHelpers.getField(report, "data")) types.add(ReflectionHelpers.callInstanceMethod(row, "getType"));
        // The row types must be exactly 1 and 2, one research row and one credit row, with no
        // other type.
        assertEquals(new HashSet<>(java.util.Arrays.asList(1, 2)), types);

        com.braredex.foreignexchangeeye.entity.newmy.EmailEntity allowance = new Gson().fromJson(
                call(h -> NetworkConnectionController.GetBaoguang_Email_Data(h, 40)), com.braredex.foreignexchangeeye.entity.newmy.EmailEntity.class);
        assertTrue(allowance.isSuccess());
        assertFalse(allowance.getData().getDealersVer().isIsUplimit());   // TraderReportActivity opens the credit report
        // A frequency of 1 and a status of false are the allowance values the credit row reads for
        // today.
        assertEquals(1, allowance.getData().getDealersVer().getFrequency());
        assertFalse(allowance.getData().getDealersVer().isStatus());
    }

    @Test
    public void openAccount_webPageShowsTheBrokersLabelsAndTheCardStepFindsTheBank() {
        // J28: the broker's account page (as KaihuController opens it) reads the labels object of GetSpecifiedTrader
        Activity web = start(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.KaihuWebActivity.class).putExtra("url", "https://alder.example")
                .putExtra("eh_name", "Alder Capital Markets").putExtra("ch_name", "桤木资本").putExtra("code", "1000000001"));
        // The label view is fetched once; the wait then rereads its text on each check until the
        // labels object has been bound.
        TextView label = web.findViewById(R.id.tv_head_label_1);
        waitFor("the broker's labels", () -> "2-5 years".contentEquals(label.getText()));
        AppTestSupport.tap(web.findViewById(R.id.ll_top_name_state_more));   // the name opens the broker's head
        // After the tap the label must still be shown, so opening the head does not hide it.
        AppTestSupport.shown(label);
        // help-you-fill step 3: a card number's leading digits name its bank
        Activity card = start(new Intent(app, com.braredex.foreignexchangeeye.view.firstpage.help.HelpYouWriteThirdActivity.class));
        // shown returns the box it checks, so setText writes into a field the user can see. Typing
        // the full card number starts the bank lookup.
        AppTestSupport.shown((TextView) card.findViewById(R.id.et_bank_number_input)).setText("6210000011112222");
        TextView bank = card.findViewById(R.id.et_bank_name_input);
        // The bank name box is filled from the lookup's answer, so the wait ends only once the
        // lookup has returned.
        waitFor("the bank's name", () -> "First Harbour Bank".contentEquals(bank.getText()));
    }

    @Test
    public void agentPage_newsRowsHaveATagAndDesksAreKeptPerCode() {
        com.braredex.foreignexchangeeye.entity.agents.AgentsEntity news = new Gson().fromJson(
                call(h -> NewsController.GetAgentsNewsList("A00001", h, 5)), com.braredex.foreignexchangeeye.entity.agents.AgentsEntity.class);
        // The first news row of the agent must carry a first tag named Regulation.
        assertEquals("Regulation", news.getResult().get(0).getTags().get(0).getTagname());

        com.braredex.foreignexchangeeye.entity.my.ImkefuEntity agentDesk = new Gson().fromJson(
                call(h -> HaoyouUtils.GetCustTomer_List("A00001", "2", h, 12)), com.braredex.foreignexchangeeye.entity.my.ImkefuEntity.class);
        // The agent's desk, asked for with type "2", must name this IM account.
        assertEquals("900003", agentDesk.getData().getResult().get(0).getImaccount());
        com.braredex.foreignexchangeeye.entity.my.ImkefuEntity none = new Gson().fromJson(
                call(h -> HaoyouUtils.GetCustTomer_List("1000000009", "1", h, 12)), com.braredex.foreignexchangeeye.entity.my.ImkefuEntity.class);
        // A broker with no desk gets an empty result list, not a failed answer.
        assertTrue(none.getData().getResult().isEmpty());
    }

    // ================================================================== me and the rest (J43–J62)

    @Test
    public void register_keepsTheEmailAndAPaidRoleShowsItsItems() throws Exception {
        // A fresh number, so the code and the new account cannot collide with those of other
        // tests.
        String phone = newPhone();
        // The code is sent first; lastSmsCode on the next line then reads what the server recorded
        // for this number.
        call(h -> UserController.GetNew_MsgCode(app, "0086", phone, "zh-CN", "SMS_152506710", "2", h, 1));
        // The check comes after the send and before registration, in the same order as the app's
        // register flow.
        call(h -> UserController.Get_Yanzheng_Data("", "0086", phone, StubServer.lastSmsCode(phone), h, 1));
        String answer = call(h -> UserController.User_Zhuce_Data(phone, "", "0086", "secret1", "li@example.com", "1", "Li", "0", "", "Lei", h, 1));
        // The new user's id is at Content.result.userId in the register answer.
        String userId = new JSONObject(answer).getJSONObject("Content").getJSONObject("result").getString("userId");
        UserInfo info = JsonUtil.getUserInfo(call(h -> UserController.GetUser_Data(userId, h, 1)));
        assertEquals("li@example.com", info.getEmail());
        // The user is stored the way the app stores a login, so the certification screen opened
        // below sees a signed-in user.
        UserController.setBDUserInfo(app, info);
        UserController.setUserLogin(app, true);

        // No role in the list for the "100" argument may carry code "0".
        List<UserRole> roles = JsonUtil.getUserRoleList(call(h -> UserController.GetAuthRoles("100", h, 1)));
        UserRole paid = null;
        for (UserRole r : roles) {
            assertFalse("0".equals(r.getCode()));
            // The first role that requires payment is kept; any later paid roles are ignored.
            if (r.getRequirePay() && paid == null) paid = r;
        }
        Activity cert = start(new Intent(app, com.braredex.foreignexchangeeye.view.collect.CertificationActivity.class)
                .putExtra("user", paid).putExtra("position", "1").putExtra("is_type", "0"));
        // The title must end with a middle dot followed by the role's product.
        assertTrue(((TextView) cert.findViewById(R.id.tv_top_name)).getText().toString().endsWith("·" + paid.getProduct()));
        // The certification list for this role must hold exactly two items.
        assertEquals(2, ((android.widget.ListView) cert.findViewById(R.id.list_renzheng)).getAdapter().getCount());
    }

    @Test
    public void giftCode_extendsTheVipThatThePrivilegePageShows() throws Exception {
        UserInfo me = loginAs(newPhone());
        // The gift code answer is read with JsonUtil.getResult, the same helper the app's gift
        // screen uses.
        String answer = call(h -> UserController.CheckGiftCode(me.getUserId(), "GIFT-30D-B2", h, 1));
        assertTrue(answer, JsonUtil.getResult(answer).matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}"));   // MyGiftActivity's pattern
        Activity privilege = start(new Intent(app, com.braredex.foreignexchangeeye.view.newmy.MyPrivilegeActivity.class));
        TextView time = privilege.findViewById(R.id.tv_time);
        // The expiry line only takes this prefix once the privilege answer reflects the gift's
        // extension.
        waitFor("the expiry line", () -> time.getText().toString().startsWith("*VIP会员将于"));
        // Because the user now holds VIP, the pay button must read 续费 ("renew").
        assertEquals("续费", ((TextView) privilege.findViewById(R.id.btn_pay)).getText().toString());
    }

    @Test
    public void shippingCountries_showTheDefaultAndTheList() {
        Activity countries = start(new Intent(app, com.braredex.foreignexchangeeye.view.newmy.ChooseCountryActivity.class));
        TextView def = countries.findViewById(R.id.tv_text_way);
        // The default country is filled from the answer. The list must hold four entries.
        waitFor("the default country", () -> "China".contentEquals(def.getText()));
        assertEquals(4, ((android.widget.ListView) countries.findViewById(R.id.yuyan_list)).getAdapter().getCount());
    }

    @Test
    public void viewHistory_typeZeroClearsIt() throws Exception {
        UserInfo me = loginAs(newPhone());
        // A view is recorded first, so the clear below has something to remove.
        call(h -> NetworkConnectionController.LiulanJilu(me.getUserId(), "1", "1000000001", true, h, 1));
        // Type "0" clears every record, so the list requested afterwards must have no items.
        call(h -> NetworkConnectionController.Delete_AllData(me.getUserId(), "0", h, 2));
        JSONObject list = new JSONObject(call(h -> NetworkConnectionController.GetJigou_List(me.getUserId(), h, 3)));
        // The items array sits at Content.result.items in the list answer.
        assertEquals(0, list.getJSONObject("Content").getJSONObject("result").getJSONArray("items").length());
    }

    @Test
    public void weeklyReport_fillsTheDialogsFourEntries() {
        com.braredex.foreignexchangeeye.entity.newmy.RegulatoryReviewEntity report = new Gson().fromJson(
                call(h -> NetworkConnectionIMController.getRegulatoryReview(h, 20)), com.braredex.foreignexchangeeye.entity.newmy.RegulatoryReviewEntity.class);
        // A started activity is needed only as the dialog's window context.
        Activity host = start(new Intent(app, com.braredex.foreignexchangeeye.view.newmy.ChooseCountryActivity.class));
        // The dialog receives just the result part of the report.
        com.libs.view.optional.widget.RegulatoryReviewDialog dialog = new com.libs.view.optional.widget.RegulatoryReviewDialog(host, report.getData().getResult());
        dialog.show();
        // 100 ms after show lets the dialog bind its fields.
        settle(100);
        // The fourth summary value, at index 3, must appear in the fourth value box.
        assertEquals(report.getData().getResult().getSummary().get(3).getValue(), ((TextView) dialog.findViewById(R.id.tv4_value)).getText().toString());
        assertFalse(((TextView) dialog.findViewById(R.id.tv4_name)).getText().toString().isEmpty());
        android.support.v7.widget.RecyclerView rows = dialog.findViewById(R.id.rv_trader_list);
        android.support.v7.widget.RecyclerView.Adapter adapter = rows.getAdapter();
        // The index of the last broker. It is -1 when the list is empty, and the next check
        // rejects that case.
        int last = adapter.getItemCount() - 1;
        assertTrue("the report lists brokers", last >= 0);
        // a row scrolled away is bound again to the last broker
        android.support.v7.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        // The holder is bound to the first row and then rebound to the last one, the way
        // RecyclerView reuses a holder after scrolling.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, last);
        // The summaries container must then hold exactly the last broker's summary count. If
        // binding added children without clearing those of the first row, the count would be the
        // sum of both.
        assertEquals(report.getData().getResult().getTraderlist().get(last).getSummary().size(),
                ((android.view.ViewGroup) row.itemView.findViewById(R.id.ll_summaries)).getChildCount());
    }

    @Test
    public void inviteAlert_stationLettersDraftsAndSurveysInTheAppsShapes() throws Exception {
        loginAs(newPhone());
        // The alert answer is read into the alert bean of the libs module. Its first result must
        // have id M1.
        com.libs.view.optional.model.GetAlertBean alert = new Gson().fromJson(
                call(h -> NetworkConnectionController.GetAlert(h, 141, "s_M1_braredex_I7")), com.libs.view.optional.model.GetAlertBean.class);
        assertEquals("M1", alert.getContent().getResult().get(0).getId());

        com.hyphenate.chatuidemo.model.ImLateststationletterlistBean letters = new Gson().fromJson(
                call(h -> NetworkConnectionIMController.getlateststationletterlist(h, 1)), com.hyphenate.chatuidemo.model.ImLateststationletterlistBean.class);
        // The third letter in the list must be of type 3.
        assertEquals(3, letters.getData().getResult().get(2).getType());

        // A new draft is saved with an empty id. The answer's Data.result.Id then names the draft.
        String saved = call(h -> HaoyouUtils.Save_CaogaoList("", "Draft title", "Draft body", "", "0", h, 3));
        String id = new JSONObject(saved).getJSONObject("Data").getJSONObject("result").getString("Id");
        // The draft screen receives the new id as its "code" extra and reloads the saved draft
        // from the server.
        Activity draft = start(new Intent(app, com.braredex.foreignexchangeeye.view.newmy.CircleCaogaoActivity.class).putExtra("code", id));
        TextView title = draft.findViewById(R.id.simple_et_chat);
        // The title box must show the saved title once the draft has been read back.
        waitFor("the draft reopened", () -> "Draft title".contentEquals(title.getText()));

        com.telbelix.model.entity.FieldSurveyRespone surveys = new Gson().fromJson(
                call(h -> NetworkConnectionController.GetEvaluateSurveys(h, 131, "0", 1, 10)), com.telbelix.model.entity.FieldSurveyRespone.class);
        assertEquals("1000000001", surveys.getContent().getResult().getItems().get(0).getCode());   // the detail page asks for this broker
    }

    @Test
    public void cloud_specialUseHostTypeFillsTheBrokersDialog() {
        // The region info is parsed with the app's GsonUtil into RegionInfoBean2, the model the
        // cloud screens use.
        com.vallatec.personcloud.data.RegionInfoBean2 region = com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil.stringToObject(
                call(h -> com.vallatec.fxcloud.controller.CloudNetController.getRegionInfo(h, 409, app)), com.vallatec.personcloud.data.RegionInfoBean2.class);
        // In this model, errorCode 200 marks a successful answer.
        assertEquals(200, region.getErrorCode());
        Activity host = start(new Intent(app, com.braredex.foreignexchangeeye.view.newmy.ChooseCountryActivity.class));
        // The dialog takes the region data, two index arguments, a flag and a selection listener
        // that does nothing here.
        com.braredex.foreignexchangeeye.view.newmy.SelectEaDataDialog dialog = new com.braredex.foreignexchangeeye.view.newmy.SelectEaDataDialog(
                host, region.getData(), 0, 1, true, i -> { });
        dialog.show();
        settle(100);
        // The title and the price must both come from the region data.
        assertEquals("2 cores / 4 GB", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("$29/month", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
    }

    // ================================================================== helpers

    private Activity start(Intent i) {
        // The class is loaded by the name in the Intent's component, so callers only build the
        // Intent and its extras, as the app would.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) ReflectionHelpers.loadClass(getClass().getClassLoader(), i.getComponent().getClassName());
        // setup runs create, start and resume and makes the activity visible. The Intent is passed
        // in unchanged, so its extras reach onCreate.
        Activity a = Robolectric.buildActivity(cls, i).setup().get();
        // 100 ms lets work that the screen posted run before the caller inspects it.
        settle(100);
        return a;
    }

    /**
     * A set, so two articles in the same category count once.
     */
    private static Set<String> categories(String answer) {
        Set<String> out = new HashSet<>();
        // Parsed with the app's GsonUtil, as the news screen parses a page.
        com.braredex.foreignexchangeeye.entity.news_entity.NewsListResponse page = com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil
                .stringToObject(answer, com.braredex.foreignexchangeeye.entity.news_entity.NewsListResponse.class);
        for (com.braredex.foreignexchangeeye.entity.news_entity.NewsListResponse.ResultBean.ItemsBean n : page.getResult().getItems()) out.add(n.getCategoryName());
        return out;
    }

    private static String host() {
        // APP_TEST_HOST replaces the loopback address when it is set. getenv is called once to
        // test the variable and once more to read it.
        return System.getenv("APP_TEST_HOST") == null ? "127.0.0.1" : System.getenv("APP_TEST_HOST");
    }

    private static byte[] read(String url) throws Exception {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop. Each chunk of up to
            // 4096 bytes is appended as it arrives.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static String newPhone() {
        // Eight zero-padded digits follow 136, eleven characters in all: a counter of 123457 gives
        // 13600123457. The modulo keeps the number at eight digits if the counter ever passes
        // 99,999,999.
        return "136" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Registers a user the way the app's register flow does, and stores the login as the login code does. */
    private UserInfo loginAs(String phone) throws Exception {
        // An empty e-mail argument is passed here, whereas MeJobsTest's loginAs passes an address.
        return AppTestSupport.registerAndLogin(phone, "");
    }
}
