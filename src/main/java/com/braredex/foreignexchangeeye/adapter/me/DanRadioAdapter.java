/*
 * Shows a RecyclerView of selectable entries, each with a name and a logo loaded by Glide. Rows
 * are styled from each entry's own isSelect flag rather than from an index kept in the adapter.
 * Data either replaces the list or is appended to it, through the constructor or notifyAdapter,
 * and both paths refresh every row. Each ViewHolder saves the layout's original background and
 * title colours when it is created, so an unselected row can be restored to them after reuse. A
 * row click passes the current adapter position and the whole list to the listener, which decides
 * how the selection flags change.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.AoneEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选的adapter
 *
 */

public class DanRadioAdapter extends RecyclerView.Adapter<DanRadioAdapter.ViewHolder> {
    private Context context;
    private List<AoneEntity> mMyLiveList;
    private int secret = 0;
    private String title = "";
    /**
     * Must be set before any row is clicked, because onClick calls it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    public DanRadioAdapter(Context mContext, List<AoneEntity> mMyLiveList, boolean isLoad) {
        context = mContext;
        // With isLoad false the adapter keeps the caller's list object itself. With isLoad true
        // the entries are copied into a list created by getMyLiveList.
        if (!isLoad) {
            this.mMyLiveList = mMyLiveList;
        } else {
            getMyLiveList().addAll(mMyLiveList);
        }
        notifyDataSetChanged();
    }

    public void notifyAdapter(List<AoneEntity> mMyLiveList, boolean isLoad) {
        if (!isLoad) {
            this.mMyLiveList = mMyLiveList;
        } else {
            // Appends in place to the current list, so a list must have been set earlier.
            this.mMyLiveList.addAll(mMyLiveList);
        }
        notifyDataSetChanged();
    }



    /**
     * Creates an empty list on first use so that appending has a target.
     */
    public List<AoneEntity> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    public DanRadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_live, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(final DanRadioAdapter.ViewHolder holder, int position) {
        final AoneEntity datesBean = mMyLiveList.get(position);

        // Uses getCname when it is non-empty and otherwise getEname; for example, an empty cname
        // with ename "X" shows "X".
        if (!TextUtils.isEmpty(datesBean.getCname())){
            holder.mTvTitle.setText(datesBean.getCname());
        }else {
            holder.mTvTitle.setText(datesBean.getEname());
        }

        // The default logo shows while the image loads and also when the load fails.
        GlideApp.with(context).load(datesBean.getPath()).placeholder(R.mipmap.default_buy_logo).error(R.mipmap.default_buy_logo).into(holder.mRadioImg);

        // The check image stays hidden on every row, so selection is shown only through the
        // background and title colour.
        holder.mCheckBox.setVisibility(View.GONE);


        //根据选中 改变状态
        if (datesBean.isSelect()) {
            holder.mCheckBox.setImageResource(R.mipmap.im_select);
            holder.item.setBackgroundColor(Color.parseColor("#F4F4F4"));
            holder.mTvTitle.setTextColor(Color.parseColor("#3296FA"));
        } else {
            holder.mCheckBox.setImageResource(R.mipmap.im_unselect);
            // newDrawable gives this view its own drawable built from the saved state rather than
            // one instance shared between views. A null saved background leaves the row with no
            // background.
            holder.item.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
            holder.mTvTitle.setTextColor(holder.defaultTitleColors);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the index stays correct after items
                // move. It can be NO_POSITION (-1) while a layout update is pending.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mRadioImg;
        TextView mTvTitle;
        RelativeLayout item;
        ImageView mCheckBox;
        Drawable.ConstantState defaultBackground;
        ColorStateList defaultTitleColors;

        public ViewHolder(View view) {
            super(view);
            // The fields stay null until ButterKnife binds them, so this call must run before the
            // defaults below are read.
            ButterKnife.bind(this, view);
            Drawable background = item.getBackground();
            // The defaults are captured once per holder, before any bind restyles the views, so
            // they hold the layout's own look.
            defaultBackground = background == null ? null : background.getConstantState();
            defaultTitleColors = mTvTitle.getTextColors();
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<AoneEntity> mMyLiveList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
