/*
 * Shows the user's orders as two swipeable pages, completed orders first and uncompleted second,
 * under a pair of header tabs. initView puts both fragments into a list whose order fixes the page
 * index and attaches it to the ViewPager. Tapping a tab moves the pager through txListener. Every
 * page change, by tap or by swipe, restyles the two tabs in onPageSelected. The activity registers
 * itself with AppManager in onCreate and hands itself back in onDestroy.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.news.ViewPagerAdapter;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/*
 此Activity是我的订单Activity
 */

public class MyOrderActivity extends SwipeBackActivity implements View.OnClickListener{
    private TextView tv_title_ration  ,tv_title_buy ;
    private  RelativeLayout rl_exit;
    private ViewPager mViewPager;
    /**
     * Page 0 of the pager; its tab is tv_title_ration.
     */
    private OrderFragmentComplete compute_ration;
    /**
     * Page 1 of the pager; its tab is tv_title_buy.
     */
    private OrderFragmentUncomplete compute_buy;
    private List<Fragment> fragments;
    private int current_page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set so AppManager tracks this screen from the start;
        // onDestroy undoes it.
        AppManager.getInstance().addActivity(this);
        /*
           切换成深色字体模式，自定义深色状态栏
        */
        setContentView(R.layout.activity_my_oder);
        DUtils.statusBarCompat(this,true,true);
        initView();
        getIntents();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity registration made in onCreate.
        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    private void initView(){
        tv_title_ration = (TextView) findViewById(R.id.tv_title_ration);
        tv_title_buy = (TextView) findViewById(R.id.tv_title_buy);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        // Each tab gets its own listener holding the page it selects: 0 for completed orders, 1
        // for uncompleted ones.
        tv_title_ration.setOnClickListener(new txListener(0));
        tv_title_buy.setOnClickListener(new txListener(1));
        mViewPager = (ViewPager) findViewById(R.id.my_viewpager_news);

        compute_ration = new OrderFragmentComplete();
        compute_buy = new OrderFragmentUncomplete();
        fragments = new ArrayList<>();
        fragments.add(compute_ration);
        fragments.add(compute_buy);

        // The page listener is attached only further down, so page 0's tab styling is applied by
        // hand here; it matches case 0 of onPageSelected.
        mViewPager.setCurrentItem(0);
        tv_title_ration.setBackgroundResource(R.drawable.order_left_button_click);
        tv_title_buy.setBackgroundResource(R.drawable.order_right_button_unclick);
        tv_title_buy.setTextColor(Color.parseColor("#43464f"));
        tv_title_ration.setTextColor(Color.parseColor("#ffffff"));

        // The adapter receives the list in the order built above, so a list position is both the
        // page index and the tab index.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragments));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 当新的页面被选中时调用
             * @param position 新选中页面的位置
             */
            @Override
            public void onPageSelected(int position) {
                // The selected tab gets its _click drawable and white text, and the other tab its
                // _unclick drawable and #43464f text. Only indices 0 and 1 occur because the list
                // holds two fragments.
                switch (position){
                    case 0:
                        tv_title_ration.setBackgroundResource(R.drawable.order_left_button_click);
                        tv_title_buy.setBackgroundResource(R.drawable.order_right_button_unclick);
                        tv_title_buy.setTextColor(Color.parseColor("#43464f"));
                        tv_title_ration.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 1:
                            tv_title_ration.setBackgroundResource(R.drawable.order_left_button_unclick);
                            tv_title_buy.setBackgroundResource(R.drawable.order_right_button_click);
                            tv_title_buy.setTextColor(Color.parseColor("#ffffff"));
                            tv_title_ration.setTextColor(Color.parseColor("#43464f"));
                        break;
                }
            }

            /**
             * 当滑动状态改变时调用
             * @param state 新的滚动状态
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.rl_exit:
                // Exit goes through the same AppManager call that onDestroy uses.
                AppManager.getInstance().killActivity(this);
                break;

        }
    }
    private void getIntents() {
    }

    /**
     * Click handler bound to one page index; because the page listener is attached, a tap that
     * changes the page also restyles the tabs through onPageSelected.
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }
}
