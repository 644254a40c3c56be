/*
 * Binds an activity's view fields and click handlers to views in a layout, and releases them again
 * on unbind. The constructor looks up each required view by id in a source view, casts it to the
 * field's type and assigns it to the target. It then installs debouncing click listeners on three
 * views, and each of them forwards to target.onViewClicked. Those three views are kept so that
 * unbind can detach their listeners, and unbind may run only once, since a second call throws.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

/**
 * Holds the activity and the three clickable views between construction and unbind, and target
 * also serves as the flag that tells whether bindings are still live.
 */
public class KaihuWebActivity_ViewBinding implements Unbinder {
    private KaihuWebActivity target;
    /**
     * These three fields hold the views found by ids iv_blue_return, rl_blue_return and
     * ll_top_name_state_more, in that order, so unbind can remove their click listeners.
     */
    private View view2131297411;
    private View view2131298654;
    private View view2131298102;

    /**
     * Uses the window's decor view as the source, so every id is searched across the whole
     * activity window, which must already hold the inflated content or the required lookups fail.
     */
    public KaihuWebActivity_ViewBinding(KaihuWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KaihuWebActivity_ViewBinding(final KaihuWebActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the found view is not of the given
        // class, and the quoted string names the field in that error message.
        target.tvBlueScreenTopMore = Utils.findRequiredViewAsType(source, R.id.tv_blue_screen_top_more, "field 'tvBlueScreenTopMore'", ImageView.class);
        target.llTraderAgentHead = Utils.findRequiredViewAsType(source, R.id.ll_trader_agent_head, "field 'llTraderAgentHead'", LinearLayout.class);
        target.tvBlueTopName = Utils.findRequiredViewAsType(source, R.id.tv_blue_top_name, "field 'tvBlueTopName'", TextView.class);
        target.ivTraderAgentIcon = Utils.findRequiredViewAsType(source, R.id.iv_trader_agent_icon, "field 'ivTraderAgentIcon'", ImageView.class);
        target.tvTraderInformationState = Utils.findRequiredViewAsType(source, R.id.tv_trader_information_state, "field 'tvTraderInformationState'", TextView.class);
        target.tvBlueScreenTopState = Utils.findRequiredViewAsType(source, R.id.tv_blue_screen_top_state, "field 'tvBlueScreenTopState'", TextView.class);
        target.tvTraderAgentName = Utils.findRequiredViewAsType(source, R.id.tv_trader_agent_name, "field 'tvTraderAgentName'", TextView.class);
        target.tvHeadLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_1, "field 'tvHeadLabel1'", TextView.class);
        target.tvHeadLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_2, "field 'tvHeadLabel2'", TextView.class);
        target.tvHeadLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_3, "field 'tvHeadLabel3'", TextView.class);
        target.tvHeadLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_head_label_4, "field 'tvHeadLabel4'", TextView.class);
        target.llZuan = Utils.findRequiredViewAsType(source, R.id.ll_zuan, "field 'llZuan'", LinearLayout.class);
        target.tvDealerRankGradeNum = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_grade_num, "field 'tvDealerRankGradeNum'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
        target.rlBlueScreenshot = Utils.findRequiredViewAsType(source, R.id.rl_blue_screenshot, "field 'rlBlueScreenshot'", RelativeLayout.class);
        target.rlBlueShare = Utils.findRequiredViewAsType(source, R.id.rl_blue_share, "field 'rlBlueShare'", RelativeLayout.class);
        target.rlBlueTop = Utils.findRequiredViewAsType(source, R.id.rl_blue_top, "field 'rlBlueTop'", LinearLayout.class);
        target.tvText50 = Utils.findRequiredViewAsType(source, R.id.tv_text50, "field 'tvText50'", TextView.class);
        // One handler serves all three clickable views, because onViewClicked receives the clicked
        // view v and can tell them apart by it.
        View view = Utils.findRequiredView(source, R.id.iv_blue_return, "method 'onViewClicked'");
        this.view2131297411 = view;
        // A debouncing listener ignores further clicks on any debouncing listener until the main
        // looper runs the re-enable it posts, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_blue_return, "method 'onViewClicked'");
        this.view2131298654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_top_name_state_more, "method 'onViewClicked'");
        this.view2131298102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw
        // instead of touching the activity again.
        KaihuWebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this every bound field in the activity reads null, so code running after unbind
        // must not use them.
        target.tvBlueScreenTopMore = null;
        target.llTraderAgentHead = null;
        target.tvBlueTopName = null;
        target.ivTraderAgentIcon = null;
        target.tvTraderInformationState = null;
        target.tvBlueScreenTopState = null;
        target.tvTraderAgentName = null;
        target.tvHeadLabel1 = null;
        target.tvHeadLabel2 = null;
        target.tvHeadLabel3 = null;
        target.tvHeadLabel4 = null;
        target.llZuan = null;
        target.tvDealerRankGradeNum = null;
        target.tvSum = null;
        target.rlBlueScreenshot = null;
        target.rlBlueShare = null;
        target.rlBlueTop = null;
        target.tvText50 = null;
        // Listeners are removed before the references are dropped because each anonymous listener
        // captures target, and a view still holding one would keep the activity reachable.
        this.view2131297411.setOnClickListener(null);
        this.view2131297411 = null;
        this.view2131298654.setOnClickListener(null);
        this.view2131298654 = null;
        this.view2131298102.setOnClickListener(null);
        this.view2131298102 = null;
    }
}
