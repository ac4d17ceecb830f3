// Stand-in for Google's push service client (GCM), which can't be had here: register() hands back
// a registration token for this app instance, made here instead of by Google's servers.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static String _token;

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public synchronized String register(String... senderIds) throws IOException {
        if (_token == null) {
            _token = UUID.randomUUID().toString().replace("-", "");
        }
        return _token;
    }
}
