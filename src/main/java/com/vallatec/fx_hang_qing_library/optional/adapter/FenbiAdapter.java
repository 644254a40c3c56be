/*
 * Shows a list of tick-by-tick trades, one row per tick, with time, price and volume. The session
 * boundaries in open_close_time are split into myList, either in the constructor or on the first
 * bind if the string was empty. getTimeString reads myList to turn a tick's minute offset into a
 * clock time. getView colours each price against the previous close and shows per-row volume as
 * the difference between the cumulative volumes of neighbouring ticks. The updateListData
 * overloads either swap the list or append a synthetic tick to it, then refresh the view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.anaother.DrawHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.controller.ColorController;
import com.vallatec.fx_hang_qing_library.optional.util.MarketUtil;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import com.vallatec.fx_hang_qing_library.util_tool.DoubleUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import protect.strings.StringDecoder;

public class FenbiAdapter extends BaseAdapter {

    /**
     * The constructor keeps the caller's reference, so the appending updateListData overloads add
     * ticks to the caller's own list.
     */
    private List<AnsStockTickDate> list;//数据集合
    private Context context;
    private short code_type;
    /**
     * When empty, getView fetches the session string from MarketUtil on the first bind and
     * rebuilds myList.
     */
    private String open_close_time = "";//开收盘时间
    /**
     * Session boundaries as numeric strings in start/end pairs (start1, end1, start2, end2, ...);
     * getTimeString parses them with Integer.parseInt, so a non-numeric token throws
     * NumberFormatException.
     */
    private List<String> myList = new ArrayList<>();
    /**
     * Previous close, rounded in the constructor to the stock's display precision before getView
     * compares it with each formatted tick price.
     */
    private double m_lPreClose1;
    private Typeface mTypeface;
    /**
     * Read only once, in the constructor, so a theme change needs a new adapter.
     */
    private boolean isNight = false;
    /**
     * Which of upColor and downColor marks a rise is decided per row by ColorController.isUpRed.
     */
    int upColor;
    int downColor;
    /**
     * Supplies the decimal and real lengths used to format prices; it must be non-null, because
     * the constructor dereferences it.
     */
    private StockData mStockData;
    private String time;
    /**
     * Latest real-time quote; getView may show its price in the last row instead of the tick
     * price.
     */
    protected MyRealTime2 myRealTime2;
    public FenbiAdapter(Context context, List<AnsStockTickDate> list,
                        short code_type, double m_lPreClose2, Typeface mTypeface,
                        String open_close_time, MyRealTime2 myRealTime2,
                        StockData m_SiKstock) {
        this.mStockData = m_SiKstock;
        this.context = context;
        this.list = list;
        this.code_type = code_type;
        this.m_lPreClose1 = m_lPreClose2;
        this.mTypeface = mTypeface;
        this.open_close_time = open_close_time;
        this.myRealTime2 = myRealTime2;

        isNight = AboutController.getNightModle(context);


        // StringTokenizer splits on every character of the first decoded string, and tokens equal
        // to the second decoded value are dropped, leaving only the boundary values.
        if (TextUtils.isEmpty(open_close_time) == false) {
            StringTokenizer st2 = new StringTokenizer(open_close_time, StringDecoder.decode("LCpa"));
            while (st2.hasMoreTokens()) {
                String token = st2.nextToken();
                if (StringDecoder.decode("Rg").equals(token) == false) {
                    myList.add(token);
                }
            }
        }

        // Replaces the raw value stored above with one formatted to getmRealLen digits and parsed
        // back to a double.
        this.m_lPreClose1 = Double.parseDouble(StockChartUtility.formatPrice(m_lPreClose2, m_SiKstock.getmRealLen()));

        upColor = context.getResources().getColor(R.color.text_background9);
        downColor = context.getResources().getColor(R.color.text_background10);
    }

    //添加数据
    public void updateListData(List<AnsStockTickDate> lstAnsStockTick) {
        // Swaps the reference without copying, then asks the list view to rebind every row.
        list = lstAnsStockTick;
        notifyDataSetChanged();
    }

    /**
     * Appends a tick for a new trade: this_time_cjje is the price and this_time_cjsl the volume of
     * that trade. An empty list is ignored, because the new tick is built from the last one.
     */
    public void updateListData(double this_time_cjje, double this_time_cjsl) {
        if (list == null || list.size() <= 0) {
            return;
        }
        AnsStockTickDate ansStockTickDate = list.get(list.size() - 1);
        int dVol = (int) this_time_cjsl;
        double dStockPrice = this_time_cjje;
        double curPrice = ansStockTickDate.getM_lNewPrice();
        // Tick prices are stored as ints scaled by 1000, so 12345 becomes 12.345. If the incoming
        // price equals that value, no row is added.
        String dStrPrice = DoubleUtil.getDoubleToString(curPrice / 1000);
        if (Double.parseDouble(dStrPrice) == dStockPrice) {
            return;
        }
        AnsStockTickDate ast = new AnsStockTickDate();
        // Keeps the volume cumulative (previous 5000 + dVol 200 = 5200), so getView's subtraction
        // gives back 200 for this row.
        ast.setM_lCurrent(dVol + ansStockTickDate.getM_lCurrent());
        // Rounds to the nearest thousandth: 12.3456 * 1000 = 12345.6, stored as 12346.
        ast.setM_lNewPrice((int) Math.round(dStockPrice * 1000));
        // The new tick takes the last tick's minute offset.
        ast.setM_nTime(ansStockTickDate.getM_nTime());
        list.add(ast);
        notifyDataSetChanged();
    }

    /**
     * Unlike the two-argument overload, this one appends even when the price is unchanged, and it
     * takes the time from the string.
     */
    public void updateListData(String time, double this_time_cjje, double this_time_cjsl) {
        if (list == null || list.size() <= 0) {
            return;
        }
        AnsStockTickDate ansStockTickDate = list.get(list.size() - 1);
        AnsStockTickDate ast = new AnsStockTickDate();
        ast.setM_lCurrent((int) this_time_cjsl + ansStockTickDate.getM_lCurrent());
        ast.setM_lNewPrice((int) Math.round(this_time_cjje * 1000));
        // The parsed integer is divided by 60 to get the minute offset that getTimeString expects;
        // "5400" gives 90. A non-numeric string throws NumberFormatException.
        ast.setM_nTime((short) (Integer.parseInt(time) / 60));
        list.add(ast);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list == null ? 0 : (list.size() >= 0 ? list.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHold cache = null;
        // Inflates a row only when no recycled view is given, and caches its TextViews in the
        // view's tag for later binds.
        if (convertView == null) {
            cache = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.base_fenbi_layout, null);
            cache.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            cache.tv_time.setTypeface(mTypeface);
            cache.tv_chengjiaojia = (TextView) convertView.findViewById(R.id.tv_chengjiaojia);
            cache.tv_chengjiaojia.setTypeface(mTypeface);
            cache.tv_chengjiaoliang = (TextView) convertView.findViewById(R.id.tv_chengjiaoliang);
            cache.tv_chengjiaoliang.setTypeface(mTypeface);
            cache.ll_fenbi_layout = (LinearLayout) convertView.findViewById(R.id.ll_fenbi_layout);

            convertView.setTag(cache);
        } else {
            cache = (ViewHold) convertView.getTag();
        }

        // Background and text colours are set on every bind, because a recycled row keeps whatever
        // colours it was last given.
        if (isNight) {
            cache.ll_fenbi_layout.setBackgroundColor(context.getResources().getColor(R.color.text_background_deven_1));
            cache.tv_time.setTextColor(context.getResources().getColor(R.color.white_deven));
            cache.tv_chengjiaoliang.setTextColor(context.getResources().getColor(R.color.white_deven));
        } else {
            cache.ll_fenbi_layout.setBackgroundColor(context.getResources().getColor(R.color.white_deven));
            cache.tv_time.setTextColor(context.getResources().getColor(R.color.text_class_a));
            cache.tv_chengjiaoliang.setTextColor(context.getResources().getColor(R.color.text_class_a));
        }

        // This fallback stops once a non-empty string has been stored. While MarketUtil also
        // returns empty, the lookup repeats on every bind.
        if (TextUtils.isEmpty(open_close_time)) {
            open_close_time = MarketUtil.getStock_Open_Close_Time(context, code_type);
            if (TextUtils.isEmpty(open_close_time) == false) {
                myList.clear();
                StringTokenizer st2 = new StringTokenizer(open_close_time, StringDecoder.decode("LCpa"));
                while (st2.hasMoreTokens()) {
                    // This local variable hides the field of the same name and only holds one
                    // token.
                    String open_close_time = st2.nextToken();
                    if (StringDecoder.decode("Rg").equals(open_close_time) == false)
                    {
                        myList.add(open_close_time);
                    }
                }
            }
        }
        AnsStockTickDate tick = list.get(position);
        cache.tv_time.setText(null);
        cache.tv_time.setText(getTimeString(tick.getM_nTime()));
        // Formats the scaled int with the stock's decimal and real lengths, then parses it back so
        // it can be compared with the previous close.
        String strCurrPrice = StockChartUtility.formatPrice(tick.getM_lNewPrice(), mStockData.getmDecimalLen(), mStockData.getmRealLen());
        double this_time_cjje = Double.parseDouble(strCurrPrice);
        // Only the last row is checked against the live quote. If the quote has a positive price
        // and that price times getmDecimalLen, truncated to int, differs from the tick's stored
        // price, the quote's formatted price is shown instead.
        if (position == list.size() - 1) {
            if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != null && myRealTime2.getM_lNewPrice() > 0) {
                if ((int) (myRealTime2.getM_lNewPrice() * mStockData.getmDecimalLen()) != tick.getM_lNewPrice()) {
                    strCurrPrice = StockChartUtility.formatPrice(myRealTime2.getM_lNewPrice().doubleValue(), mStockData.getmRealLen());
                    this_time_cjje = Double.parseDouble(strCurrPrice);
                }
            }
        }
        // 设置颜色
        if (this_time_cjje > m_lPreClose1) {
            // A price above the previous close gets upColor when rises are shown in red and
            // downColor otherwise. The last branch applies the reverse for a price below the
            // close.
            cache.tv_chengjiaojia
                    .setTextColor((ColorController.isUpRed(context) == true ? upColor : downColor));
        } else if (this_time_cjje == m_lPreClose1) {
            // A price exactly equal to the previous close gets a fixed colour parsed from a
            // decoded string, whatever the theme.
            cache.tv_chengjiaojia.setTextColor(Color.parseColor(StringDecoder.decode("VBYRFhEWEQ")));
        } else {
            cache.tv_chengjiaojia
                    .setTextColor((ColorController.isUpRed(context) == true ? downColor : upColor));
        }
        cache.tv_chengjiaojia.setText(null);
        cache.tv_chengjiaojia.setText(strCurrPrice);

        cache.tv_chengjiaoliang.setText(null);

        int this_time_cjsl = 0;
        // The first row has no earlier tick, so it shows its cumulative volume unchanged.
        if (position == 0) {
            cache.tv_chengjiaoliang.setText(DrawHelper.formatSpecialNumber(tick.getM_lCurrent()));
            return convertView;
        } else if (position > 0) {
            AnsStockTickDate preTick = list.get(position - 1);
            // Volume per row is cumulative minus the previous cumulative, e.g. 5200 - 5000 = 200.
            // A drop in the cumulative count is shown as 0, not as a negative number.
            this_time_cjsl = tick.getM_lCurrent() - preTick.getM_lCurrent();
            if (this_time_cjsl < 0) {
                this_time_cjsl = 0;
            }
        }
        cache.tv_chengjiaoliang.setText(DrawHelper.formatSpecialNumber(this_time_cjsl));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Row views found once at inflation and reused through the view tag.
     */
    static class ViewHold {
        TextView tv_time;
        TextView tv_chengjiaojia;
        TextView tv_chengjiaoliang;
        LinearLayout ll_fenbi_layout;
    }

    /**
     * 传一个时间进来，返回对应分钟图的一个value值
     *
     * @param time1 从开盘起的分钟数
     * @return 格式化后的时间
     */
    public String getTimeString(int time1) {
        // Returned when the offset falls outside every session, or when myList holds 0, 1 or 3
        // entries, which no branch handles.
        String strShowTime = StringDecoder.decode("Wlo");
        int sh1, eh1;
        int sh2, eh2;
        int sh3, eh3;
        int sh4, eh4;
        // The number of sessions is chosen by list size. At least 8 entries uses four sessions and
        // ignores the rest, exactly 6 uses three, 4, 5 or 7 uses two, and 2 uses one.
        if (myList.size() >= 8) {

            // Boundaries are minutes of the day, because the code adds the offset to them and then
            // splits the sum into hours and minutes.
            sh1 = Integer.parseInt(myList.get(0));
            eh1 = Integer.parseInt(myList.get(1));
            sh2 = Integer.parseInt(myList.get(2));
            eh2 = Integer.parseInt(myList.get(3));

            sh3 = Integer.parseInt(myList.get(4));
            eh3 = Integer.parseInt(myList.get(5));
            sh4 = Integer.parseInt(myList.get(6));
            eh4 = Integer.parseInt(myList.get(7));

            int k, l, n, m;

            // A session whose end is not after its start crosses midnight: start 1290 and end 150
            // give 150 + (1440 - 1290) = 300 minutes. Equal start and end give a full 1440.
            if (eh1 > sh1) {
                k = eh1 - sh1;
            } else {
                k = eh1 + (1440 - sh1);
            }

            // Both ends are inclusive, so offset k shows the first session's end, and k + 1
            // becomes offset 1 of the second session, i.e. sh2 + 1.
            if (time1 >= 0 && time1 <= k) {//在第一段时间段内
                // The sum is taken modulo 1440, so in a segment past midnight the hour wraps
                // to 0. E.g. 1290 + 200 = 1490 becomes 50, giving hour 0, min 50, and formatTime(50).
                int all = (sh1 + time1) % 1440;
                int hour = all / 60;
                int min = all % 60;
                // formatTime receives an HHMM integer, e.g. 9:30 is passed as 930.
                strShowTime = StockChartUtility.formatTime(hour * 100 + min);
                return strShowTime;
            } else {
                // Moves the offset past the first session. A negative offset fails every range
                // check and ends at the default string.
                time1 = time1 - k;//去掉第一段时间,看在不在第二段中
            }

            // The second session repeats the same length calculation and mapping with the
            // remaining offset.
            if (eh2 > sh2) {
                l = eh2 - sh2;
            } else {
                l = eh2 + (1440 - sh2);
            }

            if (time1 >= 0 && time1 <= l) {//在第二段时间段内
                int all = (sh2 + time1) % 1440;
                int hour = all / 60;
                int min = all % 60;
                strShowTime = StockChartUtility.formatTime(hour * 100 + min);
                return strShowTime;
            } else {
                time1 = time1 - l;//去掉二段时间,看在不在第三段中
            }

            // The third session is handled the same way, using what is left after the first two.
            if (eh3 > sh3) {
                n = eh3 - sh3;
            } else {
                n = eh3 + (1440 - sh3);
            }

            if (time1 >= 0 && time1 <= n) {//在第三段时间段内
                int all = (sh3 + time1) % 1440;
                int hour = all / 60;
                int min = all % 60;
                strShowTime = StockChartUtility.formatTime(hour * 100 + min);
                return strShowTime;
            } else {
                time1 = time1 - n;//去掉三段时间,看在不在第四段中
            }

            // The fourth session's length, including the wrap past midnight, follows the same rule
            // as the others.
            if (eh4 > sh4) {
                m = eh4 - sh4;
            } else {
                m = eh4 + (1440 - sh4);
            }

            // An offset past the fourth session's end falls through to the default string.
            if (time1 >= 0 && time1 <= m) {//在第四段时间段内
                int all = (sh4 + time1) % 1440;
                int hour = all / 60;
                int min = all % 60;
                strShowTime = StockChartUtility.formatTime(hour * 100 + min);
                return strShowTime;
            }

        } else if (myList.size() == 6) {

            sh1 = Integer.parseInt(myList.get(0));
            eh1 = Integer.parseInt(myList.get(1));
            sh2 = Integer.parseInt(myList.get(2));
            eh2 = Integer.parseInt(myList.get(3));
            sh3 = Integer.parseInt(myList.get(4));
            eh3 = Integer.parseInt(myList.get(5));

            int k, l, n;

            if (eh1 > sh1) {
                k = eh1 - sh1;
            } else {
                k = eh1 + (1440 - sh1);
            }

            if (time1 >= 0 && time1 <= k) {//在第一段时间段内
                int all = (sh1 + time1) % 1440;
                int hour = all / 60;
                int min = all % 60;
                strShowTime = StockChartUtility.formatTime(hour * 100 + min);
                return strShowTime;
            } else {
                time1 = time1 - k;//去掉第一段时间,看在不在第二段中
            }

            if (eh2 > sh2) {
                l = eh2 - sh2;
            } else {
                l = eh2 + (1440 - sh2);
            }

            if (time1 >= 0 && time1 <= l) {//在第二段时间段内
                int all = (sh2 + time1) % 1440;
                int hour = all / 60;
                int min = all % 60;
                strShowTime = StockChartUtility.formatTime(hour * 100 + min);
                return strShowTime;
            } else {
                time1 = time1 - l;//去掉二段时间,看在不在第三段中
            }

            if (eh3 > sh3) {
                n = eh3 - sh3;
            } else {
                n = eh3 + (1440 - sh3);
            }

            if (time1 >= 0 && time1 <= n) {//在第三段时间段内
                int all = (sh3 + time1) % 1440;
                int hour = all / 60;
                int min = all % 60;
                strShowTime = StockChartUtility.formatTime(hour * 100 + min);
                return strShowTime;
            }

        } else if (myList.size() >= 4) {
            // Reached for 4, 5 or 7 entries; only the first two pairs are read.
            sh1 = Integer.parseInt(myList.get(0));
            eh1 = Integer.parseInt(myList.get(1));
            sh2 = Integer.parseInt(myList.get(2));
            eh2 = Integer.parseInt(myList.get(3));

            int k, l;
            if (eh1 > sh1) {
                k = eh1 - sh1;
            } else {
                k = eh1 + (1440 - sh1);
            }

            if (time1 >= 0 && time1 <= k) {//在第一段时间段内
                int all = (sh1 + time1) % 1440;
                int hour = all / 60;
                int min = all % 60;
                strShowTime = StockChartUtility.formatTime(hour * 100 + min);
                return strShowTime;
            } else {
                time1 = time1 - k;//去掉第一段时间,看在不在第二段中
            }

            if (eh2 > sh2) {
                l = eh2 - sh2;
            } else {
                l = eh2 + (1440 - sh2);
            }

            if (time1 >= 0 && time1 <= l) {//在第二段时间段内
                int all = (sh2 + time1) % 1440;
                int hour = all / 60;
                int min = all % 60;
                strShowTime = StockChartUtility.formatTime(hour * 100 + min);
                return strShowTime;
            }
        } else if (myList.size() == 2) {
            // A single session: offsets from 0 to its length map directly onto it.
            sh1 = Integer.parseInt(myList.get(0));
            eh1 = Integer.parseInt(myList.get(1));

            int k;

            if (eh1 > sh1) {
                k = eh1 - sh1;
            } else {
                k = eh1 + (1440 - sh1);
            }

            if (time1 >= 0 && time1 <= k) {//在第一段时间段内
                int all = (sh1 + time1) % 1440;
                int hour = all / 60;
                int min = all % 60;
                strShowTime = StockChartUtility.formatTime(hour * 100 + min);
                return strShowTime;
            }
        }


        return strShowTime;
    }


}
