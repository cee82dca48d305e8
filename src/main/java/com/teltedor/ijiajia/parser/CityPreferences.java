/*
 * Keeps one lazily created shared instance, guarded by the class lock, that writes the city id and
 * name to the inherited preferences. It reads back the stored county string, which is null if it
 * was never saved.
 */
package com.teltedor.ijiajia.parser;

import android.content.Context;
import android.content.SharedPreferences;

public class CityPreferences extends PrefStore<String> {
	static CityPreferences instance = null;
	private CityPreferences(Context context) {
		super(context, "shpUtis");
	}
	
	/**
	 * Only the first caller's context reaches the constructor; later contexts are ignored.
	 */
	public synchronized static CityPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new CityPreferences(context);
		}
		return instance;
	}
	
	public void saveCityId(int id) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("city_id", id);
		editor.commit();
	}
	
	public void saveCityName(String name) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("city_name", name);
		editor.commit();
	}
	
	public String getAllCounties() {
		return preferences.getString("all_counties", null);
	}
}
