/*
 * Connects WebsiteAppraisalActivity's package-private view fields to the views in its layout and
 * routes clicks on the return icon, the title text and the return container to the activity's
 * onViewClicked. Lookups and listener setup happen in the constructor. unbind clears the fields
 * and removes the three listeners, and may run only once.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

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

public class WebsiteAppraisalActivity_ViewBinding implements Unbinder {
    private WebsiteAppraisalActivity target;

    /**
     * The three clicked views are kept so unbind can remove their listeners.
     */
    private View view2131297599;
    private View view2131300435;
    private View view2131298863;

    public WebsiteAppraisalActivity_ViewBinding(WebsiteAppraisalActivity target) {
        // The decor view is the search root, so all ids below must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public WebsiteAppraisalActivity_ViewBinding(final WebsiteAppraisalActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        view2131297599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title also gets a debounced click listener, but onViewClicked acts only on the two
        // return ids, so title clicks have no effect.
        View view2 = Utils.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName' and method 'onViewClicked'");
        target.tvTopName = Utils.castView(view2, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
        view2131300435 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.rvWebsiteAppraisal = Utils.findRequiredViewAsType(source, R.id.rv_website_appraisal, "field 'rvWebsiteAppraisal'", RecyclerView.class);
        target.ivWebsiteAppraisalSign = Utils.findRequiredViewAsType(source, R.id.iv_website_appraisal_sign, "field 'ivWebsiteAppraisalSign'", ImageView.class);
        target.tvItemWaCountry = Utils.findRequiredViewAsType(source, R.id.tv_item_wa_country, "field 'tvItemWaCountry'", TextView.class);
        target.llWaMainCountry = Utils.findRequiredViewAsType(source, R.id.ll_wa_main_country, "field 'llWaMainCountry'", LinearLayout.class);
        target.llWebsiteAppraisalEnsignCountry = Utils.findRequiredViewAsType(source, R.id.ll_website_appraisal_ensign_country, "field 'llWebsiteAppraisalEnsignCountry'", LinearLayout.class);
        target.llShowLogoname = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoname'", LinearLayout.class);
        // The return container is needed only for its click, so it gets no field and is kept only
        // in view2131298863.
        View view3 = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
        view2131298863 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WebsiteAppraisalActivity target = this.target;
        // A second unbind call fails here because the first already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvTopName = null;
        target.rlTop = null;
        target.rvWebsiteAppraisal = null;
        target.ivWebsiteAppraisalSign = null;
        target.tvItemWaCountry = null;
        target.llWaMainCountry = null;
        target.llWebsiteAppraisalEnsignCountry = null;
        target.llShowLogoname = null;

        // The listeners hold the activity, so they are detached as well as the fields cleared.
        view2131297599.setOnClickListener(null);
        view2131297599 = null;
        view2131300435.setOnClickListener(null);
        view2131300435 = null;
        view2131298863.setOnClickListener(null);
        view2131298863 = null;
    }
}
