/*
 * Stand-in for MultipleItemRvAdapter (com.chaychan.adapter, built on BaseRecyclerViewAdapterHelper 2.x), which no
 * registry serves. Written from the calls in this tree; only the members they use.
 */
package com.chaychan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows are drawn by item providers: getViewType() picks the view type of an item,
 * and the provider registered for that type gives the layout and binds the row.
 * Subclasses register their providers in registerItemProvider(), which finishInitialize() calls.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate = new ProviderDelegate();

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mProviderDelegate.get(viewType).layout();
    }

    @Override
    protected void convert(V helper, T item) {
        convert(helper, item, helper.getLayoutPosition());
    }

    @SuppressWarnings("unchecked")
    private void convert(V helper, T item, int position) {
        BaseItemProvider<T, V> provider = mProviderDelegate.get(helper.getItemViewType());
        provider.mContext = mContext;
        provider.convert(helper, item, position);
    }
}
