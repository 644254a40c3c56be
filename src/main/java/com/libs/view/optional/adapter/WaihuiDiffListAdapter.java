/*
 * Shows one row per entry with a name cell and three value cells for the entries named EURUSD,
 * XAUUSD and OILUSD in that entry's d list. Each value is formatted with
 * StockChartUtility.formatPrice2(value, 1). getView inflates a row or reuses one, then hands its
 * holder to setData. setData reads the current entry from list and the previous entry from map,
 * keyed by code, and tints each cell by comparing the two values. The adapter keeps the list and
 * map references it is given, so changes the caller makes to them show up on the next getView.
 */
package com.libs.view.optional.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.model.DiffListDataBean;

import java.util.HashMap;
import java.util.List;

public class WaihuiDiffListAdapter extends BaseAdapter {

    private List<DiffListDataBean.ContentBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    private Typeface createFromAsset;
    int colorUp;
    int colorDown;
    int colorCalm;
    /**
     * Previous snapshot keyed by ContentBean code. It must be non-null, because setData calls
     * map.get without a check; being public, a caller can replace it between refreshes.
     */
    public HashMap<String, DiffListDataBean.ContentBean> map;

    public WaihuiDiffListAdapter(List<DiffListDataBean.ContentBean> list, Context mContext, HashMap<String, DiffListDataBean.ContentBean> map) {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        // The font is loaded once per adapter and applied only to the three value cells, not the
        // name cell.
        createFromAsset = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Medium.otf");
        // These are fixed ARGB values rather than color resources, so they do not change with any
        // theme.
        colorUp = 0xFFF8E0DA;
        colorDown = 0xFFD7EDDB;
        colorCalm = 0xffffffff;
        this.map = map;
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        if (list != null) {
            return list.size();
        }
        return 0;
    }


