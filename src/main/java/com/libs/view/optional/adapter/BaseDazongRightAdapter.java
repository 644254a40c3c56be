/*
 * Binds each MyRealTime2 quote to a wide row with these columns: current price, percent change,
 * change, amplitude, high, low, previous close, buy and sell. getView inflates or reuses a row and
 * passes its ViewHold to setData, and update calls setData to redraw a single visible row in
 * place. setData divides the previous close, buy and sell by 1000, then colors each price by
 * whether it is above, below or equal to that close. Columns show "--" when the close or the
 * current price is missing or zero. The night/day flag and isStringThree are read again on every
 * bind.
 */
package com.libs.view.optional.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.braredex.foreignexchangeeye.util_tool.DoubleUtil;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.FontController;

import java.util.List;

public class BaseDazongRightAdapter extends BaseAdapter {

	/**
	 * The three-argument constructor leaves this false, which selects the resource-based colors
	 * and the day selector background.
	 */
	private boolean isNightOrDayMode;// 夜间、正常模式
	private Context context;
	private List<MyRealTime2> list;
	private List<AllData> leftlList ;
	// 当前数据是否需要三位小数
	public boolean isStringThree = false;
	
	/**
	 * Ten dp converted to pixels once per adapter and used as right padding on the last column.
	 */
	private int DIP10 = FunctionHelper.dp2pxInt(10);



	public BaseDazongRightAdapter(Context context, List<MyRealTime2> list,
			List<AllData> leftlList) {
		this.context = context;
		this.list = list;
		this.leftlList = leftlList ;
	}

	public BaseDazongRightAdapter(Context context, List<MyRealTime2> rightList,
			boolean isNightOrDayMode, List<AllData> leftList) {
		this.context = context;
		this.list = rightList;
		this.isNightOrDayMode = isNightOrDayMode;
		this.leftlList = leftList ;
		
	}

	/**
	 * Only updates the flag; rows already drawn keep their colors until setData runs for them
	 * again.
	 */
	public void setIsNightOrDayMode(boolean isNightOrDayMode) {
		this.isNightOrDayMode = isNightOrDayMode;
	}

