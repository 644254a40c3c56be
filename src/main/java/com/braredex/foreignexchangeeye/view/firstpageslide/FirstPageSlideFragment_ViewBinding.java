/*
 * Binds the views of a FirstPageSlideFragment layout to the fragment's fields and sends clicks on
 * eleven of them to the fragment's onViewClicked. The constructor looks up each view by resource
 * id under the given root view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the View in a private field, so the listener can be removed later.
 * unbind() reverses this: it clears every bound field on the target and detaches each stored
 * listener, and it can run only once per binding.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.FirstAdsGroup;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.GuessYouLikeViewGroup;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.telbelix.view.widget.FieldSurveyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallatec.exposure.antiless.support.widget.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class FirstPageSlideFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind() sets it to null, and that is how a second
     * unbind() call is detected.
     */
    private FirstPageSlideFragment target;

    /**
     * Keeps the clickable view so unbind() can detach its listener; the ten View fields below do
     * the same for the other clickable views.
     */
    private View viewIvFristHeadBg;

    private View viewIvFristSreach;

    private View viewIvFristPerson;

    private View viewImEnterShouye;

    private View viewImEnterShouyeStick;

    private View viewLlFristSreach;

    private View viewLlFristSearchHeadStick;

    private View viewTabContainer;

    private View viewIvFirstpageReturnTop;

    private View viewQrScanMenu;

    private View viewFloatSend;

    public FirstPageSlideFragment_ViewBinding(final FirstPageSlideFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view. Each view is looked up untyped, cast
        // for its field, saved for unbind() and then given a listener, in that order.
        View view;
        // Every lookup is required. Utils throws IllegalStateException, naming the field from the
        // quoted string, if the id is absent under source or the view is not of the requested
        // type. The layout inflated into source must therefore contain all of these ids with
        // matching types.
        target.top_head_group = Utils.findRequiredViewAsType(source, R.id.top_head_group, "field 'top_head_group'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'tabLayout'", TabLayout.class);
        // The indicator and its stick variant are separate views with separate ids; both are
        // bound, and both must exist in the layout.
        target.tabLayoutStick = Utils.findRequiredViewAsType(source, R.id.magic_indicator_stick, "field 'tabLayoutStick'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // No cast is done here; the field receives the view as a plain View.
        target.status_bar_area = Utils.findRequiredView(source, R.id.status_bar_area, "field 'status_bar_area'");
        target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
        target.mCollToolBarLayout = Utils.findRequiredViewAsType(source, R.id.profile_collapsing_toolbar_layout, "field 'mCollToolBarLayout'", CollapsingToolbarLayout.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // These are library widget types, so the layout must declare these exact classes or
        // subclasses at these ids, or the type check throws.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadNoticeGroup = Utils.findRequiredViewAsType(source, R.id.loading_group_all_tab, "field 'mLoadNoticeGroup'", LoadNoticeGroup.class);

        target.firstAdsGroup = Utils.findRequiredViewAsType(source, R.id.first_ads_group, "field 'firstAdsGroup'", FirstAdsGroup.class);
        target.guessYouLikeViewGroup = Utils.findRequiredViewAsType(source, R.id.guess_you_like, "field 'guessYouLikeViewGroup'", GuessYouLikeViewGroup.class);
        target.fslFirstFieldSurvey = Utils.findRequiredViewAsType(source, R.id.fsl_first_field_survey, "field 'fslFirstFieldSurvey'", FieldSurveyLayout.class);

        target.functionRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_server_function, "field 'functionRecyclerView'", RecyclerView.class);
        // The description names both the field and onViewClicked, so an error about a missing view
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.iv_frist_head_bg, "field 'ivFristHeadBg' and method 'onViewClicked'");
        target.ivFristHeadBg = Utils.castView(view, R.id.iv_frist_head_bg, "field 'ivFristHeadBg'", ImageView.class);
        viewIvFristHeadBg = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so rapid taps reach onViewClicked once. All eleven listeners forward to
        // that same method, which must tell the views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.head_group = Utils.findRequiredViewAsType(source, R.id.head_group, "field 'head_group'", RelativeLayout.class);

        // Cast to TextView rather than ImageView; castView throws if the element at this id is not
        // a TextView.
        view = Utils.findRequiredView(source, R.id.iv_frist_sreach, "field 'ivFristSreach' and method 'onViewClicked'");
        target.ivFristSreach = Utils.castView(view, R.id.iv_frist_sreach, "field 'ivFristSreach'", TextView.class);
        viewIvFristSreach = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_frist_person, "field 'ivFristPerson' and method 'onViewClicked'");
        // The layout must use CircleImageView, or a subclass of it, at this id for the cast to
        // succeed.
        target.ivFristPerson = Utils.castView(view, R.id.iv_frist_person, "field 'ivFristPerson'", CircleImageView.class);
        viewIvFristPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.unread_msg_number = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unread_msg_number'", TextView.class);
        target.unread_msg_number_stick = Utils.findRequiredViewAsType(source, R.id.unread_msg_number_stick, "field 'unread_msg_number_stick'", TextView.class);
        // This field and im_enter_shouye_stick are stored without any cast, as plain Views.
        view = Utils.findRequiredView(source, R.id.im_enter_shouye, "field 'im_enter_shouye' and method 'onViewClicked'");
        target.im_enter_shouye = view;
        viewImEnterShouye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_enter_shouye_stick, "field 'im_enter_shouye_stick' and method 'onViewClicked'");
        target.im_enter_shouye_stick = view;
        viewImEnterShouyeStick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_frist_sreach, "field 'll_frist_sreach' and method 'onViewClicked'");
        target.ll_frist_sreach = Utils.castView(view, R.id.ll_frist_sreach, "field 'll_frist_sreach'", LinearLayout.class);
        viewLlFristSreach = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_frist_search_head_stick, "field 'll_frist_search_head_stick' and method 'onViewClicked'");
        target.ll_frist_search_head_stick = Utils.castView(view, R.id.ll_frist_search_head_stick, "field 'll_frist_search_head_stick'", LinearLayout.class);
        viewLlFristSearchHeadStick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tab_container, "field 'tab_container' and method 'onViewClicked'");
        target.tab_container = Utils.castView(view, R.id.tab_container, "field 'tab_container'", LinearLayout.class);
        viewTabContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_frist_tab_head_stick = Utils.findRequiredViewAsType(source, R.id.ll_frist_tab_head_stick, "field 'll_frist_tab_head_stick'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_firstpage_return_top, "field 'ivFirstpageReturnTop' and method 'onViewClicked'");
        target.ivFirstpageReturnTop = Utils.castView(view, R.id.iv_firstpage_return_top, "field 'ivFirstpageReturnTop'", ImageView.class);
        viewIvFirstpageReturnTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.qr_scan_menu, "field 'qr_scan_menu' and method 'onViewClicked'");
        target.qr_scan_menu = Utils.castView(view, R.id.qr_scan_menu, "field 'qr_scan_menu'", ImageView.class);
        viewQrScanMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no listener; clicks are reported only for qr_scan_menu, not
        // for this group.
        target.qr_scan_menu_group = Utils.findRequiredView(source, R.id.qr_scan_menu_group, "field 'qr_scan_menu_group'");

        target.gap_divider = Utils.findRequiredView(source, R.id.gap_divider, "field 'gap_divider'");
        // The resource id differs from the field name: floatSend is filled from
        // activity_exposure_float_layout. Renaming either side must keep this pairing.
        view = Utils.findRequiredView(source, R.id.activity_exposure_float_layout, "field 'floatSend' and method 'onViewClicked'");
        target.floatSend = Utils.castView(view, R.id.activity_exposure_float_layout, "field 'floatSend'", LinearLayout.class);
        viewFloatSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FirstPageSlideFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so any later unbind() call fails the check above.
        this.target = null;

        // After this block the fragment holds no view references, so any code that reads these
        // fields after unbind() gets null.
        target.top_head_group = null;
        target.tabLayout = null;
        target.tabLayoutStick = null;
        target.viewPager = null;
        target.status_bar_area = null;
        target.app_bar_layout = null;
        target.mCollToolBarLayout = null;

        target.toolbar = null;
        target.smartRefreshLayout = null;
        target.mLoadNoticeGroup = null;

        target.firstAdsGroup = null;
        target.guessYouLikeViewGroup = null;
        target.fslFirstFieldSurvey = null;

        target.functionRecyclerView = null;
        target.ivFristHeadBg = null;
        target.head_group = null;
        target.ivFristSreach = null;
        target.ivFristPerson = null;
        target.unread_msg_number = null;
        target.unread_msg_number_stick = null;
        target.im_enter_shouye = null;
        target.im_enter_shouye_stick = null;
        target.ll_frist_sreach = null;
        target.ll_frist_search_head_stick = null;
        target.tab_container = null;
        target.ll_frist_tab_head_stick = null;
        target.ivFirstpageReturnTop = null;
        target.qr_scan_menu = null;
        target.qr_scan_menu_group = null;
        target.gap_divider = null;
        target.floatSend = null;

        // Removing each listener cuts the link from the view to the anonymous listener, which
        // captures target. Nulling the field afterwards means the binding itself keeps no views
        // either.
        viewIvFristHeadBg.setOnClickListener(null);
        viewIvFristHeadBg = null;
        viewIvFristSreach.setOnClickListener(null);
        viewIvFristSreach = null;
        viewIvFristPerson.setOnClickListener(null);
        viewIvFristPerson = null;
        viewImEnterShouye.setOnClickListener(null);
        viewImEnterShouye = null;
        viewImEnterShouyeStick.setOnClickListener(null);
        viewImEnterShouyeStick = null;
        viewLlFristSreach.setOnClickListener(null);
        viewLlFristSreach = null;
        viewLlFristSearchHeadStick.setOnClickListener(null);
        viewLlFristSearchHeadStick = null;
        viewTabContainer.setOnClickListener(null);
        viewTabContainer = null;
        viewIvFirstpageReturnTop.setOnClickListener(null);
        viewIvFirstpageReturnTop = null;
        viewQrScanMenu.setOnClickListener(null);
        viewQrScanMenu = null;
        viewFloatSend.setOnClickListener(null);
        viewFloatSend = null;
    }
}
