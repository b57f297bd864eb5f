/*
 * Static helpers: text-to-speech language codes from resources, a plain-text share intent for an
 * entry, drawable ids by name, copying the bundled database asset into the app's database path,
 * and a connectivity check. Both share methods fill one template string from resources by
 * replacing placeholder tokens with the entry's type word, native and target text, app name and
 * package name, then start an ACTION_SEND activity with it.
 */
package jp.calvotra.jlpt2000.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.entities.VAllAppContent;
import jp.calvotra.jlpt2000.entities.VAppContent;

public class AppUtils {

    /**
     * WORD and PHRASE are the words written into shared text; the single-letter codes are what
     * content types are compared against.
     */
    public static final String WORD = "word";
    public static final String PHRASE = "phrase";
    public static final String WORD_CODE = "W";
    public static final String PHRASE_CODE = "P";

    /**
     * Placeholder tokens expected inside the share_app_content string; String.replace swaps every
     * occurrence of each.
     */
    public static final String PACKAGE_NAME_HOLDER = "__PACKAGE_NAME__";
    public static final String APP_NAME_HOLDER = "__APP_NAME__";
    public static final String TYPE_CONTENT_HOLDER = "__TYPE_CONTENT__";
    public static final String NATIVE_CONTENT_HOLDER = "__NATIVE_CONTENT__";
    public final static String TARGET_CONTENT_HOLDER = "__TARGET_CONTENT__";

    public final static String CATEGORY_ID="jp.calvotra.n3new.ctagoriId";
    public final static String HAS_INFO_PARAM="jp.calvotra.n3new.has_info_param";
    public final static String IMPROVE_PARAM="jp.calvotra.n3new.improve";

    public static String getDefaultTTSlangagueLower(Context context){

        return context.getString(R.string.default_language_tts_lower);
    }

    public static String getDefaultTTSlangagueUpper(Context context){

        return context.getString(R.string.default_language_tts_upper);
    }

    public static void shareVallContent(Context context, VAllAppContent appcontent){

        String appPackageName =context.getPackageName();
        String shareAppContentText = context.getString(R.string.share_app_content);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        // Any type other than exactly W, including P or an unknown code, is shared as a phrase; a
        // null type throws.
        if(appcontent.getContentType().equals(WORD_CODE))
            shareAppContentText=shareAppContentText.replace(TYPE_CONTENT_HOLDER,WORD);
        else
            shareAppContentText=shareAppContentText.replace(TYPE_CONTENT_HOLDER,PHRASE);

        shareAppContentText=shareAppContentText.replace(NATIVE_CONTENT_HOLDER,appcontent.getNativeContent());
        shareAppContentText=shareAppContentText.replace(TARGET_CONTENT_HOLDER,appcontent.getTargetContent());
        // The app name and package are substituted after the entry text, so those two tokens
        // appearing inside the entry text are replaced as well.
        shareAppContentText=shareAppContentText.replace(APP_NAME_HOLDER,context.getString(R.string.app_name));
        shareAppContentText=shareAppContentText.replace(PACKAGE_NAME_HOLDER,appPackageName);

        sendIntent.putExtra(Intent.EXTRA_TEXT,shareAppContentText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Same steps as shareVallContent, but the W/P code comes from the contenttype argument and
     * VAppContent supplies only the two texts.
     */
    public static void shareCustomContent(Context context,VAppContent appcontent,String contenttype){

        String appPackageName =context.getPackageName();
        String shareAppContentText = context.getString(R.string.share_app_content);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        if(contenttype.equals(WORD_CODE))
            shareAppContentText=shareAppContentText.replace(TYPE_CONTENT_HOLDER,WORD);
        else
            shareAppContentText=shareAppContentText.replace(TYPE_CONTENT_HOLDER,PHRASE);

        shareAppContentText=shareAppContentText.replace(NATIVE_CONTENT_HOLDER,appcontent.getNativeContent());
        shareAppContentText=shareAppContentText.replace(TARGET_CONTENT_HOLDER,appcontent.getTargetContent());
        shareAppContentText=shareAppContentText.replace(APP_NAME_HOLDER,context.getString(R.string.app_name));
        shareAppContentText=shareAppContentText.replace(PACKAGE_NAME_HOLDER,appPackageName);

        sendIntent.putExtra(Intent.EXTRA_TEXT,shareAppContentText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    public static int getImage(ImageView imageView, String imageName) {
        Context context = imageView.getContext();
        // Looks up a drawable by resource name in this app's package and returns 0 when none
        // exists; the ImageView serves only as the source of the context.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    public static boolean copyDatabase(Context context){

        try {
            // Copies the bundled asset byte for byte over the database file, replacing any
            // existing one; any exception, such as a missing asset or directory, makes the method
            // return false.
            InputStream myInput = context.getAssets().open("db_languages.db");
            // Path to the just created empty db
            String outFileName = context.getDatabasePath("db_languages.db").getPath();
            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, ending the loop; each pass writes only the bytes
            // actually read, so a final partial buffer is not padded.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            //Close the output stream
            myOutput.flush();
            myOutput.close();

            Log.w("MainActivity","App installed successfully");
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // True only when an active network exists and reports connected; needs the
        // ACCESS_NETWORK_STATE permission.
        if (conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected())
                return true;

        return false;
    }
}
