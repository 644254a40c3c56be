/*
 * Centered dialog showing one regulatory review result: a title, a date, a description with
 * colored changed content, four summary counters and a list of traders, each with its own row of
 * summary labels. Everything is bound once in the constructor from the result passed in. The close
 * icon only dismisses; the click area opens MyRegulatoryActivity and then dismisses.
 */
package com.libs.view.optional.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.RegulatoryReviewEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideOptions;
import com.braredex.foreignexchangeeye.view.newmy.MyRegulatoryActivity;
import com.vallatec.exposure.framework.utils.DensityUtils;

import java.text.MessageFormat;
import java.util.ArrayList;

public class RegulatoryReviewDialog extends Dialog {
    private final RegulatoryReviewEntity.Result mResult;
    private final Typeface mDinMedium;

    public RegulatoryReviewDialog(@NonNull Context context, RegulatoryReviewEntity.Result result) {
        super(context, R.style.from_center_dialog);
        // Loaded once from assets and reused for every summary value.
        mDinMedium = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.otf");
        mResult = result;
        // Must come before initView, which looks up views in this layout.
        setContentView(R.layout.dialog_regulatory_review);
        initView();
    }

    private void initView() {
        View view = findViewById(R.id.cl_root);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        //屏幕宽度
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px wide screen gives 1080 * 0.872 = 941.76, truncated to 941 px.
        layoutParams.width = (int) (widthPixels * 0.872);
        view.setLayoutParams(layoutParams);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(mResult.getTitle());

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());

        TextView tvDate = findViewById(R.id.tv_date);
        tvDate.setText(mResult.getDataContent());

        TextView tvDescribe = findViewById(R.id.tv_describe);
        CharSequence describe = DUtils.convertToHtmlSpan(mResult.getReplaceChangeContent(), "#E58545", mResult.getChangeContent());
        tvDescribe.setText(describe);

        TextView tvName1 = findViewById(R.id.tv1_name);
        TextView tvName2 = findViewById(R.id.tv2_name);
        TextView tvName3 = findViewById(R.id.tv3_name);
        TextView tvName4 = findViewById(R.id.tv4_name);

        TextView tvValue1 = findViewById(R.id.tv1_value);
        TextView tvValue2 = findViewById(R.id.tv2_value);
        TextView tvValue3 = findViewById(R.id.tv3_value);
        TextView tvValue4 = findViewById(R.id.tv4_value);

        ArrayList<RegulatoryReviewEntity.Summary> summary = mResult.getSummary();
        // Paired with the summary list by index: entry i goes to name i and value i.
        TextView[] valueTvs = {tvValue1, tvValue2, tvValue3, tvValue4};
        TextView[] nameTvs = {tvName1, tvName2, tvName3, tvName4};
        setSummary(summary, nameTvs, valueTvs);
        RecyclerView recyclerView = findViewById(R.id.rv_trader_list);
        ArrayList<RegulatoryReviewEntity.Trader> traderList = mResult.getTraderlist();
        // With a null or empty list no adapter is set, so the list shows nothing.
        if (null != traderList && traderList.size() != 0) {
            recyclerView.setAdapter(new TraderListAdapter(traderList));
        }
        View viewClick = findViewById(R.id.view_click);

        viewClick.setOnClickListener(v -> {
            // The tap is ignored while BasicUtils.isQuickClick() returns true.
            if (!BasicUtils.isQuickClick()){
                MyRegulatoryActivity.startActivity(getContext());
                dismiss();
            }
        });
    }

    private void setSummary(ArrayList<RegulatoryReviewEntity.Summary> summary, TextView[] nameTvs, TextView[] valueTvs) {
        // Fills only when the summary count matches the number of views exactly (four here);
        // otherwise the views keep their layout text.
        if (null != summary && null != nameTvs && null != valueTvs && summary.size() == nameTvs.length && nameTvs.length == valueTvs.length) {
            for (int i = 0; i < summary.size(); i++) {
                RegulatoryReviewEntity.Summary summary1 = summary.get(i);
                TextView tvName = nameTvs[i];
                tvName.setText(summary1.getName());
                TextView tvValue = valueTvs[i];
                tvValue.setTypeface(mDinMedium);
                tvValue.setText(summary1.getValue());
                // A value that is not an integer makes parseInt throw NumberFormatException.
                int value = Integer.parseInt(summary1.getValue());
                //值为0时使用浅色
                if (value == 0) {
                    tvValue.setTextColor(Color.parseColor("#E5E5E5"));
                }else {
                    tvValue.setTextColor(Color.parseColor("#3D3D3D"));
                }
            }
        }
    }

    /**
     * One row per trader: logo, name, and a horizontal run of summary labels built in code.
     */
    private class TraderListAdapter extends RecyclerView.Adapter<TraderListAdapter.TraderListVH> {
        private final ArrayList<RegulatoryReviewEntity.Trader> mTraderList;

        public TraderListAdapter(ArrayList<RegulatoryReviewEntity.Trader> traderList) {
            mTraderList = traderList;
        }

        @NonNull
        @Override
        public TraderListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_regulatory_review, parent, false);
            return new TraderListVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TraderListVH holder, int position) {
            RegulatoryReviewEntity.Trader trader = mTraderList.get(position);
            //设置头像
            GlideOptions options = new GlideOptions()
                    .placeholder(R.mipmap.ico_moren)
                    .error(R.mipmap.ico_moren);
            Glide.with(holder.ivLogo)
                    .load(trader.getIco())
                    .apply(options)
                    .into(holder.ivLogo);
            holder.tvTraderName.setText(trader.getName());
            // Recycled holders still hold the previous trader's labels, so they are removed before
            // new ones are added.
            holder.llSummaries.removeAllViews();
            for (int i = 0; i < trader.getSummary().size(); i++) {
                RegulatoryReviewEntity.Summary summary = (RegulatoryReviewEntity.Summary) trader.getSummary().get(i);
                TextView textView = new TextView(getContext());
                textView.setTextColor(Color.parseColor("#7A7A7A"));
                textView.setTextSize(12);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Labels after the first get an 8 dp start margin; the first sits flush.
                if (i != 0) {
                    layoutParams.setMarginStart(DensityUtils.dp2px(getContext(), 8));
                }
                textView.setLayoutParams(layoutParams);
                // Each summary name is a MessageFormat pattern whose {0} receives the value
                // wrapped in a dark font tag, so only the value is colored differently from the
                // grey label.
                String colorTag = "<font color=\"#292929\"> " + summary.getValue() + "</font>";
                textView.setText(Html.fromHtml(MessageFormat.format(summary.getName(), colorTag)));
                holder.llSummaries.addView(textView);
            }
            // Set both ways because holders are reused; the divider is hidden only under the last
            // row.
            if (position == mTraderList.size() - 1) {
                holder.viewDivider.setVisibility(View.GONE);
            }else {
                holder.viewDivider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mTraderList.size();
        }

        class TraderListVH extends RecyclerView.ViewHolder {
            ImageView ivLogo;
            TextView tvTraderName;
            LinearLayout llSummaries;
            View viewDivider;

            public TraderListVH(@NonNull View itemView) {
                super(itemView);
                ivLogo = itemView.findViewById(R.id.iv_logo);
                tvTraderName = itemView.findViewById(R.id.tv_trader_name);
                llSummaries = itemView.findViewById(R.id.ll_summaries);
                viewDivider = itemView.findViewById(R.id.view_divider);
            }
        }
    }
}
