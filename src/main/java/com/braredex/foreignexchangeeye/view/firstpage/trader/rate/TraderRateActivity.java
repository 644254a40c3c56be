/*
 * Hosts one rate fragment for a trader. newActivity puts the rate result, a code string and the
 * trader bean into Intent extras. initView reads them back, casts them to the same types and
 * passes them to TraderRateFragment.newInstance, whose fragment is placed in fl_content.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.rate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

import java.io.Serializable;

public class TraderRateActivity extends AppCompatActivity {

    public static void newActivity(Context context, String tyqverify,
                                   TraderFirst.ContentBean.ResultBean traderContent,
                                   TraderRateResponse.ContentBean.ResultBean traderRateContent) {
        Intent intent = new Intent(context, TraderRateActivity.class);
        intent.putExtra("traderRateResponse", traderRateContent);
        intent.putExtra("code", tyqverify);
        // Only the nested trader bean is passed on, so traderContent must not be null.
        intent.putExtra("trader_info", traderContent.getTrader());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trader_rate);
        DUtils.statusBarCompat(this, true,false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#202339"));
        }
        AppManager.getInstance().addActivity(this);
        // Binding happens before initView builds the fragment from the extras.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Serializable traderRateResponse = getIntent().getSerializableExtra("traderRateResponse");
        Serializable traderContent = getIntent().getSerializableExtra("trader_info");
        String tyqverify = getIntent().getStringExtra("code");
        TraderRateFragment traderRateFragment = TraderRateFragment.newInstance((TraderRateResponse.ContentBean.ResultBean) traderRateResponse,
                tyqverify,
                (TraderFirst.ContentBean.ResultBean.TraderBean) traderContent);

        fragmentTransaction.add(traderRateFragment,"traderRateFragment");
        fragmentTransaction.replace(R.id.fl_content, traderRateFragment);
        // State loss is allowed, so this commit does not throw if the activity state has already
        // been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Removes the entry added in onCreate.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

}
