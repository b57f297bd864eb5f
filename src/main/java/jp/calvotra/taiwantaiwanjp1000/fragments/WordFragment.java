/*
 * Shows words in a ListView and reacts to the row context menu by either saving the word into the
 * words favorites table or sharing it. The list starts from MainActivity.wordsList. After a
 * successful save, addToFavoriteWords reloads every word of the saved word's category into
 * updatedWordsList, and onContextItemSelected then builds a fresh adapter over that list. The flow
 * mirrors the phrases screen, differing only in table, view and share tag.
 */
package jp.calvotra.taiwantaiwanjp1000.fragments;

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

import jp.calvotra.taiwantaiwanjp1000.R;
import jp.calvotra.taiwantaiwanjp1000.activities.MainActivity;
import jp.calvotra.taiwantaiwanjp1000.adapters.VAppContentAdapter;
import jp.calvotra.taiwantaiwanjp1000.entities.VAppContent;
import jp.calvotra.taiwantaiwanjp1000.helpers.DatabaseHelper;
import jp.calvotra.taiwantaiwanjp1000.utils.AppUtils;

public class WordFragment
        extends Fragment{

    VAppContentAdapter adapter;
    ListView listView;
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

        //Get listview
        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);
        // Get data
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);
        //Set Adapter on ListView
        listView.setAdapter(adapter);



        return rootView;
    }


    //Overriding onContextItemSelected method

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean result = false;
        // Only the visible fragment handles the selection; others return false so the menu event
        // can reach the fragment that showed it.
        if(this.getUserVisibleHint()){
            VAppContent appContentObject =adapter.getAppContentObject(item.getItemId());

            // The chosen action is matched by its title against the localized strings rather than
            // by an item id, because the item id carries the row lookup key.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())){
                addToFavoriteWords(appContentObject);
                // Runs after addToFavoriteWords so the adapter is built from updatedWordsList,
                // which is only refreshed when the insert returned a positive row id.
                adapter = new VAppContentAdapter(getActivity(), updatedWordsList);
                listView.setAdapter(adapter);
                result = true;
            }
            else if (getString(R.string.share_msg).equals(item.getTitle())){

                // "W" is the tag passed to the share helper for words; the phrases screen passes
                // "P".
                AppUtils.shareCustomContent(getActivity(), appContentObject,"W");
                result = true;
            }

        }

        return result;

    }

    @Override
    public String toString() {
        return "Words";
    }

    //Adding to Favorites Words
    public void addToFavoriteWords(VAppContent appContentObject){

        Log.d("addWordToFavorite", "addWordToFavorite Called");

        if (appContentObject != null){
            // A new helper per call; each helper method opens and closes the database itself, so
            // no cleanup is needed here.
            dbHelper=  new DatabaseHelper(getActivity());
            long returnValue ;

            returnValue = dbHelper.addFavoritesContent(appContentObject, "tbl_favorites_words");

            if (returnValue>0){
                Toast.makeText(getActivity(),R.string.added_to_favorites,Toast.LENGTH_SHORT).show();

                // Re-reads the whole category so the rebuilt list reflects the database after the
                // insert.
                updatedWordsList = dbHelper.getAllVWordsByCategoryId(appContentObject.getIdCategory());

            }
        }
    }


}
