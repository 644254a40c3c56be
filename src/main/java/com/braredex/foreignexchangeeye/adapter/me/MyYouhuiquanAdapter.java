/*
 * Turns one list of result beans into a ListView-style list with two kinds of row: ordinary item
 * rows and a group row, told apart by getItemViewType. getView reuses a recycled row only when its
 * holder was built for the same type. Otherwise it inflates the matching layout and caches the
 * child views in MyYouhuiquanViewHolder. A second list, list_invalid, is shared with the caller.
 * It decides which item rows get the invalid mask and whether the group row offers to collapse or
 * expand. The adapter does not watch either list, so changes to them show only when rows are next
 * bound.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanMyListBean;
import com.libs.view.optional.controller.StockInitController;

import java.util.List;

public class MyYouhuiquanAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds every displayed row, the group row included; getCount, getItem and getView all index
     * into this list.
     */
    private List<YouhuiquanMyListBean.ContentBean.ResultBean> list;
    /**
     * Rows found here via equals get the invalid mask, and containsAll against this list picks the
     * group row's text and icon.
     */
    private List<YouhuiquanMyListBean.ContentBean.ResultBean> list_invalid;

    private LayoutInflater inflater;

    public MyYouhuiquanAdapter(Context mContext, List<YouhuiquanMyListBean.ContentBean.ResultBean> list, List<YouhuiquanMyListBean.ContentBean.ResultBean> list_invalid) {
        super();
        this.list = list;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);
        this.list_invalid = list_invalid;


    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A bean with both cid and code null is the group row (type 1). Every other bean falls
        // back to type 0, and so does any exception, such as a position past the end or a null
        // list.
        try {
            if (position >= 0 && list.get(position).getCid() == null && list.get(position).getCode() == null) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return (this.list != null) ? this.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A negative position or a null list gives null; a position past the end still throws from
        // List.get.
        if (position >= 0 && this.list != null) return this.list.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyYouhuiquanViewHolder holder;
        //  获得ViewHolder 实例对象
        if (convertView != null && ((MyYouhuiquanViewHolder) convertView.getTag()).type == getItemViewType(position)) {
            holder = (MyYouhuiquanViewHolder) convertView.getTag();
        } else {
            //创建一个新的对象
            holder = new MyYouhuiquanViewHolder();
            // The type is stored on the holder so that later reuse checks and the binding branch
            // below agree with the layout that was inflated.
            holder.type = getItemViewType(position);
            //加载布局文件
            if (holder.type == 0) {
                convertView = inflater.inflate(R.layout.base_youhuiquan_list_item, null);
                holder.tv_youhuiquan_name = (TextView) convertView.findViewById(R.id.tv_youhuiquan_name);
                holder.tv_youhuiquan_time = (TextView) convertView.findViewById(R.id.tv_youhuiquan_time);
                holder.tv_trader_name = (TextView) convertView.findViewById(R.id.tv_trader_name);
                holder.list_item_invalid_mask = convertView.findViewById(R.id.list_item_invalid_mask);
                holder.iv_youhuiquan_logo = (ImageView) convertView.findViewById(R.id.iv_youhuiquan_logo);
                holder.tv_youhuiquan_detail = (TextView) convertView.findViewById(R.id.tv_youhuiquan_detail);
            } else {
                convertView = inflater.inflate(R.layout.base_youhuiquan_expandablelist_group, null);
                //初始化holder
                holder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
                holder.iv_group = (ImageView) convertView.findViewById(R.id.iv_group);
            }
            //绑定ViewHolder
            convertView.setTag(holder);
        }
        //绑定数据
        try {
            if (holder.type == 0) {
                YouhuiquanMyListBean.ContentBean.ResultBean itembean = list.get(position);
                // contains uses equals, so the mask appears only when an equal bean sits in
                // list_invalid. Both branches set visibility because a recycled row keeps its last
                // state.
                if (list_invalid.contains(itembean)) {
                    holder.list_item_invalid_mask.setVisibility(View.VISIBLE);
                } else {
                    holder.list_item_invalid_mask.setVisibility(View.INVISIBLE);
                }
                if (itembean.isOverdue()) {
                    holder.tv_youhuiquan_detail.setText("已过期");
                } else {
                    holder.tv_youhuiquan_detail.setText("详细");
                }
                // Builds the trader text. With both names, e.g. English "ABC" and Chinese "DEF",
                // it becomes "ABC·DEF". With only one non-empty name, that name is used alone;
                // with neither, the text is empty. In the else branch at most one name is
                // non-empty, so the two ifs never overwrite each other.
                String trader_name = "";
                if (!TextUtils.isEmpty(itembean.getEnglishName()) && !TextUtils.isEmpty(itembean.getChineseName())) {
                    trader_name = itembean.getEnglishName() + "·" + itembean.getChineseName();
                } else {
                    if (!TextUtils.isEmpty(itembean.getEnglishName())) {
                        trader_name = itembean.getEnglishName();
                    }
                    if (!TextUtils.isEmpty(itembean.getChineseName())) {
                        trader_name = itembean.getChineseName();
                    }
                }
                holder.tv_trader_name.setText(trader_name);
                holder.tv_youhuiquan_name.setText(itembean.getName());
                // The expiry value is formatted by StockInitController.getDateFormat2 and prefixed
                // with a fixed label.
                holder.tv_youhuiquan_time.setText("有效期至" + StockInitController.getDateFormat2(itembean.getExpiredAt()));
                // Glide shows the default mipmap while loading and when the load fails, so the
                // logo slot is never left blank by a bad icon address.
                GlideApp.with(mContext).load(itembean.getIco()).placeholder(R.mipmap.trader_youhuiquan_moren).error(R.mipmap.trader_youhuiquan_moren).into(holder.iv_youhuiquan_logo);
                holder.iv_youhuiquan_logo.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // containsAll is true when every invalid entry is already in the displayed list,
                // meaning the invalid section is expanded. In that case the row offers to collapse
                // (gray_close); otherwise it offers to expand (gray_open). An empty list_invalid
                // also counts as contained.
                if (list.containsAll(list_invalid)) {
                    holder.tv_group.setText(  "点击收起失效优惠券");
                    holder.iv_group.setImageResource(R.mipmap.gray_close);
                } else {
                    holder.tv_group.setText("点击展开失效优惠券");
                    holder.iv_group.setImageResource(R.mipmap.gray_open);
                }

            }
        } catch (Exception e) {
            // Any binding failure is only logged. The row is still returned with whatever was set
            // before the failure, which for a recycled row can include values from its previous
            // item.
            e.printStackTrace();
        }
        return convertView;
    }


    //  创建一个内部类ViewHolder
    static class MyYouhuiquanViewHolder {
        /**
         * 0 for an item row and 1 for the group row. Only the fields belonging to that type's
         * layout are filled; the others stay null.
         */
        public int type = 0;

        public TextView tv_youhuiquan_name;
        public TextView tv_youhuiquan_time;
        public TextView tv_trader_name;
        public View list_item_invalid_mask;
        public ImageView iv_youhuiquan_logo;
        public TextView tv_youhuiquan_detail;

        public TextView tv_group;
        public ImageView iv_group;
    }

}
