/*
 * Wires a RegulatorActivity to its layout. The constructor looks up each required view under a
 * source root and stores most of them in the activity's fields. It attaches a debouncing click
 * listener to twelve of those views, and every listener forwards the click to the activity's
 * single onViewClicked(View) method. It also keeps its own references to the clicked views so that
 * unbind can later detach those listeners. The binding must be created after the layout is in
 * place, because the required lookups throw otherwise. unbind must run only once; it nulls the
 * activity's view fields and this object's references.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RegulatorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value is what marks the binding
   * as already cleared.
   */
  private RegulatorActivity target;

  /**
   * Each of these View fields holds one view that got a click listener in the constructor. They
   * exist so unbind can remove those listeners, including for views the activity itself never
   * stores.
   */
  private View view2131297586;

  private View view2131297584;

  private View view2131297587;

  private View view2131298857;

  private View view2131298858;

  private View view2131298790;

  private View view2131300451;

  private View view2131300815;

  private View view2131298860;

  private View view2131298855;

  private View view2131299562;

  private View view2131298666;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. The activity's content must already be set, or the required lookups fail.
   */
  public RegulatorActivity_ViewBinding(RegulatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each lookup throws if its id is absent under source or the found
   * view is not of the requested class, and the quoted description string appears in that error.
   * If a lookup fails partway through, the fields assigned before it stay assigned.
   */
  public RegulatorActivity_ViewBinding(final RegulatorActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each listener-bound view. Each view is fetched into it, cast and
    // stored on the activity where needed, then copied into its own field before the next lookup
    // overwrites it.
    View view;
    target.tvRegulatorHeadName = Utils.findRequiredViewAsType(source, R.id.tv_regulator_head_name, "field 'tvRegulatorHeadName'", TextView.class);
    target.ivRegulatorHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_regulator_head_icon, "field 'ivRegulatorHeadIcon'", ImageView.class);
    // A view that is both a field and a click target is first looked up untyped. The same
    // reference can then be cast for the field and also given the listener, and the description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_regulator_head_more, "field 'ivRegulatorHeadMore' and method 'onViewClicked'");
    target.ivRegulatorHeadMore = Utils.castView(view, R.id.iv_regulator_head_more, "field 'ivRegulatorHeadMore'", ImageView.class);
    view2131297586 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All twelve listeners call the same handler with the clicked view, so the activity has to
        // tell the sources apart from that view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_regulator_head_fanhui, "field 'ivRegulatorHeadFanhui' and method 'onViewClicked'");
    target.ivRegulatorHeadFanhui = Utils.castView(view, R.id.iv_regulator_head_fanhui, "field 'ivRegulatorHeadFanhui'", ImageView.class);
    view2131297584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_regulator_head_share, "field 'ivRegulatorHeadShare' and method 'onViewClicked'");
    target.ivRegulatorHeadShare = Utils.castView(view, R.id.iv_regulator_head_share, "field 'ivRegulatorHeadShare'", ImageView.class);
    view2131297587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivRegulatorSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_regulator_search_icon, "field 'ivRegulatorSearchIcon'", ImageView.class);
    // The search field must be the project's ClearEditText class. If the layout declares a
    // different class at that id, the cast throws.
    target.etRegulatorSearchContent = Utils.findRequiredViewAsType(source, R.id.et_regulator_search_content, "field 'etRegulatorSearchContent'", ClearEditText.class);
    target.rlRegulatorSearch = Utils.findRequiredViewAsType(source, R.id.rl_regulator_search, "field 'rlRegulatorSearch'", RelativeLayout.class);
    target.rlRegulatorHeadBg = Utils.findRequiredViewAsType(source, R.id.rl_regulator_head_bg, "field 'rlRegulatorHeadBg'", RelativeLayout.class);
    target.tvRegulatorListName = Utils.findRequiredViewAsType(source, R.id.tv_regulator_list_name, "field 'tvRegulatorListName'", TextView.class);
    // Likewise, this list must be a PullableRecyclerView and prlRegulator below must be a
    // SmartRefreshLayout for the casts to succeed.
    target.rvRegulatorList = Utils.findRequiredViewAsType(source, R.id.rv_regulator_list, "field 'rvRegulatorList'", PullableRecyclerView.class);
    target.tvRegulatorContent = Utils.findRequiredViewAsType(source, R.id.tv_regulator_content, "field 'tvRegulatorContent'", TextView.class);
    target.ivRegulatorHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_regulator_head_bg, "field 'ivRegulatorHeadBg'", ImageView.class);
    target.ivRegulatorHeadColor = Utils.findRequiredViewAsType(source, R.id.iv_regulator_head_color, "field 'ivRegulatorHeadColor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_regulator_more, "field 'rlRegulatorMore' and method 'onViewClicked'");
    target.rlRegulatorMore = Utils.castView(view, R.id.rl_regulator_more, "field 'rlRegulatorMore'", RelativeLayout.class);
    view2131298857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_regulator_reture, "field 'rlRegulatorReture' and method 'onViewClicked'");
    target.rlRegulatorReture = Utils.castView(view, R.id.rl_regulator_reture, "field 'rlRegulatorReture'", RelativeLayout.class);
    view2131298858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.prlRegulator = Utils.findRequiredViewAsType(source, R.id.prl_regulator, "field 'prlRegulator'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_logined_show_more_data, "field 'rlLoginedShowMoreData' and method 'onViewClicked'");
    target.rlLoginedShowMoreData = Utils.castView(view, R.id.rl_logined_show_more_data, "field 'rlLoginedShowMoreData'", RelativeLayout.class);
    view2131298790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLoginedShowMoreData = Utils.findRequiredViewAsType(source, R.id.tv_logined_show_more_data, "field 'tvLoginedShowMoreData'", TextView.class);
    target.tvSousuoName = Utils.findRequiredViewAsType(source, R.id.tv_sousuo_name, "field 'tvSousuoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tousu, "field 'tvTousu' and method 'onViewClicked'");
    target.tvTousu = Utils.castView(view, R.id.tv_tousu, "field 'tvTousu'", TextView.class);
    view2131300451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.rlNothing = Utils.findRequiredViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    // vScreen is stored as the plain looked-up View without castView, so any view type at that id
    // is accepted.
    view = Utils.findRequiredView(source, R.id.v_screen, "field 'vScreen' and method 'onViewClicked'");
    target.vScreen = view;
    view2131300815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // vRegulator2 is also taken as a plain View, and it gets no listener.
    target.vRegulator2 = Utils.findRequiredView(source, R.id.v_regulator_2, "field 'vRegulator2'");
    target.ivReloading = Utils.findRequiredViewAsType(source, R.id.iv_reloading, "field 'ivReloading'", ImageView.class);
    target.tvReloading = Utils.findRequiredViewAsType(source, R.id.tv_reloading, "field 'tvReloading'", TextView.class);
    target.tvReloadingBtn = Utils.findRequiredViewAsType(source, R.id.tv_reloading_btn, "field 'tvReloadingBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reloading, "field 'rlReloading' and method 'onViewClicked'");
    target.rlReloading = Utils.castView(view, R.id.rl_reloading, "field 'rlReloading'", RelativeLayout.class);
    view2131298860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last three click targets are bound only for the method. The activity has no fields for
    // them, so this binding's own fields are the only references unbind uses to clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_regulator_head_share, "method 'onViewClicked'");
    view2131298855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_search, "method 'onViewClicked'");
    view2131299562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_search, "method 'onViewClicked'");
    view2131298666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared first. A second unbind call then sees
    // null and throws instead of nulling the views again.
    RegulatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field this binding set on the activity, so the activity stops referencing
    // its views. The three method-only views were never assigned to the activity and do not appear
    // here.
    target.tvRegulatorHeadName = null;
    target.ivRegulatorHeadIcon = null;
    target.ivRegulatorHeadMore = null;
    target.ivRegulatorHeadFanhui = null;
    target.ivRegulatorHeadShare = null;
    target.ivRegulatorSearchIcon = null;
    target.etRegulatorSearchContent = null;
    target.rlRegulatorSearch = null;
    target.rlRegulatorHeadBg = null;
    target.tvRegulatorListName = null;
    target.rvRegulatorList = null;
    target.tvRegulatorContent = null;
    target.ivRegulatorHeadBg = null;
    target.ivRegulatorHeadColor = null;
    target.rlRegulatorMore = null;
    target.rlRegulatorReture = null;
    target.prlRegulator = null;
    target.rlLoginedShowMoreData = null;
    target.tvLoginedShowMoreData = null;
    target.tvSousuoName = null;
    target.tvTousu = null;
    target.llNoData = null;
    target.rlNothing = null;
    target.vScreen = null;
    target.ivLoading = null;
    target.rlLoading = null;
    target.vRegulator2 = null;
    target.ivReloading = null;
    target.tvReloading = null;
    target.tvReloadingBtn = null;
    target.rlReloading = null;

    // Each listener is an anonymous class that captures the target activity, so removing it stops
    // the view from holding the activity. The field is nulled right after, so this object drops
    // the view as well.
    view2131297586.setOnClickListener(null);
    view2131297586 = null;
    view2131297584.setOnClickListener(null);
    view2131297584 = null;
    view2131297587.setOnClickListener(null);
    view2131297587 = null;
    view2131298857.setOnClickListener(null);
    view2131298857 = null;
    view2131298858.setOnClickListener(null);
    view2131298858 = null;
    view2131298790.setOnClickListener(null);
    view2131298790 = null;
    view2131300451.setOnClickListener(null);
    view2131300451 = null;
    view2131300815.setOnClickListener(null);
    view2131300815 = null;
    view2131298860.setOnClickListener(null);
    view2131298860 = null;
    view2131298855.setOnClickListener(null);
    view2131298855 = null;
    view2131299562.setOnClickListener(null);
    view2131299562 = null;
    view2131298666.setOnClickListener(null);
    view2131298666 = null;
  }
}
