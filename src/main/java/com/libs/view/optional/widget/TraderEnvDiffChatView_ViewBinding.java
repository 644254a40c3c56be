/*
 * A ButterKnife binding for TraderEnvDiffChatView: it assigns the view's package-private fields
 * from views found under a source view, and routes clicks on the two tab views to onViewClicked.
 * unbind reverses this once by nulling the fields and removing both click listeners, and any later
 * call fails.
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

public class TraderEnvDiffChatView_ViewBinding implements Unbinder {
  private TraderEnvDiffChatView target;

  private View viewZhexian;

  private View viewZhuzhuang;

  public TraderEnvDiffChatView_ViewBinding(TraderEnvDiffChatView target) {
    // The single-argument form uses the target view itself as the root to search.
    this(target, target);
  }

  public TraderEnvDiffChatView_ViewBinding(final TraderEnvDiffChatView target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is absent or has
    // another view type, so a layout mismatch shows up at bind time.
    target.tv_tab_name = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tv_tab_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_zhexian, "field 'tv_tab_zhexian' and method 'onViewClicked'");
    target.tv_tab_zhexian = Utils.castView(view, R.id.tv_tab_zhexian, "field 'tv_tab_zhexian'", TextView.class);
    // The raw view is kept so that unbind can detach its click listener later.
    viewZhexian = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked, which
    // then tells the two tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_zhuzhuang, "field 'tv_tab_zhuzhuang' and method 'onViewClicked'");
    target.tv_tab_zhuzhuang = Utils.castView(view, R.id.tv_tab_zhuzhuang, "field 'tv_tab_zhuzhuang'", TextView.class);
    viewZhuzhuang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.containerWaihuiTianyan = Utils.findRequiredViewAsType(source, R.id.diff_container, "field 'containerWaihuiTianyan'", DiffContainerWaihuiTianyan.class);
    target.data1_color = Utils.findRequiredViewAsType(source, R.id.data1_color, "field 'data1_color'", ImageView.class);
    target.data2_color = Utils.findRequiredViewAsType(source, R.id.data2_color, "field 'data2_color'", ImageView.class);
    target.tv_bottom_1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1, "field 'tv_bottom_1'", TextView.class);
    target.tv_bottom_2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'tv_bottom_2'", TextView.class);
    target.iv_score = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'iv_score'", ImageView.class);
    target.zuixin_value_name = Utils.findRequiredViewAsType(source, R.id.zuixin_value_name, "field 'zuixin_value_name'", TextView.class);
    target.zuixin_value = Utils.findRequiredViewAsType(source, R.id.zuixin_value, "field 'zuixin_value'", TextView.class);
  }

  @Override
  public void unbind() {
    TraderEnvDiffChatView target = this.target;
    // Clearing target first makes a second unbind call see null and throw, instead of nulling the
    // fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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
    target.zuixin_value_name = null;
    target.zuixin_value = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer reference the unbound target.
    viewZhexian.setOnClickListener(null);
    viewZhexian = null;
    viewZhuzhuang.setOnClickListener(null);
    viewZhuzhuang = null;
  }
}
