/*
 * Feeds a list of credit orders, reusing the user-order row layout. Each row is filled with the
 * product name, the purchase body, a tagged payment amount and a coloured status. Rows are
 * recycled through a ViewHold tag. Tapping the top area opens CreditDetailActivity with the order
 * id and code, unless BasicUtils.isQuickClick returns true.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.CreditlistEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.view.newmy.CreditDetailActivity;

import java.util.List;

public class XinYongAdapter extends BaseAdapter {

    private Context context;
    private List<CreditlistEntity.DataBean.ItemsBean> orderList;
    public XinYongAdapter(Context context, List<CreditlistEntity.DataBean.ItemsBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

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
        if (convertView == null) {
            hold = new ViewHold();
            rowView = LayoutInflater.from(context).inflate(R.layout.item_user_order, null);
            hold.tv_type = (TextView) rowView.findViewById(R.id.tv_type);
            hold.tv_name = (TextView) rowView.findViewById(R.id.tv_name);
            hold.tv_price = (TextView) rowView.findViewById(R.id.tv_price);
            hold.tv_next = (TextView) rowView.findViewById(R.id.tv_next);
            hold.rl_bottom = (RelativeLayout) rowView.findViewById(R.id.rl_bottom);
            hold.rl_top = (RelativeLayout) rowView.findViewById(R.id.rl_top);
            rowView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
            rowView = convertView;
        }

        hold.tv_type.setText(orderList.get(position).getProductName());
        hold.tv_name.setText(orderList.get(position).getPurchaseBody());
        // Tag and payment are joined with no separator, and a null tag would print as the text
        // null.
        hold.tv_price.setText(orderList.get(position).getTag() + orderList.get(position).getPayMent());
        // Appending an empty string turns the status into text whatever its type, so setText never
        // treats it as a resource id.
        hold.tv_next.setText(orderList.get(position).getStatus() + "");
        // The status colour must be a string that Color.parseColor accepts, such as #RRGGBB; there
        // is no fallback colour here.
        hold.tv_next.setTextColor(Color.parseColor(orderList.get(position).getStatusColor()));
        hold.rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The check runs before the intent is built, so a tap that isQuickClick flags
                // starts nothing.
                if (!BasicUtils.isQuickClick()) {
                    Intent intent = new Intent();
                    // The detail screen receives only the id and the code, not the whole item.
                    intent.putExtra("orderId", orderList.get(position).getOrderId());
                    intent.putExtra("code", orderList.get(position).getCode());
                    intent.setClass(context, CreditDetailActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        return rowView;
    }

    static class ViewHold {
        TextView tv_type, tv_name, tv_price, tv_next;
        RelativeLayout rl_bottom, rl_top;
    }
}
