/*
 * Static helpers for sharing content as text, finding drawables by name, copying the bundled
 * database and checking the network. The two share methods build the same message from the
 * share_app_content string resource, replacing each placeholder token with the content type, both
 * content texts, the app name and the package name. They then send it as a plain-text ACTION_SEND
 * intent. copyDatabase writes the asset database to a fixed path and reports the outcome as a
 * boolean.
 */
package jp.calvotra.bizjp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jp.calvotra.bizjp.R;
import jp.calvotra.bizjp.entities.VAllAppContent;
import jp.calvotra.bizjp.entities.VAppContent;

public class AppUtils {
    /**
     * Tokens that the share methods look for inside the share_app_content string; String.replace
     * swaps every occurrence of each one.
     */
    public static final String TARGET_CONTENT_HOLDER = "__TARGET_CONTENT__";
    public static final String NATIVE_CONTENT_HOLDER = "__NATIVE_CONTENT__";
    public static final String APP_NAME_HOLDER = "__APP_NAME__";
    public static final String TYPE_CONTENT_HOLDER = "__TYPE_CONTENT__";
    public static final String PACKAGE_NAME_HOLDER = "__PACKAGE_NAME__";
    public static final String WORD = "word";
    public static final String IMPROVE_PARAM = "jp.calvotra.n3new.improve";
    public static final String HAS_INFO_PARAM = "jp.calvotra.n3new.has_info_param";
    public static final String CATEGORY_ID = "jp.calvotra.n3new.ctagoriId";
    /**
     * Content type codes: WORD_CODE selects the word label, and any other code, not only
     * PHRASE_CODE, selects the phrase label.
     */
    public static final String WORD_CODE = "W";
    public static final String PHRASE_CODE = "P";
    public static final String PHRASE = "phrase";
    public static String getDefaultTTSlangagueLower(Context c) {
        return c.getString(R.string.default_language_tts_lower);
    }

    public static String getDefaultTTSlangagueUpper(Context c) {
        return c.getString(R.string.default_language_tts_upper);
    }

    /**
     * The type comes from the entity's own getContentType, so a null type throws here. A null
     * native or target text also throws, because String.replace rejects a null replacement.
     */
    public static void shareVallContent(Context context, VAllAppContent appcontent) {
        String packageName = context.getPackageName();
        String msg = context.getString(R.string.share_app_content);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        if (appcontent.getContentType().equals(AppUtils.WORD_CODE)) {
            msg = msg.replace(TYPE_CONTENT_HOLDER, AppUtils.WORD);
        } else {
            msg = msg.replace(TYPE_CONTENT_HOLDER, AppUtils.PHRASE);
        }
        msg = msg.replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent()).replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent()).
                replace(APP_NAME_HOLDER, context.getString(R.string.app_name)).replace(PACKAGE_NAME_HOLDER, packageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Same message as shareVallContent, except that the word or phrase choice comes from the
     * contentType argument rather than from the entity.
     */
    public static void shareCustomContent(Context context, VAppContent appcontent, String contentType) {
        String packageName = context.getPackageName();
        String msg = context.getString(R.string.share_app_content);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        if (contentType.equals(AppUtils.WORD_CODE)) {
            msg = msg.replace(TYPE_CONTENT_HOLDER, AppUtils.WORD);
        } else {
            msg = msg.replace(TYPE_CONTENT_HOLDER, AppUtils.PHRASE);
        }
        msg = msg.replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent()).replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent()).
                replace(APP_NAME_HOLDER, context.getString(R.string.app_name)).replace(PACKAGE_NAME_HOLDER, packageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Returns the resource id of the drawable with this name in the app's package, or 0 if none
     * exists. The image view is used only to get a Context.
     */
    public static int getImage(ImageView imgView, String imgeName) {
        Context c = imgView.getContext();
        int id = c.getResources().getIdentifier(imgeName, "drawable", c.getPackageName());
        return id;
    }

    /**
     * Copies the asset database to the fixed path in 1024-byte chunks. Any exception, such as a
     * missing asset or directory, is logged and gives false.
     */
    public static boolean copyDatabase(Context context) {
        boolean success = true;
        try {
            InputStream is = context.getAssets().open("db_languages.db");
            String outFileName = "/data/data/jp.calvotra.bizenjp/databases/db_languages.db";
            OutputStream os = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream, so the loop stops there.
            while ((length = is.read(buff)) > 0) {
                os.write(buff, 0, length);
            }
            os.flush();
            os.close();
            Log.w("MainActivity", "App installed successfully");
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * getActiveNetworkInfo returns null when there is no default network, and that case counts as
     * unavailable.
     */
    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected();
    }
}
