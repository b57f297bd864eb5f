/*
 * Home screen that lists categories from the database. Tapping a category opens MainActivity with
 * the category id in the extras. The first two rows are always open. Other rows need an in-app
 * purchase, recorded as the ispurchase flag in the "purchase" preferences and checked through the
 * BillingProcessor. onCreate requests a text-to-speech data check, starts speech and billing, and
 * loads the categories together with all app content into static lists. It also prepares the share
 * text that shareApp sends. The toolbar search hands queries to the activity declared as
 * searchable for this component.
 */
package jp.calvotra.travelfrajp.activities;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;
import java.util.Locale;

import jp.calvotra.travelfrajp.R;
import jp.calvotra.travelfrajp.adapters.CategoryAdapter;
import jp.calvotra.travelfrajp.entities.Category;
import jp.calvotra.travelfrajp.entities.VAllAppContent;
import jp.calvotra.travelfrajp.helpers.DatabaseHelper;
import jp.calvotra.travelfrajp.utils.AppUtils;
import jp.calvotra.travelfrajp.utils.StoreUserData;

public class HomeActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, BillingProcessor.IBillingHandler {
    private CategoryAdapter adapter;
    GridView gridView;
    Context context;
    SearchView searchView;
    private DatabaseHelper dbHelper;
    /**
     * Static fields are reassigned on every onCreate; shareappText in particular stays null until
     * this activity has been created in the current process.
     */
    public static TextToSpeech tts;
    public static ArrayList<String> gridViewStrings;
    public static ArrayList<VAllAppContent> vAllAppContentList;
    private ArrayList<Category> categories;
    private ArrayList<Category> arrayList;
    static String shareappText;
    ListView listView;
    CoordinatorLayout rootLayoutAndroid;
    CollapsingToolbarLayout collapsingToolbarLayoutAndroid;
    Toolbar toolbar;
    BillingProcessor bp;
    /**
     * Shared purchase state; once ispurchase is true every category opens without asking the
     * billing service again.
     */
    public  static StoreUserData datapurchase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The data check result returns through onActivityResult with request code 0 and is
        // offered to the billing processor first, which bp is ready for because it is constructed
        // later in this same onCreate.
        startActivityForResult(intent, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tts = new TextToSpeech(this, this);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        datapurchase = new StoreUserData(this, StoreUserData.purchase);
        //initialisations purchase
        bp = new BillingProcessor(this, getResources().getString(R.string.inapp_licensekey), this);
        //initialisations
        initToolBar();
        listView = (ListView) findViewById(R.id.listView_categories);
        // Get all categories
        loadAllCategories();
        //Get  share app text
        shareappText = getString(R.string.share_app_text).replace("__PACKAGE_NAME__", getPackageName());
        // Set the adapter of the listview container
        adapter = new CategoryAdapter(this, categories);
        listView.setAdapter(adapter);

        // Disable the listview scrolling cache
        listView.setScrollingCacheEnabled(false);
        //set listener on listview
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Three paths: when the stored flag is set, any row opens; otherwise rows 0 and 1
                // open; any other row goes to the billing check.
                if(datapurchase.getboolean(StoreUserData.keyispurchase)) {
                    Bundle bundleCategory = new Bundle();
                    bundleCategory.putInt(AppUtils.CATEGORY_ID, (int) adapter.getItem(position).getId());
                    //start the word activity with code helper
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtras(bundleCategory);
                    HomeActivity.this.startActivity(intent);
                }else {
                    if(position==0||position==1) {
                        Bundle bundleCategory = new Bundle();
                        bundleCategory.putInt(AppUtils.CATEGORY_ID, (int) adapter.getItem(position).getId());
                        //start the word activity with code helper
                        Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                        intent.putExtras(bundleCategory);
                        HomeActivity.this.startActivity(intent);
                    }else {
                        // For example, on an unpurchased install, tapping row 3 starts the
                        // purchase flow; once onProductPurchased stores the flag, the next tap on
                        // row 3 opens it.
                        if (HomeActivity.this.bp.isPurchased(HomeActivity.this.getResources().getString(R.string.inapp_productid))) {
                            //content already purchased
                            Toast.makeText(HomeActivity.this.getApplicationContext(), "Already purchased", Toast.LENGTH_SHORT).show();
                            //set user data already purchased
                            datapurchase.setboolean(StoreUserData.keyispurchase, true);
                            //notify adapters
                            HomeActivity.this.adapter.notifyDataSetChanged();
                        }else {
                            //do the purchase process
                            HomeActivity.this.bp.purchase(HomeActivity.this, HomeActivity.this.getResources().getString(R.string.inapp_productid));
                        }
                    }
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // bp can still be null if onCreate stopped before creating it; it is released before the
        // superclass tears down.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Log.i("onProductPurchased", "productId : " + productId + "\nTransactionDetails : " + details);
        //set user data already purchased
        datapurchase.setboolean(StoreUserData.keyispurchase, true);
        //notify adapters
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Billing errors are only logged; no flag is changed, so the row stays locked.
        Log.i("onBillingError", "error : " + error);
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bar, menu);

        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        // Assumes current activity is the searchable activity
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Binds the search view to this component's searchable configuration, so submitted queries
        // go to whatever activity that configuration names.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        return true;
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
            case R.id.favorite_word_link:
                //Open the favorite words list
                Intent favoritesWordsIntent = new Intent(this, FavoritesWordsListActivity.class);
                this.startActivity(favoritesWordsIntent);
                break;
            case R.id.favorite_sentence_link:
                //Open the favorite sentences list
                Intent favoritesSentenceIntent = new Intent(this, FavoritesSentencesListActivity.class);
                this.startActivity(favoritesSentenceIntent);
                break;
            case R.id.action_tips:
                //Start Active menu Dialog
                Intent tipsIntent = new Intent(this, PopupTipsActivity.class);
                this.startActivity(tipsIntent);
                break;
            case R.id.action_rate:
                //Open the store page to rate the app
                goToRateApp();
                break;
            case R.id.action_share:
                //Start Active share dialog
                shareApp(this);
                break;
        }
        // Returns true for every id, including ones no case matches.
        return true;
    }




    /**
     * Replaces gridViewStrings with the category names in the order getAllCategories returns them,
     * and reloads all app content into the static list.
     */
    public void loadAllCategories() {
        Log.w("loadAllCategories", "loadAllCategories NEW");
        // Create the helper
        dbHelper = new DatabaseHelper(getApplicationContext());
        // Init list containers
        gridViewStrings = new ArrayList<String>();

        // Get all categories
        categories = dbHelper.getAllCategories();

        for (Category category : categories) {
            gridViewStrings.add(category.getName());
        }
        //Get from DB all content
        vAllAppContentList = dbHelper.getAllVAllAppContent();
    }

    public void initToolBar(){
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.app_name);
        // Only sets the default for showing the up arrow; no home-button case is handled in
        // onOptionsItemSelected.
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }

    /**
     * Static so other screens can share the app; it sends whatever shareappText holds, which is
     * set only in onCreate.
     */
    public static void shareApp(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareappText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Same language setup as in the favorites screen, applied to this class's own static tts
     * instance.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this), AppUtils.getDefaultTTSlangagueUpper(this));

            int result = tts.setLanguage(locale);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("ISSEMGANE TTS", "this lang is not supported");
            }

        } else {
            Log.e("ISSEMGANE TTS", "Initialization Failaed");
        }

    }

    /**
     * Tries the market scheme first and falls back to the store web page when no app handles it.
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
