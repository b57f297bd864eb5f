/*
 * Shows the favorite words saved in the database in a list. A search box filters the list and a
 * context menu removes single entries. A menu action wipes the whole table after a confirmation
 * dialog. After any delete that removes at least one row, the data is reloaded and a new adapter
 * is installed. A text-to-speech engine is started here, and its language is set once the engine
 * reports ready.
 */
package jp.calvotra.russiantapandtalk.activities;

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

import jp.calvotra.russiantapandtalk.R;
import jp.calvotra.russiantapandtalk.adapters.FavoritesContentAdapter;
import jp.calvotra.russiantapandtalk.entities.AppContent;
import jp.calvotra.russiantapandtalk.helpers.DatabaseHelper;
import jp.calvotra.russiantapandtalk.utils.AppUtils;

/**
 * List of all the favorite words, with a context menu to remove them
 */
public class FavoritesWordsListActivity extends AppCompatActivity implements TextToSpeech.OnInitListener{

    private DatabaseHelper dbHelper;
    private ArrayList<AppContent> favoritWordsList;
    ListView listView;
    /**
     * Replaced on each reload; the search listener reads this field at call time, so queries
     * always reach the current adapter.
     */
    private FavoritesContentAdapter adapter;
    SearchView searchView;
    Toolbar toolbar;
    private AlertDialog confirmDialogObject;

    /**Text to speech object*/
    public static TextToSpeech tts;
    /**English Text*/
    public static ArrayList<String> englishWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_favorites_content);
        // The engine calls onInit on this activity once it is ready or has failed.
        tts=new TextToSpeech(this,this);

        initToolBar();
        buildConfirmDeleteDialog();
        getListViewElementd();
    }



    /**
     * Reloads favorites from the table and puts a new adapter on the list. The ListView shows the
     * empty view whenever the adapter has no rows.
     */
    public void getListViewElementd(){
        loadAllFavoritesWords();
        listView = (ListView) findViewById(R.id.listview_favorit_words);
        listView.setEmptyView(findViewById(R.id.emptyView));
        adapter = new FavoritesContentAdapter(this,favoritWordsList);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorites_list_menu, menu);
        // Each text change filters the adapter in place; returning false leaves the default
        // handling to the SearchView.
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu item id is handed to the adapter to find the entry. The action is matched by
        // its title text against the remove string, so the title used when the menu is built must
        // equal that string.
        AppContent appContent=adapter.getAppContentObject(item.getItemId());
        if(getString(R.string.favorites_remove_element).equals(item.getTitle())){
            deleteFavoriteWord(appContent);
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        switch (menuId) {
            case R.id.action_tips:
                startActivity(new Intent(FavoritesWordsListActivity.this, PopupTipsActivity.class));
                break;
            case R.id.action_about:
                startActivity(new Intent(FavoritesWordsListActivity.this, PopupAboutActivity.class));
                break;
            case R.id.action_rate:
                goToRateApp();
                break;
            case R.id.action_share:
                // Uses the share text that HomeActivity sets statically in its onCreate; until
                // that has run in this process the text is null.
                HomeActivity.shareApp(FavoritesWordsListActivity.this);
                break;
            case R.id.action_delete_favorites:
                // Only shows the prebuilt dialog; the deletion happens in its positive button
                // handler.
                confirmDialogObject.show();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every item, handled or not, reports true, so the event counts as consumed.
        return true;
    }

    /**
     * Resets the static englishWords list and reads every row of the favorites words table into
     * favoritWordsList, with a new helper on each call.
     */
    public void loadAllFavoritesWords(){
        Log.w("loadAllCategories", "loadAllCategories NEW");
        dbHelper=new DatabaseHelper(getApplicationContext());
        englishWords=new ArrayList<>();
        favoritWordsList=dbHelper.getAllFavoritesContent("tbl_favorites_words");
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
        confirmBuilder.setPositiveButton(R.string.delete_favorites_action, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // deleteAll returns the number of rows removed; on an already empty table it is 0,
                // and neither the reload nor the toast happens.
                int countRows=dbHelper.deleteAll("tbl_favorites_words");
                if(countRows>0){
                    getListViewElementd();
                    showToast();
                }
            }
        });

        confirmBuilder.setNegativeButton(R.string.cancel_action, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        confirmDialogObject = confirmBuilder.create();
    }

    /**
     * Removes one favorite by its id. A null entry is ignored, and the list reloads and a toast
     * shows only when at least one row was deleted.
     */
    public void deleteFavoriteWord(AppContent appContent){
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if(appContent !=null){
            dbHelper=new DatabaseHelper(FavoritesWordsListActivity.this);
            int result=dbHelper.deleteFavoriteContent("tbl_favorites_words",appContent.getId());
            if(result>0){
                getListViewElementd();
                Toast.makeText(FavoritesWordsListActivity.this, R.string.word_deleted_message,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showToast(){
        Toast.makeText(FavoritesWordsListActivity.this, R.string.favorites_words_deleted_message,
                Toast.LENGTH_SHORT).show();
    }

    /**Implements Tts methods*/
    @Override
    public void onInit(int status) {
        // The locale is built from language and country strings. An unsupported language or
        // missing voice data is only logged, and nothing else is done.
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this), AppUtils.getDefaultTTSlangagueUpper(this));
            int result = tts.setLanguage(locale);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "this lang is not supported");
            }
        } else {
            Log.e(" TTS", "Initialization Failaed");
        }
    }

    /***rateapp***/
    public void goToRateApp(){
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags open the store as its own document in a separate task and keep it out of the
        // history.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, the store's web page opens in a browser
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

}
