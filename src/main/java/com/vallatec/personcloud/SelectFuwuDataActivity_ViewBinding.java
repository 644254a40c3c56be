/*
 * Binds two views of SelectFuwuDataActivity by id, searching the window's decor view unless
 * another source view is given. findRequiredViewAsType fails if a view is missing or has the wrong
 * type.
 */
package com.vallatec.personcloud;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class SelectFuwuDataActivity_ViewBinding implements Unbinder {
    private SelectFuwuDataActivity target;

    @UiThread
    public SelectFuwuDataActivity_ViewBinding(SelectFuwuDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectFuwuDataActivity_ViewBinding(SelectFuwuDataActivity target, View source) {
        this.target = target;

        target.top_nav_title = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'top_nav_title'", TextView.class);
        target.recyelerView_data_list = Utils.findRequiredViewAsType(source, R.id.recyelerView_data_list, "field 'recyelerView_data_list'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        SelectFuwuDataActivity target = this.target;
        // unbind clears the fields, and calling it a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.top_nav_title = null;
        target.recyelerView_data_list = null;


    }
}
