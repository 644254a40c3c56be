/*
 * Connects CompanyActivity's @BindView fields and its @OnClick handler to views under a given
 * root, and undoes that in unbind. The two-argument constructor looks up each id with
 * Utils.findRequiredView or findRequiredViewAsType, which throw if a required view is absent or of
 * the wrong type, and assigns it to the activity's field. Both return controls get a debouncing
 * click listener that forwards to onViewClicked, and their View references are kept here so unbind
 * can detach those listeners. unbind clears the activity's view fields and may run only once.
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

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these two views.
   */
  private View viewIvReturn;

  private View viewRlReturn;

  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    target.tvCompanyChg = Utils.findRequiredViewAsType(source, R.id.tv_company_chg, "field 'tvCompanyChg'", TextView.class);
    target.tvCompanyEnglish = Utils.findRequiredViewAsType(source, R.id.tv_company_english, "field 'tvCompanyEnglish'", TextView.class);
    target.tvCompanyRegister = Utils.findRequiredViewAsType(source, R.id.tv_company_register, "field 'tvCompanyRegister'", TextView.class);
    target.llCompanyChg = Utils.findRequiredViewAsType(source, R.id.ll_company_chg, "field 'llCompanyChg'", LinearLayout.class);
    target.llCompanyEnglish = Utils.findRequiredViewAsType(source, R.id.ll_company_english, "field 'llCompanyEnglish'", LinearLayout.class);
    target.tvCompanyEvidence1 = Utils.findRequiredViewAsType(source, R.id.tv_company_evidence_1, "field 'tvCompanyEvidence1'", TextView.class);
    target.tvCompanySynopsis = Utils.findRequiredViewAsType(source, R.id.tv_company_synopsis, "field 'tvCompanySynopsis'", TextView.class);
    View view;
    // The view is fetched untyped first so the same object can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    viewRlReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvCompanyEvidence = Utils.findRequiredViewAsType(source, R.id.rv_company_evidence, "field 'rvCompanyEvidence'", RecyclerView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyRegulatorInformation = Utils.findRequiredViewAsType(source, R.id.tv_company_regulator_information, "field 'tvCompanyRegulatorInformation'", TextView.class);
    target.tvCompanyChinaShortName = Utils.findRequiredViewAsType(source, R.id.tv_company_china_short_name, "field 'tvCompanyChinaShortName'", TextView.class);
    target.tvCompanyEnglishShortName = Utils.findRequiredViewAsType(source, R.id.tv_company_english_short_name, "field 'tvCompanyEnglishShortName'", TextView.class);
    target.tvCompanyRegisterCountry = Utils.findRequiredViewAsType(source, R.id.tv_company_register_country, "field 'tvCompanyRegisterCountry'", TextView.class);
    target.tvCompanyServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_company_service_num, "field 'tvCompanyServiceNum'", TextView.class);
    target.tvCompanyOfficialQq = Utils.findRequiredViewAsType(source, R.id.tv_company_official_qq, "field 'tvCompanyOfficialQq'", TextView.class);
    target.tvCompanyServiceEmail = Utils.findRequiredViewAsType(source, R.id.tv_company_service_email, "field 'tvCompanyServiceEmail'", TextView.class);
    target.ivCompanyRegisterEnsign = Utils.findRequiredViewAsType(source, R.id.iv_company_register_ensign, "field 'ivCompanyRegisterEnsign'", ImageView.class);
    target.llShowLogoName = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyChg = null;
    target.tvCompanyEnglish = null;
    target.tvCompanyRegister = null;
    target.llCompanyChg = null;
    target.llCompanyEnglish = null;
    target.tvCompanyEvidence1 = null;
    target.tvCompanySynopsis = null;
    target.ivReturn = null;
    target.rlReturn = null;
    target.tvTopName = null;
    target.rlTop = null;
    target.rvCompanyEvidence = null;
    target.tvCompanyName = null;
    target.tvCompanyRegulatorInformation = null;
    target.tvCompanyChinaShortName = null;
    target.tvCompanyEnglishShortName = null;
    target.tvCompanyRegisterCountry = null;
    target.tvCompanyServiceNum = null;
    target.tvCompanyOfficialQq = null;
    target.tvCompanyServiceEmail = null;
    target.ivCompanyRegisterEnsign = null;
    target.llShowLogoName = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewRlReturn.setOnClickListener(null);
    viewRlReturn = null;
  }
}
