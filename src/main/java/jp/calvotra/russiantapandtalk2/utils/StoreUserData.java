/*
 * Wraps one SharedPreferences file, named by the caller, with typed get and set methods. The
 * constructor opens the file and keeps a single editor. Every setter and clearSession reuse that
 * editor and commit at once, so each change is written before the call returns.
 */
package jp.calvotra.russiantapandtalk2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Utils class
 */
public class StoreUserData {
    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
   /**
    * Preference file name and the boolean key that HomeActivity uses to record an unlocked
    * purchase.
    */
   public static final String purchase = "purchase";
    public static final String keyispurchase = "ispurchase";
    SharedPreferences.Editor editor;

    public StoreUserData(Context context, String filename) {
        this._context = context;
        pref = _context.getSharedPreferences(filename,PRIVATE_MODE);
        editor = pref.edit();
    }

    public boolean getcontainkey(String keyname){
        return pref.contains(keyname);
    }

    public void setstring(String key, String value){
        editor.putString(key, value);
        editor.commit();
    }

    public void setinteger(String key, Integer value){
        editor.putInt(key, value);
        editor.commit();
    }

    public void setboolean(String key, boolean value){
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Missing keys give null, 0 or false from the three getters, so getcontainkey is the only way
     * to tell an absent key from a stored default.
     */
    public String getstring(String key){
        return pref.getString(key, null);
    }

    public int getinteger(String key){
        return pref.getInt(key, 0);
    }

    public boolean getboolean(String key){
        return pref.getBoolean(key, false);
    }

    /**
     * Removes every key in this file, not only the purchase flag.
     */
    public void clearSession(){
        editor.clear();
        editor.commit();
    }
}
