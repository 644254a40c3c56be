/*
 * Binds ShiguanjiActivity's views and click handlers through Butterknife. The constructor looks up
 * each required view by id under a root view, casts it and writes it into the activity's field,
 * and wires four views' clicks to target.onViewClicked. Those four clickable views are also kept
 * in this object so unbind can detach their listeners. unbind clears every bound field and
 * listener, and a second call throws.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.support.v7.widget.RecyclerView;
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
import com.braredex.foreignexchangeeye.view.zidingyi_view.InterceptLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShiguanjiActivity_ViewBinding implements Unbinder {
  private ShiguanjiActivity target;

  private View rlReturnView;
  private View rlWangzhiView;
  private View rlDataView;
  private View llUrlsView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when binding.
   */
  public ShiguanjiActivity_ViewBinding(ShiguanjiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShiguanjiActivity_ViewBinding(final ShiguanjiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not in the layout or the
    // view has another type; the description string is used in that message.
    target.rv_sky_eye_list = Utils.findRequiredViewAsType(source, R.id.rv_sky_eye_list, "field 'rv_sky_eye_list'", PullableRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptrl_pull_trade, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Clickable views are found and cast in two steps so the uncast View can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rl_return' and method 'onViewClicked'");
    target.rl_return = Utils.castView(view, R.id.rl_return, "field 'rl_return'", RelativeLayout.class);
    rlReturnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // rapid double tap calls onViewClicked once. All four handlers call the same method, which
    // must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wangzhi, "field 'rl_wangzhi' and method 'onViewClicked'");
    target.rl_wangzhi = Utils.castView(view, R.id.rl_wangzhi, "field 'rl_wangzhi'", LinearLayout.class);
    rlWangzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'rl_data' and method 'onViewClicked'");
    target.rl_data = Utils.castView(view, R.id.rl_data, "field 'rl_data'", LinearLayout.class);
    rlDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_texturl = Utils.findRequiredViewAsType(source, R.id.tv_texturl, "field 'tv_texturl'", TextView.class);
    target.tv_texturl_right = Utils.findRequiredViewAsType(source, R.id.tv_texturl_right, "field 'tv_texturl_right'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_urls, "field 'llUrls' and method 'onViewClicked'");
    target.llUrls = Utils.castView(view, R.id.ll_urls, "field 'llUrls'", LinearLayout.class);
    llUrlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvUrls = Utils.findRequiredViewAsType(source, R.id.rv_urls, "field 'rvUrls'", RecyclerView.class);
    target.interceptLayout = Utils.findRequiredViewAsType(source, R.id.il_1, "field 'interceptLayout'", InterceptLayout.class);
    target.longRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'longRlLoading'", RelativeLayout.class);
    target.ivTraderLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivTraderLoading'", ImageView.class);
    target.ivUrlArrow = Utils.findRequiredViewAsType(source, R.id.iv_url_arrow, "field 'ivUrlArrow'", ImageView.class);
    target.ivDateArrow = Utils.findRequiredViewAsType(source, R.id.iv_date_arrow, "field 'ivDateArrow'", ImageView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiguanjiActivity target = this.target;
    // target is set to null right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.rv_sky_eye_list = null;
    target.smartRefreshLayout = null;
    target.rl_return = null;
    target.rl_wangzhi = null;
    target.rl_data = null;
    target.tv_texturl = null;
    target.tv_texturl_right = null;
    target.llNoData = null;
    target.llUrls = null;
    target.rvUrls = null;
    target.interceptLayout = null;
    target.longRlLoading = null;
    target.ivTraderLoading = null;
    target.ivUrlArrow = null;
    target.ivDateArrow = null;
    target.tvTopName = null;

    // Listeners are removed from the kept views because each one captures target.
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    rlWangzhiView.setOnClickListener(null);
    rlWangzhiView = null;
    rlDataView.setOnClickListener(null);
    rlDataView = null;
    llUrlsView.setOnClickListener(null);
    llUrlsView = null;
  }
}
