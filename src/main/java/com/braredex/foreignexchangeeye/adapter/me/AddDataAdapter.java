/*
 * Shows a list of user entries in a RecyclerView, one row per entry, with an avatar, a name, an
 * identity label, an optional content line and badge images. onCreateViewHolder inflates
 * phone_list_layout, and the ViewHolder binds its fields through ButterKnife. onBindViewHolder
 * then fills those fields from the entry at the given position. The adapter keeps the list passed
 * to the constructor itself rather than a copy, so getItemCount and binding always read that same
 * list. Taps on a row's add area go to whatever listener setMyItemListener last stored.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.AddHaoyouEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AddDataAdapter extends RecyclerView.Adapter<AddDataAdapter.ViewHolder> {
    /**
     * The constructor always overwrites this with its argument, so a null list there would make
     * getItemCount throw.
     */
    private List<AddHaoyouEntity.DataBean.ResultBean> itemsBean = new ArrayList<>();
    /**
     * May stay null; the click handler checks it before every call.
     */
    private MyItemListener myItemListener;
    private Context context;


    public AddDataAdapter(Context context, List<AddHaoyouEntity.DataBean.ResultBean> itemsBean) {
        this.context = context;
        this.itemsBean = itemsBean;
    }

    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageView iv_imag = holder.iv_imag;
        ImageView iv_biaoshi = holder.iv_biaoshi;
        TextView tv_add_name = holder.tv_add_name;
        TextView tv_shenfen = holder.tv_shenfen;
        TextView tv_gongsi = holder.tv_gongsi;
        TextView btn_add_haoyou = holder.btn_add_haoyou;
        // The avatar is loaded with a rounded-corner transform of radius 10 and margin 0, applied
        // to all four corners.
        Glide.with(context).load(itemsBean.get(position).getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))).into(iv_imag);
        tv_add_name.setText(itemsBean.get(position).getUsername());
        tv_shenfen.setText(itemsBean.get(position).getIdentityName());
        // Null or empty content hides the line with GONE so it takes no space. The else branch
        // matters because a recycled row may still hold an earlier entry's text.
        if (!TextUtils.isEmpty(itemsBean.get(position).getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(itemsBean.get(position).getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
        }

        // A non-empty VIP picture switches the identity label to the VIP style: badge visible,
        // view_1 visible, another text color and background, and four leading spaces instead of
        // one. Both branches set every one of these properties, so a recycled row never keeps the
        // other style. The label text set a few lines above is overwritten here in either case.
        if (!TextUtils.isEmpty(itemsBean.get(position).getVippic())) {
            GlideApp.with(context).load(itemsBean.get(position).getVippic()).placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_isvip);
            holder.iv_isvip.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
            holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            holder.view_1.setVisibility(View.VISIBLE);

            holder.tv_shenfen.setText("    " + itemsBean.get(position).getIdentityName() + " ");
        } else {
            holder.iv_isvip.setVisibility(View.GONE);

            holder.tv_shenfen.setText(" " + itemsBean.get(position).getIdentityName() + " ");
            holder.view_1.setVisibility(View.GONE);
            holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            holder.tv_shenfen.setTextColor(Color.parseColor("#3296FA"));
        }
        // Clearing any pending load and hiding the badge first resets a recycled row. Without
        // this, an earlier entry's badge could finish loading into the view or stay visible.
        GlideApp.with(context).clear(holder.iv_biaoshi);
        holder.iv_biaoshi.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(itemsBean.get(position).getAuthpic())) {
            GlideApp.with(context).load(itemsBean.get(position).getAuthpic()).placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_biaoshi);
            holder.iv_biaoshi.setVisibility(View.VISIBLE);
        }
        // When both pictures exist, this second load into the same view replaces the auth-picture
        // request, so the official picture is the one that ends up shown.
        if (!TextUtils.isEmpty(itemsBean.get(position).getOfficialpic())) {
            GlideApp.with(context).load(itemsBean.get(position).getOfficialpic()).placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_biaoshi);
            holder.iv_biaoshi.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind and captures this bind's position, which is the
        // value onItemClick receives.
        holder.rl_add_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AddDataAdapter.this.myItemListener != null) {
                    AddDataAdapter.this.myItemListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsBean.size();
    }

    /**
     * ButterKnife.bind fills every annotated field in the constructor, so the fields are set
     * before any onBindViewHolder call reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gongsi)
        TextView tv_gongsi;
        @BindView(R.id.tv_shenfen)
        TextView tv_shenfen;
        @BindView(R.id.tv_add_name)
        TextView tv_add_name;
        @BindView(R.id.btn_add_haoyou)
        TextView btn_add_haoyou;
        @BindView(R.id.view_1)
        View view_1;
        @BindView(R.id.iv_isvip)
        ImageView iv_isvip;
        @BindView(R.id.iv_imag)
        ImageView iv_imag;
        @BindView(R.id.iv_biaoshi)
        ImageView iv_biaoshi;
        @BindView(R.id.rl_add_haoyou)
        RelativeLayout rl_add_haoyou;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
}
