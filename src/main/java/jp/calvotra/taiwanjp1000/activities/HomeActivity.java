/*
 * Start screen that lists categories from the database and locks most of them behind a one-time
 * in-app purchase. onCreate first asks the TTS engine to check its data. It then sets up
 * text-to-speech, the purchase flag store, the billing processor and the toolbar, loads categories
 * and all content, prepares the share text and installs the list click handler. With the stored
 * purchase flag, any category opens; without it only the first two rows open, and other rows
 * either record an existing purchase or launch the purchase flow. Billing results return through
 * onActivityResult and the IBillingHandler callbacks, and static fields plus shareApp expose state
 * filled here to other screens.
 */
package jp.calvotra.taiwanjp1000.activities;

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

import jp.calvotra.taiwanjp1000.R;
import jp.calvotra.taiwanjp1000.adapters.CategoryAdapter;
import jp.calvotra.taiwanjp1000.entities.Category;
import jp.calvotra.taiwanjp1000.entities.VAllAppContent;
import jp.calvotra.taiwanjp1000.helpers.DatabaseHelper;
import jp.calvotra.taiwanjp1000.utils.AppUtils;
import jp.calvotra.taiwanjp1000.utils.StoreUserData;

public class HomeActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, BillingProcessor.IBillingHandler{

    GridView gridView;
    ListView listView;
    SearchView searchView;
    Toolbar toolbar;
    CoordinatorLayout rootLayoutAndroid;
    BillingProcessor bp;
    CollapsingToolbarLayout collapsingToolbarLayoutAndroid;
    /**
     * Static list of all content rows, refilled by every loadAllCategories call.
     */
    public static ArrayList<VAllAppContent> vAllAppContentList ;
    private ArrayList<Category> arrayList;
    private CategoryAdapter adapter;
    private DatabaseHelper dbHelper;
    private ArrayList<Category> categories;
    /**
     * Static purchase store over the "purchase" preference file; it is created in onCreate, so it
     * stays null until this screen has been created.
     */
    public static StoreUserData datapurchase;
    /**
     * Category names in database order, rebuilt on each load.
     */
    public static ArrayList<String> gridViewStrings;
    /**
     * Share text with the package name filled in; it is set in onCreate, so shareApp sends null
     * text if called before that.
     */
    static String shareappText;
    public static TextToSpeech tts;
    Context context;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Request code 0 asks the engine to check its voice data; the answer reaches
        // onActivityResult, where the billing processor sees it first.
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(intent, 0);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        tts = new TextToSpeech(this, this);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        datapurchase = new StoreUserData(this,StoreUserData.purchase);
        // The license key from resources lets the billing library check purchases, and this
        // activity receives its callbacks.
        bp = new BillingProcessor(this, getResources().getString(R.string.inapp_licensekey), this);
        initToolBar();

        // Getting the categories ListView and set the adapter
        listView = (ListView) findViewById(R.id.listView_categories);
        // Must run before the adapter is built, since it fills categories.
        loadAllCategories();

        shareappText = getString(R.string.share_app_text).replace("__PACKAGE_NAME__", getPackageName());

        // Creating a new adapter with the loaded categories
        adapter = new CategoryAdapter(this, categories);
        listView.setAdapter(adapter);

        listView.setScrollingCacheEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once the stored flag is true, every row opens MainActivity with that row's
                // category id.
                if (datapurchase.getboolean(StoreUserData.keyispurchase)) {
                    Bundle bundleCategory = new Bundle();
                    // Literal key with the same text as the CATEGORY_ID constant in AppUtils; the
                    // long id is narrowed to int.
                    bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", (int) adapter.getItem(position).getId());
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtras(bundleCategory);
                    startActivity(intent);
                }
                else {
                    // The first two categories are free
                    if (position == 0 || position == 1) {
                        Bundle bundleCategory = new Bundle();
                        bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", (int) adapter.getItem(position).getId());
                        Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                        intent.putExtras(bundleCategory);
                        startActivity(intent);
                    } else {
                        // Example: tapping row 2 with no stored flag but an owned product saves
                        // the flag, shows a toast and refreshes the list without opening the
                        // category; the next tap opens it.
                        if (bp.isPurchased(getResources().getString(R.string.inapp_productid))) {
                            Toast.makeText(getApplicationContext(), "Already purchased",
                                    Toast.LENGTH_SHORT).show();
                            datapurchase.setboolean(StoreUserData.keyispurchase, true);
                            adapter.notifyDataSetChanged();
                        } else
                            bp.purchase(HomeActivity.this, getResources().getString(R.string.inapp_productid));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The billing processor consumes its own results; any other request, such as the TTS
        // check, goes to super.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before bp was assigned.
        if (bp != null)
            bp.release();
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Log.i("onProductPurchased",  "productId : " + productId);
        // Persists the unlock so later taps and launches skip the store, then redraws the list.
        datapurchase.setboolean(StoreUserData.keyispurchase, true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Restored purchases are not written to the flag here; an owned product is recorded only when
     * a locked row is tapped.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Errors are only logged; the stored flag stays as it was.
        Log.i("onBillingError", "error : " + error);

    }

    @Override
    public void onBillingInitialized() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_bar, menu);

        // Getting the  search manager service
        final MenuItem item = menu.findItem(R.id.action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(item);
        // Binds the search box to the searchable configuration registered for this component.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();

        switch (menuId) {
            case R.id.favorite_sentence_link:
                startActivity(new Intent(this, FavoritesSentencesListActivity.class));
                break;

            case R.id.favorite_word_link:
                startActivity(new Intent(this, FavoritesWordsListActivity.class));
                break;

            case R.id.action_share:
                shareApp(this);
                break;

            case R.id.action_tips:
                startActivity(new Intent(this, PopupTipsActivity.class));
                break;

            case R.id.action_about:
                startActivity(new Intent(this, PopupAboutActivity.class));
                break;

            case R.id.action_rate:
                goToRateApp();
                break;

        }
        // Returns true for every id, whether matched or not.
        return true;
    }

    /**
     * Load data from database
     */
    public void loadAllCategories() {
        Log.w("loadAllCategories", "loadAllCategories NEW");

        dbHelper = new DatabaseHelper(getApplicationContext());
        gridViewStrings = new ArrayList<String>();
        // Row positions follow the order that getAllCategories returns, and that order decides
        // which two categories are free.
        categories = dbHelper.getAllCategories();

        for (Category c : categories) {
            String stringText = c.getName();
            gridViewStrings.add(stringText);
        }
        // All content rows are loaded into the static list as well.
        vAllAppContentList = dbHelper.getAllVAllAppContent();
    }

    /**
     * Create the toolbar object and bind it to acitivy
     */
    public void initToolBar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.app_name);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }

    /**
     * Share the application
     * @param context
     */
    public static void shareApp(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareappText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            // Both Locale parts come from string resources, as on the favorites screen.
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this), AppUtils.getDefaultTTSlangagueUpper(this));


            int result = tts.setLanguage(locale);

            // A missing or unsupported language is only logged.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("ISSEMGANE TTS", "this lang is not supported");

            }

        } else {
            Log.e("ISSEMGANE TTS", "Initialization Failaed");
        }
    }

    /**
     * going to google play to rate the application
     */
    public void goToRateApp() {
        // Market scheme first, and the web store page when no app handles it.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
