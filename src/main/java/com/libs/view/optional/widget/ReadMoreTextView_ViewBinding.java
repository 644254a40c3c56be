/*
 * Butter Knife binding that fills ReadMoreTextView's icon and label fields from a source view and
 * clears them on unbind; the one-argument constructor uses the widget itself as the source.
 */
package com.libs.view.optional.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class ReadMoreTextView_ViewBinding implements Unbinder {
    private ReadMoreTextView target;

    public ReadMoreTextView_ViewBinding(ReadMoreTextView target) {
        this(target, target);
    }

    public ReadMoreTextView_ViewBinding(ReadMoreTextView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type.
        target.iv_text_expand_menu = Utils.findRequiredViewAsType(source, R.id.iv_text_expand_menu, "field 'iv_text_expand_menu'", ImageView.class);
        target.tv_text_expand_menu = Utils.findRequiredViewAsType(source, R.id.tv_text_expand_menu, "field 'tv_text_expand_menu'", TextView.class);
    }

    @Override
    public void unbind() {
        ReadMoreTextView target = this.target;
        // Unbinding is allowed once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_text_expand_menu = null;
        target.tv_text_expand_menu = null;
    }
}
