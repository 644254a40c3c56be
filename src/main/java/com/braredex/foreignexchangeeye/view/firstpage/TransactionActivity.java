/*
 * Shows one ratings fragment in a ViewPager under a title and can capture its list as a
 * screenshot. The fragment posts a MessageJietu event with its RecyclerView and a ready flag,
 * which is kept only when the event's code equals this page's code. On a screenshot click,
 * LoadViewDataTask runs after a 100 ms delay and returns the file path on the handler, and the
 * file then opens in MyPhotoActivity. The next onResume deletes the file and resets the path, and
 * isDestroyed keeps a reply that arrives after leaving from opening the viewer.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.collect.MessageJietu;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Trading-environment ratings of brokers (home codes 9210000025-29): the title from "top_name"
 * and one TransactionFragment for "code", which loads and shows the list. The screenshot button
 * captures the list the fragment reports through MessageJietu 8739.
 */
public class TransactionActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout iv_regulator_head_fanhui;
    private ImageView iv_trader_screenshot;
    private TextView tv_liebiao;
    private RelativeLayout rl_loading, rl_news_top;
    private ImageView iv_loading;
    private AnimationDrawable animationDrawable;
    private ViewPager vp_news;
    /**
     * The pager adapter serves this one-element list, filled in onCreate.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private String code;
    /**
     * Latest screenshot file; null when nothing has been captured since the last onResume.
     */
    private String filepath;
    /**
     * Set on back or the header button; the handler then ignores a 6162 reply.
     */
    private boolean isDestroyed = false;
    /**
     * Filled from the matching 8739 event; the list is captured only while b_falg is true.
     */
    private RecyclerView bottom_view;
    private boolean b_falg;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 6162: the screenshot file is ready.
            if (msg.what == 6162 && !isDestroyed) {
                filepath = msg.obj.toString();
                rl_loading.setVisibility(View.GONE);
                openPhoto();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageJietu event) {
        // Events carrying another code are ignored, so other lists cannot swap in their view.
        if (event.m_nType == 8739 && event.m_code != null && event.m_code.equals(code)) {
            bottom_view = event.view;
            b_falg = event.falg;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.shoufei_layout);
        DUtils.statusBarCompat(this, true, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        code = getIntent().getStringExtra("code");
        initView();
        String title = getIntent().getStringExtra("top_name");
        tv_liebiao.setText(title == null ? "" : title);
        // Created with this page's code and an empty second argument; code is read before this
        // point.
        fragments.add(TransactionFragment.newInstance(code, ""));
        vp_news.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    private void initView() {
        // The loading spinner is hidden at first but already animating.
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        iv_trader_screenshot = (ImageView) findViewById(R.id.iv_trader_screenshot);
        iv_trader_screenshot.setOnClickListener(this);
        tv_liebiao = (TextView) findViewById(R.id.tv_liebiao);
        vp_news = (ViewPager) findViewById(R.id.vp_news);
        rl_news_top = (RelativeLayout) findViewById(R.id.rl_news_top);
        // One list only: no tab strip.
        rl_news_top.setVisibility(View.GONE);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        rl_loading.setVisibility(View.GONE);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected void onResume() {
        // Returning from the viewer removes the last file, so each click captures afresh.
        // Registering here and unregistering only in onDestroy keeps events arriving while the
        // page is paused.
        deletePhoto();
        filepath = null;
        GlideApp.with(this).resumeRequests();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Glide requests stay paused until onResume resumes them.
        GlideApp.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back flags the page as leaving and removes the file before the default back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isDestroyed = true;
            deletePhoto();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void deletePhoto() {
        // Skipped when no path is held or the file no longer exists.
        if (null != filepath) {
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void openPhoto() {
        Intent intent = new Intent(this, MyPhotoActivity.class);
        intent.putExtra("filepath", filepath);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regulator_head_fanhui:
                isDestroyed = true;
                deletePhoto();
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.iv_trader_screenshot:
                // Offline, only a toast appears. A file that already exists is shown again without
                // capturing.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                }
                if (null != filepath) {
                    openPhoto();
                    break;
                }
                // The spinner shows until the 6162 reply hides it. The task receives the title
                // strip, the list when b_falg is true, and the handler for the result.
                rl_loading.setVisibility(View.VISIBLE);
                // Without a filled list only the title part is captured.
                handler.postDelayed(new LoadViewDataTask(filepath, rl_news_top, b_falg ? bottom_view : null,
                        handler, this, rl_loading), 100);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (null != animationDrawable) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Pending replies are removed and the EventBus registration kept through onPause is ended.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
