package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage: a message as a Bundle (b_3, with "from", the data keys
 * and the notification body under "gcm.notification.body"), under the names the app's code
 * reads: getData() the data payload, getNotification() the notification (null when there is none).
 */
public class RemoteMessage {

    public final Bundle b_3;

    public RemoteMessage(Bundle bundle) {
        b_3 = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<String, String>();
        for (String key : b_3.keySet()) {
            if (!key.equals("from") && !key.startsWith("gcm.") && b_3.get(key) instanceof String) {
                data.put(key, b_3.getString(key));
            }
        }
        return data;
    }

    public Notification getNotification() {
        String body = b_3.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    /** The notification part. */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
