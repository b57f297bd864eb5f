/*
 * Backs a list of word or phrase entries with rows that show the native text and, when tapped,
 * swap to the target text, tint the row with the entry's color and read the target text aloud
 * through the shared HomeActivity.tts engine. Two list references are kept: appContentFiltredList
 * holds the full set passed in, and appContentList holds what is currently displayed. getCount,
 * getItem, getView and getAppContentObject all read appContentList. CustomFilter searches the full
 * set, and publishResults swaps appContentList and tells the list to redraw. A long press stores
 * the pressed entry in the static appContent field, where other code can read it.
 */
package jp.calvotra.bizjp.adapters;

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

import jp.calvotra.bizjp.R;
import jp.calvotra.bizjp.activities.HomeActivity;
import jp.calvotra.bizjp.entities.VAppContent;
import jp.calvotra.bizjp.holders.AppContentViewHolder;
import jp.calvotra.bizjp.interfaces.LongClickListener;
import jp.calvotra.bizjp.utils.AppUtils;

public class VAppContentAdapter extends BaseAdapter implements Filterable {

    Context context;
    /**
     * Rows currently shown. It starts as the same list object as the full set and is replaced by
     * each filter result.
     */
    ArrayList<VAppContent> appContentList;
    /**
     * Full unfiltered set. Filtering always reads from here, so clearing the search brings back
     * every entry.
     */
    ArrayList<VAppContent> appContentFiltredList;
    /**
     * Static, so it holds the last long-pressed entry across all adapter instances until the next
     * long press.
     */
    public static VAppContent appContent;
    CustomFilter customFilter;
    LayoutInflater inflater;

    public int mSelection = 0;

    public VAppContentAdapter(Context c, ArrayList<VAppContent> appContentList) {
        context = c;
        this.appContentList = appContentList;
        this.appContentFiltredList = appContentList;
    }

    @Override
    public int getCount() {
        return appContentList.size();
    }

    @Override
    public Object getItem(int i) {
        return appContentList.get(i);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int i, View v, final ViewGroup vg) {

        // The inflater is fetched from the context once and reused for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled row view is reused as is; a new row is inflated only when none is passed in.
        if (v == null) {
            v = inflater.inflate(R.layout.list_words, vg, false);
        }

        final AppContentViewHolder appContentViewHolder = new AppContentViewHolder(v);
        final int itemPosition = i;


        appContentViewHolder.imagecontent.setImageResource(AppUtils.getImage(appContentViewHolder.imagecontent,appContentList.get(i).getHasFavorites()));
        appContentViewHolder.englishContent.setText(appContentList.get(i).getNativeContent());
        // Each bound row starts in native-text state, with no target text and a transparent
        // background (0), because a recycled view may still show another row's tapped state.
        appContentViewHolder.turkishcntent.setText("");

        appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(itemPosition);
            }
        });
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggle between native text and spoken translation
                if (appContentViewHolder.turkishcntent.getText() == "") {

                    // Clears the background of every visible child of the list so only the tapped
                    // row ends up tinted; the text of those rows is left unchanged.
                    for (int j = 0; j < vg.getChildCount(); j++) {
                        View full_view = vg.getChildAt(j);
                        RelativeLayout rltv = (RelativeLayout) full_view.findViewById(R.id.relativeLayout_content);
                        TextView view1 = (TextView) full_view.findViewById(R.id.txt_turkish_word);
                        TextView view2 = (TextView) full_view.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(0);
                    }

                    appContentViewHolder.turkishcntent.setText(appContentList.get(i).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // Color.parseColor needs a color string such as "#FF8800" in the entry's
                    // background field, otherwise it throws IllegalArgumentException.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(i).getBackgroundImg()));

                    // API 21 added the speak overload that takes an utterance id string; older
                    // devices use the map-based call instead.
                    if(Build.VERSION.SDK_INT>=21){
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
                    }else{
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
                    }

                } else {
                    appContentViewHolder.turkishcntent.setText("");
                    appContentViewHolder.englishContent.setText(appContentList.get(i).getNativeContent());
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);
                }
            }
        });

        return v;
    }

    /**
     * Searches the displayed list in order by entity id and returns the first match, or null; an
     * entry hidden by the current filter is not found. For example, with ids 3, 7 and 9 shown, id
     * 7 returns the second entry and id 4 returns null.
     */
    public VAppContent getAppContentObject(long id) {
        VAppContent appContent = null;

        for (VAppContent ac : appContentList) {
            if (ac.getId() == id) {
                appContent = ac;
                break;
            }
        }

        if (appContent != null) {
            return appContent;
        }

        return null;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created on first use and reused after that.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text,TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH drops any speech still playing or queued, so a new tap cuts off the previous
        // one.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text,TextToSpeech tts) {
        // The utterance id is this adapter's hash code as text, so it is the same for every tap on
        // this adapter.
        String utteranceId=this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The match is a case-insensitive substring test on the native text. For example, "he"
            // becomes "HE", and "Hello" uppercased to "HELLO" contains it. Each match is copied
            // into a new entry with the same six fields.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<VAppContent> filters = new ArrayList<>();

                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)) {
                        VAppContent appContent =
                                new VAppContent(appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg(),
                                appContentFiltredList.get(i).getHasFavorites());

                        filters.add(appContent);
                    }
                }

                results.count = filters.size();
                results.values = filters;

            } else {
                // A null or empty constraint returns the full set object itself, not a copy.
                results.count = appContentFiltredList.size();
                results.values = appContentFiltredList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Filter runs this on the UI thread; replacing the displayed list and notifying makes
            // the list redraw with the new count.
            appContentList = (ArrayList<VAppContent>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
