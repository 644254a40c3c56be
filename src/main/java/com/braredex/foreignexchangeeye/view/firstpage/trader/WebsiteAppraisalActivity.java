/*
 * Shows an official-website check for one named entity: it reads a serialized
 * WebsiteAppraisalResponse from the launching intent, fills a header with up to three countries
 * ranked by user share, and lists each result in a RecyclerView whose rows expand and collapse.
 * onCreate binds the views first, then initIntentData fills mList and countryList and draws the
 * country header, then initView sets the title and attaches the adapter, so the intent must be
 * read before the list is built. Each result's show flag is shared between row binding and the
 * more button and keeps a row's expanded state across rebinds.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.WebsiteAppraisalResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 官网鉴定页
 */
public class WebsiteAppraisalActivity extends AppCompatActivity {

    /**
     * Package-private so the binding class in the same package can assign these views during
     * ButterKnife.bind.
     */
    ImageView ivReturn;
    TextView tvTopName;
    RelativeLayout rlTop;
    RecyclerView rvWebsiteAppraisal;
    ImageView ivWebsiteAppraisalSign;
    TextView tvItemWaCountry;
    LinearLayout llWaMainCountry;
    LinearLayout llWebsiteAppraisalEnsignCountry;
    LinearLayout llShowLogoname;

    /**
     * Appended to the name from the intent to form the top title.
     */
    private static final String TOPNAME = "·官网鉴定";
    /**
     * Results from the response; the adapter renders this same list, so each entry's show flag is
     * what rows read and write to remember whether they are expanded.
     */
    private List<WebsiteAppraisalResponse.ContentBean.ResultBean> mList;
    /**
     * Country entries gathered from the results' rankings and sorted by user share, highest first;
     * only the first three reach the header.
     */
    private List<WebsiteAppraisalResponse.ContentBean.ResultBean.RankingBean.CountryDataBean> countryList;
    private CommonAdapter<WebsiteAppraisalResponse.ContentBean.ResultBean> mAdapter;
    /**
     * Caller-supplied name from the "name" extra, used only in the title.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);
        // Registered with AppManager here and passed to killActivity again in onDestroy and in the
        // return click handler.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_website_appraisal);
        ButterKnife.bind(this);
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
        // The response travels inside a bundle extra keyed "websiteappraisal", under the key
        // "websiteAppraisalResponse"; the caller must use both keys.
        Bundle bundle = intent.getBundleExtra("websiteappraisal");
        name = intent.getStringExtra("name");
        WebsiteAppraisalResponse websiteAppraisalResponse = (WebsiteAppraisalResponse) bundle.getSerializable("websiteAppraisalResponse");
        if(websiteAppraisalResponse != null){
            mList = websiteAppraisalResponse.getContent().getResult();
            countryList = new ArrayList<>();
            if(!DUtils.isObjEmpty(mList)){
                return;
            }
            // Appends the country entries of each result's ranking that passes the
            // DUtils.isObjEmpty checks; countries repeated across results are kept as duplicates.
            for (int i = 0; i < mList.size(); i++) {
                WebsiteAppraisalResponse.ContentBean.ResultBean resultBean = mList.get(i);
                if (DUtils.isObjEmpty(resultBean)) {
                    WebsiteAppraisalResponse.ContentBean.ResultBean.RankingBean ranking = resultBean.getRanking();
                    if (DUtils.isObjEmpty(ranking)) {
                        List<WebsiteAppraisalResponse.ContentBean.ResultBean.RankingBean.CountryDataBean> country_data = ranking.getCountry_data();
                        countryList.addAll(country_data);
                    }
                }
            }
            // 倒序排序
            Collections.sort(countryList, new Comparator<WebsiteAppraisalResponse.ContentBean.ResultBean.RankingBean.CountryDataBean>() {
                @Override
                public int compare(WebsiteAppraisalResponse.ContentBean.ResultBean.RankingBean.CountryDataBean o1,
                                   WebsiteAppraisalResponse.ContentBean.ResultBean.RankingBean.CountryDataBean o2) {
                    // Parses the number before the first "%" in per_users, so "30.2%" gives 30.2;
                    // a value with no "%" makes indexOf return -1 and substring throw.
                    Double per_users1 = Double.valueOf(o1.getPer_users().substring(0, o1.getPer_users().indexOf("%")));
                    Double per_users2 = Double.valueOf(o2.getPer_users().substring(0, o2.getPer_users().indexOf("%")));
                    // Negating the comparison sorts descending: for o1 = 12.5 and o2 = 30.2,
                    // compareTo gives -1, negated to 1, so 12.5 is placed after 30.2.
                    return -per_users1.compareTo(per_users2);
                }
            });
            // Drawn here from the sorted list, before initView builds the rows.
            setEnsignCountry(countryList);

        }
    }

    @Override
    protected void onResume() {
        // Glide requests resume with the page and are paused in onPause, so flag images stop
        // loading while the page is hidden.
        Glide.with(this).resumeRequests();
        super.onResume();
    }

    @Override
    protected void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    /**
     * Entry 0 fills the country text and flag image already in the layout; entries 1 and 2 each
     * get a new flag-and-name row appended to llWebsiteAppraisalEnsignCountry; later entries are
     * ignored. An empty list changes nothing.
     */
    private void setEnsignCountry(final List<WebsiteAppraisalResponse.ContentBean.ResultBean.RankingBean.CountryDataBean> country_data) {
        // These are dp sizes converted to pixels: a 10dp margin, an 8dp flag margin and a 0.5dp
        // inset. textSize turns the main country text's pixel size back into sp, because
        // TextView.setTextSize(float) reads its argument as sp, so added names match it.
        final int leftRightMargin = DensityUtil.dip2px(WebsiteAppraisalActivity.this, 10);
        // 标记
        ViewGroup.LayoutParams layoutParams = ivWebsiteAppraisalSign.getLayoutParams();
        // 文字
        final int textSize = DensityUtil.px2sp(WebsiteAppraisalActivity.this,tvItemWaCountry.getTextSize());
        final int sign_width = DensityUtil.dip2px(WebsiteAppraisalActivity.this, 8);
        final int space = DensityUtil.dip2px(WebsiteAppraisalActivity.this, 0.5f);

        for (int i = 0; i < country_data.size(); i++) {
            if (i >= 3) {
                break;
            }
            WebsiteAppraisalResponse.ContentBean.ResultBean.RankingBean.CountryDataBean countryDataBean = country_data.get(i);
            final String flag = countryDataBean.getFlag();
            final String country = countryDataBean.getCountry();
            if (i == 0) {
                // 国家
                tvItemWaCountry.setText(country);
                // 标记
                GlideApp.with(WebsiteAppraisalActivity.this)
                        .asBitmap()
                        .placeholder(R.mipmap.default_ensign)
                        .error(R.mipmap.default_ensign)
                        .load(flag)
                        .into(ivWebsiteAppraisalSign);
            } else {
                if (country_data.size() > 1) {
                    if (i > 0 && i < 3){
                        setLayoutLarams(layoutParams, textSize,sign_width,leftRightMargin,flag,country,space);
                    }
                }
            }
        }
    }

