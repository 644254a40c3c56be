/*
 * Lists payment methods in an AdapterView through the ViewHold pattern, with the chosen row
 * tracked by its position in clickTemp. getView reuses recycled rows by their tag, toggles two
 * background layouts according to whether the row is the chosen one, and picks the icon and label
 * from the item's numeric type code. The selection is set from outside through SetPay_Seclection.
 */
package com.peldatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldatro.entity.Pay_wayEntity;
import com.velsania.wikibit.R;

import java.util.List;

import protect.strings.StringDecoder;

//支付方式
public class Pay_WayAdapter extends BaseAdapter {

    private Context context;
    /**
     * -1 means no row is chosen, since positions start at 0.
     */
    private int clickTemp = -1;
    private List<Pay_wayEntity.ContentBean.ResultBean> list;

    public Pay_WayAdapter(Context context, List<Pay_wayEntity.ContentBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the position; the caller must notify the adapter for the visible rows to redraw.
     */
    public void SetPay_Seclection(int clickTemp) {
        this.clickTemp = clickTemp;
    }


    @Override
    public int getCount() {
        // Expects a non-null list; the size drives how many rows the view asks for.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHold viewHold;
        // A new row is inflated only when there is no recycled view; its looked-up children are
        // cached in a ViewHold stored as the tag and read back on reuse.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.pay_way_layout, null);
            viewHold.pay_img = convertView.findViewById(R.id.pay_img);
            viewHold.tv_text_way = convertView.findViewById(R.id.tv_text_way);
            viewHold.ll_back = convertView.findViewById(R.id.ll_back);
            viewHold.ll_back_2 = convertView.findViewById(R.id.ll_back_2);
            viewHold.rl_layout = convertView.findViewById(R.id.rl_layout);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }


        // Exactly one of the two backgrounds is visible: ll_back for the chosen row, ll_back_2 for
        // all others.
        if (clickTemp == position) {
            viewHold.ll_back.setVisibility(View.VISIBLE);
            viewHold.ll_back_2.setVisibility(View.GONE);
        } else {
            viewHold.ll_back.setVisibility(View.GONE);
            viewHold.ll_back_2.setVisibility(View.VISIBLE);
        }

        // 71 微信  72 支付宝  76 谷歌
        if(list.get(position).getType()==71) {
            viewHold.rl_layout.setVisibility(View.VISIBLE);
            viewHold.pay_img.setImageResource(R.mipmap.wechat_pay);
            viewHold.tv_text_way.setText(StringDecoder.decode("ksnZk8jWkePYk8zv"));
        }  else if(list.get(position).getType()==72) {

            viewHold.rl_layout.setVisibility(View.VISIBLE);
            viewHold.pay_img.setImageResource(R.mipmap.ali_pay);
            viewHold.tv_text_way.setText(StringDecoder.decode("kePYk8zvktnqkePYk8zv"));
        }else if(list.get(position).getType()==78) {
            viewHold.rl_layout.setVisibility(View.VISIBLE);
            viewHold.pay_img.setImageResource(R.mipmap.paypal);
            viewHold.tv_text_way.setText(StringDecoder.decode("JxYOBxYb"));
        }else if(list.get(position).getType()==70) {
            // Type 70 hides the content layout, leaving the icon and text as they were.
            viewHold.rl_layout.setVisibility(View.GONE);
        }else if(list.get(position).getType()==76) {

            viewHold.rl_layout.setVisibility(View.VISIBLE);
            viewHold.pay_img.setImageResource(R.mipmap.gugesousuo);
            // Unlike the other types, type 76 takes its label from a string resource; any code not
            // listed leaves the reused row's content as it was.
            viewHold.tv_text_way.setText(context.getResources().getString(R.string._316963fd91a2a623));
        }

        return convertView;
    }

    /**
     * Static holder for the views looked up once per inflated row.
     */
    static class ViewHold {
        LinearLayout ll_back,ll_back_2;
        ImageView pay_img;
        TextView tv_text_way;
        RelativeLayout rl_layout;
    }
}
