/*
 * Wraps one named SharedPreferences file for reading and writing strings, ints and booleans. The
 * constructor opens the file and one editor, which every setter and clearSession reuse. Each
 * commits synchronously, so the value is stored before the call returns.
 */
package jp.calvotra.russiantapandtalk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {
    // Shared Preferences
    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    public static final String purchase="purchase";
    public static final String keyispurchase="ispurchase";

    public StoreUserData(Context context,String preference) {
        this._context = context;
        // PRIVATE_MODE is 0, the value of Context.MODE_PRIVATE, so the file is private to this
        // app.
        pref = _context.getSharedPreferences(preference, PRIVATE_MODE);
        editor = pref.edit();
    }

    public boolean getcontainkey(String keyname)
    {
        boolean containskey=false;
        containskey=pref.contains(keyname);
        return containskey;
    }

    public void setstring(String keyname,String keyvalue)
    {
        editor.putString(keyname, keyvalue);
        editor.commit();
    }

    public void setinteger(String keyname,Integer keyvalue)
    {
        // Unboxing a null Integer here throws NullPointerException.
        editor.putInt(keyname, keyvalue);
        editor.commit();
    }

    public void setboolean(String keyname, boolean keyvalue)
    {
        editor.putBoolean(keyname,keyvalue);
        editor.commit();
    }

    public String getstring(String keyname)
    {
        String keyvalue;
        // Getters fall back to null, 0 and false, so a stored default looks the same as a missing
        // key; getcontainkey tells them apart.
        keyvalue=pref.getString(keyname,null);
        return keyvalue;
    }

    public int getinteger(String keyname)
    {
        int keyvalue;
        keyvalue=pref.getInt(keyname, 0);
        return keyvalue;
    }

    public boolean getboolean(String keyname)
    {
        boolean keyvalue;
        keyvalue=pref.getBoolean(keyname,false);
        return keyvalue;
    }

    public void clearSession() {
        // Removes every key in this preference file only.
        editor.clear();
        editor.commit();
    }
}
