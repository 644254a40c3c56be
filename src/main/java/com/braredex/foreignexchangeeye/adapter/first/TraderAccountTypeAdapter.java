/*
 * Shows a trader's account types in an ExpandableListView, one group per account result with
 * exactly one child row under each. The group row shows the account name and switches its arrow
 * icon and background with the expanded state, also writing that state into the bean through
 * setShow. The child row reads the same bean and shows its category, spreads, leverage, stop-out
 * ratio, entry condition, minimum deposit and the allowed or not allowed state of locking,
 * scalping and EA. Both view types reuse recycled rows through holders kept in the view tags.
 */
package com.braredex.foreignexchangeeye.adapter.first;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.TraderAccountResponse;
import com.braredex.foreignexchangeeye.view.firstpage.trader.AttachmentsActivity;

import java.util.List;

public class TraderAccountTypeAdapter extends BaseExpandableListAdapter {

    private List<TraderAccountResponse.ContentBean.ResultBean> mList;
    private Context mContext;

    /**
     * These fields hold the holder of the row most recently bound; each getGroupView or
     * getChildView call replaces them before use.
     */
    private ChildHolder childHolder;
    private GroupHolder groupHolder;

    public TraderAccountTypeAdapter(List<TraderAccountResponse.ContentBean.ResultBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: each account's details fit in a single child row.
        return 1;
    }//一级子条目只有一个

