/*
 * Fills the five @BindView fields of SelectServelanguageActivity by id lookup under a root view
 * and nulls them on unbind, following ButterKnife's Unbinder contract.
 */
package com.vallatec.personcloud;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class SelectServelanguageActivity_ViewBinding implements Unbinder {
    private SelectServelanguageActivity target;

    @UiThread
    public SelectServelanguageActivity_ViewBinding(SelectServelanguageActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectServelanguageActivity_ViewBinding(SelectServelanguageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the quoted field in the message.
        target.top_nav_title = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'top_nav_title'", TextView.class);
        target.but_next = Utils.findRequiredViewAsType(source, R.id.but_next, "field 'but_next'", Button.class);
        // No type check here because the field is a plain View.
        target.top_nav_line_view = Utils.findRequiredView(source, R.id.top_nav_line_view, "field 'top_nav_line_view'");
        target.tishiTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tishiTv'", TextView.class);
        target.recyelerView=Utils.findRequiredViewAsType(source, R.id.recyelerView, "field 'recyelerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectServelanguageActivity target = this.target;
        // A second unbind throws. target is nulled before the fields so this guard catches repeat
        // calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_nav_title = null;
        target.but_next = null;
        target.top_nav_line_view = null;
        target.tishiTv = null;
        target.recyelerView=null;
    }
}
