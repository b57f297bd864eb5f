/*
 * Entry screen that lists categories from the database. Tapping one opens MainActivity with the
 * category id in the extras. Without a stored "ispurchase" flag, only positions 0 and 1 open; any
 * other position asks the BillingProcessor whether the product is owned, and either stores the
 * flag or starts the purchase flow. onProductPurchased also stores the flag. onCreate fills static
 * data that other screens can reach through the class: category names, the full VAllAppContent
 * list and the share text. It also starts a TextToSpeech engine, and the menu wires search through
 * SearchManager and links to both favorites screens.
 */
package jp.calvotra.travelitajpjp2.activities;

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
import java.util.Iterator;
import java.util.Locale;

import jp.calvotra.travelitajpjp2.R;
import jp.calvotra.travelitajpjp2.adapters.CategoryAdapter;
import jp.calvotra.travelitajpjp2.entities.Category;
import jp.calvotra.travelitajpjp2.entities.VAllAppContent;
import jp.calvotra.travelitajpjp2.helpers.DatabaseHelper;
import jp.calvotra.travelitajpjp2.utils.AppUtils;
import jp.calvotra.travelitajpjp2.utils.StoreUserData;

public class HomeActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, BillingProcessor.IBillingHandler {
    /**
     * Category names in the same order as categories, rebuilt on each loadAllCategories call.
     */
    public static ArrayList<String> gridViewStrings;
    /**
     * Set once per onCreate from a string resource. shareApp reads it, including when called from
     * other activities.
     */
    static String shareappText;
    public static TextToSpeech tts;
    public static ArrayList<VAllAppContent> vAllAppContentList;
    private CategoryAdapter adapter;
    private ArrayList<Category> arrayList;
    /**
     * Created in onCreate and released in onDestroy. It receives activity results first and
     * reports purchases through the IBillingHandler callbacks.
     */
    BillingProcessor bp;
    private ArrayList<Category> categories;
    CollapsingToolbarLayout collapsingToolbarLayoutAndroid;
    Context context;
    private DatabaseHelper dbHelper;
    GridView gridView;
    ListView listView;
    CoordinatorLayout rootLayoutAndroid;
    /**
     * Static preference wrapper created in onCreate under the name "purchase". The click listener
     * and the billing callback read and write its "ispurchase" key.
     */
    public static StoreUserData datapurchase = null;
    SearchView searchView = null;
    Toolbar toolbar = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the first chance at every result. Only results it does not
        // consume reach super, including the result of the text-to-speech data check started in
        // onCreate.
        if (!this.bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Guards the release in case the processor was never assigned.
        if (this.bp != null) {
            this.bp.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent checkIntent = new Intent();
        checkIntent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
        // Starts the text-to-speech data check with request code 0. Its result comes back through
        // onActivityResult.
        startActivityForResult(checkIntent, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tts = new TextToSpeech(this, this);
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(this.toolbar);
        // Must exist before the list listener can run, because every tap reads the flag from it.
        datapurchase = new StoreUserData(this, "purchase");
        this.bp = new BillingProcessor(this, getResources().getString(R.string.inapp_licensekey), this);
        initToolBar();
        this.listView = (ListView) findViewById(R.id.listView_categories);
        // Fills categories, so it has to run before the adapter is built from that list.
        loadAllCategories();
        // Puts the app's package name in place of the __PACKAGE_NAME__ placeholder in the resource
        // text. For example, "get it at ...id=__PACKAGE_NAME__" becomes the same text ending in
        // this app's package id.
        shareappText = getString(R.string.share_app_text).replace("__PACKAGE_NAME__", getPackageName());
        this.adapter = new CategoryAdapter(this, this.categories);
        this.listView.setAdapter(this.adapter);
        this.listView.setScrollingCacheEnabled(false);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // When the flag is true, control skips this block and any position opens through
                // the code at the bottom.
                if (!HomeActivity.datapurchase.getboolean("ispurchase")) {
                    // The first two categories are free; the others require the in-app purchase
                    if (position == 0 || position == 1) {
                        Bundle bundle = new Bundle();
                        // The adapter item's id is cast to int, so only ids within int range
                        // arrive unchanged. MainActivity reads the value back under the same key.
                        bundle.putInt("jp.calvotra.n3new.ctagoriId", (int) HomeActivity.this.adapter.getItem(position).getId());
                        Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                        intent.putExtras(bundle);
                        HomeActivity.this.startActivity(intent);
                        return;
                    } else if (HomeActivity.this.bp.isPurchased(HomeActivity.this.getResources().getString(R.string.inapp_productid))) {
                        Toast.makeText(HomeActivity.this.getApplicationContext(), "Already purchased", 0).show();
                        HomeActivity.datapurchase.setboolean("ispurchase", true);
                        HomeActivity.this.adapter.notifyDataSetChanged();
                        return;
                    } else {
                        // Starts the purchase flow. Its result returns through onActivityResult to
                        // the processor, which calls onProductPurchased on success.
                        HomeActivity.this.bp.purchase(HomeActivity.this, HomeActivity.this.getResources().getString(R.string.inapp_productid));
                        return;
                    }
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("jp.calvotra.n3new.ctagoriId", (int) HomeActivity.this.adapter.getItem(position).getId());
                Intent intent2 = new Intent(HomeActivity.this, MainActivity.class);
                intent2.putExtras(bundle2);
                HomeActivity.this.startActivity(intent2);
            }
        });
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Log.i("onProductPurchased", "productId : " + productId + "\nTransactionDetails : " + details);
        // Persists the flag so later taps on any position open directly. notifyDataSetChanged lets
        // the adapter redraw its rows.
        datapurchase.setboolean("ispurchase", true);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Errors are only logged; the purchase flag is left unchanged.
        Log.i("onBillingError", "error : " + error);
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bar, menu);
        this.searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        SearchManager searchManager = (SearchManager) getSystemService("search");
        // Ties the SearchView to the searchable configuration registered for this activity's
        // component.
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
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
        }
        // Returns true for every item, whether or not a case matched.
        return true;
    }

    /**
     * Uses a fresh helper, copies each category's name into gridViewStrings in list order, and
     * then loads every VAllAppContent row into the static list.
     */
    public void loadAllCategories() {
        Log.w("loadAllCategories", "loadAllCategories NEW");
        this.dbHelper = new DatabaseHelper(getApplicationContext());
        gridViewStrings = new ArrayList<>();
        this.categories = this.dbHelper.getAllCategories();
        Iterator<Category> it = this.categories.iterator();
        while (it.hasNext()) {
            gridViewStrings.add(it.next().getName());
        }
        vAllAppContentList = this.dbHelper.getAllVAllAppContent();
    }

    public void initToolBar() {
        setSupportActionBar(this.toolbar);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.app_name);
        mActionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }

    /**
     * Static so other activities can share with their own context. It sends a plain-text SEND
     * intent carrying shareappText directly, without a chooser.
     */
    public static void shareApp(Context context) {
        Intent share = new Intent();
        share.setAction("android.intent.action.SEND");
        share.putExtra("android.intent.extra.TEXT", shareappText);
        share.setType("text/plain");
        context.startActivity(share);
    }

    @Override
    public void onInit(int code) {
        // Same handling as the favorites screen: status 0 proceeds to set the locale, and any
        // other status is logged as a failed initialization.
        if (code == 0) {
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this), AppUtils.getDefaultTTSlangagueUpper(this));
            int result = tts.setLanguage(locale);
            // Both -1 and -2 are logged as an unsupported language. Any other result keeps the
            // locale.
            if (result == -1 || result == -2) {
                Log.e("ISSEMGANE TTS", "this lang is not supported");
                return;
            }
            return;
        }
        Log.e("ISSEMGANE TTS", "Initialization Failaed");
    }

    public void goToRateApp() {
        // Opens the store app first and falls back to the web store page when no activity handles
        // the market-scheme intent.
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
