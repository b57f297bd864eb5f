/*
 * Startup screen. On first run it copies the bundled database into the app's database path. If the
 * is_online_app resource is "Y", it then requires a network connection. It animates the layout,
 * logo and text, and a background thread waits about two seconds before starting HomeActivity and
 * finishing. A failed copy returns before any animation, and a missing network closes the
 * activity, so neither case reaches HomeActivity.
 */
package jp.calvotra.travelitajpjp2.activities;

import android.content.Intent;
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

import jp.calvotra.travelitajpjp2.R;
import jp.calvotra.travelitajpjp2.helpers.DatabaseHelper;
import jp.calvotra.travelitajpjp2.utils.AppUtils;

public class SplashActivity extends AppCompatActivity {
    ImageView imageView;
    LinearLayout linearLayout;
    private DatabaseHelper mDBHelper;
    Thread splashTread;
    TextView textView;
    /**
     * Read from a resource in onCreate. Only the exact value "Y" turns on the network check.
     */
    private String isOnlineApp = "";

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.isOnlineApp = getString(R.string.is_online_app);
        this.mDBHelper = new DatabaseHelper(this);
        File database = getApplicationContext().getDatabasePath("db_languages.db");
        // The copy runs only when the database file does not yet exist, so later launches skip
        // straight to the network check.
        if (!database.exists()) {
            this.mDBHelper.getReadableDatabase();
            if (AppUtils.copyDatabase(this)) {
                Toast.makeText(this, "App installed successfully", 0).show();
                Log.w("DB", "Copy database succes");
            } else {
                Toast.makeText(this, "Copy data error", 0).show();
                Log.w("DB", "Copy data error");
                // Returning here starts no animation and no thread, so the splash stays on screen
                // with no move to HomeActivity.
                return;
            }
        }
        if (this.isOnlineApp.equals("Y")) {
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.text_msg_no_internet, 1).show();
                // Without a network the activity finishes right after the toast and never starts
                // HomeActivity.
                finish();
                return;
            } else {
                StartAnimations();
                return;
            }
        }
        StartAnimations();
    }

    private void StartAnimations() {
        // The fade runs on the whole layout, while the logo and the text share the single anim2
        // instance.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        this.linearLayout = (LinearLayout) findViewById(R.id.lin_lay);
        this.linearLayout.clearAnimation();
        this.linearLayout.startAnimation(anim);
        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim2.reset();
        this.imageView = (ImageView) findViewById(R.id.splash_image);
        this.imageView.setImageResource(R.drawable.splash_logo);
        this.imageView.clearAnimation();
        this.imageView.startAnimation(anim2);
        this.textView = (TextView) findViewById(R.id.txt_splash);
        this.textView.clearAnimation();
        this.textView.startAnimation(anim2);
        // The wait runs off the main thread so the animations keep playing during it.
        this.splashTread = new Thread() {
            @Override
            public void run() {
                int waited = 0;
                try {
                    // Keep the splash screen visible for about two seconds
                    while (waited < 2000) {
                        // Twenty 100 ms sleeps bring waited to the 2000 limit.
                        sleep(100L);
                        waited += 100;
                    }
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    intent.setFlags(65536);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                } catch (InterruptedException e) {
                    return;
                } finally {
                    // The finally block runs on both the normal path and the interrupted path, so
                    // the splash always finishes once the thread ends.
                    SplashActivity.this.finish();
                }
            }
        };
        this.splashTread.start();
    }
}
