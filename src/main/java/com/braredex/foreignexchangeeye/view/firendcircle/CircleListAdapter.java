/*
 * Chooses one of five row layouts for each circle item and registers the providers that render
 * them. getViewType maps an item to a type constant by checking its fields in a fixed order. The
 * providers receive the activity and falg captured at construction.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.WikiCircleEntity;

import java.util.List;

/**
 * 圈子列表多类型适配器
 */

public class CircleListAdapter extends MultipleItemRvAdapter<WikiCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {
    public static final int TEXT_NEWS = 100;//纯文本
    public static final int LEFT_PIC_NEWS =200;//有图

    public static final int THREE_PICS_NEWS =300;//转发分享

    public static final int FIREND_PICS_NEWS =400;//有推荐


    public static final int TOPIC_PICS_NEWS =500;//话题


    private Activity context;
    private int falg;

    public CircleListAdapter(List<WikiCircleEntity.DataBean.ResultBean.ItemsBean> itemsBeans, Activity context, int falg) {
        super(itemsBeans);
        this.context = context;
        this.falg = falg;
        // Called last because it triggers registerItemProvider, which reads context and falg.
        finishInitialize();
    }



    /**
     * Earlier checks win. An item with images and a forward whose two types are both nonzero
     * becomes LEFT_PIC_NEWS. One with no images, a null forward, topicType 2 and non-null
     * recommends becomes TOPIC_PICS_NEWS. getImages() must be non-null.
     */
    @Override
    protected int getViewType(WikiCircleEntity.DataBean.ResultBean.ItemsBean news) {
        //内容的布局
        if (news.getImages().size()>0) {//判断富文本有图片布局，则为有图
            return LEFT_PIC_NEWS;
        }else if (news.getForward()!=null&&news.getForward().getFordwardType()!=0&&news.getForward().getOpenType()!=0) {//判断转发类型不为0则为分享
            return THREE_PICS_NEWS;
        }else if (news.getTopicType()==2) {//话题类型
             return TOPIC_PICS_NEWS;
        }else if (news.getRecommends()!=null) {//有推荐
            return FIREND_PICS_NEWS;
        }else if (news.getImages().size()==0) {//显示纯文本视图
            return TEXT_NEWS;
        }  else {//显示纯文本视图
            return TEXT_NEWS;
        }

    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextCircleItemProvider(context,falg));
        mProviderDelegate.registerProvider(new ShareCircleItemProvider(context,falg));
        // The only provider built without falg.
        mProviderDelegate.registerProvider(new TuijianCircleItemProvider(context));
        mProviderDelegate.registerProvider(new ImageCircleItemProvider(context,falg));
        mProviderDelegate.registerProvider(new WenzhangCircleItemProvider(context,falg));
    }
}
