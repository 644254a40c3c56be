/*
 * setData keeps the given list, and onBindViewHolder reads each row's name from it. A row click is
 * passed on by position only when a listener is set, so without one, clicks do nothing.
 */
package com.vallatec.exposure.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.data.ReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The report reasons of a post, one text row each, the first row without a divider above it.
 */
public class ExposureApplaundAdapter extends RecyclerView.Adapter<ExposureApplaundAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows before setData.
     */
    private List<ReportBean.ResultBean> datas = new ArrayList<>();
    private MyItemClickListener mItemClickListener;
    private final Context mContext;

    public ExposureApplaundAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself; null becomes an empty list. It does not notify the adapter.
     */
    public void setData(List<ReportBean.ResultBean> list) {
        this.datas = list == null ? new ArrayList<ReportBean.ResultBean>() : list;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exposure_applaund_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The divider is set both ways because holders are recycled: a holder last bound at
        // position 0 and reused further down would otherwise keep its divider hidden.
        viewHolder.itemLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        viewHolder.textView.setText(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Receives the position in the list given to setData, which the caller uses to pick the
     * reason.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View itemLine;

        ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            itemLine = view.findViewById(R.id.item_line);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time and skips NO_POSITION, so a click during a
                    // change of the list is ignored rather than misreported.
                    int position = getAdapterPosition();
                    if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
