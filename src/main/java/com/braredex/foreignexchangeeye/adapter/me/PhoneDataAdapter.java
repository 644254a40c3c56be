/*
 * Shows a RecyclerView list of AddDataEntity results. Each row has an avatar, a name, an identity
 * label, optional company text, badge and VIP images, an add-friend button, and a tap area that
 * opens ChatActivity for that user. The payload-aware onBindViewHolder first resets every recycled
 * field. When a payload is present, it then runs a one-second loading state on the button that
 * ends in a sent state. Clicks on an addable row's button go to the MyItemListener the caller set,
 * together with the row position. A payload notification for that position is what triggers the
 * sent state.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.AddDataEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.List;

public class PhoneDataAdapter extends RecyclerView.Adapter<PhoneDataAdapter.ViewHolder> {
    /**
     * The constructor replaces this default, so the adapter works on the caller's list and sees
     * later changes only when the caller notifies.
     */
    private List<AddDataEntity.DataBean.ResultBean> itemsBean = new ArrayList<AddDataEntity.DataBean.ResultBean>();
    private Context context;
    /**
     * Optional; while it is null, button clicks do nothing.
     */
    private MyItemListener myItemListener;


    public PhoneDataAdapter(Context context, List<AddDataEntity.DataBean.ResultBean> itemsBean) {
        this.context = context;
        this.itemsBean = itemsBean;
    }

    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent and attachToRoot false, so the row gets the parent's layout
        // params without being added to it here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_list_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Binds the row without payload handling. Unlike the payload version, it does not reset
     * iv_biaoshi, the company text, the button text or the button's listener before setting them.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageView iv_imag = holder.iv_imag;
        ImageView iv_biaoshi = holder.iv_biaoshi;
        TextView tv_add_name = holder.tv_add_name;
        TextView tv_shenfen = holder.tv_shenfen;
        TextView tv_gongsi = holder.tv_gongsi;
        final TextView btn_add_haoyou = holder.btn_add_haoyou;
        final ImageView iv_im_loading = holder.iv_im_loading;
         //头像
        GlideApp.with(context).load(itemsBean.get(position).getAvatar())
                .placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_imag);
         //名字
        tv_add_name.setText(itemsBean.get(position).getUsername());
        tv_shenfen.setText(itemsBean.get(position).getIdentityName());
        //有公司名
        if (!TextUtils.isEmpty(itemsBean.get(position).getContent())) {
            tv_gongsi.setText(itemsBean.get(position).getContent());
        }

         //用户标识
        if (!TextUtils.isEmpty(itemsBean.get(position).getAuthpic())) {
            GlideApp.with(context).load(itemsBean.get(position).getAuthpic())
                   .placeholder(R.mipmap.jiaoyishang_moren)
                   .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_biaoshi);
            holder.iv_biaoshi.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(itemsBean.get(position).getOfficialpic())) {
            GlideApp.with(context).load(itemsBean.get(position).getOfficialpic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_biaoshi);
            holder.iv_biaoshi.setVisibility(View.VISIBLE);
        }

         //用户贵族等级
        if (!TextUtils.isEmpty(itemsBean.get(position).getVippic())) {
            GlideApp.with(context).load(itemsBean.get(position).getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_isvip);
            holder.iv_isvip.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
            holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            holder.view_1.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setText("    " + itemsBean.get(position).getIdentityName() + " ");
        } else {
            holder.iv_isvip.setVisibility(View.GONE);

            holder.tv_shenfen.setText(itemsBean.get(position).getIdentityName());
            holder.view_1.setVisibility(View.GONE);
            holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            holder.tv_shenfen.setTextColor(Color.parseColor("#3296FA"));
        }
         //判断是否可以添加好友，如果可以添加，状态添加好友
        //状态添加好友
        if (itemsBean.get(position).isCanAddFriend()) {
            btn_add_haoyou.setBackground(context.getResources().getDrawable(R.drawable.shape_loginbtn_round));
        } else {
            btn_add_haoyou.setBackground(context.getResources().getDrawable(R.drawable.shape_im_round_disable));
        }
         //如果可以添加好友
        if (itemsBean.get(position).isCanAddFriend()) {
            holder.btn_add_haoyou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemListener != null) {
                        myItemListener.onItemClick(v, position);
                    }
                }
            });
         }
         //跳到环信聊天界面
        holder.rl_add_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id goes to ChatActivity as the "userId" extra, using the position
                // captured at bind time.
                context.startActivity(new Intent(context, ChatActivity.class)
                        .putExtra("userId",itemsBean.get(position).getUserid()));
            }
        });

    }

    /**
     * RecyclerView passes an empty payload list for a full rebind and the payloads given to
     * notifyItemChanged(position, payload) otherwise. This method handles both cases itself and
     * does not call the two-argument version.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position,  List<Object> list) {
        final ImageView iv_imag = holder.iv_imag;
        ImageView iv_biaoshi = holder.iv_biaoshi;
        TextView tv_add_name = holder.tv_add_name;
        TextView tv_shenfen = holder.tv_shenfen;
        TextView tv_gongsi = holder.tv_gongsi;
        final TextView btn_add_haoyou = holder.btn_add_haoyou;
        final ImageView iv_im_loading = holder.iv_im_loading;
          //头像
        GlideApp.with(context).load(itemsBean.get(position).getAvatar())
                .placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_imag);
         //名字
        tv_add_name.setText(itemsBean.get(position).getUsername());
        tv_shenfen.setText(itemsBean.get(position).getIdentityName());

         //有公司名
        if (!TextUtils.isEmpty(itemsBean.get(position).getContent())) {
             tv_gongsi.setText(itemsBean.get(position).getContent());
        } else {
            // Cleared explicitly so a recycled holder never shows the previous user's company.
            tv_gongsi.setText("");
        }

        //用户贵族等级
        if (!TextUtils.isEmpty(itemsBean.get(position).getVippic())) {
            GlideApp.with(context).load(itemsBean.get(position).getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_isvip);
            holder.iv_isvip.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
            holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            holder.view_1.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setText("    " + itemsBean.get(position).getIdentityName() + " ");
        } else {
             holder.iv_isvip.setVisibility(View.GONE);
            // Non-VIP rows get one space of padding on each side, against four leading spaces for
            // VIP rows.
            holder.tv_shenfen.setText(" " + itemsBean.get(position).getIdentityName() + " ");
            holder.view_1.setVisibility(View.GONE);
             holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            holder.tv_shenfen.setTextColor(Color.parseColor("#3296FA"));
        }
       //用户标识
        holder.iv_biaoshi.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(itemsBean.get(position).getAuthpic())) {
            GlideApp.with(context).load(itemsBean.get(position).getAuthpic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_biaoshi);
            holder.iv_biaoshi.setVisibility(View.VISIBLE);
        }
        //用户标识
        if (!TextUtils.isEmpty(itemsBean.get(position).getOfficialpic())) {
            GlideApp.with(context).load(itemsBean.get(position).getOfficialpic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_biaoshi);
            holder.iv_biaoshi.setVisibility(View.VISIBLE);
        }
        //判断是否可以添加好友，如果可以添加，状态添加好友
        //状态添加好友
        if (itemsBean.get(position).isCanAddFriend()) {
            btn_add_haoyou.setBackground(context.getResources().getDrawable(R.drawable.shape_loginbtn_round));
        } else {
            btn_add_haoyou.setBackground(context.getResources().getDrawable(R.drawable.shape_im_round_disable));
        }
        // Restores the button text and colors captured when the holder was created, so a holder
        // recycled from a row in the sent state starts clean.
        iv_im_loading.setVisibility(View.GONE);
        btn_add_haoyou.setText(holder.defaultText);
        btn_add_haoyou.setTextColor(holder.defaultTextColors);
        //根据刷新不同的字段
        if(!list.isEmpty()){
            //短暂的请求数据成功之后隐藏滚动条
            iv_im_loading.setVisibility(View.VISIBLE);
            btn_add_haoyou.setText("");
            // new Handler() binds to the looper of the calling thread, which is the main thread
            // during binding, so run() may touch views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the holder has moved to another position within that second, through
                    // recycling or shifting, it is left alone so the sent state does not land on
                    // another row.
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    iv_im_loading.setVisibility(View.GONE);
                    btn_add_haoyou.setText("已发送");
                    btn_add_haoyou.setTextColor(Color.parseColor("#999999"));
                    btn_add_haoyou.setBackground(context.getResources().getDrawable(R.drawable.shape_im_round_disable));

                }
            },1000);

        }
        // The spinner image is loaded on every bind; the visibility set above decides whether it
        // shows.
        GlideApp.with(context).load(R.mipmap.im_loading).into(iv_im_loading);
        //如果可以添加好友
        if (itemsBean.get(position).isCanAddFriend()) {
            holder.btn_add_haoyou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemListener != null) {
                        myItemListener.onItemClick(v, position);
                    }
                }
            });
        } else {
            // Rows that cannot add a friend drop any listener left over from a recycled addable
            // row and stop taking clicks.
            holder.btn_add_haoyou.setOnClickListener(null);
            holder.btn_add_haoyou.setClickable(false);
        }
        //跳到环信聊天界面
        holder.rl_add_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ChatActivity.class)
                        .putExtra("userId",itemsBean.get(position).getUserid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor was given null, because that argument replaces the field's
        // default list.
        return itemsBean.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_gongsi;
        TextView tv_shenfen;
        TextView tv_add_name;
        TextView btn_add_haoyou;
        ImageView iv_imag;
        ImageView iv_biaoshi;
        RelativeLayout rl_add_haoyou;
        ImageView iv_im_loading;
        ImageView iv_isvip;
        View view_1;
        /**
         * Button text and colors taken from the layout before any bind changes them; the payload
         * bind restores them as its reset state.
         */
        CharSequence defaultText;
        ColorStateList defaultTextColors;

        public ViewHolder(View view) {
            super(view);
            // Must run before btn_add_haoyou is read, because that field stays null until the
            // binding fills it.
            ButterKnife.bind(this, view);
            defaultText = btn_add_haoyou.getText();
            defaultTextColors = btn_add_haoyou.getTextColors();
        }

    }

}
