/*
 * Connects HelpYouWriteFourActivity's fields to the views in its layout. It routes clicks on the
 * notice icon, the region group and the return bar to the activity's onViewClicked. The
 * constructor looks up each view by id through ButterKnife's Utils, which throws when a required
 * view is missing or of the wrong type. unbind later nulls those fields and removes the three
 * listeners. The next button and the loading group get no listener here, because the activity
 * handles those itself.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class HelpYouWriteFourActivity_ViewBinding implements Unbinder {
  private HelpYouWriteFourActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewReadNotice;

  private View viewSelectAddress;

  private View viewReturn;

  public HelpYouWriteFourActivity_ViewBinding(HelpYouWriteFourActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; the
    // activity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public HelpYouWriteFourActivity_ViewBinding(final HelpYouWriteFourActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_yuedu, "field 'readNotice' and method 'onViewClicked'");
    target.readNotice = Utils.castView(view, R.id.iv_yuedu, "field 'readNotice'", ImageView.class);
    viewReadNotice = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards one of
    // them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.et_address_input, "field 'addressEditText'", EditText.class);
    target.addressDetailEditText = Utils.findRequiredViewAsType(source, R.id.et_address_detail_input, "field 'addressDetailEditText'", EditText.class);
    target.youbianEditText = Utils.findRequiredViewAsType(source, R.id.et_youbian_input, "field 'youbianEditText'", EditText.class);
    target.nextMenu = Utils.findRequiredView(source, R.id.help_you_next_menu, "field 'nextMenu'");
    view = Utils.findRequiredView(source, R.id.et_address_input_group, "field 'selectAddress' and method 'onViewClicked'");
    target.selectAddress = Utils.castView(view, R.id.et_address_input_group, "field 'selectAddress'", LinearLayout.class);
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSelectRegionsPopView = Utils.findRequiredViewAsType(source, R.id.select_regions_view, "field 'mSelectRegionsPopView'", SelectRegionsPopView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'progressView'", ProgressView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // The return bar has no field of its own; it is looked up only to attach the click handler.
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
    HelpYouWriteFourActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopName = null;
    target.ivProgress = null;
    target.readNotice = null;
    target.addressEditText = null;
    target.addressDetailEditText = null;
    target.youbianEditText = null;
    target.nextMenu = null;
    target.selectAddress = null;
    target.mSelectRegionsPopView = null;
    target.progressView = null;
    target.tv_progress = null;

    viewReadNotice.setOnClickListener(null);
    viewReadNotice = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
