/*
 * Wires each row view of AuditAdapter.ViewHolder to its layout id and later releases the
 * references. The constructor finds every id under the root view and assigns the view, cast to the
 * field's type, to the holder. unbind then clears all nine fields and the target. A binding can be
 * unbound only once, because a second call throws.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;

public class AuditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuditAdapter.ViewHolder target;

  @UiThread
  public AuditAdapter$ViewHolder_ViewBinding(AuditAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class fails right here, while
    // the holder is being built, not later during binding.
    target.tv_item_trader_news_status = Utils.findRequiredViewAsType(source, R.id.tv_item_trader_news_status, "field 'tv_item_trader_news_status'", TextView.class);
    target.tv_item_trader_news_title = Utils.findRequiredViewAsType(source, R.id.tv_item_trader_news_title, "field 'tv_item_trader_news_title'", TextView.class);
    target.hot_item_content_tv = Utils.findRequiredViewAsType(source, R.id.hot_item_content_tv, "field 'hot_item_content_tv'", TextView.class);
    // The row layout must declare this view as a MyImageView, because the adapter calls setBorder
    // on it after every bind.
    target.iv_item_trader_news_img_right = Utils.findRequiredViewAsType(source, R.id.iv_item_trader_news_img_right, "field 'iv_item_trader_news_img_right'", MyImageView.class);
    target.iv_item_trader_news_img = Utils.findRequiredViewAsType(source, R.id.iv_item_trader_news_img, "field 'iv_item_trader_news_img'", ImageView.class);
    target.tv_item_trader_news_name = Utils.findRequiredViewAsType(source, R.id.tv_item_trader_news_name, "field 'tv_item_trader_news_name'", TextView.class);
    target.tv_item_trader_news_date = Utils.findRequiredViewAsType(source, R.id.tv_item_trader_news_date, "field 'tv_item_trader_news_date'", TextView.class);
    target.tv_item_diqu = Utils.findRequiredViewAsType(source, R.id.tv_item_diqu, "field 'tv_item_diqu'", TextView.class);
    target.rl_huifu = Utils.findRequiredViewAsType(source, R.id.rl_huifu, "field 'rl_huifu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so it throws instead of silently clearing the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_trader_news_status = null;
    target.tv_item_trader_news_title = null;
    target.hot_item_content_tv = null;
    target.iv_item_trader_news_img_right = null;
    target.iv_item_trader_news_img = null;
    target.tv_item_trader_news_name = null;
    target.tv_item_trader_news_date = null;
    target.tv_item_diqu = null;
    target.rl_huifu = null;
  }
}
