/*
 * Fills AuditActivity's four view fields from a root view, looking up each one by its resource id.
 * The one-argument constructor uses the activity window's decor view as that root.
 * findRequiredViewAsType throws when an id is missing or has the wrong type. unbind nulls the
 * fields and forgets the target, so a second call throws IllegalStateException.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.xTabView.XTabLayout;

public class AuditActivity_ViewBinding implements Unbinder {
    private AuditActivity target;

    public AuditActivity_ViewBinding(AuditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuditActivity_ViewBinding(AuditActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'titleTv'", TextView.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.top_nav_line_view = Utils.findRequiredView(source, R.id.top_nav_line_view, "field 'top_nav_line_view'");
    }

    @Override
    public void unbind() {
        AuditActivity target = this.target;
        // The target is cleared before the fields, which makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.slidingTabLayout = null;
        target.viewPager = null;
        target.top_nav_line_view = null;
    }
}
