/*
 * Opens the exchange-rate screen by hosting a HuilvFragment in a standalone activity. Before the
 * fragment is added, it posts a ZiLiaoEvent carrying the requested type on the default EventBus.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.huilv.HuilvFragment;

import org.greenrobot.eventbus.EventBus;

public class HuilvQuickActivity extends BaseAppCompatActivity {

    private static final String COME_TYPE = "type";

    /**
     * Static starter. The type travels as the type extra, and onCreate only acts on the values 0
     * and 1.
     */
    public static void newActivity(Context mContext, String type) {
        mContext.startActivity(new Intent(mContext, HuilvQuickActivity.class).putExtra(COME_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huilv);
        AppManager.getInstance().addActivity(this);
        findViewById(R.id.rl_return).setOnClickListener(view -> AppManager.getInstance().killActivity(this));
        String type = getIntent().getStringExtra(COME_TYPE);
        DUtils.statusBarCompat(this, true, true);
        HuilvFragment mHuilvQuickFragment = new HuilvFragment();
        // Only 0 and 1 post an event; both use the same short code and carry the type as text. Any
        // other value posts nothing. The event is sent before the fragment is attached.
        switch (type) {
            case "0":
                EventBus.getDefault().post(new ZiLiaoEvent((short) 6552, "0"));
                break;
            case "1":
                EventBus.getDefault().post(new ZiLiaoEvent((short) 6552, "1"));
                break;
        }
        // commitAllowingStateLoss lets the commit go through even after state has been saved; the
        // transaction is then not kept if the activity is restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(mHuilvQuickFragment, "HuilvQuickFragment");
        transaction.replace(R.id.content_fragment, mHuilvQuickFragment);
        transaction.commitAllowingStateLoss();
    }
}
