/*
 * Start screen that lists categories from the database and opens MainActivity for the tapped one,
 * passing its id. Access is gated: positions 0 and 1 are free, and other rows need the in-app
 * product, checked through BillingProcessor, with the result kept as the boolean "ispurchase" in
 * the "purchase" preferences file. onCreate also fills static fields other screens read: the
 * text-to-speech engine, the category names, the full content list and the share text. Purchase
 * results come back through onActivityResult to the billing processor, which then calls
 * onProductPurchased or onBillingError.
 */
package jp.calvotra.thaijp1000.activities;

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

import jp.calvotra.thaijp1000.R;
import jp.calvotra.thaijp1000.adapters.CategoryAdapter;
import jp.calvotra.thaijp1000.entities.Category;
import jp.calvotra.thaijp1000.entities.VAllAppContent;
import jp.calvotra.thaijp1000.helpers.DatabaseHelper;
import jp.calvotra.thaijp1000.utils.AppUtils;
import jp.calvotra.thaijp1000.utils.StoreUserData;

public class HomeActivity extends AppCompatActivity implements TextToSpeech.OnInitListener ,BillingProcessor.IBillingHandler {

    private ArrayList<Category> arrayList;
    private ArrayList<Category> categories;
    private CategoryAdapter adapter;
    private DatabaseHelper dbHelper;
    /**
     * The static fields below are rebuilt on every onCreate and shared with other activities.
     */
    public static TextToSpeech tts;
    public static ArrayList<String> gridViewStrings;
    public static ArrayList<VAllAppContent> vAllAppContentList;
    GridView gridView;
    ListView listView;
    Context context;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayoutAndroid;
    CoordinatorLayout rootLayoutAndroid;
    SearchView searchView;
    BillingProcessor bp;
    /**
     * Static store for the purchase flag; created in onCreate before the list's click listener can
     * run.
     */
    public static StoreUserData datapurchase;
    /**
     * @var shareappText app share text
     */
    static String shareappText ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Starts the TTS data check with request code 0; its result reaches onActivityResult,
        // where it is first offered to the billing processor.
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent , 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tts = new TextToSpeech(this, this);
        toolbar = (Toolbar) findViewById(R.id.tool_bar); // Attaching the layout to the toolbar object
        setSupportActionBar(toolbar);

        // -- for in app bilinng
        datapurchase = new StoreUserData(this,"purchase");
        // This activity is the billing handler, so purchase events call back into the methods
        // below.
        bp = new BillingProcessor(this, getResources().getString(R.string.inapp_licensekey), this);

        // initToolBar sets the same toolbar as the action bar again and then sets its title.
        initToolBar();
        listView = (ListView) findViewById(R.id.listView_categories);

        loadAllCategories();
        // The share text is static so shareApp, also called from other screens, can use it; before
        // this line runs it is null.
        shareappText = getString(R.string.share_app_text).replace("__PACKAGE_NAME__" ,getPackageName());
        adapter = new CategoryAdapter(this , categories);
        listView.setAdapter(adapter);

        // Disables the list's scrolling cache while scrolling.
        listView.setScrollingCacheEnabled(false);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Once the flag is true, every position opens its category directly.
                if (datapurchase.getboolean("ispurchase")) {
                    Bundle bundleCategory = new Bundle();
                    // The key is the same literal as AppUtils.CATEGORY_ID; the long id is cast to
                    // int, so values above the int range would be cut short.
                    bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", (int) adapter.getItem(position).getId());

                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);

