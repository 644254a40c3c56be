/*
 * Renders one quote row per entry, with the name, the sell and bid prices to five decimals with
 * two trailing digits shrunk, the raw spread text, and a background for each price. The background
 * shows whether the price rose or fell against the previous snapshot in map, keyed by the entry's
 * name. Night mode, the font and colors are read once in the constructor. In getView, night mode
 * picks the text colors and the row's click selector. The list and map are kept by reference, so
 * the caller can update them and refresh the list.
 */
package com.libs.view.optional.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.model.DiffMarketDataBean;

import java.util.List;
import java.util.Map;

public class WaihuiDiffMarketListAdapter extends BaseAdapter {

    private List<DiffMarketDataBean.ContentBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    private Typeface createFromAsset;
    /**
     * The holder is a field that each getView call overwrites, so it is only meaningful during a
     * single call.
     */
    private ViewHold holder;
    /**
     * Read only here, so a later mode change takes effect only in a newly built adapter.
     */
    private boolean isNightOrDayMode;
    private Map<String, DiffMarketDataBean.ContentBean> map;
    private int colorUp;
    private int colorDown;
    private int colorCalm;
    private int colorHeat;


    public WaihuiDiffMarketListAdapter(List<DiffMarketDataBean.ContentBean> list, Map<String, DiffMarketDataBean.ContentBean> map, Context mContext) {
        this.list = list;
        this.map = map;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        isNightOrDayMode = AboutController.getNightModle(mContext);
        createFromAsset = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Medium.otf");
        colorUp = mContext.getResources().getColor(R.color.stock_list_red);
        colorDown = mContext.getResources().getColor(R.color.stock_list_green);
        colorCalm = mContext.getResources().getColor(R.color.stock_list_calm);
        colorHeat = mContext.getResources().getColor(R.color.stock_list_heat);
    }

