/*
 * Lists phrases in a ListView and handles its context menu, which offers adding a phrase to
 * favorites or sharing it. The list first comes from MainActivity.sentencesList. After a favorite
 * insert succeeds, it is replaced with a fresh list of the same category from DatabaseHelper, and
 * the adapter is recreated so the view reflects the change. Menu items are matched by title
 * against string resources.
 */
package jp.calvotra.travelitajpjp2.fragments;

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

import jp.calvotra.travelitajpjp2.R;
import jp.calvotra.travelitajpjp2.activities.MainActivity;
import jp.calvotra.travelitajpjp2.adapters.VAppContentAdapter;
import jp.calvotra.travelitajpjp2.entities.AppContent;
import jp.calvotra.travelitajpjp2.entities.VAppContent;
import jp.calvotra.travelitajpjp2.helpers.DatabaseHelper;
import jp.calvotra.travelitajpjp2.utils.AppUtils;

public class SentencesFragment extends Fragment {

    ListView listView;
    VAppContentAdapter adapter;
    private DatabaseHelper dbHelper;
    /**
     * Set only by addToFavoriteSentences after an insert returns a positive id, and null until
     * then.
     */
    public ArrayList<VAppContent> updatedsentencesList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.sentences_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView_sentences_fragment);


        // The first adapter wraps the static list held by MainActivity rather than a copy made
        // here.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.sentencesList);
        listView.setAdapter(adapter);
        return rootView;

    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean result = false;
        // only the fragment currently shown handles the context menu
        if (getUserVisibleHint()) {

            VAppContent appContent = null;
            // Uses the menu item's id as the key to find the row object in the adapter.
            appContent = adapter.getAppContentObject(item.getItemId());

            // Compares titles with localized strings, so the menu must be built with these same
            // resources for either branch to match.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteSentences(appContent);
                // Replaces the adapter with one over updatedsentencesList after
                // addToFavoriteSentences returns, whether or not that call refreshed the list.
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                listView.setAdapter(adapter);
                result = true;
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                // Shares the phrase through AppUtils with the tag "P", where WordFragment passes
                // "W".
                AppUtils.shareCustomContent(getActivity(), appContent, "P");
                result = true;
            }
        }
        // Returning false lets Android offer the item to other handlers, for example when this
        // fragment is not visible.
        return result;
    }

    @Override
    public String toString() {
        return "Phrases";
    }

    public void addToFavoriteSentences(VAppContent appContent) {

        Log.d("addWordToFavorite", "addWordToFavorite Called");

        if (appContent != null) {
            // Creates a new DatabaseHelper on each call.
            dbHelper = new DatabaseHelper(getActivity());

            // Inserts into the phrase favorites table, and the returned id decides the outcome: a
            // value of 0 or less skips the toast and leaves the list unchanged.
            long id = dbHelper.addFavoritesContent(appContent, AppContent.FAVORITES_SENTENCES_TABLE);


            if (id > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                // Reloads the phrases of the saved row's category so the rebuilt list shows its
                // new favorite state.
                updatedsentencesList = dbHelper.getAllVSentencesByCategoryId(appContent.getIdCategory());

            }
        }
    }


}
