/*
 * Lists the words saved in the favorites table and lets the user search them, remove one entry, or
 * clear all of them after confirming. onCreate starts a text-to-speech engine, sets up the
 * toolbar, builds the confirmation dialog and then loads the list. Every successful deletion calls
 * getListViewElementd again, which rereads the table and installs a new adapter. The search box
 * and the context menu always act on whichever adapter the field holds at that moment, and the
 * toolbar items open info screens, the store page or the shared app text.
 */
package jp.calvotra.bizjp.activities;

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

import jp.calvotra.bizjp.R;
import jp.calvotra.bizjp.adapters.FavoritesContentAdapter;
import jp.calvotra.bizjp.entities.AppContent;
import jp.calvotra.bizjp.helpers.DatabaseHelper;
import jp.calvotra.bizjp.utils.AppUtils;

public class FavoritesWordsListActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Static, so every new instance of this screen replaces it; its language is set in onInit once
     * the engine is ready.
     */
    public static TextToSpeech tts;

    private ArrayList<AppContent> favoritWordsList;

    private AlertDialog confirmDialogObject;

    private FavoritesContentAdapter adapter;

    private DatabaseHelper dbHelper;

    ListView listView;

    Toolbar toolbar;
    SearchView searchView;

    public static ArrayList<String> englishWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_favorites_content);

        tts = new TextToSpeech(this, this);

        initToolBar();

        // Must run before the menu can be used, because the clear-all item calls show() on this
        // dialog.
        buildConfirmDeleteDialog();

        getListViewElementd();
    }

    /**
     * Used both on start and after deletions; each call reloads favoritWordsList and replaces the
     * adapter instead of updating the old one.
     */
    public void getListViewElementd() {

        // Has to come first, because the adapter built below receives the freshly loaded list.
        loadAllFavoritesWords();

        // Find the reference to the ListView
        listView = (ListView) findViewById(R.id.listview_favorit_words);

        // Set the empty view
        listView.setEmptyView(findViewById(R.id.emptyView));

        // Initialize the adapter
        adapter = new FavoritesContentAdapter(this, favoritWordsList);

        // Set the adapter on the ListView
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorites_list_menu, menu);


        // MENU RELATED TO THE SEARCH INPUT
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // change adapter filter every time text change in searche inout
            @Override
            public boolean onQueryTextChange(String query) {
                // Reads the adapter field on each keystroke, so filtering follows the adapter
                // installed by the latest reload; returning false leaves the default SearchView
                // behavior in place.
                adapter.getFilter().filter(query);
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
        // The item id is the key handed to the adapter for the entry; the remove action itself is
        // recognized by comparing the item title with favorites_remove_element, and other titles
        // only reach the superclass.
        AppContent appContent = adapter.getAppContentObject(item.getItemId());

        if (this.getString(R.string.favorites_remove_element).equals(item.getTitle())) {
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
            case R.id.action_tips:
                startActivity(new Intent(this, PopupTipsActivity.class));
                break;
            case R.id.action_rate:
                goToRateApp();
                break;
            case R.id.action_share:
                HomeActivity.shareApp(this);
                break;
            case R.id.action_delete_favorites:
                // Only opens the prebuilt dialog; rows are deleted only from its positive button.
                confirmDialogObject.show();
                break;
            // The up arrow enabled in initToolBar behaves like the back key.
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                break;

        }
        // Returns true for every item, matched or not, so none is passed on to the superclass.
        return true;
    }


    public void loadAllFavoritesWords() {
        Log.w("loadAllCategories","loadAllCategories NEW");

        // A new helper is created on each load and kept, so the dialog and later deletions use the
        // one from the latest load.
        dbHelper = new DatabaseHelper(this.getApplicationContext());
        englishWords = new ArrayList<String>();

        favoritWordsList = dbHelper.getAllFavoritesContent("tbl_favorites_words");

    }


    /**
     * The initToolBar method
     */
    public void initToolBar(){
        toolbar = (Toolbar) findViewById(R.id.search_result_toolbar);
        setSupportActionBar(toolbar);
        // Works only after setSupportActionBar above, which makes getSupportActionBar return this
        // toolbar's action bar.
        getSupportActionBar().setTitle(R.string.list_favorites_title);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The buildConfirmDeleteDialog method
     */
    private void buildConfirmDeleteDialog(){
        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
        confirmBuilder.setIcon(R.drawable.ic_clear_search_black);
        confirmBuilder.setTitle(R.string.delete_favorites_title);
        confirmBuilder.setMessage(R.string.delete_favorites_message);

        confirmBuilder.setPositiveButton(R.string.delete_favorites_action, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // deleteAll returns the number of removed rows; on an already empty table it
                // returns 0, so the list is not rebuilt and no toast is shown.
                int countRows = dbHelper.deleteAll("tbl_favorites_words");

                if(countRows > 0){
                    getListViewElementd();
                    showToast();
                }
            }
        });

        confirmBuilder.setNegativeButton(R.string.cancel_action, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //Do nothing
            }
        });
        // Created once and shown again each time the clear-all item is chosen.
        confirmDialogObject = confirmBuilder.create();
    }


    public void deleteFavoriteWord(AppContent content) {
        Log.d("addWordToFavorite","addWordToFavorite Called");
        // A null entry is ignored without any message.
        if(content != null){

            dbHelper = new DatabaseHelper(this);

            // Deletes by the entry's id; a result of 0 means no row matched, and then the list
            // refresh and the toast are skipped.
            int result = dbHelper.deleteFavoriteContent("tbl_favorites_words", content.getId());

            if(result > 0){
                getListViewElementd();
                Toast.makeText(this, R.string.word_deleted_message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showToast(){
        Toast.makeText(this, R.string.favorites_words_deleted_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Language comes from the lower-case resource and country from the upper-case one; for
            // example "en" and "US" would give en_US.
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this), AppUtils.getDefaultTTSlangagueUpper(this));
            int result = tts.setLanguage(locale);

            // A missing or unsupported language is only logged and nothing else changes here.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "this lang is not supported");
            }
        } else {
            Log.e(" TTS", "Initialization Failaed");
        }
    }

    public void goToRateApp() {
        // Tries the store app's market: scheme first; if no app handles it, the catch opens the
        // same listing over the web.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store screen out of this app's back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }

    }
}
