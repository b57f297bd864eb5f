/*
 * Hosts a two-tab pager of sentence and word fragments for one category, and loads that category's
 * content from the database into public static lists. onCreate sets up the toolbar, builds the
 * pager adapter and binds the tab strip to the pager. It then reads the category id from the
 * launching intent and fills the lists through a DatabaseHelper. The lists stay null until
 * onCreate reaches that last step, and each new load replaces them for every reader.
 */
package jp.calvotra.travelfrajp.activities;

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

import jp.calvotra.travelfrajp.R;
import jp.calvotra.travelfrajp.adapters.AppContentViewPager;
import jp.calvotra.travelfrajp.entities.AppContent;
import jp.calvotra.travelfrajp.entities.VAppContent;
import jp.calvotra.travelfrajp.fragments.SentencesFragment;
import jp.calvotra.travelfrajp.fragments.WordFragment;
import jp.calvotra.travelfrajp.helpers.DatabaseHelper;

public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private DatabaseHelper dbHelper;
    /**
     * Public and static so other classes can read the loaded content without holding this
     * activity; each loadDataFromDB call overwrites them.
     */
    public static ArrayList<VAppContent> wordsList;
    public static ArrayList<VAppContent> sentencesList;
    public static ArrayList<AppContent> favoriteswordsList;
    ViewPager viewPager;
    TabLayout tabLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Pages must be on the adapter before setupWithViewPager, because that call builds one tab
        // for each adapter page.
        addPages();

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Tabs are created from the pager adapter, so tab 0 is sentences and tab 1 is words,
        // matching the add order in addPages.
        tabLayout.setupWithViewPager(viewPager);
        //Adding onTabSelectedListener to swipe views
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step when a tab is tapped, since tab positions equal page
                // indexes.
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
        Bundle extras = intent.getExtras();
        // The launcher must put extras on the intent; Bundle.getInt returns 0 when the key is
        // absent, and category 0 is then loaded.
        int idCategory = extras.getInt("jp.calvotra.n3new.ctagoriId");
        Log.w("loadDataFromDB", "id category is : " + idCategory);

        loadDataFromDB(idCategory);

    }

    private void addPages() {
        // The order of the fragments here fixes the page order: index 0 is sentences, index 1 is
        // words.
        AppContentViewPager adapter = new AppContentViewPager(getSupportFragmentManager());
        adapter.addFragment(new SentencesFragment());
        adapter.addFragment(new WordFragment());
        viewPager.setAdapter(adapter);
    }

    public void loadDataFromDB(long idCategory) {
        Log.w("loadDataFromDB", "loadDataFromDB Called");
        dbHelper = new DatabaseHelper(getApplicationContext());
        wordsList = dbHelper.getAllVWordsByCategoryId(idCategory);
        sentencesList = dbHelper.getAllVSentencesByCategoryId(idCategory);
        // Favourites are read from the named table whatever the category id is.
        favoriteswordsList = dbHelper.getAllFavoritesContent("tbl_favorites_words");
        Log.w("loadDataFromDB", "wordsList size() " + wordsList.size());
        Log.w("loadDataFromDB", "sentencesList size() " + sentencesList.size());


    }

    public void loadAds() {
//AD MOB
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_main_ad_unit_id));
        AdView mAdView = (AdView) findViewById(R.id.adViewTabs);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


}
