/*
 * Binds each AllData entry in a list to a row that shows its stock name and stock code. The row's
 * look depends on a night/day flag, which picks the text colors and a click-selector background. A
 * row is inflated once and then reused through a ViewHold kept as the view's tag. Colors, text
 * size and text are written on every bind, so a change to the flag shows on a row only when that
 * row is bound again.
 */
package com.libs.view.optional.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;

import java.util.List;

public class BaseDazongLeftAdapter extends BaseAdapter {

	private Context context;
	private List<AllData> list;
	/**
	 * Set from AboutController by the two-argument constructor; true takes the branch with white
	 * name text and the dazong selector background.
	 */
	private boolean isNightOrDayMode;// 夜间、正常模式

	public BaseDazongLeftAdapter(Context context, List<AllData> list) {
		this.context = context;
		this.list = list;
		// Reads the mode from the stored setting, while the three-argument constructor lets the
		// caller pass the mode in directly.
		this.isNightOrDayMode = AboutController.getNightModle(context);
	}

	public BaseDazongLeftAdapter(Context context, List<AllData> leftList,
			boolean isNightOrDayMode) {
		this.context = context;
		this.list = leftList;
		this.isNightOrDayMode = isNightOrDayMode;
	}

	/**
	 * Only updates the flag; rows already on screen keep their old colors until getView binds them
	 * again, for example after notifyDataSetChanged.
	 */
	public void setIsNightOrDayMode(boolean isNightOrDayMode) {
		this.isNightOrDayMode = isNightOrDayMode;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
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
		// The position doubles as the id, so ids follow row order, not the item in that row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		// Inflation and the three view lookups happen only for new rows; a recycled convertView
		// brings its ViewHold back through the tag set below.
		if (null == convertView) {
			hold = new ViewHold();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.base_layout_left_item_dazong, null);
			hold.left_container_textview0 = (TextView) convertView
					.findViewById(R.id.left_container_textview0);
			hold.left_container_textview1 = (TextView) convertView
					.findViewById(R.id.left_container_textview1);
			hold.ll_left_content_item = (LinearLayout) convertView
					.findViewById(R.id.ll_left_content_item);

			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}

		// 切换背景（夜间、正常模式）
		if (isNightOrDayMode) {
			// Colors and background are set on every bind, not only at inflation, because a
			// recycled row may still carry the other mode's look.
			hold.left_container_textview0.setTextColor(Color.WHITE);
			hold.left_container_textview1.setTextColor(0xff606669);
			hold.ll_left_content_item
					.setBackgroundResource(R.drawable.selector_dazong_item_click);

		} else {
			hold.left_container_textview0.setTextColor(0xff424422);
			hold.left_container_textview1.setTextColor(0xffa9a9a9);
			hold.ll_left_content_item
					.setBackgroundResource(R.drawable.selector_global_item_click_day);

		}
		// 赋值
		String stock_name = list.get(position).getStock_name();
		// Text size shrinks as the name gets longer: up to 5 characters gives 16, 6 gives 14, and
		// 7 or more give 12. getStock_name must not return null.
		if (stock_name.length() <= 5) {
			hold.left_container_textview0.setTextSize(16);
		} else if (stock_name.length() > 5 && stock_name.length() < 7) {
			hold.left_container_textview0.setTextSize(14);
		} else {
			hold.left_container_textview0.setTextSize(12);
		}
		hold.left_container_textview0.setText(stock_name);
		
		hold.left_container_textview1.setText(list.get(position)
				.getStock_code());

		return convertView;
	}

	// 保存每一个list_item中的view镶件
	static class ViewHold {
		/**
		 * Looked up once per inflated row and reused on later binds of that row.
		 */
		TextView left_container_textview0, left_container_textview1;
		LinearLayout ll_left_content_item;// 包裹整个item
	}

}
