/*
 * Fills the right-hand price columns of an index list, one row of TextViews per MyRealTime2 item:
 * latest price, percent change, change amount, total, average price, maximum, minimum and previous
 * close. getView inflates or reuses a row, sizes its columns from the screen width once per
 * inflated row, and passes the cached ViewHold to setData. update also calls setData to redraw a
 * single visible row. Colors follow the night/day flag at each bind: red above the previous close,
 * green below, gray when equal, and gray "--" where data is missing.
 */
package com.libs.view.optional.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.util_tool.DoubleUtil;
import com.braredex.foreignexchangeeye.util_tool.MarketUtils;
import com.braredex.foreignexchangeeye.util_tool.StockBasic;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.FontController;

import java.util.List;

/**
 * 股指右边的适配器
 *
 */
public class BaseGuZhiRightAdapter extends BaseAdapter {

    private Context context;
    private List<MyRealTime2> list;
    /**
     * Read on every setData call, so a change made through setIsNightOrDayMode reaches the palette
     * and background of rows bound afterwards.
     */
    private boolean isNightOrDayMode;

    /**
     * Pixel sizes computed once from dp; DIP5 trims and pads column widths, and DIP80 plus DIP5 is
     * the fixed width given to textView4.
     */
    private final int DIP80 = FunctionHelper.dp2pxInt(80);
    private final int DIP5 = FunctionHelper.dp2pxInt(5);
    private int mScreenWidth = 0;
    /**
     * Width taken by the list beside this one (100dp), subtracted from the screen width so the
     * columns here fill the rest.
     */
    private int mLeftListWidth = 0;

    /**
     * Loaded once per adapter and applied to the columns only when FontController.isNewFont() is
     * true at inflation time.
     */
    private Typeface font;

    /**
     * Takes the night flag from AboutController, while the second constructor takes it from the
     * caller. Both read the screen width once, so existing adapters keep that value if the display
     * width changes later.
     */
    public BaseGuZhiRightAdapter(Context context, List<MyRealTime2> list) {
        this.context = context;
        this.list = list;
        isNightOrDayMode = AboutController.getNightModle(context);
        DisplayMetrics dm = new DisplayMetrics();
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mLeftListWidth = FunctionHelper.dp2pxInt(100);
        font = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
    }

    public BaseGuZhiRightAdapter(Context context, List<MyRealTime2> list, boolean isNightOrDayMode) {
        this.context = context;
        this.list = list;
        this.isNightOrDayMode = isNightOrDayMode;
        DisplayMetrics dm = new DisplayMetrics();
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mLeftListWidth = FunctionHelper.dp2pxInt(100);

        font = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
    }

    public void setIsNightOrDayMode(boolean isNightOrDayMode) {
        this.isNightOrDayMode = isNightOrDayMode;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Redraws one row in place. The child index is the adapter position minus the first visible
     * position, e.g. position 12 with first visible 10 gives child 2. The row must be on screen:
     * getChildAt returns null otherwise and getTag would then throw.
     */
    public void update(int position, ListView mListView) {   // 局部刷新适配器数据
        View view = mListView.getChildAt(
                position - mListView.getFirstVisiblePosition());
        ViewHold holder = (ViewHold) view.getTag();
        setData(position, holder);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.base_layout_right_item_guzhi, null);
            holder.textView0 = (TextView) convertView.findViewById(R.id.right_item_textview0);
            holder.textView1 = (TextView) convertView.findViewById(R.id.right_item_textview1);
            holder.textView3 = (TextView) convertView.findViewById(R.id.right_item_textview3);
            holder.textView4 = (TextView) convertView.findViewById(R.id.right_item_textview4);
            holder.textView5 = (TextView) convertView.findViewById(R.id.right_item_textview5);
            holder.textView6 = (TextView) convertView.findViewById(R.id.right_item_textview6);
            holder.textView7 = (TextView) convertView.findViewById(R.id.right_item_textview7);
            holder.textView9 = (TextView) convertView.findViewById(R.id.right_item_textview9);
            holder.ll_right_item = (LinearLayout) convertView.findViewById(R.id.ll_right_item);
            // Widths are changed on the freshly inflated row's own layout params, so the
            // adjustment runs once per row view and recycled rows keep it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.textView0.getLayoutParams();
            params.width -= DIP5;
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.textView3.getLayoutParams();
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.textView1.getLayoutParams();
            // textView1 takes what is left. For example, a 1080 px screen at 3x density, with
            // textView0 at 240 px after trimming and textView3 at 240 px, gives 1080 - 300 - 240 -
            // 240 - 15 = 285 px.
            params2.width = mScreenWidth - mLeftListWidth - params.width - params1.width - DIP5;
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) holder.textView4.getLayoutParams();
            params3.width = DIP80 + DIP5;
            if (FontController.isNewFont()) {
                holder.textView0.setTypeface(font);
                holder.textView1.setTypeface(font);
                holder.textView3.setTypeface(font);
                holder.textView4.setTypeface(font);
                holder.textView5.setTypeface(font);
                holder.textView6.setTypeface(font);
                holder.textView7.setTypeface(font);
                holder.textView9.setTypeface(font);
            }
            // Storing the holder as the tag lets both the reuse branch and update get it back.
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        setData(position, holder);

