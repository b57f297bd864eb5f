/*
 * Robolectric tests of the toolbar menus shared by Home and both favourites lists, the info icon
 * of a category row, the rate and share actions and the speech engine's set-up. Popups are checked
 * through their txt_popup text view, and started activities are read back from the shadow
 * application.
 */
package jp.calvotra.jlpt2000;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import jp.calvotra.jlpt2000.activities.HomeActivity;

import static jp.calvotra.jlpt2000.TestUtils.chooseMenuItem;
import static jp.calvotra.jlpt2000.TestUtils.nextStartedActivity;
import static jp.calvotra.jlpt2000.TestUtils.openStartedActivity;
import static jp.calvotra.jlpt2000.TestUtils.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    HomeActivity home;

    @Before
    public void setUp() {
        home = TestUtils.startHome();
    }

    @Test
    public void aboutAndTipsOpenFromHomeAndFromTheFavouritesLists() throws Exception {
        chooseMenuItem(home, R.id.tool_bar, R.id.action_about);
        assertEquals(home.getString(R.string.about_text), popupText(openStartedActivity()));
        chooseMenuItem(home, R.id.tool_bar, R.id.action_tips);
        assertEquals(home.getString(R.string.tips_text), popupText(openStartedActivity()));

        // Both favourites lists must open the same about and tips popups from their own
        // search_result_toolbar.
        for (int list : new int[]{R.id.favorite_word_link, R.id.favorite_sentence_link}) {
            chooseMenuItem(home, R.id.tool_bar, list);
            Activity favorites = openStartedActivity();
            chooseMenuItem(favorites, R.id.search_result_toolbar, R.id.action_about);
            assertEquals(home.getString(R.string.about_text), popupText(openStartedActivity()));
            chooseMenuItem(favorites, R.id.search_result_toolbar, R.id.action_tips);
            assertEquals(home.getString(R.string.tips_text), popupText(openStartedActivity()));
        }
    }

    @Test
    public void theInfoIconOfACategoryShowsItsTips() throws Exception {
        // The info icon of row 0 (Adjectives) opens tips_category_4, so that category's id is 4.
        row((ListView) home.findViewById(R.id.listView_categories), 0).findViewById(R.id.image_popup_info).performClick();
        assertEquals(home.getString(R.string.tips_category_4), popupText(openStartedActivity()));
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebAddress() {
        chooseMenuItem(home, R.id.tool_bar, R.id.action_rate);
        Intent market = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market address is built from the app's package name.
        assertEquals("market://details?id=jp.calvotra.jlpt2000", market.getDataString());

        // no store app: only a browser answers
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=jp.calvotra.jlpt2000");
        // A browser is registered only for the web address and activity checking is turned on, so
        // starting the market intent throws ActivityNotFoundException and the rate action must
        // fall back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(home.getApplication()).checkActivities(true);
        chooseMenuItem(home, R.id.tool_bar, R.id.action_rate);
        assertEquals(web, nextStartedActivity().getData());
    }

    @Test
    public void shareAppSendsTheTextWithThePackageName() {
        chooseMenuItem(home, R.id.tool_bar, R.id.action_share);
        Intent send = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("details?id=jp.calvotra.jlpt2000"));
        assertFalse(text, text.contains("__"));
    }

    @Test
    public void speechTakesTheLanguageOfTheSettingsAndAFailedInitOnlyLogs() {
        // Marks ja_JP as available so setLanguage succeeds; the test expects the settings'
        // defaults to give that locale.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ja", "JP"));
        home.onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("ja", "JP"), shadowOf(HomeActivity.tts).getCurrentLanguage());
        // A successful set-up logs nothing under the error tag.
        assertTrue(ShadowLog.getLogsForTag("ISSEMGANE TTS").isEmpty());

        // An ERROR status only logs the failure message as the first entry under that tag.
        home.onInit(TextToSpeech.ERROR);
        assertEquals("Initialization Failaed", ShadowLog.getLogsForTag("ISSEMGANE TTS").get(0).msg);
    }

    /**
     * Returns the text shown in a popup's single txt_popup view.
     */
    private static String popupText(Activity popup) {
        return ((TextView) popup.findViewById(R.id.txt_popup)).getText().toString();
    }
}
