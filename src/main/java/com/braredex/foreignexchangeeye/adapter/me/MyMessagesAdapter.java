/*
 * Shows a ListView of messages grouped under date headers; the list mixes String entries, drawn as
 * date rows, with Messages entries, drawn as message rows. getItemViewType picks the row kind from
 * the runtime type of each entry. getView reuses a recycled row only when its tag holder matches
 * that kind, and otherwise inflates the matching layout. The matching set*Data method then fills
 * the holder, and message text is coloured in three parts around one bracketed segment.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AsyncBitmapLoader;
import com.braredex.foreignexchangeeye.entity.my.Messages;

import java.util.List;

public class MyMessagesAdapter extends BaseAdapter {

	private Context context;
	private List<Object> list;

	/**
	 * View kinds returned by getItemViewType: date headers for String entries, message rows for
	 * everything else.
	 */
	private static  final  int TYPE_date = 1;
	private static  final  int TYPE_msg = 2;

	private LayoutInflater inflater;
	private AsyncBitmapLoader asyn;

	public MyMessagesAdapter(Context context, List<Object> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		asyn = new AsyncBitmapLoader(context);
	}

	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		} else {
			return list.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry, so callers must read the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Only String entries become headers. Any other object is taken as a message and cast to
		// Messages in setMsgData, so the list may hold only these two types.
		if(list.get(position) instanceof String)
		return TYPE_date;
		else
		return TYPE_msg;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagDate tag=null;
		TagMsg tagMsg=null;
		int type=getItemViewType(position);

		if (convertView == null) {
			if(type==TYPE_date) {
				convertView = inflater.inflate(R.layout.activity_message_date, null);
				tag = new TagDate();
				initTagDateView(tag, convertView);
				convertView.setTag(tag);
			}else
			if(type==TYPE_msg){
				convertView = inflater.inflate(R.layout.activity_message_item, null);
				tagMsg = new TagMsg();
				initTagMsgView(tagMsg, convertView);
				convertView.setTag(tagMsg);
			}

		} else {
			// getViewTypeCount is not overridden, so BaseAdapter reports one type and the list may
			// hand back a recycled row of the other kind. The tag check spots that and inflates
			// the right layout instead.
			if(type==TYPE_date) {
				if (convertView.getTag() instanceof TagDate) {
					tag = (TagDate) convertView.getTag();
					initTagDateView(tag, convertView);
				}else{
					convertView = inflater.inflate(R.layout.activity_message_date, null);
					tag = new TagDate();
					initTagDateView(tag, convertView);
					convertView.setTag(tag);
				}
			}else
			if(type==TYPE_msg){
				if(convertView.getTag() instanceof TagMsg){
					tagMsg = (TagMsg) convertView.getTag();
					initTagMsgView(tagMsg, convertView);
				}else{
					convertView = inflater.inflate(R.layout.activity_message_item, null);
					tagMsg = new TagMsg();
					initTagMsgView(tagMsg, convertView);
					convertView.setTag(tagMsg);
				}
			}


		}

		// 绑定资源
		switch (type) {
			case TYPE_date:
				setDateData(tag, position);
				break;
			case TYPE_msg:
				setMsgData(tagMsg, position);
				break;
		}
		return convertView;
	}

	//设置日期
	private void setDateData(TagDate tag, int position) {
		String date=list.get(position).toString();
		tag.tv_date.setText(date);
	}

	//设置消息
	private void setMsgData(TagMsg tag, int position) {
		Messages messages=(Messages) list.get(position);
		tag.tv_title.setText(messages.getTitle());
		ForegroundColorSpan foregroundcolor1 = new ForegroundColorSpan(Color.parseColor("#666666"));
		ForegroundColorSpan foregroundcolor2 = new ForegroundColorSpan(Color.parseColor("#52a2ea"));
		ForegroundColorSpan foregroundcolor3 = new ForegroundColorSpan(Color.parseColor("#666666"));
		// With no "[", or with no "]", split yields fewer pieces; missing pieces are taken as
		// empty text.
		String[] parts=messages.getContent().split("\\[", -1);
		// Only the first "[" and the first "]" after it count, and text after a second bracket is
		// dropped. Example: "Rate [EURUSD] up" gives parts ["Rate ", "EURUSD] up"] and rest
		// ["EURUSD", " up"]. That makes str1 "Rate " (length 5), str2 "EURUSD" (6) and str3 " up"
		// (3), shown without brackets as grey 0–5, blue 5–11 and grey 11–14.
		String[] rest=parts.length>1?parts[1].split("\\]", -1):new String[0];
		String str1=parts[0];
		String str2=rest.length>0?rest[0]:"";
		String str3=rest.length>1?rest[1]:"";
		int length1=str1.length();
		int length2=str2.length();
		int length3=str3.length();
		SpannableStringBuilder builder= new SpannableStringBuilder(str1+str2+str3);
		// When a piece is empty its span has zero length, so it colours nothing.
		builder.setSpan(foregroundcolor1,0,length1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		builder.setSpan(foregroundcolor2,length1,length1+length2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		builder.setSpan(foregroundcolor3,length1+length2,length1+length2+length3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tag.tv_content.setText(builder);
		tag.tv_time.setText(messages.getTime());
	}

	private View initTagDateView(TagDate tag, View view) {
		tag.tv_date = (TextView) view.findViewById(R.id.tv_date);

		return view;
	}

	private View initTagMsgView(TagMsg tag, View view) {


		tag.tv_title = (TextView) view.findViewById(R.id.tv_title);
		tag.tv_time = (TextView) view.findViewById(R.id.tv_time);
		tag.tv_content = (TextView) view.findViewById(R.id.tv_content);

		return view;
	}

	private static class TagMsg {
		TextView tv_title;
		TextView tv_time;
		TextView tv_content;

	}

	private static class  TagDate{
		TextView tv_date;
	}




}
