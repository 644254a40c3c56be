/*
 * Shows a trader's web page in an X5 web view, topped by a header that summarises the trader.
 * onCreate binds the views first, then getData reads the intent extras and does two things: it
 * loads the page URL through initWeb, and, when a trader code is present, asks TraderController
 * for trader details. That request replies through handler with what 1 (a JSON string) or -1 (a
 * network failure). Case 1 parses the reply into traderInformation and labelsMap, then fills the
 * header through SetTopData. Sharing needs traderInformation to have arrived, and the network
 * panel retries the whole of getData.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.x5webview.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 交易商的web网页
 */

public class Traders_Zhida extends AppCompatActivity implements View.OnClickListener{

    private X5WebView wb_web;//网页
    /**
     * Stays null until a reply with a non-null result reaches handler; the share button does
     * nothing while it is null.
     */
    private TraderResponse.ResultBean traderInformation;
    private String url;
    private String code;
    private String name;
    /**
     * Read from the "dailishang" extra with a default of 0; the value 1 hides the header, toggles
     * and share button and retitles the page as the company site.
     */
    private int dailishang;
    private ImageView iv_trader_loading;//加载动画
    private RelativeLayout rl_trader_loading;//网页加载时界面的
    private TextView tv_trader_top_name;
    private TextView tv_trader_top_zhuangtai;
    private LinearLayout iv_close;
    private LinearLayout iv_open;
    private LinearLayout ll_top_layout;
    private ImageView iv_regulator_item_bg_daili;
    private TextView tv_regulator_name;
    private TextView tv_trader_head_label_1;
    private TextView tv_trader_head_label_2;
    private TextView tv_trader_head_label_3;
    private TextView tv_trader_head_label_4;
    private LinearLayout iv_trader_return;//返回按钮
    private ImageView iv_trader_share;//分享
    private String filepath;
    /**
     * Set only when Glide delivers the trader icon; the share call made on the same click reads
     * whatever the field holds at that moment.
     */
    private Bitmap myBitmap;
    private LinearLayout ll_zuan;//钻级
    private TextView tv_sum;
    private TextView iv_dealer_rank_item_icon_pro;//监管状态
    private TextView tv_dealer_rank_grade_num;//评分
    private RelativeLayout rl_wangluo;
    /**
     * Maps a label index to its strings. It is built only from the first reply that parses, and
     * later replies keep the existing map.
     */
    private HashMap<Integer,List<String>> labelsMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager so that killActivity can later finish this screen from the
        // back button and from onDestroy.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.traders_zhida_layout);

