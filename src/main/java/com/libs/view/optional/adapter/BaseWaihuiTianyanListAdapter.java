/*
 * Binds one list row per AllData entry, showing its name and code plus a buy price, a sell price
 * and their spread. The prices come from the MyRealTime2 at the same index in listReal. The
 * MyRealTime2 stored in the map under the same code is the reference for the arrow and background
 * beside each price. Only three code types get prices; every other case, and any row whose lists
 * differ in size or whose price is missing, shows "--". A night/day flag picks hard-coded or
 * resource colors. Views are recycled through a ViewHold tag, so each bind resets every size,
 * color and text it may have changed before.
 */
package com.libs.view.optional.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.controller.ColorController;

import java.util.List;
import java.util.Map;

/**
 * Expects listReal to be index-aligned with list; the map is looked up by MyRealTime2 code and may
 * lack entries.
 */
public class BaseWaihuiTianyanListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyRealTime2> listReal;
    private LayoutInflater inflater;
    private List<AllData> list;
    private Map<String, MyRealTime2> map;
    /**
     * Overwritten on every getView call; it only points at the holder of the row being bound.
     */
    private ViewHold holder;
    private boolean isNightOrDayMode;
    /**
     * Loaded once per adapter from the assets folder and shared by the price views of every row.
     */
    Typeface createFromAsset;

    /**
     * Leaves isNightOrDayMode false, so rows use the day colors until setInNightOrDayMode is
     * called.
     */
    public BaseWaihuiTianyanListAdapter(Context mContext, List<MyRealTime2> listReal, List<AllData> list, Map<String, MyRealTime2> map) {
        this.list = list;
        this.listReal = listReal;
        this.mContext = mContext;
        this.map = map;
        inflater = LayoutInflater.from(mContext);
        /**DIN-Medium使用字体*/
        createFromAsset = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Medium.otf");
    }

    public BaseWaihuiTianyanListAdapter(Context mContext, List<MyRealTime2> listReal, List<AllData> list, boolean isNightOrDayMode, Map<String, MyRealTime2> map) {
        this.list = list;
        this.listReal = listReal;
        this.mContext = mContext;
        this.isNightOrDayMode = isNightOrDayMode;
        this.map = map;
        inflater = LayoutInflater.from(mContext);
        /**DIN-Medium使用字体*/
        createFromAsset = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Medium.otf");
    }

    /**
     * 设置当前的模式
     *
     * @param isNightOrDayMode
     */
    public void setInNightOrDayMode(boolean isNightOrDayMode) {
        // Only stored; rows already bound keep their colors until the list binds them again.
        this.isNightOrDayMode = isNightOrDayMode;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView's unguarded list.get(position) is not reached.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        // Ids are positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHold();
            // Inflated without a parent, so the row's root layout params come from the ListView
            // rather than the XML.
            convertView = inflater.inflate(R.layout.base_waihui_list_item_layout, null);
            // 图标
            holder.icon = (ImageView) convertView.findViewById(org.litepal.R.id.icon);
            // 商品名称
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            //卖一价(买入)
            holder.sell_price = (TextView) convertView.findViewById(R.id.sell_price);
            //整个条目
            holder.list_item_group = (RelativeLayout) convertView.findViewById(R.id.list_item_group);
            //买一价(卖出)
            holder.buy_price = (TextView) convertView.findViewById(R.id.buy_price);
            holder.list_item_line = convertView.findViewById(R.id.list_item_line);
            //代码
            holder.code = (TextView) convertView.findViewById(R.id.tv_code);
            //点差
            holder.diff = (TextView) convertView.findViewById(R.id.tv_diff);
            //把数字字体设置DIN字体
            holder.sell_price.setTypeface(createFromAsset);
            // Set only at inflation because the typeface stays on the recycled view.
            holder.buy_price.setTypeface(createFromAsset);

            // The tag carries the holder so later binds of this view skip the findViewById
            // lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // Reset to 12sp on every bind because a long buy price below shrinks both views to 11sp
        // and recycled views would keep that.
        holder.buy_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.sell_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int grayColor = 0;
        // Night mode uses fixed ARGB colors; day mode reads colors from resources.
        if (isNightOrDayMode) {
            int redColor = Color.parseColor("#e92f30");
            int greenColor = Color.parseColor("#00ff00");
            grayColor = Color.parseColor("#afafaf");
            holder.name.setTextColor(0xfffefefe);
            holder.code.setTextColor(0xff606669);
            holder.list_item_group.setBackgroundResource(R.drawable.selector_dazong_item_click);
        } else {
            holder.name.setTextColor(0xff424242);
            holder.code.setTextColor(0xffa9a9a9);
            int redColor = mContext.getResources().getColor(R.color.stock_list_red);
            int greenColor = mContext.getResources().getColor(R.color.stock_list_green);
            grayColor = mContext.getResources().getColor(R.color.stock_list_gray);
            holder.list_item_group.setBackgroundResource(R.drawable.selector_global_item_click_day);
        }
        // An empty name clears both name and code, so a recycled row never shows the previous
        // item's text.
        if (!TextUtils.isEmpty(list.get(position).getStock_name())) {
            String name = list.get(position).getStock_name();
            // 商品名称
            holder.name.setText(name);

            // 商品代码
            holder.code.setText(list.get(position).getStock_code());
        } else {
            holder.name.setText("");
            holder.code.setText("");
        }
        // Prices are shown only when both lists have the same size; otherwise every row falls
        // through to the gray "--" state.
        if (listReal.size() == list.size() && position < listReal.size()) {
            MyRealTime2 myRealTime = listReal.get(position);
            // Entry for the same code, used below only as the reference price for the arrows; it
            // may be null.
            MyRealTime2 myRealTime1 = map.get(myRealTime.getCode());
            // Requires a non-null new price and previous close and a nonzero new price; otherwise
            // the gray "--" branch runs.
            if (myRealTime.getM_lNewPrice() != null
                    && !myRealTime.getM_lNewPrice().equals("")
                    && myRealTime.getM_lPreClose1() != null
                    && !myRealTime.getM_lPreClose1().equals("")
                    && myRealTime.getM_lNewPrice() != 0) {
                double auxL = 0;
                double auxS = 0;
                short codeType = myRealTime.getM_codeType();
                // Only these three code types fill auxL with the buy price and auxS with the sell
                // price; any other type keeps both at zero and ends at the "--" return below.
                if (codeType == (short) 0x8200 || codeType == (short) 0x8100
                        || codeType == (short) 0x8300) {
                    auxL = myRealTime.getM_lBuyPrice();
                    auxS = myRealTime.getM_lSellPrice();
                } else {
                    myRealTime.getM_lNewPrice();
                    auxL = 0;
                }

                // Neutral backgrounds and white text are applied first, so a row keeps them when
                // no map entry or price unit is available.
                holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                holder.sell_price.setTextColor(Color.WHITE);
                holder.buy_price.setTextColor(Color.WHITE);
                // Each marker is a single character, space, up or down arrow, appended to a price
                // string; the span offsets below rely on that.
                String unit_price_L=" ";
                String unit_price_S=" ";

                // Arrows and colored backgrounds appear only when a map entry exists and the
                // current item has a non-empty price unit.
                if(myRealTime1!=null&&!TextUtils.isEmpty(myRealTime.getPriceunit())) {
                    //这边判断买入价跟卖出价的变化

                    double lBuyPrice = myRealTime1.getM_lBuyPrice();
                    double lSellPrice = myRealTime1.getM_lSellPrice();

                    // A map sell price below the current one means the sell price rose. When
                    // isUpRed is true, a rise gets the greater background and a fall the less
                    // background; otherwise the two swap.
                    if(lSellPrice <auxS) { //上涨
                        if (!ColorController.isUpRed(mContext)) {
                            holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                        } else {
                            holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                        }
                        unit_price_L="↑";
                    }else if(lSellPrice >auxS){ //下跌
                        if (!ColorController.isUpRed(mContext)) {
                            holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                        } else {
                            holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                        }
                        unit_price_L="↓";
                    }else if(lSellPrice ==auxS){
                        holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                        unit_price_L=" ";
                    }

                    // Same comparison for the buy price. Its marker, unit_price_S, is appended to
                    // the buy text, while unit_price_L goes with the sell text.
                    if(lBuyPrice <auxL) { //上涨
                        if (!ColorController.isUpRed(mContext)) {
                            holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                        } else {
                            holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                        }
                        unit_price_S="↑";
                    }else if(lBuyPrice >auxL){ //下跌
                        if (!ColorController.isUpRed(mContext)) {
                            holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                        } else {
                            holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                        }
                        unit_price_S="↓";
                    }else if(lBuyPrice ==auxL){
                        holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                        unit_price_S=" ";
                    }
                }
                SpannableString S = null;
                int len = 0;
                if (codeType == (short) 0x8200 || codeType == (short) 0x8100 || codeType == (short) 0x8300) {

                    //计算点差
                    float diffNum = (float) Math.abs(auxL - auxS);
                    // Bands scale the spread and choose len, the minimum text length for the
                    // enlarged span. For example, 250 lies under 1000, so len is 6 and diffNum
                    // becomes 25, and formatPrice then gets 2.5 and 1. A spread of 100 million or
                    // more keeps len 5 and is not scaled.
                    if (diffNum < 10) {
                        len = 5;
                        diffNum = diffNum * 1;
                    } else if (diffNum < 100) {
                        len = 5;
                        diffNum = diffNum * 1;
                    } else if (diffNum < 1000) {
                        len = 6;
                        diffNum = diffNum / 10 * 1;
                    } else if (diffNum < 1000 * 10) {
                        len = 7;
                        diffNum = diffNum / 100 * 1;
                    } else if (diffNum < 1000 * 100) {
                        len = 7;
                        diffNum = diffNum / 1000 * 1;
                    } else if (diffNum < 1000 * 1000) {
                        len = 10;
                        diffNum = diffNum / 10000 * 1;
                    } else if (diffNum < 1000 * 10000) {
                        len = 11;
                        diffNum = diffNum / 100000 * 1;
                    } else if (diffNum < 1000 * 100000) {
                        len = 12;
                        diffNum = diffNum / 1000000 * 1;
                    } else {
                        len = 5;
                    }

                    // Both branches of the modulo test pass diffNum / 10 and 1 to formatPrice;
                    // only an exact zero is written as the literal "0.0".
                    if (diffNum == 0) {
                        holder.diff.setText("0.0");
                    } else {
                        if (diffNum % 10 == 0) {
                            holder.diff.setText(StockChartUtility.formatPrice(
                                    diffNum / 10, 1));
                        } else {
                            holder.diff.setText(StockChartUtility.formatPrice(
                                    diffNum / 10, 1));
                        }
                    }

                    // Type 0x8300 formats with 4 and 4, the other two types with 5 and 5.
                    if (codeType == (short) 0x8300) {

                        SpannableString s = new SpannableString(
                                StockChartUtility
                                        .formatPrice(auxS, 4, 4)+unit_price_L);
                        // The span covers the two characters before the last price digit. In
                        // "1.23456↑", length 8, indices 4 and 5 ("45") are drawn at 18dip. The
                        // text must be at least 5 characters long and longer than len - 1.
                        if (s.length() > (len-1) &&s.length()>=5) {
                            s.setSpan(new AbsoluteSizeSpan(18, true), s.length() - 4,
                                    s.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holder.sell_price.setText(s);
                        S = s;
                    } else {
                        SpannableString s = new SpannableString(
                                StockChartUtility
                                        .formatPrice(auxS, 5, 5)+unit_price_L);
                        if (s.length() > (len-1) && s.length()>=5) {
                            s.setSpan(new AbsoluteSizeSpan(18, true), s.length() - 4,
                                    s.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holder.sell_price.setText(s);
                        S = s;
                    }

                }

                // S stays null for code types other than the three above. Those rows show "--"
                // and return here.
                if (S == null) {
                    holder.sell_price.setText("--");
                    holder.buy_price.setText("--");
                    holder.diff.setText("--");
                    return convertView;
                }
                // Always true at this point, because S is non-null only for the three code types.
                if (codeType == (short) 0x8200 || codeType == (short) 0x8100 || codeType == (short) 0x8300) {
                    SpannableString b = null;

                    if (codeType == (short) 0x8300) {
                        SpannableString s = new SpannableString(
                                StockChartUtility.formatPrice(auxL, 4, 4)+unit_price_S);
                        if (s.length() > (len - 1) && s.length()>=5) {
                            s.setSpan(new AbsoluteSizeSpan(18, true), s.length() - 4,
                                    s.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        b = s;
                    } else {
                        SpannableString s = new SpannableString(
                                StockChartUtility.formatPrice(auxL, 5, 5)+unit_price_S);
                        if (s.length() > (len - 1) && s.length()>=5) {
                            s.setSpan(new AbsoluteSizeSpan(18, true), s.length() - 4,
                                    s.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        b = s;
                    }
                    // Buy text of 12 or more characters shrinks both prices to 11sp so the pair
                    // stays the same size; the sell length is not checked.
                    if (b.length() >= 12){
                        holder.buy_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        holder.sell_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    }
                    holder.buy_price.setText(b);
                }

            } else {
                // Missing or zero price data: gray "--" on neutral backgrounds, clearing any
                // arrows left from a recycled row.
                holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);

                holder.sell_price.setTextColor(grayColor);
                holder.buy_price.setTextColor(grayColor);
                holder.sell_price.setText("--");
                holder.buy_price.setText("--");
                holder.diff.setText("--");
            }
        } else {
            // Same gray "--" state, used when the two lists differ in size or the position is past
            // the end of listReal.
            holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
            holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);

            holder.sell_price.setTextColor(grayColor);
            holder.buy_price.setTextColor(grayColor);
            holder.sell_price.setText("--");
            holder.buy_price.setText("--");
            holder.diff.setText("--");

        }
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; one holder is attached to each inflated
     * row view.
     */
    static class ViewHold {
        RelativeLayout list_item_group;//整一个组
        ImageView icon;//名称的icon
        TextView name;//名称
        TextView sell_price;//卖1价
        TextView buy_price;//买1价
        /**
         * Found at inflation but never changed when a row is bound.
         */
        public View list_item_line;
        TextView code;//代码
        /**
         * Shows the spread computed from the buy and sell prices, or "--" when there are no
         * prices.
         */
        TextView diff;//点差
    }


}
