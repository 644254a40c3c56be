/*
 * Feeds a grid from the given folder list and keeps that list by reference, so later changes by
 * the caller appear after notifyDataSetChanged. Each cell is built in code as a vertical column: a
 * cropped cover image, the folder name and its picture count. Cells are reused through a Holder
 * stored as the view's tag. The cover is loaded with Glide from the folder's first path.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.album_view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Grid cells of the picture folders: the folder's first picture, its name and how many pictures it
 * holds.
 */
public class ImageBucketAdapter extends BaseAdapter {

    private final Context act;
    private final List<ImageBucket> dataList;

    public ImageBucketAdapter(Context act, List<ImageBucket> list) {
        this.act = act;
        this.dataList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class Holder {
        ImageView iv;
        TextView name;
        TextView count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            float density = act.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(act);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new Holder();
            holder.iv = new ImageView(act);
            holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iv.setBackgroundColor(Color.parseColor("#EEEEEE"));
            // The cover is 100 dp high, e.g. 300 px at density 3, and as wide as the cell.
            cell.addView(holder.iv, ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * density));
            holder.name = new TextView(act);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.name.setSingleLine(true);
            cell.addView(holder.name, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.count = new TextView(act);
            holder.count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.count.setTextColor(Color.GRAY);
            cell.addView(holder.count, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView = cell;
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries its Holder, so no views are built or looked up
            // again.
            holder = (Holder) convertView.getTag();
        }
        ImageBucket item = dataList.get(position);
        holder.name.setText(item.bucketName);
        holder.count.setText(String.valueOf(item.count));
        // With lists from AlbumHelper, the first path is the folder's most recently modified
        // picture.
        if (item.imageList != null && item.imageList.size() > 0) {
            Glide.with(act).load(new File(item.imageList.get(0))).into(holder.iv);
        } else {
            // Clearing the bitmap keeps a recycled cell from showing the cover of the folder it
            // held before.
            holder.iv.setImageBitmap(null);
        }
        return convertView;
    }
}
