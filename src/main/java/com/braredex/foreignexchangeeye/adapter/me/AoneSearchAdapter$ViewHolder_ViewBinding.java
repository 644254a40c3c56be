/*
 * Binds the fields of AoneSearchAdapter.ViewHolder to the views in one row and releases them
 * later. The constructor looks up each id under the source view and stores the result in the
 * matching holder field. unbind nulls those same fields. Each binding can be released once: a
 * second unbind throws IllegalStateException.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ThemeColroButton;

public class AoneSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, and that null is how the
   * binding is marked as already released.
   */
  private AoneSearchAdapter.ViewHolder target;

  /**
   * Every lookup here is required, so the row layout must contain all of these ids. A missing id
   * makes Utils throw, and the quoted string names the field in that error. The typed lookups also
   * throw when the view found is not of the given class, for example if R.id.tv_guanfang is not a
   * ThemeColroButton.
   */
  @UiThread
  public AoneSearchAdapter$ViewHolder_ViewBinding(AoneSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_jiancheng = Utils.findRequiredViewAsType(source, R.id.tv_jiancheng, "field 'tv_jiancheng'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_dealer_rank_item_icon_pro = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_item_icon_pro, "field 'tv_dealer_rank_item_icon_pro'", TextView.class);
    target.tv_regulator_name = Utils.findRequiredViewAsType(source, R.id.tv_regulator_name, "field 'tv_regulator_name'", TextView.class);
    target.tv_dealer_rank_grade_num = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_grade_num, "field 'tv_dealer_rank_grade_num'", TextView.class);
    target.tv_trader_head_label_1 = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_label_1, "field 'tv_trader_head_label_1'", TextView.class);
    target.tv_trader_head_label_2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_label_2, "field 'tv_trader_head_label_2'", TextView.class);
    target.tv_trader_head_label_3 = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_label_3, "field 'tv_trader_head_label_3'", TextView.class);
    target.tv_trader_head_label_4 = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_label_4, "field 'tv_trader_head_label_4'", TextView.class);
    target.iv_regulator_item_bg_daili = Utils.findRequiredViewAsType(source, R.id.iv_regulator_item_bg_daili, "field 'iv_regulator_item_bg_daili'", MyImageView.class);
    target.iv_tubiao = Utils.findRequiredViewAsType(source, R.id.iv_tubiao, "field 'iv_tubiao'", ImageView.class);
    // v_1, v_2 and v_3 are plain View fields, so findRequiredView checks only that the id exists
    // and does no class check.
    target.v_1 = Utils.findRequiredView(source, R.id.v_1, "field 'v_1'");
    target.v_2 = Utils.findRequiredView(source, R.id.v_2, "field 'v_2'");
    target.v_3 = Utils.findRequiredView(source, R.id.v_3, "field 'v_3'");
    target.ll_zuan = Utils.findRequiredViewAsType(source, R.id.ll_zuan, "field 'll_zuan'", LinearLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_guanfang = Utils.findRequiredViewAsType(source, R.id.tv_guanfang, "field 'tv_guanfang'", ThemeColroButton.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.iv_vr = Utils.findRequiredViewAsType(source, R.id.iv_vr, "field 'iv_vr'", ImageView.class);
    target.tv_ag_label = Utils.findRequiredViewAsType(source, R.id.tv_ag_label, "field 'tv_ag_label'", TextView.class);
    target.tv_ag_labe2 = Utils.findRequiredViewAsType(source, R.id.tv_ag_labe2, "field 'tv_ag_labe2'", TextView.class);
    target.tv_ag_labe3 = Utils.findRequiredViewAsType(source, R.id.tv_ag_labe3, "field 'tv_ag_labe3'", TextView.class);
    target.ll_pingfen = Utils.findRequiredViewAsType(source, R.id.ll_pingfen, "field 'll_pingfen'", LinearLayout.class);
    target.mcheckbox = Utils.findRequiredViewAsType(source, R.id.mcheckbox, "field 'mcheckbox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and this.target is cleared before any field is touched. A
    // repeated call then fails at the null check instead of nulling fields twice.
    AoneSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, one for one, so the holder no longer
    // references views from the unbound row.
    target.tv_jiancheng = null;
    target.tv_text = null;
    target.tv_data = null;
    target.tv_dealer_rank_item_icon_pro = null;
    target.tv_regulator_name = null;
    target.tv_dealer_rank_grade_num = null;
    target.tv_trader_head_label_1 = null;
    target.tv_trader_head_label_2 = null;
    target.tv_trader_head_label_3 = null;
    target.tv_trader_head_label_4 = null;
    target.iv_regulator_item_bg_daili = null;
    target.iv_tubiao = null;
    target.v_1 = null;
    target.v_2 = null;
    target.v_3 = null;
    target.ll_zuan = null;
    target.ll_back = null;
    target.tv_guanfang = null;
    target.rl_top = null;
    target.view_bg = null;
    target.iv_vr = null;
    target.tv_ag_label = null;
    target.tv_ag_labe2 = null;
    target.tv_ag_labe3 = null;
    target.ll_pingfen = null;
    target.mcheckbox = null;
  }
}
