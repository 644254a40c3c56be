/*
 * Binder for PinglunActivity: the constructors look up the required R.id.test_simple_commom_view
 * and assign it to ekBar, using the window's decor view when no root is given. unbind clears ekBar
 * and the target, and throws on a second call.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class PinglunActivity_ViewBinding implements Unbinder {
    private PinglunActivity target;

    public PinglunActivity_ViewBinding(PinglunActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PinglunActivity_ViewBinding(PinglunActivity target, View source) {
        this.target = target;

        target.ekBar = Utils.findRequiredViewAsType(source, R.id.test_simple_commom_view, "field 'ekBar'", PinglunCommomView.class);
    }

    @Override
    public void unbind() {
        PinglunActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ekBar = null;
    }
}
