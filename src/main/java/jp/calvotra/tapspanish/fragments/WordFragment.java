/*
 * Shows the word list in a ListView and handles its context menu actions for adding a favorite and
 * sharing. onCreateView wraps the static MainActivity.wordsList in a VAppContentAdapter. Choosing
 * add-to-favorite calls addToFavoriteWords, which inserts the row into the favorites words table
 * and, if the returned id is positive, reloads that category's words into updatedWordsList.
 * onContextItemSelected then replaces the adapter with one built from that list so the view shows
 * the updated favorites state. Sharing passes the selected object to AppUtils with the "W" type
 * string.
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

public class WordFragment extends Fragment {

    /**
     * Replaced after each favorite is added, so other code must read this field again rather than
     * hold an older adapter.
     */
    VAppContentAdapter adapter;
    ListView listView;

    // Database handler
    private DatabaseHelper dbHelper;

    // Updated List for UI refreshing purposes
    public ArrayList<VAppContent> updatedWordsList;

    public WordFragment() {
    }

    /**
     * ====================================================================
     * ================= ................. onCreate
     * ====================================================================
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds nothing to the base behaviour; views and adapter are set up in onCreateView.
        super.onCreate(savedInstanceState);
    }

    /**
     * ====================================================================
     * ================= ................. onCreateView
     * ====================================================================
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.words_fragment, container, false);

        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);

        // Uses the list in MainActivity's static wordsList field directly, so that list must be
        // ready before this view is created.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);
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

        // All attached fragments receive context menu selections, so only the fragment the user
        // currently sees handles the item and the rest return false.
        if(getUserVisibleHint()){
            // Get ListView item at a given position
            VAppContent obj = adapter.getAppContentObject(item.getItemId());

            // Items are recognised by comparing the title text with string resources, so the menu
            // must be built with these same resources.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteWords(obj); // Logic to add favorites

                // Update adapter object passing the updated words list
                adapter = new VAppContentAdapter(getActivity(), updatedWordsList);
                // Attaches an adapter built from updatedWordsList right after the insert attempt,
                // regardless of whether the insert succeeded.
                listView.setAdapter(adapter);

                returnValue = true;
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                AppUtils.shareCustomContent(getActivity(), obj, "W");
                returnValue = true;
            }
        }
        // True only when this fragment was visible and the title matched one of the two actions.
        return returnValue;
    }

    /**
     * ====================================================================
     * ================= ................. toString
     * ====================================================================
     */
    @Override
    public String toString() {

        // Returns the fixed label "Words" instead of the default object description.
        return "Words";
    }

    /**
     * ====================================================================
     * ================= ................. addToFavoriteWords
     * ====================================================================
     */
    public void addToFavoriteWords(VAppContent o){

        Log.d("addWordToFavorite", "addWordToFavorite Called");

        // A null object is ignored, so nothing is inserted, shown or reloaded.
        if(o != null) {
            // A new helper is made on every call and stored in the field, replacing any previous
            // one.
            dbHelper = new DatabaseHelper(getActivity());
            long idOfRecentRecord = dbHelper.addFavoritesContent(o, AppContent.FAVORITES_WORDS_TABLE);

            // A positive id counts as a successful insert; zero or a negative value skips both the
            // message and the list reload.
            if (idOfRecentRecord > 0) {
                // Notify user
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                // Updating list
                this.updatedWordsList = dbHelper.getAllVWordsByCategoryId(o.getIdCategory());
            }
        }
    }
}
