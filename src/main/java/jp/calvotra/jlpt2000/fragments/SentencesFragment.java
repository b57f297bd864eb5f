/*
 * Shows phrase rows in a ListView and handles their context menu. onCreateView binds an adapter
 * over the shared MainActivity.sentencesList. The favorite action inserts the row into
 * tbl_favorites_phrases through DatabaseHelper, reloads that category's phrases from the v_phrases
 * view into updatedsentencesList, and rebinds the list to them. The share action hands the row to
 * AppUtils.shareCustomContent with the type code "P".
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

public class SentencesFragment extends Fragment {


    VAppContentAdapter adapter;
    ListView listView;
    private DatabaseHelper dbHelper;
    /**
     * Stays null until a favorite insert succeeds, and is reassigned on each later success.
     */
    public ArrayList<VAppContent> updatedsentencesList;
    

    public SentencesFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sentences_fragment, container, false);

        listView = (ListView) rootView.findViewById(R.id.listView_sentences_fragment);
        // The adapter wraps the list held by MainActivity instead of loading rows itself, so it
        // shows whatever that list holds when the view is created.
        adapter = new VAppContentAdapter(getActivity(),  MainActivity.sentencesList);
        listView.setAdapter(adapter);



        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean flag = false;
        // Android hands a context menu choice to each fragment of the activity until one returns
        // true, so only the fragment the user currently sees acts on it.
        if(getUserVisibleHint())

        {
            VAppContent appContent = adapter.getAppContentObject(item.getItemId());
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteSentences(appContent);
                // The rebind uses updatedsentencesList even when the insert did not return a
                // positive id, in which case the field keeps its earlier value.
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                listView.setAdapter(adapter);
                flag = true;
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {

                AppUtils.shareCustomContent(getActivity(),appContent,"P");
                flag = true;
            }

        }

        return flag;

    }

    public String toString(){

        return "Phrases";
    }

    public void addToFavoriteSentences(VAppContent content)
    {
        Log.d("addWordToFavorite", "addWordToFavorite Called");

        if(content != null)
        {

            dbHelper = new DatabaseHelper(getActivity());

            // SQLiteDatabase.insert returns the new row id, or -1 on failure, so a positive value
            // means the favorite was stored.
            if(dbHelper.addFavoritesContent(content,"tbl_favorites_phrases") > 0)
            {
                Toast.makeText(getActivity(),R.string.added_to_favorites,Toast.LENGTH_SHORT).show();
                updatedsentencesList =  dbHelper.getAllVSentencesByCategoryId(content.getIdCategory());
            }

        }

    }

}
