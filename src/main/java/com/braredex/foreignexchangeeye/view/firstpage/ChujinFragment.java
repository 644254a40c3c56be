/*
 * Shows the withdrawal channels of a trader transfer response as an animated expandable list, one
 * group per channel with its fee, limits, name, account and address beneath. newInstance stores
 * the response in the arguments and onCreate reads it back. onCreateView inflates the layout once,
 * then initView binds the widgets and initData either shows the no-data layout or passes the
 * response to setData. setData turns the response into GroupItem and ChildItem lists, which
 * ExampleAdapter draws through GroupHolder and ChildHolder rows. The fragment registers with
 * EventBus in onResume and unregisters in onDestroy.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.entity.trader.TraderTransferResponse;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.AnimatedExpandableListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChujinFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the serialized response and onCreate reads it
     * back; both sides must use the same key.
     */
    private static final String ARG_PARAM1 = "index";
    private static final String ARG_PARAM2 = "data";

    /**
     * Set only from the arguments in onCreate; initData and setData read it without a null check,
     * so the fragment must be built through newInstance.
     */
    private TraderTransferResponse traderTransferResponse;
    /**
     * Root view kept across onCreateView calls so the layout is inflated and filled only once per
     * fragment instance.
     */
    private View view;
    private ImageView iv_no_data;
    private RelativeLayout rl_no_data;
    private TextView tv_no_data;
    private AnimatedExpandableListView history_account_type;
    private ExampleAdapter adapter;

    /**
     * EventBus delivers ZiLiaoEvent here on the main thread, but only between registration in
     * onResume and unregistration in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        short type = event.m_nType;


    }
    boolean is_zan=false;

    public ChujinFragment() {

    }

    /**
     * @return A new instance of fragment ChujinFragment.
     */
    public static ChujinFragment newInstance(TraderTransferResponse traderTransferResponse) {
        ChujinFragment fragment = new ChujinFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, traderTransferResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
                //注册
            EventBus.getDefault().register(this);
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments before super.onCreate; without arguments the field stays null and
        // initData would fail when the view is first created.
        if (getArguments() != null) {
            traderTransferResponse = (TraderTransferResponse) getArguments().getSerializable(ARG_PARAM1);
        }
        super.onCreate(savedInstanceState);

    }

    /**
     * 根据返回的参数，展示界面，绑定控件
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("zzyy", "onCreateView");
        // On a second onCreateView, for example after the fragment returns from the back stack,
        // the cached view is reused and initView and initData are skipped.
        if (view == null) {
            Log.i("zzyy", "onCreateView view");
            // 防止重复加载view
            view = inflater.inflate(R.layout.new_churujin_layout, container, false);
            initView();
            initData();
        }
        // 缓存的view需要判断是否已经被加载过parent
        // 如果有 parent 需要从parent删除要不然会发生这个 view 已经有 parent 的错误
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }

    /**
     * 判断是否给出数据
     */
    private void initData() {
        // Shows the list only when the newfunder part exists and has at least one withdraw entry;
        // a null or empty withdraw list shows the no-data layout instead. Content and result are
        // assumed non-null.
        if (traderTransferResponse.getContent().getResult().getNewfunder() != null&& traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw()!= null&& traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().size()>0){
            rl_no_data.setVisibility(View.GONE);
            setData(traderTransferResponse);
        }else {
            rl_no_data.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 绑定控件
     */
    private void initView() {
        // Must run before initData, because initData toggles rl_no_data and setData uses
        // history_account_type.
        history_account_type =(AnimatedExpandableListView) view.findViewById(R.id.history_account_type);
        //*****无数据时布局*****
        rl_no_data = view.findViewById(R.id.rl_no_data);
        iv_no_data = view.findViewById(R.id.iv_no_data);
        tv_no_data = view.findViewById(R.id.tv_no_data);
        // The no-data widgets are shared layout parts, so the image and grey text colour are set
        // here for this screen.
        iv_no_data.setImageResource(R.mipmap.churujin_nodata);
        tv_no_data.setTextColor(Color.parseColor("#C0C0C0"));
    }

    /**
     * 为列表填充数据
     * @param traderTransferResponse
     */
    private void setData(TraderTransferResponse traderTransferResponse) {

        // Each withdraw entry becomes one group, in list order.
        List<GroupItem> items = new ArrayList<GroupItem>();
        for (int i = 0; i < traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().size(); i++) {  // 组
            GroupItem item = new GroupItem();
            item.name = traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().get(i).getName();
            item.icon = traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().get(i).getIcon();
            ChildItem sub = new ChildItem();
            // Only the first element of the entry's data list becomes a child; later elements are
            // ignored. An entry with empty data gives a group with no children. For example, three
            // entries whose data sizes are 2, 0 and 1 give groups with 1, 0 and 1 child.
            if (traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().get(i).getData().size() >= 1) {
                sub.account = traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().get(i).getData().get(0).getAccount();
                sub.address = traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().get(i).getData().get(0).getAddress();
                sub.name = traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().get(i).getData().get(0).getName();
                sub.fee = traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().get(i).getData().get(0).getFee();
                sub.max = traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().get(i).getData().get(0).getMax();
                sub.min = traderTransferResponse.getContent().getResult().getNewfunder().getWithdraw().get(i).getData().get(0).getMin();
                item.items.add(sub);
            }
            items.add(item);
        }

        // A new adapter is built on each setData call and replaces any earlier one on the list.
        adapter = new ExampleAdapter(getActivity());
        adapter.setData(items);

        history_account_type.setAdapter(adapter);
        // Replaces the default expand and collapse with the animated versions of
        // AnimatedExpandableListView.
        history_account_type.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (history_account_type.isGroupExpanded(groupPosition)) {
                    history_account_type.collapseGroupWithAnimation(groupPosition);
                } else {
                    history_account_type.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so the list does not also run its own
                // non-animated toggle.
                return true;
            }
        });
        // Opens the first group without animation on first display; the count check avoids
        // expanding a group that does not exist.
        if (adapter.getGroupCount() > 0) {
            history_account_type.expandGroup(0);
        }
    }

    /**
     * 放置数据的父类
     */
    private static class GroupItem {
        String icon;
        String name;
        List<ChildItem> items = new ArrayList<ChildItem>();
    }

    /**
     * 放置数据的子类
     */
    private static class ChildItem {
        String account;
        String address;
        String name;
        String fee;
        String max;
        String min;  //最低范围
    }

    /**
     * 适配器（组成转换类型）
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
            // Positions come from the list view and must be in range; an out-of-range index throws
            // from List.get.
            return items.get(groupPosition).items.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Positions serve as IDs, which hasStableIds declares stable; this holds only while
            // the list is not changed after it is attached.
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            ChildItem item = getChild(groupPosition, childPosition);
            // Recycled rows reuse the ChildHolder stored in their tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = inflater.inflate(R.layout.churujin_bottom_layout, parent, false);
                holder.tv_top_right = (TextView) convertView.findViewById(R.id.tv_top_right);
                holder.tv_top_right_2 = (TextView) convertView.findViewById(R.id.tv_top_right_2);
                holder.tv_top_right_3 = (TextView) convertView.findViewById(R.id.tv_top_right_3);
                holder.tv_top_right_4 = (TextView) convertView.findViewById(R.id.tv_top_right_4);
                holder.rl_bottom=(RelativeLayout) convertView.findViewById(R.id.rl_bottom);
                holder.tv_top_right_5=(TextView) convertView.findViewById(R.id.tv_top_right_5);
                holder.tv_top_right_6=(TextView) convertView.findViewById(R.id.tv_top_right_6);
                holder.tv_text=(TextView) convertView.findViewById(R.id.tv_text);
                holder.tv_text_2=(TextView) convertView.findViewById(R.id.tv_text_2);
                holder.tv_text_3=(TextView) convertView.findViewById(R.id.tv_text_3);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder)convertView.getTag();
            }
            // The labels and background are set on every bind, not only on inflation, so a
            // recycled row always shows them.
            holder.tv_text.setText("出金手续费");
            holder.tv_text_2.setText("最低出金");
            holder.tv_text_3.setText("最多出金");
            holder.rl_bottom.setBackgroundResource(R.drawable.shape_layout_bottom);

            // Each value falls back to "--" when it is null or empty, so a recycled row never
            // keeps text from the child it last showed.
            if (!TextUtils.isEmpty(item.fee)) {
                holder.tv_top_right.setText(item.fee);
            } else {
                holder.tv_top_right.setText("--");
            }
            if (!TextUtils.isEmpty(item.min)) {
                holder.tv_top_right_2.setText(item.min);
            } else {
                holder.tv_top_right_2.setText("--");
            }
            if (!TextUtils.isEmpty(item.max)) {
                holder.tv_top_right_3.setText(item.max);
            } else {
                holder.tv_top_right_3.setText("--");
            }
            if (!TextUtils.isEmpty(item.name)) {
                holder.tv_top_right_4.setText(item.name);
            } else {
                holder.tv_top_right_4.setText("--");
            }
            if (!TextUtils.isEmpty(item.account)) {
                holder.tv_top_right_5.setText(item.account);
            } else {
                holder.tv_top_right_5.setText("--");
            }
            if (!TextUtils.isEmpty(item.address)) {
                holder.tv_top_right_6.setText(item.address);
            } else {
                holder.tv_top_right_6.setText("--");
            }
            return convertView;


        }
        @Override
        public int getRealChildrenCount(int groupPosition) {
            // The count is 0 or 1, because setData adds at most one child per group.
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
            // Group rows use the same holder reuse through the view tag as child rows.
            GroupItem item = getGroup(groupPosition);
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.churujin_top_layout, parent, false);
                holder.tv_history_head_name = (TextView) convertView.findViewById(R.id.tv_history_head_name);
                holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                holder.rl_history_head_btn = (RelativeLayout) convertView.findViewById(R.id.rl_history_head_btn);
                holder.rl_history_item_head=(RelativeLayout) convertView.findViewById(R.id.rl_history_item_head);
                holder.iv_history_head_btn = (ImageView) convertView.findViewById(R.id.iv_history_head_btn);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // Icon and background follow the expanded state given by the list on each bind, so
            // they update whenever a group opens or closes.
            if (isExpanded) {
                holder.iv_history_head_btn.setImageResource(R.mipmap.churujin_close);
                holder.rl_history_item_head.setBackgroundResource(R.drawable.shape_shouqi_bottom);
            } else {
                holder.iv_history_head_btn.setImageResource(R.drawable.churujin_open);
                holder.rl_history_item_head.setBackgroundResource(R.drawable.shape_churujin_bottom);
            }
            holder.tv_history_head_name.setText(item.name);
            // Glide shows the placeholder while the icon loads and keeps it if loading fails; the
            // request is tied to the hosting activity.
            GlideApp.with(getActivity())
                    .load(item.icon)
                    .placeholder(R.drawable.churujin_moren).
                    into(holder.iv_img);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

    }

    /**
     * Holds the views found once in a group row, stored as the row's tag for reuse.
     */
    private static class GroupHolder {
        public TextView tv_history_head_name;
        public RelativeLayout rl_history_head_btn;
        public RelativeLayout rl_history_item_head;
        public ImageView iv_history_head_btn;
        public ImageView iv_img;
    }



    /**
     * Holds the views of a child row; the six value fields show fee, min, max, name, account and
     * address, in that order.
     */
    private static class ChildHolder {
        public TextView tv_top_right;
        public TextView tv_top_right_2;
        public TextView tv_top_right_3;
        public TextView tv_top_right_4;
        public RelativeLayout rl_bottom;
        public TextView tv_top_right_5;
        public TextView tv_top_right_6;
        public TextView tv_text;
        public TextView tv_text_2;
        public TextView tv_text_3;
    }



    /**
     * Handles messages with what 1 and arg1 200; onDestroy removes any queued messages with what
     * 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.arg1 == 200) {
                    String jsonString = msg.obj.toString();
                    try {
                        Gson gson = new Gson();
                    } catch (Exception e) {
                    }
                }
            }
        }


    };

    @Override
    public void onDestroy() {
        // Pairs with the registration in onResume, so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
}
        // Drops queued what-1 messages so the handler does not run them after the fragment is
        // gone.
        handler.removeMessages(1);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
