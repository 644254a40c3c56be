/*
 * Builds and drives the five icon grids on a trader detail screen: basic information, appraisal,
 * relations, cloud data and research. The host first hands in response objects through the
 * setters. It then calls initRecyclerView to fill five GridItem lists and attach a four-column
 * grid adapter to each RecyclerView, and then initOnClick to attach the click handlers. Each
 * handler reads the fields set earlier at the moment of the tap; with the needed data missing it
 * shows a toast, otherwise it usually records a MobclickAgent event and opens a detail activity,
 * scrolls the page ScrollView, or posts an EventBus event. In fast simple mode fewer information
 * and relation tiles are built, and the handlers map taps so the remaining tiles still reach the
 * right branch, while the private drawable builders compose pressed and normal tile backgrounds.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.AgentsResponse;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GridItem;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.entity.trader.CounterfeitResponse;
import com.braredex.foreignexchangeeye.entity.trader.MT4Response;
import com.braredex.foreignexchangeeye.entity.trader.SWAPResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderAccountResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderComplaintResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderFamilyResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsListResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderTransferResponse;
import com.braredex.foreignexchangeeye.entity.trader.WebsiteAppraisalResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firstpage.NewOutFangshiActivity;
import com.braredex.foreignexchangeeye.view.firstpage.ShiguanjiActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.widget.dialog.EnterpriseImageDialog;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.libs.view.optional.activity.BaseWaihuiListActivity;
import com.libs.view.optional.activity.WaihuiDiffActivity;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.waihuilist.WaihuiDiffListActivity;
import com.libs.view.optional.waihuilist.WaihuiDiffMarketListActivity;
import com.telbelix.model.entity.FieldSurveyRespone;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装交易商详情布局item
 */

public class TraderLayoutHelper {

    private FieldSurveyRespone fieldSurveyRespone;
    /**
     * The response objects below are pushed in by the host through the setters and only read when
     * a tile is tapped, so a setter called after initOnClick still takes effect on the next tap.
     */
    private CounterfeitResponse counterfeitResponse;
    private AgentsResponse agentsResponse;
    /**
     * Enterprise-portrait labels keyed 0 to n-1; the total count of strings across all lists
     * becomes the number on the portrait tile, and a non-empty map is what lets that tile open its
     * dialog.
     */
    private HashMap<Integer,List<String>> labelsMap;
    /**
     * Trader record taken from traderM1 in setTraderInformation; handlers use it for the display
     * name, and several refuse to open a page while it is null.
     */
    private TraderFirst.ContentBean.ResultBean.TraderBean traderBean;
    private MT4Response mt4Response;
    private TraderFamilyResponse traderFamilyResponse;
    private WebsiteAppraisalResponse websiteAppraisalResponse;
    private TraderSecond.ContentBean.ResultBean.TraderIBInfoBean ibDataEntity;
    private SWAPResponse swapResponse;
    private TraderRateResponse traderRateResponse;
    private TraderTransferResponse traderTransferResponse;
    private TraderAccountResponse traderAccountResponse;
    /**
     * Page-level views supplied by the host: the exposure and news tiles scroll svTrader, and the
     * news tile measures llTraderNewsTab for its target offset, so both must be set before those
     * tiles are tapped.
     */
    LinearLayout llTraderNewsTab;
    ScrollView svTrader;
    private TraderSecond.ContentBean.ResultBean traderM2;
    /**
     * News items held by reference from the constructor; the news tile only checks at tap time
     * whether this list is non-empty, so items the host adds later are seen.
     */
    ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> mList;
    private TraderFirst.ContentBean.ResultBean traderM1;
    /**
     * Set by the host; the exposure tile scrolls to baoguangy only while totalExposure is above
     * zero.
     */
    private int totalExposure;
    private int baoguangy;

    /**
     * Stores the first-stage result and caches its trader; traderM1 must not be null, since
     * getTrader is called on it directly.
     */
    public void setTraderInformation(TraderFirst.ContentBean.ResultBean traderM1) {
        this.traderM1 = traderM1;
        this.traderBean = traderM1.getTrader();
    }

    /**
     * Second-stage result, read by the regulation and field-survey tiles.
     */
    public void setTraderM2(TraderSecond.ContentBean.ResultBean traderM2) {
        this.traderM2 = traderM2;
    }

    public void setTraderInformation(TraderResponse.ResultBean traderBean) {
    }


    public TraderRateResponse getTraderRateResponse() {
        return traderRateResponse;
    }

    public void setTraderRateResponse(TraderRateResponse traderRateResponse) {
        this.traderRateResponse = traderRateResponse;
    }

    /**
     * initRecyclerView later replaces this map with its own labelsMap argument, so a value set
     * here survives only if no build follows.
     */
    public void setLabelsMap(HashMap<Integer, List<String>> labelsMap) {
        this.labelsMap = labelsMap;
    }

    /**
     * Chooses which quote and spread pages the market and spread tiles open: trader-specific diff
     * pages, which also get the trader name, when true, the general list pages when false.
     */
    public void setHaveDiffData(boolean haveDiffData) {
        isHaveDiffData = haveDiffData;
    }

    public void setSwapResponse(SWAPResponse swapResponse) {
        this.swapResponse = swapResponse;
    }

    public void setTraderTransferResponse(TraderTransferResponse traderTransferResponse) {
        this.traderTransferResponse = traderTransferResponse;
    }

    public void setTraderAccountResponse(TraderAccountResponse traderAccountResponse) {
        this.traderAccountResponse = traderAccountResponse;
    }

    public void setTraderComplaintResponse(TraderComplaintResponse traderComplaintResponse) {
        this.traderComplaintResponse = traderComplaintResponse;
    }

    private TraderComplaintResponse traderComplaintResponse;

    public void setIbDataEntity(TraderSecond.ContentBean.ResultBean.TraderIBInfoBean ibDataEntity) {
        this.ibDataEntity = ibDataEntity;
    }

    public void setFieldSurveyRespone(FieldSurveyRespone fieldSurveyRespone) {
        this.fieldSurveyRespone = fieldSurveyRespone;
    }

    public void setMt4Response(MT4Response mt4Response) {
        this.mt4Response = mt4Response;
    }

    public void setWebsiteAppraisalResponse(WebsiteAppraisalResponse websiteAppraisalResponse) {
        this.websiteAppraisalResponse = websiteAppraisalResponse;
    }

    public void setTraderFamilyResponse(TraderFamilyResponse traderFamilyResponse) {
        this.traderFamilyResponse = traderFamilyResponse;
    }

    public void setAgentsResponse(AgentsResponse agentsResponse) {
        this.agentsResponse = agentsResponse;
    }

    public void setCounterfeitResponse(CounterfeitResponse counterfeitResponse) {
        this.counterfeitResponse = counterfeitResponse;
    }

