/*
 * Finds the views of EaseShowBigImageActivity by resource id and sends clicks on the return area
 * to the activity's onViewClicked. Construction fills the activity's fields from a root view and
 * fails if a required view is missing. unbind nulls those fields and detaches the listener, and a
 * second call throws.
 */
package com.hyphenate.easeui.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.PhotoViewPager;

public class EaseShowBigImageActivity_ViewBinding implements Unbinder {
    private EaseShowBigImageActivity target;

    private View view;

    public EaseShowBigImageActivity_ViewBinding(EaseShowBigImageActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EaseShowBigImageActivity_ViewBinding(final EaseShowBigImageActivity target, View source) {
        this.target = target;

        target.vpPhotoContent = Utils.findRequiredViewAsType(source, R.id.vp_photo_content, "field 'vpPhotoContent'", PhotoViewPager.class);
        target.numberzhishi_tv = Utils.findRequiredViewAsType(source, R.id.numberzhishi_tv, "field 'numberzhishi_tv'", TextView.class);
        // The description names the field and the method, so a missing view gives a readable
        // error.
        target.rl_white_photo_return = Utils.findRequiredView(source, R.id.rl_white_photo_return, "field 'rl_white_photo_return' and method 'onViewClicked'");
        // Kept separately so unbind can still clear the listener after the activity's field is
        // nulled.
        view = target.rl_white_photo_return;
        // Debouncing drops rapid repeat clicks, so onViewClicked does not run twice in quick
        // succession.
        target.rl_white_photo_return.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        EaseShowBigImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later call hit the exception above.
        this.target = null;

        target.vpPhotoContent = null;
        target.numberzhishi_tv = null;
        target.rl_white_photo_return = null;

        view.setOnClickListener(null);
        view = null;
    }
}
