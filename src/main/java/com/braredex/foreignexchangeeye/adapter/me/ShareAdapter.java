/*
 * Lists share options in a RecyclerView, each row showing a Share_Entity's name and image. The
 * list passed to the constructor is held by reference, so its size is the item count and changes
 * to it appear after the next refresh. Rows are bound by position with no click handling.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.my.Share_Entity;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private Context context;
    private List<Share_Entity> list_data;
    private String text;

    public ShareAdapter(Context context, List<Share_Entity> list_data) {
        this.context = context;
        this.list_data = list_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final TextView tv_text = holder.tv_text;
        final ImageView im_image = holder.im_image;
        tv_text.setText(list_data.get(position).getName());
        // getImage must return a drawable resource id, because setImageResource loads it from the
        // app's resources and not from a url.
        im_image.setImageResource(list_data.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return list_data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_text;
        ImageView im_image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so an id names a slot, not an entity. After the list is
        // reordered the same id points to a different option.
        return position;
    }
}
