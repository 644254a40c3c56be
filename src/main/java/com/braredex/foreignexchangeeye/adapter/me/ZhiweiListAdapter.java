/*
 * Feeds a list of ResultBean entries to an AdapterView. Each row shows the entry's profession
 * name, and the row at the selected index gets a different text color. setSeclection stores that
 * index in clickTemp, and getView compares each position against it every time a row is bound.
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
import com.braredex.foreignexchangeeye.entity.newmy.ZhiweiEntity;

import java.util.List;

public class ZhiweiListAdapter extends BaseAdapter {

    private Context context;
    private List<ZhiweiEntity.DataBean.ResultBean> list;

    public ZhiweiListAdapter(Context context, List<ZhiweiEntity.DataBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Index of the highlighted row. It starts at -1, which matches no position, so no row is
     * highlighted until setSeclection is called.
     */
    private int clickTemp = -1;

    //标识选择的Item
    public void setSeclection(int position) {
        clickTemp = position;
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
        ViewHold hold = null;
        if (convertView == null) {
            hold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.zhiwei_list_search_layout, null);
            hold.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(hold);
        }
        // The holder is read back from the tag on both paths, so a recycled row reuses the
        // TextView found when it was first inflated.
        hold = (ViewHold) convertView.getTag();


        hold.tv_text.setText(list.get(position).getProfessionName());


        // Both branches set a color so that a recycled row that was highlighted is reset. For
        // example, with clickTemp 2 only position 2 gets the highlight color and every other row
        // gets the default.
        if (clickTemp == position) {
            hold.tv_text.setTextColor(Color.parseColor("#1D8AFA"));
        } else {
            hold.tv_text.setTextColor(Color.parseColor("#282828"));
        }


        return convertView;
    }

    static class ViewHold {
        TextView tv_text;
    }
}
