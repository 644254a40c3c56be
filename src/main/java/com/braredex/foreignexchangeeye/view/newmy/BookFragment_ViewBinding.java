/*
 * Generated ButterKnife binder that fills BookFragment's tabLayout and viewPager from the inflated
 * layout and nulls them on unbind.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class BookFragment_ViewBinding implements Unbinder {
    private BookFragment target;

    public BookFragment_ViewBinding(BookFragment target, View source) {
        this.target = target;

        // Throws if either view id is missing or of the wrong type, so the layout must contain
        // both.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_book_shop, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_book_shop, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BookFragment target = this.target;
        // A second unbind call fails here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
