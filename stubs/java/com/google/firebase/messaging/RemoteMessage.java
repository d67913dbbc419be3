/*
 * Stand-in for Firebase's RemoteMessage (firebase-messaging is served only AndroidX-era): one push message read
 * from the extras of the MESSAGING_EVENT intent that delivers it. "from" and "message_id" are its sender and id,
 * "title"/"body" with "notification" = "true" make its notification part, every other extra is its data.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public String getMessageId() {
        return extras.getString("message_id");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            // Every other extra, title and body included, lands in the data map; the library keeps
            // notification and reserved google keys out of it.
            if (!key.equals("from") && !key.equals("message_id") && !key.equals("notification")) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        return data;
    }

    public Notification getNotification() {
        return "true".equals(extras.getString("notification")) ? new Notification(extras) : null;
    }

    public static class Notification {
        private final Bundle extras;

        Notification(Bundle extras) {
            this.extras = extras;
        }

        public String getTitle() {
            return extras.getString("title");
        }

        public String getBody() {
            return extras.getString("body");
        }
    }
}
