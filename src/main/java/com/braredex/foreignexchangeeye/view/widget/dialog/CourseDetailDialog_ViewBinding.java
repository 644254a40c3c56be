/*
 * Binds CourseDetailDialog's rl_delete and recycler_view views and sends debounced rl_delete
 * clicks to onViewClicked(), which takes no argument. unbind clears both fields and the listener
 * and may be called only once.
 */
package com.braredex.foreignexchangeeye.view.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class CourseDetailDialog_ViewBinding implements Unbinder {
  private CourseDetailDialog target;

  private View view2131298710;

  public CourseDetailDialog_ViewBinding(CourseDetailDialog target) {
    // Searches the dialog window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailDialog_ViewBinding(final CourseDetailDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description when rl_delete is missing or is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    view2131298710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseDetailDialog target = this.target;
    // Throws on a repeated call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDelete = null;
    target.recyclerView = null;

    // Detaching the listener stops the view from referencing the dialog.
    view2131298710.setOnClickListener(null);
    view2131298710 = null;
  }
}
