/*
 * Static wrappers over the private huyu preferences file, fetched through MyApp.app on each call
 * so callers pass no Context. Writes use apply: memory updates at once and disk later, so a read
 * right after a put already sees the new value.
 */
package com.talrelor.huyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrelor.huyu.app.MyApp;

public class PreferenceUtil {

    private static SharedPreferences sp() {
        return MyApp.app.getSharedPreferences("huyu", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * Removing a key that is not stored does nothing.
     */
    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
