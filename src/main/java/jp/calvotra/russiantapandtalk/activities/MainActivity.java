/*
 * Shows one category's content in two tabs: a view pager with a sentences page and a words page,
 * and a tab strip bound to that pager. onCreate builds the pager before it wires the tabs. It then
 * reads a category id from the launching intent and loads that category's words and sentences,
 * plus the favorites list, from the database. These lists are held in static fields, so any class
 * can reach them through MainActivity without a reference to the activity. loadAds sets up a
 * banner ad and is not called from onCreate.
 */
package jp.calvotra.russiantapandtalk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import jp.calvotra.russiantapandtalk.R;
import jp.calvotra.russiantapandtalk.adapters.AppContentViewPager;
import jp.calvotra.russiantapandtalk.entities.AppContent;
import jp.calvotra.russiantapandtalk.entities.VAppContent;
import jp.calvotra.russiantapandtalk.fragments.SentencesFragment;
import jp.calvotra.russiantapandtalk.fragments.WordFragment;
import jp.calvotra.russiantapandtalk.helpers.DatabaseHelper;

/**
 * this class representing the main activity to display view pager
 *
 */
public class MainActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Word views for the current category, replaced on every loadDataFromDB call; being static,
     * each new MainActivity overwrites what the previous one loaded.
     */
    public static ArrayList<VAppContent> wordsList;

    public static ArrayList<VAppContent> sentencesList;
  
    /**
     * Read from the words favorites table as a whole, not narrowed to the current category.
     */
    public static ArrayList<AppContent> favoriteswordsList;

    private DatabaseHelper dbHelper;

    TabLayout tabLayout;

    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        toolbar = (Toolbar) findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // The pager must exist before addPages gives it an adapter.
        addPages();

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Fill gravity splits the tab strip's width equally between the two tabs.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // setupWithViewPager builds the tabs from the adapter's pages, so this has to follow
        // addPages or there are no tabs to create.
        tabLayout.setupWithViewPager(viewPager);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with the tab strip: tab index 0 shows the sentences page
                // and index 1 shows the words page.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        Intent intent = getIntent();
        // The id arrives as an int extra under this key, so the launching code has to put it with
        // the same key and type.
        int idCategory = intent.getExtras().getInt("jp.calvotra.n3new.ctagoriId");
        Log.w("loadDataFromDB", "id category is : " + idCategory);
        //retreive  data of Words and Sentences according to idCategory
        loadDataFromDB(idCategory);

    }

    /**
     * this method implement two pages .
     */
    private void addPages() {

        // Pages are shown in the order they are added, which fixes the tab order to sentences
        // first, then words.
        AppContentViewPager adapter = new AppContentViewPager(getSupportFragmentManager());

        adapter.addFragment(new SentencesFragment());
        adapter.addFragment(new WordFragment());

        viewPager.setAdapter(adapter);

    }

    /**
     * this method  take idCategory as parameter and load Words (Words and Sentences)
     * according to idCategory
     *
     * @param idCategory
     */
    public void loadDataFromDB(long idCategory) {
        Log.w("loadDataFromDB", "loadDataFromDB Called");
        // A new helper is created on each call, using the application context rather than the
        // activity.
        dbHelper = new DatabaseHelper(this.getApplicationContext());
        // find words of this category from database
        wordsList = dbHelper.getAllVWordsByCategoryId(idCategory);

        sentencesList = dbHelper.getAllVSentencesByCategoryId(idCategory);
       //Retrieve all favorites content
        favoriteswordsList = dbHelper.getAllFavoritesContent("tbl_favorites_words");

        Log.w("loadDataFromDB", "wordsList size() " + wordsList.size());

        Log.w("loadDataFromDB", "sentencesList size() " + sentencesList.size());

    }

 
     /*
       this method for display banner ad
     */

    public void loadAds() {

        // Initializes the Mobile Ads SDK, then requests a banner for the AdView with id
        // adViewTabs; the current layout must contain that view.
        MobileAds.initialize(this.getApplicationContext(), getString(R.string.banner_main_ad_unit_id));

        AdView mAdView = (AdView) findViewById(R.id.adViewTabs);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

    }


}
