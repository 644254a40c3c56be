/*
 * Backs a ListView of first-level industry names in which one row, chosen by index, shows a marker
 * view and blue text while the other rows hide the marker and use grey text. The first row starts
 * selected. The caller changes the selection through setSelectItem and must refresh the list for
 * the change to show. Every bind resets a recycled row's full style.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.HangyeFirstEntity;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made; an empty list has
     * no row to match.
     */
    private int selectItem = 0;
    private  List<HangyeFirstEntity.DataBean.ResultBean> list;

    public MenuAdapter(Context context, List<HangyeFirstEntity.DataBean.ResultBean> list) {
        this.list = list;
        this.context = context;
    }

    public int getSelectItem(){
        return selectItem;
    }

    public void setSelectItem(int selectItem){
        // Only stores the index; notifyDataSetChanged or a redraw of the list is needed
        // afterwards.
        this.selectItem = selectItem;
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View.inflate with a null root gives the layout's own root view, and the holder tag
            // spares later binds the lookups.
            convertView = View.inflate(context, R.layout.item_menu, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.view_click = convertView.findViewById(R.id.view_click);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the marker visibility and both colours, so a recycled row loses the
        // previous row's highlight. The background is white either way.
        if (position==selectItem){
            holder.view_click.setVisibility(View.VISIBLE);
            holder.tv_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv_name.setTextColor(Color.parseColor("#3296FA"));

        }else {
            holder.view_click.setVisibility(View.GONE);
            holder.tv_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv_name.setTextColor(Color.parseColor("#5D5D5D"));
        }
        holder.tv_name.setText(list.get(position).getIndustryName());


        return convertView;
    }




    static class ViewHolder {
        private LinearLayout ll_top;
        private TextView tv_name;
        private View view_click;
    }

}
