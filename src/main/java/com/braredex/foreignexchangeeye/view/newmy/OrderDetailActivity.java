/*
 * Shows one purchased order passed in the "userOrder" intent extra: its name, number, price with a
 * "¥" prefix, and payment time reformatted into Chinese date units. A customer-service row
 * requests the service contact list through HaoyouUtils; the reply arrives on the main-looper
 * handler as message 205 and opens VelsaNiaDialog with that list. Otherwise a short toast is
 * shown.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.my.UserOrder_List;
import com.braredex.foreignexchangeeye.entity.newmy.KefuEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.firendcircle.VelsaNiaDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.util.Logx;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    private RelativeLayout rl_exit,rl_dealer;
    private TextView tv_order_num,tv_order_price,tv_order_time,tv_order_content;
    private UserOrder_List.ContentBean.ResultBean.ItemsBean userOrder;
    /**
     * Bound to the main looper, so the reply can open the dialog no matter which thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 205:
                    try {
                        String body = msg.obj.toString();

                        Logx.d("联系我们 客服列表>>>>> " + body);
                            Gson gson = new Gson();
                            KefuEntity entity = gson.fromJson(body, KefuEntity.class);
                            // The dialog opens only for a non-empty list. Otherwise a short message
                            // is shown.
                            if (entity.isSuccess() && entity.getData().getResult().size() > 0) {

                                new VelsaNiaDialog(OrderDetailActivity.this, R.style.song_option_dialog, entity.getData().getResult()).show();
                            } else {
                                DUtils.toastShow(R.string._018020);
                            }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DUtils.toastShow(R.string._018020);
                    }
                    break;


                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);

        setContentView(R.layout.activity_order_detail);
        // The order must be read from the intent before initData, and the views found before
        // either one fills them.
        initView();
        getIntents();
        initData();
    }

    /**
     * A missing extra leaves every field at its layout default.
     */
    private void initData() {
        if (userOrder != null) {
            tv_order_content.setText(userOrder.getName());
            tv_order_num.setText(userOrder.getOrderNumber());
            tv_order_price.setText("¥"+userOrder.getPrice());
            String payTime= userOrder.getPayedAt();
            if(payTime!=null){

                try {
                    // Finds the first digits-date-"T"-time run anywhere in the string, so any
                    // fractional seconds or zone suffix after the seconds are dropped; a value of
                    // the form Y-M-DTh:m:s becomes "Y年M月D日  h:m:s".
                    Pattern pat= Pattern.compile("([0-9]{1,4})-([0-9]{1,2})-([0-9]{1,2})T([0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2})");
                    Matcher mat=pat.matcher(payTime);
                    if(mat.find()){
                        payTime=mat.group(1)+"年"+mat.group(2)+"月"+mat.group(3)+"日  "+mat.group(4);
                    }
                }catch (IllegalStateException  e){
                    e.printStackTrace();
                }
            }
            // The time is shown only when reformatting succeeded, so a null value or one that does
            // not match leaves the field untouched.
            if(payTime!=null && payTime.contains("年"))
                tv_order_time.setText(payTime);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void getIntents() {
        userOrder = (UserOrder_List.ContentBean.ResultBean.ItemsBean) getIntent().getSerializableExtra("userOrder");
    }

    private void initView() {
        // The customer-service row is made visible here; a quick repeat tap is ignored so that one
        // press sends one list request.
        View v= findViewById(R.id.rl_kf);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BasicUtils.isPayDoubleClick()){//快速点击
                    return;
                }
                HaoyouUtils.GetGuanFan_List(handler, 205);

            }
        });
        tv_order_num=findViewById(R.id.tv_order_num);

        tv_order_content=findViewById(R.id.tv_order_content);
        tv_order_time=findViewById(R.id.tv_order_time);
        tv_order_price=findViewById(R.id.tv_order_price);

        rl_exit=findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        // Only the back row is wired to this listener; it closes the screen with a slide-out
        // animation.
        switch (v.getId()){
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
        }
    }
}
