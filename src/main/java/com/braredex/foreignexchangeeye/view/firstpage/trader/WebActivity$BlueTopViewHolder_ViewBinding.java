/*
 * Binds the views of a layout to the fields of a WebActivity.BlueTopViewHolder, sends taps on
 * three of them to its onViewClicked method, and undoes both steps on unbind. The constructor
 * looks up each view by resource ID under source, casts it to the field's widget type and stores
 * it on target. The three clickable views are also kept in fields of this object, so unbind can
 * detach their listeners after the target's fields are already null. The constructor must run
 * before unbind, and unbind may run only once for each binding.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class WebActivity$BlueTopViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private WebActivity.BlueTopViewHolder target;

  /**
   * Clickable views are kept apart from the target's fields so their listeners can still be
   * reached once those fields are cleared.
   */
  private View rlBlueReturnView;
  private View llTopNameStateMoreView;
  private View rlBlueShareView;

  /**
   * Every lookup is required. If source has no view with a given ID, or the view is not of the
   * expected class, the Butterknife helper throws, and the quoted description names the field and
   * method involved, so a layout change fails here rather than as a later null access.
   */
  public WebActivity$BlueTopViewHolder_ViewBinding(final WebActivity.BlueTopViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivBlueReturn = Utils.findRequiredViewAsType(source, R.id.iv_blue_return, "field 'ivBlueReturn'", ImageView.class);
    // The view is fetched as a plain View first because the same object is both cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_blue_return, "field 'rlBlueReturn' and method 'onViewClicked'");
    target.rlBlueReturn = Utils.castView(view, R.id.rl_blue_return, "field 'rlBlueReturn'", RelativeLayout.class);
    rlBlueReturnView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables, so a rapid
    // burst does not call onViewClicked several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same method, so the passed view is the only way
        // onViewClicked can tell which one was tapped.
        target.onViewClicked(v);
      }
    });
    target.tvBlueTopName = Utils.findRequiredViewAsType(source, R.id.tv_blue_top_name, "field 'tvBlueTopName'", TextView.class);
    target.tvBlueScreenTopState = Utils.findRequiredViewAsType(source, R.id.tv_blue_screen_top_state, "field 'tvBlueScreenTopState'", TextView.class);
    // Despite its prefix, this field is bound as an ImageView, so the layout entry with this ID
    // must be an ImageView or the cast throws.
    target.tvBlueScreenTopMore = Utils.findRequiredViewAsType(source, R.id.tv_blue_screen_top_more, "field 'tvBlueScreenTopMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_name_state_more, "field 'llTopNameStateMore' and method 'onViewClicked'");
    target.llTopNameStateMore = Utils.castView(view, R.id.ll_top_name_state_more, "field 'llTopNameStateMore'", LinearLayout.class);
    llTopNameStateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBlueScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_blue_screenshot, "field 'ivBlueScreenshot'", ImageView.class);
    target.rlBlueScreenshot = Utils.findRequiredViewAsType(source, R.id.rl_blue_screenshot, "field 'rlBlueScreenshot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_blue_share, "field 'rlBlueShare' and method 'onViewClicked'");
    target.rlBlueShare = Utils.castView(view, R.id.rl_blue_share, "field 'rlBlueShare'", RelativeLayout.class);
    rlBlueShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBlueTop = Utils.findRequiredViewAsType(source, R.id.rl_blue_top, "field 'rlBlueTop'", LinearLayout.class);
    target.ivTraderAgentIcon = Utils.findRequiredViewAsType(source, R.id.iv_trader_agent_icon, "field 'ivTraderAgentIcon'", ImageView.class);
    target.tvTraderAgentName = Utils.findRequiredViewAsType(source, R.id.tv_trader_agent_name, "field 'tvTraderAgentName'", TextView.class);
    target.tvHeadLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_1, "field 'tvHeadLabel1'", TextView.class);
    target.tvHeadLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_2, "field 'tvHeadLabel2'", TextView.class);
    target.tvHeadLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_3, "field 'tvHeadLabel3'", TextView.class);
    target.tvHeadLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_4, "field 'tvHeadLabel4'", TextView.class);
    target.llHeadLabel = Utils.findRequiredViewAsType(source, R.id.ll_head_label, "field 'llHeadLabel'", LinearLayout.class);
    target.llTraderAgentHead = Utils.findRequiredViewAsType(source, R.id.ll_trader_agent_head, "field 'llTraderAgentHead'", LinearLayout.class);
    target.tvTraderInformationState = Utils.findRequiredViewAsType(source, R.id.tv_trader_information_state, "field 'tvTraderInformationState'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvText50 = Utils.findRequiredViewAsType(source, R.id.tv_text50, "field 'tvText50'", TextView.class);
    target.llZuan = Utils.findRequiredViewAsType(source, R.id.ll_zuan, "field 'llZuan'", LinearLayout.class);
    // No type is given, so any View subclass under this ID is accepted.
    target.viewId = Utils.findRequiredView(source, R.id.view_id, "field 'viewId'");
    target.tvDealerRankGradeNum = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_grade_num, "field 'tvDealerRankGradeNum'", TextView.class);
    target.llRegulatorGradeLayout = Utils.findRequiredViewAsType(source, R.id.ll_regulator_grade_layout, "field 'llRegulatorGradeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity.BlueTopViewHolder target = this.target;
    // A second unbind call fails fast instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so the check above trips on any later call, even if
    // this one throws partway through.
    this.target = null;

    target.ivBlueReturn = null;
    target.rlBlueReturn = null;
    target.tvBlueTopName = null;
    target.tvBlueScreenTopState = null;
    target.tvBlueScreenTopMore = null;
    target.llTopNameStateMore = null;
    target.ivBlueScreenshot = null;
    target.rlBlueScreenshot = null;
    target.rlBlueShare = null;
    target.rlBlueTop = null;
    target.ivTraderAgentIcon = null;
    target.tvTraderAgentName = null;
    target.tvHeadLabel1 = null;
    target.tvHeadLabel2 = null;
    target.tvHeadLabel3 = null;
    target.tvHeadLabel4 = null;
    target.llHeadLabel = null;
    target.llTraderAgentHead = null;
    target.tvTraderInformationState = null;
    target.tvSum = null;
    target.tvText50 = null;
    target.llZuan = null;
    target.viewId = null;
    target.tvDealerRankGradeNum = null;
    target.llRegulatorGradeLayout = null;

    // Removing the anonymous listeners, which capture the target, means these views no longer keep
    // the holder reachable.
    rlBlueReturnView.setOnClickListener(null);
    rlBlueReturnView = null;
    llTopNameStateMoreView.setOnClickListener(null);
    llTopNameStateMoreView = null;
    rlBlueShareView.setOnClickListener(null);
    rlBlueShareView = null;
  }
}
