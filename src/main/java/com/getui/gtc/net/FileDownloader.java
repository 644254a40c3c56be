/*
 * Downloads the URL held in a config item's token field into a file, after a per-key rate check
 * kept in ConfigManager's frequencyStore. The check reads and writes the stored count and time on
 * each call, so every call both consults and advances the limit.
 */
package com.getui.gtc.net;

import com.getui.gtc.base.http.Request;
import com.getui.gtc.base.http.Response;

import java.io.File;

import com.getui.gtc.db.ConfigManager;
import com.getui.gtc.entity.ConfigBundle;

import protect.strings.StringDecoder;

public final class FileDownloader {
  public static void downloadFile(ConfigBundle.ConfigItem configItem, String path) throws Exception {
    // A limited key throws before any request is made.
    if (checkRateLimit(configItem)) {
      throw new RuntimeException(StringDecoder.decode("Ix8SVxMYABkbGBYTVwUSBgISBANXHgRXAhkCBAIWG1tXAxgYVxoWGQ5XAx4aEgRXHhlXFlcEHxgFA1cDHhoS"));
    }
    Request request = new Request.Builder()
        .url(configItem.token)
        .method(StringDecoder.decode("MDIj"))
        .logFlags(1)
        .build();
    Response response = HttpClientHolder.httpClient.newCall(request).execute();
    // A response without a body is turned into a RuntimeException instead of writing a file.
    if (response.body() == null) {
      throw new RuntimeException(StringDecoder.decode("FBYZVxkYA1cEFgESVxEeGxJbVxUYEw5XHgRXGQIbGw"));
    } else {
      response.body().file(new File(path));
    }
  }

  // Counts downloads per key within an hour; after ten the key is blocked (count -1) until an hour has passed
  private static boolean checkRateLimit(ConfigBundle.ConfigItem configItem) {
    int count = ConfigManager.ManagerHolder.getInstance().frequencyStore.getCount(configItem.key);
    long time = ConfigManager.ManagerHolder.getInstance().frequencyStore.getLastTime(configItem.key);
    long timeInMillis = System.currentTimeMillis();
    boolean limited = true;
    // Worked example: after a reset stores 0, ten more calls within the hour raise the count to
    // 10; the next call stores -1 with the current time and is refused.
    if (count >= 10) {
      count = -1;
      time = timeInMillis;
    } else {
      long elapsed = timeInMillis - time;
      // A blocked key stays refused, with its values written back unchanged, until more than
      // 3600000 ms have passed since the block began.
      if (count < 0) {
        if (elapsed > 3600000L) {
          time = timeInMillis;
          count = 0;
          limited = false;
        }
      } else {
        if (elapsed > 3600000L) {
          time = timeInMillis;
          count = 0;
        } else {
          count++;
        }
        limited = false;
      }
    }
    // Written back in every branch, including the refused ones.
    ConfigManager.ManagerHolder.getInstance().frequencyStore.update(configItem.key, time, count);
    return limited;
  }
}
