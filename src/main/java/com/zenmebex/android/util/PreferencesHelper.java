/*
 * put opens one editor on first use and gathers writes in it. commit writes them and drops the
 * editor, so the next put starts a new batch. getString reads stored values only, so a put is not
 * seen until commit.
 */
package com.zenmebex.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application's shared preferences, changed through one editor that commit writes.
 */
public class PreferencesHelper {
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PreferencesHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferencesHelper sharedApplicationPreferences(Context context) {
        // packageName_preferences is the file that Android's default shared preferences use.
        return new PreferencesHelper(context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
    }

    public void commit() {
        if (editor != null) {
            // commit blocks the calling thread until the write ends; with no pending put, commit
            // does nothing.
            editor.commit();
            editor = null;
        }
    }
}
