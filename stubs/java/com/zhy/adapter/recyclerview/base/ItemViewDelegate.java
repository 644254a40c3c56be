/*
 * Stand-in for the zhy base-adapter library (com.zhy:base-rvadapter / base-adapter 3.x API), which no registry
 * serves. Written from the calls in this tree; only the members they use.
 */
package com.zhy.adapter.recyclerview.base;

/** One kind of row in a MultiItemTypeAdapter: its layout, which items it shows, and how it binds them. */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
