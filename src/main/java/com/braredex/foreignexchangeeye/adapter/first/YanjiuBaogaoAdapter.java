/*
 * Shows research report orders, one row per item, with product name, purchase body, tag, price and
 * status text. The status string decides which of two bottom panels is visible. isGoDetails both
 * shows the arrow image and decides whether a tap on the top area opens YanjiuDetailActivity with
 * the order id and code. Rows reuse a ViewHold stored as the view tag.
 */
package com.braredex.foreignexchangeeye.adapter.first;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.CreditlistEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.view.firstpage.YanjiuDetailActivity;

import java.util.List;

/**
 * 研究报告
 */

public class YanjiuBaogaoAdapter extends BaseAdapter {


    /**
     * Held by reference, so the list's size and contents set what getCount and getView return.
     */
    private List<CreditlistEntity.DataBean.ItemsBean> orderList;
    private Context context;
    private String text;

    public YanjiuBaogaoAdapter(Context context, List<CreditlistEntity.DataBean.ItemsBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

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
        ViewHold holder = null;
        // Inflates the row once and caches its views in the tag; recycled rows only rebind data.
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yanjiubaogao, null);
            holder.iv_2 = convertView.findViewById(R.id.iv_2);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_tag = convertView.findViewById(R.id.tv_tag);
            holder.tv_next = convertView.findViewById(R.id.tv_next);
            holder.rl_zhifu = convertView.findViewById(R.id.rl_zhifu);
            holder.iv_image = convertView.findViewById(R.id.iv_image);
            holder.rl_shengcheng = convertView.findViewById(R.id.rl_shengcheng);
            holder.rl_bottom = convertView.findViewById(R.id.rl_bottom);
            holder.rl_top = convertView.findViewById(R.id.rl_top);

            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }


        holder.tv_type.setText(orderList.get(position).getProductName());
        holder.tv_name.setText(orderList.get(position).getPurchaseBody());
        holder.tv_tag.setText(orderList.get(position).getTag());
        // A zero payment is shown as "0" rather than the "0.0" that string concatenation would
        // give; other amounts are concatenated, so 12.5 shows as "12.5".
        if (orderList.get(position).getPayMent() == 0.00) {
            holder.tv_price.setText("0");
        } else {
            holder.tv_price.setText("" + orderList.get(position).getPayMent());
        }
        holder.tv_next.setText("" + orderList.get(position).getStatus());
        // getStatus must be non-null here because equals is called on it; "生成成功" shows the payment
        // panel, "支付失败" hides both panels, and any other status shows the generating panel and
        // loads lark_yanjiu into iv_2.
        if (orderList.get(position).getStatus().equals("生成成功")) {//生成成功
            holder.rl_shengcheng.setVisibility(View.GONE);
            holder.rl_zhifu.setVisibility(View.VISIBLE);
        } else if (orderList.get(position).getStatus().equals("支付失败")) {
            holder.rl_shengcheng.setVisibility(View.GONE);
            holder.rl_zhifu.setVisibility(View.GONE);
        } else {
            holder.rl_shengcheng.setVisibility(View.VISIBLE);
            holder.rl_zhifu.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.lark_yanjiu).into(holder.iv_2);
        }

        // Visibility is set in both branches, so a recycled row does not keep the arrow state of
        // another order.
        if (orderList.get(position).isGoDetails()){
            holder.iv_image.setVisibility(View.VISIBLE);
        }else {
            holder.iv_image.setVisibility(View.GONE);
        }
        // A new listener is made on each bind and captures the final position, so it reads that
        // order from the list when tapped.
        holder.rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderList.get(position).isGoDetails()){//允许跳转时  点击进入
                    // Nothing is launched when BasicUtils.isQuickClick() returns true; otherwise
                    // the order id and code are passed as extras.
                    if (!BasicUtils.isQuickClick()){
                        Intent intent = new Intent();
                        intent.putExtra("orderId",orderList.get(position).getOrderId());
                        intent.putExtra("code",orderList.get(position).getCode());
                        intent.setClass(context, YanjiuDetailActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views; rl_bottom is looked up and cached but not changed in getView.
     */
    static class ViewHold {
        ImageView iv_2;
        TextView tv_type;

        TextView tv_name;
        TextView tv_price;
        TextView tv_tag;
        TextView tv_next;
        RelativeLayout rl_zhifu;
        ImageView iv_image;
        RelativeLayout rl_shengcheng;
        RelativeLayout rl_bottom;
        RelativeLayout rl_top;
    }


}
