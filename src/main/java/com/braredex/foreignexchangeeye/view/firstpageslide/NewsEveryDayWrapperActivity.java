/*
 * Activity that hosts a single NewsEveryDayFragment in R.id.fragment_content and closes when
 * rl_exit is tapped. onCreate sets the status bar style and registers the activity with
 * AppManager. It then inflates the layout and binds rl_exit through ButterKnife. Finally it either
 * creates the fragment or reuses the one the FragmentManager restored. The other lifecycle methods
 * only log.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.libs.view.optional.util.Logx;

public class NewsEveryDayWrapperActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String
            CLASS = NewsEveryDayWrapperActivity.class.getSimpleName(),
            INTENT_NAME = "name",
            INTENT_BEAN = "INTENT_BEAN",
            INTENT_BEAN_DETAIL = "INTENT_BEAN_DETAIL";


    private NewsEveryDayFragment newsEveryDayFragment;

    private int mScreenWidth = 0;      // 屏幕宽度（像素）
    private int mScreenHeight = 0; // 屏幕高度（像素）

    /**
     * Starts the activity with a bare intent that carries no extras and no flags.
     */
    public static void newInstance(Context context){
        Intent mIntent = new Intent(context, NewsEveryDayWrapperActivity.class);
        context.startActivity(mIntent);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);
        AppManager.getInstance().addActivity(this);

        setContentView(R.layout.base_activity_every_day_news_wrapper);

        Logx.i(CLASS + ">>>>>>>>>>>>>onCreate ");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Must come after setContentView and before the rl_exit listener below. It finds rl_exit
        // in the window, and without it rl_exit stays null and setting its listener throws.
        ButterKnife.bind(this);

        // These arguments reach the fragment only when it is first created; a restored fragment
        // keeps the arguments it was saved with.
        Bundle bundle = new Bundle();
        bundle.putString("REQUEST_DATA_NAME","title");
        bundle.putString("REQUEST_DATA_TYPE","type");
        bundle.putInt("showIndex",0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the FragmentManager restores the saved fragment itself, so adding a new
        // one here would put a second copy in the same container.
        if (savedInstanceState == null) {
            newsEveryDayFragment = NewsEveryDayFragment.newInstance(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_content,newsEveryDayFragment);
            // commitAllowingStateLoss does not throw if state has already been saved, but the
            // transaction can then be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        } else {
            newsEveryDayFragment = (NewsEveryDayFragment) fragmentManager.findFragmentById(R.id.fragment_content);
        }

        // A view holds only one click listener, so this replaces the debounced listener the
        // binding attached. Taps on rl_exit therefore call finish() directly instead of going
        // through onViewClicked.
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
    }

    View     rl_exit  ;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        Logx.i(CLASS + ">>>>>>>>>>>>>onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Logx.i(CLASS + ">>>>>>>>>>>>>onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logx.i(CLASS + ">>>>>>>>>>>>>onDestroy ");
    }


    public final  Handler mClipBoardHandler = new Handler(Looper.getMainLooper()){
        @Override public void handleMessage(Message msg) {
            try{
                // Once the activity is finishing, all pending messages and callbacks on this
                // handler are dropped and the current message is ignored.
                if(NewsEveryDayWrapperActivity.this.isFinishing()){
                    mClipBoardHandler.removeCallbacksAndMessages(null);
                    return ;
                }
                switch (msg.what){
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(NewsEveryDayWrapperActivity.this);
                break;
        }
    }
}
