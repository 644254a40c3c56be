/*
 * Plays a short vibration and the default notification sound for an incoming message when the
 * notification, vibrate and sound settings of `DemoModel` allow it. Calls closer than one second
 * apart are dropped. The method is synchronized, so concurrent callers see and update the same
 * `lastNotifyTime` one at a time.
 */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoModel;

/**
 * 新消息提醒：按聊天设置（通知、声音、震动）震动并播放系统提示音；两次提醒至少间隔 1 秒。
 */
public class EaseNotifier {

    /**
     * Minimum gap in milliseconds between two alerts; a call at 1500 ms after the previous one
     * goes through, one at 900 ms is dropped.
     */
    private static final long MIN_INTERVAL = 1000L;
    /**
     * Vibrator pattern of alternating off/on durations in milliseconds, starting with a 0 ms wait.
     */
    private static final long[] VIBRATION = {0, 180, 80, 120};

    private final Context appContext;
    private final DemoModel model;
    /**
     * Time of the last call that passed the interval check; it stays 0 until then, so the first
     * message always passes that check.
     */
    private long lastNotifyTime;

    public EaseNotifier(Context context, DemoModel model) {
        this.appContext = context.getApplicationContext();
        this.model = model;
    }

    public synchronized void vibrateAndPlayTone(EMMessage message) {
        if (message == null || !model.getSettingMsgNotification()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime < MIN_INTERVAL) {
            return;
        }
        // The timestamp is recorded before the ringer-mode check, so a message suppressed by
        // silent mode still starts a new one-second window.
        lastNotifyTime = now;
        try {
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            if (model.getSettingMsgVibrate()) {
                Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // A repeat index of -1 plays the pattern once without looping.
                    vibrator.vibrate(VIBRATION, -1);
                }
            }
            if (model.getSettingMsgSound()) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone ringtone = RingtoneManager.getRingtone(appContext, uri);
                // A tone that is already sounding is not restarted.
                if (ringtone != null && !ringtone.isPlaying()) {
                    ringtone.play();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
