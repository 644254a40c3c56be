/*
 * Fills a RecyclerView of search results in which each row is either a trader (type 1) or an agent
 * (type 2), taken from AoneAllSearchEntity items. onCreateViewHolder inflates the row, and the
 * ViewHolder records the layout's starting top height and back-panel visibility. onBindViewHolder
 * first restores those values, then sets names, scores, labels, badges, icons and logos for the
 * row's type, loading images through GlideApp. The item list is shared with the click listener,
 * which gets the clicked position and the whole list. notifyAdapter replaces or extends the list
 * and redraws every row.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.newmy.AoneAllSearchEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ThemeColroButton;
import com.libs.view.optional.util.Dip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class AoneSearchAdapter extends RecyclerView.Adapter<AoneSearchAdapter.ViewHolder> {

    /**
     * Holds the list object passed in, not a copy. Appends made by notifyAdapter go into whichever
     * list was assigned last, so the caller sees them if it still holds that object.
     */
    private List<AoneAllSearchEntity.ContentBean.ResultBean.ItemsBean> list = new ArrayList<>();//总体数据列表
    private Context context;
    /**
     * Scratch map shared by all trader rows. It is cleared and refilled on each trader bind, keyed
     * 0, 1, 2… by the order of the label groups.
     */
    private HashMap<Integer, List<String>> labelsMap = new HashMap<>();//打标签
    private List<String> existMembers = new ArrayList<>();

    public AoneSearchAdapter(Context context, List<AoneAllSearchEntity.ContentBean.ResultBean.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The row click handler calls this directly, so it has to be set before any row can be
     * clicked.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the clicked adapter position together with the full list, so the receiver can read
     * or flip the item's selection flag and then refresh.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int pos, List<AoneAllSearchEntity.ContentBean.ResultBean.ItemsBean> datalist);
    }


    /**
     * With isAdd false the given list replaces the current one. With isAdd true its items are
     * appended, for example 20 + 10 = 30 rows. Either way notifyDataSetChanged rebinds every
     * visible row, not only the new range.
     */
    public void notifyAdapter(List<AoneAllSearchEntity.ContentBean.ResultBean.ItemsBean> list, boolean isAdd) {
        if (!isAdd) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still used to work out the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anoesearch_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ImageView mcheckbox = holder.mcheckbox;

        // The checkbox image follows only the item's isSelect flag. Both states are set on every
        // bind, so a recycled row never keeps the previous item's image.
        if (list.get(holder.getAdapterPosition()).isSelect()) {
            mcheckbox.setImageResource(R.mipmap.im_select);
        } else {
            mcheckbox.setImageResource(R.mipmap.im_unselect);
        }
        // The listener is replaced on every bind. It reads getAdapterPosition when clicked rather
        // than using the captured position, so it reports the row's current index if items moved
        // after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), list);
            }
        });

        try {
            // Puts back the height and ll_back visibility that were captured when the holder was
            // created. The official-trader branch below changes both, to 300 px and VISIBLE, and a
            // recycled holder would otherwise keep those values for a different item.
            ViewGroup.LayoutParams topParams = holder.rl_top.getLayoutParams();
            topParams.height = holder.rl_top_height;
            holder.rl_top.setLayoutParams(topParams);
            holder.ll_back.setVisibility(holder.ll_back_visibility);
            // Type 1 shows the score panel and hides the official button. The button is shown
            // again only when the trader is official.
            if (list.get(position).getType() == 1) {
                //代表监管商
                holder.ll_pingfen.setVisibility(View.VISIBLE);
                holder.tv_guanfang.setVisibility(View.GONE);
                holder.rl_top.setBackgroundColor(Color.parseColor("#ffffff"));
                //判断监管是否是官方
                if (list.get(position).getTrader().isOffical()) {
                    // Official traders get a taller header, fixed at 300 px, with the official tip
                    // drawn in white on a button tinted with the trader's official colour.
                    ViewGroup.LayoutParams layoutParams = holder.rl_top.getLayoutParams();
                    layoutParams.height = 300;
                    holder.rl_top.setLayoutParams(layoutParams);
                    holder.tv_guanfang.setVisibility(View.VISIBLE);
                    holder.tv_guanfang.setText(list.get(position).getTrader().getOfficalTip() + "");
                    holder.tv_guanfang.setTextColor(Color.parseColor("#ffffff"));
                    holder.tv_guanfang.applyTheme(Color.parseColor(list.get(position).getTrader().getOfficalColor()));
                    // The background image loads asynchronously. The callback checks that the
                    // holder still sits at the bound position, so a late image is not painted onto
                    // a row that has been reused for another item.
                    SimpleTarget target_bg = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (holder.getAdapterPosition() == position) {
                                holder.rl_top.setBackground(resource);
                            }
                        }
                    };
                    // DiskCacheStrategy.NONE keeps this image out of Glide's disk cache, so each
                    // bind fetches it again unless it is still held in memory.
                    GlideApp.with(context).load(list.get(position).getTrader().getOfficalImage()).diskCacheStrategy(DiskCacheStrategy.NONE).into(target_bg);
                    // view_bg and ll_back are made fully transparent so the loaded header image
                    // shows through them.
                    holder.view_bg.setBackgroundColor(Color.parseColor("#00000000"));
                    holder.ll_back.setVisibility(View.VISIBLE);
                    holder.ll_back.setBackgroundColor(Color.parseColor("#00000000"));
                }
                final ImageView vr = holder.iv_vr;
                if (list.get(position).getTrader().isHasVR()) {
                    vr.setVisibility(View.VISIBLE);
                    vr.setImageResource(R.drawable.vr_loading_60x60);
                    // The cast holds only because vr_loading_60x60 is an animation resource. The
                    // animation is started each time the row binds with VR.
                    AnimationDrawable drawable = (AnimationDrawable) vr.getDrawable();
                    drawable.start();
                } else {
                    vr.setVisibility(View.GONE);
                }
                //判断是否有中文名
                if (!TextUtils.isEmpty(list.get(position).getTrader().getChineseName())) {
                    // The English and Chinese names are joined with no separator, so "ABC" and "甲"
                    // become "ABC甲". The same text goes into both tv_jiancheng and
                    // tv_regulator_name.
                    holder.tv_jiancheng.setText(list.get(position).getTrader().getEnglishName() + list.get(position).getTrader().getChineseName());
                    holder.tv_regulator_name.setText(list.get(position).getTrader().getEnglishName() + list.get(position).getTrader().getChineseName());
                } else {
                    holder.tv_jiancheng.setText(list.get(position).getTrader().getEnglishName());
                    holder.tv_regulator_name.setText(list.get(position).getTrader().getEnglishName());
                }

                //偏差值等级
                double zuan_grade = list.get(position).getTrader().getScore();
                // Scores at or below 0.0001, including 0 and negatives, show the fixed text
                // "0.00". Anything larger is formatted by RegulatorController.getGradeStr.
                if (zuan_grade > 0.0001) {
                    holder.tv_dealer_rank_grade_num.setText(RegulatorController.getGradeStr(zuan_grade) + "");
                } else {
                    holder.tv_dealer_rank_grade_num.setText("0.00");
                }

                holder.ll_zuan.setVisibility(View.GONE);
                //监管标签
                TreeMap<String, List<String>> labels = list.get(position).getTrader().getLabels();
                if (labels != null && labels.size() > 0) {
                    Set<String> keys = labels.keySet();

                    labelsMap.clear();

                    Iterator<String> iterator = keys.iterator();
                    // The loop bound and hasNext always agree, since both come from the same key
                    // set. Each pass moves one key into labelsMap.
                    for (int i = 0; i < keys.size(); i++) {
                        if (iterator.hasNext()) {
                            String key = iterator.next();
                            labelsMap.put(i, labels.get(key));
                        }
                    }
                    StringBuilder labelStr = RegulatorController.getStringByLabelHashMap(labelsMap);
                    if (labelStr == null) {
                        return;
                    }
                    // The joined label text is kept to one line and ends in an ellipsis when it is
                    // too wide.
                    holder.tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
                    holder.tv_trader_head_label_1.setMaxLines(1);

                    holder.tv_trader_head_label_1.setVisibility(View.VISIBLE);
                    holder.tv_trader_head_label_1.setText(labelStr.toString());

                } else {
                    holder.tv_trader_head_label_1.setVisibility(View.GONE);
                }

                // Match 6 shows the tv_text line plus the first regulation's icon, short name and
                // number. The short name overwrites the trader name put into tv_jiancheng above.
                if (list.get(position).getTrader().getMatch() == 6) {

                    holder.tv_text.setVisibility(View.VISIBLE);
                    // With no regulations, the icon, tv_jiancheng and tv_data are not set here.
                    // They keep the trader name from above and whatever the recycled row last
                    // held.
                    if (list.get(position).getTrader().getRegulations().size() > 0) {
                        //只显示第一个监管
                        final ImageView iv_1 = holder.iv_tubiao;
                        GlideApp.with(context).load(list.get(position).getTrader().getRegulations().get(0).getIcon()).placeholder(R.mipmap.icon).into(iv_1);
                        holder.tv_jiancheng.setText(list.get(position).getTrader().getRegulations().get(0).getEnglishShortName());
                        holder.tv_data.setText(list.get(position).getTrader().getRegulations().get(0).getNumber());
                    }
                    holder.tv_data.setTextColor(Color.parseColor("#666666"));
                } else if (list.get(position).getTrader().getMatch() == 7) {
                    //相关名词
                    final ImageView iv_1 = holder.iv_tubiao;
                    // Match 7 shows the trader's ICO image, a fixed "相关名词" caption and the matched
                    // term.
                    GlideApp.with(context).load(list.get(position).getTrader().getImages().getICO().getUrl()).placeholder(R.mipmap.icon).into(iv_1);
                    holder.tv_jiancheng.setText("相关名词: ");
                    holder.tv_text.setVisibility(View.GONE);
                    // The matched term is written only when it is non-empty. Otherwise tv_data
                    // keeps its earlier text.
                    if (!TextUtils.isEmpty(list.get(position).getTrader().getMatchName())) {
                        holder.tv_data.setText(list.get(position).getTrader().getMatchName());
                    }
                    holder.tv_data.setTextColor(Color.parseColor("#666666"));
                } else {
                    //公司名称
                    final ImageView iv_1 = holder.iv_tubiao;
                    // Any other match value shows the ICO image, a fixed "公司名称" caption and the
                    // matched company name.
                    GlideApp.with(context).load(list.get(position).getTrader().getImages().getICO().getUrl()).placeholder(R.mipmap.icon).into(iv_1);
                    holder.tv_jiancheng.setText("公司名称: ");
                    holder.tv_text.setVisibility(View.GONE);
                    //显示公司名称
                    if (!TextUtils.isEmpty(list.get(position).getTrader().getMatchName())) {
                        holder.tv_data.setText(list.get(position).getTrader().getMatchName());
                    }
                    holder.tv_data.setTextColor(Color.parseColor("#666666"));
                }

                // The logo is drawn with all four corners rounded at 3 dp by the GildeImageView
                // transform. The placeholder shows while the image loads.
                RequestOptions options = new RequestOptions().optionalTransform(new GildeImageView(BasicUtils.dip2px(context, 3), GildeImageView.CornerType.ALL));
                GlideApp.with(context).load(list.get(position).getTrader().getImages().getLOGO().getUrl()).apply(options).placeholder(R.mipmap.jiaoyishang_moren).into(holder.iv_regulator_item_bg_daili);


                //经纪商监管备注
                final TextView tv_pro = holder.tv_dealer_rank_item_icon_pro;
                // A trader without an annotation gets empty text, so the recycled row's earlier
                // annotation does not stay on screen.
                if (!TextUtils.isEmpty(list.get(position).getTrader().getAnnotation())) {
                    tv_pro.setText(list.get(position).getTrader().getAnnotation() + "");
                    tv_pro.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv_pro.setText("");
                }
                if (!TextUtils.isEmpty(list.get(position).getTrader().getColor())) {
                    // mutate gives this view its own drawable state, so recolouring it does not
                    // change other views built from the same background. The cast assumes the
                    // background is a GradientDrawable.
                    GradientDrawable myGrad = (GradientDrawable) tv_pro.getBackground().mutate();
                    myGrad.setColor(Color.parseColor(list.get(position).getTrader().getColor()));
                    tv_pro.setBackground(myGrad);
                    // Takes the first element of DUtils.unDisplayViewSize for the tag and compares
                    // it with the x120 dimension, which decides the corner shape.
                    int widths = DUtils.unDisplayViewSize(tv_pro)[0];

                    // Only a tag narrower than x120 gets this radii array, rounding its top-left
                    // corner by Dip.dip2. A wider tag keeps the corners its drawable already has.
                    if (widths < (int) context.getResources().getDimension(R.dimen.x120)) {
                        float[] radiusArr = {Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0};//每角两个半径值，顺序是左上右上右下左下，只保留左上角圆角
                        myGrad.setCornerRadii(radiusArr);
                    }
                }

                holder.iv_regulator_item_bg_daili.setBorder(6, 1, Color.parseColor("#dfdfdf"));


                //判断是否是代理商
            } else if (list.get(position).getType() == 2) {
                // For agents, only match 5 fills the match line; other values clear iv_tubiao,
                // tv_jiancheng and tv_data.
                if (list.get(position).getAgent().getMatch() == 5) {
                    //公司名称
                    final ImageView iv_1 = holder.iv_tubiao;
                    // Agent match 5 shows the agent's ico, a fixed "公司名称" caption and the matched
                    // name. An empty name leaves tv_data unchanged.
                    GlideApp.with(context).load(list.get(position).getAgent().getIco()).placeholder(R.mipmap.icon).into(iv_1);
                    holder.tv_jiancheng.setText("公司名称: ");
                    holder.tv_text.setVisibility(View.GONE);
                    //显示公司名称
                    if (!TextUtils.isEmpty(list.get(position).getAgent().getMatchName())) {
                        holder.tv_data.setText(list.get(position).getAgent().getMatchName());
                    }
                    holder.tv_data.setTextColor(Color.parseColor("#666666"));
                } else {
                    // Clearing the Glide request cancels any load still pending for this ImageView
                    // and empties it, so a recycled row shows no leftover icon.
                    GlideApp.with(context).clear(holder.iv_tubiao);
                    holder.tv_jiancheng.setText("");
                    holder.tv_data.setText("");
                }

                // Agents hide the score panel and show ll_zuan, the reverse of the trader branch.
                holder.ll_pingfen.setVisibility(View.GONE);
                holder.ll_zuan.setVisibility(View.VISIBLE);
                //设置徽章标签
                final TextView tv_ag_label = holder.tv_ag_label;
                final TextView tv_ag_labe2 = holder.tv_ag_labe2;
                final TextView tv_ag_labe3 = holder.tv_ag_labe3;
                // An empty Chinese short name leaves tv_regulator_name with whatever text it held
                // before.
                if (!TextUtils.isEmpty(list.get(position).getAgent().getChineseShortName())) {
                    holder.tv_regulator_name.setText(list.get(position).getAgent().getChineseShortName());
                }
                // At most three badge views exist. Each visible badge gets its own mutated copy of
                // shape_corner_trader_fs_bg with a 0.25 dp stroke, so colours do not leak between
                // badges or rows.
                if (list.get(position).getAgent().getBadges().size() == 0) {
                    tv_ag_label.setVisibility(View.GONE);
                    tv_ag_labe2.setVisibility(View.GONE);
                    tv_ag_labe3.setVisibility(View.GONE);
                } else if (list.get(position).getAgent().getBadges().size() == 1) {
                    // With one badge, both the stroke and the fill take the badge's background
                    // colour. The second and third badge views are hidden.
                    GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    drawable.setStroke(DensityUtil.dip2px(context, 0.25f),
                            Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBackgroundColor()));
                    drawable.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBackgroundColor()));
                    tv_ag_label.setBackground(drawable);
                    tv_ag_label.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getFontColor()));
                    tv_ag_label.setText(list.get(position).getAgent().getBadges().get(0).getName());
                    tv_ag_label.setVisibility(View.VISIBLE);
                    tv_ag_labe2.setVisibility(View.GONE);
                    tv_ag_labe3.setVisibility(View.GONE);
                } else if (list.get(position).getAgent().getBadges().size() == 2) {
                    // With two badges, the first two views take each badge's border, fill and font
                    // colour, and the third view is hidden.
                    GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    drawable.setStroke(DensityUtil.dip2px(context, 0.25f),
                            Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBorderColor()));
                    drawable.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBackgroundColor()));
                    tv_ag_label.setBackground(drawable);
                    tv_ag_label.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getFontColor()));
                    tv_ag_label.setText(list.get(position).getAgent().getBadges().get(0).getName());

                    GradientDrawable drawable2 = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    drawable2.setStroke(DensityUtil.dip2px(context, 0.25f),
                            Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBorderColor()));
                    drawable2.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBackgroundColor()));
                    tv_ag_labe2.setBackground(drawable2);
                    tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getFontColor()));
                    tv_ag_labe2.setText(list.get(position).getAgent().getBadges().get(1).getName());
                    tv_ag_label.setVisibility(View.VISIBLE);
                    tv_ag_labe2.setVisibility(View.VISIBLE);
                    tv_ag_labe3.setVisibility(View.GONE);
                } else if (list.get(position).getAgent().getBadges().size() == 3) {
                    // With three badges, all three views are filled, each from the badge at the
                    // same index.
                    GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    drawable.setStroke(DensityUtil.dip2px(context, 0.25f),
                            Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBorderColor()));
                    drawable.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBackgroundColor()));
                    tv_ag_label.setBackground(drawable);
                    tv_ag_label.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getFontColor()));
                    tv_ag_label.setText(list.get(position).getAgent().getBadges().get(0).getName());

                    GradientDrawable drawable2 = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    drawable2.setStroke(DensityUtil.dip2px(context, 0.25f),
                            Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBorderColor()));
                    drawable2.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBackgroundColor()));
                    tv_ag_labe2.setBackground(drawable2);
                    tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getFontColor()));
                    tv_ag_labe2.setText(list.get(position).getAgent().getBadges().get(1).getName());

                    GradientDrawable drawable3 = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    drawable3.setStroke(DensityUtil.dip2px(context, 0.25f),
                            Color.parseColor(list.get(position).getAgent().getBadges().get(2).getBorderColor()));
                    drawable3.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(2).getBackgroundColor()));
                    tv_ag_labe3.setBackground(drawable3);
                    tv_ag_labe3.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(2).getFontColor()));
                    tv_ag_labe3.setText(list.get(position).getAgent().getBadges().get(2).getName());

                    tv_ag_label.setVisibility(View.VISIBLE);
                    tv_ag_labe2.setVisibility(View.VISIBLE);
                    tv_ag_labe3.setVisibility(View.VISIBLE);
                } else {
                    // With more than three badges, only the first three are shown. For example,
                    // five badges fill the three views from indexes 0 to 2, and indexes 3 and 4
                    // are ignored.
                    GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    drawable.setStroke(DensityUtil.dip2px(context, 0.25f),
                            Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBorderColor()));
                    drawable.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getBackgroundColor()));
                    tv_ag_label.setBackground(drawable);
                    tv_ag_label.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(0).getFontColor()));
                    tv_ag_label.setText(list.get(position).getAgent().getBadges().get(0).getName());

                    GradientDrawable drawable2 = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    drawable2.setStroke(DensityUtil.dip2px(context, 0.25f),
                            Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBorderColor()));
                    drawable2.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getBackgroundColor()));
                    tv_ag_labe2.setBackground(drawable2);
                    tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(1).getFontColor()));
                    tv_ag_labe2.setText(list.get(position).getAgent().getBadges().get(1).getName());

                    GradientDrawable drawable3 = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    drawable3.setStroke(DensityUtil.dip2px(context, 0.25f),
                            Color.parseColor(list.get(position).getAgent().getBadges().get(2).getBorderColor()));
                    drawable3.setColor(Color.parseColor(list.get(position).getAgent().getBadges().get(2).getBackgroundColor()));
                    tv_ag_labe3.setBackground(drawable3);
                    tv_ag_labe3.setTextColor(Color.parseColor(list.get(position).getAgent().getBadges().get(2).getFontColor()));
                    tv_ag_labe3.setText(list.get(position).getAgent().getBadges().get(2).getName());

                    tv_ag_label.setVisibility(View.VISIBLE);
                    tv_ag_labe2.setVisibility(View.VISIBLE);
                    tv_ag_labe3.setVisibility(View.VISIBLE);
                }


                // The agent logo uses the same 3 dp rounded transform and placeholder as the
                // trader logo.
                RequestOptions options = new RequestOptions().optionalTransform(new GildeImageView(BasicUtils.dip2px(context, 3), GildeImageView.CornerType.ALL));
                GlideApp.with(context).load(list.get(position).getAgent().getLogo()).apply(options).placeholder(R.mipmap.jiaoyishang_moren).into(holder.iv_regulator_item_bg_daili);
                // Agents always show the fixed "IB" tag on the #6EB4DE fill, instead of a per-item
                // annotation and colour.
                holder.tv_dealer_rank_item_icon_pro.setText("IB");
                holder.tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));

                GradientDrawable myGrad = (GradientDrawable) holder.tv_dealer_rank_item_icon_pro.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#6EB4DE"));
                holder.tv_dealer_rank_item_icon_pro.setBackground(myGrad);


                // The same width test as for traders: a tag narrower than x120 keeps only its
                // top-left corner rounded.
                int widths = DUtils.unDisplayViewSize(holder.tv_dealer_rank_item_icon_pro)[0];

                if (widths < (int) context.getResources().getDimension(R.dimen.x120)) {
                    float[] radiusArr = {Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0};//每角两个半径值，顺序是左上右上右下左下，只保留左上角圆角
                    myGrad.setCornerRadii(radiusArr);
                }


                holder.iv_regulator_item_bg_daili.setBorder(6, 1, Color.parseColor("#dfdfdf"));
                String labelstr = "";
                // When getLabels returns null, tv_trader_head_label_1 is left as it was. Only an
                // empty list hides it.
                if (list.get(position).getAgent().getLabels() != null) {
                    if (list.get(position).getAgent().getLabels().size() > 0) {
                        holder.tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
                        holder.tv_trader_head_label_1.setMaxLines(1);
                        for (int i = 0; i < list.get(position).getAgent().getLabels().size(); i++) {
                            String element = list.get(position).getAgent().getLabels().get(i);

                            // Each label is followed by "  |  " (two spaces, bar, two spaces). For
                            // ["A", "B"] this builds "A  |  B  |  ".
                            labelstr = labelstr + element + "  |  ";
                        }
                        holder.tv_trader_head_label_1.setVisibility(View.VISIBLE);
                        // Dropping the last three characters removes the final "|  ". "A  |  B  |
                        // " becomes "A  |  B  ", with the two trailing spaces kept.
                        labelstr = labelstr.substring(0, labelstr.length() - 3);
                        holder.tv_trader_head_label_1.setText(labelstr);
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
        return list.size();
    }

    /**
     * The row views are bound by ButterKnife in the constructor. The two int fields keep the
     * layout's starting values so each bind can restore them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_jiancheng)
        TextView tv_jiancheng;
        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.tv_data)
        TextView tv_data;
        @BindView(R.id.tv_dealer_rank_item_icon_pro)
        TextView tv_dealer_rank_item_icon_pro;//监管商备注
        @BindView(R.id.tv_regulator_name)
        TextView tv_regulator_name;//监管商名称
        @BindView(R.id.tv_dealer_rank_grade_num)
        TextView tv_dealer_rank_grade_num;//监管商偏差值
        @BindView(R.id.tv_trader_head_label_1)
        TextView tv_trader_head_label_1;//监管商标签
        @BindView(R.id.tv_trader_head_label_2)
        TextView tv_trader_head_label_2;
        @BindView(R.id.tv_trader_head_label_3)
        TextView tv_trader_head_label_3;
        @BindView(R.id.tv_trader_head_label_4)
        TextView tv_trader_head_label_4;
        @BindView(R.id.iv_regulator_item_bg_daili)
        MyImageView iv_regulator_item_bg_daili;//显示IB或经纪商图片
        @BindView(R.id.iv_tubiao)
        ImageView iv_tubiao;

        @BindView(R.id.v_1)
        View v_1;

        @BindView(R.id.v_2)
        View v_2;

        @BindView(R.id.v_3)
        View v_3;

        @BindView(R.id.ll_zuan)
        LinearLayout ll_zuan;//IB钻石

        @BindView(R.id.ll_back)
        LinearLayout ll_back;

        @BindView(R.id.tv_guanfang)
        ThemeColroButton tv_guanfang;

        @BindView(R.id.rl_top)
        RelativeLayout rl_top;

        @BindView(R.id.view_bg)
        View view_bg;

        @BindView(R.id.iv_vr)
        ImageView iv_vr;

        @BindView(R.id.tv_ag_label)//标签1
                TextView tv_ag_label;
        @BindView(R.id.tv_ag_labe2)//标签2
                TextView tv_ag_labe2;
        @BindView(R.id.tv_ag_labe3)//标签3
                TextView tv_ag_labe3;
        @BindView(R.id.ll_pingfen)
        LinearLayout ll_pingfen;
        @BindView(R.id.mcheckbox)
        ImageView mcheckbox;

        /**
         * The header height from the inflated layout params, read once in the constructor before
         * any bind changes it.
         */
        int rl_top_height;
        /**
         * The ll_back visibility from the inflated layout, restored at the start of every bind.
         */
        int ll_back_visibility;


        public ViewHolder(View itemView) {
            super(itemView);
            // The views must be bound before rl_top and ll_back are read on the next lines, since
            // those fields are null until ButterKnife.bind sets them.
            ButterKnife.bind(this, itemView);
            rl_top_height = rl_top.getLayoutParams().height;
            ll_back_visibility = ll_back.getVisibility();
        }


    }
}
