/*
 * Adapts one of three station-letter lists to a ListView, picking the list by the type of the
 * result bean: 1 shows service notices, 2 platform news and 3 important reminders. getCount,
 * getItem and getView all branch on that same type, so only the chosen list is read and the other
 * two may stay empty. getView inflates a row layout once, caches its child views in a holder
 * stored as the row's tag, then hands the position to the matching set*Data method to fill the
 * row. News rows form groups: each item's showIndex and total decide whether it is drawn as a
 * group head, middle or tail. Service rows hide their time when it is close to the previous row's
 * time.
 */
package com.hyphenate.chatuidemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.hyphenate.chatuidemo.model.ImLateststationletterlistBean;
import com.hyphenate.chatuidemo.model.ImNewsLateststationletterlistBean;
import com.hyphenate.chatuidemo.model.ImRemindLateststationletterlistBean;
import com.hyphenate.chatuidemo.model.ImServiceLateststationletterlistBean;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Dip;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsLateststationListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The constructor replaces these empty lists with the caller's own list references, so the
	 * adapter reads whatever the caller later puts into them.
	 */
	private List<ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean.DetailistBean> newsList = new ArrayList<>();
	private List<ImRemindLateststationletterlistBean.DataBean.ResultBean.ItemsBean> remindList = new ArrayList<>();
	private List<ImServiceLateststationletterlistBean.DataBean.ResultBean.ItemsBean> serviceList = new ArrayList<>();
	private LayoutInflater inflater;
	private Typeface typeface;
	private RequestOptions requestOptions;
	/**
	 * Its getType value decides which list is active. It must be non-null, since every count, item
	 * and view call reads it.
	 */
	private ImLateststationletterlistBean.DataBean.ResultBean lateststationletterlistBean;

	public NewsLateststationListAdapter(Context context, List<ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean.DetailistBean> newsList, List<ImRemindLateststationletterlistBean.DataBean.ResultBean.ItemsBean> remindList, List<ImServiceLateststationletterlistBean.DataBean.ResultBean.ItemsBean> serviceList, ImLateststationletterlistBean.DataBean.ResultBean lateststationletterlistBean) {
		this.newsList = newsList;
		this.remindList = remindList;
		this.serviceList = serviceList;
		// mContext is set before the typeface line below, because that line reaches the assets
		// through getContext().
		this.mContext = context;
		this.lateststationletterlistBean = lateststationletterlistBean;
		inflater = LayoutInflater.from(context);
		// The font is loaded from the app's assets under fonts/, so that file must ship with the
		// app.
		typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.otf");
		requestOptions = new RequestOptions()
				.placeholder(R.drawable.app_logo)
				.error(R.drawable.app_logo);
	}

	/**
	 * Keeps BaseAdapter's single view type. Any recycled row may be offered for any position, and
	 * getView casts its tag to the holder of the current type.
	 */
	@Override
	public int getViewTypeCount()
	{
		return super.getViewTypeCount();
	}

	/**
	 * A type other than 1, 2 or 3 yields zero rows, so getView is never asked to build a row it
	 * has no branch for.
	 */
	@Override
	public int getCount() {
		if (lateststationletterlistBean.getType() == 1) { //服务通知
			return serviceList.size();
		}else if(lateststationletterlistBean.getType() == 2){    //平台新闻
			return newsList.size();
		}else if(lateststationletterlistBean.getType() == 3){    // 重要提示
			return remindList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int i) {
		// A negative index gives null. An index past the end throws from List.get, as it is not
		// range-checked here.
		if (i >= 0) {
			if (lateststationletterlistBean.getType() == 1) { //服务通知
				return serviceList.get(i);
			}else if(lateststationletterlistBean.getType() == 2){    //平台新闻
				return newsList.get(i);
			}else if(lateststationletterlistBean.getType() == 3){    // 重要提示
				return remindList.get(i);
			}
		}
		return null;
	}

	/**
	 * The position doubles as the id, so ids follow positions rather than items when the lists
	 * change.
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if (lateststationletterlistBean.getType() == 1) {
			ServiceViewHolder holder;
			if (convertView == null) {
				holder = new ServiceViewHolder();
				// Inflating with a null parent means the row root's layout_ attributes are not
				// applied.
				convertView = inflater.inflate(R.layout.ease_latest_station_list_item_service, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.message = (TextView) convertView.findViewById(R.id.message);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.extendcontent = (TextView) convertView.findViewById(R.id.extendcontent);
				holder.station_icon = (ImageView) convertView.findViewById(R.id.station_icon);

				// Storing the holder in the tag lets a recycled row skip the findViewById lookups.
				convertView.setTag(holder);
			} else {
				holder = (ServiceViewHolder) convertView.getTag();
			}
			setServiceData(i, holder);
		}else if(lateststationletterlistBean.getType() == 2){    //平台新闻
			NewsViewHolder holder;
			if (convertView == null) {
				holder = new NewsViewHolder();
				convertView = inflater.inflate(R.layout.ease_latest_station_list_item_news, null);
				holder.message = (TextView) convertView.findViewById(R.id.message);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.list_itease_layout = (ViewGroup) convertView.findViewById(R.id.list_itease_layout);
				holder.news_pic_small = (ImageView) convertView.findViewById(R.id.news_pic_small);
				holder.news_pic_big = (RoundedImageView) convertView.findViewById(R.id.news_pic_big);
				// Rounds only the two top corners by 8dp. This is set once at inflation and
				// persists on recycled rows.
				holder.news_pic_big.setCornerRadius(Dip.dip8,Dip.dip8,0f,0f);

				holder.message_top = (TextView) convertView.findViewById(R.id.message_top);

				holder.message_top_meng_ban = convertView.findViewById(R.id.message_top_meng_ban);
				holder.is_first_group = (ViewGroup) convertView.findViewById(R.id.is_first_group);
				holder.not_first_group = (ViewGroup) convertView.findViewById(R.id.not_first_group);
				holder.gap_divider = (View) convertView.findViewById(R.id.gap_divider);
				holder.last_gap_divider = (View) convertView.findViewById(R.id.last_gap_divider);

				holder.message_single_area = convertView.findViewById(R.id.message_single_area);
				holder.message_single_title = (TextView) convertView.findViewById(R.id.message_single_title);
				holder.message_single_content = (TextView) convertView.findViewById(R.id.message_single_content);
				holder.last_column_bottom_gap = (View) convertView.findViewById(R.id.last_column_bottom_gap);
				holder.not_first_group_divider = (View) convertView.findViewById(R.id.not_first_group_divider);
				holder.sub_title = (TextView) convertView.findViewById(R.id.sub_title);

				convertView.setTag(holder);
			} else {
				holder = (NewsViewHolder) convertView.getTag();
			}
			setNewsData(i, holder);
		}else if(lateststationletterlistBean.getType() == 3){    // 重要提示
			RemindViewHolder holder;
			if (convertView == null) {
				holder = new RemindViewHolder();
				// Reminders reuse the service row layout, so RemindViewHolder looks up the same
				// view ids as ServiceViewHolder.
				convertView = inflater.inflate(R.layout.ease_latest_station_list_item_service, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.message = (TextView) convertView.findViewById(R.id.message);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.extendcontent = (TextView) convertView.findViewById(R.id.extendcontent);
				holder.station_icon = (ImageView) convertView.findViewById(R.id.station_icon);

				convertView.setTag(holder);
			} else {
				holder = (RemindViewHolder) convertView.getTag();
			}
			setRemindData(i, holder);
		}
		return convertView;
	}

	private void setNewsData(int i, NewsViewHolder holder) {
		// Guards against positions outside the news list, leaving the row unchanged.
		if (i < 0 || i >= newsList.size()) {
			return;
		}

		ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean.DetailistBean newsLatestStationLetterList = newsList.get(i);

		//region 处理显示行多行时的处理 防止组样式错乱
		if (newsLatestStationLetterList.getShowIndex() == 0) {
			// Every branch below sets each visibility again because the holder may come from a
			// recycled row of another group position. showIndex 0 marks a group head, which shows
			// the time and the first-group block.
			holder.time.setVisibility(View.VISIBLE);
			holder.is_first_group.setVisibility(View.VISIBLE);
			holder.not_first_group.setVisibility(View.GONE);
			holder.gap_divider.setVisibility(View.VISIBLE);
			holder.not_first_group_divider.setVisibility(View.GONE);
		} else {
			holder.time.setVisibility(View.GONE);
			holder.is_first_group.setVisibility(View.GONE);
			holder.not_first_group.setVisibility(View.VISIBLE);
			holder.gap_divider.setVisibility(View.GONE);
			holder.not_first_group_divider.setVisibility(View.VISIBLE);
		}

		// A group of one item shows the standalone area and drops the overlay and divider. This
		// also overrides the divider visibility chosen above.
		if (1 == newsLatestStationLetterList.getTotal()) {
			holder.message_single_area.setVisibility(View.VISIBLE);
			holder.message_top_meng_ban.setVisibility(View.GONE);
			holder.last_column_bottom_gap.setVisibility(View.GONE);
			holder.not_first_group_divider.setVisibility(View.GONE);
			holder.not_first_group.setBackgroundResource(R.drawable.base_latest_station_list_item_middle_bg);
		} else {
			holder.message_single_area.setVisibility(View.GONE);
			holder.message_top_meng_ban.setVisibility(View.VISIBLE);
			// For a group with total 3, showIndex 2 equals total - 1 and gets the bottom
			// background with no divider. Index 1 falls to the middle background with the divider
			// shown.
			if (newsLatestStationLetterList.getShowIndex() == newsLatestStationLetterList.getTotal() - 1) {
				holder.last_column_bottom_gap.setVisibility(View.GONE);
				holder.not_first_group_divider.setVisibility(View.GONE);
				holder.not_first_group.setBackgroundResource(R.drawable.base_latest_station_list_item_bottom_bg);
			} else {
				holder.last_column_bottom_gap.setVisibility(View.GONE);
				holder.not_first_group_divider.setVisibility(View.VISIBLE);
				holder.not_first_group.setBackgroundResource(R.drawable.base_latest_station_list_item_middle_bg);
			}
		}
		//endregion

		//region 绘制最下方留白
		if (i == newsList.size() - 1) {
			// Only the very last row of the whole list gets the extra bottom spacing, whatever its
			// place in its group.
			holder.last_gap_divider.setVisibility(View.VISIBLE);
		} else {
			holder.last_gap_divider.setVisibility(View.GONE);
		}
		//endregion

		//region 时间处理
		if (newsLatestStationLetterList != null && !TextUtils.isEmpty(newsLatestStationLetterList.getPushTime())) {
			// pushTime is parsed as a GMT date and formatted with the year included.
			String timestampStringWithYear = EaseConversationAdapter.getTimestampStringWithYear(StockInitController.getDate_GMT(newsLatestStationLetterList.getPushTime()));
			holder.time.setText(timestampStringWithYear);
		} else {
			holder.time.setText("");
		}
		//endregion

		//新闻配图
		if (newsLatestStationLetterList != null && !TextUtils.isEmpty(newsLatestStationLetterList.getNewsPic())) {
			// The same picture is loaded into both image views, since the group-position
			// visibilities above decide which one is seen.
			Glide.with(MyApplication.getInstance()).load(newsLatestStationLetterList.getNewsPic()).into(holder.news_pic_small);
			Glide.with(MyApplication.getInstance()).load(newsLatestStationLetterList.getNewsPic()).into(holder.news_pic_big);
		} else {
			// Setting the default image replaces any picture left on a recycled row when this item
			// has none.
			holder.news_pic_small.setImageResource(R.drawable.ease_default_image);
			holder.news_pic_big.setImageResource(R.drawable.ease_default_image);
		}

		//region 标题处理
		if (newsLatestStationLetterList != null && !TextUtils.isEmpty(newsLatestStationLetterList.getTitle())) {
			//新闻标题
			holder.message.setText(newsLatestStationLetterList.getTitle());
			//首条消息的标题
			holder.message_top.setText(newsLatestStationLetterList.getTitle());
			//独占一片区域的标题
			holder.message_single_title.setText(newsLatestStationLetterList.getTitle());

			//region 副标题处理
			if (!TextUtils.isEmpty(newsLatestStationLetterList.getAbstractX())) {
				// The abstract fills both the standalone content line and the subtitle. Both are
				// hidden when it is empty.
				holder.message_single_content.setText(newsLatestStationLetterList.getAbstractX());
				holder.sub_title.setText(newsLatestStationLetterList.getAbstractX());
				holder.message_single_content.setVisibility(View.VISIBLE);
				holder.sub_title.setVisibility(View.VISIBLE);
			} else {
				holder.sub_title.setVisibility(View.GONE);
				holder.message_single_content.setVisibility(View.GONE);
			}
			//endregion

		} else {
			// Clears every title view so a recycled row does not keep the previous item's title.
			holder.message.setText("");
			holder.message_top.setText("");
			holder.message_single_title.setText("");
			holder.message_single_content.setText("");
			holder.sub_title.setVisibility(View.GONE);
		}
		//endregion

	}

	private void setServiceData(int i, ServiceViewHolder holder) {
		// Guards against positions outside the service list, leaving the row unchanged.
		if (i < 0 || i >= serviceList.size()) {
			return;
		}

		ImServiceLateststationletterlistBean.DataBean.ResultBean.ItemsBean serviceLatestStationLetterList = serviceList.get(i);

		//region 标题的处理
		if (serviceLatestStationLetterList != null && !TextUtils.isEmpty(serviceLatestStationLetterList.getTitle())) {
			holder.name.setText(serviceLatestStationLetterList.getTitle());
		} else {
			holder.name.setText("");
		}
		// The time is made visible first because a recycled row may still have it hidden by the
		// check below.
		holder.time.setVisibility(View.VISIBLE);
		//endregion

		//region 发表时间的处理
		if (serviceLatestStationLetterList != null && !TextUtils.isEmpty(serviceLatestStationLetterList.getPublishdate())) {
			// Service times are formatted without the year, unlike news times.
			String timestampString = EaseConversationAdapter.getTimestampString(StockInitController.getDate_GMT(serviceLatestStationLetterList.getPublishdate()));
			holder.time.setText(timestampString);
		} else {
			holder.time.setText("");
		}

		//region 依次比较 与上一条时间相近则不显示时间
		if (i >= 1) {
			ImServiceLateststationletterlistBean.DataBean.ResultBean.ItemsBean serviceLatestStationLetterListLast = serviceList.get(i - 1);
			Date nowTime = StockInitController.getDate(serviceLatestStationLetterList.getPublishdate());
			Date preTime = StockInitController.getDate(serviceLatestStationLetterListLast.getPublishdate());
			boolean isCloseEnough = EaseChatRow.isCloseEnough(nowTime.getTime(), preTime.getTime());
			if (isCloseEnough) {
				holder.time.setVisibility(View.GONE);
			}
		}
		//endregion

		//region 内容的处理
		if (serviceLatestStationLetterList != null && !TextUtils.isEmpty(serviceLatestStationLetterList.getContent())) {
			holder.message.setText(serviceLatestStationLetterList.getContent());
		} else {
			holder.message.setText("");
		}
		//endregion

		//region 扩展内容的处理
		if (serviceLatestStationLetterList != null && !TextUtils.isEmpty(serviceLatestStationLetterList.getExtendcontent())) {
			holder.extendcontent.setText(serviceLatestStationLetterList.getExtendcontent());
		} else {
			holder.extendcontent.setText("");
		}
		//endregion

		//region 服务通知图标设置
		holder.station_icon.setImageResource(R.mipmap.ease_tips_bian_geng);
		//endregion
	}

	private void setRemindData(int i, RemindViewHolder holder) {
		// Guards against positions outside the reminder list, leaving the row unchanged.
		if (i < 0 || i >= remindList.size()) {
			return;
		}

		ImRemindLateststationletterlistBean.DataBean.ResultBean.ItemsBean remindLatestStationLetterList = remindList.get(i);
		//region 标题的处理
		if (remindLatestStationLetterList != null && !TextUtils.isEmpty(remindLatestStationLetterList.getTypeName())) {
			// The reminder's type name serves as its row title.
			holder.name.setText(remindLatestStationLetterList.getTypeName());
		} else {
			holder.name.setText("");
		}
		//endregion

		//region 发表时间的处理
		if (remindLatestStationLetterList != null && !TextUtils.isEmpty(remindLatestStationLetterList.getPublishTime())) {
			// Reminder rows never hide their time, so each one shows its own time.
			String timestampString = EaseConversationAdapter.getTimestampString(StockInitController.getDate_GMT(remindLatestStationLetterList.getPublishTime()));
			holder.time.setText(timestampString);
		} else {
			holder.time.setText("");
		}
		//endregion

		//region 内容的处理
		if (remindLatestStationLetterList != null && !TextUtils.isEmpty(remindLatestStationLetterList.getContent())) {
			holder.message.setText(remindLatestStationLetterList.getContent());
		} else {
			holder.message.setText("");
		}
		//endregion

		//region 扩展内容的处理
		if (remindLatestStationLetterList != null && !TextUtils.isEmpty(remindLatestStationLetterList.getExtendContent())) {
			holder.extendcontent.setText(remindLatestStationLetterList.getExtendContent());
		} else {
			holder.extendcontent.setText("");
		}
		//endregion

		//region 小图标的设置
		if ("订单提醒".equals(remindLatestStationLetterList.getTypeName())) {
			holder.station_icon.setImageResource(R.mipmap.ease_tips_ding_dan);
		} else if ("天眼云提醒".equals(remindLatestStationLetterList.getTypeName())) {
			holder.station_icon.setImageResource(R.mipmap.ease_tips_tian_yan_yuni);
		} else if ("到期提醒".equals(remindLatestStationLetterList.getTypeName())) {
			holder.station_icon.setImageResource(R.mipmap.ease_tips_dao_qi);
		} else {
			// Same image as a freshly inflated row (the layout's src).
			holder.station_icon.setImageResource(R.drawable.placeholder_image);
		}
		//endregion
	}

	/**
	 * Returns the context given to the constructor. The constructor uses it to reach the assets.
	 */
	private Context getContext() {
		return mContext;
	}

	/**
	 * Caches the views of a service row between recycles.
	 */
	static class ServiceViewHolder {
		TextView name;
		TextView message;
		TextView time;
		TextView extendcontent;
		ImageView station_icon;
	}

	/**
	 * Same fields as ServiceViewHolder, filled from the same layout, but a separate type so
	 * reminder rows use their own cast.
	 */
	static class RemindViewHolder {
		TextView name;
		TextView message;
		TextView time;
		TextView extendcontent;
		ImageView station_icon;
	}

	/**
	 * Caches the news row's views. Which of them show depends on the item's place in its group.
	 */
	static class NewsViewHolder {
		TextView message;
		TextView time;
		ViewGroup list_itease_layout;
		ImageView news_pic_small;
		RoundedImageView news_pic_big;
		TextView message_top;
		View message_top_meng_ban;
		ViewGroup is_first_group;
		ViewGroup not_first_group;
		View gap_divider;
		View last_gap_divider;
		View message_single_area;
		TextView message_single_title;
		TextView message_single_content;
		View last_column_bottom_gap;
		View not_first_group_divider;
		TextView sub_title;
	}

}
