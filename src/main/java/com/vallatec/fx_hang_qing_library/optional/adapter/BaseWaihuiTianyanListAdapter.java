/*
 * Binds forex quote rows to list item views. Names and codes come from the AllData list, and
 * prices come from the MyRealTime2 list at the same position. The map, keyed by quote code, holds
 * an earlier snapshot, and comparing it with the current quote picks an up, down or equal
 * background for each price cell. Prices appear only when both lists have the same size; otherwise
 * every price cell shows the placeholder. The day/night flag picks text colours and row
 * backgrounds each time getView runs.
 */
package com.vallatec.fx_hang_qing_library.optional.adapter;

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

import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;
import com.vallatec.fx_hang_qing_library.optional.controller.ColorController;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AllData;

import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

public class BaseWaihuiTianyanListAdapter extends BaseAdapter {
    private Context mContext;
    private List<AllData> list;
    private List<MyRealTime2> listReal;
    private boolean isNightOrDayMode;
    /**
     * Each getView call overwrites this with the holder of the row being bound, so it describes
     * only the row currently being bound.
     */
    private ViewHold holder;
    /**
     * Looked up with MyRealTime2.getCode(); when there is no entry for a code, both price cells
     * keep the equal background and the default unit.
     */
    private Map<String,MyRealTime2> map;

