/*
 * Displays a list of phrases and lets the user add one to the favorites or share it from a context
 * menu. The list first shows the static MainActivity.sentencesList. A successful favorite makes
 * addToFavoriteSentences reload the phrases of that item's category into updatedsentencesList, and
 * onContextItemSelected then swaps in a new adapter over that list, so the add must finish before
 * the adapter is rebuilt.
 */
package jp.calvotra.koreanjp.fragments;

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

import jp.calvotra.koreanjp.R;
import jp.calvotra.koreanjp.activities.MainActivity;
import jp.calvotra.koreanjp.adapters.VAppContentAdapter;
import jp.calvotra.koreanjp.entities.AppContent;
import jp.calvotra.koreanjp.entities.VAppContent;
import jp.calvotra.koreanjp.helpers.DatabaseHelper;
import jp.calvotra.koreanjp.utils.AppUtils;

public class SentencesFragment extends Fragment {

    /**
     * Null until a favorite has been stored; afterwards it holds only the phrases of the favorited
     * item's category.
     */
    public ArrayList<VAppContent> updatedsentencesList;
    VAppContentAdapter adapter;
    ListView listView;
    private DatabaseHelper dbHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sentences_fragment, container, false);

        listView = (ListView) rootView.findViewById(R.id.listView_sentences_fragment);

        // The adapter reads the list shared through MainActivity, so it shows whatever that static
        // list holds when the view is created.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.sentencesList);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean wasSuccessful = false;
        // only if the fragment's UI is in focus
        if (getUserVisibleHint()) {
            // The row is looked up through the adapter by the menu item's id, and the action is
            // chosen by comparing the item's title with localized string resources, so titles must
            // come from those same resources.
            VAppContent selectedObject = adapter.getAppContentObject(item.getItemId());
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteSentences(selectedObject);
                // rebuilding the adapter
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                listView.setAdapter(adapter);
                wasSuccessful = true;
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                // Passes the tag "P" to the share helper, where the words fragment passes "W".
                AppUtils.shareCustomContent(getActivity(), selectedObject, "P");
                wasSuccessful = true;
            }
        }

        return wasSuccessful;
    }

    @Override
    public String toString() {
        return "Phrases";
    }

    public void addToFavoriteSentences(VAppContent o) {

        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if (o != null) {
            // A new helper is created on each call and kept in the field.
            dbHelper = new DatabaseHelper(getActivity());
            // A result above zero counts as stored; otherwise neither the toast nor the reload
            // happens, and a null object skips the database entirely.
            if (dbHelper.addFavoritesContent(o, AppContent.FAVORITES_SENTENCES_TABLE) > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                // reloading the category's phrases with the new favorite state
                updatedsentencesList = dbHelper.getAllVSentencesByCategoryId(o.getIdCategory());
            }
        }
    }
}
