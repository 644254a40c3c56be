/*
 * Shows a mixed list of ChuRuDetailBean.DataBean rows in a RecyclerView, where each bean's Types
 * value picks one of four layouts and holder classes. getItemViewType maps the enum to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder checks the bean's
 * type again and casts the holder to match, so both methods must keep the same mapping. The list
 * reference is held in mDataList and swapped through setmDataList, which refreshes every row. An
 * optional SelectDateClickListener is read at bind time and wired to the date field of type-three
 * rows.
 */
package com.peldatro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatro.entity.ChuRuDetailBean;
import com.velsania.wikibit.R;

import java.util.ArrayList;

import protect.strings.StringDecoder;

public class ChuRuDetailAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating layouts and reading strings, colors and drawables during binding.
     */
    private Context mContext;
    /**
     * May be null; getItemCount then reports 0, so RecyclerView never asks for a position.
     */
    private ArrayList<ChuRuDetailBean.DataBean> mDataList;

    public ChuRuDetailAdapter(Context context, ArrayList<ChuRuDetailBean.DataBean> dataBeans) {
        this.mContext = context;
        mDataList = dataBeans;
    }

    /**
     * Stores the given list reference and calls notifyDataSetChanged, so RecyclerView asks again
     * for the count, the view types and the bindings of all visible rows.
     */
    public void setmDataList(ArrayList<ChuRuDetailBean.DataBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    //根据不同的item类型返回不同的布局id
    private static final int VIEW_TYPE_ONE = 1;
    /**
     * The codes start at 1, so the 0 that getItemViewType returns for an unmatched bean never
     * collides with a real layout.
     */
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;
    private static final int VIEW_TYPE_FOUR = 4;

    @Override
    public int getItemViewType(int position) {
        ChuRuDetailBean.DataBean dataBean = mDataList.get(position);
        if (dataBean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeOne) {
            return VIEW_TYPE_ONE;
        } else if (dataBean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeTwo) {
            return VIEW_TYPE_TWO;
        } else if (dataBean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeThree) {
            return VIEW_TYPE_THREE;
        } else if (dataBean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeFour) {
            return VIEW_TYPE_FOUR;
        } else return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case VIEW_TYPE_ONE:
                return new MyViewHolderOne(LayoutInflater.from(mContext).inflate(R.layout.item_one, viewGroup, false));
            case VIEW_TYPE_TWO:
                return new MyViewHolderTwo(LayoutInflater.from(mContext).inflate(R.layout.item_two, viewGroup, false));
            case VIEW_TYPE_THREE:
                return new MyViewHolderThree(LayoutInflater.from(mContext).inflate(R.layout.item_three, viewGroup, false));
            case VIEW_TYPE_FOUR:
                return new MyViewHolderFour(LayoutInflater.from(mContext).inflate(R.layout.item_four, viewGroup, false));
        }
        // Reached only for a view type outside 1 to 4, such as the 0 given to an unmatched bean.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseholder, int i) {
        final ChuRuDetailBean.DataBean bean = mDataList.get(i);
        if (bean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeOne) {
            MyViewHolderOne holder = (MyViewHolderOne) baseholder;
            if (holder != null) {
                holder.tv_month.setText(bean.getMonth());
            }
        } else if (bean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeTwo) {
            MyViewHolderTwo holder = (MyViewHolderTwo) baseholder;
            if (holder != null) {
                String type = bean.getType();
                holder.tv_chu_ru_jin.setText(type);
                holder.tv_date.setText(bean.getTime());
                // The amount is numeric, so String.valueOf turns it into text, e.g. 12.5 is shown
                // as "12.5".
                holder.tv_sum.setText(String.valueOf(bean.getMoney()));
                // The type text is compared with two string resources: the first match colors
                // label and amount cloud_39a44d, the second cloud_f06144; any other type leaves
                // the colors unchanged, so a reused holder keeps the colors of its last binding.
                if (mContext.getResources().getString(R.string.TYY_000291).equals(type)) {
                    holder.tv_chu_ru_jin.setTextColor(mContext.getResources().getColor(R.color.cloud_39a44d));
                    holder.tv_sum.setTextColor(mContext.getResources().getColor(R.color.cloud_39a44d));
                } else if (mContext.getResources().getString(R.string.TYY_000089).equals(type)) {
                    holder.tv_chu_ru_jin.setTextColor(mContext.getResources().getColor(R.color.cloud_f06144));
                    holder.tv_sum.setTextColor(mContext.getResources().getColor(R.color.cloud_f06144));
                }
                //背景选择
                if (bean.getDrawable_type() > 1) {
                    holder.ll_item_root.setBackground(mContext.getResources().getDrawable(bean.getDrawable_type()));
                } else {
                    holder.ll_item_root.setBackground(mContext.getResources().getDrawable(R.color.white));
                }
            }
        } else if (bean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeThree) {
            MyViewHolderThree holder = (MyViewHolderThree) baseholder;
            // The click handler is attached only if a listener is set when the row binds; a
            // listener set later takes effect at the next bind.
            if (holder != null && selectDateClickListener != null) {
                holder.tv_select_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDateClickListener.ClickListene();
                    }
                });
            }
        } else if (bean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeFour) {
            MyViewHolderFour holder = (MyViewHolderFour) baseholder;
            // With a null or empty currency the amount text is not set, so it shows the layout's
            // text or the text of a previous binding.
            if (!TextUtils.isEmpty(bean.getCurrency())) {
                // Builds the label as a resource string, a decoded prefix, the currency and a
                // decoded suffix, in that order.
                holder.tv_sum.setText(mContext.getResources().getString(R.string._16658a855f07d171) + StringDecoder.decode("Xw") + bean.getCurrency() + StringDecoder.decode("Xg"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Null until setSelectDateClickListener is called; while null, date rows get no click handler.
     */
    private SelectDateClickListener selectDateClickListener;

    public void setSelectDateClickListener(SelectDateClickListener selectDateClickListener) {
        this.selectDateClickListener = selectDateClickListener;
    }

    /**
     * Single no-argument callback, fired when the date text of a type-three row is tapped.
     */
    public interface SelectDateClickListener {
        void ClickListene();
    }

    public class MyViewHolderOne extends RecyclerView.ViewHolder {
        TextView tv_month;

        public MyViewHolderOne(View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
        }
    }

    public class MyViewHolderTwo extends RecyclerView.ViewHolder {
        TextView tv_chu_ru_jin;
        TextView tv_date;
        TextView tv_sum;
        /**
         * Root container whose background onBindViewHolder sets from the bean's drawable value.
         */
        LinearLayout ll_item_root;

        public MyViewHolderTwo(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_chu_ru_jin = itemView.findViewById(R.id.tv_chu_ru_jin);
            tv_sum = itemView.findViewById(R.id.tv_sum);
            ll_item_root = itemView.findViewById(R.id.ll_item_root);
        }
    }

    public class MyViewHolderFour extends RecyclerView.ViewHolder {
        TextView tv_chu_ru_jin;
        TextView tv_date;
        TextView tv_sum;

        public MyViewHolderFour(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_chu_ru_jin = itemView.findViewById(R.id.tv_chu_ru_jin);
            tv_sum = itemView.findViewById(R.id.tv_sum);
        }
    }

    public class MyViewHolderThree extends RecyclerView.ViewHolder {
        TextView tv_select_date;

        public MyViewHolderThree(View itemView) {
            super(itemView);
            tv_select_date = itemView.findViewById(R.id.tv_select_date);
        }
    }


}
