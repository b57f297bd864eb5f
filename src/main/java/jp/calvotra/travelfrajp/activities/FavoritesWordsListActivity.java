/*
 * Shows the words stored in tbl_favorites_words in a list the user can search from the toolbar.
 * The user can delete one word from the list's context menu, or all of them after a confirmation
 * dialog. Every change reloads the rows from the database and replaces the adapter, so the list
 * always reflects the table. onCreate first starts text-to-speech, then sets up the toolbar and
 * builds the dialog, and loads the list last. The confirm action relies on that order, because it
 * uses the dbHelper that the list load creates. The menu also reaches the about and tips popups,
 * the store rating page and the share action.
 */
package jp.calvotra.travelfrajp.activities;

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

import jp.calvotra.travelfrajp.R;
import jp.calvotra.travelfrajp.adapters.FavoritesContentAdapter;
import jp.calvotra.travelfrajp.entities.AppContent;
import jp.calvotra.travelfrajp.helpers.DatabaseHelper;
import jp.calvotra.travelfrajp.utils.AppUtils;

public class FavoritesWordsListActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    private FavoritesContentAdapter adapter;
    private ArrayList<AppContent> favoritWordsList;
    private DatabaseHelper dbHelper;
    private AlertDialog confirmDialogObject;
    public static ArrayList<String> englishWords;
    /**
     * Static, so the instance created in the latest onCreate is reachable from other classes;
     * onInit sets its language once the engine is ready.
     */
    public static TextToSpeech tts;
    ListView listView;
    SearchView searchView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_favorites_content);
        // Init TTS
        tts = new TextToSpeech(this, this);
        //Init the toolbar
        initToolBar();
        // Init confirmation dialog
        buildConfirmDeleteDialog();
        // Runs after buildConfirmDeleteDialog, which is safe because the dialog's delete action
        // only reads dbHelper when clicked, by which time this call has set it.
        getListViewElementd();
    }

    /**
     * Reloads favorites and builds a new adapter each time; the deletion paths call it again to
     * refresh the list after rows are removed.
     */
    public void getListViewElementd(){
        //Load The Data
        loadAllFavoritesWords();

        // Set up the listview and its adapter
        listView = (ListView) findViewById(R.id.listview_favorit_words);
        // set the listview empty view val
        listView.setEmptyView(findViewById(R.id.emptyView));
        adapter= new FavoritesContentAdapter(this, favoritWordsList);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorites_list_menu, menu);
        //SEARCH VIEW
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                //Search the adapter
                adapter.getFilter().filter(s);
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu item's id is handed to the adapter to get the matching AppContent; removal
        // happens only when the item title equals the favorites_remove_element string.
        AppContent appContent = adapter.getAppContentObject(item.getItemId());
        if (getString(R.string.favorites_remove_element).equals(item.getTitle())) {
            deleteFavoriteWord(appContent);
        }
        // Non-removal items and removal items both fall through to the superclass handling.
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_about:
                //Start Active menu Dialog
                Intent aboutIntent = new Intent(this, PopupAboutActivity.class);
                this.startActivity(aboutIntent);
                break;
            case R.id.action_rate:
                //Open the store page to rate the app
                goToRateApp();
                break;
            case R.id.action_share:
                //Start Active share dialog
                HomeActivity.shareApp(this);
                break;
            case R.id.action_tips:
                //Start Active menu Dialog
                Intent tipsIntent = new Intent(this, PopupTipsActivity.class);
                this.startActivity(tipsIntent);
                break;
            case R.id.action_delete_favorites:
                //Start Active confirm dialog
                confirmDialogObject.show();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every id, including ones no case matches.
        return true;
    }

    public void loadAllFavoritesWords() {
        // Creates a new DatabaseHelper on each reload and replaces englishWords with a new empty
        // list.
        Log.w("loadAllCategories", "loadAllCategories NEW");
        // Create the helper
        dbHelper = new DatabaseHelper(getApplicationContext());
        // Init list containers
        englishWords = new ArrayList<String>();
        // Get all favorite words
        favoritWordsList = dbHelper.getAllFavoritesContent("tbl_favorites_words");
    }

    public void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.search_result_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.list_favorites_title);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Build confirm delete dialog
     */
    private void buildConfirmDeleteDialog() {
        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
        confirmBuilder.setIcon(R.drawable.ic_clear_search_black);
        confirmBuilder.setTitle(R.string.delete_favorites_title);
        confirmBuilder.setMessage(R.string.delete_favorites_message);
        // Deletes every row of tbl_favorites_words; the list is refreshed and the toast shown only
        // when at least one row was removed, so deleting from an empty table is silent.
        confirmBuilder.setPositiveButton(R.string.delete_favorites_action, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                int countRows = dbHelper.deleteAll("tbl_favorites_words");
                if (countRows > 0) {
                    getListViewElementd();
                    showToast();
                }
            }
        });
        // Cancel does nothing beyond closing the dialog.
        confirmBuilder.setNegativeButton(R.string.cancel_action, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        // Create the AlertDialog object
        confirmDialogObject = confirmBuilder.create();
    }

    /**
     * Ignores a null item; on a positive deleted-row count it refreshes the list and shows a short
     * confirmation, otherwise nothing visible happens.
     */
    public void deleteFavoriteWord(AppContent appContent) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if (appContent != null) {
            dbHelper = new DatabaseHelper(this);
            int result = dbHelper.deleteFavoriteContent("tbl_favorites_words", appContent.getId());
            if (result > 0) {
                getListViewElementd();
                Toast.makeText(this, R.string.word_deleted_message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Show a toast message
     */
    public void showToast() {
        Toast.makeText(this, R.string.favorites_words_deleted_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Text-to-speech callback; builds the locale from the two string resources in AppUtils, and
     * only logs when the engine failed or lacks data for that locale.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this), AppUtils.getDefaultTTSlangagueUpper(this));
            int result = tts.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED)
                Log.e("TTS", "this lang is not supported");
        } else
            Log.e(" TTS", "Initialization Failaed");
    }

    /**
     * Opens this app's store page through the market scheme; if no activity can handle that URI,
     * startActivity throws ActivityNotFoundException and the same page is opened as a web link
     * instead.
     */
    public void goToRateApp() {
        final String appPackageName = getPackageName();
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
