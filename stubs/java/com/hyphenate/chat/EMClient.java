/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMClient: entry point of a small working
 * in-memory IM replacement. Sign-in does no network (the IM token is the app's business with
 * its own server): login / loginWithToken take the user name and answer onSuccess; the last
 * signed-in user is kept in SharedPreferences (file "em_client") as the real SDK keeps it, so
 * isLoggedInBefore / getCurrentUser survive a restart; logout forgets it. The managers keep
 * their data in memory (see EMChatManager). Callbacks of asynchronous calls run on the main
 * thread.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class EMClient {

    private static final int INVALID_USER_NAME = 101;
    private static final String PREFS = "em_client";
    private static final String KEY_USER = "current_user";

    private static final EMClient INSTANCE = new EMClient();

    private Context context;
    private EMOptions options = new EMOptions();
    private String currentUser;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final EMCallManager callManager = new EMCallManager();
    private final EMConferenceManager conferenceManager = new EMConferenceManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (options != null) {
            this.options = options;
        }
        this.currentUser = prefs().getString(KEY_USER, null);
    }

    public synchronized EMOptions getOptions() {
        return options;
    }

    public void login(String username, String password, EMCallBack callback) {
        signIn(username, callback);
    }

    public void loginWithToken(String username, String token, EMCallBack callback) {
        signIn(username, callback);
    }

    /** The signed-in (or last signed-in) user; "" when there is none. */
    public synchronized String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null && !currentUser.isEmpty();
    }

    /** Signs out; returns 0 (success). */
    public int logout(boolean unbindToken) {
        setCurrentUser(null);
        return 0;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMConferenceManager conferenceManager() {
        return conferenceManager;
    }

    /**
     * Packs the SDK log for sending; this stand-in keeps no log of its own, so the archive is
     * empty. Returns its path (in the app's cache directory).
     */
    public String compressLogs() throws IOException {
        Context ctx;
        synchronized (this) {
            ctx = context;
        }
        if (ctx == null) {
            throw new IOException("EMClient.init was not called");
        }
        File file = new File(ctx.getCacheDir(), "emlog.gz");
        GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(file));
        out.close();
        return file.getAbsolutePath();
    }

    private void signIn(String username, final EMCallBack callback) {
        final boolean valid = username != null && !username.trim().isEmpty();
        if (valid) {
            setCurrentUser(username.trim());
        }
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    callback.onSuccess();
                } else {
                    callback.onError(INVALID_USER_NAME, "invalid user name");
                }
            }
        });
    }

    private synchronized void setCurrentUser(String user) {
        currentUser = user;
        if (context != null) {
            SharedPreferences.Editor editor = prefs().edit();
            if (user == null) {
                editor.remove(KEY_USER);
            } else {
                editor.putString(KEY_USER, user);
            }
            editor.apply();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Runs r on the main thread, later; at once where there is no main looper. */
    static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
