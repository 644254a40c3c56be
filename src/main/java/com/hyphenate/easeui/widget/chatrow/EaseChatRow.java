/*
 * Base row for one chat message, laid out vertically: a time label, whatever the subclass adds in
 * onInflateView, and a hidden "send failed" label. The constructor builds these in that order and
 * then calls onFindViewById. setUpView, given the previous message, decides whether the time shows
 * and then runs onSetUpView and onViewUpdate. addBubble gives subclasses a standard line with a
 * round avatar. Avatar taps and successful replies handled by mHandler both reach the chat
 * fragment through the adapter's onAvatarClick.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.util.DateUtils;

import org.json.JSONObject;

import java.util.Date;

/**
 * 聊天消息行的基类：上方按需显示时间（与上一条相隔较久时），下面是子类在 onInflateView 里加入的内容，
 * 最后是发送失败的提示（statusView）。子类依次实现 onInflateView、onFindViewById、onSetUpView、onViewUpdate。
 */
public abstract class EaseChatRow extends LinearLayout {

    /** 相隔不超过这么久（毫秒）的两条消息之间不再显示时间。 */
    private static final long INTERVAL_IN_MILLISECONDS = 60 * 1000;

    /**
     * Set in the constructor before initView, so the subclass hooks can already use them.
     */
    protected LayoutInflater inflater;
    protected Context context;
    protected Activity activity;
    protected EaseMessageAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    /** 发送失败时显示。 */
    protected View statusView;
    /** 已读回执标记（布局没有提供时为 null）。 */
    protected ImageView ackedImageView;

    /** 用户资料查询（197）的回复：用户存在时打开其主页。 */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Ignores any other message code and any reply without a payload.
            if (msg.what != 197 || msg.obj == null) {
                return;
            }
            try {
                // Expects a payload shaped like {"Data":{"result":{...}}}; a missing layer ends
                // the handling quietly.
                JSONObject data = new JSONObject(msg.obj.toString()).optJSONObject("Data");
                JSONObject result = data == null ? null : data.optJSONObject("result");
                // isempty true means no such user, so nothing is opened.
                if (result == null || result.optBoolean("isempty", false)) {
                    return;
                }
                // Prefers imaccount, then userid, then an empty string. A result holding only
                // {"userid":"u1"} opens "u1"; an empty account opens nothing.
                String account = result.optString("imaccount", result.optString("userid"));
                if (account.length() > 0) {
                    onAvatarClick(account, null);
                }
            } catch (Exception e) {
                // A parse error is only printed, and the row is left as it was.
                e.printStackTrace();
            }
        }
    };

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        // Any context that is not an Activity leaves activity null.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.message = message;
        this.position = position;
        // With any other adapter type this stays null, so avatar taps do nothing and avatars load
        // no URL.
        this.adapter = adapter instanceof EaseMessageAdapter ? (EaseMessageAdapter) adapter : null;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        // initView runs inside this superclass constructor, so when onInflateView and
        // onFindViewById execute, the subclass's own field initializers and constructor body have
        // not yet run.
        initView();
    }

    private void initView() {
        int pad = dp(8);
        // Adds 8dp on the sides and 4dp above and below each row.
        setPadding(pad, pad / 2, pad, pad / 2);
        timeStampView = new TextView(context);
        timeStampView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeStampView.setTextColor(0xFF999999);
        timeStampView.setGravity(Gravity.CENTER);
        timeStampView.setPadding(0, pad / 2, 0, pad);
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The subclass content goes between the time label and the failure label.
        onInflateView();

        TextView failed = new TextView(context);
        failed.setText("发送失败");
        failed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        failed.setTextColor(0xFFE94B4B);
        // The failure text lines up with the bubble: right for sent messages, left for received
        // ones.
        failed.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
        failed.setVisibility(GONE);
        statusView = failed;
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Runs after every view is added, so lookups find both the subclass's views and
        // statusView.
        onFindViewById();
    }

    /** 显示这条消息（由适配器在加入列表时调用）。 */
    public void setUpView(EMMessage previous) {
        // The time shows for the first row, or when the previous message is more than 60s away.
        // 10:00:00 after 09:59:15 is 45000ms apart and stays hidden; 10:02:00 after 10:00:00 shows
        // it.
        if (previous == null || !isCloseEnough(message.getMsgTime(), previous.getMsgTime())) {
            timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }
        onSetUpView();
        onViewUpdate(message);
    }

    /** 两个时间（毫秒）是否相近到不必再显示时间。 */
    public static boolean isCloseEnough(long time1, long time2) {
        // The absolute difference makes argument order irrelevant, and exactly 60000ms still
        // counts as close.
        return Math.abs(time1 - time2) <= INTERVAL_IN_MILLISECONDS;
    }

    /** 点了某个用户（头像或名字）：交给聊天页打开该用户主页。 */
    protected void onAvatarClick(String username, RecentconversationList.DataBean.ResultBean user) {
        // Only username is passed on; with no adapter or chat fragment, nothing happens.
        if (adapter != null && adapter.chatFragment != null) {
            adapter.chatFragment.onAvatarClick(username);
        }
    }

    /**
     * 加入一行：对方的消息头像在左、内容在右，自己的消息内容在右侧、头像在最右；点头像打开该用户主页。
     */
    protected void addBubble(View content) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        boolean send = message.direct() == EMMessage.Direct.SEND;
        // Gravity pushes sent lines to the right edge and received lines to the left.
        line.setGravity(send ? Gravity.RIGHT : Gravity.LEFT);

        com.hyphenate.easeui.widget.EaseImageView avatar = new com.hyphenate.easeui.widget.EaseImageView(context);
        avatar.setShapeType(com.hyphenate.easeui.widget.EaseImageView.SHAPE_CIRCLE);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final String user = message.getFrom();
        // The sender's id is used both to look up the avatar URL and for the tap. The default
        // avatar shows while loading and when loading fails.
        String url = adapter != null && adapter.chatFragment != null ? adapter.chatFragment.avatarOf(user) : null;
        com.bumptech.glide.Glide.with(context).load(url)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(com.braredex.foreignexchangeeye.R.drawable.ease_default_avatar)
                        .error(com.braredex.foreignexchangeeye.R.drawable.ease_default_avatar))
                .into(avatar);
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAvatarClick(user, null);
            }
        });
        // A 40dp avatar with an 8dp gap. The 48dp margin on the far side (40 + 8) keeps content
        // from reaching the opposite edge.
        LayoutParams avatarParams = new LayoutParams(dp(40), dp(40));
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int gap = dp(8);
        // Sent lines add the content first so the avatar ends up rightmost; received lines add the
        // avatar first.
        if (send) {
            contentParams.rightMargin = gap;
            contentParams.leftMargin = dp(48);
            line.addView(content, contentParams);
            line.addView(avatar, avatarParams);
        } else {
            contentParams.leftMargin = gap;
            contentParams.rightMargin = dp(48);
            line.addView(avatar, avatarParams);
            line.addView(content, contentParams);
        }
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(int dp) {
        // The cast truncates the pixel value toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** 把消息内容加入本行（inflater.inflate(..., this) 或 addView）。 */
    protected abstract void onInflateView();

    /**
     * Called once, from the constructor, after the time label, the subclass content and statusView
     * are all added.
     */
    protected abstract void onFindViewById();

    /**
     * Called from setUpView after the time label is decided and before onViewUpdate.
     */
    protected abstract void onSetUpView();

    /** 消息状态变化后刷新（发送中、成功、失败）。 */
    protected abstract void onViewUpdate(EMMessage msg);
}
