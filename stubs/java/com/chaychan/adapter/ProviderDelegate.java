/*
 * Stand-in for MultipleItemRvAdapter (com.chaychan.adapter, built on BaseRecyclerViewAdapterHelper 2.x), which no
 * registry serves. Written from the calls in this tree; only the members they use.
 */
package com.chaychan.adapter;

import android.util.SparseArray;

/** The providers of a MultipleItemRvAdapter, by view type. */
@SuppressWarnings("rawtypes")
public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        providers.put(provider.viewType(), provider);
    }

    BaseItemProvider get(int viewType) {
        BaseItemProvider provider = providers.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider registered for view type " + viewType);
        }
        return provider;
    }
}
