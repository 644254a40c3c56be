/*
 * Lists privilege remarks in a ListView; each row shows a title, content, a comment line and an
 * image loaded with Glide. getView reuses a recycled row when its tag is a TagRemark and otherwise
 * inflates a new one. setData then fills the row from the remark at that position, and getItem and
 * getItemId both return the position itself.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AsyncBitmapLoader;
import com.braredex.foreignexchangeeye.entity.my.UserPrivilegeRemarks;

import java.util.List;

public class MyPrivilegeRemarkAdapter extends BaseAdapter {

	private Context context;
	private List<UserPrivilegeRemarks> remarkList;

	private LayoutInflater inflater;
	private AsyncBitmapLoader asyn;

	public MyPrivilegeRemarkAdapter(Context context, List<UserPrivilegeRemarks> remarkList) {
		this.context = context;
		this.remarkList = remarkList;
		inflater = LayoutInflater.from(context);
		asyn = new AsyncBitmapLoader(context);
	}

	@Override
	public int getCount() {
		if (remarkList == null) {
			return 0;
		} else {
			return remarkList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TagRemark tag = null;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.activity_my_privilege_item, null);

			tag = new TagRemark();
			initView(tag, convertView);
			convertView.setTag(tag);

		} else {

			// Reuses the recycled row only if its tag is a TagRemark; any other tag means a
			// foreign view, so a fresh row is inflated and tagged.
			if (convertView.getTag() instanceof TagRemark) {

				tag = (TagRemark) convertView.getTag();
				initView(tag, convertView);

			} else {

				convertView = inflater.inflate(R.layout.activity_my_privilege_item, null);

				tag = new TagRemark();
				initView(tag, convertView);
				convertView.setTag(tag);

			}

		}

		// 绑定资源

		setData(tag,position);


		return convertView;
	}
	
	private void setData(TagRemark tag, int position) {
		
		UserPrivilegeRemarks remark = remarkList.get(position);
		
		tag.tv_right_name.setText(remark.getTitle());
		tag.tv_right_content.setText(remark.getContent());

		tag.tv_right_notice.setText(remark.getComment());
		// The notice is made visible on every bind, so a recycled row never carries over a hidden
		// notice.
		tag.tv_right_notice.setVisibility(View.VISIBLE);
		
		// Glide ties the request to this ImageView, so an older load for a recycled row is
		// replaced by this one.
		Glide.with(context).load(remark.getImage()).into(tag.img_right_type);
		
		
	}

	private View initView(TagRemark tag, View view) {

		tag.view_line = view.findViewById(R.id.view_line);
		tag.tv_right_name = (TextView) view.findViewById(R.id.tv_right_name);		
		tag.tv_right_content = (TextView) view.findViewById(R.id.tv_right_content);
		tag.tv_right_notice = (TextView) view.findViewById(R.id.tv_right_notice);		
		tag.img_right_type = (ImageView) view.findViewById(R.id.img_right_type);

		return view;
	}

	private static class TagRemark {
		
		View view_line;
		TextView tv_right_name;
		TextView tv_right_content;
		TextView tv_right_notice;
		ImageView img_right_type;
		
	}

}
