/*
 * Builds the HTTP stack for Dagger: certificate and hostname checkers, two interceptors, an
 * OkHttpClient, a Retrofit instance and the ApiService made from it. Each provider consumes the
 * previous one's output. An ApiService call therefore goes through Retrofit, then
 * CustomInterceptor, then the logging interceptor, then the network. Certificate and host checks
 * are passed on to the platform defaults.
 */
package com.telbelix.di.modules;

import com.braredex.foreignexchangeeye.sls.SlsManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.telbelix.model.api.ApiService;
import com.telbelix.model.api.StringConverterFactory;
import com.telbelix.model.util.EntityUtils;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {

    /**
     * 提供 OkHttp 的 TrustAllCerts
     */
    @Provides
    @Reusable
    TrustAllCerts provideTrustAllCerts() {
        return new TrustAllCerts();
    }

    /**
     * 提供 OKHttp 的 TrustAllHostnameVerifier
     */
    @Provides
    @Reusable
    TrustAllHostnameVerifier provideTrustAllHostnameVerifier() {
        return new TrustAllHostnameVerifier();
    }

    /**
     * 提供 OKHttp 的 拦截器 log
     */
    @Provides
    @Reusable
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {

        // Each logged line goes to DUtils at debug level after URL decoding. If decoding throws,
        // the raw line is logged at error level instead.
        return new HttpLoggingInterceptor(message -> {
            try {
                // 用%25替换 %符号，再进行URL解码
                message = message.replace("%", "%25");
                DUtils.dLog("Http_Response ===>>>" + URLDecoder.decode(message, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
                DUtils.eLog("Http_Response ===>>>" + message);
            }
        });
    }

    /**
     * 提供 OKHttp 的 拦截器 custom (也就是自定义 拦截器)
     */
    @Provides
    @Reusable
    CustomInterceptor provideCustomInterceptor() {
        return new CustomInterceptor();
    }

    /**
     * 提供 OkHttp
     * @param loggingInterceptor 想要使用的 log 拦截器
     * @param trustAllCerts 证书校验
     * @param hostnameVerifier host地址 校验
     * @param customInterceptor 自定义 的log拦截器
     * @return okhttp
     */
    @Provides
    @Reusable
    OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor, TrustAllCerts trustAllCerts,
                                     TrustAllHostnameVerifier hostnameVerifier, CustomInterceptor customInterceptor) {
        // 不输出 log 拦截器的日志
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // At level NONE the logging interceptor passes requests on without writing lines, so the
        // logger above receives nothing. The socket factory wraps its own TrustAllCerts, while the
        // injected one is handed to OkHttp as the trust manager. Connects may take 30 s, reads and
        // writes 20 s each. CustomInterceptor is added first, so the logging interceptor sees its
        // rewritten request.
        return new OkHttpClient.Builder()
                .sslSocketFactory(createSSLSocketFactory(), trustAllCerts)
                .hostnameVerifier(hostnameVerifier)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(customInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * Makes a TLS context whose trust manager is a fresh TrustAllCerts. If getting or initialising
     * the context throws, the trace is printed and null is returned.
     */
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sSLSocketFactory;
    }

    /**
     * 提供 Retrofit
     * @param okHttpClient okhttp
     * @param baseUrl 访问地址 (常量)
     * @return Retrofit
     */
    @Provides
    @Reusable
    Retrofit provideRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        // Converters are tried in the order added: StringConverterFactory first, then Gson with
        // the shared EntityUtils.gson for types the first does not handle. The RxJava2 adapter
        // lets ApiService methods return RxJava 2 types.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(EntityUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
    /**
     * 提供 ApiService
     * @param retrofit 通过自定义的 retrofit
     * @return ApiService
     */
    @Provides
    @Reusable
    ApiService provideApiService(Retrofit retrofit) {
        // Every ApiService call runs through the Retrofit and OkHttpClient above.
        return retrofit.create(ApiService.class);
    }


    /*---------------------------------------- 很多重要工具方法 ---------------------------------------------*/

    /**
     * 重写 OKhttp log 日志拦截器 方便查看内容
     */
    public class CustomInterceptor implements Interceptor {
        /**
         * Logs the outgoing body and URL and resends the request with fixed User-Agent and Accept
         * headers, keeping the same method and body. It reports any reply whose status is not
         * exactly 200.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            DUtils.iLog("Http_Log ===>>> body:" + request.body());

            DUtils.iLog("Http_Log ===>>> url:" + request.url());

            // header() replaces any value already set under that name, so these two override
            // whatever the caller supplied.
            Request newReq = request.newBuilder()
                    //设置User-Agent为支持移动设备的http协议
                    .header("User-Agent", "android")
                    //设置接收请求的媒体类型，为常见的json类型
                    .header("Accept", "application/vnd.yourapi.v1.full+json")
                    //重写调用方法
                    .method(request.method(), request.body())
                    .build();

            DUtils.iLog("Http_Log ===>>> request_body:" + newReq.body());
            DUtils.iLog("Http_Log ===>>> request_toString:" + newReq.toString());

            Response response = chain.proceed(newReq);
            ResponseBody body = response.body();
            // Every code other than 200 counts, 201 and 204 included. For example, a 404 has its
            // body logged at error level and uploaded with the URL through SlsManager.
            if (response.code() != 200) {
                // 读取副本，原响应体留给调用方
                String errorMsg = null == body ? "no error msg" : response.peekBody(Long.MAX_VALUE).string();
                DUtils.eLog("Response_Log : Http_Log ===>>> error body:" + errorMsg
                        + "; Response msg = " + response.message());
                SlsManager.upLoadErrorLogStatic(newReq.url().toString(), errorMsg);
            }

            // The response is returned unchanged whatever its status; errors are only logged.
            return response;
        }
    }

    /**
     * 验证当前的host地址是否与服务器地址一致
     */
    public class TrustAllHostnameVerifier implements HostnameVerifier {
        /**
         * A host passes only if the platform's default HttpsURLConnection verifier accepts it for
         * this session.
         */
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * 验证https 请求证书，交给系统默认的证书校验
     */
    public class TrustAllCerts implements X509TrustManager {
        /**
         * Looked up once per instance at construction. It stays null if the lookup throws or finds
         * no X509 manager.
         */
        private final X509TrustManager defaultTrustManager = createDefaultTrustManager();

        /**
         * A null KeyStore makes the factory use the platform's default trust store; the first
         * X509TrustManager found is used.
         */
        private X509TrustManager createDefaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
            // With no default manager, every check throws, so no certificate chain is accepted.
            if (defaultTrustManager == null) {
                throw new CertificateException("No default trust manager");
            }
            defaultTrustManager.checkClientTrusted(arg0, arg1);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
            if (defaultTrustManager == null) {
                throw new CertificateException("No default trust manager");
            }
            defaultTrustManager.checkServerTrusted(arg0, arg1);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            if (defaultTrustManager != null) {
                return defaultTrustManager.getAcceptedIssuers();
            }
            // Without a default manager an empty array is returned rather than null.
            X509Certificate[] x509Certificates = new X509Certificate[0];
            return x509Certificates;
        }
    }


}
