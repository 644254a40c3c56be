/*
 * Renders one list row per foreign-exchange quote, showing the symbol, the sell and bid prices and
 * the spread. Each price cell's background shows whether that price rose, fell or held against the
 * previous quote for the same symbol. Previous quotes come from the map, keyed by the same name
 * value that labels the row. Whether a rise uses the "greater" or the "less" background is decided
 * per cell through ColorController.isUpRed. Night mode and the price typeface are read once at
 * construction; row colors and backgrounds are then reapplied on every bind.
 */
package com.vallatec.fx_hang_qing_library.optional.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;
import com.vallatec.fx_hang_qing_library.optional.controller.ColorController;
import com.vallatec.fx_hang_qing_library.optional.model.DiffMarketDataBean;

import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

public class WaihuiDiffMarketListAdapter extends BaseAdapter {
    private List<DiffMarketDataBean.ContentBean> list;
    /**
     * Holds the earlier quote for each symbol, keyed by getN(), and getView compares against it; a
     * symbol with no entry keeps the neutral background.
     */
    private Map<String, DiffMarketDataBean.ContentBean> map;
    private Context mContext;
    /**
     * Read only in the constructor, so a later change of night mode does not reach rows bound by
     * this adapter.
     */
    private boolean isNightOrDayMode;
    private Typeface typeface;
    private int colorUp;
    private int colorDown;
    private int colorCalm;
    private int colorHeat;
    private ViewHold holder;

