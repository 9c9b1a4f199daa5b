/*
 * Static getters and setters over one private SharedPreferences file, which every call looks up
 * again from the given context. Setters use apply, which updates the in-memory copy at once and
 * writes to disk in the background, so a read straight after a set already sees the new value.
 */
package com.example.bzc.myteacher.reader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.bzc.myteacher.reader.SoftApplication;

/**
 * Reads and writes the app's one preferences file. Missing strings read as "", numbers as 0 and
 * flags as false.
 */
public class SharePreferenceUtil {

    /**
     * Changing this name points every call at a different, empty file.
     */
    private static final String NAME = "reader_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key) {
        // The default stands for a missing key, so a missing key and a stored empty string read
        // the same.
        return preferences(context).getString(key, "");
    }

    public static void setStringValue(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntegerValue(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void setIntegerValue(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static long getLongValue(Context context, String key) {
        return preferences(context).getLong(key, 0L);
    }

    public static void setLongValue(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    /**
     * Logout: drops the saved token and user, so no session survives.
     */
    public static void clearUserInfo() {
        // Uses the application instance rather than a context argument, removes both keys in one
        // edit, and leaves every other preference in place.
        preferences(SoftApplication.getInstance()).edit().remove("access_token").remove("user_info").apply();
    }
}
