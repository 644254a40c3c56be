package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean;
import com.braredex.foreignexchangeeye.entity.trader.NewsTypeListResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderComplaintResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsTypeBean;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.constant.FirstPageConstant;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.TraderYouhuiquanView;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderLayoutHelper;
import com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity;
import com.braredex.foreignexchangeeye.view.widget.TraderGradeLinesView;
import com.libs.view.optional.controller.KaihuController;
import com.libs.view.optional.controller.SocketGregController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.controller.TraderDiffDataController;
import com.libs.view.optional.model.MessageTraderMarketHeart;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.telbelix.view.widget.FieldSurveyView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This screen combines two trader responses, traderM1 and traderM2, and receives handler replies
 * through HandlerFunc. It also takes socket and EventBus messages, but only on the main thread.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener , ViewPager.OnPageChangeListener , NewsListAdapter.Click, WeakRefHandler.HandlerFunc {

    private int srceenWidth;

    private TraderFirst.ContentBean.ResultBean traderM1;
    private TraderSecond.ContentBean.ResultBean traderM2;


    private CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mRegulatorAdapter;
    private CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mTRAdapter;
    private CommonAdapter<TraderComplaintResponse.ContentBean.ResultBean> mTCAdapter;

    private List<TextView> newsTextViewList = new ArrayList<>();

    LinearLayout llTraderNewsTab;

    private WeakRefHandler mHandler;

    private HashMap<Integer, List<String>> labelsMap = new HashMap<>();

    private boolean isDestroyed = false;
    private boolean isPause = false;
    private Runnable isLoadViewDataTask;

    private ArrayList<TraderNewsTypeBean> typeList = new ArrayList<>();
    private String code, userId;
    private KaihuController kaihuController = new KaihuController(this);
    private Runnable updataGradeRun;
    private String filepath;
    private int total = 0;
    private GetTraderVRListBean getTraderVRListBean;

    private AnimationDrawable animationDrawable;
    private List<AnimationDrawable> animationList = new ArrayList<>();

    @BindView(R.id.rl_trader_loading)
    RelativeLayout rlTraderLoading;


    @BindView(R.id.tv_trader_head_name)
    TextView tvTraderHeadName;

    @BindView(R.id.iv_vr_icon)
    ImageView ivVrIcon;
    @BindView(R.id.iv_video_icon)
    ImageView ivVideoIcon;
    private ImageView iv_trader_head_icon_play;




    @BindView(R.id.rl_trader_risk_bg)
    RelativeLayout rlTraderRiskBg;


    @BindView(R.id.tgl_trader_grade)
    TraderGradeLinesView tglvTraderGrade;

    private RelativeLayout rl_ib;
    private TextView tv_rifan;
    private TextView tv_waiyong_value;



    @BindView(R.id.vl_trader_guarantee_centre_line)
    View vlTraderGuaranteeCentreLine;



    @BindView(R.id.traderYouhuiquanView)
    TraderYouhuiquanView traderYouhuiquanView;

    @BindView(R.id.fsTrader)
    FieldSurveyView<TraderSecond.ContentBean.ResultBean.TraderSurveysBean.ItemsBean> fsTrader;



    private List<TraderSecond.ContentBean.ResultBean.SkyRiskBean.ItemsBean> skyRiskList;
    private TraderLayoutHelper traderLayoutHelper;
    private TraderDiffDataController mTraderDiffDataController;
    private int dip_0_5;

    private void setVRandVideo() {
        try {

            int total = 0;
            if (null != getTraderVRListBean) {
                total = getTraderVRListBean.getContent().getResult().getTotal();
            }
            String videoPath = "";
            if (null != traderM1 && null != traderM1.getUltimate() && null != traderM1.getUltimate().getVideo() && null != traderM1.getUltimate().getVideo().getPath()) {
                videoPath = traderM1.getUltimate().getVideo().getPath();
            }

            // Both responses are required. If either is still null, the icons keep whatever
            // visibility they already had. The total computed above is not applied in that case.
            if(getTraderVRListBean==null||traderM1==null){
                return;
            }



            if (total > 0) {
                int resouce =R.drawable.vr_loading_60x60_blue;

                // Any xls value other than TH_GREEN or TH_BLACK, including null, keeps the blue
                // frames. The constant is on the left of equals, so a null xls does not throw
                // here.
                if ("TH_GOLD".equals(traderM1.getTrader().getXls())) {
                    resouce =R.drawable.vr_loading_60x60_blue;
                } else if ("TH_BLUE".equals(traderM1.getTrader().getXls())) {
                    resouce =R.drawable.vr_loading_60x60_blue;
                } else if ("TH_GREEN".equals(traderM1.getTrader().getXls())) {
                    resouce =R.drawable.vr_loading_60x60_green;
                } else if ("TH_BLACK".equals(traderM1.getTrader().getXls())) {
                    resouce =R.drawable.vr_loading_60x60_black;
                }
                ivVrIcon.setImageResource(resouce);

                ivVrIcon.setVisibility(View.VISIBLE);
                // The frame animation is mutated before it starts, so its running state is not
                // shared with other views that use the same resource. It is added to animationList
                // so onDestroy can stop it.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivVrIcon.getDrawable().mutate();
                animationList.add(animationDrawable);
                animationDrawable.start();
            } else {
                ivVrIcon.setVisibility(View.GONE);
            }

            // With both VR and video, both animated icons show and the play overlay hides. With
            // video only, just the play overlay shows. With no video, the VR icon keeps the state
            // set above.
            if (!TextUtils.isEmpty(videoPath)) {
                if (total > 0) {
                    ivVideoIcon.setVisibility(View.VISIBLE);
                    ivVrIcon.setVisibility(View.VISIBLE);
                    iv_trader_head_icon_play.setVisibility(View.GONE);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivVideoIcon.getDrawable().mutate();
                    animationList.add(animationDrawable);
                    animationDrawable.start();
                } else {
                    iv_trader_head_icon_play.setVisibility(View.VISIBLE);
                    ivVideoIcon.setVisibility(View.GONE);
                    ivVrIcon.setVisibility(View.GONE);
                }

            } else {
                iv_trader_head_icon_play.setVisibility(View.GONE);
                ivVideoIcon.setVisibility(View.GONE);

            }
            // A non-empty seal moves the VR icon from the end to the start of its parent. Nothing
            // here moves it back.
            if (!TextUtils.isEmpty(traderM1.getTrader().getSeal())) {
                //封印
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivVrIcon.getLayoutParams();
                lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
                lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initHeadLayout() {


        DUtils.unDisplayViewSize(tvTraderHeadName);
        int tvWidth = tvTraderHeadName.getMeasuredWidth();
        // The space left for the name is the screen width minus 178dp. For example, a 1080 px
        // screen at density 3 leaves 1080 - 534 = 546 px.
        int realWidth = srceenWidth - DensityUtil.dip2px(this, 28 + 150);
        // Only a name wider than that space is capped, and then the video icon loses its start
        // margin.
        if (tvWidth > realWidth) {
            tvTraderHeadName.setMaxWidth(realWidth);
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) ivVideoIcon.getLayoutParams();
            rp.setMarginStart(0);


        }
    }




    private void moreClickFun(View moreContainer, View backgroundTvContainer, ImageView moreIv, List<String> contents) {
        // Two or more entries toggle the expanded list and swap the arrow icon. One entry, or an
        // empty list, opens the link directly.
        if (contents.size() > 1) {
            if (backgroundTvContainer.getVisibility() == View.VISIBLE) {
                backgroundTvContainer.setVisibility(View.GONE);
                moreIv.setImageResource(R.mipmap.img_open);
            } else {
                backgroundTvContainer.setVisibility(View.VISIBLE);
                moreIv.setImageResource(R.mipmap.img_close);
            }
        } else {
            jumpWebAcitivty(moreContainer, null);
        }
    }



    private void jumpWebAcitivty(View v, String url) {
        if (traderM1 == null) {
            return;
        }


        TraderFirst.ContentBean.ResultBean.TraderBean.SitesBean site = traderM1.getTrader().getSites();
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("code", code);
        Bundle bundle = new Bundle();
        bundle.putSerializable("traderInformation", traderM1.getTrader());
        if (labelsMap != null && labelsMap.size() > 0) {
            intent.putExtra("labelsMap", labelsMap);
        }
        intent.putExtra("traderInformation", bundle);
        String jumpurl = "";
        // The clicked view decides whether the first Chinese or the first English site is used. If
        // that list is empty, the method toasts and returns before any url argument is checked.
        if (v != null) {
            if (v.getId() == R.id.tv_trader_head_cn || v.getId() == R.id.rl_trader_head_cn_more) {
                List<String> webs = site.getCHI();
                if (webs != null && webs.size() > 0) {
                    jumpurl = webs.get(0);
                } else {
                    DUtils.toastShow("暂无相关信息");
                    return;
                }
            } else if (v.getId() == R.id.tv_trader_head_english || v.getId() == R.id.rl_trader_head_english_more) {
                List<String> webs = site.getENG();
                if (webs != null && webs.size() > 0) {
                    jumpurl = webs.get(0);
                } else {
                    DUtils.toastShow("暂无相关信息");
                    return;
                }
            }
        }

        // A non-empty url argument overrides the site chosen from the view.
        if (!TextUtils.isEmpty(url)) {
            jumpurl = url;
        }
        intent.putExtra("url", jumpurl);
        intent.putExtra("type", 2);
        if (TextUtils.isEmpty(jumpurl)) {
            DUtils.toastShow("暂无相关信息");
            return;
        }
        kaihuController.setUrl(jumpurl);

        // The reply comes back through mHandler with what 116; kaihuController already holds the
        // chosen url.
        NetworkConnectionController.GetTraderTips(mHandler,116,0, code);
    }


    @Override
    protected void onDestroy() {


        // Everything below is in one try block, so an exception in any step skips the rest of the
        // cleanup, including the photo deletion.
        try {
            if (traderYouhuiquanView != null) {
                // The count is read, incremented by 1 and written back. This happens only for a
                // logged-in user with a non-empty userId.
                if (traderYouhuiquanView.hasShow && !traderYouhuiquanView.hasClicked) {
                    //优惠券代理商页面展示在前台，但是点击即领取没有被点击时，算作一次无意义点击，此时增加无意义点击数量+1
                    if (UserController.isUserLogin(MyApplication.getInstance()) && !TextUtils.isEmpty(userId)) {
                        StockInitController.setUnclickCountTraderYouhuiquan(userId, StockInitController.getUnclickCountTraderYouhuiquan(userId) + 1);
                    }
                }
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }


            super.onDestroy();
            isDestroyed = true;
            if (fsTrader != null) {
                fsTrader.destroy();
            }
            if (traderLayoutHelper != null) {
                traderLayoutHelper.destroy();
            }
            if (tglvTraderGrade != null) {
                tglvTraderGrade.destroyView();
            }
            mRegulatorAdapter = null;
            mTRAdapter = null;
            mTCAdapter = null;
            // Pending runnables are removed so they cannot run on a destroyed screen.
            mHandler.removeCallbacks(updataGradeRun);
            mHandler.removeCallbacks(isLoadViewDataTask);
            if (null != animationDrawable) {
                animationDrawable.stop();
                animationDrawable = null;
            }
            for (int i = 0; i < animationList.size(); i++) {
                if (null != animationList.get(i)) {
                    animationList.get(i).stop();
                }
            }
            // Pressing back calls deletePhoto too, so it can run twice for the same path.
            TraderController.deletePhoto(filepath);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("traderactivity", "onDestroy: " + e.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {



        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                //退出
                isDestroyed = true;
                TraderController.deletePhoto(filepath);
                AppManager.getInstance().killActivity(this);
                break;

        }

        return super.onKeyDown(keyCode, event);
    }









    public void rotateAnimation(View v) {
        ImageView imgView = (ImageView) v;
        // The image turns two full turns around its center in 2000 ms, then plays once in reverse.
        // That is 4000 ms in total, ending back at 0°.
        RotateAnimation anim = new RotateAnimation(0f, 360f * 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(2000);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillBefore(true);

        imgView.setImageResource(R.mipmap.updata);
        imgView.startAnimation(anim);
    }


    public void initNewsTab(ArrayList<NewsTypeListResponse.ResultBean> mNewsBody) {
        if(mNewsBody==null||mNewsBody.size()<=0){
            return;
        }


        // typeList is appended to and never cleared here, so a second call adds a second set of
        // types.
        for (NewsTypeListResponse.ResultBean obj : mNewsBody) {
            TraderNewsTypeBean newsbean = new TraderNewsTypeBean(FirstPageConstant.LIST_TYPE_NEWS, mHandler, obj.getName(), obj);
            typeList.add(newsbean);
        }

        int windowsWidth = DUtils.getWindowWidth();
        for (int i = 0; i < mNewsBody.size(); i++) {
            // Each tab gets its own listener, and its index i ties the tab to typeList.
            MyOnClickListener listener = new MyOnClickListener(true);
            TraderController.getTitleTabView(llTraderNewsTab, newsTextViewList, windowsWidth, listener, i, typeList);
        }
        NewsTypeListResponse.ResultBean typeBean = mNewsBody.get(0);
    }





    /**
     * 更新底部风险布局信息
     */
    private void updateRiskLayout() {


        if (skyRiskList != null && skyRiskList.size() > 0) {

            vlTraderGuaranteeCentreLine.setVisibility(View.VISIBLE);


            // Only the first item's level is used. Level 4 gives red; 1, 2 and any other value
            // stay yellow.
            int level = skyRiskList.get(0).getLevel();


            int drawableResId = R.drawable.layer_list_trader_risk_bg_yellow;

            int nonOutlinedTextColorId = R.color.color_text_trader_yellow_clicked;
            if (1 == level) {
                nonOutlinedTextColorId = R.color.color_text_trader_yellow_clicked;
                drawableResId = R.drawable.layer_list_trader_risk_bg_yellow;
            } else if (2 == level) {
                nonOutlinedTextColorId = R.color.color_text_trader_yellow_clicked;
                drawableResId = R.drawable.layer_list_trader_risk_bg_yellow;
            } else if (4 == level) {
                nonOutlinedTextColorId = R.color.color_text_trader_reb_tint_clicked;
                drawableResId = R.drawable.layer_list_trader_risk_bg_red;
            }

            LayerDrawable layerDrawableBg = (LayerDrawable) this.getResources().getDrawable(drawableResId).mutate();
            // getDrawable can hand back instances that share state, so each copy is mutated before
            // its own insets are set. The normal and pressed backgrounds then stay independent.
            LayerDrawable layerDrawableBgClicked = (LayerDrawable) this.getResources().getDrawable(drawableResId).mutate();//必须新的实例对象，否则会被setColor影响
            layerDrawableBg.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);
            layerDrawableBgClicked.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);

            // The child ColorDrawable is mutated as well, so the pressed color changes only this
            // pressed copy's stroke layer and leaves the normal layer alone.
            ColorDrawable colorStokeClicked = (ColorDrawable) layerDrawableBgClicked.getDrawable(1).mutate();
            colorStokeClicked.setColor(this.getResources().getColor(nonOutlinedTextColorId));

            StateListDrawable bgStateDrawble = TraderLayoutHelper.getStateListDrawable(layerDrawableBg, layerDrawableBgClicked);

            rlTraderRiskBg.setBackground(bgStateDrawble);

            rlTraderRiskBg.setVisibility(View.VISIBLE);

        } else {
            // With no risk items, the risk row's visibility is not changed here. Only the
            // guarantee line is updated.
            updateGuaranteeLineVisible();

        }



    }

    /**
     * 更新底部IB布局信息
     */
    private void updateIBLayout() {

        // In fast simple mode, the IB background is not styled and only the guarantee line is
        // updated.
        if (AboutController.isFastSimpleMode()) {
            updateGuaranteeLineVisible();
            return;
        }
        vlTraderGuaranteeCentreLine.setVisibility(View.VISIBLE);


        LayerDrawable layerDrawableBg = (LayerDrawable) this.getResources().getDrawable(R.drawable.layer_list_trader_ib_bg).mutate();
        // As in updateRiskLayout, the two copies must be separate mutated instances or the pressed
        // color would also tint the normal state.
        LayerDrawable layerDrawableBgClicked = (LayerDrawable) this.getResources().getDrawable(R.drawable.layer_list_trader_ib_bg).mutate();//必须新的实例对象，否则会被setColor影响
        // This method reads the risk row's visibility, so it has to run after updateRiskLayout.
        // When the risk row shows, the bottom inset drops to 0; otherwise all three sides use
        // dip_0_5.
        if (rlTraderRiskBg.getVisibility() == View.VISIBLE) {
            layerDrawableBg.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, 0);
            layerDrawableBgClicked.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, 0);
        } else {
            layerDrawableBg.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);
            layerDrawableBgClicked.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);
        }

        ColorDrawable colorStokeClicked = (ColorDrawable) layerDrawableBgClicked.getDrawable(1).mutate();
        colorStokeClicked.setColor(this.getResources().getColor(R.color.color_trader_ib_btn_clicked));

        StateListDrawable bgStateDrawble = TraderLayoutHelper.getStateListDrawable(layerDrawableBg, layerDrawableBgClicked);

        rl_ib.setBackground(bgStateDrawble);


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGregHeart(MessageTraderMarketHeart event) {
        // Heartbeats are ignored unless action is 0, and also while the screen is paused or
        // finishing.
        if (event.action != 0 || isFinishing() || isPause) {
            return;
        }
        if (mTraderDiffDataController == null) {
            return;
        }
        // If the last push request is older than the socket's current connect time, the socket has
        // reconnected since, so the push is requested again.
        if (mTraderDiffDataController.mRequestPushTime < SocketGregController.getInstance().getSocketConnectTime()) {
            Logx.e("onEventMessageGregHeart:  old mRequestPushTime=" + TraderDiffDataController.decimalFormat.format(mTraderDiffDataController.mRequestPushTime)
                    + " getSocketConnectTime=" + TraderDiffDataController.decimalFormat.format(SocketGregController.getInstance().getSocketConnectTime()));
            mTraderDiffDataController.requestPush();
        }
    }


    private void SetIbData(){
        TraderSecond.ContentBean.ResultBean.TraderIBInfoBean traderIBInfoBean = traderM2.getTraderIBInfo();
        //是否支持外佣
        boolean ibCommission = traderIBInfoBean.isIsCommission();
        if(ibCommission){
            tv_waiyong_value.setText("支持");
        }else {
            tv_waiyong_value.setText("不支持");
        }


        // The cycle is compared as text. Values 1 to 4 pick a label, and anything else keeps the
        // default.
        String rebateCycle = traderIBInfoBean.getRebateCycle() + "";

        String reifanTip = "未知";
        if("1".equals(rebateCycle)){
            reifanTip = " 日返";
        }else if("2".equals(rebateCycle)){
            reifanTip = " 周返";
        }else if("3".equals(rebateCycle)){
            reifanTip = " 月返";
        }else if("4".equals(rebateCycle)){
            reifanTip = " 平仓";
        }

        tv_rifan.setText(reifanTip);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP event) {
        // Unlike the heartbeat handler, this one does not check isPause, so price updates are
        // applied while paused.
        if (event.list == null || isFinishing()) {
            return;
        }
        if (mTraderDiffDataController == null) {
            return;
        }
        event.list.size();
        mTraderDiffDataController.update(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageHelpYou iol) {
        if (isFinishing()) {
            return;
        }
        switch (iol.type) {
            //来自消息推送的baoguangLivedata
            case 131:
                // The result returns through mHandler with what 129.
                TraderController.New_Get_BaoGuang_Data(code, mHandler, 129);
                break;

            //关闭loaiding
            case 55:
                rlTraderLoading.setVisibility(View.GONE);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.m_nType) {
            case 133:

                break;
            case 74:
                break;
        }
    }





}
