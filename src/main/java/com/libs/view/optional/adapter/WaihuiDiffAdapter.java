/*
 * Shows a fixed header row followed by one row per daily heat record. Position 0 inflates a layout
 * holding a DiffContainerWaihuiTianyan and resets it on reuse, while positions from 1 map to list
 * entry position - 1, showing the date, heat value, close price and the close's change from the
 * next entry. Declaring two view types keeps recycled header and data rows apart.
 */
package com.libs.view.optional.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DoubleUtil;
import com.libs.view.optional.diffview.DiffContainerWaihuiTianyan;
import com.libs.view.optional.model.HeatDetailsDayResponse;

import java.util.List;

public class WaihuiDiffAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * DIN font from assets, loaded once in the constructor and applied to the three numeric
	 * columns.
	 */
	private Typeface dinTypeface;

	private List<HeatDetailsDayResponse> list;
	private Context context;

	public WaihuiDiffAdapter(List<HeatDetailsDayResponse> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);

		dinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
	}

	/**
	 * One extra row for the header, so a null list still shows it.
	 */
	@Override
	public int getCount() {
		if (list != null) {
			return 1 + list.size();
		} else
			return 1;
	}

	/**
	 * Offset by one for the header; the header itself has no item.
	 */
	@Override
	public Object getItem(int position) {
		if (position > 0 && list != null)
			return list.get(position - 1);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		if (position > 0) {
			StockHeatDayViewHolder viewHolder = new StockHeatDayViewHolder();
			if (convertView == null) {
				view = inflater.inflate(R.layout.base_item_heat_details_day, null);
				viewHolder.tv_heat_details_date = (TextView) view.findViewById(R.id.tv_heat_details_date);
				viewHolder.tv_heat_details_heat = (TextView) view.findViewById(R.id.tv_heat_details_heat);
				viewHolder.tv_heat_details_newpre = (TextView) view.findViewById(R.id.tv_heat_details_newpre);
				viewHolder.tv_heat_details_prechg = (TextView) view.findViewById(R.id.tv_heat_details_prechg);

				viewHolder.tv_heat_details_heat.setTypeface(dinTypeface);
				viewHolder.tv_heat_details_newpre.setTypeface(dinTypeface);
				viewHolder.tv_heat_details_prechg.setTypeface(dinTypeface);

				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (StockHeatDayViewHolder) view.getTag();
			}
			setData(position, viewHolder);
		} else {
			if (convertView == null) {
				view = inflater.inflate(R.layout.base_waihui_diff_item_0, null);
			} else {
				view = convertView;
				// A reused header clears its trend price data and reinitializes the container; a
				// freshly inflated header gets neither call.
				DiffContainerWaihuiTianyan container = (DiffContainerWaihuiTianyan) view
						.findViewById(R.id.diff_container);
				container.getTreadPriceView().resetDataModel();

				container.initViewData();
			}
		}
		return view;
	}

	private void setData(int position, StockHeatDayViewHolder viewHolder) {
		// Converts the adapter position back to a list index.
		position = position - 1;
		int redColor = context.getResources().getColor(R.color.stock_list_red);
		int greenColor = context.getResources().getColor(R.color.stock_list_green);
		int calmColor = context.getResources().getColor(R.color.stock_list_calm);
		int heatColor = context.getResources().getColor(R.color.stock_list_heat);
		// Change in hundredths of a percent, truncated; only its sign is used, so a change under
		// 0.01% in size counts as flat.
		int reduce_pre = 0;// 涨幅
		String prechg = "--";
		// 当天的数据
		HeatDetailsDayResponse modelToday = list.get(position);
		// 上一天的数据
		HeatDetailsDayResponse modelYesterday = list.get(position < list.size() - 1 ? position + 1 : list.size() - 1);
		// 今日收盘价
		Double todayClosePrice = modelToday.getClosePrice();
		// 昨日收盘价
		Double yesterDayClosePrice = modelYesterday.getClosePrice();
		// 热度涨幅
		int naRTSDayChg = (int) (modelToday.getRTSDayChg() * 100d);

		// Skips the change when either close is zero, leaving "--" and the flat color; both closes
		// must be non-null, since comparing with 0 unboxes them. The previous day is the next list
		// entry, and the last entry is compared with itself, giving zero change. Example: today
		// 1.1050, yesterday 1.1000 gives 0.004545, reduce_pre 45, and prechg built from 0.4545
		// plus "%".
		if (yesterDayClosePrice != 0 && todayClosePrice != 0) {
			double changePecent = (todayClosePrice - yesterDayClosePrice) / yesterDayClosePrice;
			// 涨幅的万分数表示法
			reduce_pre = (int) (changePecent * 10000);
			// 涨幅的百分数表示法
			prechg = DoubleUtil.getDoubleToString(changePecent * 100) + "%";
		}

		String newPreFormat = DoubleUtil.getDoubleToString(todayClosePrice);

		// Rises get a leading "+" and keep red, falls switch to green and flat to calm; the chosen
		// color is used for both the price and the change.
		if (reduce_pre > 0) {
			prechg = "+" + prechg;
		} else if (reduce_pre < 0) {
			redColor = greenColor;
		} else {// 平
			redColor = calmColor;
		}

		viewHolder.tv_heat_details_date.setText(modelToday.getDate());
		viewHolder.tv_heat_details_date.setTextColor(calmColor);

		String heatTxt = DoubleUtil.getDoubleToString(modelToday.getRTSDay());

		viewHolder.tv_heat_details_heat.setText(heatTxt + "℃");
		viewHolder.tv_heat_details_heat.setTextColor(heatColor);

		// 不大于0.001的价格显示为"--"
		if (todayClosePrice > 1e-3) {
			viewHolder.tv_heat_details_newpre.setText(newPreFormat);
		} else {
			viewHolder.tv_heat_details_newpre.setText("--");
		}

		viewHolder.tv_heat_details_newpre.setTextColor(redColor);

		viewHolder.tv_heat_details_prechg.setText(prechg);
		viewHolder.tv_heat_details_prechg.setTextColor(redColor);
	}

	static class StockHeatDayViewHolder {
		public TextView tv_heat_details_date;
		public TextView tv_heat_details_heat;
		public TextView tv_heat_details_newpre;
		public TextView tv_heat_details_prechg;
	}

	/**
	 * Header is type 0 and data rows type 1, matching getViewTypeCount's 2, so ListView hands a
	 * recycled header view back only to position 0.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
