/*
 * Checks the splash screen under Robolectric. On a first start it must create a non-empty database
 * file, show a success toast and later start HomeActivity. With no active network it must show the
 * no-internet message and finish.
 */
package jp.calvotra.jlpt2000;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jp.calvotra.jlpt2000.activities.HomeActivity;
import jp.calvotra.jlpt2000.activities.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartCopiesTheDatabaseAndOpensHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Precondition: the database file must not exist yet, so the next check proves the splash
        // created it.
        assertTrue(!app.getDatabasePath("db_languages.db").exists());

        Robolectric.buildActivity(SplashActivity.class).setup();

        // The length is checked right after setup(), so the copy has to finish within the splash's
        // lifecycle calls.
        assertTrue(app.getDatabasePath("db_languages.db").length() > 0);
        assertEquals("App installed successfully", ShadowToast.getTextOfLatestToast());
        // Home is started later from another thread, hence the polling helper instead of a direct
        // read.
        Intent next = TestUtils.awaitStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheSplashSaysSoAndCloses() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active NetworkInfo is what ConnectivityManager reports when there is no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(app.getString(R.string.text_msg_no_internet), ShadowToast.getTextOfLatestToast());
        // isFinishing() is true once finish() has been called on the splash.
        assertTrue(splash.isFinishing());
    }
}
