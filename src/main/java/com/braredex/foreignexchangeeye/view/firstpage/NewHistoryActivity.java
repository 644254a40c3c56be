/*
 * Shows a screen of scored history records for the code passed in the launching intent. InitData
 * passes that code, the activity's handler and the message code 1 to
 * UserController.GetHistory_data. The handler parses the string in the message into a
 * HistoryEntity and hands it to setData. setData turns each data entry into a date-titled group
 * holding at most one child, which carries the first five detail entries, and attaches a new
 * ExampleAdapter to the animated expandable list. The no-data view shows when parsing fails or the
 * list is empty. Tapping the top bar closes the screen through AppManager.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.trader.HistoryEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.AnimatedExpandableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NewHistoryActivity extends SwipeBackActivity implements View.OnClickListener {
    private ExampleAdapter adapter;
    private AnimatedExpandableListView history_account_type;
    private LinearLayout ll_top;
    private RelativeLayout rl_no_data;
    private HistoryEntity historyentity;

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to that
     * thread's looper and handleMessage may touch the views. Only messages with what == 1 are
     * handled; any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //返回的数据展示并绑定相应的数据
            if (msg.what == 1) {
                try {
                    // A null obj throws here and is handled by the catch like bad JSON, so the
                    // no-data view is shown.
                    String msgString=msg.obj.toString();
                    Gson gson = new Gson();
                    // Replaces the field on every response, so the field always holds the most
                    // recently parsed result.
                    historyentity = gson.fromJson(msgString, HistoryEntity.class);
                    // Any missing field in this chain, or bad JSON, ends in the catch below. In
                    // that case the no-data view is shown.
                    if(historyentity.getContent().getResult().getData().size()>0){
                        // The list is filled before the no-data view is hidden. setData rebuilds
                        // the adapter from scratch, so a repeated response replaces the rows
                        // rather than appending to them.
                        setData(historyentity);
                        rl_no_data.setVisibility(View.GONE);
                    } else{
                        rl_no_data.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    String s=e.toString();
                    rl_no_data.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with AppManager so that killActivity in onClick can later close
        // it.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.new_historyscore_layout);
        DUtils.statusBarCompat(this, true, true);
        // Views must be bound before the request starts, because the handler writes to rl_no_data
        // and to the list.
        InitView();
        InitData();
    }

    private void InitData() {
        Intent intent = getIntent();
        String code=intent.getStringExtra("code");
        // A missing or empty code sends no request, so the list stays empty and the no-data view
        // keeps its layout default.
        if(!TextUtils.isEmpty(code)){
            UserController.GetHistory_data(code,handler,1);
        }
    }

    //返回的数据展示并绑定相应的数据
    private void setData(HistoryEntity historyentity) {
        // One group is made per data entry, in order. Example: three entries where the second has
        // only four details give three groups, and group 1 has no child, so expanding it shows
        // nothing.
        List<GroupItem> items = new ArrayList<GroupItem>();
        for (int i = 0; i < historyentity.getContent().getResult().getData().size(); i++) {
            GroupItem item = new GroupItem();
            item.title = historyentity.getContent().getResult().getData().get(i).getDate();
            ChildItem subItem = new ChildItem();
            // A child is made only when there are at least five details. Details past index 4 are
            // never read.
            if (historyentity.getContent().getResult().getData().get(i).getDetails().size() >= 5) {
                subItem.score = historyentity.getContent().getResult().getData().get(i).getDetails().get(0).getScore();
                subItem.scoresigns = historyentity.getContent().getResult().getData().get(i).getDetails().get(0).getScoresigns();
                subItem.name = historyentity.getContent().getResult().getData().get(i).getDetails().get(0).getName();

                subItem.score1 = historyentity.getContent().getResult().getData().get(i).getDetails().get(1).getScore();
                subItem.scoresigns1 = historyentity.getContent().getResult().getData().get(i).getDetails().get(1).getScoresigns();
                subItem.name1 = historyentity.getContent().getResult().getData().get(i).getDetails().get(1).getName();

                subItem.score2 = historyentity.getContent().getResult().getData().get(i).getDetails().get(2).getScore();
                subItem.scoresigns2 = historyentity.getContent().getResult().getData().get(i).getDetails().get(2).getScoresigns();
                subItem.name2 = historyentity.getContent().getResult().getData().get(i).getDetails().get(2).getName();

                subItem.score3 = historyentity.getContent().getResult().getData().get(i).getDetails().get(3).getScore();
                subItem.scoresigns3 = historyentity.getContent().getResult().getData().get(i).getDetails().get(3).getScoresigns();
                subItem.name3 = historyentity.getContent().getResult().getData().get(i).getDetails().get(3).getName();

                subItem.score4 = historyentity.getContent().getResult().getData().get(i).getDetails().get(4).getScore();
                subItem.scoresigns4 = historyentity.getContent().getResult().getData().get(i).getDetails().get(4).getScoresigns();
                subItem.name4 = historyentity.getContent().getResult().getData().get(i).getDetails().get(4).getName();
                item.items.add(subItem);
            }
            items.add(item);
        }
        // A fresh adapter is made on each call, so nothing from an earlier result survives.
        adapter = new ExampleAdapter(this);
        adapter.setData(items);
        history_account_type.setAdapter(adapter);
        //执行当前的item 点击事件
        history_account_type.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (history_account_type.isGroupExpanded(groupPosition)) {
                    history_account_type.collapseGroupWithAnimation(groupPosition);
                } else {
                    history_account_type.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        //默认展开第一项
        if (adapter.getGroupCount() > 0) {
            // Opens the first group without animation as soon as data is bound.
            history_account_type.expandGroup(0);
        }
    }

    private void InitView() {
        history_account_type = (AnimatedExpandableListView) findViewById(R.id.history_account_type);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        // The top bar is the only view wired to this activity's onClick.
        ll_top.setOnClickListener(this);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Removes the activity through AppManager rather than calling finish directly.
        if (i == R.id.ll_top) {
            AppManager.getInstance().killActivity(this);

        }
    }

    /**
     * 二级菜单对象
     */
    private static class ChildItem {
        //当前子item 对应的得分
        String score;
        //当前子item 对应的得分性质
        String scoresigns;
        //当前子item 对应的项目名称
        String name;
        /**
         * Suffixes 1 to 4 repeat the score, sign and name triple for details at the same index.
         * The unsuffixed fields hold detail 0.
         */
        String score1;
        String scoresigns1;
        String name1;
        String score2;
        String scoresigns2;
        String name2;
        String score3;
        String scoresigns3;
        String name3;
        String score4;
        String scoresigns4;
        String name4;
    }

    /**
     * 一级菜单对象
     */
    private static class GroupItem {
        /**
         * Set from the data entry's date and shown in the group header.
         */
        String title;
        /**
         * Holds zero or one child, depending on the five-detail check in setData.
         */
        List<ChildItem> items = new ArrayList<ChildItem>();
    }

    /**
     * setData must be called before the adapter is attached, because every count and lookup reads
     * items directly.
     */
    private class ExampleAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private LayoutInflater inflater;

        private List<GroupItem> items;

        public ExampleAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setData(List<GroupItem> items) {
            this.items = items;
        }

        @Override
        public ChildItem getChild(int groupPosition, int childPosition) {
            // Both lookups are positional, so positions outside the lists throw
            // IndexOutOfBoundsException.
            return items.get(groupPosition).items.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which is what hasStableIds declares as stable.
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            ChildItem item = getChild(groupPosition, childPosition);
            // Row views are found once per inflated row and cached in a ChildHolder tag. Recycled
            // rows reuse the holder and are only refilled below.
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = inflater.inflate(R.layout.history_bottom_layout, parent, false);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);

                holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
                holder.tv_text_value = (TextView) convertView.findViewById(R.id.tv_text_value);

                holder.tv_text_2 = (TextView) convertView.findViewById(R.id.tv_text_2);
                holder.tv_text_value_2 = (TextView) convertView.findViewById(R.id.tv_text_value_2);

                holder.tv_text_3 = (TextView) convertView.findViewById(R.id.tv_text_3);
                holder.tv_text_value_3 = (TextView) convertView.findViewById(R.id.tv_text_value_3);

                holder.tv_text_4 = (TextView) convertView.findViewById(R.id.tv_text_4);
                holder.tv_text_value_4 = (TextView) convertView.findViewById(R.id.tv_text_value_4);

                holder.tv_right = (TextView) convertView.findViewById(R.id.tv_right);//第一个的盈利还是亏损字样
                holder.tv_top_right = (TextView) convertView.findViewById(R.id.tv_top_right);//后面的盈利还是亏损字样
                holder.tv_top_right_2 = (TextView) convertView.findViewById(R.id.tv_top_right_2);
                holder.tv_top_right_3 = (TextView) convertView.findViewById(R.id.tv_top_right_3);
                holder.tv_top_right_4 = (TextView) convertView.findViewById(R.id.tv_top_right_4);

                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }

            // Each slot maps to a fixed trio of views. Slot 0 goes to tv_value, tv_right and
            // tv_name, slot 1 to tv_text, tv_text_value and tv_top_right, and slots 2 to 4 to the
            // views with matching suffixes.
            holder.tv_value.setText(item.score);//第一个的得分
            holder.tv_right.setText(item.scoresigns);//第一个的盈利还是亏损字样
            holder.tv_name.setText(item.name);//第一个的名字

            holder.tv_text.setText(item.name1);
            holder.tv_text_value.setText(item.score1);
            holder.tv_top_right.setText(item.scoresigns1);

            holder.tv_text_2.setText(item.name2);//名字
            holder.tv_text_value_2.setText(item.score2);//得分
            holder.tv_top_right_2.setText(item.scoresigns2);//盈利 亏损 字样

            holder.tv_text_3.setText(item.name3);
            holder.tv_text_value_3.setText(item.score3);
            holder.tv_top_right_3.setText(item.scoresigns3);

            holder.tv_text_4.setText(item.name4);
            holder.tv_text_value_4.setText(item.score4);
            holder.tv_top_right_4.setText(item.scoresigns4);
            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            // Returns 0 or 1 for this data, because setData adds at most one child per group.
            return items.get(groupPosition).items.size();
        }

        @Override
        public GroupItem getGroup(int groupPosition) {
            return items.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return items.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            GroupItem item = getGroup(groupPosition);
            // Group header views are cached in a GroupHolder tag in the same way as child rows.
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.history_top_layout, parent, false);
                holder.tv_history_head_name = (TextView) convertView.findViewById(R.id.tv_history_head_name);
                holder.rl_history_head_btn = (RelativeLayout) convertView.findViewById(R.id.rl_history_head_btn);
                holder.iv_history_head_btn = (ImageView) convertView.findViewById(R.id.iv_history_head_btn);
                //当前整个item的背景颜色
                holder.rl_history_item_head = (RelativeLayout) convertView.findViewById(R.id.rl_history_item_head);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // Only the arrow icon depends on the expansion state: gray_close when expanded,
            // gray_open when collapsed. The background resource is the same in both branches.
            if (isExpanded) {
                holder.iv_history_head_btn.setImageResource(R.mipmap.gray_close);
                holder.rl_history_item_head.setBackgroundResource(R.drawable.shape_history_bottom);

            } else {
                holder.iv_history_head_btn.setImageResource(R.mipmap.gray_open);
                holder.rl_history_item_head.setBackgroundResource(R.drawable.shape_history_bottom);
            }
            holder.tv_history_head_name.setText(item.title);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Declares ids stable; group and child ids are their positions.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    /**
     * Caches the views of one child row so recycled rows skip the findViewById lookups.
     */
    private static class ChildHolder {
        public TextView tv_right;//第一个的盈利还是亏损字样
        public TextView tv_top_right;//第二个的盈利还是亏损字样
        public TextView tv_top_right_2;
        public TextView tv_top_right_3;
        public TextView tv_top_right_4;
        public TextView tv_name;//第一个的项目名称
        public TextView tv_value;//第一个的得分
        public TextView tv_text;//相应的项目名称--下面的--其中1，2，3，4依次往下对应
        public TextView tv_text_value;//得分
        public TextView tv_text_2;
        public TextView tv_text_value_2;
        public TextView tv_text_3;
        public TextView tv_text_value_3;
        public TextView tv_text_4;
        public TextView tv_text_value_4;
    }

    /**
     * Caches the views of one group header row.
     */
    private static class GroupHolder {
        public TextView tv_history_head_name;
        public RelativeLayout rl_history_head_btn;
        public ImageView iv_history_head_btn;
        public RelativeLayout rl_history_item_head;
    }
}
