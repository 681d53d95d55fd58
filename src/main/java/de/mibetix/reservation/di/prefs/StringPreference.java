/*
 * Reads a string from preferences on every get; nothing is cached.
 */
package de.mibetix.reservation.di.prefs;

import android.content.SharedPreferences;

/**
 * One string setting, stored under its own key.
 */
public class StringPreference {

    private final SharedPreferences preferences;
    private final String key;

    public StringPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        // Returns null when nothing was stored; a non-string value under this key makes getString
        // throw ClassCastException.
        return preferences.getString(key, null);
    }
}
