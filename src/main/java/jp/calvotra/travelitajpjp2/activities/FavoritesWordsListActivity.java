/*
 * Shows the favorite words stored in the tbl_favorites_words table in a list that can be filtered,
 * and lets the user delete one entry from a context menu or all entries through a confirmation
 * dialog. onCreate starts a TextToSpeech engine, whose language onInit sets from two AppUtils
 * values, then builds the toolbar and the dialog, and then loads the list. After any deletion that
 * removes rows, getListViewElementd reads the table again and attaches a new adapter, so the
 * screen matches the database. The options menu also opens the about and tips screens, the share
 * intent from HomeActivity and the store rating page.
 */
package jp.calvotra.travelitajpjp2.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import jp.calvotra.travelitajpjp2.R;
import jp.calvotra.travelitajpjp2.adapters.FavoritesContentAdapter;
import jp.calvotra.travelitajpjp2.entities.AppContent;
import jp.calvotra.travelitajpjp2.helpers.DatabaseHelper;
import jp.calvotra.travelitajpjp2.utils.AppUtils;

public class FavoritesWordsListActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Static, and replaced by a new empty list each time the favorites are loaded.
     */
    public static ArrayList<String> englishWords;
    /**
     * Static, so it holds the engine of whichever instance ran onCreate last.
     */
    public static TextToSpeech tts;
    private FavoritesContentAdapter adapter;
    private AlertDialog confirmDialogObject;
    /**
     * Replaced by a new helper on every load and on every single-word delete.
     */
    private DatabaseHelper dbHelper;
    /**
     * The list handed to the adapter; each reload replaces it with a fresh query result.
     */
    private ArrayList<AppContent> favoritWordsList;
    ListView listView;
    SearchView searchView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_favorites_content);
        tts = new TextToSpeech(this, this);
        initToolBar();
        // The dialog is built once and shown later by the delete-all action. Its positive button
        // uses dbHelper, which the next call assigns before the user can tap anything.
        buildConfirmDeleteDialog();
        getListViewElementd();
    }

    /**
     * Reloads the favorites and creates a new adapter on each call instead of updating the old
     * one. The search listener reads the adapter field on every keystroke, so it filters the
     * newest adapter.
     */
    public void getListViewElementd() {
        loadAllFavoritesWords();
        this.listView = (ListView) findViewById(R.id.listview_favorit_words);
        // The empty view appears whenever the adapter has no rows, for example right after
        // delete-all.
        this.listView.setEmptyView(findViewById(R.id.emptyView));
        this.adapter = new FavoritesContentAdapter(this, this.favoritWordsList);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorites_list_menu, menu);
        this.searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change to the query text goes to the adapter's filter. Returning false
                // leaves the default SearchView handling in place.
                FavoritesWordsListActivity.this.adapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu item's id is passed to the adapter to pick the entry. Deletion is chosen by
        // comparing the item title with the string resource, so the item must carry exactly that
        // title. deleteFavoriteWord ignores a null entry.
        AppContent appContent = this.adapter.getAppContentObject(item.getItemId());
        if (getString(R.string.favorites_remove_element).equals(item.getTitle())) {
            deleteFavoriteWord(appContent);
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_about:
                startActivity(new Intent(this, PopupAboutActivity.class));
                break;
            case R.id.action_delete_favorites:
                // Only shows the dialog. Rows are removed only if the user taps its positive
                // button.
                this.confirmDialogObject.show();
                break;
            case R.id.action_rate:
                goToRateApp();
                break;
            case R.id.action_share:
                // Reuses HomeActivity's static share helper. The text it sends is the static value
                // that HomeActivity.onCreate sets.
                HomeActivity.shareApp(this);
                break;
            case R.id.action_tips:
                startActivity(new Intent(this, PopupTipsActivity.class));
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, including ids that no case matches.
        return true;
    }

    public void loadAllFavoritesWords() {
        Log.w("loadAllCategories", "loadAllCategories NEW");
        this.dbHelper = new DatabaseHelper(getApplicationContext());
        englishWords = new ArrayList<>();
        // The table name here must match the one passed to deleteAll and deleteFavoriteContent, or
        // deletions would not show up on reload.
        this.favoritWordsList = this.dbHelper.getAllFavoritesContent("tbl_favorites_words");
    }

    public void initToolBar() {
        this.toolbar = (Toolbar) findViewById(R.id.search_result_toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle(R.string.list_favorites_title);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void buildConfirmDeleteDialog() {
        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
        confirmBuilder.setIcon(R.drawable.ic_clear_search_black);
        confirmBuilder.setTitle(R.string.delete_favorites_title);
        confirmBuilder.setMessage(R.string.delete_favorites_message);
        confirmBuilder.setPositiveButton(R.string.delete_favorites_action, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // deleteAll returns the number of rows removed. The reload and toast run only when
                // at least one row went, so confirming on an empty table changes nothing on
                // screen.
                int countRows = FavoritesWordsListActivity.this.dbHelper.deleteAll("tbl_favorites_words");
                if (countRows > 0) {
                    FavoritesWordsListActivity.this.getListViewElementd();
                    FavoritesWordsListActivity.this.showToast();
                }
            }
        });
        confirmBuilder.setNegativeButton(R.string.cancel_action, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        this.confirmDialogObject = confirmBuilder.create();
    }

    public void deleteFavoriteWord(AppContent appContent) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if (appContent != null) {
            this.dbHelper = new DatabaseHelper(this);
            // Deletes by the entry's id. The list reloads and the toast appears only when the
            // result is positive.
            int result = this.dbHelper.deleteFavoriteContent("tbl_favorites_words", appContent.getId());
            if (result > 0) {
                getListViewElementd();
                Toast.makeText(this, R.string.word_deleted_message, 0).show();
            }
        }
    }

    public void showToast() {
        Toast.makeText(this, R.string.favorites_words_deleted_message, 0).show();
    }

    @Override
    public void onInit(int status) {
        // Any status other than 0 skips to the initialization-failure log.
        if (status == 0) {
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this), AppUtils.getDefaultTTSlangagueUpper(this));
            int result = tts.setLanguage(locale);
            // Both -1 and -2 are logged as an unsupported language. Any other result keeps the
            // locale just set.
            if (result == -1 || result == -2) {
                Log.e("TTS", "this lang is not supported");
                return;
            }
            return;
        }
        Log.e(" TTS", "Initialization Failaed");
    }

    public void goToRateApp() {
        // Tries the store app's market-scheme URI first. If no activity handles it,
        // ActivityNotFoundException leads to the web store page for the same package name.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        goToMarket.addFlags(1208483840);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