    /**
     * One adapter per grid, created in initRecyclerView and used by initOnClick to attach
     * listeners.
     */
    private CommonAdapter<GridItem> mIn4Adapter,mEyeAdapter,mRelationAdapter,mCloudAdapter,mResearchAdapter;
    private Activity mContext;
    private String code;
    /**
     * Number of columns in every grid; the background builders also use it to find where rows
     * start and end.
     */
    private int spanCount = 4;
    /**
     * Border thickness: the inset applied to a tile background's layer 1, which leaves that strip
     * of layer 0 showing as a line.
     */
    int in4LineWidth = Dip.dip05;

    /**
     * Icons, names and the flag array below are parallel by index, and index i becomes the tile
     * with id i. In fast simple mode the constructor swaps in 12-entry icon and name arrays, so
     * the build loop then makes only ids 0 to 11.
     */
    private int[] in4IconArr = {R.mipmap.company_briefing,R.mipmap.supervision_information,R.mipmap.portrayal_nol,R.mipmap.rule,R.mipmap.market,R.mipmap.spread_sheet,R.mipmap.interest,R.mipmap.access_gold,R.mipmap.account_type,R.mipmap.newbaoguang,R.mipmap.company_news,R.mipmap.ib_aisle,R.mipmap.jalvafen,R.mipmap.yanjiubaogao,R.drawable.changjian_wenti};
    /**
     * Filled with 0..14 in initRecyclerView; the build loop is bounded by in4IconArr, so in simple
     * mode only the first 12 ids are used.
     */
    private int[] in4IdArr = new int[15];
    private String[]  in4NameArr = {"公司概况","监管信息","企业画像","交易规则","行情","点差表","隔夜利息","出入金说明","账户类型","曝光","公司新闻","IB直通车","天眼时光机","展业区域","常见问题"};
    private boolean[] in4NumArr = {false,false,false,false,false,false,false,false,false,false,false,false,false,false,false};

    /**
     * The appraisal, relation, cloud and research arrays are each parallel by index; the tile at a
     * position takes that index from each array.
     */
    private int[] eyeIconArr = {R.mipmap.eye_prospect,R.mipmap.eye_grade,R.mipmap.mt4_authenticate,R.mipmap.official_website};
    private String[] eyeNameArr = {"天眼实勘","天眼评分","MT4/5鉴定","官网鉴定"};
    private boolean[] eyeNumArr = {false,false,false,false};

    private int[] relationIconArr = {R.mipmap.relation_pedigree,R.mipmap.agent,R.mipmap.counterfeit};
    private String[] relationNameArr = {"关系族谱","IB","假冒他的"};
    private boolean[] relationNumArr = {false,false,false};

    private int[] cloudIconArr = {R.drawable.ic_zbzj,R.drawable.ic_jyhy,R.drawable.ic_xzyh,R.drawable.ic_bcl,R.drawable.ic_yhyld,R.drawable.ic_ylnl,R.drawable.ic_zjyss,R.drawable.ic_dccb,R.drawable.ic_gycb,R.drawable.ic_jrj,R.drawable.ic_jcj,R.drawable.ic_zjhy};
    /**
     * The cloud tile at position p sends cloudBtnIdArr[p] to CloudDataActivity; here that value
     * equals p.
     */
    private int[] cloudBtnIdArr = {0,1,2,3,4,5,6,7,8,9,10,11};
    private String[] cloudNameArr = {"总保证金","交易活跃","新增用户","爆仓率","用户盈利单","盈利能力","总交易手数","点差成本","隔夜成本","净入金","净出金","资金活跃"};
    private boolean[] cloudNumArr = {false,false,false,false,false,false,false,false,false,false,false,false};

    private int[] researchIconArr = {R.drawable.ic_tfzs,R.drawable.ic_scfx,R.drawable.ic_sctf,R.drawable.ic_pptf};
    /**
     * Research ids by tile position; position 1, for example, passes "10" as btnId.
     */
    private int[] researchBtnIdArr = {1,10,2,9};
    private String[] researchNameArr = {"投放指数","市场分析","素材投放","品牌投放"};
    private boolean[] researchNumArr = {false,false,false,false};

    /**
     * Backing lists of the five adapters; initRecyclerView only appends to them, so calling it
     * twice would add every tile twice.
     */
    private ArrayList<GridItem> in4List = new ArrayList<>();
    private ArrayList<GridItem> eyeList = new ArrayList<>();
    private ArrayList<GridItem> relationList = new ArrayList<>();
    private ArrayList<GridItem> cloudList = new ArrayList<>();
    private ArrayList<GridItem> researchList = new ArrayList<>();
    private boolean isHaveDiffData = false;
    private int vibratorTime = 50;
    /**
     * The tile at index 10 of the information list after the build (id 10 in normal mode), kept so
     * initRegisterAccountBtn can take it out and put it back; null in fast simple mode, where only
     * four tiles remain.
     */
    private GridItem registerAccountItem;

    /**
     * Keeps the context, trader code and shared news list. In fast simple mode it replaces the
     * information arrays with 12-entry versions whose id 9 slot has a different icon and label;
     * initRecyclerView then prunes that list further.
     */
    public TraderLayoutHelper(Activity context,String code,ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> list) {
        this.mContext = context;
        this.code = code;
        this.mList = list;

        if (AboutController.isFastSimpleMode()){
            in4IconArr = new int[]{R.mipmap.company_briefing,R.mipmap.supervision_information,R.mipmap.portrayal_nol,R.mipmap.rule,R.mipmap.market,R.mipmap.spread_sheet,R.mipmap.interest,R.mipmap.access_gold,R.mipmap.account_type,R.mipmap.maintain_right,R.mipmap.company_news, R.mipmap.ib_aisle};
            in4NameArr = new String[]{"公司概况","监管信息","企业画像","交易规则","行情","点差表","隔夜利息","出入金说明","账户类型","维权信息","公司新闻","IB直通车"};
        }

    }

