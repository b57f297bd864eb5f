/*
 * Wraps one named SharedPreferences file opened in private mode. It keeps a single editor, created
 * in the constructor, that every setter and clearSession reuse, and each of them commits
 * synchronously before returning.
 */
package jp.calvotra.thaijp1000.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * this class to store, clear, and get the information from Shared Preference.
 *
 *
 */
public class StoreUserData {

    SharedPreferences pref;
    /**
     * Shared by all writes, and since each call commits, no edit from one setter is left pending
     * for the next.
     */
    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    public final static String purchase = "purchase";
    public final static String keyispurchase = "ispurchase";


    // Constructor
    public StoreUserData(Context context, String nameSharePreferences){
        this._context = context;
        pref = _context.getSharedPreferences(nameSharePreferences, PRIVATE_MODE);
        editor = pref.edit();
    }


    public  boolean getcontainkey(String keyname){

        boolean result = pref.contains(keyname);
        return result;
    }

    public  void setstring(String keyname , String value){

        editor.putString(keyname, value);
        editor.commit();
    }
    public void setinteger(String keyname , Integer value){

        // The Integer is unboxed here, so a null value throws a NullPointerException.
        editor.putInt(keyname, value);
        editor.commit();
    }

    public void setboolean(String keyname , boolean value){

        editor.putBoolean(keyname, value);
        editor.commit();
    }
    public String getstring(String keyname){

        // Null marks a missing key, while getinteger and getboolean cannot tell a stored 0 or
        // false from an absent key; getcontainkey can.
        String value = pref.getString(keyname , null);
        return value;
    }

    public int getinteger(String keyname){

        int value = pref.getInt(keyname , 0);
        return value;
    }

    public boolean getboolean(String keyname){

        boolean value = pref.getBoolean(keyname , false);
        return value;
    }

    //to clear the session
    public void clearSession(){

        // Removes every key in this preferences file, not only the ones written through this
        // object.
        editor.clear();
        editor.commit();
    }
}
