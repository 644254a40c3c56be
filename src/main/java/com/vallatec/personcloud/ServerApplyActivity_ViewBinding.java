/*
 * Connects a ServerApplyActivity's view fields to the widgets in its layout, and later releases
 * them. The constructor finds each widget by id under a root view, checks its class and writes it
 * into the matching field on the activity. unbind nulls those fields and its own activity
 * reference. It may be called once only; a second call throws.
 */
package com.vallatec.personcloud;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class ServerApplyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ServerApplyActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public ServerApplyActivity_ViewBinding(ServerApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Butterknife's Utils.findRequiredViewAsType throws if the id is absent
   * under source or the widget is not of the given class. The quoted field name only feeds that
   * error message. A layout change that drops any of these ids breaks construction.
   */
  public ServerApplyActivity_ViewBinding(ServerApplyActivity target, View source) {
    this.target = target;

    target.top_nav_title = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'top_nav_title'", TextView.class);
    target.zhifu_layout = Utils.findRequiredViewAsType(source, R.id.zhifu_layout, "field 'zhifu_layout'", ListView.class);
    target.tv_yuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tv_yuanjia'", TextView.class);
    target.tv_server_language = Utils.findRequiredViewAsType(source, R.id.tv_server_language, "field 'tv_server_language'", TextView.class);
    target.tv_server_area = Utils.findRequiredViewAsType(source, R.id.tv_server_area, "field 'tv_server_area'", TextView.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.tv_you_xiao_shi_jian = Utils.findRequiredViewAsType(source, R.id.tv_you_xiao_shi_jian, "field 'tv_you_xiao_shi_jian'", TextView.class);
    target.tv_xian_jia = Utils.findRequiredViewAsType(source, R.id.tv_xian_jia, "field 'tv_xian_jia'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    // Unlike the other text fields, this one is typed as the support library's AppCompatTextView,
    // so its widget in the layout must be that class or a subclass.
    target.tv_values = Utils.findRequiredViewAsType(source, R.id.tv_values, "field 'tv_values'", AppCompatTextView.class);
    target.ll_serverApply = Utils.findRequiredViewAsType(source, R.id.ll_serverApply, "field 'll_serverApply'", LinearLayout.class);
    target.ll_server_xufei = Utils.findRequiredViewAsType(source, R.id.ll_server_xufei, "field 'll_server_xufei'", LinearLayout.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_ip = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tv_ip'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
    target.tv_shiyongzhong = Utils.findRequiredViewAsType(source, R.id.tv_shiyongzhong, "field 'tv_shiyongzhong'", TextView.class);
    target.tv_tiaojian_a = Utils.findRequiredViewAsType(source, R.id.tv_tiaojian_a, "field 'tv_tiaojian_a'", TextView.class);
    target.tv_tiaojian_b = Utils.findRequiredViewAsType(source, R.id.tv_tiaojian_b, "field 'tv_tiaojian_b'", TextView.class);
    target.tv_tiaojian_c = Utils.findRequiredViewAsType(source, R.id.tv_tiaojian_c, "field 'tv_tiaojian_c'", TextView.class);
    target.ll_hint_bg = Utils.findRequiredViewAsType(source, R.id.ll_hint_bg, "field 'll_hint_bg'", LinearLayout.class);
    target.rl_trader_loading = Utils.findRequiredViewAsType(source, R.id.rl_trader_loading, "field 'rl_trader_loading'", RelativeLayout.class);
    target.iv_trader_loading = Utils.findRequiredViewAsType(source, R.id.iv_trader_loading, "field 'iv_trader_loading'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the reference into a local and clears the field before nulling views, so a second
    // unbind fails fast instead of touching the activity again.
    ServerApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree; the activity
    // must not use these fields after unbind.
    target.top_nav_title = null;
    target.zhifu_layout = null;
    target.tv_yuanjia = null;
    target.tv_server_language = null;
    target.tv_server_area = null;
    target.tv_yue = null;
    target.tv_you_xiao_shi_jian = null;
    target.tv_xian_jia = null;
    target.btn_pay = null;
    target.tv_values = null;
    target.ll_serverApply = null;
    target.ll_server_xufei = null;
    target.iv_state = null;
    target.tv_ip = null;
    target.tv_date = null;
    target.iv_dot = null;
    target.tv_shiyongzhong = null;
    target.tv_tiaojian_a = null;
    target.tv_tiaojian_b = null;
    target.tv_tiaojian_c = null;
    target.ll_hint_bg = null;
    target.rl_trader_loading = null;
    target.iv_trader_loading = null;
  }
}
