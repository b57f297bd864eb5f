/*
 * Shows word rows in a ListView and handles their context menu. The list starts from the shared
 * MainActivity.wordsList. Choosing the favorite action inserts the row into tbl_favorites_words
 * through DatabaseHelper, reloads that category's words from the v_words view into
 * updatedWordsList, and replaces the adapter with one over the reloaded list. Sharing passes the
 * row to AppUtils.shareCustomContent tagged "W", the same flow as the phrase fragment with
 * different table, view and tag.
 */
package jp.calvotra.jlpt2000.fragments;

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

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.activities.MainActivity;
import jp.calvotra.jlpt2000.adapters.VAppContentAdapter;
import jp.calvotra.jlpt2000.entities.VAppContent;
import jp.calvotra.jlpt2000.helpers.DatabaseHelper;
import jp.calvotra.jlpt2000.utils.AppUtils;

public class WordFragment extends Fragment {


    VAppContentAdapter adapter;
    ListView listView;
    private DatabaseHelper dbHelper;
    /**
     * Null until the first successful favorite insert, then replaced on each later one.
     */
    public ArrayList<VAppContent> updatedWordsList;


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

            // Binds to MainActivity's list as it is at view creation; no query runs here.
            adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);
            listView.setAdapter(adapter);


        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean flag = false;
        // Without this check, a fragment that is not on screen could consume the menu choice meant
        // for the visible page, since each fragment receives it until one returns true.
        if(getUserVisibleHint())

        {
            // The same row object serves both actions; addToFavoriteWords returns early without
            // touching the database when it is null.
            VAppContent appContent = adapter.getAppContentObject(item.getItemId());
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteWords(appContent);
                // Rebuilds the adapter from updatedWordsList, which addToFavoriteWords sets only
                // when the insert returned a positive row id.
                adapter = new VAppContentAdapter(getActivity(), updatedWordsList);
                listView.setAdapter(adapter);
                flag = true;
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {

                AppUtils.shareCustomContent(getActivity(),appContent,"W");
                flag = true;
            }
        }

        return flag;

    }

    public String toString(){

        return "Words";
    }

    public void addToFavoriteWords(VAppContent content)
    {
        Log.d("addWordToFavorite", "addWordToFavorite Called");

        if(content != null)
        {

            dbHelper = new DatabaseHelper(getActivity());
                    // A return value of -1 means SQLite rejected the insert, so no toast is shown
                    // and the list is not reloaded.
                    if(dbHelper.addFavoritesContent(content,"tbl_favorites_words") > 0)
            {
                Toast.makeText(getActivity(),R.string.added_to_favorites,Toast.LENGTH_SHORT).show();
                // Reloads every word of the item's category so the new adapter reflects the
                // database after the insert.
                updatedWordsList =  dbHelper.getAllVWordsByCategoryId(content.getIdCategory());
            }

        }

    }

}
