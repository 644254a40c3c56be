/*
 * Adapter for a plain list of text entries: each row shows the item's content, with the divider
 * hidden on the first row only. Row clicks go to a MyItemClickListener along with the row's layout
 * position.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.JubaoEntity;

import java.util.ArrayList;
import java.util.List;

public class JubaoApplaundAdapter extends RecyclerView.Adapter<JubaoApplaundAdapter.ViewHolder> {

    public List<JubaoEntity.DataBean.ResultBean.ItemsBean> datas = new ArrayList<>();
    private MyItemClickListener mItemClickListener;
    private Context mContext;

    public JubaoApplaundAdapter(Context context) {
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Replaces the list reference rather than copying it. A null list becomes an empty one, so
     * getItemCount and onBindViewHolder never see null. Redrawing is left to the caller.
     */
    public void setData(List<JubaoEntity.DataBean.ResultBean.ItemsBean> mTimeSaleEntityDatas) {
        this.datas = mTimeSaleEntityDatas;
        if (datas == null) {
            datas = new ArrayList<JubaoEntity.DataBean.ResultBean.ItemsBean>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each holder captures the listener current at creation, so setOnItemClickListener must be
        // called before rows are created; a later call does not reach existing holders.
        View view = LayoutInflater.from(mContext).inflate(R.layout.exposure_applaund_item, null, false);
        ViewHolder holder = new ViewHolder(view, mItemClickListener);
        return holder;
    }
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Position 0 hides the divider and every other row shows it; both cases are set because
        // holders are reused.
        if (position==0){
            viewHolder.item_line.setVisibility(View.GONE);
        }else {
            viewHolder.item_line.setVisibility(View.VISIBLE);
        }
        JubaoEntity.DataBean.ResultBean.ItemsBean itemsBean = datas.get(position);
        viewHolder.textView.setText(itemsBean.getContent());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        private View item_line;
        private MyItemClickListener mListener;
        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            mListener = listener;
            textView= (TextView) view.findViewById(R.id.textView);
            item_line=view.findViewById(R.id.item_line);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                // With a null listener clicks are ignored; the position is read at click time, not
                // taken from the bind.
                if (mListener != null) {
                    mListener.onItemClick(v, ViewHolder.this.getLayoutPosition());
                }
                }
            });
        }
    }
}
