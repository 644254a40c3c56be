/*
 * Connects MyBookOrderKuaidiActivity's title and exit fields to views found under a source view,
 * and routes debounced clicks on the exit view to onViewClicked. unbind reverses this once and
 * throws if it is called a second time.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class MyBookOrderKuaidiActivity_ViewBinding implements Unbinder {
  private MyBookOrderKuaidiActivity target;

  private View exitView;

  @UiThread
  public MyBookOrderKuaidiActivity_ViewBinding(MyBookOrderKuaidiActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookOrderKuaidiActivity_ViewBinding(final MyBookOrderKuaidiActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails with the quoted description instead of leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'exit' and method 'onViewClicked'");
    target.exit = view;
    // The view is kept here so unbind can still remove its listener after the activity field has
    // been cleared.
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyBookOrderKuaidiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.title = null;
    target.exit = null;

    exitView.setOnClickListener(null);
    exitView = null;
  }
}
