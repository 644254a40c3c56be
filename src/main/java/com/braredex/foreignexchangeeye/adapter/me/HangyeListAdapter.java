/*
 * Backs a ListView of industry names in which one row, chosen by index through setSeclection, is
 * drawn in blue and the others in dark grey. Views are recycled through a holder tag. Each bind
 * sets both text and colour again, so a reused row never keeps another row's style.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.HangyeEntity;

import java.util.List;

public class HangyeListAdapter extends BaseAdapter {
    /**
     * -1 matches no row, so nothing is highlighted until an index is set.
     */
    private int clickTemp = -1;

    public void setSeclection(int position) {
        // Stores the index only; the caller must refresh the list for the colours to change.
        clickTemp = position;
    }

    private List<HangyeEntity.DataBean.ResultBean> list;
    private Context context;

    public HangyeListAdapter(Context context,List<HangyeEntity.DataBean.ResultBean> list) {
        this.context=context;
        this.list=list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHold holder;
        if (convertView == null) {
            holder = new ViewHold();
            // A null parent means the root layout params in the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.zhiwei_list_search_layout, null);
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        holder.tv_text.setText(list.get(position).getIndustryName());
        // Both branches set a colour because a recycled row would otherwise keep the highlight of
        // the row it showed before.
        if (clickTemp == position) {
            holder.tv_text.setTextColor(Color.parseColor("#1D8AFA"));
            //当前项被选中
        } else {
            holder.tv_text.setTextColor(Color.parseColor("#282828"));

            //不是当前项
        }
        return convertView;
    }

    static class ViewHold {
        TextView tv_text;
    }
}
