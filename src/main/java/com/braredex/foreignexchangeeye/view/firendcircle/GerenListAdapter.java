/*
 * Adapts a personal circle feed to a RecyclerView, choosing one of four row layouts for each item.
 * The library adapter asks getViewType for each item's type. It then hands the row to whichever
 * provider registered in registerItemProvider handles that type, and each provider is built with
 * the same activity.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.GerenCircleEntity;
import com.braredex.foreignexchangeeye.view.firendcircle.geren_list.GerenImageCircleItemProvider;
import com.braredex.foreignexchangeeye.view.firendcircle.geren_list.GerenShareCircleItemProvider;
import com.braredex.foreignexchangeeye.view.firendcircle.geren_list.GerenTextCircleItemProvider;
import com.braredex.foreignexchangeeye.view.firendcircle.geren_list.GerenWenzhangCircleItemProvider;

import java.util.List;

/**
 * 个人信息
 */
public class GerenListAdapter extends MultipleItemRvAdapter<GerenCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {

    public static final int TEXT_NEWS = 100;
    public static final int LEFT_PIC_NEWS = 200;
    public static final int THREE_PICS_NEWS = 300;//分享
    public static final int TOPIC_PICS_NEWS = 500;//文章 相同

    private Activity context;

    public GerenListAdapter(List<GerenCircleEntity.DataBean.ResultBean.ItemsBean> data, Activity context) {
        super(data);
        // Assigned before finishInitialize() so the providers built in registerItemProvider
        // receive the activity rather than null.
        this.context = context;
        finishInitialize();

    }

    /**
     * Checks run in priority order: any image gives 200; otherwise a forward whose fordwardType
     * and openType are both non-zero gives 300; otherwise topicType 2 gives 500; otherwise 100.
     * For example, an item with two images and a forward is still 200. getImages() is dereferenced
     * without a check, so it must not return null.
     */
    @Override
    protected int getViewType(GerenCircleEntity.DataBean.ResultBean.ItemsBean item) {
        if (!(item.getImages().size() <= 0)) {
            return LEFT_PIC_NEWS;
        } else if (!(item.getForward() == null || item.getForward().getFordwardType() == 0 || item.getForward().getOpenType() == 0)) {
            return THREE_PICS_NEWS;
        } else if (!(item.getTopicType() != 2)) {
            return TOPIC_PICS_NEWS;
        } else if (!(!(item.getImages().size() == 0))) {
        }

        return TEXT_NEWS;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new GerenTextCircleItemProvider(context));
        mProviderDelegate.registerProvider(new GerenShareCircleItemProvider(context));
        mProviderDelegate.registerProvider(new GerenImageCircleItemProvider(context));
        mProviderDelegate.registerProvider(new GerenWenzhangCircleItemProvider(context));
    }

}
