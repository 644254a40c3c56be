/*
 * Connects LookAdsActivity's view fields to the views with matching ids under a source view, and
 * forwards clicks on rl_exit to onViewClicked. unbind reverses this by clearing those fields and
 * the click listener, and only works once.
 */
package com.braredex.foreignexchangeeye.view.advertising;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.libs.view.optional.widget.tablayout.TabLayout;

public class LookAdsActivity_ViewBinding implements Unbinder {
    private LookAdsActivity target;

    private View exitView;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run.
     */
    public LookAdsActivity_ViewBinding(LookAdsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LookAdsActivity_ViewBinding(final LookAdsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_exit, "field 'exit' and method 'onViewClicked'");
        target.exit = view;
        exitView = view;
        // DebouncingOnClickListener drops clicks in quick succession, so a double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadNoticeGroup.class);
        target.guo_du_ye = Utils.findRequiredViewAsType(source, R.id.guo_du_ye, "field 'guo_du_ye'", ImageView.class);
    }

    @Override
    public void unbind() {
        LookAdsActivity target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.exit = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.loading = null;
        target.guo_du_ye = null;

        // Removing the listener drops its reference to target.
        exitView.setOnClickListener(null);
        exitView = null;
    }
}
