/*
 * Wraps the default SharedPreferences for two flags: a request flag that defaults to false, and a
 * first-time flag that defaults to true until it is cleared. The constructor makes one editor that
 * every setter reuses and commits at once.
 */
package com.teldatro.mobilenumbertracker.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preference {
    /**
     * Created once in the constructor; each setter commits through it, so every change is saved
     * right away.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    private static final String KEY_RECIVER = "key_reciver";

    private static final String KEY_FIRST_TIME = "key_first_time";
    Context context;

    public Preference(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        this.context = context;
    }

    public boolean getRequest() {
        return preferences.getBoolean(KEY_RECIVER, false);
    }

    public void setRequest(boolean request) {
        editor.putBoolean(KEY_RECIVER, request);
        editor.commit();
    }

    public boolean isFirstTime() {
        // Returns true until setFirstTime(false) has been committed.
        return preferences.getBoolean(KEY_FIRST_TIME, true);
    }

    public void setFirstTime(boolean isFirstTime) {
        editor.putBoolean(KEY_FIRST_TIME, isFirstTime);
        editor.commit();
    }

}
