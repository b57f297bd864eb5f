/*
 * Shows words in a list and handles two context menu actions on them: adding a word to the
 * favorite words table, or sharing it. onCreateView fills the list from the static
 * MainActivity.wordsList, which is shared with the activity. When the user picks "add to
 * favorites", addToFavoriteWords inserts the word through DatabaseHelper. On success it reloads
 * that category's words into updatedWordsList, and onContextItemSelected then binds that list to a
 * new adapter.
 */
package jp.calvotra.flasheiken2.fragments;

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

import jp.calvotra.flasheiken2.R;
import jp.calvotra.flasheiken2.activities.MainActivity;
import jp.calvotra.flasheiken2.adapters.VAppContentAdapter;
import jp.calvotra.flasheiken2.entities.AppContent;
import jp.calvotra.flasheiken2.entities.VAppContent;
import jp.calvotra.flasheiken2.helpers.DatabaseHelper;
import jp.calvotra.flasheiken2.utils.AppUtils;

public class WordFragment extends Fragment {

    /**
     * Stays null until a favorite insert succeeds, because addToFavoriteWords is its only writer.
     */
    public ArrayList<VAppContent> updatedWordsList;
    VAppContentAdapter adapter;
    ListView listView;

    private DatabaseHelper dbHelper;

    /**
     * Only calls the superclass; no state is restored here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.words_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retVal = false;
        // Each fragment is offered the context item event until one returns true, so only the
        // visible fragment acts. The others return false.
        if (getUserVisibleHint()) {
            // The adapter resolves the menu item's id to the word the menu was opened on.
            VAppContent selectedVAppContent = adapter.getAppContentObject(item.getItemId());

            // The action is picked by title text, since the item id is already spent on naming the
            // selected entry.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteWords(selectedVAppContent);
                // The adapter is rebuilt from updatedWordsList after the insert. That list is
                // reassigned only when the insert returned a positive id, so otherwise the adapter
                // gets whatever the list held before.
                adapter = new VAppContentAdapter(getActivity(), updatedWordsList);
                listView.setAdapter(adapter);
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                AppUtils.shareCustomContent(getActivity(), selectedVAppContent, "W");
            } else {
                // Unrecognised titles return false, so the event can reach other handlers.
                return retVal;
            }
            retVal = true;
        }
        return retVal;
    }

    @Override
    public String toString() {
        return "Words";
    }

    public void addToFavoriteWords(VAppContent selectedVAppObj) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if (selectedVAppObj != null) {
            // A new DatabaseHelper is made on each call and kept in the field.
            dbHelper = new DatabaseHelper(getActivity());
            long addFavoriteWord = dbHelper.addFavoritesContent(selectedVAppObj, AppContent.FAVORITES_WORDS_TABLE);
            // A positive insert result is treated as success; a result of zero or less gives no
            // toast and no reload.
            if (addFavoriteWord > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                // The list is reloaded by the selected word's own category, so the rebuilt list
                // shows the same category.
                updatedWordsList = dbHelper.getAllVWordsByCategoryId(selectedVAppObj.getIdCategory());
            }
        }
    }

}