    /**
     * 初始化各个模块的adapter和绑定数据
     * @param labelsMap 企业画像数据集合
     * @param in4View   交易商基本信息
     * @param eyeView   交易商鉴定天眼
     * @param relationView 关系族谱
     * @param cloudView 大数据云控
     * @param researchView 数据研究
     */
    public void initRecyclerView(HashMap<Integer,List<String>> labelsMap, RecyclerView in4View,
                                RecyclerView eyeView,RecyclerView relationView,RecyclerView cloudView,
                                RecyclerView researchView){
        // Sums the label count. Keys are read as 0 through size-1, so the map must use exactly
        // those keys; a gap makes get return null and size() throw. Example: {0:[a,b], 1:[c]}
        // gives count 3.
        int count = 0;
        if (labelsMap != null && labelsMap.size() > 0) {
            for (int key = 0, i = labelsMap.size(); key < i; key++) {
                List<String> Tengs = labelsMap.get(key);
                count += Tengs.size();
            }
        }
        // Kept for the portrait dialog and the IB and counterfeit pages; this replaces any map
        // given earlier through setLabelsMap.
        this.labelsMap = labelsMap;

        for (int i = 0; i < in4IdArr.length; i++) {
            in4IdArr[i] = i;
        }

        for (int i = 0; i < in4IconArr.length; i++) {
            int num;
            // Only the portrait tile at index 2 carries the label count; every other tile gets 0.
            if (i == 2) {
                num = count;
            } else {
                num = 0;
            }
            // Normal mode builds 15 tiles with ids 0..14; fast simple mode builds 12 with ids
            // 0..11.
            GridItem item = new GridItem(in4NameArr[i],in4IconArr[i],num,in4IdArr[i],in4NumArr[i]);
            in4List.add(item);
        }
        // Removal runs from the highest index down so each removal leaves the lower indices in
        // place. Of the 12 simple-mode tiles this keeps ids 0, 1, 2 and 9, four tiles filling one
        // row. Handlers switch on the tile id, not the position, so these tiles still reach their
        // own cases.
        if (AboutController.isFastSimpleMode()){
            in4List.remove(11);in4List.remove(10);in4List.remove(8);in4List.remove(7);in4List.remove(6);in4List.remove(5);in4List.remove(4);in4List.remove(3);
        }

        // Appraisal tiles get no id; their click handler switches on position, which matches the
        // array order because this list is never pruned.
        for (int i = 0; i < eyeIconArr.length; i++) {
            GridItem eyeItem = new GridItem(eyeNameArr[i],eyeIconArr[i],0,eyeNumArr[i]);
            eyeList.add(eyeItem);
        }

        for (int i = 0; i < relationIconArr.length; i++) {
            GridItem relationItem = new GridItem(relationNameArr[i],relationIconArr[i],0,relationNumArr[i]);
            relationList.add(relationItem);
        }
        // Drops the second relation tile in simple mode; the relation click handler shifts
        // positions of 1 and above up by one to make up for it.
        if (AboutController.isFastSimpleMode()){relationList.remove(1);}

        for (int i = 0; i < cloudIconArr.length; i++) {
            GridItem relationItem = new GridItem(cloudNameArr[i], cloudIconArr[i], 0, cloudNumArr[i]);
            cloudList.add(relationItem);
        }

        for (int i = 0; i < researchIconArr.length; i++) {
            GridItem relationItem = new GridItem(researchNameArr[i], researchIconArr[i], 0, researchNumArr[i]);
            researchList.add(relationItem);
        }

        // Every grid uses the same four-column ScrollGridLayoutManager with
        // setScrollEnabled(false).
        ScrollGridLayoutManager in4Manager = new ScrollGridLayoutManager(mContext, spanCount);
        in4Manager.setScrollEnabled(false);
        in4View.setLayoutManager(in4Manager);
        // All five adapters share one item layout and hand binding to convertFun.
        mIn4Adapter = new CommonAdapter<GridItem>(mContext, R.layout.trader_in4_item_short, in4List) {
            @Override
            protected void convert(ViewHolder holder, GridItem gridItem, int position) {
               convertFun(holder,gridItem,position,this);
            }
        };
        in4View.setAdapter(mIn4Adapter);


        ScrollGridLayoutManager eyeManager = new ScrollGridLayoutManager(mContext, spanCount);
        eyeManager.setScrollEnabled(false);
        eyeView.setLayoutManager(eyeManager);
        mEyeAdapter = new CommonAdapter<GridItem>(mContext, R.layout.trader_in4_item_short, eyeList) {
            @Override
            protected void convert(ViewHolder holder, GridItem gridItem, int position) {
                convertFun(holder,gridItem,position,this);
            }
        };
        eyeView.setAdapter(mEyeAdapter);

        ScrollGridLayoutManager relationLayoutManager = new ScrollGridLayoutManager(mContext, spanCount);
        relationLayoutManager.setScrollEnabled(false);
        relationView.setLayoutManager(relationLayoutManager);
        mRelationAdapter = new CommonAdapter<GridItem>(mContext, R.layout.trader_in4_item_short, relationList) {
            @Override
            protected void convert(ViewHolder holder, GridItem gridItem, int position) {
                convertFun(holder,gridItem,position,this);
            }
        };
        relationView.setAdapter(mRelationAdapter);

        // Captures the tile at index 10 only when the list is long enough; in simple mode just
        // four tiles remain and the field stays null.
        if (in4List.size() > 10) {
            registerAccountItem = in4List.get(10);
        }

        ScrollGridLayoutManager cloudLayoutManager = new ScrollGridLayoutManager(mContext, spanCount);
        cloudLayoutManager.setScrollEnabled(false);
        cloudView.setLayoutManager(cloudLayoutManager);
        mCloudAdapter = new CommonAdapter<GridItem>(mContext, R.layout.trader_in4_item_short, cloudList) {
            @Override
            protected void convert(ViewHolder holder, GridItem gridItem, int position) {
                convertFun(holder,gridItem,position,this);
            }
        };
        cloudView.setAdapter(mCloudAdapter);

        ScrollGridLayoutManager researchLayoutManager = new ScrollGridLayoutManager(mContext, spanCount);
        researchLayoutManager.setScrollEnabled(false);
        researchView.setLayoutManager(researchLayoutManager);
        mResearchAdapter = new CommonAdapter<GridItem>(mContext, R.layout.trader_in4_item_short, researchList) {
            @Override
            protected void convert(ViewHolder holder, GridItem gridItem, int position) {
                convertFun(holder,gridItem,position,this);
            }
        };
        researchView.setAdapter(mResearchAdapter);
    }

