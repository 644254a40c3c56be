/*
 * Renders a list of futures rows, pairing each AllData entry (name and code) with the MyRealTime2
 * tick at the same index to get the price and a switchable last column. getView reuses row views
 * through a ViewHold stored as the view tag. Whenever tick data is missing or unusable, it shows
 * "--" placeholders through setDefaultValue. Prices and the last column are coloured by the move
 * from the previous close, with up and down colours chosen by ColorController.isUpRed. The last
 * column's content is held in mColumn; tapping any row's last cell advances it, redraws every row
 * and relabels the header TextView supplied through setColumnView.
 */
package com.libs.view.optional.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.baseview.BaseDetailsView;
import com.libs.view.optional.controller.ColorController;

import java.util.List;
import java.util.Map;

/**
 * Keeps the references to the caller's lists and map it was given, so changes the caller makes to
 * them are read on the next getView.
 */
public class BaseFuturesListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Rows come from this list: its size is the row count and it supplies each row's name and
     * code.
     */
    private List<AllData> list;
    /**
     * Reassigned on every getView call; it refers only to the row currently being bound.
     */
    private ViewHold holder;
    /**
     * Ticks matched to list by index; they are used only when both lists have the same size.
     */
    private List<MyRealTime2> listReal;
    private boolean isNightOrDayMode;
    /**
     * Previously cached ticks keyed by code, whose new price is compared with the current tick's
     * new price.
     */
    private Map<String, MyRealTime2> map;
    /**
     * Which value the last column shows; it starts at the change rate and is changed by setColumn
     * or by the click listener.
     */
    private int mColumn = Column_ZhangFu;
    /**
     * Header label that is relabelled on each click; until setColumnView is called it is null, and
     * clicks still switch the column but change no label.
     */
    private TextView lastColumn;

    /**
     * Values for mColumn; the click listener cycles them 0, 1, 2, 3 and back to 0.
     */
    public static final int Column_ZhangFu = 0;
    public static final int Column_ZongLiang = 1;
    public static final int Column_ZongChiCang = 2;
    public static final int Column_ZuoShou = 3;
    /**
     * Font loaded from the app's assets at construction and applied to the price and last-column
     * text of each newly inflated row.
     */
    Typeface typeface;

    /**
     * Leaves isNightOrDayMode false, so rows use the day colours until setInNightOrDayMode(true)
     * is called.
     */
    public BaseFuturesListAdapter(Context context, List<MyRealTime2> listReal, List<AllData> list, Map<String, MyRealTime2> mapConfirm) {
        this.list = list;
        this.listReal = listReal;
        this.mContext = context;
        this.map = mapConfirm;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Medium.otf");
    }

    public BaseFuturesListAdapter(Context context, List<MyRealTime2> listReal, List<AllData> list,
                                  boolean isNightOrDayMode, Map<String, MyRealTime2> mapConfirm) {
        this.list = list;
        this.listReal = listReal;
        this.mContext = context;
        this.isNightOrDayMode = isNightOrDayMode;
        this.map = mapConfirm;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Medium.otf");
    }

    /**
     * Takes effect only on the next getView; it does not trigger a redraw itself.
     */
    public void setInNightOrDayMode(boolean intNightOrDayMode) {
        this.isNightOrDayMode = intNightOrDayMode;
    }

    @Override
    public int getCount() {
        // A null list yields an empty list view.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Child views looked up once per inflated row; last_column is the tap target that switches
     * columns.
     */
    static class ViewHold {
        ImageView icon;
        TextView name;
        public View list_item_line;
        RelativeLayout list_item_group;
        TextView tv_new_price;
        TextView tv_2;
        TextView code;
        View last_column;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows inflate the layout and cache their child views in a ViewHold tag; recycled rows
        // read the tag back, so each row view is inflated only once.
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.base_futures_list_item_layout, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_new_price = convertView.findViewById(R.id.tv_new_price);
            holder.list_item_group = (RelativeLayout) convertView.findViewById(R.id.list_item_group);
            holder.tv_2 = convertView.findViewById(R.id.tv_2);
            holder.list_item_line = convertView.findViewById(R.id.list_item_line);
            holder.code = (TextView) convertView.findViewById(R.id.tv_code);
            holder.tv_new_price.setTypeface(typeface);
            holder.tv_2.setTypeface(typeface);
            holder.last_column = convertView.findViewById(R.id.last_column);
            // Every row shares this one listener, so tapping any row's last cell switches the
            // column for all rows.
            holder.last_column.setOnClickListener(mSwitchColumnListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
            holder.last_column.setOnClickListener(mSwitchColumnListener);
        }
        // true selects the dazong selector and its name and code colours; false selects the day
        // selector and day colours.
        if (isNightOrDayMode) {
            holder.name.setTextColor(0xfffefefe);
            holder.code.setTextColor(0xff606669);
            holder.list_item_group.setBackgroundResource(R.drawable.selector_dazong_item_click);
        } else {
            holder.name.setTextColor(0xff424242);
            holder.code.setTextColor(0xffA9A9A9);
            holder.list_item_group.setBackgroundResource(R.drawable.selector_global_item_click_day);
        }

        // An empty name blanks both name and code, even if the item has a code.
        if (!TextUtils.isEmpty(list.get(position).getStock_name())) {
            String stock_name = list.get(position).getStock_name();
            holder.name.setText(stock_name);
            holder.code.setText(list.get(position).getStock_code());
        } else {
            holder.name.setText("");
            holder.code.setText("");
        }

        // Ticks are paired with rows by index, so any size mismatch between the two lists puts
        // placeholders in every row; the cached lookup below may return null.
        if (listReal.size() == list.size() && position < listReal.size()) {
            MyRealTime2 realTime = listReal.get(position);
            MyRealTime2 rt = map.get(realTime.getCode());
            // A null or zero new price, or a null previous close, shows placeholders and ends
            // binding for this row.
            if (realTime.getM_lNewPrice() == null || realTime.getM_lNewPrice().equals("") || realTime.getM_lPreClose1() == null || realTime.getM_lPreClose1().equals("")
                    || realTime.getM_lNewPrice()==0d) {
                setDefaultValue(holder);
                return convertView;
            }
            double m_lNewPrice = realTime.getM_lNewPrice();

            short m_codeType = realTime.getM_codeType();

            double diff = 0;

            // Starts equal to the new price, so diff would be 0 if no previous close were applied.
            double m_lPreClose1 = m_lNewPrice;
            // A priceunit that does not parse as an integer gives placeholders. Only the previous
            // close is scaled by it:
            // 350000 with priceunit 100 gives 3500.0, while the new price is used as is.
            int priceUnit;
            try {
                priceUnit = Integer.parseInt(realTime.getPriceunit());
            } catch (NumberFormatException e) {
                setDefaultValue(holder);
                return convertView;
            }
            if (realTime.getM_lPreClose1() != null) {
                m_lPreClose1 = realTime.getM_lPreClose1() / priceUnit;
            }
            // Its sign picks the last column's background drawable under every column choice.
            diff = m_lNewPrice - m_lPreClose1;
            // Resets colours first because a recycled view keeps whatever the previous row set.
            holder.tv_new_price.setTextColor(0xffB7BAC4);
            holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
            // Colour the price by its move against the previously cached tick
            if (rt != null && !TextUtils.isEmpty(realTime.getPriceunit())) {
                // Without a cached price the two values are equal and the neutral colour stays;
                // with cached 3500 and current 3510 the price counts as a rise.
                double pre_new_price = m_lNewPrice;
                if (rt.getM_lNewPrice() != null) {
                    pre_new_price = rt.getM_lNewPrice();
                }
                if (pre_new_price < m_lNewPrice) {
                    if (!ColorController.isUpRed(mContext)) {
                        holder.tv_new_price.setTextColor(0xff00B876);
                    } else {
                        holder.tv_new_price.setTextColor(0xffF56262);
                    }
                } else if (pre_new_price > m_lNewPrice) {

                    if (!ColorController.isUpRed(mContext)) {
                        holder.tv_new_price.setTextColor(0xffF56262);
                    } else {
                        holder.tv_new_price.setTextColor(0xff00B876);
                    }

                } else if (pre_new_price == m_lNewPrice) {

                    holder.tv_new_price.setTextColor(0xffB7BAC4);

                }
            }
            // Decimal places: 5 for codes that initCodeType classifies as CODE_TYPE_WAIHUI, 3 for
            // code types 0x5700 and 0x5400, otherwise 2. The same count also formats the
            // previous-close column.
            int xiaoShuDian = 2;
            if (BaseDetailsView.initCodeType(m_codeType) == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI) {
                xiaoShuDian = 5;

            } else if (0x5700 == m_codeType || 0x5400 == m_codeType) {
                xiaoShuDian = 3;
            }

            SpannableString ss2 = new SpannableString(StockChartUtility.formatPrice(m_lNewPrice, xiaoShuDian));

            holder.tv_new_price.setText(ss2);
            // Text colour from the move against the previous close: 3510 against 3500 is positive,
            // giving 0xff00B876 when isUpRed is false and 0xffF56262 when true. A negative move
            // swaps the two, and an equal price gets 0xffB7BAC4.
            if ((m_lNewPrice - m_lPreClose1) > 0) {
                if (!ColorController.isUpRed(mContext)) {
                    holder.tv_new_price.setTextColor(0xff00B876);
                } else {
                    holder.tv_new_price.setTextColor(0xffF56262);
                }
            } else if ((m_lNewPrice - m_lPreClose1) < 0) {
                if (!ColorController.isUpRed(mContext)) {
                    holder.tv_new_price.setTextColor(0xffF56262);
                } else {
                    holder.tv_new_price.setTextColor(0xff00B876);
                }
            } else {
                holder.tv_new_price.setTextColor(0xffB7BAC4);
            }


            // Each column branch sets its own text but shares one background rule. A positive diff
            // takes base_waihui_diff_less_bg when isUpRed is false and base_waihui_diff_greater_bg
            // when true, a negative diff takes the reverse, and zero takes the equal drawable.
            if (mColumn == Column_ZhangFu) {
                holder.tv_2.setTextColor(0xffffffff);
                String formatRate = StockChartUtility.formatRate(m_lNewPrice, m_lPreClose1);
                if (diff > 0) {
                    if (!ColorController.isUpRed(mContext)) {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    } else {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    }

                    // Only positive rates get an added "+"; negative and zero rates are shown as
                    // formatRate returns them.
                    holder.tv_2.setText("+" + formatRate);
                } else if (diff < 0) {
                    if (!ColorController.isUpRed(mContext)) {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    } else {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    }
                    holder.tv_2.setText(formatRate);
                } else {
                    holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                    holder.tv_2.setText(formatRate);
                }

            } else if (mColumn == Column_ZongChiCang) {
                holder.tv_2.setTextColor(0xffffffff);
                // Open interest from the tick, formatted by DrawHelper.formatSpecialNumber.
                String formatNum = DrawHelper.formatSpecialNumber(realTime.getM_lChiCangLiang());
                holder.tv_2.setText(formatNum);
                if (diff > 0) {
                    if (!ColorController.isUpRed(mContext)) {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    } else {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    }
                } else if (diff < 0) {
                    if (!ColorController.isUpRed(mContext)) {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    } else {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    }
                } else {
                    holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                }
            } else if (mColumn == Column_ZuoShou) {
                holder.tv_2.setTextColor(0xffffffff);
                // Shows the previous close already divided by priceunit, with the same number of
                // decimals as the price.
                String formatPrice = StockChartUtility.formatPrice(m_lPreClose1, xiaoShuDian);
                holder.tv_2.setText(formatPrice);
                if (diff > 0) {
                    if (!ColorController.isUpRed(mContext)) {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    } else {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    }
                } else if (diff < 0) {
                    if (!ColorController.isUpRed(mContext)) {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    } else {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    }
                } else {
                    holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
                }

            } else if (mColumn == Column_ZongLiang) {
                holder.tv_2.setTextColor(0xffffffff);
                String strNum = "--";

                // The total is parsed only when it is all digits, so a value such as "12.5" or
                // "-3" stays "--" and Double.parseDouble is never given such text.
                if (!TextUtils.isEmpty(realTime.getM_lTotal()) && TextUtils.isDigitsOnly(realTime.getM_lTotal())) {
                    strNum = DrawHelper.formatSpecialNumber(Double.parseDouble(realTime.getM_lTotal()));
                }
                holder.tv_2.setText(strNum);

                if (diff > 0) {

                    if (!ColorController.isUpRed(mContext)) {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    } else {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    }

                } else if (diff < 0) {

                    if (!ColorController.isUpRed(mContext)) {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
                    } else {
                        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
                    }

                } else {

                    holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);

                }
            } else {
                // An mColumn outside the four constants, which setColumn allows, shows "--".
                holder.tv_2.setTextColor(0xffffffff);
                holder.tv_2.setText("--");
            }

        } else {
            setDefaultValue(holder);
        }

        return convertView;
    }

    /**
     * Placeholder state, with both texts "--", the neutral price colour and the equal background;
     * used for missing or zero prices, an unparsable priceunit and mismatched list sizes.
     */
    private void setDefaultValue(ViewHold holder) {
        holder.tv_new_price.setTextColor(0xffB7BAC4);
        holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
        holder.tv_2.setTextColor(0xffffffff);

        holder.tv_new_price.setText("--");
        holder.tv_2.setText("--");

    }


    // Cycles the last column: change rate -> volume -> open interest -> previous close
    private final View.OnClickListener mSwitchColumnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A value outside the four constants matches no branch, so clicks leave it unchanged.
            if (mColumn == Column_ZhangFu) {
                setColumn(Column_ZongLiang);
                if (lastColumn != null) {
                    lastColumn.setText("总量");
                }

            } else if (mColumn == Column_ZongLiang) {
                setColumn(Column_ZongChiCang);
                if (lastColumn != null) {
                    lastColumn.setText("总持仓");
                }
            } else if (mColumn == Column_ZongChiCang) {
                setColumn(Column_ZuoShou);
                if (lastColumn != null) {
                    lastColumn.setText("昨收");
                }
            } else if (mColumn == Column_ZuoShou) {
                setColumn(Column_ZhangFu);
                if (lastColumn != null) {
                    lastColumn.setText("涨幅");
                }
            }
        }

    };

    /**
     * Stores any int without checking and redraws all rows through notifyDataSetChanged; the
     * header label is changed only by the click listener, not here.
     */
    public void setColumn(int column) {
        mColumn = column;
        notifyDataSetChanged();

    }

    /**
     * Stores the header TextView without setting its text, so it keeps whatever it shows until the
     * next click.
     */
    public void setColumnView(TextView column) {
        lastColumn = column;

    }
}
