/*
 * Looks up the views of a MyServerActivity layout by resource id and stores them in the activity's
 * fields, then clears those fields again on unbind. The constructors do all lookups in one pass,
 * and unbind may run only once per instance, since a second call throws. Each field set in the
 * constructor is nulled again in unbind, so a view added to one list must also be added to the
 * other.
 */
package com.vallatec.personcloud;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class MyServerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; it is set in the constructor and set to null by unbind, which
   * is how unbind detects a repeat call.
   */
  private MyServerActivity target;

  public MyServerActivity_ViewBinding(MyServerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs, or the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws
   * IllegalStateException when the id is absent under source or the view has another type; the
   * quoted field text only feeds that error message.
   */
  public MyServerActivity_ViewBinding(MyServerActivity target, View source) {
    this.target = target;

    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", Button.class);
    target.tv_ip = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tv_ip'", TextView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_account_num = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tv_account_num'", TextView.class);
    target.tv_jiaoyi_shu = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi_shu, "field 'tv_jiaoyi_shu'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_xu_fei = Utils.findRequiredViewAsType(source, R.id.tv_xu_fei, "field 'tv_xu_fei'", TextView.class);
    target.tv_day_data = Utils.findRequiredViewAsType(source, R.id.tv_day_data, "field 'tv_day_data'", TextView.class);
    target.tv_jiance = Utils.findRequiredViewAsType(source, R.id.tv_jiance, "field 'tv_jiance'", TextView.class);
    target.tv_bingdin = Utils.findRequiredViewAsType(source, R.id.tv_bingdin, "field 'tv_bingdin'", TextView.class);
    target.rl_bangdin = Utils.findRequiredViewAsType(source, R.id.rl_bangdin, "field 'rl_bangdin'", RelativeLayout.class);
    target.rl_account_num = Utils.findRequiredViewAsType(source, R.id.rl_account_num, "field 'rl_account_num'", RelativeLayout.class);
    target.rl_ea_my = Utils.findRequiredViewAsType(source, R.id.rl_ea_my, "field 'rl_ea_my'", RelativeLayout.class);
    target.rl_trader_loading = Utils.findRequiredViewAsType(source, R.id.rl_trader_loading, "field 'rl_trader_loading'", RelativeLayout.class);
    target.iv_trader_loading = Utils.findRequiredViewAsType(source, R.id.iv_trader_loading, "field 'iv_trader_loading'", ImageView.class);
    target.layout_top_right_iv = Utils.findRequiredViewAsType(source, R.id.layout_top_right_iv, "field 'layout_top_right_iv'", ImageView.class);
    target.iv_password = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'iv_password'", ImageView.class);
    target.rl_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
    target.tv_restart = Utils.findRequiredViewAsType(source, R.id.tv_restart, "field 'tv_restart'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the instance is marked unbound
    // first and the fields can still be nulled through the local.
    MyServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so any code that reads
    // these fields after unbind gets null.
    target.topNavTitle = null;
    target.btn_more = null;
    target.tv_ip = null;
    target.tv_language = null;
    target.tv_city = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_day = null;
    target.tv_state = null;
    target.tv_account_num = null;
    target.tv_jiaoyi_shu = null;
    target.tv_account = null;
    target.tv_password = null;
    target.tv_xu_fei = null;
    target.tv_day_data = null;
    target.tv_jiance = null;
    target.tv_bingdin = null;
    target.rl_bangdin = null;
    target.rl_account_num = null;
    target.rl_ea_my = null;
    target.rl_trader_loading = null;
    target.iv_trader_loading = null;
    target.layout_top_right_iv = null;
    target.iv_password = null;
    target.rl_password = null;
    target.tv_restart = null;
  }
}
