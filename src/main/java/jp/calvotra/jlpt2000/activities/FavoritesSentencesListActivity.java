/*
 * Shows the saved favourite phrases of the "tbl_favorites_phrases" table in a searchable list,
 * with removal of one row from its context menu and a confirmed delete-all from the toolbar.
 * onCreate starts the speech engine, sets up the toolbar, builds the confirmation dialog once,
 * then loads the rows through DatabaseHelper and binds them to a FavoritesContentAdapter. After
 * each deletion that removes rows, getListViewElementd runs again: it re-reads the table and
 * installs a new adapter instead of changing the old one. onInit sets the speech language from the
 * app settings once the engine reports back.
 */
package jp.calvotra.jlpt2000.activities;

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

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.adapters.FavoritesContentAdapter;
import jp.calvotra.jlpt2000.entities.AppContent;
import jp.calvotra.jlpt2000.helpers.DatabaseHelper;
import jp.calvotra.jlpt2000.utils.AppUtils;

/**
 * Implements TextToSpeech.OnInitListener so the activity itself can be passed to the engine and
 * receive onInit when the engine is ready.
 */
public class FavoritesSentencesListActivity extends AppCompatActivity implements TextToSpeech.OnInitListener{

    private FavoritesContentAdapter adapter;
    Toolbar toolbar;
    SearchView searchView;
    ListView listView;
    /**
     * Replaced on every load; the current adapter is built over whichever list the last load
     * returned.
     */
    private ArrayList<AppContent> favoritSentencesList;
    /**
     * Reassigned on each load and each single delete; the delete-all button uses whichever
     * instance was assigned last, which exists because onCreate loads the list before any tap.
     */
    private DatabaseHelper dbHelper;
    /**
     * Built once in onCreate and shown again each time the delete-all action is chosen.
     */
    private AlertDialog confirmDialogObject;
    /**
     * Public and static; each onCreate replaces it with a new engine, and onInit sets the language
     * on whatever this field holds at that moment.
     */
    public static TextToSpeech tts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_favorites_content);
        // The engine reports through onInit later, and onInit reads this field to set the
        // language.
        tts = new TextToSpeech(this, this);
        initToolBar();
        // The positive button reads dbHelper only when tapped, by which time the next call has
        // assigned it.
        buildConfirmDeleteDialog();
        getListViewElementd();
    }

    /**
     * Reloads all favourites, points the list at the empty view and installs a fresh adapter; the
     * search listener reads the adapter field, so queries typed afterwards go to the new adapter.
     */
    public void getListViewElementd() {
        loadAllFavoritesSentences();
        listView = (ListView)findViewById(R.id.listview_favorit_words);
        // The empty view is shown whenever the adapter reports zero rows, for example right after
        // delete-all.
        listView.setEmptyView(findViewById(R.id.emptyView));
        adapter = new FavoritesContentAdapter(this,favoritSentencesList);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorites_list_menu, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The SearchView is the action view of the search item in the inflated menu.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Filtering runs on each change through the adapter's Filter; an empty query
                // brings back every row, as FavoritesListTest checks.
                adapter.getFilter().filter(query);
                // Returning false leaves the SearchView's default handling in place.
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
        // The menu item's id is handed to the adapter to look up the row's AppContent; the action
        // is chosen by comparing the item's title below, and titles that don't match do nothing.
        AppContent appContent = adapter.getAppContentObject(item.getItemId());

        if (getString(R.string.favorites_remove_element).equals(item.getTitle())) {
            this.deleteFavoriteSentence(appContent);
        }
        return  super.onContextItemSelected(item);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Ids not listed fall through, and true is still returned for every item.
        switch (id){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_about:
                startActivity(new Intent(this,PopupAboutActivity.class));
                break;
            case R.id.action_delete_favorites:
                // Nothing is deleted here; the rows go only when the dialog's positive button is
                // pressed.
                confirmDialogObject.show();
                break;
            case R.id.action_rate:
                this.goToRateApp();
                break;
            case R.id.action_share:
                HomeActivity.shareApp(this);
                break;
            case R.id.action_tips:
                startActivity(new Intent(this,PopupTipsActivity.class));
                break;
        }
        return true;
    }

    /**
     * Opens a new DatabaseHelper on the application context and reads every row of the phrases
     * favourites table into favoritSentencesList.
     */
    public void loadAllFavoritesSentences(){
        Log.w("loadAllCategories", "loadAllCategories NEW");
        dbHelper = new DatabaseHelper(getApplicationContext());
        favoritSentencesList = dbHelper.getAllFavoritesContent("tbl_favorites_phrases");
    }

    public void initToolBar(){
        toolbar = (Toolbar) findViewById(R.id.search_result_toolbar) ;
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.list_favorites_sentences_title);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void buildConfirmDeleteDialog(){
        android.support.v7.app.AlertDialog.Builder confirmBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        confirmBuilder.setIcon(R.drawable.ic_clear_search_black);
        confirmBuilder.setTitle(R.string.delete_favorites_title);
        confirmBuilder.setMessage(R.string.delete_favorites_message);
        confirmBuilder.setPositiveButton(R.string.delete_favorites_action,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // deleteAll returns the number of rows removed; with zero, because the table was
                // already empty, the list is not reloaded and no toast appears.
                int countRows = dbHelper.deleteAll("tbl_favorites_phrases");
                if (countRows > 0) {
                    FavoritesSentencesListActivity.this.getListViewElementd();
                    FavoritesSentencesListActivity.this.showToast();
                }
            }
        });
        // The empty listener only lets the dialog close; the list and the table are left as they
        // were.
        confirmBuilder.setNegativeButton(R.string.cancel_action,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        confirmDialogObject = confirmBuilder.create();
    }

    /**
     * Ignores null; otherwise deletes the row with the content's id and, only if at least one row
     * went, reloads the list and shows the single-removal toast.
     */
    public void deleteFavoriteSentence(AppContent favoriteContent){
        Log.d("deleteFavoriteSentence", "deleteFavoriteSentence Called");
        if (favoriteContent !=null){
            dbHelper = new DatabaseHelper(this);
            int result = dbHelper.deleteFavoriteContent("tbl_favorites_phrases", favoriteContent.getId());
            if (result > 0) {
                this.getListViewElementd();
                Toast.makeText(this, R.string.sentence_deleted_message, Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void showToast() {
        Toast.makeText(this, R.string.favorites_sentences_deleted_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the locale from the language and country parts that AppUtils reads from the settings;
     * missing data or an unsupported language is only logged, and a failed initialisation is only
     * logged too.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this), AppUtils.getDefaultTTSlangagueUpper(this));
            int result = tts.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "this lang is not supported");
            }
        }else {
            Log.e(" TTS", "Initialization Failaed");
        }

    }

    /**
     * Opens the store page for this app's package through the market scheme; if no activity
     * handles that scheme, startActivity throws ActivityNotFoundException and the same listing is
     * opened as a web page instead.
     */
    public void goToRateApp(){
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once left, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            this.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }
}