    /**
     * Must run after initRecyclerView, which creates the adapters this method attaches listeners
     * to; called first, it throws a NullPointerException on mIn4Adapter.
     */
    public void initOnClick(){
        mIn4Adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The whole switch sits in a try, so an exception from a missing nested response
                // field ends in the generic no-data toast instead of a crash.
                try {
                    List<GridItem> in4List = mIn4Adapter.getDatas();
                    // Ignores a position past the end of the adapter's current data.
                    if (position >= in4List.size()) {
                        return;
                    }
                    DUtils.vibratorFun(mContext, vibratorTime);
                    // Dispatches on the tile id rather than the position: in simple mode the four
                    // kept tiles sit at positions 0 to 3 but carry ids 0, 1, 2 and 9.
                    int id = in4List.get(position).getId();
                    Intent intent;
                    switch (id) {
                        case 0://公司概况
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200002");
                            // Passes the whole trader bean serialised in a bundle, plus name,
                            // contact and country fields as separate extras; with no trader a
                            // toast is shown instead.
                            intent = new Intent(mContext, CompanyActivity.class);
                            intent.putExtra("ChgName", "123");
                            Bundle bundle = new Bundle();
                            if(traderBean!=null){
                            bundle.putSerializable("traderInformation",traderBean);
                            intent.putExtra("information", bundle);
                                intent.putExtra("company",traderBean.getCompany());
                                intent.putExtra("chineseName",traderBean.getChineseName());
                                intent.putExtra("englishNam",traderBean.getEnglishName());
                                TraderFirst.ContentBean.ResultBean.TraderBean.CountryBean country=traderBean.getCountry();
                                // The country name extra is added only when this DUtils.isObjEmpty
                                // check on the country returns true.
                                if(DUtils.isObjEmpty(country)){
                                    intent.putExtra("countryName",country.getChineseName());
                                }
                                intent.putExtra("qq",traderBean.getQq());
                                intent.putExtra("email",traderBean.getEmail());


                                mContext.startActivity(intent);
                            }else {
                                DUtils.toastShow("暂无相关信息");
                            }
                            break;
                        case 1://监管信息
                            // The regulation and portrait tiles need a logged-in user; otherwise
                            // the login dialog activity opens and the handler returns.
                            if (!UserController.isUserLogin(mContext)) {
                                intent = new Intent(mContext, LoginDialogActivity.class);
                                mContext.startActivity(intent);
                                return;
                            }
                                // TraderRegulationActivity opens only when the DUtils.isObjEmpty
                                // checks on traderBean, traderM2 and its regulation data all
                                // return true; the whole second-stage result goes in the
                                // "trader_regulator" bundle.
                                if(DUtils.isObjEmpty(traderBean)){
                                    if(DUtils.isObjEmpty(traderM2)){
                                        if(DUtils.isObjEmpty(traderM2.getTraderRegulation())){
                                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200003");
                                            intent = new Intent();
                                            Bundle bundle2 = new Bundle();
                                            bundle2.putSerializable("informationList", traderM2);
                                            intent.putExtra("trader_regulator", bundle2);
                                            intent.putExtra("name", getTraderName(traderBean));
                                            jumpActivity(TraderRegulationActivity.class, intent);
                                        }else {
                                            DUtils.toastShow("暂无相关信息");
                                        }
                                    }else {
                                        DUtils.toastShow("暂无相关信息");
                                    }
                                }
                            break;
                        case 2://企业画像
                            if (!UserController.isUserLogin(mContext)) {
                                intent = new Intent(mContext, LoginDialogActivity.class);
                                mContext.startActivity(intent);
                                return;
                            }
                            // The portrait dialog needs the label map from initRecyclerView or
                            // setLabelsMap to be non-empty.
                            if (labelsMap != null && labelsMap.size() > 0) {
                                MobclickAgent.onEvent(mContext, "android_xiangqingye_20200004");
                                showDialog();
                            } else {
                                DUtils.toastShow("暂无相关信息");
                            }
                            break;
                        case 3://交易规则
                            // This tile records its event and then always shows the no-data toast.
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200005");
                            DUtils.toastShow("暂无相关信息");
                            break;
                        case 4://行情
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200006");
                            // isHaveDiffData, set by the host, picks the trader-specific diff
                            // page, which also gets the trader name; otherwise the general list
                            // page opens.
                            if(isHaveDiffData){
                                intent=new Intent();
                                intent.putExtra("name",getTraderName(traderBean));
                                jumpActivity(WaihuiDiffMarketListActivity.class,intent);
                            }else {
                                intent=new Intent();
                                jumpActivity(BaseWaihuiListActivity.class,intent);
                            }
                            break;
                        case 5://点差表
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200007");
                            if(isHaveDiffData){
                                intent=new Intent();
                                intent.putExtra("name",getTraderName(traderBean));
                                jumpActivity(WaihuiDiffActivity.class,intent);
                            }else {
                                intent=new Intent();
                                jumpActivity(WaihuiDiffListActivity.class,intent);
                            }
                            break;
                        case 6://隔夜利息
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200008");
                            // A null swap response stops here; a present one also needs content
                            // that passes the DUtils.isObjEmpty check and holds at least one
                            // entry.
                            if(swapResponse==null){
                                DUtils.toastShow("暂无相关信息");
                                return;
                            }
                            if(DUtils.isObjEmpty(swapResponse.getContent())){
                            if(swapResponse.getContent().size()>0){
                                intent = new Intent();
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("swapResponse", swapResponse);
                                intent.putExtra("swapResponse", bundle2);
                                intent.putExtra("name", getTraderName(traderBean));
                                // jumpActivity writes the same "code" extra again, so this value
                                // is the one the page receives either way.
                                intent.putExtra("code",code);
                                jumpActivity(SWAPActivity.class, intent);

                            }else {
                                DUtils.toastShow("暂无相关信息");
                            }
                            }else {
                                DUtils.toastShow("暂无相关信息");
                            }

                            break;
                        case 7://出入金说明
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200009");
                            if(traderTransferResponse==null){
                                DUtils.toastShow("暂无相关信息");
                                return;
                            }
                            // The transfer type picks the page: 2 opens IOGoldActivity, 1 opens
                            // NewOutFangshiActivity, any other value shows the toast; both pages
                            // read the response from the "ioGOLD" bundle. A null content or result
                            // throws here and ends in the outer catch toast.
                            int type=traderTransferResponse.getContent().getResult().getType();

                            if(type==2){
                                intent=new Intent();
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("traderTransferResponse", traderTransferResponse);
                                intent.putExtra("ioGOLD", bundle2);
                                intent.putExtra("name", getTraderName(traderBean));
                                jumpActivity(IOGoldActivity.class,intent);
                            }else  if(type==1){
                                intent = new Intent();
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("traderTransferResponse", traderTransferResponse);
                                intent.putExtra("ioGOLD", bundle2);
                                intent.putExtra("name", getTraderName(traderBean));
                                jumpActivity(NewOutFangshiActivity.class,intent);
                            }else {
                                DUtils.toastShow("暂无相关信息");
                            }

                            break;
                        case 8://账户类型
                            if(traderAccountResponse==null){
                                DUtils.toastShow("暂无相关信息");
                                return;
                            }
                            // Opens the account page only for a non-null, non-empty result list,
                            // and only then records the analytics event.
                            List<TraderAccountResponse.ContentBean.ResultBean> result1=traderAccountResponse.getContent().getResult();

                            if(result1!=null&&result1.size()>0){
                                MobclickAgent.onEvent(mContext, "android_xiangqingye_20200010");
                                intent = new Intent();
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("traderAccountResponse", traderAccountResponse);
                                intent.putExtra("account", bundle2);
                                intent.putExtra("name", getTraderName(traderBean));
                                jumpActivity(AccountTypeActivity.class, intent);
                            }else {
                                DUtils.toastShow("暂无相关信息");
                            }

                            break;
                        case 9://曝光
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200021");
                          // Returns with the toast when this DUtils.isObjEmpty check on traderBean
                          // returns false; the code below reads the trader's status and xls
                          // values.
                          if(!DUtils.isObjEmpty(traderBean)){
                              DUtils.toastShow("暂无相关信息");
                              return;
                          }


                            // Simple mode: the complaint page is offered only for trader status
                            // 500, 107 or 410 together with a non-empty complaint result; any
                            // other status shows the toast.
                            if(AboutController.isFastSimpleMode()){
                                int traderStatus = traderBean.getStatus();
                                if (traderStatus == 500 || traderStatus == 107 ||
                                        traderStatus == 410) {

                                    if(traderComplaintResponse==null){
                                        DUtils.toastShow("暂无相关信息");
                                        return;
                                    }
                                    List<TraderComplaintResponse.ContentBean.ResultBean> result=traderComplaintResponse.getContent().getResult();

                                    if(result!=null&&result.size()>0){

                                        intent = new Intent();
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putSerializable("traderComplaintResponse", traderComplaintResponse);
                                        intent.putExtra("Complainte", bundle2);
                                        intent.putExtra("name", getTraderName(traderBean));
                                        jumpActivity(TraderComplainteActivity.class, intent);
                                    }else {
                                        DUtils.toastShow("暂无相关信息");
                                    }

                                }else {
                                    DUtils.toastShow("暂无相关信息");
                                }
                            }else {
                                // Normal mode scrolls the page to the exposure section at
                                // baoguangy, but only when totalExposure is positive and the
                                // trader's xls value is neither "TH_GOLD" nor "TH_GREEN".
                                if (totalExposure > 0&&!"TH_GOLD".equals(traderBean.getXls())&&!"TH_GREEN".equals(traderBean.getXls())) {
                                    svTrader.scrollTo(0, baoguangy);
                                }else {
                                    DUtils.toastShow("暂无相关信息");
                                }
                            }

                            break;
                        case 10:
                            //公司新闻
                            if  (mList != null && mList.size() > 0) {
                                MobclickAgent.onEvent(mContext, "android_xiangqingye_20200012");

                                // Target offset is the news tab's top within its parent less
                                // Dip.dip35 and Dip.dip67; for example a top of 2000 with those
                                // offsets at 100 and 200 scrolls to y = 1700.
                                int y = llTraderNewsTab.getTop() -Dip.dip35-Dip.dip67;
                                svTrader.scrollTo(0, y);


                            } else {
                                DUtils.toastShow ("暂无相关信息") ;
                            }

                            break;
                        case 11:
                            //IB直通车
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200013");
                            // The IB tile needs IB data and a logged-in user. Identities "901" and
                            // "900" get a dialog whose confirm button dismisses it and opens
                            // ChooseRoleActivity; other users open IBActivity with the trader name
                            // and code; a logged-out user is sent to the login dialog.
                            if (ibDataEntity != null) {
                                if (UserController.isUserLogin(mContext)) {
                                    UserInfo userInfo = UserController.getBDUserInfo(mContext);
                                    if ("901".equals(userInfo.getIdentity()) || "900".equals(userInfo.getIdentity())) {
                                        NoticeDialog noticeDialog = new NoticeDialog(mContext, R.style.song_option_dialog, "该功能不针对交易者开放，是否立即切换身份", "提示", 1, "前往", "", "");
                                        noticeDialog.show();
                                        noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                noticeDialog.dismiss();
                                                Intent intent2 = new Intent(mContext, ChooseRoleActivity.class);
                                                mContext.startActivity(intent2);
                                            }
                                        });

                                    } else {
                                        intent = new Intent(mContext, IBActivity.class);
                                        intent.putExtra("name",getTraderName(traderBean));
                                        intent.putExtra("code",code);
                                        mContext.startActivity(intent);
                                    }
                                } else {
                                    intent = new Intent(mContext, LoginDialogActivity.class);
                                    mContext.startActivity(intent);
                                }

                            } else {
                                DUtils.toastShow("暂无相关信息");
                            }
                            break;
                            case 12:
                                //天眼时光机
                                MobclickAgent.onEvent(mContext, "android_xiangqingye_20200039");
                                // Passes traderM1's trader directly; traderM1 is set only by
                                // setTraderInformation, so while it is null this throws and ends
                                // in the catch toast.
                                Intent intent2 = new Intent(mContext, ShiguanjiActivity.class);
                                intent2.putExtra("code",code);
                                intent2.putExtra("trader",traderM1.getTrader() );
                                mContext.startActivity(intent2);