    @Override
    public int getViewTypeCount() {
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

        View view = null;

        if (convertView == null) {
            holder = new ViewHold();
            // Inflating with a null root ignores the parent's layout params for the row's root
            // view.
            view = inflater.inflate(R.layout.base_waihui_market_list_item_layout, null);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.sell_price = (TextView) view.findViewById(R.id.sell_price);
            holder.list_item_group = (RelativeLayout) view.findViewById(R.id.list_item_group);
            holder.buy_price = (TextView) view.findViewById(R.id.buy_price);
            holder.list_item_line = view.findViewById(R.id.list_item_line);
            holder.code = (TextView) view.findViewById(R.id.tv_code);
            // The code view is hidden on every row, yet its text and color are still set each time
            // below.
            holder.code.setVisibility(View.GONE);
            holder.diff = (TextView) view.findViewById(R.id.tv_diff);
            holder.sell_price.setTypeface(createFromAsset);
            holder.buy_price.setTypeface(createFromAsset);
            view.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
            view = convertView;
        }
        // Listgray is used only as the text color of the "--" state.
        int Listgray;
        if (isNightOrDayMode) {
            int selectedRise = Color.parseColor("#e92f30");
            int selectedFall = Color.parseColor("#00ff00");
            Listgray = Color.parseColor("#afafaf");
            holder.name.setTextColor(0xfffefefe);
            holder.code.setTextColor(0xff606669);
            holder.list_item_group.setBackgroundResource(R.drawable.selector_dazong_item_click);
        } else {
            holder.name.setTextColor(0xff424242);
            holder.code.setTextColor(0xffa9a9a9);
            int selectedRise = mContext.getResources().getColor(R.color.stock_list_red);
            int selectedFall = mContext.getResources().getColor(R.color.stock_list_green);
            Listgray = mContext.getResources().getColor(R.color.stock_list_gray);
            holder.list_item_group.setBackgroundResource(R.drawable.selector_global_item_click_day);
        }
        DiffMarketDataBean.ContentBean contentBean = list.get(position);
        // The previous entry is looked up by the name n, not by position. map must be non-null
        // here.
        DiffMarketDataBean.ContentBean prevContentBean = map.get(contentBean.getN());
        String itemName = contentBean.getN();

        // 名称
        holder.name.setText(itemName);
        holder.code.setText(itemName);
        // If either bid or sel is null or empty, both prices and the spread show "--" on the equal
        // background, and no comparison is made.
        if (TextUtils.isEmpty(contentBean.getBid()) || TextUtils.isEmpty(contentBean.getSel())) {
            holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
            holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
            holder.sell_price.setTextColor(Listgray);
            holder.buy_price.setTextColor(Listgray);
            holder.sell_price.setText("--");
            holder.buy_price.setText("--");
            holder.diff.setText("--");
        } else {


            // A parse failure leaves values at 0. If bid fails to parse, sel is skipped and also
            // stays 0; if only sel fails, the parsed bid is kept.
            double pre_bid = 0;
            double pre_sel = 0;
            double bid = 0;
            double sel = 0;
            try {
                bid = Double.parseDouble(contentBean.getBid());
                sel = Double.parseDouble(contentBean.getSel());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This reset also covers the case where there is no previous entry, so both prices
            // stay on the equal background with white text.
            holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
            holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
            holder.sell_price.setTextColor(0xffffffff);
            holder.buy_price.setTextColor(0xffffffff);
            if (prevContentBean != null) {
                // unparsable previous values count as unchanged
                pre_bid = bid;
                pre_sel = sel;
                // If pre_bid fails to parse, both previous values keep the current ones and count
                // as equal. If only pre_sel fails, only the sell side counts as equal.
                try {
                    pre_bid = Double.parseDouble(prevContentBean.getBid());
                    pre_sel = Double.parseDouble(prevContentBean.getSel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: pre_sel 1.0850 and sel 1.0862 give greater_bg when isUpRed is true and
                // less_bg when it is false. A NaN on either side matches no branch and keeps the
                // equal background from the reset.
                if (pre_sel < sel) {
                    if (ColorController.isUpRed(mContext) == false) {
                        holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    } else {
                        holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    }
                } else if (pre_sel > sel) {
                    if (ColorController.isUpRed(mContext) == false) {
                        holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    } else {
                        holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    }
                } else if (pre_sel == sel) {
                    holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                }
                // The bid side follows the same comparison rules as the sell side.
                if (pre_bid < bid) {
                    if (ColorController.isUpRed(mContext) == false) {
                        holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    } else {
                        holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    }
                } else if (pre_bid > bid) {
                    if (ColorController.isUpRed(mContext) == false) {
                        holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    } else {
                        holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    }
                } else if (pre_bid == bid) {
                    holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                }
            }
            // The spread text is shown exactly as received, without any formatting.
            holder.diff.setText(contentBean.getSpread());
            // Because AbsoluteSizeSpan is built with dip set to true, this size is 18dp, not 18
            // pixels.
            int px = 18;
            double sellValue = 0;
            try {
                // sel is parsed again here, so a value that fails to parse is displayed as
                // formatPrice2(0, 5).
                sellValue = Double.parseDouble(contentBean.getSel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SpannableString sellSpannableString = new SpannableString(StockChartUtility.formatPrice2
                    (sellValue, 5));
            // The span runs from length-3 to length-1 with an exclusive end, so it shrinks the
            // third-last and second-last characters and leaves the last one at full size. Example:
            // for "1.08625" (length 7), characters 4 to 5, "62", are shrunk. Strings of three
            // characters or fewer get no span.
            if (sellSpannableString.length() > 3) {
                sellSpannableString.setSpan(new AbsoluteSizeSpan(px, true), sellSpannableString.length () - 3, sellSpannableString
                        .length () - 1,
                        Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.sell_price.setText(sellSpannableString);
            double buyValue = 0;
            try {
                buyValue = Double.parseDouble(contentBean.getBid());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SpannableString buySpannableString = new SpannableString(StockChartUtility.formatPrice2
                    (buyValue, 5));
            // The bid price is shrunk the same way as the sell price.
            if (buySpannableString.length() > 3) {
                buySpannableString.setSpan(new AbsoluteSizeSpan(px, true), buySpannableString.length () - 3, buySpannableString
                        .length () - 1,
                        Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.buy_price.setText(buySpannableString);
        }
        return view;
    }

    /**
     * Holds one row's views and is stored as the row's tag. icon and list_item_line are looked up
     * but not changed in getView.
     */
    static class ViewHold {
        ImageView icon;
        TextView name;
        TextView sell_price;
        TextView buy_price;
        TextView code;
        TextView diff;
        RelativeLayout list_item_group;
        public View list_item_line;
    }

}
