/*
 * Binds a CircleTianyanFragment to its layout via Butter Knife. The constructor resolves each id
 * under source, casts it to the field type and stores it on the fragment. It also puts debounced
 * click listeners on eleven views, and each calls the fragment's single onViewClicked with the
 * clicked view. Eight of those views are also fragment fields; rl_click_top_im, tv_my_zhuye and
 * tv_faquan_nologin are held only by this binding. unbind must follow the constructor and run
 * once; it nulls the 21 fragment fields and detaches all eleven listeners.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.support.design.widget.AppBarLayout;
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
import com.vallatec.exposure.xTabView.XTabLayout;

public class CircleTianyanFragment_ViewBinding implements Unbinder {
  private CircleTianyanFragment target;

  /**
   * Each of the eleven private View fields keeps one clickable view purely so unbind can detach
   * its listener.
   */
  private View rlImBlueXiaoxiView;

  private View rlImBlueXiaoxiTopView;

  private View rlImBlueXiaoxiNologinView;

  private View llImFabuView;

  private View rlClickView;

  private View tvFaquanView;

  private View tvFaquanTopView;

  private View ucShenfenView;

  private View rlClickTopImView;

  private View tvMyZhuyeView;

  private View tvFaquanNologinView;

  /**
   * A missing id makes findRequiredView throw IllegalStateException with the quoted description,
   * and a view of the wrong class makes castView throw. Each lookup is independent, so their order
   * only decides which failure is reported first.
   */
  public CircleTianyanFragment_ViewBinding(final CircleTianyanFragment target, View source) {
    this.target = target;

    View view;
    // The three rl_im_blue_xiaoxi variants each get their own listener, but all reach the same
    // handler.
    view = Utils.findRequiredView(source, R.id.rl_im_blue_xiaoxi, "field 'rl_im_blue_xiaoxi' and method 'onViewClicked'");
    target.rl_im_blue_xiaoxi = Utils.castView(view, R.id.rl_im_blue_xiaoxi, "field 'rl_im_blue_xiaoxi'", RelativeLayout.class);
    rlImBlueXiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_im_blue_xiaoxi_top, "field 'rl_im_blue_xiaoxi_top' and method 'onViewClicked'");
    target.rl_im_blue_xiaoxi_top = Utils.castView(view, R.id.rl_im_blue_xiaoxi_top, "field 'rl_im_blue_xiaoxi_top'", RelativeLayout.class);
    rlImBlueXiaoxiTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_im_blue_xiaoxi_nologin, "field 'rl_im_blue_xiaoxi_nologin' and method 'onViewClicked'");
    target.rl_im_blue_xiaoxi_nologin = Utils.castView(view, R.id.rl_im_blue_xiaoxi_nologin, "field 'rl_im_blue_xiaoxi_nologin'", RelativeLayout.class);
    rlImBlueXiaoxiNologinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_im, include_toolbar_search, include_toolbar_small and v_title_big_mask are plain View
    // fields, so no cast happens and any view class fits.
    target.login_im = Utils.findRequiredView(source, R.id.login_im, "field 'login_im'");
    target.rl_no_login = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rl_no_login'", RelativeLayout.class);
    target.my_web_view = Utils.findRequiredViewAsType(source, R.id.my_web_view, "field 'my_web_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_im_fabu, "field 'll_im_fabu' and method 'onViewClicked'");
    target.ll_im_fabu = Utils.castView(view, R.id.ll_im_fabu, "field 'll_im_fabu'", LinearLayout.class);
    llImFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.abl_bar = Utils.findRequiredViewAsType(source, R.id.abl_bar, "field 'abl_bar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_click, "field 'rl_click' and method 'onViewClicked'");
    target.rl_click = Utils.castView(view, R.id.rl_click, "field 'rl_click'", RelativeLayout.class);
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_top_layout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'rl_top_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_faquan, "field 'tv_faquan' and method 'onViewClicked'");
    // Cast to ImageView, so the element with id tv_faquan must be an ImageView or subclass; the
    // same holds for tv_faquan_top.
    target.tv_faquan = Utils.castView(view, R.id.tv_faquan, "field 'tv_faquan'", ImageView.class);
    tvFaquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faquan_top, "field 'tv_faquan_top' and method 'onViewClicked'");
    target.tv_faquan_top = Utils.castView(view, R.id.tv_faquan_top, "field 'tv_faquan_top'", ImageView.class);
    tvFaquanTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names need not match ids: slidingTabLayout is found under uc_tablayout and
    // uc_viewpager under viewPager_new, so renaming either id means changing these lookups.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.uc_tablayout, "field 'slidingTabLayout'", XTabLayout.class);
    target.uc_shenfen_top = Utils.findRequiredViewAsType(source, R.id.uc_shenfen_top, "field 'uc_shenfen_top'", ImageView.class);
    // NoScrollViewPager has no import, so it resolves from this same package.
    target.uc_viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager_new, "field 'uc_viewpager'", NoScrollViewPager.class);
    target.unread_msg_number_top = Utils.findRequiredViewAsType(source, R.id.unread_msg_number_top, "field 'unread_msg_number_top'", TextView.class);
    target.unread_msg_number = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unread_msg_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.uc_shenfen, "field 'uc_shenfen' and method 'onViewClicked'");
    target.uc_shenfen = Utils.castView(view, R.id.uc_shenfen, "field 'uc_shenfen'", ImageView.class);
    ucShenfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.include_toolbar_search = Utils.findRequiredView(source, R.id.include_toolbar_search, "field 'include_toolbar_search'");
    target.include_toolbar_small = Utils.findRequiredView(source, R.id.include_toolbar_small, "field 'include_toolbar_small'");
    target.v_title_big_mask = Utils.findRequiredView(source, R.id.v_title_big_mask, "field 'v_title_big_mask'");
    // Bound for its click only: no fragment field holds this view, so rlClickTopImView is the
    // binding's sole reference to it. The same applies to tv_my_zhuye and tv_faquan_nologin.
    view = Utils.findRequiredView(source, R.id.rl_click_top_im, "method 'onViewClicked'");
    rlClickTopImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_zhuye, "method 'onViewClicked'");
    tvMyZhuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faquan_nologin, "method 'onViewClicked'");
    tvFaquanNologinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleTianyanFragment target = this.target;
    // Reading and then nulling this.target means a repeated unbind throws rather than touching an
    // already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fragment fields are cleared here; the three views without one are dropped below through
    // their binding fields.
    target.rl_im_blue_xiaoxi = null;
    target.rl_im_blue_xiaoxi_top = null;
    target.rl_im_blue_xiaoxi_nologin = null;
    target.login_im = null;
    target.rl_no_login = null;
    target.my_web_view = null;
    target.ll_im_fabu = null;
    target.abl_bar = null;
    target.rl_click = null;
    target.rl_top_layout = null;
    target.tv_faquan = null;
    target.tv_faquan_top = null;
    target.slidingTabLayout = null;
    target.uc_shenfen_top = null;
    target.uc_viewpager = null;
    target.unread_msg_number_top = null;
    target.unread_msg_number = null;
    target.uc_shenfen = null;
    target.include_toolbar_search = null;
    target.include_toolbar_small = null;
    target.v_title_big_mask = null;

    // Each anonymous listener captured target, so detaching them keeps views that outlive the
    // fragment from holding it.
    rlImBlueXiaoxiView.setOnClickListener(null);
    rlImBlueXiaoxiView = null;
    rlImBlueXiaoxiTopView.setOnClickListener(null);
    rlImBlueXiaoxiTopView = null;
    rlImBlueXiaoxiNologinView.setOnClickListener(null);
    rlImBlueXiaoxiNologinView = null;
    llImFabuView.setOnClickListener(null);
    llImFabuView = null;
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    tvFaquanView.setOnClickListener(null);
    tvFaquanView = null;
    tvFaquanTopView.setOnClickListener(null);
    tvFaquanTopView = null;
    ucShenfenView.setOnClickListener(null);
    ucShenfenView = null;
    rlClickTopImView.setOnClickListener(null);
    rlClickTopImView = null;
    tvMyZhuyeView.setOnClickListener(null);
    tvMyZhuyeView = null;
    tvFaquanNologinView.setOnClickListener(null);
    tvFaquanNologinView = null;
  }
}
