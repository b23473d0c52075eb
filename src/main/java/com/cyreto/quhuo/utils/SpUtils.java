/*
 * Static helpers that read and write single values in one private SharedPreferences file named
 * "music". Most methods open it through the application context. remove and clear take a Context
 * from the caller instead. Every write uses commit, so it finishes before the method returns.
 */
package com.cyreto.quhuo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyreto.quhuo.AppApplication;

/**
 * 描述：SharedPreferences工具
 */
public class SpUtils {
    /**
     * Picks the typed put from the object's runtime type. Any value that is not an Integer, Float,
     * Boolean or Long is cast to String, so callers must pass one of these five types or null.
     */
    public static void put(String key, Object object) {
        Context context = AppApplication.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("music", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, (String) object);
        }
        // commit blocks until the write is done, unlike apply.
        editor.commit();
    }

    public static void putInt(String key, int values) {
        Context context = AppApplication.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("music", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, values);
        editor.commit();
    }

    public static String getString(String key) {
        Context context = AppApplication.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("music", Context.MODE_PRIVATE);
        // A missing key yields an empty string, so an absent key cannot be told apart from a
        // stored empty value.
        return sharedPreferences.getString(key, "");
    }

    /**
     * When the key is absent, getInt and getLong return 0 and getBoolean returns false.
     */
    public static int getInt(String key) {
        Context context = AppApplication.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("music", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    public static long getLong(String key) {
        Context context = AppApplication.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("music", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, 0);
    }

    public static boolean getBoolean(String key) {
        Context context = AppApplication.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("music", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Opens the same "music" file through the Context passed in rather than the application
     * context.
     */
    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("music", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key).commit();
    }

    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("music", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the "music" file, including music_detail, which MusicUtils reads.
        editor.clear().commit();
    }

}
