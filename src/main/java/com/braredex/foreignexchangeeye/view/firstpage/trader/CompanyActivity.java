/*
 * Shows a trader's company profile from a TraderBean carried in the launching Intent, then fetches
 * that trader's evidence documents asynchronously. onCreate registers the screen with AppManager,
 * binds views with ButterKnife and reads the Intent in initIntentData. Only if a TraderBean
 * arrived does it fill the fixed fields in initView and send the evidence request in initData. The
 * reply comes back through mHandler, which parses the JSON into TraderEvidenceResponse and either
 * lists the documents in rvCompanyEvidence or shows a "--" placeholder. Tapping a listed document
 * opens AttachmentsActivity, and both return controls close the screen through AppManager.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.TraderEvidenceResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state is split between the ButterKnife-bound views and the fields taken from the Intent,
 * which initView and the handler read after onCreate has set them.
 */
public class CompanyActivity extends AppCompatActivity {

    @BindView(R.id.tv_company_chg)
    TextView tvCompanyChg;
    @BindView(R.id.tv_company_english)
    TextView tvCompanyEnglish;
    @BindView(R.id.tv_company_register)
    TextView tvCompanyRegister;
    @BindView(R.id.ll_company_chg)
    LinearLayout llCompanyChg;
    @BindView(R.id.ll_company_english)
    LinearLayout llCompanyEnglish;
    @BindView(R.id.tv_company_evidence_1)
    TextView tvCompanyEvidence1;
    @BindView(R.id.tv_company_synopsis)
    TextView tvCompanySynopsis;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rv_company_evidence)
    RecyclerView rvCompanyEvidence;
    /**
     * Row labels for the profile fields, copied in order into mList by initView.
     */
    private String[] textArr = new String[]{"公司全称", "监管状态", "中文简称", "英文简称"
            , "公司注册国/区", "客服电话", "官方QQ", "客服邮箱"};
    private List<String> mList = new ArrayList<>();
    private List<String> mYList = new ArrayList<>();
    /**
     * Set from the Intent extras; when it is null the screen closes without drawing anything or
     * sending a request.
     */
    private TraderFirst.ContentBean.ResultBean.TraderBean traderBean;
    /**
     * Sent with the evidence request and passed on to AttachmentsActivity when a document is
     * tapped.
     */
    private String traderCode;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_regulator_information)
    TextView tvCompanyRegulatorInformation;
    @BindView(R.id.tv_company_china_short_name)
    TextView tvCompanyChinaShortName;
    @BindView(R.id.tv_company_english_short_name)
    TextView tvCompanyEnglishShortName;
    @BindView(R.id.tv_company_register_country)
    TextView tvCompanyRegisterCountry;
    @BindView(R.id.tv_company_service_num)
    TextView tvCompanyServiceNum;
    @BindView(R.id.tv_company_official_qq)
    TextView tvCompanyOfficialQq;
    @BindView(R.id.tv_company_service_email)
    TextView tvCompanyServiceEmail;
    @BindView(R.id.iv_company_register_ensign)
    ImageView ivCompanyRegisterEnsign;
    @BindView(R.id.ll_show_logo_name)
    LinearLayout llShowLogoName;
    /**
     * Kept as a field so the item click listener can look up a document's URL by adapter position;
     * each handled reply replaces it.
     */
    private List<TraderEvidenceResponse.ContentBean.ResultBean> evidenceList;
    private String twoCharCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with killActivity in onDestroy, so AppManager tracks this screen only while it is
        // alive.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_company);
        DUtils.statusBarCompat(this, true, true);
        // Must run after setContentView, because binding looks up each view id in the inflated
        // layout.
        ButterKnife.bind(this);
        initIntentData();
        // initIntentData has already asked AppManager to close the screen in this case; returning
        // here also skips filling the views and the network call.
        if (traderBean == null) return;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void initData() {
        // The 1 passed here is the msg.what value that mHandler acts on; replies with any other
        // what are ignored.
        TraderController.GetTraderEvidence(traderCode, mHandler, 1);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // The trader arrives as a Serializable under key "traderInformation" inside the Bundle
        // extra "information".
        Bundle b = intent.getBundleExtra("information");
        traderBean = (TraderFirst.ContentBean.ResultBean.TraderBean) b.getSerializable("traderInformation");
        if (traderBean == null) {
            AppManager.getInstance().killActivity(this);
            return;
        }
        traderCode = traderBean.getTraderCode();
        TraderFirst.ContentBean.ResultBean.TraderBean.CountryBean countryBean = traderBean.getCountry();
        // twoCharCode is set only when DUtils.isObjEmpty returns true for the country; the same
        // test guards the country block in initView.
        if (DUtils.isObjEmpty(countryBean)) {
            twoCharCode = countryBean.getTwoCharCode();
        }
    }

    private void initView() {
        llShowLogoName.setVisibility(View.VISIBLE);
        String englishName = traderBean.getEnglishName();
        String chineseName = traderBean.getChineseName();
        // The title joins English name, Chinese name and a fixed suffix, skipping empty names; for
        // English "ABC" and no Chinese name it becomes "ABC·公司概况", 8 characters.
        String tenName = "";
        if (!TextUtils.isEmpty(englishName)) {
            tenName += englishName;
        }
        if (!TextUtils.isEmpty(chineseName)) {
            tenName += chineseName;
        }
        tenName += "·公司概况";
        // Titles of 25 characters or fewer are shown whole; a 30-character title keeps its first
        // 26 characters followed by "...".
        if (tenName.length() > 25) {
            tenName = tenName.substring(0, 26) + "...";
            tvTopName.setText(tenName);
        } else {
            tvTopName.setText(tenName);
        }
        for (int i = 0; i < textArr.length; i++) {
            mList.add(textArr[i]);
        }
        if (traderBean != null) {
            String nullString = "--";
            if (!TextUtils.isEmpty(nullString)) {
            }
            // The site lists are optional; when present, the CHI entries go to the Chinese row and
            // the ENG entries to the English row.
            TraderFirst.ContentBean.ResultBean.TraderBean.SitesBean lStr = traderBean.getSites();
            if (lStr != null) {
                List<String> chiStrings = lStr.getCHI();
                setList2TextView(tvCompanyChg, llCompanyChg, chiStrings);
                List<String> gnlISh = lStr.getENG();
                setList2TextView(tvCompanyEnglish, llCompanyEnglish, gnlISh);
            }
        }
        // The synopsis always shows "--"; no trader field is read for it.
        tvCompanySynopsis.setText("--");
        // Each of the following fields is written only when its value is non-empty, so an empty
        // value leaves the layout's own text in place.
        String companyName = traderBean.getCompany();
        if (!TextUtils.isEmpty(companyName)) {
            tvCompanyName.setText(companyName);
        }
        String zhushi = traderBean.getAnnotation();
        if (!TextUtils.isEmpty(zhushi)) {
            tvCompanyRegulatorInformation.setText(zhushi);
        }
        if (!TextUtils.isEmpty(chineseName)) {
            tvCompanyChinaShortName.setText(chineseName);
        }
        if (!TextUtils.isEmpty(englishName)) {
            tvCompanyEnglishShortName.setText(englishName);
        }

        TraderFirst.ContentBean.ResultBean.TraderBean.CountryBean countryBean = traderBean.getCountry();
        if (DUtils.isObjEmpty(countryBean)) {
            String countryName = countryBean.getChineseName();
            String flagUrl = countryBean.getFlag();
            // Glide shows default_ensign while the flag URL loads and again if loading fails.
            GlideApp.with(this).asBitmap().placeholder(R.mipmap.default_ensign).error(R.mipmap.default_ensign).load(flagUrl).into(ivCompanyRegisterEnsign);
            if (!TextUtils.isEmpty(countryName)) {
                tvCompanyRegisterCountry.setText(countryName);
            }
        }
        String chinessHoltline = traderBean.getChineseServiceHotline();
        if (!TextUtils.isEmpty(chinessHoltline)) {
            // Hotline, QQ and email all pass through TraderController.getSplitString before
            // display.
            chinessHoltline = TraderController.getSplitString(chinessHoltline);
            tvCompanyServiceNum.setText(chinessHoltline);
        }
        String qq = traderBean.getQq();
        if (!TextUtils.isEmpty(qq)) {
            qq = TraderController.getSplitString(qq);
            tvCompanyOfficialQq.setText(qq);
        }
        String serviceEmail = traderBean.getEmail();
        if (!TextUtils.isEmpty(serviceEmail)) {
            serviceEmail = TraderController.getSplitString(serviceEmail);
            tvCompanyServiceEmail.setText(serviceEmail);
        }
    }

    /**
     * Puts the first string into the existing text view and appends one new gray TextView to
     * linearLayout for each further string; for an empty list nothing changes.
     */
    private void setList2TextView(TextView textview, LinearLayout linearLayout, List<String> strings) {
        if (strings.size() == 1) {

            textview.setText(strings.get(0));
        } else if (strings.size() > 1) {
            textview.setText(strings.get(0));
            ViewGroup.LayoutParams layoutParams = textview.getLayoutParams();
            // getTextSize returns pixels, so the value is converted with DensityUtil.px2dip before
            // being given to setTextSize on each added row.
            float px = textview.getTextSize();
            int textSizeDpi = DensityUtil.px2dip(CompanyActivity.this, px);
            for (int i = 1; i < strings.size(); i++) {
                // Each added row gets its own LinearLayout.LayoutParams copied from the first
                // view's, so all rows share its width and height rules.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutParams);
                TextView tv = new TextView(this);
                tv.setLayoutParams(lp);
                tv.setText(strings.get(i));
                tv.setTextSize(textSizeDpi);
                tv.setTextColor(getResources().getColor(R.color.color_gray_999));
                linearLayout.addView(tv);
            }
        }
    }

    /**
     * Both the arrow image and its surrounding layout close the screen the same way.
     */
    @OnClick({R.id.iv_return, R.id.rl_return})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_return:
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * Created with no Looper argument while the activity is built on the main thread, so evidence
     * replies are handled on the UI thread and may touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // msg.obj holds the JSON text of the reply, which is logged and then parsed by
                // GsonUtil.
                String msgStr = msg.obj.toString();
                DUtils.logI("msgStr=" + msgStr);
                final TraderEvidenceResponse traderEvidenceResponse = GsonUtil.stringToObject(msgStr, TraderEvidenceResponse.class);
                // Each nested level is used only when DUtils.isObjEmpty returns true for it; if
                // the response or content fails this test, neither the list nor the placeholder is
                // changed.
                if (DUtils.isObjEmpty(traderEvidenceResponse)) {
                    TraderEvidenceResponse.ContentBean contentBean = traderEvidenceResponse.getContent();
                    if (DUtils.isObjEmpty(contentBean)) {
                        evidenceList = contentBean.getResult();
                        if (DUtils.isObjEmpty(evidenceList)) {
                            // Shows the list in place of the placeholder, laid out as a one-column
                            // grid with its own scrolling turned off via setScrollEnabled(false).
                            rvCompanyEvidence.setVisibility(View.VISIBLE);
                            tvCompanyEvidence1.setVisibility(View.GONE);
                            ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(CompanyActivity.this, 1);
                            gridLayoutManager.setScrollEnabled(false);
                            rvCompanyEvidence.setLayoutManager(gridLayoutManager);
                            // Each row shows only the document's name, bound into the item
                            // layout's tv_company_evidence_1.
                            CommonAdapter<TraderEvidenceResponse.ContentBean.ResultBean> adapter = new CommonAdapter<TraderEvidenceResponse.ContentBean.ResultBean>(CompanyActivity.this, R.layout.item_trader_evidence, evidenceList) {
                                @Override
                                protected void convert(ViewHolder holder, TraderEvidenceResponse.ContentBean.ResultBean resultBean, int position) {
                                    holder.setText(R.id.tv_company_evidence_1, resultBean.getName());
                                }
                            };
                            rvCompanyEvidence.setAdapter(adapter);
                            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    Intent intent = new Intent(CompanyActivity.this, AttachmentsActivity.class);
                                    intent.putExtra("code", traderCode);
                                    intent.putExtra("url", evidenceList.get(position).getUrl());
                                    // Type 1 marks the attachment as belonging to the company
                                    // page.
                                    intent.putExtra("type", 1);//公司
                                    startActivity(intent);
                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    // Returning false leaves long presses unhandled.
                                    return false;
                                }
                            });
                        } else {
                            // When the result list fails the check, the list is hidden and "--" is
                            // shown instead.
                            rvCompanyEvidence.setVisibility(View.GONE);
                            tvCompanyEvidence1.setVisibility(View.VISIBLE);
                            tvCompanyEvidence1.setText("--");

                        }
                    }
                }
            }
        }
    };


}