                                break;
                            case 13:
                                //展业区域
                                if(traderM1.getTrader().isHasFlue()){
                                    MobclickAgent.onEvent(mContext, "android_xiangqingye_20200043");

                                    int isChina;

                                    // isChina becomes 1 or 0 from BasicUtils.getisChieseString and
                                    // is sent as a query parameter.
                                    if (BasicUtils.getisChieseString(mContext)) {
                                        isChina = 1;
                                    } else {
                                        isChina = 0;
                                    }

                                    Intent intent1 = new Intent(mContext, AllWebViewActivity.class);

                                    // The display name prefers the Chinese name and falls back to
                                    // the English one; it is URL-encoded as UTF-8 for the
                                    // tradersName parameter and reused in the title extras.
                                    // URLEncoder.encode declares UnsupportedEncodingException,
                                    // which the surrounding catch absorbs.
                                    String chineseName = traderM1.getTrader().getChineseName();
                                    if (TextUtils.isEmpty(chineseName)) {
                                        chineseName = traderM1.getTrader().getEnglishName();
                                    }
                                    // The URL is the displayArea base from UrlProxy followed
                                    // directly by "code=", so that base must end where a query
                                    // parameter can begin.
                                    intent1.putExtra("web_url", UrlProxy.getInstance().displayArea() + "code=" + code + "&country=" + BasicUtils.GetCountryString(mContext) + "&languageCode=zh-cn&isChina=" + isChina + "&tradersName=" + URLEncoder.encode(chineseName, "UTF-8"));
                                    intent1.putExtra("image", traderM1.getTrader().getImages().getICO().getUrl());
                                    intent1.putExtra("type", 12);
                                    intent1.putExtra("tital", chineseName + "·展业区域");
                                    intent1.putExtra("biaoti", chineseName + "展业区域影响力数据");
                                    mContext.startActivity(intent1);
                                }else {
                                    DUtils.toastShow("暂无相关信息");
                                }

                                break;

