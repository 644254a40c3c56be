/*
 * Binds BusinessEffectActivity's layout views to its package-private fields. The constructor looks
 * up each id under the source view, casting to the expected type, and ButterKnife's findRequired
 * helpers fail when an id is missing. unbind nulls the fields again. status_bar_area also gets a
 * debouncing click listener that forwards to onViewClicked; the view is kept in statusBarAreaView
 * so unbind can detach that listener.
 */
package com.libs.view.optional.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.BusinessEffectChatView;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessEffectActivity_ViewBinding implements Unbinder {
  private BusinessEffectActivity target;

  private View statusBarAreaView;

  /**
   * The single-argument form searches the whole window by using its decor view as the source.
   */
  public BusinessEffectActivity_ViewBinding(BusinessEffectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessEffectActivity_ViewBinding(final BusinessEffectActivity target, View source) {
    this.target = target;

    View view;
    target.ll_invite_group = Utils.findRequiredViewAsType(source, R.id.ll_invite_group, "field 'll_invite_group'", LinearLayout.class);
    target.localSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'localSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadNoticeGroup = Utils.findRequiredViewAsType(source, R.id.loading_group_all_tab, "field 'mLoadNoticeGroup'", LoadNoticeGroup.class);
    // Fetched as a plain View because the field is typed View; the same reference is kept so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.status_bar_area, "field 'status_bar_area' and method 'onViewClicked'");
    target.status_bar_area = view;
    statusBarAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.top_head_group = Utils.findRequiredViewAsType(source, R.id.top_head_group, "field 'top_head_group'", LinearLayout.class);
    target.ll_show_logo_name = Utils.findRequiredView(source, R.id.ll_show_logo_name, "field 'll_show_logo_name'");
    target.mTraderEnvDiffChatView = Utils.findRequiredViewAsType(source, R.id.trader_env_diff_chat, "field 'mTraderEnvDiffChatView'", BusinessEffectChatView.class);
  }

  @Override
  public void unbind() {
    BusinessEffectActivity target = this.target;
    // unbind may run only once; clearing target first makes a second call throw instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_invite_group = null;
    target.localSmartRefreshLayout = null;
    target.mLoadNoticeGroup = null;
    target.status_bar_area = null;
    target.top_head_group = null;
    target.ll_show_logo_name = null;
    target.mTraderEnvDiffChatView = null;

    statusBarAreaView.setOnClickListener(null);
    statusBarAreaView = null;
  }
}
