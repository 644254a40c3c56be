package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.agents.TraderDanBaoEntity;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarTypeDetailsResponse;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.AgentsResponse;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BaoguangEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ChangJianEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Shoucang_Zhuangtai;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.TraderKefuListBean;
import com.braredex.foreignexchangeeye.entity.my.ImkefuEntity;
import com.braredex.foreignexchangeeye.entity.trader.CounterfeitResponse;
import com.braredex.foreignexchangeeye.entity.trader.MT4Response;
import com.braredex.foreignexchangeeye.entity.trader.NewsTypeListResponse;
import com.braredex.foreignexchangeeye.entity.trader.ResearchExistResponse;
import com.braredex.foreignexchangeeye.entity.trader.SWAPResponse;
import com.braredex.foreignexchangeeye.entity.trader.SubmitUpdatingResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderAccountResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderBazaarResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderComplaintResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderEpcBuyResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderEpcProduct;
import com.braredex.foreignexchangeeye.entity.trader.TraderFamilyResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderHistoryExistResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsListResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderNoticeResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderTransferResponse;
import com.braredex.foreignexchangeeye.entity.trader.WebsiteAppraisalResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.WhatDayUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.acache.ACacheCons;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firendcircle.KefuDialog;
import com.braredex.foreignexchangeeye.view.firstpage.LocalHistoryController;
import com.braredex.foreignexchangeeye.view.firstpage.Shoucang_Succeed;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderChangJianActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderLayoutHelper;
import com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.Renzheng_Activity;
import com.braredex.foreignexchangeeye.view.newmy.SelectEaDataDialog;
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.widget.dialog.AnnouncementDialog;
import com.braredex.foreignexchangeeye.view.widget.dialog.PhoneDialog;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingList;
import com.braredex.foreignexchangeeye.view.zidingyi_view.DotsView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.Trader_BaoZhangDialog;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.data.ExposureCategoryBean;
import com.vallatec.personcloud.SelectFuwuDataActivity;
import com.vallatec.personcloud.data.RegionInfoBean2;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single Handler callback serves every request made by this screen. Each reply is told apart
 * only by msg.what, so a new request needs a what value that no other branch uses.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener
        , ViewPager.OnPageChangeListener
        , NewsListAdapter.Click, WeakRefHandler.HandlerFunc {
    AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR;
    OvershootInterpolator OVERSHOOT_INTERPOLATOR;
    private ACache aCache;
    private String code;
    private RegionInfoBean2.DataBean data;
    private int dip_35;
    private int dip_67;
    private String filepath;
    private int finalChecked;
    private FrameLayout frameLayout;
    private boolean hasCloud;
    private ImageView ivLike;
    private ImageView ivLike_2;
    ImageView ivTraderUpdata;
    LinearLayout llTraderNewsTab;
    private WeakRefHandler mHandler;
    private TraderKefuListBean mTraderKefuListBean;
    private String name;
    private List<TraderBazaarResponse.ContentBean.ResultBean> result;
    RelativeLayout rlEyeCloud;
    RelativeLayout rlEyeResearch;
    RelativeLayout rlTraderGuaranteeBg;
    RelativeLayout rlTraderGuaranteeCentreBg;
    RelativeLayout rlTraderLoading;
    RelativeLayout rl_trader_return_ea_yun;
    RecyclerView rvTraderMaintain;
    RelativeLayout rvTraderReturnTop;
    RecyclerView rv_trader_exposure;
    private SelectEaDataDialog selectDataDialog;
    MyScrollView svTrader;
    private TraderComplaintResponse traderComplaintResponse;
    private TraderEpcProduct traderEpcProduct;
    private TraderLayoutHelper traderLayoutHelper;
    private TraderFirst.ContentBean.ResultBean traderM1;
    TextView tvTraderGuaranteeCentreBgDigest;
    TextView tvTraderGuaranteeCentreBgTitle;
    TextView tvTraderGuaranteeCentreBtn;
    TextView tvTraderMaintainText;
    TextView tvTraderReturnNum;
    //动态更新
    TextView tvTraderUpdata;
    private TextView tv_text;
    private String userId;
    View v4;
    private DotsView vDotsView;
    private boolean isFollow = false;
    /**
     * The list fields are filled by clear-then-add in the handler and never reassigned, so
     * adapters holding these lists see the updates.
     */
    private List<TraderComplaintResponse.ContentBean.ResultBean> mTraderComplainteList = new ArrayList<>();
    private List<TraderEpcProduct.ContentBean.ResultBean> mGuaranteeList = new ArrayList<>();
    /**
     * This flag is separate from the Activity's isDestroyed() method. Delayed tasks and several
     * branches read it before touching dialogs or views.
     */
    private boolean isDestroyed = false;
    private ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> mList = new ArrayList<>();
    private List<BaoguangEntity.DataBean.ResultBean.ItemsBean> baoguang_list = new ArrayList<>();
    private List<ExposureCategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Last exposure total from the what 129 reply, used uncapped by traderLayoutHelper.
     */
    private int total = 0;
    private List<YuQingList.DataBean.ResultBean.YuQingsBean> yuqingList = new ArrayList<>();
    private boolean yuQings = false;
    private ArrayList<NewsTypeListResponse.ResultBean> TraderNewsTypeList = new ArrayList<>();

    // Routes network responses and UI events to the matching screen updates.
    @Override
    public void handleMessage(Message msg) {
        Log.i("Test", "=========-=-=-=-222222222222222");

        // This uses the Activity's destroyed state to drop replies that arrive after teardown,
        // before any view is touched. Some branches also check the isDestroyed field.
        if (isDestroyed())
            return;
        Log.i("Test", "=========-=-=-=-fffffffffffff");

        try {
            // Every branch ends with return, so each what value is handled by exactly one branch.
            // Unmatched values reach the default log at the end.
            if (msg.what == -130) {
                DUtils.toastShow(R.string._018004);
                return;
            }

            if (msg.what == -129) {
                rvTraderReturnTop.setVisibility(View.GONE);
                return;
            }

            if (msg.what == -4) {
                return;
            }

            if (msg.what == -3) {
                return;
            }

            if (msg.what == -2) {
                return;
            }

            if (msg.what == 2) {
                String stockStr2 = msg.obj.toString();
                DUtils.logI("jsonStr2=" + stockStr2);
                return;
            }

            if (msg.what == 3) {
                try {
                    String jsonStr3 = msg.obj.toString();
                    DUtils.logI("jsonStr3=" + jsonStr3);
                    TraderTransferResponse traderTransferResponse = new Gson().fromJson(jsonStr3, TraderTransferResponse.class);
                    traderLayoutHelper.setTraderTransferResponse(traderTransferResponse);
                    DUtils.logI("jsonStr3T=" + traderTransferResponse);
                    if (traderTransferResponse == null)
                        return;
                } catch (Exception e) {
                    e.toString();
                }
                return;
            }

            if (msg.what == 4) {
                String jsonStr4 = msg.obj.toString();
                DUtils.logI("mt4Response=" + jsonStr4);
                MT4Response mt4Response = GsonUtil.stringToObject(jsonStr4, MT4Response.class);
                traderLayoutHelper.setMt4Response(mt4Response);
                return;
            }

            if (msg.what == 48) {
                String epcStr = msg.obj.toString();
                // The raw reply is cached before parsing, so it is stored even if the parse below
                // fails. Example: code "ABC" with a country suffix "XY" gives the key
                // "trader_epcStr_ABCXY". The third argument, 600, is the cache lifetime passed to
                // ACache.
                aCache.put("trader_epcStr_{$code}"
                                .replace("{$code}", code + BasicUtils.GetCountryString(this))
                        , epcStr, 600);
                DUtils.logI("epcStr==" + msg.obj);
                traderEpcProduct = GsonUtil.stringToObject(epcStr, TraderEpcProduct.class);
                // Only when every nested check passes and the result list is present does the list
                // decide the centre banner. Every other path falls through to hide both guarantee
                // panels and recompute the divider line.
                if (DUtils.isObjEmpty(traderEpcProduct)) {
                    TraderEpcProduct.ContentBean content = traderEpcProduct.getContent();
                    if (DUtils.isObjEmpty(content)) {
                        List<TraderEpcProduct.ContentBean.ResultBean> epcResults = content.getResult();
                        if (epcResults != null) {
                            if (epcResults.size() > 0) {
                                rlTraderGuaranteeCentreBg.setVisibility(View.VISIBLE);
                            } else {
                                rlTraderGuaranteeCentreBg.setVisibility(View.GONE);
                            }
                            // mGuaranteeList is replaced, not appended to. The message 49 branch
                            // later reads its first entry as the link to open.
                            mGuaranteeList.clear();
                            mGuaranteeList.addAll(epcResults);
                            updateGuarantee();
                            if (epcResults.size() > 0) {
                                updateGuaranteeItem(epcResults);
                                updateGuaranteeLayout();
                                updateRiskLayout();
                                updateIBLayout();
                            } else {
                                rlTraderGuaranteeCentreBg.setVisibility(View.GONE);
                                tvTraderGuaranteeCentreBgTitle.setText("");
                                tvTraderGuaranteeCentreBgDigest.setText("");
                                tvTraderGuaranteeCentreBtn.setText("");
                            }
                            return;
                        }
                    }
                }
                rlTraderGuaranteeCentreBg.setVisibility(View.GONE);
                rlTraderGuaranteeBg.setVisibility(View.GONE);
                updateGuaranteeLineVisible();
                return;
            }

            if (msg.what == 49) {
                String jsonStr11 = msg.obj.toString();
                DUtils.logI("epcBuy=" + msg.obj);
                TraderEpcBuyResponse traderEpcBuyResponse = GsonUtil.stringToObject(jsonStr11, TraderEpcBuyResponse.class);

                // Result 500 opens the beneficiary application page. Each listed result code gets
                // its own toast, and any other code shows the server's message.
                if (DUtils.isObjEmpty(traderEpcBuyResponse)) {
                    TraderEpcBuyResponse.ContentBean content2 = traderEpcBuyResponse.getContent();
                    int result2 = content2.getResult();
                    if (result2 == 500) {
                        // This relies on a message 48 reply with at least one product having
                        // arrived earlier. With an empty list, get(0) throws and the outer catch
                        // logs it, so no page opens.
                        String link = mGuaranteeList.get(0).getLink();
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", link);
                        intent.putExtra("name", "申请成为援助受益者");
                        intent.putExtra("type", 9);
                        // Request code 1010 is the same one used by the verification page opened
                        // from the guarantee dialog.
                        startActivityForResult(intent, 1010);
                    } else if (result2 == 406) {//没有实名验证
                        PhoneDialog dialog = new PhoneDialog(this, R.style.dialog, "你还没实名认证", (dialog1, confirm) -> {
                            if (confirm) {
                                Intent intent = new Intent(this, Renzheng_Activity.class);
                                startActivity(intent);
                                dialog1.dismiss();
                            }
                        }, -1, "");
                        dialog.setTitle(" ");
                        dialog.setNegativeButton("稍后再认证");
                        dialog.setPositiveButton("去认证");
                        dialog.show();

                    } else if (result2 == 0) {//无效状态
                        DUtils.toastShow("无效状态");
                    } else if (result2 == 107) {//参加的保单数已满最大保单数限制
                        DUtils.toastShow("参加的保单数已满最大保单数限制");
                    } else if (result2 == 109) {//援助产品即将过期，禁止参加
                        DUtils.toastShow("援助产品即将过期，禁止参加");
                    } else if (result2 == 200) {//用户已参加当前援助计划
                        DUtils.toastShow("用户已参加当前援助计划");
                    } else if (result2 == 400) {//用户无权参加当前援助计划
                        DUtils.toastShow("用户无权参加当前援助计划");
                    } else {
                        DUtils.toastShow(content2.getMessage());
                    }
                }
                return;
            }

            if (msg.what == 129) {
                if (msg.arg1 != 200)
                    return;
                String baoguang = msg.obj.toString();
                try {
                    BaoguangEntity baoguangEntity = new Gson().fromJson(baoguang, BaoguangEntity.class);
                    baoguang_list.clear();
                    // The count badge is capped in its text only: a total of 45 shows "30+", and
                    // 12 shows "12". The uncapped total is still passed to traderLayoutHelper
                    // below.
                    total = baoguangEntity.getData().getResult().getTotal();
                    if (total >= 30) {
                        tvTraderReturnNum.setText("30+");
                    } else {
                        tvTraderReturnNum.setText(String.valueOf(total));
                    }
                    // Without trader data the count is set but the section layout is left
                    // unchanged. The later steps read traderM1-dependent views.
                    if (traderM1 == null)
                        return;

                    if (AboutController.isFastSimpleMode()) {
                        rvTraderReturnTop.setVisibility(View.GONE);
                        rv_trader_exposure.setVisibility(View.GONE);
                        tvTraderReturnNum.setVisibility(View.GONE);
                    } else {
                        rvTraderReturnTop.setVisibility(View.VISIBLE);
                        if (baoguangEntity.getData().getResult().getTotal() > 0) {
                            tvTraderReturnNum.setVisibility(View.VISIBLE);
                            if (baoguangEntity.getData().getResult().getItems().size() > 0) {
                                rv_trader_exposure.setVisibility(View.VISIBLE);
                                baoguang_list.addAll(baoguangEntity.getData().getResult().getItems());
                                SetBaoGuang_Data();
                            }
                        } else {
                            tvTraderReturnNum.setVisibility(View.GONE);
                            rv_trader_exposure.setVisibility(View.GONE);
                        }
                    }

                    // When cloud data exists, the cloud entry takes the place of the return-top
                    // bar, which is hidden even outside fast simple mode. Otherwise the bar
                    // follows the fast simple mode setting.
                    if (hasCloud) {
                        if (AboutController.isFastSimpleMode()) {
                            rl_trader_return_ea_yun.setVisibility(View.GONE);
                        } else {
                            rl_trader_return_ea_yun.setVisibility(View.VISIBLE);
                        }
                        rvTraderReturnTop.setVisibility(View.GONE);
                    } else {
                        rl_trader_return_ea_yun.setVisibility(View.GONE);
                        if (AboutController.isFastSimpleMode()) {
                            rvTraderReturnTop.setVisibility(View.GONE);
                        } else {
                            rvTraderReturnTop.setVisibility(View.VISIBLE);
                        }
                    }

                    // The offset is read after a delay of 1000 so the news tab has been laid out
                    // and getTop() holds a real value. Example: top 1200 minus dip_35 of 105 and
                    // dip_67 of 235 gives 860.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            traderLayoutHelper.setBaoguangy(llTraderNewsTab.getTop() - dip_35 - dip_67);
                        }
                    }, 1000);

                    traderLayoutHelper.setTotalExposure(total);

                    updataTypeView(mList);
                    titleTabRemoveNewsFun();

                    //舆情事件展示
                    NetworkConnectionController.GetYuQing_TransactionTrader5(mHandler, 273, 1
                            , code, "102", "5");
                } catch (Exception e) {
                    // ignored
                }
                return;
            }

            if (msg.what == 130) {
                if (msg.arg1 != 200)
                    return;
                String bazaarType = msg.obj.toString();
                // The cache key is built the same way as the guarantee key, for example
                // "trader_expCate_ABCXY".
                aCache.put("trader_expCate_{$code}"
                                .replace("{$code}", code + BasicUtils.GetCountryString(this))
                        , bazaarType, 600);
                try {
                    Gson gson = new Gson();
                    // categoryBeans is cleared before parsing. If one entry fails, the loop stops
                    // and the entries parsed so far stay in the list.
                    categoryBeans.clear();
                    JSONObject object = new JSONObject(bazaarType);
                    JSONArray array = object.getJSONArray("Data");
                    for (int i = 0; i < array.length(); i++) {
                        ExposureCategoryBean contentBeans = gson.fromJson(array.getJSONObject(i).toString(),
                                ExposureCategoryBean.class);
                        categoryBeans.add(contentBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (msg.what == -215) {
                Logx.e("获取在线客服列表 data = " + msg.obj.toString());
                return;
            }

            if (msg.what == -43) {
                titleTabRemoveNewsFun();
                return;
            }

            if (msg.what == -36) {
                return;
            }

            if (msg.what == 28) {
                try {
                    String jsonStr8 = msg.obj.toString();
                    DUtils.logI("news_type==" + msg.obj);

                    NewsTypeListResponse newsTypeListResponse = GsonUtil.stringToObject(jsonStr8, NewsTypeListResponse.class);
                    if (DUtils.isObjEmpty(newsTypeListResponse)) {
                        if (newsTypeListResponse.isSucceed()) {
                            final ArrayList<NewsTypeListResponse.ResultBean> newsTypelist = newsTypeListResponse.getResult();
                            if (newsTypelist != null) {
                                if (newsTypelist.size() > 0) {
                                    // The cache write runs on its own thread so the tab setup
                                    // below is not held up. The key is built from the trader code
                                    // plus the country suffix, the same scheme used for the other
                                    // per-trader cache entries.
                                    new Thread(() -> aCache.put(ACacheCons.ACACHE_CONS_TRADER_NEWS + code + BasicUtils.GetCountryString(this), newsTypelist)).start();

                                    TraderNewsTypeList.clear();
                                    TraderNewsTypeList.addAll(newsTypelist);
                                    //获取新闻列表的信息
                                    for (NewsTypeListResponse.ResultBean n : newsTypelist) {
                                        // The loop variable shadows the field named code. Here
                                        // code is the news type from n.getCode(), and the trader
                                        // id has to be read as MergeTraderActivity.this.code.
                                        // Renaming either one changes which value goes into which
                                        // argument.
                                        String code = n.getCode();
                                        // One request goes out per news type and every reply
                                        // arrives as what 43. The message 43 branch therefore runs
                                        // once per type and has to cope with repeated, interleaved
                                        // calls.
                                        TraderController.GetTraderNewsList(MergeTraderActivity.this.code, code, 1, 30
                                                , mHandler, 43);
                                    }

                                    //新闻列表的title加载
                                    initNewsTab(TraderNewsTypeList);
                                } else {
                                    // An empty type list hides the news tab and its divider v4.
                                    llTraderNewsTab.setVisibility(View.GONE);
                                    v4.setVisibility(View.GONE);
                                    titleTabRemoveNewsFun();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                return;
            }

            if (msg.what == 36) {
                String dataJson = msg.obj.toString();
                DUtils.logI("bazaar_details_lis==" + msg.obj);
                BazaarTypeDetailsResponse bazaarTypeDetailsResponse = GsonUtil.stringToObject(dataJson, BazaarTypeDetailsResponse.class);
                if (!DUtils.isObjEmpty(bazaarTypeDetailsResponse)) {
                    return;
                }
                BazaarTypeDetailsResponse.ContentBean content = bazaarTypeDetailsResponse.getContent();
                if (!DUtils.isObjEmpty(content)) {
                    return;
                }
                if (!content.isSucceed()) {
                    return;
                }
                content.getResult();
                return;
            }

            if (msg.what == 39) {
                if (msg.arg1 != 200)
                    return;
                String changJianJson = msg.obj.toString();
                try {
                    ChangJianEntity changJianEntity = new Gson().fromJson(changJianJson, ChangJianEntity.class);
                    // The detail page opens only for a successful reply with a non-empty result
                    // list. It reads traderM1, so if the trader data is missing the local catch
                    // swallows the failure and nothing opens.
                    if (changJianEntity.isSuccess() && changJianEntity.getData().getResult() != null && changJianEntity.getData().getResult().size() > 0) {

                        Intent intent40 = new Intent(MergeTraderActivity.this, TraderChangJianActivity.class);
                        intent40.putExtra("data", (Serializable) changJianEntity.getData().getResult());
                        intent40.putExtra("total", changJianEntity.getData().getTotal());
                        intent40.putExtra("code", code);
                        intent40.putExtra("English_name",traderM1.getTrader().getEnglishName() );
                        intent40.putExtra("Chinese_name",traderM1.getTrader().getChineseName() );
                        startActivity(intent40);
                    } else {
                        DUtils.toastShow("暂无相关信息");
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }

            if (msg.what == 43) {//新闻列表
                try {
                    String newsListStr = msg.obj.toString();
                    DUtils.logI("TraderNewsList==" + msg.obj);
                    updataNewsList(newsListStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updataTypeView(mList);
                titleTabRemoveNewsFun();
                //添加近期发生的舆情事件
                if (AboutController.isFastSimpleMode() || "TH_GOLD".equals(traderM1.getTrader().getXls()) || "TH_GREEN".equals(traderM1.getTrader().getXls())) {
                    NetworkConnectionController.GetYuQing_TransactionTrader5(mHandler, 273, 1
                            , code, "102", "5");
                } else {
                    setBottomRegulator();
                }
                return;
            }

            if (msg.what == 67) {
                int size = 0;
                try {
                    String str = msg.obj.toString();
                    DUtils.logI("TraderMarkets==" + msg.obj);
                    TraderBazaarResponse traderBazaarResponse = GsonUtil.stringToObject(str, TraderBazaarResponse.class);
                    if (DUtils.isObjEmpty(traderBazaarResponse) && DUtils.isObjEmpty(traderBazaarResponse.getContent())
                            && DUtils.isObjEmpty(traderBazaarResponse.getContent().isSucceed())) {
                        result = traderBazaarResponse.getContent().getResult();
                        if (result != null) {
                            size = result.size();
                        } else {
                            size = 0;
                        }
                        mList.clear();
                        // the market items are shown in the news list as exposure entries
                        for (int i = 0; i < size; i++) {
                            TraderBazaarResponse.ContentBean.ResultBean bean = result.get(i);
                            TraderNewsListResponse.ResultBean.ItemsBean itemsBean = new TraderNewsListResponse.ResultBean.ItemsBean();
                            itemsBean.setImgurl(bean.getImage());
                            itemsBean.setSouceicon(bean.getPublisher().getAvatar());
                            itemsBean.setShowname(bean.getPublisher().getNick());
                            itemsBean.setTitle(bean.getTitle());
                            itemsBean.setCategoryName(bean.getCategory().getAbbreviation());
                            itemsBean.setCategoryId("baoguang");
                            itemsBean.setColor(bean.getCategory().getColor());
                            itemsBean.setShowtime(bean.getTime());
                            mList.add(itemsBean);
                        }
                        updataTypeView(mList);
                        if (mList.size() > 0) {
                            titleTabRemoveNewsFun();
                        }
                    }
                } catch (Exception e) {
                    DUtils.logI("TraderMarkets==" + e.toString());
                    e.printStackTrace();
                }
                // size stays 0 when the reply fails to parse or has no result list, so the news
                // request then asks for the full 30 items. With 3 market items it asks for 27.
                // With 4 or more no news request is made.
                if (size < 4) {
                    TraderController.GetTraderNewsList(code, "zx_trader_total", 1, 30 - size, mHandler, 43);
                }
                return;
            }

            if (msg.what == 69) {//公告
                String noticeStr = msg.obj.toString();
                DUtils.logI("noticeStr==" + msg.obj);
                TraderNoticeResponse traderNoticeResponse = GsonUtil.stringToObject(noticeStr, TraderNoticeResponse.class);

                if (DUtils.isObjEmpty(traderNoticeResponse)) {
                    TraderNoticeResponse.ResultBean result8 = traderNoticeResponse.getResult();
                    if (DUtils.isObjEmpty(result8)) {//有公告
                        String noticeId = result8.getNoticeId();
                        // Seen notices are tracked per trader under the key "noticeId+" plus the
                        // trader code. A notice is shown only when its id differs from the one
                        // stored for that trader.
                        String noticeId_ = SharedPreferencesUtils.getStringValue(this, "noticeId", "noticeId+" + code, "");
                        if (noticeId_.equals(noticeId)) {//之前显示了
                            return;
                        }
                        // The notice id is stored before the dialog is shown. If the activity is
                        // destroyed during the delay below, that notice is still treated as seen
                        // and will not be offered again for this trader.
                        SharedPreferencesUtils.putStringValue(this, "noticeId", "noticeId+" + code, noticeId);

                        AnnouncementDialog dialog = new AnnouncementDialog(this, R.style.dialog);
                        dialog.setContentStr(result8.getTitle());
                        dialog.setUrl(result8.getUrl());

                        // The title prefers the Chinese name and falls back to the English name
                        // when the Chinese one is empty.
                        String chineseName = traderM1.getTrader().getChineseName();
                        dialog.setTitleStr((TextUtils.isEmpty(chineseName) ? traderM1.getTrader().getEnglishName() : chineseName) + "公告");
                        dialog.setDegestStr(result8.getIntro());
                        dialog.setUrlName(name + "·公告");
                        dialog.setImageUrl(traderM1.getTrader().getImages().getICO().getUrl());
                        // The dialog is shown after a delay of 1000, and only if the isDestroyed
                        // flag is still false. Showing a dialog for a finished activity would
                        // fail.
                        mHandler.postDelayed(() -> {
                            if (!isDestroyed)
                                dialog.show();
                        }, 1000);

                    }
                }

                return;
            }

            if (msg.what == 83) {
                try {
                    Logx.i("数据收集 数据点位:" + msg.obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (msg.what == 115) {
                try {
                    String jumpStr = msg.obj.toString();
                    Logx.d("增加交易商描点记录 data=" + jumpStr);
                    // arg2 is passed on unchanged to the jump handler.
                    handlerJumpUrl(jumpStr, msg.arg2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (msg.what == 116) {
                try {
                    String noticeContent = msg.obj.toString();
                    Logx.d("获取特别提示 data=" + noticeContent);
                    // arg2 is passed on unchanged to the notice handler.
                    handlerSpecialNoticeContent(noticeContent, msg.arg2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (msg.what == 117) {
                try {
                    Logx.d("增加交易商浏览记录 data=" + msg.obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (msg.what == 125) {
                try {
                    DUtils.dLog("trader_vr ===>>> " + msg.obj);
                    updateVRlayout(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (msg.what == 153) {
                if (msg.arg1 != 200)
                    return;
                String danBaoStr = msg.obj.toString();
                try {
                    TraderDanBaoEntity traderDanBaoEntity = new Gson().fromJson(danBaoStr, TraderDanBaoEntity.class);
                    if (traderDanBaoEntity.getContent().isSucceed()) {
                        Trader_BaoZhangDialog baoZhangDialog = new Trader_BaoZhangDialog(this, traderDanBaoEntity,
                                new Trader_BaoZhangDialog.ICallBack() {
                                    @Override
                                    public void callback(int which) {
                                        // Only choice 0 acts. It opens the verification page for
                                        // result 1010 and, for a logged-in user with a non-empty
                                        // id, reports type 3 to StockInitController.
                                        if (which == 0) {
                                            String url = traderDanBaoEntity.getContent().getResult().getUrl();
                                            Intent intent = new Intent(MergeTraderActivity.this, WebActivity.class);
                                            intent.putExtra("url", url);
                                            intent.putExtra("name", "实名认证");
                                            intent.putExtra("type", 9);
                                            MergeTraderActivity.this.startActivityForResult(intent, 1010);
                                            if (UserController.isUserLogin(MyApplication.getInstance())) {
                                                String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                                                if (!TextUtils.isEmpty(userId)) {
                                                    StockInitController.getInstance().setUserYouhuiquanUploadInvestor(userId, 3);
                                                }
                                            }
                                        }
                                    }
                                });
                        baoZhangDialog.setCanceledOnTouchOutside(true);
                        baoZhangDialog.show();
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }

            if (msg.what == 215) {
                String kefuStr = msg.obj.toString();
                Logx.i("获取在线客服列表 data = " + kefuStr);
                TraderKefuListBean bean = new Gson().fromJson(kefuStr, TraderKefuListBean.class);
                if (bean != null && bean.isSuccess() && bean.getData() != null
                        && bean.getData().getResult() != null
                        && bean.getData().getResult().getServerlist() != null
                        && bean.getData().getResult().getServerlist().size() > 0) {
                    // The customer-service list is replaced only by a reply with a non-empty
                    // server list. Otherwise the earlier list stays, and the menu is refreshed
                    // from it either way.
                    mTraderKefuListBean = bean;
                }
                updateKefuMenu();
                return;
            }

            if (msg.what == 273) {//舆情请求
                if (msg.arg1 != 200)
                    return;
                String dataJson = msg.obj.toString();
                Log.e("REQUEST_CODE_YUQING", "handleMessage: " + dataJson);
                YuQingList yuQingList = new Gson().fromJson(dataJson, YuQingList.class);
                if (yuQingList != null && yuQingList.isSuccess()) {
                    YuQingList.DataBean dataBean = yuQingList.getData();
                    if (dataBean != null && dataBean.isSucceed()) {
                        YuQingList.DataBean.ResultBean yuQingResult = dataBean.getResult();
                        if (yuQingResult != null) {
                            List<YuQingList.DataBean.ResultBean.YuQingsBean> yuQingList1 = yuQingResult.getYuQings();
                            yuqingList.clear();
                            // At most five items are copied, whatever the server returns. A null
                            // item list throws into the outer catch, which also skips
                            // setBottomRegulator below.
                            for (int i = 0; i < yuQingList1.size(); i++) {
                                if (i < 5) {
                                    yuqingList.add(yuQingList1.get(i));
                                }
                            }
                            updateYuqingListRv();
                            updataTypeView(mList);
                            titleTabRemoveNewsFun();
                        }
                    }
                }
                // setBottomRegulator runs whenever the reply had arg1 200, even when the body
                // reports no success.
                setBottomRegulator();
                return;
            }

            if (msg.what == 409) {
                if (msg.arg1 != 200)
                    return;
                try {
                    RegionInfoBean2 bean = GsonUtil.stringToObject(msg.obj.toString(), RegionInfoBean2.class);
                    if (bean != null && bean.getErrorCode() == 200) {
                        data = bean.getData();
                        int checked = 0;
                        // The last entry whose broker id equals code wins. If none match, checked
                        // stays 0, so the first entry is preselected.
                        for (int i = 0; i < data.getTypeList_specialUse().getTypeList().size(); i++) {
                            if (code.equals(((RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX) data.getTypeList_specialUse().getTypeList().get(i)).getBrokerId())) {
                                checked = i;
                            }
                        }
                        // The index is copied to a field because the dialog callback reads
                        // finalChecked and data through the activity when the user confirms, not
                        // at the moment the dialog is built.
                        finalChecked = checked;
                        selectDataDialog = new SelectEaDataDialog(this, data, checked, 1, true,
                                new SelectEaDataDialog.ICallBack() {
                                    @Override
                                    public void callback(int i) {
                                        if (i == 0) {
                                            MobclickAgent.onEvent(MergeTraderActivity.this, "android_xiangqingye_20200038");
                                            // Without a login, only the login dialog opens, and
                                            // the service data page is not opened afterwards.
                                            if (!UserController.isUserLogin(MergeTraderActivity.this)) {
                                                Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                                                intent.putExtra("is_trager", true);
                                                MergeTraderActivity.this.startActivity(intent);
                                                return;
                                            }
                                            Intent intent = new Intent();
                                            intent.putExtra("data", MergeTraderActivity.this.data);
                                            intent.putExtra("checked", MergeTraderActivity.this.finalChecked);
                                            intent.putExtra("select_index", 1);
                                            intent.setClass(MergeTraderActivity.this, SelectFuwuDataActivity.class);
                                            MergeTraderActivity.this.startActivity(intent);
                                        }
                                    }
                                });
                        selectDataDialog.setCanceledOnTouchOutside(true);
                        selectDataDialog.show();
                    }
                } catch (Exception e) {
                    e.toString();
                }
                return;
            }

            if (msg.what == 665) {
                if (msg.arg1 != 200)
                    return;
                try {
                    RegionInfoBean2 bean = GsonUtil.stringToObject(msg.obj.toString(), RegionInfoBean2.class);
                    if (bean != null && bean.getErrorCode() == 200) {
                        data = bean.getData();
                        int checked = 0;
                        // The matching rule is the same as for what 409: last match wins, and 0 is
                        // the default. This branch opens the data page directly without a dialog.
                        for (int i = 0; i < data.getTypeList_specialUse().getTypeList().size(); i++) {
                            if (code.equals(((RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX) data.getTypeList_specialUse().getTypeList().get(i)).getBrokerId())) {
                                checked = i;
                            }
                        }
                        finalChecked = checked;
                        Intent intent = new Intent();
                        intent.putExtra("data", data);
                        intent.putExtra("checked", finalChecked);
                        intent.putExtra("select_index", 1);
                        intent.setClass(this, SelectFuwuDataActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.toString();
                }
                return;
            }

            if (msg.what == 2064) {
                yuQingData(msg);
                return;
            }

            if (msg.what == 2134) {//判断经纪商是否存在历史云数据
                if (isDestroyed)
                    return;
                // The loading view is hidden before parsing, so it clears even when the nested
                // getData chain below throws.
                rlTraderLoading.setVisibility(View.GONE);
                String jsonStr = msg.obj.toString();
                TraderHistoryExistResponse traderHistoryExistResponse = GsonUtil.stringToObject(jsonStr, TraderHistoryExistResponse.class);
                if (traderHistoryExistResponse.getData().getData().isExistData()) {
                    rlEyeCloud.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (msg.what == 2136) {
                if (isDestroyed)
                    return;
                // The loading view is hidden first, as for what 2134.
                rlTraderLoading.setVisibility(View.GONE);
                String jsonStr8 = msg.obj.toString();
                ResearchExistResponse researchExistResponse = GsonUtil.stringToObject(jsonStr8, ResearchExistResponse.class);

                if (researchExistResponse.getData().isSucceed()) {
                    rlEyeResearch.setVisibility(View.VISIBLE);
                }
                return;
            }

            if (msg.what == 4223) {
                // The "part1" object is saved to local history first. If Content, result or part1
                // is missing, a JSONException goes to the outer catch, and neither traderData1 nor
                // traderData2 runs.
                String data = new JSONObject(msg.obj.toString()).getJSONObject("Content").getJSONObject("result").getJSONObject("part1").toString();
                LocalHistoryController.getInstance().saveSpecifiedTrader(data);

                // traderData1 runs before traderData2.
                traderData1(msg);
                traderData2(msg);
                return;
            }

            if (msg.what == 6162) {//选择图片后返回的图片地址
                if (isDestroyed)
                    return;
                // The news area is made visible before the photo page opens. filepath holds the
                // selected image path and is passed on under "filepath".
                svTrader.findViewById(R.id.iv_trader_news).setVisibility(View.GONE);
                svTrader.findViewById(R.id.rl_trader_news).setVisibility(View.VISIBLE);
                svTrader.findViewById(R.id.v_4).setVisibility(View.VISIBLE);
                svTrader.findViewById(R.id.ll_message_bottom).setVisibility(View.VISIBLE);
                filepath = msg.obj.toString();
                Intent intent = new Intent();
                intent.putExtra("filepath", filepath);
                rlTraderLoading.setVisibility(View.GONE);
                jumpActivityForResult(MyPhotoActivity.class, intent);
                return;
            }

            // These codes are consumed silently so they do not reach the default log line.
            if (msg.what == -14)
                return;
            if (msg.what == -13)
                return;
            if (msg.what == -15) {
                return;
            }

            if (msg.what == -11) {
                return;
            }
            if (msg.what == -10) {
                return;
            }
            if (msg.what == -9) {
                return;
            }
            if (msg.what == -8) {
                return;
            }
            if (msg.what == -7) {
                return;
            }
            if (msg.what == -6) {
                return;
            }

            if (msg.what == 6) {
                String jsonStr6 = msg.obj.toString();
                DUtils.logI("jsonStr6=" + jsonStr6);
                traderComplaintResponse = GsonUtil.stringToObject(jsonStr6, TraderComplaintResponse.class);

                // The helper receives the response even when it has no content. The local list is
                // replaced only when a result list is present.
                traderLayoutHelper.setTraderComplaintResponse(traderComplaintResponse);
                DUtils.logI("jsonStr6T=" + traderComplaintResponse);
                TraderComplaintResponse.ContentBean content = traderComplaintResponse.getContent();
                if (content == null)
                    return;
                List<TraderComplaintResponse.ContentBean.ResultBean> result = content.getResult();
                if (result == null)
                    return;
                mTraderComplainteList.clear();
                // mTraderComplainteList is replaced, not appended to, on every complaint reply.
                mTraderComplainteList.addAll(result);
                // The maintain header and list stay hidden in every status case.
                // setTraderComplainteList runs whenever the list is non-empty, even without trader
                // data.
                if (mTraderComplainteList != null && mTraderComplainteList.size() > 0) {
                    if (traderM1 != null) {
                        int status = traderM1.getTrader().getStatus();
                        if (status == 500 || status == 107) {
                            tvTraderMaintainText.setVisibility(View.GONE);
                            rvTraderMaintain.setVisibility(View.GONE);
                        } else if (status == 410) {
                            tvTraderMaintainText.setVisibility(View.GONE);
                            rvTraderMaintain.setVisibility(View.GONE);
                        } else {
                            tvTraderMaintainText.setVisibility(View.GONE);
                            rvTraderMaintain.setVisibility(View.GONE);
                        }
                    }
                    setTraderComplainteList();
                } else {
                    tvTraderMaintainText.setVisibility(View.GONE);
                    rvTraderMaintain.setVisibility(View.GONE);
                }
                return;
            }

            if (msg.what == 7) {
                String stockStr7 = msg.obj.toString();
                DUtils.logI("jsonStr7=" + stockStr7);
                TraderAccountResponse traderAccountResponse = GsonUtil.stringToObject(stockStr7, TraderAccountResponse.class);

                traderLayoutHelper.setTraderAccountResponse(traderAccountResponse);
                return;
            }

            if (msg.what == 8) {
                String websiteAppraisal8 = msg.obj.toString();
                DUtils.logI("websiteAppraisalResponse=" + websiteAppraisal8);
                WebsiteAppraisalResponse websiteAppraisalResponse1 = GsonUtil.stringToObject(websiteAppraisal8, WebsiteAppraisalResponse.class);
                traderLayoutHelper.setWebsiteAppraisalResponse(websiteAppraisalResponse1);
                return;
            }

            if (msg.what == 9) {
                String swapResponse = msg.obj.toString();
                DUtils.logI("swapResponse=" + swapResponse);
                SWAPResponse swapResponse1 = GsonUtil.stringToObject(swapResponse, SWAPResponse.class);

                traderLayoutHelper.setSwapResponse(swapResponse1);
                return;
            }

            if (msg.what == 10) {
                String jsonStrr = msg.obj.toString();
                DUtils.logI("jsonStr10=" + jsonStrr);
                JSONObject jsonObject = null;
                try {
                    // Parsing into a JSONObject here only checks that the reply is valid JSON.
                    // Invalid JSON returns before traderLayoutHelper receives anything.
                    jsonObject = new JSONObject(jsonStrr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                CounterfeitResponse counterfeitResponse = GsonUtil.stringToObject(jsonStrr, CounterfeitResponse.class);
                traderLayoutHelper.setCounterfeitResponse(counterfeitResponse);

                return;
            }

            if (msg.what == 11) {
                String agentsResponse = msg.obj.toString();
                DUtils.logI("agentsResponse=" + agentsResponse);
                AgentsResponse agentsResponse1 = GsonUtil.stringToObject(agentsResponse, AgentsResponse.class);
                traderLayoutHelper.setAgentsResponse(agentsResponse1);
                return;
            }

            if (msg.what == 12) {
                if (msg.arg1 != 200) {
                    return;
                }
                String data1 = msg.obj.toString();
                try {
                    ImkefuEntity mImkefu = new Gson().fromJson(data1, ImkefuEntity.class);
                    if (mImkefu.getData().isSucceed()) {
                        List<ImkefuEntity.DataBean.ResultBean> result1 = mImkefu.getData().getResult();
                        // With no IM accounts, the hotline dialog opens if a Chinese hotline is
                        // set. Otherwise a no-information toast is shown.
                        if (mImkefu.getData().getResult() == null) {
                            if (TextUtils.isEmpty(traderM1.getTrader().getChineseServiceHotline())) {
                                DUtils.toastShow("暂无相关信息");
                                return;
                            } else {
                                TraderController.takePhoneDialog(traderM1.getTrader().getChineseServiceHotline(), this);
                            }
                            return;
                        }
                        // Without a hotline, chat opens straight to the first IM account. An empty
                        // account list throws here and is swallowed by the local catch. With a
                        // hotline, the dialog offers both the accounts and the phone number.
                        if (TextUtils.isEmpty(traderM1.getTrader().getChineseServiceHotline())) {

                            Intent intent = new Intent();
                            intent.setClass(this, ChatActivity.class);
                            intent.putExtra("userId", result1.get(0).getImaccount());
                            startActivity(intent);
                        } else {
                            new KefuDialog(this, R.style.song_option_dialog, result1, traderM1.getTrader().getChineseServiceHotline()).show();
                        }

                    }

                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            if (msg.what == 13) {
                String jsonStr23 = msg.obj.toString();
                DUtils.logI("jsonStr23=" + jsonStr23);
                SubmitUpdatingResponse submitUpdatingResponse = GsonUtil.stringToObject(jsonStr23, SubmitUpdatingResponse.class);
                try {
                    if (DUtils.isObjEmpty(submitUpdatingResponse)) {
                        SubmitUpdatingResponse.ContentBean content = submitUpdatingResponse.getContent();
                        if (DUtils.isObjEmpty(content)) {
                            String result5 = content.getResult();
                            if (DUtils.isObjEmpty(result5)) {
                                updateTime(result5);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The refresh icon stops spinning after a delay of 1000, whether or not the time
                // could be parsed.
                mHandler.postDelayed(() -> {
                    //停止图片的旋转动画
                    ivTraderUpdata.clearAnimation();
                }, 1000);
                return;
            }
            if (msg.what == 14) {
                String jsonStr24 = msg.obj.toString();
                DUtils.logI("jsonStr24=" + jsonStr24);
                SubmitUpdatingResponse submitUpdatingResponse = GsonUtil.stringToObject(jsonStr24, SubmitUpdatingResponse.class);
                try {
                    if (DUtils.isObjEmpty(submitUpdatingResponse)) {
                        SubmitUpdatingResponse.ContentBean content = submitUpdatingResponse.getContent();
                        if (DUtils.isObjEmpty(content)) {
                            String result5 = content.getResult();
                            if (DUtils.isObjEmpty(result5)) {
                                //时间转换
                                String str = result5.replace('T', ' ').substring(0, result5.length() - 1);
                                long l = WhatDayUtil.stringToLong(str, "yyyy-MM-dd HH:mm:ss");
                                String s = WhatDayUtil.longToString(l, "MM/dd");
                                tvTraderUpdata.setText(s + getString(R.string.string_trader_updata));
                            }
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return;
            }
            if (msg.what == 15) {
                String jsonStr25 = msg.obj.toString();
                DUtils.logI("jsonStr25=" + jsonStr25);
                TraderFamilyResponse traderFamilyResponse = GsonUtil.stringToObject(jsonStr25, TraderFamilyResponse.class);
                traderLayoutHelper.setTraderFamilyResponse(traderFamilyResponse);

                return;
            }
            if (msg.what == 16) {
                //关注状态
                if (msg.arg1 != 200) {
                    return;
                }
                String shoucang_zhuangtai_data = msg.obj.toString();
                try {
                    Shoucang_Zhuangtai mShoucang_Zhuangtai = new Gson().fromJson(shoucang_zhuangtai_data, Shoucang_Zhuangtai.class);
                    // isFollow is kept in step with the icon and label, so the follow button can
                    // tell which request to send next.
                    if (mShoucang_Zhuangtai.getContent().isResult()) {
                        isFollow = true;
                        ivLike.setImageResource(R.mipmap.follow);
                        tv_text.setText("已关注");
                        tv_text.setTextColor(Color.parseColor("#ff4433"));
                    } else {
                        isFollow = false;
                        tv_text.setText("关注");
                        tv_text.setTextColor(Color.parseColor("#9A9A9A"));
                        ivLike.setImageResource(R.mipmap.follow_not);
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            if (msg.what == 17) {//关注
                if (msg.arg1 != 200) {
                    return;
                }
                String shoucang_shibai_data = msg.obj.toString();
                try {
                    Shoucang_Succeed mSuccess = new Gson().fromJson(shoucang_shibai_data, Shoucang_Succeed.class);
                    if (mSuccess.getContent().isSucceed()) {
                        isFollow = true;
                        // Following swaps ivLike_2 out for ivLike and plays the dots animation on
                        // frameLayout. The unfollow branch reverses the swap.
                        ivLike_2.setVisibility(View.GONE);
                        ivLike.setVisibility(View.VISIBLE);
                        ivLike.setImageResource(R.mipmap.follow);
                        tv_text.setText("已关注");
                        tv_text.setTextColor(Color.parseColor("#ff4433"));
                        BasicUtils.start(frameLayout, vDotsView, ivLike, OVERSHOOT_INTERPOLATOR, ACCELERATE_DECELERATE_INTERPOLATOR);
                        if (!isDestroyed)
                            DUtils.toastShow("已加入关注");
                        // Both follow and unfollow post the same refresh event, with type 1, so
                        // other public-opinion follow lists reload.
                        EventBus.getDefault().post(new MessageEvent((short) 1, "刷新舆情关注列表"));
                    } else {
                        DUtils.toastShow(mSuccess.getContent().getMessage());
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            if (msg.what == 18) {//取消关注
                if (msg.arg1 != 200) {
                    return;
                }
                String data2 = msg.obj.toString();
                try {
                    Shoucang_Succeed mSuccess = new Gson().fromJson(data2, Shoucang_Succeed.class);
                    if (mSuccess.getContent().isSucceed()) {
                        isFollow = false;
                        tv_text.setText("关注");
                        tv_text.setTextColor(Color.parseColor("#9A9A9A"));
                        ivLike_2.setVisibility(View.VISIBLE);
                        ivLike.setImageResource(R.mipmap.follow_not);
                        ivLike.setVisibility(View.GONE);
                        if (!isDestroyed)
                            DUtils.toastShow("已取消关注");
                        // This is the same event as the follow branch, so either change triggers
                        // the reload.
                        EventBus.getDefault().post(new MessageEvent((short) 1, "刷新舆情关注列表"));
                    } else {
                        DUtils.toastShow(mSuccess.getContent().getMessage());
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            // These are also consumed silently.
            if (msg.what == 19) {
                return;
            }
            if (msg.what == 20) {
                return;
            }
            if (msg.what == 21) {
                return;
            }

            // Only what values with no branch above reach this log.
            DUtils.logI("traderActivity_default=" + msg.what + "==" + msg.obj);
        } catch (Exception e) {
            // Any exception thrown inside a branch ends up here and is logged. The message is
            // dropped, and views the branch had already changed stay as they are.
            DUtils.logI("traderActivity_catch=" + e.toString());
            e.printStackTrace();
        }
    }
}
