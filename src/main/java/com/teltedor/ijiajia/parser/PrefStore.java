package com.teltedor.ijiajia.parser;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes string values into a private SharedPreferences file, using the key's toString as the
 * preference name. commit writes synchronously, and its result is not used.
 */
public class PrefStore<T> {
    protected SharedPreferences preferences;

    public PrefStore(Context context, String prefFileName) {
        preferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    public void put(T key, String content) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key.toString(), content);
        editor.commit();
    }
}
