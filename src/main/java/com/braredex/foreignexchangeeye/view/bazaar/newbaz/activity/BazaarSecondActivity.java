/*
 * Hosts one BazaarSecondFragment, built from the intent's "type" extra, inside a FrameLayout
 * created in code, so the activity has no layout resource of its own.
 */
package com.braredex.foreignexchangeeye.view.bazaar.newbaz.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.bazaar.newbaz.fragment.BazaarSecondFragment;

/**
 * 农贸市场
 */
public class BazaarSecondActivity extends AppCompatActivity {

    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = new FrameLayout(this);
        // The container needs an id because the transaction in initView targets it by id, so the
        // id must be set before initView runs.
        frameLayout.setId(R.id.fl_content);
        DUtils.statusBarCompat(this,true,true);
        setContentView(frameLayout);
        initView();
    }



    private void initView() {
        String type = getIntent().getStringExtra("type");

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragTr = supportFragmentManager.beginTransaction();
        BazaarSecondFragment baz = BazaarSecondFragment.newFragment(type);
        fragTr.add(baz,"bazaarSecondFragment");
        fragTr.replace(frameLayout.getId(),baz);
        // Commits even if the activity state has already been saved, so a late call does not
        // throw, but the change may then be lost on restore.
        fragTr.commitAllowingStateLoss();


    }
}
