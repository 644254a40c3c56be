/*
 * Shows one broker licence. The header takes the broker name and logo from the intent, and the
 * body fills each labelled field of a TraderRegulationBean from the "regulation" extra. Views are
 * bound by ButterKnife after setContentView, and every text goes through set(), so an empty value
 * shows "--". Without a licence the body is hidden and only the header remains; onViewClicked
 * closes the page for either return id.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;

/**
 * One licence of a broker on its own page: the broker ("name", "logo") and the licence
 * ("regulation", a TraderRegulationBean): type, status, holder, number, regulator, dates,
 * contacts, website, address and seal.
 */
public class TraderRagulationSimpleActivity extends AppCompatActivity {

    /**
     * All these views are filled by ButterKnife.bind in onCreate; they are null before it and
     * after unbind().
     */
    ImageView ivReturn;
    TextView tvTopName;
    LinearLayout llShowLogoName;
    MyImageView ivRegulatorItemBgDaili;
    TextView tvDealerRankName;
    TextView tvName;
    TextView tvValue;
    LinearLayout llHuanjing;
    LinearLayout tvDealerRankGrade;
    TextView tvDealerRankIndustry;
    ImageView ivTraderHeadCnMore;
    TextView lookTv;
    LinearLayout ragulationBiaozhuiLayout;
    LinearLayout traderRagulationToSeeLayout;
    TextView tvTrIn4ItemType;
    TextView tvTrIn4ItemNow;
    TextView tvTrIn4ItemLicensed;
    TextView tvTrIn4ItemNum;
    TextView tvTrIn4ItemRegulator;
    TextView tvTrIn4ItemBritime;
    TextView tvTrIn4ItemTimeover;
    TextView tvTrIn4ItemPhone;
    TextView tvTrIn4ItemEmail;
    TextView tvTrIn4ItemWebsite;
    TextView tvTrIn4ItemAddress;
    ImageView ivTrIn4ItemStamp;
    TextView tv55;
    TextView tvTrIn4ItemCertificate;
    TextView tvTrIn4ItemLook;
    LinearLayout llTrIn4ItemCertificate;
    LinearLayout traderRagulationBodyLayout;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_trader_ragulation_simple);
        unbinder = ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        tvTopName.setText("监管信息");
        tvDealerRankName.setText(name == null ? "" : name);
        // The placeholder shows while the logo loads.
        GlideApp.with(this).load(getIntent().getStringExtra("logo")).placeholder(R.mipmap.jiaoyishang_moren)
                .into(ivRegulatorItemBgDaili);
        TraderSecond.ContentBean.ResultBean.TraderRegulationBean r =
                (TraderSecond.ContentBean.ResultBean.TraderRegulationBean) getIntent().getSerializableExtra("regulation");
        // With no licence in the intent, the body is hidden and the method returns before any
        // licence field is read.
        if (r == null) {
            traderRagulationBodyLayout.setVisibility(View.GONE);
            return;
        }
        set(tvTrIn4ItemType, r.getLienseChineseName());
        set(tvTrIn4ItemNow, r.getAnnotation());
        set(tvTrIn4ItemLicensed, r.getName());
        set(tvTrIn4ItemNum, r.getNumber());
        set(tvTrIn4ItemRegulator, r.getEnglishShortName());
        set(tvTrIn4ItemBritime, date(r.getEffectiveAt()));
        set(tvTrIn4ItemTimeover, date(r.getExpiredAt()));
        set(tvTrIn4ItemPhone, r.getPhone());
        set(tvTrIn4ItemEmail, r.getEmail());
        set(tvTrIn4ItemWebsite, r.getSite() == null ? null : r.getSite().replace(";", "\n").trim());
        set(tvTrIn4ItemAddress, r.getAddress());
        // The seal image is loaded with no placeholder.
        GlideApp.with(this).load(r.getSeal()).into(ivTrIn4ItemStamp);
        // Only the first attachment's name is shown, and the certificate row is hidden when the
        // list is null or empty.
        boolean hasAttachments = r.getAttachments() != null && !r.getAttachments().isEmpty();
        llTrIn4ItemCertificate.setVisibility(hasAttachments ? View.VISIBLE : View.GONE);
        if (hasAttachments) {
            set(tvTrIn4ItemCertificate, r.getAttachments().get(0).getName());
        }
    }

    /**
     * Null or empty input yields null, which set() turns into "--"; otherwise the part before the
     * first "T" is passed to DUtils.getDateStr for display.
     */
    private static String date(String at) {
        return TextUtils.isEmpty(at) ? null : DUtils.getDateStr(at.split("T")[0]);
    }

    /**
     * Used by every text field in the body, so null and empty values both render as "--".
     */
    private static void set(TextView tv, String value) {
        tv.setText(TextUtils.isEmpty(value) ? "--" : value);
    }

    /**
     * Both return ids close the page through AppManager, and other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds only if bind ran, then removes the activity from AppManager.
        if (unbinder != null) unbinder.unbind();
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
