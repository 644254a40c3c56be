/*
 * Feeds a list view with one row per BlackEntity result, showing each entry's name and
 * highlighting at most one row. The caller passes the result list to the constructor and marks the
 * chosen row through setSeclection. The list then calls getCount and getView, which reuses
 * recycled rows through the HolderView stored in each view's tag. The selected position lives in
 * one field and only takes effect when getView redraws that row.
 */
package com.braredex.foreignexchangeeye.adapter.first;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BlackEntity;

import java.util.List;

public class BackMyAdapter extends BaseAdapter {
    private Context mContext;//上下文对象
    private LayoutInflater mInflater;//布局填充器
    private List<BlackEntity.ContentBean.ResultBean> mList;//声明集合对象

    public BackMyAdapter(Context context, List<BlackEntity.ContentBean.ResultBean> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mList = list;
    }

    /**
     * Row positions start at 0, so -1 matches no row and nothing is highlighted until
     * setSeclection is called.
     */
    private int clickTemp = -1;

    //标识选择的Item
    public void setSeclection(int position) {
        // Only the field changes here; the new highlight appears once rows are rebound, for
        // example after the owner calls notifyDataSetChanged.
        clickTemp = position;
    }

    public int getCount() {
        // There is no null guard, so the list given to the constructor must not be null.
        return this.mList.size();//返回数组的长度
    }

    public Object getItem(int position) {
        return this.mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        HolderView holderView = null;

        if (convertView == null) {
            holderView = new HolderView();

            //加载布局
            convertView = this.mInflater.inflate(R.layout.my_adapetr_layout, parent, false);

            holderView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            holderView.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        holderView.tv_name.setText(mList.get(position).getName());


        // Both branches set a background, so a recycled row that was highlighted is reset when it
        // is bound to another position; with clickTemp 2, only row 2 gets the selected drawable.
        if (clickTemp == position) {
            holderView.ll_bg.setBackgroundResource(R.drawable.xuanzhong);
        } else {
            holderView.ll_bg.setBackgroundResource(R.drawable.weixuanzhong);
        }


        return convertView;
    }

    class HolderView {
        //声明控件
        TextView tv_name;
        LinearLayout ll_bg;
    }


}
