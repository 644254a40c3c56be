/*
 * Wires an EnterpriseImageDialog_Copy to its layout with ButterKnife: the constructor finds the
 * title text, the OK text and the image flexbox by id, stores them in the dialog's fields and
 * hooks both OK and the close icon to the dialog's onViewClicked. The clickable views are also
 * kept here, so the binding and the dialog share those views until unbind().
 */
package com.braredex.foreignexchangeeye.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds EnterpriseImageDialog_Copy's views by id and sends their clicks to the target. unbind() clears the fields and removes the click listeners.
 */
public class EnterpriseImageDialog_Copy_ViewBinding implements Unbinder {
    private EnterpriseImageDialog_Copy target;

    /**
     * Kept only so that unbind() can clear their click listeners; the dialog has no field of its
     * own for the close icon.
     */
    private View viewTvOk;
    private View viewIvClose;

    /**
     * Binds against the window's decor view, so the dialog's content view must already be set.
     */
    public EnterpriseImageDialog_Copy_ViewBinding(EnterpriseImageDialog_Copy target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnterpriseImageDialog_Copy_ViewBinding(final EnterpriseImageDialog_Copy target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when an id is missing from source, so a layout lacking
        // any of these views fails during binding rather than later.
        target.tvEnterpriseTitle = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_title, "field 'tvEnterpriseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        // DebouncingOnClickListener drops a click that follows right after one it has already
        // handled, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.fblEnterpriseImage = Utils.findRequiredViewAsType(source, R.id.fbl_enterprise_image, "field 'fblEnterpriseImage'", FlexboxLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        // OK and close both call the same no-argument onViewClicked, so the dialog cannot tell
        // which of the two was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EnterpriseImageDialog_Copy target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEnterpriseTitle = null;
        target.tvOk = null;
        target.fblEnterpriseImage = null;

        // Removing the listeners stops the views from keeping these anonymous listeners, and
        // through them the dialog, reachable after unbinding.
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