    public WaihuiDiffMarketListAdapter(List<DiffMarketDataBean.ContentBean> list, Map<String, DiffMarketDataBean.ContentBean> map, Context context) {
        this.list = list;
        this.map = map;
        this.mContext = context;
        isNightOrDayMode = AboutController.getNightModle(mContext);
        // Created once and applied to both price views of each newly inflated row; recycled rows
        // keep it from their first inflation.
        typeface = Typeface.createFromAsset(mContext.getAssets(), StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));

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
    public int getItemViewType(int position) {
        // Every row uses one layout, so any recycled convertView carries a ViewHold tag with the
        // same children.
        return 0;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a negative position or a null list; a position past the end still goes
        // to list.get unchanged.
        if (position >= 0 && list != null)
            return list.get(position);
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parentView) {
        View view = convertView;

        // Inflates only when no recycled view is given, and stores the looked-up children as the
        // tag so reused rows skip findViewById.
        if (view == null) {
            holder = new ViewHold();
            view = LayoutInflater.from(mContext).inflate(R.layout.base_waihui_market_list_item_layout, null);
            holder.icon = view.findViewById(R.id.icon);
            holder.name = view.findViewById(R.id.tv_name);
            holder.sell_price = view.findViewById(R.id.sell_price);
            holder.list_item_group = view.findViewById(R.id.list_item_group);
            holder.buy_price = view.findViewById(R.id.buy_price);
            holder.list_item_line = view.findViewById(R.id.list_item_line);
            holder.code = view.findViewById(R.id.tv_code);
            holder.code.setVisibility(View.GONE);
            holder.diff = view.findViewById(R.id.tv_diff);//差值
            holder.sell_price.setTypeface(typeface);
            holder.buy_price.setTypeface(typeface);

            view.setTag(holder);
        } else {
            holder = (ViewHold) view.getTag();
        }
        // 无报价时价格文字的颜色
        int emptyPriceColor;
        // Colors and the row selector are set on every bind because a recycled row may have been
        // bound under the other mode's settings; emptyPriceColor is used only by the missing-quote
        // branch.
        if (isNightOrDayMode) {
            Color.parseColor(StringDecoder.decode("VBJORRFERw"));
            Color.parseColor(StringDecoder.decode("VEdHERFHRw"));
            emptyPriceColor = Color.parseColor(StringDecoder.decode("VBYRFhEWEQ"));
            int defaultDrawable = R.drawable.trendtrader_default;
            holder.name.setTextColor(0xFFFEFEFE);
            holder.code.setTextColor(0xFF606669);
            holder.list_item_group.setBackgroundResource(R.drawable.selector_dazong_item_click);
        } else {
            holder.name.setTextColor(0xFF424242);
            holder.code.setTextColor(0xFFA9A9A9);
            mContext.getResources().getColor(R.color.stock_list_red);
            mContext.getResources().getColor(R.color.stock_list_green);
            emptyPriceColor = mContext.getResources().getColor(R.color.stock_list_gray);
            int defaultDrawable = R.drawable.trendtrader_default;
            holder.list_item_group.setBackgroundResource(R.drawable.selector_global_item_click_day);
        }

        //绑定数据
        DiffMarketDataBean.ContentBean contentBean = list.get(position);
        // May be null when no earlier quote for this symbol is in the map; comparison is then
        // skipped.
        DiffMarketDataBean.ContentBean oldBean = map.get(contentBean.getN());

        String symbol = contentBean.getN();
        holder.name.setText(symbol);
        holder.code.setText(symbol);
        double sell = 0;
        double bid = 0;
        // If either side of the quote is missing, both prices and the spread show the same
        // placeholder with the neutral background, and the method returns before any parsing or
        // comparison.
        if (TextUtils.isEmpty(contentBean.getBid()) || TextUtils.isEmpty(contentBean.getSel())) {
            holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
            holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);

            holder.sell_price.setTextColor(emptyPriceColor);
            holder.buy_price.setTextColor(emptyPriceColor);
            String num = StringDecoder.decode("Wlo");
            holder.sell_price.setText(num);
            holder.buy_price.setText(num);
            holder.sell_price.setTextColor(emptyPriceColor);
            holder.buy_price.setTextColor(emptyPriceColor);
            holder.diff.setText(num);
            return view;
        }
        // A parse failure leaves that value at 0; if the bid parses and the sell does not, the bid
        // keeps its parsed value.
        try {
            bid = Double.parseDouble(contentBean.getBid());
            sell = Double.parseDouble(contentBean.getSel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the background and text color first, so a recycled row does not keep the previous
        // symbol's up or down background.
        holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
        holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);

        holder.sell_price.setTextColor(0xFFFFFFFF);
        holder.buy_price.setTextColor(0xFFFFFFFF);
        // 旧报价解析失败时按当前报价处理
        double oldSell = sell, oldBid = bid;

        if (oldBean != null) {
            try {
                oldBid = Double.parseDouble(oldBean.getBid());
                oldSell = Double.parseDouble(oldBean.getSel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A rising sell, for example 1.10000 to 1.10020, gets the less background unless
            // isUpRed is true, in which case it gets the greater one; a falling sell gets the
            // reverse.
            if (oldSell < sell) {//less
                if (!ColorController.isUpRed(mContext))
                    holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                else
                    holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);

            } else if (oldSell > sell) {//great
                if (!ColorController.isUpRed(mContext))
                    holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                else
                    holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);

            } else if (oldSell == sell) {//equal
                holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);

            }
            // The bid is compared the same way as the sell, independently, so the two cells can
            // show different directions.
            if (oldBid < bid) {//less
                if (!ColorController.isUpRed(mContext))
                    holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                else
                    holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);

            } else if (oldBid > bid) {//great
                if (!ColorController.isUpRed(mContext))
                    holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                else
                    holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);

            } else if (oldBid == bid) {//equal
                holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);

            }

        }


        //text
        holder.diff.setText(contentBean.getSpread());//差值
        double sellPrice = 0;
        try {
            sellPrice = Double.parseDouble(contentBean.getSel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The number is formatted with 5 as the digit argument. When the text is longer than 3
        // characters, an 18dp span covers the two characters before the last. For "1.12345"
        // (length 7), indices 4 and 5 ("34") are enlarged and the final "5" keeps the normal size.
        SpannableString ssSell = new SpannableString(StockChartUtility.formatPrice2(sellPrice, 5));
        int ssSellLength = ssSell.length();
        if (ssSellLength > 3) {
            ssSell.setSpan(new AbsoluteSizeSpan(18, true), ssSellLength - 3, ssSellLength - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.sell_price.setText(ssSell);
        double bidchange = 0;
        try {
            bidchange = Double.parseDouble(contentBean.getBid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds the bid text the same way as the sell text above.
        SpannableString ssBuy = new SpannableString(StockChartUtility.formatPrice2(bidchange, 5));
        int ssBuyLength = ssBuy.length();
        if (ssBuyLength > 3) {
            ssBuy.setSpan(new AbsoluteSizeSpan(18, true), ssBuyLength - 3, ssBuyLength - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.buy_price.setText(ssBuy);


        return view;
    }

    /**
     * Caches the row's child views. It is stored as the view tag so recycled rows can rebind
     * without further lookups.
     */
    static class ViewHold {
        ImageView icon;
        TextView name;
        TextView code;
        TextView sell_price;
        TextView buy_price;
        TextView diff;
        RelativeLayout list_item_group;
        public View list_item_line;
    }

}
