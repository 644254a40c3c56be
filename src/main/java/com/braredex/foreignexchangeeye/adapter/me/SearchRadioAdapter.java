/*
 * Shows search results in a RecyclerView, each row with a name and a remotely loaded icon, and
 * reports taps with the row position and the whole list. Data comes in through the constructor or
 * notifyAdapter, which either replace the held list or append to it, then refresh every row.
 * getMyLiveList creates an empty list on demand. setOnItemClickListener must be called before any
 * row is tapped, because the click handler calls the listener directly.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.braredex.foreignexchangeeye.entity.newmy.GongsiSearchEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class SearchRadioAdapter extends RecyclerView.Adapter<SearchRadioAdapter.ViewHolder> {
    private Context context;
    private int secret = 0;
    private String title = "";
    private OnItemClickListener mOnItemClickListener;
    private List<GongsiSearchEntity.DataBean.ResultBean> mMyLiveList;

    public SearchRadioAdapter(Context context, List<GongsiSearchEntity.DataBean.ResultBean> mMyLiveList, boolean isLoadMore) {
        this.context = context;
        // With isLoadMore false the caller's list object itself is held, so later changes by the
        // caller show up here. With true the items are copied into the new list from
        // getMyLiveList, and later changes to the caller's list are not seen.
        if (!isLoadMore) {
            this.mMyLiveList = mMyLiveList;
        } else {
            // the list is not created yet at construction time
            getMyLiveList().addAll(mMyLiveList);
        }
        notifyDataSetChanged();
    }

    public void notifyAdapter(List<GongsiSearchEntity.DataBean.ResultBean> mMyLiveList, boolean isLoadMore) {
        if (!isLoadMore) {
            this.mMyLiveList = mMyLiveList;
        } else {
            // Appending adds the new items to whatever list is held now, which may be the caller's
            // earlier list object, so that object grows too. A list must already be held.
            this.mMyLiveList.addAll(mMyLiveList);
        }
        notifyDataSetChanged();
    }

    public List<GongsiSearchEntity.DataBean.ResultBean> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count reads the field directly, so a list must be held before the RecyclerView asks
        // for it.
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Reads the row at the bound position.
        final GongsiSearchEntity.DataBean.ResultBean mLiveEntity = mMyLiveList.get(position);
        // A null or empty name clears the title text on this holder.
        if (!TextUtils.isEmpty(mLiveEntity.getName())) {
            holder.mTvTitle.setText(mLiveEntity.getName());
        } else {
            holder.mTvTitle.setText("");
        }
        String url = mLiveEntity.getIco();
        // Glide shows the sousuo_default drawable while the icon loads and again if the url is
        // null or fails, so a recycled row never keeps the previous row's icon.
        GlideApp.with(context).load(url)
                .placeholder(R.drawable.sousuo_default)
                .error(R.drawable.sousuo_default)
                .into(holder.mRadioImg);

        // The check mark stays hidden on every row, whatever the entity's selection state.
        holder.mCheckBox.setVisibility(View.GONE);
        mLiveEntity.isSelect();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the index still matches the row
                // after inserts or removals. The listener gets the held list itself, not a copy.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
    }


    /**
     * The four fields are set by ButterKnife.bind through the matching binding class, using the
     * ids in item_my_live.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mRadioImg;
        TextView mTvTitle;
        RelativeLayout mRootView;
        ImageView mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<GongsiSearchEntity.DataBean.ResultBean> mList);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
