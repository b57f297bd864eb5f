/*
 * Shows the sentence list in a ListView and handles its context menu. On creation the adapter
 * wraps the list shared in MainActivity.sentencesList. Choosing "add to favorite" inserts the row
 * into the favorites sentences table, reloads that row's category into updatedsentencesList, and
 * swaps in a new adapter over it. Choosing share passes the row to AppUtils.shareCustomContent.
 */
package jp.calvotra.bizenjp.fragments;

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

import jp.calvotra.bizenjp.R;
import jp.calvotra.bizenjp.activities.MainActivity;
import jp.calvotra.bizenjp.adapters.VAppContentAdapter;
import jp.calvotra.bizenjp.entities.AppContent;
import jp.calvotra.bizenjp.entities.VAppContent;
import jp.calvotra.bizenjp.helpers.DatabaseHelper;
import jp.calvotra.bizenjp.utils.AppUtils;

public class SentencesFragment extends Fragment{
    ListView listView;
    VAppContentAdapter adapter;
    /**
     * Filled only by addToFavoriteSentences after an insert that reports a positive result; until
     * then it is null.
     */
    public ArrayList<VAppContent> updatedsentencesList;
    private DatabaseHelper dbHelper;

    public SentencesFragment() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sentences_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView_sentences_fragment);

        // The adapter is built over the shared static list, not a copy, so changes made to
        // MainActivity.sentencesList elsewhere show up here.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.sentencesList);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean callsSupperClass = false;
        // Context-menu picks are dispatched to every attached fragment in turn; only the one the
        // user currently sees acts on them.
        if (getUserVisibleHint()) {
            // The menu item's id is used by the adapter to find the row the menu was opened on.
            VAppContent appContentObject = adapter.getAppContentObject(item.getItemId());

            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteSentences(appContentObject);

                // Rebuilds the list from updatedsentencesList, which the call above refreshes only
                // when the object was non-null and the insert succeeded.
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                listView.setAdapter(adapter);
                callsSupperClass = true;

            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                // Tags the shared content with the type code "P".
                AppUtils.shareCustomContent(getActivity(), appContentObject, "P");
                callsSupperClass = true;
            }
        }
        // True marks the event handled and stops further dispatch; false lets other fragments or
        // the activity handle it.
        return callsSupperClass;
    }

    @Override
    public String toString() {
        return "Phrases";
    }


    public void addToFavoriteSentences(VAppContent appContentObject) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");

        if (appContentObject != null) {
            dbHelper = new DatabaseHelper(getActivity());
            // A positive return counts as a successful insert; anything else shows no toast and
            // leaves the list unchanged.
            if (dbHelper.addFavoritesContent(appContentObject, AppContent.FAVORITES_SENTENCES_TABLE) > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                // Re-reads the whole category from the database, so the reloaded rows reflect the
                // new favorite.
                updatedsentencesList = dbHelper.getAllVSentencesByCategoryId(appContentObject.getIdCategory());
            }
        }
    }


}