                        case 14:
                                //常见问题
                        if(!BasicUtils.isQuickClick()&&!BasicUtils.isDoubleClick()){
                            EventBus.getDefault().post(new ZiLiaoEvent ((short) 10576,"")) ;
                        }


                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DUtils.toastShow("暂无相关信息");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mEyeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Vibrates before the try, so it fires on every tap, including taps that end in an
                // error toast.
                DUtils.vibratorFun(mContext, vibratorTime);
                try {
                    // Positions map directly to the four appraisal tiles, since this list is never
                    // pruned.
                    switch (position) {
                        case 0://天眼实勘
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200014");
                            // The field-survey and score tiles hand their data to static methods
                            // on MergeTraderActivity, which decide what to open.
                            MergeTraderActivity.FieldSurveyClicked(mContext,traderM2,code,getTraderName(traderBean));
                            break;
                        case 1://天眼评分
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200015");
                            MergeTraderActivity.ComeToSkyEye(mContext,traderM1,code,traderRateResponse);
                            break;
                        case 2://mt4/5鉴定
                            // MT4Activity opens only when the response and its content result are
                            // present; a null content throws and is caught as the toast.
                            if(mt4Response!=null){
                                if(mt4Response.getContent().getResult()!=null){
                                    MobclickAgent.onEvent(mContext, "android_xiangqingye_20200016");
                                    Intent intent1 = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mt4Response",mt4Response);
                                    intent1.putExtra("mt4Response", bundle);
                                    intent1.putExtra("name", getTraderName(traderBean));
                                    jumpActivity(MT4Activity.class,intent1);
                                }else {
                                    DUtils.toastShow("暂无相关信息");
                                }
                            }else {
                                DUtils.toastShow("暂无相关信息");
                            }
                            break;
                        case 3://官网鉴定
                            try {
                                MobclickAgent.onEvent(mContext, "android_xiangqingye_20200017");
                                // When MergeTraderActivity.isVIP returns true the tap ends here
                                // with no toast; the same check guards the family and IB relation
                                // tiles.
                                if(MergeTraderActivity.isVIP(mContext)){return;}
                                if(websiteAppraisalResponse==null){

                                    DUtils.toastShow("暂无相关信息");
                                    return;
                                }
                                // Needs a non-empty result list before WebsiteAppraisalActivity
                                // opens; this case has its own catch, which shows the same toast
                                // as the outer one.
                                List<WebsiteAppraisalResponse.ContentBean.ResultBean> result=websiteAppraisalResponse.getContent().getResult();

                                if(result!=null&&result.size()>0){
                                    Intent intent1 = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("websiteAppraisalResponse",websiteAppraisalResponse);
                                    intent1.putExtra("websiteappraisal", bundle);
                                    intent1.putExtra("name", getTraderName(traderBean));
                                    jumpActivity(WebsiteAppraisalActivity.class,intent1);
                                }else {
                                    DUtils.toastShow("暂无相关信息");
                                }

                            } catch (Exception e) {
                                DUtils.toastShow("暂无相关信息");
                                e.printStackTrace();
                            }
                            break;
                    }
                } catch (Exception e) {
                    DUtils.toastShow("暂无相关信息");
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRelationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try {
                    Intent intent;
                    DUtils.vibratorFun(mContext, vibratorTime);
                    // Maps positions back to the full three-tile layout: in simple mode the IB
                    // tile is gone, so position 1 becomes case 2 and the counterfeit tile still
                    // opens its page. In normal mode positions pass through unchanged.
                    switch (AboutController.isFastSimpleMode() && position >= 1 ? position + 1 : position) {
                        case 0://关系族谱
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200018");
                            // DUtils.isDoubleClick(500) drops a repeated tap before the VIP check
                            // and the family page.
                            if(DUtils.isDoubleClick(500)){return;}
                            if(MergeTraderActivity.isVIP(mContext)){return;}
                            // Returns with the toast when this combined DUtils.isObjEmpty test on
                            // the family response, its content and the result's childs holds; the
                            // page itself loads a URL built from code, not this response.
                            if(DUtils.isObjEmpty(traderFamilyResponse)&&DUtils.isObjEmpty(traderFamilyResponse.getContent())
                                    &&!DUtils.isObjEmpty(traderFamilyResponse.getContent().getResult().getChilds())){
                                DUtils.toastShow("暂无相关信息");
                                return;
                            }
                            if(traderBean!=null) {
                                intent = new Intent();
                                traderBean.getSites();
                                // WebActivity receives the family-tree URL from TraderController,
                                // the trader name and type 5.
                                intent.putExtra("url", TraderController.GetTraderFamilyTree(code));
                                intent.putExtra("name",getTraderName(traderBean));
                                intent.putExtra("type", 5);
                                jumpActivity(WebActivity.class, intent);
                            }else {
                                DUtils.toastShow("暂无相关信息");
                            }
                            break;
                        case 1://IB
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200019");
                            if(MergeTraderActivity.isVIP(mContext)){return;}
                            if(agentsResponse==null){
                                DUtils.toastShow("暂无相关信息");
                                return;
                            }
                            List<AgentsResponse.ContentBean.ResultBean.ItemsBean> items=null;
                            // items is read through content and result without null checks; a
                            // missing level throws and ends in the catch toast.
                            items = agentsResponse.getContent().getResult().getItems();
                            if(items!=null&&items.size()>0){
                                intent = new Intent();
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("agentsResponse", agentsResponse);
                                bundle2.putSerializable("traderInformation", traderBean);
                                // The label map travels as a plain extra, and only when non-empty;
                                // the agents response and trader bean go together in the
                                // "agentsResponse" bundle.
                                if (labelsMap != null && labelsMap.size() > 0) {
                                    intent.putExtra("labelsMap", labelsMap);
                                }
                                intent.putExtra("agentsResponse", bundle2);
                                jumpActivity(TraderAgentsActivity.class, intent);
                            }else {
                                DUtils.toastShow("暂无相关信息");
                            }

                            break;
                        case 2://假冒他的
                            MobclickAgent.onEvent(mContext, "android_xiangqingye_20200020");
                            // The counterfeit page needs both the trader and a non-empty
                            // counterfeit result; it starts directly rather than through
                            // jumpActivity, so code is added here explicitly.
                            if(traderBean==null||(counterfeitResponse==null)){
                                DUtils.toastShow("暂无相关信息");
                                return;
                            }
                            List<CounterfeitResponse.ContentBean.ResultBean> results=counterfeitResponse.getContent().getResult();
                            if(results==null||results.size()<=0){
                                DUtils.toastShow("暂无相关信息");
                                return;
                            }
                            intent = new Intent(mContext, CounterfeitActivity.class);
                            intent.putExtra("code", code);
                            intent.putExtra("name", getTraderName(traderBean));
                            if (labelsMap != null && labelsMap.size() > 0) {
                                intent.putExtra("labelsMap", labelsMap);
                            }
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("traderInformation", traderBean);
                            bundle2.putSerializable("counterfeitResponse", counterfeitResponse);
                            intent.putExtra("traderInformation", bundle2);
                            mContext.startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                    DUtils.toastShow("暂无相关信息");
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mCloudAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The cloud and research handlers have no try/catch, and getTraderName()
                // dereferences traderBean, so setTraderInformation must have run before these
                // tiles are tapped.
                if(BasicUtils.isDoubleClick()){return;}
                    DUtils.vibratorFun(mContext, vibratorTime);
                    // The position indexes cloudBtnIdArr, whose 12 entries match the 12 cloud
                    // tiles one for one.
                    CloudDataActivity.startActivity(mContext, cloudBtnIdArr[position], getTraderName(), code);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mResearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if(BasicUtils.isDoubleClick()){
                    return;
                }
                DUtils.vibratorFun(mContext, vibratorTime);
                // btnId is this position's research id as a string; position 2 gives "2" and
                // position 3 gives "9".
                String btnId=String.valueOf(researchBtnIdArr[position]);
                // With four research tiles, only position 0 passes this test and opens
                // ResearchLineActivity; positions 1 to 3 open ResearchPieActivity. The tile
                // position, not btnId, is the second argument.
                if (position == 0 || position == 5 || position == 6 || position == 7) {
                    ResearchLineActivity.startActivity(mContext, position, getTraderName(), code, btnId);
                }else {
                    ResearchPieActivity.startActivity(mContext, position, getTraderName(), code, btnId);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Name given to the cloud and research pages: the Chinese name when non-empty, else the
     * English one; for English "Alpha" and an empty Chinese name it returns "Alpha". Unlike
     * getTraderName(TraderBean), it does not join both names and needs a non-null traderBean.
     */
    private String getTraderName() {
        String enName = traderBean.getEnglishName();
        String chName = traderBean.getChineseName();
        return TextUtils.isEmpty(chName) ? enName : chName;
    }

    /**
     * Shows or hides the tile captured as registerAccountItem. Showing does nothing if that tile
     * is already in the list by equals or was never captured, and otherwise inserts it back at
     * index 10, which needs at least 10 tiles present. Hiding removes it; with a null item the
     * list has no match and stays as it is. The adapter is refreshed afterwards unless the early
     * return was taken.
     */
    private void initRegisterAccountBtn(boolean visible) {
        if (visible) {
            if (registerAccountItem != null) {
                for (GridItem item : in4List) {
                    if (registerAccountItem.equals(item)) {
                        return;
                    }
                }
                in4List.add(10, registerAccountItem);
            }
        } else {
            in4List.remove(registerAccountItem);
        }
        if(mIn4Adapter!=null){
            mIn4Adapter.notifyDataSetChanged();
        }

    }

    /**
     * Shared binder for all five grids: name, number text and icon come from the GridItem, and the
     * number view is hidden whenever the item reports no number.
     */
    private void convertFun(ViewHolder holder,GridItem gridItem,int position,CommonAdapter adapter){
        holder.setText(R.id.tv_trade_item_name,gridItem.getName());
        holder.setText(R.id.tv_trade_item_num,"" + gridItem.getNum());
        if (!gridItem.isHaveNum()) {
            holder.getView(R.id.tv_trade_item_num).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_trade_item_num).setVisibility(View.VISIBLE);
        }
        holder.setImageResource(R.id.iv_trade_item_icon,gridItem.getIconID());
        adapter.getDatas().size();
    }

    /**
     * Picks a tile background from its place in a grid of spanCount columns holding size tiles:
     * tile 0 gets the top-left shape, tile spanCount-1 the top-right one, the first tile of the
     * last row bottom-left, the last tile bottom-right, and the rest the plain shape with chosen
     * insets. Each background is a StateListDrawable over two separately loaded layer drawables,
     * with the pressed copy's layer 1 recoloured to color_white_e9e9e9.
     */
    private void shortIn4BtnLayout(ViewHolder holder, int position, int size) {
        int bgColor = mContext.getResources().getColor(R.color.color_white_e9e9e9);
        RelativeLayout rl_trader_item_root_view = (RelativeLayout) holder.getView(R.id.rl_trader_item_root_view);

        if (position == 0) {
            LayerDrawable norDr = getFirstIn4BtnLayerDrawable(size);
            LayerDrawable prsDr = getFirstIn4BtnLayerDrawable(size);
            GradientDrawable bgDrawable = (GradientDrawable) prsDr.getDrawable(1);
            bgDrawable.setColor(bgColor);
            StateListDrawable bgSLD = TraderLayoutHelper.getStateListDrawable(norDr, prsDr);
            rl_trader_item_root_view.setBackground(bgSLD);

        } else if (position == spanCount - 1) {
            // At two or more full rows (size/spanCount at least 2) the top-right shape is used;
            // below 2*spanCount tiles, e.g. 7, GetBtnBrDrawable supplies a shape with both right
            // corners rounded.
            if (size / spanCount >= 2) {
                updateIn4Btn(bgColor, rl_trader_item_root_view, R.drawable.shape_corner_trader_btn_tr);
            } else {
                LayerDrawable norDr = GetBtnBrDrawable();
                LayerDrawable prsDr = GetBtnBrDrawable();
                GradientDrawable bgDrawable = (GradientDrawable) prsDr.getDrawable(1);
                bgDrawable.setColor(bgColor);
                StateListDrawable bgSLD = TraderLayoutHelper.getStateListDrawable(norDr, prsDr);
                rl_trader_item_root_view.setBackground(bgSLD);
            }
        } else if (position > spanCount && position == (size - (size % spanCount == 0 ? spanCount : size % spanCount))) {
            updateIn4Btn(bgColor, rl_trader_item_root_view, size > (spanCount * 2) ? R.drawable.shape_corner_trader_btn_bl : R.drawable.shape_corner_trader_btn_bl_2);
        } else if (position == size - 1) {
            // The last tile picks the br shape for grids above 2*spanCount tiles and br_2
            // otherwise; getLastIn4BtnLayerDrawable then reshapes it for single-row grids.
            LayerDrawable norDr = getLastIn4BtnLayerDrawable(size, size > (spanCount * 2) ? R.drawable.shape_corner_trader_btn_br : R.drawable.shape_corner_trader_btn_br_2);
            LayerDrawable prsDr = getLastIn4BtnLayerDrawable(size, size > (spanCount * 2) ? R.drawable.shape_corner_trader_btn_br : R.drawable.shape_corner_trader_btn_br_2);
            GradientDrawable bgDrawable = (GradientDrawable) prsDr.getDrawable(1);
            bgDrawable.setColor(bgColor);
            StateListDrawable bgSLD = TraderLayoutHelper.getStateListDrawable(norDr, prsDr);
            rl_trader_item_root_view.setBackground(bgSLD);
        } else {
            LayerDrawable norDr = getDefIn4BtnLayerDrawable(position, size);
            LayerDrawable prsDr = getDefIn4BtnLayerDrawable(position, size);
            GradientDrawable bgDrawable = (GradientDrawable) prsDr.getDrawable(1);
            bgDrawable.setColor(bgColor);
            StateListDrawable bgSLD = TraderLayoutHelper.getStateListDrawable(norDr, prsDr);
            rl_trader_item_root_view.setBackground(bgSLD);
        }
    }

    /**
     * Starts from a copy of the all-corners shape and insets layer 1 by in4LineWidth on chosen
     * sides, showing layer 0 as border lines there. Tests run in order: past position 2*spanCount
     * within the last spanCount; within the last partial row; the end of a row; or a grid of at
     * most one row. A tile matching none keeps the resource's own insets. With 15 tiles, position
     * 13 is above 8, above 11 and below 14, so it gets left, top and bottom lines; position 7 ends
     * a row and gets left, top and right.
     */
    private LayerDrawable getDefIn4BtnLayerDrawable(int position, int size) {
        // mutate() gives this drawable its own state, so changing insets or colours here does not
        // alter other drawables loaded from the same resource.
        LayerDrawable norDr = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.shape_corner_trader_btn_all).mutate();
        if (position > spanCount * 2 && position > size - spanCount && position < size - 1) {
            norDr.setLayerInset(1, in4LineWidth, in4LineWidth, 0, in4LineWidth);
        } else if (position > spanCount && position > size - size % spanCount && position < size - 1) {
            norDr.setLayerInset(1, in4LineWidth, 0, 0, in4LineWidth);
        } else if (position > spanCount && position < size - 1 && (position + 1) % spanCount == 0) {
            norDr.setLayerInset(1, in4LineWidth, in4LineWidth, in4LineWidth, 0);
        } else if (size <= spanCount){
            norDr.setLayerInset(1, in4LineWidth, in4LineWidth, 0, in4LineWidth);
        }
        return norDr;
    }

    /**
     * The two tests together reduce to size at most spanCount. A single-row grid gets both right
     * corners rounded by Dip.dip4 on both layers (radii run top-left, top-right, bottom-right,
     * bottom-left) and layer 1 inset on all four sides; larger grids use the given resource
     * unchanged.
     */
    private LayerDrawable getLastIn4BtnLayerDrawable(int size, int res) {
        LayerDrawable norDr = (LayerDrawable) mContext.getResources().getDrawable(res).mutate();
        if (size / spanCount <= 1 && size <= spanCount){
            GradientDrawable norBd = (GradientDrawable) norDr.getDrawable(0).mutate();
            norBd.setCornerRadii(new float[]{0f, 0f, Dip.dip4, Dip.dip4, Dip.dip4, Dip.dip4, 0f, 0f});
            GradientDrawable norBg = (GradientDrawable) norDr.getDrawable(1).mutate();
            norBg.setCornerRadii(new float[]{0f, 0f, Dip.dip4, Dip.dip4, Dip.dip4, Dip.dip4, 0f, 0f});
            norDr.setLayerInset(1, in4LineWidth, in4LineWidth, in4LineWidth, in4LineWidth);
        }
        return norDr;
    }

    /**
     * A single-row grid gets the top-left and bottom-left corners rounded on both layers and layer
     * 1 inset on left, top and bottom but not right; larger grids use the top-left resource
     * unchanged.
     */
    private LayerDrawable getFirstIn4BtnLayerDrawable(int size) {
        LayerDrawable norDr = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.shape_corner_trader_btn_tl).mutate();
        if (size / spanCount <= 1 && size <= spanCount){
            GradientDrawable norBd = (GradientDrawable) norDr.getDrawable(0).mutate();
            norBd.setCornerRadii(new float[]{Dip.dip4, Dip.dip4, 0f, 0f, 0f, 0f, Dip.dip4, Dip.dip4});
            GradientDrawable norBg = (GradientDrawable) norDr.getDrawable(1).mutate();
            norBg.setCornerRadii(new float[]{Dip.dip4, Dip.dip4, 0f, 0f, 0f, 0f, Dip.dip4, Dip.dip4});
            norDr.setLayerInset(1, in4LineWidth, in4LineWidth, 0, in4LineWidth);
        }
        return norDr;
    }

    /**
     * Uses one resource unchanged as the background: two separately mutated copies, with only the
     * pressed copy recoloured.
     */
    private void updateIn4Btn(int bgColor, RelativeLayout rl_trader_item_root_view, int res) {
        LayerDrawable norDrb = (LayerDrawable) mContext.getResources().getDrawable(res).mutate();
        LayerDrawable prsDrb = (LayerDrawable) mContext.getResources().getDrawable(res).mutate();
        GradientDrawable bgDrawable = (GradientDrawable) prsDrb.getDrawable(1);
        bgDrawable.setColor(bgColor);
        StateListDrawable bgSLDb = TraderLayoutHelper.getStateListDrawable(norDrb, prsDrb);
        rl_trader_item_root_view.setBackground(bgSLDb);
    }

    /**
     * Rounds both right corners and insets layer 1 on all sides, whatever the grid size.
     */
    private LayerDrawable GetBtnBrDrawable() {
        LayerDrawable norDr = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.shape_corner_trader_btn_br).mutate();
        GradientDrawable norBd = (GradientDrawable) norDr.getDrawable(0).mutate();
        norBd.setCornerRadii(new float[]{0f, 0f, Dip.dip4, Dip.dip4, Dip.dip4, Dip.dip4, 0f, 0f});
        GradientDrawable norBg = (GradientDrawable) norDr.getDrawable(1).mutate();
        norBg.setCornerRadii(new float[]{0f, 0f, Dip.dip4, Dip.dip4, Dip.dip4, Dip.dip4, 0f, 0f});
        norDr.setLayerInset(1, in4LineWidth, in4LineWidth, in4LineWidth, in4LineWidth);
        return norDr;
    }
    /**
     * StateListDrawable uses the first state set that matches, in the order added: focused or
     * pressed shows prs, and the later entries, ending with the empty catch-all set, show nor for
     * every other state.
     */
    public static StateListDrawable getStateListDrawable(Drawable nor, Drawable prs) {
        StateListDrawable bg = (StateListDrawable) new StateListDrawable().mutate();
        bg.addState(new int[]{android.R.attr.state_focused}, prs);
        bg.addState(new int[]{android.R.attr.state_pressed}, prs);
        bg.addState(new int[]{-android.R.attr.state_focused}, nor);
        bg.addState(new int[]{-android.R.attr.state_pressed}, nor);
        bg.addState(new int[]{}, nor);
        return bg;
    }

