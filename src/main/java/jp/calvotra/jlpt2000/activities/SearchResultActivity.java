/*
 * Filters the content list HomeActivity already holds in its static vAllAppContentList with the
 * query from the search intent, so the list itself needs no database read. From a row's context
 * menu an entry can be added to the favourites table that matches its content type, or shared
 * through AppUtils; the toolbar's up item goes back.
 */
package jp.calvotra.jlpt2000.activities;

import android.app.SearchManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.adapters.VAllAppContentAdapter;
import jp.calvotra.jlpt2000.entities.VAllAppContent;
import jp.calvotra.jlpt2000.helpers.DatabaseHelper;
import jp.calvotra.jlpt2000.utils.AppUtils;

/**
 * SearchResultActivity: searchable activity
 * Lists the words and phrases whose native text contains the query of the Home search box
 */

public class SearchResultActivity extends AppCompatActivity {

    Toolbar toolbar;
    ListView listView;
    private VAllAppContentAdapter adapter;
    private DatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        toolbar = (Toolbar) findViewById(R.id.search_result_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (ListView) findViewById(R.id.listView_search_result);
        // The adapter wraps HomeActivity's static list, so HomeActivity must have filled it before
        // this activity starts.
        adapter = new VAllAppContentAdapter(this, HomeActivity.vAllAppContentList);
        listView.setAdapter(adapter);
        // The query comes from the SearchManager.QUERY extra of the intent that started the
        // activity; the adapter's Filter narrows the rows it shows.
        adapter.getFilter().filter(getIntent().getStringExtra(SearchManager.QUERY));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is handed to the adapter to find the row's VAllAppContent; the item's title
        // decides between adding and sharing, and other titles do nothing.
        VAllAppContent appContent = adapter.getAppContentObject(item.getItemId());

        if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
            this.addToFavorites(appContent);
        } else if (getString(R.string.share_msg).equals(item.getTitle())) {
            AppUtils.shareVallContent(this, appContent);
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, including those it does not handle.
        return true;
    }

    public void addToFavorites(VAllAppContent content) {
        // Content whose type equals WORD_CODE goes to the words favourites table; any other type,
        // phrases included, goes to the phrases table.
        String table = AppUtils.WORD_CODE.equals(content.getContentType()) ? "tbl_favorites_words" : "tbl_favorites_phrases";
        dbHelper = new DatabaseHelper(this);
        // The toast appears only when the helper returns a positive result.
        if (dbHelper.addVAllAppContentToFavorites(content, table) > 0) {
            Toast.makeText(this, R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
        }
    }
}
