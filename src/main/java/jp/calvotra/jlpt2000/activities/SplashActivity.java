package jp.calvotra.jlpt2000.activities;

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

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.helpers.DatabaseHelper;
import jp.calvotra.jlpt2000.utils.AppUtils;

/**
 * SplashActivity: Splash activity
 * This is first activity which is showing up when user open the application
 */

public class SplashActivity extends AppCompatActivity {
    Thread splashTread;
    ImageView imageView;
    LinearLayout linearLayout;
    TextView textView;
    private DatabaseHelper mDBHelper;
    private String isOnlineApp = "";

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set the view
        setContentView(R.layout.activity_splash);

        isOnlineApp = getString(R.string.is_online_app);
        //Copy the database to application internal storage if not exists
        mDBHelper = new DatabaseHelper(this);
        /* if database not exists than copy it from asset folder*/
        File dbFile = getApplicationContext().getDatabasePath("db_languages.db");
        if (!dbFile.exists()) {
            //Create the database file on the device storage before copying into it
            mDBHelper.getReadableDatabase();
            if (AppUtils.copyDatabase(this)) {
                Toast.makeText(this, "App installed successfully", Toast.LENGTH_SHORT).show();
                Log.w("DB", "Copy database succes");
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                Log.w("DB", "Copy data error");
                return;
            }
        }

        if(isOnlineApp.equals("Y")){
            if (!AppUtils.isNetworkAvailable(this)) {
                //Show toast message and close the app
                Toast.makeText(SplashActivity.this, R.string.text_msg_no_internet , Toast.LENGTH_LONG).show();
                finish();
            } else {
                StartAnimations();
            }
        }else{
            StartAnimations();
        }

    }

    /**
     * Method responsible to set animation to the UI resource (ex. View, Layout)
     */
    private void StartAnimations() {
        /* alpha Animation */
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        animation.reset();
        linearLayout = (LinearLayout) findViewById(R.id.lin_lay);
        linearLayout.clearAnimation();
        linearLayout.startAnimation(animation);
        /* translate Animation */
        animation = AnimationUtils.loadAnimation(this, R.anim.translate);
        animation.reset();
        imageView = (ImageView) findViewById(R.id.splash_image);
        imageView.setImageResource(R.drawable.splash_logo);
        imageView.clearAnimation();
        imageView.startAnimation(animation);
        /* translate Animation */
        textView = (TextView) findViewById(R.id.txt_splash);
        textView.clearAnimation();
        textView.startAnimation(animation);
        /** Waiting for 2 Seconds and go to home activity */
        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while (waited < 2000) {
                        sleep(100);
                        waited += 100;
                    }
                    Intent intent = new Intent(SplashActivity.this,
                            HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    SplashActivity.this.finish();
                } catch (InterruptedException e) {
                    // Do nothing
                } finally {
                    SplashActivity.this.finish();
                }
            }
        };

        splashTread.start();
    }
}
