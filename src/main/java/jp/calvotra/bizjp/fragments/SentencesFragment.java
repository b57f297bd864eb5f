/*
 * Shows the phrases held in MainActivity.sentencesList in a ListView and handles two context-menu
 * actions on a row. Adding to favorites goes through addToFavoriteSentences, which writes the row
 * to tbl_favorites_phrases and reloads that category's phrases into updatedsentencesList.
 * onContextItemSelected then builds a new adapter from that list. Sharing hands the selected
 * content to AppUtils.shareCustomContent with the "P" argument.
 */
package jp.calvotra.bizjp.fragments;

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

import jp.calvotra.bizjp.R;
import jp.calvotra.bizjp.activities.MainActivity;
import jp.calvotra.bizjp.adapters.VAppContentAdapter;
import jp.calvotra.bizjp.entities.VAppContent;
import jp.calvotra.bizjp.helpers.DatabaseHelper;
import jp.calvotra.bizjp.utils.AppUtils;

public class SentencesFragment extends Fragment {

    private DatabaseHelper dbHelper;
    ListView listView;
    VAppContentAdapter adapter;
    /**
     * Set only after a favorite insert succeeds, to the v_phrases rows of the added item's
     * category. The context-menu handler reads it right after calling addToFavoriteSentences.
     */
    public ArrayList<VAppContent> updatedsentencesList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sentences_fragment, container, false);

        listView = (ListView) rootView.findViewById(R.id.listView_sentences_fragment);
        adapter = new VAppContentAdapter(getActivity(), MainActivity.sentencesList);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean isExecuted = false;

        // Android offers a context-menu selection to each attached fragment until one returns
        // true, so only the fragment the user sees acts on it. The others return false and let it
        // pass on.
        if (getUserVisibleHint()) {

            VAppContent appContent = adapter.getAppContentObject(item.getItemId());

            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteSentences(appContent);
                //Refresh the adapter
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                listView.setAdapter(adapter);
                isExecuted = true;
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                AppUtils.shareCustomContent(getActivity(), appContent, "P");
                isExecuted = true;
            }
        }
        return isExecuted;
    }

    @Override
    public String toString() {
        return "Phrases";
    }

    public void addToFavoriteSentences(VAppContent appContent) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");
        if (appContent != null) {
            dbHelper = new DatabaseHelper(getActivity());
            // insert returns the new row id, or -1 on failure, so a positive value means the
            // favorite was stored.
            long isAdded = dbHelper.addFavoritesContent(appContent, "tbl_favorites_phrases");
            if (isAdded > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                updatedsentencesList = dbHelper.getAllVSentencesByCategoryId(appContent.getIdCategory());

            }
        }
    }
}
