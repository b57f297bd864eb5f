/*
 * Entry screen that gets the bundled database ready and then opens the home screen. When the
 * database file is missing, it opens the helper once and calls AppUtils.copyDatabase; a failed
 * copy shows a message and stops setup, so the splash stays on screen. If the is_online_app string
 * is "Y" and there is no network, the activity ends with a message. In every other case it plays a
 * fade and a slide animation while a background thread waits about two seconds, then starts
 * HomeActivity and finishes.
 */
package jp.calvotra.traveljpita.activities;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import jp.calvotra.traveljpita.R;
import jp.calvotra.traveljpita.helpers.DatabaseHelper;
import jp.calvotra.traveljpita.utils.AppUtils;

public class SplashActivity extends AppCompatActivity {

    LinearLayout linearLayout;
    Thread splashTread;
    ImageView imageView;
    TextView textView;

    private DatabaseHelper mDBHelper;
    private String isOnlineApp = "";




    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Asks for a 32-bit RGBA surface for this window once it is attached.
        window.setFormat(PixelFormat.RGBA_8888);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
         isOnlineApp = getString(R.string.is_online_app);

        // getReadableDatabase below has SQLiteOpenHelper create the database file and its
        // directory before the copy runs.
        mDBHelper = new DatabaseHelper(this);

        // Whether this file exists is the first-run test; once it has been copied, later launches
        // skip the copy.
        File database = getApplicationContext().getDatabasePath("db_languages.db");

        if (!database.exists()) {
            mDBHelper.getReadableDatabase();
            //Copy the database
            if (AppUtils.copyDatabase(this)) {
                Toast.makeText(this, "App installed successfully", Toast.LENGTH_SHORT).show();
                Log.w("DB", "Copy database succes");
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                Log.w("DB", "Copy data error");
                // Returning skips the network check and the animations, so the home screen is
                // never started after a failed copy.
                return;
            }

        }

        // Only the exact string "Y" turns on the connectivity requirement; any other value skips
        // it.
        if(isOnlineApp.equals("Y")) {
            if (!AppUtils.isNetworkAvailable(this)) {

                Toast.makeText(SplashActivity.this, R.string.text_msg_no_internet,
                        Toast.LENGTH_LONG).show();
                // The activity ends without starting the animations or the timer thread.
                finish();
            } else {

                StartAnimations();
            }
        }
        else{
            StartAnimations();
        }
    }

    /**
     * Fades the outer layout, slides the logo and caption, then starts the timer thread that
     * leaves the splash.
     */
    private void StartAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        linearLayout = (LinearLayout) findViewById(R.id.lin_lay);
        linearLayout.clearAnimation();
        linearLayout.startAnimation(anim);

        // This one Animation instance drives both the image and the text, so they move together.
        anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        imageView = (ImageView) findViewById(R.id.splash_image);
        imageView.setImageResource(R.drawable.splash_logo);
        imageView.clearAnimation();
        imageView.startAnimation(anim);

        textView = (TextView) findViewById(R.id.txt_splash);
        textView.clearAnimation();
        textView.startAnimation(anim);

        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Twenty sleeps of 100 ms add up to the 2000 ms wait.
                    while (waited < 2000) {
                        sleep(100);
                        waited += 100;
                    }
                    Intent intent = new Intent(SplashActivity.this,
                            HomeActivity.class);
                    // Suppresses the transition animation into the home screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    SplashActivity.this.finish();
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // Runs after an interruption as well, so the splash closes even when the wait
                    // is cut short.
                    SplashActivity.this.finish();
                }

            }
        };
        splashTread.start();
    }
}
