/*
 * Connects MyBookShopActivity's fields to views in its layout and sends clicks on the exit view to
 * onViewClicked. The constructor must run after the content view is set, because every lookup is
 * for a required view and fails when its id is missing. unbind reverses all of this, and may be
 * called only once.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class MyBookShopActivity_ViewBinding implements Unbinder {
    private MyBookShopActivity target;

    private View exitView;

    public MyBookShopActivity_ViewBinding(MyBookShopActivity target) {
        // Looks the views up under the window's decor view, which holds the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public MyBookShopActivity_ViewBinding(final MyBookShopActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_exit, "field 'exit' and method 'onViewClicked'");
        target.exit = view;
        exitView = view;
        // The debouncing listener drops clicks that come too soon after an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_book_shop, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_book_shop, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyBookShopActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.exit = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removes the click listener so the view no longer refers back to the activity.
        exitView.setOnClickListener(null);
        exitView = null;
    }
}
