/*
 * Binds the views of a BusinessEffectChatView layout into the target's fields and sends clicks on
 * the two tab text views to target.onViewClicked. The constructor looks up each required view in
 * source and fails if one is missing or has the wrong type. The two clickable views are also kept
 * here so that unbind can remove their listeners after it has nulled the target's fields. unbind
 * may be called only once; a second call throws.
 */
package com.libs.view.optional.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.diffview.DiffContainerWaihuiTianyan;

public class BusinessEffectChatView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind sets it to null, so a non-null value means the bindings are
   * still live.
   */
  private BusinessEffectChatView target;

  private View tvTabZhexianView;

  private View tvTabZhuzhuangView;

  /**
   * Uses the target itself as the root to search, so the target must already hold its inflated
   * layout when this runs.
   */
  public BusinessEffectChatView_ViewBinding(BusinessEffectChatView target) {
    this(target, target);
  }

  public BusinessEffectChatView_ViewBinding(final BusinessEffectChatView target, View source) {
    this.target = target;

    target.tv_tab_name = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tv_tab_name'", TextView.class);
    View view;
    // The same View goes both into the field and into tvTabZhexianView, so its listener can still
    // be cleared in unbind after the field is set to null.
    target.tv_tab_zhexian = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_tab_zhexian, "field 'tv_tab_zhexian' and method 'onViewClicked'"), R.id.tv_tab_zhexian, "field 'tv_tab_zhexian'", TextView.class);
    tvTabZhexianView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_tab_zhuzhuang = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_tab_zhuzhuang, "field 'tv_tab_zhuzhuang' and method 'onViewClicked'"), R.id.tv_tab_zhuzhuang, "field 'tv_tab_zhuzhuang'", TextView.class);
    tvTabZhuzhuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name and the id differ: containerWaihuiTianyan is bound to R.id.diff_container.
    target.containerWaihuiTianyan = Utils.findRequiredViewAsType(source, R.id.diff_container, "field 'containerWaihuiTianyan'", DiffContainerWaihuiTianyan.class);
    // data1_color and data2_color are bound as plain View, with no cast.
    target.data1_color = Utils.findRequiredView(source, R.id.data1_color, "field 'data1_color'");
    target.data2_color = Utils.findRequiredView(source, R.id.data2_color, "field 'data2_color'");
    target.tv_bottom_1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1, "field 'tv_bottom_1'", TextView.class);
    target.tv_bottom_2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'tv_bottom_2'", TextView.class);
    target.iv_score = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'iv_score'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessEffectChatView target = this.target;
    // Clearing this.target before the fields makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tab_name = null;
    target.tv_tab_zhexian = null;
    target.tv_tab_zhuzhuang = null;
    target.containerWaihuiTianyan = null;
    target.data1_color = null;
    target.data2_color = null;
    target.tv_bottom_1 = null;
    target.tv_bottom_2 = null;
    target.iv_score = null;

    // Listeners are removed through the views kept by this binding, because the target's fields
    // were cleared above.
    tvTabZhexianView.setOnClickListener(null);
    tvTabZhexianView = null;
    tvTabZhuzhuangView.setOnClickListener(null);
    tvTabZhuzhuangView = null;
  }
}
