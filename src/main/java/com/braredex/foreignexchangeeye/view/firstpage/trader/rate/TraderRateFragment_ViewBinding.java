/*
 * Binds the views of a TraderRateFragment layout to the fragment's fields and connects eleven
 * clickable views to the fragment's single onViewClicked method, following ButterKnife's Unbinder
 * contract. The constructor does every lookup against the given source view up front. A missing id
 * or a wrong view type therefore fails right away, not on first use. The class keeps its own
 * references to the clickable views only so that unbind can detach their listeners. unbind then
 * nulls every fragment field the constructor set, and it may be called only once.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.rate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.ProgressWaveView;

public class TraderRateFragment_ViewBinding implements Unbinder {

  /**
   * Fragment that receives the bindings. unbind clears it, and a null value here marks the binding
   * as spent, so a second unbind throws.
   */
  private TraderRateFragment target;

  /**
   * References to the views that get click listeners in the constructor. They are kept only so
   * unbind can remove those listeners; the fragment gets no field for them.
   */
  private View viewLlTraderRateHistory;
  private View viewIvTraderRateQuestion;
  private View viewLlTraderRate1;
  private View viewLlTraderRate2;
  private View viewLlTraderRate3;
  private View viewLlTraderRate4;
  private View viewRlTraderRateBottom1;
  private View viewRlTraderRateBottom2;
  private View viewRlTraderRateBottom3;
  private View viewRlTraderRateBottom4;
  private View viewLlPingfenShuoming;

  /**
   * source must be the inflated root that contains every id below. target is final because each
   * anonymous listener captures it.
   */
  public TraderRateFragment_ViewBinding(final TraderRateFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before that view is stored in its own field.
    View view;
    // Each findRequiredViewAsType looks up the id under source and casts the view to the given
    // class. A missing view or a wrong type throws IllegalStateException, and the quoted string
    // names the field in that message.
    target.trvTraderRate = Utils.findRequiredViewAsType(source, R.id.trv_trader_rate, "field 'trvTraderRate'", TraderRateView.class);
    target.tvTraderRateLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_level_title, "field 'tvTraderRateLevelTitle'", TextView.class);
    target.tvTraderRateLevel = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_level, "field 'tvTraderRateLevel'", TextView.class);
    target.tvTraderRateLevelType = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_level_type, "field 'tvTraderRateLevelType'", TextView.class);
    target.tvTraderRateTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_title_1, "field 'tvTraderRateTitle1'", TextView.class);
    target.tvTraderRateTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_title_2, "field 'tvTraderRateTitle2'", TextView.class);
    target.tvTraderRateTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_title_3, "field 'tvTraderRateTitle3'", TextView.class);
    target.tvTraderRateTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_title_4, "field 'tvTraderRateTitle4'", TextView.class);
    target.tvTraderRate1 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_1, "field 'tvTraderRate1'", TextView.class);
    target.tvTraderRate2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_2, "field 'tvTraderRate2'", TextView.class);
    target.tvTraderRate3 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_3, "field 'tvTraderRate3'", TextView.class);
    target.tvTraderRate4 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_4, "field 'tvTraderRate4'", TextView.class);
    target.tvTraderRateBottomTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_bottom_title_1, "field 'tvTraderRateBottomTitle1'", TextView.class);
    target.tvTraderRateBottomTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_bottom_title_2, "field 'tvTraderRateBottomTitle2'", TextView.class);
    target.tvTraderRateBottomTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_bottom_title_3, "field 'tvTraderRateBottomTitle3'", TextView.class);
    target.tvTraderRateBottomTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_bottom_title_4, "field 'tvTraderRateBottomTitle4'", TextView.class);
    // Each bottom LinearLayout is bound next to the ImageView with the same index, so rows 1 to 4
    // keep their pairs in matching order.
    target.llTraderRateBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_trader_rate_bottom_1, "field 'llTraderRateBottom1'", LinearLayout.class);
    target.ivTraderTraderRate1Level = Utils.findRequiredViewAsType(source, R.id.iv_trader_trader_rate_1_level, "field 'ivTraderTraderRate1Level'", ImageView.class);
    target.llTraderRateBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_trader_rate_bottom_2, "field 'llTraderRateBottom2'", LinearLayout.class);
    target.ivTraderTraderRate2Level = Utils.findRequiredViewAsType(source, R.id.iv_trader_trader_rate_2_level, "field 'ivTraderTraderRate2Level'", ImageView.class);
    target.llTraderRateBottom3 = Utils.findRequiredViewAsType(source, R.id.ll_trader_rate_bottom_3, "field 'llTraderRateBottom3'", LinearLayout.class);
    target.ivTraderTraderRate3Level = Utils.findRequiredViewAsType(source, R.id.iv_trader_trader_rate_3_level, "field 'ivTraderTraderRate3Level'", ImageView.class);
    target.llTraderRateBottom4 = Utils.findRequiredViewAsType(source, R.id.ll_trader_rate_bottom_4, "field 'llTraderRateBottom4'", LinearLayout.class);
    target.ivTraderTraderRate4Level = Utils.findRequiredViewAsType(source, R.id.iv_trader_trader_rate_4_level, "field 'ivTraderTraderRate4Level'", ImageView.class);
    // Bound as a plain ScrollView, so the view under this id must be a ScrollView or a subclass of
    // it, or the type check throws.
    target.nsvTraderRate = Utils.findRequiredViewAsType(source, R.id.nsv_trader_rate, "field 'nsvTraderRate'", ScrollView.class);
    // Four pairs follow, each one ProgressWaveView and one TextView, with the suffixes Slip,
    // Point, Hang and Ge.
    target.traderRateWaveSlip= Utils.findRequiredViewAsType(source, R.id.trader_rate_wave_slip, "field 'traderRateWaveSlip'", ProgressWaveView.class);
    target.traderRateScoreSlip= Utils.findRequiredViewAsType(source, R.id.trader_rate_score_slip, "field 'traderRateScoreSlip'", TextView.class);
    target.traderRateWavePoint= Utils.findRequiredViewAsType(source, R.id.trader_rate_wave_point, "field 'traderRateWavePoint'", ProgressWaveView.class);
    target.traderRateScorePoint= Utils.findRequiredViewAsType(source, R.id.trader_rate_score_point, "field 'traderRateScorePoint'", TextView.class);
    target.traderRateWaveHang= Utils.findRequiredViewAsType(source, R.id.trader_rate_wave_hang, "field 'traderRateWaveHang'", ProgressWaveView.class);
    target.traderRateScoreHang= Utils.findRequiredViewAsType(source, R.id.trader_rate_score_hang, "field 'traderRateScoreHang'", TextView.class);
    target.traderRateWaveGe= Utils.findRequiredViewAsType(source, R.id.trader_rate_wave_ge, "field 'traderRateWaveGe'", ProgressWaveView.class);
    target.traderRateScoreGe= Utils.findRequiredViewAsType(source, R.id.trader_rate_score_ge, "field 'traderRateScoreGe'", TextView.class);

    // Label TextViews for the same four pairs. The ids for hangName and geName contain "wave",
    // while the ids for slipName and pointName do not, so a rename must follow the ids as written.
    target.slipName= Utils.findRequiredViewAsType(source, R.id.trader_rate_slip_name, "field 'slipName'", TextView.class);
    target.pointName= Utils.findRequiredViewAsType(source, R.id.trader_rate_point_name, "field 'pointName'", TextView.class);
    target.hangName= Utils.findRequiredViewAsType(source, R.id.trader_rate_wave_hang_name, "field 'hangName'", TextView.class);
    target.geName= Utils.findRequiredViewAsType(source, R.id.trader_rate_wave_ge_name, "field 'geName'", TextView.class);

    // findRequiredView skips the type check because only setOnClickListener is needed. The quoted
    // string names the target method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_trader_rate_history, "method 'onViewClicked'");
    viewLlTraderRateHistory = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // re-enable posted to the main thread runs. A fast double tap therefore reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards only the clicked view, so onViewClicked can tell the eleven
        // sources apart only through v, for example by its id.
        target.onViewClicked(v);
      }
    });
    // The same pattern repeats for each remaining clickable view: look it up, remember it for
    // unbind, attach a debounced forwarder.
    view = Utils.findRequiredView(source, R.id.iv_trader_rate_question, "method 'onViewClicked'");
    viewIvTraderRateQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four rate rows ll_trader_rate_1 to _4 are clickable containers, separate from the rate
    // text fields bound above.
    view = Utils.findRequiredView(source, R.id.ll_trader_rate_1, "method 'onViewClicked'");
    viewLlTraderRate1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trader_rate_2, "method 'onViewClicked'");
    viewLlTraderRate2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trader_rate_3, "method 'onViewClicked'");
    viewLlTraderRate3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trader_rate_4, "method 'onViewClicked'");
    viewLlTraderRate4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom rows take clicks through rl_ ids, while the ll_ bottom layouts were bound as
    // fields earlier. The layout must contain both sets of ids.
    view = Utils.findRequiredView(source, R.id.rl_trader_rate_bottom_1, "method 'onViewClicked'");
    viewRlTraderRateBottom1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trader_rate_bottom_2, "method 'onViewClicked'");
    viewRlTraderRateBottom2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trader_rate_bottom_3, "method 'onViewClicked'");
    viewRlTraderRateBottom3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trader_rate_bottom_4, "method 'onViewClicked'");
    viewRlTraderRateBottom4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      // Last listener. Any clickable view added later also needs a field here and a matching
      // cleanup step in unbind.
      view = Utils.findRequiredView(source, R.id.ll_pingfen_shuoming, "method 'onViewClicked'");
      viewLlPingfenShuoming = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClicked(v);
          }
      });
  }

  /**
   * Clears every fragment field the constructor assigned and detaches each listener it installed.
   */
  @Override
  public void unbind() {
    // Copies the field into a local before clearing it, so the fragment's fields can still be
    // nulled through the local.
    TraderRateFragment target = this.target;
    // A second call finds target already null and throws. Callers must therefore unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor must be nulled here. A field left out would keep its
    // view reachable from the fragment after unbinding.
    target.trvTraderRate = null;
    target.tvTraderRateLevelTitle = null;
    target.tvTraderRateLevel = null;
    target.tvTraderRateLevelType = null;
    target.tvTraderRateTitle1 = null;
    target.tvTraderRateTitle2 = null;
    target.tvTraderRateTitle3 = null;
    target.tvTraderRateTitle4 = null;
    target.tvTraderRate1 = null;
    target.tvTraderRate2 = null;
    target.tvTraderRate3 = null;
    target.tvTraderRate4 = null;
    target.tvTraderRateBottomTitle1 = null;
    target.tvTraderRateBottomTitle2 = null;
    target.tvTraderRateBottomTitle3 = null;
    target.tvTraderRateBottomTitle4 = null;
    target.llTraderRateBottom1 = null;
    target.ivTraderTraderRate1Level = null;
    target.llTraderRateBottom2 = null;
    target.ivTraderTraderRate2Level = null;
    target.llTraderRateBottom3 = null;
    target.ivTraderTraderRate3Level = null;
    target.llTraderRateBottom4 = null;
    target.ivTraderTraderRate4Level = null;
    target.nsvTraderRate = null;

    target.traderRateWaveSlip = null;
    target.traderRateScoreSlip = null;
    target.traderRateWavePoint = null;
    target.traderRateScorePoint = null;
    target.traderRateWaveHang = null;
    target.traderRateScoreHang = null;
    target.traderRateWaveGe = null;
    target.traderRateScoreGe = null;
    target.slipName = null;
    target.pointName = null;
    target.hangName = null;
    target.geName = null;

    // Removing each listener drops the anonymous object that captured target, so the view no
    // longer reaches the fragment. The stored view reference is then nulled as well.
    viewLlTraderRateHistory.setOnClickListener(null);
    viewLlTraderRateHistory = null;
    viewIvTraderRateQuestion.setOnClickListener(null);
    viewIvTraderRateQuestion = null;
    viewLlTraderRate1.setOnClickListener(null);
    viewLlTraderRate1 = null;
    viewLlTraderRate2.setOnClickListener(null);
    viewLlTraderRate2 = null;
    viewLlTraderRate3.setOnClickListener(null);
    viewLlTraderRate3 = null;
    viewLlTraderRate4.setOnClickListener(null);
    viewLlTraderRate4 = null;
    viewRlTraderRateBottom1.setOnClickListener(null);
    viewRlTraderRateBottom1 = null;
    viewRlTraderRateBottom2.setOnClickListener(null);
    viewRlTraderRateBottom2 = null;
    viewRlTraderRateBottom3.setOnClickListener(null);
    viewRlTraderRateBottom3 = null;
    viewRlTraderRateBottom4.setOnClickListener(null);
    viewRlTraderRateBottom4 = null;
    viewLlPingfenShuoming.setOnClickListener(null);
    viewLlPingfenShuoming = null;
  }
}
