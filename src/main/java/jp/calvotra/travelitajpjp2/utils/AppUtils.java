/*
 * Static helpers for sharing content, looking up drawables, copying the bundled database and
 * checking connectivity. The two share methods run the same steps. Each loads the
 * share_app_content template and swaps its placeholder tokens for real values. Each then sends the
 * result as a plain-text ACTION_SEND intent through the given context. They differ only in where
 * the word-or-phrase code comes from: the content object itself, or a code passed in by the
 * caller.
 */
package jp.calvotra.travelitajpjp2.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jp.calvotra.travelitajpjp2.R;
import jp.calvotra.travelitajpjp2.entities.VAllAppContent;
import jp.calvotra.travelitajpjp2.entities.VAppContent;

public class AppUtils {
    /**
     * Content-type codes. The share methods compare a type against WORD_CODE only, so "P" and any
     * other value are treated as a phrase.
     */
    public static final String PHRASE_CODE = "P";
    public static final String WORD_CODE = "W";
    public static final String PHRASE = "phrase";
    public static final String WORD = "word";

    /**
     * Key strings for extras. Readers and writers must use the same value, so changing one of
     * these breaks any data stored under the old key.
     */
    public static final String CATEGORY_ID = "jp.calvotra.n3new.ctagoriId";
    public static final String HAS_INFO_PARAM = "jp.calvotra.n3new.has_info_param";
    public static final String IMPROVE_PARAM = "jp.calvotra.n3new.improve";

    /**
     * Tokens searched for in the share_app_content template. String.replace swaps every occurrence
     * of a token and leaves the text unchanged when the token is absent.
     */
    public static final String TYPE_CONTENT_HOLDER = "__TYPE_CONTENT__";
    public static final String TARGET_CONTENT_HOLDER = "__TARGET_CONTENT__";
    public static final String NATIVE_CONTENT_HOLDER = "__NATIVE_CONTENT__";
    public static final String APP_NAME_HOLDER = "__APP_NAME__";
    public static final String PACKAGE_NAME_HOLDER = "__PACKAGE_NAME__";

    /**
     * Language part of the text-to-speech Locale, read from a string resource. The next method
     * gives the country part.
     */
    public static String getDefaultTTSlangagueLower(Context context) {
        return context.getString(R.string.default_language_tts_lower);
    }

    public static String getDefaultTTSlangagueUpper(Context context) {
        return context.getString(R.string.default_language_tts_upper);
    }

    public static void shareVallContent(Context context, VAllAppContent appcontent) {
        String appPackageName = context.getPackageName();
        String shareAppContentText = context.getString(R.string.share_app_content);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Calling equals on the content type means a null type throws NullPointerException.
        // Example: type "W" puts "word" into the template, and type "P" puts "phrase".
        if (appcontent.getContentType().equals(AppUtils.WORD_CODE)) {
            shareAppContentText = shareAppContentText.replace(AppUtils.TYPE_CONTENT_HOLDER, AppUtils.WORD);
        } else {
            shareAppContentText = shareAppContentText.replace(AppUtils.TYPE_CONTENT_HOLDER, AppUtils.PHRASE);
        }
        // String.replace throws on a null replacement, so both content strings must be non-null.
        // The order also matters: a token that appears inside the native content is itself
        // replaced by the later calls.
        shareAppContentText = shareAppContentText.replace(AppUtils.NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                .replace(AppUtils.TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                .replace(AppUtils.APP_NAME_HOLDER, context.getString(R.string.app_name))
                .replace(AppUtils.PACKAGE_NAME_HOLDER, appPackageName);

        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    public static void shareCustomContent(Context context, VAppContent appcontent, String contentType) {
        String appPackageName = context.getPackageName();
        String shareAppContentText = context.getString(R.string.share_app_content);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Same steps as shareVallContent, but the type code comes from the caller, and a null
        // contentType throws here.
        if (contentType.equals(AppUtils.WORD_CODE)) {
            shareAppContentText = shareAppContentText.replace(AppUtils.TYPE_CONTENT_HOLDER, AppUtils.WORD);
        } else {
            shareAppContentText = shareAppContentText.replace(AppUtils.TYPE_CONTENT_HOLDER, AppUtils.PHRASE);
        }
        shareAppContentText = shareAppContentText.replace(AppUtils.NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                .replace(AppUtils.TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                .replace(AppUtils.APP_NAME_HOLDER, context.getString(R.string.app_name))
                .replace(AppUtils.PACKAGE_NAME_HOLDER, appPackageName);

        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Returns the drawable resource id whose name matches imageName, or 0 if no such drawable
     * exists. Only the view's context is used; the view itself is left unchanged.
     */
    public static int getImage(ImageView imageView, String imageName) {
        Context context = imageView.getContext();
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    /**
     * Returns true only when the whole asset has been written, flushed and closed. Any exception
     * is printed and leaves the result false.
     */
    public static boolean copyDatabase(Context context) {
        boolean bresult = false;
        try {
            InputStream myInput = context.getAssets().open("db_languages.db");
            // A fixed absolute path. If the databases directory does not exist yet,
            // FileOutputStream throws and the method returns false.
            String outFileName = "/data/data/jp.calvotra.travelitajpjp2/databases/db_languages.db";


            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int n;
            // The buffer holds 1024 bytes, and read returns -1 at end of stream, which ends the
            // loop. Only the n bytes actually read are written, so the last partial chunk is not
            // padded.
            while ((n = myInput.read(buff)) > 0) {
                myOutput.write(buff, 0, n);
            }
            myOutput.flush();
            myOutput.close();
            bresult = true;
            Log.w("MainActivity", "App installed successfully");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bresult;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true only when an active network exists and reports itself connected. No active
        // network gives false.
        if (conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }
}
