/*
 * Stand-in for Firebase Cloud Messaging's Constants.MessagePayloadKeys: splits the app's own
 * data keys from the keys the messaging service adds to a notification Intent.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Constants {

    private Constants() {
    }

    public static final class MessagePayloadKeys {

        private MessagePayloadKeys() {
        }

        /** The String extras that are not reserved by the messaging service. */
        public static Map<String, String> extractDeveloperDefinedPayload(Bundle bundle) {
            Map<String, String> data = new HashMap<>();
            if (bundle == null) {
                return data;
            }
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !isReserved(key)) {
                    data.put(key, (String) value);
                }
            }
            return data;
        }

        private static boolean isReserved(String key) {
            return key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                    || key.equals("message_type") || key.equals("collapse_key");
        }
    }
}
