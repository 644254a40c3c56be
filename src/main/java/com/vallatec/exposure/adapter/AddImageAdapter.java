/*
 * The caller owns the list: setData keeps it by reference, and the caller both edits it and
 * notifies the adapter. Binding compares each item with "add" by equals and treats any other item
 * as a local file path. Clicks report the adapter position through MyItemClickListener, which
 * distinguishes a tile click from a click on the delete icon, and the positions index that same
 * caller's list, add tile included.
 */
package com.vallatec.exposure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.view.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of pictures picked for a post: an item equal to "add" is the add-picture tile, every
 * other item a local picture with a delete button. Tiles are square, the add tile's face as large as its picture.
 */
public class AddImageAdapter<T> extends RecyclerView.Adapter<AddImageAdapter<T>.ViewHolder> {

    private final Context mContext;
    /**
     * Empty until setData, so the grid first shows no tiles.
     */
    private List<T> datas = new ArrayList<>();
    private MyItemClickListener mItemClickListener;

    public AddImageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself (null becomes empty); the caller notifies the change.
     */
    public void setData(List<T> list) {
        datas = list == null ? new ArrayList<T>() : list;
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ease_add_image_item_tousu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T t = datas.get(position);
        // border is half a dp in pixels, by integer division: if dp2px gives 3 the border is 1,
        // and if it gives 1 the border is 0, so nothing is drawn.
        int corner = DensityUtils.dp2px(mContext, 4);
        int border = DensityUtils.dp2px(mContext, 1) / 2;
        // equals on a String literal works for any T; for an item that is not a String it is false
        // unless that type's equals says otherwise.
        if ("add".equals(t)) {
            GlideApp.with(mContext).load(R.mipmap.ease_toushu_upload_picture).into(holder.image);
            holder.ivDelete.setVisibility(View.GONE);
            holder.deleteWord.setVisibility(View.GONE);
            holder.tile.setVisibility(View.VISIBLE);   // the add tile's word
        } else {
            GlideApp.with(mContext).load("file://" + t).centerCrop().into(holder.image);
            holder.ivDelete.setImageResource(R.drawable.ease_delete_black);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.deleteWord.setVisibility(View.VISIBLE);
            holder.tile.setVisibility(View.GONE);
        }
        // Set on every bind, for both tile kinds, with all eight radii (x and y for four corners)
        // equal.
        holder.image.setBackground(ShapeUtils.getRoundBt(new float[]{corner, corner, corner, corner, corner, corner, corner, corner},
                Color.parseColor("#eeeeee"), false, border));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView ivDelete;
        View deleteWord;
        View tile;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            ivDelete = itemView.findViewById(R.id.image_delete);
            deleteWord = itemView.findViewById(R.id.image_delete_word);
            tile = itemView.findViewById(R.id.more_liner);
            // The position is read at click time, so it stays right after inserts and removes, and
            // clicks during a layout change (NO_POSITION) are dropped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // A separate callback from the tile click; on the add tile the icon is GONE, so it
            // cannot fire.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemDeleteClick(v, position);
                    }
                }
            });
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }
}
