/*
 * Loads an SDK through GtPushInterface on a dedicated HandlerThread and reports the outcome to a
 * BindCallback. The constructor starts the thread; sendLoadRequest packs five strings into a
 * Bundle and posts message 0; the handler calls loadSdk, reports, then quits the thread and clears
 * the handler field. So each instance serves one load request, and later requests are dropped.
 * pushInterface must be set before the message is handled, or the resulting exception is caught
 * and reported as false. findServiceInfo is a separate static helper that scans the app's declared
 * services.
 */
package com.getui.gtc.sdkloader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;

import com.igexin.push.GtPushInterface;

import com.getui.gtc.common.log.LogUtil;

import protect.strings.StringDecoder;

public final class SdkLoader {
  /**
   * Static and filled on first use, so every later call reuses the package info of the first
   * context given.
   */
  private static PackageInfo packageInfo;
  public GtPushInterface pushInterface;
  Handler handler;

  public SdkLoader(final BindCallback callback) {
    final HandlerThread handlerThread = new HandlerThread(StringDecoder.decode("JxsCEB4ZVz8WGRMbEgVXIx8FEhYT"));
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper()) {
      @Override
      public final void handleMessage(Message message) {
        try {
          // A negative what reports failure without loading; sendLoadRequest itself only sends 0.
          if (message.what < 0) {
            if (callback != null) {
              callback.onLoadResult(false);
            }
            return;
          }
          Bundle data = message.getData();
          boolean loadSdk = SdkLoader.this.pushInterface.loadSdk(data);
          if (callback != null) {
            callback.onLoadResult(loadSdk);
          }
        } catch (Exception e) {
          LogUtil.logException(e);
          BindCallback listener = callback;
          if (listener != null) {
            listener.onLoadResult(false);
          }
        }
        // The thread quits after the first message it handles, so any other queued message is
        // lost.
        handlerThread.quit();
        SdkLoader.this.handler = null;
      }
    };
  }

  public static Pair<ServiceInfo, Class> findServiceInfo(Context context, Class target) {
    try {
      if (packageInfo == null) {
        // Flag 4 is PackageManager.GET_SERVICES, which fills the services array.
        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4);
      }
      ServiceInfo[] se = packageInfo.services;
      if (se != null && se.length > 0) {
        for (ServiceInfo service : se) {
          try {
            // A service whose class cannot be loaded is skipped by the inner catch, and the scan
            // moves on.
            Class serviceClass = Class.forName(service.name);
            // The exact target class is skipped, so only subclasses match; the walk then checks
            // superclasses one to four levels up, since loop reaches zero before a fifth
            // superclass is tested.
            if (serviceClass != target) {
              boolean isInstance = false;
              int loop = 5;
              Class temp = serviceClass;
              // Walks at most five levels of superclasses looking for the target class
              while (temp != null && target != null && loop > 0) {
                if (temp == target) {
                  isInstance = true;
                  break;
                }
                if (temp.getSuperclass() != null) {
                  temp = temp.getSuperclass();
                  loop--;
                } else {
                  break;
                }
              }
              if (isInstance) {
                return Pair.create(service, serviceClass);
              }
            }
          } catch (Throwable e) {
          }
        }
      }
    } catch (Throwable o) {
      LogUtil.Holder.getInstance().logger.e(StringDecoder.decode("VxEeGRMwAz4aBxs0GxYEBD4ZOhYZHhESBANXEgUFGAU"), o);
    }
    // No match or any failure yields a pair of nulls, not a null pair.
    return Pair.create(null, null);
  }

  public final void sendLoadRequest(String s, String s1, String s2, String s3, String s4) {
    Bundle data = new Bundle();
    data.putString(StringDecoder.decode("Ewc"), s);
    data.putString(StringDecoder.decode("GBM"), s1);
    data.putString(StringDecoder.decode("FBk"), s2);
    data.putString(StringDecoder.decode("FhM"), s3);
    data.putString(StringDecoder.decode("EBM"), s4);
    Message message = Message.obtain();
    message.setData(data);
    message.what = 0;
    // Read into a local because the handler thread sets the field to null after its one message;
    // once it is null, the request is dropped silently.
    Handler handler = this.handler;
    if (handler != null) {
      message.setTarget(handler);
      message.sendToTarget();
    }
  }
}
