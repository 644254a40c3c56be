/*
 * Shows each AllData entry as a row with its stock name above its code, coloring the text and
 * choosing a click-selector background from a night/day flag. getView and update both route
 * through setData, so one visible row can be refreshed in place without rebinding the whole list.
 */
package com.libs.view.optional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.libs.view.optional.anaother.FunctionHelper;

import java.util.List;

public class StockListLeftAdapter extends BaseAdapter {
    private final int DIP100 = FunctionHelper.dp2pxInt(100);
    private final int DIP5 = FunctionHelper.dp2pxInt(5);

    private Context context;
    private List<AllData> list;
    /**
     * True selects night colors; the two-argument constructor leaves it false, giving day colors.
     */
    private boolean isNightOrDayMode;

    public StockListLeftAdapter(Context context, List<AllData> list) {
        this.context = context;
        this.list = list;
    }

    public StockListLeftAdapter(Context context, List<AllData> list, boolean isNightDayModel) {
        this.context = context;
        this.list = list;
        this.isNightOrDayMode = isNightDayModel;
    }

    /**
     * Only stores the flag; rows change color when they are next bound through getView or update.
     */
    public void setIsNightOrDayMode(boolean isNightOrDayMode) {
        this.isNightOrDayMode = isNightOrDayMode;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        } else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rebinds one row through its cached ViewHold without notifyDataSetChanged. The row at
     * position must be on screen: the child index is position minus the first visible position,
     * and an off-screen row has no child view, so getTag would throw.
     */
    public void update(int position, ListView listView) {
        View view = listView.getChildAt(position
                - listView.getFirstVisiblePosition());
        ViewHold viewhold = (ViewHold) view.getTag();
        setData(position, viewhold);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewhold;
        if (convertView == null) {
            viewhold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.base_layout_left_item_stock_list, null);
            viewhold.left_container_textview0 = (TextView) convertView
                    .findViewById(R.id.left_container_textview0);
            viewhold.left_container_textview1 = (TextView) convertView
                    .findViewById(R.id.left_container_textview1);
            viewhold.ll_left_content_item = (LinearLayout) convertView
                    .findViewById(R.id.ll_left_content_item);
            // This second lookup replaces the view found just above, so setData paints its
            // background on ll_left_item_container.
            viewhold.ll_left_content_item = (LinearLayout) convertView
                    .findViewById(R.id.ll_left_item_container);

            convertView.setTag(viewhold);
        } else {
            viewhold = (ViewHold) convertView.getTag();
        }

        viewhold.left_container_textview0.setText(null);
        viewhold.left_container_textview1.setText(null);
        setData(position, viewhold);
        return convertView;
    }

    static class ViewHold {
        TextView left_container_textview0;
        TextView left_container_textview1;
        LinearLayout ll_left_content_item;

    }

    /**
     * Night mode uses white names and grey codes on selector_dazong_item_click; day mode uses dark
     * and light grey on selector_global_item_click_day. The list must be non-null here, since
     * position indexes it directly.
     */
    public void setData(int position, ViewHold viewhold) {
        if (isNightOrDayMode) {
            viewhold.left_container_textview0.setTextColor(0xFFFFFFFF);
            viewhold.left_container_textview1.setTextColor(0xFF606669);
            viewhold.ll_left_content_item
                    .setBackgroundResource(R.drawable.selector_dazong_item_click);
        } else {
            viewhold.left_container_textview0.setTextColor(0xFF424242);
            viewhold.left_container_textview1.setTextColor(0xFFA9A9A9);
            viewhold.ll_left_content_item
                    .setBackgroundResource(R.drawable.selector_global_item_click_day);
        }
        viewhold.left_container_textview0.setText(list.get(position)
                .getStock_name());
        viewhold.left_container_textview1.setText(list.get(position)
                .getStock_code());
    }

}