                    intent.putExtras(bundleCategory);
                    startActivity(intent);
                } else {
                    // -- check for in free plan
                    if (position == 0 || position == 1) {


                        // Example: position 1 opens without a purchase, while position 2 goes on
                        // to the purchase check below.
                        Bundle bundleCategory = new Bundle();
                        bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", (int) adapter.getItem(position).getId());
                        Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                        intent.putExtras(bundleCategory);
                        startActivity(intent);

                    } else {
                        // check for already purchased
                        if (bp.isPurchased(getResources().getString(R.string.inapp_productid))) {

                            // The product is already owned, so the flag is saved and the list
                            // redrawn; the category itself opens only on the next tap.
                            Toast.makeText(getApplicationContext(), "Already purchased", Toast.LENGTH_SHORT).show();
                            datapurchase.setboolean("ispurchase", true);
                            adapter.notifyDataSetChanged();
                        }
                        // -- start purchased process
                        else {
                            // Starts the purchase flow; the result returns through
                            // onActivityResult and then onProductPurchased.
                            bp.purchase(HomeActivity.this, getResources().getString(R.string.inapp_productid));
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
            // Only results the billing processor does not handle, such as the TTS check, reach the
            // superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (bp != null) {
            // Releases the billing service connection, if it was created, before the activity is
            // destroyed.
            bp.release();
        }

        super.onDestroy();
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Log.i("onProductPurchased","productId : " + productId +"\n" +"TransactionDetails : " +details);
        // Saves the flag so later taps on any position open their category; notifyDataSetChanged
        // redraws the rows.
        datapurchase.setboolean("ispurchase" , true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Errors are only logged; the purchase flag is left as it was.
        Log.i("onBillingError", "error : " + error);
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bar, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The search widget uses the searchable configuration declared for this activity in the
        // manifest.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int menuId = item.getItemId();

        switch (menuId){

            case R.id.favorite_word_link:
                startActivity(new Intent(this ,FavoritesWordsListActivity.class));
                break;
            case R.id.favorite_sentence_link:
                startActivity(new Intent(this ,FavoritesSentencesListActivity.class));
                break;
            case R.id.action_tips:
                startActivity(new Intent(this ,PopupTipsActivity.class) );
                break;
            case R.id.action_rate:
                goToRateApp();
                break;
            case R.id.action_about:
                startActivity(new Intent(this,PopupAboutActivity.class));
                break;
            case R.id.action_share:
                shareApp(this);
                break;

                default:break;
        }
        // Every menu choice, including unknown ids, is reported as handled.
        return true;
    }



    public void loadAllCategories(){

        Log.w("loadAllCategories" , "loadAllCategories NEW");
        dbHelper = new DatabaseHelper(getApplicationContext());
        gridViewStrings = new ArrayList<String>();

        // Category names are copied into gridViewStrings in the same order as the query returns
        // them.
        categories = dbHelper.getAllCategories();

        for(Category c : categories){
            gridViewStrings.add(c.getName());
        }

        // The full content list is loaded at the same time and kept in a static field for other
        // screens.
        vAllAppContentList = dbHelper.getAllVAllAppContent();
    }


    public void initToolBar(){
        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.app_name);
        // Marks the home button as showing "up" by default.
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }


    /**
     * Static so other activities can share the app; it relies on shareappText having been set by
     * this activity's onCreate.
     */
    public static void shareApp(Context context){

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareappText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    // Implements TextToSpeech.OnInitListener.
    public void onInit(int status) {
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status == TextToSpeech.SUCCESS) {
            // Note that a language may not be available, and the result will indicate this.
            Locale locale=new Locale(AppUtils.getDefaultTTSlangagueLower(this) ,AppUtils.getDefaultTTSlangagueUpper(this));
            // setLanguage reports whether the Locale built from the two resource strings can be
            // used.
            int result = tts.setLanguage(locale);
            // Failure is only logged; the engine keeps whatever language it had.
            if (result == TextToSpeech.ERROR || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Language data is missing or the language is not supported.
                Log.e("ISSEMGANE TTS", "this lang is not supported");
            }

        } else {
            // Initialization failed.
            Log.e("ISSEMGANE TTS", "Initialization Failaed");
        }

    }

    public void goToRateApp(){
        // Tries the Play Store app's market scheme first.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market URI, the same listing is opened as a web page.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
