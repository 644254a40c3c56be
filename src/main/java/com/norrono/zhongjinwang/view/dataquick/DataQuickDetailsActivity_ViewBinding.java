/*
 * Connects DataQuickDetailsActivity's view fields to the views in its window by resource id and
 * routes three containers' clicks to onViewClicked through debouncing listeners. The constructor
 * fills the fields; unbind empties them again and detaches the listeners. A second unbind call
 * throws.
 */
package com.norrono.zhongjinwang.view.dataquick;

import android.support.v4.view.ViewPager;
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
 * Holds the target and the three clickable views so that unbind can remove their listeners.
 */
public class DataQuickDetailsActivity_ViewBinding implements Unbinder {
    private DataQuickDetailsActivity target;

    private View view2131298863;
    private View view2131298912;
    private View view2131298904;

    public DataQuickDetailsActivity_ViewBinding(DataQuickDetailsActivity target) {
        // Uses the window's decor view as the root, so every id must exist somewhere in the
        // activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    public DataQuickDetailsActivity_ViewBinding(final DataQuickDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired methods throw when an id is missing or has the wrong type, and the
        // message names the field concerned.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
        target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
        view2131298863 = view;
        // A DebouncingOnClickListener drops clicks that arrive in rapid succession, so one tap
        // does not start two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
        target.vWebLine = Utils.findRequiredView(source, R.id.v_web_line, "field 'vWebLine'");
        target.tvTopRelease = Utils.findRequiredViewAsType(source, R.id.tv_top_release, "field 'tvTopRelease'", TextView.class);
        target.rlTopRelease = Utils.findRequiredViewAsType(source, R.id.rl_top_release, "field 'rlTopRelease'", RelativeLayout.class);
        target.llTopInform = Utils.findRequiredViewAsType(source, R.id.ll_top_inform, "field 'llTopInform'", LinearLayout.class);
        target.ivTopShare = Utils.findRequiredViewAsType(source, R.id.iv_top_share, "field 'ivTopShare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_top_share, "field 'rlTopShare' and method 'onViewClicked'");
        target.rlTopShare = Utils.castView(view, R.id.rl_top_share, "field 'rlTopShare'", RelativeLayout.class);
        view2131298912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
        target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        view2131298904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vpDataQuickDetails = Utils.findRequiredViewAsType(source, R.id.vp_data_quick_details, "field 'vpDataQuickDetails'", ViewPager.class);
        target.tvDataQuickDetailsIndex = Utils.findRequiredViewAsType(source, R.id.tv_data_quick_details_index, "field 'tvDataQuickDetailsIndex'", TextView.class);
    }

    @Override
    public void unbind() {
        DataQuickDetailsActivity target = this.target;
        // Clearing target to null is what makes a repeated unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.rlReturn = null;
        target.tvTopName = null;
        target.vWebLine = null;
        target.tvTopRelease = null;
        target.rlTopRelease = null;
        target.llTopInform = null;
        target.ivTopShare = null;
        target.rlTopShare = null;
        target.rlTop = null;
        target.vpDataQuickDetails = null;
        target.tvDataQuickDetailsIndex = null;

        // Listeners are removed because they hold target, and the views could otherwise keep the
        // activity reachable.
        view2131298863.setOnClickListener(null);
        view2131298863 = null;
        view2131298912.setOnClickListener(null);
        view2131298912 = null;
        view2131298904.setOnClickListener(null);
        view2131298904 = null;
    }
}
