/*
 * Binds the views of an EyeHeadLineActivity layout onto the activity's fields and sends clicks
 * from eight of them to the activity's onViewClicked method. The constructor looks up each view by
 * id under a root view. It assigns the activity's fields and attaches click listeners, and the
 * private fields keep the clickable views so unbind can detach those listeners later. A binding is
 * created once and unbound once: unbind clears the target's fields and listeners, and a second
 * call throws.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class EyeHeadLineActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private EyeHeadLineActivity target;

  /**
   * Each *View field keeps a view that got a click listener, so unbind can remove it. The share,
   * cancel and save-local views are held only here, because no activity field is assigned for
   * them.
   */
  private View shareBgView;

  private View ivWechatView;

  private View ivCircleView;

  private View ivWeiboView;

  private View ivCloseView;

  private View ivShareView;

  private View tvCancelView;

  private View ivSaveLocalView;

  public EyeHeadLineActivity_ViewBinding(EyeHeadLineActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window. The
    // layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public EyeHeadLineActivity_ViewBinding(final EyeHeadLineActivity target, View source) {
    this.target = target;

    // Each findRequired* call throws if the id is missing or the view has another type, and its
    // message names the quoted field. A layout that drops one of these ids therefore breaks
    // binding at construction.
    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", FrameLayout.class);
    target.clShareRoot = Utils.findRequiredViewAsType(source, R.id.cl_share_root, "field 'clShareRoot'", ConstraintLayout.class);
    View view;
    // The local view carries each clickable view through the field, the listener and the kept
    // reference before it is reused for the next one.
    view = Utils.findRequiredView(source, R.id.share_bg, "field 'shareBg' and method 'onViewClicked'");
    target.shareBg = view;
    shareBgView = view;
    // DebouncingOnClickListener filters rapid repeated clicks. Every listener passes the clicked
    // view on, so the single onViewClicked method can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
    target.viewWechat = Utils.findRequiredView(source, R.id.view_wechat, "field 'viewWechat'");
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in the typed field.
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.viewCircle = Utils.findRequiredView(source, R.id.view_circle, "field 'viewCircle'");
    view = Utils.findRequiredView(source, R.id.iv_circle, "field 'ivCircle' and method 'onViewClicked'");
    target.ivCircle = Utils.castView(view, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    ivCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.viewWeibo = Utils.findRequiredView(source, R.id.view_weibo, "field 'viewWeibo'");
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onViewClicked'");
    target.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    ivWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_local, "method 'onViewClicked'");
    ivSaveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // instead of clearing twice.
    EyeHeadLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
    target.loadingView = null;
    target.clShareRoot = null;
    target.shareBg = null;
    target.clShare = null;
    target.viewWechat = null;
    target.ivWechat = null;
    target.tvWechat = null;
    target.viewCircle = null;
    target.ivCircle = null;
    target.tvCircle = null;
    target.viewWeibo = null;
    target.ivWeibo = null;
    target.tvWeibo = null;
    target.ivClose = null;

    // Removing each listener drops the view's reference to the anonymous listener, which itself
    // holds the activity.
    shareBgView.setOnClickListener(null);
    shareBgView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivCircleView.setOnClickListener(null);
    ivCircleView = null;
    ivWeiboView.setOnClickListener(null);
    ivWeiboView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivSaveLocalView.setOnClickListener(null);
    ivSaveLocalView = null;
  }
}
