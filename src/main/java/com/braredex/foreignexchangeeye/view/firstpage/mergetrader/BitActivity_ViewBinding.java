/*
 * Connects the views of BitActivity's layout to that activity's fields, sends clicks on seventeen
 * of those views to its one onViewClicked method, and later undoes all of it. The two-argument
 * constructor does every lookup and cast in one pass against a root view, and it fails at once if
 * any required view is missing or has the wrong class. The one-argument constructor passes the
 * window's decor view as that root. Each clickable view is also kept in a field of this class, so
 * unbind, which may run only once, can remove its listener after the activity's fields have been
 * cleared.
 */
package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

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
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.widget.WaterWaveView;
import com.telbelix.view.widget.RoundImageView;
import com.vallatec.exposure.antiless.support.widget.TabLayout;

/**
 * Holds the activity it filled in, plus its own references to every view that got a click
 * listener, so both can be released by unbind.
 */
public class BitActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind sets it to null, and that null is how a
     * second unbind call is detected and rejected.
     */
    private BitActivity target;

    /**
     * The listener-bearing views from the first group of bindings, kept here and not read back
     * from the activity. Unbind clears the activity's fields before it reaches these, so it needs
     * its own references to remove each listener.
     */
    private View rlTraderBlueReturnView;
    private View rlTraderBlueScreenshotView;
    private View rlTraderBlueShareView;
    private View llTraderHeadCnBgView;
    private View rlTraderExposureView;
    private View rlTraderBaogaoView;
    private View rlTraderCollect2View;
    private View rlTraderRateRootView;
    private View traderBottomMenuKaihuGroupView;
    private View llTraderStarRootView;
    private View rlGradeNumRootView;

    /**
     * The listener-bearing views bound near the end of the constructor, released by unbind in the
     * same way as the group above.
     */
    private View rlBlueReturnView;
    private View rlBlueScreenshotView;
    private View rlBlueShareView;
    private View rlTraderCorrectionView;//纠错
    private View rlTraderContactView;//联系
    private View rlTraderUpdataView;//更新

    /**
     * Searches the whole window under the decor view. Call this only after the activity's content
     * view has been set, otherwise the first required lookup fails with an exception.
     */
    public BitActivity_ViewBinding(BitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in source order and stops at the first failure. Fields assigned before a failed lookup
     * stay set on target, but the constructor never returns, so no binding exists to unbind them.
     * target is final because the anonymous click listeners below capture it.
     */
    public BitActivity_ViewBinding(final BitActivity target, View source) {
        this.target = target;

        // One scratch variable reused for each clickable view: it holds the found view while it is
        // cast, stored and given its listener, then it is overwritten by the next lookup.
        View view;
        // The description string appears only in the exception message when the id is absent under
        // source. For example, a layout without rl_trader_blue_return fails here before any later
        // binding runs.
        view = Utils.findRequiredView(source, R.id.rl_trader_blue_return, "field 'rl_trader_blue_return' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout and throws with this description
        // if the class does not match. It returns the same instance, so the field and
        // rlTraderBlueReturnView refer to one view.
        target.rl_trader_blue_return = Utils.castView(view, R.id.rl_trader_blue_return, "field 'rl_trader_blue_return'", RelativeLayout.class);
        rlTraderBlueReturnView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled within the same main-thread pass, so a fast double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this class sends the clicked view itself to this same
                // method, so onViewClicked has to tell them apart, normally by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Views that only display data are found and cast in one call with no listener and no
        // field of their own here. Unbind clears them only on the activity.
        target.tv_trader_blue_top_name = Utils.findRequiredViewAsType(source, R.id.tv_trader_blue_top_name, "field 'tv_trader_blue_top_name'", TextView.class);
        target.tv_trader_head_name = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_name, "field 'tv_trader_head_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_trader_blue_screenshot, "field 'rl_trader_blue_screenshot' and method 'onViewClicked'");
        target.rl_trader_blue_screenshot = Utils.castView(view, R.id.rl_trader_blue_screenshot, "field 'rl_trader_blue_screenshot'", RelativeLayout.class);
        rlTraderBlueScreenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_trader_blue_share, "field 'rl_trader_blue_share' and method 'onViewClicked'");
        target.rl_trader_blue_share = Utils.castView(view, R.id.rl_trader_blue_share, "field 'rl_trader_blue_share'", RelativeLayout.class);
        rlTraderBlueShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Several header images must be the RoundImageView class from com.telbelix, not a plain
        // ImageView. A layout that uses a different class for these ids fails the cast at bind
        // time.
        target.iv_trader_head_icon_bg = Utils.findRequiredViewAsType(source, R.id.iv_trader_head_icon_bg, "field 'iv_trader_head_icon_bg'", RoundImageView.class);
        target.tv_trader_head_icon_state = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_icon_state, "field 'tv_trader_head_icon_state'", TextView.class);
        target.tv_trader_head_label_1 = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_label_1, "field 'tv_trader_head_label_1'", TextView.class);
        target.ll_inf_bg = Utils.findRequiredViewAsType(source, R.id.ll_inf_bg, "field 'll_inf_bg'", LinearLayout.class);
        target.rlTraderSuperviseInformationNoData = Utils.findRequiredViewAsType(source, R.id.rl_trader_supervise_information_no_data, "field 'rlTraderSuperviseInformationNoData'", RelativeLayout.class);
        target.iv_trader_sign = Utils.findRequiredViewAsType(source, R.id.iv_trader_sign, "field 'iv_trader_sign'", ImageView.class);
        target.ll_trader_flagship_head = Utils.findRequiredViewAsType(source, R.id.ll_trader_flagship_head, "field 'll_trader_flagship_head'", LinearLayout.class);
        target.tv_trader_flagship_head_icon = Utils.findRequiredViewAsType(source, R.id.tv_trader_flagship_head_icon, "field 'tv_trader_flagship_head_icon'", TextView.class);
        target.iv_jiaoyisuo_icon= Utils.findRequiredViewAsType(source, R.id.iv_jiaoyisuo_icon, "field 'iv_jiaoyisuo_icon'", RoundImageView.class);
        target.ll_trader_head_field_survey = Utils.findRequiredViewAsType(source, R.id.ll_trader_head_field_survey, "field 'll_trader_head_field_survey'", LinearLayout.class);
        target.tv_trader_head_field_survey = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_field_survey, "field 'tv_trader_head_field_survey'", TextView.class);
        target.iv_shikan_icon = Utils.findRequiredViewAsType(source, R.id.iv_shikan_icon, "field 'iv_shikan_icon'", RoundImageView.class);
        // sv_trader must be the app's MyScrollView widget, so the activity can use whatever that
        // class adds beyond a plain scroll view.
        target.sv_trader = Utils.findRequiredViewAsType(source, R.id.sv_trader, "field 'sv_trader'", MyScrollView.class);
        target.ll_trader_head_cn = Utils.findRequiredViewAsType(source, R.id.ll_trader_head_cn, "field 'll_trader_head_cn'", LinearLayout.class);
        target.tv_trader_head_cn = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_cn, "field 'tv_trader_head_cn'", TextView.class);
        // The header's clickable container is bound as a LinearLayout. The same pattern follows:
        // find, cast, remember in a field, attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.ll_trader_head_cn_bg, "field 'll_trader_head_cn_bg' and method 'onViewClicked'");
        target.ll_trader_head_cn_bg = Utils.castView(view, R.id.ll_trader_head_cn_bg, "field 'll_trader_head_cn_bg'", LinearLayout.class);
        llTraderHeadCnBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_trader_grade_num = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_num, "field 'tv_trader_grade_num'", TextView.class);
        target.tv_trader_grade_num_c = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_num_c, "field 'tv_trader_grade_num_c'", TextView.class);
        target.tv_trader_grade_name = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_name, "field 'tv_trader_grade_name'", TextView.class);
        // Despite the rl_ prefix, this id is cast to LinearLayout. The layout must declare it as a
        // LinearLayout or a subclass, or the cast throws.
        view = Utils.findRequiredView(source, R.id.rl_trader_exposure, "field 'rl_trader_exposure' and method 'onViewClicked'");
        target.rl_trader_exposure = Utils.castView(view, R.id.rl_trader_exposure, "field 'rl_trader_exposure'", LinearLayout.class);
        rlTraderExposureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same find, cast, remember and listen sequence, for the rl_trader_baogao container.
        view = Utils.findRequiredView(source, R.id.rl_trader_baogao, "field 'rl_trader_baogao' and method 'onViewClicked'");
        target.rl_trader_baogao = Utils.castView(view, R.id.rl_trader_baogao, "field 'rl_trader_baogao'", RelativeLayout.class);
        rlTraderBaogaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same sequence for rl_trader_collect_2. Its click also ends in onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_trader_collect_2, "field 'rl_trader_collect_2' and method 'onViewClicked'");
        target.rl_trader_collect_2 = Utils.castView(view, R.id.rl_trader_collect_2, "field 'rl_trader_collect_2'", RelativeLayout.class);
        rlTraderCollect2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text views for the grade section, each required. A missing id stops binding at that
        // line.
        target.tv_trader_grade_text_1 = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_text_1, "field 'tv_trader_grade_text_1'", TextView.class);
        target.tv_trader_grade_text_2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_text_2, "field 'tv_trader_grade_text_2'", TextView.class);
        target.tv_trader_grade_text_3 = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_text_3, "field 'tv_trader_grade_text_3'", TextView.class);
        target.tv_trader_grade_license = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_license, "field 'tv_trader_grade_license'", TextView.class);
        target.tv_trader_grade_text_business = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_text_business, "field 'tv_trader_grade_text_business'", TextView.class);
        target.tv_trader_grade_text_website = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_text_website, "field 'tv_trader_grade_text_website'", TextView.class);
        // The rate section's root is clickable. It is a different view from llTraderRateRoot,
        // which is bound further down with no listener.
        view = Utils.findRequiredView(source, R.id.rl_trader_rate_root, "field 'rl_trader_rate_root' and method 'onViewClicked'");
        target.rl_trader_rate_root = Utils.castView(view, R.id.rl_trader_rate_root, "field 'rl_trader_rate_root'", RelativeLayout.class);
        rlTraderRateRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // From here on, several field names differ from their resource ids, and each description
        // string names the field. An exception message therefore gives the field name, not the id.
        target.trader_bottom_group_kaihu = Utils.findRequiredViewAsType(source, R.id.trader_bottom_group_kaihu, "field 'trader_bottom_group_kaihu'", RelativeLayout.class);
        // The field ivTraderBottomMenuKaihu is filled from the id trader_bottom_menu_kaihu, and
        // the text view below from tv_kaihu_menu. Renaming either id in the layout requires
        // changing these lines.
        target.ivTraderBottomMenuKaihu=Utils.findRequiredViewAsType(source, R.id.trader_bottom_menu_kaihu, "field 'ivTraderBottomMenuKaihu'", ImageView.class);
        target.tvTraderBottomMenuKaihu=Utils.findRequiredViewAsType(source, R.id.tv_kaihu_menu, "field 'tvTraderBottomMenuKaihu'", TextView.class);
        target.tv_top_name=Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tv_top_name'", TextView.class);
        // The clickable bottom-menu group is the id trader_bottom_menu_kaihu_group. Its listener
        // view is kept in traderBottomMenuKaihuGroupView for unbind.
        view=Utils.findRequiredView(source, R.id.trader_bottom_menu_kaihu_group, "field 'traderBottomMenuKaihu' and method 'onViewClicked'");
        target.traderBottomMenuKaihu=Utils.castView(view, R.id.trader_bottom_menu_kaihu_group, "field 'traderBottomMenuKaihu'", LinearLayout.class);
        traderBottomMenuKaihuGroupView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Parts of the rate section: the loading image, the level texts and the rate-level
        // container.
        target.ivTraderRateLoading=Utils.findRequiredViewAsType(source,R.id.iv_trader_rate_loading,"field 'ivTraderRateLoading'",ImageView.class);
        target.tvTraderRateLevel=Utils.findRequiredViewAsType(source,R.id.tv_trader_rate_level,"field 'tvTraderRateLevel'",TextView.class);
        target.tvTraderRateLevelType=Utils.findRequiredViewAsType(source,R.id.tv_trader_rate_level_type,"field 'tvTraderRateLevelType'",TextView.class);
        // Bound without a class check, so any view type at ll_trader_rate_root satisfies this
        // line.
        target.llTraderRateRoot=Utils.findRequiredView(source,R.id.ll_trader_rate_root,"field 'llTraderRateRoot'");
        // wvTrader must be the app's WaterWaveView widget at wv_trader.
        target.wvTrader= Utils.findRequiredViewAsType(source, R.id.wv_trader, "field 'wvTrader'", WaterWaveView.class);
        target.rlTraderRateLevel=Utils.findRequiredViewAsType(source,R.id.rl_trader_rate_level,"field 'rlTraderRateLevel'",RelativeLayout.class);
        target.rl_trader_supervise=Utils.findRequiredViewAsType(source, R.id.rl_trader_supervise, "field 'rl_trader_supervise'", RelativeLayout.class);
        // The star row is clickable. Its view goes into llTraderStarRootView for later listener
        // removal.
        view=Utils.findRequiredView(source,R.id.ll_trader_star_root,"field 'll_trader_star_root' and method 'onViewClicked'");
        target.ll_trader_star_root=Utils.castView(view,R.id.ll_trader_star_root,"field 'll_trader_star_root'",LinearLayout.class);
        llTraderStarRootView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The grade-number area is the last clickable view in the first group of listener fields.
        view=Utils.findRequiredView(source,R.id.rl_grade_num_root,"field 'rl_grade_num_root' and method 'onViewClicked'");
        target.rl_grade_num_root=Utils.castView(view,R.id.rl_grade_num_root,"field 'rl_grade_num_root'",RelativeLayout.class);
        rlGradeNumRootView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // fsTrader must be a BitListView. Any other class at fs_trader fails the cast.
        target.fsTrader = Utils.findRequiredViewAsType(source, R.id.fs_trader, "field 'fsTrader'", BitListView.class);
        // Four RecyclerViews for the supervise, complaint, information and relation lists are
        // bound here without adapters. Filling them is left to the activity.
        target.rvTraderSupervise=Utils.findRequiredViewAsType(source,R.id.rv_trader_supervise,"field 'rvTraderSupervise'",RecyclerView.class);
        target.rvTraderComplaint=Utils.findRequiredViewAsType(source,R.id.rv_trader_complaint,"field 'rvTraderComplaint'",RecyclerView.class);
        target.tvTraderSuperviseContent=Utils.findRequiredViewAsType(source,R.id.tv_trader_supervise_content,"field 'tvTraderSuperviseContent'",TextView.class);
        target.tvTraderUpdata=Utils.findRequiredViewAsType(source,R.id.tv_trader_updata,"field 'tvTraderUpdata'",TextView.class);
        target.rvTraderInformation=Utils.findRequiredViewAsType(source,R.id.rv_trader_information,"field 'rvTraderInformation'",RecyclerView.class);
        target.rvTraderRelation=Utils.findRequiredViewAsType(source,R.id.rv_trader_relation,"field 'rvTraderRelation'",RecyclerView.class);
        // A header container and, after it, the tab bar and its container.
        target.rl_trader_head_stick = Utils.findRequiredViewAsType(source, R.id.rl_trader_head_stick,  "field 'rl_trader_head_stick'", RelativeLayout.class);
        // TabLayout comes from the com.vallatec.exposure package, not from the design library. The
        // view at magic_indicator must be that class.
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", TabLayout.class);
        target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab,  "field 'rl_tab'", RelativeLayout.class);
        // Plain views with no class check, so any View subclass at these ids is accepted.
        target.v_trade_line = Utils.findRequiredView(source, R.id.v_trade_line, "field 'v_trade_line'");
        target.v_trade_bottom = Utils.findRequiredView(source, R.id.v_trade_bottom, "field 'v_trade_bottom'");
        // Loading overlay and its image. The field names differ from the ids rl_loading and
        // iv_loading.
        target.rlTraderLoading= Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlTraderLoading'", RelativeLayout.class);
        target.ivTraderLoading= Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivTraderLoading'", ImageView.class);

        // Start of the second group of listener views, the rl_blue_ set, which mirrors the three
        // rl_trader_blue_ controls bound at the top. Both sets send their clicks to onViewClicked.
        view=Utils.findRequiredView(source, R.id.rl_blue_return, "field 'rl_blue_return' and method 'onViewClicked'");
        target.rl_blue_return = Utils.castView(view, R.id.rl_blue_return, "field 'rl_blue_return'", RelativeLayout.class);
        rlBlueReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Screenshot control of the second group, remembered in rlBlueScreenshotView.
        view = Utils.findRequiredView(source, R.id.rl_blue_screenshot, "field 'rl_blue_screenshot' and method 'onViewClicked'");
        target.rl_blue_screenshot = Utils.castView(view, R.id.rl_blue_screenshot, "field 'rl_blue_screenshot'", RelativeLayout.class);
        rlBlueScreenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Share control of the second group, remembered in rlBlueShareView.
        view = Utils.findRequiredView(source, R.id.rl_blue_share, "field 'rl_blue_share' and method 'onViewClicked'");
        target.rl_blue_share = Utils.castView(view, R.id.rl_blue_share, "field 'rl_blue_share'", RelativeLayout.class);
        rlBlueShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The icon, name and state views for the white variant of the top bar.
        target.iv_white_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_white_top_icon, "field 'iv_white_top_icon'", ImageView.class);
        target.tv_white_top_name = Utils.findRequiredViewAsType(source, R.id.tv_white_top_name, "field 'tv_white_top_name'", TextView.class);
        target.tv_white_screen_top_state = Utils.findRequiredViewAsType(source, R.id.tv_white_screen_top_state, "field 'tv_white_screen_top_state'", TextView.class);

        // Correction entry. Its listener view is kept in rlTraderCorrectionView.
        view=Utils.findRequiredView(source,R.id.rl_trader_correction,"field 'rl_trader_correction' and method 'onViewClicked'");
        target.rl_trader_correction=Utils.castView(view,R.id.rl_trader_correction,"field 'rl_trader_correction'",RelativeLayout.class);
        rlTraderCorrectionView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Contact entry, bound and remembered like the correction entry above.
        view=Utils.findRequiredView(source,R.id.rl_trader_contact,"field 'rl_trader_contact' and method 'onViewClicked'");
        target.rl_trader_contact=Utils.castView(view,R.id.rl_trader_contact,"field 'rl_trader_contact'",RelativeLayout.class);
        rlTraderContactView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Update entry, the last binding. If it succeeds, every required view above has been found
        // and cast.
        view=Utils.findRequiredView(source,R.id.rl_trader_updata,"field 'rl_trader_updata' and method 'onViewClicked'");
        target.rl_trader_updata=Utils.castView(view,R.id.rl_trader_updata,"field 'rl_trader_updata'",RelativeLayout.class);
        rlTraderUpdataView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    /**
     * Releases what the constructor set up: it nulls every activity field this class assigned,
     * then removes the listener from each of the seventeen clickable views and drops the
     * references to them.
     */
    @Override
    public void unbind() {
        // Copied to a local first so the field can be nulled before the clean-up runs, while the
        // rest of the method still uses the local.
        BitActivity target = this.target;
        // A second call finds the field already null and throws, so bindings are released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field filled in the constructor is reset to null on the activity. Code in the
        // activity that reads these fields after unbind sees null.
        target.rl_trader_blue_return = null;
        target.tv_trader_blue_top_name = null;
        target.tv_trader_head_name = null;
        target.rl_trader_blue_screenshot = null;
        target.rl_trader_blue_share = null;
        target.iv_trader_head_icon_bg = null;
        target.tv_trader_head_icon_state = null;
        target.tv_trader_head_label_1 = null;
        target.ll_inf_bg = null;
        target.rlTraderSuperviseInformationNoData=null;
        target.iv_trader_sign = null;
        target.ll_trader_flagship_head = null;
        target.tv_trader_flagship_head_icon = null;
        target.iv_jiaoyisuo_icon = null;
        target.ll_trader_head_field_survey = null;
        target.tv_trader_head_field_survey = null;
        target.iv_shikan_icon = null;
        target.sv_trader = null;
        target.ll_trader_head_cn = null;
        target.tv_trader_head_cn = null;
        target.ll_trader_head_cn_bg = null;
        target.tv_trader_grade_num = null;
        target.tv_trader_grade_num_c = null;
        target.tv_trader_grade_name = null;
        target.rl_trader_exposure = null;
        target.rl_trader_baogao = null;
        target.rl_trader_collect_2 = null;
        target.tv_trader_grade_text_1 = null;
        target.tv_trader_grade_text_2 = null;
        target.tv_trader_grade_text_3 = null;
        target.tv_trader_grade_license = null;
        target.tv_trader_grade_text_business = null;
        target.tv_trader_grade_text_website = null;
        target.rl_trader_rate_root = null;
        target.trader_bottom_group_kaihu=null;
        target.ivTraderBottomMenuKaihu=null;
        target.tvTraderBottomMenuKaihu=null;
        target.tv_top_name=null;
        target.traderBottomMenuKaihu=null;
        target.ivTraderRateLoading=null;
        target.tvTraderRateLevel=null;
        target.tvTraderRateLevelType=null;
        target.llTraderRateRoot=null;
        target.wvTrader=null;
        target.rlTraderRateLevel=null;
        target.rl_trader_supervise=null;
        target.ll_trader_star_root=null;
        target.rl_grade_num_root=null;
        target.fsTrader = null;
        target.rvTraderSupervise=null;
        target.rvTraderComplaint=null;
        target.tvTraderSuperviseContent=null;
        target.tvTraderUpdata=null;
        target.rvTraderInformation=null;
        target.rvTraderRelation=null;
        target.rl_trader_head_stick = null;
        target.magic_indicator = null;
        target.rl_tab = null;
        target.v_trade_line = null;
        target.v_trade_bottom = null;
        target.rlTraderLoading=null;
        target.ivTraderLoading=null;
        target.rl_blue_return = null;
        target.rl_blue_screenshot = null;
        target.rl_blue_share = null;
        target.iv_white_top_icon = null;
        target.tv_white_top_name = null;
        target.tv_white_screen_top_state = null;
        target.rl_trader_correction=null;
        target.rl_trader_contact=null;
        target.rl_trader_updata=null;
        // The listener views are read from this class's own fields, so clearing the activity's
        // fields above does not get in the way. Removing each listener also drops its captured
        // reference to target.
        rlTraderBlueReturnView.setOnClickListener(null);
        rlTraderBlueReturnView = null;
        rlTraderBlueScreenshotView.setOnClickListener(null);
        rlTraderBlueScreenshotView = null;
        rlTraderBlueShareView.setOnClickListener(null);
        rlTraderBlueShareView = null;
        llTraderHeadCnBgView.setOnClickListener(null);
        llTraderHeadCnBgView = null;
        rlTraderExposureView.setOnClickListener(null);
        rlTraderExposureView = null;
        rlTraderBaogaoView.setOnClickListener(null);
        rlTraderBaogaoView = null;
        rlTraderCollect2View.setOnClickListener(null);
        rlTraderCollect2View = null;
        rlTraderRateRootView.setOnClickListener(null);
        rlTraderRateRootView = null;
        // Bottom-menu group, the star row and the grade-number area finish the first group of
        // listener views.
        traderBottomMenuKaihuGroupView.setOnClickListener(null);
        traderBottomMenuKaihuGroupView=null;
        llTraderStarRootView.setOnClickListener(null);
        llTraderStarRootView=null;
        rlGradeNumRootView.setOnClickListener(null);
        rlGradeNumRootView=null;

        // The second group's listener views are released in the same way.
        rlBlueReturnView.setOnClickListener(null);
        rlBlueReturnView = null;
        rlBlueScreenshotView.setOnClickListener(null);
        rlBlueScreenshotView = null;
        rlBlueShareView.setOnClickListener(null);
        rlBlueShareView = null;
        // The correction, contact and update entries are the last three listener views. After this
        // line none of the seventeen still holds a listener set here.
        rlTraderCorrectionView.setOnClickListener(null);
        rlTraderCorrectionView=null;
        rlTraderContactView.setOnClickListener(null);
        rlTraderContactView=null;
        rlTraderUpdataView.setOnClickListener(null);
        rlTraderUpdataView=null;
    }
}
