/*
 * Shows favorite AppContent entries as rows that switch between native and target text on tap.
 * Tapping a row that shows its native text clears the highlight on every visible row, shows the
 * target text over the entry's background colour, and speaks it through the shared
 * HomeActivity.tts engine. The speak call used depends on the API level. A second tap brings back
 * the native text. A long press stores the entry in the static appContent field. Filtering always
 * starts from appContentFiltredList, the list given at construction, and replaces the displayed
 * appContentList with the matches.
 */
package jp.calvotra.traveljpita.adapters;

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

import jp.calvotra.traveljpita.R;
import jp.calvotra.traveljpita.activities.HomeActivity;
import jp.calvotra.traveljpita.entities.AppContent;
import jp.calvotra.traveljpita.holders.FavoritesContentViewHolder;
import jp.calvotra.traveljpita.interfaces.LongClickListener;

public class FavoritesContentAdapter extends BaseAdapter implements Filterable {

    Context c;
    ArrayList<AppContent> appContentList;
    ArrayList<AppContent> appContentFiltredList;
    CustomFilter customFilter;
    LayoutInflater inflater;

    /**
     * Name of the phrases table and its columns; allColumns lists the four column names in that
     * order.
     */
    public static final String TABLE_NAME = "phrases";
    // Table columns
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";
    public static String[] allColumns = {COLUMN_ID, COLUMN_NATIVE_CONTENT,
            COLUMN_TARGET_CONTENT, COLUMN_ID_CATEGORY};
    /**
     * Static, so the entry last long-pressed in any instance is shared and outlives the adapter.
     */
    public static AppContent appContent;

    public FavoritesContentAdapter(Context c, ArrayList<AppContent> contacts) {
        this.c = c;
        // Both fields start as the same list object. The filter reads the full set from
        // appContentFiltredList and publishes its matches into appContentList, so the original
        // list survives while a filter is shown.
        this.appContentList = contacts;
        this.appContentFiltredList = contacts;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Created once, on the first bind, and reused for every row after that.
        if (inflater == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_words, parent, false);
        }

        // A new holder is built on every call, even for a recycled view. The text, icon and
        // background set below reset any row that was left expanded before it was reused.
        final FavoritesContentViewHolder favoritesContentViewHolder = new FavoritesContentViewHolder(convertView);

        // Same value as position, captured by the long-click listener.
        final int p = position;
        favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        // Empty target text marks a collapsed row; the click handler checks for this state.
        favoritesContentViewHolder.turkishcntent.setText("");
        // Every row here is a favorite, so the checked star is set without a test.
        favoritesContentViewHolder.imagecontent.setImageResource(R.drawable.ic_start_checked);
        favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);


        favoritesContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(p);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A collapsed row expands and speaks; an expanded row collapses.
                if (favoritesContentViewHolder.turkishcntent.getText() == "") {
                    // Clear the highlight of all visible rows
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View mChild = parent.getChildAt(i);
                        // Only the background of the other rows is reset; their text stays as it
                        // was.
                        RelativeLayout rltv = (RelativeLayout) mChild.findViewById(R.id.relativeLayout_content);
                        TextView txt_turkish_word = (TextView) mChild.findViewById(R.id.txt_turkish_word);
                        TextView txt_english_word = (TextView) mChild.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(Color.TRANSPARENT); // TRANSPARENT
                    }
                    favoritesContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    favoritesContentViewHolder.englishContent.setText("");
                    // getBackgroundImg must hold a colour string that Color.parseColor accepts,
                    // such as "#RRGGBB"; any other value makes parseColor throw
                    // IllegalArgumentException.
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));
                    // The four-argument speak with an utterance id exists from API 21; older
                    // devices use the HashMap form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ttsGreater21(favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(favoritesContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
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
     * Linear search by id over the displayed list. While a filter is active, only entries that
     * match it can be found, and these are the filter's copies. Returns null when no entry
     * matches.
     */
    public AppContent getAppContentObject(long _id) {

        AppContent appContentObject = null;

        for (AppContent cur : appContentList) {
            if (cur.getId() == _id) {
                appContentObject = cur;
                break;
            }
        }

        if (appContentObject == null) {
            appContentObject = null;
        }

        return appContentObject;

    }

    @Override
    public Filter getFilter() {

        // One filter per adapter, created the first time it is requested.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }

        return customFilter;
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // Case-insensitive substring match on the native text. For example, the constraint
            // "ab" becomes "AB" and matches "Tabi" because "TABI" contains it. A null or empty
            // constraint goes to the else branch.
            if (constraint != null && constraint.length() > 0) {

                constraint = constraint.toString().toUpperCase();
                ArrayList<AppContent> filters = new ArrayList<AppContent>();

                for (int i = 0; i < appContentFiltredList.size(); i++) {

                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)) {

                        // Each match is copied into a new AppContent, so the displayed rows during
                        // filtering are not the original objects.
                        AppContent appContent = new AppContent(appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(), appContentFiltredList.get(i).getBackgroundImg());


                        filters.add(appContent);
                    }
                }

                results.count = filters.size();
                results.values = filters;
            } else {

                // With no constraint, the full list object from construction is shown again.
                results.count = appContentFiltredList.size();
                results.values = appContentFiltredList;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter calls this on the UI thread. The cast holds because both branches of
            // performFiltering store an ArrayList of AppContent.
            appContentList = (ArrayList<AppContent>) results.values;
            notifyDataSetChanged();
        }

    }

    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A fixed utterance id for the older call; QUEUE_FLUSH drops anything still being spoken.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // The adapter's hash code is the utterance id, so every row in one adapter uses the same
        // id.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }


}
