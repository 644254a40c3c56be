/*
 * Shows a ConfirmDialog on the given activity and routes its three buttons to the
 * PermissionCallback: positive calls onAuthorized, negative calls onUnauthorized, and neutral logs
 * and starts an activity for a fixed Uri and action without calling the callback.
 */
package com.zx.a.storage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zx.sdk.api.PermissionCallback;

import protect.strings.StringDecoder;

public class PermissionPromptTask implements Runnable {

    public final Activity activity;
    public final PermissionCallback callback;

    public PermissionPromptTask(HandlerHolder handlerHolder, Activity activity, PermissionCallback callback) {

        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any Throwable from building or showing the dialog is reported through ErrorReporter
        // instead of reaching the thread that runs this task.
        try {

            final ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onAuthorized();
                }
            };

            dialog.negativeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onUnauthorized();
                }
            };

            // Each listener dismisses the dialog first, so it is gone before the callback or the
            // new activity runs.
            dialog.neutralListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Logger2.verbose(StringDecoder.decode("kOPfkf_AkPXOkvDMk83xn9DUkezDktPt"));
                    Uri uri = Uri.parse(StringDecoder.decode("HwMDBwRNWFgWHhNZGhgVHhsSBBIFAR4UElkUGVg"));
                    Intent intent = new Intent(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA"), uri);
                    activity.startActivity(intent);
                }
            };

            dialog.show();

        } catch (Throwable e) {
            ErrorReporter.report(e, MessageBuilder.begin(StringDecoder.decode("kvrkk8jWPjOR-f-R6vSSy86Q3eCSy_WSz89NVw")));
        }
    }
}
