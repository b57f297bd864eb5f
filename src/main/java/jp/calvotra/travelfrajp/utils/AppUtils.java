/*
 * Static helpers used across the app: shared key strings, building and sending share text,
 * resolving drawables by name, copying the bundled database out of the assets, and checking
 * connectivity. Both share methods fill the same template string resource by swapping placeholder
 * tokens, then send the text in an ACTION_SEND intent. They differ only in where the word or
 * phrase code comes from.
 */
package jp.calvotra.travelfrajp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jp.calvotra.travelfrajp.R;
import jp.calvotra.travelfrajp.entities.VAllAppContent;
import jp.calvotra.travelfrajp.entities.VAppContent;

public class AppUtils {

    public static final String CATEGORY_ID = "jp.calvotra.n3new.ctagoriId";

    public static final String IMPROVE_PARAM = "jp.calvotra.n3new.improve";

    public static final String HAS_INFO_PARAM = "jp.calvotra.n3new.has_info_param";


    /**
     * Tokens inside the share_app_content string; each replace call swaps every occurrence of its
     * token.
     */
    public static final String TYPE_CONTENT_HOLDER = "__TYPE_CONTENT__";
    public static final String NATIVE_CONTENT_HOLDER = "__NATIVE_CONTENT__";
    public static final String TARGET_CONTENT_HOLDER = "__TARGET_CONTENT__";
    public static final String APP_NAME_HOLDER = "__APP_NAME__";
    public static final String PACKAGE_NAME_HOLDER = "__PACKAGE_NAME__";

    public static final String WORD = "word";
    public static final String PHRASE = "phrase";

    /**
     * A code equal to W puts "word" into the template, and any other code puts "phrase".
     */
    public static final String WORD_CODE = "W";
    public static final String PHRASE_CODE = "P";



    public static String getDefaultTTSlangagueLower(Context c) {
        return c.getString(R.string.default_language_tts_lower);
    }

    public static String getDefaultTTSlangagueUpper(Context c) {
        return c.getString(R.string.default_language_tts_upper);
    }

    /**
     * Builds the share text from a VAllAppContent, using the item's own content type to pick word
     * or phrase.
     */
    public static void shareVallContent(Context c, VAllAppContent appcontent) {
        // get package name for the shared text
        String appPackageName = c.getPackageName();
        String shareAppContentText = c.getString(R.string.share_app_content);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The content type must be non-null; for example, code W turns __TYPE_CONTENT__ into
        // "word".
        if (appcontent.getContentType().equals(WORD_CODE))
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, WORD);
        else shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, PHRASE);
        // Fills the native text, target text, app name and package name in order; a null native or
        // target text makes replace throw.
        shareAppContentText = shareAppContentText.replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                .replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                .replace(APP_NAME_HOLDER, c.getString(R.string.app_name))
                .replace(PACKAGE_NAME_HOLDER, appPackageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        c.startActivity(sendIntent);

    }

    /**
     * Same as shareVallContent, except that the caller passes the word or phrase code.
     */
    public static void shareCustomContent(Context c, VAppContent appcontent,String contentType) {
        // get package name for the shared text
        String appPackageName = c.getPackageName();
        String shareAppContentText = c.getString(R.string.share_app_content);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        if (contentType.equals(WORD_CODE))
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, WORD);
        else shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, PHRASE);
        shareAppContentText = shareAppContentText.replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                .replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                .replace(APP_NAME_HOLDER, c.getString(R.string.app_name))
                .replace(PACKAGE_NAME_HOLDER, appPackageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        c.startActivity(sendIntent);

    }

    /**
     * Uses the view only to reach a Context, and returns 0 when no drawable in the package has
     * that name.
     */
    public static int getImage(ImageView imageView, String imageName) {

        // get context
        Context context = imageView.getContext();

        // get drawable resource id by image
        int drawableResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

        // return id
        return drawableResourceId;
    }

    /**
     * Copies db_languages.db from the assets to a fixed path in 1024-byte chunks, and returns true
     * only if every step finishes without an exception.
     */
    public static boolean copyDatabase(Context context) {
        boolean result = false;
        try {

            InputStream databaseInputStream = context.getAssets().open(
                    "db_languages.db");

            // If the databases folder does not exist yet, opening this stream throws and the
            // method returns false.
            String outFileName = "/data/data/jp.calvotra.travelfrajp/databases/db_languages.db";

            OutputStream databaseOutputStream = new FileOutputStream(
                    outFileName);

            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream, which ends the loop, and each write copies
            // only the bytes just read.
            while ((length = databaseInputStream.read(buff)) > 0) {
                databaseOutputStream.write(buff, 0, length);
            }

            databaseOutputStream.flush();
            databaseOutputStream.close();
            Log.w("MainActivity", "App installed successfully");

            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    public static boolean isNetworkAvailable(Context c)
    {
        ConnectivityManager conMan = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected.
        return conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected();
    }
}
