/*
 * Static helpers that read the two parts of the text-to-speech locale from string resources, fill
 * the share_app_content template and hand it to a plain-text send intent, look up a drawable id by
 * name, copy the bundled database asset into the app's databases folder, and report connectivity.
 * The placeholder and type-code constants tie the two share methods together: each token in the
 * template is swapped for content text, the app name or the package name, and the type token
 * becomes "word" or "phrase".
 */
package jp.calvotra.bizenjp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jp.calvotra.bizenjp.R;
import jp.calvotra.bizenjp.entities.VAllAppContent;
import jp.calvotra.bizenjp.entities.VAppContent;

public class AppUtils {

    /**
     * Tokens searched for in the share_app_content text; String.replace swaps every occurrence,
     * and a token absent from the text leaves it unchanged.
     */
    public static final String TARGET_CONTENT_HOLDER = "__TARGET_CONTENT__";
    public static final String NATIVE_CONTENT_HOLDER = "__NATIVE_CONTENT__";
    public static final String TYPE_CONTENT_HOLDER   = "__TYPE_CONTENT__";
    public static final String APP_NAME_HOLDER       = "__APP_NAME__";
    public static final String PACKAGE_NAME_HOLDER   = "__PACKAGE_NAME__";

    /**
     * Key strings for passing a category id and flags between screens.
     */
    public static final String CATEGORY_ID           = "jp.calvotra.n3new.ctagoriId";
    public static final String IMPROVE_PARAM         = "jp.calvotra.n3new.improve";
    public static final String HAS_INFO_PARAM        = "jp.calvotra.n3new.has_info_param";

    public static final String WORD                  = "word";
    public static final String PHRASE                = "phrase";

    /**
     * Content type codes; the share methods map "W" to WORD and every other code, "P" included, to
     * PHRASE.
     */
    public static final String WORD_CODE      = "W";
    public static final String PHRASE_CODE    = "P";


    /**
     * Get the default TTS language
     *
     * @param context
     * @return default TTS language
     */
    public static String getDefaultTTSlangagueLower(Context context) {
        // Language part of the TTS locale; it is paired with the country part below to build a
        // Locale.
        return context.getString(R.string.default_language_tts_lower);
    }

    /**
     * Get the default TTS country
     *
     * @param context
     * @return the default TTS country
     */
    public static String getDefaultTTSlangagueUpper(Context context) {
        return context.getString(R.string.default_language_tts_upper);
    }


    /**
     * Fills the template from one combined content entry, whose own getContentType() picks word or
     * phrase, then starts the send intent directly without a chooser; getContentType() must not be
     * null because equals is called on it.
     */
    public static void shareVallContent(Context context, VAllAppContent appcontent) {
        String appPackageName = context.getPackageName();
        String shareAppContentText = context.getString(R.string.share_app_content);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        if (appcontent.getContentType().equals(WORD_CODE)) {
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, WORD);
        } else {
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, PHRASE);
        }

        // Replacements run in order, so a token that appears inside the native text would itself
        // be replaced by a later step; a null native or target text makes String.replace throw
        // NullPointerException.
        shareAppContentText = shareAppContentText.replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                .replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                .replace(APP_NAME_HOLDER, context.getString(R.string.app_name))
                .replace(PACKAGE_NAME_HOLDER, appPackageName);

        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Same steps as shareVallContent, but the word or phrase choice comes from the caller's
     * contentType, which must be non-null; for example "W" fills the type token with "word".
     */
    public static void shareCustomContent(Context context, VAppContent appcontent, String contentType) {
        String appPackageName = context.getPackageName();
        String shareAppContentText = context.getString(R.string.share_app_content);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        if (contentType.equals(WORD_CODE)) {
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, WORD);
        } else {
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, PHRASE);
        }

        shareAppContentText = shareAppContentText.replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                .replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                .replace(APP_NAME_HOLDER, context.getString(R.string.app_name))
                .replace(PACKAGE_NAME_HOLDER, appPackageName);

        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Only the view's context is used: getIdentifier looks up a drawable of that name in this
     * app's package and returns 0 when none exists, and the view itself is not changed.
     */
    public static int getImage(ImageView imageView, String imageName){
        Context context = imageView.getContext();
        int resId = context.getResources().getIdentifier(
                imageName, "drawable", context.getPackageName());
        return resId;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     */
    public static boolean copyDatabase(Context ctx) {
        // Stays false unless every step below completes; any exception, such as a missing asset or
        // databases directory, is caught and printed, and false is returned.
        boolean rValue = false;
        try {
            String DATABASE_FILE = "db_languages.db";
            String DB_PATH = "/data/data/jp.calvotra.bizenjp/databases/";

            InputStream myinput = ctx.getAssets().open(DATABASE_FILE);

            String outfilename = DB_PATH + DATABASE_FILE;
            // FileOutputStream truncates an existing file at this path, so a database already
            // there is overwritten.
            OutputStream myoutput = new FileOutputStream(outfilename);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; a 2500-byte asset is
            // written as chunks of 1024, 1024 and 452 bytes.
            while ((length = myinput.read(buffer)) > 0) {
                myoutput.write(buffer, 0, length);
            }

            // Close the output stream
            myoutput.flush();
            myoutput.close();

            Log.w("MainActivity", "App installed successfully");
            // Set only after the output is flushed and closed, so true means the full copy reached
            // the file.
            rValue = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rValue;
    }




       /*
     * The check internet connection method
     */
    public static boolean isNetworkAvailable(Context ctx) {
        // getActiveNetworkInfo returns null when there is no active network, and the first check
        // turns that into false before isConnected is called.
        ConnectivityManager conMan = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected();
    }



}
