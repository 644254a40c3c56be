/*
 * Shows one row per quote: a name column, plus three numeric columns filled from the quote's D
 * entries whose N equals one of three decoded tags. Each numeric cell's background compares the
 * current value with the value stored for the same code in the public map: a rise or fall is
 * coloured according to ColorController.isUpRed, and an unchanged value is coloured by whether a
 * stored value exists. setData resets every cell before filling it, because rows are recycled, and
 * it reads map on every bind, so whatever the caller keeps in map decides the colours.
 */
package com.vallatec.fx_hang_qing_library.optional.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;
import com.vallatec.fx_hang_qing_library.optional.controller.ColorController;
import com.vallatec.fx_hang_qing_library.optional.model.DiffListDataBean;
import com.vallatec.fx_hang_qing_library.optional.model.DiffListDataBean.ContentBean;

import java.util.HashMap;
import java.util.List;

import protect.strings.StringDecoder;

public class WaihuiDiffListAdapter extends BaseAdapter {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    private List<ContentBean> list;
    private Context mContext;
    /**
     * Fixed ARGB backgrounds; colorCalm is opaque white and marks cells that have no stored value
     * to compare with.
     */
    int colorUp;
    int colorDown;
    int colorCalm;
    /**
     * Loaded once from the asset path given by a decoded string and applied only to the three
     * numeric columns.
     */
    private Typeface createFromAsset;

