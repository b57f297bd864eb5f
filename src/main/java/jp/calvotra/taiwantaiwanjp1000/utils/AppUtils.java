/*
 * Static helpers for sharing a vocabulary entry as plain text, resolving drawable ids by name,
 * copying the bundled database asset into the app's databases folder and checking connectivity.
 * Both share methods fill the same string template by replacing placeholder tokens, then start an
 * ACTION_SEND activity. The constants below hold those tokens, the word and phrase labels with
 * their one-letter type codes, and a few string keys.
 */
package jp.calvotra.taiwantaiwanjp1000.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jp.calvotra.taiwantaiwanjp1000.R;
import jp.calvotra.taiwantaiwanjp1000.entities.VAllAppContent;
import jp.calvotra.taiwantaiwanjp1000.entities.VAppContent;

public class AppUtils {
    /**
     * Tokens expected in the share_app_content template. String.replace swaps every occurrence, so
     * a token may appear more than once.
     */
    public final static String NATIVE_CONTENT_HOLDER="__NATIVE_CONTENT__";
    public final static String TARGET_CONTENT_HOLDER="__TARGET_CONTENT__";
    public final static String APP_NAME_HOLDER="__APP_NAME__";
    public final static String PACKAGE_NAME_HOLDER="__PACKAGE_NAME__";
    public final static String TYPE_CONTENT_HOLDER="__TYPE_CONTENT__";
    public final static String WORD="word";
    public final static String PHRASE="phrase";
    /**
     * Type codes compared against an entry's content type. Only an exact "W" yields the word
     * label; any other value yields the phrase label.
     */
    public final static String WORD_CODE="W";
    public final static String PHRASE_CODE="P";

    public final static  String CATEGORY_ID="jp.calvotra.n3new.ctagoriId";

    public final static String IMPROVE_PARAM ="jp.calvotra.n3new.improve";
   
    public final static String HAS_INFO_PARAM ="jp.calvotra.n3new.has_info_param";

	public static String getDefaultTTSlangagueLower(Context context){
        return context.getString(R.string.default_language_tts_lower);
	}

	public static String getDefaultTTSlangagueUpper(Context context){
        return context.getString(R.string.default_language_tts_upper);
	}
	/**
	 * For example, the template "__TYPE_CONTENT__: __NATIVE_CONTENT__ = __TARGET_CONTENT__" with
	 * type "W" becomes "word: " followed by the native and target text. The content type must be
	 * non-null, since equals is called on it.
	 */
	public static void shareVallContent(Context c,VAllAppContent appcontent){

		String appPackageName=c.getPackageName();
        String shareAppContentText=c.getString(R.string.share_app_content);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        if(appcontent.getContentType().equals(WORD_CODE)){
           shareAppContentText=shareAppContentText.replace(TYPE_CONTENT_HOLDER,WORD);
        }else{
            shareAppContentText=shareAppContentText.replace(TYPE_CONTENT_HOLDER,PHRASE);
        }
        shareAppContentText=shareAppContentText.replace(NATIVE_CONTENT_HOLDER,appcontent.getNativeContent());
        shareAppContentText=shareAppContentText.replace(TARGET_CONTENT_HOLDER,appcontent.getTargetContent());
        shareAppContentText=shareAppContentText.replace(APP_NAME_HOLDER, c.getString(R.string.app_name));
        shareAppContentText=shareAppContentText.replace(PACKAGE_NAME_HOLDER,appPackageName);
       sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        c.startActivity(sendIntent);
}
    /**
     * Same steps as shareVallContent, except the type code is passed in rather than read from the
     * entry, so contentType must be non-null.
     */
    public static void  shareCustomContent(Context c, VAppContent appcontent, String contentType){
        String appPackageName=c.getPackageName();
        String shareAppContentText=c.getString(R.string.share_app_content);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        if(contentType.equals(WORD_CODE)){
            shareAppContentText=shareAppContentText.replace(TYPE_CONTENT_HOLDER,WORD);
        }else{
            shareAppContentText=shareAppContentText.replace(TYPE_CONTENT_HOLDER,PHRASE);
        }
        shareAppContentText=shareAppContentText.replace(NATIVE_CONTENT_HOLDER,appcontent.getNativeContent());
        shareAppContentText=shareAppContentText.replace(TARGET_CONTENT_HOLDER,appcontent.getTargetContent());
        shareAppContentText=shareAppContentText.replace(APP_NAME_HOLDER, c.getString(R.string.app_name));
        shareAppContentText=shareAppContentText.replace(PACKAGE_NAME_HOLDER,appPackageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        c.startActivity(sendIntent);
    }
	/**
	 * Uses the view only for its context. Returns 0 when no drawable of that name exists in the
	 * app package.
	 */
	public static int getImage(ImageView v, String imageName) {
		final Context c = v.getContext();
		return c.getResources().getIdentifier(imageName, "drawable",
				c.getPackageName());
	}

	/**
	 * Overwrites the target file with the asset's bytes and returns true. Any exception, such as a
	 * missing databases directory, is printed and yields false.
	 */
	public static boolean copyDatabase(Context context) {

		try {

			InputStream databaseInputStream = context.getAssets().open(
					"db_languages.db");

			String outputFileName = "/data/data/jp.calvotra.taiwantaiwanjp1000/databases/db_languages.db";
			
			OutputStream databaseOutputStream = new FileOutputStream(outputFileName);
			byte[] buff = new byte[1024];
			int length = 0;
			// Copies 1024 bytes at a time until read returns -1 at the end of the stream.
			while ((length = databaseInputStream.read(buff)) > 0) {
				databaseOutputStream.write(buff, 0, length);
			}
			databaseOutputStream.flush();
			databaseOutputStream.close();
			
			Log.w("MainActivity", "App installed successfully");

			return true;

		} catch (Exception e) {
			e.printStackTrace();
			
			return false;

		}

	}
	/**
	 * True only when there is an active network and it reports connected. With no active network,
	 * the null check short-circuits.
	 */
	public static boolean isNetworkAvailable(final Context c) {
	    final ConnectivityManager conMan = (ConnectivityManager)
	            c.getSystemService(Context.CONNECTIVITY_SERVICE);
	    return conMan.getActiveNetworkInfo() != null &&
	            conMan.getActiveNetworkInfo().isConnected();
	}
}
