/*
 * Hosts a NonstopParentFragment inside the base_activity_zhida_wrapper layout and offers an exit
 * control. newInstance starts the screen from any Context. onCreate styles the status bar,
 * registers the activity with AppManager, records the screen size, binds views through ButterKnife
 * and adds the fragment. The binding routes taps on rl_exit to onViewClicked, which passes this
 * activity to AppManager's killActivity, so registration and exit both go through the same
 * manager.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.nonstop.NonstopParentFragment;
import com.libs.view.optional.util.Logx;

public class ZhidaWrapperActivity extends AppCompatActivity
        implements View.OnClickListener {
    public static final String CLASS = ZhidaWrapperActivity.class.getSimpleName();
    public static final String INTENT_BEAN_DETAIL = "INTENT_BEAN_DETAIL";
    public static final String INTENT_BEAN = "INTENT_BEAN";
    public static final String INTENT_NAME = "name";
    /**
     * Screen size in pixels, read from the display metrics in onCreate; both stay 0 until then.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private NonstopParentFragment nonstopParentFragment;

    /**
     * 剪切板 去读handler
     */
    public final Handler mClipBoardHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (isFinishing()) {
                    mClipBoardHandler.removeCallbacksAndMessages(null);
                    return;
                }

                switch (msg.what) {

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public ZhidaWrapperActivity() {
        // Required empty public constructor
    }


    /**
     * Starts the screen with no extras attached.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ZhidaWrapperActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);
        // Registered with AppManager so that onViewClicked can later close the activity through
        // the same manager.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.base_activity_zhida_wrapper);

        Logx.i(CLASS + ">>>>>>>>>>>>>" + "onCreate ");


        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // Must follow setContentView: the binding looks up rl_exit in the window's decor view, and
        // Utils.findRequiredView fails if that view is not there yet.
        ButterKnife.bind(this);

        // Both arguments are empty strings, and the fragment goes into fragment_content.
        // commitAllowingStateLoss commits even after the activity state has been saved, at the
        // cost of losing the transaction if that saved state is later restored.
        nonstopParentFragment = NonstopParentFragment.newInstance("", "");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_content, nonstopParentFragment);
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        Logx.i(CLASS + ">>>>>>>>>>>>>" + "onResume");

        super.onResume();
    }

    @Override
    protected void onPause() {
        Logx.i(CLASS + ">>>>>>>>>>>>>" + "onPause");

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logx.i(CLASS + ">>>>>>>>>>>>>" + "onDestroy ");


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            default:
                break;
        }
    }



    /**
     * Reached through the debounced listener that ZhidaWrapperActivity_ViewBinding sets on
     * rl_exit. Only that id acts, and any other view is ignored.
     */
    public void onViewClicked(View view) {
        if(view.getId() == R.id.rl_exit){
            AppManager.getInstance().killActivity(this);
        }
    }
}
