/*
 * Backs a filterable list of favorite phrases, each row first showing its native text with a
 * checked star. Tapping a row clears the background of every visible row, shows the target text on
 * the phrase's own color and speaks it through HomeActivity's shared TextToSpeech; tapping it
 * again goes back to the native text. A long click stores that row's phrase in the static
 * appContent field. getFilter hands out one lazily created CustomFilter, which searches the list
 * given to the constructor and swaps the displayed list, so counts, items and views follow the
 * latest filter result.
 */
package jp.calvotra.tapspanish.adapters;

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

import jp.calvotra.tapspanish.R;
import jp.calvotra.tapspanish.activities.HomeActivity;
import jp.calvotra.tapspanish.entities.AppContent;
import jp.calvotra.tapspanish.holders.FavoritesContentViewHolder;
import jp.calvotra.tapspanish.interfaces.LongClickListener;

public class FavoritesContentAdapter extends BaseAdapter implements Filterable {

    Context c;
    /**
     * appContentList is what the list displays and is replaced by each filter result;
     * appContentFiltredList keeps the constructor's list and is the source that every filter pass
     * searches.
     */
    ArrayList<AppContent> appContentList;
    ArrayList<AppContent> appContentFiltredList;
    LayoutInflater inflater;
    CustomFilter customFilter;
    /**
     * Static, so the phrase from the latest long click in any instance stays readable from other
     * classes until another long click overwrites it.
     */
    public static AppContent appContent;


    public FavoritesContentAdapter(Context c, ArrayList<AppContent> appContentList) {
        super();
        this.c = c;
        this.appContentList = appContentList;
        this.appContentFiltredList = appContentList;

    }

    @Override
    public int getCount() {
        // Size of the displayed list, which is the full list until a filter publishes a subset.
        return appContentList.size();
    }

    @Override
    public Object getItem(int position) {
        return appContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position, not the phrase id; getAppContentObject looks phrases up by id.
        return position;
    }


    /*
     * Variables constantes service définissant les différentes colonnes
    */

    public static final String TABLE_NAME = "phrases";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";

    /**
     * Column names in the order id, native text, target text, category id.
     */
    public static String[] allColumns = {COLUMN_ID,
            COLUMN_NATIVE_CONTENT, COLUMN_TARGET_CONTENT,
            COLUMN_ID_CATEGORY};

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (inflater == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_words, parent, false);
        }
        // Only the view is recycled; a new holder is built on every bind instead of being cached
        // in a tag.
        final FavoritesContentViewHolder favoritesContentViewHolder = new FavoritesContentViewHolder(convertView);


        // Each bind puts the row back in its collapsed state, with native text, blank target text
        // and no background color, so a recycled row never keeps another phrase's revealed state.
        favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        favoritesContentViewHolder.turkishcntent.setText("");
        // Every row in this list is a favorite, so the checked star is set for every row.
        favoritesContentViewHolder.imagecontent.setImageResource(R.drawable.ic_start_checked);
        favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(0);

        // The long click only records the phrase in the static field; acting on it is left to the
        // code that reads that field.
        favoritesContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(position);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first branch reveals and speaks the phrase and the else branch collapses it,
                // so repeated taps on one row toggle between the two states.
                if (favoritesContentViewHolder.turkishcntent.getText() == "") {


                    // clear the highlight of every visible row
                    int cC = parent.getChildCount();
                    // Only children currently attached to the parent are cleared; off-screen rows
                    // are reset when getView binds them again.
                    for (int j = 0; j < cC; j++) {
                        View view = parent.getChildAt(j);
                        RelativeLayout rltv = (RelativeLayout) view.findViewById(R.id.relativeLayout_content);
                        TextView EN = (TextView) view.findViewById(R.id.txt_turkish_word);
                        TextView TU = (TextView) view.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(0);
                    }
                    favoritesContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    favoritesContentViewHolder.englishContent.setText("");

                    // Color.parseColor accepts strings such as "#RRGGBB" and throws
                    // IllegalArgumentException for text it cannot parse, so every phrase needs a
                    // valid color string here.
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));


                    // The four-argument speak call exists from API 21; older devices take the
                    // HashMap form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ttsGreater21(favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }

                } else {
                    favoritesContentViewHolder.turkishcntent.setText("");
                    favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());

                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(0);


                }
            }


        });


        return convertView;
    }

    /**
     * Linear search of the displayed list by phrase id, returning the first match or null; once a
     * filter has narrowed the list, phrases that are not shown are not found.
     */
    public AppContent getAppContentObject(long idSelectedItem) {
        AppContent appContentSelected = null;

        for (AppContent appContent : appContentList) {
            if (appContent.getId() == idSelectedItem) {
                appContentSelected = appContent;
                break;
            }
        }
        appContentSelected = appContentSelected == null ? null : appContentSelected;
        return appContentSelected;
    }

    @Override
    public Filter getFilter() {
        // Built on first request and reused afterwards, so all filter calls go through one Filter
        // instance.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }


    private void ttsUnder20(String text, TextToSpeech tts) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH drops any speech still playing or queued, so a new tap cuts off the previous
        // phrase.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech ttss) {

        // The utterance id comes from the adapter's hash code, so every phrase spoken by one
        // adapter carries the same id.
        String utteranceId = this.hashCode() + "";
        ttss.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }


    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if ((constraint != null) && (constraint.length() > 0)) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<AppContent> filters = new ArrayList<AppContent>();
                for (int i = 0; i < FavoritesContentAdapter.this.appContentFiltredList.size(); i++)
                    if (FavoritesContentAdapter.this.appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)) {
                        AppContent appContent = new AppContent(appContentFiltredList.get(i).getId(), appContentFiltredList.get(i).getNativeContent(), appContentFiltredList.get(i).getTargetContent(), appContentFiltredList.get(i).getIdCategory(), appContentFiltredList.get(i).getBackgroundImg());
                        filters.add(appContent);
                    }
                filterResults.count = filters.size();
                filterResults.values = filters;
            } else {
                filterResults.count = FavoritesContentAdapter.this.appContentFiltredList.size();
                filterResults.values = FavoritesContentAdapter.this.appContentFiltredList;
            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swapping the displayed list makes getCount, getItem and getView follow the newest
            // result once notifyDataSetChanged redraws the list.
            FavoritesContentAdapter.this.appContentList = (ArrayList<AppContent>) results.values;
            FavoritesContentAdapter.this.notifyDataSetChanged();

        }
    }
}
