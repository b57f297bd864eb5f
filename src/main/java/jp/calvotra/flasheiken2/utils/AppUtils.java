/*
 * Static helpers shared across screens. They read the default text-to-speech language and country
 * from string resources, and build plain-text share messages by filling placeholders in a template
 * resource. They also look up drawable ids by name, copy the bundled language database from assets
 * into the app's databases folder, and report whether a connected network exists. Both share
 * methods use the same placeholder constants and differ only in where the content type comes from.
 */
package jp.calvotra.flasheiken2.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jp.calvotra.flasheiken2.R;
import jp.calvotra.flasheiken2.entities.VAllAppContent;
import jp.calvotra.flasheiken2.entities.VAppContent;

public class AppUtils {

    /**
     * Content-type codes for the share methods: "W" selects the word label, and any other value
     * falls back to the phrase label.
     */
    public static final String PHRASE_CODE = "P";
    public static final String WORD_CODE = "W";
    public static final String PHRASE = "phrase";
    public static final String WORD = "word";
    /**
     * Intent extra keys; the same literal is used as the category id key when HomeActivity opens
     * MainActivity.
     */
    public static final String CATEGORY_ID = "jp.calvotra.n3new.ctagoriId";
    public static final String HAS_INFO_PARAM = "jp.calvotra.n3new.has_info_param";
    public static final String IMPROVE_PARAM = "jp.calvotra.n3new.improve";
    /**
     * Tokens expected in the share_app_content resource; String.replace substitutes every
     * occurrence, and a token that is absent leaves the text unchanged.
     */
    public static final String NATIVE_CONTENT_HOLDER = "__NATIVE_CONTENT__";
    public static final String TARGET_CONTENT_HOLDER = "__TARGET_CONTENT__";
    public static final String APP_NAME_HOLDER = "__APP_NAME__";
    public static final String PACKAGE_NAME_HOLDER = "__PACKAGE_NAME__";
    public static final String TYPE_CONTENT_HOLDER = "__TYPE_CONTENT__";

    public static String getDefaultTTSlangagueLower(Context ctx) {
        return ctx.getString(R.string.default_language_tts_lower);
    }
    public static String getDefaultTTSlangagueUpper(Context ctx) {
        return ctx.getString(R.string.default_language_tts_upper);
    }

    /**
     * For content of type "W", __TYPE_CONTENT__ becomes "word". Then the native text, target text,
     * app name and package name fill their tokens, and the result goes out as text/plain through
     * an ACTION_SEND intent started from ctx.
     */
    public static void shareVallContent(Context ctx, VAllAppContent appcontent) {
        String appPackageName = ctx.getPackageName();
        String shareAppContentText = ctx.getString(R.string.share_app_content);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        if (appcontent.getContentType().equals(WORD_CODE)) {
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, WORD);
        }else{
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, PHRASE);
        }
        shareAppContentText =shareAppContentText
                .replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                .replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                .replace(APP_NAME_HOLDER, ctx.getString(R.string.app_name))
                .replace(PACKAGE_NAME_HOLDER, appPackageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        ctx.startActivity(sendIntent);
    }

    /**
     * Same template filling as shareVallContent, but the type code comes from the contentType
     * argument instead of the content object.
     */
    public static void shareCustomContent(Context ctx, VAppContent appcontent, String contentType) {
        String appPackageName = ctx.getPackageName();
        String shareAppContentText = ctx.getString(R.string.share_app_content);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        if (contentType.equals(WORD_CODE)) {
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, WORD);
        }else{
            shareAppContentText = shareAppContentText.replace(TYPE_CONTENT_HOLDER, PHRASE);
        }
        shareAppContentText =shareAppContentText
                .replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                .replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                .replace(APP_NAME_HOLDER, ctx.getString(R.string.app_name))
                .replace(PACKAGE_NAME_HOLDER, appPackageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppContentText);
        sendIntent.setType("text/plain");
        ctx.startActivity(sendIntent);
    }


    /**
     * Resolves a drawable id by name within this package; getIdentifier returns 0 when no drawable
     * has that name. The ImageView only supplies the Context.
     */
    public static int getImage(ImageView imageView, String imageName) {
        Context context = imageView.getContext();
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    /**
     * Returns true only when the whole asset was copied and the output was flushed and closed. Any
     * exception, such as a missing asset or an unwritable folder, is printed and yields false.
     */
    public static boolean copyDatabase(Context context) {
        final String DB_PATH = "/data/data/jp.calvotra.flasheiken2/databases/";
        final String DB_NAME = "db_languages.db";
        boolean complete = false;
        try {
            InputStream myInput = context.getAssets().open(DB_NAME);
            String outFileName = DB_PATH + DB_NAME;
            OutputStream myOutput = new FileOutputStream(outFileName);

            byte[] buff = new byte[1024];
            int length;
            // read returns -1 at end of stream, ending the loop. Each pass writes only the bytes
            // actually read, so a final partial chunk of, say, 300 bytes is copied exactly.
            while ((length = myInput.read(buff)) > 0) {
                myOutput.write(buff, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            complete = true;
            Log.w("MainActivity","App installed successfully");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  complete;
    }

    /**
     * getActiveNetworkInfo is null when no network is active, so the null check must come before
     * isConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ARE WE CONNECTED TO THE NET
        return  conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected();
    }
}
