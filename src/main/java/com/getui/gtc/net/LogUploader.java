/*
 * Posts log text as a JSON object holding fixed fields, the try count, the client id and the
 * content encoded by IOUtils.encode, through a crypto interceptor. Like ConfigFetcher it loops,
 * switching servers on an IOException and rethrowing anything else. The reply body is never read:
 * any call that completes counts as success, and the server is confirmed to ServerManager.
 */
package com.getui.gtc.net;

import com.getui.gtc.base.http.MediaType;
import com.getui.gtc.base.http.Request;
import com.getui.gtc.base.http.RequestBody;
import com.getui.gtc.base.http.Response;
import com.getui.gtc.base.http.crypt.GtRASCryptoInterceptor;
import com.getui.gtc.base.util.io.IOUtils;
import com.getui.gtc.server.ServerManager;

import java.io.IOException;

import org.json.JSONObject;

import com.getui.gtc.clientid.ClientIdManager;
import com.getui.gtc.common.log.LogUtil;

import protect.strings.StringDecoder;

public final class LogUploader {
  /**
   * tryCount only labels the request body, its tag and the log lines; it does not limit retries
   * here.
   */
  public static void uploadLog(String content, int tryCount) throws Exception {
    String tag = StringDecoder.decode("Aw4HElc");
    while (true) {
      Exception e;
      String str = StringDecoder.decode("EAMUWRUE");
      String server = ServerManager.getServer(str);
      try {
        Request request = new Request.Builder()
            .url(String.format(StringDecoder.decode("UgRYFgceWQcfB0gRGAUaFgNKHQQYGVEDSkY"), server))
            .method(StringDecoder.decode("JzgkIw"))
            .body(RequestBody.create(MediaType.parse(StringDecoder.decode("FgcHGx4UFgMeGBlYHQQYGUxXFB8WBQQSA0oCAxFaTw")), (new JSONObject())
                .put(StringDecoder.decode("FhQDHhgZ"), StringDecoder.decode("AgcbGBYTKDU-"))
                .put(StringDecoder.decode("NT4jDgcS"), String.valueOf(tryCount))
                .put(StringDecoder.decode("FB4T"), ClientIdManager.clientId)
                .put(StringDecoder.decode("NT4zFgMW"), new String(IOUtils.encode(content.getBytes(), 0), StringDecoder.decode("IiMxWk8"))).toString()))
            .cryptInterceptor(new GtRASCryptoInterceptor(ClientIdManager.cloudKey, ClientIdManager.cloudHost))
            .tag((new StringBuilder()).append(StringDecoder.decode("Aw4HEg")).append(tryCount).append(StringDecoder.decode("VwMWBBxX")).toString())
            .build();
        LogUtil.logDebug((new StringBuilder()).append(tag).append(tryCount).append(StringDecoder.decode("VxMWAxZNVw")).append(content).toString());
        Response response = HttpClientHolder.httpClient.newCall(request).execute();
        // The server is confirmed only after execute returns, and before the response is closed.
        ServerManager.confirmServer(str, server);
        response.close();
        return;
      } catch (Exception w) {
        e = w;
        LogUtil.logError((new StringBuilder()).append(tag).append(tryCount).append(StringDecoder.decode("VxIFBRgFV01X")).append(e.getMessage()).toString());
        // Any other exception, or a switch that ServerManager refuses, ends the loop by rethrowing
        // to the caller.
        if (e instanceof IOException && ServerManager.switchServer(str, server)) {
          LogUtil.logError((new StringBuilder()).append(tag).append(tryCount).append(StringDecoder.decode("VxEWHhsSE1cAHgMfVwQSBQESBU1X")).append(server).append(StringDecoder.decode("W1cDBQ5XFhAWHhlXAB4DH01X")).append(ServerManager.getServer(str)).toString());
        } else {
          throw e;
        }
      }
    }
  }
}
