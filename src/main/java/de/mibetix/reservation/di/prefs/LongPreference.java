/*
 * Lets callers write a long without knowing its preferences key.
 */
package de.mibetix.reservation.di.prefs;

import android.content.SharedPreferences;

/**
 * One long setting, stored under its own key.
 */
public class LongPreference {

    private final SharedPreferences preferences;
    private final String key;

    public LongPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public void set(long value) {
        // apply() updates memory at once and disk later, so a read right afterwards already sees
        // the value.
        preferences.edit().putLong(key, value).apply();
    }
}
