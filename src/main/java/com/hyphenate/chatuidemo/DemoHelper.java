/*
 * Keeps one process-wide IM session tied to the app's logged-in user. init configures the client
 * and registers the message listener, then loginIfNeeded asks the app server for an IM token,
 * whose reply reaches onImToken through the Handler. A token login first logs out any earlier IM
 * session, then records the user and requests the friend list, which onContacts turns into
 * EaseUser entries. The fields loggingInUser, loginRequestTime, imLoginUserId and contactsUserId
 * stop repeated pushActivity calls from sending duplicate requests. init must run before any login
 * can happen, since loginIfNeeded needs appContext and the handler.
 */
package com.hyphenate.chatuidemo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.model.ImCMDMessageBean;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.libs.view.optional.util.Logx;
import com.sydedex.chat.HaoyouUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * IM 总管：初始化 IM 客户端（EMOptions 取自聊天设置），用本地服务器为当前登录用户签发的 IM token 登录，
 * 保存好友列表，把命令消息以 ImCMDMessageBean 事件（EventBus）交给界面，在应用退到后台时提醒新消息，
 * 并记录前台的 Activity（MyApplication 调 pushActivity / popActivity）。
 *
 * 命令消息的约定：类型取扩展属性 "type"（没有时取命令 action 的数字），内容取扩展属性 "contents"（JSON 数组）。
 * 类型 3 为新的好友申请（同时记入 InviteMessgeDao），类型 10 为圈子新通知数（contents = [数量, 头像]）。
 */
public class DemoHelper {

    private static final String CLASS = DemoHelper.class.getSimpleName();

    /**
     * Request codes for server replies. The handler treats the negated code as the failure reply
     * for the same request.
     */
    private static final int MSG_IM_TOKEN = 0x7201;
    private static final int MSG_CONTACTS = 0x7202;
    private static final int CMD_FRIEND_INVITATION = 3;

    /**
     * Created lazily in getInstance, which is synchronized so two threads cannot create two
     * instances.
     */
    private static DemoHelper instance;

    private Context appContext;
    private DemoModel demoModel;
    private EaseNotifier notifier;
    private Handler handler;

    /**
     * The newest activity goes at index 0, and only emptiness is read here. All access is
     * synchronized on the list itself.
     */
    private final List<Activity> activityList = new ArrayList<>();
    /**
     * A Hashtable whose every call is synchronized. The same map object is cleared and refilled,
     * never replaced, so callers holding getContactList see the updates.
     */
    private final Map<String, EaseUser> contactList = new Hashtable<>();

    /** 正在为哪个用户取 IM token（避免重复请求）。 */
    private String loggingInUser;
    /**
     * Time of the last token request. Together with loggingInUser it blocks a repeat for the same
     * user for 30 s: a request at t is skipped at t+10s and resent at t+31s.
     */
    private long loginRequestTime;
    /** 本进程里已登录 IM 的本应用用户 id。 */
    private String imLoginUserId;
    /** 已为哪个用户请求过好友列表。 */
    private String contactsUserId;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** 初始化 IM 客户端并注册消息监听；已登录本应用时随即登录 IM。 */
    public void init(Context context) {
        // Falls back to the given context when getApplicationContext returns null, so a passed
        // Activity is otherwise not kept for the process's lifetime.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        demoModel = new DemoModel(appContext);
        notifier = new EaseNotifier(appContext, demoModel);

        // The chat settings are read once, here at init, and passed to the client in init below.
        EMOptions options = new EMOptions();
        options.setAutoAcceptGroupInvitation(demoModel.isAutoAcceptGroupInvitation());
        options.setDeleteMessagesAsExitGroup(demoModel.isDeleteMessagesAsExitGroup());
        options.setAutoDownloadThumbnail(demoModel.isSetAutodownloadThumbnail());
        options.setAutoTransferMessageAttachments(demoModel.isSetTransferFileByUser());
        options.allowChatroomOwnerLeave(demoModel.isChatroomOwnerLeaveAllowed());
        EMClient.getInstance().init(appContext, options);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        // Keeps a handler that initHandler set earlier on another looper instead of replacing it.
        if (handler == null) {
            initHandler(Looper.getMainLooper());
        }
        loginIfNeeded();
    }

