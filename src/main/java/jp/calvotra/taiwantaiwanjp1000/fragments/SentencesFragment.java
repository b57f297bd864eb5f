/*
 * Lists phrases in a ListView and handles two context-menu actions on a row: saving it to the
 * phrases favorites table or sharing it. The list starts from the activity's shared
 * MainActivity.sentencesList. Saving inserts the row through DatabaseHelper and re-reads that
 * row's category into updatedsentencesList. A new adapter over that list is then put on the
 * ListView, so addToFavoriteSentences must run before the adapter is rebuilt.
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

public class SentencesFragment
        extends Fragment{

    VAppContentAdapter adapter;
    ListView listView;
    public ArrayList<VAppContent> updatedsentencesList;

    private DatabaseHelper dbHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.sentences_fragment, container, false);

        //Get listview
        listView = (ListView) rootView.findViewById(R.id.listView_sentences_fragment);
        // Get data
        adapter = new VAppContentAdapter(getActivity(), MainActivity.sentencesList);
        //Set Adapter on ListView
        listView.setAdapter(adapter);


        return rootView;
    }


    //Overriding onContextItemSelected method

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean result = false;

        // Context-menu selections are offered to each attached fragment in turn, so this check
        // keeps a fragment that is not on screen from acting on a menu it did not show; returning
        // false lets the event pass on.
        if (this.getUserVisibleHint()) {
            // The menu item's id is handed to the adapter to look up the chosen entry.
            VAppContent appContentObject = adapter.getAppContentObject(item.getItemId());

            // Actions are told apart by comparing the item title with the localized strings, not
            // by item id.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteSentences(appContentObject);
                // updatedsentencesList is reassigned only when the insert succeeds, so only then
                // does this adapter get the freshly re-read category list.
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                listView.setAdapter(adapter);
                result = true;
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {

                // The "P" tag is the only difference from the words screen's share call.
                AppUtils.shareCustomContent(getActivity(), appContentObject,"P");
                result = true;
            }

        }

        return result;
    }


    @Override
    public String toString() {
        return "Phrases";
    }

    //Adding to Favorites Sentences
    public void addToFavoriteSentences(VAppContent appContentObject){

        Log.d("addWordToFavorite", "addWordToFavorite Called");

        if (appContentObject != null){
            dbHelper=  new DatabaseHelper(getActivity());
            long returnValue ;

            // The insert yields the new row id, or -1 on failure, hence the positive check before
            // the toast and the reload.
            returnValue = dbHelper.addFavoritesContent(appContentObject, "tbl_favorites_phrases");

            if (returnValue>0){
                Toast.makeText(getActivity(),R.string.added_to_favorites,Toast.LENGTH_SHORT).show();

                updatedsentencesList = dbHelper.getAllVSentencesByCategoryId(appContentObject.getIdCategory());

            }
        }
    }


}
