/*
 * Renders a list of items in RecyclerView rows. Each row shows a colored category label, a title
 * prefixed with the first category name, body text, an optional rounded thumbnail with a border,
 * the trader's icon and name, a time string from MyString.getExposureTime, a country name and a
 * new-reply marker. Rows are inflated from onevsone_item and bound through ButterKnife in the
 * ViewHolder. The ViewHolder also handles the row click and reports the clicked position to the
 * listener. Two onBindViewHolder overloads fill the same views. The one that takes payloads also
 * decides the marker from whether the update carries payloads.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.newmy.OneVOneEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.List;

public class AuditAdapter extends RecyclerView.Adapter<AuditAdapter.ViewHolder> {
    /**
     * The constructor always replaces this with the caller's list, and the adapter reads that list
     * directly rather than a copy.
     */
    private List<OneVOneEntity.DataBean.ResultBean.ItemsBean> itemsBean = new ArrayList<>();
    private MyItemListener myItemListener;
    private Context context;


    public AuditAdapter(Context context, List<OneVOneEntity.DataBean.ResultBean.ItemsBean> itemsBean) {
        this.context = context;
        this.itemsBean = itemsBean;
    }

    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onevsone_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TextView tv_item_trader_news_status = holder.tv_item_trader_news_status;
        // mutate() gives this label its own drawable state, so recoloring it does not repaint
        // other views that share the same background resource. The cast requires the label
        // background in the layout to be a GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) tv_item_trader_news_status.getBackground().mutate();
        // With no categories, the label keeps whatever color and text the recycled holder last
        // showed.
        if (itemsBean.get(position).getCategories().size() > 0) {
            // The color mapped by TraderController is applied first, then replaced by the raw
            // category color whenever that string is non-empty. Color.parseColor throws on a
            // string it cannot parse.
            myGrad.setColor(Color.parseColor(TraderController.getTraderNewsLabelBgColor(itemsBean.get(position).getCategories().get(0).getColor())));
            tv_item_trader_news_status.setText(itemsBean.get(position).getCategories().get(0).getName());
            String colors = itemsBean.get(position).getCategories().get(0).getColor();
            if (!TextUtils.isEmpty(colors)) {
                myGrad.setColor(Color.parseColor(colors));
            }
        }
        TextView tv_item_trader_news_title = holder.tv_item_trader_news_title;
        float textSize = tv_item_trader_news_title.getTextSize();
        // The screen width stored under windows_arg/width is read, with 1080 passed as the default
        // value. getSwapLineText then uses it together with the title's current text size.
        int width = SharedPreferencesUtils.checkFlagValue(context, "windows_arg", "width", 1080);
        // The title text is the first category's name, then three spaces, then the original title.
        tv_item_trader_news_title.setText(DUtils.getSwapLineText(width, itemsBean.get(position).getCategories().get(0).getName() + "   " + itemsBean.get(position).getOriginalTitle(), textSize));
        holder.hot_item_content_tv.setText(itemsBean.get(position).getOriginalContent());
        ImageView iv_item_trader_news_img_right = holder.iv_item_trader_news_img_right;
        // The thumbnail is shown only when the first image has a non-empty abbr URL. Otherwise it
        // is set to GONE so a recycled row does not leave an earlier entry's image visible.
        if (itemsBean.get(position).getImages().size() > 0 && (!TextUtils.isEmpty(itemsBean.get(position).getImages().get(0).getAbbr()))) {
            // optionalTransform applies the 5 dp rounded-corner transform, converted to pixels,
            // only to resource types Glide can transform this way. Other loaded types are left
            // unchanged instead of failing the load.
            RequestOptions optionalTransform = new RequestOptions().
                    optionalTransform(new GildeImageView(BasicUtils.dip2px(context, 5.0F), GildeImageView.CornerType.ALL));
            iv_item_trader_news_img_right.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(itemsBean.get(position).getImages().get(0).getAbbr()).apply(optionalTransform).placeholder(R.mipmap.jiaoyishang_moren).into(iv_item_trader_news_img_right);
        } else {
            iv_item_trader_news_img_right.setVisibility(View.GONE);
        }
        // The border is reapplied on every bind, whether the thumbnail ended up visible or hidden.
        holder.iv_item_trader_news_img_right.setBorder(12, 1, Color.parseColor("#dfdfdf"));
        ImageView iv_item_trader_news_img = holder.iv_item_trader_news_img;
        GlideApp.with(context)
                .load(itemsBean.get(position).getTrader().getIco())    // define loaded url address
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)   // Set load failure display pictures
                .into(iv_item_trader_news_img);//交易商头像
        holder.tv_item_trader_news_name.setText(itemsBean.get(position).getTrader().getName());
        holder.tv_item_trader_news_date.setText(MyString.getExposureTime(itemsBean.get(position).getTime(), context));
        holder.tv_item_diqu.setText(itemsBean.get(position).getCountryName());

        RelativeLayout rl_huifu = holder.rl_huifu;
        // The reply marker is visible only while the entry reports a new append; both branches set
        // visibility so recycled rows are reset.
        if (itemsBean.get(position).isHasNewAppend()) {
            rl_huifu.setVisibility(View.VISIBLE);
        } else {
            rl_huifu.setVisibility(View.GONE);
        }
    }


    /**
     * RecyclerView calls this three-argument form for each bind. It passes an empty payload list
     * for a full bind, and the payloads given to notifyItemChanged for a partial one. The body
     * repeats the full bind. Only the title's category prefix and the reply marker are handled
     * differently.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        TextView tv_item_trader_news_status = holder.tv_item_trader_news_status;
        GradientDrawable myGrad = (GradientDrawable) tv_item_trader_news_status.getBackground().mutate();
        if (itemsBean.get(position).getCategories().size() > 0) {
            myGrad.setColor(Color.parseColor(TraderController.getTraderNewsLabelBgColor(itemsBean.get(position).getCategories().get(0).getColor())));
            tv_item_trader_news_status.setText(itemsBean.get(position).getCategories().get(0).getName());
            String colors = itemsBean.get(position).getCategories().get(0).getColor();
            if (!TextUtils.isEmpty(colors)) {
                myGrad.setColor(Color.parseColor(colors));
            }
        }
        TextView tv_item_trader_news_title = holder.tv_item_trader_news_title;
        float textSize = tv_item_trader_news_title.getTextSize();
        int width = SharedPreferencesUtils.checkFlagValue(context, "windows_arg", "width", 1080);
        // The category prefix is guarded here. For example, category "News" and title "Update"
        // give "News   Update", while an entry with no categories gets just "Update".
        tv_item_trader_news_title.setText(DUtils.getSwapLineText(width, (itemsBean.get(position).getCategories().size() > 0 ? itemsBean.get(position).getCategories().get(0).getName() + "   " : "") + itemsBean.get(position).getOriginalTitle(), textSize));


        holder.hot_item_content_tv.setText(itemsBean.get(position).getOriginalContent());
        ImageView iv_item_trader_news_img_right = holder.iv_item_trader_news_img_right;
        if (itemsBean.get(position).getImages().size() > 0 && (!TextUtils.isEmpty(itemsBean.get(position).getImages().get(0).getAbbr()))) {
            RequestOptions optionalTransform = new RequestOptions().
                    optionalTransform(new GildeImageView(BasicUtils.dip2px(context, 5.0F), GildeImageView.CornerType.ALL));
            iv_item_trader_news_img_right.setVisibility(View.VISIBLE);
            GlideApp.with(context).
                    load(itemsBean.get(position).getImages().get(0).getAbbr())
                    .apply(optionalTransform).placeholder(R.mipmap.jiaoyishang_moren)
                    .into(iv_item_trader_news_img_right);
        } else {
            iv_item_trader_news_img_right.setVisibility(View.GONE);
        }
        holder.iv_item_trader_news_img_right.setBorder(12, 1, Color.parseColor("#dfdfdf"));
        ImageView iv_item_trader_news_img = holder.iv_item_trader_news_img;
        GlideApp.with(context).
                load(itemsBean.get(position).getTrader().getIco())    // define loaded url address
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)   // Set load failure display pictures
                .into(iv_item_trader_news_img);


        holder.tv_item_trader_news_name.setText(itemsBean.get(position).getTrader().getName());
        holder.tv_item_trader_news_date.setText(MyString.getExposureTime(itemsBean.get(position).getTime(), context));

        holder.tv_item_diqu.setText(itemsBean.get(position).getCountryName());

        RelativeLayout rl_huifu = holder.rl_huifu;
        // a partial refresh (non-empty payloads) always hides the new-reply marker
        if (payloads.isEmpty()) {
            // On a full bind, the marker follows isHasNewAppend exactly as in the two-argument
            // version.
            if (itemsBean.get(position).isHasNewAppend()) {
                rl_huifu.setVisibility(View.VISIBLE);
            } else {
                rl_huifu.setVisibility(View.GONE);
            }
        } else {
            rl_huifu.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return itemsBean.size();
    }

    /**
     * The click listener is attached once per holder to the whole row view. getLayoutPosition is
     * read when the tap happens, so the listener receives the row's position as of the latest
     * layout, not the position from when the holder was created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_trader_news_status)
        TextView tv_item_trader_news_status;
        @BindView(R.id.tv_item_trader_news_title)
        TextView tv_item_trader_news_title;
        @BindView(R.id.hot_item_content_tv)
        TextView hot_item_content_tv;
        @BindView(R.id.iv_item_trader_news_img_right)
        MyImageView iv_item_trader_news_img_right;
        @BindView(R.id.iv_item_trader_news_img)
        ImageView iv_item_trader_news_img;
        @BindView(R.id.tv_item_trader_news_name)
        TextView tv_item_trader_news_name;
        @BindView(R.id.tv_item_trader_news_date)
        TextView tv_item_trader_news_date;
        @BindView(R.id.tv_item_diqu)
        TextView tv_item_diqu;
        @BindView(R.id.rl_huifu)
        RelativeLayout rl_huifu;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AuditAdapter.this.myItemListener != null) {
                        AuditAdapter.this.myItemListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
