/*
 * Backs a ListView of industry names in which the row at selectItem shows blue text on a
 * background matching its container. Other rows show grey text on a slightly different shade. The
 * caller sets and reads the selected index and has to refresh the list afterwards, since getView
 * applies the style only on each bind. Holders tagged on each inflated view let recycled rows skip
 * the view lookups.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.SecondListEntity;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

    private Context context;
    /**
     * -1 means no row is selected at first.
     */
    private int selectItem = -1;
    private  List<SecondListEntity.DataBean.ResultBean> list;

    public HomeAdapter(Context context, List<SecondListEntity.DataBean.ResultBean> list) {
        this.list = list;
        this.context = context;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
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
            // View.inflate with a null root returns the inflated layout itself, not attached to
            // any parent.
            convertView = View.inflate(context, R.layout.item_home, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.ll_top = (RelativeLayout) convertView.findViewById(R.id.ll_top);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The container colour is set on every bind, and the selected row's name uses the same
        // colour so it blends into the container.
        holder.ll_top.setBackgroundColor(Color.parseColor("#F8F8F9"));
        if (position==selectItem){
            holder.tv_name.setBackgroundColor(Color.parseColor("#F8F8F9"));
            holder.tv_name.setTextColor(Color.parseColor("#3296FA"));

        }else {
            // Unselected rows differ from the container by one step in the blue channel, F9
            // against FA.
            holder.tv_name.setBackgroundColor(Color.parseColor("#F8F8FA"));
            holder.tv_name.setTextColor(Color.parseColor("#5D5D5D"));
        }
        holder.tv_name.setText(list.get(position).getIndustryName());


        return convertView;
    }




    static class ViewHolder {
        private TextView tv_name;
        private  RelativeLayout ll_top;
    }

}
