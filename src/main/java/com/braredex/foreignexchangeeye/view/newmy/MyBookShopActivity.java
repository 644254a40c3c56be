/*
 * Shows the user's bookstore orders as a row of tabs above a swipeable pager, with one order list
 * per tab. Callers start it through newInstance. onCreate binds the views with ButterKnife, builds
 * one ResultBean per entry of tabName, and hands that list to BookShopPagerAdapter through
 * createTab. The adapter takes its tab titles from that list and creates, for each position, a
 * list fragment whose arguments carry a tab name and an order status code. Once the tabs exist,
 * setTabWidth resizes each one to its text width in a posted callback.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopRespone;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.libs.view.optional.util.Dip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyBookShopActivity extends BaseAppCompatActivity {
    /**
     * Extra keys that newInstance writes and initIntent reads back.
     */
    public static final String INTENT_NAME = "name";
    public static final String INTENT_BEAN = "myBookShopRespone";

    private MyBookShopRespone myBookShopRespone;

    private static final String CLASS = MyBookShopActivity.class.getSimpleName() + " ";

    private String name = "";

    private BookShopPagerAdapter pagerAdapter;

    /**
     * Starts the screen with an empty name and no order data.
     */
    public static void newInstance(Context context) {
        newInstance(context, "", "", null);
    }

    /**
     * Only name and myBookShopRespone go into the Intent, under INTENT_NAME and INTENT_BEAN. The
     * bean travels as a Serializable extra, and initIntent reads it back with
     * getSerializableExtra.
     */
    public static void newInstance(Context context, String
            title, String name, MyBookShopRespone myBookShopRespone) {
        Intent intent = new Intent(context, MyBookShopActivity.class);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_BEAN, myBookShopRespone);
        context.startActivity(intent);
    }

    public static final String tabName_all = "全部";
    public static final String tabName_wait_pay = "待支付";
    public static final String tabName_wait_fahuo = "待发货";
    public static final String tabName_wait_shouhuo = "待收货";
    public static final String tabName_order_finish = "已完成";
    public static final String tabName_order_return_money = "退款中";
    public static final String tabName_order_closed = "已失效";

    /**
     * Status codes sent to the list fragments as REQUEST_DATA_TYPE; getItem pairs each tab
     * position with one of them, e.g. position 2 gets "3".
     */
    public static final String tab_status_all = "0";
    public static final String tab_status_wait_pay = "1";
    public static final String tab_status_wait_pay_confirm = "2";
    public static final String tab_status_wait_fahuo = "3";
    public static final String tab_status_wait_shouhuo = "4";
    public static final String tab_status_order_finish = "5";
    public static final String tab_status_order_closed = "6";
    public static final String tab_status_order_return_money = "7";

    /**
     * The order of this array fixes the tab order, and getItem's position branches assume exactly
     * this order, so reordering or inserting a name here needs a matching change there. Five
     * entries give five tabs, at positions 0 through 4.
     */
    public static final String[] tabName = {tabName_all, tabName_wait_pay,
            tabName_wait_fahuo, tabName_wait_shouhuo,
            tabName_order_finish };

    /**
     * Assigned by MyBookShopActivity_ViewBinding during ButterKnife.bind and set back to null on
     * unbind.
     */
    TextView title;
    View exit;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_shop);
        DUtils.statusBarCompat(this, true, true);
        AppManager.getInstance().addActivity(this);
        // Binding must come after setContentView so the views exist, and before initView, which
        // writes to title.
        ButterKnife.bind(this);

        // initIntent must run before initData, because initData reads myBookShopRespone.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            myBookShopRespone = (MyBookShopRespone) intent.getSerializableExtra(INTENT_BEAN);
            name = intent.getStringExtra(INTENT_NAME);
        }

        // 标签页始终按 tabName 生成
        myBookShopRespone = new MyBookShopRespone();
        List<MyBookShopRespone.ResultBean> resultBeans = new ArrayList<>();
        for (String s : tabName) {
            resultBeans.add(new MyBookShopRespone.ResultBean(s));
        }
        myBookShopRespone.setResult(resultBeans);
    }

    private void initView() {
        title.setText("书城订单");
    }

    private void initData() {
        // The adapter starts with no pages; pages appear only when createTab passes the tab list
        // to setData.
        pagerAdapter = new BookShopPagerAdapter(getSupportFragmentManager());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);

        createTab(myBookShopRespone.getResult());
    }

    /**
     * An empty list sets nothing up, leaving an empty pager with no tabs.
     */
    public void createTab(List<MyBookShopRespone.ResultBean> tempObjArrayList) {
        if (tempObjArrayList.size() == 0) {
            return;
        }
        // Keeps every page alive once it is created, so switching tabs does not destroy and
        // recreate a list fragment; five tabs give a limit of five.
        viewPager.setOffscreenPageLimit(tempObjArrayList.size());
        pagerAdapter.setData(tempObjArrayList);
        // Called last so that the posted resize runs after the adapter data, and the tab views
        // built from it, are in place.
        setTabWidth(tabLayout, Dip.dip4);
    }

    /**
     * The binding class wires this to the rl_exit view; any other id falls through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * Tab titles come from tabNameArr, but getItem picks a page's content only by position, so the
     * fragment at a position does not change even if the list's titles do.
     */
    public class BookShopPagerAdapter extends FragmentStatePagerAdapter {
        private List<MyBookShopRespone.ResultBean> tabNameArr = new ArrayList<>();

        public BookShopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Copies the entries into its own list rather than keeping the caller's, then notifies the
         * pager, and the tabs linked to it, that the count and titles changed.
         */
        public void setData(List<MyBookShopRespone.ResultBean> texts) {
            tabNameArr.clear();
            tabNameArr.addAll(texts);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 1 to 4 map to tabName_wait_pay, tabName_wait_fahuo, tabName_wait_shouhuo
            // and tabName_order_finish with their status codes. Position 0, and any other
            // position, falls to the else branch and shows all orders with status "0".
            if (position == 1) {
                Bundle fragmentArguments = new Bundle();
                fragmentArguments.putString("REQUEST_DATA_NAME", tabName_wait_pay);
                fragmentArguments.putString("REQUEST_DATA_TYPE", tab_status_wait_pay);
                return MyBookShopListFragment.newInstance(fragmentArguments);
            } else if (position == 2) {
                Bundle fragmentArguments = new Bundle();
                fragmentArguments.putString("REQUEST_DATA_NAME", tabName_wait_fahuo);
                fragmentArguments.putString("REQUEST_DATA_TYPE", tab_status_wait_fahuo);
                return MyBookShopListFragment.newInstance(fragmentArguments);
            } else if (position == 3) {
                Bundle fragmentArguments = new Bundle();
                fragmentArguments.putString("REQUEST_DATA_NAME", tabName_wait_shouhuo);
                fragmentArguments.putString("REQUEST_DATA_TYPE", tab_status_wait_shouhuo);
                return MyBookShopListFragment.newInstance(fragmentArguments);
            } else if (position == 4) {
                Bundle fragmentArguments = new Bundle();
                fragmentArguments.putString("REQUEST_DATA_NAME", tabName_order_finish);
                fragmentArguments.putString("REQUEST_DATA_TYPE", tab_status_order_finish);
                return MyBookShopListFragment.newInstance(fragmentArguments);
            } else {
                Bundle fragmentArguments = new Bundle();
                fragmentArguments.putString("REQUEST_DATA_NAME", tabName_all);
                fragmentArguments.putString("REQUEST_DATA_TYPE", tab_status_all);
                return MyBookShopListFragment.newInstance(fragmentArguments);
            }
        }

        @Override
        public int getCount() {
            return tabNameArr.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNameArr.get(position).getTitle();
        }
    }

    /**
     * Sets each tab's width to the width of its label and uses padding as both its left and right
     * margin, so tabs sit at text width with even gaps.
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posting delays the work until after the pending layout pass, when the tab views exist
        // and usually have measured widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // 拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Clears the tab's own padding so that the width set below equals the text
                        // width.
                        tabView.setPadding(0, 0, 0, 0);

                        int width = mTextView.getWidth();
                        // A zero width means the text has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



}
