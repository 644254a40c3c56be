/*
 * Fetches a URL asynchronously, decrypts the response body with a key supplied as Base64 text, and
 * hands the text to a callback. The anonymous callback object is enqueued again on failure, so its
 * failure counter lasts across retries of one fetch, and a response resets it. Decryption errors
 * are logged and the callback is not called.
 */
package com.getui.gtc.net;

import android.util.Base64;

import com.getui.gtc.base.crypt.CryptTools;
import com.getui.gtc.base.http.Call;
import com.getui.gtc.base.http.Request;
import com.getui.gtc.base.http.Response;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import com.getui.gtc.common.log.LogUtil;

import protect.strings.StringDecoder;

public final class EncryptedFetcher {
  public static void fetchEncrypted(final String url, final String encoded, final ResultCallback callback) {
    final Request request = new Request.Builder().url(url).method(StringDecoder.decode("MDIj")).logFlags(1).tag(StringDecoder.decode("ERIDFB9XBBIFARIFBA")).build();
    HttpClientHolder.httpClient.newCall(request).enqueue(new Call.Callback() {
      // Each call to fetchEncrypted creates a new callback object, so this count belongs to a
      // single fetch.
      private int failureCount;

      @Override
      public final void onFailure(Call call, Exception exception) {
        LogUtil.logError((new StringBuilder()).append(StringDecoder.decode("MRYeGxITVldKVw")).append(call.request().url()).toString());
        LogUtil.logException(exception);
        // Retries this fetch up to three times with a growing delay
        if (failureCount < 3) {
          failureCount++;
          try {
            // The delay grows with the count: 5000 ms after the first failure, 10000 ms after the
            // second, 15000 ms after the third; a fourth failure stops retrying. An interrupted
            // sleep is ignored and the retry goes ahead at once.
            Thread.sleep((long) (failureCount * 5000));
          } catch (InterruptedException ignored) {
          }
          HttpClientHolder.httpClient.newCall(request).enqueue(this);
        }
      }

      @Override
      public final void onResponse(Call call, Response response) {
        failureCount = 0;
        byte[] responseBody = response.getBody();
        try {
          // Flag 2 is Base64.NO_WRAP.
          byte[] keyBytes = Base64.decode(encoded, 2);
          SecretKey secretKey = CryptTools.wrapperKey(StringDecoder.decode("NjIk"), keyBytes);
          // The IV is a digest of the same key bytes, so a given key always decrypts with the same
          // IV.
          IvParameterSpec iv = new IvParameterSpec(CryptTools.digest(StringDecoder.decode("OjNC"), keyBytes));
          byte[] decryptResult = CryptTools.decrypt(StringDecoder.decode("NjIkWDQxNVg5OCc2MzM-OTA"), secretKey, iv, responseBody);
          // new String without a charset decodes with the platform default charset.
          String result = new String(decryptResult);
          LogUtil.logDebug((new StringBuilder()).append(StringDecoder.decode("ERIDFB9XBBIFARIFBFcRBRgaVw")).append(call.request().url()).append(StringDecoder.decode("V00")).append(result).toString());
          if (callback != null) {
            callback.onResult(result);
          }
        } catch (Throwable cryptoException) {
          LogUtil.logException(cryptoException);
        }
      }
    });
  }

  public interface ResultCallback {
    void onResult(String result);
  }
}