    /**
     * Starts an activity with the given intent after adding the trader code under "code",
     * overwriting any earlier value; a null intent is replaced with an empty one.
     */
    private void jumpActivity(Class cls,Intent intent){
        if(intent==null){
            intent=new Intent();
        }
        intent.setClass(mContext,cls);
        intent.putExtra("code",code);
        mContext.startActivity(intent);
    }

    /**
     * Display name handed to most detail pages: English and Chinese names joined with no
     * separator, skipping empty ones, and "" for a null trader. Example: "Alpha" and "Beta" give
     * "AlphaBeta"; an empty English name gives just "Beta".
     */
    public String getTraderName(TraderFirst.ContentBean.ResultBean.TraderBean traderInfo) {
        String traderName = "";
        if (traderInfo != null) {
            String enName = traderInfo.getEnglishName();
            String chName = traderInfo.getChineseName();
            if (!TextUtils.isEmpty(enName)) {
                traderName = traderName + enName;
            }
            if (!TextUtils.isEmpty(chName)) {
                traderName = traderName + chName;
            }
        }
        return traderName;
    }

    /**
     * Same joining rule for the TraderResponse result type.
     */
    public String getTraderName(TraderResponse.ResultBean traderInfo) {
        String traderName = "";
        if (traderInfo != null) {
            String enName = traderInfo.getEnglishName();
            String chName = traderInfo.getChineseName();
            if (!TextUtils.isEmpty(enName)) {
                traderName = traderName + enName;
            }
            if (!TextUtils.isEmpty(chName)) {
                traderName = traderName + chName;
            }
        }
        return traderName;
    }

    /**
     * Opens the portrait dialog with the current labels map and the joined trader name.
     */
    protected void showDialog() {
        new EnterpriseImageDialog(mContext, R.style.dialog,labelsMap,getTraderName(traderBean)).show();
    }

    /**
     * Drops three adapter references and the context; afterwards any build step or handler that
     * uses mContext fails, so this belongs at the very end of the screen's life.
     */
    public void destroy(){
        mIn4Adapter = null;
        mEyeAdapter = null;
        mRelationAdapter = null;
        mContext = null;
    }

    public void setLlTraderNewsTab(LinearLayout llTraderNewsTab) {
        this.llTraderNewsTab = llTraderNewsTab;
    }

    public void setSvTrader(ScrollView svTrader) {
        this.svTrader = svTrader;
    }

    public void setTotalExposure(int totalExposure) {
        this.totalExposure = totalExposure;
    }

    /**
     * Vertical scroll offset of the exposure section, used by the exposure tile in normal mode.
     */
    public void setBaoguangy(int baoguangy) {
        this.baoguangy = baoguangy;
    }
}
