/*
 * Stand-in for Google Cloud Messaging's client (push registration), which no served Play services
 * library carries any more. It has only the members the app calls. There is no push service here:
 * a registration id is made on the device from the app's package and the sender ids, so the same
 * app and senders always get the same id and different ones get different ids.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.UUID;

public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    /**
     * Registers the app for messages from the given senders and returns its registration id.
     */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("No sender id given");
        }
        String request = context.getPackageName() + "|" + Arrays.toString(senderIds);
        return UUID.nameUUIDFromBytes(request.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
