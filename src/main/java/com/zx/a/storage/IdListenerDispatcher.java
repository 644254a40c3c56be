package com.zx.a.storage;

import com.zx.sdk.api.ZXIDListener;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

public class IdListenerDispatcher extends JsonResultHandler {

    public final ConcurrentHashMap<String, LinkedList<ZXIDListener>> listeners = new ConcurrentHashMap<>();

    /**
     * 事件回调
     */
    @Override
    public void dispatchResult(String data) {

        try {
            JSONObject object = new JSONObject(data);
            // A missing code makes getInt throw; the remaining listeners are then failed and removed
            // in the catch block.
            int retCode = object.getInt(StringDecoder.decode("FBgTEg"));
            String errMsg = object.optString(StringDecoder.decode("GhIEBBYQEg"));
            for (String iProviderTag : listeners.keySet()) {
                for (ZXIDListener listener : listeners.get(iProviderTag)) {
                    if (retCode == 0) {
                        // The data field is read separately for each listener. If it is missing,
                        // the throw stops the loop and the catch fails the remaining tags.
                        listener.onSuccess(toIdResult(iProviderTag, object.getString(StringDecoder.decode("ExYDFg"))));
                    } else {
                        listener.onFailed(retCode, errMsg);
                    }
                }
                listeners.remove(iProviderTag);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            for (String iProviderTag : listeners.keySet()) {
                LinkedList<ZXIDListener> pending = listeners.remove(iProviderTag);
                if (pending == null) {
                    continue;
                }
                for (ZXIDListener listener : pending) {
                    listener.onFailed(10000, e.getMessage());
                }
            }
        }
    }

}
