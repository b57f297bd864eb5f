package jp.calvotra.koreanjp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = 0;

    //keys for get and set boolean
    public static final String keyispurchase="ispurchase";

    //preference name
    public static final String purchase="purchase";


    // Constructor
    public StoreUserData(Context context,String preference){
        this._context = context;
        pref = _context.getSharedPreferences(preference, PRIVATE_MODE);
        editor = pref.edit();
    }

    //check whether a value is stored for the key
    public boolean getcontainkey(String keyname){
        return pref.contains(keyname);
    }

    //set the String value based on key
    public void setstring(String keyname, String value) {
        editor.putString(keyname, value);
        editor.commit();
    }

    //set the int value based on key
    public void setinteger(String keyname, Integer value) {
        editor.putInt(keyname, value);
        editor.commit();
    }

    //set the boolean value based on key
    public void setboolean(String keyname, boolean value){
        editor.putBoolean(keyname, value);
        editor.commit();
    }

    //get the String value based on key
    public String getstring(String keyname){
        return pref.getString(keyname, null);
    }

    //get the int value based on key
    public int getinteger(String keyname){
        return pref.getInt(keyname, 0);
    }

    //get the boolean value based on key
    public boolean getboolean(String keyname){
        return pref.getBoolean(keyname,false);
    }

    //delete all the preferences data
    public void clearSession(){
        editor.clear();
        editor.commit();
    }

}
