/*
 * List adapter for saved favorites that shows each entry's native text. A tap flips the row to its
 * target text, tints the row with the entry's color and speaks the target text through the shared
 * text-to-speech engine held by HomeActivity; a second tap flips it back. A long press stores the
 * pressed entry in the static appContent field, where code outside the adapter can read it.
 * getFilter supplies one reusable filter that matches native text, ignoring case, against the full
 * list kept from construction. It then swaps in the list that is displayed, so count, item and
 * position all refer to the filtered list.
 */
package jp.calvotra.russiantapandtalk.adapters;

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

import jp.calvotra.russiantapandtalk.R;
import jp.calvotra.russiantapandtalk.activities.HomeActivity;
import jp.calvotra.russiantapandtalk.entities.AppContent;
import jp.calvotra.russiantapandtalk.holders.FavoritesContentViewHolder;
import jp.calvotra.russiantapandtalk.interfaces.LongClickListener;

/**
 * this class represent an adapter for the AppContent entity to generate a custom view list of content
 *
 */
public class FavoritesContentAdapter extends BaseAdapter implements Filterable {
    Context context;
    LayoutInflater inflater;
    /**
     * The displayed list; the filter replaces it with its results.
     */
    ArrayList<AppContent> appContentList;
    /**
     * The full list given at construction, used as the source for every filter pass so an earlier
     * query never narrows a later one.
     */
    ArrayList<AppContent> appContentFiltredList;
    CustomFilter customFilter;
    /**
     * Last long-pressed entry; static, so it is shared by every instance of this adapter.
     */
    public static AppContent appContent;

    // table Colums Names
    public static final String TABLE_NAME = "phrases";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";

    public static String[] allColumns = {COLUMN_ID,
            COLUMN_NATIVE_CONTENT, COLUMN_TARGET_CONTENT, COLUMN_ID_CATEGORY};

    /**
     * Default constructor of class FavoritesContentAdapter
     *
     * @param context
     * @param appContentList
     */
    public FavoritesContentAdapter(Context context, ArrayList<AppContent> appContentList) {
        this.context = context;
        this.appContentList = appContentList;
        // Both fields start as the same list object, so changes the caller makes to that list show
        // in the adapter until a filter publishes a new list.
        this.appContentFiltredList = appContentList;
    }

    /**
     * Returns the number of appContentList
     *
     * @return
     */
    @Override
    public int getCount() {
        return appContentList.size();
    }

    /**
     * Returns the content in a position
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return appContentList.get(position);
    }

    /**
     * Returns the position of a content
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an entry's id changes when filtering moves it.
        return position;
    }

    /**
     * @param position
     * @param convertView
     * @param parent
     * @return returns the view to display  turkish word when user click on the english word
     */
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The inflater is fetched once and kept for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_words, parent, false);
        }
        // A new holder is built on each bind rather than stored in the view's tag, so the row's
        // child views are looked up every time.
        final FavoritesContentViewHolder favoritesContentViewHolder = new FavoritesContentViewHolder(convertView);
        final int itemPosition = position;
        // Each bind resets the row to its unflipped state, because a recycled view may still show
        // another entry's target text and color.
        favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        favoritesContentViewHolder.turkishcntent.setText("");
        favoritesContentViewHolder.imagecontent.setImageResource(R.drawable.ic_start_checked);
        favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        favoritesContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                // The lookup happens at press time, using the position captured when the row was
                // bound.
                appContent = appContentList.get(itemPosition);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty target text marks a row that is not flipped, so the tap either flips
                // the row or reverts it.
                if (favoritesContentViewHolder.turkishcntent.getText() == "") {
                    // this section will reset items color
                    for (int j = 0; j < parent.getChildCount(); j++) {
                        // Clears the background of every row currently attached to the list view,
                        // so only the tapped row stays tinted; the other rows' text is not reset.
                        View item = parent.getChildAt(j);
                        RelativeLayout rltv = (RelativeLayout) item.findViewById(R.id.relativeLayout_content);
                        TextView view_word = (TextView) item.findViewById(R.id.txt_turkish_word);
                        TextView view_translate = (TextView) item.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(Color.TRANSPARENT);
                    }
                    favoritesContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    favoritesContentViewHolder.englishContent.setText("");
                    // Color.parseColor accepts forms such as #RRGGBB or a named color; any other
                    // stored value throws IllegalArgumentException.
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));
                    // From API 21, speak takes a Bundle and an utterance id, and older versions
                    // use the HashMap overload. Both paths use QUEUE_FLUSH, which drops any speech
                    // still queued.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ttsGreater21(favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }
                } else {
                    favoritesContentViewHolder.turkishcntent.setText("");
                    favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                }

            }
        });

        return convertView;
    }

    /**
     * Returns AppContent Object by it's id
     *
     * @param id
     * @return
     */
    public AppContent getAppContentObject(long id) {
        // Linear scan of the displayed list that returns the first entry with a matching id, or
        // null when none matches, including entries a filter has removed.
        AppContent appContente = null;
        for (AppContent appContent : appContentList) {
            if (appContent.getId() == id) {
                appContente = appContent;
                break;
            }
        }
        return appContente == null ? null : appContente;
    }

    /**
     * Returns custom filter for the Search bar
     *
     * @return
     */
    @Override
    public Filter getFilter() {
        // Created on first use and reused for every later query.
        if (customFilter == null) {
            customFilter = new FavoritesContentAdapter.CustomFilter();
        }
        return customFilter;
    }

    /**
     * Filters the content by its native text, ignoring case
     */
    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query publishes the full list again. Otherwise both texts are
            // upper-cased with the default locale and matched by substring, so "he" matches
            // "Hello" because "HELLO" contains "HE".
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<AppContent> appContent = new ArrayList<>();
                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase()
                            .contains(constraint)) {
                        // Matches are copied into new AppContent objects, so the published list
                        // holds copies and not the original entries.
                        AppContent content = new AppContent
                                (appContentFiltredList.get(i).getId(),
                                        appContentFiltredList.get(i).getNativeContent(),
                                        appContentFiltredList.get(i).getTargetContent(),
                                        appContentFiltredList.get(i).getIdCategory(),
                                        appContentFiltredList.get(i).getBackgroundImg());
                        appContent.add(content);
                    }
                }
                filterResults.count = appContent.size();
                filterResults.values = appContent;
            } else {
                filterResults.count = appContentFiltredList.size();
                filterResults.values = appContentFiltredList;

            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the UI thread; replacing the displayed list and notifying
            // makes the list view rebind its rows.
            appContentList = (ArrayList<AppContent>) results.values;
            notifyDataSetChanged();
        }
    }

    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        // Older engines take the utterance id through this params map, and here it is the same
        // fixed value for every phrase.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(21)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // The utterance id is this adapter's hash code, so every phrase spoken by the same adapter
        // shares one id.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

}
