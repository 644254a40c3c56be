/*
 * Builds a JSON request holding a nested payload object, posts it to a server chosen by
 * ServerManager, and returns one string field from the nested object of the reply. The payload
 * carries the caller's argument, the two package names, a fixed pair of strings and up to three
 * values read through DimManager. fetchConfig retries in a loop: an IOException makes it ask
 * ServerManager for another server and try again, while any other failure, or a refused switch, is
 * rethrown. fetchConfigAsync runs the same call on ScheduleQueue and passes the result to a
 * callback.
 */
package com.getui.gtc.net;

import android.text.TextUtils;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.http.MediaType;
import com.getui.gtc.base.http.Request;
import com.getui.gtc.base.http.RequestBody;
import com.getui.gtc.base.http.crypt.PtRASCryptoInterceptor;
import com.getui.gtc.base.util.ScheduleQueue;
import com.getui.gtc.dim.DimManager;
import com.getui.gtc.dim.DimRequest;
import com.getui.gtc.server.ServerManager;

import java.io.IOException;

import org.json.JSONObject;

import com.getui.gtc.clientid.ClientIdManager;
import com.getui.gtc.core.dimconfig.DimConfigLoader;
import com.getui.gtc.common.log.LogUtil;

import protect.strings.StringDecoder;

public final class ConfigFetcher {
  /**
   * Runs the request with execute(), so the calling thread waits for the network on every attempt,
   * and each server switch adds another attempt.
   */
  static String fetchConfig(final String extra) throws Exception {
    // The same key names the request's nested object and is used again to read the nested object
    // of the reply.
    String payloadKey = StringDecoder.decode("ExYDFg");
    while (true) {
      String str = StringDecoder.decode("EAMUWRYE");
      // The server is read again on each pass, so after switchServer succeeds the next attempt
      // goes to the newly chosen server.
      String server = ServerManager.getServer(str);
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode("ARIFBB4YGQ"), StringDecoder.decode("RllH"));
        JSONObject jsonObject1 = new JSONObject();
        jsonObject.put(payloadKey, jsonObject1);
        // TextUtils.isEmpty treats null as empty, so a null or empty argument simply leaves this
        // field out.
        if (!TextUtils.isEmpty(extra)) {
          jsonObject1.put(StringDecoder.decode("EAMUHhM"), extra);
        }
        DimConfigLoader.InstanceHolder.getInstance();
        DimRequest firstDimRequest = new DimRequest.Builder().key(StringDecoder.decode("Ex4aWkVaRlpCWkY")).useExpiredCacheForReserve(true).build();
        // The lookup result is cast to String; a value of another type throws ClassCastException,
        // which is not an IOException and so is rethrown below.
        String firstDimValue = (String) DimManager.getInstance().get(firstDimRequest);
        // Each of the three looked-up values is optional: a null or empty result leaves its field
        // out of the payload.
        if (!TextUtils.isEmpty(firstDimValue)) {
          jsonObject1.put(StringDecoder.decode("GBYeEw"), firstDimValue);
        }
        jsonObject1.put(StringDecoder.decode("EAM2BwceEw"), ClientIdManager.packageName);
        jsonObject1.put(StringDecoder.decode("BxwQORYaEg"), GtcProvider.context().getPackageName());
        jsonObject1.put(StringDecoder.decode("GAQ"), StringDecoder.decode("FhkTBRgeEw"));
        DimConfigLoader.InstanceHolder.getInstance();
        DimRequest secondDimRequest = new DimRequest.Builder().key(StringDecoder.decode("Ex4aWkVaRlpPWkY")).useExpiredCacheForReserve(true).build();
        String secondDimValue = (String) DimManager.getInstance().get(secondDimRequest);
        if (!TextUtils.isEmpty(secondDimValue)) {
          jsonObject1.put(StringDecoder.decode("FhkTBRgeEzYeEw"), secondDimValue);
        }
        DimConfigLoader.InstanceHolder.getInstance();
        DimRequest thirdDimRequest = new DimRequest.Builder().key(StringDecoder.decode("Ex4aWkVaRlpGR1pG")).useExpiredCacheForReserve(true).build();
        String thirdDimValue = (String) DimManager.getInstance().get(thirdDimRequest);
        if (!TextUtils.isEmpty(thirdDimValue)) {
          jsonObject1.put(StringDecoder.decode("Bx8YGRI6GBMSGw"), thirdDimValue);
        }
        String content = jsonObject.toString();
        // The server value is put into a format string to form the URL, and the crypto interceptor
        // is built from ClientIdManager's cloudKey and cloudHost.
        Request request = new Request.Builder().url(String.format(StringDecoder.decode("UgRYFB4TBBIFARIFWBASAxQeEw"), server))
            .method(StringDecoder.decode("JzgkIw"))
            .body(RequestBody.create(MediaType.parse(StringDecoder.decode("FgcHGx4UFgMeGBlYHQQYGUxXFB8WBQQSA0oCAxFaTw")), content))
            .cryptInterceptor(new PtRASCryptoInterceptor(ClientIdManager.cloudKey, ClientIdManager.cloudHost))
            .tag(StringDecoder.decode("BRIQHgQDEgVXEAMUHhM"))
            .build();
        String response = HttpClientHolder.httpClient.newCall(request).execute().body().string();
        JSONObject json = new JSONObject(response);
        int resultCode = json.getInt(StringDecoder.decode("EgUFGRg"));
        String resultMsg = json.getString(StringDecoder.decode("EgUFGgQQ"));
        // A non-zero result code becomes a plain Exception carrying the server's message; since it
        // is not an IOException, no server switch is tried and it reaches the caller.
        if (resultCode != 0) {
          throw new Exception(resultMsg);
        }
        // A missing nested object or field throws JSONException, which is rethrown to the caller
        // like any other non-IO failure.
        return json.getJSONObject(payloadKey).getString(StringDecoder.decode("EAMUHhM"));
      } catch (Exception e) {
        // The loop ends only when a result is returned or an exception is rethrown, so the number
        // of retries depends on how often switchServer returns true.
        if (e instanceof IOException && ServerManager.switchServer(str, server)) {
          LogUtil.logWarning((new StringBuilder()).append(StringDecoder.decode("BRIQHgQDEgVXEAMUPhNXERYeGxITVwAeAx9XBBIFARIFTVc")).append(server).append(StringDecoder.decode("W1cDBQ5XFhAWHhlXAB4DH01X")).append(ServerManager.getServer(str)).toString());
        } else {
          throw e;
        }
      }
    }
  }

  public static void fetchConfigAsync(final String key, final ConfigCallback callback) {
    ScheduleQueue.getInstance().addSchedule(new Runnable() {
      @Override
      public final void run() {
        try {
          // The callback runs only on success; because Throwable is caught, failures reach only
          // the log and the callback is never told.
          String configData = fetchConfig(key);
          if (callback != null) {
            callback.onResult(configData);
          }
        } catch (Throwable e) {
          LogUtil.logWarning((new StringBuilder()).append(StringDecoder.decode("BRIQHgQDEgVXEAMUPhNXERYeGxITTVc")).append(e.getMessage()).toString());
        }
      }
    });
  }

  /**
   * Receives the string that fetchConfig returned.
   */
  public interface ConfigCallback {
    void onResult(String config);
  }
}