	@Override
	public int getCount() {
		if (list != null)
		{
			return list.size();// 注意这里是返回list中对象的数量
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (list != null)
		{
			return list.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow row order rather than the quote.
		return position;
	}

	/**
	 * 更新item
	 * @param position
	 * @param listView
	 */
	public void update(int position,ListView listView){
		// The list view holds children only for visible rows, so position must lie within the
		// visible range. Subtracting the first visible position turns the adapter position into a
		// child index: position 12 with first visible 9 reads child 3.
		int startIndex = listView.getFirstVisiblePosition();
	  
		View view = listView.getChildAt(position-startIndex);
		ViewHold holdt = (ViewHold) view.getTag();
		// Rebinds the existing views directly, without going through getView or notifying the
		// adapter.
		setData(position, holdt);
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		// New rows get their views looked up, the font applied and the padding set once; reused
		// rows only have their data bound again.
		if (convertView == null) {
			hold = new ViewHold();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.base_layout_right_item_dazong, null);
			hold.textView0 = (TextView) convertView
					.findViewById(R.id.right_item_textview0);
			hold.textView1 = (TextView) convertView
					.findViewById(R.id.right_item_textview1);
			hold.textView3 = (TextView) convertView
					.findViewById(R.id.right_item_textview3);
			hold.textView4 = (TextView) convertView
					.findViewById(R.id.right_item_textview4);

			hold.textView6 = (TextView) convertView
					.findViewById(R.id.right_item_textview6);
			hold.textView7 = (TextView) convertView
					.findViewById(R.id.right_item_textview7);
			hold.textView8 = (TextView) convertView
					.findViewById(R.id.right_item_textview8);
			hold.textView9 = (TextView) convertView
					.findViewById(R.id.right_item_textview9);
			hold.textView10 = (TextView) convertView
					.findViewById(R.id.right_item_textview10);

			hold.ll_dazong_item = (LinearLayout) convertView
					.findViewById(R.id.ll_dazong_item);

			
			// When the newer font is enabled, DIN-Medium is loaded from assets for each newly
			// inflated row and applied to all nine bound columns.
			if (FontController.isNewFont()) {
				Typeface DIN = Typeface
						.createFromAsset(context.getAssets(),
								"fonts/DIN-Medium.otf");
				hold.textView0.setTypeface(DIN);
				hold.textView1.setTypeface(DIN);
				hold.textView3.setTypeface(DIN);
				hold.textView4.setTypeface(DIN);
				hold.textView6.setTypeface(DIN);
				hold.textView7.setTypeface(DIN);
				hold.textView8.setTypeface(DIN);
				hold.textView9.setTypeface(DIN);
				hold.textView10.setTypeface(DIN);
			}
			hold.textView10.setPadding(0, 0, DIP10, 0);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		// Every column's text and color is rewritten here, because a reused row still holds the
		// previous item's values.
		setData(position, hold);
		return convertView;
	}

	public void setData(int position, ViewHold hold){
		// list must hold an entry at position; unlike getCount, this path does not check for a
		// null list.
		MyRealTime2 mrt = list.get(position);

		Double mNewPrice = mrt.getM_lNewPrice();// 当前价格
		Double mPreclosePrice = mrt.getM_lPreClose1();// 昨收价格

		int comparison0RedColor = 0;// 红色
		int comparison0GreenColor = 0;// 绿色
		int comparison0GrayColor = 0;// 灰色
		int stock_amplitudeColor = 0;// 振幅的颜色

		// Night mode uses fixed hex colors, and day mode takes the red, green and gray from
		// resources. Amplitude and previous close are drawn white at night and near-black by day.
		if (isNightOrDayMode) {
			comparison0RedColor = Color.parseColor("#e92f30");
			comparison0GreenColor = Color.parseColor("#00ff00");
			comparison0GrayColor = Color.parseColor("#afafaf");
			stock_amplitudeColor = Color.parseColor("#FFFFFF");
			hold.ll_dazong_item
					.setBackgroundResource(R.drawable.selector_dazong_item_click);
		} else {
			comparison0RedColor = context.getResources().getColor(
					R.color.stock_list_red);
			comparison0GreenColor = context.getResources().getColor(
					R.color.stock_list_green);
			comparison0GrayColor = context.getResources().getColor(
					R.color.stock_list_gray);
			stock_amplitudeColor = Color.parseColor("#111111");
			hold.ll_dazong_item
					.setBackgroundResource(R.drawable.selector_global_item_click_day);

		}
		// 得到要对比的昨收
		// 首先判断昨收是否为0，以及现价是否为0
		if (null != mPreclosePrice && mPreclosePrice != 0.0) {
			// Only the previous close is divided by 1000 here; the current, high and low prices
			// are compared with it unscaled. For example, a close of 1250000 becomes 1250.0.
			Double newPrice = mPreclosePrice / 1000.0;
			if (null != mNewPrice && mNewPrice != 0.0) {
				String valueDoubleString = "";
				// isStringThree picks the three-decimal formatter for the prices and the change;
				// the percent change and the amplitude always use the default formatter.
				if (isStringThree) {
					valueDoubleString = DoubleUtil
							.getDoubleToStringThree(mNewPrice);// 当前价格
				} else {
					valueDoubleString = DoubleUtil.getDoubleToString(mNewPrice);// 当前价格
				}
				// 1.处理现价
				Double comparison0 = mNewPrice - newPrice;
				// Red above the close, green below it, gray when equal; the same rule colors the
				// percent change, the change, the high, the low, buy and sell.
				if (comparison0 > 0) {
					hold.textView0.setTextColor(comparison0RedColor);
					hold.textView0.setText(valueDoubleString);
				} else if (comparison0 < 0) {
					hold.textView0.setTextColor(comparison0GreenColor);
					hold.textView0.setText(valueDoubleString);
				} else {
					hold.textView0.setTextColor(comparison0GrayColor);
					hold.textView0.setText(valueDoubleString);
				}
				// 2.处理幅度
				Double comparison1 = comparison0;
				// Percent change against the scaled close: with a close of 1250.0 and a current
				// price of 1262.5, comparison1 is 12.5 and to_comparison1 is 12.5 / 1250.0 * 100 =
				// 1.0, shown with a leading plus.
				Double to_comparison1 = (comparison1 / newPrice) * 100.0;
				String comparison1Str = DoubleUtil
						.getDoubleToString(to_comparison1);
				if (comparison1 > 0) {
					hold.textView1.setTextColor(comparison0RedColor);
					// Only a positive value gets a "+" prefix added here; the other two branches
					// show the formatted value as it is.
					hold.textView1.setText("+" + comparison1Str + "%");
				} else if (comparison1 < 0) {
					hold.textView1.setTextColor(comparison0GreenColor);
					hold.textView1.setText(comparison1Str + "%");
				} else {
					hold.textView1.setTextColor(comparison0GrayColor);
					hold.textView1.setText(comparison1Str + "%");
				}
				// 3.处理涨跌
				Double comparison2 = comparison0;
				String comparison2Str = "";
				if (isStringThree) {
					comparison2Str = DoubleUtil
							.getDoubleToStringThree(comparison2);// 当前价格-昨收差价
				} else {
					comparison2Str = DoubleUtil.getDoubleToString(comparison2);// 当前价格-昨收差价
				}
				if (comparison2 > 0) {
					hold.textView3.setTextColor(comparison0RedColor);
					hold.textView3.setText("+" + comparison2Str);
				} else if (comparison2 < 0) {
					hold.textView3.setTextColor(comparison0GreenColor);
					hold.textView3.setText(comparison2Str);
				} else {
					hold.textView3.setTextColor(comparison0GrayColor);
					hold.textView3.setText(comparison2Str);
				}

				// 4.处理最大值
				Double m_lMaxPrice = list.get(position).getM_lMaxPrice();
				String m_lMaxPriceStr = "";
				if (isStringThree) {
					m_lMaxPriceStr = DoubleUtil
							.getDoubleToStringThree(m_lMaxPrice);// 最大值
				} else {
					m_lMaxPriceStr = DoubleUtil.getDoubleToString(m_lMaxPrice);// 最大值
				}
				// The high and the low are colored against the previous close, not against the
				// current price.
				Double comparison6 = m_lMaxPrice - newPrice;

				// 5.处理最小值
				Double m_lMinPrice = list.get(position).getM_lMinPrice();
				String m_lMinPriceStr = "";
				if (isStringThree) {
					m_lMinPriceStr = DoubleUtil
							.getDoubleToStringThree(m_lMinPrice);// 最小值
				} else {
					m_lMinPriceStr = DoubleUtil.getDoubleToString(m_lMinPrice);// 最小值
				}
				Double comparison7 = m_lMinPrice - newPrice;
				// 6.处理振幅
				Double amplitude = ((m_lMaxPrice - m_lMinPrice) * 100.0)
						/ newPrice;
				// Amplitude is the day's range over the close, in percent: a high of 1270 and a
				// low of 1240 against a close of 1250 give (30 * 100) / 1250 = 2.4. It always
				// takes the mode's amplitude color, never red or green.
				hold.textView4.setText(DoubleUtil.getDoubleToString(amplitude.doubleValue())
						+ "%");
				hold.textView4.setTextColor(stock_amplitudeColor);
				
				if (comparison6 > 0) {
					hold.textView6.setTextColor(comparison0RedColor);
					hold.textView6.setText(m_lMaxPriceStr);
				} else if (comparison6 < 0) {
					hold.textView6.setTextColor(comparison0GreenColor);
					hold.textView6.setText(m_lMaxPriceStr);
				} else {
					hold.textView6.setTextColor(comparison0GrayColor);
					hold.textView6.setText(m_lMaxPriceStr);
				}

				if (comparison7 > 0) {
					hold.textView7.setTextColor(comparison0RedColor);
					hold.textView7.setText(m_lMinPriceStr);
				} else if (comparison7 < 0) {
					hold.textView7.setTextColor(comparison0GreenColor);
					hold.textView7.setText(m_lMinPriceStr);
				} else {
					hold.textView7.setTextColor(comparison0GrayColor);
					hold.textView7.setText(m_lMinPriceStr);
				}
				// 处理买入价
				double buyPrice = list.get(position)
						.getM_lBuyPrice() / 1000.0;
				// Buy and sell come in the same 1000-scaled unit as the close and are divided down
				// before they are formatted and compared.
				String buyPriceStr = "";
				if (isStringThree) {
					buyPriceStr = DoubleUtil.getDoubleToStringThree(buyPrice);// 买入
				} else {
					buyPriceStr = DoubleUtil.getDoubleToString(buyPrice);// 买入
				}

				// 处理卖出价
				double sellPrice = list.get(position)
						.getM_lSellPrice() / 1000.0;
				String sellPriceStr = "";
				if (isStringThree) {
					sellPriceStr = DoubleUtil.getDoubleToStringThree(sellPrice);// 卖出
				} else {
					sellPriceStr = DoubleUtil.getDoubleToString(sellPrice);// 卖出
				}
				Double comparison9 = buyPrice - newPrice;
				Double comparison10 = sellPrice - newPrice;
				// A buy or sell price at or below 0.00001, zero included, counts as absent and
				// shows "--" in a fixed gray in either mode.
				if (buyPrice > 0.00001) {
					if (comparison9 > 0) {
						hold.textView9.setTextColor(comparison0RedColor);
						hold.textView9.setText(buyPriceStr);
					} else if (comparison9 < 0) {
						hold.textView9.setTextColor(comparison0GreenColor);
						hold.textView9.setText(buyPriceStr);
					} else {
						hold.textView9.setTextColor(comparison0GrayColor);
						hold.textView9.setText(buyPriceStr);
					}
				} else {
					// This uses its own color, so a sell price equal to the previous close is
					// still drawn in the mode's gray.
					int comparison = Color.parseColor("#999999");
					hold.textView9.setTextColor(comparison);
					hold.textView9.setText("--");
				}

				if (sellPrice > 0.00001) {

					if (comparison10 > 0) {
						hold.textView10.setTextColor(comparison0RedColor);
						hold.textView10.setText(sellPriceStr);
					} else if (comparison10 < 0) {
						hold.textView10.setTextColor(comparison0GreenColor);
						hold.textView10.setText(sellPriceStr);
					} else {
						hold.textView10.setTextColor(comparison0GrayColor);
						hold.textView10.setText(sellPriceStr);
					}
				} else {
					int comparison = Color.parseColor("#999999");
					hold.textView10.setTextColor(comparison);
					hold.textView10.setText("--");
				}

			} else {

				// With the current price missing or zero, every column except the previous close
				// shows "--" in a fixed gray; the close is still filled in below.
				int comparison = Color.parseColor("#999999");
				hold.textView0.setText("--");
				hold.textView1.setText("--");
				hold.textView3.setText("--");
				hold.textView4.setText("--");
				hold.textView6.setText("--");
				hold.textView7.setText("--");
				hold.textView9.setText("--");
				hold.textView10.setText("--");
				hold.textView10.setTextColor(comparison);
				hold.textView9.setTextColor(comparison);
				hold.textView7.setTextColor(comparison);
				hold.textView6.setTextColor(comparison);
				hold.textView4.setTextColor(comparison);
				hold.textView3.setTextColor(comparison);
				hold.textView1.setTextColor(comparison);
				hold.textView0.setTextColor(comparison);
			}

			// Reached whenever the close is usable, so the previous-close column is shown even
			// when the current price is absent.
			hold.textView8.setTextColor(stock_amplitudeColor);
			String result8Str = "" ;
			if (isStringThree) {
				result8Str = DoubleUtil
						.getDoubleToStringThree(newPrice.doubleValue());// 昨收
			} else {
				result8Str = "" + DoubleUtil.getDoubleToString(newPrice.doubleValue());// 昨收
			}
			
			hold.textView8.setText(result8Str);
		} else {
			// Without a usable close there is no basis for any comparison, so all nine bound
			// columns are set to "--".
			int comparison = Color.parseColor("#999999");
			hold.textView0.setText("--");
			hold.textView1.setText("--");
			hold.textView3.setText("--");
			hold.textView4.setText("--");
			hold.textView6.setText("--");
			hold.textView7.setText("--");
			hold.textView8.setText("--");
			hold.textView9.setText("--");
			hold.textView10.setText("--");
			hold.textView10.setTextColor(comparison);
			hold.textView9.setTextColor(comparison);
			hold.textView8.setTextColor(comparison);
			hold.textView7.setTextColor(comparison);
			hold.textView6.setTextColor(comparison);
			hold.textView4.setTextColor(comparison);
			hold.textView3.setTextColor(comparison);
			hold.textView1.setTextColor(comparison);
			hold.textView0.setTextColor(comparison);
		}

	
	}
	// 保存每一个list_item中的view镶件
	static class ViewHold {
		/**
		 * Filled once per inflated row and kept as the row view's tag, so setData and update can
		 * reach the columns without looking them up again.
		 */
		TextView textView0, textView1, textView2, textView3, textView4,
				textView6, textView7, textView8, textView9, textView10;
		LinearLayout ll_dazong_item;// 包裹整个item
	}
}
