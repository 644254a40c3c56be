/*
 * Hosts ExposureMainFragment in a FrameLayout created in code rather than inflated from a layout,
 * and gives that frame the id R.id.fl_content so fragment transactions can target it.
 */
package com.vallatec.exposure.exposureui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.exposure.exposureui.fragment.ExposureMainFragment;

public class ExposureActivity extends AppCompatActivity {

    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = new FrameLayout(this);
        // replace() in initView() finds its container by this id, so the id must be set before the
        // transaction runs.
        frameLayout.setId(R.id.fl_content);
        DUtils.statusBarCompat(this, true, true);

        setContentView(frameLayout);
        initView();
    }

    private void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ExposureMainFragment fragment = ExposureMainFragment.newInstance(true);
        ft.add(fragment, "exposureFragment");
        ft.replace(frameLayout.getId(), fragment);
        // commitAllowingStateLoss does not throw if the activity's state was already saved, but
        // the transaction can then be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }
}
