/*
 * Shows fixed-width cards in a RecyclerView, each with an avatar, an optional auth badge, a name,
 * an identity label with VIP styling and an optional text line. setData swaps the list but does
 * not notify, so the caller must trigger a refresh afterwards. Click handlers are attached once
 * per holder in the ViewHolder constructor. They report to MyItemClickListener with the holder's
 * layout position at the time of the click.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.WikiCircleEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class TuijianDetailAdapter extends RecyclerView.Adapter<TuijianDetailAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Public, and replaced as a whole by setData. getItemCount reads its size directly.
     */
    public List<WikiCircleEntity.DataBean.ResultBean.ItemsBean.RecommendBean> datas = new ArrayList<>();

    /**
     * Keeps the given list itself. Passing null stores an empty list instead, so getItemCount
     * returns 0.
     */
    public void setData(List<WikiCircleEntity.DataBean.ResultBean.ItemsBean.RecommendBean> data) {
        this.datas = data;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    public TuijianDetailAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the root element in the XML are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_haoyou_circle,
                null, false);
        return new ViewHolder(view, mItemClickListener);
    }

    /**
     * Each ViewHolder captures this at creation. Setting it later does not reach holders that
     * already exist.
     */
    private MyItemClickListener mItemClickListener;

    /**
     * Each callback receives the clicked view and its position. onItemClick is for the close icon,
     * onAddClick for the add button when online, and onImClick for rl_1, rl_2 and tv_text.
     */
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);

        public void onAddClick(View view, int position);

        public void onImClick(View view, int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Card width is the screen width in pixels divided by 2.5, truncated to int. For a 1080 px
        // screen that is 1080 / 2.5 = 432 px.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int) (mContext.getResources().getDisplayMetrics().widthPixels / 2.5),
                ViewGroup.LayoutParams.MATCH_PARENT);
        holder.rl_top_layout.setLayoutParams(linearParams);
        // Avatar loads through the application context and shows default_icon until the image
        // arrives.
        GlideApp.with(MyApplication.getContext())
                .load(datas.get(position).getAvatar())
                .placeholder(R.mipmap.default_icon)
                .into(holder.uc_avater);
        // A missing authpic hides the badge. The other branch sets VISIBLE every time, so a
        // recycled row is reset either way.
        if (!TextUtils.isEmpty(datas.get(position).getAuthpic())) {
            holder.uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(datas.get(position).getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.uc_shenfen);
        } else {
            holder.uc_shenfen.setVisibility(View.GONE);
        }
        holder.tv_name.setText(datas.get(position).getUsername());
        // Each branch sets the VIP icon, view_1, and the label's color, background and text in
        // full. In the VIP branch the label gets four leading spaces instead of one.
        if (!TextUtils.isEmpty(datas.get(position).getVippic())) {
            GlideApp.with(mContext)
                    .load(datas.get(position).getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iv_isvip);
            holder.iv_isvip.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
            holder.tv_shenfen.setBackground(mContext.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            holder.view_1.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setText("    " + datas.get(position).getIdentityName() + " ");
        } else {
            holder.iv_isvip.setVisibility(View.GONE);
            holder.tv_shenfen.setText(" " + datas.get(position).getIdentityName() + " ");
            holder.view_1.setVisibility(View.GONE);
            holder.tv_shenfen.setBackground(mContext.getResources().getDrawable(R.drawable.shenfen_disable));
            holder.tv_shenfen.setTextColor(Color.parseColor("#3296FA"));
        }
        if (!TextUtils.isEmpty(datas.get(position).getContent())){
            holder.tv_text.setVisibility(View.VISIBLE);
            holder.tv_text.setText(datas.get(position).getContent());
        }else {
            // INVISIBLE rather than GONE keeps the space of the text line in the card even when
            // there is no content.
            holder.tv_text.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView uc_avater;
        public ImageView uc_shenfen;
        public TextView tv_name;
        public TextView tv_shenfen;
        public ImageView iv_isvip;
        public View view_1;
        public LinearLayout ll_add_firend;
        public ImageView iv_close;
        public RelativeLayout rl_1;
        public RelativeLayout rl_2;
        public TextView tv_text;

        /**
         * Set once from the constructor argument. If it is null, every click does nothing.
         */
        private MyItemClickListener mListener;
        public RelativeLayout rl_top_layout;

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;

            iv_close = (ImageView) itemView.findViewById(R.id.iv_close);
            uc_avater = (ImageView) itemView.findViewById(R.id.uc_avater);
            uc_shenfen = (ImageView) itemView.findViewById(R.id.uc_shenfen);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            rl_1 = (RelativeLayout) itemView.findViewById(R.id.rl_1);
            rl_2 = (RelativeLayout) itemView.findViewById(R.id.rl_2);


            tv_shenfen = (TextView) itemView.findViewById(R.id.tv_shenfen);
            iv_isvip = (ImageView) itemView.findViewById(R.id.iv_isvip);
            view_1 = (View) itemView.findViewById(R.id.view_1);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            ll_add_firend = (LinearLayout) itemView.findViewById(R.id.ll_add_firend);
            rl_top_layout = (RelativeLayout) itemView.findViewById(R.id.rl_top_layout);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeated taps on the close icon are dropped.
                    if (BasicUtils.ShouYeisFastDoubleClick()) {
                        return;
                    }
                    if (mListener != null) {
                        // getLayoutPosition is read at click time, so it gives the holder's
                        // current position, not the index it was bound with.
                        mListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
            ll_add_firend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is checked on each tap. When offline, the wangluotishi toast is
                    // shown and the listener is not called.
                    boolean network = NetworkUtil.isNetworkConnected(mContext);
                    if (network) {
                        if (mListener != null) {
                            mListener.onAddClick(view, getLayoutPosition());
                        }
                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                    }
                }
            });
            // rl_1, rl_2 and tv_text all report onImClick, so the listener can tell them apart
            // only by the view argument.
            rl_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onImClick(view, getLayoutPosition());
                    }
                }
            });
            rl_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onImClick(view, getLayoutPosition());
                    }
                }
            });
            tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onImClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
