/*
 * Shows one category's content in two swipeable tabs, sentences first and words second. The
 * category id comes from the launching intent's extras under the key that HomeActivity writes.
 * loadDataFromDB puts that category's words and sentences, plus all favorite words, into static
 * lists, so other classes can reach them without holding this activity. The tabs and the pager are
 * linked both through setupWithViewPager and through a listener that moves the pager to the
 * selected tab.
 */
package jp.calvotra.travelitajpjp2.activities;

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

import jp.calvotra.travelitajpjp2.R;
import jp.calvotra.travelitajpjp2.adapters.AppContentViewPager;
import jp.calvotra.travelitajpjp2.entities.AppContent;
import jp.calvotra.travelitajpjp2.entities.VAppContent;
import jp.calvotra.travelitajpjp2.fragments.SentencesFragment;
import jp.calvotra.travelitajpjp2.fragments.WordFragment;
import jp.calvotra.travelitajpjp2.helpers.DatabaseHelper;

public class MainActivity extends AppCompatActivity {
    /**
     * Static lists replaced on each loadDataFromDB call and null until the first call.
     */
    public static ArrayList<AppContent> favoriteswordsList = null;
    public static ArrayList<VAppContent> sentencesList = null;
    public static ArrayList<VAppContent> wordsList = null;
    private DatabaseHelper dbHelper;
    TabLayout tabLayout;
    private Toolbar toolbar;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(this.toolbar);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        addPages();
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.tabLayout.setTabGravity(0);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Each selected tab moves the pager to that tab's position. Reselection and unselection do
        // nothing.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MainActivity.this.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        Intent intent = getIntent();
        // The intent must carry extras, since getExtras() is used directly. If the key is missing,
        // getInt returns 0.
        int id = intent.getExtras().getInt("jp.calvotra.n3new.ctagoriId");
        Log.w("loadDataFromDB", "id category is : " + id);
        // The int id is widened to long for the helper queries.
        loadDataFromDB(id);
    }

    private void addPages() {
        AppContentViewPager adapter = new AppContentViewPager(getSupportFragmentManager());
        // Insertion order sets the page positions: sentences at 0 and words at 1, with the tabs
        // following the same order.
        adapter.addFragment(new SentencesFragment());
        adapter.addFragment(new WordFragment());
        this.viewPager.setAdapter(adapter);
    }

    public void loadDataFromDB(long id) {
        Log.w("loadDataFromDB", "loadDataFromDB Called");
        this.dbHelper = new DatabaseHelper(getApplicationContext());
        wordsList = this.dbHelper.getAllVWordsByCategoryId(id);
        sentencesList = this.dbHelper.getAllVSentencesByCategoryId(id);
        // Reads the same table as FavoritesWordsListActivity, so it reflects favorites added or
        // removed there as of this load.
        favoriteswordsList = this.dbHelper.getAllFavoritesContent("tbl_favorites_words");
        Log.w("loadDataFromDB", "wordsList size() " + wordsList.size());
        Log.w("loadDataFromDB", "sentencesList size() " + sentencesList.size());
    }

    /**
     * Initializes the ads SDK with the string resource and loads a default banner request into the
     * adViewTabs view.
     */
    public void loadAds() {
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_main_ad_unit_id));
        AdView mAdView = (AdView) findViewById(R.id.adViewTabs);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
