/*
 * Recycler adapter for circle comment items. It maps every item to the single view type
 * TEXT_IMAGE_NEWS, which one FiveItemProvider renders.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.CirclePinglunEntity;
import com.braredex.foreignexchangeeye.view.firendcircle.pinglun.FiveItemProvider;

import java.util.List;

public class PinglunListAdapter extends MultipleItemRvAdapter<CirclePinglunEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {

    public static final int TEXT_IMAGE_NEWS = 500;

    private Context context;

    public PinglunListAdapter(List<CirclePinglunEntity.DataBean.ResultBean.ItemsBean> data, Context context) {
        super(data);
        // The context is stored before finishInitialize so it is available when providers are
        // registered through registerItemProvider.
        this.context = context;
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new FiveItemProvider(context));
    }

    @Override
    protected int getViewType(CirclePinglunEntity.DataBean.ResultBean.ItemsBean bean) {
        return TEXT_IMAGE_NEWS;
    }

}
