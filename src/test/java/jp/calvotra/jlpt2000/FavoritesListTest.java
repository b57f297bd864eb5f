/*
 * Robolectric tests that run twice through the parameterized runner, once for the words favourites
 * list and once for the phrases list, each opened from its Home toolbar item. Each run reads the
 * Adjectives words or phrases of category 4, stores favourites directly through DatabaseHelper,
 * then drives the list activity: empty view, search filtering, tap to reveal and speak, removing
 * one row, confirmed delete-all and the up button. Expected texts are built from the same database
 * rows the list shows, so each run compares row by row in the same "[a, b]" form.
 */
package jp.calvotra.jlpt2000;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import jp.calvotra.jlpt2000.activities.HomeActivity;
import jp.calvotra.jlpt2000.entities.VAppContent;
import jp.calvotra.jlpt2000.helpers.DatabaseHelper;

import static jp.calvotra.jlpt2000.TestUtils.chooseFromContextMenu;
import static jp.calvotra.jlpt2000.TestUtils.chooseMenuItem;
import static jp.calvotra.jlpt2000.TestUtils.idle;
import static jp.calvotra.jlpt2000.TestUtils.openStartedActivity;
import static jp.calvotra.jlpt2000.TestUtils.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FavoritesWordsListActivity and FavoritesSentencesListActivity, each opened from its Home menu item. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FavoritesListTest {

    /**
     * Each row gives the run's name, the Home menu item, the table, the toast for removing one row
     * and the toast for delete-all; "{0}" names the runs words and phrases.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> lists() {
        return Arrays.asList(new Object[][]{
                {"words", R.id.favorite_word_link, "tbl_favorites_words",
                        R.string.word_deleted_message, R.string.favorites_words_deleted_message},
                {"phrases", R.id.favorite_sentence_link, "tbl_favorites_phrases",
                        R.string.sentence_deleted_message, R.string.favorites_sentences_deleted_message}});
    }

    /**
     * True only when the name parameter is "words"; it picks which category query setUp uses.
     */
    final boolean words;
    final int menuItem;
    final String table;
    final int removedMessage;
    final int allDeletedMessage;

    HomeActivity home;
    ArrayList<VAppContent> adjectives;
    AppCompatActivity list;
    ListView listView;

    public FavoritesListTest(String name, int menuItem, String table, int removedMessage, int allDeletedMessage) {
        this.words = name.equals("words");
        this.menuItem = menuItem;
        this.table = table;
        this.removedMessage = removedMessage;
        this.allDeletedMessage = allDeletedMessage;
    }

    /** Home, and the words or phrases of Adjectives: Big, Quiet, Small / It is too big, This room is quiet. */
    @Before
    public void setUp() {
        home = TestUtils.startHome();
        DatabaseHelper db = new DatabaseHelper(home);
        // Category 4 is Adjectives; position 1 (Quiet or This room is quiet) is the only one
        // containing "quiet", which the filter test relies on.
        adjectives = words ? db.getAllVWordsByCategoryId(4) : db.getAllVSentencesByCategoryId(4);
    }

    /** Adds the first two rows as the app does, the second one twice, and opens the list. */
    private void openWithFavorites() throws Exception {
        DatabaseHelper db = new DatabaseHelper(home);
        // Position 1 goes in first and again last, yet the list is expected to show position 0
        // then 1, each once.
        db.addFavoritesContent(adjectives.get(1), table);
        db.addFavoritesContent(adjectives.get(0), table);
        db.addFavoritesContent(adjectives.get(1), table);
        open();
    }

    private void open() throws Exception {
        // Chooses the favourites item on Home's toolbar, then takes the activity it started and
        // its list view.
        chooseMenuItem(home, R.id.tool_bar, menuItem);
        list = openStartedActivity();
        listView = (ListView) list.findViewById(R.id.listview_favorit_words);
    }

    @Test
    public void listsEachFavouriteOnceByNativeTextOrTheEmptyView() throws Exception {
        // With no favourites stored the adapter is empty and the empty view shows.
        open();
        assertEquals(0, listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());

        // Opens a second list activity after storing favourites; list and listView now point at
        // the new one.
        openWithFavorites();
        assertEquals(expected(0, 1), nativeTexts());
        assertEquals(View.GONE, list.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void typingFiltersByNativeTextIgnoringCase() throws Exception {
        openWithFavorites();
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(
                ((Toolbar) list.findViewById(R.id.search_result_toolbar)).getMenu().findItem(R.id.action_search));

        // Upper-case "QUIET" still matches "Quiet" and "quiet", so filtering ignores case and only
        // position 1 remains.
        searchView.setQuery("QUIET", false);
        // Filter results arrive asynchronously, so the count is polled before the rows are read.
        awaitCount(1);
        assertEquals(expected(1), nativeTexts());

        // An empty query brings both favourites back.
        searchView.setQuery("", false);
        awaitCount(2);
        assertEquals(expected(0, 1), nativeTexts());
    }

    @Test
    public void aTapRevealsAndSpeaksOnTheFavouritesColourAndASecondTapHides() throws Exception {
        openWithFavorites();
        View first = row(listView, 0);
        first.performClick();
        assertEquals(adjectives.get(0).getTargetContent(), text(first, R.id.txt_turkish_word));
        assertEquals("", text(first, R.id.txt_english_word));
        // Favourites rows use their own highlight colour, different from the one MainActivityTest
        // expects on category rows.
        assertEquals(Color.parseColor("#FFC107"), ((ColorDrawable) first.getBackground()).getColor());
        // The spoken text is read from HomeActivity.tts, the engine a row tap is expected to speak
        // through.
        assertEquals(adjectives.get(0).getTargetContent(), shadowOf(HomeActivity.tts).getLastSpokenText());

        first.performClick();
        assertEquals(adjectives.get(0).getNativeContent(), text(first, R.id.txt_english_word));
        assertEquals("", text(first, R.id.txt_turkish_word));
    }

    @Test
    public void removeDeletesTheFavouriteAndReloads() throws Exception {
        openWithFavorites();
        // Removes position 1, which was added twice; one stored row is left afterwards, so the
        // second add of it leaves no extra copy behind.
        chooseFromContextMenu(row(listView, 1), list.getString(R.string.favorites_remove_element));

        assertEquals(list.getString(removedMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(expected(0), nativeTexts());
        assertEquals(1, new DatabaseHelper(home).getAllFavoritesContent(table).size());
    }

    @Test
    public void deleteAllAsksFirstAndEmptiesTheList() throws Exception {
        openWithFavorites();
        chooseMenuItem(list, R.id.search_result_toolbar, R.id.action_delete_favorites);
        // The same dialog instance is reused further down, which holds because the activity builds
        // its confirm dialog only once.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Cancel leaves both favourites listed.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(expected(0, 1), nativeTexts());

        chooseMenuItem(list, R.id.search_result_toolbar, R.id.action_delete_favorites);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(list.getString(allDeletedMessage), ShadowToast.getTextOfLatestToast());
        assertTrue(new DatabaseHelper(home).getAllFavoritesContent(table).isEmpty());
        // The delete reload installed a new adapter, so the list view is read again before
        // counting.
        listView = (ListView) list.findViewById(R.id.listview_favorit_words);
        assertEquals(0, listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());

        // nothing left to delete: no toast
        ShadowToast.reset();
        // The table is now empty, so deleteAll removes zero rows and no toast may appear.
        chooseMenuItem(list, R.id.search_result_toolbar, R.id.action_delete_favorites);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void upLeavesTheList() throws Exception {
        open();
        // Up calls onBackPressed, which finishes the list activity.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    /**
     * Polls up to 100 times with 20 ms pauses, about two seconds, running the main looper each
     * time; on timeout it returns quietly and the next assertion fails.
     */
    private void awaitCount(int count) throws InterruptedException {
        for (int i = 0; i < 100 && listView.getAdapter().getCount() != count; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Returns the native texts of the given Adjectives positions in ArrayList's "[a, b]" form,
     * matching what nativeTexts produces from the rows.
     */
    private String expected(int... positions) {
        ArrayList<String> texts = new ArrayList<>();
        for (int position : positions) {
            texts.add(adjectives.get(position).getNativeContent());
        }
        return texts.toString();
    }

    /**
     * Reads the native text shown in each list row, in row order.
     */
    private String nativeTexts() {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            texts.add(text(row(listView, i), R.id.txt_english_word));
        }
        return texts.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
