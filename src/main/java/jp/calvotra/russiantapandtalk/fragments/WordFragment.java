/*
 * Shows the word list held in MainActivity.wordsList and reacts to its context menu. The view
 * built in onCreateView wraps that list in a VAppContentAdapter. When a menu item is picked on the
 * visible page, the matching entry goes one of two ways. It is either written to the word
 * favorites table through addToFavoriteWords, after which the list is rebound to updatedWordsList,
 * or it is handed to AppUtils.shareCustomContent. The rebinding reads updatedWordsList right after
 * the favorite call, so that call must run first.
 */
package jp.calvotra.russiantapandtalk.fragments;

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

import jp.calvotra.russiantapandtalk.R;
import jp.calvotra.russiantapandtalk.activities.MainActivity;
import jp.calvotra.russiantapandtalk.adapters.VAppContentAdapter;
import jp.calvotra.russiantapandtalk.entities.VAppContent;
import jp.calvotra.russiantapandtalk.helpers.DatabaseHelper;
import jp.calvotra.russiantapandtalk.utils.AppUtils;

public class WordFragment extends Fragment {

    ListView listView;
    VAppContentAdapter adapter;
    /**
     * Filled by addToFavoriteWords with the category's words reread from the v_words view, and
     * only after a successful insert.
     */
    public ArrayList<VAppContent> updatedWordsList;
    private DatabaseHelper dbHelper;

    /**
     * Adds nothing to the superclass behavior; the list is attached in onCreateView.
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
        // Without this check, every fragment that receives the context callback could handle the
        // same menu choice. Only the page the user sees acts, and false lets the event travel on
        // to other fragments.
        if(getUserVisibleHint()) {
            VAppContent appContent = adapter.getAppContentObject(item.getItemId());
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteWords(appContent);
                adapter = new VAppContentAdapter(getActivity(), updatedWordsList);
                listView.setAdapter(adapter);
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                // Same sharing path as the phrases screen, but with this fragment's own fixed tag
                // string.
                AppUtils.shareCustomContent(getActivity(),appContent,"W");
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "Words";
    }

    public void addToFavoriteWords(VAppContent o){
        Log.d("addWordToFavorite","addWordToFavorite Called");
        if(o != null){
            // A new helper is created per call; its query methods open and close the database
            // themselves.
            dbHelper = new DatabaseHelper(getActivity());
            long i = dbHelper.addFavoritesContent(o, "tbl_favorites_words");
            // insert yields -1 on failure and a row id otherwise, so the toast and refresh happen
            // only when a row was added.
            if(i > 0){
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                updatedWordsList = dbHelper.getAllVWordsByCategoryId(o.getIdCategory());
            }
        }
    }

}
