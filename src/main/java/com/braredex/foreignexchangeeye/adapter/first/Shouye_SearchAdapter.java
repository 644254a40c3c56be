/*
 * Binds search-result items to rows of a ListView, one recycled row layout per item, with a
 * ViewHold cached in each row's tag. getView first resets the row's state, then applies optional
 * official styling, a VR badge, name, score, up to four labels, a match-type-specific icon and
 * text line, a rounded logo and a coloured annotation tag. The row background for official items
 * loads asynchronously through a Glide target kept on the holder, so a row that is reused can
 * cancel the earlier load before it paints over the new item. The default backgrounds of two
 * overlay views are captured once at inflation and restored on each bind.
 */
package com.braredex.foreignexchangeeye.adapter.first;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.collect.SearchDatalist;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ThemeColroButton;
import com.libs.view.optional.util.Dip;

import java.util.HashMap;
import java.util.List;

/**
 * 首页搜索结果 （ListView）Adapter
 */
public class Shouye_SearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor stores the caller's list reference, so getCount, getItem and getView read
     * whatever the list holds at call time; call notifyDataSetChanged after changing it.
     */
    private List<SearchDatalist.ContentBean.ResultBean.ItemsBean> list;

    public Shouye_SearchAdapter(Context context, List<SearchDatalist.ContentBean.ResultBean.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids follow the list order and do not survive
        // reordering.
        return position;
    }

    /**
     * Holds the looked-up child views of one row, plus per-row state that must outlive a single
     * bind: the original overlay backgrounds and the pending official-background load.
     */
    static class ViewHold {
        TextView tv_regulator_name, tv_dealer_rank_grade_num, tv_data//名字，评级
                , tv_jiancheng, tv_text, tv_trader_head_label_1
                , tv_trader_head_label_2, tv_trader_head_label_3, tv_trader_head_label_4, tv_dealer_rank_item_icon_pro;
        ImageView iv_regulator_item_bg_daili, iv_tubiao;
        TextView tv_sum;
        ThemeColroButton tv_guanfang;
        LinearLayout ll_zuan, ll_back;
        RelativeLayout rl_top;
        View view_bg;
        View v_1, v_2,v_3;
        /**
         * Constant states of view_bg and ll_back as inflated; null when the view had no
         * background. Official items overwrite both with transparent colours, and these let later
         * binds put the originals back.
         */
        Drawable.ConstantState viewBgDefault, llBackDefault;
        /**
         * The Glide target currently loading rl_top's background for this row, or null when none
         * is pending.
         */
        SimpleTarget<Drawable> topTarget;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        // Only a fresh row is inflated and looked up; a recycled row reuses the holder from its
        // tag and keeps every view state left by its previous item until the resets below.
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.shouye_search, null);
            holder.tv_jiancheng = convertView.findViewById(R.id.tv_jiancheng);
            holder.tv_text = convertView.findViewById(R.id.tv_text);
            holder.tv_data = convertView.findViewById(R.id.tv_data);
            holder.tv_dealer_rank_item_icon_pro = convertView.findViewById(R.id.tv_dealer_rank_item_icon_pro);
            holder.tv_regulator_name = convertView.findViewById(R.id.tv_regulator_name);//名字
            holder.tv_dealer_rank_grade_num = convertView.findViewById(R.id.tv_dealer_rank_grade_num);//评级等级
            holder.tv_trader_head_label_1 = convertView.findViewById(R.id.tv_trader_head_label_1);//下面4个条件
            holder.tv_trader_head_label_2 = convertView.findViewById(R.id.tv_trader_head_label_2);
            holder.tv_trader_head_label_3 = convertView.findViewById(R.id.tv_trader_head_label_3);
            holder.tv_trader_head_label_4 = convertView.findViewById(R.id.tv_trader_head_label_4);
            holder.iv_regulator_item_bg_daili = convertView.findViewById(R.id.iv_regulator_item_bg_daili);//背景
            holder.iv_tubiao = convertView.findViewById(R.id.iv_tubiao);
            holder.tv_sum = convertView.findViewById(R.id.tv_sum);
            holder.ll_zuan = convertView.findViewById(R.id.ll_zuan);
            holder.v_1 = convertView.findViewById(R.id.v_1);
            holder.v_2 = convertView.findViewById(R.id.v_2);
            holder.v_3 = convertView.findViewById(R.id.v_3);
            holder.tv_guanfang = convertView.findViewById(R.id.tv_guanfang);
            holder.rl_top = convertView.findViewById(R.id.rl_top);
            holder.view_bg = convertView.findViewById(R.id.view_bg);
            holder.ll_back = convertView.findViewById(R.id.ll_back);
            // Captured before any bind changes the backgrounds, so the saved state is the layout's
            // own background and not an official item's transparent colour.
            holder.viewBgDefault = backgroundStateOf(holder.view_bg);
            holder.llBackDefault = backgroundStateOf(holder.ll_back);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // Any exception thrown while binding is caught below, so the row is still returned with
        // whatever had been set before the failure.
        try {
            ThemeColroButton guanfang = convertView.findViewById(R.id.tv_guanfang);
            guanfang.setVisibility(View.GONE);
            // Clearing the old target cancels a background load started for this row's previous
            // item; without it a late image could land on rl_top after this item is bound.
            if (holder.topTarget != null) {
                GlideApp.with(context).clear(holder.topTarget);
                holder.topTarget = null;
            }
            holder.rl_top.setBackgroundColor(Color.parseColor("#ffffff"));
            restoreBackground(holder.view_bg, holder.viewBgDefault);
            restoreBackground(holder.ll_back, holder.llBackDefault);
            // Official items get the badge, the badge colour and a remote background on rl_top.
            // The badge was hidden, any pending background load cleared, rl_top set to white and
            // the overlays restored above, so a recycled row never keeps another item's official
            // styling.
            if (list.get(position).isOffical()) {//是否认证
                guanfang.setVisibility(View.VISIBLE);
                holder.tv_guanfang.setText("" + list.get(position).getOfficalTip());
                holder.tv_guanfang.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_guanfang.applyTheme(Color.parseColor(list.get(position).getOfficalColor()));

                // The loaded drawable becomes rl_top's background rather than an ImageView's
                // content, which is why a custom target is used instead of into(ImageView).
                SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        holder.rl_top.setBackground(resource);
                    }
                };
                holder.topTarget = target;
                // The target is stored on the holder before the load starts, so the next bind of
                // this row can always clear it; the official image is not written to the disk
                // cache.
                GlideApp.with(context).load(list.get(position).getOfficalImage()).diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
                // Both overlays become fully transparent so the official background on rl_top
                // shows through them.
                holder.view_bg.setBackgroundColor(Color.parseColor("#00000000"));
                holder.ll_back.setBackgroundColor(Color.parseColor("#00000000"));
            }

            // The VR badge uses an animated drawable resource; it is cast to AnimationDrawable and
            // started on each bind where the item has VR, and hidden otherwise.
            ImageView iv_vr = convertView.findViewById(R.id.iv_vr);//vr标志
            if (list.get(position).isHasVR()) {
                iv_vr.setVisibility(View.VISIBLE);
                iv_vr.setImageResource(R.drawable.vr_loading_60x60);
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_vr.getDrawable();
                animationDrawable.start();
            } else {
                iv_vr.setVisibility(View.GONE);
            }

            // The English and Chinese names are joined with no separator, e.g. "ABC" and "中文" give
            // "ABC中文"; both name views get the same text, and the match branches below may replace
            // tv_jiancheng.
            if (!TextUtils.isEmpty(list.get(position).getChineseName())){
                holder.tv_jiancheng.setText(list.get(position).getEnglishName()+list.get(position).getChineseName());
                holder.tv_regulator_name.setText(list.get(position).getEnglishName()+list.get(position).getChineseName());
            }else {
                holder.tv_jiancheng.setText(list.get(position).getEnglishName());
                holder.tv_regulator_name.setText(list.get(position).getEnglishName());
            }
            // Scores at or below 0.0001, including zero and negatives, show the literal "0.00";
            // larger values go through RegulatorController.getGradeStr.
            double score = list.get(position).getScore();//评分
            if (score > 0.0001)
                holder.tv_dealer_rank_grade_num.setText("" + RegulatorController.getGradeStr(score));
            else
                holder.tv_dealer_rank_grade_num.setText("0.00");

            // All label views and separators are hidden first so a recycled row shows only the
            // labels of the current item.
            holder.ll_zuan.setVisibility(View.GONE);
            HashMap<Integer, List<String>> labelsByRegulatorId = list.get(position).getLabelsMap();
            holder.v_1.setVisibility(View.GONE);
            holder.v_2.setVisibility(View.GONE);
            holder.v_3.setVisibility(View.GONE);
            holder.tv_trader_head_label_1.setVisibility(View.GONE);
            holder.tv_trader_head_label_2.setVisibility(View.GONE);
            holder.tv_trader_head_label_3.setVisibility(View.GONE);
            holder.tv_trader_head_label_4.setVisibility(View.GONE);
            // Map keys are looked up as the integers 0 to size-1, and each label shows the first
            // string of its list; only keys 0 to 3 have a view, so a map of six entries shows four
            // labels. Each label after the first also shows the separators before it, e.g. key 2
            // shows v_1 and v_2.
            if (labelsByRegulatorId != null) {
                if (labelsByRegulatorId.size() > 0)
                for (int i = 0; i < labelsByRegulatorId.size(); i++) {
                    if (i == 0){
                        holder.tv_trader_head_label_1.setVisibility(View.VISIBLE);
                        holder.tv_trader_head_label_1.setText(labelsByRegulatorId.get(i).get(0));
                    }else if (i == 1){
                        holder.v_1.setVisibility(View.VISIBLE);
                        holder.tv_trader_head_label_2.setVisibility(View.VISIBLE);
                        holder.tv_trader_head_label_2.setText(labelsByRegulatorId.get(i).get(0));
                    }else if (i == 2){
                        holder.v_1.setVisibility(View.VISIBLE);
                        holder.v_2.setVisibility(View.VISIBLE);
                        holder.tv_trader_head_label_3.setVisibility(View.VISIBLE);
                        holder.tv_trader_head_label_3.setText(labelsByRegulatorId.get(i).get(0));
                    }else if (i == 3){
                        holder.v_1.setVisibility(View.VISIBLE);
                        holder.v_2.setVisibility(View.VISIBLE);
                        holder.v_3.setVisibility(View.VISIBLE);
                        holder.tv_trader_head_label_4.setVisibility(View.VISIBLE);
                        holder.tv_trader_head_label_4.setText(labelsByRegulatorId.get(i).get(0));
                    }

                }


            } else {
                holder.v_1.setVisibility(View.GONE);
                holder.v_2.setVisibility(View.GONE);
                holder.v_3.setVisibility(View.GONE);
                holder.tv_trader_head_label_1.setVisibility(View.GONE);
                holder.tv_trader_head_label_2.setVisibility(View.GONE);
                holder.tv_trader_head_label_3.setVisibility(View.GONE);
                holder.tv_trader_head_label_4.setVisibility(View.GONE);
            }

            // Match type 6 shows the first regulation's icon, short name and number with tv_text
            // visible; type 7 labels the line "相关名词: " (related term) and any other type "公司名称: "
            // (company name), both showing the matched name with tv_text hidden.
            if (list.get(position).getMatch() == 6) {//监管机构类型
                holder.tv_text.setVisibility(View.VISIBLE);
                if (list.get(position).getRegulations().size() > 0) {
                    // With an empty regulations list, tv_jiancheng keeps the name set above,
                    // tv_data is cleared and iv_tubiao shows the placeholder.
                    SearchDatalist.ContentBean.ResultBean.RegulationsBean regulationsBean = (SearchDatalist.ContentBean.ResultBean.RegulationsBean) list.get(position).getRegulations().get(0);
                    GlideApp.with(context).load(regulationsBean.getIcon()).placeholder(R.mipmap.icon).into(holder.iv_tubiao);
                    holder.tv_jiancheng.setText(regulationsBean.getEnglishShortName());
                    holder.tv_data.setText(regulationsBean.getNumber());
                } else {
                    holder.tv_data.setText("");
                    // Clearing Glide's request on iv_tubiao stops an icon load left from the row's
                    // previous item before the placeholder is set.
                    GlideApp.with(context).clear(holder.iv_tubiao);
                    holder.iv_tubiao.setImageResource(R.mipmap.icon);
                }

                holder.tv_data.setTextColor(Color.parseColor("#666666"));
            } else if (list.get(position).getMatch() == 7) {
                GlideApp.with(context).load(list.get(position).getImages().getICO().getUrl()).placeholder(R.mipmap.icon).into(holder.iv_tubiao);
                holder.tv_jiancheng.setText("相关名词: ");
                holder.tv_text.setVisibility(View.GONE);
                holder.tv_data.setText(list.get(position).getMatchName());
                holder.tv_data.setTextColor(Color.parseColor("#666666"));
            } else {
                GlideApp.with(context).load(list.get(position).getImages().getICO().getUrl()).placeholder(R.mipmap.icon).into(holder.iv_tubiao);
                holder.tv_jiancheng.setText("公司名称: ");
                holder.tv_text.setVisibility(View.GONE);
                holder.tv_data.setText(list.get(position).getMatchName());
                holder.tv_data.setTextColor(Color.parseColor("#666666"));
            }

            // The logo gets a rounded-corner transform with a 3 dp radius on all corners,
            // converted to pixels for this context.
            RequestOptions options = new RequestOptions()
                    .optionalTransform(new GildeImageView(BasicUtils.dip2px(context, 3), GildeImageView.CornerType.ALL));
            GlideApp.with(context).load(list.get(position).getImages().getLOGO().getUrl()).apply(options).placeholder(R.mipmap.jiaoyishang_moren).into(holder.iv_regulator_item_bg_daili);

            TextView tv_dealer_rank_item_icon_pro = convertView.findViewById(R.id.tv_dealer_rank_item_icon_pro);
            // The annotation tag gets white text when present; an empty annotation clears any text
            // left from a recycled row.
            if (!TextUtils.isEmpty(list.get(position).getAnnotation())) {
                tv_dealer_rank_item_icon_pro.setText("" + list.get(position).getAnnotation());
                tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv_dealer_rank_item_icon_pro.setText("");
            }
            if (!TextUtils.isEmpty(list.get(position).getColor())) {
                // mutate gives this view its own copy of the shape, so setting its colour does not
                // change other views that share the same drawable resource.
                GradientDrawable myGrad = (GradientDrawable) tv_dealer_rank_item_icon_pro.getBackground().mutate();
                myGrad.setColor(Color.parseColor(list.get(position).getColor()));
                tv_dealer_rank_item_icon_pro.setBackground(myGrad);
                // The tag is measured off-screen; when its measured width is below the x120
                // dimension, only the top-left corner is rounded with radius Dip.dip2 and the
                // other three corners are square.
                int[] measuredTextViewWidth = DUtils.unDisplayViewSize(tv_dealer_rank_item_icon_pro);
                int itemXY_60 = (int) context.getResources().getDimension(R.dimen.x120);
                if (measuredTextViewWidth[0] < itemXY_60) {
                    myGrad.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});
                }
            }

            holder.iv_regulator_item_bg_daili.setBackgroundResource(R.drawable.shape_round_disable);

        } catch (Exception e) {
            e.toString();
        }
        return convertView;
    }

    /**
     * Returns the background's constant state, from which new identical drawables can be created,
     * or null when the view has no background.
     */
    private static Drawable.ConstantState backgroundStateOf(View view) {
        Drawable background = view.getBackground();
        return background == null ? null : background.getConstantState();
    }

    /**
     * A new drawable is made from the state on each restore; a null state removes the background.
     */
    private static void restoreBackground(View view, Drawable.ConstantState state) {
        view.setBackground(state == null ? null : state.newDrawable());
    }


}
