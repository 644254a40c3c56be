/*
 * Renders a mixed list of ChuRuDetailBean.DataBean rows in four layouts chosen by each bean's
 * Types value: a month header, a money-movement record, a date-selector row and a currency header.
 * getItemViewType maps the enum to an int, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder repeats the same enum test and casts the holder to the class made for it. These
 * three methods must therefore stay in step. The list is held by reference and setmDataList swaps
 * it and redraws everything; a SelectDateClickListener, if set, is called when the date selector
 * is tapped.
 */
package com.vallatec.personcloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.personcloud.data.ChuRuDetailBean;

import java.util.ArrayList;

public class ChuRuDetailAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; each must map to exactly one holder class in
     * onCreateViewHolder.
     */
    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;
    private static final int VIEW_TYPE_FOUR = 4;

    private Context mContext;
    private ArrayList<ChuRuDetailBean.DataBean> mDataList;
    /**
     * Only read during binding, so it should be set before rows are bound or be followed by a
     * rebind.
     */
    private SelectDateClickListener selectDateClickListener;


    public void setSelectDateClickListener(SelectDateClickListener selectDateClickListener) {
        this.selectDateClickListener = selectDateClickListener;
    }

    public interface SelectDateClickListener {
        void ClickListene();
    }

    public ChuRuDetailAdapter(Context context, ArrayList<ChuRuDetailBean.DataBean> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is rebound from the
     * new list; a null list counts as empty in getItemCount.
     */
    public void setmDataList(ArrayList<ChuRuDetailBean.DataBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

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
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches none of the cases.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case VIEW_TYPE_ONE:
                MyViewHolderOne viewHolderOne = new MyViewHolderOne(LayoutInflater.from(mContext).inflate(R.layout.item_one, parent, false));
                holder = viewHolderOne;
                break;

            case VIEW_TYPE_TWO:
                MyViewHolderTwo viewHolderTwo = new MyViewHolderTwo(LayoutInflater.from(mContext).inflate(R.layout.item_two, parent, false));
                holder = viewHolderTwo;
                break;

            case VIEW_TYPE_THREE:
                MyViewHolderThree viewHolderThree = new MyViewHolderThree(LayoutInflater.from(mContext).inflate(R.layout.item_three, parent, false));
                holder = viewHolderThree;
                break;

            case VIEW_TYPE_FOUR:
                MyViewHolderFour viewHolderFour = new MyViewHolderFour(LayoutInflater.from(mContext).inflate(R.layout.item_four, parent, false));
                holder = viewHolderFour;
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChuRuDetailBean.DataBean dataBean = mDataList.get(position);
        // The branch is picked from the bean again rather than from the holder's class; the two
        // agree because the same bean decided this position's view type.
        if (dataBean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeOne) {
            MyViewHolderOne viewHolderOne = (MyViewHolderOne) holder;
            if (viewHolderOne != null) {
                viewHolderOne.tv_month.setText(dataBean.getMonth());
            }
        } else if (dataBean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeTwo) {
            MyViewHolderTwo viewHolderTwo = (MyViewHolderTwo) holder;
            if (viewHolderTwo != null) {
                String title = dataBean.getType();
                viewHolderTwo.tv_chu_ru_jin.setText(title);
                viewHolderTwo.tv_date.setText(dataBean.getTime());
                // The money value is converted with String.valueOf before display.
                viewHolderTwo.tv_sum.setText(String.valueOf(dataBean.getMoney()));
                // A title equal to the first literal colors both the label and the amount
                // cloud_39a44d; a title equal to the second literal colors them cloud_f06144.
                if ("出金".equals(title)) {
                    viewHolderTwo.tv_chu_ru_jin.setTextColor(mContext.getResources().getColor(R.color.cloud_39a44d));
                    viewHolderTwo.tv_sum.setTextColor(mContext.getResources().getColor(R.color.cloud_39a44d));
                } else if ("入金".equals(title)) {
                    viewHolderTwo.tv_chu_ru_jin.setTextColor(mContext.getResources().getColor(R.color.cloud_f06144));
                    viewHolderTwo.tv_sum.setTextColor(mContext.getResources().getColor(R.color.cloud_f06144));
                }

                // A drawable_type above 1 is used directly as a drawable resource id for the row
                // background; 1, 0 or a negative value gives a white background.
                if (dataBean.getDrawable_type() > 1) {
                    viewHolderTwo.ll_item_root.setBackground(mContext.getResources().getDrawable(dataBean.getDrawable_type()));
                } else {
                    viewHolderTwo.ll_item_root.setBackground(mContext.getResources().getDrawable(R.color.white));
                }
            }

        } else if (dataBean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeThree) {
            MyViewHolderThree viewHolderThree = (MyViewHolderThree) holder;
            if (viewHolderThree != null) {

                // The click handler is attached only if a listener exists at bind time, so a
                // listener set later takes effect after the next rebind.
                if (selectDateClickListener != null) {
                    viewHolderThree.tv_select_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectDateClickListener.ClickListene();
                        }
                    });
                }
            }

        } else if (dataBean.getTypes() == ChuRuDetailBean.DataBean.Types.TypeFour) {
            MyViewHolderFour viewHolderFour = (MyViewHolderFour) holder;
            String currency = dataBean.getCurrency();
            // For a non-empty currency such as USD the header reads 金额(USD); otherwise the text
            // from the layout is left as it is.
            if (!TextUtils.isEmpty(currency)) {
                viewHolderFour.tv_sum.setText("金额" + "(" + currency + ")");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Holder for TypeOne rows; only the month label is bound.
     */
    public class MyViewHolderOne extends RecyclerView.ViewHolder {
        TextView tv_month;

        public MyViewHolderOne(View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
        }
    }

    /**
     * Holder for TypeTwo rows; ll_item_root receives the background chosen in onBindViewHolder.
     */
    public class MyViewHolderTwo extends RecyclerView.ViewHolder {
        TextView tv_date, tv_chu_ru_jin, tv_sum;
        LinearLayout ll_item_root;

        public MyViewHolderTwo(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_chu_ru_jin = itemView.findViewById(R.id.tv_chu_ru_jin);
            tv_sum = itemView.findViewById(R.id.tv_sum);
            ll_item_root = itemView.findViewById(R.id.ll_item_root);
        }
    }

    public class MyViewHolderThree extends RecyclerView.ViewHolder {
        TextView tv_select_date;

        public MyViewHolderThree(View itemView) {
            super(itemView);
            tv_select_date = itemView.findViewById(R.id.tv_select_date);
        }
    }

    /**
     * Holder for TypeFour rows; binding writes only tv_sum.
     */
    public class MyViewHolderFour extends RecyclerView.ViewHolder {
        TextView tv_date, tv_chu_ru_jin, tv_sum;

        public MyViewHolderFour(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_chu_ru_jin = itemView.findViewById(R.id.tv_chu_ru_jin);
            tv_sum = itemView.findViewById(R.id.tv_sum);
        }
    }
}
