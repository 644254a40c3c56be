/*
 * Chooses between two layouts in onCreate, depending on whether the intent carries a
 * TraderSurveysBean. With a bean, the header shows the trader's name and icon, and a single
 * FieldSurveyFragment fills flFieldSurveyTrader. Without one, a pager adapter is tied to the
 * TabLayout, and the Dagger-injected presenter loads the cached categories and then the server's.
 * The presenter answers through createTab or showOnFailure. Injection happens only on the tab
 * path, so the presenter and pagerAdapter both stay null in trader mode.
 */
package com.telbelix.view.activity.fieldsurvey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.telbelix.di.components.DaggerFieldSurveyComponent;
import com.telbelix.di.modules.FieldSurveyModule;
import com.telbelix.model.entity.FieldSurveyTypeResponse;
import com.telbelix.presenter.fieldsurvey.FieldSurveyContract;
import com.telbelix.presenter.fieldsurvey.FieldSurveyPresenter;
import com.telbelix.view.adapter.FieldSurveyViewPagerAdapter;
import com.telbelix.view.fragment.FieldSurveyFragment;
import com.telbelix.view.widget.NoScrollViewPager;

import java.util.List;

import javax.inject.Inject;

/**
 * Field surveys. Opened without a trader it shows one tab per survey category (GetEvaluates), each
 * a FieldSurveyFragment; opened from a trader page it shows that trader's surveys in one list.
 */
public class FieldSurveyActivity extends AppCompatActivity implements FieldSurveyContract.View {

    /**
     * newActivity writes these keys and onCreate reads them, so the two must change together.
     */
    private static final String INTENT_CODE = "code", INTENT_NAME = "name", INTENT_ICON = "icon", INTENT_BEAN = "bean";

    /**
     * Assigned only by the Dagger inject call in initTabs, so it is null on the trader path.
     */
    @Inject
    FieldSurveyPresenter fieldSurveyPresenter;

    /**
     * These view fields are read only after ButterKnife.bind in onCreate.
     */
    RelativeLayout rlBlueReturn;
    ImageView ivWhiteTopIcon;
    TextView tvWhiteTopName;
    TextView tvWhiteScreenTopState;
    ImageView tvBlueScreenTopMore;
    RelativeLayout rlBlueScreenshot;
    RelativeLayout rlBlueShare;
    LinearLayout rlBlueTop;
    LinearLayout llDataBg;
    TabLayout tlFiTab;
    FrameLayout flFieldSurveyTrader;
    NoScrollViewPager vpFiContent;

    private Unbinder unbinder;
    private FieldSurveyViewPagerAdapter pagerAdapter;

    /** 所有实勘（分类标签） */
    public static void newActivity(Context context) {
        // No extras are set, so onCreate reads a null bean and builds the tabs.
        context.startActivity(new Intent(context, FieldSurveyActivity.class));
    }

    /** 某交易商的实勘列表 */
    public static void newActivity(Context context, String code, String name, String icon,
                                   TraderSecond.ContentBean.ResultBean.TraderSurveysBean bean) {
        // The bean is what selects trader mode; code, name and icon are read only when the bean is
        // non-null.
        Intent intent = new Intent(context, FieldSurveyActivity.class);
        intent.putExtra(INTENT_CODE, code);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_ICON, icon);
        intent.putExtra(INTENT_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_field_survey);
        // This must run before the setVisibility calls below, which would otherwise meet null
        // fields.
        unbinder = ButterKnife.bind(this);

        // Screenshot, share and more are hidden in both modes.
        rlBlueScreenshot.setVisibility(View.GONE);
        rlBlueShare.setVisibility(View.GONE);
        tvBlueScreenTopMore.setVisibility(View.GONE);

        Intent intent = getIntent();
        TraderSecond.ContentBean.ResultBean.TraderSurveysBean bean =
                (TraderSecond.ContentBean.ResultBean.TraderSurveysBean) intent.getSerializableExtra(INTENT_BEAN);
        if (bean != null) {
            initTrader(intent.getStringExtra(INTENT_CODE), intent.getStringExtra(INTENT_NAME),
                    intent.getStringExtra(INTENT_ICON), bean);
        } else {
            initTabs();
        }
    }

    private void initTrader(String code, String name, String icon,
                            TraderSecond.ContentBean.ResultBean.TraderSurveysBean bean) {
        tvWhiteScreenTopState.setVisibility(View.GONE);
        tvWhiteTopName.setVisibility(View.VISIBLE);
        // A null name is shown as empty text.
        tvWhiteTopName.setText(name == null ? "" : name);
        ivWhiteTopIcon.setVisibility(View.VISIBLE);
        // With an empty icon URL, nothing is loaded and the view keeps its layout image.
        if (!TextUtils.isEmpty(icon)) {
            GlideApp.with(this).load(icon).into(ivWhiteTopIcon);
        }
        tlFiTab.setVisibility(View.GONE);
        vpFiContent.setVisibility(View.GONE);
        flFieldSurveyTrader.setVisibility(View.VISIBLE);

        // replace, not add, so a second onCreate after recreation swaps out the restored fragment
        // instead of stacking another one on it.
        FieldSurveyFragment fragment = FieldSurveyFragment.newInstance(code, name, bean);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_field_survey_trader, fragment)
                .commit();
    }

    private void initTabs() {
        tvWhiteScreenTopState.setVisibility(View.VISIBLE);
        tvWhiteTopName.setVisibility(View.GONE);
        ivWhiteTopIcon.setVisibility(View.GONE);
        flFieldSurveyTrader.setVisibility(View.GONE);

        // The adapter exists before injection, so the presenter's first createTab never finds it
        // null.
        pagerAdapter = new FieldSurveyViewPagerAdapter(getSupportFragmentManager());
        vpFiContent.setAdapter(pagerAdapter);
        tlFiTab.setupWithViewPager(vpFiContent);

        // The module receives this activity as its view, so injecting here wires the presenter's
        // callbacks back to createTab and showOnFailure.
        DaggerFieldSurveyComponent.builder()
                .appComponent(MyApplication.getInstance().getAppComponent())
                .fieldSurveyModule(new FieldSurveyModule(this))
                .build()
                .inject(this);

        // Cached tabs first, then the server's.
        fieldSurveyPresenter.readCache();
        // Both calls may reach createTab; the later call replaces the earlier tabs wholesale.
        fieldSurveyPresenter.getFieldSurvey();
    }

    @Override
    public void createTab(List<FieldSurveyTypeResponse.ContentBean.ResultBean> resultBeans) {
        // pagerAdapter is null in trader mode, so any callback there is ignored, as are callbacks
        // that arrive while finishing.
        if (isFinishing() || pagerAdapter == null) {
            return;
        }
        pagerAdapter.replaceAllData(resultBeans);
        // For example, five categories make the tabs scrollable, while four stay fixed and share
        // the full width.
        tlFiTab.setTabMode(resultBeans.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showOnFailure() {
        // The toast appears only when no tab is showing: if the cache already filled three tabs, a
        // failed server call stays silent.
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            DUtils.toastShow(R.string.no_data_content);
        }
    }

    public void onViewClicked() {
        // Closes through AppManager, the same registry onCreate added this activity to.
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
