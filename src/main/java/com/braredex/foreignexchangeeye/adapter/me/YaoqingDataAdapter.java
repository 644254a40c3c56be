/*
 * Shows invitation entries in a RecyclerView, one row per phone number with an add button and a
 * loading image. A bind first restores the button's original look. When the payload list is
 * non-empty, it then shows the loading image and, after one second, marks the button as 已发送. Each
 * ViewHolder saves the initial state of the button and image when it is created, so recycled rows
 * can be reset. Row taps go to the MyItemListener set with setMyItemListener, if there is one.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.YaoqingEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.List;

public class YaoqingDataAdapter extends RecyclerView.Adapter<YaoqingDataAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, which then must be non-null for
     * getItemCount.
     */
    private List<YaoqingEntity.DataBean.ResultBean> itemsBean = new ArrayList<>();
    private Context context;
    public YaoqingDataAdapter(Context context, List<YaoqingEntity.DataBean.ResultBean> itemsBean) {
        this.context = context;
        this.itemsBean = itemsBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yaoqing_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView tv_shenfen = holder.tv_shenfen;
        TextView btn_add_haoyou = holder.btn_add_haoyou;
        ImageView iv_im_loading = holder.iv_im_loading;
        // Concatenating with an empty string turns the number into text, and a null number shows
        // as the text null.
        tv_shenfen.setText(""+itemsBean.get(position).getPhoneNumber());
        GlideApp.with(context).load(R.mipmap.im_loading).into(iv_im_loading);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        TextView tv_shenfen = holder.tv_shenfen;
        TextView btn_add_haoyou = holder.btn_add_haoyou;
        ImageView iv_im_loading = holder.iv_im_loading;
        tv_shenfen.setText(""+itemsBean.get(position).getPhoneNumber());
        GlideApp.with(context).load(R.mipmap.im_loading).into(iv_im_loading);
        // Restoring the saved defaults first undoes any 已发送 state that a recycled holder may still
        // show from another row.
        iv_im_loading.setVisibility(holder.defaultLoadingVisibility);
        btn_add_haoyou.setText(holder.defaultText);
        btn_add_haoyou.setTextColor(holder.defaultTextColors);
        btn_add_haoyou.setBackground(holder.defaultBackground);
        if (!payloads.isEmpty()) {
            iv_im_loading.setVisibility(View.VISIBLE);
            btn_add_haoyou.setText("");
            // The Handler is tied to the calling thread's looper, which is the main thread during
            // binds, so the delayed view updates run there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the holder has moved or been reused for another row within the second,
                    // its position no longer matches and the update is skipped, so a different row
                    // is not marked as sent.
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    iv_im_loading.setVisibility(View.GONE);
                    btn_add_haoyou.setText("已发送");
                    btn_add_haoyou.setTextColor(Color.parseColor("#999999"));
                    btn_add_haoyou.setBackground(context.getResources().getDrawable(R.drawable.im_loginbtn_round_disable));
                }
            }, 1000);
        }
    }

    @Override
    public int getItemCount() {
        return itemsBean.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shenfen)
        TextView tv_shenfen;
        @BindView(R.id.btn_add_haoyou)
        TextView btn_add_haoyou;
        @BindView(R.id.iv_im_loading)
        ImageView iv_im_loading;
        CharSequence defaultText;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;
        int defaultLoadingVisibility;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultText = btn_add_haoyou.getText();
            defaultTextColors = btn_add_haoyou.getTextColors();
            defaultBackground = btn_add_haoyou.getBackground();
            defaultLoadingVisibility = iv_im_loading.getVisibility();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemListener != null) {
                        // getLayoutPosition gives the position as currently laid out, which can
                        // differ from the adapter position while updates are pending.
                        myItemListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private MyItemListener myItemListener;
    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }
}
