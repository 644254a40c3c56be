/*
 * Holds the single client that the fetchers and uploader in this package send through, built with
 * a logging interceptor and an interceptor that fails at once when no network is available.
 */
package com.getui.gtc.net;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.http.GtHttpClient;
import com.getui.gtc.base.http.Interceptor;
import com.getui.gtc.base.http.LoggerInterceptor;
import com.getui.gtc.base.http.Response;
import com.getui.gtc.base.util.NetworkUtil;

import java.io.IOException;

import com.getui.gtc.common.log.LogUtil;

import protect.strings.StringDecoder;

public final class HttpClientHolder {
    /**
     * Created when the class is first loaded; the field is public and not final.
     */
    public static GtHttpClient httpClient = new GtHttpClient.Builder().addInterceptor(new LoggerInterceptor(LogUtil.Holder.getInstance().logger))
            .addInterceptor(new Interceptor() {
                @Override
                public final Response intercept(Interceptor.Chain chain) throws IOException {
                    if (!NetworkUtil.isNetWorkAvailable(GtcProvider.context())) {
                        // This is an IllegalStateException, not an IOException, so the
                        // server-switch loops in ConfigFetcher and LogUploader rethrow it instead
                        // of changing servers.
                        throw new IllegalStateException(StringDecoder.decode("GRIDABgFHFceBFcZGANXFgEWHhsWFRsS"));
                    }
                    return chain.proceed(chain.request());
                }
            }).build();
}
