/*
 * Shows news categories as a row of scrollable titles above a ViewPager with one NewsListFragment
 * per category. onCreateView inflates and binds the view once, starts a loading animation and
 * attaches an empty adapter. initData then restores the category list cached in ACache and, when
 * online, requests a fresh list with message code 28. A successful reply is cached and rebuilds
 * the tabs through setView, initTabView and updataAdapter. Title taps and page swipes both go to
 * initBtnStatus, which keeps the page, the title highlight and the strip scroll in step. Tapping
 * the reload layout runs initData again.
 */
package com.braredex.foreignexchangeeye.view.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.news.NewsAdapter;
import com.braredex.foreignexchangeeye.controller.news.NewsController;
import com.braredex.foreignexchangeeye.entity.trader.NewsTypeListResponse;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.widget.SyncHorizontalScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must
 * implement the {@link NewsFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link NewsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys that newInstance uses to store its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Not private, so that NewsFragment_ViewBinding can assign this and the other bound views.
     */
    RelativeLayout rlNewsTop;
    ViewPager vpNews;
    LinearLayout llNewsTitleTop;
    SyncHorizontalScrollView shsvNewsTitleTop;
    /**
     * One title TextView per category, in the same order as the children of llNewsTitleTop and as
     * fragments. It stays null until tabs are first built, and onCreateView uses that to decide
     * whether to load.
     */
    private List<TextView> textViewList;
    /**
     * Kept across onCreateView calls, so the inflated layout and its state are reused when the
     * fragment's view is recreated.
     */
    private View view;
    private OnFragmentInteractionListener mListener;
    public NewsAdapter newsAdapter;
    RelativeLayout rlReloadingBg;
    RelativeLayout rlLoading;
    private ACache aCache;
    ImageView ivLoading;
    ImageView ivReloading;
    TextView tvReloading;
    TextView tvReloadingBtn;
    RelativeLayout rlReloading;
    /**
     * Code 28 carries the category reply and -28 a failed request; both are sent by
     * NewsController.GetNewsTypeList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 28:
                    try {
                        String info = msg.obj.toString();//获取结果信息
                        DUtils.logI("news_type==" + msg.obj);
                        NewsTypeListResponse newsTypeListResponse;
                        newsTypeListResponse = GsonUtil.stringToObject(info, NewsTypeListResponse.class);
                        // Goes on only when DUtils.isObjEmpty returns true for the response and
                        // the response reports success; otherwise the error layout is shown.
                        if (DUtils.isObjEmpty(newsTypeListResponse) && newsTypeListResponse.isSucceed()) {
                            List<NewsTypeListResponse.ResultBean> newsTypeList = newsTypeListResponse.getResult();
                            if (newsTypeList != null) {
                                if (newsTypeList.size() > 0) {
                                    // Cached so that readCacheData can rebuild the tabs on the
                                    // next load before the network answers.
                                    aCache.put("newsTypeList", (ArrayList<NewsTypeListResponse.ResultBean>) newsTypeList);
                                    setView(newsTypeList);
                                    rlReloading.setVisibility(View.GONE);
                                } else {
                                    showNoDataLayout();
                                }
                            } else {
                                showNoDataLayout();
                            }
                        } else {
                            showNewError();
                        }
                    } catch (Exception e) {
                        showNewError();
                    }
                    break;
                case -28:
                    showNewError();
                    break;
                default:
                    break;
            }
        }
    };


    private void setView(List<NewsTypeListResponse.ResultBean> newsTypeList) {
        // Tabs are rebuilt only when DUtils.isObjEmpty returns true for the list, and then the
        // first tab is selected.
        if (DUtils.isObjEmpty(newsTypeList)) {
            initTabView(newsTypeList);
            initBtnStatus(0);
        }
    }

    /**
     * The first call creates the adapter over the fragments list and registers the page listener.
     * Later calls only call notifyDataSetChanged, so the pager picks up changes made to that list
     * in place.
     */
    private void updataAdapter() {
        if (newsAdapter == null) {
            // Uses the host activity's fragment manager, not this fragment's child manager, to
            // hold the news list pages.
            newsAdapter = new NewsAdapter(getActivity().getSupportFragmentManager(), fragments);
            vpNews.setAdapter(newsAdapter);
            vpNews.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // A swipe updates the title highlight and scroll just as a title tap does.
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

    class MyOnClickListener implements View.OnClickListener {
        int index;

        @Override
        public void onClick(View v) {
            // The index of the tapped title within llNewsTitleTop is also its page index, because
            // titles and fragments are added in the same order.
            index = llNewsTitleTop.indexOfChild(v);
            initBtnStatus(index);

        }
    }

    /**
     * Pages for the ViewPager, one per category, kept in the same order as textViewList.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void initTabView(List<NewsTypeListResponse.ResultBean> newsTypeList) {
        if (textViewList == null) {
            textViewList = new ArrayList<>();
        } else {
            textViewList.clear();
        }

        if (textViewList.size() == 0) {
            // Old pages and titles are dropped so that a fresh list from the server or the cache
            // replaces the tabs instead of adding to them.
            fragments.clear();
            llNewsTitleTop.removeAllViews();
            for (int i = 0; i < newsTypeList.size(); i++) {
                NewsTypeListResponse.ResultBean typeListBean = newsTypeList.get(i);
                //初始化top的hsv下的视图
                View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_news_type_title, null);
                TextView tv_news_title = (TextView) layout.findViewById(R.id.tv_news_title);
                tv_news_title.setText(typeListBean.getName());
                layout.setOnClickListener(new MyOnClickListener());
                textViewList.add(tv_news_title);
                llNewsTitleTop.addView(layout);

                // Each page gets the category code, the fixed type "news" and a reference back to
                // this fragment.
                NewsListFragment newsListFragment = NewsListFragment.newInstance(typeListBean.getCode(), "news", NewsFragment.this);
                fragments.add(newsListFragment);

                // Runs once per category, so the adapter is created or notified after each page is
                // added; with three categories it runs three times.
                updataAdapter();

            }
        }
    }


    /**
     * Scrolls the title strip only when there are more than three titles. For example, with titles
     * 100px wide and position 5, startX is 500 and the fourth title's left is 300, so the strip
     * scrolls to 200 and the chosen title sits where the fourth one would be unscrolled.
     */
    private void initBtnStatus(int position) {
        if (llNewsTitleTop.getChildCount() > 3) {
            int startX;
            if (position > 1) {
                startX = llNewsTitleTop.getChildAt(position).getLeft();
                shsvNewsTitleTop.smoothScrollTo(startX - llNewsTitleTop.getChildAt(3).getLeft(), 0);
            } else {
                startX = 0;
                shsvNewsTitleTop.smoothScrollTo(startX - llNewsTitleTop.getChildAt(3).getLeft(), 0);
            }
        }

        vpNews.setCurrentItem(position);
        // With the limit equal to the number of titles, every category page is kept alive once
        // created.
        vpNews.setOffscreenPageLimit(llNewsTitleTop.getChildCount());//设置缓存页面数量
        for (int i = 0; i < llNewsTitleTop.getChildCount(); i++) {
            // Indexes textViewList by the child count, so it relies on both holding one entry per
            // category.
            TextView textView = textViewList.get(i);
            if (position == i) {
                textView.setTextColor(Color.parseColor("#3e9ae8"));
                textView.setBackgroundResource(R.drawable.sige_style);
            } else {
                textView.setTextColor(Color.parseColor("#43464f"));
                textView.setBackgroundResource(R.drawable.sige_style2);
            }
        }
    }

    public NewsFragment() {
        // Required empty public constructor
    }

    /**
     * Holds the binding made when the view is first inflated; it is released in onDestroy.
     */
    Unbinder unbinder;

    @Override
    public void onResume() {
        // Resumes Glide image loading, which onPause paused, and records the "News_Page_Click"
        // analytics event.
        Glide.with(getActivity()).resumeRequests();
        MobclickAgent.onEvent(getActivity(), "News_Page_Click");
        super.onResume();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewsFragment.
     */
    public static NewsFragment newInstance(String param1, String param2) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated, bound and set to loading only on the first call; later calls
        // reuse it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_news, null);
            aCache = ACache.get(getActivity());
            unbinder = ButterKnife.bind(this, view);
            GlideApp.with(getActivity()).resumeRequests();
            ivLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
            // The cast assumes the frame resource set just above is an AnimationDrawable.
            AnimationDrawable drawable = (AnimationDrawable) ivLoading.getDrawable();
            drawable.start();
            rlLoading.setVisibility(View.VISIBLE);

            initView();
        }
        DUtils.logI("live=newsfragment!!!initView");
        DUtils.statusBarCompat(getActivity(), false);
        // The cached view may still be attached to an earlier container, and Android throws if a
        // view that already has a parent is added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Data is loaded only while no tabs have been built, so recreating the view does not
        // refetch.
        if (textViewList == null) {
            initData();
        }
        DUtils.logI("live=newsfragment!!!initData");
        // Binds again on every onCreateView; this binding is the one released in onDestroyView.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder1;

    @Override
    public void onStart() {
        DUtils.logI("live=newsfragment!!!onStart");
        super.onStart();
        // The title strip is made visible each time the fragment starts.
        shsvNewsTitleTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    private void initData() {
        // The cache is read first, so tabs can appear even when offline or before the reply
        // arrives.
        readCacheData();
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            NewsController.GetNewsTypeList(handler, 28);
        } else {
            // Offline with no tabs from the cache, the error layout is shown; offline with cached
            // tabs, they are left as they are.
            if (textViewList == null || textViewList.size() == 0) {
                showNewError();
            }
        }
    }

    private void readCacheData() {
        Object asObject = aCache.getAsObject("newsTypeList");
        if (DUtils.isObjEmpty(asObject)) {
            // The cached object is the ArrayList that the handler stored under the same key.
            List<NewsTypeListResponse.ResultBean> newsTypeListCache = (ArrayList<NewsTypeListResponse.ResultBean>) asObject;
            if (DUtils.isObjEmpty(newsTypeListCache)) {
                DUtils.logI("newsTabCache=" + newsTypeListCache.toString());
                setView(newsTypeListCache);
            }
        }
    }

    private void initView() {
        // Attaches an adapter over the still empty fragments list, so the pager has an adapter
        // before any category arrives.
        updataAdapter();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onPause() {
        Glide.with(getActivity()).pauseRequests();
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement OnFragmentInteractionListener, or attaching throws a
        // RuntimeException.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        initData();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void onViewClicked() {
        // Called by the binding's debounced click listener on the reload layout, and also retries
        // the load.
        initData();
    }

    //控制显示页面
    public void showSuccessLayout() {
        rlLoading.setVisibility(View.GONE);
        rlReloading.setVisibility(View.GONE);
    }

    /**
     * Shows the empty-content image and text and hides the retry button, because an empty result
     * is not a failure.
     */
    private void showNoDataLayout() {
        rlLoading.setVisibility(View.GONE);
        rlReloading.setVisibility(View.VISIBLE);
        tvReloadingBtn.setVisibility(View.GONE);
        ivReloading.setImageResource(R.mipmap.no_data_content);
        tvReloading.setText("暂无相关信息");
    }

    private void showNewError() {
        rlLoading.setVisibility(View.GONE);
        DUtils.toastShow(R.string.wangluotishi);
        rlReloading.setVisibility(View.VISIBLE);
        tvReloadingBtn.setVisibility(View.VISIBLE);
        ivReloading.setImageResource(R.mipmap.reloading);
        tvReloading.setText("网络拥堵，信号挤丢了");
        // Replaces the debounced listener set by the binding, so later taps on the reload layout
        // go to onClick.
        rlReloading.setOnClickListener(this);
    }
}
