/*
 * Static helpers with no shared state: a dp-to-pixel conversion based on the system display
 * metrics, a one-line digest of a chat message chosen by its type, and a copy of a contact's
 * fields into the conversation result bean used by the chat page.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.RecentconversationList;

/**
 * EaseUI 公共工具：dp 换算、消息摘要、联系人转会话对象资料。
 */
public class EaseCommonUtils {

    /** dp 转像素（按系统显示密度）。 */
    public static float dp2px(float dp) {
        // Resources.getSystem() needs no Context and uses the system's display density, not any
        // per-app resource configuration.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** 会话列表里显示的消息摘要：文字消息显示内容，其余按类型显示 [图片] 等。 */
    public static String getMessageDigest(EMMessage message, Context context) {
        // A null message yields an empty string rather than an exception.
        if (message == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                // A text message whose body is not an EMTextMessageBody also yields an empty
                // string.
                return message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case VOICE:
                return "[语音]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            // Message types not listed above get an empty digest.
            default:
                return "";
        }
    }

    /** 联系人资料转成聊天页使用的对方资料（hank_data）。 */
    public static RecentconversationList.DataBean.ResultBean createData(EaseUser user) {
        RecentconversationList.DataBean.ResultBean bean = new RecentconversationList.DataBean.ResultBean();
        // A null user still gets a new, empty bean, so callers never receive null.
        if (user == null) {
            return bean;
        }
        // When imid is null, the im account is used as the id. An empty-string imid is not null
        // and is kept as it is.
        bean.setImid(user.getImid() != null ? user.getImid() : user.getImaccount());
        bean.setImaccount(user.getImaccount());
        bean.setUsername(user.getNickname());
        bean.setAvatar(user.getAvatar());
        bean.setContent(user.getContent());
        bean.setAuthpic(user.getAuthpic());
        bean.setVippic(user.getVippic());
        bean.setOfficialpic(user.getOfficialpic());
        bean.setIdentityName(user.getIdentityName());
        // Every bean built here gets type 0.
        bean.setType(0);
        return bean;
    }
}
