/*
 * Opens itself through newActivity, which stores the page name as an intent extra; onCreate builds
 * a bare FrameLayout as the whole content view and places a DataQuickPageFragment in it, handing
 * that extra on unchanged.
 */
package com.norrono.zhongjinwang.view.dataquick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

/**
 * Flash news and the financial calendar as a screen of their own (home-page entries), opening on the
 * page named by the caller: "calendar" or "data_quick".
 */
public class DataQuickActivity extends AppCompatActivity {

    private static final String INTENT_PAGE = "page";

    /**
     * The page string is not checked here: "calendar" opens the calendar page, "week" the day tabs
     * alone, and null or any other value the flash news.
     */
    public static void newActivity(Context context, String page) {
        Intent intent = new Intent(context, DataQuickActivity.class);
        intent.putExtra(INTENT_PAGE, page);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);
        AppManager.getInstance().addActivity(this);
        FrameLayout content = new FrameLayout(this);
        // Without a layout file the container needs an id for the fragment transaction to target.
        content.setId(View.generateViewId());
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(content.getId(), DataQuickPageFragment.newInstance(getIntent().getStringExtra(INTENT_PAGE)))
                    .commit();
        }
    }
}
