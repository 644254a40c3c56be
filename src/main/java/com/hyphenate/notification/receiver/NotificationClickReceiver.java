/*
 * Handles a tapped-notification broadcast. It reads the click settings from the intent extras,
 * reports a click action to the push manager, then opens a screen. The report is sent
 * asynchronously and its callbacks only log, so the activity launch does not wait for it. The
 * action code picks the screen: 0 opens a URI, 1 opens a named activity, and any other value opens
 * the app's launcher activity.
 */
package com.hyphenate.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

import org.json.JSONObject;

import protect.strings.StringDecoder;

class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EMLog.d(StringDecoder.decode("HhkDEhkDJRIUEh4BEgU"), StringDecoder.decode("GBklEhQSHgES"));
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        // The extras must be present. getInt yields 0 when the key is absent, and 0 selects the
        // URI branch below.
        int action = extras.getInt(StringDecoder.decode("Aw4HEg"));
        String uri = extras.getString(StringDecoder.decode("GAcSGSgCBRs"));
        String packageActivityName = extras.getString(StringDecoder.decode("GAcSGSgWFAMeGBk"));
        String messageFrom = extras.getString(StringDecoder.decode("BRIHGAUD"));
        JSONObject jsonObject = new JSONObject();
        try {
            // messageFrom must hold JSON text. If it does not parse, the catch returns early and
            // no screen is opened at all.
            if (!messageFrom.isEmpty()) {
                jsonObject.put(StringDecoder.decode("BRIHGAUD"), new JSONObject(messageFrom));
            }
            jsonObject.put(StringDecoder.decode("FhQDHhgZ"), StringDecoder.decode("FBseFBw"));

            //上报Push操作
            EMClient.getInstance().pushManager().asyncReportPushAction(jsonObject.toString(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    EMLog.e(StringDecoder.decode("EhooGRgDHhEeFBYDHhgZ"), StringDecoder.decode("BRIHGAUDVwQCFBQSBAQ"));
                }

                @Override
                public void onError(int code, String error) {
                    EMLog.e(StringDecoder.decode("EhooGRgDHhEeFBYDHhgZ"), StringDecoder.decode("BRIHGAUDVxEWHhsSE01X") + code + StringDecoder.decode("V01X") + error);
                }

                @Override
                public void onProgress(int progress, String desc) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent startActivityIntent = null;
        String eventIntentFilter = StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA");
        try {
            // If the URI starts with neither accepted prefix, no intent is built and nothing is
            // launched; it does not fall through to the launcher fallback.
            if (action == 0 && !TextUtils.isEmpty(uri)) {//打开自定义页面
                if (uri.startsWith(StringDecoder.decode("HwMDB00")) || uri.startsWith(StringDecoder.decode("HwMDBwRN"))) {
                    startActivityIntent = new Intent(eventIntentFilter, Uri.parse(uri));
                }
            } else if (action == 1 && !TextUtils.isEmpty(packageActivityName)) {//打开特定页面
                // A value containing the marker is used as a data URI on the shared action.
                // Otherwise the value itself becomes the intent action.
                if (packageActivityName.contains(StringDecoder.decode("TVhY"))) {
                    startActivityIntent = new Intent(eventIntentFilter, Uri.parse(packageActivityName));
                } else {
                    startActivityIntent = new Intent(packageActivityName);
                }
            } else {
                // Reached for any other action code, or for action 0 or 1 with an empty value. For
                // example, action 1 with no activity name opens the launcher activity.
                startActivityIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            }
            if (null != startActivityIntent) {
                // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP
                // reuses an existing instance by finishing the activities above it.
                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(startActivityIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
