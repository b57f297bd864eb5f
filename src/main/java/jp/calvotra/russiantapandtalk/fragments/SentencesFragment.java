/*
 * Shows the phrase list held in MainActivity.sentencesList and handles its context-menu choices.
 * onCreateView binds a VAppContentAdapter over that list. onContextItemSelected looks up the
 * chosen entry through the adapter, then does one of two things: it stores the entry as a favorite
 * and rebinds the list with a fresh read of its category, or it passes the entry to AppUtils for
 * sharing. addToFavoriteSentences fills updatedsentencesList, and the rebinding step reads that
 * field right after the call.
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

public class SentencesFragment extends Fragment {

    ListView listView;
    VAppContentAdapter adapter;
    /**
     * Set only after a favorite insert succeeds, to the category's phrases reread from the
     * v_phrases view.
     */
    public ArrayList<VAppContent> updatedsentencesList;
    private DatabaseHelper dbHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.sentences_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView_sentences_fragment);
        adapter = new VAppContentAdapter(getActivity(), MainActivity.sentencesList);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context-item callbacks reach each fragment of the activity until one returns true. The
        // visibility check keeps a hidden page from taking an item chosen on the visible one, and
        // returning false passes the item on.
        if(getUserVisibleHint()) {
            // The menu item's id serves as the key into the adapter.
            VAppContent appContent = adapter.getAppContentObject(item.getItemId());
            // The action is chosen by comparing the item title with localized string resources,
            // not by item id.
            if (getString(R.string.add_to_favorite).equals(item.getTitle())) {
                addToFavoriteSentences(appContent);
                adapter = new VAppContentAdapter(getActivity(), updatedsentencesList);
                listView.setAdapter(adapter);
            } else if (getString(R.string.share_msg).equals(item.getTitle())) {
                AppUtils.shareCustomContent(getActivity(),appContent,"P");
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    public void addToFavoriteSentences(VAppContent o){
        Log.d("addWordToFavorite","addWordToFavorite Called");
        if(o != null){
            dbHelper = new DatabaseHelper(getActivity());
            // SQLiteDatabase.insert returns the new row id or -1 on error, so a positive value
            // means the row was stored.
            long i = dbHelper.addFavoritesContent(o, "tbl_favorites_phrases");
            if(i > 0){
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                updatedsentencesList = dbHelper.getAllVSentencesByCategoryId(o.getIdCategory());
            }
        }
    }

    @Override
    public String toString() {
        return "Phrases";
    }

}
