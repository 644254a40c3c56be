/*
 * Wires the header views of WebBazaarActivity.ViewHolder from an inflated top layout. The
 * constructor looks up each view by id and stores it in the holder's fields. For five clickable
 * views it also installs a listener that forwards to the holder's onViewClicked. unbind undoes
 * both steps: it clears the holder fields, then detaches the listeners through the private copies
 * kept here, so it can run only once per binding.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class WebBazaarActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private WebBazaarActivity.ViewHolder target;

  /**
   * The five view fields keep their own reference to each clickable view, because unbind clears
   * the holder's fields before it removes the listeners.
   */
  private View viewRlReturn;

  private View viewRlTopRelease;

  private View viewRlTopShare;

  private View viewTvTopRelease;

  private View viewLlTopInform;

  public WebBazaarActivity$ViewHolder_ViewBinding(final WebBazaarActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an exception naming the quoted field when
    // the id is absent from source, so every id bound here must exist in the top layout.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    viewRlReturn = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // tv_top_release and rl_top_release get separate listeners, but ViewHolder.onViewClicked
    // handles both ids in one shared case.
    view = Utils.findRequiredView(source, R.id.tv_top_release, "field 'tvTopRelease' and method 'onViewClicked'");
    target.tvTopRelease = Utils.castView(view, R.id.tv_top_release, "field 'tvTopRelease'", TextView.class);
    viewTvTopRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_release, "field 'rlTopRelease' and method 'onViewClicked'");
    target.rlTopRelease = Utils.castView(view, R.id.rl_top_release, "field 'rlTopRelease'", RelativeLayout.class);
    viewRlTopRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_share, "field 'rlTopShare' and method 'onViewClicked'");
    target.rlTopShare = Utils.castView(view, R.id.rl_top_share, "field 'rlTopShare'", RelativeLayout.class);
    viewRlTopShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_inform, "field 'llTopInform' and method 'onViewClicked'");
    target.llTopInform = Utils.castView(view, R.id.ll_top_inform, "field 'llTopInform'", LinearLayout.class);
    viewLlTopInform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vWebLine is bound as a plain View, with no cast and no listener.
    target.vWebLine = Utils.findRequiredView(source, R.id.v_web_line, "field 'vWebLine'");
  }

  @Override
  public void unbind() {
    WebBazaarActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.rlReturn = null;
    target.tvTopName = null;
    target.rlTop = null;
    target.tvTopRelease = null;
    target.rlTopRelease = null;
    target.rlTopShare = null;
    target.llTopInform = null;
    target.vWebLine = null;

    // Listeners are removed through the saved copies, because the holder fields were nulled above.
    viewRlReturn.setOnClickListener(null);
    viewRlReturn = null;
    viewTvTopRelease.setOnClickListener(null);
    viewTvTopRelease = null;
    viewRlTopRelease.setOnClickListener(null);
    viewRlTopRelease = null;
    viewRlTopShare.setOnClickListener(null);
    viewRlTopShare = null;
    viewLlTopInform.setOnClickListener(null);
    viewLlTopInform = null;
  }
}
