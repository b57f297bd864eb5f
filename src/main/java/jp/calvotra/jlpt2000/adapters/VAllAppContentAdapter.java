/*
 * Lists content entries as flip rows. Each row shows its native text; a tap swaps in the target
 * text, colors the row with the entry's background color and reads the target text aloud via
 * HomeActivity's shared TextToSpeech, and another tap restores the native text. Filtering keeps
 * entries whose native text contains the query, ignoring case, and copies each match along with
 * its favorites flag and content type. A long press stores the row's entry in a static field, and
 * getAppContentObject looks entries up by id.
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
import jp.calvotra.jlpt2000.entities.VAllAppContent;
import jp.calvotra.jlpt2000.holders.VAllAppContentViewHolder;
import jp.calvotra.jlpt2000.interfaces.LongClickListener;

public class VAllAppContentAdapter extends BaseAdapter implements Filterable {
    /**
     * Static: holds the last long-pressed entry for all instances and for other classes.
     */
    public static VAllAppContent appContent;
    public int mSelection = 0;
    Context c;
    LayoutInflater inflater;
    /**
     * appContentList is swapped by publishResults. appContentFiltredList stays the constructor's
     * list and is the source each filter pass searches.
     */
    ArrayList<VAllAppContent> appContentList;
    ArrayList<VAllAppContent> appContentFiltredList;
    CustomFilter customFilter;

    public VAllAppContentAdapter(Context c, ArrayList<VAllAppContent> appContentList) {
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
        // Returns the position, not the entry id.
        return index;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (view == null) {
            view = inflater.inflate(R.layout.content_result_search_layout, parent, false);
        }
        // The holder is rebuilt on each call rather than kept in the view's tag. The row is reset
        // to collapsed and transparent, which recycled views need.
        final VAllAppContentViewHolder appContentViewHolder = new VAllAppContentViewHolder(view);
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(position);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v;
                // The row counts as collapsed when the target-language text compares equal to the
                // empty literal that getView sets.
                if(appContentViewHolder.turkishcntent.getText() == ""){
                    // Unpaints every row the parent currently holds before highlighting this one;
                    // the other rows keep whichever text they show.
                    for (int k = 0; k < parent.getChildCount(); k++) {
                        v = parent.getChildAt(k);
                        RelativeLayout contentLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout_content);
                        TextView content1 = (TextView) v.findViewById(R.id.txt_turkish_word);
                        TextView content2 = (TextView) v.findViewById(R.id.txt_english_word);
                        contentLayout.setBackgroundColor(0);
                    }
                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // Needs a color string that Color.parseColor accepts, for example #FF8800, or
                    // it throws IllegalArgumentException.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));
                    // API 21 is Lollipop, where the speak overload taking an utterance id string
                    // exists; below it, the deprecated HashMap form is used. QUEUE_FLUSH drops any
                    // speech still queued.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }
                }else{
                    appContentViewHolder.turkishcntent.setText("");
                    appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);
                }

            }
        });
        return view;
    }

    /**
     * Searches only appContentList, the currently displayed and possibly filtered list, and
     * returns null when no id matches.
     */
    public VAllAppContent getAppContentObject(long appContentId) {
        VAllAppContent appContentObject = null;
        for (VAllAppContent appContent : appContentList) {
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
            // Example: the query Ca is uppercased to CA; the native text Cat becomes CAT and
            // matches, while Dog does not. A null or empty query instead returns the untouched
            // original list.
            if (constraint != null && constraint.length() > 0) {
                String s = constraint.toString().toUpperCase();
                ArrayList<VAllAppContent> filters = new ArrayList<>();
                //keep items whose native content contains the constraint
                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().
                            contains(s)) {
                        // The copy carries all seven fields, including the favorites flag and the
                        // content type.
                        VAllAppContent cont = new VAllAppContent(appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent() ,
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg(),
                                appContentFiltredList.get(i).getHasFavorites(),
                                appContentFiltredList.get(i).getContentType());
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
            // Called on the UI thread. Swapping the list changes getCount and getItem before
            // notifyDataSetChanged redraws.
            appContentList = (ArrayList<VAllAppContent>) results.values;
            notifyDataSetChanged();
        }
    }
    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text,TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text,TextToSpeech tts) {
        // Every utterance from this adapter uses the adapter's hash code as its id.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

}
