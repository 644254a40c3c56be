/*
 * Binds views in a NewWikiCircleFragment layout to the fragment's fields and routes clicks on
 * twelve of them to the fragment's onViewClicked. The constructor finds each id inside the source
 * view and casts it to the field's type. For each clickable view it also keeps its own reference
 * and installs a DebouncingOnClickListener. unbind reverses this: it clears the fragment's fields,
 * then detaches each listener and drops the held references. It may run only once per binding.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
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

public class NewWikiCircleFragment_ViewBinding implements Unbinder {
  private NewWikiCircleFragment target;

  /**
   * Each clickable view is held here as well as in the fragment's field. Once unbind has nulled
   * the fragment's field, this copy is the only way left to reach the view and remove its
   * listener.
   */
  private View ucShenfenClickView;
  private View tvMyZhuyeClickView;
  private View llImFabuClickView;
  private View tvFaquanClickView;
  private View rlImBlueXiaoxiClickView;
  private View rlClickClickView;
  private View rlClickTopImClickView;
  private View tvFaquanTopClickView;
  private View rlImBlueXiaoxiTopClickView;
  private View tvFaquanNologinClickView;
  private View rlImBlueXiaoxiNologinClickView;
  private View rlTongzhiClickView;

  /**
   * Every lookup here is required: ButterKnife throws when an id is missing from source, and the
   * quoted description names the field and method in the message. The layout must therefore
   * contain all these ids at once, including the top-bar and logged-out variants.
   */
  public NewWikiCircleFragment_ViewBinding(final NewWikiCircleFragment target, View source) {
    this.target = target;

    // This variable is reused for each clickable view. It holds the found view long enough to cast
    // it, store it in the matching private field and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.uc_shenfen, "field 'uc_shenfen' and method 'onViewClicked'");
    // castView checks the runtime type. If the layout element at uc_shenfen is not an ImageView,
    // it fails with an error that names the field.
    target.uc_shenfen = Utils.castView(view, R.id.uc_shenfen, "field 'uc_shenfen'", ImageView.class);
    ucShenfenClickView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All twelve listeners forward to this same method with the clicked view, so the fragment
        // must tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    // Views bound without a listener, like this badge, are only looked up and cast; they get no
    // click-view field and nothing to detach in unbind.
    target.uc_shenfen_tongzhi = Utils.findRequiredViewAsType(source, R.id.uc_shenfen_tongzhi, "field 'uc_shenfen_tongzhi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_zhuye, "field 'tv_my_zhuye' and method 'onViewClicked'");
    target.tv_my_zhuye = Utils.castView(view, R.id.tv_my_zhuye, "field 'tv_my_zhuye'", TextView.class);
    tvMyZhuyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.unread_msg_number = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unread_msg_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_im_fabu, "field 'll_im_fabu' and method 'onViewClicked'");
    target.ll_im_fabu = Utils.castView(view, R.id.ll_im_fabu, "field 'll_im_fabu'", LinearLayout.class);
    llImFabuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_no_login = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rl_no_login'", RelativeLayout.class);
    // login_im is bound as a plain View with no cast, so any element type in the layout is
    // accepted.
    target.login_im = Utils.findRequiredView(source, R.id.login_im, "field 'login_im'");
    target.detail_ask_answer_stop = Utils.findRequiredViewAsType(source, R.id.detail_ask_answer_stop, "field 'detail_ask_answer_stop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_faquan, "field 'tv_faquan' and method 'onViewClicked'");
    target.tv_faquan = Utils.castView(view, R.id.tv_faquan, "field 'tv_faquan'", ImageView.class);
    tvFaquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_im_blue_xiaoxi, "field 'rl_im_blue_xiaoxi' and method 'onViewClicked'");
    target.rl_im_blue_xiaoxi = Utils.castView(view, R.id.rl_im_blue_xiaoxi, "field 'rl_im_blue_xiaoxi'", RelativeLayout.class);
    rlImBlueXiaoxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click, "field 'rl_click' and method 'onViewClicked'");
    target.rl_click = Utils.castView(view, R.id.rl_click, "field 'rl_click'", RelativeLayout.class);
    rlClickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_top_im, "field 'rl_click_top_im' and method 'onViewClicked'");
    target.rl_click_top_im = Utils.castView(view, R.id.rl_click_top_im, "field 'rl_click_top_im'", RelativeLayout.class);
    rlClickTopImClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.uc_shenfen_top = Utils.findRequiredViewAsType(source, R.id.uc_shenfen_top, "field 'uc_shenfen_top'", ImageView.class);
    // The _top and, further down, _nologin views are separate elements from the plain ones. Each
    // has its own id, field and listener, but all report to the same onViewClicked, which has to
    // handle every one of these ids.
    view = Utils.findRequiredView(source, R.id.tv_faquan_top, "field 'tv_faquan_top' and method 'onViewClicked'");
    target.tv_faquan_top = Utils.castView(view, R.id.tv_faquan_top, "field 'tv_faquan_top'", ImageView.class);
    tvFaquanTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_im_blue_xiaoxi_top, "field 'rl_im_blue_xiaoxi_top' and method 'onViewClicked'");
    target.rl_im_blue_xiaoxi_top = Utils.castView(view, R.id.rl_im_blue_xiaoxi_top, "field 'rl_im_blue_xiaoxi_top'", RelativeLayout.class);
    rlImBlueXiaoxiTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.unread_msg_number_top = Utils.findRequiredViewAsType(source, R.id.unread_msg_number_top, "field 'unread_msg_number_top'", TextView.class);
    target.rl_top_layout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'rl_top_layout'", RelativeLayout.class);
    target.abl_bar = Utils.findRequiredViewAsType(source, R.id.abl_bar, "field 'abl_bar'", AppBarLayout.class);
    // These masks and includes are typed as plain View, so only their presence is checked.
    target.v_toolbar_small_mask = Utils.findRequiredView(source, R.id.v_toolbar_small_mask, "field 'v_toolbar_small_mask'");
    target.v_toolbar_search_mask = Utils.findRequiredView(source, R.id.v_toolbar_search_mask, "field 'v_toolbar_search_mask'");
    target.include_toolbar_search = Utils.findRequiredView(source, R.id.include_toolbar_search, "field 'include_toolbar_search'");
    target.include_toolbar_small = Utils.findRequiredView(source, R.id.include_toolbar_small, "field 'include_toolbar_small'");
    target.v_title_big_mask = Utils.findRequiredView(source, R.id.v_title_big_mask, "field 'v_title_big_mask'");
    target.my_web_view = Utils.findRequiredViewAsType(source, R.id.my_web_view, "field 'my_web_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_faquan_nologin, "field 'tv_faquan_nologin' and method 'onViewClicked'");
    target.tv_faquan_nologin = Utils.castView(view, R.id.tv_faquan_nologin, "field 'tv_faquan_nologin'", ImageView.class);
    tvFaquanNologinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_im_blue_xiaoxi_nologin, "field 'rl_im_blue_xiaoxi_nologin' and method 'onViewClicked'");
    target.rl_im_blue_xiaoxi_nologin = Utils.castView(view, R.id.rl_im_blue_xiaoxi_nologin, "field 'rl_im_blue_xiaoxi_nologin'", RelativeLayout.class);
    rlImBlueXiaoxiNologinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Here the field name differs from the id: smartRefreshLayout is found under ptrl_pull_trade,
    // and the error text names the field, not the id.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptrl_pull_trade, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rl_trader_loading = Utils.findRequiredViewAsType(source, R.id.rl_trader_loading, "field 'rl_trader_loading'", RelativeLayout.class);
    target.iv_trader_loading = Utils.findRequiredViewAsType(source, R.id.iv_trader_loading, "field 'iv_trader_loading'", ImageView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    // The element must be a PullableRecyclerView, or the cast fails with an error naming
    // rv_sky_eye_list.
    target.rv_sky_eye_list = Utils.findRequiredViewAsType(source, R.id.rv_sky_eye_list, "field 'rv_sky_eye_list'", PullableRecyclerView.class);
    target.tv_sum_data = Utils.findRequiredViewAsType(source, R.id.tv_sum_data, "field 'tv_sum_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tongzhi, "field 'rl_tongzhi' and method 'onViewClicked'");
    target.rl_tongzhi = Utils.castView(view, R.id.rl_tongzhi, "field 'rl_tongzhi'", RelativeLayout.class);
    rlTongzhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any field is cleared. A
    // second call therefore meets the IllegalStateException instead of repeating the clearing.
    NewWikiCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field releases the fragment's references to views of this layout, so the
    // fragment no longer points into a view tree it was unbound from.
    target.uc_shenfen = null;
    target.uc_shenfen_tongzhi = null;
    target.tv_my_zhuye = null;
    target.unread_msg_number = null;
    target.ll_im_fabu = null;
    target.rl_no_login = null;
    target.login_im = null;
    target.detail_ask_answer_stop = null;
    target.tv_faquan = null;
    target.rl_im_blue_xiaoxi = null;
    target.rl_click = null;
    target.rl_click_top_im = null;
    target.uc_shenfen_top = null;
    target.tv_faquan_top = null;
    target.rl_im_blue_xiaoxi_top = null;
    target.unread_msg_number_top = null;
    target.rl_top_layout = null;
    target.abl_bar = null;
    target.v_toolbar_small_mask = null;
    target.v_toolbar_search_mask = null;
    target.include_toolbar_search = null;
    target.include_toolbar_small = null;
    target.v_title_big_mask = null;
    target.my_web_view = null;
    target.tv_faquan_nologin = null;
    target.rl_im_blue_xiaoxi_nologin = null;
    target.smartRefreshLayout = null;
    target.rl_trader_loading = null;
    target.iv_trader_loading = null;
    target.scroll_view = null;
    target.rv_sky_eye_list = null;
    target.tv_sum_data = null;
    target.rl_tongzhi = null;
    target.rl_1 = null;

    // Each listener captured target when it was created, so setting it to null cuts the view's
    // link back to the fragment. The held reference is then dropped; the same pair of steps
    // repeats for all twelve views.
    ucShenfenClickView.setOnClickListener(null);
    ucShenfenClickView = null;
    tvMyZhuyeClickView.setOnClickListener(null);
    tvMyZhuyeClickView = null;
    llImFabuClickView.setOnClickListener(null);
    llImFabuClickView = null;
    tvFaquanClickView.setOnClickListener(null);
    tvFaquanClickView = null;
    rlImBlueXiaoxiClickView.setOnClickListener(null);
    rlImBlueXiaoxiClickView = null;
    rlClickClickView.setOnClickListener(null);
    rlClickClickView = null;
    rlClickTopImClickView.setOnClickListener(null);
    rlClickTopImClickView = null;
    tvFaquanTopClickView.setOnClickListener(null);
    tvFaquanTopClickView = null;
    rlImBlueXiaoxiTopClickView.setOnClickListener(null);
    rlImBlueXiaoxiTopClickView = null;
    tvFaquanNologinClickView.setOnClickListener(null);
    tvFaquanNologinClickView = null;
    rlImBlueXiaoxiNologinClickView.setOnClickListener(null);
    rlImBlueXiaoxiNologinClickView = null;
    rlTongzhiClickView.setOnClickListener(null);
    rlTongzhiClickView = null;
  }
}
