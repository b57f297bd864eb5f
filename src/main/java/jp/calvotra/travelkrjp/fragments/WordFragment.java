/*
 * Shows the word list in a ListView and handles its context menu. The first list comes from the
 * static MainActivity.wordsList; choosing the add-to-favourites item inserts the word into the
 * favourites words table, reloads the words of its category so the favourites flag is current, and
 * swaps in a new adapter over the reloaded list. Choosing the share item passes the word to
 * AppUtils.shareCustomContent with the tag "W". Menu items are handled only while this fragment is
 * the one visible to the user.
 */
package jp.calvotra.travelkrjp.fragments;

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

import jp.calvotra.travelkrjp.R;
import jp.calvotra.travelkrjp.activities.MainActivity;
import jp.calvotra.travelkrjp.adapters.VAppContentAdapter;
import jp.calvotra.travelkrjp.entities.AppContent;
import jp.calvotra.travelkrjp.entities.VAppContent;
import jp.calvotra.travelkrjp.helpers.DatabaseHelper;
import jp.calvotra.travelkrjp.utils.AppUtils;

public class WordFragment extends Fragment {
    ListView listView;
    VAppContentAdapter adapter;
    private DatabaseHelper dbHelper;
    /**
     * Set only by addToFavoriteWords after an insert that reports success; null until then.
     */
    public ArrayList<VAppContent> updatedWordsList;


    /**
     * Вызывается системой, когда создается этот фрагмент.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only calls the superclass; no state is restored here.
        super.onCreate(savedInstanceState);
    }


    /**
     * Вызывается системой, когда фрагменту нужно отрисоваться.
     * Для отрисовки используется макет, определенный в res/layout/words_fragment.xml
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.words_fragment, container, false);



        listView = (ListView) rootView.findViewById(R.id.listView_words_fragment);

        // Wraps MainActivity's static word list, so that list is shared with the activity.
        adapter = new VAppContentAdapter(getActivity(), MainActivity.wordsList);

        listView.setAdapter(adapter);


        return rootView;
    }

    //Контекстное меню
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean onCtxtItem = false;
        // Only the fragment the user sees handles the shared context menu callback.
        if (getUserVisibleHint()) {
            // Entry is looked up in the adapter by the menu item's id.
            VAppContent o = adapter.getAppContentObject(item.getItemId());

            // Titles are matched against string resources, so the menu must use exactly those
            // strings.
            if(getString(R.string.add_to_favorite).equals(item.getTitle())){

                // Has to run first: it fills updatedWordsList, which the next line wraps in a new
                // adapter.
                addToFavoriteWords(o);
                adapter= new VAppContentAdapter(getActivity(), updatedWordsList);
                listView.setAdapter(adapter);

            }else if(getString(R.string.share_msg).equals(item.getTitle())){
                // "W" is the tag passed for words, in contrast to "P" in SentencesFragment.
                AppUtils.shareCustomContent(getActivity(), o, "W");
            }else{
                // Unrecognised titles return false so other handlers may take the item.
                return onCtxtItem;
            }

            onCtxtItem = true;
        }
        return onCtxtItem;
    }

    @Override
    public String toString() {
        // Fixed label returned for this fragment.
        return "Words";
    }

    public void addToFavoriteWords(VAppContent o) {
        Log.d("addWordToFavorite", "addWordToFavorite Called");

        if (o != null) {
            // A fresh helper is built for each add.
            dbHelper = new DatabaseHelper(getActivity());

            // Insert is treated as successful only when the helper returns a value above zero;
            // otherwise neither toast nor reload happens.
            if (dbHelper.addFavoritesContent(o, AppContent.FAVORITES_WORDS_TABLE) > 0) {
                Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                //после добавления в избранное получаем обновленный список
                updatedWordsList = dbHelper.getAllVWordsByCategoryId(o.getIdCategory());
            }
        }
    }
}
