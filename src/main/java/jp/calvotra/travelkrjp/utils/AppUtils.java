/*
 * Static helpers that need a Context: they read text-to-speech language codes from string
 * resources, check connectivity, and fill a share-text template and send it as a plain-text
 * intent. They also look up drawable ids by name and copy a bundled database asset into the app's
 * databases directory. The class holds no state beyond constants, so the methods can be called in
 * any order.
 */
package jp.calvotra.travelkrjp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jp.calvotra.travelkrjp.R;
import jp.calvotra.travelkrjp.entities.VAllAppContent;
import jp.calvotra.travelkrjp.entities.VAppContent;

public class AppUtils {
    /**
     * Content-type code that the share methods turn into the WORD label; any other code, including
     * lowercase "w", gets the PHRASE label.
     */
    public static final String WORD_CODE = "W";
    public static final String PHRASE_CODE = "P";
    public static final String WORD = "word";
    public static final String PHRASE = "phrase";
    /**
     * Placeholder tokens in the share_app_content template; String.replace swaps every occurrence,
     * and a token missing from the template leaves the text unchanged.
     */
    public static final String TYPE_CONTENT_HOLDER = "__TYPE_CONTENT__";
    public static final String NATIVE_CONTENT_HOLDER = "__NATIVE_CONTENT__";
    public static final String TARGET_CONTENT_HOLDER = "__TARGET_CONTENT__";
    public static final String APP_NAME_HOLDER = "__APP_NAME__";
    public static final String PACKAGE_NAME_HOLDER = "__PACKAGE_NAME__";
    public static final String IMPROVE_PARAM = "jp.calvotra.n3new.improve";
    public static final String CATEGORY_ID = "jp.calvotra.n3new.ctagoriId";
    public static final String HAS_INFO_PARAM = "jp.calvotra.n3new.has_info_param";


    public static String getDefaultTTSlangagueLower(Context context){
        return context.getString(R.string.default_language_tts_lower);
    }


    public static String getDefaultTTSlangagueUpper(Context context){
        return context.getString(R.string.default_language_tts_upper);
    }


    /**
     * Returns true only when there is an active network and it reports connected; no active
     * network (null) gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean connect = false;
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected()) {
            connect =  true;
        }
        else {
            connect =  false;
        }
        return connect;
    }

    /**
     * Builds the share text from the entity's own type code, native text and target text. For
     * example, type "W" puts "word" in place of the type token, and "P" puts "phrase". A null type
     * or a null text value throws NullPointerException from equals or replace.
     */
    public static void shareVallContent(Context context, VAllAppContent appcontent){
        String appPackageName = context.getPackageName();
        String shareAppContentText = context.getString(R.string.share_app_content);
        android.content.Intent sendIntent = new android.content.Intent();
        sendIntent.setAction(android.content.Intent.ACTION_SEND);
        if (appcontent.getContentType().equals(WORD_CODE)){
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, WORD);
        }
        else {
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, PHRASE);
        }
        shareAppContentText = shareAppContentText.replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                .replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                .replace(APP_NAME_HOLDER, context.getString(R.string.app_name))
                .replace(PACKAGE_NAME_HOLDER, appPackageName);
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        // Sends the ACTION_SEND intent straight to startActivity without a chooser.
        context.startActivity(sendIntent);
    }

    /**
     * Same template filling as shareVallContent, but the type code comes from the caller instead
     * of the entity, so a null contentType throws NullPointerException.
     */
    public static void shareCustomContent(Context context, VAppContent appcontent, String contentType){
        String appPackageName = context.getPackageName();
        String shareAppContentText = context.getString(R.string.share_app_content);
        android.content.Intent sendIntent = new android.content.Intent();
        sendIntent.setAction(android.content.Intent.ACTION_SEND);
        if (contentType.equals(WORD_CODE)){
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, WORD);
        }
        else {
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, PHRASE);
        }
        shareAppContentText = shareAppContentText.replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                .replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                .replace(APP_NAME_HOLDER, context.getString(R.string.app_name))
                .replace(PACKAGE_NAME_HOLDER, appPackageName);
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * The ImageView is used only for its Context, and nothing is set on it. getIdentifier returns
     * 0 when this package has no drawable with that name, so callers must check for 0 before using
     * the id.
     */
    public static int getImage(ImageView imageView, String imageName) {
        Context context = imageView.getContext();
        int drawableId = context.getResources().getIdentifier(
                imageName, "drawable", context.getPackageName());
        return drawableId;
    }

    /**
     * Streams the asset in 1024-byte chunks and returns true only if every step finishes. Any
     * exception, such as a missing asset or a missing target directory, is printed and false is
     * returned. FileOutputStream truncates an existing file, so the copy replaces any earlier
     * database.
     */
    public static boolean copyDatabase(Context context){
        boolean ret = false;
        try{
            InputStream in = context.getAssets().open("db_languages.db");
            String outFileName = "/data/data/jp.calvotra.travelkrjp/databases/db_languages.db";
            OutputStream out = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream, which ends the loop.
            while((len = in.read(buff)) > 0){
                out.write(buff, 0, len);
            }
            out.flush();
            out.close();
            Log.w("MainActivity", "App installed successfully");
            ret = true;
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }



}
