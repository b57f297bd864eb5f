/*
 * Shows the word list in a ListView, seeded from MainActivity's static wordsList, and handles the
 * context-menu actions for adding an entry to favorites or sharing it. Adding a favorite writes
 * the entry into the word favorites table, reloads the words of its category into
 * updatedWordsList, and swaps in a new adapter built from that list. Sharing hands the entry to
 * AppUtils with the tag "W". The visibility check keeps hidden fragments from handling menu
 * selections meant for the visible one.
 */
package jp.calvotra.russiantapandtalk2.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.calvotra.russiantapandtalk2.R;
import jp.calvotra.russiantapandtalk2.activities.MainActivity;
import jp.calvotra.russiantapandtalk2.adapters.VAppContentAdapter;
import jp.calvotra.russiantapandtalk2.entities.AppContent;
import jp.calvotra.russiantapandtalk2.entities.VAppContent;
import jp.calvotra.russiantapandtalk2.helpers.DatabaseHelper;
import jp.calvotra.russiantapandtalk2.utils.AppUtils;

public class WordFragment extends Fragment {

    /**
     * Rebuilt after each favorite is added, so later item lookups read from the list that is
     * currently shown.
     */
    VAppContentAdapter adapter;
    ListView listView;
    private DatabaseHelper dbHelper;
    /**
     * Set by addToFavoriteWords and read immediately afterwards to build the replacement adapter.
     */
    public ArrayList<VAppContent> updatedWordsList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds nothing beyond the base class's onCreate work.
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.words_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);
        // Depends on MainActivity.wordsList being loaded before this view is created, because that
        // list seeds the first adapter.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);

        listView.setAdapter(adapter);
           return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;

       // Every attached fragment receives context-menu selections in turn; checking visibility
       // ensures only the shown list acts, and the others return false.
       if(getUserVisibleHint()) {
                // The menu item's id is used as the key for finding the pressed entry in the
                // adapter.
                VAppContent e = adapter.getAppContentObject(item.getItemId());
                // Titles are matched against localized string resources, so the menu must be built
                // with these same strings.
                if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                    addToFavoriteWords(e);
                    // This must follow addToFavoriteWords, which fills updatedWordsList with the
                    // refreshed words of the category.
                    adapter = new VAppContentAdapter(getActivity(), updatedWordsList);
                    listView.setAdapter(adapter);
                    result = true;
                } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                    // Uses "W" where SentencesFragment uses "P" for the same share call.
                    AppUtils.shareCustomContent(getActivity(), e, "W");
                    result = true;
                }
       }
        return result;

    }


    @Override
    public String toString() {
        // Returns a fixed label in place of the default object description.
        return "Words";
    }

    /**
     * A return value above 0 from addFavoritesContent counts as success. Only then does a toast
     * appear and the word list for the entry's category get reloaded.
     */
    public  void addToFavoriteWords(VAppContent vAppContent){
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if(vAppContent != null){
            dbHelper = new DatabaseHelper(getActivity());
            long id = dbHelper.addFavoritesContent(vAppContent, AppContent.FAVORITES_WORDS_TABLE);
            if (id > 0){
                Toast.makeText(getActivity(), R.string.added_to_favorites,Toast.LENGTH_SHORT).show();
                // Reloads the words of the category that was just changed, so the favorites marker
                // in the view reflects the new row.
                updatedWordsList = dbHelper.getAllVWordsByCategoryId(vAppContent.getIdCategory());
            }
        }




    }
}
