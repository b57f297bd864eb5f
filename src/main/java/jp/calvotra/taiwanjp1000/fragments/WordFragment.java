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

public class WordFragment extends Fragment {

    VAppContentAdapter adapter;
    ListView listView;
    public ArrayList<VAppContent> updatedWordsList;
    private DatabaseHelper dbHelper;

    /**
     * This method is called to do initial creation of the fragment.
     *
     * @param savedInstanceState
     *     If the fragment is being re-created from
     *     a previous saved state, this is the state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.words_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (getUserVisibleHint()) {
            VAppContent appContent = adapter.getAppContentObject(item.getItemId());

            //1-	Add to Favorite
            //2-	Share (open another form to choose the apps)
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteWords(appContent);
                adapter = new VAppContentAdapter(getActivity(), updatedWordsList);
                listView.setAdapter(adapter);
                return true;
            }

            if (getString(R.string.share_msg).equals(item.getTitle())) {
                AppUtils.shareCustomContent(getActivity(), appContent, "W");
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Words";
    }

    /**
     * This method sends the content to favorite.
     *
     * @param obj
     *     the word to store in the favorite words table.
     */
    public void addToFavoriteWords(VAppContent obj) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if (obj != null) {
            dbHelper = new DatabaseHelper(getActivity());
            long returnValue = dbHelper.addFavoritesContent(obj, "tbl_favorites_words");
            if (returnValue > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                updatedWordsList = dbHelper.getAllVWordsByCategoryId(obj.getIdCategory());
            }
        }
    }

}
