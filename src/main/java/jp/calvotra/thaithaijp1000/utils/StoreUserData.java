package jp.calvotra.thaithaijp1000.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A storage classe
 * works to store information
 * can also be used to store session
 */
public class StoreUserData {

    int PRIVATE_MODE = 0;
    // Context
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    //user settings
    public static final String purchase = "purchase";
    public static final String keyispurchase = "ispurchase";


    public StoreUserData(Context context, String pref_name) {
        //get a wrapper to add,get data for current context this
        this._context =  context;
        pref = _context.getSharedPreferences(pref_name, PRIVATE_MODE);
        editor = pref.edit();
    }

    public boolean getcontainkey(String Keyname) {
        return pref.contains(Keyname);
    }

    public void setstring(String Keyname, String Value) {
        editor.putString(Keyname,Value);
        editor.commit();
    }

    public void setinteger(String Keyname, Integer Value) {
        editor.putInt(Keyname,Value);
        editor.commit();
    }

    public void setboolean(String Keyname, boolean Value) {
        editor.putBoolean(Keyname,Value);
        editor.commit();
    }

    public String getstring(String Keyname) {
        return pref.getString(Keyname,null);
    }

    public int getinteger(String Keyname) {
        return  pref.getInt(Keyname,0);
    }

    public boolean getboolean(String Keyname) {
        return  pref.getBoolean(Keyname,false);
    }

    /**
     * Works to log out of the session
     */
    public void clearSession() {
        // after clearing data , again store data it means new session
        editor.clear();
        editor.commit();
    }
}
