/*
 * Stores and reads boolean and string values in one SharedPreferences file named by PREFS_NAME,
 * opened with MODE_MULTI_PROCESS. The Context variants and the App variants, which use the
 * application singleton, reach the same file, so a value saved through one is read by the other.
 * All methods are static synchronized, so within a process they run one at a time.
 */
package com.garvator.bluesharktv.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvator.bluesharktv.BlueSharkApplication;

public class PrefsUtils {
    private static final String PREFS_NAME = "userinfo";

    public static synchronized void saveBoolean(Context context, String key, boolean _value) {
        SharedPreferences user_prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor prefsEdit = user_prefs.edit();
        prefsEdit.putBoolean(key, _value);
        // commit writes synchronously on the calling thread before this method returns.
        prefsEdit.commit();
    }

    public static synchronized void saveString(Context context, String key, String _value) {
        SharedPreferences user_prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor prefsEdit = user_prefs.edit();
        prefsEdit.putString(key, _value);
        prefsEdit.commit();
    }

    public static synchronized boolean getBoolean2(Context context, String key, boolean _default) {
        // If the lookup throws, for example a ClassCastException when the key holds a non-boolean
        // value, true is returned instead of _default.
        boolean ret = true;
        try {
            SharedPreferences user_prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
            ret = user_prefs.getBoolean(key, _default);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static synchronized String getString(Context context, String key, String _default) {
        SharedPreferences user_prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_MULTI_PROCESS);
        return user_prefs.getString(key, _default);
    }

    public static synchronized void saveAppString(String key, String _value) {
        SharedPreferences user_prefs = BlueSharkApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor prefsEdit = user_prefs.edit();
        prefsEdit.putString(key, _value);
        prefsEdit.commit();
    }

    public static synchronized String getAppString(String key, String _default) {
        SharedPreferences user_prefs = BlueSharkApplication.getInstance().getSharedPreferences(
                PREFS_NAME, Context.MODE_MULTI_PROCESS);
        return user_prefs.getString(key, _default);
    }
}
