/*
 * Shows the word list held in MainActivity.wordsList and handles its context menu.
 * Add-to-favorites stores the chosen word in the favorites words table, reloads the words of its
 * category into updatedWordsList, and swaps in a new adapter over that list. Share passes the word
 * to AppUtils.shareCustomContent. The flow mirrors SentencesFragment apart from the tables, lists
 * and type argument.
 */
package jp.calvotra.thaithaijp1000.fragments;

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

import jp.calvotra.thaithaijp1000.R;
import jp.calvotra.thaithaijp1000.activities.MainActivity;
import jp.calvotra.thaithaijp1000.adapters.VAppContentAdapter;
import jp.calvotra.thaithaijp1000.entities.AppContent;
import jp.calvotra.thaithaijp1000.entities.VAppContent;
import jp.calvotra.thaithaijp1000.helpers.DatabaseHelper;
import jp.calvotra.thaithaijp1000.utils.AppUtils;

/**
 * Fragment for showing words
 */
public class WordFragment extends Fragment {
    ListView listView;
    VAppContentAdapter adapter;
    /**
     * Assigned only after a favorite is stored; read by onContextItemSelected straight after
     * addToFavoriteWords returns.
     */
    public ArrayList<VAppContent> updatedWordsList;
    private DatabaseHelper dbHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.words_fragment, container, false);

        //ListView handle
        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);

        // Builds the adapter over MainActivity's static word list as it stands when the view is
        // created.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);

        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean result = false;

        // Each fragment receives the selection until one returns true, so only the fragment the
        // user sees handles it and the rest return false.
        if (getUserVisibleHint()) {

            // The item id serves as the adapter's lookup key for the word the menu was opened on.
            VAppContent appContent = adapter.getAppContentObject(item.getItemId());

            // Compares localized titles, so the menu must be built with these same string
            // resources for either branch to match.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteWords(appContent);

                // Rebuilding the adapter on the reloaded list makes the list show the word's new
                // favorites state.
                adapter = new VAppContentAdapter(this.getActivity(), updatedWordsList);

                listView.setAdapter(adapter);

                result = true;
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                // "W" is the type argument here; SentencesFragment passes "P".
                AppUtils.shareCustomContent(getActivity(), appContent, "W");

                result = true;
            }
        }

        return result;
    }

    @Override
    public String toString() {
        return "Words";
    }

    public void addToFavoriteWords(VAppContent appContent) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");

        long result = 0;

        if (null != appContent) {

            // Opens a fresh DatabaseHelper each time a favorite is added and stores it in the
            // field.
            dbHelper = new DatabaseHelper(getActivity());

            result = dbHelper.addFavoritesContent(appContent, AppContent.FAVORITES_WORDS_TABLE);

            // A result of 0 or less means nothing was added: no toast, and updatedWordsList is
            // left unchanged.
            if (result > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();

                updatedWordsList = dbHelper.getAllVWordsByCategoryId(appContent.getIdCategory());
            }
        }
    }
}
