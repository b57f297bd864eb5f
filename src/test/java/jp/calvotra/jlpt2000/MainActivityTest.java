/*
 * Robolectric tests of MainActivity opened on the Adjectives category the way a user opens it,
 * from the first Home row. They check the two tabs and their lists, the tap that reveals and
 * speaks the target text, adding to favourites from each tab into the matching table with the star
 * icon updated, and sharing a word or phrase as plain text. Words sit on the second pager page, so
 * tests that touch them switch tabs first and let the looper run.
 */
package jp.calvotra.jlpt2000;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jp.calvotra.jlpt2000.activities.HomeActivity;
import jp.calvotra.jlpt2000.activities.MainActivity;
import jp.calvotra.jlpt2000.entities.AppContent;
import jp.calvotra.jlpt2000.helpers.DatabaseHelper;

import java.util.ArrayList;

import static jp.calvotra.jlpt2000.TestUtils.chooseFromContextMenu;
import static jp.calvotra.jlpt2000.TestUtils.idle;
import static jp.calvotra.jlpt2000.TestUtils.nextStartedActivity;
import static jp.calvotra.jlpt2000.TestUtils.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity main;
    ListView phrases;
    ListView words;

    /** Opens the first category, Adjectives, from Home as the user does. */
    @Before
    public void setUp() throws Exception {
        HomeActivity home = TestUtils.startHome();
        // Row 0 of Home is Adjectives, the category MenusTest pairs with tips_category_4.
        TestUtils.tapRow((ListView) home.findViewById(R.id.listView_categories), 0);
        main = TestUtils.openStartedActivity();
        phrases = (ListView) main.findViewById(R.id.listView_sentences_fragment);
        // Both list views are looked up once here and reused after switching tabs.
        words = (ListView) main.findViewById(R.id.listView_words_fragment);
    }

    @Test
    public void tabsListThePhrasesAndWordsOfTheCategory() {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // Tab titles come from each fragment's toString through AppContentViewPager.getPageTitle.
        assertEquals("Phrases", tabs.getTabAt(0).getText().toString());
        assertEquals("Words", tabs.getTabAt(1).getText().toString());
        assertEquals("[It is too big, This room is quiet]", nativeTexts(phrases));
        assertEquals("[Big, Quiet, Small]", nativeTexts(words));
    }

    @Test
    public void aTapRevealsAndSpeaksTheTargetTextAndASecondTapHidesIt() {
        selectTab(1);
        View big = row(words, 0);
        big.performClick();
        // After one tap the target text shows and the native text is blanked.
        assertEquals("大きい", text(big, R.id.txt_turkish_word));
        assertEquals("", text(big, R.id.txt_english_word));
        // Category rows are highlighted in this colour, unlike the favourites rows in
        // FavoritesListTest.
        assertEquals(Color.parseColor("#7CB342"), ((ColorDrawable) big.getBackground()).getColor());
        assertEquals("大きい", shadowOf(HomeActivity.tts).getLastSpokenText());

        big.performClick();
        assertEquals("Big", text(big, R.id.txt_english_word));
        assertEquals("", text(big, R.id.txt_turkish_word));
    }

    @Test
    public void addToFavouriteFromTheWordsTabStoresTheWordAndStarsIt() {
        selectTab(1);
        // Row 1 of the words tab is Quiet.
        chooseFromContextMenu(row(words, 1), main.getString(R.string.add_to_favorite));

        assertEquals(main.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals("[Quiet]", nativeTexts(favorites("tbl_favorites_words")));
        // Adding a word must not put anything into the phrases table.
        assertTrue(favorites("tbl_favorites_phrases").isEmpty());
        assertEquals(R.drawable.ic_start_checked, star(row(words, 1)));
        // The unchecked star on row 0 shows that only the added row changes.
        assertEquals(R.drawable.ic_start_unchecked, star(row(words, 0)));
    }

    @Test
    public void addToFavouriteFromThePhrasesTabStoresThePhrase() {
        // Row 1 of the phrases tab is "This room is quiet"; the phrases tab is already current, so
        // no tab switch is needed.
        chooseFromContextMenu(row(phrases, 1), main.getString(R.string.add_to_favorite));

        assertEquals("[This room is quiet]", nativeTexts(favorites("tbl_favorites_phrases")));
        assertTrue(favorites("tbl_favorites_words").isEmpty());
        assertEquals(R.drawable.ic_start_checked, star(row(phrases, 1)));
    }

    @Test
    public void shareSendsTheFilledTextOfTheWordOrPhrase() {
        chooseFromContextMenu(row(phrases, 0), main.getString(R.string.share_msg));
        String phrase = sharedText();
        // The shared text must name the kind and the native text in quotes and include the target
        // text; the full text is the failure message.
        assertTrue(phrase, phrase.contains("phrase \"It is too big\"") && phrase.contains("大きすぎます"));

        selectTab(1);
        chooseFromContextMenu(row(words, 2), main.getString(R.string.share_msg));
        String word = sharedText();
        // The word share also carries the app name and the package id.
        assertTrue(word, word.contains("word \"Small\"") && word.contains("小さい")
                && word.contains(main.getString(R.string.app_name)) && word.contains("id=jp.calvotra.jlpt2000"));
        // No double underscore may be left in the sent text.
        assertFalse(word, word.contains("__"));
    }

    /**
     * Switches page without animation, then runs the looper so the page's views are laid out
     * before rows are read.
     */
    private void selectTab(int position) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        idle();
    }

    /**
     * Takes the next started intent, checks it is a plain-text ACTION_SEND and returns its text.
     */
    private String sharedText() {
        Intent send = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private ArrayList<AppContent> favorites(String table) {
        return new DatabaseHelper(main).getAllFavoritesContent(table);
    }

    /**
     * Returns the drawable resource the star image was created from, as Robolectric's shadow
     * records it.
     */
    private static int star(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.star_image)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the native text shown in each row of a list, in "[a, b]" form.
     */
    private static String nativeTexts(ListView list) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(row(list, i), R.id.txt_english_word));
        }
        return texts.toString();
    }

    /**
     * Same "[a, b]" form built from stored entities, so database results compare against the same
     * strings as list rows.
     */
    private static String nativeTexts(ArrayList<AppContent> contents) {
        ArrayList<String> texts = new ArrayList<>();
        for (AppContent content : contents) {
            texts.add(content.getNativeContent());
        }
        return texts.toString();
    }
}
