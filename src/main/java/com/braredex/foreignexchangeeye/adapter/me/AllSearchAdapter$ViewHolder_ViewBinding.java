/*
 * Links each field of an `AllSearchAdapter.ViewHolder` to a view in one inflated row, and later
 * lets go of those links. The constructor looks up every id in the row view and stores the typed
 * result on the holder. `unbind` sets the same fields back to null. The holder and this binding
 * must stay paired: each new holder field needs a lookup here and a matching clear in `unbind`.
 */
package com.braredex.foreignexchangeeye.adapter.me;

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

public class AllSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and nulled by `unbind`, so null here
   * means the bindings were already cleared.
   */
  private AllSearchAdapter.ViewHolder target;

  /**
   * `source` must be the inflated row that holds all these ids. `findRequiredViewAsType` fails if
   * an id is missing or its view is not of the given class, and the quoted field name goes into
   * that error message. So a layout change that drops or retypes one of these views fails here,
   * when the holder is built, not later in `onBindViewHolder`.
   */
  public AllSearchAdapter$ViewHolder_ViewBinding(AllSearchAdapter.ViewHolder target, View source) {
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
    // `v_1`, `v_2`, `v_3` and `view_bg` use `findRequiredView` with no class, because the holder
    // types them as plain `View`.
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
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", ThemeColroButton.class);
  }

  /**
   * Call this once at most per binding; the holder's view references are dropped so they are no
   * longer reachable through it.
   */
  @Override
  public void unbind() {
    AllSearchAdapter.ViewHolder target = this.target;
    // A second call finds `target` already null and throws instead of clearing fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so a later `unbind` hits the check above
    // even though the local copy is still used below.
    this.target = null;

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
    target.tv_history = null;
  }
}
