package com.zx.a.storage;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import protect.strings.StringDecoder;

/**
 * 响应体
 */
public abstract class BodyReader implements Closeable {
    /**
     * Reads the whole content and decodes it with the character set from {@link #getCharset()}.
     */
    public final String readString() throws IOException {
        return new String(readBytes(), getCharset());
    }

    /**
     * Returns the character set named by the media type, or the default character set if the
     * media type names none or names an unsupported one.
     */
    public Charset getCharset() {
        // Every BodyReader is assumed to be a BodyReaderImpl. Any other subclass fails with
        // ClassCastException here, in readBytes and in close.
        MediaType2 contentType = ((BodyReaderImpl)this).mediaType;
        // This charset applies when there is no media type or the media type names no charset.
        String defaultCharsetName = StringDecoder.decode("IiMxWk8");
        Charset charset;
        if (contentType != null) {
            charset = Charset.forName(defaultCharsetName);
            try {
                String charsetName = contentType.charset;
                if (charsetName != null) {
                    charset = Charset.forName(charsetName);
                }
            } catch (IllegalArgumentException e) {
                // unsupported or illegal charset name: keep the default
            }
        } else {
            charset = Charset.forName(defaultCharsetName);
        }
        return charset;
    }

    public static BodyReader create(MediaType2 contentType, long contentLength, final InputStream content) {
        // A null stream is rejected when the body is created, so readBytes and close never see a
        // null source.
        if (content == null) throw new NullPointerException(StringDecoder.decode("FQ4DElcEAwUSFhpXHgRXGQIbGw") );
        return new BodyReaderImpl(contentType, contentLength, content);
    }

    /**
     * Returns the remaining response data.
     *
     * @throws IOException if the declared length is too large or does not match the bytes read.
     */
    public final byte[] readBytes() throws IOException {
        long contentLength = ((BodyReaderImpl)this).contentLength;
        // A declared length above Integer.MAX_VALUE cannot fit in one byte array, so it fails
        // before reading. -1 (unknown) passes.
        if (contentLength > Integer.MAX_VALUE) {
            throw new IOException(StringDecoder.decode("NBYZGRgDVxUCERESBVcSGQMeBRJXFRgTDlcRGAVXFBgZAxIZA1cbEhkQAx9NVw") + contentLength);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream is = ((BodyReaderImpl)this).source;
        try {
            int bytesRead;
            byte[] buffer = new byte[1024];
            // The stream is read to its end 1024 bytes at a time and is closed even if a read
            // fails. The body can therefore be read only once.
            while ((bytesRead = is.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
        } finally {
            IoUtils.close(is);
        }

        byte[] bytes = bos.toByteArray();
        // -1 skips the check. Otherwise, for example, a declared 100 with 90 bytes read throws,
        // and by then the stream is already closed.
        if (contentLength != -1 && contentLength != bytes.length) {
            throw new IOException(StringDecoder.decode("NBgZAxIZA1o7EhkQAx9XXw") + contentLength + StringDecoder.decode("XlcWGRNXBAMFEhYaVxsSGRADH1df") + bytes.length + StringDecoder.decode("XlcTHgQWEAUSEg"));
        }
        return bytes;
    }

    @Override
    public void close() {
        IoUtils.close(((BodyReaderImpl)this).source);
    }

    /**
     * Body backed by a stream, with its media type and declared length (-1 if unknown).
     */
    static final class BodyReaderImpl extends BodyReader {
        final MediaType2 mediaType;
        final long contentLength;
        final InputStream source;

        BodyReaderImpl(MediaType2 mediaType, long contentLength, InputStream source) {
            this.mediaType = mediaType;
            this.contentLength = contentLength;
            this.source = source;
        }
    }
}
