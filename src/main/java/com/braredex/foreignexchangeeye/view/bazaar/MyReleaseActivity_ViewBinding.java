/*
 * Connects MyReleaseActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, casts it to the field's type and assigns it, and gives the two
 * clickable views a listener that forwards to onViewClicked. The clickable views are kept in
 * fields so that unbind can detach their listeners after clearing the activity's references.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.SyncHorizontalScrollView;

public class MyReleaseActivity_ViewBinding implements Unbinder {
    private MyReleaseActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View rlBlueReturnView;
    private View llBlueTopView;

    public MyReleaseActivity_ViewBinding(MyReleaseActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public MyReleaseActivity_ViewBinding(final MyReleaseActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error reported when the id is
        // not found under source; the same view is then cast and stored.
        view = Utils.findRequiredView(source, R.id.rl_blue_return, "field 'rlBlueReturn' and method 'onViewClicked'");
        target.rlBlueReturn = Utils.castView(view, R.id.rl_blue_return, "field 'rlBlueReturn'", RelativeLayout.class);
        rlBlueReturnView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // debounced, then forwards the click to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_blue_top_bazaar_my_release, "field 'llBlueTopBazaarMyRelease' and method 'onViewClicked'");
        target.llBlueTopBazaarMyRelease = Utils.castView(view, R.id.ll_blue_top_bazaar_my_release, "field 'llBlueTopBazaarMyRelease'", LinearLayout.class);
        llBlueTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBlueTop = Utils.findRequiredViewAsType(source, R.id.rl_blue_top, "field 'rlBlueTop'", RelativeLayout.class);
        target.llBazaarTypeDetailsTab = Utils.findRequiredViewAsType(source, R.id.ll_bazaar_type_details_tab, "field 'llBazaarTypeDetailsTab'", LinearLayout.class);
        target.shsvBazaarTypeDetailsTab = Utils.findRequiredViewAsType(source, R.id.shsv_bazaar_type_details_tab, "field 'shsvBazaarTypeDetailsTab'", SyncHorizontalScrollView.class);
        target.vpBazaarMyReleaseContent = Utils.findRequiredViewAsType(source, R.id.vp_bazaar_my_release_content, "field 'vpBazaarMyReleaseContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyReleaseActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBlueReturn = null;
        target.llBlueTopBazaarMyRelease = null;
        target.rlBlueTop = null;
        target.llBazaarTypeDetailsTab = null;
        target.shsvBazaarTypeDetailsTab = null;
        target.vpBazaarMyReleaseContent = null;

        // Detaching the listeners stops these views from calling back into the activity after
        // unbinding.
        rlBlueReturnView.setOnClickListener(null);
        rlBlueReturnView = null;
        llBlueTopView.setOnClickListener(null);
        llBlueTopView = null;
    }
}
