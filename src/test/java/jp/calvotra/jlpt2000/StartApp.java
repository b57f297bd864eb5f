/*
 * Runs the launch path and prints what Home shows. It builds SplashActivity, waits for the
 * activity it starts, builds HomeActivity with that intent, and prints the action bar title and
 * each category, marking the locked ones.
 */
package jp.calvotra.jlpt2000;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.calvotra.jlpt2000.activities.HomeActivity;
import jp.calvotra.jlpt2000.activities.SplashActivity;

/**
 * Start command (README): runs the app in Robolectric as the launcher does on a fresh install
 * and prints the home screen's categories. Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls up to about 5 s, because the splash starts Home from a separate thread and not
        // during setup().
        Intent home = TestUtils.awaitStartedActivity();
        System.out.println("SplashActivity started " + home.getComponent().getShortClassName());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        ListView categories = (ListView) activity.findViewById(R.id.listView_categories);
        System.out.println("Home: " + activity.getSupportActionBar().getTitle());
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a new row for each position, so every
            // category is printed whether or not the list has laid out its children.
            View row = categories.getAdapter().getView(i, null, categories);
            String title = ((TextView) row.findViewById(R.id.category_title)).getText().toString();
            // Only VISIBLE counts as locked; INVISIBLE and GONE print the title alone.
            boolean locked = row.findViewById(R.id.img_lock).getVisibility() == View.VISIBLE;
            System.out.println("  " + title + (locked ? "  [locked]" : ""));
        }
    }
}
