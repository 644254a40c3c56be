package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.model.EMConversationExtend;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表适配器：每行显示头像、名字、最后一条消息、时间和未读数；站内信行只显示名字。
 * 名字和头像取自最近会话资料（imid 对应），没有时显示会话 id。
 */
public class EaseConversationAdapter extends BaseAdapter {

    private final Context context;
    private final List<EMConversationExtend> conversations;
    private final List<RecentconversationList.DataBean.ResultBean> profiles;

    public EaseConversationAdapter(Context context, List<EMConversationExtend> conversations,
                                   List<RecentconversationList.DataBean.ResultBean> profiles) {
        this.context = context;
        this.conversations = conversations;
        this.profiles = profiles;
    }

    /** 时间标签：今天显示时:分，昨天显示“昨天”，今年显示月-日，更早显示年-月-日。 */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return format("HH:mm", date);
            }
            if (days == 1) {
                return "昨天";
            }
            return format("MM-dd", date);
        }
        return format("yyyy-MM-dd", date);
    }

    /** 带年份和时间的时间标签：年-月-日 时:分。 */
    public static String getTimestampStringWithYear(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public EMConversationExtend getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 会话对应的资料（imid 或账号相同），没有时为 null。 */
    public RecentconversationList.DataBean.ResultBean profileOf(String id) {
        if (profiles == null || id == null) {
            return null;
        }
        for (RecentconversationList.DataBean.ResultBean bean : profiles) {
            if (id.equals(bean.getImid()) || id.equals(bean.getImaccount())) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = holder.build(context);
        } else {
            holder = (Holder) convertView.getTag();
        }
        EMConversationExtend item = getItem(position);
        EMConversation conversation = item.getConversation();
        if (item.getDataType() == 1 || conversation == null) {
            holder.name.setText(item.getLateststationletterlistBean() == null ? "" : item.getLateststationletterlistBean().getName());
            holder.message.setText("");
            holder.time.setText("");
            holder.unread.setVisibility(View.GONE);
            Glide.with(context).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.ease_default_avatar);
            return convertView;
        }
        RecentconversationList.DataBean.ResultBean profile = profileOf(conversation.conversationId());
        String name = profile != null && !TextUtils.isEmpty(profile.getUsername()) ? profile.getUsername() : conversation.conversationId();
        holder.name.setText(name);
        Glide.with(context).load(profile == null ? null : profile.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(conversation.getType() == EMConversation.EMConversationType.GroupChat ? R.drawable.ease_group_icon : R.drawable.ease_default_avatar)
                        .error(conversation.getType() == EMConversation.EMConversationType.GroupChat ? R.drawable.ease_group_icon : R.drawable.ease_default_avatar))
                .into(holder.avatar);
        EMMessage last = conversation.getLastMessage();
        if (last != null) {
            holder.message.setText(EaseCommonUtils.getMessageDigest(last, context));
            holder.time.setText(getTimestampString(new Date(last.getMsgTime())));
        } else {
            holder.message.setText("");
            holder.time.setText("");
        }
        int unread = conversation.getUnreadMsgCount();
        if (unread > 0) {
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unread.setVisibility(View.VISIBLE);
        } else {
            holder.unread.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class Holder {
        EaseImageView avatar;
        TextView name;
        TextView message;
        TextView time;
        TextView unread;

        View build(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);

            avatar = new EaseImageView(context);
            avatar.setShapeType(EaseImageView.SHAPE_CIRCLE);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(avatar, new LinearLayout.LayoutParams((int) (46 * density), (int) (46 * density)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            name = text(context, 16, 0xFF333333);
            message = text(context, 13, 0xFF999999);
            texts.addView(name);
            texts.addView(message);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.RIGHT);
            time = text(context, 12, 0xFF999999);
            unread = text(context, 11, 0xFFFFFFFF);
            unread.setBackgroundColor(0xFFF24949);
            unread.setGravity(Gravity.CENTER);
            unread.setPadding((int) (5 * density), 0, (int) (5 * density), 0);
            side.addView(time);
            side.addView(unread);
            row.addView(side);
            row.setTag(this);
            return row;
        }

        private static TextView text(Context context, int sp, int color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setSingleLine(true);
            return view;
        }
    }
}
