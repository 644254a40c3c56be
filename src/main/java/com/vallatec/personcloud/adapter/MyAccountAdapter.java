/*
 * Shows MyAccountDataBean entries as name and value rows inflated from item_my_account. The list
 * comes from the constructor and is kept by reference with no setter, so changes to it appear only
 * after the owner notifies the adapter. A null list counts as empty.
 */
package com.vallatec.personcloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.personcloud.data.MyAccountDataBean;

import java.util.List;

public class MyAccountAdapter extends RecyclerView.Adapter<MyAccountAdapter.MyViewHolder> {
    private Context context;
    private List<MyAccountDataBean> mList;

    public MyAccountAdapter(Context context, List<MyAccountDataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_account, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry leaves the row's text unchanged.
        MyAccountDataBean dataBean = mList.get(position);
        if (dataBean != null) {
            holder.tv_name.setText(dataBean.getName());
            holder.tv_data.setText(dataBean.getData());
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Keeps the two text views found once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_data;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_data = itemView.findViewById(R.id.tv_data);
        }
    }
}
