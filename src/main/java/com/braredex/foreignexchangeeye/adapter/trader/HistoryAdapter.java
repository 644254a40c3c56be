/*
 * Backs an expandable list where each group is one dated DataBean with exactly one child, a panel
 * showing five of its details. getGroupView shows the date and an open or close icon for the
 * expanded state, and stores that state in the first detail's show flag. getChildView fills
 * fifteen text views from details 0 to 4. getGroup and getChild both return the same DataBean from
 * mList. The two holder fields are reassigned on each view call and hold whichever holder was
 * bound last.
 */
package com.braredex.foreignexchangeeye.adapter.trader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.HistoryEntity;

import java.util.List;

public class HistoryAdapter extends BaseExpandableListAdapter {

	private List<HistoryEntity.ContentBean.ResultBean.DataBean> mList ;
	private Context mContext;
	
	/**
	 * These slots are overwritten at the start of each getChildView or getGroupView call before
	 * use, so they carry no row state between calls.
	 */
	private ChildHolder childHolder;
	private GroupHolder groupHolder;

	
	public HistoryAdapter(List<HistoryEntity.ContentBean.ResultBean.DataBean> list, Context context) {
		mList = list;
		this.mContext = context;
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int i) {

		// Every group has exactly one child, the detail panel, however many details the item
		// holds.
		return 1;
	}

	@Override
	public HistoryEntity.ContentBean.ResultBean.DataBean getGroup(int i) {
		return mList.get(i);
	}

	@Override
	public Object getChild(int i, int i1) {
		// Ignores the child index and returns the group's own DataBean, because the single child
		// displays that same item.
		return mList.get(i);
	}

	@Override
	public long getGroupId(int i) {
		return i;
	}

	@Override
	public long getChildId(int i, int i1) {
		// Child ids are the child index, so with one child per group every child id is 0.
		return i1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		
		// Views are inflated and looked up only for a new row view. A recycled view gets its
		// holder back from the tag.
		if (convertView == null) {
			
			groupHolder = new GroupHolder();
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.history_top_layout, null);

			groupHolder.tv_history_head_name = (TextView) convertView.findViewById(R.id.tv_history_head_name);
			groupHolder.rl_history_head_btn = (RelativeLayout) convertView.findViewById(R.id.rl_history_head_btn);
			groupHolder.iv_history_head_btn = (ImageView) convertView.findViewById(R.id.iv_history_head_btn);
			groupHolder.rl_history_item_head = (RelativeLayout) convertView.findViewById(R.id.rl_history_item_head);

			convertView.setTag(groupHolder);

		}else {
			
			groupHolder = (GroupHolder) convertView.getTag();
		}
		
		HistoryEntity.ContentBean.ResultBean.DataBean info = mList.get(groupPosition);
		
		// The expanded state is written into the details entry 0 of this group's own item.
		if (isExpanded) {
			groupHolder.iv_history_head_btn.setImageResource(R.mipmap.gray_close);
			// Requires details to hold at least one entry. With an empty list, get(0) throws
			// IndexOutOfBoundsException before the header is drawn.
			info.getDetails().get(0).setShow(isExpanded);
			// Both states set the same background, so only the icon differs between expanded and
			// collapsed.
			groupHolder.rl_history_item_head.setBackgroundResource(R.drawable.shape_history_bottom);
		}else {
			groupHolder.iv_history_head_btn.setImageResource(R.mipmap.gray_open);
			info.getDetails().get(0).setShow(isExpanded);
			groupHolder.rl_history_item_head.setBackgroundResource(R.drawable.shape_history_bottom);
		}

		// The header text is the item's date.
		groupHolder.tv_history_head_name.setText(info.getDate());
		
