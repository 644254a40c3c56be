/*
 * Each addTab stores a TabInfo (tag, fragment class, arguments, and the fragment once made) in
 * mTabs, and TabHost's change callback runs doTabChanged, which builds one transaction that hides
 * mLastTab's fragment and shows or creates the new one. Fragments change only while mAttached is
 * set; before that, onAttachedToWindow picks up fragments already in the FragmentManager by tag,
 * hides all but the current tab's and then shows the current tab. setup must come before addTab,
 * since addTab uses the context and fragment manager it stores.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * Bottom tab bar of the main screen. Each tab names a fragment class; choosing a tab shows that
 * tab's fragment in the container given to {@link #setup} and hides the previous one (the fragments
 * are created once and kept, so a tab comes back as it was left). Fragments are found again by the
 * tab's tag after the activity is recreated.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * In the order the tabs were added.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    /**
     * The tab whose fragment is shown now; null until a tab has been shown.
     */
    private TabInfo mLastTab;
    /**
     * True between attach and detach; tab changes outside that span change no fragments.
     */
    private boolean mAttached;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the fragment is created or found by tag.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /** Tab contents are the fragments, so each tab's own content is an empty view. */
    static class DummyTabFactory implements TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public MyFragmentTabHost(Context context) {
        super(context, null);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the tab bar and the containers when the layout has not declared them. */
    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            FrameLayout realContent = new FrameLayout(context);
            realContent.setId(mContainerId);
            // The container that gets mContainerId holds the fragments and takes all spare height.
            ll.addView(realContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

            FrameLayout tabContent = new FrameLayout(context);
            tabContent.setId(android.R.id.tabcontent);
            // TabHost.setup needs a tabcontent view; it gets no size since the fragments take its
            // place.
            ll.addView(tabContent, new LinearLayout.LayoutParams(0, 0, 0));

            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            ll.addView(tw, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
        }
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // Stored before ensureHierarchy, which gives this id to the container it creates.
        mContainerId = containerId;
        ensureHierarchy(context);
        // super.setup() looks up the tab widget and tabcontent, so the hierarchy must exist first.
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        // The superclass's listener is this host itself; the override below stores an outside
        // listener apart, so it cannot displace the fragment switching.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        if (mAttached) {
            // A fragment left from an earlier instance of the activity is taken back, hidden.
            info.fragment = mFragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                mFragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
            }
        }
        // The TabInfo is listed before the superclass adds the tab, so it can be found if that
        // call selects the tab and fires onTabChanged.
        mTabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        for (TabInfo tab : mTabs) {
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            // The current tab's visible fragment becomes mLastTab, so doTabChanged below neither
            // hides nor adds it again.
            if (tab.fragment != null && !tab.fragment.isHidden()) {
                if (tab.tag.equals(currentTag)) {
                    mLastTab = tab;
                } else {
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.hide(tab.fragment);
                }
            }
        }
        mAttached = true;
        // The transaction that hid the others is passed on, so hiding and showing commit together.
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commitAllowingStateLoss();
            // Applies the commit right away instead of later on the main thread.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commitAllowingStateLoss();
            }
        }
        if (mOnTabChangeListener != null) {
            // The outside listener is told even while detached.
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tag)) {
                newTab = tab;
                break;
            }
        }
        // An unknown tag or the tab already shown needs no change; ft is returned as given,
        // possibly null.
        if (newTab == null || mLastTab == newTab) {
            return ft;
        }
        if (ft == null) {
            ft = mFragmentManager.beginTransaction();
        }
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // A tab's fragment is made once, with its arguments, and added under its tag so
            // findFragmentByTag finds it after the activity is recreated.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        return ft;
    }
}
