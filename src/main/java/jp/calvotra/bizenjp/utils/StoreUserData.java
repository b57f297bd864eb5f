/*
 * Wraps one named SharedPreferences file: the constructor opens it by the given key and keeps a
 * single editor, each setter writes one value and commits it synchronously, and the getters fall
 * back to null, 0 or false for absent keys. clearSession removes every key in that file only.
 */
package jp.calvotra.bizenjp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {

	Context _context;
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	/**
	 * 0 is the value of Context.MODE_PRIVATE.
	 */
	int PRIVATE_MODE = 0;

	public static final String purchase = "purchase";
	public static final String keyispurchase = "ispurchase";

	public StoreUserData(Context context, String key) {
		this._context = context;
		pref = _context.getSharedPreferences(key, PRIVATE_MODE);
		editor = pref.edit();

	}

	public boolean getcontainkey(String keyname) {

		return pref.contains(keyname);
	}

	public void setstring(String keyname, String value) {

		editor.putString(keyname, value);
		editor.commit();
	}

	public void setinteger(String keyname, Integer value) {

		editor.putInt(keyname, value);
		editor.commit();
	}

	public void setboolean(String keyname, boolean value) {

		editor.putBoolean(keyname, value);
		editor.commit();
	}

	public String getstring(String keyname) {

		return pref.getString(keyname, null);
	}

	public int getinteger(String keyname) {

		return pref.getInt(keyname, 0);
	}

	public boolean getboolean(String keyname) {

		return pref.getBoolean(keyname, false);
	}

	public void clearSession() {

		editor.clear();
		editor.commit();
	}

}
