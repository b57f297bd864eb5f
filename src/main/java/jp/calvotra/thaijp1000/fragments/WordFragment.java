/*
 * Lists the words held in MainActivity.wordsList and reacts to the context menu on that list. The
 * view is bound to the shared list when it is created. A context action looks up the row through
 * the adapter. "Add to favourite" stores the row in the words favourites table via
 * addToFavoriteWords and then rebinds the ListView to updatedWordsList. "Share" passes the row
 * with the tag "W" to the share helper. Because the rebinding reads the field that
 * addToFavoriteWords writes, the two steps must stay in that order.
 */
package jp.calvotra.thaijp1000.fragments;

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

import jp.calvotra.thaijp1000.R;
import jp.calvotra.thaijp1000.activities.MainActivity;
import jp.calvotra.thaijp1000.adapters.VAppContentAdapter;
import jp.calvotra.thaijp1000.entities.VAppContent;
import jp.calvotra.thaijp1000.helpers.DatabaseHelper;
import jp.calvotra.thaijp1000.utils.AppUtils;

public class WordFragment extends Fragment {

    private DatabaseHelper dbHelper;
    VAppContentAdapter adapter;
    ListView listView;
    /**
     * Written only by addToFavoriteWords after an insert with a positive row id; a null word or a
     * failed insert leaves the previous value.
     */
    public ArrayList<VAppContent> updatedWordsList;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.words_fragment, container, false);


        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);


        // Uses the list object shared through MainActivity, so this fragment performs no query of
        // its own when created.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);

        listView.setAdapter(adapter);

        return rootView;

    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {


        boolean status = false;

        // Only the visible page handles the context menu
        if (getUserVisibleHint()) {
            // The adapter resolves the selected row from the menu item's id.
            VAppContent appContent = adapter.getAppContentObject(item.getItemId());
            // Matching is by title text against string resources, not by item id.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                status = true;
                addToFavoriteWords(appContent);


                // Rebuilt so the view reflects the category's words as reloaded after the insert.
                adapter = new VAppContentAdapter(getActivity(), updatedWordsList);

                listView.setAdapter(adapter);
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                status = true;
                // "W" is the tag handed to the share helper for words, against "P" in
                // SentencesFragment.
                AppUtils.shareCustomContent(getActivity(), appContent, "W");
            }
        }
        // False means the event was not handled here, so Android may pass it on.
        return status;

    }


    @Override
    public String toString() {
        return "Words";
    }

    /**
     * Writes the word into tbl_favorites_words and checks the returned row id. A positive id shows
     * a toast and refreshes updatedWordsList with all words of the same category from v_words.
     */
    public void addToFavoriteWords(VAppContent words) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        long favoriteId = -1;
        if (words != null) {
            dbHelper = new DatabaseHelper(getActivity());
            favoriteId = dbHelper.addFavoritesContent(words, "tbl_favorites_words");
            if (favoriteId > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                updatedWordsList = dbHelper.getAllVWordsByCategoryId(words.getIdCategory());
            }
        }
    }

}
