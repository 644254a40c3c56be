/*
 * Hosts a MagazineFragment in the fl_content container of activity_magazine. onCreate inflates the
 * layout and binds views before building the fragment transaction, so the container exists when
 * replace targets it.
 */
package com.telbelix.view.activity.magazine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.telbelix.view.fragment.MagazineFragment;

public class MagazineActivity extends AppCompatActivity {

    FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MagazineFragment mainFragment = new MagazineFragment();
        // The same fragment instance is registered under the tag magazineFragment and then passed
        // to replace for fl_content, both in one transaction.
        transaction.add(mainFragment, "magazineFragment");
        transaction.replace(R.id.fl_content, mainFragment);
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved; the
        // cost is that this transaction may not be restored with the activity.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
