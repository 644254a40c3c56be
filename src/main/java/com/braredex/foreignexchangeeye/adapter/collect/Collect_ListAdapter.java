/*
 * Binds a list of collected items into rows built from shoucang_layout. Each row loads a logo with
 * rounded corners through Glide, then branches on the item's type. Type 1 fills the name, score, a
 * badge coloured from the item, joined labels and the update time in tv_time_jiao. Type 3 fills
 * the Chinese name, the first agent site, an IB badge in a fixed colour, hides the extra labels
 * and dividers, and puts the time in tv_time. Any other type gets only the logo. Rows are recycled
 * through ViewHold, so a view that one branch leaves untouched keeps whatever state the row last
 * had.
 */
package com.braredex.foreignexchangeeye.adapter.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.collect.Collect_list;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.libs.view.optional.util.Dip;

import java.util.List;

public class Collect_ListAdapter extends BaseAdapter {

    /**
     * This is the caller's list reference, not a copy, and every count and bind reads it afresh.
     */
    private List<Collect_list.ContentBean.ResultBean.ItemsBean> list;

    private Context context;


    public Collect_ListAdapter(Context context, List<Collect_list.ContentBean.ResultBean.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the row position.
        return i;
    }


    private int Choose_index = -1;

    /**
     * 很据position得到对应的view
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHold holder;
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.shoucang_layout, null);
            holder.tv_dealer_rank_item_icon_pro = (TextView) convertView.findViewById(R.id.tv_dealer_rank_item_icon_pro);
            holder.tv_regulator_name = (TextView) convertView.findViewById(R.id.tv_regulator_name);
            holder.tv_trader_head_label_1 = (TextView) convertView.findViewById(R.id.tv_trader_head_label_1);
            holder.tv_trader_head_label_2 = (TextView) convertView.findViewById(R.id.tv_trader_head_label_2);
            holder.tv_trader_head_label_3 = (TextView) convertView.findViewById(R.id.tv_trader_head_label_3);
            holder.tv_trader_head_label_4 = (TextView) convertView.findViewById(R.id.tv_trader_head_label_4);
            holder.ll_wangzhi = (LinearLayout) convertView.findViewById(R.id.ll_wangzhi);
            holder.ll_pingfen = (LinearLayout) convertView.findViewById(R.id.ll_pingfen);
            holder.tv_wangzhi = (TextView) convertView.findViewById(R.id.tv_wangzhi);
            holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_dealer_rank_grade_num = (TextView) convertView.findViewById(R.id.tv_dealer_rank_grade_num);
            holder.tv_sum = (TextView) convertView.findViewById(R.id.tv_sum);
            holder.ll_zuan = (LinearLayout) convertView.findViewById(R.id.ll_zuan);
            holder.v_1 = convertView.findViewById(R.id.v_1);
            holder.v_2 = convertView.findViewById(R.id.v_2);
            holder.v_3 = convertView.findViewById(R.id.v_3);
            holder.iv_regulator_item_bg_daili = (ImageView) convertView.findViewById(R.id.iv_regulator_item_bg_daili);
            holder.tv_time_jiao = (TextView) convertView.findViewById(R.id.tv_time_jiao);
            holder.rl_onlong_cilck = (RelativeLayout) convertView.findViewById(R.id.rl_onlong_cilck);
            // The holder is kept in the view's tag so a recycled row reuses its looked-up
            // children.
            convertView.setTag(holder);
        } else {
//    getTag()向view获取数据
            holder = (ViewHold) convertView.getTag();
        }


        // A 3dp radius is converted to pixels and applied to all corners by the GildeImageView
        // transform; optionalTransform lets Glide skip the transform for resource types it cannot
        // apply to instead of failing.
        RequestOptions options = new RequestOptions()
                .optionalTransform(new GildeImageView(BasicUtils.dip2px(context,3), GildeImageView.CornerType.ALL));
        // This chain runs outside the try below, so an exception raised while reading the logo URL
        // leaves getView instead of being swallowed.
        GlideApp
                .with(context)
                .load(list.get(position).getImages().getLOGO().getUrl())
                .apply(options)
                .placeholder(R.mipmap.jiaoyishang_moren)//占位图
                .into(holder.iv_regulator_item_bg_daili);
        holder.iv_regulator_item_bg_daili.setBackgroundResource(R.drawable.shape_round_disable);

        try {
            // Per the inline comments, type 1 is a trader or broker and type 3 is an IB; any other
            // value binds nothing inside this try.
            if (list.get(position).getType()==1){
                //交易商，经纪商
                if (!TextUtils.isEmpty(list.get(position).getChineseShort())){
                    // The English and Chinese short names are joined with no separator, e.g. "FX"
                    // and "外汇" give "FX外汇"; the empty string adds nothing.
                    holder.tv_regulator_name.setText(list.get(position).getTraderEnglishShort() + ""+list.get(position).getChineseShort());
                }else {
                    holder.tv_regulator_name.setText(list.get(position).getTraderEnglishShort());
                }

                holder.ll_pingfen.setVisibility(View.VISIBLE);
                holder.ll_wangzhi.setVisibility(View.GONE);

                holder.tv_wangzhi.setVisibility(View.GONE);
                holder.ll_zuan.setVisibility(View.GONE);
                double traderScore = list.get(position).getTraderScore();
                // Scores at or below 0.0001, including zero and negatives, show "0.00"; larger
                // ones are formatted by RegulatorController.getGradeStr.
                if (traderScore >0.0001){
                    holder.tv_dealer_rank_grade_num.setText(""+ RegulatorController.getGradeStr(traderScore));
                }else {
                    holder.tv_dealer_rank_grade_num.setText("0.00");
                }
                // The annotation is set unconditionally, then set again with white text only when
                // it is non-empty.
                holder.tv_dealer_rank_item_icon_pro.setText(list.get(position).getAnnotation());
                TextView tv_dealer_rank_item_icon_pro = holder.tv_dealer_rank_item_icon_pro;
                //注释
                if (!TextUtils.isEmpty(list.get(position).getAnnotation())){
                    tv_dealer_rank_item_icon_pro.setText(""+ list.get(position).getAnnotation());
                    tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                }
                if (!TextUtils.isEmpty(list.get(position).getColor())){
                    // mutate() gives this view its own drawable state so the colour change does
                    // not spread to other views sharing the background. The cast requires a
                    // GradientDrawable background; any other type throws and is caught below.
                    GradientDrawable gd = (GradientDrawable) tv_dealer_rank_item_icon_pro.getBackground().mutate();
                    // Color.parseColor throws on a malformed string, which ends binding for this
                    // row through the catch below.
                    gd.setColor(Color.parseColor(list.get(position).getColor()));
                    tv_dealer_rank_item_icon_pro.setBackground(gd);
                    // The badge is measured before display; if it is narrower than dimension x120,
                    // only its top-left and top-right corners are rounded by Dip.dip2, otherwise
                    // the drawable keeps its existing radii.
                    int[] size=DUtils.unDisplayViewSize(tv_dealer_rank_item_icon_pro);

                    if (size[0]<(int) context.getResources().getDimension(R.dimen.x120)) {
                        gd.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});//四个角的圆角半径依次是：左上角、右上角、右下角、左下角
                    }

                }

                //标签
                if (list.get(position).getLabels()!=null){
                    if (list.get(position).getLabels().size() > 0) {
                        holder.tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
                        holder.tv_trader_head_label_1.setMaxLines(1);
                        String label = "";
                        // Each label gets a trailing " | " and the last three characters are cut
                        // off, e.g. ["A","B"] gives "A | B | " and then "A | B"; a single "A"
                        // gives "A".
                        for (int i = 0; i < list.get(position).getLabels().size(); i++) {
                            label = label + list.get(position).getLabels().get(i) + " | ";
                        }

                        holder.tv_trader_head_label_1.setVisibility(View.VISIBLE);
                        String deal_label= label.substring(0, label.length() - 3);
                        holder.tv_trader_head_label_1.setText(deal_label);
                    } else {
                        holder.tv_trader_head_label_1.setVisibility(View.GONE);
                    }
                }
                //更新时间
                if (!TextUtils.isEmpty(list.get(position).getUpdatedAt())){
                    // Type 1 writes the time into tv_time_jiao, while type 3 uses tv_time.
                    holder.tv_time_jiao.setText("更新时间："+BasicUtils.GetDataTime(list.get(position).getUpdatedAt()));
                }else {
                    holder.tv_time_jiao.setText("");
                }
            }else if (list.get(position).getType()==3){
                //IB 返佣经纪商
                if (!TextUtils.isEmpty(list.get(position).getChineseShort())){
                    holder.tv_regulator_name.setText(list.get(position).getChineseShort());
                }else {
                    holder.tv_regulator_name.setText("");
                }

                holder.ll_pingfen.setVisibility(View.GONE);
                // A null site list throws here and is caught below. The site views are only made
                // visible in this branch; they are hidden only by the type-1 branch.
                if (list.get(position).getAgentSites().size()>0){
                    if (!TextUtils.isEmpty(list.get(position).getAgentSites().get(0).toString())){
                        holder.ll_wangzhi.setVisibility(View.VISIBLE);
                        holder.tv_wangzhi.setVisibility(View.VISIBLE);
                    }

                    if (list.get(position).getAgentSites().size()>0){
                        holder.tv_wangzhi.setText(list.get(position).getAgentSites().get(0).toString());
                    }
                }else {
                    holder.tv_wangzhi.setText("");
                }
                // "IB" is the default badge text and is replaced by the annotation when one
                // exists; the badge colour is always #6BB3E0, whatever colour the item carries.
                holder.tv_dealer_rank_item_icon_pro.setText("IB");
                TextView tv_dealer_rank_item_icon_pro = holder.tv_dealer_rank_item_icon_pro;
                //注释
                if (!TextUtils.isEmpty(list.get(position).getAnnotation())){
                    tv_dealer_rank_item_icon_pro.setText(""+ list.get(position).getAnnotation());
                    tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                }
                GradientDrawable gd = (GradientDrawable) tv_dealer_rank_item_icon_pro.getBackground().mutate();
                gd.setColor(Color.parseColor("#6BB3E0"));
                tv_dealer_rank_item_icon_pro.setBackground(gd);
                int[] size=DUtils.unDisplayViewSize(tv_dealer_rank_item_icon_pro);

                if (size[0]<(int) context.getResources().getDimension(R.dimen.x120)) {
                    gd.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});//四个角的圆角半径依次是：左上角、右上角、右下角、左下角
                }


                // Only this branch hides the dividers and labels 2–4; the type-1 branch never
                // touches them, so they show as inflated or as last set.
                holder.v_1.setVisibility(View.GONE);
                holder.v_2.setVisibility(View.GONE);
                holder.v_3.setVisibility(View.GONE);
                holder.tv_trader_head_label_2.setVisibility(View.GONE);
                holder.tv_trader_head_label_3.setVisibility(View.GONE);
                holder.tv_trader_head_label_4.setVisibility(View.GONE);

                //标签
                if (list.get(position).getLabels()!=null){
                    if (list.get(position).getLabels().size() > 0) {
                        holder.tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
                        holder.tv_trader_head_label_1.setMaxLines(1);
                        String label = "";
                        for (int i = 0; i < list.get(position).getLabels().size(); i++) {
                            label = label + list.get(position).getLabels().get(i) + " | ";
                        }

                        holder.tv_trader_head_label_1.setVisibility(View.VISIBLE);
                        String deal_label= label.substring(0, label.length() - 3);
                        holder.tv_trader_head_label_1.setText(deal_label);
                    } else {
                        holder.tv_trader_head_label_1.setVisibility(View.GONE);
                    }
                }
                //更新时间
                if (!TextUtils.isEmpty(list.get(position).getUpdatedAt())){
                    holder.tv_time.setText("更新时间："+BasicUtils.GetDataTime(list.get(position).getUpdatedAt()));
                }else {
                    holder.tv_time.setText("");
                }
            }



        }catch (Exception e){

        }

        return convertView;
    }




    /**
     * One holder per inflated row, stored in its tag and reused on every later bind of that row.
     */
    static class ViewHold {

        //标识
        TextView tv_dealer_rank_item_icon_pro;

        //监管名称
        TextView tv_regulator_name;

        TextView tv_trader_head_label_1;

        TextView tv_trader_head_label_2;

        TextView tv_trader_head_label_3;

        TextView tv_trader_head_label_4;

        LinearLayout ll_wangzhi;

        LinearLayout ll_pingfen;

        //网址
        TextView tv_wangzhi;

        TextView tv_time;

        //评分
        TextView tv_dealer_rank_grade_num;

        TextView tv_sum;

        LinearLayout ll_zuan;

        View v_1;
        View v_2;
        View v_3;

        ImageView iv_regulator_item_bg_daili;

        TextView tv_time_jiao;


        RelativeLayout rl_onlong_cilck;
    }

}
