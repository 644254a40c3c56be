/*
 * Shows the identification details of a website for the id passed in as "code": it requests the
 * data over the network, parses the JSON reply, and fills text fields and a flag image. GetDat
 * hands the Handler to NetworkConnectionController with what = 1. The reply arrives as a message
 * whose arg1 carries a status code and whose obj holds the body. Only status 200 with a succeeded
 * content leads to InitData, which fills the ICP, server and general sections each only when that
 * section is present. Parse and display errors are caught and dropped, so on failure the page
 * keeps its layout text.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Dailishang_jianding;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;

public class Guangwang_Identification extends AppCompatActivity implements View.OnClickListener{
    private TextView tv_guanwangyuming; //官网域名
    private TextView tv_company_top_name; //网站鉴定
    private TextView tv_beianhao;         //备案号
    private TextView tv_wangzhangmingchen;//网站名字
    private TextView suoshugongsi;        //所属公司
    private TextView tv_fuwuqisuozaidi;   //服务器所在地
    private TextView fanwendiqu;          //访问地区
    private TextView tv_chuanjian_data;   //创建日期
    private TextView tv_fuwuqi_type;      //服务器ip
    private LinearLayout iv_company_return;//返回
    private ImageView iv_website_appraisal_sign; //网站鉴定图片


    private Dailishang_jianding jianding_list;//代理商鉴定
    /**
     * A Handler created without a Looper uses the thread that builds the activity, which is the
     * main thread, so InitData can update views directly from here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // what = 1 matches the request code passed in GetDat. Any other what, or any arg1
            // other than 200, is ignored.
            if (msg.what == 1) {

                switch (msg.arg1) {
                    case 200:
                        String s = msg.obj.toString();
                        Log.i("MyTest", s.toString());
                        try {
                            Gson gson = new Gson();
                            // A reply that doesn't fit Dailishang_jianding, or that has null
                            // content, throws here. The catch below swallows it and leaves the
                            // page unfilled.
                            jianding_list = gson.fromJson(s, Dailishang_jianding.class);
                            if (jianding_list.getContent().isSucceed()) {
                                InitData();
                            }

                        } catch (Exception e) {

                        }
                        break;
                }
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加入Activity栈管理
        AppManager.getInstance().addActivity(this);
        //调整键盘防止遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.guanwang_jianding);
        //透明通知栏
        DUtils.statusBarCompat(this,false);
        InitView();
        GetDat();
    }

    /**
     * 初始化view
     */
    private void InitView() {
        iv_website_appraisal_sign=(ImageView) findViewById(R.id.iv_website_appraisal_sign);
        tv_guanwangyuming=(TextView) findViewById(R.id.tv_guanwangyuming);
        tv_company_top_name=(TextView) findViewById(R.id.tv_company_top_name);
        tv_beianhao=(TextView) findViewById(R.id.tv_beianhao);
        tv_wangzhangmingchen=(TextView) findViewById(R.id.tv_wangzhangmingchen);
        suoshugongsi=(TextView) findViewById(R.id.suoshugongsi);
        tv_fuwuqisuozaidi=(TextView) findViewById(R.id.tv_fuwuqisuozaidi);
        fanwendiqu=(TextView) findViewById(R.id.fanwendiqu);
        tv_chuanjian_data=(TextView) findViewById(R.id.tv_chuanjian_data);
        tv_fuwuqi_type=(TextView) findViewById(R.id.tv_fuwuqi_type);
        iv_company_return=(LinearLayout) findViewById(R.id.iv_company_return);
        iv_company_return.setOnClickListener(this);
    }

    /**
     * 获取网站鉴定数据
     */
    private void  GetDat()
    {
        String id=getIntent().getStringExtra("code");
        // The request is asynchronous; its result comes back to handler with the what value given
        // as the last argument.
        NetworkConnectionController.Get_Dailishang_JianDing(handler,id,1);
    }

    /**
     * 初始化数据
     */
    private void InitData() {
        try
        {
          // Each section is read only if it is non-null. For example, a reply with only server
          // data fills just the location and IP fields.
          if (jianding_list.getContent().getResult() != null) {

              if (jianding_list.getContent().getResult().getIcp() != null) {
                  tv_guanwangyuming.setText(jianding_list.getContent().getResult().getIcp().getSite_home());
                  tv_beianhao.setText(jianding_list.getContent().getResult().getIcp().getIcp_licence());
                  tv_wangzhangmingchen.setText        (jianding_list.getContent().getResult().getIcp().getSite_name());
                  suoshugongsi.setText      (jianding_list.getContent().getResult().getIcp().getCompany_name());

                  String time=jianding_list.getContent().getResult().getIcp().getVerity_time();

                  // Keeps the text before the first 'T'. A value with no 'T' is shown whole. A
                  // null time leaves the date field with its layout text.
                  if (time != null) {
                      String [] timelist= time.split("T");
                      tv_chuanjian_data.setText(timelist[0]);
                  }

              }

              if (jianding_list.getContent().getResult().getServer() != null) {
                  tv_fuwuqisuozaidi.setText(jianding_list.getContent().getResult().getServer().getLocation());
                  tv_fuwuqi_type.setText(jianding_list.getContent().getResult().getServer().getIp());
              }

              if (jianding_list.getContent().getResult().getGeneral() != null) {
                  // The flag loads through the application context, so the request isn't tied to
                  // this activity's lifecycle. The default ensign shows while loading and if
                  // loading fails.
                  GlideApp.with(MyApplication.getInstance().getApplicationContext())
                          .asBitmap()
                          .load(jianding_list.getContent().getResult().getGeneral().getFlag())
                          .error(R.mipmap.default_ensign)
                          .placeholder(R.mipmap.default_ensign)
                          .into(iv_website_appraisal_sign);
                  fanwendiqu.setText(jianding_list.getContent().getResult().getGeneral().getCountry());
              }
          }
        }catch (Exception e)
        {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        // Removing pending what = 1 messages stops a reply that is still queued from reaching
        // InitData after the views are gone.
        handler.removeMessages(1);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.iv_company_return:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }
}
