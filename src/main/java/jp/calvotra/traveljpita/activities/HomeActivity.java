/*
 * Home screen listing categories from DatabaseHelper. Tapping a row opens MainActivity with the
 * category id as an extra, gated by a stored purchase flag: without it, only the first two rows
 * open. Billing results come back through onActivityResult into the BillingProcessor, and
 * onProductPurchased sets the flag and redraws the list. Static fields are assigned in onCreate.
 * shareApp depends on one of them and is also called from other activities.
 */
package jp.calvotra.traveljpita.activities;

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

import jp.calvotra.traveljpita.R;
import jp.calvotra.traveljpita.adapters.CategoryAdapter;
import jp.calvotra.traveljpita.entities.Category;
import jp.calvotra.traveljpita.entities.VAllAppContent;
import jp.calvotra.traveljpita.helpers.DatabaseHelper;
import jp.calvotra.traveljpita.utils.AppUtils;
import jp.calvotra.traveljpita.utils.StoreUserData;

@SuppressWarnings("deprecation")
public class HomeActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, BillingProcessor.IBillingHandler {
    private ArrayList<Category> categories;
    private CategoryAdapter adapter;
    private DatabaseHelper dbHelper;

    /**
     * Static. Assigned in onCreate and read in the click listener and the billing callbacks.
     */
    public static StoreUserData datapurchase;
    public static ArrayList<String> gridViewStrings;
    /**
     * Stays null until this activity's onCreate has run in the current process. Until then,
     * shareApp sends a share intent with no text.
     */
    static String shareappText;
    public static TextToSpeech tts;

    public static ArrayList<VAllAppContent> vAllAppContentList;

    Toolbar toolbar;
    ListView listView;
    GridView gridView;
    SearchView searchView;
    BillingProcessor bp;

    Context context;
    CollapsingToolbarLayout collapsingToolbarLayoutAndroid;
    CoordinatorLayout rootLayoutAndroid;
    private ArrayList<Category> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The text-to-speech data check is started with request code 0. Its result arrives in
        // onActivityResult, which offers it to bp first.
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(intent, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        tts = new TextToSpeech(this, this);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        // Must exist before the click listener or onProductPurchased reads or writes the purchase
        // flag.
        datapurchase = new StoreUserData(HomeActivity.this, StoreUserData.purchase);
        bp = new BillingProcessor(this, getResources().getString(R.string.inapp_licensekey), this);
        initToolBar();
        listView = (ListView) findViewById(R.id.listView_categories);
        // Must run before the adapter is built, because it fills categories.
        loadAllCategories();
        shareappText = getString(R.string.share_app_text).replace(AppUtils.PACKAGE_NAME_HOLDER, getPackageName());
        adapter = new CategoryAdapter(HomeActivity.this, categories);
        listView.setAdapter(adapter);
        listView.setScrollingCacheEnabled(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the flag set, every position opens. Without it, only positions 0 and 1
                // open, and any other tap checks billing instead of opening.
                if (datapurchase.getboolean(StoreUserData.keyispurchase)) {
                    Bundle bundleCategory = new Bundle();
                    // The adapter's long id is cast to int for the bundle.
                    bundleCategory.putInt(AppUtils.CATEGORY_ID, (int) adapter.getItem(position).getId());
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtras(bundleCategory);
                    startActivity(intent);
                } else {
                    // The first two categories open without a purchase
                    if (position == 0 || position == 1) {
                        Bundle bundleCategory = new Bundle();
                        bundleCategory.putInt(AppUtils.CATEGORY_ID, (int) adapter.getItem(position).getId());
                        Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                        intent.putExtras(bundleCategory);
                        startActivity(intent);
                    } else {
                        // Example: without the flag, tapping position 2 asks bp whether the
                        // product id is already owned. If it is, the flag is stored and rows are
                        // redrawn, but this tap opens nothing; the next tap opens the row. If it
                        // is not, the purchase flow starts.
                        boolean isRestore = bp.isPurchased(getResources().getString(R.string.inapp_productid));
                        if (isRestore) {
                            Toast.makeText(getApplicationContext(), "Already purchased", Toast.LENGTH_SHORT).show();
                            datapurchase.setboolean(StoreUserData.keyispurchase, true);
                            adapter.notifyDataSetChanged();
                        } else {
                            bp.purchase(HomeActivity.this, getResources().getString(R.string.inapp_productid));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // bp gets the first chance at every result. Only results it does not handle reach the
        // superclass, and this includes the text-to-speech check.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The null check covers a BillingProcessor that was never created. It is released before
        // the superclass tears down the activity.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }


    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Log.i("onProductPurchased", "productId : " + productId + "\nTransactionDetails : " + details);
        // Stores the flag so every category opens from now on, then redraws rows from the current
        // data.
        datapurchase.setboolean(StoreUserData.keyispurchase, true);


        adapter.notifyDataSetChanged();
    }

    /**
     * Restored history is not applied here. Owned purchases are found at tap time through
     * isPurchased.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Only logs the throwable. The errorCode is ignored, and the purchase flag is left
        // unchanged.
        Log.i("onBillingError", "error : " + error);
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bar, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // Links the search view to this component's searchable configuration. The system search
        // framework delivers submitted queries.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        switch (menuId) {
            case R.id.action_about:
                startActivity(new Intent(this, PopupAboutActivity.class));
                break;
            case R.id.action_rate:
                goToRateApp();
                break;
            case R.id.action_share:
                shareApp(this);
                break;
            case R.id.action_tips:
                startActivity(new Intent(this, PopupTipsActivity.class));
                break;
            case R.id.favorite_sentence_link:
                startActivity(new Intent(this, FavoritesSentencesListActivity.class));
                break;
            case R.id.favorite_word_link:
                startActivity(new Intent(this, FavoritesWordsListActivity.class));
                break;
            default:
                break;
        }
        // Returns true for every id, including ones not handled.
        return true;
    }

    /**
     * Builds gridViewStrings with the category names in the same order as categories. It also
     * loads the full content list into a static field.
     */
    public void loadAllCategories() {
        Log.w("loadAllCategories", "loadAllCategories NEW");
        dbHelper = new DatabaseHelper(getApplicationContext());
        gridViewStrings = new ArrayList<String>();
        categories = dbHelper.getAllCategories();
        for (Category c : categories) {
            gridViewStrings.add(c.getName());
        }
        vAllAppContentList = dbHelper.getAllVAllAppContent();
    }

    public void initToolBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.app_name);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }

    /**
     * Static, so other activities can share using their own context. The text comes from
     * shareappText as set in onCreate.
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
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this),
                    AppUtils.getDefaultTTSlangagueUpper(this));
            // The locale comes from resources. A missing or unsupported language is only logged.
            int result = tts.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("ISSEMGANE TTS", "this lang is not supported");

            }
        } else {
            Log.e("ISSEMGANE TTS", "Initialization Failaed");
        }

    }

    public void goToRateApp() {
        // Opens the store page through the market: scheme. It falls back to the web address when
        // no app handles that scheme.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store off the back stack. NEW_DOCUMENT with MULTIPLE_TASK starts it
        // in a new task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
