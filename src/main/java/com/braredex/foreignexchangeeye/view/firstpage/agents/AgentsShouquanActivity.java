/*
 * Shows one agent record built from the launching intent, with no network call for the display
 * itself, and lets the user open the record's website. InitView binds the views and click
 * handlers, then InitData fills them from NewDataEntity. Tapping btn_kaihu fetches notice text
 * (message 116), which is shown in a reused SpecialNoticeDialog. Confirming the dialog sends a
 * statistics request (message 115), and its reply supplies the final URL, opened in WebActivity or
 * an external app. If that request cannot be sent, gotoKaihu opens the record's own URL instead.
 * Every reply passes through mHandler.
 */
package com.braredex.foreignexchangeeye.view.firstpage.agents;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.agents.AgDailiEntity;
import com.braredex.foreignexchangeeye.entity.trader.AddTraderSketchStatisticsResponse;
import com.braredex.foreignexchangeeye.util_tool.AgentBasicUtils;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.SpecialNoticeDialog;

public class AgentsShouquanActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView iv_icon;
    private ImageView iv_icomingcheng;
    private LinearLayout iv_regulator_head_fanhui;
    private ImageView iv_icozhuce;
    private TextView tv_mingcheng;
    private TextView tv_quancheng;
    private TextView tv_pingtai_id;
    private TextView tv_zhuce_guojia;
    private TextView tv_ag_label;
    private TextView tv_zhuangtai;
    private TextView tv_daili_pingtai;
    private TextView tv_dengji;
    private TextView tv_xinxi_id;
    private TextView tv_youxiaoqi;
    private TextView tv_url;
    private Button btn_kaihu;
    private TextView tv_liebiao;
    /**
     * Built in InitData and read by every click path and reply handler; the click paths check it
     * for null before use.
     */
    private AgDailiEntity NewDataEntity;
    private RelativeLayout rl_code;
    private TextView tv_kaihu_name;
    private TextView tv_shouquan_id;
    /**
     * Short name from the intent, shown in the header title.
     */
    private String jiancheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager here, and removed again in onDestroy and by the back button.
        AppManager.getInstance().addActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.ag_shouquan);
        DUtils.statusBarCompat(this, true);
        InitView();
        // InitView must run first, since InitData writes into the views it binds.
        InitData();
    }



    private void InitData() {
        jiancheng = getIntent().getStringExtra("jiancheng");
        // type defaults to 1 when the extra is missing; AgentBasicUtils.SetAllData turns it and
        // the serialized first_list extra into the entity this screen shows.
        NewDataEntity = AgentBasicUtils.SetAllData(getIntent().getIntExtra("type", 1), getIntent().getSerializableExtra("first_list"));
        tv_liebiao.setText(jiancheng +"·授权代理");
        GlideApp.with(this)
                .asBitmap()
                .placeholder(R.mipmap.default_buy_logo)
                .load(NewDataEntity.getIco())
                .into(iv_icomingcheng);
        // With a non-empty csname the title reads esname·csname, both trimmed; otherwise it is
        // just the trimmed esname.
        if (!TextUtils.isEmpty(NewDataEntity.getCsname())) {
            tv_mingcheng.setText(NewDataEntity.getEsname().trim() + "·" + NewDataEntity.getCsname().trim());
        } else {
            tv_mingcheng.setText(NewDataEntity.getEsname().trim());
        }
        // Each optional field below is set only when non-empty, so an empty value keeps the
        // layout's default text.
        if (!TextUtils.isEmpty(NewDataEntity.getCompany())) {
            tv_quancheng.setText(NewDataEntity.getCompany());
        }
        if (!TextUtils.isEmpty(NewDataEntity.getTcode())) {
            tv_pingtai_id.setText(NewDataEntity.getTcode());
        }
        GlideApp.with(this)
                .asBitmap()
                .placeholder(R.mipmap.default_ensign)
                .load(NewDataEntity.getFlag())
                .into(iv_icozhuce);
        // The seal image is shown only when a seal URL exists; without one the view is taken out
        // of the layout.
        if (!TextUtils.isEmpty(NewDataEntity.getSeal())) {
            iv_icon.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .asBitmap()
                    .load(NewDataEntity.getSeal())
                    .into(iv_icon);
        }else{
            iv_icon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(NewDataEntity.getCountry())) {
            tv_zhuce_guojia.setText(NewDataEntity.getCountry());
        }


        // mutate() gives this view its own copy of the drawable, so changing its stroke and fill
        // does not alter other views that share the same background resource. The cast requires
        // the layout background to be a shape drawable.
        GradientDrawable mGroupDrawable = (GradientDrawable) tv_ag_label.getBackground().mutate();
        mGroupDrawable.setStroke(DensityUtil.dip2px(this, 1), Color.parseColor(NewDataEntity.getColor()));
//设置背景颜色
        mGroupDrawable.setColor(Color.parseColor("#ffffff"));
        tv_ag_label.setBackground(mGroupDrawable);
        tv_ag_label.setTextColor(Color.parseColor(NewDataEntity.getColor()));
        if (!TextUtils.isEmpty(NewDataEntity.getAnnotation())) {
            tv_ag_label.setText(NewDataEntity.getAnnotation());
        }


        // The badge uses the tone color for both stroke and fill, while the label above uses its
        // color only for stroke and text on a white fill.
        GradientDrawable mdrawable = (GradientDrawable) tv_zhuangtai.getBackground().mutate();
        mdrawable.setStroke(DensityUtil.dip2px(this, 1), Color.parseColor(NewDataEntity.getTone()));
//设置背景颜色
        mdrawable.setColor(Color.parseColor(NewDataEntity.getTone()));
        tv_zhuangtai.setBackground(mdrawable);
        if (!TextUtils.isEmpty(NewDataEntity.getBadge())) {
            tv_zhuangtai.setText(NewDataEntity.getBadge());
        }


        if (!TextUtils.isEmpty(NewDataEntity.getCaname())) {
            tv_daili_pingtai.setText(NewDataEntity.getCaname());
        }
        if (!TextUtils.isEmpty(NewDataEntity.getAid())) {
            tv_shouquan_id.setText(""+NewDataEntity.getAid());
        }
        if (!TextUtils.isEmpty(NewDataEntity.getLevel())) {
            tv_dengji.setText(NewDataEntity.getLevel());
        }
        if (!TextUtils.isEmpty(NewDataEntity.getAcode())) {
            tv_xinxi_id.setText(NewDataEntity.getAcode());
        }
        if (!TextUtils.isEmpty(NewDataEntity.getDuration())) {
            tv_youxiaoqi.setText(NewDataEntity.getDuration());
        }
        // The open button is made visible only when the record carries a URL.
        if (!TextUtils.isEmpty(NewDataEntity.getUrl())) {
            tv_url.setText(NewDataEntity.getUrl());
            btn_kaihu.setVisibility(View.VISIBLE);
        }
        // The lock flag picks which pair of labels the button and URL row show; the click action
        // is the same either way.
        if (AboutController.getAppThreeDayLock()){
            btn_kaihu.setText("官方网址");
            tv_kaihu_name.setText("官方网址");
        }else {
            btn_kaihu.setText("打开授权网址");
            tv_kaihu_name.setText("授权网址");
        }


    }

    private void InitView() {
        tv_liebiao = (TextView) findViewById(R.id.tv_liebiao);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_icomingcheng = (ImageView) findViewById(R.id.iv_icomingcheng);
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        rl_code = (RelativeLayout) findViewById(R.id.rl_code);

        rl_code.setOnClickListener(this);
        tv_mingcheng = (TextView) findViewById(R.id.tv_mingcheng);
        tv_quancheng = (TextView) findViewById(R.id.tv_quancheng);
        tv_pingtai_id = (TextView) findViewById(R.id.tv_pingtai_id);
        iv_icozhuce = (ImageView) findViewById(R.id.iv_icozhuce);
        tv_zhuce_guojia = (TextView) findViewById(R.id.tv_zhuce_guojia);
        tv_ag_label = (TextView) findViewById(R.id.tv_ag_label);
        tv_shouquan_id = (TextView) findViewById(R.id.tv_shouquan_id);
        tv_zhuangtai = (TextView) findViewById(R.id.tv_zhuangtai);
        tv_dengji = (TextView) findViewById(R.id.tv_dengji);
        tv_daili_pingtai = (TextView) findViewById(R.id.tv_daili_pingtai);
        tv_xinxi_id = (TextView) findViewById(R.id.tv_xinxi_id);
        tv_youxiaoqi = (TextView) findViewById(R.id.tv_youxiaoqi);
        tv_url = (TextView) findViewById(R.id.tv_url);
        btn_kaihu = (Button) findViewById(R.id.btn_kaihu);
        btn_kaihu.setOnClickListener(this);
        tv_kaihu_name = (TextView) findViewById(R.id.tv_kaihu_name);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regulator_head_fanhui:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_code:
                // Opens the merge-trader screen for this record's tcode.
                if (NewDataEntity != null) {
                    Intent intent = new Intent(this, MergeTraderActivity.class);
                    NewDataEntity.getTcode();
                    intent.putExtra("code", NewDataEntity.getTcode());
                    startActivity(intent);
                }
                break;
            case R.id.btn_kaihu:
                    try {
                        if (NewDataEntity!=null){
                            // Asks for the notice text instead of opening the URL; mHandler
                            // handles the reply under code 116, which leads to the notice dialog.
                            NetworkConnectionController.GetTraderTips(mHandler, 116, 3);
                        }
                    }catch (Exception e){
                        e.toString();
                    }

                break;
        }
    }

    /**
     * Fallback that opens the record's URL with any app that handles ACTION_VIEW. Any failure,
     * such as a null URL or no app able to handle it, is swallowed and nothing opens.
     */
    public void gotoKaihu() {
        try {
            if (NewDataEntity!=null){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(NewDataEntity.getUrl());
                intent.setData(content_url);
                startActivity(intent);
            }
        }catch (Exception e){

        }

    }





    /**
     * Created on first use and then reused, so this screen keeps a single notice dialog.
     */
    private SpecialNoticeDialog specialNoticeDialog;
    /**
     * The field is initialised while the activity is constructed on the UI thread, so
     * Looper.myLooper() is the main looper here and replies may touch views directly.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is finishing, every queued message is dropped and nothing else
                // runs, so no dialog or new screen is started from a closing one.
                if (isFinishing())
                {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 115:
                        try {
                            String data = msg.obj.toString();
                            Logx.d("增加IB--交易商描点记录 data="+data);
                            // msg.arg2 is forwarded through handlerJumpUrl as the spots extra for
                            // WebActivity.
                            handlerJumpUrl(data, msg.arg2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 116:
                        try {
                            String data = msg.obj.toString();
                            Logx.d("获取特别提示 data="+data);
                            // The whole reply text becomes the notice content.
                            handlerSpecialNoticeContent(data, msg.arg2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Last URL handed to requestJumpUrl.
     */
    private String origin_url = "";
    private boolean flag_from_special_ad = false;
    private static String CLASS = AgentsShouquanActivity.class.getSimpleName() + " ";


    /**
     * Shows the fetched text as the notice, tied to spot "7" and the record's URL. An error here
     * leaves the dialog unshown.
     */
    private void handlerSpecialNoticeContent(String data, int joinSum) {
        try {
            showSpecialNoticeDialog("7", NewDataEntity.getUrl(), data);
        }catch (Exception e){

        }
    }

    private void showSpecialNoticeDialog(String spots, String url, String noticeContent) {

        // A dialog already on screen is left as it is, so repeated taps do not stack dialogs or
        // reset the one shown.
        if (specialNoticeDialog != null && specialNoticeDialog.isShowing()) {
            return;
        }
        // Showing a window for a finishing activity would fail, so the request is dropped.
        if (isFinishing())
        {
            return;
        }


        if (specialNoticeDialog == null) {
            specialNoticeDialog = new SpecialNoticeDialog(this);
        }
        specialNoticeDialog.setSpots(spots);
        specialNoticeDialog.setUrl(url);
        specialNoticeDialog.setNoticeContent(noticeContent);
        // Spots and URL are read back from the dialog at tap time, so they match the values last
        // set on it.
        specialNoticeDialog.setMenuListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specialNoticeDialog.dismiss();
                requestJumpUrl(specialNoticeDialog.getSpots(), specialNoticeDialog.getUrl());
            }
        });
        specialNoticeDialog.showBottom();
    }

    /**
     * Records the tap; the reply comes back as message 115 and decides where to go. For example,
     * spots "7" is sent as 7. Any exception here, such as missing user info or spots that are not
     * an integer, skips the record and opens the URL directly through gotoKaihu.
     */
    private void requestJumpUrl(String spots, String url) {
        try {
            origin_url = url;
            String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
            HaoyouUtils.AddAgentSketchStatistics(mHandler, 115, userId,NewDataEntity.getAcode(), Integer.valueOf(spots), url,NewDataEntity.getTcode());

        } catch (Exception e) {
            e.printStackTrace();
            gotoKaihu();
        }
    }






    private void handlerJumpUrl(String data, int jioSum) {
        String url;

        AddTraderSketchStatisticsResponse mEntity = GsonUtil.stringToObject(data, AddTraderSketchStatisticsResponse.class);
        url = mEntity.getData().getResult().getUrl();
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        Uri uri = Uri.parse(url);
//        0 应用内置  1外部浏览器
        if (mEntity.getData().getResult().getType() == 0) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("code", NewDataEntity.getTcode());
            intent.putExtra("url", url);
            intent.putExtra("type", 11);
            intent.putExtra("spots", jioSum);
            startActivity(intent);

        }else if(mEntity.getData().getResult().getType() == 1){
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }





    }
}
