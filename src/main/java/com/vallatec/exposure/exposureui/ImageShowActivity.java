/*
 * Shows a full-screen, swipeable gallery of images whose locations arrive in the launching Intent,
 * together with a starting index. initParams reads the extras and sets up a black status bar, and
 * initViews then builds one PhotoViewFragment per location. Those fragments go to a pager adapter,
 * and the pager opens on the requested page. A page-change listener keeps the "n/total" counter in
 * step with the visible page. initViews depends on the list that initParams stores, so the two
 * must run in that order.
 */
package com.vallatec.exposure.exposureui;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.exposureui.fragment.PhotoViewFragment;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.view.SlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示
 */

public class ImageShowActivity extends BaseVcActivity {

    @BindView(R.id.imageViewpager)
    SlideViewPager imageViewpager;
    @BindView(R.id.numberzhishi_tv)
    TextView numberzhishi_tv;

    /**
     * Last selected position, written by the page listener.
     */
    private int pages;
    private ArrayList<Fragment> imageViewList = new ArrayList<>();
    /**
     * The field's initial empty list is replaced by whatever list the Intent carries under
     * "thisPicUrl".
     */
    private List<String> imageUrlList = new ArrayList<>();//当前图片url列表
    /**
     * Passed to every page fragment so that each one knows how to interpret its location string.
     */
    private boolean isSDCard;//是否是sdcard图片
    /**
     * Zero-based index of the image that opens first; it defaults to 0 when the extra is absent.
     */
    private int number;//当前点击图片的position
    private MyOnPageChangeListener myOnPageChangeListener;
    private PhotoFragmentAdapter adapter;

    @Override
    protected void initParams() {
        Window window = getWindow();
        // On API 21 and above, the translucent status bar is switched off and a solid black bar is
        // drawn behind the status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.black));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This call replaces all existing system UI flags with immersive-sticky alone.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
        Intent intent = getIntent();
        // initViews iterates this list, so callers must supply it under this key.
        imageUrlList = intent.getStringArrayListExtra("thisPicUrl");
        isSDCard = intent.getBooleanExtra("isSDCard", false);
        number = intent.getIntExtra("number",0);
    }

    @Override
    protected void initViews() {

        // Fragments are created up front, one per location and in the same order, so a pager
        // position equals a list index.
        for (int i = 0; i < imageUrlList.size(); i++) {
            PhotoViewFragment photoViewFragment = PhotoViewFragment.newInstance(imageUrlList.get(i),isSDCard);
            imageViewList.add(photoViewFragment);
        }
        // Integer addition happens before string joining. For example, number 2 with five images
        // gives "3/5".
        numberzhishi_tv.setText(number + 1 + "/" + imageUrlList.size());
        // With zero or one image, a counter adds nothing, so it is hidden.
        if (imageUrlList.size() <= 1) {
            numberzhishi_tv.setVisibility(View.GONE);
        } else {
            numberzhishi_tv.setVisibility(View.VISIBLE);
        }
        myOnPageChangeListener = new MyOnPageChangeListener();
        // The adapter holds the same list the loop just filled, so the pages are exactly those
        // prebuilt fragments.
        adapter = new PhotoFragmentAdapter(getSupportFragmentManager(), imageViewList);
        imageViewpager.setAdapter(adapter);
        imageViewpager.addOnPageChangeListener(myOnPageChangeListener);
        // The opening page is selected only after the adapter and listener are attached. The
        // counter text was already set directly above.
        imageViewpager.setCurrentItem(number);
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_image_show;
    }

    @Override
    protected void setHandler() {

    }


    /**
     * Only selection events matter here; the scroll callbacks are deliberately left empty.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Uses the same one-based "position/total" format as the initial text, for example
            // position 0 of 4 shows "1/4".
            numberzhishi_tv.setText(position + 1 + "/" + imageUrlList.size());
            pages = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Serves prebuilt fragments from a list instead of creating them on demand.
     */
    public class PhotoFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public PhotoFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so a position outside the list throws
            // IndexOutOfBoundsException.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
