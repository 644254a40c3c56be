/*
 * Lists a trader's regulatory and complaint records. A TraderComplaintResponse arrives serialized
 * in the "Complainte" bundle extra, and the trader name arrives in the "name" extra. onCreate
 * binds views through Butter Knife, reads the extras, and then builds a one-column RecyclerView.
 * Each row's convert method turns possibly missing beans and strings into "--" placeholders, and
 * the return controls close the activity through AppManager.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.TraderComplaintResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TraderComplainteActivity extends AppCompatActivity {
    /**
     * Appended to the trader name to form the title, so an unset name shows as "null" followed by
     * this suffix.
     */
    public static final String TOP_NAME = "·维权信息";

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_show_logo_name)
    LinearLayout llShowLogoName;
    @BindView(R.id.rv_trader_complainte)
    RecyclerView rvTraderComplainte;

    private String name;
    private TraderComplaintResponse traderComplaintResponse;
    private List<TraderComplaintResponse.ContentBean.ResultBean> traderComplaintList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_trader_complainte);
        ButterKnife.bind(this);
        // initIntentData must come first, because initView uses name for the title and passes
        // traderComplaintList to the adapter.
        initIntentData();
        initView();


    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        Bundle complainte = intent.getBundleExtra("Complainte");
        name = intent.getStringExtra("name");
        traderComplaintResponse = (TraderComplaintResponse) complainte.getSerializable("traderComplaintResponse");
        if (traderComplaintResponse != null) {
            List<TraderComplaintResponse.ContentBean.ResultBean>  result = traderComplaintResponse.getContent().getResult();
            // The list is stored only when result has at least one element. In every other case
            // traderComplaintList stays null.
            if ((result != null) && (result.size() > 0 )) {
                traderComplaintList = result;
                DUtils.logI("traderComplaintList="+traderComplaintList);
            }
        }



    }

    private void initView() {
        llShowLogoName.setVisibility(View.VISIBLE);
        tvTopName.setText(name + TOP_NAME);
        initRecyclerView();

    }


    private void initRecyclerView() {
        // Grid manager with a span count of 1, which gives a single-column list.
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(this, 1);
        rvTraderComplainte.setLayoutManager(manager);
        CommonAdapter<TraderComplaintResponse.ContentBean.ResultBean> adapter = new CommonAdapter<TraderComplaintResponse.ContentBean.ResultBean>(this, R.layout.trader_complaint_list_item, traderComplaintList) {
            @Override
            protected void convert(ViewHolder holder, TraderComplaintResponse.ContentBean.ResultBean item, int position) {
                TraderComplaintResponse.ContentBean.ResultBean.RegulationBean regulationBean = item.getRegulation();
                TraderComplaintResponse.ContentBean.ResultBean.OrganizationBean organizationBean = item.getOrganization();
                TraderComplaintResponse.ContentBean.ResultBean.RegulatorBean regulatorBean= item.getRegulator();
                String complainScope = "--";
                String regulatorName = "--";
                String organizationName = "--";
                String effectiveDate = "--";
                String lapseDate = "--";
                String licenseNo = "--";


                // The organization text is built only when DUtils.isObjEmpty returns true. A full
                // name "A" with short name "B" gives "A(B)"; an empty short name gives "A--".
                if (DUtils.isObjEmpty(organizationBean)) {
                    organizationName = organizationBean.getChineseFullName();
                    organizationName = TextUtils.isEmpty(organizationName) ?"--":organizationName;
                    String english = organizationBean.getEnglishShortName();
                    english = TextUtils.isEmpty(english) ? "--": "("+english+")";
                    organizationName = organizationName+english;
                }
                if (DUtils.isObjEmpty(regulatorBean)) {
                    regulatorName = regulatorBean.getChineseFullName();
                }

                if (DUtils.isObjEmpty(regulationBean)) {
                    String date = regulationBean.getExpiredAt();
                    // Only the text before the first "T" is kept, so a value like "XTY" gives "X".
                    // An empty value becomes "--".
                    lapseDate = TextUtils.isEmpty(date)?"--":date.split("T")[0];
                    licenseNo = regulationBean.getNumber();
                }

                String effectivedAt = item.getEffectivedAt();
                effectiveDate = TextUtils.isEmpty(effectivedAt)?"--":effectivedAt.split("T")[0];
                String number = item.getNumber();
                String itemNumber = TextUtils.isEmpty(number)?"--":number;

                // The regulator names are read again here with null checks. A full name "A" with
                // short name "B" gives "A(B)"; missing names give "--" for each part, for example
                // "----".
                String chineseFullName = regulatorBean == null ? null : regulatorBean.getChineseFullName();
                String englishShortName = regulatorBean == null ? null : regulatorBean.getEnglishShortName();
                chineseFullName = TextUtils.isEmpty(chineseFullName)?"--":chineseFullName;
                englishShortName = TextUtils.isEmpty(englishShortName)?"--":"("+englishShortName+")";
                complainScope =chineseFullName +englishShortName;

                // Both dates go through DUtils.getDateStr, including when they hold the "--"
                // placeholder. The licence number comes straight from the regulation bean without
                // a placeholder.
                holder
                        .setText(R.id.tv_trader_complaint_save, itemNumber)
                        .setText(R.id.tv_trader_complaint_time, DUtils.getDateStr(effectiveDate))
                        .setText(R.id.tv_trader_complaint_out_time, DUtils.getDateStr(lapseDate))
                        .setText(R.id.tv_trader_complaint_num, licenseNo)
                        .setText(R.id.tv_trader_complaint_regulation, complainScope)
                        .setText(R.id.tv_trader_complaint_item, organizationName);

            }
        };
        rvTraderComplainte.setAdapter(adapter);

    }

    /**
     * Both the return icon and its enclosing layout close this activity the same way.
     */
    @OnClick({R.id.iv_return, R.id.rl_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }


}
