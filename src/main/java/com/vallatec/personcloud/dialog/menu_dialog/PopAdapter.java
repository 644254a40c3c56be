/*
 * Binds a list of DLPopItem entries to pop_item rows, each with an icon, a label and a divider
 * line. All three are tinted from the item's color. Rows are recycled through a ViewHolder kept in
 * the view tag. The last row hides its divider, and an item whose icon id is 0 gets centered text
 * with no icon.
 */
package com.vallatec.personcloud.dialog.menu_dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

import java.util.List;

public class PopAdapter extends BaseAdapter {
    private List<DLPopItem> mList;
    private Context mContext;
    /**
     * Holds only the item bound most recently; it is overwritten on every getView call and carries
     * no state between rows.
     */
    private DLPopItem mItem;

    public PopAdapter(Context context, List<DLPopItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is supplied; recycled views already
        // carry their holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_item, parent, false);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.imgLine = (ImageView) convertView.findViewById(R.id.img_line);
            holder.txt = (TextView) convertView.findViewById(R.id.txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The divider is hidden only on the last row and shown again otherwise, because a recycled
        // view may come from the last row with its line already hidden.
        if (position == mList.size() - 1) {
            holder.imgLine.setVisibility(View.GONE);
        } else {
            holder.imgLine.setVisibility(View.VISIBLE);
        }


        mItem = mList.get(position);

        holder.imgIcon.setImageResource(mItem.getIcon());
        holder.txt.setText(mItem.getText());

        int color = mItem.getColor();
        // 没有透明度的颜色补全为不透明
        if (color >= 0 && color < 0x1000000) color += 0xff000000;
        holder.imgIcon.setColorFilter(color);
        // The mask keeps the RGB and reduces the alpha byte to its bits shared with 0x33, so an
        // opaque 0xFF3366CC gives a faint 0x333366CC divider.
        holder.imgLine.setBackgroundColor(0x33ffffff & color);
        holder.txt.setTextColor(color);

        // Icon id 0 marks an item without an icon: the icon is hidden and the label centered;
        // otherwise both are shown, since recycled rows may hold either state.
        if (mItem.getIcon() == 0) {
            holder.txt.setGravity(Gravity.CENTER);
            holder.imgIcon.setVisibility(View.GONE);
        } else {
            holder.txt.setGravity(Gravity.CENTER_VERTICAL);
            holder.imgIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView imgIcon;
        ImageView imgLine;
        TextView txt;
    }
}
