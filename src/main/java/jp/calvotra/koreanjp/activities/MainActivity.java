/*
 * Shows the content of one category in two tabs, backed by SentencesFragment and WordFragment in a
 * ViewPager. onCreate sets up the pager and tabs, then reads the category id from the launching
 * intent. It loads that category's words and sentences, plus the favourite words, into public
 * static lists. Because the lists are static, each launch overwrites what the previous one loaded.
 * loadAds, when called, initializes mobile ads and loads the banner in adViewTabs.
 */
package jp.calvotra.koreanjp.activities;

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

import jp.calvotra.koreanjp.R;
import jp.calvotra.koreanjp.adapters.AppContentViewPager;
import jp.calvotra.koreanjp.entities.AppContent;
import jp.calvotra.koreanjp.entities.VAppContent;
import jp.calvotra.koreanjp.fragments.SentencesFragment;
import jp.calvotra.koreanjp.fragments.WordFragment;
import jp.calvotra.koreanjp.helpers.DatabaseHelper;

public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * These static lists are replaced by each call to loadDataFromDB.
     */
    public static ArrayList<VAppContent> wordsList;
    public static ArrayList<VAppContent> sentencesList;
    public static ArrayList<AppContent> favoriteswordsList;
    private DatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Pages are added in order, so tab 0 holds sentences and tab 1 holds words.
        this.addPages();

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The tab layout takes its tabs from the pager adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index.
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
        // Expects the launching intent to carry extras under the key HomeActivity uses; getInt
        // returns 0 if that key is absent.
        int idCategory = intent.getExtras().getInt("jp.calvotra.n3new.ctagoriId");
        Log.w("loadDataFromDB", "id category is : " + idCategory);
            // The int id is widened to long for the queries.
            this.loadDataFromDB(idCategory);
    }

    private void addPages() {
        AppContentViewPager appContentViewPager = new AppContentViewPager(getSupportFragmentManager());
        appContentViewPager.addFragment(new SentencesFragment());
        appContentViewPager.addFragment(new WordFragment());
        this.viewPager.setAdapter(appContentViewPager);
    }


    public void loadDataFromDB(long idCategory){
        Log.w("loadDataFromDB","loadDataFromDB Called");
        dbHelper = (DatabaseHelper) new DatabaseHelper(getApplicationContext());
        // Both content lists are filtered by the category id. The favourites come from
        // tbl_favorites_words, the table the favourites screen also reads.
        this.wordsList =(ArrayList<VAppContent>) dbHelper.getAllVWordsByCategoryId(idCategory);
        this.sentencesList = (ArrayList<VAppContent>) dbHelper.getAllVSentencesByCategoryId(idCategory);
        this.favoriteswordsList =(ArrayList<AppContent>) dbHelper.getAllFavoritesContent("tbl_favorites_words");

        Log.w("loadDataFromDB", "wordsList size() " + this.wordsList.size());
        Log.w("loadDataFromDB", "sentencesList size() " + this.sentencesList.size());
    }

    public void loadAds() {
        // Initializes the ads SDK with the banner_main_ad_unit_id string before a banner is
        // requested.
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_main_ad_unit_id));
        AdView mAdView = (AdView) findViewById(R.id.adViewTabs);
        // A default request, built with no extra options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