    @Override
    public TraderAccountResponse.ContentBean.ResultBean getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child position is ignored because the child shows the group's own bean.
        return mList.get(groupPosition);
    }//返回当前组的数据

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not kept across data changes.
        return false;
    }//item是否唯一标识

    public static class GroupHolder {
        public TextView tvAccountItemHeadName;
        public RelativeLayout rlAccountItemHeadBtn;
        public ImageView ivAccountItemHeadBtn;
        public RelativeLayout rlAccountItemHead;
        public View vLine18;
        public View vLine20;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = (View) LayoutInflater.from(mContext).inflate(R.layout.layout_accunt_type_group, null);
            groupHolder.tvAccountItemHeadName = (TextView) convertView.findViewById(R.id.tv_account_item_head_name);
            groupHolder.rlAccountItemHeadBtn = (RelativeLayout) convertView.findViewById(R.id.rl_account_item_head_btn);
            groupHolder.ivAccountItemHeadBtn = (ImageView) convertView.findViewById(R.id.iv_account_item_head_btn);
            groupHolder.rlAccountItemHead = (RelativeLayout) convertView.findViewById(R.id.rl_account_item_head);
            groupHolder.vLine18 = (View) convertView.findViewById(R.id.v_line_18);
            groupHolder.vLine20 = (View) convertView.findViewById(R.id.v_line_20);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        TraderAccountResponse.ContentBean.ResultBean bean = mList.get(groupPosition);
        // Expanded groups show the close arrow and a top-rounded background that joins the child
        // below; collapsed groups show the open arrow and the standalone background.
        if (isExpanded) {
            groupHolder.ivAccountItemHeadBtn.setImageResource(R.mipmap.gray_close);
            groupHolder.rlAccountItemHead.setBackgroundResource(R.drawable.shape_sky_grade_bg_top);
            // The bean records the expanded state each time its group row is bound, so it matches
            // what the list last drew.
            bean.setShow(isExpanded);
        } else {
            groupHolder.ivAccountItemHeadBtn.setImageResource(R.mipmap.gray_open);
            groupHolder.rlAccountItemHead.setBackgroundResource(R.drawable.shape_account_type_bg);
            bean.setShow(isExpanded);
        }
        groupHolder.tvAccountItemHeadName.setText(bean.getAccountName());
        return convertView;
    }

    /**
     * Sets the arrow icon of a group row by looking the ImageView up in the given view, without
     * using the holder.
     */
    private void isShowBottom(View convertView, boolean isShow) {//根据展开状态切换箭头图标
        ImageView ivAccountItemHeadBtn = (ImageView) convertView.findViewById(R.id.iv_account_item_head_btn);
        if (isShow) {
            ivAccountItemHeadBtn.setImageResource(R.mipmap.gray_close);
        } else {
            ivAccountItemHeadBtn.setImageResource(R.mipmap.gray_open);
        }
    }

    public static class ChildHolder {
        public TextView tvAccountTypeItemChgname;
        public TextView tvAccountTypeItemDiffMain;
        public TextView tvAccountTypeItemMax;
        public TextView tvAccountTypeItemBurst;
        public TextView tvAccountTypeItemRequest;
        public TextView tvAccountTypeItemDiff;
        public TextView tvAccountTypeItemMin;
        public TextView tvAccountTypeItemLock;
        public TextView tvAccountTypeItemExploit;
        public TextView tvAccountTypeItemEa;
        public View vLine20;
        public LinearLayout llAccountItemContent;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh child row is inflated and its views looked up once; a recycled row takes the
        // holder from its tag.
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = (View) LayoutInflater.from(mContext).inflate(R.layout.account_type_item, null);
            childHolder.llAccountItemContent = (LinearLayout) convertView.findViewById(R.id.ll_account_item_content);
            childHolder.tvAccountTypeItemChgname = (TextView) convertView.findViewById(R.id.tv_account_type_item_chgname);
            childHolder.tvAccountTypeItemDiffMain = (TextView) convertView.findViewById(R.id.tv_account_type_item_diff_main);
            childHolder.tvAccountTypeItemMax = (TextView) convertView.findViewById(R.id.tv_account_type_item_max);
            childHolder.tvAccountTypeItemBurst = (TextView) convertView.findViewById(R.id.tv_account_type_item_burst);
            childHolder.tvAccountTypeItemRequest = (TextView) convertView.findViewById(R.id.tv_account_type_item_request);
            childHolder.tvAccountTypeItemDiff = (TextView) convertView.findViewById(R.id.tv_account_type_item_diff);
            childHolder.tvAccountTypeItemMin = (TextView) convertView.findViewById(R.id.tv_account_type_item_min);
            childHolder.tvAccountTypeItemLock = (TextView) convertView.findViewById(R.id.tv_account_type_item_lock);
            childHolder.tvAccountTypeItemExploit = (TextView) convertView.findViewById(R.id.tv_account_type_item_exploit);
            childHolder.tvAccountTypeItemEa = (TextView) convertView.findViewById(R.id.tv_account_type_item_ea);
            childHolder.vLine20 = (View) convertView.findViewById(R.id.v_line_20);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // With one child per group, childPosition 0 always equals getChildrenCount - 1, so the
        // bottom line is shown on each child row.
        if (childPosition == getChildrenCount(groupPosition) - 1) {//最后一个子条目显示底部横线
            childHolder.vLine20.setVisibility(View.VISIBLE);
        } else {
            childHolder.vLine20.setVisibility(View.GONE);
        }
        TraderAccountResponse.ContentBean.ResultBean bean = mList.get(groupPosition);
        // Each boolean rule is shown as "允许" (allowed) or "不允许" (not allowed).
        String isAllowLockPosition = bean.isAllowLockPosition() ? "允许" : "不允许";
        String isAllowScalping = bean.isAllowScalping() ? "允许" : "不允许";
        String isAllowEA = bean.isAllowEA() ? "允许" : "不允许";


        childHolder.tvAccountTypeItemChgname.setText(bean.getCategory());
        childHolder.tvAccountTypeItemDiffMain.setText(bean.getSpread());
        childHolder.tvAccountTypeItemMax.setText(bean.getMaxLever());
        // The stop-out ratio is joined to an empty string so setText gets its text form.
        childHolder.tvAccountTypeItemBurst.setText("" + bean.getOutStockRatio());
        childHolder.tvAccountTypeItemRequest.setText(bean.getEntryCondition());
        childHolder.tvAccountTypeItemDiff.setText(bean.getSpreadType());

        childHolder.tvAccountTypeItemMin.setText(bean.getMinCash());

        childHolder.tvAccountTypeItemLock.setText(isAllowLockPosition);
        childHolder.tvAccountTypeItemExploit.setText(isAllowScalping);
        childHolder.tvAccountTypeItemEa.setText(isAllowEA);
        return convertView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected or clicked in the list.
        return false;
    }
    /**
     * Opens AttachmentsActivity for the given url, passing "url" and a "type" extra of 1 in the
     * Intent; started from mContext, so that context must be able to start an activity.
     */
    class urlOnClickListener implements View.OnClickListener {
        private String url;
        public urlOnClickListener(String url) {
            this.url = url;
        }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, AttachmentsActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
        }
    }
}