    /**
     * Builds one horizontal row of a flag image and a country name and appends it to the ensign
     * container. The image is as tall as the main flag and wider by sign_size plus
     * sign_padding_width. Its padding insets the picture inside the rounded background: with 10dp
     * and 8dp margins and a 0.5dp space, the image is 18dp wider than the main flag while its
     * padding takes 19dp horizontally and 1dp vertically.
     */
    private void setLayoutLarams(ViewGroup.LayoutParams layoutParams, int textSize,int sign_size, int sign_padding_width, String flag, String country,int space) {
        LinearLayout.LayoutParams linearLayout = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.leftMargin = 0;
        linearLayout.topMargin = 0;
        linearLayout.rightMargin = 0;
        linearLayout.bottomMargin = 0;
        linearLayout.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout layout = new LinearLayout(WebsiteAppraisalActivity.this);
        layout.setLayoutParams(linearLayout);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // 国旗
        ImageView imageView = new ImageView(WebsiteAppraisalActivity.this);
        LinearLayout.LayoutParams imageLayout = new  LinearLayout.LayoutParams(layoutParams.width + sign_size + sign_padding_width, layoutParams.height);
        imageLayout.topMargin = 0;
        imageLayout.rightMargin = 0;
        imageLayout.bottomMargin = 0;
        imageLayout.leftMargin = 0;
        imageLayout.gravity = Gravity.CENTER_VERTICAL;
        imageView.setPadding(sign_padding_width + space,space,sign_size+space,space);
        // The default flag is set first so something shows before Glide delivers the image, and it
        // stays if the load fails.
        imageView.setImageResource(R.mipmap.default_ensign);
        imageView.setBackgroundResource(R.drawable.shape_round_ensign_bg);
        imageView.setAdjustViewBounds(true);
        GlideApp.with(WebsiteAppraisalActivity.this)
                .asBitmap()
                .placeholder(R.mipmap.default_ensign)
                .error(R.mipmap.default_ensign)
                .load(flag)
                .into(imageView);
        layout.addView(imageView, imageLayout);
        // 名称
        LinearLayout.LayoutParams textLayout = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayout.topMargin = 0;
        textLayout.rightMargin = 0;
        textLayout.leftMargin = 0;
        textLayout.bottomMargin = 0;
        textLayout.gravity = Gravity.CENTER_VERTICAL;
        TextView countryName = new TextView(WebsiteAppraisalActivity.this);
        // The name defaults to "--" and is replaced only by a non-empty country.
        countryName.setText("--");
        countryName.setTextSize(textSize);
        // The colour is copied from the main country text so all header names look alike.
        countryName.setTextColor(tvItemWaCountry.getTextColors());
        countryName.setGravity(Gravity.CENTER_VERTICAL);
        if (!TextUtils.isEmpty(country)) {
            countryName.setText(country);
        }
        countryName.setPadding(0,0,0,0);
        layout.addView(countryName, textLayout);
        llWebsiteAppraisalEnsignCountry.addView(layout, linearLayout);
    }

