/*
 * Lists dealer entries from PlatSelectBean.ResultBean. Each row shows a logo, a name built from
 * the short and local names, a score, an optional coloured badge and a line of label names joined
 * with " | ". ButterKnife looks up the row views, and row taps go to MyItemListener with the
 * layout position.
 */
package com.vallatec.exposure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.libs.view.optional.util.Dip;
import com.vallatec.exposure.data.PlatSelectBean;
import com.vallatec.exposure.framework.interfaces.MyItemListener;
import com.vallatec.exposure.framework.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DealerAdapter extends RecyclerView.Adapter<DealerAdapter.ViewHolder> {
    private List<PlatSelectBean.ResultBean> data;
    private Context context;
    private MyItemListener myItemListener;

    /**
     * 数据
     *
     * @param data
     */
    public void setData(List<PlatSelectBean.ResultBean> data) {
        // The list must be non-null because getItemCount reads its size. It is kept by reference
        // and no change notification is sent.
        this.data = data;
    }

    public DealerAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
    }

    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated against the parent without attaching, so the row's root layout attributes apply
        // as normal.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exposure_jiaoyihuan_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        PlatSelectBean.ResultBean regulator = data.get(i);
        // The logo gets 3dp rounded corners on all sides and shows the default trader logo while
        // loading and on error.
        RequestOptions requestOptions = new RequestOptions().optionalTransform(new GildeImageView
                (BasicUtils.dip2px(context, 3), GildeImageView.CornerType.ALL))
                .placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo);
        Glide.with(context).load(regulator.getLogo()).apply(requestOptions).into(viewHolder.bgIcon);
        viewHolder.bgIcon.setBorder(6, 1, Color.parseColor("#dfdfdf"));

        String str = regulator.getAnnotation();
        String colorStr = regulator.getColor();
        // The badge appears only for a non-empty annotation; otherwise it is hidden.
        if (str != null && str.length() > 0) {
            viewHolder.blackPro.setText(str);
            viewHolder.blackPro.setVisibility(View.VISIBLE);
            if (colorStr != null && colorStr.length() > 0) {
                // A malformed colour string ends here, and the badge keeps its current background.
                try {
                    // mutate() stops the tint from changing the shared drawable state that other
                    // rows' badges use. A background that is not a GradientDrawable is replaced.
                    GradientDrawable drawable = viewHolder.blackPro.getBackground() instanceof GradientDrawable
                            ? (GradientDrawable) viewHolder.blackPro.getBackground().mutate()
                            : new GradientDrawable();
                    drawable.setColor(Color.parseColor(regulator.getColor()));
                    viewHolder.blackPro.setBackground(drawable);
                    int[] p = DUtils.unDisplayViewSize(viewHolder.blackPro);
                    int width = p[0];
                    float heightview = context.getResources().getDimension(R.dimen.x120);
                    // 90dp in pixels is the text-width threshold for the corner choice below.
                    int height = DensityUtils.dp2px(context, 90);
                    // 文字较短时只圆左上角，较长时圆上边两个角
                    if (viewHolder.blackPro.getPaint().measureText(str) < height) {
                        drawable.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});
                    } else {
                        drawable.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, Dip.dip2, Dip.dip2, 0, 0, 0, 0});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // No colour given: the badge background becomes plain white.
                viewHolder.blackPro.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            viewHolder.blackPro.setVisibility(View.GONE);
        }
        String title = regulator.getShortName();
        String title2 = regulator.getLocalShortName();
        if (!TextUtils.isEmpty(title)) {
            // Both names appear only when they differ, e.g. "Alpha" and "Beta" give "Alpha Beta".
            // An empty or identical local name shows the short name alone.
            if (TextUtils.isEmpty(title2) || title.equals(title2)) {
                viewHolder.rankName.setText(title);
            } else {
                viewHolder.rankName.setText(title + " " + title2);
            }
        } else {
            // With an empty short name the local name is shown, even if it is empty too.
            viewHolder.rankName.setText(title2);
        }
        viewHolder.score.setText(regulator.getScore());
        List<PlatSelectBean.ResultBean.LabelsBean> labels = regulator.getLabels();
        // content stays null until a label group contributes a name. The first group with names
        // starts the string, and later groups are prefixed with " | ". For example, groups [A, B]
        // and [C] give "A | B | C", and an empty group adds nothing.
        String content = null;
        for (PlatSelectBean.ResultBean.LabelsBean label : labels) {
            if (content != null) {
                String tem_min = null;
                for (PlatSelectBean.ResultBean.LabelsBean.DataBean dataSon : label.getData()) {
                    if (tem_min != null) {
                        tem_min += " | " + dataSon.getLabelName();
                    } else {
                        tem_min = ((dataSon.getLabelName()));
                    }
                }
                if (tem_min != null) {
                    content += (" | " + tem_min);
                }
            } else {
                String tem_min = null;
                for (PlatSelectBean.ResultBean.LabelsBean.DataBean dataSon : label.getData()) {
                    if (tem_min != null) {
                        tem_min += " | " + dataSon.getLabelName();
                    } else {
                        tem_min = (dataSon.getLabelName());
                    }
                }
                content = tem_min;
            }
        }

        // With no label names the text is cleared, so a recycled row does not keep labels from
        // another dealer.
        if (content != null) {
            viewHolder.content.setText(content);
        } else {
            viewHolder.content.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_regulator_item_bg_daili)
        MyImageView bgIcon;

        @BindView(R.id.tv_dealer_rank_name)
        TextView rankName;

        @BindView(R.id.tv_value)
        TextView score;

        @BindView(R.id.tv_dealer_rank_industry)
        TextView content;

        @BindView(R.id.adapter_dealer_check)
        ImageView check;

        @BindView(R.id.iv_dealer_rank_item_icon_pro)
        TextView blackPro;


        private ViewHolder(View v) {
            super(v);
            // Fills the @BindView fields before the click listener is attached.
            ButterKnife.bind(this, v);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so setMyItemListener can be called after
                    // rows already exist.
                    if (myItemListener != null)
                        myItemListener.onItemClick(view, getLayoutPosition());
                }
            });
        }
    }
}
