/*
 * Binds a list of search result items into RecyclerView rows inflated from allsearch_item, and
 * reports row taps to an optional listener. onBindViewHolder picks one of two row styles from the
 * item's project and type codes. The first style shows a score, labels and an optional "official"
 * header with a background image loaded from the network. The second shows agent badges and agent
 * labels instead. Rows are recycled, so each branch resets the visibility, height and backgrounds
 * that the other branch or a previous item may have changed. Any exception during binding is
 * caught, and the row keeps whatever the views already showed.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.newmy.BitSearchEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ThemeColroButton;
import com.libs.view.optional.util.Dip;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one view type exists; both styles share a single layout and differ only by which views are
 * shown or hidden.
 */
public class BitAllSearchAdapter extends RecyclerView.Adapter<BitAllSearchAdapter.ViewHolder> {
    /**
     * This default is replaced by the constructor argument, so the adapter reads the caller's list
     * itself and changes to it appear after the caller notifies the adapter.
     */
    private List<BitSearchEntity.DataBeanX.ResultBean.ItemsBean> list = new ArrayList<>();
    private Context context;
    /**
     * Optional; when null, tapping a row does nothing.
     */
    private MyItemListener myItemListener;

    public BitAllSearchAdapter(Context context, List<BitSearchEntity.DataBeanX.ResultBean.ItemsBean> list) {
        this.context = context;
        // The reference is kept rather than copied, so getItemCount and binding always reflect the
        // caller's current list contents.
        this.list = list;
    }

