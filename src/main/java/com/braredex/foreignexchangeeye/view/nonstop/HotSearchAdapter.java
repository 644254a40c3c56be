/*
 * Adapts a list of entries into a list view laid out as one header row followed by rows of up to
 * three tiles. Element 0 of the list is a placeholder that stands for the header, and tiles read
 * the entries from index 1 on. getCount works out how many rows are needed, and getView maps each
 * row to three list indexes. Each tile stores its list index as its tag, so onClick can find the
 * entry and open MergeTraderActivity for it.
 */
package com.braredex.foreignexchangeeye.view.nonstop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GuessYouLikeResult.ContentBean.ResultBean;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.libs.view.optional.controller.ExRightController;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * This is the same list object the fragment fills, so the fragment's changes show up after
     * notifyDataSetChanged.
     */
    private List<ResultBean> list;

    public HotSearchAdapter(Context context, List<ResultBean> list) {
        this.mContext = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns one header row plus enough rows of three to hold the n-1 real entries. For
        // example, with 8 elements there are 7 entries: a is 2, and 7 is not 6, so the result is 4
        // rows (header, 3, 3, 1). With 7 elements the entries divide exactly, so the result is 3.
        int a = (list.size() - 1) / 3;
		if((list.size() - 1) == (a * 3)){
			return (a+1);
		}else{
			return (a+2);
		}
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header (type 1); every other row is a tile row (type 0).
        if (position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold mViewHold;
        // A recycled view is reused only when the type stored in its holder matches this row's
        // type. Otherwise a header layout could be bound as a tile row, or the reverse.
        if (convertView == null || ((ViewHold) convertView.getTag()).type != getItemViewType(position)) {
            mViewHold = new ViewHold();
            mViewHold.type = getItemViewType(position);
            if (mViewHold.type == 0) {
                convertView = inflater.inflate(R.layout.trader_browse_history_list_item, null);
                mViewHold.icon = new ArrayList<>();
				mViewHold.name = new ArrayList<>();
                mViewHold.item = new ArrayList<>();
                mViewHold.icon.add((ImageView) convertView.findViewById(R.id.iv_frist_nonstop_item_icon_1));
				mViewHold.name.add((TextView) convertView.findViewById(R.id.tv_frist_nonstop_item_name_1));
                mViewHold.icon.add((ImageView) convertView.findViewById(R.id.iv_frist_nonstop_item_icon_2));
				mViewHold.name.add((TextView) convertView.findViewById(R.id.tv_frist_nonstop_item_name_2));
				mViewHold.icon.add((ImageView) convertView.findViewById(R.id.iv_frist_nonstop_item_icon_3));
				mViewHold.name.add((TextView) convertView.findViewById(R.id.tv_frist_nonstop_item_name_3));
				mViewHold.item.add((View) convertView.findViewById(R.id.ll_bg_1));
				mViewHold.item.add((View) convertView.findViewById(R.id.ll_bg_2));
				mViewHold.item.add((View) convertView.findViewById(R.id.ll_bg_3));
				// The divider under the row, which is hidden only on the last row.
				mViewHold.line = (View) convertView.findViewById(R.id.view_back);
            } else {
                convertView = inflater.inflate(R.layout.expandablelist_group, null);
                mViewHold.groupName = convertView.findViewById(R.id.tv_group);
            }
            convertView.setTag(mViewHold);
        } else {
            mViewHold = (ViewHold) convertView.getTag();
        }
        if (mViewHold.type == 0) {
            // The divider is reset to visible on every bind because a recycled row may have been
            // the last row before.
            mViewHold.line.setVisibility(View.VISIBLE);
            if(position == (getCount() - 1)){
				mViewHold.line.setVisibility(View.INVISIBLE);
			}
            for (int i = 0; i < 3; i++) {
                // Row p covers list indexes (p-1)*3+1 to (p-1)*3+3. For example, row 2 shows
                // indexes 4, 5 and 6, so the placeholder at index 0 never appears as a tile.
                int index = (position - 1) * 3 + i + 1;
                // Slots past the end of the list are made invisible rather than removed, so a
                // partial last row keeps its spacing. Their listeners are cleared so the empty
                // slots cannot be tapped.
                if (index < list.size() && index >= 0) {
                    ResultBean hotSearch = list.get(index);
                    mViewHold.item.get(i).setVisibility(View.VISIBLE);
                    mViewHold.item.get(i).setOnClickListener(this);
                    // This index is what onClick reads back to find the entry.
                    mViewHold.item.get(i).setTag(index);
                    try {
						// getCname text is shown when it is not empty; otherwise the row falls
						// back to getEname.
						if(!TextUtils.isEmpty(hotSearch.getCname())){
							mViewHold.name.get(i).setText(hotSearch.getCname());
						}else {
							mViewHold.name.get(i).setText(hotSearch.getEname());
						}
                        // An empty path sets the default image directly. With a path, Glide shows
                        // the same default while loading and on error.
                        if (!TextUtils.isEmpty(hotSearch.getPath())){
                            GlideApp.with(mContext).load(hotSearch.getPath()).placeholder(R.mipmap.kuaijia_moren).error(R.mipmap.kuaijia_moren).into(mViewHold.icon.get(i));
                        }else {
                            mViewHold.icon.get(i).setImageResource(R.mipmap.kuaijia_moren);
                        }
					}catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
					mViewHold.item.get(i).setVisibility(View.INVISIBLE);
                    mViewHold.item.get(i).setOnClickListener(null);
                }
            }
        } else if (position == 0) {
            mViewHold.groupName.setText("人气访问");
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        try {
        	// Returns early when ExRightController.isDoubleClick() reports a repeated tap.
        	if(ExRightController.isDoubleClick())return;
            int p = (int) v.getTag();
            ResultBean item = list.get(p);
            if (item != null) {
                if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                	// The entry's code is passed with MergeTraderActivity only when the network is
                	// connected; otherwise a string-resource toast is shown.
                	BasicUtils.Myonclick(mContext, item.getCode(), MergeTraderActivity.class);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The holder's type decides which fields are filled. Type 0 fills line plus three-element
     * icon, name and item lists in slot order; type 1 fills only groupName.
     */
    static class ViewHold {
        public int type = 0;
		public View line;
        public List<ImageView> icon;
        public List<TextView> name;
        public List<View> item;
        public TextView groupName;
    }
}
