/*
 * Chooses one of three view types for each message item and registers the three item providers
 * that render them. An item of type 2, or of any type other than 1, maps to TOPIC_PICS_NEWS. A
 * type 1 item maps to THREE_PICS_NEWS when its reply user has a non-empty id, otherwise to
 * LEFT_PIC_NEWS.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.XiaoXientity;

import java.util.List;

public class XiaoXiListAdapter extends MultipleItemRvAdapter<XiaoXientity.DataBean.ResultBean.ItemsBean,BaseViewHolder> {


    public final static int LEFT_PIC_NEWS = 100;//有评论的文本 图片
    public final static int THREE_PICS_NEWS = 200;//有回复消息的
    public final static int TOPIC_PICS_NEWS = 300;//点赞的消息

    private Context context ;

    public XiaoXiListAdapter(List<XiaoXientity.DataBean.ResultBean.ItemsBean> data,Context context) {
        super(data);
        this.context = context;
        // context is assigned before finishInitialize, so it is already set when
        // registerItemProvider hands it to the providers.
        finishInitialize();
    }

    @Override
    protected int getViewType(XiaoXientity.DataBean.ResultBean.ItemsBean item) {
        if (item.getType()==2){
            return TOPIC_PICS_NEWS;
        }else if (item.getType()==1){
            // For type 1, getReplysUser() must return non-null, or this check throws.
            if (!TextUtils.isEmpty(item.getReplysUser().getUserid())){
                return THREE_PICS_NEWS;
            }
            return LEFT_PIC_NEWS;
        }else {
            return TOPIC_PICS_NEWS;
        }
    }

    @Override
    public void registerItemProvider() {


        mProviderDelegate.registerProvider(new ImageTextItemProvider(context));
        mProviderDelegate.registerProvider(new AiTeItemProvider(context));
        mProviderDelegate.registerProvider(new ZanItemProvider(context));

    }
}
