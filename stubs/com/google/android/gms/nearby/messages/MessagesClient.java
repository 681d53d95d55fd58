/*
 * Stand-in for Google Play services' Nearby Messages client: it reads the message that a found or
 * lost intent carries in its extras (EXTRA_FOUND or EXTRA_LOST, the message's content as bytes).
 * See README.md.
 */
package com.google.android.gms.nearby.messages;

import android.content.Intent;

public class MessagesClient {

    public static final String EXTRA_FOUND = "com.google.android.gms.nearby.messages.FOUND";
    public static final String EXTRA_LOST = "com.google.android.gms.nearby.messages.LOST";

    public void handleIntent(Intent intent, MessageListener listener) {
        byte[] found = intent.getByteArrayExtra(EXTRA_FOUND);
        if (found != null) {
            listener.onFound(new Message(found));
        }
        byte[] lost = intent.getByteArrayExtra(EXTRA_LOST);
        if (lost != null) {
            listener.onLost(new Message(lost));
        }
    }
}
