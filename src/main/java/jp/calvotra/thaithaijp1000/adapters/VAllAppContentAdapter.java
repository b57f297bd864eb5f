/*
 * Shows search results, and each row starts with its native text and no highlight. Tapping a row
 * resets the background of every visible row, then shows the target text on this row's colour and
 * reads it aloud with the shared text-to-speech engine. A second tap puts the native text back.
 * Long-pressing a row keeps its item in a static field. The filter matches native text
 * case-insensitively against the full list captured at construction, and it rebuilds each match
 * with its favourite flag and content type.
 */
package jp.calvotra.thaithaijp1000.adapters;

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

import jp.calvotra.thaithaijp1000.R;
import jp.calvotra.thaithaijp1000.activities.HomeActivity;
import jp.calvotra.thaithaijp1000.entities.VAllAppContent;
import jp.calvotra.thaithaijp1000.holders.VAllAppContentViewHolder;
import jp.calvotra.thaithaijp1000.interfaces.LongClickListener;

public class VAllAppContentAdapter extends BaseAdapter implements Filterable {

    /**
     * Shared by all instances; holds whichever item was long-pressed most recently.
     */
    public static VAllAppContent appContent;
    public int mSelection = 0;
    LayoutInflater inflater;
    CustomFilter customFilter;
    Context context;
    /**
     * Rows shown right now; the filter's publishResults swaps this reference, and every count,
     * item and view lookup follows it.
     */
    ArrayList<VAllAppContent> appContentList;
    /**
     * Unfiltered list kept from the constructor and never reassigned here, so an empty query
     * restores all results.
     */
    ArrayList<VAllAppContent> appContentFiltredList;

    public VAllAppContentAdapter(Context context, ArrayList<VAllAppContent> appContentList) {
        super();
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
        // Ids here are positions; lookups by stored item id go through getAppContentObject.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.content_result_search_layout, parent, false);
        }

        // Rebuilt on each bind instead of cached in the tag, which gives the click listener this
        // bind's views.
        final VAllAppContentViewHolder appContentViewHolder = new VAllAppContentViewHolder(convertView);

        final int itemPosition = position;

        // Resets text and background, because a recycled view can carry another item's translation
        // or colour.
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {

                // Looks up the item in the current list at the position captured when the row was
                // bound.
                appContent = appContentList.get(itemPosition);

            }
        });


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the target view's text against the empty literal; the first branch
                // reveals and speaks the translation, and the second restores the native text.
                if (appContentViewHolder.turkishcntent.getText() == "") {

                    // clear the highlight of every visible row
                    for (int j = 0; j < parent.getChildCount(); j++) {
                        View child = parent.getChildAt(j);
                        // Assumes every visible child has a RelativeLayout under this id,
                        // otherwise the cast or the call below fails; only backgrounds change, and
                        // texts on other rows stay as they are.
                        RelativeLayout RelativeLayout_content = (RelativeLayout) child.findViewById(R.id.relativeLayout_content);
                        TextView txt_turkish_word = (TextView) child.findViewById(R.id.txt_turkish_word);
                        TextView txt_english_word = (TextView) child.findViewById(R.id.txt_english_word);
                        RelativeLayout_content.setBackgroundColor(Color.TRANSPARENT);


                    }

                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // Color.parseColor throws IllegalArgumentException when the stored string is
                    // not a colour such as #RRGGBB.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // From API 21 the utterance id is a string argument, while earlier versions
                    // pass it through a map; QUEUE_FLUSH discards queued speech, so a new tap
                    // interrupts the last one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
     * Walks the displayed list for the first item whose id matches, returning null when none does,
     * including items hidden by the filter.
     */
    public VAllAppContent getAppContentObject(long id) {
        VAllAppContent appContent = null;

        for (VAllAppContent obj : appContentList) {

            if (obj.getId() == id) {
                appContent = obj;
                break;
            }
        }
        if (appContent != null) {

            return appContent;
        } else {

            return null;
        }

    }

    @Override
    public Filter getFilter() {
        // Built once and reused on later calls.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }

    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // Every call from this adapter uses the same utterance id, derived from its hash code.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Null or empty input hands back the source list unchanged. Otherwise "do" becomes
            // "DO" and keeps "Dog", whose upper-case form "DOG" contains it; case folding follows
            // the default locale.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<VAllAppContent> filterList = new ArrayList<>();
                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)) {
                        // Matches are new objects carrying all seven fields, so filtered rows are
                        // copies of the source items.
                        VAllAppContent appContent = new VAllAppContent(appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg(),
                                appContentFiltredList.get(i).getHasFavorites(),
                                appContentFiltredList.get(i).getContentType());
                        filterList.add(appContent);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = appContentFiltredList.size();
                results.values = appContentFiltredList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Called on the UI thread after filtering completes on a worker thread; replacing the
            // list and notifying makes the view rebind its rows.
            appContentList = (ArrayList<VAllAppContent>) results.values;
            notifyDataSetChanged();
        }
    }
}
