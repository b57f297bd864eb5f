/*
 * Shows phrases in a list and handles two context menu actions on them: adding a phrase to the
 * favorite phrases table, or sharing it. onCreateView fills the list from the static
 * MainActivity.sentencesList, which is shared with the activity. Adding a favorite goes through
 * addToFavoriteSentences. It inserts the phrase through DatabaseHelper and, on success, reloads
 * that category's phrases into updatedsentencesList. onContextItemSelected then binds that list to
 * a fresh adapter.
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

public class SentencesFragment extends Fragment {

    /**
     * Null until a favorite insert succeeds; only addToFavoriteSentences assigns it.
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
        adapter = new VAppContentAdapter(getActivity(), MainActivity.sentencesList);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retVal = false;
        // Context item events are offered to each fragment until one returns true, so only the
        // fragment the user can see acts on them. A hidden fragment returns false and lets the
        // event pass on.
        if (getUserVisibleHint()) {

            // The menu item's id is passed to the adapter to look up the phrase the menu was
            // opened on.
            VAppContent selectedVAppContent = adapter.getAppContentObject(item.getItemId());

            // Actions are told apart by matching the title text against string resources, because
            // the item id already carries the selection.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteSentences(selectedVAppContent);
                // Runs after the insert so the new adapter gets the reloaded list. The list
                // changes only when the insert returned a positive id; otherwise the adapter gets
                // its previous value.
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                listView.setAdapter(adapter);
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                AppUtils.shareCustomContent(getActivity(), selectedVAppContent, "P");
            } else {
                // Any other title returns false, so another handler can take the event.
                return retVal;
            }
            retVal = true;
        }
        return retVal;
    }

    @Override
    public String toString() {
        return "Phrases";
    }

    public void addToFavoriteSentences(VAppContent selectedContent) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if (selectedContent != null) {
            dbHelper = new DatabaseHelper(getActivity());
            long addFavoriteSentence = dbHelper.addFavoritesContent(selectedContent, AppContent.FAVORITES_SENTENCES_TABLE);
            // Only a positive result counts as success; on zero or less there is no toast and no
            // reload.
            if (addFavoriteSentence > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                // Reloads by the selected phrase's category, so the rebuilt list stays on the same
                // category.
                updatedsentencesList = dbHelper.getAllVSentencesByCategoryId(selectedContent.getIdCategory());
            }
        }
    }
}
