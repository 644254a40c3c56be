/*
 * Shows a tabbed list screen: it fetches entries for the intent's "key", builds one title tab and
 * one ShoufeiFragment per entry, and keeps the tab strip and ViewPager selection in step. Results
 * come back through the handler: message 1 carries the JSON list, 6162 a saved screenshot path,
 * and -1 a network failure. The screenshot button runs LoadViewDataTask, passing a list view that
 * arrived by EventBus for the selected tab. The shared filepath caches the last screenshot; it is
 * reused until a tab change or onResume clears it, and deleted on back and on resume.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.news.NewsAdapter;
import com.braredex.foreignexchangeeye.entity.collect.Bg_Color;
import com.braredex.foreignexchangeeye.entity.collect.MessageJietu;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.TeseEntity;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.widget.SyncHorizontalScrollView;
import com.google.gson.Gson;
import com.libs.view.optional.util.Dip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for clicks on both the back button and the screenshot button; tab clicks use
 * MyOnClickListener instead.
 */
public class ShoufeilistActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_trader_screenshot;
    private LinearLayout iv_regulator_head_fanhui;
    private LinearLayout ll_news_title_top;
    private SyncHorizontalScrollView shsv_news_title_top;
    private ViewPager vp_news;
    private NewsAdapter newsAdapter;
    /**
     * Holds one title TextView per tab, in the same order as the children of ll_news_title_top;
     * initBtnStatus indexes it by child position.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * One fragment per entry, in tab order, shared with NewsAdapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private RelativeLayout rl_loading, rl_news_top,rl_bg_layout;
    private ImageView iv_loading;
    private AnimationDrawable animationDrawable;
    /**
     * Entries from the last successful response; onEventMainThread reads the selected one by
     * click_index.
     */
    private List<TeseEntity.ContentBean.ResultBean> result;
    /**
     * Set when the user leaves by back key or button, so a screenshot result that arrives later
     * does not open MyPhotoActivity.
     */
    private boolean isDestroyed = false;
    /**
     * Path of the current screenshot; null means the next screenshot click captures a new image.
     */
    private String filepath;
    private ACache mCache;
    private TextView tv_liebiao;
    /**
     * Supplied by the matching MessageJietu event and handed to LoadViewDataTask only when b_falg
     * is true.
     */
    private RecyclerView bottom_view;
    /**
     * Index of the selected tab, updated by both tab clicks and swipes.
     */
    private int click_index = 0;
    private boolean b_falg;

    /**
     * Created on the main thread, so every case below runs on the UI thread and may touch views
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        String string = msg.obj.toString();
                        TeseEntity mTeseEntity = new Gson().fromJson(string, TeseEntity.class);
                        // The loading overlay is hidden only on a successful response; a failed or
                        // unparsable one leaves it showing.
                        if (mTeseEntity.getContent().isSucceed()) {
                            rl_loading.setVisibility(View.GONE);
                            if (mTeseEntity.getContent().getResult().size() > 0) {
                                // With exactly one entry the tab strip is hidden, since there is
                                // nothing to switch between.
                                if (0x01 == mTeseEntity.getContent().getResult().size()) {
                                    rl_news_top.setVisibility(View.GONE);
                                } else {
                                    rl_news_top.setVisibility(View.VISIBLE);
                                }
                                result = mTeseEntity.getContent().getResult();

                                setView(result);
                            }
                        }
                    } catch (Exception ex) {

                    }
                    break;

                // Carries the saved screenshot path in msg.obj; it is kept in filepath so a second
                // click reuses it.
                case 6162:
                    try {
                        if (!isDestroyed) {
                            filepath = msg.obj.toString();
                            Intent intent = new Intent();
                            intent.putExtra("filepath", filepath);
                            rl_loading.setVisibility(View.GONE);
                            // Opens the photo screen for a result with request code 1.
                            jumpActivity(MyPhotoActivity.class, intent, true, 1);
                        }
                    }catch (Exception ex){
                        ex.toString();
                    }
                    break;
                // Reports a network failure with the shared toast string.
                case -1:
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
            }
        }
    };
    private Runnable isLoadViewDataTask;

    /**
     * @describetion 接收当前页截图所用的列表视图及其标志
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageJietu event) {
        // Accepts only type 8739 events whose code equals the id of the selected entry, so a view
        // sent from another tab is ignored; with click_index 2, the event's m_code must equal
        // result.get(2).getId().
        if (event.m_nType == 8739 && event.m_code.equals(result.get(click_index).getId())) {
            bottom_view = event.view;
            b_falg = event.falg;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager; killActivity removes it again on the back button and in
        // onDestroy.
        AppManager.getInstance().addActivity(this);

        setContentView(R.layout.shoufei_layout);
        DUtils.statusBarCompat(this, true, true);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        //初始化一级缓存
        mCache = ACache.get(this);

        // InitView must run first, because InitData writes into tv_liebiao.
        InitView();
        InitData();
    }

    @Override
    protected void onResume() {
        // Deleting and clearing filepath here means a return from MyPhotoActivity makes the next
        // screenshot click capture a fresh image, and leaves no file behind.
        deletePhoto();
        filepath = null;
        // Paired with pauseRequests in onPause, so image loads stop while the screen is hidden.
        GlideApp.with(this).resumeRequests();
        // onResume runs again on every return to the screen, so registration is guarded; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        GlideApp.with(this).pauseRequests();
        super.onPause();
    }

    private void InitData() {
        String title = getIntent().getStringExtra("top_name");
        String key = getIntent().getStringExtra("key");
        // The title shown is a fixed prefix joined to the "top_name" extra.
        tv_liebiao.setText("外汇天眼·" + title);
        // Without a connection no request is sent, and the loading animation keeps running.
        if (NetworkUtil.isNetworkConnected(this)){
            // The response is delivered to the handler as message 1.
            NetworkConnectionController.Get_Entrance_Data(key, handler, 1);
        }
    }

    private void InitView() {
        ll_news_title_top = (LinearLayout) findViewById(R.id.ll_news_title_top);
        shsv_news_title_top = (SyncHorizontalScrollView) findViewById(R.id.shsv_news_title_top);
        vp_news = (ViewPager) findViewById(R.id.vp_news);
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        iv_trader_screenshot = (ImageView) findViewById(R.id.iv_trader_screenshot);
        iv_trader_screenshot.setOnClickListener(this);

        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);

        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        // The refresh animation runs from creation; onDestroy stops it and drops the reference.
        animationDrawable.start();
        rl_news_top = (RelativeLayout) findViewById(R.id.rl_news_top);
        tv_liebiao = (TextView) findViewById(R.id.tv_liebiao);
        rl_bg_layout = (RelativeLayout) findViewById(R.id.rl_bg_layout);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back deletes any screenshot file, as the header back button does, then lets the default
        // handling finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isDestroyed = true;
            deletePhoto();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when filepath is null or the file is gone; filepath itself is left unchanged
     * here.
     */
    private void deletePhoto() {
        if (null != filepath) {
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
        }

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
                if (NetworkUtil.isNetworkConnected(this)) {
                    rl_loading.setVisibility(View.VISIBLE);
                    // Both branches behave the same except that a false flag clears bottom_view,
                    // so the task captures without the list view.
                    if (b_falg) {
                        if (null == filepath) {
                            // filepath is always null on this path, so the task starts without an
                            // existing file.
                            isLoadViewDataTask = new LoadViewDataTask(filepath, rl_news_top, bottom_view,
                                    handler, ShoufeilistActivity.this, rl_loading);
                            // The capture runs on the main thread after a 100 ms delay, with the
                            // loading overlay already showing.
                            handler.postDelayed(isLoadViewDataTask, 100);
                        } else {
                            // A screenshot already exists for this tab, so it is reopened instead
                            // of being captured again.
                            Intent intent = new Intent();
                            intent.putExtra("filepath", filepath);
                            rl_loading.setVisibility(View.GONE);
                            jumpActivity(MyPhotoActivity.class, intent, true, 1);
                        }
                    } else {
                        bottom_view = null;
                        if (null == filepath) {
                            isLoadViewDataTask = new LoadViewDataTask(filepath, rl_news_top, bottom_view,
                                    handler, ShoufeilistActivity.this, rl_loading);
                            handler.postDelayed(isLoadViewDataTask, 100);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("filepath", filepath);
                            rl_loading.setVisibility(View.GONE);
                            jumpActivity(MyPhotoActivity.class, intent, true, 1);
                        }
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

                break;
        }
    }

    /**
     * Derives the tab index from the clicked view's position among the strip's children, so no
     * index needs to be stored per listener.
     */
    class MyOnClickListener implements View.OnClickListener {
        int index;

        @Override
        public void onClick(View v) {
            index = ll_news_title_top.indexOfChild(v);
            // Switching tabs drops the cached path so the next screenshot shows the new tab.
            filepath = null;
            click_index = index;
            initBtnStatus(index);
        }
    }

    /**
     * @param index
     * @describetion 切换选中标签 滚动标题栏并更新标签样式
     */
    private void initBtnStatus(int index) {
        // The strip scrolls only when it holds more than three tabs; with three or fewer no scroll
        // is made.
        if (ll_news_title_top.getChildCount() > 0x03) {
            int scrollx = 0;
            // Indexes 0 and 1 use scrollx 0, which gives a negative target equal to minus the
            // second tab's left edge.
            if (index > 0x01) {
                scrollx = ll_news_title_top.getChildAt(index).getLeft();
            }
            int s = ll_news_title_top.getChildAt(0x01).getLeft();
            // Puts the selected tab where the second tab sits; for example, tab 4 at left 400 with
            // tab 1 at left 100 scrolls to 300.
            int m = scrollx - s;
            shsv_news_title_top.smoothScrollTo(m, 0);
        }

        // Switches without animation; when called from onPageSelected this is the page already
        // shown.
        vp_news.setCurrentItem(index, false);
        // A limit equal to the tab count keeps every fragment alive instead of recreating it on a
        // swipe.
        vp_news.setOffscreenPageLimit(ll_news_title_top.getChildCount());
        // Needs textViewList to have at least as many entries as the strip has children.
        for (int k = 0; k < ll_news_title_top.getChildCount(); k++) {
            TextView tv = textViewList.get(k);
            if (index == k) {
                tv.setTextColor(Color.parseColor("#3e9ae8"));
                tv.setBackgroundResource(R.drawable.xuanzhong);
            } else {
                tv.setTextColor(Color.parseColor("#43464f"));
                tv.setBackgroundResource(R.drawable.weixuanzhong);
            }
        }
    }

    /**
     * @describetion 设置标签与页面
     */
    private void setView(List<TeseEntity.ContentBean.ResultBean> r) {
        // Tabs are built and the first is selected only when DUtils.isObjEmpty returns true for
        // the list.
        if (DUtils.isObjEmpty(r)) {
            initTabView(r);
            initBtnStatus(0);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != animationDrawable) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        AppManager.getInstance().killActivity(this);

        //注销eventBus
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * @describetion 创建标题标签及对应的页面
     */
    private void initTabView(List<TeseEntity.ContentBean.ResultBean> r) {
        // Rebuilds the tab views and fragments from scratch, so a repeated response does not
        // duplicate tabs.
        textViewList.clear();
        if (textViewList.size() == 0) {
            fragments.clear();
            ll_news_title_top.removeAllViews();
            for (int i = 0; i < r.size(); i++) {
                TeseEntity.ContentBean.ResultBean entry = r.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.layout_news_type_shoufei_list_title, null);
                TextView tv_biaoti = (TextView) view.findViewById(R.id.tv_news_title);
                // Only the first tab gets the extra left margin Dip.dip13.
                if (i == 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_biaoti.getLayoutParams();
                    if (params != null) {
                        params.leftMargin = Dip.dip13;
                    }
                }

                // Limits the title width to five ems.
                tv_biaoti.setMaxEms(5);
                tv_biaoti.setText(entry.getName());
                view.setOnClickListener(new MyOnClickListener());
                textViewList.add(tv_biaoti);
                ll_news_title_top.addView(view);
                // Posts a Bg_Color event of type 8744 with the background layout once for each
                // entry.
                EventBus.getDefault().post(new Bg_Color((short) 8744,rl_bg_layout));
                // The pattern is turned into a string by concatenation before being passed to the
                // fragment.
                ShoufeiFragment shoufeiFragment = ShoufeiFragment.newInstance(entry.getId(), entry.getPattern() + "");
                fragments.add(shoufeiFragment);
                // Called once for each entry: the first call creates the adapter over the shared
                // fragments list, and later calls notify it of the added fragments.
                updataAdapter();
            }
        }
    }

    /**
     * @describetion 数据适配
     */
    private void updataAdapter() {
        // The page listener is added only here, when the adapter is created, so it is never
        // registered twice.
        if (newsAdapter == null) {
            newsAdapter = new NewsAdapter(getSupportFragmentManager(), fragments);
            vp_news.setAdapter(newsAdapter);
            vp_news.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(final int position) {
                    // A swipe updates the selection, cache and tab styles the same way a tab click
                    // does.
                    click_index = position;
                    filepath = null;
                    initBtnStatus(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param activityClass 目标Activity
     * @param data          传递数据
     * @describetion 携带跳转转数据至指定界面
     */
    private void jumpActivity(Class<?> activityClass, Intent data, boolean state, int code) {
        // A null intent is replaced with an empty one; with state true the target is started for a
        // result under the given code, otherwise it is started plainly.
        if (null == data)
            data = new Intent();
        data.setClass(this, activityClass);
        if (state) {
            startActivityForResult(data, code);
        } else {
            startActivity(data);
        }
    }
}
