/*
 * Backs a ListView of name rows built from a list of language entries, marking one row as selected
 * with an image. A caller records the selected index through setSeclection and then has to refresh
 * the list, because getView reads clickTemp on each bind and nothing here starts a redraw. Rows
 * are recycled through the ViewHold object stored as each inflated view's tag.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.Xinyong_Entity;

import java.util.List;

public class CreditAdapter extends BaseAdapter {
    /**
     * Index of the selected row; the start value -1 matches no position, so every row begins
     * unselected.
     */
    private int clickTemp = -1;
    //标识选择的Item

    public void setSeclection(int position) {
        // Only stores the index; rows change only after the adapter is notified or the list
        // redraws.
        clickTemp = position;
    }

    private List<Xinyong_Entity.DataBean.LanguageArryBean> list;
    private Context context;

    public CreditAdapter(Context context,List<Xinyong_Entity.DataBean.LanguageArryBean> list) {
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
            // Inflating with a null parent drops the root layout params from the XML. The holder
            // is attached as a tag so that later binds of this view skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.credit_list, null);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.cre_tv_miaosu = (TextView) convertView.findViewById(R.id.cre_tv_miaosu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // Both branches set an image because a recycled view still shows the icon of the row it
        // held before.
        if (clickTemp == position) {
            //当前项被选中
            holder.iv_select.setImageResource(R.mipmap.credit_yes);
        } else {
            //不是当前项
            holder.iv_select.setImageResource(R.mipmap.credit_no);
        }
        // An empty or null name clears the text view.
        if(!TextUtils.isEmpty(list.get(position).getName())){
            holder.cre_tv_miaosu.setText(list.get(position).getName());
        } else {
            // Clearing explicitly matters because a recycled convertView still holds the previous
            // row's name.
            holder.cre_tv_miaosu.setText("");
        }
        return convertView;
    }

    static class ViewHold {
        ImageView iv_select;
        TextView cre_tv_miaosu;
    }
}
