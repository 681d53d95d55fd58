/*
 * Stand-in for Google Play services' Nearby message: a beacon's content. See README.md.
 */
package com.google.android.gms.nearby.messages;

public class Message {

    private final byte[] content;

    public Message(byte[] content) {
        this.content = content;
    }
}
