package jp.calvotra.travelfrajp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {
    public static final String purchase = "purchase";
    public static final String keyispurchase = "ispurchase";

    int PRIVATE_MODE = 0;

    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public StoreUserData(Context context, String prefs) {
        this._context = context;
        pref = _context.getSharedPreferences(prefs, PRIVATE_MODE);
        editor = pref.edit();
    }

    // To check if the key exist or not
    public boolean getcontainkey(String keyname) {
        return pref.contains(keyname);
    }

    // To set string value
    public void setstring(String keyname, String value) {
        editor.putString(keyname, value);
        editor.commit();
    }

    // To set integer value
    public void setinteger(String keyname, Integer value) {
        editor.putInt(keyname, value);
        editor.commit();
    }

    // To set boolean value
    public void setboolean(String keyname, boolean value) {
        editor.putBoolean(keyname, value);
        editor.commit();
    }

    // To get string value
    public String getstring(String keyname) {
        return pref.getString(keyname, null);
    }

    // To get integer value
    public int getinteger(String keyname) {
        return pref.getInt(keyname, 0);
    }

    // To get boolean value
    public boolean getboolean(String keyname) {
        return pref.getBoolean(keyname, false);
    }

    //clear a session
    public void clearSession() {
        editor.clear();
        editor.commit();
    }

}
