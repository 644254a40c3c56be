package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

/**
 * 图片消息行：显示本地图片的缩略图，点击由展示者打开大图。
 */
public class EaseChatRowImage extends EaseChatRow {

    private ImageView imageView;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(dp(160));
        imageView.setMaxHeight(dp(200));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addBubble(imageView);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        if (message.getBody() instanceof EMImageMessageBody) {
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            Glide.with(context).load(body.getLocalUri())
                    .apply(new RequestOptions().override(dp(160), dp(200)).placeholder(R.drawable.ease_default_image).error(R.drawable.ease_default_image))
                    .into(imageView);
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        statusView.setVisibility(msg.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
    }
}
