/*
 * Asks the user to confirm forwarding a chat message, user card, image or share to a recipient,
 * with an optional extra note. The constructor binds the views, rounds the preview picture and
 * applies the chat UI's avatar options. The caller fills the preview and recipient through
 * setItemsBean or setAppShare, attaches the confirm action with setMenuConfirmListener, and reads
 * the note with getForwardAddContent. Cancel dismisses through a shared listener, and isShowing
 * also reports true while delayShowing is set.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

/**
 * 转发消息确认dialog
 */
public class ForwardMessageConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView forward_content;
    private ImageView iv_forward_to_avatar;
    private TextView tv_forward_to_name;
    private View rl_forward_picture;
    private RoundedImageView forward_picture;
    private TextView btn_ok, btn_cancel;
    private EditText forward_add_input;
    private static final String CLASS = ForwardMessageConfirmDialog.class.getSimpleName() + " ";
    //是否用户像能够显示的
    private boolean delayShowing = false;
    private Activity activity;
    private String userId;
    /**
     * The recipient shown in the header; each non-null call to setItemsBean or setAppShare
     * replaces it.
     */
    public RecentconversationList.DataBean.ResultBean itemsBean;
    private boolean isLogin;
    private Gson gson = new Gson();

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };
    /**
     * Attached to the cancel button; an exception from dismiss is printed rather than thrown into
     * click dispatch.
     */
    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Bound to the looper of the constructing thread. activity is assigned only through
     * setActivity, so until then the guard below discards every message.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (activity == null || activity.isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }

                switch (msg.what) {
                    case 1:
                        break;


                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds the views of the forward layout. The confirm button gets no listener here and does
     * nothing until setMenuConfirmListener is called.
     */
    public ForwardMessageConfirmDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.ease_forward_message_dialog_confirm);
        tv_forward_to_name = findViewById(R.id.tv_forward_to_name);
        forward_content = (TextView) findViewById(R.id.forward_content);
        forward_picture = (RoundedImageView) findViewById(R.id.forward_picture);
        // 6 dp converted to pixels and applied to all four corners of the preview picture.
        final int cornerRadius = (int) EaseCommonUtils.dp2px(6f);
        forward_picture.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        rl_forward_picture = (View) findViewById(R.id.rl_forward_picture);
        iv_forward_to_avatar = findViewById(R.id.iv_forward_to_avatar);
        EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
        // Only non-zero option values are applied, so a zero shape, border or radius keeps the
        // view's own default. Nothing is applied when the avatar view is not an EaseImageView.
        if (avatarOptions != null && iv_forward_to_avatar instanceof EaseImageView) {
            EaseImageView avatarView = ((EaseImageView) iv_forward_to_avatar);
            if (avatarOptions.getAvatarShape() != 0)
                avatarView.setShapeType(avatarOptions.getAvatarShape());
            if (avatarOptions.getAvatarBorderWidth() != 0)
                avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
            if (avatarOptions.getAvatarBorderColor() != 0)
                avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
            if (avatarOptions.getAvatarRadius() != 0)
                avatarView.setRadius(avatarOptions.getAvatarRadius());
        }
        btn_ok = findViewById(R.id.btn_ok);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(dismissClickListener);
        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        this.forward_add_input = (EditText) findViewById(R.id.forward_add_input);
    }

    public ForwardMessageConfirmDialog(Context context) {
        this(context, R.style.dialog);
    }

    /**
     * 设置确认按钮的点击监听
     */
    public void setMenuConfirmListener(View.OnClickListener listener) {
        // The null check covers a layout without the button; a later call replaces the earlier
        // listener.
        if (btn_ok != null)
            btn_ok.setOnClickListener(listener);
    }

    /**
     * 设置确认按钮的文字
     */
    public void setMenuConfirmText(String text) {
        if (btn_ok != null)
            btn_ok.setText(text);
    }

    /**
     * @return 输入框输入内容
     */
    public String getForwardAddContent() {
        // Returns the note with surrounding whitespace removed, so "  hi " gives "hi". It returns
        // an empty string when the input view is absent.
        if (forward_add_input != null) {
            return forward_add_input.getText().toString().trim();
        } else
            return "";
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the pending flag so isShowing falls back to the window's own state.
        delayShowing = false;
    }

    @Override
    public boolean isShowing() {
        // Also true while delayShowing is set, even before the window is visible.
        return super.isShowing() || delayShowing;
    }

    public RecentconversationList.DataBean.ResultBean getItemsBean() {
        return itemsBean;
    }

    /**
     * A null recipient is ignored. With a message id, the preview comes from the stored chat
     * message; without one, it comes from forward_msg_user with userMsg, or else from
     * forward_msg_image. The recipient name and avatar are set last.
     */
    public void setItemsBean(RecentconversationList.DataBean.ResultBean itemsBean, String msg_id, String forward_msg_image, String forward_msg_user, RecentconversationList.DataBean.ResultBean userMsg) {
        if (itemsBean == null)
            return;
        this.itemsBean = itemsBean;
        if (!TextUtils.isEmpty(msg_id)) {
            EMMessage forwardMsg = EMClient.getInstance().chatManager().getMessage(msg_id);
            // Only text and image messages change the preview; other types leave the previous
            // preview as it was.
            switch (forwardMsg.getType()) {
                // Text checks run in order: a big expression leaves the preview unchanged, then a
                // user card, then an app share, and only then the plain body text.
                case TXT:
                    // 大表情
                    if (forwardMsg.getBooleanAttribute("em_is_big_expression", false)) {
                    } else if (forwardMsg.getIntAttribute("isusercard", 0) == 1) {
                        // 个人名片
                        String nickname = forwardMsg.getStringAttribute("usercard_nickname", "");
                        forward_content.setText("[个人名片]" + nickname);
                        rl_forward_picture.setVisibility(View.GONE);
                    } else if (forwardMsg.getIntAttribute("isappshare", 0) == 1) {
                        // 分享
                        String title = forwardMsg.getStringAttribute("app_share_title", "");
                        forward_content.setText("[分享]" + title);
                        rl_forward_picture.setVisibility(View.GONE);
                    } else {
                        String text = ((EMTextMessageBody) forwardMsg.getBody()).getMessage();
                        forward_content.setText(text);
                        rl_forward_picture.setVisibility(View.GONE);

                    }
                    break;
                case IMAGE:
                    // Prefers the full local image and falls back to the thumbnail path when that
                    // file is missing. If the thumbnail path is empty, or the local URL is null,
                    // the preview is left untouched.
                    String thumbPath = ((EMImageMessageBody) forwardMsg.getBody()).getLocalUrl();

                    if (thumbPath != null) {
                        if (!new File(thumbPath).exists()) {
                            // 本地原图不存在时使用缩略图
                            thumbPath = ((EMImageMessageBody) forwardMsg.getBody()).thumbnailLocalPath();
                            if (!TextUtils.isEmpty(thumbPath)) {
                                // Image previews hide the text line and show the picture
                                // container.
                                forward_content.setVisibility(View.GONE);
                                rl_forward_picture.setVisibility(View.VISIBLE);
                                GlideApp.with(getContext()).load(thumbPath).into(forward_picture);
                            }
                        } else {
                            forward_content.setVisibility(View.GONE);
                            rl_forward_picture.setVisibility(View.VISIBLE);
                            GlideApp.with(getContext()).load(thumbPath).into(forward_picture);
                        }
                    }
                    break;
            }
        } else {
            // forward_msg_user only gates this branch; the shown name comes from
            // userMsg.getUsername().
            if (!TextUtils.isEmpty(forward_msg_user) && userMsg != null) {
                forward_content.setText("[个人名片]" + userMsg.getUsername());
                rl_forward_picture.setVisibility(View.GONE);
            } else {

                // With neither a card nor an image URL, the preview stays unchanged.
                if (!TextUtils.isEmpty(forward_msg_image)) {
                    forward_content.setVisibility(View.GONE);
                    rl_forward_picture.setVisibility(View.VISIBLE);
                    GlideApp.with(getContext()).load(forward_msg_image).into(forward_picture);
                }
            }
        }
        tv_forward_to_name.setText(itemsBean.getUsername());
        // An empty avatar uses the default image directly. Otherwise Glide shows the default as a
        // placeholder and again on load error.
        if (TextUtils.isEmpty(itemsBean.getAvatar())) {
            iv_forward_to_avatar.setImageResource(R.mipmap.img_avatar);
        } else {
            GlideApp.with(getContext()).load(itemsBean.getAvatar()).placeholder(R.mipmap.img_avatar)
                    .error(R.mipmap.img_avatar).into(iv_forward_to_avatar);
        }
    }

    /**
     * 设置分享内容
     */
    public void setAppShare(RecentconversationList.DataBean.ResultBean itemsBean, String shareTitle, String shareImage, String shareDes) {
        // Same null rule and recipient setup as setItemsBean. The preview changes only when
        // shareTitle is non-empty, showing it after the share tag.
        if (itemsBean == null)
            return;
        this.itemsBean = itemsBean;
        if (!TextUtils.isEmpty(shareTitle)) {
            forward_content.setText("[分享]" + shareTitle);
            rl_forward_picture.setVisibility(View.GONE);
        }
        tv_forward_to_name.setText(itemsBean.getUsername());
        if (TextUtils.isEmpty(itemsBean.getAvatar())) {
            iv_forward_to_avatar.setImageResource(R.mipmap.img_avatar);
        } else {
            GlideApp.with(getContext()).load(itemsBean.getAvatar()).placeholder(R.mipmap.img_avatar)
                    .error(R.mipmap.img_avatar).into(iv_forward_to_avatar);
        }
    }

    public boolean isDelayShowing() {
        return delayShowing;
    }

    /**
     * Setting the flag makes isShowing return true without the window being visible.
     */
    public void setDelayShowing(boolean delayShowing) {
        this.delayShowing = delayShowing;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Supplies the activity the handler checks; without it the handler drops all messages.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
