/*
 * Shows the signed-in user's own posts as four tab-labelled pages: a row of tab views above a
 * ViewPager, with one list fragment per tab, each built from the uid passed in the launching
 * intent. neInstance is the entry point; it opens this screen only for a logged-in user and
 * otherwise opens the login dialog. Tabs and pages stay in step through initBtnStatus. Both a tab
 * click and a page swipe call it with the same index, and it scrolls the tab strip, moves the
 * pager and recolors every tab.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.news.NewsAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
public class MyReleaseActivity extends AppCompatActivity{
    private final String CLASS = MyReleaseActivity.class.getSimpleName()+" ";

    @BindView(R.id.rl_blue_return)
    RelativeLayout rlBlueReturn;
    @BindView(R.id.ll_blue_top_bazaar_my_release)
    LinearLayout llBlueTopBazaarMyRelease;
    @BindView(R.id.rl_blue_top)
    RelativeLayout rlBlueTop;
    @BindView(R.id.ll_bazaar_type_details_tab)
    LinearLayout llBazaarTypeDetailsTab;
    @BindView(R.id.shsv_bazaar_type_details_tab)
    SyncHorizontalScrollView shsvBazaarTypeDetailsTab;
    @BindView(R.id.vp_bazaar_my_release_content)
    ViewPager vpBazaarMyReleaseContent;

    private String uid;

    /**
     * Holds each tab's label TextView in tab order; initBtnStatus indexes it by the same position
     * as the tab container's children, so both must hold the same count.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private String[] tabNameArr = new String[]{"已发布","待审核","未通过","已撤销"};
    /**
     * Paired by index with tabNameArr: entry i is the type handed to the fragment of tab i, so
     * both arrays must keep the same length and order.
     */
    private String[] typeArr = new String[]{"200","100","401","404"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);
        DUtils.statusBarCompat(this, true);
        AppManager.getInstance().addActivity(this);
        // Binding runs after setContentView so the views exist, and initIntentData runs before
        // initView because the fragments are created with uid.
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the AppManager registry before the framework tears it down.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * 接受传递进来的数据
     */
    private void initIntentData() {
        this.uid = getIntent().getStringExtra("uid");
    }

    private void initView() {
        setView();
        initBtnStatus(0);
    }

    /**
     * A logged-in user's id is read from the stored user info and put under "uid", the key
     * initIntentData reads; without a login, LoginDialogActivity starts instead with no extras.
     */
    public static void neInstance(Context context){
        Intent mintent = new Intent();
        if(UserController.isUserLogin(context)){
            mintent.putExtra("uid",UserController.getBDUserInfo(context).getUserId());
            mintent.setClass(context, MyReleaseActivity.class);
            context.startActivity(mintent);
        }else {
            mintent.setClass(context, LoginDialogActivity.class);
            context.startActivity(mintent);
        }
    }

    private void setView () {
        //fragment列表
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Tabs and fragments are added only while textViewList is empty, so a repeat call adds no
        // second set of tabs and gives the adapter an empty fragment list.
        if (textViewList.size()==0){
            for (int i = 0,len = tabNameArr.length;i < len; i++) {
                int width =  DUtils.getWindowWidth();
                getTitleTabView(tabNameArr[i],llBazaarTypeDetailsTab,textViewList,width,llBazaarTypeDetailsTab);
                // Each fragment gets the fixed source key, the uid and the type at its tab's
                // index, so page i lists the posts for tab i.
                Fragment fragment = MyReleaseBazaarListFragment.newInstance("bazaar_my_release",this.uid,typeArr[i]);
                fragmentList.add(fragment);
            }
        }

        //适配器
        NewsAdapter adapter = new NewsAdapter(getSupportFragmentManager(), fragmentList);
        vpBazaarMyReleaseContent.setAdapter(adapter);
        vpBazaarMyReleaseContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //改变Tab状态
                ((NewsAdapter) vpBazaarMyReleaseContent.getAdapter()).setShowInex(i);
                initBtnStatus(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void getTitleTabView(String tabName, LinearLayout btn, List<TextView> listTv, int width, LinearLayout lin) {
        View titleTabView = LayoutInflater.from(this).inflate(R.layout.layout_bazaar_type_detail_title, null);
        TextView tv = titleTabView.findViewById(R.id.tv_news_title);
        tv.setText(tabName);
        ViewGroup.LayoutParams para;
        para = tv.getLayoutParams();
        // Splits the passed width evenly across the tabs; e.g. a 1080 px window with four tabs
        // gives each tab 270 px.
        para.width = width / tabNameArr.length;//设置tab宽度
        para.height = DensityUtil.dip2px(this,35);
        // Every tab's listener holds the tab container, so a click can work out its own position
        // from that container.
        titleTabView.setOnClickListener(new MyOnClickListener(btn));
        listTv.add(tv);
        lin.addView(titleTabView);
    }


    /**
     * 点击之后改BUtton 的状态和图片
     */
    private void initBtnStatus(int index) {
        int count = llBazaarTypeDetailsTab.getChildCount();
        //滚动到选中Tab相对第三个Tab的位置
        int scroll = 0;
        // Tabs 0 and 1 leave scroll at 0, so the result is minus the third tab's left edge; later
        // tabs scroll so they land where the third tab sits. E.g. with edge-to-edge 270 px tabs,
        // index 3 gives 810 - 540 = 270. The strip must hold at least three children for
        // getChildAt(2).
        if(index > 1){
            scroll = llBazaarTypeDetailsTab.getChildAt(index).getLeft();
        }
        scroll -= llBazaarTypeDetailsTab.getChildAt(2).getLeft();
        shsvBazaarTypeDetailsTab.smoothScrollTo(scroll,0);
        vpBazaarMyReleaseContent.setCurrentItem(index);
        // Loops over the container's child count but reads textViewList; the selected tab gets the
        // highlight color and sige_style background, every other tab the plain color and
        // sige_style2.
        for (int i = 0; i<count ; i++){
            TextView btn = textViewList.get(i);
            if(index == i){
                btn.setTextColor(Color.parseColor("#3e9ae8"));
                btn.setBackgroundResource(R.drawable.sige_style);
            }else{
                btn.setTextColor(Color.parseColor("#43464f"));
                btn.setBackgroundResource(R.drawable.sige_style2);
            }
        }
    }

    /**
     * 实现Tab卡标签的响应监听
     */
    class MyOnClickListener implements View.OnClickListener {
        private LinearLayout btnLinearLayout = null;
        int index = 0;
        public MyOnClickListener(LinearLayout btnLinearLayout) {
            this.btnLinearLayout = btnLinearLayout;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view's position among the container's children is its tab index, because
            // getTitleTabView adds tabs in array order; e.g. the third tab gives 2, which selects
            // page 2.
            index = btnLinearLayout.indexOfChild(arg0);
            initBtnStatus(index);
        }
    }

    @OnClick({R.id.rl_blue_return, R.id.ll_blue_top_bazaar_my_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_blue_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.ll_blue_top_bazaar_my_release:
                // The top-bar action opens ReleaseTypeActivity with an empty string argument.
                ReleaseTypeActivity.newInstance(this,"");
                break;
        }
    }
}
