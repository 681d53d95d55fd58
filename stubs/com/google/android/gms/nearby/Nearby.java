/*
 * Stand-in for Google Play services' Nearby API, which no registry here serves: only what
 * BeaconMessageReceiver calls. See README.md.
 */
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.messages.MessagesClient;

public final class Nearby {

    private Nearby() {
    }

    public static MessagesClient getMessagesClient(Context context) {
        return new MessagesClient();
    }
}
