/*
 * Shows one row per request item from a list the caller owns. onCreateViewHolder inflates a row
 * whose views the ButterKnife-bound ViewHolder holds, and onBindViewHolder sets every part of the
 * row from the item at that position. The item's applystatus sets the button's look, label and
 * clickability, and also picks which screen a tap on the row opens. Only status 0 forwards button
 * taps to the MyItemListener. Because rows are recycled, each bind sets both the shown and the
 * hidden state of every optional view.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.Tongzhi_haoyouEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.firendcircle.AddFirendsActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.AnimationDrawable2;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TongzhiDataAdapter extends RecyclerView.Adapter<TongzhiDataAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, and the constructor replaces the initial empty
     * list. Items are read from it on every bind and on every click.
     */
    private List<Tongzhi_haoyouEntity.DataBean.ResultBean.ItemsBean> itemsBean = new ArrayList<>();
    /**
     * Optional. While it is null, taps on a status 0 button do nothing past the quick-click guard.
     */
    private MyItemListener myItemListener;
    public TongzhiDataAdapter(Context context, List<Tongzhi_haoyouEntity.DataBean.ResultBean.ItemsBean> itemsBean) {
        this.context = context;
        this.itemsBean = itemsBean;
    }
    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }

    @Override
    public TongzhiDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the row's XML layout parameters
        // and leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongzhi_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageView iv_imag=holder.iv_imag;
        ImageView iv_biaoshi=holder.iv_biaoshi;

        TextView tv_add_name =holder.tv_add_name;
        TextView tv_shenfen =holder.tv_shenfen;
        TextView tv_gongsi =holder.tv_gongsi;
        TextView tv_dazhaohu =holder.tv_dazhaohu;

        TextView btn_add_haoyou =holder.btn_add_haoyou;
        ImageView iv_isvip =holder.iv_isvip;
        AnimationDrawable2 iv_dongtu =holder.iv_dongtu;
        RelativeLayout rl_right=holder.rl_right;

        // The avatar is drawn with all four corners rounded, using radius 10 and margin 0, and is
        // loaded through the application context rather than the adapter's.
        Glide.with(MyApplication.getContext())
                .load(itemsBean.get(position).getAvatar())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10,0, RoundedCornersTransformation.CornerType.ALL)))
                .into(iv_imag);

        tv_add_name .setText(itemsBean.get(position).getUsername());

        // Empty or null content sets the line to GONE, so it takes no space in the row.
        if(!TextUtils.isEmpty(itemsBean.get(position).getContent())){
            tv_gongsi .setText(itemsBean.get(position).getContent());
            tv_gongsi.setVisibility(View.VISIBLE);
        }else{
            tv_gongsi.setVisibility(View.GONE);
        }
        // The badge starts hidden and either picture below shows it. If both authpic and
        // officialpic are present, both requests target the same view, so the later officialpic
        // load replaces the first.
        holder.iv_biaoshi.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(itemsBean.get(position).getAuthpic())) {
            GlideApp.with(context)
                    .load(itemsBean.get(position).getAuthpic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iv_biaoshi);
            holder.iv_biaoshi.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(itemsBean.get(position).getOfficialpic())) {
            GlideApp.with(context)
                    .load(itemsBean.get(position).getOfficialpic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iv_biaoshi);
            holder.iv_biaoshi.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(itemsBean.get(position).getApplycontent())){
            tv_dazhaohu .setText(itemsBean.get(position).getApplycontent());
            tv_dazhaohu.setVisibility(View.VISIBLE);
        }else{
            tv_dazhaohu.setVisibility(View.GONE);
        }

        // Both branches set the VIP icon, view_1, and the identity label's color, background and
        // text, so a recycled row never keeps the other branch's styling. In the VIP branch the
        // label gets five leading spaces instead of one.
        if (!TextUtils.isEmpty(itemsBean.get(position).getVippic())) {
            GlideApp.with(context)
                    .load(itemsBean.get(position).getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iv_isvip);
            holder.iv_isvip.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
            holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            holder.view_1.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setText("     " + itemsBean.get(position).getIdentityName() + " ");
        } else {
            holder.iv_isvip.setVisibility(View.GONE);
            holder.tv_shenfen.setText(" " + itemsBean.get(position).getIdentityName() + " ");
            holder.view_1.setVisibility(View.GONE);
            holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            holder.tv_shenfen.setTextColor(Color.parseColor("#3296FA"));
        }
        // For a flagged item, the right-side layout and the animation view are shown and
        // agree_frame starts playing. onEnd hides both again, so they last only one play. The flag
        // is not cleared here, so binding the row again plays it again.
        if(itemsBean.get(position).isIs_select()){
            iv_dongtu .setVisibility(View.VISIBLE);
            rl_right.setVisibility(View.VISIBLE);
            iv_dongtu.loadAnimation(R.drawable.agree_frame, new AnimationDrawable2.OnFrameAnimationListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEnd() {
                    rl_right.setVisibility(View.GONE);
                    iv_dongtu .setVisibility(View.GONE);
                }
            });
        }else{
            rl_right.setVisibility(View.GONE);
            iv_dongtu .setVisibility(View.GONE);
        }
        // Status 0 restores the button text colors saved when the ViewHolder was created. A
        // recycled row may still carry the grey used for other statuses.
        if(itemsBean.get(position).getApplystatus()==0){
            btn_add_haoyou .setBackground(context.getResources().getDrawable(R.drawable.add_pengyou_round));
            btn_add_haoyou.setTextColor(holder.defaultBtnTextColors);
        }else{
            btn_add_haoyou .setBackgroundColor(Color.parseColor("#ffffff"));
            btn_add_haoyou.setTextColor(Color.parseColor("#CCCCCC"));
        }
        // Statuses 0 to 3 each set their own label. Any other value sets no text, so the recycled
        // view keeps the label it showed before.
        if(itemsBean.get(position).getApplystatus()==0){
            btn_add_haoyou .setText("同意");
        }else if(itemsBean.get(position).getApplystatus()==1){
            btn_add_haoyou .setText("已同意");
        }else if(itemsBean.get(position).getApplystatus()==2){
            btn_add_haoyou .setText("已拒绝");
        }else if(itemsBean.get(position).getApplystatus()==3){
            btn_add_haoyou .setText("已过期");
        }
        // Only status 0 rows get a listener. Calling setOnClickListener also makes the view
        // clickable again, which undoes a setClickable(false) left from an earlier bind.
        if(itemsBean.get(position).getApplystatus()==0){
            holder.btn_add_haoyou .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeated taps are dropped before they reach the listener.
                    if (BasicUtils.isQuickClick()) {
                        return;
                    }
                    if (myItemListener != null) {
                        // position is the index captured at bind time, not looked up again when
                        // the tap happens.
                        myItemListener.onItemClick(view, position);
                    }
                }
            });
        }else{
            holder.btn_add_haoyou .setOnClickListener(null);
            holder.btn_add_haoyou .setClickable(false);
        }
        holder.rl_add_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read from the list when the tap happens. Any non-zero status opens
                // ChatActivity with userId. Status 0 opens AddFirendsActivity with user_id and
                // passes the whole item as a Serializable extra.
                if(itemsBean.get(position).getApplystatus()!=0){
                context.startActivity(new Intent(context, ChatActivity.class)
                        .putExtra("userId", itemsBean.get(position).getUserid()));
                }else{
                    Intent intent=new Intent(context, AddFirendsActivity.class);
                    intent.putExtra("user_id", itemsBean.get(position).getUserid());
                    intent.putExtra("bean",(Serializable)itemsBean.get(position));
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsBean.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gongsi)
        TextView tv_gongsi;
        @BindView(R.id.tv_shenfen)
        TextView tv_shenfen;
        @BindView(R.id.tv_add_name)
        TextView tv_add_name;
        @BindView(R.id.btn_add_haoyou)
        TextView btn_add_haoyou;
        @BindView(R.id.tv_dazhaohu)
        TextView tv_dazhaohu;
        @BindView(R.id.iv_imag)
        ImageView iv_imag;
        @BindView(R.id.iv_biaoshi)
        ImageView iv_biaoshi;
        @BindView(R.id.rl_add_haoyou)
        RelativeLayout rl_add_haoyou;
        @BindView(R.id.iv_isvip)
        ImageView iv_isvip;
        @BindView(R.id.view_1)
        View view_1;
        @BindView(R.id.rl_right)
        RelativeLayout rl_right;
        @BindView(R.id.iv_dongtu)
        AnimationDrawable2 iv_dongtu;
        /**
         * Text colors of btn_add_haoyou as inflated. They are captured before any bind changes
         * them, so status 0 rows can restore them.
         */
        ColorStateList defaultBtnTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBtnTextColors = btn_add_haoyou.getTextColors();
        }
    }

}