		return convertView;
	}
	
	

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {

			// A new holder is made only for a freshly inflated child view. A recycled view reuses
			// the one stored in its tag.
			childHolder = new ChildHolder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.history_bottom_layout, null);

			childHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			childHolder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
			childHolder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			childHolder.tv_text_value = (TextView) convertView.findViewById(R.id.tv_text_value);
			childHolder.tv_text_2 = (TextView) convertView.findViewById(R.id.tv_text_2);
			childHolder.tv_text_value_2 = (TextView) convertView.findViewById(R.id.tv_text_value_2);
			childHolder.tv_text_3 = (TextView) convertView.findViewById(R.id.tv_text_3);
			childHolder.tv_text_value_3 = (TextView) convertView.findViewById(R.id.tv_text_value_3);
			childHolder.tv_text_4 = (TextView) convertView.findViewById(R.id.tv_text_4);
			childHolder.tv_text_value_4 = (TextView) convertView.findViewById(R.id.tv_text_value_4);
			childHolder.tv_right = (TextView) convertView.findViewById(R.id.tv_right);

			childHolder.tv_top_right = (TextView) convertView.findViewById(R.id.tv_top_right);
			childHolder.tv_top_right_2 = (TextView) convertView.findViewById(R.id.tv_top_right_2);
			childHolder.tv_top_right_3 = (TextView) convertView.findViewById(R.id.tv_top_right_3);
			childHolder.tv_top_right_4 = (TextView) convertView.findViewById(R.id.tv_top_right_4);

			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}

		// With fewer than five details all texts are cleared, so a recycled child view does not
		// keep the texts of whatever group it showed before.
		HistoryEntity.ContentBean.ResultBean.DataBean info = mList.get(groupPosition);

		// entries 0..4 are read below, so five are needed
		if(info.getDetails().size()>=5) {

			// Detail 0 fills the top group (tv_name, tv_value, tv_right). Details 1 to 4 fill the
			// numbered rows, each as name, score and score sign. For example, with seven details,
			// entries 5 and 6 are never shown.
			childHolder.tv_value.setText(info.getDetails().get(0).getScore());

			childHolder.tv_right.setText(info.getDetails().get(0).getScoresigns());
			childHolder.tv_name.setText(info.getDetails().get(0).getName());
			childHolder.tv_text.setText(info.getDetails().get(1).getName());
			childHolder.tv_text_value.setText(info.getDetails().get(1).getScore());
			childHolder.tv_top_right.setText(info.getDetails().get(1).getScoresigns());
			childHolder.tv_text_2.setText(info.getDetails().get(2).getName());
			childHolder.tv_text_value_2.setText(info.getDetails().get(2).getScore());
			childHolder.tv_top_right_2.setText(info.getDetails().get(2).getScoresigns());
			childHolder.tv_text_3.setText(info.getDetails().get(3).getName());
			childHolder.tv_text_value_3.setText(info.getDetails().get(3).getScore());
			childHolder.tv_top_right_3.setText(info.getDetails().get(3).getScoresigns());
			childHolder.tv_text_4.setText(info.getDetails().get(4).getName());
			childHolder.tv_text_value_4.setText(info.getDetails().get(4).getScore());
			childHolder.tv_top_right_4.setText(info.getDetails().get(4).getScoresigns());
		} else {
			childHolder.tv_value.setText("");
			childHolder.tv_right.setText("");
			childHolder.tv_name.setText("");
			childHolder.tv_text.setText("");
			childHolder.tv_text_value.setText("");
			childHolder.tv_top_right.setText("");
			childHolder.tv_text_2.setText("");
			childHolder.tv_text_value_2.setText("");
			childHolder.tv_top_right_2.setText("");
			childHolder.tv_text_3.setText("");
			childHolder.tv_text_value_3.setText("");
			childHolder.tv_top_right_3.setText("");
			childHolder.tv_text_4.setText("");
			childHolder.tv_text_value_4.setText("");
			childHolder.tv_top_right_4.setText("");
		}
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		// Returns false for every child, so the detail panel cannot be selected.
		return false;
	}
	
	
	
	
	/**
	 * Holds the fifteen text views of one child panel: a top name, value and sign for detail 0,
	 * and four numbered name, value and sign rows for details 1 to 4.
	 */
	public static class ChildHolder {
		
		public TextView tv_name;
		public TextView tv_value;
		public TextView tv_text;
		public TextView tv_text_value;
		
		public TextView tv_text_2;
		public TextView tv_text_value_2;
		
		public TextView tv_text_3;
		public TextView tv_text_value_3;
		
		public TextView tv_text_4;
		public TextView tv_text_value_4;
		public TextView tv_right;

		public TextView tv_top_right;
		public TextView tv_top_right_2;
		public TextView tv_top_right_3;
		public TextView tv_top_right_4;

	}
	
	/**
	 * Views of one group header: the date label, the open or close icon, and the header layout
	 * whose background getGroupView sets.
	 */
	public static class GroupHolder {
		
		public TextView tv_history_head_name;
		
		public RelativeLayout rl_history_head_btn;
		
		public ImageView iv_history_head_btn;
		
		public RelativeLayout rl_history_item_head;
		
	}

}
