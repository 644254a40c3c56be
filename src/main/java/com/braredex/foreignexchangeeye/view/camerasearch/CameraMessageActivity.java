/*
 * Shows the picked image in a collapsing header above a three-tab pager of search results, with a
 * loading overlay. The two getInstance launchers pass the original file path and, optionally, a
 * cropped image path. initView reads both, checks the file exists, and builds one
 * CameraSearchFragment per tab. Each fragment gets the cropped path when present, otherwise the
 * original. The header collapses shortly after start, and onDestroy releases the bindings, handler
 * messages and loading animation.
 */
package com.braredex.foreignexchangeeye.view.camerasearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.libs.view.optional.widget.viewpager.MyViewPager;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.xTabView.XTabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraMessageActivity extends AppCompatActivity {

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;


    //存储标签的集合
    private List<String> tabString = new ArrayList<>();
    private MyFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Index-aligned with tabString: entry i is the page shown under title i. Both lists are
     * cleared before being refilled in initView.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private Unbinder unbinder;
    private String filePath;
    private String pathBitmap;
    private File mFile;
    private AnimationDrawable animationDrawable;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public static void getInstance(Context context, String filePath) {
        if (filePath == null) {
            ToastUtil.showToast(context, "图片解析异常");
            return;
        }
        context.startActivity(new Intent(context, CameraMessageActivity.class)
                .putExtra("filePath", filePath));
    }

    /**
     * pathBitmap may be null or empty here; the fragments then fall back to filePath.
     */
    public static void getInstance(Context context, String filePath, String pathBitmap) {
        if (filePath == null) {
            ToastUtil.showToast(context, "图片解析异常");
            return;
        }
        context.startActivity(new Intent(context, CameraMessageActivity.class)
                .putExtra("filePath", filePath)
                .putExtra("pathBitmap", pathBitmap)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DUtils.toolBarHide(this);
        DUtils.statusBarHide(this);
        DUtils.statusBarCompat(this,true);
        setContentView(R.layout.activity_camera_message);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        filePath = getIntent().getStringExtra("filePath");
        pathBitmap = getIntent().getStringExtra("pathBitmap");
        // A path that does not point to an existing file ends the screen with a toast before any
        // view is set up.
        mFile = new File(filePath);
        if (!mFile.exists()) {
            ToastUtil.showToast(this, "图片解析异常");
            finish();
            return;
        }

        ivLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The frame animation resource is cast to AnimationDrawable so it can be started here and
        // stopped in onDestroy.
        animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        animationDrawable.start();

        // If appBarLayout's params are not CoordinatorLayout params or carry no
        // AppBarLayout.Behavior, the cast or call throws and is caught. That leaves the default
        // drag handling and skips the delayed collapse.
        try {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            appBarLayoutBehavior.setDragCallback(
                    new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            // Returning true lets the user drag the header itself, not only scroll
                            // it through the pager content.
                            return true;
                        }
                    });

            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    // The offset is 0 when fully expanded and grows more negative as the bar
                    // collapses, down to minus getTotalScrollRange.
                    Log.e("tag", "onOffsetChanged: " + i);
                    int totalScrollRange = Math.abs(i);
                    int total = appBarLayout.getTotalScrollRange();
                }
            });

            // After 500 ms the header collapses with animation so the tabs and results start in
            // view. The null check covers a field already cleared by unbind.
            appBarLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false, true);
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontTransform();

        Glide.with(this).load("file://" + filePath).apply(options).into(ivTopBg);
        tabString.clear();
        fragmentList.clear();

        tabString.add("综合");
        tabString.add("交易商");
        tabString.add("IB");
        tabLayout.setTabMode(1);

        // Example: with pathBitmap set to the saved crop, the three fragments get indices 0, 1 and
        // 2 and the crop path; with no crop they get the original file path.
        for (int i = 0; i < tabString.size(); i++) {
            CameraSearchFragment fragment = null;
            if (!TextUtils.isEmpty(pathBitmap)) {
                fragment = CameraSearchFragment.newInstance(i, pathBitmap);
            } else {
                fragment = CameraSearchFragment.newInstance(i, filePath);
            }
            fragmentList.add(fragment);
        }

        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tabString, fragmentList);
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The loading overlay is shown once the pager is set up; setVisibleLoading takes a View
        // visibility constant such as View.GONE.
        setVisibleLoading(View.VISIBLE);
    }

    public void setVisibleLoading(int isVisible) {
        rlLoading.setVisibility(isVisible);
    }

    @OnClick({R.id.iv_return, R.id.rl_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.rl_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mHandler != null) {
            // Passing null removes every pending message and callback on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }
}
