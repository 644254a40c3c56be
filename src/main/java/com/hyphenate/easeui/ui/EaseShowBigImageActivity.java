/*
 * Pages through full-size image messages whose ids arrive in the intent, one
 * EaseShowBigImageFragment per position, with a counter text below the pager. msgIdAll is filled
 * before the adapter is set, and each fragment is built from its position alone. showLoading,
 * upadteLoading and hideLoading let a page's download replace the counter text. Each of them
 * changes the text only when its index is the page currently shown, and hideLoading puts the
 * counter back.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.PhotoViewPager;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 大图浏览：左右翻看一个会话里的图片消息（每页一个 EaseShowBigImageFragment），下方显示“第几张/共几张”，
 * 图片下载时显示进度。参数：msgIdAll 图片消息 id 列表，index 首先显示的一张。
 */
public class EaseShowBigImageActivity extends EaseBaseActivity {

    public static final String EXTRA_MSG_IDS = "msgIdAll";
    public static final String EXTRA_INDEX = "index";

    @BindView(R.id.vp_photo_content)
    PhotoViewPager vpPhotoContent;
    @BindView(R.id.numberzhishi_tv)
    TextView numberzhishi_tv;
    @BindView(R.id.rl_white_photo_return)
    View rl_white_photo_return;

    /** 图片消息 id（各页的 Fragment 按位置读取）。 */
    public ArrayList<String> msgIdAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ease_show_big_image);
        ButterKnife.bind(this);

        // A missing extra gives null, which is treated the same as an empty list.
        ArrayList<String> ids = getIntent().getStringArrayListExtra(EXTRA_MSG_IDS);
        if (ids != null) {
            msgIdAll.addAll(ids);
        }
        // With no ids there is nothing to page through, so the activity closes before the adapter
        // or listeners are set up.
        if (msgIdAll.isEmpty()) {
            finish();
            return;
        }
        // Clamps the requested page into range. With 5 ids, an extra of 9 gives min(4, 9) = 4, an
        // extra of -2 gives max(0, -2) = 0, and a missing extra gives 0.
        int index = Math.max(0, Math.min(msgIdAll.size() - 1, getIntent().getIntExtra(EXTRA_INDEX, 0)));

        // getItem creates a fresh fragment from the position only, and getCount follows msgIdAll,
        // so there is exactly one page per id.
        vpPhotoContent.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return EaseShowBigImageFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return msgIdAll.size();
            }
        });
        vpPhotoContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        // Jumps straight to the page without animating. showNumber is then called directly, so the
        // counter is correct even if no page-change callback fires for this jump.
        vpPhotoContent.setCurrentItem(index, false);
        showNumber(index);
    }

    private void showNumber(int position) {
        // The counter is one-based: position 0 of 5 ids shows "1/5".
        numberzhishi_tv.setText((position + 1) + "/" + msgIdAll.size());
    }

    /** 第 index 张开始下载。 */
    public void showLoading(int index) {
        // The pager can load neighbouring pages too, so a download for any page other than the
        // visible one must not overwrite its counter.
        if (index == vpPhotoContent.getCurrentItem()) {
            numberzhishi_tv.setText("加载中...");
        }
    }

    /** 第 index 张的下载进度文字。 */
    public void upadteLoading(int index, String text) {
        if (index == vpPhotoContent.getCurrentItem()) {
            numberzhishi_tv.setText(text);
        }
    }

    /** 第 index 张下载结束。 */
    public void hideLoading(int index) {
        if (index == vpPhotoContent.getCurrentItem()) {
            // Puts back the "n/total" text that showLoading or upadteLoading replaced.
            showNumber(index);
        }
    }

    @OnClick(R.id.rl_white_photo_return)
    public void onViewClicked(View view) {
        finish();
    }
}
