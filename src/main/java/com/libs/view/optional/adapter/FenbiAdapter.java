/*
 * Lists tick-by-tick trades of one instrument, one row per AnsStockTickDate holding a trade-minute
 * offset, an integer-scaled price and a running volume total. The constructor splits the session
 * string into start and end minute tokens in myList, and getTimeString walks those sessions to
 * turn each row's minute offset into a clock time. getView colors each price against the rounded
 * previous close, shows each row's volume as the difference between neighbouring running totals,
 * and for the last row may show the live price from myRealTime2 instead. The updateListData
 * overloads append new ticks to the shared list and redraw.
 */
package com.libs.view.optional.adapter;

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

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import com.braredex.foreignexchangeeye.util_tool.DoubleUtil;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.anaother.StockData;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.util.MarketUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 分笔成交明细
 */
public class FenbiAdapter extends BaseAdapter {

    private Context context;
    private List<AnsStockTickDate> list;
    private Typeface mTypeface;// 更换的字体
    private short code_type;// 股票分类ID
    private double m_lPreClose1;// 昨收
    private String open_close_time = "";// 开收盘显示时间
    /**
     * Session boundaries in minutes since midnight, as start/end pairs in order; filled from
     * open_close_time in the constructor or lazily in getView, and read by getTimeString.
     */
    private List<String> myList = new ArrayList<String>();
    /**
     * Read only once in the constructor, so a later night/day switch shows only in a new adapter.
     */
    private boolean isNight = false;
    /**
     * Supplies the lengths used to format row prices in getView and the previous close in the
     * constructor; must be non-null.
     */
    private StockData mStockData;

    /**
     * Live quote; when its price is positive and differs from the last tick, the last row shows it
     * instead of the stored price.
     */
    protected MyRealTime2 myRealTime2;

    public FenbiAdapter(Context context, List<AnsStockTickDate> list, short code_type, double lPreClose1, Typeface mTypeface, String open_close_time, MyRealTime2 myRealTime2, StockData mStockData1) {
        this.mStockData = mStockData1;
        this.context = context;
        this.list = list;
        this.code_type = code_type;
        this.m_lPreClose1 = lPreClose1;
        this.mTypeface = mTypeface;
        this.open_close_time = open_close_time;
        this.myRealTime2 = myRealTime2;
        isNight = AboutController.getNightModle(context);
        // A value such as [570-690][780-900] splits on the bracket and dash characters into 570,
        // 690, 780 and 900; any token equal to 1 is dropped, so it never reaches myList.
        if (!TextUtils.isEmpty(open_close_time)) {
            StringTokenizer stAll = new StringTokenizer(open_close_time, "[]-");
            while (stAll.hasMoreTokens()) {
                String token = stAll.nextToken();
                if ("1".equals(token)) {
                    continue;
                }
                myList.add(token);
            }
        }
        // Rounds the previous close through the same formatPrice used for row prices, so getView's
        // equal-to-close grey branch compares values of the same precision.
        this.m_lPreClose1 = Double.parseDouble(StockChartUtility.formatPrice(lPreClose1, mStockData1.getmRealLen()));
        upColor = context.getResources().getColor(R.color.text_background9);
        downColor = context.getResources().getColor(R.color.text_background10);
    }


    /*up color*/
    int upColor;
    /*down color */
    int downColor;