        // Must run before getData, because getData writes to header views and initWeb uses wb_web.
        initView();
        getData();
    }

    private void initView() {
        rl_wangluo = (RelativeLayout) findViewById(R.id.rl_wangluo);
        rl_wangluo.setOnClickListener(this);

        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        // The overlay starts visible with its frame animation. It is hidden by page progress 100,
        // by the delayed task after a page finishes, or by a network failure reply.
        rl_trader_loading.setVisibility(View.VISIBLE);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();

        iv_trader_return = (LinearLayout) findViewById(R.id.iv_trader_return);
        iv_trader_return.setOnClickListener(this);
        wb_web = (X5WebView) findViewById(R.id.wb_web);
        tv_trader_top_name = (TextView) findViewById(R.id.tv_trader_top_name);
        iv_close = (LinearLayout) findViewById(R.id.iv_close);
        iv_open = (LinearLayout) findViewById(R.id.iv_open);
        iv_close.setOnClickListener(this);
        iv_open.setOnClickListener(this);
        tv_trader_top_zhuangtai = (TextView) findViewById(R.id.tv_trader_top_zhuangtai);
        ll_top_layout = (LinearLayout) findViewById(R.id.ll_top_layout);
        iv_regulator_item_bg_daili = (ImageView) findViewById(R.id.iv_regulator_item_bg_daili);
        tv_regulator_name = (TextView) findViewById(R.id.tv_regulator_name);
        tv_trader_head_label_1 = (TextView) findViewById(R.id.tv_trader_head_label_1);
        tv_trader_head_label_2 = (TextView) findViewById(R.id.tv_trader_head_label_2);
        tv_trader_head_label_3 = (TextView) findViewById(R.id.tv_trader_head_label_3);
        tv_trader_head_label_4 = (TextView) findViewById(R.id.tv_trader_head_label_4);
        iv_trader_share = (ImageView) findViewById(R.id.iv_trader_share);
        iv_trader_share.setOnClickListener(this);
        ll_zuan = (LinearLayout) findViewById(R.id.ll_zuan);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        iv_dealer_rank_item_icon_pro = (TextView) findViewById(R.id.iv_dealer_rank_item_icon_pro);
        tv_dealer_rank_grade_num = (TextView) findViewById(R.id.tv_dealer_rank_grade_num);
    }

    /**
     * Created during field initialisation, so it handles messages on the activity's main thread
     * and may touch views directly.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    // For what 1 the reply body travels in msg.obj as a JSON string with "Content"
                    // and "Timestamp" keys.
                    String jsonstr = msg.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonstr);
                        // "Content" is read twice: here as text for Gson to map into
                        // TraderResponse, and below as a JSONObject to reach result.labels.
                        String contentStr = jsonObject.getString("Content");
                        // The value is discarded, but getString throws when the key is missing,
                        // which sends that reply to the catch block.
                        jsonObject.getString("Timestamp");
                        TraderResponse response = GsonUtil.stringToObject(contentStr, TraderResponse.class);
                        if (labelsMap == null){
                            JSONObject contentObj = jsonObject.getJSONObject("Content");
                            JSONObject resultObj = contentObj.getJSONObject("result");
                            JSONObject labelsObj = resultObj.getJSONObject("labels");
                            // RegulatorController turns the labels object into the index-to-list
                            // map that SetTopData reads.
                            labelsMap = RegulatorController.getIntegerListHashMap(labelsObj);
                        }
                        traderInformation = response.getResult();
                        // When the result is null nothing is filled and the header keeps its
                        // layout defaults.
                        if (traderInformation != null){
                            SetTopData();
                        }
                    }catch (Exception e){
                        // Parse errors and any exception thrown inside SetTopData end up here;
                        // they are only printed, so the header may be left half filled.
                        try {
                            e.printStackTrace();
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                    break;
                case -1:
                    // A failure reply hides the loading overlay and shows the network warning
                    // toast.
                    rl_trader_loading.setVisibility(View.GONE);
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
            }
        }
    };

    /**
     * 数据设置到页面上
     */
    private void SetTopData() {

        //logo
        GlideApp.with(this).load(traderInformation.getImages().getLOGO().getUrl()).placeholder(R.mipmap.jiaoyishang_moren).into(iv_regulator_item_bg_daili);

        //监管状态
        tv_trader_top_zhuangtai.setText(traderInformation.getAnnotation());
        // Color.parseColor throws IllegalArgumentException on an unrecognised colour string, which
        // aborts the rest of SetTopData via the handler's catch.
        tv_trader_top_zhuangtai.setBackgroundColor(Color.parseColor(traderInformation.getColor()));
        iv_dealer_rank_item_icon_pro.setText(traderInformation.getAnnotation());
        iv_dealer_rank_item_icon_pro.setBackgroundColor(Color.parseColor(traderInformation.getColor()));

        //交易商名称
        if(TextUtils.isEmpty(traderInformation.getChineseName()) || "null".equals(traderInformation.getChineseName())){
            tv_regulator_name.setText(traderInformation.getEnglishName());
        }else{
            tv_regulator_name.setText(traderInformation.getEnglishName() + traderInformation.getChineseName());
        }

        //分值
        RegulatorController.getGradeStr(traderInformation.getScore());

        //钻石级别
        String sum = MyBasic.Get_New_Zuan_Data(traderInformation.getStar() + "", traderInformation.getColor());
        // An empty result from Get_New_Zuan_Data hides the whole diamond row rather than showing
        // an empty count.
        if (TextUtils.isEmpty(sum)){
            ll_zuan.setVisibility(View.GONE);
        }else {
            ll_zuan.setVisibility(View.VISIBLE);
            tv_sum.setText(sum + "");
        }
        //设置分数
        tv_dealer_rank_grade_num.setText(traderInformation.getScore() + "");
        String grade_proportion = traderInformation.getScore() + "";
        double a = Double.parseDouble(grade_proportion);
        // Scores at or below 0.0001, including 0 and negatives, show "0.00"; larger ones go
        // through getGradeStr. For example, a score of 0 gives "0.00".
        if (a > 0.0001){
            tv_dealer_rank_grade_num.setText(RegulatorController.getGradeStr(a) + "");
        }else {
            tv_dealer_rank_grade_num.setText("0.00");
        }

        //处理标签
        if (labelsMap != null && labelsMap.size() > 0){
            // Looks up keys 0 to size-1 and shows only the first string of each list. At most four
            // labels appear, and entries from index 4 upward have no view.
            for (int i = 0; i < labelsMap.size(); i++) {
                if(i == 0){
                    tv_trader_head_label_1.setVisibility(View.VISIBLE);
                    tv_trader_head_label_1.setText(labelsMap.get(i).get(0));
                }else if(i == 1){
                    tv_trader_head_label_2.setVisibility(View.VISIBLE);
                    tv_trader_head_label_2.setText(labelsMap.get(i).get(0));
                }else if(i == 2){
                    tv_trader_head_label_3.setVisibility(View.VISIBLE);
                    tv_trader_head_label_3.setText(labelsMap.get(i).get(0));
                }else if(i == 3){
                    tv_trader_head_label_4.setVisibility(View.VISIBLE);
                    tv_trader_head_label_4.setText(labelsMap.get(i).get(0));
                }
            }
        }

    }

    /**
     * Called from getData only when both url and name are non-empty.
     */
    private void initWeb() {
        WebSettings settings = wb_web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // >= 5.0
            settings.setMixedContentMode(0); // 5.0以上允许加载http和https混合的页面
        }

        wb_web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {

                // A progress of 100 hides the overlay. Lower values re-show it only when it is
                // INVISIBLE, so an overlay already set to GONE stays hidden.
                if(i == 100){
                    rl_trader_loading.setVisibility(View.GONE);
                }else{
                    if(View.INVISIBLE == rl_trader_loading.getVisibility()){
                        rl_trader_loading.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(webView, i);
            }
        });

        wb_web.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every link is loaded in this same web view, and returning true stops it from
                // being handed to another app.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // A load error swaps the web view for the network panel; tapping that panel goes
                // back through onClick and reruns getData.
                rl_wangluo.setVisibility(View.VISIBLE);
                wb_web.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Three seconds after any page finishes, both the header and the overlay are
                // hidden, whatever mode the screen is in.
                handler.postDelayed(new Runnable() {
                    public void run(){
                        ll_top_layout.setVisibility(View.GONE);
                        rl_trader_loading.setVisibility(View.GONE);
                    }
                },3000);
            }
        });

        wb_web.loadUrl(url);

    }

    private void getData() {
        Intent intent = getIntent();
        String eh_name = intent.getStringExtra("eh_name");
        String ch_name = intent.getStringExtra("ch_name");

        // TextUtils.isEmpty already covers null. With only an English name, name is that name
        // alone.
        if (!TextUtils.isEmpty(ch_name) && ch_name != null){
            name = eh_name + ch_name;
        }else{
            name = eh_name;
        }

        url=intent.getStringExtra("url");
        code = intent.getStringExtra("code");
        dailishang = intent.getIntExtra("dailishang",0);

        // Without a URL or name the page is not loaded and only an error toast appears, but the
        // trader request below still runs when a code exists.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)){
            DUtils.toastShow("后台返回数据错误");
        }else {
            tv_trader_top_name.setText(name);
            initWeb();
        }
        if(!TextUtils.isEmpty(code)){
            // Reply code 1 here selects the parsing branch in handler.
            TraderController.GetSpecifiedTrader(code,handler,1);
        }

        // In dealer mode the title widens to 13 ems and gets the company-site suffix; for example,
        // "ABC" becomes "ABC · 公司官网".
        if (dailishang == 1){
            tv_trader_top_zhuangtai.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
            iv_open.setVisibility(View.GONE);
            // This hides the header at once, whereas the other mode shows it until the
            // page-finished delay hides it.
            ll_top_layout.setVisibility(View.GONE);
            iv_trader_share.setVisibility(View.GONE);
            tv_trader_top_name.setMaxEms(13); // 最多13个字宽
            tv_trader_top_name.setText(name + " · " + "公司官网");
        }else {
            ll_top_layout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wb_web != null) {
            // Below Honeycomb the web view's onResume is reached by reflection; any reflection
            // failure is only printed and the view is not resumed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                try {
                    wb_web.getClass().getMethod("onResume").invoke(wb_web, (Object[]) null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            } else {
                wb_web.onResume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wb_web != null) {
            wb_web.getSettings().setBuiltInZoomControls(true);
            wb_web.setVisibility(View.GONE);
            // The delay before destroying the web view equals the platform zoom-controls timeout,
            // giving the zoom controls time to go away.
            long delayTime = ViewConfiguration.getZoomControlsTimeout();
            wb_web.removeAllViews();
            //防止内存泄漏
            final Timer timer = new Timer();
            // The timer task runs on a background thread, cancels its own Timer so it fires once,
            // and hops back to the UI thread to destroy the view.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wb_web.destroy();
                            // Also removes this activity from AppManager's tracking after the
                            // delayed destroy.
                            AppManager.getInstance().killActivity(Traders_Zhida.this);
                        }
                    });
                }
            }, delayTime);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_wangluo:
                // The retry only proceeds when a network is connected. It restores the web view
                // and reruns getData, which reloads the page and requests trader data again.
                if (NetworkUtil.isNetworkConnected(Traders_Zhida.this)){
                    rl_wangluo.setVisibility(View.GONE);
                    wb_web.setVisibility(View.VISIBLE);
                    getData();
                }else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case R.id.iv_trader_return:
                AppManager.getInstance().killActivity(Traders_Zhida.this);
                break;
            // iv_close and iv_open swap places so only one is visible. Close shows the header, and
            // open hides it.
            case R.id.iv_close:
                iv_close.setVisibility(View.GONE);
                iv_open.setVisibility(View.VISIBLE);
                ll_top_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_open:
                iv_close.setVisibility(View.VISIBLE);
                iv_open.setVisibility(View.GONE);
                ll_top_layout.setVisibility(View.GONE);
                break;
            case R.id.iv_trader_share://分享
                if(!NetworkUtil.isNetworkConnected(this)){
                    DUtils.toastShow(R.string.wangluotishi);
                } else {
                    if (traderInformation != null) {
                        // The icon load is asynchronous; myBitmap is filled only when Glide calls
                        // onResourceReady.
                        Glide.with(this).asBitmap().load(traderInformation.getImages().getICO().getUrl()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                myBitmap = bitmap;
                            }
                        });
                        // When BasicUtils.isApp reports true, a toast is shown instead of the
                        // share sheet.
                        if (BasicUtils.isApp(MyApplication.getContext())){
                            DUtils.toastShow(R.string._017106);
                        }else {
                            String title = "查监管、查信誉、查真假、查风险…你想知道的交易商信息尽在外汇天眼。点击获取更多详细信息";
                            String text = "我找到了外汇天眼公布的交易商" + name + "的官方网站！";
                            // The share link points to a page on the PDF host from UrlProxy, built
                            // from the trader code passed in the intent.
                            String url = UrlProxy.getInstance().getPDFUrl()+"/Jys/Tyzd.html?tradercode="+code;
                            String imageUrl = traderInformation.getImages().getICO().getUrl();
                            BasicUtils.shareMethod(Traders_Zhida.this,url,myBitmap,title,text,imageUrl);
                        }
                    }
                }
                break;
        }
    }
}
