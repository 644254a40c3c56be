/*
 * Connects CounterfeitActivity's view fields to layout views by resource id and sends clicks on
 * four of them to onViewClicked. Each lookup is required, so a missing or mistyped view throws
 * while the activity is being bound. The four clickable views are also kept in fields of this
 * class so unbind can detach their listeners. unbind clears the target's fields and listeners and
 * can run only once.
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
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances are made by ButterKnife.bind(this) in CounterfeitActivity.onCreate, using the
 * one-argument constructor.
 */
public class CounterfeitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CounterfeitActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  private View ivBlueReturnView;
  private View rlBlueReturnView;
  private View llTopNameStateMoreView;
  private View rlBlueScreenshotView;

  /**
   * Uses the window's decor view as the root for all lookups, so every id must be in the
   * activity's content.
   */
  public CounterfeitActivity_ViewBinding(CounterfeitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CounterfeitActivity_ViewBinding(final CounterfeitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rvCounterfeit = Utils.findRequiredViewAsType(source, R.id.prv_counterfeit, "field 'rvCounterfeit'", PullableRecyclerView.class);
    target.prlCounterfeit = Utils.findRequiredViewAsType(source, R.id.prl_counterfeit, "field 'prlCounterfeit'", SmartRefreshLayout.class);
    // Clickable views are found and cast in two steps, because the raw view also gets a listener
    // and is stored.
    view = Utils.findRequiredView(source, R.id.iv_blue_return, "field 'ivBlueReturn' and method 'onViewClicked'");
    target.ivBlueReturn = Utils.castView(view, R.id.iv_blue_return, "field 'ivBlueReturn'", ImageView.class);
    ivBlueReturnView = view;
    // The debouncing listener ignores a click that arrives before the previous one's handling has
    // been posted through. This keeps a double tap from starting two screenshot tasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blue_return, "field 'rlBlueReturn' and method 'onViewClicked'");
    target.rlBlueReturn = Utils.castView(view, R.id.rl_blue_return, "field 'rlBlueReturn'", RelativeLayout.class);
    rlBlueReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBlueTopName = Utils.findRequiredViewAsType(source, R.id.tv_blue_top_name, "field 'tvBlueTopName'", TextView.class);
    target.tvBlueScreenTopState = Utils.findRequiredViewAsType(source, R.id.tv_blue_screen_top_state, "field 'tvBlueScreenTopState'", TextView.class);
    target.tvBlueScreenTopMore = Utils.findRequiredViewAsType(source, R.id.tv_blue_screen_top_more, "field 'tvBlueScreenTopMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_name_state_more, "field 'llTopNameStateMore' and method 'onViewClicked'");
    target.llTopNameStateMore = Utils.castView(view, R.id.ll_top_name_state_more, "field 'llTopNameStateMore'", LinearLayout.class);
    llTopNameStateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBlueScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_blue_screenshot, "field 'ivBlueScreenshot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_blue_screenshot, "field 'rlBlueScreenshot' and method 'onViewClicked'");
    target.rlBlueScreenshot = Utils.castView(view, R.id.rl_blue_screenshot, "field 'rlBlueScreenshot'", RelativeLayout.class);
    rlBlueScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBlueShare = Utils.findRequiredViewAsType(source, R.id.rl_blue_share, "field 'rlBlueShare'", RelativeLayout.class);
    target.rlBlueTop = Utils.findRequiredViewAsType(source, R.id.rl_blue_top, "field 'rlBlueTop'", LinearLayout.class);
    target.ivTraderAgentIcon = Utils.findRequiredViewAsType(source, R.id.iv_trader_agent_icon, "field 'ivTraderAgentIcon'", ImageView.class);
    target.tvTraderAgentName = Utils.findRequiredViewAsType(source, R.id.tv_trader_agent_name, "field 'tvTraderAgentName'", TextView.class);
    target.tvHeadLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_1, "field 'tvHeadLabel1'", TextView.class);
    target.tvHeadLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_2, "field 'tvHeadLabel2'", TextView.class);
    target.tvHeadLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_3, "field 'tvHeadLabel3'", TextView.class);
    target.tvHeadLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_4, "field 'tvHeadLabel4'", TextView.class);
    target.llHeadLabel = Utils.findRequiredViewAsType(source, R.id.ll_head_label, "field 'llHeadLabel'", LinearLayout.class);
    target.llTraderAgentHead = Utils.findRequiredViewAsType(source, R.id.ll_trader_agent_head, "field 'llTraderAgentHead'", LinearLayout.class);
    // vScreen is declared as a plain View, so no cast is needed.
    target.vScreen = Utils.findRequiredView(source, R.id.v_screen, "field 'vScreen'");
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.llTraderCounterfeitContent = Utils.findRequiredViewAsType(source, R.id.ll_trader_counterfeit_content, "field 'llTraderCounterfeitContent'", LinearLayout.class);
    target.tvTraderInformationState = Utils.findRequiredViewAsType(source, R.id.tv_trader_information_state, "field 'tvTraderInformationState'", TextView.class);
    target.llZuan = Utils.findRequiredViewAsType(source, R.id.ll_zuan, "field 'llZuan'", LinearLayout.class);
    target.tvDealerRankGradeNum = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_grade_num, "field 'tvDealerRankGradeNum'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws IllegalStateException.
    CounterfeitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.rvCounterfeit = null;
    target.prlCounterfeit = null;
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
    target.vScreen = null;
    target.ivLoading = null;
    target.rlLoading = null;
    target.llTraderCounterfeitContent = null;
    target.tvTraderInformationState = null;
    target.llZuan = null;
    target.tvDealerRankGradeNum = null;
    target.tvSum = null;

    // The listeners hold a reference to the activity, so they are removed along with the stored
    // views.
    ivBlueReturnView.setOnClickListener(null);
    ivBlueReturnView = null;
    rlBlueReturnView.setOnClickListener(null);
    rlBlueReturnView = null;
    llTopNameStateMoreView.setOnClickListener(null);
    llTopNameStateMoreView = null;
    rlBlueScreenshotView.setOnClickListener(null);
    rlBlueScreenshotView = null;
  }
}
