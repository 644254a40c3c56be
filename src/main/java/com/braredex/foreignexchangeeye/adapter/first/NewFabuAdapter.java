/*
 * Binds NewReleaseEntity results to a list view, one title per row. getView inflates
 * new_fabu_layout only for a fresh row and caches its text view in the HolderView tag. When a
 * recycled view comes back, it reuses that holder and only resets the title text.
 */
package com.braredex.foreignexchangeeye.adapter.first;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.NewReleaseEntity;

import java.util.List;

public class NewFabuAdapter extends BaseAdapter {
    private Context mContext;//上下文对象
    private LayoutInflater mInflater;//布局填充器
    private List<NewReleaseEntity.ContentBean.ResultBean> mList;//声明集合对象

    public NewFabuAdapter(Context context, List<NewReleaseEntity.ContentBean.ResultBean> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mList = list;
    }


    public int getCount() {
        // The list must be non-null; an empty list simply shows no rows.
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

        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without attaching it; the list view adds the row itself after getView returns.
        if (convertView == null) {
            holderView = new HolderView();

            //加载布局
            convertView = this.mInflater.inflate(R.layout.new_fabu_layout, parent, false);

            holderView.tv_text = (TextView) convertView.findViewById(R.id.tv_text);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }


        holderView.tv_text.setText(mList.get(position).getTitle());

        return convertView;
    }

    class HolderView {
        //声明控件
        TextView tv_text;

    }


}
