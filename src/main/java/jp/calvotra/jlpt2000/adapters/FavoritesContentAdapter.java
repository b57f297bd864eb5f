/*
 * Shows favorite entries as flip rows with a checked star. Each row first shows its native text; a
 * tap swaps in the target text, paints the row with the entry's color and speaks the target text
 * through the shared HomeActivity TextToSpeech, and a second tap flips it back. Filtering narrows
 * the list by a case-insensitive substring match on the native text and keeps the unfiltered list
 * for restoring. A long press records the entry in the static appContent, and getAppContentObject
 * finds an entry by id.
 */
package jp.calvotra.jlpt2000.adapters;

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

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.activities.HomeActivity;
import jp.calvotra.jlpt2000.entities.AppContent;
import jp.calvotra.jlpt2000.holders.FavoritesContentViewHolder;
import jp.calvotra.jlpt2000.interfaces.LongClickListener;

public class FavoritesContentAdapter extends BaseAdapter implements Filterable {
    public static final String TABLE_NAME = "phrases";

    // Table columns
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";
    /**
     * Static, so the last long-pressed entry is shared across all instances of this adapter and
     * readable from other classes.
     */
    public static AppContent appContent;
    public static String[] allColumns = { COLUMN_ID,
            COLUMN_NATIVE_CONTENT, COLUMN_TARGET_CONTENT , COLUMN_ID_CATEGORY };
    Context c;
    LayoutInflater inflater;
    /**
     * appContentList is what the list displays and is swapped by the filter. appContentFiltredList
     * keeps the list given to the constructor and is what every filter pass searches.
     */
    ArrayList<AppContent> appContentList;
    ArrayList<AppContent> appContentFiltredList;
    CustomFilter customFilter;

    public FavoritesContentAdapter(Context c, ArrayList<AppContent> appContentList) {
        this.c = c;
        this.appContentList = appContentList;
        this.appContentFiltredList = appContentList;
    }

    @Override
    public int getCount() {
        return appContentList.size();
    }

    @Override
    public Object getItem(int index) {
        return appContentList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Returns the position, not the entry's id; use getAppContentObject for lookups by id.
        return index;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        // The inflater is fetched once and kept for later calls.
        if (inflater == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (view == null) {
            view = inflater.inflate(R.layout.list_words, parent, false);
        }
        // A new holder is built on each call, even for a recycled view. Every field is reset
        // below, so a reused row always starts collapsed.
        final FavoritesContentViewHolder favoritesContentViewHolder = new FavoritesContentViewHolder(view);
        favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        favoritesContentViewHolder.turkishcntent.setText("");
        favoritesContentViewHolder.imagecontent.setImageResource(R.drawable.ic_start_checked);
        // 0 is fully transparent, which clears any highlight left on a recycled row.
        favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(0);

        favoritesContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(position);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v;
                // Whether the row is expanded is judged by the target-language view: the first
                // branch runs when its text compares equal to the empty literal, the state getView
                // leaves it in.
                if(favoritesContentViewHolder.turkishcntent.getText() == ""){
                    // Clears the background of every child currently in the parent, so only the
                    // tapped row stays highlighted; other rows are unpainted but keep their text.
                    for (int k = 0; k < parent.getChildCount(); k++) {
                        v = parent.getChildAt(k);
                        RelativeLayout contentLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout_content);
                        TextView content1 = (TextView) v.findViewById(R.id.txt_turkish_word);
                        TextView content2 = (TextView) v.findViewById(R.id.txt_english_word);
                        contentLayout.setBackgroundColor(0);
                    }
                    favoritesContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    favoritesContentViewHolder.englishContent.setText("");
                    // getBackgroundImg must hold a string that Color.parseColor accepts, such as
                    // #RRGGBB, or parseColor throws IllegalArgumentException.
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));
                    // API 21 and up use the four-argument speak; older versions use the deprecated
                    // map-based overload. Both use QUEUE_FLUSH, so tapping another row cuts off
                    // speech that is still playing.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ttsGreater21(favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }
                }else{
                    favoritesContentViewHolder.turkishcntent.setText("");
                    favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(0);
                }

            }
        });

        return view;
    }

    /**
     * Linear search by id over the displayed list, so after filtering only visible entries can be
     * found. It returns the first match, or null when nothing matches or the list is empty.
     */
    public AppContent getAppContentObject(long appContentId) {
        AppContent appContentObject = null;
        for (AppContent appContent : appContentList) {
            if (appContent.getId() == appContentId) {
                appContentObject = appContent;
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
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Example: the constraint ab becomes AB; an entry whose native text is Table becomes
            // TABLE, contains AB, and is kept. Matches are copied into new AppContent objects.
            if (constraint != null && constraint.length() > 0) {
                String s = constraint.toString().toUpperCase();
                ArrayList<AppContent> filters = new ArrayList<>();
                //keep items whose native content contains the constraint
                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().
                            contains(s)) {
                        AppContent cont = new AppContent(appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent() ,
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg());
                        filters.add(cont);
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                results.count = appContentFiltredList.size();
                results.values = appContentFiltredList;
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, replaces the displayed list, then redraws.
            appContentList = (ArrayList<AppContent>) results.values;
            notifyDataSetChanged();
        }
    }
    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // The utterance id is the adapter's hash code, so every utterance from one adapter shares
        // the same id.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }
}
