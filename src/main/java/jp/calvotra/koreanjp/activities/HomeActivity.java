/*
 * Shows the category list, limits access to most categories behind a one-time in-app purchase, and
 * routes the menu to favourites, sharing, rating and the info popups. loadAllCategories loads the
 * categories for the adapter and also fills static fields with the category names and all content.
 * A click opens MainActivity with the category id. Past the first two rows this happens only when
 * the stored ispurchase flag is set; otherwise the BillingProcessor is asked whether the product
 * is owned, or the purchase flow is started. onProductPurchased and the already-owned branch both
 * save the flag through StoreUserData and refresh the list.
 */
package jp.calvotra.koreanjp.activities;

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

import jp.calvotra.koreanjp.R;
import jp.calvotra.koreanjp.adapters.CategoryAdapter;
import jp.calvotra.koreanjp.entities.Category;
import jp.calvotra.koreanjp.entities.VAllAppContent;
import jp.calvotra.koreanjp.helpers.DatabaseHelper;
import jp.calvotra.koreanjp.utils.AppUtils;
import jp.calvotra.koreanjp.utils.StoreUserData;

public class HomeActivity extends AppCompatActivity implements TextToSpeech.OnInitListener,BillingProcessor.IBillingHandler {
    Toolbar toolbar;
    GridView gridView;
    ListView listView;
    SearchView searchView;
    Context context;
    /**
     * Static, so onInit below configures the engine that onCreate created most recently.
     */
    public static TextToSpeech tts;
    public static ArrayList<String> gridViewStrings;
    private CategoryAdapter adapter;
    private ArrayList<Category> categories, arrayList;
    private DatabaseHelper dbHelper;
    public static ArrayList<VAllAppContent> vAllAppContentList;
    /**
     * Filled in onCreate from the share_app_text string. shareApp reads it statically, so it holds
     * text only after this activity has been created in the process.
     */
    static String shareappText;
    CoordinatorLayout rootLayoutAndroid;
    CollapsingToolbarLayout collapsingToolbarLayoutAndroid;
    BillingProcessor bp;
    /**
     * Purchase store saved under the name purchase; its ispurchase boolean decides whether every
     * category is open.
     */
    public static StoreUserData datapurchase;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Asks the TTS engine to check its voice data with request code 0; the answer comes back
        // through onActivityResult.
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tts = new TextToSpeech(this, this);
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        datapurchase = new StoreUserData(this, "purchase");
        // The license key comes from resources, and this activity receives the billing callbacks
        // below.
        bp = new BillingProcessor(this, this.getResources().getString(R.string.inapp_licensekey), this);
        initToolBar();

        listView = (ListView) findViewById(R.id.listView_categories);
        this.loadAllCategories();
        // The __PACKAGE_NAME__ placeholder in the share text is replaced with this app's package
        // name.
        shareappText = getString(R.string.share_app_text).replace("__PACKAGE_NAME__", getPackageName());
        adapter = new CategoryAdapter(HomeActivity.this, this.categories);
        listView.setAdapter(adapter);
        listView.setScrollingCacheEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long l) {
                // Once the purchase flag is stored, any row opens its category.
                if (datapurchase.getboolean("ispurchase")) {
                    Bundle bundleCategory = new Bundle();
                    // This key must match the one MainActivity reads. The category id is narrowed
                    // from long to int.
                    bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", (int) adapter.getItem(position).getId());
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtras(bundleCategory);
                    startActivity(intent);
                } else if (position == 0 || position == 1) {
                    Bundle bundleCategory = new Bundle();
                    bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", (int) adapter.getItem(position).getId());
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtras(bundleCategory);
                    startActivity(intent);
                } else {
                    // For a locked row, a product the account already owns only sets the stored
                    // flag and refreshes the list. This click does not open the category; the next
                    // click does.
                    if (bp.isPurchased(HomeActivity.this.getResources().getString(R.string.inapp_productid))) {
                        Toast.makeText(getApplicationContext(), "Already purchased", Toast.LENGTH_SHORT).show();
                        datapurchase.setboolean("ispurchase", true);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Starts the store purchase flow; a successful purchase arrives in
                        // onProductPurchased.
                        bp.purchase(HomeActivity.this, HomeActivity.this.getResources().getString(R.string.inapp_productid));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets each result first. Anything it does not consume, such as the
        // TTS check with code 0, goes to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the billing connection before the activity is destroyed.
        if (bp != null)
            bp.release();
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Log.i("onProductPurchased", "productId : " + productId + "\nTransactionDetails : " + details);
        // Saves the flag so that later clicks open every row, then redraws the list.
        datapurchase.setboolean("ispurchase", true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Errors are only logged and the flag stays unchanged, so tapping a locked row again
        // starts a new purchase attempt.
        Log.i("onBillingError", "error : " + error);
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bar, menu);

        // Get the SearchView and set the searchable configuration
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The search widget takes its configuration from the searchable info registered for this
        // activity, so submitted queries go wherever that configuration sends them.
        SearchManager searchManager =
                (SearchManager) getSystemService(getApplicationContext().SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        Intent intent;
        switch (menuId) {
            case R.id.favorite_sentence_link:
                intent = new Intent(this, FavoritesSentencesListActivity.class);
                startActivity(intent);
                break;
            case R.id.favorite_word_link:
                intent = new Intent(this, FavoritesWordsListActivity.class);
                startActivity(intent);
                break;
            case R.id.action_share:
                shareApp(this);
                break;

            case R.id.action_rate:
                goToRateApp();
                break;
            case R.id.action_about:
                intent = new Intent(this, PopupAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.action_tips:
                intent = new Intent(this, PopupTipsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Returns true for every id, including ids not matched above.
        return true;
    }

    public void loadAllCategories() {
        Log.w("loadAllCategories", "loadAllCategories NEW");
        // A new helper is created on each load.
        dbHelper = new DatabaseHelper(getApplicationContext());
        HomeActivity.gridViewStrings = new ArrayList<String>();
        this.categories = dbHelper.getAllCategories();

        // gridViewStrings keeps the category names in the same order as categories.
        for (Category category : this.categories) {
            HomeActivity.gridViewStrings.add(category.getName());
        }
        // Although it is written through this, vAllAppContentList is static, so every instance and
        // other classes see the most recently loaded list.
        this.vAllAppContentList = dbHelper.getAllVAllAppContent();
    }

    public void initToolBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.app_name);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);

    }

    /**
     * Being static, it can be called from other screens, such as the favourites list, with their
     * own context. The text must already have been set by HomeActivity.onCreate.
     */
    public static void shareApp(Context ctx) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, HomeActivity.shareappText);
        sendIntent.setType("text/plain");
        ctx.startActivity(sendIntent);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = new Locale(AppUtils.getDefaultTTSlangagueLower(this), AppUtils.getDefaultTTSlangagueUpper(this));
            // Language and country come from AppUtils; a missing or unsupported language is only
            // logged.
            int result = tts.setLanguage(locale);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("ISSEMGANE TTS", "this lang is not supported");
            }

        } else {
            Log.e("ISSEMGANE TTS", "Initialization Failaed");
        }
    }

    public void goToRateApp() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The flags keep the store page off this back stack and open it as a separate document
        // task.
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