    private void initView() {
        llShowLogoname.setVisibility(View.GONE);
        tvTopName.setText(name+TOPNAME);
        initRecycylerView();
    }

    private void initRecycylerView() {
        // 设置垂直线性布局
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(WebsiteAppraisalActivity.this, 1);
        rvWebsiteAppraisal.setLayoutManager(scrollGridLayoutManager);

        // 单个列表时，直接显示列表
        if (mList.size() == 1) {
            mList.get(0).setShow(true);
        }

        // Item布局
        mAdapter = new CommonAdapter<WebsiteAppraisalResponse.ContentBean.ResultBean>(WebsiteAppraisalActivity.this,
                R.layout.item_website_appraisal, mList) {

            @Override
            protected void convert(final ViewHolder holder, final WebsiteAppraisalResponse.ContentBean.ResultBean resultBean, int position) {
                ImageView sign = (ImageView) holder.getView(R.id.tv_item_wa_sign);
                Glide.with(mContext).load(R.mipmap.mt4_icon).into(sign);

                WebsiteAppraisalResponse.ContentBean.ResultBean.GeneralBean general = resultBean.getGeneral();

                if (DUtils.isObjEmpty(general)) {
                    // 设置国旗
                    String flag = general.getFlag();
                    GlideApp.with(WebsiteAppraisalActivity.this)
                            .asBitmap()
                            .placeholder(R.mipmap.default_ensign)
                            .error(R.mipmap.default_ensign)
                            .load(flag)
                            .into((ImageView)holder.getView(R.id.item_website_appraisal_sign));

                    // 设置国家名称
                    String country = general.getCountry();
                    if (!TextUtils.isEmpty(country)) {
                        holder.setText(R.id.tv_item_wa_country, country);
                    }
                }

                // 设置更多按钮状态
                boolean isShow = resultBean.isShow();
                // isInit is true here, so the stored flag is only mirrored and not changed.
                setShowBottomView(isShow, holder, resultBean, true);
                //更多按钮
                holder.setOnClickListener(R.id.rl_item_wa_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isShow = resultBean.isShow();
                        // 修改展示布局
                        setShowBottomView(isShow, holder, resultBean, false);
                    }
                });

                // 设置IP & 域名
                String domain = resultBean.getDomain();
                if(!TextUtils.isEmpty(domain)){
                    // The domain fills both this field and, further down, the URL field.
                    holder.setText(R.id.tv_item_wa_ipname, domain);
                }

                // 设置国家、IP
                WebsiteAppraisalResponse.ContentBean.ResultBean.ServerBean server = resultBean.getServer();
                if (DUtils.isObjEmpty(server)) {
                    holder.setText(R.id.tv_item_wa_address, server.getLocation());
                    holder.setText(R.id.tv_item_wa_ip, server.getIp());
                }

                // 设置网址
                holder.setText(R.id.tv_item_wa_url, resultBean.getDomain());

                // 设置 备案信息
                WebsiteAppraisalResponse.ContentBean.ResultBean.IcpBean icp = resultBean.getIcp();
                if (icp!=null) {
                    holder.setText(R.id.tv_item_wa_num, icp.getIcp_licence());
                    holder.setText(R.id.tv_item_wa_name, icp.getSite_name());
                    holder.setText(R.id.tv_item_wa_company, icp.getCompany_name());
                    // 时间转换
                    String verity_time = DUtils.getDateStr(icp.getVerity_time().split("T")[0]);
                    holder.setText(R.id.tv_item_wa_time, verity_time);
                }else {
                    // Without ICP data, all four record fields show "--".
                    holder.setText(R.id.tv_item_wa_num, "--");
                    holder.setText(R.id.tv_item_wa_name, "--");
                    holder.setText(R.id.tv_item_wa_company, "--");
                    holder.setText(R.id.tv_item_wa_time, "--");
                }
            }
        };
        rvWebsiteAppraisal.setAdapter(mAdapter);
    }

    /**
     * 设置详细布局是否显示
     * @param isShow
     */
    private void setShowBottomView(boolean isShow, ViewHolder holder, WebsiteAppraisalResponse.ContentBean.ResultBean resultBean, boolean isInit) {
        if (isInit) {
            isShow = !isShow;
        }
        if (isShow) {
            holder.getView(R.id.item_website_appraisal_bottom).setVisibility(View.GONE);
            ((ImageView)holder.getView(R.id.tv_item_wa_more)).setImageResource(R.mipmap.gray_open);
            if (!isInit) {
                resultBean.setShow(!isShow);
            }
        } else {
            holder.getView(R.id.item_website_appraisal_bottom).setVisibility(View.VISIBLE);
            ((ImageView)holder.getView(R.id.tv_item_wa_more)).setImageResource(R.mipmap.gray_close);
            if (!isInit) {
                resultBean.setShow(!isShow);
            }
        }
    }

    /**
     * The return icon and its surrounding container both close the page; other clicks routed here,
     * such as the title, match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.rl_return:
                AppManager.getInstance().killActivity(WebsiteAppraisalActivity.this);
                break;
        }
    }
}
