/*
 * Shows a translucent screen built from the base_activity_translucent layout, styles the status
 * bar through DUtils, and logs its lifecycle steps through Logx. The fl_content view sends its
 * taps to this activity's onClick. The onClick switch and the main-looper handler's switch each
 * hold only an empty default branch. The lifecycle overrides only log and call through to the
 * superclass.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.libs.view.optional.util.Logx;

public class TranslucentActivity extends AppCompatActivity
        implements View.OnClickListener {
    public static final String CLASS = TranslucentActivity.class.getSimpleName();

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


    public TranslucentActivity() {
        // Required empty public constructor
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);

        setContentView(R.layout.base_activity_translucent);

        // The whole content container sends its taps here, but with only a default branch in
        // onClick a tap has no effect.
        findViewById(R.id.fl_content).setOnClickListener(this);

        Logx.i(CLASS + ">>>>>>>>>>>>>" + "onCreate ");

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


}
