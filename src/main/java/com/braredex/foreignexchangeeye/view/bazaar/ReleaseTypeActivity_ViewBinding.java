/*
 * Connects ReleaseTypeActivity's annotated fields and click handler to its layout, and undoes that
 * on unbind. The constructor looks up four required views by id and stores them in the activity.
 * It wraps the return and right-hand areas in debouncing listeners that forward to onViewClicked.
 * unbind clears the fields and listeners, and may run only once.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class ReleaseTypeActivity_ViewBinding implements Unbinder {
  private ReleaseTypeActivity target;

  private View rlBlueReturnView;

  private View rlBlueRightView;

  public ReleaseTypeActivity_ViewBinding(ReleaseTypeActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseTypeActivity_ViewBinding(final ReleaseTypeActivity target, View source) {
    this.target = target;

    View view;
    target.rvReleaseType = Utils.findRequiredViewAsType(source, R.id.rv_release_type, "field 'rvReleaseType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_blue_return, "field 'rlBlueReturn' and method 'onViewClicked'");
    target.rlBlueReturn = Utils.castView(view, R.id.rl_blue_return, "field 'rlBlueReturn'", RelativeLayout.class);
    rlBlueReturnView = view;
    // DebouncingOnClickListener passes the click on to onViewClicked, which tells the two areas
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title view is bound without a listener.
    target.tvBlueTopName = Utils.findRequiredViewAsType(source, R.id.tv_blue_top_name, "field 'tvBlueTopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_blue_right, "field 'rlBlueRight' and method 'onViewClicked'");
    target.rlBlueRight = Utils.castView(view, R.id.rl_blue_right, "field 'rlBlueRight'", RelativeLayout.class);
    rlBlueRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseTypeActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReleaseType = null;
    target.rlBlueReturn = null;
    target.tvBlueTopName = null;
    target.rlBlueRight = null;

    // The two clickable views are kept in their own fields so their listeners can be removed here.
    rlBlueReturnView.setOnClickListener(null);
    rlBlueReturnView = null;
    rlBlueRightView.setOnClickListener(null);
    rlBlueRightView = null;
  }
}
