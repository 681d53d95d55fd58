/*
 * Stand-in for Google Play services' Nearby message listener. See README.md.
 */
package com.google.android.gms.nearby.messages;

public abstract class MessageListener {

    public abstract void onFound(Message message);

    public abstract void onLost(Message message);
}
