/*
 * Binds a list of VAppContent items to list_words rows, showing each item's native text until the
 * row is tapped and then its target text on a coloured background while the shared
 * HomeActivity.tts engine reads it aloud. Two list references are kept: appContentList is what
 * getCount, getItem, getView and getAppContentObject read, and appContentFiltredList keeps the
 * full list that CustomFilter searches. publishResults swaps in the filtered list and calls
 * notifyDataSetChanged so the rows redraw. A long press stores the pressed item in the static
 * appContent field for other code to read.
 */
package jp.calvotra.taiwantaiwanjp1000.adapters;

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

import jp.calvotra.taiwantaiwanjp1000.R;
import jp.calvotra.taiwantaiwanjp1000.activities.HomeActivity;
import jp.calvotra.taiwantaiwanjp1000.entities.VAppContent;
import jp.calvotra.taiwantaiwanjp1000.holders.AppContentViewHolder;
import jp.calvotra.taiwantaiwanjp1000.interfaces.LongClickListener;
import jp.calvotra.taiwantaiwanjp1000.utils.AppUtils;

public class VAppContentAdapter extends BaseAdapter implements Filterable {
    Context context;
    /**
     * Set on each long press to the item of the pressed row and never cleared here; being static,
     * it is shared by every instance of this adapter.
     */
    public static VAppContent appContent;
    /**
     * Both start as the same list; only appContentList is replaced by filtering, so
     * appContentFiltredList stays the full set that every new query searches.
     */
    ArrayList<VAppContent> appContentList, appContentFiltredList;
    LayoutInflater inflater;
    CustomFilter customFilter;

    public int mSelection = 0;

    /**
     * The given list is held by reference, so later changes to it show here after
     * notifyDataSetChanged.
     */
    public VAppContentAdapter(Context context, ArrayList<VAppContent> appContentList) {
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
        // The row position serves as the id, so it shifts when filtering removes rows;
        // getAppContentObject looks an item up by its database id instead.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled row keeps the state of the item it last showed, which is why every text and
        // colour below is set again on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_words, parent, false);
        }

        // A new holder is built on every call, so the listeners below capture this call's holder
        // and position.
        final AppContentViewHolder appContentViewHolder = new AppContentViewHolder(convertView);

        final int currentPosition = position;
        appContentViewHolder.imagecontent.setImageResource(AppUtils.getImage(appContentViewHolder.imagecontent, appContentList.get(position).getHasFavorites()));
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        // Each row starts collapsed, with native text shown, target text empty and no background;
        // the click handler reads the empty target text to tell which state a row is in.
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        appContentViewHolder.setLongClickListener(new LongClickListener() {

            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(currentPosition);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty target text marks a collapsed row, so the tap expands it; otherwise the
                // tap collapses it again.
                if (appContentViewHolder.turkishcntent.getText() == "") {
                    RelativeLayout rltv;
                    TextView turkishView;
                    TextView englishView;
                    // Only the background of each visible sibling row is cleared; their text is
                    // left as it was.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View view1 = parent.getChildAt(i);
                        rltv = (RelativeLayout) view1.findViewById(R.id.relativeLayout_content);
                        turkishView = (TextView) view1.findViewById(R.id.txt_turkish_word);
                        englishView = (TextView) view1.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(Color.TRANSPARENT);
                    }
                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // backgroundImg must be a colour string that Color.parseColor accepts, such as
                    // #RRGGBB, or parseColor throws IllegalArgumentException.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));
                    // The four-argument speak overload exists from API 21 on; older devices use
                    // the map-based overload.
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
     * Linear search of the currently shown, possibly filtered, list; returns the first item with
     * that id, or null when none matches.
     */
    public VAppContent getAppContentObject(long id) {
        VAppContent object = null;
        for (VAppContent appcontent : appContentList) {
            if (appcontent.getId() == id) {
                object = appcontent;
                break;
            }
        }
        return object;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused for every query.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }

    /**
     * This method use for speak selected items from list on click this
     * function use SDK_ANDROID 5.0
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String msg, TextToSpeech tts) {
        // for Greaterer then SDK_Android OS 5.0
        String utteranceId = this.hashCode() + "";
        // QUEUE_FLUSH drops any speech still playing or queued, so only the tapped text is heard;
        // the utterance id is this adapter's hash code as a string.
        tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    private void ttsUnder20(String msg, TextToSpeech tts) {
        // for Lower then SDK_Android OS 5.0
        HashMap<String, String> map = new HashMap<String, String>();
        // Older engines take the utterance id through this parameter map; every utterance here
        // gets the same fixed id.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                "MessageId");
        tts.speak(msg, TextToSpeech.QUEUE_FLUSH, map);
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query restores the full list; otherwise matching is a
            // case-insensitive substring test on native content only, e.g. query "ab" becomes "AB"
            // and matches "Abc" because "ABC" contains it.
            if (charSequence != null && charSequence.length() > 0) {
                ArrayList<VAppContent> filters = new ArrayList<>();
                charSequence = charSequence.toString().toUpperCase();
                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(charSequence)) {
                        // Each match is copied into a new VAppContent, so after filtering the
                        // shown list holds copies rather than the items in appContentFiltredList.
                        VAppContent appContent = new VAppContent(
                                appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg(),
                                appContentFiltredList.get(i).getHasFavorites()
                        );
                        filters.add(appContent);
                    }
                }
                filterResults.count = filters.size();
                filterResults.values = filters;
            } else {
                filterResults.count = appContentFiltredList.size();
                filterResults.values = appContentFiltredList;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread after performFiltering; from here on getCount, getItem and
            // getView read the filtered list.
            appContentList = (ArrayList<VAppContent>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
