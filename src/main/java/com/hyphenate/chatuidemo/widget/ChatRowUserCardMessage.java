/*
 * Shows a user-card message as a chat row: avatar, name and an optional line of text, all read
 * from message attributes rather than from the text body. onFindViewById binds the views and
 * styles the avatar from EaseUI's avatar options. onSetUpView fills the views only when
 * "isusercard" is 1. onViewUpdate maps the send status to the status indicator and the acked
 * marker.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.libs.view.optional.util.Logx;

public class ChatRowUserCardMessage extends EaseChatRow {

    protected TextView tv_user_card_name;

    protected TextView tv_user_card_im_id;
    protected ImageView user_card_avatar;

    public ChatRowUserCardMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {

        Logx.e(">>>>>onInflateView 用户名片 getMsgId ="+message.getMsgId()+"  direct="+message.direct());
        // Received messages use the received layout; every other direction uses the sent one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_user_card : R.layout.ease_row_sent_user_card, this);
    }

    @Override
    protected void onFindViewById() {
        tv_user_card_name = (TextView) findViewById(R.id.tv_user_card_name);
        user_card_avatar = (ImageView) findViewById(R.id.user_card_avatar);
        EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
        // Options apply only when they are set and the avatar is an EaseImageView. A value of 0
        // leaves that property at its default, so 0 can never be set explicitly.
        if(avatarOptions != null && (user_card_avatar instanceof EaseImageView)){
            EaseImageView avatarView = ((EaseImageView) user_card_avatar);
            if(avatarOptions.getAvatarShape() != 0)
                avatarView.setShapeType(avatarOptions.getAvatarShape());
            if(avatarOptions.getAvatarBorderWidth() != 0)
                avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
            if(avatarOptions.getAvatarBorderColor() != 0)
                avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
            if(avatarOptions.getAvatarRadius() != 0)
                avatarView.setRadius(avatarOptions.getAvatarRadius());
        }
        tv_user_card_im_id = (TextView) findViewById(R.id.tv_user_card_im_id);
    }

    @Override
    protected void onSetUpView() {
        // The cast sits outside the try, so a non-text body throws here.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        txtBody.getMessage();
        try {
            if (message.getIntAttribute("isusercard", 0) ==1) {
                // Missing attributes default to empty strings, so the row still binds: an empty
                // name shows blank and an empty avatar URL is passed to Glide as is.
                String imid = message.getStringAttribute("usercard_imid", "");
                String avatar = message.getStringAttribute("usercard_avatar", "");
                String nickname = message.getStringAttribute("usercard_nickname", "");
                String content = message.getStringAttribute("usercard_content", "");

                Logx.d(">>>>>onSetUpView 用户名片 getMsgId ="+message.getMsgId()+"  imid="+imid+ " nickname="+nickname);

                // Empty content hides the extra line completely instead of leaving a blank gap.
                if (TextUtils.isEmpty(content)) {
                    tv_user_card_im_id.setVisibility(View.GONE);
                } else {
                    tv_user_card_im_id.setVisibility(View.VISIBLE);
                    tv_user_card_im_id.setText(content);
                }
                tv_user_card_name.setText(nickname);

                // Glide is bound to the application instance, so the load is not tied to the
                // lifecycle of the hosting screen.
                Glide.with(MyApplication.getInstance()).load(avatar).into(user_card_avatar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE, SUCCESS and INPROGRESS all hide the status view. Only FAIL shows it, and it also
        // hides the acked marker when the layout has one.
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }
    }

    private void onMessageCreate() {
        statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        statusView.setVisibility(View.GONE);
    }

    private void onMessageError() {
        statusView.setVisibility(View.VISIBLE);
        if(ackedImageView!=null){
            ackedImageView.setVisibility(View.GONE);
        }

    }

    private void onMessageInProgress() {
        statusView.setVisibility(View.GONE);
    }
}