    @Override
    public Object getItem(int position) {
        // A negative position returns null; a position at or past size still reaches List.get and
        // throws.
        if (position >= 0) {
            if (list != null) {
                return list.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockHeatDayViewHolder holder = null;
        // Only a freshly inflated row gets its views looked up and its typeface set; a recycled
        // row gets its holder back from the tag.
        if (convertView == null) {
            holder = new StockHeatDayViewHolder();
            convertView = inflater.inflate(R.layout.base_item_difflist_item, null);
            holder.tv_diff_list_name = (TextView) convertView.findViewById(R.id.tv_diff_list_name);
            holder.tv_diff_list_1 = (TextView) convertView.findViewById(R.id.tv_diff_list_1);
            holder.tv_diff_list_2 = (TextView) convertView.findViewById(R.id.tv_diff_list_2);
            holder.tv_diff_list_3 = (TextView) convertView.findViewById(R.id.tv_diff_list_3);
            holder.tv_diff_list_1.setTypeface(createFromAsset);
            holder.tv_diff_list_2.setTypeface(createFromAsset);
            holder.tv_diff_list_3.setTypeface(createFromAsset);
            convertView.setTag(holder);
        } else {
            holder = (StockHeatDayViewHolder) convertView.getTag();
        }
        // Every cell is reassigned in setData, because a recycled row still carries the previous
        // row's text and colors.
        setData(position, holder);
        return convertView;

    }


    private void setData(int position, StockHeatDayViewHolder holder) {
        // The name cell shows gys, and falls back to code when gys is null or empty.
        DiffListDataBean.ContentBean contentBean = list.get(position);
        holder.tv_diff_list_name.setText(TextUtils.isEmpty(contentBean.getGys()) ? contentBean.getCode() : contentBean.getGys());
        holder.tv_diff_list_name.setTextColor(0xff666666);

        // The placeholder text and colorDown reset cover a name that is missing from d, so the
        // cell never keeps a value from a recycled row.
        holder.tv_diff_list_1.setText("--");
        holder.tv_diff_list_2.setText("--");
        holder.tv_diff_list_3.setText("--");

        holder.tv_diff_list_1.setBackgroundColor(colorDown);
        holder.tv_diff_list_2.setBackgroundColor(colorDown);
        holder.tv_diff_list_3.setBackgroundColor(colorDown);

        holder.tv_diff_list_1.setTextColor(0xff000000);
        holder.tv_diff_list_2.setTextColor(0xff000000);
        holder.tv_diff_list_3.setTextColor(0xff000000);
        // If d is null, all three current values stay 0 and the cells keep "--".
        List<DiffListDataBean.ContentBean.DBean> d1 = contentBean.getD();
        double EURUSD1 = 0;
        double XAUUSD1 = 0;
        double OILUSD1 = 0;

        if (d1 != null) {
            for (int i = 0; i < d1.size(); i++) {
                if ("EURUSD".equals(d1.get(i).getN())) {
                    // s goes straight to parseDouble with no catch, so a null or non-numeric s
                    // throws out of getView. If a name appears twice, the later entry's value and
                    // text win.
                    EURUSD1 = Double.parseDouble(d1.get(i).getS());
                    holder.tv_diff_list_1.setText(StockChartUtility.formatPrice2(EURUSD1, 1));
                } else if ("XAUUSD".equals(d1.get(i).getN())) {
                    XAUUSD1 = Double.parseDouble(d1.get(i).getS());
                    holder.tv_diff_list_2.setText(StockChartUtility.formatPrice2(XAUUSD1, 1));
                } else if ("OILUSD".equals(d1.get(i).getN())) {
                    OILUSD1 = Double.parseDouble(d1.get(i).getS());
                    holder.tv_diff_list_3.setText(StockChartUtility.formatPrice2(OILUSD1, 1));
                }
            }
        }
        DiffListDataBean.ContentBean contentBean2 = map.get(contentBean.getCode());
        List<DiffListDataBean.ContentBean.DBean> d2 = null;
        // previous values default to the current ones; -1 in the *2 values means no previous value was found
        double preEURUSD = EURUSD1;
        double preXAUUSD = XAUUSD1;
        double preOILUSD = OILUSD1;
        // Because -1 marks an absent value, a previous value that really parses to -1 is treated
        // as absent in the equal branch below.
        double EURUSD2 = -1;
        double XAUUSD2 = -1;
        double OILUSD2 = -1;
        if (contentBean2 != null) {
            d2 = contentBean2.getD();
            if (d2 != null) {
                for (int i = 0; i < d2.size(); i++) {
                    if ("EURUSD".equals(d2.get(i).getN())) {
                        EURUSD2 = Double.parseDouble(d2.get(i).getS());
                        preEURUSD = EURUSD2;
                    } else if ("XAUUSD".equals(d2.get(i).getN())) {
                        XAUUSD2 = Double.parseDouble(d2.get(i).getS());
                        preXAUUSD = XAUUSD2;
                    } else if ("OILUSD".equals(d2.get(i).getN())) {
                        OILUSD2 = Double.parseDouble(d2.get(i).getS());
                        preOILUSD = OILUSD2;

                    }
                }

            }
        }
        // Example: previous 1.08 and current 1.10 gives colorUp (colorDown when isUpRed is false);
        // previous 1.12 gives the other one. If either side is NaN, no branch matches and the cell
        // keeps the colorDown reset from above.
        if (preEURUSD < EURUSD1) {
            // Rising values get colorUp only when isUpRed is true. Falling values mirror this, so
            // the two tints swap meaning with that setting.
            if (ColorController.isUpRed(mContext) == false) {
                holder.tv_diff_list_1.setBackgroundColor(colorDown);
            } else {
                holder.tv_diff_list_1.setBackgroundColor(colorUp);
            }
        } else if (preEURUSD > EURUSD1) {
            if (ColorController.isUpRed(mContext) == false) {
                holder.tv_diff_list_1.setBackgroundColor(colorUp);
            } else {
                holder.tv_diff_list_1.setBackgroundColor(colorDown);
            }
        } else if (preEURUSD == EURUSD1) {
            if (EURUSD2 != -1) {
                holder.tv_diff_list_1.setBackgroundColor(colorUp);
            } else {
                holder.tv_diff_list_1.setBackgroundColor(colorCalm);
            }
        }

        // The second cell follows the same rules as the first, with XAUUSD values.
        if (preXAUUSD < XAUUSD1) {
            if (ColorController.isUpRed(mContext) == false) {
                holder.tv_diff_list_2.setBackgroundColor(colorDown);
            } else {
                holder.tv_diff_list_2.setBackgroundColor(colorUp);
            }
        } else if (preXAUUSD > XAUUSD1) {
            if (ColorController.isUpRed(mContext) == false) {
                holder.tv_diff_list_2.setBackgroundColor(colorUp);
            } else {
                holder.tv_diff_list_2.setBackgroundColor(colorDown);
            }
        } else if (preXAUUSD == XAUUSD1) {
            if (XAUUSD2 != -1) {
                holder.tv_diff_list_2.setBackgroundColor(colorUp);
            } else {
                holder.tv_diff_list_2.setBackgroundColor(colorCalm);
            }
        }
        // The third cell follows the same rules, with OILUSD values.
        if (preOILUSD < OILUSD1) {
            if (ColorController.isUpRed(mContext) == false) {
                holder.tv_diff_list_3.setBackgroundColor(colorDown);
            } else {
                holder.tv_diff_list_3.setBackgroundColor(colorUp);
            }
        } else if (preOILUSD > OILUSD1) {
            if (ColorController.isUpRed(mContext) == false) {
                holder.tv_diff_list_3.setBackgroundColor(colorUp);
            } else {
                holder.tv_diff_list_3.setBackgroundColor(colorDown);
            }
        } else if (preOILUSD == OILUSD1) {
            if (OILUSD2 != -1) {
                holder.tv_diff_list_3.setBackgroundColor(colorUp);
            } else {
                holder.tv_diff_list_3.setBackgroundColor(colorCalm);
            }
        }
    }

    /**
     * Holds the four views of one row. It is stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    static class StockHeatDayViewHolder {
        public TextView tv_diff_list_name;
        public TextView tv_diff_list_1;
        public TextView tv_diff_list_2;
        public TextView tv_diff_list_3;
    }

}
