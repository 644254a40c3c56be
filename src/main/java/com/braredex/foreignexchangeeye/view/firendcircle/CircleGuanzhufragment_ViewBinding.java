/*
 * Wires a CircleGuanzhufragment to its inflated layout through Butter Knife. The constructor looks
 * up each id under source, casts the view to the field's type and stores it on the fragment. It
 * also puts debounced click listeners on three views, and all three forward to the fragment's
 * onViewClicked. The binding holds the fragment and those three views until unbind, which must
 * follow the constructor and may run only once. unbind nulls every field the constructor set and
 * detaches the listeners.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.support.v4.widget.NestedScrollView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleGuanzhufragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null, the binding counts as released.
   */
  private CircleGuanzhufragment target;

  /**
   * Kept only so unbind can remove this view's listener; the fragment's own rl_tongzhi field is
   * nulled separately.
   */
  private View rlTongzhiView;

  private View rrlTraderReturnTopView;

  private View rrlTraderReturnNoView;

  /**
   * source must contain every id below. findRequiredView throws IllegalStateException naming the
   * quoted field if an id is absent, and castView throws if the view has another class, so a
   * layout change fails here rather than later.
   */
  public CircleGuanzhufragment_ViewBinding(final CircleGuanzhufragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptrl_pull_trade, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    // For clickable views, the lookup is split from the cast so the raw View can both fill the
    // field and be kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.rl_tongzhi, "field 'rl_tongzhi' and method 'onViewClicked'");
    target.rl_tongzhi = Utils.castView(view, R.id.rl_tongzhi, "field 'rl_tongzhi'", RelativeLayout.class);
    rlTongzhiView = view;
    // The anonymous listener captures target, so any view still holding it keeps the fragment
    // reachable, which is why unbind clears it. DebouncingOnClickListener suppresses rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_trader_loading = Utils.findRequiredViewAsType(source, R.id.rl_trader_loading, "field 'rl_trader_loading'", RelativeLayout.class);
    target.uc_shenfen_tongzhi = Utils.findRequiredViewAsType(source, R.id.uc_shenfen_tongzhi, "field 'uc_shenfen_tongzhi'", ImageView.class);
    target.detail_ask_answer_stop = Utils.findRequiredViewAsType(source, R.id.detail_ask_answer_stop, "field 'detail_ask_answer_stop'", RelativeLayout.class);
    target.rv_sky_eye_list = Utils.findRequiredViewAsType(source, R.id.rv_sky_eye_list, "field 'rv_sky_eye_list'", PullableRecyclerView.class);
    target.tv_sum_data = Utils.findRequiredViewAsType(source, R.id.tv_sum_data, "field 'tv_sum_data'", TextView.class);
    target.iv_trader_loading = Utils.findRequiredViewAsType(source, R.id.iv_trader_loading, "field 'iv_trader_loading'", ImageView.class);
    target.ll_guanzhu = Utils.findRequiredViewAsType(source, R.id.ll_guanzhu, "field 'll_guanzhu'", LinearLayout.class);
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RelativeLayout.class);
    target.rl_guanzhu = Utils.findRequiredViewAsType(source, R.id.rl_guanzhu, "field 'rl_guanzhu'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view class with this id is accepted.
    target.bg_line = Utils.findRequiredView(source, R.id.bg_line, "field 'bg_line'");
    target.iv_trader_return_top = Utils.findRequiredViewAsType(source, R.id.iv_trader_return_top, "field 'iv_trader_return_top'", ImageView.class);
    target.rv_sky_eye_guanzhu = Utils.findRequiredViewAsType(source, R.id.rv_sky_eye_guanzhu, "field 'rv_sky_eye_guanzhu'", PullableRecyclerView.class);
    // Same split lookup as rl_tongzhi. Both return views share one handler, which receives the
    // clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.rrl_trader_return_top, "field 'rrl_trader_return_top' and method 'onViewClicked'");
    target.rrl_trader_return_top = Utils.castView(view, R.id.rrl_trader_return_top, "field 'rrl_trader_return_top'", RelativeLayout.class);
    rrlTraderReturnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rrl_trader_return_no, "field 'rrl_trader_return_no' and method 'onViewClicked'");
    target.rrl_trader_return_no = Utils.castView(view, R.id.rrl_trader_return_no, "field 'rrl_trader_return_no'", RelativeLayout.class);
    rrlTraderReturnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_trader_return_top_no = Utils.findRequiredViewAsType(source, R.id.iv_trader_return_top_no, "field 'iv_trader_return_top_no'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleGuanzhufragment target = this.target;
    // Nulling this.target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.scroll_view = null;
    target.rl_1 = null;
    target.rl_tongzhi = null;
    target.rl_trader_loading = null;
    target.uc_shenfen_tongzhi = null;
    target.detail_ask_answer_stop = null;
    target.rv_sky_eye_list = null;
    target.tv_sum_data = null;
    target.iv_trader_loading = null;
    target.ll_guanzhu = null;
    target.rl_list = null;
    target.rl_guanzhu = null;
    target.bg_line = null;
    target.iv_trader_return_top = null;
    target.rv_sky_eye_guanzhu = null;
    target.rrl_trader_return_top = null;
    target.rrl_trader_return_no = null;
    target.iv_trader_return_top_no = null;

    // These view fields are dereferenced without checks, which holds because the constructor
    // always sets them before unbind can run.
    rlTongzhiView.setOnClickListener(null);
    rlTongzhiView = null;
    rrlTraderReturnTopView.setOnClickListener(null);
    rrlTraderReturnTopView = null;
    rrlTraderReturnNoView.setOnClickListener(null);
    rrlTraderReturnNoView = null;
  }
}
