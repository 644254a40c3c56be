/*
 * Feeds a list of VIP products. Each row shows a tag, a slogan in a per-product colour and a
 * price, on a background that marks the chosen item. setSeclection only records the chosen index,
 * so the caller must refresh the list for the new highlight to appear, because getView reads
 * clickTemp only when rows are drawn.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.my.HuoQuVip_Product;

import java.util.List;

public class Vip_ProductsAdapter extends BaseAdapter {

    private List<HuoQuVip_Product.ContentBean.ResultBean> list;
    private Context context;
    /**
     * Index of the highlighted row. The start value -1 matches no position, so no row is
     * highlighted at first.
     */
    private int clickTemp = -1;

    public Vip_ProductsAdapter(Context context, List<HuoQuVip_Product.ContentBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSeclection(int position) {
        this.clickTemp = position;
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
        ViewHold hold;
        View rowView = null;
        if (convertView == null) {
            hold = new ViewHold();
            rowView = LayoutInflater.from(context).inflate(R.layout.vip_list, null);
            hold.tv_biaoshi = (TextView) rowView.findViewById(R.id.tv_biaoshi);
            hold.tv_miaosu = (TextView) rowView.findViewById(R.id.tv_miaosu);
            hold.tv_values = (TextView) rowView.findViewById(R.id.tv_values);
            hold.ll_back = (LinearLayout) rowView.findViewById(R.id.ll_back);
            rowView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
            rowView = convertView;
        }

        // Both branches set a background, so a recycled row never keeps the highlight from its
        // earlier position.
        if (clickTemp == position) {
            hold.ll_back.setBackgroundResource(R.drawable.ba_fuqian);
        }else{
            hold.ll_back.setBackgroundResource(R.drawable.ba_fuqian_false);
        }
        // Tag, slogan and price are set only when non-empty. An empty value clears the text the
        // view already has.
        if(!TextUtils.isEmpty(list.get(position).getTag())){
            hold.tv_biaoshi.setText(list.get(position).getTag());
        }else{
            hold.tv_biaoshi.setText("");
        }
        if(!TextUtils.isEmpty(list.get(position).getSlogan())){
            hold.tv_miaosu.setText(list.get(position).getSlogan());
        }else{
            hold.tv_miaosu.setText("");
        }
        // The colour string is used only when it is non-empty and not the literal text null;
        // otherwise the slogan falls back to #999999. Color.parseColor throws
        // IllegalArgumentException for any other text it cannot parse.
        if(!TextUtils.isEmpty(list.get(position).getColor())&&list.get(position).getColor()!=null&&!"null".equals(list.get(position).getColor())){
            hold.tv_miaosu.setTextColor(Color.parseColor(list.get(position).getColor()));
        }else{
            hold.tv_miaosu.setTextColor(Color.parseColor("#999999"));
        }
        if(!TextUtils.isEmpty(list.get(position).getPrice())){
            hold.tv_values.setText(list.get(position).getPrice());
        }else{
            hold.tv_values.setText("");
        }
        return rowView;
    }

    /**
     * Holds a row's views so that recycled rows skip findViewById.
     */
    static class ViewHold {
        TextView tv_biaoshi, tv_miaosu, tv_values;
        LinearLayout ll_back;
    }
}
