/*
 * Looks up each of TraderAgentsActivity's bound views by id in a source view, casts it to the
 * declared widget type and stores it in the activity's field. Seven of these views also get a
 * debounced click listener that passes the clicked view to the activity's single
 * onViewClicked(View). The constructor must run after the layout is inflated. unbind() reverses
 * the binding: it clears the activity's fields, then detaches the listeners through the references
 * kept here. The binding holds the target until unbind(), and a second unbind() call fails.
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
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableMyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds TraderAgentsActivity's views by id and sends their clicks to the target. unbind() clears the fields and removes the click listeners.
 */
public class TraderAgentsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses its null state to detect a repeated
     * call.
     */
    private TraderAgentsActivity target;

    /**
     * One field per view that received a click listener, kept only so unbind() can detach the
     * listener after the activity's own fields are nulled; views bound without a click handler
     * have no field here.
     */
    private View viewIvBlueReturn;
    private View viewRlBlueReturn;
    private View viewLlTopNameStateMore;
    private View viewTvBlueScreenTopMore;
    private View viewRlBlueScreenshot;
    private View viewRlBlueShare;
    private View viewRlLoginedShowMoreData;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public TraderAgentsActivity_ViewBinding(TraderAgentsActivity target) {
        // Uses the decor view as source, so every lookup searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each view is found before it is cast and before its listener is set. findRequiredView throws
     * an exception whose message includes the quoted description when the id is absent from
     * source, so a layout missing any of these ids stops binding at that point.
     */
    public TraderAgentsActivity_ViewBinding(final TraderAgentsActivity target, View source) {
        this.target = target;

        // Reused for every clickable view: it holds the found view long enough to cast it,
        // remember it and attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_blue_return, "field 'ivBlueReturn' and method 'onViewClicked'");
        // castView throws if the view under this id is not an ImageView, again naming the field in
        // the message.
        target.ivBlueReturn = Utils.castView(view, R.id.iv_blue_return, "field 'ivBlueReturn'", ImageView.class);
        viewIvBlueReturn = view;
        // The anonymous listener captures target, so while it is attached the view keeps the
        // activity reachable; unbind() removes it for that reason. Debouncing drops clicks that
        // arrive before the library re-enables clicking, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All clickable views share this one entry point, and the activity tells them
                // apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_blue_return, "field 'rlBlueReturn' and method 'onViewClicked'");
        target.rlBlueReturn = Utils.castView(view, R.id.rl_blue_return, "field 'rlBlueReturn'", RelativeLayout.class);
        viewRlBlueReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views needed only as fields use findRequiredViewAsType, which finds and casts in one
        // step and throws the same way on a missing id or a wrong type.
        target.ivTraderAgentIcon = Utils.findRequiredViewAsType(source, R.id.iv_trader_agent_icon, "field 'ivTraderAgentIcon'", ImageView.class);
        target.tvBlueTopName = Utils.findRequiredViewAsType(source, R.id.tv_blue_top_name, "field 'tvBlueTopName'", TextView.class);
        target.tvTraderAgentName = Utils.findRequiredViewAsType(source, R.id.tv_trader_agent_name, "field 'tvTraderAgentName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_top_name_state_more, "field 'llTopNameStateMore' and method 'onViewClicked'");
        target.llTopNameStateMore = Utils.castView(view, R.id.ll_top_name_state_more, "field 'llTopNameStateMore'", LinearLayout.class);
        viewLlTopNameStateMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvDealerRankGradeNum = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_grade_num, "field 'tvDealerRankGradeNum'", TextView.class);
        target.llZuan = Utils.findRequiredViewAsType(source, R.id.ll_zuan, "field 'llZuan'", LinearLayout.class);
        target.tvTraderInformationState = Utils.findRequiredViewAsType(source, R.id.tv_trader_information_state, "field 'tvTraderInformationState'", TextView.class);
        target.tvHeadLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_1, "field 'tvHeadLabel1'", TextView.class);
        target.tvHeadLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_2, "field 'tvHeadLabel2'", TextView.class);
        target.tvHeadLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_3, "field 'tvHeadLabel3'", TextView.class);
        target.tvHeadLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_4, "field 'tvHeadLabel4'", TextView.class);
        target.llHeadLabel = Utils.findRequiredViewAsType(source, R.id.ll_head_label, "field 'llHeadLabel'", LinearLayout.class);
        target.llTraderAgentHead = Utils.findRequiredViewAsType(source, R.id.ll_trader_agent_head, "field 'llTraderAgentHead'", LinearLayout.class);
        target.tvBlueScreenTopState = Utils.findRequiredViewAsType(source, R.id.tv_blue_screen_top_state, "field 'tvBlueScreenTopState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_blue_screen_top_more, "field 'tvBlueScreenTopMore' and method 'onViewClicked'");
        // The field is filled with an ImageView, so the layout must declare an ImageView under
        // tv_blue_screen_top_more.
        target.tvBlueScreenTopMore = Utils.castView(view, R.id.tv_blue_screen_top_more, "field 'tvBlueScreenTopMore'", ImageView.class);
        viewTvBlueScreenTopMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rl_blue_top must be a LinearLayout in the layout for this cast to succeed.
        target.rlBlueTop = Utils.findRequiredViewAsType(source, R.id.rl_blue_top, "field 'rlBlueTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_blue_screenshot, "field 'rlBlueScreenshot' and method 'onViewClicked'");
        target.rlBlueScreenshot = Utils.castView(view, R.id.rl_blue_screenshot, "field 'rlBlueScreenshot'", RelativeLayout.class);
        viewRlBlueScreenshot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivBlueScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_blue_screenshot, "field 'ivBlueScreenshot'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_blue_share, "field 'rlBlueShare' and method 'onViewClicked'");
        target.rlBlueShare = Utils.castView(view, R.id.rl_blue_share, "field 'rlBlueShare'", RelativeLayout.class);
        viewRlBlueShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llTraderAgnetContent = Utils.findRequiredViewAsType(source, R.id.ll_trader_agnet_content, "field 'llTraderAgnetContent'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        // Custom widget types are checked too: the view must be a MyScrollView or a subclass of
        // it.
        target.svTraderAgent = Utils.findRequiredViewAsType(source, R.id.sv_trader_agent, "field 'svTraderAgent'", MyScrollView.class);
        view = Utils.findRequiredView(source, R.id.rl_logined_show_more_data, "field 'rlLoginedShowMoreData' and method 'onViewClicked'");
        target.rlLoginedShowMoreData = Utils.castView(view, R.id.rl_logined_show_more_data, "field 'rlLoginedShowMoreData'", RelativeLayout.class);
        viewRlLoginedShowMoreData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvLoginedShowMoreData = Utils.findRequiredViewAsType(source, R.id.tv_logined_show_more_data, "field 'tvLoginedShowMoreData'", TextView.class);
        target.rvTraderAgent = Utils.findRequiredViewAsType(source, R.id.rv_trader_agent, "field 'rvTraderAgent'", SmartRefreshLayout.class);
        // The field rvTraderAgentList is bound from the id lv_trader_agent_list, and the view
        // there must be a PullableMyListView.
        target.rvTraderAgentList = Utils.findRequiredViewAsType(source, R.id.lv_trader_agent_list, "field 'rvTraderAgentList'", PullableMyListView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local first, so the null check and the field clearing below work on one
        // reference after this.target is nulled.
        TraderAgentsActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that, even if a later step throws, another unbind() reports
        // the bindings as already cleared.
        this.target = null;

        // Nulls every field the constructor set, so any activity code that touches them after
        // unbind() sees null.
        target.ivBlueReturn = null;
        target.rlBlueReturn = null;
        target.ivTraderAgentIcon = null;
        target.tvBlueTopName = null;
        target.tvTraderAgentName = null;
        target.llTopNameStateMore = null;
        target.tvDealerRankGradeNum = null;
        target.llZuan = null;
        target.tvTraderInformationState = null;
        target.tvHeadLabel1 = null;
        target.tvHeadLabel2 = null;
        target.tvHeadLabel3 = null;
        target.tvHeadLabel4 = null;
        target.llHeadLabel = null;
        target.llTraderAgentHead = null;
        target.tvBlueScreenTopState = null;
        target.tvBlueScreenTopMore = null;
        target.rlBlueTop = null;
        target.rlBlueScreenshot = null;
        target.ivBlueScreenshot = null;
        target.rlBlueShare = null;
        target.llTraderAgnetContent = null;
        target.ivLoading = null;
        target.rlLoading = null;
        target.svTraderAgent = null;
        target.rlLoginedShowMoreData = null;
        target.tvLoginedShowMoreData = null;
        target.rvTraderAgent = null;
        target.rvTraderAgentList = null;
        target.tvSum = null;

        // Each listener is removed before its reference is dropped. These fields are non-null here
        // because the constructor either set all seven or threw.
        viewIvBlueReturn.setOnClickListener(null);
        viewIvBlueReturn = null;
        viewRlBlueReturn.setOnClickListener(null);
        viewRlBlueReturn = null;
        viewLlTopNameStateMore.setOnClickListener(null);
        viewLlTopNameStateMore = null;
        viewTvBlueScreenTopMore.setOnClickListener(null);
        viewTvBlueScreenTopMore = null;
        viewRlBlueScreenshot.setOnClickListener(null);
        viewRlBlueScreenshot = null;
        viewRlBlueShare.setOnClickListener(null);
        viewRlBlueShare = null;
        viewRlLoginedShowMoreData.setOnClickListener(null);
        viewRlLoginedShowMoreData = null;
    }
}
