/*
 * Fills the rows of a search result list, where each item is either a trader (type 1) or an agent
 * (type 2), in one shared row layout. `onCreateViewHolder` inflates the row and builds a
 * `ViewHolder`, which binds its views and forwards row clicks to the listener. `onBindViewHolder`
 * first undoes the state one trader row can leave on a recycled holder: a pending official
 * background load and a taller top area. It then shows or hides views by item type, by the item's
 * `match` value, and by how many badges or labels the item has. Remote images are loaded with
 * Glide into the holder's views.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.braredex.foreignexchangeeye.entity.newmy.AllSearchEntity;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class AllSearchAdapter  extends RecyclerView.Adapter<AllSearchAdapter.ViewHolder>{
    private Context context;
    /**
     * Replaced by the constructor with the caller's own list object, so the adapter reads whatever
     * that list holds at bind time, and `getItemCount` reports its size.
     */
    private List<AllSearchEntity.ContentBean.ResultBean.ItemsBean> list = new ArrayList<>();
    /**
     * Scratch map shared by every bind. It is cleared and refilled for each trader row that has
     * labels, so it holds only the most recent row's data.
     */
    private HashMap<Integer, List<String>> labelsMap = new HashMap<>(); //标签
    /**
     * Optional. Clicks are dropped while it is null.
     */
    private MyItemListener myItemListener;


    public AllSearchAdapter(Context context, List<AllSearchEntity.ContentBean.ResultBean.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Can be called after holders exist: each click reads this field when it happens.
     */
    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.allsearch_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final ViewHolder hold, final int position) {
        // Every step below runs inside this try. An exception stops binding at that point, and the
        // row keeps whatever was already set. Examples are `Color.parseColor` rejecting a colour
        // string, or a `get(0)` on an empty list.
        try {
            // A recycled holder may still have an official-background load from an earlier trader
            // row in flight. Clearing it stops that image from landing on this row's `rl_top`
            // later.
            if (hold.officalTarget != null){
                GlideApp.with(context).clear(hold.officalTarget);
                hold.officalTarget = null;
            }
            // Restore the height saved when the holder was built, because the official-trader
            // branch sets it to 300 pixels and a recycled holder would keep that height.
            ViewGroup.LayoutParams topParams = hold.rl_top.getLayoutParams();
            topParams.height = hold.rl_top_height;
            hold.rl_top.setLayoutParams(topParams);
            // Reset to white because an official trader row replaces this background with a
            // downloaded drawable.
            hold.rl_top.setBackgroundColor(Color.parseColor("#ffffff"));
            if (list.get(position).isIs_history_code()){//有历史数据时显示标记
                hold.tv_history.setVisibility(View.VISIBLE);
                hold.tv_history.applyTheme(Color.parseColor("#FFA658"));
            }else {
                hold.tv_history.setVisibility(View.GONE);
            }

            // Type 1 is handled as a trader and type 2 as an agent. Any other type gets only the
            // resets and the history flag above.
            if (list.get(position).getType() == 1){//不是代理
                hold.ll_pingfen.setVisibility(View.VISIBLE);
                ThemeColroButton tv_guanfang = hold.tv_guanfang;
                tv_guanfang.setVisibility(View.GONE);
                hold.rl_top.setBackgroundColor(Color.parseColor("#ffffff"));
                // An official trader gets a 300-pixel top area. It also shows a tip button themed
                // with the trader's colour string and gets a remote image as the top background.
                if (list.get(position).getTrader().isOffical()){
                    ViewGroup.LayoutParams params = hold.rl_top.getLayoutParams();
                    params.height = 300;
                    hold.rl_top.setLayoutParams(params);
                    tv_guanfang.setVisibility(View.VISIBLE);
                    tv_guanfang.setText(""+list.get(position).getTrader().getOfficalTip());
                    tv_guanfang.setTextColor(Color.parseColor("#ffffff"));
                    tv_guanfang.applyTheme(Color.parseColor(list.get(position).getTrader().getOfficalColor()));
                    // The target is kept on the holder so the next bind of this holder can cancel
                    // it.
                    SimpleTarget target = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drable, Transition<? super Drawable> transition) {
                            hold.rl_top.setBackground(drable);
                        }
                    };
                    hold.officalTarget = target;
                    // `DiskCacheStrategy.NONE` keeps this image out of Glide's disk cache, so it
                    // is fetched again when not in memory.
                    GlideApp.with(context).load(list.get(position).getTrader().getOfficalImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
                    // Both overlays become fully transparent so the downloaded background shows
                    // through them.
                    hold.view_bg.setBackgroundColor(Color.parseColor("#00000000"));
                    hold.ll_back.setVisibility(View.VISIBLE);
                    hold.ll_back.setBackgroundColor(Color.parseColor("#00000000"));
                }
                ImageView iv_vr = hold.iv_vr;
                if (list.get(position).getTrader().isHasVR()){
                    iv_vr.setVisibility(View.VISIBLE);
                    // The cast below needs `vr_loading_60x60` to be an animation drawable; `start`
                    // begins its frame loop.
                    iv_vr.setImageResource(R.drawable.vr_loading_60x60);
                    ((AnimationDrawable) iv_vr.getDrawable()).start();
                }else {
                    iv_vr.setVisibility(View.GONE);
                }

                // English and Chinese names are joined with no separator. For example, "Abc" and
                // "中文" show as "Abc中文". With no Chinese name, only the English name is shown.
                if (!TextUtils.isEmpty(list.get(position).getTrader().getChineseName())){
                    hold.tv_jiancheng.setText(list.get(position).getTrader().getEnglishName() + list.get(position).getTrader().getChineseName());
                    hold.tv_regulator_name.setText(list.get(position).getTrader().getEnglishName() + list.get(position).getTrader().getChineseName());
                }else{
                    hold.tv_jiancheng.setText(list.get(position).getTrader().getEnglishName());
                    hold.tv_regulator_name.setText(list.get(position).getTrader().getEnglishName());
                }

                double score = list.get(position).getTrader().getScore();
                // Scores at or below 0.0001 show the fixed text "0.00" instead of going through
                // `getGradeStr`.
                if (score > 0.0001){
                    hold.tv_dealer_rank_grade_num.setText(""+ RegulatorController.getGradeStr(score));
                }else{
                    hold.tv_dealer_rank_grade_num.setText("0.00");
                }

                // The `ll_zuan` row is only for agents; traders hide it.
                hold.ll_zuan.setVisibility(View.GONE);
                TreeMap labels = list.get(position).getTrader().getLabels();
                if (labels != null && labels.size() > 0){
                    Set keys = labels.keySet();
                    labelsMap.clear();
                    Iterator it = keys.iterator();
                    // The keys come from a `TreeMap`, so they come in ascending order. Index 0
                    // gets the smallest key's list, index 1 the next, and so on. The values are
                    // cast to `List<String>` without checking.
                    for (int i = 0; i < keys.size(); i++) {
                        if (it.hasNext()) {
                            String key = (String) it.next();
                            labelsMap.put(i, (List<String>) labels.get(key));
                        }
                    }

                    StringBuilder builder = RegulatorController.getStringByLabelHashMap(labelsMap);
                    // A null result ends binding for this row here, before the match-specific
                    // views, the logo, the annotation and the border below are set.
                    if (builder == null){
                        return;
                    }
                    // Long label text is cut to one line ending in an ellipsis.
                    hold.tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
                    hold.tv_trader_head_label_1.setMaxLines(1);
                    hold.tv_trader_head_label_1.setVisibility(View.VISIBLE);
                    hold.tv_trader_head_label_1.setText(builder.toString());
                }else{
                    hold.tv_trader_head_label_1.setVisibility(View.GONE);
                }



                // `match` picks what the middle line shows. A value of 6 shows the first
                // regulation's icon, short name and number. A value of 7 shows a related-term
                // prefix with the match name. Any other value shows a company-name prefix with the
                // match name.
                if (list.get(position).getTrader().getMatch() == 6){
                    hold.tv_text.setVisibility(View.VISIBLE);
                    // With no regulations, `tv_jiancheng` keeps the trader name set above, and
                    // `iv_tubiao` and `tv_data` are not changed.
                    if (list.get(position).getTrader().getRegulations().size() > 0){
                        GlideApp.with(context).load(list.get(position).getTrader().getRegulations().get(0).getIcon())
                                .placeholder(R.mipmap.icon)
                                .into(hold.iv_tubiao);
                        hold.tv_jiancheng.setText(list.get(position).getTrader().getRegulations().get(0).getEnglishShortName());
                        hold.tv_data.setText(list.get(position).getTrader().getRegulations().get(0).getNumber());
                    }
                    hold.tv_data.setTextColor(Color.parseColor("#666666"));
                }else if (list.get(position).getTrader().getMatch() == 7){
                    GlideApp.with(context).load(list.get(position).getTrader().getImages().getICO().getUrl())
                            .placeholder(R.mipmap.icon)
                            .into(hold.iv_tubiao);
                    hold.tv_jiancheng.setText("相关名词: ");
                    hold.tv_text.setVisibility(View.GONE);
                    // An empty match name leaves `tv_data` unchanged.
                    if (!TextUtils.isEmpty(list.get(position).getTrader().getMatchName())){
                        hold.tv_data.setText(list.get(position).getTrader().getMatchName());
                    }
                    hold.tv_data.setTextColor(Color.parseColor("#666666"));
                }else{
                    GlideApp.with(context).load(list.get(position).getTrader().getImages().getICO().getUrl())
                            .placeholder(R.mipmap.icon)
                            .into(hold.iv_tubiao);
                    hold.tv_jiancheng.setText("公司名称: ");
                    hold.tv_text.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(list.get(position).getTrader().getMatchName())){
                        hold.tv_data.setText(list.get(position).getTrader().getMatchName());
                    }
                    hold.tv_data.setTextColor(Color.parseColor("#666666"));
                }

                // The logo's corners are all rounded by 3dp, converted to pixels for this device.
                RequestOptions myOptions = new RequestOptions()
                        .optionalTransform(new GildeImageView(BasicUtils.dip2px(context, 3), GildeImageView.CornerType.ALL));
                GlideApp.with(context).load(list.get(position).getTrader().getImages().getLOGO().getUrl())
                        .apply(myOptions)
                        .placeholder(R.mipmap.jiaoyishang_moren)
                        .into(hold.iv_regulator_item_bg_daili);
                TextView tv_dealer_rank_item_icon_pro = hold.tv_dealer_rank_item_icon_pro;
                // With no annotation, the badge's text is not changed here.
                if (!TextUtils.isEmpty(list.get(position).getTrader().getAnnotation())){
                    tv_dealer_rank_item_icon_pro.setText(""+list.get(position).getTrader().getAnnotation());
                    tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                }
                if (!TextUtils.isEmpty(list.get(position).getTrader().getColor())) {
                // `mutate` gives this view its own copy of the background drawable, so setting the
                // colour does not tint other views that share the same drawable resource.
                GradientDrawable myGrad = (GradientDrawable) tv_dealer_rank_item_icon_pro.getBackground().mutate();
                myGrad.setColor(Color.parseColor(list.get(position).getTrader().getColor()));
                tv_dealer_rank_item_icon_pro.setBackground(myGrad);
                // If the badge's measured width is under the `x120` dimension, only its top-left
                // corner is rounded, by `Dip.dip2` on both axes. The other three corners are
                // square. `setCornerRadii` takes x/y pairs for top-left, top-right, bottom-right
                // and bottom-left, in that order.
                int[] num = DUtils.unDisplayViewSize(tv_dealer_rank_item_icon_pro);
                if (num[0] < (int)context.getResources().getDimension(R.dimen.x120)){
                    myGrad.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0f, 0f, 0f, 0f, 0f, 0f});
                }
                }
                // Both trader and agent rows give the logo the same 6/1 border in a light grey.
                hold.iv_regulator_item_bg_daili.setBorder(6, 1,  Color.parseColor("#dfdfdf"));
            }else if(list.get(position).getType() == 2){
                //代理
                if (list.get(position).getAgent().getMatch() == 5){
                    GlideApp.with(context).load(list.get(position).getAgent().getIco())
                            .placeholder(R.mipmap.icon)
                            .into(hold.iv_tubiao);
                    hold.tv_jiancheng.setText("公司名称: ");
                    hold.tv_text.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(list.get(position).getAgent().getMatchName())){
                        hold.tv_data.setText(list.get(position).getAgent().getMatchName());
                    }
                    hold.tv_data.setTextColor(Color.parseColor("#666666"));
                }
                // Agents swap the rating area for the `ll_zuan` badge row.
                hold.ll_pingfen.setVisibility(View.GONE);
                hold.ll_zuan.setVisibility(View.VISIBLE);
                TextView tv_ag_label = hold.tv_ag_label;
                TextView tv_ag_labe2 = hold.tv_ag_labe2;
                TextView tv_ag_labe3 = hold.tv_ag_labe3;
                //头部名称
                if (!TextUtils.isEmpty(list.get(position).getAgent().getChineseShortName())){
                    hold.tv_regulator_name.setText(list.get(position).getAgent().getChineseShortName());
                }

                // Badge count picks how many of the three badge views are shown: 0 hides all
                // three, and 1, 2 or 3 show that many. For more than three, only the first three
                // are shown and the rest are ignored.
                if (list.get(position).getAgent().getBadges().size() == 0){
                    tv_ag_label.setVisibility(View.GONE);
                    tv_ag_labe2.setVisibility(View.GONE);
                    tv_ag_labe3.setVisibility(View.GONE);
                }else if (list.get(position).getAgent().getBadges().size() == 1){
                    //一个标签
                    Drawable difficFs = context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg);
                    GradientDrawable myGrad = (GradientDrawable) difficFs.mutate();
                    // With a single badge, its background colour is also used for the 0.25dp
                    // stroke. The two-badge and three-badge cases use each badge's border colour
                    // for the stroke.
                    myGrad.setStroke(DensityUtil.dip2px(context, 0.25f), Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBackgroundColor()));//图边框
                    myGrad.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBackgroundColor()));//背景
                    tv_ag_label.setBackground(myGrad);
                    tv_ag_label.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getFontColor()));//字体颜色
                    tv_ag_label.setText(list.get(position).getAgent().getBadges().get(0).getName());//字样
                    tv_ag_label.setVisibility(View.VISIBLE);
                    tv_ag_labe2.setVisibility(View.GONE);
                    tv_ag_labe3.setVisibility(View.GONE);
                }else if (list.get(position).getAgent().getBadges().size() == 2){
                    //两个标签
                    Drawable difficFs = context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg);
                    GradientDrawable myGrad = (GradientDrawable) difficFs.mutate();
                    myGrad.setStroke(DensityUtil.dip2px(context, 0.25f), Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBorderColor()));//图边框
                    myGrad.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBackgroundColor()));//背景
                    tv_ag_label.setBackground(myGrad);
                    tv_ag_label.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getFontColor()));//字体颜色
                    tv_ag_label.setText(list.get(position).getAgent().getBadges().get(0).getName());//字样
                    Drawable difficFs2 = context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg);
                    GradientDrawable myGrad2 = (GradientDrawable) difficFs2.mutate();
                    myGrad2.setStroke(DensityUtil.dip2px(context, 0.25f), Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBorderColor()));//图边框
                    myGrad2.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBackgroundColor()));//背景
                    tv_ag_labe2.setBackground(myGrad2);
                    tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getFontColor()));
                    tv_ag_labe2.setText(list.get(position).getAgent().getBadges().get(1).getName());
                    tv_ag_label.setVisibility(View.VISIBLE);
                    tv_ag_labe2.setVisibility(View.VISIBLE);
                    tv_ag_labe3.setVisibility(View.GONE);
                }else if (list.get(position).getAgent().getBadges().size() == 3){
                    //三个标签
                    Drawable difficFs = context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg);
                    GradientDrawable myGrad = (GradientDrawable) difficFs.mutate();
                    myGrad.setStroke(DensityUtil.dip2px(context, 0.25f), Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBorderColor()));//图边框
                    myGrad.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBackgroundColor()));//背景
                    tv_ag_label.setBackground(myGrad);
                    tv_ag_label.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getFontColor()));//字体颜色
                    tv_ag_label.setText(list.get(position).getAgent().getBadges().get(0).getName());//字样
                    Drawable difficFs2 = context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg);
                    GradientDrawable myGrad2 = (GradientDrawable) difficFs2.mutate();
                    myGrad2.setStroke(DensityUtil.dip2px(context, 0.25f), Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBorderColor()));//图边框
                    myGrad2.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBackgroundColor()));//背景
                    tv_ag_labe2.setBackground(myGrad2);
                    tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getFontColor()));
                    tv_ag_labe2.setText(list.get(position).getAgent().getBadges().get(1).getName());
                    Drawable difficFs3 = context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg);
                    GradientDrawable myGrad3 = (GradientDrawable) difficFs3.mutate();
                    myGrad3.setStroke(DensityUtil.dip2px(context, 0.25f), Color.parseColor(list.get(position).getAgent().getBadges().get(2).getBorderColor()));//图边框
                    myGrad3.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(2).getBackgroundColor()));//背景
                    tv_ag_labe3.setBackground(myGrad3);
                    tv_ag_labe3.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(2).getFontColor()));
                    tv_ag_labe3.setText(list.get(position).getAgent().getBadges().get(2).getName());
                    tv_ag_label.setVisibility(View.VISIBLE);
                    tv_ag_labe2.setVisibility(View.VISIBLE);
                    tv_ag_labe3.setVisibility(View.VISIBLE);
                }else{
                    //三个以上标签时只显示前三个
                    Drawable difficFs = context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg);
                    GradientDrawable myGrad = (GradientDrawable) difficFs.mutate();
                    myGrad.setStroke(DensityUtil.dip2px(context, 0.25f), Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBorderColor()));//图边框
                    myGrad.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBackgroundColor()));//背景
                    tv_ag_label.setBackground(myGrad);
                    tv_ag_label.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getFontColor()));//字体颜色
                    tv_ag_label.setText(list.get(position).getAgent().getBadges().get(0).getName());//字样
                    Drawable difficFs2 = context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg);
                    GradientDrawable myGrad2 = (GradientDrawable) difficFs2.mutate();
                    myGrad2.setStroke(DensityUtil.dip2px(context, 0.25f), Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBorderColor()));//图边框
                    myGrad2.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBackgroundColor()));//背景
                    tv_ag_labe2.setBackground(myGrad2);
                    tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getFontColor()));
                    tv_ag_labe2.setText(list.get(position).getAgent().getBadges().get(1).getName());
                    Drawable difficFs3 = context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg);
                    GradientDrawable myGrad3 = (GradientDrawable) difficFs3.mutate();
                    myGrad3.setStroke(DensityUtil.dip2px(context, 0.25f), Color.parseColor(list.get(position).getAgent().getBadges().get(2).getBorderColor()));//图边框
                    myGrad3.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(2).getBackgroundColor()));//背景
                    tv_ag_labe3.setBackground(myGrad3);
                    tv_ag_labe3.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(2).getFontColor()));
                    tv_ag_labe3.setText(list.get(position).getAgent().getBadges().get(2).getName());
                    tv_ag_label.setVisibility(View.VISIBLE);
                    tv_ag_labe2.setVisibility(View.VISIBLE);
                    tv_ag_labe3.setVisibility(View.VISIBLE);
                }
                // Same rounded-corner logo load as the trader branch, using the agent's logo URL.
                RequestOptions myOptions = new RequestOptions()
                        .optionalTransform(new GildeImageView(BasicUtils.dip2px(context, 3), GildeImageView.CornerType.ALL));
                        GlideApp.with(context).load(list.get(position).getAgent().getLogo())
                        .apply(myOptions)
                        .placeholder(R.mipmap.jiaoyishang_moren)
                        .into(hold.iv_regulator_item_bg_daili);
                // Agents with no annotation show "IB" in the badge. Both cases use white text.
                if (!TextUtils.isEmpty(list.get(position).getAgent().getAnnotation())){
                    hold.tv_dealer_rank_item_icon_pro.setText(list.get(position).getAgent().getAnnotation());
                    hold.tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                }else{
                    hold.tv_dealer_rank_item_icon_pro.setText("IB");
                    hold.tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                }

                // The same per-view tint and narrow-width corner rule as the trader branch, using
                // the agent's colour string with no empty check before parsing.
                GradientDrawable myGrad = (GradientDrawable) hold.tv_dealer_rank_item_icon_pro.getBackground().mutate();
                myGrad.setColor(Color.parseColor(list.get(position).getAgent().getColor()));
                hold.tv_dealer_rank_item_icon_pro.setBackground(myGrad);
                int[] num = DUtils.unDisplayViewSize(hold.tv_dealer_rank_item_icon_pro);
                if (num[0] < (int)context.getResources().getDimension(R.dimen.x120)){
                    myGrad.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0f, 0f, 0f, 0f, 0f, 0f});
                }
                hold.iv_regulator_item_bg_daili.setBorder(6, 1,  Color.parseColor("#dfdfdf"));

                //标签
                if (list.get(position).getAgent().getLabels() != null){
                    // The labels are joined with "  |  " after each one. Then the last three
                    // characters are cut. For example, ["A", "B"] builds "A  |  B  |  ", which is
                    // shown as "A  |  B  ".
                    if (list.get(position).getAgent().getLabels().size() > 0){
                        hold.tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
                        hold.tv_trader_head_label_1.setMaxLines(1);
                        String labels = "";
                        for (int i = 0; i < list.get(position).getAgent().getLabels().size(); i++) {
                            labels = labels + list.get(position).getAgent().getLabels().get(i) + "  |  ";
                        }
                        hold.tv_trader_head_label_1.setVisibility(View.VISIBLE);
                        hold.tv_trader_head_label_1.setText(labels.substring(0, labels.length() - 3));
                    }else{
                        hold.tv_trader_head_label_1.setVisibility(View.GONE);
                    }

                }
            }
        }catch (Exception e){
            String m = e.toString();
        }
    }

    @Override
    public int getItemCount() {
        // Read from the shared list each time, so a caller that changes that list must notify the
        // adapter for the count and rows to match.
        return list.size();
    }


    /**
     * A non-static inner class, so the click handler can read the adapter's current
     * `myItemListener`.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_trader_head_label_1;
        TextView tv_trader_head_label_2;
        TextView tv_trader_head_label_3;
        TextView tv_trader_head_label_4;
        TextView tv_dealer_rank_grade_num;
        MyImageView iv_regulator_item_bg_daili;
        TextView tv_jiancheng;
        TextView tv_text;
        TextView tv_data;
        TextView tv_dealer_rank_item_icon_pro;
        TextView tv_regulator_name;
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
        /**
         * The official-background load started by the last bind, or null. It is kept so the next
         * bind can cancel it.
         */
        SimpleTarget officalTarget;
        /**
         * The top area's height from the layout, used to undo the 300-pixel height of official
         * trader rows.
         */
        int rl_top_height;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // This must come after `ButterKnife.bind`, since `rl_top` is only set there. It saves
            // the layout's value before any bind changes it.
            rl_top_height = rl_top.getLayoutParams().height;
            //Item点击事件
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemListener != null) {
                        // The position is read when the click happens, so it follows the row's
                        // place in the last layout pass rather than the position it was first
                        // bound at.
                        myItemListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
