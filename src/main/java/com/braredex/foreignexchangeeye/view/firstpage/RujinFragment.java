/*
 * Shows one trader's deposit channels as an animated expandable list. newInstance stores a
 * TraderTransferResponse in the arguments and onCreate reads it back. onCreateView builds the view
 * once: initView looks up the widgets, then initData either shows the empty-state panel or passes
 * the response to setData. setData turns each deposit entry into a GroupItem with at most one
 * ChildItem and hands them to ExampleAdapter, whose group rows show name and icon and whose child
 * rows show six detail fields. EventBus registration happens in onResume and is undone in
 * onDestroy, which also drops queued type-1 handler messages.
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

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RujinFragment extends Fragment{

    /**
     * Bundle key under which newInstance stores the response and onCreate reads it back; both
     * sides must use this same key.
     */
    private static final String ARG_PARAM1 = "index";
    private static final String ARG_PARAM2 = "data";
    private View view;
    private TraderTransferResponse traderTransferResponse;
    /**
     * Holds one group per deposit entry; setData attaches the adapter and the click handling.
     */
    private AnimatedExpandableListView  history_account_type;
    /**
     * Created anew by setData and stays null when initData finds no deposit entries.
     */
    private ExampleAdapter adapter;
    /**
     * Empty-state panel, shown by initData when the response has no deposit entries and hidden
     * otherwise.
     */
    private RelativeLayout rl_no_data;
    private ImageView iv_no_data;
    private TextView tv_no_data;

    boolean is_zan = false;
    /**
     * Only messages with what == 1 are looked at, and only when arg1 carries HTTP 200; onDestroy
     * removes any type-1 messages still queued.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: //关注状态
                    if (msg.arg1 == HttpURLConnection.HTTP_OK) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();

                        } catch (Exception e) {

                        }
                    }
                    break;

            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event){
        short m_nType = event.m_nType;
    }

    /**
     * Create the fragment through this factory: onCreate reads the response from the arguments,
     * and initData expects the response, its content and its result to be non-null.
     */
    public static RujinFragment newInstance(TraderTransferResponse info) {
        RujinFragment fragment = new RujinFragment();
        Bundle args = new Bundle();
        // The arguments Bundle survives re-creation of the fragment, so the response is read back
        // from here rather than kept only in a field.
        args.putSerializable(ARG_PARAM1, info);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws if the same
        // subscriber is registered twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Stays null when the fragment was given no arguments.
            traderTransferResponse = (TraderTransferResponse) getArguments().getSerializable(ARG_PARAM1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        Log.i("zzyy","onCreateView");
        // The inflated view is cached in the field, so a later onCreateView on the same instance
        // reuses it and initView and initData run only once per fragment.
        if(view == null){
            Log.i("zzyy","onCreateView view");
            view = inflater.inflate(R.layout.new_churujin_layout, container, false);
            // Must run before initData, which uses rl_no_data and, through setData,
            // history_account_type.
            initView(); //初始化view
            initData(); //初始化数据
        }

        // A cached view may still be attached to the previous container; it is detached first
        // because a View can have only one parent and adding it again would throw
        // IllegalStateException.
        ViewGroup vg = (ViewGroup) view.getParent();
        if(vg!=null)
            vg.removeView(view);

        return view;
    }

    private void initData(){
        // Only newfunder and its deposit list are checked; a null or empty list shows the
        // empty-state panel and the list is never given an adapter.
        if(traderTransferResponse.getContent().getResult().getNewfunder() != null
                && traderTransferResponse.getContent().getResult().getNewfunder().getDeposite() != null
                && traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().size() >0){
            rl_no_data.setVisibility(View.GONE);
            setData(traderTransferResponse);
        }else {
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void initView(){
        history_account_type = (AnimatedExpandableListView) view.findViewById(R.id.history_account_type);

        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        iv_no_data = (ImageView) view.findViewById(R.id.iv_no_data);
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);

        // Image and text colour of the empty state are set here; whether the panel shows is
        // decided later by initData.
        iv_no_data.setImageResource(R.mipmap.churujin_nodata);
        tv_no_data.setTextColor(Color.parseColor("#C0C0C0"));

    }

    /**
     * Each deposit entry becomes one group taking its name and icon from the entry, and only
     * element 0 of the entry's data list feeds the child. Example: entry A with 3 data elements
     * and entry B with none give group A with one child built from A's element 0, and group B with
     * no children.
     */
    private void setData(TraderTransferResponse traderTransferResponse) {
        List<GroupItem> items = new ArrayList<GroupItem>();
        for (int i = 0; i< traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().size(); i++) {
            GroupItem item = new GroupItem();

            item.name = traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().get(i).getName();
            item.icon = traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().get(i).getIcon();

            ChildItem child = new ChildItem();

            // Entries with an empty data list still get a group, just with zero children, so
            // expanding them shows nothing.
            if(traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().get(i).getData().size()>=1){
                child.account = traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().get(i).getData().get(0).getAccount();
                child.address = traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().get(i).getData().get(0).getAddress();
                child.name = traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().get(i).getData().get(0).getName();
                child.fee = traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().get(i).getData().get(0).getFee();
                child.max = traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().get(i).getData().get(0).getMax();
                child.min = traderTransferResponse.getContent().getResult().getNewfunder().getDeposite().get(i).getData().get(0).getMin();

                item.items.add(child);

            }

            items.add(item);

        }


        // getActivity() supplies the context for the LayoutInflater; this runs inside
        // onCreateView, while the fragment is attached.
        adapter = new ExampleAdapter(getActivity());
        adapter.setData(items);

        history_account_type.setAdapter(adapter);
        // Returning true consumes the click so the list's default instant expand or collapse does
        // not run; the animated calls take its place.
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


        // The first group opens without animation so one channel's details are visible straight
        // away.
        if (adapter.getGroupCount() > 0) {
            history_account_type.expandGroup(0);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded registration in onResume.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        // Removes only queued messages of type 1, so none reach the handler after destroy.
        handler.removeMessages(1);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * One deposit channel: display name, icon string handed to Glide, and its detail rows (zero or
     * one as built by setData).
     */
    private static class GroupItem {
        String name;
        String icon;
        List<ChildItem> items = new ArrayList<ChildItem>();

    }

    /**
     * Fields copied from a channel's first data element; any may be null or empty, in which case
     * its row shows "--".
     */
    private static class ChildItem {
        String account;
        String address;
        String fee;
        String max;
        String min;
        String name;
    }

    /**
     * Keeps a child row's views in the row's tag so a recycled row needs no findViewById calls.
     */
    private static class ChildHolder {
        TextView tv_top_right;
        TextView tv_top_right_2;
        TextView tv_top_right_3;
        TextView tv_top_right_4;
        RelativeLayout rl_bottom;
        TextView tv_top_right_5;
        TextView tv_top_right_6;

    }

    /**
     * Same caching for group header rows.
     */
    private static class GroupHolder {
        TextView tv_history_head_name;
        ImageView iv_img;
        RelativeLayout rl_history_head_btn;
        RelativeLayout rl_history_item_head;
        ImageView iv_history_head_btn;
    }

    /**
     * All counts and getters read items directly, so setData must be called before the adapter is
     * attached to the list.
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
            // Both indices must be in range; getRealChildrenCount gives the bound for each group.
            return items.get(groupPosition).items.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are the positions themselves, the same scheme getGroupId uses.
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                     View convertView, ViewGroup parent) {
            ChildHolder holder;
            ChildItem item = getChild(groupPosition, childPosition);
            // A null convertView means there is no row to recycle, so one is inflated and its
            // holder stored in the tag; otherwise the holder is taken back from the tag.
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = inflater.inflate(R.layout.churujin_bottom_layout, parent, false);

                holder.tv_top_right = (TextView) convertView.findViewById(R.id.tv_top_right);
                holder.tv_top_right_2 = (TextView) convertView.findViewById(R.id.tv_top_right_2);
                holder.tv_top_right_3 = (TextView) convertView.findViewById(R.id.tv_top_right_3);
                holder.tv_top_right_4 = (TextView) convertView.findViewById(R.id.tv_top_right_4);
                holder.rl_bottom = (RelativeLayout) convertView.findViewById(R.id.rl_bottom);
                holder.tv_top_right_5 = (TextView) convertView.findViewById(R.id.tv_top_right_5);
                holder.tv_top_right_6 = (TextView) convertView.findViewById(R.id.tv_top_right_6);

                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }

            // Every field below is rewritten, falling back to "--", so a recycled row never keeps
            // the previous child's values.
            holder.rl_bottom.setBackgroundResource(R.drawable.shape_layout_bottom);

            // fee, min, max, name, account and address go to tv_top_right through tv_top_right_6
            // in that order; TextUtils.isEmpty treats both null and "" as missing.
            if(!TextUtils.isEmpty(item.fee)){
                holder.tv_top_right.setText(item.fee);
            }else {
                holder.tv_top_right.setText("--");
            }
            if(!TextUtils.isEmpty(item.min)){
                holder.tv_top_right_2.setText(item.min);
            }else {
                holder.tv_top_right_2.setText("--");
            }
            if(!TextUtils.isEmpty(item.max)){
                holder.tv_top_right_3.setText(item.max);
            }else {
                holder.tv_top_right_3.setText("--");
            }
            if(!TextUtils.isEmpty(item.name)){
                holder.tv_top_right_4.setText(item.name);
            }else {
                holder.tv_top_right_4.setText("--");
            }
            if(!TextUtils.isEmpty(item.account)){
                holder.tv_top_right_5.setText(item.account);
            }else {
                holder.tv_top_right_5.setText("--");
            }
            if(!TextUtils.isEmpty(item.address)){
                holder.tv_top_right_6.setText(item.address);
            }else {
                holder.tv_top_right_6.setText("--");
            }


            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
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
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.churujin_top_layout, parent, false);
                holder.tv_history_head_name = (TextView) convertView.findViewById(R.id.tv_history_head_name);
                holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                holder.rl_history_head_btn = (RelativeLayout) convertView.findViewById(R.id.rl_history_head_btn);
                holder.rl_history_item_head = (RelativeLayout) convertView.findViewById(R.id.rl_history_item_head);
                holder.iv_history_head_btn = (ImageView) convertView.findViewById(R.id.iv_history_head_btn);


                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }

            // isExpanded picks the arrow image and header background, so the header follows the
            // state set by the animated expand or collapse.
            if (isExpanded){
                holder.iv_history_head_btn.setImageResource(R.mipmap.churujin_close);
                holder.rl_history_item_head.setBackgroundResource(R.drawable.shape_shouqi_bottom);
            }
            else{
                holder.iv_history_head_btn.setImageResource(R.drawable.churujin_open);
                holder.rl_history_item_head.setBackgroundResource(R.drawable.shape_churujin_bottom);
            }

            holder.tv_history_head_name.setText(item.name);

            // Glide shows churujin_moren while the icon loads, and the load replaces any image
            // left in a recycled row.
            GlideApp.with(getActivity())
                    .load(item.icon)
                    .placeholder(R.drawable.churujin_moren).into(holder.iv_img);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            // Children report themselves selectable, so taps on child rows are dispatched.
            return true;
        }

    }
}
