/*
 * Binds the detail fragment's five layout views to its fields and releases them again, using the
 * usual ButterKnife binding pair. The constructor looks up each view by id in the given root and
 * casts it to the field's type. unbind clears those fields.
 */
package com.norrono.zhongjinwang.view.dataquick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class DataQuickDetailsFragment_ViewBinding implements Unbinder {
  private DataQuickDetailsFragment target;

  @UiThread
  public DataQuickDetailsFragment_ViewBinding(DataQuickDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from source,
    // so the layout must contain all five ids.
    target.ivDataQuickTop = Utils.findRequiredViewAsType(source, R.id.iv_data_quick_top, "field 'ivDataQuickTop'", ImageView.class);
    target.vsDataQuickContent = Utils.findRequiredViewAsType(source, R.id.vs_data_quick_content, "field 'vsDataQuickContent'", ViewStub.class);
    target.ivDataQuickBottom = Utils.findRequiredViewAsType(source, R.id.iv_data_quick_bottom, "field 'ivDataQuickBottom'", ImageView.class);
    target.llDataQuickBg = Utils.findRequiredViewAsType(source, R.id.ll_data_quick_bg, "field 'llDataQuickBg'", LinearLayout.class);
    target.svRootContent = Utils.findRequiredViewAsType(source, R.id.sv_root_content, "field 'svRootContent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataQuickDetailsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDataQuickTop = null;
    target.vsDataQuickContent = null;
    target.ivDataQuickBottom = null;
    target.llDataQuickBg = null;
    target.svRootContent = null;
  }
}
