/*
 * Feeds a RecyclerView with platform search results, one row per item in a list supplied from
 * outside. Each bind loads the logo with rounded corners and a grey border, shows an optional
 * coloured badge text, builds the name line from the short and local short names, shows the score,
 * and joins all label names into one line. A row click passes the row's layout position to a
 * listener that can be set at any time. Every branch in the bind resets the views it touches,
 * because rows are recycled between items.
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.libs.view.optional.util.Dip;
import com.vallatec.exposure.data.PlatSeachBean;
import com.vallatec.exposure.framework.interfaces.MyItemListener;
import com.vallatec.exposure.framework.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatSearchAdapter extends RecyclerView.Adapter<PlatSearchAdapter.ViewHolder> {
    /**
     * Starts empty so the row count is 0 before setData. Passing null to setData later makes
     * getItemCount throw on size().
     */
    private List<PlatSeachBean.ResultBean.ItemsBean> data = new ArrayList<>();
    private Context context;
    private MyItemListener myItemListener;

    public PlatSearchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PlatSeachBean.ResultBean.ItemsBean> data) {
        // Stores the caller's list reference and does not notify the adapter, so rows change only
        // when the caller triggers a refresh.
        this.data = data;
    }

    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.exposure_jiaoyihuan_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlatSeachBean.ResultBean.ItemsBean itemsBean = data.get(position);

        // A 3 dp corner radius is converted to pixels. The default logo is shown both while the
        // image loads and when loading fails.
        RequestOptions options = new RequestOptions()
                .optionalTransform(new GildeImageView(BasicUtils.dip2px(context, 3.0F), GildeImageView.CornerType.ALL))
                .placeholder(R.mipmap.trader_default_logo)
                .error(R.mipmap.trader_default_logo);
        Glide.with(context).load(itemsBean.getLogo()).apply(options)
                .into(holder.bgIcon);
        holder.bgIcon.setBorder(6, 1, Color.parseColor("#dfdfdf"));



        String annotation = itemsBean.getAnnotation();//推荐理由
        String color = itemsBean.getColor();//推荐样式
        // The badge appears only when there is annotation text. Otherwise it is hidden, so a
        // recycled row never keeps an earlier item's badge.
        if (annotation != null && annotation.length() > 0) {
            holder.blackPro.setVisibility(View.VISIBLE);
            holder.blackPro.setText(annotation);
            if (color != null && color.length() > 0) {
                try {
                    // mutate() lets this row's badge be recoloured without changing other views
                    // that share the same background state. If the background is not a
                    // GradientDrawable, a new one is created instead.
                    GradientDrawable shape = holder.blackPro.getBackground() instanceof GradientDrawable
                            ? (GradientDrawable) holder.blackPro.getBackground().mutate() : new GradientDrawable();
                    shape.setColor( Color.parseColor(itemsBean.getColor()));
                    holder.blackPro.setBackground(shape);

                    int[] sizeView = DUtils.unDisplayViewSize(holder.blackPro);
                    int width = sizeView[0];
                    // A bad colour string from parseColor lands in the catch and leaves the badge
                    // as it was.
                    float v = context.getResources().getDimension(R.dimen.x120);
                    int x90 = DensityUtils.dp2px(context, 90.0F);
                    float textWidth = holder.blackPro.getPaint().measureText(annotation);
                    // The corners are set on the drawable already installed as the background, so
                    // they still take effect. Text measured under 90 dp rounds only the top-left
                    // corner by Dip.dip2, while wider text also rounds the top-right. The radii
                    // array runs top-left, top-right, bottom-right, bottom-left, as x/y pairs.
                    if(textWidth<x90){
                        shape.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});
                    }else{
                        shape.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, Dip.dip2, Dip.dip2, 0, 0, 0, 0});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A badge with text but no colour gets a plain white background.
                holder.blackPro.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            holder.blackPro.setVisibility(View.GONE);
        }


        // For example, "ABC" and "XYZ" show "ABC XYZ", two equal names show once, and an empty
        // short name shows the local short name alone.
        String shortName = itemsBean.getShortName();
        String localShortName = itemsBean.getLocalShortName();
        if (!TextUtils.isEmpty(shortName)) {
            if (!TextUtils.isEmpty(localShortName)) {
                if (shortName.equals(localShortName)) {
                    holder.rankName.setText(shortName);
                } else {
                    holder.rankName.setText(shortName + " " + localShortName);
                }
            } else {
                holder.rankName.setText(shortName);
            }
        } else {
            holder.rankName.setText(localShortName);
        }

        holder.score.setText(itemsBean.getScore());


        // Joins all label names of all label groups with " | "
        String content = null;
        String s = "";
        // For example, groups [A, B] and [C] give "A | B | C". Empty groups add nothing, and
        // before any name is found, a group takes the else branch again.
        for (PlatSeachBean.ResultBean.ItemsBean.LabelsBean labelsBean : itemsBean.getLabels()) {
            if(content!=null){
                // s is reset to null for each group, so a group without names adds no stray
                // separator.
                s=null;
                for (PlatSeachBean.ResultBean.ItemsBean.LabelsBean.DataBean dataBean : labelsBean.getData()) {
                    if(s!=null){
                        s=s+" | "+dataBean.getLabelName();
                    }else{
                        s=dataBean.getLabelName();
                    }
                }
                if(s!=null){
                    content=content+" | "+s;
                }
            }else {
                        for (PlatSeachBean.ResultBean.ItemsBean.LabelsBean.DataBean dataBean : labelsBean.getData()) {
                            if(content!=null){
                                content=content+" | "+dataBean.getLabelName();
                            }else{
                                content=dataBean.getLabelName();
                            }
                        }
                    }
        }
        // Set explicitly to empty so a recycled row does not keep the previous item's labels.
        if (content != null) {
            holder.content.setText(content);
        } else {
            holder.content.setText("");
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Its fields are package-private so the binding class can assign them. As an inner class, it
     * reads the adapter's current listener at click time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        MyImageView bgIcon;
        TextView rankName;
        TextView score;
        TextView content;
        ImageView check;
        TextView blackPro;

        private ViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this,holder);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemListener!=null){
                        // The layout position reflects the row's place as currently drawn. A
                        // listener set after binding still receives clicks.
                        myItemListener.onItemClick(v,getLayoutPosition());
                    }
                }
            });
        }

    }
}
