/*
 * Hosts a two-page tabbed screen and loads one category's content into static lists. onCreate sets
 * up the toolbar, fills the ViewPager through addPages, links the TabLayout to it, then reads the
 * category id from the launching Intent and calls loadDataFromDB. loadDataFromDB replaces the
 * three public static lists, so any class can read them without a reference to this activity. The
 * lists stay empty (null) until that call finishes.
 */
package jp.calvotra.thaijp1000.activities;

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

import jp.calvotra.thaijp1000.R;
import jp.calvotra.thaijp1000.adapters.AppContentViewPager;
import jp.calvotra.thaijp1000.entities.AppContent;
import jp.calvotra.thaijp1000.entities.VAppContent;
import jp.calvotra.thaijp1000.fragments.SentencesFragment;
import jp.calvotra.thaijp1000.fragments.WordFragment;
import jp.calvotra.thaijp1000.helpers.DatabaseHelper;

public class MainActivity extends AppCompatActivity {

    private DatabaseHelper dbHelper;
    /**
     * Holds the rows of the favorites table. They are loaded whatever the category, unlike the two
     * lists below.
     */
    public static ArrayList<AppContent> favoriteswordsList;
    public static ArrayList<VAppContent> wordsList;
    public static ArrayList<VAppContent> sentencesList;
    ViewPager viewPager;
    private Toolbar toolbar;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter must be set before setupWithViewPager so the tab layout can build one tab
        // for each page the adapter holds.
        addPages();
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the matching index. Index 0 is the sentences page and 1 the
                // words page, in the order addPages added them.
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
        // The launching Intent must carry extras. This key is the same one CategoryAdapter puts in
        // its bundle. getInt returns 0 when the key is absent.
        int idCategory = intent.getExtras().getInt("jp.calvotra.n3new.ctagoriId");
        Log.w("loadDataFromDB", "id category is : " + idCategory);
        // The int id is widened to long to match the query methods' parameter.
        loadDataFromDB(idCategory);


    }

    private void addPages() {
        // Page positions follow the order of the addFragment calls, so changing this order changes
        // which tab shows which list.
        AppContentViewPager appContentViewPager = new AppContentViewPager(getSupportFragmentManager());
        appContentViewPager.addFragment(new SentencesFragment());
        appContentViewPager.addFragment(new WordFragment());
        viewPager.setAdapter(appContentViewPager);
    }


    /**
     * Opens a new DatabaseHelper on the application context on each call. The three static lists
     * are replaced outright, not merged, so a second call with another id drops the earlier
     * category's data.
     */
    public void loadDataFromDB(long idCategory) {
        Log.w("loadDataFromDB", "loadDataFromDB Called");
        dbHelper = new DatabaseHelper((getApplicationContext()));
        wordsList = dbHelper.getAllVWordsByCategoryId(idCategory);
        sentencesList = dbHelper.getAllVSentencesByCategoryId(idCategory);
        favoriteswordsList = dbHelper.getAllFavoritesContent("tbl_favorites_words");
        Log.w("loadDataFromDB", "wordsList size() " + wordsList.size());
        Log.w("loadDataFromDB", "sentencesList size() " + sentencesList.size());
    }




    /**
     * Initialises Mobile Ads with the id from a string resource, then requests one banner into
     * adViewTabs. The current layout must contain that view, or findViewById returns null.
     */
    public void loadAds() {
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_main_ad_unit_id));
        AdView mAdView = (AdView) findViewById(R.id.adViewTabs);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
