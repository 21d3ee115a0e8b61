package com.telnovik.KickboxingFighting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts each page's opens in the app's SharedPreferences, keyed by the page's simple class name.
 */
class PageTracker {

    static void track(Activity page) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(page);
        String key = page.getClass().getSimpleName();
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