    /**
     * Loaded once per adapter and set on both price views only when a row view is first inflated.
     */
    Typeface createFromAsset;
    /**
     * Leaves isNightOrDayMode false, so rows use the day colours until setInNightOrDayMode(true)
     * is called.
     */
    public BaseWaihuiTianyanListAdapter(Context mContext, List<MyRealTime2> listReal, List<AllData> list, Map<String,MyRealTime2> map){
        super();
        this.list=list;
        this.listReal = listReal;
        this.mContext=mContext;
        this.map = map;
        // Typeface.createFromAsset fails with a runtime exception if the asset cannot be found, so
        // construction fails rather than falling back to a default font.
        createFromAsset = Typeface.createFromAsset(mContext.getAssets(), StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));
    }
    public BaseWaihuiTianyanListAdapter(Context mContext,List<MyRealTime2> listReal,List<AllData> list,boolean isNightOrDayMode, Map<String,MyRealTime2> map){
        super();
        this.list=list;
        this.listReal = listReal;
        this.mContext=mContext;
        this.isNightOrDayMode=isNightOrDayMode;
        this.map = map;
        createFromAsset = Typeface.createFromAsset(mContext.getAssets(), StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));
    }

    /**
     * Only stores the flag; rows already on screen keep their colours until the list rebinds them.
     */
    public void setInNightOrDayMode(boolean isDayOrNightMode){
        this.isNightOrDayMode=isDayOrNightMode;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so getView, which reads list without a null check, is
        // never called for it.
        if(list!=null){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(list!=null){
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever rows are inserted or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view= null;
        // Lookups and typeface setup run only for a freshly inflated view; a recycled view gets
        // its holder back from the tag set below.
        if(convertView==null){
            holder=new ViewHold();
            view= LayoutInflater.from(mContext).inflate(R.layout.base_waihui_list_item_layout, null);
            holder.icon=(ImageView) view.findViewById(R.id.icon);
            holder.name=(TextView) view.findViewById(R.id.tv_name);
            holder.sell_price= view.findViewById(R.id.sell_price);
            holder.list_item_group= view.findViewById(R.id.list_item_group);
            holder.buy_price=(TextView)view.findViewById(R.id.buy_price);
            holder.list_item_line=view.findViewById(R.id.list_item_line);
            holder.code=(TextView) view.findViewById(R.id.tv_code);
            holder.diff= view.findViewById(R.id.tv_diff);
            holder.sell_price.setTypeface(createFromAsset);
            holder.buy_price.setTypeface(createFromAsset);

            view.setTag(holder);
        }else{
            holder=(ViewHold) convertView.getTag();
            view=convertView;
        }

        int redColor,greenColor,grayColor;
        int nameColor;
        int completeBackground;
        // Night mode sets colours in code, while day mode reads them from colour resources; in
        // both modes grayColor is the one used below, for rows without a usable price.
        if(this.isNightOrDayMode){
            redColor=Color.parseColor(StringDecoder.decode("VBJORRFERw"));
            greenColor=Color.parseColor(StringDecoder.decode("VEdHERFHRw"));
            grayColor=Color.parseColor(StringDecoder.decode("VBYRFhEWEQ"));
            completeBackground= R.drawable.trendtrader_default;

            nameColor = 0xfffefefe;
            holder.name.setTextColor(nameColor);
            holder.code.setTextColor(0xff606669);
            holder.list_item_group.setBackgroundResource(R.drawable.selector_dazong_item_click);
        }else{
            nameColor=0xff424242;
            holder.name.setTextColor(nameColor);
            holder.code.setTextColor(0xff43464f);
            redColor=mContext.getResources().getColor(R.color.stock_list_red);
            greenColor=mContext.getResources().getColor(R.color.stock_list_green);
            grayColor=mContext.getResources().getColor(R.color.stock_list_gray);
            completeBackground= R.drawable.trendtrader_default;
            holder.list_item_group.setBackgroundResource(R.drawable.selector_global_item_click_day);
        }

        // The code text is set only together with a non-empty name.
        if(!TextUtils.isEmpty(list.get(position).getStock_name())){
            String stockName = list.get(position).getStock_name();
            holder.name.setText(stockName);
            holder.code.setText(list.get(position).getStock_code());
        }

        String emptyPrice = StringDecoder.decode("Wlo");
        // Prices are read by position from listReal, so they only line up with the names when both
        // lists have the same size.
        if(listReal.size()==list.size() && position < listReal.size()){
            MyRealTime2 myRealTime = listReal.get(position);
            MyRealTime2 myRealTime2 = map.get(myRealTime.getCode());
            double buyPrice=0,sellPrice=0,newPrice=0;
            // A price is shown only when the new price is present and non-zero and the previous
            // close is present.
            if(myRealTime.getM_lNewPrice()!=null&&!myRealTime.getM_lNewPrice().equals("")
                    &&myRealTime.getM_lPreClose1() != null&&!myRealTime.getM_lPreClose1().equals("")
                    &&myRealTime.getM_lNewPrice()!=0.00) {
                short marketID=myRealTime.getM_codeType();
                // only these code types show bid and ask prices
                if(marketID==-32256||marketID==-32512) {
                    newPrice=myRealTime.getM_lNewPrice();
                    buyPrice=myRealTime.getM_lBuyPrice();
                    sellPrice=myRealTime.getM_lSellPrice();
                }else{
                    newPrice=myRealTime.getM_lNewPrice();
                    buyPrice=0.000;
                    sellPrice=0.000;
                }

                // Recycled views may still carry a colored background from another row, so both
                // cells are reset to the equal state with white text before any comparison.
                holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                holder.sell_price.setTextColor(0xffffffff);
                holder.buy_price.setTextColor(0xffffffff);
                String sellPriceUnit = StringDecoder.decode("lfHk");
                String buyPriceUnit=     StringDecoder.decode("lfHm");
                String realPriceUnit = StringDecoder.decode("Vw");
                // Both units start as the default unit and are changed only when the comparison
                // below finds a move in that price.
                String sellUnit = realPriceUnit;
                String buyUnit = realPriceUnit;

                // The direction marking needs both an earlier snapshot for this code and a
                // non-empty price unit on the current quote.
                if(myRealTime2!=null) {
                    if (!TextUtils.isEmpty(myRealTime.getPriceunit())){
                        double beforeSellPrice = myRealTime2.getM_lBuyPrice();
                        double afterSellPrice = myRealTime2.getM_lSellPrice();
                        // Example: snapshot sell 1.1000, current sell 1.1005 takes this branch;
                        // when ColorController.isUpRed is false the less drawable is used, when
                        // true the greater drawable, and the unit becomes buyPriceUnit.
                        if(afterSellPrice<sellPrice) {
                            if (!ColorController.isUpRed(mContext)) {
                                holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                            } else {
                                holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                            }
                            sellUnit = buyPriceUnit;
                        } else if(afterSellPrice>sellPrice) {
                            if (!ColorController.isUpRed(mContext)) {
                                holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                            } else {
                                holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                            }
                            sellUnit = sellPriceUnit;
                        } else if(afterSellPrice==sellPrice){
                            holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                        }

                        // Same logic for the buy cell, comparing the snapshot's getM_lBuyPrice
                        // with the current buy price; a rise gives buyPriceUnit and a fall gives
                        // sellPriceUnit.
                        if(beforeSellPrice<buyPrice){
                            if (!ColorController.isUpRed(mContext)) {
                                holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                            } else {
                                holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                            }//操作同上
                            buyUnit = buyPriceUnit;
                        }else if(beforeSellPrice>buyPrice) {
                            if (!ColorController.isUpRed(mContext)) {
                                holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                            } else {
                                holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                            }//操作同上
                            buyUnit = sellPriceUnit;
                        }else if(beforeSellPrice==buyPrice){
                            holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                        }
                    }
                }

                if(marketID==-32256||marketID==-32512) {

                    // len is the length threshold for the font-size span below, chosen by the size
                    // of the buy-sell spread; from 1000 up to 100000000 the spread is also divided
                    // by a power of ten, and at 100000000 or more len is 5 and the spread is not
                    // scaled.
                    int len = 7;
                    float range = (float) Math.abs(buyPrice - sellPrice);
                    if(range<10){
                        len=5;
                    }else if(range <100){
                        len = 5;
                    }else if(range <1000){
                        len = 6;
                        range/=10;
                    }else if(range <10000){
                        len = 7;
                        range/=100;
                    }else if(range <100000){
                        len = 7;
                        range/=1000;
                    }else if(range <1000000){
                        len = 10;
                        range/=10000;
                    }else if(range <10000000){
                        len = 11;
                        range/=100000;
                    }else if(range <100000000){
                        len = 12;
                        range/=1000000;
                    }else{
                        len = 5;
                    }

                    // A spread of exactly zero shows a fixed decoded string instead of a formatted
                    // number.
                    if(range==0){
                        holder.diff.setText(StringDecoder.decode("R1lH"));
                    }else {
                        // Both branches divide by ten and format with argument 1. Example: spread
                        // 250 falls in the under-1000 bucket, becomes 25, then 2.5 before
                        // formatting.
                        if(range%10==0){
                            range/=10;
                            holder.diff.setText(StockChartUtility.formatPrice(range, 1));
                        }else {
                            range/=10;
                            holder.diff.setText(StockChartUtility.formatPrice(range, 1));
                        }
                    }

                    // The sell price is formatted with StockChartUtility.formatPrice(sellPrice, 5,
                    // 5), and the unit chosen by the comparison is appended.
                    SpannableString sp = new SpannableString(StockChartUtility.formatPrice(sellPrice, 5 ,5) + sellUnit);

                    // Requiring a length of at least 5 keeps the span start, length minus 4, at
                    // index 1 or more. Example: a 9-character string gets characters 5 and 6 drawn
                    // at 18 dp.
                    if (sp.length() > len-1 && sp.length() >= 5) {
                        sp.setSpan(new AbsoluteSizeSpan(18, true), sp.length() - 4, sp.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.sell_price.setText(sp);

                    // The buy cell is built and sized the same way as the sell cell, with the same
                    // len threshold.
                    sp =new SpannableString(StockChartUtility.formatPrice(buyPrice, 5,5) + buyUnit);
                    if (sp.length() > len-1 && sp.length() >= 5) {
                        sp.setSpan(new AbsoluteSizeSpan(18, true), sp.length() - 4, sp.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.buy_price.setText(sp);
                } else {
                    // Quotes of any other code type have a new price but no bid or ask here, so
                    // all three cells show the placeholder while keeping white text and the equal
                    // background.
                    holder.sell_price.setText(emptyPrice);
                    holder.buy_price.setText(emptyPrice);
                    holder.diff.setText(emptyPrice);
                }
            } else {
                // A missing or zero price shows the placeholder in gray on the equal background.
                holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                holder.sell_price.setTextColor(grayColor);
                holder.buy_price.setTextColor(grayColor);
                holder.sell_price.setText(emptyPrice);//不要在这里添加单位
                holder.buy_price.setText(emptyPrice);//不要在这里添加单位
                holder.diff.setText(emptyPrice);
            }
        }else{
            // Reached when the two lists differ in size or the position is past the end of
            // listReal; all three cells show the placeholder.
            holder.sell_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
            holder.buy_price.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
            holder.sell_price.setTextColor(grayColor);
            holder.buy_price.setTextColor(grayColor);
            holder.sell_price.setText(emptyPrice);//不要在这里添加单位
            holder.buy_price.setText(emptyPrice);//不要在这里添加单位
            holder.diff.setText(emptyPrice);
        }
        return view;
    }

    /**
     * Caches the row's view references in the view tag so recycled rows skip findViewById.
     */
    static class ViewHold{
        ImageView icon;
        TextView name;
        TextView sell_price;
        TextView buy_price;
        TextView code;
        TextView diff;
        public View list_item_line;
        RelativeLayout list_item_group;
    }

}
