/*
 * Connects HelpYouWriteSecondActivity's fields to the views in its layout. It routes clicks on the
 * two image views and the return bar to the activity's onViewClicked. Lookups go through
 * ButterKnife's Utils, which throw when a required view is missing or has the wrong type. unbind
 * nulls every bound field, removes the three listeners and throws if it is called again.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class HelpYouWriteSecondActivity_ViewBinding implements Unbinder {
  private HelpYouWriteSecondActivity target;

  private View viewIdFrontImage;

  private View viewIdBackImage;

  private View viewReturn;

  public HelpYouWriteSecondActivity_ViewBinding(HelpYouWriteSecondActivity target) {
    // Searches from the activity window's decor view, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HelpYouWriteSecondActivity_ViewBinding(final HelpYouWriteSecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_shengfenzhen_1, "field 'ivIdFrontImage' and method 'onViewClicked'");
    target.ivIdFrontImage = Utils.castView(view, R.id.iv_shengfenzhen_1, "field 'ivIdFrontImage'", ImageView.class);
    viewIdFrontImage = view;
    // Debounced, so rapid repeat taps reach onViewClicked only once; the same holds for the other
    // two clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shengfenzhen_2, "field 'ivIdBackImage' and method 'onViewClicked'");
    target.ivIdBackImage = Utils.castView(view, R.id.iv_shengfenzhen_2, "field 'ivIdBackImage'", ImageView.class);
    viewIdBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // nextMenu is bound without a listener; the activity attaches its own.
    target.nextMenu = Utils.findRequiredView(source, R.id.help_you_next_menu, "field 'nextMenu'");
    target.progressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'progressView'", ProgressView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HelpYouWriteSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopName = null;
    target.ivProgress = null;
    target.ivIdFrontImage = null;
    target.ivIdBackImage = null;
    target.nextMenu = null;
    target.progressView = null;
    target.tv_progress = null;

    // Detaching the listeners stops the debounced handlers from calling into the activity after
    // unbind.
    viewIdFrontImage.setOnClickListener(null);
    viewIdFrontImage = null;
    viewIdBackImage.setOnClickListener(null);
    viewIdBackImage = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
