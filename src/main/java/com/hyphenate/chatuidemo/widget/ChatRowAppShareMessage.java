/*
 * Renders a chat bubble for a text message that carries app-share attributes. The layout is chosen
 * by message direction, and onFindViewById locates the title, logo and content views that
 * onSetUpView later fills. The views are filled only when the "isappshare" int attribute equals 1;
 * otherwise they keep whatever the layout defines. onViewUpdate maps the send status to the
 * visibility of statusView, showing it only on failure.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.libs.view.optional.util.Logx;

/**
 * APP分享消息
 */
public class ChatRowAppShareMessage extends EaseChatRow {
    protected TextView share_title;
    protected ImageView share_logo;
    protected TextView share_content;
    /**
     * One options object is shared by every logo load in this row: the share_app_logo drawable is
     * shown while loading and when loading fails, and the image is center-cropped.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.share_app_logo).error(R.drawable.share_app_logo).centerCrop();

    public ChatRowAppShareMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received messages get the incoming layout; every other direction falls back to the sent
        // layout.
        inflater
                .inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_app_share : R.layout.ease_row_sent_app_share,
                        this);
    }

    @Override
    protected void onFindViewById() {
        share_title = ((TextView) findViewById(R.id.share_title));
        share_logo = ((ImageView) findViewById(R.id.share_logo));
        share_content = ((TextView) findViewById(R.id.share_content));
    }

    @Override
    protected void onSetUpView() {
        // The cast sits outside the try block, so a message whose body is not an EMTextMessageBody
        // throws from here instead of being caught.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String text = txtBody.getMessage();
        try {
            // A missing flag reads as 0, so plain text messages skip the binding entirely.
            int isAPPShare = message.getIntAttribute("isappshare", 0);
            if (1==isAPPShare) {

                String app_share_title = message.getStringAttribute("app_share_title", "");
                String app_share_content = message.getStringAttribute("app_share_content", "");
                String app_share_logo = message.getStringAttribute("app_share_logo", "");
                String app_share_link = message.getStringAttribute("app_share_link", "");
                Logx.d(">>>>>onSetUpView 来自分享"+" getMsgId ="+ message.getMsgId());
                share_title.setText(app_share_title);
                // The logo loads through the application context, not the row's context.
                Glide.with(MyApplication.getInstance()).load(app_share_logo).apply(requestOptions).into(share_logo);
                share_content.setText(app_share_content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE, SUCCESS and INPROGRESS all hide statusView, and only FAIL shows it; other
        // statuses leave it unchanged.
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
        statusView.setVisibility(GONE);
    }

    private void onMessageSuccess() {
        statusView.setVisibility(GONE);
    }

    private void onMessageError() {
        statusView.setVisibility(VISIBLE);
        // ackedImageView can be null, hence the check before hiding the read-receipt image on
        // failure.
        if (ackedImageView != null) {
            ackedImageView.setVisibility(GONE);
        }
    }

    private void onMessageInProgress() {
        statusView.setVisibility(GONE);
    }

}
