package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.bazaar.BazaarController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BaoguangEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.TraderKefuListBean;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.trader.NewsTypeListResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsListResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsTypeBean;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.umeng.CustomShareBoard;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.TraderYouhuiquanView;
import com.braredex.foreignexchangeeye.view.firstpage.help.HelpYouWriteController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.TraderBanner;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingList;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.libs.view.optional.controller.KaihuController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.controller.TraderDiffDataController;
import com.libs.view.optional.widget.TraderKefuListDialog;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.view.BannerViewPager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Trader detail page. Also listens to flagship banner page changes and receives network replies
 * through a weak-reference handler.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {
    RecyclerView rvTraderNews;
    TextView tvTraderHeadLabel1;    //头部标签
    View v4;           //财经信息分割线
    private TraderDiffDataController mTraderDiffDataController;
    private UserInfo user_info;
    private String code;
    private ShowView showView;
    private String filepath;
    private String userId;
    TextView tvTraderTopName;       //头部监管类型
    TraderYouhuiquanView traderYouhuiquanView;  //优惠券
    RelativeLayout rlTraderGuaranteeBg;
    private boolean isJiazaiYuqing = false;
    RelativeLayout rlTraderLoading;
    RelativeLayout rlTraderYuqing;
    private CustomShareBoard customShareBoard;
    TraderBanner bvTraderFlagshipNews;  //旗舰店banner
    private List<TextView> newsTextViewList=new ArrayList<>();
    private HashMap<Integer, List<String>> labelsMap=new HashMap<>();
    ImageView ivTraderNews;
    RelativeLayout rl_trader_kefu_float_menu_white;
    ImageView iv_trader_kefu_float_menu_white;
    private TraderKefuListDialog traderKefuListDialog;

    private int dip_27_5;
    private int dip_12_5;
    LinearLayout llTraderNewsTab;   //财经信息tab
    private String newsCode;
    private int showIndex;              //显示的财经信息tab下标
    LinearLayout llTraderTitleTab;      //头部title tab
    RelativeLayout rrl_trader_return_top;
    private TraderFirst.ContentBean.ResultBean traderM1;
    private TraderKefuListBean mTraderKefuListBean;
    private KaihuController kaihuController=new KaihuController(this);
    private WeakRefHandler mHandler;
    private List<BaoguangEntity.DataBean.ResultBean.ItemsBean> baoguang_list=new ArrayList<>();
    private List<YuQingList.DataBean.ResultBean.YuQingsBean> yuqingList=new ArrayList<>();
    private ArrayList<String> flagshipList=new ArrayList<>();
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        DUtils.logI("onPage=position="+position+";positionOffset = "+positionOffset);
    }

    /**
     * Shifts the flagship banner so the first page sits flush left and the last flush right, with
     * both margins for middle pages. The image inside gets matching margins: first page 27.5/12.5
     * (left/right), last page 0/27.5, middle pages 0/12.5.
     */
    @Override
    public void onPageSelected(int position) {
        DUtils.logI("onPage=2position=" + position);
        // Assumes the banner's first child is a RelativeLayout whose first child is the
        // BannerViewPager. Any other layout makes these casts throw.
        RelativeLayout relativeLayout = (RelativeLayout) bvTraderFlagshipNews.getChildAt(0);
        BannerViewPager viewPager = (BannerViewPager) relativeLayout.getChildAt(0);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        View view = viewPager.getChildAt(position);
        View iv_image= view.findViewById(R.id.iv_image);
        RelativeLayout.LayoutParams iv_image_params=null;
        if(iv_image!=null){
            iv_image_params= (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
        }

        // The last-page check comes before the position-0 check, so with a single flagship item
        // the page is laid out as the last one: left margin dip_27_5 and right margin 0.
        if(position==flagshipList.size()-1){
            relativeLayoutParams.rightMargin=0;
            relativeLayoutParams.leftMargin=dip_27_5;
            if(iv_image!=null){
                iv_image_params.leftMargin=0;
                iv_image_params.rightMargin=dip_27_5;
            }
        }else if(position==0){
            relativeLayoutParams.rightMargin=dip_27_5;
            relativeLayoutParams.leftMargin=0;
            if(iv_image!=null){
                iv_image_params.leftMargin=dip_27_5;
                iv_image_params.rightMargin=dip_12_5;
            }
        }else{
            relativeLayoutParams.rightMargin=dip_27_5;
            relativeLayoutParams.leftMargin=dip_27_5;
            if(iv_image!=null){
                iv_image_params.rightMargin=dip_12_5;
                iv_image_params.leftMargin=0;
            }
        }
        if(iv_image!=null){
            iv_image.setLayoutParams(iv_image_params);
        }
        // The margins are read from the view pager's params object and applied to the banner view.
        bvTraderFlagshipNews.setLayoutParams(relativeLayoutParams);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        DUtils.logI("onPage=2state=" + state);
    }
    /**
     * Blocks tab clicks and re-allows them 400 ms after the latest call. Removing the pending
     * runnable first means rapid calls restart the delay instead of stacking.
     */
    private void initBtnStatus(int showIndex) {
        isClickTab=false;
        mHandler.removeCallbacks(clickTabRunnable);
        mHandler.postDelayed(clickTabRunnable,400);
        for (int i = 0; i < llTraderTitleTab.getChildCount(); i++) {
            TextView tv = llTraderTitleTab.getChildAt(i).findViewById(R.id.tv_news_title);
            // Tabs are matched by the child view's id, not by its position, so each title tab's id
            // must equal its index value.
            if (showIndex == llTraderTitleTab.getChildAt(i).getId()) {
                tv.setTextColor(Color.parseColor("#3e9ae8"));
                tv.setBackgroundResource(R.drawable.layer_list_trader_tab_on);
            } else {
                tv.setTextColor(Color.parseColor("#43464f"));
                tv.setBackgroundResource(R.drawable.layer_list_trader_tab_off);
            }
        }
    }

    /**
     * 初始化 财经日历tab按钮的状态
     */
    private void initnewsTabBtnStatus(int showIndex) {
        //新闻entity：NewsTypeListResponse.ResultBean
        for (int i = 0; i < llTraderNewsTab.getChildCount(); i++) {
            // newsTextViewList is read in step with llTraderNewsTab's children and must hold at
            // least as many entries.
            TextView tv = newsTextViewList.get(i);
            if (showIndex == i) {
                tv.setTextColor(Color.parseColor("#73c4f6"));
                tv.setBackgroundResource(R.drawable.layer_list_bazaar_tab_on);
            } else {
                tv.setTextColor(Color.parseColor("#43464f"));
                tv.setBackgroundResource(R.drawable.layer_list_bazaar_tab_off);
            }
        }
        filepath=null;
        this.showIndex=showIndex;
        // Sets the show flags and newsCode before the selected type's items are read below.
        // showIndex must be a valid index into typeList.
        initShowList(showIndex);     //处理数据使用
        List<TraderNewsListResponse.ResultBean.ItemsBean> trader_news_type_item_bean = typeList.get(this.showIndex).getNewsItemsBeans();
        if(trader_news_type_item_bean!=null&&trader_news_type_item_bean.size()>0) {
            rvTraderNews.setVisibility(View.VISIBLE);
            showView.setVisibility(View.GONE);
            //设置财经日历新闻列表
            mList.clear();
            mList.addAll(trader_news_type_item_bean);
            updateNewsListRv();
            v4.setVisibility(View.VISIBLE);
        }else {
            showView.setVisibility(View.VISIBLE);
            rvTraderNews.setVisibility(View.GONE);
            v4.setVisibility(View.GONE);
        }
    }

    /**
     * 更新控件显示色逻辑
     */
    private void updataTypeView(ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> items_list) {
        // In fast simple mode, or for TH_GOLD and TH_GREEN traders, only items_list decides
        // whether the news list shows. In all other cases a non-empty baoguang_list shows it too.
        // traderM1 is dereferenced only when fast simple mode is off.
        if((AboutController.isFastSimpleMode())||("TH_GOLD".equals(traderM1.getTrader().getXls()))||("TH_GREEN".equals(traderM1.getTrader().getXls()))){
            //如果有拿到数据，显示内容。没有则显示暂无数据
            if(items_list!=null&&items_list.size()>0) {
                rvTraderNews.setVisibility(View.VISIBLE);
                ivTraderNews.setVisibility(View.GONE);
                updateNewsListRv();//财经日历接口数据
                v4.setVisibility(View.VISIBLE);
                rlTraderYuqing.setVisibility(View.GONE);
            }else{
                rvTraderNews.setVisibility(View.GONE);
                ivTraderNews.setVisibility(View.GONE);
                v4.setVisibility(View.GONE);
                // The yuqing panel is made visible only when DUtils.isObjEmpty reports true for
                // yuqingList.
                if(DUtils.isObjEmpty(yuqingList)){
                    rlTraderYuqing.setVisibility(View.VISIBLE);
                }else{
                    rlTraderYuqing.setVisibility(View.GONE);
                }
            }
        }else {
            if(baoguang_list.size()>0||(items_list!=null&&items_list.size()>0)){
                rvTraderNews.setVisibility(View.VISIBLE);
                ivTraderNews.setVisibility(View.GONE);
                updateNewsListRv();//财经日历接口数据
                v4.setVisibility(View.VISIBLE);
                rlTraderYuqing.setVisibility(View.GONE);
            }else {
                rvTraderNews.setVisibility(View.GONE);
                ivTraderNews.setVisibility(View.GONE);
                v4.setVisibility(View.GONE);
                if(DUtils.isObjEmpty(yuqingList)){
                    rlTraderYuqing.setVisibility(View.VISIBLE);
                }else{
                    rlTraderYuqing.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 初始化 展示的个tab集合 方便数据设置，和展示更新
     *
     * @param newsTypeIndex 点击的index
     */
    private void initShowList(int newsTypeIndex) {
        // Exactly one bean ends up flagged as shown. newsCode changes only when that bean has a
        // news type; otherwise the previous code stays. An index outside typeList clears every
        // flag.
        for (int i = 0; i < typeList.size(); i++) {
            TraderNewsTypeBean news_bean =typeList.get(i);
            if (newsTypeIndex == i) {
                news_bean.setShow(true);
                                NewsTypeListResponse.ResultBean itemsBean = news_bean.getNewsType();
                if (itemsBean != null) {
                    newsCode = itemsBean.getCode();
                }
            } else {
                news_bean.setShow(false);
            }
        }
    }
    private boolean isPause=false;
    private boolean isClickTab=true;
    private Runnable clickTabRunnable=()->isClickTab=true;
    private ArrayList<TraderNewsTypeBean> typeList =new ArrayList<>();
    private ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> mList=new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // The density passed here is undone in onPause with the opposite flag. The two calls must
        // stay paired.
        DUtils.setCustomDensity(MyApplication.getInstance(), this, false, false);
        isPause=false;
        user_info = UserController.getBDUserInfo(this);
        // A share board left open when leaving the page is closed on return.
        if (customShareBoard != null && customShareBoard.isShowing()) {
            customShareBoard.dismiss();
        }
        checkLoginViewStatus();
        Glide.with(this).resumeRequests();
        // The wait flag is consumed once: it is cleared and the loading overlay is hidden when
        // returning from the help flow.
        if (HelpYouWriteController.getInstance().isWaitHelpYou()) {
            HelpYouWriteController.getInstance().setWaitHelpYou(false);
            if (rlTraderLoading != null && rlTraderLoading.getVisibility() == View.VISIBLE) {
                rlTraderLoading.setVisibility(View.GONE);
            }
        }
        if (mTraderDiffDataController != null) {
            mTraderDiffDataController.onResume();
        }
        if (traderYouhuiquanView != null) {
            traderYouhuiquanView.onResume();
        }
        // The yuqing request (message 2064) is sent on every resume while isJiazaiYuqing is false
        // and a trader code is present.
        if(!isJiazaiYuqing){
            if (!TextUtils.isEmpty(code)) {
                NetworkConnectionController.GetYuQing(mHandler, 2064, code);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DUtils.setCustomDensity(MyApplication.getInstance(), this, true, false);
        isPause=true;
        // Image loading is paused here and resumed in onResume, so background work stops while the
        // page is hidden.
        Glide.with(this).pauseRequests();
        if (mTraderDiffDataController != null) {
            mTraderDiffDataController.onPause();
        }
    }
    private static final int REQUEST_CODE_LINSUSE =1010;
    private static final int REQUEST_CODE_KAIHU =1201;
    private static final int REQUEST_CODE_YOUHUIQUAN =1301;
    private void checkLoginViewStatus() {
        String statusType = TraderController.getStatusType(this);
        //头部监管类型
        tvTraderTopName.setText(statusType);
        if (UserController.isUserLogin(getApplicationContext())) {
            requestMonitoringAndEnshrine();
            String bdUserId = UserController.getBDUserInfo(this).getUserId();
            // The category and product requests rerun only when the logged-in user id differs from
            // the last one seen. Repeated onResume calls for the same user therefore do not repeat
            // them. A null id skips them too. requestMonitoringAndEnshrine still runs on every
            // call.
            if(bdUserId!=null&&!bdUserId.equals(userId)){
                userId=bdUserId;
                BazaarController.GetPrimaryCategory("108001",
                        SharedPreferencesUtils.getStringValue(MergeTraderActivity.this,"appVersion", "appVersion", "") , userId, mHandler, 36);
                UserController.getBDUserInfo(this).getIdentity();
                // While the three-day lock is on, the guarantee background is hidden and the
                // product request (message 48) is not sent.
                if(AboutController.getAppThreeDayLock()){
                    rlTraderGuaranteeBg.setVisibility(View.GONE);
                }else {
                    TraderController.GetEpcProduct(userId, code, this, mHandler, 48);
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent or a missing traderM1 throws inside this block. The exception is
        // caught and printed, so that result is dropped.
        try{
            if(requestCode==REQUEST_CODE_LINSUSE){
                // The launched screens report back with a result code equal to the request code.
                // Any other result code is ignored here.
                if(resultCode==REQUEST_CODE_LINSUSE){
                    boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                    if(isSuccess){
                        TraderController.GetEpcProduct(userId, code, this, mHandler, 48);
                    }

                }
            }else if(requestCode==REQUEST_CODE_KAIHU){
                if(resultCode!=REQUEST_CODE_KAIHU){
                    return;
                }
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                int isKaihu=data.getIntExtra("type",0);
                if (isSuccess) {
                    kaihuController.openKaihu(0, true);
                    if(UserController.isUserLogin(MyApplication.getInstance())){
                        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                        if(!TextUtils.isEmpty(userId)){
                            StockInitController.getInstance().setUserYouhuiquanUploadInvestor(userId,2);
                        }
                    }
                }
            }else if(requestCode==REQUEST_CODE_YOUHUIQUAN){
                if(resultCode!=REQUEST_CODE_YOUHUIQUAN){
                    return;
                }
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                int type=data.getIntExtra("type",0);
                if (isSuccess) {
                    // Type 1007 goes straight to the website intent and skips the trader config
                    // checks below.
                    if(type==1007){
                        kaihuController.startWebSiteIntent();
                        return;
                    }
                    Bundle bundle = null;
                    Intent intent = null;
                    bundle = new Bundle();
                    TraderFirst.ContentBean.ResultBean.TraderBean trader = traderM1.getTrader();
                    // Button type 2 with link type 2 opens the in-app account flow, but only when
                    // a web URL is available. The open flag decides the boolean: only open == 1
                    // passes true.
                    if(trader.getConfig().getBtn()==2&&trader.getConfig().getLink()==2&&kaihuController.hasKaihuWebUrl()){//交易商开户
                        if (trader.getConfig().getOpen() == 1) {
                            kaihuController.openKaihu(0, true);
                        } else {
                            kaihuController.openKaihu(0, false);
                        }
                        return;
                    }else{
                        // Otherwise the official-site URL is used. Button type 3 always opens it
                        // in WebActivity. Other button types follow the open flag: 2 opens an
                        // external viewer and 1 opens WebActivity. Any other value does nothing.
                        String hasGuanFangWebUrl = kaihuController.hasGuanFangWebUrl();
                        Uri uri = Uri.parse(hasGuanFangWebUrl);
                        if (uri != null) {
                            if (trader.getConfig().getBtn() == 3) {    //官网开户
                                intent = new Intent(this, WebActivity.class);
                                intent.putExtra("code", code);
                                bundle.putSerializable("traderInformation", trader);
                                // The label map is attached only when it has entries, so the
                                // receiver may find no "labelsMap" extra.
                                if (labelsMap != null && labelsMap.size() > 0) {
                                    intent.putExtra("labelsMap", labelsMap);
                                }
                                intent.putExtra("traderInformation", bundle);
                                intent.putExtra("url", hasGuanFangWebUrl);
                                intent.putExtra("type", 2);
                                jumpActivity(WebActivity.class, intent);
                            }else if(trader.getConfig().getOpen() == 2){//交易商跳转
                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            }else if(trader.getConfig().getOpen() == 1){//店内跳转
                                intent = new Intent(this, WebActivity.class);
                                intent.putExtra("code", code);
                                bundle.putSerializable("traderInformation", trader);
                                if (labelsMap != null && labelsMap.size() > 0) {
                                    intent.putExtra("labelsMap", labelsMap);
                                }
                                intent.putExtra("traderInformation", bundle);
                                intent.putExtra("url", hasGuanFangWebUrl);
                                intent.putExtra("type", 2);
                                jumpActivity(WebActivity.class, intent);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initLabel() {
        StringBuilder builder = RegulatorController.getStringByLabelHashMap(labelsMap);
        // With no label text the label view is left as it is. Otherwise it shows as a single line
        // cut off at the end.
        if (builder == null) return;
        tvTraderHeadLabel1.setEllipsize(TextUtils.TruncateAt.END);
        tvTraderHeadLabel1.setMaxLines(1);
        tvTraderHeadLabel1.setVisibility(View.VISIBLE);
        tvTraderHeadLabel1.setText(builder.toString());
    }
    private void initTopName() {
        String statusType = TraderController.getStatusType(this);
        tvTraderTopName.setText(statusType);
    }

    public void updateKefuMenu() {
        // The floating service menu appears only for a successful response with at least one
        // server entry. In every other case it is INVISIBLE, which keeps its layout space.
        if (mTraderKefuListBean != null
                && mTraderKefuListBean.isSuccess()
                && mTraderKefuListBean.getData() != null
                && mTraderKefuListBean.getData().getResult() != null
                && mTraderKefuListBean.getData().getResult().getServerlist() != null
                && mTraderKefuListBean.getData().getResult().getServerlist().size() > 0) {
            // The animated variant is forced to 54 dp square, sitting 7 dp from the right and
            // 116.5 dp from the bottom, with the image filling it.
            if (mTraderKefuListBean.getData().getResult().isIsShowOnlinePic()) {
                rl_trader_kefu_float_menu_white.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams fl_trader_kefu_float_menu_white_layoutParams = (RelativeLayout.LayoutParams) rl_trader_kefu_float_menu_white.getLayoutParams();
                fl_trader_kefu_float_menu_white_layoutParams.width = DensityUtil.dip2px(this, 54);
                fl_trader_kefu_float_menu_white_layoutParams.height = DensityUtil.dip2px(this, 54);
                fl_trader_kefu_float_menu_white_layoutParams.rightMargin = DensityUtil.dip2px(this, 7);
                fl_trader_kefu_float_menu_white_layoutParams.bottomMargin = DensityUtil.dip2px(this, 116.5f);
                rl_trader_kefu_float_menu_white.setLayoutParams(fl_trader_kefu_float_menu_white_layoutParams);
                rl_trader_kefu_float_menu_white.setBackgroundResource(R.drawable.base_transparent_bg);
                RelativeLayout.LayoutParams iv_trader_kefu_float_menu_white_layoutParams = (RelativeLayout.LayoutParams) iv_trader_kefu_float_menu_white.getLayoutParams();
                iv_trader_kefu_float_menu_white_layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                iv_trader_kefu_float_menu_white_layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                iv_trader_kefu_float_menu_white.setLayoutParams(iv_trader_kefu_float_menu_white_layoutParams);
                iv_trader_kefu_float_menu_white.setImageResource(R.drawable.trader_kefu_float_menu_yellow_animate);
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_trader_kefu_float_menu_white.getDrawable();
                animationDrawable.start();
            } else {
                rl_trader_kefu_float_menu_white.setVisibility(View.VISIBLE);
                rl_trader_kefu_float_menu_white.setBackgroundResource(R.drawable.base_round_white_bg);
                iv_trader_kefu_float_menu_white.setImageResource(R.mipmap.trader_kefu_float_menu_white);
            }
            // The return-to-top button is hidden whenever the service menu is shown.
            rrl_trader_return_top.setVisibility(View.INVISIBLE);
        } else {
            rl_trader_kefu_float_menu_white.setVisibility(View.INVISIBLE);
        }
    }

    private void showKefuListDialog() {
        if (traderKefuListDialog != null && traderKefuListDialog.isShowing()) {
            // 避免重复弹出
            return;
        }
        // No dialog is created for an activity that is finishing.
        if(isFinishing())return;
        if (mTraderKefuListBean != null
                && mTraderKefuListBean.isSuccess()
                && mTraderKefuListBean.getData() != null
                && mTraderKefuListBean.getData().getResult() != null
                && mTraderKefuListBean.getData().getResult().getServerlist() != null
                && mTraderKefuListBean.getData().getResult().getServerlist().size() > 0) {
            // Any older dialog is dismissed before the reference is replaced, so only one stays
            // attached.
            if (traderKefuListDialog != null) {
                traderKefuListDialog.dismiss();
            }
            traderKefuListDialog = new TraderKefuListDialog(this, mTraderKefuListBean);
            traderKefuListDialog.setArchor(DensityUtil.dip2px(this, 123.5f));
            traderKefuListDialog.setPhoneCallListener(new TraderKefuListDialog.PhoneCallListener() {
                @Override
                public void phoneCall(TraderKefuListBean.DataBean.ResultBean.ServerlistBean serverlistBean) {
                    traderKefuListDialog.dismiss();
                    // Number passed on as area code, a hyphen, then the phone number.
                    String phoneString = serverlistBean.getAreaCode() + "-" + serverlistBean.getPhone();
                    TraderController.takePhoneDialog2(phoneString, MergeTraderActivity.this);
                }
            });
            traderKefuListDialog.setImCallListener(new TraderKefuListDialog.ImCallListener() {
                @Override
                public void imCall(TraderKefuListBean.DataBean.ResultBean.ServerlistBean serverlistBean) {
                    traderKefuListDialog.dismiss();
                    // Chat needs a login. Without one the login screen opens and the chat is not
                    // started afterwards.
                    if (!UserController.isUserLogin(MyApplication.getInstance())) {
                        Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                        return;
                    }
                    MobclickAgent.onEvent(MergeTraderActivity.this,"android_xiangqingye_20200036");
                    Intent intent = new Intent();
                    intent.setClass(MergeTraderActivity.this, ChatActivity.class);
                    // The chat target is the server entry's IM account.
                    intent.putExtra("userId", serverlistBean.getImaccount());
                    startActivity(intent);
                }
            });
            traderKefuListDialog.show();
        }
    }
}
