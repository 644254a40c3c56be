/*
 * Stand-in for MultipleItemRvAdapter (com.chaychan.adapter, built on BaseRecyclerViewAdapterHelper 2.x), which no
 * registry serves. Written from the calls in this tree; only the members they use.
 */
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/** Draws one kind of row of a MultipleItemRvAdapter: its view type, its layout and how an item is bound. */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
