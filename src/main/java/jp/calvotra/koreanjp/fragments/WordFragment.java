/*
 * Displays a list of words and lets the user add one to the favorites or share it from a context
 * menu. The list first shows the static MainActivity.wordsList. After a successful add,
 * addToFavoriteWords reloads the words of that item's category into updatedWordsList, and
 * onContextItemSelected then builds a new adapter over that list. The adding call must run first,
 * since the rebuilt adapter reads the field it sets.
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

public class WordFragment extends Fragment {

    /**
     * Null until a favorite has been stored; afterwards it holds only the words of the favorited
     * item's category, not the whole list first shown.
     */
    public ArrayList<VAppContent> updatedWordsList;

    ListView listView;
    VAppContentAdapter adapter;

    private DatabaseHelper dbHelper;

    /**
     * Only performs the base Fragment setup; view creation happens in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.words_fragment, container, false);

        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);

        // The adapter is backed by the static list in MainActivity, so it reflects whatever that
        // shared list holds when the view is created.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean wasSuccessful = false;
        // only if the fragment's UI is in focus
        if (getUserVisibleHint()) {
            // The row is looked up through the adapter by the menu item's id; the action is then
            // chosen by comparing the item's title with localized string resources, so titles must
            // be built from those same resources.
            VAppContent selectedObject = adapter.getAppContentObject(item.getItemId());
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteWords(selectedObject);
                // rebuilding the adapter
                adapter = new VAppContentAdapter(getActivity(), updatedWordsList);
                listView.setAdapter(adapter);
                wasSuccessful = true;
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {

                // Passes the tag "W" to the share helper, where the sentences fragment passes "P".
                AppUtils.shareCustomContent(getActivity(), selectedObject, "W");
                wasSuccessful = true;
            }
        }

        return wasSuccessful;
    }

    @Override
    public String toString() {
        // Returns a fixed label instead of the default class-and-hash text.
        return "Words";
    }

    public void addToFavoriteWords(VAppContent o) {

        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if (o != null) {
            // A fresh helper is created on every call and kept in the field.
            dbHelper = new DatabaseHelper(getActivity());
            // A result above zero counts as stored; otherwise no toast is shown and the list is
            // not reloaded, and a null object never reaches the database.
            if (dbHelper.addFavoritesContent(o, AppContent.FAVORITES_WORDS_TABLE) > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                // reloading the category's words with the new favorite state
                updatedWordsList = dbHelper.getAllVWordsByCategoryId(o.getIdCategory());
            }
        }
    }

}
