/*
 * Feeds a ListView of user orders. Each row shows the order name, the price prefixed with a yuan
 * sign, and a type label. getView reuses recycled rows through a ViewHold kept as the row's tag,
 * and derives the label from the product type and the name. Tapping the top area opens
 * OrderDetailActivity with the order passed as a Serializable extra.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.my.UserOrder_List;
import com.braredex.foreignexchangeeye.view.newmy.OrderDetailActivity;

import java.io.Serializable;
import java.util.List;

public class UserOrderAdapter extends BaseAdapter {

    private Context context;
    private List<UserOrder_List.ContentBean.ResultBean.ItemsBean> orderList;
    public UserOrderAdapter(Context context, List<UserOrder_List.ContentBean.ResultBean.ItemsBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    /**
     * A scratch value shared across getView calls; it is overwritten for each row before it is
     * read, so it carries nothing from one row to the next.
     */
    private String text;

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHold hold;
        View rowView = null;
        // A new row is inflated and its views are found once, then stored as the tag. Recycled
        // rows read the holder back instead of searching again.
        if (convertView == null) {
            hold = new ViewHold();
            rowView = LayoutInflater.from(context).inflate(R.layout.item_user_order, null);
            hold.tv_type = (TextView) rowView.findViewById(R.id.tv_type);
            hold.tv_name = (TextView) rowView.findViewById(R.id.tv_name);
            hold.tv_price = (TextView) rowView.findViewById(R.id.tv_price);
            hold.rl_bottom = (RelativeLayout) rowView.findViewById(R.id.rl_bottom);
            hold.rl_top = (RelativeLayout) rowView.findViewById(R.id.rl_top);
            rowView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
            rowView = convertView;
        }

        //1.交易商认证 2.	代理商认证 3.	信用报告 4.	升级VIP
        hold.tv_name.setText(orderList.get(position).getName());
        hold.tv_price.setText("¥" + orderList.get(position).getPrice());

        // The name picks the label prefix. For example, a name containing 交易商 with product type 10
        // gives 交易商认证, while a name matching neither prefix gives just 认证.
        if(orderList.get(position).getName().contains("交易商")){
            text="交易商";
        }else if (orderList.get(position).getName().contains("代理商")){
            text = "代理商";
        }else {
            text = "";
        }
        // Only product types 10, 12 and 13 set a label. Other values clear tv_type.
        if("10".equals(orderList.get(position).getProductType())){
            hold.tv_type.setText(text+"认证");
        }else if("12".equals(orderList.get(position).getProductType())){
            hold.tv_type.setText("升级VIP");
        }else if("13".equals(orderList.get(position).getProductType())){
            hold.tv_type.setText("信用报告");
        }else {
            hold.tv_type.setText("");
        }

        hold.rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // The cast requires the item class to implement Serializable; otherwise the tap
                // throws ClassCastException.
                intent.putExtra("userOrder",(Serializable) orderList.get(position));
                intent.setClass(context, OrderDetailActivity.class);
                context.startActivity(intent);
            }
        });
        return rowView;
    }

    static class ViewHold {
        TextView tv_type, tv_name, tv_price;
        RelativeLayout rl_bottom, rl_top;
    }
}