    /**
     * Keeps the caller's list itself, so later appends by the other overloads go into that list.
     */
    public void updateListData(List<AnsStockTickDate> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 刷新行情数据
     *
     * @param lNewPrice
     * @param lCurrent
     */
    public void updateListData(double lNewPrice, double lCurrent) {
        // Needs at least one tick to extend: with a null or empty list nothing is added. A tick is
        // appended only when the new price differs from the last stored price after dividing by
        // 1000 and rounding through DoubleUtil, so repeated quotes at the same price add no rows.
        if (list != null && list.size() > 0) {
            AnsStockTickDate _lastElement = list.get(list.size() - 1);
            if (Double.parseDouble(DoubleUtil.getDoubleToString(_lastElement.getM_lNewPrice() / 1000d)) != lNewPrice) {
                AnsStockTickDate msg = new AnsStockTickDate();
                // lCurrent is truncated to int and added to the last running total, e.g. last 1500
                // plus 20 gives 1520, which getView shows back as 20.
                msg.setM_lCurrent((int) lCurrent + _lastElement.getM_lCurrent());
                // Scaling rounds, e.g. 1.23456 becomes 1235.
                msg.setM_lNewPrice((int) Math.round(lNewPrice * 1000d));
                msg.setM_nTime(_lastElement.getM_nTime());//取上一个数据的分钟值
                list.add(msg);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike the overload above, appends on every call even when the price is unchanged, and takes
     * the time from m_nTime, which must parse as an int or NumberFormatException is thrown.
     */
    public void updateListData(String m_nTime, double lNewPrice, double lCurrent) {
        if (list != null && list.size() > 0) {
            AnsStockTickDate _lastElement = list.get(list.size() - 1);
            // 时间取成交时间（秒转分钟）
            AnsStockTickDate msg = new AnsStockTickDate();
            msg.setM_lCurrent((int) lCurrent + _lastElement.getM_lCurrent());
            msg.setM_lNewPrice((int) Math.round(lNewPrice * 1000d));
            // Integer division truncates, e.g. "34259" gives 570, which is then narrowed to short.
            msg.setM_nTime((short) (Integer.parseInt(m_nTime) / 60));
            list.add(msg);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size() < 0 ? 0 : list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses a row, applies night/day colors, then fills time, price and volume from the
     * tick at position; list must be non-null here since it is indexed directly.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.base_fenbi_layout, null);
            viewHold.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHold.tv_time.setTypeface(mTypeface);// 改默认字体
            viewHold.tv_chengjiaojia = (TextView) convertView.findViewById(R.id.tv_chengjiaojia);
            viewHold.tv_chengjiaojia.setTypeface(mTypeface);// 改默认字体
            viewHold.tv_chengjiaoliang = (TextView) convertView.findViewById(R.id.tv_chengjiaoliang);
            viewHold.tv_chengjiaoliang.setTypeface(mTypeface);// 改默认字体
            viewHold.ll_fenbi_layout = (LinearLayout) convertView.findViewById(R.id.ll_fenbi_layout);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        if (isNight) {
            viewHold.ll_fenbi_layout.setBackgroundColor(context.getResources().getColor(R.color.text_background_deven_1));
            viewHold.tv_time.setTextColor(context.getResources().getColor(R.color.white_deven));
            viewHold.tv_chengjiaoliang.setTextColor(context.getResources().getColor(R.color.white_deven));
        } else {
            viewHold.ll_fenbi_layout.setBackgroundColor(context.getResources().getColor(R.color.white_deven));
            viewHold.tv_time.setTextColor(context.getResources().getColor(R.color.text_class_a));
            viewHold.tv_chengjiaoliang.setTextColor(context.getResources().getColor(R.color.text_class_a));
        }
        // 动态切换开收盘显示时间
        if (TextUtils.isEmpty(open_close_time)) {
            // Falls back to the market's own session string when none was passed in; once the
            // field holds a non-empty value the lookup stops, and until then it repeats on each
            // row. myList is rebuilt with the same tokenizing rule as the constructor.
            open_close_time = MarketUtil.getStock_Open_Close_Time(context, code_type);
            if (!TextUtils.isEmpty(open_close_time)) {
                myList.clear();
                StringTokenizer stAll = new StringTokenizer(open_close_time, "[]-");
                while (stAll.hasMoreTokens()) {
                    String token = stAll.nextToken();
                    if ("1".equals(token)) {
                        continue;
                    }
                    myList.add(token);
                }
            }
        }
        AnsStockTickDate msg = list.get(position);
        viewHold.tv_time.setText(null);
        // getTimeString yields "--" when the minute offset falls outside every session in myList.
        String text = getTimeString(msg.getM_nTime());
        viewHold.tv_time.setText(text);
        // formatPrice turns the stored integer price into text using mDecimalLen and mRealLen, and
        // the text is parsed back so it can be compared with the previous close.
        String mNowTxt = StockChartUtility.formatPrice(msg.getM_lNewPrice(), mStockData.getmDecimalLen(), mStockData.getmRealLen());
        double mNowVal = Double.parseDouble(mNowTxt);

        // 最后一条以实时最新价为准
        if (position == (list.size() - 1) && myRealTime2 != null && myRealTime2.getM_lNewPrice() != null && myRealTime2.getM_lNewPrice() > 0.0 && (int) (myRealTime2.getM_lNewPrice() * mStockData.getmDecimalLen()) != msg.getM_lNewPrice()) {
            // Taken only for the last row, and only when the live price multiplied by mDecimalLen
            // and truncated differs from the stored integer price; a match keeps the tick's own
            // text.
            mNowTxt = StockChartUtility.formatPrice(myRealTime2.getM_lNewPrice(), mStockData.getmRealLen());
            mNowVal = Double.parseDouble(mNowTxt);
        }

        // A price above the previous close takes upColor when ColorController.isUpRed is true,
        // otherwise downColor; the last branch mirrors this for prices below it.
        if (mNowVal > m_lPreClose1) {
            viewHold.tv_chengjiaojia.setTextColor(ColorController.isUpRed(context) ? upColor : downColor);
        } else if (mNowVal == m_lPreClose1) {
            viewHold.tv_chengjiaojia.setTextColor(Color.parseColor("#afafaf"));
        } else {
            viewHold.tv_chengjiaojia.setTextColor(ColorController.isUpRed(context) ? downColor : upColor);
        }
        viewHold.tv_chengjiaojia.setText(null);
        viewHold.tv_chengjiaojia.setText(mNowTxt);
        viewHold.tv_chengjiaoliang.setText(null);
        // The first row has no predecessor, so it shows its running total unchanged.
        if (position == 0) {
            viewHold.tv_chengjiaoliang.setText(DrawHelper.formatSpecialNumber(msg.getM_lCurrent()));// 成交量加千分符
        } else {
            AnsStockTickDate msg1 = list.get(position - 1);
            // Row volume is this total minus the previous row's, e.g. 1520 - 1500 = 20; a drop
            // such as 1400 after 1500 is shown as 0 rather than a negative number.
            int m_lCross = msg.getM_lCurrent() - msg1.getM_lCurrent();
            if (m_lCross < 0) {
                m_lCross = 0;
            }
            viewHold.tv_chengjiaoliang.setText(DrawHelper.formatSpecialNumber(m_lCross));// 成交量加千分符
        }
        return convertView;
    }


    /**
     * Cached in the row's tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHold {
        TextView tv_time;
        TextView tv_chengjiaojia;
        TextView tv_chengjiaoliang;
        LinearLayout ll_fenbi_layout;// 颜色切换
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }


    /**
     * 根据开收盘时间段把分钟偏移换算成显示时间
     */
    public String getTimeString(int minute) {
        // Sessions are consumed in order: each one's length is end minus start, or (1440 - start)
        // + end when it crosses midnight; an offset within that length is added to the start,
        // wrapped modulo 1440 and encoded as hours*100+minutes for formatTime, otherwise the
        // length is subtracted and the next session is tried. An offset equal to a session's
        // length maps to that session's end.
        String timeStr = "--";
        // Eight or more tokens use the first eight as four sessions, exactly six gives three,
        // four, five or seven use the first four, exactly two gives one, and any other count
        // leaves "--". Every token read must parse as an int.
        int listSize = myList.size();

        // 四段
        if (listSize >= 8) {
            int segment1TmpCur1 = Integer.parseInt(myList.get(0));
            int segment1TmpCur2 = Integer.parseInt(myList.get(1));
            int segment2TmpCur1 = Integer.parseInt(myList.get(2));
            int segment2TmpCur2 = Integer.parseInt(myList.get(3));
            int segment3TmpCur1 = Integer.parseInt(myList.get(4));
            int segment3TmpCur2 = Integer.parseInt(myList.get(5));
            int segment4TmpCur1 = Integer.parseInt(myList.get(6));
            int segment4TmpCur2 = Integer.parseInt(myList.get(7));
            // 第1段
            int temp1 = 0;
            if (segment1TmpCur2 > segment1TmpCur1) {
                temp1 = segment1TmpCur2 - segment1TmpCur1;
            } else {
                // A session 1260-150 crosses midnight: 180 + 150 = 330 minutes, and offset 200
                // maps to (1260 + 200) % 1440 = 20, encoded as 20.
                temp1 = (1440 - segment1TmpCur1) + segment1TmpCur2;
            }
            if (minute >= 0 && minute <= temp1) {
                // With sessions 570-690 and 780-900, offset 60 gives 630, encoded as 1030.
                minute = (segment1TmpCur1 + minute) % 1440;
                timeStr = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else {

                // Example: offset 130 exceeds the first session's 120 minutes, leaving 10, which
                // the second session maps to 790, encoded as 1310.
                int minute2 = minute - temp1;
                // 第2段
                int temp2 = 0;
                if (segment2TmpCur2 > segment2TmpCur1) {
                    temp2 = segment2TmpCur2 - segment2TmpCur1;
                } else {
                    temp2 = (1440 - segment2TmpCur1) + segment2TmpCur2;
                }
                if (minute2 >= 0 && minute2 <= temp2) {
                    minute2 = (segment2TmpCur1 + minute2) % 1440;
                    timeStr = StockChartUtility.formatTime(minute2 / 60 * 100 + minute2 % 60);
                } else {

                    int minute3 = minute2 - temp2;
                    // 第3段
                    int temp3 = 0;
                    if (segment3TmpCur2 > segment3TmpCur1) {
                        temp3 = segment3TmpCur2 - segment3TmpCur1;
                    } else {
                        temp3 = (1440 - segment3TmpCur1) + segment3TmpCur2;
                    }
                    if (minute3 >= 0 && minute3 <= temp3) {
                        minute3 = (segment3TmpCur1 + minute3) % 1440;
                        timeStr = StockChartUtility.formatTime(minute3 / 60 * 100 + minute3 % 60);
                    } else {
                        int minute4 = minute3 - temp3;

                        // 第4段
                        int temp4 = 0;
                        if (segment4TmpCur2 > segment4TmpCur1) {
                            temp4 = segment4TmpCur2 - segment4TmpCur1;
                        } else {
                            temp4 = (1440 - segment4TmpCur1) + segment4TmpCur2;
                        }
                        // An offset past the fourth session, or a negative one, leaves "--".
                        if (minute4 >= 0 && minute4 <= temp4) {
                            minute4 = (segment4TmpCur1 + minute4) % 1440;
                            timeStr = StockChartUtility.formatTime(minute4 / 60 * 100 + minute4 % 60);
                        }
                    }
                }
            }
        } else if (myList.size() == 6) { //  三段

            // Same walk as the four-session branch, stopping after the third session.
            int segment1TmpCur1 = Integer.parseInt(myList.get(0));
            int segment1TmpCur2 = Integer.parseInt(myList.get(1));
            int segment2TmpCur1 = Integer.parseInt(myList.get(2));
            int segment2TmpCur2 = Integer.parseInt(myList.get(3));
            int segment3TmpCur1 = Integer.parseInt(myList.get(4));
            int segment3TmpCur2 = Integer.parseInt(myList.get(5));
            // 第1段
            int temp1 = 0;
            if (segment1TmpCur2 > segment1TmpCur1) {
                temp1 = segment1TmpCur2 - segment1TmpCur1;
            } else {
                temp1 = (1440 - segment1TmpCur1) + segment1TmpCur2;
            }
            if (minute >= 0 && minute <= temp1) {
                minute = (segment1TmpCur1 + minute) % 1440;
                timeStr = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else {

                int minute2 = minute - temp1;
                // 第2段
                int temp2 = 0;
                if (segment2TmpCur2 > segment2TmpCur1) {
                    temp2 = segment2TmpCur2 - segment2TmpCur1;
                } else {
                    temp2 = (1440 - segment2TmpCur1) + segment2TmpCur2;
                }
                if (minute2 >= 0 && minute2 <= temp2) {
                    minute2 = (segment2TmpCur1 + minute2) % 1440;
                    timeStr = StockChartUtility.formatTime(minute2 / 60 * 100 + minute2 % 60);
                } else {

                    int minute3 = minute2 - temp2;
                    // 第3段
                    int temp3 = 0;
                    if (segment3TmpCur2 > segment3TmpCur1) {
                        temp3 = segment3TmpCur2 - segment3TmpCur1;
                    } else {
                        temp3 = (1440 - segment3TmpCur1) + segment3TmpCur2;
                    }
                    if (minute3 >= 0 && minute3 <= temp3) {
                        minute3 = (segment3TmpCur1 + minute3) % 1440;
                        timeStr = StockChartUtility.formatTime(minute3 / 60 * 100 + minute3 % 60);
                    }
                }
            }
        } else if (myList.size() >= 4) { //  两段

            // Reached with four, five or seven tokens; only the first four are read.
            int segment1TmpCur1 = Integer.parseInt(myList.get(0));
            int segment1TmpCur2 = Integer.parseInt(myList.get(1));
            int segment2TmpCur1 = Integer.parseInt(myList.get(2));
            int segment2TmpCur2 = Integer.parseInt(myList.get(3));
            // 第1段
            int temp1 = 0;
            if (segment1TmpCur2 > segment1TmpCur1) {
                temp1 = segment1TmpCur2 - segment1TmpCur1;
            } else {
                temp1 = (1440 - segment1TmpCur1) + segment1TmpCur2;
            }
            if (minute >= 0 && minute <= temp1) {
                minute = (segment1TmpCur1 + minute) % 1440;
                timeStr = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else {

                int minute2 = minute - temp1;
                // 第2段
                int temp2 = 0;
                if (segment2TmpCur2 > segment2TmpCur1) {
                    temp2 = segment2TmpCur2 - segment2TmpCur1;
                } else {
                    temp2 = (1440 - segment2TmpCur1) + segment2TmpCur2;
                }
                if (minute2 >= 0 && minute2 <= temp2) {
                    minute2 = (segment2TmpCur1 + minute2) % 1440;
                    timeStr = StockChartUtility.formatTime(minute2 / 60 * 100 + minute2 % 60);
                }
            }
        } else if (myList.size() == 2) { //  一段

            // A single session; an offset beyond its length or below zero yields "--".
            int segment1TmpCur1 = Integer.parseInt(myList.get(0));
            int segment1TmpCur2 = Integer.parseInt(myList.get(1));
            // 第1段
            int temp1 = 0;
            if (segment1TmpCur2 > segment1TmpCur1) {
                temp1 = segment1TmpCur2 - segment1TmpCur1;
            } else {
                temp1 = (1440 - segment1TmpCur1) + segment1TmpCur2;
            }
            if (minute >= 0 && minute <= temp1) {
                minute = (segment1TmpCur1 + minute) % 1440;
                timeStr = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            }
        }

        return timeStr;

    }
}
