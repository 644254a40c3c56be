/*
 * Hosts MyYouhuiquanFragment in the fragment_content container of a swipe-back activity that has a
 * back button. onCreate wires the back button, then reuses a fragment restored by the
 * FragmentManager or adds a new one, keeping a reference in myYouhuiquanFragment. Clicking rl_exit
 * closes the activity through AppManager with a slide animation, and activity results are passed
 * on to the fragment.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

public class MyYouhuiquanActivity extends SwipeBackActivity implements View.OnClickListener {

    private final String CLASS = MyYouhuiquanActivity.class.getSimpleName()+" ";
    private RelativeLayout rl_exit;

    private MyYouhuiquanFragment myYouhuiquanFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.my_youhuiquan_activity);
        DUtils.statusBarCompat(this, true, true);

        initView();
        initdata();


        // The fragment is added when no restored one exists, using commitAllowingStateLoss so the commit
        // does not throw after state has been saved.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Checking the container first keeps a recreated activity from adding a second fragment on
        // top of the restored one.
        myYouhuiquanFragment = (MyYouhuiquanFragment) fragmentManager.findFragmentById(R.id.fragment_content);
        if (myYouhuiquanFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            myYouhuiquanFragment = new MyYouhuiquanFragment();
            transaction.add(R.id.fragment_content, myYouhuiquanFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void initView(){

        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);

    }

    private void initdata(){


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_exit:{
                // The exit click closes the activity through AppManager's killActivity, the same
                // registry this activity joined in onCreate, and then sets the slide transition
                // animations.
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            myYouhuiquanFragment.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
