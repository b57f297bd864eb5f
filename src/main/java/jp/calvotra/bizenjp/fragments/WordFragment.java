/*
 * Shows the word list in a ListView and handles its context menu. The adapter starts over the
 * shared MainActivity.wordsList. "Add to favorite" writes the chosen row to the favorites words
 * table, reloads that row's category into updatedWordsList, and replaces the adapter with one over
 * the reloaded list. Share sends the row to AppUtils.shareCustomContent with the type code "W".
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

public class WordFragment extends Fragment {

    VAppContentAdapter adapter;
    ListView listView;
    /**
     * Set only after a successful favorites insert; it stays null until the first one.
     */
    public ArrayList<VAppContent> updatedWordsList;
    private DatabaseHelper dbHelper;

    public WordFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.words_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);

        // Wraps the static list shared through MainActivity directly, so both refer to the same
        // ArrayList.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean callsSupperClass = false;
        // The menu event reaches each attached fragment; checking the visible hint keeps a hidden
        // fragment from acting on another page's menu.
        if (getUserVisibleHint()) {

            // Uses the menu item's id as the key the adapter resolves to the selected row.
            VAppContent appContentObject = adapter.getAppContentObject(item.getItemId());

            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteWords(appContentObject);

                // Points the list at updatedWordsList, which addToFavoriteWords replaced only when
                // the insert reported success.
                adapter = new VAppContentAdapter(getActivity(), updatedWordsList);
                listView.setAdapter(adapter);
                callsSupperClass = true;

            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                AppUtils.shareCustomContent(getActivity(), appContentObject, "W"); // W for Words
                callsSupperClass = true;
            }
        }
        // Returning true consumes the event; false passes it on to other fragments or the
        // activity, with no super call made.
        return callsSupperClass;
    }

    @Override
    public String toString() {
        return "Words";
    }

    public void addToFavoriteWords(VAppContent appContentObject) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");

        if (appContentObject != null) {
            // A new helper is created on every call and kept in the field.
            dbHelper = new DatabaseHelper(getActivity());
            // Inserts into the favorites words table; only a positive result triggers the toast
            // and the reload.
            if (dbHelper.addFavoritesContent(appContentObject, AppContent.FAVORITES_WORDS_TABLE) > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                // Reloads every word in the row's category so the list matches the database after
                // the insert.
                updatedWordsList = dbHelper.getAllVWordsByCategoryId(appContentObject.getIdCategory());
            }
        }
    }


}
