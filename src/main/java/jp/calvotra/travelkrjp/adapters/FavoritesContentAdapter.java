/*
 * Lists AppContent phrases, showing each row's native text with a checked star icon, and filters
 * them by a case-insensitive search on that text. Tapping a row flips it to the target text and
 * tints it with the entry's colour. The same tap clears the tint of the other visible rows and
 * speaks the target text through the TextToSpeech instance shared in HomeActivity; tapping the row
 * again flips it back. A long press stores the row's entry in the static field appContent for
 * other code to read. appContentList is what is shown, while appContentFiltredList keeps the full
 * list that every search starts from.
 */
package jp.calvotra.travelkrjp.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import jp.calvotra.travelkrjp.R;
import jp.calvotra.travelkrjp.activities.HomeActivity;
import jp.calvotra.travelkrjp.entities.AppContent;
import jp.calvotra.travelkrjp.holders.FavoritesContentViewHolder;
import jp.calvotra.travelkrjp.interfaces.LongClickListener;

public class FavoritesContentAdapter extends BaseAdapter implements Filterable {

    Context context;
    /**
     * Entries currently displayed; each published filter result replaces this list.
     */
    ArrayList<AppContent> appContentList;
    /**
     * The full list given to the constructor; filtering always reads from it, so a new query is
     * never narrowed by an earlier one.
     */
    ArrayList<AppContent> appContentFiltredList;
    LayoutInflater inflater;
    CustomFilter customFilter;

    // Define the table Name
    public static final String TABLE_NAME = "phrases";

    // Table column
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";



    // Database fields
    public static String[] allColumns = { COLUMN_ID, COLUMN_NATIVE_CONTENT, COLUMN_TARGET_CONTENT, COLUMN_ID_CATEGORY };

    /**
     * Static, so it holds the last long-pressed entry across all instances of this adapter until
     * the next long press.
     */
    public static AppContent appContent;

    public FavoritesContentAdapter(Context context, ArrayList<AppContent> appContentList) {
        this.context = context;
        this.appContentList = appContentList;
        this.appContentFiltredList = appContentList;
    }

    @Override
    public int getCount() {
        return appContentList.size();
    }

    @Override
    public Object getItem(int position) {
        return appContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {

        // The inflater is fetched once and then kept for later calls.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (view == null) {
            view = inflater.inflate(R.layout.list_words, parent, false);
        }

        // A new holder wraps the view on every call, so a recycled view gets listeners tied to the
        // position bound now.
        final FavoritesContentViewHolder favoritesContentViewHolder = new FavoritesContentViewHolder(view);

        final int itemPosition = position;
        favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        // Every bind resets the row to its native side without a tint, whatever state the recycled
        // view was left in.
        favoritesContentViewHolder.turkishcntent.setText("");
        favoritesContentViewHolder.imagecontent.setImageResource(R.drawable.ic_start_checked);
        favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        // The holder triggers this listener, which copies the entry at this position into the
        // static field.
        favoritesContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(itemPosition);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favoritesContentViewHolder.turkishcntent.getText() == "") {

                    // Clears the tint of every visible child of the list, so only the tapped row
                    // stays highlighted. Each child must contain a relativeLayout_content view for
                    // this loop to run.
                    for (int i=0;i<parent.getChildCount();i++) {
                        View v1 = parent.getChildAt(i);
                        RelativeLayout rltv = (RelativeLayout) v1.findViewById(R.id.relativeLayout_content);
                        TextView tv = (TextView) v1.findViewById(R.id.txt_turkish_word);
                        TextView tv1 = (TextView) v1.findViewById(R.id.txt_english_word);


                        rltv.setBackgroundColor(Color.TRANSPARENT);
                    }//for loop

                    favoritesContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    favoritesContentViewHolder.englishContent.setText("");
                    // getBackgroundImg must return a string that Color.parseColor accepts, such as
                    // "#RRGGBB"; otherwise parseColor throws IllegalArgumentException.
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // The speak overload that takes a Bundle and an utterance id exists from API
                    // 21; older devices use the HashMap form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ttsGreater21(favoritesContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
                    }else{
                        ttsUnder20(favoritesContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
                    }


                }else{
                    // A second tap shows the native text again and removes the tint.
                    favoritesContentViewHolder.turkishcntent.setText("");
                    favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        return view;
    }

    /**
     * Linear search of the displayed list for the first entry with this id, returning null when
     * none matches. Entries hidden by the current filter are therefore not found.
     */
    public AppContent getAppContentObject(long starId){
        AppContent appContentObject = null;
        for (AppContent appContent : appContentList) {
            if (appContent.getId() == starId){
                appContentObject = appContent;
                break;
            }
        }
        if (appContentObject == null) return null;
        else return  appContentObject;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }

        return customFilter;
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this method on a worker thread and then hands the results to
            // publishResults on the UI thread.
            FilterResults results = new FilterResults();

            // A null or empty query gives back the full list. Otherwise each entry whose native
            // text contains the query, ignoring case, is copied into a new list; for example,
            // "hel" matches "Hello".
            if (constraint != null && constraint.length() > 0){
                String query = constraint.toString().toUpperCase();
                ArrayList<AppContent> filters = new ArrayList<>();

                for (int i=0 ; i < appContentFiltredList.size(); i++){
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(query)){
                        AppContent appContent = new AppContent(appContentFiltredList.get(i).getId(),appContentFiltredList.get(i).getNativeContent()
                                                    ,appContentFiltredList.get(i).getTargetContent(),appContentFiltredList.get(i).getIdCategory(),appContentFiltredList.get(i).getBackgroundImg());
                        filters.add(appContent);
                    }
                }

                results.count = filters.size();
                results.values = filters;
            }else{
                results.count =  appContentFiltredList.size();
                results.values =  appContentFiltredList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the result list and redraws the rows.
            appContentList = (ArrayList<AppContent>)results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * For words on speaker
     */
    private void ttsUnder20(String text,TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH drops any speech still queued, so a new tap cuts off the previous phrase.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text,TextToSpeech tts) {
        // The utterance id is this adapter's hash code as a string, so it is the same for every
        // call from this instance.
        String utteranceId=this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

}