    /**
     * Can be called after holders exist, because the click handler reads this field at tap time.
     */
    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }

    @NonNull
    @Override
    public BitAllSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, as RecyclerView requires, so the parent only supplies
        // layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.allsearch_item, viewGroup, false);
        return new BitAllSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BitAllSearchAdapter.ViewHolder holder, final int position) {
        // Any exception thrown below, such as a malformed color string or an empty terms list,
        // ends binding for this row. Views not yet updated keep the values from their previous
        // item.
        try {
            // The history tag is set both to visible and to gone on every bind, so a recycled row
            // never keeps a stale tag.
            if (list.get(position).isIs_history_code()) {
                //显示历史代码标签
                holder.tv_history.setVisibility(View.VISIBLE);
                holder.tv_history.applyTheme(Color.parseColor("#FFA658"));
            } else {
                //隐藏历史代码标签
                holder.tv_history.setVisibility(View.GONE);
            }
            //所在模块标签
            holder.tv_biaoshi.setText(list.get(position).getCategory().getName() + "");
            holder.tv_biaoshi.setTextColor(Color.parseColor("#ffffff"));
            // Color.parseColor throws on an empty or malformed category color, which ends binding
            // through the catch below.
            holder.tv_biaoshi.applyTheme(Color.parseColor(list.get(position).getCategory().getColor()));

            // Because && binds tighter than ||, this reads (project 1 and type 1) or project 2.
            // For example, project 2 with type 2 takes this branch, while project 1 with type 2
            // takes the else-if. Any other combination leaves the row untouched.
            if (list.get(position).getProject() == 1 && list.get(position).getType() == 1 || list.get(position).getProject() == 2) {
                holder.ll_pingfen.setVisibility(View.VISIBLE);//评分的背景
                ThemeColroButton tv_guanfang = holder.tv_guanfang;
                tv_guanfang.setVisibility(View.GONE);
                // A plain white background is set first; in the official case it is replaced
                // later, when the image arrives asynchronously.
                holder.rl_top.setBackgroundColor(Color.parseColor("#ffffff"));
                //判断是否官方监管商
                if (list.get(position).isOffical()) {
                    ViewGroup.LayoutParams layoutParams = holder.rl_top.getLayoutParams();
                    // The height is a raw pixel value passed through the layout params, giving
                    // official rows a fixed taller header.
                    layoutParams.height = 300;
                    holder.rl_top.setLayoutParams(layoutParams);
                    tv_guanfang.setVisibility(View.VISIBLE);
                    tv_guanfang.setText(list.get(position).getOfficalTip() + "");
                    tv_guanfang.setTextColor(Color.parseColor("#ffffff"));
                    tv_guanfang.applyTheme(Color.parseColor(list.get(position).getOfficalColor()));
                    //加载官方背景图
                    SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The holder may have been recycled for another item before the
                            // download finished. This check keeps a late image from landing on the
                            // wrong row.
                            if (holder.getAdapterPosition() == position) holder.rl_top.setBackground(resource);
                        }
                    };
                    // DiskCacheStrategy.NONE keeps the official background out of Glide's disk
                    // cache, so it is fetched again after the memory cache drops it.
                    GlideApp.with(context).load(list.get(position).getOfficalImage()).diskCacheStrategy(DiskCacheStrategy.NONE).into(simpleTarget);
                    //修改监管方头部蒙版
                    holder.view_bg.setBackgroundColor(Color.parseColor("#00000000"));
                    //修改监管方头部蒙版
                    holder.ll_back.setVisibility(View.VISIBLE);
                    holder.ll_back.setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    ViewGroup.LayoutParams layoutParams = holder.rl_top.getLayoutParams();
                    // Restores wrap-content height so a row recycled from an official item does
                    // not keep the 300-pixel header.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.rl_top.setLayoutParams(layoutParams);
                }
                ImageView iv_vr = holder.iv_vr;
                //判断是否为vr监管商
                if (list.get(position).isIsVr()) {
                    iv_vr.setVisibility(View.VISIBLE);
                    // The cast on the next line requires this resource to be an animation
                    // drawable; starting it runs the loading animation while the icon is shown.
                    iv_vr.setImageResource(R.drawable.vr_loading_60x60);
                    ((AnimationDrawable) iv_vr.getDrawable()).start();
                } else {
                    iv_vr.setVisibility(View.GONE);
                }
                // TextUtils.equals accepts a null local name. Equal
                // names are shown once. Otherwise both are joined with no separator: "ABC" and "
                // XYZ " give "ABCXYZ".
                if (TextUtils.equals(list.get(position).getLocalShortName(), list.get(position).getEnglishShortName())) {
                    holder.tv_jiancheng.setText(list.get(position).getEnglishShortName());
                    holder.tv_regulator_name.setText(list.get(position).getEnglishShortName());
                } else if (TextUtils.isEmpty(list.get(position).getLocalShortName())) {
                    holder.tv_jiancheng.setText(list.get(position).getEnglishShortName());
                    holder.tv_regulator_name.setText(list.get(position).getEnglishShortName());
                } else if (TextUtils.isEmpty(list.get(position).getEnglishShortName())) {
                    holder.tv_jiancheng.setText(list.get(position).getLocalShortName());
                    holder.tv_regulator_name.setText(list.get(position).getLocalShortName());
                } else {
                    holder.tv_jiancheng.setText(list.get(position).getEnglishShortName() + (list.get(position).getLocalShortName().trim()));
                    holder.tv_regulator_name.setText(list.get(position).getEnglishShortName() + (list.get(position).getLocalShortName().trim()));
                }
                // Scores at or below 0.0001 are treated as zero. For example, 0.00005 shows
                // "0.00", while 4.2 is formatted by RegulatorController.getGradeStr.
                double score = list.get(position).getScore();
                if (score > 0.0001) {
                    holder.tv_dealer_rank_grade_num.setText(RegulatorController.getGradeStr(score) + "");
                } else {
                    holder.tv_dealer_rank_grade_num.setText("0.00");
                }
                holder.ll_zuan.setVisibility(View.GONE);
                String trim = BasicUtils.GetTabAll_Data(list.get(position).getLabels());

                if (!TextUtils.isEmpty(trim)) {
                    holder.tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
                    holder.tv_trader_head_label_1.setMaxLines(1);
                    holder.tv_trader_head_label_1.setVisibility(View.VISIBLE);
                    holder.tv_trader_head_label_1.setText(trim.toString());
                } else {
                    holder.tv_trader_head_label_1.setVisibility(View.GONE);
                }
                holder.tv_text.setVisibility(View.GONE);
                // With match terms, the label shows the first term's type, and the data line shows
                // that term's first string. This overrides the short name set above in
                // tv_jiancheng.
                if (list.get(position).getMatchTerm().size() > 0) {
                    GlideApp.with(context).load(list.get(position).getIco()).placeholder(R.mipmap.icon).into(holder.iv_tubiao);

                    if (list.get(position).getMatchTerm().size() > 0) {
                        holder.tv_jiancheng.setText(BasicUtils.GetTest_Data(list.get(position).getMatchTerm().get(0).getType()) + ":");
                    }
                    holder.tv_data.setText(list.get(position).getMatchTerm().get(0).getTerms().get(0));
                } else {
                    holder.tv_data.setText("");
                    // Clearing the icon request stops a recycled row from showing the previous
                    // item's icon or a pending load for it.
                    GlideApp.with(context).clear(holder.iv_tubiao);
                }
                holder.tv_data.setTextColor(Color.parseColor("#666666"));
                // The logo gets rounded corners of 3 dp converted to pixels, applied as an
                // optional transform so that images it cannot handle still load.
                RequestOptions options = new RequestOptions()
                        .optionalTransform(new GildeImageView(BasicUtils.dip2px(context, 3), GildeImageView.CornerType.ALL));
                GlideApp.with(context).load(list.get(position).getLogo()).apply(options).placeholder(R.mipmap.sousuo_bit).into(holder.iv_regulator_item_bg_daili);
                //设置右上角的图标
                TextView tv_dealer_rank_item_icon_pro = holder.tv_dealer_rank_item_icon_pro;
                //判断图标标题
                if (!TextUtils.isEmpty(list.get(position).getAnnotation())) {
                    tv_dealer_rank_item_icon_pro.setText(list.get(position).getAnnotation() + "");
                    tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv_dealer_rank_item_icon_pro.setText("");
                }
                //设置状态图标颜色
                if (!TextUtils.isEmpty(list.get(position).getColor())) {
                    // mutate gives this view its own drawable state, so changing the color does
                    // not recolor other views that share the same background resource.
                    GradientDrawable myGrad = (GradientDrawable) tv_dealer_rank_item_icon_pro.getBackground().mutate();
                    myGrad.setColor(Color.parseColor(list.get(position).getColor()));
                    tv_dealer_rank_item_icon_pro.setBackground(myGrad);
                    // Measures the tag without it being laid out. When it is narrower than the
                    // x120 dimension, only the top-left corner keeps a radius; the eight values
                    // are x/y pairs for top-left, top-right, bottom-right and bottom-left.
                    int[] size = DUtils.unDisplayViewSize(tv_dealer_rank_item_icon_pro);
                    int dimen = (int) context.getResources().getDimension(R.dimen.x120);
                    if (size[0] < dimen) {
                        myGrad.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});
                    }
                }
                holder.iv_regulator_item_bg_daili.setBorder(6, 1, Color.parseColor("#dfdfdf"));

            } else if (list.get(position).getProject() == 1 && list.get(position).getType() == 2) {
                // In the agent style the icon is always loaded, whether or not match terms exist.
                GlideApp.with(context).load(list.get(position).getIco()).placeholder(R.mipmap.icon).into(holder.iv_tubiao);
                if (list.get(position).getMatchTerm().size() > 0) {
                    //类型标签
                    holder.tv_jiancheng.setText(BasicUtils.GetTest_Data(list.get(position).getMatchTerm().get(0).getType()) + ":");
                }
                holder.tv_text.setVisibility(View.GONE);
                if (list.get(position).getMatchTerm().size() > 0) {
                    holder.tv_data.setText(list.get(position).getMatchTerm().get(0).getTerms().get(0));
                }
                holder.tv_data.setTextColor(Color.parseColor("#666666"));
                holder.ll_pingfen.setVisibility(View.GONE);
                holder.ll_zuan.setVisibility(View.VISIBLE);
                holder.tv_guanfang.setVisibility(View.GONE);
                // Clears any official background image that a recycled row may still hold from the
                // first style.
                holder.rl_top.setBackground(null);
                ViewGroup.LayoutParams layoutParams = holder.rl_top.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.rl_top.setLayoutParams(layoutParams);
                TextView tv_ag_label = holder.tv_ag_label;
                TextView tv_ag_labe2 = holder.tv_ag_labe2;
                TextView tv_ag_labe3 = holder.tv_ag_labe3;
                //判断是否单双语
                if (TextUtils.isEmpty(list.get(position).getLocalShortName())) {
                    holder.tv_regulator_name.setText(list.get(position).getEnglishShortName());
                } else if (TextUtils.isEmpty(list.get(position).getEnglishShortName())) {
                    holder.tv_regulator_name.setText(list.get(position).getLocalShortName());
                } else {
                    holder.tv_regulator_name.setText(list.get(position).getEnglishShortName() + (list.get(position).getLocalShortName().trim()));
                }
                // Only the first agent badge is ever shown, and labels 2 and 3 are always hidden.
                // With three badges, only badge 0's name, fill and text color appear.
                if (list.get(position).getAgentBadge().size() == 0) {
                    tv_ag_label.setVisibility(View.GONE);
                    tv_ag_labe2.setVisibility(View.GONE);
                    tv_ag_labe3.setVisibility(View.GONE);
                } else if (list.get(position).getAgentBadge().size() >= 1) {
                    if (!TextUtils.isEmpty(list.get(position).getAgentBadge().get(0).getBackgroundColor())) {
                        // A fresh mutated copy of the shape is used so that each row's stroke and
                        // fill color stay separate.
                        GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                        drawable.setStroke(DensityUtil.dip2px(context, 0.25f), Color.parseColor(list.get(position).getAgentBadge().get(0).getBackgroundColor()));
                        drawable.setColor(Color.parseColor(list.get(position).getAgentBadge().get(0).getBackgroundColor()));
                        tv_ag_label.setBackground(drawable);
                    }
                    if (!TextUtils.isEmpty(list.get(position).getAgentBadge().get(0).getFontColor())) {
                        tv_ag_label.setTextColor(Color.parseColor(list.get(position).getAgentBadge().get(0).getFontColor()));
                    }
                    tv_ag_label.setText(list.get(position).getAgentBadge().get(0).getName());
                    tv_ag_label.setVisibility(View.VISIBLE);
                    tv_ag_labe2.setVisibility(View.GONE);
                    tv_ag_labe3.setVisibility(View.GONE);
                }
                RequestOptions options = new RequestOptions()
                        .optionalTransform(new GildeImageView(BasicUtils.dip2px(context, 3), GildeImageView.CornerType.ALL));
                GlideApp.with(context).load(list.get(position).getLogo()).apply(options).placeholder(R.mipmap.jiaoyishang_moren).into(holder.iv_regulator_item_bg_daili);
                //设置右上角的图标
                // 显示的的标题
                if (!TextUtils.isEmpty(list.get(position).getAnnotation())) {
                    holder.tv_dealer_rank_item_icon_pro.setText(list.get(position).getAnnotation());
                    holder.tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    // Items without an annotation fall back to the fixed tag text "IB".
                    holder.tv_dealer_rank_item_icon_pro.setText("IB");
                    holder.tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                }
                //设置状态颜色
                GradientDrawable myGrad = (GradientDrawable) holder.tv_dealer_rank_item_icon_pro.getBackground().mutate();
                // Unlike the first style, the color is parsed here without an emptiness check, so
                // getColor must hold a parseable color for binding to continue.
                myGrad.setColor(Color.parseColor(list.get(position).getColor()));
                holder.tv_dealer_rank_item_icon_pro.setBackground(myGrad);
                int[] size = DUtils.unDisplayViewSize(holder.tv_dealer_rank_item_icon_pro);
                int dimen = (int) context.getResources().getDimension(R.dimen.x120);
                if (size[0] < dimen) {
                    myGrad.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});
                }

                holder.iv_regulator_item_bg_daili.setBorder(6, 1, Color.parseColor("#dfdfdf"));
                //展示label
                if (list.get(position).getAgentLabel().size() > 0) {
                    String trim = BasicUtils.GetAg_Data(list.get(position).getAgentLabel());
                    if (!TextUtils.isEmpty(trim)) {
                        holder.tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
                        holder.tv_trader_head_label_1.setMaxLines(1);
                        holder.tv_trader_head_label_1.setVisibility(View.VISIBLE);
                        holder.tv_trader_head_label_1.setText(trim.toString());
                    } else {
                        holder.tv_trader_head_label_1.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }

    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on every call, so it matches the list the caller
        // passed in.
        return list.size();
    }


    /**
     * Non-static, so the click handler reaches the adapter's current myItemListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_jiancheng;
        TextView tv_text;
        TextView tv_data;
        ThemeColroButton tv_biaoshi;
        TextView tv_dealer_rank_item_icon_pro;
        TextView tv_regulator_name;
        TextView tv_dealer_rank_grade_num;
        TextView tv_trader_head_label_1;
        TextView tv_trader_head_label_2;
        TextView tv_trader_head_label_3;
        TextView tv_trader_head_label_4;
        MyImageView iv_regulator_item_bg_daili;
        ImageView iv_tubiao;
        View v_1;
        View v_2;
        View v_3;
        LinearLayout ll_zuan;
        LinearLayout ll_back;
        ThemeColroButton tv_guanfang;
        RelativeLayout rl_top;
        View view_bg;
        ImageView iv_vr;
        TextView tv_ag_label;
        TextView tv_ag_labe2;
        TextView tv_ag_labe3;
        LinearLayout ll_pingfen;
        ThemeColroButton tv_history;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // 字段由 BitAllSearchAdapter$ViewHolder_ViewBinding 绑定
            ButterKnife.bind(this, itemView);
            // 设置点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemListener != null) {
                        // getLayoutPosition gives the row's current position in the laid-out list
                        // at tap time, which the listener uses to find the item.
                        myItemListener.onItemClick(view, getLayoutPosition()); //item的点击事件
                    }
                }
            });
        }
    }
}
