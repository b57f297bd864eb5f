package jp.calvotra.jlpt2000;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.calvotra.jlpt2000.activities.HomeActivity;
import jp.calvotra.jlpt2000.helpers.DatabaseHelper;
import jp.calvotra.jlpt2000.utils.AppUtils;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the tests. */
public class TestUtils {

    /** Installs the bundled database the way SplashActivity does on the first start, then opens Home. */
    public static HomeActivity startHome() {
        Application app = RuntimeEnvironment.getApplication();
        new DatabaseHelper(app).getReadableDatabase().close();
        AppUtils.copyDatabase(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /** Waits (up to 5 s) for the next activity started by the app, as SplashActivity's thread starts Home. */
    public static Intent awaitStartedActivity() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started", intent);
        return intent;
    }

    public static Intent nextStartedActivity() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds and shows the activity that the app started last, with the intent it started it with. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openStartedActivity() throws ClassNotFoundException {
        Intent intent = nextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row the list shows at this position, laid out. */
    public static View row(ListView listView, int position) {
        idle();
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    /** Taps the row the list shows at this position. */
    public static void tapRow(ListView listView, int position) {
        listView.performItemClick(row(listView, position), position, listView.getAdapter().getItemId(position));
        idle();
    }

    /** Long-presses the row and picks the item of its context menu that has this title. */
    public static void chooseFromContextMenu(View row, String title) {
        row.performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(((MenuItem) items.getItem(i)).getTitle().toString())) {
                shadowOf(menu).clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no context menu item " + title);
    }

    /** Picks an item of the menu of the activity's toolbar, as a tap on it does. */
    public static void chooseMenuItem(Activity activity, int toolbarId, int itemId) {
        idle();
        ((Toolbar) activity.findViewById(toolbarId)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }
}
