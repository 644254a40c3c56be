/*
 * Connects InviteAddFriendActivity's view fields and its confirm click to the views of its layout,
 * and undoes that in unbind.
 */
package com.hyphenate.chatuidemo.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteAddFriendActivity_ViewBinding implements Unbinder {
  private InviteAddFriendActivity target;

  private View confirmClickView;

  public InviteAddFriendActivity_ViewBinding(InviteAddFriendActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public InviteAddFriendActivity_ViewBinding(final InviteAddFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up as soon as the screen opens.
    target.swing_card = Utils.findRequiredViewAsType(source, R.id.swing_card, "field 'swing_card'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_confirm_tips = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tips, "field 'tv_confirm_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmClickView = view;
    // Clicks on the confirm view go to onViewClicked through a listener that drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteAddFriendActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swing_card = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_confirm_tips = null;
    target.tv_confirm = null;

    // Removing the listener means the view no longer references the activity through it.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
