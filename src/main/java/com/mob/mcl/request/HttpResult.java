/*
 * Wraps a response map from the MCL socket or from ApcHelper and presents it as status code,
 * headers and body for ResponseAdapter. Body bytes are rebuilt from the map on every call, and the
 * headers gain one extra entry recording fromCache.
 */
package com.mob.mcl.request;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

public class HttpResult {

    /**
     * Raw response map; when null, the status is -1, the body is the default text and only the
     * fromCache header appears.
     */
    private HashMap<String, Object> data;

    /**
     * Set true by httpPostFallback for ApcHelper replies; the one-argument constructor leaves it
     * false.
     */
    private boolean fromCache;

    public HashMap<String, Object> getData() {
        return data;
    }

    public HttpResult(HashMap<String, Object> data) {
        this.data = data;
        this.fromCache = false;
    }

    public HttpResult(HashMap<String, Object> data, boolean fromCache) {
        this.data = data;
        this.fromCache = fromCache;
    }

    /**
     * A present map is expected to hold an Integer under the status key, which the cast unboxes.
     */
    public int getStatusCode() throws IOException {
        if (this.data != null) {
            return (int) (this.data.get(StringDecoder.decode("FBgTEg")));
        }
        return -1;
    }

    /**
     * Each call encodes the body afresh into a new stream, so streams are independent and both
     * methods return equal content.
     */
    public InputStream getBodyStream() throws IOException {
        return new ByteArrayInputStream(getBodyBytes());
    }

    public InputStream getBodyStreamCopy() throws IOException {
        return new ByteArrayInputStream(getBodyBytes());
    }

    /**
     * The fromCache entry goes in first, so a response header with the same name replaces it;
     * String values become one-element lists, List values are used as they are, and other value
     * types are dropped.
     */
    public Map<String, List<String>> getHeaders() throws IOException {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        putHeader(map, StringDecoder.decode("FgcU"), String.valueOf(fromCache));
        if (this.data != null && this.data.containsKey(StringDecoder.decode("HxIWExIFBA"))) {
            HashMap<String, Object> header = (HashMap<String, Object>) this.data.get(StringDecoder.decode("HxIWExIFBA"));
            if (header != null) {
                for (Map.Entry<String, Object> entry : header.entrySet()) {
                    if (entry.getValue() instanceof String) {
                        List<String> valueList = new ArrayList<String>();
                        valueList.add((String) entry.getValue());
                        map.put(entry.getKey(), valueList);
                    } else if (entry.getValue() instanceof List) {
                        map.put(entry.getKey(), (List<String>) entry.getValue());
                    }
                }
            }
        }
        return map;
    }

    /**
     * Uses the body string when its key is present, otherwise a decoded default, encoded with the
     * platform default charset.
     */
    private byte[] getBodyBytes() {
        String b;
        if (this.data != null && this.data.containsKey(StringDecoder.decode("FRgTDg"))) {
            b = (String) this.data.get(StringDecoder.decode("FRgTDg"));
        } else {
            b = StringDecoder.decode("DAo");
        }
        return b.getBytes();
    }


    private void putHeader(HashMap<String, List<String>> headers, String key, String value) {
        List<String> valueList = new ArrayList<String>();
        valueList.add(value);
        headers.put(key, valueList);
    }
}
