/*
 * Fills the left column of the index list with one row per AllData item, showing its name and code
 * in colors for night or day mode. getView inflates a row or reuses one through its tagged
 * ViewHold. It then applies colors, background and text on every bind, so recycled rows match the
 * current flag.
 */
package com.libs.view.optional.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;

import java.util.List;

/**
 * 股指左边的适配器
 *
 */
public class BaseGuzhiLeftAdapter extends BaseAdapter {
    private Context context;
    private List<AllData> list;
    /**
     * Read in getView, so a change made through setIsNightOrDayMode shows on rows bound
     * afterwards.
     */
    private boolean isNightOrDayMode;


    /**
     * Takes the night flag from AboutController; the second constructor lets the caller supply it.
     */
    public BaseGuzhiLeftAdapter(Context context, List<AllData> list) {
        this.context = context;
        this.list = list;
        isNightOrDayMode = AboutController.getNightModle(context);
    }

    public BaseGuzhiLeftAdapter(Context context, List<AllData> list, boolean
            isNightOrDayMode) {
        this.context = context;
        this.list = list;
        this.isNightOrDayMode = isNightOrDayMode;
    }

    public void setIsNightOrDayMode(boolean isNightOrDayMode) {
        this.isNightOrDayMode = isNightOrDayMode;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns null, but an out-of-range position on a non-null list
        // throws.
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        if (convertView == null) {
            holder = new ViewHold();
            View view = LayoutInflater.from(context).inflate(R.layout
                    .base_layout_left_item_guzhi, null);
            holder.left_container_textview0 = (TextView) view.findViewById(R
                    .id.left_container_textview0);
            holder.left_container_textview1 = (TextView) view.findViewById(R
                    .id.left_container_textview1);
            holder.ll_left_content_item = (LinearLayout) view.findViewById(R
                    .id.ll_left_content_item);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        // Set on every bind rather than only at inflation, because a recycled row may carry the
        // other mode's colors and background.
        if (isNightOrDayMode) {
            holder.left_container_textview0.setTextColor(Color.WHITE);
            holder.left_container_textview1.setTextColor(Color.parseColor
                    ("#606669"));
            holder.ll_left_content_item.setBackgroundResource(R.drawable
                    .selector_dazong_item_click);
        } else {
            holder.left_container_textview0.setTextColor(Color.parseColor
                    ("#424242"));
            holder.left_container_textview1.setTextColor(Color.parseColor
                    ("#A9A9A9"));
            holder.ll_left_content_item.setBackgroundResource(R.drawable
                    .selector_global_item_click_day);
        }

        // The name must not be null. Text size in sp shrinks with length: up to 5 characters gets
        // 16, 6 gets 14, and 7 or more gets 12.
        String stockName = list.get(position).getStock_name();
        // For example, a 6-character name skips this branch, matches the next one and gets 14.
        if (stockName.length() <= 5) {
            holder.left_container_textview0.setTextSize(16);
        } else if (stockName.length() > 5 && stockName.length() < 7) {
            holder.left_container_textview0.setTextSize(14);
        } else {
            holder.left_container_textview0.setTextSize(12);
        }

        holder.left_container_textview0.setText(stockName);
        // The code is shown exactly as getStock_code returns it.
        holder.left_container_textview1.setText(list.get(position)
                .getStock_code());

        return convertView;
    }

    /**
     * Views of one row, kept as the row's tag so reuse skips findViewById.
     */
    static class ViewHold {
        LinearLayout ll_left_content_item;
        TextView left_container_textview0;
        TextView left_container_textview1;
    }
}
