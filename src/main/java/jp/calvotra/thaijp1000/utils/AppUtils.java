package jp.calvotra.thaijp1000.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jp.calvotra.thaijp1000.R;
import jp.calvotra.thaijp1000.entities.VAllAppContent;
import jp.calvotra.thaijp1000.entities.VAppContent;

@SuppressWarnings("deprecation")

public class AppUtils {

    public static final String IMPROVE_PARAM = "jp.calvotra.n3new.improve";

    public static final String CATEGORY_ID = "jp.calvotra.n3new.ctagoriId";

    public static final String HAS_INFO_PARAM = "jp.calvotra.n3new.has_info_param";

    public static final String APP_NAME_HOLDER = "__APP_NAME__";
    public static final String PACKAGE_NAME_HOLDER = "__PACKAGE_NAME__";
    public static final String NATIVE_CONTENT_HOLDER = "__NATIVE_CONTENT__";
    public static final String TARGET_CONTENT_HOLDER = "__TARGET_CONTENT__";
    public static final String TYPE_CONTENT_HOLDER = "__TYPE_CONTENT__";

    public static final String WORD = "word";
    public static  final String PHRASE = "phrase";

    public static final String WORD_CODE = "W";
    public static final String PHRASE_CODE = "P";


    /**
     *
     * get the language data public TTS
     *
     * @return code language public TTS
     */
    public static String getDefaultTTSlangagueLower(Context context) {
        return context.getString(R.string.default_language_tts_lower);
    }

    public static String getDefaultTTSlangagueUpper(Context context) {
        return context.getString(R.string.default_language_tts_upper);

    }
    /**
     * share the content on social media
     *
     * @param appcontent is the content will be share it
     */
    public static void shareVallContent(Context context , VAllAppContent appcontent) {

        String packageName = context.getPackageName();
        String message = context.getString(R.string.share_app_content);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        if (appcontent.getContentType().equals(WORD_CODE)){
            message = message.replace(TYPE_CONTENT_HOLDER, WORD);
        }else{
            message = message.replace(TYPE_CONTENT_HOLDER,PHRASE);
        }
        message = message.replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                                    .replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                                        .replace(APP_NAME_HOLDER, context.getString(R.string.app_name))
                                            .replace(PACKAGE_NAME_HOLDER,packageName);

        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");

        context.startActivity(sendIntent);
    }

    /**
     * share the content on social media
     *
     * @param appcontent is the content will be share it
     * @param contentType is the type content
     */
    public static void shareCustomContent(Context context , VAppContent appcontent, String contentType) {

        String packageName = context.getPackageName();
        String message = context.getString(R.string.share_app_content);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        if (contentType.equals(WORD_CODE)){
            message = message.replace(TYPE_CONTENT_HOLDER, WORD);
        }else{
            message = message.replace(TYPE_CONTENT_HOLDER,PHRASE);
        }
        message = message.replace(NATIVE_CONTENT_HOLDER, appcontent.getNativeContent())
                                .replace(TARGET_CONTENT_HOLDER, appcontent.getTargetContent())
                                    .replace(APP_NAME_HOLDER, context.getString(R.string.app_name))
                                        .replace(PACKAGE_NAME_HOLDER,packageName);

        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");

        context.startActivity(sendIntent);
    }

    /**
     * get the ID images local phone
     *
     * @param image  the image view will get image from local phone
     * @return the drawable resource id
     */
    public static int getImage(ImageView image , String imageName) {
        Context context = image.getContext();
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    /**
     * copy the pre-built database.
     */
    public static boolean copyDatabase(Context context){
        boolean copied=false;

        try{
            //Open your local database as the input stream
            InputStream myInput = context.getAssets().open("db_languages.db");
            // Path to the just created empty db
            String outFileName = "/data/data/jp.calvotra.thaijp1000/databases/"+
                    "db_languages.db";
            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            //transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            //Close the streams
            myOutput.flush();
            myOutput.close();

            Log.w("MainActivity","App installed successfully");
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return copied;
    }

    /**
     * check network connected
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
