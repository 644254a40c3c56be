/*
 * Binds the views of a TraderRagulationSimpleActivity layout into that activity's fields and
 * routes clicks from two views to its onViewClicked. The constructor looks up each view by
 * resource id under a root view, casts it to the field's declared type, and keeps the two
 * clickable views in its own fields so unbind can detach their listeners later. Construction must
 * happen before the activity uses any of its view fields. unbind may run only once, and afterwards
 * every bound field is null.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;

public class TraderRagulationSimpleActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TraderRagulationSimpleActivity target;

  /**
   * Holds the return icon so its click listener can be removed in unbind.
   */
  private View view2131297599;

  /**
   * Holds the second return view (rl_return). The activity has no field for it, so it is kept only
   * to clear its listener.
   */
  private View view2131298863;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs; otherwise the required lookups fail.
   */
  public TraderRagulationSimpleActivity_ViewBinding(TraderRagulationSimpleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TraderRagulationSimpleActivity_ViewBinding(final TraderRagulationSimpleActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. The view is found once, kept in
    // view, then cast to ImageView. A missing id or a wrong type throws with the quoted
    // description in the message.
    target.ivReturn = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'"), R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131297599 = view;
    // The debouncing listener drops rapid repeated taps, so onViewClicked runs once per burst. The
    // raw view p0 is passed so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are required: each throws if the id is absent from the layout or the
    // view is not of the given class. The layout and the field types must therefore change
    // together.
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.llShowLogoName = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoName'", LinearLayout.class);
    target.ivRegulatorItemBgDaili = Utils.findRequiredViewAsType(source, R.id.iv_regulator_item_bg_daili, "field 'ivRegulatorItemBgDaili'", MyImageView.class);
    target.tvDealerRankName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_name, "field 'tvDealerRankName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.llHuanjing = Utils.findRequiredViewAsType(source, R.id.ll_huanjing, "field 'llHuanjing'", LinearLayout.class);
    // Named like a text view but bound as LinearLayout, so the activity's field must be declared
    // with this class or the cast fails.
    target.tvDealerRankGrade = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_grade, "field 'tvDealerRankGrade'", LinearLayout.class);
    target.tvDealerRankIndustry = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_industry, "field 'tvDealerRankIndustry'", TextView.class);
    target.ivTraderHeadCnMore = Utils.findRequiredViewAsType(source, R.id.iv_trader_head_cn_more, "field 'ivTraderHeadCnMore'", ImageView.class);
    target.lookTv = Utils.findRequiredViewAsType(source, R.id.to_look_tv, "field 'lookTv'", TextView.class);
    target.ragulationBiaozhuiLayout = Utils.findRequiredViewAsType(source, R.id.ragulation_biaozhui_layout, "field 'ragulationBiaozhuiLayout'", LinearLayout.class);
    target.traderRagulationToSeeLayout = Utils.findRequiredViewAsType(source, R.id.trader_ragulation_to_see_layout, "field 'traderRagulationToSeeLayout'", LinearLayout.class);
    target.tvTrIn4ItemType = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_type, "field 'tvTrIn4ItemType'", TextView.class);
    target.tvTrIn4ItemNow = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_now, "field 'tvTrIn4ItemNow'", TextView.class);
    target.tvTrIn4ItemLicensed = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_licensed, "field 'tvTrIn4ItemLicensed'", TextView.class);
    target.tvTrIn4ItemNum = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_num, "field 'tvTrIn4ItemNum'", TextView.class);
    target.tvTrIn4ItemRegulator = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_regulator, "field 'tvTrIn4ItemRegulator'", TextView.class);
    target.tvTrIn4ItemBritime = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_britime, "field 'tvTrIn4ItemBritime'", TextView.class);
    target.tvTrIn4ItemTimeover = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_timeover, "field 'tvTrIn4ItemTimeover'", TextView.class);
    target.tvTrIn4ItemPhone = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_phone, "field 'tvTrIn4ItemPhone'", TextView.class);
    target.tvTrIn4ItemEmail = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_email, "field 'tvTrIn4ItemEmail'", TextView.class);
    target.tvTrIn4ItemWebsite = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_website, "field 'tvTrIn4ItemWebsite'", TextView.class);
    target.tvTrIn4ItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_address, "field 'tvTrIn4ItemAddress'", TextView.class);
    target.ivTrIn4ItemStamp = Utils.findRequiredViewAsType(source, R.id.iv_tr_in4_item_stamp, "field 'ivTrIn4ItemStamp'", ImageView.class);
    target.tv55 = Utils.findRequiredViewAsType(source, R.id.tv_55, "field 'tv55'", TextView.class);
    target.tvTrIn4ItemCertificate = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_certificate, "field 'tvTrIn4ItemCertificate'", TextView.class);
    target.tvTrIn4ItemLook = Utils.findRequiredViewAsType(source, R.id.tv_tr_in4_item_look, "field 'tvTrIn4ItemLook'", TextView.class);
    target.llTrIn4ItemCertificate = Utils.findRequiredViewAsType(source, R.id.ll_tr_in4_item_certificate, "field 'llTrIn4ItemCertificate'", LinearLayout.class);
    target.traderRagulationBodyLayout = Utils.findRequiredViewAsType(source, R.id.trader_ragulation_body_layout, "field 'traderRagulationBodyLayout'", LinearLayout.class);
    // This view is found without a cast because only its click matters. Both return views call the
    // same handler.
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
    view2131298863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is nulled, so the rest of the method can still
    // clear the activity's fields.
    TraderRagulationSimpleActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected even if the activity object outlives
    // its layout.
    target.ivReturn = null;
    target.tvTopName = null;
    target.llShowLogoName = null;
    target.ivRegulatorItemBgDaili = null;
    target.tvDealerRankName = null;
    target.tvName = null;
    target.tvValue = null;
    target.llHuanjing = null;
    target.tvDealerRankGrade = null;
    target.tvDealerRankIndustry = null;
    target.ivTraderHeadCnMore = null;
    target.lookTv = null;
    target.ragulationBiaozhuiLayout = null;
    target.traderRagulationToSeeLayout = null;
    target.tvTrIn4ItemType = null;
    target.tvTrIn4ItemNow = null;
    target.tvTrIn4ItemLicensed = null;
    target.tvTrIn4ItemNum = null;
    target.tvTrIn4ItemRegulator = null;
    target.tvTrIn4ItemBritime = null;
    target.tvTrIn4ItemTimeover = null;
    target.tvTrIn4ItemPhone = null;
    target.tvTrIn4ItemEmail = null;
    target.tvTrIn4ItemWebsite = null;
    target.tvTrIn4ItemAddress = null;
    target.ivTrIn4ItemStamp = null;
    target.tv55 = null;
    target.tvTrIn4ItemCertificate = null;
    target.tvTrIn4ItemLook = null;
    target.llTrIn4ItemCertificate = null;
    target.traderRagulationBodyLayout = null;

    // The listeners are removed before the references are dropped. Each anonymous listener
    // captures the activity and would otherwise keep it reachable from the views.
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131298863.setOnClickListener(null);
    view2131298863 = null;
  }
}