        return convertView;
    }

    /**
     * Needs a holder built by getView and a position inside the list. The previous close arrives
     * scaled by 1000, and the other prices are compared against it after that division.
     */
    public void setData(int position, ViewHold holder) {
        Double m_lNewPrice = list.get(position).getM_lNewPrice();

        Double m_lPreClose1 = list.get(position).getM_lPreClose1();

        int m_red = 0;
        int m_green = 0;
        int m_gray = 0;
        // Colors and background are set on every bind because a recycled row may still carry the
        // other mode's look.
        if (isNightOrDayMode) {
            m_red = Color.parseColor("#e92f30");
            m_green = Color.parseColor("#00ff00");
            m_gray = Color.parseColor("#afafaf");
            holder.ll_right_item.setBackgroundResource(R.drawable
                    .selector_dazong_item_click);
        } else {
            m_red = context.getResources().getColor(R.color
                    .stock_list_red);
            m_green = context.getResources().getColor(R.color
                    .stock_list_green);
            m_gray = context.getResources().getColor(R.color
                    .stock_list_gray);
            holder.ll_right_item.setBackgroundResource(R.drawable
                    .selector_global_item_click_day);
        }
        // Replaced with one fixed value, so the neutral color is the same in both modes.
        m_gray = Color.parseColor("#666666");

        // The full row is drawn only when both prices are present and the latest price is not
        // zero. Otherwise every column except textView9 shows gray "--".
        if (m_lNewPrice != null && (!m_lNewPrice.equals("")) && m_lPreClose1 != null
                && !m_lPreClose1.equals("") && m_lNewPrice != 0) {
            // For example, a stored 3250000 becomes 3250.0.
            Double m_lPreClose = m_lPreClose1 / 1000;


            String text0 = DoubleUtil.getDoubleToString(Double.parseDouble
                    (m_lNewPrice + ""));

            if (m_lNewPrice > m_lPreClose) {
                holder.textView0.setTextColor(m_red);
                holder.textView0.setText(text0);
            } else if (m_lNewPrice < m_lPreClose) {
                holder.textView0.setTextColor(m_green);
                holder.textView0.setText(text0);
            } else {
                holder.textView0.setTextColor(m_gray);
                holder.textView0.setText(text0);
            }


            short m_codeType = list.get(position).getM_codeType();

            String saveDate = MarketUtils.saveDate();
            int timeShi = MarketUtils.getTimeShi(saveDate);
            int timefen = MarketUtils.getTimefen(saveDate);
            // From 9:15 to 9:29 by MarketUtils' saved time, the percent column shows "--" while
            // the other columns are still filled.
            if (timeShi == 9 && timefen >= 15 && timefen < 30) {
                holder.textView1.setTextColor(m_gray);
                holder.textView1.setText("--");
            } else {

                // The sign of the raw ratio picks the color, and the text is the same ratio times
                // 100. For example, latest 3282.5 against 3250 gives 0.01, shown as plus 1 percent
                // as formatted by DoubleUtil. A zero previous close gives an infinite or NaN
                // ratio. NaN matches none of the branches, so the cell keeps its earlier text.
                double m_ud = Double.parseDouble((m_lNewPrice - m_lPreClose) / m_lPreClose
                        + "");

                String text1 = DoubleUtil.getDoubleToString((m_lNewPrice -
                        m_lPreClose) / m_lPreClose *
                        100);

                if (m_ud > 0) {
                    holder.textView1.setTextColor(m_red);
                    holder.textView1.setText("+" + text1 + "%");
                } else if (m_ud < 0) {
                    holder.textView1.setTextColor(m_green);
                    holder.textView1.setText(text1 + "%");
                } else if (m_ud == 0) {
                    holder.textView1.setTextColor(m_gray);
                    holder.textView1.setText(text1 + "%");
                }
            }

            String text3 = DoubleUtil.getDoubleToString
                    (m_lNewPrice - m_lPreClose);

            // The sign is read back from the formatted text, so a change that rounds to zero there
            // is drawn gray and without a plus sign.
            double m_ud1 = Double.parseDouble(text3);

            if (m_ud1 > 0) {
                holder.textView3.setTextColor(m_red);
                holder.textView3.setText("+" + text3);
            } else if (m_ud1 < 0) {
                holder.textView3.setTextColor(m_green);
                holder.textView3.setText(text3);
            } else {
                holder.textView3.setTextColor(m_gray);
                holder.textView3.setText(text3);
            }

            String strTotal = list.get(position).getM_lTotal();

            // Integer.parseInt needs the total as a plain int string; null or non-numeric text
            // throws. For code types 4352 and 4608 the total is shown as is and the average is
            // multiplied by 100. For any other type the total is divided by 100 with integer
            // division (12345 becomes 123) and the average is shown as is. A zero value shows
            // "--".
            if (4352 == m_codeType || 4608 == m_codeType) {
                int m_lTotal = Integer.parseInt(strTotal);
                float m_fAvgPrice = list.get(position).getM_fAvgPrice() * 100;

                if (m_lTotal != 0) {
                    holder.textView4.setTextColor(m_gray);
                    holder.textView4.setText("" + StockBasic.GetMatchValues("" + m_lTotal));
                } else {
                    holder.textView4.setTextColor(m_gray);
                    holder.textView4.setText("--");
                }

                if (m_fAvgPrice != 0) {
                    holder.textView5.setTextColor(m_gray);
                    holder.textView5.setText(StockBasic.GetMatchValues("" + m_fAvgPrice));
                } else {
                    holder.textView5.setTextColor(m_gray);
                    holder.textView5.setText("--");
                }

            } else {
                int m_lTotal = Integer.parseInt(strTotal);
                float m_fAvgPrice = list.get(position).getM_fAvgPrice();


                if (m_lTotal != 0) {
                    holder.textView4.setTextColor(m_gray);
                    holder.textView4.setText("" + StockBasic.GetMatchValues("" + (m_lTotal / 100)));
                } else {
                    holder.textView4.setTextColor(m_gray);
                    holder.textView4.setText("--");
                }

                if (m_fAvgPrice != 0) {
                    holder.textView5.setTextColor(m_gray);
                    holder.textView5.setText(StockBasic.GetMatchValues("" + m_fAvgPrice));
                } else {
                    holder.textView5.setTextColor(m_gray);
                    holder.textView5.setText("--");
                }
            }

            // Maximum and minimum must be non-null here. Each is colored by its distance from the
            // previous close, not from the latest price.
            Double m_lMaxPrice = list.get(position).getM_lMaxPrice();

            String doubleToString = DoubleUtil.getDoubleToString(Double.parseDouble(""
                    + m_lMaxPrice));
            Double m_max = m_lMaxPrice - m_lPreClose;

            Double m_lMinPrice = list.get(position).getM_lMinPrice();

            String doubleToString2 = DoubleUtil.getDoubleToString(Double.parseDouble(""
                    + m_lMinPrice));

            Double m_min = m_lMinPrice - m_lPreClose;

            if (m_max > 0) {
                holder.textView6.setTextColor(m_red);
                holder.textView6.setText("" + doubleToString);
            } else if (m_max < 0) {
                holder.textView6.setTextColor(m_green);
                holder.textView6.setText("" + doubleToString);
            } else {
                holder.textView6.setTextColor(m_gray);
                holder.textView6.setText("" + doubleToString);
            }

            if (m_min > 0) {
                holder.textView7.setTextColor(m_red);
                holder.textView7.setText("" + doubleToString2);
            } else if (m_min < 0) {
                holder.textView7.setTextColor(m_green);
                holder.textView7.setText("" + doubleToString2);
            } else {
                holder.textView7.setTextColor(m_gray);
                holder.textView7.setText("" + doubleToString2);
            }
        } else {
            holder.textView0.setTextColor(m_gray);
            holder.textView1.setTextColor(m_gray);
            holder.textView3.setTextColor(m_gray);
            holder.textView4.setTextColor(m_gray);
            holder.textView5.setTextColor(m_gray);
            holder.textView6.setTextColor(m_gray);
            holder.textView7.setTextColor(m_gray);

            holder.textView0.setText("--");
            holder.textView1.setText("--");
            holder.textView3.setText("--");
            holder.textView4.setText("--");
            holder.textView5.setText("--");
            holder.textView6.setText("--");
            holder.textView7.setText("--");
        }

        // Shown whenever the previous close is present, even when the rest of the row shows "--".
        // When it is missing, the text color stays as set by an earlier bind.
        if (m_lPreClose1 != null && (!m_lPreClose1.equals(""))) {
            holder.textView9.setTextColor(m_gray);
            holder.textView9.setText("" + DoubleUtil.getDoubleToString(list.get
                    (position)
                    .getM_lPreClose1
                            () / 1000));
        } else {
            holder.textView9.setText("--");
        }

    }

    /**
     * Cached views of one row, stored as that row's tag.
     */
    static class ViewHold {
        LinearLayout ll_right_item;
        TextView textView0;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        TextView textView7;
        TextView textView9;
    }
}
