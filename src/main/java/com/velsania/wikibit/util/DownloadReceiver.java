/*
 * Handles download broadcasts. When the first action matches, it installs the downloaded APK found
 * at the app's download path. When the second action matches, it opens another screen. Any
 * exception is swallowed, so a bad broadcast, or one with a null action, simply does nothing.
 */
package com.velsania.wikibit.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.braredex.foreignexchangeeye.util_tool.AppVersion.PublicUtile;

import java.io.File;

import protect.strings.StringDecoder;

public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWTM4IDk7ODYzKDQ4Oic7MiMy"))) {
                // Reads the download id, with -1 used when the extra is missing; the file to
                // install is found from PublicUtile's path and name, not from this id.
                long id = intent.getLongExtra(StringDecoder.decode("Eg8DBRYoExgAGRsYFhMoHhM"), -1);
                String fileName = PublicUtile.TestApkName;
                String filePath = PublicUtile.getApkDownPath(context) + fileName;
                installApk(context,id, filePath);
            } else if (intent.getAction().equals(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWTM4IDk7ODYzKDk4Iz4xPjQ2Iz44OSg0Oz40PDIz"))) {
                Intent intent2 = new Intent(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiAoMzggOTs4NjMk"));
                // The new-task flag is needed to start an Activity from a receiver context that is
                // not an Activity.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private static void installApk(Context context,long id, String filePath) {
        DownloadManager dm = (DownloadManager) context.getSystemService(StringDecoder.decode("ExgAGRsYFhM"));
        Intent i = new Intent(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA"));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This Uri is used only to check that the download exists; the Uri actually passed to the
        // installer is built again from filePath.
        Uri downloadUri = dm.getUriForDownloadedFile(id);
        String tag = StringDecoder.decode("MxgAGRsYFhM6FhkWEBIF");
        if (downloadUri != null) {
            Log.e(tag, downloadUri.toString());
            // From Android N onward, plain file Uris cannot be shared with other apps, so a
            // FileProvider content Uri with a temporary read grant is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(filePath);
                downloadUri = FileProvider.getUriForFile(context, StringDecoder.decode("FBgaWREPEg4SWREYBRIeEBkSDxQfFhkQEhIOElkRHhsSBwUYAR4TEgU"), file);
                i.setDataAndType(downloadUri, StringDecoder.decode("FgcHGx4UFgMeGBlYARkTWRYZEwUYHhNZBxYUHBYQEloWBRQfHgES"));
            } else {
                i.setDataAndType(Uri.fromFile(new File(filePath)), StringDecoder.decode("FgcHGx4UFgMeGBlYARkTWRYZEwUYHhNZBxYUHBYQEloWBRQfHgES"));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
        } else {
            Log.e(tag, StringDecoder.decode("ExgAGRsYFhNXEgUFGAU"));
        }
    }
}
