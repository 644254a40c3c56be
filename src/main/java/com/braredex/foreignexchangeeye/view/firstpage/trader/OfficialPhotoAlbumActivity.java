/*
 * Shows a full-screen, swipeable gallery of images passed in the launching Intent, with a
 * scrollable caption below it. onCreate binds the views, and obtainIntent reads three optional
 * lists and a start position. initView then picks the header and builds the pager from the first
 * non-null list, in the order albums, honours, plain URLs. Each page is an
 * OfficialPhotoAlbumFragment that carries its own image, text, position and total, and the page
 * listener rebuilds the caption from the selected fragment.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.news.ViewPagerAdapter;
import com.braredex.foreignexchangeeye.view.widget.PhotoViewPager;
import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.entity.trader.FlagshipStore;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

public class OfficialPhotoAlbumActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_white_photo_top_name)
    TextView tvWhitePhotoTopName;
    @BindView(R.id.iv_white_photo_top_img)
    ImageView ivWhitePhotoTopImg;
    @BindView(R.id.vp_photo_content)
    PhotoViewPager vpPhotoContent;
    @BindView(R.id.tv_photo_content)
    TextView tvPhotoContent;
    /**
     * Album entries. When this is non-null it wins over glories and imgList in initViewPager.
     */
    private List<FlagshipStore.ContentBean.ResultBean.AlbumsBean> result;
    /**
     * Honour entries, used only when result is null.
     */
    private List<FlagshipStore.ContentBean.ResultBean.GloriesBean> glories;
    /**
     * Plain image URLs, used only when both other lists are null. These galleries get no header
     * logo.
     */
    private List<String> imgList;
    /**
     * Zero-based page to open first. It defaults to 0 when the extra is missing and also picks the
     * initial caption.
     */
    private int index;
    /**
     * Filled in the same order as the chosen list, so a pager position indexes this list and the
     * source list alike. onPageSelected relies on this.
     */
    List<Fragment> fragments= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated views can be found.
        setContentView(R.layout.activity_official_photo_album);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        ButterKnife.bind(this);
        // Must run before initView, which branches on which lists arrived.
        obtainIntent();
        initView();
        initData();
    }

    private void obtainIntent() {
        // Each extra may be absent, which leaves its field null. The keys must match the ones the
        // launching screen writes.
        result = (List<FlagshipStore.ContentBean.ResultBean.AlbumsBean>) getIntent().getSerializableExtra(StringDecoder.decode("FhsVAhoE"));//照片集
        glories = (List<FlagshipStore.ContentBean.ResultBean.GloriesBean>) getIntent().getSerializableExtra(StringDecoder.decode("EBsYBR4SBA"));//过往荣誉
        imgList = (List<String>) getIntent().getSerializableExtra(StringDecoder.decode("HhoQOx4EAw"));//图片链接集合
        index = getIntent().getIntExtra(StringDecoder.decode("HhkTEg8"), 0);//当前位置
    }

    private void initViewPager() {
        // Lets a long caption scroll inside its TextView; onPageSelected resets the scroll on
        // every page change.
        tvPhotoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The checks run in a fixed order, so only the first non-null list is shown even if
        // several were passed.
        if (result != null) {// 照片集
            for (int i = 0; i < result.size(); i++) {
                FlagshipStore.ContentBean.ResultBean.AlbumsBean albumsBean = result.get(i);
                // Each fragment gets its zero-based position and the list size, which the page
                // listener later reads back for the caption.
                OfficialPhotoAlbumFragment officialPhotoAlbumFragment = OfficialPhotoAlbumFragment.newInstance(albumsBean.getImage(), albumsBean.getDescription(), i, result.size() );
                fragments.add(officialPhotoAlbumFragment);
            }
            // The initial caption is the one-based position, a decoded string, the total, another
            // decoded string, then the description or empty text. For example, index 2 in a list
            // of 5 starts with 3 and then 5.
            tvPhotoContent.setText((index+1)+StringDecoder.decode("WA")+result.size()+StringDecoder.decode("V1c")+(result.get(index).getDescription()!=null?result.get(index).getDescription():""));
        } else if (glories != null) {//过往荣誉
            for (int i = 0; i < glories.size(); i++) {
                FlagshipStore.ContentBean.ResultBean.GloriesBean gloriesBean = glories.get(i);
                OfficialPhotoAlbumFragment officialPhotoAlbumFragment = OfficialPhotoAlbumFragment.newInstance(gloriesBean.getImage(), gloriesBean.getDescription(), i, glories.size());
                fragments.add(officialPhotoAlbumFragment);
            }
            tvPhotoContent.setText((index+1)+(StringDecoder.decode("WA"))+glories.size()+(StringDecoder.decode("V1c")+(glories.get(index).getDescription()!=null?glories.get(index).getDescription() : "")));
        } else if (imgList != null) {
            for (int i = 0; i < imgList.size(); i++) {
                String url = imgList.get(i);
                // Plain URLs carry no description, so every page gets the same decoded text as its
                // content.
                OfficialPhotoAlbumFragment officialPhotoAlbumFragment = OfficialPhotoAlbumFragment.newInstance(url, StringDecoder.decode("Vw"), i, imgList.size());
                fragments.add(officialPhotoAlbumFragment);
            }
            // The initial caption for plain images has only the position and the total.
            tvPhotoContent.setText((index+1)+(StringDecoder.decode("WA"))+imgList.size());
        }
        // This still runs when every list is null, giving an empty pager.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        vpPhotoContent.setAdapter(viewPagerAdapter);
        vpPhotoContent.setCurrentItem(index);
        // The listener is added after setCurrentItem, so it isn't called for the opening page.
        // That is why the caption above is set by hand.
        vpPhotoContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The cast holds because every element added to fragments is an
                // OfficialPhotoAlbumFragment.
                OfficialPhotoAlbumFragment fragment = (OfficialPhotoAlbumFragment) fragments.get(position);
                String content = fragment.getContent();
                int num = fragment.getPageNum();
                int totle = fragment.getTotle();
                // Scrolls the caption back to its start so a new description isn't shown part-way
                // down.
                tvPhotoContent.scrollTo(0,0);
                // Builds the caption from the selected fragment's stored position (made
                // one-based), total and content, with null content shown as empty.
                tvPhotoContent.setText((num+1)+(StringDecoder.decode("WA"))+totle+(StringDecoder.decode("V1c")+(content!=null?content : "")));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView() {
        // Album and honour galleries show the header; plain URL galleries hide the logo instead.
        if (result != null || glories != null) {
            initHead();
        }else{
            ivWhitePhotoTopImg.setVisibility(View.GONE);
        }
        initViewPager();
    }

    private void initData() {

    }

    private void initHead() {
        String url = getIntent().getStringExtra(StringDecoder.decode("HhQY"));
        String type = getIntent().getStringExtra(StringDecoder.decode("AxYQ"));
        // Loading with the application context ties the Glide request to the application, not to
        // this activity's lifecycle. The placeholder shows until the image arrives.
        Glide.with(getApplicationContext()).load(url).placeholder(R.mipmap.kuaijia_moren).into(ivWhitePhotoTopImg);
        String companyName = getIntent().getStringExtra(StringDecoder.decode("FB8eGRIEEhkWGhI"));
        String englishName = getIntent().getStringExtra(StringDecoder.decode("EhkQGx4EHxkWGhI"));
        String nameStr = "";
        // The company name is preferred; the other name is used only when it is null or empty.
        boolean hasCompanyName = !TextUtils.isEmpty(companyName);
        if (hasCompanyName) {
            // Names longer than 10 characters are cut to their first 10. A 14-character name keeps
            // characters 0 to 9.
            nameStr = companyName.length() > 10 ? companyName.substring(0, 10) : companyName;
        } else {
            nameStr = englishName.length() > 10 ? englishName.substring(0, 10) : englishName;
        }
        String platform;
        // The type extra chooses between two decoded platform labels. Any other value, including
        // null, gets the second one.
        if (StringDecoder.decode("Dx4WGRAUEg").equals(type)) {
            platform = StringDecoder.decode("ktnvkeHOkOzPkvH7");
        } else {
            platform = StringDecoder.decode("ktnvkeHOn_rUn93-");
        }
        // The header shows the shortened name, a decoded string, then the platform label.
        tvWhitePhotoTopName.setText(nameStr + StringDecoder.decode("tcA") + platform);
    }

    @OnClick(R.id.rl_white_photo_return)
    public void onViewClicked() {
        // Closes through AppManager, the same manager the activity registered with in onCreate.
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        AppManager.getInstance().killActivity(this);
    }
}
