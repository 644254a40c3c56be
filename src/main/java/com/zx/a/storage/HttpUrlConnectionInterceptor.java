/*
 * Acts as the final step of an interceptor chain: it writes the request body to the chain's
 * already configured HttpURLConnection, then reads the status, headers, message and content type
 * and wraps them into an HttpResponse2.
 */
package com.zx.a.storage;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

public class HttpUrlConnectionInterceptor implements Interceptor2 {

    @Override
    public HttpResponse2 intercept(Chain chain) throws IOException {
        final RealInterceptorChain realChain = (RealInterceptorChain) chain;

        HttpRequest request = realChain.request;
        HttpURLConnection connection = realChain.connection;

        // The body is written only when the connection allows output, and it must be a RequestBody
        // or the cast throws ClassCastException.
        if (connection.getDoOutput() && request.body != null) {

            OutputStream os = connection.getOutputStream();
            try {
                RequestBody body = (RequestBody) request.body;
                os.write(body.content, body.offset, body.length);
            } finally {
                //写完直接关闭
                IoUtils.closeQuietly(os);
            }
        }

        // getResponseCode sends the request if needed and blocks until the status line arrives.
        final int responseCode = connection.getResponseCode();
        final Map<String, List<String>> responseHeaders = connection.getHeaderFields();

        // This default media type is kept only when the server sends no Content-Type.
        MediaType defaultType = MediaType.parse(StringDecoder.decode("AxIPA1gdBBgZTFcUHxYFBBIDSgIDEVpP"));
        // 指定媒体类型
        if (connection.getContentType() != null) {
            defaultType = MediaType.parse(connection.getContentType());
        }
        final MediaType mediaType = defaultType;
        final String message = connection.getResponseMessage();

        // 构建响应
        HttpResponse2.Builder builder = new HttpResponse2.Builder();
        builder.code = responseCode;
        builder.headers = new HashMap<>(responseHeaders);
        builder.message = message;
        // Status 200 to 299 reads the input stream and anything else the error stream, so a 404
        // body comes from getErrorStream, which may be null; getContentLength gives -1 when the
        // length is unknown.
        builder.body = BodyReader.create(mediaType, connection.getContentLength(),
                (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE
                        ? connection.getInputStream()
                        : connection.getErrorStream())
        );
        builder.request = request;

        return builder.build();
    }
}
