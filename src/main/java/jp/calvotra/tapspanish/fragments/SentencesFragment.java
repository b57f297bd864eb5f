/*
 * Shows the phrase list in a ListView and handles its context menu actions for adding a favorite
 * and sharing. onCreateView wraps the static MainActivity.sentencesList in a VAppContentAdapter.
 * When the user chooses add-to-favorite, addToFavoriteSentences inserts the row into the favorites
 * phrases table and, if the returned id is positive, reloads the category's phrases into
 * updatedsentencesList. onContextItemSelected then builds a new adapter from that list and
 * attaches it so the list shows the new favorites state. Sharing hands the selected object to
 * AppUtils with the "P" type string.
 */
package jp.calvotra.tapspanish.fragments;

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

import jp.calvotra.tapspanish.R;
import jp.calvotra.tapspanish.activities.MainActivity;
import jp.calvotra.tapspanish.adapters.VAppContentAdapter;
import jp.calvotra.tapspanish.entities.AppContent;
import jp.calvotra.tapspanish.entities.VAppContent;
import jp.calvotra.tapspanish.helpers.DatabaseHelper;
import jp.calvotra.tapspanish.utils.AppUtils;

/**
 * Sentences tab. The fragment shows a list of useful sentences.
 *
 */
public class SentencesFragment extends Fragment {

    /**
     * Replaced with a new instance after each favorite is added, so always read the current field
     * instead of keeping a reference to it.
     */
    VAppContentAdapter adapter;
    ListView listView;

    // Database handler
    private DatabaseHelper dbHelper;

    // Updated List for UI refreshing purposes
    public ArrayList<VAppContent> updatedsentencesList;

    public SentencesFragment() {

    }

    /**
     * ====================================================================
     * ================= ................. onCreateView
     * ====================================================================
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.sentences_fragment, container, false);

        listView = (ListView) rootView.findViewById(R.id.listView_sentences_fragment);

        // The adapter wraps the list held in MainActivity's static field, so the list must be
        // filled before this view is created.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.sentencesList);
        listView.setAdapter(adapter);

        return rootView;
    }
    /**
     * ====================================================================
     * ================= ................. onContextItemSelected
     * ====================================================================
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean returnValue = false;

        // Context menu selections are offered to every attached fragment, so only the fragment the
        // user is currently viewing acts on the choice and the others return false.
        if(getUserVisibleHint()){
            // Get ListView item at a given position
            VAppContent obj = adapter.getAppContentObject(item.getItemId());

            // Menu items are matched by their title text against string resources, so the titles
            // set when the menu is built must use these same resources.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteSentences(obj); // Logic to add favorites

                // Update adapter object passing the updated sentences list
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                // A new adapter is built from the list addToFavoriteSentences just reloaded, then
                // attached; this runs whether or not the insert succeeded.
                listView.setAdapter(adapter);

                returnValue = true;
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                AppUtils.shareCustomContent(getActivity(), obj, "P");
                returnValue = true;
            }
        }
        return returnValue;
    }

    /**
     * ====================================================================
     * ================= ................. toString
     * ====================================================================
     */
    @Override
    public String toString() {

        // Returns the fixed label "Phrases" in place of the default object description.
        return "Phrases";
    }

    /**
     * ====================================================================
     * ================= ................. addToFavoriteSentences
     * ====================================================================
     */
    public void addToFavoriteSentences(VAppContent o){

        Log.d("addWordToFavorite", "addWordToFavorite Called");

        // A null object is ignored, so nothing is inserted and no message appears.
        if(o != null) {
            // A new helper is created on every call and kept in the field, replacing the previous
            // one.
            dbHelper = new DatabaseHelper(getActivity());
            long idOfRecentRecord = dbHelper.addFavoritesContent(o, AppContent.FAVORITES_SENTENCES_TABLE);

            // Only a positive id counts as a successful insert; otherwise the user gets no message
            // and the list is not reloaded.
            if (idOfRecentRecord > 0) {
                // Notify user
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                // Updating list
                this.updatedsentencesList = dbHelper.getAllVSentencesByCategoryId(o.getIdCategory());
            }
        }
    }
}
