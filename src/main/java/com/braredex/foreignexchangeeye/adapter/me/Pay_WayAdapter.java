/*
 * Lists payment ways from Pay_wayEntity results, one row per entry, and highlights the row whose
 * position was last passed to SetPay_Seclection. getView recycles rows through ViewHold tags, then
 * sets each row's image, label and visibility from the entry's type. The selection lives only in
 * clickTemp. The adapter never notifies itself, so rows change only when they are next bound.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.my.Pay_wayEntity;

import java.util.List;

public class Pay_WayAdapter extends BaseAdapter {
    private List<Pay_wayEntity.ContentBean.ResultBean> list;
    private  Context context = null;
    /**
     * Position of the selected row. -1 matches no position, so at first every row shows ll_back_2.
     */
    private int clickTemp = -1;


    public Pay_WayAdapter(Context context, List<Pay_wayEntity.ContentBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

     //标识选择的Item
    public void SetPay_Seclection(int position) {
        // Any int is accepted; a value outside 0..getCount()-1 simply leaves no row selected.
        clickTemp = position;
    }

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
        ViewHold viewHold;
        View view;
        if (convertView == null) {
            viewHold = new ViewHold();
            view = LayoutInflater.from(context).inflate(R.layout.pay_way_layout, null);
            viewHold.pay_img = (ImageView)view.findViewById(R.id.pay_img);
            viewHold.tv_text_way = (TextView)view.findViewById(R.id.tv_text_way);
            viewHold.ll_back = (LinearLayout)view.findViewById(R.id.ll_back);
            viewHold.ll_back_2 = (LinearLayout)view.findViewById(R.id.ll_back_2);
            viewHold.rl_layout = (RelativeLayout)view.findViewById(R.id.rl_layout);
            viewHold.view_bottom = view.findViewById(R.id.view_bottom);
            view.setTag(viewHold);
        } else {
            view = convertView;
            viewHold = (ViewHold)view.getTag();
        }
        // Both layouts are set on every bind because a recycled view keeps the state of the
        // position it last showed.
        if (clickTemp == position) {
            viewHold.ll_back.setVisibility(View.VISIBLE);
            viewHold.ll_back_2.setVisibility(View.GONE);
        } else {
            viewHold.ll_back.setVisibility(View.GONE);
            viewHold.ll_back_2.setVisibility(View.VISIBLE);
        }

        // Only types 71, 72 and 70 change the row. Type 70 hides rl_layout. For any other type,
        // rl_layout, the image and the label keep whatever the recycled view last held.
        if (list.get(position).getType() == 71) {
            viewHold.rl_layout.setVisibility(View.VISIBLE);
            viewHold.pay_img.setImageResource(R.drawable.wechat_pay);
            viewHold.tv_text_way.setText("微信支付");
        } else if (list.get(position).getType() == 72) {
            viewHold.rl_layout.setVisibility(View.VISIBLE);
            viewHold.pay_img.setImageResource(R.drawable.ali_pay);
            viewHold.tv_text_way.setText("支付宝支付");
        } else if (list.get(position).getType() == 70) {
            viewHold.rl_layout.setVisibility(View.GONE);
        }
        // The divider is hidden only when exactly one entry exists; with two or more entries it
        // keeps its current visibility.
        if (list.size() == 1) {
            viewHold.view_bottom.setVisibility(View.GONE);
        }

        return view;
    }

    static class  ViewHold {
        ImageView pay_img;
        TextView tv_text_way;
        LinearLayout ll_back;
        LinearLayout ll_back_2;
        RelativeLayout rl_layout;
        View view_bottom;
    }

}
