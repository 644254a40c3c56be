package com.zx.a.storage;

import java.nio.charset.Charset;

import protect.strings.StringDecoder;

public abstract class RequestBody {
    /**
     * Returns a new request body that transmits {@code content}. If {@code contentType} lacks a
     * charset, the default charset is used and added to it.
     */
    public static RequestBody create(MediaType contentType, String content) {
        Charset charset = Charset.forName(StringDecoder.decode("IiMxWk8"));
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                charset = Charset.forName(StringDecoder.decode("IiMxWk8"));
                contentType = MediaType.parse(contentType + StringDecoder.decode("TFcUHxYFBBIDSgIDEVpP"));
            }
        }
        byte[] bytes = content.getBytes(charset);
        return create(contentType, bytes);
    }

    /**
     * Returns a new request body that transmits {@code content}.
     */
    public static RequestBody create(MediaType contentType, byte[] content) {
        long offset = 0;
        long byteCount = content.length;
        if ((offset | byteCount) < 0 || offset > content.length || content.length - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new RequestBody2(contentType, content.length, content, 0);
    }
}
