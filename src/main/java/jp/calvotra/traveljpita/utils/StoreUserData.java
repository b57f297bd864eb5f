/*
 * Wraps one named SharedPreferences file with typed getters and setters. A single editor, made in
 * the constructor, is reused, and each setter commits right away. Purchase state is kept under the
 * constants below.
 */
package jp.calvotra.traveljpita.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {

	// Shared preferences file name(Purchase, Session ....)
	public static final String purchase = "purchase";

	// All Shared Preferences Keys
	// Field Key
	public static final String keyispurchase = "ispurchase";

	/**
	 * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
	 */
	int PRIVATE_MODE = 0;

	// Shared preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	public StoreUserData(Context context, String prefName) {

		this._context = context;
		pref = _context.getSharedPreferences(prefName, PRIVATE_MODE);
		editor = pref.edit();
	}

	public boolean getcontainkey(String keyName) {
		return pref.contains(keyName);

	}

	public void setstring(String key, String value) {
		editor.putString(key, value);

		// commit writes synchronously and blocks until the value is stored.
		editor.commit();
	}

	public void setinteger(String key, Integer value) {
		editor.putInt(key, value);

		editor.commit();
	}

	public void setboolean(String key, boolean value) {
		editor.putBoolean(key, value);

		editor.commit();
	}

	/**
	 * Missing keys give null, 0 or false, which look the same as stored values of 0 or false;
	 * getcontainkey tells the two cases apart.
	 */
	public String getstring(String key) {
		return pref.getString(key, null);
	}

	public int getinteger(String key) {
		return pref.getInt(key, 0);
	}

	public boolean getboolean(String key) {
		return pref.getBoolean(key, false);
	}

	public void clearSession() {

		// Removes every key in this preferences file, not just the session keys.
		editor.clear();
		editor.commit();
	}
}
