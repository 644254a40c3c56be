/*
 * Shows a shop-order screen as five swipeable tabs, each a MyBookShopListFragment filtered by an
 * order-status code. onCreateView inflates and binds the layout once, then initData builds one
 * ResultBean per tabName entry and initIntent wires the TabLayout to the ViewPager and feeds that
 * list to the adapter through createTab. getItem maps a tab position to a name and status code in
 * the child fragment's arguments. setTabWidth runs after layout and sizes each tab to its label's
 * width, with a fixed margin on each side.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopRespone;
import com.libs.view.optional.util.Dip;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BookFragment extends Fragment {
    private static final String CLASS = MyBookShopActivity.class.getSimpleName() + " ";
    public static final String tab_status_all = "0";
    public static final String tab_status_wait_pay = "1";
    public static final String tab_status_wait_pay_confirm = "2";
    public static final String tab_status_wait_fahuo = "3";
    public static final String tab_status_wait_shouhuo = "4";
    public static final String tab_status_order_finish = "5";
    public static final String tab_status_order_closed = "6";
    public static final String tab_status_order_return_money = "7";

    /**
     * The order here is the tab order, and getItem relies on it: position 1 is 待支付, 2 is 待发货, 3 is
     * 待收货, 4 is 已完成, and anything else is 全部.
     */
    public static final String[] tabName = new String[]{"全部", "待支付", "待发货", "待收货", "已完成"};
    public static final String tabName_all = "全部";
    public static final String tabName_wait_pay = "待支付";
    public static final String tabName_wait_fahuo = "待发货";
    public static final String tabName_wait_shouhuo = "待收货";
    public static final String tabName_order_finish = "已完成";
    public static final String tabName_order_closed = "已失效";
    public static final String tabName_order_return_money = "退款中";

    public static final String INTENT_BEAN = "myBookShopRespone";
    public static final String INTENT_NAME = "name";
    TabLayout tabLayout;
    ViewPager viewPager;
    private View view;
    Unbinder unbinder;

    private BookShopPagerAdapter pagerAdapter;

    public BookFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so binding and setup run only on the first call. Later
        // calls reuse the same tabs and pages.
        if (view == null) {
            //调用父类  inflater  获取布局
            view = inflater.inflate(R.layout.book_layout, null);
            //使用butternife框架绑定控件
            unbinder = ButterKnife.bind(this, view);
            initData();
            initIntent();
            initView();
        }
        // A View can have only one parent, and the cached view may still be attached to the
        // container from an earlier pass. Detaching it avoids the exception that adding an
        // already-parented child would throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            //把已经绑定过的移除
            parent.removeView(view);
        }
        MobclickAgent.onEvent(getActivity(), "CalendarFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife-bound tabLayout and viewPager references.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static void newInstance(Context context) {
        newInstance(context, "", "", null);
    }

    /**
     * Does not create a fragment. It starts MyBookShopActivity with msg under INTENT_NAME and the
     * bean under INTENT_BEAN.
     */
    public static void newInstance(Context context, String title, String msg, MyBookShopRespone myBookShopRespone) {
        Intent intent = new Intent(context, MyBookShopActivity.class);
        intent.putExtra(INTENT_NAME, msg);
        intent.putExtra(INTENT_BEAN, myBookShopRespone);
        context.startActivity(intent);
    }

    private MyBookShopRespone myBookShopRespone;
    private String name = "";


    private void initData() {
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            myBookShopRespone = (MyBookShopRespone) intent.getSerializableExtra(INTENT_BEAN);
            name = intent.getStringExtra(INTENT_NAME);
        }
        // Replaces whatever the intent carried with a response whose result is one ResultBean per
        // tabName entry (five in all). This list is what createTab receives, so the tab titles
        // come from tabName.
        myBookShopRespone = new MyBookShopRespone();
        List<MyBookShopRespone.ResultBean> deList = new ArrayList<>();
        for (String s : BookFragment.tabName) {
            deList.add(new MyBookShopRespone.ResultBean(s));
        }
        myBookShopRespone.setResult(deList);
    }

    private void initIntent() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new BookShopPagerAdapter(getChildFragmentManager());
        // setupWithViewPager is called before the adapter exists. The TabLayout then rebuilds its
        // tabs when setAdapter runs and again when setData calls notifyDataSetChanged.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);
        createTab(myBookShopRespone.getResult());
    }

    public class BookShopPagerAdapter extends FragmentStatePagerAdapter {
        private List<MyBookShopRespone.ResultBean> tabNameArr = new ArrayList<>();

        public BookShopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(List<MyBookShopRespone.ResultBean> list) {
            tabNameArr.clear();
            tabNameArr.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // The status code does not always equal the position: position 2 sends "3"
            // (wait_fahuo), 3 sends "4" and 4 sends "5". Position 0 and any other value fall
            // through to "0" (all).
            if (position == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("REQUEST_DATA_NAME", BookFragment.tabName_wait_pay);
                bundle.putString("REQUEST_DATA_TYPE", BookFragment.tab_status_wait_pay);
                return MyBookShopListFragment.newInstance(bundle);
            } else if (position == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("REQUEST_DATA_NAME", BookFragment.tabName_wait_fahuo);
                bundle.putString("REQUEST_DATA_TYPE", BookFragment.tab_status_wait_fahuo);
                return MyBookShopListFragment.newInstance(bundle);
            } else if (position == 3) {
                Bundle bundle = new Bundle();
                bundle.putString("REQUEST_DATA_NAME", BookFragment.tabName_wait_shouhuo);
                bundle.putString("REQUEST_DATA_TYPE", BookFragment.tab_status_wait_shouhuo);
                return MyBookShopListFragment.newInstance(bundle);
            } else if (position == 4) {
                Bundle bundle = new Bundle();
                bundle.putString("REQUEST_DATA_NAME", BookFragment.tabName_order_finish);
                bundle.putString("REQUEST_DATA_TYPE", BookFragment.tab_status_order_finish);
                return MyBookShopListFragment.newInstance(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("REQUEST_DATA_NAME", BookFragment.tabName_all);
                bundle.putString("REQUEST_DATA_TYPE", BookFragment.tab_status_all);
                return MyBookShopListFragment.newInstance(bundle);
            }
        }

        @Override
        public int getCount() {
            // Stays 0 until setData is called, so no pages exist before createTab supplies a list.
            return tabNameArr.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = tabNameArr.get(position).getTitle();
            return title;
        }
    }

    public void createTab(List<MyBookShopRespone.ResultBean> list) {
        // With an empty list the adapter keeps zero pages and the tab widths are left untouched.
        if (list.size() == 0) {
            return;
        }
        // A limit equal to the tab count keeps every page alive. With five tabs, even the farthest
        // page (four steps away) is retained rather than destroyed on swipe.
        viewPager.setOffscreenPageLimit(list.size());
        pagerAdapter.setData(list);
        setTabWidth(tabLayout, Dip.dip4);
    }

    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posting defers the work until after the TabLayout has laid out its tab views, so they
        // exist and usually have widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the label has not been laid out yet. Measuring with
                        // 0,0 (unspecified spec) gives its natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab宽度和左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: a label measuring 120px gives a 120px tab plus padding on each
                        // side, so the tab takes 120 + 2 × padding.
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
    }
}
