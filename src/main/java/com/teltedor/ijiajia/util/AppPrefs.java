/*
 * Wraps the private SharedPreferences file "ijiajia" in a lazily created singleton that holds one
 * handle for reading and one for writing. initPreferences must run before any get call, and
 * initEditor before any put or commit, because both fields start out null. Puts collect in the one
 * shared editor and reach storage only when commit runs. Reads go through preferences and do not
 * see puts that have not been committed.
 */
package com.teltedor.ijiajia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    private static AppPrefs instance;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    private AppPrefs() {}

    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    public void initPreferences(Context context) {
        preferences = context.getSharedPreferences("ijiajia", Context.MODE_PRIVATE);
    }

    @SuppressLint("CommitPrefEdits")
    public void initEditor(Context context) {
        // Each call creates a new editor, so any puts made before a repeat call and not yet
        // committed are lost. commit on this editor writes synchronously on the calling thread.
        editor = context.getSharedPreferences("ijiajia", Context.MODE_PRIVATE).edit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public void commit() {
        editor.commit();
    }

    public int getInt(String key, int defVlue) {
        return preferences.getInt(key, defVlue);
    }

    public boolean getBoolean(String key, boolean defVlue) {
        return preferences.getBoolean(key, defVlue);
    }

    public String getString(String key, String defVlue) {
        return preferences.getString(key, defVlue);
    }

    public long getLong(String key, long defVlue){
        return preferences.getLong(key, defVlue);
    }
}
