/*
 * List adapter over content entries that shows each entry's native text. A tap flips the row to
 * its target text, tints the row with the entry's color and speaks the text with HomeActivity's
 * shared text-to-speech engine; a second tap restores the native text. A long press puts the
 * pressed entry into the static appContent field for other code to read. Filtering goes through a
 * single cached filter that matches native text, ignoring case, against the full list kept from
 * construction. When the filter publishes, it swaps the displayed list, so count, getItem and
 * positions follow the filtered results.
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
import jp.calvotra.russiantapandtalk.entities.VAllAppContent;
import jp.calvotra.russiantapandtalk.holders.VAllAppContentViewHolder;
import jp.calvotra.russiantapandtalk.interfaces.LongClickListener;

/**
 * this class represent an adapter for the VAllAppContent entity to generate a custom view list of content
 *
 */
public class VAllAppContentAdapter extends BaseAdapter implements Filterable {

    Context context;
    LayoutInflater inflater;
    /**
     * The displayed list, swapped for the filter's results on each publish.
     */
    ArrayList<VAllAppContent> appContentList;
    /**
     * The full list from construction, which every filter pass searches so results never compound
     * across queries.
     */
    ArrayList<VAllAppContent> appContentFiltredList;
    CustomFilter customFilter;
    public int mSelection = 0;
    /**
     * Most recently long-pressed entry; static, so all instances of this adapter share it.
     */
    public static VAllAppContent appContent;

    /**
     * Default constructor of class VAllAppContentAdapter
     *
     * @param context
     * @param appContentList
     */
    public VAllAppContentAdapter(Context context, ArrayList<VAllAppContent> appContentList) {

        this.context = context;
        this.appContentList = appContentList;
        // Both fields start as the same list object, so the caller's later changes to it show up
        // until a filter result replaces the displayed list.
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
        // The id is just the position, so it shifts as filtering changes the list.
        return position;
    }

    /**
     * @param position
     * @param convertView
     * @param parent
     * @return returns the view to display in List the turkish word
     * when user click on the english word
     */
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (inflater == null) {

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.content_result_search_layout, parent, false);
        }


        // The holder is rebuilt on every bind instead of being cached in the view's tag.
        final VAllAppContentViewHolder appContentViewHolder = new VAllAppContentViewHolder(convertView);

        final int itemPosition = position;

        // Rows are reset to native text, empty target text and no tint, so a recycled view does
        // not carry over another entry's flipped state.
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());

        appContentViewHolder.turkishcntent.setText("");

        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {

                // Reads the displayed list when the press happens, at the position captured during
                // binding.
                appContent = appContentList.get(itemPosition);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty target text means the row shows native text, so the tap flips the row;
                // otherwise it reverts it.
                if (appContentViewHolder.turkishcntent.getText() == "") {

                    // this section will reset items color
                    for (int j = 0; j < parent.getChildCount(); j++) {
                        // Every row currently attached to the parent loses its tint, leaving only
                        // the tapped row colored; the other rows keep their text.
                        View item = parent.getChildAt(j);
                        RelativeLayout rltv = (RelativeLayout) item.findViewById(R.id.relativeLayout_content);
                        TextView view_word = (TextView) item.findViewById(R.id.txt_turkish_word);
                        TextView view_translate = (TextView) item.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(Color.TRANSPARENT);
                    }

                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());

                    appContentViewHolder.englishContent.setText("");

                    // The stored value must be a form Color.parseColor accepts, such as #RRGGBB;
                    // anything else throws IllegalArgumentException.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));
                    // API 21 and later use the Bundle plus utterance id overload, and earlier
                    // versions use the HashMap one. QUEUE_FLUSH in both cases cuts off anything
                    // still being spoken.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }
                } else {
                    appContentViewHolder.turkishcntent.setText("");

                    appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());

                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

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
    public VAllAppContent getAppContentObject(long id) {
        // Returns the first entry in the displayed list whose id matches, or null if no entry
        // matches, including entries hidden by the current filter.
        VAllAppContent appContente = null;
        for (VAllAppContent appContent : appContentList) {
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
        // Lazily created, then reused for every query.
        if (customFilter == null) {

            customFilter = new VAllAppContentAdapter.CustomFilter();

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
            // Null or empty input brings back the full list. Otherwise, matching is an upper-cased
            // substring test in the default locale, so "ca" keeps "Cat" since "CAT" contains "CA".
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<VAllAppContent> appContent = new ArrayList<>();
                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase()
                            .contains(constraint)) {
                        // Each match is copied into a new VAllAppContent, carrying the favorites
                        // flag and content type along with the text, id, category and color.
                        VAllAppContent content = new VAllAppContent
                                (appContentFiltredList.get(i).getId(),
                                        appContentFiltredList.get(i).getNativeContent(),
                                        appContentFiltredList.get(i).getTargetContent(),
                                        appContentFiltredList.get(i).getIdCategory(),
                                        appContentFiltredList.get(i).getBackgroundImg(),
                                        appContentFiltredList.get(i).getHasFavorites(),
                                        appContentFiltredList.get(i).getContentType());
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
            // Runs on the UI thread, where the displayed list is replaced and the list view is
            // told to rebind.
            appContentList = (ArrayList<VAllAppContent>) results.values;
            notifyDataSetChanged();
        }
    }

    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        // The fixed utterance id is the same for every phrase spoken on older engines.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(21)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // The adapter's hash code serves as the utterance id, shared by every phrase this adapter
        // speaks.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

}
