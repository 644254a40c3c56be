/*
 * Full-screen image gallery. It reads a list of image URLs, a boolean flag and a starting index
 * from the launching intent, builds one PhotoViewFragment per URL, and pages through them in a
 * SlideViewPager. A text counter shows the current position out of the total, and the page-change
 * listener keeps it current. onCreate must call initParams before initViews, because initViews
 * uses the views and intent values that initParams loads. Tapping the rl_filsh layout closes the
 * screen.
 */
package com.jalvafen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallatec.fx_hang_qing_library.base.BaseAppCompatActivity;
import com.vallatec.fx_hang_qing_library.traderpage.util.SlideViewPager;
import com.vallatec.fx_hang_qing_library.util_tool.AppManager;
import com.velsania.wikibit.R;

import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

public class ImageShowActivity extends BaseAppCompatActivity {
    SlideViewPager imageViewpager;
    /**
     * Fragments in the same order as imageUrlList; the adapter reads this same list, so pager page
     * i shows URL i.
     */
    private ArrayList<Fragment> imageViewList = new ArrayList<>();
    private PhotoFragmentAdapter adapter;
    private MyOnPageChangeListener myOnPageChangeListener;
    /**
     * Replaced in initParams by the list taken from the intent, so this initial empty list is
     * never read.
     */
    private List<String> imageUrlList = new ArrayList<>();
    TextView  numberzhishi_tv;

    /**
     * Zero-based index of the image to show first; it defaults to 0 when the intent has no such
     * extra.
     */
    private int number;
    private boolean isSDCard;
    /**
     * Zero-based index of the last page the listener reported as selected.
     */
    private int pages;
    RelativeLayout rl_filsh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        AppManager.getInstance().addActivity(this);
        initParams();
        initViews();
    }

    protected void initParams() {
        rl_filsh=findViewById(R.id.rl_filsh);
        rl_filsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imageViewpager = findViewById(R.id.imageViewpager);

        numberzhishi_tv=findViewById(R.id.numberzhishi_tv);
        //设置状态栏颜色
        Window window=getWindow();
        // The status bar color calls need Lollipop or later; from M onward the decor view is also
        // set to immersive sticky mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.black));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
        //得到上一个页面传过来的值
        Intent intent = getIntent();
        // The three extras are looked up under encoded key names, so the launching code must store
        // them under the same decoded keys.
        imageUrlList=intent.getStringArrayListExtra(StringDecoder.decode("Ax8eBCceFCIFGw"));
        isSDCard=intent.getBooleanExtra(StringDecoder.decode("HgQkMzQWBRM"),false);
        number=intent.getIntExtra(StringDecoder.decode("GQIaFRIF"),0);


    }

    protected void initViews() {
        //把需要的图片显示的视图添加到viewList集合中
        for (int i = 0; i < imageUrlList.size(); i++) {
            PhotoViewFragment fragment = PhotoViewFragment.newInstance(imageUrlList.get(i),isSDCard);
            imageViewList.add(fragment);
        }

        //初始化图片位置
        numberzhishi_tv.setText((number + 1) + StringDecoder.decode("WA") + imageUrlList.size());

        // With zero or one image the counter is hidden; the pager still works with a single page.
        if (imageUrlList.size()<=1) {
            numberzhishi_tv.setVisibility(View.GONE);
        }else{
            numberzhishi_tv.setVisibility(View.VISIBLE);
        }

        //ViewPager的adapter
        myOnPageChangeListener = new MyOnPageChangeListener();
        adapter = new PhotoFragmentAdapter(getSupportFragmentManager(), imageViewList);
        imageViewpager.setAdapter(adapter);
        imageViewpager.addOnPageChangeListener(myOnPageChangeListener);
        // Moves to the starting page only after the adapter is attached, so the pager already
        // knows its page count.
        imageViewpager.setCurrentItem(number);


    }



    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }
        @Override
        public void onPageSelected(int i) {
            // Uses the same format as the initial counter; i is zero-based, so page 0 shows as 1.
            numberzhishi_tv.setText((i + 1) + StringDecoder.decode("WA") + imageUrlList.size());
            pages = i;
        }
        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Returns fragments that were built in advance from the shared list instead of creating them
     * in getItem; getCount follows that list's size.
     */
    public class PhotoFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        public PhotoFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }
        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }
        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
