/*
 * Shows the word list held in MainActivity.wordsList and lets the user favorite or share a word
 * from its context menu. A favorite is written to the word favorites table, and on success that
 * word's category is read again from the database and bound to a fresh adapter. Sharing passes the
 * selected row to AppUtils with a word tag.
 */
package jp.calvotra.traveljpita.fragments;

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

import jp.calvotra.traveljpita.R;
import jp.calvotra.traveljpita.activities.MainActivity;
import jp.calvotra.traveljpita.adapters.VAppContentAdapter;
import jp.calvotra.traveljpita.entities.VAppContent;
import jp.calvotra.traveljpita.helpers.DatabaseHelper;
import jp.calvotra.traveljpita.utils.AppUtils;

public class WordFragment extends Fragment{

    ListView listView;
    VAppContentAdapter adapter;
    private DatabaseHelper dbHelper;
    /**
     * Filled only when addToFavoriteWords sees a new row id; a failed insert leaves it at its
     * earlier value.
     */
    public ArrayList<VAppContent> updatedWordsList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.words_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);
        // Binds the static list from MainActivity, which must already be loaded when the view is
        // built.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean fragmentVisible = false;
        // Only the fragment the user currently sees handles the selection; the others return false
        // so the menu item keeps being offered.
        if (getUserVisibleHint())
        {
            // The selected row is looked up in the adapter by the menu item's id.
            VAppContent appContentObject = adapter.getAppContentObject(item.getItemId());
            if(getString(R.string.add_to_favorite).equals(item.getTitle()))
            {
                addToFavoriteWords(appContentObject);
                // Rebuilt after every favorite attempt; if the insert failed, the list stored by
                // an earlier success is shown again.
                adapter = new VAppContentAdapter(getActivity(), updatedWordsList);
                this.listView.setAdapter(adapter);
                fragmentVisible = true;
            }
            else if(getString(R.string.share_msg).equals(item.getTitle()))
            {
                // "W" is the tag passed for words, where the phrases screen passes "P".
                AppUtils.shareCustomContent(getActivity(), appContentObject, "W");
                fragmentVisible = true;
            }
        }
        return fragmentVisible;
    }

    @Override
    public String toString()
    {
        return "Words";
    }

    /**
     * Each call creates its own DatabaseHelper, which opens and closes the database around the
     * insert. A positive return means a row was added, so the toast appears and the word list for
     * the item's category is reloaded.
     */
    public void addToFavoriteWords(final VAppContent vacword) {

        Log.d("addWordToFavorite","addWordToFavorite Called");
        if(vacword != null)
        {
            dbHelper = new DatabaseHelper(getActivity());

            if(dbHelper.addFavoritesContent(vacword, "tbl_favorites_words")>0){
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                updatedWordsList = dbHelper.getAllVWordsByCategoryId(vacword.getIdCategory());
            }
        }
    }
}
