/*
 * Wraps one named SharedPreferences file, chosen by the constructor, with typed getters and
 * setters. A single editor made at construction is reused, and every write commits synchronously
 * before returning. Missing keys read as null, 0 or false.
 */
package jp.calvotra.travelkrjp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {
    public static final String keyispurchase = "ispurchase";
    public static final String purchase = "purchase";
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    Context _context;

    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;

    public StoreUserData(Context context, String prefName){
        this._context = context;
        pref = _context.getSharedPreferences(prefName, PRIVATE_MODE);
        editor = pref.edit();
    }


    public boolean getcontainkey(String keyname){
        boolean containkey = pref.contains(keyname);
        return containkey;
    }

    public void setstring(String keyname, String value){
        editor.putString(keyname, value);
        editor.commit();
    }

    /**
     * The Integer is unboxed, so a null value throws NullPointerException.
     */
    public void setinteger(String keyname, Integer value){
        editor.putInt(keyname, value);
        editor.commit();
    }

    public void setboolean(String keyname, boolean value){
        editor.putBoolean(keyname, value);
        editor.commit();
    }

    public String getstring(String keyname){
        String returnvalue = pref.getString(keyname, null);
        return returnvalue;
    }

    public int getinteger(String keyname){
        int returnvalue = pref.getInt(keyname, 0);
        return returnvalue;
    }

    public boolean getboolean(String keyname){
        boolean returnvalue = pref.getBoolean(keyname, false);
        return returnvalue;
    }

    /**
     * Removes every key in this preferences file and commits right away.
     */
    public void clearSession(){
        editor.clear();
        editor.commit();
    }

}