    /** 结果和事件在这个 Looper 的线程上处理（MainActivity 传主线程）。 */
    public void initHandler(Looper looper) {
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // A null obj becomes "", which fails JSON parsing in onImToken. The catch there
                // clears loggingInUser.
                String body = msg.obj == null ? "" : msg.obj.toString();
                switch (msg.what) {
                    case MSG_IM_TOKEN:
                        onImToken(body);
                        break;
                    case -MSG_IM_TOKEN:
                        Logx.e(CLASS + ">>>获取IM token失败>> " + body);
                        // Clearing loggingInUser lets the next loginIfNeeded retry at once instead
                        // of waiting out the 30 s.
                        loggingInUser = null;
                        break;
                    case MSG_CONTACTS:
                        onContacts(body);
                        break;
                    case -MSG_CONTACTS:
                        // 下次回到前台时再取。
                        contactsUserId = null;
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public DemoModel getModel() {
        return demoModel;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /** 好友列表，键为用户 id。 */
    public Map<String, EaseUser> getContactList() {
        return contactList;
    }

    public void pushActivity(Activity activity) {
        synchronized (activityList) {
            if (!activityList.contains(activity)) {
                // Duplicates are ignored, so one activity pushed twice still needs only one pop.
                activityList.add(0, activity);
            }
        }
        // 启动后才登录本应用、或换了账号时，在这里补登 IM。
        loginIfNeeded();
    }

    public void popActivity(Activity activity) {
        synchronized (activityList) {
            activityList.remove(activity);
        }
    }

    private boolean hasForegroundActivity() {
        synchronized (activityList) {
            return !activityList.isEmpty();
        }
    }

    /** 退出 IM：清空好友列表。 */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Local state is reset before the client logout runs, so a later loginIfNeeded starts from
        // scratch.
        contactList.clear();
        loggingInUser = null;
        imLoginUserId = null;
        contactsUserId = null;
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /** 已登录本应用、而 IM 未以该用户登录时，向本地服务器要 IM token。 */
    private void loginIfNeeded() {
        // Returns quietly until init has run and the app user is logged in.
        if (appContext == null || handler == null || !UserController.isUserLogin(appContext)) {
            return;
        }
        String userId = UserController.getBDUserInfo(appContext).getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Already logged in as this user, so the only remaining step is to load the friend list,
        // at most once per user.
        if (userId.equals(imLoginUserId) && EMClient.getInstance().isLoggedInBefore()) {
            if (!userId.equals(contactsUserId)) {
                loadContacts(userId);
            }
            return;
        }
        // A request for the same user is still in flight, or failed silently, within the last
        // 30000 ms.
        if (userId.equals(loggingInUser) && System.currentTimeMillis() - loginRequestTime < 30000L) {
            return;
        }
        loggingInUser = userId;
        loginRequestTime = System.currentTimeMillis();
        // The reply comes back to the handler as MSG_IM_TOKEN or its negation.
        NetworkConnectionIMController.GetLogin_Tonken(handler, MSG_IM_TOKEN);
    }

    /** 网关回复 Data.result：{token, imaccount}（或直接是 token 字符串）。 */
    private void onImToken(String body) {
        // The user the request was made for. It is null if logout ran before the reply arrived.
        final String userId = loggingInUser;
        try {
            // Expects {"Data": {"succeed": true, "result": ...}}. A missing Data or a false
            // succeed counts as failure.
            JSONObject data = new JSONObject(body).optJSONObject("Data");
            if (data == null || !data.optBoolean("succeed", false)) {
                Logx.e(CLASS + ">>>获取IM token失败>> " + body);
                loggingInUser = null;
                return;
            }
            Object result = data.opt("result");
            String token;
            String account = userId;
            // An object result gives the token and an optional imaccount, and the account defaults
            // to the app user id. Any other result is used as the token as-is: "abc" gives token
            // "abc" with account userId.
            if (result instanceof JSONObject) {
                token = ((JSONObject) result).optString("token", "");
                String imaccount = ((JSONObject) result).optString("imaccount", "");
                if (!TextUtils.isEmpty(imaccount)) {
                    account = imaccount;
                }
            } else {
                token = result == null ? "" : result.toString();
            }
            // Also stops a stale reply: if userId was null and no imaccount came back, account is
            // empty.
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(account)) {
                loggingInUser = null;
                return;
            }
            final String imAccount = account;
            final String imToken = token;
            final EMCallBack loginCallback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logx.d(CLASS + ">>>IM登录成功>> " + userId);
                    loggingInUser = null;
                    // Stores the app user id, not the IM account, because loginIfNeeded compares
                    // against app ids.
                    imLoginUserId = userId;
                    // Cleared before reloading so the previous user's friends do not linger.
                    contactList.clear();
                    loadContacts(userId);
                }

                @Override
                public void onError(int code, String error) {
                    Logx.e(CLASS + ">>>IM登录失败>> " + code + " " + error);
                    loggingInUser = null;
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            };
            // An existing session, possibly for another account, is logged out first, and the
            // login runs in its success callback. A failed logout abandons this attempt.
            if (EMClient.getInstance().isLoggedInBefore()) {
                EMClient.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        EMClient.getInstance().loginWithToken(imAccount, imToken, loginCallback);
                    }

                    @Override
                    public void onError(int code, String error) {
                        Logx.e(CLASS + ">>>IM退出失败>> " + code + " " + error);
                        loggingInUser = null;
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            } else {
                EMClient.getInstance().loginWithToken(imAccount, imToken, loginCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse error clears loggingInUser so the next attempt is not blocked.
            loggingInUser = null;
        }
    }

    private void loadContacts(String userId) {
        // Set before the request so repeated loginIfNeeded calls do not resend it. The failure
        // reply resets it.
        contactsUserId = userId;
        HaoyouUtils.get_Haoyou_All_list(handler, MSG_CONTACTS);
    }

    /** 好友列表回复：Data.result 为用户数组。 */
    private void onContacts(String body) {
        try {
            JSONObject data = new JSONObject(body).optJSONObject("Data");
            JSONArray result = data == null ? null : data.optJSONArray("result");
            if (result == null) {
                return;
            }
            // Built in a separate map and copied in only after the loop, so contactList is cleared
            // only when a result array arrived. Entries without a userid are skipped, and a
            // repeated userid keeps the last entry.
            Map<String, EaseUser> users = new Hashtable<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.optJSONObject(i);
                if (item == null || TextUtils.isEmpty(item.optString("userid"))) {
                    continue;
                }
                // The username is the imaccount, or the userid when imaccount is missing:
                // {"userid": "42"} gives "42".
                EaseUser user = new EaseUser(item.optString("imaccount", item.optString("userid")));
                user.setUserid(item.optString("userid"));
                user.setImaccount(item.optString("imaccount"));
                user.setNickname(item.optString("username"));
                user.setAvatar(item.optString("avatar"));
                user.setContent(item.optString("content"));
                user.setAuthpic(item.optString("authpic"));
                user.setVippic(item.optString("vippic"));
                user.setOfficialpic(item.optString("officialpic"));
                user.setIdentityName(item.optString("identityName"));
                user.setWikinum(item.optString("wikinum"));
                users.put(item.optString("userid"), user);
            }
            contactList.clear();
            contactList.putAll(users);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // 前台的页面自己提醒；应用在后台时由这里提醒。
            if (!hasForegroundActivity() && notifier != null) {
                for (EMMessage message : messages) {
                    notifier.vibrateAndPlayTone(message);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                final ImCMDMessageBean bean = toEvent(message);
                if (bean.getType() == CMD_FRIEND_INVITATION && appContext != null) {
                    // The invitation is saved under the current IM user, with the first contents
                    // item as the reason or "" when contents is empty.
                    String reason = bean.getContents().isEmpty() ? "" : bean.getContents().get(0);
                    new InviteMessgeDao(appContext).saveMessage(EMClient.getInstance().getCurrentUser(),
                            new InviteMessgeDao.InviteMessage(message.getFrom(), reason, message.getMsgTime()));
                }
                // The EventBus post runs on the handler's looper thread when there is a handler,
                // otherwise on the thread that called the listener.
                Runnable post = new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(bean);
                    }
                };
                if (handler != null) {
                    handler.post(post);
                } else {
                    post.run();
                }
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    private static ImCMDMessageBean toEvent(EMMessage message) {
        // -1 marks a missing attribute. The command action is then parsed, so " 10 " trims to 10,
        // and an unparsable action gives 0.
        int type = message.getIntAttribute("type", -1);
        if (type < 0 && message.getBody() instanceof EMCmdMessageBody) {
            try {
                type = Integer.parseInt(((EMCmdMessageBody) message.getBody()).action().trim());
            } catch (Exception e) {
                type = 0;
            }
        }
        List<String> contents = new ArrayList<>();
        JSONArray array = null;
        try {
            // A failure here is caught and leaves contents empty.
            array = message.getJSONArrayAttribute("contents");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optString turns numbers into text, so [5, "url"] gives "5" and "url".
                contents.add(array.optString(i));
            }
        }
        // Negative types become 0, so a message with neither attribute nor command body gets type
        // 0.
        return new ImCMDMessageBean(Math.max(type, 0), contents, message.getMsgTime());
    }
}
