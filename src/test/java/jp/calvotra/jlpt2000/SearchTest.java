/*
 * Tests the search result screen under Robolectric. Before each test, TestUtils.startHome installs
 * the bundled database and opens Home. search() then starts SearchResultActivity with an
 * ACTION_SEARCH intent and waits for the result list, and each test checks the listed rows, a tap,
 * the context menu actions or the up button. The fields home, search and results are filled per
 * test, so search() must run before row() or nativeTexts() reads results.
 */
package jp.calvotra.jlpt2000;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import jp.calvotra.jlpt2000.activities.HomeActivity;
import jp.calvotra.jlpt2000.activities.SearchResultActivity;
import jp.calvotra.jlpt2000.helpers.DatabaseHelper;

import static jp.calvotra.jlpt2000.TestUtils.chooseFromContextMenu;
import static jp.calvotra.jlpt2000.TestUtils.idle;
import static jp.calvotra.jlpt2000.TestUtils.nextStartedActivity;
import static jp.calvotra.jlpt2000.TestUtils.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    HomeActivity home;
    SearchResultActivity search;
    ListView results;

    @Before
    public void setUp() {
        home = TestUtils.startHome();
    }

    /** Starts the searchable activity as the system does when the Home search box submits. */
    private void search(String query, int expectedCount) throws InterruptedException {
        // The query travels in the SearchManager.QUERY extra, the extra a searchable activity gets
        // from the system.
        Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(home, SearchResultActivity.class)
                .putExtra(SearchManager.QUERY, query);
        // setup() drives the activity through create, start and resume before the list is looked
        // up.
        search = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        results = (ListView) search.findViewById(R.id.listView_search_result);
        // The loop polls at most 100 times, 20 ms apart (about 2 s), running posted main-looper
        // work each round until the adapter reaches expectedCount. For an expected 0 it exits at
        // once if the list starts empty. If the count never matches, the loop just ends and the
        // following assertions report the difference.
        for (int i = 0; i < 100 && results.getAdapter().getCount() != expectedCount; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void listsTheMatchingWordsAndPhrasesAndATapRevealsAndSpeaks() throws Exception {
        // The mixed-case query must list both the word and the phrase that contains it, so
        // matching ignores case and finds the query inside longer texts.
        search("QuIeT", 2);
        assertEquals("[Quiet, This room is quiet]", nativeTexts());

        View word = row(results, 0);
        // The click on the word row must fill its txt_turkish_word view and speak that same text
        // through HomeActivity.tts.
        word.performClick();
        assertEquals("静か", ((TextView) word.findViewById(R.id.txt_turkish_word)).getText().toString());
        assertEquals("静か", shadowOf(HomeActivity.tts).getLastSpokenText());
    }

    @Test
    public void aQueryThatMatchesNothingListsNothing() throws Exception {
        search("zebra", 0);
        assertEquals("[]", nativeTexts());
    }

    @Test
    public void addToFavouriteStoresWordsAndPhrasesInTheirOwnTables() throws Exception {
        search("quiet", 2);
        // Only the first add checks the toast; the second adds row 1, the phrase.
        chooseFromContextMenu(row(results, 0), search.getString(R.string.add_to_favorite));
        assertEquals(search.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast());
        chooseFromContextMenu(row(results, 1), search.getString(R.string.add_to_favorite));

        // A new helper reads the same database file the activity wrote, and each favourites table
        // must hold exactly one entry.
        DatabaseHelper db = new DatabaseHelper(home);
        assertEquals("Quiet", db.getAllFavoritesContent("tbl_favorites_words").get(0).getNativeContent());
        assertEquals(1, db.getAllFavoritesContent("tbl_favorites_words").size());
        assertEquals("This room is quiet", db.getAllFavoritesContent("tbl_favorites_phrases").get(0).getNativeContent());
        assertEquals(1, db.getAllFavoritesContent("tbl_favorites_phrases").size());
    }

    @Test
    public void shareSendsTheFilledText() throws Exception {
        search("station", 2);
        // The query "station" gives two rows, and row 1 is the phrase whose share text is checked.
        chooseFromContextMenu(row(results, 1), search.getString(R.string.share_msg));

        Intent send = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("phrase \"Where is the station?\"") && text.contains("駅はどこですか")
                && text.contains("id=jp.calvotra.jlpt2000"));
        // The sent text must not keep any "__" sequence.
        assertFalse(text, text.contains("__"));
    }

    @Test
    public void upLeavesTheResults() throws Exception {
        search("quiet", 2);
        // android.R.id.home is the item id the action bar's up button sends.
        shadowOf(search).clickMenuItem(android.R.id.home);
        assertTrue(search.isFinishing());
    }

    /**
     * Collects each row's txt_english_word text and returns the list's toString. For example, two
     * rows give "[Quiet, This room is quiet]" and no rows give "[]".
     */
    private String nativeTexts() {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(results, i).findViewById(R.id.txt_english_word)).getText().toString());
        }
        return texts.toString();
    }
}
