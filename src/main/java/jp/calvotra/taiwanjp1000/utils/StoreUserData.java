/*
 * Wraps one SharedPreferences file, named by the caller, with typed get and set calls. A single
 * editor is made in the constructor and reused, and each setter commits straight away. Getters
 * return fixed defaults for missing keys, so getcontainkey is the way to tell an absent key from a
 * stored default.
 */
package jp.calvotra.taiwanjp1000.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {


    public static final String purchase = "purchase";
    public static final String keyispurchase = "ispurchase";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;

   public StoreUserData(Context _context, String sharedpreferencename){
        this._context = _context;
        pref = _context.getSharedPreferences(sharedpreferencename , PRIVATE_MODE);
        editor = pref.edit();
    }

    public boolean getcontainkey(String keyname){
        return pref.contains(keyname);
    }

    public void setstring(String keyname, String keyvalue){
        editor.putString(keyname, keyvalue);
        // commit writes synchronously and its success result is ignored.
        editor.commit();
    }


    /**
     * Passing a null Integer throws when it is unboxed for putInt.
     */
    public void setinteger(String keyname, Integer keyvalue){
        editor.putInt(keyname, keyvalue);
        editor.commit();
    }

    public void setboolean(String keyname, boolean keyvalue){
        editor.putBoolean(keyname, keyvalue);
        editor.commit();
    }

    public String getstring(String keyname){
       // Missing keys give null, 0 or false in these getters.
       return pref.getString(keyname,null);
    }

    public int getinteger(String keyname){
        return pref.getInt(keyname,0);
    }

    public boolean getboolean(String keyname){
        return pref.getBoolean(keyname,false);
    }


    public void clearSession() {
        // Removes every key in this preference file, not only those set through this instance.
        editor.clear();
        editor.commit();
    }

}
