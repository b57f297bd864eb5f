/*
 * Hosts a two-tab screen for one category: a ViewPager holding a sentences page and a words page,
 * kept in step with a TabLayout, under a toolbar used as the action bar. onCreate builds the pager
 * before linking the tabs. It then reads the category id from the launching intent and fills three
 * public static lists from DatabaseHelper: the category's words, its sentences, and the entries
 * returned for the favorites table. loadAds separately initializes Mobile Ads and loads a banner
 * into the layout's ad view.
 */
package jp.calvotra.jlpt2000.activities;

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

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.adapters.AppContentViewPager;
import jp.calvotra.jlpt2000.entities.AppContent;
import jp.calvotra.jlpt2000.entities.VAppContent;
import jp.calvotra.jlpt2000.fragments.SentencesFragment;
import jp.calvotra.jlpt2000.fragments.WordFragment;
import jp.calvotra.jlpt2000.helpers.DatabaseHelper;

public class MainActivity extends AppCompatActivity {

    private Toolbar toolbar;
    //ViewPager object.
    ViewPager viewPager;
    //TabLayout object.
    TabLayout tabLayout;
    private DatabaseHelper dbHelper;
    /**
     * Static, so these lists are shared by every instance and reachable from any class; each
     * loadDataFromDB call replaces all three.
     */
    public static ArrayList<VAppContent> wordsList;
    public static ArrayList<VAppContent> sentencesList;
    public static ArrayList<AppContent> favoriteswordsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //declare toolbar and set as actionbar
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        //initialise viewpager object
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        //add pages to viewpager
        addPages();
        //initialise tabLayout object
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        //set gravity
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //set tabLayout with viewpager
        tabLayout.setupWithViewPager(viewPager);

        // Selecting a tab moves the pager to the same index; the other two callbacks do nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
        // getExtras() must be non-null, so the launching intent has to carry extras; if this key
        // is absent, Bundle.getInt yields 0.
        int idCategory = intent.getExtras().getInt("jp.calvotra.n3new.ctagoriId");
        Log.w("loadDataFromDB", "id category is : " + idCategory);
        loadDataFromDB(idCategory);
    }
    //add pages to the pageradapter
    private void addPages(){
        //create AppContentViewPager instance
        AppContentViewPager appContentViewPager = new AppContentViewPager(getSupportFragmentManager());
        //Add Fragments to adapter one by one
        appContentViewPager.addFragment(new SentencesFragment());
        // Insertion order fixes the tab positions: sentences at index 0, words at index 1.
        appContentViewPager.addFragment(new WordFragment());

        viewPager.setAdapter(appContentViewPager);
    }
    /**
     * The int id from onCreate widens to long here. A new DatabaseHelper is created on every call.
     * Favorites are read by table name alone, without idCategory.
     */
    public void loadDataFromDB(long idCategory) {
        Log.w("loadDataFromDB" , "loadDataFromDB Called");
        dbHelper = new DatabaseHelper(getApplicationContext());
        wordsList = dbHelper.getAllVWordsByCategoryId(idCategory);
        sentencesList = dbHelper.getAllVSentencesByCategoryId(idCategory);
        String queryFavorites = "tbl_favorites_words";
        favoriteswordsList = dbHelper.getAllFavoritesContent(queryFavorites);
        Log.w("loadDataFromDB" , "wordsList size() " + wordsList.size());
        Log.w("loadDataFromDB", "sentencesList size() " + sentencesList.size());
    }
    public void loadAds(){
        // Must run after setContentView because it looks up adViewTabs in the inflated layout; the
        // string resource is passed as the Mobile Ads application id.
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_main_ad_unit_id));
        AdView mAdView = (AdView) findViewById(R.id.adViewTabs);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
