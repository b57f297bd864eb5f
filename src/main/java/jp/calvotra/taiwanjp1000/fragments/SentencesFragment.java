package jp.calvotra.taiwanjp1000.fragments;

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

import jp.calvotra.taiwanjp1000.R;
import jp.calvotra.taiwanjp1000.activities.MainActivity;
import jp.calvotra.taiwanjp1000.adapters.VAppContentAdapter;
import jp.calvotra.taiwanjp1000.entities.VAppContent;
import jp.calvotra.taiwanjp1000.helpers.DatabaseHelper;
import jp.calvotra.taiwanjp1000.utils.AppUtils;

public class SentencesFragment extends Fragment {

    VAppContentAdapter adapter;
    ListView listView;
    public ArrayList<VAppContent> updatedsentencesList;
    private DatabaseHelper dbHelper;

    @Nullable
    @Override
    /**
     * Creates and returns the view hierarchy associated with the fragment.
     *
     * @param inflater
     *     is used to inflate views in an activity
     * @param container
     *     is the parent view that the fragment UI should be attached to.The fragment should not add the view itself,
     *     but this can be used to generate the LayoutParams of the view
     * @param savedInstanceState
     *     reference of a Bundle object that is passed into the onCreate method of every Fragment.
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.sentences_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView_sentences_fragment);

        adapter = new VAppContentAdapter(getActivity(), MainActivity.sentencesList);
        listView.setAdapter(adapter);

        return rootView;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (getUserVisibleHint()) {

            VAppContent appContent = adapter.getAppContentObject(item.getItemId());

            //1-	add to Saved words
            //2-	share (open another form to choose the apps)
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteSentences(appContent);
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                listView.setAdapter(adapter);
                return true;
            }

            if (getString(R.string.share_msg).equals(item.getTitle())) {
                AppUtils.shareCustomContent(getActivity(), appContent, "P");
                return true;
            }

        }
        return false;
    }

    @Override
    public String toString() {
        return "Phrases";
    }

    /**
     * This method sends the content to favorite.
     *
     * @param obj
     *     the phrase to store in the favorite phrases table.
     */
    public void addToFavoriteSentences(VAppContent obj) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if (obj != null) {
            dbHelper = new DatabaseHelper(getActivity());
            long returnValue = dbHelper.addFavoritesContent(obj, "tbl_favorites_phrases");
            if (returnValue > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                updatedsentencesList = dbHelper.getAllVSentencesByCategoryId(obj.getIdCategory());
            }
        }
    }

}
