/*
 * Runs the default push mode, in which no vendor push service is used and the app keeps its own
 * connection alive. register starts the chat service and then schedules a periodic job bound to
 * the job service; unregister stops the service and cancels the job in the same order. The static
 * helpers catch and log exceptions, so a failure leaves the app running without the service or job
 * rather than crashing.
 */
package com.hyphenate.push.platform.normal;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMChatService;
import com.hyphenate.chat.EMJobService;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.push.platform.PushPlatform;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.Utils;

import java.util.Locale;

import protect.strings.StringDecoder;

public class NormalPush extends PushPlatform {

    private static final String TAG = StringDecoder.decode("Mjo5GAUaFhsnAgQf");

    /**
     * Shared by scheduleJob and cancelJob. cancel only removes a job that was scheduled under this
     * same id.
     */
    private static final int JOB_ID = 11;

    /**
     * This is 60 000 ms. The platform may raise periodic intervals that are below its own minimum.
     */
    private static final int PERIOD_MILLIS = 60 * 1000;

    public static void startChatService(Context context) {
        EMLog.e(TAG, StringDecoder.decode("BAMWBQM0HxYDJBIFAR4UEg"));
        try {
            Intent service = new Intent(context, EMChatService.class);
            // On newer Android versions, starting a service from the background can throw. That
            // exception is caught and logged here.
            context.startService(service);
        } catch (Exception e) {
            EMLog.e(TAG, e.getMessage());
        }
    }

    public static void stopChatService(Context context) {
        EMLog.e(TAG, StringDecoder.decode("BAMYBzQfFgMkEgUBHhQS"));
        try {
            Intent service = new Intent(context, EMChatService.class);
            context.stopService(service);
        } catch (Exception e) {
            EMLog.e(TAG, e.getMessage());
        }
    }

    public static void scheduleJob(Context context) {
        EMLog.e(TAG, StringDecoder.decode("BBQfEhMCGxI9GBU"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For two manufacturers on API 21 or 22 (LOLLIPOP up to LOLLIPOP_MR1), the method
            // returns without starting the job service or scheduling anything.
            if ((Build.MANUFACTURER.toUpperCase(Locale.ROOT).equals(StringDecoder.decode("OCcnOA"))
                    || Build.MANUFACTURER.toUpperCase(Locale.ROOT).equals(StringDecoder.decode("IT4hOA")))
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                return;
            }
            try {
                Intent service = new Intent(context, EMJobService.class);
                // The job service is started directly as well as scheduled, so it runs at once
                // instead of waiting for the first period.
                context.startService(service);

                JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, EMJobService.class));
                builder.setPeriodic(PERIOD_MILLIS);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                // Persisting a job across reboots requires the boot-completed permission. Without
                // it the scheduler throws, and the catch logs the error.
                builder.setPersisted(true);

                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode("HRgVBBQfEhMCGxIF"));
                // Scheduling with an id already in use replaces the earlier job, so repeated
                // registration does not stack jobs.
                jobScheduler.schedule(builder.build());
            } catch (Exception e) {
                EMLog.e(TAG, e.getMessage());
            }
        }
    }

    public static void cancelJob(Context context) {
        EMLog.e(TAG, StringDecoder.decode("FBYZFBIbPRgV"));
        if (Utils.isSdk21()) {
            // This is the same manufacturer and API 21–22 check as in scheduleJob, so those
            // devices skip cancelling just as they skipped scheduling.
            if ((Build.MANUFACTURER.toUpperCase(Locale.ROOT).equals(StringDecoder.decode("OCcnOA"))
                    || Build.MANUFACTURER.toUpperCase(Locale.ROOT).equals(StringDecoder.decode("IT4hOA")))
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                return;
            }
            try {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode("HRgVBBQfEhMCGxIF"));
                jobScheduler.cancel(JOB_ID);

                Intent service = new Intent(context, EMJobService.class);
                context.stopService(service);
            } catch (Exception e) {
                EMLog.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public EMPushType getPushType() {
        return EMPushType.NORMAL;
    }

    @Override
    public String getPushToken(EMPushConfig pushConfig) {
        // The default mode has no vendor token, so callers get null.
        return null;
    }

    @Override
    public void register(Context context, EMPushConfig pushConfig, PushListener pushListener) {
        startChatService(context);
        scheduleJob(context);
    }

    @Override
    public void unregister(Context context) {
        stopChatService(context);
        cancelJob(context);
    }
}
