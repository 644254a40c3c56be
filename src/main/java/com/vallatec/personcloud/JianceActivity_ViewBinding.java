/*
 * Connects a JianceActivity to its layout. The constructor looks up fourteen views by resource id
 * and stores each one in a matching field of the activity. unbind later sets all of those fields
 * back to null. The lookups happen once, at construction, so the layout must already be set, and
 * unbind can run only once per instance.
 */
package com.vallatec.personcloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class JianceActivity_ViewBinding implements Unbinder {
  private JianceActivity target;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * This only finds the views once the activity has set its content.
   */
  public JianceActivity_ViewBinding(JianceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JianceActivity_ViewBinding(JianceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view is
    // not of the given class. A layout change that drops or retypes a view therefore fails here,
    // not later as a null.
    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.tv_text_1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tv_text_1'", TextView.class);
    target.tv_text_2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tv_text_2'", TextView.class);
    target.tv_text_3 = Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'tv_text_3'", TextView.class);
    target.tv_text_4 = Utils.findRequiredViewAsType(source, R.id.tv_text_4, "field 'tv_text_4'", TextView.class);
    target.iv_image_1 = Utils.findRequiredViewAsType(source, R.id.iv_image_1, "field 'iv_image_1'", ImageView.class);
    target.iv_image_2 = Utils.findRequiredViewAsType(source, R.id.iv_image_2, "field 'iv_image_2'", ImageView.class);
    target.iv_image_3 = Utils.findRequiredViewAsType(source, R.id.iv_image_3, "field 'iv_image_3'", ImageView.class);
    target.iv_image_4 = Utils.findRequiredViewAsType(source, R.id.iv_image_4, "field 'iv_image_4'", ImageView.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    target.rl_3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl_3'", RelativeLayout.class);
    target.rl_4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl_4'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JianceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a second call hits the check above and throws.
    this.target = null;

    target.topNavTitle = null;
    target.iv_top = null;
    target.tv_text_1 = null;
    target.tv_text_2 = null;
    target.tv_text_3 = null;
    target.tv_text_4 = null;
    target.iv_image_1 = null;
    target.iv_image_2 = null;
    target.iv_image_3 = null;
    target.iv_image_4 = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.rl_3 = null;
    target.rl_4 = null;
  }
}
