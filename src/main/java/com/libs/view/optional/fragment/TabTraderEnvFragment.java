/*
 * Hosts one TraderEnvDiffChatView and wires it to the fragment's arguments and lifecycle. onCreate
 * reads the index and tab name from the arguments. onCreateView inflates the layout once and
 * caches it, binds the chart view through ButterKnife, passes it the activity, index, ViewPager
 * and tab name, and registers the fragment with EventBus. Resume, pause and destroy are forwarded
 * to the chart view, and EventBus is unregistered in onDestroyView. setViewPager must be called
 * before onCreateView for the pager to reach the chart view.
 */
package com.libs.view.optional.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpageslide.base.LazyFragment;
import com.libs.view.optional.model.MessageTraderMarketHeart;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.widget.TraderEnvDiffChatView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabTraderEnvFragment extends LazyFragment {

    TraderEnvDiffChatView mTraderEnvDiffChatView;

    //此类打印日志时使用
    private static final String CLASS = TabTraderEnvFragment.class.getSimpleName() + " ";
    /**
     * Argument keys read in onCreate: an int index that defaults to -1, and a tab name string that
     * defaults to "".
     */
    public static final String INTENT_showIndex = "INTENT_showIndex";
    public static final String INTENT_TAB_COLUMN = "INTENT_TAB_COLUMN";

    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView; calling unbind() sets
     * mTraderEnvDiffChatView back to null.
     */
    public Unbinder unbinder;

    /**
     * Kept across onCreateView calls so the same view hierarchy is reused instead of inflated
     * again.
     */
    private View mRootView; // 缓存Fragment view

    private ACache mCache;
    private LayoutInflater mInflater;

    private int showIndex = -1;
    private String tabName = "";
    ImageView iv_score;

    private DecimalFormat decimalFormat = new DecimalFormat("#0");

    /**
     * Only handed to the chart view in initView, so a pager set after onCreateView does not reach
     * it.
     */
    private ViewPager viewPager;

    private Handler parentHandler;

    /**
     * Bound to the looper of the thread that builds the fragment. Each message first checks the
     * host: with no context, or a finishing activity, it drops every pending message and returns.
     * The cast assumes the context is an Activity.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    //回收空间
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 1:

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public TabTraderEnvFragment() {
        // Gives the inherited tag the simple class name followed by a space.
        CLASS_TAG = CLASS;
    }

    /**
     * @param bundle{
     *                        INTENT_showIndex
     *                        INTENT_TAB_COLUMN
     *                        }
     * @return A new instance of fragment TabTraderEnvFragment.
     */
    public static TabTraderEnvFragment newInstance(Bundle bundle) {

        // The bundle becomes the arguments, which are read back in onCreate.
        TabTraderEnvFragment fragment = new TabTraderEnvFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // With no arguments, showIndex stays -1 and tabName stays "".
        if (getArguments() != null) {
            showIndex = getArguments().getInt(INTENT_showIndex, -1);
            tabName = getArguments().getString(INTENT_TAB_COLUMN, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On later calls the cached view is detached from its old parent first, because Android
        // rejects adding a view that already has a parent.
        if (mRootView == null) {
            mInflater = LayoutInflater.from(getActivity());
            mRootView = mInflater.inflate(R.layout.base_trader_env_fragment, null);
        } else {
            ViewGroup vg = (ViewGroup) mRootView.getParent();
            if (vg != null) {
                vg.removeView(mRootView);
            }
        }

        mCache = ACache.get(getActivity());
        //绑定butter kinfe
        unbinder = ButterKnife.bind(this, mRootView);

        // Both run on every onCreateView, including when the view is reused. Binding must come
        // first, because both call into mTraderEnvDiffChatView.
        initView();
        initData();

        //不可重复注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check matters when onCreateView runs again, since EventBus throws if the same
            // subscriber is registered twice.
            EventBus.getDefault().register(this);
        }

        return mRootView;
    }

    @Override
    public void onResume() {

        if (mTraderEnvDiffChatView != null) {
            mTraderEnvDiffChatView.onResume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {

        if (mTraderEnvDiffChatView != null) {
            mTraderEnvDiffChatView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {


        // Paired with the registration in onCreateView, so events stop once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        if (mTraderEnvDiffChatView != null) {
            mTraderEnvDiffChatView.onDestroy();
        }

        super.onDestroy();
    }


    @Override
    public void onRefreshData(SmartRefreshLayout refreshLayout) {
        //刷新数据
    }

    @Override
    public void onLoadMoreData(SmartRefreshLayout refreshLayout) {

    }

    @Override
    public void scrollTop() {

    }


    //市场-发送心跳
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGregHeart(MessageTraderMarketHeart event) {
        switch (event.action) {
            case 1:

                break;

            default:
                break;
        }
    }

    //市场-指数 数据映射
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP event) {
        if (event.list != null && getActivity() != null && !getActivity().isFinishing()) {


        }
    }

    /**
     * Sends the activity, index, pager and tab name to the chart view, then lets it build its own
     * views.
     */
    private void initView() {
        mTraderEnvDiffChatView.setActivity(getActivity());
        mTraderEnvDiffChatView.setShowIndex(showIndex);
        mTraderEnvDiffChatView.setViewPager(viewPager);
        mTraderEnvDiffChatView.setTabName(tabName);
        mTraderEnvDiffChatView.initView();
    }

    /**
     * Sends the activity and index again before the chart view loads data. Any exception is
     * printed and not rethrown.
     */
    protected void initData() {
        try {
            mTraderEnvDiffChatView.setActivity(getActivity());
            mTraderEnvDiffChatView.setShowIndex(showIndex);
            mTraderEnvDiffChatView.initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int getShowIndex() {
        return showIndex;
    }

    public Handler getParentHandler() {
        return parentHandler;
    }

    public void setParentHandler(Handler parentHandler) {
        this.parentHandler = parentHandler;
    }

    /**
     * Delegates to the chart view, so it needs onCreateView to have bound that view first.
     */
    public boolean changeStockOffsetCheck(MotionEvent ev) {
        return mTraderEnvDiffChatView.changeStockOffsetCheck(ev);
    }

    public boolean changeStockOffsetCheck(int act) {

        return mTraderEnvDiffChatView.changeStockOffsetCheck(act);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
