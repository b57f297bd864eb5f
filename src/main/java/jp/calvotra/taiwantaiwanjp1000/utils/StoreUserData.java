/*
 * Wraps one named SharedPreferences file opened in private mode, with a single editor created in
 * the constructor and reused by every setter. Each setter commits right away, so writes are stored
 * synchronously. Getters fall back to null, 0 or false for absent keys.
 */
package jp.calvotra.taiwantaiwanjp1000.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {
 
    // Shared Preferences
    SharedPreferences pref;
 
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
 
    // Context
    Context _context;
 
    // Shared pref mode
    int PRIVATE_MODE = 0;


// data element
    //purchase 
    public static final String purchase = "purchase";
    public static final String keyispurchase="ispurchase";

 
    // Constructor
    public StoreUserData(Context context,String pref_name){
        this._context = context;
        pref = _context.getSharedPreferences(pref_name, PRIVATE_MODE);
        editor = pref.edit(); 
                
    }
 
  /**
   * Use this to tell an absent key apart from a stored 0 or false.
   */
  public boolean getcontainkey(String keyname){
	    return pref.contains(keyname);
  }
    public void setstring(String keyname, String  value) {

        editor.putString(keyname, value); 
        editor.commit();
    }
    
    /**
     * A null value fails when it is unboxed for putInt.
     */
    public void setinteger(String keyname, Integer value) {

        editor.putInt(keyname, value); 
        editor.commit();
    }
    
    public void setboolean(String keyname, boolean value) {

        editor.putBoolean(keyname, value); 
        editor.commit();
    }
  


    public String getstring(String keyname){
    	        String String =pref.getString(keyname,null);
                return String;
    }
       
    public int getinteger(String keyname){
    	 int integer =pref.getInt(keyname, 0);
         return integer;
}
    
    public boolean getboolean(String keyname){
   	 boolean flag =pref.getBoolean(keyname, false);
        return flag;
           }
    /**
     * Removes every key in this preferences file, not just session data.
     */
    public void clearSession(){
        editor.clear();
        editor.commit();       
 
      
    }
    
}
