/*
 * Lists CloudOrderBean.DataBean orders as item_cloud_order rows showing the order id, amount and
 * finish time, and reports row taps to a MyOnClickListener by position. The list is held by
 * reference and can be swapped through setmList, which redraws every row. A null list counts as
 * empty.
 */
package com.vallatec.personcloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.personcloud.data.CloudOrderBean;

import java.util.ArrayList;

public class CloudOrderAdapter extends RecyclerView.Adapter<CloudOrderAdapter.MyViewHolder> {
    private ArrayList<CloudOrderBean.DataBean> mList;
    private Context context;
    private MyOnClickListener myOnClickListener;

    public CloudOrderAdapter(Context context, ArrayList<CloudOrderBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * The raw ArrayList parameter is assigned unchecked to the typed field, so its elements must
     * be CloudOrderBean.DataBean for binding to work.
     */
    public void setmList(ArrayList list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setMyOnClickListener(MyOnClickListener onClickListener) {
        this.myOnClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cloud_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CloudOrderBean.DataBean dataBean = mList.get(position);
        if (dataBean != null) {
            // The order id is shown after the 订单号： prefix, for example 订单号：12345.
            holder.tv_order_num.setText("订单号：" + dataBean.getOrder_id());
            holder.tv_money.setText(dataBean.getAmount());
            holder.tv_date.setText(dataBean.getFinished_at());
        }

        // The listener is checked at bind time, so it must be set before rows are bound; the
        // position it receives is the one captured in this bind.
        if (myOnClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myOnClickListener.setOnClickListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the row view so onBindViewHolder can attach the click handler to the whole row.
         */
        View itemView;
        private TextView tv_order_num;
        private TextView tv_date;
        private TextView tv_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_order_num = (TextView) itemView.findViewById(R.id.tv_order_num);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }

    /**
     * Called with the bound position of the tapped row.
     */
    public interface MyOnClickListener {
        void setOnClickListener(int position);
    }
}
