/*
 * Shows company-type entries in a RecyclerView, one row per entry with a logo, a title and a
 * selection style. The list comes from the constructor or from notifyAdapter, which either
 * replaces the held list or appends to it, and each change triggers a full refresh.
 * onBindViewHolder reads each entry's select flag. It either applies highlight colours or restores
 * the defaults that each ViewHolder captured from its layout when it was created. A row click
 * passes the row's current position and the whole list to the listener from
 * setOnItemClickListener, which must be set before any row is tapped.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.GongsitypeEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class TypeRadioAdapter extends RecyclerView.Adapter<TypeRadioAdapter.ViewHolder> {

    private Context context;
    private List<GongsitypeEntity.DataBean.ResultBean> mMyLiveList;
    private int secret = 0;
    private String title = "";

    /**
     * When isHint is false, the caller's list itself becomes the data. When it is true, the
     * entries are added to a list created by getMyLiveList, so later adds to the caller's list do
     * not appear here.
     */
    public TypeRadioAdapter(Context context, List<GongsitypeEntity.DataBean.ResultBean> mMyLiveList, boolean isHint) {
        this.context = context;
        if (!isHint) {
            this.mMyLiveList = mMyLiveList;
        } else {
            getMyLiveList().addAll(mMyLiveList);
        }
        notifyDataSetChanged();

    }

    public void notifyAdapter(List<GongsitypeEntity.DataBean.ResultBean> mMyLiveList, boolean isHint) {
        if (!isHint) {
            this.mMyLiveList = mMyLiveList;
        } else {
            // Appending needs a list that is already held, from the constructor or an earlier
            // replace.
            this.mMyLiveList.addAll(mMyLiveList);
        }
        notifyDataSetChanged();
    }

    public List<GongsitypeEntity.DataBean.ResultBean> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    public TypeRadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_live, parent, false);
        TypeRadioAdapter.ViewHolder holder = new TypeRadioAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Requires mMyLiveList to be non-null; a constructor call with isHint true always ensures
        // that.
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(TypeRadioAdapter.ViewHolder holder, int position) {
        // The row is chosen by the bound position.
        GongsitypeEntity.DataBean.ResultBean list = mMyLiveList.get(position);
        holder.mTvTitle.setText(list.getCompanytypename());
        GlideApp.with(context).load(list.getLogo()).placeholder(R.mipmap.default_buy_logo).error(R.mipmap.default_buy_logo).into(holder.mRadioImg);
        // The check box is hidden on every bind, even though its image is still switched below to
        // match the selection.
        holder.mCheckBox.setVisibility(View.GONE);
        if (list.isSelect()) {
            holder.mCheckBox.setImageResource(R.mipmap.im_select);
            holder.item.setBackgroundColor(Color.parseColor("#F4F4F4"));
            holder.mTvTitle.setTextColor(Color.parseColor("#3296FA"));
        } else {
            holder.mCheckBox.setImageResource(R.mipmap.im_unselect);
            // A recycled holder may still carry the highlight of an earlier row, so unselected
            // rows get the original background and title colours back. newDrawable gives each row
            // its own drawable instance.
            holder.item.setBackgroundDrawable(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
            holder.mTvTitle.setTextColor(holder.defaultTitleColors);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items move.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);

            }
        });
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<GongsitypeEntity.DataBean.ResultBean> mList);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_img)
        ImageView mRadioImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.check_box)
        ImageView mCheckBox;
        /**
         * Both defaults are captured in the constructor from the freshly inflated layout, before
         * any bind has restyled it.
         */
        Drawable.ConstantState defaultBackground;
        ColorStateList defaultTitleColors;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            Drawable background = item.getBackground();
            defaultBackground = background == null ? null : background.getConstantState();
            defaultTitleColors = mTvTitle.getTextColors();
        }
    }
}
