/*
 * Keeps one first-launch flag in a private preferences file named prefmanager, read by one method
 * and written by the other.
 */
package com.dalvavio.blackfriday;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in its own preferences file whether the app has been launched before.
 */
public class PrefManager {

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences("prefmanager", Context.MODE_PRIVATE);
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so an install that never stored the flag reads as a first launch.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        // commit() writes synchronously, so the value is stored by the time this returns.
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).commit();
    }
}
