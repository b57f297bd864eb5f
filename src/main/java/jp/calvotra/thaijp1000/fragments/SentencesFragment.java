/*
 * Shows the phrase list held in MainActivity.sentencesList in a ListView and handles that list's
 * context menu. onCreateView binds an adapter to the shared list. onContextItemSelected looks up
 * the chosen row through the adapter and then takes one of two paths. It either shares the row
 * with the tag "P", or saves it to the phrase favourites table through addToFavoriteSentences and
 * then rebinds the view to whatever updatedsentencesList holds afterwards. The rebinding therefore
 * has to follow the favourite call, which is what fills that field.
 */
package jp.calvotra.thaijp1000.fragments;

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

import jp.calvotra.thaijp1000.R;
import jp.calvotra.thaijp1000.activities.MainActivity;
import jp.calvotra.thaijp1000.adapters.VAppContentAdapter;
import jp.calvotra.thaijp1000.entities.VAppContent;
import jp.calvotra.thaijp1000.helpers.DatabaseHelper;
import jp.calvotra.thaijp1000.utils.AppUtils;

public class SentencesFragment extends Fragment {

    private DatabaseHelper dbHelper;
    VAppContentAdapter adapter;
    ListView listView;
    /**
     * Set only by addToFavoriteSentences, and only when the insert returns a positive row id;
     * otherwise it keeps its earlier value.
     */
    public ArrayList<VAppContent> updatedsentencesList;

    public SentencesFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sentences_fragment, container, false);


        listView = (ListView) rootView.findViewById(R.id.listView_sentences_fragment);


        // Wraps the list object kept on MainActivity rather than querying the database here.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.sentencesList);

        listView.setAdapter(adapter);

        return rootView;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {


        boolean status = false;
        // Only the visible page handles the context menu
        if (getUserVisibleHint()) {
            // The menu item's id is passed straight to the adapter's lookup to find the row the
            // menu was opened on.
            VAppContent appContent = adapter.getAppContentObject(item.getItemId());
            // Actions are told apart by comparing the item title with string resources, so menu
            // titles must match those strings exactly.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                status = true;
                addToFavoriteSentences(appContent);

                // A fresh adapter makes the view show the category list reloaded after the insert.
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                listView.setAdapter(adapter);

            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                status = true;
                // The tag "P" goes to the share helper; WordFragment passes "W" for words.
                AppUtils.shareCustomContent(getActivity(), appContent, "P");
            }
        }
        // Returning false, when hidden or when no title matched, lets Android keep offering the
        // event to other handlers.
        return status;

    }


    @Override
    public String toString() {
        return "Phrases";
    }


    /**
     * Inserts into tbl_favorites_phrases and treats a row id above 0 as success. It then shows a
     * toast and reloads every phrase of the item's category from v_phrases. A null argument or a
     * failed insert leaves updatedsentencesList unchanged.
     */
    public void addToFavoriteSentences(VAppContent sentence) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        long favoriteId = -1;
        if (sentence != null) {
            // A new helper on each call; each of its methods opens and closes the database itself.
            dbHelper = new DatabaseHelper(getActivity());
            favoriteId = dbHelper.addFavoritesContent(sentence, "tbl_favorites_phrases");
            if (favoriteId > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                updatedsentencesList = dbHelper.getAllVSentencesByCategoryId(sentence.getIdCategory());
            }
        }
    }
}