    public WaihuiDiffListAdapter(List<ContentBean> list, Context mContext, HashMap<String, DiffListDataBean.ContentBean> map) {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        createFromAsset = Typeface.createFromAsset(mContext.getAssets(), StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));
        colorUp = 0xFFF8E0DA;
        colorDown = 0xFFD7EDDB;
        colorCalm = 0xFFFFFFFF;
        this.map = map;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same layout, so one view type is enough.
        return super.getViewTypeCount();
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a negative position; a position past the end throws from List.get.
        if (position >= 0 && list != null) {
            return list.get(position);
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
        // A fresh holder is used only for a newly inflated row; a recycled row replaces it with
        // the one stored in its tag.
        StockHeatDayViewHolder holder = new StockHeatDayViewHolder();
        if (convertView == null) {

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

        setData(position, holder);

        return convertView;
    }

    /**
     * Previous values keyed by quote code. A null map makes setData throw a NullPointerException
     * at map.get.
     */
    public HashMap<String, DiffListDataBean.ContentBean> map;

    private void setData(int position, StockHeatDayViewHolder holder) {
        ContentBean contentBean = list.get(position);

        // Falls back to the code when the gys field is empty.
        holder.tv_diff_list_name.setText(TextUtils.isEmpty(contentBean.getGys()) ? contentBean.getCode() : contentBean.getGys());
        holder.tv_diff_list_name.setTextColor(Color.BLACK);

        // Resets text, background and text colour first, so a recycled row never keeps values from
        // its previous quote.
        holder.tv_diff_list_1.setText(StringDecoder.decode("Wlo"));
        holder.tv_diff_list_2.setText(StringDecoder.decode("Wlo"));
        holder.tv_diff_list_3.setText(StringDecoder.decode("Wlo"));

        holder.tv_diff_list_1.setBackgroundColor(colorDown);
        holder.tv_diff_list_2.setBackgroundColor(colorDown);
        holder.tv_diff_list_3.setBackgroundColor(colorDown);

        holder.tv_diff_list_1.setTextColor(Color.BLACK);
        holder.tv_diff_list_2.setTextColor(Color.BLACK);
        holder.tv_diff_list_3.setTextColor(Color.BLACK);
        String tag_name1 = StringDecoder.decode("MiIlIiQz");
        String tag_name2 = StringDecoder.decode("LzYiIiQz");
        String tag_name3 = StringDecoder.decode("OD47IiQz");

        // A tag missing from D leaves its value at 0 and its cell at the placeholder. A
        // non-numeric S throws NumberFormatException.
        double truShu = 0;
        double truShu2 = 0;
        double truShu3 = 0;
        List<ContentBean.DBean> dBeans = contentBean.getD();
        if (dBeans != null) {
            for (int i = 0; i < dBeans.size(); i++) {
                // When a tag appears more than once, the later entry overwrites both the value and
                // the text.
                if (tag_name1.equals(dBeans.get(i).getN())) {
                    truShu = Double.parseDouble(dBeans.get(i).getS());
                    holder.tv_diff_list_1.setText(StockChartUtility.formatPrice2(truShu, 1));
                } else if (tag_name2.equals(dBeans.get(i).getN())) {
                    truShu2 = Double.parseDouble(dBeans.get(i).getS());
                    holder.tv_diff_list_2.setText(StockChartUtility.formatPrice2(truShu2, 1));
                } else if (tag_name3.equals(dBeans.get(i).getN())) {
                    truShu3 = Double.parseDouble(dBeans.get(i).getS());
                    holder.tv_diff_list_3.setText(StockChartUtility.formatPrice2(truShu3, 1));
                }
            }
        }

        // 与已保存的数据比较，默认为当前值
        ContentBean diffListDataBean = map.get(contentBean.getCode());
        // The previous values start equal to the current ones, so a code missing from map is
        // treated as unchanged.
        double lastShu = truShu;
        double lastShu2 = truShu2;
        double lastShu3 = truShu3;
        // -1 means no stored value was found for that tag. A stored value of exactly -1 cannot be
        // told apart from a missing one.
        double shuju2 = -1;
        double shuju22 = -1;
        double shuju23 = -1;
        if (diffListDataBean != null) {
            List<ContentBean.DBean> d = diffListDataBean.getD();
            if (d != null) {
                for (int i = 0; i < d.size(); i++) {
                    if (tag_name1.equals(d.get(i).getN())) {
                        shuju2 = Double.parseDouble(d.get(i).getS());
                        lastShu = shuju2;
                    } else if (tag_name2.equals(d.get(i).getN())) {
                        shuju22 = Double.parseDouble(d.get(i).getS());
                        lastShu2 = shuju22;
                    } else if (tag_name3.equals(d.get(i).getN())) {
                        shuju23 = Double.parseDouble(d.get(i).getS());
                        lastShu3 = shuju23;
                    }
                }
            }
        }

        // Stored 1.5 and current 1.8 is a rise: colorUp when isUpRed is true, colorDown otherwise.
        // A fall takes the reverse. An equal value gets colorUp if a stored value was found and
        // colorCalm if not.
        if (lastShu < truShu) {
            if (ColorController.isUpRed(mContext) == false) {
                holder.tv_diff_list_1.setBackgroundColor(colorDown);
            } else {
                holder.tv_diff_list_1.setBackgroundColor(colorUp);
            }

        } else {
            if (lastShu > truShu) {
                if (ColorController.isUpRed(mContext) == false) {
                    holder.tv_diff_list_1.setBackgroundColor(colorUp);
                } else {
                    holder.tv_diff_list_1.setBackgroundColor(colorDown);
                }
            } else if (lastShu == truShu) {
                if (shuju2 != -1) {
                    holder.tv_diff_list_1.setBackgroundColor(colorUp);
                } else {
                    holder.tv_diff_list_1.setBackgroundColor(colorCalm);
                }
            }

        }

        // The second column follows the same colour rules, using the second tag's values.
        if (lastShu2 < truShu2) {
            if (ColorController.isUpRed(mContext) == false) {
                holder.tv_diff_list_2.setBackgroundColor(colorDown);
            } else {
                holder.tv_diff_list_2.setBackgroundColor(colorUp);
            }

        } else {
            if (lastShu2 > truShu2) {
                if (ColorController.isUpRed(mContext) == false) {
                    holder.tv_diff_list_2.setBackgroundColor(colorUp);
                } else {
                    holder.tv_diff_list_2.setBackgroundColor(colorDown);
                }
            } else if (lastShu2 == truShu2) {
                if (shuju22 != -1) {
                    holder.tv_diff_list_2.setBackgroundColor(colorUp);
                } else {
                    holder.tv_diff_list_2.setBackgroundColor(colorCalm);
                }
            }

        }

        // The third column follows the same colour rules, using the third tag's values.
        if (lastShu3 < truShu3) {
            if (ColorController.isUpRed(mContext) == false) {
                holder.tv_diff_list_3.setBackgroundColor(colorDown);
            } else {
                holder.tv_diff_list_3.setBackgroundColor(colorUp);
            }

        } else {
            if (lastShu3 > truShu3) {
                if (ColorController.isUpRed(mContext) == false) {
                    holder.tv_diff_list_3.setBackgroundColor(colorUp);
                } else {
                    holder.tv_diff_list_3.setBackgroundColor(colorDown);
                }
            } else if (lastShu3 == truShu3) {
                if (shuju23 != -1) {
                    holder.tv_diff_list_3.setBackgroundColor(colorUp);
                } else {
                    holder.tv_diff_list_3.setBackgroundColor(colorCalm);
                }
            }
        }

    }

    /**
     * 页面Item view初始化
     */
    static class StockHeatDayViewHolder {
        /**
         * Found once when the row is inflated and reused through the view tag.
         */
        public TextView tv_diff_list_name;
        public TextView tv_diff_list_1;
        public TextView tv_diff_list_2;
        public TextView tv_diff_list_3;
    }
}
