/*
 * Fills in missing request headers before passing the request down the chain, and unwraps
 * gzip-encoded response bodies. The request is copied into a builder, which gets content-type and
 * either a length or a chunked-transfer header from the body. Host, agent and accept-encoding
 * headers are added only when absent. The chain then proceeds with a connection opened from the
 * URL. When this interceptor itself asked for gzip and the response reports gzip, the body is
 * replaced by a GZIPInputStream-backed reader and the now-stale headers are dropped.
 */
package com.zx.a.storage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import protect.strings.StringDecoder;

/**
 * 补全请求头，并在需要时透明解压 gzip 响应
 */
public class GzipInterceptor implements Interceptor2 {
    @Override
    public HttpResponse2 intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        HttpRequest originalRequest = realChain.request;

        HttpRequest.Builder builder = new HttpRequest.Builder(originalRequest);

        // The connection is opened here and handed to proceed, and it is also disconnected here if
        // decompression fails.
        HttpURLConnection connection = (HttpURLConnection) originalRequest.url.openConnection();
        RequestBody3 requestBody = originalRequest.body;
        String contentLengthKey = StringDecoder.decode("NBgZAxIZA1o7EhkQAx8");
        if (null != requestBody) {
            MediaType2 mediaType = ((RequestBody2) requestBody).mediaType;
            if (mediaType != null) {
                builder.headers.put(StringDecoder.decode("NBgZAxIZA1ojDgcS"), mediaType.contentType);
            }
            long contentLength = ((RequestBody2) requestBody).contentLength;
            String transferEncodingKey = StringDecoder.decode("IwUWGQQREgVaMhkUGBMeGRA");
            // A known length sets the length header and removes the chunked one, and -1 does the
            // reverse, so the two headers never both remain.
            if (contentLength != -1) {
                builder.headers.put(contentLengthKey, Long.toString(contentLength));
                builder.headers.remove(transferEncodingKey);
            } else {
                builder.headers.put(transferEncodingKey, StringDecoder.decode("FB8CGRwSEw"));
                builder.headers.remove(contentLengthKey);
            }
        }
        String hostKey = StringDecoder.decode("PxgEAw");
        String host = originalRequest.headers.get(hostKey);
        // Added only when the caller did not set it. The value comes from URL.getHost(), plus the
        // port when it is not the default one.
        if (null == host) {
            String hostAndPort = originalRequest.url.getHost();
            int port = originalRequest.url.getPort();
            // For example, port 8080 on an http URL gives "host:8080", while no explicit port (-1)
            // or 443 on https leaves the bare host.
            if (port != -1 && port != originalRequest.url.getDefaultPort()) {
                hostAndPort = hostAndPort + ":" + port;
            }
            builder.headers.put(hostKey, hostAndPort);
        }

        String uaKey = StringDecoder.decode("NBgZGRIUAx4YGQ");
        // The agent header is set only when the caller left it unset, so a caller's own value
        // wins.
        if (null == originalRequest.headers.get(uaKey)) {
            builder.headers.put(uaKey, StringDecoder.decode("PBISB1o2Gx4BEg"));
        }

        String acceptEncodingKey = StringDecoder.decode("NhQUEgcDWjIZFBgTHhkQ");
        String gzip = StringDecoder.decode("EA0eBw");
        // only ask for gzip ourselves when the caller set neither of these headers
        boolean isTransparent = null == originalRequest.headers.get(acceptEncodingKey)
                && null == originalRequest.headers.get(StringDecoder.decode("JRYZEBI"));
        if (isTransparent) {
            builder.headers.put(acceptEncodingKey, gzip);
        }
        HttpResponse2 originalResponse = ((RealInterceptorChain) chain).proceed(new HttpRequest(builder), connection);

        HttpResponse2.Builder responseBuilder = new HttpResponse2.Builder(originalResponse);
        // The returned response carries the caller's original request, not the copy with added
        // headers.
        responseBuilder.request = originalRequest;
        String contentEncodingKey = StringDecoder.decode("NBgZAxIZA1oyGRQYEx4ZEA");
        // Decoding happens only when gzip was requested here, so a caller who chose an encoding
        // itself receives the raw bytes.
        if (isTransparent
                && gzip.equalsIgnoreCase(originalResponse.header(contentEncodingKey))
                && null != originalResponse.body) {
            BodyReader responseBody = originalResponse.body;
            try {
                // The length is -1 because the decompressed size is unknown, which also makes
                // readBytes skip its length check.
                responseBuilder.body = BodyReader.create(((BodyReader.BodyReaderImpl)responseBody).mediaType, -1, new GZIPInputStream(((BodyReader.BodyReaderImpl)originalResponse.body).source));
            } catch (IOException e) {
                // The GZIPInputStream constructor reads the gzip header and can throw, so the raw
                // stream is closed and the connection dropped before rethrowing.
                try {
                    ((BodyReader.BodyReaderImpl)originalResponse.body).source.close();
                } catch (IOException ignored) {
                }
                connection.disconnect();
                throw e;
            }
            // These two headers describe the compressed payload and would mislead readers of the
            // decompressed body.
            responseBuilder.headers.remove(contentEncodingKey);
            responseBuilder.headers.remove(contentLengthKey);
        }
        return responseBuilder.build();
    }
}
