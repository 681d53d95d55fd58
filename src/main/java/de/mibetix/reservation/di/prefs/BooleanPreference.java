package de.mibetix.reservation.di.prefs;

import android.content.SharedPreferences;

/**
 * One boolean setting, stored under its own key.
 */
public class BooleanPreference {

    private final SharedPreferences preferences;
    private final String key;

    public BooleanPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }
}
