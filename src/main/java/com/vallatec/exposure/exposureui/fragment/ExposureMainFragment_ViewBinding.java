/*
 * A ButterKnife-style view binding for ExposureMainFragment. The constructor runs once per created
 * view: it looks up each id in source, writes the result into the fragment's fields, and gives
 * five views a debounced click listener that forwards to target.onViewClicked. The five clickable
 * views are also stored here, so unbind() can still detach their listeners after it has cleared
 * the fragment's fields. unbind() must be called at most once per binding.
 */
package com.vallatec.exposure.exposureui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.antiless.support.widget.TabLayout;
import com.vallatec.exposure.framework.view.NoHorizontalScrollerViewPager;
import com.vallatec.exposure.framework.view.SwitchButton;

/**
 * Binds the exposure page's view fields under source and routes the search box, search bar,
 * top send button, floating send button and back arrow to onViewClicked. Every lookup is
 * required and typed, so a missing id or a view of another type throws here.
 */
public class ExposureMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays set until unbind() runs, and null means the bindings are
   * already cleared.
   */
  private ExposureMainFragment target;

  /**
   * These fields hold the views that got a click listener, kept apart from the fragment's fields.
   * The send-top view has no fragment field at all, so this is the only reference to it.
   */
  private View viewExposureBackIv;

  private View viewFloatSend;

  private View viewSearchLayout;

  private View viewInputEt;

  private View viewSendTop;

  /**
   * The source view must contain every id below. A failed lookup throws partway through, which
   * leaves the fields assigned before it set.
   */
  public ExposureMainFragment_ViewBinding(final ExposureMainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exposure_back_iv, "field 'exposure_back_iv' and method 'onViewClicked'");
    target.exposure_back_iv = Utils.castView(view, R.id.exposure_back_iv, "field 'exposure_back_iv'", ImageView.class);
    viewExposureBackIv = view;
    // ButterKnife's debouncing listener drops further clicks until its re-enable runs on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", TabLayout.class);
    target.longRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'longRlLoading'", RelativeLayout.class);
    target.rlTraderLoading = Utils.findRequiredViewAsType(source, R.id.exposure_rl_loading, "field 'rlTraderLoading'", RelativeLayout.class);
    target.ivTraderLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivTraderLoading'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoHorizontalScrollerViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_exposure_float_layout, "field 'floatSend' and method 'onViewClicked'");
    target.floatSend = Utils.castView(view, R.id.activity_exposure_float_layout, "field 'floatSend'", LinearLayout.class);
    viewFloatSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.top_viewSwitch, "field 'switchBtn'", SwitchButton.class);
    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.home_search_layout, "field 'searchLayout'", RelativeLayout.class);
    viewSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_input_box, "field 'inputEt' and method 'onViewClicked'");
    target.inputEt = Utils.castView(view, R.id.search_input_box, "field 'inputEt'", EditText.class);
    viewInputEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lineView is bound as a plain View, so it is not cast.
    target.lineView = Utils.findRequiredView(source, R.id.top_nav_line_view, "field 'lineView'");
    target.loadIv = Utils.findRequiredViewAsType(source, R.id.exposure_layout_load_iv, "field 'loadIv'", ImageView.class);
    // This view is bound only for its click and is not written to any fragment field.
    view = Utils.findRequiredView(source, R.id.activity_exposure_send_top, "method 'onViewClicked'");
    viewSendTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExposureMainFragment target = this.target;
    // The target is cleared first, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old views be collected while the fragment instance itself
    // stays alive.
    target.exposure_back_iv = null;
    target.tabLayout = null;
    target.longRlLoading = null;
    target.rlTraderLoading = null;
    target.ivTraderLoading = null;
    target.viewPager = null;
    target.floatSend = null;
    target.switchBtn = null;
    target.topNavTitle = null;
    target.searchLayout = null;
    target.inputEt = null;
    target.lineView = null;
    target.loadIv = null;

    // The stored views are used because the fragment's fields were just cleared.
    viewExposureBackIv.setOnClickListener(null);
    viewExposureBackIv = null;
    viewFloatSend.setOnClickListener(null);
    viewFloatSend = null;
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
    viewInputEt.setOnClickListener(null);
    viewInputEt = null;
    viewSendTop.setOnClickListener(null);
    viewSendTop = null;
  }
}
