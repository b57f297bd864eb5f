/*
 * Shows the favourite words stored in the tbl_favorites_words table in a searchable list, and lets
 * the user remove one entry or clear them all. onCreate starts text-to-speech, sets up the toolbar
 * and builds the confirm dialog, then getListViewElementd reads the table through DatabaseHelper
 * and binds a new FavoritesContentAdapter. Each successful delete calls getListViewElementd again,
 * so the list is rebuilt from a fresh read of the table rather than edited in place. The search
 * box filters whichever adapter is current. The options menu also offers sharing, rating and the
 * about and tips popups.
 */
package jp.calvotra.koreanjp.activities;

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

import jp.calvotra.koreanjp.R;
import jp.calvotra.koreanjp.adapters.FavoritesContentAdapter;
import jp.calvotra.koreanjp.entities.AppContent;
import jp.calvotra.koreanjp.helpers.DatabaseHelper;
import jp.calvotra.koreanjp.utils.AppUtils;

public class FavoritesWordsListActivity extends AppCompatActivity implements TextToSpeech.OnInitListener{

    ListView  listView;
    SearchView searchView;
    Toolbar toolbar;
    /**
     * Static and read by onInit, so each onCreate replaces the engine that the init callback
     * configures.
     */
    public static TextToSpeech tts;
    private FavoritesContentAdapter adapter;
    private ArrayList<AppContent> favoritWordsList;
    public static ArrayList<String> englishWords;
    private DatabaseHelper dbHelper;
    /**
     * Built once in onCreate and shown from the options menu; its positive button clears the whole
     * favourites table.
     */
    private AlertDialog confirmDialogObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_favorites_content);
        // Passing this activity as listener makes onInit below run once the engine is ready.
        tts = new TextToSpeech(this, this);

        initToolBar();
        // The dialog is built before the list is loaded, so the delete-all menu action can show it
        // at any time after creation.
        buildConfirmDeleteDialog();
        getListViewElementd();
    }

    /**
     * Reloads the favourites from the database and replaces the adapter. It runs on create and
     * after each delete, so any earlier adapter and its filter state are discarded.
     */
    public void  getListViewElementd(){
        loadAllFavoritesWords();

        listView = (ListView) findViewById(R.id.listview_favorit_words);
        // With no favourites, the emptyView layout is shown in place of the list.
        listView.setEmptyView(findViewById(R.id.emptyView));
        adapter = new FavoritesContentAdapter(this, this.favoritWordsList);
        listView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorites_list_menu, menu);

        // Get the SearchView and filter the list as the query changes
        searchView  = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // Filtering runs on every text change through the adapter's filter, and returning false
        // leaves the default handling to SearchView. The listener reads the adapter field each
        // time, so after a reload it filters the new adapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                adapter.getFilter().filter(s);
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The menu item's id is handed to the adapter to find the entry. A delete follows only
        // when the item's title equals the favorites_remove_element string, and deleteFavoriteWord
        // does nothing if the lookup gives null.
        final AppContent  appContentObject = adapter.getAppContentObject(item.getItemId());
        if(getString(R.string.favorites_remove_element).equals(item.getTitle())){
            deleteFavoriteWord(appContentObject);
        }
        return super.onContextItemSelected(item);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        switch (menuId) {
            case R.id.action_share:
                HomeActivity.shareApp(this);
                break;

            case R.id.action_rate:
                goToRateApp();
                break;
            case R.id.action_delete_favorites:
                confirmDialogObject.show();
                break;
            case R.id.action_about:
                Intent intent = new Intent(this, PopupAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.action_tips:
                Intent intent_tips = new Intent(this, PopupTipsActivity.class);
                startActivity(intent_tips);
                break;
            // The up arrow in the toolbar behaves like the back key.
            case android.R.id.home:
                onBackPressed();
            default:
                break;
        }

        // Returns true for every id, including ids not matched above.
        return true;
    }


    public void loadAllFavoritesWords(){
        Log.w("loadAllCategories", "loadAllCategories NEW");
        // A new helper is created on each load and kept in dbHelper, which the delete-all dialog
        // also uses.
        dbHelper = (DatabaseHelper) new DatabaseHelper(getApplicationContext());
        FavoritesWordsListActivity.englishWords = new ArrayList<String>();
        this.favoritWordsList = dbHelper.getAllFavoritesContent("tbl_favorites_words");
    }
    public void initToolBar(){
        toolbar = (Toolbar) findViewById(R.id.search_result_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.list_favorites_title);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void buildConfirmDeleteDialog(){
        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
        confirmBuilder.setIcon(R.drawable.ic_clear_search_black);
        confirmBuilder.setTitle(R.string.delete_favorites_title);
        confirmBuilder.setMessage(R.string.delete_favorites_message);
        confirmBuilder.setPositiveButton(R.string.delete_favorites_action,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // deleteAll returns the number of removed rows. For an already empty table
                        // it returns 0, so neither the reload nor the toast happens.
                        int countRows = dbHelper.deleteAll("tbl_favorites_words");
                        if(countRows>0){
                            getListViewElementd();
                            showToast();
                        }
                    }
                });

        confirmBuilder.setNegativeButton(R.string.cancel_action,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        confirmDialogObject = confirmBuilder.create();
    }


    /**
     * Removes one favourite by its id. A null argument, or a delete that affects no rows, leaves
     * the list and the UI untouched.
     */
    public void deleteFavoriteWord(AppContent contentToRemove){
        Log.d("addWordToFavorite","addWordToFavorite Called");
        if (contentToRemove != null) {
            dbHelper = new DatabaseHelper(this);
            int result = dbHelper.deleteFavoriteContent("tbl_favorites_words", contentToRemove.getId());
            if (result > 0) {
                getListViewElementd();
                Toast.makeText(this,R.string.word_deleted_message, Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void showToast(){
            Toast.makeText(this, R.string.favorites_words_deleted_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The locale's language and country parts come from AppUtils' default TTS settings.
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this), AppUtils.getDefaultTTSlangagueUpper(this));
            int result = tts.setLanguage(locale);

            // Missing voice data or an unsupported language is only logged; the engine stays as it
            // was created.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "this lang is not supported");
            }

        } else {
            Log.e(" TTS", "Initialization Failaed");
        }

    }

    public void goToRateApp(){
        // Tries the store app first, through the market: scheme.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags keep the store page off this activity's back stack and open it as a separate
        // document task.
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
