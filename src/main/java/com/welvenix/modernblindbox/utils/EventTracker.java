package com.welvenix.modernblindbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvenix.modernblindbox.MyApplication;

public class EventTracker {

    /**
     * Needs MyApplication.context to be set first, or this throws before the application is up.
     */
    private static SharedPreferences getPrefs(String name) {
        return MyApplication.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() writes asynchronously, so a read right after still sees the new value in memory.
        getPrefs("config").edit().putString(key, value).apply();
    }

    public static String getString(String key, String value) {
        return getPrefs("config").getString(key, value);
    }
}
