/*
 * Drives a RecyclerView list of flash-news results through two item delegates. Entries whose
 * newType is 1 bind to the news row layout, and entries whose newType is 2 bind to the
 * finance-calendar row layout. Each delegate only picks its layout and hands binding to a static
 * method of DataQuickController, passing this adapter along so the click handlers there can
 * refresh the list. The news delegate also passes two sparse arrays that this adapter creates once
 * and shares across every bind.
 */
package com.norrono.zhongjinwang.adapter.dataquick;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.norrono.zhongjinwang.controller.DataQuickController;
import com.norrono.zhongjinwang.entitiy.dataquick.DataQuickResponse;
import com.braredex.foreignexchangeeye.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class DataQuickAdapter extends MultiItemTypeAdapter<DataQuickResponse.ContentBean.ResultBean> {


    /**
     * Created empty in the constructor; this class only hands it, together with mHeightArr, to
     * every news-row bind, so its contents last as long as the adapter.
     */
    private final SparseBooleanArray mCollapsedStatus;
    private final SparseIntArray mHeightArr;
    /**
     * Keeps the caller's list reference, the same one given to the base class; it is only assigned
     * here.
     */
    private ArrayList<DataQuickResponse.ContentBean.ResultBean> mList;

    public DataQuickAdapter(Context context, ArrayList<DataQuickResponse.ContentBean.ResultBean> list) {
        super(context, list);
        this.mList = list;
        mCollapsedStatus = new SparseBooleanArray();
        mHeightArr = new SparseIntArray();
        // The two newType tests (1 and 2) never both match, so the order these delegates are
        // registered in does not change which one handles an item.
        addItemViewDelegate(new LiveNewsItemDelagate());
        addItemViewDelegate(new LiveFinanceItemDelagate());
    }


    /**
     * 快讯-新闻
     *
     */
    private class LiveNewsItemDelagate implements ItemViewDelegate<DataQuickResponse.ContentBean.ResultBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_flash_news;
        }

        @Override
        public boolean isForViewType(DataQuickResponse.ContentBean.ResultBean resultBean, int position) {
            // Matches only newType 1; finance items use 2 in the other delegate.
            return resultBean.getNewType() == 1;

        }

        /**
         * 获取数据
         * position;当前条目位置
         * resultBean;数据
         * newType;类型
         * 1---新闻
         * 2---财经日历
         */
        @Override
        public void convert(ViewHolder holder, final DataQuickResponse.ContentBean.ResultBean resultBean, final int position) {
            // All view binding, preference reads and click handling happen in DataQuickController;
            // the adapter is passed so that code can call back into it.
            DataQuickController.FlashNewsListItem(holder, position, resultBean, mContext, DataQuickAdapter.this, mCollapsedStatus, mHeightArr);
        }
    }

    /**
     * 快讯-财经日历
     *
     */

    private class LiveFinanceItemDelagate implements ItemViewDelegate<DataQuickResponse.ContentBean.ResultBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_flash_finance;
        }

        @Override
        public boolean isForViewType(DataQuickResponse.ContentBean.ResultBean resultBean, int position) {

            // Matches only newType 2.
            return resultBean.getNewType() == 2;
        }

        /**
         * position;当前条目位置
         * resultBean;数据
         * newType;类型
         * 1---新闻
         * 2---财经日历
         */
        @Override
        public void convert(final ViewHolder holder, final DataQuickResponse.ContentBean.ResultBean resultBean, final int position) {

            // Finance rows receive no sparse arrays; the adapter is passed so the row's click
            // handler can call notifyDataSetChanged.
            DataQuickController.flashFinanceListItem(holder, position, resultBean, mContext, DataQuickAdapter.this);

        }
    }

}
